/*
 * Keeps connection settings and one shared DbSession, connectionHolder, plus a pool of two more
 * DbSessions whose use is tracked in handleStates. Call setSession before initSessions, which
 * gives the shared session and both pool handles the same driver and URL. allocateSession,
 * releaseSession, freeSession and disconnectSecondSession move a pool handle between 0 (handed
 * out), 1 (free, handed out again without reconnecting) and 2 (free, connected again on its next
 * allocation). The key and label acquire/release pairs switch autocommit off and back on around
 * reads on the shared session. checkShared probes for a stored procedure and records the outcome
 * in procedureFound and installCheckResult.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Types;

public final class InstallCheckStore extends DbAccess implements RecordAccessor {
    // Instance variables
	private DbSession handles[] = new DbSession[2];
	// state of each of the two handles: 0, 1 or 2
	private int[] handleStates = new int[2];
	/**
	 * Gates the reset to READ_COMMITTED isolation in releaseKeySession and releaseLabelSession.
	 */
	public boolean autoRollback = true;
	/**
	 * When true, the acquire methods and allocateSession turn autocommit off and the release
	 * methods turn it back on; when false they leave autocommit alone.
	 */
	public boolean autoCommit = true;
	/**
	 * Passed to AppUtil.setSession by begin and to each pool DbSession that initSessions builds.
	 */
	public DatabaseVendor isolation = DatabaseVendor.hsql;
	/**
	 * Only read back by getLockTimeout; setLockTimeout replaces it.
	 */
	private int maxHandles = 5;
	/**
	 * Returned by getPageSize; nothing in this class changes it.
	 */
	private int maxPoolSize = 50;

	/**
	 * Set true by checkShared once the CHECKINST call has executed.
	 */
	public boolean procedureFound = false;
    
    private String schemaPrefix = "";

	/**
	 * Holds what setUser stores; allocateSession passes it as the first argument to connect.
	 */
	public String schemaName = "";
	/**
	 * Holds what setPassword stores; allocateSession passes it as the second argument to connect.
	 */
	public String installCheckName;
	private String labelPrefix = "";
	private String generalPrefix = "";
	
	public String installCheckResult = "";
	
    public boolean enabledFlag = true;
	public DbSession connectionHolder = null;
	
	// Constructors

	public InstallCheckStore(String prefix) {
		// Goes through setSchemaPrefix, so a null prefix leaves the stored prefix empty.
		setSchemaPrefix(prefix);
	}

	public final String getName() {
		// Returns the trimmed CHECKINST output from the last successful checkShared, or the
		// field's initial value if none succeeded.
		return installCheckResult;
	}

	public final DbSession getSession() {
	    return connectionHolder;
	}
		
	public final void setSession(DbSession connectionParam) {
		connectionHolder = connectionParam;
	}
	   
	public final boolean isReady() {
		return enabledFlag;
	}
	
	public final void setSchemaPrefix(String prefix) {
		if(prefix == null) {
		   schemaPrefix = "";
		   return;
		}
		if(prefix.equals("")) {
			schemaPrefix = prefix;
	        return;
		}
		// A non-empty prefix gets a trailing dot so it can sit directly before a procedure name:
		// "APP" and "APP." both end up as "APP.".
		if(!prefix.endsWith("."))
	       schemaPrefix = prefix + ".";
		else
	       schemaPrefix = prefix;
	}

	public final String getSchemaPrefix() {
		if(schemaPrefix == null || schemaPrefix.length() == 0)
			return "";
		else
	        return schemaPrefix;
	}

	public final void setUser(String s) {
		schemaName = s;
	}

	public final String getUser() {
		return schemaName;
	}
		
	public final void setPassword(String password) {
		installCheckName = password;
	}

	public final String getPassword() {
		return installCheckName;
	}

	public final void setDriverName(String driverName) {
		labelPrefix = driverName;
	}
	
	public final String getDriverName() {
		return  labelPrefix;
	}
	
	public final void setUrl(String url) {
		generalPrefix = url;
	}
	
	public final String getUrl()  {
		return generalPrefix;
	}

	public final void begin() {
		enabledFlag = true;
	    // Re-enables the store, so isReady returns true, and hands the isolation vendor to
	    // AppUtil.setSession.
	    AppUtil.setSession(isolation);
	}

	public final int getPageSize()  {
		return maxPoolSize;
	}
	   
	public final boolean useStoredProcedures() {
		return procedureFound;
	}

	public final void setLockTimeout(int newTimeout)  {
		maxHandles = newTimeout;
	}
	
	public final int getLockTimeout() {
		return maxHandles;
	}
	
	public final boolean isEmpty() {
		return true;
	}
	
	public final boolean checkShared(DbSession connHolder) throws DataException {
		Connection con;
		ResultSet rs = null;
		String procName;
		try {
		    // Autocommit is forced on before the probe; only this step can make the method throw,
		    // wrapped as DataException.
		    connHolder.connection.setAutoCommit(true);
		} 
		catch(DAException exc) { 
		    throw new DataException(exc);
		}
		// any failure past this point is ignored and still reports success
		try {
	        con = connHolder.connection.getConnection();
			DatabaseMetaData dmd = con.getMetaData();
			// Catalog null and schema pattern "" limit the lookup to procedures without a schema;
			// only the first row is examined, and JDBC column 3 holds the procedure name.
			rs = dmd.getProcedures(null, "", "TELEMUPRET");
			if(rs.next()) {
				procName = rs.getString(3);
				if(procName.equals("TELEMUPRET")) {
					CallableStatement cs = null;
					try {       
			 	        // Finding the procedure only decides whether this call runs; the call
			 	        // itself goes to CHECKINST under the schema prefix, e.g. with prefix
			 	        // "APP." the text is "Call APP.CHECKINST(?) ".
			 	        cs = con.prepareCall("Call " + getSchemaPrefix() + "CHECKINST" + "(?) ");
						cs.registerOutParameter(1, Types.CHAR);
				        cs.execute();
				        // procedureFound is set before the output is read, so a null output, which
				        // makes trim throw, still leaves it true while installCheckResult keeps
				        // its old value.
				        procedureFound = true;
						installCheckResult = cs.getString(1).trim();
					} 
					catch (Exception e) {
						if(rs != null)
							rs.close();
					    return true;
					}
					finally {
						if(cs != null)
							cs.close();
					}
				}
			}
			if(rs != null)
				rs.close();
			return true;
		}
		catch(Exception e) {
			try {
				if(rs != null)
					rs.close();
			}
			catch(Exception e2) {}
			return true;
		}
	}
		
	public final String formatDate(Date dt) {
		String dtstr;
		// java.sql.Date.toString gives the yyyy-mm-dd form, and the quotes make it a SQL string
		// literal; a null date throws NullPointerException.
		dtstr = dt.toString();
		return "'" + dtstr + "'";
	}
	
	public final void rollbackTransaction(DbSession rollbackConnectionHolder, String rollLabel) {
		// With autocommit on there is nothing to undo. Failures are shown in a dialog, never
		// thrown; commitTransaction behaves the same.
		if(rollbackConnectionHolder.connection.autoCommit)
			return;
		try {
			rollbackConnectionHolder.connection.rollback();
		} 
		catch(DAException e1) {
			DataException exc = new DataException(e1);
			new ErrorDialog(exc, "ROLLBACKERR", rollLabel);
		}
	}
		
	public final void commitTransaction(DbSession commitConnectionHolder, String commitLabel) {
		if(commitConnectionHolder.connection.autoCommit)
			return;
		try {
			commitConnectionHolder.connection.commit();
		} 
		catch(DAException e1) {
			DataException exc = new DataException(e1);
			new ErrorDialog(exc, "COMMITERR", commitLabel);
		}
	}							

	/**
	 * Commits the shared connectionHolder under the label "database", with the same autocommit
	 * short-cut as commitTransaction.
	 */
	public final void commitSession(DbSession oldConnectionHolder) {
		 commitTransaction(connectionHolder,"database");	
	}
		
	public final void setSessionState(int index, int value) {
		// No range check: index must be 0 or 1, and value should be one of the states 0, 1 or 2
		// that allocateSession and freeSession act on.
		handleStates[index] = value;
	}
	
	/**
	 * Turns autocommit off so reads share one transaction. On failure autocommit is restored and
	 * null returned, so callers must check for null; acquireLabelSession() behaves the same.
	 */
	public final DbSession acquireKeySession() {
		try {
	   	    // With autoCommit false the shared session is returned unchanged; only a DAException
	   	    // from setAutoCommit leads to the dialog and the null result.
	   	    if(autoCommit) {
		        connectionHolder.connection.setAutoCommit(false);
	   	    }
		} 
		catch(DAException e1) {
		    DataException exc = new DataException(e1);
			new ErrorDialog(exc, "Committed read connexion not available (key) - retry later", " ");
	   	 	try {
	            connectionHolder.connection.setAutoCommit(true);
	   	 	} 
	   	 	catch(DAException e2) {}
		    return null;
		}
		return connectionHolder;
	}
	 
	/**
	 * Ends the transaction before restoring autocommit, undoing acquireKeySession() in reverse
	 * order. Errors are reported, not thrown.
	 */
	public final void releaseKeySession(DbSession oldConnectionHolder) {
		try {
   	    	// Isolation goes back to READ_COMMITTED only when autoRollback is on; any exception,
   	    	// not only DAException, is reported under FREEKEYDATASTORE.
   	    	if(autoRollback)
	        	oldConnectionHolder.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
   	    	if(autoCommit)
	      	    oldConnectionHolder.connection.setAutoCommit(true);
		} 
		catch(Exception e1) {
		   Messages.reportException(e1, "FREEKEYDATASTORE", "");
		}
	}

	public final DbSession acquireLabelSession() {
		try {
	   	    if(autoCommit) {
		        connectionHolder.connection.setAutoCommit(false);		  
	   	    }
		} 
		catch(DAException e1) {
		    DataException exc = new DataException(e1);
			new ErrorDialog(exc, "Committed read connexion not available (label) - retry later", " ");
	   	 	try {
	          connectionHolder.connection.setAutoCommit(true);
	   	 	} 
	   	 	catch(DAException e2) {}
		    return null;
		}
		return connectionHolder;
	}

	public final void releaseLabelSession() {
		// Works on the shared connectionHolder rather than on an argument, otherwise matching
		// releaseKeySession step for step.
		try {
     	    if(autoRollback)
		  	    connectionHolder.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
    	    if(autoCommit)
		  	    connectionHolder.connection.setAutoCommit(true);		  
		} 
		catch(Exception e1) {
		   Messages.reportException(e1, "FREELABELDATASTORE", "");
		}
	}
	
	public final DbSession getSessionAt(int index) {
		return handles[index];
	}
		
	public final void initSessions(String installCheckNameParam, String generalTableName) {
		// connectionHolder must already be set through setSession, or this throws
		// NullPointerException; the first argument goes to setDriver and the second to setUrl on
		// every session.
		connectionHolder.connection.setDriver(installCheckNameParam);
	    connectionHolder.connection.setUrl(generalTableName);
	    // Each call builds fresh handles from the current schemaPrefix and isolation, so set those
	    // first; handleStates is left as it was.
	    handles[0] = new DbSession(schemaPrefix, isolation, this);
		handles[1] = new DbSession(schemaPrefix, isolation, this);
	    handles[0].connection.setDriver(installCheckNameParam);
	    handles[0].connection.setUrl(generalTableName);
	    handles[1].connection.setDriver(installCheckNameParam);
	    handles[1].connection.setUrl(generalTableName);
	}
	
	/**
	 * Both handleStates entries start at 0, so nothing can be handed out until setSessionState,
	 * releaseSession or freeSession marks a handle free.
	 */
	public final int allocateSession() {
		int i; int localType;
		// Hands out the first handle not in state 0: with states {0, 2} handle 0 is skipped,
		// handle 1 is connected with schemaName and installCheckName, marked 0 and returned as 1.
		for(i = 0, localType = -1; i < 2; i++) {   
		    if(handleStates[i] != 0) {
		    	try {
		    		if(handleStates[i] == 2) {
		              getSessionAt(i).connection.connect(schemaName, installCheckName);
					  if(autoCommit) {
     					  getSessionAt(i).connection.setAutoCommit(false);
	 	  		  	  }
		    		}
		    		handleStates[i] = 0;
			    	localType = i;
			    	return localType;
				} 
		    	catch(Exception e1) {
		    		// A failed connect is reported and leaves that handle's state unchanged, so
		    		// the loop goes on to the next handle; -1 means neither could be handed out.
		    		Messages.reportException(e1, "ALLOCDSTORE", "");
		    	}
		    }
		}
		return -1;
	}
		
	public final void freeSession(int refHandle) {
		if((refHandle < 2) && (refHandle >= 0)) {
			// Marked free before disconnecting, so a failed disconnect leaves the handle in state
			// 1 and the next allocation reuses it without reconnecting; only a successful
			// disconnect moves it to 2. Out-of-range handles are ignored.
			handleStates[refHandle] = 1;
			try {
				if(refHandle == 0) // handle 0 stays connected
			 		return;
				getSessionAt(refHandle).connection.disconnect();
			} 
			catch(Exception ex) {
				Messages.reportException(ex, "FREESTORE", "");
				return;
			}
			handleStates[refHandle] = 2;
		}
	}
	
	public final void releaseSession(int refHandle) {
		// Frees the handle without disconnecting, so allocateSession later hands it out as it is.
		if((refHandle < 2) && (refHandle >= 0))
		    handleStates[refHandle] = 1;
	}
	    
	public final void disconnectSecondSession() {
		// Only an idle handle 1 is released; if release throws, it stays in state 1.
		if(handleStates[1] != 1)
			return; 
		try {
			getSessionAt(1).release();
		} 
		catch(Exception e) {
			return;
		}
		handleStates[1] = 2;
	}
		
	public final boolean isPoolFree() {
		int i;
		boolean flag = true;
		for(i = 0; i < 2; i++) {
		    // True only when no handle is handed out: states {1, 2} give true, {0, 2} give false.
		    if(handleStates[i] == 0)
			    flag = false;
		}
		return flag;
	}

	public final void commitPool() {
		// Handles in state 2 are disconnected and skipped; commitTransaction also skips any
		// session with autocommit on.
		if(handleStates[0] != 2)
		{
			commitTransaction(getSessionAt(0),"general");
		}
		if(handleStates[1] != 2)
		   commitTransaction(getSessionAt(1),"general");
	}
	
	public final void disconnectPool() throws DataException {
		try {
			// Disconnects each handle not already in state 2; handle 1 is tried only if handle 0
			// did not throw.
			if(handleStates[0] != 2)
		         getSessionAt(0).connection.disconnect();
			if(handleStates[1] != 2)
		        getSessionAt(1).connection.disconnect();
		} 
		catch(DAException daExc) {  
		    new DataException(daExc);
		}
	}


}
