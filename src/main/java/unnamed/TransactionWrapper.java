/*
 * Adapts a QueryRecord2 to EditableRecord. Getters read the query name and the four query strings,
 * and setters forward to the row's update and set methods. create, save, refresh and delete run
 * insert, update, retrieve and delete on the row, converting any exception into DataException.
 * Constructors that build a row set the static QueryRecord2 schema, while the one taking a row
 * leaves the schema alone. wrapAll turns a vector of rows into wrappers in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * Wraps one QueryRecord2. The getters read the row's query name and queryString1 to
 * queryString4.
 */
public final class TransactionWrapper extends DatabaseObject
    implements EditableRecord
{

    public TransactionWrapper(QueryRecord2 object)
    {
        // Wraps the given row without touching the static schema.
        data = object;
    }

    /**
     * Always uses the default schema. The setter is static, so this also changes the schema for
     * every other QueryRecord2.
     */
    public TransactionWrapper()
    {
        data = new QueryRecord2();
        QueryRecord2.setSchemaName(AppUtil.settings.getSchemaPrefix());
    }

    /**
     * A null schema falls back to the default from settings. Either way the static schema is
     * shared by all QueryRecord2 instances.
     */
    public TransactionWrapper(JdbcConnection db, String schema)
    {
        data = new QueryRecord2(db);
        if(schema == null)
            QueryRecord2.setSchemaName(AppUtil.settings.getSchemaPrefix());
        else
            QueryRecord2.setSchemaName(schema);
    }

    public final String getQueryName()
    {
        // The query name is read through a row method, while the four query strings are read
        // directly as fields.
        return data.getQueryName();
    }

    public final String getQueryString1()
    {
        return data.queryString1;
    }

    public final String getQueryString2()
    {
        return data.queryString2;
    }

    public final String getQueryString3()
    {
        return data.queryString3;
    }

    public final String getQueryString4()
    {
        return data.queryString4;
    }

    public final void setDisplay(String display)
    {
        // The display, first-name and name setters have no matching getters in this class.
        data.updateDisplay(display);
    }

    public final void setFirstName(String firstname)
    {
        // The first name is written through the row's setVersion.
        data.setVersion(firstname);
    }

    public final void setName(String name)
    {
        // The name is written through the row's setStatus.
        data.setStatus(name);
    }

    public final void setQueryName(String queryname)
    {
        // Writes through setFlag, while the getter reads through the row's getQueryName, so
        // tracing a change to this value means following both methods.
        data.setFlag(queryname);
    }

    public final void setQueryString1(String querystring1)
    {
        // Each query string setter goes through the row's matching updateQueryString method, while
        // the getters read the queryString fields directly.
        data.updateQueryString1(querystring1);
    }

    public final void setQueryString2(String querystring2)
    {
        data.updateQueryString2(querystring2);
    }

    public final void setQueryString3(String querystring3)
    {
        data.updateQueryString3(querystring3);
    }

    public final void setQueryString4(String querystring4)
    {
        data.updateQueryString4(querystring4);
    }

    /**
     * Replaces elements in place. A non-QueryRecord2 element throws ClassCastException and
     * leaves the elements before it already wrapped.
     */
    public static final void wrapAll(Vector vector)
    {
        // The size is read once. The loop only replaces elements, so the vector's length never
        // changes underneath it.
        int limit = vector.size();
        for(int i = 0; i < limit; i++)
        {
            QueryRecord2 element = (QueryRecord2)vector.elementAt(i);
            vector.setElementAt(new TransactionWrapper(element), i);
        }

    }

    public final void create()
        throws DataException
    {
        try
        {
            // create maps to the row's insert. save, refresh and delete below map to update,
            // retrieve and delete.
            data.insert();
        }
        catch(Exception e)
        {
            // Data-access failures are wrapped; anything else is reported by class name
            String name = e.getClass().getName();
            DataException failure;
            // The test compares the exact class name, so a DAException subclass is reported only
            // by name and its details are not carried over.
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

    public final void refresh()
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

    public final DbSession getConnection()
    {
        // Each call wraps the row's connection in a new DbSession instead of returning a shared
        // one.
        return new DbSession(data.getConnection());
    }

    private QueryRecord2 data;
}
