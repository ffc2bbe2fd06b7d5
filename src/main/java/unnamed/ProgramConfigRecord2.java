/*
 * Maps one row of the PRGNAME table to an object: the row is keyed by config name and extension,
 * held in a ConfigKey, and has three non-key columns, directory name, file name and icon number.
 * The add, retrieve, delete, updateAll and both update methods each build a JDBC statement against
 * the class-wide schema prefix and connection. They check nulls and column lengths, demand exactly
 * one affected row and clear the change state on success. The tracking setters record changed
 * non-key columns in the changed array, which decides the columns update() writes. When the lock
 * is not acquired while the record is dirty, an operation is queued through startTask under a
 * method key that invoke maps back to the call.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class ProgramConfigRecord2 extends PersistentObject implements Cloneable, Serializable {

  /**
   * Nullable column of up to 255 characters; a null is bound as SQL NULL.
   */
  public String directoryName = null;
  
  /**
   * Required column of up to 255 characters; add and every update refuse null.
   */
  public String fileName = null;
  
  /**
   * Bound as a long after widening from short, so -5 is written as -5.
   */
  public short nicon = 0;
  
  /**
   * key columns of the represented row
   */
  public ConfigKey dataId;

  /*
   * Flags of the non-key columns (directoryname, filename, nicon) changed since the last
   * store or retrieve; they select the columns of the generated update statements.
   */
  public boolean[] changed = {false, false, false}; 
  
  /**
   * Relays property events from the key to this record. It is transient, so it is not written when
   * the record is serialized, and setDataId repoints it at each new key.
   */
  transient private PropertyRelay tracker;

  /**
   * The non-key column list must keep the order of the changed array indexes and of the parameter
   * binding in update() and update(ConfigKey), since parameters are numbered in that order.
   */
  public static UpdateStatement sqlBuilder = new UpdateStatement(
      "PRGNAME",
      new String[]{"CONFIGNAME", "EXTENSION"},
      new String[]{"DIRECTORYNAME", "FILENAME", "NICON"},
      new String[]{"CONFIGNAME", "EXTENSION"},
      null
      );

  /**
   * Class constructor
   */
  public ProgramConfigRecord2() {
    this(null, null);
  }
  
  public ProgramConfigRecord2(JdbcConnection datastore) {
    this(null, datastore);
  }
  
  public ProgramConfigRecord2(ConfigKey dataId, JdbcConnection datastore) {
    super(datastore);
    
    // A null key becomes an empty ConfigKey, so dataId is never null afterwards; setDataId keeps
    // that rule by rejecting null.
    if(dataId == null) {
      this.dataId = new ConfigKey();
    } else {
      this.dataId = dataId;
    }
    
    tracker = new PropertyRelay(this.dataId, this);
  }
  
  /**
   * Runs the operation named by the given method key.
   * @param method String the operation's key
   * @param arguments Object[] arguments of the operation
   * @exception java.lang.Exception any failure of the operation
   */
  public final void invoke(String method, Object[] arguments)
  throws Exception {
    // Each key matches the string an operation passes to startTask when it defers, and an unknown
    // key does nothing. update() defers with null arguments, which its branch never reads, while
    // update(dataId) expects its ConfigKey as arguments[0].
    if (method.equals("retrieve()")) {
      retrieve();
    } else if (method.equals("add()")) {
      add();
    } else if (method.equals("delete()")) {
      delete();
    } else if (method.equals("updateAll()")) {
      updateAll();
    } else if (method.equals("update(dataId)")) {
      update((ConfigKey) arguments[0]);
    } else if (method.equals("update()")) {
      update();
    }

  }
  public final void setBusy(boolean active) {
    super.setBusy(active);
  }
  public final void setConfigName(String argument) {
    dataId.setConfigName(argument);
  }
  /**
   * While enabled, this setter and setFileName and setNicon only fire a property change; they
   * never set a changed flag or mark the record modified. A value assigned here is therefore
   * written by updateAll but not by update(); setDirectoryName is the tracking form.
   */
  public final void assignDirectoryName(String directoryName1) {
    if (enabled) {
      String old = directoryName;
      directoryName = directoryName1;
      changeNotifier.firePropertyChange("directoryname", old, directoryName1);
    } else {
      directoryName = directoryName1;
    }
  }
  public final void setExtension(String argument) {
    dataId.setExtension(argument);
  }
  /**
   * Set the fileName property value.
   * @param fileName1 The new value for the property.
   */
  public final void setFileName(String fileName1) {
    if (enabled) {
      String old = fileName;
      fileName = fileName1;
      changeNotifier.firePropertyChange("filename", old, fileName1);
    } else {
      fileName = fileName1;
    }
  }
  /**
   * Set the nicon property value.
   * @param nicon1 The new value for the property.
   */
  public final void setNicon(short nicon1) {
    if (enabled) {
      short old = nicon;
      nicon = nicon1;
      changeNotifier.firePropertyChange("nicon", new Short(old), new Short(nicon1));
    } else {
      nicon = nicon1;
    }
  }

  /**
   * Inserts a new PRGNAME row from the current values.
   */
  public final void add()
  throws DAException
  {
       // The call is deferred only when acquireLock fails and the record is dirty; otherwise it
       // runs now. A deferred call returns without error and without touching the database, and
       // the finally block below is not reached.
       if(!acquireLock() && dirty) {
         startTask("add()", new Object[0]);
         return;
       }

      try {

          if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
          }

          // The statement is prepared before the checks below, so a failed check still leaves
          // through the finally block that closes it.
          statement = getConnection().getConnection().prepareStatement(
              "INSERT INTO " + getSchemaPrefix() + "\"PRGNAME\" (" +
              "                   \"CONFIGNAME\"," +
              "                   \"EXTENSION\"," +
              "                   \"DIRECTORYNAME\"," +
              "                   \"FILENAME\"," +
              "                   \"NICON\" )" +
              "           VALUES (?," +
              "                   ?," +
              "                   ?," +
              "                   ?," +
              "                   ?) ");

          // evaluate input values and set statement
          if(getConfigName() == null) {
            // Config name allows up to 20 and extension up to 10 characters, both required; these
            // checks repeat in every operation that binds the key.
            throw new DAException("COLUMN_NOT_NULLABLE", "configname");
          } else if(getConfigName().length() > 20) {
            throw new DAException("INVALID_LENGTH", "configname");
          } else {
            statement.setObject(1, getConfigName(), java.sql.Types.CHAR);
          }
          if(getExtension() == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "extension");
          } else if(getExtension().length() > 10) {
            throw new DAException("INVALID_LENGTH", "extension");
          } else {
            statement.setObject(2, getExtension(), java.sql.Types.CHAR);
          }
          if (directoryName == null) {
            statement.setNull(3, java.sql.Types.VARCHAR);
          } else if(directoryName.length() > 255) {
            throw new DAException("INVALID_LENGTH", "directoryname");
          } else {
            statement.setObject(3, directoryName, java.sql.Types.VARCHAR);
          }
          
          if (fileName == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "filename");
          } else if(fileName.length() > 255) {
            throw new DAException("INVALID_LENGTH", "filename");
          } else {
            statement.setObject(4, fileName, java.sql.Types.VARCHAR);
          }
          // nicon widens from short to long, so a value of 7 is bound as 7L.
          statement.setLong(5, new Integer(nicon).longValue());
      
          // invoke and interrogate response to statement
          int returns;
          // The statement is closed before each throw; the finally block also closes it on any
          // other exit.
          if((returns = statement.executeUpdate()) == 0) {
              statement.close();
              throw new DAException("METHOD_AFFCTD_NOROWS");
          } else if(returns > 1) {
              statement.close();
              throw new DAException("METHOD_AFFCTD_MULTROWS");
          }

          statement.close();

      } catch (SQLException exc) {
        throw new DAException("ERROR_IN_METHOD","add() ",exc);
      } finally {
        // Runs on every exit, including the thrown checks, so the busy state is cleared even when
        // the insert fails.
        closeStatement();
        statement = null;
        setBusy(false);
      }
      
      // Reached only on success, since every failure throws past it; the change state is cleared
      // and errorHandler is told of the insert.
      setModified(false);
      errorHandler.notifyModified("add()",null);
      
  }
  public final Object clone() {
    // Only the key is cloned. The copy starts with cleared changed flags and its own relay, and
    // shares the same datastore reference.
    ProgramConfigRecord2 newObjectInstance = new ProgramConfigRecord2((ConfigKey) dataId.clone(), datastore);
	
    newObjectInstance.directoryName = directoryName;
    newObjectInstance.fileName = fileName;
    newObjectInstance.nicon = nicon;
    
	return newObjectInstance;

  }
  /**
   * Deletes the current row.
   */
  public final void delete()
  throws DAException
  {
      if(!acquireLock() && dirty) {
        startTask("delete()", new Object[0]);
        return;
      }

      try {

          if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
          }
          
          // Deletes by both key columns; with no matching row the call throws METHOD_AFFCTD_NOROWS
          // rather than succeeding quietly.
          statement = getConnection().getConnection().prepareStatement(
              "DELETE FROM " + getSchemaPrefix() + "\"PRGNAME\" WHERE " +
              "             \"CONFIGNAME\" = ? AND " +
              "             \"EXTENSION\" = ? ");
          
          // evaluate input values and set statement
          if(getConfigName() == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "configname");
          } else if(getConfigName().length() > 20) {
            throw new DAException("INVALID_LENGTH", "configname");
          } else {
            statement.setObject(1, getConfigName(), java.sql.Types.CHAR);
          }
          if(getExtension() == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "extension");
          } else if(getExtension().length() > 10) {
            throw new DAException("INVALID_LENGTH", "extension");
          } else {
            statement.setObject(2, getExtension(), java.sql.Types.CHAR);
          }
      
          // invoke and interrogate response to statement
          int returns;
          if((returns = statement.executeUpdate()) == 0) {
            statement.close();
            throw new DAException("METHOD_AFFCTD_NOROWS");
          } else if(returns > 1) {
            statement.close();
            throw new DAException("METHOD_AFFCTD_MULTROWS");
          }
          
          statement.close();

      } catch (SQLException exc) {
        throw new DAException("ERROR_IN_METHOD","delete() ",exc);
      } finally {
        closeStatement();
        statement = null;
        setBusy(false);
      }

      setModified(false);
      
      errorHandler.notifyModified("delete()",null);
      
  }
  public final boolean equals(Object actualObject) {
		        if (!(actualObject instanceof ProgramConfigRecord2)) {
		            return false;
		        }

		        ProgramConfigRecord2 actual = (ProgramConfigRecord2)actualObject;

		        // The key is compared with ConfigKey.equals, then the strings null-safely: two
		        // nulls are equal, one null is not, otherwise String.equals decides.
		        if (!dataId.equals(actual.dataId)) {
		            return false;
		        }
		        
		        if (directoryName != actual.directoryName) {
		            if (directoryName == null || actual.directoryName == null) {
		                return false;
		            }
		            if (!directoryName.equals(actual.directoryName)) {
		                return false;
		            }
		        }
		        if (fileName != actual.fileName) {
		            if (fileName == null || actual.fileName == null) {
		                return false;
		            }
		            if (!fileName.equals(actual.fileName)) {
		                return false;
		            }
		        }
		        if (nicon != actual.nicon) {
		            return false;
		        }
		        return true;
  }
  public final java.lang.String getConfigName() {
    return dataId.configName;
  }
  /**
   * Returns the class default connection, else the instance datastore, else the shared instance.
   * @return JdbcConnection
   */
  public final JdbcConnection getConnection() {
    // Precedence runs class default connection, then this instance's datastore, then the shared
    // JdbcConnection instance, so a default connection overrides every record's own datastore.
    if(getDefaultConnection() != null) {
      return getDefaultConnection();
    } else if(datastore != null) {
      return datastore;
    } else {
      return JdbcConnection.getInstance();
    }
  }
  /**
   * Returns the defaultConnection at the class scope
   */
  public static final JdbcConnection getDefaultConnection() {
    return defaultConnection;
  }
  public final java.lang.String getExtension() {
    return dataId.extension;
  }
  public final BaseBean getOwner() {
    return dataId;
  }
  /**
   * Returns the schemaPrefix at the class scope
   */
  public static final java.lang.String getSchemaPrefix() {
    return ProgramConfigRecord2.schemaPrefix;
  }
  public final boolean hasChildren() {
    return true;
  }
  /**
   * Returns whether this record or its key has unsaved changes.
   */
  public final boolean isModified() {
    // Either the record's own state or the key's modified flag is enough, so a key edit alone lets
    // update() proceed.
    if(super.isModified() || dataId.modified) {
      return true;
    } else {
      return false;
    }
  }
  /**
   * Loads the non-key columns of the row identified by the current key.
   */
  public final void retrieve()
  throws DAException
  {
      if(!acquireLock() && dirty) {
        startTask("retrieve()", new Object[0]);
        return;
      }

      try {
          if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
          }

              statement = getConnection().getConnection().prepareStatement(
                  "SELECT              \"DIRECTORYNAME\",             \"FILENAME\",             \"NICON\"         FROM " +
                  getSchemaPrefix() + "\"PRGNAME\" WHERE " +
                  "             \"CONFIGNAME\" = ? AND " +
                  "             \"EXTENSION\" = ? ");

          // evaluate input values and set statement
          if(getConfigName() == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "configname");
          } else if(getConfigName().length() > 20) {
            throw new DAException("INVALID_LENGTH", "configname");
          } else {
            statement.setObject(1, getConfigName(), java.sql.Types.CHAR);
          }
          if(getExtension() == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "extension");
          } else if(getExtension().length() > 10) {
            throw new DAException("INVALID_LENGTH", "extension");
          } else {
            statement.setObject(2, getExtension(), java.sql.Types.CHAR);
          }
              
              ResultSet resultSet;
              // Only the first row is read; with none, METHOD_NO_RESULTS is thrown after closing
              // the statement.
              if(!(resultSet = statement.executeQuery()).next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
              }
                // The non-tracking setters are used here, and setModified(false) later clears any
                // state, so loaded values are never reported as changes.
                assignDirectoryName(resultSet.getString(1));
                if(resultSet.wasNull()) {
                  assignDirectoryName((String)null);
                }
                setFileName(resultSet.getString(2));
                if(resultSet.wasNull()) {
                  setFileName(null);
                }
                // getShort gives 0 for SQL NULL, so a missing icon number loads as 0.
                setNicon(resultSet.getShort(3));

          statement.close();
          
      } catch (SQLException exc) {
        throw new DAException("ERROR_IN_METHOD","retrieve() ",exc);
      } finally {
        closeStatement();
        statement = null;
        setBusy(false);
      }
      
      // Clears the change state after loading, then reports a retrieve rather than a modification.
      setModified(false);
      
      errorHandler.notifyRetrieved("retrieve()",null);
      
  }
  /**
   * Used when the key changed, so that every non-key column is rewritten.
   */
  public final void markAllChanged() {
    for(int index = 0; index < changed.length; index++) {
      changed[index] = true;
    }
  }
  /**
   * Writes the key's config name through its flagged setter, unlike setConfigName, which uses the
   * plain one.
   */
  public final void setQualifier(String qualifier) {
    dataId.setConfigNameFlagged(qualifier);
  }
  /**
   * Set the dataId property value.
   * @param dataId2 The new value for the property.
   * @throw DAException if the new value is null
   */
  public final void setDataId(ConfigKey dataId2)
  throws DAException
  {
    
    // old is never null here, because the constructor always installs a key, so the three events
    // below can read its fields.
    if(dataId2 == null) {
        throw new DAException("CANT_SET_DATAID_NULL");
    } else {
      ConfigKey old = dataId;
      dataId = dataId2;
      tracker.setSource(dataId);
      setModified(true);
      // Every key flag is set so that the whole key counts as changed.
      for(int index = 0; index < dataId.flags.length; index++) {
            dataId.flags[index] = true;
          }
      firePropertyChange("dataId", old, dataId2);
      firePropertyChange("configname", old.configName, dataId2.configName);
      firePropertyChange("extension", old.extension, dataId2.extension);
    }

  }
  /**
   * The tracking setters set their changed flag, mark the record modified and always fire the
   * event, so update() will write the column. Index 0 is directory name, 1 file name, 2 icon
   * number.
   */
  public final void setDirectoryName(java.lang.String directoryName1) {
    String old = directoryName;
    
    changed[0] = true;
    directoryName = directoryName1;
    
    setModified(true);
    changeNotifier.firePropertyChange("directoryname", old, directoryName1);
  }
  /**
   * Writes the key's extension through its flagged setter.
   */
  public final void setDataIdKey(String argument) {
    dataId.setExtensionFlagged(argument);
  }
  public final void updateFileName(java.lang.String fileName1) {
    String old = fileName;
    changed[1] = true;
    fileName = fileName1;
    
    setModified(true);
    changeNotifier.firePropertyChange("filename", old, fileName1);
  }
  public final void setModified(boolean dirty) {
    // Clearing resets the key's state and every changed flag before the inherited state. Passing
    // true only goes through to the superclass, so the existing flags are kept.
    if(!dirty) {
      dataId.setModified(false);
      for(int index = 0; index < changed.length; index++) {
        changed[index] = false;
      }
    }
    super.setModified(dirty);
  }
  public final void updateNicon(short nicon1) {
    short old = nicon;
    changed[2] = true;
    nicon = nicon1;
    
    setModified(true);
    changeNotifier.firePropertyChange("nicon", new Short(old), new Short(nicon1));
  }
  public static final void setSchemaPrefix(String schemaPrefix1) {
    // Normalizes the prefix so it can sit right before the table name: null or empty gives an
    // empty prefix, "APP" becomes "APP." and "APP." stays as it is, giving APP."PRGNAME" in the
    // SQL. The prefix is static and shared by every instance.
    if(schemaPrefix1 == null) {
        ProgramConfigRecord2.schemaPrefix = "";
    } else if(schemaPrefix1.equals("")) {
        ProgramConfigRecord2.schemaPrefix = schemaPrefix1;
    } else if(!schemaPrefix1.endsWith(".")) {
        ProgramConfigRecord2.schemaPrefix = schemaPrefix1 + ".";
    } else {
        ProgramConfigRecord2.schemaPrefix = schemaPrefix1;
    }
}
  /**
   * Overrides the Object method to provide String form for object
   * @return java.lang.String
   */
  public final java.lang.String toString() {
    return toDelimitedString(".");
  }

  /**
   * Returns the field values in column order, separated by the given delimiter.
   * @param delimiter the separator placed between the values
   * @return java.lang.String
   */
  public final java.lang.String toDelimitedString(java.lang.String delimiter) {

    // With key CFG and EXE, no directory name, file name a.exe and icon 3, toString gives
    // CFG.EXE.null.a.exe.3; a null key part also prints as null.
    return
      (
        getConfigName() + delimiter +
        getExtension() + delimiter +
        ((directoryName == null) ? "null" : String.valueOf(directoryName)) + delimiter +
        ((fileName == null) ? "null" : String.valueOf(fileName)) + delimiter +
         String.valueOf(nicon));
  }
  /**
   * Updates the changed columns of the current row.
   */
  public final void update()
  throws DAException
  {
      if(!acquireLock() && dirty) {
        startTask("update()", null);
        return;
      }
      
      try {
          
          if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
          }
          
            // When neither the record nor its key has changes, nothing is written and the call
            // fails with NO_CHANGES_MADE.
            if(!isModified()) {
              throw new DAException("NO_CHANGES_MADE");
            }

            // A changed key forces all three non-key columns into the statement.
            if(dataId.modified) {
              markAllChanged();
            }

            statement = getConnection().getConnection().prepareStatement(
                        sqlBuilder.buildUpdate(getSchemaPrefix(), changed)
                        );
          
            // Parameters follow the generated statement: changed columns first, in array order,
            // then the two key columns of the WHERE clause. With changed = {false, true, true} the
            // file name is 1, the icon number 2, the config name 3 and the extension 4.
            int paramCounterUpdate = 1;
          
            if(changed[0]) {
              if (directoryName == null) {
                statement.setNull(paramCounterUpdate++, java.sql.Types.VARCHAR);
              } else if(directoryName.length() > 255) {
                throw new DAException("INVALID_LENGTH", "directoryname");
              } else {
                statement.setObject(paramCounterUpdate++, directoryName, java.sql.Types.VARCHAR);
              }
            }
            if(changed[1]) {
          if (fileName == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "filename");
          } else if(fileName.length() > 255) {
            throw new DAException("INVALID_LENGTH", "filename");
          } else {
            statement.setObject(paramCounterUpdate++, fileName, java.sql.Types.VARCHAR);
          }
            }
            if(changed[2]) {
              statement.setLong(paramCounterUpdate++, new Integer(nicon).longValue());
            }

          if(getConfigName() == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "configname");
          } else if(getConfigName().length() > 20) {
            throw new DAException("INVALID_LENGTH", "configname");
          } else {
            statement.setObject(paramCounterUpdate++, getConfigName(), java.sql.Types.CHAR);
          }
          if(getExtension() == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "extension");
          } else if(getExtension().length() > 10) {
            throw new DAException("INVALID_LENGTH", "extension");
          } else {
            statement.setObject(paramCounterUpdate, getExtension(), java.sql.Types.CHAR);
          }
      
          // invoke and interrogate response to statement
          int returns;
          if((returns = statement.executeUpdate()) == 0) {
            throw new DAException("METHOD_AFFCTD_NOROWS");
          } else if(returns > 1) {
              throw new DAException("METHOD_AFFCTD_MULTROWS");
          }
            
      } catch (SQLException exc) {
        throw new DAException("ERROR_IN_METHOD","update() ",exc);
      } finally {
        // The statement is closed directly rather than through closeStatement. A close failure is
        // wrapped as a DAException, and an exception thrown from finally replaces any exception
        // already leaving the try.
        try {
          if (statement != null) {
        	statement.close();
          }
        } catch (SQLException exc) {
          throw new DAException("ERROR_IN_METHOD","update() ",exc);
        }

        statement = null;

        setBusy(false);
      }
      
      setModified(false);
      
      errorHandler.notifyModified("update()",null);
      
  }
  /**
   * Updates the current row, moving it to the given key.
   * @param dataId2 unnamed.ConfigKey the new key of the row
   */
  public final void update(ConfigKey dataId2)
  throws DAException
  {
      // Unlike update(), there is no NO_CHANGES_MADE check, so the statement runs even when no
      // non-key column changed.
      if(!acquireLock() && dirty) {
        startTask("update(dataId)", new Object[]{dataId2});
        return;
      }      

      try {

          if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
          }
          
          // The null check comes after the lock, so a deferred call with a null key fails only
          // when invoke replays it.
          if(dataId2 == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
          } else {

              if(dataId.modified) {
                markAllChanged();
              }

              statement = getConnection().getConnection().prepareStatement(
                              sqlBuilder.buildUpdateMixed(getSchemaPrefix(), changed)
                              );
        
              // Binding order is new key first, then changed columns, then the current key in the
              // WHERE clause. With changed = {true, false, false}: new config name 1, new
              // extension 2, directory name 3, current config name 4, current extension 5.
              int paramCounterUpdate = 1;
              
              if(dataId2.configName == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "configname");
              } else if(dataId2.configName.length() > 20) {
                throw new DAException("INVALID_LENGTH", "configname");
              } else {
                  // Bound at 1 directly; the counter is raised afterwards to keep it in step.
                  statement.setObject(1, dataId2.configName.toString(), java.sql.Types.CHAR);
                  paramCounterUpdate++;
              }
              if(dataId2.extension == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "extension");
              } else if(dataId2.extension.length() > 10) {
                throw new DAException("INVALID_LENGTH", "extension");
              } else {
                  statement.setObject(paramCounterUpdate++, dataId2.extension.toString(), java.sql.Types.CHAR);
              }


              if(changed[0]) {
                if (directoryName == null) {
                  statement.setNull(paramCounterUpdate++, java.sql.Types.VARCHAR);
                } else if(directoryName.length() > 255) {
                  throw new DAException("INVALID_LENGTH", "directoryname");
                } else {
                  statement.setObject(paramCounterUpdate++, directoryName, java.sql.Types.VARCHAR);
                }
              }
              if(changed[1]) {
              if (fileName == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "filename");
              } else if(fileName.length() > 255) {
                throw new DAException("INVALID_LENGTH", "filename");
              } else {
                statement.setObject(paramCounterUpdate++, fileName, java.sql.Types.VARCHAR);
              }
              }
              if(changed[2]) {
                statement.setLong(paramCounterUpdate++, new Integer(nicon).longValue());
              }

              // getConfigName and getExtension still read the old key here, since dataId is
              // replaced only after the update succeeds.
              if(getConfigName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "configname");
              } else if(getConfigName().length() > 20) {
                throw new DAException("INVALID_LENGTH", "configname");
              } else {
                statement.setObject(paramCounterUpdate++, getConfigName(), java.sql.Types.CHAR);
              }
              if(getExtension() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "extension");
              } else if(getExtension().length() > 10) {
                throw new DAException("INVALID_LENGTH", "extension");
              } else {
                statement.setObject(paramCounterUpdate, getExtension(), java.sql.Types.CHAR);
              }

              // invoke and interrogate response to statement
              int returns = statement.executeUpdate();
              
              if(returns == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
              } else if(returns > 1) {
                  throw new DAException("METHOD_AFFCTD_MULTROWS");
              } else {
                // The key is switched only after exactly one row moved. setDataId marks the record
                // dirty, and setModified(false) below clears that state again.
                setDataId(dataId2);
              }
            
          }
            
        } catch (SQLException exc) {
          throw new DAException("ERROR_IN_METHOD","update(dataId) ",exc);
        } finally {
          try {
            if (statement != null) {
              statement.close();
            }
          } catch (SQLException exc) {
            throw new DAException("ERROR_IN_METHOD","update(dataId) ",exc);
          }
          statement = null;
          setBusy(false);
        }

        setModified(false);

        errorHandler.notifyModified("update(dataId)",null);
      
  }
  /**
   * Updates all non-key columns of the current row.
   */
  public final void updateAll()
  throws DAException
  {
      if(!acquireLock() && dirty) {
        startTask("updateAll()", new Object[0]);
        return;
      }

      try {

          if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
          }
        
          // Writes all three non-key columns whatever the changed flags say, and does not require
          // the record to be modified.
          statement = getConnection().getConnection().prepareStatement(
              "UPDATE " + getSchemaPrefix() + "\"PRGNAME\" SET " +
              "                   \"DIRECTORYNAME\" = ?, " +
              "                   \"FILENAME\" = ?, " +
              "                   \"NICON\" = ?" +
              "         WHERE " +
              "             \"CONFIGNAME\" = ? AND " +
              "             \"EXTENSION\" = ? ");
      
          // evaluate input values and set statement
            if (directoryName == null) {
              // Parameters are fixed: 1 to 3 are the non-key columns, 4 and 5 the key.
              statement.setNull(1, java.sql.Types.VARCHAR);
            } else if(directoryName.length() > 255) {
              throw new DAException("INVALID_LENGTH", "directoryname");
            } else {
              statement.setObject(1, directoryName, java.sql.Types.VARCHAR);
            }
            if (fileName == null) {
              throw new DAException("COLUMN_NOT_NULLABLE", "filename");
            } else if(fileName.length() > 255) {
              throw new DAException("INVALID_LENGTH", "filename");
            } else {
              statement.setObject(2, fileName, java.sql.Types.VARCHAR);
            }
            statement.setLong(3, new Integer(nicon).longValue());
            if(getConfigName() == null) {
              throw new DAException("COLUMN_NOT_NULLABLE", "configname");
            } else if(getConfigName().length() > 20) {
              throw new DAException("INVALID_LENGTH", "configname");
            } else {
              statement.setObject(4, getConfigName(), java.sql.Types.CHAR);
            }
            if(getExtension() == null) {
              throw new DAException("COLUMN_NOT_NULLABLE", "extension");
            } else if(getExtension().length() > 10) {
              throw new DAException("INVALID_LENGTH", "extension");
            } else {
              statement.setObject(5, getExtension(), java.sql.Types.CHAR);
            }
      
          // invoke and interrogate response to statement
          int multiCount = statement.executeUpdate();
          if(multiCount == 0) {
            statement.close();
            throw new DAException("METHOD_AFFCTD_NOROWS");
          } else if(multiCount > 1) {
            statement.close();
            throw new DAException("METHOD_AFFCTD_MULTROWS");
          }
          
          statement.close();

        } catch (SQLException exc) {
          throw new DAException("ERROR_IN_METHOD","updateAll() ",exc);
        } finally {
          closeStatement();
          statement = null;
          setBusy(false);
        }

        setModified(false);

        errorHandler.notifyModified("updateAll()",null);
      
  }

  /**
   * Either empty or ending in a dot once set through setSchemaPrefix; shared by every instance.
   */
  private static String schemaPrefix = "";
  
  /**
   * When non-null, getConnection returns it ahead of any instance datastore.
   */
  private static JdbcConnection defaultConnection;
}
