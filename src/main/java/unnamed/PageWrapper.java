/*
 * Adapts a ProgramNameRecord2 to ConfigEntry. The accessors map elemKey to configName, firstName
 * to extension, secondName to fileName and versionNumber to nicon, while insert, save, reload and
 * delete call add, update, retrieve and delete on the record and turn any failure into a
 * DataException. The schema prefix is set through a static method, so the constructors that set it
 * change it for all ProgramNameRecord2 instances.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/* 
  * Wraps a ProgramNameRecord2 data record as a ConfigEntry.
  */
 public final class PageWrapper extends DbDriverBase implements ConfigEntry {


	private ProgramNameRecord2 record; 

	/**
	 * Starts a new record with nicon 100 and resets the shared schema prefix from
	 * AppUtil.settings.
	 */
	public  PageWrapper() {
		super();	
		record = new ProgramNameRecord2();
	   record.setNicon( (short)(100));
		ProgramNameRecord2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
	}
	 /**
	  * Wraps an existing record as it is, leaving nicon and the shared schema prefix unchanged.
	  */
	 public PageWrapper (ProgramNameRecord2 record) {
		super();	
		this.record = record;
	}
	 public PageWrapper(JdbcConnection datastore, String schemaPrefix) {
		super();	
		record = new ProgramNameRecord2( datastore);
	   record.setNicon( (short)(100));
		// A null prefix falls back to the one in AppUtil.settings.
		if ( schemaPrefix==null)
			ProgramNameRecord2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		else 
			ProgramNameRecord2.setSchemaPrefix( schemaPrefix);
	}
	 public final String getElemKey() {
		return record.getConfigName();
	}
	 public final String getFirstName() {
		return record.getExtension();
	}
	 /**
	  * directoryName is the field that setName writes.
	  */
	 public final String getInstallDirectory() {
		return record.directoryName;
	}
	 public final String getSecondName() {
		return record.fileName;
	}
	 public final short getVersionNumber() {
		return record.nicon;
	}
	 public final void setElemKey(String configName_arg) {
		record.setConfigName(configName_arg);
	}
	public final void setFirstName( String extension_arg) {
		record.setExtension(extension_arg);
	}
	/**
	 * Writes directoryName, which getInstallDirectory reads back.
	 */
	public final void setName( String directoryName_arg) {
		record.setDirectoryNameAndMark( directoryName_arg);
	}
	 public final void setSecondName(String fileName_arg) {
		record.setFileNameAndMark(fileName_arg);
	}
	 public final void setVersionNumber( short nicon_arg) {
		record.setNiconAndMark(nicon_arg);
	}
	 public final boolean isDirty() {	 
	 return record.isModified();
	}
	/**
	 * Replaces each element in place with a wrapper around it, so every element must be a
	 * ProgramNameRecord2, and afterwards the caller's vector holds PageWrapper objects.
	 */
	public final static void wrapAll(Vector recVector){
		int i, vectSize = recVector.size();
		for( i = 0; i < vectSize ; i++)
	  		recVector.setElementAt(new PageWrapper((ProgramNameRecord2)recVector.elementAt(i)), i);
	}
	 public final void insert() throws DataException {
		try{
			record.add();
		}
		catch(Exception e){
			DataException myException;
			String exceptionName = e.getClass().getName();
			// The exact class name is compared, so only a DAException itself is wrapped with its
			// details; any other exception, subclasses included, becomes EXCEPTIONFND carrying its
			// class name.
			if(exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
				myException = new DataException( (DAException)e);
			else 
				myException = new DataException( "EXCEPTIONFND", exceptionName);
			throw myException; 
		}
	}

	 public final void save() throws DataException {
		try{
			record.update();
		}
		catch(Exception e){
			DataException myException;
			String exceptionName = e.getClass().getName();
			if(exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
				myException = new DataException( (DAException)e);
			else 
				myException = new DataException( "EXCEPTIONFND", exceptionName);
			throw myException; 
		}
	}
	 public final void reload() throws DataException {
		try{
			record.retrieve();
		}
		catch(Exception e){
			DataException myException;
			String exceptionName = e.getClass().getName();
			if(exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
				myException = new DataException( (DAException)e);
			else 
				myException = new DataException( "EXCEPTIONFND", exceptionName);
			throw myException; 
		}
	}
	 public final void delete() throws DataException {
		try{
			record.delete();
		}
		catch(Exception e){
			DataException myException;
			String exceptionName = e.getClass().getName();
			if(exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
				myException = new DataException( (DAException)e);
			else 
				myException = new DataException( "EXCEPTIONFND", exceptionName);
			throw myException; 
		}
	}

	 /**
	  * Each call builds a new DbSession on the record's current connection.
	  */
	 public final DbSession getSnapshot() {
   	return new DbSession( record.getConnection());
	}
	
}
