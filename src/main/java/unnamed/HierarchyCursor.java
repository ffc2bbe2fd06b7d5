/*
 * Reads and changes rows of the prefixed HIERAR table through a JDBC result set, with each row
 * held in a HierarchyRow. open2 and select2 run a fixed column list plus a caller-supplied clause:
 * open2 leaves the cursor open for fetching, and select2 fetches everything and then closes.
 * deleteFetched and updateFetched act on the current row through WHERE CURRENT OF statements, so
 * they need an open cursor and a fetched row. Each operation first asks beginCall. When that fails
 * and remote is set, the call is queued by name for invoke and the method returns; otherwise busy
 * is cleared in finally.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class HierarchyCursor extends AbstractCursor  {

	/**
	 * Constructor for HierarchyCursor
	 */
	public HierarchyCursor() {
		super();
	}
	
	/**
	 * Constructor for HierarchyCursor
	 * @param con	JdbcConnection
	 */
	public HierarchyCursor(JdbcConnection con) {
		super(con);
	}
	/**
	 * Dispatches a scheduled call by its method name.
	 * @param methodName
	 * @param args
	 * @throws Exception
	 */
	public final void invoke(String methodName, Object[] args) throws Exception {
		// The names must match exactly the strings that deleteFetched and updateFetched pass to
		// scheduleCall; the open(String) and select(String) names queued by open2 and select2 go
		// on to super.invoke.
		if(methodName.equals("deleteFetched()"))
			deleteFetched();
		else if(methodName.equals("updateFetched()"))
			updateFetched();
		else
			super.invoke(methodName, args);
	}
	
	public final Modifiable createDataObject() {
		// Passes the cursor's own connection field rather than the fallback chosen by
		// getConnection, so a cursor built without a connection hands null to setConnection.
		HierarchyRow dob = (HierarchyRow) newDataObject();
		dob.setConnection(connection);
		return dob;
	}
	
	public final void setBusy(boolean value) {
		super.setBusy(value);
	}
	
	public final void deleteFetched() throws DAException {
		// On the queued path the method returns before the try, so the busy flag is not cleared
		// here.
		if((!beginCall()) && (remote == true)) {
			scheduleCall("deleteFetched()", null);
			return;
		}
		try {
			if(!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			if(!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			// The delete is positioned on resultSet's named cursor, so it removes the row last
			// fetched rather than rows matched by key values.
			PreparedStatement ps1 =
				getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(HierarchyRow.getTablePrefix()).append("HIERAR WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
			try {
				ps1.executeUpdate();
			} finally {
				closeStatement(ps1);
			}
		} catch(SQLException ex) {
			// Only SQLException is caught and wrapped here; the DAExceptions thrown by the checks
			// above pass through, and busy is cleared in both cases.
			DAException ex1 = new DAException("ERROR_IN_METHOD", "deleteFetched() ", ex);
			throw ex1;
		} finally {
			setBusy(false);
		}
		// These steps run only after a successful delete: the row is no longer fetched, its data
		// object is marked unmodified and the notifier is told.
		setFetched(false);	
		getDataObject().setModified(false);	
		exceptionNotifier.deleteFetched();
	}
	
	public final HierarchyRow getDataObject() {
		return (HierarchyRow)currentObject;
	}
	
	public final JdbcConnection getConnection() {
		// Falls back from the cursor's own connection to HierarchyRow's default and then to the
		// shared JdbcConnection instance.
		if(connection != null) return connection;
		if(HierarchyRow.getDefaultConnection() != null) return HierarchyRow.getDefaultConnection();
		return JdbcConnection.getInstance();
	}
	
	/**
	 * Lists twenty-five T1 columns and ends with a space after the alias, so a clause appended by
	 * open2 or select2 follows it directly.
	 */
	public static final String getSelectSql() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("SELECT T1.ELEMKEY,");
		buffer.append("                    T1.PAREKEY,");
		buffer.append("                    T1.CHILNB,");
		buffer.append("                    T1.SALLEKEY,");
		buffer.append("                    T1.ARMKEY,");
		buffer.append("                    T1.DOSKEY,");
		buffer.append("                    T1.CLASKEY,");
		buffer.append("                    T1.INTERKEY1,");
		buffer.append("                    T1.INTERKEY2,");
		buffer.append("                    T1.INTERKEY3,");
		buffer.append("                    T1.INTERKEY4,");
		buffer.append("                    T1.INTERKEY5,");
		buffer.append("                    T1.INTERKEY6,");
		buffer.append("                    T1.INTERKEY7,");
		buffer.append("                    T1.INTERKEY8,");
		buffer.append("                    T1.FOLDKEY,");
		buffer.append("                    T1.CREATION,");
		buffer.append("                    T1.MODIF,");
		buffer.append("                    T1.LASTACC,");
		buffer.append("                    T1.TLASTACC,");
		buffer.append("                    T1.DUPCOP,");
		buffer.append("                    T1.TDUPCOP,");
		buffer.append("                    T1.TMODIF,");
		buffer.append("                    T1.ETAT,");
		buffer.append("                    T1.PROTACC");
		buffer.append("         FROM ").append(HierarchyRow.getTablePrefix()).append("HIERAR T1 ");
		return buffer.toString();
	}

	public final Modifiable newDataObject() {
		return new HierarchyRow();
	}
	
	public final void open2(String sqlWhereClause) throws DAException {
		if((!beginCall()) && (remote == true)) {
			scheduleCall("open(String)", new Object[] {sqlWhereClause});
			return;
		}
		try {
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// Reopening first releases the current cursor before statement and resultSet are
			// replaced.
			if(isOpen())
				release();
			// A null clause becomes empty, which selects every row of the table; any other text is
			// appended raw after the alias, so a condition must carry its own WHERE keyword.
			if(sqlWhereClause == null)
				sqlWhereClause = "";
			statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(getSelectSql()).append(sqlWhereClause).toString());
			// applyLimits runs after the prepare and before executeQuery, so whatever it sets on
			// statement applies to this query.
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new ItemRowMapper(); 
			setOpen(true);
		} catch(SQLException ex) {
			// The cursor is marked open only after the query succeeds; on SQLException the
			// statement is closed and OPEN_FAILED is thrown instead.
			closeStatement(statement);
			DAException ex1 = new DAException("OPEN_FAILED", ex);
			throw ex1;
		} finally {
			setBusy(false);
		}
		// Traced only on success, since both failure paths throw before reaching it.
		exceptionNotifier.traceNull("open(String)");
	}
	
	public final void select2(String sqlWhereClause) throws DAException {
		if((!beginCall()) && (remote == true)) {
			scheduleCall("select(String)", new Object[] {sqlWhereClause});
			return;
		}
		try {
			if(getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if(isOpen())
				release();
			if(sqlWhereClause == null)
				sqlWhereClause = "";
			statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(getSelectSql()).append(sqlWhereClause).toString());
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new ItemRowMapper(); 
			// The setup matches open2, but fetchAll reads the rows at once, and close is called in
			// finally whether fetching succeeded or failed, unlike open2, which leaves the cursor
			// open.
			fetchAll();
		} catch(SQLException ex) {
			// Unlike open2, this catch does not close the statement itself; it relies on the close
			// call in finally.
			DAException ex1 = new DAException("SELECT_FAILED", ex);
			throw ex1;
		} finally {
			close();
			setBusy(false);
		}
		exceptionNotifier.traceNull("select(String)");
	}
	
	public final void updateFetched() throws DAException {
		if((!beginCall()) && (remote == true)) {
			scheduleCall("updateFetched()", null);
			return;
		}
		// The data object is read before the checks and reused after the try for the final
		// setModified call.
		HierarchyRow dob = getDataObject();
		try {
			if(!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			if(!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			// An unmodified row is rejected before any statement is prepared.
			if(!dob.isModified())
				throw new DAException("NO_CHANGES_MADE");
			// Copied into the static UpdateStatement field before the UPDATE text is built.
			if(getConnection().quoteIdentifiers)
				UpdateStatement.identifierQuote = getConnection().identifierQuote;
				// Only the identifierQuote assignment depends on quoteIdentifiers, and this
				// prepare always runs. The builder receives the key's changed flags and
				// changedColumns, and the cursor name is appended after its text.
				java.sql.PreparedStatement ps = getConnection().getConnection().prepareStatement(new StringBuffer().append(HierarchyRow.statementBuilder.buildUpdateCursor(HierarchyRow.getTablePrefix(), dob.key.changedFlags, dob.changedColumns)).append(resultSet.getCursorName()).toString());
				try {
				// parmIndx numbers placeholders in the order the flags are checked. Example: with
				// the key flag and changedColumns 0 and 15 set, elemkey binds to 1, parekey to 2
				// and creation to 3, and unset flags use no index.
				int parmIndx = 1;
				if(dob.key.changedFlags[0]) {
					// The key may not be null and, like the other text keys, is limited to ten
					// characters.
					if (dob.getElemkey() == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
					 if (dob.getElemkey().length() > 10)
						throw new DAException("INVALID_LENGTH", "elemkey");
					ps.setObject(parmIndx++, dob.getElemkey(), Types.CHAR);
				}
				if(dob.changedColumns[0]) {
					// Nullable text columns bind a typed SQL NULL when null; a non-null value
					// longer than ten characters stops the update with INVALID_LENGTH.
					if (dob.parekey == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.parekey.length() > 10)
							throw new DAException("INVALID_LENGTH", "parekey");
						ps.setObject(parmIndx++, dob.parekey, Types.CHAR);
					}
				}
				if(dob.changedColumns[1]) {
					if (dob.chilnb == null)
						ps.setNull(parmIndx++, Types.INTEGER);
					else 
						ps.setObject(parmIndx++, dob.chilnb, Types.INTEGER);
				}
				if(dob.changedColumns[2]) {
					if (dob.sallekey == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.sallekey.length() > 10)
							throw new DAException("INVALID_LENGTH", "sallekey");
						ps.setObject(parmIndx++, dob.sallekey, Types.CHAR);
					}
				}
				if(dob.changedColumns[3]) {
					if (dob.armkey == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.armkey.length() > 10)
							throw new DAException("INVALID_LENGTH", "armkey");
						ps.setObject(parmIndx++, dob.armkey, Types.CHAR);
					}
				}
				if(dob.changedColumns[4]) {
					if (dob.doskey == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.doskey.length() > 10)
							throw new DAException("INVALID_LENGTH", "doskey");
						ps.setObject(parmIndx++, dob.doskey, Types.CHAR);
					}
				}
				if(dob.changedColumns[5]) {
					if (dob.claskey == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.claskey.length() > 10)
							throw new DAException("INVALID_LENGTH", "claskey");
						ps.setObject(parmIndx++, dob.claskey, Types.CHAR);
					}
				}
				if(dob.changedColumns[6]) {
					if (dob.interkey1 == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.interkey1.length() > 10)
							throw new DAException("INVALID_LENGTH", "interkey1");
						ps.setObject(parmIndx++, dob.interkey1, Types.CHAR);
					}
				}
				if(dob.changedColumns[7]) {
					if (dob.interkey2 == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.interkey2.length() > 10)
							throw new DAException("INVALID_LENGTH", "interkey2");
						ps.setObject(parmIndx++, dob.interkey2, Types.CHAR);
					}
				}
				if(dob.changedColumns[8]) {
					if (dob.interkey3 == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.interkey3.length() > 10)
							throw new DAException("INVALID_LENGTH", "interkey3");
						ps.setObject(parmIndx++, dob.interkey3, Types.CHAR);
					}
				}
				if(dob.changedColumns[9]) {
					if (dob.interkey4 == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.interkey4.length() > 10)
							throw new DAException("INVALID_LENGTH", "interkey4");
						ps.setObject(parmIndx++, dob.interkey4, Types.CHAR);
					}
				}
				if(dob.changedColumns[10]) {
					if (dob.interkey5 == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.interkey5.length() > 10)
							throw new DAException("INVALID_LENGTH", "interkey5");
						ps.setObject(parmIndx++, dob.interkey5, Types.CHAR);
					}
				}
				if(dob.changedColumns[11]) {
					if (dob.interkey6 == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.interkey6.length() > 10)
							throw new DAException("INVALID_LENGTH", "interkey6");
						ps.setObject(parmIndx++, dob.interkey6, Types.CHAR);
					}
				}
				if(dob.changedColumns[12]) {
					if (dob.interkey7 == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.interkey7.length() > 10)
							throw new DAException("INVALID_LENGTH", "interkey7");
						ps.setObject(parmIndx++, dob.interkey7, Types.CHAR);
					}
				}
				if(dob.changedColumns[13]) {
					if (dob.interkey8 == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.interkey8.length() > 10)
							throw new DAException("INVALID_LENGTH", "interkey8");
						ps.setObject(parmIndx++, dob.interkey8, Types.CHAR);
					}
				}
				if(dob.changedColumns[14]) {
					if (dob.foldkey == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.foldkey.length() > 10)
							throw new DAException("INVALID_LENGTH", "foldkey");
						ps.setObject(parmIndx++, dob.foldkey, Types.CHAR);
					}
				}
				if(dob.changedColumns[15]) {
					// The date and time columns reject null outright and are bound with setDate or
					// setTime rather than setObject.
					if (dob.creation == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "creation");
					ps.setDate(parmIndx++, dob.creation);
				}
				if(dob.changedColumns[16]) {
					if (dob.modif == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "modif");
					ps.setDate(parmIndx++, dob.modif);
				}
				if(dob.changedColumns[17]) {
					if (dob.lastacc == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
					ps.setDate(parmIndx++, dob.lastacc);
				}
				if(dob.changedColumns[18]) {
					if (dob.tlastacc == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
					ps.setTime(parmIndx++, dob.tlastacc);
				}
				if(dob.changedColumns[19]) {
					if (dob.dupcop == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
					ps.setDate(parmIndx++, dob.dupcop);
				}
				if(dob.changedColumns[20]) {
					if (dob.tdupcop == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
					ps.setTime(parmIndx++, dob.tdupcop);
				}
				if(dob.changedColumns[21]) {
					if (dob.tmodif == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
					ps.setTime(parmIndx++, dob.tmodif);
				}
				if(dob.changedColumns[22]) {
					// etat is required and limited to one character; protacc below has the same
					// limit but accepts null.
					if (dob.etat == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "etat");
					 if (dob.etat.length() > 1)
						throw new DAException("INVALID_LENGTH", "etat");
					ps.setObject(parmIndx++, dob.etat, Types.CHAR);
				}
				if(dob.changedColumns[23]) {
					if (dob.protacc == null)
						ps.setNull(parmIndx++, Types.CHAR);
					else {
						 if (dob.protacc.length() > 1)
							throw new DAException("INVALID_LENGTH", "protacc");
						ps.setObject(parmIndx++, dob.protacc, Types.CHAR);
					}
				}
			// The inner finally closes ps whether executeUpdate succeeds or a validation
			// DAException is thrown partway through binding.
			ps.executeUpdate();
				} finally {
					closeStatement(ps);
				}
		} catch (SQLException ex) {
			DAException ex1 = new DAException("ERROR_IN_METHOD", "updateFetched() ", ex);
			throw ex1;
		} finally {
			setBusy(false);
		}
		// Reached only on success; after any exception the row keeps its modified state, so the
		// update can be tried again.
		dob.setModified(false);
		exceptionNotifier.updateFetched();
	}

}
