/*
 * Maps one row of the MAILDB table, keyed by PRIMKEY through a PrimkeyRecordCopy, onto fields for
 * COD, TYPE, PGDIR, PGNAME, FILENAME and binary DATA, and offers JDBC insert, select, update and
 * delete on it. The set... methods only assign a field and fire an event, while the apply...
 * methods and setData also flag the column in changedFlags for partial updates. setModified(false)
 * after each successful lock-guarded call clears those flags. Each database method first calls
 * acquireLock(); if that fails while dirty is set, it passes its signature string to startTask,
 * and invoke() maps the same strings back. Connections fall back from the instance datastore to a
 * static default, then to JdbcConnection.getInstance().
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class MailRecord6 extends PersistentObject implements Cloneable, Serializable
{
	/**
	 * Prepended as-is to every table and procedure name in the SQL text. setSchemaPrefix keeps it
	 * either empty or ending in a dot, so the table reads, for example, APP."MAILDB".
	 */
	private static String schemaPrefix = "";               // Optional owner name prefix on SQL table names
	/**
	 * Shared by all instances. getConnection consults it only when the instance has no datastore
	 * of its own.
	 */
	private static JdbcConnection defaultConnection = null;// The JdbcConnection used if no JdbcConnection is set

	public String cod = null;
	public String type = null;
	public String pgdir = null;
	public String pgname = null;
	public String filename = null;
	/**
	 * Holds the DATA column's bytes. add, updateAll and flagged updates bind it as a binary stream
	 * of length available(), and the reads refill it in place with readFrom.
	 */
	public StreamCopier data = new StreamCopier();
	/**
	 * Key of the row; getPrimkey reads its primkey. When its modified flag is set, update() and
	 * update(newDataId) write every column.
	 */
	public PrimkeyRecordCopy dataId;
	/**
	 * Ties the key object to this record. It is created in the constructor and pointed at a new
	 * key by setDataId; being transient, it is not written during serialization.
	 */
	private transient PropertyRelay dataIdBinder;

	/**
	 * A set of boolean flags that indicate which of the columns in the table have changed.
	 * Each index of the array corresponds to one of the table's columns, in the order:
	 * <dl>
	 * <dt>cod <dd>String
	 * <dt>type <dd>String
	 * <dt>pgdir <dd>String
	 * <dt>pgname <dd>String
	 * <dt>filename <dd>String
	 * <dt>data <dd>StreamCopier
	 * </dl>
	 **/

	public boolean[] changedFlags = { false, false, false, false, false, false };

	/**
	 * The table and column names for this data object
	 **/

	public static UpdateStatement table = new UpdateStatement (
		"MAILDB", new String[] { "PRIMKEY" },
		new String[] { "COD",
			       "TYPE",
			       "PGDIR",
			       "PGNAME",
			       "FILENAME",
			       "DATA" },
		new String[] { "PRIMKEY" },
		null );

	/**
	* Default constructor
	**/

	public MailRecord6 ()
	{
		// Delegates with no key and no datastore, so a fresh PrimkeyRecordCopy is created and
		// getConnection falls back to the default or shared connection.
		this( null, null );
	}

	/**
	* Constructor with datastore
	**/

	public MailRecord6 ( JdbcConnection datastore )
	{
		this( null, datastore );
	}

	/**
	 * A null key is replaced by a new PrimkeyRecordCopy, so dataId is non-null after construction.
	 * The binder is created last because it needs the key that was finally chosen.
	 */
	public MailRecord6 (PrimkeyRecordCopy newDataId, JdbcConnection datastore)
	{
		super (datastore);
		if (newDataId == null)
			dataId = new PrimkeyRecordCopy();
		else
			dataId = newDataId;
		dataIdBinder = new PropertyRelay (dataId, this);
	}

	/**
	 * Dispatch is by exact signature string, the same strings passed to startTask. An unknown name
	 * is ignored. Only "update(dataId)" and "refreshAndUpdate(timeout)" read params. The first
	 * expects a PrimkeyRecordCopy at index 0, the second an Integer at index 0.
	 */
	public final void invoke( String method, Object[] params) throws Exception
	{
		// Each branch returns after one call, so at most one method runs per invoke.
		if (method.equals("retrieve()"))
		{
			this.retrieve();
			return;
		}

		if (method.equals("add()"))
		{
			this.add();
			return;
		}

		if (method.equals("delete()"))
		{
			this.delete();
			return;
		}

		if (method.equals("updateAll()"))
		{
			this.updateAll();
			return;
		}

		if (method.equals("update(dataId)"))
		{
			// A params array that is empty or holds another type fails here with
			// ArrayIndexOutOfBoundsException or ClassCastException.
			this.update((PrimkeyRecordCopy)params[0]);
			return;
		}
		if (method.equals("update()"))
		{
			this.update();
			return;
		}

		if (method.equals("refreshAndUpdate(timeout)"))
		{
			// The Integer is unboxed, so a null element throws NullPointerException.
			this.refreshAndUpdate(((Integer)params[0]).intValue());
			return;
		}
	}

	/**
	 * Only made final here; the busy state lives in the superclass, and every lock-guarded
	 * database method resets it to false in its finally block.
	 */
	public final void setBusy( boolean v)
	{
		super.setBusy(v);
	}

	/**
	 * With events disabled, the field is just assigned; otherwise the old value is captured first
	 * so listeners receive both old and new values. Neither path touches changedFlags or the
	 * modified state, so the reads can fill fields through this setter without making them look
	 * edited.
	 */
	public final void setCod( String v )
	{
		if (this.enabled == false)
		{
			this.cod = v;
			return;
		}
		String old = this.cod;
		this.cod = v;
		changeNotifier.firePropertyChange( "cod", old, v );
	}

	/**
	 * Same event-only pattern as setCod; changedFlags[4] is left untouched.
	 */
	public final void setFilename( String v )
	{
		if (this.enabled == false)
		{
			this.filename = v;
			return;
		}
		String old = this.filename;
		this.filename = v;
		changeNotifier.firePropertyChange( "filename", old, v );
	}

	/**
	 * Same pattern as setCod; changedFlags[2] is left untouched.
	 */
	public final void setPgdir( String v )
	{
		if (this.enabled == false)
		{
			this.pgdir = v;
			return;
		}
		String old = this.pgdir;
		this.pgdir = v;
		changeNotifier.firePropertyChange( "pgdir", old, v );
	}

	/**
	 * Same pattern as setCod; changedFlags[3] is left untouched.
	 */
	public final void setPgname( String v )
	{
		if (this.enabled == false)
		{
			this.pgname = v;
			return;
		}
		String old = this.pgname;
		this.pgname = v;
		changeNotifier.firePropertyChange( "pgname", old, v );
	}

	/**
	 * Same pattern as setCod; changedFlags[1] is left untouched.
	 */
	public final void setType( String v )
	{
		if (this.enabled == false)
		{
			this.type = v;
			return;
		}
		String old = this.type;
		this.type = v;
		changeNotifier.firePropertyChange( "type", old, v );
	}

	/**
	* Inserts this object as a new row.
	**/

	public final void add() throws DAException
	{
		// If the lock can't be taken while dirty is set, the insert is queued under the name
		// "add()". This call then returns without touching the database or the busy state.
		if (acquireLock() == false && dirty)
		{
			startTask("add()", new Object[] {});
			return;
		}
		try
		{
			// Checked before preparing, so a missing connection surfaces as NO_CONNECT_EXIST. The
			// finally block still runs and clears busy.
			if( this.getConnection() == null )
				throw new DAException( "NO_CONNECT_EXIST" );

			// All seven columns are inserted with the key first, so the bindings below must follow
			// this column order exactly.
			statement = getConnection().getConnection().prepareStatement(
				"INSERT INTO " + getSchemaPrefix() + "\"MAILDB\" ("+
				"                   \"PRIMKEY\","+
				"                   \"COD\","+
				"                   \"TYPE\","+
				"                   \"PGDIR\","+
				"                   \"PGNAME\","+
				"                   \"FILENAME\","+
				"                   \"DATA\" )"+
				"           VALUES (?,"+
				"                   ?,"+
				"                   ?,"+
				"                   ?,"+
				"                   ?,"+
				"                   ?,"+
				"                   ?) "
			);

			// JDBC parameters are 1-based. index advances once per bound column: PRIMKEY is 1, COD
			// 2 and so on up to DATA at 7, leaving index at 8.
			int index = 1;

			// The key must be present and at most 10 characters. Either failure throws before
			// execution, and because setModified(false) is skipped on an exception, the record
			// keeps its pending changes.
			if( getPrimkey() == null )
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if( getPrimkey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject( index++, getPrimkey(), java.sql.Types.CHAR);

			// A null field is sent as SQL NULL of the column's type. A non-null COD may be at most
			// one character, so "A" passes and "AB" throws INVALID_LENGTH.
			if( this.cod == null )
				statement.setNull( index++, java.sql.Types.CHAR );
			else
			{
				if( this.cod.length() > 1 )
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject( index++, this.cod, java.sql.Types.CHAR);
			}

			if( this.type == null )
				statement.setNull( index++, java.sql.Types.CHAR );
			else
			{
				if( this.type.length() > 1 )
					throw new DAException("INVALID_LENGTH", "type");
				statement.setObject( index++, this.type, java.sql.Types.CHAR);
			}

			// The three VARCHAR columns accept up to 255 characters; a 256-character value throws
			// before anything is written.
			if( this.pgdir == null )
				statement.setNull( index++, java.sql.Types.VARCHAR );
			else
			{
				if( this.pgdir.length() > 255 )
					throw new DAException("INVALID_LENGTH", "pgdir");
				statement.setObject( index++, this.pgdir, java.sql.Types.VARCHAR);
			}

			if( this.pgname == null )
				statement.setNull( index++, java.sql.Types.VARCHAR );
			else
			{
				if( this.pgname.length() > 255 )
					throw new DAException("INVALID_LENGTH", "pgname");
				statement.setObject( index++, this.pgname, java.sql.Types.VARCHAR);
			}

			if( this.filename == null )
				statement.setNull( index++, java.sql.Types.VARCHAR );
			else
			{
				if( this.filename.length() > 255 )
					throw new DAException("INVALID_LENGTH", "filename");
				statement.setObject( index++, this.filename, java.sql.Types.VARCHAR);
			}

			// DATA is always written here, with the stream length taken from data.available() at
			// this moment.
			statement.setBinaryStream( index++, data.getInputStream(), data.available() );

			// Exactly one row must be affected. Zero rows becomes METHOD_AFFCTD_NOROWS and several
			// rows become METHOD_AFFCTD_MULTROWS, each thrown after the statement is closed.
			int rows = statement.executeUpdate();
			if( rows == 0 )
			{
				statement.close();
				throw new DAException( "METHOD_AFFCTD_NOROWS" );
			}
			else if( rows > 1 )
			{
				statement.close();
				throw new DAException( "METHOD_AFFCTD_MULTROWS" );
			}
			statement.close();
		}
		catch (SQLException e) { throw new DAException( "ERROR_IN_METHOD", "add() ", e ); }
		finally
		{
			// Runs on success and failure alike, so the statement is released and busy is cleared
			// even when validation throws.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only when no exception escaped. Clearing modified also clears every changed flag
		// and the key's modified state, and listeners then hear of the write.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}

	public final Object clone()
	{
		// The key is cloned and the datastore shared. The string fields are copied by reference
		// and DATA is cloned, while the clone's changedFlags start as a fresh all-false array.
		MailRecord6 _clone = new MailRecord6((PrimkeyRecordCopy) dataId.clone(), datastore );

		_clone.cod = this.cod;
		_clone.type = this.type;
		_clone.pgdir = this.pgdir;
		_clone.pgname = this.pgname;
		_clone.filename = this.filename;
		_clone.data = (StreamCopier) this.data.clone();

		return _clone;
	}

	/**
	* Deletes the row of this object.
	**/

	public final void delete() throws DAException
	{
		// Queued under "delete()" when the lock can't be taken while dirty, as in add.
		if (acquireLock() == false && dirty)
		{
			startTask("delete()", new Object[] {});
			return;
		}
		try
		{
			if( this.getConnection() == null )
				throw new DAException( "NO_CONNECT_EXIST" );
			// The row is matched on PRIMKEY alone, so the other fields need not agree with the
			// stored row.
			statement = getConnection().getConnection().prepareStatement
			(
				"DELETE FROM " + getSchemaPrefix() + "\"MAILDB\" WHERE "+
				"             \"PRIMKEY\" = ? "
			);

			int index = 1;

			if( getPrimkey() == null )
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

			if( getPrimkey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "primkey");

			statement.setObject( index++, getPrimkey(), java.sql.Types.CHAR);

			// A key with no matching row yields METHOD_AFFCTD_NOROWS, so deleting the same record
			// twice fails the second time.
			int rows = statement.executeUpdate();

			if( rows == 0 )
			{
				statement.close();
				throw new DAException( "METHOD_AFFCTD_NOROWS" );
			}
			else if( rows > 1 )
			{
				statement.close();
				throw new DAException( "METHOD_AFFCTD_MULTROWS" );
			}
			statement.close();
		}
		catch (SQLException e) { throw new DAException( "ERROR_IN_METHOD", "delete() ", e ); }
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// The object keeps its field values and key after the delete, now marked unmodified.
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	}

	/**
	 * Compares the key first, then each column field. Two nulls are equal through the reference
	 * check, one null against a value is unequal, and DATA uses StreamCopier.equals. changedFlags
	 * and the connection play no part.
	 */
	public final boolean equals (Object o)
	{
		if (!(o instanceof MailRecord6))
			return false;
		MailRecord6 other = (MailRecord6) o;

		if (!dataId.equals(other.dataId))
			return false;

		if (this.cod != other.cod)
		{
			if ((this.cod == null) || (other.cod == null))
				return false;
			if (!this.cod.equals(other.cod))
				return false;
		}
		if (this.type != other.type)
		{
			if ((this.type == null) || (other.type == null))
				return false;
			if (!this.type.equals(other.type))
				return false;
		}
		if (this.pgdir != other.pgdir)
		{
			if ((this.pgdir == null) || (other.pgdir == null))
				return false;
			if (!this.pgdir.equals(other.pgdir))
				return false;
		}
		if (this.pgname != other.pgname)
		{
			if ((this.pgname == null) || (other.pgname == null))
				return false;
			if (!this.pgname.equals(other.pgname))
				return false;
		}
		if (this.filename != other.filename)
		{
			if ((this.filename == null) || (other.filename == null))
				return false;
			if (!this.filename.equals(other.filename))
				return false;
		}
		if (this.data != other.data)
		{
			if ((this.data == null) || (other.data == null))
				return false;
			if (!this.data.equals(other.data))
				return false;
		}
		return true;
	}

	/**
	 * Returns the JdbcConnection associated with this object, else the default one,
	 * else the shared instance.
	 *
	 * @return the JdbcConnection to use for this object
	 */

	public final JdbcConnection getConnection()
	{
		  // Because the instance datastore wins, setDefaultConnection affects only records built
		  // without one.
		  if( this.datastore != null )
			    return this.datastore;

		 if( this.getDefaultConnection() != null )
			   return this.getDefaultConnection();

		return JdbcConnection.getInstance();
	}

	/**
	* Get the datastore that is currently used if data object is not associated with a datastore
	**/

	public static final JdbcConnection getDefaultConnection()
	{
		return defaultConnection;
	}

	/**
	* Returns the key object of this record.
	**/

	public final BaseBean getOwner()
	{
		return this.dataId;
	}

	public final String getPrimkey()
	{
		return this.dataId.primkey;
	}// end of getPrimkey()

	public final static String getSchemaPrefix()
	{
		return schemaPrefix;
	}

	public final boolean hasChildren()
	{
		return true;
	}

	public final boolean isModified()
	{
		// Edits to the key count too. A record whose own state is clean but whose dataId is
		// modified still reports true, which lets update() proceed and rewrite every column.
		if ((super.isModified() == false) && (dataId.modified == false))
			return false;
		return true;
	}

	/**
	* Loads the columns of this object's row.
	**/

	public final void retrieve() throws DAException
	{
		// Queued under "retrieve()" when the lock can't be taken while dirty.
		if (acquireLock() == false && dirty)
		{
			startTask("retrieve()", new Object[] {});
			return;
		}
		try
		{
			ResultSet rs;
			if( this.getConnection() == null )
				throw new DAException( "NO_CONNECT_EXIST" );
			// Selects the six non-key columns in a fixed order; the reads below rely on that order
			// by position.
			statement = getConnection().getConnection().prepareStatement
			(
				"SELECT "+
				"             \"COD\","+
				"             \"TYPE\","+
				"             \"PGDIR\","+
				"             \"PGNAME\","+
				"             \"FILENAME\","+
				"             \"DATA\" "+
				"        FROM " + getSchemaPrefix() + "\"MAILDB\" WHERE "+
				"             \"PRIMKEY\" = ? "
			);

			int index = 1;

			if( getPrimkey() == null )
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

			if( getPrimkey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "primkey");

			statement.setObject( index++, getPrimkey(), java.sql.Types.CHAR);

			rs = statement.executeQuery();

			// No matching key gives METHOD_NO_RESULTS. Only the first returned row is read.
			if( rs.next() != true )
			{
				statement.close();
				throw new DAException( "METHOD_NO_RESULTS" );
			}

			index = 1;
			// Fields are filled through the set... methods, so listeners see each new value while
			// changedFlags stay as they were. A SQL NULL leaves the field null.
			this.setCod( rs.getString(index++) );
			if( rs.wasNull() ) this.setCod( (String) null );

			this.setType( rs.getString(index++) );
			if( rs.wasNull() ) this.setType( (String) null );

			this.setPgdir( rs.getString(index++) );
			if( rs.wasNull() ) this.setPgdir( (String) null );

			this.setPgname( rs.getString(index++) );
			if( rs.wasNull() ) this.setPgname( (String) null );

			this.setFilename( rs.getString(index++) );
			if( rs.wasNull() ) this.setFilename( (String) null );

			// DATA is read from the column's binary stream into the existing StreamCopier rather
			// than replacing it.
			data.readFrom( rs.getBinaryStream(index++), false);
			statement.close();
		}
		catch (SQLException e) { throw new DAException( "ERROR_IN_METHOD", "retrieve() ", e ); }
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Marks the freshly loaded values as unmodified and clears all changed flags, then reports
		// a retrieval rather than a modification.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}

	/**
	* Marks all properties as changed.
	**/

	public final void markAllChanged()
	{
		// Forces every column into the next partial update. update() and update(newDataId) call it
		// when the key itself is modified.
		for (int i = 0; i < changedFlags.length; ++i)
			changedFlags[i] = true;
	}

	/**
	* Sets the cod property and marks it as changed.
	**/

	public final void applyCod( String v )
	{
		// Index 0 is COD. Unlike setCod, the event fires whatever enabled says, and
		// setModified(true) lets update() pass its NO_CHANGES_MADE check.
		String old = this.cod;
		changedFlags[0] = true;
		this.cod = v;
		setModified(true);
		changeNotifier.firePropertyChange( "cod", old, v );
	}

	/**
	* Sets the data property (ignoring null) and marks it as changed.
	**/

	public final void setData (StreamCopier v)
	{
		// A null argument leaves the current DATA in place, yet still flags index 5, marks the
		// record modified and fires an event with null as the new value. The next update therefore
		// rewrites the existing bytes.
		StreamCopier old = this.data;
		changedFlags[5] = true;
		if( v != null )
			this.data = v;
		setModified(true);
		changeNotifier.firePropertyChange( "data", old, v );
	}

	public final void setDataId (PrimkeyRecordCopy primkey) throws DAException
	{
		// A null key is rejected before any state changes.
		if (primkey == null)
			throw new DAException( "CANT_SET_DATAID_NULL" );
		PrimkeyRecordCopy old = dataId;
		dataId = primkey;
		// Repointed so the binder works on the new key instead of the old one.
		dataIdBinder.setSource( dataId );
		setModified( true );
		// Every flag of the new key is set, marking each key column as changed.
		for (int i = 0; i < dataId.changedFlags.length; ++i)
			dataId.changedFlags[i] = true;
		// Two events fire, one for the key object and one for its primkey string, both through the
		// inherited firePropertyChange rather than changeNotifier.
		firePropertyChange( "dataId", old, primkey);
		firePropertyChange( "primkey", old.primkey, primkey.primkey );
	}

	public static final void setDefaultConnection( JdbcConnection conn )
	{
		// Static and shared by all instances. Passing null makes getConnection fall through to
		// JdbcConnection.getInstance().
		MailRecord6.defaultConnection = conn;
	}

	/**
	* Sets the filename property and marks it as changed.
	**/

	public final void applyFilename( String v )
	{
		// Index 4 is FILENAME; otherwise the same as applyCod.
		String old = this.filename;
		changedFlags[4] = true;
		this.filename = v;
		setModified(true);
		changeNotifier.firePropertyChange( "filename", old, v );
	}

	public final void setModified(boolean v)
	{
		// Clearing resets the key's modified state and all six column flags before the superclass
		// state is set. Setting true leaves the flags alone, so only the apply... methods and
		// setData decide which columns a partial update writes.
		if (v == false)
		{
			dataId.setModified(false);
			for (int i = 0; i < changedFlags.length; ++i)
				changedFlags[i] = false;
		}
		super.setModified(v);
	}

	/**
	* Sets the pgdir property and marks it as changed.
	**/

	public final void applyPgdir( String v )
	{
		// Index 2 is PGDIR; otherwise the same as applyCod.
		String old = this.pgdir;
		changedFlags[2] = true;
		this.pgdir = v;
		setModified(true);
		changeNotifier.firePropertyChange( "pgdir", old, v );
	}

	/**
	* Sets the pgname property and marks it as changed.
	**/

	public final void applyPgname( String v )
	{
		// Index 3 is PGNAME; otherwise the same as applyCod.
		String old = this.pgname;
		changedFlags[3] = true;
		this.pgname = v;
		setModified(true);
		changeNotifier.firePropertyChange( "pgname", old, v );
	}

	public final void setPrimkey(String primkey)
	{
		// Changes the key in place through the key object. setDataId, by contrast, swaps the whole
		// object and fires this record's events.
		dataId.setPrimkey(primkey);
	}// end of setPrimkey(...)

	public final static void setSchemaPrefix( String prefix )
	{
		// Normalizes the prefix: null and "" both mean no prefix, "APP" becomes "APP.", and "APP."
		// is kept as given, so the SQL reads APP."MAILDB".
		if( prefix == null )
			MailRecord6.schemaPrefix = "";
		else if( prefix.equals("") )
			MailRecord6.schemaPrefix = prefix;
		else
		{
			if( prefix.endsWith(".") == false )
				MailRecord6.schemaPrefix = prefix + ".";
			else
				MailRecord6.schemaPrefix = prefix;
		}
	}

	/**
	* Sets the type property and marks it as changed.
	**/

	public final void applyType( String v )
	{
		// Index 1 is TYPE; otherwise the same as applyCod.
		String old = this.type;
		changedFlags[1] = true;
		this.type = v;
		setModified(true);
		changeNotifier.firePropertyChange( "type", old, v );
	}

	/**
	* Return all columns as a delimited, printable string
	**/

	public final String toString()
	{
		// Dot-joined. For example, key K1 with fields A, B, d, n and f gives "K1.A.B.d.n.f.".
		return joinFields(".");
	}

	/**
	* Return all columns as a delimited string.
	**/

	public final String joinFields( String delimiter )
	{
		// Appends the key and the five string fields, each followed by the delimiter, so the
		// result ends with one. DATA is left out, and a null field appears as the text "null".
		StringBuffer buf = new StringBuffer();
		buf.append( getPrimkey() );buf.append( delimiter );
		buf.append(this.cod);buf.append( delimiter );
		buf.append(this.type);buf.append( delimiter );
		buf.append(this.pgdir);buf.append( delimiter );
		buf.append(this.pgname);buf.append( delimiter );
		buf.append(this.filename);buf.append( delimiter );
		buf.append("");
		return buf.toString();
	}

	/**
	* Writes the changed columns of this object's row.
	**/

	public final void update() throws DAException
	{
		// Queued with null params, which invoke does not read for "update()".
		if (acquireLock() == false && dirty)
		{
			this.startTask("update()", null);
			return;
		}
		try
		{
			if( this.getConnection() == null )
				throw new DAException( "NO_CONNECT_EXIST" );
			// An unmodified record throws NO_CHANGES_MADE instead of running an update.
			if( isModified() == false )
				throw new DAException("NO_CHANGES_MADE");
			// A modified key forces every column into the statement.
			if (dataId.modified == true)
				markAllChanged();

			int index = 1;
			// The statement text is built from the flags, so the bindings must follow the same
			// order: changed columns in flag order, then the key. With only flags 0 and 4 set, COD
			// binds to 1, FILENAME to 2 and PRIMKEY to 3.
			statement = getConnection().getConnection().prepareStatement( table.buildUpdate( getSchemaPrefix(), changedFlags ) );

			if( changedFlags[0] )
			{
				if( this.cod == null )
					statement.setNull( index++, java.sql.Types.CHAR );
				else
				{
					if( this.cod.length() > 1 )
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject( index++, this.cod, java.sql.Types.CHAR );
				}
			}

			if( changedFlags[1] )
			{
				if( this.type == null )
					statement.setNull( index++, java.sql.Types.CHAR );
				else
				{
					if( this.type.length() > 1 )
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject( index++, this.type, java.sql.Types.CHAR );
				}
			}

			if( changedFlags[2] )
			{
				if( this.pgdir == null )
					statement.setNull( index++, java.sql.Types.VARCHAR );
				else
				{
					if( this.pgdir.length() > 255 )
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject( index++, this.pgdir, java.sql.Types.VARCHAR );
				}
			}

			if( changedFlags[3] )
			{
				if( this.pgname == null )
					statement.setNull( index++, java.sql.Types.VARCHAR );
				else
				{
					if( this.pgname.length() > 255 )
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject( index++, this.pgname, java.sql.Types.VARCHAR );
				}
			}

			if( changedFlags[4] )
			{
				if( this.filename == null )
					statement.setNull( index++, java.sql.Types.VARCHAR );
				else
				{
					if( this.filename.length() > 255 )
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject( index++, this.filename, java.sql.Types.VARCHAR );
				}
			}

			// DATA is written only when flagged, for example after setData.
			if( changedFlags[5] )
				statement.setBinaryStream( index++, data.getInputStream(), data.available() );

			if( getPrimkey() == null )
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

			if( getPrimkey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "primkey");

			// index is not advanced because the key is the last parameter.
			statement.setObject( index, getPrimkey(), java.sql.Types.CHAR);

			// Unlike add and delete, the statement is not closed before throwing; the finally
			// block closes it.
			int rows = statement.executeUpdate();
			if( rows == 0 )
				throw new DAException( "METHOD_AFFCTD_NOROWS" );
			else if( rows > 1 )
				throw new DAException( "METHOD_AFFCTD_MULTROWS" );
		}
		catch (SQLException e) { throw new DAException( "ERROR_IN_METHOD", "update() ", e ); }
		finally
		{
			// A failure while closing is itself wrapped as a DAException and thrown from finally,
			// replacing any exception already in flight.
			try { if( statement != null ) statement.close(); }
			catch (SQLException e) { throw new DAException( "ERROR_IN_METHOD", "update() ", e ); }
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}

	/**
	* Writes the changed columns and moves this object's row to a new key.
	**/

	public final void update (PrimkeyRecordCopy newDataId) throws DAException
	{
		// Queued with the new key as its single parameter, matching what invoke casts for
		// "update(dataId)".
		if (acquireLock() == false && dirty)
		{
			this.startTask("update(dataId)", new Object[] {newDataId});
			return;
		}
		try
		{
			if( this.getConnection() == null )
				throw new DAException( "NO_CONNECT_EXIST" );

			// Checked before preparing, so a null key leaves the record and database untouched.
			if (newDataId == null)
				throw new DAException( "CANT_SET_DATAID_NULL" );
			if (dataId.modified == true)
				markAllChanged();

			int index = 1;
			// Parameters run as the new key first, then the changed columns in flag order, then
			// the current key last. With only flag 0 set, the new key binds to 1, COD to 2 and the
			// current key to 3.
			statement = getConnection().getConnection().prepareStatement( table.buildUpdateMixed( getSchemaPrefix(), changedFlags ) );
			if (newDataId.primkey == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			if (newDataId.primkey.length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			statement.setObject( index++, newDataId.primkey, java.sql.Types.CHAR);
			if( changedFlags[0] )
			{
				if( this.cod == null )
					statement.setNull( index++, java.sql.Types.CHAR );
				else
				{
					if( this.cod.length() > 1 )
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject( index++, this.cod, java.sql.Types.CHAR );
				}
			}

			if( changedFlags[1] )
			{
				if( this.type == null )
					statement.setNull( index++, java.sql.Types.CHAR );
				else
				{
					if( this.type.length() > 1 )
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject( index++, this.type, java.sql.Types.CHAR );
				}
			}

			if( changedFlags[2] )
			{
				if( this.pgdir == null )
					statement.setNull( index++, java.sql.Types.VARCHAR );
				else
				{
					if( this.pgdir.length() > 255 )
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject( index++, this.pgdir, java.sql.Types.VARCHAR );
				}
			}

			if( changedFlags[3] )
			{
				if( this.pgname == null )
					statement.setNull( index++, java.sql.Types.VARCHAR );
				else
				{
					if( this.pgname.length() > 255 )
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject( index++, this.pgname, java.sql.Types.VARCHAR );
				}
			}

			if( changedFlags[4] )
			{
				if( this.filename == null )
					statement.setNull( index++, java.sql.Types.VARCHAR );
				else
				{
					if( this.filename.length() > 255 )
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject( index++, this.filename, java.sql.Types.VARCHAR );
				}
			}

			if( changedFlags[5] )
				statement.setBinaryStream( index++, data.getInputStream(), data.available() );

			if( getPrimkey() == null )
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

			if( getPrimkey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "primkey");

			statement.setObject( index, getPrimkey(), java.sql.Types.CHAR);

			int rows = statement.executeUpdate();
			if( rows == 0 )
				throw new DAException( "METHOD_AFFCTD_NOROWS" );
			else if( rows > 1 )
				throw new DAException( "METHOD_AFFCTD_MULTROWS" );
			// The local key is switched only after exactly one row changed. setDataId marks the
			// record modified, and the setModified(false) after finally clears that again.
			setDataId(newDataId);
		}
		catch (SQLException e) { throw new DAException( "ERROR_IN_METHOD", "update(dataId) ", e ); }
		finally
		{
			try { if( statement != null ) statement.close(); }
			catch (SQLException e) { throw new DAException( "ERROR_IN_METHOD", "update(dataId) ", e ); }
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}

	/**
	* Writes all columns of this object's row.
	**/

	public final void updateAll() throws DAException
	{
		// Writes all six columns whatever the flags say and, unlike update(), does not require the
		// record to be modified.
		if (acquireLock() == false && dirty)
		{
			startTask("updateAll()", new Object[] {});
			return;
		}
		try
		{
			if( this.getConnection() == null )
				throw new DAException( "NO_CONNECT_EXIST" );

			statement = getConnection().getConnection().prepareStatement(
				"UPDATE " + getSchemaPrefix() + "\"MAILDB\" SET "+
				"                   \"COD\" = ?, "+
				"                   \"TYPE\" = ?, "+
				"                   \"PGDIR\" = ?, "+
				"                   \"PGNAME\" = ?, "+
				"                   \"FILENAME\" = ?, "+
				"                   \"DATA\" = ?"+
				"         WHERE "+		"             \"PRIMKEY\" = ? "
			);

			int index = 1;
			if( this.cod == null )
				statement.setNull( index++, java.sql.Types.CHAR );
			else
			{
				if( this.cod.length() > 1 )
					throw new DAException("INVALID_LENGTH", "cod");
				statement.setObject( index++, this.cod, java.sql.Types.CHAR);
			}

			if( this.type == null )
				statement.setNull( index++, java.sql.Types.CHAR );
			else
			{
				if( this.type.length() > 1 )
					throw new DAException("INVALID_LENGTH", "type");
				statement.setObject( index++, this.type, java.sql.Types.CHAR);
			}

			if( this.pgdir == null )
				statement.setNull( index++, java.sql.Types.VARCHAR );
			else
			{
				if( this.pgdir.length() > 255 )
					throw new DAException("INVALID_LENGTH", "pgdir");
				statement.setObject( index++, this.pgdir, java.sql.Types.VARCHAR);
			}

			if( this.pgname == null )
				statement.setNull( index++, java.sql.Types.VARCHAR );
			else
			{
				if( this.pgname.length() > 255 )
					throw new DAException("INVALID_LENGTH", "pgname");
				statement.setObject( index++, this.pgname, java.sql.Types.VARCHAR);
			}

			if( this.filename == null )
				statement.setNull( index++, java.sql.Types.VARCHAR );
			else
			{
				if( this.filename.length() > 255 )
					throw new DAException("INVALID_LENGTH", "filename");
				statement.setObject( index++, this.filename, java.sql.Types.VARCHAR);
			}

			// DATA binds to 6 and the key to 7, the last placeholder.
			statement.setBinaryStream( index++, data.getInputStream(), data.available() );

			if( getPrimkey() == null )
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

			if( getPrimkey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "primkey");

			statement.setObject( index, getPrimkey(), java.sql.Types.CHAR);

			int rows = statement.executeUpdate();
			if( rows == 0 )
			{
				statement.close();
				throw new DAException( "METHOD_AFFCTD_NOROWS" );
			}

			else if( rows > 1 )
			{
				statement.close();
				throw new DAException( "METHOD_AFFCTD_MULTROWS" );
			}

			statement.close();
		}

		catch (SQLException e) { throw new DAException( "ERROR_IN_METHOD", "updateAll() ", e ); }
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	}

	/**
	* This method loads persistent data using a Stored Procedure.
	* <p>Optimistic Locking is not performed.
	* @exception com.ibm.ivj.eab.dab.DAException
	* @param fetchSize value passed as the procedure's first parameter
	**/

	public final void retrieveViaProcedure( int fetchSize) throws DAException
	{
		// Unlike retrieve, this path takes no lock, never sets busy or modified state and sends no
		// notification. The event-firing setters fill the fields, while changedFlags stay as they
		// were.
		CallableStatement sp = null;
		try
		{
			ResultSet rs;
			// Procedure parameter 1 is fetchSize, 2 the key and 3 the schema prefix. They are
			// bound below by number, not in that order.
			sp = getConnection().getConnection().prepareCall( "Call "+ getSchemaPrefix() + "\"MAILDBUPRET\"(?,?,?) " );
			sp.setString( 2, getPrimkey() );
			sp.setInt( 1, fetchSize );
			sp.setString( 3, getSchemaPrefix() );
			// execute must report a result set; an update count or no result gives
			// METHOD_NO_RESULTS.
			if( sp.execute() != true )
				throw new DAException( "METHOD_NO_RESULTS" );

			rs = sp.getResultSet();
			if( rs.next() != true )
			{
				sp.close();
				throw new DAException( "METHOD_NO_RESULTS" );
			}

			int index = 1;
			this.setCod( rs.getString(index++) );
			if( rs.wasNull() ) this.setCod( (String) null );

			this.setType( rs.getString(index++) );
			if( rs.wasNull() ) this.setType( (String) null );

			this.setPgdir( rs.getString(index++) );
			if( rs.wasNull() ) this.setPgdir( (String) null );

			this.setPgname( rs.getString(index++) );
			if( rs.wasNull() ) this.setPgname( (String) null );

			this.setFilename( rs.getString(index++) );
			if( rs.wasNull() ) this.setFilename( (String) null );

			// DATA is refilled in place from the binary stream, as in retrieve.
			data.readFrom( rs.getBinaryStream(index++), false);
			sp.close();
		}
		catch (SQLException e) { throw new DAException( "ERROR_IN_METHOD", "retrieve() ", e ); }
		finally
		{
			// The callable statement is a local rather than the shared statement field, so it is
			// closed here through AbstractCursor.closeStatement, whether or not an exception was
			// thrown.
			AbstractCursor.closeStatement(sp);
		}
	}

	/**
	* This method refreshes the data members and then updates persistent data.
	* @exception com.ibm.ivj.eab.dab.DAException
	* @param timeout The maximum number of seconds to wait for the database to respond with a value
	**/

	public final void refreshAndUpdate( int timeout) throws DAException
	{
		// Runs in two phases: a timed re-read of the row like retrieve, then a timed partial
		// update of the same row. The lock is taken only once, before the first phase.
		if (acquireLock() == false && dirty)
		{
			startTask("refreshAndUpdate(timeout)", new Object[] {new Integer(timeout)});
			return;
		}
		try
		{
			ResultSet rs;
			if( this.getConnection() == null )
				throw new DAException( "NO_CONNECT_EXIST" );
			statement = getConnection().getConnection().prepareStatement
			(
				"SELECT "+
				"             \"COD\","+
				"             \"TYPE\","+
				"             \"PGDIR\","+
				"             \"PGNAME\","+
				"             \"FILENAME\","+
				"             \"DATA\" "+
				"        FROM " + getSchemaPrefix() + "\"MAILDB\" WHERE "+
				"             \"PRIMKEY\" = ? "
			);

			int index = 1;
			if( getPrimkey() == null )
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

			if( getPrimkey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "primkey");

			statement.setObject( index++, getPrimkey(), java.sql.Types.CHAR);

			// The limit is in seconds, as JDBC defines setQueryTimeout; zero means no limit.
			statement.setQueryTimeout( timeout );
			rs = statement.executeQuery();

			if( rs.next() != true )
			{
				statement.close();
				throw new DAException( "METHOD_NO_RESULTS" );
			}

			index = 1;
			this.setCod( rs.getString(index++) );
			if( rs.wasNull() ) this.setCod( (String) null );

			this.setType( rs.getString(index++) );
			if( rs.wasNull() ) this.setType( (String) null );

			this.setPgdir( rs.getString(index++) );
			if( rs.wasNull() ) this.setPgdir( (String) null );

			this.setPgname( rs.getString(index++) );
			if( rs.wasNull() ) this.setPgname( (String) null );

			this.setFilename( rs.getString(index++) );
			if( rs.wasNull() ) this.setFilename( (String) null );

			data.readFrom( rs.getBinaryStream(index++), false);
			statement.close();
		}
		catch (SQLException e) { throw new DAException( "ERROR_IN_METHOD", "retrieve() ", e ); }
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false );
		}
		setModified(false);
		// Listeners get a retrieval notice under the name "retrieve()" before the write starts.
		errorHandler.notifyRetrieved("retrieve()", null);
		// setModified(false) has just cleared all flags, so this sets flag 0 alone. buildUpdate
		// below therefore covers only COD, with COD bound to 1 and PRIMKEY to 2.
		applyCod(this.cod);
		try
		{
			int index = 1;
			// This phase runs after busy was cleared, without a new acquireLock call, and reuses
			// the shared statement field with the same timeout.
			statement = getConnection().getConnection().prepareStatement( table.buildUpdate( getSchemaPrefix(), changedFlags ) );
			statement.setQueryTimeout( timeout );
			if( changedFlags[0] )
			{
				if( this.cod == null )
					statement.setNull( index++, java.sql.Types.CHAR );
				else
				{
					if( this.cod.length() > 1 )
						throw new DAException("INVALID_LENGTH", "cod");
					statement.setObject( index++, this.cod, java.sql.Types.CHAR );
				}
			}

			if( changedFlags[1] )
			{
				if( this.type == null )
					statement.setNull( index++, java.sql.Types.CHAR );
				else
				{
					if( this.type.length() > 1 )
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject( index++, this.type, java.sql.Types.CHAR );
				}
			}

			if( changedFlags[2] )
			{
				if( this.pgdir == null )
					statement.setNull( index++, java.sql.Types.VARCHAR );
				else
				{
					if( this.pgdir.length() > 255 )
						throw new DAException("INVALID_LENGTH", "pgdir");
					statement.setObject( index++, this.pgdir, java.sql.Types.VARCHAR );
				}
			}

			if( changedFlags[3] )
			{
				if( this.pgname == null )
					statement.setNull( index++, java.sql.Types.VARCHAR );
				else
				{
					if( this.pgname.length() > 255 )
						throw new DAException("INVALID_LENGTH", "pgname");
					statement.setObject( index++, this.pgname, java.sql.Types.VARCHAR );
				}
			}

			if( changedFlags[4] )
			{
				if( this.filename == null )
					statement.setNull( index++, java.sql.Types.VARCHAR );
				else
				{
					if( this.filename.length() > 255 )
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject( index++, this.filename, java.sql.Types.VARCHAR );
				}
			}

			if( changedFlags[5] )
				statement.setBinaryStream( index++, data.getInputStream(), data.available() );

			if( getPrimkey() == null )
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

			if( getPrimkey().length() > 10 )
				throw new DAException("INVALID_LENGTH", "primkey");

			statement.setObject( index, getPrimkey(), java.sql.Types.CHAR);

			// The affected-row count is not examined here, unlike in update().
			statement.executeUpdate();
		}
		catch (SQLException e) { throw new DAException( "ERROR_IN_METHOD", "update() ", e ); }
		finally
		{
			try { if( statement != null ) statement.close(); }
			catch (SQLException e) { throw new DAException( "ERROR_IN_METHOD", "update() ", e ); }
			statement = null;
			setBusy(false);
		}
		// Clears the COD flag set by applyCod and reports the write under "update()".
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}
}
