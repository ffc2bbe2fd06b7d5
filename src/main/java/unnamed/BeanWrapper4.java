/*
 * Presents one ItemRecord through getters and setters whose names differ from the record's own
 * columns; getDate, for example, returns bcaseKey. A wrapper either adopts a record it is given or
 * creates one on a connection and fills in defaults. insert, update, retrieve and delete forward
 * to the record and turn any exception into a DataException. The session methods build a DbSession
 * from the record's connection, or set the ItemRecord class's default connection, which is shared
 * state.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class BeanWrapper4 extends FileStorage implements ConfigAccess
{
/**
 * Set bean to new item record.
 */
public BeanWrapper4 (ItemRecord r)
{
  bean = r;
}
/**
 * Create a new item record on the given connection and set its defaults.
 */
public BeanWrapper4 (JdbcConnection c, String s)
{
  // The new record is built on the given connection; the defaults below are set on it right away,
  // before any caller can use it.
  bean = new ItemRecord (c);
  // setSchemaPrefix is static, so this changes the prefix for every ItemRecord, not only this one;
  // a null s falls back to the prefix in the application settings.
  ItemRecord.setSchemaPrefix (s == null? AppUtil.settings.getSchemaPrefix (): s);
  bean.setType (Messages.getZeroKey ());
  bean.setPrefix (AppUtil.decodeSymbol ());
}
/**
* Wrap all item records in given vector.
*/
public static final void wrapAll (Vector v)
{
  // Each element is replaced in place, so the vector must hold only ItemRecord objects; any other
  // element makes the cast throw ClassCastException, and the elements before it stay wrapped.
  for (int i = 0, n = v.size (); i < n; i++)
    v.setElementAt (new BeanWrapper4 ((ItemRecord) v.elementAt (i)), i);
}
public final String getBaseDir ()
{
  // Each getter returns a field or method of the record as it is now; the getter names do not
  // match the field names, so check the body before relying on one.
  return bean.baseDir;
}
public final String getFolder ()
{
  return bean.bcase1Key;
}
public final String getDate ()
{
  return bean.bcaseKey;
}
public final String getOwner ()
{
  return bean.cKey;
}
public final String getKey ()
{
  return bean.cod;
}
public final String getDescription ()
{
  return bean.configName;
}
public final String getType ()
{
  return bean.depCode;
}
public final String getTitle ()
{
  return bean.edition;
}
public final String getAuthor ()
{
  // Author and region come from record methods, getFirstName and getName, rather than from fields.
  return bean.getFirstName ();
}
public final String getStatus ()
{
  return bean.homeKey;
}
public final String getCategory ()
{
  return bean.logsmailKey;
}
public final String getComment ()
{
  return bean.mailPassword;
}
public final String getPath ()
{
  return bean.mailStoreClass;
}
public final String getLabel ()
{
  return bean.mailStoreProtocol;
}
public final String getVersion ()
{
  return bean.mailStoreServer;
}
public final String getRevision ()
{
  return bean.mailTransportClass;
}
public final String getSource ()
{
  return bean.mailTransportProtocol;
}
public final String getTarget ()
{
  return bean.mailTransportServer;
}
public final String getSize ()
{
  return bean.mailUserId;
}
public final String getLocation ()
{
  return bean.modest;
}
public final String getRegion ()
{
  return bean.getName ();
}
public final String getChannel ()
{
  return bean.panel1;
}
public final String getGroup ()
{
  return bean.panel2;
}
public final String getStage ()
{
  return bean.panel3;
}
public final String getTag ()
{
  return bean.panel4;
}
public final String getNote ()
{
  return bean.panel5;
}
public final String getSuffix ()
{
  return bean.rfu;
}
public final String getPrefix ()
{
  return bean.rmailKey;
}
public final String getMarker ()
{
  return bean.release;
}
public final String getMime ()
{
  return bean.smailKey;
}
public final String getEncoding ()
{
  return bean.trashKey;
}
public final String getUrl ()
{
  return bean.userCode;
}
public final int getCount ()
{
  // The only int getter here; it returns the record's userRight.
  return bean.userRight;
}
public final void setName (String s)
{
  // Each setter passes its value to the record's setter of the same name; getRegion reads getName,
  // so setRegion and setName may not be a matching pair.
  bean.setName (s);
}
public final void setFolder (String s)
{
  bean.setFolder (s);
}
public final void setDate (String s)
{
  bean.setDate (s);
}
public final void setOwner (String s)
{
  bean.setOwner (s);
}
public final void setKey (String s)
{
  bean.setKey (s);
}
public final void setDescription (String s)
{
  bean.setDescription (s);
}
public final void setType (String s)
{
  bean.setType (s);
}
public final void setTitle (String s)
{
  bean.setTitle (s);
}
public final void setAuthor (String s)
{
  bean.setAuthor (s);
}
public final void setStatus (String s)
{
  bean.setStatus (s);
}
public final void setCategory (String s)
{
  bean.setCategory (s);
}
public final void setComment (String s)
{
  bean.setComment (s);
}
public final void setPath (String s)
{
  bean.setPath (s);
}
public final void setLabel (String s)
{
  bean.setLabel (s);
}
public final void setVersion (String s)
{
  bean.setVersion (s);
}
public final void setRevision (String s)
{
  bean.setRevision (s);
}
public final void setSource (String s)
{
  bean.setSource (s);
}
public final void setTarget (String s)
{
  bean.setTarget (s);
}
public final void setSize (String s)
{
  bean.setSize (s);
}
public final void setLocation (String s)
{
  bean.setLocation (s);
}
public final void setRegion (String s)
{
  bean.setRegion (s);
}
public final void setChannel (String s)
{
  bean.setChannel (s);
}
public final void setGroup (String s)
{
  bean.setGroup (s);
}
public final void setStage (String s)
{
  bean.setStage (s);
}
public final void setTag (String s)
{
  bean.setTag (s);
}
public final void setNote (String s)
{
  bean.setNote (s);
}
public final void setSuffix (String s)
{
  bean.setSuffix (s);
}
public final void setPrefix (String s)
{
  bean.setPrefix (s);
}
public final void setMarker (String s)
{
  bean.setMarker (s);
}
public final void setMime (String s)
{
  bean.setMime (s);
}
public final void setEncoding (String s)
{
  bean.setEncoding (s);
}
public final void setCount (int i)
{
  bean.setCount (i);
}
public final void setUrl (String s)
{
  bean.setUrl (s);
}
public final boolean isEnabled ()
{
  // Reports whether the record has been modified, not any enabled flag.
  return bean.isModified ();
}
/**
 * insert, update, retrieve and delete call the record's add, update, retrieve and delete.
 */
public final void insert () throws DataException
{
  try
  {
    bean.add ();
  }
  catch (Exception e)
  {
    String s = e.getClass ().getName ();
    // The class name is compared as a string, so only an exact DAException keeps its own details;
    // a subclass or any other exception becomes EXCEPTIONFND carrying the thrown class name.
    throw s.equals ("com.ibm.ivj.eab.dab.DAException")? //$NON-NLS-1$
      new DataException ((DAException) e): new DataException ("EXCEPTIONFND", s);
  }
}
public final void update () throws DataException
{
  try
  {
    bean.update ();
  }
  catch (Exception e)
  {
    String s = e.getClass ().getName ();
    throw s.equals ("com.ibm.ivj.eab.dab.DAException")? //$NON-NLS-1$
      new DataException ((DAException) e): new DataException ("EXCEPTIONFND", s);
  }
}
public final void retrieve () throws DataException
{
  try
  {
    bean.retrieve ();
  }
  catch (Exception e)
  {
    String s = e.getClass ().getName ();
    throw s.equals ("com.ibm.ivj.eab.dab.DAException")? //$NON-NLS-1$
      new DataException ((DAException) e): new DataException ("EXCEPTIONFND", s);
  }
}
public final void delete () throws DataException
{
  try
  {
    bean.delete ();
  }
  catch (Exception e)
  {
    String s = e.getClass ().getName ();
    throw s.equals ("com.ibm.ivj.eab.dab.DAException")? //$NON-NLS-1$
      new DataException ((DAException) e): new DataException ("EXCEPTIONFND", s);
  }
}
public final DbSession getSession ()
{
  // A new DbSession is built on each call from the connection the record reports now.
  return new DbSession (bean.getConnection ());
}
public final void setSession (DbSession s)
{
  // Sets the default connection of the whole ItemRecord class, not of this record, so other
  // ItemRecord instances that use the default are affected too.
  ItemRecord.setDefaultConnection (s.connection);
}
/**
 * The wrapped record, set once by a constructor and used by every other method here.
 */
private ItemRecord
  bean;
}
