/*
 * Adapts a MountRecord2 delegate to the RecordFields interface. Each getter reads one delegate
 * field, and each setter calls one delegate setter, most of them the AndMark variants. insert,
 * update, retrieve and delete forward to the delegate's row methods and turn any failure into a
 * DataException. The schema prefix and default connection set here are static on MountRecord2, so
 * they apply to every MountRecord2, not only this record's delegate.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class ContactRecord
    extends AbstractDbObject
    implements RecordFields {
    /**
     * Holds every field value and runs all row operations for this record; it is assigned only in
     * the constructors.
     */
    private MountRecord2 delegate;

    // Constructor for dataobject with a default connection.
    public ContactRecord() {
        super();
        delegate = new MountRecord2();
		// Because setSchemaPrefix is static, constructing any ContactRecord resets the prefix for
		// all MountRecord2 objects, including delegates of records created earlier.
		MountRecord2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    }

    // Constructor for dataobject with a non-default connection.
    public ContactRecord(
        JdbcConnection con, String schemaName
    ) {
        super();
        delegate = new MountRecord2(con);

		// A null schemaName falls back to the application setting; any other value, even an empty
		// string, is passed through unchanged.
		if (schemaName == null) {
            MountRecord2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		}
        else {
            MountRecord2.setSchemaPrefix(schemaName);
        }
    }

    public String getDepcod()  {
        return  delegate.cod;
    }

    public String getUsercod()  {
        return  delegate.dirname;
    }

    public String getSerialCod()  {
        return  delegate.dname;
    }

    public String getFileName()  {
        return  delegate.filename;
    }

    public String getAddress()  {
        return  delegate.mountext;
    }

    public String getPhone()  {
        return  delegate.pgdir;
    }

    public String getCode()  {
        return  delegate.pgname;
    }

    public String getStatus()  {
        return  delegate.getPrimkey();
    }

    public String getNote()  {
        return  delegate.type;
    }

    public boolean isNew()  {
        return  delegate.isModified();
    }

    public void setDepcod( String cod )  {
        delegate.setCodAndMark(cod);
    }

    public void setUsercod( String directoryName )  {
        delegate.setDirnameAndMark(directoryName);
    }

    public void setSerialCod( String directoryName )  {
        delegate.setDnameAndMark(directoryName);
    }

    public void setName( String fileName )  {
        delegate.setFilenameAndMark(fileName);
    }

    public void setAddress( String extension )  {
        delegate.setMountextAndMark(extension);
    }

    public void setPhone( String directoryName )  {
        delegate.setPgdirAndMark(directoryName);
    }

    public void setCode( String reportName )  {
        delegate.setPgnameAndMark(reportName);
    }

    /**
     * This is the one setter that calls setPrimkey instead of an AndMark method.
     */
    public void setStatus( String qualifier )  {
        delegate.setPrimkey(qualifier);
    }

    public void setNote( String type )  {
        delegate.setTypeAndMark(type);
    }

    /**
     * Inserts the delegate's row. Only an exception of exactly class DAException keeps its
     * details, and anything else becomes EXCEPTIONFND with the class name. update, retrieve and
     * delete map errors the same way.
     */
    public void insert() throws DataException {
		try {
            delegate.insertRow();
		}

		catch(Exception e) {
			String excpt = e.getClass().getName();

			// The class name is matched as a string, so a runtime failure such as a
			// NullPointerException from insertRow becomes DataException("EXCEPTIONFND",
			// "java.lang.NullPointerException").
			if (excpt.equals("com.ibm.ivj.eab.dab.DAException")) {
				throw new DataException((DAException) e);
            }
			else {
				throw new DataException("EXCEPTIONFND", excpt);
            }
		}
    }

    public void update() throws DataException {
		try {
            delegate.updateRow();
		}

		catch(Exception e) {
			String excpt = e.getClass().getName();

			if (excpt.equals("com.ibm.ivj.eab.dab.DAException")) {
				throw new DataException((DAException) e);
            }
			else {
				throw new DataException("EXCEPTIONFND", excpt);
            }
		}
    }

    /**
     * Runs the delegate's retrieveRow.
     */
    public void retrieve() throws DataException {
        try {
            delegate.retrieveRow();
        }

        catch(Exception e) {
            String excpt = e.getClass().getName();

            if (excpt.equals("com.ibm.ivj.eab.dab.DAException")) {
                throw new DataException((DAException) e);
            }
            else {
                throw new DataException("EXCEPTIONFND", excpt);
            }
        }
    }

    public void delete() throws DataException {
        try {
            delegate.deleteRow();
        }

        catch(Exception e) {
            String excpt = e.getClass().getName();

            if (excpt.equals("com.ibm.ivj.eab.dab.DAException")) {
                throw new DataException((DAException) e);
            }
            else {
                throw new DataException("EXCEPTIONFND", excpt);
            }
        }
    }

    // Dataobject specific methods start here.
    public DbSession getHandler() {
        // Every call wraps the delegate's current connection in a new DbSession, so two calls
        // never return the same session object.
        return new DbSession(delegate.getConnection());
    }

    public void setHandler(DbSession session) {
		// setDefaultConnection is static, so the session applies to every MountRecord2.
		MountRecord2.setDefaultConnection(session.connection);
    }


    // Retrieves the record; both branches do the same and the timeout is not used.
    public void setTimeout(int timeoutExpireSeconds) throws DataException {
		if (!AppUtil.settings.isReady()) {
            saveInternal(timeoutExpireSeconds);
        }
        else {
            saveInternal(timeoutExpireSeconds);
        }
    }

	/**
	 * Calls retrieve, so any failure reaches the caller as a DataException, mapped the same way as
	 * in insert.
	 */
	public void saveInternal(int timeoutExpireSeconds) throws DataException {
        retrieve();
	}
}
