/*
 * Wraps a TaskData record behind another set of property names. Getters read TaskData fields or
 * getter methods, setters forward to the TaskData setter of the same name, and the persistence
 * methods delegate to the record. Every persistence method turns any Exception into a
 * DataException, unwrapping a DAException only when the class name matches exactly. The
 * connection-based constructor sets a class-wide schema prefix through a static TaskData call and
 * fills in default type and prefix values, while the other constructor wraps an existing record
 * unchanged.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class PersonBean2
    extends FileStorage
    implements ConfigAccess {

  /**
   * The wrapped record; it is assigned only in the constructors.
   */
  private TaskData task;

  /**
   * A null schema argument falls back to the AppUtil settings prefix; the call is static, so it
   * affects TaskData as a whole. The new record then takes its type from Messages.getZeroKey() and
   * its prefix from AppUtil.decodeSymbol(); callers that set these later overwrite the defaults.
   */
  public PersonBean2(JdbcConnection jdbcconnection, String s) {
    task = new TaskData(jdbcconnection);
    if (s == null) {
      TaskData.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    }
    else {
      TaskData.setSchemaPrefix(s);
    }
    task.setType(Messages.getZeroKey());
    task.setPrefix(AppUtil.decodeSymbol());
  }

  public PersonBean2(TaskData taskdata) {
    task = taskdata;
  }

  /**
   * Replaces each TaskData with a PersonBean2 wrapping it, at the same index; other element types
   * throw ClassCastException, and an empty vector is left unchanged.
   */
  public static final void wrapAll(Vector vector) {
    for (int i = vector.size(), j = 0; j < i; j++) {
      vector.setElementAt(new PersonBean2((TaskData) vector.elementAt(j)), j);
    }

  }

  public final void delete() throws DataException {
    try {
      task.delete();
    }
    catch (Exception exception) {
      // Exact class-name match: only a DAException itself keeps its details, and anything else,
      // including a DAException subclass, becomes DataException("EXCEPTIONFND", className). The
      // methods update, retrieve and insert repeat this mapping.
      Object obj;
      String s;
      if ((s = exception.getClass().getName()).equals(
          "com.ibm.ivj.eab.dab.DAException")) {
        DAException daexception = (DAException) exception;
        obj = new DataException(daexception);
      }
      else {
        obj = (new DataException("EXCEPTIONFND", s));
      }
      throw(DataException) obj;
    }
  }

  public final void update() throws DataException {
    try {
      task.update();
    }
    catch (Exception exception) {
      Object obj;
      String s;
      if ((s = exception.getClass().getName()).equals(
          "com.ibm.ivj.eab.dab.DAException")) {
        DAException daexception = (DAException) exception;
        obj = new DataException(daexception);
      }
      else {
        obj = (new DataException("EXCEPTIONFND", s));
      }
      throw(DataException) obj;
    }
  }

  public final void retrieve() throws DataException {
    try {
      task.retrieve();
    }
    catch (Exception exception) {
      Object obj;
      String s;
      if ((s = exception.getClass().getName()).equals(
          "com.ibm.ivj.eab.dab.DAException")) {
        DAException daexception = (DAException) exception;
        obj = new DataException(daexception);
      }
      else {
        obj = (new DataException("EXCEPTIONFND", s));
      }
      throw(DataException) obj;
    }
  }

  /**
   * Getter and setter names do not line up on the record: this getter reads getFirstname(), while
   * setAuthor calls TaskData.setAuthor. A value set through a wrapper setter therefore reaches a
   * getter only as far as TaskData links those members.
   */
  public final String getAuthor() {
    return task.getFirstname();
  }

  public final String getCategory() {
    return task.logsmailkey;
  }

  public final String getChannel() {
    return task.panel1;
  }

  public final String getComment() {
    return task.mailpsw;
  }

  public final int getCount() {
    return task.useright;
  }

  public final String getDate() {
    return task.bcasekey;
  }

  public final String getDescription() {
    return task.configname;
  }

  public final String getEncoding() {
    return task.trashkey;
  }

  public final String getFolder() {
    return task.bcase1key;
  }

  public final String getGroup() {
    return task.getGroup();
  }

  public final String getKey() {
    return task.cod;
  }

  public final String getLabel() {
    return task.mailstorprot;
  }

  public final String getLocation() {
    return task.modest;
  }

  public final String getMarker() {
    return task.release;
  }

  public final String getMime() {
    return task.smailkey;
  }

  public final String getBaseDir() {
    return task.basedir;
  }

  public final String getNote() {
    return task.panel5;
  }

  public final String getOwner() {
    return task.ckey;
  }

  public final String getPath() {
    return task.mailstorclas;
  }

  public final String getPrefix() {
    return task.rmailkey;
  }

  /**
   * Reads TaskData.getName(), while setName and setRegion forward separately to TaskData.setName
   * and TaskData.setRegion.
   */
  public final String getRegion() {
    return task.getName();
  }

  public final String getRevision() {
    return task.getRevision();
  }

  public final String getSize() {
    return task.mailuserid;
  }

  public final String getSource() {
    return task.mailtransprot;
  }

  public final String getStage() {
    return task.panel3;
  }

  public final String getStatus() {
    return task.homekey;
  }

  public final String getSuffix() {
    return task.rfu;
  }

  public final String getTag() {
    return task.panel4;
  }

  public final String getTarget() {
    return task.mailtransser;
  }

  public final String getTitle() {
    return task.edition;
  }

  public final String getType() {
    return task.depcod;
  }

  public final String getUrl() {
    return task.usercod;
  }

  public final String getVersion() {
    return task.mailstorser;
  }

  /**
   * Reports the wrapped record's isModified() flag.
   */
  public final boolean isEnabled() {
    return task.isModified();
  }

  /**
   * Adds the record through TaskData.add() and maps failures as in delete.
   */
  public final void insert() throws DataException {
    try {
      task.add();
    }
    catch (Exception exception) {
      Object obj;
      String s;
      if ((s = exception.getClass().getName()).equals(
          "com.ibm.ivj.eab.dab.DAException")) {
        DAException daexception = (DAException) exception;
        obj = new DataException(daexception);
      }
      else {
        obj = (new DataException("EXCEPTIONFND", s));
      }
      throw(DataException) obj;
    }
  }

  /**
   * Each setter passes its argument unchanged to the TaskData setter of the same name; no
   * validation happens in this class.
   */
  public final void setAuthor(String s) {
    task.setAuthor(s);
  }

  public final void setCategory(String s) {
    task.setCategory(s);
  }

  public final void setChannel(String s) {
    task.setChannel(s);
  }

  public final void setComment(String s) {
    task.setComment(s);
  }

  public final void setCount(int i) {
    task.setCount(i);
  }

  public final void setDate(String s) {
    task.setDate(s);
  }

  public final void setDescription(String s) {
    task.setDescription(s);
  }

  public final void setEncoding(String s) {
    task.setEncoding(s);
  }

  public final void setFolder(String s) {
    task.setFolder(s);
  }

  public final void setGroup(String s) {
    task.setGroup(s);
  }

  public final void setKey(String s) {
    task.setKey(s);
  }

  public final void setLabel(String s) {
    task.setLabel(s);
  }

  public final void setLocation(String s) {
    task.setLocation(s);
  }

  public final void setMarker(String s) {
    task.setMarker(s);
  }

  public final void setMime(String s) {
    task.setMime(s);
  }

  public final void setName(String s) {
    task.setName(s);
  }

  public final void setNote(String s) {
    task.setNote(s);
  }

  public final void setOwner(String s) {
    task.setOwner(s);
  }

  public final void setPath(String s) {
    task.setPath(s);
  }

  public final void setPrefix(String s) {
    task.setPrefix(s);
  }

  public final void setRegion(String s) {
    task.setRegion(s);
  }

  public final void setRevision(String s) {
    task.setRevision(s);
  }

  public final void setSize(String s) {
    task.setSize(s);
  }

  public final void setSource(String s) {
    task.setSource(s);
  }

  public final void setStage(String s) {
    task.setStage(s);
  }

  public final void setStatus(String s) {
    task.setStatus(s);
  }

  public final void setSuffix(String s) {
    task.setSuffix(s);
  }

  public final void setTag(String s) {
    task.setTag(s);
  }

  public final void setTarget(String s) {
    task.setTarget(s);
  }

  public final void setTitle(String s) {
    task.setTitle(s);
  }

  public final void setType(String s) {
    task.setType(s);
  }

  public final void setUrl(String s) {
    task.setUrl(s);
  }

  public final void setVersion(String s) {
    task.setVersion(s);
  }

  /**
   * Wraps the record's own connection in a new DbSession on every call.
   */
  public final DbSession getSession() {
    return new DbSession(task.getConnection());
  }

  /**
   * Goes through the static TaskData.setDefaultConnection, so the setting is class-wide rather
   * than tied to this wrapper.
   */
  public final void setSession(DbSession session2) {
    TaskData.setDefaultConnection(session2.connection);
  }
}
