package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Driver for local database access
 */
public final class RecordDatabase
    extends DbDriver 
    implements DataOps
{
    // an open cursor (and its query text and pool connection) kept across calls while more rows can be fetched
    private AbstractCursor	openDataSet	= null;
    private String		openQueryText	= "";
    private int			openConnectionIndex	= -1;
    // an open plain JDBC result set kept across calls while more rows can be fetched
    private Statement		lastStatement	= null;
    private Connection		lastConnection	= null;
    private ResultSet		lastResultSet	= null;

    private String 		tablePrefix;
    //
    private DbSession 	hierarchyHandle;
    // we need access to the connection pool, so we can check for multithreaded
    // operations.
    private DbAccess 	connectionPool;
    //
    //
    // constructor
    public RecordDatabase(DbSession handle)
    {
	super();

	String localSchemaPrefix;
  
	localSchemaPrefix = handle.getSchemaPrefix();
	hierarchyHandle = handle;
	// check for a null
	if (localSchemaPrefix == null)
	    tablePrefix = "";
	// no schema prefix given, use none
	else if (localSchemaPrefix.equals(""))
	    tablePrefix = localSchemaPrefix;
	// otherwise, make sure we have a terminator
	else if (!localSchemaPrefix.endsWith("."))
	    tablePrefix = localSchemaPrefix + ".";
	else
	    tablePrefix = localSchemaPrefix;
  
	// set the schema prefix for all record classes
	AccessRight3.setSchemaPrefix(tablePrefix);
	AdminBox.setTablePrefix(tablePrefix);
	PageMovementRecord.setSchemaPrefix(tablePrefix);
	Author2.setTablePrefix(tablePrefix);
	ApplicationData.setSchema(tablePrefix);
	DocFile3.setSchemaPrefix(tablePrefix);
	DocUrl.setTablePrefix(tablePrefix);
	FileRecord.setTablePrefix(tablePrefix);
	AuthorData.setTablePrefix(tablePrefix);
	ItemBean3.setSchema(tablePrefix);
	LicKey2.setSchema(tablePrefix);
	MailRecord5.setSchema(tablePrefix);
	MailFile5.setSchema(tablePrefix);
	ProgramNameRecord2.setSchemaPrefix(tablePrefix);
	AccessRecord2.setTablePrefix(tablePrefix);
	Task3.setSchemaPrefix(tablePrefix);
	TaskElement2.setSchemaPrefix(tablePrefix);
	TaskPers.setSchemaPrefix(tablePrefix);
	TelemRecord5.setSchemaPrefix(tablePrefix);
	KeyNumberRecord3.setSchemaPrefix(tablePrefix);
	DataBean.setTablePrefix(tablePrefix);
	TQueryBean.setSchemaPrefix(tablePrefix);
	DepartmentUser.setSchemaPrefix(tablePrefix);
	ItemRecord.setSchemaPrefix(tablePrefix);
  
    }

    /**
     * set the connection pool used for the database connections.
     *
     * @param pool	the connection pool
     */
    public final void setConnectionPool(DbAccess pool)
    {
	this.connectionPool = pool;
    }

    /**
     * run op02: read all cnfg extensions which match a given configuration.  
     *
     * @param configName	the name of the configuration to look up
     * @param extension	the extension to set on each entry
     * @return number of Prgname records read, or (-1) on failure
     */
    public final int copyConfig (String configName,
			      String extension)
    {
	Vector testObjects = new Vector();
	int definitionSelect=0, i, count=0;

	// prepare the where clause to identify the specific data row
	String whereClause = "WHERE configname= " + "'" + configName.replace("'", "''") + "'";

	// scan all Prgname records for the specific configuration name
	count = openAndLoad(testObjects, new ProgramConfigCursor(hierarchyHandle.connection),
			    whereClause, "Prgname query ",
			    true, 0, -1);

	// install class extension for processing
	DbDriverBase.addDrivers( testObjects, DatabaseVendor.hsql);

	for (i=0; i<count; i++)
	{
	    ConfigEntry entry = (DbDriverBase)testObjects.elementAt(i);

	    // set the object up for database updates
	    entry.setElemKey(extension);

	    // errors are reported, but do not stop the loop
	    try
	    {
		entry.insert();

		// make sure to close the cursor ...
		connectionPool.commitSession(entry.getSnapshot());
	    }
	    catch (DataException dae)
	    {
		// make sure to close the cursor ...
		connectionPool.commitSession(entry.getSnapshot());

		ErrorDialog de = new ErrorDialog(dae, "ADD", "Prgname config / extension: " +
						 entry.getElemKey() + " " + entry.getFirstName());
		entry = null;
	    }
	}
	return count;
    } // op02

    /**
     * OP03, Delete config from Prgname.
     *
     * @param configName	the name of the configuration
     * @return number of entries deleted, zero on failure
     */
    public final int deleteProgramConfigs (String configName)
    {
	Vector testObjects = new Vector();
	int definitionSelect=0, i, count=0;

	// install class extension for processing
	DbDriverBase.addDrivers( testObjects, DatabaseVendor.hsql);

	// read all Prgname records of the configuration
	if (loadProgramConfigs(testObjects, configName))
	    count = testObjects.size();

	for (i=0; i<count; i++)
	{
	    ConfigEntry entry = (DbDriverBase)testObjects.elementAt(i);

	    try
	    {
		entry.delete();

		// make sure to close the cursor ...
		connectionPool.commitSession(entry.getSnapshot());
	    }
	    catch (DataException dae)
	    {
		// make sure to close the cursor ...
		connectionPool.commitSession(entry.getSnapshot());

		ErrorDialog de = new ErrorDialog(dae, "DELETE", "Prgname config / extension: " + 
						 entry.getElemKey() + " " + entry.getFirstName());
		entry = null;
		// stop at the first failure
		count = 0;
	    }
	}
		
	return count;
    }

    /**
     * load personnel files according to given search criteria.
     *
     * @param testObjects	the Vector to hold the results
     * @param whereClause the where clause to use
     * @param connectionIndex if not below the pool size, a free pool connection is used
     * @return number of elements loaded
     */
    private final int loadPersons (Vector testObjects,
				   String whereClause,
				   int connectionIndex)
    {
	int count=0, connIndex=-1;

	PersonCursor3 dataSet = new PersonCursor3(this.hierarchyHandle.connection);
    
	if (connectionIndex >= this.connectionPool.getPageSize())
	{
	    // search for an available connection to use
	    connIndex = connectionPool.allocateSession();
	    if (connIndex == -1){
		// show an error message, and return -1 (failed)
		Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
		return -1;
	    }
	    DbSession localHierarchy = this.connectionPool.getSessionAt(connIndex);
	    dataSet = new PersonCursor3(localHierarchy.connection);
	}
	else{

	    dataSet = new PersonCursor3(hierarchyHandle.connection);

	}
    
	// we use a utility function to perform the logic
	count = openAndLoad(testObjects, dataSet,
			    whereClause, "Tperson query ",
			    true, connectionIndex, connIndex);

	// add the object extension to the entries
	ProductBase.registerTypes( testObjects, DatabaseVendor.hsql);

	return count;
    }

    /**
     * load the author records of the given elemkey.
     *
     * @param testObjects	the Vector holding the results
     * @param elemKey	the elemkey being investigated
     * @return number of records loaded
     */
    public final int queryAuthors (Vector testObjects,
			      String elemKey)
    {
	int count=0;

	// prepare the where clause to identify the specific data row
	String whereClause = "WHERE elemkey= '" + elemKey + "'";

	// we use a utility function to perform the logic
	count = openAndLoad(testObjects, new DeleteUpdateCursor(hierarchyHandle.connection),
			    whereClause, "Author query ", 
			    true, 0, -1);

	// add the object extension to the entries
	TableStorage.registerTypes( testObjects, DatabaseVendor.hsql);

	return count;
    }

    /**
     * Load hierarchy records.
     *
     * @param testObjects	the Vector to hold results
     * @param whereClause the where clause
     * @param msgKey	message key shown on failure; null shows the default error dialog
     * @return number of elements found, or (-1) if failure
     */
    public final int loadHierarchy (Vector testObjects,
				    String whereClause,
				    String msgKey)
    {
	int count=0;

	// instantiate a cursor to use
	HierarchyCursor2 dataSet = new HierarchyCursor2(hierarchyHandle.connection);
    
	if (msgKey == null)
	    count = openAndLoad(testObjects, dataSet,
				whereClause, "Hierar query ", 
				true, 0, -1);
	else
	{
	    count = openAndLoad(testObjects, dataSet,
				whereClause, "Hierar query ", 
				false, 0, -1);

	    if (count < 0)
	    {
		Messages.showMessage(null, true, "PRODUCT", msgKey, "", "ERROR");
	    }
	}

	// insert it so these instances can process hierarchy data
	DbRecord.addColumnDefs( testObjects, DatabaseVendor.hsql);

	// return the count value -- indicates success or failure
	return count;
    }
    
    /**
     * Load table numbers.
     *
     * @param testObjects	the vector to receive the table numbers
     * @return number of rows found (may be zero)
     */
    public final int queryUserNumbers (Vector testObjects)
    {
	int count=0;

	// same definition for any one.
	String whereClause = "WHERE depcod > '00'";

	// we use a utility function to perform the logic
	count = openAndLoad(testObjects, new TusnberCursor2(hierarchyHandle.connection),
			    whereClause, "Tusnber query ", 
			    true, 0, -1);

	DatabaseHandler.populateTypes(testObjects, DatabaseVendor.hsql);

	return count;
    }

    /**
     * load user configs for the specified where clause.
     *
     * @param testObjects	the vector to receive the resulting configurations
     * @param whereClause the where clause to use for the load
     * @param connectionIndex if not below the pool size, a free pool connection is used
     */
    public final int loadUserConfigs (Vector testObjects,
				      String whereClause, 
				      int connectionIndex)
    {
	UserConfigCursor2 dataSet;
	int count=0, connIndex=-1;

	if (connectionIndex >= this.connectionPool.getPageSize())
	{
	    // search for an available connection to use
	    connIndex = connectionPool.allocateSession();
	    if (connIndex == -1){
		// show an error message, and return -1 (failed)
		Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
		return -1;
	    }
	    DbSession localHierarchy = connectionPool.getSessionAt(connIndex);
	    dataSet = new UserConfigCursor2(localHierarchy.connection);
	}
	else{
	    dataSet = new UserConfigCursor2(this.hierarchyHandle.connection);
	}

	// we use a utility function to perform the logic
	count = openAndLoad(testObjects, dataSet,
			    whereClause, "Userconfig query ", 
			    true, connectionIndex, connIndex);

	FileStorage.registerTypes(testObjects, DatabaseVendor.hsql);

	return count;
    }

    /**
     * Load task personal records.  Get all tasks based on the task key.
     *
     * @param taskKey	the primary key for the selected task
     * @param testObjects	the vector to receive the task personal records
     */
    public final int queryTaskPersons (String taskKey,
			      Vector testObjects)
    {
	int count=0;

	// prepare the where clause to identify the specific data row
	String whereClause = "WHERE taskkey= '" + taskKey + "'";

	// use a utility function to perform this task.
	count = openAndLoad(testObjects, new TaskPersCursor2(hierarchyHandle.connection),
			    whereClause, "Taskpers query ", 
			    true, 0, -1);

	ProductItem2.addByType(testObjects, DatabaseVendor.hsql);

	return count;
    }

    /**
     * Load Item records.
     *
     * @param testObjects	the results vector to receive item records
     * @param whereClause for the item records
     * @param theFrame not used
     * @return number of item records found
     */
    public final int queryItems (Vector testObjects,
			      String whereClause, 
			      JFrame theFrame)
    {
	int nTestCount=0;

	ItemCursor5 dataSet;

	// with a connection pool, use a free pool connection
	int connIndex = -1;
	if (connectionPool.getPageSize() > 0)
	{
	    // search for an available connection to use
	    connIndex = connectionPool.allocateSession();
	    if (connIndex == -1){
		// show an error message, and return -1 (failed)
		Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
		return -1;
	    }
	    DbSession localHierarchy = connectionPool.getSessionAt(connIndex);
	    dataSet = new ItemCursor5(localHierarchy.connection);
	}
	else{
	    dataSet = new ItemCursor5(hierarchyHandle.connection);
	}

	// use the utility to execute the load
	nTestCount = openAndLoad(testObjects, dataSet,
				 whereClause, "Item  query ", 
				 true, connectionPool.getPageSize(), connIndex);

	// add the extension to the objects
	FieldSet.addSections(testObjects, DatabaseVendor.hsql);

	return nTestCount;
    }

    /**
     * load queries, based on specified WHERE clause.
     *
     * @param testObjects	the vector to receive the queries
     * @param whereClause the restraint for the load
     */
    public final int loadQueries (Vector testObjects,
				  String whereClause)
    {
	int count=0;

	// instantiate a cursor
	QueryCursor4 dataSet = new QueryCursor4(hierarchyHandle.connection);
    
	// we use a utility function to perform the logic
	count = openAndLoad(testObjects, dataSet,
			    whereClause, "Tquery  query ", 
			    true, 0, -1);

	DatabaseObject.populate(testObjects, DatabaseVendor.hsql);

	return count;
    }

    /**
     * load the Prgname entries of a configuration.  answers true if the load succeeded.
     *
     * @param testObjects	the vector to receive the entries
     * @param configName the configuration to check
     */
    public final boolean loadProgramConfigs (Vector testObjects,
				  String configName)
    {
	int definitionSelect=0, count=0;

	// instantiate a cursor
	ProgramConfigCursor dataSet = new ProgramConfigCursor(hierarchyHandle.connection);

	// prepare the where clause to identify the specific data row
	String whereClause = "WHERE Configname = ";
	whereClause += "'";
	whereClause += configName.replace("'", "''");
	whereClause += "'";

	// try quietly first, then once more reporting errors
	if ((count = openAndLoad(testObjects, dataSet,
				 whereClause, "Prgname query ", 
				 false, 0, -1)) < 0)
	    count = openAndLoad(testObjects, dataSet,
				whereClause, "Prgname query ", 
				true, 0, -1);

	if (count < 0)
	    return false;

	// insert it so these instances can process configuration data
	DbDriverBase.addDrivers( testObjects, DatabaseVendor.hsql);

	return true;
    }


    /**
     * increments a key over the characters of keyFormat, carrying into the preceding
     * characters.
     *
     * @return the incremented key, or null if every character overflowed
     * @param key
     * @param keyFormat	the ordered characters allowed in the key
     * @exception DataException if the key holds a character not in keyFormat
     */
    public final String nextCode(String key, String keyFormat)
	throws DataException
    {
	int nFieldNumber = 0;
	int nKeyFormatLength = 0;
	int nPosition;
	StringBuffer buffValue;

	// define the variables needed for this
	buffValue = new StringBuffer(key);
	nKeyFormatLength = keyFormat.length();

	// start with the last character
	nPosition = key.length()-1;
	if ((nFieldNumber = keyFormat.indexOf(key.substring(nPosition, nPosition+1))) == -1)
	    throw new DataException("key invalid", " ");
			
	if (nFieldNumber < nKeyFormatLength-1)
	{
	    buffValue.setCharAt(nPosition, keyFormat.charAt(nFieldNumber+1));
	}
	else
	{
	    // wrap the last character, then carry towards the front of the key
	    buffValue.setCharAt(nPosition, keyFormat.charAt(0));
	    nPosition--;
	    while ((nPosition >= 0) && (nFieldNumber >= nKeyFormatLength-1))
	    {
		if ((nFieldNumber = keyFormat.indexOf(key.substring(nPosition, nPosition+1))) == -1)
		    throw new DataException("key invalid", " ");
		if (nFieldNumber < nKeyFormatLength-1)
		{
		    buffValue.setCharAt(nPosition, keyFormat.charAt(nFieldNumber+1));
		    continue;
		}
		buffValue.setCharAt(nPosition, keyFormat.charAt(0));
		nPosition--;
	    }
	}

	// overflow of the whole key
	if (nPosition < 0)
	    return null;

	// return the key we have created for the update ...
	return new String(buffValue);
    } // nextCode

    /**
     * @return the generated ten-character key
     * @param key	the ten-character key template
     */
    public final String readFieldAlt(String key)
    {
	if (!connectionPool.useStoredProcedures())
	    return generateSequentialKey(key);
	else
	    return generateNumberedKey(key);
    } // read fieldAlt

    private final String generateNumberedKey(String key)
    {
	DbSession handle;
	DataBean2 inputValues;
	String templateKey;

	if (key.length() != 10)
	{
	    // pop up a dialog telling the user that the key length is wrong, not 10 chars
	    Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", key, "ERROR");
	    return null;
	}

	// start with the first connection available
	if ((handle = connectionPool.acquireKeySession()) == null)
	    return null;
      
	// create the instance now which is used for the retrieval
	inputValues = DataValue.create(handle);

	// the first two parts of the key identify the counter record
	inputValues.setSourceName(key.substring(0, 2));
	inputValues.setSchemaName(key.substring(2, 5));
				  
	try
	{
	    templateKey = inputValues.getMode(connectionPool.getLockTimeout());
	}
	catch (Exception e)
	{
	    // show the reason, if one was given
	    String reason;

	    if ((reason = e.getMessage()) != null && reason.length() > 0)
		Messages.showMessage(null, true, "KEYINVOVF", reason, "", "ERROR");
	    else
		Messages.showMessage(null, true, "PRODUCT", "KEYINVOVF", "", "ERROR");

	    // clean all the references and return an error code
	    connectionPool.rollbackTransaction(handle, "Tkeynber key");
	    connectionPool.releaseKeySession(handle);
	    return null;
	}

	if (templateKey == null)
	{
	    Messages.showMessage(null, true, "PRODUCT", "KEYINVOVF", "", "ERROR");

	    // clean all the references and return an error code
	    connectionPool.rollbackTransaction(handle, "Tkeynber key");
	    connectionPool.releaseKeySession(handle);
	    return null;
	}

	connectionPool.commitTransaction(handle, "Tkeynber key");
	connectionPool.releaseKeySession(handle);
	return templateKey;

    } // make numbered key

    private final String generateSequentialKey(String key)
    {
	DbSession handle;
	DataBean2 inputValues;
	String newValue;

	if (key.length() != 10)
	{
	    // pop up a dialog telling the user that the key length is wrong, not 10 chars
	    Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", key, "ERROR");
	    return null;
	}

	// start with the first connection available
	if ((handle = connectionPool.acquireKeySession()) == null)
	    return null;
      
	// get the initial probe
	inputValues = DataValue.create(handle);

	// the first two parts of the key identify the counter record
	inputValues.setSourceName(key.substring(0, 2));
	inputValues.setSchemaName(key.substring(2, 5));
				  
	try
	{
	    inputValues.setMode(connectionPool.getLockTimeout());
	}
	catch (DataException de)
	{
	    // get the error code
	    String errorCode = de.errorCode;

	    // if there is no counter record yet, create one
	    if (errorCode.equals("METHOD_NO_RESULTS"))
	    {
		inputValues.setDescription("00001");
					
		try
		{
		    inputValues.save();
		}
		catch (DataException dae)
		{
		    // show the error
		    String primaryKey = "Tkeynber key " +
			inputValues.getSourceName() +
			inputValues.getSchemaName();
		    ErrorDialog de1 = new ErrorDialog(dae, "ADD", primaryKey);
		    inputValues = null;
						
		    // clean all the references, unbind them and return an error
		    connectionPool.rollbackTransaction(handle, "Tkeynber key");
		    connectionPool.releaseKeySession(handle);
		    return null;
		}
					
		newValue = inputValues.getSourceName() + inputValues.getSchemaName() + "00001";
					
		connectionPool.commitTransaction(handle, "Tkeynber key");
		connectionPool.releaseKeySession(handle);
		return newValue;
	    }
	    // badness happens ...
	    else
	    {
		// show the error
		String primaryKey = "Tkeynber key " +
		    inputValues.getSourceName() +
		    inputValues.getSchemaName();
		ErrorDialog de1 = new ErrorDialog(de, "FILLER", primaryKey);
		inputValues = null;
			
		// clean all the references, unbind them and return an error
		connectionPool.rollbackTransaction(handle, "Tkeynber key");
		connectionPool.releaseKeySession(handle);
		return null;
	    }
	}

	try
	{
	    newValue = nextCode(inputValues.getDescription(), "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
	}
	catch (Exception e)
	{
	    // show an error message
	    Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "NEXT VALUE", "ERROR");
	  
	    // clean all the references, unbind them and return an error
	    connectionPool.rollbackTransaction(handle, "Tkeynber key");
	    connectionPool.releaseKeySession(handle);
	    return null;
	}

	// the counter overflowed
	if (newValue == null)
	{
	    Messages.showMessage(null, true, "PRODUCT", "KEYOVF", "", "ERROR");

	    // clean all the references, unbind them and return an error
	    connectionPool.rollbackTransaction(handle, "Tkeynber key");
	    connectionPool.releaseKeySession(handle);
	    return null;
	}
      
	// save the value
	inputValues.setDescription(newValue);
	try
	{
	    inputValues.execute();
	}
	catch (DataException dae)
	{
	    // show the error
	    String primaryKey = "knber key " +
		inputValues.getSourceName() +
		inputValues.getSchemaName();
	    ErrorDialog de  = new ErrorDialog(dae, "UPDATE", primaryKey);
	    inputValues = null;
                
	    // clean all the references, unbind them and return an error
	    connectionPool.rollbackTransaction(handle, "Tkeynber key");
	    connectionPool.releaseKeySession(handle);
	    return null;
	}

	// the first five characters of the template followed by the new counter
	String templateKey = key.substring(0, 5) + newValue;

	connectionPool.commitTransaction(handle, "Tkeynber key");
	connectionPool.releaseKeySession(handle);
	return templateKey;
    }

    public final String generateNumber (String key)
    {
	if (!connectionPool.useStoredProcedures())
	    return nextDependencyKeyLocal(key);
	else
	    return nextDependencyKeyJdbc(key);
    } // makeDependencyKey

    private final String nextDependencyKeyJdbc(String localKey)
    {
	DbSession connection;
	RecordSet probe;
	String currentKey;

	// start with the first connection available
	if ((connection = connectionPool.acquireKeySession()) == null)
	    return null;

	probe = DatabaseHandler.create(connection);

	// a null key stands for 00; an explicit key cannot be 00
	if (localKey == null)
	    localKey = "00";
	else
	{
	    if (localKey.length() != 2)
	    {
		Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "DEPCOD LENGTH", "ERROR");

		// do any cleanup required prior to returning
		connectionPool.releaseKeySession(connection);
		return null;
	    }

	    if (localKey.equals("00"))
	    {
		Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "DEPCOD VALUE 00", "ERROR");

		// do any cleanup required prior to returning
		connectionPool.releaseKeySession(connection);
		return null;
	    }
	}

	// set the code first
	probe.setCode(localKey);

	try
	{
	    currentKey = probe.getField(connectionPool.getLockTimeout());
	}
	catch (Exception e)
	{
	    // show the reason, if one was given
	    String reason;

	    if ((reason = e.getMessage()) != null && reason.length() > 0)
		Messages.showMessage(null, true, "KEYINVOVF", reason, "", "ERROR");
	    else
		Messages.showMessage(null, true, "PRODUCT", "KEYINVOVF", "", "ERROR");

	    // clean all the references, unbind them and return an error
	    connectionPool.rollbackTransaction(connection, "Tusnber key");
	    connectionPool.releaseKeySession(connection);
	    return null;
	}

	if (currentKey == null)
	{
	    Messages.showMessage(null, true, "PRODUCT", "KEYINVOVF", "", "ERROR");

	    // clean all the references, unbind them and return an error
	    connectionPool.rollbackTransaction(connection, "Tusnber key");
	    connectionPool.releaseKeySession(connection);
	    return null;
	}

	connectionPool.commitTransaction(connection, "Tusnber key");
	connectionPool.releaseKeySession(connection);
	return currentKey;
    } // nextDependencyKeyJdbc

    private final String nextDependencyKeyLocal(String localKey)
    {
	DbSession connection;
	RecordSet probe;
	String currentKey, nextKey;

	// start with the first connection available
	if ((connection = connectionPool.acquireKeySession()) == null)
	    return null;

	probe = DatabaseHandler.create(connection);

	// without a key, the 00 record tells the key to use
	if (localKey == null)
	{
	    // set the key first
	    probe.setCode("00");

	    try
	    {
		probe.setField(connectionPool.getLockTimeout());
	    }
	    catch (DataException de)
	    {
		// get the error code
		String errorCode = de.errorCode;
      
		// if there is no record yet, create the 00 and 01 records
		if (errorCode.equals("METHOD_NO_RESULTS"))
		{
		    // set these initial values
		    probe.setCode("00");
		    probe.setLabel("001");

		    try
		    {
			probe.insert();

			// prepare the second record
			probe.setCode("01");
			probe.setLabel("001");
			probe.insert();
		    }
		    catch (DataException dae)
		    {
			// show the error
			String primaryKey = "Tusnber key " + probe.getCode();
			ErrorDialog de1 = new ErrorDialog(dae, "ADD", primaryKey);
			de = null;
						
			// clean all the references, unbind them and return an error
			connectionPool.rollbackTransaction(connection, "Tusnber table");
			connectionPool.releaseKeySession(connection);
			return null;
		    }

		    // return the new key
		    String templateKey = probe.getCode() + probe.getLabel();
		    connectionPool.commitTransaction(connection, "Tusnber key");
		    connectionPool.releaseKeySession(connection);
		    return templateKey;
		}
		// fatal ... do the error reporting
		else
		{
		    // show the error
		    String primaryKey = "Tusnber key 00";
		    ErrorDialog de1 = new ErrorDialog(de, "FILLER", primaryKey);
		    de = null;

		    // clean all the references, unbind them and return an error
		    connectionPool.rollbackTransaction(connection, "Tusnber table");
		    connectionPool.releaseKeySession(connection);
		    return null;
		}
	    }

	    // the key is the label of the 00 record without its leading character
	    localKey = probe.getLabel().substring(1);
	}
	else
	{
	    if (localKey.length() != 2)
	    {
		Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "DEPCOD LENGTH", "ERROR");

		// do any cleanup required prior to returning
		connectionPool.releaseKeySession(connection);
		return null;
	    }
	}

	if (localKey.equals("00"))
	{
	    Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "DEPCOD VALUE 00", "ERROR");

	    // do any cleanup required prior to returning
	    connectionPool.releaseKeySession(connection);
	    return null;
	}

	// set the code first
	probe.setCode(localKey);

	try
	{
	    probe.setField(connectionPool.getLockTimeout());
	}
	catch (DataException de)
	{
	    // get the error code
	    String errorCode = de.errorCode;
      
	    // if there is no record yet, create one
	    if (errorCode.equals("METHOD_NO_RESULTS"))
	    {
		// set these initial values
		probe.setLabel("001");

		try
		{
		    probe.insert();
		}
		catch (DataException dae)
		{
		    // show the error
		    String primaryKey = "Tusnber key " + probe.getCode();
		    ErrorDialog de1 = new ErrorDialog(dae, "ADD", primaryKey);
		    de = null;
					
		    // clean all the references, unbind them and return an error
		    connectionPool.rollbackTransaction(connection, "Tusnber key");
		    connectionPool.releaseKeySession(connection);
		    return null;
		}

		// return the new key
		String templateKey = probe.getCode() + probe.getLabel();
		connectionPool.releaseKeySession(connection);
		return templateKey;
	    }
	    // fatal ... do the error reporting
	    else
	    {
		// show the error
		String primaryKey = "Tusnber key " + localKey;
		ErrorDialog de1 = new ErrorDialog(de, "FILLER", primaryKey);
		de = null;

		// clean all the references, unbind them and return an error
		connectionPool.rollbackTransaction(connection, "Tusnber key");
		connectionPool.releaseKeySession(connection);
		return null;
	    }
	}

	currentKey = probe.getLabel();

	// increment the label; when it overflows, move on to the next code
	try
	{
	    for (nextKey = nextCode(currentKey, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		 nextKey == null && localKey != null;
		 nextKey = nextCode(probe.getLabel(), "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"))
	    {
		try
		{
		    if ((localKey = nextCode(localKey, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ")) == null)
		    {
			// show the error
			Messages.showMessage(null, true, "PRODUCT", "DEPOVL", "", "ERROR");

			// clean up the file locks
			connectionPool.rollbackTransaction(connection, "Tusnber key");
			connectionPool.releaseKeySession(connection);
			return null;
		    }
		}
		catch (Exception e)
		{
		    // show an error message
		    Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "NEXT VALUE", "ERROR");

		    // clean all the references, unbind them and return an error
		    connectionPool.rollbackTransaction(connection, "Tusnber key");
		    connectionPool.releaseKeySession(connection);
		    return null;
		}

		// get the record of the next code
		probe.setCode(localKey);

		try
		{
		    probe.setField(connectionPool.getLockTimeout());
		}
		catch (DataException de)
		{
		    // get the error code
		    String errorCode = de.errorCode;
      
		    // if there is no record yet, create one
		    if (errorCode.equals("METHOD_NO_RESULTS"))
		    {
			// set these initial values
			probe.setLabel("001");

			try
			{
			    probe.insert();
			}
			catch (DataException dae)
			{
			    // show the error
			    String primaryKey = "Tusnber key " + probe.getCode();
			    ErrorDialog de1 = new ErrorDialog(dae, "ADD", primaryKey);
			    de = null;
					  
			    // clean all the references, unbind them and return an error
			    connectionPool.rollbackTransaction(connection, "Tusnber key");
			    connectionPool.releaseKeySession(connection);
			    return null;
			}

			// return the new key
			String templateKey = probe.getCode() + probe.getLabel();
			connectionPool.releaseKeySession(connection);
			return templateKey;
		    }
		    // fatal ... do the error reporting
		    else
		    {
			// show the error
			String primaryKey = "Tusnber key " + localKey;
			ErrorDialog de1 = new ErrorDialog(de, "FILLER", primaryKey);
			de = null;

			// clean all the references, unbind them and return an error
			connectionPool.rollbackTransaction(connection, "Tusnber key");
			connectionPool.releaseKeySession(connection);
			return null;
		    }
		}
	    }
	}
	catch (Exception e)
	{
	    // show an error message
	    Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "NEXT VALUE", "ERROR");

	    // clean all the references, unbind them and return an error
	    connectionPool.rollbackTransaction(connection, "Tusnber key");
	    connectionPool.releaseKeySession(connection);
	    return null;
	}

	probe.setLabel(nextKey);

	// the code followed by the new label
	String templateKey = localKey + nextKey;
      
	try
	{
	    probe.save();
	}
	catch (DataException de)
	{
	    // show the error
	    String primaryKey = "Tusnber key " + probe.getCode();
	    ErrorDialog de1 = new ErrorDialog(de, "UPDATE", primaryKey);
	    de = null;
      
	    // clean all the references, unbind them and return an error
	    connectionPool.rollbackTransaction(connection, "Tusnber key");
	    connectionPool.releaseKeySession(connection);
	    return null;
	} // exceptional update error

	connectionPool.commitTransaction(connection, "Tusnber key");
	connectionPool.releaseKeySession(connection);
	return templateKey;
    } //  makeDependencyKey


    /**
     * load user configs with the given use rights.
     *
     * @param testObjects	the vector to receive the results
     * @param nUseRights the use rights to select
     * @return number of configs loaded
     */
    public final int queryUserConfigsByRight (Vector testObjects,
			      int nUseRights)
    {
	int count=0;

	// prepare the where clause to identify the specific data row
	String whereClause = "WHERE " + "Useright= " + Integer.toString(nUseRights) + " ORDER BY NAME";

	// we use a utility function to perform the logic
	count = loadUserConfigs(testObjects, whereClause, connectionPool.getPageSize());
    
	return count;
    }


    /**
     * Load telems of the given type.
     *
     * @param testObjects	the vector to receive the results
     * @param nTypeCode the type code to select
     * @return number of telems loaded
     */
    public final int queryTelemsByType (Vector testObjects,
			      String nTypeCode)
    {
	int count=0;

	String whereClause = "WHERE " + "Type= '" + nTypeCode + "'";

	count = loadTelems(testObjects, whereClause, connectionPool.getPageSize());

	return count;
    }

    /**
     * Load the user configs having the given code on any of their panels.
     *
     * @param testObjects	the vector to receive the user configs
     * @param cod		the code to look for
     */
    public final int queryUserConfigsByPanel (Vector testObjects,
			      String cod)
    {
	int count=0;

	String whereClause = "WHERE PANEL1 = '" + cod.replace("'", "''");
	whereClause += "' OR PANEL2 = '" + cod.replace("'", "''");
	whereClause += "' OR PANEL3 = '" + cod.replace("'", "''");
	whereClause += "' OR PANEL4 = '" + cod.replace("'", "''") + "' OR PANEL5 = '" + cod.replace("'", "''") + "'";
    
	// we use a utility function to perform the logic
	count = loadUserConfigs(testObjects, whereClause, connectionPool.getPageSize());

	return count;
    }


    /**
     * Renumber the hierarchy entries selected by the where clause, so that each entry's
     * child number equals its position.
     *
     * @param testObjects	the vector to receive the relationship entries
     * @param whereClause for the load
     */
    public final int renumberHierarchy (Vector testObjects,
					String whereClause)
    {
	int nTestCount=0, i;

	nTestCount = loadHierarchy(testObjects, whereClause, (String)null);

	// check to make sure all load ok, else return the count and let the caller clean
	if (nTestCount == -1)
	    return nTestCount;

	RecordWrapper3 relation;
	Integer newSetting;
	for (i=0; i<nTestCount; i++)
	{
	    relation = (RecordWrapper3)testObjects.elementAt(i);

	    // only entries at the wrong position are updated
	    if (relation.getSeq().intValue() != i)
	    {
		newSetting = new Integer(i);
		relation.setSeq(newSetting);
		try
		{
		    if (relation.isModified())
		    {
			relation.save();
	      
			// make sure to close the cursor ...
			connectionPool.commitSession(relation.getDataObject());
		    }
		}
		catch (DataException dae)
		{
		    // make sure to close the cursor ...
		    connectionPool.commitSession(relation.getDataObject());
					  
		    String errorString = "Hierar key " + relation.getElemkey();
		    ErrorDialog de = new ErrorDialog(dae, "UPDATE", errorString);
		    relation = null;
		}
	    }
	} // each child key

	return nTestCount;
    }

    /**
     * Load the telems whose hierarchy entry has the given sallekey.
     *
     * @param testObjects	the vector to receive the telems
     * @param chilkey	the sallekey to match
     */
    public final int queryTelemsBySalleKey (Vector testObjects,
			      String chilkey)
    {
	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Hierar ";
	whereClause += " WHERE (" + tablePrefix + "Hierar.sallekey= '" + chilkey;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Hierar.elemkey) ";

	return loadAddressBeans(testObjects, whereClause);
    }

    /**
     * Load the telems whose hierarchy entry has the given armkey.
     *
     * @param testObjects	the vector to receive the telems
     * @param armkey		the armkey to match
     */
    public final int queryTelemsByArmKey (Vector testObjects,
			      String armkey)
    {
	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Hierar ";
	whereClause += " WHERE (" + tablePrefix + "Hierar.armkey= '" + armkey;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Hierar.elemkey) ";

	return loadAddressBeans(testObjects, whereClause);
    }

    /**
     * run the join query and load each row into a AddressBean.
     *
     * @param testObjects	the vector to receive the telems
     * @param whereClause	the complete select statement
     * @return number of telems loaded, zero on error
     */
    private final int loadAddressBeans (Vector testObjects,
				     String whereClause)
    {
	int count=0;

	Connection connection = null;
	Statement statement = null;
	ResultSet resultSet = null;
	AddressBean row;
	boolean bStatus;

	try
	{
	    connection = hierarchyHandle.getConnection();
	}
	// report it and return
	catch (Exception e) {
	    Messages.reportException(e, "DATABASECONNECT", connectionPool.getUrl());
	    return 0;
	}

	try
	{
	    statement = connection.createStatement();
	    resultSet = statement.executeQuery(whereClause);
				
	    bStatus = resultSet.next();
	    while (bStatus)
	    {
		row = new AddressBean(hierarchyHandle.connection, tablePrefix);
		row.setSuffix(resultSet.getString(1));
		row.setRemark(resultSet.getString(2));
		if (resultSet.wasNull())
		    row.setRemark(null);
		row.setCode(resultSet.getShort(3));
		row.setOwner(resultSet.getString(4));
		if (resultSet.wasNull())
		    row.setOwner(null);
		row.setDescription(resultSet.getString(5));
		if (resultSet.wasNull())
		    row.setDescription((String)null);
		row.setTag(resultSet.getString(6));
		if (resultSet.wasNull())
		    row.setTag(null);
		row.setSource(resultSet.getString(7));
		if (resultSet.wasNull())
		    row.setSource(null);
		row.setTarget(resultSet.getString(8));
		if (resultSet.wasNull())
		    row.setTarget(null);
		row.setNote(resultSet.getString(9));
		if (resultSet.wasNull())
		    row.setNote(null);
		row.setLength(resultSet.getInt(10));
		row.setPrefix(resultSet.getString(11));
		if (resultSet.wasNull())
		    row.setPrefix(null);
		row.setAlias(resultSet.getString(12));
		if (resultSet.wasNull())
		    row.setAlias(null);
		row.setCategory(resultSet.getString(13));
		if (resultSet.wasNull())
		    row.setCategory(null);
		row.setLabel(resultSet.getString(14));
		if (resultSet.wasNull())
		    row.setLabel((String)null);

		testObjects.addElement(row);
		count++;

		bStatus = resultSet.next();
	    } // while more rows of data
	} // try any database action
	// report the error
	catch (Exception e) {
	    Messages.reportException(e, "Telem", whereClause);
	    count = 0;
	} //catch

	try
	{
	    statement.close();
	    resultSet.close();
	}catch(Exception ex)
	{  ;  }

	return count;
    }

    /**
     * collect the telems of the source vector into the target vector.  a telem whose kind
     * is neither templateKey, "e" nor comparisonType1 is only expanded when its link type
     * equals comparisonType5: the linked element is read, and by its kind the arm (type 2),
     * dos (type 3) or class (type 4) relationships below it are collected.
     */
    private final void expandElements (Vector source,
				       Vector target,
				       String templateKey,
				       String comparisonType1,
				       String comparisonType2,
				       String comparisonType3,
				       String comparisonType4,
				       String comparisonType5)
    {
	int i = 0;
	int size = source.size();
	while (i < size)
	{
	    AddressBean row = (AddressBean)source.elementAt(i);
	    i++;
	    if (!row.getRemark().equals(templateKey) && !row.getRemark().equals("e") && !row.getRemark().equals(comparisonType1))
	    {
		if (row.getCategory().equals(comparisonType5))
		{
		    Vector children = new Vector();
		    DbRecord link = DbRecord.create(this.hierarchyHandle);
		    link.setElemkey(row.getTarget());
		    String kind;
		    String key;
		    try
		    {
			link.fetch();
			AddressBean linked = new AddressBean(new PrimaryKeyData3(link.getElemkey()), this.hierarchyHandle.connection, this.tablePrefix);
			linked.retrieve();
			kind = linked.getRemark();
			key = linked.getTarget();
		    }
		    catch (DataException dae)
		    {
			new ErrorDialog(dae, "FILLER", "Telem key " + row.getTarget());
			continue;
		    }
		    if (kind != null)
		    {
			if (kind.equals(comparisonType2))
			    collectByArmKey(children, key, templateKey, comparisonType1, comparisonType2, comparisonType3, comparisonType4, comparisonType5);
			else if (kind.equals(comparisonType3))
			    collectByDosKey(children, key, templateKey, comparisonType1, comparisonType2, comparisonType3, comparisonType4, comparisonType5);
			else if (kind.equals(comparisonType4))
			    collectByClasKey(children, key, templateKey, comparisonType1, comparisonType2, comparisonType3, comparisonType4, comparisonType5);
		    }
		    int childCount;
		    if ((childCount = children.size()) > 0)
		    {
			for (int j = 0; j < childCount; j++)
			    target.addElement((AddressBean)children.elementAt(j));
		    }
		}
		continue;
	    }
	    target.addElement(row);
	}
    }

    /**
     * collect the telems under the given armkey, expanding linked elements.
     *
     * @param testObjects	the vector to receive the telems
     * @param parekey		the armkey to start from
     * @param templateKey a type with which to process
     * @param comparisonType1 ... comparisonType5 the types used for the expansion
     */
    public final int collectByArmKey (Vector testObjects,
			      String parekey, 
			      String templateKey,
			      String comparisonType1,
			      String comparisonType2,
			      String comparisonType3,
			      String comparisonType4,
			      String comparisonType5)
    {
	int nCount = 0;

	Vector testObjects1 = new Vector();
      
	queryTelemsByArmKey(testObjects1, parekey);

	expandElements(testObjects1,
	       testObjects,
	       templateKey,
	       comparisonType1,
	       comparisonType2,
	       comparisonType3,
	       comparisonType4,
	       comparisonType5);

	nCount = testObjects.size();

	return nCount;
    }

    /**
     * Load the telems whose hierarchy entry has the given doskey.
     *
     * @param testObjects	the vector to receive the telems
     * @param doskey		the doskey to match
     */
    public final int queryTelemsByDosKey (Vector testObjects,
			      String doskey)
    {
	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Hierar ";
	whereClause += " WHERE (" + tablePrefix + "Hierar.doskey= '" + doskey;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Hierar.elemkey) ";

	return loadAddressBeans(testObjects, whereClause);
    }

    /**
     * collect the telems under the given doskey, expanding linked elements.
     *
     * @param testObjects	the vector to receive the telems
     * @param doskey		the doskey to start from
     * @param templateKey a type with which to process
     * @param comparisonType1 ... comparisonType5 the types used for the expansion
     */
    public final int collectByDosKey (Vector testObjects, String doskey, String templateKey, String comparisonType1, String comparisonType2, String comparisonType3, String comparisonType4, String comparisonType5)
    {
	int nCount = 0;

	Vector testObjects1 = new Vector();
      
	queryTelemsByDosKey(testObjects1, doskey);

	expandElements(testObjects1, testObjects,
			   templateKey,
			   comparisonType1, comparisonType2, comparisonType3, comparisonType4, comparisonType5);

	nCount = testObjects.size();

	return nCount;
    }


    /**
     * Load the telems whose hierarchy entry has the given interkey1.
     *
     * @param testObjects	the vector to receive the telems
     * @param interkey1		the interkey1 to match
     */
    public final int queryTelemsByInterKey1 (Vector testObjects,
			      String interkey1)
    {
	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Hierar ";
	whereClause += " WHERE (" + tablePrefix + "Hierar.interkey1= '" + interkey1;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Hierar.elemkey) ";

	return loadAddressBeans(testObjects, whereClause);
    }

    /**
     * Load the telems whose hierarchy entry has the given interkey2.
     *
     * @param testObjects	the vector to receive the telems
     * @param interkey2		the interkey2 to match
     */
    public final int queryTelemsByInterKey2 (Vector testObjects,
			      String interkey2)
    {
	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Hierar ";
	whereClause += " WHERE (" + tablePrefix + "Hierar.interkey2= '" + interkey2;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Hierar.elemkey) ";

	return loadAddressBeans(testObjects, whereClause);
    }

    /**
     * Load the telems whose hierarchy entry has the given interkey3.
     *
     * @param testObjects	the vector to receive the telems
     * @param interkey3		the interkey3 to match
     */
    public final int queryTelemsByInterKey3 (Vector testObjects,
			      String interkey3)
    {
	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Hierar ";
	whereClause += " WHERE (" + tablePrefix + "Hierar.interkey3= '" + interkey3;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Hierar.elemkey) ";

	return loadAddressBeans(testObjects, whereClause);
    }

    /**
     * Load the telems whose hierarchy entry has the given interkey4.
     *
     * @param testObjects	the vector to receive the telems
     * @param interkey4		the interkey4 to match
     */
    public final int queryTelemsByInterKey4 (Vector testObjects,
			      String interkey4)
    {
	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Hierar ";
	whereClause += " WHERE (" + tablePrefix + "Hierar.interkey4= '" + interkey4;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Hierar.elemkey) ";

	return loadAddressBeans(testObjects, whereClause);
    }

    /**
     * Load the telems whose hierarchy entry has the given interkey5.
     *
     * @param testObjects	the vector to receive the telems
     * @param interkey5		the interkey5 to match
     */
    public final int queryTelemsByInterKey5 (Vector testObjects,
			      String interkey5)
    {
	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Hierar ";
	whereClause += " WHERE (" + tablePrefix + "Hierar.interkey5= '" + interkey5;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Hierar.elemkey) ";

	return loadAddressBeans(testObjects, whereClause);
    }

    /**
     * Load the telems whose hierarchy entry has the given interkey6.
     *
     * @param testObjects	the vector to receive the telems
     * @param interkey6		the interkey6 to match
     */
    public final int queryTelemsByInterKey6 (Vector testObjects,
			      String interkey6)
    {
	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Hierar ";
	whereClause += " WHERE (" + tablePrefix + "Hierar.interkey6= '" + interkey6;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Hierar.elemkey) ";

	return loadAddressBeans(testObjects, whereClause);
    }

    /**
     * Load the telems whose hierarchy entry has the given interkey7.
     *
     * @param testObjects	the vector to receive the telems
     * @param interkey7		the interkey7 to match
     */
    public final int queryTelemsByInterKey7 (Vector testObjects,
			      String interkey7)
    {
	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Hierar ";
	whereClause += " WHERE (" + tablePrefix + "Hierar.interkey7= '" + interkey7;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Hierar.elemkey) ";

	return loadAddressBeans(testObjects, whereClause);
    }

    /**
     * Load the telems whose hierarchy entry has the given interkey8.
     *
     * @param testObjects	the vector to receive the telems
     * @param interkey8		the interkey8 to match
     */
    public final int queryTelemsByInterKey8 (Vector testObjects,
			      String interkey8)
    {
	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Hierar ";
	whereClause += " WHERE (" + tablePrefix + "Hierar.interkey8= '" + interkey8;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Hierar.elemkey) ";

	return loadAddressBeans(testObjects, whereClause);
    }


    /**
     * Load the telems whose hierarchy entry has the given claskey.
     *
     * @param testObjects	the vector to receive the telems
     * @param claskey		the claskey to match
     */
    public final int queryTelemsByClasKey (Vector testObjects,
			      String claskey)
    {
	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Hierar ";
	whereClause += " WHERE (" + tablePrefix + "Hierar.claskey= '" + claskey;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Hierar.elemkey) ";

	return loadAddressBeans(testObjects, whereClause);
    }

    /**
     * collect the telems under the given claskey, expanding linked elements.
     *
     * @param testObjects	the vector to receive the telems
     * @param claskey		the claskey to start from
     * @param templateKey a type with which to process
     * @param comparisonType1 ... comparisonType5 the types used for the expansion
     */
    public final int collectByClasKey (Vector testObjects,
			      String claskey, 
			      String templateKey,
			      String comparisonType1,
			      String comparisonType2,
			      String comparisonType3,
			      String comparisonType4,
			      String comparisonType5)
    {
	int nCount = 0;

	Vector testObjects1 = new Vector();

	queryTelemsByClasKey(testObjects1, claskey);

	expandElements(testObjects1,
	       testObjects,
	       templateKey,
	       comparisonType1,
	       comparisonType2,
	       comparisonType3,
	       comparisonType4,
	       comparisonType5);

	nCount = testObjects.size();

	return nCount;
    }

    /**
     * collect the telems under the given interkey1, expanding linked elements.
     *
     * @param testObjects	the vector to receive the telems
     * @param parekey		the interkey1 to start from
     * @param templateKey a type with which to process
     * @param comparisonType1 ... comparisonType5 the types used for the expansion
     */
    public final int collectByInterKey1 (Vector testObjects,
			      String parekey,
			      String templateKey, 
			      String comparisonType1,
			      String comparisonType2,
			      String comparisonType3,
			      String comparisonType4,
			      String comparisonType5)
    {
	int nCount = 0;

	Vector testObjects1 = new Vector();
      
	queryTelemsByInterKey1(testObjects1, parekey);
	
	expandElements(testObjects1, testObjects,
			   templateKey,
			   comparisonType1,
			   comparisonType2,
			   comparisonType3,
			   comparisonType4,
			   comparisonType5);

	nCount = testObjects.size();

	return nCount;
    } 

    /**
     * collect the telems under the given interkey2, expanding linked elements.
     *
     * @param testObjects	the vector to receive the telems
     * @param parekey		the interkey2 to start from
     * @param templateKey a type with which to process
     * @param comparisonType1 ... comparisonType5 the types used for the expansion
     */
    public final int collectByInterKey2 (Vector testObjects,
			      String parekey,
			      String templateKey,
			      String comparisonType1,
			      String comparisonType2, 
			      String comparisonType3,
			      String comparisonType4,
			      String comparisonType5)
    {
	int nCount = 0;

	Vector testObjects1 = new Vector();
			   
	queryTelemsByInterKey2(testObjects1, parekey);

	expandElements(testObjects1, testObjects,
			   templateKey,
			   comparisonType1,
			   comparisonType2,
			   comparisonType3,
			   comparisonType4,
			   comparisonType5);

	nCount = testObjects.size();

	return nCount;
    } 

    /**
     * collect the telems under the given interkey3, expanding linked elements.
     *
     * @param testObjects	the vector to receive the telems
     * @param parekey		the interkey3 to start from
     * @param templateKey a type with which to process
     * @param comparisonType1 ... comparisonType5 the types used for the expansion
     */
    public final int collectByInterKey3 (Vector testObjects,
			      String parekey,
			      String templateKey,
			      String comparisonType1,
			      String comparisonType2,
			      String comparisonType3,
			      String comparisonType4,
			      String comparisonType5)
    {
	int nCount = 0;

	Vector testObjects1 = new Vector();
                                   
	queryTelemsByInterKey3(testObjects1, parekey);
	
	expandElements(testObjects1, testObjects,
			   templateKey,
			   comparisonType1,
			   comparisonType2,
			   comparisonType3,
			   comparisonType4,
			   comparisonType5);

	nCount = testObjects.size();

	return nCount;
    } 

    /**
     * collect the telems under the given interkey4, expanding linked elements.
     *
     * @param testObjects	the vector to receive the telems
     * @param parekey		the interkey4 to start from
     * @param templateKey a type with which to process
     * @param comparisonType1 ... comparisonType5 the types used for the expansion
     */
    public final int collectByInterKey4 (Vector testObjects,
			      String parekey,
			      String templateKey,
			      String comparisonType1,
			      String comparisonType2,
			      String comparisonType3, 
			      String comparisonType4,
			      String comparisonType5)
    {
	int nCount = 0;

	Vector testObjects1 = new Vector();
      
	queryTelemsByInterKey4(testObjects1, parekey);
	
	expandElements(testObjects1, testObjects,
			   templateKey,
			   comparisonType1,
			   comparisonType2,
			   comparisonType3,
			   comparisonType4,
			   comparisonType5);
	  
	nCount = testObjects.size();

	return nCount;
    } 

    /**
     * collect the telems under the given interkey5, expanding linked elements.
     *
     * @param testObjects	the vector to receive the telems
     * @param parekey		the interkey5 to start from
     * @param templateKey a type with which to process
     * @param comparisonType1 ... comparisonType5 the types used for the expansion
     */
    public final int collectByInterKey5 (Vector testObjects,
			      String parekey,
			      String templateKey,
			      String comparisonType1,
			      String comparisonType2,
			      String comparisonType3,
			      String comparisonType4,
			      String comparisonType5)
    {
	int nCount = 0;

	Vector testObjects1 = new Vector();
      
	queryTelemsByInterKey5(testObjects1, parekey);
	
	expandElements(testObjects1, testObjects,
			   templateKey,
			   comparisonType1,
			   comparisonType2,
			   comparisonType3,
			   comparisonType4,
			   comparisonType5);	  

	nCount = testObjects.size();

	return nCount;
    } 

    /**
     * collect the telems under the given interkey6, expanding linked elements.
     *
     * @param testObjects	the vector to receive the telems
     * @param parekey		the interkey6 to start from
     * @param templateKey a type with which to process
     * @param comparisonType1 ... comparisonType5 the types used for the expansion
     */
    public final int collectByInterKey6 (Vector testObjects,
			      String parekey,
			      String templateKey,
			      String comparisonType1,
			      String comparisonType2,
			      String comparisonType3,
			      String comparisonType4,
			      String comparisonType5)
    {
	int nCount = 0;

	Vector testObjects1 = new Vector();
      
	queryTelemsByInterKey6(testObjects1, parekey);
	
	expandElements(testObjects1, testObjects,
			   templateKey,
			   comparisonType1,
			   comparisonType2,
			   comparisonType3,
			   comparisonType4,
			   comparisonType5);	

	nCount = testObjects.size();

	return nCount;
    } 

    /**
     * collect the telems under the given interkey7, expanding linked elements.
     *
     * @param testObjects	the vector to receive the telems
     * @param parekey		the interkey7 to start from
     * @param templateKey a type with which to process
     * @param comparisonType1 ... comparisonType5 the types used for the expansion
     */
    public final int collectByInterKey7 (Vector testObjects,
			      String parekey,
			      String templateKey,
			      String comparisonType1,
			      String comparisonType2,
			      String comparisonType3,
			      String comparisonType4,
			      String comparisonType5)
    {
	int nCount = 0;

	Vector testObjects1 = new Vector();
      
	queryTelemsByInterKey7(testObjects1, parekey);

	expandElements(testObjects1, testObjects,
			   templateKey,
			   comparisonType1,
			   comparisonType2,
			   comparisonType3,
			   comparisonType4,
			   comparisonType5);
	  
	nCount = testObjects.size();

	return nCount;
    } 

    /**
     * collect the telems under the given interkey8, expanding linked elements.
     *
     * @param testObjects	the vector to receive the telems
     * @param parekey		the interkey8 to start from
     * @param templateKey a type with which to process
     * @param comparisonType1 ... comparisonType5 the types used for the expansion
     */
    public final int collectByInterKey8 (Vector testObjects,
			      String parekey,
			      String templateKey,
			      String comparisonType1,
			      String comparisonType2,
			      String comparisonType3,
			      String comparisonType4,
			      String comparisonType5)
    {
	int nCount = 0;

	Vector testObjects1 = new Vector();
      
	queryTelemsByInterKey8(testObjects1, parekey);

	expandElements(testObjects1, testObjects,
			   templateKey,
			   comparisonType1,
			   comparisonType2,
			   comparisonType3,
			   comparisonType4,
			   comparisonType5);
	  
	nCount = testObjects.size();

	return nCount;
    } 

    /**
     * Load the telems whose hierarchy entry has the given foldkey.
     *
     * @param testObjects	the vector to receive the telems
     * @param fold		the foldkey to match
     */
    public final int queryTelemsByFoldKey (Vector testObjects,
			      String fold)
    {
	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Hierar ";
	whereClause += " WHERE (" + tablePrefix + "Hierar.foldkey= '" + fold;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Hierar.elemkey) ";

	return loadAddressBeans(testObjects, whereClause);
    }

    /**
     * get admin boxes for the given person.
     *
     * @param testObjects	returned vector of telems
     * @param name		users name
     * @param firstName	users first name
     * @param title		only telems whose second column is above this value are returned
     */
    public final int queryTelemsByAdmBox (Vector testObjects,
			      String name,
			      String firstName,
			      String title)
    {
	int count=0;

	String whereClause = "SELECT " + tablePrefix + "Telem.* FROM " + tablePrefix + "Telem ,";
	whereClause += tablePrefix + "Admbox ";
	whereClause += " WHERE (" + tablePrefix + "Admbox.NAME= '" + name.replace("'", "''");
	whereClause += "' AND " + tablePrefix + "Admbox.FIRSTNAME = '" + firstName.replace("'", "''");
	whereClause += "' AND " + tablePrefix + "Admbox.TYPE > '" + title;
	whereClause += "' AND " + tablePrefix + "Telem.primkey = " + tablePrefix + "Admbox.elemkey) ";

	count = 0;
      
	Connection connection = null;
	Statement statement = null;
	ResultSet resultSet = null;
	AddressBean row;
	boolean bStatus;

	try
	{
	    connection = hierarchyHandle.getConnection();
	}
	// report it and return
	catch (Exception e) {
	    Messages.reportException(e, "DATABASECONNECT", 
					      connectionPool.getUrl());
	    return 0;
	}

	try
	{
	    statement = connection.createStatement();
	    resultSet = statement.executeQuery(whereClause);
				
	    bStatus = resultSet.next();
	    while (bStatus)
	    {
		row = new AddressBean(hierarchyHandle.connection, tablePrefix);
		row.setSuffix(resultSet.getString(1));
		row.setRemark(resultSet.getString(2));
		if (resultSet.wasNull())
		    row.setRemark(null);
		row.setCode(resultSet.getShort(3));
		row.setOwner(resultSet.getString(4));
		if (resultSet.wasNull())
		    row.setOwner(null);
		row.setDescription(resultSet.getString(5));
		if (resultSet.wasNull())
		    row.setDescription((String)null);
		row.setTag(resultSet.getString(6));
		if (resultSet.wasNull())
		    row.setTag(null);
		row.setSource(resultSet.getString(7));
		if (resultSet.wasNull())
		    row.setSource(null);
		row.setTarget(resultSet.getString(8));
		if (resultSet.wasNull())
		    row.setTarget(null);
		row.setNote(resultSet.getString(9));
		if (resultSet.wasNull())
		    row.setNote(null);
		row.setLength(resultSet.getInt(10));
		row.setPrefix(resultSet.getString(11));
		if (resultSet.wasNull())
		    row.setPrefix(null);
		row.setAlias(resultSet.getString(12));
		if (resultSet.wasNull())
		    row.setAlias(null);
		row.setCategory(resultSet.getString(13));
		if (resultSet.wasNull())
		    row.setCategory(null);
		row.setLabel(resultSet.getString(14));
		if (resultSet.wasNull())
		    row.setLabel((String)null);

		if (resultSet.getString(2).compareTo(title) > 0)
		{
		    testObjects.addElement(row);
		    count++;
		}
		bStatus = resultSet.next();
	    } // while more rows of data
	} // try any database action
	// report the error
	catch (Exception e) {
	    Messages.reportException(e, "Telem", whereClause);
	    
	    count = 0;
	} //catch

	try
	{
	    statement.close();
	    resultSet.close();
	}catch(Exception ex)
	{  ;  }

	return count;
    }

    /**
     * op40: load the hierarchy entries of a sallekey modified since the given date.
     *
     * @param testObjects	the result vector, objects
     * @param salleKey sallekey to use
     * @param startTime	only entries modified since this date
     * @param admissibleUpdate message key shown on failure, or null for the default error dialog
     */
    public final int queryHierarchyBySalleKeySince (Vector testObjects,
			      String salleKey, 
			      Date startTime,
			      String admissibleUpdate)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE SALLEKEY ='" + salleKey;
	whereClause += "' AND MODIF >=" + connectionPool.formatDate(startTime);

	count = loadHierarchy(testObjects, whereClause, admissibleUpdate);

	return count;
    }

    /**
     * op41: load the hierarchy entries of an armkey modified since the given date.
     *
     * @param testObjects	the result vector, objects
     * @param armKey arm key to use
     * @param startTime	only entries modified since this date
     * @param admissibleUpdate message key shown on failure, or null for the default error dialog
     */
    public final int queryHierarchyByArmKeySince (Vector testObjects,
			      String armKey, 
			      Date startTime,
			      String admissibleUpdate)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE ARMKEY ='" + armKey;
	whereClause += "' AND MODIF >=" + connectionPool.formatDate(startTime);
	
	count = loadHierarchy(testObjects, whereClause, admissibleUpdate);

	return count;
    }

    /**
     * op42: load the hierarchy entries of a doskey modified since the given date.
     *
     * @param testObjects	the result vector, objects
     * @param doskey a valid key
     * @param startTime	only entries modified since this date
     * @param admissibleUpdate message key shown on failure, or null for the default error dialog
     */
    public final int queryHierarchyByDosKeySince (Vector testObjects,
			      String doskey, 
			      Date startTime,
			      String admissibleUpdate)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE DOSKEY ='" + doskey;
	whereClause += "' AND MODIF >=" + connectionPool.formatDate(startTime);

	count = loadHierarchy(testObjects, whereClause, admissibleUpdate);
	
	return count;
    }

    /**
     * op43: load the hierarchy entries of a claskey modified since the given date.
     *
     * @param testObjects	the result vector, objects
     * @param claskey a valid key
     * @param startTime	only entries modified since this date
     * @param admissibleUpdate message key shown on failure, or null for the default error dialog
     */
    public final int queryHierarchyByClasKeySince (Vector testObjects,
			      String claskey, 
			      Date startTime,
			      String admissibleUpdate)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE CLASKEY ='" + claskey;
	whereClause += "' AND MODIF >=" + connectionPool.formatDate(startTime);

	count = loadHierarchy(testObjects, whereClause, admissibleUpdate);

	return count;
    }

    /**
     * op44: load the hierarchy entries of an interkey1 modified since the given date.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey1 a valid key
     * @param startTime	only entries modified since this date
     * @param admissibleUpdate message key shown on failure, or null for the default error dialog
     */
    public final int queryHierarchyByInterKey1Since (Vector testObjects,
			      String intraKey1, 
			      Date startTime,
			      String admissibleUpdate)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY1 ='" + intraKey1;
	whereClause += "' AND MODIF >=" + connectionPool.formatDate(startTime);

	count = loadHierarchy(testObjects, whereClause, admissibleUpdate);
	
	return count;
    }

    /**
     * op45: load the hierarchy entries of an interkey2 modified since the given date.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey2 a valid key
     * @param startTime	only entries modified since this date
     * @param admissibleUpdate message key shown on failure, or null for the default error dialog
     */
    public final int queryHierarchyByInterKey2Since (Vector testObjects,
			      String intraKey2, 
			      Date startTime,
			      String admissibleUpdate)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY2 ='" + intraKey2;
	whereClause += "' AND MODIF >=" + connectionPool.formatDate(startTime);

	count = loadHierarchy(testObjects, whereClause, admissibleUpdate);
		
	return count;
    }

    /**
     * OP46: load the hierarchy entries of an interkey3 modified since the given date.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey3 a valid key
     * @param startTime	only entries modified since this date
     * @param admissibleUpdate message key shown on failure, or null for the default error dialog
     */
    public final int queryHierarchyByInterKey3Since (Vector testObjects,
			      String intraKey3, 
			      Date startTime,
			      String admissibleUpdate)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY3 ='" + intraKey3;
	whereClause += "' AND MODIF >=" + connectionPool.formatDate(startTime);

	count = loadHierarchy(testObjects, whereClause, admissibleUpdate);

	return count;
    }

    /**
     * op47: load the hierarchy entries of an interkey4 modified since the given date.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey4 a valid key
     * @param startTime	only entries modified since this date
     * @param admissibleUpdate message key shown on failure, or null for the default error dialog
     */
    public final int queryHierarchyByInterKey4Since (Vector testObjects,
			      String intraKey4, 
			      Date startTime,
			      String admissibleUpdate)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY4 ='" + intraKey4;
	whereClause += "' AND MODIF >=" + connectionPool.formatDate(startTime);

	count = loadHierarchy(testObjects, whereClause, admissibleUpdate);
	
	return count;
    }

    /**
     * op48: load the hierarchy entries of an interkey5 modified since the given date.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey5 interkey5 to use
     * @param startTime	only entries modified since this date
     * @param admissibleUpdate message key shown on failure, or null for the default error dialog
     */
    public final int queryHierarchyByInterKey5Since (Vector testObjects,
			      String intraKey5, 
			      Date startTime,
			      String admissibleUpdate)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY5 ='" + intraKey5;
	whereClause += "' AND MODIF >=" + connectionPool.formatDate(startTime);

	count = loadHierarchy(testObjects, whereClause, admissibleUpdate);
		
	return count;
    }

    /**
     * op49: load the hierarchy entries of an interkey6 modified since the given date.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey6 interkey6 to use
     * @param startTime	only entries modified since this date
     * @param admissibleUpdate message key shown on failure, or null for the default error dialog
     */
    public final int queryHierarchyByInterKey6Since (Vector testObjects,
			      String intraKey6, 
			      Date startTime,
			      String admissibleUpdate)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY6 ='" + intraKey6;
	whereClause += "' AND MODIF >=" + connectionPool.formatDate(startTime);

	count = loadHierarchy(testObjects, whereClause, admissibleUpdate);
	
	return count;
    }

    /**
     * OP50: load the hierarchy entries of an interkey7 modified since the given date.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey7 interkey 7 to use
     * @param startTime	only entries modified since this date
     * @param admissibleUpdate message key shown on failure, or null for the default error dialog
     */
    public final int queryHierarchyByInterKey7Since (Vector testObjects,
			      String intraKey7, 
			      Date startTime,
			      String admissibleUpdate)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY7 ='" + intraKey7;
	whereClause += "' AND MODIF >=" + connectionPool.formatDate(startTime);
	
	count = loadHierarchy(testObjects, whereClause, admissibleUpdate);
		
	return count;
    }

    /**
     * OP51: load the hierarchy entries of an interkey8 modified since the given date.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey8 interkey8 to use
     * @param startTime	only entries modified since this date
     * @param admissibleUpdate message key shown on failure, or null for the default error dialog
     */
    public final int queryHierarchyByInterKey8Since (Vector testObjects,
			      String intraKey8, 
			      Date startTime,
			      String admissibleUpdate)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY8 ='" + intraKey8;
	whereClause += "' AND MODIF >=" + connectionPool.formatDate(startTime);

	count = loadHierarchy(testObjects, whereClause, admissibleUpdate);
		
	return count;
    }

    /**
     * OP52: load the hierarchy entries of a foldkey modified since the given date.
     *
     * @param testObjects	the result vector, objects
     * @param fold		the folder to use
     * @param startTime	only entries modified since this date
     * @param admissibleUpdate message key shown on failure, or null for the default error dialog
     */
    public final int queryHierarchyByFoldKeySince (Vector testObjects,
			      String fold, 
			      Date startTime,
			      String admissibleUpdate)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE FOLDKEY ='" + fold;
	whereClause += "' AND MODIF >=" + connectionPool.formatDate(startTime);   

	count = loadHierarchy(testObjects, whereClause, admissibleUpdate);
		
	return count;
    }

    /**
     * op53: load the hierarchy entries of a sallekey not in the given etat.
     *
     * @param testObjects	the result vector of Hierar objects
     * @param sallekey	sallekey to use 
     * @param etat		etat value which results are not welcome
     */
    public final int queryHierarchyBySalleKeyNotInState (Vector testObjects,
			      String sallekey, 
			      String etat)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE SALLEKEY ='" + sallekey;
	whereClause += "' AND ETAT !='" + etat + "'";

	count = loadHierarchy(testObjects, whereClause, (String)null);
		
	return count;
    }

    /**
     * op54: load the hierarchy entries of an armkey not in the given etat.
     *
     * @param testObjects	the result vector of Hierar objects
     * @param armkey	armkey to use
     * @param etat		etat value which results are not welcome
     */
    public final int queryHierarchyByArmKeyNotInState (Vector testObjects,
			      String armkey, 
			      String etat)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE ARMKEY ='" + armkey;
	whereClause += "' AND ETAT !='" + etat + "'";

	count = loadHierarchy(testObjects, whereClause, (String)null);
	
	return count;
    }


    /**
     * op55: load the hierarchy entries of a doskey not in the given etat.
     *
     * @param testObjects	the result vector, objects
     * @param doskey doskey to use
     * @param etat		etat value which results are not welcome
     */
    public final int queryHierarchyByDosKeyNotInState (Vector testObjects,
			      String doskey, 
			      String etat)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE DOSKEY ='" + doskey;
	whereClause += "' AND ETAT !='" + etat + "'";

	count = loadHierarchy(testObjects, whereClause, (String)null);
		
	return count;
    }

    /**
     * op56: load the hierarchy entries of a claskey not in the given etat.
     *
     * @param testObjects	the result vector, objects
     * @param claskey a valid key
     * @param etat		etat value which results are not welcome
     */
    public final int queryHierarchyByClasKeyNotInState (Vector testObjects,
			      String claskey, 
			      String etat)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE CLASKEY ='" + claskey;
	whereClause += "' AND ETAT !='" + etat + "'";

	count = loadHierarchy(testObjects, whereClause, (String)null);
	
	return count;
    }

    /**
     * OP57: load the hierarchy entries of an interkey1 not in the given etat.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey1 intraKey1 to use
     * @param etat		etat value which results are not welcome
     */
    public final int queryHierarchyByInterKey1NotInState (Vector testObjects,
			      String intraKey1, 
			      String etat)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY1 ='" + intraKey1;
	whereClause += "' AND ETAT !='" + etat + "'";

	count = loadHierarchy(testObjects, whereClause, (String)null);
	
	return count;
    }

    /**
     * op58: load the hierarchy entries of an interkey2 not in the given etat.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey2 intraKey2 to use
     * @param etat		etat value which results are not welcome
     */
    public final int queryHierarchyByInterKey2NotInState (Vector testObjects,
			      String intraKey2, 
			      String etat)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY2 ='" + intraKey2;
	whereClause += "' AND ETAT !='" + etat + "'";

	count = loadHierarchy(testObjects, whereClause, (String)null);
	
	return count;
    }

    /**
     * OP59: load the hierarchy entries of an interkey3 not in the given etat.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey3 intraKey3 to use
     * @param etat		etat value which results are not welcome
     */
    public final int queryHierarchyByInterKey3NotInState (Vector testObjects,
			      String intraKey3, 
			      String etat)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY3 ='" + intraKey3;
	whereClause += "' AND ETAT !='" + etat + "'";

	count = loadHierarchy(testObjects, whereClause, (String)null);
	
	return count;
    }

    /**
     * op60: load the hierarchy entries of an interkey4 not in the given etat.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey4 intraKey4 to use
     * @param etat		etat value which results are not welcome
     */
    public final int queryHierarchyByInterKey4NotInState (Vector testObjects,
			      String intraKey4, 
			      String etat)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY4 ='" + intraKey4;
	whereClause += "' AND ETAT !='" + etat + "'";

	count = loadHierarchy(testObjects, whereClause, (String)null);
	
	return count;
    }

    /**
     * op61: load the hierarchy entries of an interkey5 not in the given etat.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey5 intraKey5 to use 
     * @param etat		etat value which results are not welcome
     */
    public final int queryHierarchyByInterKey5NotInState (Vector testObjects,
			      String intraKey5,
			      String etat)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY5 ='" + intraKey5;
	whereClause += "' AND ETAT !='" + etat + "'";

	count = loadHierarchy(testObjects, whereClause, (String)null);
	
	return count;
    }

    /**
     * op62: load the hierarchy entries of an interkey6 not in the given etat.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey6 intraKey6 to be used
     * @param etat		etat value which results are not welcome
     */
    public final int queryHierarchyByInterKey6NotInState (Vector testObjects,
			      String intraKey6,
			      String etat)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY6 ='" + intraKey6;
	whereClause += "' AND ETAT !='" + etat + "'";

	count = loadHierarchy(testObjects, whereClause, (String)null);
	
	return count;
    }

    /**
     * op63: load the hierarchy entries of an interkey7 not in the given etat.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey7 intraKey7 to be used
     * @param etat		etat value which results are not welcome
     */
    public final int queryHierarchyByInterKey7NotInState (Vector testObjects,
			      String intraKey7,
			      String etat)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY7 ='" + intraKey7;
	whereClause += "' AND ETAT !='" + etat + "'";

	count = loadHierarchy(testObjects, whereClause, (String)null);
	
	return count;
    }

    /**
     * op64: load the hierarchy entries of an interkey8 not in the given etat.
     *
     * @param testObjects	the result vector, objects
     * @param intraKey8 intraKey8 to be used
     * @param etat		etat value which results are not welcome
     */
    public final int queryHierarchyByInterKey8NotInState (Vector testObjects,
			      String intraKey8,
			      String etat)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE INTERKEY8 ='" + intraKey8;
	whereClause += "' AND ETAT !='" + etat + "'";

	count = loadHierarchy(testObjects, whereClause, (String)null);
	
	return count;
    }

    /**
     * op65: load the hierarchy entries of a foldkey not in the given etat.
     *
     * @param testObjects	the result vector, objects
     * @param fold fold name to be used
     * @param etat		etat value which results are not welcome
     */
    public final int queryHierarchyByFoldKeyNotInState (Vector testObjects,
			      String fold,
			      String etat)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE FOLDKEY ='" + fold;
	whereClause += "' AND ETAT !='" + etat + "'";

	count = loadHierarchy(testObjects, whereClause, (String)null);
		
	return count;
    }

    /**
     * op66: renumber the children of a parent in the hierarchy table.
     *
     * @param testObjects	the result vector, objects
     * @param parekey a valid key
     */
    public final int renumberChildren (Vector testObjects,
			      String parekey)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE  parekey = '" + parekey;
	whereClause += "' ORDER BY chilnb";

	count = renumberHierarchy(testObjects, whereClause);
	
	return count;
    }

    /**
     * Get the filedb file names, except the one with primary key 0000000001, up to the
     * pool size.  If the limit is reached, the result set is kept open for fetchMoreFileNames.
     *
     * @param testObjects	the vector to receive the file names
     * @param connection	the session whose connection is used
     */
    public final int queryFileNames (Vector testObjects,
			      DbSession connection)
    {
	int count=0;
	String whereClause;

	whereClause = "SELECT " + tablePrefix + "filedb.filename FROM " + tablePrefix + "filedb ";
	whereClause += " WHERE (" + tablePrefix + "filedb.primkey != '0000000001') ";

	count = 0;
      
	Connection sqlConnection = null;
	Statement statement = null;
	ResultSet resultSet = null;
	boolean bStatus;

	try
	{
	    sqlConnection = connection.getConnection();
	    statement = sqlConnection.createStatement();
	    resultSet = statement.executeQuery(whereClause);
	    
	    bStatus = resultSet.next();
	    while (bStatus && count < connectionPool.getPageSize())
	    {
		testObjects.addElement(resultSet.getString(1));
		count++;			   

		if (count < connectionPool.getPageSize())
		    bStatus = resultSet.next();
	    } // while more rows of data
	    
	}
	// report the error
	catch (Exception e)
	{
	    Messages.reportException(e, "Filedb",
					      whereClause);
	    count = 0;
	}
	finally
	{
	    // if we stopped below the limit, then all done
	    if (count < connectionPool.getPageSize())
	    {
		try
		{
			statement.close();
			resultSet.close();
	    	}catch(Exception ex)
		{  ;  }
	    }
	    // else, keep the references
	    else
	    {
		this.lastStatement = statement;
		this.lastConnection = null;
		this.lastResultSet = resultSet;
	    }
	}

	return count;		
    }

    /**
     * OP68: get the next file names from the result set kept open by queryFileNames.
     *
     * @param tempObject	the vector of strings to populate with filedb names.
     */
    public final int fetchMoreFileNames (Vector tempObject)
    {
	int count = 0;

	// discard any results, then populate with new ones
	tempObject.removeAllElements();

	try
	{
	    if (lastResultSet != null)
	    {
			boolean bStatus = lastResultSet.next();
			
			while (bStatus && count < connectionPool.getPageSize())
			{
		    	tempObject.addElement(lastResultSet.getString(1));
				count++;
				
				if (count < connectionPool.getPageSize())
		    		bStatus = lastResultSet.next();
			} // while more rows of data
	    }
	}
	catch (Exception ex)
	{
	    Messages.reportException(ex, "Filedbex", ex.getMessage());
	}
			
	// close the result set once fewer rows than the limit were read
	if (count < connectionPool.getPageSize())
	    closeJdbc();
		
	return count;
    }

    /**
     * OP69: load the tasks linked to the given element.
     *
     * @param testObjects	the vector holding the result
     * @param elemKey		the elemkey used for the operation
     */
    public final int queryTasksForElement (Vector testObjects,
			      String elemKey)
    {
	int count=0;

	String whereClause = "SELECT " + tablePrefix + "task.* FROM " + tablePrefix + "taskelem ,";
	whereClause += tablePrefix + "task ";
	whereClause += " WHERE (" + tablePrefix + "taskelem.elemkey= '" + elemKey;
	whereClause += "' AND " + tablePrefix + "task.primkey = " + tablePrefix + "taskelem.taskkey) ";

	count = 0;
      
	Connection connection = null;
	Statement statement = null;
	ResultSet resultSet = null;
	TaskRecord4 row;
	boolean bStatus;

	try
	{
	    connection = hierarchyHandle.getConnection();
	}
	// report it and return
	catch (Exception e) {
	    Messages.reportException(e, "DATABASECONNECT", connectionPool.getUrl());
	    return 0;
	}

	try
	{
	    statement = connection.createStatement();
	    resultSet = statement.executeQuery(whereClause);
				
	    bStatus = resultSet.next();
	    while (bStatus)
	    {
		// create a new instance of the class
		row = DataObject.createFor(hierarchyHandle);

		row.setStateCode(resultSet.getString(1));

		row.setSchemaName(resultSet.getString(2));
		if (resultSet.wasNull())
		    row.setSchemaName((String)null);

		row.setStartDate(resultSet.getDate(3));
		if (resultSet.wasNull())
		    row.setStartDate((java.sql.Date)null);

		row.setEndDate(resultSet.getDate(4));
		if (resultSet.wasNull())
		    row.setEndDate((java.sql.Date)null);

		row.setTypeName(resultSet.getString(5));
		if (resultSet.wasNull())
		    row.setTypeName(null);

		row.setStateName(resultSet.getString(6));
		if (resultSet.wasNull())
		    row.setStateName((String)null);

		row.setTypeCode(resultSet.getString(7));
		if (resultSet.wasNull())
		    row.setTypeCode(null);

		testObjects.addElement(row);
		count++;			   

		bStatus = resultSet.next();
	    } // while more rows of data
	} // try any database action
	// report the error
	catch (Exception e) {
	    Messages.reportException(e, "Task", whereClause);
	    count = 0;
	} //catch

	try
	{
	    statement.close();
	    resultSet.close();
	}catch(Exception ex)
	{  ;   }

	return count;
    }

    /**
     * OP70: load the access rights of an element.
     *
     * @param testObjects	the vector holding the result
     * @param elemKey elemkey to use
     */
    public final int queryAccessRightsByElement (Vector testObjects,
			      String elemKey)
    {
	int count=0;
	String whereClause;
			
	whereClause = "WHERE ELEMKEY ='" + elemKey + "'";

	count = loadAccessRights(testObjects, whereClause, 0);
		
	return count;
    }

    /**
     * OP71: load the queries of the given name and first name.
     *
     * @param testObjects	the vector holding the result
     * @param queryName the NAME to match
     * @param userName the FIRSTNAME to match
     */
    public final int queryTQueriesByName (Vector testObjects,
			      String queryName,
			      String userName)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE NAME ='" + queryName.replace("'", "''") + "' AND FIRSTNAME ='" + userName.replace("'", "''") + "'";
	
	count = loadQueries(testObjects, whereClause);
		
	return count;
    }

    /**
     * op72: load the persons whose name starts with the first letter of the pattern.
     *
     * @param testObjects	the vector holding the result
     * @param pattern only its first character is used
     * @return number found, and put into testObjects
     */
    public final int queryPersonsByInitial (Vector testObjects,
			      String pattern)
    {
	int count = 0;
	String whereClause;

	pattern = "'" + pattern.substring(0, 1) + "%'";
				
	whereClause = "WHERE NAME LIKE " + pattern + " ORDER BY NAME";

	count = loadPersons(testObjects, whereClause, connectionPool.getPageSize());

	return count;
    }

    /**
     * op73: load the persons of the given company.
     *
     * @param testObjects	the vector holding the result
     * @param companyName the company to match
     * @return number found, and put into testObjects
     */
    public final int queryPersonsByCompany (Vector testObjects,
			      String companyName)
    {
	int count = 0;
	String whereClause;

	whereClause = "WHERE COMPANY='" + companyName + "'";

	count = loadPersons(testObjects, whereClause, connectionPool.getPageSize() - 1);

	return count;
    }

    /**
     * op74: load the user configs of the given configuration.
     *
     * @param testObjects	the vector holding the result
     * @param configName the name of the configuration to find
     */
    public final int queryUserConfigsByConfigName (Vector testObjects,
			      String configName)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE Configname= " + "'" + configName + "'";

	count = loadUserConfigs(testObjects, whereClause, connectionPool.getPageSize());
		
	return count;
    }

    /**
     * load the access rights of the given type, or of the given person.
     *
     * @param testObjects	the vector holding the result
     * @param firstName The owner's first name
     * @param name		the owner name
     * @param typ the type to match
     */
    public final int queryAccessRightsByTypeOrName (Vector testObjects,
			      String firstName,
			      String name,
			      String typ)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE TYP = '" + typ + "' OR ( FIRSTNAME=" + 
	    "'" + firstName.replace("'", "''") + "'" + " AND NAME = '" + name.replace("'", "''") + "')";

	count = loadAccessRights(testObjects, whereClause, connectionPool.getPageSize());
	
	return count;
    }


    /**
     * op76: load all the access rights for a given user
     *
     * @param testObjects	the vector holding the result
     * @param firstName given first name
     * @param name	the given name
     */
    public final int queryAccessRightsByName (Vector testObjects,
			      String firstName,
			      String name)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE FIRSTNAME='" + firstName.replace("'", "''") + "'" + " AND NAME = '" + name.replace("'", "''") + "'";

	count = loadAccessRights(testObjects, whereClause, 0);
	
	return count;
    }

    public final int queryAccessRightsByCodeAndName(Vector testObjects,
			     String configurationName,
			     String firstName)
    {
	int count=0;
	String whereClause;

	// the name only has to start with the given text
	whereClause = "WHERE COD = '" + configurationName + "' AND NAME LIKE '" + firstName.replace("'", "''") + "%'";

	count = loadAccessRights(testObjects, whereClause, connectionPool.getPageSize());
		
	return count;
    }

    public final int queryAccessRightsByCodeNameAndType(Vector testObjects,
			     String lastName,
			     String name,
			     String configurationName,
			     String tableName)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE COD = '" + configurationName + "' AND ( FIRSTNAME = '" + lastName.replace("'", "''") + "'" + 
	    " AND NAME = '" + name.replace("'", "''") + "' AND TYP = '" + tableName + "')";

	count = loadAccessRights(testObjects, whereClause, connectionPool.getPageSize());
		
	return count;
    }


    /**
     * OP79: load the telems whose primary keys are those of the given elements
     *
     * @param testObjects	the vector holding the result
     * @param elements		the elements whose keys are selected
     * @return number loaded, or (-1) if no elements were given
     */
    public final int queryTelemsByKeys (Vector testObjects,
			      Vector elements)
    {
	int count=-1;
	String whereClause;
	int i, size;

	whereClause = "WHERE PRIMKEY IN ( '";

	if ((size = elements.size()) > 0)
	{
	    DateTimeBean curInfo = (DateTimeBean)elements.elementAt((0));
	    whereClause += curInfo.getAccessKey();
	    
	    // build the where clause
	    for (i=1; i<size; i++)
	    {
		curInfo = (DateTimeBean)elements.elementAt((i));
		whereClause += "','" + curInfo.getAccessKey();
	    }

	    whereClause += "')";
 
	    count = loadTelems(testObjects, whereClause, 0);
	}
		
	return count;
    }


    /**
     * OP80: load the access rights of the given configuration for the given elements
     *
     * @param testObjects	the vector for the result
     * @param elements the elements whose keys are selected
     * @param configurationName config to use
     * @return number loaded, or (-1) if no elements were given
     */
    public final int queryAccessRightsByKeys (Vector testObjects,
			      Vector elements,
			      String configurationName)
    {
	int count=-1;
	String whereClause;
	int i, size;

	whereClause = "WHERE COD='" + configurationName + "' AND ELEMKEY IN ( '";
	
	if ((size = elements.size()) > 0)
	{
	    DateTimeBean curInfo = (DateTimeBean)elements.elementAt((0));
	    whereClause += curInfo.getAccessKey();

	    // build the where clause
	    for (i=1; i<size; i++)
	    {
		curInfo = (DateTimeBean)elements.elementAt((i));
		whereClause += "','" + curInfo.getAccessKey();
	    }

	    whereClause += "')";
	 
	    count = loadAccessRights(testObjects, whereClause, 0);
	}
		
	return count;
    }

    /**
     * op81: get access rights for a specific entity from the database
     *
     * @param testObjects	the vector holding the result
     * @param elemKey	the primary key value
     * @param configurationName the configurationName name
     */
    public final int queryAccessRightsByCodeAndElement (Vector testObjects,
			      String elemKey,
			      String configurationName)
    {
	int count=0;
	String whereClause;

	whereClause = "WHERE COD='" + configurationName + "' AND ELEMKEY = '" + elemKey + "'";

	count = loadAccessRights(testObjects, whereClause, 0);
		
	return count;
    }

    /**
     * get the configuration names from the database.
     *
     * @param testObjects	receives the configuration names as strings
     * @return nCount the number of configuration names read
     */
    public final int queryConfigNames (Vector testObjects)
    {
	int nCount=0;

	nCount = loadFromJdbcUrl(testObjects,
				 "SELECT DISTINCT CONFIGNAME FROM " + tablePrefix + "PRGNAME",
				 connectionPool.getDriverName(),
				 connectionPool.getUrl(),
				 connectionPool.getUser(),
				 connectionPool.getPassword());

	return nCount;
    }

    /**
     * op83: get the access rights of a person for an element.
     *
     * @param testObjects	the vector to hold the access rights
     * @param firstName	the first name to match
     * @param name	the name to match
     * @param elemKey	the elemkey used to query
     */
    public final int queryAccessRightsByNameAndElement (Vector testObjects,
			      String firstName,
			      String name,
			      String elemKey)
    {
	int nCount=0;
	String whereClause;

	whereClause = "WHERE FIRSTNAME='" + firstName.replace("'", "''") + "' AND NAME = '" + name.replace("'", "''") +
	    "' AND ELEMKEY = '" + elemKey + "'";

	nCount = loadAccessRights(testObjects, whereClause, 0);

	return nCount;
    }

    /**
     * return the links identified for a given access key and configuration
     *
     * @param vData	the vector to receive the links
     * @param key		the access key
     * @param configurationName the configuration key to use
     * @param typ	the type set on each link
     */
    public final int queryLinks (Vector vData,
			      String key,
			      String configurationName,
			      String typ)
    {
	int nCount;

	// plain query without stored procedures, stored procedure otherwise
	if (!connectionPool.useStoredProcedures())
	    nCount = loadPrgTableQuery(vData, key, configurationName, typ);
	else
	    nCount = loadLinkFromProcedure(vData, key, configurationName, typ);

	return nCount;
    }

    private final int loadPrgTableQuery (Vector vData,
					 String key,
					 String configurationName,
					 String typ)
    {
	int nCount=0;

	String whereClause = "SELECT A.SALLEKEY, B.PRIMKEY,C.NAME,C.FIRSTNAME FROM " + tablePrefix + "HIERAR A,";
	whereClause += tablePrefix + "TACCES B, " + tablePrefix + "ACCESRIGHT C";
	whereClause += " WHERE (B.ACCKEY = '";
	whereClause += key;
	whereClause += "') AND (B.PRIMKEY=A.ELEMKEY) AND (A.SALLEKEY=C.ELEMKEY) AND (C.COD='";
	whereClause += configurationName;
	whereClause += "')";

	Connection connection;
	Statement statement = null;
	ResultSet resultSet = null;
	DateRecord link;
	boolean bStatus;

	try
	{
	    connection = hierarchyHandle.getConnection();
	}
	catch (Exception e) {
	    Messages.reportException(e, "DATABASECONNECT", connectionPool.getUrl());
	    return 0;
	}

	try
	{
	    statement = connection.createStatement();
	    resultSet = statement.executeQuery(whereClause);

	    for (bStatus = resultSet.next(); bStatus; bStatus = resultSet.next())
	    {
		link = new DateRecord();
		link.setDescription(resultSet.getString(1));
		link.setTitle(resultSet.getString(2));
		link.setLabel(resultSet.getString(3));
		link.setComment(resultSet.getString(4));
		link.setAlias(typ);
		link.setNote(Messages.messages.getMessage("LINKFR"));
		vData.addElement(link);
		nCount++;
	    }
	}
	catch (Exception e) {
	    Messages.reportException(e, "PRGTABLE", whereClause);
	    nCount = 0;
	}

	try
	{
	    statement.close();
	    resultSet.close();
	}catch(Exception ex)
	{  ;  }

	return nCount;
    }

    private final int loadLinkFromProcedure (Vector vData,
					     String key,
					     String configurationName,
					     String typ)
    {
	int nCount=0;
	ResultSet resultSet = null;
	CallableStatement statement = null;
	DateRecord link;
	boolean bStatus;

	try
	{
	    statement = hierarchyHandle.getConnection()
		.prepareCall("Call " + tablePrefix + "Llink" + "(?,?,?) ");
	    statement.setString(1, key);
	    statement.setString(2, configurationName);
	    statement.setString(3, tablePrefix);
	    if (statement.execute())
		resultSet = statement.getResultSet();

	    for (bStatus = resultSet.next(); bStatus; bStatus = resultSet.next())
	    {
		link = new DateRecord();
		link.setDescription(resultSet.getString(1));
		link.setTitle(resultSet.getString(2));
		link.setLabel(resultSet.getString(3));
		link.setComment(resultSet.getString(4));
		link.setAlias(typ);
		link.setNote(Messages.messages.getMessage("LINKFR"));
		vData.addElement(link);
		nCount++;
	    }
	}
	catch (Exception e) {
	    Messages.reportException(e, "DBERROR", e.getMessage());
	    nCount = 0;
	}

	try
	{
	    statement.close();
	    resultSet.close();
	}catch(Exception ex)
	{  ;  }

	return nCount;
    }

    /**
     * load the user configs whose name starts with the given text.
     *
     * @param testObjects	the vector for the results
     * @param configName the start of the name
     */
    public final int queryUserConfigsByNamePrefix (Vector testObjects,
			      String configName)
    {
	int nCount=0, index=0;
	String whereClause;

	whereClause = "WHERE NAME LIKE '" + configName.replace("'", "''") + "%'";

	nCount = loadUserConfigs(testObjects, whereClause, connectionPool.getPageSize());
		
	return nCount;
    }

    /**
     * load the user configs of an edition, or of a release below the given one.
     *
     * @param testObjects	the vector for the results
     * @param testRelease the edition to select
     * @param compare releases below this one are selected
     * @param excludeVersion this release is not selected
     * @param configName the start of the name
     * @param connIndex if not below the pool size, a free pool connection is used
     */
    public final int runOp88 (Vector testObjects,
			      String testRelease,
			      String compare,
			      String excludeVersion,
			      String configName,
			      int connIndex)
    {
	int nCount=0, index=0;
	String whereClause;

	whereClause = "WHERE ( EDITION = '" + testRelease + 
	    "' OR (RELEASE < '" + compare + "'" +
	    " AND RELEASE !='" + excludeVersion + "') ) " +
	    "AND NAME LIKE '" + configName + "%'";

	nCount = loadUserConfigs(testObjects, whereClause, connIndex);
		
	return nCount;
    }

    /**
     * load licence keys for the given where clause.
     *
     * @param testObjects	the vector for the results
     * @param whereClause the where clause
     * @param connectionIndex if not below the pool size, a free pool connection is used
     */
    public final int loadLickeys (Vector testObjects,
				  String whereClause,
				  int connectionIndex)
    {
	int connIndex = -1;
	LicKeyCursor2 dataSet;

	if (connectionIndex >= connectionPool.getPageSize())
	{
	    // search for an available connection to use
	    connIndex = connectionPool.allocateSession();
	    if (connIndex == -1){
		Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
		return -1;
	    }
	    DbSession localHierarchy = connectionPool.getSessionAt(connIndex);
	    dataSet = new LicKeyCursor2(localHierarchy.connection);
	}
	else{
	    dataSet = new LicKeyCursor2(this.hierarchyHandle.connection);
	}

	int count = openAndLoad(testObjects, dataSet,
				whereClause, "Lickey query ",
				false, connectionIndex, connIndex);

	MailEntry.wrapEntries(testObjects, DatabaseVendor.hsql);

	return count;
    }

    /**
     * op85: load the licence keys of a type
     *
     * @param testObjects	the vector for the results
     * @param typ type criteria
     * @param vnZero the connection index passed to loadLickeys
     */
    public final int runOp85 (Vector testObjects,
			      String typ,
			      int vnZero)
    {
	int nCount=0;
	String whereClause;

	whereClause = "WHERE TYPE = '" + typ + "'";
		
	nCount = loadLickeys(testObjects, whereClause, vnZero);
		
	return nCount;
    }

    /**
     * op86: load the licence keys of a type from the given release on
     *
     * @param testObjects	the vector for the results
     * @param typ type criteria
     * @param releaseNumber the lowest release to load
     * @param vnZero the connection index passed to loadLickeys
     */
    public final int runOp86 (Vector testObjects,
			      String typ,
			      String releaseNumber,
			      int vnZero)
    {
	int nCount=0;
	String whereClause;

	whereClause = "WHERE TYPE = '" + typ + "' AND RELEASE >= '" + releaseNumber + "'";

	nCount = loadLickeys(testObjects, whereClause, vnZero);
		
	return nCount;
    }

    /**
     * answers whether a licence key with the given global key exists.
     */
    public final boolean hasValue (String globalKey)
    {
	if (loadLickeys(new Vector(), "WHERE GLOBALKEY = '" + globalKey + "'", 0) < 1)
	    return false;
	return true;
    }

    public final String buildKey (String originKey,
					      String typ)
    {
	return querySingleValue("SELECT COUNT(*) FROM " + tablePrefix + "LICKEY WHERE ORIGINKEY = '" +
				originKey + "' AND TYPE ='" + typ + "'",
				connectionPool.getDriverName(), connectionPool.getUrl(),
				connectionPool.getUser(), connectionPool.getPassword());
    }

    public final String formatValue (String typ)
    {
	return querySingleValue("SELECT COUNT(*) FROM " + tablePrefix + "LICKEY WHERE TYPE ='" + typ + "'",
				connectionPool.getDriverName(), connectionPool.getUrl(),
				connectionPool.getUser(), connectionPool.getPassword());
    }

    public final String countUserConfigs ()
    {
	return querySingleValue("SELECT COUNT(*) FROM " + tablePrefix + "USERCONFIG",
				connectionPool.getDriverName(), connectionPool.getUrl(),
				connectionPool.getUser(), connectionPool.getPassword());
    }

    public final String trimValue (String release)
    {
	return querySingleValue("SELECT COUNT(*) FROM " + tablePrefix + "USERCONFIG WHERE ( EDITION = '" +
				Messages.getZeroKey() + "' OR (RELEASE < '" + release +
				"' AND RELEASE !='" + LicenseKey.zeroValue + "') )",
				connectionPool.getDriverName(), connectionPool.getUrl(),
				connectionPool.getUser(), connectionPool.getPassword());
    }

    /**
     * run the query on the session connection and return the first column of the first row.
     * only the url is used, for the error message.
     *
     * @return the value read, or an empty string
     */
    private final String querySingleValue (String sql,
					   String driverName,
					   String url,
					   String user,
					   String password)
    {
	Statement statement = null;
	String value = "";
	ResultSet resultSet = null;
	Connection connection;

	try
	{
	    connection = hierarchyHandle.getConnection();
	}
	catch (Exception e) {
	    Messages.reportException(e, "DATABASECONNECT", url);
	    return "";
	}

	try
	{
	    statement = connection.createStatement();
	    resultSet = statement.executeQuery(sql);
	    if (resultSet.next())
		value = resultSet.getString(1);
	}
	catch (Exception e)
	{
	    Messages.reportException(e, "LICKEY", sql);
	}
	finally
	{
	    try
	    {
		statement.close();
		resultSet.close();
	    }catch(Exception ex)
	    {  ;  }
	}

	return value;
    }

    /**
     * load telems for the given where clause.
     *
     * @param testObjects	the vector for the results
     * @param whereClause the where clause
     * @param connectionIndex if not below the pool size, a free pool connection is used
     */
    private final int loadTelems (Vector testObjects,
				  String whereClause,
				  int connectionIndex)
    {
	int connIndex = -1;
	TelemCursor4 dataSet;

	if (connectionIndex >= connectionPool.getPageSize())
	{
	    // search for an available connection to use
	    connIndex = connectionPool.allocateSession();
	    if (connIndex == -1){
		Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
		return -1;
	    }
	    DbSession localHierarchy = connectionPool.getSessionAt(connIndex);
	    dataSet = new TelemCursor4(localHierarchy.connection);
	    TelemRecord5.setDefaultConnection(connectionPool.getSession().connection);
	}
	else{
	    dataSet = new TelemCursor4(this.hierarchyHandle.connection);
	}

	int count = openAndLoad(testObjects, dataSet,
				whereClause, "Telem query ",
				true, connectionIndex, connIndex);

	AbstractRecord2.wrapAll(testObjects, DatabaseVendor.hsql);

	return count;
    }

    /**
     * load access rights for the given where clause.
     *
     * @param testObjects	the vector for the results
     * @param whereClause the where clause
     * @param connectionIndex if not below the pool size, a free pool connection is used
     */
    private final int loadAccessRights (Vector testObjects,
					String whereClause,
					int connectionIndex)
    {
	int connIndex = -1;
	AccessRightCursor4 dataSet;

	if (connectionIndex >= connectionPool.getPageSize())
	{
	    // search for an available connection to use
	    connIndex = connectionPool.allocateSession();
	    if (connIndex == -1){
		Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
		return -1;
	    }
	    DbSession localHierarchy = connectionPool.getSessionAt(connIndex);
	    dataSet = new AccessRightCursor4(localHierarchy.connection);
	}
	else{
	    dataSet = new AccessRightCursor4(this.hierarchyHandle.connection);
	}

	int count = openAndLoad(testObjects, dataSet,
				whereClause, "Accessright query ",
				true, connectionIndex, connIndex);

	DbItem.initTypes(testObjects, DatabaseVendor.hsql);

	return count;
    }

    private final int openAndLoad (Vector testObjects,
				   AbstractCursor dataSet,
				   String whereClause,
				   String queryName,
				   boolean showErrors,
				   int maxRows,
				   int connIndex)
    {
	return openAndFetch(dataSet, whereClause, queryName, testObjects, showErrors, maxRows, connIndex);
    }

    /**
     * open the cursor and fetch the rows, retrying each step once.  if maxRows rows or more
     * were read, the cursor is kept open for the fetchNext calls; otherwise it is closed
     * and the pool connection released.
     *
     * @return number of rows read, or (-1) on failure
     */
    private int openAndFetch (AbstractCursor dataSet,
			      String whereClause,
			      String queryName,
			      Vector testObjects,
			      boolean showErrors,
			      int maxRows,
			      int connIndex)
    {
	try
	{
	    dataSet.open2(whereClause);
	}
	catch (DAException dae)
	{
	    try
	    {
		dataSet.open2(whereClause);
	    }
	    catch (DAException dae2)
	    {
		String queryText = queryName + whereClause;
		if (connIndex != -1)
		    this.connectionPool.freeSession(connIndex);
		if (showErrors)
		{
		    DataException de = new DataException(dae);
		    ErrorDialog de1 = new ErrorDialog(de, "OPENDAT", queryText);
		}
		return -1;
	    }
	}

	ChildVector collector = new ChildVector(testObjects);
	int count;
	try
	{
	    count = dataSet.fillVector(collector, maxRows);
	}
	catch (DAException dae)
	{
	    try
	    {
		count = dataSet.fillVector(collector, maxRows);
	    }
	    catch (DAException dae2)
	    {
		String queryText = queryName + whereClause;
		if (connIndex != -1)
		    this.connectionPool.freeSession(connIndex);
		if (showErrors)
		{
		    DataException de = new DataException(dae);
		    ErrorDialog de1 = new ErrorDialog(de, "FILLER", queryText);
		}
		count = -1;
	    }
	}

	if (maxRows > 0 && count >= this.connectionPool.getPageSize())
	{
	    // keep the cursor open for further fetches
	    closeCursor();
	    this.openDataSet = dataSet;
	    openQueryText = queryName + whereClause;
	    this.openConnectionIndex = connIndex;
	}
	else
	{
	    try
	    {
		dataSet.close();
		if (connIndex != -1)
		    this.connectionPool.releaseSession(connIndex);
	    }
	    catch (DAException dae)
	    {
		DataException de = new DataException(dae);
		ErrorDialog de1 = new ErrorDialog(de, "CLOSEDAT", queryName + whereClause);
		if (connIndex != -1)
		    this.connectionPool.releaseSession(connIndex);
	    }
	}
	return count;
    }

    /**
     * close the cursor kept open by openAndFetch, and release its pool connection.
     */
    public final void closeCursor()
    {
	if (openDataSet != null)
	{
	    try
	    {
		openDataSet.close();
		openDataSet = null;
		openQueryText = "";
		if (openConnectionIndex != -1)
		{
		    connectionPool.releaseSession(openConnectionIndex);
		    openConnectionIndex = -1;
		}
		return;
	    }
	    catch (DAException dae)
	    {
		DataException de = new DataException(dae);
		ErrorDialog de1 = new ErrorDialog(de, "CLOSEDAT", openQueryText);
		if (openConnectionIndex != -1)
		{
		    connectionPool.releaseSession(openConnectionIndex);
		    openConnectionIndex = -1;
		}
		return;
	    }
	}
    }

    /**
     * fetch the next rows from the open cursor, retrying once; the cursor is closed once
     * fewer rows than the pool size are read.
     *
     * @return number of rows read, or (-1) on failure or without an open cursor
     */
    private int fetchNext (Vector testObjects)
    {
	int count = -1;
	ChildVector collector = new ChildVector(testObjects);
	if (openDataSet != null)
	{
	    try
	    {
		count = openDataSet.fillVector(collector, connectionPool.getPageSize());
	    }
	    catch (DAException dae)
	    {
		try
		{
		    count = openDataSet.fillVector(collector, connectionPool.getPageSize());
		}
		catch (DAException dae2)
		{
		    DataException de = new DataException(dae2);
		    ErrorDialog de1 = new ErrorDialog(de, "FILLER", openQueryText);
		    count = -1;
		}
	    }
	    if (count < connectionPool.getPageSize())
		closeCursor();
	}
	return count;
    }

    public final int fetchMoreAccessRights (Vector testObjects)
    {
	int count;
	if ((count = fetchNext(testObjects)) > 0)
	    DbItem.initTypes(testObjects, DatabaseVendor.hsql);
	return count;
    }

    public final int fetchMoreItems (Vector testObjects)
    {
	int count;
	if ((count = fetchNext(testObjects)) > 0)
	    FieldSet.addSections(testObjects, DatabaseVendor.hsql);
	return count;
    }

    public final int runOp98 (Vector testObjects)
    {
	int count;
	if ((count = fetchNext(testObjects)) > 0)
	    MailEntry.wrapEntries(testObjects, DatabaseVendor.hsql);
	return count;
    }

    public final int fetchMoreUserConfigs (Vector testObjects)
    {
	int count;
	if ((count = fetchNext(testObjects)) > 0)
	    FileStorage.registerTypes(testObjects, DatabaseVendor.hsql);
	return count;
    }

    public final int fetchMoreTelems (Vector testObjects)
    {
	int count;
	if ((count = fetchNext(testObjects)) > 0)
	    AbstractRecord2.wrapAll(testObjects, DatabaseVendor.hsql);
	return count;
    }

    public final int fetchMorePersons (Vector testObjects)
    {
	int count;
	if ((count = fetchNext(testObjects)) > 0)
	    ProductBase.registerTypes(testObjects, DatabaseVendor.hsql);
	return count;
    }

    public final int fetchMoreUserNumbers (Vector testObjects)
    {
	int count;
	if ((count = fetchNext(testObjects)) > 0)
	    DatabaseHandler.populateTypes(testObjects, DatabaseVendor.hsql);
	return count;
    }

    /**
     * run a query over a new JDBC connection and collect the first column, up to the pool
     * size.  If the limit is reached, the result set is kept open.
     *
     * @param testObjects	receives the values as strings
     * @param sql	the query
     * @param driverName	the JDBC driver class
     * @param url	the database url
     * @param user	the user
     * @param password	the password
     */
    public final int loadFromJdbcUrl (Vector testObjects,
				      String sql,
				      String driverName,
				      String url,
				      String user,
				      String password)
    {
	int count = 0;
	Statement statement = null;
	ResultSet resultSet = null;

	try
	{
	    Class.forName(driverName);
	}
	catch (Exception e) {
	    Messages.reportException(e, "DATABASEDRIVER", driverName);
	    return 0;
	}

	Connection connection;
	try
	{
	    connection = DriverManager.getConnection(url, user, password);
	}
	catch (Exception e) {
	    Messages.reportException(e, "DATABASECONNECT", url);
	    return 0;
	}

	try
	{
	    statement = connection.createStatement();
	    resultSet = statement.executeQuery(sql);

	    boolean bStatus = resultSet.next();
	    while (bStatus && count < this.connectionPool.getPageSize())
	    {
		testObjects.addElement(resultSet.getString(1));
		count++;
		if (count < this.connectionPool.getPageSize())
		    bStatus = resultSet.next();
	    }
	}
	catch (Exception e)
	{
	    Messages.reportException(e, "PRGTABLE", sql);
	    count = 0;
	}
	finally
	{
	    // if we stopped below the limit, then all done
	    if (count < this.connectionPool.getPageSize())
	    {
		try
		{
		    if (statement != null)
			statement.close();
		    if (resultSet != null)
			resultSet.close();
		    connection.close();
		}catch(Exception ex)
		{  ;  }
	    }
	    // else, keep the references
	    else
	    {
		closeJdbc();
		this.lastStatement = statement;
		this.lastConnection = connection;
		this.lastResultSet = resultSet;
	    }
	}

	return count;
    }

    /**
     * close the statement, result set and connection kept open by the JDBC loads.
     */
    public final void closeJdbc()
    {
	try
	{
	    if (lastStatement != null)
	    {
		lastStatement.close();
		lastStatement = null;
	    }
	    if (lastResultSet != null)
	    {
		lastResultSet.close();
		lastResultSet = null;
	    }
	    if (lastConnection != null)
	    {
		lastConnection.close();
		lastConnection = null;
	    }
	    return;
	}
	catch (Exception e)
	{
	    return;
	}
    }

    /**
     * get the next values from the result set kept open by loadFromJdbcUrl.
     *
     * @param tempObject	the vector of strings to populate
     */
    public final int fetchMoreConfigNames (Vector tempObject)
    {
	int count = 0;
	tempObject.removeAllElements();
	try
	{
	    if (lastResultSet != null)
	    {
		boolean bStatus = lastResultSet.next();
		while (bStatus && count < connectionPool.getPageSize())
		{
		    tempObject.addElement(lastResultSet.getString(1));
		    count++;
		    if (count < connectionPool.getPageSize())
			bStatus = lastResultSet.next();
		}
	    }
	}
	catch (Exception ex)
	{ Messages.reportException(ex, "PRGTABLE", ex.getMessage()); }

	// close the result set once fewer rows than the limit were read
	if (count < connectionPool.getPageSize())
	    closeJdbc();

	return count;
    }

    /**
     * op104: load the telems of a type with the given modest value.
     *
     * @param testObjects	the vector for the results
     * @param typeCode	the type to match
     * @param modestValue	the modest value to match
     * @param configurationTableIndex if not below the pool size, a free pool connection is used
     */
    public final int queryTelemsByTypeAndMode (Vector testObjects,
			       String typeCode, 
			       String modestValue,
			       int configurationTableIndex)
    {
	int nCount = 0;
	String whereClause;

	whereClause = "WHERE " + "Type= '" + typeCode + "'" + " AND modest=" + "'" + modestValue + "'";
		
	nCount = loadTelems(testObjects, whereClause, configurationTableIndex);
		
	return nCount;
    } // op104

} // RecordDatabase
