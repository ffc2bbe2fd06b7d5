/*
 * Manages one mail-file record through a DatabaseDriver together with the file it points to; the
 * driver's task key holds the directory and its address holds the file name. The loaded flag makes
 * commitChange read the record only once, and location and name keep the city and phone read at
 * that time. For editing, lockRecord takes a registry session slot into recordId and rebinds the
 * driver to it, and setStatus later commits the slot, frees it and rebinds the driver to the main
 * session. canAccept and importStream bring a file into the record's directory, findKey converts
 * the file into a new record, and close deletes both the file and the record.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.sql.Connection;

public final class MailFile6 extends AbstractRecord implements Serializable {
	/**
	 * Set once commitChange or isEditable has run. While it is true, commitChange returns without
	 * reading again.
	 */
	public boolean         loaded = false;
	public String  name = null;
	public String  location = null;
	
	public DatabaseDriver mailFile;
	public DbSession      session;
	public boolean                readOnly = false;
	/**
	 * -1 means no registry session slot is held. Otherwise this is the slot index from
	 * allocateSession.
	 */
	public int                    recordId = -1;



	/**
	 * The driver is created for the session, its summary is set to key, and it is bound to the
	 * session. strategy and typeName overwrite first name and task key only when they are not
	 * null.
	 */
	public MailFile6(String key,String strategy,String typeName,DbSession session) {
		super();
		
		this.session = session;
		mailFile = DatabaseDriver.create(this.session);
		mailFile.setSummary(key);
		mailFile.restoreState(this.session);
		
		if (strategy != null)
			mailFile.setFirstName(strategy);
		if (typeName != null)
			mailFile.setTaskKey(typeName);		
	}


	/**
	 * Returns the driver's first-name field, which canAccept compares with "1", "2" and "3" to
	 * choose the mode passed to copyFileMode.
	 */
	public final String getKey() {
		return mailFile.getFirstName();
	}


	/**
	 * Adds the driver's record and registers its state, returning false after an error dialog when
	 * the add fails. loaded is set in both cases, so a later commitChange does not reload.
	 */
	public final boolean isEditable() {
		boolean returnValue = true;
		
		try {
			mailFile.add();
			session.dbAccess.commitTransaction(mailFile.getState(),"mailfile");				
		}
		catch (DataException error) {
			// A failed add rolls back the driver's transaction, and an ErrorDialog is built with
			// the record's summary before false is returned.
			session.dbAccess.rollbackTransaction(mailFile.getState(),"mailfile");
			String message = "Mailfile key  " + mailFile.getSummary();
			ErrorDialog dialog = new ErrorDialog(error,"ADD",message);
			dialog = null;
			returnValue = false;
		}
		
		loaded = true;
		return  returnValue;
	}


	/**
	 * Reads the record first. Type "7" converts the file in place and adds a TaskRecord. Type
	 * "1" converts the file into directory key1 under a new name and adds a new driver record.
	 * Both return key2; any other type returns null. A failed conversion throws COPERROR before
	 * anything is registered.
	 */
	public final String findKey(String key1,String key2,String validationType,String status) throws DataException {
		String key2a = key2;
		
		// Loads the record, unless it is already loaded, so that the getters below return its
		// stored fields.
		commitChange(true);
		
		if (validationType.equals("7")) {
			
			TaskRecord envo; 
			envo = DatabaseDriver.create(session);			
			envo.setFirstName(status);
			envo.setNotes(mailFile.getNotes());									
			envo.setCity(mailFile.getCity());
			envo.setPhone(mailFile.getPhone());
			envo.setTaskKey(mailFile.getTaskKey());
			envo.setAddress(mailFile.getAddress());
			
			// The source path is the task-key directory, then a separator, then the address. The
			// same path is given to convertFile as both source and target, so the conversion
			// rewrites the file in place.
			String source = mailFile.getTaskKey();
			source = source + AppMain.fileSeparator;
			source = source + mailFile.getAddress();			
			
			int th = 0;
			boolean success = AppMain.convertFile(source,source,mailFile.getFirstName(),status);
			if (success) {
				envo.setSummary(key2);
				envo.add();
				session.dbAccess.commitTransaction(envo.getState(),"mailfile");
			}
			else
				throw new DataException("COPERROR","");
	
			return key2a;
		}
		else if (validationType.equals("1")) {	
			
			DatabaseDriver targetRecord;
			
			targetRecord = DatabaseDriver.create(session);
			targetRecord.setFirstName(status);
			targetRecord.setNotes(mailFile.getNotes());									
			targetRecord.setCity(mailFile.getCity());
			targetRecord.setPhone(mailFile.getPhone());				
			// The new record's task key is key1, the same directory that toPath points into.
			targetRecord.setTaskKey(key1);				

			
			String fromPath = mailFile.getTaskKey();
			fromPath = fromPath + AppMain.fileSeparator;
			fromPath = fromPath + mailFile.getAddress();			
			String prefix = key2;
			targetRecord.setSummary(prefix);
			String newName = "";
			newName = newName + prefix;
			// A summary longer than 10 characters is cut to its characters 1 to 9, dropping the
			// first. So "12345678901" becomes "m234567890.txt", while "42" stays whole as
			// "m42.txt".
			if (newName.length() > 10)
				newName = newName.substring(1,10);
			
			newName = "m" + newName + ".txt";
			targetRecord.setAddress(newName);
			String toPath = key1;
			toPath = toPath + AppMain.fileSeparator;
			toPath = toPath + newName;				
			int tg = 0;
			boolean success = AppMain.convertFile(fromPath,toPath,mailFile.getFirstName(),status);					

			if (success) {
				targetRecord.add();
				session.dbAccess.commitTransaction(targetRecord.getState(),"mailfile");
			}
			else
				throw new DataException("COPERROR","");
			return key2a;
		}
		
		return null;
	}
	

	/**
	 * A file whose parent directory already equals the task key is only referenced: address takes
	 * its name and first name becomes "1", with no copy. File.getParent returns null for a bare
	 * name, which never equals the task key and so takes the copy path.
	 */
	public final boolean  canAccept(String name) {
		boolean success = true;
		String task = mailFile.getTaskKey();
		File file = new File(name);
		String dirPath = file.getParent();
		if (task.equals(dirPath)) {
			mailFile.setAddress(file.getName());
			mailFile.setFirstName("1");
			return true;
		}
		
		// Otherwise the file is copied under a name that is unique in that directory. First name
		// "1", "2" or "3" selects copy mode 0, 2 or 4. Any other value copies nothing and still
		// returns true. address is set to the new name whether or not the copy succeeded.
		String newName = AppMain.uniqueFileName(mailFile.getTaskKey(),file.getName());
		String targetName = task + AppMain.fileSeparator + newName;
		
		if (mailFile.getFirstName().equals("1"))
			success = AppMain.copyFileMode(name,targetName,0);
		if (mailFile.getFirstName().equals("2"))
			success = AppMain.copyFileMode(name,targetName,2);
		if (mailFile.getFirstName().equals("3"))
			success = AppMain.copyFileMode(name,targetName,4);

		mailFile.setAddress(newName);

		return success;
	}


	public final void close() throws DataException {			
		commitChange(true);
		
		// The file is removed before the record, and the result of delete is not checked. A record
		// delete that fails still commits the driver state, shows an ErrorDialog and rethrows.
		File file = new File(mailFile.getTaskKey(),mailFile.getAddress());
		if (file.exists())
			file.delete();			
		
		try {
			mailFile.delete();
			session.dbAccess.commitTransaction(mailFile.getState(),"mailfile");
		}
		catch (DataException error) {
			session.dbAccess.commitTransaction(mailFile.getState(),"mailfile");
			String message = "Mailfile key  " + mailFile.getSummary();			
			ErrorDialog dialog = new ErrorDialog(error,"DELETEDATA",message);
			dialog = null;			
			throw error;
		}
	}


	/**
	 * Acts only while editing with a held slot: it commits the slot's session, frees the slot and
	 * rebinds the driver to the main session. The name argument is not read.
	 */
	public final void setStatus(String name) {
		
		if (! readOnly && recordId >= 0) {
			session.dbAccess.commitTransaction(session.dbAccess.getSessionAt(recordId),"Mailfile");
			session.dbAccess.freeSession(recordId);
			recordId = -1;
			mailFile.restoreState(session);
		}
	}


	/**
	 * A true flag reads the record directly. A false flag takes a slot and reports OVERFLOW when
	 * none is free, or CONFLICT when loading fails, in which case the slot is committed and freed
	 * first. A failed read-only load reports ERRACC. Every failure sets resultCode to -1. On
	 * success the summary carries the file name in errorCode, the directory in dirPath and the
	 * first name in key.
	 */
	public final ApplicationSummary lockRecord(boolean flag) {
		ApplicationSummary data;
		data = new ApplicationSummary();
		data.resultCode = 4;
		readOnly = flag;
		if (! readOnly) {
			recordId = session.dbAccess.allocateSession();
			if (recordId == -1) {
				data.errorCode = "OVERFLOW";
				data.resultCode = -1;
				return data; 				
			}
								
			mailFile.restoreState(session.dbAccess.getSessionAt(recordId));
			
			// warn when the connection cannot hold a lock on the record
			DbSession connection = null;
			try {
				connection = mailFile.getState();
				boolean autoCommit = connection.getConnection().getAutoCommit();				
				int level = connection.getConnection().getTransactionIsolation();
				// The warning appears when auto-commit is on, or when isolation is not
				// READ_COMMITTED on a vendor other than HSQL. Any exception during the check is
				// ignored.
				if (autoCommit || (level != Connection.TRANSACTION_READ_COMMITTED && ! AppUtil.getSession().isSameVendor(DatabaseVendor.hsql)))
					Messages.showMessage(AppMain.mainFrame,true,"PRODUCT","DEBUGTEXT","Record not lock for concurrent access","INFORMATION");							
			}
			catch (Exception e) {					
			}
				
			try {
				// loaded is reset so that commitChange really loads again, this time from the
				// registry's current session, instead of returning early.
				loaded = false;
				commitChange(false);			
			}
			catch (DataException error) {
				session.dbAccess.commitTransaction(session.dbAccess.getSessionAt(recordId),"Mailfile");
				session.dbAccess.freeSession(recordId);
				recordId = -1;
				mailFile.restoreState(session);
				data.errorCode = "CONFLICT";
				data.resultCode = -1;
				return data; 			
			}
		}					
		else {
			try {
				commitChange(true);
			}
			catch (DataException t2) {
				data.errorCode = "ERRACC";
				data.resultCode = -1;
				return data;
			}
		}		
		
		data.location = location;
		data.name = name;
		data.errorCode = mailFile.getAddress();
		data.dirPath = mailFile.getTaskKey();
		data.key = mailFile.getFirstName();
	    return data;
	}
	



	/**
	 * Does nothing once loaded. With flag true the driver reads the record; otherwise it takes
	 * state from the registry's current session. Either way, city and phone are copied into
	 * location and name.
	 */
	public final boolean  commitChange(boolean flag) throws DataException {
		int nRec = 0;
		if (loaded)
			return true;
			
		try {
			if (flag)
				mailFile.retrieve();
			else 
				mailFile.restoreState(session.dbAccess.getSession());							
		}
		catch (DataException error) {
			throw error;
		}
		location = mailFile.getCity();
		name = mailFile.getPhone();
		loaded = true;
		return true;
    }


	/**
	 * The stream is written to a file in the temporary directory named key, or "m" plus the
	 * trimmed summary plus ".txt" as in findKey, and canAccept then copies it into the record's
	 * directory. The temporary file is deleted in either case, and the return value reports only
	 * the write, not canAccept's copy.
	 */
	public final boolean  importStream(String key,InputStream stream,String type) {
		int nAtt = 0;
		String name = null;
		String root = AppMain.userSettings.tempDir;				
		
		if (key == null) {
			String prefix;
			String version = mailFile.getSummary();
			prefix = "" + version;
			if (prefix.length() > 10)
				prefix = prefix.substring(1,10);
			name = "m" + prefix + ".txt";
		}
		else
			name = key;
		
		String toPath = root + AppMain.fileSeparator + name;
		// InputStreamReader without a charset decodes with the platform default encoding.
		InputStreamReader reader = new InputStreamReader(stream);
		boolean success = AppMain.copyReaderToFile(reader,toPath);
		
		if (success)
			canAccept(toPath);				
		
		File file = new File(toPath);
		file.delete();
		file = null;
		return success;
	}
}
