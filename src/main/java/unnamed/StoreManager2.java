package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Connection;
import java.sql.Date;

import javax.swing.JOptionPane;

/**
 * Session manager holding a default session and two pooled sessions.
 * Each pooled session has a state flag: 0 allocated, 1 free,
 * 2 free and disconnected.
 *
 */
public final class StoreManager2 extends DbAccess {
	/**
	 * Both state slots start at 0, which means allocated. allocateSession returns -1 until a slot
	 * is set to 1 or 2.
	 */
	private DbSession[] stores = new DbSession[2];
	private int[] storeStates = new int[2];

	// Switch sessions to read-committed isolation while in use.
	public boolean readCommitted = false; 

	//ask for transaction
	public boolean transactional = true;
	// Date literal syntax selector.
	private int dateFormat = 2;

	public DatabaseVendor driver = DatabaseVendor.instantDb;

	private int timeout = 5;

	private int maxLength = 50;

	private boolean closed = false;

	private String schemaPrefix = "";

	public String user = "";

	public String password;

	private String serverName = "";

	private String databaseName = "";

	public String productName = "";

	public boolean ready = true;

	public DbSession defaultStore = null;

	public StoreManager2(String sessionType) {
		// The session type is stored as the schema prefix, normalized by setSchemaPrefix.
		setSchemaPrefix(sessionType);

	}
	/**
 * This method returns the product name.
 *
 * @return java.lang.String
 */
	public final java.lang.String getName() {
		
		return productName;
	}
	//Get the default session.
	public final DbSession getSession() {
			
			return defaultStore;
	}

	//Set the default session.
	public final void setSession(DbSession value) {
			
			defaultStore = value;
	}

	/**
	* Get the readiness status of session manager service.
	* 
	* @return boolean <code>true</code> if ready, <code>false</code> if not ready
	*
	* @see #begin
	*/
	public final boolean isReady() {
		
		return ready;
	}
	/**
	* Sets the schema prefix, appending a trailing dot when missing.
	*
	* 
	* @param value schema prefix as string.
	* 
	*/

	public final void setSchemaPrefix(String value) {
		
		// null becomes "", "" stays as is, and any other value gets exactly one trailing dot:
		// "APP" becomes "APP.", and "APP." is kept.
		if (value == null)
			this.schemaPrefix = "";
		else if (value.equals(""))
			schemaPrefix = value;
		else { // set interface
			if (!value.endsWith(".")) {
				schemaPrefix = value + ".";
			} else
				schemaPrefix = value;
		}
	}
	/**
	* Get the schema prefix.
	*
	* 
	* @return String schema prefix, empty when not set
	* @see #setSchemaPrefix
	*/
	public final java.lang.String getSchemaPrefix() {
		
		// Never returns null; an unset prefix reads as "".
		if (schemaPrefix == null)
			return "";
		else if (schemaPrefix.length() == 0)
			return "";
		else
			return schemaPrefix;
	}
	/**
	* Set the login user name.
	*
	* 
	* @param value user name as string  
	* @see #getUser
	*/
	public final void setUser(String value) {
			
			user = value;
	}
	/**
	* Get the login user name.
	*
	*
	* @return a <code>String</code> user name.
	*/
	public final String getUser() {
			
			return user;
	}
	/**
	* Set the login password.
	*
	*/
	public final void setPassword(String value) {
			
			password = value;
	}
	/**
	* 
	* Get the login password.
	* 
	*/
	public final String getPassword() {
			
			return password;
	}
	/**
	* Set the server name; the product name becomes InstantDB.
	*
	* @param value server name as string
	* @see #getDriverName
	*/
	public final void setDriverName(String value) {
			
			serverName = value;
			// The product name returned by getName changes along with the server name.
			productName = "(InstantDB)";
	}
	/**
	* Get the server name.
	*
	* @see #setDriverName
	*/
	public final String getDriverName() {
			
			return serverName;
	}
	public final void setUrl(String value) {
			
			databaseName = value;
	}

	/**
	 * Returns the database name.
	 * @return java.lang.String
	 */
	public final String getUrl() {
		
		return databaseName;
	}
	/**
	 * Checks the JVM version and registers the database vendor.
	 *
	 */
	public final void begin() {
		String jvm_ver = "";
		jvm_ver = System.getProperty("java.version", "");

		// Only the exact string "1.2.2" matches, so "1.2.2_005" does not. The dialog blocks until
		// it is dismissed.
		if (jvm_ver.equals("1.2.2")) {
			ready = false;
			JOptionPane.showMessageDialog(
				null,
				"We recommand another JVM version",
				"sqlDESKTOP",
				JOptionPane.WARNING_MESSAGE);
		} else {
			// Default readiness
			ready = true;
		}
		AppUtil.setSession(driver);
	}
	/**
		* Get the maximum number of records.
		* 
		* @return int value of maximum number of records allowed. 
		*
		*/
	public final int getPageSize() {
		
		return maxLength;
	}
	/**
	 * Returns the closed flag.
	 */
	public final boolean useStoredProcedures() {
		
		return closed;
	}
	/**
	* 
	* Set the waiting time.
	*
	* @param time waiting time in second.
	* @see #getLockTimeout
	*/
	public final void setLockTimeout(int time) {
		
		this.timeout = time;
	}
	/**
	* 
	* @return value in second of waiting time...
	* @see #setLockTimeout
	*/
	public final int getLockTimeout() {
		
		return timeout;
	}
	/**
	* Always <code>false</code>.
	*/
	public final boolean isEmpty() {
		
		return false;
	}
	public final boolean checkShared(DbSession store) throws DataException {
		try {
			// Isolation level 1 and auto-commit on.
			store.connection.setIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
			// Isolation goes to 1 and auto-commit to on. Returns true or throws the wrapped
			// DAException.
			store.connection.setAutoCommit(true);

			return true;
		} catch (DAException e) {
			throw new DataException(e);
		}
	}
	/**
	* Format the date for SQL backend call.
	* Format 1 uses the DateValue() function, otherwise a quoted literal.
	* 
	* @param aDate date input.
	* @return a <code>String</code> date value as correct string ready for sql call.
	*
	*/
	public final String formatDate(Date aDate) {
		
		// database sequencer syntax
		String value;
		// aDate.toString() gives yyyy-mm-dd, so format 1 yields DateValue('yyyy-mm-dd') and any
		// other gives 'yyyy-mm-dd'. A null date throws NullPointerException.
		if (dateFormat == 1) {
			String date = aDate.toString();
			value = "DateValue('" + date + "')";
		} else {
			java.lang.String date = aDate.toString();
			value = "'" + date + "'";
		}
		return value;
	}
	/**
	 * Rolls back the session's connection, showing an error dialog on failure.
	 *
	 * @param store The session.
	 * @param value The text shown with the error message.
	 */
	public final void rollbackTransaction(DbSession store, String value) {
		
		try {
			// A rollback failure is not rethrown, so callers cannot tell it happened.
			store.connection.rollback();
		} catch (DAException e) {
			DataException exception = new DataException(e);
			Object error_dialog = new ErrorDialog(exception, "ROLLBACKERR", value);
			error_dialog = null;
		}

	}
	/**
	 * Commits the session's connection unless it is in auto-commit mode,
	 * showing an error dialog on failure.
	 *
	 * @param store the session.
	 * @param value the text shown with the error message.
	 */
	public final void commitTransaction(DbSession store, String value) {
		
		try {
			// With auto-commit on there is nothing to commit, so commit is skipped.
			if (!store.connection.autoCommit)
				store.connection.commit();

		} catch (com.ibm.ivj.eab.dab.DAException e) {
			DataException exception = new DataException(e);
			Object error_dialog = new ErrorDialog(exception, "COMMITERR", value);
			error_dialog = null;
		}
	}
	/**
	 * Commits the given session if it is the default one.
	 *
	 * @param store the session.
	 */
	public final void commitSession(DbSession store) {
		
		// One charge
		if (store == defaultStore) {
			commitTransaction(defaultStore, "database");
		}
	}
	public final void setSessionState(int index, int value) {
		
		// Valid states are 0 allocated, 1 free and 2 disconnected. An index outside 0..1 throws
		// ArrayIndexOutOfBoundsException.
		storeStates[index] = value;
	}
	/**
	 * Prepares the default session for key access.
	 *
	 * @return the default session, or null when it cannot be prepared
	 */
	public final DbSession acquireKeySession() {
		// defaultStore must be set through setSession first. Auto-commit is turned off before
		// isolation is raised. If that fails but isolation is already 2, the store is returned
		// anyway. Otherwise auto-commit is turned back on and null is returned, so callers must
		// check for null.
		try {
			if (transactional)
				defaultStore.connection.setAutoCommit(false);

			if (readCommitted)
				defaultStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
		} catch (DAException e) {
			// FINDOUT IF CURRENT ISOLATION IS AT INTERRUPT
			if (defaultStore.connection.getIsolationLevel() == Connection.TRANSACTION_READ_COMMITTED)
				return defaultStore;
			String sub_msg = "Committed read connexion not available (key) - retry later";
			DataException exception = new DataException(e);
			Object j_dialog = new ErrorDialog(exception, sub_msg, " ");
			j_dialog = null;
			try {
				defaultStore.connection.setAutoCommit(true);
			} catch (DAException dae) {
				// Nothing
			}

			return null;
		}

		return defaultStore;
	}
	/**
	 * Frees the given session.
	 *
	 * @param store the session
	 */
	public final void releaseKeySession(DbSession store) {
		try {
			// Undoes acquireKeySession() or acquireLabelSession() on the given session. Errors are
			// reported, not thrown.
			if (readCommitted)
				store.connection.setIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
			if (transactional)
				store.connection.setAutoCommit(true);

		} catch (java.lang.Exception e) {
			Messages.reportException(e, "FREEKEYDATASTORE", "");
		}
	}
	/**
	 * Prepares the default session for label access.
	 *
	 * @return the default session, or null when it cannot be prepared
	 */
	public final DbSession acquireLabelSession() {
		// Same steps as acquireKeySession(); only the error text differs.
		try {
			if (transactional)
				defaultStore.connection.setAutoCommit(false);

			if (readCommitted)
				defaultStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
		} catch (DAException e) {
			// FINDOUT IF CURRENT ISOLATION IS AT INTERRUPT
			if (defaultStore.connection.getIsolationLevel() == Connection.TRANSACTION_READ_COMMITTED)
				return defaultStore;
			String sub_msg = "Committed read connexion not available (label) - retry later";
			DataException exception = new DataException(e);
			Object j_dialog = new ErrorDialog(exception, sub_msg, " ");
			j_dialog = null;
			try {
				defaultStore.connection.setAutoCommit(true);
			} catch (DAException dae) {
				// Nothing
			}

			return null;
		}
		return defaultStore;
	}
	/**
	 * Frees the default session.
	 *
	 */
	public final void releaseLabelSession() {
		try {
			if (readCommitted)
				defaultStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
			if (transactional)
				defaultStore.connection.setAutoCommit(true);

		} catch (java.lang.Exception e) {
			Messages.reportException(e, "FREELABELDATASTORE", "");
		}
	}
	/**
	 * Returns a pooled session.
	 * @param index int
	 */
	public final DbSession getSessionAt(int index) {
		// index must be 0 or 1.
		return stores[index];
	}
	/**
	 * Sets the driver class and URL of the default store and creates the pooled sessions.
	 *
	 */
	public final void initSessions(String driverClass, String url) {
		// defaultStore must already be set. Both pool entries are replaced by new sessions, and
		// their state flags are left as they were.
		defaultStore.setDriver(driverClass);
		defaultStore.setUrl(url);
		stores[0] = new DbSession(this.schemaPrefix, this.driver, this);
		stores[1] = new DbSession(this.schemaPrefix, this.driver, this);

		stores[0].setDriver(driverClass);
		stores[0].setUrl(url);
		stores[1].setDriver(driverClass);
		stores[1].setUrl(url);
	}
	/**
	 * Allocates a free pooled session, reconnecting it if needed.
	 * @return int index of the session, or -1 when none is free
	 */
	public final int allocateSession() {
		// Try a range		
		int range = -1;
		// The lowest index with a nonzero state wins. A disconnected slot reconnects with this
		// manager's user and password fields, not with the values given to initSessions. On
		// failure the error is reported, the state is left as is and the next slot is tried.
		for (int counter = 0; counter < 2; counter++) {
			// FOUND ?
			if (storeStates[counter] != 0) {
				// Try ...
				try {
					// Update flag
					if (storeStates[counter] == 2) {
						getSessionAt(counter).connect(this.user, this.password);
						if (transactional)
							getSessionAt(counter).connection.setAutoCommit(false);

						if (readCommitted)
							getSessionAt(counter).connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
					}
					// Reserve
					storeStates[counter] = 0;
					// MRU
					return counter;
				} catch (java.lang.Exception e) {
					Messages.reportException(e, "ALLOCDSTORE", "");
				}
			}
		}
		return range;
	}
	/**
	 * Frees a pooled session; any session but the first is also released.
	 * @param index int
	 */
	public final void freeSession(int index) {
		// In valid range
		if (index < 2 && index >= 0) {
			// Update flag
			storeStates[index] = 1;
			// Session value
			if (index != 0) {
				// Try ...
				try {
					// Slot 0 stays connected and is only marked free. Other slots are released and
					// marked 2; if the release fails the slot stays at 1.
					getSessionAt(index).release();
				} catch (java.lang.Exception e) {
					Messages.reportException(e, "FREESTORE", "");
					return;
				}
				// New state
				storeStates[index] = 2;
			}
		}
	}
	/**
	 * Frees a pooled session.
	 * @param index int
	 */
	public final void releaseSession(int index) {
		// In valid range
		if (index < 2 && index >= 0) {
			// Update flag
			storeStates[index] = 1;
		}
	}
	/**
	 * Releases the second pooled session when it is free.
	 */
	public final void disconnectSecondSession() {
		// Update flag
		if (storeStates[1] == 1) {
			// Try ...
			try {
				// Only slot 1, and only when it is free. A failed release is ignored and the slot
				// stays at 1.
				getSessionAt(1).release();
			} catch (java.lang.Exception e) {
				return;
			}
			// New state
			storeStates[1] = 2;
		}
	}
	/**
	 * Returns true when no pooled session is allocated.
	 * @return boolean
	 */
	public final boolean isPoolFree() {
		// Value
		boolean openby = true;
		// True only when neither slot is 0, so a fresh manager, with both slots at 0, returns
		// false.
		for (int counter = 0; counter < 2; counter++) {
			if (storeStates[counter] == 0) {
				openby = false;
			}
		}
		return openby;
	}
	/**
	 * Commits the pooled sessions that are not disconnected.
	 */
	public final void commitPool() {
		// Final
		if (storeStates[0] != 2)
			commitTransaction(getSessionAt(0), "general");

		// Every slot not at 2 is committed, allocated slots (0) included.
		if (storeStates[1] != 2)
			commitTransaction(getSessionAt(1), "general");

	}
	/**
	 * Disconnects the pooled sessions that are not disconnected yet.
	 */
	public final void disconnectPool() throws DataException {
		DAException failure = null;
		// Every slot is tried even when an earlier one fails; the first failure is thrown
		// afterwards. Disconnected slots are set to 2, so allocateSession reconnects them.
		if (storeStates[0] != 2) {
			try {
				getSessionAt(0).connection.disconnect();
				storeStates[0] = 2;
			} catch (DAException dae) {
				failure = dae;
			}
		}

		if (storeStates[1] != 2) {
			try {
				getSessionAt(1).connection.disconnect();
				storeStates[1] = 2;
			} catch (DAException dae) {
				if (failure == null)
					failure = dae;
			}
		}

		if (failure != null)
			throw new DataException(failure);
	}
}
