/*
 * Adapts a HierarchyRow2 to the Record interface. Each getter reads a row field, each setter
 * forwards to the row's setter, and insert, save, fetch and delete run the matching row call,
 * turning exceptions into DataException. The two constructors that create a row also set the
 * static HierarchyRow2 schema and then call initialize to fill in defaults. The single-argument
 * constructor wraps a row as it is. getValue builds a copy through the key-taking constructor, and
 * wrapAll converts a vector of rows in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

/**
 * Wraps one HierarchyRow2. Dates and times are stored in the row as Timestamps and converted to
 * java.sql.Date or Time only in these accessors.
 */
public final class QueryEntryWrapper extends DbRecord
    implements Record
{

    public QueryEntryWrapper(HierarchyRow2 row)
    {
        // Neither the schema nor initialize runs here, so the row keeps its existing values. The
        // date and time getters throw NullPointerException if the row holds a null Timestamp.
        this.row = row;
    }

    /**
     * The schema name is set through a static setter, so it applies to every HierarchyRow2, not
     * just this one. A null schema falls back to the default schema from settings.
     */
    public QueryEntryWrapper(JdbcConnection connection, String schemaName)
    {
        row = new HierarchyRow2(connection);
        if(schemaName == null)
            HierarchyRow2.setSchemaName(AppUtil.settings.getSchemaPrefix());
        else
            HierarchyRow2.setSchemaName(schemaName);
        initialize();
    }

    public QueryEntryWrapper(KeyValueElement elem, JdbcConnection connection, String schemaName)
    {
        row = new HierarchyRow2(elem, connection);
        if(schemaName == null)
            HierarchyRow2.setSchemaName(AppUtil.settings.getSchemaPrefix());
        else
            HierarchyRow2.setSchemaName(schemaName);
        // initialize never calls setElemkey, so it leaves the key given to the row alone while
        // resetting the other fields to defaults.
        initialize();
    }

    public final String getQueryName()
    {
        return row.queryName;
    }

    public final Integer getSeq()
    {
        return row.seq;
    }

    public final String getClaskey()
    {
        // The claskey value is the row's name field, which setName writes.
        return row.name;
    }

    public final String getFirstname()
    {
        return row.firstname;
    }

    public final String getElemkey()
    {
        // Unlike the other getters, this one reads the element key through a row method rather
        // than a field.
        return row.getElemkey();
    }

    public final String getDepcod()
    {
        return row.depcod;
    }

    public final String getTaskkey()
    {
        return row.taskkey;
    }

    public final String getDisplay()
    {
        return row.display;
    }

    public final String getQuerystring1()
    {
        return row.querystring1;
    }

    public final String getQuerystring2()
    {
        return row.querystring2;
    }

    public final String getQuerystring3()
    {
        return row.querystring3;
    }

    public final String getQuerystring4()
    {
        return row.querystring4;
    }

    public final String getUsercod()
    {
        return row.usercod;
    }

    public final String getRemark()
    {
        return row.remark;
    }

    public final String getCode()
    {
        return row.code;
    }

    public final String getStatus()
    {
        return row.status;
    }

    public final String getOwner()
    {
        return row.owner;
    }

    public final String getTitle()
    {
        return row.title;
    }

    public final boolean isModified()
    {
        return row.isModified();
    }

    public final void setQueryName(String queryName)
    {
        row.setQueryName(queryName);
    }

    public final void setSeq(Integer seq)
    {
        row.setSeq(seq);
    }

    public final void setName(String name)
    {
        row.setName(name);
    }

    public final void setFirstname(String firstname)
    {
        row.setFirstname(firstname);
    }

    public final void setElemkey(String elemkey)
    {
        row.setElemkey(elemkey);
    }

    public final void setDepcod(String owner)
    {
        row.setDepcod(owner);
    }

    public final void setTaskkey(String taskkey)
    {
        row.setTaskkey(taskkey);
    }

    public final void setDisplay(String display)
    {
        row.setDisplay(display);
    }

    public final void setQuerystring1(String query1)
    {
        row.setQuerystring1(query1);
    }

    public final void setQuerystring2(String query2)
    {
        row.setQuerystring2(query2);
    }

    public final void setQuerystring3(String query3)
    {
        row.setQuerystring3(query3);
    }

    public final void setQuerystring4(String query4)
    {
        row.setQuerystring4(query4);
    }

    public final void setUsercod(String usercod)
    {
        row.setUsercod(usercod);
    }

    public final void setRemark(String remark)
    {
        row.setRemark(remark);
    }

    public final void setCode(String code)
    {
        row.setCode(code);
    }

    public final void setStatus(String status)
    {
        row.setStatus(status);
    }

    public final void setOwner(String owner)
    {
        row.setOwner(owner);
    }

    public final void setTitle(String title)
    {
        row.setTitle(title);
    }

    public final Object getValue()
    {
        // The copy gets a clone of the key element, the same datastore and the current static
        // schema name, which the constructor sets again. That constructor also runs initialize, so
        // every field not copied below keeps its default.
        QueryEntryWrapper answer = new QueryEntryWrapper((KeyValueElement)row.keyElement.clone(), row.datastore, HierarchyRow2.getSchemaName());
        // Display, the four query strings, usercod, remark, code, expiry date and updated time are
        // not copied. In the copy, those fields stay null or hold the time at which getValue ran.
        answer.setStatus(getStatus());
        answer.setSeq(getSeq());
        answer.setTitle(getTitle());
        answer.setQueryName(getQueryName());
        answer.setFirstname(getFirstname());
        answer.setName(getClaskey());
        answer.setTaskkey(getTaskkey());
        // The date and time getters throw NullPointerException if the source row holds a null
        // Timestamp, for example a row wrapped by the single-argument constructor that never had
        // these fields set.
        answer.setStartDate(getStartDate());
        answer.setEndDate(getEndDate());
        answer.setCreatedDate(getCreatedDate());
        answer.setEndTime(getEndTime());
        answer.setStartTime(getStartTime());
        answer.setDepcod(getDepcod());
        answer.setOwner(getOwner());
        answer.setElemkey(getElemkey());
        return answer;
    }

    /**
     * Replaces each element in place. Every element must be a HierarchyRow2, otherwise a
     * ClassCastException stops the loop with the earlier elements already wrapped. Running it a
     * second time on the same vector fails for the same reason.
     */
    public static final void wrapAll(Vector vector)
    {
        // The size is read once. That stays correct because the loop only replaces elements and
        // never changes the vector's size.
        int limit = vector.size();
        for(int i = 0; i < limit; i++)
        {
            HierarchyRow2 element = (HierarchyRow2)vector.elementAt(i);
            vector.setElementAt(new QueryEntryWrapper(element), i);
        }

    }

    public final void insert()
        throws DataException
    {
        try
        {
            row.add();
        }
        catch(Exception e)
        {
            // Data-access failures are wrapped; anything else is reported by class name
            String name = e.getClass().getName();
            DataException failure;
            // Only an object whose class is exactly DAException is wrapped with its details. A
            // subclass falls to the class-name message.
            if(name.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException dae = (DAException)e;
                failure = new DataException(dae);
            } else
            {
                failure = new DataException("EXCEPTIONFND", name);
            }
            throw failure;
        }
    }

    public final void save()
        throws DataException
    {
        try
        {
            row.update();
        }
        catch(Exception e)
        {
            String name = e.getClass().getName();
            DataException failure;
            if(name.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException dae = (DAException)e;
                failure = new DataException(dae);
            } else
            {
                failure = new DataException("EXCEPTIONFND", name);
            }
            throw failure;
        }
    }

    public final void fetch()
        throws DataException
    {
        try
        {
            row.retrieve();
        }
        catch(Exception e)
        {
            String name = e.getClass().getName();
            DataException failure;
            if(name.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException dae = (DAException)e;
                failure = new DataException(dae);
            } else
            {
                failure = new DataException("EXCEPTIONFND", name);
            }
            throw failure;
        }
    }

    public final void delete()
        throws DataException
    {
        try
        {
            row.delete();
        }
        catch(Exception e)
        {
            String name = e.getClass().getName();
            DataException failure;
            if(name.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException dae = (DAException)e;
                failure = new DataException(dae);
            } else
            {
                failure = new DataException("EXCEPTIONFND", name);
            }
            throw failure;
        }
    }

    public final DbSession getDataObject()
    {
        // Each call wraps the row's connection in a new DbSession.
        return new DbSession(row.getConnection());
    }

    /**
     * Changes the default connection for every HierarchyRow2, not only this wrapper's row. A null
     * dataobject throws NullPointerException.
     */
    public final void setDataObject(DbSession dataobject)
    {
        HierarchyRow2.setDefaultConnection(dataobject.connection);
    }

    public final void initialize()
    {
        // A single Date gives every date and time default the same instant. If now is t
        // milliseconds, the expiry, updated, start, end, created, start-time and end-time fields
        // all store a Timestamp of t, so a fresh entry has start equal to end.
        Date now = new Date();
        setQueryName(null);
        setTitle(null);
        setFirstname(null);
        setName(null);
        setTaskkey(null);
        // Seq starts at 0 rather than null, and depcod is set to "0" at the end. Most other string
        // fields start null, while owner and elemkey are not touched by initialize.
        setSeq(new Integer(0));
        setStatus(null);
        setDisplay(null);
        setQuerystring1(null);
        setQuerystring2(null);
        setQuerystring3(null);
        setQuerystring4(null);
        setUsercod(null);
        setRemark(null);
        setCode(null);
        setExpiryDate(new java.sql.Date(now.getTime()));
        setUpdatedTime(new Time(now.getTime()));
        setStartDate(new java.sql.Date(now.getTime()));
        setEndDate(new java.sql.Date(now.getTime()));
        setCreatedDate(new java.sql.Date(now.getTime()));
        setStartTime(new Time(now.getTime()));
        setEndTime(new Time(now.getTime()));
        setDepcod("0");
    }

    public final void setStartDate(java.sql.Date startdate)
    {
        // A null argument throws NullPointerException. Each date or time setter stores the
        // argument's millisecond value unchanged as a Timestamp.
        Timestamp stamp = new Timestamp(startdate.getTime());
        row.setStartDate(stamp);
    }

    public final void setEndDate(java.sql.Date enddate)
    {
        Timestamp stamp = new Timestamp(enddate.getTime());
        row.setEndDate(stamp);
    }

    public final void setStartTime(Time starttime)
    {
        Timestamp stamp = new Timestamp(starttime.getTime());
        row.setStartTime(stamp);
    }

    public final java.sql.Date getStartDate()
    {
        Timestamp stamp = row.startDate;
        // The returned java.sql.Date is built straight from the raw milliseconds, so it still
        // carries the time of day stored in the Timestamp rather than being cut to midnight.
        return new java.sql.Date(stamp.getTime());
    }

    public final java.sql.Date getEndDate()
    {
        Timestamp stamp = row.endDate;
        return new java.sql.Date(stamp.getTime());
    }

    public final Time getStartTime()
    {
        Timestamp stamp = row.startTime;
        // The returned Time likewise still carries the date part of the stored milliseconds. Only
        // precision below one millisecond is lost, since getTime reports whole milliseconds.
        return new Time(stamp.getTime());
    }

    public final void setCreatedDate(java.sql.Date createddate)
    {
        Timestamp stamp = new Timestamp(createddate.getTime());
        row.setCreatedDate(stamp);
    }

    public final java.sql.Date getCreatedDate()
    {
        Timestamp stamp = row.createdDate;
        return new java.sql.Date(stamp.getTime());
    }

    public final void setEndTime(Time endtime)
    {
        Timestamp stamp = new Timestamp(endtime.getTime());
        row.setEndTime(stamp);
    }

    public final Time getEndTime()
    {
        Timestamp stamp = row.endTime;
        return new Time(stamp.getTime());
    }

    public final java.sql.Date getExpiryDate()
    {
        // Expiry date and updated time have getters and setters here, but getValue does not copy
        // them.
        Timestamp stamp = row.expiryDate;
        return new java.sql.Date(stamp.getTime());
    }

    public final Time getUpdatedTime()
    {
        Timestamp stamp = row.updatedTime;
        return new Time(stamp.getTime());
    }

    public final void setExpiryDate(java.sql.Date expirydate)
    {
        Timestamp stamp = new Timestamp(expirydate.getTime());
        row.setExpiryDate(stamp);
    }

    public final void setUpdatedTime(Time updatedtime)
    {
        Timestamp stamp = new Timestamp(updatedtime.getTime());
        row.setUpdatedTime(stamp);
    }

    private HierarchyRow2 row;
}
