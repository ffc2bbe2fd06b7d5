/*
 * Maps one row of the DOCFILE table onto six public string fields and moves them to and from the
 * database over JDBC. The row's primary key, up to 10 characters, is held in a KeyedValue3. The
 * setX methods assign fields quietly and only fire property events. The updateX methods also raise
 * the matching entry in changedFlags and mark the object modified, so update() writes only those
 * columns. Most database methods first check acquireLock and dirty and may hand themselves to
 * startTask under a name that invoke later dispatches; otherwise they run, clear busy in a finally
 * block and, on success, reset the modified state and notify errorHandler. The default connection
 * and the schema prefix are static, so setting them affects every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class DocFile4 extends PersistentObject implements Cloneable, Serializable
{
	/**
	 * When set, getConnection prefers this over each instance's own connection.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Prepended to every table and procedure name in the SQL built here; setSchemaPrefix keeps it
	 * either empty or ending in a dot.
	 */
	private static String schemaPrefix = "";
	/**
	 * Holds the primary key plus its own modified and dirtyFlags state; setDataId replaces it, and
	 * update() treats its modified flag as a reason to rewrite all six columns.
	 */
	private KeyedValue3 data;
	/**
	 * Created in the constructor around data and this object and repointed by setDataId; being
	 * transient, it is left out of serialization.
	 */
	private transient PropertyRelay dataTracker;
	public String cod = null;
	public String type = null;
	public String pgDir = null;
	public String pgName = null;
	public String dirName = null;
	public String fileName = null;
	/**
	 * One flag per column in the order cod, type, pgDir, pgName, dirName, fileName, matching the
	 * column list of queryTemplate; updateX methods set single entries, markAllChanged sets all,
	 * and setModified(false) clears all.
	 */
	public boolean[] changedFlags = (new boolean[] {
		false, false, false, false, false, false
	});
	/**
	 * Names the DOCFILE table, the PRIMKEY key and the six columns in changedFlags order; update()
	 * and updateWithTimeout ask it for buildUpdate, updateByDataId for buildUpdateMixed, and the
	 * binding code relies on the placeholder order those produce.
	 */
	public static UpdateStatement queryTemplate = new UpdateStatement("DOCFILE", new String[] {
		"PRIMKEY"
	}, new String[] {
		"COD", "TYPE", "PGDIR", "PGNAME", "DIRNAME", "FILENAME"
	}, new String[] {
		"PRIMKEY"
	}, null);

	public DocFile4()
	{
		this(null, null);
	}

	public DocFile4(JdbcConnection jdbcconnection)
	{
		this(null, jdbcconnection);
	}

	public DocFile4(KeyedValue3 keyedvalue3, JdbcConnection jdbcconnection)
	{
		super(jdbcconnection);
		// A null argument is replaced by a fresh KeyedValue3, so data is never null once
		// construction finishes.
		if(keyedvalue3 == null)
			data = new KeyedValue3();
		else
			data = keyedvalue3;
		// Built only after data is settled, so the relay watches the object actually kept.
		dataTracker = new PropertyRelay(data, this);
	}

	/**
	 * Runs a deferred task by the exact name given to startTask. "update(dataId)" expects a
	 * KeyedValue3 in aobj[0], "updateWithTimeout(int)" an Integer, and an unknown name does nothing.
	 */
	public final void invoke(String s, Object aobj[])
		throws Exception
	{
		if(s.equals("retrieve()"))
		{
			retrieve();
			return;
		}
		if(s.equals("add()"))
		{
			add();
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
			updateByDataId((KeyedValue3)aobj[0]);
			return;
		}
		// No return follows, but the two remaining names differ, so at most one of them runs.
		if(s.equals("update()"))
			update();
		if(s.equals("updateWithTimeout(int)"))
			updateWithTimeout(((Integer)aobj[0]).intValue());
	}

	/**
	 * Called from each finally block below, so busy is cleared whether the database call succeeded
	 * or threw.
	 */
	public final void setBusy(boolean flag)
	{
		super.setBusy(flag);
	}

	/**
	 * Assigns without touching changedFlags or the modified state, so retrieve can fill fields
	 * without them counting as changes; the event with old and new values fires only while
	 * enabled.
	 */
	public final void setCod(String s)
	{
		if(enabled)
		{
			String s1 = cod;
			cod = s;
			changeNotifier.firePropertyChange("cod", s1, s);
		} else
		{
			cod = s;
		}
	}

	/**
	 * Same pattern as setCod, under the lowercase property name also used by updateDirName.
	 */
	public final void setDirName(String s)
	{
		if(enabled)
		{
			String s1 = dirName;
			dirName = s;
			changeNotifier.firePropertyChange("dirname", s1, s);
		} else
		{
			dirName = s;
		}
	}

	public final void setFileName(String s)
	{
		if(enabled)
		{
			String s1 = fileName;
			fileName = s;
			changeNotifier.firePropertyChange("filename", s1, s);
		} else
		{
			fileName = s;
		}
	}

	public final void setPgDir(String s)
	{
		if(enabled)
		{
			String s1 = pgDir;
			pgDir = s;
			changeNotifier.firePropertyChange("pgdir", s1, s);
		} else
		{
			pgDir = s;
		}
	}

	public final void setPgName(String s)
	{
		if(enabled)
		{
			String s1 = pgName;
			pgName = s;
			changeNotifier.firePropertyChange("pgname", s1, s);
		} else
		{
			pgName = s;
		}
	}

	public final void setType(String s)
	{
		if(enabled)
		{
			String s1 = type;
			type = s;
			changeNotifier.firePropertyChange("type", s1, s);
		} else
		{
			type = s;
		}
	}

	/**
	 * Inserts a new row with the key and all six fields, writing SQL NULL for null fields; exactly
	 * one affected row counts as success.
	 */
	public final void add()
		throws DAException
	{
		// When acquireLock returns false and dirty is set, the call is handed to startTask under
		// the name invoke dispatches on, and no SQL runs now.
		if(!acquireLock() && dirty)
		{
			startTask("add()", new Object[0]);
			return;
		}
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Placeholder 1 is the key; 2 to 7 follow the column order of changedFlags.
			statement = getConnection().getConnection().prepareStatement((new StringBuffer("INSERT INTO ")).append(getSchemaPrefix()).append("\"DOCFILE\" (").append("                   \"PRIMKEY\",").append("                   \"COD\",").append("                   \"TYPE\",").append("                   \"PGDIR\",").append("                   \"PGNAME\",").append("                   \"DIRNAME\",").append("                   \"FILENAME\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
			// Limits checked before each bind: key at most 10 characters, cod and type at most 1,
			// the rest at most 255; a longer value throws INVALID_LENGTH before executeUpdate, so
			// nothing is written.
			if(getPrimKey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
			if(cod == null)
			{
				statement.setNull(2, java.sql.Types.CHAR);
			} else
			{
				if(cod.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject(2, cod, java.sql.Types.CHAR);
			}
			if(type == null)
			{
				statement.setNull(3, java.sql.Types.CHAR);
			} else
			{
				if(type.length() > 1)
					throw new DAException("INVALID_LENGTH", "type");
				statement.setObject(3, type, java.sql.Types.CHAR);
			}
			if(pgDir == null)
			{
				statement.setNull(4, java.sql.Types.VARCHAR);
			} else
			{
				if(pgDir.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgdir");
				statement.setObject(4, pgDir, java.sql.Types.VARCHAR);
			}
			if(pgName == null)
			{
				statement.setNull(5, java.sql.Types.VARCHAR);
			} else
			{
				if(pgName.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgname");
				statement.setObject(5, pgName, java.sql.Types.VARCHAR);
			}
			if(dirName == null)
			{
				statement.setNull(6, java.sql.Types.VARCHAR);
			} else
			{
				if(dirName.length() > 255)
					throw new DAException("INVALID_LENGTH", "dirname");
				statement.setObject(6, dirName, java.sql.Types.VARCHAR);
			}
			if(fileName == null)
			{
				statement.setNull(7, java.sql.Types.VARCHAR);
			} else
			{
				if(fileName.length() > 255)
					throw new DAException("INVALID_LENGTH", "filename");
				statement.setObject(7, fileName, java.sql.Types.VARCHAR);
			}
			int i;
			// Zero and several affected rows are both errors, each with its own code.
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
			// Wraps driver errors together with the method name.
			throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
		}
		finally
		{
			// Runs on success and failure alike, so the statement field is released and busy is
			// cleared even when validation or SQL fails.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only when no exception escaped; clears changedFlags and the modified state of
		// both this object and data.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}

	/**
	 * The copy gets a cloned KeyedValue3, the same datastore and the six field values; its
	 * changedFlags start all false from the field initializer, so pending column changes are not
	 * carried over.
	 */
	public final Object clone()
	{
		DocFile4 docfile = new DocFile4((KeyedValue3)data.clone(), datastore);
		docfile.cod = cod;
		docfile.type = type;
		docfile.pgDir = pgDir;
		docfile.pgName = pgName;
		docfile.dirName = dirName;
		docfile.fileName = fileName;
		return docfile;
	}

	/**
	 * Removes the row whose PRIMKEY equals the current key; the six field values are neither bound
	 * nor checked.
	 */
	public final void delete()
		throws DAException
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
			statement = getConnection().getConnection().prepareStatement((new StringBuffer("DELETE FROM ")).append(getSchemaPrefix()).append("\"DOCFILE\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
			if(getPrimKey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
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
	 * Compares data, then the six fields; the reference check lets two nulls match, while null
	 * against a value fails. changedFlags and the modified state play no part.
	 */
	public final boolean equals(Object obj)
	{
		if(!(obj instanceof DocFile4))
		{
			return false;
		} else
		{
			DocFile4 docfile = (DocFile4)obj;
			if(!data.equals(docfile.data))
				return false;
			if(cod != docfile.cod)
			{
				if(cod == null || docfile.cod == null)
					return false;
				if(!cod.equals(docfile.cod))
					return false;
			}
			if(type != docfile.type)
			{
				if(type == null || docfile.type == null)
					return false;
				if(!type.equals(docfile.type))
					return false;
			}
			if(pgDir != docfile.pgDir)
			{
				if(pgDir == null || docfile.pgDir == null)
					return false;
				if(!pgDir.equals(docfile.pgDir))
					return false;
			}
			if(pgName != docfile.pgName)
			{
				if(pgName == null || docfile.pgName == null)
					return false;
				if(!pgName.equals(docfile.pgName))
					return false;
			}
			if(dirName != docfile.dirName)
			{
				if(dirName == null || docfile.dirName == null)
					return false;
				if(!dirName.equals(docfile.dirName))
					return false;
			}
			if(fileName != docfile.fileName)
			{
				if(fileName == null || docfile.fileName == null)
					return false;
				if(!fileName.equals(docfile.fileName))
					return false;
			}
			return true;
		}
	}

	/**
	 * Order of preference: the static default connection, then the instance datastore, then
	 * JdbcConnection.getInstance(); callers still test the result for null.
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

	public final BaseBean getOwner()
	{
		return data;
	}

	public final String getPrimKey()
	{
		return data.primaryKey;
	}

	public static final String getSchemaPrefix()
	{
		return schemaPrefix;
	}

	public final boolean hasChildren()
	{
		return true;
	}

	/**
	 * True when either this object or its KeyedValue3 is marked modified, so a change held only in
	 * data is enough for update() to proceed.
	 */
	public final boolean isModified()
	{
		if(!super.isModified() && !data.modified)
			return false;
		else
			return true;
	}

	/**
	 * Reads the six columns for the current key and then clears all flags, so freshly loaded
	 * values count as unchanged; a missing row raises METHOD_NO_RESULTS.
	 */
	public final void retrieve()
		throws DAException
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
			// Column order here matches the positions 1 to 6 read below.
			statement = getConnection().getConnection().prepareStatement((new StringBuffer("SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"DIRNAME\",             \"FILENAME\"         FROM ")).append(getSchemaPrefix()).append("\"DOCFILE\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
			if(getPrimKey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
			ResultSet resultset;
			if(!(resultset = statement.executeQuery()).next())
			{
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// Uses setCod rather than updateCod, so loading does not mark the column changed.
			setCod(resultset.getString(1));
			if(resultset.wasNull())
				setCod((String)null);
			setType(resultset.getString(2));
			if(resultset.wasNull())
				setType(null);
			setPgDir(resultset.getString(3));
			if(resultset.wasNull())
				setPgDir(null);
			setPgName(resultset.getString(4));
			if(resultset.wasNull())
				setPgName(null);
			setDirName(resultset.getString(5));
			if(resultset.wasNull())
				setDirName((String)null);
			setFileName(resultset.getString(6));
			if(resultset.wasNull())
				setFileName(null);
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
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}

	public final void markAllChanged()
	{
		for(int i = 0; i < changedFlags.length; i++)
			changedFlags[i] = true;

	}

	/**
	 * Sets changedFlags[0] and marks the object modified before firing; unlike setCod, the event
	 * fires regardless of enabled.
	 */
	public final void updateCod(String s)
	{
		String s1 = cod;
		changedFlags[0] = true;
		cod = s;
		setModified(true);
		changeNotifier.firePropertyChange("cod", s1, s);
	}

	/**
	 * Swaps in a new KeyedValue3, repoints dataTracker, sets every dirty flag of the new data and
	 * marks the object modified, then fires dataId and primkey events carrying old and new values.
	 */
	public final void setDataId(KeyedValue3 keyedvalue3)
		throws DAException
	{
		if(keyedvalue3 == null)
		{
			throw new DAException("CANT_SET_DATAID_NULL");
		} else
		{
			KeyedValue3 keyedvalue3x = data;
			data = keyedvalue3;
			dataTracker.setSource(data);
			setModified(true);
			for(int i = 0; i < data.dirtyFlags.length; i++)
				data.dirtyFlags[i] = true;

			firePropertyChange("dataId", keyedvalue3x, keyedvalue3);
			firePropertyChange("primkey", keyedvalue3x.primaryKey, keyedvalue3.primaryKey);
			return;
		}
	}

	public static final void setDefaultConnection(JdbcConnection jdbcconnection)
	{
		defaultConnection = jdbcconnection;
	}

	/**
	 * Index 4 belongs to dirName; the indices used by the updateX methods must stay aligned with
	 * queryTemplate's column list.
	 */
	public final void updateDirName(String s)
	{
		String s1 = dirName;
		changedFlags[4] = true;
		dirName = s;
		setModified(true);
		changeNotifier.firePropertyChange("dirname", s1, s);
	}

	public final void updateFileName(String s)
	{
		String s1 = fileName;
		changedFlags[5] = true;
		fileName = s;
		setModified(true);
		changeNotifier.firePropertyChange("filename", s1, s);
	}

	/**
	 * Only false clears anything: it resets data's modified state and every changedFlags entry.
	 * True leaves the flags as they are, so each updateX sets its own flag.
	 */
	public final void setModified(boolean flag)
	{
		if(!flag)
		{
			data.setModified(false);
			for(int i = 0; i < changedFlags.length; i++)
				changedFlags[i] = false;

		}
		super.setModified(flag);
	}

	public final void updatePgDir(String s)
	{
		String s1 = pgDir;
		changedFlags[2] = true;
		pgDir = s;
		setModified(true);
		changeNotifier.firePropertyChange("pgdir", s1, s);
	}

	public final void updatePgName(String s)
	{
		String s1 = pgName;
		changedFlags[3] = true;
		pgName = s;
		setModified(true);
		changeNotifier.firePropertyChange("pgname", s1, s);
	}

	/**
	 * Changes the key inside data through its own setter; this object's changedFlags are left
	 * alone.
	 */
	public final void setPrimKey(String s)
	{
		data.setPrimaryKey(s);
	}

	/**
	 * Examples: null becomes empty, empty stays empty, APP becomes APP. and APP. is kept, so the
	 * SQL built here reads APP."DOCFILE".
	 */
	public static final void setSchemaPrefix(String s)
	{
		if(s == null)
			schemaPrefix = "";
		else
		if(s.equals(""))
			schemaPrefix = s;
		else
		if(!s.endsWith("."))
			schemaPrefix = (new StringBuffer(String.valueOf(s))).append(".").toString();
		else
			schemaPrefix = s;
	}

	public final void updateType(String s)
	{
		String s1 = type;
		changedFlags[1] = true;
		type = s;
		setModified(true);
		changeNotifier.firePropertyChange("type", s1, s);
	}

	public final String toString()
	{
		return toSeparatedString(".");
	}

	/**
	 * Joins key and fields in column order; StringBuffer writes a null String as the text null, so
	 * key K1, cod A, the rest null and separator . give K1.A.null.null.null.null.null.
	 */
	public final String toSeparatedString(String s)
	{
		return (new StringBuffer()).append(getPrimKey()).append(s).append(cod).append(s).append(type).append(s).append(pgDir).append(s).append(pgName).append(s).append(dirName).append(s).append(fileName).toString();
	}

	/**
	 * Writes only the flagged columns; NO_CHANGES_MADE is thrown before any statement is prepared
	 * when nothing is modified.
	 */
	public final void update()
		throws DAException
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
			if(!isModified())
				throw new DAException("NO_CHANGES_MADE");
			// A modified KeyedValue3 sets every flag, so all six columns are written.
			if(data.modified)
				markAllChanged();
			statement = getConnection().getConnection().prepareStatement(queryTemplate.buildUpdate(getSchemaPrefix(), changedFlags));
			// Placeholders are filled in flag order with i counting up, and the key goes last;
			// with only pgDir and fileName flagged, pgDir is 1, fileName 2 and the key 3.
			int i = 1;
			if(changedFlags[0])
				if(cod == null)
				{
					statement.setNull(i++, java.sql.Types.CHAR);
				} else
				{
					if(cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject(i++, cod, java.sql.Types.CHAR);
				}
			if(changedFlags[1])
				if(type == null)
				{
					statement.setNull(i++, java.sql.Types.CHAR);
				} else
				{
					if(type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(i++, type, java.sql.Types.CHAR);
				}
			if(changedFlags[2])
				if(pgDir == null)
				{
					statement.setNull(i++, java.sql.Types.VARCHAR);
				} else
				{
					if(pgDir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject(i++, pgDir, java.sql.Types.VARCHAR);
				}
			if(changedFlags[3])
				if(pgName == null)
				{
					statement.setNull(i++, java.sql.Types.VARCHAR);
				} else
				{
					if(pgName.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject(i++, pgName, java.sql.Types.VARCHAR);
				}
			if(changedFlags[4])
				if(dirName == null)
				{
					statement.setNull(i++, java.sql.Types.VARCHAR);
				} else
				{
					if(dirName.length() > 255)
						throw new DAException("INVALID_LENGTH", "dirname");
					statement.setObject(i++, dirName, java.sql.Types.VARCHAR);
				}
			if(changedFlags[5])
				if(fileName == null)
				{
					statement.setNull(i++, java.sql.Types.VARCHAR);
				} else
				{
					if(fileName.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject(i++, fileName, java.sql.Types.VARCHAR);
				}
			if(getPrimKey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(i, getPrimKey(), java.sql.Types.CHAR);
			int j;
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
			// The only close in this method, so it also covers validation and row-count errors
			// thrown above; a failing close is wrapped as well.
			try
			{
				if(statement != null)
					statement.close();
			}
			catch(SQLException sqlexception1)
			{
				throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}

	/**
	 * Binds the key of keyedvalue3 first, the flagged columns next and the current key last; only
	 * when exactly one row is affected does setDataId switch this object to keyedvalue3.
	 */
	public final void updateByDataId(KeyedValue3 keyedvalue3)
		throws DAException
	{
		if(!acquireLock() && dirty)
		{
			startTask("update(dataId)", new Object[] {
				keyedvalue3
			});
			return;
		}
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Checked inside the try, so the finally block still clears busy.
			if(keyedvalue3 == null)
				throw new DAException("CANT_SET_DATAID_NULL");
			if(data.modified)
				markAllChanged();
			// With only cod flagged: new key at 1, cod at 2, current key at 3.
			statement = getConnection().getConnection().prepareStatement(queryTemplate.buildUpdateMixed(getSchemaPrefix(), changedFlags));
			int i = 1;
			if(keyedvalue3.primaryKey == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(keyedvalue3.primaryKey.length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(i++, keyedvalue3.primaryKey, java.sql.Types.CHAR);
			if(changedFlags[0])
				if(cod == null)
				{
					statement.setNull(i++, java.sql.Types.CHAR);
				} else
				{
					if(cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject(i++, cod, java.sql.Types.CHAR);
				}
			if(changedFlags[1])
				if(type == null)
				{
					statement.setNull(i++, java.sql.Types.CHAR);
				} else
				{
					if(type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(i++, type, java.sql.Types.CHAR);
				}
			if(changedFlags[2])
				if(pgDir == null)
				{
					statement.setNull(i++, java.sql.Types.VARCHAR);
				} else
				{
					if(pgDir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject(i++, pgDir, java.sql.Types.VARCHAR);
				}
			if(changedFlags[3])
				if(pgName == null)
				{
					statement.setNull(i++, java.sql.Types.VARCHAR);
				} else
				{
					if(pgName.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject(i++, pgName, java.sql.Types.VARCHAR);
				}
			if(changedFlags[4])
				if(dirName == null)
				{
					statement.setNull(i++, java.sql.Types.VARCHAR);
				} else
				{
					if(dirName.length() > 255)
						throw new DAException("INVALID_LENGTH", "dirname");
					statement.setObject(i++, dirName, java.sql.Types.VARCHAR);
				}
			if(changedFlags[5])
				if(fileName == null)
				{
					statement.setNull(i++, java.sql.Types.VARCHAR);
				} else
				{
					if(fileName.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject(i++, fileName, java.sql.Types.VARCHAR);
				}
			if(getPrimKey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(i, getPrimKey(), java.sql.Types.CHAR);
			int j;
			if((j = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if(j > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			// setDataId marks the object modified, but on success the setModified(false) after the
			// finally block clears that again.
			setDataId(keyedvalue3);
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

	/**
	 * Writes all six columns regardless of changedFlags, then clears them like the other writes.
	 */
	public final void updateAll()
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
				throw new DAException("NO_CONNECT_EXIST");
			// The key is placeholder 7, after the six columns in SET order.
			statement = getConnection().getConnection().prepareStatement((new StringBuffer("UPDATE ")).append(getSchemaPrefix()).append("\"DOCFILE\" SET ").append("                   \"COD\" = ?, ").append("                   \"TYPE\" = ?, ").append("                   \"PGDIR\" = ?, ").append("                   \"PGNAME\" = ?, ").append("                   \"DIRNAME\" = ?, ").append("                   \"FILENAME\" = ?").append("         WHERE ").append("             \"PRIMKEY\" = ? ").toString());
			if(cod == null)
			{
				statement.setNull(1, java.sql.Types.CHAR);
			} else
			{
				if(cod.length() > 1)
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject(1, cod, java.sql.Types.CHAR);
			}
			if(type == null)
			{
				statement.setNull(2, java.sql.Types.CHAR);
			} else
			{
				if(type.length() > 1)
					throw new DAException("INVALID_LENGTH", "type");
				statement.setObject(2, type, java.sql.Types.CHAR);
			}
			if(pgDir == null)
			{
				statement.setNull(3, java.sql.Types.VARCHAR);
			} else
			{
				if(pgDir.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgdir");
				statement.setObject(3, pgDir, java.sql.Types.VARCHAR);
			}
			if(pgName == null)
			{
				statement.setNull(4, java.sql.Types.VARCHAR);
			} else
			{
				if(pgName.length() > 255)
					throw new DAException("INVALID_LENGTH", "pgname");
				statement.setObject(4, pgName, java.sql.Types.VARCHAR);
			}
			if(dirName == null)
			{
				statement.setNull(5, java.sql.Types.VARCHAR);
			} else
			{
				if(dirName.length() > 255)
					throw new DAException("INVALID_LENGTH", "dirname");
				statement.setObject(5, dirName, java.sql.Types.VARCHAR);
			}
			if(fileName == null)
			{
				statement.setNull(6, java.sql.Types.VARCHAR);
			} else
			{
				if(fileName.length() > 255)
					throw new DAException("INVALID_LENGTH", "filename");
				statement.setObject(6, fileName, java.sql.Types.VARCHAR);
			}
			if(getPrimKey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(7, getPrimKey(), java.sql.Types.CHAR);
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

	/**
	 * Calls the DOCFILEUPRET procedure and loads the first row of its result set through the plain
	 * setters. It skips the lock check, busy handling and modified reset that retrieve performs.
	 */
	public final void retrieveViaProcedure(int i)
		throws DAException
	{
		try
		{
			// Parameter 1 takes the int argument, 2 the key and 3 the schema prefix.
			CallableStatement callablestatement;
			(callablestatement = getConnection().getConnection().prepareCall((new StringBuffer("Call ")).append(getSchemaPrefix()).append("\"DOCFILEUPRET\"").append("(?,?,?) ").toString())).setString(2, getPrimKey());
			callablestatement.setInt(1, i);
			callablestatement.setString(3, getSchemaPrefix());
			// execute() returns false when the first result is an update count or absent, which is
			// treated here as no results.
			if(!callablestatement.execute())
				throw new DAException("METHOD_NO_RESULTS");
			ResultSet resultset;
			if((resultset = callablestatement.getResultSet()).next())
			{
				setCod(resultset.getString(1));
				if(resultset.wasNull())
					setCod((String)null);
				setType(resultset.getString(2));
				if(resultset.wasNull())
					setType(null);
				setPgDir(resultset.getString(3));
				if(resultset.wasNull())
					setPgDir(null);
				setPgName(resultset.getString(4));
				if(resultset.wasNull())
					setPgName(null);
				setDirName(resultset.getString(5));
				if(resultset.wasNull())
					setDirName((String)null);
				setFileName(resultset.getString(6));
				if(resultset.wasNull())
					setFileName(null);
				callablestatement.close();
			} else
			{
				callablestatement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
		}
		catch(SQLException sqlexception)
		{
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
		}
	}

	/**
	 * i goes to setQueryTimeout, which JDBC reads as seconds, on both the select and the update.
	 */
	public final void updateWithTimeout(int i)
		throws DAException
	{
		if(!acquireLock() && dirty)
		{
			startTask("updateWithTimeout(int)", new Object[] {
				Integer.valueOf(i)
			});
			return;
		}
		// reads the row with FOR UPDATE, then writes it back within the same timeout
		try
		{
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Same select as retrieve plus FOR UPDATE, the SQL request to lock the selected row
			// for the current transaction.
			statement = getConnection().getConnection().prepareStatement((new StringBuffer("SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"DIRNAME\",             \"FILENAME\"         FROM ")).append(getSchemaPrefix()).append("\"DOCFILE\" WHERE ").append("             \"PRIMKEY\" = ? FOR UPDATE ").toString());
			if(getPrimKey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
			statement.setQueryTimeout(i);
			ResultSet resultset;
			if(!(resultset = statement.executeQuery()).next())
			{
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			setCod(resultset.getString(1));
			if(resultset.wasNull())
				setCod((String)null);
			setType(resultset.getString(2));
			if(resultset.wasNull())
				setType(null);
			setPgDir(resultset.getString(3));
			if(resultset.wasNull())
				setPgDir(null);
			setPgName(resultset.getString(4));
			if(resultset.wasNull())
				setPgName(null);
			setDirName(resultset.getString(5));
			if(resultset.wasNull())
				setDirName((String)null);
			setFileName(resultset.getString(6));
			if(resultset.wasNull())
				setFileName(null);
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
		// At this point the read is complete: flags are cleared, and errorHandler hears of a
		// retrieve before the write begins.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
		// Writing cod back with its own value sets only changedFlags[0], so the second statement
		// updates just COD, with cod at placeholder 1 and the key at 2.
		updateCod(cod);
		try
		{
			// Same flag-ordered binding as update(), under the same timeout; a failure here leaves
			// the values already loaded by the select in place.
			statement = getConnection().getConnection().prepareStatement(queryTemplate.buildUpdate(getSchemaPrefix(), changedFlags));
			statement.setQueryTimeout(i);
			int j = 1;
			if(changedFlags[0])
				if(cod == null)
				{
					statement.setNull(j++, java.sql.Types.CHAR);
				} else
				{
					if(cod.length() > 1)
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject(j++, cod, java.sql.Types.CHAR);
				}
			if(changedFlags[1])
				if(type == null)
				{
					statement.setNull(j++, java.sql.Types.CHAR);
				} else
				{
					if(type.length() > 1)
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(j++, type, java.sql.Types.CHAR);
				}
			if(changedFlags[2])
				if(pgDir == null)
				{
					statement.setNull(j++, java.sql.Types.VARCHAR);
				} else
				{
					if(pgDir.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject(j++, pgDir, java.sql.Types.VARCHAR);
				}
			if(changedFlags[3])
				if(pgName == null)
				{
					statement.setNull(j++, java.sql.Types.VARCHAR);
				} else
				{
					if(pgName.length() > 255)
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject(j++, pgName, java.sql.Types.VARCHAR);
				}
			if(changedFlags[4])
				if(dirName == null)
				{
					statement.setNull(j++, java.sql.Types.VARCHAR);
				} else
				{
					if(dirName.length() > 255)
						throw new DAException("INVALID_LENGTH", "dirname");
					statement.setObject(j++, dirName, java.sql.Types.VARCHAR);
				}
			if(changedFlags[5])
				if(fileName == null)
				{
					statement.setNull(j++, java.sql.Types.VARCHAR);
				} else
				{
					if(fileName.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject(j++, fileName, java.sql.Types.VARCHAR);
				}
			if(getPrimKey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if(getPrimKey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject(j, getPrimKey(), java.sql.Types.CHAR);
			int k;
			if((k = statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if(k > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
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
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}
}
