/*
 * Keeps one row of the tusnber table in memory and runs JDBC insert, select, update and delete for
 * it with the configured schema prefix. The key depcod lives in a DepcodRecord, and the usercod
 * column is held here. When acquireLock returns false while dirty is set, each row method queues
 * itself by name through startTask, and invoke maps those names back to the methods; with dirty
 * unset the operation goes ahead. Column changes are tracked in modified12 and in the
 * DepcodRecord, and a successful operation clears them through setModified(false) before notifying
 * errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Wrapper for tusnber - maintains a 1 to 1 reference with DepcodRecord
 */
public final class DataRecord extends PersistentObject implements Cloneable, Serializable
{
    /**
     * Shared by all DataRecord instances; getConnection uses it only when this record has no
     * datastore of its own.
     */
    private static JdbcConnection   defaultConnection;
    /**
     * Prepended to the table name in every statement. setSchema keeps it either empty or ending in
     * a dot.
     */
    private static String           schemaPrefix         = "";
    /**
     * Marked transient, so it is left out when the record is serialized. setData points it at each
     * new DepcodRecord.
     */
    private transient PropertyRelay dataBinder;
	public DepcodRecord             data;
	public String                   userCode             = null;
	/**
	 * One flag per non-key column, with index 0 standing for usercod. The update methods bind
	 * usercod only when this flag is set and pass the array to tableInfo to build the SET list.
	 */
	public boolean []               modified12          = { false };
	/**
	 * Describes tusnber for buildUpdate and buildUpdateMixed, naming depcod, usercod and depcod in
	 * that order. update87 and updateByDataId build their SQL from it together with modified12.
	 */
	public static   UpdateStatement tableInfo =
	new UpdateStatement(
	    "tusnber" , new String [] { "depcod" } , new String [] { "usercod" },
	    new String [] { "depcod" }, null
	);


	public DataRecord() {
		this(null, null);
	}

	public DataRecord(JdbcConnection con) {
		this(null, con);
	}

	/**
	 * A null arg gets a fresh DepcodRecord, so data is never null after construction; setData
	 * keeps that rule by rejecting null.
	 */
	public DataRecord(DepcodRecord arg, JdbcConnection con) {
		super(con);

		if (arg == null) {
            data = new DepcodRecord();
        }
        else  {
            data = arg;
        }

		// Setup data binding
		dataBinder = new PropertyRelay(data, this);
	}

	/**
	 * Maps the names that the row methods pass to startTask back to those methods. parms is read
	 * only for "update(dataId)", whose first element must be a DepcodRecord. An unknown name
	 * returns without doing anything.
	 */
	public void invoke(String nm, Object [] parms) throws Exception {
		if (nm.equals ( "retrieve()" ) ) {
                retrieve86();
                return;
            }
            if (nm.equals ( "add()" ) ) {
                add59();
                return;
            }
            if (nm.equals ( "delete()" ) ) {
                delete87();
                return;
            }
            if (nm.equals ( "updateAll()" ) ) {
                updateAll80();
                return;
            }
            if (nm.equals ( "update(dataId)" ) ) {
                updateByDataId((DepcodRecord) parms[0]);
                return;
            }
            if (nm.equals ( "update()" ) ) {
                update87();
                return;
            }
	}

	public void setBusy(boolean mainFlag) {
        super.setBusy(mainFlag);
    }

	public void setDepCode( String nDepCode )  {
		data.setDepcod(nDepCode);
	}

	/**
	 * With enabled false the value changes without an event. Unlike assignUserCode, this method
	 * never sets modified12[0] or the modified state, so a value loaded by retrieve86 is not
	 * marked as changed.
	 */
	public void setUserCode(String usrCode) {
		if (enabled)
        {
            String dataVal = userCode;

            userCode = usrCode;

            changeNotifier.firePropertyChange("usercod", dataVal , usrCode);
        }
        else
        {
            userCode = usrCode;
        }
    }


    //
    // Adds a Usnber entry to the tusnber table.
    //
	public void add59() throws com.ibm.ivj.eab.dab.DAException {

		// If the lock is refused while the record is dirty, the add is queued and the method
		// returns at once. If the record is not dirty, the insert proceeds without the lock.
		if (!acquireLock()) {
			if (dirty) {
				startTask("add()", new Object[0]);
				return;
			}
		}

		try {
			if (this.getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
            }

			this.statement = getConnection().getConnection().prepareStatement(
			(("INSERT INTO " + getSchema() + "\"tusnber\" (") + "                   \"depcod\",")
			    + "                   \"usercod\" )"
			    + "           VALUES (?,"
			    +  "                   ?) "
			);

			// These checks run after the statement is prepared; a DAException thrown here still
			// passes through finally, which closes the statement. depcod must be non-null and at
			// most 2 characters, so "ABC" is rejected with INVALID_LENGTH.
			if (getDepCode( ) == null) {
                throw new DAException("COLUMN_NOT_NULLABLE" , "depcod");
            }

			if (getDepCode().length() > 2) {
                throw new DAException("INVALID_LENGTH" , "depcod");
            }

			this.statement.setObject(1, getDepCode(), java.sql.Types.CHAR);

			if (this.userCode == null) {
                throw new DAException("COLUMN_NOT_NULLABLE" , "usercod");
            }

			// usercod may be at most 3 characters, so "ABCD" is rejected before anything is
			// executed.
			if (this.userCode.length() > 3) {
                throw new DAException("INVALID_LENGTH" , "usercod");
            }

			this.statement.setObject(2, this.userCode, java.sql.Types.CHAR);

			int updCount = this.statement.executeUpdate();

			// Exactly one row must be affected. The statement is closed before throwing, and finally
			// also closes it on any other path.
			if (updCount == 0) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
            }

			if (updCount > 1) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

			this.statement.close();

		} // End try block...

		catch (SQLException e) {
			// Only SQLException is wrapped; the DAExceptions thrown above propagate unchanged
			// after finally has run.
			throw new DAException("ERROR_IN_METHOD" , "add() " , e);
		}

		finally {
			closeStatement();
			this.statement = null;
			setBusy(false);
		}

		// Reached only on success. It clears the column flags here and in the DepcodRecord, then
		// reports the add to errorHandler.
		setModified(false);
		errorHandler.notifyModified("add()", null);

    }

	public Object clone()  {
		// data is cloned so that key changes on the copy do not touch this record. The copy shares
		// the same datastore, and its modified12 starts all false.
		DataRecord copy   = new DataRecord((DepcodRecord) data.clone(), datastore);
		copy.userCode     = this.userCode;
		return copy;
    }


    //
    // Method: delete87
    // The primary key must be set prior to calling this method.
    //
	public void delete87() throws com.ibm.ivj.eab.dab.DAException {

		if (!acquireLock()) {
			if (dirty) {
				startTask("delete()", new Object[0]);
				return;
			}
		}

		try {
			if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

			// Deletes by key alone; usercod takes no part in matching the row.
			this.statement = getConnection().getConnection().prepareStatement(
			    (("DELETE FROM " + getSchema() + "\"tusnber\" WHERE ") + "             \"depcod\" = ? ")
			);

			if (getDepCode( ) == null) {
                throw new DAException("COLUMN_NOT_NULLABLE" , "depcod");
            }

			if (getDepCode().length() > 2) {
                throw new DAException("INVALID_LENGTH" , "depcod");
            }

			this.statement.setObject(1, getDepCode(), java.sql.Types.CHAR);

			int updCount = this.statement.executeUpdate();

			// Zero rows means no row has this depcod. More than one means depcod matched several
			// rows.
			if (updCount == 0) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
            }

			if (updCount > 1) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

			this.statement.close();

		} // End try block...

		catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD" , "delete() " , e);
		}

		finally {
			closeStatement();
			this.statement = null;
			setBusy(false);
		}

		setModified(false);
		errorHandler.notifyModified("delete()", null);

    }

	/**
	 * Two records are equal when their DepcodRecords are equal and their userCode values match,
	 * with null equal only to null; the modification flags are ignored.
	 */
	public boolean equals(java.lang.Object testObject) {
		if ( (testObject instanceof DataRecord) == false) {
            return false;
        }

		DataRecord cmp = (DataRecord) testObject;

		if (this.data.equals(cmp.data) == false) {
            return false;
        }

		if ((cmp.userCode == this.userCode) == false) {
            if ( ((cmp.userCode != null) && (this.userCode != null)) == false) {
                return false;
            }

			if (cmp.userCode.equals(this.userCode) == false) {
                return false;
            }
        }

		return true;
	}

	/**
	 * Picks the connection in this order: the record's own datastore, then the shared default,
	 * then JdbcConnection.getInstance().
	 */
	public final JdbcConnection getConnection() {
		if (datastore != null) {
            return datastore;
        }

		if (DataRecord.getDefaultConnection() != null) {
            return DataRecord.getDefaultConnection();
        }

		return JdbcConnection.getInstance();
    }

	public static JdbcConnection getDefaultConnection()  {
        return defaultConnection;
    }

	public String getDepCode()  {
        return data.depcod;
    }

	public BaseBean getOwner() {
		return data;
	}

	public static String getSchema()  {
        return schemaPrefix;
    }

	public boolean hasChildren() {
		return true;
    }

	/**
	 * A change recorded on the DepcodRecord counts even when usercod itself is untouched.
	 */
	public boolean isModified() {
		if (super.isModified() || data.modified) {
            return true;
        }

		return false;
	}


    //
    // Method: retrieve86
    // The primary key must be set prior to calling this method.
    //
	public void retrieve86() throws com.ibm.ivj.eab.dab.DAException {

		if (!acquireLock()) {
			if (dirty) {
				startTask("retrieve()", new Object[0]);
				return;
			}
		}

		try {
			if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

			this.statement = getConnection().getConnection().prepareStatement(
			(("SELECT              \"usercod\"         FROM " + getSchema()
			        + "\"tusnber\" WHERE ") + "             \"depcod\" = ? ")
			);

			if (getDepCode( ) == null) {
                throw new DAException("COLUMN_NOT_NULLABLE" , "depcod");
            }

			if (getDepCode().length() > 2) {
                throw new DAException("INVALID_LENGTH" , "depcod");
            }

			this.statement.setObject(1, getDepCode(), java.sql.Types.CHAR);

			ResultSet rs = this.statement.executeQuery();

			// No match throws METHOD_NO_RESULTS. If several rows match, only the first is read.
			if (!rs.next()) {
				this.statement.close();
				throw new DAException("METHOD_NO_RESULTS");
            }

			// Uses setUserCode rather than assignUserCode, so loading a value does not mark
			// usercod for the next update.
			setUserCode(rs.getString(1));

			if (rs.wasNull()) {
                setUserCode( (String) null );
            }

			rs.close();
			this.statement.close();

		} // End try block...

		catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD" , "retrieve() " , e);
		}

		finally {
			// Closing the statement also closes any result set it produced.
			closeStatement();
			this.statement = null;
			setBusy(false);
		}

		// Clears the change flags so the loaded state counts as unmodified, and reports it with
		// notifyRetrieved rather than notifyModified.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);

    }

	/**
	 * Marks every non-key column, so that after the key holder changes the next update rewrites
	 * all columns.
	 */
	public void flagAllModified() {
		for (int i=0; i < this.modified12.length; i++) {
            modified12[i] = true;
        }

		return;
	}

	/**
	 * Swaps in the new key holder and points the binder at it, then marks this record and every
	 * flag of the new DepcodRecord as modified. Finally it fires a dataId event and a depcod
	 * event, each with the old and new values.
	 */
	public void setData(DepcodRecord arg) throws com.ibm.ivj.eab.dab.DAException {
		if (arg == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }

		DepcodRecord oldDataId = this.data;
		this.data             = arg;
		dataBinder.setSource(this.data);


		setModified(true);

		for (int i = 0; i < data.dirtyFlags.length; i++) {
                data.dirtyFlags[i] = true;
        }

		firePropertyChange("dataId", oldDataId, arg);
		firePropertyChange("depcod", oldDataId.depcod, arg.depcod);

    }

	public void setDataName(String newName) {
		data.setDepcodTracked(newName);
		return;
    }

	/**
	 * Passing false clears the flags here and in the DepcodRecord before calling the superclass.
	 * Passing true sets only the superclass state and leaves the column flags as they are.
	 */
	public void setModified(boolean stateVal) {
		if (stateVal == false) {
			data.setModified(false);
			for (int i=0; i < this.modified12.length; i++) {
                modified12[i] = false;
            }
        }

		super.setModified(stateVal);
    }

	/**
	 * null and "" both give an empty prefix; "APP" becomes "APP." and "APP." is kept as it is, so
	 * the statements name the table APP."tusnber".
	 */
	public static void setSchema(String schName) {
		if (schName == null) {
			schemaPrefix = "";
			return;
        }

		if (schName.equals("") ) {
			schemaPrefix = schName;
        }
		else {
			if (schName.endsWith(".") == false) {
				schemaPrefix = (schName + ".");
            }
			else {
                schemaPrefix = schName;
            }
        }

		return;
    }

	/**
	 * Unlike setUserCode, this always fires the event and flags usercod for the next update87.
	 */
	public void assignUserCode(String newValue) {
		String oldValue = userCode;
		this.modified12[0]                = true;
		this.userCode                   = newValue;



		setModified(true);

		changeNotifier.firePropertyChange("usercod", (Object) oldValue, (Object) newValue);
    }

	public String toString()  {
        return format(".");
    }

	/**
	 * A null part prints as "null": depcod "01" with no user code gives "01.null" through
	 * toString.
	 */
	public String format(String delim) {
		java.lang.StringBuffer strbuf = new StringBuffer();
		strbuf.append(this.getDepCode( ));
		strbuf.append(delim);
		strbuf.append(this.userCode);
		String result = new String(strbuf);
		strbuf = null;
		return result;
    }


    //
    // Method: update87
    // The primary key must be set prior to calling this method.
    //
	public void update87() throws com.ibm.ivj.eab.dab.DAException {

		// Same lock rule as add59, but the queued task is given null instead of an empty argument
		// array.
		if (!acquireLock()) {
			if (dirty) {
				startTask("update()", null);
				return;
			}
		}

		try {
			if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

			// The update is refused when nothing has changed, for example straight after
			// retrieve86.
			if (isModified() == false) {
                throw new DAException("NO_CHANGES_MADE");
            }

			// A changed key holder forces every column flag on, so usercod is written as well.
			if (this.data.modified) {
                flagAllModified();
            }

			this.statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(getSchema(), modified12));

			// The binding order assumes the statement lists the flagged SET columns first and the
			// depcod key last.
			int bindNumber = 1;

			if (this.modified12[0]) {

				if (this.userCode == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE" , "usercod");
                }

				if (this.userCode.length() > 3) {
                    throw new DAException("INVALID_LENGTH" , "usercod");
                }

				this.statement.setObject(bindNumber++, this.userCode, java.sql.Types.CHAR);
			}

			if (getDepCode( ) == null) {
                throw new DAException("COLUMN_NOT_NULLABLE" , "depcod");
            }

			if (getDepCode().length() > 2) {
                throw new DAException("INVALID_LENGTH" , "depcod");
            }

			this.statement.setObject(bindNumber++, getDepCode(), java.sql.Types.CHAR);

			int updCount = this.statement.executeUpdate();

			// Unlike add59, these throws leave closing the statement to finally, which closes it
			// if it is still set.
			if (updCount == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
            }

			if (updCount > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

		} // End try block...

		catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD" , "update() " , e);
		}

		finally {
			// If close fails, its SQLException is wrapped and thrown from finally, and that
			// exception takes the place of any exception already leaving the try block.
			try {
				if (this.statement != null) {
					this.statement.close();
				}
			}

			catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD" , "update() " , e);
			}

			this.statement = null;
			setBusy(false);
		}

		setModified(false);
		errorHandler.notifyModified("update()", null);

    }


    //
    // Method: updateByDataId
    // Updates the row of the current key and moves it to the key of the given data id.
    //
	public void updateByDataId(DepcodRecord t) throws com.ibm.ivj.eab.dab.DAException {

		if (!acquireLock()) {
			if (dirty) {
				startTask("update(dataId)", new Object[] { t } );
				return;
			}
		}

		try {
			if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

			if (t == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }

			if (this.data.modified) {
                flagAllModified();
            }

			// buildUpdateMixed lets the key itself change. The bindings below are the new depcod
			// first, then the flagged columns, then the current depcod for the WHERE clause.
			this.statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdateMixed(getSchema(), modified12));

			int bindNumber = 1;

			// The new key t.depcod is checked by the same rules as the current one: non-null and
			// at most 2 characters.
			if (t.depcod == null) {
				throw new DAException("COLUMN_NOT_NULLABLE" , "depcod");
            }

			if (t.depcod.length() > 2) {
                throw new DAException("INVALID_LENGTH" , "depcod");
            }

			this.statement.setObject(bindNumber++, t.depcod, java.sql.Types.CHAR);

			if (this.modified12[0]) {

				if (this.userCode == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE" , "usercod");
                }

				if (this.userCode.length() > 3) {
                    throw new DAException("INVALID_LENGTH" , "usercod");
                }

				this.statement.setObject(bindNumber++, this.userCode, java.sql.Types.CHAR);
			}

			if (getDepCode( ) == null) {
                throw new DAException("COLUMN_NOT_NULLABLE" , "depcod");
            }

			if (getDepCode().length() > 2) {
                throw new DAException("INVALID_LENGTH" , "depcod");
            }

			this.statement.setObject(bindNumber++, getDepCode(), java.sql.Types.CHAR);

			int updCount = this.statement.executeUpdate();

			if (updCount == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
            }

			if (updCount > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

			// Once the row has moved, t becomes this record's key holder. setData marks everything
			// modified, and the setModified(false) after finally clears that again.
			setData(t);

		} // End try block...

		catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD" , "update(dataId) " , e);
		}

		finally {
			try {
				if (this.statement != null) {
					this.statement.close();
				}
			}

			catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD" , "update(dataId) " , e);
			}

			this.statement = null;
			setBusy(false);
		}

		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);

    }


    //
    // Method: updateAll80
    // The primary key must be set prior to calling this method.
    //
	public void updateAll80() throws com.ibm.ivj.eab.dab.DAException {

		// Same lock rule as add59, queued under the name "updateAll()".
		if (!acquireLock()) {
			if (dirty) {
				startTask("updateAll()", new Object[0]);
				return;
			}
		}

		try {
			if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

			// Always writes usercod, whatever modified12 holds, unlike update87, which writes only
			// the flagged columns.
			this.statement = getConnection().getConnection().prepareStatement(
		    (((("UPDATE " + getSchema() + "\"tusnber\" SET ") + "                   \"usercod\" = ?") + "         WHERE ")
			        + "             \"depcod\" = ? ")
			);

			if (this.userCode == null) {
                throw new DAException("COLUMN_NOT_NULLABLE" , "usercod");
            }

			if (this.userCode.length() > 3) {
                throw new DAException("INVALID_LENGTH" , "usercod");
            }

			this.statement.setObject(1, this.userCode, java.sql.Types.CHAR);

			if (getDepCode( ) == null) {
                throw new DAException("COLUMN_NOT_NULLABLE" , "depcod");
            }

			if (getDepCode().length() > 2) {
                throw new DAException("INVALID_LENGTH" , "depcod");
            }

			this.statement.setObject(2, getDepCode(), java.sql.Types.CHAR);

			int updCount = this.statement.executeUpdate();

			if (updCount == 0) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
            }

			if (updCount > 1) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

			this.statement.close();

		} // End try block...

		catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD" , "updateAll() " , e);
		}

		finally {
			closeStatement();
			this.statement = null;
			setBusy(false);
		}

		setModified(false);
		errorHandler.notifyModified("updateAll()", null);

    }
}
