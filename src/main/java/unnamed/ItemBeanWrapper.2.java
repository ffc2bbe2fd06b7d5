package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * Exposes an ItemRecord: getters read its fields directly, while setters go through the record's
 * own setters.
 */
public final class ItemBeanWrapper extends FileStorage implements ConfigAccess
{
/**
 * Set bean to new item record.
 */
public ItemBeanWrapper (ItemRecord r)
{
  bean = r;
}
/**
 * Create a new item record on the given connection and set its defaults.
 */
public ItemBeanWrapper (JdbcConnection c, String s)
{
  bean = new ItemRecord (c);
  // The table prefix is static on ItemRecord, so this changes it for every record, not only the
  // new one. A null argument falls back to the configured prefix.
  ItemRecord.setTablePrefix (s == null? AppUtil.settings.getTablePrefix (): s);
  bean.setType (Messages.getZeroKey ());
  bean.setPrefix (AppUtil.decodeSymbol ());
}
/**
* Wrap all item records in given vector.
*/
public static final void wrapAll (Vector v)
{
  // Replaces each element in place. Every element must be an ItemRecord, so running this twice on
  // the same vector fails with a ClassCastException.
  for (int i = 0, n = v.size (); i < n; i++)
    v.setElementAt (new ItemBeanWrapper ((ItemRecord) v.elementAt (i)), i);
}
public final String getName ()
{
  return bean.name;
}
public final String getFolder ()
{
  return bean.folder;
}
public final String getDate ()
{
  return bean.date;
}
public final String getOwner ()
{
  return bean.owner;
}
public final String getKey ()
{
  return bean.key;
}
public final String getDescription ()
{
  return bean.description;
}
public final String getType ()
{
  return bean.type;
}
public final String getTitle ()
{
  return bean.title;
}
public final String getAuthor ()
{
  return bean.getAuthor ();
}
public final String getStatus ()
{
  return bean.status;
}
public final String getCategory ()
{
  return bean.category;
}
public final String getComment ()
{
  return bean.comment;
}
public final String getPath ()
{
  return bean.path;
}
public final String getLabel ()
{
  return bean.label;
}
public final String getVersion ()
{
  return bean.version;
}
public final String getRevision ()
{
  return bean.revision;
}
public final String getSource ()
{
  return bean.source;
}
public final String getTarget ()
{
  return bean.target;
}
public final String getSize ()
{
  return bean.size;
}
public final String getLocation ()
{
  return bean.location;
}
public final String getRegion ()
{
  return bean.getRegion ();
}
public final String getChannel ()
{
  return bean.channel;
}
public final String getGroup ()
{
  return bean.group;
}
public final String getStage ()
{
  return bean.stage;
}
public final String getTag ()
{
  return bean.tag;
}
public final String getNote ()
{
  return bean.note;
}
public final String getSuffix ()
{
  return bean.suffix;
}
public final String getPrefix ()
{
  return bean.prefix;
}
public final String getMarker ()
{
  return bean.marker;
}
public final String getMime ()
{
  return bean.mime;
}
public final String getEncoding ()
{
  return bean.encoding;
}
public final String getUrl ()
{
  return bean.url;
}
public final int getCount ()
{
  return bean.count;
}
public final void setName (String s)
{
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
  return bean.isChanged ();
}
/**
 * open, commit, flush and close call the record's add, update, retrieve and delete, so close()
 * deletes rather than releasing anything.
 */
public final void open () throws DataException
{
  try
  {
    bean.add ();
  }
  catch (Exception e)
  {
    String s = e.getClass ().getName ();
    // Matches on the exact class name, so only a DAException itself is rewrapped with its details.
    // Any other exception, including a subclass of DAException, becomes EXCEPTIONFND carrying just
    // the class name.
    throw s.equals ("com.ibm.ivj.eab.dab.DAException")? //$NON-NLS-1$
      new DataException ((DAException) e): new DataException ("EXCEPTIONFND", s);
  }
}
public final void commit () throws DataException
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
public final void flush () throws DataException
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
public final void close () throws DataException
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
  // Each call builds a new DbSession around the record's connection.
  return new DbSession (bean.getConnection ());
}
public final void setSession (DbSession s)
{
  // Sets the class-wide default connection on ItemRecord, which affects all records, not just the
  // wrapped one.
  ItemRecord.setDefaultConnection (s.connection);
}
private ItemRecord
  bean;
}
