/*
 * Adapts a MailFile5 row bean to the TaskRecord accessors, mapping each getter and setter onto one
 * bean field and routing persistence calls through that bean. The constructors choose the bean's
 * connection and set the schema through a static call on MailFile5, so the schema applies to the
 * class rather than to this one instance. Every persistence method turns any thrown exception into
 * a DataException. getState and restoreState pass the connection in and out of a DbSession.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.File;

public final class DataAccessBean2 extends DatabaseDriver implements TaskRecord {
    /**
     * Backing row, assigned only in the constructors, so every accessor reads and writes this same
     * object.
     */
    private MailFile5 bean = null;

    public DataAccessBean2() {
        this.bean = new MailFile5();
        MailFile5.setSchema(AppUtil.settings.getSchemaPrefix());
    }

    /**
     * A null schema falls back to the configured prefix.
     */
    public DataAccessBean2(JdbcConnection dbConn, String schema) {
        this.bean = new MailFile5(dbConn);
        if (schema == null) {
            MailFile5.setSchema(AppUtil.settings.getSchemaPrefix());
        } else {
            MailFile5.setSchema(schema);
        }
    }

    public final String getFirstName() {
        return this.bean.cod;
    }

    public final String getTaskKey() {
        String val = this.bean.dirname;
        if (val == null) {
            return null;
        }
        // Canonicalization resolves relative parts against the working directory, so "x/../y"
        // becomes the absolute path of "y"; if it throws, the path is returned as given. A null
        // field is returned as null before this point.
        File f = new File(val);
        String cp;
        try {
            cp = f.getCanonicalPath();
        } catch (Exception e) {
            cp = f.getPath();
        }

        return cp;
    }

    public final String getAddress() {
        return this.bean.filename;
    }

    public final String getPhone() {
        return this.bean.pgdir;
    }

    public final String getCity() {
        return this.bean.pgname;
    }

    public final String getSummary() {
        return this.bean.getPrimkey();
    }

    public final String getNotes() {
        return this.bean.type;
    }

    /**
     * The setters go through the bean's tracked setters, except setSummary, which calls setPrimkey
     * directly.
     */
    public final void setFirstName(String newVar) {
        this.bean.setCodTracked(newVar);
    }

    public final void setTaskKey(String newVar) {
        this.bean.setDirnameTracked(newVar);
    }

    public final void setAddress(String newVar) {
        this.bean.setFilenameTracked(newVar);
    }

    public final void setPhone(String newVar) {
        this.bean.setPgdirTracked(newVar);
    }

    public final void setCity(String newVar) {
        this.bean.setPgnameTracked(newVar);
    }

    public final void setSummary(String newVar) {
        this.bean.setPrimkey(newVar);
    }

    public final void setNotes(String newVar) {
        this.bean.setTypeTracked(newVar);
    }

    public final void add() throws DataException {
        try {
            this.bean.add();
        } catch (Exception e) {
            // DAExceptions are wrapped directly, anything else is reported by class name
            String exceName;
            // The match is on the exact class name, so a subclass of DAException takes the else
            // branch and is reported only by its class name.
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
            this.bean.retrieve();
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
            this.bean.delete();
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

    public final DbSession getState() {
        // Wraps the bean's current connection so it can later be handed back to restoreState.
        return new DbSession(this.bean.getConnection());
    }

    public final void restoreState(DbSession newState) {
        // Installs the saved connection as the default on MailFile5 as a whole, not on this bean.
        MailFile5.setDefaultConnection(newState.connection);
    }

    public final void selectItem(int newVar) throws DataException {
        try {
            // The setting picks the lookup path: a timed refresh by default, or the stored
            // procedure when enabled. Both receive the same int and share one error mapping.
            if (!AppUtil.settings.useStoredProcedures()) {
                this.bean.refreshWithTimeout(newVar);
            } else {
                this.bean.callStoredProcedure(newVar);
            }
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
}
