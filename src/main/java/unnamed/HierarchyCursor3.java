/*
 * Maps rows of the HIERAR table to DetailData objects and writes changes or deletions back through
 * a positioned cursor. open2 or select2 runs the SELECT from getSelectSql with a caller-supplied
 * clause appended, and RowFiller is installed as the row mapper. Once a row has been fetched,
 * updateFetched or deleteFetched acts on it with WHERE CURRENT OF the result set's cursor name.
 * Every public operation first calls beginCall; when that returns false on a remote cursor, the
 * call is queued by name through scheduleCall, and invoke later routes those names back to the
 * methods. Each operation clears the busy flag in a finally block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class HierarchyCursor3 extends AbstractCursor {

   public HierarchyCursor3() {super();}

   /**
    * Handles only the two positioned write operations by their scheduled names. Every other name,
    * including the "open(String)" and "select(String)" names queued by open2 and select2, goes to
    * the superclass.
    */
   public final void invoke(String methodName, Object parameters[]) throws Exception {
      if (methodName.equals("deleteFetched()")) {
         deleteFetched();
         return;
      }
      if (methodName.equals("updateFetched()")) {
         updateFetched();
         return;
      }
      super.invoke(methodName, parameters);
   }

   /**
    * Creates an empty DetailData through newDataObject and hands it this cursor's own connection
    * field. That field may be null, because the getConnection fallbacks are not applied here.
    */
   public final Modifiable createDataObject() {
      Modifiable data = newDataObject();
      ((DetailData) data).setConnection(connection);
      return data;
   }

   public final void setBusy(boolean flag) {
      super.setBusy(flag);
   }

   /**
    * Deletes the database row the cursor is currently positioned on. The cursor must be open and a
    * row must have been fetched, or a DAException is raised before any SQL runs.
    */
   public final void deleteFetched() throws DAException {
      // If beginCall is false on a remote cursor, nothing executes now: the call is queued under
      // the exact string that invoke matches, and the method returns at once.
      if (! beginCall() && remote) {
         scheduleCall("deleteFetched()", null);
         return;
      }
      try {
         if (! isOpen()) {
            throw new DAException("CURSOR_NOT_OPEN");
         }
         if (! isFetched()) {
            throw new DAException("ROW_NOT_FETCHED");
         }
         // A positioned delete, so it removes exactly the row under resultSet's cursor rather than
         // rows matched by key. The table name gets the same schema prefix as getSelectSql.
         PreparedStatement stmt = getConnection().getConnection().prepareStatement("DELETE FROM "+DetailData.getSchemaPrefix()+"HIERAR WHERE CURRENT OF " + resultSet.getCursorName());
         try {
            stmt.executeUpdate();
         } finally {
            closeStatement(stmt);
         }
      } catch (SQLException e) {
         // SQL failures are rethrown as DAException and carry the method name. The DAExceptions
         // thrown above for a closed cursor or an unfetched row pass through unchanged.
         throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
      } finally {
         // Runs on success and on every failure, so a failed call still leaves the cursor usable
         // for the next one.
         setBusy(false);
      }
      // Reached only if the delete succeeded. The cursor is marked as no longer positioned on a
      // fetched row, so a second delete or update fails with ROW_NOT_FETCHED until the next fetch.
      setFetched(false);
      getHierarchyRow().setModified(false);
      exceptionNotifier.deleteFetched();
   }


   /**
    * Casts the cursor's current object; it is only valid while rows come from this cursor's
    * newDataObject.
    */
   public final DetailData getHierarchyRow() {
      return (DetailData) currentObject;
   }

   /**
    * Picks the connection in priority order: this cursor's own connection, then the default set on
    * DetailData, then the JdbcConnection singleton.
    */
   public final JdbcConnection getConnection() {
      if (connection != null) {
         return connection;
      }
      if (DetailData.getDefaultConnection() != null) {
         return DetailData.getDefaultConnection();
      }
      return JdbcConnection.getInstance();
   }

   /**
    * Builds the 25-column SELECT over HIERAR aliased T1, ending in a trailing space so callers can
    * append a clause. Column order is ELEMKEY first, then the 24 columns that updateFetched tests
    * via changedFlags[0] through [23] in the same order.
    */
   public static final String getSelectSql() {
      return new StringBuffer()
      	.append ( "SELECT T1.ELEMKEY," )
      	.append ( "                    T1.PAREKEY," )
      	.append ( "                    T1.CHILNB," )
      	.append ( "                    T1.SALLEKEY," )
      	.append ( "                    T1.ARMKEY," )
      	.append ( "                    T1.DOSKEY," )
      	.append ( "                    T1.CLASKEY," )
      	.append ( "                    T1.INTERKEY1," )
      	.append ( "                    T1.INTERKEY2," )
      	.append ( "                    T1.INTERKEY3," )
      	.append ( "                    T1.INTERKEY4," )
      	.append ( "                    T1.INTERKEY5," )
      	.append ( "                    T1.INTERKEY6," )
      	.append ( "                    T1.INTERKEY7," )
      	.append ( "                    T1.INTERKEY8," )
      	.append ( "                    T1.FOLDKEY," )
      	.append ( "                    T1.CREATION," )
      	.append ( "                    T1.MODIF," )
      	.append ( "                    T1.LASTACC," )
      	.append ( "                    T1.TLASTACC," )
      	.append ( "                    T1.DUPCOP," )
      	.append ( "                    T1.TDUPCOP," )
      	.append ( "                    T1.TMODIF," )
      	.append ( "                    T1.ETAT," )
      	.append ( "                    T1.PROTACC " )
      	.append ( "        FROM " ).append ( DetailData.getSchemaPrefix() ).append ( "HIERAR T1 " )
      .toString();
   }

   public final Modifiable newDataObject() {
      return new DetailData();
   }

   /**
    * Opens the cursor for row-by-row fetching and leaves it open; the caller fetches and must
    * later release or close it.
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
         // Reopening an already open cursor first releases the previous statement and result set,
         // so only one query is live per cursor.
         if (isOpen()) {
            release();
         }
         // A null clause becomes empty, so the query reads every HIERAR row, subject to
         // applyLimits.
         if (whereClause == null) {
            whereClause = ""; //$NON-NLS-1$
         }
         // The clause is concatenated verbatim after "HIERAR T1 ", so it must be complete SQL text
         // such as "WHERE T1.PAREKEY IS NULL" and carry its own keyword.
         statement = getConnection().getConnection().prepareStatement(getSelectSql()+whereClause);
         applyLimits();
         resultSet = statement.executeQuery();
         resultMapper = new RowFiller();
         setOpen(true);
      } catch (SQLException e) {
         // On failure the half-built statement is closed before the error is rethrown, so no
         // statement is left behind.
         closeStatement(statement);
         throw new DAException("OPEN_FAILED", e);
      } finally {
         setBusy(false);
      }
      exceptionNotifier.traceNull("open(String)"); //$NON-NLS-1$
   }

   /**
    * Unlike open2, this reads all rows in one call and then closes the cursor, so no positioned
    * update or delete can follow it.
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
         resultMapper = new RowFiller();
         // Consumes the whole result set through the RowFiller just installed.
         fetchAll();
      } catch (SQLException e) {
         throw new DAException("SELECT_FAILED", e);
      } finally {
         // Closes in the finally block, so the statement and result set are released whether
         // fetching succeeded or failed.
         close();
         setBusy(false);
      }
      exceptionNotifier.traceNull("select(String)"); //$NON-NLS-1$
   }
   /**
    * Writes the changed columns of the fetched DetailData back to the current row with a
    * positioned UPDATE. Only flagged columns are included in the SQL and bound as parameters.
    */
   public final void updateFetched() throws DAException {
      if (! beginCall() && remote) {
         scheduleCall("updateFetched()", null);
         return;
      }
      DetailData pojo = getHierarchyRow();
      PreparedStatement stmt = null;
      try {
         if (! isOpen()) {
            throw new DAException("CURSOR_NOT_OPEN");
         }
         if (! isFetched()) {
            throw new DAException("ROW_NOT_FETCHED");
         }
         // An unchanged row is rejected rather than sending an UPDATE with no columns.
         if (! pojo.hasChanges()) {
            throw new DAException("NO_CHANGES_MADE");
         }
         // When the connection quotes identifiers, its quote character is stored in a static field
         // on UpdateStatement, so the setting persists for any later statement built through that
         // class.
         if (getConnection().quoteIdentifiers) {
            UpdateStatement.identifierQuote = getConnection().identifierQuote;
         }
         // The SET list comes from the same two flag arrays tested below. The binding order here
         // (ELEMKEY, then changedFlags 0 to 23) must therefore match the column order
         // buildUpdateCursor emits, or values land in the wrong columns.
         stmt = getConnection().getConnection().prepareStatement(DetailData.updateStatement.buildUpdateCursor(DetailData.getSchemaPrefix(),
             pojo.element.dirtyFlags, pojo.changedFlags)+resultSet.getCursorName());
         // Parameter index; it advances only for flagged columns. For example, if only chilnb
         // (flag 1) and modif (flag 16) changed, chilnb binds to 1 and modif to 2.
         int i = 1;
         // ELEMKEY is tracked by element.dirtyFlags[0], separately from the changedFlags array. It
         // may not be null and is limited to 10 characters.
         if (pojo.element.dirtyFlags[0]) {
            if (pojo.getElemkey() == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (pojo.getElemkey().length() > 10) {
               throw new DAException("INVALID_LENGTH", "elemkey");
            }
            stmt.setObject(i++, pojo.getElemkey(), java.sql.Types.CHAR);
         }
         // Nullable CHAR column pattern: null binds SQL NULL, and a non-null value over 10
         // characters is rejected before anything executes. The same pattern repeats for every key
         // column through foldkey.
         if (pojo.changedFlags[0]) {
            if (pojo.parekey == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.parekey.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "parekey");
               }
               stmt.setObject(i++, pojo.parekey, java.sql.Types.CHAR);
            }
         }
         if (pojo.changedFlags[1]) {
            // INTEGER column: it may be null and has no length check.
            if (pojo.chilnb == null) {
               stmt.setNull(i++, java.sql.Types.INTEGER);
            } else {
               stmt.setObject(i++, pojo.chilnb, java.sql.Types.INTEGER);
            }
         }
         if (pojo.changedFlags[2]) {
            if (pojo.sallekey == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.sallekey.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "sallekey");
               }
               stmt.setObject(i++, pojo.sallekey, java.sql.Types.CHAR);
            }
         }
         if (pojo.changedFlags[3]) {
            if (pojo.armkey == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.armkey.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "armkey");
               }
               stmt.setObject(i++, pojo.armkey, java.sql.Types.CHAR);
            }
         }
         if (pojo.changedFlags[4]) {
            if (pojo.doskey == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.doskey.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "doskey");
               }
               stmt.setObject(i++, pojo.doskey, java.sql.Types.CHAR);
            }
         }
         if (pojo.changedFlags[5]) {
            if (pojo.claskey == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.claskey.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "claskey");
               }
               stmt.setObject(i++, pojo.claskey, java.sql.Types.CHAR);
            }
         }
         if (pojo.changedFlags[6]) {
            if (pojo.interkey1 == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.interkey1.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "interkey1");
               }
               stmt.setObject(i++, pojo.interkey1, java.sql.Types.CHAR);
            }
         }
         if (pojo.changedFlags[7]) {
            if (pojo.interkey2 == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.interkey2.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "interkey2");
               }
               stmt.setObject(i++, pojo.interkey2, java.sql.Types.CHAR);
            }
         }
         if (pojo.changedFlags[8]) {
            if (pojo.interkey3 == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.interkey3.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "interkey3");
               }
               stmt.setObject(i++, pojo.interkey3, java.sql.Types.CHAR);
            }
         }
         if (pojo.changedFlags[9]) {
            if (pojo.interkey4 == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.interkey4.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "interkey4");
               }
               stmt.setObject(i++, pojo.interkey4, java.sql.Types.CHAR);
            }
         }
         if (pojo.changedFlags[10]) {
            if (pojo.interkey5 == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.interkey5.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "interkey5");
               }
               stmt.setObject(i++, pojo.interkey5, java.sql.Types.CHAR);
            }
         }
         if (pojo.changedFlags[11]) {
            if (pojo.interkey6 == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.interkey6.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "interkey6");
               }
               stmt.setObject(i++, pojo.interkey6, java.sql.Types.CHAR);
            }
         }
         if (pojo.changedFlags[12]) {
            if (pojo.interkey7 == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.interkey7.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "interkey7");
               }
               stmt.setObject(i++, pojo.interkey7, java.sql.Types.CHAR);
            }
         }
         if (pojo.changedFlags[13]) {
            if (pojo.interkey8 == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.interkey8.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "interkey8");
               }
               stmt.setObject(i++, pojo.interkey8, java.sql.Types.CHAR);
            }
         }
         if (pojo.changedFlags[14]) {
            if (pojo.foldkey == null) {
               stmt.setNull(i++, java.sql.Types.CHAR);
            } else {
               if (pojo.foldkey.length() > 10) {
                  throw new DAException("INVALID_LENGTH", "foldkey");
               }
               stmt.setObject(i++, pojo.foldkey, java.sql.Types.CHAR);
            }
         }
         // The date and time columns from creation through tmodif are not nullable. A null raises
         // COLUMN_NOT_NULLABLE, and the statement is closed in finally without executing.
         if (pojo.changedFlags[15]) {
            if (pojo.creation == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "creation");
            }
            stmt.setDate(i++, pojo.creation);
         }
         if (pojo.changedFlags[16]) {
            if (pojo.modif == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "modif");
            }
            stmt.setDate(i++, pojo.modif);
         }
         if (pojo.changedFlags[17]) {
            if (pojo.lastacc == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
            }
            stmt.setDate(i++, pojo.lastacc);
         }
         // Time-of-day columns bind with setTime, while their paired date columns use setDate.
         if (pojo.changedFlags[18]) {
            if (pojo.tlastacc == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
            }
            stmt.setTime(i++, pojo.tlastacc);
         }
         if (pojo.changedFlags[19]) {
            if (pojo.dupcop == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
            }
            stmt.setDate(i++, pojo.dupcop);
         }
         if (pojo.changedFlags[20]) {
            if (pojo.tdupcop == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
            }
            stmt.setTime(i++, pojo.tdupcop);
         }
         if (pojo.changedFlags[21]) {
            if (pojo.tmodif == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
            }
            stmt.setTime(i++, pojo.tmodif);
         }
         // ETAT is a required single-character column; any value longer than 1 character is
         // rejected.
         if (pojo.changedFlags[22]) {
            if (pojo.etat == null) {
               throw new DAException("COLUMN_NOT_NULLABLE", "etat");
            }
            if (pojo.etat.length() > 1) {
               throw new DAException("INVALID_LENGTH", "etat");
            }
            stmt.setObject(i++, pojo.etat, java.sql.Types.CHAR);
         }
         // PROTACC is the last possible parameter, so i is used without increment. It is nullable
         // and limited to 1 character.
         if (pojo.changedFlags[23]) {
            if (pojo.protacc == null) {
               stmt.setNull(i, java.sql.Types.CHAR);
            } else {
               if (pojo.protacc.length() > 1) {
                  throw new DAException("INVALID_LENGTH", "protacc");
               }
               stmt.setObject(i, pojo.protacc, java.sql.Types.CHAR);
            }
         }
         // Any validation DAException above skips this call, and the row then keeps its modified
         // state.
         stmt.executeUpdate();
         stmt.close();
      } catch (SQLException e) {
         throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
      } finally {
         closeStatement(stmt);
         setBusy(false);
      }
      // Reached only after a successful update. It clears the modified state so a repeated call
      // fails with NO_CHANGES_MADE.
      pojo.setModified(false);
      exceptionNotifier.updateFetched();
   }
}
