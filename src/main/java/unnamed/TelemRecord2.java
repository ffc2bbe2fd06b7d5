/*
 * Maps one row of the TELEM table, keyed by the PRIMKEY column, onto an object that holds thirteen
 * public column fields and a StringPrimaryKey. There are two kinds of field writer. The set
 * methods only fire change events. The update methods also mark a slot in changedFlags and set the
 * modified state. insert, delete, retrieve, retrieveForUpdate, updateAll, update and updateDataId
 * each check and bind field values into a prepared statement, execute it, and clear the modified
 * state on success. If acquireLock() fails while dirty is set, these methods hand their own name
 * to startTask, and invoke later dispatches on that same name. The table prefix and the default
 * connection are static, so every instance shares them.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class TelemRecord2 extends PersistentObject implements Cloneable, Serializable 
{

	/**
	 * Shared by all instances. When it is non-null, getConnection returns it ahead of each
	 * object's own datastore.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * The column fields are public. Assigning them directly skips both the change events of the
	 * set methods and the changedFlags marking of the update methods, so update() would not send
	 * such a value.
	 */
	public String type=null;
	/**
	 * Bound as a long on write and read back with getShort. An SQL NULL in NICON therefore arrives
	 * as 0.
	 */
	public short nicon=0;
	public String name=null;
	public String dirname=null;
	public String typelem=null;
	public String ref1=null;
	public String ref2=null;
	public String ref3=null;
	/**
	 * Read back with getInt, so an SQL NULL in NBCONT arrives as 0.
	 */
	public int nbcont=0;
	public String postit=null;
	public String objet=null;
	public String modest=null;
	public String cod=null;
	/**
	 * Created in the constructor around the current key and repointed by setDataId. It is
	 * transient, so a deserialized object has none until something sets it.
	 */
	private transient PropertyRelay observer;
	/**
	 * Static and shared by every instance. It is pasted directly in front of TELEM (and
	 * TELEMUPRET) in every statement. setPrefix keeps it either empty or ending in a dot.
	 */
	private static String prefix = "";
	/**
	 * Holds the PRIMKEY value. The constructor replaces a null argument with a fresh key and
	 * setDataId refuses null, so it stays non-null through those paths.
	 */
	public StringPrimaryKey dataId;
	/**
	 * One slot per updatable column, in the same order as the column list of tableDescriptor: 0
	 * type, 1 nicon, 2 name, 3 dirname, 4 typelem, 5 ref1, 6 ref2, 7 ref3, 8 nbcont, 9 postit, 10
	 * objet, 11 modest, 12 cod. update and updateDataId read it to decide which columns to send.
	 */
	public boolean changedFlags[] = {
			false ,
			false ,
			false ,
			false ,
			false ,
			false ,
			false ,
			false ,
			false ,
			false ,
			false ,
			false ,
			false 
		};
	/**
	 * Describes TELEM for the selective updates: PRIMKEY as key, the thirteen updatable columns in
	 * changedFlags order, and PRIMKEY again as the WHERE column. update and updateDataId bind
	 * their parameters assuming the SQL it builds lists changed columns in this order.
	 */
	public static UpdateStatement tableDescriptor = new UpdateStatement(
			"TELEM",
			new String[]{"PRIMKEY"},
			new String[]{"TYPE",
					"NICON",
					"NAME",
					"DIRNAME",
					"TYPELEM",
					"REF1",
					"REF2",
					"REF3",
					"NBCONT",
					"POSTIT",
					"OBJET",
					"MODEST",
					"COD"},
			new String[]{"PRIMKEY"},
			null
		);
public TelemRecord2()
{
	this(null, null);
}
public TelemRecord2(JdbcConnection connectionObj)
{
	this(null, connectionObj);
}
/**
 * A null key gives the object an empty StringPrimaryKey. A null connection leaves getConnection to
 * fall back on the default or shared instance.
 */
public TelemRecord2(StringPrimaryKey primkey, JdbcConnection connectionObj)
{
	super(connectionObj);
	if (primkey == null)
	this.dataId = new StringPrimaryKey();
	else
	this.dataId = primkey;
	// The relay is tied to this exact key object. Replacing dataId without going through setDataId
	// would leave it watching the old key.
	this.observer = new PropertyRelay(this.dataId, this);
}
/**
 * This method is the interface for starting a method in the database bean
 */

public final void invoke (String methodName,Object params[])throws Exception
{

	// Names are matched exactly, including the parentheses, against the names queued by startTask.
	// An unknown name returns without doing anything. For "update(dataId)", params[0] must be a
	// StringPrimaryKey; for "retrieveForUpdate(int)", an Integer.
	if(methodName.equals("retrieve()"))
	{
		this.retrieve();
		return;
	}
	if(methodName.equals("add()"))
	{
		this.insert();
		return;
	}
	if(methodName.equals("delete()"))
	{
		this.delete();
		return;
	}
	if(methodName.equals("updateAll()"))
	{
		this.updateAll();
		return;
	}
	if(methodName.equals("update(dataId)"))
	{
		this.updateDataId((StringPrimaryKey)params[0]);
		return;
	}
	if(methodName.equals("update()"))
	{
		this.update();
		return;
	}
	if(methodName.equals("retrieveForUpdate(int)"))
	{
		this.retrieveForUpdate(((Integer)params[0]).intValue());
		return;
	}

}
/**
 * Only delegates to the inherited busy state. Every database method calls it with false in its
 * finally block.
 */
public final void setBusy(boolean locked) {

	super.setBusy( locked);


}
/**
 * Set method for the cod field on the database
 * 
 * @param  newCod  String: cod
 */
public final void setCod(String newCod)
{
	// Listeners hear about the change only while super.enabled is true. In neither branch are
	// changedFlags or the modified state touched. This is why retrieve can fill fields through
	// these setters and still leave the object unmodified.
	if(super.enabled)
	{
		String old=this.cod;
		this.cod=newCod;
		changeNotifier.firePropertyChange("cod", old, this.cod);
		return;
	}
	else
	{
		this.cod=newCod;
		return;
	}

}
/**
 * Set method for the dirname field on the database
 * 
 * @param  newDirname  String: dirname
 */
public final void setDirname(String newDirname)
{
	if(super.enabled)
	{
		String old=this.dirname;
		this.dirname=newDirname;
		changeNotifier.firePropertyChange("dirname", old, this.dirname);
		return;
	}
	else
	{
		this.dirname=newDirname;
		return;
	}

}
/**
 * Set method for the modest field on the database
 * 
 * @param  newModest  String: modest
 */
public final void setModest(String newModest)
{
	if(super.enabled)
	{
		String old=this.modest;
		this.modest=newModest;
		changeNotifier.firePropertyChange("modest", old, this.modest);
		return;
	}
	else
	{
		this.modest=newModest;
		return;
	}

}
/**
 * Set method for the name field on the database
 * 
 * @param  newName  String: name
 */
public final void setName(String newName)
{
	if(super.enabled)
	{
		String old=this.name;
		this.name=newName;
		changeNotifier.firePropertyChange("name", old, this.name);
		return;
	}
	else
	{
		this.name=newName;
		return;
	}

}
/**
 * Set method for the nbcont field on the database
 * 
 * @param  newNbcont  int: nbcont
 */
public final void setNbcont(int newNbcont)
{
	// Primitive values are boxed so they can travel through the property-change event. setNicon
	// below does the same with Short.
	if(super.enabled)
	{
		int old=this.nbcont;
		this.nbcont=newNbcont;
		changeNotifier.firePropertyChange("nbcont", new Integer(old), new Integer(this.nbcont));
		return;
	}
	else
	{
		this.nbcont=newNbcont;
		return;
	}

}
/**
 * Set method for the nicon field on the database
 * 
 * @param  newNicon  short: nicon
 */
public final void setNicon(short newNicon)
{
	if(super.enabled)
	{
		short old=this.nicon;
		this.nicon=newNicon;
		changeNotifier.firePropertyChange("nicon", new Short(old), new Short(this.nicon));
		return;
	}
	else
	{
		this.nicon=newNicon;
		return;
	}

}
/**
 * Set method for the objet field on the database
 * 
 * @param  newObjet  String: objet
 */
public final void setObjet(String newObjet)
{
	if(super.enabled)
	{
		String old=this.objet;
		this.objet=newObjet;
		changeNotifier.firePropertyChange("objet", old, this.objet);
		return;
	}
	else
	{
		this.objet=newObjet;
		return;
	}

}
/**
 * Set method for the postit field on the database
 * 
 * @param  newPostit  String: postit
 */
public final void setPostit(String newPostit)
{
	if(super.enabled)
	{
		String old=this.postit;
		this.postit=newPostit;
		changeNotifier.firePropertyChange("postit", old, this.postit);
		return;
	}
	else
	{
		this.postit=newPostit;
		return;
	}

}
/**
 * Set method for the primkey field on the database
 * 
 * @param  newPrimkey  String: primkey
 */
public final void setPrimkey(String newPrimkey)
{
	// Writes straight into the key object, with no changedFlags marking here. Compare
	// updatePrimkey, which goes through setValueAndNotify.
	this.dataId.setValue(newPrimkey);

}
/**
 * Set method for the ref1 field on the database
 * 
 * @param  newRef1  String: ref1
 */
public final void setRef1(String newRef1)
{
	if(super.enabled)
	{
		String old=this.ref1;
		this.ref1=newRef1;
		changeNotifier.firePropertyChange("ref1", old, this.ref1);
		return;
	}
	else
	{
		this.ref1=newRef1;
		return;
	}

}
/**
 * Set method for the ref2 field on the database
 * 
 * @param  newRef2  String: ref2
 */
public final void setRef2(String newRef2)
{
	if(super.enabled)
	{
		String old=this.ref2;
		this.ref2=newRef2;
		changeNotifier.firePropertyChange("ref2", old, this.ref2);
		return;
	}
	else
	{
		this.ref2=newRef2;
		return;
	}

}
/**
 * Set method for the ref3 field on the database
 * 
 * @param  newRef3  String: ref3
 */
public final void setRef3(String newRef3)
{
	if(super.enabled)
	{
		String old=this.ref3;
		this.ref3=newRef3;
		changeNotifier.firePropertyChange("ref3", old, this.ref3);
		return;
	}
	else
	{
		this.ref3=newRef3;
		return;
	}

}
/**
 * Set method for the type field on the database
 * 
 * @param  newType  String: type
 */
public final void setType(String newType)
{
	if(super.enabled)
	{
		String old=this.type;
		this.type=newType;
		changeNotifier.firePropertyChange("type", old, this.type);
		return;
	}
	else
	{
		this.type=newType;
		return;
	}

}
/**
 * Set method for the typelem field on the database
 * 
 * @param  newTypelem  String: typelem
 */
public final void setTypelem(String newTypelem)
{
	if(super.enabled)
	{
		String old=this.typelem;
		this.typelem=newTypelem;
		changeNotifier.firePropertyChange("typelem", old, this.typelem);
		return;
	}
	else
	{
		this.typelem=newTypelem;
		return;
	}

}
/**
 * inserts a row into the database using the current column field values
 * 
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void insert()
throws com.ibm.ivj.eab.dab.DAException
{
	// When acquireLock() fails while dirty is set, the insert is handed to startTask as "add()",
	// the name invoke dispatches back to insert. Nothing is written now, and the finally block
	// below is not reached.
	if(!acquireLock()&&dirty)
	{
		startTask("add()",new Object[]{});
		return;
	}
	try
	{
	// getConnection only yields null if the default, the own datastore and the shared instance are
	// all null.
	if(this.getConnection()==null)
	throw new DAException("NO_CONNECT_EXIST");

	// The placeholders follow the column list exactly: 1 PRIMKEY, 2 TYPE, 3 NICON and so on up to
	// 14 COD. keyIndex below walks them in that order.
	statement=getConnection().getConnection().prepareStatement("INSERT INTO "+this.getPrefix()+"TELEM ("
		+"                   PRIMKEY,"
		+"                   TYPE,"
		+"                   NICON,"
		+"                   NAME,"
		+"                   DIRNAME,"
		+"                   TYPELEM,"
		+"                   REF1,"
		+"                   REF2,"
		+"                   REF3,"
		+"                   NBCONT,"
		+"                   POSTIT,"
		+"                   OBJET,"
		+"                   MODEST,"
		+"                   COD )"
		+"           VALUES (?,"
		+"                   ?,"
		+"                   ?,"
		+"                   ?,"
		+"                   ?,"
		+"                   ?,"
		+"                   ?,"
		+"                   ?,"
		+"                   ?,"
		+"                   ?,"
		+"                   ?,"
		+"                   ?,"
		+"                   ?,"
		+"                   ?) "
	);
	// Each column is checked before it is bound. Required columns (primkey, type, name, modest,
	// cod) throw COLUMN_NOT_NULLABLE when null. Optional ones are bound as SQL NULL. Any value
	// longer than its limit (10, 1, 255, 255, 40, 40, 40, 40, 255, 255, 1, 1 characters) throws
	// INVALID_LENGTH.
	int keyIndex=1;
	if (this.getPrimkey()==null)
	throw new DAException("COLUMN_NOT_NULLABLE","primkey");
	if (this.getPrimkey().length() > 10)
	throw new DAException("INVALID_LENGTH","primkey");
	// For example, a key "ABC" passes the 10-character check and is bound at index 1 as CHAR,
	// leaving keyIndex at 2 for TYPE.
	statement.setObject(keyIndex++, this.getPrimkey(), java.sql.Types.CHAR);
	if (this.type==null)
	throw new DAException("COLUMN_NOT_NULLABLE","type");
	if (this.type.length() > 1)
	throw new DAException("INVALID_LENGTH","type");
	statement.setObject(keyIndex++, this.type, java.sql.Types.CHAR);
	// nicon has no null or length check. The short is widened through Integer to a long before
	// binding.
	statement.setLong (keyIndex++,(new Integer(this.nicon)).longValue());
	if (this.name==null)
	throw new DAException("COLUMN_NOT_NULLABLE","name");
	if (this.name.length() > 255)
	throw new DAException("INVALID_LENGTH","name");
	statement.setObject(keyIndex++, this.name, java.sql.Types.VARCHAR);
	// Each optional column still advances keyIndex when null, so later placeholders keep their
	// positions.
	if (this.dirname==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.dirname.length() > 255)
	throw new DAException("INVALID_LENGTH","dirname");
	statement.setObject(keyIndex++, this.dirname, java.sql.Types.VARCHAR);
	}
	if (this.typelem==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.typelem.length() > 40)
	throw new DAException("INVALID_LENGTH","typelem");
	statement.setObject(keyIndex++, this.typelem, java.sql.Types.VARCHAR);
	}
	if (this.ref1==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.ref1.length() > 40)
	throw new DAException("INVALID_LENGTH","ref1");
	statement.setObject(keyIndex++, this.ref1, java.sql.Types.VARCHAR);
	}
	if (this.ref2==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.ref2.length() > 40)
	throw new DAException("INVALID_LENGTH","ref2");
	statement.setObject(keyIndex++, this.ref2, java.sql.Types.VARCHAR);
	}
	if (this.ref3==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.ref3.length() > 40)
	throw new DAException("INVALID_LENGTH","ref3");
	statement.setObject(keyIndex++, this.ref3, java.sql.Types.VARCHAR);
	}
	// nbcont is a primitive and is always bound, widened to a long.
	statement.setLong (keyIndex++,(new Integer(this.nbcont)).longValue());
	if (this.postit==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.postit.length() > 255)
	throw new DAException("INVALID_LENGTH","postit");
	statement.setObject(keyIndex++, this.postit, java.sql.Types.VARCHAR);
	}
	if (this.objet==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.objet.length() > 255)
	throw new DAException("INVALID_LENGTH","objet");
	statement.setObject(keyIndex++, this.objet, java.sql.Types.VARCHAR);
	}
	if (this.modest==null)
	throw new DAException("COLUMN_NOT_NULLABLE","modest");
	if (this.modest.length() > 1)
	throw new DAException("INVALID_LENGTH","modest");
	statement.setObject(keyIndex++, this.modest, java.sql.Types.CHAR);
	if (this.cod==null)
	throw new DAException("COLUMN_NOT_NULLABLE","cod");
	if (this.cod.length() > 1)
	throw new DAException("INVALID_LENGTH","cod");
	statement.setObject(keyIndex++, this.cod, java.sql.Types.CHAR);
	// An insert must touch exactly one row. Zero or several rows are reported as distinct
	// DAExceptions after the statement is closed.
	int keyHits=0;
	keyHits=statement.executeUpdate();
	if (keyHits==0){
		statement.close();
		throw new DAException("METHOD_AFFCTD_NOROWS");
	}
	if (keyHits > 1){
		statement.close();
		throw new DAException("METHOD_AFFCTD_MULTROWS");
	}
	statement.close();
	}
	catch(SQLException e)
	{
		// Every SQLException from preparing, binding or executing is wrapped with the "add() "
		// label. Validation DAExceptions pass through unwrapped.
		throw new DAException("ERROR_IN_METHOD","add() ",e);
	}
	finally
	{
		// Runs on success and on every exception: the statement is released and the busy state
		// cleared, so a failed insert does not leave the object busy.
		closeStatement();
		statement=null;
		setBusy(false);
	}

	// Reached only when no exception escaped. Clearing the modified state also clears every
	// changedFlags slot and the key's modified state.
	setModified(false);
	errorHandler.notifyModified("add()",null);

}
public final Object clone()
{
	// The copy gets a cloned key and the same datastore, and through its constructor its own
	// observer. Field values are assigned directly, so no change events fire, and the copy's
	// changedFlags start all false whatever the original's were.
	TelemRecord2 that = new TelemRecord2((StringPrimaryKey)this.dataId.clone(), this.datastore);
	that.type = this.type;
	that.nicon = this.nicon;
	that.name = this.name;
	that.dirname = this.dirname;
	that.typelem = this.typelem;
	that.ref1 = this.ref1;
	that.ref2 = this.ref2;
	that.ref3 = this.ref3;
	that.nbcont = this.nbcont;
	that.postit = this.postit;
	that.objet = this.objet;
	that.modest = this.modest;
	that.cod = this.cod;
	return that;
}
/**
 * delete a row from the database using the current column field values
 * 
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void delete()
throws com.ibm.ivj.eab.dab.DAException
{
	// The same deferral as insert, under the name "delete()".
	if(!acquireLock()&&dirty)
	{
		startTask("delete()",new Object[]{});
		return;
	}
	try
	{
	if(this.getConnection()==null)
	throw new DAException("NO_CONNECT_EXIST");

	// Only the key is bound. The other fields play no part in which row is deleted.
	statement=getConnection().getConnection().prepareStatement("DELETE FROM "+this.getPrefix()+"TELEM WHERE "
		+"             PRIMKEY = ? "
	);
	int keyIndex=1;
	if (this.getPrimkey()==null)
	throw new DAException("COLUMN_NOT_NULLABLE","primkey");
	if (this.getPrimkey().length() > 10)
	throw new DAException("INVALID_LENGTH","primkey");
	statement.setObject(keyIndex++, this.getPrimkey(), java.sql.Types.CHAR);
	int keyHits=0;
	keyHits=statement.executeUpdate();
	// Deleting nothing or more than one row is treated as an error, so deleting a key that is not
	// in the table throws METHOD_AFFCTD_NOROWS.
	if (keyHits==0){
		statement.close();
		throw new DAException("METHOD_AFFCTD_NOROWS");
	}
	if (keyHits > 1){
		statement.close();
		throw new DAException("METHOD_AFFCTD_MULTROWS");
	}
	statement.close();
	}
	catch(SQLException e)
	{
		throw new DAException("ERROR_IN_METHOD","delete() ",e);
	}
	finally
	{
		closeStatement();
		statement=null;
		setBusy(false);
	}

	// After a successful delete the object is marked unmodified, but its field values and key are
	// kept.
	setModified(false);
	errorHandler.notifyModified("delete()",null);

}
public final boolean equals(Object other)
{
	// Any non-TelemRecord2, including null, compares unequal. The keys are compared first, using
	// StringPrimaryKey.equals.
	if(!(other instanceof TelemRecord2))
		return false;
	TelemRecord2 that = (TelemRecord2)other;
	if(!this.dataId.equals(that.dataId))
		return false;
	// The else belongs to the inner if. If the references differ and exactly one is null, the
	// result is unequal. If both are non-null, String.equals decides. Identical references,
	// including two nulls, pass. Every String field below follows this pattern.
	if(this.type!=that.type) if (this.type == null || that.type == null)
		return false;
	else
		if(!this.type.equals(that.type))
			return false;
	// Primitive columns compare by value.
	if(this.nicon!=that.nicon)
		return false;
	if(this.name!=that.name) if (this.name == null || that.name == null)
		return false;
	else
		if(!this.name.equals(that.name))
			return false;
	if(this.dirname!=that.dirname) if (this.dirname == null || that.dirname == null)
		return false;
	else
		if(!this.dirname.equals(that.dirname))
			return false;
	if(this.typelem!=that.typelem) if (this.typelem == null || that.typelem == null)
		return false;
	else
		if(!this.typelem.equals(that.typelem))
			return false;
	if(this.ref1!=that.ref1) if (this.ref1 == null || that.ref1 == null)
		return false;
	else
		if(!this.ref1.equals(that.ref1))
			return false;
	if(this.ref2!=that.ref2) if (this.ref2 == null || that.ref2 == null)
		return false;
	else
		if(!this.ref2.equals(that.ref2))
			return false;
	if(this.ref3!=that.ref3) if (this.ref3 == null || that.ref3 == null)
		return false;
	else
		if(!this.ref3.equals(that.ref3))
			return false;
	if(this.nbcont!=that.nbcont)
		return false;
	if(this.postit!=that.postit) if (this.postit == null || that.postit == null)
		return false;
	else
		if(!this.postit.equals(that.postit))
			return false;
	if(this.objet!=that.objet) if (this.objet == null || that.objet == null)
		return false;
	else
		if(!this.objet.equals(that.objet))
			return false;
	if(this.modest!=that.modest) if (this.modest == null || that.modest == null)
		return false;
	else
		if(!this.modest.equals(that.modest))
			return false;
	if(this.cod!=that.cod) if (this.cod == null || that.cod == null)
		return false;
	else
		if(!this.cod.equals(that.cod))
			return false;
	return true;
}
/**
 * Returns the JdbcConnection to use: the default one if set, else this object's own, else the shared instance.
 * 
 * @return the JdbcConnection to use
 */
public final JdbcConnection getConnection()
{
	// Resolution order: the static default connection, then this object's datastore, then
	// JdbcConnection.getInstance(). A default connection set once overrides every instance's own.
	if (getDefaultConnection() != null)
		return getDefaultConnection();
	if (datastore != null)
		return datastore;
	return JdbcConnection.getInstance();
}
/**
 * Returns the default JdbcConnection value.
 * 
 * @return the default JdbcConnection value
 */
public static final JdbcConnection getDefaultConnection()
{
	return defaultConnection;
}
/**
 * Returns the key object itself rather than this record.
 */
public final BaseBean getOwner(){
	return dataId;
};
/**
 * Get method for the primkey field on the database
 * 
 * @return  String: primkey
 */
public final String getPrimkey()
{
	// Reads the key's value field directly, so it is null while an empty key has no value. The
	// database methods check for that before binding.
	return this.dataId.value;

}
/**
 * This method is used to get the value of the prefix variable.
 * 
 * @return  java.lang.String: the value of the prefix variable.
 */
public static final String getPrefix()
{
	return prefix;
}
/**
 * Always answers true, whatever the row holds.
 */
public final boolean hasChildren()
{
	return true;

}
/**
 * Get modified state.
 * 
 * @return  Boolean indicating if this object or its key is currently marked as modified.
 */
public final boolean isModified() {

	// A change to the key alone counts as a modification. update() relies on this to rewrite every
	// column after a key change.
	if((super.isModified() || this.dataId.modified)) return true;
	return false;
}
/**
 * retrieves a row from the database using the current column field values
 * 
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void retrieve()
throws com.ibm.ivj.eab.dab.DAException
{
	// The same deferral as insert, under the name "retrieve()".
	if(!acquireLock()&&dirty)
	{
		startTask("retrieve()",new Object[]{});
		return;
	}
	try
	{
	if(this.getConnection()==null)
	throw new DAException("NO_CONNECT_EXIST");

	// The selected column order fixes the result indexes read below: 1 TYPE through 13 COD.
	statement=getConnection().getConnection().prepareStatement(""
		+"SELECT              TYPE,"
        +"             NICON,"
        +"             NAME,"
        +"             DIRNAME,"
        +"             TYPELEM,"
        +"             REF1,"
        +"             REF2,"
        +"             REF3,"
        +"             NBCONT,"
        +"             POSTIT,"
        +"             OBJET,"
        +"             MODEST,"
        +"             COD "
        +"        FROM "+this.getPrefix()+"TELEM WHERE "
        +"             PRIMKEY = ? "
	);
	int keyIndex=1;
	if (this.getPrimkey()==null)
	throw new DAException("COLUMN_NOT_NULLABLE","primkey");
	if (this.getPrimkey().length() > 10)
	throw new DAException("INVALID_LENGTH","primkey");
	// Unlike insert, only the key is checked here. The other fields may hold anything, since they
	// are about to be overwritten.
	statement.setObject(keyIndex++, this.getPrimkey(), java.sql.Types.CHAR);
	ResultSet result=statement.executeQuery();
	// Only the first matching row is read. No row at all throws METHOD_NO_RESULTS after closing
	// the statement.
	if (result.next())
	{
	this.setType(result.getString(1));
	// wasNull refers to the column just read. After a NULL column the field is set to null a
	// second time through its setter.
	if (result.wasNull()) 
	this.setType(null);
	// There is no wasNull check for this primitive column, so an SQL NULL becomes 0.
	this.setNicon(result.getShort(2));
	this.setName(result.getString(3));
	if (result.wasNull()) 
	this.setName(null);
	this.setDirname(result.getString(4));
	if (result.wasNull()) 
	this.setDirname(null);
	this.setTypelem(result.getString(5));
	if (result.wasNull()) 
	this.setTypelem(null);
	this.setRef1(result.getString(6));
	if (result.wasNull()) 
	this.setRef1(null);
	this.setRef2(result.getString(7));
	if (result.wasNull()) 
	this.setRef2(null);
	this.setRef3(result.getString(8));
	if (result.wasNull()) 
	this.setRef3(null);
	// Like NICON, a NULL NBCONT arrives as 0.
	this.setNbcont(result.getInt(9));
	this.setPostit(result.getString(10));
	if (result.wasNull()) 
	this.setPostit(null);
	this.setObjet(result.getString(11));
	if (result.wasNull()) 
	this.setObjet(null);
	this.setModest(result.getString(12));
	if (result.wasNull()) 
	this.setModest(null);
	this.setCod(result.getString(13));
	if (result.wasNull()) 
	this.setCod(null);
	}
	else {
		statement.close();
		throw new DAException("METHOD_NO_RESULTS");
	}
	statement.close();
	}
	catch(SQLException e)
	{
		throw new DAException("ERROR_IN_METHOD","retrieve() ",e);
	}
	finally
	{
		closeStatement();
		statement=null;
		setBusy(false);
	}

	// Fields were filled through the set methods, and this clears any modified state and
	// changedFlags. A freshly retrieved object therefore makes update() throw NO_CHANGES_MADE
	// until something is changed.
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()",null);

}
/**
 * Set all fields in Changed Flags Array to true;
 */
public final void markAllChanged(){
	// Used when the key has changed, so that update and updateDataId send every column instead of
	// only the flagged ones.
	for ( int i = 0; i < changedFlags.length; i++ )
			changedFlags[i] = true;
}
/**
 * updateCod accessor for field cod
 * 
 * @param  newCod  String: cod
 */
public final void updateCod(String newCod)
{
	String old=this.cod;
	// Slot 12 is the last entry in tableDescriptor's column list. Each update method marks its own
	// column's slot, then sets modified and fires the event regardless of super.enabled.
	changedFlags[12]=true;
	this.cod=newCod;
	this.setModified(true);
	changeNotifier.firePropertyChange("cod", old, this.cod);

}
/**
 * Sets the dataId value.
 * 
 * @param newDataId the dataId value
 */
public final void setDataId(StringPrimaryKey newDataId) throws DAException
{
	// A null key is refused before any state changes.
	if (newDataId == null)
		throw new DAException("CANT_SET_DATAID_NULL");
	StringPrimaryKey old = this.dataId;
	this.dataId = newDataId;
	// The relay must follow the new key, or key events would still come from the old one.
	observer.setSource(this.dataId);
	setModified(true);
	// Every slot of the new key's changed array is set, so that key is treated as entirely
	// changed.
	for(int i=0;i<this.dataId.changed.length;i++)
		this.dataId.changed[i]=true;
	// Two events fire: one with the whole key objects and one with just their values, for
	// listeners on either property.
	firePropertyChange("dataId", old, newDataId);
	firePropertyChange("primkey", old.value, newDataId.value);
}
/**
 * Sets the default JdbcConnection value.
 * 
 * @param connection the default JdbcConnection value
 */
public static final void setDefaultConnection(JdbcConnection connection)
{
	// Setting null restores per-instance resolution in getConnection.
	defaultConnection = connection;
}
/**
 * updateDirname accessor for field dirname
 * 
 * @param  newDirname  String: dirname
 */
public final void updateDirname(String newDirname)
{
	String old=this.dirname;
	changedFlags[3]=true;
	this.dirname=newDirname;
	this.setModified(true);
	changeNotifier.firePropertyChange("dirname", old, this.dirname);

}
/**
 * updateModest accessor for field modest
 * 
 * @param  newModest  String: modest
 */
public final void updateModest(String newModest)
{
	String old=this.modest;
	changedFlags[11]=true;
	this.modest=newModest;
	this.setModified(true);
	changeNotifier.firePropertyChange("modest", old, this.modest);

}
/**
 * Set modified state; clearing it also clears the key's state and all changed flags.
 * 
 * @param  updated  Boolean marking this object as modified.
 */
public final void setModified(boolean updated)
{
	// Clearing is thorough: the key's modified state and every changedFlags slot are reset.
	// Setting true touches neither and only marks this object.
	if(!updated)
		{
			dataId.setModified(false);
			for ( int i = 0; i < changedFlags.length; i++ ) {
					changedFlags[i] = false;
			}
		}

	// The inherited state is updated in both cases.
	super.setModified(updated);
}
/**
 * updateName accessor for field name
 * 
 * @param  newName  String: name
 */
public final void updateName(String newName)
{
	String old=this.name;
	changedFlags[2]=true;
	this.name=newName;
	this.setModified(true);
	changeNotifier.firePropertyChange("name", old, this.name);

}
/**
 * updateNbcont accessor for field nbcont
 * 
 * @param  newNbcont  int: nbcont
 */
public final void updateNbcont(int newNbcont)
{
	int old=this.nbcont;
	changedFlags[8]=true;
	this.nbcont=newNbcont;
	this.setModified(true);
	changeNotifier.firePropertyChange("nbcont", new Integer(old), new Integer(this.nbcont));

}
/**
 * updateNicon accessor for field nicon
 * 
 * @param  newNicon  short: nicon
 */
public final void updateNicon(short newNicon)
{
	short old=this.nicon;
	changedFlags[1]=true;
	this.nicon=newNicon;
	this.setModified(true);
	changeNotifier.firePropertyChange("nicon", new Short(old), new Short(this.nicon));

}
/**
 * updateObjet accessor for field objet
 * 
 * @param  newObjet  String: objet
 */
public final void updateObjet(String newObjet)
{
	String old=this.objet;
	changedFlags[10]=true;
	this.objet=newObjet;
	this.setModified(true);
	changeNotifier.firePropertyChange("objet", old, this.objet);

}
/**
 * updatePostit accessor for field postit
 * 
 * @param  newPostit  String: postit
 */
public final void updatePostit(String newPostit)
{
	String old=this.postit;
	changedFlags[9]=true;
	this.postit=newPostit;
	this.setModified(true);
	changeNotifier.firePropertyChange("postit", old, this.postit);

}
/**
 * updatePrimkey accessor for field primkey
 * 
 * @param  newPrimkey  String: primkey
 */
public final void updatePrimkey(String newPrimkey)
{
	// Unlike setPrimkey, this goes through setValueAndNotify on the key.
	this.dataId.setValueAndNotify(newPrimkey);

}
/**
 * Set the prefix value.
 * 
 * @param newPrefix java.lang.String
 */
public static final void setPrefix(java.lang.String newPrefix)
{
	// Normalises the prefix so it is either empty or ends in exactly one dot. For example, null
	// becomes "", "" stays "", "LIB" becomes "LIB." and "LIB." stays "LIB.". The result then
	// yields "LIB.TELEM" in the SQL.
	if (newPrefix == null) {
		prefix = "";
		return;
	}
	if (newPrefix.equals("")) {
		prefix = newPrefix;
		return;
	}
	if (!newPrefix.endsWith(".")) {
		prefix = newPrefix + ".";
		return;
	}
	prefix = newPrefix;
}
/**
 * updateRef1 accessor for field ref1
 * 
 * @param  newRef1  String: ref1
 */
public final void updateRef1(String newRef1)
{
	String old=this.ref1;
	changedFlags[5]=true;
	this.ref1=newRef1;
	this.setModified(true);
	changeNotifier.firePropertyChange("ref1", old, this.ref1);

}
/**
 * updateRef2 accessor for field ref2
 * 
 * @param  newRef2  String: ref2
 */
public final void updateRef2(String newRef2)
{
	String old=this.ref2;
	changedFlags[6]=true;
	this.ref2=newRef2;
	this.setModified(true);
	changeNotifier.firePropertyChange("ref2", old, this.ref2);

}
/**
 * updateRef3 accessor for field ref3
 * 
 * @param  newRef3  String: ref3
 */
public final void updateRef3(String newRef3)
{
	String old=this.ref3;
	changedFlags[7]=true;
	this.ref3=newRef3;
	this.setModified(true);
	changeNotifier.firePropertyChange("ref3", old, this.ref3);

}
/**
 * updateType accessor for field type
 * 
 * @param  newType  String: type
 */
public final void updateType(String newType)
{
	String old=this.type;
	changedFlags[0]=true;
	this.type=newType;
	this.setModified(true);
	changeNotifier.firePropertyChange("type", old, this.type);

}
/**
 * updateTypelem accessor for field typelem
 * 
 * @param  newTypelem  String: typelem
 */
public final void updateTypelem(String newTypelem)
{
	String old=this.typelem;
	changedFlags[4]=true;
	this.typelem=newTypelem;
	this.setModified(true);
	changeNotifier.firePropertyChange("typelem", old, this.typelem);

}
/**
 * Get String representation using default delimiter
 */
public final String toString(){
	// With the default delimiter a row reads, for example, "K1.A.3.Label.null...". Null String
	// fields print as "null".
	return joinFields(".");
}
/**
 * Get String representation with given delimiter
 */
public final String joinFields(String pDelimiter){
	// The key comes first, then the thirteen columns in table order. Any null String is rendered
	// as the text "null" by string concatenation.
	return (
			getPrimkey()
			+pDelimiter
			+type
			+pDelimiter
			+String.valueOf(nicon)
			+pDelimiter
			+name
			+pDelimiter
			+dirname
			+pDelimiter
			+typelem
			+pDelimiter
			+ref1
			+pDelimiter
			+ref2
			+pDelimiter
			+ref3
			+pDelimiter
			+String.valueOf(nbcont)
			+pDelimiter
			+postit
			+pDelimiter
			+objet
			+pDelimiter
			+modest
			+pDelimiter
			+cod
			);
}
/**
 * updates a row into the database using the selective attributes marked for change
 * 
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void update()
throws com.ibm.ivj.eab.dab.DAException
{
	// The same deferral as insert, under "update()". No parameters are queued, since invoke needs
	// none for this name.
	if(!acquireLock()&&dirty)
	{
		startTask("update()",null);
		return;
	}
	try
	{
	if(this.getConnection()==null)
	throw new DAException("NO_CONNECT_EXIST");

	// Fails early when neither this object nor its key has been marked modified, for example right
	// after retrieve.
	if(!isModified())
	throw new DAException("NO_CHANGES_MADE");

	// When the key has changed, every column is treated as changed and all thirteen are sent.
	if (this.dataId.modified)
	markAllChanged();

	int keyIndex=1;
	// The SET list is built from the flagged columns only. The bindings below must follow the same
	// slot order.
	statement=getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(this.getPrefix(),changedFlags));
	int keyHits=0;
	// Only flagged columns are bound, in slot order, and the key goes last for the WHERE clause.
	// For example, after updateName("X") and updateCod("B") only, name is bound at 1, cod at 2 and
	// the key at 3.
	if (changedFlags[0]) {
	if (this.type==null)
	throw new DAException("COLUMN_NOT_NULLABLE","type");
	if (this.type.length() > 1)
	throw new DAException("INVALID_LENGTH","type");
	statement.setObject(keyIndex++,this.type, java.sql.Types.CHAR);
	}
	if (changedFlags[1])
	statement.setLong(keyIndex++,(new Integer(this.nicon)).longValue());
	if (changedFlags[2]) {
	if (this.name==null)
	throw new DAException("COLUMN_NOT_NULLABLE","name");
	if (this.name.length() > 255)
	throw new DAException("INVALID_LENGTH","name");
	statement.setObject(keyIndex++,this.name, java.sql.Types.VARCHAR);
	}
	if (changedFlags[3]) {
	if (this.dirname==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.dirname.length() > 255)
	throw new DAException("INVALID_LENGTH","dirname");
	statement.setObject(keyIndex++,this.dirname, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[4]) {
	if (this.typelem==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.typelem.length() > 40)
	throw new DAException("INVALID_LENGTH","typelem");
	statement.setObject(keyIndex++,this.typelem, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[5]) {
	if (this.ref1==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.ref1.length() > 40)
	throw new DAException("INVALID_LENGTH","ref1");
	statement.setObject(keyIndex++,this.ref1, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[6]) {
	if (this.ref2==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.ref2.length() > 40)
	throw new DAException("INVALID_LENGTH","ref2");
	statement.setObject(keyIndex++,this.ref2, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[7]) {
	if (this.ref3==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.ref3.length() > 40)
	throw new DAException("INVALID_LENGTH","ref3");
	statement.setObject(keyIndex++,this.ref3, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[8])
	statement.setLong(keyIndex++,(new Integer(this.nbcont)).longValue());
	if (changedFlags[9]) {
	if (this.postit==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.postit.length() > 255)
	throw new DAException("INVALID_LENGTH","postit");
	statement.setObject(keyIndex++,this.postit, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[10]) {
	if (this.objet==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.objet.length() > 255)
	throw new DAException("INVALID_LENGTH","objet");
	statement.setObject(keyIndex++,this.objet, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[11]) {
	if (this.modest==null)
	throw new DAException("COLUMN_NOT_NULLABLE","modest");
	if (this.modest.length() > 1)
	throw new DAException("INVALID_LENGTH","modest");
	statement.setObject(keyIndex++,this.modest, java.sql.Types.CHAR);
	}
	if (changedFlags[12]) {
	if (this.cod==null)
	throw new DAException("COLUMN_NOT_NULLABLE","cod");
	if (this.cod.length() > 1)
	throw new DAException("INVALID_LENGTH","cod");
	statement.setObject(keyIndex++,this.cod, java.sql.Types.CHAR);
	}
	// The key is checked and bound after all SET values, since it fills the last placeholder.
	if (this.getPrimkey()==null)
	throw new DAException("COLUMN_NOT_NULLABLE","primkey");
	if (this.getPrimkey().length() > 10)
	throw new DAException("INVALID_LENGTH","primkey");
	statement.setObject(keyIndex++, this.getPrimkey() ,java.sql.Types.CHAR);
	keyHits=statement.executeUpdate();
	// Here the statement is not closed before throwing. The finally block below does that.
	if (keyHits==0)
		throw new DAException("METHOD_AFFCTD_NOROWS");
	if (keyHits > 1)
		throw new DAException("METHOD_AFFCTD_MULTROWS");
	}
	catch(SQLException e)
	{
		throw new DAException("ERROR_IN_METHOD","update() ",e);
	}
	finally
	{
		// The statement is closed directly. A failure while closing is also reported as a
		// DAException with the "update() " label.
		try{if (statement != null) statement.close();}
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD","update() ",e);
		}
		statement=null;
		setBusy(false);
	}

	// On success every changedFlags slot is cleared, so a second update() with no new changes
	// throws NO_CHANGES_MADE.
	setModified(false);
	errorHandler.notifyModified("update()",null);

}
/**
 * updates the row with a new dataid whose primary key has been changed
 * 
 * @param newDataId the new key of the row
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void updateDataId(StringPrimaryKey newDataId)
throws com.ibm.ivj.eab.dab.DAException
{
	if(!acquireLock()&&dirty)
	{
		startTask("update(dataId)",new Object[]{newDataId});
		return;
	}
	try
	{
	if(this.getConnection()==null)
	throw new DAException("NO_CONNECT_EXIST");
	// The new key is checked only once a connection exists. A null key is rejected before any SQL
	// is prepared.
	if(newDataId==null)
	throw new DAException("CANT_SET_DATAID_NULL");

	// Changing the key of an object whose current key is already marked modified resends every
	// column.
	if(this.dataId.modified)markAllChanged();

	int keyIndex=1;
	// Placeholder order for this statement: the new key first, then the flagged columns in slot
	// order, and last the current key in the WHERE clause.
	statement=getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed(this.getPrefix(),changedFlags));

	if (newDataId.value==null)
	throw new DAException("COLUMN_NOT_NULLABLE","primkey");
	if (newDataId.value.length() > 10)
	throw new DAException("INVALID_LENGTH","primkey");
	// For example, renaming key "K1" to "K2" with only nicon flagged binds "K2" at 1, nicon at 2
	// and "K1" at 3.
	statement.setObject(keyIndex++, newDataId.value ,java.sql.Types.CHAR);
	if (changedFlags[0]) {
	if (this.type==null)
	throw new DAException("COLUMN_NOT_NULLABLE","type");
	if (this.type.length() > 1)
	throw new DAException("INVALID_LENGTH","type");
	statement.setObject(keyIndex++,this.type, java.sql.Types.CHAR);
	}
	if (changedFlags[1])
	statement.setLong(keyIndex++,(new Integer(this.nicon)).longValue());
	if (changedFlags[2]) {
	if (this.name==null)
	throw new DAException("COLUMN_NOT_NULLABLE","name");
	if (this.name.length() > 255)
	throw new DAException("INVALID_LENGTH","name");
	statement.setObject(keyIndex++,this.name, java.sql.Types.VARCHAR);
	}
	if (changedFlags[3]) {
	if (this.dirname==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.dirname.length() > 255)
	throw new DAException("INVALID_LENGTH","dirname");
	statement.setObject(keyIndex++,this.dirname, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[4]) {
	if (this.typelem==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.typelem.length() > 40)
	throw new DAException("INVALID_LENGTH","typelem");
	statement.setObject(keyIndex++,this.typelem, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[5]) {
	if (this.ref1==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.ref1.length() > 40)
	throw new DAException("INVALID_LENGTH","ref1");
	statement.setObject(keyIndex++,this.ref1, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[6]) {
	if (this.ref2==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.ref2.length() > 40)
	throw new DAException("INVALID_LENGTH","ref2");
	statement.setObject(keyIndex++,this.ref2, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[7]) {
	if (this.ref3==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.ref3.length() > 40)
	throw new DAException("INVALID_LENGTH","ref3");
	statement.setObject(keyIndex++,this.ref3, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[8])
	statement.setLong(keyIndex++,(new Integer(this.nbcont)).longValue());
	if (changedFlags[9]) {
	if (this.postit==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.postit.length() > 255)
	throw new DAException("INVALID_LENGTH","postit");
	statement.setObject(keyIndex++,this.postit, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[10]) {
	if (this.objet==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else {
	if (this.objet.length() > 255)
	throw new DAException("INVALID_LENGTH","objet");
	statement.setObject(keyIndex++,this.objet, java.sql.Types.VARCHAR);
	}
	}
	if (changedFlags[11]) {
	if (this.modest==null)
	throw new DAException("COLUMN_NOT_NULLABLE","modest");
	if (this.modest.length() > 1)
	throw new DAException("INVALID_LENGTH","modest");
	statement.setObject(keyIndex++,this.modest, java.sql.Types.CHAR);
	}
	if (changedFlags[12]) {
	if (this.cod==null)
	throw new DAException("COLUMN_NOT_NULLABLE","cod");
	if (this.cod.length() > 1)
	throw new DAException("INVALID_LENGTH","cod");
	statement.setObject(keyIndex++,this.cod, java.sql.Types.CHAR);
	}
	// This is the key the row has now, which selects the row to rename.
	if (this.getPrimkey()==null)
	throw new DAException("COLUMN_NOT_NULLABLE","primkey");
	if (this.getPrimkey().length() > 10)
	throw new DAException("INVALID_LENGTH","primkey");
	statement.setObject(keyIndex++, this.getPrimkey() ,java.sql.Types.CHAR);
	int keyHits=0;
	keyHits=statement.executeUpdate();
	if (keyHits==0)
		throw new DAException("METHOD_AFFCTD_NOROWS");
	if (keyHits > 1)
		throw new DAException("METHOD_AFFCTD_MULTROWS");
	// The object takes the new key only after the database accepted it. setDataId marks everything
	// modified, and the setModified(false) below then clears that again.
	this.setDataId(newDataId);
	}
	catch(SQLException e)
	{
		throw new DAException("ERROR_IN_METHOD","update(dataId) ",e);
	}
	finally
	{
		try{if (statement != null) statement.close();}
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD","update(dataId) ",e);
		}
		statement=null;
		setBusy(false);
	}

	// Reached after the rename and setDataId have both succeeded, leaving the object unmodified
	// under its new key.
	setModified(false);
	errorHandler.notifyModified("update(dataId)",null);

}
/**
 * updates a row into the database using the current column field values
 * 
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void updateAll()
throws com.ibm.ivj.eab.dab.DAException
{
	// The same deferral as insert, under "updateAll()".
	if(!acquireLock()&&dirty)
	{
		startTask("updateAll()",new Object[]{});
		return;
	}
	try
	{
	if(this.getConnection()==null)
	throw new DAException("NO_CONNECT_EXIST");

	// Unlike update(), every column is written whatever changedFlags holds, and isModified() is
	// not checked.
	statement=getConnection().getConnection().prepareStatement("UPDATE "+this.getPrefix()+"TELEM SET "
		+"                   TYPE = ?, "
		+"                   NICON = ?, "
		+"                   NAME = ?, "
		+"                   DIRNAME = ?, "
		+"                   TYPELEM = ?, "
		+"                   REF1 = ?, "
		+"                   REF2 = ?, "
		+"                   REF3 = ?, "
		+"                   NBCONT = ?, "
		+"                   POSTIT = ?, "
		+"                   OBJET = ?, "
		+"                   MODEST = ?, "
		+"                   COD = ?"
		+"         WHERE "
		+"             PRIMKEY = ? "
	);
	// The checks and binding order match insert, except that the key moves from first to last
	// (index 14) for the WHERE clause.
	int keyIndex=1;
	if (this.type==null)
	throw new DAException("COLUMN_NOT_NULLABLE","type");
	if (this.type.length() > 1)
	throw new DAException("INVALID_LENGTH","type");
	statement.setObject(keyIndex++, this.type, java.sql.Types.CHAR);
	statement.setLong (keyIndex++,(new Integer(this.nicon)).longValue());
	if (this.name==null)
	throw new DAException("COLUMN_NOT_NULLABLE","name");
	if (this.name.length() > 255)
	throw new DAException("INVALID_LENGTH","name");
	statement.setObject(keyIndex++, this.name, java.sql.Types.VARCHAR);
	if (this.dirname==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.dirname.length() > 255)
	throw new DAException("INVALID_LENGTH","dirname");
	statement.setObject(keyIndex++, this.dirname, java.sql.Types.VARCHAR);
	}
	if (this.typelem==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.typelem.length() > 40)
	throw new DAException("INVALID_LENGTH","typelem");
	statement.setObject(keyIndex++, this.typelem, java.sql.Types.VARCHAR);
	}
	if (this.ref1==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.ref1.length() > 40)
	throw new DAException("INVALID_LENGTH","ref1");
	statement.setObject(keyIndex++, this.ref1, java.sql.Types.VARCHAR);
	}
	if (this.ref2==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.ref2.length() > 40)
	throw new DAException("INVALID_LENGTH","ref2");
	statement.setObject(keyIndex++, this.ref2, java.sql.Types.VARCHAR);
	}
	if (this.ref3==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.ref3.length() > 40)
	throw new DAException("INVALID_LENGTH","ref3");
	statement.setObject(keyIndex++, this.ref3, java.sql.Types.VARCHAR);
	}
	statement.setLong (keyIndex++,(new Integer(this.nbcont)).longValue());
	if (this.postit==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.postit.length() > 255)
	throw new DAException("INVALID_LENGTH","postit");
	statement.setObject(keyIndex++, this.postit, java.sql.Types.VARCHAR);
	}
	if (this.objet==null)
	statement.setNull(keyIndex++, java.sql.Types.VARCHAR);
	else
	{
	if (this.objet.length() > 255)
	throw new DAException("INVALID_LENGTH","objet");
	statement.setObject(keyIndex++, this.objet, java.sql.Types.VARCHAR);
	}
	if (this.modest==null)
	throw new DAException("COLUMN_NOT_NULLABLE","modest");
	if (this.modest.length() > 1)
	throw new DAException("INVALID_LENGTH","modest");
	statement.setObject(keyIndex++, this.modest, java.sql.Types.CHAR);
	if (this.cod==null)
	throw new DAException("COLUMN_NOT_NULLABLE","cod");
	if (this.cod.length() > 1)
	throw new DAException("INVALID_LENGTH","cod");
	statement.setObject(keyIndex++, this.cod, java.sql.Types.CHAR);
	if (this.getPrimkey()==null)
	throw new DAException("COLUMN_NOT_NULLABLE","primkey");
	if (this.getPrimkey().length() > 10)
	throw new DAException("INVALID_LENGTH","primkey");
	statement.setObject(keyIndex++, this.getPrimkey(), java.sql.Types.CHAR);
	int keyHits=0;
	keyHits=statement.executeUpdate();
	// Exactly one row must be updated. A missing key row throws METHOD_AFFCTD_NOROWS.
	if (keyHits==0){
		statement.close();
		throw new DAException("METHOD_AFFCTD_NOROWS");
	}
	if (keyHits > 1){
		statement.close();
		throw new DAException("METHOD_AFFCTD_MULTROWS");
	}
	statement.close();
	}
	catch(SQLException e)
	{
		throw new DAException("ERROR_IN_METHOD","updateAll() ",e);
	}
	finally
	{
		closeStatement();
		statement=null;
		setBusy(false);
	}

	setModified(false);
	errorHandler.notifyModified("updateAll()",null);

}
/**
 * retrieves a row from the database using the current column field values and executes a stored procedure
 * 
 * @param procType int
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void retrieveByProcedure(int procType)
throws com.ibm.ivj.eab.dab.DAException
{
	{
		// Calls the TELEMUPRET procedure instead of running a SELECT. Unlike the other database
		// methods, there is no lock check, no busy reset and no change to the modified state.
		CallableStatement callable=null;
		try{
			callable=getConnection().getConnection().prepareCall(
			"Call "+this.getPrefix()+"TELEMUPRET"+"(?,?,?) ");
		// Parameter 1 is procType, 2 the current key and 3 the table prefix, matching the three
		// placeholders of the call. The key is passed unchecked, even when null.
		callable.setString(2,getPrimkey());
		callable.setInt(1,procType);
		callable.setString(3,this.getPrefix());
		ResultSet result;
		// execute() returning false means the procedure produced no result set, which is reported
		// as METHOD_NO_RESULTS.
		if (callable.execute()){
			result=callable.getResultSet();
		}
		else {
			throw new DAException("METHOD_NO_RESULTS");
		}
		// The procedure's first result set is read by position exactly as in retrieve, so it must
		// return the same thirteen columns in the same order.
		if (result.next())
		{
		this.setType(result.getString(1));
		if (result.wasNull()) 
		this.setType(null);
		this.setNicon(result.getShort(2));
		this.setName(result.getString(3));
		if (result.wasNull()) 
		this.setName(null);
		this.setDirname(result.getString(4));
		if (result.wasNull()) 
		this.setDirname(null);
		this.setTypelem(result.getString(5));
		if (result.wasNull()) 
		this.setTypelem(null);
		this.setRef1(result.getString(6));
		if (result.wasNull()) 
		this.setRef1(null);
		this.setRef2(result.getString(7));
		if (result.wasNull()) 
		this.setRef2(null);
		this.setRef3(result.getString(8));
		if (result.wasNull()) 
		this.setRef3(null);
		this.setNbcont(result.getInt(9));
		this.setPostit(result.getString(10));
		if (result.wasNull()) 
		this.setPostit(null);
		this.setObjet(result.getString(11));
		if (result.wasNull()) 
		this.setObjet(null);
		this.setModest(result.getString(12));
		if (result.wasNull()) 
		this.setModest(null);
		this.setCod(result.getString(13));
		if (result.wasNull()) 
		this.setCod(null);
		}
		else {
			callable.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		// Fields were set through the set methods and setModified is not called. Any changedFlags
		// set earlier remain, as does the modified state.
		callable.close();
		}
		catch(SQLException e){
			// SQL failures here are reported under the "retrieve() " label.
			throw new DAException("ERROR_IN_METHOD","retrieve() ",e);
		}
		finally{
			// Closes the callable on every path, including when a DAException is thrown above.
			AbstractCursor.closeStatement(callable);
		}
	}

}
/**
 * retrieves a row from the database using the current column field values
 * 
 * @param queryTimeoutSec int Interval in seconds the query will wait for before timing out when using FOR UPDATE feature.
 * @exception com.ibm.ivj.eab.dab.DAException
 */
public final void retrieveForUpdate(int queryTimeoutSec)
throws com.ibm.ivj.eab.dab.DAException
{
	if(!acquireLock()&&dirty)
	{
		startTask("retrieveForUpdate(int)",new Object[]{new Integer(queryTimeoutSec)});
		return;
	}
	try
	{
	if(this.getConnection()==null)
	throw new DAException("NO_CONNECT_EXIST");

	// The same query as retrieve with FOR UPDATE added, so the database keeps the row locked for
	// the current transaction.
	statement=getConnection().getConnection().prepareStatement(""
		+"SELECT              TYPE,"
        +"             NICON,"
        +"             NAME,"
        +"             DIRNAME,"
        +"             TYPELEM,"
        +"             REF1,"
        +"             REF2,"
        +"             REF3,"
        +"             NBCONT,"
        +"             POSTIT,"
        +"             OBJET,"
        +"             MODEST,"
        +"             COD "
        +"        FROM "+this.getPrefix()+"TELEM WHERE "
        +"             PRIMKEY = ? FOR UPDATE "
	);
	int keyIndex=1;
	if (this.getPrimkey()==null)
	throw new DAException("COLUMN_NOT_NULLABLE","primkey");
	if (this.getPrimkey().length() > 10)
	throw new DAException("INVALID_LENGTH","primkey");
	statement.setObject(keyIndex++, this.getPrimkey(), java.sql.Types.CHAR);
	// The timeout applies to this query only. It bounds how long the call waits, for example on a
	// row already locked elsewhere.
	statement.setQueryTimeout(queryTimeoutSec);
	ResultSet result=statement.executeQuery();
	if (result.next())
	{
	this.setType(result.getString(1));
	if (result.wasNull()) 
	this.setType(null);
	this.setNicon(result.getShort(2));
	this.setName(result.getString(3));
	if (result.wasNull()) 
	this.setName(null);
	this.setDirname(result.getString(4));
	if (result.wasNull()) 
	this.setDirname(null);
	this.setTypelem(result.getString(5));
	if (result.wasNull()) 
	this.setTypelem(null);
	this.setRef1(result.getString(6));
	if (result.wasNull()) 
	this.setRef1(null);
	this.setRef2(result.getString(7));
	if (result.wasNull()) 
	this.setRef2(null);
	this.setRef3(result.getString(8));
	if (result.wasNull()) 
	this.setRef3(null);
	this.setNbcont(result.getInt(9));
	this.setPostit(result.getString(10));
	if (result.wasNull()) 
	this.setPostit(null);
	this.setObjet(result.getString(11));
	if (result.wasNull()) 
	this.setObjet(null);
	this.setModest(result.getString(12));
	if (result.wasNull()) 
	this.setModest(null);
	this.setCod(result.getString(13));
	if (result.wasNull()) 
	this.setCod(null);
	}
	else {
		statement.close();
		throw new DAException("METHOD_NO_RESULTS");
	}
	statement.close();
	}
	catch(SQLException e)
	{
		throw new DAException("ERROR_IN_METHOD","retrieve() ",e);
	}
	finally
	{
		closeStatement();
		statement=null;
		setBusy(false);
	}

	// Completion is reported under the "retrieve()" name, the same as a plain retrieve.
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()",null);

}
}
