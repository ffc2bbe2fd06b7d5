/*
 * Runs the program's database reads and writes and hands out generated keys. Most queries build a
 * WHERE clause and pass it, with a cursor class, to fetchFromDataAccess. That call opens the
 * cursor, fills the caller's vector and either releases the cursor or, after a full page, keeps it
 * in dataAccess so the matching fetchMore method can read the next pages. Plain JDBC queries keep
 * their paging state in lastStatement, lastConnection and lastResultSet instead. readFieldAlt and
 * generateNumber lock a counter row, step it with nextCode over a 36-character alphabet, and
 * commit or roll back on the label session.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Data access for program names, configurations, hierarchy links, access rights and licence keys.
 */
public final class PrgnameDao extends DbDriver
		implements DataOps{

	// cursor kept open while more rows remain to be fetched
	private AbstractCursor dataAccess = null;
	/**
	 * Query name plus WHERE text of the cursor held in dataAccess; used only as the context of
	 * error dialogs while paging; "" when no cursor is held.
	 */
	private String currentKeyName = "";
	/**
	 * Pool index of the connection the held cursor reads from, or -1 when it uses the main
	 * session's connection, so closeCursor knows whether a pooled session must be released.
	 */
	private int currentPoolIndex = -1;
	/**
	 * Main session; queries below a full page and all inserts, deletes and lookups in
	 * collectDescendants run on its connection.
	 */
	private DbSession session;
	/**
	 * Schema name ending in ".", or ""; prepended to every table name built in this class.
	 */
	private String tablePrefix;

	/**
	 * Most queries read the page size from the pool or take sessions from it, so setConnectionPool
	 * has to be called before them; the constructor does not set it.
	 */
	private DbAccess pool;

	public final void setConnectionPool(DbAccess pool){this.pool = pool;}

	// JDBC resources kept open while more rows remain to be fetched
	private Statement lastStatement = null;
	/**
	 * Stays null when the paged statement belongs to a caller's connection (queryFileNames), so
	 * closeJdbc then closes only the statement and result set.
	 */
	private Connection lastConnection = null;
	private ResultSet lastResultSet = null;


	/**
	 * Normalises the schema prefix and pushes it into the static table-prefix setters of the
	 * record classes, so the prefix of the last constructed instance applies to all of them.
	 */
	public PrgnameDao(DbSession s) {
		String schemaName = s.getSchemaPrefix();
		session = s;

		// table names are prefixed with the schema name
		if (schemaName == null) tablePrefix = "";
		else if (schemaName.equals("")) tablePrefix = schemaName;
		else {
			// For example a schema "APP" gives the prefix "APP.", so a table is addressed as
			// APP.hierar; "APP." is kept as it is.
			if (!schemaName.endsWith(".")) tablePrefix = String.valueOf(schemaName) + ".";
			else tablePrefix = schemaName;
 		}
		// These setters are static, so a second instance with another schema switches the table
		// names for every user of these classes.
		AccessRight6.setSchemaPrefix(tablePrefix);
		AdminBoxRecord2.setTablePrefix(tablePrefix);
		AmovRecord.setSchemaPrefix(tablePrefix);
		AuthorRow.setSchemaPrefix(tablePrefix);
		PageParam.setSchemaPrefix(tablePrefix);
		DocFile6.setSchemaPrefix(tablePrefix);
		DocUrl6.setSchemaPrefix(tablePrefix);
		ProgramNameData.setPrefix(tablePrefix);
		HierarchyRow3.setSchemaPrefix(tablePrefix);
		Item2.setSchemaPrefix(tablePrefix);
		LicenseKeyBean.setTablePrefix(tablePrefix);
		MailRecord.setSchema(tablePrefix);
		ObjectInfo.setSchemaPrefix(tablePrefix);
		ProgramConfig.setSchemaPrefix(tablePrefix);
		AccessRecord3.setSchema(tablePrefix);
		Task2.setTablePrefix(tablePrefix);
		TaskElemRecord.setSchemaPrefix(tablePrefix);
		TaskPers3.setSchema(tablePrefix);
		TelemRecord4.setSchemaPrefix(tablePrefix);
		DepartmentSerialRecord.setTablePrefix(tablePrefix);
		PersonRow2.setSchema(tablePrefix);
		QueryRecord2.setSchemaName(tablePrefix);
		DepartmentUser3.setSchema(tablePrefix);
		ConfigBean.setTablePrefix(tablePrefix);
	}



	// Assigns the element key to every program name record of a configuration
	public final int copyConfig(String sConfigname, String sIdentifier) {
		// Loads every program name row of the configuration, stamps each with the new element key
		// and inserts it again as a separate record.
		Vector vdocurl = new Vector();
		int len = 0;
		// Quotes in the configuration name are doubled, so "O'X" becomes 'O''X' inside the SQL
		// literal.
		String selectStatement = "WHERE configname= " + "'" + sConfigname.replace("'", "''") + "'";
		// Fetch count 0 with pool index -1 reads on the main session and releases the cursor at
		// once; len is -1 when the query failed, and then the loop below does nothing.
		len = fetchFromDataAccess(vdocurl, new ProgramCursor2(session.connection), selectStatement, "Prgname query ", true, 0, -1);

		DbDriverBase.addDrivers(vdocurl, DatabaseVendor.oracle);
		DocUrlBean docur = null;

		// Each row is inserted on its own: a failing insert still commits the session, shows a
		// dialog and the loop goes on with the next row.
		for (int i=0; i<len; i++) {

			docur = (DocUrlBean)vdocurl.elementAt(i);

			docur.setElemKey(sIdentifier);
			try {
						docur.insert();
						pool.commitSession(docur.getSnapshot());
						}
					catch (DataException e) {pool.commitSession(docur.getSnapshot());
						new ErrorDialog(e, "ADD", "Prgname config / extension: " + docur.getElemKey() + " " + docur.getFirstName());
						}
			}
		// Returns the number of rows read, not the number of successful inserts.
		return(len);
	}

	// Deletes the program name records of a configuration
	public final int deleteProgramConfigs(String sConfigname){
		// Returns the number of deleted rows, or 0 when the load fails or any delete fails.
		Vector vdocurl = new Vector(); int len = 0, i = 0;

		DbDriverBase docur = null;
		DbDriverBase.addDrivers(vdocurl, DatabaseVendor.oracle);

		// loadProgramConfigs retries the query once and registers the driver types on success.
		if (loadProgramConfigs(vdocurl, sConfigname))
			len = vdocurl.size(); else return 0;

		// Each delete is committed on its own, so rows deleted before a failure stay deleted.
		for (i=0; i<len; i++) {
			docur = (DbDriverBase)vdocurl.elementAt(i);

				try {docur.delete();
					pool.commitSession(docur.getSnapshot());
					} catch (DataException e) {pool.commitSession(docur.getSnapshot());
					new ErrorDialog(e, "DELETE", "Prgname config / extension: " + docur.getElemKey() + " " + docur.getFirstName());
					// Setting len to 0 also ends the loop, so the rows after a failed delete are
					// left in place and 0 is returned.
					len = 0;
					}
			}
			return(len);
	}

// TPERSON query; uses a pooled connection when a full page is requested
private final int queryPersonsPage(Vector telems, String dayone, int fetchcount){

	new PersonCursor6(session.connection);
	PersonCursor6 prs = null;

	DbSession telemDbSession = null; int i = -1;


	// A request of at least one page takes a pooled connection, because the cursor may stay open
	// on it for fetchMorePersons; smaller requests use the main session's connection. No free
	// pooled connection gives -1.
	if (fetchcount >= pool.getPageSize()) {
		i = pool.allocateSession();
		if (i == -1) {
			Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
			return -1;
			}
		telemDbSession = pool.getSessionAt(i);
		prs = new PersonCursor6(telemDbSession.connection);
		}
		else prs = new PersonCursor6(session.connection);

	// Passing the pool index lets openQueryWithRetry release that connection, or keep it with the
	// open cursor after a full page.
	int len = fetchFromDataAccess(telems, prs, dayone, "Tperson query ", true, fetchcount, i);
	ProductBase.registerTypes(telems, DatabaseVendor.oracle);

	return(len);
	}

	// authors of one element
	public final int queryAuthors(Vector telems, String number) {
		String dayone = "WHERE elemkey= '" + number + "'";

		// Fetch count 0 releases the cursor right after filling, so no later page can be fetched
		// from this query.
		int len = fetchFromDataAccess(telems, new AuthorCursor(session.connection), dayone, "Author query ", true, 0, -1);

		TableStorage.registerTypes(telems, DatabaseVendor.oracle);
		return(len);
	}

	// HIERAR query; without an error key failures are reported by the cursor, else by the given message key
	public final int queryHierar(Vector links, String where, String errorKey) {

		HierarchyCursor4 cursor = new HierarchyCursor4(session.connection);
		int len;
		// Without an error key the fetch shows its own dialog on failure; with one, the fetch is
		// silent and the given message key is shown instead when it returns a negative count.
		if (errorKey == null) {
			len = fetchFromDataAccess(links, cursor, where, "Hierar query ", true, 0, -1);
		} else if ((len = fetchFromDataAccess(links, cursor, where, "Hierar query ", false, 0, -1)) < 0) {
			Messages.showMessage(null, true, "PRODUCT", errorKey, "", "ERROR");
		}
		// Runs on every outcome, also after a failed fetch returned -1.
		DbRecord.addColumnDefs(links, DatabaseVendor.oracle);
		return(len);
	}

	// TUSNBER counters except the "00" entry
	public final int queryUserNumbers(Vector vtusnber) {

		// The "00" row is the department allocator used by generateNumber, so only the
		// per-department counters are returned.
		int len = fetchFromDataAccess(vtusnber, new SelectCursor(session.connection), "WHERE depcod > '00'", "Tusnber query ", true, 0, -1);
		DatabaseHandler.populateTypes(vtusnber, DatabaseVendor.oracle);
		return(len);
	}


	// Users
	public final int findUserConfigs(Vector userconfigs, String selectStatement, int fetchcount){

		UserConfigCursor3 usr = null;

		DbSession userDbSession = null; int i = -1;


		// Same connection choice as queryPersonsPage: a full page or more takes a pooled
		// connection so fetchMoreUserConfigs can continue from the held cursor.
		if (fetchcount >= pool.getPageSize()) {
			i = pool.allocateSession();
			if (i == -1) {
				Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
				return -1;
				}
			userDbSession = pool.getSessionAt(i);
			usr = new UserConfigCursor3(userDbSession.connection);
			}
			else usr = new UserConfigCursor3(session.connection);

		int len = fetchFromDataAccess(userconfigs, usr, selectStatement, "Userconfig query ", true, fetchcount, i);
		FileStorage.registerTypes(userconfigs, DatabaseVendor.oracle);

		return(len);
		}


	// persons of one task
	public final int queryTaskPersons(String taskKey, Vector taskpersons){
		String where = "WHERE taskkey= '" + taskKey + "'";
		int len = fetchFromDataAccess(taskpersons, new TaskPersCursor3(session.connection), where, "Taskpers query ", true, 0, -1);

		ProductItem2.addByType(taskpersons, DatabaseVendor.oracle);
		return(len);
	}


	// item query; always fetches a full page
	public final int queryItems(Vector accessrights, String skey, JFrame f){

		int i = -1;
		ItemCursor4 perss = null;
		DbSession accessrightDbSession = null;

			// Any positive page size takes a pooled connection, because the fetch below always
			// asks for a full page and may keep the cursor for fetchMoreItems.
			if (pool.getPageSize() > 0) {
				i = pool.allocateSession();
				if (i == -1) {
					Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
					return -1;
					}
				accessrightDbSession = pool.getSessionAt(i);
				perss = new ItemCursor4(accessrightDbSession.connection);
				}
			else perss = new ItemCursor4(session.connection);

		// A result of exactly one page keeps the cursor open; a shorter one releases the cursor
		// and the pooled connection.
		int len = fetchFromDataAccess(accessrights, perss, skey, "Item  query ", true, pool.getPageSize(), i);
		FieldSet.addSections(accessrights, DatabaseVendor.oracle);

		return(len);
		}



	// TQUERY query
	public final int findTables(Vector items, String table) {

		int len = fetchFromDataAccess(items, new QueryCursor(session.connection), table, "Tquery  query ", true, 0, -1);
		DatabaseObject.populate(items, DatabaseVendor.oracle);
		return(len);
	}


	// program name records of a configuration; the query is retried once
	public final boolean loadProgramConfigs(Vector vusr, String sconfigname) {

		ProgramCursor2 their = new ProgramCursor2(session.connection);
		String dayone = "WHERE Configname = " + "'" + sconfigname.replace("'", "''") + "'";

		// The first try is silent; only the retry reports a failure. Each try already opens and
		// fills twice inside openQueryWithRetry.
		int len = fetchFromDataAccess(vusr, their, dayone, "Prgname query ", false, 0, -1);

		if (len < 0) {
			// The same cursor object is reused for the retry.
			len = fetchFromDataAccess(vusr, their, dayone, "Prgname query ", true, 0, -1);
		}

		// Driver types are added only after a successful read; false means both tries failed.
		if (len < 0) return(false); else {
			DbDriverBase.addDrivers(vusr, DatabaseVendor.oracle);
			return(true);
			}
	}


	/**
	 * Error key of the DataException thrown when a character is missing from the alphabet.
	 */
	private static final String READ_ERRORKEY = "key invalid";

	// Increments the key by one position of the alphabet, carrying from right to left.
	// Returns null when every position overflows.
	final public String nextCode(String code, String alphabet)
		throws DataException {

		// Adds one to code read as a number in the base of alphabet, rightmost character lowest.
		// With the 36-character alphabet "0...9A...Z", "00Z" gives "010" and "0Z" gives "10".
		int      alphabetLength;
		final StringBuffer newText = new StringBuffer(code);
		alphabetLength = alphabet.length();
		// An empty code makes fieldIndex -1, and the substring call below then throws
		// StringIndexOutOfBoundsException rather than DataException.
		int      fieldIndex = code.length() - 1;
		int      alphaCount;

		// position of the rightmost character in the alphabet
		alphaCount = alphabet.indexOf( code.substring(fieldIndex, fieldIndex+1) );
		// A character outside the alphabet cannot be stepped, so the key is rejected as invalid.
		if (alphaCount == -1) throw new DataException( READ_ERRORKEY, " ");

		// No carry: only the last character changes, for example "00A" becomes "00B".
		if (alphaCount < alphabetLength - 1)
			newText.setCharAt(fieldIndex, alphabet.charAt(alphaCount + 1));

		else {
			// The last character wraps to the first alphabet character and a carry moves one
			// position left.
			newText.setCharAt(fieldIndex, alphabet.charAt(0));
			fieldIndex--;
			// The loop runs while a carry is pending; alphaCount still holds the previous
			// position's index, so a position that is simply incremented stops the loop without
			// moving fieldIndex.
			while (fieldIndex >= 0 && alphaCount >= alphabetLength - 1) {
				alphaCount = alphabet.indexOf(code.substring(fieldIndex, fieldIndex+1));
				if (alphaCount == -1)
				throw new DataException( READ_ERRORKEY, " ");
				if (alphaCount < alphabetLength - 1)
					newText.setCharAt(fieldIndex, alphabet.charAt(alphaCount + 1));
				else {
					// back to the first character in the alphabet
					newText.setCharAt(fieldIndex, alphabet.charAt(0));
					fieldIndex--;
				}
			}
		}

		// total field overflow
		if (fieldIndex < 0) {
			return null;
		}

		return new String(newText);
	}

	// Next ten character key: the first five characters select the TKEYNBER counter,
	// the counter value gives the last five.
	public final String readFieldAlt(String oldValue){

		final String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String newField = null;  DbSession itemDbSession = null;
		DataValue xcount = null;
		// Keys must be exactly ten characters; anything else shows KEYINVAL with the value and
		// returns null without touching the database.
		if (oldValue.length()!=10){Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", oldValue, "ERROR");
									return(null);}

		// The counter row is chosen by the first two characters as source name and characters
		// three to five as schema name; for "AB123xxxxx" these are "AB" and "123".
		xcount = DataValue.create(itemDbSession = pool.acquireLabelSession());
		xcount.setSourceName(oldValue.substring(0,2));
		xcount.setSchemaName(oldValue.substring(2,5));

		try {
			// Reads the counter with the pool's lock timeout; a missing row arrives as a
			// DataException with error code METHOD_NO_RESULTS.
			xcount.setMode(pool.getLockTimeout());
			} catch (DataException e) {

			if (e.errorCode.equals("METHOD_NO_RESULTS")){
				xcount.setDescription("00001"); // counter did not exist yet
			try { xcount.save();
				} catch (DataException e5) {new ErrorDialog(e5, "ADD", "Tkeynber key " + xcount.getSourceName() + xcount.getSchemaName());
				pool.rollbackTransaction(itemDbSession,"Tkeynber key");
				return(null);}

			// A new counter starts at "00001", which is returned as the last five characters of
			// the key and committed together with the new row.
			newField = xcount.getSourceName() + xcount.getSchemaName() + "00001";
			pool.commitTransaction(itemDbSession, "Tkeynber key");
			return(newField);
			}

			// Any other read error is shown and rolled back, and no key is returned.
			new ErrorDialog(e, "FILLER", "Tkeynber key " + xcount.getSourceName() + xcount.getSchemaName());
			pool.rollbackTransaction(itemDbSession,"Tkeynber key");
			return(null);}

		try{
		// Any exception from nextCode, not only DataException, rolls back and returns null; a
		// counter "0000Z" steps to "00010".
		newField = nextCode(xcount.getDescription(), alphabet);
		} catch (Exception e)  {
		Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Next value", "ERROR");
		pool.rollbackTransaction(itemDbSession,"Tkeynber key");
		return(null);}

		if (newField == null) { // counter overflow

			Messages.showMessage(null, true, "PRODUCT", "KEYOVF", "", "ERROR");
			pool.rollbackTransaction(itemDbSession,"Tkeynber key");
			return(null);}

		// The stepped value replaces the counter before it is written, so the counter always holds
		// the last key handed out.
		xcount.setDescription( newField );
		try{xcount.execute();
			} catch (DataException e3) {
			new ErrorDialog(e3, "UPDATE", "knber key " + xcount.getSourceName() + xcount.getSchemaName());
				pool.rollbackTransaction(itemDbSession,"Tkeynber key");
			return(null);}

		// The new key keeps the first five characters of oldValue; with oldValue "AB123xxxxx" and
		// counter "0000Z" the result is "AB12300010".
		String result = oldValue.substring(0,5) + newField;

		// The commit comes only after the counter update succeeded, so the returned key and the
		// stored counter stay in step.
		pool.commitTransaction(itemDbSession, "Tkeynber key");

		return(result);
	}


	// Next TUSNBER key of a department; without a department a new department code is taken
	// from the "00" counter.
	public final String generateNumber(String origdep){


		RecordSet ficount = null;  String value = null;  String depcod = null; DbSession itemDbSession = null;
		final String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

		// Keys are five characters: a two-character department code followed by a three-character
		// counter, both stepped with nextCode.
		depcod = origdep;

		// The label session carries the whole transaction; every exit below commits or rolls it
		// back.
		ficount = DatabaseHandler.create(itemDbSession = pool.acquireLabelSession());

		// Without a department the current department is read from the "00" row, whose label holds
		// "0" followed by the department code.
		if (origdep == null){

			ficount.setCode("00");
			try {ficount.setField(pool.getLockTimeout());
				} catch (DataException e) {

				// An empty table is initialised with the "00" allocator pointing at department
				// "01" and a counter "001" for department "01"; the record then holds code "01"
				// and label "001", so the first key is "01001".
				if (e.errorCode.equals("METHOD_NO_RESULTS")){
					ficount.setCode("00");
					ficount.setLabel("001");
				try {ficount.insert();
				ficount.setCode("01");
				ficount.setLabel("001");
				ficount.insert();
					} catch (DataException e5) {new ErrorDialog(e5, "ADD", "Tusnber key " + ficount.getCode());
					pool.rollbackTransaction(itemDbSession,"Tusnber table");
					return(null);}

				value = ficount.getCode() + ficount.getLabel();
				pool.commitTransaction(itemDbSession, "Tusnber key");
				return(value);
				}
				// Any other read error on the "00" row is shown and rolled back.
				new ErrorDialog(e, "FILLER", "Tusnber key " + "00");
				pool.rollbackTransaction(itemDbSession, "Tusnber table");
				return(null);}

			// substring(1) drops the leading "0" of the allocator label, so label "001" selects
			// department "01".
			origdep = depcod = ficount.getLabel().substring(1);} else if (origdep.length()!=2){
				Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Depcod length", "ERROR");
				pool.rollbackTransaction(itemDbSession, "Tusnber key");
				return(null);}

			// "00" is reserved for the allocator row and cannot receive keys, whether it was given
			// or read from that row.
			if (origdep.equals("00")){Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Depcod value 00", "ERROR");
				pool.rollbackTransaction(itemDbSession, "Tusnber key");
				return(null);}

			ficount.setCode(depcod);

			// Locks and reads the department's counter row with the pool's lock timeout.
			try {ficount.setField(pool.getLockTimeout());
				} catch (DataException e) {

				if (e.errorCode.equals("METHOD_NO_RESULTS")){
					// A department without a counter gets "001" as its first counter, so the key
					// returned is the department code plus "001".
					ficount.setLabel("001");

				try {ficount.insert();
					} catch (DataException e5) {new ErrorDialog(e5, "ADD", "Tusnber key " + ficount.getCode());
					pool.rollbackTransaction(itemDbSession,"Tusnber key");
					return(null);}

				value = ficount.getCode() + ficount.getLabel();
				pool.commitTransaction(itemDbSession, "Tusnber key");
				return(value);
				}
				new ErrorDialog(e, "FILLER", "Tusnber key " + depcod);
				pool.rollbackTransaction(itemDbSession, "Tusnber key");
				return(null);}

			// For example counter "009" steps to "00A" and department "01" yields "0100A".
			value = ficount.getLabel(); String newValue = null;
			try{
			newValue = nextCode(value,  alphabet); } catch (Exception e)  {
			Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Next value", "ERROR");
			pool.rollbackTransaction(itemDbSession,"Tusnber key");
			return(null);}

		// null from nextCode means the counter passed "ZZZ" and the department is full.
		if (newValue != null) {

			ficount.setLabel(newValue);
			value = depcod + newValue;

			try {ficount.save();
				} catch (DataException e3) {
				new ErrorDialog(e3, "UPDATE", "Tusnber key " + ficount.getCode());
					pool.rollbackTransaction(itemDbSession, "Tusnber key");
				return(null);}


			pool.commitTransaction(itemDbSession, "Tusnber key");
			return(value);
			}

		// department counter overflow: take the next department code
		newValue = ficount.getCode();
		depcod = null;

		try{
		depcod = nextCode( newValue,  alphabet); } catch (Exception e)  {
		Messages.showMessage(null, true, "PRODUCT", "KEYINVAL", "Next value", "ERROR");
		pool.rollbackTransaction(itemDbSession,"Tusnber key");
		return(null);}

		// "ZZ" cannot be stepped, so no department is left and DEPOVL is shown.
		if (depcod == null){

			Messages.showMessage(null, true, "PRODUCT", "DEPOVL", "", "ERROR");
			pool.rollbackTransaction(itemDbSession, "Tusnber key");
			return(null);}

		// The allocator row is moved to the new department first, so a later call without a
		// department continues from it.
		ficount.setCode("00");
		ficount.setLabel("0" + depcod);

		// The allocator update and the new counter row share one transaction, so a failed insert
		// also rolls back the allocator change.
		try {ficount.save();
			ficount.setCode(depcod);
			ficount.setLabel("001");
			ficount.insert();
			} catch (DataException e3) {
			new ErrorDialog(e3, "ADD", "Tusnber key " + ficount.getCode());
				pool.rollbackTransaction(itemDbSession, "Tusnber key");
			return(null);}

		// The first key of a new department, for example "02001".
		value = depcod + "001";

		pool.commitTransaction(itemDbSession, "Tusnber key");
		return(value);
	}

	// user configurations by user right
	public final int queryUserConfigsByRight(Vector vusr, int nombre) {

		// nombre is an int and goes into the SQL unquoted; rows come ordered by name, one full
		// page at a time.
		String selectStatement = "WHERE Useright= " + nombre + " ORDER BY NAME";
		int len = findUserConfigs(vusr, selectStatement, pool.getPageSize());
		return(len);
	}

	// elements by type
	public final int queryTelemsByType(Vector itemvector, String code) {

		String selectStatement = "WHERE Type= '" + code + "'";

		// One page is requested, so the cursor stays open for fetchMoreTelems when the page is
		// full.
		int len = queryPersonsFromList(itemvector, selectStatement, pool.getPageSize());
		return(len);
	}


	// user configurations having the key in one of the panels
	public final int queryUserConfigsByPanel(Vector vitems, String key) {

		// Matches any of the five panel columns; the quote doubling is applied to each copy of the
		// key.
		String checkProfil =  "WHERE PANEL1 = '" + key.replace("'", "''");
			   checkProfil += "' OR PANEL2 = '" + key.replace("'", "''");
			   checkProfil += "' OR PANEL3 = '" + key.replace("'", "''");
			   checkProfil += "' OR PANEL4 = '" + key.replace("'", "''");
			   checkProfil += "' OR PANEL5 = '" + key.replace("'", "''") + "'";

		int len = findUserConfigs(vitems, checkProfil, pool.getPageSize());
		return(len);
	}


	// Renumbers the hierarchy links in query order and saves the modified ones.
	public final int renumberHierar(Vector vlic, String sqlStatement) {

		RecordBean3 elem = null;
		// A null error key lets the fetch show its own dialog on failure.
		int linksize = queryHierar(vlic, sqlStatement, (String)null);
		if (linksize == -1) return(linksize);


		// The link at position i in query order gets sequence number i; for sequences 0, 2, 5 the
		// second and third become 1 and 2.
		for (int i=0; i<linksize; i++) {

			elem = (RecordBean3)vlic.elementAt(i);

			// Links already at their position are skipped and not written.
			if (elem.getSeq().intValue() != i) {
				elem.setSeq(new Integer(i));
				try {
						// Only records flagged as modified are saved; each save is committed on
						// its own, and a failed save is committed and reported without stopping
						// the loop.
						if (elem.isModified()) {
							elem.save();
							pool.commitSession(elem.getDataObject());
							}
						}
					catch (DataException e) {pool.commitSession(elem.getDataObject());
						new ErrorDialog(e, "UPDATE", "Hierar key " + elem.getElemkey());
						}
				}
		}
		return(linksize);
	}


	// elements linked in the hierarchy under the given key

	public final int queryTelemsBySalleKey(Vector vdoclists, String destnumb) {

		// The elements are selected through the hierar table, so only elements linked under this
		// sallekey are returned.
		String sellkey =  "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE sallekey = '" + destnumb + "')";

		// Fetch count 0 reads on the main session and releases the cursor at once.
		int len = queryPersonsFromList(vdoclists, sellkey, 0);
		return(len);
	}

	// Copies the records of the given kinds, and for folders of category docnum the contents
	// of the folder element, into descendants.
	private final void collectDescendants(Vector tdocur, Vector descendants,
		String adminbox, String doc0, String linkcod, String eventcat, String mailprs, String docnum) {

			RecordWrapper itf = null;
			int doctot = 0;

			int fetchcount = tdocur.size(); Vector tdocum = null;

			// Records whose remark matches adminbox, "e" or doc0 are taken as they are; records of
			// category docnum are replaced by the contents of their folder; all other records are
			// dropped.
			for (int i=0; i < fetchcount; i++) {

					itf = (RecordWrapper)tdocur.elementAt(i);
					if ( itf.getRemark().equals(adminbox) ||
						 itf.getRemark().equals("e") ||
						 itf.getRemark().equals(doc0) )
						descendants.addElement(itf);
					    else {

								// Only a docnum record leads into a folder; its suffix names the
								// element to look up.
								if (itf.getCategory().equals(docnum)) {

								tdocum = new Vector();

								// Looks up the element by the record's suffix, then loads the
								// folder record under the key found there.
								DataAccessView docindiv = DatabaseAccess.createAccess(session);
								docindiv.setLabel(itf.getSuffix());

								String Info;
								String mapcod;
								try {docindiv.retrieve();
									// The folder's remark selects which hierarchy column is
									// searched next and its suffix is the key searched for.
									RecordWrapper folder = new RecordWrapper(new Context(docindiv.getKey()), session.connection, tablePrefix);
									folder.retrieve();
									Info = folder.getRemark();
									mapcod = folder.getSuffix();
								} catch (DataException e) {
								new ErrorDialog(e, "FILLER", "Telem key " + itf.getSuffix());
								// A record whose folder cannot be loaded is reported and skipped,
								// and the loop goes on.
								continue;
								}

							// Remark linkcod searches by armkey, eventcat by doskey, mailprs by
							// claskey; any other remark adds nothing. Each call comes back into
							// this method, so the walk goes as deep as the hierarchy.
							if (Info != null) {
								if (Info.equals(linkcod)) {
									collectByArmKey(tdocum, mapcod, adminbox, doc0, linkcod,
									eventcat, mailprs, docnum);} else if (Info.equals(eventcat)) {
									collectByDosKey(tdocum, mapcod, adminbox, doc0, linkcod,
									eventcat, mailprs, docnum);} else if (Info.equals(mailprs)) {
									collectByClasKey(tdocum, mapcod, adminbox, doc0, linkcod,
									eventcat, mailprs, docnum);}
								}

								// The folder contents are appended after any records already
								// collected, in the order they were found.
								if ((doctot = tdocum.size()) > 0)  {
								for (int j=0; j < doctot; j++)  {
								descendants.addElement((RecordWrapper)tdocum.elementAt(j));}
								}
								}
			}
		}
	}

	public final int queryTelemsByArmKey(Vector vFolders, String destnumb) {

		// Elements linked in hierar under the given armkey, read on the main session with no
		// paging.
		String armkey =  "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE armkey = '" + destnumb + "')";

		int len = queryPersonsFromList(vFolders, armkey, 0);
		return(len);
	}


	public final int collectByArmKey(Vector foldcontent, String destnumb,

	String adminbox, String doc0, String linkcod, String eventcat, String mailprs, String docnum) {

			int fetchcount;
			Vector fromValues = new Vector();

			// The fetch count of the lookup is not checked; a failed query leaves fromValues empty
			// or partly filled.
			queryTelemsByArmKey(fromValues, destnumb);

			collectDescendants(fromValues, foldcontent, adminbox, doc0, linkcod,
			eventcat, mailprs, docnum);

			// Returns the total size of foldcontent, so records already in it before the call are
			// counted too.
			fetchcount = foldcontent.size();

			return(fetchcount);
	}


	public final int queryTelemsByDosKey(Vector vdocuinput, String destnumb) {
			// Same lookup as queryTelemsByArmKey, keyed on doskey.
			String pagenumb =  "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE doskey = '" + destnumb + "')";

			int len = queryPersonsFromList(vdocuinput, pagenumb, 0);
			return(len);
	}


	public final int collectByDosKey(Vector folderList, String folderKey,

	String adminbox, String doc0, String linkcod, String eventcat, String mailprs, String docnum) {

			int fetchcount;
			Vector fromValues = new Vector();

			queryTelemsByDosKey(fromValues, folderKey);

			collectDescendants(fromValues, folderList, adminbox, doc0, linkcod,
			eventcat, mailprs, docnum);

			fetchcount = folderList.size();

			return(fetchcount);
	}

	public final int queryTelemsByInterKey1(Vector vector, String key) {
		// Each of the interkey, claskey and foldkey lookups differs only in the hierar column
		// compared with the key.
		return(queryPersonsFromList(vector, "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE interkey1 = '" + key + "')", 0));
	}

	public final int queryTelemsByInterKey2(Vector vector, String key) {
		return(queryPersonsFromList(vector, "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE interkey2 = '" + key + "')", 0));
	}

	public final int queryTelemsByInterKey3(Vector vector, String key) {
		return(queryPersonsFromList(vector, "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE interkey3 = '" + key + "')", 0));
	}

	public final int queryTelemsByInterKey4(Vector vector, String key) {
		return(queryPersonsFromList(vector, "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE interkey4 = '" + key + "')", 0));
	}

	public final int queryTelemsByInterKey5(Vector vector, String key) {
		return(queryPersonsFromList(vector, "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE interkey5 = '" + key + "')", 0));
	}

	public final int queryTelemsByInterKey6(Vector vector, String key) {
		return(queryPersonsFromList(vector, "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE interkey6 = '" + key + "')", 0));
	}

	public final int queryTelemsByInterKey7(Vector vector, String key) {
		return(queryPersonsFromList(vector, "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE interkey7 = '" + key + "')", 0));
	}

	public final int queryTelemsByInterKey8(Vector vector, String key) {
		return(queryPersonsFromList(vector, "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE interkey8 = '" + key + "')", 0));
	}

	public final int queryTelemsByClasKey(Vector vector, String key) {
		return(queryPersonsFromList(vector, "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE claskey = '" + key + "')", 0));
	}

	public final int collectByClasKey(Vector list, String key,
	String adminbox, String doc0, String linkcod, String eventcat, String mailprs, String docnum) {
			// Same walk as collectByArmKey, starting from the elements under a claskey; the
			// returned size includes what list held before.
			Vector fromValues = new Vector();
			queryTelemsByClasKey(fromValues, key);
			collectDescendants(fromValues, list, adminbox, doc0, linkcod, eventcat, mailprs, docnum);
			return(list.size());
	}

	public final int collectByInterKey1(Vector list, String key,
	String adminbox, String doc0, String linkcod, String eventcat, String mailprs, String docnum) {
			Vector fromValues = new Vector();
			queryTelemsByInterKey1(fromValues, key);
			collectDescendants(fromValues, list, adminbox, doc0, linkcod, eventcat, mailprs, docnum);
			return(list.size());
	}

	public final int collectByInterKey2(Vector list, String key,
	String adminbox, String doc0, String linkcod, String eventcat, String mailprs, String docnum) {
			Vector fromValues = new Vector();
			queryTelemsByInterKey2(fromValues, key);
			collectDescendants(fromValues, list, adminbox, doc0, linkcod, eventcat, mailprs, docnum);
			return(list.size());
	}

	public final int collectByInterKey3(Vector list, String key,
	String adminbox, String doc0, String linkcod, String eventcat, String mailprs, String docnum) {
			Vector fromValues = new Vector();
			queryTelemsByInterKey3(fromValues, key);
			collectDescendants(fromValues, list, adminbox, doc0, linkcod, eventcat, mailprs, docnum);
			return(list.size());
	}

	public final int collectByInterKey4(Vector list, String key,
	String adminbox, String doc0, String linkcod, String eventcat, String mailprs, String docnum) {
			Vector fromValues = new Vector();
			queryTelemsByInterKey4(fromValues, key);
			collectDescendants(fromValues, list, adminbox, doc0, linkcod, eventcat, mailprs, docnum);
			return(list.size());
	}

	public final int collectByInterKey5(Vector list, String key,
	String adminbox, String doc0, String linkcod, String eventcat, String mailprs, String docnum) {
			Vector fromValues = new Vector();
			queryTelemsByInterKey5(fromValues, key);
			collectDescendants(fromValues, list, adminbox, doc0, linkcod, eventcat, mailprs, docnum);
			return(list.size());
	}

	public final int collectByInterKey6(Vector list, String key,
	String adminbox, String doc0, String linkcod, String eventcat, String mailprs, String docnum) {
			Vector fromValues = new Vector();
			queryTelemsByInterKey6(fromValues, key);
			collectDescendants(fromValues, list, adminbox, doc0, linkcod, eventcat, mailprs, docnum);
			return(list.size());
	}

	public final int collectByInterKey7(Vector list, String key,
	String adminbox, String doc0, String linkcod, String eventcat, String mailprs, String docnum) {
			Vector fromValues = new Vector();
			queryTelemsByInterKey7(fromValues, key);
			collectDescendants(fromValues, list, adminbox, doc0, linkcod, eventcat, mailprs, docnum);
			return(list.size());
	}

	public final int collectByInterKey8(Vector list, String key,
	String adminbox, String doc0, String linkcod, String eventcat, String mailprs, String docnum) {
			Vector fromValues = new Vector();
			queryTelemsByInterKey8(fromValues, key);
			collectDescendants(fromValues, list, adminbox, doc0, linkcod, eventcat, mailprs, docnum);
			return(list.size());
	}

	public final int queryTelemsByFoldKey(Vector vector, String key) {
		return(queryPersonsFromList(vector, "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "hierar WHERE foldkey = '" + key + "')", 0));
	}

	// elements of the admin boxes of a person above the given type
	public final int queryTelemsByAdmBox(Vector vector, String name, String firstName, String type) {
		// TYPE is compared as a string, so "10" sorts before "9"; name and first name have their
		// quotes doubled, type does not.
		return(queryPersonsFromList(vector, "WHERE primkey in (SELECT elemkey FROM " + tablePrefix + "admbox WHERE NAME = '" + name.replace("'", "''")
			+ "' AND FIRSTNAME ='" + firstName.replace("'", "''") + "' AND TYPE > '" + type + "')", pool.getPageSize()));
	}

	// hierarchy links modified since the given date

	public final int queryHierarchyBySalleKeySince(Vector vector, String key, Date date, String errorKey) {
		// The value from formatDate is inserted without quotes, so it has to be a complete SQL
		// date expression for the database in use.
		return(queryHierar(vector, "WHERE SALLEKEY ='" + key + "' AND MODIF >=" + pool.formatDate(date), errorKey));
	}

	public final int queryHierarchyByArmKeySince(Vector vector, String key, Date date, String errorKey) {
		return(queryHierar(vector, "WHERE ARMKEY ='" + key + "' AND MODIF >=" + pool.formatDate(date), errorKey));
	}

	public final int queryHierarchyByDosKeySince(Vector vector, String key, Date date, String errorKey) {
		return(queryHierar(vector, "WHERE DOSKEY ='" + key + "' AND MODIF >=" + pool.formatDate(date), errorKey));
	}

	public final int queryHierarchyByClasKeySince(Vector vector, String key, Date date, String errorKey) {
		return(queryHierar(vector, "WHERE CLASKEY ='" + key + "' AND MODIF >=" + pool.formatDate(date), errorKey));
	}

	public final int queryHierarchyByInterKey1Since(Vector vector, String key, Date date, String errorKey) {
		return(queryHierar(vector, "WHERE INTERKEY1 ='" + key + "' AND MODIF >=" + pool.formatDate(date), errorKey));
	}

	public final int queryHierarchyByInterKey2Since(Vector vector, String key, Date date, String errorKey) {
		return(queryHierar(vector, "WHERE INTERKEY2 ='" + key + "' AND MODIF >=" + pool.formatDate(date), errorKey));
	}

	public final int queryHierarchyByInterKey3Since(Vector vector, String key, Date date, String errorKey) {
		return(queryHierar(vector, "WHERE INTERKEY3 ='" + key + "' AND MODIF >=" + pool.formatDate(date), errorKey));
	}

	public final int queryHierarchyByInterKey4Since(Vector vector, String key, Date date, String errorKey) {
		return(queryHierar(vector, "WHERE INTERKEY4 ='" + key + "' AND MODIF >=" + pool.formatDate(date), errorKey));
	}

	public final int queryHierarchyByInterKey5Since(Vector vector, String key, Date date, String errorKey) {
		return(queryHierar(vector, "WHERE INTERKEY5 ='" + key + "' AND MODIF >=" + pool.formatDate(date), errorKey));
	}

	public final int queryHierarchyByInterKey6Since(Vector vector, String key, Date date, String errorKey) {
		return(queryHierar(vector, "WHERE INTERKEY6 ='" + key + "' AND MODIF >=" + pool.formatDate(date), errorKey));
	}

	public final int queryHierarchyByInterKey7Since(Vector vector, String key, Date date, String errorKey) {
		return(queryHierar(vector, "WHERE INTERKEY7 ='" + key + "' AND MODIF >=" + pool.formatDate(date), errorKey));
	}

	public final int queryHierarchyByInterKey8Since(Vector vector, String key, Date date, String errorKey) {
		return(queryHierar(vector, "WHERE INTERKEY8 ='" + key + "' AND MODIF >=" + pool.formatDate(date), errorKey));
	}

	public final int queryHierarchyByFoldKeySince(Vector vector, String key, Date date, String errorKey) {
		return(queryHierar(vector, "WHERE FOLDKEY ='" + key + "' AND MODIF >=" + pool.formatDate(date), errorKey));
	}

	// hierarchy links not in the given state

	public final int queryHierarchyBySalleKeyNotInState(Vector vector, String key, String state) {
		// Returns links whose ETAT differs from state; dialogs come from the fetch itself.
		return(queryHierar(vector, "WHERE SALLEKEY ='" + key + "' AND ETAT !='" + state + "'", (String)null));
	}

	public final int queryHierarchyByArmKeyNotInState(Vector vector, String key, String state) {
		return(queryHierar(vector, "WHERE ARMKEY ='" + key + "' AND ETAT !='" + state + "'", (String)null));
	}

	public final int queryHierarchyByDosKeyNotInState(Vector vector, String key, String state) {
		return(queryHierar(vector, "WHERE DOSKEY ='" + key + "' AND ETAT !='" + state + "'", (String)null));
	}

	public final int queryHierarchyByClasKeyNotInState(Vector vector, String key, String state) {
		return(queryHierar(vector, "WHERE CLASKEY ='" + key + "' AND ETAT !='" + state + "'", (String)null));
	}

	public final int queryHierarchyByInterKey1NotInState(Vector vector, String key, String state) {
		return(queryHierar(vector, "WHERE INTERKEY1 ='" + key + "' AND ETAT !='" + state + "'", (String)null));
	}

	public final int queryHierarchyByInterKey2NotInState(Vector vector, String key, String state) {
		return(queryHierar(vector, "WHERE INTERKEY2 ='" + key + "' AND ETAT !='" + state + "'", (String)null));
	}

	public final int queryHierarchyByInterKey3NotInState(Vector vector, String key, String state) {
		return(queryHierar(vector, "WHERE INTERKEY3 ='" + key + "' AND ETAT !='" + state + "'", (String)null));
	}

	public final int queryHierarchyByInterKey4NotInState(Vector vector, String key, String state) {
		return(queryHierar(vector, "WHERE INTERKEY4 ='" + key + "' AND ETAT !='" + state + "'", (String)null));
	}

	public final int queryHierarchyByInterKey5NotInState(Vector vector, String key, String state) {
		return(queryHierar(vector, "WHERE INTERKEY5 ='" + key + "' AND ETAT !='" + state + "'", (String)null));
	}

	public final int queryHierarchyByInterKey6NotInState(Vector vector, String key, String state) {
		return(queryHierar(vector, "WHERE INTERKEY6 ='" + key + "' AND ETAT !='" + state + "'", (String)null));
	}

	public final int queryHierarchyByInterKey7NotInState(Vector vector, String key, String state) {
		return(queryHierar(vector, "WHERE INTERKEY7 ='" + key + "' AND ETAT !='" + state + "'", (String)null));
	}

	public final int queryHierarchyByInterKey8NotInState(Vector vector, String key, String state) {
		return(queryHierar(vector, "WHERE INTERKEY8 ='" + key + "' AND ETAT !='" + state + "'", (String)null));
	}

	public final int queryHierarchyByFoldKeyNotInState(Vector vector, String key, String state) {
		return(queryHierar(vector, "WHERE FOLDKEY ='" + key + "' AND ETAT !='" + state + "'", (String)null));
	}


	// children of a parent, renumbered in insertion order
	public final int renumberChildren(Vector fetchcollect, String collectkey)  {

		// Children are ordered by chilnb and their sequence numbers reset to 0, 1, 2...; chilnb 3,
		// 7, 9 with sequences 1, 2, 3 become sequences 0, 1, 2.
		String classinin = "WHERE  parekey = '" + collectkey;
		int len = renumberHierar(fetchcollect, classinin + "' ORDER BY chilnb");
		return(len);
	}


	//
	// file names in FILEDB; when a full page is read the statement stays open for nextFileNames
	//
	public final int queryFileNames(Vector tablefiles, DbSession source) {

		// Reads on the connection of the session passed in, not on this object's session.
		String tstis =  "SELECT " + tablePrefix + "filedb.filename FROM " + tablePrefix + "filedb ";
		// The row with primkey '0000000001' is left out of the list.
		String tstisformater =  " WHERE (" + tablePrefix + "filedb.primkey" + " != '0000000001')";
		String sqlStatement = tstis + tstisformater + " ";
		int len = 0;

		Statement Statement = null;
		ResultSet cursor = null;
		boolean rem = false;

			try {

				Statement = source.getConnection().createStatement();
				cursor = Statement.executeQuery(sqlStatement);
				rem = cursor.next();

				// Reads at most one page of names.
				while (rem && (len<pool.getPageSize()) ) {

					tablefiles.addElement(cursor.getString(1));
					len++;

					// The cursor is not moved past the last row of a full page, so
					// fetchMoreFileNames starts with next() and loses no row.
					if (len < pool.getPageSize()) rem = cursor.next();

				}
			} catch (Exception e) {Messages.reportException(e,"Filedb",sqlStatement); len = 0;
						} finally {
						// A short page or an error closes the statement at once; a full page keeps
						// it for fetchMoreFileNames. With page size 50 and 100 rows, the first
						// call keeps it open.
						if (len < pool.getPageSize()) {
							try {Statement.close();
								cursor.close();
								} catch (Exception e) {}} else {
							// The connection belongs to the caller's session, so it is not stored
							// and closeJdbc leaves it open.
							lastStatement = Statement;
							lastConnection = null;
							lastResultSet = cursor;
							}
					}


		return(len);
	}


	// next page of file names
	public final int fetchMoreFileNames(Vector tablefiles) {

		// The vector is emptied first, so it holds only the new page.
		int len = 0; tablefiles.removeAllElements();

		try {
					// Without a kept result set nothing is read and 0 is returned.
					if (lastResultSet != null) {
					boolean rem = lastResultSet.next();

					while (rem && (len<pool.getPageSize()) ) {

						tablefiles.addElement(lastResultSet.getString(1));
						len++;

						if (len < pool.getPageSize()) rem = lastResultSet.next();

						}
					}
					} catch (Exception e) {Messages.reportException(e,"Filedbex", e.getMessage());}


		// A short page ends the paging and closes the kept resources; with 100 rows and page size
		// 50, the second page is full and stays open, and the third call returns 0 and closes.
		if (len < pool.getPageSize()) {
			closeJdbc();
			}

		return(len);
	}


	// tasks linked to an element
	public final int queryTasksForElement(Vector vitems, String number){

		// Tasks are selected through the taskelem link table by element key.
		String zanpri =  "WHERE primkey in (SELECT taskkey FROM " + tablePrefix + "taskelem WHERE elemkey = '";
		zanpri += number + "' )";

		int fetchcount = fetchFromDataAccess(vitems, new TaskCursor(session.connection), zanpri, "Task query ", true, 0, -1);
		DataObject.wrapByType(vitems, DatabaseVendor.oracle);
		return(fetchcount);
	}


	// access rights of an element
	public final int queryAccessRightsByElement(Vector vdocuinput, String destnumb) {

		String sellkey =  "WHERE ELEMKEY ='" + destnumb + "'";

		// Fetch count 0 reads on the main session and releases the cursor at once.
		int len = queryAccessRights(vdocuinput, sellkey, 0);
		return(len);
	}



	// query by name and first name
	public final int queryTQueriesByName(Vector vgp, String key, String nom) {

		// Quotes in both names are doubled.
		String query =  "WHERE NAME ='" + key.replace("'", "''") + "' AND FIRSTNAME ='" + nom.replace("'", "''") + "'";

		int len = findTables(vgp, query);
		return(len);
	}


	// persons whose name starts with the first letter of nom
	public final int queryPersonsByInitial(Vector prss, String nom) {

		// Uses only the first character of nom; an empty nom throws
		// StringIndexOutOfBoundsException. For "Abc" the clause is WHERE NAME LIKE 'A%' ORDER BY
		// NAME.
		String firstletter = "'" + nom.substring(0,1);
		firstletter += "%'";

		String query =  "WHERE NAME LIKE " + firstletter + " ORDER BY NAME";
		int len = queryPersonsPage(prss, query, pool.getPageSize());
		return(len);
	}


	// persons of a company
	public final int queryPersonsByCompany(Vector persons, String element) {

		String usnorg =  "WHERE COMPANY='" + element + "'";

		// One below the page size stays under the pooled threshold of queryPersonsPage, so the
		// main session's connection is used; the cursor is kept only if fillVector reports a full
		// page.
		int fetchcount = queryPersonsPage(persons, usnorg, pool.getPageSize() - 1);
		return(fetchcount);
	}


	// user configurations of a configuration name
	public final int queryUserConfigsByConfigName(Vector userconfig, String sconfigname) {

		// The configuration name is inserted unquoted-escaped, unlike in loadProgramConfigs.
		String query =  "WHERE Configname= '" + sconfigname + "'";
		int len = findUserConfigs(userconfig, query, pool.getPageSize());
		return(len);
	}


	// access rights of a type, or of a person
	public final int queryAccessRightsByTypeOrName(Vector prss, String nom, String rang, String aid) {

		String whereprs = null;
		int len = 0;

		// nom is compared with FIRSTNAME and rang with NAME; a row matches by type alone or by the
		// person's names.
		whereprs =  "WHERE TYP = '" + aid + "' OR ( FIRSTNAME='" + nom.replace("'", "''") + "' AND NAME = '" +
		rang.replace("'", "''") + "')"; len = queryAccessRights(prss, whereprs, pool.getPageSize());

		return(len);
	}


	public final int queryAccessRightsByName(Vector prss, String nom, String rang) {

		// Same name mapping as above: nom to FIRSTNAME, rang to NAME.
		String query =  "WHERE FIRSTNAME='" + nom.replace("'", "''") + "' AND NAME = '" + rang.replace("'", "''") + "'";
		int len = queryAccessRights(prss, query, 0);
		return(len);
	}


	// access rights of a code by name prefix
	public final int queryAccessRightsByCodeAndName(Vector persons, String element, String key) {

		// NAME is matched as a prefix, and a full page may stay open for fetchMoreAccessRights.
		String query =  "WHERE COD = '" + element + "' AND NAME LIKE '" + key.replace("'", "''") + "%'";
		int len = queryAccessRights(persons, query, pool.getPageSize());
		return(len);
	}


	public final int queryAccessRightsByCodeNameAndType(Vector items, String nom, String rang, String prime, String type) {
		// Requires the code, both names and the type to match together.
		String query =  "WHERE COD = '" + prime + "' AND ( FIRSTNAME = '" + nom.replace("'", "''") + "' AND NAME = '" + rang.replace("'", "''") + "' AND TYP = '" + type + "')";

		int len = queryAccessRights(items, query, pool.getPageSize());
		return(len);
	}


	// elements of the given keys; -1 when no key is given
	public final int queryTelemsByKeys(Vector items, Vector keys ) {

		// Every element of keys has to be a ProductItem2; its getName10 value is the key. Two keys
		// k1 and k2 give WHERE PRIMKEY IN ( 'k1','k2').
		String classinin = "WHERE PRIMKEY IN ( '";
		String query = null; int len = -1;

		// An empty keys vector runs no query and returns -1.
		int i = 1, j = keys.size();
		if (j>0) {

		ProductItem2 elem = (ProductItem2)keys.elementAt(0);

			query = classinin + elem.getName10();
			for (i=1; i<j; i++) { elem = (ProductItem2)keys.elementAt(i);
			query += "','" + elem.getName10();
			} query += "')";

			// Fetch count 0 reads on the main session with no paging.
			len = queryPersonsFromList(items, query, 0);}
		return(len);
	}


	// access rights of a code for the given element keys; -1 when no key is given
	public final int queryAccessRightsByKeys(Vector items, Vector keys, String prime) {

		// Same IN list as queryTelemsByKeys, limited to one access code; an empty keys vector
		// returns -1.
		String classinin = "WHERE COD='" + prime + "' AND ELEMKEY IN ( '";

		String query = null; int len = -1;

		int i = 1, j = keys.size();
		if (j>0) {

		ProductItem2 elem = (ProductItem2)keys.elementAt(0);

			query = classinin + elem.getName10();
			for (i=1; i<j; i++) { elem = (ProductItem2)keys.elementAt(i);
			query += "','" + elem.getName10();
			} query += "')";
			len = queryAccessRights(items, query, 0);}

		return(len);
	}


	public final int queryAccessRightsByCodeAndElement(Vector items, String elemKey, String cod) {

		String classinin = "WHERE COD='" + cod + "' AND ELEMKEY = '" + elemKey + "'";
		int len = -1;

		len = queryAccessRights(items, classinin, 0);
		return(len);
	}


		// distinct configuration names of PRGNAME
		public final int queryConfigNames(Vector vkey) {

		int fetchcount = 0;

		// Runs on a separate JDBC connection opened from the pool's driver, URL and credentials; a
		// full page stays open for fetchMoreConfigNames.
		fetchcount = queryWithDriver(vkey, "SELECT DISTINCT CONFIGNAME FROM " + tablePrefix + "PRGNAME", pool.getDriverName(), pool.getUrl(), pool.getUser(), pool.getPassword());
		return(fetchcount);
		}


	public final int queryAccessRightsByNameAndElement(Vector items, String nom, String rang, String key) {

		String classinin = "WHERE FIRSTNAME='" + nom.replace("'", "''") + "' AND NAME = '" + rang.replace("'", "''") + "' AND ELEMKEY = '" + key + "'";
		int len = -1;

		len = queryAccessRights(items, classinin, 0);
		return(len);
	}


	// access links through a query, or through the stored procedure when the pool uses them
	public final int queryLinks(Vector t, String nom, String rang, String skey) {

		// The pool decides whether the join runs as SQL here or inside the database procedure;
		// both fill the vector with the same EventBean fields.
		if (!pool.useStoredProcedures())
		return( queryAccessLinks(t, nom, rang, skey));
		else
		return(callLinkProcedure(t, nom, rang, skey));
	}

	public final int queryAccessLinks(Vector t, String nom, String rang, String skey) {

		// The two parameters are bound below: nom to B.ACCKEY and rang to C.COD.
		String zanpri = "SELECT A.SALLEKEY, B.PRIMKEY,C.NAME,C.FIRSTNAME FROM " + tablePrefix + "HIERAR A, " + tablePrefix + "TACCES B, " + tablePrefix + "ACCESRIGHT C WHERE (B.ACCKEY = ?";
		zanpri += ") AND (B.PRIMKEY=A.ELEMKEY) AND (A.SALLEKEY=C.ELEMKEY) AND (C.COD=?";
		zanpri += ")";

		EventBean ev = null;

		Connection dbcon = null;
		ResultSet crs = null;
		PreparedStatement statement = null; int i = 0;

			// The session's connection is used and not closed here; a failure to get it reports
			// DATABASECONNECT and returns 0.
			try {
				dbcon = session.getConnection();
				} catch (Exception e) {Messages.reportException(e,
				"DATABASECONNECT", pool.getUrl());
					return(0);}


			try {
				statement = dbcon.prepareStatement(zanpri);
				statement.setString(1, nom);
				statement.setString(2, rang);
				crs = statement.executeQuery();

				// Each row becomes an EventBean: sallekey in description, primkey in title, name
				// in label, first name in comment, skey as alias and the LINKFR message as note.
				for (boolean n = crs.next(); n; n = crs.next()) {
					ev = new EventBean();

					ev.setDescription(crs.getString(1));
					ev.setTitle(crs.getString(2));
					ev.setLabel(crs.getString(3));
					ev.setComment(crs.getString(4));
					ev.setAlias(skey);
					ev.setNote(Messages.messages.getMessage("LINKFR"));

					t.addElement(ev);i++;}
			} catch (Exception e1) {Messages.reportException(e1,"PRGTABLE", zanpri);i=0;}
				try {statement.close();
						  crs.close(); } catch (Exception e2) {}

			return(i);
	}


	public final int callLinkProcedure(Vector t, String nom, String rang, String skey) {

		EventBean ev = null;

		CallableStatement caCallableStatement = null;
		ResultSet crs2 = null;
		int i = 0;

			try {
				// The procedure name is quoted, so its exact case is kept; the schema prefix is
				// also passed as the third argument.
				caCallableStatement = session.getConnection().prepareCall("Call " + tablePrefix + "\"Llink\"" + "(?,?,?) ");
				caCallableStatement.setString(1, nom);
				caCallableStatement.setString(2, rang);
				caCallableStatement.setString(3, tablePrefix);
				// A result set is only taken when execute reports one; if it reports none, crs2
				// stays null, the loop's next() throws, and the catch reports it and returns 0.
				if (caCallableStatement.execute()) {crs2=caCallableStatement.getResultSet();}

				for (boolean n = crs2.next(); n; n = crs2.next()) {

					ev = new EventBean();

					ev.setDescription(crs2.getString(1));
					ev.setTitle(crs2.getString(2));
					ev.setLabel(crs2.getString(3));
					ev.setComment(crs2.getString(4));
					ev.setAlias(skey);
					ev.setNote(Messages.messages.getMessage("LINKFR"));

					t.addElement(ev);i++; }

		} catch (Exception e1) {Messages.reportException(e1,"DBERROR", e1.getMessage());i=0;}

			// Closing errors are ignored; the count of added beans is returned.
			try {caCallableStatement.close();
				crs2.close();
			} catch (Exception e2) {}

		return(i);
	}


	// user configurations by name prefix
	public final int queryUserConfigsByNamePrefix(Vector vuser, String ntom) {

		String query =  "WHERE NAME LIKE '" + ntom.replace("'", "''") + "%'";
		int len = findUserConfigs(vuser, query, pool.getPageSize());
		return(len);
	}

	// user configurations of an edition, or of an older release other than the excluded one
	public final int runOp88(Vector j, String edition, String uninstall, String relo, String notables, int fetchcount) {

		// Matches configurations of the given edition, or of a release below uninstall other than
		// relo, limited to names starting with notables.
		String where = "WHERE ( EDITION = '" + edition + "' OR (RELEASE < '" + uninstall + "' AND RELEASE !='" + relo + "') ) AND NAME LIKE '" + notables + "%'";

		int len = findUserConfigs(j, where, fetchcount);
		return(len);
	}


	// LICKEY query
	public final int runOp85(Vector vstuff, String select, int fetchcount) {

		LicenseCursor lk = null;
		DbSession lickeydbsession = null; int i = -1;

		if (fetchcount >= pool.getPageSize()) {
			i = pool.allocateSession();
			if (i == -1) {
				Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
				return -1;
				}
			lickeydbsession = pool.getSessionAt(i);

			lk = new LicenseCursor(lickeydbsession.connection);
			}
		else
			lk = new LicenseCursor(session.connection);

		// Failures are not shown as dialogs here; the caller only gets -1.
		int len = fetchFromDataAccess(vstuff, lk, select, "Lickey query ", false, fetchcount, i);
		MailEntry.wrapEntries(vstuff, DatabaseVendor.oracle);

		return(len);
	}


	// licence keys of a type from the given release on
	public final int runOp86(Vector vuser, String productType, String stamp, int fetchcount) {

		// RELEASE is compared as a string against stamp.
		String where =   "WHERE TYPE = '" + productType + "' AND RELEASE >= '" + stamp + "'";

		int len = runOp85(vuser, where, fetchcount);

		return(len);
	}


	// licence keys of a type
	public final int queryLickeysByType(Vector vmode, String manufacturer, int fetchcount) {

	   String query =  "WHERE TYPE = '" + manufacturer + "'";

		int len = runOp85(vmode, query, fetchcount);

	   return(len);
	}


	// true when a licence key with this global key exists
	public final boolean hasValue(String globalkey){

	 // Reads all matching licence keys only to count them.
	 String query =  "WHERE GLOBALKEY = '" + globalkey + "'";
	 Vector ct = new Vector();
	 int len = 0;

	 len =  runOp85(ct, query, 0);

	 // len is -1 when the query failed, so a failure also returns false, the same as no match.
	 if (len < 1){
	 return(false);
	 } else return(true);
	}


	// count of licence keys with the given origin key and type
	public final String buildKey(String dscrkey, String comment) {

		// Returns the count as text, or "" when the query fails.
		String result = fetchScalar("SELECT COUNT(*) FROM " + tablePrefix + "LICKEY WHERE ORIGINKEY = '" + dscrkey + "' AND TYPE ='" + comment + "'", pool.getDriverName(), pool.getUrl(), pool.getUser(), pool.getPassword());
		return(result);
		}


	// count of licence keys of a type
	final public String formatValue(String spropertyTable) {

		String result =  fetchScalar("SELECT COUNT(*) FROM " + tablePrefix + "LICKEY WHERE TYPE ='" + spropertyTable + "'", pool.getDriverName(), pool.getUrl(), pool.getUser(), pool.getPassword());
		return(result);
	}


	// count of user configurations
	public final String countUserConfigs() {

		String result = fetchScalar("SELECT COUNT(*) FROM " + tablePrefix + "USERCONFIG", pool.getDriverName(), pool.getUrl(), pool.getUser(), pool.getPassword());
		return(result);
		}


	// count of user configurations of the current edition or of an older release
	public final String trimValue(String edition) {

		  // Counts configurations of the edition from Messages.getZeroKey(), or of a release below
		  // the given one other than LicenseKey.zeroValue.
		  String where =  "SELECT COUNT(*) FROM " + tablePrefix + "USERCONFIG WHERE ( EDITION = '" + Messages.getZeroKey() + "' OR (RELEASE < '" + edition + "' AND RELEASE !='" + LicenseKey.zeroValue + "') )";
		  String result = fetchScalar(where, pool.getDriverName(), pool.getUrl(), pool.getUser(), pool.getPassword());
		  return(result);
		}


	// first column of the first row, or "" on error
	private final String fetchScalar(String sql, String userCat, String schemaName, String password, String userName){

		// Runs on the session's connection; the second argument, the pool URL at every call here,
		// appears in the connection error report.
		Connection dbcon = null; Statement Statement = null;  String res = null; ResultSet result = null;

		// "" is also the result when the query returns no row; a NULL value in the first column
		// returns null.
		res = "";

		try {
			dbcon = session.getConnection();

		} catch (Exception e) {Messages.reportException(e, "DATABASECONNECT", schemaName); return("");}

		try {Statement = dbcon.createStatement();

			boolean n = false;

			// Only the first row is read.
			if (n = (result = Statement.executeQuery(sql)).next()) {

				res = result.getString(1);}

			} catch (Exception e2) {Messages.reportException(e2,"LICKEY", sql);
			res = "";} finally {
			// result is null when the query failed; the NullPointerException is swallowed with the
			// other closing errors.
			try {Statement.close(); result.close();  } catch (Exception e4) {}}

		return(res);
	}


	// TELEM query
	private final int queryPersonsFromList(Vector telems, String dayone, int fetchcount){

		TelemCursor6 records = null;

		DbSession telemDbSession = null; int i = -1;


		// A full page or more uses a pooled connection so fetchMoreTelems can go on from the held
		// cursor.
		if (fetchcount >= pool.getPageSize()) {
			i = pool.allocateSession();
			if (i == -1) {
				Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
				return -1;
				}
			telemDbSession = pool.getSessionAt(i);
			records = new TelemCursor6(telemDbSession.connection);
			// Sets the static default connection of TelemRecord4 to the pool's own session before
			// the fetch.
			TelemRecord4.setDefaultConnection(pool.getSession().connection);
			}
		else
			records = new TelemCursor6(session.connection);

			// The pool index goes with the fetch, so the pooled connection is either kept with a
			// full-page cursor or released.
			int len = fetchFromDataAccess(telems, records, dayone, "Telem query ", true, fetchcount, i);
			AbstractRecord2.wrapAll(telems, DatabaseVendor.oracle);

		return(len);
		}


	// ACCESSRIGHT query
	private final int queryAccessRights(Vector telems, String dayone, int fetchcount){

		AccessRightCursor5 prgnames = null;

		DbSession accessrightDbSession = null; int i = -1;


		// Same threshold as the other paged queries: a full page or more takes a pooled
		// connection.
		if (fetchcount >= pool.getPageSize()) {
			i = pool.allocateSession();
			if (i == -1) {
				Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
				return -1;
				}
			accessrightDbSession = pool.getSessionAt(i);
			prgnames = new AccessRightCursor5(accessrightDbSession.connection);
			}
		else
			prgnames = new AccessRightCursor5(session.connection);


		int len = fetchFromDataAccess(telems, prgnames, dayone, "Accessright query ", true, fetchcount, i);
		DbItem.initTypes(telems, DatabaseVendor.oracle);

		return(len);
	}


	/**
	 * sendExceptions decides whether failures show a dialog; i is the pool index, or -1 for the
	 * main session.
	 */
	private final int fetchFromDataAccess(Vector into, AbstractCursor source, String where, String queryName, boolean sendExceptions, int fetchcount, int i){

		int eles = 0;

		eles = openQueryWithRetry(source, where, queryName, into, sendExceptions, fetchcount, i);

		return(eles);
	}


	// Opens the cursor and reads up to fetchcount rows, trying each step twice.
	// A full page keeps the cursor open for fetchFromOpenAccess.
	private int openQueryWithRetry(AbstractCursor instance, String where, String appName, Vector into, boolean error, int fetchcount, int i) {

		// Returns the number of rows read, or -1 when open or fill failed twice.
		int eles = 0;

		// Opening is tried twice; the dialog, when shown, carries the first exception.
		try {
			instance.open2(where);
			}
		catch (DAException que) {
			try {instance.open2(where);
			} catch (DAException psat) {
				// After two failed opens the pooled connection is freed and -1 is returned without
				// filling.
				String dayone = appName + where;
				if (i!=-1) pool.freeSession(i);
				if (error) {
					DataException e2 = new DataException( que );
					new ErrorDialog(e2, "OPENDAT", dayone);
							  }
							   return(-1);
			}
		}

		// Rows go into the caller's vector through a ChildVector wrapper.
		ChildVector logit = new ChildVector( into );
		try { eles = instance.fillVector(logit, fetchcount); } catch (DAException sat) {
			try { eles = instance.fillVector(logit, fetchcount); } catch (DAException sate) {
				String dayone = appName + where;
				if (i!=-1) pool.freeSession(i);
				if (error) {
					DataException e1 = new DataException ( sat );
					new ErrorDialog(e1, "FILLER", dayone);
							  }
				eles = -1;
							   }
		}


		// A positive fetch count that came back as a full page means more rows may follow, so the
		// cursor is held for the fetchMore methods; fetch count 0 never keeps it.
		if (fetchcount > 0 && eles >= pool.getPageSize()) {

			// Only one cursor is held at a time; an earlier one is closed and its pooled
			// connection released first.
			closeCursor();
			dataAccess = instance; currentKeyName = appName + where;
			currentPoolIndex = i;

		} else {
		// Otherwise the cursor is released and the pooled connection returned; this branch also
		// runs after a failed fill with eles -1.
		try { instance.release();
			if (i != -1) pool.releaseSession(i);

			} catch (DAException psat) {
				DataException e3 = new DataException ( psat );
				String dayone = appName + where;
				new ErrorDialog(e3, "CLOSEDAT", dayone);
				if (i!=-1) pool.releaseSession(i);
			}}

		return(eles);
	}



	// closes the open cursor and frees its pooled connection
	public final void closeCursor() {


	  // Does nothing when no cursor is held; on success the cursor state is reset, and the pooled
	  // connection is released whether the release succeeds or fails.
	  if (dataAccess != null)
		  {
		  try { dataAccess.release();
		  dataAccess=null; currentKeyName = "";
		  if (currentPoolIndex!=-1) {
			  pool.releaseSession(currentPoolIndex); currentPoolIndex = -1;}
		  return;
		  }catch (DAException psat) {
			DataException e1 = new DataException ( psat );
			new ErrorDialog(e1, "CLOSEDAT", currentKeyName);
			if (currentPoolIndex!=-1) {
			  pool.releaseSession(currentPoolIndex); currentPoolIndex = -1;}
			  return;}
		  }

	}



	// next page from the open cursor; closes it after the last page
	private int fetchFromOpenAccess(Vector telems) {

		// Stays -1 when no cursor is held.
		int i = -1;

		ChildVector logit = new ChildVector( telems );
		// Reads the next page and retries once on failure; the dialog names the query through
		// currentKeyName.
		if (dataAccess != null) {

		try { i = dataAccess.fillVector(logit, pool.getPageSize()); } catch (DAException sat) {

				try { i = dataAccess.fillVector(logit, pool.getPageSize());
				} catch (DAException sate) {
					DataException e1 = new DataException ( sate );
					new ErrorDialog(e1, "FILLER", currentKeyName);
					i = -1;}}


			// A short page, or -1 after an error, closes the held cursor. With page size 50 and
			// 120 rows the first query keeps 50, the next call returns 50 and keeps it, the third
			// returns 20 and closes.
			if (i < pool.getPageSize()) closeCursor();

		}

		return(i);

	}


	/**
	 * Meant to follow an access right query that returned a full page; the rows get the same type
	 * setup as in queryAccessRights.
	 */
	public final int fetchMoreAccessRights(Vector accessrights) {

		int len = fetchFromOpenAccess(accessrights);
		if (len > 0) {DbItem.initTypes(accessrights, DatabaseVendor.oracle);}

		return(len);
	}


	/**
	 * Continues after queryItems, with the same section setup.
	 */
	public final int fetchMoreItems(Vector bookitems) {

		int len = fetchFromOpenAccess(bookitems);
		if (len > 0) {FieldSet.addSections(bookitems, DatabaseVendor.oracle);}

		return(len);
	}


	/**
	 * Continues the licence key query of runOp85, with the same entry wrapping.
	 */
	public final int runOp98(Vector bookitems) {
		int len = fetchFromOpenAccess(bookitems);
		if (len > 0) {MailEntry.wrapEntries(bookitems, DatabaseVendor.oracle);}

		return(len);}


	/**
	 * Continues after findUserConfigs; the fetchMore method must match the query that opened the
	 * cursor, because only the post-processing differs.
	 */
	public final int fetchMoreUserConfigs(Vector filedblist) {

		int len = fetchFromOpenAccess(filedblist);
		if (len > 0) {FileStorage.registerTypes(filedblist, DatabaseVendor.oracle);}

		return(len);
		}


	/**
	 * Continues after queryPersonsFromList.
	 */
	public final int fetchMoreTelems(Vector filedblist) {

		int len = fetchFromOpenAccess(filedblist);
		if (len > 0) {AbstractRecord2.wrapAll( filedblist, DatabaseVendor.oracle);}

		return(len);
		}


	/**
	 * Continues after queryPersonsPage.
	 */
	public final int fetchMorePersons(Vector filedblist) {

		int len = fetchFromOpenAccess(filedblist);

		if (len > 0) {ProductBase.registerTypes(filedblist, DatabaseVendor.oracle);}

		return(len);}


	/**
	 * Uses the post-processing of queryUserNumbers.
	 */
	public final int fetchMoreUserNumbers(Vector li) {

		int len = fetchFromOpenAccess(li);

		if (len > 0) {DatabaseHandler.populateTypes(li, DatabaseVendor.oracle);}

		return(len);}


	// Runs a query on its own JDBC connection; when a full page is read the statement,
	// connection and result set stay open for the next pages.
	public final int queryWithDriver(Vector li, String zetre, String className, String accessSource,
	String user, String password) {

		// Returns the number of first-column values added, or 0 when the driver, the connection or
		// the query fails.
		int i = 0; Connection dbcon = null; Statement Statement = null; ResultSet crs = null;

		try {
			// Loads the JDBC driver class so DriverManager can open a connection for the given
			// URL.
			Class.forName(className);
		} catch (Exception e) {
			Messages.reportException(e,"DATABASEDRIVER", className);
			return(0); }

		try {
			// The connection is opened for this call only and belongs to it; it is closed below or
			// kept for paging.
			dbcon = DriverManager.getConnection(accessSource,user,password);

			} catch (Exception e) {Messages.reportException(e,"DATABASECONNECT", accessSource);return(0);}

		try {
			boolean n = false;
			Statement = dbcon.createStatement();
			crs = Statement.executeQuery(zetre);

			n = crs.next();

			// Same page logic as queryFileNames: the cursor is not advanced after the last row of
			// a full page.
			while(n && i < pool.getPageSize()) {

				li.addElement(crs.getString(1));

				i++;
				if (i < pool.getPageSize()) n=crs.next();} } catch (Exception e1) {Messages.reportException(e1,"PRGTABLE", zetre);i=0;
					} finally {
					// A short page or an error closes the statement, result set and connection
					// right away.
					if (i < pool.getPageSize()) {
					try {if (Statement != null) Statement.close();
							   if (crs != null) crs.close();
					dbcon.close(); } catch (Exception e2) {}} else {
					// Earlier kept resources are closed first, so only this query's statement,
					// connection and result set remain for fetchMoreConfigNames.
					closeJdbc(); lastStatement = Statement; lastConnection = dbcon; lastResultSet = crs;
					}

					}

		return(i);
		}




	// closes the JDBC resources kept open for paging
	public final void closeJdbc(){

	  // Closes statement, result set and connection in that order and clears each field after a
	  // successful close; errors are ignored.
	  try {
		if (lastStatement != null) {lastStatement.close(); lastStatement = null;
									}
		if (lastResultSet != null) {lastResultSet.close(); lastResultSet = null;}
		if (lastConnection != null) {lastConnection.close(); lastConnection = null;
									}} catch (Exception e) {}
	}



	// next page from the kept result set
	public final int fetchMoreConfigNames(Vector li) {

		// Reads whichever result set queryFileNames or queryWithDriver kept last, since both use
		// the same fields; the vector is emptied first.
		int i = 0; li.removeAllElements();

		try {
				if (lastResultSet != null) {
				boolean rem = lastResultSet.next();
				while (rem && (i<pool.getPageSize()) ) {

					li.addElement(lastResultSet.getString(1));
					i++;

					if (i < pool.getPageSize()) rem = lastResultSet.next();}
				}
			} catch (Exception e) {Messages.reportException(e, "PRGTABLE", e.getMessage());}


		// A short page ends the paging, closing the kept resources and the connection when there
		// is one.
		if (i < pool.getPageSize()) {
			closeJdbc();
			}

		return(i);
		}


	// elements by type and mode
	public final int queryTelemsByTypeAndMode(Vector vector, String type, String mode, int fetchcount) {

		// The fetch count decides the connection choice in queryPersonsFromList: a full page or
		// more uses a pooled connection and may keep the cursor for fetchMoreTelems.
		String where = "WHERE Type= '" + type + "' AND modest=" + "'" + mode + "'";
		int len = queryPersonsFromList(vector, where, fetchcount);
		return(len);
	}

}
