/*
 * Maps one DOCURL row, a PRIMKEY of at most 10 characters and a URLSTR of at most 255, onto a bean
 * and reads and writes it with JDBC. Each database method runs at once when acquireLock() succeeds
 * or the bean is not dirty. Otherwise it queues its own name with startTask, and invoke later
 * turns that name back into the call. A running call gets a connection from getConnection, checks
 * and binds its values, and fails unless exactly one row was touched (retrieve needs one result
 * row). It then closes the statement, clears busy, marks the bean clean and reports to
 * errorHandler. Only index 0 of changedFlags is used, for URLSTR; the schema prefix and default
 * connection are static and shared by all instances.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;

/**
 * Persistent bean for a row of the DOCURL table.
 *
 */
	public final class DocUrl3 extends PersistentObject
    implements Cloneable, Serializable
{
	/**
	 * The key object. It is never null: the constructor makes a fresh one for a null parent and
	 * setDataId rejects null.
	 */
	private PrimaryKey11 dataId;
    /**
     * Table description from which update and updateWithDataId build their SQL, passing
     * changedFlags so that only flagged columns are set; its single data column, URLSTR, lines up
     * with changedFlags[0].
     */
    public static UpdateStatement docUrlTable = 
		new UpdateStatement(  "DOCURL"
							, new String[] {"PRIMKEY"}
							, new String[]{ "URLSTR"}
							, new String[] {"PRIMKEY"}
		                 , null);
	/**
	 * Transient, so serialization skips it; setDataId points it at each new key object.
	 */
	private transient PropertyRelay dataIdWatcher;
    /**
     * No setter is shown here; while it is non-null, getConnection returns it ahead of the
     * instance's own datastore.
     */
    private static JdbcConnection defaultConnection;
	/**
	 * Always either empty or ending in "." once set through setSchemaPrefix; it goes straight
	 * before the quoted table name, so "APP." yields APP."DOCURL".
	 */
	private static String schemaPrefix = "";
    /**
     * Assigning this public field directly bypasses both the change event and changedFlags.
     */
    public String urlStr = null;
	/**
	 * One slot per non-key column; update and updateWithDataId include URLSTR only when slot 0 is
	 * true.
	 */
	public boolean changedFlags[] = {false};

/**
 * Both short constructors pass a null key, so each gets a fresh PrimaryKey11.
 */
public DocUrl3() {
	this(null, null);
}

public DocUrl3(JdbcConnection p) {
	this(null, p);
}

/**
 * A null parent gets a fresh PrimaryKey11. Otherwise the given key object is used itself, not a
 * copy.
 */
public DocUrl3(PrimaryKey11 newParent, JdbcConnection p) {
	super(p);
	if (newParent == null)
		dataId = new PrimaryKey11();
	else
		dataId = newParent;
		// This line sits outside the if/else, so it runs in both cases and the relay watches
		// whichever key was chosen.
		dataIdWatcher = new PropertyRelay(dataId, this);
}

/**
 * Replays calls queued by startTask, so the names must match the strings passed there. "add()"
 * maps to insert(), and "update(dataId)" expects a PrimaryKey11 in args[0]. Unknown names do
 * nothing.
 */
public final void invoke(String name, Object args[]) throws Exception {
       if (name.equals("retrieve()")) {
           retrieve();
       } else if (name.equals("add()")) {
           insert();
       } else if (name.equals("delete()")) {
           delete();
       } else if (name.equals("updateAll()")) {
           updateAll();
       } else if (name.equals("update(dataId)")) {
           // A queued "update(dataId)" whose args[0] is not a PrimaryKey11 fails here with a
           // ClassCastException.
           updateWithDataId((PrimaryKey11) args[0]);
       } else if (name.equals("update()")) {
           update();
       }
}

/**
 * Marks this bean busy (true) or not busy (false).
 */
public final void setBusy(boolean isBusy) {
	super.setBusy(isBusy);
}
/**
 * Sets the value of the urlstr property.
 * @param newValue java.lang.String
 */
public final void setUrlStr(String newValue) {
	// When enabled, listeners get the old and new values; when disabled, the value changes
	// silently. Neither branch sets changedFlags, unlike updateUrlStr.
	if (enabled == true) {
		String oldVal = this.urlStr;
		this.urlStr = newValue;
		changeNotifier.firePropertyChange("urlstr", oldVal, newValue);
	}
	else {
		this.urlStr = newValue;
	}
}

public final void insert() throws com.ibm.ivj.eab.dab.DAException {
    // Runs now when the lock is taken or the bean is not dirty; any other case falls to the queued
    // call in the else branch.
    if ((acquireLock() == true) || (dirty == false)) {
        try {
            
            // Fail when no connection is available
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Builds INSERT INTO prefix"DOCURL" ("PRIMKEY","URLSTR") VALUES (?,?), with the key in
            // slot 1 and the URL in slot 2.
            statement =
                getConnection().getConnection().prepareStatement(
                    "INSERT INTO "
                    + getSchemaPrefix()
                    + "\""
                    + "DOCURL"
                    + "\" ("
                    + "                   \""
                    + "PRIMKEY"
                    + "\","
                    + "                   \""
                    + "URLSTR"
                    + "\" )"
                    + "           VALUES (?,"
                    + "                   ?) ");

			

            // Values are checked before anything runs, so a bad value throws without touching the
            // table, and the finally block still closes the statement.
            if (getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            // For example, an 11-character key such as "ABCDEFGHIJK" is rejected here.
            if (getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
			

            if (urlStr == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
            }
            if (urlStr.length() > 255) {
                throw new DAException("INVALID_LENGTH", "urlstr");
            }
            statement.setObject(2, urlStr, java.sql.Types.VARCHAR);
			

			int rowCnt;
			
            // Anything other than exactly one inserted row is an error; closeStatement in finally
            // runs again after these explicit closes.
            if ((rowCnt = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            else if (rowCnt > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();

        } catch(java.sql.SQLException sqlEx) {
        	throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "add() ", sqlEx);
        	
        } finally {
		    // Closes and drops the statement and clears the busy flag even when the call fails.
		    closeStatement();
		    statement = null;
         	setBusy(false);
        }
        // Reached only when the insert succeeded; it clears changedFlags and the key's modified
        // state.
        setModified(false);
		errorHandler.notifyModified("add()", null);
    }
    else { // Schedule the call to run later
		// The queued name matches the "add()" case in invoke, which calls insert.
		startTask("add()", new Object[0]);
    }
}

public final Object clone() {
	// The key is cloned and not shared, while the connection object is shared; the copy starts
	// with changedFlags all false.
	DocUrl3 obj = new DocUrl3((PrimaryKey11) dataId.clone(), datastore);
	obj.urlStr = urlStr;
    
	return obj;
}

public final void delete() throws com.ibm.ivj.eab.dab.DAException {
    if ((acquireLock() == true) || (dirty == false)) {
        try {
            
            // Fail when no connection is available
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Builds DELETE FROM prefix"DOCURL" WHERE "PRIMKEY" = ?.
            statement =
                getConnection().getConnection().prepareStatement(
                    "DELETE FROM "
                    + getSchemaPrefix()
                    + "\""
                    + "DOCURL"
                    + "\" WHERE "
                    + "             \""
                    + "PRIMKEY"
                    + "\" = ? ");

			

            if (getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
			

			int rowCnt;
			
            if ((rowCnt = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            else if (rowCnt > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();

        } catch(java.sql.SQLException sqlEx) {
        	throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "delete() ", sqlEx);
        	
        } finally {
		    closeStatement();
		    statement = null;
         	setBusy(false);
        }
        setModified(false);
		errorHandler.notifyModified("delete()", null);
    }
    else { // Schedule the call to run later
		startTask("delete()", new Object[0]);
    }
}

public final boolean equals(Object o) {

	if (!(o instanceof DocUrl3)) {
		return false;
	}

	DocUrl3 col = (DocUrl3) o;

    // Two beans are equal only if their keys are equal and their URLs match, compared with null
    // taken into account.
    if (!dataId.equals(col.dataId)) {
        return false;
    }

	/* Compare "urlstr" */
	if (this.urlStr != col.urlStr) {
		// This point is reached only when the references differ: if exactly one side is null they
		// are unequal, otherwise the contents are compared; two nulls already passed the reference
		// check.
		if (this.urlStr == null || col.urlStr == null) {
			return false;
		}
        else if (!this.urlStr.equals(col.urlStr)) {
		    return false;		
		}
 	}

	return true;
}

public final JdbcConnection getConnection() {
	// If a default connection is provided use it, rather than the local datastore connection
	if (getDefaultConnection() != null)
		return getDefaultConnection();	
	// If no default and the local connection exists, use the local instance
	if (datastore != null)
		return datastore;
	// Otherwise use the shared instance
	return JdbcConnection.getInstance();
}

public static final JdbcConnection getDefaultConnection() {
    return defaultConnection;
}

public final BaseBean getOwner() {
	// Returns the key object itself, so the bean's owner is its own key.
	return dataId;
}

/**
 * Returns the primary key value held by the data id.
 */
public final  String getPrimKey() {
	// Reads the key's field directly and may return null; each database method rejects a null key
	// before binding it.
	return this.dataId.value;
}

/**
 * Returns the schema prefix.
 */
public static final String getSchemaPrefix() {

	return schemaPrefix;
}

public final  boolean hasChildren() {
	// Always true, whatever the row holds.
	return true;
}

public final boolean isModified() {
	// Also counts as modified when the key has changed.
	if ((super.isModified()) ||
	    (dataId.modified == true)){ 
		return true;
	}
	return false;
}

public final void retrieve() throws com.ibm.ivj.eab.dab.DAException {
    if ((acquireLock() == true) || (dirty == false)) {
        try {
            
            // Fail when no connection is available
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Builds SELECT "URLSTR" FROM prefix"DOCURL" WHERE "PRIMKEY" = ?.
            statement =
                getConnection().getConnection().prepareStatement(
                    "SELECT              \""
                    + "URLSTR"
                    + "\"         FROM "
                    + getSchemaPrefix()
                    + "\""
                    + "DOCURL"
                    + "\" WHERE "
                    + "             \""
                    + "PRIMKEY"
                    + "\" = ? ");

			

            if (getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
			java.sql.ResultSet rs;	
            // An empty result throws METHOD_NO_RESULTS; if there are several rows, only the first
            // is read.
            if ( !(rs = statement.executeQuery()).next() ) {
                 statement.close();
                 throw new DAException("METHOD_NO_RESULTS");
            }

			// Goes through setUrlStr, so listeners hear of the loaded value when enabled; a SQL
			// NULL is then set again as null explicitly.
			setUrlStr(rs.getString(1));
			if (rs.wasNull()) {
			    setUrlStr(null);
			}
            statement.close();

        } catch(java.sql.SQLException sqlEx) {
        	throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "retrieve() ", sqlEx);
        	
        } finally {
		    closeStatement();
		    statement = null;
         	setBusy(false);
        }
        setModified(false);
		// Unlike the write methods, a read reports through notifyRetrieved.
		errorHandler.notifyRetrieved("retrieve()", null);
    }
    else { // Schedule the call to run later
    	startTask("retrieve()", new Object[0]);
    }
}
/**
 * Marks every column as changed.
 */
public final void markAllChanged() {
	// Makes the next partial update include every column; update and updateWithDataId call it
	// whenever the key has changed.
	for (int i=0; i < changedFlags.length; i++)
		changedFlags[i]=true;
}

/**
 * Swaps in another key object, marks the bean and every key dirty flag as changed, then fires
 * "dataId" followed by "primkey" with the old and new values.
 */
public final void setDataId(PrimaryKey11 newData) throws com.ibm.ivj.eab.dab.DAException {
	if (newData == null)
		throw new DAException("CANT_SET_DATAID_NULL");
	PrimaryKey11 oldData = dataId;
	dataId = newData;
	// The relay has to follow the new key object and not the one just replaced.
	dataIdWatcher.setSource(dataId);
	setModified(true);
	for (int i=0; i < dataId.dirtyFlags.length; i++)
		dataId.dirtyFlags[i]=true;
	firePropertyChange("dataId", oldData, newData);
	firePropertyChange("primkey", oldData.value, newData.value);
}
/**
 * Marks this bean clean when state is false.
 */
public final void setModified(boolean state) {
	// Only false clears the key and changedFlags; passing true leaves the flags as they are.
	if (state == false) {
		dataId.setModified(false);
        for (int i=0; i < changedFlags.length; i++)
            changedFlags[i] = false;
    }
	super.setModified(state);
}
/**
 * Sets the value of the PRIMKEY property.
 * @param primkey java.lang.String
 */
public final void setPrimKey(String primkey) {
	// Changes the key object in place; when the constructor was handed a key, the caller's object
	// sees this change too.
	dataId.setValue(primkey);
}

/**
 * For example, null and "" give "", while "APP" and "APP." both give "APP.".
 */
public static final void setSchemaPrefix(String prefix) {

	if (prefix == null) {
		schemaPrefix = "";
	}
	else if (prefix.equals("")) {
		schemaPrefix = prefix;
	}
	else if (!prefix.endsWith(".")) {
		schemaPrefix = prefix + ".";
	}
	else {
		schemaPrefix = prefix;
	}
}

/**
 * Unlike setUrlStr, this always fires the event, flags URLSTR for the next partial update and
 * marks the bean modified.
 */
public final void updateUrlStr(String newValue) {
	String strOld = urlStr;
    changedFlags[0] = true;
    urlStr = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("urlstr", strOld, newValue);
}

public final String toString() {
	return toKeyString(".");
}
/**
 * Returns the primary key and the URL joined by the delimiter.
 */
public final String toKeyString(String delimiter) {
	// With key "K1" and a null URL, StringBuffer appends the text "null", giving "K1.null" for
	// toString.
	return (new StringBuffer()
		. append(getPrimKey())
		. append(delimiter)
		. append(urlStr)
	) . toString();
}

public final void update() throws com.ibm.ivj.eab.dab.DAException {
    if ((acquireLock() == true) || (dirty == false)) {
        try {
            
            // Fail when no connection is available
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // A bean with no changes fails at once and no statement is prepared.
            if (isModified() == false)
                throw new DAException("NO_CHANGES_MADE");
               // A changed key forces every column into the SET list.
               if (dataId.modified == true)
                   markAllChanged();
            statement = getConnection().getConnection().prepareStatement(docUrlTable.buildUpdate(getSchemaPrefix(), changedFlags));
			// Counts bind positions: when URLSTR is flagged it takes slot 1 and the key slot 2;
			// when it is not, the key takes slot 1.
			int colPlace = 1;

				
   	        if (changedFlags[0] == true) {				
                if (urlStr == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
                }
                else if (urlStr.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "urlstr");
                }
                statement.setObject(colPlace, urlStr, java.sql.Types.VARCHAR);
				colPlace++;
				
  		    }	

            if (getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(colPlace, getPrimKey(), java.sql.Types.CHAR);

			int rowCnt;
			
            // Unlike insert, there is no explicit close here; the finally block below does the
            // closing.
            if ((rowCnt = statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            else if (rowCnt > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

        } catch(java.sql.SQLException sqlEx) {
        	throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", sqlEx);
        	
        } finally {
            try {
            	
            	if (statement != null)
	        	    statement.close();
	        	
            } catch (java.sql.SQLException sqlEx) {
            	throw new DAException("ERROR_IN_METHOD", "update() ", sqlEx);
            }
	        statement = null;
	        setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update()", null);
    }
    else { // Schedule the call to run later
    	// invoke ignores args for "update()", so a null array is enough here.
    	startTask("update()", null);
    }
}

public final void updateWithDataId(PrimaryKey11 newDataId) throws com.ibm.ivj.eab.dab.DAException {
    if ((acquireLock() == true) || (dirty == false)) {
        try {
            
            // Fail when no connection is available
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            if (newDataId == null)
                throw new DAException("CANT_SET_DATAID_NULL");
           	// As in update, a changed key forces every column into the statement.
           	if (dataId.modified == true)
                  markAllChanged();

            // The bindings that follow go in this order: new key, then URLSTR when it is flagged,
            // then the current key for WHERE. With the flag set that gives slots 1, 2 and 3.
            statement = getConnection().getConnection().prepareStatement(docUrlTable.buildUpdateMixed(getSchemaPrefix(), changedFlags));
			int colPlace = 1;
			
			if (newDataId.value == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			}
			if (newDataId.value.length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			}
			statement.setObject(colPlace, newDataId.value, java.sql.Types.CHAR);
			colPlace++;

			if (changedFlags[0] == true) {				
                if (urlStr == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
                }
                else if (urlStr.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "urlstr");
                }
                statement.setObject(colPlace, urlStr, java.sql.Types.VARCHAR);
				colPlace++;
				
 		    }	

            if (getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(colPlace, getPrimKey(), java.sql.Types.CHAR);

			int rowCnt;
			
            if ((rowCnt = statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            else if (rowCnt > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

          // The bean switches to the new key only after exactly one row changed;
          // setModified(false) below then clears the modified state that setDataId just set.
          setDataId(newDataId);
          
        } catch(java.sql.SQLException sqlEx) {
        	throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", sqlEx);

        } finally {
            try {
            	
            	if (statement != null)
	        	    statement.close();
	        	
        	} catch (java.sql.SQLException sqlEx) {
            	throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlEx);
            }
	        statement = null;
	        setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
    }
    else { // Schedule the call to run later
    	// Queues the new key as args[0], which is where invoke's "update(dataId)" case reads it.
    	startTask("update(dataId)", new Object[] { newDataId });
    }
}

/**
 * Writes URLSTR whatever changedFlags holds and does not check isModified first.
 */
public final void updateAll() throws com.ibm.ivj.eab.dab.DAException {
    if ((acquireLock() == true) || (dirty == false)) {
        try {
            
            // Fail when no connection is available
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Builds UPDATE prefix"DOCURL" SET "URLSTR" = ? WHERE "PRIMKEY" = ?, with the URL in
            // slot 1 and the key in slot 2.
            statement =
                getConnection().getConnection().prepareStatement(
                    "UPDATE "
                    + getSchemaPrefix()
                    + "\""
                    + "DOCURL"
                    + "\" SET "
                    + "                   \""
                    + "URLSTR"
                    + "\" = ?"
                    + "         WHERE "
                    + "             \""
                    + "PRIMKEY"
                    + "\" = ? ");

			

			if (urlStr == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
			}								
			if (urlStr.length() > 255) {
				throw new DAException("INVALID_LENGTH", "urlstr");
			}
			statement.setObject(1, urlStr, java.sql.Types.VARCHAR);
			

            if (getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(2, getPrimKey(), java.sql.Types.CHAR);
			

			int rowCnt;
			
            if ((rowCnt = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            else if (rowCnt > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();

        } catch(java.sql.SQLException sqlEx) {
        	throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateAll() ", sqlEx);
        	
        } finally {
		    closeStatement();
		    statement = null;
         	setBusy(false);
        }
        setModified(false);
		errorHandler.notifyModified("updateAll()", null);
    }
    else { // Schedule the call to run later
		startTask("updateAll()", new Object[0]);
    }
}
}
