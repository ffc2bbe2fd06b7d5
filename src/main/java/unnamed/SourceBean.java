/*
 * Adapts an ObjectInfo record kept in a private field. Each getter and setter maps to one of its
 * columns, and add, selectItem, retrieve and delete are forwarded to it, with any failure rethrown
 * as DataException. getTaskKey turns the stored directory name into a canonical path. getState and
 * restoreState carry only the connection: getState wraps the record's connection in a new
 * DbSession, and restoreState installs a session's connection as the ObjectInfo default.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.File;

public final class SourceBean extends DatabaseDriver implements TaskRecord {
	public SourceBean() {
		// The no-argument constructor always uses the schema prefix from the settings. The
		// two-argument one uses the given prefix and falls back to the settings only when it is
		// null.
		store = new ObjectInfo();
		ObjectInfo.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
	}
	public SourceBean(JdbcConnection connection, String prefix) {
		store = new ObjectInfo(connection);
		if (prefix == null) {
			ObjectInfo.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		} else {
			ObjectInfo.setSchemaPrefix(prefix);
		}
	}
	/**
	 * The getter names do not follow the columns. getFirstName reads cod, getAddress reads
	 * filename, getPhone reads pgdir, getCity reads pgname, getSummary returns the primary key and
	 * getNotes returns type.
	 */
	public final java.lang.String getFirstName() {
		String value = store.cod;
		return value;
	}
	public final java.lang.String getTaskKey() {
		String path = store.dirname;
		// A null store.dirname is returned as null, since new File(null) would throw
		// NullPointerException. A relative path is resolved against the working directory.
		if (path == null) {
			return null;
		}
		File file = new File(path);
		try {
			// Resolves dot segments and links; for example, a dirname of data/.. becomes the
			// canonical form of the working directory. If this fails, the path as held by File is
			// returned instead of an error.
			path = file.getCanonicalPath();
		} catch (Exception e) {
			path = file.getPath();
		}
		return path;
	}
	public final java.lang.String getAddress() {
		String value = store.filename;
		return value;
	}
	public final java.lang.String getPhone() {
		String value = store.pgdir;
		return value;
	}
	public final java.lang.String getCity() {
		String value = store.pgname;
		return value;
	}
	public final java.lang.String getSummary() {
		String value = store.getPrimkey();
		return value;
	}
	public final java.lang.String getNotes() {
		String value = store.type;
		return value;
	}
	public final void setFirstName(String value) {
		store.setCodDirty(value);
		return;
	}
	public final void setTaskKey(String value) {
		store.setDirnameDirty(value);
		return;
	}
	public final void setAddress(String value) {
		store.setFilenameDirty(value);
		return;
	}
	public final void setPhone(String value) {
		store.setPgdirDirty(value);
		return;
	}
	public final void setCity(String value) {
		store.setPgnameDirty(value);
		return;
	}
	/**
	 * This setter writes the primary key through setPrimkey, while every other setter here uses a
	 * Dirty variant.
	 */
	public final void setSummary(String value) {
		store.setPrimkey(value);
		return;
	}
	public final void setNotes(String value) {
		store.setTypeDirty(value);
		return;
	}
	public final void add() throws unnamed.DataException {
		try {
			store.add();
		} catch (Exception e) {
			// Data-access errors keep their details; anything else is reported by class name.
			String className = e.getClass().getName();
			DataException error;
			// The match is on the exact class name, so a subclass of DAException is reported by
			// its own name through the EXCEPTIONFND form.
			if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) e;
				error = new DataException(daException);
			} else {
				error = new DataException("EXCEPTIONFND", className);
			}
			throw error;
		}
		return;
	}
	/**
	 * Reads the record at the given index through retrieveForUpdate. Failures are wrapped in the
	 * same way as in add.
	 */
	public final void selectItem(int index) throws unnamed.DataException {
		try {
			if (!AppUtil.settings.useStoredProcedures()) {
				store.retrieveForUpdate(index);
			} else {
				store.retrieveForUpdate(index);
			}
		} catch (Exception e) {
			String className = e.getClass().getName();
			DataException error;
			if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) e;
				error = new DataException(daException);
			} else {
				error = new DataException("EXCEPTIONFND", className);
			}
			throw error;
		}
		return;
	}
	public final void retrieve() throws unnamed.DataException {
		try {
			store.retrieve();
		} catch (Exception e) {
			String className = e.getClass().getName();
			DataException error;
			if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) e;
				error = new DataException(daException);
			} else {
				error = new DataException("EXCEPTIONFND", className);
			}
			throw error;
		}
		return;
	}
	public final void delete() throws unnamed.DataException {
		try {
			store.delete();
		} catch (Exception e) {
			String className = e.getClass().getName();
			DataException error;
			if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) e;
				error = new DataException(daException);
			} else {
				error = new DataException("EXCEPTIONFND", className);
			}
			throw error;
		}
		return;
	}
	/**
	 * The returned session holds only the record's connection; no field values are captured.
	 */
	public final unnamed.DbSession getState() {
		DbSession session = new DbSession(store.getConnection());
		return session;
	}
	/**
	 * Only the connection is applied, and it goes to the static ObjectInfo default rather than to
	 * this record's store.
	 */
	public final void restoreState(DbSession session) {
		ObjectInfo.setDefaultConnection(session.connection);
		return;
	}
	/**
	 * Private, so all access goes through the accessors and operations above.
	 */
	private ObjectInfo store;
}
