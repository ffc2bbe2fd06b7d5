/*
 * Maps one row of table LICKEY, keyed by PRIMKEY, onto a bean whose seven public string fields
 * mirror the table's other columns, and runs insert, select, update and delete for that row over
 * JDBC. Callers change fields through the updateX methods, which set the column's slot in
 * changedFlags. update() and updateWithDataId() then write only the flagged columns, while add()
 * and updateAll() write every column. Each database method runs at once when acquireLock()
 * succeeds or the bean is not dirty; otherwise it is queued with startTask under a name that
 * invoke() later dispatches. A database call that completes clears the change flags and notifies
 * errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Data Access Bean for database table LICKEY
 *
 * Methods: add, retrieve, update, updateWithDataId, updateAll, delete
 */
public final class LicenseKey4 extends PersistentObject implements Cloneable, Serializable {
    // Data objects
                 public String originKey = null;            // 1
                 /**
                  * Required for every write and at most 1 character long. Its change slot is
                  * changedFlags[1], one less than the trailing column number; the same offset
                  * holds for each field below.
                  */
                 public String type = null;                 // 2
                 /**
                  * Required and at most 1 character long. Its change slot is changedFlags[2].
                  */
                 public String release = null;              // 3
                 /**
                  * May be null, which is written as SQL NULL; otherwise at most 1 character long.
                  * Its change slot is changedFlags[3].
                  */
                 public String version = null;              // 4
                 /**
                  * May be null; otherwise at most 40 characters, so a 41-character value is
                  * rejected with INVALID_LENGTH before any row is touched. Its change slot is
                  * changedFlags[4].
                  */
                 public String name = null;                 // 5
                 /**
                  * May be null; otherwise at most 30 characters. Its change slot is
                  * changedFlags[5].
                  */
                 public String firstName = null;            // 6
                 /**
                  * Required and at most 30 characters. Unlike the other columns, every write binds
                  * it as VARCHAR rather than CHAR. Its change slot is changedFlags[6].
                  */
                 public String globalKey = null;            // 7

   //  Change flags, one for each non-PK column,
   // set when the corresponding column is changed by an update method
               public boolean changedFlags[] = {false, false, false, false, false, false, false};
   //  Table name and column information for database access
   public static UpdateStatement tableInfo =
      new UpdateStatement("LICKEY",
         new String[] {      //  Primary Key columns
            "PRIMKEY"                     
         }, new String[] {      //  Other columns
            "ORIGINKEY", "TYPE", "RELEASE", "VERSION", "NAME", 
            "FIRSTNAME", "GLOBALKEY"
         }, new String[] {
            "PRIMKEY"
         }, null
   );
   //  Binds the dataId to this bean
   private transient PropertyRelay dataIdBinder;
   //  Class-static defaults.
   private static JdbcConnection defaultSession;
   /**
    * An empty prefix leaves the table name unqualified in every statement; setSchemaPrefix keeps a
    * non-empty prefix ending in a dot.
    */
   private static String schemaPrefix = "";
   
   // Primary key of this bean
   public PrimaryKeyItem dataId;
   // Null constructor
   public LicenseKey4 () {
      // Delegates with no key and no session, so the bean gets a fresh key object and getSession()
      // falls back to the class defaults.
      this(null, null);
   }

   // Construct a bean that uses the given JdbcConnection.
   public LicenseKey4 (JdbcConnection argSession) {
      // Delegates with a null key, so a fresh PrimaryKeyItem is created.
      this(null, argSession);
   }

   // Construct a bean for the given dataId that uses the given JdbcConnection.
   public LicenseKey4 (PrimaryKeyItem dataId, JdbcConnection session) {
      // The session goes to the superclass; getSession() prefers the bean's own datastore over the
      // class-wide default.
      super(session);
      // A null key is replaced by a fresh PrimaryKeyItem, so dataId is never null after
      // construction. equals, getPrimKey, isModified and setModified all dereference it without
      // checking.
      if (dataId == null) {
         this.dataId = new PrimaryKeyItem();
      } else {
         this.dataId = dataId;
      }
      // Ties the key object to this bean; setDataId re-points the relay with setSource when the
      // key object is replaced. The field is transient, so it is not written when the bean is
      // serialized.
      dataIdBinder = new PropertyRelay(this.dataId, this);
   }

   /**
    * Set the busy state of this bean.
    **/
   public final void setBusy(boolean busy) {
      // The database methods call this from their finally blocks, so busy is cleared whether or
      // not the call threw.
      super.setBusy(busy);
   }

   /**
    * Set firstName, firing a property change if notifications are on.
    **/
   public final void setFirstName(String newFirstName) {
      // When notifications are off, the field is assigned without an event. No setX method touches
      // changedFlags. That lets retrieve() fill fields through them without marking columns for
      // update(); to have a column written by update(), use the matching updateX method.
      if (enabled) {
         String oldValue = firstName;
         firstName = newFirstName;
         // The event name is the lowercase column name, the same name updateFirstName fires, so
         // listeners see one name whichever path changed the field.
         changeNotifier.firePropertyChange("firstname", oldValue, newFirstName);
      } else {
         firstName = newFirstName;
      }
   }

   /**
    * Set globalKey, firing a property change if notifications are on.
    **/
   public final void setGlobalKey(String newGlobalKey) {
      if (enabled) {
         String oldValue = globalKey;
         globalKey = newGlobalKey;
         changeNotifier.firePropertyChange("globalkey", oldValue, newGlobalKey);
      } else {
         globalKey = newGlobalKey;
      }
   }

   /**
    * Set name, firing a property change if notifications are on.
    **/
   public final void setName(String newName) {
      // Same pattern as the other setters: an event fires only when enabled, and the change flags
      // are left alone.
      if (enabled) {
         String oldValue = name;
         name = newName;
         changeNotifier.firePropertyChange("name", oldValue, newName);
      } else {
         name = newName;
      }
   }

   /**
    * Set originKey, firing a property change if notifications are on.
    **/
   public final void setOriginKey(String newOriginKey) {
      if (enabled) {
         String oldValue = originKey;
         originKey = newOriginKey;
         changeNotifier.firePropertyChange("originkey", oldValue, newOriginKey);
      } else {
         originKey = newOriginKey;
      }
   }

   /**
    * Set the primary key of the dataId.
    **/
   public final void setPrimKey(String primKey) {
      // Writes into the shared key object, not into a bean field. update() and updateWithDataId()
      // check dataId.modified and, when it is set, write every column.
      dataId.setKey(primKey);
   }

   /**
    * Set release, firing a property change if notifications are on.
    **/
   public final void setRelease(String newRelease) {
      if (enabled) {
         String oldValue = release;
         release = newRelease;
         changeNotifier.firePropertyChange("release", oldValue, newRelease);
      } else {
         release = newRelease;
      }
   }

   /**
    * Set type, firing a property change if notifications are on.
    **/
   public final void setType(String newType) {
      if (enabled) {
         String oldValue = type;
         type = newType;
         changeNotifier.firePropertyChange("type", oldValue, newType);
      } else {
         type = newType;
      }
   }

   /**
    * Set version, firing a property change if notifications are on.
    **/
   public final void setVersion(String newVersion) {
      if (enabled) {
         String oldValue = version;
         version = newVersion;
         changeNotifier.firePropertyChange("version", oldValue, newVersion);
      } else {
         version = newVersion;
      }
   }

   /**
    * Database access method
    **/
   public final void add() throws DAException {
      // Runs now when the lock is taken or the bean is not dirty; otherwise it falls to the else
      // branch and is queued under the name "add()", which invoke() maps back to this method.
      if (acquireLock() || !dirty) {
         try {
            // getSession() already falls back from the bean's datastore to the class default and
            // then to JdbcConnection.getInstance(); this guards the case where all of those yield
            // null.
            if (getSession() == null) {
               throw new DAException("NO_CONNECT_EXIST");
            }
            // The schema prefix is put in front of the quoted table name. With prefix "APP." the
            // statement starts INSERT INTO APP."LICKEY". Placeholders 1 to 8 follow the column
            // list: key first, then the seven fields in declaration order.
            statement = getSession().getConnection().prepareStatement(
               "INSERT INTO "
               + getSchemaPrefix() + "\"LICKEY\" ("
               + "                   \"PRIMKEY\","
               + "                   \"ORIGINKEY\","
               + "                   \"TYPE\","
               + "                   \"RELEASE\","
               + "                   \"VERSION\","
               + "                   \"NAME\","
               + "                   \"FIRSTNAME\","
               + "                   \"GLOBALKEY\" )"
               + "           VALUES (?,"
               + "                   ?,"
               + "                   ?,"
               + "                   ?,"
               + "                   ?,"
               + "                   ?,"
               + "                   ?,"
               + "                   ?) "
            );
            // Validation runs after the statement is prepared, so a rejected value leaves an open
            // statement, which the finally block closes. The key must be non-null and at most 10
            // characters; an 11-character key fails here with INVALID_LENGTH.
            if (getPrimKey() == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
            } else if (getPrimKey().length() > 10) {
               throw new DAException("INVALID_LENGTH", "primkey"); 
            } else { 
               statement.setObject(1, getPrimKey(), Types.CHAR);
            }
            
            // originKey, type, release and globalKey are required and raise COLUMN_NOT_NULLABLE
            // when null. version, name and firstName may be null and are bound as SQL NULL
            // instead.
            if (originKey == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "originkey"); 
            } else if (originKey.length() > 10) {
               throw new DAException("INVALID_LENGTH", "originkey"); 
            } else { 
               statement.setObject(2, originKey, Types.CHAR);
            }
            if (type == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "type"); 
            } else if (type.length() > 1) {
               throw new DAException("INVALID_LENGTH", "type"); 
            } else { 
               statement.setObject(3, type, Types.CHAR);
            }
            if (release == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "release"); 
            } else if (release.length() > 1) {
               throw new DAException("INVALID_LENGTH", "release"); 
            } else { 
               statement.setObject(4, release, Types.CHAR);
            }
            // A null version is stored as SQL NULL of type CHAR rather than rejected.
            if (version == null) {
               statement.setNull(5, Types.CHAR);
            } else if (version.length() > 1) {
               throw new DAException("INVALID_LENGTH", "version"); 
            } else { 
               statement.setObject(5, version, Types.CHAR);
            }
            if (name == null) {
               statement.setNull(6, Types.CHAR);
            } else if (name.length() > 40) {
               throw new DAException("INVALID_LENGTH", "name"); 
            } else { 
               statement.setObject(6, name, Types.CHAR);
            }
            if (firstName == null) {
               statement.setNull(7, Types.CHAR);
            } else if (firstName.length() > 30) {
               throw new DAException("INVALID_LENGTH", "firstname"); 
            } else { 
               statement.setObject(7, firstName, Types.CHAR);
            }
            if (globalKey == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "globalkey"); 
            } else if (globalKey.length() > 30) {
               throw new DAException("INVALID_LENGTH", "globalkey"); 
            } else { 
               // globalKey alone is bound as VARCHAR; the other columns use CHAR.
               statement.setObject(8, globalKey, Types.VARCHAR);
            }
            int updateCount;
            // An insert is expected to touch exactly one row. A count of 0 raises
            // METHOD_AFFCTD_NOROWS and a count above 1 raises METHOD_AFFCTD_MULTROWS, both after
            // closing the statement.
            if ((updateCount = statement.executeUpdate()) == 0) {
               statement.close();
               throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (updateCount > 1) {
               statement.close();
               throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
         } catch (SQLException e) {
            // Only SQLException is wrapped, with the method name as context; the DAExceptions
            // thrown by the checks above pass out unchanged.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
         } finally {
            // The finally block closes the statement, drops the reference and clears busy. The
            // change flags are cleared after it, and only when no exception escaped, so a failed
            // write keeps its flags for a retry.
            closeStatement();
            // Dropping the reference after closing keeps the shared statement field from holding a
            // closed statement for the next call.
            statement = null;
            setBusy(false);
         }
         // clear the change flags
         setModified(false);
         // notify that the method completed
         errorHandler.notifyModified("add()", null);
      } else {
         // Queued with an empty argument array, because add() takes no parameters.
         startTask("add()", new Object[]{});
      }
   }   // public final void add() throw DAException

   /**
    * Data Bean copy.  A simple member-for-member copy.
    **/
   public final Object clone() {
      // The copy gets a cloned key object and shares this bean's datastore. Its changedFlags array
      // is a new one with every slot false, so pending change marks are not carried over.
      LicenseKey4 clone = new LicenseKey4((PrimaryKeyItem) dataId.clone(), datastore);
      // Strings are immutable, so sharing the field references is enough for a member-for-member
      // copy.
      clone.originKey = originKey;
      clone.type = type;
      clone.release = release;
      clone.version = version;
      clone.name = name;
      clone.firstName = firstName;
      clone.globalKey = globalKey;
      return clone;
   }
   /**
    * Database access method
    **/
            public final void delete() throws DAException {
               // Same lock gate as add(). A queued delete is named "delete()" for invoke().
               if (acquireLock() || !dirty) {
                  try {
                     if (getSession() == null) {
                        throw new DAException("NO_CONNECT_EXIST");
                     }
                     // Deletes by key alone; none of the seven fields take part, so their values
                     // and change flags do not affect which row goes.
                     statement = getSession().getConnection().prepareStatement(
                        "DELETE FROM "
                        + getSchemaPrefix() + "\"LICKEY\" WHERE "
                        + "             \"PRIMKEY\" = ? "
                     );
                     // The same key checks as add(): non-null and at most 10 characters.
                     if (getPrimKey() == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
                     } else if (getPrimKey().length() > 10) {
                        throw new DAException("INVALID_LENGTH", "primkey"); 
                     } else { 
                        statement.setObject(1, getPrimKey(), Types.CHAR);
                     }
                     int updateCount;
                     // Exactly one row must be deleted. A key matching no row raises
                     // METHOD_AFFCTD_NOROWS.
                     if ((updateCount = statement.executeUpdate()) == 0) {
                        statement.close();
                        throw new DAException("METHOD_AFFCTD_NOROWS");
                     } else if (updateCount > 1) {
                        statement.close();
                        throw new DAException("METHOD_AFFCTD_MULTROWS");
                     }
                     statement.close();
                  } catch (SQLException e) {
                     // The message names the method so a wrapped driver error can be traced to
                     // delete().
                     throw new DAException("ERROR_IN_METHOD", "delete() ", e);
                  } finally {
                     closeStatement();
                     statement = null;
                     setBusy(false);
                  }
                  // clear the change flags
                  setModified(false);
                  // notify that the method completed
                  errorHandler.notifyModified("delete()", null);
               } else {
                  startTask("delete()", new Object[]{});
               }
            }   // public final void delete() throw DAException
   /** Compare two LicenseKey4 Data Beans.
    * @param other java.lang.Object
    **/
   public final boolean equals(Object other) {
      // Anything that is not a LicenseKey4, including null, is unequal.
      if (!(other instanceof LicenseKey4)) {
         return false;
      }
      LicenseKey4 otherDataBean = (LicenseKey4) other;
      // Keys are compared first through PrimaryKeyItem.equals; the seven fields are then checked
      // in declaration order, and the first difference returns false.
      if (!dataId.equals(otherDataBean.dataId)) {
         return false;
      } else if (originKey != otherDataBean.originKey) {
         // The reference test lets two nulls (or the same String) pass. One null against one
         // non-null is unequal, and two different non-null strings are compared with equals, so
         // "A" and a separate "A" match.
         if (originKey == null || otherDataBean.originKey == null) {
            return false;
         } else if (!originKey.equals(otherDataBean.originKey)) {
            return false;
         }
      }
      // Same null-aware rule as for originKey.
      if (type != otherDataBean.type) {
         if (type == null || otherDataBean.type == null) {
            return false;
         } else if (!type.equals(otherDataBean.type)) {
            return false;
         }
      }
      if (release != otherDataBean.release) {
         if (release == null || otherDataBean.release == null) {
            return false;
         } else if (!release.equals(otherDataBean.release)) {
            return false;
         }
      }
      if (version != otherDataBean.version) {
         if (version == null || otherDataBean.version == null) {
            return false;
         } else if (!version.equals(otherDataBean.version)) {
            return false;
         }
      }
      if (name != otherDataBean.name) {
         if (name == null || otherDataBean.name == null) {
            return false;
         } else if (!name.equals(otherDataBean.name)) {
            return false;
         }
      }
      if (firstName != otherDataBean.firstName) {
         if (firstName == null || otherDataBean.firstName == null) {
            return false;
         } else if (!firstName.equals(otherDataBean.firstName)) {
            return false;
         }
      }
      // globalKey is the last field checked; reaching the final return means the key and all seven
      // fields matched.
      if (globalKey != otherDataBean.globalKey) {
         if (globalKey == null || otherDataBean.globalKey == null) {
            return false;
         } else if (!globalKey.equals(otherDataBean.globalKey)) {
            return false;
         }
      }
      return true;
   }   // public final boolean equals(Object other)

   /**
    * Return the JdbcConnection in use by this bean or (if the bean is not
    * using its own) the default session.
    **/
   public final JdbcConnection getSession() {
      // The bean's own connection wins. With no own connection, the class-wide default set by
      // setDefaultSession is used, and the shared JdbcConnection instance is the last fallback.
      if (datastore != null) {
         return datastore;
      } else if (getDefaultSession() != null) {
         return getDefaultSession();
      } else {
         // Reached only when neither the bean nor the class has a connection.
         return JdbcConnection.getInstance();
      }
   }

   /**
    * Return the class-wide default JdbcConnection, or null if not yet set.
    **/
   public static final JdbcConnection getDefaultSession() {
      // Null until setDefaultSession is called.
      return LicenseKey4.defaultSession;
   }

   /**
    * Return the dataId of this bean.
    **/
   public final BaseBean getOwner() {
      // The key object is returned as the owner, so PrimaryKeyItem is used here as a BaseBean.
      return dataId;
   }

   /**
    * Database access method (primary key).
    * @return java.lang.String
    **/
   public final String getPrimKey() {
      // Reads the key object's field directly. Every database method validates this value before
      // binding it.
      return dataId.primaryKey;
   }

   /**
    * Return the schema prefix put before the table name.
    **/
   public static final String getSchemaPrefix() {
      return schemaPrefix;
   }

   /**
    * Returns true whatever the bean's state.
    */
   public final boolean hasChildren() {
      return true;
   }

   /**
    * Return true iff any field of the bean or its dataId was changed.
    **/
   public final boolean isModified() {
      // A changed key counts as a change even when every field flag is false, so update() does not
      // reject a key-only change with NO_CHANGES_MADE.
      return super.isModified() || dataId.modified;
   }

   /**
    * Database access method
    **/
            public final void retrieve() throws DAException {
               // Same lock gate as the writes; a queued read is named "retrieve()".
               if (acquireLock() || !dirty) {
                  try {
                     if (getSession() == null) {
                        throw new DAException("NO_CONNECT_EXIST");
                     }
                     // The seven columns are selected in field order, so result indexes 1 to 7
                     // line up with the setter calls below.
                     statement = getSession().getConnection().prepareStatement(
                        "SELECT              \"ORIGINKEY\","
                        + "             \"TYPE\","
                        + "             \"RELEASE\","
                        + "             \"VERSION\","
                        + "             \"NAME\","
                        + "             \"FIRSTNAME\","
                        + "             \"GLOBALKEY\"         FROM "
                        + getSchemaPrefix() + "\"LICKEY\" WHERE "
                        + "             \"PRIMKEY\" = ? "
                     );
                     // Looks up by key, so the key must be set and at most 10 characters before
                     // calling.
                     if (getPrimKey() == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
                     } else if (getPrimKey().length() > 10) {
                        throw new DAException("INVALID_LENGTH", "primkey"); 
                     } else { 
                        statement.setObject(1, getPrimKey(), Types.CHAR);
                     }
                     ResultSet results;
                     // Only the first row is read. A key matching several rows fills the bean from
                     // whichever row the driver returns first.
                     if ((results = statement.executeQuery()).next()) {
                        // Column originKey
                        setOriginKey(results.getString(1));
                        // If the column was SQL NULL, the field is set to null explicitly.
                        if (results.wasNull()) {
                           setOriginKey(null);
                        }
                        // Column type
                        setType(results.getString(2));
                        if (results.wasNull()) {
                           setType(null);
                        }
                        // Column release
                        setRelease(results.getString(3));
                        if (results.wasNull()) {
                           setRelease(null);
                        }
                        // Column version
                        setVersion(results.getString(4));
                        if (results.wasNull()) {
                           setVersion(null);
                        }
                        // Column name
                        setName(results.getString(5));
                        if (results.wasNull()) {
                           setName(null);
                        }
                        // Column firstName
                        setFirstName(results.getString(6));
                        if (results.wasNull()) {
                           setFirstName(null);
                        }
                        // Column globalKey
                        setGlobalKey(results.getString(7));
                        if (results.wasNull()) {
                           setGlobalKey(null);
                        }
                     } else {
                        // No matching row: the bean keeps its previous field values and
                        // METHOD_NO_RESULTS is raised.
                        statement.close();
                        throw new DAException("METHOD_NO_RESULTS");
                     }
                     statement.close();
                  } catch (SQLException e) {
                     // Read failures are wrapped the same way as write failures, with the method
                     // name as context.
                     throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
                  } finally {
                     closeStatement();
                     statement = null;
                     setBusy(false);
                  }
                  // clear the change flags
                  setModified(false);
                  // notify that the method completed
                  errorHandler.notifyRetrieved("retrieve()", null);
               } else {
                  startTask("retrieve()", new Object[]{});
               }
            }   // public final void retrieve() throw DAException

   /**
    * Marks all fields changed.
    **/
   public final void markAllChanged() {
         // Sets all seven flags, so the next partial update writes every column. update() calls
         // this when the key object itself has been modified.
         for (int i=0; i < changedFlags.length; i++) {
         changedFlags[i] = true;
      }
   }
   /**
    * Replace the dataId (the primary key) of this bean, mark all of its
    * fields changed and fire property changes for it.
    **/
   public final void setDataId(PrimaryKeyItem newDataId) throws DAException {
         // A null key object is rejected before any state changes, so the bean keeps its old key.
         if (newDataId == null) {
         throw new DAException("CANT_SET_DATAID_NULL");
      }
      PrimaryKeyItem oldValue = dataId;
      dataId = newDataId;
      // The relay must follow the new key object, or it would keep listening to the old one.
      dataIdBinder.setSource(dataId);
      // Marks the bean modified, so a following update() is not rejected for lack of changes.
      setModified(true);
      // Every slot of the new key's change array is set, so the whole key counts as changed.
      for (int i=0; i < dataId.changed.length; i++) {
         dataId.changed[i] = true;
      }
      // Two events fire: one for the key object as a whole and one for its key string. The old key
      // is never null because the constructor and this method both refuse null.
      firePropertyChange("dataId", oldValue, newDataId);
      firePropertyChange("primkey", oldValue.primaryKey, newDataId.primaryKey);
   }

   /**
    * Save global defaultSession.
    **/
   public static final void setDefaultSession(JdbcConnection session) {
      // Affects every bean of this class that has no connection of its own. getSession() reads it
      // on each call, so the change applies from the next database call.
      defaultSession = session;
   }

   /**
    * Set firstName, mark it changed and fire a property change.
    **/
   public final void updateFirstName(String newFirstName) {
      // Unlike setFirstName, this always fires the event and always marks the column, whether or
      // not notifications are enabled.
      String oldValue = firstName;
      // Slot 5 matches FIRSTNAME, the sixth non-key column in tableInfo. Partial updates bind it
      // after NAME and before GLOBALKEY.
      changedFlags[5] = true;
      firstName = newFirstName;
      // Marks the bean as a whole modified as well, so isModified() turns true and update() will
      // run.
      setModified(true);
      changeNotifier.firePropertyChange("firstname", oldValue, newFirstName);
   }
   /**
    * Set globalKey, mark it changed and fire a property change.
    **/
   public final void updateGlobalKey(String newGlobalKey) {
      String oldValue = globalKey;
      changedFlags[6] = true;
      globalKey = newGlobalKey;
      setModified(true);
      changeNotifier.firePropertyChange("globalkey", oldValue, newGlobalKey);
   }
   // Sets the modified state; clearing it also resets the change flags
   // of this bean and its dataId.
   public final void setModified(boolean flag) {
      // Clearing resets the key object's modified state and all seven column flags. Setting only
      // passes the flag to the superclass and leaves the column flags as they are.
      if (flag == false) {
         dataId.setModified(false);

         // reset the local change flags
         for (int i=0; i < changedFlags.length; i++) {
            changedFlags[i] = false;
         }
      }
      // The superclass flag is set last, after the local flags are reset.
      super.setModified(flag);
   }
   /**
    * Set name, mark it changed and fire a property change.
    **/
   public final void updateName(String newName) {
      String oldValue = name;
      // Slot 4 matches NAME, the fifth non-key column.
      changedFlags[4] = true;
      name = newName;
      setModified(true);
      changeNotifier.firePropertyChange("name", oldValue, newName);
   }
   /**
    * Set originKey, mark it changed and fire a property change.
    **/
   public final void updateOriginKey(String newOriginKey) {
      String oldValue = originKey;
      // Slot 0 matches ORIGINKEY, the first non-key column, so it is the first SET placeholder
      // when flagged.
      changedFlags[0] = true;
      originKey = newOriginKey;
      setModified(true);
      changeNotifier.firePropertyChange("originkey", oldValue, newOriginKey);
   }
   /**
    * Assign the primary key of the dataId.
    **/
   public final void setDataIdField(String field) {
      // Passes the string to the key object's assignPrimaryKey; unlike setDataId, no event fires
      // here and no change flag is set.
      dataId.assignPrimaryKey(field);
   }
   /**
    * Set the schema prefix, appending a '.' if it is missing.
    **/
   public static final void setSchemaPrefix(String prefix) {
      // Null and empty both leave table names unqualified.
      if (prefix == null) {
         LicenseKey4.schemaPrefix = "";
         
      } else if (prefix.equals("")) {
         LicenseKey4.schemaPrefix = prefix;
         
      } else if (!prefix.endsWith(".")) {
         // A prefix without a trailing dot gets one: "APP" becomes "APP.", giving APP."LICKEY" in
         // the statements. "APP." is kept as given.
         LicenseKey4.schemaPrefix = prefix + ".";
         
      } else {
         LicenseKey4.schemaPrefix = prefix;
      }
   }
   /**
    * Set release, mark it changed and fire a property change.
    **/
   public final void updateRelease(String newRelease) {
      String oldValue = release;
      // Slot 2 matches RELEASE, the third non-key column.
      changedFlags[2] = true;
      release = newRelease;
      setModified(true);
      changeNotifier.firePropertyChange("release", oldValue, newRelease);
   }
   /**
    * Set type, mark it changed and fire a property change.
    **/
   public final void updateType(String newType) {
      String oldValue = type;
      // Slot 1 matches TYPE, the second non-key column.
      changedFlags[1] = true;
      type = newType;
      setModified(true);
      changeNotifier.firePropertyChange("type", oldValue, newType);
   }
   /**
    * Set version, mark it changed and fire a property change.
    **/
   public final void updateVersion(String newVersion) {
      String oldValue = version;
      // Slot 3 matches VERSION, the fourth non-key column.
      changedFlags[3] = true;
      version = newVersion;
      setModified(true);
      changeNotifier.firePropertyChange("version", oldValue, newVersion);
   }
   /**
    * Create the String representation for the data bean.
    **/
   public final String toString() {
      // Uses "." as the separator.
      return toDelimitedString(".");
   }
   /**
    * Create delimited String representation for the data bean.
    **/
   public final String toDelimitedString(String delimiter) {
      // Key first, then the seven fields in column order, with null fields printed as "null". A
      // key "K1" with fields O1, A, B, null, N, F and G gives "K1.O1.A.B.null.N.F.G".
      return getPrimKey() + delimiter + originKey + delimiter + type + delimiter + release + delimiter + version + delimiter + name + delimiter + firstName + delimiter + globalKey;
   }
   /**
    * Executes a queued method, passing the method name invoked as String.
    * @exception java.lang.Exception The exception description.
    * @param methodName java.lang.String
    **/
   public final void invoke(java.lang.String methodName, java.lang.Object[] parameters) throws java.lang.Exception {
      // Matches the names the database methods hand to startTask. A name that matches no branch is
      // ignored without error.
      if (methodName.equals("retrieve()")) {
         retrieve();
      } else if (methodName.equals("add()")) {
         add();
      } else if (methodName.equals("delete()")) {
         delete();
      } else if (methodName.equals("updateAll()")) {
         updateAll();
      } else if (methodName.equals("update(dataId)")) {
         // Only this queued call carries an argument: the key object saved by updateWithDataId
         // when it was queued.
         updateWithDataId((PrimaryKeyItem)parameters[0]);
      } else if (methodName.equals("update()")) {
         // The queued update() was stored with a null argument array, which this branch never
         // reads.
         update();
      }
   }
   /**
    * Database access method
    **/
            public final void update() throws DAException {
               // A queued partial update is named "update()".
               if (acquireLock() || !dirty) {
                  try {
                     if (getSession() == null) {
                        throw new DAException("NO_CONNECT_EXIST");
                     } else if (!isModified()) {
                        throw new DAException("NO_CHANGES_MADE");
                     }
                     // When the key object has changed, every column is flagged so the full row is
                     // written.
                     if (dataId.modified) {
                        markAllChanged();
                     }
                     // The SQL text is built from the flags, so it must contain one SET
                     // placeholder per flagged column, in slot order from 0 to 6, and then the key
                     // placeholder. The binding order below depends on that.
                     statement = getSession().getConnection().prepareStatement(tableInfo.buildUpdate(getSchemaPrefix(), changedFlags));
                     // Placeholder index, advanced only for flagged columns. If only name is
                     // flagged, name binds at 1 and the key at 2.
                     int argCounter = 1;
                     // Each flagged column gets the same null and length checks as add(). An
                     // unflagged column is neither checked nor bound, so an over-long value in it
                     // does not stop the update.
                     if (changedFlags[0]) {
                        if (originKey == null) {
                           throw new DAException("COLUMN_NOT_NULLABLE", "originkey"); 
                        } else if (originKey.length() > 10) {
                           throw new DAException("INVALID_LENGTH", "originkey"); 
                        } else { 
                           statement.setObject(argCounter++, originKey, Types.CHAR); 
                        }
                     }
                     if (changedFlags[1]) {
                        if (type == null) {
                           throw new DAException("COLUMN_NOT_NULLABLE", "type"); 
                        } else if (type.length() > 1) {
                           throw new DAException("INVALID_LENGTH", "type"); 
                        } else { 
                           statement.setObject(argCounter++, type, Types.CHAR); 
                        }
                     }
                     if (changedFlags[2]) {
                        if (release == null) {
                           throw new DAException("COLUMN_NOT_NULLABLE", "release"); 
                        } else if (release.length() > 1) {
                           throw new DAException("INVALID_LENGTH", "release"); 
                        } else { 
                           statement.setObject(argCounter++, release, Types.CHAR); 
                        }
                     }
                     // A flagged null version is written as SQL NULL; it does not raise an error.
                     if (changedFlags[3]) {
                        if (version == null) {
                           statement.setNull(argCounter++, Types.CHAR); 
                        } else if (version.length() > 1) {
                           throw new DAException("INVALID_LENGTH", "version"); 
                        } else { 
                           statement.setObject(argCounter++, version, Types.CHAR); 
                        }
                     }
                     if (changedFlags[4]) {
                        if (name == null) {
                           statement.setNull(argCounter++, Types.CHAR); 
                        } else if (name.length() > 40) {
                           throw new DAException("INVALID_LENGTH", "name"); 
                        } else { 
                           statement.setObject(argCounter++, name, Types.CHAR); 
                        }
                     }
                     if (changedFlags[5]) {
                        if (firstName == null) {
                           statement.setNull(argCounter++, Types.CHAR); 
                        } else if (firstName.length() > 30) {
                           throw new DAException("INVALID_LENGTH", "firstname"); 
                        } else { 
                           statement.setObject(argCounter++, firstName, Types.CHAR); 
                        }
                     }
                     if (changedFlags[6]) {
                        if (globalKey == null) {
                           throw new DAException("COLUMN_NOT_NULLABLE", "globalkey"); 
                        } else if (globalKey.length() > 30) {
                           throw new DAException("INVALID_LENGTH", "globalkey"); 
                        } else { 
                           statement.setObject(argCounter++, globalKey, Types.VARCHAR); 
                        }
                     }
                     // The key always binds last, for the WHERE clause, after however many columns
                     // were flagged.
                     if (getPrimKey() == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
                     } else if (getPrimKey().length() > 10) {
                        throw new DAException("INVALID_LENGTH", "primkey"); 
                     } else { 
                        statement.setObject(argCounter++, getPrimKey(), Types.CHAR); 
                     }
                     int updateCount;
                     // Exactly one row must be updated. The statement is not closed here, because
                     // the finally block closes it.
                     if ((updateCount = statement.executeUpdate()) == 0) {
                        throw new DAException("METHOD_AFFCTD_NOROWS");
                     } else if (updateCount > 1) {
                        throw new DAException("METHOD_AFFCTD_MULTROWS");
                     }
                  } catch (SQLException e) {
                     throw new DAException("ERROR_IN_METHOD", "update() ", e);
                  } finally {
                     // A failure while closing is wrapped as well and replaces any exception
                     // thrown in the try block.
                     try {
                        if (statement != null) {
                           statement.close();
                        }
                     } catch (SQLException e) {
                        throw new DAException("ERROR_IN_METHOD", "update() ", e);
                     }
                    statement = null;
                    setBusy(false);
                  }
                  // clear the change flags
                  setModified(false);
                  // notify that the method completed
                  errorHandler.notifyModified("update()", null);
               } else {
                  // Queued with a null argument array, which invoke() does not use for this name.
                  startTask("update()", null);
               }
            }   // public final void update() throw DAException
   /**
    * Database access method
    **/
            public final void updateWithDataId(PrimaryKeyItem dataId) throws DAException {
               // Queued under "update(dataId)" with the new key object, so invoke() can pass it
               // back later.
               if (acquireLock() || !dirty) {
                  try {
                     if (getSession() == null) {
                        throw new DAException("NO_CONNECT_EXIST");
                     } else if (dataId == null) {
                        throw new DAException("CANT_SET_DATAID_NULL");
                     }
                     // The parameter shadows the field, so this.dataId is needed here to test the
                     // bean's current key object.
                     if (this.dataId.modified) {
                        markAllChanged();
                     }
                     // buildUpdateMixed builds the statement from the flags. The binding below
                     // puts the new key first, then the flagged columns in slot order, then the
                     // current key last for the WHERE clause.
                     statement = getSession().getConnection().prepareStatement(tableInfo.buildUpdateMixed(getSchemaPrefix(), changedFlags));
                     int argCounter=1;
                     // Checks the new key object's string, not the bean's current key; it must be
                     // non-null and at most 10 characters.
                     if (dataId.primaryKey == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
                     } else if (dataId.primaryKey.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "primkey"); 
                     } else { 
                        // Moving a row from key "A1" to "B2": "B2" binds at placeholder 1 here,
                        // and "A1", still held by the bean, binds in the WHERE clause below.
                        statement.setObject(argCounter++, dataId.primaryKey, Types.CHAR); 
                     }
                     // Flagged columns are checked and bound exactly as in update().
                     if (changedFlags[0]) {
                        if (originKey == null) {
                           throw new DAException("COLUMN_NOT_NULLABLE", "originkey"); 
                        } else if (originKey.length() > 10) {
                           throw new DAException("INVALID_LENGTH", "originkey"); 
                        } else { 
                           statement.setObject(argCounter++, originKey, Types.CHAR); 
                        }
                     }
                     if (changedFlags[1]) {
                        if (type == null) {
                           throw new DAException("COLUMN_NOT_NULLABLE", "type"); 
                        } else if (type.length() > 1) {
                           throw new DAException("INVALID_LENGTH", "type"); 
                        } else { 
                           statement.setObject(argCounter++, type, Types.CHAR); 
                        }
                     }
                     if (changedFlags[2]) {
                        if (release == null) {
                           throw new DAException("COLUMN_NOT_NULLABLE", "release"); 
                        } else if (release.length() > 1) {
                           throw new DAException("INVALID_LENGTH", "release"); 
                        } else { 
                           statement.setObject(argCounter++, release, Types.CHAR); 
                        }
                     }
                     if (changedFlags[3]) {
                        if (version == null) {
                           statement.setNull(argCounter++, Types.CHAR); 
                        } else if (version.length() > 1) {
                           throw new DAException("INVALID_LENGTH", "version"); 
                        } else { 
                           statement.setObject(argCounter++, version, Types.CHAR); 
                        }
                     }
                     if (changedFlags[4]) {
                        if (name == null) {
                           statement.setNull(argCounter++, Types.CHAR); 
                        } else if (name.length() > 40) {
                           throw new DAException("INVALID_LENGTH", "name"); 
                        } else { 
                           statement.setObject(argCounter++, name, Types.CHAR); 
                        }
                     }
                     if (changedFlags[5]) {
                        if (firstName == null) {
                           statement.setNull(argCounter++, Types.CHAR); 
                        } else if (firstName.length() > 30) {
                           throw new DAException("INVALID_LENGTH", "firstname"); 
                        } else { 
                           statement.setObject(argCounter++, firstName, Types.CHAR); 
                        }
                     }
                     if (changedFlags[6]) {
                        if (globalKey == null) {
                           throw new DAException("COLUMN_NOT_NULLABLE", "globalkey"); 
                        } else if (globalKey.length() > 30) {
                           throw new DAException("INVALID_LENGTH", "globalkey"); 
                        } else { 
                           statement.setObject(argCounter++, globalKey, Types.VARCHAR); 
                        }
                     }
                     // The current key, still the old one at this point, binds last and selects
                     // the row to change.
                     if (getPrimKey() == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
                     } else if (getPrimKey().length() > 10) {
                        throw new DAException("INVALID_LENGTH", "primkey"); 
                     } else { 
                        statement.setObject(argCounter++, getPrimKey(), Types.CHAR); 
                     }
                     int updateCount;
                     // Exactly one row must match the old key.
                     if ((updateCount = statement.executeUpdate()) == 0) {
                        throw new DAException("METHOD_AFFCTD_NOROWS");
                     } else if (updateCount > 1) {
                        throw new DAException("METHOD_AFFCTD_MULTROWS");
                     }
                     // Only after the row has moved does the bean adopt the new key object.
                     // setDataId marks it modified, but the setModified(false) after the finally
                     // block clears that again.
                     setDataId(dataId);
                  } catch (SQLException e) {
                     // The message uses "update(dataId)", the same name this call is queued under.
                     throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
                  } finally {
                     try {
                        if (statement != null) {
                           statement.close();
                        }
                     } catch (SQLException e) {
                        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
                     }
                    statement = null;
                    setBusy(false);
                  }
                  // clear the change flags
                  setModified(false);
                  // notify that the method completed
                  errorHandler.notifyModified("update(dataId)", null);
               } else {
                  // The argument is kept so the queued call can replay it.
                  startTask("update(dataId)", new Object[]{dataId});
               }
            }   // public final void updateWithDataId(PrimaryKeyItem dataId) throw DAException
   /**
    * Database access method
    **/
            public final void updateAll() throws DAException {
               // Writes every column, whatever changedFlags hold. A queued call is named
               // "updateAll()".
               if (acquireLock() || !dirty) {
                  try {
                     if (getSession() == null) {
                        throw new DAException("NO_CONNECT_EXIST");
                     }
                     // SET lists the seven fields in declaration order at placeholders 1 to 7, and
                     // the key at placeholder 8 in the WHERE clause.
                     statement = getSession().getConnection().prepareStatement(
                        "UPDATE "
                        + getSchemaPrefix() + "\"LICKEY\" SET "
                        + "                   \"ORIGINKEY\" = ?, "
                        + "                   \"TYPE\" = ?, "
                        + "                   \"RELEASE\" = ?, "
                        + "                   \"VERSION\" = ?, "
                        + "                   \"NAME\" = ?, "
                        + "                   \"FIRSTNAME\" = ?, "
                        + "                   \"GLOBALKEY\" = ?"        + "         WHERE "
                        + "             \"PRIMKEY\" = ? "
                     );
                     // Unlike update(), every column is checked here, so any null required field
                     // or over-long value stops the call even if it was never changed.
                     if (originKey == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "originkey"); 
                     } else if (originKey.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "originkey"); 
                     } else { 
                        statement.setObject(1, originKey, Types.CHAR);
                     }
                     if (type == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "type"); 
                     } else if (type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type"); 
                     } else { 
                        statement.setObject(2, type, Types.CHAR);
                     }
                     if (release == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "release"); 
                     } else if (release.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "release"); 
                     } else { 
                        statement.setObject(3, release, Types.CHAR);
                     }
                     if (version == null) {
                        statement.setNull(4, Types.CHAR);
                     } else if (version.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "version"); 
                     } else { 
                        statement.setObject(4, version, Types.CHAR);
                     }
                     if (name == null) {
                        statement.setNull(5, Types.CHAR);
                     } else if (name.length() > 40) {
                        throw new DAException("INVALID_LENGTH", "name"); 
                     } else { 
                        statement.setObject(5, name, Types.CHAR);
                     }
                     if (firstName == null) {
                        statement.setNull(6, Types.CHAR);
                     } else if (firstName.length() > 30) {
                        throw new DAException("INVALID_LENGTH", "firstname"); 
                     } else { 
                        statement.setObject(6, firstName, Types.CHAR);
                     }
                     if (globalKey == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "globalkey"); 
                     } else if (globalKey.length() > 30) {
                        throw new DAException("INVALID_LENGTH", "globalkey"); 
                     } else { 
                        statement.setObject(7, globalKey, Types.VARCHAR);
                     }
                     // The key is checked last but selects the row to write.
                     if (getPrimKey() == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
                     } else if (getPrimKey().length() > 10) {
                        throw new DAException("INVALID_LENGTH", "primkey"); 
                     } else { 
                        statement.setObject(8, getPrimKey(), Types.CHAR);
                     }
                     int updateCount;
                     // Exactly one row must change; 0 or more than 1 raises an error after the
                     // statement is closed.
                     if ((updateCount = statement.executeUpdate()) == 0) {
                        statement.close();
                        throw new DAException("METHOD_AFFCTD_NOROWS");
                     } else if (updateCount > 1) {
                        statement.close();
                        throw new DAException("METHOD_AFFCTD_MULTROWS");
                     }
                     statement.close();
                  } catch (SQLException e) {
                     throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
                  } finally {
                     closeStatement();
                     statement = null;
                     setBusy(false);
                  }
                  // clear the change flags
                  setModified(false);
                  // notify that the method completed
                  errorHandler.notifyModified("updateAll()", null);
               } else {
                  // Queued with an empty argument array, like add() and delete().
                  startTask("updateAll()", new Object[]{});
               }
            }   // public final void updateAll() throw DAException
}
