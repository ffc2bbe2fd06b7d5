/*
 * Maps one row of the ACCESRIGHT table to four data fields plus a key record holding ELEMKEY, NAME
 * and FIRSTNAME, and moves it through JDBC with insert, retrieve, delete and three update
 * variants. Each database method runs at once only when acquireLock() returns true or dirty is
 * false; otherwise it hands its signature string to startTask, and invoke later maps that same
 * string back to the method. The changedFlags array and the key record's modified flag decide
 * which columns a partial update writes. Connections come from getConnection, and every table name
 * is prefixed with the static schema prefix.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

@SuppressWarnings("all")
public final class AccessRight5 extends PersistentObject implements Cloneable, Serializable {

	/**
	 * Transient, so it is not serialized; setDataId re-points it with setSource whenever the key
	 * record is replaced, so it follows the current dataId.
	 */
	private transient PropertyRelay binder;

	/**
	 * Supplies the key values for every WHERE clause and INSERT; the constructor and setDataId
	 * keep it non-null.
	 */
	public PersonNameRecord2 dataId;

	public String typ = null;

	public String cod = null;

	public Date lastacc = null;

	public Time tlastacc = null;

	/**
	 * One flag per data column in the order TYP, COD, LASTACC, TLASTACC, matching the data-column
	 * array of tableInfo; within this class only the Marked setters and markAllChanged set them,
	 * and setModified(false) clears them.
	 */
	public boolean[] changedFlags = { false, false, false, false };

	/**
	 * Table description handed to the partial-update builders: table name, key columns, data
	 * columns in changedFlags order, the key columns again and a null last argument.
	 */
	public static UpdateStatement tableInfo = new UpdateStatement(
			"ACCESRIGHT", new String[] { "ELEMKEY", "NAME", "FIRSTNAME" },
			new String[] { "TYP", "COD", "LASTACC", "TLASTACC" }, new String[] {
					"ELEMKEY", "NAME", "FIRSTNAME" }, null);

	/**
	 * Class-wide connection; when set it takes precedence over each instance's own datastore in
	 * getConnection.
	 */
	private static JdbcConnection defaultConnection;

	/**
	 * Prepended to ACCESRIGHT in every statement; setSchemaPrefix keeps it either empty or ending
	 * in a dot.
	 */
	private static String schemaPrefix = "";

	// Runs a deferred operation selected by its signature.
	@Override
	public final void invoke(String method, Object[] parmList) throws Exception {

		// The strings match those the database methods pass to startTask, so a deferred call
		// reaches the same method; "add()" maps to insert, "update(dataId)" takes its new key
		// record from parmList[0], and an unknown signature does nothing.
		if (method.equals("retrieve()"))
			retrieve();

		else if (method.equals("add()"))
			insert();

		else if (method.equals("delete()"))
			delete();

		else if (method.equals("updateAll()"))
			updateAll();

		else if (method.equals("update(dataId)"))

			updateByDataId((PersonNameRecord2) (parmList[0]));

		else if (method.equals("update()"))

			update();

	}

	public static final void setSchemaPrefix(String prefix) {

		// Normalises the prefix so that joining it to the table name gives a qualified name: null
		// becomes empty, an empty prefix stays empty, "APP" becomes "APP." and "APP." is kept, so
		// both yield APP.ACCESRIGHT.
		if (prefix == null)
			schemaPrefix = "";

		else if (prefix.equals(""))
			schemaPrefix = prefix;

		else if (!prefix.endsWith("."))
			schemaPrefix = new StringBuffer().append(prefix).append(".")
					.toString();

		else
			schemaPrefix = prefix;
	}

	public final void setBusy(boolean active) {

		super.setBusy(active);

	}

	public final void setCod(String value) {

		// Plain setters only assign and, when enabled, fire a property change; they neither mark
		// changedFlags nor set the modified state, so update() does not pick up a value set this
		// way.
		if (enabled) {

			String oldValue = cod;

			cod = value;

			changeNotifier.firePropertyChange("cod", oldValue, value);

		} else
			cod = value;

	}

	/**
	 * Key setters write straight through to dataId, which every statement reads for its key or
	 * WHERE values.
	 */
	public final void setElemkey(String key) {

		dataId.setElemKey(key);

	}

	public final void setFirstname(String key) {

		dataId.setFirstName(key);

	}

	public final void setName(String key) {

		dataId.setName(key);

	}

	public final void setLastacc(Date value) {

		// Same pattern as setCod; retrieve loads rows through these setters, so loading fires
		// events only when enabled.
		if (enabled) {

			Date oldValue = lastacc;

			lastacc = value;

			changeNotifier.firePropertyChange("lastacc", oldValue, value);

		} else
			lastacc = value;

	}

	public final void setTlastacc(Time value) {

		if (enabled) {

			Time oldValue = tlastacc;

			tlastacc = value;

			changeNotifier.firePropertyChange("tlastacc", oldValue, value);

		} else
			tlastacc = value;

	}

	public final void setTyp(String value) {

		if (enabled) {

			String oldValue = typ;

			typ = value;

			changeNotifier.firePropertyChange("typ", oldValue, value);

		} else
			typ = value;

	}

	public final void insert() throws DAException {

		// Runs at once when acquireLock() succeeds or the object is not dirty; otherwise the else
		// branch defers the call through startTask under the same signature string.
		if ((acquireLock()) || (!dirty)) {

			try {

				if (getConnection() == null) {

					throw new DAException("NO_CONNECT_EXIST");

				} else {

					// The statement is prepared before the values are checked; a failed check
					// throws DAException and the finally block still closes it.
					statement = getConnection().getConnection().prepareStatement(
							new StringBuffer()
									.append("INSERT INTO ")
									.append(getSchemaPrefix())
									.append(
											"ACCESRIGHT ("
													+ "                   ELEMKEY,"
													+ "                   NAME,"
													+ "                   FIRSTNAME,"
													+ "                   TYP,"
													+ "                   COD,"
													+ "                   LASTACC,"
													+ "                   TLASTACC )"
													+ "           VALUES (?,"
													+ "                   ?,"
													+ "                   ?,"
													+ "                   ?,"
													+ "                   ?,"
													+ "                   ?,"
													+ "                   ?) ")
									.toString());

					// The checks follow the column limits: ELEMKEY at most 10 characters, NAME 40,
					// FIRSTNAME 30, TYP and COD 1, and no column may be null; a two-character typ,
					// for example, fails with INVALID_LENGTH before anything is executed.
					if (getElemkey() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");

					} else {

						if (getElemkey().length() > 10) {

							throw new DAException("INVALID_LENGTH", "elemkey");

						} else {

							statement.setObject(1, getElemkey(), java.sql.Types.CHAR);

						}

					}

					if (getName() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "name");

					} else {

						if (getName().length() > 40) {

							throw new DAException("INVALID_LENGTH", "name");

						} else {

							statement.setObject(2, getName(), java.sql.Types.VARCHAR);

						}

					}

					if (getFirstname() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE",
								"firstname");

					} else {

						if (getFirstname().length() > 30) {

							throw new DAException("INVALID_LENGTH",
									"firstname");

						} else {

							statement.setObject(3, getFirstname(), java.sql.Types.VARCHAR);

						}

					}

					if (typ == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "typ");

					} else {

						if (typ.length() > 1) {

							throw new DAException("INVALID_LENGTH", "typ");

						} else {

							statement.setObject(4, typ, java.sql.Types.CHAR);

						}

					}

					if (cod == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "cod");

					} else {

						if (cod.length() > 1) {

							throw new DAException("INVALID_LENGTH", "cod");

						} else {

							statement.setObject(5, cod, java.sql.Types.CHAR);

						}

					}

					if (lastacc == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");

					} else {

						statement.setDate(6, lastacc);

					}

					if (tlastacc == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");

					} else {

						statement.setTime(7, tlastacc);

					}

					// Exactly one row must be affected; zero or more than one throws, and because
					// the throw leaves the try block, setModified(false) and the notification
					// below are skipped.
					int status = statement.executeUpdate();

					if (status == 0) {

						statement.close();

						throw new DAException("METHOD_AFFCTD_NOROWS");

					} else if (status > 1) {

						statement.close();

						throw new DAException("METHOD_AFFCTD_MULTROWS");

					} else {

						statement.close();

					}

				}

			} catch (SQLException _sqlEx_) {

				// Driver errors are wrapped together with the method signature, so callers see one
				// exception type.
				throw new DAException("ERROR_IN_METHOD", "add() ", _sqlEx_);

			} finally {

				// Runs on success and failure alike, so statement is reset and the busy state
				// cleared even after a validation throw.
				closeStatement();

				statement = null;

				setBusy(false);

			}

			// Reached only after a successful insert; clears this object's and the key record's
			// modified state and changedFlags before notifying.
			setModified(false);

			errorHandler.notifyModified("add()", null);

		} else {

			startTask("add()", new Object[] {});

		}

	}

	public final Object clone() {

		// The key record is cloned, but the String, Date and Time values are shared by reference;
		// the copy keeps the same datastore and starts with all changedFlags false.
		AccessRight5 result = new AccessRight5((PersonNameRecord2) dataId
				.clone(), datastore);

		result.typ = typ;

		result.cod = cod;

		result.lastacc = lastacc;

		result.tlastacc = tlastacc;

		return result;

	}

	public final void delete() throws DAException {

		if ((acquireLock()) || (!dirty)) {

			try {

				if (getConnection() == null) {

					throw new DAException("NO_CONNECT_EXIST");

				} else {

					// Only the three key columns are bound, so the data fields are not checked and
					// a row can be deleted even while typ or lastacc are null here.
					statement = getConnection().getConnection().prepareStatement(
							new StringBuffer().append("DELETE FROM ").append(
									getSchemaPrefix()).append(
									"ACCESRIGHT WHERE "
											+ "             ELEMKEY = ? AND "
											+ "             NAME = ? AND "
											+ "             FIRSTNAME = ? ")
									.toString());

					if (getElemkey() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");

					} else {

						if (getElemkey().length() > 10) {

							throw new DAException("INVALID_LENGTH", "elemkey");

						} else {

							statement.setObject(1, getElemkey(), java.sql.Types.CHAR);

						}

					}

					if (getName() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "name");

					} else {

						if (getName().length() > 40) {

							throw new DAException("INVALID_LENGTH", "name");

						} else {

							statement.setObject(2, getName(), java.sql.Types.VARCHAR);

						}

					}

					if (getFirstname() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE",
								"firstname");

					} else {

						if (getFirstname().length() > 30) {

							throw new DAException("INVALID_LENGTH",
									"firstname");

						} else {

							statement.setObject(3, getFirstname(), java.sql.Types.VARCHAR);

						}

					}

					int status = statement.executeUpdate();

					if (status == 0) {

						statement.close();

						throw new DAException("METHOD_AFFCTD_NOROWS");

					} else if (status > 1) {

						statement.close();

						throw new DAException("METHOD_AFFCTD_MULTROWS");

					} else {

						statement.close();

					}

				}

			} catch (SQLException _sqlEx_) {

				throw new DAException("ERROR_IN_METHOD", "delete() ", _sqlEx_);

			} finally {

				closeStatement();

				statement = null;

				setBusy(false);

			}

			setModified(false);

			errorHandler.notifyModified("delete()", null);

		} else {

			startTask("delete()", new Object[] {});

		}

	}

	public final boolean equals(Object data) {

		// Compares the key record with its own equals, then each data field null-safely, where two
		// nulls match and one null does not; changedFlags and the modified state play no part.
		if (!(data instanceof AccessRight5))
			return false;

		AccessRight5 obj = (AccessRight5) data;

		if (!dataId.equals(obj.dataId))
			return false;

		if (typ != obj.typ) {

			if ((typ == null) || (obj.typ == null))
				return false;

			if (!typ.equals(obj.typ))
				return false;

		}

		if (cod != obj.cod) {

			if ((cod == null) || (obj.cod == null))
				return false;

			if (!cod.equals(obj.cod))
				return false;

		}

		if (lastacc != obj.lastacc) {

			if ((lastacc == null) || (obj.lastacc == null))
				return false;

			if (!lastacc.equals(obj.lastacc))
				return false;

		}

		if (tlastacc != obj.tlastacc) {

			if ((tlastacc == null) || (obj.tlastacc == null))
				return false;

			if (!tlastacc.equals(obj.tlastacc))
				return false;

		}

		return true;

	}

	/**
	 * Order of preference: the class-wide default connection, then the one given at construction,
	 * then JdbcConnection.getDefault().
	 */
	public final JdbcConnection getConnection() {

		// Because the static default wins, setDefaultConnection redirects every instance, even
		// those built with their own connection.
		if (getDefaultConnection() != null) {

			return getDefaultConnection();

		} else if (datastore != null) {

			return datastore;

		} else {

			return JdbcConnection.getInstance();

		}

	}

	public static final JdbcConnection getDefaultConnection() {

		return defaultConnection;
	}

	public final String getElemkey() {

		return dataId.elemKey;
	}

	public final String getFirstname() {

		return dataId.firstName;
	}

	public final String getName() {

		return dataId.name;
	}

	/**
	 * Reports the key record as the owner of this object.
	 */
	public final BaseBean getOwner() {

		return dataId;
	}

	public static final String getSchemaPrefix() {

		return schemaPrefix;
	}

	public final boolean hasChildren() {

		return true;
	}

	public final boolean isModified() {

		// A change to the key record counts as a change here, which is what lets update() proceed
		// when only dataId was edited.
		if ((super.isModified()) || (dataId.modified))
			return true;
		else
			return false;

	}

	/**
	 * Both shorter constructors pass null for the key record, which is replaced by an empty one,
	 * so the getters always have a record to read.
	 */
	public AccessRight5(PersonNameRecord2 newDataId, JdbcConnection dbConn) {

		super(dbConn);

		if (newDataId == null) {

			dataId = new PersonNameRecord2();

		} else {

			dataId = newDataId;

		}

		// Created only after dataId is assigned, since it is given the record and this object.
		binder = new PropertyRelay(dataId, this);

	}

	public AccessRight5(JdbcConnection dbConn) {

		this(null, dbConn);

	}

	public AccessRight5() {

		this(null, null);

	}

	public final void retrieve() throws DAException {

		if ((acquireLock()) || (!dirty)) {

			try {

				if (getConnection() == null) {

					throw new DAException("NO_CONNECT_EXIST");

				} else {

					// Only the four data columns are selected; the key fields are left unchanged
					// and serve only as WHERE values.
					statement = getConnection()
							.getConnection()
							.prepareStatement(
									new StringBuffer()
											.append(
													"SELECT              TYP,             COD,             LASTACC,             TLASTACC         FROM ")
											.append(getSchemaPrefix()).append(
													"ACCESRIGHT WHERE "
															+ "             ELEMKEY = ? AND "
															+ "             NAME = ? AND "
															+ "             FIRSTNAME = ? ")
											.toString());

					if (getElemkey() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");

					} else {

						if (getElemkey().length() > 10) {

							throw new DAException("INVALID_LENGTH", "elemkey");

						} else {

							statement.setObject(1, getElemkey(), java.sql.Types.CHAR);

						}

					}

					if (getName() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "name");

					} else {

						if (getName().length() > 40) {

							throw new DAException("INVALID_LENGTH", "name");

						} else {

							statement.setObject(2, getName(), java.sql.Types.VARCHAR);

						}

					}

					if (getFirstname() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE",
								"firstname");

					} else {

						if (getFirstname().length() > 30) {

							throw new DAException("INVALID_LENGTH",
									"firstname");

						} else {

							statement.setObject(3, getFirstname(), java.sql.Types.VARCHAR);

						}

					}

					ResultSet cursor = statement.executeQuery();

					// Only the first matching row is read; no row throws METHOD_NO_RESULTS after
					// closing the statement.
					if (cursor.next()) {

						setTyp(cursor.getString(1));

						// wasNull is checked after each getter so that a SQL NULL is stored as
						// null through the same setter; these setters never mark changedFlags.
						if (cursor.wasNull()) {

							setTyp(null);

						}

						setCod(cursor.getString(2));

						if (cursor.wasNull()) {

							setCod((String) null);

						}

						setLastacc(cursor.getDate(3));

						if (cursor.wasNull()) {

							setLastacc((Date) null);

						}

						setTlastacc(cursor.getTime(4));

						if (cursor.wasNull()) {

							setTlastacc((Time) null);

						}

						statement.close();

					} else {

						statement.close();

						throw new DAException("METHOD_NO_RESULTS");

					}

				}

			} catch (SQLException _sqlEx_) {

				throw new DAException("ERROR_IN_METHOD", "retrieve() ", _sqlEx_);

			} finally {

				closeStatement();

				statement = null;

				setBusy(false);

			}

			// Loaded values count as unmodified, so a following update() throws NO_CHANGES_MADE
			// until a Marked setter or a key change modifies the object.
			setModified(false);

			errorHandler.notifyRetrieved("retrieve()", null);

		} else {

			startTask("retrieve()", new Object[] {});

		}

	}

	/**
	 * Called by the update methods when the key record was modified, so every data column is
	 * written along with the changed key.
	 */
	public final void markAllChanged() {

		for (int i = 0; i < changedFlags.length; i++) {

			changedFlags[i] = true;

		}

	}

	/**
	 * Unlike setCod, this always fires the change, sets changedFlags[1] and marks the object
	 * modified, so the next update() includes COD.
	 */
	public final void setCodMarked(String value) {

		String oldValue = cod;

		changedFlags[1] = true;

		cod = value;

		setModified(true);

		changeNotifier.firePropertyChange("cod", oldValue, value);

	}

	public final void setDataId(PersonNameRecord2 newDataId)
			throws DAException {

		// Null is rejected; otherwise the old record is kept until the events are fired, so
		// listeners receive the previous key values while dataId already holds the new ones.
		if (newDataId == null) {

			throw new DAException("CANT_SET_DATAID_NULL");

		} else {

			PersonNameRecord2 oldDataId = dataId;

			dataId = newDataId;

			binder.setSource(dataId);

			setModified(true);

			// Every flag of the new record is set, so the whole key is treated as changed.
			for (int i = 0; i < dataId.changedFlags.length; i++) {

				dataId.changedFlags[i] = true;

			}

			firePropertyChange("dataId", oldDataId, newDataId);

			firePropertyChange("elemkey", oldDataId.elemKey,
					newDataId.elemKey);

			firePropertyChange("name", oldDataId.name, newDataId.name);

			firePropertyChange("firstname", oldDataId.firstName,
					newDataId.firstName);

		}

	}

	/**
	 * Static, so it applies to all instances; passing null returns getConnection to the
	 * per-instance datastore or the shared instance.
	 */
	public static final void setDefaultConnection(JdbcConnection dbConn) {

		defaultConnection = dbConn;
	}

	/**
	 * These alternate key setters go through the record's update methods instead of its plain
	 * setters.
	 */
	public final void setAltKeyOne(String key) {

		dataId.updateElemKey(key);

	}

	public final void setAltKeyTwo(String key) {

		dataId.updateFirstName(key);

	}

	public final void setLastaccMarked(Date value) {

		Date oldValue = lastacc;

		changedFlags[2] = true;

		lastacc = value;

		setModified(true);

		changeNotifier.firePropertyChange("lastacc", oldValue, value);

	}

	public final void setModified(boolean status) {

		// Clearing also clears the key record's modified state and every changedFlags entry;
		// setting true leaves the flags untouched so marks made by the Marked setters survive.
		if (!status) {

			dataId.setModified(false);

			for (int i = 0; i < changedFlags.length; i++) {

				changedFlags[i] = false;

			}

		}

		super.setModified(status);

	}

	public final void setAltKeyThree(String key) {

		dataId.updateName(key);

	}

	public final void setTlastaccMarked(Time value) {

		Time oldValue = tlastacc;

		changedFlags[3] = true;

		tlastacc = value;

		setModified(true);

		changeNotifier.firePropertyChange("tlastacc", oldValue, value);

	}

	public final void setTypMarked(String value) {

		String oldValue = typ;

		changedFlags[0] = true;

		typ = value;

		setModified(true);

		changeNotifier.firePropertyChange("typ", oldValue, value);

	}

	public final String toString() {

		return joinFields(".");
	}

	/**
	 * Appends the three key values, then typ, cod, lastacc and tlastacc, with token between each;
	 * a null shows as the text null, so keys k, n, f with typ A and cod null give k.n.f.A.null.
	 * followed by the date and time text.
	 */
	public final String joinFields(String token) {

		return new StringBuffer().append(getElemkey()).append(token).append(
				getName()).append(token).append(getFirstname()).append(token)
				.append(typ).append(token).append(cod).append(token).append(
						lastacc).append(token).append(tlastacc).toString();

	}

	public final void update() throws DAException {

		if ((acquireLock()) || (!dirty)) {

			try {

				if (getConnection() == null) {

					throw new DAException("NO_CONNECT_EXIST");

				} else if (!isModified()) {

					throw new DAException("NO_CHANGES_MADE");

				} else {

					int bindCount = 1;

					// A modified key record forces every data column into the SET list.
					if (dataId.modified)
						markAllChanged();

					// The statement text comes from tableInfo.buildUpdate, and the binds below
					// assume its placeholder order: the flagged data columns in flag order, then
					// ELEMKEY, NAME and FIRSTNAME; with flags false, true, false, true, cod binds
					// at 1, tlastacc at 2 and the keys at 3, 4 and 5.
					statement = getConnection().getConnection().prepareStatement(
							tableInfo.buildUpdate(getSchemaPrefix(),
									changedFlags));

					if (changedFlags[0]) {

						if (typ == null) {

							throw new DAException("COLUMN_NOT_NULLABLE", "typ");

						} else {

							if (typ.length() > 1) {

								throw new DAException("INVALID_LENGTH", "typ");

							} else {

								statement.setObject(bindCount++, typ, java.sql.Types.CHAR);

							}

						}

					}

					if (changedFlags[1]) {

						if (cod == null) {

							throw new DAException("COLUMN_NOT_NULLABLE", "cod");

						} else {

							if (cod.length() > 1) {

								throw new DAException("INVALID_LENGTH", "cod");

							} else {

								statement.setObject(bindCount++, cod, java.sql.Types.CHAR);

							}

						}

					}

					if (changedFlags[2]) {

						if (lastacc == null) {

							throw new DAException("COLUMN_NOT_NULLABLE",
									"lastacc");

						} else {

							statement.setDate(bindCount++, lastacc);

						}

					}

					if (changedFlags[3]) {

						if (tlastacc == null) {

							throw new DAException("COLUMN_NOT_NULLABLE",
									"tlastacc");

						} else {

							statement.setTime(bindCount++, tlastacc);

						}

					}

					if (getElemkey() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");

					} else {

						if (getElemkey().length() > 10) {

							throw new DAException("INVALID_LENGTH", "elemkey");

						} else {

							statement.setObject(bindCount++, getElemkey(), java.sql.Types.CHAR);

						}

					}

					if (getName() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "name");

					} else {

						if (getName().length() > 40) {

							throw new DAException("INVALID_LENGTH", "name");

						} else {

							statement.setObject(bindCount++, getName(), java.sql.Types.VARCHAR);

						}

					}

					if (getFirstname() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE",
								"firstname");

					} else {

						if (getFirstname().length() > 30) {

							throw new DAException("INVALID_LENGTH",
									"firstname");

						} else {

							// Last parameter, so bindCount is not advanced.
							statement.setObject(bindCount, getFirstname(), java.sql.Types.VARCHAR);

						}

					}

					int status = statement.executeUpdate();

					// These branches do not close the statement themselves; the finally block
					// does.
					if (status == 0) {

						throw new DAException("METHOD_AFFCTD_NOROWS");

					} else if (status > 1) {

						throw new DAException("METHOD_AFFCTD_MULTROWS");

					}

				}

			} catch (SQLException _sqlEx_) {

				throw new DAException("ERROR_IN_METHOD", "update() ", _sqlEx_);

			} finally {

				try {

					// no statement exists when the checks failed before preparing it
					if (statement != null)
						statement.close();

				} catch (SQLException _sqlEx_) {

					throw new DAException("ERROR_IN_METHOD", "update() ",
							_sqlEx_);

				}

				statement = null;

				setBusy(false);

			}

			setModified(false);

			errorHandler.notifyModified("update()", null);

		} else {

			// Passes null as the parameter list, which invoke never reads for "update()".
			startTask("update()", null);

		}

	}

	public final void updateByDataId(PersonNameRecord2 newDataId)
			throws DAException {

		if ((acquireLock()) || (!dirty)) {

			try {

				if (getConnection() == null) {

					throw new DAException("NO_CONNECT_EXIST");

				} else if (newDataId == null) {

					throw new DAException("CANT_SET_DATAID_NULL");

				} else {

					int bindCount = 1;

					// There is no isModified check here, so with no flags set only the key values
					// are bound.
					if (dataId.modified)
						markAllChanged();

					// Binds in the order buildUpdateMixed is used with here: new ELEMKEY, NAME and
					// FIRSTNAME, then the flagged data columns, then the current key values for
					// the WHERE clause; with only typ flagged the new keys take 1 to 3, typ 4 and
					// the current keys 5 to 7.
					statement = getConnection()
							.getConnection()
							.prepareStatement(
									tableInfo.buildUpdateMixed(
											getSchemaPrefix(), changedFlags));

					// The new key is checked against the same null and length limits as the
					// current one.
					if (newDataId.elemKey == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");

					} else {

						if (newDataId.elemKey.length() > 10) {

							throw new DAException("INVALID_LENGTH", "elemkey");

						} else {

							statement.setObject(bindCount++,
									newDataId.elemKey, java.sql.Types.CHAR);

						}

					}

					if (newDataId.name == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "name");

					} else {

						if (newDataId.name.length() > 40) {

							throw new DAException("INVALID_LENGTH", "name");

						} else {

							statement.setObject(bindCount++, newDataId.name, java.sql.Types.VARCHAR);

						}

					}

					if (newDataId.firstName == null) {

						throw new DAException("COLUMN_NOT_NULLABLE",
								"firstname");

					} else {

						if (newDataId.firstName.length() > 30) {

							throw new DAException("INVALID_LENGTH",
									"firstname");

						} else {

							statement.setObject(bindCount++,
									newDataId.firstName, java.sql.Types.VARCHAR);

						}

					}

					if (changedFlags[0]) {

						if (typ == null) {

							throw new DAException("COLUMN_NOT_NULLABLE", "typ");

						} else {

							if (typ.length() > 1) {

								throw new DAException("INVALID_LENGTH", "typ");

							} else {

								statement.setObject(bindCount++, typ, java.sql.Types.CHAR);

							}

						}

					}

					if (changedFlags[1]) {

						if (cod == null) {

							throw new DAException("COLUMN_NOT_NULLABLE", "cod");

						} else {

							if (cod.length() > 1) {

								throw new DAException("INVALID_LENGTH", "cod");

							} else {

								statement.setObject(bindCount++, cod, java.sql.Types.CHAR);

							}

						}

					}

					if (changedFlags[2]) {

						if (lastacc == null) {

							throw new DAException("COLUMN_NOT_NULLABLE",
									"lastacc");

						} else {

							statement.setDate(bindCount++, lastacc);

						}

					}

					if (changedFlags[3]) {

						if (tlastacc == null) {

							throw new DAException("COLUMN_NOT_NULLABLE",
									"tlastacc");

						} else {

							statement.setTime(bindCount++, tlastacc);

						}

					}

					if (getElemkey() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");

					} else {

						if (getElemkey().length() > 10) {

							throw new DAException("INVALID_LENGTH", "elemkey");

						} else {

							statement.setObject(bindCount++, getElemkey(), java.sql.Types.CHAR);

						}

					}

					if (getName() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "name");

					} else {

						if (getName().length() > 40) {

							throw new DAException("INVALID_LENGTH", "name");

						} else {

							statement.setObject(bindCount++, getName(), java.sql.Types.VARCHAR);

						}

					}

					if (getFirstname() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE",
								"firstname");

					} else {

						if (getFirstname().length() > 30) {

							throw new DAException("INVALID_LENGTH",
									"firstname");

						} else {

							statement.setObject(bindCount, getFirstname(), java.sql.Types.VARCHAR);

						}

					}

					int status = statement.executeUpdate();

					if (status == 0) {

						throw new DAException("METHOD_AFFCTD_NOROWS");

					} else if (status > 1) {

						throw new DAException("METHOD_AFFCTD_MULTROWS");

					} else {

						// The new key record is adopted only after exactly one row changed;
						// setDataId marks everything modified, and the setModified(false) after
						// the finally block clears that state again.
						setDataId(newDataId);

					}

				}

			} catch (SQLException _sqlEx_) {

				throw new DAException("ERROR_IN_METHOD", "update(dataId) ",
						_sqlEx_);

			} finally {

				try {

					// no statement exists when the checks failed before preparing it
					if (statement != null)
						statement.close();

				} catch (SQLException _sqlEx_) {

					throw new DAException("ERROR_IN_METHOD", "update(dataId) ",
							_sqlEx_);

				}

				statement = null;

				setBusy(false);

			}

			setModified(false);

			errorHandler.notifyModified("update(dataId)", null);

		} else {

			// The new key record travels in the parameter array that invoke reads back as
			// parmList[0].
			startTask("update(dataId)", new Object[] { newDataId });

		}

	}

	public final void updateAll() throws DAException {

		if ((acquireLock()) || (!dirty)) {

			try {

				if (getConnection() == null) {

					throw new DAException("NO_CONNECT_EXIST");

				} else {

					// Writes all four data columns whatever changedFlags says, so every field must
					// be non-null and within its length even if unchanged.
					statement = getConnection().getConnection().prepareStatement(
							new StringBuffer().append("UPDATE ").append(
									getSchemaPrefix()).append(
									"ACCESRIGHT SET "
											+ "                   TYP = ?, "
											+ "                   COD = ?, "
											+ "                   LASTACC = ?, "
											+ "                   TLASTACC = ?"
											+ "         WHERE "
											+ "             ELEMKEY = ? AND "
											+ "             NAME = ? AND "
											+ "             FIRSTNAME = ? ")
									.toString());

					if (typ == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "typ");

					} else {

						if (typ.length() > 1) {

							throw new DAException("INVALID_LENGTH", "typ");

						} else {

							statement.setObject(1, typ, java.sql.Types.CHAR);

						}

					}

					if (cod == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "cod");

					} else {

						if (cod.length() > 1) {

							throw new DAException("INVALID_LENGTH", "cod");

						} else {

							statement.setObject(2, cod, java.sql.Types.CHAR);

						}

					}

					if (lastacc == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");

					} else {

						statement.setDate(3, lastacc);

					}

					if (tlastacc == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");

					} else {

						statement.setTime(4, tlastacc);

					}

					if (getElemkey() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");

					} else {

						if (getElemkey().length() > 10) {

							throw new DAException("INVALID_LENGTH", "elemkey");

						} else {

							statement.setObject(5, getElemkey(), java.sql.Types.CHAR);

						}

					}

					if (getName() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE", "name");

					} else {

						if (getName().length() > 40) {

							throw new DAException("INVALID_LENGTH", "name");

						} else {

							statement.setObject(6, getName(), java.sql.Types.VARCHAR);

						}

					}

					if (getFirstname() == null) {

						throw new DAException("COLUMN_NOT_NULLABLE",
								"firstname");

					} else {

						if (getFirstname().length() > 30) {

							throw new DAException("INVALID_LENGTH",
									"firstname");

						} else {

							statement.setObject(7, getFirstname(), java.sql.Types.VARCHAR);

						}

					}

					int status = statement.executeUpdate();

					if (status == 0) {

						statement.close();

						throw new DAException("METHOD_AFFCTD_NOROWS");

					} else if (status > 1) {

						statement.close();

						throw new DAException("METHOD_AFFCTD_MULTROWS");

					} else {

						statement.close();

					}

				}

			} catch (SQLException _sqlEx_) {

				throw new DAException("ERROR_IN_METHOD", "updateAll() ",
						_sqlEx_);

			} finally {

				closeStatement();

				statement = null;

				setBusy(false);

			}

			// Clears changedFlags and the modified state only when the single-row update
			// succeeded.
			setModified(false);

			errorHandler.notifyModified("updateAll()", null);

		} else {

			startTask("updateAll()", new Object[] {});

		}

	}

}
