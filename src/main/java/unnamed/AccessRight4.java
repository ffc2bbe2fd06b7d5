/*
 * Maps one row of the ACCESRIGHT table onto this object and reads, inserts, deletes and updates it
 * over JDBC. The three key columns (ELEMKEY, NAME, FIRSTNAME) live in a NameRecord2, and the four
 * value columns (TYP, COD, LASTACC, TLASTACC) live in public fields. Each database method follows
 * the same path: it checks acquireLock() and dirty and may defer itself through startTask under
 * the signature string that invoke recognizes; otherwise it validates nulls and lengths, binds
 * parameters, and requires exactly one affected row. Its finally block closes the statement and
 * clears busy, and on success it resets the change flags and notifies errorHandler. The Flagged
 * setters mark changed[] so that update41 and updateData write only those columns. The connection
 * and the schema prefix are static, so they are shared by every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * AccessRight Entities
 */
public final class AccessRight4 extends PersistentObject implements Cloneable, Serializable {

  /**
   * Static, so one prefix is shared by every instance and is prepended to the quoted table name in
   * all SQL built here. setSchemaPrefix keeps it either empty or ending in a dot.
   */
  private static String schemaPrefix = "";

  /**
   * Created in the constructor over the current key record and repointed in setData. It is
   * transient, so Java serialization skips it.
   */
  private transient PropertyRelay binder;

  /**
   * <p>The key fields of this bean are
   stored in this data object.</p>
   */
  public NameRecord2 data;

  /**
   * The value columns, held as plain public fields. Every write method that binds TYP or COD
   * rejects it when null or longer than one character, and rejects LASTACC and TLASTACC when null.
   */
  public String typ = null;
  public String cod = null;
  public java.sql.Date lastAcc = null;
  public java.sql.Time tlastAcc = null;

  /**
   * When set, getConnection prefers this over the instance datastore, for every instance of this
   * class.
   */
  private static JdbcConnection defaultConnection;

  /**
   * Denotes which non-key fields are marked changed --
   used to build partial updates.
   */
  public boolean changed[] = new boolean[]{ false, false, false, false };

  /**
   * Defines table, key columns and value columns.
   */
  public static UpdateStatement tableDef =
    new UpdateStatement( "ACCESRIGHT",
      new String[]{ "ELEMKEY", "NAME", "FIRSTNAME" },
      new String[]{ "TYP", "COD", "LASTACC", "TLASTACC" },
      new String[]{ "ELEMKEY", "NAME", "FIRSTNAME" }, null );


  /**
   * Starts with a fresh empty key record and no datastore, so getConnection falls back to the
   * static default or to JdbcConnection.getInstance().
   */
  public AccessRight4() {

    this( null, null );
  }

  /** @param datastore JdbcConnection */
  public AccessRight4( JdbcConnection datastore ) { this( null, datastore ); }

  /**
   * A null record is replaced by a new NameRecord2, so data is never null after construction. A
   * given record is stored by reference, not copied, so later changes to it show in this entity.
   */
  public AccessRight4( NameRecord2 data, JdbcConnection datastore ) {

    super( datastore );


    if ( data == null )
      this.data = new NameRecord2();
    else
      this.data = data;


    // Runs after data is assigned so that the relay is attached to the final record and not to a
    // parameter that may be null.
    binder = new PropertyRelay( this.data, this );

  }

  /** Runs the operation named by the given method signature. */
  public final void invoke( String method, Object[] args )
    throws Exception {

    // Dispatches on the exact signature strings that the database methods pass to startTask when
    // they defer. A string matching none of the six cases falls through and does nothing.
    if ( method.equals( "retrieve()" ) )
    {
      retrieve41();
      return;
    }

    if ( method.equals( "add()" ) )
    {
      insert();
      return;
    }

    if ( method.equals( "delete()" ) )
    {
      delete41();
      return;
    }

    if ( method.equals( "updateAll()" ) )
    {
      updateAll37();
      return;
    }

    // args[0] is cast to NameRecord2; an empty array or an argument of another type fails here
    // with a runtime exception.
    if ( method.equals( "update(dataId)" ) )
    {
      updateData( (NameRecord2)args[0] );
      return;
    }

    if ( method.equals( "update()" ) )
      update41();
  }

  public final void setBusy( boolean locked ) {

    super.setBusy( locked );

  }

  /**
   * When enabled is false the value is stored without an event. Unlike setCodFlagged, this never
   * marks changed[1] or the modified state, so update41 will not write a value set only through
   * it.
   */
  public final void setCod( String v ) {

    if ( enabled )
    {

      String old = cod;

      cod = v;

      changeNotifier.firePropertyChange( "cod", old, v );

    }
    else
      cod = v;
  }  // cod

  /**
   * Key setters delegate to the key record; the Tracked variants further down call different
   * NameRecord2 setters.
   */
  public final void setElemKey( String v ) { data.setElemKey( v ); }

  public final void setFirstName( String v ) { data.setFirstName( v ); }

  public final void setName( String v ) { data.setName( v ); }

  /**
   * Deletes the row whose three key columns match the current key record. When acquireLock()
   * returns false while dirty is set, the call is passed to startTask under "delete()" and returns
   * without touching the database.
   */
  public final void delete41()
    throws com.ibm.ivj.eab.dab.DAException {

    if ( ! acquireLock() && dirty )
    {
      startTask( "delete()", new Object[]{} );
      return;
    }

    try
    {
      // Checked inside the try so that the finally block still clears busy when no connection is
      // found.
      if ( getConnection() == null )
        throw new DAException( "NO_CONNECT_EXIST" );

      // Table and column names are quoted, so the prefix must end in a dot to give, for example,
      // APP."ACCESRIGHT"; setSchemaPrefix guarantees this.
      statement = getConnection().getConnection().prepareStatement( "DELETE FROM " + getSchemaPrefix() + "\"ACCESRIGHT\" WHERE " + "             \"ELEMKEY\" = ? AND " + "             \"NAME\" = ? AND " + "             \"FIRSTNAME\" = ? " );

      // ELEMKEY: not nullable, varchar(10)
      if ( getElemKey() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "elemkey" );

      // Length limits are 10 for ELEMKEY, 40 for NAME and 30 for FIRSTNAME. A DAException thrown
      // here passes the SQLException handler unwrapped, but finally still runs.
      if ( ( getElemKey() ).length() > 10 )  throw new DAException( "INVALID_LENGTH", "elemkey" );

      // ELEMKEY is bound as CHAR while NAME and FIRSTNAME are bound as VARCHAR.
      statement.setObject( 1, getElemKey(), Types.CHAR );


      // NAME: not nullable, varchar(40)
      if ( getName() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "name" );

      if ( ( getName() ).length() > 40 )  throw new DAException( "INVALID_LENGTH", "name" );

      statement.setObject( 2, getName(), Types.VARCHAR );


      // FIRSTNAME: not nullable, varchar(30)
      if ( getFirstName() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "firstname" );

      if ( ( getFirstName() ).length() > 30 )  throw new DAException( "INVALID_LENGTH", "firstname" );

      statement.setObject( 3, getFirstName(), Types.VARCHAR );


      // The three columns are the key, so exactly one row must be affected. Zero or several rows
      // raise a DAException after the statement is closed, and the modified state is then left
      // untouched.
      int rowcount = statement.executeUpdate();

      if ( rowcount == 0 )
      {

        statement.close();

        throw new DAException( "METHOD_AFFCTD_NOROWS" );
      }

      else if ( rowcount > 1 )
      {

        statement.close();

        throw new DAException( "METHOD_AFFCTD_MULTROWS" );
      }

      else
      {

        statement.close();
      }

    }
    catch ( SQLException e )
    {
      // Driver errors are wrapped with the operation name, so callers only ever see DAException.
      throw new DAException( "ERROR_IN_METHOD", "delete() ", e );
    }

    finally
    {

      // Runs on success and on failure, so the statement is released and busy is cleared even when
      // validation throws.
      closeStatement();

      statement = null;
      setBusy( false );

    }

    // Only reached when the delete succeeded. It clears data.modified and every changed flag
    // through this class's setModified.
    setModified( false );

    errorHandler.notifyModified( "delete()", null );
  }


  /**
   * Inserts all seven columns. Unlike update41, every value field is required here whatever the
   * changed flags hold.
   */
  public final void insert()
    throws com.ibm.ivj.eab.dab.DAException {

    if ( ! acquireLock() && dirty )
    {
      startTask( "add()", new Object[]{} );
      return;
    }

    try
    {
      if ( getConnection() == null )
        throw new DAException( "NO_CONNECT_EXIST" );

      // Parameter positions 1 to 7 follow the column list: the three keys, then TYP, COD, LASTACC
      // and TLASTACC.
      statement = getConnection().getConnection().prepareStatement( "INSERT INTO " + getSchemaPrefix() + "\"ACCESRIGHT\" (" + "                   \"ELEMKEY\"," + "                   \"NAME\"," + "                   \"FIRSTNAME\"," + "                   \"TYP\"," + "                   \"COD\"," + "                   \"LASTACC\"," + "                   \"TLASTACC\" )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) " );

      // ELEMKEY: not nullable, varchar(10)
      if ( getElemKey() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "elemkey" );

      if ( ( getElemKey() ).length() > 10 )  throw new DAException( "INVALID_LENGTH", "elemkey" );

      statement.setObject( 1, getElemKey(), Types.CHAR );


      // NAME: not nullable, varchar(40)
      if ( getName() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "name" );

      if ( ( getName() ).length() > 40 )  throw new DAException( "INVALID_LENGTH", "name" );

      statement.setObject( 2, getName(), Types.VARCHAR );


      // FIRSTNAME: not nullable, varchar(30)
      if ( getFirstName() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "firstname" );

      if ( ( getFirstName() ).length() > 30 )  throw new DAException( "INVALID_LENGTH", "firstname" );

      statement.setObject( 3, getFirstName(), Types.VARCHAR );



      // TYP: not nullable, varchar(1)
      if ( typ == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "typ" );

      // At most one character is allowed; an empty string passes both this check and the null
      // check.
      if ( typ.length() > 1 )  throw new DAException( "INVALID_LENGTH", "typ" );

      statement.setObject( 4, typ, Types.CHAR );


      // COD: not nullable, varchar(1)
      if ( cod == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "cod" );

      if ( cod.length() > 1 )  throw new DAException( "INVALID_LENGTH", "cod" );

      statement.setObject( 5, cod, Types.CHAR );


      // LASTACC: not nullable, DATE

      if ( lastAcc == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "lastacc" );

      // Dates and times are bound with setDate and setTime, so no length check applies to them.
      statement.setDate( 6, lastAcc );


      // TLASTACC: not nullable, TIME

      if ( tlastAcc == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "tlastacc" );

      statement.setTime( 7, tlastAcc );


      int rowcount = statement.executeUpdate();

      if ( rowcount == 0 )
      {

        statement.close();

        throw new DAException( "METHOD_AFFCTD_NOROWS" );
      }

      else if ( rowcount > 1 )
      {

        statement.close();

        throw new DAException( "METHOD_AFFCTD_MULTROWS" );
      }

      else
      {

        statement.close();
      }

    }
    catch ( SQLException e )
    {
      throw new DAException( "ERROR_IN_METHOD", "add() ", e );
    }

    finally
    {

      closeStatement();

      statement = null;
      setBusy( false );

    }

    setModified( false );

    errorHandler.notifyModified( "add()", null );
  }


  /**
   * Loads the value fields for the key currently in data. It uses the plain setters, so events
   * fire when enabled but no changed flag is set.
   */
  public final void retrieve41()
    throws com.ibm.ivj.eab.dab.DAException {

    if ( ! acquireLock() && dirty )
    {
      startTask( "retrieve()", new Object[]{} );
      return;
    }

    try
    {
      if ( getConnection() == null )
        throw new DAException( "NO_CONNECT_EXIST" );

      statement = getConnection().getConnection().prepareStatement( "SELECT              \"TYP\",             \"COD\",             \"LASTACC\",             \"TLASTACC\"         FROM " + getSchemaPrefix() + "\"ACCESRIGHT\" WHERE " + "             \"ELEMKEY\" = ? AND " + "             \"NAME\" = ? AND " + "             \"FIRSTNAME\" = ? " );

      // ELEMKEY: not nullable, varchar(10)
      if ( getElemKey() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "elemkey" );

      if ( ( getElemKey() ).length() > 10 )  throw new DAException( "INVALID_LENGTH", "elemkey" );

      statement.setObject( 1, getElemKey(), Types.CHAR );


      // NAME: not nullable, varchar(40)
      if ( getName() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "name" );

      if ( ( getName() ).length() > 40 )  throw new DAException( "INVALID_LENGTH", "name" );

      statement.setObject( 2, getName(), Types.VARCHAR );


      // FIRSTNAME: not nullable, varchar(30)
      if ( getFirstName() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "firstname" );

      if ( ( getFirstName() ).length() > 30 )  throw new DAException( "INVALID_LENGTH", "firstname" );

      statement.setObject( 3, getFirstName(), Types.VARCHAR );


      ResultSet rs = statement.executeQuery();

      // Only the first row is read. When no row is found, the method closes the statement and
      // throws METHOD_NO_RESULTS, leaving the fields unchanged.
      if ( rs.next() )
      {

        setTyp( rs.getString( 1 ) );
        // wasNull refers to the column just read, so an SQL NULL in any column leaves the matching
        // field null.
        if ( rs.wasNull() ) setTyp( null );


        setCod( rs.getString( 2 ) );
        if ( rs.wasNull() ) setCod( (String)null );


        setLastAcc( rs.getDate( 3 ) );
        if ( rs.wasNull() ) setLastAcc( (java.sql.Date)null );


        setTlastAcc( rs.getTime( 4 ) );
        if ( rs.wasNull() ) setTlastAcc( (java.sql.Time)null );

        // Closed here and again by closeStatement in finally.
        statement.close();

      }
      else
      {

        statement.close();

        throw new DAException( "METHOD_NO_RESULTS" );
      }

    }
    catch ( SQLException e )
    {
      throw new DAException( "ERROR_IN_METHOD", "retrieve() ", e );
    }

    finally
    {

      // Closing the statement also closes its result set.
      closeStatement();

      statement = null;
      setBusy( false );

    }

    // Clearing the flags after a read keeps freshly loaded values from counting as pending changes
    // for update41.
    setModified( false );

    errorHandler.notifyRetrieved( "retrieve()", null );
  }


  /**
   * The key record is copied through NameRecord2.clone, but the value fields are copied by
   * reference, so the clone shares the same Date and Time objects. Its changed flags start all
   * false, as in any new instance.
   */
  public final Object clone() {

    AccessRight4 other = new AccessRight4( (NameRecord2)data.clone(), datastore );

    other.typ = typ;
    other.cod = cod;
    other.lastAcc = lastAcc;
    other.tlastAcc = tlastAcc;


    return other;
  }


  /** "@see java.lang.Object#equals(java.lang.Object)" */
  public final boolean equals( Object uncertainObject ) {

    // instanceof is false for null, so null also returns false.
    if ( !( uncertainObject instanceof AccessRight4 ) )  return false;

    AccessRight4 obj = (AccessRight4)uncertainObject;

    // Keys are compared first. Each value field then counts as equal when both sides are null or
    // equals holds; the reference test skips equals when both sides are the same object or both
    // null.
    if ( !data.equals( obj.data ) )  return false;  // that is, NameRecord2 #equals
    if ( typ != obj.typ )
    {
      if ( typ == null || obj.typ == null )  return false;
      if ( ! typ.equals( obj.typ ) )  return false;
    }
    if ( cod != obj.cod )
    {
      if ( cod == null || obj.cod == null )  return false;
      if ( ! cod.equals( obj.cod ) )  return false;
    }
    if ( lastAcc != obj.lastAcc )
    {
      if ( lastAcc == null || obj.lastAcc == null )  return false;
      if ( ! lastAcc.equals( obj.lastAcc ) )  return false;
    }
    if ( tlastAcc != obj.tlastAcc )
    {
      if ( tlastAcc == null || obj.tlastAcc == null )  return false;
      if ( ! tlastAcc.equals( obj.tlastAcc ) )  return false;
    }

    return true;
  }


  /** @return JdbcConnection */
  public final JdbcConnection getConnection() {

    // Resolution order is the static default, then the instance datastore, then the shared
    // instance. For example, after setDefaultConnection(c), even an entity built with its own
    // datastore uses c.
    JdbcConnection result = null;

    if ( getDefaultConnection() != null )
      result = getDefaultConnection();
    else if ( datastore != null )
      result = datastore;
    else
      result = JdbcConnection.getInstance();

    return result;
  }

  /** @return JdbcConnection */
  public static final JdbcConnection getDefaultConnection() {
    return defaultConnection;
  }

  /**  Primary Key Access  */
  public final String getElemKey() { return data.elemKey;
  }

  /**  Primary Key Access  */
  public final String getFirstName() { return data.firstName;
  }

  /**  Primary Key Access  */
  public final String getName() { return data.name;
  }

  /**
   * The owner returned is the key record itself.
   */
  public final BaseBean getOwner() { return data; }

  /** @return java.lang.String */
  public static final String getSchemaPrefix() { return schemaPrefix; }

  /**
   * Returns true unconditionally.
   */
  public final boolean hasChildren() { return true; }

  /**
   * True when either the base object or the key record reports a change.
   */
  public final boolean isModified() {

    return !( !super.isModified() && !data.modified );
  }

  /**
   * Called by update41 and updateData when the key record is modified, so that every value column
   * goes into the SET list.
   */
  public final void markAllChanged() {

    for ( int i = 0; i < changed.length; i++ )
      changed[i] = true;

  }

  /**
   * Indexes follow the value-column order of tableDef: 0 TYP, 1 COD, 2 LASTACC, 3 TLASTACC. The
   * event fires whether or not enabled is set.
   */
  public final void setCodFlagged( String v ) {

    String old = cod;

    changed[1] = true;
    cod = v;

    setModified( true );

    changeNotifier.firePropertyChange( "cod", old, v );

  }  // cod

  /**
   * Replaces the key record; null is rejected before anything changes. The binder is repointed,
   * the entity is marked modified and every dirty flag of the new record is set. Events then fire
   * for the record and for each key field.
   */
  public final void setData( NameRecord2 v )
    throws DAException {

    if ( v == null )
      throw new DAException( "CANT_SET_DATAID_NULL" );


    // Captured before the assignment so that the events can report the previous key values.
    NameRecord2 old = data;


    data = v;
    binder.setSource( data );


    setModified( true );


    for ( int i = 0; i < data.dirtyFlags.length; i++ ) data.dirtyFlags[i] = true;


    firePropertyChange( "dataId", old, v );
    firePropertyChange( "elemkey", old.elemKey, v.elemKey );
    firePropertyChange( "name", old.name, v.name );
    firePropertyChange( "firstname", old.firstName, v.firstName );


  }

  /** @param connection JdbcConnection */
  public static final void setDefaultConnection( JdbcConnection connection ) {

    defaultConnection = connection;
  }


  /**
   * These go through the Tracked setters of NameRecord2, not the plain ones used by setElemKey and
   * the other key setters.
   */
  public final void setDataElemKey( String v ) { data.setElemKeyTracked( v ); }

  public final void setDataFirstName( String v ) { data.setFirstNameTracked( v ); }

  public final void setLastAcc( java.sql.Date v ) {

    if ( enabled )
    {

      java.sql.Date old = lastAcc;

      lastAcc = v;

      changeNotifier.firePropertyChange( "lastacc", old, v );

    }
    else
      lastAcc = v;
  }  // lastAcc

  public final void setLastAccFlagged( java.sql.Date v ) {

    java.sql.Date old = lastAcc;

    changed[2] = true;
    lastAcc = v;

    setModified( true );

    changeNotifier.firePropertyChange( "lastacc", old, v );

  }  // lastAcc

  /**
   * Clearing resets the key record and every changed flag before the base state, so the next
   * partial update starts from an empty change set. Passing true leaves the flags as they are.
   */
  public final void setModified( boolean set ) {

    if ( set == false )
    {

      data.setModified( false );
      for ( int i = 0; i < changed.length; i++ )  changed[i] = false;

    }

    super.setModified( set );

  }

  public final void setDataName( String v ) { data.setNameTracked( v ); }

  /**
   * Set the default schema prefix to be used in SQL statements.
   * If the prefix is null, then the prefix will be the empty string.
   * If the prefix is "", then the prefix will be the empty string.
   * If the prefix ends in ".", then the prefix will be the prefix.
   * Otherwise, the prefix will be the prefix with a "." appended.
   * @param prefix the default schema prefix
   */
  public static final void setSchemaPrefix( String prefix ) {

    // For example, null and "" both give "", "APP" gives "APP." and "APP." stays as it is.
    if ( prefix == null )
      schemaPrefix = "";

    else if ( prefix.equals( "" ) )
      schemaPrefix = prefix;

    else if ( !prefix.endsWith( "." ) )
      schemaPrefix = prefix + ".";

    else
      schemaPrefix = prefix;

  }

  public final void setTlastAcc( java.sql.Time v ) {

    if ( enabled )
    {

      java.sql.Time old = tlastAcc;

      tlastAcc = v;

      changeNotifier.firePropertyChange( "tlastacc", old, v );

    }
    else
      tlastAcc = v;
  }  // tlastAcc

  public final void setTlastAccFlagged( java.sql.Time v ) {

    java.sql.Time old = tlastAcc;

    changed[3] = true;
    tlastAcc = v;

    setModified( true );

    changeNotifier.firePropertyChange( "tlastacc", old, v );

  }  // tlastAcc

  public final void setTyp( String v ) {

    if ( enabled )
    {

      String old = typ;

      typ = v;

      changeNotifier.firePropertyChange( "typ", old, v );

    }
    else
      typ = v;
  }  // typ

  public final void setTypFlagged( String v ) {

    String old = typ;

    changed[0] = true;
    typ = v;

    setModified( true );

    changeNotifier.firePropertyChange( "typ", old, v );

  }  // typ

  /**
   * Joins all seven fields with dots; null fields print as "null", for example
   * "K1.N.F.A.X.null.null".
   */
  public final String toString() { return joinFields( "." ); }

  public final String joinFields( String separator ) {

    return ( getElemKey() + separator + getName() + separator + getFirstName() + separator + typ + separator + cod + separator + lastAcc + separator + tlastAcc );
  }


  /**
   * Writes only the changed value columns. It throws NO_CHANGES_MADE when nothing is modified. The
   * SQL comes from tableDef.buildUpdate, and the binding below assumes the flagged SET columns in
   * index order, followed by the three key columns.
   */
  public final void update41()
    throws com.ibm.ivj.eab.dab.DAException {

    if ( ! acquireLock() && dirty )
    {
      startTask( "update()", null );
      return;
    }

    try
    {
      if ( getConnection() == null )
        throw new DAException( "NO_CONNECT_EXIST" );

      if ( !isModified() )
        throw new DAException( "NO_CHANGES_MADE" );


      if ( data.modified )  markAllChanged();
      statement = getConnection().getConnection().prepareStatement( tableDef.buildUpdate( getSchemaPrefix(), changed ) );


      // index advances only for the flags that are set. With only changed[1] and changed[3] set,
      // COD binds at 1, TLASTACC at 2 and the keys at 3, 4 and 5.
      int index = 1;

      if ( changed[0] )
      {

        // TYP: not nullable, varchar(1)
        if ( typ == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "typ" );

        if ( typ.length() > 1 )  throw new DAException( "INVALID_LENGTH", "typ" );

        statement.setObject( index++, typ, Types.CHAR );

      }

      if ( changed[1] )
      {

        // COD: not nullable, varchar(1)
        if ( cod == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "cod" );

        if ( cod.length() > 1 )  throw new DAException( "INVALID_LENGTH", "cod" );

        statement.setObject( index++, cod, Types.CHAR );

      }

      if ( changed[2] )
      {

        // LASTACC: not nullable, DATE

        if ( lastAcc == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "lastacc" );

        statement.setDate( index++, lastAcc );

      }

      if ( changed[3] )
      {

        // TLASTACC: not nullable, TIME

        if ( tlastAcc == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "tlastacc" );

        statement.setTime( index++, tlastAcc );

      }


      {

        // ELEMKEY: not nullable, varchar(10)
        if ( getElemKey() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "elemkey" );

        if ( ( getElemKey() ).length() > 10 )  throw new DAException( "INVALID_LENGTH", "elemkey" );

        statement.setObject( index++, getElemKey(), Types.CHAR );


        // NAME: not nullable, varchar(40)
        if ( getName() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "name" );

        if ( ( getName() ).length() > 40 )  throw new DAException( "INVALID_LENGTH", "name" );

        statement.setObject( index++, getName(), Types.VARCHAR );


        // FIRSTNAME: not nullable, varchar(30)
        if ( getFirstName() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "firstname" );

        if ( ( getFirstName() ).length() > 30 )  throw new DAException( "INVALID_LENGTH", "firstname" );

        // This is the last parameter, so index is not incremented.
        statement.setObject( index, getFirstName(), Types.VARCHAR );

      }


      // Unlike the fixed-SQL methods, these paths do not close the statement themselves; the
      // finally block does.
      int rowcount = statement.executeUpdate();

      if ( rowcount == 0 )
      {

        throw new DAException( "METHOD_AFFCTD_NOROWS" );
      }

      else if ( rowcount > 1 )
      {

        throw new DAException( "METHOD_AFFCTD_MULTROWS" );
      }

    }
    catch ( SQLException e )
    {
      throw new DAException( "ERROR_IN_METHOD", "update() ", e );
    }

    finally
    {

      try
      {
        // statement can still be null when the failure came before prepareStatement.
        if ( statement != null )
          statement.close();
      }
      catch ( SQLException e )
      {
        // An exception thrown inside finally replaces any exception that was already propagating.
        throw new DAException( "ERROR_IN_METHOD", "update() ", e );
      }

      statement = null;
      setBusy( false );

    }

    // Reached only on success, so a failed update keeps its changed flags for a retry.
    setModified( false );

    errorHandler.notifyModified( "update()", null );
  }

  // Writes the changed fields and moves the row to the key of the given data id.
  public final void updateData( NameRecord2 data )
    throws DAException {

    // Deferred with the new record as its only argument, which matches the cast in invoke.
    if ( ! acquireLock() && dirty )
    {
      startTask( "update(dataId)", new Object[]{ data } );
      return;
    }

    try
    {
      if ( getConnection() == null )
        throw new DAException( "NO_CONNECT_EXIST" );

      if ( data == null )
        throw new DAException( "CANT_SET_DATAID_NULL" );


      // The parameter shadows the field, so this.data is the current key. When that key is
      // modified, every value column is written.
      if ( this.data.modified )  markAllChanged();
      // Binding order: the new key values for SET, then the flagged value columns, then the
      // current key for WHERE. With only changed[0] set, the new keys bind at 1 to 3, TYP at 4 and
      // the old keys at 5 to 7.
      statement = getConnection().getConnection().prepareStatement( tableDef.buildUpdateMixed( getSchemaPrefix(), changed ) );


      int index = 1;

      {

        // ELEMKEY: not nullable, varchar(10)
        if ( data.elemKey == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "elemkey" );

        if ( ( data.elemKey ).length() > 10 )  throw new DAException( "INVALID_LENGTH", "elemkey" );

        statement.setObject( index++, data.elemKey, Types.CHAR );


        // NAME: not nullable, varchar(40)
        if ( data.name == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "name" );

        if ( ( data.name ).length() > 40 )  throw new DAException( "INVALID_LENGTH", "name" );

        statement.setObject( index++, data.name, Types.VARCHAR );


        // FIRSTNAME: not nullable, varchar(30)
        if ( data.firstName == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "firstname" );

        if ( ( data.firstName ).length() > 30 )  throw new DAException( "INVALID_LENGTH", "firstname" );

        statement.setObject( index++, data.firstName, Types.VARCHAR );

      }


      if ( changed[0] )
      {

        // TYP: not nullable, varchar(1)
        if ( typ == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "typ" );

        if ( typ.length() > 1 )  throw new DAException( "INVALID_LENGTH", "typ" );

        statement.setObject( index++, typ, Types.CHAR );

      }

      if ( changed[1] )
      {

        // COD: not nullable, varchar(1)
        if ( cod == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "cod" );

        if ( cod.length() > 1 )  throw new DAException( "INVALID_LENGTH", "cod" );

        statement.setObject( index++, cod, Types.CHAR );

      }

      if ( changed[2] )
      {

        // LASTACC: not nullable, DATE

        if ( lastAcc == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "lastacc" );

        statement.setDate( index++, lastAcc );

      }

      if ( changed[3] )
      {

        // TLASTACC: not nullable, TIME

        if ( tlastAcc == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "tlastacc" );

        statement.setTime( index++, tlastAcc );

      }


      {

        // ELEMKEY: not nullable, varchar(10)
        if ( getElemKey() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "elemkey" );

        if ( ( getElemKey() ).length() > 10 )  throw new DAException( "INVALID_LENGTH", "elemkey" );

        statement.setObject( index++, getElemKey(), Types.CHAR );


        // NAME: not nullable, varchar(40)
        if ( getName() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "name" );

        if ( ( getName() ).length() > 40 )  throw new DAException( "INVALID_LENGTH", "name" );

        statement.setObject( index++, getName(), Types.VARCHAR );


        // FIRSTNAME: not nullable, varchar(30)
        if ( getFirstName() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "firstname" );

        if ( ( getFirstName() ).length() > 30 )  throw new DAException( "INVALID_LENGTH", "firstname" );

        statement.setObject( index, getFirstName(), Types.VARCHAR );

      }


      int rowcount = statement.executeUpdate();

      if ( rowcount == 0 )
      {

        throw new DAException( "METHOD_AFFCTD_NOROWS" );
      }

      else if ( rowcount > 1 )
      {

        throw new DAException( "METHOD_AFFCTD_MULTROWS" );
      }

      // After the row has moved, the entity adopts the new record. setData marks it modified and
      // fires events, and setModified(false) after finally then clears that state again.
      setData( data );


    }
    catch ( SQLException e )
    {
      throw new DAException( "ERROR_IN_METHOD", "update(dataId) ", e );
    }

    finally
    {

      try
      {
        if ( statement != null )
          statement.close();
      }
      catch ( SQLException e )
      {
        throw new DAException( "ERROR_IN_METHOD", "update(dataId) ", e );
      }

      statement = null;
      setBusy( false );

    }

    setModified( false );

    errorHandler.notifyModified( "update(dataId)", null );
  }

  /**
   * Writes all four value columns whatever the changed flags hold. It does not require isModified,
   * and its parameter positions are fixed at 1 to 7.
   */
  public final void updateAll37()
    throws com.ibm.ivj.eab.dab.DAException {

    if ( ! acquireLock() && dirty )
    {
      startTask( "updateAll()", new Object[]{} );
      return;
    }

    try
    {
      if ( getConnection() == null )
        throw new DAException( "NO_CONNECT_EXIST" );

      statement = getConnection().getConnection().prepareStatement( "UPDATE " + getSchemaPrefix() + "\"ACCESRIGHT\" SET " + "                   \"TYP\" = ?, " + "                   \"COD\" = ?, " + "                   \"LASTACC\" = ?, " + "                   \"TLASTACC\" = ?" + "         WHERE " + "             \"ELEMKEY\" = ? AND " + "             \"NAME\" = ? AND " + "             \"FIRSTNAME\" = ? " );


      // TYP: not nullable, varchar(1)
      if ( typ == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "typ" );

      if ( typ.length() > 1 )  throw new DAException( "INVALID_LENGTH", "typ" );

      statement.setObject( 1, typ, Types.CHAR );


      // COD: not nullable, varchar(1)
      if ( cod == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "cod" );

      if ( cod.length() > 1 )  throw new DAException( "INVALID_LENGTH", "cod" );

      statement.setObject( 2, cod, Types.CHAR );


      // LASTACC: not nullable, DATE

      if ( lastAcc == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "lastacc" );

      statement.setDate( 3, lastAcc );


      // TLASTACC: not nullable, TIME

      if ( tlastAcc == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "tlastacc" );

      statement.setTime( 4, tlastAcc );



      // ELEMKEY: not nullable, varchar(10)
      if ( getElemKey() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "elemkey" );

      if ( ( getElemKey() ).length() > 10 )  throw new DAException( "INVALID_LENGTH", "elemkey" );

      statement.setObject( 5, getElemKey(), Types.CHAR );


      // NAME: not nullable, varchar(40)
      if ( getName() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "name" );

      if ( ( getName() ).length() > 40 )  throw new DAException( "INVALID_LENGTH", "name" );

      statement.setObject( 6, getName(), Types.VARCHAR );


      // FIRSTNAME: not nullable, varchar(30)
      if ( getFirstName() == null )  throw new DAException( "COLUMN_NOT_NULLABLE", "firstname" );

      if ( ( getFirstName() ).length() > 30 )  throw new DAException( "INVALID_LENGTH", "firstname" );

      statement.setObject( 7, getFirstName(), Types.VARCHAR );


      int rowcount = statement.executeUpdate();

      if ( rowcount == 0 )
      {

        statement.close();

        throw new DAException( "METHOD_AFFCTD_NOROWS" );
      }

      else if ( rowcount > 1 )
      {

        statement.close();

        throw new DAException( "METHOD_AFFCTD_MULTROWS" );
      }

      else
      {

        statement.close();
      }

    }
    catch ( SQLException e )
    {
      throw new DAException( "ERROR_IN_METHOD", "updateAll() ", e );
    }

    finally
    {

      // The statement is closed here as well, so paths that throw before a row-count check also
      // release it.
      closeStatement();

      statement = null;
      setBusy( false );

    }

    // Runs only after the row count was exactly one, so a failed update leaves the modified state
    // as it was.
    setModified( false );

    errorHandler.notifyModified( "updateAll()", null );
  }
}
