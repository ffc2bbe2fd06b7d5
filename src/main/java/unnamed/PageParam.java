/*
 * Maps one row of the DAPPLI table, keyed by PRIMKEY held in an EntryKey, with PGNAME and PARAM
 * columns. retrieve, add, delete, update, updateByDataId and updateAll each run one prepared
 * statement, check the key and column lengths, fail when no row is hit, then clear the modified
 * state and notify errorHandler. When acquireLock() is false and the object is dirty, they pass
 * their own call name to startTask instead, and invoke maps that name back to the method. The
 * connection and schema prefix are static and shared by every instance.
 */
package unnamed;

import java.io.Serializable;
import java.sql.ResultSet;

public final class PageParam extends PersistentObject implements Cloneable, Serializable {

   /**
    * Never null after construction, since the constructor substitutes a new EntryKey and setDataId
    * rejects null.
    */
   private EntryKey dataId;
   /**
    * Marked transient, so it is left out of serialization.
    */
   private transient PropertyRelay dataIdBinding; 
   /**
    * When set, getConnection prefers it over each instance's datastore.
    */
   private static JdbcConnection defaultConnection; 
   /**
    * Put in front of "DAPPLI" in every statement; setSchemaPrefix keeps it either empty or ending
    * in a dot.
    */
   private static String schemaPrefix;
   public String pgname;
   public String param;
   /**
    * Slot 0 marks pgname and slot 1 param; update and updateByDataId bind only the flagged
    * columns.
    */
   public boolean[] changed;  	
     	
   /**
    * Names DAPPLI, its PRIMKEY key and the PGNAME and PARAM columns; update and updateByDataId
    * build their SQL from it together with the changed flags.
    */
   public static UpdateStatement tableDescriptor;
  	
   static { 
     defaultConnection = null; 
     schemaPrefix = ""; 
   } 

   static { 
     tableDescriptor= new UpdateStatement("DAPPLI", new String[] {"PRIMKEY"},
                          new String[] {"PGNAME","PARAM"},
                          new String[] {"PRIMKEY"}, null); 
   }
    public PageParam() {
        this(null, null);
   }
    public PageParam(JdbcConnection newDatastore) {
        this(null, newDatastore);
   }
    /**
     * With a null dataId_arg a fresh EntryKey is used, so every later key access has an object to
     * read.
     */
    public PageParam(EntryKey dataId_arg, JdbcConnection datastore_arg) {
		
      super(datastore_arg);
      pgname=null;
      param=null;
      changed=new boolean[2];
      
      for ( int i=0; i < changed.length; i++ )
         changed[i] = false;

      if ( dataId_arg != null )
         dataId=dataId_arg;
      else
         dataId=new EntryKey(); 
      // binds property changes of the nested dataId to this object
      dataIdBinding = new PropertyRelay(dataId, this);
   }
	

   /**
    * The names must match exactly the strings the methods pass to startTask, and an unknown name
    * does nothing. For "update(dataId)", args_arg[0] must be the new EntryKey.
    */
   public final void invoke( String method_arg, Object[] args_arg) throws Exception {
	
      if (method_arg.equals("retrieve()")) {
         retrieve();
         return;
      }
      if (method_arg.equals("add()")){
         add();
         return;
      }
      if (method_arg.equals("delete()")){
         delete();
         return;
      }
      if (method_arg.equals("updateAll()")) {
         updateAll();
         return;
      }
      if (method_arg.equals("update(dataId)")) {
         updateByDataId((EntryKey) args_arg[0]);
         return;
      }
      if (method_arg.equals("update()")) {
         update();
      }
   } 
   public final void setBusy( boolean arg_arg) {
    
        super.setBusy( arg_arg);
   }
   /**
    * When enabled is false the value is stored without an event; neither branch sets a changed
    * flag or the modified state, unlike setParamTracked.
    */
   public final void setParam( String arg_arg) {
            
      if (enabled) { 
         String old_arg = param;			
         param = arg_arg;
         changeNotifier.firePropertyChange("param", old_arg, arg_arg);
      }
         else
         param = arg_arg;
   }
   /**
    * Same as setParam, for pgname.
    */
   public final void setPgname( String arg_arg) {
            
      if (enabled) { 
         String old_arg = pgname;			
         pgname = arg_arg;
         changeNotifier.firePropertyChange("pgname", old_arg, arg_arg);
      }
         else
         pgname = arg_arg;
   }
   public final void add() throws com.ibm.ivj.eab.dab.DAException {
   
      if ( (acquireLock() || !dirty ) ) {
         try { 
       
            // getConnection returns null only when the default connection, the datastore and
            // JdbcConnection.getInstance() all give null.
            if (getConnection() == null)
               throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");

            // Parameters are bound in column order: the key at 1, pgname at 2 and param at 3.
            statement = getConnection().getConnection().prepareStatement(
                             new StringBuffer().append("INSERT INTO ").
                                                append(getSchemaPrefix()).
                                                append("\"DAPPLI\" (").
                                                append("                   \"PRIMKEY\",").
                                                append("                   \"PGNAME\",").
                                                append("                   \"PARAM\" )").
                                                append("           VALUES (?,").
                                                append("                   ?,").
                                                append("                   ?) ").toString());
            /* Set parameter MP1 to the value in dataId.primkey which is of type String.*/      
            if (getPrimkey() == null)
               throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE" ,"primkey");
            // The key may have at most 10 characters and is bound as CHAR; pgname and param allow
            // 255 each and are bound as SQL NULL when null.
            if(getPrimkey().length() > 10)
               throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"primkey");
            statement.setObject(1,  getPrimkey(), java.sql.Types.CHAR);
      
            if (pgname == null)
               statement.setNull(2, java.sql.Types.VARCHAR);
            else {
               if(pgname.length() > 255)
                  throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"pgname");
               statement.setObject(2,  pgname, java.sql.Types.VARCHAR);
            }
      
            if (param == null)
               statement.setNull(3, java.sql.Types.VARCHAR);
            else {
               if(param.length() > 255)
                  throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"param");
               statement.setObject(3,  param, java.sql.Types.VARCHAR);
            }
            // Exactly one inserted row counts as success; 0 or more than 1 closes the statement
            // and fails.
            int rows = statement.executeUpdate();
      
            if (rows == 0) { // No rows affected
               statement.close();
               throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            }

            if (rows > 1) { // too many rows affected
               statement.close();
               throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }

            statement.close();
         } 
         catch (java.sql.SQLException e) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","add() ", e);
         }
         finally {
            // Runs after success and after failure, so the statement reference is dropped and busy
            // is cleared either way.
            closeStatement();
            statement = null;
            setBusy(false);
         }

         // Reached only when no exception was thrown, so a failed insert leaves the modified state
         // untouched.
         setModified( false);
         errorHandler.notifyModified( "add()", null);
      }else{
         startTask("add()", new Object[]{});
      }
   }
   /**
    * The copy gets a cloned key and the same datastore; its changed flags start all false.
    */
   public final Object clone() {
      PageParam temp=new PageParam((EntryKey)dataId.clone(), this.datastore);
      temp.pgname=pgname;
      temp.param=param;

      return (Object)temp;
   }
   /**
    * Deletes the row whose PRIMKEY equals the current key, under the same lock, length and one-row
    * rules as add.
    */
   public final void delete() throws com.ibm.ivj.eab.dab.DAException {
	
      if ( (acquireLock() || !dirty ) )  {
         try { 
            if (getConnection() == null)
               throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
      
            statement = getConnection().getConnection().prepareStatement(
                          new StringBuffer().append("DELETE FROM ").
                                             append(getSchemaPrefix()).
                                             append("\"DAPPLI\" WHERE ").
                                             append("             \"PRIMKEY\" = ? ").toString());
      
            /* Set parameter MP1 to the value in dataId.primkey which is of type String.*/      
            if (getPrimkey() == null)
               throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE" ,"primkey");
            if(getPrimkey().length() > 10)
               throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"primkey");
            statement.setObject(1,  getPrimkey(), java.sql.Types.CHAR);
            int rows = statement.executeUpdate();
      
            if (rows == 0) { // No rows affected
               statement.close();
               throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            }

            if (rows > 1) { // too many rows affected
               statement.close();
               throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }

            statement.close();
         } 
         catch (java.sql.SQLException e) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","delete() ", e);
         }
         finally {
            closeStatement();
            statement = null;
            setBusy(false);
         }

         setModified(false);
         errorHandler.notifyModified("delete()", null);
      }else{
         startTask("delete()", new Object[]{});
      }
   }
   public final boolean equals(Object other) {
	
        // compares the key and all column values
        if (!(other instanceof PageParam))
             return false;

        PageParam tCompObj = (PageParam)other;

        // The keys are compared first through EntryKey.equals; then each string matches when both
        // are null or both are equal.
        if( ! dataId.equals( tCompObj.dataId))
           return false;
        if(pgname != tCompObj.pgname)
           if(pgname==null || tCompObj.pgname==null)
              return false;
           else if(!pgname.equals(tCompObj.pgname))
              return false;
        if(param != tCompObj.param)
           if(param==null || tCompObj.param==null)
              return false;
           else if(!param.equals(tCompObj.param))
              return false;
        return true;
   }
   /**
    * Order of preference: the static default connection, then this instance's datastore, then
    * JdbcConnection.getInstance().
    */
   public final JdbcConnection getConnection() {
   
      if (getDefaultConnection() != null)
         return getDefaultConnection();
      else if (datastore != null)
         return datastore;
      else
         return JdbcConnection.getInstance();  
   }
   public static final JdbcConnection getDefaultConnection() {
      return defaultConnection;
   }
   public final BaseBean getOwner() {
      return (BaseBean)dataId;
   }
    public final String getPrimkey() {
        return dataId.primaryKey; 
   }
    public static final String getSchemaPrefix() {
        return schemaPrefix; 
   }
  
  
   
    public final boolean hasChildren() {
       return true;
  } 
   /**
    * Also true when only dataId reports modified, so a change held in the key alone still counts.
    */
   public final boolean isModified() {    				
      if ( super.isModified() || dataId.modified )
         return true;
      else
         return false;
   }
   /**
    * Reads PGNAME and PARAM for the current key from the first matching row; with no row it fails
    * with METHOD_NO_RESULTS.
    */
   public final void retrieve() throws com.ibm.ivj.eab.dab.DAException {
	
      if ( (acquireLock() || !dirty ) ) {
         try { 
            if (getConnection() == null)
               throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement(
                          new StringBuffer().append("SELECT              \"PGNAME\",             \"PARAM\"         FROM ").
                                             append(getSchemaPrefix()).
                                             append("\"DAPPLI\" WHERE ").
                                             append("             \"PRIMKEY\" = ? ").toString());

            /* Set parameter MP1 to the value in dataId.primkey which is of type String.*/      
           if (getPrimkey() == null)
              throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE" ,"primkey");
            if(getPrimkey().length() > 10)
               throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"primkey");
            statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
            ResultSet resultSet = statement.executeQuery();
            if (resultSet.next()) {
               // The values go through setPgname and setParam, which fire only when enabled and
               // set no flags; setModified(false) below then clears every flag.
               setPgname(resultSet.getString(1));
               if(resultSet.wasNull()) setPgname((String)null);

               setParam(resultSet.getString(2));
               if(resultSet.wasNull()) setParam((String)null);
            }
            else {
               statement.close();
               throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
            }
           
            statement.close();
         } 
         catch (java.sql.SQLException e) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","retrieve() ", e);
         }
         finally {
            closeStatement();
            statement = null;
            setBusy(false);
         }

         setModified(false);
         // Reports through notifyRetrieved, whereas the writing methods use notifyModified.
         errorHandler.notifyRetrieved("retrieve()", null);
      }else{
         startTask("retrieve()", new Object[]{});
      }
   }
   /**
    * Called when the key was modified, so the update that follows writes both columns.
    */
   public final void markAllChanged() {// Set change bit for each key
      for ( int i=0; i < changed.length; i++ )
         this.changed[i] = true;
   }
   /**
    * Swaps the key object, points the relay at the new one, marks this object modified and flags
    * every key field dirty. It then fires events for the whole key and for its primkey, with the
    * old and new values.
    */
   public final void setDataId(EntryKey newVal) throws com.ibm.ivj.eab.dab.DAException { 
	
      if (newVal == null)
         throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");

      EntryKey savDataId = dataId;
      dataId = newVal;
      dataIdBinding.setSource(dataId);
      setModified( true);
      for(int i=0; i < dataId.dirtyFlags.length; i++)
         dataId.dirtyFlags[i] = true;

      firePropertyChange( "dataId", savDataId, newVal);
      firePropertyChange( "primkey", savDataId.primaryKey, newVal.primaryKey);	 //fire property change for nested objects key
   } 
   public static final void setDefaultConnection(JdbcConnection newVal) {
      defaultConnection = newVal;
   } 
   /**
    * Clearing also resets dataId's modified state and both column flags; true leaves the flags as
    * they are.
    */
   public final void setModified( boolean arg_arg) {
 
      if (!arg_arg) {
         dataId.setModified( false);

         for ( int i=0; i < changed.length; i++ )
            this.changed[i] = false;
      }

      super.setModified( arg_arg);
   }
   /**
    * Unlike setParam, always sets flag 1 and the modified state and fires whatever enabled is, so
    * update will write PARAM.
    */
   public final void setParamTracked( String arg_arg) {
            
      String old_arg = param;			
      changed[1]=true;
      param = arg_arg;
      setModified( true);
      changeNotifier.firePropertyChange("param", old_arg, arg_arg);
   }
   /**
    * Counterpart of setParamTracked for pgname, using flag 0.
    */
   public final void setPgnameTracked( String arg_arg) {
            
      String old_arg = pgname;			
      changed[0]=true;
      pgname = arg_arg;
      setModified( true);
      changeNotifier.firePropertyChange("pgname", old_arg, arg_arg);
   }
   /**
    * Goes to the key object, so the change is tracked by EntryKey rather than by the changed
    * flags.
    */
   public final void setPrimkey(String newVal) { 
    
      dataId.setPrimaryKey(newVal);
   } 
   /**
    * null gives "", "" is kept, "APP" becomes "APP." and "APP." is kept; with "APP." the
    * statements name APP."DAPPLI".
    */
   public static final void setSchemaPrefix(String newVal) {

      if(newVal == null)
         schemaPrefix = "";
      else if(newVal.equals("")) 
         schemaPrefix = newVal;
      else if(!newVal.endsWith("."))    
         schemaPrefix = new StringBuffer().append(newVal).append(".").toString();
      else    
         schemaPrefix = newVal;
   }
   public final String toString() {
    
      return join(".");
   }
   /**
    * Nulls print as "null", so key "K1", pgname null and param "x" give "K1.null.x".
    */
   public final String join(String delimit_arg) {
    
      return new StringBuffer().append(getPrimkey()).
                               append(delimit_arg).
                               append(pgname).
                               append(delimit_arg).
                               append(param).toString();
   }
   /**
    * Writes only the flagged columns and fails with NO_CHANGES_MADE when isModified is false; a
    * modified key first flags both columns.
    */
   public final void update() throws com.ibm.ivj.eab.dab.DAException {
	 
      if ( (acquireLock() || !dirty ) ) {
         try { 
            // MPNo holds the next parameter index, because the number of SET values depends on the
            // flags: with only param flagged, param binds at 1 and the key at 2.
            int MPNo=1;
	
            if (getConnection() == null)
               throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            if ( !isModified() )
               throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");

            if ( dataId.modified) 
               markAllChanged();	// For full update
          
            // Below, pgname and then param are bound, each only when flagged, followed by the key
            // last.
            statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate( getSchemaPrefix(), changed));

            if (changed[0] ) {// column changed

               /* Set parameter CV1 to the value in pgname which is of type String.*/      
               if (pgname == null)
                  statement.setNull(MPNo++, java.sql.Types.VARCHAR);
               else {
                  if(pgname.length() > 255)
                     throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"pgname");
                  statement.setObject(MPNo++, pgname, java.sql.Types.VARCHAR);
               }
      
            }
                        	
            if (changed[1] ) {// column changed

               /* Set parameter CV2 to the value in param which is of type String.*/      
               if (param == null)
                  statement.setNull(MPNo++, java.sql.Types.VARCHAR);
               else {
                  if(param.length() > 255)
                     throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"param");
                  statement.setObject(MPNo++, param, java.sql.Types.VARCHAR);
               }
      
            }
                        	
            /* Set parameter MP(Last) which is of type String.*/      

           if (getPrimkey() == null)
              throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE" ,"primkey");
           if(getPrimkey().length() > 10)
              throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"primkey");
           statement.setObject(MPNo, getPrimkey(), java.sql.Types.CHAR);
      
           // Unlike add, the row checks here leave the statement open; the finally block closes
           // it.
           int rows = statement.executeUpdate();
      
           if (rows == 0) { // No rows affected
               throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
           }

           if (rows > 1) { // too many rows affected
               throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
           }
         } 
         catch (java.sql.SQLException e) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","update() ", e);
         }
         finally {
            // A failure while closing is rethrown as DAException, and the inner finally still
            // drops the statement and clears busy.
            try{
               if (statement != null)
                  statement.close();
            }catch(java.sql.SQLException e){
               throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","update() ", e);
            } finally {
               statement = null;
               setBusy(false);
            }
         }

         setModified( false);
         errorHandler.notifyModified("update()", null);
      } else {
         // Passes null rather than an empty array; invoke's update() branch never reads the
         // arguments.
         startTask("update()", null/*started with no args*/ );
      }
   }
   /**
    * Moves the row to a new key: the new key binds first, then each flagged column, then the
    * current key last; after exactly one row is hit, setDataId adopts the new key.
    */
   public final void updateByDataId(EntryKey newDataId) throws com.ibm.ivj.eab.dab.DAException {
   
      if ( (acquireLock() || !dirty ) ) {
         try { 
            int MPNo=1;

            if (getConnection() == null)
               throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            if (newDataId == null)
               throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");

            if ( dataId.modified) 
               markAllChanged();	// For full update
          
            statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed( getSchemaPrefix(), changed));
            if (newDataId.primaryKey == null)
               throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE" ,"primkey");
            if(newDataId.primaryKey.length() > 10)
               throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"primkey");
            // Example: with only pgname flagged, the new key binds at 1, pgname at 2 and the
            // current key at 3.
            statement.setObject( MPNo++, newDataId.primaryKey, java.sql.Types.CHAR);
                        	
            if (changed[0] ) {// column changed

               /* Set parameter CV1 to the value in pgname which is of type String.*/      
               if (pgname == null)
                  statement.setNull(MPNo++, java.sql.Types.VARCHAR);
               else {
                  if(pgname.length() > 255)
                     throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"pgname");
                  statement.setObject(MPNo++, pgname, java.sql.Types.VARCHAR);
               }
      
            }
                        	
            if (changed[1] ) {// column changed

               /* Set parameter CV2 to the value in param which is of type String.*/      
               if (param == null)
                  statement.setNull(MPNo++, java.sql.Types.VARCHAR);
               else {
                  if(param.length() > 255)
                     throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"param");
                  statement.setObject(MPNo++, param, java.sql.Types.VARCHAR);
               }
      
            }
                        	
            /* Set parameter MP(Last) which is of type String.*/      

            if (getPrimkey() == null)
               throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE" ,"primkey");
            if(getPrimkey().length() > 10)
               throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"primkey");
            statement.setObject(MPNo, getPrimkey(), java.sql.Types.CHAR);
      
            int rows = statement.executeUpdate();
      
            if (rows == 0) { // No rows affected
               throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            }

           if (rows > 1) { // too many rows affected
               throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
           }

           // setDataId marks the object modified and fires key events; the setModified(false)
           // after the finally clears that state again.
           setDataId(newDataId);
         } 
         catch (java.sql.SQLException e) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","update(dataId) ", e);
         }
         finally {
            try{
               if (statement != null)
                  statement.close();
            }catch(java.sql.SQLException e){
               throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","update(dataId) ", e);
            } finally {
               statement = null;
               setBusy(false);
            }
         }
         setModified( false);
         errorHandler.notifyModified("update(dataId)", null);
      } else {
         // The new key travels as the single argument that invoke casts back for "update(dataId)".
         startTask("update(dataId)", 
                   new Object[] { newDataId });

      }
   }
   /**
    * Writes both columns for the current key whatever the flags or isModified say; the parameters
    * are fixed at pgname 1, param 2 and key 3.
    */
   public final void updateAll() throws com.ibm.ivj.eab.dab.DAException {
	
      if ( (acquireLock() || !dirty ) ) {
         try { 
            if (getConnection() == null)
               throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement(
                             new StringBuffer().append("UPDATE ").
                                                append(getSchemaPrefix()).
                                                append("\"DAPPLI\" SET ").
                                                append("                   \"PGNAME\" = ?, ").
                                                append("                   \"PARAM\" = ?").
                                                append("         WHERE ").
                                                append("             \"PRIMKEY\" = ? ").toString());
            /* Set parameter CA1 to the value in pgname which is of type String.*/      
            if (pgname == null)
               statement.setNull(1, java.sql.Types.VARCHAR);
            else {
               if(pgname.length() > 255)
                  throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"pgname");
               statement.setObject(1,  pgname, java.sql.Types.VARCHAR);
            }
                        	
            /* Set parameter CA2 to the value in param which is of type String.*/      
            if (param == null)
               statement.setNull(2, java.sql.Types.VARCHAR);
            else {
               if(param.length() > 255)
                  throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"param");
               statement.setObject(2,  param, java.sql.Types.VARCHAR);
            }
                        	
            /* Set parameter MPA1 to the value in dataId.primkey which is of type String.*/      
           if (getPrimkey() == null)
              throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE" ,"primkey");
            if(getPrimkey().length() > 10)
               throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH" ,"primkey");
            statement.setObject(3,  getPrimkey(), java.sql.Types.CHAR);
            int rows = statement.executeUpdate();
      
            if (rows == 0) { // No rows affected
               statement.close();
               throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            }

            if (rows > 1) { // too many rows affected
               statement.close();
               throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }

            statement.close();
         } 
         catch (java.sql.SQLException e) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD","updateAll() ", e);
         }
         finally {
            closeStatement();
            statement = null;
            setBusy(false);
         }

         // Clears the flags like the other methods, even though none were read here.
         setModified( false);
         errorHandler.notifyModified("updateAll()", null);
      }else{
         startTask("updateAll()", new Object[]{});
      }
   }
}
