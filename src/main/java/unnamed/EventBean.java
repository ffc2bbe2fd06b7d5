package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Eventbean extended with composition approach
 */
public final class EventBean extends TableStorage implements DateTimeAccess {

  /**
   * Container for enclosed attribute set.
   */
  private AuthorRow author;
  
  /**
   * Instantiates a new instance of type unnamed.EventBean.
   */
  public EventBean() {
    // The schema prefix comes from the application settings. The mail date starts at
    // AppUtil.getEpochDate().
    super();
    author = new AuthorRow();
    author.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    setDate(AppUtil.getEpochDate());
  }
  
  /**
   * Instantiates a new object wrapping the given record.
   * @param uwMitglied an instance of type unnamed.AuthorRow
   */
  public EventBean(AuthorRow uwMitglied) {
    super();
    // The given record is kept as the same instance, not copied. Neither a schema prefix nor a
    // mail date is set here, so the record keeps its own values.
    this.author = uwMitglied;
  }
  
  /**
   * Instantiates a new instance of type unnamed.EventBean.
   */
  public EventBean(JdbcConnection connection, String schemaPrefix) {
    super();
    author = new AuthorRow(connection);
    // A null prefix falls back to the prefix from the application settings.
    if (schemaPrefix == null) {
      author.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    } else {
      author.setSchemaPrefix(schemaPrefix);
    }
    setDate(AppUtil.getEpochDate());
  }
  
  /**
   * Returns the value of the 'Email' attribute.
   * @return value of variable Email
   */
  public final String getCode() {
    return author.email;
  }
  
  /**
   * Returns the value of the 'Elem_key' attribute.
   * @return value of variable Elem_key
   */
  public final String getDescription() {
    return author.getElemkey();
  }
  
  /**
   * Returns the value of the 'Firstname' attribute.
   * @return value of variable Firstname
   */
  public final String getComment() {
    return author.getFirstname();
  }
  
  /**
   * Returns the value of the 'Mail_key' attribute.
   * @return value of variable Mail_key
   */
  public final String getTitle() {
    return author.mailKey;
  }
  
  /**
   * Returns the value of the 'Name' attribute.
   * @return value of variable Name
   */
  public final String getLabel() {
    return author.getName();
  }
  
  /**
   * Returns the value of the 'Title' attribute.
   * @return value of variable Title
   */
  public final String getNote() {
    return author.title;
  }
  
  /**
   * Returns the value of the 'Typ' attribute.
   * @return value of variable Typ
   */
  public final String getAlias() {
    return author.getTyp();
  }
  
  /**
   * The 'Email' attribute.
   * @param newValue new value for variable Email
   */
  public final void setCode(String newValue) {
    author.setEmailChanged(newValue);
  }
  
  /**
   * The 'Data_e' attribute.
   * @param newValue new value for variable Data_e
   */
  public final void setDescription(String newValue) {
    author.setElemkeyChanged(newValue);
  }
  
  /**
   * The 'Firstname' attribute.
   * @param newValue new value for variable Firstname
   */
  public final void setComment(String newValue) {
    author.setFirstname(newValue);
  }
  
  /**
   * The 'Mail_key' attribute.
   * @param newValue new value for variable Mail_key
   */
  public final void setTitle(String newValue) {
    author.setMailKeyChanged(newValue);
  }
  
  /**
   * The 'Typ' attribute.
   * @param newValue new value for variable Typ
   */
  public final void setLabel(String newValue) {
    author.setTypValue(newValue);
  }
  
  /**
   * The 'Title' attribute.
   * @param newValue new value for variable Title
   */
  public final void setNote(String newValue) {
    author.setTitleChanged(newValue);
  }
  
  /**
   * The 'Data_h' attribute.
   * @param newValue new value for variable Data_h
   */
  public final void setAlias(String newValue) {
    author.setTypeChanged(newValue);
  }
  
  /**
   * Saves a record in your database.
   */
  public final void insert() throws DataException {
    try {
      author.insert();
    } catch (Exception exc) {
      // The check matches the exact class name, so a subclass of DAException takes the second
      // branch. It is then reported as EXCEPTIONFND together with its class name.
      String errorType = exc.getClass().getName();
      DataException accessException = errorType.equals("com.ibm.ivj.eab.dab.DAException") ? 
                  new DataException((DAException) exc) : 
                  new DataException("EXCEPTIONFND", errorType);
      throw accessException;
    } 
  }
  
  /**
   * Updates matched database record with result of this instance
   */
  public final void update() throws DataException {
    try {
      author.update();
    } catch (Exception exc) {
      String errorType = exc.getClass().getName();
      DataException accessException = errorType.equals("com.ibm.ivj.eab.dab.DAException") ? 
                  new DataException((DAException) exc) : 
                  new DataException("EXCEPTIONFND", errorType);
      throw accessException;
    } 
  }
  
  /**
   * Loads a record from your database and populates
   * this instance when record exists.
   */ 
  public final void retrieve() throws DataException {    
    try {
      author.retrieve();           
    } catch (Exception exc) {
      String errorType = exc.getClass().getName();
      DataException accessException = errorType.equals("com.ibm.ivj.eab.dab.DAException") ? 
                  new DataException((DAException) exc) : 
                  new DataException("EXCEPTIONFND", errorType);
      throw accessException;
    }    
  }
  
  /**
   * Delete database record with matched primary key fields.
   */
  public final void delete() throws DataException {
    try {
      author.delete();
    } catch (Exception exc) {
      String errorType = exc.getClass().getName();
      DataException accessException = errorType.equals("com.ibm.ivj.eab.dab.DAException") ? 
                  new DataException((DAException) exc) : 
                  new DataException("EXCEPTIONFND", errorType);
      throw accessException;
    } 
  }

  /**
   * <p> Creates a session instance with current database connection.
   * @return new session instance
   */
  public final DbSession getHandle() {
    // The new session uses the same connection as the wrapped record.
    return new DbSession(author.getConnection());
  }
  
  /**
   * <p> Hands the data of the given session to the record class.
   */
  public final void setHandle(DbSession aSession) {
    AuthorRow.setDefaultConnection(aSession.connection);
  }
  
  /**
   * <p> Sets the mail date.
   * @param dateValue java.sql.Date
   */
  public final void setDate(java.sql.Date dateValue) {
    // dateValue must not be null, because getTime() would throw a NullPointerException. The
    // millisecond value carries over unchanged into the timestamp.
    java.sql.Timestamp timestamp = new java.sql.Timestamp(dateValue.getTime());
    author.setMailDateChanged(timestamp);
  }
  
  /**
   * <p> Returns the mail date.
   * @return mail date as java.sql.Date, or null if not set
   */
  public final java.sql.Date getDate() {
    java.sql.Date mailDate = null;
    java.sql.Timestamp timestamp = author.mailDate;
    if (timestamp != null) {
      // The conversion keeps the millisecond value. A null timestamp gives null.
      mailDate = new java.sql.Date(timestamp.getTime());
    }
    return mailDate;
  }

  /**
   * <p> Replaces every AuthorRow element of the list by an EventBean wrapping it.
   * @param resultList java.util.Vector
   */
  public static final void wrapAll(java.util.Vector resultList) {
    // Size is read once, so the list must not change length during the loop. Every element must be
    // an AuthorRow, otherwise ClassCastException stops the loop with earlier elements already
    // replaced. Order is kept, and an empty list stays unchanged.
    int size = resultList.size();
    for(int i=0;i<size;++i) {
      resultList.setElementAt(new EventBean((AuthorRow) resultList.elementAt(i)),i);
    }
    return;
  }
  
};
