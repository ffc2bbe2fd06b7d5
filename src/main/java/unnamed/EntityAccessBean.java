/*
 * Exposes an ApplicationRecord as a PageBean, mapping title, author and path onto the record's
 * param, pgName and primary key. Add, update, retrieve and delete each call one record operation
 * and convert any exception into a DataException, wrapping a DAException directly and naming any
 * other by its class. The schema prefix is set through a static call on ApplicationRecord, and
 * getView/setView move the connection in and out of a DbSession.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class EntityAccessBean extends Product implements PageBean {
    private ApplicationRecord record;

    /**
     * The record is created once here on the given connection; a null schema argument falls back
     * to the configured prefix.
     */
    public EntityAccessBean(JdbcConnection dbConn, String schema) {
        this.record = new ApplicationRecord(dbConn);
        if (schema == null) {
            ApplicationRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        } else {
            ApplicationRecord.setSchemaPrefix(schema);
        }
    }

    public final String getTitle() {
        return this.record.param;
    }

    public final String getAuthor() {
        return this.record.pgName;
    }

    public final String getPath() {
        return this.record.getPrimkey();
    }

    /**
     * Returns the record's modified flag unchanged.
     */
    public final boolean isValid() {
        return this.record.isModified();
    }

    public final void setTitle(String newVar) {
        this.record.setParam(newVar);
    }

    public final void setAuthor(String newVar) {
        this.record.setPgName(newVar);
    }

    public final void setPath(String newVar) {
        this.record.setPrimkey(newVar);
    }

    public final void add() throws DataException {
        try {
            this.record.insertRow();
        } catch (Exception e) {
            // DAExceptions are wrapped directly, anything else is reported by class name
            String exceName;
            // The match is on the exact class name, so a DAException subclass falls to the else
            // branch and is reported by name only.
            if ((exceName = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException daException = (DAException)e;
                throw new DataException(daException);
            } else {
                throw new DataException("EXCEPTIONFND", exceName);
            }
        }
    }

    public final void update() throws DataException {
        try {
            // Failures map to DataException exactly as in add.
            this.record.updateChanged();
        } catch (Exception e) {
            String exceName;
            if ((exceName = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException daException = (DAException)e;
                throw new DataException(daException);
            } else {
                throw new DataException("EXCEPTIONFND", exceName);
            }
        }
    }

    public final void retrieve() throws DataException {
        try {
            this.record.retrieveRow();
        } catch (Exception e) {
            String exceName;
            if ((exceName = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException daException = (DAException)e;
                throw new DataException(daException);
            } else {
                throw new DataException("EXCEPTIONFND", exceName);
            }
        }
    }

    public final void delete() throws DataException {
        try {
            this.record.deleteRow();
        } catch (Exception e) {
            String exceName;
            if ((exceName = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException daException = (DAException)e;
                throw new DataException(daException);
            } else {
                throw new DataException("EXCEPTIONFND", exceName);
            }
        }
    }

    public final DbSession getView() {
        // Wraps the record's current connection so setView can reinstall it later.
        return new DbSession(this.record.getConnection());
    }

    public final void setView(DbSession newState) {
        // Sets the default connection on ApplicationRecord as a whole from the session, not on
        // this record alone.
        ApplicationRecord.setDefaultConnection(newState.connection);
    }
}
