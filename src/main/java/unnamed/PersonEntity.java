/*
 * Adapts a TelemRecord2 bean to the RecordView accessors: each getter returns a bean field and
 * each setter calls the bean's matching update method. The constructors that create a bean also
 * set TelemRecord2's prefix through a static call, falling back to the configured schema prefix
 * when none is given, so all entities share the prefix set last. insert, update, retrieve, delete
 * and setLimit pass straight to the bean and turn any failure into a DataException. getValue
 * produces a copy bound to the same key and data store.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class PersonEntity extends AbstractRecord2 implements RecordView, Cloneable {
   private TelemRecord2 bean;

   /**
    * Wraps an existing bean without touching the shared prefix.
    */
   public PersonEntity(TelemRecord2 bean) {
      this.bean = bean;
   }

   public PersonEntity(StringPrimaryKey key, JdbcConnection connection, String prefix) {
      this.bean = new TelemRecord2(key, connection);
      if (prefix == null) {
         TelemRecord2.setPrefix(AppUtil.settings.getSchemaPrefix());
      } else {
         TelemRecord2.setPrefix(prefix);
      }

   }

   public PersonEntity(JdbcConnection connection, String prefix) {
      this.bean = new TelemRecord2(connection);
      if (prefix == null) {
         TelemRecord2.setPrefix(AppUtil.settings.getSchemaPrefix());
      } else {
         TelemRecord2.setPrefix(prefix);
      }

   }

   public final String getLabel() {
      return this.bean.cod;
   }

   public final String getDescription() {
      return this.bean.dirname;
   }

   public final String getCategory() {
      return this.bean.modest;
   }

   public final String getOwner() {
      return this.bean.name;
   }

   public final int getLength() {
      return this.bean.nbcont;
   }

   public final short getCode() {
      return this.bean.nicon;
   }

   public final String getAlias() {
      return this.bean.objet;
   }

   public final String getPrefix() {
      return this.bean.postit;
   }

   /**
    * Suffix is read through getPrimkey instead of a field, and setSuffix writes it back with
    * updatePrimkey.
    */
   public final String getSuffix() {
      return this.bean.getPrimkey();
   }

   public final String getSource() {
      return this.bean.ref1;
   }

   public final String getTarget() {
      return this.bean.ref2;
   }

   public final String getNote() {
      return this.bean.ref3;
   }

   public final String getRemark() {
      return this.bean.type;
   }

   public final String getTag() {
      return this.bean.typelem;
   }

   /**
    * Reports the bean's modified state.
    */
   public final boolean isActive() {
      return this.bean.isModified();
   }

   public final void setLabel(String value) {
      this.bean.updateCod(value);
   }

   public final void setDescription(String value) {
      this.bean.updateDirname(value);
   }

   public final void setCategory(String value) {
      this.bean.updateModest(value);
   }

   public final void setOwner(String value) {
      this.bean.updateName(value);
   }

   public final void setLength(int value) {
      this.bean.updateNbcont(value);
   }

   public final void setCode(short value) {
      this.bean.updateNicon(value);
   }

   public final void setAlias(String value) {
      this.bean.updateObjet(value);
   }

   public final void setPrefix(String value) {
      this.bean.updatePostit(value);
   }

   public final void setSuffix(String value) {
      this.bean.updatePrimkey(value);
   }

   public final void setSource(String value) {
      this.bean.updateRef1(value);
   }

   public final void setTarget(String value) {
      this.bean.updateRef2(value);
   }

   public final void setNote(String value) {
      this.bean.updateRef3(value);
   }

   public final void setRemark(String value) {
      this.bean.updateType(value);
   }

   public final void setTag(String value) {
      this.bean.updateTypelem(value);
   }

   /**
    * The copy gets a clone of the key, the same data store and the current class-wide prefix. Each
    * value is then copied through the setters, and so through the bean's update methods.
    */
   public final Object getValue() {
      PersonEntity copy = new PersonEntity((StringPrimaryKey)this.bean.dataId.clone(), this.bean.datastore, TelemRecord2.getPrefix());
      copy.setRemark(this.getRemark());
      copy.setCode(this.getCode());
      copy.setOwner(this.getOwner());
      copy.setDescription(this.getDescription());
      copy.setTag(this.getTag());
      copy.setSource(this.getSource());
      copy.setTarget(this.getTarget());
      copy.setNote(this.getNote());
      copy.setLength(this.getLength());
      copy.setPrefix(this.getPrefix());
      copy.setAlias(this.getAlias());
      copy.setCategory(this.getCategory());
      copy.setLabel(this.getLabel());
      return copy;
   }

   public final void setLimit(int value) throws DataException {
      try {
         if (!AppUtil.settings.useStoredProcedures()) {
            TimeoutWatcher watcher;
            // The watcher is checked right after construction. If it is already in its finished
            // state, the connection is re-established when needed and the call fails with CONFLICT
            // naming the bean.
            if ((watcher = new TimeoutWatcher(this.bean, value)).state == watcher.stateFinished) {
               if (!this.bean.getConnection().isConnected()) {
                  this.bean.getConnection().connect(AppUtil.settings.getUser(), AppUtil.settings.getPassword());
               }

               throw new DataException("CONFLICT", this.bean.name);
            }
         } else {
            // With stored procedures enabled, the value goes to retrieveByProcedure instead.
            this.bean.retrieveByProcedure(value);
         }

      } catch (Exception e) {
         if (e instanceof DataException) throw (DataException)e;
         Exception cause;
         String className;
         // A DataException such as the CONFLICT above passes through. Other exceptions are matched
         // by exact class name: only a DAException itself keeps its details; anything else,
         // including a subclass, becomes EXCEPTIONFND carrying just the class name.
         throw (className = (cause = e).getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException") ? new DataException((DAException)cause) : new DataException("EXCEPTIONFND", className);
      }
   }

   /**
    * Replaces each element in place with a wrapper. Every element must be a TelemRecord2, or the
    * cast fails partway through and leaves the vector part-converted.
    */
   public static final void wrapEach(Vector rows) {
      int size = rows.size();

      for(int i = 0; i < size; ++i) {
         rows.setElementAt(new PersonEntity((TelemRecord2)rows.elementAt(i)), i);
      }

   }

   public final void insert() throws DataException {
      try {
         this.bean.insert();
      } catch (Exception e) {
         Exception cause;
         String className;
         // Here and in update, retrieve and delete there is no DataException pass-through, unlike
         // in setLimit. Only a plain DAException keeps its details; any other exception, a
         // DataException included, becomes EXCEPTIONFND with its class name.
         throw (className = (cause = e).getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException") ? new DataException((DAException)cause) : new DataException("EXCEPTIONFND", className);
      }
   }

   public final void update() throws DataException {
      try {
         this.bean.update();
      } catch (Exception e) {
         Exception cause;
         String className;
         throw (className = (cause = e).getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException") ? new DataException((DAException)cause) : new DataException("EXCEPTIONFND", className);
      }
   }

   public final void retrieve() throws DataException {
      try {
         this.bean.retrieve();
      } catch (Exception e) {
         Exception cause;
         String className;
         throw (className = (cause = e).getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException") ? new DataException((DAException)cause) : new DataException("EXCEPTIONFND", className);
      }
   }

   public final void delete() throws DataException {
      try {
         this.bean.delete();
      } catch (Exception e) {
         Exception cause;
         String className;
         throw (className = (cause = e).getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException") ? new DataException((DAException)cause) : new DataException("EXCEPTIONFND", className);
      }
   }

   /**
    * Builds a new session around the bean's connection on each call.
    */
   public final DbSession getRecordInfo() {
      return new DbSession(this.bean.getConnection());
   }

   public final void setRecordInfo(DbSession info) {
      // Sets the default connection for TelemRecord2 as a whole, not for this entity's bean.
      TelemRecord2.setDefaultConnection(info.connection);
   }
}
