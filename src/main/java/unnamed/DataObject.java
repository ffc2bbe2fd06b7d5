/*
 * Abstract task record that the vendor-specific classes extend. createFor builds one record bound
 * to a session's connection and schema prefix, and wrapByType converts a vector of rows with the
 * matching class's wrapAll. The abstract members form the retrieve, insert, update and delete
 * contract and the accessors each vendor class supplies.
 */
package unnamed;

import java.util.Vector;

/**
 * Base class of the vendor specific task records.
 * createFor() and wrapByType() pick the implementation for a database vendor.
**/
public abstract class DataObject implements TaskRecord4 {
    /**
     * Picks the implementation from the session's vendor and passes it the session connection and
     * schema prefix. DB2 and Derby share BeanWrapper.
     */
    public static final DataObject createFor(DbSession thesession) {
	  	DataObject rec=null;
       DatabaseVendor myvendor=thesession.vendor;
       String schemaName=thesession.getSchemaPrefix();

      if (myvendor.isSameVendor(DatabaseVendor.hsql)){
         rec = new Schedule(thesession.connection,schemaName);
       } else if (myvendor.isSameVendor(DatabaseVendor.postgreSql)) {
         rec = new PersonTaskBean(thesession.connection,schemaName);
       } else if (myvendor.isSameVendor(DatabaseVendor.instantDb)) {
         rec = new ItemWrapper3(thesession.connection,schemaName);
       } else if (myvendor.isSameVendor(DatabaseVendor.mysql)) {
         rec = new RecordWrapper6(thesession.connection, schemaName);
       } else if (myvendor.isSameVendor(DatabaseVendor.sqlServer)) {
         rec = new ScheduleWrapper(thesession.connection, schemaName);
       } else if (myvendor.isSameVendor(DatabaseVendor.oracle)) {
         rec = new RecordWrapper2(thesession.connection, schemaName);
       } else if (myvendor.isSameVendor(DatabaseVendor.db2) ) {
         rec = new BeanWrapper(thesession.connection, schemaName);
       } else if (myvendor.isSameVendor(DatabaseVendor.derby) ) {
          rec = new BeanWrapper(thesession.connection, schemaName);
       } else {
         // An unrecognised vendor gets an error message, and the caller receives null.
         Messages.showMessage(null,
          true, "PRODUCT", "INVDBASE", "", "ERROR");
       }
		return rec;
    }

   /**
    * Each vendor test is a separate if rather than an else-if. A vendor that matches none of them
    * leaves the vector unchanged.
    */
   public static final void wrapByType(Vector connList, DatabaseVendor myvendor) {
      if (myvendor.isSameVendor(DatabaseVendor.hsql)){
         Schedule.wrapAll(connList);
       }
       if (myvendor.isSameVendor(DatabaseVendor.postgreSql)) {
         PersonTaskBean.wrapAll(connList);
       }
       if (myvendor.isSameVendor(DatabaseVendor.instantDb)) {
         ItemWrapper3.wrapAll(connList);
       }
       if (myvendor.isSameVendor(DatabaseVendor.mysql)) {
         RecordWrapper6.wrapAll(connList);
       }
       if (myvendor.isSameVendor(DatabaseVendor.sqlServer)) {
         ScheduleWrapper.wrapAll(connList);
       }
       if (myvendor.isSameVendor(DatabaseVendor.oracle)) {
         RecordWrapper2.wrapAll(connList);
       }
       // DB2 and Derby rows are both wrapped by BeanWrapper, in line with createFor.
       if (myvendor.isSameVendor(DatabaseVendor.db2) 
         || myvendor.isSameVendor(DatabaseVendor.derby)) {
         BeanWrapper.wrapAll(connList);
       }
	}	 	

   public abstract void insert() throws DataException;

   public abstract void delete() throws DataException;

   public abstract DbSession getOwner();

  public abstract java.sql.Date getStartDate();

   public abstract java.sql.Date getEndDate();

   public abstract String getFirstname();

	public abstract String getTypeName();

	public abstract String getStateName();

	 public abstract String getSchemaName();

	public abstract String getTaskName();
	public abstract boolean isActive();
	public abstract void retrieve() throws DataException;

   public abstract void setStartDate(java.sql.Date startDate);
   public abstract void setEndDate(java.sql.Date anEndDate);
   public abstract void setOwner(DbSession owner);
   public abstract void setStateName(String namevalue);
   public abstract void setSchemaName(String anOwnername);
   public abstract void setTypeName(String typename);
   public abstract void setStateCode(String stateCode);
   public abstract void setTypeCode(String typeCode);

   public abstract void update() throws DataException;
}
