/*
 * Maps one row of the AUTHOR table to an object: four key columns held in an ElementName and four
 * data columns held in fields. It runs the row's SELECT, INSERT, UPDATE and DELETE through JDBC
 * prepared statements. Each database method first checks the lock and may hand itself to startTask
 * under a name that invoke dispatches back. Otherwise it checks nulls and lengths while binding
 * parameters, runs the statement, closes it in finally and, on success, clears the modified state
 * and notifies errorHandler. Tracked setters fill changedFlags so update() writes only changed
 * data columns, while plain setters and retrieve() leave the flags alone.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class Author3 extends PersistentObject implements Cloneable, Serializable {
    /**
     * Shared by every instance; when set, it wins over the instance's own connection in
     * getConnection.
     */
    private static JdbcConnection sharedConnection;
	/**
	 * Prepended to the table name in every statement; setSchemaPrefix keeps it either empty or
	 * ending in a dot.
	 */
	private static String schemaPrefix = "";
	/**
	 * The four key columns of the row; the getters, setters and every WHERE clause read the key
	 * from here, so replacing it retargets all later statements.
	 */
	public ElementName dataId;
	/**
	 * Created in the constructor and pointed at each new key by setDataId; transient, so it is not
	 * written when the object is serialized.
	 */
	private transient PropertyRelay dataIdTracker;
	public String titre = null;
	public String eMail = null;
	public java.sql.Date mailDate = null;
	public String mailKey = null;
	/**
	 * One entry per data column in the order titre, e_mail, maildate, mailkey, matching the second
	 * column array of tableMeta; update() and updateByDataId() bind only the entries that are
	 * true, and setModified(false) resets all four.
	 */
	public boolean changedFlags[] = {
		false, false, false, false
	};
	/**
	 * Column layout handed to buildUpdate and buildUpdateMixed: the table name, the key columns,
	 * the data columns and the key columns again. The binding order in update() and
	 * updateByDataId() has to match the placeholders those builders emit.
	 */
	public static UpdateStatement tableMeta = new UpdateStatement("AUTHOR", new String[] {
		"ELEMKEY", "NAME", "FIRSTNAME", "TYP"
	}, new String[] {
		"TITRE", "E_MAIL", "MAILDATE", "MAILKEY"
	}, new String[] {
		"ELEMKEY", "NAME", "FIRSTNAME", "TYP"
	}, null);

	/**
	 * Starts with a fresh empty key and no connection of its own, so getConnection falls back to
	 * the shared connection or JdbcConnection.getInstance().
	 */
	public Author3() {
		this(null, null);
	}

	public Author3( JdbcConnection connection) {
		this(null, connection);
	}

	public Author3(ElementName elementname, JdbcConnection connection) {
		super(connection);
		// A null key is replaced by a new ElementName, so the constructor never leaves dataId
		// null; a given key is used as is, not copied.
		if(elementname == null)
			dataId = new ElementName();
		else
			dataId = elementname;
		// The relay is built after dataId is chosen, so it watches the key this object will
		// actually use.
		dataIdTracker = new PropertyRelay(dataId, this);
	}

	public final void setBusy(boolean flag) {
		super.setBusy(flag);
	}

	public final void setModified(boolean flag) {
		// Clearing resets the key's modified flag and every entry in changedFlags, so the next
		// update() sees no pending columns; passing true only goes to the superclass and marks no
		// column.
		if(!flag) {
			dataId.setModified(false);
			for(int i = 0; i < changedFlags.length; i++)
				changedFlags[i] = false;

		}
		super.setModified(flag);
	}

	/**
	 * Clones the key but copies the four data fields by reference, so both objects share the same
	 * java.sql.Date object; changedFlags is not copied, so the clone starts with no column marked.
	 */
	public final Object clone() {
		Author3 author = new Author3((ElementName)dataId.clone(),datastore);
		author.titre = titre;
		author.eMail = eMail;
		author.mailDate = mailDate;
		author.mailKey = mailKey;
		return author;
	}

	/**
	 * Equal when the keys are equal and each data field is the same reference, both null, or equal
	 * by equals; changedFlags and the modified state are not compared.
	 */
	public final boolean equals(Object obj) {
		if(!(obj instanceof Author3))
			return false;
		Author3 author = (Author3)obj;
		if(!dataId.equals(author.dataId))
			return false;
		// The same reference, including both null, skips the check; exactly one null means
		// unequal.
		if(titre != author.titre)
			if(titre == null || author.titre == null)
				return false;
			else if(!titre.equals(author.titre))
				return false;
		if(eMail != author.eMail)
			if(eMail == null || author.eMail == null)
				return false;
			else if(!eMail.equals(author.eMail))
				return false;
		if(mailDate != author.mailDate)
			if(mailDate == null || author.mailDate == null)
				return false;
			else if(!mailDate.equals(author.mailDate))
				return false;
		if(mailKey != author.mailKey)
			if(mailKey == null || author.mailKey == null)
				return false;
			else if(!mailKey.equals(author.mailKey))
				return false;
		return true;
	}

	public final JdbcConnection getConnection() {
		// Picks the static shared connection first, then the connection this object was built
		// with, and only then the default from JdbcConnection.getInstance().
		if(getSharedConnection() != null)
			return getSharedConnection();
		if(datastore != null)
			return datastore;
		return JdbcConnection.getInstance();
	}

	public static final JdbcConnection getSharedConnection() {
		return sharedConnection;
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

	public final BaseBean getOwner() {
		return dataId;
	}

	public static final String getSchemaPrefix() {
		return schemaPrefix;
	}

	public final String getTyp() {
		return dataId.type;
	}

	public final boolean hasChildren() {
		return true;
	}

	public final boolean isModified() {
		// Modified if the superclass says so or if a change was recorded on the key; the second
		// case makes update() rewrite all data columns.
		if(super.isModified())
			return true;
		return dataId.modified ? true : false;
	}

	// Runs an operation by its name, e.g. when it was deferred to a background task.
	public final void invoke(String s, Object args[]) throws Exception {
		// The names compared here are the same strings each database method passes to startTask,
		// so a deferred call comes back through this chain. A name that matches none does nothing,
		// and only update(dataId) reads args, expecting an ElementName at index 0.
		if(s.equals("retrieve()")) {
			retrieve();
			return;
		}
		if(s.equals("add()")) {
			add();
			return;
		}
		if(s.equals("delete()")) {
			delete();
			return;
		}
		if(s.equals("updateAll()")) {
			updateAll();
			return;
		}
		if(s.equals("update(dataId)")) {
			updateByDataId((ElementName)args[0]);
			return;
		}
		if(s.equals("update()")) {
			update();
		}
	}

	/**
	 * Used when the key itself changed, so that update() writes every data column instead of only
	 * the tracked ones.
	 */
	public final void markAllChanged() {
		for(int i = 0; i < changedFlags.length; i++)
			changedFlags[i] = true;

	}

	public final void retrieve() throws DAException {
		// When the lock is not acquired and dirty is set, the call is queued through startTask
		// under its invoke name and returns at once without touching the database here.
		if(!acquireLock() && dirty) {
			startTask("retrieve()", new Object[0]);
			return;
		}
		try {
			if(getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Selects the four data columns of the row whose four key columns all match; the key
			// parts are checked and bound after the statement is prepared, in placeholder order 1
			// to 4.
			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"TITRE\",             \"E_MAIL\",             \"MAILDATE\",             \"MAILKEY\"         FROM ").append(getSchemaPrefix()).append("\"AUTHOR\" WHERE ").append("             \"ELEMKEY\" = ? AND ").append("             \"NAME\" = ? AND ").append("             \"FIRSTNAME\" = ? AND ").append("             \"TYP\" = ? ").toString());
			// A null key part is rejected before the query runs, as is one longer than its column.
			if(getElemkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			}
			if(getElemkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "elemkey");
			}
			// Lengths are counted in Java chars. The limits are elemkey 10, name 40, firstname 30
			// and typ 1.
			statement.setObject(1, getElemkey(), Types.CHAR);
			if(getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if(getName().length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			statement.setObject(2, getName(), Types.VARCHAR);
			if(getFirstname() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if(getFirstname().length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			statement.setObject(3, getFirstname(), Types.VARCHAR);
			if(getTyp() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			}
			if(getTyp().length() > 1) {
				throw new DAException("INVALID_LENGTH", "typ");
			}
			statement.setObject(4, getTyp(), Types.CHAR);
			ResultSet resultset = statement.executeQuery();
			// No matching row is an error; if several rows match, only the first is read.
			if(!resultset.next()) {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// The values go through the plain setters, so listeners hear about them when enabled
			// but no column is marked for update; each wasNull check makes an SQL NULL land as a
			// Java null.
			setTitre(resultset.getString(1));
			if(resultset.wasNull()) {
				setTitre(null);
			}
			setEMail(resultset.getString(2));
			if(resultset.wasNull()) {
				setEMail((String)null);
			}
			setMailDate(resultset.getDate(3));
			if(resultset.wasNull()) {
				setMailDate((java.sql.Date)null);
			}
			setMailKey(resultset.getString(4));
			if(resultset.wasNull()) {
				setMailKey(null);
			}
			statement.close();
		}
		catch(SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
		}
		finally {
			// Runs on success and failure alike, so the busy state is cleared and the statement
			// field is left null for the next call.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only when nothing was thrown: the freshly loaded values count as unmodified,
		// then errorHandler is told the retrieve finished.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
		return;
	}

	public final void update()
		throws DAException {
		// Same deferral rule as retrieve(), queued under the name update().
		if(!acquireLock() && dirty) {
			startTask("update()", null);
			return;
		}
		try {
			if(getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// An update with nothing changed is an error rather than a no-op.
			if(!isModified()) {
				throw new DAException("NO_CHANGES_MADE");
			}
			// A changed key marks all four data columns, so the statement rewrites the whole row.
			if(dataId.modified)
				markAllChanged();
			// The generated SQL must take the changed data columns first, in flag order, then the
			// four key columns; the binding below follows that order with the running index i.
			statement = getConnection().getConnection().prepareStatement(tableMeta.buildUpdate(getSchemaPrefix(), changedFlags));
			// Example: if only e_mail changed, the flags are false, true, false, false, so e_mail
			// binds at 1 and elemkey, name, firstname and typ at 2 to 5, the last one without
			// incrementing i.
			int i = 1;
			if(changedFlags[0]) {
				// A null data value is bound as an SQL NULL of the column's type; a non-null one
				// is first checked against the column length (titre 40, e_mail 70, mailkey 10,
				// maildate unchecked).
				if(titre == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if(titre.length() > 40) {
						throw new DAException("INVALID_LENGTH", "titre");
					}
					statement.setObject(i++, titre, Types.VARCHAR);
				}
			}
			if(changedFlags[1]) {
				if(eMail == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if(eMail.length() > 70) {
						throw new DAException("INVALID_LENGTH", "e_mail");
					}
					statement.setObject(i++, eMail, Types.VARCHAR);
				}
			}
			if(changedFlags[2]) {
				if(mailDate == null) {
					statement.setNull(i++, Types.DATE);
				} else {
					statement.setDate(i++, mailDate);
				}
			}
			if(changedFlags[3]) {
				if(mailKey == null) {
					statement.setNull(i++, Types.CHAR);
				} else {
					if(mailKey.length() > 10) {
						throw new DAException("INVALID_LENGTH", "mailkey");
					}
					statement.setObject(i++, mailKey, Types.CHAR);
				}
			}
			if(getElemkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			}
			if(getElemkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "elemkey");
			}
			statement.setObject(i++, getElemkey(), Types.CHAR);
			if(getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if(getName().length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			statement.setObject(i++, getName(), Types.VARCHAR);
			if(getFirstname() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if(getFirstname().length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			statement.setObject(i++, getFirstname(), Types.VARCHAR);
			if(getTyp() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			}
			if(getTyp().length() > 1) {
				throw new DAException("INVALID_LENGTH", "typ");
			}
			statement.setObject(i, getTyp(), Types.CHAR);
			int j;
			// Exactly one row must change; zero means no row has this key, and more than one is
			// reported as its own error.
			if((j = statement.executeUpdate()) == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if(j > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		catch(SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
		}
		finally {
			// The inner try closes the statement and turns a close failure into a DAException,
			// while its own finally still clears the statement field and the busy state.
			try {
				if(statement != null)
					statement.close();
			}
			catch(SQLException sqlexception1) {
				throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
			} finally {
				statement = null;
				setBusy(false);
			}
		}
		// Clears changedFlags and the key's modified flag only after a successful update, so a
		// failed one keeps the pending columns for a retry.
		setModified(false);
		errorHandler.notifyModified("update()", null);
		return;
	}

	public final void updateAll()
		throws DAException {
		// Same deferral rule as retrieve(), queued under the name updateAll().
		if(!acquireLock() && dirty) {
			startTask("updateAll()", new Object[0]);
			return;
		}
		try {
			if(getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Unlike update(), this writes all four data columns whether or not they were marked
			// and requires no change; the parameters are fixed at 1 to 8, data first and then key.
			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("UPDATE ").append(getSchemaPrefix()).append("\"AUTHOR\" SET ").append("                   \"TITRE\" = ?, ").append("                   \"E_MAIL\" = ?, ").append("                   \"MAILDATE\" = ?, ").append("                   \"MAILKEY\" = ?").append("         WHERE ").append("             \"ELEMKEY\" = ? AND ").append("             \"NAME\" = ? AND ").append("             \"FIRSTNAME\" = ? AND ").append("             \"TYP\" = ? ").toString());
			if(titre == null) {
				statement.setNull(1, Types.VARCHAR);
			} else {
				if(titre.length() > 40) {
					throw new DAException("INVALID_LENGTH", "titre");
				}
				statement.setObject(1, titre, Types.VARCHAR);
			}
			if(eMail == null) {
				statement.setNull(2, Types.VARCHAR);
			} else {
				if(eMail.length() > 70) {
					throw new DAException("INVALID_LENGTH", "e_mail");
				}
				statement.setObject(2, eMail, Types.VARCHAR);
			}
			if(mailDate == null) {
				statement.setNull(3, Types.DATE);
			} else {
				statement.setDate(3, mailDate);
			}
			if(mailKey == null) {
				statement.setNull(4, Types.CHAR);
			} else {
				if(mailKey.length() > 10) {
					throw new DAException("INVALID_LENGTH", "mailkey");
				}
				statement.setObject(4, mailKey, Types.CHAR);
			}
			if(getElemkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			}
			if(getElemkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "elemkey");
			}
			statement.setObject(5, getElemkey(), Types.CHAR);
			if(getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if(getName().length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			statement.setObject(6, getName(), Types.VARCHAR);
			if(getFirstname() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if(getFirstname().length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			statement.setObject(7, getFirstname(), Types.VARCHAR);
			if(getTyp() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			}
			if(getTyp().length() > 1) {
				throw new DAException("INVALID_LENGTH", "typ");
			}
			statement.setObject(8, getTyp(), Types.CHAR);
			int i;
			// Same one-row rule as update(); the statement is closed before each throw, and
			// finally closes it through closeStatement as well.
			if((i = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if(i > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch(SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
		}
		finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
		return;
	}

	// Sets the key part without change tracking.
	public final void assignElemkey(String s) {
		dataId.assignElemKey(s);
	}

	public final void setElemkey(String s) {
		dataId.setElemKey(s);
	}

	public final void assignFirstname(String s) {
		dataId.assignFirstName(s);
	}

	public final void setFirstname(String s) {
		dataId.setFirstName(s);
	}

	public static final void setSchemaPrefix(String s) {
		// Normalises the prefix so it can sit right before the quoted table name: null becomes
		// empty, empty stays empty, LIB becomes LIB. and LIB. stays as given, giving LIB."AUTHOR"
		// in the SQL.
		if(s == null)
			schemaPrefix = "";
		else if(s.equals(""))
			schemaPrefix = s;
		else if(!s.endsWith("."))
			schemaPrefix = (new StringBuffer()).append(s).append(".").toString();
		else
			schemaPrefix = s;
	}

	public static final void setSharedConnection(JdbcConnection connection) {
		// Affects every instance at once; passing null makes each instance fall back to its own
		// connection.
		sharedConnection = connection;
	}

	public final void setName(String s) {
		dataId.setName(s);
	}

	public final void setTyp(String s) {
		dataId.setType(s);
	}

	public final void setDataId(ElementName elementname)
		throws DAException {
		// The key may never be null here; the old key is kept so the events below can report old
		// and new values.
		if(elementname == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		ElementName oldDataId = dataId;
		dataId = elementname;
		// Points the relay at the new key so it follows this object's current key instead of the
		// replaced one.
		dataIdTracker.setSource(dataId);
		// Marks the object modified and every key part changed; when called from updateByDataId,
		// the setModified(false) that follows a successful update clears this again.
		setModified(true);
		for(int i = 0; i < dataId.changed.length; i++)
			dataId.changed[i] = true;

		// One event for the whole key and one for each of its four parts, each with its old and
		// new value.
		firePropertyChange("dataId", oldDataId, dataId);
		firePropertyChange("elemkey", oldDataId.elemKey, dataId.elemKey);
		firePropertyChange("name", oldDataId.name, dataId.name);
		firePropertyChange("firstname", oldDataId.firstName, dataId.firstName);
		firePropertyChange("typ", oldDataId.type, dataId.type);
	}

	public final void add()
		throws DAException {
		// Same deferral rule as retrieve(), queued under the name add().
		if(!acquireLock() && dirty) {
			startTask("add()", new Object[0]);
			return;
		}
		try {
			if(getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Inserts the four key columns and then the four data columns as parameters 1 to 8;
			// key parts must be non-null and within length, while data parts may be null.
			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchemaPrefix()).append("\"AUTHOR\" (").append("                   \"ELEMKEY\",").append("                   \"NAME\",").append("                   \"FIRSTNAME\",").append("                   \"TYP\",").append("                   \"TITRE\",").append("                   \"E_MAIL\",").append("                   \"MAILDATE\",").append("                   \"MAILKEY\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
			if(getElemkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			}
			if(getElemkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "elemkey");
			}
			statement.setObject(1, getElemkey(), Types.CHAR);
			if(getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if(getName().length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			statement.setObject(2, getName(), Types.VARCHAR);
			if(getFirstname() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if(getFirstname().length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			statement.setObject(3, getFirstname(), Types.VARCHAR);
			if(getTyp() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			}
			if(getTyp().length() > 1) {
				throw new DAException("INVALID_LENGTH", "typ");
			}
			statement.setObject(4, getTyp(), Types.CHAR);
			if(titre == null) {
				statement.setNull(5, Types.VARCHAR);
			} else {
				if(titre.length() > 40) {
					throw new DAException("INVALID_LENGTH", "titre");
				}
				statement.setObject(5, titre, Types.VARCHAR);
			}
			if(eMail == null) {
				statement.setNull(6, Types.VARCHAR);
			} else {
				if(eMail.length() > 70) {
					throw new DAException("INVALID_LENGTH", "e_mail");
				}
				statement.setObject(6, eMail, Types.VARCHAR);
			}
			if(mailDate == null) {
				statement.setNull(7, Types.DATE);
			} else {
				statement.setDate(7, mailDate);
			}
			if(mailKey == null) {
				statement.setNull(8, Types.CHAR);
			} else {
				if(mailKey.length() > 10) {
					throw new DAException("INVALID_LENGTH", "mailkey");
				}
				statement.setObject(8, mailKey, Types.CHAR);
			}
			int i;
			// Exactly one inserted row is expected; the statement is closed before either error is
			// thrown.
			if((i = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if(i > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch(SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
		}
		finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// After a successful insert, the in-memory values match the row, so the modified state is
		// cleared.
		setModified(false);
		errorHandler.notifyModified("add()", null);
		return;
	}

	// Sets the value without marking the column for the next update().
	public final void setTitre(String s) {
		// When enabled, the old value is captured before the assignment so the event carries both
		// values; when not, the field changes silently. Neither branch touches changedFlags or the
		// modified state.
		if(enabled) {
			String s1 = titre;
			titre = s;
			changeNotifier.firePropertyChange("titre", s1, titre);
		} else {
			titre = s;
		}
	}

	public final void assignName(String s) {
		dataId.assignName(s);
	}

	public final void setEMail(String s) {
		// Same pattern as setTitre, reported under the property name e_mail.
		if(enabled) {
			String s1 = eMail;
			eMail = s;
			changeNotifier.firePropertyChange("e_mail", s1, eMail);
		} else {
			eMail = s;
		}
	}

	public final void assignTyp(String s) {
		dataId.assignType(s);
	}

	public final void setMailDate(java.sql.Date date) {
		// Same pattern as setTitre, reported under the property name maildate.
		if(enabled) {
			java.sql.Date date1 = mailDate;
			mailDate = date;
			changeNotifier.firePropertyChange("maildate", date1, mailDate);
		} else {
			mailDate = date;
		}
	}

	public final void setMailKey(String s) {
		if(enabled) {
			String s1 = mailKey;
			mailKey = s;
			changeNotifier.firePropertyChange("mailkey", s1, mailKey);
		} else {
			mailKey = s;
		}
	}

	public final void delete()
		throws DAException {
		// Same deferral rule as retrieve(), queued under the name delete().
		if(!acquireLock() && dirty) {
			startTask("delete()", new Object[0]);
			return;
		}
		try {
			if(getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Deletes by the full four-part key; the in-memory fields stay as they were after the
			// row is gone.
			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchemaPrefix()).append("\"AUTHOR\" WHERE ").append("             \"ELEMKEY\" = ? AND ").append("             \"NAME\" = ? AND ").append("             \"FIRSTNAME\" = ? AND ").append("             \"TYP\" = ? ").toString());
			if(getElemkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			}
			if(getElemkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "elemkey");
			}
			statement.setObject(1, getElemkey(), Types.CHAR);
			if(getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if(getName().length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			statement.setObject(2, getName(), Types.VARCHAR);
			if(getFirstname() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if(getFirstname().length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			statement.setObject(3, getFirstname(), Types.VARCHAR);
			if(getTyp() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			}
			if(getTyp().length() > 1) {
				throw new DAException("INVALID_LENGTH", "typ");
			}
			statement.setObject(4, getTyp(), Types.CHAR);
			int i;
			if((i = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if(i > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch(SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
		}
		finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("delete()", null);
		return;
	}

	// Sets the value and marks the column for the next update().
	public final void setTitreTracked(String s) {
		// Unlike setTitre, this marks the column, sets the object modified and fires the event
		// whether or not enabled is set; index 0 is the titre position among tableMeta's data
		// columns.
		String s1 = titre;
		changedFlags[0] = true;
		titre = s;
		setModified(true);
		changeNotifier.firePropertyChange("titre", s1, s);
	}

	public final void setEMailTracked(String s) {
		String s1 = eMail;
		// Index 1 is the e_mail position.
		changedFlags[1] = true;
		eMail = s;
		setModified(true);
		changeNotifier.firePropertyChange("e_mail", s1, s);
	}

	public final void setMailDateTracked(java.sql.Date date) {
		java.sql.Date date1 = mailDate;
		// Index 2 is the maildate position.
		changedFlags[2] = true;
		mailDate = date;
		setModified(true);
		changeNotifier.firePropertyChange("maildate", date1, date);
	}

	public final void setMailKeyTracked(String s) {
		String s1 = mailKey;
		// Index 3 is the mailkey position.
		changedFlags[3] = true;
		mailKey = s;
		setModified(true);
		changeNotifier.firePropertyChange("mailkey", s1, s);
	}

	public final void updateByDataId(ElementName elementname)
		throws DAException {
		// A deferred call passes the new key as the single argument that invoke later casts back
		// to ElementName.
		if(!acquireLock() && dirty) {
			startTask("update(dataId)", new Object[] {
				elementname
			});
			return;
		}
		try {
			if(getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// The new key is checked after the connection check, so a null key fails before any
			// statement is prepared.
			if(elementname == null) {
				throw new DAException("CANT_SET_DATAID_NULL");
			}
			if(dataId.modified)
				markAllChanged();
			// The generated SQL must take the four new key values first, then the changed data
			// columns in flag order, then the four current key values for the WHERE clause; the
			// bindings below follow that order.
			statement = getConnection().getConnection().prepareStatement(tableMeta.buildUpdateMixed(getSchemaPrefix(), changedFlags));
			// Example: with only titre changed, the new key binds at 1 to 4, titre at 5 and the
			// current key at 6 to 9; with nothing changed and the key unmodified, the two keys
			// fill 1 to 8.
			int i = 1;
			if(elementname.elemKey == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			}
			if(elementname.elemKey.length() > 10) {
				throw new DAException("INVALID_LENGTH", "elemkey");
			}
			statement.setObject(i++, elementname.elemKey, Types.CHAR);
			if(elementname.name == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if(elementname.name.length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			statement.setObject(i++, elementname.name, Types.VARCHAR);
			if(elementname.firstName == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if(elementname.firstName.length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			statement.setObject(i++, elementname.firstName, Types.VARCHAR);
			if(elementname.type == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			}
			if(elementname.type.length() > 1) {
				throw new DAException("INVALID_LENGTH", "typ");
			}
			statement.setObject(i++, elementname.type, Types.CHAR);
			if(changedFlags[0]) {
				if(titre == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if(titre.length() > 40) {
						throw new DAException("INVALID_LENGTH", "titre");
					}
					statement.setObject(i++, titre, Types.VARCHAR);
				}
			}
			if(changedFlags[1]) {
				if(eMail == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if(eMail.length() > 70) {
						throw new DAException("INVALID_LENGTH", "e_mail");
					}
					statement.setObject(i++, eMail, Types.VARCHAR);
				}
			}
			if(changedFlags[2]) {
				if(mailDate == null) {
					statement.setNull(i++, Types.DATE);
				} else {
					statement.setDate(i++, mailDate);
				}
			}
			if(changedFlags[3]) {
				if(mailKey == null) {
					statement.setNull(i++, Types.CHAR);
				} else {
					if(mailKey.length() > 10) {
						throw new DAException("INVALID_LENGTH", "mailkey");
					}
					statement.setObject(i++, mailKey, Types.CHAR);
				}
			}
			if(getElemkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			}
			if(getElemkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "elemkey");
			}
			statement.setObject(i++, getElemkey(), Types.CHAR);
			if(getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if(getName().length() > 40) {
				throw new DAException("INVALID_LENGTH", "name");
			}
			statement.setObject(i++, getName(), Types.VARCHAR);
			if(getFirstname() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if(getFirstname().length() > 30) {
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			statement.setObject(i++, getFirstname(), Types.VARCHAR);
			if(getTyp() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			}
			if(getTyp().length() > 1) {
				throw new DAException("INVALID_LENGTH", "typ");
			}
			statement.setObject(i, getTyp(), Types.CHAR);
			int j;
			if((j = statement.executeUpdate()) == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if(j > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			// The object adopts the new key only after exactly one row changed; setDataId fires
			// the key events and marks everything changed, which the setModified(false) below then
			// clears.
			setDataId(elementname);
		}
		catch(SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception);
		}
		finally {
			try {
				if(statement != null)
					statement.close();
			}
			catch(SQLException sqlexception1) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception1);
			} finally {
				statement = null;
				setBusy(false);
			}
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
		return;
	}

	public final String toString() {
		return toDelimited(".");
	}

	public final String toDelimited(String s) {
		// Joins the key parts and data fields in column order with the given separator, and nulls
		// appear as the text null. So elemkey A1, name Smith, firstname Ann, typ P and no data
		// give A1.Smith.Ann.P.null.null.null.null with the dot that toString uses.
		return (new StringBuffer()).append(getElemkey()).append(s).append(getName()).append(s).append(getFirstname()).append(s).append(getTyp()).append(s).append(titre).append(s).append(eMail).append(s).append(String.valueOf(mailDate)).append(s).append(mailKey).toString();
	}
}
