/*
 * Runs queries over the TPERSON table and changes the row the cursor is positioned on, with each
 * row held in a PersonRow2. open2 leaves a result set open for fetching, select2 fetches
 * everything and closes at once, and deleteFetched and updateFetched act on the fetched row
 * through WHERE CURRENT OF. Each of these four operations first calls beginCall; when that fails
 * on a remote cursor, the operation is queued by name with scheduleCall and returns, and invoke
 * later dispatches the names. Each of the four also clears the busy flag in a finally block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

// A cursor for perssonal informations
public final class PersonCursor6
    extends AbstractCursor {
  public PersonCursor6() {
  }

  public PersonCursor6(JdbcConnection connection) {
    super(connection);
  }

  /**
   * Requires an open cursor and a fetched row; the DELETE names the result set's cursor, so only
   * the current row is removed. After success it clears the fetched flag and the row's modified
   * flag and notifies exceptionNotifier, and none of these steps run if the delete throws.
   */
  public final void deleteFetched() throws DAException {
    // When beginCall fails on a remote cursor, the delete is queued and returns at once; when it
    // fails on a local cursor, execution continues below.
    if (!beginCall()) {
      if (remote) {
        scheduleCall("deleteFetched()", null);
        return;
      }
    }
    PreparedStatement preparedstatement = null;
    try {
      if (!isOpen()) {
        throw new DAException("CURSOR_NOT_OPEN");
      }
      if (!isFetched()) {
        throw new DAException("ROW_NOT_FETCHED");
      }
      String s = "DELETE FROM " + PersonRow2.getSchema() + "\"TPERSON\" " +
          "WHERE CURRENT OF " + resultSet.getCursorName();
      preparedstatement = getConnection().getConnection().
          prepareStatement(s);
      preparedstatement.executeUpdate();
    }
    catch (SQLException sqlexception) {
      throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlexception);
    }
    finally {
      closeStatement(preparedstatement);
      setBusy(false);
    }
    setFetched(false);
    getRow().setModified(false);
    exceptionNotifier.deleteFetched();
  }

  // Runs a call that was scheduled by its name.
  public final void invoke(String s, Object aobj[]) throws Exception {
    // Names must match the strings given to scheduleCall exactly, parentheses included;
    // open(String) and select(String) are not matched here and go to super.invoke.
    if (s.equals("deleteFetched()")) {
      deleteFetched();
      return;
    }
    if (s.equals("updateFetched()")) {
      updateFetched();
      return;
    }
    else {
      super.invoke(s, aobj);
      return;
    }
  }

  /**
   * Gives the new PersonRow2 the cursor's own connection field, which can be null even when
   * getConnection would find a fallback.
   */
  public final Modifiable createDataObject() {
    PersonRow2 personrow2;
    (personrow2 = (PersonRow2) newDataObject()).setConnection(super.connection);
    return personrow2;
  }

  public final void setBusy(boolean z) {
    super.setBusy(z);
  }

  public final Modifiable newDataObject() {
    return new PersonRow2();
  }

  /**
   * The current object cast to PersonRow2; updateFetched reads it and deleteFetched clears its
   * modified flag.
   */
  public final PersonRow2 getRow() {
    return (PersonRow2) currentObject;
  }

  /**
   * The fallback order means a cursor built without a connection still works once PersonRow2 has a
   * default or JdbcConnection has an instance. open2 and select2 treat a null result as
   * NO_CONNECT_EXIST.
   */
  public final JdbcConnection getConnection() {
    if (super.connection != null) {
      return super.connection;
    }
    if (PersonRow2.getDefaultConnection() != null) {
      return PersonRow2.getDefaultConnection();
    }
    else {
      return JdbcConnection.getInstance();
    }
  }

  /**
   * Fixed fifteen-column SELECT with PersonRow2.getSchema() in front of TPERSON and alias T1. It
   * ends in a space, so a caller's clause can be appended directly: a suffix of WHERE T1."CITY" =
   * 'X' yields ..."TPERSON" T1 WHERE T1."CITY" = 'X'.
   */
  public static final String getSelectSql() {
    String s = "SELECT T1.\"TYPE\",                    T1.\"NAME\",                    T1.\"FIRSTNAME\",                    T1.\"FONCTION\",                    T1.\"COMPANY\",                    T1.\"STREETADDRESS\",                    T1.\"ZIPCODE\",                    T1.\"CITY\",                    T1.\"ADSTATE\",                    T1.\"COUNTRY\",                    T1.\"E_MAIL\",                    T1.\"TEL1\",                    T1.\"TEL2\",                    T1.\"FAX\",                    T1.\"EXTENSION\"         FROM ";
    return s + PersonRow2.getSchema() + "\"TPERSON\" T1 ";
  }

  /**
   * Appends the caller's clause, with null treated as empty, to getSelectSql and leaves the new
   * result set open for fetching. applyLimits runs between prepare and executeQuery on the
   * statement field just set, and the trace call happens only on success.
   */
  public final void open2(String s) throws DAException {
    if (!beginCall()) {
      if (remote) {
        scheduleCall("open(String)", new Object[] {
            s}
                     );
        return;
      }
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // Reopening releases the previous cursor first, because the statement and resultSet fields
      // are then overwritten.
      if (isOpen()) {
        release();
      }
      if (s == null) {
        s = "";
      }
      statement = getConnection().getConnection().
          prepareStatement(getSelectSql() + s);
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new ResultSetLoader();
      setOpen(true);
    }
    catch (SQLException sqlexception) {
      throw new DAException("OPEN_FAILED", sqlexception);
    }
    finally {
      setBusy(false);
    }
    exceptionNotifier.traceNull("open(String)");
  }

  /**
   * Follows the same query path as open2, but fetchAll reads every row and the finally block
   * closes the cursor, so nothing stays open afterwards, even when the query fails. SQL errors
   * become SELECT_FAILED.
   */
  public final void select2(String s) throws DAException {
    if (!beginCall()) {
      if (remote) {
        scheduleCall("select(String)", new Object[] {
            s}
                     );
        return;
      }
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      if (isOpen()) {
        release();
      }
      if (s == null) {
        s = "";
      }
      statement = getConnection().getConnection().
          prepareStatement(getSelectSql() + s);
      applyLimits();
      resultSet = statement.executeQuery();
      resultMapper = new ResultSetLoader();
      fetchAll();
    }
    catch (SQLException sqlexception) {
      throw new DAException("SELECT_FAILED", sqlexception);
    }
    finally {
      close();
      setBusy(false);
    }
    exceptionNotifier.traceNull("select(String)");
  }

  /**
   * Requires an open cursor, a fetched row and at least one change on that row. It builds a
   * positioned UPDATE from the row's modified6 and changed flags, appends the cursor name, and
   * binds values only for the flagged columns.
   */
  public final void updateFetched() throws DAException {
    if (!beginCall()) {
      if (remote) {
        scheduleCall("updateFetched()", null);
        return;
      }
    }
    PersonRow2 personrow2 = getRow();
    try {
      String s;
      if (!isOpen()) {
        throw new DAException("CURSOR_NOT_OPEN");
      }
      if (!isFetched()) {
        throw new DAException("ROW_NOT_FETCHED");
      }
      if (!personrow2.isModified()) {
        throw new DAException("NO_CHANGES_MADE");
      }
      // Set only when the connection asks for quoted identifiers; the field is static and shared
      // by every update built afterwards.
      if (getConnection().quoteIdentifiers) {
        UpdateStatement.identifierQuote = getConnection().identifierQuote;
      }
      s = PersonRow2.table.buildUpdateCursor(PersonRow2.getSchema(),
                                             personrow2.data.modified6,
                                             personrow2.changed);
      s = s + resultSet.getCursorName();
      PreparedStatement preparedstatement = getConnection().getConnection().
          prepareStatement(s);
      // Parameters are bound by position, so the order below must match the placeholders in the
      // SQL just built, and only flagged columns use up an index. For example, with only
      // modified6[1] and changed[4] set, firstname goes to index 1 and zipcode to index 2.
      int i = 1;
      // The columns tracked by modified6, name and firstname, are not nullable: null throws
      // COLUMN_NOT_NULLABLE. name allows at most 40 characters and firstname 30.
      if (personrow2.data.modified6[0]) {
        if (personrow2.getName() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "name");
        }
        if (personrow2.getName().length() > 40) {
          throw new DAException("INVALID_LENGTH", "name");
        }
        preparedstatement.setObject(i++, personrow2.getName(), Types.VARCHAR);
      }
      if (personrow2.data.modified6[1]) {
        if (personrow2.getFirstname() == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
        }
        if (personrow2.getFirstname().length() > 30) {
          throw new DAException("INVALID_LENGTH", "firstname");
        }
        preparedstatement.setObject(i++, personrow2.getFirstname(), Types.VARCHAR);
      }
      // The changed flags cover the nullable columns: null binds SQL NULL of the column's type. A
      // value longer than the column limit, such as 2 characters for type, throws INVALID_LENGTH
      // before executeUpdate runs.
      if (personrow2.changed[0]) {
        if (personrow2.type == null) {
          preparedstatement.setNull(i++, Types.CHAR);
        }
        else {
          if (personrow2.type.length() > 1) {
            throw new DAException("INVALID_LENGTH", "type");
          }
          preparedstatement.setObject(i++, personrow2.type, Types.CHAR);
        }
      }
      if (personrow2.changed[1]) {
        if (personrow2.fonction == null) {
          preparedstatement.setNull(i++, Types.VARCHAR);
        }
        else {
          if (personrow2.fonction.length() > 60) {
            throw new DAException("INVALID_LENGTH", "fonction");
          }
          preparedstatement.setObject(i++, personrow2.fonction, Types.VARCHAR);
        }
      }
      if (personrow2.changed[2]) {
        if (personrow2.company == null) {
          preparedstatement.setNull(i++, Types.VARCHAR);
        }
        else {
          if (personrow2.company.length() > 60) {
            throw new DAException("INVALID_LENGTH", "company");
          }
          preparedstatement.setObject(i++, personrow2.company, Types.VARCHAR);
        }
      }
      if (personrow2.changed[3]) {
        if (personrow2.streetaddress == null) {
          preparedstatement.setNull(i++, Types.VARCHAR);
        }
        else {
          if (personrow2.streetaddress.length() > 70) {
            throw new DAException("INVALID_LENGTH", "streetaddress");
          }
          preparedstatement.setObject(i++, personrow2.streetaddress, Types.VARCHAR);
        }
      }
      if (personrow2.changed[4]) {
        if (personrow2.zipcode == null) {
          preparedstatement.setNull(i++, Types.VARCHAR);
        }
        else {
          if (personrow2.zipcode.length() > 10) {
            throw new DAException("INVALID_LENGTH", "zipcode");
          }
          preparedstatement.setObject(i++, personrow2.zipcode, Types.VARCHAR);
        }
      }
      if (personrow2.changed[5]) {
        if (personrow2.city == null) {
          preparedstatement.setNull(i++, Types.VARCHAR);
        }
        else {
          if (personrow2.city.length() > 30) {
            throw new DAException("INVALID_LENGTH", "city");
          }
          preparedstatement.setObject(i++, personrow2.city, Types.VARCHAR);
        }
      }
      if (personrow2.changed[6]) {
        if (personrow2.adstate == null) {
          preparedstatement.setNull(i++, Types.VARCHAR);
        }
        else {
          if (personrow2.adstate.length() > 30) {
            throw new DAException("INVALID_LENGTH", "adstate");
          }
          preparedstatement.setObject(i++, personrow2.adstate, Types.VARCHAR);
        }
      }
      if (personrow2.changed[7]) {
        if (personrow2.country == null) {
          preparedstatement.setNull(i++, Types.VARCHAR);
        }
        else {
          if (personrow2.country.length() > 30) {
            throw new DAException("INVALID_LENGTH", "country");
          }
          preparedstatement.setObject(i++, personrow2.country, Types.VARCHAR);
        }
      }
      if (personrow2.changed[8]) {
        if (personrow2.email == null) {
          preparedstatement.setNull(i++, Types.VARCHAR);
        }
        else {
          if (personrow2.email.length() > 70) {
            throw new DAException("INVALID_LENGTH", "e_mail");
          }
          preparedstatement.setObject(i++, personrow2.email, Types.VARCHAR);
        }
      }
      if (personrow2.changed[9]) {
        if (personrow2.tel1 == null) {
          preparedstatement.setNull(i++, Types.VARCHAR);
        }
        else {
          if (personrow2.tel1.length() > 20) {
            throw new DAException("INVALID_LENGTH", "tel1");
          }
          preparedstatement.setObject(i++, personrow2.tel1, Types.VARCHAR);
        }
      }
      if (personrow2.changed[10]) {
        if (personrow2.tel2 == null) {
          preparedstatement.setNull(i++, Types.VARCHAR);
        }
        else {
          if (personrow2.tel2.length() > 20) {
            throw new DAException("INVALID_LENGTH", "tel2");
          }
          preparedstatement.setObject(i++, personrow2.tel2, Types.VARCHAR);
        }
      }
      if (personrow2.changed[11]) {
        if (personrow2.fax == null) {
          preparedstatement.setNull(i++, Types.VARCHAR);
        }
        else {
          if (personrow2.fax.length() > 20) {
            throw new DAException("INVALID_LENGTH", "fax");
          }
          preparedstatement.setObject(i++, personrow2.fax, Types.VARCHAR);
        }
      }
      // extension is the last possible parameter, so i is not advanced after it is bound.
      if (personrow2.changed[12]) {
        if (personrow2.extension == null) {
          preparedstatement.setNull(i, Types.VARCHAR);
        }
        else {
          if (personrow2.extension.length() > 6) {
            throw new DAException("INVALID_LENGTH", "extension");
          }
          preparedstatement.setObject(i, personrow2.extension, Types.VARCHAR);
        }
      }
      preparedstatement.executeUpdate();
      preparedstatement.close();
    }
    catch (SQLException sqlexception) {
      throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlexception);
    }
    finally {
      setBusy(false);
    }
    // Clearing the modified flag and notifying happen only after executeUpdate returns; a thrown
    // DAException leaves the row marked modified.
    personrow2.setModified(false);
    exceptionNotifier.updateFetched();
  }

}
