/*
 * Presents an AppParamRecord through title, author, path and validity accessors and runs its
 * insert, update, retrieve and delete, rewrapping any failure as DataException. The constructor
 * sets the schema prefix and setView sets the default connection, both as class-wide settings on
 * AppParamRecord rather than on this instance's delegate.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class RecordBean5 extends Product implements PageBean {
    private AppParamRecord delegate;

    /**
     * A null prefix falls back to the one in AppUtil.settings; either way the static prefix
     * applies to every AppParamRecord, not just the one created here.
     */
    public RecordBean5(JdbcConnection connection, String prefix) {
        delegate = new AppParamRecord(connection);
        if (prefix == null)
            AppParamRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        else
            AppParamRecord.setSchemaPrefix(prefix);
    }

    /**
     * Title reads the delegate's param field, author reads pgName and path reads the primary key.
     */
    public final String getTitle() {
        return delegate.param;
    }

    public final String getAuthor() {
        return delegate.pgName;
    }

    public final String getPath() {
        return delegate.getPrimKey();
    }

    /**
     * Validity is simply the delegate's modified flag.
     */
    public final boolean isValid() {
        return delegate.isModified();
    }

    public final void setTitle(String value) {
        delegate.updateParam(value);
    }

    public final void setAuthor(String value) {
        delegate.updatePgName(value);
    }

    public final void setPath(String value) {
        delegate.setPrimKey(value);
    }
    
    /**
     * Failures are classified by exact class name, so only a DAException itself is wrapped with
     * its details; any other exception, including a DAException subclass, becomes EXCEPTIONFND
     * carrying just the class name. update, retrieve and delete follow the same pattern.
     */
    public final void add() throws DataException {
        try {
            delegate.insert();
        } catch (Exception ex) {
            String className = ex.getClass().getName();
            DataException wrapped;
            if (className.equals((com.ibm.ivj.eab.dab.DAException.class).getName())) {
                DAException dbex = (DAException) ex;
                wrapped = new DataException(dbex);
            } else {
                wrapped = new DataException("EXCEPTIONFND", className);
            }
            throw wrapped;
        }
    }

    public final void update() throws DataException {
        try {
            delegate.update();
        } catch (Exception ex) {
            String className = ex.getClass().getName();
            DataException wrapped;
            if (className.equals((com.ibm.ivj.eab.dab.DAException.class).getName()) == true) {
                DAException dbex = (DAException) ex;
                wrapped = new DataException(dbex);
            } else {
                wrapped = new DataException("EXCEPTIONFND", className);
            }
            throw wrapped;
        }
    }

    public final void retrieve() throws DataException {
        try {
            delegate.retrieve();
        } catch (Exception ex) {
            String className = ex.getClass().getName();
            DataException wrapped;
            if (className.equals((com.ibm.ivj.eab.dab.DAException.class).getName()) == true) {
                DAException dbex = (DAException) ex;
                wrapped = new DataException(dbex);
            } else {
                wrapped = new DataException("EXCEPTIONFND", className);
            }
            throw wrapped;
        }
    }

    public final void delete() throws DataException {
        try {
            delegate.delete();
        } catch (Exception ex) {
            String className = ex.getClass().getName();
            DataException wrapped;
            if (className.equals((com.ibm.ivj.eab.dab.DAException.class).getName()) == true) {
                DAException dbex = (DAException) ex;
                wrapped = new DataException(dbex);
            } else {
                wrapped = new DataException("EXCEPTIONFND", className);
            }
            throw wrapped;
        }
    }

    /**
     * Each call wraps the delegate's connection in a new DbSession.
     */
    public final DbSession getView() {
        return new DbSession(delegate.getConnection());
    }

    /**
     * Only the session's connection is kept, installed as AppParamRecord's class-wide default; the
     * delegate's own connection is not changed here.
     */
    public final void setView(DbSession session) {
        AppParamRecord.setDefaultConnection(session.connection);
    }
}
