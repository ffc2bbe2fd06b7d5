/*
 * Adapts a ProductRecord row to the ConfigAccess bean interface. Each getter maps to one row field
 * or accessor, and each setter maps to one row update method. The no-argument and connection
 * constructors write default type and prefix values into the new row before any caller sets them.
 * The four persistence methods each call one row routine and convert any thrown exception into a
 * DataException, keyed on the exception's exact class. The schema prefix and session are static on
 * ProductRecord, so setting them here affects every row of that class.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class ConfigBean2 extends FileStorage implements ConfigAccess {

private ProductRecord delegate;

public ConfigBean2()
{
  delegate = new ProductRecord();
  // Unlike the connection constructor, this one always takes the prefix from the application
  // settings.
  ProductRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
  // The defaults are written through the row's update methods. A caller can still overwrite them
  // later with setType and setPrefix.
  delegate.updateType(Messages.getZeroKey());
  delegate.updatePrefix(AppUtil.decodeSymbol());
}

public ConfigBean2(ProductRecord row8)
{
  // Wraps a row that is already loaded, leaving the schema prefix and the row's fields untouched,
  // which is what wrapAll relies on.
  delegate = row8;
}

public ConfigBean2(JdbcConnection con, String prefix)
{
  delegate = new ProductRecord(con);
  // A null prefix falls back to the settings value. Either way the prefix is set class-wide before
  // the defaults below are written.
  if (prefix == null)
    ProductRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
  else
    ProductRecord.setSchemaPrefix(prefix);
  delegate.updateType(Messages.getZeroKey());
  delegate.updatePrefix(AppUtil.decodeSymbol());
}

// Replaces each row of the vector in place by a bean wrapping it
public final static void wrapAll(Vector all)
{
  Vector vector = all;
  int size = vector.size();
  for (int i = 0; i < size; i ++)
  {
    // Each element must be a ProductRecord. Otherwise the cast throws ClassCastException, and
    // earlier slots stay replaced. An empty vector is left unchanged.
    vector.setElementAt(new ConfigBean2((ProductRecord)vector.elementAt(i)), i);
  }
}

public final String getBaseDir()
{
  return delegate.baseDir;
}

public final String getFolder()
{
  return delegate.bcase1key;
}

public final String getDate()
{
  return delegate.bcasekey;
}

public final String getOwner()
{
  return delegate.ckey;
}

public final String getKey()
{
  return delegate.cod;
}

public final String getDescription()
{
  return delegate.configName;
}

public final String getType()
{
  return delegate.depcod;
}

public final String getTitle()
{
  return delegate.edition;
}

public final String getAuthor()
{
  // Author and region come from accessor methods on the row, while the other getters read its
  // public fields directly.
  return delegate.getAuthor();
}

public final String getStatus()
{
  return delegate.homekey;
}

public final String getCategory()
{
  return delegate.logsmailkey;
}

public final String getComment()
{
  return delegate.mailPsw;
}

public final String getPath()
{
  return delegate.mailStorClas;
}

public final String getLabel()
{
  return delegate.mailStorProt;
}

public final String getVersion()
{
  return delegate.mailStorSer;
}

public final String getRevision()
{
  return delegate.mailTransClas;
}

public final String getSource()
{
  return delegate.mailTransProt;
}

public final String getTarget()
{
  return delegate.mailTransSer;
}

public final String getSize()
{
  return delegate.mailUserId;
}

public final String getLocation()
{
  return delegate.modest;
}

public final String getRegion()
{
  return delegate.getRegion();
}

public final String getChannel()
{
  return delegate.panel1;
}

public final String getGroup()
{
  return delegate.panel2;
}

public final String getStage()
{
  return delegate.panel3;
}

public final String getTag()
{
  return delegate.panel4;
}

public final String getNote()
{
  return delegate.panel5;
}

public final String getSuffix()
{
  return delegate.rfu;
}

public final String getPrefix()
{
  return delegate.rmailkey;
}

public final String getMarker()
{
  return delegate.release;
}

public final String getMime()
{
  return delegate.smailkey;
}

public final String getEncoding()
{
  return delegate.trashkey;
}

public final String getUrl()
{
  return delegate.usercod;
}

public final int getCount()
{
  // This is the only numeric property, and its setter setCount also takes an int.
  return delegate.userRight;
}

public final void setName(String s)
{
  delegate.updateName(s);
}

public final void setFolder(String s)
{
  delegate.updateFolder(s);
}

public final void setDate(String s)
{
  delegate.updateDate(s);
}

public final void setOwner(String s)
{
  delegate.updateOwner(s);
}

public final void setKey(String s)
{
  delegate.updateKey(s);
}

public final void setDescription(String s)
{
  delegate.updateDescription(s);
}

public final void setType(String s)
{
  delegate.updateType(s);
}

public final void setTitle(String s)
{
  delegate.updateTitle(s);
}

public final void setAuthor(String s)
{
  delegate.updateAuthor(s);
}

public final void setStatus(String s)
{
  delegate.updateStatus(s);
}

public final void setCategory(String s)
{
  delegate.updateCategory(s);
}

public final void setComment(String s)
{
  delegate.updateComment(s);
}

public final void setPath(String s)
{
  delegate.updatePath(s);
}

public final void setLabel(String s)
{
  delegate.updateLabel(s);
}

public final void setVersion(String s)
{
  delegate.updateVersion(s);
}

public final void setRevision(String s)
{
  delegate.updateRevision(s);
}

public final void setSource(String s)
{
  delegate.updateSource(s);
}

public final void setTarget(String s)
{
  delegate.updateTarget(s);
}

public final void setSize(String s)
{
  delegate.updateSize(s);
}

public final void setLocation(String s)
{
  delegate.updateLocation(s);
}

public final void setRegion(String s)
{
  delegate.updateRegion(s);
}

public final void setChannel(String s)
{
  delegate.updateChannel(s);
}

public final void setGroup(String s)
{
  delegate.updateGroup(s);
}

public final void setStage(String s)
{
  delegate.updateStage(s);
}

public final void setTag(String s)
{
  delegate.updateTag(s);
}

public final void setNote(String s)
{
  delegate.updateNote(s);
}

public final void setSuffix(String s)
{
  delegate.updateSuffix(s);
}

public final void setPrefix(String s)
{
  delegate.updatePrefix(s);
}

public final void setMarker(String s)
{
  delegate.updateMarker(s);
}

public final void setMime(String s)
{
  delegate.updateMime(s);
}

public final void setEncoding(String s)
{
  delegate.updateEncoding(s);
}

public final void setCount(int i)
{
  delegate.updateCount(i);
}

public final void setUrl(String s)
{
  delegate.updateUrl(s);
}

public final boolean isEnabled()
{
  // Reports the wrapped row's modified flag, not a stored enabled field.
  return delegate.isModified();
}

public final void insert() throws DataException
{
  try {
      delegate.open();
  } catch (Exception oops) {
         // Only an exception whose class is exactly DAException keeps its details in the
         // DataException. Everything else, subclasses included, becomes EXCEPTIONFND with the
         // class name. update, retrieve and delete repeat this translation.
         String name = oops.getClass().getName();
         if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
                  {
               throw new DataException((DAException)oops);
           }
         } else {
                  {
               throw new DataException("EXCEPTIONFND", name);
           }
         }
     }
}

public final void update() throws DataException
{
  try {
      delegate.commit();
  } catch (Exception oops) {
         String name = oops.getClass().getName();
         if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
                  {
               throw new DataException((DAException)oops);
           }
         } else {
                  {
               throw new DataException("EXCEPTIONFND", name);
           }
         }
     }
}

public final void retrieve() throws DataException
{
  try {
      delegate.flush();
  } catch (Exception oops) {
         String name = oops.getClass().getName();
         if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
                  {
               throw new DataException((DAException)oops);
           }
         } else {
                  {
               throw new DataException("EXCEPTIONFND", name);
           }
         }
     }
}

public final void delete() throws DataException
{
  try {
      delegate.close();
  } catch (Exception oops) {
         String name = oops.getClass().getName();
         if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
                  {
               throw new DataException((DAException)oops);
           }
         } else {
                  {
               throw new DataException("EXCEPTIONFND", name);
           }
         }
     }
}

public final DbSession getSession()
{
  // Makes a new session object on each call, around the row's current connection.
  return new DbSession(delegate.getConnection());
}

public final void setSession(DbSession session2)
{
  // Replaces the session on the ProductRecord class as a whole, so every row of that class sees
  // it.
  ProductRecord.setSession(session2.connection);
}
}
