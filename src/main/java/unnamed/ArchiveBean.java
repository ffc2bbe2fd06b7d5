/*
 * Adapts a TelemRecord row to the RecordView bean interface. Each getter reads one field of the
 * wrapped row, and each setter forwards to the row's matching update or key method. insert,
 * update, retrieve, delete and setLimit call the row's data access routines and turn any failure
 * into a DataException. The schema prefix and default connection are static on TelemRecord, so the
 * constructors and setRecordInfo change them for every row of that class.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class ArchiveBean extends AbstractRecord2 implements RecordView, Cloneable {

/**
 * The wrapped row. Every property read and write goes straight to it, so the bean holds no values
 * of its own.
 */
private TelemRecord delegate;

public ArchiveBean(PrimaryKeyRecord3 artref, JdbcConnection con, String prefix)
{
  delegate = new TelemRecord(artref, con);
  // A null prefix means the application settings decide. The prefix is stored class-wide, so it
  // replaces any prefix an earlier bean set.
  if (prefix == null)
    TelemRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
  else
    TelemRecord.setSchemaPrefix(prefix);
}

public ArchiveBean(JdbcConnection con, String prefix)
{
  delegate = new TelemRecord(con);
  if (prefix == null)
    TelemRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
  else
    TelemRecord.setSchemaPrefix(prefix);
}

/**
 * Wraps an existing row without touching the class-wide schema prefix, which is what wrapAll
 * relies on.
 */
public ArchiveBean(TelemRecord archive)
{
  delegate = archive;
}

public final String getLabel()
{
  return delegate.cod;
}

public final String getDescription()
{
  return delegate.dirname;
}

public final String getCategory()
{
  return delegate.modest;
}

public final String getOwner()
{
  return delegate.name;
}

public final int getLength()
{
  return delegate.nbcont;
}

public final short getCode()
{
  return delegate.nicon;
}

public final String getAlias()
{
  return delegate.objet;
}

public final String getPrefix()
{
  return delegate.postit;
}

public final String getSuffix()
{
  return delegate.getPrimkey();
}

public final String getSource()
{
  return delegate.ref1;
}

public final String getTarget()
{
  return delegate.ref2;
}

public final String getNote()
{
  return delegate.ref3;
}

public final String getRemark()
{
  return delegate.type;
}

public final String getTag()
{
  return delegate.typelem;
}

/**
 * Reports the wrapped row's modified flag rather than a stored field.
 */
public final boolean isActive()
{
  return delegate.isModified();
}

public final void setLabel(String s)
{
  delegate.updateCod(s);
}

public final void setDescription(String s)
{
  delegate.updateDirname(s);
}

public final void setCategory(String s)
{
  delegate.updateModest(s);
}

public final void setOwner(String s)
{
  delegate.updateName(s);
}

public final void setLength(int i)
{
  delegate.updateNbcont(i);
}

public final void setCode(short word)
{
  delegate.updateNicon(word);
}

public final void setAlias(String s)
{
  delegate.updateObjet(s);
}

public final void setPrefix(String s)
{
  delegate.updatePostit(s);
}

/**
 * The suffix is the row's key, so it goes through the data id setter rather than an update method.
 */
public final void setSuffix(String s)
{
  delegate.setDataIdField(s);
}

public final void setSource(String s)
{
  delegate.updateRef1(s);
}

public final void setTarget(String s)
{
  delegate.updateRef2(s);
}

public final void setNote(String s)
{
  delegate.updateRef3(s);
}

public final void setRemark(String s)
{
  delegate.updateType(s);
}

public final void setTag(String s)
{
  delegate.updateTypelem(s);
}

public final Object getValue()
{
  // The copy gets its own clone of the key object and shares the same datastore. It passes the
  // current class-wide prefix back in, which leaves that prefix unchanged.
  ArchiveBean o = new ArchiveBean((PrimaryKeyRecord3)delegate.dataId.clone(), delegate.datastore, TelemRecord.getSchemaPrefix());
  o.setRemark(getRemark());
  o.setCode(getCode());
  o.setOwner(getOwner());
  o.setDescription(getDescription());
  o.setTag(getTag());
  o.setSource(getSource());
  o.setTarget(getTarget());
  o.setNote(getNote());
  o.setLength(getLength());
  o.setPrefix(getPrefix());
  o.setAlias(getAlias());
  o.setCategory(getCategory());
  o.setLabel(getLabel());
  return o;
}

public final void setLimit(int limit) throws DataException
{
  try {
      // The setting chooses between a stored-procedure read and a read for update. In both cases
      // limit is passed through unchanged.
      if (AppUtil.settings.useStoredProcedures())
               delegate.retrieveViaProcedure(limit);
         else
               delegate.retrieveForUpdate(limit);
  } catch (Exception oops) {
         // The match is on the exact class name, so only DAException itself is wrapped with its
         // details. Any other exception, including a subclass of DAException, becomes an
         // EXCEPTIONFND error that carries only the class name. The same translation is repeated
         // in insert, update, retrieve and delete.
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

// Replaces each row of the vector in place by a bean wrapping it
public final static void wrapAll(Vector all)
{
  Vector vector = all;
  int size = vector.size();
  for (int i = 0; i < size; i ++)
  {
    // Every element must already be a TelemRecord. Otherwise the cast throws ClassCastException
    // partway through, and earlier slots stay replaced. An empty vector is left as it is.
    vector.setElementAt(new ArchiveBean((TelemRecord)vector.elementAt(i)), i);
  }
}

public final void insert() throws DataException
{
  try {
      delegate.add4();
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

public final void update() throws DataException
{
  try {
      delegate.update5();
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
      delegate.retrieve4();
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
      delegate.delete4();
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

public final DbSession getRecordInfo()
{
  // Builds a new session object on each call, around the row's current connection.
  return new DbSession(delegate.getConnection());
}

public final void setRecordInfo(DbSession session2)
{
  // Sets the default connection for the whole TelemRecord class rather than for this bean's row
  // alone.
  TelemRecord.setDefaultConnection(session2.connection);
}
}
