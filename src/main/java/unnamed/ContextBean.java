/*
 * Maps the ProgramAccess calls onto a TaskElement5: single values pass straight through, add runs
 * the delegate's insert and delete runs delete128, and the session methods expose or replace the
 * connection. Each constructor sets TaskElement5's static default schema from its argument or,
 * when that is null or absent, from AppUtil.settings.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Adapter over a TaskElement5; database calls turn any failure into DataException.
 */
public final class ContextBean extends DatabaseSession implements ProgramAccess {

    /**
     * The one TaskElement5 every call forwards to; only the constructors assign it.
     */
    private TaskElement5 delegate;

    public ContextBean() {
        delegate = new TaskElement5();
        TaskElement5.setDefaultSchema(AppUtil.settings.getSchemaPrefix());
    }

    public ContextBean(JdbcConnection connection, String defaultSchema) {
        delegate = new TaskElement5(connection);
        if (defaultSchema == null) {
            TaskElement5.setDefaultSchema(AppUtil.settings.getSchemaPrefix());
        } else {
            TaskElement5.setDefaultSchema(defaultSchema);
        }
    }

    public final String getElemKey() {
        return delegate.getElemKey();
    }

    public final String getTitle() {
        return delegate.getTaskKey();
    }

    public final void setName(String name) {
        delegate.setAuxKey(name);
    }

    public final void setTitle(String title) {
        delegate.setDataIdValue(title);
    }

    public final void add() throws DataException {
        try {
            delegate.insert();
        } catch (Exception cause) {
            String message;
            // Only an exception whose class is exactly DAException is wrapped as such; any other
            // exception, subclasses included, becomes EXCEPTIONFND carrying the class name.
            throw (message = cause.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException") ? new DataException(
                    (DAException) cause)
                    : new DataException("EXCEPTIONFND", message);
        }
    }

    public final void delete() throws DataException {
        try {
            delegate.delete128();
        } catch (Exception cause) {
            String message;
            throw (message = cause.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException") ? new DataException(
                    (DAException) cause)
                    : new DataException("EXCEPTIONFND", message);
        }
    }

    /**
     * Returns a new DbSession over the delegate's connection on each call.
     */
    public final DbSession getDetails() {
        return new DbSession(delegate.getConnection());
    }

    /**
     * Goes to TaskElement5's static default connection rather than to this delegate, so it affects
     * every TaskElement5 that relies on the default.
     */
    public final void setDetails(DbSession session) {
        TaskElement5.setDefaultConnection(session.connection);
    }
}
