/*
 * Maps one row of the TELEM table, keyed by PRIMKEY, onto an in-memory record whose thirteen
 * public fields mirror the non-key columns, and runs insert, delete, select and update statements
 * for that row over JDBC. Column values change either through plain setters, which only fire
 * property events when enabled, or through Tracked setters, which also set the matching entry of
 * changedFlags and the modified state. update and updateByDataId read those flags to bind only the
 * changed columns in column order, and setModified(false) clears them after each successful write
 * or read. Each lock-taking database method first calls acquireLock; when that fails while dirty
 * is set, the call is handed to startTask under a name that invoke later maps back to the same
 * method. Connections come from a class-wide default, then the instance datastore, then
 * JdbcConnection.getInstance(), and every table name is prefixed by the shared schemaPrefix.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class TelemRecord5 extends PersistentObject implements Cloneable, Serializable {
	/**
	 * Shared by every instance; when set, it takes precedence over each instance's own datastore
	 * in getConnection.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Prepended to TELEM and to the procedure name in every statement; setSchemaPrefix keeps it
	 * either empty or ending in a dot.
	 */
	private static String schemaPrefix = "";
// Columns of TELEM

	public PrimaryKeyData3 dataId;
// Relays property changes of dataId to this object
	private transient PropertyRelay dataIdTracker;
	/**
	 * Assigning these public fields directly sets no flag and fires no event. Only the Tracked
	 * setters make a change visible to update.
	 */
	public String type = null;
	/**
	 * nicon and nbcont are bound as longs on write and read back with getShort and getInt, so a
	 * SQL NULL read back becomes 0.
	 */
	public short nicon = (short)0;
	/**
	 * Not nullable on write and limited to 255 characters; type, modest and cod are likewise
	 * required but limited to one character.
	 */
	public String name = null;
	public String dirname = null;
	/**
	 * typelem and ref1 to ref3 are nullable and limited to 40 characters on every write path.
	 */
	public String typelem = null;
	public String ref1 = null;
	public String ref2 = null;
	public String ref3 = null;
	public int nbcont = 0;
	/**
	 * postit and objet, like dirname, are nullable and limited to 255 characters when written.
	 */
	public String postit = null;
	public String objet = null;
	public String modest = null;
	public String cod = null;
// One flag per non-key column, in column order, set when the column was changed
	public boolean[] changedFlags = {false, false, false, false, false, false, false, false, false, false, false, false, false};
//
// Constructors of this object
//
	public TelemRecord5() {
		// No key is given, so the full constructor creates an empty PrimaryKeyData3; the null
		// connection is passed on to the superclass.
		this(null,null);
	}
	public TelemRecord5(JdbcConnection jdbcCon) {
		this(null,jdbcCon);
	}
	public TelemRecord5(PrimaryKeyData3 data, JdbcConnection jdbcCon) {
		super(jdbcCon);

		// A caller-supplied key object is used as is, so later changes made through the caller's
		// reference affect this record too.
		if(data == null)
			dataId = new PrimaryKeyData3();
		else
			dataId = data;

		// Built after dataId is assigned so it watches the key actually in use; setDataId
		// retargets it whenever the key object is replaced.
		dataIdTracker = new PropertyRelay(dataId, this);

	}
// Updating, tracking methods
	public final void markAllChanged() {
		// Marks all 13 non-key columns changed, so the next update binds every column; update and
		// updateByDataId call it when the key object is modified.
		for(int i = 0; i < changedFlags.length; i++)
			changedFlags[i] = true;
	}
	public final void setBusy(boolean trackingFlag) {
		// Delegates unchanged; the database methods call it with false in their finally blocks to
		// release the busy state.
		super.setBusy(trackingFlag);
	}
	public final void setModified(boolean trackingFlag) {
//
// Pass on to sub objects
//
		if(!trackingFlag) {
			dataId.setModified(false);
			for(int i = 0; i < changedFlags.length; i++)
				changedFlags[i] = false;
		}
		super.setModified(trackingFlag);
	}
	public final boolean isModified() {
		// A change to the key object alone counts as modified, which lets update proceed when only
		// the key changed; update then marks every column changed.
		if(super.isModified() || dataId.modified)
			return true;
		return false;
	}
	/**
	 * Dispatches queued tasks by name, and unknown names are ignored. Only "update(dataId)" and
	 * "retrieveAndUpdate(int)" read args: args[0] is the new key or the query timeout.
	 */
	public final void invoke(String methodName, Object [] args) throws Exception {
		// methodName must not be null, since equals is called on it. Each branch matches the name
		// a database method passes to startTask when it defers, with updateAll85 queued as
		// updateAll().
		if(methodName.equals("retrieve()")) {
			retrieve();
		} else if(methodName.equals("add()")) {
			add();
		} else if(methodName.equals("delete()")) {
			delete();
		} else if(methodName.equals("updateAll()")) {
			updateAll85();
		} else if(methodName.equals("update(dataId)")) {
			// args[0] must be a PrimaryKeyData3, otherwise the cast throws ClassCastException
			// before any database work.
			updateByDataId((PrimaryKeyData3)args[0]);
		} else if(methodName.equals("update()")) {
			update();
		} else if(methodName.equals("retrieveAndUpdate(int)")) {
			// args[0] must be an Integer; it is unboxed to the query timeout in seconds.
			retrieveAndUpdate(((Integer)args[0]).intValue());
		}
	}
	public final Object clone() {
		// The copy gets a cloned key and the same datastore. Its changedFlags start all false
		// because the flags are not copied, and the column values are copied primitives or shared
		// immutable strings.
		TelemRecord5 newDO = new TelemRecord5((PrimaryKeyData3)dataId.clone(),datastore);
		newDO.type = type;
		newDO.nicon = nicon;
		newDO.name = name;
		newDO.dirname = dirname;
		newDO.typelem = typelem;
		newDO.ref1 = ref1;
		newDO.ref2 = ref2;
		newDO.ref3 = ref3;
		newDO.nbcont = nbcont;
		newDO.postit = postit;
		newDO.objet = objet;
		newDO.modest = modest;
		newDO.cod = cod;
		return newDO;
	}
	public final String toString() {
		// Uses a dot as the delimiter; the field order is set by toDelimited.
		return toDelimited(".");
	}
	public final boolean hasChildren() {
		// Returns true whatever the record holds.
		return true;
	}
	public final BaseBean getOwner() {
		// The key object serves as the owner of this record.
		return dataId;
	}
	public final String getPrimkey() {
		// May return null; every statement checks the key for null and for more than 10 characters
		// before binding it.
		return dataId.primKey;
	}
//
// toDelimited
//
	public final String toDelimited(String delimiter) {
		// Fields appear in table column order, and StringBuffer writes a null string as null.
		// Example with primkey K1, type A, nicon 3, name N, nbcont 0 and every other string null:
		// K1.A.3.N.null.null.null.null.null.0.null.null.null.null.
		return (new StringBuffer())
					.append(getPrimkey()).append(delimiter)
					.append(type).append(delimiter)
					.append(nicon).append(delimiter)
					.append(name).append(delimiter)
					.append(dirname).append(delimiter)
					.append(typelem).append(delimiter)
					.append(ref1).append(delimiter)
					.append(ref2).append(delimiter)
					.append(ref3).append(delimiter)
					.append(nbcont).append(delimiter)
					.append(postit).append(delimiter)
					.append(objet).append(delimiter)
					.append(modest).append(delimiter)
					.append(cod)
					.toString();
	}
//
// Tracking, untracking, unconditional set methods for the columns
//
	public final void setCod(String cod) {
		// Untracked setter: it fires a property event only when enabled and never marks the column
		// changed, so update ignores the new value.
		String oldValue;
		if(enabled) {
			oldValue = this.cod;
			this.cod = cod;
			changeNotifier.firePropertyChange("cod",oldValue,cod);
		} else {
			this.cod = cod;
		}
	}
	/**
	 * Same untracked pattern as setCod: no changed flag is set, so a later update leaves DIRNAME
	 * as stored unless its flag gets set some other way.
	 */
	public final void setDirname(String dirname) {
		String oldValue;
		if(enabled) {
			// Captured before the assignment so the event carries both the previous and the new
			// value.
			oldValue = this.dirname;
			this.dirname = dirname;
			changeNotifier.firePropertyChange("dirname",oldValue,dirname);
		} else {
			this.dirname = dirname;
		}
	}
	public final void setModest(String modest) {
		String oldValue;
		if(enabled) {
			oldValue = this.modest;
			this.modest = modest;
			changeNotifier.firePropertyChange("modest",oldValue,modest);
		} else {
			this.modest = modest;
		}
	}
	/**
	 * The retrieve methods call this with result column 3, so loading a row fires events when
	 * enabled but never marks NAME changed.
	 */
	public final void setName(String name) {
		String oldValue;
		if(enabled) {
			oldValue = this.name;
			this.name = name;
			changeNotifier.firePropertyChange("name",oldValue,name);
		} else {
			this.name = name;
		}
	}
	/**
	 * The ints are boxed into Integer objects for the event; with enabled false only the field
	 * changes.
	 */
	public final void setNbcont(int nbcont) {
		int oldValue;
		if(enabled) {
			oldValue = this.nbcont;
			this.nbcont = nbcont;
			changeNotifier.firePropertyChange("nbcont",new Integer(oldValue),new Integer(nbcont));
		} else {
			this.nbcont = nbcont;
		}
	}
	/**
	 * The shorts are boxed into Short objects for the event; the retrieve methods pass the value
	 * from getShort.
	 */
	public final void setNicon(short nicon) {
		short oldValue;
		if(enabled) {
			oldValue = this.nicon;
			this.nicon = nicon;
			changeNotifier.firePropertyChange("nicon",new Short(oldValue),new Short(nicon));
		} else {
			this.nicon = nicon;
		}
	}
	public final void setObjet(String objet) {
		String oldValue;
		if(enabled) {
			oldValue = this.objet;
			this.objet = objet;
			changeNotifier.firePropertyChange("objet",oldValue,objet);
		} else {
			this.objet = objet;
		}
	}
	public final void setPostit(String postit) {
		String oldValue;
		if(enabled) {
			oldValue = this.postit;
			this.postit = postit;
			changeNotifier.firePropertyChange("postit",oldValue,postit);
		} else {
			this.postit = postit;
		}
	}
	public final void setRef1(String ref1) {
		String oldValue;
		if(enabled) {
			oldValue = this.ref1;
			this.ref1 = ref1;
			changeNotifier.firePropertyChange("ref1",oldValue,ref1);
		} else {
			this.ref1 = ref1;
		}
	}
	public final void setRef2(String ref2) {
		String oldValue;
		if(enabled) {
			oldValue = this.ref2;
			this.ref2 = ref2;
			changeNotifier.firePropertyChange("ref2",oldValue,ref2);
		} else {
			this.ref2 = ref2;
		}
	}
	public final void setRef3(String ref3) {
		String oldValue;
		if(enabled) {
			oldValue = this.ref3;
			this.ref3 = ref3;
			changeNotifier.firePropertyChange("ref3",oldValue,ref3);
		} else {
			this.ref3 = ref3;
		}
	}
	public final void setType(String type) {
		String oldValue;
		if(enabled) {
			oldValue = this.type;
			this.type = type;
			changeNotifier.firePropertyChange("type",oldValue,type);
		} else {
			this.type = type;
		}
	}
	public final void setTypelem(String typelem) {
		String oldValue;
		if(enabled) {
			oldValue = this.typelem;
			this.typelem = typelem;
			changeNotifier.firePropertyChange("typelem",oldValue,typelem);
		} else {
			this.typelem = typelem;
		}
	}
	/**
	 * The flag and the modified state are set before the event fires, so any listener already sees
	 * the record marked changed. Unlike setCod, this fires the event without checking enabled.
	 */
	public final void setCodTracked(String cod) {
		String oldValue;
		changedFlags[12] = true;
		oldValue = this.cod;
		this.cod = cod;
		setModified(true);
		changeNotifier.firePropertyChange("cod",oldValue,cod);
	}
	/**
	 * Index 3 is DIRNAME's position in the column list of tableDescriptor; each Tracked setter
	 * must use its own column's index, or update would bind the value under another column's
	 * placeholder.
	 */
	public final void setDirnameTracked(String dirname) {
		String oldValue;
		changedFlags[3] = true;
		oldValue = this.dirname;
		this.dirname = dirname;
		setModified(true);
		changeNotifier.firePropertyChange("dirname",oldValue,dirname);
	}
	public final void setModestTracked(String modest) {
		String oldValue;
		changedFlags[11] = true;
		oldValue = this.modest;
		this.modest = modest;
		setModified(true);
		changeNotifier.firePropertyChange("modest",oldValue,modest);
	}
	/**
	 * NAME is index 2; update rejects a null name once this flag is set.
	 */
	public final void setNameTracked(String name) {
		String oldValue;
		changedFlags[2] = true;
		oldValue = this.name;
		this.name = name;
		setModified(true);
		changeNotifier.firePropertyChange("name",oldValue,name);
	}
	/**
	 * NBCONT is index 8; the event boxes both ints into Integer objects.
	 */
	public final void setNbcontTracked(int nbcont) {
		int oldValue;
		changedFlags[8] = true;
		oldValue = this.nbcont;
		this.nbcont = nbcont;
		setModified(true);
		changeNotifier.firePropertyChange("nbcont",new Integer(oldValue),new Integer(nbcont));
	}
	/**
	 * NICON is index 1; retrieveAndUpdate calls this with the value it just read to force NICON
	 * into the next SET list.
	 */
	public final void setNiconTracked(short nicon) {
		short oldValue;
		changedFlags[1] = true;
		oldValue = this.nicon;
		this.nicon = nicon;
		setModified(true);
		changeNotifier.firePropertyChange("nicon",new Short(oldValue),new Short(nicon));
	}
	public final void setObjetTracked(String objet) {
		String oldValue;
		changedFlags[10] = true;
		oldValue = this.objet;
		this.objet = objet;
		setModified(true);
		changeNotifier.firePropertyChange("objet",oldValue,objet);
	}
	public final void setPostitTracked(String postit) {
		String oldValue;
		changedFlags[9] = true;
		oldValue = this.postit;
		this.postit = postit;
		setModified(true);
		changeNotifier.firePropertyChange("postit",oldValue,postit);
	}
	public final void setRef1Tracked(String ref1) {
		String oldValue;
		changedFlags[5] = true;
		oldValue = this.ref1;
		this.ref1 = ref1;
		setModified(true);
		changeNotifier.firePropertyChange("ref1",oldValue,ref1);
	}
	public final void setRef2Tracked(String ref2) {
		String oldValue;
		changedFlags[6] = true;
		oldValue = this.ref2;
		this.ref2 = ref2;
		setModified(true);
		changeNotifier.firePropertyChange("ref2",oldValue,ref2);
	}
	public final void setRef3Tracked(String ref3) {
		String oldValue;
		changedFlags[7] = true;
		oldValue = this.ref3;
		this.ref3 = ref3;
		setModified(true);
		changeNotifier.firePropertyChange("ref3",oldValue,ref3);
	}
	/**
	 * TYPE is index 0, the first column bound by update after the parameter index starts at 1.
	 */
	public final void setTypeTracked(String type) {
		String oldValue;
		changedFlags[0] = true;
		oldValue = this.type;
		this.type = type;
		setModified(true);
		changeNotifier.firePropertyChange("type",oldValue,type);
	}
	public final void setTypelemTracked(String typelem) {
		String oldValue;
		changedFlags[4] = true;
		oldValue = this.typelem;
		this.typelem = typelem;
		setModified(true);
		changeNotifier.firePropertyChange("typelem",oldValue,typelem);
	}
// Tracking, untracking, unconditional set methods for the key columns
	public final void setDataId(PrimaryKeyData3 dataId) throws DAException {
// dataId cannot be null
		if (dataId == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		}
		// The old key object is kept so both events below can report old and new values.
		PrimaryKeyData3 oldDataId = this.dataId;
		this.dataId = dataId;
		// Points the relay at the new key so its property changes keep reaching this record
		// instead of the replaced key's.
		dataIdTracker.setSource(this.dataId);
		// Marks the record modified; together with the loop, which sets every entry of the new
		// key's changed array, the key is treated as wholly changed.
		setModified(true);
		for(int i = 0; i < this.dataId.changed.length; i++)
			this.dataId.changed[i] = true;
		// One event for the whole key object and one for its key string, each carrying old and new
		// values.
		firePropertyChange("dataId",oldDataId,dataId);
		firePropertyChange("primkey",oldDataId.primKey,dataId.primKey);
	}
	public final void setPrimkey(String primkey) {
		// Delegates to the key object; this class sets no column flag for the key.
		dataId.setPrimKey(primkey);
	}
	public final void setPrimkeyTracked(String primkey) {
		// Delegates to the key's updatePrimKey; isModified later reads the key's modified field
		// rather than any flag of this class.
		dataId.updatePrimKey(primkey);
	}
//
// Standard equals
//
	public final boolean equals(Object other) {
		// instanceof also rejects null, so equals(null) returns false.
		if(!(other instanceof TelemRecord5))
			return false;
		TelemRecord5 o = (TelemRecord5)other;
		// Keys are compared first. Each string column then counts as equal when both references
		// are the same, including both null, or both are non-null and equal by value; changedFlags
		// and the connection take no part.
		if(dataId.equals(o.dataId) == false)
			return false;
		if(this.type != o.type) {
			if((this.type == null) || (o.type == null) || (this.type.equals(o.type) == false))
				return false;
		}
		// Primitive columns compare by value.
		if(this.nicon != o.nicon)
			return false;
		if(this.name != o.name) {
			if((this.name == null) || (o.name == null) || (this.name.equals(o.name) == false))
				return false;
		}
		if(this.dirname != o.dirname) {
			if((this.dirname == null) || (o.dirname == null) || (this.dirname.equals(o.dirname) == false))
				return false;
		}
		if(this.typelem != o.typelem) {
			if((this.typelem == null) || (o.typelem == null) || (this.typelem.equals(o.typelem) == false))
				return false;
		}
		if(this.ref1 != o.ref1) {
			if((this.ref1 == null) || (o.ref1 == null) || (this.ref1.equals(o.ref1) == false))
				return false;
		}
		if(this.ref2 != o.ref2) {
			if((this.ref2 == null) || (o.ref2 == null) || (this.ref2.equals(o.ref2) == false))
				return false;
		}
		if(this.ref3 != o.ref3) {
			if((this.ref3 == null) || (o.ref3 == null) || (this.ref3.equals(o.ref3) == false))
				return false;
		}
		if(this.nbcont != o.nbcont)
			return false;
		if(this.postit != o.postit) {
			if((this.postit == null) || (o.postit == null) || (this.postit.equals(o.postit) == false))
				return false;
		}
		if(this.objet != o.objet) {
			if((this.objet == null) || (o.objet == null) || (this.objet.equals(o.objet) == false))
				return false;
		}
		if(this.modest != o.modest) {
			if((this.modest == null) || (o.modest == null) || (this.modest.equals(o.modest) == false))
				return false;
		}
		if(this.cod != o.cod) {
			if((this.cod == null) || (o.cod == null) || (this.cod.equals(o.cod) == false))
				return false;
		}
		return true;
	}
//
// JdbcConnection management
//
	public final JdbcConnection getConnection() {
		// Precedence: the class-wide default, then this instance's datastore, then
		// JdbcConnection.getInstance(); a default set by any caller redirects every instance.
		if(getDefaultConnection() != null)
			return getDefaultConnection();
		if(datastore != null)
			return datastore;
		return JdbcConnection.getInstance();
	}
	public static final JdbcConnection getDefaultConnection() {
		return defaultConnection;
	}
	public static final void setDefaultConnection(JdbcConnection newConn) {
		// Passing null restores per-instance selection in getConnection.
		defaultConnection = newConn;
	}
//
// Schema management
//
	public static final String getSchemaPrefix() {
		return schemaPrefix;
	}
	public static final void setSchemaPrefix(String newSchemaName) {
		// null and the empty string both give no prefix; a name without a trailing dot gets one,
		// so APP becomes APP. and statements read APP.TELEM, while APP. is kept as is.
		if (newSchemaName == null) {
			schemaPrefix = "";
		} else if (newSchemaName.equals("")) {
			schemaPrefix = newSchemaName;
		} else if (!newSchemaName.endsWith(".")) {
			schemaPrefix = newSchemaName + ".";
		} else {
			schemaPrefix = newSchemaName;
		}
	}
//
// Execution methods
//
	public static UpdateStatement tableDescriptor = new UpdateStatement("TELEM",new String[] {"PRIMKEY"}, new String[] {"TYPE","NICON","NAME","DIRNAME","TYPELEM","REF1","REF2","REF3","NBCONT","POSTIT","OBJET","MODEST","COD"}, new String[] {"PRIMKEY"}, null);
//
// ADD61
//
	public final void add() throws DAException {
		// When the lock is not acquired and dirty is set, the insert is queued under add() and the
		// method returns at once without touching the database; invoke later dispatches that name
		// back here.
		if (!acquireLock() && dirty) {
			startTask("add()",new Object[0]);
			return;
		}
		try {
			// Checked before any SQL is built; the lookup order is in getConnection.
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			StringBuffer add611 = new StringBuffer();
			// The column list and placeholders follow the setObject indexes below: PRIMKEY is 1
			// and the 13 columns follow as 2 to 14.
			add611.append("INSERT INTO ").append(getSchemaPrefix()).append("TELEM (");
			add611.append("                   PRIMKEY,");
			add611.append("                   TYPE,");
			add611.append("                   NICON,");
			add611.append("                   NAME,");
			add611.append("                   DIRNAME,");
			add611.append("                   TYPELEM,");
			add611.append("                   REF1,");
			add611.append("                   REF2,");
			add611.append("                   REF3,");
			add611.append("                   NBCONT,");
			add611.append("                   POSTIT,");
			add611.append("                   OBJET,");
			add611.append("                   MODEST,");
			add611.append("                   COD )");
			add611.append("           VALUES (?,");
			add611.append("                   ?,");
			add611.append("                   ?,");
			add611.append("                   ?,");
			add611.append("                   ?,");
			add611.append("                   ?,");
			add611.append("                   ?,");
			add611.append("                   ?,");
			add611.append("                   ?,");
			add611.append("                   ?,");
			add611.append("                   ?,");
			add611.append("                   ?,");
			add611.append("                   ?,");
			add611.append("                   ?) ");
			// Prepared before validation, so a DAException from a null or too long value leaves an
			// open statement for the finally block to close.
			statement = getConnection().getConnection().prepareStatement(add611.toString());
	//
	// 3 >: "Column Binding" 
	//
			if(getPrimkey() == null) {
				// Required-value and length checks run before execution, so an invalid record
				// raises a DAException naming the column and is never sent.
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if(getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			// Bound as CHAR; a key of 10 characters passes, 11 fails the check above.
			statement.setObject(1,getPrimkey(),Types.CHAR);
			if(type == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","type");
			}
			if(type.length() > 1) {
				throw new DAException("INVALID_LENGTH","type");
			}
			statement.setObject(2,type,Types.CHAR);
			// The short is widened to long for binding; for example nicon 7 binds as 7L.
			statement.setLong(3,new Integer(nicon).longValue());
			if(name == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","name");
			}
			if(name.length() > 255) {
				throw new DAException("INVALID_LENGTH","name");
			}
			statement.setObject(4,name,Types.VARCHAR);
			if(dirname == null) {
				// Nullable column: a null field binds SQL NULL instead of failing.
				statement.setNull(5,Types.VARCHAR);
			} else {
				if(dirname.length() > 255) {
					throw new DAException("INVALID_LENGTH","dirname");
				}
				statement.setObject(5,dirname,Types.VARCHAR);
			}
			if(typelem == null) {
				statement.setNull(6,Types.VARCHAR);
			} else {
				if(typelem.length() > 40) {
					throw new DAException("INVALID_LENGTH","typelem");
				}
				statement.setObject(6,typelem,Types.VARCHAR);
			}
			if(ref1 == null) {
				statement.setNull(7,Types.VARCHAR);
			} else {
				if(ref1.length() > 40) {
					throw new DAException("INVALID_LENGTH","ref1");
				}
				statement.setObject(7,ref1,Types.VARCHAR);
			}
			if(ref2 == null) {
				statement.setNull(8,Types.VARCHAR);
			} else {
				if(ref2.length() > 40) {
					throw new DAException("INVALID_LENGTH","ref2");
				}
				statement.setObject(8,ref2,Types.VARCHAR);
			}
			if(ref3 == null) {
				statement.setNull(9,Types.VARCHAR);
			} else {
				if(ref3.length() > 40) {
					throw new DAException("INVALID_LENGTH","ref3");
				}
				statement.setObject(9,ref3,Types.VARCHAR);
			}
			statement.setLong(10,new Integer(nbcont).longValue());
			if(postit == null) {
				statement.setNull(11,Types.VARCHAR);
			} else {
				if(postit.length() > 255) {
					throw new DAException("INVALID_LENGTH","postit");
				}
				statement.setObject(11,postit,Types.VARCHAR);
			}
			if(objet == null) {
				statement.setNull(12,Types.VARCHAR);
			} else {
				if(objet.length() > 255) {
					throw new DAException("INVALID_LENGTH","objet");
				}
				statement.setObject(12,objet,Types.VARCHAR);
			}
			// modest and cod are required and limited to one character, like type.
			if(modest == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","modest");
			}
			if(modest.length() > 1) {
				throw new DAException("INVALID_LENGTH","modest");
			}
			statement.setObject(13,modest,Types.CHAR);
			if(cod == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","cod");
			}
			if(cod.length() > 1) {
				throw new DAException("INVALID_LENGTH","cod");
			}
			statement.setObject(14,cod,Types.CHAR);
			int add611Result;
			// Exactly one row must be affected; zero rows or several raise an error. The statement
			// is closed before each throw, and the finally block closes it on every other path.
			if((add611Result = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if(add611Result > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch(SQLException add611SQLException) {
			// Only SQLException is wrapped here; a DAException from the checks passes through
			// unchanged, and the finally block still runs.
			throw new DAException("ERROR_IN_METHOD", "add() ", add611SQLException);
		} finally {
			// Runs on success and on failure, so the busy state is always released.
			// setModified(false) and the done event below run only when nothing was thrown.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only after a successful insert: tracking is cleared, then the completed add() is
		// reported to errorHandler.
		setModified(false);
		errorHandler.notifyModified("add()",null);
	}
//
// DELETE92
//
	public final void delete() throws DAException {
		// Deferred under delete() when the lock is not acquired and dirty is set.
		if (!acquireLock() && dirty) {
			startTask("delete()",new Object[0]);
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			StringBuffer delete921 = new StringBuffer();
			// Deletes by PRIMKEY alone; the column fields are neither read nor checked.
			delete921.append("DELETE FROM ").append(getSchemaPrefix()).append("TELEM WHERE ");
			delete921.append("             PRIMKEY = ? ");
			statement = getConnection().getConnection().prepareStatement(delete921.toString());
	//
	// 3 >: "Column Binding" 
	//
			if(getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if(getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(1,getPrimkey(),Types.CHAR);
			int delete921Result;
			// A key matching no row raises METHOD_AFFCTD_NOROWS, so deleting the same record twice
			// fails the second time.
			if((delete921Result = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if(delete921Result > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch(SQLException delete921SQLException) {
			throw new DAException("ERROR_IN_METHOD", "delete() ", delete921SQLException);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Tracking is cleared after the row is gone, while the in-memory fields keep their values.
		setModified(false);
		errorHandler.notifyModified("delete()",null);
	}
//
// RETRIEVE91
//
	public final void retrieve() throws DAException {
		// Deferred under retrieve() when the lock is not acquired and dirty is set.
		if (!acquireLock() && dirty) {
			startTask("retrieve()",new Object[0]);
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			StringBuffer retrieve911 = new StringBuffer();
			// Selects the 13 columns in tableDescriptor order, so result index i+1 feeds the field
			// whose flag index is i.
			retrieve911.append("SELECT              TYPE,");
			retrieve911.append("             NICON,");
			retrieve911.append("             NAME,");
			retrieve911.append("             DIRNAME,");
			retrieve911.append("             TYPELEM,");
			retrieve911.append("             REF1,");
			retrieve911.append("             REF2,");
			retrieve911.append("             REF3,");
			retrieve911.append("             NBCONT,");
			retrieve911.append("             POSTIT,");
			retrieve911.append("             OBJET,");
			retrieve911.append("             MODEST,");
			retrieve911.append("             COD ");
			retrieve911.append("        FROM ").append(getSchemaPrefix()).append("TELEM WHERE ");
			retrieve911.append("             PRIMKEY = ? ");
			statement = getConnection().getConnection().prepareStatement(retrieve911.toString());
	//
	// 3 >: "Column Binding" 
	//
			if(getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if(getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(1,getPrimkey(),Types.CHAR);
	//
	// 4 >: "Result Set Querying" 
	//
			ResultSet resultSet;
			// Only the first row is read; any further rows are ignored.
			if((resultSet = statement.executeQuery()).next()) {
				// Plain setters are used, so loading fires property events when enabled but marks
				// no column changed.
				setType(resultSet.getString(1));
				// wasNull refers to the column just read, so each check must come right after its
				// getString.
				if(resultSet.wasNull()) {
					setType(null);
				}
				// getShort returns 0 for SQL NULL and no wasNull check follows, so a NULL NICON
				// loads as 0; NBCONT behaves the same with getInt.
				setNicon(resultSet.getShort(2));
				setName(resultSet.getString(3));
				if(resultSet.wasNull()) {
					setName(null);
				}
				setDirname(resultSet.getString(4));
				if(resultSet.wasNull()) {
					setDirname((String)null);
				}
				setTypelem(resultSet.getString(5));
				if(resultSet.wasNull()) {
					setTypelem(null);
				}
				setRef1(resultSet.getString(6));
				if(resultSet.wasNull()) {
					setRef1(null);
				}
				setRef2(resultSet.getString(7));
				if(resultSet.wasNull()) {
					setRef2(null);
				}
				setRef3(resultSet.getString(8));
				if(resultSet.wasNull()) {
					setRef3(null);
				}
				setNbcont(resultSet.getInt(9));
				setPostit(resultSet.getString(10));
				if(resultSet.wasNull()) {
					setPostit(null);
				}
				setObjet(resultSet.getString(11));
				if(resultSet.wasNull()) {
					setObjet(null);
				}
				setModest(resultSet.getString(12));
				if(resultSet.wasNull()) {
					setModest(null);
				}
				setCod(resultSet.getString(13));
				if(resultSet.wasNull()) {
					setCod((String)null);
				}
			} else {
				statement.close();
				// No row for the key: the statement is closed and METHOD_NO_RESULTS raised,
				// leaving the fields unchanged.
				throw new DAException("METHOD_NO_RESULTS");
			}
			statement.close();
		} catch(SQLException retrieve911SQLException) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", retrieve911SQLException);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// The loaded values match the database, so tracking is cleared and the load reported
		// through notifyRetrieved.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()",null);
	}
//
// UPDATE92
//
	public final void update() throws DAException {
		// Queued with null arguments, which the update() branch of invoke never reads.
		if (!acquireLock() && dirty) {
			startTask("update()",null);
			return;
		}
		try {
			int parameterIndex = 0;
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// A record with no Tracked change and an unmodified key is rejected before any SQL is
			// built.
			if(isModified() == false) {
				throw new DAException("NO_CHANGES_MADE");
			}
	//
	// 2>: "Ensure all changed flags set for dataId" 
	//
			if(dataId.modified) {
				markAllChanged();
			}
			// The statement must hold one placeholder per set flag in column order, then the key,
			// to match the binding below. Example: with only flags 2 and 8 set, NAME binds at 1,
			// NBCONT at 2 and PRIMKEY at 3.
			String UPDATE921 = tableDescriptor.buildUpdate(getSchemaPrefix(), changedFlags);
			statement = getConnection().getConnection().prepareStatement(UPDATE921);
			// JDBC parameters start at 1, so the index is raised from 0 before the first bind.
			parameterIndex++;
	//
	// 3 >: "Bind Columns" 
	//
			if(changedFlags[0]) {
				if(type == null) {
					throw new DAException("COLUMN_NOT_NULLABLE","type");
				}
				if(type.length() > 1) {
					throw new DAException("INVALID_LENGTH","type");
				}
				statement.setObject(parameterIndex++,type,Types.CHAR);
			}
			if(changedFlags[1]) {
				statement.setLong(parameterIndex++,new Integer(nicon).longValue());
			}
			if(changedFlags[2]) {
				if(name == null) {
					throw new DAException("COLUMN_NOT_NULLABLE","name");
				}
				if(name.length() > 255) {
					throw new DAException("INVALID_LENGTH","name");
				}
				statement.setObject(parameterIndex++,name,Types.VARCHAR);
			}
			if(changedFlags[3]) {
				if(dirname == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(dirname.length() > 255) {
						throw new DAException("INVALID_LENGTH","dirname");
					}
					statement.setObject(parameterIndex++,dirname,Types.VARCHAR);
				}
			}
			if(changedFlags[4]) {
				if(typelem == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(typelem.length() > 40) {
						throw new DAException("INVALID_LENGTH","typelem");
					}
					statement.setObject(parameterIndex++,typelem,Types.VARCHAR);
				}
			}
			if(changedFlags[5]) {
				if(ref1 == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(ref1.length() > 40) {
						throw new DAException("INVALID_LENGTH","ref1");
					}
					statement.setObject(parameterIndex++,ref1,Types.VARCHAR);
				}
			}
			if(changedFlags[6]) {
				if(ref2 == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(ref2.length() > 40) {
						throw new DAException("INVALID_LENGTH","ref2");
					}
					statement.setObject(parameterIndex++,ref2,Types.VARCHAR);
				}
			}
			if(changedFlags[7]) {
				if(ref3 == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(ref3.length() > 40) {
						throw new DAException("INVALID_LENGTH","ref3");
					}
					statement.setObject(parameterIndex++,ref3,Types.VARCHAR);
				}
			}
			if(changedFlags[8]) {
				statement.setLong(parameterIndex++,new Integer(nbcont).longValue());
			}
			if(changedFlags[9]) {
				if(postit == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(postit.length() > 255) {
						throw new DAException("INVALID_LENGTH","postit");
					}
					statement.setObject(parameterIndex++,postit,Types.VARCHAR);
				}
			}
			if(changedFlags[10]) {
				if(objet == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(objet.length() > 255) {
						throw new DAException("INVALID_LENGTH","objet");
					}
					statement.setObject(parameterIndex++,objet,Types.VARCHAR);
				}
			}
			if(changedFlags[11]) {
				if(modest == null) {
					throw new DAException("COLUMN_NOT_NULLABLE","modest");
				}
				if(modest.length() > 1) {
					throw new DAException("INVALID_LENGTH","modest");
				}
				statement.setObject(parameterIndex++,modest,Types.CHAR);
			}
			if(changedFlags[12]) {
				if(cod == null) {
					throw new DAException("COLUMN_NOT_NULLABLE","cod");
				}
				if(cod.length() > 1) {
					throw new DAException("INVALID_LENGTH","cod");
				}
				statement.setObject(parameterIndex++,cod,Types.CHAR);
			}
	//
	// 5 >: "Bind update driving columns" 
	//
			if(getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if(getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(parameterIndex++,getPrimkey(),Types.CHAR);
	//
	// 6 >: "Finally, execute" 
	//
			int update921Result;
			// The finally block closes the statement on these paths, so no close happens before
			// the throws.
			if((update921Result = statement.executeUpdate()) == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if(update921Result > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		} catch(SQLException update921SQLException) {
			throw new DAException("ERROR_IN_METHOD", "update() ", update921SQLException);
		} finally {
			// The nested try turns a failing close into a DAException; thrown from finally, it
			// replaces any exception already propagating.
			try {
				if(statement != null) {
					statement.close();
				}
			} catch(SQLException exSQL) {
				throw new DAException("ERROR_IN_METHOD", "update() ", exSQL);
			}
			statement = null;
			setBusy(false);
		}
		// Reached only after exactly one row changed: flags and key state are cleared and update()
		// is reported.
		setModified(false);
		errorHandler.notifyModified("update()",null);
	}
//
// UPDATEBYDATAID
//
	public final void updateByDataId(PrimaryKeyData3 newDataId) throws DAException {
		// Deferred under update(dataId) with the new key as the only argument.
		if (!acquireLock() && dirty) {
			startTask("update(dataId)",new Object[] {newDataId});
			return;
		}
		try {
			int parameterIndex = 0;
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Checked before any statement is prepared, so a null new key leaves the database
			// untouched.
			if(newDataId == null) {
				throw new DAException("CANT_SET_DATAID_NULL");
			}
	//
	// 2>: "Ensure all changed flags set for dataId" 
	//
			if(dataId.modified) {
				markAllChanged();
			}
			// The new PRIMKEY binds at 1, changed columns follow in column order, and the current
			// key binds last in the WHERE. Example: with only TYPE changed, new key 1, TYPE 2, old
			// key 3.
			String UPDATEBYDATAID1 = tableDescriptor.buildUpdateMixed(getSchemaPrefix(), changedFlags);
			statement = getConnection().getConnection().prepareStatement(UPDATEBYDATAID1);
			parameterIndex++;
	//
	// 3 >: "Bind Columns" 
	//
			if(newDataId.primKey == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if(newDataId.primKey.length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(parameterIndex++,newDataId.primKey,Types.CHAR);
			if(changedFlags[0]) {
				if(type == null) {
					throw new DAException("COLUMN_NOT_NULLABLE","type");
				}
				if(type.length() > 1) {
					throw new DAException("INVALID_LENGTH","type");
				}
				statement.setObject(parameterIndex++,type,Types.CHAR);
			}
			if(changedFlags[1]) {
				statement.setLong(parameterIndex++,new Integer(nicon).longValue());
			}
			if(changedFlags[2]) {
				if(name == null) {
					throw new DAException("COLUMN_NOT_NULLABLE","name");
				}
				if(name.length() > 255) {
					throw new DAException("INVALID_LENGTH","name");
				}
				statement.setObject(parameterIndex++,name,Types.VARCHAR);
			}
			if(changedFlags[3]) {
				if(dirname == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(dirname.length() > 255) {
						throw new DAException("INVALID_LENGTH","dirname");
					}
					statement.setObject(parameterIndex++,dirname,Types.VARCHAR);
				}
			}
			if(changedFlags[4]) {
				if(typelem == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(typelem.length() > 40) {
						throw new DAException("INVALID_LENGTH","typelem");
					}
					statement.setObject(parameterIndex++,typelem,Types.VARCHAR);
				}
			}
			if(changedFlags[5]) {
				if(ref1 == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(ref1.length() > 40) {
						throw new DAException("INVALID_LENGTH","ref1");
					}
					statement.setObject(parameterIndex++,ref1,Types.VARCHAR);
				}
			}
			if(changedFlags[6]) {
				if(ref2 == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(ref2.length() > 40) {
						throw new DAException("INVALID_LENGTH","ref2");
					}
					statement.setObject(parameterIndex++,ref2,Types.VARCHAR);
				}
			}
			if(changedFlags[7]) {
				if(ref3 == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(ref3.length() > 40) {
						throw new DAException("INVALID_LENGTH","ref3");
					}
					statement.setObject(parameterIndex++,ref3,Types.VARCHAR);
				}
			}
			if(changedFlags[8]) {
				statement.setLong(parameterIndex++,new Integer(nbcont).longValue());
			}
			if(changedFlags[9]) {
				if(postit == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(postit.length() > 255) {
						throw new DAException("INVALID_LENGTH","postit");
					}
					statement.setObject(parameterIndex++,postit,Types.VARCHAR);
				}
			}
			if(changedFlags[10]) {
				if(objet == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(objet.length() > 255) {
						throw new DAException("INVALID_LENGTH","objet");
					}
					statement.setObject(parameterIndex++,objet,Types.VARCHAR);
				}
			}
			if(changedFlags[11]) {
				if(modest == null) {
					throw new DAException("COLUMN_NOT_NULLABLE","modest");
				}
				if(modest.length() > 1) {
					throw new DAException("INVALID_LENGTH","modest");
				}
				statement.setObject(parameterIndex++,modest,Types.CHAR);
			}
			if(changedFlags[12]) {
				if(cod == null) {
					throw new DAException("COLUMN_NOT_NULLABLE","cod");
				}
				if(cod.length() > 1) {
					throw new DAException("INVALID_LENGTH","cod");
				}
				statement.setObject(parameterIndex++,cod,Types.CHAR);
			}
	//
	// 5 >: "Bind update driving columns" 
	//
			if(getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if(getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(parameterIndex++,getPrimkey(),Types.CHAR);
	//
	// 6 >: "Finally, execute" 
	//
			int updateByDataIdResult;
			// Only after exactly one row changes is the in-memory key replaced by setDataId, which
			// marks the record modified; setModified(false) after the finally block then clears
			// that state again.
			if((updateByDataIdResult = statement.executeUpdate()) == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if(updateByDataIdResult > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
	//
	// 7 >: "Set dataId In object" 
	//
			setDataId(newDataId);
		} catch(SQLException updateByDataIdSQLException) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", updateByDataIdSQLException);
		} finally {
			try {
				if(statement != null) {
					statement.close();
				}
			} catch(SQLException exSQL) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", exSQL);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)",null);
	}
//
// UPDATEALL85
//
	public final void updateAll85() throws DAException {
		// Deferred under updateAll(), the name invoke maps back to this method.
		if (!acquireLock() && dirty) {
			startTask("updateAll()",new Object[0]);
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			StringBuffer updateAll851 = new StringBuffer();
			// Writes all 13 columns whatever changedFlags hold and without the isModified check,
			// so fixed indexes 1 to 13 are used and PRIMKEY is 14.
			updateAll851.append("UPDATE ").append(getSchemaPrefix()).append("TELEM SET ");
			updateAll851.append("                   TYPE = ?, ");
			updateAll851.append("                   NICON = ?, ");
			updateAll851.append("                   NAME = ?, ");
			updateAll851.append("                   DIRNAME = ?, ");
			updateAll851.append("                   TYPELEM = ?, ");
			updateAll851.append("                   REF1 = ?, ");
			updateAll851.append("                   REF2 = ?, ");
			updateAll851.append("                   REF3 = ?, ");
			updateAll851.append("                   NBCONT = ?, ");
			updateAll851.append("                   POSTIT = ?, ");
			updateAll851.append("                   OBJET = ?, ");
			updateAll851.append("                   MODEST = ?, ");
			updateAll851.append("                   COD = ?");
			updateAll851.append("         WHERE ");
			updateAll851.append("             PRIMKEY = ? ");
			statement = getConnection().getConnection().prepareStatement(updateAll851.toString());
	//
	// 3 >: "Column Binding" 
	//
			if(type == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","type");
			}
			if(type.length() > 1) {
				throw new DAException("INVALID_LENGTH","type");
			}
			statement.setObject(1,type,Types.CHAR);
			statement.setLong(2,new Integer(nicon).longValue());
			if(name == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","name");
			}
			if(name.length() > 255) {
				throw new DAException("INVALID_LENGTH","name");
			}
			statement.setObject(3,name,Types.VARCHAR);
			if(dirname == null) {
				statement.setNull(4,Types.VARCHAR);
			} else {
				if(dirname.length() > 255) {
					throw new DAException("INVALID_LENGTH","dirname");
				}
				statement.setObject(4,dirname,Types.VARCHAR);
			}
			if(typelem == null) {
				statement.setNull(5,Types.VARCHAR);
			} else {
				if(typelem.length() > 40) {
					throw new DAException("INVALID_LENGTH","typelem");
				}
				statement.setObject(5,typelem,Types.VARCHAR);
			}
			if(ref1 == null) {
				statement.setNull(6,Types.VARCHAR);
			} else {
				if(ref1.length() > 40) {
					throw new DAException("INVALID_LENGTH","ref1");
				}
				statement.setObject(6,ref1,Types.VARCHAR);
			}
			if(ref2 == null) {
				statement.setNull(7,Types.VARCHAR);
			} else {
				if(ref2.length() > 40) {
					throw new DAException("INVALID_LENGTH","ref2");
				}
				statement.setObject(7,ref2,Types.VARCHAR);
			}
			if(ref3 == null) {
				statement.setNull(8,Types.VARCHAR);
			} else {
				if(ref3.length() > 40) {
					throw new DAException("INVALID_LENGTH","ref3");
				}
				statement.setObject(8,ref3,Types.VARCHAR);
			}
			statement.setLong(9,new Integer(nbcont).longValue());
			if(postit == null) {
				statement.setNull(10,Types.VARCHAR);
			} else {
				if(postit.length() > 255) {
					throw new DAException("INVALID_LENGTH","postit");
				}
				statement.setObject(10,postit,Types.VARCHAR);
			}
			if(objet == null) {
				statement.setNull(11,Types.VARCHAR);
			} else {
				if(objet.length() > 255) {
					throw new DAException("INVALID_LENGTH","objet");
				}
				statement.setObject(11,objet,Types.VARCHAR);
			}
			if(modest == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","modest");
			}
			if(modest.length() > 1) {
				throw new DAException("INVALID_LENGTH","modest");
			}
			statement.setObject(12,modest,Types.CHAR);
			if(cod == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","cod");
			}
			if(cod.length() > 1) {
				throw new DAException("INVALID_LENGTH","cod");
			}
			statement.setObject(13,cod,Types.CHAR);
	//
	// 5 >: "Bind update driving columns" 
	//
			if(getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if(getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			// The key binds last, after the 13 SET values, as the only WHERE parameter.
			statement.setObject(14,getPrimkey(),Types.CHAR);
			int updateAll851Result;
			if((updateAll851Result = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if(updateAll851Result > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch(SQLException updateAll851SQLException) {
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", updateAll851SQLException);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Every column was written, so all tracking can be cleared.
		setModified(false);
		errorHandler.notifyModified("updateAll()",null);
	}
//
// Stored procedure retrieve method
//
	public final void retrieveViaProcedure(int executionMode) throws DAException {
		// Runs without acquireLock, setBusy or setModified, unlike retrieve, so the loaded values
		// leave tracking as it was.
		CallableStatement callableStmt52 = null;
		try {
			// Calls TELEMUPRET with three parameters bound below: mode at 1, key at 2, schema
			// prefix at 3. Its result columns are read in the same order as retrieve's select.
			callableStmt52 = getConnection().getConnection().prepareCall((new StringBuffer()).append("Call ").append(getSchemaPrefix()).append("TELEMUPRET").append("(?,?,?) ").toString());
			callableStmt52.setString(2, getPrimkey());
			callableStmt52.setInt(1, executionMode);
			callableStmt52.setString(3, getSchemaPrefix());
			// execute returns false when the first result is an update count or there is none,
			// which is treated as no result.
			if(!callableStmt52.execute()) {
				throw new DAException("METHOD_NO_RESULTS");
			}
			ResultSet resultSet = callableStmt52.getResultSet();
			// Same column order and null handling as retrieve.
			if(resultSet.next()) {
				setType(resultSet.getString(1));
				if(resultSet.wasNull()) {
					setType(null);
				}
				setNicon(resultSet.getShort(2));
				setName(resultSet.getString(3));
				if(resultSet.wasNull()) {
					setName(null);
				}
				setDirname(resultSet.getString(4));
				if(resultSet.wasNull()) {
					setDirname((String)null);
				}
				setTypelem(resultSet.getString(5));
				if(resultSet.wasNull()) {
					setTypelem(null);
				}
				setRef1(resultSet.getString(6));
				if(resultSet.wasNull()) {
					setRef1(null);
				}
				setRef2(resultSet.getString(7));
				if(resultSet.wasNull()) {
					setRef2(null);
				}
				setRef3(resultSet.getString(8));
				if(resultSet.wasNull()) {
					setRef3(null);
				}
				setNbcont(resultSet.getInt(9));
				setPostit(resultSet.getString(10));
				if(resultSet.wasNull()) {
					setPostit(null);
				}
				setObjet(resultSet.getString(11));
				if(resultSet.wasNull()) {
					setObjet(null);
				}
				setModest(resultSet.getString(12));
				if(resultSet.wasNull()) {
					setModest(null);
				}
				setCod(resultSet.getString(13));
				if(resultSet.wasNull()) {
					setCod((String)null);
				}
			} else {
				callableStmt52.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			callableStmt52.close();
		} catch(SQLException callableStmt52SQLException) {
			// Errors are labelled retrieve(), the same label the plain retrieve uses.
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", callableStmt52SQLException);
		} finally {
			// The callable statement is a local, not the shared statement field, so it is closed
			// here on every path.
			AbstractCursor.closeStatement(callableStmt52);
		}
	}
//
// Retrieve the row, then write back the changed columns, both with a query timeout
//
	public final void retrieveAndUpdate(int queryTimeOut) throws DAException {
		// Deferred under retrieveAndUpdate(int) with the timeout boxed as the only argument.
		if (!acquireLock() && dirty) {
			startTask("retrieveAndUpdate(int)",new Object[] {new Integer(queryTimeOut)});
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			StringBuffer retrieveAndUpdate921 = new StringBuffer();
			retrieveAndUpdate921.append("SELECT              TYPE,");
			retrieveAndUpdate921.append("             NICON,");
			retrieveAndUpdate921.append("             NAME,");
			retrieveAndUpdate921.append("             DIRNAME,");
			retrieveAndUpdate921.append("             TYPELEM,");
			retrieveAndUpdate921.append("             REF1,");
			retrieveAndUpdate921.append("             REF2,");
			retrieveAndUpdate921.append("             REF3,");
			retrieveAndUpdate921.append("             NBCONT,");
			retrieveAndUpdate921.append("             POSTIT,");
			retrieveAndUpdate921.append("             OBJET,");
			retrieveAndUpdate921.append("             MODEST,");
			retrieveAndUpdate921.append("             COD ");
			retrieveAndUpdate921.append("        FROM ").append(getSchemaPrefix()).append("TELEM WHERE ");
			retrieveAndUpdate921.append("             PRIMKEY = ? ");
			statement = getConnection().getConnection().prepareStatement(retrieveAndUpdate921.toString());
	//
	// 3 >: "Column Binding" 
	//
			if(getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if(getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(1,getPrimkey(),Types.CHAR);
			// Timeout in seconds, set after binding and before executing; zero means no limit in
			// JDBC.
			statement.setQueryTimeout(queryTimeOut);
	//
	// 4 >: "Result Set Querying" 
	//
			ResultSet resultSet;
			// Loads the row exactly as retrieve does.
			if((resultSet = statement.executeQuery()).next()) {
				setType(resultSet.getString(1));
				if(resultSet.wasNull()) {
					setType(null);
				}
				setNicon(resultSet.getShort(2));
				setName(resultSet.getString(3));
				if(resultSet.wasNull()) {
					setName(null);
				}
				setDirname(resultSet.getString(4));
				if(resultSet.wasNull()) {
					setDirname((String)null);
				}
				setTypelem(resultSet.getString(5));
				if(resultSet.wasNull()) {
					setTypelem(null);
				}
				setRef1(resultSet.getString(6));
				if(resultSet.wasNull()) {
					setRef1(null);
				}
				setRef2(resultSet.getString(7));
				if(resultSet.wasNull()) {
					setRef2(null);
				}
				setRef3(resultSet.getString(8));
				if(resultSet.wasNull()) {
					setRef3(null);
				}
				setNbcont(resultSet.getInt(9));
				setPostit(resultSet.getString(10));
				if(resultSet.wasNull()) {
					setPostit(null);
				}
				setObjet(resultSet.getString(11));
				if(resultSet.wasNull()) {
					setObjet(null);
				}
				setModest(resultSet.getString(12));
				if(resultSet.wasNull()) {
					setModest(null);
				}
				setCod(resultSet.getString(13));
				if(resultSet.wasNull()) {
					setCod((String)null);
				}
			} else {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			statement.close();
		} catch(SQLException retrieveAndUpdate921SQLException) {
			// The read phase reports errors as retrieve().
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", retrieveAndUpdate921SQLException);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// The read phase ends like retrieve: tracking cleared and notifyRetrieved called with
		// retrieve().
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()",null);
		// setModified(false) just cleared every flag, so this marks only NICON (index 1) changed,
		// holding its freshly read value; the write below therefore sets NICON to that value for
		// this key. It also fires a nicon event whatever enabled is.
		setNiconTracked(nicon);
		try {
			int parameterIndex = 0;
			// Same binding scheme as update, without the lock, connection or isModified checks;
			// with only flag 1 set, NICON binds at 1 and PRIMKEY at 2.
			String retrieveAndUpdate922 = tableDescriptor.buildUpdate(getSchemaPrefix(), changedFlags);
			statement = getConnection().getConnection().prepareStatement(retrieveAndUpdate922);
			// The same timeout applies to the write as to the read.
			statement.setQueryTimeout(queryTimeOut);
			parameterIndex++;
	//
	// 3 >: "Bind Columns" 
	//
			if(changedFlags[0]) {
				if(type == null) {
					throw new DAException("COLUMN_NOT_NULLABLE","type");
				}
				if(type.length() > 1) {
					throw new DAException("INVALID_LENGTH","type");
				}
				statement.setObject(parameterIndex++,type,Types.CHAR);
			}
			if(changedFlags[1]) {
				statement.setLong(parameterIndex++,new Integer(nicon).longValue());
			}
			if(changedFlags[2]) {
				if(name == null) {
					throw new DAException("COLUMN_NOT_NULLABLE","name");
				}
				if(name.length() > 255) {
					throw new DAException("INVALID_LENGTH","name");
				}
				statement.setObject(parameterIndex++,name,Types.VARCHAR);
			}
			if(changedFlags[3]) {
				if(dirname == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(dirname.length() > 255) {
						throw new DAException("INVALID_LENGTH","dirname");
					}
					statement.setObject(parameterIndex++,dirname,Types.VARCHAR);
				}
			}
			if(changedFlags[4]) {
				if(typelem == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(typelem.length() > 40) {
						throw new DAException("INVALID_LENGTH","typelem");
					}
					statement.setObject(parameterIndex++,typelem,Types.VARCHAR);
				}
			}
			if(changedFlags[5]) {
				if(ref1 == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(ref1.length() > 40) {
						throw new DAException("INVALID_LENGTH","ref1");
					}
					statement.setObject(parameterIndex++,ref1,Types.VARCHAR);
				}
			}
			if(changedFlags[6]) {
				if(ref2 == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(ref2.length() > 40) {
						throw new DAException("INVALID_LENGTH","ref2");
					}
					statement.setObject(parameterIndex++,ref2,Types.VARCHAR);
				}
			}
			if(changedFlags[7]) {
				if(ref3 == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(ref3.length() > 40) {
						throw new DAException("INVALID_LENGTH","ref3");
					}
					statement.setObject(parameterIndex++,ref3,Types.VARCHAR);
				}
			}
			if(changedFlags[8]) {
				statement.setLong(parameterIndex++,new Integer(nbcont).longValue());
			}
			if(changedFlags[9]) {
				if(postit == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(postit.length() > 255) {
						throw new DAException("INVALID_LENGTH","postit");
					}
					statement.setObject(parameterIndex++,postit,Types.VARCHAR);
				}
			}
			if(changedFlags[10]) {
				if(objet == null) {
					statement.setNull(parameterIndex++,Types.VARCHAR);
				} else {
					if(objet.length() > 255) {
						throw new DAException("INVALID_LENGTH","objet");
					}
					statement.setObject(parameterIndex++,objet,Types.VARCHAR);
				}
			}
			if(changedFlags[11]) {
				if(modest == null) {
					throw new DAException("COLUMN_NOT_NULLABLE","modest");
				}
				if(modest.length() > 1) {
					throw new DAException("INVALID_LENGTH","modest");
				}
				statement.setObject(parameterIndex++,modest,Types.CHAR);
			}
			if(changedFlags[12]) {
				if(cod == null) {
					throw new DAException("COLUMN_NOT_NULLABLE","cod");
				}
				if(cod.length() > 1) {
					throw new DAException("INVALID_LENGTH","cod");
				}
				statement.setObject(parameterIndex++,cod,Types.CHAR);
			}
	//
	// 5 >: "Bind update driving columns" 
	//
			if(getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE","primkey");
			}
			if(getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH","primkey");
			}
			statement.setObject(parameterIndex++,getPrimkey(),Types.CHAR);
	//
	// 6 >: "Finally, execute" 
	//
			int retrieveAndUpdate922Result;
			if((retrieveAndUpdate922Result = statement.executeUpdate()) == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if(retrieveAndUpdate922Result > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		} catch(SQLException retrieveAndUpdate922SQLException) {
			throw new DAException("ERROR_IN_METHOD", "update() ", retrieveAndUpdate922SQLException);
		} finally {
			try {
				if(statement != null) {
					statement.close();
				}
			} catch(SQLException exSQL) {
				throw new DAException("ERROR_IN_METHOD", "update() ", exSQL);
			}
			statement = null;
			setBusy(false);
		}
		// The write phase is reported as update(), the label update itself uses.
		setModified(false);
		errorHandler.notifyModified("update()",null);
	}
}
