/*
 * Wraps one AdminBoxRecord2 so callers can set its key and a few text fields, then insert, fetch
 * or delete that row, with every failure rethrown as DataException. Each constructor calls
 * AdminBoxRecord2's static setTablePrefix, a class-wide setting, so the bean built most recently
 * decides the prefix for all such records.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class DataObjectBean extends DatabaseAdapter implements DataRecordAccess {
	private AdminBoxRecord2 record;
public DataObjectBean() {
	super();
	record = new AdminBoxRecord2();
	String prefix = AppUtil.settings.getSchemaPrefix();
	AdminBoxRecord2.setTablePrefix(prefix);
}
/**
 * Uses the given connection for the record; a null schemaName falls back to the prefix from
 * AppUtil.settings, as the no-argument constructor does.
 */
public DataObjectBean(JdbcConnection connection, String schemaName) {
	record = new AdminBoxRecord2(connection);
	if (schemaName == null) {
		String prefix = AppUtil.settings.getSchemaPrefix();
		AdminBoxRecord2.setTablePrefix(prefix);
	} else {
		AdminBoxRecord2.setTablePrefix(schemaName);
	}
}
public final String getCode() {
	return record.getElemkey();
}
public final void setCode(String elemKey) {
	record.setElemkey(elemKey);
}
/**
 * Stores the value in the record's firstname field, as the calls below go by the record's own
 * setters rather than by these method names.
 */
public final void setDescription(String name) {
	record.setFirstname(name);
}
public final void setComment(String type) {
	record.setName(type);
}
public final void setTitle(String tecType) {
	record.setTypeTracked(tecType);
}
public final void insert() throws DataException {
	try {
		record.insert();
	} catch (Exception e) {
		DataException ex;
		String cname = e.getClass().getName();
		if (cname.equals("com.ibm.ivj.eab.dab.DAException")) {
			ex = new DataException((DAException)e);
		} else {
			ex = new DataException("EXCEPTIONFND", cname);
		}
		throw ex;
	}
}
public final void retrieve() throws DataException {
	try {
		record.retrieve();
	} catch (Exception e) {
		DataException ex;
		String cname = e.getClass().getName();
		if (cname.equals("com.ibm.ivj.eab.dab.DAException")) {
			ex = new DataException((DAException)e);
		} else {
			ex = new DataException("EXCEPTIONFND", cname);
		}
		throw ex;
	}
}
public final void remove() throws DataException {
	try {
		record.delete();
	} catch (Exception e) {
		DataException ex;
		String cname = e.getClass().getName();
		if (cname.equals("com.ibm.ivj.eab.dab.DAException")) {
			ex = new DataException((DAException)e);
		} else {
			ex = new DataException("EXCEPTIONFND", cname);
		}
		throw ex;
	}
}
public final DbSession getHandle() {
	return new DbSession(record.getConnection());
}
}
