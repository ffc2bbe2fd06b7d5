/*
 * Adapts an AccessRight5 record to the AccessView2 interface: each getter and setter forwards to
 * one field or setter of the wrapped record. add, update, retrieve and delete run the record's own
 * database call and turn any failure into a DataException. The constructor that takes a connection
 * also sets the schema prefix shared by all AccessRight5 records. wrapAll turns a vector of raw
 * records into beans in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Time;
import java.util.Date;
import java.util.Vector;

final public class ProgramBean extends DbItem implements AccessView2 {
	
	private AccessRight5 record;
	
	/**
	 * The schema prefix is static on AccessRight5, so it applies to every record, not only this
	 * one. A null argument falls back to the application settings.
	 */
	public ProgramBean(JdbcConnection connection, String schemaPrefix) {
		record = new AccessRight5(connection);
		if(schemaPrefix == null) {
	      AccessRight5.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		} else {
	      AccessRight5.setSchemaPrefix(schemaPrefix);
		}
		// Date and time both start at the zero millisecond instant, set through the marking
		// setters.
		Date date = new Date(0);
	    setDate(new java.sql.Date(date.getTime()));
	    setTime(new Time(date.getTime()));
	}
	
	/**
	 * Wraps an existing record as it is, leaving the shared schema prefix, date and time
	 * untouched.
	 */
	public ProgramBean (AccessRight5 record) {
		this.record = record;
	}
	
	public final String getPrimKey() {
		return record.cod;
	}
	
	public final String getAccessKey() {
		return record.getElemkey();
	}
	
	public final String getUrlName() {
		return record.getFirstname();
	}
	
	public final String getSchemaPrefix() {
		return record.getName();
	}
	
	public final String getDataIdKey() {
		return record.typ;
	}

	public final void setPrimKey(String argument) {
		record.setCodMarked(argument);
	}
	
	public final void setAccessKey(String argument) {
		record.setAltKeyOne(argument);
	}
	
	public final void setUrlName(String argument) {
		record.setAltKeyTwo(argument);
	}

	public final void setSchemaPrefix(String argument) {
		record.setAltKeyThree(argument);
	}

	public final void setDataIdKey(String argument) {
		record.setTypMarked(argument);
	}

	public final void add() throws DataException {
		try {
	      record.insert();
		} catch(Exception _except) {
		  String methodExc = _except.getClass().getName();
		  if(methodExc.equals("com.ibm.ivj.eab.dab.DAException")) {
		    DAException exc = (DAException)_except;
		    throw new DataException(exc);
		  } else {
		    throw new DataException("EXCEPTIONFND",methodExc);
		  }
		}
	}

	public final void update() throws DataException {
		try {
	      record.update();
		} catch(Exception _except) {
		  String methodExc = _except.getClass().getName();
		  if(methodExc.equals("com.ibm.ivj.eab.dab.DAException")) {
		    DAException exc = (DAException)_except;
		    throw new DataException(exc);
		  } else {
		    throw new DataException("EXCEPTIONFND",methodExc);
		  }
		}
	}

	public final void retrieve() throws DataException {
		try {
			record.retrieve();
		} catch(Exception _except) {
		  String methodExc = _except.getClass().getName();
		  if(methodExc.equals("com.ibm.ivj.eab.dab.DAException")) {
		    DAException exc = (DAException)_except;
		    throw new DataException(exc);
		  } else {
		    throw new DataException("EXCEPTIONFND",methodExc);
		  }
		}
	}

	public final void delete() throws DataException {
		try {
	      record.delete();
		} catch(Exception _except) {
		  String methodExc = _except.getClass().getName();
		  if(methodExc.equals("com.ibm.ivj.eab.dab.DAException")) {
		    DAException exc = (DAException)_except;
		    throw new DataException(exc);
		  } else {
		    throw new DataException("EXCEPTIONFND",methodExc);
		  }
		}
	}

	public final unnamed.DbSession getData() {
		// Builds a new DbSession on each call around the record's current connection.
		return new DbSession(record.getConnection());
	}

	public final void setData(DbSession data) {
		// Sets the default connection for every AccessRight5 record, not just the wrapped one.
		AccessRight5.setDefaultConnection(data.connection);
	}

	public final void setTime(java.sql.Time argument) {
		record.setTlastaccMarked(argument);
	}

	public final java.sql.Time getTime() {
		return record.tlastacc;
	}

	public final void setDate(java.sql.Date argument) {
		record.setLastaccMarked(argument);
	}
	
	public final java.sql.Date getDate() {
		return record.lastacc;
	}
	/**
	 * Replaces every element in place and keeps its index. Each element must be an AccessRight5,
	 * so a vector that already holds beans throws ClassCastException at its first element.
	 */
	public static final void wrapAll(Vector prgvec) {
		for(int count = 0; count < prgvec.size(); count++) {
		  prgvec.setElementAt(new ProgramBean((AccessRight5)prgvec.elementAt(count)), count);
		}
	  }
}
