/*
 * Presents a ClassTableBinder through ConfigAccess accessors and maps failures from its add,
 * update, retrieve and delete to DataException. Getters mostly read the binder's public fields
 * under different names, while setters forward to binder setters of the same name. The no-argument
 * and connection constructors create a binder, set the schema prefix for all ClassTableBinder
 * instances, then fill in a default type and prefix. The wrapping constructor uses the given
 * binder untouched, and wrapAll swaps a vector of raw binders for beans in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class ProjectBean extends FileStorage implements ConfigAccess {
   /**
    * This is the bean's only state, and every call here reaches this one binder.
    */
   private ClassTableBinder binder;

   public ProjectBean() {
      binder = new ClassTableBinder();
      // The schema prefix is static on ClassTableBinder, so building any ProjectBean this way
      // resets it for every binder, including binders already wrapped by other beans.
      ClassTableBinder.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      // A new binder always starts with this type and prefix, so a caller that needs other values
      // must set them after construction.
      binder.setType(Messages.getZeroKey());
      binder.setPrefix(AppUtil.decodeSymbol());
   }
   
   /**
    * No defaults are written and the static prefix is left alone, so a binder loaded elsewhere
    * keeps its values.
    */
   public ProjectBean(ClassTableBinder entity) {
      binder = entity;
   }

   /**
    * Writes the same defaults as the no-argument constructor, but builds the binder on the given
    * connection.
    */
   public ProjectBean(JdbcConnection con, String schema) {
      binder = new ClassTableBinder(con);
      // without an explicit schema the configured one is used
      if (schema == null) {
         ClassTableBinder.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      } else {
         ClassTableBinder.setSchemaPrefix(schema);
      }
      binder.setType(Messages.getZeroKey());
      binder.setPrefix(AppUtil.decodeSymbol());
   }

   public static final void wrapAll(Vector coll) {
      int i,sz; 

      sz = coll.size();
      for (i = 0;i<sz;i++) {
         // Elements must be ClassTableBinder instances. The first element of another type stops
         // the loop with ClassCastException after the earlier slots have been replaced, so a
         // partly converted vector can remain.
         ClassTableBinder arc = (ClassTableBinder)coll.elementAt(i);
         ProjectBean bp = new ProjectBean(arc);
            coll.setElementAt(bp,i);
         }
   }

   public final String getBaseDir() {
       return binder.basedir;
   }

   public final String getFolder() {
       return binder.bcase1key;
   }

   public final String getDate() {
       return binder.bcasekey;
   }

   public final String getOwner() {
       return binder.ckey;
   }

   public final String getKey() {
       return binder.cod;
   }

   public final String getDescription() {
       return binder.configname;
   }

   public final String getType() {
       return binder.depcod;
   }

   public final String getTitle() {
       return binder.edition;
   }

   /**
    * Author comes from the binder's getFirstname method rather than from a public field.
    */
   public final String getAuthor() {
       return binder.getFirstname();
   }

   public final String getStatus() {
       return binder.homekey;
   }

   public final String getCategory() {
       return binder.logsmailkey;
   }

   public final String getComment() {
       return binder.mailpsw;
   }

   public final String getPath() {
       return binder.mailstorclas;
   }

   public final String getLabel() {
       return binder.mailstorprot;
   }

   public final String getVersion() {
       return binder.mailstorser;
   }

   public final String getRevision() {
       return binder.mailtransclas;
   }

   public final String getSource() {
       return binder.mailtransprot;
   }

   public final String getTarget() {
       return binder.mailtransser;
   }

   public final String getSize() {
       return binder.mailuserid;
   }

   public final String getLocation() {
       return binder.modest;
   }

   /**
    * Read through the binder's getName method, unlike most getters here, which read a field.
    */
   public final String getRegion() {
       return binder.getName();
   }

   public final String getChannel() {
       return binder.panel1;
   }

   public final String getGroup() {
       return binder.panel2;
   }

   public final String getStage() {
       return binder.panel3;
   }

   public final String getTag() {
       return binder.panel4;
   }

   public final String getNote() {
       return binder.panel5;
   }

   public final String getSuffix() {
       return binder.rfu;
   }

   public final String getPrefix() {
       return binder.rmailkey;
   }

   public final String getMarker() {
       return binder.release;
   }

   public final String getMime() {
       return binder.smailkey;
   }

   public final String getEncoding() {
       return binder.trashkey;
   }

   public final String getUrl() {
       return binder.usercod;
   }

   /**
    * The count is the binder's userRight value, an int, so it is never null.
    */
   public final int getCount() {
       return binder.userRight;
   }

   /**
    * Forwards to binder.setName; the matching read is getRegion, which calls binder.getName.
    */
   public final void setName(String name5) {
       binder.setName(name5);
   }

   public final void setFolder(String folder) {
       binder.setFolder(folder);
   }

   public final void setDate(String date1) {
       binder.setDate(date1);
   }

   public final void setOwner(String owner) {
       binder.setOwner(owner);
   }

   public final void setKey(String key) {
       binder.setKey(key);
   }

   public final void setDescription(String description) {
       binder.setDescription(description);
   }

   public final void setType(String type) {
       binder.setType(type);
   }

   public final void setTitle(String title) {
       binder.setTitle(title);
   }

   public final void setAuthor(String author) {
       binder.setAuthor(author);
   }

   public final void setStatus(String status) {
       binder.setStatus(status);
   }

   public final void setCategory(String category) {
       binder.setCategory(category);
   }

   public final void setComment(String comment) {
       binder.setComment(comment);
   }

   public final void setPath(String path) {
       binder.setPath(path);
   }

   public final void setLabel(String label) {
       binder.setLabel(label);
   }

   public final void setVersion(String version) {
       binder.setVersion(version);
   }

   public final void setRevision(String revision) {
       binder.setRevision(revision);
   }

   public final void setSource(String source) {
       binder.setSource(source);
   }

   public final void setTarget(String target) {
       binder.setTarget(target);
   }

   public final void setSize(String size) {
       binder.setSize(size);
   }

   public final void setLocation(String location) {
       binder.setLocation(location);
   }

   public final void setRegion(String region) {
       binder.setRegion(region);
   }

   public final void setChannel(String channel) {
       binder.setChannel(channel);
   }

   public final void setGroup(String group) {
       binder.setGroup(group);
   }

   public final void setStage(String stage) {
       binder.setStage(stage);
   }

   public final void setTag(String tag) {
       binder.setTag(tag);
   }

   public final void setNote(String note) {
       binder.setNote(note);
   }

   public final void setSuffix(String suffix) {
       binder.setSuffix(suffix);
   }

   public final void setPrefix(String prefix) {
       binder.setPrefix(prefix);
   }

   public final void setMarker(String marker) {
       binder.setMarker(marker);
   }

   public final void setMime(String mime) {
       binder.setMime(mime);
   }

   public final void setEncoding(String encoding) {
       binder.setEncoding(encoding);
   }

   public final void setCount(int Count) {
       binder.setCount(Count);
   }

   public final void setUrl(String url) {
       binder.setUrl(url);
   }

   /**
    * Reports the binder's modified state.
    */
   public final boolean isEnabled() {
       return binder.isModified();
   }

   public final void insert() throws DataException {
      try {
         binder.add();
      }
      catch (Exception e) {
         // Only an exception whose class is exactly DAException keeps its details. Any other
         // exception, for example a NullPointerException, becomes DataException("EXCEPTIONFND",
         // "java.lang.NullPointerException") and carries only the class name.
         String met = e.getClass().getName();
         DataException exc;
         if ( met.equals("com.ibm.ivj.eab.dab.DAException" )) {
            DAException exc2 = (DAException)e;
            exc = new DataException(exc2);
         } else {
            exc = new DataException("EXCEPTIONFND",met);
         }
         throw exc;
      }
   }

   /**
    * Update, retrieve and delete map failures the same way as insert.
    */
   public final void update() throws DataException {
      try {
         binder.update();
      }
      catch (Exception e) {
         String met = e.getClass().getName();
         DataException exc;
         if ( met.equals("com.ibm.ivj.eab.dab.DAException" )) {
            DAException exc2 = (DAException)e;
            exc = new DataException(exc2);
         } else {
            exc = new DataException("EXCEPTIONFND",met);
         }
         throw exc;
      }
   }

   public final void retrieve() throws DataException {
      try {
         binder.retrieve();
      }
      catch (Exception e) {
         String met = e.getClass().getName();
         DataException exc;
         if ( met.equals("com.ibm.ivj.eab.dab.DAException" )) {
            DAException exc2 = (DAException)e;
            exc = new DataException(exc2);
         } else {
            exc = new DataException("EXCEPTIONFND",met);
         }
         throw exc;
      }
   }

   public final void delete() throws DataException {
      try {
         binder.delete();
      }
      catch (Exception e) {
         String met = e.getClass().getName();
         DataException exc;
         if ( met.equals("com.ibm.ivj.eab.dab.DAException" )) {
            DAException exc2 = (DAException)e;
            exc = new DataException(exc2);
         } else {
            exc = new DataException("EXCEPTIONFND",met);
         }
         throw exc;
      }
   }

   public final DbSession getSession() {
      DbSession session;
      // A new DbSession is made on each call around the binder's current connection.
      session = new DbSession(binder.getConnection());
      return (session);
   }

   public final void setSession(DbSession session) {
      // The connection becomes the static default for ClassTableBinder, so it affects every binder
      // and not only this bean's.
      ClassTableBinder.setDefaultConnection(session.connection);
   }
}
