package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * This is an adapter class for the timestamp record access. It extends the TableStorage class
 * and implements the code, label, and description methods.
 */
public final class TimestampRecord extends TableStorage implements DateTimeAccess {
  /**
   * Every accessor delegates to this row, which is never replaced after construction.
   */
  private Author6 row;

  /**
   * Creates a new adapter object using the default connection.
   */
  public TimestampRecord() {
    // New records get the configured database name as schema prefix and the epoch date. The
    // wrapping constructor does neither and keeps the wrapped row's values.
    row = new Author6();
    row.setSchemaPrefixValue(AppUtil.settings.getSchemaPrefix());
    setDate(AppUtil.getEpochDate());
  }

  /**
   * Creates a new adapter object wrapping the given row.
   * @param row Dbbean containing the row data.
   */
  public TimestampRecord(Author6 row) {
    this.row = row;
  }

  /**
   * Creates a new adapter object using the specified connection.
   * @param conn ConnectionBean connect bean to bind this row to.
   * @param qualifier String database name to qualify table names with.
   */
  public TimestampRecord(JdbcConnection conn, String qualifier) {
    row = new Author6(conn);
    // A null qualifier falls back to the configured database name.
    if (qualifier == null) {
      row.setSchemaPrefixValue(AppUtil.settings.getSchemaPrefix());
    } else {
      row.setSchemaPrefixValue(qualifier);
    }
    setDate(AppUtil.getEpochDate());
  }

  /**
   * Returns the date row code.
   *
   * @return String code.
   */
  public final String getCode() {
    return row.email;
  }

  /**
   * Retrieves a description for this record.
   * @return String representation of this date record.
   */
  public final String getDescription() {
    return row.getElemKey();
  }

  /**
   * Returns the date row comment.
   *
   * @return String comment.
   */
  public final String getComment() {
    return row.getFirstName();
  }

  /**
   * Returns the date row title.
   *
   * @return String title.
   */
  @Override
  public final String getTitle() {
    return row.mailKey;
  }

  /**
   * Returns the date row label.
   *
   * @return String label.
   */
  public final String getLabel() {
    return row.getName();
  }

  /**
   * Returns the date row note.
   *
   * @return String note.
   */
  public final String getNote() {
    return row.title;
  }

  /**
   * Returns the date row alias.
   *
   * @return String alias.
   */
  @Override
  public final String getAlias() {
    return row.getTyp();
  }

  /**
   * Sets the date row code.
   *
   * @param newCode New code.
   */
  public final void setCode(String newCode) {
    row.setEmailMarked(newCode);
  }

  /**
   * Sets the date row description.
   *
   * @param newDescription New description.
   */
  @Override
  public final void setDescription(String newDescription) {
    row.setTag(newDescription);
  }

  /**
   * Sets the date row comment.
   *
   * @param newComment New comment.
   */
  public final void setComment(String newComment) {
    row.setFirstName(newComment);
  }

  /**
   * Sets the date row title.
   *
   * @param newTitle New title.
   */
  public final void setTitle(String newTitle) {
    row.setMailKeyMarked(newTitle);
  }

  /**
   * Sets the date row label.
   *
   * @param newLabel New label.
   */
  public final void setLabel(String newLabel) {
    row.setFragment(newLabel);
  }

  /**
   * Sets the date row note.
   *
   * @param newNote New note.
   */
  public final void setNote(String newNote) {
    row.setTitleMarked(newNote);
  }

  /**
   * Sets the date row alias.
   *
   * @param newAlias New alias.
   */
  public final void setAlias(String newAlias) {
    row.setTypeChanged(newAlias);
  }

  /**
   * Used internally.
   */
  public static final void wrapAll(Vector rows) {
    // The size is read once and elements are replaced in place. Every element must be an Author6.
    // A different type stops the loop with a ClassCastException and leaves the earlier elements
    // already wrapped.
    int nelements = rows.size();
    TimestampRecord wrapper;
    Author6 dtrec;
    for (int i = 0; i < nelements; i++) {
      dtrec = (Author6) rows.elementAt(i);
      wrapper = new TimestampRecord(dtrec);
      rows.setElementAt(wrapper, i);
    }
  }

  /**
   * Inserts this date record.
   *
   * @exception DataException The exception that may be thrown.
   */
  public final void insert() throws DataException {
    try {
      row.add48();
    } catch (Exception e) {
      DataException ex = null;
      String className = e.getClass().getName();
      // DAException is matched by exact class name, so a subclass of it gets the generic
      // EXCEPTIONFND wrapper that carries only the class name. The original message and cause are
      // not passed on in that case.
      if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
        ex = new DataException((DAException)e);
      } else {
        ex = new DataException("EXCEPTIONFND", className);
      }
      throw ex;
    }
  }

  /**
   * Used internally.
   * @exception DataException The data access exception thrown.
   */
  public final void update() throws DataException {
    try {
      row.update72();
    } catch (Exception e) {
      DataException ex = null;
      String className = e.getClass().getName();
      if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
        ex = new DataException((DAException)e);
      } else {
        ex = new DataException("EXCEPTIONFND", className);
      }
      throw ex;
    }
  }

  /**
   * Retrieves this date record.
   *
   * @exception DataException The data access exception thrown.
   */
  public final void retrieve() throws DataException {
    try {
      row.retrieve70();
    } catch (Exception e) {
      DataException ex = null;
      String className = e.getClass().getName();
      if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
        ex = new DataException((DAException)e);
      } else {
        ex = new DataException("EXCEPTIONFND", className);
      }
      throw ex;
    }
  }

  /**
   * Used internally.
   * @exception DataException The data access exception thrown.
   */
  public final void delete() throws DataException {
    try {
      row.delete71();
    } catch (Exception e) {
      DataException ex = null;
      String className = e.getClass().getName();
      if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
        ex = new DataException((DAException)e);
      } else {
        ex = new DataException("EXCEPTIONFND", className);
      }
      throw ex;
    }
  }

  /**
   * Sets the data access session handle.
   * @param handle Stored data access session bean.
   */
  public final void setHandle(DbSession handle) {
    // The handle must not be null, because its data field is read directly.
    Author6.setDefaultConnection(handle.connection);
  }

  /**
   * @return The handle for the current session.
   */
  public final DbSession getHandle() {
    // A new session object is built on each call around the row's current connection.
    return new DbSession(row.getConnection());
  }

  /**
   * Sets the date.
   *
   * @param date New date.
   */
  public final void setDate(Date date) {
    // The date must not be null. The Timestamp keeps the same milliseconds, so a date of 0 ms
    // becomes a timestamp of 0 ms.
    Timestamp t = new Timestamp(date.getTime());
    row.setMailDateMarked(t);
  }

  /**
   * Retrieves the table date.
   * @return date.
   */
  public final Date getDate() {
    // An unset mail date yields null. Otherwise the Date keeps the Timestamp's milliseconds,
    // including any time of day.
    Date d = null;
    Timestamp t = row.maildate;
    if (t != null) {
      d = new Date(t.getTime());
    }
    return d;
  }
}
