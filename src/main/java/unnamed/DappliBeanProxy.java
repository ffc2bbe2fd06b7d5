package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Exposes a PageMovementRecord under other property names; for example, status is its primary key
 * and code its pgname. Every database call turns failures into DataException.
 */
public final class DappliBeanProxy extends AbstractDbObject implements RecordFields {
    private PageMovementRecord delegate = null;

    /**
     * Default constructor.
     */
    public DappliBeanProxy() {
        super();
        delegate = new PageMovementRecord();
        // The prefix is set on the record class, not on this instance, so each new proxy changes
        // it for all PageMovementRecord objects.
        String prefix = AppUtil.settings.getSchemaPrefix();
        PageMovementRecord.setSchemaPrefix(prefix);
    }

    /**
     * Parameter constructor.
     */
    public DappliBeanProxy(JdbcConnection connection, String schemaPrefix) {
        super();
        delegate = new PageMovementRecord(connection);
        // A null prefix falls back to the application setting.
        if (schemaPrefix == null) {
            PageMovementRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        } else {
            PageMovementRecord.setSchemaPrefix(schemaPrefix);
        }
    }

    /**
    * Getter proxy method for depcod.
    */
    public final String getDepcod() {
        return delegate.cod;
    }

    /**
    * Getter proxy method for usercod.
    */
    public final String getUsercod() {
        return delegate.dirname;
    }

    /**
    * Getter proxy method for serialCod.
    */
    public final String getSerialCod() {
        return delegate.dname;
    }

    /**
    * Getter proxy method for filename.
    */
    public final String getFileName() {
        return delegate.filename;
    }

    /**
    * Getter proxy method for address.
    */
    public final String getAddress() {
        return delegate.mountext;
    }

    /**
    * Getter proxy method for phone.
    */
    public final String getPhone() {
        return delegate.pgdir;
    }

    /**
    * Getter proxy method for code.
    */
    public final String getCode() {
        return delegate.pgname;
    }

    /**
    * Getter proxy method for status.
    */
    public final String getStatus() {
        return delegate.getPrimkey();
    }

    /**
    * Getter proxy method for note.
    */
    public final String getNote() {
        return delegate.type;
    }

    /**
    * Indicates whether the delegate record has unsaved changes.
    */
    public final boolean isNew() {
        // Returns the delegate's changed state.
        return delegate.isModified();
    }

    /** 
    * Setter proxy method for depcod.
    * @param depcod java.lang.String
    */
    public final void setDepcod(String depcod) {
        // Setters use the tracked variants so the change is flagged. setStatus instead sets the
        // key directly.
        delegate.setCodTracked(depcod);
    }

    /** 
    * Setter proxy method for usercod.
    * @param usercod java.lang.String
    */
    public final void setUsercod(String usercod) {
        delegate.setDirnameTracked(usercod);
    }

    /** 
    * Setter proxy method for serialCod.
    * @param serialCod java.lang.String
    */
    public final void setSerialCod(String serialCod) {
        delegate.setDnameTracked(serialCod);
    }

    /** 
    * Setter proxy method for name.
    * @param name java.lang.String
    */
    public final void setName(String name) {
        delegate.setFilenameTracked(name);
    }

    /** 
    * Setter proxy method for address.
    * @param address java.lang.String
    */
    public final void setAddress(String address) {
        delegate.setMountextTracked(address);
    }

    /** 
    * Setter proxy method for phone.
    * @param phone java.lang.String
    */
    public final void setPhone(String phone) {
        delegate.setPgdirTracked(phone);
    }

    /** 
    * Setter proxy method for code.
    * @param code java.lang.String
    */
    public final void setCode(String code) {
        delegate.setPgnameTracked(code);
    }

    /** 
    * Setter proxy method for status.
    * @param status java.lang.String
    */
    public final void setStatus(String status) {
        delegate.setPrimkey(status);
    }

    /** 
    * Setter proxy method for note.
    * @param note java.lang.String
    */
    public final void setNote(String note) {
        delegate.setTypeTracked(note);
    }

    /**
     * Inserts the delegate record.
     */
    public final void insert() throws DataException {
        try {
            delegate.insert();
            return;
        } catch (Exception ex) {
            String name;
            DataException error;
            // Compares the exact class name, so only a DAException itself is wrapped with its
            // details. Any other exception, subclasses included, becomes EXCEPTIONFND carrying
            // just the class name.
            if ((name = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                error = new DataException((DAException) ex);
            } else {
                error = new DataException("EXCEPTIONFND", name);
            }
            throw error;
        }
    }

    /**
     * Updates the changed columns of the delegate record.
     */
    public final void update() throws DataException {
        try {
            delegate.updateChanged();
            return;
        } catch (Exception ex) {
            String name;
            DataException error;
            if ((name = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                error = new DataException((DAException) ex);
            } else {
                error = new DataException("EXCEPTIONFND", name);
            }
            throw error;
        }
    }

    /**
     * Retrieves the delegate record.
     */
    public final void retrieve() throws DataException {
        try {
            delegate.retrieve();
            return;
        } catch (Exception ex) {
            String name;
            DataException error;
            if ((name = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                error = new DataException((DAException) ex);
            } else {
                error = new DataException("EXCEPTIONFND", name);
            }
            throw error;
        }
    }

    /**
     * Deletes the delegate record.
     */
    public final void delete() throws DataException {
        try {
            delegate.delete();
            return;
        } catch (Exception ex) {
            String name;
            DataException error;
            if ((name = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                error = new DataException((DAException) ex);
            } else {
                error = new DataException("EXCEPTIONFND", name);
            }
            throw error;
        }
    }

    /** 
    * Wraps the connection of the delegate record.
    * @return DbSession
    */
    public final DbSession getHandler() {
        // Each call creates a new session around the delegate's current connection.
        return new DbSession(delegate.getConnection());
    }

    /** 
    * Sets the shared connection of the record class from the given handle.
    * @param handle DbSession
    */
    public final void setHandler(DbSession handle) {
        // The connection is set on the record class, so it applies to every PageMovementRecord,
        // not only this delegate.
        PageMovementRecord.setSharedConnection(handle.connection);
    }

    /**
     * Passes the value to the delegate operation chosen by the application setting.
     */
    public final void setTimeout(int msecs) throws DataException {
        try {
            // A disabled setting runs updateWithTimeout and an enabled one runs
            // retrieveByProcedure. Both receive msecs unchanged.
            if (!AppUtil.settings.useStoredProcedures())
                delegate.updateWithTimeout(msecs);
            else
                delegate.retrieveByProcedure(msecs);
            return;
        } catch (Exception ex) {
            String name;
            DataException error;
            if ((name = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                error = new DataException((DAException) ex);
            } else {
                error = new DataException("EXCEPTIONFND", name);
            }
            throw error;
        }
    }
}
