/*
 * Cursor over the TPERSON table that selects rows into PersonRecord6 objects and deletes or
 * updates the current row through a positioned statement naming the result set's cursor. Each
 * operation first asks beginCall(). On a remote cursor that refuses, the call is queued by its
 * signature through scheduleCall, and invoke later routes deleteFetched() and updateFetched() back
 * here. Every operation that passes the check clears the busy state in a finally block.
 * Connections come from getConnection, where the default connection of PersonRecord6 wins over the
 * cursor's own.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class PersonCursor7 extends AbstractCursor {
   public PersonCursor7() { super(); }
   public PersonCursor7(JdbcConnection connection) { super(connection); }

   // Dispatches a deferred call by its method signature.
   public final void invoke(String method, Object[] args) throws Exception {
      // Only the two positioned signatures are handled here, and every other signature, including
      // open(String) and select(String), goes to the superclass.
      if (method.equals("deleteFetched()")) {
         deleteFetched65();
         return;
      }
      if (method.equals("updateFetched()")) {
         updateFetched65();
         return;
      }
      super.invoke(method, args);
   }

   // Creates a data object bound to this cursor's connection.
   public final Modifiable createDataObject() {
      // The cast holds because newDataObject always returns a PersonRecord6.
      PersonRecord6 object = (PersonRecord6) newDataObject();
      object.setConnection(connection);

      return object;
   }

   // Sets whether the cursor is busy.
   public final void setBusy(boolean flag) {
      super.setBusy(flag);
   }

   public final void deleteFetched65() throws DAException {
      // The call runs when beginCall() returns true or the cursor is not remote. Otherwise it is
      // queued under the name that invoke recognizes, and the method returns without doing
      // anything.
      if (!(beginCall() || (!remote))) {
         scheduleCall("deleteFetched()", null);
         return;
      }
   
      PreparedStatement statement = null;
      try {
         // A positioned delete needs an open result set with a current row, because the statement
         // refers to its cursor name.
         if (!isOpen()) throw new DAException("CURSOR_NOT_OPEN");
         if (!isFetched()) throw new DAException("ROW_NOT_FETCHED");
         
         statement = getConnection().getConnection().prepareStatement(
         "DELETE FROM "+PersonRecord6.getSchema()+
         "\"TPERSON\" WHERE CURRENT OF "+resultSet.getCursorName());
         statement.executeUpdate();
      }
      catch (SQLException ex) {
         throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", ex);
      }
      finally {
         // Runs on success and failure alike, so the statement is closed and the busy state is
         // cleared even when the delete throws.
         closeStatement(statement);
         setBusy(false);
      }

      // Reached only after a successful delete. The row no longer exists, so the cursor is left
      // without a fetched row and the record's change flags are cleared.
      setFetched(false);
      getRecord().setModified(false);
      exceptionNotifier.deleteFetched();
   }

   public final PersonRecord6 getRecord() {
      return (PersonRecord6) currentObject;
   }

   /**
    * Lookup order is the default connection set on PersonRecord6, then the connection passed to
    * the constructor, then JdbcConnection.getInstance().
    */
   public final JdbcConnection getConnection() {
      if (PersonRecord6.getDefaultConnection() != null)
         return PersonRecord6.getDefaultConnection();
      else if (connection != null)
         return connection;
      else
         return JdbcConnection.getInstance();
   }

   /**
    * The schema from getSchema() is joined straight to the quoted table name with nothing added
    * between. The query ends in a space so a where clause can be appended as is.
    */
   public final static String buildSelectQuery() {
      return "SELECT T1.\"TYPE\",                    T1.\"NAME\",                    T1.\"FIRSTNAME\",                    T1.\"FONCTION\",                    T1.\"COMPANY\",                    T1.\"STREETADDRESS\",                    T1.\"ZIPCODE\",                    T1.\"CITY\",                    T1.\"ADSTATE\",                    T1.\"COUNTRY\",                    T1.\"E_MAIL\",                    T1.\"TEL1\",                    T1.\"TEL2\",                    T1.\"FAX\",                    T1.\"EXTENSION\"         "+
      "FROM "+PersonRecord6.getSchema()+"\"TPERSON\" T1 ";
   }

   public final Modifiable newDataObject() {
      return new PersonRecord6();
   }

   // This method opens the cursor so that data can be fetched from it.
   public final void open2(String _whereClause) throws DAException { 
      if (!(beginCall() || (!remote))) {
         scheduleCall("open(String)", new Object[] { _whereClause });
         return;
      }
   
      try {
         if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
         // An already open cursor is released first, so the new statement and result set replace
         // it.
         if (isOpen()) release();
   
         // A null where clause selects every row of the table.
         String whereClause = (_whereClause == null) ? "" : _whereClause;
         statement =
         getConnection().getConnection().prepareStatement(
         buildSelectQuery() + whereClause);
         // Limits are applied after the statement is prepared and before it is executed, so they
         // take effect on this query.
         applyLimits();
         resultSet = statement.executeQuery();
         resultMapper = new RecordRowMapper();
         // The cursor is marked open only once the query has run. A SQLException leaves it closed
         // and is rethrown as OPEN_FAILED.
         setOpen(true);
      }
      catch (SQLException ex) {
         throw new DAException("OPEN_FAILED", ex);
      }
      finally {
         setBusy(false);
      }

      exceptionNotifier.traceNull("open(String)");
   }

   // Runs the query, fetches all rows and closes the cursor again.
   public final void select2(String _whereClause) throws DAException { 
      if (!(beginCall() || (!remote))) {
         scheduleCall("select(String)", new Object[] { _whereClause });
         return;
      }
   
      try {
         if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
         if (isOpen()) release();

         String whereClause = (_whereClause == null) ? "" : _whereClause;
         statement =
         getConnection().getConnection().prepareStatement(
         buildSelectQuery() + whereClause);
         applyLimits();
         resultSet = statement.executeQuery();
         resultMapper = new RecordRowMapper();
         // All rows are fetched while the result set is open, and the finally block then closes
         // the cursor whether fetching succeeded or not, so select leaves nothing open.
         fetchAll();
      }
      catch (SQLException ex) {
         throw new DAException("SELECT_FAILED", ex);
      }
      finally {
         close();
         setBusy(false);
      }

      exceptionNotifier.traceNull("select(String)");
   }

   public final void updateFetched65() throws DAException {
      if (!(beginCall() || (!remote))) {
         scheduleCall("updateFetched()", null);
         return;
      }
   
      // getRecord casts currentObject, and that record's change flags decide which columns are
      // written.
      PersonRecord6 record = getRecord();
      try {
         if (!isOpen()) throw new DAException("CURSOR_NOT_OPEN");
         if (!isFetched()) throw new DAException("ROW_NOT_FETCHED");
         // An update with nothing changed is refused before any SQL is built.
         if (!record.isModified()) throw new DAException("NO_CHANGES_MADE");
            
         // Sets a static field on UpdateStatement, so the quote character is shared by every
         // statement built after this call.
         if (getConnection().quoteIdentifiers)
            UpdateStatement.identifierQuote = getConnection().identifierQuote;
   
         PreparedStatement statement;
         // buildUpdateCursor turns the two flag arrays into the column list, and the cursor name
         // is appended last to finish the positioned clause.
         statement =
         getConnection().getConnection().prepareStatement(
         PersonRecord6.tableMeta.buildUpdateCursor(PersonRecord6.getSchema(), record.dataId.modified10, record.changedColumns)+
         resultSet.getCursorName());
         
         // Parameters must be bound in the order buildUpdateCursor lists the columns: name and
         // firstname from modified10, then changedColumns 0 to 12. stmtPos counts only changed
         // columns, so if only name and city changed, name binds to 1 and city to 2.
         int stmtPos = 1;
         // name and firstname may not be null. A null or too long value (over 40 characters for
         // name, over 30 for firstname) stops the update with a DAException before execution, and
         // the finally block still clears busy.
         if (record.dataId.modified10[0]) {
            if (record.getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (record.getName().length() > 40) throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(stmtPos++, record.getName(), java.sql.Types.VARCHAR);
         }
         if (record.dataId.modified10[1]) {
            if (record.getFirstname() == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (record.getFirstname().length() > 30) throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(stmtPos++, record.getFirstname(), java.sql.Types.VARCHAR);
         }
         // The remaining columns accept null and bind SQL NULL of the column's type. Non-null
         // values are checked against the column length first, so a type longer than one character
         // is refused.
         if (record.changedColumns[0]) {
            if (record.type == null)
               statement.setNull(stmtPos++, java.sql.Types.CHAR);
            else {
               if (record.type.length() > 1) throw new DAException("INVALID_LENGTH", "type");
               statement.setObject(stmtPos++, record.type, java.sql.Types.CHAR);
            }
         }
         if (record.changedColumns[1]) {
            if (record.fonction == null)
               statement.setNull(stmtPos++, java.sql.Types.VARCHAR);
            else {
               if (record.fonction.length() > 60) throw new DAException("INVALID_LENGTH", "fonction");
               statement.setObject(stmtPos++, record.fonction, java.sql.Types.VARCHAR);
            }
         }
         if (record.changedColumns[2]) {
            if (record.company == null)
               statement.setNull(stmtPos++, java.sql.Types.VARCHAR);
            else {
               if (record.company.length() > 60) throw new DAException("INVALID_LENGTH", "company");
               statement.setObject(stmtPos++, record.company, java.sql.Types.VARCHAR);
            }
         }
         if (record.changedColumns[3]) {
            if (record.streetAddress == null)
               statement.setNull(stmtPos++, java.sql.Types.VARCHAR);
            else {
               if (record.streetAddress.length() > 70) throw new DAException("INVALID_LENGTH", "streetaddress");
               statement.setObject(stmtPos++, record.streetAddress, java.sql.Types.VARCHAR);
            }
         }
         if (record.changedColumns[4]) {
            if (record.zipCode == null)
               statement.setNull(stmtPos++, java.sql.Types.VARCHAR);
            else {
               if (record.zipCode.length() > 10) throw new DAException("INVALID_LENGTH", "zipcode");
               statement.setObject(stmtPos++, record.zipCode, java.sql.Types.VARCHAR);
            }
         }
         if (record.changedColumns[5]) {
            if (record.city == null)
               statement.setNull(stmtPos++, java.sql.Types.VARCHAR);
            else {
               if (record.city.length() > 30) throw new DAException("INVALID_LENGTH", "city");
               statement.setObject(stmtPos++, record.city, java.sql.Types.VARCHAR);
            }
         }
         if (record.changedColumns[6]) {
            if (record.adState == null)
               statement.setNull(stmtPos++, java.sql.Types.VARCHAR);
            else {
               if (record.adState.length() > 30) throw new DAException("INVALID_LENGTH", "adstate");
               statement.setObject(stmtPos++, record.adState, java.sql.Types.VARCHAR);
            }
         }
         if (record.changedColumns[7]) {
            if (record.country == null)
               statement.setNull(stmtPos++, java.sql.Types.VARCHAR);
            else {
               if (record.country.length() > 30) throw new DAException("INVALID_LENGTH", "country");
               statement.setObject(stmtPos++, record.country, java.sql.Types.VARCHAR);
            }
         }
         if (record.changedColumns[8]) {
            if (record.email == null)
               statement.setNull(stmtPos++, java.sql.Types.VARCHAR);
            else {
               if (record.email.length() > 70) throw new DAException("INVALID_LENGTH", "e_mail");
               statement.setObject(stmtPos++, record.email, java.sql.Types.VARCHAR);
            }
         }
         if (record.changedColumns[9]) {
            if (record.tel1 == null)
               statement.setNull(stmtPos++, java.sql.Types.VARCHAR);
            else {
               if (record.tel1.length() > 20) throw new DAException("INVALID_LENGTH", "tel1");
               statement.setObject(stmtPos++, record.tel1, java.sql.Types.VARCHAR);
            }
         }
         if (record.changedColumns[10]) {
            if (record.tel2 == null)
               statement.setNull(stmtPos++, java.sql.Types.VARCHAR);
            else {
               if (record.tel2.length() > 20) throw new DAException("INVALID_LENGTH", "tel2");
               statement.setObject(stmtPos++, record.tel2, java.sql.Types.VARCHAR);
            }
         }
         if (record.changedColumns[11]) {
            if (record.fax == null)
               statement.setNull(stmtPos++, java.sql.Types.VARCHAR);
            else {
               if (record.fax.length() > 20) throw new DAException("INVALID_LENGTH", "fax");
               statement.setObject(stmtPos++, record.fax, java.sql.Types.VARCHAR);
            }
         }
         // As the last column, extension binds at stmtPos without incrementing it.
         if (record.changedColumns[12]) {
            if (record.extension == null)
               statement.setNull(stmtPos, java.sql.Types.VARCHAR);
            else {
               if (record.extension.length() > 6) throw new DAException("INVALID_LENGTH", "extension");
               statement.setObject(stmtPos, record.extension, java.sql.Types.VARCHAR);
            }
         }
         
         statement.executeUpdate();
         statement.close();
      }
      catch (SQLException ex) {
         throw new DAException("ERROR_IN_METHOD", "updateFetched() ", ex);
      }
      finally {
         setBusy(false);
      }

      // Only after the update has run are the record's change flags cleared and listeners
      // notified.
      record.setModified(false);
      exceptionNotifier.updateFetched();
   }
}
