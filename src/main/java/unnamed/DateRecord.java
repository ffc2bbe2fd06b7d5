package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.util.Vector;

/**
 * This is an adapter class for the date record access. It extends the TableStorage class
 * and implements the code, label, and description methods.
 */
public final class DateRecord extends TableStorage implements DateTimeAccess {
  /**
   * Every accessor delegates to this row, which is never replaced after construction.
   */
  private Author2 row;

  /**
   * Creates a new adapter object using the default connection.
   */
  public DateRecord() {
    // New records get the configured database name as table prefix and the epoch date. The
    // wrapping constructor does neither and keeps the wrapped row's values.
    row = new Author2();
    row.setTablePrefix(AppUtil.settings.getSchemaPrefix());
    setDate(AppUtil.getEpochDate());
  }

  /**
   * Creates a new adapter object wrapping the given row.
   * @param row Dbbean containing the row data.
   */
  public DateRecord(Author2 row) {
    this.row = row;
  }

  /**
   * Creates a new adapter object using the specified connection.
   * @param conn ConnectionBean connect bean to bind this row to.
   * @param qualifier String database name to qualify table names with.
   */
  public DateRecord(JdbcConnection conn, String qualifier) {
    row = new Author2(conn);
    // A null qualifier falls back to the configured database name.
    if (qualifier == null) {
      row.setTablePrefix(AppUtil.settings.getSchemaPrefix());
    } else {
      row.setTablePrefix(qualifier);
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
    return row.getElemkey();
  }

  /**
   * Returns the date row comment.
   *
   * @return String comment.
   */
  public final String getComment() {
    return row.getFirstname();
  }

  /**
   * Returns the date row title.
   *
   * @return String title.
   */
  @Override
  public final String getTitle() {
    return row.mailkey;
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
    return row.titre;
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
    row.updateEmail(newCode);
  }

  /**
   * Sets the date row description.
   *
   * @param newDescription New description.
   */
  @Override
  public final void setDescription(String newDescription) {
    row.setKeyword(newDescription);
  }

  /**
   * Sets the date row comment.
   *
   * @param newComment New comment.
   */
  public final void setComment(String newComment) {
    row.setSuffix(newComment);
  }

  /**
   * Sets the date row title.
   *
   * @param newTitle New title.
   */
  public final void setTitle(String newTitle) {
    row.updateMailkey(newTitle);
  }

  /**
   * Sets the date row label.
   *
   * @param newLabel New label.
   */
  public final void setLabel(String newLabel) {
    row.setTyp(newLabel);
  }

  /**
   * Sets the date row note.
   *
   * @param newNote New note.
   */
  public final void setNote(String newNote) {
    row.updateTitre(newNote);
  }

  /**
   * Sets the date row alias.
   *
   * @param newAlias New alias.
   */
  public final void setAlias(String newAlias) {
    row.setStatus(newAlias);
  }

  /**
   * Inserts this date record.
   *
   * @exception DataException The data access exception thrown.
   */
  public final void insert() throws DataException {
    // DAException is matched by exact class name, so a subclass of it gets the generic
    // EXCEPTIONFND wrapper that carries only the class name. The original message and cause are
    // not passed on in that case.
    try {
      row.add5();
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
   */
  public final void update() throws DataException {
    try {
      row.update6();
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
      row.retrieve5();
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
      row.delete5();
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
   */
  public final DbSession getHandle() {
    // A new session object is built on each call around the row's current connection.
    return new DbSession(row.getConnection());
  }

  /**
   * Used internally.
   */
  public final void setHandle(DbSession handle) {
    // The handle must not be null, because its data field is read directly.
    row.setDefaultConnection(handle.connection);
  }

  /**
   * Sets the date.
   *
   * @param date New date.
   */
  public final void setDate(java.sql.Date date) {
    row.updateMaildate(date);
  }

  /**
   * Retrieves the table date.
   * @return date.
   */
  public final Date getDate() {
    return row.maildate;
  }

  /**
   * Used internally.
   */
  public static final void wrapAll(Vector rows) {
    // The size is read once and elements are replaced in place. Every element must be an Author2.
    // A different type stops the loop with a ClassCastException and leaves the earlier elements
    // already wrapped.
    int nelements = rows.size();
    DateRecord wrapper;
    Author2 dtrec;
    for (int i = 0; i < nelements; i++) {
      dtrec = (Author2) rows.elementAt(i);
      wrapper = new DateRecord(dtrec);
      rows.setElementAt(wrapper, i);
    }
  }
}
