/*
 * Runs a cursor over the TUSNBER table, selecting DEPCOD and USERCOD with the schema prefix and
 * loading rows as DepartmentUser2 objects through DepartmentUser2ResultMapper. open2 leaves the
 * cursor open for fetching, while select2 fetches everything and then closes it. deleteFetched and
 * updateFetched change the last fetched row with positioned WHERE CURRENT OF statements, so they
 * need an open cursor with a fetched row. Each operation first calls beginCall(); when that
 * returns false on a remote cursor, the call goes to scheduleCall under a name string, and past
 * that check the busy flag is cleared in a finally block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class RecordCursor extends AbstractCursor {
   public RecordCursor() {}

   public RecordCursor(JdbcConnection connection) {
      super(connection);
   }

   /**
    * Routes scheduled call names back to their methods. The strings must match those passed to
    * scheduleCall in deleteFetched and updateFetched; any other name, including the open and
    * select ones, goes to the superclass.
    */
   public final void invoke(String methodName, Object[] parameters) throws Exception {
      if (methodName.equals("deleteFetched()")) {
         deleteFetched();
      } else if (methodName.equals("updateFetched()")) {
         updateFetched();
      } else {
         super.invoke(methodName, parameters);
      }
   }

   /**
    * Uses the connection field directly, so the value passed can be null even when getConnection()
    * would fall back to a default.
    */
   public final Modifiable createDataObject() {
      Modifiable data = newDataObject();
      ((DepartmentUser2) data).setConnection(connection);
      return data;
   }

   public final void setBusy(boolean flag) {
      super.setBusy(flag);
   }

   public final void deleteFetched() throws DAException {
      if (!beginCall() && remote) {
         scheduleCall("deleteFetched()", null);
         return;
      }
      PreparedStatement preparedStatement = null;
      try {
         if (!isOpen()) {
            throw new DAException("CURSOR_NOT_OPEN");
         }
         if (!isFetched()) {
            throw new DAException("ROW_NOT_FETCHED");
         }
         // The positioned delete uses the open result set's cursor name, so exactly the row last
         // fetched is removed.
         preparedStatement = getConnection().getConnection().prepareStatement("DELETE FROM " + DepartmentUser2.getSchemaPrefix() + "TUSNBER " + "WHERE CURRENT OF " + resultSet.getCursorName());
         preparedStatement.executeUpdate();
      } catch (SQLException sqlException) {
         throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlException);
      } finally {
         closeStatement(preparedStatement);
         setBusy(false);
      }
      setFetched(false);
      currentRecord().setModified(false);
      exceptionNotifier.deleteFetched();
   }

   public final DepartmentUser2 currentRecord() {
      return ((DepartmentUser2) (currentObject));
   }

   /**
    * Falls back in this order: this cursor's connection, then DepartmentUser2's default
    * connection, then JdbcConnection.getInstance().
    */
   public final JdbcConnection getConnection() {
      if (connection != null) {
         return connection;
      }
      if (DepartmentUser2.getDefaultConnection() != null) {
         return DepartmentUser2.getDefaultConnection();
      }
      return JdbcConnection.getInstance();
   }

   /**
    * The caller's clause is appended right after "T1 ", so it must carry its own keyword:
    * open2("WHERE T1.DEPCOD = 'AB'") yields "... TUSNBER T1 WHERE T1.DEPCOD = 'AB'", while a null
    * clause adds no condition.
    */
   public static final String selectSql() {
      return "SELECT T1.DEPCOD," +
         "                    T1.USERCOD" +
         "         FROM " + DepartmentUser2.getSchemaPrefix() + "TUSNBER T1 ";
   }

   public final Modifiable newDataObject() {
      return new DepartmentUser2();
   }

   public final void open2(String where) throws DAException {
      if (!beginCall() && remote) {
         scheduleCall("open(String)", new Object[] {
            where
         });
         return;
      }
      try {
         if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
         }
         if (isOpen()) {
            release();
         }
         if (where == null) {
             where = "";
         }
         statement = getConnection().getConnection().prepareStatement(selectSql() + where);
         applyLimits();
         resultSet = statement.executeQuery();
         resultMapper = new DepartmentUser2ResultMapper();
         setOpen(true);
      } catch (SQLException sqlException) {
         throw new DAException("OPEN_FAILED", sqlException);
      } finally {
         setBusy(false);
      }
      exceptionNotifier.traceNull("open(String)");
   }

   public final void select2(String where) throws DAException {
      if (!beginCall() && remote) {
         scheduleCall("select(String)", new Object[] {
            where
         });
         return;
      }
      try {

         if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
         }
         if (isOpen()) {
            release();
         }
         if (where == null) {
             where = "";
         }
         statement = getConnection().getConnection().prepareStatement(selectSql() + where);
         applyLimits();
         resultSet = statement.executeQuery();
         resultMapper = new DepartmentUser2ResultMapper();
         // fetchAll runs before the finally block's close(), so select2 never leaves the cursor
         // open, whether it succeeds or fails.
         fetchAll();
      } catch (SQLException sqlException) {
          throw new DAException("SELECT_FAILED", sqlException);
      } finally {
          {
              close();
              setBusy(false);
          }
      }
      exceptionNotifier.traceNull("select(String)");
   }

   public final void updateFetched() throws DAException {
      if (!beginCall() && remote) {
         scheduleCall("updateFetched()", null);
         return;
      }
      DepartmentUser2 data = currentRecord();
      PreparedStatement preparedStatement = null;
      try {


         if (!isOpen()) {
            throw new DAException("CURSOR_NOT_OPEN");
         }
         if (!isFetched()) {
            throw new DAException("ROW_NOT_FETCHED");
         }
         if (!data.isModified()) {
            throw new DAException("NO_CHANGES_MADE");
         }
         // The quote goes into a shared static field of UpdateStatement; when quoting is off,
         // whatever value that field already holds stays in place.
         if (getConnection().quoteIdentifiers) {
            UpdateStatement.identifierQuote = getConnection().identifierQuote;
         }
         preparedStatement = getConnection().getConnection().prepareStatement(DepartmentUser2.tableMeta.buildUpdateCursor(DepartmentUser2.getSchemaPrefix(), data.data.modifiedFlags, data.changed) + resultSet.getCursorName());
         // Parameters are numbered from 1, depcod first and then usercod, each only when its flag
         // is set, so if only usercod changed it binds to index 1.
         int index = 1;
         if (data.data.modifiedFlags[0]) {
            if (data.getDepCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            // Values are checked before binding: depcod may hold at most 2 characters and usercod
            // at most 3, so "ABC" as depcod raises INVALID_LENGTH and nothing is executed.
            if (data.getDepCode().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            preparedStatement.setObject(index, data.getDepCode(), Types.CHAR);
            index = index + 1;
         }
         if (data.changed[0]) {
            if (data.userCode == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            }
            if (data.userCode.length() > 3) {
                throw new DAException("INVALID_LENGTH", "usercod");
            }
            preparedStatement.setObject(index, data.userCode, Types.CHAR);
         }
         preparedStatement.executeUpdate();
      } catch (SQLException sqlException) {
         throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlException);
      } finally {
         closeStatement(preparedStatement);
         setBusy(false);
      }
      // The modified state is cleared only after executeUpdate succeeded; any exception above
      // skips this line.
      data.setModified(false);
      exceptionNotifier.updateFetched();
   }
}
