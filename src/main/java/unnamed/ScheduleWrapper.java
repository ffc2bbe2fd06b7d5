/*
 * Adapts a TaskRecord5 to the TaskRecord4 interface. Getters read row fields, setters call the
 * row's change methods, and insert, update, retrieve and delete run the same row call, converting
 * exceptions to DataException. Two constructors create a row and set TaskRecord5's static table
 * prefix, while the one taking a row wraps it unchanged. Getter and setter names do not pair by
 * field: for example, setStateName goes through setDescriptionChanged while getStateName reads the
 * title field. wrapAll converts a vector of rows in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Wraps one TaskRecord5. Start and end are stored as Timestamps in the row and handed out as
 * java.sql.Date.
 */
public final class ScheduleWrapper extends DataObject
    implements TaskRecord4
{

    /**
     * The table prefix is static, so constructing any ScheduleWrapper this way resets the prefix
     * for all TaskRecord5 instances to the default schema.
     */
    public ScheduleWrapper()
    {
        data = new TaskRecord5();
        TaskRecord5.setTablePrefix(AppUtil.settings.getSchemaPrefix());
    }

    public ScheduleWrapper(TaskRecord5 object)
    {
        // Wraps the given row and leaves the table prefix as it is.
        data = object;
    }

    /**
     * A null schema falls back to the default from settings. The prefix set here is shared across
     * every TaskRecord5.
     */
    public ScheduleWrapper(JdbcConnection db, String schema)
    {
        data = new TaskRecord5(db);
        if(schema == null)
            TaskRecord5.setTablePrefix(AppUtil.settings.getSchemaPrefix());
        else
            TaskRecord5.setTablePrefix(schema);
    }

    public final boolean isActive()
    {
        // A wrapper counts as active when its row reports modifications.
        return data.isModified();
    }

    public final String getFirstname()
    {
        return data.description;
    }

    public final String getTypeName()
    {
        return data.state;
    }

    public final String getStateName()
    {
        return data.title;
    }

    public final String getSchemaName()
    {
        // Returns the row's primary key rather than a schema name.
        return data.getPrimkey();
    }

    public final String getTaskName()
    {
        return data.result;
    }

    public final void setStateName(String name)
    {
        // Goes through setDescriptionChanged. The description field is what getFirstname returns,
        // and getStateName reads title instead.
        data.setDescriptionChanged(name);
    }

    public final void setSchemaName(String name)
    {
        // Goes through setStateChanged. The state field is what getTypeName returns.
        data.setStateChanged(name);
    }

    public final void setTypeName(String name)
    {
        // Goes through setTitleChanged. The title field is what getStateName returns.
        data.setTitleChanged(name);
    }

    public final void setStateCode(String code)
    {
        // Stores through setDataIdLabel, and no getter in this class reads that value.
        data.setDataIdLabel(code);
    }

    public final void setTypeCode(String code)
    {
        // Goes through setResultChanged. The result field is what getTaskName returns.
        data.setResultChanged(code);
    }

    /**
     * Wraps in place. Every element must be a TaskRecord5; one that is not throws
     * ClassCastException after the earlier elements are already replaced.
     */
    public static final void wrapAll(Vector vector)
    {
        // The size is taken once. setElementAt replaces an element without resizing the vector, so
        // the bound stays correct.
        int limit = vector.size();
        for(int i = 0; i < limit; i++)
        {
            TaskRecord5 element = (TaskRecord5)vector.elementAt(i);
            vector.setElementAt(new ScheduleWrapper(element), i);
        }

    }

    public final void insert()
        throws DataException
    {
        try
        {
            data.add();
        }
        catch(Exception e)
        {
            // Data-access failures are wrapped; anything else is reported by class name
            String name = e.getClass().getName();
            DataException failure;
            // Only an exact DAException keeps its details. Any subclass is reported by class name
            // through the else branch.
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

    public final void update()
        throws DataException
    {
        try
        {
            data.update();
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

    public final void retrieve()
        throws DataException
    {
        try
        {
            data.retrieve();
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
            data.delete();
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

    public final DbSession getOwner()
    {
        // Each call wraps the row's connection in a new DbSession.
        return new DbSession(data.getConnection());
    }

    /**
     * Sets the static default connection used by all TaskRecord5 instances. A null dataobject
     * throws NullPointerException.
     */
    public final void setOwner(DbSession dataobject)
    {
        TaskRecord5.setDefaultConnection(dataobject.connection);
    }

    public final Date getStartDate()
    {
        Timestamp stamp = data.start;
        // Throws NullPointerException if the row's start Timestamp is null. The Date is built from
        // the raw milliseconds, so it keeps the time of day.
        return new Date(stamp.getTime());
    }

    public final Date getEndDate()
    {
        Timestamp stamp = data.end;
        return new Date(stamp.getTime());
    }

    public final void setStartDate(Date startdate)
    {
        // A null date throws NullPointerException. The Timestamp receives exactly the same
        // millisecond value as the argument.
        Timestamp stamp = new Timestamp(startdate.getTime());
        data.setStartChanged(stamp);
    }

    public final void setEndDate(Date enddate)
    {
        Timestamp stamp = new Timestamp(enddate.getTime());
        data.setEndChanged(stamp);
    }

    private TaskRecord5 data;
}
