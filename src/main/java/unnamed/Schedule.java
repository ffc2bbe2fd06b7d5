package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.util.Vector;

/**
 * The TASK bean of the HSQL database: an adapter over Task3. Every accessor reads or changes a core field directly.
 */
public final class Schedule extends DataObject implements TaskRecord4 {
	private Task3 core;
public Schedule() {

// Construct core bean and set the table prefix
	core = new Task3();
	// setSchemaPrefix is static on Task3, so each construction changes the prefix for every Task3.
	// This constructor needs AppUtil.settings set.
	Task3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());

}
/**
 * Wraps the given object as is and leaves the table prefix unchanged.
 */
public Schedule(Task3 datobj) {
	core = datobj;
}
public Schedule(JdbcConnection ocon, String connectionName) {

// Construct core bean
	core = new Task3(ocon);
	// A null connectionName falls back to the settings URL.
	if (connectionName == null)
		Task3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
	else
		Task3.setSchemaPrefix(connectionName);

}
public boolean isActive() {
	return core.isModified();
}
/**
 * Mapping: getFirstname reads description, getTypeName state, getStateName title, getSchemaName
 * the primary key, getTaskName result.
 */
public String getFirstname() {
	return core.description;
}
public String getTypeName() {
	return core.etat;
}
public String getStateName() {
	return core.intitule;
}
public String getSchemaName() {
	return core.getPrimkey();
}
public String getTaskName() {
	return core.resultat;
}
/**
 * setStateName changes description, setSchemaName state, setTypeName title, setStateCode the key,
 * setTypeCode result.
 */
public void setStateName(String newValue) {
	core.setDescriptionTracked(newValue);
}
public void setSchemaName(String newValue) {
	core.setEtatTracked(newValue);
}
public void setTypeName(String newValue) {
	core.setIntituleTracked(newValue);
}
public void setStateCode(String newValue) {
	core.setPrimkey(newValue);
}
public void setTypeCode(String newValue) {
	core.setResultatTracked(newValue);
}
/**
 * Wraps each element of the given vector in a Schedule, in place.
 */
public static void wrapAll(Vector mappings)
{

	// Replaced in place. A non-Task3 element throws ClassCastException partway, leaving earlier
	// elements already wrapped.
	int ic = mappings.size();
	for(int i=0; i<ic; i++)
		mappings.setElementAt(new Schedule((Task3) mappings.elementAt(i)), i);
}
/**
 * Calls core.add(). A DAException is matched by exact class name, so subclasses become
 * EXCEPTIONFND with their class name.
 */
public void insert() throws DataException {
	try {
		core.add();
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
	// Builds a new DbSession on every call.
	DbSession session = new DbSession(core.getContext());
	return session;
}
public void setOwner(DbSession session) {
	// setDefaultContext is static on Task3, so this affects every Task3, not only this bean's core.
	Task3.setDefaultContext(session.connection);
}
public java.sql.Date getStartDate() {
	return core.debut;
}
public java.sql.Date getEndDate() {
	return core.fin;
}
public void setStartDate(java.sql.Date newValue) {
	core.setDebutTracked(newValue);
}
public void setEndDate(java.sql.Date newValue) {
	core.setFinTracked(newValue);
}
}
