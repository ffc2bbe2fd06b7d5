/*
 * Presents a TelemRecord3 row through accessors whose names differ from the record's own fields,
 * and turns persistence failures into DataException. Getters read the record's public fields
 * directly, setters go through the record's Marked methods, and the suffix goes into the record's
 * dataId. Both building constructors set the schema prefix on TelemRecord3 as a whole, so the last
 * bean built decides the prefix for every record. wrapAll converts a vector of raw records in
 * place, and getValue builds a separate copy that shares the same connection.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class ItemBean4 extends AbstractRecord2 implements RecordView, Cloneable {

   /**
    * Every getter, setter and persistence call of this bean goes to this one record. The wrapping
    * constructor keeps the caller's instance, so changes show through both references.
    */
   private TelemRecord3 record;

   /**
    * Leaves the static schema prefix as it is, unlike the two constructors below.
    */
   public ItemBean4 (TelemRecord3 tel) {
      record = tel;
   }
   
   /**
    * The record is keyed by dataId from the start, whereas the constructor below leaves the key to
    * be set later, for example through setSuffix.
    */
   public ItemBean4(PrimaryKeyData5 dataId, JdbcConnection conn, String schema) {
      record= new TelemRecord3(dataId, conn);
      // without an explicit schema the configured one is used
      if (schema == null) {
         TelemRecord3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      } else {
         TelemRecord3.setSchemaPrefix(schema);
      }
   }
   
   public ItemBean4(JdbcConnection conn, String schema) {
      record= new TelemRecord3(conn);
      if (schema == null) {
         TelemRecord3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      } else {
         TelemRecord3.setSchemaPrefix(schema);
      }
   }

    public final String getLabel() {
        return record.cod;
    }

    public final String getDescription() {
        return record.dirname;
    }

    public final String getCategory() {
        return record.modest;
    }

    public final String getOwner() {
        return record.name;
    }

    public final int getLength() {
        return record.nbcont;
    }

    public final short getCode() {
        return record.nicon;
    }

    public final String getAlias() {
        return record.objet;
    }

    public final String getPrefix() {
        return record.postit;
    }

    public final String getSuffix() {
        return record.getPrimkey();
    }

    public final String getSource() {
        return record.ref1;
    }
   
    public final String getTarget() {
        return record.ref2;
    }
   
    public final String getNote() {
        return record.ref3;
    }

    public final String getRemark() {
        return record.type;
    }

    public final String getTag() {
        return record.typelem;
    }

    /**
     * Reports the record's modified state rather than any flag of its own.
     */
    public final boolean isActive() {
        return record.isModified();
    }

    public final void setLabel(String cod1) {
        record.setCodMarked(cod1);
    }
   
    public final void setDescription(String dirname) {
        record.setDirnameMarked(dirname);
    }
   
    public final void setCategory(String modest) {
        record.setModestMarked(modest);
    }

    public final void setOwner(String name5) {
        record.setNameMarked(name5);
    }

    public final void setLength(int nbcont) {
        record.setNbcontMarked(nbcont);
    }

    public final void setCode(short nicon) {
        record.setNiconMarked(nicon);
    }
   
    public final void setAlias(String objet) {
        record.setObjetMarked(objet);
    }

    public final void setPrefix(String postit) {
        record.setPostitMarked(postit);
    }

    /**
     * Unlike the other setters, this one writes the key into the record's dataId rather than
     * calling a Marked method.
     */
    public final void setSuffix(String primkey) {
        record.setPrimkeyInDataId(primkey);
    }

    public final void setSource(String ref1) {
        record.setRef1Marked(ref1);
    }

    public final void setTarget(String ref2) {
        record.setRef2Marked(ref2);
    }

    public final void setNote(String ref3) {
        record.setRef3Marked(ref3);
    }

    public final void setRemark(String type) {
        record.setTypeMarked(type);
    }

    public final void setTag(String typelem) {
        record.setTypelemMarked(typelem);
    }

    public final void insert() throws DataException {
      try {
         record.add();
      }
       catch (Exception e) {
         // Failures of every kind are caught, runtime exceptions included; for example, an
         // IllegalStateException becomes DataException("EXCEPTIONFND",
         // "java.lang.IllegalStateException").
         String met = e.getClass().getName();
         DataException exc;
         // The match is on the exact class name, so a DAException subclass becomes "EXCEPTIONFND".
         // insert, update, retrieve and delete all map failures this way.
         if ( met.equals("com.ibm.ivj.eab.dab.DAException" )) {
            DAException dae = (DAException)e;
            exc = new DataException(dae);
         } else {
            exc = new DataException("EXCEPTIONFND",met);
         }
         throw exc;
      }
   }

    public final void update() throws DataException {
      try {
         record.update();
      }
      catch (Exception e) {
         String met = e.getClass().getName();
         DataException exc;
         if ( met.equals("com.ibm.ivj.eab.dab.DAException" )) {
            DAException dae = (DAException)e;
            exc = new DataException(dae);
         } else {
            exc = new DataException("EXCEPTIONFND",met);
         }
         throw exc;
      }
   }
   
    public final void retrieve() throws DataException {
      try {
         record.retrieve();
      }
      catch (Exception e) {
         String met = e.getClass().getName();
         DataException exc;
         if ( met.equals("com.ibm.ivj.eab.dab.DAException" )) {
            DAException dae = (DAException)e;
            exc = new DataException(dae);
         } else {
            exc = new DataException("EXCEPTIONFND",met);
         }
         throw exc;
      }
   }

   public final void delete() throws DataException {
      try {
         record.delete();
      }
      catch (Exception e) {
         String met = e.getClass().getName();
         DataException exc;
         if ( met.equals("com.ibm.ivj.eab.dab.DAException" )) {
            DAException dae = (DAException)e;
            exc = new DataException(dae);
         } else {
            exc = new DataException("EXCEPTIONFND",met);
         }
         throw exc;
      }
   }

   public final DbSession getRecordInfo() {
      DbSession session;
      // Each call wraps the record's current connection in a new DbSession, so nothing is cached.
      session = new DbSession(record.getConnection());
      return (session);
   }

   public final void setRecordInfo(DbSession session) {
      // setDefaultConnection is static, so this changes the connection for every TelemRecord3.
      TelemRecord3.setDefaultConnection(session.connection);
   }

   public final Object getValue() {
      
      // The copy gets a clone of the key plus the same datastore and the current schema prefix.
      // Passing the prefix back in sets the static value to what it already is.
      ItemBean4 newBean = new ItemBean4((PrimaryKeyData5)record.dataId.clone(),
      record.datastore, TelemRecord3.getSchemaPrefix());
      // Thirteen fields are copied through the copy's own setters, so its record receives them
      // through the Marked methods just as a caller's edits would.
      newBean.setRemark(this.getRemark());
      newBean.setCode(this.getCode());
      newBean.setOwner(this.getOwner());
      newBean.setDescription(this.getDescription());
      newBean.setTag(this.getTag());
      newBean.setSource(this.getSource());
      newBean.setTarget(this.getTarget());
      newBean.setNote(this.getNote());
      newBean.setLength(this.getLength());
      newBean.setPrefix(this.getPrefix());
      newBean.setAlias(this.getAlias());
      newBean.setCategory(this.getCategory());
      newBean.setLabel(this.getLabel());
      
      return newBean;
   }

   /**
    * Both settings end in flush, which retrieves the record. A failure is mapped like the other
    * methods.
    */
   public final void setLimit(int cache) throws DataException {
      try {
         if (!AppUtil.settings.useStoredProcedures()) {
            flush(cache);
         } else {
            flush(cache);
         }
      }
      catch (Exception e) {
         String met = e.getClass().getName();
         DataException exc;
         if ( met.equals("com.ibm.ivj.eab.dab.DAException" )) {
            DAException dae = (DAException)e;
            exc = new DataException(dae);
         } else {
            exc = new DataException("EXCEPTIONFND",met);
         }
         throw exc;
      }
   }

   private void flush(int cache) throws DAException {
      record.retrieve();
   }

   /**
    * Each element must be a TelemRecord3, or the cast throws ClassCastException and leaves the
    * earlier elements already replaced. Size and order are unchanged, and an empty vector is left
    * as it is.
    */
   public static final void wrapAll(Vector coll) {
      int i,sz;
      
      sz = coll.size();
      for (i = 0;i<sz;i++) {
         TelemRecord3 dep = (TelemRecord3)coll.elementAt(i);
         ItemBean4 wp = new ItemBean4(dep);
         coll.setElementAt(wp,i);
      }
   }
}
