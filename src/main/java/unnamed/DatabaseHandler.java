/*
 * Abstract base for vendor-specific record handlers. The static create factory picks a concrete
 * subclass from the vendor of a DbSession and hands it that session's connection and schema
 * prefix. populateTypes passes a Vector to the static wrapAll of the subclass for the given
 * vendor. Subclasses implement the code, label and indexed field accessors together with insert
 * and save, which signal failure through DataException.
 */
package unnamed;

import java.util.Vector;

public abstract class DatabaseHandler implements RecordSet {

  public static final DatabaseHandler create(DbSession cp) {  // creates the handler matching the connection's database vendor
    DatabaseVendor dbType = cp.vendor;
    // The schema prefix is passed as the second constructor argument of every subclass built
    // below.
    String dataBeanID = cp.getSchemaPrefix();
    if (dbType.isSameVendor(DatabaseVendor.hsql)) {
      return new UserBean(cp.connection, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.postgreSql)) {
      return new UserEntry2(cp.connection, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.instantDb)) {
      return new ElementBean(cp.connection, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.mysql)) {
      return new UserRecordWrapper(cp.connection, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.sqlServer)) {
      return new SequenceBean(cp.connection, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.oracle)) {
      return new UserEntry(cp.connection, dataBeanID);
    }
    else if (dbType.isSameVendor(DatabaseVendor.db2) || dbType.isSameVendor(DatabaseVendor.derby)) {
      return new UserGeneratorBean(cp.connection, dataBeanID);
    }
    else {
      // An unrecognized vendor shows an error message and yields null, so callers of create must
      // test for null before use.
      Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
      return null;
    }

  }

  /**
   * Unlike create, a vendor that none of these checks covers leaves the Vector untouched and shows
   * no message.
   */
  public static final void populateTypes(Vector DbConnectionsVector, DatabaseVendor dbType) {
    if (dbType.isSameVendor(DatabaseVendor.instantDb)) {
      ElementBean.wrapAll(DbConnectionsVector);
    }
    if (dbType.isSameVendor(DatabaseVendor.postgreSql)) {
      UserEntry2.wrapAll(DbConnectionsVector);
    }
    if (dbType.isSameVendor(DatabaseVendor.hsql)) {
      UserBean.wrapAll(DbConnectionsVector);
    }
    if (dbType.isSameVendor(DatabaseVendor.mysql)) {
      UserRecordWrapper.wrapAll(DbConnectionsVector);
    }
    if (dbType.isSameVendor(DatabaseVendor.sqlServer)) {
      SequenceBean.wrapAll(DbConnectionsVector);
    }
    if (dbType.isSameVendor(DatabaseVendor.oracle)) {
      UserEntry.wrapAll(DbConnectionsVector);
    }
    if (dbType.isSameVendor(DatabaseVendor.db2) || dbType.isSameVendor(DatabaseVendor.derby)) {
      UserGeneratorBean.wrapAll(DbConnectionsVector);
    }

  }

  public abstract void insert() throws DataException;

  public abstract String getCode();

  public abstract String getLabel();

  public abstract String getField(int index) throws Exception;

  public abstract void setCode(String id);

  public abstract void setLabel(String name);

  public abstract void setField(int index) throws DataException;

  public abstract void save() throws DataException;
}
