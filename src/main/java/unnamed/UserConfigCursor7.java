/*
 * Runs a fixed SELECT over USERCONFIG whose rows are mapped into AccessBean2 objects, and lets the
 * caller update or delete the row last fetched. open2 prepares and executes the query and leaves
 * the result set open for later fetching, while select2 fetches every row and closes the cursor
 * before returning. updateFetched43 and deleteFetched43 need an open cursor with a fetched row,
 * and they target that row through the result set's cursor name. Each operation first calls
 * beginCall; when that fails on a remote cursor, the call is queued by name through scheduleCall
 * and the method returns without doing the work.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/** Iterates over a set of AccessBean2 objects.
 */
public final class UserConfigCursor7 extends AbstractCursor {

/** Instantiates this cursor.
 */
public UserConfigCursor7() {
}


/** Instantiates this cursor to run in the context of the supplied database session.
 */
public UserConfigCursor7(JdbcConnection connection) {
   super(connection);
}

  /**
   * Dispatches a queued call by its string name, which must match exactly the string passed to
   * scheduleCall. Any other name, including the ones queued by open2 and select2, goes to the
   * superclass, and args is ignored for the two names handled here.
   */
  public final void invoke(String method, Object[] args) throws Exception {
   if (method.equals("deleteFetched()")) {
      deleteFetched43();
      return;
   }
   if (method.equals("updateFetched()")) {
      updateFetched43();
      return;
   }

   super.invoke(method, args);

}


/** Answers the current row.
 */
public final AccessBean2 getRow() {
   // The cast throws ClassCastException if the inherited current object is not an AccessBean2.
   return (AccessBean2)currentObject;
}


/** Creates a new row bound to this cursor's connection.
 */
public final Modifiable createDataObject() {
   AccessBean2 row = (AccessBean2)newDataObject();
   // Hands the row the cursor's own connection field as is, without the fallbacks that
   // getConnection applies, so the value may be null.
   row.setConnection(connection);
   return row;
}


/** Marks this cursor busy. Set false to mark idle.
 */
public final void setBusy(boolean value) {
   super.setBusy(value);
}


/** Answers the database session for the cursor: its own connection, else the default one of AccessBean2,
 *  else the shared instance.
 */
public final JdbcConnection getConnection() {
   // The fallbacks are tried in this order: the cursor's own connection, then the AccessBean2
   // default, then the shared JdbcConnection instance.
   if (connection != null)
      return connection;

   if (AccessBean2.getDefaultConnection() != null)
      return AccessBean2.getDefaultConnection();

   return JdbcConnection.getInstance();
}


/** Answers the text of the select statement with which this cursor was defined.
 */
public static final String selectSql() {
   // The text ends with the table alias and a trailing space and has no WHERE clause, so open2 and
   // select2 append the caller's string directly after it. The columns come back in the order
   // listed, from NAME through RFU.
   return
         "SELECT T1.NAME,"
        + "                    T1.FIRSTNAME,"
        + "                    T1.DEPCOD,"
        + "                    T1.USERCOD,"
        + "                    T1.BCASEKEY,"
        + "                    T1.BCASE1KEY,"
        + "                    T1.TRASHKEY,"
        + "                    T1.HOMEKEY,"
        + "                    T1.RMAILKEY,"
        + "                    T1.SMAILKEY,"
        + "                    T1.LOGSMAILKEY,"
        + "                    T1.PANEL1,"
        + "                    T1.PANEL2,"
        + "                    T1.PANEL3,"
        + "                    T1.PANEL4,"
        + "                    T1.PANEL5,"
        + "                    T1.MODEST,"
        + "                    T1.COD,"
        + "                    T1.USERIGHT,"
        + "                    T1.BASEDIR,"
        + "                    T1.CONFIGNAME,"
        + "                    T1.CKEY,"
        + "                    T1.MAILUSERID,"
        + "                    T1.MAILPSW,"
        + "                    T1.MAILSTORSER,"
        + "                    T1.MAILTRANSSER,"
        + "                    T1.MAILSTORPROT,"
        + "                    T1.MAILTRANSPROT,"
        + "                    T1.MAILSTORCLAS,"
        + "                    T1.MAILTRANSCLAS,"
        + "                    T1.EDITION,"
        + "                    T1.RELEASE,"
        + "                    T1.RFU         FROM "
        + AccessBean2.getSchemaPrefix()
        + "USERCONFIG T1 ";
}


/** Returns a new row for this cursor. Equivalent to <i>new AccessBean2()</i>.
 */
public final Modifiable newDataObject() {
   return new AccessBean2();
}


/** Opens the cursor. Answers when the cursor has been opened, before any rows have been fetched.
 */
public final void open2(String where) throws DAException {
   // When beginCall fails on a remote cursor, the request is queued with its argument and nothing
   // is opened; this path returns before the finally block, so setBusy(false) is not called.
   if (!beginCall() && remote) {
      scheduleCall("open(String)", new Object[]{
         where});
      return;
   }

   try {
      if (getConnection() == null)
         throw new DAException("NO_CONNECT_EXIST");
      
      // An open cursor is released first, so the statement and result set fields below are not
      // overwritten while the cursor is still open.
      if (isOpen())
         release();

      // A null where selects every row. Otherwise the string is concatenated verbatim into the SQL
      // text rather than bound, so it must begin with its own keyword, such as WHERE or ORDER BY.
      if (where == null)
         where = "";
      statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(selectSql()).append(where).toString());
      // Called between prepare and execute, so it acts on this statement before the query runs.
      applyLimits();
      resultSet = statement.executeQuery();
      // The mapper is set only after the query has run; setOpen(true) then satisfies the isOpen
      // checks in updateFetched43 and deleteFetched43.
      resultMapper = new AccessBean2RowMapper();

      setOpen(true);
   }
   catch (SQLException sqle) {
      throw new DAException("OPEN_FAILED", sqle);
   }
   finally {
      // Runs on success and on failure, so a failed open still clears the busy mark.
      setBusy(false);
   }

   // Reached only when no exception escaped the try block.
   exceptionNotifier.traceNull("open(String)");
}


/** Runs the select statement and answers when the cursor has been opened and all the resulting rows have
 *  been processed.
 */
public final void select2(String where) throws DAException {
   if (!beginCall() && remote) {
      scheduleCall("select(String)", new Object[]{
          where});
      return;
   }

   try {
      if (getConnection() == null)
         throw new DAException("NO_CONNECT_EXIST");

      if (isOpen())
         release();

      if (where == null)
         where = "";
      statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(selectSql()).append(where).toString());
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new AccessBean2RowMapper();

      // All rows are fetched while the result set is still open; the finally block then closes the
      // cursor whether or not fetching succeeded.
      fetchAll();
   }
   catch (SQLException sqle) {
      throw new DAException("SELECT_FAILED", sqle);
   }
   finally {
      close();
      setBusy(false);
   }

   exceptionNotifier.traceNull("select(String)");
}


/** Updates the current database row from this cursor's current fetched row.
 */
public final void updateFetched43() throws DAException {

   if (!beginCall() && remote) {
      scheduleCall("updateFetched()", null);
      return;
   }

   // Read before the state checks, but the row is only used after the ROW_NOT_FETCHED check
   // passes.
   AccessBean2 row = getRow();
   PreparedStatement ps = null;

   try {
      // These checks throw DAException directly, and the SQLException handler does not catch it,
      // so the exception reaches the caller unchanged while the finally block still closes the
      // statement and clears busy.
      if (!isOpen())
         throw new DAException("CURSOR_NOT_OPEN");

      if (!isFetched())
         throw new DAException("ROW_NOT_FETCHED");

      // An unchanged row is rejected instead of sending an update with nothing to set.
      if (!row.isModified())
         throw new DAException("NO_CHANGES_MADE");

      // identifierQuote is assigned on UpdateStatement itself, so every update built afterwards
      // shares it. When the connection does not quote identifiers, the previous value is left in
      // place.
      if (getConnection().quoteIdentifiers)
         UpdateStatement.identifierQuote = getConnection().identifierQuote;
      // The statement text comes from buildUpdateCursor, which receives both sets of change flags,
      // and the result set's cursor name is appended directly after it. The values below are then
      // bound in flag order.
      ps = getConnection().getConnection().prepareStatement(
         AccessBean2.updateStatement.buildUpdateCursor(AccessBean2.getSchemaPrefix(), row.personName.changed, row.modifiedFlags) +
         resultSet.getCursorName());

      // pnum advances only for columns whose flag is set, so a value's parameter index is its
      // position among the changed columns; for example, if only firstname and usercod changed,
      // firstname binds to 1 and usercod to 2.
      int pnum = 1;
      // Name and first name use the flags held in personName, while the later columns use
      // modifiedFlags indices 0 to 30; together they cover the 33 selected columns.
      if (row.personName.changed[0]) {
         // A column checked this way rejects null with COLUMN_NOT_NULLABLE. Each string column
         // also rejects a value longer than its limit with INVALID_LENGTH; the limit for name is
         // 40 characters.
         if (row.getName() == null)
            throw new DAException("COLUMN_NOT_NULLABLE","name");
         if (row.getName().length() > 40)
            throw new DAException("INVALID_LENGTH","name");

         ps.setObject(pnum++, row.getName(), Types.CHAR);
      }
      if (row.personName.changed[1]) {
         if (row.getFirstname() == null)
            throw new DAException("COLUMN_NOT_NULLABLE","firstname");
         if (row.getFirstname().length() > 30)
            throw new DAException("INVALID_LENGTH","firstname");

         ps.setObject(pnum++, row.getFirstname(), Types.CHAR);
      }
      if (row.modifiedFlags[0]) {
         if (row.depcod == null)
            throw new DAException("COLUMN_NOT_NULLABLE","depcod");
         if (row.depcod.length() > 2)
            throw new DAException("INVALID_LENGTH","depcod");

         ps.setObject(pnum++, row.depcod, Types.CHAR);
      }
      if (row.modifiedFlags[1]) {
         if (row.usercod == null)
            throw new DAException("COLUMN_NOT_NULLABLE","usercod");
         if (row.usercod.length() > 3)
            throw new DAException("INVALID_LENGTH","usercod");

         ps.setObject(pnum++, row.usercod, Types.CHAR);
      }
      if (row.modifiedFlags[2]) {
         if (row.bcasekey == null)
            throw new DAException("COLUMN_NOT_NULLABLE","bcasekey");
         if (row.bcasekey.length() > 10)
            throw new DAException("INVALID_LENGTH","bcasekey");

         ps.setObject(pnum++, row.bcasekey, Types.CHAR);
      }
      if (row.modifiedFlags[3]) {
         if (row.bcase1key == null)
            throw new DAException("COLUMN_NOT_NULLABLE","bcase1key");
         if (row.bcase1key.length() > 10)
            throw new DAException("INVALID_LENGTH","bcase1key");

         ps.setObject(pnum++, row.bcase1key, Types.CHAR);
      }
      if (row.modifiedFlags[4]) {
         if (row.trashkey == null)
            throw new DAException("COLUMN_NOT_NULLABLE","trashkey");
         if (row.trashkey.length() > 10)
            throw new DAException("INVALID_LENGTH","trashkey");

         ps.setObject(pnum++, row.trashkey, Types.CHAR);
      }
      if (row.modifiedFlags[5]) {
         if (row.homekey == null)
            throw new DAException("COLUMN_NOT_NULLABLE","homekey");
         if (row.homekey.length() > 10)
            throw new DAException("INVALID_LENGTH","homekey");

         ps.setObject(pnum++, row.homekey, Types.CHAR);
      }
      if (row.modifiedFlags[6]) {
         if (row.rmailkey == null)
            throw new DAException("COLUMN_NOT_NULLABLE","rmailkey");
         if (row.rmailkey.length() > 10)
            throw new DAException("INVALID_LENGTH","rmailkey");

         ps.setObject(pnum++, row.rmailkey, Types.CHAR);
      }
      if (row.modifiedFlags[7]) {
         if (row.smailkey == null)
            throw new DAException("COLUMN_NOT_NULLABLE","smailkey");
         if (row.smailkey.length() > 10)
            throw new DAException("INVALID_LENGTH","smailkey");

         ps.setObject(pnum++, row.smailkey, Types.CHAR);
      }
      if (row.modifiedFlags[8]) {
         if (row.logsmailkey == null)
            throw new DAException("COLUMN_NOT_NULLABLE","logsmailkey");
         if (row.logsmailkey.length() > 10)
            throw new DAException("INVALID_LENGTH","logsmailkey");

         ps.setObject(pnum++, row.logsmailkey, Types.CHAR);
      }
      // Nullable columns such as panel1 bind SQL NULL of the column's type instead of rejecting
      // null, and the length check applies only to a non-null value.
      if (row.modifiedFlags[9]) {
         if (row.panel1 == null)
            ps.setNull(pnum++, Types.CHAR);
         else {
            if (row.panel1.length() > 10)
               throw new DAException("INVALID_LENGTH","panel1");

            ps.setObject(pnum++, row.panel1, Types.CHAR);
         }
      }
      if (row.modifiedFlags[10]) {
         if (row.panel2 == null)
            ps.setNull(pnum++, Types.CHAR);
         else {
            if (row.panel2.length() > 10)
               throw new DAException("INVALID_LENGTH","panel2");

            ps.setObject(pnum++, row.panel2, Types.CHAR);
         }
      }
      if (row.modifiedFlags[11]) {
         if (row.panel3 == null)
            ps.setNull(pnum++, Types.CHAR);
         else {
            if (row.panel3.length() > 10)
               throw new DAException("INVALID_LENGTH","panel3");

            ps.setObject(pnum++, row.panel3, Types.CHAR);
         }
      }
      if (row.modifiedFlags[12]) {
         if (row.panel4 == null)
            ps.setNull(pnum++, Types.CHAR);
         else {
            if (row.panel4.length() > 10)
               throw new DAException("INVALID_LENGTH","panel4");

            ps.setObject(pnum++, row.panel4, Types.CHAR);
         }
      }
      if (row.modifiedFlags[13]) {
         if (row.panel5 == null)
            ps.setNull(pnum++, Types.CHAR);
         else {
            if (row.panel5.length() > 10)
               throw new DAException("INVALID_LENGTH","panel5");

            ps.setObject(pnum++, row.panel5, Types.CHAR);
         }
      }
      if (row.modifiedFlags[14]) {
         if (row.modest == null)
            throw new DAException("COLUMN_NOT_NULLABLE","modest");
         if (row.modest.length() > 1)
            throw new DAException("INVALID_LENGTH","modest");

         ps.setObject(pnum++, row.modest, Types.CHAR);
      }
      if (row.modifiedFlags[15]) {
         if (row.cod == null)
            throw new DAException("COLUMN_NOT_NULLABLE","cod");
         if (row.cod.length() > 1)
            throw new DAException("INVALID_LENGTH","cod");

         ps.setObject(pnum++, row.cod, Types.CHAR);
      }
      if (row.modifiedFlags[16]) {
         // useright has no null or length check; its value is converted through Integer and bound
         // as a long.
         ps.setLong(pnum++, new Integer(row.useright).longValue());
      }
      if (row.modifiedFlags[17]) {
         if (row.basedir == null)
            ps.setNull(pnum++, Types.VARCHAR);
         else {
            if (row.basedir.length() > 255)
               throw new DAException("INVALID_LENGTH","basedir");

            ps.setObject(pnum++, row.basedir, Types.VARCHAR);
         }
      }
      if (row.modifiedFlags[18]) {
         if (row.configname == null)
            ps.setNull(pnum++, Types.CHAR);
         else {
            if (row.configname.length() > 20)
               throw new DAException("INVALID_LENGTH","configname");

            ps.setObject(pnum++, row.configname, Types.CHAR);
         }
      }
      if (row.modifiedFlags[19]) {
         if (row.ckey == null)
            throw new DAException("COLUMN_NOT_NULLABLE","ckey");
         if (row.ckey.length() > 50)
            throw new DAException("INVALID_LENGTH","ckey");

         ps.setObject(pnum++, row.ckey, Types.VARCHAR);
      }
      if (row.modifiedFlags[20]) {
         if (row.mailuserid == null)
            ps.setNull(pnum++, Types.VARCHAR);
         else {
            if (row.mailuserid.length() > 40)
               throw new DAException("INVALID_LENGTH","mailuserid");

            ps.setObject(pnum++, row.mailuserid, Types.VARCHAR);
         }
      }
      if (row.modifiedFlags[21]) {
         if (row.mailpsw == null)
            ps.setNull(pnum++, Types.VARCHAR);
         else {
            if (row.mailpsw.length() > 50)
               throw new DAException("INVALID_LENGTH","mailpsw");

            ps.setObject(pnum++, row.mailpsw, Types.VARCHAR);
         }
      }
      if (row.modifiedFlags[22]) {
         if (row.mailstorser == null)
            ps.setNull(pnum++, Types.VARCHAR);
         else {
            if (row.mailstorser.length() > 70)
               throw new DAException("INVALID_LENGTH","mailstorser");

            ps.setObject(pnum++, row.mailstorser, Types.VARCHAR);
         }
      }
      if (row.modifiedFlags[23]) {
         if (row.mailtransser == null)
            ps.setNull(pnum++, Types.VARCHAR);
         else {
            if (row.mailtransser.length() > 70)
               throw new DAException("INVALID_LENGTH","mailtransser");

            ps.setObject(pnum++, row.mailtransser, Types.VARCHAR);
         }
      }
      if (row.modifiedFlags[24]) {
         if (row.mailstorprot == null)
            ps.setNull(pnum++, Types.CHAR);
         else {
            if (row.mailstorprot.length() > 10)
               throw new DAException("INVALID_LENGTH","mailstorprot");

            ps.setObject(pnum++, row.mailstorprot, Types.CHAR);
         }
      }
      if (row.modifiedFlags[25]) {
         if (row.mailtransprot == null)
            ps.setNull(pnum++, Types.CHAR);
         else {
            if (row.mailtransprot.length() > 10)
               throw new DAException("INVALID_LENGTH","mailtransprot");

            ps.setObject(pnum++, row.mailtransprot, Types.CHAR);
         }
      }
      if (row.modifiedFlags[26]) {
         if (row.mailstorclas == null)
            ps.setNull(pnum++, Types.VARCHAR);
         else {
            if (row.mailstorclas.length() > 70)
               throw new DAException("INVALID_LENGTH","mailstorclas");

            ps.setObject(pnum++, row.mailstorclas, Types.VARCHAR);
         }
      }
      if (row.modifiedFlags[27]) {
         if (row.mailtransclas == null)
            ps.setNull(pnum++, Types.VARCHAR);
         else {
            if (row.mailtransclas.length() > 70)
               throw new DAException("INVALID_LENGTH","mailtransclas");

            ps.setObject(pnum++, row.mailtransclas, Types.VARCHAR);
         }
      }
      if (row.modifiedFlags[28]) {
         if (row.edition == null)
            ps.setNull(pnum++, Types.CHAR);
         else {
            if (row.edition.length() > 10)
               throw new DAException("INVALID_LENGTH","edition");

            ps.setObject(pnum++, row.edition, Types.CHAR);
         }
      }
      if (row.modifiedFlags[29]) {
         if (row.release == null)
            throw new DAException("COLUMN_NOT_NULLABLE","release");
         if (row.release.length() > 1)
            throw new DAException("INVALID_LENGTH","release");

         ps.setObject(pnum++, row.release, Types.CHAR);
      }
      if (row.modifiedFlags[30]) {
         // This is the last parameter that can be bound, so pnum is used without incrementing.
         if (row.rfu == null)
            ps.setNull(pnum, Types.CHAR);
         else {
            if (row.rfu.length() > 10)
               throw new DAException("INVALID_LENGTH","rfu");

            ps.setObject(pnum, row.rfu, Types.CHAR);
         }
      }

      // A validation failure earlier in the try block throws before this point, so the statement
      // is never executed with only part of its parameters bound.
      ps.executeUpdate();
   }
   catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqle);
   }
   finally {
      closeStatement(ps);
      setBusy(false);
   }

   // The change flags are cleared only after a successful update, so a failed update leaves the
   // row marked modified and it can be retried.
   row.setModified(false);
   exceptionNotifier.updateFetched();
}


/** Deletes the database row for the current row of this cursor.
 */
public final void deleteFetched43() throws DAException {

   // As in updateFetched43, a remote call that fails beginCall is queued by name and returns
   // without deleting.
   if (!beginCall() && remote) {
      scheduleCall("deleteFetched()", null);
      return;
   }

   PreparedStatement ps = null;
   try {
      if (!isOpen())
         throw new DAException("CURSOR_NOT_OPEN");

      if (!isFetched())
         throw new DAException("ROW_NOT_FETCHED");

      // Deletes through the open result set's cursor name rather than by key, so only the row the
      // cursor is positioned on is affected.
      ps = getConnection().getConnection().prepareStatement(
         "DELETE FROM " +
         AccessBean2.getSchemaPrefix()
         + "USERCONFIG WHERE CURRENT OF " +
         resultSet.getCursorName());

      ps.executeUpdate();
   }
   catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqle);
   }
   finally {
      closeStatement(ps);
      setBusy(false);
   }

   // After the delete the cursor no longer counts as fetched, so a second deleteFetched43 or an
   // updateFetched43 fails with ROW_NOT_FETCHED until another row is fetched.
   setFetched(false);
   getRow().setModified(false);
   exceptionNotifier.deleteFetched();
}


}
