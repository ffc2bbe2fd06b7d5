/*
 * Wraps a Task4 core object, delegating every read and write to it; writes go through the core's
 * change methods or setKey. The four persistence methods call the matching core operation and turn
 * any exception into a DataException. The constructors and setOwner call static Task4 methods for
 * the table prefix and default connection, so those calls are tied to the class, not this bean's
 * core.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.util.Vector;

public final class PersonTaskBean extends DataObject implements TaskRecord4 {
	private Task4 core;
public PersonTaskBean() {

// Construct core bean and set the table prefix
	core = new Task4();
	// AppUtil.settings must be set before this constructor runs, or this call throws
	// NullPointerException.
	Task4.setTablePrefix(AppUtil.settings.getSchemaPrefix());

}
public PersonTaskBean(Task4 datobj) {
	// The given object is used as is, and the table prefix is not changed.
	core = datobj;
}
public PersonTaskBean(JdbcConnection ocon, String connectionName) {

// Construct core bean
	core = new Task4(ocon);
	// A null name falls back to the settings prefix, which again needs AppUtil.settings to be set.
	if (connectionName == null)
		Task4.setTablePrefix(AppUtil.settings.getSchemaPrefix());
	else
		Task4.setTablePrefix(connectionName);

}
public boolean isActive() {
	return core.isModified();
}
/**
 * Accessors map to core fields by the code, not by their names: description is read by
 * getFirstname and written by setStateName, and title is read by getStateName and written by
 * setTypeName.
 */
public String getFirstname() {
	return core.description;
}
public String getTypeName() {
	return core.state;
}
public String getStateName() {
	return core.title;
}
public String getSchemaName() {
	return core.getPrimKey();
}
public String getTaskName() {
	return core.result;
}
public void setStateName(String newValue) {
	core.changeDescription(newValue);
}
public void setSchemaName(String newValue) {
	core.changeState(newValue);
}
public void setTypeName(String newValue) {
	core.changeTitle(newValue);
}
public void setStateCode(String newValue) {
	core.setKey(newValue);
}
public void setTypeCode(String newValue) {
	core.changeResult(newValue);
}
/**
 * Wraps each element of the given vector in a PersonTaskBean, in place.
 */
public static void wrapAll(Vector mappings)
{

	// The size is read once and each slot is replaced in place, so the count is unchanged. A
	// non-Task4 element throws ClassCastException and leaves the earlier slots already wrapped.
	int ic = mappings.size();
	for(int i=0; i<ic; i++)
		mappings.setElementAt(new PersonTaskBean((Task4) mappings.elementAt(i)), i);
}
public void insert() throws DataException {
	try {
		core.add();
	} catch (Exception e) {
		// The class name is compared as a string, so only an exact DAException takes the first
		// branch; a subclass becomes EXCEPTIONFND carrying its class name.
		String vname = e.getClass().getName();
		DataException xall;
		if (vname.equals("com.ibm.ivj.eab.dab.DAException")) {
			DAException xdao = (DAException) e;
			xall = new DataException(xdao);
		} else {
			xall = new DataException("EXCEPTIONFND", vname);
		}
		throw xall;
	}
}
/**
 * Calls core.update(), with the same exception conversion as insert.
 */
public void update() throws DataException {
	try {
		core.update();
	} catch (Exception e) {
		String vname = e.getClass().getName();
		DataException xall;
		if (vname.equals("com.ibm.ivj.eab.dab.DAException")) {
			DAException xdao = (DAException) e;
			xall = new DataException(xdao);
		} else {
			xall = new DataException("EXCEPTIONFND", vname);
		}
		throw xall;
	}
}
/**
 * Calls core.retrieve(), with the same exception conversion as insert.
 */
public void retrieve() throws DataException {
	try {
		core.retrieve();
	} catch (Exception e) {
		String vname = e.getClass().getName();
		DataException xall;
		if (vname.equals("com.ibm.ivj.eab.dab.DAException")) {
			DAException xdao = (DAException) e;
			xall = new DataException(xdao);
		} else {
			xall = new DataException("EXCEPTIONFND", vname);
		}
		throw xall;
	}
}
/**
 * Calls core.delete(), with the same exception conversion as insert.
 */
public void delete() throws DataException {
	try {
		core.delete();
	} catch (Exception e) {
		String vname = e.getClass().getName();
		DataException xall;
		if (vname.equals("com.ibm.ivj.eab.dab.DAException")) {
			DAException xdao = (DAException) e;
			xall = new DataException(xdao);
		} else {
			xall = new DataException("EXCEPTIONFND", vname);
		}
		throw xall;
	}
}
public DbSession getOwner() {
	// A new DbSession wrapping the core's connection is built on every call.
	DbSession session = new DbSession(core.getConnection());
	return session;
}
public void setOwner(DbSession session) {
	// Sets the Task4 class default connection rather than this core's own.
	Task4.setDefaultConnection(session.connection);
}
public java.sql.Date getStartDate() {
	return core.start;
}
public java.sql.Date getEndDate() {
	return core.end;
}
public void setStartDate(java.sql.Date newValue) {
	core.changeStart(newValue);
}
public void setEndDate(java.sql.Date newValue) {
	core.changeEnd(newValue);
}
}
