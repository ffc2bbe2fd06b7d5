/*
 * Adapts one AccessRecord4 to the key, label and value shape of DataAccessView: the key maps to
 * the record's acckey, the label to its primary key and the value to its urlnm. The constructor
 * builds the record on the given connection and sets the static schema prefix, so each new wrapper
 * also changes the prefix that other records use. Each of the four persistence calls runs the
 * matching record operation and rethrows any failure as a DataException.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Delegates every field access and persistence call to one AccessRecord4 and turns its failures
 * into DataException.
 */
public final class DataAccessWrapper extends DatabaseAccess implements DataAccessView {
	private AccessRecord4 record;

	/**
	 * A null prefix falls back to the one in the application settings, while any non-null value,
	 * even an empty string, is used as given.
	 */
	public DataAccessWrapper(JdbcConnection conn, String schemaPrefix) {
		record = new AccessRecord4(conn);
		// the schema prefix is shared by all records
		if (schemaPrefix == null)
			AccessRecord4.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		else
			AccessRecord4.setSchemaPrefix(schemaPrefix);
	}

	/**
	 * Gets the modified.
	 * @return Returns a boolean
	 */
	public final boolean isModified() {
		return record.isModified();
	}

	public final String getKey() {
		return record.acckey;
	}
	public final String getLabel() {
		return record.getPrimkey();
	}
	public final String getValue() {
		return record.urlnm;
	}
	public final void setKey(String s) {
		record.updateAcckey(s);
	}
	public final void setLabel(String s) {
		record.setPrimkey(s);
	}
	public final void setValue(String s) {
		record.updateUrlnm(s);
	}
	public final void add()
		throws DataException {
		try {
			record.add();

		} catch (Exception e) {
			DataException e10;
			// The exception is matched by its exact class name, so only DAException itself is
			// wrapped with its own details. Anything else becomes an EXCEPTIONFND error that
			// carries the class name; for example, a NullPointerException yields EXCEPTIONFND with
			// java.lang.NullPointerException.
			String sEName = e.getClass().getName();
			if (sEName.equals("com.ibm.ivj.eab.dab.DAException"))
				e10 = new DataException((DAException)e);
			else
				e10 = new DataException("EXCEPTIONFND", sEName);
			throw e10;
		}
	}
	/**
	 * Updates the Persistent Store.
	 */
	public final void update()
		throws DataException {
		try {
			// Failures are wrapped in the same way as in add().
			record.updateChanged();

		} catch (Exception e) {
			DataException e11;
			String sEName = e.getClass().getName();
			if (sEName.equals("com.ibm.ivj.eab.dab.DAException"))
				e11 = new DataException((DAException)e);
			else
				e11 = new DataException("EXCEPTIONFND", sEName);
			throw e11;
		}
	}

	public final void retrieve()
			throws DataException {
		try
			{
			record.retrieve();
			} 
		
		catch (Exception e13)
			{
			String sEName = e13.getClass().getName();
			DataException e13Recast;
			
			if (sEName.equals("com.ibm.ivj.eab.dab.DAException"))
				e13Recast = new DataException((DAException)e13);
				
			else
				e13Recast = new DataException("EXCEPTIONFND", sEName);
			throw e13Recast;
			} 
		} 
	
	public final void delete()
			throws DataException {
			
		try
			{
			record.delete();
			} 
			
		catch (Exception e12)
			{
			String sEName = e12.getClass().getName();
			DataException e12Recast;
			
			if (sEName.equals("com.ibm.ivj.eab.dab.DAException"))
				e12Recast = new DataException((DAException)e12);
				
			else
				e12Recast = new DataException("EXCEPTIONFND", sEName);
			throw e12Recast;
			} 
		} 
		
		/**
		 * Each call returns a fresh DbSession built on the record's own connection.
		 */
		public final DbSession toRecord() {
			JdbcConnection tdc =  record.getConnection();
						
			DbSession aSession = new DbSession(tdc);

			return aSession;
		}
		
}
