/*
 * Maps one row of the tacces table to a bean: primkey is held in a PrimaryKey5, and acckey and
 * urlnm are held as plain fields. The add, retrieve, update, updateByDataId, updateAll and delete
 * methods each take a connection from getConnection and prepare a statement. They check column
 * nulls and lengths as they bind, then run the statement; the write methods demand exactly one
 * affected row. changeAccessKey and changeUrl set changedFlags so that update writes only flagged
 * columns. Each database method first calls acquireLock; if that fails while dirty is set, the
 * call goes to startTask under a name that invoke recognises. Success clears the modified state
 * and notifies errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Record class for table TACCES.
 */
public final class AccessRecord5 extends PersistentObject implements Cloneable, Serializable {
    public String accessKey = null;
    public String url = null;
    private static JdbcConnection defaultConnection;
    /**
     * Index 0 tracks acckey and index 1 tracks urlnm. update and updateByDataId bind a SET
     * parameter only for flags that are set, and setModified(false) clears both.
     */
    public boolean[] changedFlags = { false, false };
    /**
     * Kept with its trailing period so it can be concatenated straight in front of the quoted
     * table name; setSchemaPrefix keeps that form.
     */
    private static String schemaPrefix = "dbo.";
    /**
     * The acckey, urlnm order of the changeable columns lines up with changedFlags indices 0 and 1
     * as update binds them.
     */
    public static UpdateStatement tableInfo = new UpdateStatement("tacces", new String[] { "primkey" }, new String[] { "acckey", "urlnm" }, new String[] { "primkey" }, null);
    /**
     * Never null after construction, since the constructor replaces a null argument with an empty
     * key and setDataId rejects null.
     */
    private PrimaryKey5 dataId;
    /**
     * Built with dataId as its source and repointed by setDataId whenever the key object is
     * replaced.
     */
    private transient PropertyRelay dataManager;

    public AccessRecord5() {
   	this(null, null);
    }

    /**
     * Creates an empty record instance bound to the given connection.
     * @param conn                       The JdbConnection to be used for database operations
     */
    public AccessRecord5(JdbcConnection conn) {
   	this(null, conn);
    }

    public AccessRecord5(PrimaryKey5 dataId, JdbcConnection ds) {
   	super(ds);
   	// A missing key object is replaced by an empty one, so getPrimKey, equals and clone can
   	// dereference dataId without null checks.
   	if (dataId == null) {
   	    this.dataId = new PrimaryKey5();
   	} else {
   	    this.dataId = dataId;
   	}
   	dataManager = new PropertyRelay(this.dataId, this);
    }

    /**
     * Replays a call by name. The strings match the names each database method passes to
     * startTask, and for update(dataId) args[0] carries the new key object. An unknown name does
     * nothing.
     */
    public final void invoke(String methodName, Object[] args) throws Exception {
   	if (methodName.equals("retrieve()")) {
   	    retrieve();
   	} else if (methodName.equals("add()")) {
   	    add();
   	} else if (methodName.equals("delete()")) {
   	    delete();
   	} else if (methodName.equals("updateAll()")) {
   	    updateAll();
   	} else if (methodName.equals("update(dataId)")) {
   	    updateByDataId((PrimaryKey5) args[0]);
   	} else if (methodName.equals("update()")) {
   	    update();
   	}
    }

    public final void setAccessKey(String accessKey) {
      // Listeners hear about the change under the column name acckey only while enabled is set.
      // Neither branch sets a change flag or the modified state, unlike changeAccessKey.
      if (enabled){
         String oldAccessKey = this.accessKey;
         this.accessKey = accessKey;
         changeNotifier.firePropertyChange("acckey", oldAccessKey, accessKey);
      } else {
         this.accessKey = accessKey;
      }
    }

    public final void setBusy(boolean flag) {
   	super.setBusy(flag);
    }

    /**
	  Sets the Url value.
    */
    public final void setUrl(String url) {
      if (enabled){
         String oldUrl = this.url;
         this.url = url;
         changeNotifier.firePropertyChange("urlnm", oldUrl, url);
      } else {
         this.url = url;
      }
    }

    /**
	  Adds the record to the database table.
    */
    public final void add() throws DAException {
		String _methodName = "add()";
      // When the lock can't be taken and the record is dirty, the insert is handed to startTask
      // and nothing is written now; otherwise it runs immediately.
      if (!acquireLock() && dirty) {
			startTask(_methodName, new Object[0]);
    		return;
		}
		try {
	    	// get connection & datastore(connection)
	    	JdbcConnection conn = getConnection();
	    	if (conn == null) {
	        	throw new DAException("NO_CONNECT_EXIST");
	    	}
	    	// create statement
	    	statement = conn.getConnection()
		  		.prepareStatement(
		       	 	"INSERT INTO "
			    	+ getSchemaPrefix()
			    	+ "\"tacces\" ("
			    	+ "                   \"primkey\","
			    	+ "                   \"acckey\","
			    	+ "                   \"urlnm\" )"
			    	+ "           VALUES (?,"
			    	+ "                   ?,"
			    	+ "                   ?) ");
	    // set params
	
	    if (getPrimKey() == null) {
	        // The limits are the same in every method of this class: primkey and acckey are
	        // required and at most 10 characters, and urlnm is optional and at most 255.
	        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
	    } else if (getPrimKey().length() > 10) {
	        throw new DAException("INVALID_LENGTH", "primkey");
	    }
	    statement.setObject(1, getPrimKey(), Types.CHAR);
	    if (accessKey == null) {
	        throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
	    } else if (accessKey.length() > 10) {
	        throw new DAException("INVALID_LENGTH", "acckey");
	    }
	    statement.setObject(2, accessKey, Types.CHAR);
	    if (url == null) {
	        // A null url is written as SQL NULL rather than rejected.
	        statement.setNull(3, Types.VARCHAR);
	    } else if (url.length() > 255) {
	        throw new DAException("INVALID_LENGTH", "urlnm");
	    } else {
	        statement.setObject(3, url, Types.VARCHAR);
	    }
	    	// Execute statement
	    	int affectedCount = statement.executeUpdate();
	    	// Exactly one inserted row counts as success. Zero or several rows raise an error, and
	    	// the finally block still releases the statement and clears the busy flag.
	    	if (affectedCount == 0) {
	        	statement.close();
	        	throw new DAException("METHOD_AFFCTD_NOROWS");
	    	} else if (affectedCount > 1) {
            	statement.close();
	        	throw new DAException("METHOD_AFFCTD_MULTROWS");
	    	}
	    	statement.close();
		} catch (SQLException se) {
	    	throw new DAException("ERROR_IN_METHOD", _methodName + " ", se);
		} finally {
	    	closeStatement();
	    	statement = null;
	    	setBusy(false);
		}
		// Reached only on success. It clears both change flags and the key's modified state, then
		// reports the method name to errorHandler.
		setModified(false);
		errorHandler.notifyModified(_methodName, null);
    }

    public final Object clone() {
		// The key object is cloned and the connection is shared. changedFlags are not copied, so
		// the clone starts with both flags false.
		AccessRecord5 cloned = new AccessRecord5((PrimaryKey5) dataId.clone(), datastore);
		cloned.accessKey = accessKey;
		cloned.url = url;
		return cloned;
    }

    /**
	  Removes the record from the database.
    */
    public final void delete() throws DAException {
   	final String _methodName = "delete()";
    // Uses the same deferral rule as add.
    if (!acquireLock() && dirty) {
    	startTask(_methodName, new Object[0]);
    	return;
    }
    
   	try {
		// get connection & datastore(connection)
		JdbcConnection conn = getConnection();
		if (conn == null) {
	    	throw new DAException("NO_CONNECT_EXIST");
		}
		// create statement
		statement =
	    	conn.getConnection().prepareStatement(
		    	"DELETE FROM "
		    	+ getSchemaPrefix()
		    	+ "\"tacces\""
		    	+ " WHERE "
			    + "             \"primkey\" = ? ");
      // set params

      if (getPrimKey() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      } else if (getPrimKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
      }
      // The row is matched by primkey alone; the current acckey and url values play no part in the
      // delete.
      statement.setObject(1, getPrimKey(), Types.CHAR);
     	// Execute statement
    	int affectedCount = statement.executeUpdate();
       if (affectedCount == 0) {
           statement.close();
           throw new DAException("METHOD_AFFCTD_NOROWS");
       } else if (affectedCount > 1) {
       		statement.close();
        	throw new DAException("METHOD_AFFCTD_MULTROWS");
       }
	statement.close();
    } catch (SQLException se) {
    	throw new DAException("ERROR_IN_METHOD", _methodName + " ", se);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified(_methodName, null);
    }

    /**
     * Compares the key object first, then acckey and url null-safely: two nulls match, but one
     * null does not. For example, records with equal keys, acckey A and url null on both sides are
     * equal.
     */
    public final boolean equals(Object obj) {
		if (!(obj instanceof AccessRecord5))
		    return false;
	
		AccessRecord5 other = (AccessRecord5) obj;
		if (!dataId.equals(other.dataId))
		    return false;
		if (accessKey != other.accessKey) {
		    if (accessKey == null || other.accessKey == null)
					return false;
		    if (!accessKey.equals(other.accessKey))
					return false;
		}
		if (url != other.url) {
		    if (url == null || other.url == null)
					return false;
		    if (!url.equals(other.url))
					return false;
		}
		return true;
    }

    /**
	Gets the connection to be used for database operations on this record:
	1) the default connection of this class
    2) else the connection provided during constructor call
    3) else the global default connection
	*/
    public final JdbcConnection getConnection() {
		// The class-wide default outranks the connection given to the constructor, which in turn
		// outranks the global instance.
		if (getDefaultConnection() != null) {
	    	return getDefaultConnection();
		} else if (datastore != null) {
	    	return datastore;
		} else {
	    // global default
	    
	    return JdbcConnection.getInstance();
		}
    }

    /**
     * Supplies the default connection being used by this class
     */
    public static final JdbcConnection getDefaultConnection() {
		return defaultConnection;
    }

    public final BaseBean getOwner() {
    	return dataId;
    }

    public final String getPrimKey() {
		return dataId.key;
    }

	/**
	 * Gets the schema prefix value used for all SQL statements of this class.
	 */
    public static final String getSchemaPrefix() {
		return schemaPrefix;
    }

    public final boolean hasChildren() {
		return true;
    }

    public final boolean isModified() {
		// A change to the key object alone also counts as modified, so update proceeds when only
		// the key changed.
		if (super.isModified() || dataId.modified)
		    return true;
		else
	    return false;
	}

    /**
	  Performs a SELECT operation on the record to get its column contents.
    */
    public final void retrieve() throws DAException {
		final String _methodName = "retrieve()";

		// Uses the same deferral rule as add.
		if (!acquireLock() && dirty) {
	    	startTask(_methodName, new Object[0]);
	    return;
	}

	try {
	    	// get connection & datastore(connection)
	    	JdbcConnection conn = getConnection();
	    	if (conn == null) {
	        	throw new DAException("NO_CONNECT_EXIST");
	    }
	    // create statement
	    statement =
	        conn.getConnection().prepareStatement(
	    	"SELECT "
	    	+ "            "
	    	+ " \"acckey\","
	    	+ "            "
	    	+ " \"urlnm\" "
	    	+ "        FROM "
	    	+ getSchemaPrefix()
	    	+ "\"tacces\""
	    	+ " WHERE "
	    	+ "             \"primkey\" = ? ");
      // set params
      if (getPrimKey() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      } else if (getPrimKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
      }
      statement.setObject(1, getPrimKey(), Types.CHAR);
        // Execute statement
        ResultSet rset = statement.executeQuery();
        // With no matching row the method fails with METHOD_NO_RESULTS. Only the first row is
        // read, so any further row is ignored.
        if (rset.next() == false) {
	        statement.close();
		    throw new DAException("METHOD_NO_RESULTS");
	    } else {

		// The plain setters are used, so loaded values set no change flags. The wasNull checks
		// store null when the column holds SQL NULL.
		setAccessKey(rset.getString(1));
		if (rset.wasNull())
	    	setAccessKey((String) null);

		setUrl(rset.getString(2));
		if (rset.wasNull())
	    	setUrl((String) null);

	    	rset.close();
	    	statement.close();
		}
	} catch (SQLException se) {
	    	throw new DAException("ERROR_IN_METHOD", _methodName + " ", se);
	} finally {
	    closeStatement();
	    statement = null;
	
	    setBusy(false);
	}
	// Marks the freshly loaded record as unmodified, so a later update needs a new change first.
	setModified(false);
	errorHandler.notifyModified(_methodName, null);
    }
    /**
     * Unlike setAccessKey, this always sets flag 0, marks the record modified and fires the event,
     * so the next update writes acckey.
     */
    public final void changeAccessKey(String aVal) {
      String oldVal = accessKey;
  
      changedFlags[0] = true;
      accessKey = aVal;
      setModified(true);
      changeNotifier.firePropertyChange("acckey", oldVal, aVal);
   }
    /**    Mark all the changeableColumns as modified  */
    public final void markAllChanged() {
		for (int i = 0; i < changedFlags.length; i++) {
	    	changedFlags[i] = true;
		}
    }

    /**
     * Rejects null and rebinds the relay to the new key object. It marks every key column of the
     * new key as changed and fires a dataId event and a primkey event, each carrying the old and
     * new values.
     */
    public final void setDataId(PrimaryKey5 dataId) throws DAException {
	if (dataId == null)
	    throw new DAException("CANT_SET_DATAID_NULL");
	PrimaryKey5 oldDataId = this.dataId;
	this.dataId = dataId;
	dataManager.setSource(this.dataId);
	setModified(true);

	for (int i = 0; i < this.dataId.keyChanged.length; i++) {
	    this.dataId.keyChanged[i] = true;
	}
	firePropertyChange("dataId", oldDataId, dataId);
	firePropertyChange("primkey", oldDataId.key, dataId.key);
    }

    /**  Sets the datachanged value; clearing it also clears the change flags */
    public final void setModified(boolean changed) {
		// Only clearing cascades: false resets the key's modified state and both change flags,
		// while true touches just the inherited state.
		if (!changed) {
	    	dataId.setModified(false);
	    
	    for (int i = 0; i < changedFlags.length; i++) {
			changedFlags[i] = false;
	    }
	}
	super.setModified(changed);
    }

    public final void setPrimKey(String key) {
	dataId.setKey(key);
    }

    /**
	 * Sets the schema prefix placed before the table name in every SQL statement,
     * e.g., INSERT INTO DBO.<tname> ....
     * The period is supplied automatically, and need not be provided in the string.
     * A null prefix means no prefix.
     */
    public static final void setSchemaPrefix(String prefix) {
		// Examples: null and "" give no prefix, "dbo" becomes "dbo.", and "dbo." is kept as it is.
		if  (prefix == null) {
            schemaPrefix = "";
        } else if (prefix.equals("")) {
            schemaPrefix = prefix;
		} else if (!prefix.endsWith(".")) {
	    	schemaPrefix = prefix + '.';
		} else {
	    	schemaPrefix = prefix;
		}
    }

    /**
     * Same pattern as changeAccessKey, but for urlnm through flag 1.
     */
    public final void changeUrl(String aVal) {
      String oldVal = url;

      changedFlags[1] = true;
      url = aVal;
      setModified(true);
      changeNotifier.firePropertyChange("urlnm", oldVal, aVal);
   }
    /**
	  Returns a String representation of this object.
	  Fields are separated by a "." character.
    */
    public final String toString() {
		return joinFields(".");
    }

    /**
	  Provides a String representation of the AccessRecord5's fields.
	  Fields are separated by the delimiter.
    */
    public final String joinFields(String delimeter) {
		// Concatenation prints a null field as the text null. For example, key K1, acckey A and no
		// url joined with "." give K1.A.null.
		return getPrimKey() + delimeter + accessKey + delimeter + url;
    }

    /**
	  Updates the record's changeable columns in the database.
    */
    public final void update() throws DAException {
		final String _methodName = "update()";
        if (!acquireLock() && dirty) {
            // Uses the same deferral rule as add, but passes null rather than an empty argument
            // array.
            startTask(_methodName, null);
            return;
        }
        int affectedCount;
        try {
    		JdbcConnection conn = getConnection();
            if (conn == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // A call with no change fails with NO_CHANGES_MADE before any SQL is built.
            if (!isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
	    // A changed key object forces both columns into the SET list.
	    if (dataId.modified)
			markAllChanged();
            // buildUpdate is given the flags, and the binding below adds one parameter per set
            // flag, in acckey, urlnm order.
            statement = conn.getConnection().prepareStatement(tableInfo.buildUpdate(getSchemaPrefix(), changedFlags));
            // Parameters are numbered as they are bound. With only changedFlags[1] set, url takes
            // index 1 and primkey in the WHERE clause takes index 2.
            int statementIdx = 1;
            if (changedFlags[0]) {

		    if (accessKey == null) {
		        throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
		    } else if (accessKey.length() > 10) {
		        throw new DAException("INVALID_LENGTH", "acckey");
		    } else {
		        statement.setObject(statementIdx++, accessKey, Types.CHAR);
		    }
			}
	    if (changedFlags[1]) {

		    if (url == null) {
		        statement.setNull(statementIdx++, Types.VARCHAR);
		    } else if (url.length() > 255) {
		        throw new DAException("INVALID_LENGTH", "urlnm");
		    } else {
		        statement.setObject(statementIdx++, url, Types.VARCHAR);
		    }
			}
            if (getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if (getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(statementIdx, getPrimKey(), Types.CHAR);
            affectedCount = statement.executeUpdate();
            if (affectedCount == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (affectedCount > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        } catch (SQLException se) {
            throw new DAException("ERROR_IN_METHOD", (new StringBuilder(String.valueOf(_methodName))).append(" ").toString(), se);
        } finally {
            // Closing can itself fail; the inner finally still resets statement and the busy flag.
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException se) {
                throw new DAException("ERROR_IN_METHOD", (new StringBuilder(String.valueOf(_methodName))).append(" ").toString(), se);
            } finally {
                statement = null;
                setBusy(false);
            }
        }
        setModified(false);
        errorHandler.notifyModified(_methodName, null);
    }

    /**
      Updates the record's changeable columns in the database and its primary key.
    */
    public final void updateByDataId(PrimaryKey5 obj) throws DAException {
		final String _methodName = "update(dataId)";

		// Uses the same deferral rule as add; the new key object travels as the single argument.
		if (!acquireLock() && dirty) {
	    	startTask(_methodName, new Object[] { obj });
	    	return;
		}
		int affectedCount;
		try {
		    	// get connection & datastore(connection)
		    	JdbcConnection conn = getConnection();
		    	if (conn == null) {
		        	throw new DAException("NO_CONNECT_EXIST");
		    }

	    if (obj == null) {
	        throw new DAException("CANT_SET_DATAID_NULL");
	    }
        if (dataId.modified)
			markAllChanged();
      // buildUpdateMixed is given the flags. Binding order is the new key first, then the flagged
      // columns, then the current key for the WHERE clause.
      statement = conn.getConnection().prepareStatement(tableInfo.buildUpdateMixed(getSchemaPrefix(), changedFlags));

      // Example: with only acckey flagged, obj.key is parameter 1, acckey is 2 and the current
      // primkey is 3.
      int statementIdx = 1;

       if (obj.key == null) {
           throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
       } else if (obj.key.length() > 10) {
           throw new DAException("INVALID_LENGTH", "primkey");
       }
       statement.setObject(statementIdx++, obj.key, Types.CHAR);
       if (changedFlags[0]) {

        if (accessKey == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
        } else if (accessKey.length() > 10) {
            throw new DAException("INVALID_LENGTH", "acckey");
        } else {
            statement.setObject(statementIdx++, accessKey, Types.CHAR);
        }
		}
        if (changedFlags[1]) {

        if (url == null) {
            statement.setNull(statementIdx++, Types.VARCHAR);
        } else if (url.length() > 255) {
            throw new DAException("INVALID_LENGTH", "urlnm");
        } else {
            statement.setObject(statementIdx++, url, Types.VARCHAR);
        }
		}
      if (getPrimKey() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      } else if (getPrimKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
      }
      statement.setObject(statementIdx, getPrimKey(), Types.CHAR);
      affectedCount = statement.executeUpdate();
      if (affectedCount == 0) {
          throw new DAException("METHOD_AFFCTD_NOROWS");
      } else if (affectedCount > 1) {
          throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
		// The new key object is adopted only after exactly one row changed. setDataId marks the
		// record modified, and the setModified(false) after the try clears that again.
		setDataId(obj);
	    } catch (SQLException se) {
	        throw new DAException("ERROR_IN_METHOD", (new StringBuilder(String.valueOf(_methodName))).append(" ").toString(), se);
	    } finally {
	        try {
	            if (statement != null) {
	                statement.close();
	            }
	        } catch (SQLException se) {
	            throw new DAException("ERROR_IN_METHOD", (new StringBuilder(String.valueOf(_methodName))).append(" ").toString(), se);
	        } finally {
	            statement = null;
	
	            setBusy(false);
	        }
	    }
	    setModified(false);
	    errorHandler.notifyModified(_methodName, null);
    }

    /**
	  Updates all the db table columns for the record using the current
	  contents of its fields.
    */
    public final void updateAll() throws DAException {
		final String _methodName = "updateAll()";
                // Uses the same deferral rule as add.
                if (!acquireLock() && dirty) {
                        startTask(_methodName, new Object[] {  });
                        return;
                }
                try {
                        JdbcConnection conn = getConnection();
                        if (conn == null) {
                                throw new DAException("NO_CONNECT_EXIST");
                        }
                        // Every changeable column is written regardless of changedFlags, so acckey
                        // must be non-null here even if it was never changed.
                        statement =
                                conn.getConnection().prepareStatement(
                                        (new StringBuilder("UPDATE ")).append(getSchemaPrefix()).append("\"tacces\" SET ").append("                   \"acckey\" = ?, ").append("                   \"urlnm\" = ?").append("         WHERE ").append("             \"primkey\" = ? ").toString());
                        if (accessKey == null) {
                                throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
                        }
                        if (accessKey.length() > 10) {
                                throw new DAException("INVALID_LENGTH", "acckey");
                        } else {
                                statement.setObject(1, accessKey, Types.CHAR);
                        }
                        if (url == null) {
                                statement.setNull(2, Types.VARCHAR);
                        } else if (url.length() > 255) {
                                throw new DAException("INVALID_LENGTH", "urlnm");
                        } else {
                                statement.setObject(2, url, Types.VARCHAR);
                        }
                        if (getPrimKey() == null) {
                                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                        }
                        if (getPrimKey().length() > 10) {
                                throw new DAException("INVALID_LENGTH", "primkey");
                        } else {
                                statement.setObject(3, getPrimKey(), Types.CHAR);
                        }
                        int affectedCount = statement.executeUpdate();
                        if (affectedCount == 0) {
                                statement.close();
                                throw new DAException("METHOD_AFFCTD_NOROWS");
                        }
                        if (affectedCount > 1) {
                                statement.close();
                                throw new DAException("METHOD_AFFCTD_MULTROWS");
                        }
                        statement.close();
                } catch (SQLException se) {
                        throw new DAException("ERROR_IN_METHOD", (new StringBuilder(String.valueOf(_methodName))).append(" ").toString(), se);
                } finally {
                        closeStatement();
                        statement = null;
                        setBusy(false);
                }
                setModified(false);
                errorHandler.notifyModified(_methodName, null);
    }
}
