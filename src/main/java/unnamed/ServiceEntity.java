package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Wraps a ServiceData. Data-layer failures reach callers as AccessException.
 */
public final class ServiceEntity extends DatabaseSession implements ProgramAccess {
   private ServiceData serviceData;

   public ServiceEntity() {
      this.serviceData = new ServiceData();
      // The prefix is set on the ServiceData class, so it is shared by every instance.
      ServiceData.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
   }

   public ServiceEntity(JdbcConnection con, String schemaKey) {
      this.serviceData = new ServiceData(con);
      // A null key falls back to the configured schema prefix.
      if (schemaKey == null) {
         ServiceData.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      } else {
         ServiceData.setSchemaPrefix(schemaKey);
      }

   }

   public final String getName11() {
      return this.serviceData.getElemKey();
   }

   public final void setName(String owner) {
      this.serviceData.setOwner(owner);
   }

   public final String getTitle() {
      return this.serviceData.getTaskKey();
   }

   public final void setTitle(String descritpor) {
      this.serviceData.setDescriptor(descritpor);
   }

   public final void add() throws AccessException {
      try {
         this.serviceData.add13();
      } catch (Exception ex) {
         AccessException ar;
         // Exact class-name match: DAException subclasses get the generic "EXCEPTIONFND" error.
         if (ex.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException")) {
            DAException dae = (DAException)ex;
            ar = new AccessException(dae);
         } else {
            ar = new AccessException("EXCEPTIONFND", ex.getClass().getName());
         }

         throw ar;
      }
   }

   /**
    * Runs delete18 on the wrapped data object.
    */
   public final void update() throws AccessException {
      try {
         this.serviceData.delete18();
      } catch (Exception ex) {
         AccessException ar;
         if (ex.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException")) {
            DAException dae = (DAException)ex;
            ar = new AccessException(dae);
         } else {
            ar = new AccessException("EXCEPTIONFND", ex.getClass().getName());
         }

         throw ar;
      }
   }

   /**
    * Builds a new Session2 on every call.
    */
   public final Session2 getDetails() {
      return new Session2(this.serviceData.getConnection());
   }

   public final void setDetails(Session2 ctx) {
      // The data id is set class-wide on ServiceData.
      ServiceData.setDataId(ctx.dataId);
   }
}
