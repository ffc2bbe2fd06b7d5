/*
 * Maps one row of table TUSNBER to an object: the row's two-character DEPCOD key is held in dataId
 * and its three-character USERCOD in userCode. Each database method first calls acquireLock. If
 * that fails while the object is dirty, the call is queued through startTask under a name string,
 * which invoke later maps back to the same method. Otherwise the method gets a connection from
 * getConnection, validates nulls and lengths, binds values as CHAR and runs one statement. After a
 * successful run, setModified(false) clears the modified state and errorHandler is told which
 * operation finished.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class DepartmentUser extends PersistentObject implements Cloneable, Serializable
{
	/**
	 * When non-null, getConnection returns this shared connection in preference to the instance's
	 * own datastore.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Prepended to TUSNBER in every SQL string; setSchemaPrefix keeps it either empty or ending in
	 * a dot.
	 */
	private static String schemaPrefix = "";
	/**
	 * Holds the key column; getDepartmentCode reads dataId.depcod, and every statement's WHERE
	 * clause or key placeholder is bound from it.
	 */
	public DepcodKey dataId;
	/**
	 * Bound to dataId at construction, and re-pointed by setDataId whenever the key object is
	 * replaced.
	 */
	private transient PropertyRelay dataIdHandler;
	/**
	 * Null is rejected by insert and by every update path that writes the column.
	 */
	public String userCode = null;
	// one flag per non-key column: USERCOD
	public boolean changedFlags[] = {
		false
	};
	/**
	 * updateRecord binds the flagged non-key columns first and DEPCOD last, so the statements
	 * built from this description must place their placeholders in that order.
	 */
	public static UpdateStatement table = new UpdateStatement("TUSNBER", new java.lang.String[] {
		"DEPCOD"
	}, new java.lang.String[] {
		"USERCOD"
	}, new java.lang.String[] {
		"DEPCOD"
	}, null);

	public DepartmentUser()
	{
		// Delegates with no key and no connection, so a fresh empty DepcodKey is created.
		this(null, null);
	}

	public DepartmentUser(JdbcConnection jdbcconnection)
	{
		this(null, jdbcconnection);
	}

	/**
	 * A null key is replaced by a new DepcodKey so dataId is never null; the relay is created only
	 * after dataId is assigned.
	 */
	public DepartmentUser(DepcodKey depcodkey, JdbcConnection jdbcconnection)
	{
		super(jdbcconnection);
		if(depcodkey == null)
			dataId = new DepcodKey();
		else
			dataId = depcodkey;
		dataIdHandler = new PropertyRelay(dataId, this);
	}

	/**
	 * Maps the names passed to startTask back to methods, so both sides must use identical
	 * strings, e.g. "add()" runs insert and "update()" runs updateRecord. Unknown names do
	 * nothing. For "update(dataId)", aobj[0] must be a DepcodKey, and for
	 * "refreshWithTimeout(int)" it must be an Integer.
	 */
	public final void invoke(java.lang.String s, java.lang.Object aobj[])
		throws java.lang.Exception
	{
		if(s.equals("retrieve()"))
			retrieve();
		else
		if(s.equals("add()"))
			insert();
		else
		if(s.equals("delete()"))
			delete();
		else
		if(s.equals("updateAll()"))
			updateAllUserCodes();
		else
		if(s.equals("update(dataId)"))
			updateByDataId((DepcodKey)aobj[0]);
		else
		if(s.equals("update()"))
			updateRecord();
		else
		if(s.equals("refreshWithTimeout(int)"))
			refreshWithTimeout(((Integer)aobj[0]).intValue());
	}

	public final void setBusy(boolean flag)
	{
		super.setBusy(flag);
	}

	/**
	 * Goes through the key's setter, whereas setDepartmentCodeRaw uses assignDepcod.
	 */
	public final void setDepartmentCode(java.lang.String s)
	{
		dataId.setDepcod(s);
	}

	/**
	 * Fires a "usercod" change only while enabled, and in neither case touches changedFlags or the
	 * modified state, so the change alone is not written by updateRecord.
	 */
	public final void setUserCode(java.lang.String s)
	{
		if(enabled)
		{
			java.lang.String s1 = userCode;
			userCode = s;
			changeNotifier.firePropertyChange("usercod", s1, s);
		} else
		{
			userCode = s;
		}
	}

	public final void insert()
		throws com.ibm.ivj.eab.dab.DAException
	{
		// acquireLock is always called first. Deferral happens only when it returns false and
		// dirty is true; a failed lock on a clean object still proceeds.
		if(!acquireLock() && dirty)
		{
			startTask("add()", new Object[0]);
			return;
		}
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Column order DEPCOD, USERCOD matches bind indexes 1 and 2 below.
			statement = getConnection().getConnection().prepareStatement((((new StringBuffer()).append("INSERT INTO ").append(getSchemaPrefix()).append("TUSNBER (").append("                   DEPCOD,").append("                   USERCOD )").append("           VALUES (?,").append("                   ?) ")).toString()));
			// Validation runs after prepareStatement, so a rejected value still reaches the
			// finally block, which closes the statement.
			if(getDepartmentCode() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
			if(getDepartmentCode().length() > 2)
				throw new DAException("INVALID_LENGTH", "depcod");
			statement.setObject(1, getDepartmentCode(), java.sql.Types.CHAR);
			if(userCode == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
			if(userCode.length() > 3)
				throw new DAException("INVALID_LENGTH", "usercod");
			statement.setObject(2, userCode, java.sql.Types.CHAR);
			int i;
			// Exactly one inserted row counts as success: 0 rows throws METHOD_AFFCTD_NOROWS and 2
			// or more throws METHOD_AFFCTD_MULTROWS.
			if((i = statement.executeUpdate()) == 0)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if(i > 1)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch(SQLException sqlexception)
		{
			// Only SQLException is wrapped here; the DAExceptions thrown above pass through
			// unchanged, tagged by their own message keys.
			throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only when no exception was thrown, so a failed insert leaves the modified flags
		// as they were.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}

	/**
	 * The copy gets a cloned key, the same datastore and the same userCode. Its changedFlags come
	 * from the field initializer, so they start all false.
	 */
	public final java.lang.Object clone()
	{
		DepartmentUser departmentuser;
		(departmentuser = new DepartmentUser((DepcodKey)dataId.clone(), datastore)).userCode = userCode;
		return departmentuser;
	}

	public final void delete()
		throws com.ibm.ivj.eab.dab.DAException
	{
		if(!acquireLock() && dirty)
		{
			startTask("delete()", new Object[0]);
			return;
		}
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Deletes by DEPCOD alone, so USERCOD plays no part in choosing the row.
			statement = getConnection().getConnection().prepareStatement((((new StringBuffer()).append("DELETE FROM ").append(getSchemaPrefix()).append("TUSNBER WHERE ").append("             DEPCOD = ? ").toString())));
			if(getDepartmentCode() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
			if(getDepartmentCode().length() > 2)
				throw new DAException("INVALID_LENGTH", "depcod");
			statement.setObject(1, getDepartmentCode(), java.sql.Types.CHAR);
			int i;
			if((i = statement.executeUpdate()) == 0)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if(i > 1)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch(SQLException sqlexception)
		{
			throw new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	}

	/**
	 * Equal only when the keys are equal and the user codes match; two null user codes count as a
	 * match.
	 */
	public final boolean equals(java.lang.Object obj)
	{
		if(obj instanceof DepartmentUser)
		{
			DepartmentUser departmentuser;
			if(!dataId.equals((departmentuser = (DepartmentUser)obj).dataId))
				return false;
			// The reference test first covers both being null or the same string, before the
			// null-safe equals check.
			if(userCode != departmentuser.userCode)
			{
				if(userCode == null || departmentuser.userCode == null)
					return false;
				if(!userCode.equals(departmentuser.userCode))
					return false;
			}
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Resolution order is the static default connection, then this object's datastore, then
	 * JdbcConnection.getInstance().
	 */
	public final JdbcConnection getConnection()
	{
		if(getDefaultConnection() != null)
			return getDefaultConnection();
		if(datastore != null)
			return datastore;
		else
			return JdbcConnection.getInstance();
	}

	public static final JdbcConnection getDefaultConnection()
	{
		return defaultConnection;
	}

	public final java.lang.String getDepartmentCode()
	{
		return dataId.depcod;
	}

	public final BaseBean getOwner()
	{
		return dataId;
	}

	public static final java.lang.String getSchemaPrefix()
	{
		return schemaPrefix;
	}

	public final boolean hasChildren()
	{
		return true;
	}

	/**
	 * True if either the base object or the key reports a modification.
	 */
	public final boolean isModified()
	{
		if(!super.isModified() && !dataId.modified)
			return false;
		else
			return true;
	}

	public final void retrieve()
		throws com.ibm.ivj.eab.dab.DAException
	{
		if(!acquireLock() && dirty)
		{
			startTask("retrieve()", new Object[0]);
			return;
		}
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Only the first row of the result is read.
			statement = getConnection().getConnection().prepareStatement((((new StringBuffer()).append("SELECT              USERCOD         FROM ").append(getSchemaPrefix()).append("TUSNBER WHERE ").append("             DEPCOD = ? ").toString())));
			if(getDepartmentCode() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
			if(getDepartmentCode().length() > 2)
				throw new DAException("INVALID_LENGTH", "depcod");
			statement.setObject(1, getDepartmentCode(), java.sql.Types.CHAR);
			ResultSet resultset;
			if(!(resultset = statement.executeQuery()).next())
			{
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// Going through setUserCode lets listeners see the loaded value when enabled, without
			// marking the column changed.
			setUserCode(resultset.getString(1));
			if(resultset.wasNull())
				setUserCode((java.lang.String)null);
			statement.close();
		}
		catch(SQLException sqlexception)
		{
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Clears the flags so the freshly loaded value is not later treated as a pending change.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}

	/**
	 * Used by the update methods when the key itself was modified, so every non-key column is
	 * included in the SET list.
	 */
	public final void markAllChanged()
	{
		for(int i = 0; i < changedFlags.length; i++)
			changedFlags[i] = true;
	}

	/**
	 * Rejects null. Otherwise it swaps the key, re-points the relay, marks this object and every
	 * key dirty flag as modified, then fires "dataId" and "depcod" events with the old and new
	 * values.
	 */
	public final void setDataId(DepcodKey depcodkey)
		throws com.ibm.ivj.eab.dab.DAException
	{
		if(depcodkey == null)
		{
			throw new DAException("CANT_SET_DATAID_NULL");
		} else
		{
			DepcodKey depcodkey1 = dataId;
			dataId = depcodkey;
			dataIdHandler.setSource(dataId);
			setModified(true);
			for(int i = 0; i < dataId.dirtyFlags.length; i++)
				dataId.dirtyFlags[i] = true;
			firePropertyChange("dataId", depcodkey1, depcodkey);
			firePropertyChange("depcod", depcodkey1.depcod, dataId.depcod);
			return;
		}
	}

	public final void setDepartmentCodeRaw(java.lang.String s)
	{
		dataId.assignDepcod(s);
	}

	/**
	 * Passing false also resets the key's modified state and every column flag. Passing true only
	 * sets the base flag and leaves changedFlags as they are.
	 */
	public final void setModified(boolean flag)
	{
		if(!flag)
		{
			dataId.setModified(false);
			for(int i = 0; i < changedFlags.length; i++)
				changedFlags[i] = false;

		}
		super.setModified(flag);
	}

	/**
	 * Static, so the prefix applies to all instances. For example, null gives "", "APP" becomes
	 * "APP." and "APP." stays as is.
	 */
	public static final void setSchemaPrefix(java.lang.String s)
	{
		if(s == null)
		{
			schemaPrefix = "";
		} else
		{
			if(s.equals(""))
			{
				schemaPrefix = s;
				return;
			}
			if(!s.endsWith("."))
				schemaPrefix = (new StringBuffer()).append(s).append(".").toString();
			else
				schemaPrefix = s;
		}
	}

	/**
	 * Unlike setUserCode, this always marks USERCOD changed, marks the object modified and fires
	 * the event, so the next updateRecord writes the column.
	 */
	public final void updateUserCode(java.lang.String s)
	{
		java.lang.String s1 = userCode;
		changedFlags[0] = true;
		userCode = s;
		setModified(true);
		changeNotifier.firePropertyChange("usercod", s1, s);
	}

	public final java.lang.String toString()
	{
		return formatKey(".");
	}

	/**
	 * Joins the key and user code with the separator; for example, "AB" and "X1" with "." give
	 * "AB.X1", and a null part appears as "null".
	 */
	public final java.lang.String formatKey(java.lang.String s)
	{
		return (new StringBuffer()).append(getDepartmentCode()).append(s).append(userCode).toString();
	}

	public final void updateRecord()
		throws com.ibm.ivj.eab.dab.DAException
	{
		if(!acquireLock() && dirty)
		{
			startTask("update()", null);
			return;
		}
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Refuses to run when neither the object nor its key is modified.
			if(!isModified())
				throw new DAException("NO_CHANGES_MADE");
			if(dataId.modified)
				markAllChanged();
			statement = getConnection().getConnection().prepareStatement(table.buildUpdate(getSchemaPrefix(), changedFlags));
			// Placeholder counter. With USERCOD flagged, userCode binds to 1 and DEPCOD to 2;
			// without it, DEPCOD binds to 1.
			int i = 1;
			if(changedFlags[0])
			{
				if(userCode == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				if(userCode.length() > 3)
					throw new DAException("INVALID_LENGTH", "usercod");
				statement.setObject(i++, userCode, java.sql.Types.CHAR);
			}
			if(getDepartmentCode() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
			if(getDepartmentCode().length() > 2)
				throw new DAException("INVALID_LENGTH", "depcod");
			statement.setObject(i++, getDepartmentCode(), java.sql.Types.CHAR);
			int j;
			// These throws leave closing to the finally block below, unlike insert and delete,
			// which close the statement before throwing.
			if((j = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if(j > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		catch(SQLException sqlexception)
		{
			throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
		}
		finally
		{
			try
			{
				if(statement != null)
					statement.close();
			}
			catch(SQLException sqlexception1)
			{
				// An exception thrown from this finally block replaces any exception already
				// propagating from the try block.
				throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}

	/**
	 * Moves the row to a new key. The new DEPCOD binds first, then USERCOD if flagged, then the
	 * current DEPCOD for the WHERE clause. For example, moving "AB" to "CD" with no column flagged
	 * binds ("CD", "AB").
	 */
	public final void updateByDataId(DepcodKey depcodkey)
		throws com.ibm.ivj.eab.dab.DAException
	{
		if(!acquireLock() && dirty)
		{
			startTask("update(dataId)", new Object[] {
				depcodkey
			});
			return;
		}
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if(depcodkey == null)
				throw new DAException("CANT_SET_DATAID_NULL");
			// Must precede building the statement, because buildUpdateMixed reads changedFlags to
			// pick the columns.
			if(dataId.modified)
				markAllChanged();
			statement = getConnection().getConnection().prepareStatement(table.buildUpdateMixed(getSchemaPrefix(), changedFlags));
			int i = 1;
			if(depcodkey.depcod == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
			if(depcodkey.depcod.length() > 2)
				throw new DAException("INVALID_LENGTH", "depcod");
			statement.setObject(i++, depcodkey.depcod, java.sql.Types.CHAR);
			if(changedFlags[0])
			{
				if(userCode == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				if(userCode.length() > 3)
					throw new DAException("INVALID_LENGTH", "usercod");
				statement.setObject(i++, userCode, java.sql.Types.CHAR);
			}
			if(getDepartmentCode() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
			if(getDepartmentCode().length() > 2)
				throw new DAException("INVALID_LENGTH", "depcod");
			statement.setObject(i++, getDepartmentCode(), java.sql.Types.CHAR);
			int j;
			if((j = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if(j > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			// The new key is adopted only after exactly one row changed. setDataId marks the
			// object modified, and setModified(false) below then clears that state.
			setDataId(depcodkey);
		}
		catch(SQLException sqlexception)
		{
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception);
		}
		finally
		{
			try
			{
				if(statement != null)
					statement.close();
			}
			catch(SQLException sqlexception1)
			{
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception1);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}

	public final void updateAllUserCodes()
		throws com.ibm.ivj.eab.dab.DAException
	{
		if(!acquireLock() && dirty)
		{
			startTask("updateAll()", new Object[0]);
			return;
		}
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Writes USERCOD whatever changedFlags say, so the isModified check of updateRecord
			// does not apply here.
			statement = getConnection().getConnection().prepareStatement((((new StringBuffer()).append("UPDATE ").append(getSchemaPrefix()).append("TUSNBER SET ").append("                   USERCOD = ?").append("         WHERE ").append("             DEPCOD = ? ").toString())));
			if(userCode == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
			if(userCode.length() > 3)
				throw new DAException("INVALID_LENGTH", "usercod");
			statement.setObject(1, userCode, java.sql.Types.CHAR);
			if(getDepartmentCode() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
			if(getDepartmentCode().length() > 2)
				throw new DAException("INVALID_LENGTH", "depcod");
			statement.setObject(2, getDepartmentCode(), java.sql.Types.CHAR);
			int i;
			if((i = statement.executeUpdate()) == 0)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if(i > 1)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch(SQLException sqlexception)
		{
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	}

	// Reads the user code, then writes it back, both with the given query timeout.
	public final void refreshWithTimeout(int i)
		throws com.ibm.ivj.eab.dab.DAException
	{
		// The timeout is boxed as an Integer, which is what invoke casts aobj[0] to for this name.
		if(!acquireLock() && dirty)
		{
			startTask("refreshWithTimeout(int)", new Object[] {
				new Integer(i)
			});
			return;
		}
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection().getConnection().prepareStatement((((new StringBuffer()).append("SELECT              USERCOD         FROM ").append(getSchemaPrefix()).append("TUSNBER WHERE ").append("             DEPCOD = ? ").toString())));
			if(getDepartmentCode() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
			if(getDepartmentCode().length() > 2)
				throw new DAException("INVALID_LENGTH", "depcod");
			statement.setObject(1, getDepartmentCode(), java.sql.Types.CHAR);
			// JDBC query timeout in seconds, where 0 means no limit.
			statement.setQueryTimeout(i);
			ResultSet resultset;
			if(!(resultset = statement.executeQuery()).next())
			{
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			setUserCode(resultset.getString(1));
			if(resultset.wasNull())
				setUserCode((java.lang.String)null);
			statement.close();
		}
		catch(SQLException sqlexception)
		{
			// The read phase reports errors and completion under the retrieve() labels.
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
		// Re-setting the loaded value flags USERCOD as changed and marks the object modified, so
		// the statement built next includes the column.
		updateUserCode(userCode);
		// The write-back phase makes no new lock or connection-null check and does not inspect the
		// affected-row count.
		try
		{
			statement = getConnection().getConnection().prepareStatement(table.buildUpdate(getSchemaPrefix(), changedFlags));
			int j = 1;
			if(changedFlags[0])
			{
				if(userCode == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				if(userCode.length() > 3)
					throw new DAException("INVALID_LENGTH", "usercod");
				statement.setObject(j++, userCode, java.sql.Types.CHAR);
			}
			if(getDepartmentCode() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
			if(getDepartmentCode().length() > 2)
				throw new DAException("INVALID_LENGTH", "depcod");
			statement.setObject(j++, getDepartmentCode(), java.sql.Types.CHAR);
			// The timeout is set again because this is a new statement.
			statement.setQueryTimeout(i);
			statement.executeUpdate();
		}
		catch(SQLException sqlexception1)
		{
			throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
		}
		finally
		{
			try
			{
				if(statement != null)
					statement.close();
			}
			catch(SQLException sqlexception2)
			{
				throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception2);
			}
			statement = null;
			setBusy(false);
		}
		// Clears the column flag that updateUserCode set above.
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}

}
