/*
 * Adapts a HierarchyRow3 row to the Record bean interface. String and integer properties map one
 * to one onto row fields and update methods. Date and time properties are converted to and from
 * the row's Timestamp columns. The constructors that create a new row first set the class-wide
 * schema prefix, then call resetDefaults. A fresh bean therefore starts with null strings, a zero
 * sequence and every timestamp at the same instant. insert, save, fetch and delete call the row's
 * data access routines and turn any failure into a DataException.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

public final class RecordBean3 extends DbRecord implements Record
{

/**
 * The wrapped row. The bean stores no values of its own.
 */
private HierarchyRow3 delegate;

/**
 * Wraps a loaded row as it is. No defaults are applied, so its timestamps keep whatever the row
 * holds.
 */
public RecordBean3(HierarchyRow3 row2)
{
  delegate = row2;
}

public RecordBean3(JdbcConnection con, String prefix)
{
  delegate = new HierarchyRow3(con);
  // A null prefix falls back to the settings value. It is set for the whole class before the
  // defaults are written, replacing any prefix an earlier bean set.
  if (prefix == null)
    HierarchyRow3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
  else
    HierarchyRow3.setSchemaPrefix(prefix);
  // Must run after the delegate exists, because every default goes through a setter that writes to
  // it.
  resetDefaults();
}

public RecordBean3(ElementKey elemkey, JdbcConnection con, String prefix)
{
  delegate = new HierarchyRow3(elemkey, con);
  if (prefix == null)
    HierarchyRow3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
  else
    HierarchyRow3.setSchemaPrefix(prefix);
  resetDefaults();
}

public final String getQueryName()
{
  return delegate.armkey;
}

public final Integer getSeq()
{
  return delegate.chilnb;
}

public final String getClaskey()
{
  return delegate.claskey;
}

public final String getFirstname()
{
  return delegate.doskey;
}

public final String getElemkey()
{
  return delegate.getElemkey();
}

public final String getDepcod()
{
  return delegate.etat;
}

public final String getTaskkey()
{
  return delegate.foldkey;
}

public final String getDisplay()
{
  return delegate.interkey1;
}

public final String getQuerystring1()
{
  return delegate.interkey2;
}

public final String getQuerystring2()
{
  return delegate.interkey3;
}

public final String getQuerystring3()
{
  return delegate.interkey4;
}

public final String getQuerystring4()
{
  return delegate.interkey5;
}

public final String getUsercod()
{
  return delegate.interkey6;
}

public final String getRemark()
{
  return delegate.interkey7;
}

public final String getCode()
{
  return delegate.interkey8;
}

public final String getStatus()
{
  return delegate.parekey;
}

public final String getOwner()
{
  return delegate.protacc;
}

public final String getTitle()
{
  return delegate.sallekey;
}

public final boolean isModified()
{
  return delegate.isModified();
}

public final void setQueryName(String s)
{
  delegate.updateArmkey(s);
}

public final void setSeq(Integer integer)
{
  delegate.updateChilnb(integer);
}

/**
 * Writes the claskey field, which getClaskey reads back.
 */
public final void setName(String s)
{
  delegate.updateClaskey(s);
}

public final void setFirstname(String s)
{
  delegate.updateDoskey(s);
}

public final void setElemkey(String s)
{
  delegate.updateElemkey(s);
}

public final void setDepcod(String s)
{
  delegate.updateEtat(s);
}

public final void setTaskkey(String s)
{
  delegate.updateFoldkey(s);
}

public final void setDisplay(String s)
{
  delegate.updateInterkey1(s);
}

public final void setQuerystring1(String s)
{
  delegate.updateInterkey2(s);
}

public final void setQuerystring2(String s)
{
  delegate.updateInterkey3(s);
}

public final void setQuerystring3(String s)
{
  delegate.updateInterkey4(s);
}

public final void setQuerystring4(String s)
{
  delegate.updateInterkey5(s);
}

public final void setUsercod(String s)
{
  delegate.updateInterkey6(s);
}

public final void setRemark(String s)
{
  delegate.updateInterkey7(s);
}

public final void setCode(String s)
{
  delegate.updateInterkey8(s);
}

public final void setStatus(String s)
{
  delegate.updateParekey(s);
}

public final void setOwner(String s)
{
  delegate.updateProtacc(s);
}

public final void setTitle(String s)
{
  delegate.updateSallekey(s);
}

public final Object getValue()
{
  // The copy gets its own clone of the key and shares the datastore and the current class-wide
  // prefix. Its constructor first applies resetDefaults, and each call below then replaces one of
  // those values with this bean's value.
  RecordBean3 o = new RecordBean3((ElementKey)delegate.dataId.clone(), delegate.datastore, HierarchyRow3.getSchemaPrefix());
  o.setStatus(getStatus());
  o.setSeq(getSeq());
  o.setTitle(getTitle());
  o.setQueryName(getQueryName());
  o.setFirstname(getFirstname());
  o.setName(getClaskey());
  o.setTaskkey(getTaskkey());
  // The date and time getters used here throw NullPointerException if the matching timestamp on
  // the row is null.
  o.setStartDate(getStartDate());
  o.setEndDate(getEndDate());
  o.setCreatedDate(getCreatedDate());
  o.setEndTime(getEndTime());
  o.setStartTime(getStartTime());
  o.setDepcod(getDepcod());
  o.setOwner(getOwner());
  o.setElemkey(getElemkey());
  return o;
}

// Replaces each row of the vector in place by a bean wrapping it
public final static void wrapAll(Vector all)
{
  Vector vector = all;
  int size = vector.size();
  for (int i = 0; i < size; i ++)
  {
    vector.setElementAt(new RecordBean3((HierarchyRow3)vector.elementAt(i)), i);
  }
}

public final void insert() throws DataException
{
  try {
      delegate.insert();
  } catch (Exception oops) {
         String name = oops.getClass().getName();
         // Only an exception of exactly the DAException class is wrapped with its details. Any
         // other exception, subclasses included, becomes EXCEPTIONFND with the class name. save,
         // fetch and delete repeat this translation.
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

public final void save() throws DataException
{
  try {
      delegate.update();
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

public final void fetch() throws DataException
{
  try {
      delegate.retrieve();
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
      delegate.delete();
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

public final DbSession getDataObject()
{
  return new DbSession(delegate.getConnection());
}

public final void setDataObject(DbSession session2)
{
  // Sets the default connection for the whole HierarchyRow3 class rather than for this bean's row
  // alone.
  HierarchyRow3.setDefaultConnection(session2.connection);
}

public final void resetDefaults()
{
  // The clock is read once, so every date and time default below carries the same millisecond
  // value. For example, a now of 1000 ms gives Date(1000) and Time(1000), each stored as
  // Timestamp(1000).
  Date ivjNow = new java.util.Date();
  setQueryName((String)null);
  setTitle((String)null);
  setFirstname((String)null);
  setName((String)null);
  setTaskkey((String)null);
  // The sequence starts at zero rather than null, and depcod likewise starts at the string "0".
  setSeq(new Integer(0));
  setStatus((String)null);
  setDisplay((String)null);
  setQuerystring1((String)null);
  setQuerystring2((String)null);
  setQuerystring3((String)null);
  setQuerystring4((String)null);
  setUsercod((String)null);
  setRemark((String)null);
  setCode((String)null);
  setExpiryDate(new java.sql.Date(ivjNow.getTime()));
  setUpdatedTime(new java.sql.Time(ivjNow.getTime()));
  setStartDate(new java.sql.Date(ivjNow.getTime()));
  setEndDate(new java.sql.Date(ivjNow.getTime()));
  setCreatedDate(new java.sql.Date(ivjNow.getTime()));
  setStartTime(new java.sql.Time(ivjNow.getTime()));
  setEndTime(new java.sql.Time(ivjNow.getTime()));
  setDepcod("0");
}

/**
 * The Timestamp keeps the full millisecond value, so a Date built from a moment of the day carries
 * its time part into the creation column. A null date throws NullPointerException.
 */
public final void setStartDate(java.sql.Date date)
{
  Timestamp ts = new java.sql.Timestamp(date.getTime());
   delegate.updateCreation(ts);
}

public final void setEndDate(java.sql.Date date)
{
  Timestamp ts = new java.sql.Timestamp(date.getTime());
   delegate.updateDupcop(ts);
}

/**
 * Start time and start date live in separate columns, tmodif and creation, so setting one leaves
 * the other unchanged.
 */
public final void setStartTime(java.sql.Time time)
{
  Timestamp ts = new java.sql.Timestamp(time.getTime());
   delegate.updateTmodif(ts);
}

public final java.sql.Date getStartDate()
{
  // Returns a new Date with the stored timestamp's millisecond value, so precision below a
  // millisecond is dropped. A null timestamp throws NullPointerException.
  Timestamp ts = delegate.creation;
  return (new java.sql.Date(ts.getTime()));
}

public final java.sql.Date getEndDate()
{
  Timestamp ts = delegate.dupcop;
  return (new java.sql.Date(ts.getTime()));
}

public final java.sql.Time getStartTime()
{
  // The Time is built from the full timestamp, so its millisecond value still holds the date part
  // rather than being cut back to a time of day.
  Timestamp ts = delegate.tmodif;
  return (new java.sql.Time(ts.getTime()));
}

public final java.sql.Date getExpiryDate()
{
  Timestamp ts = delegate.modif;
  return (new java.sql.Date(ts.getTime()));
}

public final java.sql.Time getUpdatedTime()
{
  Timestamp ts = delegate.tlastacc;
  return (new java.sql.Time(ts.getTime()));
}

public final void setExpiryDate(java.sql.Date date)
{
  java.sql.Date date1 = date;
  Timestamp ts = new java.sql.Timestamp(date1.getTime());
   // The expiry date is stored in the modif column, which getExpiryDate reads back.
   delegate.updateModif(ts);
}

public final void setUpdatedTime(java.sql.Time time)
{
  Timestamp ts = new java.sql.Timestamp(time.getTime());
   delegate.updateTlastacc(ts);
}

public final void setCreatedDate(java.sql.Date date)
{
  Timestamp ts = new java.sql.Timestamp(date.getTime());
   // The created date lives in the lastacc column, while the updated time uses tlastacc.
   delegate.updateLastacc(ts);
}

public final java.sql.Date getCreatedDate()
{
  Timestamp ts = delegate.lastacc;
  return (new java.sql.Date(ts.getTime()));
}

public final void setEndTime(java.sql.Time time)
{
  Timestamp ts = new java.sql.Timestamp(time.getTime());
   // The end time is stored in tdupcop, next to the end date's dupcop column.
   delegate.updateTdupcop(ts);
}

public final java.sql.Time getEndTime()
{
  Timestamp ts = delegate.tdupcop;
  return (new java.sql.Time(ts.getTime()));
}
}
