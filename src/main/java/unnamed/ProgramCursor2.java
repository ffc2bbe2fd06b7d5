/*
 * Reads and edits rows of the PRGNAME table through a JDBC cursor, handing each row out as a
 * ProgramConfig. open2 leaves a cursor open on the result for row-by-row fetching, select2 fetches
 * every row and closes again, and deleteFetched and updateFetched change the row the cursor
 * currently stands on with positioned DELETE and UPDATE statements. Each operation runs at once
 * when beginCall returns true or the cursor is local, and otherwise passes its name to
 * scheduleCall; invoke turns deleteFetched() and updateFetched() back into calls and leaves other
 * names to the superclass.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Cursor over the PRGNAME table.
 *
 */
	public final class ProgramCursor2 extends AbstractCursor
   {
public ProgramCursor2() {
	super();
}

public ProgramCursor2(JdbcConnection p) {
	super(p);
}

/**
 * Runs the call with the given name.
 */
public final void invoke(String name, Object args[]) throws Exception {
       // These strings must match the names passed to scheduleCall in deleteFetched and
       // updateFetched exactly, parentheses included.
       if (name.equals("deleteFetched()")) {
           deleteFetched();
       } else if (name.equals("updateFetched()")) {
           updateFetched();
       } else {
           super.invoke(name, args);
       }
}

/**
 * Creates a new ProgramConfig bound to this cursor's connection.
 */
public final Modifiable createDataObject() {
	ProgramConfig obj = (ProgramConfig) newDataObject();
	obj.setConnection(connection);
	return obj;
}

/**
 * Marks this ProgramCursor2 bean BUSY (true) or NOT BUSY (false)
 */
public final void setBusy(boolean isBusy) {
	super.setBusy(isBusy);
}

public  final void deleteFetched() throws com.ibm.ivj.eab.dab.DAException {
	
	if ((beginCall() == true) || (remote == false)) {
		java.sql.PreparedStatement cursorUpdate = null;
		
	    try {
	        
			if (isOpen() == false) throw new DAException("CURSOR_NOT_OPEN");
            
			if (isFetched() == false) throw new DAException("ROW_NOT_FETCHED");
		
			// Deletes the row the open result set is positioned on, named by its cursor name; the
			// schema prefix is placed unquoted before the quoted table name.
			cursorUpdate = getConnection().getConnection().prepareStatement("DELETE FROM " + ProgramConfig.getSchemaPrefix() + "\"" + "PRGNAME" + "\" WHERE CURRENT OF " + resultSet.getCursorName());
			cursorUpdate.executeUpdate();
            
		} catch(java.sql.SQLException sqlEx) {
			throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlEx);
			
		} finally {
			 // Runs on success and failure, so the statement is closed and the busy flag cleared
			 // even when a check above throws.
			 closeStatement(cursorUpdate);
			 setBusy(false);
		}
		
		// Reached only after the delete succeeded; clearing the fetched flag makes a second
		// deleteFetched without a new fetch fail with ROW_NOT_FETCHED.
		setFetched(false);
		getCurrentRecord().setModified(false);
		exceptionNotifier.deleteFetched();
        
	} else {
		scheduleCall("deleteFetched()", null);
	}
}

/**
 * Returns the current record, can be null if none exist.
 */
public final ProgramConfig getCurrentRecord() {

	return (ProgramConfig) currentObject;
}

/**
 * Returns the connection to be used for the statements 
 */
public final JdbcConnection getConnection() {

	// If the connection instance variable exist return it, otherwise try the default connection
	if (connection != null) {
		// Lookup order: this cursor's own connection, then the ProgramConfig default, then the
		// shared JdbcConnection instance.
		return connection;
	}
	else if (ProgramConfig.getDefaultConnection() != null) {
		return ProgramConfig.getDefaultConnection();
	}
	return JdbcConnection.getInstance();
}

/**
 * Builds the SELECT statement for the PRGNAME table.
 * @return the select statement string without qualifiers.
 */
public static final String buildSelectSql() {
	StringBuffer s = new StringBuffer();

	// The text ends with a space after the alias T1 so qualifiers can be appended directly: with
	// prefix S. and qualifiers WHERE T1."EXTENSION" = 'txt' the query ends FROM S."PRGNAME" T1
	// WHERE T1."EXTENSION" = 'txt'.
	s.append("SELECT T1.\"CONFIGNAME\",                    T1.\"EXTENSION\",                    T1.\"DIRECTORYNAME\",                    T1.\"FILENAME\",                    T1.\"NICON\"         FROM " + ProgramConfig.getSchemaPrefix() + "\"" + "PRGNAME" + "\" T1 ");
	return s.toString();
}

/**
 * Creates a new, empty ProgramConfig.
 */
public final Modifiable newDataObject() {
	return new ProgramConfig();
}

/** 
 * Accept SQL subquery qualifiers (for example SQl after the from clause). 
 */
public final void open2(String qualifiers) throws com.ibm.ivj.eab.dab.DAException {
	if ((beginCall() == true) || (remote == false)) {
		try {
			// Fail when no connection is available
        	if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
			// A cursor left open by an earlier call is released first, so the new statement does
			// not replace a result set that is still open.
			if (isOpen()) {
   				release();
   			}
			// A null qualifier becomes empty, which selects every row of the table.
			if (qualifiers == null) qualifiers = "";
			statement = getConnection().getConnection().prepareStatement(buildSelectSql() + qualifiers);

			applyLimits();

			resultSet = statement.executeQuery();
            
			// Use a ProgramConfigRowMapper to construct the row
			resultMapper = new ProgramConfigRowMapper();
			setOpen(true);
		} catch(java.sql.SQLException sqlEx) {
            throw new DAException("OPEN_FAILED", sqlEx);
   		} finally {
			setBusy(false);
   		}
		exceptionNotifier.traceNull("open(String)");
	} else {
		scheduleCall("open(String)", new Object[] { qualifiers });
	}
}

/** 
 * Accept SQL subquery qualifiers (for example SQl after the from clause). 
 */
public final void select2(String qualifiers) throws com.ibm.ivj.eab.dab.DAException {
	if ((beginCall() == true) || (remote == false)) {
		try {
			// Fail when no connection is available
        	if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
			if (isOpen()) {
   				release();
   			}
			if (qualifiers == null) qualifiers = "";
			statement = getConnection().getConnection().prepareStatement(buildSelectSql() + qualifiers);

			applyLimits();

			resultSet = statement.executeQuery();
            
			// Use a ProgramConfigRowMapper to construct the rows
			resultMapper = new ProgramConfigRowMapper();

			fetchAll();
		} catch(java.sql.SQLException sqlEx) {
            throw new DAException("SELECT_FAILED", sqlEx);
        } finally {
			// close runs even when the query or fetchAll fails, so unlike open2 this method does
			// not leave the cursor open.
			close();
			setBusy(false);
 		}
		exceptionNotifier.traceNull("select(String)");
	} else {
		scheduleCall("select(String)", new Object[] { qualifiers });
	}
}

public  final void updateFetched() throws com.ibm.ivj.eab.dab.DAException {
	
	if ((beginCall() == true) || (remote == false)) {
		java.sql.PreparedStatement cursorRecordUpdate = null;
		ProgramConfig currentObject = getCurrentRecord();
		
	    try {
			
			if (isOpen() == false) throw new DAException("CURSOR_NOT_OPEN");
            
			if (isFetched() == false) throw new DAException("ROW_NOT_FETCHED");
		
			if (currentObject.isModified() == false) throw new DAException("NO_CHANGES_MADE");
            // The quote character is copied into a static field of UpdateStatement, so it is
            // shared by every statement that class builds.
            if (getConnection().quoteIdentifiers == true)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
			// The cursor name is appended straight after the builder's text, and the placeholders
			// the builder emits must follow the same order in which values are bound below.
			cursorRecordUpdate = getConnection().getConnection().prepareStatement(ProgramConfig.sqlBuilder.buildUpdateCursor(ProgramConfig.getSchemaPrefix(), currentObject.key.dirtyFlags, currentObject.changedFlags) + resultSet.getCursorName());
			
			// Parameter index: it advances only for columns being written, in the fixed order
			// configname, extension, directoryname, filename, nicon; with only extension and nicon
			// changed, extension binds to 1 and nicon to 2.
			int colPlace = 1;
		
			if (currentObject.key.dirtyFlags[0]) {	


				if (currentObject.getConfigName() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "configname");
				}
				else if (currentObject.getConfigName().length() > 20) {
					throw new DAException("INVALID_LENGTH", "configname");
				}
				cursorRecordUpdate.setObject(colPlace, currentObject.getConfigName(), java.sql.Types.CHAR);
				colPlace++;
			}

			if (currentObject.key.dirtyFlags[1]) {	


				if (currentObject.getExtension() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "extension");
				}
				else if (currentObject.getExtension().length() > 10) {
					throw new DAException("INVALID_LENGTH", "extension");
				}
				cursorRecordUpdate.setObject(colPlace, currentObject.getExtension(), java.sql.Types.CHAR);
				colPlace++;
			}

			if (currentObject.changedFlags[0]) {	


				// directoryname is the only nullable column here; null is bound as SQL NULL
				// instead of failing.
				if (currentObject.directoryName == null) {
				    cursorRecordUpdate.setNull(colPlace, java.sql.Types.VARCHAR);
				    colPlace++;
				}
				else if (currentObject.directoryName.length() > 255) {
					throw new DAException("INVALID_LENGTH", "directoryname");
				}
				else {
				    cursorRecordUpdate.setObject(colPlace, currentObject.directoryName, java.sql.Types.VARCHAR);
				    colPlace++;
				}
			}

			if (currentObject.changedFlags[1]) {	


				if (currentObject.fileName == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "filename");
				}
				else if (currentObject.fileName.length() > 255) {
					throw new DAException("INVALID_LENGTH", "filename");
				}
				cursorRecordUpdate.setObject(colPlace, currentObject.fileName, java.sql.Types.VARCHAR);
				colPlace++;
			}

			if (currentObject.changedFlags[2]) {	


				cursorRecordUpdate.setLong(colPlace, new Integer(currentObject.nicon).longValue());
			}

			cursorRecordUpdate.executeUpdate();
            
        } catch(java.sql.SQLException sqlEx) {
        	throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateFetched() ", sqlEx);
    	
        } finally {
			closeStatement(cursorRecordUpdate);
			setBusy(false);
     	}
		
		// Reached only after a successful update, so a failed update leaves the record marked
		// modified for a retry.
		currentObject.setModified(false);	
		exceptionNotifier.updateFetched();
        
	} else {
		scheduleCall("updateFetched()", null);
	}
}
   }
