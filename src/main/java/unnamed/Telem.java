/*
 * Maps one row of the telem table, keyed by a single primkey column, onto a bean whose 13 public
 * column fields mirror that row. Values come in through retrieve() or retrieveWithTimeout(), which
 * read every column into the plain setters. They go out through add(), delete(), updateAll(),
 * update() and updateDataId(), each of which prepares SQL against the schema prefix, checks
 * not-null and length rules in Java, binds parameters and requires exactly one affected row. Each
 * database method first tests acquireLock() and the dirty flag, and when that test does not let it
 * run, it queues itself by name through startTask; invoke() later maps that name back to the
 * method. The key lives in the KeyBean held in dataId, and the changedFlags array, indexed in
 * telemSpec column order, tells update() which columns to write; setModified(false) after each
 * success clears both.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Builds on PersistentObject, whose dirty, enabled, datastore, statement, changeNotifier and
 * errorHandler members are read and written throughout, together with its acquireLock, startTask,
 * closeStatement, setBusy and setModified methods.
 */
public
final class Telem extends PersistentObject implements Cloneable,Serializable{
  /**
   * Column type: add(), updateAll() and an update() with flag 0 set reject null and any value
   * longer than 1 character.
   */
  public String type=null;
  /**
   * Column nicon, held as a short but bound as an INTEGER parameter; any short passes, so no range
   * check is made before binding.
   */
  public short nicon=0;
  /**
   * Column name: not nullable and at most 255 characters in every write method that binds it.
   */
  public String name=null;
  /**
   * Column dirname: nullable, so null is sent as an explicit SQL NULL of type VARCHAR; a non-null
   * value may have at most 255 characters.
   */
  public String dirname=null;
  /**
   * Column typelem: nullable, and at most 40 characters when set.
   */
  public String typelem=null;
  /**
   * Column nbcont, bound as INTEGER with no range check; a SQL NULL read back arrives as 0 because
   * getInt returns 0 for NULL.
   */
  public int nbcont=0;
  /**
   * Column postit: nullable, and at most 255 characters when set.
   */
  public String postit=null;
  /**
   * Column objet: nullable, and at most 255 characters when set.
   */
  public String objet=null;
  /**
   * Column modest: not nullable, and at most 1 character.
   */
  public String modest=null;
  /**
   * Column cod: not nullable, and at most 1 character.
   */
  public String cod=null;
  /**
   * Static, so once set through setDefaultConnection it takes precedence in getConnection() over
   * the connection of every Telem instance, including ones built with their own connection.
   */
  private static JdbcConnection defaultConnection;
  /**
   * Written directly in front of the quoted table name in every statement, so a non-empty value
   * must end with a dot; with the default the table reads as dbo."telem". setSchemaPrefix keeps
   * that rule.
   */
  private static String schemaPrefix = "dbo.";
  /**
   * One flag per data column, in telemSpec order: 0 type, 1 nicon, 2 name, 3 dirname, 4 typelem, 5
   * ref1, 6 ref2, 7 ref3, 8 nbcont, 9 postit, 10 objet, 11 modest, 12 cod. The marked setters set
   * them, and update() and updateDataId() bind exactly the columns whose flag is true. The length
   * must stay 13 to match that list.
   */
  public boolean[] changedFlags={
    false,
    false,
    false,
    false,
    false,
    false,
    false,
    false,
    false,
    false,
    false,
    false,
    false
  };
  /**
   * Table description passed to buildUpdate and buildUpdateMixed, whose returned SQL string is
   * prepared in update() and updateDataId(). The 13 data column names are listed in the same order
   * as changedFlags and as the binding code in those two methods, so a column added here needs a
   * flag and a binding step in the same position. Static and shared by all instances.
   */
  public static UpdateStatement telemSpec=new UpdateStatement("telem",
    new String[]{
    "primkey"
    },new String[]{
    "type",
    "nicon",
    "name",
    "dirname",
    "typelem",
    "ref1",
    "ref2",
    "ref3",
    "nbcont",
    "postit",
    "objet",
    "modest",
    "cod"
    },new String[]{
    "primkey"
  },null);
  /**
   * Holds the primary key. The constructors and setDataId never store null here, which equals(),
   * getPrimkey() and the old-value event in setDataId depend on.
   */
  public KeyBean dataId;
  /**
   * Column ref1: nullable, and at most 40 characters when set.
   */
  public String ref1=null;
  /**
   * Column ref2: nullable, and at most 40 characters when set.
   */
  public String ref2=null;
  /**
   * Column ref3: nullable, and at most 40 characters when set.
   */
  public String ref3=null;
  /**
   * Built on dataId and this object, and moved to each new key bean by setDataId so that it
   * follows the bean currently in use. Being transient, it is left out when the object is
   * serialized.
   */
  private transient PropertyRelay dataIdWatcher;

  public
  Telem()
  {
    
    // No key and no connection, so the three-argument constructor creates a fresh KeyBean.
    this(null, null);
  }

  public
  Telem(final JdbcConnection connection)
  {
    
    // A fresh KeyBean is created here as well; only the connection is given.
    this(null, connection);
  }

  public
  Telem(final KeyBean id, final JdbcConnection connection)
  {
    
    // The connection goes to the superclass; clone() later passes the inherited datastore back
    // into this constructor.
    super(connection);
    // A null id is replaced by a new KeyBean, so dataId is never null once construction ends.
    if (id == null) {
      dataId = new KeyBean();
    }
    else {
      dataId = id;
    }
    // Created after dataId is settled, so the watcher is tied to the bean that is actually stored.
    dataIdWatcher = new PropertyRelay(dataId, this);
  }

  /**
   * Replays a deferred database call. The names compared here are the exact strings the methods
   * pass to startTask, so renaming one side without the other breaks the replay. A name that
   * matches none of them falls through and the call does nothing.
   */
  public final void invoke(final String methodName,final Object[] args) throws Exception
  {
    if (methodName.equals("retrieve()")) {
      retrieve();
      return;
    }
    if (methodName.equals("add()")) {
      add();
      return;
    }
    if (methodName.equals("delete()")) {
      delete();
      return;
    }
    if (methodName.equals("updateAll()")) {
      updateAll();
      return;
    }
    if (methodName.equals("update(dataId)")) {
      // args[0] is the single element that updateDataId puts in its array when it queues itself,
      // so the cast to KeyBean matches what was stored.
      updateDataId((KeyBean)args[0]);
      return;
    }
    if (methodName.equals("update()")) {
      update();
      return;
    }
  }

  
  public final void setBusy(final boolean newLocked)
  {
    
    super.setBusy(newLocked);
  }

  /**
   * Every plain setter follows this pattern. When enabled is true, the old value is kept so
   * listeners get both old and new values; otherwise the field is only assigned. No changedFlags
   * entry is set and setModified is not called, so a value set this way reaches the database
   * through add() or updateAll(), or through update() only when its flag is set elsewhere.
   */
  public final void setCod(final String newValue)
  {
    
    if(enabled){
      final String oldValue=cod;
      cod=newValue;
      
      changeNotifier.firePropertyChange("cod",oldValue,newValue);
    }else{
      cod=newValue;
    }
  }

  public final void setDirname(final String newValue)
  {
    
    if(enabled){
      final String oldValue=dirname;
      dirname=newValue;
      
      changeNotifier.firePropertyChange("dirname",oldValue,newValue);
    }else{
      dirname=newValue;
    }
  }

  public final void setModest(final String newValue)
  {
    
    if(enabled){
      final String oldValue=modest;
      modest=newValue;
      
      changeNotifier.firePropertyChange("modest",oldValue,newValue);
    }else{
      modest=newValue;
    }
  }

  public final void setName(final String newValue)
  {
    
    if(enabled){
      final String oldValue=name;
      name=newValue;
      
      changeNotifier.firePropertyChange("name",oldValue,newValue);
    }else{
      name=newValue;
    }
  }

  public final void setNbcont(final int newValue)
  {
    
    if(enabled){
      final int oldValue=nbcont;
      nbcont=newValue;
      
      // The ints are boxed because the event takes Object values.
      changeNotifier.firePropertyChange("nbcont",new Integer(oldValue),new Integer(newValue));
    }else{
      nbcont=newValue;
    }
  }

  public final void setNicon(final short newValue)
  {
    
    if(enabled){
      final short oldValue=nicon;
      nicon=newValue;
      
      // Boxed as Short, the same as in setNiconMarked, so listeners see one value type for nicon.
      changeNotifier.firePropertyChange("nicon",new Short(oldValue),new Short(newValue));
    }else{
      nicon=newValue;
    }
  }

  public final void setObjet(final String newValue)
  {
    
    if(enabled){
      final String oldValue=objet;
      objet=newValue;
      
      changeNotifier.firePropertyChange("objet",oldValue,newValue);
    }else{
      objet=newValue;
    }
  }

  public final void setPostit(final String newValue)
  {
    
    if(enabled){
      final String oldValue=postit;
      postit=newValue;
      
      changeNotifier.firePropertyChange("postit",oldValue,newValue);
    }else{
      postit=newValue;
    }
  }

  /**
   * Writes through to the key bean. This object keeps no copy of the key, so getPrimkey() reflects
   * the new value at once.
   */
  public final void setPrimkey(final String primkey)
  {
    
    dataId.setPrimaryKey(primkey);
  }

  public final void setRef1(final String newValue)
  {
    
    if(enabled){
      final String oldValue=ref1;
      ref1=newValue;
      
      changeNotifier.firePropertyChange("ref1",oldValue,newValue);
    }else{
      ref1=newValue;
    }
  }

  public final void setRef2(final String newValue)
  {
    
    if(enabled){
      final String oldValue=ref2;
      ref2=newValue;
      
      changeNotifier.firePropertyChange("ref2",oldValue,newValue);
    }else{
      ref2=newValue;
    }
  }

  public final void setRef3(final String newValue)
  {
    
    if(enabled){
      final String oldValue=ref3;
      ref3=newValue;
      
      changeNotifier.firePropertyChange("ref3",oldValue,newValue);
    }else{
      ref3=newValue;
    }
  }

  public final void setType(final String newValue)
  {
    
    if(enabled){
      final String oldValue=type;
      type=newValue;
      
      changeNotifier.firePropertyChange("type",oldValue,newValue);
    }else{
      type=newValue;
    }
  }

  public final void setTypelem(final String newValue)
  {
    
    if(enabled){
      final String oldValue=typelem;
      typelem=newValue;
      
      changeNotifier.firePropertyChange("typelem",oldValue,newValue);
    }else{
      typelem=newValue;
    }
  }

  /**
   * Runs at once when acquireLock() succeeds or the object is not dirty. Otherwise the call is
   * queued through startTask as "add()" and returns without touching the database. The finally
   * block calls setBusy(false) on every path that got into the try. Parameters 1 to 14 are
   * primkey followed by the 13 columns in telemSpec order.
   */
  public final void add()
      throws
      DAException
  {

    /*
      void add()
          throws
          DAException
      Implementation of add()
    */
    if ((acquireLock()) || (!(this.dirty))) {
      // Entered when the lock was acquired or the object is not dirty. The finally block below
      // therefore runs for either reason.
      try {
        int length;
        // Only reachable when getConnection() falls through to JdbcConnection.getInstance() and
        // that returns null.
        if (this.getConnection() == null)
          throw new DAException("NO_CONNECT_EXIST");

        // The column list is written out here rather than taken from telemSpec, and its order is
        // the order in which parameters 1 to 14 are bound below. Keep the two in step.
        this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("INSERT INTO ").append(this.getSchemaPrefix()).append("\"telem\" (").append("                   \"primkey\",").append("                   \"type\",").append("                   \"nicon\",").append("                   \"name\",").append("                   \"dirname\",").append("                   \"typelem\",").append("                   \"ref1\",").append("                   \"ref2\",").append("                   \"ref3\",").append("                   \"nbcont\",").append("                   \"postit\",").append("                   \"objet\",").append("                   \"modest\",").append("                   \"cod\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
        // Each column is checked just before it is bound, and the first failing check throws.
        // Because the statement is already prepared, the finally block still closes it.
        if (this.getPrimkey() == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

        length = this.getPrimkey().length();
        // A 10-character key passes and an 11-character key throws INVALID_LENGTH before anything
        // is executed.
        if (length > 10)
          throw new DAException("INVALID_LENGTH", "primkey");

        this.statement.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);
        if (this.type == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "type");

        length = this.type.length();
        if (length > 1)
          throw new DAException("INVALID_LENGTH", "type");

        this.statement.setObject(2, this.type, java.sql.Types.CHAR);
        // No check is needed: any short value fits the INTEGER parameter.
        this.statement.setObject(3, new Integer(this.nicon), java.sql.Types.INTEGER);
        if (this.name == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "name");

        length = this.name.length();
        if (length > 255)
          throw new DAException("INVALID_LENGTH", "name");

        this.statement.setObject(4, this.name, java.sql.Types.VARCHAR);
        // For a nullable column, null is bound as SQL NULL and skips the length check; only a
        // non-null value is measured.
        if (this.dirname == null)
          this.statement.setNull(5, java.sql.Types.VARCHAR);
        else {
          length = this.dirname.length();
          if (length > 255)
            throw new DAException("INVALID_LENGTH", "dirname");

          this.statement.setObject(5, this.dirname, java.sql.Types.VARCHAR);
        }

        if (this.typelem == null)
          this.statement.setNull(6, java.sql.Types.VARCHAR);
        else {
          length = this.typelem.length();
          if (length > 40)
            throw new DAException("INVALID_LENGTH", "typelem");

          this.statement.setObject(6, this.typelem, java.sql.Types.VARCHAR);
        }

        if (this.ref1 == null)
          this.statement.setNull(7, java.sql.Types.VARCHAR);
        else {
          length = this.ref1.length();
          if (length > 40)
            throw new DAException("INVALID_LENGTH", "ref1");

          this.statement.setObject(7, this.ref1, java.sql.Types.VARCHAR);
        }

        if (this.ref2 == null)
          this.statement.setNull(8, java.sql.Types.VARCHAR);
        else {
          length = this.ref2.length();
          if (length > 40)
            throw new DAException("INVALID_LENGTH", "ref2");

          this.statement.setObject(8, this.ref2, java.sql.Types.VARCHAR);
        }

        if (this.ref3 == null)
          this.statement.setNull(9, java.sql.Types.VARCHAR);
        else {
          length = this.ref3.length();
          if (length > 40)
            throw new DAException("INVALID_LENGTH", "ref3");

          this.statement.setObject(9, this.ref3, java.sql.Types.VARCHAR);
        }

        // nbcont goes straight in as parameter 10; like nicon, it has no null case because it is a
        // primitive.
        this.statement.setObject(10, new Integer(this.nbcont), java.sql.Types.INTEGER);
        if (this.postit == null)
          this.statement.setNull(11, java.sql.Types.VARCHAR);
        else {
          length = this.postit.length();
          if (length > 255)
            throw new DAException("INVALID_LENGTH", "postit");

          this.statement.setObject(11, this.postit, java.sql.Types.VARCHAR);
        }

        if (this.objet == null)
          this.statement.setNull(12, java.sql.Types.VARCHAR);
        else {
          length = this.objet.length();
          if (length > 255)
            throw new DAException("INVALID_LENGTH", "objet");

          this.statement.setObject(12, this.objet, java.sql.Types.VARCHAR);
        }

        // modest and cod are the last two not-null columns; their 1-character limit means that
        // "AB" fails while "A" or "" passes.
        if (this.modest == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "modest");

        length = this.modest.length();
        if (length > 1)
          throw new DAException("INVALID_LENGTH", "modest");

        this.statement.setObject(13, this.modest, java.sql.Types.CHAR);
        if (this.cod == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "cod");

        length = this.cod.length();
        if (length > 1)
          throw new DAException("INVALID_LENGTH", "cod");

        this.statement.setObject(14, this.cod, java.sql.Types.CHAR);
        // Exactly one inserted row is required: 0 or more than 1 throws. The close before each
        // throw is repeated by closeStatement in the finally block.
        int rowcount = this.statement.executeUpdate();
        if (rowcount == 0) {
          this.statement.close();
          throw new DAException("METHOD_AFFCTD_NOROWS");
        }
        if (rowcount > 1) {
          this.statement.close();
          throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        this.statement.close();
      }
      catch (SQLException e) {
        // Driver errors are rewrapped with the method name, so callers see DAException and never
        // SQLException.
        throw new DAException("ERROR_IN_METHOD", "add() ", e);
      }
      finally {
        this.closeStatement();
        this.statement = null;
        this.setBusy(false);
      }
      // Reached only when no exception was thrown, so a failed insert leaves the flags and the
      // modified state as they were for a retry.
      this.setModified(false);
      errorHandler.notifyModified("add()", null);
    }
    else
      this.startTask("add()", new Object[0]);
  }

  /**
   * Builds a new instance on a clone of the key bean and this object's datastore connection, then
   * copies the 13 column values. The String values are shared by reference, which is harmless
   * because String is immutable. changedFlags is not copied, so the copy starts with all 13 flags
   * false.
   */
  public final Object clone()
  {
    Telem copy;
    (copy = new Telem((KeyBean)this.dataId.clone(), this.datastore)).type = this.type;
    copy.nicon = this.nicon;
    copy.name = this.name;
    copy.dirname = this.dirname;
    copy.typelem = this.typelem;
    copy.ref1 = this.ref1;
    copy.ref2 = this.ref2;
    copy.ref3 = this.ref3;
    copy.nbcont = this.nbcont;
    copy.postit = this.postit;
    copy.objet = this.objet;
    copy.modest = this.modest;
    copy.cod = this.cod;
    return copy;
  }

  /**
   * Removes the row whose primkey equals the current key, with the same lock, queue and one-row
   * rules as add(). Only the key is validated and bound, so the column values may be anything,
   * including values that add() would reject.
   */
  public final void delete()
      throws
      DAException
  {

    /*
      void delete()
          throws
          DAException
      Implementation of delete()
    */
    if ((acquireLock()) || (!(this.dirty))) {
      try {
        int length;
        if (this.getConnection() == null)
          throw new DAException("NO_CONNECT_EXIST");

        // The key is the only parameter; an unknown key deletes nothing and ends in
        // METHOD_AFFCTD_NOROWS below.
        this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(this.getSchemaPrefix()).append("\"telem\" WHERE ").append("             \"primkey\" = ? ").toString());
        if (this.getPrimkey() == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

        length = this.getPrimkey().length();
        if (length > 10)
          throw new DAException("INVALID_LENGTH", "primkey");

        this.statement.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);
        int rowcount = this.statement.executeUpdate();
        if (rowcount == 0) {
          this.statement.close();
          throw new DAException("METHOD_AFFCTD_NOROWS");
        }
        if (rowcount > 1) {
          this.statement.close();
          throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        this.statement.close();
      }
      catch (SQLException e) {
        throw new DAException("ERROR_IN_METHOD", "delete() ", e);
      }
      finally {
        this.closeStatement();
        this.statement = null;
        this.setBusy(false);
      }
      // After a successful delete the object still holds its key and values; only the flags and
      // the modified state are cleared, so add() can re-insert the same row.
      this.setModified(false);
      errorHandler.notifyModified("delete()", null);
    }
    else
      this.startTask("delete()", new Object[0]);
  }

  /**
   * Equal means an equal key bean plus equal values in all 13 columns; changedFlags and the
   * modified state play no part.
   */
  public final boolean equals(Object otherObject)
  {
    if (!(otherObject instanceof Telem))
      return false;

    Telem other = (Telem)otherObject;
    if (!this.dataId.equals(other.dataId))
      return false;

    // Same pattern for each String column. The same reference, including two nulls, passes at
    // once; exactly one null fails; otherwise String.equals decides. For example, type "A" against
    // null is unequal, and null against null is equal.
    if (this.type != other.type) {
      if ((this.type == null) || (other.type == null))
        return false;

      if (!this.type.equals(other.type))
        return false;
    }

    if (this.nicon != other.nicon)
      return false;

    if (this.name != other.name) {
      if ((this.name == null) || (other.name == null))
        return false;

      if (!this.name.equals(other.name))
        return false;
    }

    if (this.dirname != other.dirname) {
      if ((this.dirname == null) || (other.dirname == null))
        return false;

      if (!this.dirname.equals(other.dirname))
        return false;
    }

    if (this.typelem != other.typelem) {
      if ((this.typelem == null) || (other.typelem == null))
        return false;

      if (!this.typelem.equals(other.typelem))
        return false;
    }

    if (this.ref1 != other.ref1) {
      if ((this.ref1 == null) || (other.ref1 == null))
        return false;

      if (!this.ref1.equals(other.ref1))
        return false;
    }

    if (this.ref2 != other.ref2) {
      if ((this.ref2 == null) || (other.ref2 == null))
        return false;

      if (!this.ref2.equals(other.ref2))
        return false;
    }

    if (this.ref3 != other.ref3) {
      if ((this.ref3 == null) || (other.ref3 == null))
        return false;

      if (!this.ref3.equals(other.ref3))
        return false;
    }

    if (this.nbcont != other.nbcont)
      return false;

    if (this.postit != other.postit) {
      if ((this.postit == null) || (other.postit == null))
        return false;

      if (!this.postit.equals(other.postit))
        return false;
    }

    if (this.objet != other.objet) {
      if ((this.objet == null) || (other.objet == null))
        return false;

      if (!this.objet.equals(other.objet))
        return false;
    }

    if (this.modest != other.modest) {
      if ((this.modest == null) || (other.modest == null))
        return false;

      if (!this.modest.equals(other.modest))
        return false;
    }

    if (this.cod != other.cod) {
      if ((this.cod == null) || (other.cod == null))
        return false;

      if (!this.cod.equals(other.cod))
        return false;
    }

    return true;
  }

  /**
   * Returns the first non-null of three sources in turn: the static default connection, this
   * instance's datastore, and JdbcConnection.getInstance(). A default connection therefore
   * redirects every instance, even one given its own connection.
   */
  public final JdbcConnection getConnection()
  {
    if (getDefaultConnection() != null)
      return getDefaultConnection();
    else if (datastore != null)
      return datastore;
    else
      return JdbcConnection.getInstance();
  }

  public static final JdbcConnection getDefaultConnection()
  {
    return defaultConnection;
  }

  /**
   * The key bean, not this object, is handed back as the owner.
   */
  public final BaseBean getOwner()
  {
    
    return dataId;
  }

  /**
   * Read straight from dataId and may be null; each database method turns a null key into
   * COLUMN_NOT_NULLABLE for primkey before executing.
   */
  public final String getPrimkey()
  {
    
    return dataId.primaryKey;
  }

  public static final String getSchemaPrefix()
  {
    return schemaPrefix;
  }

  /**
   * Answers true for every instance, whatever its state.
   */
  public final boolean hasChildren()
  {
    
    return true;
  }

  
  public final boolean isModified()
  {
    
    // A change recorded only on the key bean also counts, which lets update() go ahead after a key
    // change even when no column setter ran.
    if ((super.isModified()) || dataId.modified) {
      return true;
    }
    return false;
  }

  /**
   * Loads all 13 columns of the row with the current key through the plain setters, so property
   * events fire only when enabled and no changedFlags entry is set.
   */
  public final void retrieve() throws DAException
  {
    int i;
    // This is the negated form of the test in the write methods: the call is deferred only when
    // the lock is not acquired and the object is dirty.
    if ( !acquireLock() && dirty )
    {
      startTask("retrieve()", new Object[0]);
      return;
    }
        try
            {
                if( getConnection() == null )
                    throw new DAException( "NO_CONNECT_EXIST" );
                // The order of the SELECT list fixes the result positions 1 to 13 that are read
                // below.
                statement= getConnection().getConnection().prepareStatement( (
                  new StringBuffer() ).append( "SELECT " ).append( "             \"type\"," ).append( "             \"nicon\"," ).append( "             \"name\",").append( "             \"dirname\"," ).
append( "             \"typelem\"," ).append( "             \"ref1\"," ).append( "             \"ref2\"," ).append( "             \"ref3\"," ).append( "             \"nbcont\"," ).append( "             "
 ).append( "\"postit\"," ).append( "             \"objet\"," ).append( "             \"modest\"," ).append( "             \"cod\" " ).append( "        FROM ").append(
  getSchemaPrefix() ).append( "\"telem\"").append(" WHERE ").append( "             \"primkey\" = ? " ).toString() );
                if ( getPrimkey() == null )
                  throw new DAException( "COLUMN_NOT_NULLABLE", "primkey" );
                i= getPrimkey().length();
                if ( i> 10 )
                  throw new DAException( "INVALID_LENGTH", "primkey" );
                statement.setObject( 1, getPrimkey(), java.sql.Types.CHAR );
                ResultSet results= statement.executeQuery();
                // With no matching row, METHOD_NO_RESULTS is thrown and the fields keep their old
                // values; only the first matching row is ever read.
                if( !results.next() )
                {
                  statement.close();
                  throw new DAException( "METHOD_NO_RESULTS" );
                }
                // wasNull refers to the column read most recently, so each check has to follow its
                // own getString directly, before the next column is read.
                setType( results.getString( 1 ) );
                if( results.wasNull() )
                  setType(( String)null );
                // getShort returns 0 for SQL NULL, so a NULL nicon loads as 0, and no null check
                // follows.
                setNicon( results.getShort( 2 ) );
                setName( results.getString( 3 ) );
                if( results.wasNull() )
                  setName(( String)null );
                setDirname( results.getString( 4 ) );
                if( results.wasNull() )
                  setDirname(( String)null );
                setTypelem( results.getString( 5 ) );
                if( results.wasNull() )
                  setTypelem(( String)null );
                setRef1( results.getString( 6 ) );
                if( results.wasNull() )
                  setRef1(( String)null );
                setRef2( results.getString( 7 ) );
                if( results.wasNull() )
                  setRef2(( String)null );
                setRef3( results.getString( 8 ) );
                if( results.wasNull() )
                  setRef3(( String)null );
                // The same holds here: a NULL nbcont loads as 0.
                setNbcont( results.getInt( 9 ) );
                setPostit( results.getString( 10 ) );
                if( results.wasNull() )
                  setPostit(( String)null );
                setObjet( results.getString( 11 ) );
                if( results.wasNull() )
                  setObjet(( String)null );
                setModest( results.getString( 12 ) );
                if( results.wasNull() )
                  setModest(( String)null );
                setCod( results.getString( 13 ) );
                if( results.wasNull() )
                  setCod(( String)null );
                statement.close();
            }
       catch(SQLException ex)
       {
       throw new DAException("ERROR_IN_METHOD","retrieve() ",ex);
        }
         finally
         {
           closeStatement();
           statement=null;
           setBusy( false );
         }
    // Reached only after a successful read. It clears the flags and the key's modified state
    // because the object now matches the stored row.
    setModified( false );
    errorHandler.notifyRetrieved("retrieve()",null);
  }

  /**
   * Sets all 13 flags without calling setChanged, so isModified() is not affected by this alone.
   */
  public final void markAllChanged()
  {
    // update() and updateDataId() call this when the key bean is modified, so that every column is
    // written alongside the key.
    for(int i=0;i<changedFlags.length;i++){
      changedFlags[i]=true;
    }return;
  }

  /**
   * The marked setters differ from the plain ones in three ways: they set their own changedFlags
   * entry, they call setModified(true), and they fire the event even when enabled is false. Index
   * 12 is the position of cod in telemSpec, so the next update() binds cod.
   */
  public final void setCodMarked(final String newValue)
  {
    
    final String oldValue=cod;
    changedFlags[12]=true;
    cod=newValue;
    setModified(true);
    
    changeNotifier.firePropertyChange("cod",oldValue,newValue);
  }

  public final void setDataId(final KeyBean newValue)
      throws
      DAException
  {
    // Rejecting null keeps dataId non-null, which the old-value event below depends on.
    if(newValue==null){
      throw new DAException("CANT_SET_DATAID_NULL");
    }
    final KeyBean oldValue=dataId;
    dataId=newValue;
    // Moves the watcher to the new bean so that it no longer follows the key being replaced.
    dataIdWatcher.setSource(dataId);
    // Marks the object and every key field as changed, so the next update() sees isModified() true
    // and writes every column through markAllChanged.
    setModified(true);
    for(int i=0;i<dataId.fieldChanged.length;i++){
      dataId.fieldChanged[i]=true;
    }
    // Two events are sent through firePropertyChange: one carries the whole key bean and one
    // carries only the old and new key strings.
    firePropertyChange("dataId",oldValue,newValue);
    firePropertyChange("primkey",oldValue.primaryKey,
      newValue.primaryKey);
  }

  /**
   * Passing null restores lookup by datastore, then by JdbcConnection.getInstance(), in
   * getConnection().
   */
  public static final void setDefaultConnection(JdbcConnection connection)
  {
    Telem.defaultConnection=connection;
  }

  public final void setDirnameMarked(final String newValue)
  {
    
    final String oldValue=dirname;
    // Index 3 matches dirname's place in telemSpec; each marked setter uses its column's index
    // from that list.
    changedFlags[3]=true;
    dirname=newValue;
    setModified(true);
    
    changeNotifier.firePropertyChange("dirname",oldValue,newValue);
  }

  public final void setModestMarked(final String newValue)
  {
    
    final String oldValue=modest;
    changedFlags[11]=true;
    modest=newValue;
    setModified(true);
    
    changeNotifier.firePropertyChange("modest",oldValue,newValue);
  }

  public final void setModified(final boolean newChanged)
  {
    // Only false does extra work: it clears the key bean's modified state and all 13 flags before
    // the superclass records the state. true is passed straight through and sets no flag.
    if(!newChanged){
      dataId.setModified(false);
      for(int i=0;i<changedFlags.length;i++){
        changedFlags[i]=false;
      }
    }
    super.setModified(newChanged);
  }

  public final void setNameMarked(final String newValue)
  {
    
    final String oldValue=name;
    changedFlags[2]=true;
    name=newValue;
    setModified(true);
    
    changeNotifier.firePropertyChange("name",oldValue,newValue);
  }

  public final void setNbcontMarked(final int newValue)
  {
    
    final int oldValue=nbcont;
    // Index 8 is nbcont; boxing for the event works the same way as in setNbcont.
    changedFlags[8]=true;
    nbcont=newValue;
    setModified(true);
    
    changeNotifier.firePropertyChange("nbcont",new Integer(oldValue),new Integer(newValue));
  }

  public final void setNiconMarked(final short newValue)
  {
    
    final short oldValue=nicon;
    changedFlags[1]=true;
    nicon=newValue;
    setModified(true);
    
    changeNotifier.firePropertyChange("nicon",new Short(oldValue),new Short(newValue));
  }

  public final void setObjetMarked(final String newValue)
  {
    
    final String oldValue=objet;
    changedFlags[10]=true;
    objet=newValue;
    setModified(true);
    
    changeNotifier.firePropertyChange("objet",oldValue,newValue);
  }

  public final void setPostitMarked(final String newValue)
  {
    
    final String oldValue=postit;
    changedFlags[9]=true;
    postit=newValue;
    setModified(true);
    
    changeNotifier.firePropertyChange("postit",oldValue,newValue);
  }

  /**
   * Delegates to updatePrimaryKey rather than setPrimaryKey. Whatever change it records stays in
   * the key bean, where isModified() checks dataId.modified.
   */
  public final void setPrimkeyMarked(final String primkey)
  {
    
    dataId.updatePrimaryKey(primkey);
  }

  /**
   * Normalises the prefix so that it can be put directly before the table name. null and "" both
   * give "", "sales" becomes "sales.", and "sales." is kept unchanged. Static, so the result
   * applies to every instance.
   */
  public static final void setSchemaPrefix(String schemaPrefix)
  {
    if(schemaPrefix==null){
      Telem.schemaPrefix="";
    }else if(schemaPrefix.equals("")){
      Telem.schemaPrefix=schemaPrefix;
    }else if(!schemaPrefix.endsWith(".")){
      Telem.schemaPrefix=new StringBuffer().append(schemaPrefix
          ).append(".").toString();
    }else{
      Telem.schemaPrefix=schemaPrefix;
    }
  }

  public final void setRef1Marked(final String newValue)
  {
    
    final String oldValue=ref1;
    changedFlags[5]=true;
    ref1=newValue;
    setModified(true);
    
    changeNotifier.firePropertyChange("ref1",oldValue,newValue);
  }

  public final void setRef2Marked(final String newValue)
  {
    
    final String oldValue=ref2;
    changedFlags[6]=true;
    ref2=newValue;
    setModified(true);
    
    changeNotifier.firePropertyChange("ref2",oldValue,newValue);
  }

  public final void setRef3Marked(final String newValue)
  {
    
    final String oldValue=ref3;
    changedFlags[7]=true;
    ref3=newValue;
    setModified(true);
    
    changeNotifier.firePropertyChange("ref3",oldValue,newValue);
  }

  public final void setTypeMarked(final String newValue)
  {
    
    final String oldValue=type;
    changedFlags[0]=true;
    type=newValue;
    setModified(true);
    
    changeNotifier.firePropertyChange("type",oldValue,newValue);
  }

  public final void setTypelemMarked(final String newValue)
  {
    
    final String oldValue=typelem;
    changedFlags[4]=true;
    typelem=newValue;
    setModified(true);
    
    changeNotifier.firePropertyChange("typelem",oldValue,newValue);
  }

  /**
   * Uses "." as the delimiter, so a row with key "K1", type "A" and nicon 3 starts as "K1.A.3.".
   */
  public final String toString()
  {
    return toDelimited( "." );
  }

  /**
   * Joins the key and the 13 columns in table order. StringBuffer writes a null reference as the
   * text "null", so a null dirname shows up as "null" between two delimiters.
   */
  public final String toDelimited(final String delimiter)
  {
    return
      new StringBuffer().append(getPrimkey()).append(delimiter).
      append(type).append(delimiter).
      append(String.valueOf(nicon)).append(delimiter).
      append(name).append(delimiter).
      append(dirname).append(delimiter).
      append(typelem).append(delimiter).
      append(ref1).append(delimiter).
      append(ref2).append(delimiter).
      append(ref3).append(delimiter).
      append(String.valueOf(nbcont)).append(delimiter).
      append(postit).append(delimiter).
      append(objet).append(delimiter).
      append(modest).append(delimiter).
      append(cod).toString();
  }

  public final void update()
      throws
      DAException
  {
    
    // The same gate as add(): the method runs when the lock is acquired or the object is not
    // dirty, and is otherwise queued.
    if(acquireLock()||( !dirty )){
      try{
        // Checked inside the try so the finally block still calls setBusy(false) on this failure.
        if(getConnection()==null){
          throw new DAException("NO_CONNECT_EXIST");
        }
        // This is checked before markAllChanged, and isModified() already counts a modified key.
        // Without either, the call fails here before anything is bound.
        if(!isModified()){
          throw new DAException("NO_CHANGES_MADE");
        }
        if(dataId.modified){
          markAllChanged();
        }

        /* only the columns flagged as changed are bound */
        statement=getConnection().getConnection().
            prepareStatement(telemSpec.buildUpdate(getSchemaPrefix(),changedFlags));
        // index grows by one for each flagged column, so parameter positions depend on which flags
        // are set. With only flags 2 (name) and 12 (cod) set, name is parameter 1, cod is 2 and
        // the key is 3.
        int index=1;
        // The checks mirror add(): not-null for type, name, modest and cod, and the same length
        // limits for every string column. A column whose flag is false is neither checked nor
        // bound, so an invalid value there goes unnoticed here.
        if(changedFlags[0]){
          if(type==null){
            throw new DAException("COLUMN_NOT_NULLABLE",
                "type");
          }
          if(type.length()>1){
            throw new DAException("INVALID_LENGTH",
                "type");
          }
          statement.setObject(index++,type,java.sql.Types.CHAR);
        }
        // nicon, like nbcont further down, has no check and is only bound when its flag is set.
        if(changedFlags[1]){
          statement.setObject(index++,new Integer(nicon),java.sql.Types.INTEGER);
        }
        if(changedFlags[2]){
          if(name==null){
            throw new DAException("COLUMN_NOT_NULLABLE",
                "name");
          }
          if(name.length()>255){
            throw new DAException("INVALID_LENGTH",
                "name");
          }
          statement.setObject(index++,name,java.sql.Types.VARCHAR);
        }
        if(changedFlags[3]){
          if(dirname==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(dirname.length()>255){
              throw new DAException("INVALID_LENGTH",
                  "dirname");
            }
            statement.setObject(index++,dirname,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[4]){
          if(typelem==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(typelem.length()>40){
              throw new DAException("INVALID_LENGTH",
                  "typelem");
            }
            statement.setObject(index++,typelem,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[5]){
          if(ref1==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(ref1.length()>40){
              throw new DAException("INVALID_LENGTH",
                  "ref1");
            }
            statement.setObject(index++,ref1,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[6]){
          if(ref2==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(ref2.length()>40){
              throw new DAException("INVALID_LENGTH",
                  "ref2");
            }
            statement.setObject(index++,ref2,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[7]){
          if(ref3==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(ref3.length()>40){
              throw new DAException("INVALID_LENGTH",
                  "ref3");
            }
            statement.setObject(index++,ref3,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[8]){
          statement.setObject(index++,new Integer(nbcont),java.sql.Types.INTEGER);
        }
        if(changedFlags[9]){
          if(postit==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(postit.length()>255){
              throw new DAException("INVALID_LENGTH",
                  "postit");
            }
            statement.setObject(index++,postit,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[10]){
          if(objet==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(objet.length()>255){
              throw new DAException("INVALID_LENGTH",
                  "objet");
            }
            statement.setObject(index++,objet,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[11]){
          if(modest==null){
            throw new DAException("COLUMN_NOT_NULLABLE",
                "modest");
          }
          if(modest.length()>1){
            throw new DAException("INVALID_LENGTH",
                "modest");
          }
          statement.setObject(index++,modest,java.sql.Types.CHAR);
        }
        if(changedFlags[12]){
          if(cod==null){
            throw new DAException("COLUMN_NOT_NULLABLE",
                "cod");
          }
          if(cod.length()>1){
            throw new DAException("INVALID_LENGTH",
                "cod");
          }
          statement.setObject(index++,cod,java.sql.Types.CHAR);
        }
        // The key is validated and bound last, after all the SET values, because it fills the
        // WHERE placeholder.
        if(getPrimkey()==null){
          throw new DAException("COLUMN_NOT_NULLABLE",
              "primkey");
        }
        if(getPrimkey().length()>10){
          throw new DAException("INVALID_LENGTH",
              "primkey");
        }
        // index is not incremented here because the key is the final parameter.
        statement.setObject(index,getPrimkey(),java.sql.Types.CHAR);
        int rowcount=statement.executeUpdate();
        // Unlike add(), the statement is not closed before these throws; the finally block closes
        // it.
        if(rowcount==0){
          throw new DAException(
              "METHOD_AFFCTD_NOROWS");
        }
        if(rowcount>1){
          throw new DAException(
              "METHOD_AFFCTD_MULTROWS");
        }
      }catch(SQLException ex){
        throw new DAException("ERROR_IN_METHOD",
            "update() ",ex);
      }finally{
        // Closes the statement directly instead of through closeStatement, and turns a failure to
        // close into a DAException as well.
        try{
          if(statement!=null){
            statement.close();
          }
        }catch(SQLException ex){
          throw new DAException("ERROR_IN_METHOD",
              "update() ",ex);
        }
        statement=null;
        setBusy(false);
      }
      // The flags are cleared only after success, so a failed update keeps them and a retry writes
      // the same columns.
      setModified(false);
      errorHandler.notifyModified("update()",null);
    }else{
      // Queued with null arguments; invoke never reads args for "update()".
      startTask("update()",null);
    }
  }

  /**
   * Moves the row to newDataId's key in the same statement that writes the flagged columns,
   * finding the row by the current key. Unlike update(), it does not require isModified(), so a
   * call with no flags set only changes the key.
   */
  public final void updateDataId(final KeyBean newDataId)
      throws
      DAException
  {
    
    if(acquireLock()||( !dirty )){
      try{
        if(getConnection()==null){
          throw new DAException("NO_CONNECT_EXIST");
        }
        // newDataId is checked before any SQL is prepared; a null value therefore costs no
        // statement.
        if(newDataId==null){
          throw new DAException("CANT_SET_DATAID_NULL");
        }
        // A locally modified key makes every column be written, in the same way as in update().
        if(dataId.modified){
          markAllChanged();
        }

        /* the new key comes first, the current key is bound last in the WHERE clause */
        statement=getConnection().getConnection().
            prepareStatement(telemSpec.buildUpdateMixed(getSchemaPrefix(),changedFlags));
        // Binding order: the new key at 1, then each flagged column, then the current key. With
        // only cod flagged, the new key is 1, cod is 2 and the current key is 3.
        int index=1;
        // The new key must meet the same rules as the current one: not null and at most 10
        // characters.
        if(newDataId.primaryKey==null){
          throw new DAException("COLUMN_NOT_NULLABLE",
              "primkey");
        }
        if(newDataId.primaryKey.length()>10){
          throw new DAException("INVALID_LENGTH",
              "primkey");
        }
        statement.setObject(index++,newDataId.primaryKey,java.sql.Types.CHAR);
        if(changedFlags[0]){
          if(type==null){
            throw new DAException("COLUMN_NOT_NULLABLE",
                "type");
          }
          if(type.length()>1){
            throw new DAException("INVALID_LENGTH",
                "type");
          }
          statement.setObject(index++,type,java.sql.Types.CHAR);
        }
        if(changedFlags[1]){
          statement.setObject(index++,new Integer(nicon),java.sql.Types.INTEGER);
        }
        if(changedFlags[2]){
          if(name==null){
            throw new DAException("COLUMN_NOT_NULLABLE",
                "name");
          }
          if(name.length()>255){
            throw new DAException("INVALID_LENGTH",
                "name");
          }
          statement.setObject(index++,name,java.sql.Types.VARCHAR);
        }
        if(changedFlags[3]){
          if(dirname==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(dirname.length()>255){
              throw new DAException("INVALID_LENGTH",
                  "dirname");
            }
            statement.setObject(index++,dirname,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[4]){
          if(typelem==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(typelem.length()>40){
              throw new DAException("INVALID_LENGTH",
                  "typelem");
            }
            statement.setObject(index++,typelem,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[5]){
          if(ref1==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(ref1.length()>40){
              throw new DAException("INVALID_LENGTH",
                  "ref1");
            }
            statement.setObject(index++,ref1,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[6]){
          if(ref2==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(ref2.length()>40){
              throw new DAException("INVALID_LENGTH",
                  "ref2");
            }
            statement.setObject(index++,ref2,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[7]){
          if(ref3==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(ref3.length()>40){
              throw new DAException("INVALID_LENGTH",
                  "ref3");
            }
            statement.setObject(index++,ref3,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[8]){
          statement.setObject(index++,new Integer(nbcont),java.sql.Types.INTEGER);
        }
        if(changedFlags[9]){
          if(postit==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(postit.length()>255){
              throw new DAException("INVALID_LENGTH",
                  "postit");
            }
            statement.setObject(index++,postit,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[10]){
          if(objet==null){
            statement.setNull(index++,java.sql.Types.VARCHAR);
          }else{
            if(objet.length()>255){
              throw new DAException("INVALID_LENGTH",
                  "objet");
            }
            statement.setObject(index++,objet,java.sql.Types.VARCHAR);
          }
        }
        if(changedFlags[11]){
          if(modest==null){
            throw new DAException("COLUMN_NOT_NULLABLE",
                "modest");
          }
          if(modest.length()>1){
            throw new DAException("INVALID_LENGTH",
                "modest");
          }
          statement.setObject(index++,modest,java.sql.Types.CHAR);
        }
        if(changedFlags[12]){
          if(cod==null){
            throw new DAException("COLUMN_NOT_NULLABLE",
                "cod");
          }
          if(cod.length()>1){
            throw new DAException("INVALID_LENGTH",
                "cod");
          }
          statement.setObject(index++,cod,java.sql.Types.CHAR);
        }
        // getPrimkey() still returns the old key here because setDataId runs only after the update
        // succeeds, so this value finds the existing row.
        if(getPrimkey()==null){
          throw new DAException("COLUMN_NOT_NULLABLE",
              "primkey");
        }
        if(getPrimkey().length()>10){
          throw new DAException("INVALID_LENGTH",
              "primkey");
        }
        statement.setObject(index,getPrimkey(),java.sql.Types.CHAR);
        int rowcount=statement.executeUpdate();
        if(rowcount==0){
          throw new DAException(
              "METHOD_AFFCTD_NOROWS");
        }
        if(rowcount>1){
          throw new DAException(
              "METHOD_AFFCTD_MULTROWS");
        }
        // This runs only after exactly one row was updated, so the object takes the new key only
        // when the database did. setDataId marks the object and every key field changed, but
        // setModified(false) below clears that again after success.
        setDataId(newDataId);
      }catch(SQLException ex){
        // The method name in the wrapped error is "update(dataId)", the same string used for the
        // queued task and for notifyModified.
        throw new DAException("ERROR_IN_METHOD",
            "update(dataId) ",ex);
      }finally{
        try{
          if(statement!=null){
            statement.close();
          }
        }catch(SQLException ex){
          throw new DAException("ERROR_IN_METHOD",
              "update(dataId) ",ex);
        }
        statement=null;
        setBusy(false);
      }
      setModified(false);
      errorHandler.notifyModified("update(dataId)",null);
    }else{
      // The new key is stored as the only argument, and invoke reads it back as args[0].
      startTask("update(dataId)",new Object[]{newDataId});
    }
  }

  /**
   * Writes all 13 columns whatever changedFlags holds, so it also saves values set through the
   * plain setters, which update() might skip.
   */
  public final void updateAll()
      throws
      DAException
  {
    
    if(acquireLock()||( !dirty )){
      try{
        int length;
        if(getConnection()==null){
          throw new DAException("NO_CONNECT_EXIST");
        }

        // Parameters 1 to 13 follow the SET order shown here, and the key is parameter 14 in the
        // WHERE clause.
        statement= getConnection().getConnection().
            prepareStatement(
            new StringBuffer().append("UPDATE ").
            append(getSchemaPrefix()).
            append("\"telem\" SET ").
            append("                   \"type\" = ?, ").
            append("                   \"nicon\" = ?, ").
            append("                   \"name\" = ?, ").
            append("                   \"dirname\" = ?, ").
            append("                   \"typelem\" = ?, ").
            append("                   \"ref1\" = ?, ").
            append("                   \"ref2\" = ?, ").
            append("                   \"ref3\" = ?, ").
            append("                   \"nbcont\" = ?, ").
            append("                   \"postit\" = ?, ").
            append("                   \"objet\" = ?, ").
            append("                   \"modest\" = ?, ").
            append("                   \"cod\" = ?").
            append("         WHERE ").
            append("             \"primkey\" = ? ").
            toString());

        /* ensure type is not null */
        if(type==null){
          throw new DAException("COLUMN_NOT_NULLABLE",
              "type");
        }

        /* ensure type does not exceed maximum length */
        length=type.length();
        if(length>1){
          throw new DAException("INVALID_LENGTH",
              "type");
        }

        statement.setObject(
          1,
          type,
          java.sql.Types.CHAR);
        // nicon needs no check; like nbcont at parameter 9, it is bound as INTEGER.
        statement.setObject(
          2,
          new Integer(nicon),
          java.sql.Types.INTEGER);

        /* ensure name is not null */
        if(name==null){
          throw new DAException("COLUMN_NOT_NULLABLE",
              "name");
        }

        /* ensure name does not exceed maximum length */
        length=name.length();
        if(length>255){
          throw new DAException("INVALID_LENGTH",
              "name");
        }

        statement.setObject(
          3,
          name,
          java.sql.Types.VARCHAR);

        /* ensure dirname does not exceed maximum length */
        if(dirname==null){
          statement.setNull(
            4,
            java.sql.Types.VARCHAR);
        }else{
          length=dirname.length();
          if(length>255){
            throw new DAException("INVALID_LENGTH",
                "dirname");
          }
          statement.setObject(
            4,
            dirname,
            java.sql.Types.VARCHAR);
        }

        /* ensure typelem does not exceed maximum length */
        if(typelem==null){
          statement.setNull(
            5,
            java.sql.Types.VARCHAR);
        }else{
          length=typelem.length();
          if(length>40){
            throw new DAException("INVALID_LENGTH",
                "typelem");
          }
          statement.setObject(
            5,
            typelem,
            java.sql.Types.VARCHAR);
        }

        /* ensure ref1 does not exceed maximum length */
        if(ref1==null){
          statement.setNull(
            6,
            java.sql.Types.VARCHAR);
        }else{
          length=ref1.length();
          if(length>40){
            throw new DAException("INVALID_LENGTH",
                "ref1");
          }
          statement.setObject(
            6,
            ref1,
            java.sql.Types.VARCHAR);
        }

        /* ensure ref2 does not exceed maximum length */
        if(ref2==null){
          statement.setNull(
            7,
            java.sql.Types.VARCHAR);
        }
        else{
          length= ref2.length();
          if(length>40){
            throw new DAException("INVALID_LENGTH",
                "ref2");
          }
          statement.setObject(
            7,
            ref2,
            java.sql.Types.VARCHAR);
        }

        /* ensure ref3 does not exceed maximum length */
        if(ref3==null){
          statement.setNull(
            8,
            java.sql.Types.VARCHAR);
        }else{
          length=ref3.length();
          if(length>40){
            throw new DAException("INVALID_LENGTH",
                "ref3");
          }
          statement.setObject(
            8,
            ref3,
            java.sql.Types.VARCHAR);
        }
        // nbcont is a primitive int, so it has no null branch and no length check.
        statement.setObject(
          9,
          new Integer(nbcont),
          java.sql.Types.INTEGER);

        /* ensure postit does not exceed maximum length */
        if(postit==null){
          statement.setNull(
            10,
            java.sql.Types.VARCHAR);
        }else{
          length=postit.length();
          if(length>255){
            throw new DAException("INVALID_LENGTH",
                "postit");
          }
          statement.setObject(
            10,
            postit,
            java.sql.Types.VARCHAR);
        }

        /* ensure objet does not exceed maximum length */
        if(objet==null){
          statement.setNull(
            11,
            java.sql.Types.VARCHAR);
        }else{
          length=objet.length();
          if(length>255){
            throw new DAException("INVALID_LENGTH",
                "objet");
          }
          statement.setObject(
            11,
            objet,
            java.sql.Types.VARCHAR);
        }

        /* ensure modest is not null */
        if(modest==null){
          throw new DAException("COLUMN_NOT_NULLABLE",
              "modest");
        }

        /* ensure modest does not exceed maximum length */
        length=modest.length();
        if(length>1){
          throw new DAException("INVALID_LENGTH",
              "modest");
        }

        statement.setObject(
          12,
          modest,
          java.sql.Types.CHAR);

        /* ensure cod is not null */
        if(cod==null){
          throw new DAException("COLUMN_NOT_NULLABLE",
              "cod");
        }

        /* ensure cod does not exceed maximum length */
        length=cod.length();
        if(length>1){
          throw new DAException("INVALID_LENGTH",
              "cod");
        }

        statement.setObject(
          13,
          cod,
          java.sql.Types.CHAR);

        /* ensure primkey is not null */
        if(getPrimkey()==null){
          throw new DAException("COLUMN_NOT_NULLABLE",
              "primkey");
        }

        /* ensure primkey does not exceed maximum length */
        length=getPrimkey().length();
        if(length>10){
          throw new DAException("INVALID_LENGTH",
              "primkey");
        }

        statement.setObject(
          14,
          getPrimkey(),
          java.sql.Types.CHAR);
        // Exactly one row must match the key. An unknown key gives METHOD_AFFCTD_NOROWS, and the
        // object stays modified because the clearing after the try is skipped.
        int rowcount=statement.executeUpdate();
        if(rowcount==0){
          statement.close();
          throw new DAException(
              "METHOD_AFFCTD_NOROWS");
        }else if(rowcount>1){
          statement.close();
          throw new DAException(
              "METHOD_AFFCTD_MULTROWS");
        }
        statement.close();
      }catch(SQLException ex){
        throw new DAException("ERROR_IN_METHOD",
            "updateAll() ",ex);
      }finally{
        closeStatement();
        statement=null;
        setBusy(false);
      }
      // Reached only on success; from here the object counts as matching the stored row.
      setModified(false);
      errorHandler.notifyModified("updateAll()",null);
    }else{
      startTask("updateAll()",new Object[0]);
    }
  }

  /**
   * Runs the same read as retrieve() but sets a JDBC query timeout, in seconds, on the SELECT.
   * Under JDBC, 0 means no limit.
   */
  public final void retrieveWithTimeout(final int secs) throws DAException {

    // The same defer test as retrieve(): the call is queued only when the lock is not acquired and
    // the object is dirty.
    if (!acquireLock() && dirty) {
      startTask("retrieve()", new Object[0]);
      return;
    }
    try {
        if( getConnection() == null )
          throw new DAException("NO_CONNECT_EXIST");
        statement = getConnection().getConnection().prepareStatement(
          new StringBuffer().append("SELECT ")
             .append("             \"type\",")
             .append("             \"nicon\",")
             .append("             \"name\",")
             .append("             \"dirname\",")
             .append("             \"typelem\",")
             .append("             \"ref1\",")
             .append("             \"ref2\",")
             .append("             \"ref3\",")
             .append("             \"nbcont\",")
             .append("             \"postit\",")
             .append("             \"objet\",")
             .append("             \"modest\",")
             .append("             \"cod\" ")
             .append("        FROM ")
             .append(getSchemaPrefix())
             .append("\"telem\"")
             .append(" WHERE ")
             .append("             \"primkey\" = ? ")
             .toString());

        if (getPrimkey() == null)
          throw new DAException("COLUMN_NOT_NULLABLE",
                                "primkey");
        int length = getPrimkey().length();
        if (length > 10)
          throw new DAException("INVALID_LENGTH",
                                "primkey");
        statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
        // Set after binding and before executeQuery. Under JDBC a negative value makes the driver
        // throw SQLException, which the catch block rewraps as a DAException.
        statement.setQueryTimeout(secs);
        ResultSet results = statement.executeQuery();

        // A missing row throws METHOD_NO_RESULTS and leaves every field unchanged, because nothing
        // has been read yet.
        if (!results.next()) {
          statement.close();
          throw new DAException("METHOD_NO_RESULTS");
        }
        setType(results.getString(1));
        if (results.wasNull())
          setType((String) null);
        // getShort and getInt below return 0 for SQL NULL, so nicon and nbcont have no null
        // branch.
        setNicon(results.getShort(2));
        setName(results.getString(3));
        if (results.wasNull())
          setName((String) null);
        setDirname(results.getString(4));
        if (results.wasNull())
          setDirname((String) null);
        setTypelem(results.getString(5));
        if (results.wasNull())
          setTypelem((String) null);
        setRef1(results.getString(6));
        if (results.wasNull())
          setRef1((String) null);
        setRef2(results.getString(7));
        if (results.wasNull())
          setRef2((String) null);
        setRef3(results.getString(8));
        if (results.wasNull())
          setRef3((String) null);
        setNbcont(results.getInt(9));
        setPostit(results.getString(10));
        if (results.wasNull())
          setPostit((String) null);
        setObjet(results.getString(11));
        if (results.wasNull())
          setObjet((String) null);
        setModest(results.getString(12));
        if (results.wasNull())
          setModest((String) null);
        setCod(results.getString(13));
        if (results.wasNull())
          setCod((String) null);
        // The result set is closed before its statement; closeStatement in the finally block
        // covers the paths that throw earlier.
        results.close();
        statement.close();
    } catch (SQLException ex) {
      throw new DAException("ERROR_IN_METHOD",
                            "retrieve() ", ex);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Reached only after a successful read, and the event uses the same "retrieve()" name as
    // retrieve() itself.
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
  }
}
