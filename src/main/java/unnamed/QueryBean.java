/*
 * Maps one row of the TQUERY table to a bean and runs its JDBC insert, select, update and delete
 * statements. The row's three key columns (queryname, name, firstname) live in a QueryKey, beside
 * five data fields. Each persistence method first tries acquireLock(). When that fails while dirty
 * is set, it hands its own name and arguments to startTask and returns, and invoke maps those same
 * names back to the methods. Otherwise it checks null and length before each bind, runs the
 * statement, then in a finally block releases the statement and calls setBusy(false). Tracked
 * setters record changed data columns in changeFlags, which update() uses to bind only those;
 * success clears this state through setModified(false).
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class QueryBean extends PersistentObject implements Cloneable, Serializable {
	/**
	 * Shared description of TQUERY used by update() and updateWithDataId() to build their SQL; its
	 * data column list DISPLAY, QUERYSTRING1 to QUERYSTRING4 is in the same order as the
	 * changeFlags indices 0 to 4.
	 */
	public static UpdateStatement metadata;
	/**
	 * Class-wide connection shared by every instance, null at start and read only through
	 * getDefaultConnection().
	 */
	private static JdbcConnection defaultConnection = null;
	/**
	 * Put in front of the table name TQUERY in every statement this class builds; setSchemaPrefix
	 * keeps it either empty or ending in a dot.
	 */
	private static String schemaPrefix = "";
	public String display;
	public String queryString1;
	public String queryString2;
	public String queryString3;
	public String queryString4;
	/**
	 * One flag per data column: index 0 is display and 1 to 4 are querystring1 to querystring4, as
	 * the Tracked setters set them; update() binds only the flagged columns.
	 */
	public boolean[] changeFlags;
	/**
	 * Holds the three key columns, which the key getters and setters read and write through; the
	 * constructor and setDataId both keep it non-null.
	 */
	public QueryKey dataId;
	/**
	 * Relay built around the current key and this bean; setDataId repoints it with setSource
	 * whenever the key object is replaced. Being transient, it is not written when the bean is
	 * serialized.
	 */
	private transient PropertyRelay dataIdObserver;

	static {
		metadata = new UpdateStatement("TQUERY", new String[] { "QUERYNAME", "NAME", "FIRSTNAME" }, new String[] { "DISPLAY", "QUERYSTRING1", "QUERYSTRING2", "QUERYSTRING3", "QUERYSTRING4" }, new String[] { "QUERYNAME", "NAME", "FIRSTNAME" }, null);
	}

	/**
	 * Creates a bean with an empty key and no connection of its own.
	 */
	public QueryBean() {
		this(null, null);
	}

	public QueryBean(JdbcConnection connection) {
		this(null, connection);
	}

	/**
	 * A null name gets a fresh QueryKey, so dataId is set either way; all five data fields start
	 * null and all five change flags false.
	 */
	public QueryBean(QueryKey name, JdbcConnection connection) {
		super(connection);
		this.display = null;
		this.queryString1 = null;
		this.queryString2 = null;
		this.queryString3 = null;
		this.queryString4 = null;
		this.changeFlags = new boolean[] { false, false, false, false, false };
		if (name == null) {
			this.dataId = new QueryKey();
		} else {
			this.dataId = name;
		}
		// Created after dataId is settled, so the relay observes the key object the bean actually
		// holds.
		this.dataIdObserver = new PropertyRelay(this.dataId, this);
	}

	/**
	 * Dispatches on the exact name strings that the persistence methods pass to startTask; any
	 * other name does nothing and arguments are ignored. For update(dataId) the first argument
	 * must be a QueryKey, or the cast throws.
	 */
	public final void invoke(final String methodName, final Object[] arguments) throws Exception {
		if (methodName.equals("retrieve()")) {
			this.retrieve();
		} else if (methodName.equals("add()")) {
			this.add();
		} else if (methodName.equals("delete()")) {
			this.delete();
		} else if (methodName.equals("updateAll()")) {
			this.updateAll();
		} else if (methodName.equals("update(dataId)")) {
			this.updateWithDataId((QueryKey) arguments[0]);
		} else if (methodName.equals("update()")) {
			this.update();
		}
	}

	/**
	 * Passes straight to the superclass; every persistence method calls it with false in its
	 * finally block.
	 */
	public final void setBusy(final boolean flag) {
		super.setBusy(flag);
	}

	/**
	 * Untracked setter: it sets neither changeFlags nor the modified state, which lets retrieve()
	 * load values without marking them as changes. With enabled set, listeners receive the old and
	 * new value; otherwise only the field changes.
	 */
	public final void setDisplay(final String display) {
		if (this.enabled) {
			final String disp = this.display;
			this.display = display;
			this.changeNotifier.firePropertyChange("display", disp, display);
		} else {
			this.display = display;
		}
	}

	/**
	 * Writes into dataId, so the value becomes part of the WHERE clause of the next retrieve,
	 * delete or update.
	 */
	public final void setQueryName(final String queryname) {
		this.dataId.setQueryName(queryname);
	}

	public final void setName(final String name) {
		this.dataId.setName(name);
	}

	public final void setFirstName(final String firstname) {
		this.dataId.setFirstName(firstname);
	}

	/**
	 * Same pattern as setDisplay for querystring1: no change flag, and an event only when enabled.
	 */
	public final void setQueryString1(final String querystring1) {
		if (this.enabled) {
			final String queryString1 = this.queryString1;
			this.queryString1 = querystring1;
			this.changeNotifier.firePropertyChange("querystring1", queryString1, querystring1);
		} else {
			this.queryString1 = querystring1;
		}
	}

	public final void setQueryString2(final String querystring2) {
		if (this.enabled) {
			final String queryString2 = this.queryString2;
			this.queryString2 = querystring2;
			this.changeNotifier.firePropertyChange("querystring2", queryString2, querystring2);
		} else {
			this.queryString2 = querystring2;
		}
	}

	public final void setQueryString3(final String querystring3) {
		if (this.enabled) {
			final String queryString3 = this.queryString3;
			this.queryString3 = querystring3;
			this.changeNotifier.firePropertyChange("querystring3", queryString3, querystring3);
		} else {
			this.queryString3 = querystring3;
		}
	}

	public final void setQueryString4(final String querystring4) {
		if (this.enabled) {
			final String queryString4 = this.queryString4;
			this.queryString4 = querystring4;
			this.changeNotifier.firePropertyChange("querystring4", queryString4, querystring4);
		} else {
			this.queryString4 = querystring4;
		}
	}

	/**
	 * Inserts the bean as a new row, binding all eight columns in table order.
	 */
	public final void add() throws DAException {
		// The loop body returns on its first pass, so it acts as a single check. When the lock
		// cannot be taken and dirty is set, the call is queued through startTask and add() returns
		// without touching the database.
		while (!this.acquireLock() && this.dirty) {
			this.startTask("add()", new Object[0]);
			return;
		}
		try {
			// The statement is prepared before any value is checked, so a validation error still
			// leaves a statement for the finally block to close.
			if (this.getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			this.statement = this.getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "TQUERY (" + "                   QUERYNAME," + "                   NAME," + "                   FIRSTNAME," + "                   DISPLAY," + "                   QUERYSTRING1," + "                   QUERYSTRING2," + "                   QUERYSTRING3," + "                   QUERYSTRING4 )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
			if (this.getQueryName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			}
			if (this.getQueryName().length() > 150) {
				throw new DAException("INVALID_LENGTH", "queryname");
			}
			// The length limits checked before each bind are 150 for queryname, 40 for name and
			// 30 for firstname.
			this.statement.setObject(1, this.getQueryName(), java.sql.Types.VARCHAR);
			if (this.getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if (this.getName().length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			this.statement.setObject(2, this.getName(), java.sql.Types.VARCHAR);
			if (this.getFirstName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if (this.getFirstName().length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			this.statement.setObject(3, this.getFirstName(), java.sql.Types.VARCHAR);
			if (this.display == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "display");
			}
			if (this.display.length() > 1) {
				throw new DAException("INVALID_LENGTH", "display");
			}
			// display must be non-null with at most one character, so the empty string passes.
			this.statement.setObject(4, this.display, java.sql.Types.CHAR);
			if (this.queryString1 == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
			}
			if (this.queryString1.length() > 255) {
				throw new DAException("INVALID_LENGTH", "querystring1");
			}
			this.statement.setObject(5, this.queryString1, java.sql.Types.VARCHAR);
			// querystring2 to querystring4 accept null and are written as SQL NULL; only a
			// non-null value is checked against the 255 limit.
			if (this.queryString2 == null) {
				this.statement.setNull(6, java.sql.Types.VARCHAR);
			} else {
				if (this.queryString2.length() > 255) {
					throw new DAException("INVALID_LENGTH", "querystring2");
				}
				this.statement.setObject(6, this.queryString2, java.sql.Types.VARCHAR);
			}
			if (this.queryString3 == null) {
				this.statement.setNull(7, java.sql.Types.VARCHAR);
			} else {
				if (this.queryString3.length() > 255) {
					throw new DAException("INVALID_LENGTH", "querystring3");
				}
				this.statement.setObject(7, this.queryString3, java.sql.Types.VARCHAR);
			}
			if (this.queryString4 == null) {
				this.statement.setNull(8, java.sql.Types.VARCHAR);
			} else {
				if (this.queryString4.length() > 255) {
					throw new DAException("INVALID_LENGTH", "querystring4");
				}
				this.statement.setObject(8, this.queryString4, java.sql.Types.VARCHAR);
			}
			// An insert must touch exactly one row; 0 or more than 1 closes the statement and
			// raises a DAException.
			final int affected = this.statement.executeUpdate();
			if (affected == 0) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (affected > 1) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			this.statement.close();
		} catch (SQLException sqlerror) {
			// Only SQLException is wrapped here; the DAException validation errors above pass
			// through unchanged, and in both cases the finally block still runs.
			throw new DAException("ERROR_IN_METHOD", "add() ", sqlerror);
		} finally {
			// Runs on success and on every exception: calls closeStatement, clears the field and
			// calls setBusy(false).
			this.closeStatement();
			this.statement = null;
			this.setBusy(false);
		}
		// Reached only when the insert succeeded; clears the change flags and modified state
		// before errorHandler is notified.
		this.setModified(false);
		this.errorHandler.notifyModified("add()", null);
	}

	/**
	 * Copies the key through its own clone plus the five data values, and passes datastore rather
	 * than getConnection(). changeFlags are not copied, so the new bean starts with all five
	 * false.
	 */
	public final Object clone() {
		final QueryBean result = new QueryBean((QueryKey) this.dataId.clone(), this.datastore);
		result.display = this.display;
		result.queryString1 = this.queryString1;
		result.queryString2 = this.queryString2;
		result.queryString3 = this.queryString3;
		result.queryString4 = this.queryString4;
		return result;
	}

	/**
	 * Deletes the row matching the three key columns; the data fields take no part. A missing row
	 * raises METHOD_AFFCTD_NOROWS rather than passing silently.
	 */
	public final void delete() throws DAException {
		while (!this.acquireLock() && this.dirty) {
			this.startTask("delete()", new Object[0]);
			return;
		}
		try {
			if (this.getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			this.statement = this.getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "TQUERY WHERE " + "             QUERYNAME = ? AND " + "             NAME = ? AND " + "             FIRSTNAME = ? ");
			if (this.getQueryName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			}
			if (this.getQueryName().length() > 150) {
				throw new DAException("INVALID_LENGTH", "queryname");
			}
			this.statement.setObject(1, this.getQueryName(), java.sql.Types.VARCHAR);
			if (this.getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if (this.getName().length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			this.statement.setObject(2, this.getName(), java.sql.Types.VARCHAR);
			if (this.getFirstName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if (this.getFirstName().length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			this.statement.setObject(3, this.getFirstName(), java.sql.Types.VARCHAR);
			final int affected = this.statement.executeUpdate();
			if (affected == 0) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (affected > 1) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			this.statement.close();
		} catch (SQLException sqlerror) {
			throw new DAException("ERROR_IN_METHOD", "delete() ", sqlerror);
		} finally {
			this.closeStatement();
			this.statement = null;
			this.setBusy(false);
		}
		this.setModified(false);
		this.errorHandler.notifyModified("delete()", null);
	}

	/**
	 * Equal when the keys are equal and each of the five data fields is either the same reference
	 * or equal by String.equals. changeFlags and the modified state are not compared.
	 */
	public final boolean equals(final Object discriminator) {
		if (!(discriminator instanceof QueryBean)) {
			return false;
		}
		final QueryBean other = (QueryBean) discriminator;
		if (!this.dataId.equals(other.dataId)) {
			return false;
		}
		// The reference test comes first so two nulls match; only after it does a single null mean
		// inequality.
		if (this.display != other.display) {
			if (this.display == null || other.display == null) {
				return false;
			}
			if (!this.display.equals(other.display)) {
				return false;
			}
		}
		if (this.queryString1 != other.queryString1) {
			if (this.queryString1 == null || other.queryString1 == null) {
				return false;
			}
			if (!this.queryString1.equals(other.queryString1)) {
				return false;
			}
		}
		if (this.queryString2 != other.queryString2) {
			if (this.queryString2 == null || other.queryString2 == null) {
				return false;
			}
			if (!this.queryString2.equals(other.queryString2)) {
				return false;
			}
		}
		if (this.queryString3 != other.queryString3) {
			if (this.queryString3 == null || other.queryString3 == null) {
				return false;
			}
			if (!this.queryString3.equals(other.queryString3)) {
				return false;
			}
		}
		if (this.queryString4 != other.queryString4) {
			if (this.queryString4 == null || other.queryString4 == null) {
				return false;
			}
			if (!this.queryString4.equals(other.queryString4)) {
				return false;
			}
		}
		return true;
	}

	public final JdbcConnection getConnection() {
		// A non-null class-wide default connection overrides the bean's own datastore.
		// JdbcConnection.getInstance() is used only when both are null.
		if (getDefaultConnection() != null) {
			return getDefaultConnection();
		}
		if (this.datastore != null) {
			return this.datastore;
		}
		return JdbcConnection.getInstance();
	}

	public static final JdbcConnection getDefaultConnection() {
		return QueryBean.defaultConnection;
	}

	public final String getFirstName() {
		return this.dataId.firstName;
	}

	public final String getName() {
		return this.dataId.name;
	}

	/**
	 * Returns the key object itself.
	 */
	public final BaseBean getOwner() {
		return this.dataId;
	}

	public static final String getSchemaPrefix() {
		return QueryBean.schemaPrefix;
	}

	public final String getQueryName() {
		return this.dataId.queryName;
	}

	public final boolean hasChildren() {
		return true;
	}

	/**
	 * Also counts a modified key, so a key change alone lets update() pass its NO_CHANGES_MADE
	 * check.
	 */
	public final boolean isModified() {
		return super.isModified() || this.dataId.modified;
	}

	/**
	 * Loads the five data fields of the row matching the key through the untracked setters, then
	 * clears the modified state, so freshly loaded values count as unchanged.
	 */
	public final void retrieve() throws DAException {
		while (!this.acquireLock() && this.dirty) {
			this.startTask("retrieve()", new Object[0]);
			return;
		}
		try {
			if (this.getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			this.statement = this.getConnection().getConnection().prepareStatement("SELECT              DISPLAY,             QUERYSTRING1,             QUERYSTRING2,             QUERYSTRING3,             QUERYSTRING4         FROM " + getSchemaPrefix() + "TQUERY WHERE " + "             QUERYNAME = ? AND " + "             NAME = ? AND " + "             FIRSTNAME = ? ");
			if (this.getQueryName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			}
			if (this.getQueryName().length() > 150) {
				throw new DAException("INVALID_LENGTH", "queryname");
			}
			this.statement.setObject(1, this.getQueryName(), java.sql.Types.VARCHAR);
			if (this.getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if (this.getName().length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			this.statement.setObject(2, this.getName(), java.sql.Types.VARCHAR);
			if (this.getFirstName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if (this.getFirstName().length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			this.statement.setObject(3, this.getFirstName(), java.sql.Types.VARCHAR);
			final ResultSet result = this.statement.executeQuery();
			// No matching row raises METHOD_NO_RESULTS; if several rows match, only the first is
			// read.
			if (!result.next()) {
				this.statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			this.setDisplay(result.getString(1));
			// wasNull reports on the column read just before it, so each check must directly
			// follow its getString call.
			if (result.wasNull()) {
				this.setDisplay(null);
			}
			this.setQueryString1(result.getString(2));
			if (result.wasNull()) {
				this.setQueryString1(null);
			}
			this.setQueryString2(result.getString(3));
			if (result.wasNull()) {
				this.setQueryString2(null);
			}
			this.setQueryString3(result.getString(4));
			if (result.wasNull()) {
				this.setQueryString3(null);
			}
			this.setQueryString4(result.getString(5));
			if (result.wasNull()) {
				this.setQueryString4(null);
			}
			this.statement.close();
		} catch (SQLException sqlerror) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlerror);
		} finally {
			this.closeStatement();
			this.statement = null;
			this.setBusy(false);
		}
		// Runs after the setters have fired their events, so listeners see the new values before
		// the bean is marked unmodified and notifyRetrieved is called.
		this.setModified(false);
		this.errorHandler.notifyRetrieved("retrieve()", null);
	}

	/**
	 * Sets all five data flags so the next update binds every data column; update() and
	 * updateWithDataId() call it when the key itself was modified.
	 */
	public final void markAllChanged() {
		for (int i = 0; i < this.changeFlags.length; ++i) {
			this.changeFlags[i] = true;
		}
	}

	/**
	 * Swaps in a new key object, repoints the relay at it, marks the bean modified and flags every
	 * key column of the new key as changed. Events go out for dataId and for each key column with
	 * old and new values; a null id is rejected before anything changes.
	 */
	public final void setDataId(final QueryKey id) throws DAException {
		if (id == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		}
		final QueryKey disp = this.dataId;
		this.dataId = id;
		this.dataIdObserver.setSource(this.dataId);
		this.setModified(true);
		for (int i = 0; i < this.dataId.changedFlags.length; ++i) {
			this.dataId.changedFlags[i] = true;
		}
		this.firePropertyChange("dataId", disp, id);
		this.firePropertyChange("queryname", disp.queryName, id.queryName);
		this.firePropertyChange("name", disp.name, id.name);
		this.firePropertyChange("firstname", disp.firstName, id.firstName);
	}

	/**
	 * Unlike setDisplay, it fires regardless of enabled, sets changeFlags[0] and marks the bean
	 * modified, so the next update() includes DISPLAY.
	 */
	public final void setDisplayTracked(final String display) {
		final String disp = this.display;
		this.changeFlags[0] = true;
		this.display = display;
		this.setModified(true);
		this.changeNotifier.firePropertyChange("display", disp, display);
	}

	public final void setQueryNameTracked(final String queryname) {
		this.dataId.updateQueryName(queryname);
	}

	/**
	 * Clearing resets the key's modified state and all five change flags before the superclass
	 * call; setting true goes straight to the superclass and leaves the flags as they are.
	 */
	public final void setModified(final boolean b) {
		if (!b) {
			this.dataId.setModified(false);
			for (int i = 0; i < this.changeFlags.length; ++i) {
				this.changeFlags[i] = false;
			}
		}
		super.setModified(b);
	}

	public final void setNameTracked(final String name) {
		this.dataId.updateName(name);
	}

	/**
	 * Null becomes empty, empty stays empty, and anything else gets a trailing dot if it lacks
	 * one. For example, APP becomes APP., giving APP.TQUERY in the SQL, while APP. is kept as is.
	 * Being static, the result applies to every bean.
	 */
	public static final void setSchemaPrefix(final String prefix) {
		if (prefix == null) {
			QueryBean.schemaPrefix = "";
		} else if (prefix.equals("")) {
			QueryBean.schemaPrefix = prefix;
		} else if (!prefix.endsWith(".")) {
			QueryBean.schemaPrefix = prefix + ".";
		} else {
			QueryBean.schemaPrefix = prefix;
		}
	}

	public final void setFirstNameTracked(final String firstname) {
		this.dataId.updateFirstName(firstname);
	}

	/**
	 * Sets changeFlags[1]; the next update() then requires querystring1 to be non-null and at most
	 * 255 characters.
	 */
	public final void setQueryString1Tracked(final String querystring1) {
		final String queryString1 = this.queryString1;
		this.changeFlags[1] = true;
		this.queryString1 = querystring1;
		this.setModified(true);
		this.changeNotifier.firePropertyChange("querystring1", queryString1, querystring1);
	}

	/**
	 * Sets changeFlags[2]; a null value is allowed here and update() writes it as SQL NULL.
	 */
	public final void setQueryString2Tracked(final String querystring2) {
		final String queryString2 = this.queryString2;
		this.changeFlags[2] = true;
		this.queryString2 = querystring2;
		this.setModified(true);
		this.changeNotifier.firePropertyChange("querystring2", queryString2, querystring2);
	}

	public final void setQueryString3Tracked(final String querystring3) {
		final String queryString3 = this.queryString3;
		this.changeFlags[3] = true;
		this.queryString3 = querystring3;
		this.setModified(true);
		this.changeNotifier.firePropertyChange("querystring3", queryString3, querystring3);
	}

	public final void setQueryString4Tracked(final String querystring4) {
		final String queryString4 = this.queryString4;
		this.changeFlags[4] = true;
		this.queryString4 = querystring4;
		this.setModified(true);
		this.changeNotifier.firePropertyChange("querystring4", queryString4, querystring4);
	}

	/**
	 * Dot-joined form of toDisplayString.
	 */
	public final String toString() {
		return this.toDisplayString(".");
	}

	/**
	 * Joins the three key values and the five data values in table order with sep, and null fields
	 * appear as the text null. With key q, n, f, display Y and no query strings, sep "." gives
	 * q.n.f.Y.null.null.null.null.
	 */
	public final String toDisplayString(final String sep) {
		return this.getQueryName() + sep + this.getName() + sep + this.getFirstName() + sep + this.display + sep + this.queryString1 + sep + this.queryString2 + sep + this.queryString3 + sep + this.queryString4;
	}

	/**
	 * Writes only the flagged data columns, with the current key in the WHERE clause; it needs a
	 * pending change from a Tracked setter or a modified key.
	 */
	public final void update() throws DAException {
		// Next JDBC parameter position; it advances only for columns actually bound.
		int index = 1;
		while (!this.acquireLock() && this.dirty) {
			this.startTask("update()", null);
			return;
		}
		try {
			if (this.getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Checked before preparing, so an unchanged bean raises NO_CHANGES_MADE without
			// building a statement.
			if (!this.isModified()) {
				throw new DAException("NO_CHANGES_MADE");
			}
			// A changed key flags every data column, so all five are bound.
			if (this.dataId.modified) {
				this.markAllChanged();
			}
			this.statement = this.getConnection().getConnection().prepareStatement(QueryBean.metadata.buildUpdate(getSchemaPrefix(), this.changeFlags));
			// With flags false, true, false, true, false, querystring1 binds at 1 and querystring3
			// at 2, then queryname at 3, name at 4 and firstname at 5.
			if (this.changeFlags[0]) {
				if (this.display == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "display");
				}
				if (this.display.length() > 1) {
					throw new DAException("INVALID_LENGTH", "display");
				}
				this.statement.setObject(index++, this.display, java.sql.Types.CHAR);
			}
			if (this.changeFlags[1]) {
				if (this.queryString1 == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
				}
				if (this.queryString1.length() > 255) {
					throw new DAException("INVALID_LENGTH", "querystring1");
				}
				this.statement.setObject(index++, this.queryString1, java.sql.Types.VARCHAR);
			}
			if (this.changeFlags[2]) {
				if (this.queryString2 == null) {
					this.statement.setNull(index++, java.sql.Types.VARCHAR);
				} else {
					if (this.queryString2.length() > 255) {
						throw new DAException("INVALID_LENGTH", "querystring2");
					}
					this.statement.setObject(index++, this.queryString2, java.sql.Types.VARCHAR);
				}
			}
			if (this.changeFlags[3]) {
				if (this.queryString3 == null) {
					this.statement.setNull(index++, java.sql.Types.VARCHAR);
				} else {
					if (this.queryString3.length() > 255) {
						throw new DAException("INVALID_LENGTH", "querystring3");
					}
					this.statement.setObject(index++, this.queryString3, java.sql.Types.VARCHAR);
				}
			}
			if (this.changeFlags[4]) {
				if (this.queryString4 == null) {
					this.statement.setNull(index++, java.sql.Types.VARCHAR);
				} else {
					if (this.queryString4.length() > 255) {
						throw new DAException("INVALID_LENGTH", "querystring4");
					}
					this.statement.setObject(index++, this.queryString4, java.sql.Types.VARCHAR);
				}
			}
			// The key is bound last, after the data columns, from the bean's current key values.
			if (this.getQueryName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			}
			if (this.getQueryName().length() > 150) {
				throw new DAException("INVALID_LENGTH", "queryname");
			}
			this.statement.setObject(index++, this.getQueryName(), java.sql.Types.VARCHAR);
			if (this.getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if (this.getName().length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			this.statement.setObject(index++, this.getName(), java.sql.Types.VARCHAR);
			if (this.getFirstName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if (this.getFirstName().length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			// Last bind, so index is not advanced.
			this.statement.setObject(index, this.getFirstName(), java.sql.Types.VARCHAR);
			final int affected = this.statement.executeUpdate();
			// Unlike add(), these throws leave closing the statement to the finally block.
			if (affected == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (affected > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		} catch (SQLException sqlerror) {
			throw new DAException("ERROR_IN_METHOD", "update() ", sqlerror);
		} finally {
			// Closes the statement if one was prepared; a close failure is wrapped and thrown from
			// here, replacing any exception already leaving the try.
			try {
				if (this.statement != null) {
					this.statement.close();
				}
			} catch (SQLException sqlerror) {
				throw new DAException("ERROR_IN_METHOD", "update() ", sqlerror);
			}
			this.statement = null;
			this.setBusy(false);
		}
		// Only after success are the flags and modified state cleared and errorHandler told.
		this.setModified(false);
		this.errorHandler.notifyModified("update()", null);
	}

	/**
	 * Rewrites the row found by the current key so that its key becomes id, together with any
	 * flagged data columns, then adopts id as dataId. Unlike update() it does not require a
	 * pending change.
	 */
	public final void updateWithDataId(final QueryKey id) throws DAException {
		int index = 1;
		while (!this.acquireLock() && this.dirty) {
			this.startTask("update(dataId)", new Object[] { id });
			return;
		}
		try {
			if (this.getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Comes after the connection check, so a missing connection is reported before a null
			// id.
			if (id == null) {
				throw new DAException("CANT_SET_DATAID_NULL");
			}
			if (this.dataId.modified) {
				this.markAllChanged();
			}
			// Parameter layout: the new key from id first, then the flagged data columns, then the
			// current key. With only changeFlags[0] set, id takes 1 to 3, display 4 and the
			// current key 5 to 7.
			this.statement = this.getConnection().getConnection().prepareStatement(QueryBean.metadata.buildUpdateMixed(getSchemaPrefix(), this.changeFlags));
			if (id.queryName == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			}
			if (id.queryName.length() > 150) {
				throw new DAException("INVALID_LENGTH", "queryname");
			}
			this.statement.setObject(index++, id.queryName, java.sql.Types.VARCHAR);
			if (id.name == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if (id.name.length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			this.statement.setObject(index++, id.name, java.sql.Types.VARCHAR);
			if (id.firstName == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if (id.firstName.length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			this.statement.setObject(index++, id.firstName, java.sql.Types.VARCHAR);
			if (this.changeFlags[0]) {
				if (this.display == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "display");
				}
				if (this.display.length() > 1) {
					throw new DAException("INVALID_LENGTH", "display");
				}
				this.statement.setObject(index++, this.display, java.sql.Types.CHAR);
			}
			if (this.changeFlags[1]) {
				if (this.queryString1 == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
				}
				if (this.queryString1.length() > 255) {
					throw new DAException("INVALID_LENGTH", "querystring1");
				}
				this.statement.setObject(index++, this.queryString1, java.sql.Types.VARCHAR);
			}
			if (this.changeFlags[2]) {
				if (this.queryString2 == null) {
					this.statement.setNull(index++, java.sql.Types.VARCHAR);
				} else {
					if (this.queryString2.length() > 255) {
						throw new DAException("INVALID_LENGTH", "querystring2");
					}
					this.statement.setObject(index++, this.queryString2, java.sql.Types.VARCHAR);
				}
			}
			if (this.changeFlags[3]) {
				if (this.queryString3 == null) {
					this.statement.setNull(index++, java.sql.Types.VARCHAR);
				} else {
					if (this.queryString3.length() > 255) {
						throw new DAException("INVALID_LENGTH", "querystring3");
					}
					this.statement.setObject(index++, this.queryString3, java.sql.Types.VARCHAR);
				}
			}
			if (this.changeFlags[4]) {
				if (this.queryString4 == null) {
					this.statement.setNull(index++, java.sql.Types.VARCHAR);
				} else {
					if (this.queryString4.length() > 255) {
						throw new DAException("INVALID_LENGTH", "querystring4");
					}
					this.statement.setObject(index++, this.queryString4, java.sql.Types.VARCHAR);
				}
			}
			if (this.getQueryName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			}
			if (this.getQueryName().length() > 150) {
				throw new DAException("INVALID_LENGTH", "queryname");
			}
			this.statement.setObject(index++, this.getQueryName(), java.sql.Types.VARCHAR);
			if (this.getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if (this.getName().length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			this.statement.setObject(index++, this.getName(), java.sql.Types.VARCHAR);
			if (this.getFirstName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if (this.getFirstName().length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			this.statement.setObject(index, this.getFirstName(), java.sql.Types.VARCHAR);
			final int affected = this.statement.executeUpdate();
			if (affected == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (affected > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			// Adopted only after exactly one row changed; setDataId marks the bean modified, and
			// the setModified(false) after the finally block clears that again.
			this.setDataId(id);
		} catch (SQLException sqlerror) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlerror);
		} finally {
			try {
				if (this.statement != null) {
					this.statement.close();
				}
			} catch (SQLException sqlerror) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlerror);
			}
			this.statement = null;
			this.setBusy(false);
		}
		this.setModified(false);
		this.errorHandler.notifyModified("update(dataId)", null);
	}

	/**
	 * Writes all five data columns at fixed positions 1 to 5 with the key at 6 to 8, ignoring
	 * changeFlags and needing no pending change.
	 */
	public final void updateAll() throws DAException {
		while (!this.acquireLock() && this.dirty) {
			this.startTask("updateAll()", new Object[0]);
			return;
		}
		try {
			if (this.getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			this.statement = this.getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "TQUERY SET " + "                   DISPLAY = ?, " + "                   QUERYSTRING1 = ?, " + "                   QUERYSTRING2 = ?, " + "                   QUERYSTRING3 = ?, " + "                   QUERYSTRING4 = ?" + "         WHERE " + "             QUERYNAME = ? AND " + "             NAME = ? AND " + "             FIRSTNAME = ? ");
			if (this.display == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "display");
			}
			if (this.display.length() > 1) {
				throw new DAException("INVALID_LENGTH", "display");
			}
			this.statement.setObject(1, this.display, java.sql.Types.CHAR);
			if (this.queryString1 == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
			}
			if (this.queryString1.length() > 255) {
				throw new DAException("INVALID_LENGTH", "querystring1");
			}
			this.statement.setObject(2, this.queryString1, java.sql.Types.VARCHAR);
			if (this.queryString2 == null) {
				this.statement.setNull(3, java.sql.Types.VARCHAR);
			} else {
				if (this.queryString2.length() > 255) {
					throw new DAException("INVALID_LENGTH", "querystring2");
				}
				this.statement.setObject(3, this.queryString2, java.sql.Types.VARCHAR);
			}
			if (this.queryString3 == null) {
				this.statement.setNull(4, java.sql.Types.VARCHAR);
			} else {
				if (this.queryString3.length() > 255) {
					throw new DAException("INVALID_LENGTH", "querystring3");
				}
				this.statement.setObject(4, this.queryString3, java.sql.Types.VARCHAR);
			}
			if (this.queryString4 == null) {
				this.statement.setNull(5, java.sql.Types.VARCHAR);
			} else {
				if (this.queryString4.length() > 255) {
					throw new DAException("INVALID_LENGTH", "querystring4");
				}
				this.statement.setObject(5, this.queryString4, java.sql.Types.VARCHAR);
			}
			if (this.getQueryName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			}
			if (this.getQueryName().length() > 150) {
				throw new DAException("INVALID_LENGTH", "queryname");
			}
			this.statement.setObject(6, this.getQueryName(), java.sql.Types.VARCHAR);
			if (this.getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if (this.getName().length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			this.statement.setObject(7, this.getName(), java.sql.Types.VARCHAR);
			if (this.getFirstName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if (this.getFirstName().length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			this.statement.setObject(8, this.getFirstName(), java.sql.Types.VARCHAR);
			final int affected = this.statement.executeUpdate();
			if (affected == 0) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (affected > 1) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			this.statement.close();
		} catch (SQLException sqlerror) {
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlerror);
		} finally {
			this.closeStatement();
			this.statement = null;
			this.setBusy(false);
		}
		this.setModified(false);
		this.errorHandler.notifyModified("updateAll()", null);
	}
}
