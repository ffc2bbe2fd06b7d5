/*
 * Reads rows of the quoted TASKPERS table into TaskPerson objects and writes back the fetched row
 * with positioned DELETE and UPDATE statements that use the result set's cursor name. The
 * structure matches the other cursor classes: open2 keeps the cursor open for fetching, select2
 * fetches everything and closes, and calls on a remote cursor that fail beginCall are queued by
 * name for invoke. Connection lookup prefers TaskPerson's default connection over the cursor's
 * own.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class TaskPersCursor extends AbstractCursor {

   public TaskPersCursor() {
      super();
   }

   /**
    * Passes the connection to the superclass. getConnection still returns TaskPerson's default
    * connection instead whenever one is set.
    */
   public TaskPersCursor(JdbcConnection conn) {
      super(conn);
   }

   /**
    * Dispatches the two scheduled write operations by name; every other name goes to the
    * superclass.
    */
   public final void invoke(String methodName,  Object[] parameters) throws Exception {
      if (methodName.equals("deleteFetched()")) {
         deleteFetched();
         return;
      }
      else if (methodName.equals("updateFetched()")) {
         updateFetched();
         return;
      }
      super.invoke(methodName, parameters);
   }

   public final Modifiable createDataObject() {
      TaskPerson data = (TaskPerson) newDataObject();
      data.setConnection(connection);
      return data;
   }

   public final void setBusy(boolean flag) {
      super.setBusy( flag );
   }

   /**
    * Removes the currently fetched row. It requires an open cursor and a fetched row, and clears
    * the busy flag whatever the outcome.
    */
   public final void deleteFetched() throws DAException {
      if (! beginCall() && remote) {
         scheduleCall("deleteFetched()", null);
         return;
      }
      PreparedStatement stmt = null;
      try {
         if (! isOpen()) {
            throw new DAException("CURSOR_NOT_OPEN");
         }
         if (! isFetched()) {
            throw new DAException("ROW_NOT_FETCHED");
         }

         // The table name is double-quoted, so it is matched case-sensitively by databases that
         // follow standard SQL quoting.
         stmt = getConnection().getConnection().prepareStatement(new StringBuffer().append( "DELETE FROM " ).append( TaskPerson.getSchemaPrefix() ).append( "\"TASKPERS\"" ).append( " WHERE CURRENT OF " ).append( resultSet.getCursorName() ).toString() );
         stmt.executeUpdate();
      } catch (SQLException e) {
         throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
      } finally {
         closeStatement(stmt);
         setBusy(false);
      }
      // Runs only after a successful delete, so a failed delete leaves the cursor positioned on
      // the row.
      setFetched(false);
      getTaskRow().setModified(false);
      exceptionNotifier.deleteFetched();
   }

   public final TaskPerson getTaskRow() {
      return (TaskPerson) currentObject;
   }

   /**
    * Priority order is TaskPerson's default connection, then this cursor's own, then the
    * JdbcConnection singleton.
    */
   public final JdbcConnection getConnection() {
      if (TaskPerson.getDefaultConnection() != null) {
         return TaskPerson.getDefaultConnection();
      }
      if (connection != null) {
         return connection;
      }
      return JdbcConnection.getInstance();
   }

   /**
    * The five quoted columns appear in the same order that updateFetched binds them: NAME,
    * FIRSTNAME and TASKKEY via data.changedFlags, then TYP and ETAT via changed.
    */
   public static final String getSelectSql() {
      return new StringBuffer()
   	.append ( "SELECT T1.\"NAME\"," )
   	.append ( "                    T1.\"FIRSTNAME\"," )
   	.append ( "                    T1.\"TYP\"," )
   	.append ( "                    T1.\"TASKKEY\"," )
   	.append ( "                    T1.\"ETAT\" " )
   	.append ( "        FROM " ).append ( TaskPerson.getSchemaPrefix() ).append ( "\"TASKPERS\" T1 " )
      .toString();
   }

   public final Modifiable newDataObject() {
      return new TaskPerson();
   }

   /**
    * Opens the query for row-by-row fetching. Any previous query is released first, a null clause
    * is treated as empty, and the clause is appended verbatim.
    */
   public final void open2(String whereClause) throws DAException {
      if (! beginCall() && remote) {
         scheduleCall("open(String)", new Object[] {whereClause});
         return;
      }
      try {
         if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
         }
         if (isOpen()) {
            release();
         }
         if (whereClause == null) {
            whereClause = ""; //$NON-NLS-1$
         }
         statement = getConnection().getConnection().prepareStatement(getSelectSql()+whereClause);

         applyLimits();

         resultSet = statement.executeQuery();
         resultMapper = new TaskPersonRowReader();
         setOpen(true);
      } catch (SQLException e) {
         throw new DAException("OPEN_FAILED", e);
      } finally {
         setBusy(false);
      }
      exceptionNotifier.traceNull("open(String)"); //$NON-NLS-1$
   }

   /**
    * Fetches every row through TaskPersonRowReader and always closes afterwards, so no positioned
    * update can follow.
    */
   public final void select2(String whereClause) throws DAException {
      if (! beginCall() && remote) {
         scheduleCall("select(String)", new Object[] {whereClause});
         return;
      }
      try {
         if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
         }
         if (isOpen()) {
            release();
         }
         if (whereClause == null) {
            whereClause = ""; //$NON-NLS-1$
         }
         statement = getConnection().getConnection().prepareStatement(getSelectSql()+whereClause);

         applyLimits();

         resultSet = statement.executeQuery();
         resultMapper = new TaskPersonRowReader();
         fetchAll();
      } catch (SQLException e) {
         throw new DAException("SELECT_FAILED", e);
      } finally {
         close();
         setBusy(false);
      }
      exceptionNotifier.traceNull("select(String)"); //$NON-NLS-1$
   }

   /**
    * Writes flagged columns of the fetched TaskPerson back to the current row. All five columns
    * are required and length-checked before executing.
    */
   public final void updateFetched() throws DAException {
      if (! beginCall() && remote) {
         scheduleCall("updateFetched()", null);
         return;
      }
      TaskPerson pojo = getTaskRow();
      PreparedStatement stmt = null;
      try {
         if (! isOpen()) {
            throw new DAException("CURSOR_NOT_OPEN");
         }
         if (! isFetched()) {
            throw new DAException("ROW_NOT_FETCHED");
         }
         // Uses isModified as the guard, so an unmodified row is rejected before any SQL is built.
         if (! pojo.isModified()) {
            throw new DAException("NO_CHANGES_MADE");
         }
         if (getConnection().quoteIdentifiers) {
            UpdateStatement.identifierQuote = getConnection().identifierQuote;
         }
         // SET columns come from the same two flag arrays tested below. The binding order must
         // therefore stay the same as the column order buildUpdateCursor emits.
         stmt = getConnection().getConnection().prepareStatement(new StringBuffer().append( TaskPerson.tableDescriptor.buildUpdateCursor( TaskPerson.getSchemaPrefix(), pojo.data.changedFlags, pojo.changed ) ).append( resultSet.getCursorName() ).toString() );
         int i = 1;
         // Column limits are enforced here: name 40, firstname 30 and taskkey 10 characters, then
         // typ and etat 1 character each. For example, a 41-character name throws INVALID_LENGTH
         // for "name".
         if (pojo.data.changedFlags[0]) {
            if (pojo.getName() == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (pojo.getName().length() > 40) {
               throw new DAException("INVALID_LENGTH", "name");
            }
            stmt.setObject(i++, pojo.getName(), java.sql.Types.VARCHAR );
         }
         if (pojo.data.changedFlags[1]) {
            if (pojo.getFirstname() == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (pojo.getFirstname().length() > 30) {
               throw new DAException("INVALID_LENGTH", "firstname");
            }
            stmt.setObject(i++, pojo.getFirstname(), java.sql.Types.VARCHAR );
         }
         if (pojo.data.changedFlags[2]) {
            if (pojo.getTaskkey() == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            }
            if (pojo.getTaskkey().length() > 10) {
               throw new DAException("INVALID_LENGTH", "taskkey");
            }
            stmt.setObject(i++, pojo.getTaskkey(), java.sql.Types.CHAR );
         }
         // TYP and ETAT are tracked by the separate changed array, read from fields rather than
         // getters. If only firstname and etat changed, they bind to 1 and 2.
         if (pojo.changed[0]) {
            if (pojo.type == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            }
            if (pojo.type.length() > 1) {
               throw new DAException("INVALID_LENGTH", "typ");
            }
            stmt.setObject(i++, pojo.type, java.sql.Types.CHAR );
         }
         if (pojo.changed[1]) {
            if (pojo.state == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "etat");
            }
            if (pojo.state.length() > 1) {
               throw new DAException("INVALID_LENGTH", "etat");
            }
            // ETAT is the last possible parameter, so i is not incremented.
            stmt.setObject(i, pojo.state, java.sql.Types.CHAR );
         }
         stmt.executeUpdate();
      } catch (SQLException e) {
         throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
      } finally {
         closeStatement(stmt);
         setBusy(false);
      }
      pojo.setModified( false );
      exceptionNotifier.updateFetched();
   }
}
