/*
 * Adapts a TaskElement3 delegate to ProgramAccess by forwarding the accessors to it and turning
 * any failure from add or delete into a DataException. The constructor and setDetails write static
 * TaskElement3 settings, so the schema and the default connection are shared by every TaskElement3
 * rather than set for this delegate alone.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class StatementWrapper extends DatabaseSession implements ProgramAccess {
    private TaskElement3 delegate;

    public StatementWrapper(JdbcConnection jdbcConnection, String schema) {
        delegate = new TaskElement3(jdbcConnection);
        // A null schema falls back to the configured schema prefix.
        if (schema == null) {
            TaskElement3.setSchema(AppUtil.settings.getSchemaPrefix());
        } else {
            TaskElement3.setSchema(schema);
        }
    }

    @Override
    public final String getElemKey(){
        return delegate.getElemkey();
    }

    public final String getTitle(){
        return delegate.getTaskkey();
    }

    public final void setName(String arg) {
        delegate.setOwnerKey(arg);
    }

    public final void setTitle(String arg) {
        delegate.setDescription(arg);
    }

    public final void add() throws DataException {
        try {
            delegate.add30();
        } catch(Exception e) {
            DataException de;
            // The class name must match exactly, so a subclass of DAException is reported as
            // EXCEPTIONFND with its class name.
            String ex = e.getClass().getName();
            if (ex.equals("com.ibm.ivj.eab.dab.DAException")) {
                de = new DataException((DAException)e);
            } else {
                de = new DataException("EXCEPTIONFND",ex);
            }
            throw de;
        }
    }

    public final void delete() throws DataException {
        try {
            delegate.delete43();
        } catch(Exception e) {
            DataException de;
            String ex = e.getClass().getName();
            if (ex.equals("com.ibm.ivj.eab.dab.DAException")) {
                de = new DataException((DAException)e);
            } else {
                de = new DataException("EXCEPTIONFND",ex);
            }
            throw de;
        }
    }

    /**
     * Wraps the delegate's connection in a new DbSession on each call.
     */
    public final DbSession getDetails(){
        DbSession tempConnection = new DbSession(delegate.getConnection());
        return tempConnection;
    }

    public final void setDetails(DbSession connection){
        TaskElement3.setDefaultConnection(connection.connection);
    }
}
