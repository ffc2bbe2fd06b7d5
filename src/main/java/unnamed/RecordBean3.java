package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

public final class RecordBean3 extends DbRecord implements Record
{

private HierarchyRow2 delegate;

public RecordBean3(HierarchyRow2 row2)
{
  delegate = row2;
}

public RecordBean3(JdbcConnection con, String prefix)
{
  JdbcConnection con1 = con;
  delegate = new HierarchyRow2(con1);
  if (prefix == null)
    HierarchyRow2.setSchemaPrefix(AppUtil.settings.getUrl());
  else
    HierarchyRow2.setSchemaPrefix(prefix);
  resetDefaults();
}

public RecordBean3(ElementKey elemkey, JdbcConnection con, String prefix)
{
  ElementKey elemkey1 = elemkey;
  JdbcConnection con1 = con;
  delegate = new HierarchyRow2(elemkey1, con1);
  if (prefix == null)
    HierarchyRow2.setSchemaPrefix(AppUtil.settings.getUrl());
  else
    HierarchyRow2.setSchemaPrefix(prefix);
  resetDefaults();
}

public final String getQueryName()
{
  return delegate.queryName;
}

public final Integer getSeq()
{
  return delegate.seq;
}

public final String getName8()
{
  return delegate.name;
}

public final String getFirstname()
{
  return delegate.firstname;
}

public final String getElemkey()
{
  return delegate.getElemkey();
}

public final String getDepcod()
{
  return delegate.depcod;
}

public final String getTaskkey()
{
  return delegate.taskkey;
}

public final String getDisplay()
{
  return delegate.display;
}

public final String getQuerystring1()
{
  return delegate.querystring1;
}

public final String getQuerystring2()
{
  return delegate.querystring2;
}

public final String getQuerystring3()
{
  return delegate.querystring3;
}

public final String getQuerystring4()
{
  return delegate.querystring4;
}

public final String getUsercod()
{
  return delegate.usercod;
}

public final String getRemark()
{
  return delegate.remark;
}

public final String getCode()
{
  return delegate.code;
}

public final String getStatus()
{
  return delegate.status;
}

public final String getOwner()
{
  return delegate.owner;
}

public final String getTitle()
{
  return delegate.title;
}

public final boolean isModified()
{
  return delegate.isModified();
}

public final void setQueryName(String s)
{
  delegate.updateQueryName(s);
}

public final void setSeq(Integer integer)
{
  delegate.updateSeq(integer);
}

public final void setName(String s)
{
  delegate.updateName(s);
}

public final void setFirstname(String s)
{
  delegate.updateFirstname(s);
}

public final void setElemkey(String s)
{
  delegate.updateElemkey(s);
}

public final void setDepcod(String s)
{
  delegate.updateDepcod(s);
}

public final void setTaskkey(String s)
{
  delegate.updateTaskkey(s);
}

public final void setDisplay(String s)
{
  delegate.updateDisplay(s);
}

public final void setQuerystring1(String s)
{
  delegate.updateQuerystring1(s);
}

public final void setQuerystring2(String s)
{
  delegate.updateQuerystring2(s);
}

public final void setQuerystring3(String s)
{
  delegate.updateQuerystring3(s);
}

public final void setQuerystring4(String s)
{
  delegate.updateQuerystring4(s);
}

public final void setUsercod(String s)
{
  delegate.updateUsercod(s);
}

public final void setRemark(String s)
{
  delegate.updateRemark(s);
}

public final void setCode(String s)
{
  delegate.updateCode(s);
}

public final void setStatus(String s)
{
  delegate.updateStatus(s);
}

public final void setOwner(String s)
{
  delegate.updateOwner(s);
}

public final void setTitle(String s)
{
  delegate.updateTitle(s);
}

public final Object getValue()
{
  RecordBean3 o = new RecordBean3((ElementKey)delegate.dataId.clone(), delegate.connection, HierarchyRow2.getSchemaPrefix());
  o.setStatus(getStatus());
  o.setSeq(getSeq());
  o.setTitle(getTitle());
  o.setQueryName(getQueryName());
  o.setFirstname(getFirstname());
  o.setName(getName8());
  o.setTaskkey(getTaskkey());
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
    vector.setElementAt(new RecordBean3((HierarchyRow2)vector.elementAt(i)), i);
  }
}

public final void insert() throws DataException
{
  try {
      delegate.insert();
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

public final void save() throws DataException
{
  try {
      delegate.save();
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
      delegate.fetch();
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
  return new DbSession(delegate.getDataObject());
}

public final void setDataObject(DbSession session2)
{
  DbSession session21 = session2;
  HierarchyRow2.setDataObject(session21.connection);
}

public final void resetDefaults()
{
  Date ivjNow = new java.util.Date();
  setQueryName((String)null);
  setTitle((String)null);
  setFirstname((String)null);
  setName((String)null);
  setTaskkey((String)null);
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
  setDepcod((String)"0");
}

public final void setStartDate(java.sql.Date date)
{
  java.sql.Date date1 = date;
  Timestamp ts = new java.sql.Timestamp(date1.getTime());
   delegate.updateStartDate(ts);
}

public final void setEndDate(java.sql.Date date)
{
  java.sql.Date date1 = date;
  Timestamp ts = new java.sql.Timestamp(date1.getTime());
   delegate.updateEndDate(ts);
}

public final void setStartTime(java.sql.Time time)
{
  java.sql.Time time1 = time;
  Timestamp ts = new java.sql.Timestamp(time1.getTime());
   delegate.updateStartTime(ts);
}

public final java.sql.Date getStartDate()
{
  Timestamp ts = (java.sql.Timestamp)delegate.startDate;
  return ((java.sql.Date)(new java.sql.Date(ts.getTime())));
}

public final java.sql.Date getEndDate()
{
  Timestamp ts = (java.sql.Timestamp)delegate.endDate;
  return ((java.sql.Date)(new java.sql.Date(ts.getTime())));
}

public final java.sql.Time getStartTime()
{
  Timestamp ts = (java.sql.Timestamp)delegate.startTime;
  return ((java.sql.Time)(new java.sql.Time(ts.getTime())));
}

public final java.sql.Date getExpiryDate()
{
  Timestamp ts = (java.sql.Timestamp)delegate.expiryDate;
  return ((java.sql.Date)(new java.sql.Date(ts.getTime())));
}

public final java.sql.Time getUpdatedTime()
{
  Timestamp ts = (java.sql.Timestamp)delegate.updatedTime;
  return ((java.sql.Time)(new java.sql.Time(ts.getTime())));
}

public final void setExpiryDate(java.sql.Date date)
{
  java.sql.Date date1 = date;
  Timestamp ts = new java.sql.Timestamp(date1.getTime());
   delegate.updateExpiryDate(ts);
}

public final void setUpdatedTime(java.sql.Time time)
{
  java.sql.Time time1 = time;
  Timestamp ts = new java.sql.Timestamp(time1.getTime());
   delegate.updateUpdatedTime(ts);
}

public final void setCreatedDate(java.sql.Date date)
{
  java.sql.Date date1 = date;
  Timestamp ts = new java.sql.Timestamp(date1.getTime());
   delegate.updateCreatedDate(ts);
}

public final java.sql.Date getCreatedDate()
{
  Timestamp ts = (java.sql.Timestamp)delegate.createdDate;
  return ((java.sql.Date)(new java.sql.Date(ts.getTime())));
}

public final void setEndTime(java.sql.Time time)
{
  java.sql.Time time1 = time;
  Timestamp ts = new java.sql.Timestamp(time1.getTime());
   delegate.updateEndTime(ts);
}

public final java.sql.Time getEndTime()
{
  Timestamp ts = (java.sql.Timestamp)delegate.endTime;
  return ((java.sql.Time)(new java.sql.Time(ts.getTime())));
}
}
