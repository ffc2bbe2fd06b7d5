/*
 * Adapts a Task2 bean to TaskRecord4, translating its accessors to Task2 fields and java.sql.Date
 * values to Timestamps. The insert, update, retrieve and delete methods each run one bean call and
 * rethrow any failure as a DataException. wrapAll turns a vector of loaded Task2 beans into
 * wrappers in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;

public final class RecordWrapper2 extends DataObject implements TaskRecord4 {
	/**
	 * Getters read bean fields and setters go through its update methods, and the names do not
	 * pair up. getStateName reads title but setStateName updates description. getTypeName reads
	 * state but setTypeName updates title. getSchemaName reads the primary key while setSchemaName
	 * updates state.
	 */
	private Task2 bean;

	public RecordWrapper2() {
		bean = new Task2();
		// The table prefix comes from the settings here; the constructor taking a bean leaves it
		// unchanged.
		Task2.setTablePrefix(AppUtil.settings.getSchemaPrefix());
	}

	public RecordWrapper2(Task2 bean) {
		this.bean = bean;
	}

	public RecordWrapper2(JdbcConnection jdbcConnection, String tablePrefix) {
		bean = new Task2(jdbcConnection);
		if (tablePrefix == null) {
			Task2.setTablePrefix(AppUtil.settings.getSchemaPrefix());
		} else {
			Task2.setTablePrefix(tablePrefix);
		}
	}

	/**
	 * Reports the bean's modified state.
	 */
	public final boolean isActive() {
		return bean.isModified();
	}

	public final String getFirstname() {
		return bean.description;
	}

	public final String getTypeName() {
		return bean.state;
	}

	public final String getStateName() {
		return bean.title;
	}

	public final String getSchemaName() {
		return bean.getPrimkey();
	}

	public final String getTaskName() {
		return bean.result;
	}

	public final void setStateName(String stateName) {
		bean.updateDescription(stateName);
	}

	public final void setSchemaName(String schemaName) {
		bean.updateState(schemaName);
	}

	public final void setTypeName(String typeName) {
		bean.updateTitle(typeName);
	}

	public final void setStateCode(String stateCode) {
		// Sets the primary key through setPrimkeyUnchanged rather than an update method.
		bean.setPrimkeyUnchanged(stateCode);
	}

	public final void setTypeCode(String typeCode) {
		bean.updateResult(typeCode);
	}

	/**
	 * Replaces each element in place, so a vector of Task2 beans [a, b] becomes [wrapper(a),
	 * wrapper(b)]; any other element type throws ClassCastException.
	 */
	public static final void wrapAll(Vector vector) {
		int size = vector.size();
		for (int i = 0; i < size; i++) {
			vector.setElementAt(new RecordWrapper2((Task2) vector.elementAt(i)), i);
		}
	}

	/**
	 * Every failure is rethrown as DataException. A DAException is wrapped; anything else is
	 * reported by class name under EXCEPTIONFND. The match is on the exact class name, so a
	 * DAException subclass takes the second branch.
	 */
	public final void insert() throws DataException {
		try {
			// Calls bean.insert(); update, retrieve and delete below use update21, retrieve20 and
			// delete20.
			bean.insert();
		} catch (Exception exception) {
			String exceptionClassName;
			DataException accessException;
			if ((exceptionClassName = exception.getClass().getName())
					.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) exception;
				accessException = new DataException(daException);
			} else {
				accessException = new DataException("EXCEPTIONFND",
						exceptionClassName);
			}
			throw accessException;
		}
	}

	public final void update() throws DataException {
		try {
			bean.update21();
		} catch (Exception exception) {
			String exceptionClassName;
			DataException accessException;
			if ((exceptionClassName = exception.getClass().getName())
					.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) exception;
				accessException = new DataException(daException);
			} else {
				accessException = new DataException("EXCEPTIONFND",
						exceptionClassName);
			}
			throw accessException;
		}
	}

	public final void retrieve() throws DataException {
		try {
			bean.retrieve20();
		} catch (Exception exception) {
			String exceptionClassName;
			DataException accessException;
			if ((exceptionClassName = exception.getClass().getName())
					.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) exception;
				accessException = new DataException(daException);
			} else {
				accessException = new DataException("EXCEPTIONFND",
						exceptionClassName);
			}
			throw accessException;
		}
	}

	public final void delete() throws DataException {
		try {
			bean.delete20();
		} catch (Exception exception) {
			String exceptionClassName;
			DataException accessException;
			if ((exceptionClassName = exception.getClass().getName())
					.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) exception;
				accessException = new DataException(daException);
			} else {
				accessException = new DataException("EXCEPTIONFND",
						exceptionClassName);
			}
			throw accessException;
		}
	}

	public final DbSession getOwner() {
		// New DbSession around the bean's connection on each call.
		return new DbSession(bean.getConnection());
	}

	public final void setOwner(DbSession wrapper) {
		// Sets Task2's default connection through a static call; this wrapper's bean is not
		// passed.
		Task2.setDefaultConnection(wrapper.connection);
	}

	public final Date getStartDate() {
		Timestamp timestamp = bean.startTime;
		// Keeps the millisecond value as a java.sql.Date; a null startTime throws
		// NullPointerException, as does a null endTime below.
		return new Date(timestamp.getTime());
	}

	public final Date getEndDate() {
		Timestamp timestamp = bean.endTime;
		return new Date(timestamp.getTime());
	}

	public final void setStartDate(Date date) {
		// Converts by milliseconds to the Timestamp the bean stores; a null date throws
		// NullPointerException.
		Timestamp timestamp = new Timestamp(date.getTime());
		bean.updateStartTime(timestamp);
	}

	public final void setEndDate(Date date) {
		Timestamp timestamp = new Timestamp(date.getTime());
		bean.updateEndTime(timestamp);
	}
}
