/*
 * Maps one row of the accesright table to a bean. The row is keyed by element key, name and first
 * name, held in a PersonName17, and has four data columns: type, code and two access timestamps.
 * Plain setters change a field and, when enabled, fire a property change; the update-style setters
 * also flag the column in changed and mark the object modified, and update() writes only flagged
 * columns. Each database method first tries the lock and, if that fails while dirty is set, queues
 * itself by name through startTask, which invoke later replays. A successful write or read ends
 * with setModified(false) and a notification to errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

public final class AccessRight7 extends PersistentObject implements Cloneable, Serializable {

	/**
	 * Composite key of the row; the key getters and setters delegate to it, and its modified flag
	 * makes the whole object count as changed.
	 */
	public PersonName17 dataId;

	/**
	 * Shared by every instance; when set, getConnection prefers it over the instance's own
	 * datastore.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Built from the key and this object, and pointed at the new key whenever setDataId replaces
	 * it.
	 */
	private transient PropertyRelay tracker;
	/**
	 * Prepended to the quoted table name in every statement; setSchemaPrefix keeps it either empty
	 * or ending in a dot.
	 */
	private static String schemaPrefix = "";

	public String type;
	public String code;
	public Timestamp lastAccess;
	public Timestamp tLastAccess;
	/**
	 * One flag per data column in tableInfo order: 0 typ, 1 cod, 2 lastacc, 3 tlastacc. Set by the
	 * update-style setters or markAllChanged, read by update and updateById to choose which
	 * columns to write, cleared by setModified(false).
	 */
	public boolean changed[];

	/**
	 * Table description handed to the statement builders: table name, the three key columns, the
	 * four data columns in the same order as changed, and the key columns again.
	 */
	public static UpdateStatement tableInfo = new UpdateStatement("accesright",
			new String[] {"elemkey", "name", "firstname" },
			new String[] {"typ", "cod", "lastacc", "tlastacc" },
			new String[] {"elemkey", "name", "firstname" }, null);
	public AccessRight7() {
		this(null, null);
	}
	
	public AccessRight7(JdbcConnection jdbcconnection) {
		this(null, jdbcconnection);
	}
	
	/**
	 * A null id gets a fresh empty key, so dataId is never null after construction; all four
	 * column flags start false.
	 */
	public AccessRight7(PersonName17 id,
		JdbcConnection jdbcconnection)
	{
		super(jdbcconnection);
		type = null;
		code = null;
		lastAccess = null;
		tLastAccess = null;
		changed = (new boolean[] {
			false, false, false, false
		});
		if(id == null)
			dataId = new PersonName17();
		else
			dataId = id;
		// Must come after the dataId assignment because the relay is built from the final key
		// object.
		tracker = new PropertyRelay(dataId, this);
	}
	
	// Runs a deferred operation given by its name.
	public void invoke(String s, Object aobj[])
		throws Exception
	{
		// Names match those passed to startTask by the database methods; add() runs insert, and
		// update(dataId) passes aobj[0] as the new key. An unknown name does nothing.
		if(s.equals("retrieve()"))
		{
			retrieve();
			return;
		}
		if(s.equals("add()"))
		{
			insert();
			return;
		}
		if(s.equals("delete()"))
		{
			delete();
			return;
		}
		if(s.equals("updateAll()"))
		{
			updateAll();
			return;
		}
		if(s.equals("update(dataId)"))
		{
			updateById((PersonName17)aobj[0]);
			return;
		}
		if(s.equals("update()"))
			update();
	}
	
	public void setBusy(boolean flag)
	{
		// Delegates unchanged; every database method calls it with false in its finally block.
		super.setBusy(flag);
	}
	
	public void setCode(String s)
	{
		// When enabled, listeners get the old and new value under the column name; in either
		// branch this method sets no column flag and does not call setModified, so update() does
		// not pick this change up on its own.
		if(enabled)
		{
			String s1 = code;
			code = s;
			changeNotifier.firePropertyChange("cod", s1, s);
		} else
		{
			code = s;
		}
	}
	
	/**
	 * Key setters delegate to dataId; this object adds no flag or event of its own.
	 */
	public void setElemKey(String s)
	{
		dataId.setElementKey(s);
	}
	
	public void setFirstName(String s)
	{
		dataId.setFirstName(s);
	}

	/**
	 * Same pattern as setCode for lastacc: event only when enabled, no column flag.
	 */
	public void setLastAccess(Timestamp timestamp)
	{
		if(enabled)
		{
			Timestamp timestamp1 = lastAccess;
			lastAccess = timestamp;
			changeNotifier.firePropertyChange("lastacc", timestamp1, timestamp);
		} else
		{
			lastAccess = timestamp;
		}
	}
	
	public void setName(String s)
	{
		dataId.setName(s);
	}

	public void setTLastAccess(Timestamp timestamp)
	{
		if(enabled)
		{
			java.sql.Timestamp timestamp1 = tLastAccess;
			tLastAccess = timestamp;
			changeNotifier.firePropertyChange("tlastacc", timestamp1, timestamp);
		} else
		{
			tLastAccess = timestamp;
		}
	}
	
	public void setType(String s)
	{
		if(enabled)
		{
			String s1 = type;
			type = s;
			changeNotifier.firePropertyChange("typ", s1, s);
		} else
		{
			type = s;
		}
	}
	
	public void insert()
		throws DAException
	{
		// If the lock cannot be taken while dirty is set, the insert is queued as add() and
		// returns without touching the database; with dirty clear it runs even when acquireLock
		// returned false.
		if(!acquireLock() && dirty)
		{
			startTask("add()", new Object[0]);
			return;
		}
		try
		{
			if(getConnection() == null)
			{
				throw new DAException("NO_CONNECT_EXIST");
			} else
			{
				// All seven columns are inserted, so every field must be set beforehand; parameter
				// positions follow the column list.
				statement = getConnection().getConnection().prepareStatement(
					"INSERT INTO " + getSchemaPrefix() + "\"accesright\" (" + "                   \"elemkey\"," + "                   \"name\"," + "                   \"firstname\"," + "                   \"typ\"," + "                   \"cod\"," + "                   \"lastacc\"," + "                   \"tlastacc\" )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
				// Each key column is rejected when null or longer than its limit (elemkey 10, name
				// 40, firstname 30) before execution.
				if(getElemKey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
				if(getElemKey().length() > 10)
					throw new DAException("INVALID_LENGTH", "elemkey");
				statement.setObject(1, getElemKey(), Types.CHAR);
				if(getName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				if(getName().length() > 40)
					throw new DAException("INVALID_LENGTH", "name");
				statement.setObject(2, getName(), Types.VARCHAR);
				if(getFirstName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				if(getFirstName().length() > 30)
					throw new DAException("INVALID_LENGTH", "firstname");
				statement.setObject(3, getFirstName(), Types.VARCHAR);
				// typ and cod allow one character, so "A" passes and "AB" fails with
				// INVALID_LENGTH; the two timestamps only need to be non-null.
				if(type == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "typ");
				if(type.length() > 1)
					throw new DAException("INVALID_LENGTH", "typ");
				statement.setObject(4, type, Types.CHAR);
				if(code == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "cod");
				if(code.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject(5, code, Types.CHAR);
				if(lastAccess == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
				statement.setObject(6, lastAccess, Types.TIMESTAMP);
				if(tLastAccess == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
				statement.setObject(7, tLastAccess, Types.TIMESTAMP);
				int i;
				// Exactly one row must be affected: 0 raises METHOD_AFFCTD_NOROWS, 2 or more raise
				// METHOD_AFFCTD_MULTROWS.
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
		} catch(SQLException sqlexception)
		{
			// SQL failures are wrapped with the method name; the finally block still runs, so the
			// busy state is cleared on success and on any exception thrown inside the try.
			throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only after a successful execute; clears the column flags and the key's modified
		// flag before notifying.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}
	
	public Object clone()
	{
		// The copy gets a cloned key and the same datastore; its column flags start false because
		// the constructor creates them, and its Timestamp fields refer to the same objects as this
		// one.
		AccessRight7 accessright = new AccessRight7(
			(PersonName17) dataId.clone(), datastore);
		accessright.type = type;
		accessright.code = code;
		accessright.lastAccess = lastAccess;
		accessright.tLastAccess = tLastAccess;
		return accessright;
	}
	
	public void delete()
		throws DAException
	{
		// Same lock-or-queue rule as insert, queued under delete().
		if(!acquireLock() && dirty)
		{
			startTask("delete()", new Object[0]);
			return;
		}
		try
		{
			if(getConnection() == null)
			{
				throw new DAException("NO_CONNECT_EXIST");
			} else
			{
				// Only the three key columns are bound; the data fields may be null for a delete.
				statement = getConnection().getConnection().prepareStatement(
					"DELETE FROM " + getSchemaPrefix() + "\"accesright\" WHERE " + "             \"elemkey\" = ? AND " + "             \"name\" = ? AND " + "             \"firstname\" = ? ");
				if(getElemKey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
				if(getElemKey().length() > 10)
					throw new DAException("INVALID_LENGTH", "elemkey");
				statement.setObject(1, getElemKey(), Types.CHAR);
				if(getName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				if(getName().length() > 40)
					throw new DAException("INVALID_LENGTH", "name");
				statement.setObject(2, getName(), Types.VARCHAR);
				if(getFirstName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				if(getFirstName().length() > 30)
					throw new DAException("INVALID_LENGTH", "firstname");
				statement.setObject(3, getFirstName(), Types.VARCHAR);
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
		} catch(SQLException sqlexception)
		{
			throw new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// After the row is gone the object keeps its field values but is marked unmodified.
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	}
	
	public boolean equals(Object obj)
	{
		if(!(obj instanceof AccessRight7))
			return false;
		AccessRight7 accessright = (AccessRight7)obj;
		// Keys must be equal first; each data field is then compared so that two nulls match but
		// null against a value does not.
		if(!dataId.equals(accessright.dataId))
			return false;
		if(type != (accessright.type))
		{
			if(type == null || accessright.type == null)
				return false;
			if(!type.equals(accessright.type))
				return false;
		}
		if(code != (accessright.code))
		{
			if(code == null || accessright.code == null)
				return false;
			if(!code.equals(accessright.code))
				return false;
		}
		if(lastAccess != (accessright.lastAccess))
		{
			if(lastAccess == null || accessright.lastAccess == null)
				return false;
			if(!lastAccess.equals(accessright.lastAccess))
				return false;
		}
		if(tLastAccess != (accessright.tLastAccess))
		{
			if(tLastAccess == null || accessright.tLastAccess == null)
				return false;
			if(!tLastAccess.equals(accessright.tLastAccess))
				return false;
		}
		return true;
	}
	
	public JdbcConnection getConnection()
	{
		// Resolution order: the static default connection, then this object's datastore, then
		// JdbcConnection.getInstance().
		if(getDefaultConnection() != null)
			return getDefaultConnection();
		if(datastore != null)
			return datastore;
		else
			return JdbcConnection.getInstance();
	}
	
	public static JdbcConnection getDefaultConnection()
	{
		return defaultConnection;
	}
	
	public String getElemKey()
	{
		return dataId.elementKey;
	}
	
	public String getFirstName()
	{
		return dataId.firstName;
	}
	
	public String getName()
	{
		return dataId.name;
	}
	
	public BaseBean getOwner()
	{
		return dataId;
	}
	
	public static String getSchemaPrefix()
	{
		return schemaPrefix;
	}
	
	public boolean hasChildren()
	{
		return true;
	}
	
	/**
	 * Also true when dataId.modified is set, so a replaced key counts as a change.
	 */
	public boolean isModified()
	{
		if(super.isModified() || dataId.modified)
			return true;

		return false;
	}

	public void retrieve()
		throws DAException
	{
		// Same lock-or-queue rule as insert, queued under retrieve().
		if(!acquireLock() && dirty)
		{
			startTask("retrieve()", new Object[0]);
			return;
		}
		try
		{
			if(getConnection() == null)
			{
				throw new DAException("NO_CONNECT_EXIST");
			} else
			{
				// Reads only the four data columns for the current key; no row raises
				// METHOD_NO_RESULTS, and only the first row returned is used.
				statement = getConnection().getConnection().prepareStatement(
					"SELECT              \"typ\",             \"cod\",             \"lastacc\",             \"tlastacc\"         FROM " + getSchemaPrefix() + "\"accesright\" WHERE " + "             \"elemkey\" = ? AND " + "             \"name\" = ? AND " + "             \"firstname\" = ? ");
				if(getElemKey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
				if(getElemKey().length() > 10)
					throw new DAException("INVALID_LENGTH", "elemkey");
				statement.setObject(1, getElemKey(), Types.CHAR);
				if(getName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				if(getName().length() > 40)
					throw new DAException("INVALID_LENGTH", "name");
				statement.setObject(2, getName(), Types.VARCHAR);
				if(getFirstName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				if(getFirstName().length() > 30)
					throw new DAException("INVALID_LENGTH", "firstname");
				statement.setObject(3, getFirstName(), Types.VARCHAR);
				ResultSet resultset;
				if(!(resultset = statement.executeQuery()).next())
				{
					statement.close();
					throw new DAException("METHOD_NO_RESULTS");
				}
				// Values go through the plain setters, which fire change events when enabled but
				// set no column flags; wasNull then sets null explicitly for SQL NULL columns.
				setType(resultset.getString(1));
				if(resultset.wasNull())
					setType(null);
				setCode(resultset.getString(2));
				if(resultset.wasNull())
					setCode((String) null);
				setLastAccess(resultset.getTimestamp(3));
				if(resultset.wasNull())
					setLastAccess((java.sql.Timestamp) null);
				setTLastAccess(resultset.getTimestamp(4));
				if(resultset.wasNull())
					setTLastAccess((java.sql.Timestamp) null);
				resultset.close();
				statement.close();
			}
		} catch(SQLException sqlexception)
		{
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
		}
		finally
		{
			// Closing the statement also closes any result set it produced.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Marks the freshly loaded state as unmodified and reports through notifyRetrieved rather
		// than notifyModified.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}
	
	/**
	 * Used when dataId.modified is set, so update statements write every data column.
	 */
	public void markAllChanged()
	{
		for(int i = 0; i < changed.length; i++)
			changed[i] = true;
	}

	/**
	 * Update-style setter: flags cod (index 1), marks the object modified and fires the event
	 * regardless of enabled.
	 */
	public void updateCode(String s)
	{
		String s1 = code;
		changed[1] = true;
		code = s;
		setModified(true);
		changeNotifier.firePropertyChange("cod", s1, s);
	}
	
	public void setDataId(PersonName17 id)
		throws DAException
	{
		// A null key is rejected before any state changes.
		if(id == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		PersonName17 oldId = dataId;
		dataId = id;
		// The relay is moved to the new key so it keeps matching dataId.
		tracker.setSource(dataId);
		setModified(true);
		// Every dirty flag of the new key is set and the object is marked modified, so a later
		// update sees dataId.modified and writes all columns through markAllChanged.
		for(int i = 0; i < dataId.dirtyFlags.length; i++)
			dataId.dirtyFlags[i] = true;

		// One event for the key object, then one per key column with its old and new value.
		firePropertyChange("dataId", oldId, id);
		firePropertyChange("elemkey", oldId.elementKey, id.elementKey);
		firePropertyChange("name", oldId.name, id.name);
		firePropertyChange("firstname", oldId.firstName, id.firstName);
	}
	
	public static void setDefaultConnection(JdbcConnection jdbcconnection)
	{
		AccessRight7.defaultConnection = jdbcconnection;
	}
	
	public void updateElementKey(String s)
	{
		dataId.updateElementKey(s);
	}
	
	public void updateFirstName(String s)
	{
		dataId.updateFirstName(s);
	}
	
	/**
	 * Update-style setter for lastacc (index 2); fires regardless of enabled.
	 */
	public void setLastAccessTime(Timestamp timestamp)
	{
		java.sql.Timestamp timestamp1 = lastAccess;
		changed[2] = true;
		lastAccess = timestamp;
		setModified(true);
		changeNotifier.firePropertyChange("lastacc", timestamp1, timestamp);
	}
	
	public void setModified(boolean flag)
	{
		// Clearing resets the key's modified flag and every column flag before the superclass
		// state; passing true leaves all flags as they are.
		if(!flag)
		{
			dataId.setModified(false);
			for(int i = 0; i < changed.length; i++)
				changed[i] = false;

		}
		super.setModified(flag);
	}
	
	public void updateName(String s)
	{
		dataId.updateName(s);
	}
	
	public static void setSchemaPrefix(String s)
	{
		// Normalises the prefix: null or "" give "", "prod" becomes "prod.", and "prod." is kept,
		// so the table reads as prod."accesright".
		if(s == null)
		{
			schemaPrefix = "";
			return;
		}
		if(s.equals(""))
		{
			schemaPrefix = s;
			return;
		}
		if(!s.endsWith("."))
			schemaPrefix = s + ".";
		else
			schemaPrefix = s;
	}
	
	/**
	 * Update-style setter for tlastacc (index 3); fires regardless of enabled.
	 */
	public void setTLastAccessTime(Timestamp timestamp)
	{
		java.sql.Timestamp timestamp1 = tLastAccess;
		changed[3] = true;
		tLastAccess = timestamp;
		setModified(true);
		changeNotifier.firePropertyChange("tlastacc", timestamp1, timestamp);
	}
	
	/**
	 * Update-style setter for typ (index 0); fires regardless of enabled.
	 */
	public void setTypeValue(String s)
	{
		String s1 = type;
		changed[0] = true;
		type = s;
		setModified(true);
		changeNotifier.firePropertyChange("typ", s1, s);
	}
	
	public String toString()
	{
		return joinFields(".");
	}
	
	public String joinFields(String s)
	{
		// Joins the three key parts and four data fields with the separator; null fields appear as
		// the text null, e.g. K1.Smith.Ann.A.B.null.null.
		return getElemKey() + s + getName() + s + getFirstName() + s + type + s + code + s + String.valueOf(lastAccess) + s + String.valueOf(tLastAccess);
	}
	
	public void update()
		throws DAException
	{
		// Same lock-or-queue rule as insert, but queued as update() with null arguments.
		if(!acquireLock() && dirty)
		{
			startTask("update()", null);
			return;
		}
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Fails with NO_CHANGES_MADE when neither this object nor its key reports a
			// modification.
			if(!isModified())
				throw new DAException("NO_CHANGES_MADE");
			// A modified key forces every data column into the statement.
			if(dataId.modified)
				markAllChanged();
			// The SQL text depends on changed; parameters are bound as the flagged data columns in
			// index order, then the three key columns.
			statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(getSchemaPrefix(), changed));
			// Running parameter index: with only changed[1] and changed[3] set, code is 1,
			// tLastAccess 2, and elemkey, name, firstname 3, 4 and 5.
			int i = 1;
			if(changed[0])
			{
				if(type == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "typ");
				if(type.length() > 1)
					throw new DAException("INVALID_LENGTH", "typ");
				statement.setObject(i++, type, Types.CHAR);
			}
			if(changed[1])
			{
				if(code == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "cod");
				if(code.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject(i++, code, Types.CHAR);
			}
			if(changed[2])
			{
				if(lastAccess == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
				statement.setObject(i++, lastAccess, Types.TIMESTAMP);
			}
			if(changed[3])
			{
				if(tLastAccess == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
				statement.setObject(i++, tLastAccess, Types.TIMESTAMP);
			}
			if(getElemKey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if(getElemKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "elemkey");
			statement.setObject(i++, getElemKey(), Types.CHAR);
			if(getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if(getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(i++, getName(), Types.VARCHAR);
			if(getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if(getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			// Last parameter, so the index is not advanced.
			statement.setObject(i, getFirstName(), Types.VARCHAR);
			int j;
			if((j = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if(j > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
		} catch(SQLException sqlexception)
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
				// A close failure is wrapped as well; thrown from finally, it replaces any
				// exception already propagating.
				throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}
	
	/**
	 * Moves the row to the key newId: binds the new key values first, then the flagged data
	 * columns, then the current key values, in the statement built by buildUpdateMixed. Once
	 * exactly one row is affected, dataId is replaced through setDataId and all flags are cleared.
	 */
	public void updateById(PersonName17 newId)
		throws DAException
	{
		// Queued with newId as its single argument, which invoke hands back as aobj[0].
		if(!acquireLock() && dirty)
		{
			startTask("update(dataId)", (new Object[] {
				newId
			}));
			return;
		}
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if(newId == null)
				throw new DAException("CANT_SET_DATAID_NULL");
			// A modified current key forces all data columns to be written alongside the key
			// change.
			if(dataId.modified)
				markAllChanged();
			statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdateMixed(getSchemaPrefix(), changed));

			int i = 1;
			if(newId.elementKey == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if(newId.elementKey.length() > 10)
				throw new DAException("INVALID_LENGTH", "elemkey");
			statement.setObject(i++, newId.elementKey, Types.CHAR);
			if(newId.name == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if(newId.name.length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(i++, newId.name, Types.VARCHAR);
			if(newId.firstName == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if(newId.firstName.length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(i++, newId.firstName, Types.VARCHAR);
			if(changed[0])
			{
				if(type == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "typ");
				if(type.length() > 1)
					throw new DAException("INVALID_LENGTH", "typ");
				statement.setObject(i++, type, Types.CHAR);
			}
			if(changed[1])
			{
				if(code == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "cod");
				if(code.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject(i++, code, Types.CHAR);
			}
			if(changed[2])
			{
				if(lastAccess == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
				statement.setObject(i++, lastAccess, Types.TIMESTAMP);
			}
			if(changed[3])
			{
				if(tLastAccess == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
				statement.setObject(i++, tLastAccess, Types.TIMESTAMP);
			}
			if(getElemKey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if(getElemKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "elemkey");
			statement.setObject(i++, getElemKey(), Types.CHAR);
			if(getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if(getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(i++, getName(), Types.VARCHAR);
			if(getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if(getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(i, getFirstName(), Types.VARCHAR);
			int j;
			if((j = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if(j > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");

			// Swapped in only after the row changed; setDataId marks everything modified, but the
			// setModified(false) after the finally block clears it again.
			setDataId(newId);
		} catch(SQLException sqlexception)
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
	
	public void updateAll()
		throws DAException
	{
		if(!acquireLock() && dirty)
		{
			startTask("updateAll()", new Object[0]);
			return;
		}
		try
		{
			if(getConnection() == null)
			{
				throw new DAException("NO_CONNECT_EXIST");
			} else
			{
				// Writes all four data columns regardless of changed, so every field must be
				// non-null and within its length.
				statement = getConnection().getConnection().prepareStatement(
					"UPDATE " + getSchemaPrefix() + "\"accesright\" SET " + "                   \"typ\" = ?, " + "                   \"cod\" = ?, " + "                   \"lastacc\" = ?, " + "                   \"tlastacc\" = ?" + "         WHERE " + "             \"elemkey\" = ? AND " + "             \"name\" = ? AND " + "             \"firstname\" = ? ");
				if(type == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "typ");
				if(type.length() > 1)
					throw new DAException("INVALID_LENGTH", "typ");
				statement.setObject(1, type, Types.CHAR);
				if(code == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "cod");
				if(code.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject(2, code, Types.CHAR);
				if(lastAccess == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
				statement.setObject(3, lastAccess, Types.TIMESTAMP);
				if(tLastAccess == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
				statement.setObject(4, tLastAccess, Types.TIMESTAMP);
				if(getElemKey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
				if(getElemKey().length() > 10)
					throw new DAException("INVALID_LENGTH", "elemkey");
				statement.setObject(5, getElemKey(), Types.CHAR);
				if(getName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				if(getName().length() > 40)
					throw new DAException("INVALID_LENGTH", "name");
				statement.setObject(6, getName(), Types.VARCHAR);
				if(getFirstName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				if(getFirstName().length() > 30)
					throw new DAException("INVALID_LENGTH", "firstname");
				statement.setObject(7, getFirstName(), Types.VARCHAR);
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
		} catch(SQLException sqlexception)
		{
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Clears every flag even though changed was not consulted here.
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	}
}
