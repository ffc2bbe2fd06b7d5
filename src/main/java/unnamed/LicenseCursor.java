/*
 * Cursor over rows of the LICKEY table, whose name is prefixed with
 * LicenseKeyBean.getTablePrefix() and whose rows are materialised as LicenseKeyBean objects. open2
 * runs the select and leaves the result set open, so deleteFetched34 and updateFetched34 can later
 * change the row last fetched through positioned statements. select2 instead fetches everything
 * and closes at once. Each database method first calls beginCall(); when that fails on a remote
 * cursor, the call is queued under a signature string that invoke maps back to the method. The
 * busy flag is cleared in a finally block on every path.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class LicenseCursor
		extends AbstractCursor
	{
	public LicenseCursor()
	{
	}

	public LicenseCursor(JdbcConnection connection)
	{
		super(connection);
	}

	// Runs a deferred call identified by its method signature
	public final void invoke(String methodName, Object args[])
		throws Exception
	{
		// These strings must match the signatures given to scheduleCall below; any other
		// signature, including the open and select ones, is passed to super.invoke.
		if (methodName.equals("deleteFetched()"))
		{
			deleteFetched34();
		} else
		if (methodName.equals("updateFetched()"))
		{
			updateFetched34();
		} else
		{
			super.invoke(methodName, args);
		}
	}

	/**
	 * The new row gets the connection field directly rather than the result of getConnection, so
	 * the fallback chain in getConnection is not applied to it.
	 */
	public final Modifiable createDataObject()
	{
		LicenseKeyBean newRow;
		newRow = (LicenseKeyBean)newDataObject();
		newRow.setConnection(connection);
		return newRow;
		
	}

	public final void setBusy(boolean busy)
	{
		super.setBusy(busy);
	}

	public final void deleteFetched34()
		throws DAException
	{
		// When beginCall() returns false on a remote cursor, the call is queued under the
		// signature invoke recognises and the method returns at once without deleting anything.
		if (!beginCall() && remote)
		{
			scheduleCall("deleteFetched()", null);
			return;
		}
		
		try
		{
			if (!isOpen())
			{
				throw new DAException("CURSOR_NOT_OPEN");
			}
			if (!isFetched())
			{
				throw new DAException("ROW_NOT_FETCHED");
			}
			PreparedStatement statement;
			// This is a positioned delete: WHERE CURRENT OF names the open result set's cursor, so
			// the row removed is the one last fetched, not one matched by key.
			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(LicenseKeyBean.getTablePrefix()).append("\"LICKEY\" WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
			statement.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
		}
		finally
		{
			setBusy(false);
		}
		// These steps are reached only when the delete succeeded; the cursor stops counting a row
		// as fetched and the row object is marked unmodified before the notifier runs.
		setFetched(false);
		getCurrentRow().setModified(false);
		exceptionNotifier.deleteFetched();
	}

	public final LicenseKeyBean getCurrentRow()
	{
		return (LicenseKeyBean)currentObject;
	}

	/**
	 * The connection is chosen in this order: this cursor's own connection, then LicenseKeyBean's
	 * global source, then the shared JdbcConnection instance.
	 */
	public final JdbcConnection getConnection()
	{
		if (connection != null)
		{
			return connection;
		}
		if (LicenseKeyBean.getGlobalConnectionSource() != null)
		{
			return LicenseKeyBean.getGlobalConnectionSource();
		} else
		{
			return JdbcConnection.getInstance();
		}
	}

	/**
	 * Selects the eight LICKEY columns in a fixed order under alias T1; callers append their own
	 * clause text after the alias.
	 */
	public static final String buildSelectSql()
	{
		return (new StringBuffer()).append("SELECT T1.\"PRIMKEY\",                    T1.\"ORIGINKEY\",                    T1.\"TYPE\",                    T1.\"RELEASE\",                    T1.\"VERSION\",                    T1.\"NAME\",                    T1.\"FIRSTNAME\",                    T1.\"GLOBALKEY\"         FROM ").append(LicenseKeyBean.getTablePrefix()).append("\"LICKEY\" T1 ").toString();
	}

	public final Modifiable newDataObject()
	{
		return new LicenseKeyBean();
	}

	public final void open2(String parameters)
		throws DAException
	{
		if (!beginCall() && remote)
		{
			scheduleCall("open(String)", new Object[] {
				parameters
			});
			return;
		}
		
		try
		{
			if (getConnection() == null)
			{
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Reopening an already open cursor calls release() before the new statement is
			// prepared.
			if (isOpen())
			{
				release();
			}
			// Null becomes empty, giving an unfiltered select of every row; any other text is
			// appended verbatim after the alias, e.g. WHERE T1."TYPE" = 'A'.
			if (parameters == null)
			{
				parameters = "";
			}
			
			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(parameters).toString());
			
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new BxRowMapper();
			// Unlike select2, the result set is left open here for later fetches and for the
			// positioned delete and update.
			setOpen(true);
		}
		
		catch (SQLException e)
		{
			throw new DAException("OPEN_FAILED", e);
		}
		finally
		{
			setBusy(false);
		}
		exceptionNotifier.traceNull("open(String)");
		
	}

	public final void select2(String parameters)
		throws DAException
	{
		if (!beginCall() && remote)
		{
			scheduleCall("select(String)", new Object[] {
				parameters
			});
			return;
		}
		
		try
		{
			if (getConnection() == null)
			{
				throw new DAException("NO_CONNECT_EXIST");
			}
			if (isOpen())
			{
				release();
			}
			if (parameters == null)
			{
				parameters = "";
			}
			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(parameters).toString());
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new BxRowMapper();
			// All rows are fetched here and the finally block calls close(), so after select2 the
			// cursor is closed even when fetching fails.
			fetchAll();
		}
		
		catch (SQLException e)
		{
			throw new DAException("SELECT_FAILED", e);
		}
		finally
		{
			close();
			setBusy(false);
		}
		exceptionNotifier.traceNull("select(String)");
	}

	
	public final void updateFetched34()
		throws DAException
	{
		if (!beginCall() && remote)
		{
			scheduleCall("updateFetched()", null);
			return;
		}
		
		LicenseKeyBean crsRow;
		crsRow = getCurrentRow();
		try
		{
			if (!isOpen())
			{
				throw new DAException("CURSOR_NOT_OPEN");
			}
			if (!isFetched())
			{
				throw new DAException("ROW_NOT_FETCHED");
			}
			// An update with no changed columns is refused instead of being sent.
			if (!crsRow.isModified())
			{
				throw new DAException("NO_CHANGES_MADE");
			}
			// When the connection quotes identifiers, its quote character is copied into
			// UpdateStatement's static field, which every user of that class sees.
			if (getConnection().quoteIdentifiers)
			{
				UpdateStatement.identifierQuote = getConnection().identifierQuote;
			}
			
			// Only changed columns are bound, in column order
			int col;
			PreparedStatement statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(LicenseKeyBean.tableMetadata.buildUpdateCursor(LicenseKeyBean.getTablePrefix(), crsRow.dataId.nullFlags, crsRow.changedFlags)).append(resultSet.getCursorName()).toString());
			// Placeholders start at 1 and col advances only for bound columns, so with only name
			// and globalKey changed they take positions 1 and 2.
			col = 1;
			
			if (crsRow.dataId.nullFlags[0])
			{
				
				if (crsRow.getPrimKey() == null)
				{
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				}
				if (crsRow.getPrimKey().length() > 10)
				{
					throw new DAException("INVALID_LENGTH", "primkey");
				}
				// Type code 1 is java.sql.Types.CHAR; globalKey below is bound with 12,
				// Types.VARCHAR.
				statement.setObject(col++, crsRow.getPrimKey(), 1);
			}
			
			if (crsRow.changedFlags[0])
			{
				if (crsRow.originKey == null)
				{
					throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
				}
				// The length limits are 10 for primkey and originkey, 1 for type, release and
				// version, 40 for name and 30 for firstName and globalKey.
				if (crsRow.originKey.length() > 10)
				{
					throw new DAException("INVALID_LENGTH", "originkey");
				}
				statement.setObject(col++, crsRow.originKey, 1);
			}
			
			if (crsRow.changedFlags[1])
			{
				if (crsRow.type == null)
				{
					throw new DAException("COLUMN_NOT_NULLABLE", "type");
				}
				if (crsRow.type.length() > 1)
				{
					throw new DAException("INVALID_LENGTH", "type");
				}
				statement.setObject(col++, crsRow.type, 1);
			}
			
			if (crsRow.changedFlags[2])
			{
				if (crsRow.release == null)
				{
					throw new DAException("COLUMN_NOT_NULLABLE", "release");
				}
				if (crsRow.release.length() > 1)
				{
					throw new DAException("INVALID_LENGTH", "release");
				}
				statement.setObject(col++, crsRow.release, 1);
			}
			
			// version, name and firstName accept null and bind SQL NULL, while the other columns
			// reject null with COLUMN_NOT_NULLABLE.
			if (crsRow.changedFlags[3])
			{
				if (crsRow.version == null)
				{
					statement.setNull(col++, 1);
				} else
				{
					if (crsRow.version.length() > 1)
					{
						throw new DAException("INVALID_LENGTH", "version");
					}
					statement.setObject(col++, crsRow.version, 1);
				}
			}
			
			if (crsRow.changedFlags[4])
			{
				if (crsRow.name == null)
				{
					statement.setNull(col++, 1);
				} else
				{
					if (crsRow.name.length() > 40)
					{
						throw new DAException("INVALID_LENGTH", "name");
					}
					statement.setObject(col++, crsRow.name, 1);
				}
			}
			
			if (crsRow.changedFlags[5])
			{
				if (crsRow.firstName == null)
				{
					statement.setNull(col++, 1);
				} else
				{
					if (crsRow.firstName.length() > 30)
					{
						throw new DAException("INVALID_LENGTH", "firstname");
					}
					statement.setObject(col++, crsRow.firstName, 1);
				}
			}
			
			if (crsRow.changedFlags[6])
			{
				if (crsRow.globalKey == null)
				{
					throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
				}
				if (crsRow.globalKey.length() > 30)
				{
					throw new DAException("INVALID_LENGTH", "globalkey");
				}
				// globalKey is the last possible placeholder, so col is not advanced after it.
				statement.setObject(col, crsRow.globalKey, 12);
			}
			statement.executeUpdate();
			statement.close();
		}
		
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
		}
		finally
		{
			setBusy(false);
		}
		// The row's modified state is cleared and listeners are told only after the update
		// succeeded.
		crsRow.setModified(false);
		exceptionNotifier.updateFetched();
	}	
	
	
}
