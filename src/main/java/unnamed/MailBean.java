/*
 * Adapts a MailRecord6 row to the MaildbRow interface. Accessors forward to the record's fields,
 * and the persistence calls wrap its add, update, retrieve and delete. The file helpers set a file
 * or path as the row's data through a StreamCopier before making the database call, and every
 * failure surfaces as a DataException.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class MailBean extends DatabaseAdapter2 implements MaildbRow
{

    /**
     * Holds the row's fields and data, and every getter and setter below reads or writes it. The
     * names differ from the record's: getFirstName returns pgdir, getTyp returns pgname and
     * getLastAccess returns type.
     */
    private MailRecord6 delegate;

    /**
     * The schema prefix is static on MailRecord6, so constructing any MailBean resets it for every
     * record. A null s falls back to the prefix from AppUtil.settings.
     */
    public MailBean(PrimkeyRecordCopy primkeyrecord, JdbcConnection jdbcconnection, String s)
    {
        delegate = new MailRecord6(primkeyrecord, jdbcconnection);
        if(s == null)
        {
            MailRecord6.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
            return;
        } else
        {
            MailRecord6.setSchemaPrefix(s);
            return;
        }
    }

    public MailBean(JdbcConnection jdbcconnection, String s)
    {
        delegate = new MailRecord6(jdbcconnection);
        if(s == null)
        {
            MailRecord6.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
            return;
        } else
        {
            MailRecord6.setSchemaPrefix(s);
            return;
        }
    }

    public final String getElemKey()
    {
        return delegate.cod;
    }

    public final String getFileName()
    {
        return delegate.filename;
    }

    public final String getFirstName()
    {
        return delegate.pgdir;
    }

    public final String getTyp()
    {
        return delegate.pgname;
    }

    public final String getCod()
    {
        return delegate.getPrimkey();
    }

    public final String getLastAccess()
    {
        return delegate.type;
    }

    public final void setElemKey(String s)
    {
        delegate.applyCod(s);
    }

    public final void setName(String s)
    {
        delegate.applyFilename(s);
    }

    public final void setFirstName(String s)
    {
        delegate.applyPgdir(s);
    }

    public final void setTyp(String s)
    {
        delegate.applyPgname(s);
    }

    public final void setCod(String s)
    {
        delegate.setPrimkey(s);
    }

    public final void setLastAccess(String s)
    {
        delegate.applyType(s);
    }

    /**
     * Calls the record's add, and all persistence methods here share this handler. A DAException
     * is wrapped directly only when its class name matches exactly, so a subclass is reported as
     * EXCEPTIONFND with its class name.
     */
    public final void save()
        throws DataException
    {
        try
        {
            delegate.add();
        }
        catch(Exception exception)
        {
            String s = exception.getClass().getName();
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException)exception);
            else
                throw new DataException("EXCEPTIONFND", s);
        }
    }

    /**
     * Calls the record's update, not a read; errors are mapped as in save.
     */
    public final void load()
        throws DataException
    {
        try
        {
            delegate.update();
        }
        catch(Exception exception)
        {
            String s = exception.getClass().getName();
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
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
            delegate.retrieve();
        }
        catch(Exception exception)
        {
            String s = exception.getClass().getName();
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException)exception);
            else
                throw new DataException("EXCEPTIONFND", s);
        }
    }

    public final void remove()
        throws DataException
    {
        try
        {
            delegate.delete();
        }
        catch(Exception exception)
        {
            String s = exception.getClass().getName();
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException)exception);
            else
                throw new DataException("EXCEPTIONFND", s);
        }
    }

    /**
     * Builds a new DbSession around the record's current connection on each call rather than
     * returning a stored one.
     */
    public final DbSession getCursor()
    {
        return new DbSession(delegate.getConnection());
    }

    /**
     * Sets the static default connection on MailRecord6 rather than anything held by this bean.
     */
    public final void setCursor(DbSession dbsession)
    {
        MailRecord6.setDefaultConnection(dbsession.connection);
    }

    public final void setSource(StreamCopier streamcopier)
    {
        delegate.setData(streamcopier);
    }

    /**
     * Builds a copy with a cloned key object and a cloned data source but the same datastore and
     * schema prefix, then copies the five field values across.
     */
    public final Object getRow()
    {
        MailBean mailbean;
        (mailbean = new MailBean((PrimkeyRecordCopy)delegate.dataId.clone(), delegate.datastore, MailRecord6.getSchemaPrefix())).setElemKey(getElemKey());
        mailbean.setLastAccess(getLastAccess());
        mailbean.setFirstName(getFirstName());
        mailbean.setTyp(getTyp());
        mailbean.setName(getFileName());
        mailbean.setSource((StreamCopier)delegate.data.clone());
        return mailbean;
    }

    /**
     * Chooses per call, from AppUtil.settings.useStoredProcedures, between refreshAndUpdate and
     * retrieveViaProcedure for position i.
     */
    public final void setPosition(int i)
        throws DataException
    {
        try
        {
            if(!AppUtil.settings.useStoredProcedures())
                delegate.refreshAndUpdate(i);
            else
                delegate.retrieveViaProcedure(i);
        }
        catch(Exception exception)
        {
            String s = exception.getClass().getName();
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException)exception);
            else
                throw new DataException("EXCEPTIONFND", s);
        }
    }

    /**
     * Stores the file at path s as a new row with key s1, using the open stream as data source and
     * running add through save. The stream is closed afterwards whether or not save failed. A
     * missing file raises FILENF, while a close failure is only reported.
     */
    public final void setValue(String s, String s1)
        throws DataException
    {
        FileInputStream fileinputstream;
        try
        {
            fileinputstream = new FileInputStream(s);
        }
        catch(FileNotFoundException filenotfoundexception)
        {
            throw new DataException("FILENF", s);
        }
        setSource(new StreamCopier(fileinputstream, null));
        setCod(s1);
        try
        {
            save();
        }
        finally
        {
            try
            {
                fileinputstream.close();
            }
            catch(Exception exception)
            {
                Messages.reportException(exception, "CLOSEFIC", s);
            }
        }
    }

    /**
     * Counterpart of setValue: the path is set as data source and retrieve runs instead of add.
     */
    public final void setRowKey(String s)
        throws DataException
    {
        setSource(new StreamCopier(s));
        refresh();
    }

    public final void setColumn(String s, int i)
        throws DataException
    {
        setSource(new StreamCopier(s));
        setPosition(i);
    }

    /**
     * Returns -1 without touching the database when the file cannot be opened, and that error is
     * only reported. Otherwise it runs load (update) with the file as data and returns 0. A
     * DataException from load propagates after the stream is closed.
     */
    public final int getColumnIndex(String s)
        throws DataException
    {
        FileInputStream fileinputstream;
        try
        {
            fileinputstream = new FileInputStream(s);
        }
        catch(Exception exception)
        {
            Messages.reportException(exception, "FILEOE", s);
            return -1;
        }
        setSource(new StreamCopier(fileinputstream, null));
        try
        {
            load();
        }
        finally
        {
            try
            {
                fileinputstream.close();
            }
            catch(Exception exception1)
            {
                Messages.reportException(exception1, "CLOSEFIC", s);
            }
        }
        return 0;
    }
}
