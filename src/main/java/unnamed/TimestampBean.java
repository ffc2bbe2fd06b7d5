/*
 * Wraps an AccessRight7 record as an AccessView2 bean, mapping the view's keys onto the record's
 * fields and running its insert, update, retrieve and delete calls, with failures turned into
 * DataException. The record stores the last access date and time as Timestamps, so the Date and
 * Time accessors convert through millisecond values. Two constructors create a new record, set the
 * class-wide schema prefix and start the date and time at the epoch. The third wraps an existing
 * record, which is how wrapAll converts a vector in place.
 */
package unnamed;

import java.util.Vector;

/**
 *
 */
public final class TimestampBean extends DbItem implements AccessView2 {
	/**
	 * setSchemaPrefix is a static call on AccessRight7, so the prefix from the settings is set for
	 * the class, not for this record alone.
	 */
	public TimestampBean() {
		super();
		//////////////////////////////////////////////////////////////////////////////////////////

		this.accessRight = new AccessRight7();
		// Set session data store Driven
		AccessRight7.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		//////////////////////////////////////////////////////////////////////////////////////////
		// Default constructor initialization
		java.util.Date tempDate1 = new java.util.Date(0);
		// setDate and setTime convert to Timestamps, so after this both record fields hold
		// millisecond 0.
		java.sql.Date myDate = new java.sql.Date(tempDate1.getTime());
		setDate(myDate);
		java.sql.Time myTime = new java.sql.Time(tempDate1.getTime());
		setTime(myTime);
		/////////////////////////////////////////////////////////////////////////////////////////
	}

	/**
	 * Keeps the given record without touching the prefix, date or time; wrapAll relies on this.
	 */
	public TimestampBean(AccessRight7 newAccessRight3) {
		accessRight = newAccessRight3;
	}
	/**
	 * TimestampBean
	 *
	 */
	public TimestampBean(JdbcConnection aConnection, String dataId) {
		super();
		//////////////////////////////////////////////////////////////////////////////////////////
		// New Record.
		this.accessRight = new AccessRight7(aConnection);
		// Data Id Driven ?
		if (dataId == null) {
			// Set session data store Driven
			AccessRight7.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		} else {
			// Any non-null dataId replaces the class-wide AccessRight7 prefix; only null falls
			// back to the settings' prefix.
			AccessRight7.setSchemaPrefix(dataId);
		}
		//////////////////////////////////////////////////////////////////////////////////////////
		// Default constructor initialization
		java.util.Date tempDate1 = new java.util.Date(0);
		java.sql.Date myDate = new java.sql.Date(tempDate1.getTime());
		setDate(myDate);
		java.sql.Time myTime = new java.sql.Time(tempDate1.getTime());
		setTime(myTime);
		/////////////////////////////////////////////////////////////////////////////////////////
	}

	/**
	 * Reads the code field directly, while setPrimKey writes through updateCode.
	 */
	public final String getPrimKey() {
		return accessRight.code;
	}
	//////////////////////////////////////////////////
	public final String getAccessKey() {
		return accessRight.getElemKey();
	}
	//////////////////////////////////////////////////
	public final String getUrlName() {
		return accessRight.getFirstName();
	}
	//////////////////////////////////////////////////
	public final String getSchemaPrefix() {
		// The view's schema prefix lives in the record's name field, which is separate from the
		// class-wide prefix set in the constructors.
		return accessRight.getName();
	}
	//////////////////////////////////////////////////
	public final String getDataIdKey() {
		// Reads the type field directly, while setDataIdKey writes through setTypeValue.
		return accessRight.type;
	}
	//////////////////////////////////////////////////
	public final void setPrimKey(String codeValue) {
		accessRight.updateCode(codeValue);
	}
	//////////////////////////////////////////////////
	public final void setAccessKey(String keyValue) {
		accessRight.updateElementKey(keyValue);
	}
	//////////////////////////////////////////////////
	public final void setUrlName(String keyName) {
		accessRight.updateFirstName(keyName);
	}
	//////////////////////////////////////////////////
	public final void setSchemaPrefix(String prefixName) {
		accessRight.updateName(prefixName);
	}
	//////////////////////////////////////////////////
	public final void setDataIdKey(String typeValue) {
		accessRight.setTypeValue(typeValue);
	}

	/**
	 * Implements the add method.
	 */
	public final void add() throws DataException {
		// A DAException, matched by exact class name, is wrapped whole. Any other exception, a
		// DAException subclass included, becomes EXCEPTIONFND carrying its class name. update,
		// retrieve and delete follow the same pattern.
		try {
			accessRight.insert();
		} catch (Exception ee) {
			String exceptionType = ee.getClass().getName();
			DataException exception;
			if (exceptionType.equals("com.ibm.ivj.eab.dab.DAException")) {
				exception = new DataException((com.ibm.ivj.eab.dab.DAException) ee);
			} else {
				exception =
					new DataException("EXCEPTIONFND", exceptionType);
			}
			throw exception;
		}
	}
	/**
	 * Implements the update method.
	 */
	public final void update() throws DataException {
		try {
			accessRight.update();
		} catch (Exception ee) {
			String exceptionType = ee.getClass().getName();
			DataException exception;
			if (exceptionType.equals("com.ibm.ivj.eab.dab.DAException")) {
				exception = new DataException((com.ibm.ivj.eab.dab.DAException) ee);
			} else {
				exception =
					new DataException("EXCEPTIONFND", exceptionType);
			}
			throw exception;
		}
	}
	/**
	 * Implements the retrieve method.
	 */
	public final void retrieve() throws DataException {
		try {
			accessRight.retrieve();
		} catch (Exception ee) {
			String exceptionType = ee.getClass().getName();
			DataException exception;
			if (exceptionType.equals("com.ibm.ivj.eab.dab.DAException")) {
				exception = new DataException((com.ibm.ivj.eab.dab.DAException) ee);
			} else {
				exception =
					new DataException("EXCEPTIONFND", exceptionType);
			}
			throw exception;
		}
	}
	/**
	 * Implements the delete method.
	 */
	public final void delete() throws DataException {
		try {
			accessRight.delete();
		} catch (Exception ee) {
			String exceptionType = ee.getClass().getName();
			DataException exception;
			if (exceptionType.equals("com.ibm.ivj.eab.dab.DAException")) {
				exception = new DataException((com.ibm.ivj.eab.dab.DAException) ee);
			} else {
				exception =
					new DataException("EXCEPTIONFND", exceptionType);
			}
			throw exception;
		}
	}

	public final DbSession getData() {
		// Each call builds a new DbSession around this record's getConnection result.
		return new DbSession(accessRight.getConnection());
	}

	public final void setData(DbSession value) {
		// setDefaultConnection is a static call on AccessRight7, not on this record, and a null
		// session throws NullPointerException.
		AccessRight7.setDefaultConnection(value.connection);
	}

	public final void setTime(java.sql.Time tlastacc) {
		// The Timestamp keeps the Time's full millisecond value, so a null argument throws
		// NullPointerException.
		java.sql.Timestamp myTimeStamp = new java.sql.Timestamp(tlastacc.getTime());
		accessRight.setTLastAccessTime(myTimeStamp);
	}

	public final java.sql.Time getTime() {
		// A null tLastAccess throws NullPointerException, and the returned Time carries only the
		// Timestamp's whole milliseconds.
		java.sql.Timestamp tempTimestamp = accessRight.tLastAccess;
		java.sql.Time myTime = new java.sql.Time(tempTimestamp.getTime());
		return myTime;
	}

	public final void setDate(java.sql.Date lastacc) {
		java.sql.Timestamp myTimeStamp = new java.sql.Timestamp(lastacc.getTime());
		accessRight.setLastAccessTime(myTimeStamp);
	}

	public final java.sql.Date getDate() {
		// java.sql.Date keeps the milliseconds it is given, so any time of day in lastAccess is
		// not cleared here, and a null field throws NullPointerException.
		java.sql.Timestamp tempTimestamp = accessRight.lastAccess;
		java.sql.Date myDate = new java.sql.Date(tempTimestamp.getTime());
		return myDate;
	}

	/**
	 * Replaces each AccessRight7 of the vector by a bean wrapping it.
	 */
	public final static void wrapAll(Vector rows) {
		// The size is read once and each slot is replaced in place. A non-AccessRight7 element
		// makes the cast throw part-way, leaving the earlier slots already replaced.
		int numberOfObjects = rows.size();
		for (int objectIndex = 0; objectIndex < numberOfObjects; objectIndex++) {
			TimestampBean currentBean = new TimestampBean((AccessRight7) rows.elementAt(objectIndex));
			rows.setElementAt(currentBean, objectIndex);
		}
	}
	//AccessRight7 ////////////////////////////////////////
	private AccessRight7 accessRight;
	//////////////////////////////////////////////////
}
