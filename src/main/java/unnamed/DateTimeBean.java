/*
 * Wraps an AccessRight3 record as an AccessView2 bean. Its getters and setters map the view's
 * names onto the record's fields, and add, update, retrieve and delete run the record's own
 * database calls, turning any failure into a DataException. Two constructors create a fresh
 * record, set the record class's schema prefix and start the date and time at the epoch. The third
 * wraps an existing record, and wrapAll uses it to convert a vector of query results in place.
 */
package unnamed;

import java.util.Vector;

/**
 *
 */
public final class DateTimeBean extends DbItem implements AccessView2 {
	/**
	 * setSchemaPrefix is called on the AccessRight3 class, not on this record, so the prefix from
	 * the application settings applies to the class as a whole.
	 */
	public DateTimeBean() {
		super();
		//////////////////////////////////////////////////////////////////////////////////////////

		this.accessRight = new AccessRight3();
		// Set session data store Driven
		AccessRight3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		//////////////////////////////////////////////////////////////////////////////////////////
		// Default constructor initialization
		java.util.Date tempDate1 = new java.util.Date(0);
		// Both values come from millisecond 0, the epoch, and are stored through setLastaccTracked
		// and setTlastaccTracked.
		java.sql.Date myDate = new java.sql.Date(tempDate1.getTime());
		setDate(myDate);
		java.sql.Time myTime = new java.sql.Time(tempDate1.getTime());
		setTime(myTime);
		/////////////////////////////////////////////////////////////////////////////////////////
	}

	/**
	 * Keeps the given record as it is, with no new record, no prefix change and no default date or
	 * time; wrapAll relies on this.
	 */
	public DateTimeBean(AccessRight3 newAccessRight3) {
		accessRight = newAccessRight3;
	}
	/**
	 * DateTimeBean
	 *
	 */
	public DateTimeBean(JdbcConnection aConnection, String dataId) {
		super();
		//////////////////////////////////////////////////////////////////////////////////////////
		// New Record.
		this.accessRight = new AccessRight3(aConnection);
		// Data Id Driven ?
		if (dataId == null) {
			// Set session data store Driven
			AccessRight3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		} else {
			// Any non-null dataId replaces the class-wide AccessRight3 prefix; only null falls
			// back to the settings' prefix.
			AccessRight3.setSchemaPrefix(dataId);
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
	 * getPrimKey and getDataIdKey read the cod and typ fields directly, whereas their setters go
	 * through setCodTracked and setTypTracked.
	 */
	public final String getPrimKey() {
		return accessRight.cod;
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
		// The view's schema prefix is kept in the record's name field, which is separate from the
		// class-wide prefix the constructors set.
		return accessRight.getName();
	}
	//////////////////////////////////////////////////
	public final String getDataIdKey() {
		return accessRight.typ;
	}
	//////////////////////////////////////////////////
	public final void setPrimKey(String codTracked) {
		accessRight.setCodTracked(codTracked);
	}
	//////////////////////////////////////////////////
	public final void setAccessKey(String accessKey) {
		accessRight.setElemKey(accessKey);
	}
	//////////////////////////////////////////////////
	public final void setUrlName(String keyName) {
		accessRight.setFirstName(keyName);
	}
	//////////////////////////////////////////////////
	public final void setSchemaPrefix(String prefixKey) {
		accessRight.setName(prefixKey);
	}
	//////////////////////////////////////////////////
	public final void setDataIdKey(String typTracked) {
		accessRight.setTypTracked(typTracked);
	}

	/**
	 * Implements the add method.
	 */
	public final void add() throws DataException {
		// Any exception becomes a DataException. A DAException is wrapped whole and is matched by
		// exact class name, so a subclass takes the other branch. Any other exception becomes an
		// EXCEPTIONFND error that carries only its class name. update, retrieve and delete follow
		// the same pattern.
		try {
			accessRight.add24();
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
			accessRight.update37();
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
			accessRight.retrieve36();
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
			accessRight.delete36();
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
	 * Each call builds a new DbSession around the record's current connection, so two calls return
	 * distinct objects.
	 */
	public final DbSession getData() {
		return new DbSession(accessRight.getConnection());
	}

	public final void setData(DbSession value) {
		// Only the session's connection is used, and a null session throws NullPointerException.
		accessRight.setDefaultConnection(value.connection);
	}

	public final void setTime(java.sql.Time tlastacc) {
		accessRight.setTlastaccTracked(tlastacc);
	}

	public final java.sql.Time getTime() {
		return accessRight.tlastacc;
	}

	public final void setDate(java.sql.Date lastacc) {
		accessRight.setLastaccTracked(lastacc);
	}

	public final java.sql.Date getDate() {
		return accessRight.lastacc;
	}

	/**
	 * Replaces each AccessRight3 of the vector by a bean wrapping it.
	 */
	public final static void wrapAll(Vector rows) {
		// The size is read once and each slot is replaced in place. Every element must be an
		// AccessRight3; otherwise the cast throws part-way, leaving the earlier slots already
		// replaced.
		int numberOfObjects = rows.size();
		for (int objectIndex = 0; objectIndex < numberOfObjects; objectIndex++) {
			DateTimeBean currentBean = new DateTimeBean((AccessRight3) rows.elementAt(objectIndex));
			rows.setElementAt(currentBean, objectIndex);
		}
	}
	//AccessRight3 ////////////////////////////////////////
	private AccessRight3 accessRight;
	//////////////////////////////////////////////////
}
