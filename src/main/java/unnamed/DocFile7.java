/*
 * Maps one docfile row onto an object that holds a PrimaryKey and six column fields, and reads,
 * inserts, deletes and updates that row with prepared statements on the prefixed, quoted table.
 * Before binding, each operation checks the key and field lengths; the writes also demand exactly
 * one affected row. On success each operation clears the change state and reports to errorHandler.
 * Changes are tracked in changedFlags, which only the Flagged setters set, so update writes just
 * those columns, and a modified key makes it write all of them. Each operation first calls
 * acquireLock; if that gives false while dirty is set, it hands itself to startTask under the name
 * invoke dispatches on.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

// 
// This class is mapped to the database table docfile.
// 
public final class DocFile7 
	extends PersistentObject 	implements Cloneable, Serializable 
 {
	/**
	 * Fallback for every instance that has no connection of its own; getConnection uses it before
	 * the shared JdbcConnection instance.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Shared by all instances and placed before "docfile" in every statement; setPrefix keeps it
	 * either empty or ending in a dot.
	 */
	private static String prefix = "";
	/**
	 * Its primKey is the WHERE value of every statement; clone gives the copy its own key from
	 * dataId.clone().
	 */
	private PrimaryKey dataId;
	
	// relays events of the data ID to this object
	private transient 
		PropertyRelay relay;

	/**
	 * Field typ maps to column "type"; every other field has its column's name. The writes cap cod
	 * and typ at one character and the other four at 255.
	 */
	public String cod = null;
	public String typ = null;
	public String pgdir = null;
	public String pgname = null;
	public String dirname = null;
	public String filename = null;
		
	// flags for each field that has been changed since the last load or store
	public boolean[] changedFlags = {false,false,false,false,false,false};

	// column layout of the docfile table, used to build partial updates
	public static UpdateStatement metadata = new UpdateStatement("docfile", new String[]{"primkey"},
			new String[]{"cod", "type", "pgdir", "pgname", "dirname", "filename"}, new String[]{"primkey"}, null);
	
	// Constructor using the default connection and a new key.
	public DocFile7() {
		// With no key and no connection given, a new PrimaryKey is made and getConnection falls
		// back to the default or shared connection.
		this(null, null);
	}
	
	// Constructor using an alternate database connection.
	public DocFile7(JdbcConnection connection) {
		this(null, connection);
	}
	
	// Constructor restoring key and optional connection.
	public DocFile7(PrimaryKey dataId, JdbcConnection connection) {
		super(connection);
		// A null key is replaced by a new PrimaryKey, so dataId is never null after construction.
		if (dataId == null)
			this.dataId = new PrimaryKey();
		else
			this.dataId = dataId;
		// The relay is bound to the key chosen here; setDataId moves it when the key is replaced.
		this.relay = new PropertyRelay(this.dataId, this);
	}

	// Dispatches a call by its method signature.
	public void invoke(String methodName, Object[] params)
 		throws Exception {
		// These names must match the ones passed to startTask. Unknown names do nothing, and
		// "update(dataId)" expects a PrimaryKey in params[0].
		if (methodName.equals("retrieve()")) {
  			retrieve();
		}else if (methodName.equals("add()")) {
  			add();
		}else if (methodName.equals("delete()")) {
  			delete();
		}else if (methodName.equals("updateAll()")) {
  			updateAll();
		}else if (methodName.equals("update(dataId)")) {
			// A params array that is empty or holds another type fails here with the usual index
			// or cast exception, before any database work.
			PrimaryKey arg0 = (PrimaryKey)params[0];
  			updateByDataId(arg0);
		}else if (methodName.equals("update()")) {
  			update();
		}
	}

	public final void setBusy(boolean newVal) {
		super.setBusy(newVal);
	}
	
	/**
	 * Loads the row with the current primary key into this instance.
	 */
	public final void retrieve() throws DAException {
		// When acquireLock gives false while dirty is set, the call is handed to startTask and
		// returns without reading; otherwise the read runs now on the calling thread.
		if (!this.acquireLock() && this.dirty) {
			this.startTask("retrieve()", new Object [] {} );
			return;
		}
 
		try
		{
			if (this.getConnection() == null) throw new DAException("NO_CONNECT_EXIST") ;

			this.statement = getConnection().getConnection().prepareStatement("" +
				"SELECT " + 
				"             \"cod\"," + 
				"             \"type\"," + 
				"             \"pgdir\"," + 
				"             \"pgname\"," + 
				"             \"dirname\"," + 
				"             \"filename\" " + 
				"        FROM " + 
				getPrefix() + "\"docfile\" " + 
				"WHERE " + 
				"             \"primkey\" = ? ");
				
			// The key is checked after preparing but before binding: null or more than 10
			// characters throws DAException, which is no SQLException and so leaves unwrapped
			// while finally still closes the statement and clears busy.
			if (this.getPrimKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (this.getPrimKey().length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
			this.statement.setObject(1, this.getPrimKey(), java.sql.Types.CHAR);
				
			ResultSet rs = this.statement.executeQuery();
			// Only the first row is read; when there is none, the fields keep their old values.
			if (!rs.next())
			{
				this.statement.close();
				throw new DAException("METHOD_NO_RESULTS") ;
			}
				
			// The plain setters are used, so loading fires events only when enabled and sets no
			// changed flags; each wasNull check follows its own read because it reports only the
			// latest get.
			this.setCod(rs.getString(1));
			if (rs.wasNull()) this.setCod((String)null);
			this.setTyp(rs.getString(2));
			if (rs.wasNull()) this.setTyp((String)null);
			this.setPgdir(rs.getString(3));
			if (rs.wasNull()) this.setPgdir((String)null);
			this.setPgname(rs.getString(4));
			if (rs.wasNull()) this.setPgname((String)null);
			this.setDirname(rs.getString(5));
			if (rs.wasNull()) this.setDirname((String)null);
			this.setFilename(rs.getString(6));
			if (rs.wasNull()) this.setFilename((String)null);

			this.statement.close();
		}
		catch(SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
		}
		finally
		{
			// closeStatement also covers the paths that throw before the explicit close above.
			this.closeStatement();
			this.statement = null;
			this.setBusy(false);
		}
		
		// Reached only on success; it clears every changed flag and resets the key, so the loaded
		// values count as unchanged.
		this.setModified(false);
		
		// Reads are reported through notifyRetrieved; the write operations below use
		// notifyModified instead.
		errorHandler.notifyRetrieved("retrieve()", null) ;
	} 

	/**
	 * Deletes the row with the current primary key.
	 */
	public final void delete() throws DAException {
		if (!this.acquireLock() && this.dirty) {
			this.startTask("delete()", new Object [] {} );
			return;
		}
 
		try
		{
			if (this.getConnection() == null) throw new DAException("NO_CONNECT_EXIST") ;

			this.statement = getConnection().getConnection().prepareStatement("" +
				"DELETE FROM " +
				this.getPrefix() + "\"docfile\" " +
				"WHERE " +
				"             \"primkey\" = ? ");
				

			if (this.getPrimKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (this.getPrimKey().length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
			this.statement.setObject(1, this.getPrimKey(), java.sql.Types.CHAR);
				
			int numrows;
			// Zero rows means no row had this key, and more than one means the key matched
			// several; both throw after the statement has already run.
			if ((numrows = this.statement.executeUpdate()) == 0)
			{
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS") ;
			}
			if (numrows > 1)
			{
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS") ;
			}
			this.statement.close();
		}
		catch(SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "delete() ", ex);
		}
		finally
		{
			this.closeStatement();
			this.statement = null;
			this.setBusy(false);
		}
		
		this.setModified(false);
		
		errorHandler.notifyModified("delete()", null) ;
	} 

	/**
	 * Inserts this instance as a new row.
	 */
	public final void add() throws DAException {
		if (!this.acquireLock() && this.dirty) {
			this.startTask("add()", new Object [] {} );
			return;
		}
 
		try
		{
			if (this.getConnection() == null) throw new DAException("NO_CONNECT_EXIST") ;

			// Column list and placeholders follow the bind order below: key at 1, then cod, type,
			// pgdir, pgname, dirname and filename at 2 to 7.
			this.statement = getConnection().getConnection().prepareStatement("" +
				"INSERT INTO " + 
				this.getPrefix() + "\"docfile\" " + 
				"(" + 
				"                   \"primkey\"," + 
				"                   \"cod\"," + 
				"                   \"type\"," + 
				"                   \"pgdir\"," + 
				"                   \"pgname\"," + 
				"                   \"dirname\"," + 
				"                   \"filename\" )" + 
				"           VALUES (?," + 
				"                   ?," + 
				"                   ?," + 
				"                   ?," + 
				"                   ?," + 
				"                   ?," + 
				"                   ?) ");
				

			if (this.getPrimKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (this.getPrimKey().length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
			this.statement.setObject(1, this.getPrimKey(), java.sql.Types.CHAR);
				
			// A null field is sent as SQL NULL of its column type; a value is length-checked
			// first, so a cod of "AB" throws INVALID_LENGTH before anything is executed.
			if (this.cod == null) this.statement.setNull(2, java.sql.Types.CHAR);
			else
			{
				if (this.cod.length() > 1) throw new DAException("INVALID_LENGTH", "cod");
				this.statement.setObject(2, this.cod, java.sql.Types.CHAR);
			}
    
			if (this.typ == null) this.statement.setNull(3, java.sql.Types.CHAR);
			else
			{
				if (this.typ.length() > 1) throw new DAException("INVALID_LENGTH", "type");
				this.statement.setObject(3, this.typ, java.sql.Types.CHAR);
			}
    
			if (this.pgdir == null) this.statement.setNull(4, java.sql.Types.VARCHAR);
			else
			{
				if (this.pgdir.length() > 255) throw new DAException("INVALID_LENGTH", "pgdir");
				this.statement.setObject(4, this.pgdir, java.sql.Types.VARCHAR);
			}
    
			if (this.pgname == null) this.statement.setNull(5, java.sql.Types.VARCHAR);
			else
			{
				if (this.pgname.length() > 255) throw new DAException("INVALID_LENGTH", "pgname");
				this.statement.setObject(5, this.pgname, java.sql.Types.VARCHAR);
			}
    
			if (this.dirname == null) this.statement.setNull(6, java.sql.Types.VARCHAR);
			else
			{
				if (this.dirname.length() > 255) throw new DAException("INVALID_LENGTH", "dirname");
				this.statement.setObject(6, this.dirname, java.sql.Types.VARCHAR);
			}
    
			if (this.filename == null) this.statement.setNull(7, java.sql.Types.VARCHAR);
			else
			{
				if (this.filename.length() > 255) throw new DAException("INVALID_LENGTH", "filename");
				this.statement.setObject(7, this.filename, java.sql.Types.VARCHAR);
			}


			int numrows;
			if ((numrows = this.statement.executeUpdate()) == 0)
			{
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS") ;
			}
			if (numrows > 1)
			{
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS") ;
			}
			this.statement.close();
		}
		catch(SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "add() ", ex);
		}
		finally
		{
			this.closeStatement();
			this.statement = null;
			this.setBusy(false);
		}
		
		// After the insert, all fields match the stored row, so every flag is cleared.
		this.setModified(false);
		
		errorHandler.notifyModified("add()", null) ;
	} 

	/**
	 * Returns a copy with a cloned key and the same connection.
	 */
	public final Object clone() {
		// The copy uses datastore as given, so a null there makes it fall back the same way; its
		// changed flags start false.
		DocFile7 copy = new DocFile7((PrimaryKey)dataId.clone(), datastore);
		copy.cod = this.cod;
		copy.typ = this.typ;
		copy.pgdir = this.pgdir;
		copy.pgname = this.pgname;
		copy.dirname = this.dirname;
		copy.filename = this.filename;
		return (Object) copy;
	} 

	/**
	 * Test for object equality.
	 * @return boolean
	 * @param obj java.lang.Object
	 */
	public final boolean equals(Object obj) {
			// Covers the key and all six fields, each null-safe: two nulls match, a null and a
			// value do not.
			if (!(obj instanceof DocFile7)) return false;
		DocFile7 temp = (DocFile7)obj;
		if (! this.dataId.equals(temp.dataId)) return false;
		if (this.cod != temp.cod) 
			if ((this.cod == null) || (temp.cod == null)) return false;
			else if (!this.cod.equals(temp.cod)) return false;
		if (this.typ != temp.typ) 
			if ((this.typ == null) || (temp.typ == null)) return false;
			else if (!this.typ.equals(temp.typ)) return false;
		if (this.pgdir != temp.pgdir) 
			if ((this.pgdir == null) || (temp.pgdir == null)) return false;
			else if (!this.pgdir.equals(temp.pgdir)) return false;
		if (this.pgname != temp.pgname) 
			if ((this.pgname == null) || (temp.pgname == null)) return false;
			else if (!this.pgname.equals(temp.pgname)) return false;
		if (this.dirname != temp.dirname) 
			if ((this.dirname == null) || (temp.dirname == null)) return false;
			else if (!this.dirname.equals(temp.dirname)) return false;
		if (this.filename != temp.filename) 
			if ((this.filename == null) || (temp.filename == null)) return false;
			else if (!this.filename.equals(temp.filename)) return false;
		return true;
	} 

	/**
	 * Returns the connection used by this instance.
	 * @return unnamed.JdbcConnection
	 */
	public final unnamed.JdbcConnection getConnection() {
	if (datastore != null) return datastore; //An alternate connection was assigned to this instance
	if (getDefaultConnection() != null) return getDefaultConnection(); // the user specified a default connection
	return JdbcConnection.getInstance();	 // use the shared connection
	} 

	/**
	 * getDefaultConnection
	 * @return unnamed.JdbcConnection
	 */
	public final static unnamed.JdbcConnection getDefaultConnection() {
		return defaultConnection;
	} 

	/**
	 * Getter method for this bean's owner.
	 * @return unnamed.BaseBean
	 */
	public final BaseBean getOwner() {
		// The owner reported is the key object itself.
		return dataId;
	 } 

	/**
	 * getPrimKey
	 * @return java.lang.String
	 */
	public final String getPrimKey() {
		return dataId.primKey;
	} 

	/**
	 * Table prefix/owner.
	 * @return java.lang.String
	 */
	public final static String getPrefix() {
		return prefix;
	} 

	/**
	 * hasChildren
	 * @return boolean
	 */
	public final boolean hasChildren() {
		// Always true, whatever the row holds.
		return true;
	} 

	/**
	 * isChanged
	 * @return boolean
	 */
	public final boolean isModified() {
		// A modified key alone makes the row count as modified, which lets update proceed and
		// write every column.
		return (super.isModified() || this.dataId.modified);
	} 

	
	/**
	 * Marks all fields as changed so that an update includes every column.
	 */
	public final void markAllChanged() {
	// Called by update and updateByDataId when the current key is modified, so that every column
	// is bound.
	for ( int i = 0; i < this.changedFlags.length; i++ )
	     this.changedFlags[i] = true;
	} 


	/**
	 * Setter method for cod.
	 * @param newVal java.lang.String
	 */
	public final void setCod(String newVal) {
		// With enabled false, the value is set without an event; neither branch sets a changed
		// flag or the modified state, so this setter alone never makes update write the column.
		if (!enabled) { cod = newVal; return; }
		
		String oldVal = this.cod;
		this.cod = newVal;
		changeNotifier.firePropertyChange("cod", oldVal, newVal);
	} 
	/**
	 * setCodAndFlag
	 * @param newVal java.lang.String
	 */
	public final void setCodAndFlag(String newVal) {
	 	String oldVal = this.cod;
		// Index 0 is cod; each flag index must equal the column's position in metadata's column
		// list for update to bind it.
		this.changedFlags[0] = true;
		this.cod = newVal;
		this.setModified(true);
		this.changeNotifier.firePropertyChange("cod", oldVal, newVal);
	} 


	/**
	 * Setter method for dirname.
	 * @param newVal java.lang.String
	 */
	public final void setDirname(String newVal) {
		if (!enabled) { this.dirname = newVal; return; }
		
		String oldVal = this.dirname;
		this.dirname = newVal;
		changeNotifier.firePropertyChange("dirname", oldVal, newVal);
	} 
	/**
	 * setDirnameFlagged
	 * @param newVal java.lang.String
	 */
	public final void setDirnameFlagged(String newVal) {
	 	String oldVal = this.dirname;
		// Index 4 is dirname.
		this.changedFlags[4] = true;
		this.dirname = newVal;
		this.setModified(true);
		this.changeNotifier.firePropertyChange("dirname", oldVal, newVal);
	} 


	/**
	 * Setter method for filename.
	 * @param newVal java.lang.String
	 */
	public final void setFilename(String newVal) {
		if (!enabled) { this.filename = newVal; return; }
		
		String oldVal = this.filename;
		this.filename = newVal;
		changeNotifier.firePropertyChange("filename", oldVal, newVal);
	} 
	/**
	 * setFilenameFlagged
	 * @param newVal java.lang.String
	 */
	public final void setFilenameFlagged(String newVal) {
	 	String oldVal = this.filename;
		// Index 5 is filename.
		this.changedFlags[5] = true;
		this.filename = newVal;
		this.setModified(true);
		this.changeNotifier.firePropertyChange("filename", oldVal, newVal);
	} 


	/**
	 * Setter method for pgdir.
	 * @param newVal java.lang.String
	 */
	public final void setPgdir(String newVal) {
		if (!enabled) { this.pgdir = newVal; return; }
		
		String oldVal = this.pgdir;
		this.pgdir = newVal;
		changeNotifier.firePropertyChange("pgdir", oldVal, newVal);
	} 
	/**
	 * setPgdirFlagged
	 * @param newVal java.lang.String
	 */
	public final void setPgdirFlagged(String newVal) {
	 	String oldVal = this.pgdir;
		// Index 2 is pgdir.
		this.changedFlags[2] = true;
		this.pgdir = newVal;
		this.setModified(true);
		this.changeNotifier.firePropertyChange("pgdir", oldVal, newVal);
	} 


	/**
	 * Setter method for pgname.
	 * @param newVal java.lang.String
	 */
	public final void setPgname(String newVal) {
		if (!enabled) { this.pgname = newVal; return; }
		
		String oldVal = this.pgname;
		this.pgname = newVal;
		changeNotifier.firePropertyChange("pgname", oldVal, newVal);
	} 
	/**
	 * setPgnameFlagged
	 * @param newVal java.lang.String
	 */
	public final void setPgnameFlagged(String newVal) {
	 	String oldVal = this.pgname;
		// Index 3 is pgname.
		this.changedFlags[3] = true;
		this.pgname = newVal;
		this.setModified(true);
		this.changeNotifier.firePropertyChange("pgname", oldVal, newVal);
	} 


	/**
	 * Setter method for typ.
	 * @param newVal java.lang.String
	 */
	public final void setTyp(String newVal) {
		if (!enabled) { this.typ = newVal; return; }
		
		String oldVal = this.typ;
		this.typ = newVal;
		// The event is named "type", after the column, not after the field typ.
		changeNotifier.firePropertyChange("type", oldVal, newVal);
	} 
	/**
	 * setTypFlagged
	 * @param newVal java.lang.String
	 */
	public final void setTypFlagged(String newVal) {
	 	String oldVal = this.typ;
		// Index 1 is typ; its event also uses the column name "type".
		this.changedFlags[1] = true;
		this.typ = newVal;
		this.setModified(true);
		this.changeNotifier.firePropertyChange("type", oldVal, newVal);
	} 

	/**
	 * toString
	 * @return java.lang.String
	 */
	public final String toString() {
		return toDelimited(".");
	}


	
	// Construct a string of the key and column data separated by the delimiter
	/**
	 * toDelimited
	 * @return java.lang.String
	 * @param delim java.lang.String
	 */
	public final String toDelimited(String delim) {
		// Nulls appear as the text "null": key "K1" with cod "A" and nothing else gives
		// "K1.A.null.null.null.null.null".
		return getPrimKey() + delim + 
			cod + delim + 
			typ + delim + 
			pgdir + delim + 
			pgname + delim + 
			dirname + delim + 
			filename;
	}


	/**
	 * Sets the changed state; resetting it also clears all field flags.
	 */
	public final void setModified(boolean newVal) {
		// The reset is also passed to the key, so a stored key stops counting as modified in
		// isModified.
		if (newVal == false) // on reset, set all the changed flags to false
		{
			dataId.setModified(false);
			for ( int i = 0; i < this.changedFlags.length; i++ )
		     	this.changedFlags[i] = false;
		}
		super.setModified(newVal);
	}

	
		
	/**
	 * Updates all columns of the row with the current primary key,
	 * whether they are changed or not.
	 */
	public final void updateAll() throws DAException {
		// Unlike update, it needs no change and ignores the flags: the six columns bind at 1 to 6
		// and the key at 7.
		if (!this.acquireLock() && this.dirty) {
			this.startTask("updateAll()", new Object [] {} );
			return;
		}
 
		try
		{
			if (this.getConnection() == null) throw new DAException("NO_CONNECT_EXIST") ;

			this.statement = getConnection().getConnection().prepareStatement("" +
				"UPDATE " +
				this.getPrefix() + "\"docfile\" " + 
				"SET " +
				"                   \"cod\" = ?, " + 
				"                   \"type\" = ?, " + 
				"                   \"pgdir\" = ?, " + 
				"                   \"pgname\" = ?, " + 
				"                   \"dirname\" = ?, " + 
				"                   \"filename\" = ?" + 
				"         WHERE " + 
				"             \"primkey\" = ? ");
				
			if (this.cod == null) this.statement.setNull(1, java.sql.Types.CHAR);
			else
			{
				if (this.cod.length() > 1) throw new DAException("INVALID_LENGTH", "cod");
				this.statement.setObject(1, this.cod, java.sql.Types.CHAR);
			}
			if (this.typ == null) this.statement.setNull(2, java.sql.Types.CHAR);
			else
			{
				if (this.typ.length() > 1) throw new DAException("INVALID_LENGTH", "type");
				this.statement.setObject(2, this.typ, java.sql.Types.CHAR);
			}
			if (this.pgdir == null) this.statement.setNull(3, java.sql.Types.VARCHAR);
			else
			{
				if (this.pgdir.length() > 255) throw new DAException("INVALID_LENGTH", "pgdir");
				this.statement.setObject(3, this.pgdir, java.sql.Types.VARCHAR);
			}
			if (this.pgname == null) this.statement.setNull(4, java.sql.Types.VARCHAR);
			else
			{
				if (this.pgname.length() > 255) throw new DAException("INVALID_LENGTH", "pgname");
				this.statement.setObject(4, this.pgname, java.sql.Types.VARCHAR);
			}
			if (this.dirname == null) this.statement.setNull(5, java.sql.Types.VARCHAR);
			else
			{
				if (this.dirname.length() > 255) throw new DAException("INVALID_LENGTH", "dirname");
				this.statement.setObject(5, this.dirname, java.sql.Types.VARCHAR);
			}
			if (this.filename == null) this.statement.setNull(6, java.sql.Types.VARCHAR);
			else
			{
				if (this.filename.length() > 255) throw new DAException("INVALID_LENGTH", "filename");
				this.statement.setObject(6, this.filename, java.sql.Types.VARCHAR);
			}

			if (this.getPrimKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (this.getPrimKey().length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
			this.statement.setObject(7, this.getPrimKey(), java.sql.Types.CHAR);
				
			int numrows;
			if ((numrows = this.statement.executeUpdate()) == 0)
			{
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS") ;
			}
			if (numrows > 1)
			{
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS") ;
			}
			this.statement.close();
		}
		catch(SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", ex);
		}
		finally
		{
			this.closeStatement();
			this.statement = null;
			this.setBusy(false);
		}
		
		this.setModified(false);
		
		errorHandler.notifyModified("updateAll()", null) ;
	} 

	/**
	 * Updates the changed columns of the row with the current primary key.
	 */
	public final void update() throws DAException {
		if (!this.acquireLock() && this.dirty) {
			// Passes null params; the "update()" branch of invoke does not read them.
			this.startTask("update()", null );
			return;
		}
 
		try
		{
			if (this.getConnection() == null) throw new DAException("NO_CONNECT_EXIST") ;
			// Throws NO_CHANGES_MADE when neither this object nor its key is marked modified.
			if (!this.isModified()) throw new DAException("NO_CHANGES_MADE") ;
			if (this.dataId.modified) markAllChanged();
	
			// The statement text comes from metadata and the flags, and the binds below walk the
			// flags in the same order: with only flags 1 and 4 set, typ binds at 1, dirname at 2
			// and the key at 3.
			this.statement = getConnection().getConnection().prepareStatement(this.metadata.buildUpdate(this.getPrefix(), this.changedFlags));
			int count = 1;
			if (this.changedFlags[0])
			{
				if (this.cod == null) this.statement.setNull(count++, java.sql.Types.CHAR);
				else
				{
					if (this.cod.length() > 1) throw new DAException("INVALID_LENGTH", "cod");
					this.statement.setObject(count++, this.cod, java.sql.Types.CHAR);
				}
			}
			if (this.changedFlags[1])
			{
				if (this.typ == null) this.statement.setNull(count++, java.sql.Types.CHAR);
				else
				{
					if (this.typ.length() > 1) throw new DAException("INVALID_LENGTH", "type");
					this.statement.setObject(count++, this.typ, java.sql.Types.CHAR);
				}
			}
			if (this.changedFlags[2])
			{
				if (this.pgdir == null) this.statement.setNull(count++, java.sql.Types.VARCHAR);
				else
				{
					if (this.pgdir.length() > 255) throw new DAException("INVALID_LENGTH", "pgdir");
					this.statement.setObject(count++, this.pgdir, java.sql.Types.VARCHAR);
				}
			}
			if (this.changedFlags[3])
			{
				if (this.pgname == null) this.statement.setNull(count++, java.sql.Types.VARCHAR);
				else
				{
					if (this.pgname.length() > 255) throw new DAException("INVALID_LENGTH", "pgname");
					this.statement.setObject(count++, this.pgname, java.sql.Types.VARCHAR);
				}
			}
			if (this.changedFlags[4])
			{
				if (this.dirname == null) this.statement.setNull(count++, java.sql.Types.VARCHAR);
				else
				{
					if (this.dirname.length() > 255) throw new DAException("INVALID_LENGTH", "dirname");
					this.statement.setObject(count++, this.dirname, java.sql.Types.VARCHAR);
				}
			}
			if (this.changedFlags[5])
			{
				if (this.filename == null) this.statement.setNull(count++, java.sql.Types.VARCHAR);
				else
				{
					if (this.filename.length() > 255) throw new DAException("INVALID_LENGTH", "filename");
					this.statement.setObject(count++, this.filename, java.sql.Types.VARCHAR);
				}
			}		


			if (this.getPrimKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (this.getPrimKey().length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
			// The key binds at whatever position count has reached, one past the last changed
			// column.
			this.statement.setObject(count, this.getPrimKey(), java.sql.Types.CHAR);
				
			int numrows;
			if ((numrows = this.statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS") ;
			if (numrows > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS") ;			
		}
		catch(SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD","update() ", ex);
		}
		finally
		{
			// This finally closes the statement itself; a close failure is thrown as DAException
			// in place of any exception already leaving the try.
			try
			{
				if (this.statement != null) this.statement.close();
			}
			catch(SQLException ex)
			{
				throw new DAException("ERROR_IN_METHOD","update() ", ex);
			}
			this.statement = null;
			this.setBusy(false);
		}

		this.setModified(false);
		
		errorHandler.notifyModified("update()", null) ;
	} 

	/**
	 * Updates the existing row and gives it the specified primary key dataId.
	 */
	public final void updateByDataId(PrimaryKey dataId) throws DAException {
		if (!this.acquireLock() && this.dirty) {
			// The key argument travels in params[0], where invoke's "update(dataId)" branch reads
			// it back.
			this.startTask("update(dataId)", new Object [] {dataId} );
			return;
		}
 
		try
		{
			if (this.getConnection() == null) throw new DAException("NO_CONNECT_EXIST") ;
			// Checked inside the try, so busy is still cleared when it throws.
			if (dataId == null) throw new DAException("CANT_SET_DATAID_NULL");
			// Tests the current key's modified state, not the argument's.
			if (this.dataId.modified) markAllChanged();
	
			// The new key binds first, then the changed columns, then the current key last as the
			// WHERE value; with only flag 0 set that is new key at 1, cod at 2 and current key at
			// 3.
			this.statement = getConnection().getConnection().prepareStatement(this.metadata.buildUpdateMixed(this.getPrefix(), this.changedFlags));
			int count = 1;

			if (dataId.primKey == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (dataId.primKey.length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
			this.statement.setObject(count++, dataId.primKey, java.sql.Types.CHAR);

			if (this.changedFlags[0])
			{
				if (this.cod == null) this.statement.setNull(count++, java.sql.Types.CHAR);
				else
				{
					if (this.cod.length() > 1) throw new DAException("INVALID_LENGTH", "cod");
					this.statement.setObject(count++, this.cod, java.sql.Types.CHAR);
				}
			}
			if (this.changedFlags[1])
			{
				if (this.typ == null) this.statement.setNull(count++, java.sql.Types.CHAR);
				else
				{
					if (this.typ.length() > 1) throw new DAException("INVALID_LENGTH", "type");
					this.statement.setObject(count++, this.typ, java.sql.Types.CHAR);
				}
			}
			if (this.changedFlags[2])
			{
				if (this.pgdir == null) this.statement.setNull(count++, java.sql.Types.VARCHAR);
				else
				{
					if (this.pgdir.length() > 255) throw new DAException("INVALID_LENGTH", "pgdir");
					this.statement.setObject(count++, this.pgdir, java.sql.Types.VARCHAR);
				}
			}
			if (this.changedFlags[3])
			{
				if (this.pgname == null) this.statement.setNull(count++, java.sql.Types.VARCHAR);
				else
				{
					if (this.pgname.length() > 255) throw new DAException("INVALID_LENGTH", "pgname");
					this.statement.setObject(count++, this.pgname, java.sql.Types.VARCHAR);
				}
			}
			if (this.changedFlags[4])
			{
				if (this.dirname == null) this.statement.setNull(count++, java.sql.Types.VARCHAR);
				else
				{
					if (this.dirname.length() > 255) throw new DAException("INVALID_LENGTH", "dirname");
					this.statement.setObject(count++, this.dirname, java.sql.Types.VARCHAR);
				}
			}
			if (this.changedFlags[5])
			{
				if (this.filename == null) this.statement.setNull(count++, java.sql.Types.VARCHAR);
				else
				{
					if (this.filename.length() > 255) throw new DAException("INVALID_LENGTH", "filename");
					this.statement.setObject(count++, this.filename, java.sql.Types.VARCHAR);
				}
			}		


			if (this.getPrimKey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (this.getPrimKey().length() > 10) throw new DAException("INVALID_LENGTH", "primkey");
			this.statement.setObject(count, this.getPrimKey(), java.sql.Types.CHAR);
				
			int numrows;
			if ((numrows = this.statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS") ;
			if (numrows > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS") ;			
			
			// The instance takes the new key only after exactly one row changed; any failure above
			// leaves the old key in place.
			this.setDataId(dataId);
		}
		catch(SQLException ex)
		{
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
		}
		finally
		{
			try
			{
				if (this.statement != null) this.statement.close();
			}
			catch(SQLException ex)
			{
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
			}
			this.statement = null;
			this.setBusy(false);
		}
		
		// Clears the modified state that setDataId has just set, since the stored row now holds
		// the new key.
		this.setModified(false);
		
		errorHandler.notifyModified("update(dataId)", null) ;
	} 

	/**
	 * Setter method for dataId.
	 * @param newVal unnamed.PrimaryKey
	 */
	public final void setDataId(PrimaryKey newVal) throws DAException {
		if (newVal == null) throw new DAException("CANT_SET_DATAID_NULL");

		PrimaryKey oldVal = this.dataId;
		this.dataId = newVal;
    	// Points the relay at the new key.
    	this.relay.setSource(this.dataId);

		// Marks this object modified and every dirty flag of the new key as changed; changedFlags
		// are left as they are.
		this.setModified(true);
		for ( int i = 0; i < this.dataId.dirtyFlags.length; i++ )
	     this.dataId.dirtyFlags[i] = true;

		this.firePropertyChange("dataId", oldVal, newVal);
		// oldVal can be read safely here because dataId is never null after construction.
		this.firePropertyChange("primkey", oldVal.primKey, newVal.primKey);
	} 

	/**
	 * setDefaultConnection
	 * @param newVal unnamed.JdbcConnection
	 */
	public static final void setDefaultConnection(unnamed.JdbcConnection newVal) {
		DocFile7.defaultConnection = newVal;
	} 


	/**
	 * Setter method for primKey.
	 * @param newVal java.lang.String primKey
	 */
	public final void setPrimKey(String newVal)  {
        // Goes straight to the key, so the change shows in the key's own state and events, not in
        // changedFlags.
        dataId.setPrimKey(newVal);
	} 

	/**
	 * Assign a value to the table/view schema prefix.
	 * @param newVal java.lang.String
	 */
	public static final void setPrefix(String newVal) {
		// A null or empty value gives "", a value ending in a dot is kept, and any other value
		// gets one: "sales" becomes "sales.", giving sales."docfile" in the statements.
		if (newVal == null) 
			DocFile7.prefix = "";
		else if (newVal.equals("")) 
			DocFile7.prefix = newVal;
		else if (newVal.endsWith("."))
			DocFile7.prefix = newVal;
		else 
			DocFile7.prefix = newVal + ".";
	} 
}
