/*
 * Maps one row of the FILEDB table, keyed by PRIMKEY, onto a bean whose public fields hold the
 * five text columns and whose StreamCopier holds the binary DATA column. The data methods add,
 * delete, retrieve, update, updateAll, updateById and retrieveWithTimeout first call acquireLock;
 * when the lock is refused and the object is dirty, each passes its own name to startTask and
 * returns, and invoke later maps that name back to the same method. The AndMark setters and
 * setData set flags in dirtyColumns, which update and updateById read to bind only the changed
 * columns. Each of those lock-using methods ends a successful run with setModified(false), which
 * clears the flags. getConnection picks the static default connection first, then the instance's
 * datastore, then JdbcConnection.getInstance().
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Final, so the connection rules and dirty-column tracking below cannot be overridden; members
 * such as acquireLock, startTask, statement, enabled, changeNotifier and errorHandler are
 * inherited rather than declared here.
 */
public final class FileRecord extends PersistentObject
    implements Cloneable, Serializable {

  /**
   * Shared reference to the default database connection
   */
  private static JdbcConnection defaultConnection;

  /**
   * Prefix for schema/package (if used)
   */
  private static String tablePrefix = "";
  /**
   * Primary key of this record
   */
  public PrimaryKeyValue dataId;
  /**
   * Callers may assign the text columns directly; before each write, cod and type must be at most
   * 1 character and pgdir, pgname and filename at most 255, or the write throws INVALID_LENGTH.
   */
  public String cod = null;
  public String type = null;
  public String pgdir= null;
  public String pgname = null;
  public String filename=null;
  /**
   * Starts as an empty StreamCopier rather than null; setData keeps the current stream when handed
   * null, so only direct assignment can make this null.
   */
  public StreamCopier data = new StreamCopier();

  /**
   * Transient, so it is not written out when the record is serialized; it relays changes from
   * dataId to this record and is re-pointed by setDataId.
   */
  private transient PropertyRelay watcher;
 /**
	 * Keeps track of the columns of this object that have been modified
	 */
	public boolean[] dirtyColumns
		= new boolean[] { false, false, false, false, false, false };
  /**
   * Builds the UPDATE statements for the FILEDB table.
   */
  public static UpdateStatement fileTable =
      new UpdateStatement("FILEDB",
                          new String[] {
                          "PRIMKEY"},
                          new String[] {
                          "COD",
                          "TYPE",
                          "PGDIR",
                          "PGNAME",
                          "FILENAME",
                          "DATA"
                          },
                          new String[] {"PRIMKEY"},
                          null);


  /**
   * With no key and no connection, a fresh PrimaryKeyValue is made and getConnection falls back to
   * the static default or JdbcConnection.getInstance().
   */
  public FileRecord() {
    this(null, null);
  }


  /**Using this constructor sets the connection instance to the one specified*/
  public FileRecord(JdbcConnection setdefaultConnection) {
    this(null, setdefaultConnection);
  }


  /**Using this constructor sets the connection instance to the one specified*/

  public FileRecord(PrimaryKeyValue setDataID, JdbcConnection setDatastore ) {
        super(setDatastore);
    if( setDataID == null )
      dataId = new PrimaryKeyValue();
    else
      dataId = setDataID;
    // Built after dataId is settled because it takes dataId as its source; replacing dataId
    // anywhere other than setDataId would leave it watching the old key.
    watcher = new PropertyRelay(dataId, this);

  }//---------------------------------------------------------------------------------------//



/**
 * Dispatches a deferred call by the exact path string that the data methods pass to startTask, so
 * each string here must match its startTask call character for character. Only "update(dataId)"
 * and "retrieveWithTimeout(int)" read methodArguments; they expect a PrimaryKeyValue and an
 * Integer at index 0.
 */
public final void invoke(java.lang.String path, java.lang.Object[] methodArguments) throws java.lang.Exception {


		// A path that matches none of these strings falls through every test and returns without
		// doing anything.
		if (path.equals("retrieve()")){	retrieve();return;}
		if (path.equals("add()")){	add();return;}
		if (path.equals("delete()")){	delete();return;}
		if (path.equals("updateAll()")){	updateAll();return;}
		if (path.equals("update(dataId)")){	updateById((unnamed.PrimaryKeyValue)methodArguments[0]);return;}
		if (path.equals("update()")){	update();return;}
		if (path.equals("retrieveWithTimeout(int)")){	retrieveWithTimeout(((Integer)methodArguments[0]).intValue());return;}

}
	public final void setBusy(boolean b) {
		super.setBusy(b);

	}
  /**
   * When the inherited enabled flag is false, the field is set with no change event; none of these
   * plain setters touches dirtyColumns or the modified state, which is why the retrieve methods
   * load rows through them.
   */
  public final void setCod(String newValue) {


    if(enabled)
    {
      String oldValue = this.cod;
      this.cod = newValue;
      changeNotifier.firePropertyChange( "cod", oldValue, newValue );

    }
    else
        this.cod = newValue;

  }
  public final void setFilename(String newValue) {


    if(enabled)
    {
      String oldValue = this.filename;
      this.filename = newValue;
      changeNotifier.firePropertyChange( "filename", oldValue, newValue );

    }
    else
        this.filename = newValue;

  }
  public final void setPgdir(String newValue) {


    if(enabled)
    {
      String oldValue = this.pgdir;
      this.pgdir = newValue;
      changeNotifier.firePropertyChange( "pgdir", oldValue, newValue );

    }
    else
        this.pgdir = newValue;

  }
  public final void setPgname(String newValue) {


    if(enabled)
    {
      String oldValue = this.pgname;
      this.pgname = newValue;
      changeNotifier.firePropertyChange( "pgname", oldValue, newValue );

    }
    else
        this.pgname = newValue;

  }
  public final void setType(String newValue) {


    if(enabled)
    {
      String oldValue = this.type;
      this.type = newValue;
      changeNotifier.firePropertyChange( "type", oldValue, newValue );

    }
    else
        this.type = newValue;

  }
  /**Inserts this record**/

  public final void add()
      throws DAException {
    int numberModified = 0;

    // When the lock is refused and the record is dirty, the insert is queued under "add()", which
    // invoke maps back here; when the lock is refused but the record is not dirty, execution
    // carries on and runs the insert anyway.
    if(!acquireLock())
    {
      if( dirty )
      {
        startTask("add()", new Object[] {} );
        return;
      }
    }

    try{
    //get Connection
    if( getConnection( ) == null )
      throw new DAException("NO_CONNECT_EXIST");
    // Inserts all seven columns whatever dirtyColumns says; with a table prefix of "APP." the
    // target becomes APP.FILEDB.
    statement = getConnection().getConnection().prepareStatement(
       "INSERT INTO "+ getTablePrefix( ) +"FILEDB "
         + "(" //Start List
         + "                   PRIMKEY,"
         + "                   COD,"
         + "                   TYPE,"
         + "                   PGDIR,"
         + "                   PGNAME,"
         + "                   FILENAME,"
         + "                   DATA )"
         + "           VALUES (?,"
         + "                   ?,"
         + "                   ?,"
         + "                   ?,"
         + "                   ?,"
         + "                   ?,"
         + "                   ?) " //End List
    );

    // Validation runs after the statement is prepared; a DAException thrown here skips the catch,
    // which only takes SQLException, but still reaches the finally that closes the statement and
    // clears busy.
    if(getPrimkey() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    if(getPrimkey().length() > 10)
      throw new DAException("INVALID_LENGTH", "primkey");
    // primkey, cod and type are bound as CHAR, and the text columns use VARCHAR.
    statement.setObject(1,getPrimkey(), Types.CHAR );

    if(cod == null)
      statement.setNull(2, Types.CHAR);
    else
    {
      if(cod.length() > 1)
        throw new DAException("INVALID_LENGTH", "cod");
      statement.setObject(2,cod, Types.CHAR );
    }

    if(type == null)
      statement.setNull(3, Types.CHAR);
    else
    {
      if(type.length() > 1)
        throw new DAException("INVALID_LENGTH", "type");
      statement.setObject(3,type, Types.CHAR );
    }

    if(pgdir == null)
      statement.setNull(4, Types.VARCHAR);
    else
    {
      if(pgdir.length() > 255)
        throw new DAException("INVALID_LENGTH", "pgdir");
      statement.setObject(4,pgdir, Types.VARCHAR );
    }

    if(pgname == null)
      statement.setNull(5, Types.VARCHAR);
    else
    {
      if(pgname.length() > 255)
        throw new DAException("INVALID_LENGTH", "pgname");
      statement.setObject(5,pgname, Types.VARCHAR );
    }

    if(filename == null)
      statement.setNull(6, Types.VARCHAR);
    else
    {
      if(filename.length() > 255)
        throw new DAException("INVALID_LENGTH", "filename");
      statement.setObject(6,filename, Types.VARCHAR );
    }

    // The stream length passed to the driver is data.available(), so it must report the full byte
    // count of the content to be stored.
    statement.setBinaryStream(7, data.getInputStream( ), data.available());
        numberModified = statement.executeUpdate( );
        // The insert must touch exactly one row: 0 raises METHOD_AFFCTD_NOROWS and anything above
        // 1 raises METHOD_AFFCTD_MULTROWS.
        if (numberModified == 0){
         statement.close();
         throw new DAException("METHOD_AFFCTD_NOROWS" );
        }
        if(numberModified > 1){
         statement.close();
         throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
         statement.close();
       } //try
      catch( SQLException e){

        // Only SQL errors are wrapped here, tagged with the method name; the length and null
        // checks above reach the caller as their own DAException.
        throw new DAException("ERROR_IN_METHOD", "add() ", e);
      }
      finally {
        // Runs on success and failure alike, so the busy state is always released even when
        // validation or SQL fails.
        closeStatement();
        statement = null;
        setBusy(false);
      }
     // Reached only when no exception escaped the try, so dirty flags and the key's modified state
     // are cleared only after a successful insert, and listeners are told afterwards.
     setModified(false);
    errorHandler.notifyModified("add()", null);

    return ;

  }
  public final Object clone()
  {
    // The copy gets a cloned key, the same datastore, the same String references and a cloned data
    // stream; its dirtyColumns array is freshly created, so every flag starts false whatever this
    // record had marked.
    FileRecord copy = new FileRecord ((PrimaryKeyValue)dataId.clone(),datastore);
    copy.cod = cod;
    copy.type = type;
    copy.pgdir = pgdir;
    copy.pgname = pgname;
    copy.filename = filename;
    copy.data = (StreamCopier)data.clone();

    return copy;
}
   public final void delete()
      throws DAException {
    int numberModified = 0;

    // Same lock and queue rule as add, under the name "delete()"; only PRIMKEY is bound, so the
    // column fields play no part in the delete.
    if(!acquireLock())
    {
      if( dirty )
      {
        startTask("delete()", new Object[] {} );
        return;
      }
    }

    try{
    //get Connection
    if( getConnection( ) == null )
      throw new DAException("NO_CONNECT_EXIST");
    statement = getConnection().getConnection().prepareStatement(
       "DELETE FROM "+ getTablePrefix( ) +"FILEDB "
        +"WHERE "
         + "             PRIMKEY = ? "
    );

    if(getPrimkey() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    if(getPrimkey().length() > 10)
      throw new DAException("INVALID_LENGTH", "primkey");
    statement.setObject(1,getPrimkey(), Types.CHAR );

        numberModified = statement.executeUpdate( );
        if (numberModified == 0){
         statement.close();
         throw new DAException("METHOD_AFFCTD_NOROWS" );
        }
        if(numberModified > 1){
         statement.close();
         throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
         statement.close();
       } //try
      catch( SQLException e){

        throw new DAException("ERROR_IN_METHOD", "delete() ", e);
      }
      finally {
        closeStatement();
        statement = null;
        setBusy(false);
      }
     setModified(false);
    errorHandler.notifyModified("delete()", null);

    return ;

  }
	/**
	 * Compares the key first and then each column; the data stream is compared with
	 * StreamCopier.equals.
	 */
	public final boolean equals(Object o) {
		if (!(o instanceof FileRecord)) {
			return false;
		}

		FileRecord temp = (FileRecord) o;
		if (!dataId.equals(temp.dataId)) {
			return false;
		}
		// The reference test lets two nulls, or the same String, count as equal before the
		// null-safe equals check; the same pattern repeats for each field below.
		if (this.cod != temp.cod) {
			if (this.cod == null || temp.cod == null) {
				return false;
			}
			if (!this.cod.equals(temp.cod))
				return false;
		}
		if (this.type != temp.type) {
			if (this.type == null || temp.type == null) {
				return false;
			}
			if (!this.type.equals(temp.type))
				return false;
		}
		if (this.pgdir != temp.pgdir) {
			if (this.pgdir == null || temp.pgdir == null) {
				return false;
			}
			if (!this.pgdir.equals(temp.pgdir))
				return false;
		}
		if (this.pgname != temp.pgname) {
			if (this.pgname == null || temp.pgname == null) {
				return false;
			}
			if (!this.pgname.equals(temp.pgname))
				return false;
		}
		if (this.filename != temp.filename) {
			if (this.filename == null || temp.filename == null) {
				return false;
			}
			if (!this.filename.equals(temp.filename))
				return false;
		}
		if (this.data != temp.data) {
			if (this.data == null || temp.data == null) {
				return false;
			}
			if (!this.data.equals(temp.data))
				return false;
		}
		return true;
	}



 /**Returns current JdbcConnection. if default connection was set, it will be
   * the default connection. If the default connection was not set, this method
   * will check if the connection was set on the instance. If it was not set there,
   * it returns JdbcConnection.getInstance()*/

  public final JdbcConnection getConnection() {

    // Precedence example: with a static default set, every instance uses it even if it was
    // constructed with its own connection; with none, the datastore wins; with neither, the shared
    // instance is used.
    if(getDefaultConnection() != null)
      return getDefaultConnection();

    if(datastore != null)
      return datastore;

    return JdbcConnection.getInstance();
  }
  public static final JdbcConnection getDefaultConnection() {
    return defaultConnection;


  }
	public final BaseBean getOwner() {
		return dataId;
	}
  public final String getPrimkey() {
    return dataId.primaryKey;
  }
  /**Gets the optional prefix used with schema/packages*/
  public static final String getTablePrefix() {
    return tablePrefix;
  }
  /**
   * Always returns true, whatever this record holds.
   */
  public final boolean hasChildren() {
    return true;
  }
  public final boolean isModified() {
    // A changed key counts as a change even when no column flag is set, which is what lets update
    // proceed after setDataId.
    if(super.isModified() || dataId.modified )
         return true;
         else
         return false;

  }


  /**Select method using Primary Key**/

  public final void retrieve()
      throws DAException {
    ResultSet result;

    if(!acquireLock())
    {
      if( dirty )
      {
        startTask("retrieve()", new Object[] {} );
        return;
      }
    }
    try{

    //get Connection
    if( getConnection( ) == null )
      throw new DAException("NO_CONNECT_EXIST");

		// Reads the five text columns and DATA in a fixed order; the result-set indexes 1 to 6
		// used below depend on this order.
		statement =
			getConnection().getConnection().prepareStatement(
				"SELECT" //Start List
					+ "              COD,"
					+ "             TYPE,"
					+ "             PGDIR,"
					+ "             PGNAME,"
					+ "             FILENAME,"
					+ "             DATA" //End List
					+ "         FROM " + getTablePrefix() + "FILEDB "
					+ "WHERE " //WHERE lines
					+ "             PRIMKEY = ? " //end of where lines
			);

    if(getPrimkey() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    if(getPrimkey().length() > 10)
      throw new DAException("INVALID_LENGTH", "primkey");
    statement.setObject(1,getPrimkey( ), Types.CHAR );

    result = statement.executeQuery( );

    // Only the first matching row is read; with no row the statement is closed and
    // METHOD_NO_RESULTS is thrown, so the fields keep their old values.
    if( result.next( ) )
    {
      // Each wasNull test right after its getString makes sure a SQL NULL leaves the field null
      // and fires the matching property change when events are enabled.
      setCod(result.getString(1));
     if(result.wasNull())
     setCod((String)null);
      setType(result.getString(2));
     if(result.wasNull())
     setType((String)null);
      setPgdir(result.getString(3));
     if(result.wasNull())
     setPgdir((String)null);
      setPgname(result.getString(4));
     if(result.wasNull())
     setPgname((String)null);
      setFilename(result.getString(5));
     if(result.wasNull())
     setFilename((String)null);

	// The DATA column is streamed into the existing StreamCopier rather than replacing it, so the
	// field keeps the same object identity.
	data.readFrom(result.getBinaryStream(6), false);
	statement.close();
    }
    else
    {
      statement.close();
      throw new DAException("METHOD_NO_RESULTS");
    }

    }
    catch(SQLException e )
    {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    }
    finally{
      closeStatement();
      statement = null;
      setBusy(false);
    }
     // Loading a row counts as a clean state: all dirty flags are cleared after a successful read,
     // then listeners are notified.
     setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
    return;
  }
  public final void markAllDirty()
  {

// Forces every column into the next update; update and updateById call this when the key has
// changed, so the whole row is rewritten.
for (int i=0; i < dirtyColumns.length; i++)
			dirtyColumns[i] = true;
}
  /**
   * Index 0 here, and 1 to 5 in the other marking setters, follow the column order given to
   * fileTable (COD, TYPE, PGDIR, PGNAME, FILENAME, DATA); unlike setCod, this always marks the
   * record modified and always fires the event.
   */
  public final void setCodAndMark(final String newValue) {


    String oldValue = this.cod;
		dirtyColumns[0] = true;

    this.cod = newValue;
   setModified(true);
    changeNotifier.firePropertyChange( "cod", oldValue, newValue );


  }
  /**
   * A null argument still marks DATA dirty and fires an event with null as the new value, while
   * the old stream stays in place, so a later update writes the old content.
   */
  public final void setData(final StreamCopier newValue) {


    StreamCopier oldValue = this.data;
		dirtyColumns[5] = true;
    if (newValue !=null)
    {
    this.data = newValue;
    }
   setModified(true);
    changeNotifier.firePropertyChange( "data", oldValue, newValue );


  }
	/**
	 * Rejects null before any state changes; the old key is kept so both change events can report
	 * it.
	 */
	public final void setDataId(final PrimaryKeyValue value)
		throws DAException {
		if (value == null)
			throw new DAException("CANT_SET_DATAID_NULL");

		PrimaryKeyValue oldValue = dataId;
		dataId = value;
		// Re-pointing the watcher keeps its source in step with the new key object.
		watcher.setSource(dataId);
		setModified(true);
		// Setting every changed flag marks all key parts as new on the fresh key object.
		for (int x = 0; x < dataId.changedFlags.length; x++)
			dataId.changedFlags[x] = true;

		// Two events go out: one for the whole key object and one for its primaryKey string, in
		// that order.
		firePropertyChange("dataId", oldValue, value);
		firePropertyChange(
			"primkey",
			oldValue.primaryKey,
			value.primaryKey);
	}
  /**Sets the default connection to the connection specified
   *@param newConnection JdbcConnection Connection to be used as default
   */
  public static final void setDefaultConnection(JdbcConnection newConnection) {
    defaultConnection = newConnection;


  }
  public final void setFilenameAndMark(final String newValue) {


    String oldValue = this.filename;
		dirtyColumns[4] = true;

    this.filename = newValue;
   setModified(true);
    changeNotifier.firePropertyChange( "filename", oldValue, newValue );


  }
  /**
   * Only false clears state, resetting the key's modified flag and all six column flags; true is
   * passed to the superclass and leaves the column flags as they are.
   */
  public final void setModified(final boolean value) {
		if (!value) {
			dataId.setModified(false);
			for (int i = 0; i < dirtyColumns.length; i++)
				dirtyColumns[i] = false;
		}
		super.setModified(value);
	}
  public final void setPgdirAndMark(final String newValue) {


    String oldValue = this.pgdir;
		dirtyColumns[2] = true;

    this.pgdir = newValue;
   setModified(true);
    changeNotifier.firePropertyChange( "pgdir", oldValue, newValue );


  }
  public final void setPgnameAndMark(final String newValue) {


    String oldValue = this.pgname;
		dirtyColumns[3] = true;

    this.pgname = newValue;
   setModified(true);
    changeNotifier.firePropertyChange( "pgname", oldValue, newValue );


  }



  /**
   * Delegates to the key object and marks no column dirty here; whether this counts as a change
   * depends on PrimaryKeyValue.setPrimaryKey.
   */
  public final void setPrimkey(String primaryKey) {

	dataId.setPrimaryKey ( primaryKey );
  }
  /**Sets the optional String to be used for schema/packages*/

  public static final void setTablePrefix(String prefix ) {

    // Normalises the prefix so it can sit straight before the table name: null and "" both give
    // "", "APP" becomes "APP.", and "APP." is kept as is.
    if(prefix == null) {
      tablePrefix = "";
      return;
    }
    if(prefix.equals("")) {
      tablePrefix = prefix;
      return;
    }
    if(prefix.endsWith("."))
      tablePrefix = prefix;
    else
      tablePrefix = prefix + ".";
  }
  public final void setTypeAndMark(final String newValue) {


    String oldValue = this.type;
		dirtyColumns[1] = true;

    this.type = newValue;
   setModified(true);
    changeNotifier.firePropertyChange( "type", oldValue, newValue );


  }
  public final String toString() {
    // Uses "." as the separator, so a record with key "K1", cod "A" and all other text fields null
    // prints as "K1.A.null.null.null.null."; data is not included.
    return joinFields(".");
  }
  /**
   * Joins the fields of this record, with the given String
   * appearing between fields
   */
  public final String joinFields(String tablePrefix ) {

    // The parameter is a separator and hides the static field of the same name; append writes null
    // fields as the text "null", and a separator also follows the last field.
    StringBuffer sb = new StringBuffer();
    sb.append(getPrimkey( ));
    sb.append(tablePrefix);
    sb.append(this.cod);
    sb.append(tablePrefix);
    sb.append(this.type);
    sb.append(tablePrefix);
    sb.append(this.pgdir);
    sb.append(tablePrefix);
    sb.append(this.pgname);
    sb.append(tablePrefix);
    sb.append(this.filename);
    sb.append(tablePrefix);
    sb.append("");
	return sb.toString();
  }


   /**Update changed fields method using Primary Key**/

    public final void update()
      throws DAException {
    int numberModified = 0;

    // Queued under "update()" with null arguments, which invoke never reads for this path.
    if(!acquireLock())
    {
      if( dirty )
      {
        startTask("update()", null );
        return;
      }
    }

    try{
    //get Connection
    if( getConnection( ) == null )
      throw new DAException("NO_CONNECT_EXIST");


		// An update with nothing changed is refused with NO_CHANGES_MADE rather than run as a
		// no-op statement.
		if (!isModified())
			throw new DAException("NO_CHANGES_MADE");
		if (dataId.modified)
			markAllDirty();
		// The SET list comes from the current dirty flags, so the placeholders bound below must
		// follow fileTable's column order with PRIMKEY last.
		this.statement =
			getConnection().getConnection().prepareStatement(
				fileTable.buildUpdate(getTablePrefix(), dirtyColumns));
		// Placeholder numbers are assigned only to dirty columns: with only cod and filename
		// dirty, cod binds at 1, filename at 2 and the key at 3.
		int count = 1;

if (dirtyColumns[0]) {
		
			if ( cod == null)
			statement.setNull ( count++, Types.CHAR );
    else
    {
      if((cod.length() > 1) )
        throw new DAException("INVALID_LENGTH", "cod");
      statement.setObject( count++,cod, Types.CHAR );
    }
}
if (dirtyColumns[1]) {
		
			if ( type == null)
			statement.setNull ( count++, Types.CHAR );
    else
    {
      if((type.length() > 1) )
        throw new DAException("INVALID_LENGTH", "type");
      statement.setObject( count++,type, Types.CHAR );
    }
}
if (dirtyColumns[2]) {
		
			if ( pgdir == null)
			statement.setNull ( count++, Types.VARCHAR );
    else
    {
      if((pgdir.length() > 255) )
        throw new DAException("INVALID_LENGTH", "pgdir");
      statement.setObject( count++,pgdir, Types.VARCHAR );
    }
}
if (dirtyColumns[3]) {
		
			if ( pgname == null)
			statement.setNull ( count++, Types.VARCHAR );
    else
    {
      if((pgname.length() > 255) )
        throw new DAException("INVALID_LENGTH", "pgname");
      statement.setObject( count++,pgname, Types.VARCHAR );
    }
}
if (dirtyColumns[4]) {
		
			if ( filename == null)
			statement.setNull ( count++, Types.VARCHAR );
    else
    {
      if((filename.length() > 255) )
        throw new DAException("INVALID_LENGTH", "filename");
      statement.setObject( count++,filename, Types.VARCHAR );
    }
}
if (dirtyColumns[5]) {
		
			statement.setBinaryStream(count++, data.getInputStream(), data.available() );
}
    // The key is bound last, at whatever position count has reached, to fill the WHERE
    // placeholder.
    if(getPrimkey() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    if(getPrimkey().length() > 10)
      throw new DAException("INVALID_LENGTH", "primkey");
    statement.setObject(count,getPrimkey(), Types.CHAR );

    numberModified = statement.executeUpdate( );
    // Unlike add, the statement is not closed here before throwing; the finally below closes it.
    if (numberModified == 0)
      throw new DAException("METHOD_AFFCTD_NOROWS" );
    if(numberModified > 1)
      throw new DAException("METHOD_AFFCTD_MULTROWS");

    }//try
    catch( SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "update() ", e);

    }
    finally {
      // Closes the statement only if it was prepared, then clears busy; the field is nulled so a
      // later call cannot reuse a closed statement.
      try{
        // the statement is not prepared when the checks above fail
        if (statement != null)
          statement.close();
      }
      catch( SQLException e){

        // An exception thrown here replaces any exception already leaving the try block.
        throw new DAException("ERROR_IN_METHOD", "update() ", e);
      }
      statement = null;
      setBusy(false);

    }//finally
       // Clears the dirty flags only after the row was written, so a failed update keeps them for
       // a retry.
       setModified(false);
    errorHandler.notifyModified("update()", null);
    return;

  }
    /**Updates this record using the primary key and sets its primary key to the one given**/

  public final void updateById(PrimaryKeyValue dataIdNew)
      throws DAException {
    int numberModified = 0;

    if(!acquireLock())
    {
      if( dirty )
      {
        // The new key travels as argument 0, which invoke casts back to PrimaryKeyValue.
        startTask("update(dataId)",  new Object[] {dataIdNew} );
        return;
      }
    }

    try{
    //get Connection
    if( getConnection( ) == null )
      throw new DAException("NO_CONNECT_EXIST");
    // The null check comes after the lock step, so a queued call can carry a null key and fail
    // only when it is run.
    if(dataIdNew == null)
      throw new DAException("CANT_SET_DATAID_NULL");

		if (dataId.modified)
			markAllDirty();
		// buildUpdateMixed is bound as new PRIMKEY first, then the dirty columns, then the current
		// key in the WHERE clause.
		this.statement =
			getConnection().getConnection().prepareStatement(
				fileTable.buildUpdateMixed(getTablePrefix(), dirtyColumns));
		int count = 1;

			// Example: with only type dirty, the new key binds at 1, type at 2 and the old key at
			// 3.
			if (dataIdNew.primaryKey == null)
			  throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				if (dataIdNew.primaryKey.length() > 10)
					throw new DAException("INVALID_LENGTH", "primkey");

			  statement.setObject(
					count++,
					dataIdNew.primaryKey,
					Types.CHAR);
			
if (dirtyColumns[0]) {
		
			if ( cod == null)
			statement.setNull ( count++, Types.CHAR );
    else
    {
      if((cod.length() > 1) )
        throw new DAException("INVALID_LENGTH", "cod");
      statement.setObject( count++,cod, Types.CHAR );
    }
}
if (dirtyColumns[1]) {
		
			if ( type == null)
			statement.setNull ( count++, Types.CHAR );
    else
    {
      if((type.length() > 1) )
        throw new DAException("INVALID_LENGTH", "type");
      statement.setObject( count++,type, Types.CHAR );
    }
}
if (dirtyColumns[2]) {
		
			if ( pgdir == null)
			statement.setNull ( count++, Types.VARCHAR );
    else
    {
      if((pgdir.length() > 255) )
        throw new DAException("INVALID_LENGTH", "pgdir");
      statement.setObject( count++,pgdir, Types.VARCHAR );
    }
}
if (dirtyColumns[3]) {
		
			if ( pgname == null)
			statement.setNull ( count++, Types.VARCHAR );
    else
    {
      if((pgname.length() > 255) )
        throw new DAException("INVALID_LENGTH", "pgname");
      statement.setObject( count++,pgname, Types.VARCHAR );
    }
}
if (dirtyColumns[4]) {
		
			if ( filename == null)
			statement.setNull ( count++, Types.VARCHAR );
    else
    {
      if((filename.length() > 255) )
        throw new DAException("INVALID_LENGTH", "filename");
      statement.setObject( count++,filename, Types.VARCHAR );
    }
}
if (dirtyColumns[5]) {
		
			statement.setBinaryStream(count++, data.getInputStream(), data.available() );
}
    // The current key, read from dataId, selects the row; it must still hold the old value here
    // because setDataId runs only after the update succeeds.
    if(getPrimkey() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    if(getPrimkey().length() > 10)
      throw new DAException("INVALID_LENGTH", "primkey");
    statement.setObject(count,getPrimkey(), Types.CHAR );

    numberModified = statement.executeUpdate( );
    if (numberModified == 0)
      throw new DAException("METHOD_AFFCTD_NOROWS" );
    if(numberModified > 1)
      throw new DAException("METHOD_AFFCTD_MULTROWS");

    // setDataId marks the record modified, but the setModified(false) after the finally clears
    // that again once this method succeeds.
    setDataId(dataIdNew);

 }//try
    catch( SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);

    }
    finally {
      try{
        // the statement is not prepared when the checks above fail
        if (statement != null)
          statement.close();
      }
      catch( SQLException e){

        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
      }
      statement = null;
      setBusy(false);

    }//finally
       setModified(false);
    errorHandler.notifyModified("update(dataId)", null);
    return;

  }
   /**Update all fields method using Primary Key**/

  public final void updateAll()
     throws DAException {
    // Writes every column whatever dirtyColumns holds, and unlike update it does not refuse to run
    // when nothing has changed.
    int numberModified = 0;

    if(!acquireLock())
    {
      if( dirty )
      {
        startTask("updateAll()", new Object[] {} );
        return;
      }
    }
    try{

    //get Connection
    if( getConnection( ) == null )
      throw new DAException("NO_CONNECT_EXIST");

    statement = getConnection().getConnection().prepareStatement(
       "UPDATE "+ getTablePrefix( ) +"FILEDB SET " //Start List
         + "                   COD = ?, "
         + "                   TYPE = ?, "
         + "                   PGDIR = ?, "
         + "                   PGNAME = ?, "
         + "                   FILENAME = ?, "
         + "                   DATA = ?"
        +       "         WHERE "
         + "             PRIMKEY = ? " //end of where lines
    ); //End List

    if(cod == null)
	statement.setNull ( 1, Types.CHAR );
    else
    {
      if((cod.length() > 1) )
        throw new DAException("INVALID_LENGTH", "cod");
      statement.setObject( 1,cod, Types.CHAR );
    }

    if(type == null)
	statement.setNull ( 2, Types.CHAR );
    else
    {
      if((type.length() > 1) )
        throw new DAException("INVALID_LENGTH", "type");
      statement.setObject( 2,type, Types.CHAR );
    }

    if(pgdir == null)
	statement.setNull ( 3, Types.VARCHAR );
    else
    {
      if((pgdir.length() > 255) )
        throw new DAException("INVALID_LENGTH", "pgdir");
      statement.setObject( 3,pgdir, Types.VARCHAR );
    }

    if(pgname == null)
	statement.setNull ( 4, Types.VARCHAR );
    else
    {
      if((pgname.length() > 255) )
        throw new DAException("INVALID_LENGTH", "pgname");
      statement.setObject( 4,pgname, Types.VARCHAR );
    }

    if(filename == null)
	statement.setNull ( 5, Types.VARCHAR );
    else
    {
      if((filename.length() > 255) )
        throw new DAException("INVALID_LENGTH", "filename");
      statement.setObject( 5,filename, Types.VARCHAR );
    }

    // DATA is always rewritten from the current stream, sized by data.available().
    statement.setBinaryStream(6, data.getInputStream(), data.available() );
    if(getPrimkey() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    if(getPrimkey().length() > 10)
      throw new DAException("INVALID_LENGTH", "primkey");
    statement.setObject(7,getPrimkey( ), Types.CHAR );

    numberModified = statement.executeUpdate( );
    if (numberModified == 0){
      statement.close();
      throw new DAException("METHOD_AFFCTD_NOROWS" );
    }
    if(numberModified > 1){
      statement.close();
      throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
     statement.close();

   } //try
  catch( SQLException e){

    throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
  }
  finally {
    closeStatement();
    statement = null;
    setBusy(false);
  }
   setModified(false);
    errorHandler.notifyModified("updateAll()", null);

    return ;

  }

  /**Select method using Primary Key and stored procedure**/

  public final void retrieveViaProcedure( int code )
      throws DAException {
    // Calls the stored procedure without the lock, busy or connection-null steps used by the other
    // data methods, and leaves the modified state and listeners untouched.
    ResultSet result;
    CallableStatement csmt = null;

    try{

    //get Connection
	csmt = getConnection().getConnection().prepareCall("Call " + getTablePrefix() + "FILEDBUPRET" + "(?,?,?) ");
	// Parameter 1 is the caller's code, 2 the primary key and 3 the static table prefix, which is
	// also used to qualify the procedure name.
	csmt.setString(2,getPrimkey( ));
  	 csmt.setInt(1, code);
	csmt.setString(3,tablePrefix);
    // execute returns false when the first result is an update count or absent, which is treated
    // the same as finding no row.
    if(!csmt.execute( ))
      throw new DAException("METHOD_NO_RESULTS");

      result = csmt.getResultSet();

    if( result.next( ) )
    {
      // Fields are loaded through the plain setters with the same wasNull handling as retrieve.
      setCod(result.getString(1));
     if(result.wasNull())
     setCod((String)null);
      setType(result.getString(2));
     if(result.wasNull())
     setType((String)null);
      setPgdir(result.getString(3));
     if(result.wasNull())
     setPgdir((String)null);
      setPgname(result.getString(4));
     if(result.wasNull())
     setPgname((String)null);
      setFilename(result.getString(5));
     if(result.wasNull())
     setFilename((String)null);

	data.readFrom(result.getBinaryStream(6), false);
    csmt.close();
    csmt = null;
    result=null;

    }
    else {
      csmt.close();
      csmt = null;
  	  result = null;
	    throw new DAException("METHOD_NO_RESULTS");
    }
    }
    catch(SQLException e )
    {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    }
    finally{
      // Closes the call through the helper on every path; csmt is already null after the explicit
      // closes above.
      AbstractCursor.closeStatement(csmt);
    }
    return;
  }
       /**Select method using Primary Key, with a query timeout**/

  public final void retrieveWithTimeout( int timeout )
      throws DAException {
    // Same as retrieve apart from the query timeout; when queued, the timeout travels boxed as an
    // Integer at argument 0, matching invoke.
    ResultSet result;
    if(!acquireLock())
    {
      if( dirty )
      {
        startTask("retrieveWithTimeout(int)", new Object[] {Integer.valueOf(timeout)} );
        return;
      }
    }

    try{

    //get Connection
    if( getConnection( ) == null )
      throw new DAException("NO_CONNECT_EXIST");

    statement = getConnection().getConnection().prepareStatement(
       "SELECT"  // Start List
         + "              COD,"
         + "             TYPE,"
         + "             PGDIR,"
         + "             PGNAME,"
         + "             FILENAME,"
         + "             DATA"// End List
         + "         FROM "+ getTablePrefix( ) +"FILEDB "
         + "WHERE "  //WHERE lines
        + "             PRIMKEY = ? "  //end of where lines

    );

    if(getPrimkey() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    if(getPrimkey().length() > 10)
      throw new DAException("INVALID_LENGTH", "primkey");
    statement.setObject(1,getPrimkey( ), Types.CHAR );
    // Under JDBC the timeout is in seconds and 0 means no limit.
    statement.setQueryTimeout(timeout);

    result = statement.executeQuery( );

    if( result.next( ) )
    {
      setCod(result.getString(1));
     if(result.wasNull())
     setCod((String)null);
      setType(result.getString(2));
     if(result.wasNull())
     setType((String)null);
      setPgdir(result.getString(3));
     if(result.wasNull())
     setPgdir((String)null);
      setPgname(result.getString(4));
     if(result.wasNull())
     setPgname((String)null);
      setFilename(result.getString(5));
     if(result.wasNull())
     setFilename((String)null);

	data.readFrom(result.getBinaryStream(6), false);
	statement.close();
    }
    else
    {
      statement.close();
      throw new DAException("METHOD_NO_RESULTS");
    }

    }
    catch(SQLException e )
    {
      // Errors and the notification below use the label "retrieve()", the same label retrieve
      // reports.
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    }
    finally{
      closeStatement();
      statement = null;
      setBusy(false);
    }
     setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
    return;

  }
}
