/*
 * Adapts one DocFile4 record to the PersonTaskAccessor accessors: each getter reads a field or the
 * primary key of the wrapped record, and each setter calls one of its update methods. The insert,
 * update, retrieve, delete and setMode calls catch any exception and rethrow it as a
 * DataException. The schema prefix and the default connection are set through static DocFile4
 * calls, so they belong to that class and not to this adapter.
 */
package unnamed;

import java.io.File;

/**
 * Layer over the generated DAO class.
 * <p>
 */
public final class DbConnectionAdapter extends FileStore implements PersonTaskAccessor {
    /**
     * The wrapped record, created from the connection given to the constructor; every accessor and
     * database call goes through it.
     */
    private DocFile4 handle;

    public DbConnectionAdapter(JdbcConnection aConnection, String schenom) {
        handle= new DocFile4(aConnection);
        // A null schema name falls back to the prefix from AppUtil.settings.
        if (schenom == null) {
            DocFile4.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        } else {
            DocFile4.setSchemaPrefix(schenom);
        }
    }

    public final String getMode() {
        return (this.handle.cod);
    }

    public final String getFirstname() {
        return (this.handle.fileName);
    }

    public final String getTaskkey() {
        return (this.handle.pgDir);
    }

    public final String getTyp() {
        return (handle.pgName);
    }

    public final String getEtat() {
        return (handle.getPrimKey());
    }

    public final String getConfigname() {
        return (this.handle.type);
    }

    public final void setName(String val) {
        handle.updateCod(val);
    }

    public final void setFirstname(String val) {
        handle.updateDirName(val);
    }

    public final void setTaskkey(String val) {
        this.handle.updateFileName(val);
    }

    public final void setTyp(String val) {
        handle.updatePgDir(val);
    }

    public final void setEtat(String val) {
        handle.updatePgName(val);
    }

    public final void setConfigname(String val) {
        this.handle.setPrimKey(val);
    }

    public final void setExtension(String val) {
        handle.updateType(val);
    }

    public final boolean isModified() {
        return (handle.isModified());
    }

    /**
     * Returns dirName as a canonical path, so "a/../b" comes back as the absolute path of b. A
     * null dirName is returned unchanged, and if canonical resolution fails the path as stored is
     * used.
     */
    public final String getKeyCode() {
        String keyCode;
        keyCode = handle.dirName;
        if (keyCode != null) {
            File kf;
            kf = new File(keyCode);
            try {
                keyCode = kf.getCanonicalPath();
            } catch (Exception err) {
                keyCode = kf.getPath();
            }
        }
        return (keyCode);
    }

    /**
     * Runs retrieve109 through retrieve().
     */
    public final void removeKey(String codKey) throws DataException {
        retrieve();
    }

    public final void insert() throws DataException {
        try {
            handle.add();
        } catch (Exception aExc) {
            DataException epException;
            String className= aExc.getClass().getName();
            // Exceptions are matched by exact class name rather than instanceof, so only
            // DAException itself, and not a subclass, uses the wrapping constructor; any other
            // exception keeps only its class name under the EXCEPTIONFND key.
            if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
                epException= new DataException((com.ibm.ivj.eab.dab.DAException) aExc);
            } else {
                epException= new DataException("EXCEPTIONFND", className);
            }
            throw epException;
        }
    }

    public final void update() throws DataException {
        try {
            handle.update();
        } catch (Exception aExc) {
            DataException epException;
            String className= aExc.getClass().getName();
            if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
                epException= new DataException((com.ibm.ivj.eab.dab.DAException) aExc);
            } else {
                epException= new DataException("EXCEPTIONFND", className);
            }
            throw epException;
        }
    }

    public final void retrieve() throws DataException {
        try {
            handle.retrieve();
        } catch (Exception aExc) {
            DataException epException;
            String className= aExc.getClass().getName();
            if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
                epException= new DataException((com.ibm.ivj.eab.dab.DAException) aExc);
            } else {
                epException= new DataException("EXCEPTIONFND", className);
            }
            throw epException;
        }
    }

    public final void delete() throws DataException {
        try {
            handle.delete();
        } catch (Exception aExc) {
            DataException epException;
            String className= aExc.getClass().getName();
            if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
                epException= new DataException((com.ibm.ivj.eab.dab.DAException) aExc);
            } else {
                epException= new DataException("EXCEPTIONFND", className);
            }
            throw epException;
        }
    }

    public final DbSession getHandle() {
        DbSession rtn;
        // Each call builds a new DbSession around DocFile4's default connection and not around the
        // record's own connection.
        rtn= new DbSession((handle.getDefaultConnection()));
        return (rtn);
    }

    public final void setHandle(DbSession base) {
        // Only the connection from base is used, and it is set as DocFile4's default through a
        // static call.
        DocFile4.setDefaultConnection(base.connection);
    }

    public final void setMode(int val) throws DataException {
        try {
            // Without stored procedures updateWithTimeout runs; with them retrieveViaProcedure runs
            // with the same value.
            if (!AppUtil.settings.useStoredProcedures()) {
                handle.updateWithTimeout(val);
            } else {
                handle.retrieveViaProcedure(val);
            }
        } catch (Exception aExc) {
            DataException epException;
            String className= aExc.getClass().getName();
            if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
                epException= new DataException((com.ibm.ivj.eab.dab.DAException) aExc);
            } else {
                epException= new DataException("EXCEPTIONFND", className);
            }
            throw epException;
        }
    }

    public final void updateField(String val, String iary) throws DataException {
        // The handle's primary key is set before add74 runs through insert.
        setConfigname(iary);
        insert();
    }

    public final void setFieldValue(String dex1, int dex2) throws DataException {
        // Runs setMode with dex2, so the stored-procedure setting picks the call.
        setMode(dex2);
    }

    public final int getFieldIndex(String val) throws DataException {
        int backVal;
        backVal= 0;

        return (backVal);
    }
}
