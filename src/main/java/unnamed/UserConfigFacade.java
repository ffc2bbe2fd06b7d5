/*
 * Presents a code, description, comment and title record interface on top of an AdmBox delegate.
 * Each setter forwards to a differently named delegate field. insert, retrieve and remove run the
 * delegate's add, retrieve and delete and turn any exception into a DataException. Both
 * constructors set AdmBox's static schema prefix, which every AdmBox shares.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class UserConfigFacade extends DatabaseAdapter implements DataRecordAccess {

	private AdmBox	delegate;

	public UserConfigFacade() {
		delegate= new AdmBox();
		AdmBox.setSchemaPrefix((AppUtil.settings.getSchemaPrefix()));
	}

	public UserConfigFacade(JdbcConnection connection, String schemaPrefix) {
		delegate= new AdmBox(connection);
		if (schemaPrefix == null) {
			// With no prefix given, the prefix comes from the application settings, as in the
			// no-argument constructor.
			AdmBox.setSchemaPrefix((AppUtil.settings.getSchemaPrefix()));
			} else {
			AdmBox.setSchemaPrefix((schemaPrefix));
		}
	}
    
	public String getCode() {
		// The code is stored in the delegate's elemkey; description goes to firstname, comment to
		// name, and title to updateType.
		return delegate.getElemkey();
	}
	
	public void setCode(String newCode) {
		delegate.setElemkey(newCode);
	}
	
	public void setDescription(String newDescription) {
		delegate.setFirstname(newDescription);
	}
	
	public void setComment(String newComment) {
		delegate.setName(newComment);
	}
	
	public void setTitle(String title) {
		delegate.updateType(title);
	}
	
	public void insert() throws DataException {
	    try {
		    delegate.add();
	    } catch(Exception e) {
	        String xType = e.getClass().getName();
	        DataException newE;
	        // The exact class name is compared, so a subclass of DAException falls to the else
	        // branch, and only its class name is kept as EXCEPTIONFND.
	        if(xType.equals("com.ibm.ivj.eab.dab.DAException")) {
	        DAException original = (DAException)e;
	            newE = new DataException(original);
	        } else {
	            newE = new DataException("EXCEPTIONFND", xType);
	        }
	        throw newE;
	    }
	}
	
	public void retrieve() throws DataException {
	    try {
		    delegate.retrieve();
	    } catch(Exception e) {
	        String xType = e.getClass().getName();
	        DataException newE;
	        if(xType.equals("com.ibm.ivj.eab.dab.DAException")) {
	            DAException original = (DAException)e;
	            newE = new DataException(original);
	        } else {
	            newE = new DataException("EXCEPTIONFND", xType);
	        }
	        throw newE;
	    }
	}

	public void remove() throws DataException {
	    try {
		    delegate.delete();
	    } catch(Exception e) {
	        String xType = e.getClass().getName();
	        DataException newE;
	        if(xType.equals("com.ibm.ivj.eab.dab.DAException")) 
	            //return is a DAException - map it to a DataException and propagate
	        {
    	        DAException original = (DAException)e;
	            newE = new DataException(original);
	        } else  //this is not a DAException - wrap its class name
	        {
	            newE = new DataException("EXCEPTIONFND", xType);
	        }
	        throw newE;
	    }
	}
	
	/**
	 * Builds a new DbSession around the delegate's connection on every call.
	 */
	public DbSession getHandle() {
		DbSession handle= new DbSession(delegate.getConnection()
				);
		return handle;
	}
		 
}
