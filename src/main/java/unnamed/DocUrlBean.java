/*
 * Adapts a ProgramConfig record to the ConfigEntry interface. Each getter and setter forwards to a
 * delegate member, and failures from the delegate's insert, update, fetch and delete are turned
 * into DataException. An instance either wraps an existing ProgramConfig or creates one with nicon
 * set to 100. The creating constructors also set ProgramConfig's static schema prefix, which
 * therefore applies to all its instances.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class DocUrlBean extends DbDriverBase implements ConfigEntry {
   private ProgramConfig delegate;

   public final String getElemKey() {
      return this.delegate.getConfigName();
   }

   public final String getInstallDirectory() {
      return this.delegate.directoryName;
   }

   public final String getFirstName() {
      return this.delegate.getExtension();
   }

   public final String getSecondName() {
      return this.delegate.fileName;
   }

   public final short getVersionNumber() {
      return this.delegate.nicon;
   }

   public final void setElemKey(String value) {
      this.delegate.setLabel(value);
   }

   public final void setName(String value) {
      this.delegate.updateDirectoryName(value);
   }

   public final void setFirstName(String value) {
      this.delegate.setSource(value);
   }

   public final void setSecondName(String value) {
      this.delegate.updateFileName(value);
   }

   public final void setVersionNumber(short value) {
      this.delegate.updateNicon(value);
   }

   /**
    * Reports the delegate's unsaved-change state.
    */
   public final boolean isDirty() {
      return this.delegate.isModified();
   }

   /**
    * Replaces each element in place with a wrapper around it; every element must be a
    * ProgramConfig, or the cast fails partway with earlier elements already wrapped.
    */
   public static final void wrapAll(Vector items) {
      int size = items.size();

      for(int i = 0; i < size; ++i) {
         items.setElementAt(new DocUrlBean((ProgramConfig)items.elementAt(i)), i);
      }

   }

   /**
    * Builds a new DbSession on the delegate's connection on every call.
    */
   public final DbSession getSnapshot() {
      return new DbSession(this.delegate.getConnection());
   }

   public final void insert() throws DataException {
      try {
         this.delegate.insert();
      } catch (Exception e) {
         String className;
         // Matches the exact class name, so only DAException itself is passed on with its details;
         // any other exception, subclasses included, becomes EXCEPTIONFND carrying just the class
         // name.
         if ((className = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
            DAException daException = (DAException)e;
            throw new DataException(daException);
         } else {
            throw new DataException("EXCEPTIONFND", className);
         }
      }
   }

   public final void save() throws DataException {
      try {
         this.delegate.update();
      } catch (Exception e) {
         String className;
         if ((className = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
            DAException daException = (DAException)e;
            throw new DataException(daException);
         } else {
            throw new DataException("EXCEPTIONFND", className);
         }
      }
   }

   public final void reload() throws DataException {
      try {
         this.delegate.fetch();
      } catch (Exception e) {
         String className;
         if ((className = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
            DAException daException = (DAException)e;
            throw new DataException(daException);
         } else {
            throw new DataException("EXCEPTIONFND", className);
         }
      }
   }

   public final void delete() throws DataException {
      try {
         this.delegate.delete();
      } catch (Exception e) {
         String className;
         if ((className = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
            DAException daException = (DAException)e;
            throw new DataException(daException);
         } else {
            throw new DataException("EXCEPTIONFND", className);
         }
      }
   }

   public DocUrlBean() {
      this.delegate = new ProgramConfig();
      (this.delegate).updateNicon((short)100);
      // Uses the application-wide schema setting.
      ProgramConfig.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
   }

   /**
    * Wraps the given record as is, leaving nicon and the schema prefix untouched.
    */
   public DocUrlBean(ProgramConfig delegate) {
      this.delegate = delegate;
   }

   public DocUrlBean(JdbcConnection connection, String schema) {
      this.delegate = new ProgramConfig(connection);
      (this.delegate).updateNicon((short)100);
      // A null schema falls back to the application setting; otherwise the given one is used.
      if (schema == null) {
         ProgramConfig.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      } else {
         ProgramConfig.setSchemaPrefix(schema);
      }

   }
}
