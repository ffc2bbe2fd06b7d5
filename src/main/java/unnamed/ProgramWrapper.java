package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * Wrapper around a TaskPers record.
 *
 */
public final class ProgramWrapper extends unnamed.ProductItem2 implements UserConfigRecord {
	private TaskPers task;

/**
 * A Constructor
 */
public ProgramWrapper() {
	super();

	task = new TaskPers();
	// setSchema is static, so this changes the schema for every TaskPers, not only this one.
	TaskPers.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
}

/**
 * A constructor
 * @param inst unnamed.TaskPers
 */
public ProgramWrapper(TaskPers inst) {
	super();
	// Wraps the given record as is and leaves the schema untouched.
	task = inst;
}

/**
 * A constructor
 * @param inst unnamed.JdbcConnection
 * @param s java.lang.String
 */
public ProgramWrapper(JdbcConnection inst, String s) {
	super();
	
	task = new TaskPers(inst);
	
	// A null schema falls back to the application setting.
	if (s == null)
	    TaskPers.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
	else
	    TaskPers.setSchemaPrefix(s);
}

/**
 * Getter method
 * 
 * @return java.lang.String
 */
public String getPrimkey() {
	return 	task.etat;
}

/**
 * Getter method
 * 
 * @return java.lang.String
 */
public String getName10() {
	return 	task.getFirstname();
}

/**
 * Getter method
 * 
 * @return java.lang.String
 */
public String getFirstname() {
	return 	task.getName();
}

/**
 * Getter method
 * 
 * @return java.lang.String
 */
public String getDepcod() {
	return 	task.getTaskkey();
}

/**
 * Getter method
 * 
 * @return java.lang.String
 */
public String getUsercod() {
	return 	task.typ;
}

/**
 * Setter method
 * 
 * @param s java.lang.String
 */
public void setPrimkey (String s) {
	task.assignEtat(s);
}

/**
 * Setter method
 * 
 * @param s java.lang.String
 */
public void setName (String s) {
	task.setSubKey(s);
}

/**
 * Setter method
 * 
 * @param s java.lang.String
 */
public void setFirstname (String s) {
	task.setExtraKey(s);
}

/**
 * Setter method
 * 
 * @param s java.lang.String;
 */
public void setDepcod (String s) {
	task.setTaskkey(s);
}

/**
 * Setter method
 * 
 * @param s java.lang.String
 */
public void setUsercod (String s) {
	task.assignTyp(s);
}

/**
 */
public  void insert() throws DataException {
	   try {
        // Inserts the task row, and any failure is rethrown as a DataException.
        task.insertRow();
    }
    catch (Exception e) {
        DataException ex;
		
        // Matches the exact class name, so a DAException subclass is reported as EXCEPTIONFND with
        // its own name.
        String eName = e.getClass().getName();
        
        if (eName.equals("com.ibm.ivj.eab.dab.DAException")) 
		    ex = new DataException((DAException) e);
        else
			ex = new DataException("EXCEPTIONFND", eName);
		       
        throw ex;
        
        }
}

/**
 */
public  void retrieve() throws DataException {	
   try {
	// Reads the task row from the database.
	task.retrieveRow();
	}
	catch (Exception e) {
        DataException ex;
        String eName = e.getClass().getName();
        
        if (eName.equals("com.ibm.ivj.eab.dab.DAException"))
		    ex = new DataException((DAException) e);
        else
			ex = new DataException("EXCEPTIONFND", eName);
		
        throw ex;
        }
}

/**
 */
public  void delete() throws DataException {	
    try {
		// Deletes the task row.
		task.deleteRow();
	}
    catch (Exception e) {
        DataException ex;
        String eName = e.getClass().getName();
        
        if (eName.equals("com.ibm.ivj.eab.dab.DAException"))
		    ex = new DataException((DAException) e);
        else
			ex = new DataException("EXCEPTIONFND", eName);
			
        throw ex;
        }
}

/**
 * Returns the task's connection wrapped in a DbSession
 * 
 * @return unnamed.DbSession
 */
public DbSession getRecord() {
	 
    // Each call wraps the task's connection in a new DbSession.
    return new DbSession(task.getConnection());
}

/**
 * Passes the DbSession's connection to TaskPers
 * 
 * @param tasknew unnamed.DbSession
 */
public  void setRecord(DbSession tasknew) {
	 // Sets the class-wide default connection for every TaskPers, not only this wrapper's task.
	 TaskPers.setDefaultConnection(tasknew.connection);
}

/**
 * StaticMethod
 * @param list java.util.Vector
 */
public static void wrapAll(Vector list) {
	// Replaces elements in place. Every element must be a TaskPers, or the cast fails.
	int nValues = list.size();
	
	for (int i = 0; i < nValues; i++) {
		TaskPers temp = (TaskPers) list.elementAt(i);
		list.setElementAt(new ProgramWrapper(temp), i);
	}
}
}
