/*
 * Adapts a DepartmentUser2 to RecordSet on top of DatabaseHandler. The code reads the department
 * code and writes the data key, while the label reads and writes the user code. insert, save and
 * setField delegate to the wrapped user and turn any exception into DataException. getField calls
 * the NEXTUSER stored procedure and copies the returned codes into the wrapped user. The schema
 * prefix is static on DepartmentUser2, so the constructors that set it change it for every
 * instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Types;
import java.util.Vector;

public final class UserEntry2 extends DatabaseHandler implements RecordSet {
	private DepartmentUser2 user;

	public UserEntry2() {
		user = new DepartmentUser2();
		// Sets the shared schema prefix from application settings for every instance.
		DepartmentUser2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
	}

	public UserEntry2(DepartmentUser2 departmentUser) {
		// Leaves the shared schema prefix as it currently is.
		user = departmentUser;
	}

	public UserEntry2(JdbcConnection jdbcConnection, String schemaPrefix) {
		user = new DepartmentUser2(jdbcConnection);
		// A null prefix falls back to the one in application settings.
		if (schemaPrefix == null) {
			DepartmentUser2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
			return;
		}
		DepartmentUser2.setSchemaPrefix(schemaPrefix);
	}

	public final String getCode() {
		return user.getDepCode();
	}

	public final String getLabel() {
		return user.userCode;
	}

	public final void setCode(String code) {
		user.setDataKey(code);
	}

	public final void setLabel(String label) {
		user.setUserCodeTracked(label);
	}

	/**
	 * Failures are rethrown as DataException. The class name is compared exactly, so only
	 * DAException itself keeps its detail; every other exception becomes EXCEPTIONFND carrying its
	 * class name.
	 */
	public final void insert() throws DataException {
		try {
			user.insert();
			return;
		} catch (Exception cause) {
			DataException accessException = null;
			String className = cause.getClass().getName();
			if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException)cause;
				accessException = new DataException(daException);
			} else {
				accessException = new DataException("EXCEPTIONFND", className);
			}
			throw accessException;
		}
	}

	public final void save() throws DataException {
		try {
			// Delegates to update71, with failures converted as in insert.
			user.update71();
			return;
		} catch (Exception e) {
			DataException accessException = null;
			String className = e.getClass().getName();
			if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException)e;
				accessException = new DataException(daException);
			} else {
				accessException = new DataException("EXCEPTIONFND", className);
			}
			throw accessException;
		}
	}

	/**
	 * Replaces each element in place with a wrapper; a non-DepartmentUser2 element throws
	 * ClassCastException at that index, leaving the earlier elements already wrapped.
	 */
	public static final void wrapAll(Vector departmentUsers) {
		int size = departmentUsers.size();
		for (int idx = 0; idx < size; ++idx) {
			departmentUsers.setElementAt(
				new UserEntry2((DepartmentUser2)departmentUsers.elementAt(idx)),
				idx);
		}
	}

	public final String getField(int fieldIndex) throws Exception {
		CallableStatement statement;
		// The call text is "Call ", then the schema prefix, then "\"NEXTUSER\"(?,?,?,?,?) ".
		statement = user.getConnection().getConnection().prepareCall(
				"Call " + DepartmentUser2.getSchemaPrefix() + "\"NEXTUSER\"" + "(?,?,?,?,?) ");
		try {
		// Parameter 3 is both input and output: it sends the current code and returns the
		// department code.
		statement.registerOutParameter(3, Types.CHAR);
		statement.registerOutParameter(4, Types.CHAR);
		statement.registerOutParameter(5, Types.CHAR);

		statement.setString(1, DepartmentUser2.getSchemaPrefix());
		statement.setInt(2, fieldIndex);
		statement.setString(3, getCode());
		statement.execute();

		String userCode = statement.getString(4);
		String departmentCode = statement.getString(3);
		// "---" or "+++" in the user column signals an error whose text is in parameter 5
		if (userCode.equals("---") || userCode.equals("+++")) {
			String message = statement.getString(5);
			throw new Exception(message);
		}

		// For department "D01" and user "U7" the returned string is "D01U7".
		setLabel(userCode);
		setCode(departmentCode);
		return getCode() + getLabel();
		} finally {
			// The statement is closed on both success and exception; if prepareCall itself fails,
			// there is nothing to close.
			AbstractCursor.closeStatement(statement);
		}
	}

	/**
	 * Failures are converted the same way as in insert.
	 */
	public final void setField(int fieldIndex) throws DataException {
		try {
			// Loads the user identified by the index through retrieveLocked.
			user.retrieveLocked(fieldIndex);
			return;
		} catch (Exception e) {
			DataException accessException = null;
			String className = e.getClass().getName();
			if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException2 = (DAException)e;
				accessException = new DataException(daException2);
			} else {
				accessException = new DataException("EXCEPTIONFND", className);
			}
			throw accessException;
		}
	}
}
