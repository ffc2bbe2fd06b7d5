/*
 * Adapts a MailFile7 record to the TaskRecord interface: each getter and setter forwards to one
 * record field or update method, so the accessor names do not match the record's field names. The
 * add, retrieve, delete and selectItem operations run on the record and turn any failure into a
 * DataException, keeping a DAException's details and reporting any other exception by its class
 * name. The constructor sets the schema prefix through a static MailFile7 call. getState and
 * restoreState move a connection between this record and MailFile7's default connection.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.File;

public final class FileBean extends DatabaseDriver implements TaskRecord {
    /**
     * Record behind every accessor, created once per bean with the caller's connection.
     */
    private MailFile7 data;

    public FileBean(final JdbcConnection connection, final String s) {
        data = new MailFile7(connection);
        // A null prefix falls back to the configured one; the call is static on MailFile7, so it
        // is not tied to this bean's record.
        if (s == null) {
            MailFile7.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
            return;
        } else {
            MailFile7.setSchemaPrefix(s);
            return;
        }
    }

    public final String getFirstName() {
        return data.cod;
    }

    public final String getTaskKey() {
        String path = data.dirname;
        if (path == null)
            return null;
        File file = new File(path);
        // getCanonicalPath resolves '.' and '..' against the working directory, so with working
        // directory /data a stored value of in/../out comes back as /data/out; if resolution
        // throws, the path is returned as stored.
        try {
            path = file.getCanonicalPath();
        } catch (Exception ignored) {
            path = file.getPath();
        }
        return path;
    }

    public final String getAddress() {
        return data.filename;
    }

    public final String getPhone() {
        return data.pgdir;
    }

    public final String getCity() {
        return data.pgname;
    }

    public final String getSummary() {
        return data.getPrimkey();
    }

    public final String getNotes() {
        return data.type;
    }

    public final void setFirstName(final String s) {
        data.updateCod(s);
    }

    public final void setTaskKey(final String s) {
        data.updateDirname(s);
    }

    public final void setAddress(final String s) {
        data.updateFilename(s);
    }

    public final void setPhone(final String s) {
        data.updatePgdir(s);
    }

    public final void setCity(final String s) {
        data.updatePgname(s);
    }

    public final void setSummary(final String s) {
        data.setPrimkey(s);
    }

    public final void setNotes(final String s) {
        data.updateType(s);
    }

    public final void add() throws DataException {
        try {
            data.add71();
        } catch (Exception exception) {
            // The exact class name is compared, so a subclass of DAException is not matched and
            // takes the generic EXCEPTIONFND branch, which carries its class name.
            String s = exception.getClass().getName();
            DataException error;
            if (s.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException daException = (DAException) exception;
                error = new DataException(daException);
            } else {
                error = new DataException("EXCEPTIONFND", s);
            }
            throw error;
        }
    }

    public final void retrieve() throws DataException {
        try {
            data.retrieve106();
        } catch (Exception exception) {
            String s = exception.getClass().getName();
            DataException error;
            if (s.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException daException = (DAException) exception;
                error = new DataException(daException);
            } else {
                error = new DataException("EXCEPTIONFND", s);
            }
            throw error;
        }
    }

    public final void delete() throws DataException {
        try {
            data.delete107();
        } catch (Exception exception) {
            String s = exception.getClass().getName();
            DataException error;
            if (s.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException daException = (DAException) exception;
                error = new DataException(daException);
            } else {
                error = new DataException("EXCEPTIONFND", s);
            }
            throw error;
        }
    }

    public final DbSession getState() {
        // Wraps the record's current connection so restoreState can later install it as
        // MailFile7's default connection.
        DbSession session = new DbSession(data.getConnection());
        return session;
    }

    public final void restoreState(final DbSession connectable) {
        MailFile7.setDefaultConnection(connectable.connection);
    }

    public final void selectItem(final int i) throws DataException {
        try {
            // The settings choose the path: updateWithTimeout(i) when stored procedures are off,
            // fetchViaProcedure(i) when they are on; failures from either map the same way as in
            // add.
            if (!AppUtil.settings.useStoredProcedures())
                data.updateWithTimeout(i);
            else
                data.fetchViaProcedure(i);
        } catch (Exception exception) {
            String s = exception.getClass().getName();
            DataException error;
            if (s.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException daException = (DAException) exception;
                error = new DataException(daException);
            } else {
                error = new DataException("EXCEPTIONFND", s);
            }
            throw error;
        }
    }
}
