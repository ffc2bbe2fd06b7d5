/*
 * Maps one row of the FILEDB table, keyed by PRIMKEY, onto five string fields and a DATA BLOB.
 * Write methods (add, update, updateWithDataId, updateAll) send the BLOB in three steps: they
 * write an empty BLOB, select the row to get its locator, stream content into it and then store
 * that locator back. retrieve and retrieveWithTimeout load the strings and copy the BLOB into the
 * file named by content.path. Every database method either runs at once or hands its key to
 * startTask, which is the same string that invoke dispatches on. Each also reuses the one
 * preparedStatement field, and after normal completion calls setModified(false), which clears
 * changedFlags.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleStatement;
import oracle.sql.BLOB;

/**
 * Field state is read by every SQL method, so the public fields and changedFlags must be
 * consistent before add, update or updateAll run. The static prefix and default connection are
 * shared by every instance.
 */
public final class ProgramNameData extends PersistentObject implements Cloneable, java.io.Serializable {
	/**
	 * Holds the key: getPrimKey reads dataId.primKey, isModified also consults dataId.modified,
	 * and clone copies it with dataId.clone().
	 */
	public AccessRightKey dataId;
	/**
	 * Built in the constructor from dataId and this, and pointed at the new key by setDataId.
	 * Being transient, Java serialization skips it, so a deserialized instance has it null.
	 */
	private transient PropertyRelay binder;

	public String cod = null;
	public String type = null;
	public String pgdir = null;
	public String pgname = null;
	public String filename = null;
	/**
	 * Used both ways: the write methods read its getInputStream() into the BLOB, and the read
	 * methods copy the BLOB to the file at its path. It starts as a fresh StreamCopier, and
	 * setContent never replaces it with null.
	 */
	public StreamCopier content = new StreamCopier();
	/**
	 * Locator taken from the last SELECT of DATA, and kept between streaming content into it and
	 * binding it in the final UPDATE.
	 */
	private BLOB blob = null;
	/**
	 * Reassigned at every step of a method, so the finally blocks close only the statement held
	 * last. Two database calls on one instance at the same time would overwrite each other's
	 * statement.
	 */
	private OraclePreparedStatement preparedStatement;
	/**
	 * Index order is cod 0, type 1, pgdir 2, pgname 3, filename 4, DATA 5, the same order as the
	 * value columns in definition; the flagged setters and setContent set their own slot.
	 */
	public boolean[] changedFlags = {false, false, false, false, false, false};

	/**
	 * update and updateWithDataId pass changedFlags to build the SQL from these columns, then bind
	 * parameters in this same column order. For example, flags {false,true,false,false,true,false}
	 * bind type at 1 and filename at 2; update then binds the key at 3.
	 */
	public static UpdateStatement definition = new UpdateStatement(
		"FILEDB", // table name
		new String[] { "PRIMKEY" },
		new String[] { "COD", "TYPE", "PGDIR", "PGNAME", "FILENAME", "DATA" },
		new String[] { "PRIMKEY" },
		null
	);

	public ProgramNameData() {
		this(null, null);
	}

	public ProgramNameData(JdbcConnection connection) {
		this(null, connection);
	}

	public ProgramNameData(AccessRightKey pkey, JdbcConnection connection) {
		super(connection);
		// A null key is replaced by a fresh AccessRightKey, so dataId is never null after
		// construction; binder is created only after dataId is set.
		if (pkey == null)
			dataId = new AccessRightKey();
		else
			dataId = pkey;
		binder = new PropertyRelay(dataId, this);
	}

	// This method processes commands delegated from another invocation
	public final void invoke(String key, Object [] args) throws Exception {
		// Each key here matches a string passed to startTask by the method of that name, so a
		// deferred call comes back as a direct one. An unknown key does nothing. Two keys cast
		// args[0], to AccessRightKey and Integer.
		if (key.equals("retrieve()")) {
			retrieve();
		} else if (key.equals("add()")) {
			add();
		} else if (key.equals("delete()")) {
			delete();
		} else if (key.equals("updateAll()")) {
			updateAll();
		} else if (key.equals("update(dataId)")) {
			updateWithDataId((AccessRightKey) args[0]);
		} else if (key.equals("update()")) {
			update();
		} else if (key.equals("retrieveWithTimeout(int)")) {
			retrieveWithTimeout(((Integer) args[0]).intValue());
		}
	}

	public final void setBusy(boolean v) {
		// Only delegates; the database methods call it with false in their finally blocks.
		super.setBusy(v);
	}

	public final void setCod(String cod) {
		// When enabled is true a change event is fired with the old and new value; otherwise only
		// the field is assigned. Neither branch touches changedFlags or the modified state.
		if (enabled) {
			String old = this.cod;
			this.cod = cod;
			changeNotifier.firePropertyChange("cod", old, cod);
		} else {
			this.cod = cod;
		}
	}

	public final void setFilename(String filename) {
		if (enabled) {
			String old = this.filename;
			this.filename = filename;
			changeNotifier.firePropertyChange("filename", old, filename);
		} else {
			this.filename = filename;
		}
	}

	public final void setPgdir(String pgdir) {
		if (enabled) {
			String old = this.pgdir;
			this.pgdir = pgdir;
			changeNotifier.firePropertyChange("pgdir", old, pgdir);
		} else {
			this.pgdir = pgdir;
		}
	}

	public final void setPgname(String pgname) {
		if (enabled) {
			String old = this.pgname;
			this.pgname = pgname;
			changeNotifier.firePropertyChange("pgname", old, pgname);
		} else {
			this.pgname = pgname;
		}
	}

	public final void setType(String type) {
		if (enabled) {
			String old = this.type;
			this.type = type;
			changeNotifier.firePropertyChange("type", old, type);
		} else {
			this.type = type;
		}
	}

	public final void add() throws DAException {
		// Runs now when acquireLock() returns true or dirty is false; otherwise the work is handed
		// to startTask under the same key invoke dispatches on.
		if (acquireLock() || !dirty) {
			try {
				if (getConnection() == null)
					throw new DAException("NO_CONNECT_EXIST");

				// Construct the Add Statement
				preparedStatement = (OraclePreparedStatement) getConnection().getConnection().prepareStatement(
					"INSERT INTO " + getPrefix() + "\"FILEDB\" (" +
					"                   \"PRIMKEY\"," +
					"                   \"COD\"," +
					"                   \"TYPE\"," +
					"                   \"PGDIR\"," +
					"                   \"PGNAME\"," +
					"                   \"FILENAME\"," +
					"                   \"DATA\" )" +
					"           VALUES (?," +
					"                   ?," +
					"                   ?," +
					"                   ?," +
					"                   ?," +
					"                   ?," +
					"                   ?) ");
				
				// The key must be non-null and at most 10 characters. Both checks come before
				// executeUpdate, so a bad key aborts with no row inserted, and the finally block
				// still closes the prepared statement.
				if (getPrimKey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimKey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
			
				preparedStatement.setObject(1, getPrimKey(), Types.CHAR);
	
				if (cod == null) {
					preparedStatement.setNull(2, Types.CHAR);
				} else {
					// cod and type are limited to 1 character, while pgdir, pgname and filename
					// are limited to 255. A value that is too long throws before the INSERT runs,
					// and a null binds SQL NULL with the column's type.
					if (cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					preparedStatement.setObject(2, cod, Types.CHAR);
				}
	
				if (type == null) {
					preparedStatement.setNull(3, Types.CHAR);
				} else {
					if (type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					preparedStatement.setObject(3, type, Types.CHAR);
				}
	
				if (pgdir == null) {
					preparedStatement.setNull(4, Types.VARCHAR);
				} else {
					if (pgdir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					preparedStatement.setObject(4, pgdir, Types.VARCHAR);
				}
	
				if (pgname == null) {
					preparedStatement.setNull(5, Types.VARCHAR);
				} else {
					if (pgname.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					preparedStatement.setObject(5, pgname, Types.VARCHAR);
				}
	
				if (filename == null) {
					preparedStatement.setNull(6, Types.VARCHAR);
				} else {
					if (filename.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					preparedStatement.setObject(6, filename, Types.VARCHAR);
				}
	
				// DATA is inserted as an empty BLOB placeholder. The real bytes are written in the
				// next two steps, through the locator selected back from the new row.
				preparedStatement.setBLOB(7, BLOB.empty_lob());
				preparedStatement.executeUpdate();
				((OracleStatement) preparedStatement).close();
	
				// Set the BLOB buffer to the value we currently have cached.
				preparedStatement = (OraclePreparedStatement) getConnection().getConnection().prepareStatement(
					"SELECT              \"DATA\"         FROM " +
					getPrefix() + "\"FILEDB\" WHERE " +
					"             \"PRIMKEY\" = ? FOR UPDATE ");
	
				// FOR UPDATE locks the newly inserted row, so the locator returned can be written
				// through its output stream.
				preparedStatement.setObject(1, getPrimKey(), Types.CHAR);
	
				ResultSet rs = preparedStatement.executeQuery();
				if (rs.next())
				{
					blob = ((OracleResultSet) rs).getBLOB(1);
	
					InputStream in = content.getInputStream();
					OutputStream out = blob.getBinaryOutputStream();
	
					// The buffer is sized by blob.getBufferSize() and the loop ends only when read
					// returns -1. With a 100-byte buffer and 250 bytes of content it writes 100,
					// 100 and 50 bytes, then stops.
					byte[] buf = new byte[blob.getBufferSize()];
					int read = 0;
	
					try
					{
						read = in.read(buf, 0, buf.length);
						while (read > -1)
						{
							out.write(buf, 0, read);
							read = in.read(buf, 0, buf.length);
						}
	
						// Both streams are closed only when the copy succeeds. An IOException
						// while reading or writing becomes FILL_FAILED after the statement is
						// closed.
						in.close();
						out.close();
					}
					catch (java.io.IOException io)
					{
						((OracleStatement) preparedStatement).close();
						throw new DAException("FILL_FAILED");
					}
				}
				else
				{
					((OracleStatement) preparedStatement).close();
					throw new DAException("METHOD_NO_RESULTS");
				}
	
				preparedStatement =
					(OraclePreparedStatement) getConnection().getConnection().prepareStatement(
					"UPDATE " + getPrefix() + "\"FILEDB\" SET " +
					"                   \"DATA\" = ?" +
					"         WHERE " +
					"             \"PRIMKEY\" = ? ");
	
				// Binding the filled locator back to DATA completes the write, and the key is
				// checked again before it is bound at 2.
				preparedStatement.setBLOB(1, blob);
				if (getPrimKey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimKey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
				preparedStatement.setObject(2, getPrimKey(), Types.CHAR);
	
				int rowsUpdated = preparedStatement.executeUpdate();
				// Exactly one row must match the key: 0 rows gives METHOD_AFFCTD_NOROWS and more
				// than 1 gives METHOD_AFFCTD_MULTROWS. The finally block still closes the
				// statement in both cases.
				if (rowsUpdated == 0)
					throw new DAException("METHOD_AFFCTD_NOROWS");
				else
				if (rowsUpdated > 1)
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				((OracleStatement) preparedStatement).close();
			} catch (SQLException e) {
				// Only SQLException is wrapped here, with "add() " as context. DAExceptions thrown
				// above leave through the finally block unchanged.
				throw new DAException("ERROR_IN_METHOD", "add() ", e);
			} finally {
				// Runs on success and on failure: it closes whatever statement is current, nulls
				// the field and clears busy. setModified and the notify after it run only when no
				// exception escaped, so failed writes keep their flags.
				AbstractCursor.closeStatement(preparedStatement);
				preparedStatement = null;
				setBusy(false);
			}
			setModified(false);
			errorHandler.notifyModified("add()", null);
		} else {
			startTask("add()", new Object[0]);
		}
	}

	public final Object clone() {
		// The copy gets a cloned key and the same datastore. Strings are shared, and content is
		// cloned through StreamCopier.clone(). changedFlags, blob and the modified state are not
		// copied, so the copy starts with all six flags false.
		ProgramNameData clone = new ProgramNameData((AccessRightKey) dataId.clone(), datastore);
		clone.cod = cod;
		clone.type = type;
		clone.pgdir = pgdir;
		clone.pgname = pgname;
		clone.filename = filename;
		clone.content = (StreamCopier) content.clone();
		return clone;
	}

	public final void delete() throws DAException {
		if (acquireLock() || !dirty) {
			try {
				if (getConnection() == null)
					throw new DAException("NO_CONNECT_EXIST");
	
				preparedStatement =
					(OraclePreparedStatement) getConnection().getConnection().prepareStatement(
						"DELETE FROM " + getPrefix() + "\"FILEDB\" WHERE " +
							"             \"PRIMKEY\" = ? ");
	
				// Same key rule as add: non-null and at most 10 characters, checked before the
				// DELETE executes.
				if (getPrimKey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimKey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
				preparedStatement.setObject(1, getPrimKey(), Types.CHAR);
	
				int rowsUpdated = preparedStatement.executeUpdate();
				// Deleting 0 or more than 1 row raises an exception; the row count is the only
				// check that the key matched.
				if (rowsUpdated == 0) {
					((OracleStatement) preparedStatement).close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				} else if (rowsUpdated > 1) {
					((OracleStatement) preparedStatement).close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
	
				((OracleStatement) preparedStatement).close();
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "delete() ", e);
			} finally {
				AbstractCursor.closeStatement(preparedStatement);
				preparedStatement = null;
				setBusy(false);
			}
			setModified(false);
			errorHandler.notifyModified("delete()", null);
		} else {
			startTask("delete()", new Object[0]);
		}
	}

	public final boolean equals(Object other) {
		if (!(other instanceof ProgramNameData))
			return false;
		ProgramNameData that = (ProgramNameData) other;
		// Keys are compared first, then each field. changedFlags, blob and the modified state are
		// not part of equality.
		if (!this.dataId.equals(that.dataId))
			return false;
		// Two nulls or the same reference count as equal. If only one side is null the objects
		// differ; otherwise String.equals decides, so "A" and a separate "A" are equal.
		if (this.cod != that.cod) {
			if (this.cod == null || that.cod == null)
				return false;
			if (!this.cod.equals(that.cod))
				return false;
		}
		if (this.type != that.type) {
			if (this.type == null || that.type == null)
				return false;
			if (!this.type.equals(that.type))
				return false;
		}
		if (this.pgdir != that.pgdir) {
			if (this.pgdir == null || that.pgdir == null)
				return false;
			if (!this.pgdir.equals(that.pgdir))
				return false;
		}
		if (this.pgname != that.pgname) {
			if (this.pgname == null || that.pgname == null)
				return false;
			if (!this.pgname.equals(that.pgname))
				return false;
		}
		if (this.filename != that.filename) {
			if (this.filename == null || that.filename == null)
				return false;
			if (!this.filename.equals(that.filename))
				return false;
		}
		if (this.content != that.content) {
			if (this.content == null || that.content == null)
				return false;
			if (!this.content.equals(that.content))
				return false;
		}
		return true;
	}

	public final JdbcConnection getConnection() {
		// Lookup order: the static default connection if set, then this instance's datastore, then
		// JdbcConnection.getInstance().
		if (getDefaultConnection() != null)
			return getDefaultConnection();
		else if (datastore != null)
			return datastore;
		else
			return JdbcConnection.getInstance();
	}

	/**
	 * Static and shared by all instances; once set through setDefaultConnection, it takes
	 * precedence over every instance's datastore in getConnection.
	 */
	private static JdbcConnection defaultConnection = null;

	public static final JdbcConnection getDefaultConnection() {
		return defaultConnection;
	}

	public final BaseBean getOwner() {
		return dataId;
	}

	public final String getPrimKey() {
		return dataId.primKey;
	}

	/**
	 * Static and shared; it is placed in front of the quoted table name in every statement built
	 * here. setPrefix keeps it either empty or ending in a dot.
	 */
	private static String prefix = "";

	public static final String getPrefix() {
		return prefix;
	}

	public final boolean hasChildren() {
		return true;
	}

	public final boolean isModified() {
		// True when either this object or its key reports a change. update uses this to refuse
		// running when neither has changed.
		if (super.isModified() || dataId.modified) {
			return true;
		}
		return false;
	}

	/**
	 * Loads the five columns and writes the BLOB to the file at content.path. The plain setters
	 * are used, so no column flags are set, and setModified(false) clears any flags afterwards.
	 */
	public final void retrieve() throws DAException {
		// Runs now or defers to startTask under "retrieve()", with the same rule as add.
		if (acquireLock() || !dirty) {
			try {
				if (getConnection() == null)
					throw new DAException("NO_CONNECT_EXIST");
	
				preparedStatement =
					(OraclePreparedStatement) getConnection().getConnection().prepareStatement(
						"SELECT              \"COD\"," + 
						"             \"TYPE\"," + 
						"             \"PGDIR\"," + 
						"             \"PGNAME\"," + 
						"             \"FILENAME\"," + 
						"             \"DATA\"         FROM " + 
						getPrefix() + "\"FILEDB\" WHERE " +
						"             \"PRIMKEY\" = ? ");
	
				if (getPrimKey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimKey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
	
				preparedStatement.setObject(1, getPrimKey(), Types.CHAR);
	
				ResultSet rs = preparedStatement.executeQuery();
	
				// The values are assigned with the plain setters, so each one fires a change event
				// only when enabled is true. The wasNull() call after each getString sets the
				// field to null again when the column was SQL NULL.
				if (rs.next()) {
					this.setCod(rs.getString(1));
					if (rs.wasNull())
						setCod((String) null);
		
					this.setType(rs.getString(2));
					if (rs.wasNull())
						setType((String) null);
		
					this.setPgdir(rs.getString(3));
					if (rs.wasNull())
						setPgdir((String) null);
		
					this.setPgname(rs.getString(4));
					if (rs.wasNull())
						setPgname((String) null);
		
					this.setFilename(rs.getString(5));
					if (rs.wasNull())
						setFilename((String) null);
		
					// A null locator for DATA raises FETCH_FAILED without writing the file. The
					// copy to content.path happens before the statement is closed, because the
					// stream is read through the open result.
					blob = ((OracleResultSet) rs).getBLOB(6);
					if (blob != null) {
						InputStream in = blob.getBinaryStream();
						String path = content.path;
						try {
							AppUtil.copyStreamToFile(in, path);
						} catch (Exception e) {
							((OracleStatement) preparedStatement).close();
							// A copy failure of any kind is wrapped as an SQLException carrying
							// only the message, inside the DAException.
							throw new DAException("ERROR_IN_METHOD", "Read Blob ", new SQLException(e.getMessage()));
						}
					} else {
						throw new DAException("FETCH_FAILED");
					}
		
		
				} else {
					((OracleStatement) preparedStatement).close();
					throw new DAException("METHOD_NO_RESULTS");
				}
	
				((OracleStatement) preparedStatement).close();
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
			} finally {
				AbstractCursor.closeStatement(preparedStatement);
				preparedStatement = null;
				setBusy(false);
			}
			// After a successful read this clears every flag and the key's modified state, so the
			// loaded values count as unchanged.
			setModified(false);
			errorHandler.notifyRetrieved("retrieve()", null);
		} else {
			startTask("retrieve()", new Object[0]);
		}
	}

	public final void markAllChanged() {
		// Sets all six flags. update and updateWithDataId call it when the key has changed, so
		// every column, including DATA, is written.
		for (int i = 0; i < changedFlags.length; i++)
			changedFlags[i] = true;
	}

	/**
	 * The flagged setters always fire and always mark the row changed. The plain setters fire only
	 * when enabled and never touch the flags.
	 */
	public final void setCodFlagged(String cod) {
		String old = this.cod;
		changedFlags[0] = true;
		this.cod = cod;
		setModified(true);
		changeNotifier.firePropertyChange("cod", old, cod);
	}

	/**
	 * A null argument leaves content unchanged, but still sets flag 5, marks the object modified
	 * and fires "data" with null as the new value.
	 */
	public final void setContent(StreamCopier content) {
		StreamCopier old = this.content;
		changedFlags[5] = true;
		if (content != null)
			this.content = content;
		setModified(true);
		changeNotifier.firePropertyChange("data", old, content);
	}

	public final void setDataId(AccessRightKey dataId) throws DAException {
		// A null key is rejected before anything changes. Otherwise binder is repointed, every key
		// flag is set and two events fire: "dataId" with the key objects and "primkey" with their
		// primKey strings.
		if (dataId == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		AccessRightKey old = this.dataId;
		this.dataId = dataId;
		binder.setSource(this.dataId);
		setModified(true);
		for (int i = 0; i < this.dataId.changedFlags.length; i++)
			this.dataId.changedFlags[i] = true;
		firePropertyChange("dataId", old, dataId);
		firePropertyChange("primkey", old.primKey, dataId.primKey);
	}

	public static final void setDefaultConnection(JdbcConnection connection) {
		defaultConnection = connection;
	}

	public final void setFilenameFlagged(String filename) {
		String old = this.filename;
		changedFlags[4] = true;
		this.filename = filename;
		setModified(true);
		changeNotifier.firePropertyChange("filename", old, filename);
	}

	public final void setModified(boolean v) {
		// Passing false clears the key's modified state and all six flags before the superclass
		// call. Passing true leaves the flags as they are, so the flagged setters set their own
		// slot first.
		if (!v) {
			dataId.setModified(false);
			for (int i = 0; i < changedFlags.length; i++)
				changedFlags[i] = false;
		}
		super.setModified(v);
	}

	public final void setPgdirFlagged(String pgdir) {
		String old = this.pgdir;
		changedFlags[2] = true;
		this.pgdir = pgdir;
		setModified(true);
		changeNotifier.firePropertyChange("pgdir", old, pgdir);
	}

	public final void setPgnameFlagged(String pgname) {
		String old = this.pgname;
		changedFlags[3] = true;
		this.pgname = pgname;
		setModified(true);
		changeNotifier.firePropertyChange("pgname", old, pgname);
	}

	public final void setPrimKey(String pkey) {
		// Delegates to the key, so the change is recorded there and not in changedFlags.
		dataId.setPrimKey(pkey);
	}

	public static final void setPrefix(String prefix) {
		// Normalizes the prefix: null gives "", "" stays "", "APP" becomes "APP." and "APP." is
		// kept. The statements then read APP."FILEDB", or just "FILEDB" when the prefix is empty.
		if (prefix == null) {
			ProgramNameData.prefix = "";
		} else if (prefix.equals("")) {
			ProgramNameData.prefix = prefix;
		} else if (!prefix.endsWith(".")) {
			ProgramNameData.prefix = prefix + ".";
		} else {
			ProgramNameData.prefix = prefix;
		}
	}

	public final void setTypeFlagged(String type) {
		String old = this.type;
		changedFlags[1] = true;
		this.type = type;
		setModified(true);
		changeNotifier.firePropertyChange("type", old, type);
	}

	public final String toString() {
		// Uses "." as the delimiter; see toDelimited for the layout.
		return toDelimited(".");
	}

	public final String toDelimited(String delimiter) {
		// Each value, including the last, is followed by the delimiter, nulls print as "null" and
		// content is left out. For example, with key "K1", cod "A", the rest null and "|", the
		// result is "K1|A|null|null|null|".
		return
			(getPrimKey() + delimiter) +
			(cod + delimiter) +
			(type + delimiter) +
			(pgdir + delimiter) +
			(pgname + delimiter) +
			(filename + delimiter) +
			"";
	}

	public final void update() throws DAException {
		// This condition is the negation of the one add uses, so the deferred and immediate
		// branches swap places; otherwise it behaves the same.
		if (!acquireLock() && dirty) {
			startTask("update()", null);
		} else {
			try {
				if (getConnection() == null) {
					throw new DAException("NO_CONNECT_EXIST");
				} else if (!isModified()) {
					throw new DAException("NO_CHANGES_MADE");
				} else {
					// A changed key forces every column to be rewritten, through markAllChanged.
					if (dataId.modified) {
						//if dataId changed mark all changed
						markAllChanged();
					}
	
					this.preparedStatement = (OraclePreparedStatement) getConnection().getConnection().prepareStatement(definition.buildUpdate(getPrefix(), changedFlags));
	
					// Counts bound parameters, so each flagged column takes the next slot in flag
					// order, and the key goes in the slot after the last column.
					int paramNdx = 1;
	
					if (changedFlags[0]) {
	
						if (cod == null) {
							preparedStatement.setNull(paramNdx++, Types.CHAR);
						} else {
							if (cod.length() > 1)
								throw new DAException("INVALID_LENGTH", "cod");
							preparedStatement.setObject(paramNdx++, cod, Types.CHAR);
						}
					}
	
					if (changedFlags[1]) {
	
						if (type == null) {
							preparedStatement.setNull(paramNdx++, Types.CHAR);
						} else {
							if (type.length() > 1)
								throw new DAException("INVALID_LENGTH", "type");
							preparedStatement.setObject(paramNdx++, type, Types.CHAR);
						}
					}
	
					if (changedFlags[2]) {
	
						if (pgdir == null) {
							preparedStatement.setNull(paramNdx++, Types.VARCHAR);
						} else {
							if (pgdir.length() > 255)
								throw new DAException("INVALID_LENGTH", "pgdir");
							preparedStatement.setObject(paramNdx++, pgdir, Types.VARCHAR);
						}
					}
	
					if (changedFlags[3]) {
	
						if (pgname == null) {
							preparedStatement.setNull(paramNdx++, Types.VARCHAR);
						} else {
							if (pgname.length() > 255)
								throw new DAException("INVALID_LENGTH", "pgname");
							preparedStatement.setObject(paramNdx++, pgname, Types.VARCHAR);
						}
					}
	
					if (changedFlags[4]) {
	
						if (filename == null) {
							preparedStatement.setNull(paramNdx++, Types.VARCHAR);
						} else {
							if (filename.length() > 255)
								throw new DAException("INVALID_LENGTH", "filename");
							preparedStatement.setObject(paramNdx++, filename, Types.VARCHAR);
						}
					}
	
					// When DATA is flagged, it is set to an empty BLOB with the key bound after
					// it, and this UPDATE runs first. The locator is then selected, filled from
					// content and written back, as in add.
					if (changedFlags[5]) {
	
						preparedStatement.setBLOB(paramNdx++, BLOB.empty_lob());
						if (getPrimKey() == null)
							throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
						if (getPrimKey().length() > 10)
							throw new DAException("INVALID_LENGTH", "primkey");
						preparedStatement.setObject(paramNdx++, getPrimKey(), Types.CHAR);
						preparedStatement.executeUpdate();
						((OracleStatement) preparedStatement).close();
	
						// Set the BLOB buffer to the value we currently have cached.
						preparedStatement =
							(OraclePreparedStatement) getConnection().getConnection().prepareStatement(
								"SELECT              \"DATA\"         FROM " +
									getPrefix() + "\"FILEDB\" WHERE " +
									"             \"PRIMKEY\" = ? ");
	
						preparedStatement.setObject(1, getPrimKey(), Types.CHAR);
	
						ResultSet rs = preparedStatement.executeQuery();
						if (rs.next()) {
							blob = ((OracleResultSet) rs).getBLOB(1);
	
							InputStream in = content.getInputStream();
							OutputStream out = blob.getBinaryOutputStream();
	
							byte[] buf = new byte[blob.getBufferSize()];
							int read = 0;
	
							try {
								read = in.read(buf, 0, buf.length);
								while (read > -1) {
									out.write(buf, 0, read);
									read = in.read(buf, 0, buf.length);
								}
	
								in.close();
								out.close();
							} catch (java.io.IOException io) {
								((OracleStatement) preparedStatement).close();
								throw new DAException("FILL_FAILED");
							}
						} else {
							((OracleStatement) preparedStatement).close();
							throw new DAException("METHOD_NO_RESULTS");
						}
						preparedStatement =
							(OraclePreparedStatement) getConnection().getConnection().prepareStatement(
								"UPDATE " + getPrefix() + "\"FILEDB\" SET " +
									"                   \"DATA\" = ?" +
									"         WHERE " +
									"             \"PRIMKEY\" = ? ");
	
						preparedStatement.setBLOB(1, blob);
						if (getPrimKey() == null)
							throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
						if (getPrimKey().length() > 10)
							throw new DAException("INVALID_LENGTH", "primkey");
						preparedStatement.setObject(2, getPrimKey(), Types.CHAR);
	
						int rowsUpdated = preparedStatement.executeUpdate();
						if (rowsUpdated == 0)
							throw new DAException("METHOD_AFFCTD_NOROWS");
						else if (rowsUpdated > 1)
							throw new DAException("METHOD_AFFCTD_MULTROWS");
	
						((OracleStatement) preparedStatement).close();
					} else {
						// Without DATA the key takes the next free slot. With only cod flagged,
						// cod binds at 1 and the key at 2.
						if (getPrimKey() == null)
							throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
						if (getPrimKey().length() > 10)
							throw new DAException("INVALID_LENGTH", "primkey");
						preparedStatement.setObject(paramNdx, getPrimKey(), Types.CHAR);
						preparedStatement.executeUpdate();
					}
				}
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "update() ", e);
			} finally {
				AbstractCursor.closeStatement(preparedStatement);
				preparedStatement = null;
				setBusy(false);
			}
			// Reached only after normal completion; it clears every flag and the key's modified
			// state, then notifies under "update()".
			setModified(false);
			errorHandler.notifyModified("update()", null);
		}
	}

	/**
	 * Same write sequence as update, except the statement comes from buildUpdateMixed and the new
	 * key takes parameter 1 ahead of the changed columns. The WHERE clause uses the current key,
	 * and the BLOB steps after it the new one; setDataId runs last.
	 */
	public final void updateWithDataId(AccessRightKey newDataId) throws DAException {
		if (!acquireLock() && dirty) {
			startTask("update(dataId)", new Object[] { newDataId });
		} else {
			try {
				if (getConnection() == null) {
					throw new DAException("NO_CONNECT_EXIST");
				} else if (newDataId == null) {
					throw new DAException("CANT_SET_DATAID_NULL");
				} else {
					if (dataId.modified) {
						//if dataId changed mark all changed
						markAllChanged();
					}
	
					// The statement comes from buildUpdateMixed, and the same six flags decide
					// which columns it includes.
					this.preparedStatement = (OraclePreparedStatement) getConnection().getConnection().prepareStatement(definition.buildUpdateMixed(getPrefix(), changedFlags));
	
					int paramNdx = 1;
	
					// The new key must be non-null and at most 10 characters; this is checked
					// before it is bound at parameter 1.
					if (newDataId.primKey == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
					if (newDataId.primKey.length() > 10)
						throw new DAException("INVALID_LENGTH", "primkey");
					preparedStatement.setObject(paramNdx++, newDataId.primKey, Types.CHAR);
					if (changedFlags[0]) {
	
						if (cod == null) {
							preparedStatement.setNull(paramNdx++, Types.CHAR);
						} else {
							if (cod.length() > 1)
								throw new DAException("INVALID_LENGTH", "cod");
							preparedStatement.setObject(paramNdx++, cod, Types.CHAR);
						}
					}
	
					if (changedFlags[1]) {
	
						if (type == null) {
							preparedStatement.setNull(paramNdx++, Types.CHAR);
						} else {
							if (type.length() > 1)
								throw new DAException("INVALID_LENGTH", "type");
							preparedStatement.setObject(paramNdx++, type, Types.CHAR);
						}
					}
	
					if (changedFlags[2]) {
	
						if (pgdir == null) {
							preparedStatement.setNull(paramNdx++, Types.VARCHAR);
						} else {
							if (pgdir.length() > 255)
								throw new DAException("INVALID_LENGTH", "pgdir");
							preparedStatement.setObject(paramNdx++, pgdir, Types.VARCHAR);
						}
					}
	
					if (changedFlags[3]) {
	
						if (pgname == null) {
							preparedStatement.setNull(paramNdx++, Types.VARCHAR);
						} else {
							if (pgname.length() > 255)
								throw new DAException("INVALID_LENGTH", "pgname");
							preparedStatement.setObject(paramNdx++, pgname, Types.VARCHAR);
						}
					}
	
					if (changedFlags[4]) {
	
						if (filename == null) {
							preparedStatement.setNull(paramNdx++, Types.VARCHAR);
						} else {
							if (filename.length() > 255)
								throw new DAException("INVALID_LENGTH", "filename");
							preparedStatement.setObject(paramNdx++, filename, Types.VARCHAR);
						}
					}
	
					if (changedFlags[5]) {
	
						preparedStatement.setBLOB(paramNdx++, BLOB.empty_lob());
						if (getPrimKey() == null)
							throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
						if (getPrimKey().length() > 10)
							throw new DAException("INVALID_LENGTH", "primkey");
						preparedStatement.setObject(paramNdx++, getPrimKey(), Types.CHAR);
						preparedStatement.executeUpdate();
	
						// Set the BLOB buffer to the value we currently have cached.
						preparedStatement =
							(OraclePreparedStatement) getConnection().getConnection().prepareStatement(
								"SELECT              \"DATA\"         FROM " +
									getPrefix() + "\"FILEDB\" WHERE " +
									"             \"PRIMKEY\" = ? FOR UPDATE ");
	
						// The select and the final UPDATE bind newDataId.primKey, because the
						// first UPDATE has already written the new key into the row.
						preparedStatement.setObject(1, newDataId.primKey, Types.CHAR);
	
						ResultSet rs = preparedStatement.executeQuery();
						if (rs.next()) {
							blob = ((OracleResultSet) rs).getBLOB(1);
	
							InputStream in = content.getInputStream();
							OutputStream out = blob.getBinaryOutputStream();
	
							byte[] buf = new byte[blob.getBufferSize()];
							int read = 0;
	
							try {
								read = in.read(buf, 0, buf.length);
								while (read > -1) {
									out.write(buf, 0, read);
									read = in.read(buf, 0, buf.length);
								}
	
								in.close();
								out.close();
							} catch (java.io.IOException io) {
								((OracleStatement) preparedStatement).close();
								throw new DAException("FILL_FAILED");
							}
						} else {
							((OracleStatement) preparedStatement).close();
							throw new DAException("METHOD_NO_RESULTS");
						}
						preparedStatement =
							(OraclePreparedStatement) getConnection().getConnection().prepareStatement(
								"UPDATE " + getPrefix() + "\"FILEDB\" SET " +
									"                   \"DATA\" = ?" +
									"         WHERE " +
									"             \"PRIMKEY\" = ? ");
	
						preparedStatement.setBLOB(1, blob);
						if (getPrimKey() == null)
							throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
						if (getPrimKey().length() > 10)
							throw new DAException("INVALID_LENGTH", "primkey");
						preparedStatement.setObject(2, newDataId.primKey, Types.CHAR);
	
						int rowsUpdated = preparedStatement.executeUpdate();
						if (rowsUpdated == 0)
							throw new DAException("METHOD_AFFCTD_NOROWS");
						else if (rowsUpdated > 1)
							throw new DAException("METHOD_AFFCTD_MULTROWS");
	
						((OracleStatement) preparedStatement).close();
					} else {
						if (getPrimKey() == null)
							throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
						if (getPrimKey().length() > 10)
							throw new DAException("INVALID_LENGTH", "primkey");
						preparedStatement.setObject(paramNdx, getPrimKey(), Types.CHAR);
						preparedStatement.executeUpdate();
					}
					// Adopting the new key marks the key changed, but setModified(false) below
					// clears that again.
					setDataId(newDataId);
				}
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
			} finally {
				// Unlike the other methods, this block closes the statement directly and wraps a
				// failure to close in a DAException.
				try {
					if (preparedStatement != null)
						((OracleStatement) preparedStatement).close();
				} catch (SQLException e) {
					throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
				}
				preparedStatement = null;
				setBusy(false);
			}
			setModified(false);
			errorHandler.notifyModified("update(dataId)", null);
		}
	}

	public final void updateAll() throws DAException {
		// Writes all five columns and DATA whatever changedFlags hold, and does not check
		// isModified first.
		if (acquireLock() || !dirty) {
			try {
				if (getConnection() == null)
					throw new DAException("NO_CONNECT_EXIST");
	
				preparedStatement =
					(OraclePreparedStatement) getConnection().getConnection().prepareStatement(
						"UPDATE " + getPrefix() + "\"FILEDB\" SET " +
							"                   \"COD\" = ?, " +
							"                   \"TYPE\" = ?, " +
							"                   \"PGDIR\" = ?, " +
							"                   \"PGNAME\" = ?, " +
							"                   \"FILENAME\" = ?, " +
							"                   \"DATA\" = ?" +
							"         WHERE " +
							"             \"PRIMKEY\" = ? ");
	
				if (cod == null) {
					preparedStatement.setNull(1, Types.CHAR);
				} else {
					if (cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					preparedStatement.setObject(1, cod, Types.CHAR);
				}
	
				if (type == null) {
					preparedStatement.setNull(2, Types.CHAR);
				} else {
					if (type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					preparedStatement.setObject(2, type, Types.CHAR);
				}
	
				if (pgdir == null) {
					preparedStatement.setNull(3, Types.VARCHAR);
				} else {
					if (pgdir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					preparedStatement.setObject(3, pgdir, Types.VARCHAR);
				}
	
				if (pgname == null) {
					preparedStatement.setNull(4, Types.VARCHAR);
				} else {
					if (pgname.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					preparedStatement.setObject(4, pgname, Types.VARCHAR);
				}
	
				if (filename == null) {
					preparedStatement.setNull(5, Types.VARCHAR);
				} else {
					if (filename.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					preparedStatement.setObject(5, filename, Types.VARCHAR);
				}
	
				// DATA starts as an empty BLOB here too. The SELECT ... FOR UPDATE and the UPDATE
				// with the locator that follow fill it from content.
				preparedStatement.setBLOB(6, BLOB.empty_lob());
				if (getPrimKey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimKey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
				preparedStatement.setObject(7, getPrimKey(), Types.CHAR);
				preparedStatement.executeUpdate();
				((OracleStatement) preparedStatement).close();
	
				// Set the BLOB buffer to the value we currently have cached.
				preparedStatement =
					(OraclePreparedStatement) getConnection().getConnection().prepareStatement(
						"SELECT              \"DATA\"         FROM " +
							getPrefix() + "\"FILEDB\" WHERE " +
							"             \"PRIMKEY\" = ? FOR UPDATE ");
	
				preparedStatement.setObject(1, getPrimKey(), Types.CHAR);
	
				ResultSet rs = preparedStatement.executeQuery();
				if (rs.next()) {
					blob = ((OracleResultSet) rs).getBLOB(1);
	
					InputStream in = content.getInputStream();
					OutputStream out = blob.getBinaryOutputStream();
	
					byte[] buf = new byte[blob.getBufferSize()];
					int read = 0;
	
					try {
						read = in.read(buf, 0, buf.length);
						while (read > -1) {
							out.write(buf, 0, read);
							read = in.read(buf, 0, buf.length);
						}
	
						in.close();
						out.close();
					} catch (java.io.IOException io) {
						((OracleStatement) preparedStatement).close();
						throw new DAException("FILL_FAILED");
					}
				} else {
					((OracleStatement) preparedStatement).close();
					throw new DAException("METHOD_NO_RESULTS");
				}
	
				preparedStatement =
					(OraclePreparedStatement) getConnection().getConnection().prepareStatement(
						"UPDATE " + getPrefix() + "\"FILEDB\" SET " +
							"                   \"DATA\" = ?" +
							"         WHERE " +
							"             \"PRIMKEY\" = ? ");
	
				preparedStatement.setBLOB(1, blob);
				if (getPrimKey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimKey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
				preparedStatement.setObject(2, getPrimKey(), Types.CHAR);
	
				int rowsUpdated = preparedStatement.executeUpdate();
				// Both the first UPDATE and this one target the same key; only the second checks
				// that exactly one row was affected.
				if (rowsUpdated == 0)
					throw new DAException("METHOD_AFFCTD_NOROWS");
				else if (rowsUpdated > 1)
					throw new DAException("METHOD_AFFCTD_MULTROWS");
	
				((OracleStatement) preparedStatement).close();
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
			} finally {
				AbstractCursor.closeStatement(preparedStatement);
				preparedStatement = null;
				setBusy(false);
			}
			setModified(false);
			errorHandler.notifyModified("updateAll()", null);
		} else {
			startTask("updateAll()", new Object[0]);
		}
	}

	public final void retrieveWithTimeout(int timeout) throws DAException {
		if (acquireLock() || !dirty) {
			try {
				if (getConnection() == null)
					throw new DAException("NO_CONNECT_EXIST");
	
				// Turning off auto-commit keeps the row lock taken by FOR UPDATE NOWAIT after this
				// method returns. NOWAIT makes the query fail at once instead of waiting when the
				// row is already locked.
				getConnection().setAutoCommit(false);
				preparedStatement =
					(OraclePreparedStatement) getConnection().getConnection().prepareStatement(
						"SELECT              \"COD\"," + 
						"             \"TYPE\"," + 
						"             \"PGDIR\"," + 
						"             \"PGNAME\"," + 
						"             \"FILENAME\"," + 
						"             \"DATA\"         FROM " + 
						getPrefix() + "\"FILEDB\" WHERE " +
						"             \"PRIMKEY\" = ? FOR UPDATE NOWAIT");
	
				if (getPrimKey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (getPrimKey().length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");
	
				preparedStatement.setObject(1, getPrimKey(), Types.CHAR);
	
				((OracleStatement) preparedStatement).setQueryTimeout(timeout);
				ResultSet rs = preparedStatement.executeQuery();
	
				if (rs.next()) {
					this.setCod(rs.getString(1));
					if (rs.wasNull())
						setCod((String) null);
		
					this.setType(rs.getString(2));
					if (rs.wasNull())
						setType((String) null);
		
					this.setPgdir(rs.getString(3));
					if (rs.wasNull())
						setPgdir((String) null);
		
					this.setPgname(rs.getString(4));
					if (rs.wasNull())
						setPgname((String) null);
		
					this.setFilename(rs.getString(5));
					if (rs.wasNull())
						setFilename((String) null);
		
					blob = ((OracleResultSet) rs).getBLOB(6);
					if (blob != null) {
						InputStream in = blob.getBinaryStream();
						String path = content.path;
						try {
							AppUtil.copyStreamToFile(in, path);
						} catch (Exception e) {
							((OracleStatement) preparedStatement).close();
							throw new DAException("ERROR_IN_METHOD", "Read Blob ", new SQLException(e.getMessage()));
						}
					} else {
						throw new DAException("FETCH_FAILED");
					}
		
				} else {
					((OracleStatement) preparedStatement).close();
					throw new DAException("METHOD_NO_RESULTS");
				}
	
				((OracleStatement) preparedStatement).close();
	
				// Unlike retrieve, the flag reset and notification happen inside the try, before
				// the finally block. The notification uses the "retrieve()" key.
				setModified(false);
				errorHandler.notifyRetrieved("retrieve()", null);
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
			} finally {
				AbstractCursor.closeStatement(preparedStatement);
				preparedStatement = null;
				setBusy(false);
			}
		} else {
			// The timeout is boxed as an Integer so that invoke can cast args[0] back to Integer
			// and call intValue() when the task runs.
			startTask("retrieveWithTimeout(int)", new Object[] { new Integer(timeout) });
		}
	}
}
