package unnamed;

/** 
 * Queries can contain a maximum length of 1000 characters.
 * This class breaks them into a maxLength value for storage in the database.
 */

public final class QueryStore {

	public DatabaseObject 	query;
	/**
	 * Size of each chunk. Four chunks of 250 give the 1000-character limit.
	 */
	public int 		maxLength 	= 250;
	public DbSession connection; 
		
	/** Constructor that creates a new query object for the given session.
	 * 
	 */
	public QueryStore(String filePath, String fileName, String fileTyp, DbSession newDb) {
		connection 		= newDb;
		query 			= (DatabaseObject.create(connection));
		query.setName(fileName);
		query.setFirstName(filePath);
		query.setQueryName(fileTyp);
		// Every query created here gets the fixed display value "t".
		query.setDisplay("t");
	}//end QueryStore
		
	/** Constructor when object exists in database
	 *
	 */
	public QueryStore(DatabaseObject object) {
		query 			= object;
	}//end QueryStore
		

	/** loadQuery
	  * 
	  * Loads the query from the query table; true when it is there.
	  */ 
	public boolean loadQuery() {
		try {
			query.refresh();
			return true;		
		}
		catch (DataException dx) {
			// Any DataException is reported only as false.
			return false;
		}
	}//end loadQuery
	
	/** addQuery method.
	  *
	  * Adds the query to the query table.
	  */
	public boolean addQuery(){
		// Add the new query to the database.
		try {
			query.create();
			// The transaction is committed on both the success and the failure path.
			connection.dbAccess.commitTransaction(query.getConnection(), "query");
			return true;
		}//end try
		catch (DataException dx) {		
			String info = "Query name " + query.getQueryName();
			// The dialog is created to show the failure; the reference is not kept.
			ErrorDialog eDialog = new ErrorDialog(dx, "ADD", info);
			eDialog = null;
			//commit transaction
			connection.dbAccess.commitTransaction(query.getConnection(), "query");
			return false;
		}//end catch			
	}//end addQuery

	/** updateQuery method.
	  *
	  * Updates the query in the query table.
	  */
	public boolean updateQuery(){
		// Update the query in the database.
		try {
			query.save();
			//commit transaction
			connection.dbAccess.commitTransaction(query.getConnection(), "query");
			return true;
		}//end try
		catch (DataException dx) {		
			//commit transaction
			connection.dbAccess.commitTransaction(query.getConnection(), "query");
			String info = "Query name " + query.getQueryName();
			ErrorDialog eDialog = new ErrorDialog(dx, "UPDATE", info);
			eDialog = null;
			return false;
		}//end catch
	}//end updateQuery

	
	/** splitIntoChunks method.
	  *
	  * The queryText is broken into chunks for storage in the database.
	  */
	public boolean splitIntoChunks(String queryText) {
		
		// A null queryText throws NullPointerException.
		int size = queryText.length();
		// Slots not used are set to null so that a shorter text leaves no earlier chunk behind.
		// Example: 600 characters give 0–250, 250–500, 500–600, and a null last slot.
		if (size <= maxLength) {
			query.setQueryString1(queryText);
			query.setQueryString2(null);
			query.setQueryString3(null);
			query.setQueryString4(null);
			return true;
		}
		if (size <= maxLength * 2) {
			query.setQueryString1(queryText.substring(0,maxLength));
			query.setQueryString2(queryText.substring(maxLength,size));
			query.setQueryString3(null);
			query.setQueryString4(null);
			return true;
		}
		if (size <= maxLength * 3) {
			query.setQueryString1(queryText.substring(0, maxLength));
			query.setQueryString2(queryText.substring(maxLength, maxLength * 2));
			query.setQueryString3(queryText.substring(maxLength * 2, size));
			query.setQueryString4(null);
			return true;
		}
		if (size <= maxLength * 4) {
			query.setQueryString1(queryText.substring(0, maxLength));
			query.setQueryString2(queryText.substring(maxLength, maxLength * 2));
			query.setQueryString3(queryText.substring(maxLength * 2, maxLength * 3));
			query.setQueryString4(queryText.substring(maxLength * 3, size));
			return true;
		}
		
		// Text over four chunks leaves the query unchanged, shows a message and returns false.
		Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "QUERYLONG", "","ERROR");
		return false;
		
	}//end splitIntoChunks
	
	/** getFullQuery method.
	  *
	  * Joins the stored chunks back into one query text.
	  */
	public String getFullQuery() {
		// The first chunk is used as it is; later chunks are appended only when non-null and
		// non-empty.
		String fullQuery = query.getQueryString1();
		
		String secondChunk = query.getQueryString2();
		String thirdChunk = query.getQueryString3();
		String fourthChunk = query.getQueryString4();
		
		if (secondChunk != null && secondChunk.length() != 0) fullQuery = fullQuery + secondChunk;
		if (thirdChunk != null && thirdChunk.length() != 0) fullQuery = fullQuery + thirdChunk;
		if (fourthChunk != null && fourthChunk.length() != 0) fullQuery = fullQuery + fourthChunk;
		
		return fullQuery;
		
	}//end getFullQuery
}//end QueryStore
