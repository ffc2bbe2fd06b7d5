/*
 * Wraps a FileRecord held in the public store field and maps its columns to getters and setters.
 * Most setters forward to the record's AndMark setters. The save4, save, load, remove and claim
 * methods drive the record's add, update, retrieve, delete and indexed retrieval, and they rethrow
 * any failure as DataException. setPair and lookupIndex stream a local file into the record's data
 * before an insert or update. removeEntry and setLimit instead point the data at a path before a
 * retrieve. Each constructor sets the table prefix through the static FileRecord.setTablePrefix,
 * so that prefix is not held by this object.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class FileBackedBean extends AbstractItem implements QueryAttributes {
	/**
	 * Builds the record for a given key. A null prefix falls back to the schema prefix from the
	 * application settings.
	 */
	public FileBackedBean(PrimaryKeyValue key, JdbcConnection connection, String prefix) {
		store = new FileRecord(key, connection);
		if (prefix == null) {
			FileRecord.setTablePrefix(AppUtil.settings.getSchemaPrefix());
		} else {
			FileRecord.setTablePrefix(prefix);
		}
	}
	/**
	 * Same prefix handling as the keyed constructor, but the FileRecord is created from the
	 * connection alone.
	 */
	public FileBackedBean(JdbcConnection connection, String prefix) {
		store = new FileRecord(connection);
		if (prefix == null) {
			FileRecord.setTablePrefix(AppUtil.settings.getSchemaPrefix());
		} else {
			FileRecord.setTablePrefix(prefix);
		}
	}
	public final java.lang.String getCode() {
		String value = store.cod;
		return value;
	}
	public final java.lang.String getFileName() {
		String value = store.filename;
		return value;
	}
	/**
	 * The getter names do not follow the columns. getDescription reads pgdir, getSource reads
	 * pgname, getStatus returns the primary key and getLabel returns type.
	 */
	public final java.lang.String getDescription() {
		String value = store.pgdir;
		return value;
	}
	public final java.lang.String getSource() {
		String value = store.pgname;
		return value;
	}
	public final java.lang.String getStatus() {
		String value = store.getPrimkey();
		return value;
	}
	public final java.lang.String getLabel() {
		String value = store.type;
		return value;
	}
	public final void setCode(String value) {
		store.setCodAndMark(value);
		return;
	}
	public final void setName(String value) {
		store.setFilenameAndMark(value);
		return;
	}
	public final void setDescription(String value) {
		store.setPgdirAndMark(value);
		return;
	}
	public final void setSource(String value) {
		store.setPgnameAndMark(value);
		return;
	}
	/**
	 * This is the one setter that uses setPrimkey rather than an AndMark setter.
	 */
	public final void setStatus(String value) {
		store.setPrimkey(value);
		return;
	}
	public final void setLabel(String value) {
		store.setTypeAndMark(value);
		return;
	}
	/**
	 * Reports the underlying record's modified state; no field values are checked here.
	 */
	public final boolean isValid() {
		boolean changed = store.isModified();
		return changed;
	}
	/**
	 * Builds a separate bean on the same datastore with the current table prefix, a cloned key and
	 * cloned data. The five text columns are then copied through the AndMark setters, so both
	 * beans hold the same values but can change independently.
	 */
	public final java.lang.Object getValue() {
		FileBackedBean copy = new FileBackedBean((PrimaryKeyValue) store.dataId.clone(), store.datastore, FileRecord.getTablePrefix());
		copy.store.setCodAndMark(store.cod);
		copy.store.setTypeAndMark(store.type);
		copy.store.setPgdirAndMark(store.pgdir);
		copy.store.setPgnameAndMark(store.pgname);
		copy.store.setFilenameAndMark(store.filename);
		copy.store.setData((StreamCopier) store.data.clone());
		return copy;
	}
	public final void save4() throws unnamed.DataException {
		try {
			store.add();
		} catch (Exception e) {
			// Data-access errors keep their details; anything else is reported by class name.
			String className = e.getClass().getName();
			DataException error;
			// The test compares the exact class name, so a subclass of DAException falls to the
			// other branch and is reported by its own name.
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
	public final void save() throws unnamed.DataException {
		try {
			store.update();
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
	public final void load() throws unnamed.DataException {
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
	public final void remove() throws unnamed.DataException {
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
	public final unnamed.DbSession getValueObject() {
		DbSession session = new DbSession(store.getConnection());
		return session;
	}
	public final void applyValueObject(DbSession session) {
		FileRecord.setDefaultConnection(session.connection);
		return;
	}
	/**
	 * Reads the record at index with retrieveWithTimeout, unless the settings enable stored
	 * procedures, in which case retrieveViaProcedure is used. Failures are wrapped exactly as in
	 * the other operations.
	 */
	public final void claim(int index) throws unnamed.DataException {
		try {
			if (!AppUtil.settings.useStoredProcedures()) {
				store.retrieveWithTimeout(index);
			} else {
				store.retrieveViaProcedure(index);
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
	/**
	 * The file is opened first, so a missing path fails with FILENF before the record is touched.
	 * The stream then becomes the record's data, key becomes the primary key, and save4 inserts
	 * the row.
	 */
	public final void setPair(String path, String key) throws unnamed.DataException {
		FileInputStream stream;
		try {
			stream = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			throw new DataException("FILENF", path);
		}
		try {
			store.setData(new StreamCopier(stream, null));
			setStatus(key);
			save4();
		} finally {
			try {
				// A close failure is only reported, so it does not replace the outcome of the insert.
				stream.close();
			} catch (Exception e) {
				Messages.reportException(e, "CLOSEFIC", path);
			}
		}
		return;
	}
	/**
	 * Sets a StreamCopier built from path as the data and then calls load, which runs
	 * store.retrieve. No delete is issued here.
	 */
	public final void removeEntry(String path) throws unnamed.DataException {
		store.setData(new StreamCopier(path));
		load();
		return;
	}
	/**
	 * Same sequence as removeEntry, except that the read goes through claim with the given index.
	 */
	public final void setLimit(String path, int index) throws unnamed.DataException {
		store.setData(new StreamCopier(path));
		claim(index);
		return;
	}
	// Returns 0 on success and -1 when the file cannot be opened.
	public final int lookupIndex(String path) throws unnamed.DataException {
		int result;
		FileInputStream stream;
		try {
			stream = new FileInputStream(path);
		} catch (Exception e) {
			Messages.reportException(e, "FILEOE", path);
			result = -1;
			return result;
		}
		// A failure in save still propagates as DataException once the stream is closed, so -1 is
		// returned only when the file cannot be opened.
		try {
			store.setData(new StreamCopier(stream, null));
			save();
		} finally {
			try {
				stream.close();
			} catch (Exception e) {
				Messages.reportException(e, "CLOSEFIC", path);
			}
		}
		result = 0;
		return result;
	}
	/**
	 * Public, so callers can reach the FileRecord directly. getValue depends on its dataId,
	 * datastore and data fields.
	 */
	public FileRecord store;
}
