/*
 * Adapts a MailPage to the MaildbRow interface: string accessors pass values to and from the
 * delegate, and create, update, refresh and remove run MailPage's insert, update, retrieve and
 * delete, turning every failure into DataException. Both constructors call MailPage's static
 * setSchemaPrefix, so building an adapter sets a class-wide value, not a per-row one; a null
 * prefix falls back to AppUtil.settings. setValue and getColumnIndex open a file, install it as
 * the delegate's StreamCopier source, then run create or update and close the stream. setRowKey
 * and setColumn install a source first and then reload through refresh or setRowIndex.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Adapter exposing a MailPage row through the MaildbRow accessors; each getter and setter forwards
 * to one MailPage member.
 */
public final class AccessBean3 extends DatabaseAdapter2 implements MaildbRow {
    /**
     * The one MailPage that every accessor and database call works on; only the constructors
     * assign it.
     */
    private MailPage delegate;

    /**
     * Binds the new MailPage to the given key holder and connection; getRow uses this form to
     * build copies.
     */
    public AccessBean3(PrimKeyHolder primKeyHolder, JdbcConnection connection,
                       String schemaPrefix) {
        delegate = new MailPage(primKeyHolder, connection);
        if (schemaPrefix == null) {
            MailPage.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        } else {
            MailPage.setSchemaPrefix(schemaPrefix);
        }
    }

    /**
     * Same as the other constructor, but the MailPage gets only a connection and no key holder.
     */
    public AccessBean3(JdbcConnection connection, String schemaPrefix) {
        delegate = new MailPage(connection);
        if (schemaPrefix == null) {
            MailPage.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        } else {
            MailPage.setSchemaPrefix(schemaPrefix);
        }
    }

    public final String getElemKey() {
        return delegate.cod;
    }

    public final String getFileName() {
        return delegate.filename;
    }

    public final String getFirstName() {
        return delegate.pgdir;
    }

    public final String getTyp() {
        return delegate.pgname;
    }

    /**
     * Unlike the other getters, this reads the key through getPrimkey rather than a public field;
     * setCod writes it back through setPrimkey.
     */
    public final String getCod() {
        return delegate.getPrimkey();
    }

    public final String getLastAccess() {
        return delegate.type;
    }

    public final void setElemKey(String elemKey) {
        delegate.setCodChanged(elemKey);
    }

    public final void setName(String name) {
        delegate.setFilenameChanged(name);
    }

    public final void setFirstName(String firstName) {
        delegate.setPgdirChanged(firstName);
    }

    public final void setTyp(String typ) {
        delegate.setPgnameChanged(typ);
    }

    public final void setCod(String cod) {
        delegate.setPrimkey(cod);
    }

    public final void setLastAccess(String lastAccess) {
        delegate.setTypeChanged(lastAccess);
    }

    /**
     * Builds a second adapter on the same datastore and the current schema prefix, with clones of
     * the delegate's dataId and data. It then copies the string members through the setters.
     * Running the constructor again sets the schema prefix to the value it already holds.
     */
    public final Object getRow() {
        AccessBean3 copy = new AccessBean3(
                (PrimKeyHolder) delegate.dataId.clone(), delegate.datastore,
                MailPage.getSchemaPrefix());
        copy.setElemKey(getElemKey());
        copy.setLastAccess(getLastAccess());
        copy.setFirstName(getFirstName());
        copy.setTyp(getTyp());
        copy.setName(getFileName());
        copy.setSource((StreamCopier) delegate.data.clone());
        return copy;
    }

    /**
     * Any failure becomes DataException. A DAException is wrapped as is; anything else becomes
     * EXCEPTIONFND with the class name as text. The match is on the exact class name, so
     * DAException subclasses take the second path.
     */
    public final void create() throws DataException {
        try {
            delegate.insert();
        } catch (Exception cause) {
            String message;
            // The class name is kept in message so the fallback DataException carries it as its
            // text.
            throw (message = cause.getClass().getName())
                    .equals("com.ibm.ivj.eab.dab.DAException") ? new DataException(
                    (DAException) cause)
                    : new DataException("EXCEPTIONFND", message);
        }
    }

    /**
     * Maps failures of MailPage.update exactly as create does.
     */
    public final void update() throws DataException {
        try {
            delegate.update();
        } catch (Exception cause) {
            String message;
            throw (message = cause.getClass().getName())
                    .equals("com.ibm.ivj.eab.dab.DAException") ? new DataException(
                    (DAException) cause)
                    : new DataException("EXCEPTIONFND", message);
        }
    }

    public final void refresh() throws DataException {
        try {
            delegate.retrieve();
        } catch (Exception cause) {
            String message;
            throw (message = cause.getClass().getName())
                    .equals("com.ibm.ivj.eab.dab.DAException") ? new DataException(
                    (DAException) cause)
                    : new DataException("EXCEPTIONFND", message);
        }
    }

    public final void remove() throws DataException {
        try {
            delegate.delete();
        } catch (Exception cause) {
            String message;
            throw (message = cause.getClass().getName())
                    .equals("com.ibm.ivj.eab.dab.DAException") ? new DataException(
                    (DAException) cause)
                    : new DataException("EXCEPTIONFND", message);
        }
    }

    /**
     * Builds a new DbSession on every call; setCursor does not touch this delegate and instead
     * sets MailPage's static default connection.
     */
    public final DbSession getCursor() {
        return new DbSession(delegate.getConnection());
    }

    public final void setCursor(DbSession session) {
        MailPage.setDefaultConnection(session.connection);
    }

    public final void setSource(StreamCopier source) {
        delegate.setData(source);
    }

    public final void setRowIndex(int index) throws DataException {
        try {
            // both branches reload the same way
            if (AppUtil.settings.useStoredProcedures()) {
                delegate.reloadAndSave(index);
            } else {
                delegate.reloadAndSave(index);
            }
        } catch (Exception cause) {
            String message;
            throw (message = cause.getClass().getName())
                    .equals("com.ibm.ivj.eab.dab.DAException") ? new DataException(
                    (DAException) cause)
                    : new DataException("EXCEPTIONFND", message);
        }
    }

    /**
     * Stores the file at path under key: it opens the file, installs it as the source, sets the
     * primary key and inserts with create. A missing file is thrown as FILENF before the delegate
     * is changed.
     */
    public final void setValue(String path, String key) throws DataException {
        FileInputStream stream;
        try {
            stream = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            throw new DataException("FILENF", path);
        }
        setSource(new StreamCopier(stream, null));
        setCod(key);
        try {
            create();
        } finally {
            try {
                stream.close();
            } catch (Exception cause) {
                Messages.reportException(cause, "CLOSEFIC", path);
            }
        }
    }

    /**
     * Installs a StreamCopier built from the rowKey string, then reloads with refresh; a reload
     * failure surfaces as DataException.
     */
    public final void setRowKey(String rowKey) throws DataException {
        setSource(new StreamCopier(rowKey));
        refresh();
    }

    /**
     * Passes path to StreamCopier as a string, so no stream is opened here, then reloads at index
     * through setRowIndex.
     */
    public final void setColumn(String path, int index) throws DataException {
        setSource(new StreamCopier(path));
        setRowIndex(index);
    }

    /**
     * Returns -1 when the file cannot be opened, which is reported rather than thrown, and 0 after
     * the update. Update errors still throw DataException.
     */
    public final int getColumnIndex(String path) throws DataException {
        FileInputStream stream;
        try {
            stream = new FileInputStream(path);
        } catch (Exception cause) {
            Messages.reportException(cause, "FILEOE", path);
            return -1;
        }
        setSource(new StreamCopier(stream, null));
        try {
            update();
        } finally {
            try {
                stream.close();
            } catch (Exception cause) {
                Messages.reportException(cause, "CLOSEFIC", path);
            }
        }
        return 0;
    }
}
