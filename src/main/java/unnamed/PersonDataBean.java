/*
 * Exposes one AccessRecord6 through key, label and value properties and turns its insert,
 * changed-column update, retrieve and delete into calls that throw DataException. The key and
 * value map to the record's accKey and urlName fields, the label to its primary key. Each
 * constructor resets AccessRecord6's static schema prefix, a class-wide setting, so the bean built
 * most recently decides it for every record.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class PersonDataBean extends DatabaseAccess implements DataAccessView {
	private AccessRecord6 personData;
public PersonDataBean() {
	super();
	personData = new AccessRecord6();
	String prefix = AppUtil.settings.getSchemaPrefix();
	AccessRecord6.setSchemaPrefix(prefix);
}
/**
 * A null schemaName falls back to the prefix from AppUtil.settings, as the no-argument constructor
 * does.
 */
public PersonDataBean(JdbcConnection connection, String schemaName) {
	personData = new AccessRecord6(connection);
	if (schemaName == null) {
		String prefix = AppUtil.settings.getSchemaPrefix();
		AccessRecord6.setSchemaPrefix(prefix);
	} else {
		AccessRecord6.setSchemaPrefix(schemaName);
	}
}
public final String getKey() {
	return personData.accKey;
}
public final String getLabel() {
	return personData.getPrimKey();
}
public final String getValue() {
	return personData.urlName;
}
/**
 * Writes through setAccKeyFlagged, while getKey reads the accKey field directly; setValue likewise
 * uses setUrlNameFlagged.
 */
public final void setKey(String accKey) {
	personData.setAccKeyFlagged(accKey);
}
public final void setLabel(String primKey) {
	personData.setPrimKey(primKey);
}
public final void setValue(String urlName) {
	personData.setUrlNameFlagged(urlName);
}
public final void add() throws DataException {
	try {
		personData.insert();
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
/**
 * Delegates to updateChanged, which is a separate record call from insert, so a row that has not
 * been added yet goes through add instead.
 */
public final void update() throws DataException {
	try {
		personData.updateChanged();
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
		personData.retrieve();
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
public final void delete() throws DataException {
	try {
		personData.delete();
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
public final boolean isModified() {
	return personData.isModified();
}
/**
 * Each call wraps the record's current connection in a new DbSession.
 */
public final DbSession toRecord() {
	return new DbSession(personData.getConnection());
}
}
