/*
 * Picks the concrete item implementation that matches the database vendor of a session, and
 * declares the operations each implementation provides: reading and writing fields, loading,
 * saving and removing the record, and reserving it at a level. The session's connection and schema
 * prefix are passed unchanged to whichever implementation is chosen.
 */
package unnamed;

//describes an abstract item
public abstract class AbstractItem implements QueryAttributes {
  
  
  //resolve instance using factory
  public static final AbstractItem fromHandle(DbSession session) {
    
    // Vendor checks run in order and the first match wins. DB2 and Derby share one implementation,
    // so seven branches cover eight vendors.
    DatabaseVendor currentVendor = session.vendor;
    String prefix = session.getSchemaPrefix();
    
    if (currentVendor.isSameVendor(DatabaseVendor.hsql)) {
      return(new FileBackedBean(session.connection, prefix));
    }
    if (currentVendor.isSameVendor(DatabaseVendor.postgreSql)) {
        return (new RecordFacade(session.connection, prefix));
    }
    if (currentVendor.isSameVendor(DatabaseVendor.instantDb)) {
      return(new HierarchyBean(session.connection, prefix));
    }
    if (currentVendor.isSameVendor(DatabaseVendor.mysql)) {
      return(new TaskEntity(session.connection, prefix));
    }
    if (currentVendor.isSameVendor(DatabaseVendor.sqlServer)) {
      return(new LinkItem(session.connection, prefix));
    }
    if (currentVendor.isSameVendor(DatabaseVendor.oracle)) {
      return(new ProgramNameService(session.connection, prefix));
    }
    if (currentVendor.isSameVendor(DatabaseVendor.db2) || currentVendor.isSameVendor(DatabaseVendor.derby)) {
      return(new FileDbBean(session.connection, prefix));
    }
    
    // An unrecognised vendor is reported through Messages and the method then returns null, so the
    // caller must check the result before using it.
    Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
    
    return(null);
  }
  
  
  public abstract Object getValue();
  
  
  public abstract void setPair(String key, String value) throws DataException;
  
  
  public abstract void remove() throws DataException;
  
  
  public abstract String getCode();
  
  
  /**
   * getValueObject hands out a DbSession and applyValueObject takes one back, so a session can be
   * read from one item and applied to another.
   */
  public abstract DbSession getValueObject();
  
  
  public abstract String getFileName();
  
  
  public abstract String getDescription();
  
  
  public abstract String getSource();
  
  
  public abstract String getStatus();


  public abstract String getLabel();


  public abstract boolean isValid();
  
  
  public abstract void removeEntry(String file) throws DataException;
  
  
  public abstract void load() throws DataException;
  
  
  public abstract void setCode(String code);
  
  
  public abstract void applyValueObject(DbSession connection);
  
  
  public abstract void setName(String name);
  
  
  public abstract void setDescription(String key);
  
  
  public abstract void setSource(String key);
  
  
  public abstract void setStatus(String key);


  public abstract void setLabel(String key);
  
  
  public abstract void save() throws DataException;
  
  
  public abstract int lookupIndex(String key) throws DataException;
  
  
  public abstract void setLimit(String code, int level) throws DataException;
}
