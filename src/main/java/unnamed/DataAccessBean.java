/*
 * Wraps one AccessBean2 record and exposes its columns as string getters and setters, plus insert,
 * update, retrieve and delete calls that each forward to one record method. Getters read the
 * record's public fields directly, except getAuthor and getRegion, which call record methods.
 * Setters delegate to the record's own setter methods. Every persistence call turns any exception
 * into a DataException. The schema is set through a static AccessBean2 call, so it is shared by
 * every AccessBean2 rather than held per instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class DataAccessBean
    extends FileStorage
    implements ConfigAccess
{

  /**
   * The wrapped record. Every accessor and persistence call acts on it, and the second constructor
   * shares a caller's record instead of creating one.
   */
  private AccessBean2 bean;

  // ============================================================================

  public DataAccessBean(JdbcConnection connection, String package1)
  {
    // A new record is bound to the given connection. A null package1 falls back to the schema
    // prefix from the application settings; otherwise package1 is used as the schema. Because
    // setSchema is called on the class, each construction replaces the schema for every
    // AccessBean2, including ones already wrapped.
    bean = new AccessBean2(connection);

    if(package1 == null)
      AccessBean2.setSchema(AppUtil.settings.getSchemaPrefix());
    else
      AccessBean2.setSchema(package1);

    // Only this constructor seeds the type and prefix. Records wrapped through the other
    // constructor keep the values they already hold.
    bean.setType(Messages.getZeroKey());
    bean.setPrefix(AppUtil.decodeSymbol());
  }

  // ============================================================================

  public DataAccessBean(AccessBean2 bean1)
  {
    // Keeps the caller's record as is. Changes made through this wrapper are seen by any other
    // holder of bean1, and the schema is left untouched.
    bean = bean1;
  }

  // ============================================================================

  public static final void wrapAll(Vector vector)
  {
    // The size is read once and each slot is overwritten in place, so afterwards the vector holds
    // DataAccessBean objects instead of records. An empty vector is left unchanged. An element
    // that is not an AccessBean2 stops the loop with a ClassCastException, and the earlier slots
    // stay converted.
    int count = vector.size();

    for(int i = 0; i < count; i++)
    {
      vector.setElementAt(
          new DataAccessBean((AccessBean2) vector.elementAt(i)),
          i);
    }
  }

  // Attribute accessors
  // ============================================================================

  public final String getBaseDir()
  {
    // Getters return the record's public fields as they stand, with no conversion or null
    // handling, so a null field reaches the caller as null.
    return bean.basedir;
  }

  public final String getFolder()
  {
    return bean.bcase1key;
  }

  public final String getDate()
  {
    return bean.bcasekey;
  }

  public final String getOwner()
  {
    return bean.ckey;
  }

  public final String getKey()
  {
    return bean.cod;
  }

  public final String getDescription()
  {
    return bean.configname;
  }

  public final String getType()
  {
    return bean.depcod;
  }

  public final String getTitle()
  {
    return bean.edition;
  }

  public final String getAuthor()
  {
    return bean.getAuthor();
  }

  public final String getStatus()
  {
    return bean.homekey;
  }

  public final String getCategory()
  {
    return bean.logsmailkey;
  }

  public final String getComment()
  {
    return bean.mailpsw;
  }

  public final String getPath()
  {
    return bean.mailstorclas;
  }

  public final String getLabel()
  {
    return bean.mailstorprot;
  }

  public final String getVersion()
  {
    return bean.mailstorser;
  }

  public final String getRevision()
  {
    return bean.mailtransclas;
  }

  public final String getSource()
  {
    return bean.mailtransprot;
  }

  public final String getTarget()
  {
    return bean.mailtransser;
  }

  public final String getSize()
  {
    return bean.mailuserid;
  }

  public final String getLocation()
  {
    return bean.modest;
  }

  public final String getRegion()
  {
    return bean.getRegion();
  }

  public final String getChannel()
  {
    return bean.panel1;
  }

  public final String getGroup()
  {
    return bean.panel2;
  }

  public final String getStage()
  {
    return bean.panel3;
  }

  public final String getTag()
  {
    return bean.panel4;
  }

  public final String getNote()
  {
    return bean.panel5;
  }

  public final String getSuffix()
  {
    return bean.rfu;
  }

  public final String getPrefix()
  {
    return bean.rmailkey;
  }

  public final String getMarker()
  {
    return bean.release;
  }

  public final String getMime()
  {
    return bean.smailkey;
  }

  public final String getEncoding()
  {
    return bean.trashkey;
  }

  public final String getUrl()
  {
    return bean.usercod;
  }

  public final int getCount()
  {
    return bean.useright;
  }

  public final void setName(String name1)
  {
    // Setters forward to the record's setter of the same name, so any change tracking or event
    // firing happens there, not in this wrapper.
    bean.setName(name1);
  }

  public final void setFolder(String folder)
  {
    bean.setFolder(folder);
  }

  public final void setDate(String date)
  {
    bean.setDate(date);
  }

  public final void setOwner(String owner)
  {
    bean.setOwner(owner);
  }

  public final void setKey(String key)
  {
    bean.setKey(key);
  }

  public final void setDescription(String description)
  {
    bean.setDescription(description);
  }

  public final void setType(String type)
  {
    bean.setType(type);
  }

  public final void setTitle(String title)
  {
    bean.setTitle(title);
  }

  public final void setAuthor(String author)
  {
    bean.setAuthor(author);
  }

  public final void setStatus(String status)
  {
    bean.setStatus(status);
  }

  public final void setCategory(String category)
  {
    bean.setCategory(category);
  }

  public final void setComment(String comment)
  {
    bean.setComment(comment);
  }

  public final void setPath(String path)
  {
    bean.setPath(path);
  }

  public final void setLabel(String label)
  {
    bean.setLabel(label);
  }

  public final void setVersion(String version)
  {
    bean.setVersion(version);
  }

  public final void setRevision(String revision)
  {
    bean.setRevision(revision);
  }

  public final void setSource(String source)
  {
    bean.setSource(source);
  }

  public final void setTarget(String target)
  {
    bean.setTarget(target);
  }

  public final void setSize(String size)
  {
    bean.setSize(size);
  }

  public final void setLocation(String location)
  {
    bean.setLocation(location);
  }

  public final void setRegion(String region)
  {
    bean.setRegion(region);
  }

  public final void setChannel(String channel)
  {
    bean.setChannel(channel);
  }

  public final void setGroup(String group)
  {
    bean.setGroup(group);
  }

  public final void setStage(String stage)
  {
    bean.setStage(stage);
  }

  public final void setTag(String tag)
  {
    bean.setTag(tag);
  }

  public final void setNote(String note)
  {
    bean.setNote(note);
  }

  public final void setSuffix(String suffix)
  {
    bean.setSuffix(suffix);
  }

  public final void setPrefix(String prefix)
  {
    bean.setPrefix(prefix);
  }

  public final void setMarker(String marker)
  {
    bean.setMarker(marker);
  }

  public final void setMime(String mime)
  {
    bean.setMime(mime);
  }

  public final void setEncoding(String encoding)
  {
    bean.setEncoding(encoding);
  }

  public final void setCount(int count)
  {
    bean.setCount(count);
  }

  public final void setUrl(String url)
  {
    bean.setUrl(url);
  }

  // Methods
  // ============================================================================

  public final boolean isEnabled()
  {
    // Returns the record's isModified result unchanged; this wrapper keeps no state of its own.
    return bean.isModified();
  }

  // ========================================================================

  public final void insert()
    throws DataException
  {
    try
    {
      // insert forwards to the record's open call; update, retrieve and delete forward to commit,
      // flush and close in the same way.
      bean.open();
    }
    catch(Exception e)
    {
      // The class name is compared exactly, so only a DAException itself is passed to the
      // DataException with its details, and the cast cannot fail. A subclass of DAException, or
      // any other exception including runtime ones, becomes a DataException keyed EXCEPTIONFND
      // that is given only the class name.
      throw e.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException") ?
        new DataException((DAException) e) :
        new DataException("EXCEPTIONFND",e.getClass().getName());
    }
  }

  // ========================================================================

  public final void update()
    throws DataException
  {
    try
    {
      bean.commit();
    }
    catch(Exception e)
    {
      // Same exception translation as in insert().
      throw e.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException") ?
        new DataException((DAException) e) :
        new DataException("EXCEPTIONFND",e.getClass().getName());
    }
  }

  // ========================================================================

  public final void retrieve()
    throws DataException
  {
    try
    {
      bean.flush();
    }
    catch(Exception e)
    {
      // Same exception translation as in insert().
      throw e.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException") ?
        new DataException((DAException) e) :
        new DataException("EXCEPTIONFND",e.getClass().getName());
    }
  }

  // ========================================================================

  public final void delete()
    throws DataException
  {
    try
    {
      bean.close();
    }
    catch(Exception e)
    {
      // Same exception translation as in insert().
      throw e.getClass().getName().equals("com.ibm.ivj.eab.dab.DAException") ?
        new DataException((DAException) e) :
        new DataException("EXCEPTIONFND",e.getClass().getName());
    }
  }

  // ========================================================================

  public final DbSession getSession()
  {
    // Each call builds a new DbSession around the record's current connection, so two calls return
    // distinct objects.
    return new DbSession(bean.getConnection());
  }

  // ========================================================================

  public final void setSession(DbSession session)
  {
    // The session's connection goes to a static AccessBean2 call, so it applies at class level and
    // not only to this wrapper's record. A null session throws NullPointerException when its field
    // is read.
    AccessBean2.setRecord(session.connection);
  }

  // ============================================================================

}
