/*
 * Maps one row of the DOCURL table to a bean with a single URLSTR column, and keeps the PRIMKEY
 * key in a separate PrimKeyRecord held in dataId. Each database operation first checks acquireLock
 * and the dirty flag, and in one case hands the call to startTask under the same signature string
 * that invoke dispatches on. Otherwise it prepares SQL on the connection picked by getConnection,
 * validates and binds values, and requires exactly one affected row. It then clears the modified
 * state and reports to errorHandler. Partial updates rely on changedFlags, which updateUrlStr sets
 * and setModified(false) clears.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class DocUrl6 extends PersistentObject implements Cloneable, Serializable {
   /**
    * The key record; it is never null, because the constructor substitutes a fresh PrimKeyRecord
    * and setDataId rejects null.
    */
   private PrimKeyRecord dataId;
   /**
    * Built on dataId in the constructor and repointed by setDataId through setSource; it is
    * transient, so serialization leaves it out.
    */
   private transient PropertyRelay dataIdSync;
   public String urlStr;
   /**
    * Index 0 stands for URLSTR and decides whether update and updateWithDataId bind that column.
    */
   public boolean[] changedFlags;
   /**
    * Shared by all instances; supplies the SQL text for update and updateWithDataId, based on
    * changedFlags.
    */
   public static UpdateStatement tableDescriptor;
   /**
    * Prepended to the table name in every statement; setSchemaPrefix keeps it either empty or
    * ending in a dot.
    */
   private static String schemaPrefix;
   /**
    * When non-null, getConnection returns it ahead of the instance's own datastore.
    */
   private static JdbcConnection defaultConnection;

   // dispatches an operation by its signature string
   public final void invoke(String method, Object[] args) throws Exception {
      // These strings match the ones the operations pass to startTask; for "update(dataId)",
      // args[0] must be the new PrimKeyRecord, and an unknown string does nothing.
      if (method.equals("retrieve()")) {
         this.retrieve();
      } else if (method.equals("add()")) {
         this.add();
      } else if (method.equals("delete()")) {
         this.delete();
      } else if (method.equals("updateAll()")) {
         this.updateAll();
      } else if (method.equals("update(dataId)")) {
         this.updateWithDataId((PrimKeyRecord)args[0]);
      } else if (method.equals("update()")) {
         this.update();
      }

   }

   public final void setBusy(boolean busy) {
      super.setBusy(busy);
   }

   /**
    * When enabled, fires a "urlstr" change carrying the old and new values; either way it leaves
    * changedFlags and the modified state alone, so it does not by itself mark the column for
    * update().
    */
   public final void setUrlStr(String value) {
      if (this.enabled) {
         String oldValue = this.urlStr;
         this.urlStr = value;
         this.changeNotifier.firePropertyChange("urlstr", oldValue, value);
      } else {
         this.urlStr = value;
      }

   }

   public final void add() throws DAException {
      // When acquireLock returns false and the object is dirty, the call goes to startTask instead
      // of running now; the same guard opens every database method below.
      if (!this.acquireLock() && this.dirty) {
         this.startTask("add()", new Object[0]);
      } else {
         try {
            if (this.getConnection() == null) {
               throw new DAException("NO_CONNECT_EXIST");
            }

            // Values are checked only after preparing: primkey must be non-null and at most 10
            // characters, and urlStr non-null and at most 255, matching the CHAR and VARCHAR
            // bindings.
            this.statement = this.getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "\"DOCURL\" (" + "                   \"PRIMKEY\"," + "                   \"URLSTR\" )" + "           VALUES (?," + "                   ?) ");
            if (this.getPrimkey() == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (this.getPrimkey().length() > 10) {
               throw new DAException("INVALID_LENGTH", "primkey");
            }

            this.statement.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);
            if (this.urlStr == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
            }

            if (this.urlStr.length() > 255) {
               throw new DAException("INVALID_LENGTH", "urlstr");
            }

            this.statement.setObject(2, this.urlStr, java.sql.Types.VARCHAR);
            int rowCount;
            // Success means exactly one inserted row; zero rows, or more than one, closes the
            // statement and raises a DAException.
            if ((rowCount = this.statement.executeUpdate()) == 0) {
               this.statement.close();
               throw new DAException("METHOD_AFFCTD_NOROWS");
            }

            if (rowCount > 1) {
               this.statement.close();
               throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            this.statement.close();
         } catch (SQLException e) {
            // SQLExceptions are wrapped with the method signature, while DAExceptions thrown above
            // pass through unchanged; in both cases the finally block closes the statement and
            // clears busy.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
         } finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
         }

         // Reached only on success: the row now matches memory, so the modified state and change
         // flags are reset before listeners are told.
         this.setModified(false);
         this.errorHandler.notifyModified("add()", (Object[])null);
      }
   }

   /**
    * The copy gets a cloned key record plus the same datastore and urlStr reference; its
    * changedFlags come fresh from the constructor, so they start all false.
    */
   public final Object clone() {
      DocUrl6 copy;
      (copy = new DocUrl6((PrimKeyRecord)this.dataId.clone(), this.datastore)).urlStr = this.urlStr;
      return copy;
   }

   public final void delete() throws DAException {
      if (!this.acquireLock() && this.dirty) {
         this.startTask("delete()", new Object[0]);
      } else {
         try {
            if (this.getConnection() == null) {
               throw new DAException("NO_CONNECT_EXIST");
            }

            // Deletes by key only; urlStr is neither checked nor used.
            this.statement = this.getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "\"DOCURL\" WHERE " + "             \"PRIMKEY\" = ? ");
            if (this.getPrimkey() == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (this.getPrimkey().length() > 10) {
               throw new DAException("INVALID_LENGTH", "primkey");
            }

            this.statement.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);
            int rowCount;
            if ((rowCount = this.statement.executeUpdate()) == 0) {
               this.statement.close();
               throw new DAException("METHOD_AFFCTD_NOROWS");
            }

            if (rowCount > 1) {
               this.statement.close();
               throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            this.statement.close();
         } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
         } finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
         }

         this.setModified(false);
         this.errorHandler.notifyModified("delete()", (Object[])null);
      }
   }

   /**
    * Equal when the keys are equal per PrimKeyRecord.equals and the urlStr values are both null or
    * equal strings; flags and connection are ignored.
    */
   public final boolean equals(Object obj) {
      if (!(obj instanceof DocUrl6)) {
         return false;
      } else {
         DocUrl6 other = (DocUrl6)obj;
         if (!this.dataId.equals(other.dataId)) {
            return false;
         } else {
            if (this.urlStr != other.urlStr) {
               if (this.urlStr == null || other.urlStr == null || !this.urlStr.equals(other.urlStr)) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   /**
    * Picks the static default connection first, then this instance's datastore, then
    * JdbcConnection.getInstance(); the operations throw NO_CONNECT_EXIST only if the chosen one is
    * null.
    */
   public final JdbcConnection getConnection() {
      if (getDefaultConnection() != null) {
         return getDefaultConnection();
      } else {
         return this.datastore != null ? this.datastore : JdbcConnection.getInstance();
      }
   }

   public static final JdbcConnection getDefaultConnection() {
      return defaultConnection;
   }

   public final BaseBean getOwner() {
      return this.dataId;
   }

   public final String getPrimkey() {
      return this.dataId.primKey;
   }

   public static final String getSchemaPrefix() {
      return schemaPrefix;
   }

   public final boolean hasChildren() {
      return true;
   }

   /**
    * True if the base state says so or the key record has unsaved changes, so a changed key alone
    * lets update() proceed.
    */
   public final boolean isModified() {
      return super.isModified() || this.dataId.modified;
   }

   public final void retrieve() throws DAException {
      if (!this.acquireLock() && this.dirty) {
         this.startTask("retrieve()", new Object[0]);
      } else {
         try {
            if (this.getConnection() == null) {
               throw new DAException("NO_CONNECT_EXIST");
            }

            this.statement = this.getConnection().getConnection().prepareStatement("SELECT              \"URLSTR\"         FROM " + getSchemaPrefix() + "\"DOCURL\" WHERE " + "             \"PRIMKEY\" = ? ");
            if (this.getPrimkey() == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (this.getPrimkey().length() > 10) {
               throw new DAException("INVALID_LENGTH", "primkey");
            }

            this.statement.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);
            ResultSet results;
            // No matching row raises METHOD_NO_RESULTS; if more rows match, only the first is
            // read.
            if (!(results = this.statement.executeQuery()).next()) {
               this.statement.close();
               throw new DAException("METHOD_NO_RESULTS");
            }

            // Goes through setUrlStr, so listeners see the loaded value when enabled;
            // setModified(false) afterwards clears any flags.
            this.setUrlStr(results.getString(1));
            if (results.wasNull()) {
               this.setUrlStr((String)null);
            }

            this.statement.close();
         } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
         } finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
         }

         this.setModified(false);
         // Reports through notifyRetrieved, while the writing operations use notifyModified.
         this.errorHandler.notifyRetrieved("retrieve()", (Object[])null);
      }
   }

   public final void markAllChanged() {
      for(int i = 0; i < this.changedFlags.length; ++i) {
         this.changedFlags[i] = true;
      }

   }

   /**
    * Swaps the key record and repoints dataIdSync, then marks this object modified and flags every
    * key column of the new record before firing the "dataId" and "primkey" changes. A null record
    * is rejected before any state changes.
    */
   public final void setDataId(PrimKeyRecord newDataId) throws DAException {
      if (newDataId == null) {
         throw new DAException("CANT_SET_DATAID_NULL");
      } else {
         PrimKeyRecord oldDataId = this.dataId;
         this.dataId = newDataId;
         this.dataIdSync.setSource(this.dataId);
         this.setModified(true);

         for(int i = 0; i < this.dataId.changedFlags.length; ++i) {
            this.dataId.changedFlags[i] = true;
         }

         this.firePropertyChange("dataId", oldDataId, newDataId);
         this.firePropertyChange("primkey", oldDataId.primKey, newDataId.primKey);
      }
   }

   /**
    * Clearing resets the key record and every change flag before the base state; setting true
    * leaves the flags as they are, so callers mark columns themselves.
    */
   public final void setModified(boolean modified) {
      if (!modified) {
         this.dataId.setModified(false);

         for(int i = 0; i < this.changedFlags.length; ++i) {
            this.changedFlags[i] = false;
         }
      }

      super.setModified(modified);
   }

   public final void setPrimkey(String primkey) {
      this.dataId.setPrimKey(primkey);
   }

   /**
    * Normalises to an empty or dot-terminated prefix: null becomes "", "" stays, "S1" becomes
    * "S1.", and "S1." is kept.
    */
   public static final void setSchemaPrefix(String prefix) {
      if (prefix == null) {
         schemaPrefix = "";
      } else if (prefix.equals("")) {
         schemaPrefix = prefix;
      } else {
         if (!prefix.endsWith(".")) {
            prefix = prefix + ".";
         }

         schemaPrefix = prefix;
      }
   }

   /**
    * Unlike setUrlStr, this always fires the event and marks URLSTR changed and the object
    * modified, so the next update() writes it.
    */
   public final void updateUrlStr(String value) {
      String oldValue = this.urlStr;
      this.changedFlags[0] = true;
      this.urlStr = value;
      this.setModified(true);
      this.changeNotifier.firePropertyChange("urlstr", oldValue, value);
   }

   public final String toString() {
      return this.formatKey(".");
   }

   /**
    * Joins key and URL with the separator; for example key "K1", urlStr "u" and "." give "K1.u",
    * and a null urlStr prints as "null".
    */
   public final String formatKey(String separator) {
      return this.getPrimkey() + separator + this.urlStr;
   }

   public final void update() throws DAException {
      if (!this.acquireLock() && this.dirty) {
         this.startTask("update()", (Object[])null);
      } else {
         try {
            if (this.getConnection() == null) {
               throw new DAException("NO_CONNECT_EXIST");
            }

            // Refuses to run when there is nothing to write.
            if (!this.isModified()) {
               throw new DAException("NO_CHANGES_MADE");
            }

            // A changed key forces every column into the statement.
            if (this.dataId.modified) {
               this.markAllChanged();
            }

            // Binds URLSTR first when flag 0 is set, then the key; the key therefore lands at
            // index 2 with the flag set and at index 1 without it. This order assumes the text
            // from buildUpdate lists the set columns before the key.
            this.statement = this.getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getSchemaPrefix(), this.changedFlags));
            int paramIndex = 1;
            if (this.changedFlags[0]) {
               if (this.urlStr == null) {
                  throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
               }

               if (this.urlStr.length() > 255) {
                  throw new DAException("INVALID_LENGTH", "urlstr");
               }

               this.statement.setObject(paramIndex++, this.urlStr, java.sql.Types.VARCHAR);
            }

            if (this.getPrimkey() == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (this.getPrimkey().length() > 10) {
               throw new DAException("INVALID_LENGTH", "primkey");
            }

            this.statement.setObject(paramIndex, this.getPrimkey(), java.sql.Types.CHAR);
            int rowCount;
            // Unlike add, statements here are closed only in the finally block, and a failure
            // there is also reported as ERROR_IN_METHOD.
            if ((rowCount = this.statement.executeUpdate()) == 0) {
               throw new DAException("METHOD_AFFCTD_NOROWS");
            }

            if (rowCount > 1) {
               throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
         } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
         } finally {
            try {
               if (this.statement != null) {
                  this.statement.close();
               }
            } catch (SQLException e) {
               throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }

            this.statement = null;
            this.setBusy(false);
         }

         this.setModified(false);
         this.errorHandler.notifyModified("update()", (Object[])null);
      }
   }

   /**
    * Rewrites the row's key to newDataId's primKey, and URLSTR when flagged, finding the row by
    * the current key; only after the row-count checks does setDataId adopt the new record.
    */
   public final void updateWithDataId(PrimKeyRecord newDataId) throws DAException {
      if (!this.acquireLock() && this.dirty) {
         this.startTask("update(dataId)", new Object[]{newDataId});
      } else {
         try {
            if (this.getConnection() == null) {
               throw new DAException("NO_CONNECT_EXIST");
            }

            if (newDataId == null) {
               throw new DAException("CANT_SET_DATAID_NULL");
            }

            if (this.dataId.modified) {
               this.markAllChanged();
            }

            // Parameters go new key, then URLSTR when flag 0 is set, then old key; with the flag
            // set that is 1 new key, 2 urlStr, 3 old key.
            this.statement = this.getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed(getSchemaPrefix(), this.changedFlags));
            int paramIndex = 1;
            if (newDataId.primKey == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (newDataId.primKey.length() > 10) {
               throw new DAException("INVALID_LENGTH", "primkey");
            }

            this.statement.setObject(paramIndex++, newDataId.primKey, java.sql.Types.CHAR);
            if (this.changedFlags[0]) {
               if (this.urlStr == null) {
                  throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
               }

               if (this.urlStr.length() > 255) {
                  throw new DAException("INVALID_LENGTH", "urlstr");
               }

               this.statement.setObject(paramIndex++, this.urlStr, java.sql.Types.VARCHAR);
            }

            if (this.getPrimkey() == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (this.getPrimkey().length() > 10) {
               throw new DAException("INVALID_LENGTH", "primkey");
            }

            this.statement.setObject(paramIndex, this.getPrimkey(), java.sql.Types.CHAR);
            int rowCount;
            if ((rowCount = this.statement.executeUpdate()) == 0) {
               throw new DAException("METHOD_AFFCTD_NOROWS");
            }

            if (rowCount > 1) {
               throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            // setDataId marks the object modified; the setModified(false) after the finally block
            // clears that again on success.
            this.setDataId(newDataId);
         } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
         } finally {
            try {
               if (this.statement != null) {
                  this.statement.close();
               }
            } catch (SQLException e) {
               throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            }

            this.statement = null;
            this.setBusy(false);
         }

         this.setModified(false);
         this.errorHandler.notifyModified("update(dataId)", (Object[])null);
      }
   }

   /**
    * Writes URLSTR by key every time, ignoring changedFlags and the modified state, so no earlier
    * updateUrlStr is needed.
    */
   public final void updateAll() throws DAException {
      if (!this.acquireLock() && this.dirty) {
         this.startTask("updateAll()", new Object[0]);
      } else {
         try {
            if (this.getConnection() == null) {
               throw new DAException("NO_CONNECT_EXIST");
            }

            this.statement = this.getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "\"DOCURL\" SET " + "                   \"URLSTR\" = ?" + "         WHERE " + "             \"PRIMKEY\" = ? ");
            if (this.urlStr == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
            }

            if (this.urlStr.length() > 255) {
               throw new DAException("INVALID_LENGTH", "urlstr");
            }

            this.statement.setObject(1, this.urlStr, java.sql.Types.VARCHAR);
            if (this.getPrimkey() == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }

            if (this.getPrimkey().length() > 10) {
               throw new DAException("INVALID_LENGTH", "primkey");
            }

            this.statement.setObject(2, this.getPrimkey(), java.sql.Types.CHAR);
            int rowCount;
            if ((rowCount = this.statement.executeUpdate()) == 0) {
               this.statement.close();
               throw new DAException("METHOD_AFFCTD_NOROWS");
            }

            if (rowCount > 1) {
               this.statement.close();
               throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            this.statement.close();
         } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
         } finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
         }

         this.setModified(false);
         this.errorHandler.notifyModified("updateAll()", (Object[])null);
      }
   }

   /**
    * A null dataId is replaced by an empty PrimKeyRecord, so the key accessors never meet a null
    * record; changedFlags gets its one slot here.
    */
   public DocUrl6(PrimKeyRecord dataId, JdbcConnection connection) {
      super(connection);
      this.urlStr = null;
      this.changedFlags = new boolean[1];
      if (dataId == null) {
         this.dataId = new PrimKeyRecord();
      } else {
         this.dataId = dataId;
      }

      this.dataIdSync = new PropertyRelay(this.dataId, this);
   }

   public DocUrl6() {
      this((PrimKeyRecord)null, (JdbcConnection)null);
   }

   public DocUrl6(JdbcConnection connection) {
      this((PrimKeyRecord)null, connection);
   }

   static {
      // Runs once per class load; the prefix stays empty until setSchemaPrefix is called.
      tableDescriptor = new UpdateStatement("DOCURL", new String[]{"PRIMKEY"}, new String[]{"URLSTR"}, new String[]{"PRIMKEY"}, (String)null);
      schemaPrefix = "";
   }
}
