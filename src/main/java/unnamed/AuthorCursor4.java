/*
 * Cursor over the AUTHOR table. open2 runs the base SELECT with the caller's predicate appended
 * and leaves the result set open for row-by-row fetching. select2 does the same but fetches every
 * row and then closes. deleteFetched and updateFetched act on the current fetched row through
 * positioned WHERE CURRENT OF statements. Each operation first calls beginCall; when that returns
 * false on a remote cursor, the call is queued by signature with scheduleCall, and invoke later
 * dispatches it. setBusy(false) runs in a finally block so the busy state is released on failure
 * too.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class AuthorCursor4 extends AbstractCursor {
  public AuthorCursor4() {
  }

  public AuthorCursor4(JdbcConnection connection) {
    super(connection);
  }

  /**
   * Handles the two queued signatures that this class owns. Every other signature, including
   * "open(String)" and "select(String)", is passed to the superclass.
   */
  public final void invoke(String methodSignature, Object[] args) throws Exception {
    if (methodSignature.equals("deleteFetched()")) {
      deleteFetched();
      return;
    }
    if (methodSignature.equals("updateFetched()")) {
      updateFetched();
      return;
    }
    super.invoke(methodSignature, args);
  }

  public final Modifiable createDataObject() {
    Author record;
    (record = (Author) newDataObject()).setConnection(connection);
    return record;
  }

  public final void setBusy(boolean value) {
    super.setBusy(value);
  }

  public final void deleteFetched() throws DAException {
    // The call is queued only when beginCall fails on a remote cursor. A local cursor runs the
    // body even when beginCall returns false.
    if (!this.beginCall() && remote) {
      scheduleCall("deleteFetched()", null);
    } else {
      try {
        if (!isOpen())
          throw new DAException("CURSOR_NOT_OPEN");
        if (!isFetched()) {
          throw new DAException("ROW_NOT_FETCHED");
        }
        // The cursor name of the open result set ties the DELETE to the row it is positioned on.
        java.sql.PreparedStatement statement = getConnection().getConnection().prepareStatement(new StringBuffer("DELETE FROM ").append(Author.getSchemaPrefix()).append("AUTHOR WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
        statement.executeUpdate();
      } catch (SQLException sqlException) {
        throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlException);
      } finally {
        setBusy(false);
      }
      // These steps run only if no exception escaped. Clearing the fetched flag makes a second
      // deleteFetched or updateFetched fail with ROW_NOT_FETCHED until the next fetch.
      setFetched(false);
      this.currentRow().setModified(false);
      exceptionNotifier.deleteFetched();
    }
  }

  public final Author currentRow() {
    return (Author) currentObject;
  }

  /**
   * Returns this cursor's connection, else the default one.
   */
  public final JdbcConnection getConnection() {
    // The connection is chosen in this order: the cursor's own connection, then Author's default
    // connection, then the JdbcConnection singleton.
    if (connection != null) {
      return connection;
    }
    if (Author.getDefaultConnection() != null) {
      return Author.getDefaultConnection();
    }
    return JdbcConnection.getInstance();
  }

  public static final String selectSql() {
    // The select list fixes column positions 1 to 8 for the row mapper. Callers append their
    // predicate directly after "AUTHOR T1 ", so it must start with a clause such as WHERE or ORDER
    // BY.
    return new StringBuffer("SELECT T1.ELEMKEY,                    T1.NAME,                    T1.FIRSTNAME,                    T1.TYP,                    T1.TITRE,                    T1.E_MAIL,                    T1.MAILDATE,                    T1.MAILKEY ").append("        FROM ").append(Author.getSchemaPrefix()).append("AUTHOR T1 ").toString();
  }

  public final Modifiable newDataObject() {
    return (new Author());
  }

  public final void open2(String predicate) throws DAException {
    if (!this.beginCall() && remote) {
      scheduleCall("open(String)", new Object[]{
        predicate
      });
    } else {
      try {
        if (getConnection() == null) {
          throw new DAException("NO_CONNECT_EXIST");
        }
        if (isOpen()) {
          release();
        }
        // The predicate is concatenated into the SQL text, and null means no predicate, which
        // selects all rows.
        if (predicate == null) {
          predicate = "";
        }
        statement = getConnection().getConnection().prepareStatement(new StringBuffer(String.valueOf(selectSql())).append(predicate).toString());
        // applyLimits runs after prepareStatement and before executeQuery, so whatever it sets on
        // the statement applies to this query.
        applyLimits();
        resultSet = statement.executeQuery();
        resultMapper = new ItemRowMapper5();
        setOpen(true);
      } catch (SQLException sqlException) {
        throw new DAException("OPEN_FAILED", sqlException);
      } finally {
        setBusy(false);
      }
      // The trace call is reached only when opening succeeded.
      exceptionNotifier.traceNull("open(String)");
    }
  }

  public final void select2(String predicate) throws DAException {
    if (!this.beginCall() && remote) {
      scheduleCall("select(String)", new Object[]{
        predicate
      });
    } else {
      try {
        if (getConnection() == null) {
          throw new DAException("NO_CONNECT_EXIST");
        }
        if (isOpen()) {
          release();
        }
        if (predicate == null) {
          predicate = "";
        }
        statement = getConnection().getConnection().prepareStatement(new StringBuffer(String.valueOf(selectSql())).append(predicate).toString());
        applyLimits();
        resultSet = statement.executeQuery();
        resultMapper = new ItemRowMapper5();
        // fetchAll reads every row while the result set is open. The finally block then closes the
        // cursor on success or failure, so select2 never leaves it open.
        fetchAll();
      } catch (SQLException sqlException) {
        throw new DAException("SELECT_FAILED", sqlException);
      } finally {
        close();
        setBusy(false);
      }
      exceptionNotifier.traceNull("select(String)");
    }
  }

  public final void updateFetched() throws DAException {
    if (!this.beginCall() && remote) {
      scheduleCall("updateFetched()", null);
    } else {
      Author record = currentRow();
      try {
        if (!isOpen()) {
          throw new DAException("CURSOR_NOT_OPEN");
        }

        if (!isFetched()) {
          throw new DAException("ROW_NOT_FETCHED");
        }
        if (!record.isModified()) {
          throw new DAException("NO_CHANGES_MADE");
        }

        // The quote character goes into a static UpdateStatement field before the update text is
        // built, so it affects every later UpdateStatement use.
        if (getConnection().quoteIdentifiers) {
          UpdateStatement.identifierQuote = getConnection().identifierQuote;
        }
        // buildUpdateCursor gets both flag arrays, and the binding below must follow the same
        // order. First come elemkey, name, firstname and typ, selected by dataId.changed[0..3];
        // then titre, e_mail, maildate and mailkey, selected by dirtyFlags[0..3]. For example, if
        // only name and email changed, name binds to parameter 1 and email to parameter 2.
        PreparedStatement statement = getConnection().getConnection().prepareStatement(new StringBuffer(String.valueOf(Author.metadata.buildUpdateCursor(Author.getSchemaPrefix(), record.dataId.changed, record.dirtyFlags))).append(resultSet.getCursorName()).toString());
        int paramIndex = 1;
        // Required columns reject null, and lengths are checked before binding (elemkey at most 10
        // characters).
        if (record.dataId.changed[0]) {
          if (record.getElemkey() == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
          }
          if (record.getElemkey().length() > 10) {
            throw new DAException("INVALID_LENGTH", "elemkey");
          }
          statement.setObject(paramIndex++, record.getElemkey(), Types.CHAR);
        }
        if (record.dataId.changed[1]) {
          if (record.getName() == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "name");
          }
          if (record.getName().length() > 40) {
            throw new DAException("INVALID_LENGTH", "name");
          }
          statement.setObject(paramIndex++, record.getName(), Types.VARCHAR);
        }
        if (record.dataId.changed[2]) {
          if (record.getFirstname() == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
          }
          if (record.getFirstname().length() > 30) {
            throw new DAException("INVALID_LENGTH", "firstname");
          }
          statement.setObject(paramIndex++, record.getFirstname(), Types.VARCHAR);
        }
        if (record.dataId.changed[3]) {
          if (record.getTyp() == null) {
            throw new DAException("COLUMN_NOT_NULLABLE", "typ");
          }
          if (record.getTyp().length() > 1) {
            throw new DAException("INVALID_LENGTH", "typ");
          }
          statement.setObject(paramIndex++, record.getTyp(), Types.CHAR);
        }
        // The optional columns accept null and bind it with setNull using the column's SQL type.
        // Their limits are titre 40 characters, e_mail 70 and mailkey 10.
        if (record.dirtyFlags[0]) {
          if (record.titre == null) {
            statement.setNull(paramIndex++, Types.VARCHAR);
          } else {
            if (record.titre.length() > 40) {
              throw new DAException("INVALID_LENGTH", "titre");
            }
            statement.setObject(paramIndex++, record.titre, Types.VARCHAR);
          }
        }
        if (record.dirtyFlags[1]) {
          if (record.email == null) {
            statement.setNull(paramIndex++, Types.VARCHAR);
          } else {
            if (record.email.length() > 70) {
              throw new DAException("INVALID_LENGTH", "e_mail");
            }
            statement.setObject(paramIndex++, record.email, Types.VARCHAR);
          }
        }
        if (record.dirtyFlags[2]) {
          if (record.maildate == null) {
            statement.setNull(paramIndex++, Types.DATE);
          } else {
            statement.setDate(paramIndex++, record.maildate);
          }
        }
        if (record.dirtyFlags[3]) {
          if (record.mailkey == null) {
            // mailkey is the last possible parameter, so paramIndex is not incremented after it.
            statement.setNull(paramIndex, Types.CHAR);
          } else {
            if (record.mailkey.length() > 10) {
              throw new DAException("INVALID_LENGTH", "mailkey");
            }
            statement.setObject(paramIndex, record.mailkey, Types.CHAR);
          }
        }
        statement.executeUpdate();
        statement.close();
      } catch (SQLException sqlException) {
        throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlException);
      } finally {
        setBusy(false);
      }
      // The modified flag is cleared only after a successful update. If the update fails, the
      // record stays modified and can be retried.
      record.setModified(false);
      exceptionNotifier.updateFetched();
    }
  }
}
