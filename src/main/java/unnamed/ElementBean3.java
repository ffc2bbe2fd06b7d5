/*
 * Adapts a LicenseKeyBean to AccessView: setters forward to the delegate's change and set methods,
 * getters read its public fields or getPrimKey, and four record methods run its database
 * operations and convert failures to DataException. An adapter either wraps an existing bean, as
 * wrapAll does for each element of a vector, or creates one and sets LicenseKeyBean's static table
 * prefix from the argument or AppUtil.settings. setRecordData sets LicenseKeyBean's static global
 * connection source, not a per-bean one.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class ElementBean3 extends MailEntry implements AccessView {
    /**
     * The bean every accessor reads or writes; only the constructors assign it.
     */
    private LicenseKeyBean delegate;

    public ElementBean3() {
        delegate = new LicenseKeyBean();
        LicenseKeyBean.setTablePrefix(AppUtil.settings.getSchemaPrefix());
    }

    /**
     * Wraps an existing bean without touching the static table prefix, so that prefix stays at
     * whatever value was set last.
     */
    public ElementBean3(LicenseKeyBean delegate) {
        this.delegate = delegate;
    }

    /**
     * A null tablePrefix means the application-wide prefix from AppUtil.settings is used.
     */
    public ElementBean3(JdbcConnection connection, String tablePrefix) {
        delegate = new LicenseKeyBean(connection);
        if (tablePrefix == null) {
            LicenseKeyBean.setTablePrefix(AppUtil.settings.getSchemaPrefix());
        } else {
            LicenseKeyBean.setTablePrefix(tablePrefix);
        }
    }

    public final void setAccKey(String accKey) {
        delegate.changeFirstName(accKey);
    }

    public final void setUrlName(String urlName) {
        delegate.changeGlobalKey(urlName);
    }

    public final void setOwner(String owner) {
        delegate.changeName(owner);
    }

    public final void setDescription(String description) {
        delegate.changeOriginKey(description);
    }

    public final void setPrimKey(String primKey) {
        delegate.setPrimKeyChanged(primKey);
    }

    public final void setStatus(String status) {
        delegate.changeRelease(status);
    }

    public final void setNote(String note) {
        delegate.changeType(note);
    }

    public final void retrieveByKey(String key) {
        delegate.changeVersion(key);
    }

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
        LicenseKeyBean.setGlobalConnectionSource(session.connection);
    }

    public final void selectRecordAt(int index) throws DataException {
        try {
            delegate.retrieve();
        } catch (Exception cause) {
            String message;
            // Failure mapping matches the other record methods: only an exact DAException is
            // wrapped, and anything else becomes EXCEPTIONFND with its class name.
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
     * Replaces each element in place with an adapter around it, so three beans become three
     * ElementBean3 objects in the same order, and an empty vector is left unchanged. Every element
     * must be a LicenseKeyBean; otherwise the cast throws ClassCastException, and the elements
     * before it stay wrapped.
     */
    public static final void wrapAll(Vector vector) {
        int size = vector.size();
        for (int i = 0; i < size; i++) {
            vector
                    .setElementAt(new ElementBean3((LicenseKeyBean) vector
                            .elementAt(i)), i);
        }
    }
}
