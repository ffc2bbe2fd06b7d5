/*
 * Adapts a TaskRecord3 to the TaskRecord4 interface under different accessor names, and delegates
 * persistence calls to it while converting their exceptions into DataException. Dates pass between
 * java.sql.Date and Timestamp by milliseconds.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;

public final class ItemWrapper3 extends DataObject implements
		TaskRecord4 {
	private TaskRecord3 record;

	public ItemWrapper3() {
		record = new TaskRecord3();
		// setSchemaPrefix is called on the class, not on this record, so the prefix it sets is not
		// tied to this wrapper.
		TaskRecord3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
	}

	public ItemWrapper3(TaskRecord3 record) {
		this.record = record;
	}

	public ItemWrapper3(JdbcConnection p,
                        String schemaPrefix) {
		record = new TaskRecord3(p);
		if (schemaPrefix == null) {
			TaskRecord3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
			return;
		} else {
			TaskRecord3.setSchemaPrefix(schemaPrefix);
			return;
		}
	}

	public final boolean isActive() {
		return record.isModified();
	}

	/**
	 * Accessor names do not match record fields: the getters read description, state, title,
	 * primkey and result. The setters write description via setStateName, state via setSchemaName,
	 * title via setTypeName, primkey via setStateCode and result via setTypeCode.
	 */
	public final String getFirstname() {
		return record.description;
	}

	public final String getTypeName() {
		return record.state;
	}

	public final String getStateName() {
		return record.title;
	}

	public final String getSchemaName() {
		return record.getPrimkey();
	}

	public final String getTaskName() {
		return record.result;
	}

	public final void setStateName(String v) {
		record.setDescriptionChanged(v);
	}

	public final void setSchemaName(String v) {
		record.setStateChanged(v);
	}

	public final void setTypeName(String v) {
		record.setTitleChanged(v);
	}

	public final void setStateCode(String v) {
		record.setPrimkeyChanged(v);
	}

	public final void setTypeCode(String v) {
		record.setResultChanged(v);
	}

	public final void insert() throws DataException {
		try {
			record.add();
		} catch (Exception e1) {
			String s;
			// The exact class name is compared, so a subclass of DAException falls into the
			// EXCEPTIONFND branch carrying only its class name.
			if ((s = e1.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
				throw new DataException((DAException) e1);
			else
				throw new DataException("EXCEPTIONFND", s);
		}
	}

	public final void update() throws DataException {
		try {
			record.update();
		} catch (Exception e1) {
			String s;
			if ((s = e1.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
				throw new DataException((DAException) e1);
			else
				throw new DataException("EXCEPTIONFND", s);
		}
	}

	public final void retrieve() throws DataException {
		try {
			record.retrieve();
		} catch (Exception e1) {
			String s;
			if ((s = e1.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
				throw new DataException((DAException) e1);
			else
				throw new DataException("EXCEPTIONFND", s);
		}
	}

	public final void delete() throws DataException {
		try {
			record.delete();
		} catch (Exception e1) {
			String s;
			if ((s = e1.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
				throw new DataException((DAException) e1);
			else
				throw new DataException("EXCEPTIONFND", s);
		}
	}

	public final DbSession getOwner() {
		DbSession sess;
		// Builds a new DbSession on each call.
		sess = new DbSession(record.getConnection());
		return sess;
	}

	public final void setOwner(DbSession v) {
		TaskRecord3.setDefaultSource(v.connection);
	}

	public static final void wrapAll(Vector v) {
		for (int i = 0, n = v.size(); i < n; i++)
			v.setElementAt(new ItemWrapper3((TaskRecord3) v.elementAt(i)), i);
	}

	public final Date getStartDate() {
		Timestamp timestamp = record.startDate;
		// A null startDate or endDate on the record throws NullPointerException here, as does a
		// null argument to the setters below.
		return new Date(timestamp.getTime());
	}

	public final Date getEndDate() {
		Timestamp timestamp = record.endDate;
		return new Date(timestamp.getTime());
	}

	public final void setStartDate(Date date) {
		Timestamp timestamp = new Timestamp(date.getTime());
		record.setStartDate(timestamp);
	}

	public final void setEndDate(Date date) {
		Timestamp timestamp = new Timestamp(date.getTime());
		record.setEndDate(timestamp);
	}
}
