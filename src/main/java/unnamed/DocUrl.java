/*
 * Maps one DOCURL row, a PRIMKEY key and a URLSTR value, onto this object and reads or writes it
 * through JDBC prepared statements. Each database method first calls acquireLock; if that fails
 * while dirty is set, it queues its own name with startTask and returns, and invoke later runs
 * that name again. Otherwise it gets a connection from getConnection, checks that the key is
 * non-null and at most 10 characters and that URLSTR, where written, is non-null and at most 255,
 * binds parameters, and demands exactly one affected or found row. On success it clears the
 * modified state and reports to errorHandler. The key lives in the shared PrimaryKey4 dataId, and
 * changedFlags picks the columns that update writes.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Persistent bean for a row of the DOCURL table, keyed by PRIMKEY.
 */
public final class DocUrl extends PersistentObject implements Cloneable, Serializable
{
	/**
	 * Never null once constructed, because the constructor replaces a null key with a fresh
	 * PrimaryKey4 and setDataId rejects null.
	 */
	private PrimaryKey4 dataId; 
	/**
	 * Every write path rejects null here and any length above 255 before it runs the statement.
	 */
	public  String      urlStr = null; // VARCHAR(255)

	/**
	 * When non-null, getConnection uses this for every instance ahead of the instance's own
	 * datastore.
	 */
	private static JdbcConnection defaultConnection = null;
	/**
	 * Concatenated directly in front of DOCURL in every statement, so setTablePrefix keeps it
	 * either empty or ending in a dot.
	 */
	private static String tablePrefix = "";

	/**
	 * Transient, so it is not serialized; it is built in the constructor and pointed at the new
	 * key by setDataId.
	 */
	private transient PropertyRelay persister;
	
	/**
	 * One flag per non-key column, where index 0 is URLSTR; update and updateByKey bind URLSTR
	 * only when it is set, and setModified(false) clears it.
	 */
	public boolean[]	changedFlags = { false };
	
	/**
	 * buildUpdate and buildUpdateMixed combine this description of DOCURL with changedFlags to
	 * produce the UPDATE text, so the parameters bound afterwards must follow the column order
	 * given here.
	 */
	public static UpdateStatement table = new UpdateStatement(
		"DOCURL",
		new String[] {
			"PRIMKEY",
		},
		new String[] {
			"URLSTR",
		},
		new String[] {
			"PRIMKEY",
		},
		null		
	);

	/**
	 * Passing nulls on means the instance gets an empty key and, without a connection, relies on
	 * the fallbacks in getConnection.
	 */
	public DocUrl() {
		this(null,null);
	}
	
	public DocUrl(JdbcConnection conn) {
		this(null,conn);
	}

	public DocUrl(PrimaryKey4	 pk, JdbcConnection conn) {
		super(conn);	
		// A caller-supplied key is shared rather than copied, so later changes to pk show up in
		// this object.
		if (pk == null) {
			dataId = new PrimaryKey4();
		} else{
			dataId = pk;
		}

		persister = new PropertyRelay(dataId,this);
	}

	/**
	 * Runs a queued database operation by its name.
	 */
	public final void invoke(String task, Object[] args) throws Exception {
		// The strings must exactly match the task names each database method passes to startTask;
		// update(dataId) carries its new key in args[0], and an unknown name does nothing.
		if (task.equals("retrieve()")) {
			retrieve();
			return;
		}
		if (task.equals("add()")) {
			add();
			return;
		}
		if (task.equals("delete()")) {
			delete();
			return;
		}
		if (task.equals("updateAll()")) {
			updateAll();
			return;
		}
		if (task.equals("update(dataId)")) {
			updateByKey((PrimaryKey4) args[0]);
			return;
		}
		if (task.equals("update()")) {
			update();
		}
	}

	/**
	 * Each database method calls this with false in its finally block, so busy is cleared after
	 * success and after an exception alike.
	 */
	public final void setBusy(boolean locked) {
		super.setBusy(locked);
	}
	
	public final void add() throws DAException {
		// The call is queued only when the lock fails and dirty is set; if the lock fails while
		// dirty is clear, execution goes on to the database.
		if ( ! acquireLock() && dirty) {
			this.startTask("add()",new Object[]{});			
			return;
		} 
		try     {                               
			// This can trigger only when the static default, the datastore and
			// JdbcConnection.getInstance() all yield null.
			if (getConnection()==null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// The column order PRIMKEY then URLSTR fixes parameter indexes 1 and 2 below.
			statement = getConnection().getConnection().prepareStatement("INSERT INTO "+ getTablePrefix() +"DOCURL ("
+"                   PRIMKEY,"
+"                   URLSTR )"
+"           VALUES (?,"
+"                   ?) "		
			);                                                                         
												     				
			// Validation runs after prepare, so a rejected value still leaves a statement for the
			// finally block to close.
			if(getPrimKey() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			else
			{                       
				if (getPrimKey().length() > 10)
				{
					throw new DAException("INVALID_LENGTH","primkey");
				}	    
			}

			statement.setObject(1,getPrimKey(),Types.CHAR);					
												     																									
			if(urlStr==null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE","urlstr");
			}
			else
			{                                       
				if(urlStr.length() > 255)
				{
					throw new DAException("INVALID_LENGTH","urlstr");
				}
			}
			statement.setObject(2,urlStr,Types.VARCHAR);					
												     							
			// Execute Statement
			int affected;
			// Exactly one row is accepted: 0 rows gives METHOD_AFFCTD_NOROWS and, say, 2 rows
			// gives METHOD_AFFCTD_MULTROWS.
			if ((affected = statement.executeUpdate())==0)
			{                     
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			else
			{
				// if affected greater than 1 then throw an exception
				if(affected > 1)				{
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}	
			}
			statement.close();
		} catch (SQLException se)     {
			// A driver error is rewrapped with the method name, so callers only see DAException.
			throw new DAException("ERROR_IN_METHOD","add() ",se);
		} finally {
			closeStatement();
			statement        = null;
			setBusy(false);
		}
		// Reached only without an exception, so a failed insert keeps the object marked as
		// modified and sends no notification.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}

	public final Object clone()
	{
		// The clone gets a cloned key and the same datastore but a fresh changedFlags array, so no
		// column starts out flagged as changed.
		DocUrl value = new DocUrl((PrimaryKey4)dataId.clone(),this.datastore);	


		value.urlStr = this.urlStr;
		return value;
	}
	public final void delete() throws DAException {
		// Same lock-or-queue rule as add; only the key is bound, and a missing row raises
		// METHOD_AFFCTD_NOROWS.
		if ( ! acquireLock() && dirty) {
			this.startTask("delete()",new Object[]{});			
			return;
		} 
		try     {                               
			if (getConnection()==null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			statement = getConnection().getConnection().prepareStatement("DELETE FROM "+ getTablePrefix() +"DOCURL WHERE "
+"             PRIMKEY = ? "				
			);                                                                         
												     				
			if(getPrimKey() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			else
			{                       
				if (getPrimKey().length() > 10)
				{
					throw new DAException("INVALID_LENGTH","primkey");
				}	    
			}

			statement.setObject(1,getPrimKey(),Types.CHAR);					
												     								
			// Execute Statement
			int affected;
			if ((affected = statement.executeUpdate())==0)
			{                     
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			else
			{
				// if affected greater than 1 then throw an exception
				if(affected > 1)				{
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}	
			}
			statement.close();
		} catch (SQLException se)     {
			throw new DAException("ERROR_IN_METHOD","delete() ",se);
		} finally {
			closeStatement();
			statement        = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	}
	


	
	/**
	 * Equals implementation for java.util non-persistence support
	 */
	public final boolean equals(Object obj) {
		// Two objects are equal when their keys are equal and their urlStr values are equal, with
		// two nulls counting as equal.
		if (!(obj instanceof DocUrl)) {
			return false;
		}
		
		DocUrl that = (DocUrl)obj;
		
		if (!this.dataId.equals(that.dataId)) {
			return false;
		}

		// The reference check covers the cases where both are null or both are the same instance
		// before the null-safe equals.
		if (this.urlStr != that.urlStr) {
			if (this.urlStr == null || that.urlStr == null) {
				return false;
			}
				
			if (!this.urlStr.equals(that.urlStr)) {
				return false; 
			}
		}

		return true;
	}
	

	public final JdbcConnection getConnection()
	{                                                       
		// The order is the static default connection, then this instance's datastore, then
		// JdbcConnection.getInstance().
		if (DocUrl.getDefaultConnection() != null)
		{
			return  DocUrl.getDefaultConnection();
		}
		if (datastore != null)
		{
			return datastore;
		}
		return JdbcConnection.getInstance();
	}

	public static final JdbcConnection getDefaultConnection()
	{
		return defaultConnection;
	}

	public final BaseBean getOwner()
	{
		return  dataId;
	}

	
	public final String getPrimKey()
	{
		return dataId.primaryKey;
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
		// A key change recorded in dataId.modified also makes the row count as modified, which
		// lets update proceed.
		if (super.isModified()||this.dataId.modified) {
			return true;
		}
		return false; 
	}	
	
	public final void retrieve() throws DAException {
		if ( ! acquireLock() && dirty) {
			this.startTask("retrieve()",new Object[]{});			
			return;
		} 
		try     {                               
			if (getConnection()==null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			statement = getConnection().getConnection().prepareStatement("SELECT              URLSTR         FROM " +getTablePrefix()+"DOCURL WHERE "
+"             PRIMKEY = ? "				
			);                                                                         
			if(getPrimKey() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			else
			{                       
				if (getPrimKey().length() > 10)
				{
					throw new DAException("INVALID_LENGTH","primkey");
				}	    
			}

			statement.setObject(1,getPrimKey(),Types.CHAR);
												     				
			ResultSet results;
			// Only the first matching row is read; if no row matches, METHOD_NO_RESULTS is thrown.
			if (( results = statement.executeQuery()).next())     {
				setUrlStr(results.getString(1));
												     				// setUrlStr is used so listeners hear the loaded
												     				// value when enabled; the wasNull check sets null
												     				// again for SQL NULL.
												     				if (results.wasNull()) setUrlStr(null);
												     				
			}
			else
			{
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			statement.close();					
		} catch (SQLException se)     {
			throw new DAException("ERROR_IN_METHOD","retrieve() ",se);
		} finally {
			closeStatement();
			statement        = null;
			setBusy(false);
		}
		// Clearing after the load means freshly read values do not count as pending changes.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}

	public final void markAllChanged()
	{
		for (int i=0; i<changedFlags.length; i++) {
			changedFlags[i] = true;	
		}
	}

	/**
	 * Rejects null, swaps in the new key, flags all of its columns and marks this object modified,
	 * so a later update writes every column.
	 */
	public final void setDataId(PrimaryKey4 pk) throws DAException
	{	
		if(pk == null)
		{
			throw new DAException("CANT_SET_DATAID_NULL");
		}
		PrimaryKey4 oldKey = dataId;

		dataId = pk;		
		persister.setSource(dataId);
		
		setModified(true); // mark this as dirty

		/* mark all columns of this dataId as changed */ 

		for (int i=0;i < dataId.changedFlags.length;i++) {
			dataId.changedFlags[i] = true;	
		}

		this.firePropertyChange("dataId",oldKey,pk);
		// oldKey is never null, because dataId never is, so reading oldKey.primaryKey is always
		// possible.
		this.firePropertyChange("primkey",oldKey.primaryKey,pk.primaryKey);
	}
	
	/**
	 * Flag this as not dirty
	 */
	public final void setModified(boolean d)
	{
		// Only clearing resets the flags of this object and its key; setting true leaves the
		// column flags as they are.
		if (!d) {
			this.dataId.setModified(false);
			for (int i = 0;i<changedFlags.length;i++) {
				changedFlags[i] = false;	
			}
		}
		super.setModified(d);
	}	
	

	public final void setPrimKey(String value)
	{
		// The value is written straight into dataId, so no property event is fired from this
		// class.
		dataId.setPrimaryKey(value);
	}

	public final static void setTablePrefix(String value)
	{
		// "SCHEMA" becomes "SCHEMA.", "SCHEMA." stays as it is, and null or "" give an empty
		// prefix.
		if(value == null)
		{	
			DocUrl.tablePrefix = "";
		}
		else if(value.equals(""))
		{
			DocUrl.tablePrefix = value;
		}
		else if( ! value.endsWith(".") )
		{
			DocUrl.tablePrefix = value + ".";
		}
		else
		{
			DocUrl.tablePrefix = value;
		}			
	}

	/**
	 * Unlike setUrlStr, this flags URLSTR and marks the object modified so update writes it, and
	 * it always fires the event.
	 */
	public final void changeUrlStr(String value)
	{
		String oldValue = urlStr; 
		this.changedFlags[0] = true;
		urlStr = value;
		setModified(true); // mark this as dirty
		changeNotifier.firePropertyChange("urlstr",oldValue,value);	
	}

	public final void setUrlStr(String value)
	{
		// Used by retrieve; it never flags the column, and it fires an event only while enabled.
		if (this.enabled) {
			String oldValue = urlStr; 
			urlStr = value;
			this.changeNotifier.firePropertyChange("urlstr",oldValue,value);	
		} else {
			urlStr = value;
		}
	}	

	public final String toString()
	{
		return formatKey(".");
	}
	public final String formatKey(String delim)
	{
		// A key "A1" with urlStr "x" gives "A1.x" through toString; a null urlStr shows as "null".
		return    getPrimKey()+  delim +   urlStr;                
	}
	public final void update() throws DAException {
		if ( ! acquireLock() && dirty) {
			this.startTask("update()",null);			
			return;
		}
		try     {                               
			if (getConnection()==null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			int paramCount;                                                   
			// With neither a column change nor a key change there is nothing to write, so the
			// update is refused.
			if (!isModified())
			{
				throw new DAException("NO_CHANGES_MADE");                       
			}	
			
			// A changed key forces every column flag on, so the statement rewrites URLSTR as well.
			if (this.dataId.modified) {
				this.markAllChanged();
			}
			
			this.statement = getConnection().getConnection().prepareStatement(
				table.buildUpdate(this.getTablePrefix(),changedFlags) );
												     			
			// Example: with URLSTR flagged, urlStr binds at 1 and the key at 2; without the flag,
			// the key binds at 1.
			paramCount    = 1;                                               
												     			
			if(changedFlags[0])                           
			{			                                        						
				if(urlStr==null)
				{
					throw new DAException("COLUMN_NOT_NULLABLE","urlstr");
				}					
				else
				{
					if(urlStr.length() > 255)
					{
						throw new DAException("INVALID_LENGTH","urlstr");
					}
				}
				statement.setObject(paramCount++,urlStr,Types.VARCHAR);					
			}			                                        						
												     			
			if(getPrimKey() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			else
			{                       
				if (getPrimKey().length() > 10)
				{
					throw new DAException("INVALID_LENGTH","primkey");
				}	    
			}

			statement.setObject(paramCount++,getPrimKey(),Types.CHAR);					
												     			
			
			/*
			* execute update.
			*/			
			int affected;           
			if ( (affected=statement.executeUpdate())  == 0)
			{
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			else
			{
				// if affected greater than 1 then throw an exception
				if(affected > 1)				{
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}	
			}
		} catch (SQLException se)     {
			throw new DAException("ERROR_IN_METHOD","update() ",se);
		} finally {
			// The statement is closed here rather than in each branch; a close failure is wrapped
			// like any other driver error.
			try 
			{
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException se)
			{
				throw new DAException("ERROR_IN_METHOD","update() ",se);

			}
			statement        = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}
	/**
	 * Writes the row found by the current key and moves it to paramDataId; the new key binds
	 * first, then urlStr if flagged, then the current key, so with the flag set the parameters run
	 * 1 new key, 2 urlStr, 3 current key.
	 */
	public final void updateByKey( PrimaryKey4 paramDataId) throws DAException {
		if ( ! acquireLock() && dirty) {
			this.startTask("update(dataId)",new Object[]{paramDataId});			
			return;
		}
		try     {                               
			if (getConnection()==null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			int paramCount;                                                   
			// This is checked before anything is prepared, so a null key never reaches the
			// statement.
			if (paramDataId == null)
			{
				throw new DAException("CANT_SET_DATAID_NULL");                       
			}	
			
			if (this.dataId.modified) {
				this.markAllChanged();
			}
			
			this.statement = getConnection().getConnection().prepareStatement(
				table.buildUpdateMixed(this.getTablePrefix(),changedFlags) );
												     			
			paramCount    = 1;                                               
												     			
			if(paramDataId.primaryKey == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			else
			{                       
				if (paramDataId.primaryKey.length() > 10)
				{
					throw new DAException("INVALID_LENGTH","primkey");
				}	    
			}

			statement.setObject(paramCount++,paramDataId.primaryKey,Types.CHAR);					
												     			
			if(changedFlags[0])                           
			{			                                        						
				if(urlStr==null)
				{
					throw new DAException("COLUMN_NOT_NULLABLE","urlstr");
				}					
				else
				{
					if(urlStr.length() > 255)
					{
						throw new DAException("INVALID_LENGTH","urlstr");
					}
				}
				statement.setObject(paramCount++,urlStr,Types.VARCHAR);					
			}			                                        						
												     			
			if(getPrimKey() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			else
			{                       
				if (getPrimKey().length() > 10)
				{
					throw new DAException("INVALID_LENGTH","primkey");
				}	    
			}

			statement.setObject(paramCount++,getPrimKey(),Types.CHAR);					
												     			
			
			/*
			* execute update.
			*/			
			int affected;           
			if ( (affected=statement.executeUpdate())  == 0)
			{
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			else
			{
				// if affected greater than 1 then throw an exception
				if(affected > 1)				{
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}	
			}
			// The in-memory key is switched only after exactly one row changed; the modified mark
			// this sets is cleared by setModified(false) below.
			this.setDataId(paramDataId);
		} catch (SQLException se)     {
			throw new DAException("ERROR_IN_METHOD","update(dataId) ",se);
		} finally {
			try 
			{
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException se)
			{
				throw new DAException("ERROR_IN_METHOD","update(dataId) ",se);

			}
			statement        = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}
	public final void updateAll() throws DAException {
		if ( ! acquireLock() && dirty) {
			this.startTask("updateAll()",new Object[]{});			
			return;
		} 
		try     {                               
			if (getConnection()==null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Writes URLSTR whatever changedFlags and isModified say, so urlStr must be valid even
			// if it was never changed.
			statement = getConnection().getConnection().prepareStatement("UPDATE "+ getTablePrefix() +"DOCURL SET "
+"                   URLSTR = ?"
+"         WHERE "
+"             PRIMKEY = ? "				
			);
			if(urlStr==null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE","urlstr");
			}					
			else
			{
				if(urlStr.length() > 255)
				{
					throw new DAException("INVALID_LENGTH","urlstr");
				}
			}
												     			
			statement.setObject(1,urlStr,Types.VARCHAR);					
			if(getPrimKey() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			else
			{                       
				if (getPrimKey().length() > 10)
				{
					throw new DAException("INVALID_LENGTH","primkey");
				}	    
			}

			statement.setObject(2,getPrimKey(),Types.CHAR);					
												     							
			// Execute Statement
			int affected;
			if ((affected = statement.executeUpdate())==0)
			{                     
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			else
			{
				// if affected greater than 1 then throw an exception
				if(affected > 1)				{
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}	
			}
			statement.close();
		} catch (SQLException se)     {
			throw new DAException("ERROR_IN_METHOD","updateAll() ",se);
		} finally {
			closeStatement();
			statement        = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	}
}
