package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class PersonBean2
    extends FileStorage
    implements ConfigAccess {

  private TaskData task;

  public PersonBean2(JdbcConnection jdbcconnection, String s) {
    task = new TaskData(jdbcconnection);
    if (s == null) {
      TaskData.setTaskName(AppUtil.settings.getUrl());
    }
    else {
      TaskData.setTaskName(s);
    }
    task.setType(Messages.getZeroKey());
    task.setPrefix(AppUtil.decodeSymbol());
  }

  public PersonBean2(TaskData taskdata) {
    task = taskdata;
  }

  public static final void wrapAll(Vector vector) {
    for (int i = vector.size(), j = 0; j < i; j++) {
      vector.setElementAt(new PersonBean2((TaskData) vector.elementAt(j)), j);
    }

  }

  public final void close() throws DataException {
    try {
      task.close();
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

  public final void commit() throws DataException {
    try {
      task.commit();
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

  public final void flush() throws DataException {
    try {
      task.flush();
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

  public final String getAuthor() {
    return task.author;
  }

  public final String getCategory() {
    return task.category;
  }

  public final String getChannel() {
    return task.channel;
  }

  public final String getComment() {
    return task.comment;
  }

  public final int getCount() {
    return task.count;
  }

  public final String getDate() {
    return task.date;
  }

  public final String getDescription() {
    return task.description;
  }

  public final String getEncoding() {
    return task.encoding;
  }

  public final String getFolder() {
    return task.folder;
  }

  public final String getGroup() {
    return task.getGroup();
  }

  public final String getKey() {
    return task.key;
  }

  public final String getLabel() {
    return task.label;
  }

  public final String getLocation() {
    return task.location;
  }

  public final String getMarker() {
    return task.marker;
  }

  public final String getMime() {
    return task.mime;
  }

  public final String getName() {
    return task.name;
  }

  public final String getNote() {
    return task.note;
  }

  public final String getOwner() {
    return task.owner;
  }

  public final String getPath() {
    return task.path;
  }

  public final String getPrefix() {
    return task.prefix;
  }

  public final String getRegion() {
    return task.region;
  }

  public final String getRevision() {
    return task.getRevision();
  }

  public final String getSize() {
    return task.size;
  }

  public final String getSource() {
    return task.source;
  }

  public final String getStage() {
    return task.stage;
  }

  public final String getStatus() {
    return task.status;
  }

  public final String getSuffix() {
    return task.suffix;
  }

  public final String getTag() {
    return task.tag;
  }

  public final String getTarget() {
    return task.target;
  }

  public final String getTitle() {
    return task.title;
  }

  public final String getType() {
    return task.type;
  }

  public final String getUrl() {
    return task.url;
  }

  public final String getVersion() {
    return task.version;
  }

  public final boolean isEnabled() {
    return task.isEnabled();
  }

  public final void open() throws DataException {
    try {
      task.open();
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

  public final DbSession getSession() {
    return new DbSession(task.getSession());
  }

  public final void setSession(DbSession session2) {
    TaskData.setSession(session2.connection);
  }
}
