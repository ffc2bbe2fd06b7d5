/*
 * Adapts a MailRecord3 database record to the MaildbRow interface. Accessor pairs map onto record
 * fields, and save, load, refresh and remove call the record's add, update, retrieve and delete,
 * with every failure rethrown as a DataException. The higher-level operations attach a file stream
 * to the record first and then store, fetch or reserve it, so the stream must be set before the
 * database call that follows. The schema prefix and default connection are set through static
 * MailRecord3 methods rather than on the record instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class DocumentWrapper extends DatabaseAdapter2 implements MaildbRow {

    //our MailRecord
    private MailRecord3 mailRecord;

    //create new wrapper
    public DocumentWrapper(KeyedValue2 keyedValue, JdbcConnection connection, String schema) {

        super();

        // create a new SQLBean for document records
        mailRecord = new MailRecord3(keyedValue, connection);
        // A null schema falls back to the prefix from the application settings. The prefix is set
        // through a static MailRecord3 method, so it is not held by this record alone.
        if (schema != null) {
            MailRecord3.setPrefix(schema);
        }
        else {
            MailRecord3.setPrefix(AppUtil.settings.getSchemaPrefix());
        }
    }


    //create wrapper with a new bean for the given connection
    public DocumentWrapper(JdbcConnection connection, String schema) {

        super();

        // create a new SQLBean for document records
        mailRecord = new MailRecord3(connection);
        if (schema != null) {
            MailRecord3.setPrefix(schema);
        }
        else {
            MailRecord3.setPrefix(AppUtil.settings.getSchemaPrefix());
        }
    }


    /**
     * Accessor names do not follow the record fields: elemKey is cod, firstName is pgdir, typ is
     * pgname, lastAccess is type, and cod is the record's primary key.
     */
    public final String getElemKey() {

        return (mailRecord.cod);
    }


    public final String getFileName() {

        return(mailRecord.filename);
    }


    public final String getFirstName() {

        return(mailRecord.pgdir);
    }


    public final String getTyp() {

        return(mailRecord.pgname);
    }


    public final String getCod() {

        return(mailRecord.getPrimkey());
    }


    public final String getLastAccess() {

        return(mailRecord.type);
    }


    public final void setElemKey(String elemKey) {

        mailRecord.setCodTracked(elemKey);
    }


    public final void setName(String name) {

        mailRecord.setFilenameTracked(name);
    }


    public final void setFirstName(String firstName) {

        mailRecord.setPgdirTracked(firstName);
    }


    public final void setTyp(String typ) {

        mailRecord.setPgnameTracked(typ);
    }


    /**
     * setCod writes the primary key through setPrimkey, while every other setter here goes through
     * a Tracked variant.
     */
    public final void setCod(String cod) {

        mailRecord.setPrimkey(cod);
    }


    public final void setLastAccess(String lastAccess) {

        mailRecord.setTypeTracked(lastAccess);
    }


    public final Object getRow() {

        // create a new row (duplicate) from this one
        DocumentWrapper tbl2 = new DocumentWrapper((KeyedValue2)mailRecord.dataId.clone(), mailRecord.datastore, MailRecord3.getPrefix());
        // The copy is built from a cloned key object, the same datastore and the current prefix,
        // so its primary key comes from that clone and is not set separately. The other five
        // fields are copied through the Tracked setters, and the data stream is attached as a
        // clone.
        tbl2.setElemKey(getElemKey());
        tbl2.setLastAccess(getLastAccess());
        tbl2.setFirstName(getFirstName());
        tbl2.setTyp(getTyp());
        tbl2.setName(getFileName());
        tbl2.attachStream((StreamCopier)mailRecord.data.clone());

        return(tbl2);
    }


    public final void save() throws DataException {

        try {
            // save runs the record's add and load runs its update, so the wrapper names differ
            // from the record operations they call.
            mailRecord.add();
        }

        catch (Exception e) {
            String t;
            DataException ex;

            // The exception is matched by exact class name, so a subclass of DAException takes the
            // generic branch. For example, an SQLException becomes DataException("EXCEPTIONFND",
            // "java.sql.SQLException").
            if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                ex = new DataException((DAException)e);
            }
            else {
                ex = new DataException("EXCEPTIONFND", t);
            }

            throw(ex);
        }
    }


    public final void load() throws DataException {

        try {
            mailRecord.update();
        }

        catch (Exception e) {
            String t;
            DataException ex;

            if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                ex = new DataException((DAException)e);
            }
            else {
                ex = new DataException("EXCEPTIONFND", t);
            }

            throw(ex);
        }
    }


    public final void refresh() throws DataException {

        try {
            mailRecord.retrieve();
        }

        catch(Exception e) {
            String t;
            DataException ex;

            if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                ex = new DataException((DAException)e);
            }
            else {
                ex = new DataException("EXCEPTIONFND", t);
            }

            throw(ex);
        }
    }


    public final void remove() throws DataException {

        try {
            mailRecord.delete();
        }

        catch (Exception e) {
            String t;
            DataException ex;

            if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                ex = new DataException((DAException)e);
            }
            else {
                ex = new DataException("EXCEPTIONFND", t);
            }

            throw(ex);
        }
    }


    public final DbSession getCursor() {

        return(new DbSession(mailRecord.getConnection()));
    }


    public final void setCursor(DbSession tbl) {

        MailRecord3.setDefaultConnection(tbl.connection);
    }


    //add file to wrapper
    public final void attachStream(StreamCopier doc) {

        mailRecord.setData(doc);
    }


    public final void reserve(int level) throws DataException {

        try {
            // acquire document record for update
            if (!AppUtil.settings.useStoredProcedures()) {

                // The waiter's state is checked right after it is built. Only the timed-out state
                // leads to the conflict error; any other state counts as a successful reservation.
                ConnectionWaiter thread = new ConnectionWaiter(mailRecord, level);

                // did we get our lock?
                if (thread.state == thread.stateTimedOut) {

                    // connection not valid ?
                    if (!mailRecord.getConnection().isConnected()) {
                        // A dropped connection is reconnected with the configured user and
                        // password before the conflict is thrown.
                        mailRecord.getConnection().connect(AppUtil.settings.getUser(), AppUtil.settings.getPassword());
                    }

                    // throw message
                    throw(new DataException("CONFLICT", mailRecord.filename));
                }
            }
            else {
                // With stored procedures enabled, the reservation is passed to retrieveForUpdate
                // with the same level.
                mailRecord.retrieveForUpdate(level);
            }
        }

        catch (Exception e) {
            // A DataException, such as the CONFLICT error above, is passed on unchanged instead of
            // being wrapped as EXCEPTIONFND.
            if (e instanceof DataException) throw((DataException)e);
            String t;
            DataException ex;

            if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                ex = new DataException((DAException)e);
            }
            else {
                ex = new DataException("EXCEPTIONFND", t);
            }

            throw(ex);
        }
    }


    public final void setValue(String filename, String cod) throws DataException {

        FileInputStream in;

        // import file to database
        try {
            in = new FileInputStream(filename);
        }

        catch (FileNotFoundException e) {
            // A missing file becomes a FILENF error naming the file, and this happens before
            // anything is attached to the record.
            throw(new DataException("FILENF", filename));
        }

        // add stream to wrapper
        attachStream(new StreamCopier(in, null));

        // add attributes
        setCod(cod);

        // store attributes in database
        try {
            // The attached stream wraps the open file, so the file is closed in finally only after
            // save returns or throws.
            save();
        } finally {
            try {
                in.close();
            }

            catch (Exception e) {
                // A close failure is only reported, not thrown, so it does not hide the save result.
                Messages.reportException(e, "CLOSEFIC", filename);
            }
        }
    }


    public final void setRowKey(String filename) throws DataException {

        // get stream from database
        attachStream(new StreamCopier(filename));
        // A stream built from the file name is attached before refresh, so the retrieve runs with
        // that stream in place.
        refresh();
    }


    public final void setColumn(String filename, int level) throws DataException {

        // get stream from database
        attachStream(new StreamCopier(filename));
        // Works like setRowKey, but reserves the record at the given level instead of plainly
        // retrieving it.
        reserve(level);
    }


    public final int getColumnIndex(String filename) throws DataException {

        FileInputStream in;

        // open file for reading
        try {
            in = new FileInputStream(filename);
        }

        // open error on input file
        catch (Exception e) {
            // Any open failure, not only a missing file, is reported and returned here instead of
            // thrown, unlike setValue, which throws FILENF.
            Messages.reportException(e, "FILEOE", filename);
            // signal open error by returning -1
            return(-1);
        }

        // add stream to wrapper
        attachStream(new StreamCopier(in, null));

        // load file to database
        try {
            // A DataException from load still propagates after the file is closed, so 0 is
            // returned only when load succeeds.
            load();
        } finally {
            try {
                in.close();
            }

            catch (Exception e) {
                // A close failure is only reported, so it does not hide the load result.
                Messages.reportException(e, "CLOSEFIC", filename);
            }
        }

        return(0);
    }
}
