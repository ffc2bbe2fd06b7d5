/*
 * Exposes a MountRecord's fields through the RecordFields interface and runs its insert, update,
 * retrieve and delete, converting any failure into a DataException. Getters read record fields
 * directly, while setters go through the record's change-tracking methods, except setStatus, which
 * sets the primary key. Both constructors set the schema prefix with a static MountRecord call,
 * using the configured prefix unless a non-null one is given. setTimeout loads a row either
 * through a RetryWaitThread or through a stored procedure, and reports a conflict when the wait
 * ends in its done state.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class HierarchyBean3 extends AbstractDbObject implements RecordFields {
    /**
     * Record behind every accessor; its connection is the one passed in, or whatever MountRecord's
     * no-argument constructor uses.
     */
    private MountRecord data;

    /**
     * Uses MountRecord's no-argument constructor and always the configured schema prefix.
     */
    public HierarchyBean3() {
        data = new MountRecord();
        MountRecord.setSchema(AppUtil.settings.getSchemaPrefix());
    }

    public HierarchyBean3(final JdbcConnection connection, final String s) {
        data = new MountRecord(connection);
        if (s == null) {
            MountRecord.setSchema(AppUtil.settings.getSchemaPrefix());
            return;
        } else {
            MountRecord.setSchema(s);
            return;
        }
    }

    public final String getDepcod() {
        return data.cod;
    }

    public final String getUsercod() {
        return data.dirname;
    }

    public final String getSerialCod() {
        return data.dname;
    }

    public final String getFileName() {
        return data.filename;
    }

    public final String getAddress() {
        return data.mountext;
    }

    public final String getPhone() {
        return data.pgdir;
    }

    public final String getCode() {
        return data.pgname;
    }

    public final String getStatus() {
        return data.getPrimkey();
    }

    public final String getNote() {
        return data.type;
    }

    /**
     * Returns the record's modified flag as it stands.
     */
    public final boolean isNew() {
        return data.isModified();
    }

    /**
     * Setters call the record's Changed methods; setName writes the filename field that
     * getFileName reads.
     */
    public final void setDepcod(final String s) {
        data.setCodChanged(s);
    }

    public final void setUsercod(final String s) {
        data.setDirnameChanged(s);
    }

    public final void setSerialCod(final String s) {
        data.setDnameChanged(s);
    }

    public final void setName(final String s) {
        data.setFilenameChanged(s);
    }

    public final void setAddress(final String s) {
        data.setMountextChanged(s);
    }

    public final void setPhone(final String s) {
        data.setPgdirChanged(s);
    }

    public final void setCode(final String s) {
        data.setPgnameChanged(s);
    }

    public final void setStatus(final String s) {
        data.setPrimkey(s);
    }

    public final void setNote(final String s) {
        data.setTypeChanged(s);
    }

    public final void insert() throws DataException {
        try {
            data.insert();
        } catch (Exception exception) {
            String s = exception.getClass().getName();
            DataException error;
            // Only an exact DAException class name keeps the database error; any other exception,
            // DAException subclasses included, becomes EXCEPTIONFND with its class name.
            if (s.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException daException = (DAException) exception;
                error = new DataException(daException);
            } else {
                error = new DataException("EXCEPTIONFND", s);
            }
            throw error;
        }
    }

    public final void update() throws DataException {
        try {
            data.update();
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

    public final void retrieve() throws DataException {
        try {
            data.retrieve();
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
            data.delete();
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

    public final DbSession getHandler() {
        // Captures the record's connection in a DbSession; setHandler installs such a session's
        // connection as MountRecord's default through a static call.
        DbSession session = new DbSession(data.getConnection());
        return session;
    }

    public final void setHandler(final DbSession connectable) {
        MountRecord.setDefaultConnection(connectable.connection);
    }

    public final void setTimeout(final int i) throws DataException {
        try {
            // Without stored procedures, a RetryWaitThread is built on the record and timeout i,
            // and its state is checked right after construction.
            if (!AppUtil.settings.useStoredProcedures()) {
                RetryWaitThread retryThread = new RetryWaitThread(data, i);
                // The wait ended in the done state: reconnect if needed and report a conflict
                if (retryThread.state == retryThread.doneState) {
                    // The connection is reconnected with the configured user and password before
                    // the conflict is thrown, so it is connected again for the caller's next call.
                    if (!data.getConnection().isConnected())
                        data.getConnection().connect(AppUtil.settings.getUser(), AppUtil.settings.getPassword());
                    // The CONFLICT error names the record's filename field.
                    DataException conflict = new DataException("CONFLICT", data.filename);
                    throw conflict;
                }
            } else {
                data.loadByProcedure(i);
            }
        } catch (DataException dataException) {
            throw dataException;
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
