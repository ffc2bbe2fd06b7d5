/*
 * Maps one row of the TASKPERS table to an object: the key columns NAME, FIRSTNAME and TASKKEY
 * live in a TaskRecord2 record, while the value columns TYP and ETAT are held here. Each database
 * method takes the same path: if acquireLock fails while dirty is set, it hands its signature to
 * startTask and returns. Otherwise it checks the connection, builds SQL with the shared schema
 * prefix, validates and binds each value, runs the statement and demands exactly one affected row,
 * or for retrieve at least one found row. Only on success does it clear the modified state and
 * report to errorHandler. The changed flags choose which value columns update() writes.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class TaskPers3 extends PersistentObject implements Cloneable,
		Serializable {
	/**
	 * Shared by all instances; when set, getConnection returns it ahead of each instance's own
	 * datastore.
	 */
	private static JdbcConnection defaultConnection;
	public static UpdateStatement metaData;
	/**
	 * Always either empty or ending in a dot, as setSchema ensures, so it can be prefixed directly
	 * to the quoted table name.
	 */
	private static String schema = "";
	/**
	 * Index 0 tracks TYP and index 1 tracks ETAT; updateTyp and updateEtat set them, and
	 * setModified(false) clears them.
	 */
	public boolean changed[];
	private transient PropertyRelay accessor;
	/**
	 * Holds the key columns; getName, getFirstName and getTaskkey read straight from it.
	 */
	public TaskRecord2 data;
	public String typ;
	public String etat;

	public TaskPers3() {
		this(null, null);
	}

	public TaskPers3(JdbcConnection jdbcconnection) {
		this(null, jdbcconnection);
	}

	public TaskPers3(TaskRecord2 r, JdbcConnection jdbcconnection) {
		super(jdbcconnection);
		typ = null;
		etat = null;
		changed = (new boolean[] { false, false });
		// A null record is replaced with a fresh TaskRecord2, so data is never null after
		// construction.
		if (r == null)
			data = new TaskRecord2();
		else
			data = r;
		// The relay is bound to this record; setData rebinds it whenever the record is swapped.
		accessor = new PropertyRelay(data, this);
	}

	// Dispatches a deferred call by its method signature.
	public final void invoke(String s, Object args[]) throws Exception {
		// These strings match the signatures the methods below pass to startTask; only
		// update(dataId) carries an argument, its record in args[0], and an unmatched string does
		// nothing.
		if (s.equals("retrieve()")) {
			retrieve();
			return;
		}
		if (s.equals("add()")) {
			add();
			return;
		}
		if (s.equals("delete()")) {
			delete();
			return;
		}
		if (s.equals("updateAll()")) {
			updateAll();
			return;
		}
		if (s.equals("update(dataId)")) {
			updateData((TaskRecord2) args[0]);
			return;
		}
		if (s.equals("update()"))
			update();
	}

	public final void setBusy(boolean flag) {
		super.setBusy(flag);
	}

	public final void setEtat(String s) {
		// Unlike updateEtat, this leaves the changed flags and modified state alone and fires a
		// change event only while enabled, which suits loading a value in retrieve.
		if (enabled) {
			String oldValue = etat;
			etat = s;
			changeNotifier.firePropertyChange("etat", oldValue, s);
		} else {
			etat = s;
		}
	}

	public final void setName(String s) {
		data.setName(s);
	}

	public final void setFirstName(String s) {
		data.setFirstname(s);
	}

	public final void setTaskkey(String s) {
		data.setTaskkey(s);
	}

	public final void setTyp(String s) {
		if (enabled) {
			String oldValue = typ;
			typ = s;
			changeNotifier.firePropertyChange("typ", oldValue, s);
		} else {
			typ = s;
		}
	}

	public final void add()
			throws DAException {
		// acquireLock is always called first; the call is deferred only when it fails and dirty is
		// set, and if it fails with dirty clear the method runs now anyway.
		if (!acquireLock() && dirty) {
			startTask("add()",
							(new Object[] {}));
			return;
		}
		try {
			// A null here is thrown as DAException inside the try, so the finally block still
			// resets busy.
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getConnection().getConnection()
					.prepareStatement(
							(new StringBuffer())
									.append("INSERT INTO ")
									.append(getSchema())
									.append("\"TASKPERS\" (")
									.append("                   \"NAME\",")
									.append("                   \"FIRSTNAME\",")
									.append("                   \"TYP\",")
									.append("                   \"TASKKEY\",")
									.append("                   \"ETAT\" )")
									.append("           VALUES (?,")
									.append("                   ?,")
									.append("                   ?,")
									.append("                   ?,")
									.append("                   ?) ")
									.toString());
			// Every null or overlong value throws before executeUpdate runs, so nothing is
			// written, and the finally block closes the statement.
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			// The lengths checked are name 40, firstname 30, typ 1, taskkey 10 and etat 1.
			statement.setObject(1, getName(), Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(2, getFirstName(), Types.VARCHAR);
			if (typ == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			if (typ.length() > 1)
				throw new DAException("INVALID_LENGTH", "typ");
			statement.setObject(3, typ, Types.CHAR);
			if (getTaskkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			if (getTaskkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "taskkey");
			statement.setObject(4, getTaskkey(), Types.CHAR);
			if (etat == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "etat");
			if (etat.length() > 1)
				throw new DAException("INVALID_LENGTH", "etat");
			statement.setObject(5, etat, Types.CHAR);
			int i;
			// Exactly one row must be affected. The statement is closed before throwing; the
			// finally block also closes it on any other exit.
			if ((i = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (i > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only when no exception was thrown; it clears the changed flags and the record's
		// modified state.
		setModified(false);
		errorHandler.notifyModified("add()", null);
		return;
	}

	public final Object clone() {
		// The copy gets a cloned record and the same datastore but a fresh changed array, so both
		// flags start false.
		TaskPers3 copy = new TaskPers3((TaskRecord2) data
				.clone(), datastore);
		copy.typ = typ;
		copy.etat = etat;
		return copy;
	}

	public final void delete()
			throws DAException {
		if (!acquireLock() && dirty) {
			startTask("delete()",
							(new Object[] {}));
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// The row is matched by the three key columns alone; TYP and ETAT are neither checked
			// nor bound.
			statement = getConnection().getConnection()
					.prepareStatement(
							(new StringBuffer())
									.append("DELETE FROM ")
									.append(getSchema())
									.append("\"TASKPERS\" WHERE ")
									.append("             \"NAME\" = ? AND ")
									.append("             \"FIRSTNAME\" = ? AND ")
									.append("             \"TASKKEY\" = ? ")
									.toString());
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(1, getName(), Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(2, getFirstName(), Types.VARCHAR);
			if (getTaskkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			if (getTaskkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "taskkey");
			statement.setObject(3, getTaskkey(), Types.CHAR);
			int i;
			if ((i = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (i > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("delete()", null);
		return;
	}

	public final boolean equals(Object obj) {
		if (!(obj instanceof TaskPers3))
			return false;
		TaskPers3 other = (TaskPers3) obj;
		if (!data.equals(other.data))
			return false;
		// Null-safe comparison: two nulls count as equal, while null against a value does not.
		if (typ != other.typ) {
			if (typ == null || other.typ == null)
				return false;
			if (!typ.equals(other.typ))
				return false;
		}
		if (etat != other.etat) {
			if (etat == null || other.etat == null)
				return false;
			if (!etat.equals(other.etat))
				return false;
		}
		return true;
	}

	public final JdbcConnection getConnection() {
		// Precedence is the static default connection, then this object's datastore, then
		// JdbcConnection.getInstance().
		if (TaskPers3.getDefaultConnection() != null)
			return TaskPers3.getDefaultConnection();
		if (datastore != null)
			return datastore;
		else
			return JdbcConnection.getInstance();
	}

	public static final JdbcConnection getDefaultConnection() {
		return defaultConnection;
	}

	public final String getFirstName() {
		return data.firstname;
	}

	public final String getName() {
		return data.name;
	}

	public final BaseBean getOwner() {
		return data;
	}

	public static final String getSchema() {
		return schema;
	}

	public final String getTaskkey() {
		return data.taskkey;
	}

	public final boolean hasChildren() {
		return true;
	}

	public final boolean isModified() {
		// Also reports true when only the key record has changed, even if both changed flags are
		// false.
		if (super.isModified() || data.modified)
			return true;
		else
			return false;
	}

	public final void retrieve()
			throws DAException {
		if (!acquireLock() && dirty) {
			startTask("retrieve()",
							(new Object[] {}));
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Reads only TYP and ETAT, located by the key values already in data.
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							(new StringBuffer())
									.append("SELECT              \"TYP\",             \"ETAT\"         FROM ")
									.append(getSchema())
									.append("\"TASKPERS\" WHERE ")
									.append("             \"NAME\" = ? AND ")
									.append("             \"FIRSTNAME\" = ? AND ")
									.append("             \"TASKKEY\" = ? ")
									.toString());
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(1, getName(), Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(2, getFirstName(), Types.VARCHAR);
			if (getTaskkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			if (getTaskkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "taskkey");
			statement.setObject(3, getTaskkey(), Types.CHAR);
			ResultSet resultset;
			// An empty result throws METHOD_NO_RESULTS; when several rows match, only the first is
			// read.
			if (!(resultset = statement.executeQuery()).next()) {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// Values go through setTyp and setEtat, so listeners hear of them when enabled but the
			// changed flags stay clear.
			setTyp(resultset.getString(1));
			if (resultset.wasNull())
				setTyp((String) null);
			setEtat(resultset.getString(2));
			if (resultset.wasNull())
				setEtat((String) null);
			statement.close();
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ",
					sqlexception);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Loaded values count as unmodified, so a following update() throws NO_CHANGES_MADE until
		// something changes.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
		return;
	}

	public final void markAllChanged() {
		for (int i = 0; i < changed.length; i++)
			changed[i] = true;
	}

	/**
	 * Swaps the key record and marks every record field and the object itself modified, so the
	 * next update() rewrites all columns.
	 */
	public final void setData(TaskRecord2 r) throws DAException {
		if (r == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		TaskRecord2 olddata = data;
		data = r;
		// Without rebinding, the relay would keep serving the old record.
		accessor.setSource(data);
		setModified(true);
		for (int i = 0; i < data.dirtyFlags.length; i++)
			data.dirtyFlags[i] = true;
		// The old key values are read from the replaced record, so listeners see each field's
		// before and after values.
		firePropertyChange("dataId", olddata, r);
		firePropertyChange("name", olddata.name, r.name);
		firePropertyChange("firstname", olddata.firstname, r.firstname);
		firePropertyChange("taskkey", olddata.taskkey, r.taskkey);
	}

	public static final void setDefaultConnection(JdbcConnection jdbcconnection) {
		defaultConnection = jdbcconnection;
	}

	public final void updateEtat(String s) {
		String oldValue = etat;
		// Marks ETAT for the next update() and always fires the event, whether or not enabled is
		// set.
		changed[1] = true;
		etat = s;
		setModified(true);
		changeNotifier.firePropertyChange("etat", oldValue, s);
	}

	public final void setNameTracked(String s) {
		data.setNameTracked(s);
	}

	public final void setModified(boolean flag) {
		// Only false resets the per-column state; passing true leaves the changed flags and the
		// record untouched.
		if (!flag) {
			data.setModified(false);
			for (int i = 0; i < changed.length; i++)
				changed[i] = false;

		}
		super.setModified(flag);
	}

	public final void setFirstNameTracked(String s) {
		data.setFirstnameTracked(s);
	}

	public static final void setSchema(String s) {
		// For example "APP" becomes "APP.", giving APP."TASKPERS" in the SQL; "APP." is kept as it
		// is, and null becomes empty.
		if (s == null)
			schema = "";
		else if (s.equals(""))
			schema = s;
		else if (!s.endsWith("."))
			schema = (new StringBuffer()).append(s).append(".").toString();
		else
			schema = s;
	}

	public final void setTaskkeyTracked(String s) {
		data.setTaskkeyTracked(s);
	}

	public final void updateTyp(String s) {
		String oldValue = typ;
		// Marks TYP for the next update(); the pair of methods is the only shown way to set
		// changed flags one at a time.
		changed[0] = true;
		typ = s;
		setModified(true);
		changeNotifier.firePropertyChange("typ", oldValue, s);
	}

	public final String toString() {
		return joinFields(".");
	}

	public final String joinFields(String s) {
		// For example name N1, firstname F1, typ A, taskkey K1 and etat B give "N1.F1.A.K1.B"; a
		// null field appears as the text null.
		return (new StringBuffer()).append(getName()).append(s).append(
				getFirstName()).append(s).append(typ).append(s).append(
				getTaskkey()).append(s).append(etat).toString();
	}

	public final void update()
			throws DAException {
		if (!acquireLock() && dirty) {
			startTask("update()", null);
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Before any SQL is built, an object with no changes is refused.
			if (!isModified())
				throw new DAException("NO_CHANGES_MADE");
			// When a key field changed, both value columns are rewritten too, so the UPDATE
			// statement never carries only key columns.
			if (data.modified)
				markAllChanged();
			// The bindings below must follow the column order that buildUpdate produces from the
			// same flags.
			statement = getConnection().getConnection().prepareStatement(
					metaData.buildUpdate(getSchema(), changed));
			// For example, with only ETAT changed, etat binds at 1 and name, firstname and taskkey
			// at 2, 3 and 4.
			int index = 1;
			if (changed[0]) {
				if (typ == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "typ");
				if (typ.length() > 1)
					throw new DAException("INVALID_LENGTH", "typ");
				statement.setObject(index++, typ, Types.CHAR);
			}
			if (changed[1]) {
				if (etat == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "etat");
				if (etat.length() > 1)
					throw new DAException("INVALID_LENGTH", "etat");
				statement.setObject(index++, etat, Types.CHAR);
			}
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(index++, getName(), Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(index++, getFirstName(), Types.VARCHAR);
			if (getTaskkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			if (getTaskkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "taskkey");
			statement.setObject(index, getTaskkey(), Types.CHAR);
			int i;
			// Unlike the other methods, this one throws without closing first; the finally block
			// below does the closing.
			if ((i = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if (i > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
		} finally {
			// A failure while closing is also reported as ERROR_IN_METHOD, and because it is
			// thrown from finally it replaces any exception already in flight.
			try {
				if (statement != null)
					statement.close();
			} catch (SQLException sqlexception1) {
				throw new DAException("ERROR_IN_METHOD", "update() ",
						sqlexception1);
			}
			statement = null;
			setBusy(false);
		}
		// Also runs after updateData's setData call, undoing the modified marks that setData just
		// set.
		setModified(false);
		errorHandler.notifyModified("update()", null);
		return;
	}

	public final void updateData(TaskRecord2 r) throws DAException {
		if (!acquireLock() && dirty) {
			startTask("update(dataId)",
							(new Object[] { r }));
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// This null check comes after the connection check and before any flags are touched.
			if (r == null)
				throw new DAException("CANT_SET_DATAID_NULL");
			if (data.modified)
				markAllChanged();
			// Here the SQL comes from buildUpdateMixed, which first sets the key columns to the
			// values in r and then matches the row by the current key.
			statement = getConnection().getConnection()
					.prepareStatement(
							metaData.buildUpdateMixed(getSchema(), changed));
			// The order is r's name, firstname and taskkey, then any changed typ and etat, then
			// the current name, firstname and taskkey; with only TYP changed that fills parameters
			// 1 to 7.
			int index = 1;
			if (r.name == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (r.name.length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(index++, r.name, Types.VARCHAR);
			if (r.firstname == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (r.firstname.length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(index++, r.firstname, Types.VARCHAR);
			if (r.taskkey == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			if (r.taskkey.length() > 10)
				throw new DAException("INVALID_LENGTH", "taskkey");
			statement.setObject(index++, r.taskkey, Types.CHAR);
			if (changed[0]) {
				if (typ == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "typ");
				if (typ.length() > 1)
					throw new DAException("INVALID_LENGTH", "typ");
				statement.setObject(index++, typ, Types.CHAR);
			}
			if (changed[1]) {
				if (etat == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "etat");
				if (etat.length() > 1)
					throw new DAException("INVALID_LENGTH", "etat");
				statement.setObject(index++, etat, Types.CHAR);
			}
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(index++, getName(), Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(index++, getFirstName(), Types.VARCHAR);
			if (getTaskkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			if (getTaskkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "taskkey");
			statement.setObject(index, getTaskkey(), Types.CHAR);
			int i;
			if ((i = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if (i > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			// The record is replaced only after exactly one row was updated, so a failed update
			// leaves data as it was.
			setData(r);
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ",
					sqlexception);
		} finally {
			try {
				if (statement != null)
					statement.close();
			} catch (SQLException sqlexception1) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ",
						sqlexception1);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
		return;
	}

	public final void updateAll()
			throws DAException {
		if (!acquireLock() && dirty) {
			startTask("updateAll()",
							(new Object[] {}));
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Writes both value columns whatever the changed flags say, so it needs typ and etat
			// to be non-null even if only one was edited.
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							(new StringBuffer())
									.append("UPDATE ")
									.append(getSchema())
									.append("\"TASKPERS\" SET ")
									.append("                   \"TYP\" = ?, ")
									.append("                   \"ETAT\" = ?")
									.append("         WHERE ")
									.append("             \"NAME\" = ? AND ")
									.append("             \"FIRSTNAME\" = ? AND ")
									.append("             \"TASKKEY\" = ? ")
									.toString());
			if (typ == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			if (typ.length() > 1)
				throw new DAException("INVALID_LENGTH", "typ");
			statement.setObject(1, typ, Types.CHAR);
			if (etat == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "etat");
			if (etat.length() > 1)
				throw new DAException("INVALID_LENGTH", "etat");
			statement.setObject(2, etat, Types.CHAR);
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(3, getName(), Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(4, getFirstName(), Types.VARCHAR);
			if (getTaskkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			if (getTaskkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "taskkey");
			statement.setObject(5, getTaskkey(), Types.CHAR);
			int i;
			if ((i = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (i > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Clearing the changed flags here means a later update() sees no pending column changes.
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
		return;
	}

	static {
		// Builds the shared statement builder from the table name, the three key columns and the
		// two value columns; update() and updateData() take their SQL from it.
		metaData = new UpdateStatement("TASKPERS", new String[] { "NAME",
				"FIRSTNAME", "TASKKEY" }, new String[] { "TYP", "ETAT" },
				new String[] { "NAME", "FIRSTNAME", "TASKKEY" }, null);
	}
}
