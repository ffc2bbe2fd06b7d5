/*
 * Adapts a DepartmentUser3 row to the RecordSet interface, with code mapped to the delegate's key
 * and department and label mapped to its user code. The constructors either create a delegate and
 * set the DepartmentUser3 schema, or adopt an existing row; wrapAll uses the latter to convert
 * query results in place. insert, save and setField forward to the delegate and turn any exception
 * into a DataException, while getField asks the NEXTUSER stored procedure for another entry and
 * loads its key and user code into this wrapper.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.util.Vector;

/**
 *
 * Wraps a DepartmentUser3 row and maps the RecordSet operations onto it.
 * 
 */
public final class UserEntry extends DatabaseHandler implements RecordSet  
{  

  private DepartmentUser3  delegate;

                           
	public UserEntry()
	{
		 delegate = new DepartmentUser3();
	   
	   // The schema is set through a static call, so it holds for DepartmentUser3 as a class, not
	   // only for this delegate.
	   DepartmentUser3.setSchema(AppUtil.settings.getSchemaPrefix());
	}
	
	
	
	/**
	 * Adopts the given row as it is and leaves the schema untouched.
	 */
	public UserEntry(DepartmentUser3  element)
	{
		delegate = element;
	}
  
	public UserEntry(JdbcConnection connection,String schemaname)
	{
		  delegate = new DepartmentUser3(connection);
		
		  // A null schema name falls back to the configured prefix.
		  if (schemaname == null)
	     DepartmentUser3.setSchema(AppUtil.settings.getSchemaPrefix());
      else
		   DepartmentUser3.setSchema(schemaname);
	}
  
  public final String getCode()
  {
		return delegate.getDepartment();
  } 
  
  public final String getLabel()
  {
		return delegate.userCode;
  }
  
  
  /**
   * Writes through setKey, while getCode reads getDepartment.
   */
  public final void setCode(String code)
  {
		delegate.setKey(code);
  }
  
  public final void setLabel(String value)
  {
		delegate.changeUserCode(value);
  }
	
	
	public final void insert() throws DataException
	 {
		 String    className;

		 DataException rethrow;
		
		 try 
		 {
		   delegate.add();
		 }
		 catch (Exception e)
		 {
			  className = e.getClass().getName();
	 
				// Matching is by exact class name: a DAException is wrapped in a DataException,
				// and any other type, subclasses included, becomes "EXCEPTIONFND" carrying the
				// class name.
				if (className.equals("com.ibm.ivj.eab.dab.DAException"))
					rethrow = new DataException((DAException)e);
	  		else
					rethrow = new DataException("EXCEPTIONFND",className);	
						
				throw rethrow;
		 }	
	}   // insert()
  
	
  public final void save() throws DataException
	{
	   String    className;

		 DataException rethrow;
		
		 try 
		 {
	  	delegate.update();
		 }
		 catch (Exception e)
		 {
			  className = e.getClass().getName();
	 
				if (className.equals("com.ibm.ivj.eab.dab.DAException"))
					rethrow = new DataException((DAException)e);
	  		else
					rethrow = new DataException("EXCEPTIONFND",className);	
						
				throw rethrow;
		 }	
	} 
  


 	
	 public static final void wrapAll(Vector elements)
	 {
	   DepartmentUser3 each;
		
		 int ngroups = elements.size();
	
	   // The size is read once, which holds because setElementAt replaces without changing the
	   // size; every element must be a DepartmentUser3.
	   for (int i=0;i < ngroups;i++)
		 {
		   each = (DepartmentUser3)elements.elementAt(i);
		
		   elements.setElementAt(new UserEntry(each),i);
		 }
	 }
	 
	 
	
	 
	 public final String getField(int depth) throws Exception
	 {
		 // Calls the NEXTUSER procedure: key and user code come back in parameters 3 and 4,
		 // "---" or "+++" as user code means failure, with the message in parameter 5.
	
		 final java.sql.Connection  conn = delegate.getConnection().getConnection();
		
		 final CallableStatement statement 
			 = conn.prepareCall("Call "+DepartmentUser3.getSchema()+
				                                "\"NEXTUSER\""+"(?,?,?,?,?) ");
		 try {
		
		 statement.registerOutParameter(3,java.sql.Types.CHAR); // key
		
		 statement.registerOutParameter(4,java.sql.Types.CHAR);  // user code
		
		 statement.registerOutParameter(5,java.sql.Types.CHAR);  // error message
		
		 statement.setString(1,DepartmentUser3.getSchema());
		
		 statement.setInt(2,depth);

	   statement.setString(3,this.getCode());
		
		 statement.execute();
 
		 final String code = statement.getString(4);
		 
		 final String backKey   = statement.getString(3);
		
		 if ((code.equals("---")) || (code.equals("+++")))
		 {
			 final String message = statement.getString(5);
						
		   throw new Exception(message);	 
		 }
		
		 // Only reached on success, so the wrapper keeps its old values when the procedure reports
		 // failure.
		 this.setLabel(code);
		
		 this.setCode(backKey);
		
		 // For example, key "D01" and user code "U7" give "D01U7".
		 final String itemTitle = this.getCode()+this.getLabel();
		
		 return itemTitle;		
		 } finally {
			 // Runs on both the return and the thrown path, so the statement is always closed.
			 AbstractCursor.closeStatement(statement);
		 }
	 	
	 }
	 
	 
	 public final void setField(int whatRow) throws DataException
	 {
		 String    className;

		 DataException rethrow;
		
		 // Loads the row for whatRow through retrieveLocked, with failures converted as in insert.
		 try 
		 {
			 if (! AppUtil.settings.useStoredProcedures())
		     delegate.retrieveLocked(whatRow);
			 else
			   delegate.retrieveLocked(whatRow);
		 }
		 catch (Exception e)
		 {
			  className = e.getClass().getName();
	 
				if (className.equals("com.ibm.ivj.eab.dab.DAException"))
					rethrow = new DataException((DAException)e);
	  		else
					rethrow = new DataException("EXCEPTIONFND",className);	
						
				throw rethrow;
		 }	
	 }

}
