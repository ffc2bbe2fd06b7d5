/*
 * Adapts an AccessEntity to the DataAccessView key, label and value accessors: key maps to accKey,
 * label to the primary key accessors and value to urlName. The constructor builds the delegate on
 * the given connection and sets AccessEntity's schema prefix. The four database operations
 * delegate and rethrow any exception as a DataException.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class KeyNumberBeanProxy extends DatabaseAccess implements DataAccessView {
	private AccessEntity delegate;
	public KeyNumberBeanProxy(JdbcConnection conn, String schema) {
		super();
    	delegate = new AccessEntity(conn);
		// A class-level call not tied to delegate; when schema is null, the prefix comes from
		// AppUtil.settings.
		if (schema == null) {
			AccessEntity.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		} else {
			AccessEntity.setSchemaPrefix(schema);
		}
	}
	public final boolean isModified() {
	    return delegate.isModified();
	}
	public final String getKey() {
		return delegate.accKey;
	}
	public final String getLabel() {
		return delegate.getPrimKey();
	}
	public final String getValue() {
		return delegate.urlName;
	}
	public final void setKey( String data ) {
		delegate.assignAccKey(data);
	}
	public final void setLabel( String data ) {
		delegate.setPrimKey(data);
	}
	public final void setValue( String data ) {
		delegate.assignUrlName(data);
	}
	public final void add() throws DataException {
		try {
			delegate.insert();
		} catch (Exception e) {
			// The match is on the exact class name, so only a DAException itself is wrapped
			// directly. Any other exception, a subclass included, becomes EXCEPTIONFND carrying
			// its class name.
			String errmsg = e.getClass().getName();
			if (errmsg.equals("com.ibm.ivj.eab.dab.DAException")) {
				throw new DataException((DAException) e);
			} else {
				throw new DataException("EXCEPTIONFND", errmsg);
			}
		}
	}
	public final void update() throws DataException {
		try {
			delegate.update10();
		} catch (Exception e) {
			String errmsg = e.getClass().getName();
			if (errmsg.equals("com.ibm.ivj.eab.dab.DAException")) {
				throw new DataException((DAException) e);
			} else {
				throw new DataException("EXCEPTIONFND", errmsg);
			}
		}
	}
	public final void retrieve() throws DataException {
		try {
			delegate.retrieve9();
		} catch (Exception e) {
			String errmsg = e.getClass().getName();
			if (errmsg.equals("com.ibm.ivj.eab.dab.DAException")) {
				throw new DataException((DAException) e);
			} else {
				throw new DataException("EXCEPTIONFND", errmsg);
			}
		}
	}
	public final void delete() throws DataException {
		try {
			delegate.delete9();
		} catch (Exception e) {
			String errmsg = e.getClass().getName();
			if (errmsg.equals("com.ibm.ivj.eab.dab.DAException")) {
				throw new DataException((DAException) e);
			} else {
				throw new DataException("EXCEPTIONFND", errmsg);
			}
		}
	}
	/**
	 * Wraps the delegate's connection in a new DbSession on each call.
	 */
	public final DbSession toRecord() {
		return new DbSession(delegate.getConnection());
	}
}
