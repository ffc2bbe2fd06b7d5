/*
 * Adapts a MailRecord5 to the MaildbRow interface: accessors map onto the record's fields, and
 * connect, disconnect, refresh and remove run its insert, update, retrieve and delete. Each of
 * these turns any failure into a DataException. The schema lives in a static on MailRecord5, so
 * each constructor call sets it for all records. The file-level helpers at the end first install a
 * StreamCopier as the record's data, then run one of those operations.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class DataAccessBean4 extends DatabaseAdapter2 implements MaildbRow {

	/**
	 * Holds every column value; some accessors read fields under other names, for example
	 * getFirstName returns pgdir and getLastAccess returns type.
	 */
	private MailRecord5 data;

	public DataAccessBean4(PrimaryKeyData2 dataId, JdbcConnection con,
	    String schema) {
		super();
		data = new MailRecord5(dataId, con);
		// A null schema falls back to the configured prefix; either way the static schema changes
		// for every MailRecord5, not only this one.
		if (schema == null) {
			MailRecord5.setSchema(AppUtil.settings.getSchemaPrefix());
		} else {
			MailRecord5.setSchema(schema);
		}
	}

	public DataAccessBean4(JdbcConnection con, String schema) {
		super();
		data = new MailRecord5(con);
		if (schema == null) {
			MailRecord5.setSchema(AppUtil.settings.getSchemaPrefix());
		} else {
			MailRecord5.setSchema(schema);
		}
	}

	public final String getElemKey() {
		return data.cod;
	}

	public final String getFileName() {
		return data.filename;
	}

	public final String getFirstName() {
		return data.pgdir;
	}

	public final String getTyp() {
		return data.pgname;
	}

	public final String getCod() {
		return data.getPrimkey();
	}

	public final String getLastAccess() {
		return data.type;
	}

	public final void setElemKey(String attrValue) {
		data.setCodTracked(attrValue);
	}

	public final void setName(String attrValue) {
		data.setFilenameTracked(attrValue);
	}

	public final void setFirstName(String attrValue) {
		data.setPgdirTracked(attrValue);
	}

	public final void setTyp(String attrValue) {
		data.setPgnameTracked(attrValue);
	}

	public final void setCod(String attrValue) {
		data.setPrimkey(attrValue);
	}

	public final void setLastAccess(String attrValue) {
		data.setTypeTracked(attrValue);
	}

	/**
	 * Builds a copy bound to a cloned key, the same datastore and the current schema, then copies
	 * the string fields through the tracked setters and gives it a clone of the data stream.
	 */
	public final Object getRow() {
		DataAccessBean4 ret = new DataAccessBean4(
		    (PrimaryKeyData2) data.dataId.clone(), data.datastore,
		    MailRecord5.getSchema());
		ret.setElemKey(getElemKey());
		ret.setLastAccess(getLastAccess());
		ret.setFirstName(getFirstName());
		ret.setTyp(getTyp());
		ret.setName(getFileName());
		ret.setSource((StreamCopier) data.data.clone());
		return ret;
	}

	public final void connect() throws DataException {
		try {
			data.insert();
			return;
		} catch (Exception e) {
			String name = e.getClass().getName();
			if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) e;
				DataException wrapped = new DataException(daException);
				throw wrapped;
			}
			throw new DataException("EXCEPTIONFND", name);
		}
	}

	public final void disconnect() throws DataException {
		// Uses the same exception wrapping as connect, but runs an update.
		try {
			data.update();
			return;
		} catch (Exception e) {
			String name = e.getClass().getName();
			if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) e;
				DataException wrapped = new DataException(daException);
				throw wrapped;
			}
			throw new DataException("EXCEPTIONFND", name);
		}
	}

	public final void refresh() throws DataException {
		try {
			data.retrieve();
			return;
		} catch (Exception e) {
			String name = e.getClass().getName();
			if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) e;
				DataException wrapped = new DataException(daException);
				throw wrapped;
			}
			throw new DataException("EXCEPTIONFND", name);
		}
	}

	public final void remove() throws DataException {
		try {
			data.delete();
			return;
		} catch (Exception e) {
			String name = e.getClass().getName();
			if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) e;
				DataException wrapped = new DataException(daException);
				throw wrapped;
			}
			throw new DataException("EXCEPTIONFND", name);
		}
	}

	public final DbSession getCursor() {
		DbSession cursor = new DbSession(data.getConnection());
		return cursor;
	}

	public final void setCursor(DbSession cursor) {
		// The connection is set as a static default on MailRecord5, so it is not tied to this
		// object.
		MailRecord5.setDefaultConnection(cursor.connection);
	}

	public final void setSource(StreamCopier source) {
		data.setData(source);
	}

	public final void setMode(int mode) throws DataException {
		try {
			// When the settings ask for stored procedures, retrieveByProcedure runs; otherwise
			// refreshAndUpdate runs. In both cases mode is passed through unchanged.
			if (!AppUtil.settings.useStoredProcedures()) {
				data.refreshAndUpdate(mode);
			} else {
				data.retrieveByProcedure(mode);
			}
			return;
		} catch (Exception e) {
			String name = e.getClass().getName();
			if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) e;
				DataException wrapped = new DataException(daException);
				throw wrapped;
			}
			throw new DataException("EXCEPTIONFND", name);
		}
	}

	/**
	 * Inserts the file's contents under columnKey as primary key. A missing file throws FILENF
	 * before the source or key is touched.
	 */
	public final void setValue(String fname, String columnKey)
	    throws DataException {
		FileInputStream ffile = null;
		try {
			ffile = new FileInputStream(fname);
		} catch (FileNotFoundException e) {
			DataException error = new DataException("FILENF", fname);
			throw error;
		}
		StreamCopier fileCopy = new StreamCopier(ffile, null);
		setSource(fileCopy);
		setCod(columnKey);
		try {
			connect();
		} finally {
			// A close failure is only reported, so it does not hide the insert result.
			try {
				ffile.close();
			} catch (Exception e) {
				Messages.reportException(e, "CLOSEFIC", fname);
			}
		}
	}

	public final void setRowKey(String columnKey) throws DataException {
		// The key string itself becomes the data source, and refresh then retrieves the record.
		StreamCopier columnKeyCopy = new StreamCopier(columnKey);
		setSource(columnKeyCopy);
		refresh();
	}

	public final void setColumn(String fname, int outputMode)
	    throws DataException {
		// The file name string becomes the source, and setMode then picks how the record is read.
		StreamCopier columnCopy = new StreamCopier(fname);
		setSource(columnCopy);
		setMode(outputMode);
	}

	/**
	 * Updates the record from the file's contents. Unlike setValue, a file that cannot be opened
	 * is only reported and yields -1. Success yields 0, and an update failure still throws.
	 */
	public final int getColumnIndex(String fname) throws DataException {
		FileInputStream fileBlock = null;
		try {
			fileBlock = new FileInputStream(fname);
		} catch (Exception e) {
			Messages.reportException(e, "FILEOE", fname);
			return (-1);
		}
		setSource(new StreamCopier(fileBlock, null));
		try {
			disconnect();
		} finally {
			try {
				fileBlock.close();
			} catch (Exception e) {
				Messages.reportException(e, "CLOSEFIC", fname);
			}
		}
		return (0);
	}
}
