/*
 * Manages one primary database session plus a two-slot pool of extra sessions for the postgreSql
 * vendor, and decides when those sessions commit, roll back and change isolation level. Callers
 * store connection settings through the setters, hand in the primary session with setSession, then
 * call initSessions to give every session the same driver and url. acquireKeySession or
 * acquireLabelSession switch the primary session to manual commit at read committed, and the
 * matching release methods turn auto-commit back on. Pool slots move between states through
 * allocateSession, freeSession and releaseSession, and commitPool and disconnectPool act on every
 * slot not marked disconnected.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.ResultSet;

/**
 * Holds a primary session and two pooled sessions. storeStates per slot: 0 means handed out by
 * allocateSession, 1 means free and still connected, 2 means free and disconnected.
 */
public final class DefaultStoreGroup extends DbAccess
        implements RecordAccessor
{
    /**
     * Used by initSessions, the acquire methods, releaseLabelSession and commitSession without a
     * null check, so setSession must run before any of them.
     */
    public DbSession primaryStore;
    private DbSession stores[];
    private int storeStates[];
    /**
     * When true, the acquire methods and allocateSession move the session to read committed.
     */
    public boolean readCommitted;
    /**
     * When true, the acquire methods and allocateSession turn auto-commit off, and the release
     * methods turn it back on.
     */
    public boolean writeCommitted;
    /**
     * Vendor passed to AppUtil.setSession in begin and to each DbSession built by initSessions.
     */
    public DatabaseVendor fetchMode;
    private int timeoutSeconds;
    /**
     * Returned by getPageSize; this class has no setter for it, so it stays 50.
     */
    private int batchSize;
    /**
     * Set to true by checkShared once the CHECKINST call has executed, and reported by
     * useStoredProcedures.
     */
    public boolean checkInstalled;
    /**
     * Schema prefix ending in a dot, or empty, as normalised by setSchemaPrefix.
     */
    private String owner;
    public String schema = "";
	public String catalog;
    private String qualifier = "";
    private String table = "";
	/**
	 * Trimmed output of the CHECKINST call, returned by getName.
	 */
	public String checkInstResult = "";
    public boolean enabled;


    public DefaultStoreGroup(String s)
    {
        primaryStore = null;
        stores = new DbSession[2];
        // Java fills a new int array with 0, which here means handed out, so allocateSession
        // returns -1 until setSessionState, releaseSession or freeSession marks a slot free.
        storeStates = new int[2];
        readCommitted = true;
        writeCommitted = true;
        fetchMode = DatabaseVendor.postgreSql;
        timeoutSeconds = 5;
        batchSize = 50;
        checkInstalled = false;
        owner = "";
        enabled = true;
        setSchemaPrefix(s);
    }

    public final String getName()
    {
		return checkInstResult;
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
     * Normalises the prefix so it can sit straight before a name: "sales" becomes "sales.",
     * "sales." is kept, and null or "" give an empty prefix.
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
        // Kept in schema, which allocateSession passes as the first argument to connect.
        schema = s;
    }

    public final String getUser()
    {
        return schema;
    }

    public final void setPassword(String s)
    {
        // Kept in catalog, which allocateSession passes as the second argument to connect.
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
    /**
     * Marks the group ready and registers its vendor with AppUtil; no connection is touched.
     */
    public final void begin()
    {
        enabled = true;
        AppUtil.setSession(fetchMode);
    }

	public final int getPageSize() 
	{
		return batchSize;
	}
	
	public final boolean isEmpty() 
    {
      return false;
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

	// When the TELEMUPRET procedure exists, reads the CHECKINST result; other failures are ignored
	public final boolean checkShared(DbSession dbsession) throws DataException
    {
		ResultSet rs=null;
	 try {
			// A DAException from these two calls is the only failure that escapes, wrapped in a
			// DataException; everything inside the inner try ends in a true return.
			dbsession.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);

			dbsession.connection.setAutoCommit(true);

	 	  try {
		  
		  Connection cn = dbsession.connection.getConnection();
		  DatabaseMetaData md = cn.getMetaData();
		  String sut = null;

   		  // Only the first metadata row is checked, through column 3, which JDBC defines as the
   		  // procedure name.
   		  rs = md.getProcedures(null,"","TELEMUPRET");
		  if (rs.next())  {  
			sut=rs.getString(3);
			if (sut.equals("TELEMUPRET")==true)  {
			CallableStatement cs = null;
			try {

	      		 String cmd = null;   
 
  		         // With prefix "sales." this builds "Call sales.CHECKINST(?) "; with an empty
  		         // prefix the name is unqualified.
  		         cmd="Call "+this.getSchemaPrefix()+"CHECKINST"+"(?) ";  
      		     cs=cn.prepareCall(cmd);
 		         cs.registerOutParameter(1,java.sql.Types.CHAR);
      		     cs.execute();
			     // Set before the result is read. If getString or trim fails, useStoredProcedures
			     // still reports true while checkInstResult keeps its old value.
			     this.checkInstalled=true;
				 this.checkInstResult=cs.getString(1).trim();
			}
			catch (Exception e12) {
			if (rs != null)
	    	    rs.close();
				return true;
			}
			finally {
			// Runs on every path out of the inner try, including the early return in the catch.
			if (cs != null)
				cs.close();
			}
			}
		  }
           if (rs != null)
	    	    rs.close();

	 return true;			
  	} catch (  Exception e )  {
	return true;
	}


    } catch(DAException daexception) {
        throw new DataException(daexception);
    }
  }

	/**
	 * Wraps the yyyy-mm-dd text of the java.sql.Date in single quotes as an SQL literal; a null
	 * date throws NullPointerException.
	 */
	public final String formatDate(Date datecom)
	{
		String datecompl = datecom.toString();
		String otbdate ="'"+datecompl+"'";
		return otbdate;
	}

	public final void rollbackTransaction(DbSession dbsession, String mess)
	{
			// An auto-commit session has no open transaction to undo, so the method returns at
			// once; a failure is shown in an ErrorDialog keyed ROLLBACKERR with the caller's text,
			// not thrown.
			if (dbsession.connection.autoCommit)
				return;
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

			// Same early return as rollbackTransaction: an auto-commit session has nothing pending
			// to commit.
			boolean readc = dbsession.connection.autoCommit;
		    if (readc)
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

		// Only a session at read committed, the level the acquire methods set, leads to a commit,
		// and that commit is made on primaryStore.
		if (dbsession.connection.getIsolationLevel() != Connection.TRANSACTION_READ_COMMITTED)
		{
			   return;	
		}
		   commitTransaction(primaryStore,"database");		
    }

	public final void setSessionState(int i, int j)
	{
		// No bounds check: an index other than 0 or 1 throws ArrayIndexOutOfBoundsException, and j
		// is stored as given.
		storeStates[i] = j;
	}

	/**
	 * Needs primaryStore set by setSession first. Returns null when the transactional mode cannot
	 * be set and the session is not already at isolation 2, so callers must handle null.
	 */
	public final DbSession acquireKeySession()
	{
		try {
			// If either call fails, the catch keeps the session when it already sits at read
			// committed; otherwise it warns, tries to restore auto-commit and returns null.
			if(writeCommitted)
            	primaryStore.connection.setAutoCommit(false);

			if(readCommitted)
    	    		primaryStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);

		} catch( DAException e )  {
		    // Tag that tells this warning apart from the one in acquireLabelSession.
		    String curmod = "(key)";
    		int mod = primaryStore.connection.getIsolationLevel();
    		if (mod ==Connection.TRANSACTION_READ_COMMITTED)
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

	/**
	 * Undoes acquireKeySession and acquireLabelSession on the given session. Failures are reported,
	 * not thrown.
	 */
	public final void releaseKeySession(DbSession dbsession)
	{
		// Leaves the session at read committed and turns auto-commit back on; any exception is
		// reported under FREEKEYDATASTORE and swallowed.
		try {
			if (readCommitted) {
				dbsession.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
			}

			if (writeCommitted) {
				dbsession.connection.setAutoCommit(true);
			}
		} catch (Exception exception)  {
			Messages.reportException(exception,
			"FREEKEYDATASTORE",	"");
		}
	}


	/**
	 * Same steps as acquireKeySession on primaryStore, differing only in the "(label)" tag of the
	 * warning, so it can also return null.
	 */
	public final DbSession acquireLabelSession() 
	{
		try {
			if(writeCommitted)
               primaryStore.connection.setAutoCommit(false);

			if(readCommitted)
    	    	  primaryStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
		} catch( DAException e )  {
		    String curmod = "(label)";
    		int mod = primaryStore.connection.getIsolationLevel();
    		if (mod ==Connection.TRANSACTION_READ_COMMITTED)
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
				primaryStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
			}

			if (writeCommitted) {
				primaryStore.connection.setAutoCommit(true);
			}
		} catch (Exception exception)  {
			Messages.reportException(exception,
			"FREELABELDATASTORE",	"");
		}
	}


	
	public final DbSession getSessionAt(int i)
	{
		// Returns null for either slot until initSessions has run.
		return stores[i];
	}
	
	public final void initSessions(String s, String s1)
	{
		primaryStore.connection.setDriver(s);
		primaryStore.connection.setUrl(s1);
		// Each pooled session is built with the current owner prefix, the vendor and this group,
		// and its connection then gets the same driver and url as the primary one.
		stores[0] = new DbSession(owner, fetchMode, this);
		stores[1] = new DbSession(owner, fetchMode, this);
		stores[0].connection.setDriver(s);
		stores[0].connection.setUrl(s1);
		stores[1].connection.setDriver(s);
		stores[1].connection.setUrl(s1);
	}
	
	public final int allocateSession()
    {
        // Scans slot 0 before slot 1 and hands out the first slot not in use. For example, states
        // {0, 2} skip slot 0, reconnect slot 1 using schema and catalog as user and password, and
        // return 1.
        for(int i = 0; i < 2; i++)
            if(storeStates[i] != 0)
	            try {
		            if(storeStates[i] == 2) {
		                 // Only a disconnected slot is reconnected and given the commit mode the
		                 // acquire methods set; a slot at 1 keeps its open connection as it is.
		                 getSessionAt(i).connection.connect(schema,catalog);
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
		// Indexes outside 0 and 1 are ignored. Slot 0 stays connected at state 1, while slot 1 is
		// disconnected and marked 2; if that disconnect fails it is reported and left at 1.
		if (i < 2 && i >= 0) 
		{
		    storeStates[i] = 1;
		    if (i != 0) 
		    {
			try {
			    getSessionAt(i).connection.disconnect();
			}
			  catch (Exception exception) 
			{
			    Messages.reportException(exception,
				    "FREESTORE",
				    "");
			    return;
			}
			storeStates[i] = 2;
		    }
		}
	}

	public final void releaseSession(int i)
	{
		// Frees the slot without disconnecting, so the next allocateSession reuses its open
		// connection.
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
		for (int j = 0; j < 2; j++) {
		    if (storeStates[j] == 0)
			i = 0;
		}
		return i != 0;
	}

	public final void commitPool()
	{
		// Handed-out and free connected slots are both committed; commitTransaction itself skips
		// any in auto-commit mode.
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
