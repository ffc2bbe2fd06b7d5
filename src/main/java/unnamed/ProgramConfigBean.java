/*
 * Adapts a TKeyNumber to DataBean2. Source name, schema name and description read and write its
 * depcod, usercod and serialCod, and save, execute, load and setMode call its add, update,
 * retrieve and lockForUpdate, turning any failure into a DataException. getMode calls the NEXTKEY
 * stored procedure with the current source and schema names, stores the code it returns as the
 * description and returns the three values joined.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Types;

public final class ProgramConfigBean
	extends DataValue
	implements DataBean2 {

	private TKeyNumber procedure;

	/**
	 * The table prefix is static on TKeyNumber, so each new bean resets it for every instance; a
	 * null schema falls back to AppUtil.settings.
	 */
	public ProgramConfigBean(JdbcConnection conn, String schema) {
		procedure = new TKeyNumber(conn);
		if (schema == null) {
			TKeyNumber.setTablePrefix(AppUtil.settings.getSchemaPrefix());
		} else {
			TKeyNumber.setTablePrefix(schema);
		}
	}

	public final String getSourceName() {
		return procedure.getDepcod();
	}

	public final String getSchemaName() {
		return procedure.getUsercod();
	}

	public final String getDescription() {
		return procedure.serialCod;
	}

	public final void setSourceName(String sourceName) {
		procedure.setDepcod(sourceName);
	}

	public final void setSchemaName(String schemaName) {
		procedure.setUsercod(schemaName);
	}

	public final void setDescription(String description) {
		procedure.updateSerialCod(description);
	}

	public final void save() throws DataException {
		try {
			procedure.add();
		} catch (Exception e) {
			// The exact class-name match means only DAException itself is wrapped with its
			// details; any other class, a subclass included, becomes EXCEPTIONFND carrying that
			// class name.
			String className = e.getClass().getName();
			DataException dae;
			if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException exc = (DAException) e;
				dae = new DataException(exc);
			} else {
				dae = new DataException("EXCEPTIONFND", className);
			}
			throw dae;
		}
	}

	public final void execute() throws DataException {
		try {
			procedure.update();
		} catch (Exception e) {
			String className = e.getClass().getName();
			DataException dae;
			if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException exc = (DAException) e;
				dae = new DataException(exc);
			} else {
				dae = new DataException("EXCEPTIONFND", className);
			}
			throw dae;
		}
	}

	public final void load() throws DataException {
		try {
			procedure.retrieve();
		} catch (Exception e) {
			String className = e.getClass().getName();
			DataException dae;
			if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException exc = (DAException) e;
				dae = new DataException(exc);
			} else {
				dae = new DataException("EXCEPTIONFND", className);
			}
			throw dae;
		}
	}

	public final String getMode(int mode) throws Exception {
		// Parameter 1 is the table prefix and 2 the mode; 3 and 4 serve as both inputs and
		// outputs, and 5 and 6 are outputs only.
		CallableStatement stmt = procedure.getConnection().getConnection().prepareCall("Call " + TKeyNumber.getTablePrefix() + "\"NEXTKEY\"" + "(?,?,?,?,?,?) ");
		try {
		stmt.registerOutParameter(3, Types.CHAR);
		stmt.registerOutParameter(4, Types.CHAR);
		stmt.registerOutParameter(5, Types.CHAR);
		stmt.registerOutParameter(6, Types.CHAR);

		stmt.setString(1, TKeyNumber.getTablePrefix());
		stmt.setInt(2, mode);
		stmt.setString(3, getSourceName());
		stmt.setString(4, getSchemaName());

		stmt.execute();
		String serialCod = stmt.getString(5);
		// "-----" and "+++++" signal a failure; the message is in parameter 6
		if (serialCod.equals("-----") || serialCod.equals("+++++")) {
			String msgKey = stmt.getString(6);
			throw new Exception(msgKey);
		}
		setDescription(serialCod);
		return getSourceName() + getSchemaName() + getDescription();
		} finally {
			// Closes the statement whether the call returns or throws.
			AbstractCursor.closeStatement(stmt);
		}
	}

	public final void setMode(int lockMode) throws DataException {
		try {
			procedure.lockForUpdate(lockMode);
		} catch (Exception e) {
			String className = e.getClass().getName();
			DataException dae;
			if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException exc = (DAException) e;
				dae = new DataException(exc);
			} else {
				dae = new DataException("EXCEPTIONFND", className);
			}
			throw dae;
		}
	}
}
