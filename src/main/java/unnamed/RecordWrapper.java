/*
 * Adapts a TelemRecord4 to the RecordView interface: getters read the record's public fields
 * directly, and setters go through its update methods. The persistence methods (setLimit, insert,
 * update, retrieve, delete) delegate to the record and rethrow any failure as a DataException.
 * Constructors that build a new TelemRecord4 also set its static schema prefix, which all
 * TelemRecord4 instances share, so the most recent construction decides the prefix. getValue
 * builds a second wrapper on a cloned context and the same datastore.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class RecordWrapper extends AbstractRecord2 implements RecordView, Cloneable {

	/**
	 * The wrapped record; every getter, setter and persistence call in this class reads or changes
	 * it.
	 */
	private TelemRecord4 data;
	
	public RecordWrapper(TelemRecord4 data) {
		this.data = data;
	}
	/**
	 * A null schemaPrefix falls back to the prefix from AppUtil.settings; either way the value is
	 * set on TelemRecord4 as a whole, not just on this record.
	 */
	public RecordWrapper(Context dataId, JdbcConnection t, String schemaPrefix) {
		this.data = new TelemRecord4(dataId, t);
		if (schemaPrefix == null)
			TelemRecord4.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		else
			TelemRecord4.setSchemaPrefix(schemaPrefix);
	}
	/**
	 * Same as the constructor above, but the record is built without a context.
	 */
	public RecordWrapper(JdbcConnection t, String schemaPrefix) {
		this.data = new TelemRecord4(t);
		if (schemaPrefix == null)
			TelemRecord4.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		else
			TelemRecord4.setSchemaPrefix(schemaPrefix);
	}

	public final String getLabel() {
		return data.cod;
	}
	public final String getDescription() {
		return data.dirname;
	}
	public final String getCategory() {
		return data.modest;
	}
	public final String getOwner() {
		return data.name;
	}
	public final int getLength() {
		return data.nbcont;
	}
	public final short getCode() {
		return data.nicon;
	}
	public final String getAlias() {
		return data.objet;
	}
	public final String getPrefix() {
		return data.postit;
	}
	public final String getSuffix() {
		// The suffix is the record's primary key, read through getPrimkey rather than a field.
		return data.getPrimkey();
	}
	public final String getSource() {
		return data.ref1;
	}
	public final String getTarget() {
		return data.ref2;
	}
	public final String getNote() {
		return data.ref3;
	}
	public final String getRemark() {
		return data.type;
	}
	public final String getTag() {
		return data.typelem;
	}
	/**
	 * Reports the record's modified state from isModified.
	 */
	public final boolean isActive() {
		return data.isModified();
	}

	public final void setLabel(String value) {
		data.updateCod(value);
	}
	public final void setDescription(String value) {
		data.updateDirname(value);
	}
	public final void setCategory(String value) {
		data.updateModest(value);
	}
	public final void setOwner(String value) {
		data.updateName(value);
	}
	public final void setLength(int value) {
		data.updateNbcont(value);
	}
	public final void setCode(short value) {
		data.updateNicon(value);
	}
	public final void setAlias(String value) {
		data.updateObjet(value);
	}
	public final void setPrefix(String value) {
		data.updatePostit(value);
	}
	/**
	 * Writes the primary key, which getValue leaves out of its copy.
	 */
	public final void setSuffix(String value) {
		data.updatePrimkey(value);
	}
	public final void setSource(String value) {
		data.updateRef1(value);
	}
	public final void setTarget(String value) {
		data.updateRef2(value);
	}
	public final void setNote(String value) {
		data.updateRef3(value);
	}
	public final void setRemark(String value) {
		data.updateType(value);
	}
	public final void setTag(String value) {
		data.updateTypelem(value);
	}

	// Copies every field except the primary key into a new wrapper.
	public final Object getValue() {
		// The copy reuses the datastore, gets its own clone of the context, and passes the current
		// static prefix back in, so the prefix is set again unchanged.
		RecordWrapper d;
		(d = new RecordWrapper((Context)data.dataId.clone(), data.datastore, 
		   TelemRecord4.getSchemaPrefix())).setRemark(getRemark());
		d.setCode(getCode());
		d.setOwner(getOwner());
		d.setDescription(getDescription());
		d.setTag(getTag());
		d.setSource(getSource());
		d.setTarget(getTarget());
		d.setNote(getNote());
		d.setLength(getLength());
		d.setPrefix(getPrefix());
		d.setAlias(getAlias());
		d.setCategory(getCategory());
		d.setLabel(getLabel());
		return d;
	}
	/**
	 * Hands value to retrieveForUpdate on both branches of the stored-procedure check.
	 */
	public final void setLimit(int value) throws DataException {
		try {
			if (!AppUtil.settings.useStoredProcedures())
				data.retrieveForUpdate(value);
			else
				data.retrieveForUpdate(value);
		} catch(Exception exception) {
			String fileName;
			// The exact class name is compared, so a subclass of DAException takes the
			// EXCEPTIONFND path with its own class name instead of being wrapped.
			if ((fileName = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException dataStoreException = (DAException)exception;
				throw new DataException(dataStoreException);
			} else
				throw new DataException("EXCEPTIONFND", fileName);
		}
	}

	/**
	 * Replaces each element in place with a wrapper at the same index. For example, three records
	 * in a vector become three wrappers. An element that is not a TelemRecord4 throws
	 * ClassCastException and leaves earlier elements already replaced.
	 */
	public static final void wrapAll(Vector vec) {
		for (int size = vec.size(), i = 0; i < size; i++)
			vec.setElementAt(new RecordWrapper((TelemRecord4)vec.elementAt(i)),
			  i);
	}

	/**
	 * Inserts the record.
	 */
	public final void insert() throws DataException {
		// Errors are translated as in setLimit: a DAException is wrapped, and anything else
		// becomes EXCEPTIONFND with its class name.
		try {
			data.insert();
		} catch (Exception exception) {
			String str;
			if ((str = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daex = (DAException)exception;
				throw new DataException(daex);
			} else {
				throw new DataException("EXCEPTIONFND", str);
			}
		}
	}
	public final void update() throws DataException {
		try {
			data.update();
		} catch (Exception exception) { 
			String str;
			if ((str = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daex = (DAException)exception;
				throw new DataException(daex);
			} else
				throw new DataException("EXCEPTIONFND", str);
		}
	}
	/**
	 * Runs retrieve88.
	 */
	public final void retrieve() throws DataException {
		try {
			data.retrieve();
		} catch (Exception exception) {
			String str;
			if ((str = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daex = (DAException)exception;
				throw new DataException(daex);
			} else
				throw new DataException("EXCEPTIONFND", str);
		}
	}
	public final void delete() throws DataException {
		try {
			data.delete();
		} catch (Exception exception) {
			String str;
			if ((str = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daex = (DAException)exception;
				throw new DataException(daex);
			} else
				throw new DataException("EXCEPTIONFND", str);
		}
	}
	
	/**
	 * Builds a new DbSession around the record's current connection on every call.
	 */
	public final DbSession getRecordInfo() {
		return new DbSession(data.getConnection());
	}
	/**
	 * Sets the default connection for TelemRecord4 as a whole, not the connection of this record;
	 * a null info throws NullPointerException.
	 */
	public final void setRecordInfo(DbSession info) {
		TelemRecord4.setDefaultConnection(info.connection);
	}
}
