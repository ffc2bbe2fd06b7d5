/*
 * Wraps one QueryRecord so callers can read and edit its query strings, display value and the name
 * fields of its dataId, and can add, update, reload or delete it through the database. Each setter
 * forwards straight to a record method, and the four persistence methods turn whatever the record
 * throws into a DataException. Two constructors call the static QueryRecord.setSchemaPrefix, so
 * they set the prefix for QueryRecord as a whole and not just for this record.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class AccessRightBean extends DatabaseObject
    implements EditableRecord
{

    /**
     * The record that every getter, setter and persistence call in this bean reads or writes.
     */
    private QueryRecord record;

    public AccessRightBean(QueryRecord queryrecord)
    {
        record = queryrecord;
    }

    /**
     * Starts from an empty record and the application's configured schema prefix.
     */
    public AccessRightBean()
    {
        record = new QueryRecord();
        QueryRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    }

    /**
     * A null s falls back to the configured schema prefix; any non-null s is used as the prefix as
     * given.
     */
    public AccessRightBean(JdbcConnection jdbcconnection, String s)
    {
        record = new QueryRecord(jdbcconnection);
        if(s == null)
            QueryRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        else
            QueryRecord.setSchemaPrefix(s);
    }

    public final String getQueryName()
    {
        return record.getQueryName();
    }

    public final String getQueryString1()
    {
        return record.querystring1;
    }

    public final String getQueryString2()
    {
        return record.querystring2;
    }

    public final String getQueryString3()
    {
        return record.querystring3;
    }

    public final String getQueryString4()
    {
        return record.querystring4;
    }

    public final void setDisplay(String s)
    {
        record.updateDisplay(s);
    }

    public final void setFirstName(String s)
    {
        record.dataId.updateFirstname(s);
    }

    public final void setName(String s)
    {
        record.dataId.updateName(s);
    }

    /**
     * Unlike the other setters, this goes through initQueryName rather than an update method.
     */
    public final void setQueryName(String s)
    {
        record.initQueryName(s);
    }

    public final void setQueryString1(String s)
    {
        record.updateQuerystring1(s);
    }

    public final void setQueryString2(String s)
    {
        record.updateQuerystring2(s);
    }

    public final void setQueryString3(String s)
    {
        record.updateQuerystring3(s);
    }

    public final void setQueryString4(String s)
    {
        record.updateQuerystring4(s);
    }

    /**
     * Converts the vector in place, so element j becomes a bean wrapping the QueryRecord that was
     * at j. Every element must be a QueryRecord; otherwise the cast throws, and the elements
     * before it stay converted.
     */
    public static final void wrapAll(Vector vector)
    {
        int i = vector.size();
        for(int j = 0; j < i; j++)
            vector.setElementAt(new AccessRightBean((QueryRecord)vector.elementAt(j)), j);

    }

    public final void create()
        throws DataException
    {
        try
        {
            record.add();
        }
        catch(Exception exception)
        {
            String s;
            // Class names are compared exactly, so only a real DAException is wrapped with its
            // details. A subclass of it, like any other exception, becomes "EXCEPTIONFND" with its
            // class name.
            if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException)exception);
            else
                throw new DataException("EXCEPTIONFND", s);
        }
    }

    public final void save()
        throws DataException
    {
        try
        {
            record.updateAll();
        }
        catch(Exception exception)
        {
            String s;
            if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException)exception);
            else
                throw new DataException("EXCEPTIONFND", s);
        }
    }

    public final void refresh()
        throws DataException
    {
        try
        {
            record.retrieve();
        }
        catch(Exception exception)
        {
            String s;
            if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException)exception);
            else
                throw new DataException("EXCEPTIONFND", s);
        }
    }

    public final void delete()
        throws DataException
    {
        try
        {
            record.delete();
        }
        catch(Exception exception)
        {
            String s;
            if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException)exception);
            else
                throw new DataException("EXCEPTIONFND", s);
        }
    }

    /**
     * Each call builds a new DbSession around the record's current connection.
     */
    public final DbSession getConnection()
    {
        return new DbSession(record.getConnection());
    }
}
