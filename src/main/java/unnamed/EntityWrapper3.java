/*
 * Adapts a TaskPers to the UserConfigRecord accessors and runs its insert, retrieve and delete
 * operations. The no-argument and connection constructors set the schema prefix on the TaskPers
 * class, so it applies to every TaskPers. The wrapping constructor leaves the prefix as it is.
 * Connection handling goes through DbSession, and setRecord changes the class-wide default
 * connection, not this wrapper's own.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * Wraps a TaskPers and maps its fields onto these getters and setters. Data-layer failures reach
 * callers as DataException.
 */
public final class EntityWrapper3 extends ProductItem2 implements UserConfigRecord {
   private TaskPers taskPers;

   public EntityWrapper3() {
      this.taskPers = new TaskPers();
      // The prefix is static on TaskPers, so building any wrapper this way resets it for all
      // instances.
      TaskPers.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
   }

   public EntityWrapper3(JdbcConnection con, String schemaKey) {
      this.taskPers = new TaskPers(con);
      if (schemaKey == null) {
         TaskPers.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      } else {
         // A non-null schemaKey takes the place of the configured prefix; null falls back to the
         // settings value.
         TaskPers.setSchemaPrefix(schemaKey);
      }

   }

   public EntityWrapper3(TaskPers data) {
      this.taskPers = data;
   }

   public final String getPrimkey() {
      return this.taskPers.etat;
   }

   /**
    * The getter names do not follow the stored fields: getName10 returns the record's first name,
    * getFirstname returns its name, and getDepcod returns its task key.
    */
   public final String getName10() {
      return this.taskPers.getFirstname();
   }

   public final String getFirstname() {
      return this.taskPers.getName();
   }

   public final String getDepcod() {
      return this.taskPers.getTaskkey();
   }

   public final String getUsercod() {
      return this.taskPers.typ;
   }

   public final void setPrimkey(String key) {
      this.taskPers.assignEtat(key);
   }

   /**
    * setName writes the sub key and setFirstname writes the extra key, so these values come back
    * through other getters than their names suggest.
    */
   public final void setName(String owner) {
      this.taskPers.setSubKey(owner);
   }

   public final void setFirstname(String descritpor) {
      this.taskPers.setExtraKey(descritpor);
   }

   public final void setDepcod(String taskkey) {
      this.taskPers.setTaskkey(taskkey);
   }

   public final void setUsercod(String typ) {
      this.taskPers.assignTyp(typ);
   }

   /**
    * Replaces each element in place with a wrapper around it. For example, a Vector of three
    * TaskPers ends up with three EntityWrapper3 at indexes 0 to 2. Any element that is not a
    * TaskPers throws ClassCastException, and elements before it are already replaced.
    */
   public static final void wrapAll(Vector from) {
      int size = from.size();

      for(int i = 0; i < size; ++i) {
         from.setElementAt(new EntityWrapper3((TaskPers)from.elementAt(i)), i);
      }

   }

   public final void insert() throws DataException {
      try {
         this.taskPers.insertRow();
      } catch (Exception ex) {
         DataException ar;
         // The exact class name is compared, so only a DAException itself is wrapped whole. A
         // subclass, or any other exception, becomes an EXCEPTIONFND error carrying the thrown
         // class name.
         if (ex.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException")) {
            DAException dae = (DAException)ex;
            ar = new DataException(dae);
         } else {
            ar = new DataException("EXCEPTIONFND", ex.getClass().getName());
         }

         throw ar;
      }
   }

   public final void retrieve() throws DataException {
      try {
         this.taskPers.retrieveRow();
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

   public final void delete() throws DataException {
      try {
         this.taskPers.deleteRow();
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

   public final DbSession getRecord() {
      // Each call builds a new DbSession around the record's current connection.
      return new DbSession(this.taskPers.getConnection());
   }

   public final void setRecord(DbSession ctx) {
      // Sets the default connection on the TaskPers class rather than on this wrapper's record.
      TaskPers.setDefaultConnection(ctx.connection);
   }
}
