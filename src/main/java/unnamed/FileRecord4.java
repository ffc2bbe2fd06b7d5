/*
 * Maps one row of the FILEDB table, keyed by PRIMKEY, onto an object with five text columns and a
 * binary DATA column held through a StreamCopier. Each database method first calls acquireLock. If
 * that fails while dirty is set, the method hands its own name to startTask and returns, and
 * invoke later routes that name back to the same method. A successful call ends with
 * setModified(false), which clears the per-column changed flags and the key's modified flag, and
 * then notifies errorHandler. The setters ending in 2 record edits in changed so that update
 * writes only those columns, while the plain setters used when loading a row leave the flags
 * alone.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.InputStream;
import java.io.Serializable;
import java.sql.SQLException;

/**
 * Holds the column values in public fields next to a PrimkeyRecord key. A record counts as
 * modified when either the inherited flag or the key's own flag is set, and equality compares the
 * key and all six values.
 */
public final class FileRecord4 extends PersistentObject implements Cloneable, Serializable
{
	/**
	 * Shared by every instance; when non-null, getSession returns it ahead of the instance's own
	 * datastore.
	 */
	private static JdbcConnection defaultSession;
	/**
	 * Schema qualifier put in front of FILEDB in every SQL statement; setTablePrefix keeps it
	 * either empty or ending in a dot.
	 */
	private static String tablePrefix = "";
	public String cod = null;
	public String type = null;
	public String pgdir = null;
	public String pgname = null;
	public String filename = null;
	/**
	 * Holds the DATA column. insert and the update methods stream it through getInputStream with
	 * available() as the length. retrieve writes the fetched bytes to the file at its path rather
	 * than replacing this object.
	 */
	public StreamCopier data = new StreamCopier();
	// changed 0=cod 1=type 2=pgdir 3=pgname 4=filename 5=data
	public boolean[] changed = { false, false, false, false, false, false };
	/**
	 * Never null after construction, and setDataId rejects null, so getPrimkey, equals and
	 * setModified can read it without checks.
	 */
	public PrimkeyRecord dataId;
	/**
	 * Describes FILEDB for the statements built in update and updateDataId. Its data columns are
	 * listed in the same order as the changed indices, which is also the order those methods bind
	 * their parameters in.
	 */
	public static UpdateStatement table = new UpdateStatement("FILEDB", new String[]
	{
		"PRIMKEY"
	}, new String[]
	{
		"COD", "TYPE", "PGDIR", "PGNAME", "FILENAME", "DATA"
	}, new String[]
	{
		"PRIMKEY"
	}, null);
	/**
	 * Built over dataId and this record; setDataId rebinds it to the new key with setSource.
	 */
	private transient PropertyRelay tracker;

	public FileRecord4()
	{
		this(null, null);
	}

	public FileRecord4(JdbcConnection driver)
	{
		this(null, driver);
	}

	/**
	 * A null key is replaced by a new PrimkeyRecord, so dataId is never null. The tracker is
	 * created only after that, so it is built over the key actually kept.
	 */
	public FileRecord4(PrimkeyRecord dataId, JdbcConnection driver)
	{
		super(driver);
		if (dataId == null)
			this.dataId = new PrimkeyRecord();
		else
			this.dataId = dataId;
		tracker = new PropertyRelay(this.dataId, this);
	}

	/**
	 * Delegates unchanged to the inherited implementation; every database method calls it with
	 * false in its finally block.
	 */
	public final void setBusy(boolean value)
	{
		super.setBusy(value);
	}

	/**
	 * The names here must match the names passed to startTask by the deferring methods.
	 */
	public final void invoke(String methodName, Object[] args) throws Exception
	{
		// An unrecognised name falls through every branch and does nothing. The name add() runs
		// insert. The two entries with parameters read args[0], which must be a PrimkeyRecord for
		// update(dataId) and a boxed Integer for retrieveForUpdate(int).
		if (methodName.equals("retrieve()"))
			retrieve();
		else if (methodName.equals("add()"))
			insert();
		else if (methodName.equals("delete()"))
			delete();
		else if (methodName.equals("updateAll()"))
			updateAll();
		else if (methodName.equals("update(dataId)"))
			updateDataId((PrimkeyRecord) args[0]);
		else if (methodName.equals("update()"))
			update();
		else if (methodName.equals("retrieveForUpdate(int)"))
			retrieveForUpdate(((Integer) args[0]).intValue());
	}

	/**
	 * The plain setters fire a property change only while enabled, and they never touch changed or
	 * the modified state, so values loaded by retrieve are not treated as edits. Use setCod2 for a
	 * change that update should write.
	 */
	public final void setCod(String cod)
	{
		if (enabled)
		{
			String _temp = this.cod;
			this.cod = cod;
			changeNotifier.firePropertyChange("cod", _temp, cod);
		}
		else
			this.cod = cod;
	}

	public final void setFilename(String filename)
	{
		if (enabled)
		{
			String _temp = this.filename;
			this.filename = filename;
			changeNotifier.firePropertyChange("filename", _temp, filename);
		}
		else
			this.filename = filename;
	}

	public final void setPgdir(String pgdir)
	{
		if (enabled)
		{
			String _temp = this.pgdir;
			this.pgdir = pgdir;
			changeNotifier.firePropertyChange("pgdir", _temp, pgdir);
		}
		else
			this.pgdir = pgdir;
	}

	public final void setPgname(String pgname)
	{
		if (enabled)
		{
			String _temp = this.pgname;
			this.pgname = pgname;
			changeNotifier.firePropertyChange("pgname", _temp, pgname);
		}
		else
			this.pgname = pgname;
	}

	public final void setType(String type)
	{
		if (enabled)
		{
			String _temp = this.type;
			this.type = type;
			changeNotifier.firePropertyChange("type", _temp, type);
		}
		else
			this.type = type;
	}

	public final void insert() throws DAException
	{
		// If the lock is not obtained and dirty is set, the insert is queued under add() and this
		// call returns at once. If dirty is clear, the insert goes ahead anyway.
		if (!acquireLock())
		{
			if (dirty)
			{
				startTask("add()", new Object[] {});
				return;
			}
		}
		try
		{
			if (getSession() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Seven placeholders in column order: PRIMKEY first, then COD through DATA, matching
			// parameter indices 1 to 7 below.
			statement = getSession().getConnection().prepareStatement(new StringBuffer().append("INSERT INTO ").append(getTablePrefix()).append("FILEDB (").append("                   PRIMKEY,")
					.append("                   COD,").append("                   TYPE,").append("                   PGDIR,").append("                   PGNAME,").append("                   FILENAME,")
					.append("                   DATA )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,")
					.append("                   ?,").append("                   ?) ").toString());
			// Validation runs after the statement is prepared. A thrown DAException bypasses the
			// SQLException handler but still passes through finally, which closes the statement
			// and clears busy.
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			// Length limits, repeated in every writer: the key at most 10 characters, COD and TYPE
			// at most 1, PGDIR, PGNAME and FILENAME at most 255. For example, a cod of "AB" fails
			// with INVALID_LENGTH before anything is executed.
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
			// A null field is bound as SQL NULL with the column's type instead of going through
			// setObject.
			if (cod == null)
				statement.setNull(2, java.sql.Types.CHAR);
			else
			{
				if (cod.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject(2, cod, java.sql.Types.CHAR);
			}
			if (type == null)
				statement.setNull(3, java.sql.Types.CHAR);
			else
			{
				if (type.length() > 1)
					throw new DAException("INVALID_LENGTH", "type");
				statement.setObject(3, type, java.sql.Types.CHAR);
			}
			if (pgdir == null)
				statement.setNull(4, java.sql.Types.VARCHAR);
			else
			{
				if (pgdir.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgdir");
				statement.setObject(4, pgdir, java.sql.Types.VARCHAR);
			}
			if (pgname == null)
				statement.setNull(5, java.sql.Types.VARCHAR);
			else
			{
				if (pgname.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgname");
				statement.setObject(5, pgname, java.sql.Types.VARCHAR);
			}
			if (filename == null)
				statement.setNull(6, java.sql.Types.VARCHAR);
			else
			{
				if (filename.length() > 255)
					throw new DAException("INVALID_LENGTH", "filename");
				statement.setObject(6, filename, java.sql.Types.VARCHAR);
			}
			// DATA is always written here, using whatever count data.available() reports at this
			// moment as the stream length.
			statement.setBinaryStream(7, data.getInputStream(), data.available());
			int insertCount;
			// Exactly one row must be affected. Zero or several rows raise an error, and the
			// statement is closed first.
			if ((insertCount = statement.executeUpdate()) == 0)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			else if (insertCount > 1)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch (SQLException __e)
		{
			throw new DAException("ERROR_IN_METHOD", "add() ", __e);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only after a successful insert, since every failure above throws.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}

	public final Object clone()
	{
		// The copy gets a cloned key and a cloned StreamCopier, but a fresh changed array, so it
		// starts with no column flagged. It is given this record's datastore as its connection.
		FileRecord4 nd = new FileRecord4((PrimkeyRecord) dataId.clone(), datastore);
		nd.cod = cod;
		nd.type = type;
		nd.pgdir = pgdir;
		nd.pgname = pgname;
		nd.filename = filename;
		nd.data = (StreamCopier) data.clone();
		return nd;
	}

	public final void delete() throws DAException
	{
		// Deferral follows the same rule as insert, under the name delete().
		if (!acquireLock())
		{
			if (dirty)
			{
				startTask("delete()", new Object[] {});
				return;
			}
		}
		try
		{
			if (getSession() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getSession().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(getTablePrefix()).append("FILEDB WHERE ").append("             PRIMKEY = ? ").toString());
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
			int removeCount;
			// Exactly one row must be removed; zero raises METHOD_AFFCTD_NOROWS and more than one
			// raises METHOD_AFFCTD_MULTROWS.
			if ((removeCount = statement.executeUpdate()) == 0)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			else if (removeCount > 1)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch (SQLException __e)
		{
			throw new DAException("ERROR_IN_METHOD", "delete() ", __e);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// The field values stay in memory after the row is deleted; only the change flags are
		// reset.
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	}

	public final boolean equals(Object o)
	{
		if (!(o instanceof FileRecord4))
			return false;
		FileRecord4 nd = (FileRecord4) o;
		// Compares dataId first, then each column with a null-aware check. The same reference or
		// two nulls are equal, a single null is not, and otherwise equals decides; data is
		// compared through StreamCopier.equals.
		if (!dataId.equals(nd.dataId))
			return false;
		if (cod != nd.cod)
		{
			if (cod == null || nd.cod == null)
				return false;
			if (!cod.equals(nd.cod))
				return false;
		}
		if (type != nd.type)
		{
			if (type == null || nd.type == null)
				return false;
			if (!type.equals(nd.type))
				return false;
		}
		if (pgdir != nd.pgdir)
		{
			if (pgdir == null || nd.pgdir == null)
				return false;
			if (!pgdir.equals(nd.pgdir))
				return false;
		}
		if (pgname != nd.pgname)
		{
			if (pgname == null || nd.pgname == null)
				return false;
			if (!pgname.equals(nd.pgname))
				return false;
		}
		if (filename != nd.filename)
		{
			if (filename == null || nd.filename == null)
				return false;
			if (!filename.equals(nd.filename))
				return false;
		}
		if (data != nd.data)
		{
			if (data == null || nd.data == null)
				return false;
			if (!data.equals(nd.data))
				return false;
		}
		return true;
	}

	public final JdbcConnection getSession()
	{
		// Lookup order is the static default session, then this record's datastore, then
		// JdbcConnection.getInstance(). Setting a default session therefore redirects every
		// FileRecord4, whatever connection it was built with.
		if (getDefaultSession() != null)
			return getDefaultSession();
		else if (datastore != null)
			return datastore;
		return JdbcConnection.getInstance();
	}

	public static final JdbcConnection getDefaultSession()
	{
		return defaultSession;
	}

	public final BaseBean getOwner()
	{
		return dataId;
	}

	public final String getPrimkey()
	{
		// Reads through to the key object, so setPrimkey and setDataId both change what the SQL
		// methods bind for PRIMKEY.
		return dataId.primkey;
	}

	public static final String getTablePrefix()
	{
		return tablePrefix;
	}

	public final boolean hasChildren()
	{
		return true;
	}

	public final boolean isModified()
	{
		// True when either the inherited flag or the key's modified flag is set, so update goes
		// ahead when only the key reports a change.
		if (!super.isModified())
			if (dataId.modified == false)
				return false;
		return true;
	}

	public final void retrieve() throws DAException
	{
		if (!acquireLock())
		{
			if (dirty)
			{
				startTask("retrieve()", new Object[] {});
				return;
			}
		}
		try
		{
			if (getSession() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Selects the six data columns for one key; their positions 1 to 6 are the indices
			// read below.
			statement = getSession().getConnection().prepareStatement(
					new StringBuffer().append("SELECT              COD,             TYPE,             PGDIR,             PGNAME,             FILENAME,             DATA         FROM ").append(getTablePrefix()).append("FILEDB WHERE ")
							.append("             PRIMKEY = ? ").toString());
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
			java.sql.ResultSet __r;
			// A key with no matching row raises METHOD_NO_RESULTS; only the first row is read.
			if ((__r = statement.executeQuery()).next() == false)
			{
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// Values are loaded through the plain setters, which fire events when enabled but
			// leave the changed flags untouched. setModified(false) at the end clears any flags
			// still set.
			setCod(__r.getString(1));
			if (__r.wasNull())
				setCod((String) null);
			setType(__r.getString(2));
			if (__r.wasNull())
				setType(null);
			setPgdir(__r.getString(3));
			if (__r.wasNull())
				setPgdir(null);
			setPgname(__r.getString(4));
			if (__r.wasNull())
				setPgname(null);
			setFilename(__r.getString(5));
			if (__r.wasNull())
				setFilename((String) null);
			// convert BLOB to File here
			InputStream is = __r.getBinaryStream(6);
			// The BLOB is not kept in memory by this record. Its stream is copied into the file
			// named by data.path, and any failure there is rewrapped as a DAException holding an
			// SQLException with the original message.
			String blob_file = data.path;
			try
			{
				AppUtil.copyStreamToFile(is, blob_file);
			}
			catch (Exception __e)
			{
				statement.close();
				throw new DAException("ERROR_IN_METHOD", "Read Blob ", new SQLException(__e.getMessage()));
			}
			statement.close();
		}
		catch (SQLException __e)
		{
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", __e);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}

	public final void markAllChanged()
	{
		// Called by update and updateDataId when the key itself is modified, so that every column
		// is rewritten along with it.
		for (int i = 0; i < changed.length; i++)
			changed[i] = true;
	}

	/**
	 * The setters ending in 2 record an edit. They flag the column, set the modified state and
	 * fire the event whether or not enabled is set, so the next update writes this column.
	 */
	public final void setCod2(String cod)
	{
		String _temp = this.cod;
		changed[0] = true;
		this.cod = cod;
		setModified(true);
		changeNotifier.firePropertyChange("cod", _temp, cod);
	}

	public final void setData(StreamCopier data)
	{
		StreamCopier _temp = this.data;
		// A null argument still flags DATA and fires an event with null as the new value, but
		// keeps the current StreamCopier. The next update therefore streams the existing content.
		changed[5] = true;
		if (data != null)
			this.data = data;
		setModified(true);
		changeNotifier.firePropertyChange("data", _temp, data);
	}

	public final void setDataId(PrimkeyRecord value) throws DAException
	{
		if (value == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		PrimkeyRecord __old = dataId;
		dataId = value;
		tracker.setSource(dataId);
		setModified(true);
		// Every key flag is raised so the new key counts as modified. Events go out first for the
		// key object, then for its primkey value.
		for (int i = 0; i < dataId.changedFlags.length; i++)
			dataId.changedFlags[i] = true;
		firePropertyChange("dataId", __old, value);
		firePropertyChange("primkey", __old.primkey, value.primkey);
	}

	public static final void setDefaultSession(JdbcConnection session)
	{
		defaultSession = session;
	}

	public final void setFilename2(String filename)
	{
		String _temp = this.filename;
		changed[4] = true;
		this.filename = filename;
		setModified(true);
		changeNotifier.firePropertyChange("filename", _temp, filename);
	}

	public final void setModified(boolean value)
	{
		// Clearing also resets the key and all six column flags, so nothing is pending after a
		// successful database call. Passing true leaves the flags as they are.
		if (value == false)
		{
			dataId.setModified(false);
			for (int i = 0; i < changed.length; i++)
				changed[i] = false;
		}
		super.setModified(value);
	}

	public final void setPgdir2(String pgdir)
	{
		String _temp = this.pgdir;
		changed[2] = true;
		this.pgdir = pgdir;
		setModified(true);
		changeNotifier.firePropertyChange("pgdir", _temp, pgdir);
	}

	public final void setPgname2(String pgname)
	{
		String _temp = this.pgname;
		changed[3] = true;
		this.pgname = pgname;
		setModified(true);
		changeNotifier.firePropertyChange("pgname", _temp, pgname);
	}

	public final void setPrimkey(String value)
	{
		dataId.setPrimkey(value);
	}

	public static final void setTablePrefix(String prefix)
	{
		// Normalises the prefix to empty or dot-terminated. Both null and "" give "", "app"
		// becomes "app.", and "app." is kept, so the SQL reads app.FILEDB.
		if (prefix == null)
			tablePrefix = "";
		else if (prefix.equals(""))
			tablePrefix = prefix;
		else if (prefix.endsWith(".") == false)
			tablePrefix = new StringBuffer().append(prefix).append(".").toString();
		else
			tablePrefix = prefix;
	}

	public final void setType2(String type)
	{
		String _temp = this.type;
		changed[1] = true;
		this.type = type;
		setModified(true);
		changeNotifier.firePropertyChange("type", _temp, type);
	}

	public final String toString()
	{
		return toDelimited(".");
	}

	public final String toDelimited(String delimiter)
	{
		// Joins the key, COD, TYPE, PGDIR, PGNAME and FILENAME with the delimiter and ends with a
		// trailing delimiter; DATA is left out and nulls print as null. For example, key K1 with
		// cod A and everything else null gives K1.A.null.null.null.null.
		return new StringBuffer().append(getPrimkey()).append(delimiter).append(cod).append(delimiter).append(type).append(delimiter).append(pgdir).append(delimiter).append(pgname).append(delimiter)
				.append(filename).append(delimiter).append("").toString();
	}

	public final void update() throws DAException
	{
		if (!acquireLock())
		{
			if (dirty)
			{
				// This deferral passes null rather than an empty array, which works because invoke
				// does not read the arguments for update().
				startTask("update()", null);
				return;
			}
		}
		try
		{
			if (getSession() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// With nothing modified there is nothing to write, and this is reported as
			// NO_CHANGES_MADE.
			if (!isModified())
				throw new DAException("NO_CHANGES_MADE");
			// A modified key forces all six columns into the statement.
			if (dataId.modified)
				markAllChanged();
			// The SET list comes from the changed flags, and the parameters below are bound in
			// flag order with a running index, with the key last. For example, flags for COD and
			// FILENAME only bind cod at 1, filename at 2 and the key at 3. The building and the
			// binding must keep the same column order.
			statement = getSession().getConnection().prepareStatement(table.buildUpdate(getTablePrefix(), changed));
			int __i = 1;
			if (changed[0])
			{
				if (cod == null)
					statement.setNull(__i++, java.sql.Types.CHAR);
				else
				{
					if (cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject(__i++, cod, java.sql.Types.CHAR);
				}
			}
			if (changed[1])
			{
				if (type == null)
					statement.setNull(__i++, java.sql.Types.CHAR);
				else
				{
					if (type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(__i++, type, java.sql.Types.CHAR);
				}
			}
			if (changed[2])
			{
				if (pgdir == null)
					statement.setNull(__i++, java.sql.Types.VARCHAR);
				else
				{
					if (pgdir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject(__i++, pgdir, java.sql.Types.VARCHAR);
				}
			}
			if (changed[3])
			{
				if (pgname == null)
					statement.setNull(__i++, java.sql.Types.VARCHAR);
				else
				{
					if (pgname.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject(__i++, pgname, java.sql.Types.VARCHAR);
				}
			}
			if (changed[4])
			{
				if (filename == null)
					statement.setNull(__i++, java.sql.Types.VARCHAR);
				else
				{
					if (filename.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject(__i++, filename, java.sql.Types.VARCHAR);
				}
			}
			// DATA is bound only when flagged, with the current available() count as the stream
			// length.
			if (changed[5])
				statement.setBinaryStream(__i++, data.getInputStream(), data.available());
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			// __i now points one past the last SET parameter, which is where the key for the WHERE
			// clause goes.
			statement.setObject(__i, getPrimkey(), java.sql.Types.CHAR);
			int updatecount;
			// The statement is not closed on these paths; the finally block below closes it.
			if ((updatecount = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			else if (updatecount > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		catch (SQLException __e)
		{
			throw new DAException("ERROR_IN_METHOD", "update() ", __e);
		}
		finally
		{
			try
			{
				// the statement is not yet prepared when the early checks fail
				if (statement != null)
					statement.close();
			}
			catch (SQLException __e)
			{
				throw new DAException("ERROR_IN_METHOD", "update() ", __e);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}

	/**
	 * Moves this row from its current key to newDataId and, in the same UPDATE, writes any flagged
	 * columns. Unlike update, it does not require pending changes.
	 */
	public final void updateDataId(PrimkeyRecord newDataId) throws DAException
	{
		if (!acquireLock())
		{
			if (dirty)
			{
				startTask("update(dataId)", new Object[]
				{ newDataId });
				return;
			}
		}
		try
		{
			if (getSession() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if (newDataId == null)
				throw new DAException("CANT_SET_DATAID_NULL");
			if (dataId.modified)
				markAllChanged();
			// Parameter order is the new key first, then the flagged columns in flag order, then
			// the current key for the WHERE clause. For example, with only TYPE flagged, 1 is the
			// new key, 2 is type and 3 is the old key.
			statement = getSession().getConnection().prepareStatement(table.buildUpdateMixed(getTablePrefix(), changed));
			int __i = 1;
			if (newDataId.primkey == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (newDataId.primkey.length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(__i++, newDataId.primkey, java.sql.Types.CHAR);
			if (changed[0])
			{
				if (cod == null)
					statement.setNull(__i++, java.sql.Types.CHAR);
				else
				{
					if (cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject(__i++, cod, java.sql.Types.CHAR);
				}
			}
			if (changed[1])
			{
				if (type == null)
					statement.setNull(__i++, java.sql.Types.CHAR);
				else
				{
					if (type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(__i++, type, java.sql.Types.CHAR);
				}
			}
			if (changed[2])
			{
				if (pgdir == null)
					statement.setNull(__i++, java.sql.Types.VARCHAR);
				else
				{
					if (pgdir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject(__i++, pgdir, java.sql.Types.VARCHAR);
				}
			}
			if (changed[3])
			{
				if (pgname == null)
					statement.setNull(__i++, java.sql.Types.VARCHAR);
				else
				{
					if (pgname.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject(__i++, pgname, java.sql.Types.VARCHAR);
				}
			}
			if (changed[4])
			{
				if (filename == null)
					statement.setNull(__i++, java.sql.Types.VARCHAR);
				else
				{
					if (filename.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject(__i++, filename, java.sql.Types.VARCHAR);
				}
			}
			if (changed[5])
				statement.setBinaryStream(__i++, data.getInputStream(), data.available());
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(__i, getPrimkey(), java.sql.Types.CHAR);
			int updtCnt;
			if ((updtCnt = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			else if (updtCnt > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			// The local key is swapped only after exactly one row was updated. setDataId raises
			// the key's flags, but setModified(false) after the finally block clears them again.
			setDataId(newDataId);
		}
		catch (SQLException __e)
		{
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", __e);
		}
		finally
		{
			try
			{
				// the statement is not yet prepared when the early checks fail
				if (statement != null)
					statement.close();
			}
			catch (SQLException __e)
			{
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", __e);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}

	/**
	 * Writes every column whatever the changed flags say, and without checking isModified.
	 */
	public final void updateAll() throws DAException
	{
		if (!acquireLock())
		{
			if (dirty)
			{
				startTask("updateAll()", new Object[] {});
				return;
			}
		}
		try
		{
			if (getSession() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Fixed seven-parameter UPDATE: the six columns at 1 to 6 and the key at 7.
			statement = getSession().getConnection().prepareStatement(
					new StringBuffer().append("UPDATE ").append(getTablePrefix()).append("FILEDB SET ").append("                   COD = ?, ").append("                   TYPE = ?, ")
							.append("                   PGDIR = ?, ").append("                   PGNAME = ?, ").append("                   FILENAME = ?, ").append("                   DATA = ?")
							.append("         WHERE ").append("             PRIMKEY = ? ").toString());
			if (cod == null)
				statement.setNull(1, java.sql.Types.CHAR);
			else
			{
				if (cod.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject(1, cod, java.sql.Types.CHAR);
			}
			if (type == null)
				statement.setNull(2, java.sql.Types.CHAR);
			else
			{
				if (type.length() > 1)
					throw new DAException("INVALID_LENGTH", "type");
				statement.setObject(2, type, java.sql.Types.CHAR);
			}
			if (pgdir == null)
				statement.setNull(3, java.sql.Types.VARCHAR);
			else
			{
				if (pgdir.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgdir");
				statement.setObject(3, pgdir, java.sql.Types.VARCHAR);
			}
			if (pgname == null)
				statement.setNull(4, java.sql.Types.VARCHAR);
			else
			{
				if (pgname.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgname");
				statement.setObject(4, pgname, java.sql.Types.VARCHAR);
			}
			if (filename == null)
				statement.setNull(5, java.sql.Types.VARCHAR);
			else
			{
				if (filename.length() > 255)
					throw new DAException("INVALID_LENGTH", "filename");
				statement.setObject(5, filename, java.sql.Types.VARCHAR);
			}
			statement.setBinaryStream(6, data.getInputStream(), data.available());
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(7, getPrimkey(), java.sql.Types.CHAR);
			int changeCount;
			if ((changeCount = statement.executeUpdate()) == 0)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			else if (changeCount > 1)
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		}
		catch (SQLException __e)
		{
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", __e);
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

	/**
	 * Loads the row the same way as retrieve, but the SELECT ends with FOR UPDATE, so the row
	 * stays locked until the surrounding transaction ends. The query also gives up after timeout
	 * seconds, where 0 means no limit under JDBC.
	 */
	public final void retrieveForUpdate(int timeout) throws DAException
	{
		if (!acquireLock())
		{
			if (dirty)
			{
				startTask("retrieveForUpdate(int)", new Object[] { Integer.valueOf(timeout) });
				return;
			}
		}
		try
		{
			if (getSession() == null)
				throw new DAException("NO_CONNECT_EXIST");
			statement = getSession()
					.getConnection()
					.prepareStatement(
							new StringBuffer().append("SELECT              COD,             TYPE,             PGDIR,             PGNAME,             FILENAME,             DATA         FROM ").append(getTablePrefix()).append("FILEDB WHERE ")
									.append("             PRIMKEY = ? FOR UPDATE ").toString());
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
			statement.setQueryTimeout(timeout);
			java.sql.ResultSet __r;
			if ((__r = statement.executeQuery()).next() == false)
			{
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			setCod(__r.getString(1));
			if (__r.wasNull())
				setCod((String) null);
			setType(__r.getString(2));
			if (__r.wasNull())
				setType(null);
			setPgdir(__r.getString(3));
			if (__r.wasNull())
				setPgdir(null);
			setPgname(__r.getString(4));
			if (__r.wasNull())
				setPgname(null);
			setFilename(__r.getString(5));
			if (__r.wasNull())
				setFilename((String) null);
			// convert BLOB to File here
			InputStream is = __r.getBinaryStream(6);
			String blob_file = data.path;
			try
			{
				AppUtil.copyStreamToFile(is, blob_file);
			}
			catch (Exception __e)
			{
				statement.close();
				throw new DAException("ERROR_IN_METHOD", "Read Blob ", new SQLException(__e.getMessage()));
			}
			statement.close();
		}
		catch (SQLException __e)
		{
			// Errors and the final notification use the retrieve() name, so listeners cannot tell
			// the two loads apart by that string.
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", __e);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}
}
