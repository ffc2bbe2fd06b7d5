/*
 * Defines the contract for a vendor-specific record object: a key, two names, an install
 * directory, a version number and a dirty flag, plus load, insert, save and delete operations that
 * may throw DataException. The static create method picks the concrete subclass from the session's
 * vendor and hands it the session's connection and schema prefix. addDrivers lets each matching
 * subclass add to a vector the caller supplies. Both factories test vendors in the same order, and
 * db2 and derby share one implementation.
 */
package unnamed;

import java.util.Vector;

public abstract class DbDriverBase implements ConfigEntry {

public abstract void delete()
throws DataException;

public abstract String getElemKey();

public abstract DbSession getSnapshot();

public abstract String getInstallDirectory();

public abstract String getFirstName();

public abstract String getSecondName();

public abstract short getVersionNumber();

public abstract boolean isDirty();

public abstract void reload()
throws DataException;

public abstract void insert()
throws DataException;

public abstract void setElemKey(String s);

public abstract void setName(String s);

public abstract void setFirstName(String s);

public abstract void setSecondName(String s);

public abstract void setVersionNumber(short s);

public abstract void save()
throws DataException;

/**
 * Returns the first match; for an unrecognised vendor it shows the INVDBASE error message and
 * returns null, so callers must handle a null driver.
 */
public static final DbDriverBase create(DbSession dbaseSession) {


    DatabaseVendor databaseVendor = dbaseSession.vendor;
    String productName = dbaseSession.getSchemaPrefix();

    if (databaseVendor.isSameVendor(DatabaseVendor.hsql))
        return new PageWrapper(dbaseSession.connection, productName);

    if (databaseVendor.isSameVendor(DatabaseVendor.postgreSql))
        return new AccountRecordWrapper(dbaseSession.connection, productName);

    if (databaseVendor.isSameVendor(DatabaseVendor.instantDb))
        return new CursorBean(dbaseSession.connection, productName);

    if (databaseVendor.isSameVendor(DatabaseVendor.mysql))
        return new TaskBean22(dbaseSession.connection, productName);

    if (databaseVendor.isSameVendor(DatabaseVendor.sqlServer))
        return new ProgramRecord2Wrapper(dbaseSession.connection, productName);

    if (databaseVendor.isSameVendor(DatabaseVendor.oracle))
        return new DocUrlBean(dbaseSession.connection, productName);

    if (databaseVendor.isSameVendor(DatabaseVendor.db2) || databaseVendor.isSameVendor(DatabaseVendor.derby))
        return new RecordWrapper4(dbaseSession.connection, productName);

    Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");


    return null;
}

/**
 * Uses independent if statements rather than else-if, so every vendor test that matches runs its
 * subclass's step; sqlServer uses wrapElements where the others use wrapAll, and an unmatched
 * vendor leaves the vector untouched.
 */
public static final void addDrivers(Vector c,
                             DatabaseVendor dbasevendor) {

    if (dbasevendor.isSameVendor(DatabaseVendor.hsql))
        PageWrapper.wrapAll(c);

    if (dbasevendor.isSameVendor(DatabaseVendor.postgreSql))
        AccountRecordWrapper.wrapAll(c);

    if (dbasevendor.isSameVendor(DatabaseVendor.instantDb))
        CursorBean.wrapAll(c);

    if (dbasevendor.isSameVendor(DatabaseVendor.mysql))
        TaskBean22.wrapAll(c);

    if (dbasevendor.isSameVendor(DatabaseVendor.sqlServer))
        ProgramRecord2Wrapper.wrapElements(c);

    if (dbasevendor.isSameVendor(DatabaseVendor.oracle))
        DocUrlBean.wrapAll(c);

    if (dbasevendor.isSameVendor(DatabaseVendor.db2) || dbasevendor.isSameVendor(DatabaseVendor.derby))
        RecordWrapper4.wrapAll(c);

}


}
