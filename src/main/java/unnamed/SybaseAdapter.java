package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Wraps one AdminBox2 (the mysql ADMBOX record) and maps each DataException-producing call to an exception of the same form
 * as the other wrappers.
 */
public final class SybaseAdapter extends DatabaseAdapter
    implements DataRecordAccess
{

    /**
     * The static table prefix is reset to the default schema for every AdminBox2, not only this
     * one.
     */
    public SybaseAdapter()
    {
        data = new AdminBox2();
        AdminBox2.setSchema(AppUtil.settings.getSchemaPrefix());
    }

    /**
     * A null schema falls back to the default from settings. The prefix set here is shared by all
     * AdminBox2 instances.
     */
    public SybaseAdapter(JdbcConnection db, String schema)
    {
        data = new AdminBox2(db);
        if(schema == null)
            AdminBox2.setSchema(AppUtil.settings.getSchemaPrefix());
        else
            AdminBox2.setSchema(schema);
    }

    public final String getCode()
    {
        return data.getElemkey();
    }

    public final void setCode(String code)
    {
        data.setElemkey(code);
    }

    public final void setDescription(String description)
    {
        data.setFirstname(description);
    }

    public final void setComment(String note)
    {
        data.setName(note);
    }

    public final void setTitle(String title)
    {
        data.setTypeMarked(title);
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
            // Matches only the exact DAException class name; subclasses fall through to
            // EXCEPTIONFND.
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

    public final void remove()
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

    /**
     * A fresh DbSession wraps the box's current connection on each call.
     */
    public final DbSession getHandle()
    {
        return new DbSession(data.getConnection());
    }

    private AdminBox2 data;
}
