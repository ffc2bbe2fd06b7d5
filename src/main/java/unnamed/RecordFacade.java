/*
 * Lets callers work with one FileRecord4 held in core, through getters and setters and through
 * insert, save, load, remove and claim, which run the record's own operations. The table prefix is
 * static on FileRecord4, so each constructor resets it for every record. The file-based methods
 * first load a file, by stream or by name, into the record's data and then run one of those
 * operations; the stream-based ones close their stream afterwards.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Facade over a FileRecord4 that renames its fields and maps every data-access failure to
 * DataException.
 */
public final class RecordFacade extends AbstractItem
    implements QueryAttributes
{

    /// main data object
    public FileRecord4 core;

    /**
     * A null prefix falls back to the schema prefix from the application settings.
     */
    public RecordFacade(PrimkeyRecord connection, JdbcConnection conn, String prefix)
    {
        core = new FileRecord4(connection, conn);
        if (prefix == null)
            FileRecord4.setTablePrefix(AppUtil.settings.getSchemaPrefix());
        else
            FileRecord4.setTablePrefix(prefix);
    }

    /**
     * Same prefix rule as the other constructor, for a record built from the connection alone.
     */
    public RecordFacade(JdbcConnection conn, String prefix)
    {
        core = new FileRecord4(conn);
        if (prefix == null)
            FileRecord4.setTablePrefix(AppUtil.settings.getSchemaPrefix());
        else
            FileRecord4.setTablePrefix(prefix);

    }

    // Accessor methods
    public final String getCode() { return core.cod; }
    public final String getFileName()  { return core.filename; }
    public final String getDescription() { return core.pgdir; }
    public final String getSource()  { return core.pgname; }
    /**
     * Status is the record's primary key, read through getPrimkey and written by setStatus.
     */
    public final String getStatus()  { return core.getPrimkey(); }
    public final String getLabel()  { return core.type; }

    public final void setCode(String value) { core.setCod(value); }
    /**
     * Writes the field that getFileName reads.
     */
    public final void setName(String value) { core.setFilename(value); }
    public final void setDescription(String value) { core.setPgdir(value); }
    public final void setSource(String value) { core.setPgname(value); }
    public final void setStatus(String value) { core.setPrimkey(value); }
    public final void setLabel(String value) { core.setType(value); }

    /**
     * Reports the record's modified state.
     */
    public final boolean isValid() { return core.isModified(); }

    // clone of entity 
    public final Object getValue()
    {
        // The copy gets a cloned identity, the same datastore and the current static prefix, so
        // the constructor leaves the prefix as it is; the setters then copy the text fields and a
        // clone of the data.
        RecordFacade rec =
            new RecordFacade((PrimkeyRecord) core.dataId.clone(),
                             core.datastore, FileRecord4.getTablePrefix());

        rec.core.setCod(core.cod);
        rec.core.setType(core.type);
        rec.core.setPgdir(core.pgdir);
        rec.core.setPgname(core.pgname);
        rec.core.setFilename(core.filename);
        rec.core.setData((StreamCopier) core.data.clone());

        return rec;
    }

    public final void insert()
        throws DataException
    {
        try {
            core.insert();
        }
        catch (Exception ex)
        {
            // The match is on the exact class name, so a DAException subclass falls to the
            // EXCEPTIONFND branch carrying its own class name; save, load, remove and claim map
            // failures the same way.
            String exceptionName = ex.getClass().getName();
            if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException) ex);
            else
                throw new DataException("EXCEPTIONFND", exceptionName);
        }
    }

    public final void save()
        throws DataException
    {
        try {
            core.update();
        }
        catch (Exception ex)
        {
            String exceptionName = ex.getClass().getName();
            if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException) ex);
            else
                throw new DataException("EXCEPTIONFND", exceptionName);
        }
    }

    public final void load()
        throws DataException
    {
        try {
            core.retrieve();
        }
        catch (Exception ex)
        {
            String exceptionName = ex.getClass().getName();
            if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException) ex);
            else
                throw new DataException("EXCEPTIONFND", exceptionName);
        }
    }

    public final void remove()
        throws DataException
    {
        try {
            core.delete();
        }
        catch (Exception ex)
        {
            String exceptionName = ex.getClass().getName();
            if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException) ex);
            else
                throw new DataException("EXCEPTIONFND", exceptionName);
        }
    }

    public final DbSession getValueObject()
    {
        // Each call wraps the record's current session in a new DbSession.
        DbSession value = new DbSession(core.getSession());
        return value;
    }

    public final void applyValueObject(DbSession valueObj)
    {
        // Sets the default session for the whole FileRecord4 class; a null valueObj throws
        // NullPointerException.
        FileRecord4.setDefaultSession(valueObj.connection);
    }

    public final void claim(int mode)
        throws DataException
    {

        try {
            // Without stored procedures, a TaskStatus built for the record and mode decides the
            // outcome, and a state equal to stateDone fails the claim with CONFLICT naming the
            // file; with them, the record is retrieved for update.
            if (!AppUtil.settings.useStoredProcedures())
            {
                TaskStatus task = new TaskStatus(core, mode);
                if (task.state == task.stateDone)
                {
                    // A disconnected session is reconnected with the configured user and password
                    // before the conflict is thrown, so the session is connected when the caller
                    // gets the exception.
                    if (!core.getSession().isConnected())
                        core.getSession().connect(AppUtil.settings.getUser(),
                                               AppUtil.settings.getPassword());

                    throw new DataException("CONFLICT", core.filename);
                }
            }
            else
            {
                core.retrieveForUpdate(mode);
            }
        }
        catch (DataException ex)
        {
            // keep the conflict report as it is
            throw ex;
        }
        catch (Exception ex)
        {
            String exceptionName = ex.getClass().getName();
            if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException) ex);
            else
                throw new DataException("EXCEPTIONFND", exceptionName);
        }
    }

    public final void setPair(String hostfile, String status)
        throws DataException
    {
        FileInputStream istream;
        try {
            // A missing file is reported as FILENF with the path, before the record is touched.
            istream = new FileInputStream(hostfile);
        }
        catch (FileNotFoundException ex)
        {
            throw new DataException("FILENF", hostfile);
        }
        // The stream stays open through the insert and is closed in finally, whether or not insert
        // throws.
        core.setData(new StreamCopier(istream, null));
        setStatus(status);
        try {
            this.insert();
        }
        finally
        {
            try {
                // A close failure is only reported, so it does not replace the outcome of the insert.
                istream.close();
            }
            catch (Exception e)
            {
                Messages.reportException(e, "CLOSEFIC", hostfile);
            }
        }
    }

    public final void removeEntry(String hostfile)
        throws DataException
    {
        // The data source is given by name instead of an opened stream, and the record is then
        // retrieved.
        core.setData(new StreamCopier(hostfile));
        this.load();
    }

    public final void setLimit(String hostfile, int mode)
        throws DataException
    {
        // Same as removeEntry, but claims the record in the given mode instead of retrieving it.
        core.setData(new StreamCopier(hostfile));
        this.claim(mode);
    }

    public final int lookupIndex(String hostfile)
        throws DataException
    {
        FileInputStream istream;
        try {
            istream = new FileInputStream(hostfile);
        }
        catch (Exception e)
        {
            // Unlike setPair, an open failure of any kind is only reported and gives -1; a save
            // failure still throws.
            Messages.reportException(e, "FILEOE", hostfile);
            return -1;
        }
        core.setData(new StreamCopier(istream, null));
        try {
            this.save();
        }
        finally
        {
            try {
                istream.close();
            }
            catch (Exception e)
            {
                Messages.reportException(e, "CLOSEFIC", hostfile);
            }
        }
        // Reached only when save succeeded.
        return 0;
    }

}
