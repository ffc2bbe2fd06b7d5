/*
 * Adapts a DepartmentUserRow to the RecordSet interface: getters and setters map code and label
 * onto the row's department code and user code, insert and save run the row's add and update, and
 * failures come back as DataException. getField runs the NEXTUSER stored procedure on the row's
 * connection and stores its outputs back into the row.
 */
package unnamed;

import java.sql.CallableStatement;

/**
 * Wraps a DepartmentUserRow and reports its failures as DataException.
 */
public final class SequenceBean extends DatabaseHandler implements RecordSet {
    /**
     * Every method works on this row; the constructors differ only in how it is obtained and which
     * schema prefix it gets.
     */
    private DepartmentUserRow dataAccess;

public SequenceBean() {
	super();
	dataAccess = new DepartmentUserRow();
	dataAccess.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
}


/* Wraps an existing row object. */

public SequenceBean(DepartmentUserRow newRow) {
	super();
	// The wrapped row keeps whatever schema prefix it already had.
	dataAccess = newRow;
}


public SequenceBean(JdbcConnection connection, String schemaPrefix) {
	super();
	dataAccess = new DepartmentUserRow(connection);
	// A null prefix falls back to the application settings, as in the no-argument constructor.
	if (schemaPrefix == null) {
		dataAccess.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
	}
	else {
		dataAccess.setSchemaPrefix(schemaPrefix);
	}
}


public final String getCode() {
	return dataAccess.getDepCode();
}


/**
 * Reads the userCode field directly, while setLabel goes through updateUserCode.
 */
public final String getLabel() {
	return dataAccess.userCode;
}


public final void setCode(String newCode) {
	dataAccess.changeDepCode(newCode);
}


public final void setLabel(String newLabel) {
	dataAccess.updateUserCode(newLabel);
}


public final void insert() throws DataException {
	try {
		dataAccess.add();
	}
	catch (Exception x) {
		// DAException is recognized by its class name and passed to DataException; any other
		// exception keeps only its class name under EXCEPTIONFND, so its message is dropped.
		String xname;
		
		xname = x.getClass().getName();
		if (xname.equals("com.ibm.ivj.eab.dab.DAException")) {
			com.ibm.ivj.eab.dab.DAException dax;
			
			dax = (com.ibm.ivj.eab.dab.DAException)x;
			throw new DataException(dax);
		}
		throw new DataException("EXCEPTIONFND",xname);
	}
}


public final void save() throws DataException {
	try {
		dataAccess.update();
	}
	catch (Exception x) {
		String xname;
		
		xname = x.getClass().getName();
		if (xname.equals("com.ibm.ivj.eab.dab.DAException")) {
			com.ibm.ivj.eab.dab.DAException dax;
			
			dax = (com.ibm.ivj.eab.dab.DAException)x;
			throw new DataException(dax);
		}
		throw new DataException("EXCEPTIONFND",xname);
	}
}


/**
 * Replaces each element in place with a wrapper, so every element must be a DepartmentUserRow
 * before the call.
 */
public static final void wrapAll(java.util.Vector inRecs) {
	int numRecs;
	
	numRecs = inRecs.size();
	for (int x=0; x < numRecs; x++) {
		inRecs.setElementAt(new SequenceBean((DepartmentUserRow)inRecs.elementAt(x)),x);
	}
}


/*
 * Calls the NEXTUSER procedure. A status of "---" or "+++" in parameter 4
 * marks a failure whose message is returned in parameter 5.
 */
public final String getField(int fieldPos) throws Exception {
	String status;
	String msg;
	
	CallableStatement cstmt;
	cstmt = dataAccess.getConnection().getConnection().prepareCall(
		new StringBuffer("Call ").append(dataAccess.getSchemaPrefix()).append("\"NEXTUSER\"").
		append("(?,?,?,?,?) ").toString());
	try {
		// Parameter 3 is both input (the current code) and output; 4 and 5 are output only.
		cstmt.registerOutParameter(3,java.sql.Types.CHAR);
		cstmt.registerOutParameter(4,java.sql.Types.CHAR);
		cstmt.registerOutParameter(5,java.sql.Types.CHAR);

		cstmt.setString(1,dataAccess.getSchemaPrefix());
		cstmt.setInt(2,fieldPos);
		cstmt.setString(3,getCode());
		cstmt.execute();

		status = cstmt.getString(4);
		msg = cstmt.getString(3);

		if (status.equals("---") || status.equals("+++")) {
			msg = cstmt.getString(5);
			throw new Exception(msg);
		}
		// On success the status becomes the label and parameter 3 becomes the code, and the result
		// is their concatenation, e.g. code D1 and status U7 give D1U7.
		setLabel(status);
		setCode(msg);
		msg = new StringBuffer(getCode()).append(getLabel()).toString();
		return msg;		
	} finally {
		// The statement is closed both on success and when the failure is thrown.
		AbstractCursor.closeStatement(cstmt);
	}
}


public final void setField(int fieldPos) throws DataException {

	// Both settings of useStoredProcedures lead to updateWithTimeout(fieldPos); failures are
	// translated as in insert.
	try {
		if (! AppUtil.settings.useStoredProcedures()) {
			dataAccess.updateWithTimeout(fieldPos);
		}
		else {
			dataAccess.updateWithTimeout(fieldPos);
		}
	} catch (Exception x) {
		String xname;
		
		xname = x.getClass().getName();
		if (xname.equals("com.ibm.ivj.eab.dab.DAException")) {
			com.ibm.ivj.eab.dab.DAException dax;
			
			dax = (com.ibm.ivj.eab.dab.DAException)x;
			throw new DataException(dax);
		}
		throw new DataException("EXCEPTIONFND",xname);
	}
}
}
