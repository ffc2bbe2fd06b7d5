/*
 * Adapts a LicenseKey2 record to the property and record operations of MailEntry and AccessView.
 * Each setter forwards to an update or assign call on the wrapped record, and each getter reads a
 * record field or getPrimKey(). Each record operation calls one data method and rewraps any
 * failure as a DataException. The table prefix and default session are static on LicenseKey2, so
 * setting them through any wrapper affects every record.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class RecordWrapper7 extends MailEntry implements AccessView {
   /**
    * Every accessor and record operation goes through this record, and the wrapping constructor
    * takes it as given.
    */
   private LicenseKey2 licenseKey;
   
   public RecordWrapper7(JdbcConnection connection, String name) {
      super();

      this.licenseKey = new LicenseKey2(connection);
      
      // A null name takes the schema prefix from the application settings instead.
      if (name == null)   
        LicenseKey2.setTablePrefix(AppUtil.settings.getSchemaPrefix());
      else
        LicenseKey2.setTablePrefix(name);
   }
   
   // Wraps an existing record.
   public RecordWrapper7(LicenseKey2 licenseKey) {
      super();
      
      this.licenseKey = licenseKey;
   }

   public final void setAccKey(String newValue) {
      licenseKey.updateFirstName(newValue);
   }
   public final void setUrlName(String newValue) {
      licenseKey.updateGlobalKey(newValue);
   }
   public final void setOwner(String newValue) {
      licenseKey.updateName(newValue);
   }
   public final void setDescription(String newValue) {
      licenseKey.updateOriginKey(newValue);
   }
   public final void setPrimKey(String newValue) {
      licenseKey.assignPrimKey(newValue);
   }
   public final void setStatus(String newValue) {
      licenseKey.updateRelease(newValue);
   }
   public final void setNote(String newValue) {
      licenseKey.updateType(newValue);
   }
   public final void retrieveByKey(String newValue) {
      licenseKey.updateVersion(newValue);
   }


   public final String getAccKey() {
      return licenseKey.firstName;
   }
   public final String getUrlName() {
      return licenseKey.globalKey;
   }
   public final String getOwner() {
      return licenseKey.name;
   }
   public final String getDescription() {
      return licenseKey.getPrimKey();
   }
   public final String getPrimKey() {
      return licenseKey.release;
   }
   public final String getStatus() {
      return licenseKey.type;
   }
   public final String getNote() {
      return licenseKey.version;
   }


   /**
    * Only session.connection is used, stored as the static default for all LicenseKey2 records.
    */
   public final void setRecordData(DbSession session) {
      LicenseKey2.setDefaultSession(session.connection);
   }
   
   /**
    * The index is not used, and the call always acts on the wrapped record through retrieve().
    */
   public final void selectRecordAt(int index) throws DataException {
      try {
         licenseKey.retrieve();
      }
      catch (Exception dataAccessException) {
         String exceptionName = dataAccessException.getClass().getName();
         DataException wrapperException;
         
         // The class name is compared exactly, so only a plain DAException keeps its own details.
         // Any other exception, including a DAException subclass, becomes an EXCEPTIONFND error
         // carrying the class name.
         if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException")) {
            DAException dae = (DAException) dataAccessException;
            wrapperException = new DataException(dae);
         }
         else
            wrapperException = new DataException("EXCEPTIONFND", exceptionName);
            
         throw wrapperException;
      }
   }
   
   /**
    * Calls add() on the wrapped record, with failures wrapped the same way as in selectRecordAt.
    */
   public final void retrieveRecord() throws DataException {
      try {
         licenseKey.add();
      }
      catch (Exception dataAccessException) {
         String exceptionName = dataAccessException.getClass().getName();
         DataException wrapperException;
         
         if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException")) {
            DAException dae = (DAException) dataAccessException;
            wrapperException = new DataException(dae);
         }
         else
            wrapperException = new DataException("EXCEPTIONFND", exceptionName);
            
         throw wrapperException;
      }
   }
   
   /**
    * Calls update() on the wrapped record, with the same exception wrapping.
    */
   public final void addRecord() throws DataException {
      try {
         licenseKey.update();
      }
      catch (Exception dataAccessException) {
         String exceptionName = dataAccessException.getClass().getName();
         DataException wrapperException;
         
         if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException")) {
            DAException dae = (DAException) dataAccessException;
            wrapperException = new DataException(dae);
         }
         else
            wrapperException = new DataException("EXCEPTIONFND", exceptionName);
            
         throw wrapperException;
      }
   }
   
   /**
    * Calls retrieve(), as selectRecordAt does, with the same exception wrapping.
    */
   public final void updateRecord() throws DataException {
      try {
         licenseKey.retrieve();
      }
      catch (Exception dataAccessException) {
         String exceptionName = dataAccessException.getClass().getName();
         DataException wrapperException;
         
         if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException")) {
            DAException dae = (DAException) dataAccessException;
            wrapperException = new DataException(dae);
         }
         else
            wrapperException = new DataException("EXCEPTIONFND", exceptionName);
            
         throw wrapperException;
      }
   }
   
   /**
    * Replaces each element in place with a wrapper around it. Every element must be a LicenseKey2,
    * or the cast throws ClassCastException partway, leaving earlier elements already wrapped.
    */
   public static final void wrapAll(Vector wrapperList) {
      int vectorLimit = wrapperList.size();
      for (int index=0; index<vectorLimit; index++) {
         RecordWrapper7 wrappedWrapper = new RecordWrapper7(
            (LicenseKey2) wrapperList.elementAt(index));
         
         wrapperList.setElementAt(wrappedWrapper, index);
      }
   }
}
