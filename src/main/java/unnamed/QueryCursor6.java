/*
 * Cursor over TQUERY rows that yields QueryBean3 objects. open2 prepares the base SELECT plus a
 * caller suffix and leaves the result set open for fetching. select2 runs the same query, fetches
 * every row and then closes. deleteFetched71 and updateFetched71 act on the current row with WHERE
 * CURRENT OF the result set's cursor name. Each operation first calls beginCall; on a remote
 * cursor where that returns false, the call is queued by name through scheduleCall and later
 * dispatched back via invoke. Each path that does not queue clears busy in a finally block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class QueryCursor6 extends AbstractCursor {



/**
 * The names tested here match those queued by the two positioned operations, so scheduled calls
 * reach the right method; any other name is passed to the superclass.
 */
public final void invoke(java.lang.String s, java.lang.Object aobj[])throws java.lang.Exception
{
    if(s.equals("deleteFetched()"))
    { deleteFetched71();
      return;
    }
    else if(s.equals("updateFetched()"))
    { updateFetched71();
      return;
    }
    else
    { super.invoke(s, aobj);
    }
    
    
    }


public final Modifiable createDataObject()
{	
	QueryBean3 modifiable;
	(modifiable = (QueryBean3) newDataObject()).setConnection(connection);
	return (Modifiable) modifiable;
}

public final void setBusy(boolean flag){ super.setBusy(flag);}
  public final void deleteFetched71()
    throws DAException
{
    // A queued call returns at once without touching the database or the busy flag.
    if(!beginCall() && remote)
    {
        scheduleCall("deleteFetched()", null);
        return;
    }
    
    PreparedStatement preparedstatement = null;
    try
    {if(!isOpen())
    { 
  
			// The checks run in order: cursor open, then row fetched; either failure skips the
			// delete.
			throw new DAException("CURSOR_NOT_OPEN");
        }
        if(isFetched()){
            // The schema prefix is concatenated straight before TQUERY; e.g. prefix "APP." and
            // cursor C1 give "DELETE FROM APP.TQUERY WHERE CURRENT OF C1".
            preparedstatement = getConnection().getConnection().prepareStatement(("DELETE FROM " + QueryBean3.getSchemaPrefix()) + "TQUERY WHERE CURRENT OF " + resultSet.getCursorName());
            preparedstatement.executeUpdate();
        }else
        
        { 
            throw new DAException("ROW_NOT_FETCHED");
            }}catch(SQLException sqlexception)
	    
	    {
		// SQL failures are rewrapped, while the DAExceptions thrown above pass through; the
		// finally block runs in both cases.
		throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlexception);
		    }
   finally
     {
         closeStatement(preparedstatement);
         setBusy(false);}
    // Reached only on success: the row is no longer current, the record is reset to unmodified,
    // and listeners are notified.
    setFetched(false);
    getRecord().setModified(false);
    exceptionNotifier.deleteFetched();
    }
    
       
public final QueryBean3 getRecord(){return(QueryBean3)currentObject;}
    
    /**
     * Connection lookup order is this cursor's own connection, then QueryBean3's default, then the
     * shared JdbcConnection instance.
     */
    public final JdbcConnection getConnection()
    {
        if(connection != null)
            return connection ;
            else
        
                    if(QueryBean3.getDefaultConnection() != null)
        
                    { 
                return QueryBean3.getDefaultConnection();}
        
        
        return JdbcConnection.getInstance();
        }
/**
 * Callers append their WHERE or ORDER BY text right after the trailing "T1 ", so a suffix such as
 * "WHERE T1.NAME = ?" can refer to the alias.
 */
public static final String buildSelectSql()
{
  StringBuffer stringbuffer;
  stringbuffer = new StringBuffer();
    
  stringbuffer.append("SELECT T1.QUERYNAME,                    T1.NAME,                    T1.FIRSTNAME,                    T1.DISPLAY,                    T1.QUERYSTRING1,                    T1.QUERYSTRING2,                    T1.QUERYSTRING3,                    T1.QUERYSTRING4 ");
  
  stringbuffer.append("        FROM ");
  stringbuffer.append(QueryBean3.getSchemaPrefix());
  stringbuffer.append("TQUERY T1 ");
  return stringbuffer.toString();}       
      
public final Modifiable newDataObject()

  {
      return (Modifiable) new QueryBean3();
      }
    
    public final void open2(String s)throws DAException
    
{ if(!beginCall() && remote)
    { scheduleCall("open(String)", new Object[] {
            s
  });
    
    return;
    }else

    try
    {

    // Fails before any statement is prepared when no connection resolves.
    if(getConnection() == null)
        
        
        
    {   throw new DAException("NO_CONNECT_EXIST");
    
        }
       
         // Reopening first releases the previous statement and result set.
         if(isOpen())
        {
            release();
                }
    
    
         
        
         // A null suffix is treated as empty; both branches then prepare the same statement.
         if(s == null)
        {
            s = "";
            statement = getConnection().getConnection().prepareStatement(buildSelectSql() + s);
            }else
            
                    statement = getConnection().getConnection().prepareStatement(buildSelectSql() + s);
            
         
         // Limits are applied to the freshly prepared statement before it runs.
         applyLimits();
        resultSet = statement.executeQuery();
        
        
        resultMapper = new ContactRowMapper4();
        
        
        // Unlike select2, the cursor stays open so the caller can fetch rows one at a time.
        setOpen(true); }
    catch(SQLException sqlexception)
    {   
	throw new DAException("OPEN_FAILED", sqlexception);
    } finally
    {
        setBusy(false);}
    // Runs only when open succeeds, since any exception leaves the method before this point.
    exceptionNotifier.traceNull("open(String)");
}

    
    public final void select2(String s)
    throws DAException

    
{ if(!beginCall() && remote)
    { scheduleCall("select(String)", new Object[] {
            s
  });
    
    return;
    
    }

    
    try
    {
        
   if(getConnection() == null)
        
        
        
    { throw new DAException("NO_CONNECT_EXIST");
    
        }

        if(isOpen())
        {
            release();
            }
        
           if(s == null)
        {
            s = "";
            statement = getConnection().getConnection().prepareStatement(buildSelectSql() + s);
            
            }else
            
                    statement = getConnection().getConnection().prepareStatement(buildSelectSql() + s);
            
         
         applyLimits();
        
        resultSet = statement.executeQuery();
        
        
        resultMapper = new ContactRowMapper4();
        
         // Reads every row at once; the finally block closes the cursor whether or not this
         // succeeds.
         fetchAll();
        }catch(SQLException sqlexception)
    
        {
			throw new DAException("SELECT_FAILED", sqlexception);
			    
        }
			finally

    	{	close();
        setBusy(false);}
		exceptionNotifier.traceNull("select(String)");
		}
    
    public final void updateFetched71()throws DAException 

{

 if(!beginCall() && remote)
    { scheduleCall("updateFetched()", null);
    
    return;
    
    }
    
    // The current record supplies the values and change flags for the update.
    QueryBean3 ms;
    ms = getRecord();
    PreparedStatement preparedstatement = null;
  try
    {
        
    // Preconditions are checked in order: cursor open, row fetched, record modified; the first one
    // that fails is reported.
    if(!isOpen())
        
    {
	    throw new DAException("CURSOR_NOT_OPEN");
        }else
        
                if(!isFetched())
                
            {
                    
                
                throw new DAException("ROW_NOT_FETCHED");
                    
                }
            
        
            else
        if(!ms.isModified())
        
    {   
       throw new DAException("NO_CHANGES_MADE");
    }else
            {
                if(getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
               
               StringBuffer stringbuffer = new StringBuffer();
                        
                // The SET clause lists only changed columns; the parameter bindings below must
                // follow the same order: the three data.changed columns, then the five
                // changedFlags columns. If only name and querystring2 changed, name is parameter 1
                // and querystring2 is parameter 2.
                stringbuffer.append(QueryBean3.sqlBuilder.buildUpdateCursor(QueryBean3.getSchemaPrefix(), ms.data.changed, ms.changedFlags));

               stringbuffer.append(resultSet.getCursorName());
        preparedstatement = getConnection().getConnection().prepareStatement(stringbuffer.toString());
        int i = 1;
        
        if(ms.data.changed[0])
        {
            
            // queryname, name, firstname, display and querystring1 reject null; the length limits
            // are 150, 40, 30, 1 and 255 characters.
            if(ms.getQueryname() == null)
            {
                
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            }
            if(ms.getQueryname().length() > 150)
            
            {   
                throw new DAException("INVALID_LENGTH", "queryname");
            }
            preparedstatement.setObject(i++, ms.getQueryname(), Types.VARCHAR);
        }
        if(ms.data.changed[1])
        
        { 
            if(ms.getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(ms.getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            preparedstatement.setObject(i++, ms.getName(), Types.VARCHAR);
        }
        if(ms.data.changed[2])
        
        {
            
            
            if(ms.getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(ms.getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            preparedstatement.setObject(i++, ms.getFirstname(), Types.VARCHAR);
        }
        if(ms.changedFlags[0])
        
        {
            if(ms.display == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "display");
            if(ms.display.length() > 1)
                throw new DAException("INVALID_LENGTH", "display");
            preparedstatement.setObject(i++, ms.display, Types.CHAR);
        }
        if(ms.changedFlags[1])
        
        { 
            if(ms.querystring1 == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
            if(ms.querystring1.length() > 255)
                throw new DAException("INVALID_LENGTH", "querystring1");
            preparedstatement.setObject(i++, ms.querystring1, Types.VARCHAR);
        }
        if(ms.changedFlags[2])
        
        {
            // The three later query strings may be null and are then bound as SQL NULL rather than
            // rejected.
            if(ms.querystring2 == null)
                preparedstatement.setNull(i++, Types.VARCHAR);
            else
                
            {
                if(ms.querystring2.length() > 255)
                    throw new DAException("INVALID_LENGTH", "querystring2");
                preparedstatement.setObject(i++, ms.querystring2, Types.VARCHAR);
            }
        }
        if(ms.changedFlags[3])
        
        {
            if(ms.querystring3 == null)
                preparedstatement.setNull(i++, Types.VARCHAR);
            else
            {
                if(ms.querystring3.length() > 255)
                    throw new DAException("INVALID_LENGTH", "querystring3");
                preparedstatement.setObject(i++, ms.querystring3, Types.VARCHAR);
            }
        }
        // This is the last possible parameter, so i is used without being incremented.
        if(ms.changedFlags[4])
        { if(ms.querystring4 == null)
            preparedstatement.setNull(i, Types.VARCHAR);
            else
        { if(ms.querystring4.length() > 255)
            throw new DAException("INVALID_LENGTH", "querystring4");
        preparedstatement.setObject(i, ms.querystring4, Types.VARCHAR); }
        }
        preparedstatement.executeUpdate();
            }
    } catch(SQLException sqlexception)
   
    { throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlexception); } finally
    { closeStatement(preparedstatement); setBusy(false); }
    // Runs only after a successful update: change tracking is cleared, then listeners are
    // notified.
    ms.setModified(false); exceptionNotifier.updateFetched();}

}
