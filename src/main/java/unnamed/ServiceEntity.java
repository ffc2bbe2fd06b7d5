/*
 * Adapts a TaskElemRecord to the accessors of this class and persists it through add and delete.
 * Both constructors set the schema prefix on the TaskElemRecord class. The second constructor uses
 * schemaKey, or the configured prefix when schemaKey is null. A DAException is wrapped whole into
 * DataException; any other exception becomes an EXCEPTIONFND error carrying its class name.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Wraps a TaskElemRecord. Data-layer failures reach callers as DataException.
 */
public final class ServiceEntity extends DatabaseSession implements ProgramAccess {
   private TaskElemRecord serviceData;

   public ServiceEntity() {
      this.serviceData = new TaskElemRecord();
      // The prefix is set on the TaskElemRecord class, so it is shared by every instance.
      TaskElemRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
   }

   public ServiceEntity(JdbcConnection con, String schemaKey) {
      this.serviceData = new TaskElemRecord(con);
      if (schemaKey == null) {
         TaskElemRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      } else {
         TaskElemRecord.setSchemaPrefix(schemaKey);
      }

   }

   public final String getElemKey() {
      return this.serviceData.getElemKey();
   }

   public final void setName(String owner) {
      this.serviceData.setOwner(owner);
   }

   /**
    * getTitle reads the record's task key, while setTitle below writes its descriptor.
    */
   public final String getTitle() {
      return this.serviceData.getTaskKey();
   }

   public final void setTitle(String descritpor) {
      this.serviceData.setDescriptor(descritpor);
   }

   public final void add() throws DataException {
      try {
         this.serviceData.add13();
      } catch (Exception ex) {
         DataException ar;
         // The exact class name is compared, so a subclass of DAException takes the EXCEPTIONFND
         // branch.
         if (ex.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException")) {
            DAException dae = (DAException)ex;
            ar = new DataException(dae);
         } else {
            ar = new DataException("EXCEPTIONFND", ex.getClass().getName());
         }

         throw ar;
      }
   }

   public final void delete() throws DataException {
      try {
         this.serviceData.delete18();
      } catch (Exception ex) {
         DataException ar;
         if (ex.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException")) {
            DAException dae = (DAException)ex;
            ar = new DataException(dae);
         } else {
            ar = new DataException("EXCEPTIONFND", ex.getClass().getName());
         }

         throw ar;
      }
   }

   public final DbSession getDetails() {
      // Each call wraps the record's current connection in a new DbSession.
      return new DbSession(this.serviceData.getConnection());
   }

   public final void setDetails(DbSession ctx) {
      // The data id is set class-wide on TaskElemRecord.
      TaskElemRecord.setSharedConnection(ctx.connection);
   }
}
