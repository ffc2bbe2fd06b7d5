/*
 * Manages a primary session and a two-slot session pool for the sqlServer vendor; callers run
 * setSession, then initSessions, then the allocate and free calls. Sessions rest at read
 * uncommitted with auto-commit on, set by checkShared and restored by the release methods, while
 * the acquire methods switch the primary session to read committed with auto-commit off. Several
 * methods test whether the driver name stored by setDriverName contains "JdbcOdbcDriver" after its
 * first character, and then commit despite auto-commit or ignore failed mode switches. begin turns
 * the group off for one Java version, which makes checkShared refuse.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Connection;
import java.sql.Date;

import javax.swing.JOptionPane;

public final class OdbcStoreGroup extends DbAccess
{
    public DbSession primaryStore;
    private DbSession stores[];
    /**
     * Slot states: 0 handed out, 1 free and connected, 2 free and disconnected; Java starts both
     * at 0, so allocateSession finds nothing until a slot is marked free.
     */
    private int storeStates[];
    /**
     * When true, acquire and allocate move sessions to read committed, and the release methods put
     * them back to read uncommitted.
     */
    public boolean readCommitted;
    /**
     * When true, acquire and allocate turn auto-commit off, and the release methods turn it back
     * on.
     */
    private boolean writeCommitted;
    public DatabaseVendor fetchMode;
    private int timeoutSeconds;
    private int batchSize;
    /**
     * Only assigned false in this class, so useStoredProcedures returns false.
     */
    private boolean checkInstalled;
    private String owner;
    public String schema = "";
    public String catalog;
    /**
     * Driver name from setDriverName; commitTransaction and the acquire and release methods search
     * it for "JdbcOdbcDriver".
     */
    public String qualifier = "";
    private String table = "";
	/**
	 * Never reassigned in this class, so getName returns an empty string.
	 */
	private String driverName = "";
    /**
     * Set by begin; false makes checkShared show a warning and return false.
     */
    public boolean enabled;	


   	public OdbcStoreGroup(String s)
    {

        primaryStore = null;
        stores = new DbSession[2];
        storeStates = new int[2];
        readCommitted = true;
        writeCommitted = true;
        fetchMode = DatabaseVendor.sqlServer;
        timeoutSeconds = 5;
        batchSize = 50;
        checkInstalled = false;
        owner = "";
        enabled = true;
        setSchemaPrefix(s);
    }

    public final String getName()
    {
		return driverName;
    }

	public final DbSession getSession()
	{
		return primaryStore;
	}

	public final void setSession(DbSession dbSession)
	{
		primaryStore=dbSession;
	}

    public final boolean isReady()
    {
			return enabled;
    }

	/**
	 * Normalises the prefix: "sales" becomes "sales.", "sales." is kept, and null or "" give an
	 * empty prefix.
	 */
	public final void setSchemaPrefix(String s)
    {
        if(s == null)
            owner = "";
        else
		  if(s.equals(""))
            owner = s;
		else
		  if(!s.endsWith("."))
            owner = new StringBuffer().append(s).append(".").toString();
		else
            owner = s;
    }

    public final String getSchemaPrefix()
    {
        if(owner == null || owner.length() == 0)
            return "";
        else
            return owner;
    }

   public final void setUser(String s)
    {
        schema = s;
    }

    public final String getUser()
    {
        return schema;
    }

    public final void setPassword(String s)
    {
        catalog = s;
    }

    public final String getPassword()
    {
        return catalog;
    }

public final void setDriverName(String s)
    {
        qualifier = s;
    }
    public final String getDriverName()
    {
        return qualifier;
    }

    public final void setUrl(String s)
    {
        table = s;
    }
    public final String getUrl()
    {
        return table;
    }
    public final void begin()
    {
           // Only the exact version string "1.2.2" disables the group. checkShared then warns and
           // returns false.
           String ver = System.getProperty("java.version", "");
           if (ver.equals("1.2.2")) {	
	      enabled = false;
	} else {
	      enabled = true;
	}
        AppUtil.setSession(fetchMode);
    }

	public final int getPageSize()
	{
		return batchSize;
	}

	public final boolean useStoredProcedures()
    {
        return checkInstalled;
    }

	public final void setLockTimeout(int i)
	{
        timeoutSeconds = i;
	}

	public final int getLockTimeout()
	{
		return timeoutSeconds;
	}

	public final boolean isEmpty()
    {
      return false;
    }

	public final boolean checkShared(DbSession dbsession) throws DataException
    {
         try {
		  	// Isolation level 1 with auto-commit is the released mode that releaseKeySession and
		  	// releaseLabelSession restore.
		  	if (enabled) { 
		  		dbsession.connection.setIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
				dbsession.connection.setAutoCommit(true);
			} else {
				// The modal warning has no parent window, and the session's modes are left
				// untouched.
				JOptionPane.showMessageDialog(null, "We recommand another JVM version", "sqlDESKTOP", JOptionPane.WARNING_MESSAGE);
				return false;	
			}
			return true;
	} catch(DAException daexception) {
	// A failure from either mode call is wrapped and thrown rather than shown.
	throw new DataException(daexception);
	}
    }

    /**
     * Builds an SQL Server CONVERT expression around the quoted yyyy-mm-dd text of the date, with
     * style argument 102; a null date throws NullPointerException.
     */
    public final String formatDate(Date datecom)
	{
		String datecompl = datecom.toString();
		String otbdate ="CONVERT (datetime,"+"'"+datecompl+"',102)";
		return otbdate;
	}

	public final void rollbackTransaction(DbSession dbsession, String mess)
	{
			// Unlike commitTransaction there is no auto-commit check, so the rollback is always
			// attempted; a failure goes to an ErrorDialog keyed ROLLBACKERR.
			try {
				dbsession.connection.rollback();
			}
			   catch(DAException daexception)
		{
				new ErrorDialog(new DataException(daexception),
					"ROLLBACKERR",mess);
		}

	}

  	 public final void commitTransaction(DbSession dbsession, String mess)
	 {

			// Manual-commit sessions always reach the commit. For auto-commit ones, indexOf gives
			// -1 when the text is absent and 0 when it starts the name, both skipping the commit,
			// while "sun.jdbc.odbc.JdbcOdbcDriver" gives 14 and commits.
			boolean readc = dbsession.connection.autoCommit;
			// with auto-commit on, only the JDBC-ODBC bridge still needs an explicit commit
			if (readc)
		   	if (this.qualifier.indexOf("JdbcOdbcDriver") <= 0)
        	    return;

			try {
				dbsession.connection.commit();
			}
			  catch(DAException daexception)
		{
				new ErrorDialog(new DataException(daexception),
				"COMMITERR",mess);
		}
	 }
	 public final void commitSession(DbSession dbsession)
	{

		// Commits primaryStore only when the given session sits at read uncommitted, the released
		// mode.
		if (dbsession.connection.getIsolationLevel() != Connection.TRANSACTION_READ_UNCOMMITTED)
		{
			   return;
		}
		   commitTransaction(primaryStore,"database");
    }

	public final void setSessionState(int i, int j)
	{
		// No bounds check: an index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
		storeStates[i] = j;
	}

	public final DbSession acquireKeySession()
	{
		try {
			// Isolation changes before auto-commit here. On failure the session is still returned
			// if it already reads committed or the driver name holds "JdbcOdbcDriver" past its
			// first character; otherwise a warning, an attempt to restore auto-commit, and null.
			if(readCommitted)
    	    		primaryStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
			if(writeCommitted)
               primaryStore.connection.setAutoCommit(false);

		} catch( DAException e )  {
		    String curmod = "(key)";
    		int mod = primaryStore.connection.getIsolationLevel();
    		if (mod ==Connection.TRANSACTION_READ_COMMITTED)
			return primaryStore;
		   	if (this.qualifier.indexOf("JdbcOdbcDriver") > 0)
        	    return primaryStore;

		  	new ErrorDialog(new DataException(e),
		  	"Committed read connexion not available "+curmod+" - retry later"," ");
        	try {
	    		primaryStore.connection.setAutoCommit(true);
	    	} catch ( DAException daexception )  {
	    	}

	    	return null;
			}

		return primaryStore;
	}

	public final void releaseKeySession(DbSession dbsession)
	{
		try {
			if (readCommitted) {
				// Back to read uncommitted with auto-commit on; errors are silent under the bridge
				// driver and reported under FREEKEYDATASTORE otherwise.
				dbsession.connection.setIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
			}

			if (writeCommitted) {
				dbsession.connection.setAutoCommit(true);
			}
		} catch (Exception exception)  {
		   	if (this.qualifier.indexOf("JdbcOdbcDriver") > 0)
        	    return;

			Messages.reportException(exception,
			"FREEKEYDATASTORE",	"");
		}
	}

	/**
	 * Same as acquireKeySession except the "(label)" tag in the warning; callers must handle a
	 * null result.
	 */
	public final DbSession acquireLabelSession()
	{
		try {
			if(readCommitted)
                primaryStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
			if(writeCommitted)
    	        primaryStore.connection.setAutoCommit(false);
		} catch( DAException e )  {
		    String curmod = "(label)";
    		int mod = primaryStore.connection.getIsolationLevel();
    		if (mod == Connection.TRANSACTION_READ_COMMITTED)
			return primaryStore;
		   	if (this.qualifier.indexOf("JdbcOdbcDriver") > 0)
        	    return primaryStore;

		  	new ErrorDialog(new DataException(e),
		  	"Committed read connexion not available "+curmod+" - retry later"," ");
        	try {
	    		primaryStore.connection.setAutoCommit(true);
	    	} catch ( DAException daexception )  {
	    	}
	    	return null;
			}

		return primaryStore;
	}

	public final void releaseLabelSession()
	{
		// Mirror of releaseKeySession fixed on primaryStore, reporting under FREELABELDATASTORE.
		try {
			if (readCommitted) {
				primaryStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
			}

			if (writeCommitted) {
				primaryStore.connection.setAutoCommit(true);
			}
		} catch (Exception exception)  {
		   	if (this.qualifier.indexOf("JdbcOdbcDriver") > 0)
        	    return;
			Messages.reportException(exception,
			"FREELABELDATASTORE",	"");
		}
	}
    
	public final DbSession getSessionAt(int i)
    {
         // Returns null for either slot until initSessions has run.
         return stores[i];
    }

	/**
	 * Driver and url go on the sessions themselves here, not on their datastore. primaryStore must
	 * already be set by setSession.
	 */
	public final void initSessions(String s, String s1)
	{

		primaryStore.setDriver(s);
		primaryStore.setUrl(s1);
		stores[0] = new DbSession(owner, fetchMode,this);
		stores[1] = new DbSession(owner, fetchMode,this);
		stores[0].setDriver(s);
		stores[0].setUrl(s1);
		stores[1].setDriver(s);
		stores[1].setUrl(s1);
	}

	public final int allocateSession()
    {
        // Scans slot 0 before slot 1; for example states {0, 2} skip slot 0, reconnect slot 1 with
        // schema and catalog as user and password, and return 1.
        for(int i = 0; i < 2; i++)
            if(storeStates[i] != 0)
	            try {
		            if(storeStates[i] == 2) {
 		  	   			// Here connect is called on the session, while the mode switches go to its
 		  	   			// connection; a failure leaves the slot state unchanged and the next slot
 		  	   			// is tried.
 		  	   			getSessionAt(i).connect(schema,catalog);
						if (writeCommitted)
            		        getSessionAt(i).connection.setAutoCommit(false);
						if (readCommitted)
                			getSessionAt(i).connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
		            }
		            storeStates[i] = 0;
		            return i;
	            } catch(Exception exception) {
		            Messages.reportException(exception, "ALLOCDSTORE", "");
		        }
        return -1;
    }

	public final void freeSession(int i)
	{
		// Indexes outside 0 and 1 are ignored; slot 0 stays connected at state 1, while slot 1 is
		// disconnected and marked 2, or left at 1 if that fails.
		if (i < 2 && i >= 0) 
		{
      		storeStates[i] = 1;
    		if (i != 0) 
    		{
				try {
					getSessionAt(i).disconnect();
      			}
			  	catch (Exception exception) 
				{
					Messages.reportException(exception,"FREESTORE","");
				 	return;
				}
			storeStates[i] = 2;
		    }
		}
	} 

	public final void releaseSession(int i)
	{
		// Frees the slot without disconnecting, so allocateSession reuses its open connection.
		if (i < 2 && i >= 0)
		    storeStates[i] = 1;
	}

	public final void disconnectSecondSession()
	{
	 	// Acts only on a free, connected slot 1; a failed disconnect is ignored and leaves the
	 	// state at 1.
	 	if (storeStates[1] == 1) {
		
		    try {
				getSessionAt(1).disconnect();
		    }
		  	catch (Exception exception) {
				return;
		    }
		    storeStates[1] = 2;
		}
	}

	public final boolean isPoolFree()
	{
		// True only when no slot is at state 0: {1, 2} gives true, {0, 1} gives false.
		int i = 1;
		for (int j = 0; j < 2; j++)
		    if (storeStates[j] == 0)
			i = 0;
		return i != 0;
	}

	public final void commitPool()
	{
		// Handed-out and free connected slots are committed; commitTransaction decides whether
		// auto-commit ones are skipped.
		if (storeStates[0] != 2) {
		    commitTransaction(getSessionAt(0),"general");
		}
		if (storeStates[1] != 2) {
		    commitTransaction(getSessionAt(1),"general");
		}
	}

	public final void disconnectPool() throws DataException
	{

		try {
		    // Slot states are not updated here, and a failure on slot 0 means slot 1 is not
		    // attempted.
		    if (storeStates[0] != 2)
			getSessionAt(0).connection.disconnect();
		    if (storeStates[1] != 2)
			getSessionAt(1).connection.disconnect();
		}
		  catch(DAException daexception)
		{
		    new DataException(daexception);
		}
	}
}
