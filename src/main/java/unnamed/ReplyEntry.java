/*
 * Presents a LicenseKey3 record through the AccessView accessors: each setter calls one of the
 * bean's update methods, each getter reads one bean field or its primary key, and each record
 * operation forwards to one bean operation and rethrows failures as DataException. Constructors
 * that build their own bean set the LicenseKey3 schema on the class, taking it from the settings
 * when no prefix is given, and wrapAll converts a vector of beans in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * Adapter over a LicenseKey3; each accessor forwards to one bean member or change method.
 */
public final class ReplyEntry extends MailEntry implements AccessView {
    /**
     * The wrapped bean; every accessor reads or changes this one object.
     */
    private LicenseKey3 delegate;

    public ReplyEntry() {
        delegate = new LicenseKey3();
        LicenseKey3.setSchema(AppUtil.settings.getSchemaPrefix());
    }

    /**
     * Leaves the LicenseKey3 schema untouched, so one set earlier stays in effect.
     */
    public ReplyEntry(LicenseKey3 delegate) {
        this.delegate = delegate;
    }

    public ReplyEntry(JdbcConnection connection, String tablePrefix) {
        delegate = new LicenseKey3(connection);
        if (tablePrefix == null) {
            LicenseKey3.setSchema(AppUtil.settings.getSchemaPrefix());
        } else {
            LicenseKey3.setSchema(tablePrefix);
        }
    }

    /**
     * Setters go through the bean's update methods rather than assigning fields, and pass null or
     * a value of any length on unchecked.
     */
    public final void setAccKey(String accKey) {
        delegate.updateFirstName(accKey);
    }

    public final void setUrlName(String urlName) {
        delegate.updateGlobalKey(urlName);
    }

    public final void setOwner(String owner) {
        delegate.updateName(owner);
    }

    public final void setDescription(String description) {
        delegate.updateOriginKey(description);
    }

    public final void setPrimKey(String primKey) {
        delegate.updatePrimKey(primKey);
    }

    public final void setStatus(String status) {
        delegate.updateRelease(status);
    }

    public final void setNote(String note) {
        delegate.updateType(note);
    }

    public final void retrieveByKey(String key) {
        delegate.updateVersion(key);
    }

    /**
     * Getters return the stored values directly, null included.
     */
    public final String getAccKey() {
        return delegate.firstName;
    }

    public final String getUrlName() {
        return delegate.globalKey;
    }

    public final String getOwner() {
        return delegate.name;
    }

    public final String getDescription() {
        return delegate.getPrimKey();
    }

    public final String getPrimKey() {
        return delegate.release;
    }

    public final String getStatus() {
        return delegate.type;
    }

    public final String getNote() {
        return delegate.version;
    }

    public final void setRecordData(DbSession session) {
        // Only the session's connection is used, and it becomes the default on the LicenseKey3
        // class rather than on this wrapper's delegate.
        LicenseKey3.setDefaultConnection(session.connection);
    }

    public final void selectRecordAt(int index) throws DataException {
        try {
            delegate.retrieve();
        } catch (Exception cause) {
            String message;
            // The exact class name decides the wrapping: a DAException is wrapped as it is, while
            // any other class, a DAException subclass included, becomes EXCEPTIONFND with that
            // class name; the other record operations repeat this.
            throw (message = cause.getClass().getName())
                    .equals("com.ibm.ivj.eab.dab.DAException") ? new DataException(
                    (DAException) cause)
                    : new DataException("EXCEPTIONFND", message);
        }
    }

    public final void retrieveRecord() throws DataException {
        try {
            delegate.insert();
        } catch (Exception cause) {
            String message;
            throw (message = cause.getClass().getName())
                    .equals("com.ibm.ivj.eab.dab.DAException") ? new DataException(
                    (DAException) cause)
                    : new DataException("EXCEPTIONFND", message);
        }
    }

    public final void addRecord() throws DataException {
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

    public final void updateRecord() throws DataException {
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

    /**
     * Replaces each element in place with a wrapper around it. A non-LicenseKey3 element throws
     * ClassCastException, and earlier elements stay replaced. An empty vector is left as is.
     */
    public static final void wrapAll(Vector vector) {
        // The size is read once; setElementAt replaces elements without changing the size, so the
        // loop visits each original element.
        int size = vector.size();
        for (int i = 0; i < size; i++) {
            vector
                    .setElementAt(new ReplyEntry((LicenseKey3) vector
                            .elementAt(i)), i);
        }
    }
}
