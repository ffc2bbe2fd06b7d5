/*
 * Maps one row of the TELEM table, keyed by the PRIMKEY value held in a PrimaryKeyValue3, onto
 * thirteen public fields, and reads or writes that row over JDBC with single-row INSERT, SELECT,
 * UPDATE and DELETE statements plus one stored-procedure read. The plain setters assign a value
 * and may fire a property event, while the AndMark setters also set one slot of dirtyFlags and the
 * modified state. update() and lockAndUpdate bind only the flagged columns, in tableDefinition
 * order, whereas add and updateAll bind every column. Each database method other than
 * retrieveByProcedure first tests acquireLock() and dirty, and may queue itself through startTask
 * under the same name that invoke dispatches. After a successful call, setModified(false) clears
 * all flags and errorHandler is notified; the schema prefix and the default connection are static,
 * so changing either affects every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Each of the thirteen public data fields matches one data column of tableDefinition, and the
 * dirtyFlags slot in the same position tracks it: type 0, nicon 1, name 2, dirname 3, typelem 4,
 * ref1 5, ref2 6, ref3 7, nbcont 8, postit 9, objet 10, modest 11, cod 12. The key column PRIMKEY
 * is not a field here; it lives in dataId and is read through getPrimkey.
 */
public final class TelemDao extends PersistentObject implements Cloneable, Serializable {
    /** database schema **/
    private   static        String schema = "";

    /** owning object **/
    public          PrimaryKeyValue3 dataId;
        /** dataId listener **/
        private transient PropertyRelay dataIdListener;

    /** column data **/
    public String      type           = null;
    /**
     * Held as a short but bound with setLong on every write and read back with getShort, so a
     * stored SQL NULL loads as 0. The type field above is a required code of at most one character
     * on every write that binds it.
     */
    public short	   nicon          = 0;
    /**
     * Required whenever it is written: a null name throws COLUMN_NOT_NULLABLE and more than 255
     * characters throws INVALID_LENGTH, in both cases before the statement executes.
     */
    public String      name           = null;
    /**
     * Nullable: a null dirname is written as SQL NULL, and a non-null value may hold at most 255
     * characters.
     */
    public String      dirname        = null;
    /**
     * Nullable like ref1, ref2 and ref3 below, each limited to 40 characters when written.
     */
    public String      typelem        = null;
    public String      ref1           = null;
    public String      ref2           = null;
    public String      ref3           = null;
    /**
     * Bound with setLong and read with getInt; that read has no wasNull check, so SQL NULL loads
     * as 0.
     */
    public int         nbcont         = 0;
    /**
     * postit and objet are nullable and limited to 255 characters when written.
     */
    public String      postit         = null;
    public String      objet          = null;
    /**
     * modest and cod are required codes: a null value or a length above 1 fails every write that
     * binds them, while an empty string passes.
     */
    public String      modest         = null;
    public String      cod            = null;
    /** table definition used to build the update statements **/
    public   static      UpdateStatement tableDefinition;
    /** modified flags for each data column, used by update **/
    public          boolean[] dirtyFlags = new boolean[] {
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
	false};
    /** default connection **/
    private static JdbcConnection defaultConnection;

static {
    /** create the table definition **/
    tableDefinition = new UpdateStatement("TELEM",
                                          new String[] { // primary keys
                                                         "PRIMKEY" },
                                          new String[] { // data columns 
                                                         "TYPE",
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
                                          new String[] { // key columns
                                                         "PRIMKEY" },
                                           null);
}
/**
 * Creates a new data object with default values
 */
public TelemDao(){
    // Passes a null key, which the three-argument constructor replaces with a fresh
    // PrimaryKeyValue3, and a null connection to the superclass.
    this((PrimaryKeyValue3) null, (JdbcConnection) null);
}
/**
 * Creates a new data object with default values
 * @param dsConnect  JdbcConnection
 */
public TelemDao(JdbcConnection dsConnect) {
    // Same as the no-argument form, but dsConnect goes to the superclass; a static default
    // connection set through setDefaultConnection still takes precedence in getConnection.
    this((PrimaryKeyValue3) null, dsConnect);
}
/**
 * Creates a new data object
 * @param dataId  PrimaryKeyValue3
 * @param dsConnect  JdbcConnection
 */
public TelemDao(PrimaryKeyValue3 dataId, JdbcConnection dsConnect) {
    super(dsConnect);
    // A null key is replaced rather than kept, so dataId is non-null after construction;
    // getPrimkey, equals, isModified and setModified all dereference it without a check.
    if (dataId == null) {
        this.dataId = new PrimaryKeyValue3();
    } else {
        this.dataId = dataId;
    }
    // The relay is built only after dataId is settled, so it is attached to the key object this
    // bean actually holds; setDataId later moves it to a replacement key with setSource.
    dataIdListener = new PropertyRelay(this.dataId, this);
}
/**
 * Calls the named method in this object
 * @param methodName  java.lang.String
 * @param params  java.lang.Object[]
 */
public final void invoke(String methodName, Object[] params)
    throws Exception
{
    // These names must match the strings passed to startTask by the operations below. params is
    // read only for "update(dataId)", where params[0] must be a PrimaryKeyValue3, and for
    // "lockAndUpdate(timeLimit)", where params[0] must be an Integer. Unknown names are ignored.
    if (methodName.equals("retrieve()")) {
        // Each branch re-enters the public method of the same name, so the acquireLock and dirty
        // test at its top runs again. Names are compared exactly, parentheses included.
        retrieve();
    } else if (methodName.equals("add()")) {
        add();
    } else if (methodName.equals("delete()")) {
        delete();
    } else if (methodName.equals("updateAll()")) {
        updateAll();
    } else if (methodName.equals("update(dataId)")) {
        // params must be a non-null array whose first element is a PrimaryKeyValue3. A null or
        // empty array fails with NullPointerException or ArrayIndexOutOfBoundsException, and any
        // other element type fails with ClassCastException, all before update runs.
        update(((PrimaryKeyValue3) params[0]));
    } else if (methodName.equals("update()")) {
        // Matches startTask("update()", null) in update(): params may be null here because this
        // branch never reads it.
        update();
    } else if (methodName.equals("lockAndUpdate(timeLimit)")) {
        // The element is unboxed with intValue, so a null Integer fails with NullPointerException;
        // lockAndUpdate wraps timeLimit in an Integer when it queues itself.
        lockAndUpdate(((Integer) params[0]).intValue());
    } else
        return;
}
/**
 * Sets the locked state of the bean
 *
 * @param      beanLocked The bean is locked
 */
public final void setBusy(boolean beanLocked) {
    // Only forwards to the superclass. Every database method except retrieveByProcedure calls
    // setBusy(false) in its finally block, so the busy state is released on success and on
    // failure.
    super.setBusy(beanLocked);
}
/**
 * set method for cod
 * @param newCod java.lang.String
 */
public final void setCod(String newCod)
{
    // The plain setters only assign and, while enabled is true, fire a property change carrying
    // the old and new values. They never touch dirtyFlags or the modified state, so add and
    // updateAll, which bind every column, write such a change, but update() skips it unless the
    // column is flagged some other way.
    if (enabled) {
        String temp = cod;
        cod = newCod;
        // The old value is saved before the assignment because the event needs both values; when
        // enabled is false the same assignment happens below with no event.
        changeNotifier.firePropertyChange("cod", temp, newCod);
        return;
    }
    cod = newCod;
}
/**
 * set method for dirname
 * @param newDirname java.lang.String
 */
public final void setDirname(String newDirname)
{
    if (enabled) {
        String temp = dirname;
        dirname = newDirname;
        changeNotifier.firePropertyChange("dirname", temp, newDirname);
        return;
    }
    dirname = newDirname;
}
/**
 * set method for modest
 * @param newModest java.lang.String
 */
public final void setModest(String newModest)
{
    if (enabled) {
        String temp = modest;
        modest = newModest;
        changeNotifier.firePropertyChange("modest", temp, newModest);
        return;
    }
    modest = newModest;
}
/**
 * set method for name
 * @param newName java.lang.String
 */
public final void setName(String newName)
{
    if (enabled) {
        String temp = name;
        name = newName;
        changeNotifier.firePropertyChange("name", temp, newName);
        return;
    }
    name = newName;
}
/**
 * set method for nbcont
 * @param newNbcont int
 */
public final void setNbcont(int newNbcont)
{
    if (enabled) {
        int temp = nbcont;
        nbcont = newNbcont;
        // The primitive values are boxed into Integer for the event; setNicon does the same with
        // Short.
        changeNotifier.firePropertyChange("nbcont", new Integer(temp), new Integer(newNbcont));
        return;
    }
    nbcont = newNbcont;
}
/**
 * set method for nicon
 * @param newNicon short
 */
public final void setNicon(short newNicon)
{
    if (enabled) {
        short temp = nicon;
        nicon = newNicon;
        changeNotifier.firePropertyChange("nicon", new Short(temp), new Short(newNicon));
        return;
    }
    nicon = newNicon;
}
/**
 * set method for objet
 * @param newObjet java.lang.String
 */
public final void setObjet(String newObjet)
{
    if (enabled) {
        String temp = objet;
        objet = newObjet;
        changeNotifier.firePropertyChange("objet", temp, newObjet);
        return;
    }
    objet = newObjet;
}
/**
 * set method for postit
 * @param newPostit java.lang.String
 */
public final void setPostit(String newPostit)
{
    if (enabled) {
        String temp = postit;
        postit = newPostit;
        changeNotifier.firePropertyChange("postit", temp, newPostit);
        return;
    }
    postit = newPostit;
}
/**
 * Sets the {@link PrimaryKeyValue3#primkey PrimaryKeyValue3#primkey} property
 * @param newPrimkey String
 */
public final void setPrimkey(String newPrimkey) {
    // Delegates to the key object. Nothing in this class flags the change, so whether update()
    // later sees it depends on dataId.modified as kept by PrimaryKeyValue3.
    dataId.setPrimkey(newPrimkey);
}
/**
 * set method for ref1
 * @param newRef1 java.lang.String
 */
public final void setRef1(String newRef1)
{
    if (enabled) {
        String temp = ref1;
        ref1 = newRef1;
        changeNotifier.firePropertyChange("ref1", temp, newRef1);
        return;
    }
    ref1 = newRef1;
}
/**
 * set method for ref2
 * @param newRef2 java.lang.String
 */
public final void setRef2(String newRef2)
{
    if (enabled) {
        String temp = ref2;
        ref2 = newRef2;
        changeNotifier.firePropertyChange("ref2", temp, newRef2);
        return;
    }
    ref2 = newRef2;
}
/**
 * set method for ref3
 * @param newRef3 java.lang.String
 */
public final void setRef3(String newRef3)
{
    if (enabled) {
        String temp = ref3;
        ref3 = newRef3;
        changeNotifier.firePropertyChange("ref3", temp, newRef3);
        return;
    }
    ref3 = newRef3;
}
/**
 * set method for type
 * @param newType java.lang.String
 */
public final void setType(String newType)
{
    if (enabled) {
        String temp = this.type;
        this.type = newType;
        changeNotifier.firePropertyChange("type", temp, newType);
        return;
    }
    this.type = newType;
}
/**
 * set method for typelem
 * @param newTypelem java.lang.String
 */
public final void setTypelem(String newTypelem)
{
    if (enabled) {
        String temp = typelem;
        typelem = newTypelem;
        changeNotifier.firePropertyChange("typelem", temp, newTypelem);
        return;
    }
    typelem = newTypelem;
}
/**
 * Inserts a new row using the instance variables of this object
 */
public final void add()
    throws DAException
{
    // Call only if the bean is not locked and the bean is dirty
    if (!acquireLock() && dirty) {
        // The insert is deferred only when acquireLock() returns false and dirty is true: the name
        // is queued through startTask and the method returns without touching the database. Every
        // other combination runs the insert at once.
        startTask("add()", new Object[] {});
        return;
    }

    try {
        // Get the database connection
        if (getConnection() == null) {
            // A failure here still runs the finally block, which releases the busy state; the
            // modified state stays as it was because setModified(false) is reached only after a
            // successful insert.
            throw new DAException("NO_CONNECT_EXIST");
        }
        // Set the SQL statement
        statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchema() + "TELEM (" +
            "                   PRIMKEY," +
            "                   TYPE," +
            "                   NICON," +
            "                   NAME," +
	  		"                   DIRNAME," +
            "                   TYPELEM," +
	  		"                   REF1," +
            "                   REF2," +
	  		"                   REF3," +
            "                   NBCONT," +
	  	      "                   POSTIT," +
            "                   OBJET," +
	  		"                   MODEST," +
            "                   COD )" +
            "           VALUES (?," +
            "                   ?," +
            "                   ?," +
            "                   ?," +
	  		"                   ?," +
            "                   ?," +
	  		"                   ?," +
            "                   ?," +
	  		"                   ?," +
            "                   ?," +
	  	     "                   ?," +
            "                   ?," +
	  		"                   ?," +
            "                   ?) ");
        // Bind the specified values
                        if (getPrimkey() == null) {
                            // Values are checked after the statement is prepared but before
                            // executeUpdate, in column order, so the first invalid column wins:
                            // with a null primkey and a null type, only the primkey error is
                            // raised. The finally block still closes the statement and releases
                            // the busy state.
                            throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                        }
                        // The limit counts Java characters: a ten-character key such as
                        // "ABCDEFGHIJ" passes, and an eleven-character key throws INVALID_LENGTH.
                        if (getPrimkey().length() > 10) {
                            throw new DAException("INVALID_LENGTH", "primkey");
                        }
                        // Placeholder 1 is PRIMKEY; placeholders 2 to 14 follow the data columns
                        // in the order of tableDefinition and of the INSERT column list.
                        statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
                        if (type == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "type");
                        }
                        if (type.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "type");
                        }
                        statement.setObject(2, type, java.sql.Types.CHAR);
                        // The short is widened through Integer to a long, so -5 is bound as -5L;
                        // no range check is needed because any short fits.
                        statement.setLong(3, (new Integer(nicon)).longValue());
                        if (name == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "name");
                        }
                        if (name.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "name");
                        }
                        statement.setObject(4, name, java.sql.Types.VARCHAR);
	       			  // Optional columns get an explicit setNull with the VARCHAR type instead of
	       			  // a length check, so only non-null values are measured.
	       			  if(this.dirname == null) {
	       					statement.setNull(5,java.sql.Types.VARCHAR);
	       				}
	       				else {
                        if (this.dirname.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "dirname");
                        }
                        statement.setObject(5, this.dirname, java.sql.Types.VARCHAR);
	       				}
				if(typelem == null) {
				    statement.setNull(6,java.sql.Types.VARCHAR);
				}
				else {
									// typelem, ref1, ref2 and ref3 share the 40-character limit;
									// dirname, postit and objet use 255.
									if (typelem.length() > 40) {
										throw new DAException("INVALID_LENGTH", "typelem");
									}
									statement.setObject(6, typelem, java.sql.Types.VARCHAR);
								}
				if(ref1 == null) {
				    statement.setNull(7,java.sql.Types.VARCHAR);
				}
				else {
									if (ref1.length() > 40) {
										throw new DAException("INVALID_LENGTH", "ref1");
									}
									statement.setObject(7, ref1, java.sql.Types.VARCHAR);
								}
				if(ref2 == null) {
				    statement.setNull(8,java.sql.Types.VARCHAR);
				}
				else {
									if (ref2.length() > 40) {
										throw new DAException("INVALID_LENGTH", "ref2");
									}
									statement.setObject(8, ref2, java.sql.Types.VARCHAR);
								}
				if(ref3 == null) {
				    statement.setNull(9,java.sql.Types.VARCHAR);
				}
				else {
									if (ref3.length() > 40) {
										throw new DAException("INVALID_LENGTH", "ref3");
									}
									statement.setObject(9, ref3, java.sql.Types.VARCHAR);
								}
                        // nbcont is widened to long the same way as nicon and is never
                        // null-checked or range-checked.
                        statement.setLong(10, (new Integer(nbcont)).longValue());
				if(postit == null) {
				    statement.setNull(11,java.sql.Types.VARCHAR);
				}
				else {
									if (postit.length() > 255) {
										throw new DAException("INVALID_LENGTH", "postit");
									}
									statement.setObject(11, postit, java.sql.Types.VARCHAR);
								}
				if(objet == null) {
				    statement.setNull(12,java.sql.Types.VARCHAR);
				}
				else {
									if (objet.length() > 255) {
										throw new DAException("INVALID_LENGTH", "objet");
									}
									statement.setObject(12, objet, java.sql.Types.VARCHAR);
								}
                        // modest and cod reject null and anything longer than one character; an
                        // empty string passes this check.
                        if (modest == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                        }
                        if (modest.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "modest");
                        }
                        statement.setObject(13, modest, java.sql.Types.CHAR);
                        if (cod == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                        }
                        if (cod.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "cod");
                        }
                        statement.setObject(14, cod, java.sql.Types.CHAR);
        // The code accepts exactly one affected row. A count of 0 or of more than 1 becomes a
        // DAException only after the statement has executed.
        int affectedRows = statement.executeUpdate();

        // Get the number of affected rows
        if (affectedRows == 0) {
            // The statement is closed before throwing, and the finally block then calls
            // closeStatement and clears the field as well.
            statement.close();
            throw new DAException("METHOD_AFFCTD_NOROWS");
        } else if (affectedRows > 1) {
            statement.close();
            throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        statement.close();

    } catch (SQLException se)  {
        // SQL errors are wrapped with the method name as a tag, and the SQLException is passed
        // along to the new DAException.
        throw new DAException("ERROR_IN_METHOD", "add() ", se);

    } finally {
        // Runs on success and on every failure, including validation errors, so the statement
        // field never outlives the call and the busy state is always released.
        closeStatement();
        statement = null;
        setBusy(false);
    }

    // mark the persistent object as not modified (through other actions)
    setModified(false);
    // Reached only after exactly one row was inserted: setModified(false) has cleared the key's
    // modified state and every dirty flag, and errorHandler is then told which operation changed
    // the row.
    errorHandler.notifyModified("add()", null);
}
/**
 * Return a copy of this data object
 * @return java.lang.Object
 */
public final Object clone() {
    // The copy gets a cloned key and the same datastore. Because the constructor gives it a fresh
    // relay and an all-false dirtyFlags array, flags and modified state are not carried over; the
    // String fields are shared references.
    TelemDao newInstance = new TelemDao((PrimaryKeyValue3) dataId.clone(), datastore);
                newInstance.type = this.type;
        newInstance.nicon = this.nicon;
                newInstance.name = this.name;
	   		newInstance.dirname = this.dirname;
                newInstance.typelem = this.typelem;
	   		newInstance.ref1 = this.ref1;
                newInstance.ref2 = this.ref2;
	   		newInstance.ref3 = this.ref3;
                newInstance.nbcont = this.nbcont;
	   		newInstance.postit = this.postit;
                newInstance.objet = this.objet;
	   		newInstance.modest = this.modest;
                newInstance.cod = this.cod;
    return newInstance;
}
/**
 * Delete the corresponding table row
 */
public final void delete()
    throws DAException
{
    // Call only if the bean is not locked and the bean is dirty
    if (!acquireLock() && dirty) {
        // Same deferral rule as add: only acquireLock() false together with dirty true queues the
        // call.
        startTask("delete()", new Object[] {});
        return;
    }

    try {
        // Get the database connection
        if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
        }
        // Set the SQL statement
        statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchema() + "TELEM WHERE " +
                "             PRIMKEY = ? ");
        // Bind the specified values
                        if (getPrimkey() == null) {
                            // Only the key is bound and the data fields are not validated, so a
                            // delete can succeed even while required columns hold null in this
                            // object.
                            throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                        }
                        if (getPrimkey().length() > 10) {
                            throw new DAException("INVALID_LENGTH", "primkey");
                        }
                        statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
        int affectedRows = statement.executeUpdate();

        // Get the number of affected rows
        if (affectedRows == 0) {
            // Zero rows means no row had this key; more than one means PRIMKEY matched several
            // rows. Both become a DAException after the statement ran.
            statement.close();
            throw new DAException("METHOD_AFFCTD_NOROWS");
        } else if (affectedRows > 1) {
            statement.close();
            throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        statement.close();

    } catch (SQLException se)  {
        throw new DAException("ERROR_IN_METHOD", "delete() ", se);

    } finally {
        closeStatement();
        statement = null;
        setBusy(false);
    }

    // mark the persistent object as not modified (through other actions)
    setModified(false);
    // As in add, the modified state and dirty flags are cleared only after exactly one row was
    // removed; the field values remain in the object.
    errorHandler.notifyModified("delete()", null);
}
/**
 * equals
 * @return boolean - true if this object is equal to the object passed in
 * @param obj java.lang.Object
 */
public final boolean equals(Object obj) {
    // instanceof is false for null, so equals(null) returns false; the class is final, so no
    // subclass can take part in the comparison.
    if (!(obj instanceof TelemDao)) {
        return false;
    }
    TelemDao objData = (TelemDao) obj;
    // Keys are compared first with PrimaryKeyValue3.equals, so two objects with equal data but
    // different keys are unequal.
    if (!dataId.equals(objData.dataId)) {
        return false;
    }
                // Every String column follows one pattern: the same reference, including both
                // null, counts as equal; exactly one null makes the objects unequal; otherwise
                // String.equals decides. For example null against "A" is unequal, while two
                // separate "A" strings are equal.
                if (type != objData.type) {
                    if ((type == null) || (objData.type == null)) {
                        return false;
                    }
                    if (!type.equals(objData.type)) {
                        return false;
                    }
                }
                    // Primitive columns compare by value. dirtyFlags, the modified state and the
                    // connection take no part in equality.
                    if (nicon != objData.nicon) {
                        return false;
                    }
                if (name != objData.name) {
                    if ((name == null) || (objData.name == null)) {
                        return false;
                    }
                    if (!name.equals(objData.name)) {
                        return false;
                    }
                }
                if (dirname != objData.dirname) {
                    if ((dirname == null) || (objData.dirname == null)) {
                        return false;
                    }
                    if (!dirname.equals(objData.dirname)) {
                        return false;
                    }
                }
                if (typelem != objData.typelem) {
                    if ((typelem == null) || (objData.typelem == null)) {
                        return false;
                    }
                    if (!typelem.equals(objData.typelem)) {
                        return false;
                    }
                }
                if (ref1 != objData.ref1) {
                    if ((ref1 == null) || (objData.ref1 == null)) {
                        return false;
                    }
                    if (!ref1.equals(objData.ref1)) {
                        return false;
                    }
                }
                if (ref2 != objData.ref2) {
                    if ((ref2 == null) || (objData.ref2 == null)) {
                        return false;
                    }
                    if (!ref2.equals(objData.ref2)) {
                        return false;
                    }
                }
                if (ref3 != objData.ref3) {
                    if ((ref3 == null) || (objData.ref3 == null)) {
                        return false;
                    }
                    if (!ref3.equals(objData.ref3)) {
                        return false;
                    }
                }
                    if (nbcont != objData.nbcont) {
                        return false;
                    }
                if (postit != objData.postit) {
                    if ((postit == null) || (objData.postit == null)) {
                        return false;
                    }
                    if (!postit.equals(objData.postit)) {
                        return false;
                    }
                }
                if (objet != objData.objet) {
                    if ((objet == null) || (objData.objet == null)) {
                        return false;
                    }
                    if (!objet.equals(objData.objet)) {
                        return false;
                    }
                }
                if (modest != objData.modest) {
                    if ((modest == null) || (objData.modest == null)) {
                        return false;
                    }
                    if (!modest.equals(objData.modest)) {
                        return false;
                    }
                }
                if (cod != objData.cod) {
                    if ((cod == null) || (objData.cod == null)) {
                        return false;
                    }
                    if (!cod.equals(objData.cod)) {
                        return false;
                    }
                }
                return true;
}
/**
 * Get the value of the connection being used
 * @return JdbcConnection
 */
public final JdbcConnection getConnection() {
    // Lookup order is the static default connection, then this object's datastore, then
    // JdbcConnection.getInstance(). For example, after setDefaultConnection(c) every TelemDao uses
    // c, even one built with its own connection; setting the default back to null restores the
    // other two steps.
    if(getDefaultConnection() != null) {
        return getDefaultConnection();
    }
    else {
        if (datastore != null) {
            return datastore;
        }
        else {
            return JdbcConnection.getInstance();
        }
    }
}
/**
 * Get the default connection
 * @return JdbcConnection
 */
public static final JdbcConnection getDefaultConnection() {
    // Shared by all instances; it stays null until setDefaultConnection is called.
    return defaultConnection;
}
/**
 * Return the BaseBean which owns this BaseBean.
 * @return BaseBean
 */
public final BaseBean getOwner() {
    // The key object is returned as the owner, so the owner changes whenever setDataId replaces
    // dataId.
    return dataId;
}
/**
 * Gets the {@link PrimaryKeyValue3#primkey PrimaryKeyValue3#primkey} property
 * @return String
 */
public final String getPrimkey() {
    // Reads the key's field directly. Every SQL statement except the stored-procedure call checks
    // this value for null and for more than ten characters before binding it.
    return dataId.primkey;
}
/**
 * Gets the SchemaName property (java.lang.String) value.
 * @return The SchemaName property value.
 * @see #setSchema
 */
public static final String getSchema() {
    // Holds either an empty string or a name ending in a dot, because the initial value is empty
    // and setSchema is the only writer, so it can be put straight in front of TELEM in every SQL
    // string.
    return schema;
}
/**
 * Return whether this BaseBean has children objects.
 * @return boolean
 */
public final boolean hasChildren() {
    // Returns true unconditionally, whatever the row holds.
    return true;
}
/**
 * Determines if this object has been modified
 * @return boolean
 */
public final boolean isModified() {
    // The object counts as modified when either the superclass's modified state or the key's
    // modified field is set; update() relies on this to reject a call with nothing to write.
    if (!super.isModified() && !dataId.modified) {
        return false;
    }
    return true;
}
/**
 * Retrieves values for all columns and primary keys of this table
 */
public final void retrieve()
    throws DAException
{
    // Call only if the bean is not locked and the bean is dirty
    if (!acquireLock() && dirty) {
        // Same deferral rule as add; when the call is deferred, no field changes until invoke
        // re-enters retrieve.
        startTask("retrieve()", new Object[] {});
        return;
    }

    try {
        // Get the database connection
        if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
        }
        // Set the SQL statement
        statement = getConnection().getConnection().prepareStatement("SELECT" +
    "              TYPE," +
    "             NICON," +
    "             NAME," +
    "             DIRNAME," +
    "             TYPELEM," +
    "             REF1," +
    "             REF2," +
    "             REF3," +
    "             NBCONT," +
    "             POSTIT," +
    "             OBJET," +
    "             MODEST," +
    "             COD" +
    "         FROM " + getSchema() + "TELEM WHERE " +
        "             PRIMKEY = ? ");
        // Bind the specified values
                        if (getPrimkey() == null) {
                            // Only the key is needed for the lookup, and it is checked as in add
                            // before the query runs.
                            throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                        }
                        if (getPrimkey().length() > 10) {
                            throw new DAException("INVALID_LENGTH", "primkey");
                        }
                        statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
        // The SELECT names the thirteen data columns in tableDefinition order, so positions 1 to
        // 13 below line up with the fields, from TYPE at 1 to COD at 13.
        ResultSet results = statement.executeQuery();

        // Get the results
                if (results.next()) { // first row
                        // Values go through the plain setters, so property events fire while
                        // enabled is true but no dirty flag is set. getString already returns null
                        // for SQL NULL, so the wasNull branch only assigns null again. Only the
                        // first row is read.
                        setType(results.getString(1));
                        if (results.wasNull()) {
setType(null);
}
// getShort gives 0 for SQL NULL and no wasNull check follows, so a NULL NICON and a stored 0 load
// the same way.
setNicon(results.getShort(2));
                        setName(results.getString(3));
                        if (results.wasNull()) {
setName(null);
}
                    setDirname(results.getString(4));
                    if (results.wasNull()) {
                        setDirname((String)null);
                    }
                    setTypelem(results.getString(5));
                    if (results.wasNull()) {
                        setTypelem(null);
                    }
                    setRef1(results.getString(6));
                    if (results.wasNull()) {
                        setRef1(null);
                    }
                    setRef2(results.getString(7));
                    if (results.wasNull()) {
                        setRef2(null);
                    }
                    setRef3(results.getString(8));
                    if (results.wasNull()) {
                        setRef3(null);
                    }
// NBCONT is read like NICON: SQL NULL loads as 0.
setNbcont(results.getInt(9));
                        setPostit(results.getString(10));
                        if (results.wasNull()) {
setPostit(null);
}
					setObjet(results.getString(11));
					if (results.wasNull()) {
						setObjet(null);
					}
                        setModest(results.getString(12));
                        if (results.wasNull()) {
setModest(null);
}
                        setCod(results.getString(13));
                    if (results.wasNull()) {
                        setCod((String)null);
                    }
            statement.close();
        } else {
            statement.close();
            // When no row matches, every field is left untouched and METHOD_NO_RESULTS is raised;
            // the finally block still releases the busy state.
            throw new DAException("METHOD_NO_RESULTS");
        }
    } catch (SQLException se)  {
        throw new DAException("ERROR_IN_METHOD", "retrieve() ", se);

    } finally {
        closeStatement();
        statement = null;
        setBusy(false);
    }

    // mark the persistent object as not modified (through other actions)
    setModified(false);
    // A successful read clears every dirty flag and the key's modified state, so the loaded values
    // count as unchanged; errorHandler receives a retrieval notice rather than a modification
    // notice.
    errorHandler.notifyRetrieved("retrieve()", null);
}
/**
 * Sets each element of dirtyFlags to true
 */
public final void markAllDirty() {
    // Both update methods call this when the key was modified, so every data column enters the
    // generated SET list and is bound. It does not change the modified state.
    for (int i = 0; i < dirtyFlags.length; i++) {
        dirtyFlags[i] = true;
    }
}
/**
 * Sets the cod property (String) value and flags it as dirty.
 * @param newCod String
 */
public final void setCodAndMark(String newCod)
{
            // Unlike setCod, this always fires the event, whatever enabled holds, and it sets slot
            // 12 and the modified state so the next update() writes COD. setModified(true) leaves
            // the other flags as they are.
            String temp = cod;
        dirtyFlags[12] = true;
        cod = newCod;
    setModified(true);
    changeNotifier.firePropertyChange("cod", temp, newCod);
}
/**
 * Sets dataId and flags it as modified.
 * @param newDataId PrimaryKeyValue3
 */
public final void setDataId(PrimaryKeyValue3 newDataId) throws DAException {
    // cannot set to NULL
    if (newDataId == null) {
        // A null key is refused before anything changes, which keeps dataId non-null.
        throw new DAException("CANT_SET_DATAID_NULL");
    }
    PrimaryKeyValue3 oldDataId = this.dataId;
    this.dataId = newDataId;

    // listen to new dataId
    dataIdListener.setSource(this.dataId);

    // By this point the relay has moved to the new key. The bean is then marked modified, every
    // entry of the new key's modifiedFlags is set, and two events report the old and new key and
    // the old and new primkey.
    setModified(true);
    for (int i = 0; i < this.dataId.modifiedFlags.length; i++) {
        this.dataId.modifiedFlags[i] = true;
    }
    firePropertyChange("dataId", oldDataId, newDataId);
    // The previous key object was saved before the swap, so this event can report its primkey
    // beside the new one.
    firePropertyChange("primkey", oldDataId.primkey, newDataId.primkey);
}
/**
 * Set the default connection
 * @param connection JdbcConnection
 */
public static final void setDefaultConnection(JdbcConnection connection) {
    // Static: the connection is shared by every TelemDao and wins over any per-object connection
    // in getConnection; passing null clears it.
    defaultConnection = connection;
}
/**
 * Sets the dirname property (String) value and flags it as dirty.
 * @param newDirname String
 */
public final void setDirnameAndMark(String newDirname)
{
            String temp = dirname;
        // Slot 3 is DIRNAME. Every AndMark setter follows the same steps: save the old value, set
        // its slot, assign, mark the object modified, then fire the event.
        dirtyFlags[3] = true;
        dirname = newDirname;
    setModified(true);
    changeNotifier.firePropertyChange("dirname", temp, newDirname);
}
/**
 * Sets the modest property (String) value and flags it as dirty.
 * @param newModest String
 */
public final void setModestAndMark(String newModest)
{
            String temp = modest;
        // Slot 11 is MODEST; the event fires even when enabled is false.
        dirtyFlags[11] = true;
        modest = newModest;
    setModified(true);
    changeNotifier.firePropertyChange("modest", temp, newModest);
}
/**
 * Sets the name property (String) value and flags it as dirty.
 * @param newName String
 */
public final void setNameAndMark(String newName)
{
        String temp = name;
        // Slot 2 is NAME; a null set here passes now but fails COLUMN_NOT_NULLABLE at the next
        // update().
        dirtyFlags[2] = true;
        name = newName;
    setModified(true);
    changeNotifier.firePropertyChange("name", temp, newName);
}
/**
 * Sets the nbcont property (int) value and flags it as dirty.
 * @param newNbcont int
 */
public final void setNbcontAndMark(int newNbcont)
{
        int temp = nbcont;
        // Slot 8 is NBCONT; the old and new values are boxed as Integer for the event.
        dirtyFlags[8] = true;
        nbcont = newNbcont;
    setModified(true);
    changeNotifier.firePropertyChange("nbcont", new Integer(temp), new Integer(newNbcont));
}
/**
 * Sets the nicon property (short) value and flags it as dirty.
 * @param newNicon short
 */
public final void setNiconAndMark(short newNicon)
{
        short temp = nicon;
        // Slot 1 is NICON; lockAndUpdate calls this with the value it just loaded so that only
        // this column is written.
        dirtyFlags[1] = true;
        nicon = newNicon;
    setModified(true);
    changeNotifier.firePropertyChange("nicon", new Short(temp), new Short(newNicon));
}
/**
 * Sets the objet property (String) value and flags it as dirty.
 * @param newObjet String
 */
public final void setObjetAndMark(String newObjet)
{
            String temp = objet;
        dirtyFlags[10] = true;
        objet = newObjet;
    setModified(true);
    changeNotifier.firePropertyChange("objet", temp, newObjet);
}
/**
 * Sets the postit property (String) value and flags it as dirty.
 * @param newPostit String
 */
public final void setPostitAndMark(String newPostit)
{
            String temp = postit;
        dirtyFlags[9] = true;
        postit = newPostit;
    setModified(true);
    changeNotifier.firePropertyChange("postit", temp, newPostit);
}
/**
 * Sets the {@link PrimaryKeyValue3#primkey PrimaryKeyValue3#primkey} property and flags it as dirty.
 * @param newPrimkey String
 */
public final void setPrimkeyAndMark(String newPrimkey) {
    // Delegates both the change and its flag to the key object; this bean's dirtyFlags are
    // untouched.
    dataId.setPrimkeyAndFlag(newPrimkey);
}
/**
 * Set the SchemaName property value.
 * @param newSchema java.lang.String
 * @see #getSchema
 */
public static final void setSchema(String newSchema) {
    // Normalises the prefix so it can sit directly before TELEM: null becomes "", "" stays "",
    // "APP" becomes "APP.", and "APP." is kept as given. Because the field is static, the change
    // applies to every instance and to every statement prepared afterwards.
    if (newSchema == null) {
        schema = "";         // don't allow them to set the schema to null
    } else if (newSchema.equals("")) {
        schema = newSchema;  // allow them to set the schema to an empty string
    } else if (!newSchema.endsWith(".")) {
        schema = newSchema + ".";   // add a period to the end
    } else {
        schema = newSchema;
    }
}
/**
 * Sets the ref1 property (String) value and flags it as dirty.
 * @param newRef1 String
 */
public final void setRef1AndMark(String newRef1)
{
            String temp = ref1;
        dirtyFlags[5] = true;
        ref1 = newRef1;
    setModified(true);
    changeNotifier.firePropertyChange("ref1", temp, newRef1);
}
/**
 * Sets the ref2 property (String) value and flags it as dirty.
 * @param newRef2 String
 */
public final void setRef2AndMark(String newRef2)
{
            String temp = ref2;
        dirtyFlags[6] = true;
        ref2 = newRef2;
    setModified(true);
    changeNotifier.firePropertyChange("ref2", temp, newRef2);
}
/**
 * Sets the ref3 property (String) value and flags it as dirty.
 * @param newRef3 String
 */
public final void setRef3AndMark(String newRef3)
{
            String temp = ref3;
        dirtyFlags[7] = true;
        ref3 = newRef3;
    setModified(true);
    changeNotifier.firePropertyChange("ref3", temp, newRef3);
}
/**
 * Sets the type property (String) value and flags it as dirty.
 * @param newType String
 */
public final void setTypeAndMark(String newType)
{
        String temp = type;
        dirtyFlags[0] = true;
        type = newType;
    setModified(true);
    changeNotifier.firePropertyChange("type", temp, newType);
}
/**
 * Sets the typelem property (String) value and flags it as dirty.
 * @param newTypelem String
 */
public final void setTypelemAndMark(String newTypelem)
{
            String temp = typelem;
        dirtyFlags[4] = true;
        typelem = newTypelem;
    setModified(true);
    changeNotifier.firePropertyChange("typelem", temp, newTypelem);
}
/**
 * Sets the modified state; clearing it also clears the dirty flags
 * @param bln boolean
 */
public final void setModified(boolean bln) {
    // Clearing resets the key's modified state and all thirteen dirty flags before the superclass
    // is told, so no column is pending after a successful operation. Setting true reaches only the
    // superclass and leaves every flag as it was, which is why each AndMark setter sets its own
    // slot itself.
    if (!bln) {
        dataId.setModified(false);
        for (int i = 0; i < dirtyFlags.length; i++) {
            dirtyFlags[i] = false;
        }
    }
    super.setModified(bln);
}
/**
 * Returns the concatenated values of all data (non-static) fields
 * @return java.lang.String
 */
public final String toString() {
    // Uses a dot as the separator between the fourteen values produced by joinFields.
    return joinFields(".");
}
/**
 * Joins the data fields for output, and separates them by delim
 * @param delim  java.lang.String
 * @return java.lang.String
 */
public final String joinFields(String delim) {
    // Produces fourteen values in a fixed order: the key, then the thirteen data columns in
    // tableDefinition order, with nulls printed as "null" by string concatenation. With key "K1",
    // type "A", nicon 3, name "N", nbcont 0, modest "M", cod "C" and the rest null, a dot
    // delimiter gives K1.A.3.N.null.null.null.null.null.0.null.null.M.C.
    return getPrimkey() + delim +
        this.type + delim +
        this.nicon + delim +
        this.name + delim +
        this.dirname + delim +
        this.typelem + delim + 
        this.ref1 + delim + 
		this.ref2 + delim + 
		this.ref3 + delim + 
        this.nbcont + delim + 
        this.postit + delim +
		this.objet + delim + 
        this.modest + delim +
        this.cod;
}
/**
 * Updates the current row with the values of this object
 */
public final void update()
    throws DAException
{
    // Call only if the bean is not locked and the bean is dirty
    if (!acquireLock() && dirty) {
        // Deferral passes null as the parameter array, which invoke accepts because it never reads
        // params for this name.
        startTask("update()", null);
        return;
    }

    try {
        // Get the database connection
        if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
        }
        // make sure we have something to update
        if (!isModified())  {
            // Checked before any SQL is prepared: when neither the superclass nor the key reports
            // a change, the call fails with NO_CHANGES_MADE and the finally block releases the
            // busy state.
            throw new DAException("NO_CHANGES_MADE");
        }
        // check to see if primary key has been modified
        if (dataId.modified) {
            // A changed key marks every data column dirty, so the whole row is rewritten rather
            // than only the flagged columns.
            markAllDirty();
        }
        // Set the SQL statement
        statement = getConnection().getConnection().prepareStatement(tableDefinition.buildUpdate(getSchema(), dirtyFlags));
        // Bind the specified values
        int pos = 1;
                    // pos advances only for flagged columns, in slot order, so these binds must
                    // follow the same order as the SET list that buildUpdate makes from the same
                    // array. For example, with only slots 2 and 8 set, name is bound at 1, nbcont
                    // at 2 and the key at 3.
                    if (dirtyFlags[0])
                    {
                        // Validation covers flagged columns only, so a null type in this object
                        // goes unchecked while slot 0 is clear.
                        if (type == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "type");
                        }
                        if (type.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "type");
                        }
                        statement.setObject(pos++, type, java.sql.Types.CHAR);
                    }
                    if (dirtyFlags[1])
                    {
                        statement.setLong(pos++, (new Integer(nicon)).longValue());
                    }
                    if (dirtyFlags[2])
                    {
                        if (name == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "name");
                        }
                        if (name.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "name");
                        }
                        statement.setObject(pos++, name, java.sql.Types.VARCHAR);
                    }
                    if (dirtyFlags[3])
                    {
	       				 if( this.dirname == null) {
	       					  statement.setNull(pos++,java.sql.Types.VARCHAR);
	       				}
	       				else {
							if (this.dirname.length() > 255) {
								throw new DAException("INVALID_LENGTH", "dirname");
							}
							statement.setObject(pos++, this.dirname, java.sql.Types.VARCHAR);
	       				}
                    }
                    if (dirtyFlags[4])
                    {
				if(typelem == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (typelem.length() > 40) {
										throw new DAException("INVALID_LENGTH", "typelem");
									}
									statement.setObject(pos++, typelem, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[5])
                    {
				if(ref1 == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (ref1.length() > 40) {
										throw new DAException("INVALID_LENGTH", "ref1");
									}
									statement.setObject(pos++, ref1, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[6])
                    {
				if(ref2 == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (ref2.length() > 40) {
										throw new DAException("INVALID_LENGTH", "ref2");
									}
									statement.setObject(pos++, ref2, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[7])
                    {
				if(ref3 == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (ref3.length() > 40) {
										throw new DAException("INVALID_LENGTH", "ref3");
									}
									statement.setObject(pos++, ref3, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[8])
                    {
                        statement.setLong(pos++, (new Integer(nbcont)).longValue());
                    }
                    if (dirtyFlags[9])
                    {
				if(postit == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (postit.length() > 255) {
										throw new DAException("INVALID_LENGTH", "postit");
									}
									statement.setObject(pos++, postit, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[10])
                    {
					if(objet == null) {
					    	statement.setNull(pos++,java.sql.Types.VARCHAR);
					}
					else {
										if (objet.length() > 255) {
											throw new DAException("INVALID_LENGTH", "objet");
										}
										statement.setObject(pos++, objet, java.sql.Types.VARCHAR);
									}
                    }
                    if (dirtyFlags[11])
                    {
                        if (modest == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                        }
                        if (modest.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "modest");
                        }
                        statement.setObject(pos++, modest, java.sql.Types.CHAR);
                    }
                    if (dirtyFlags[12])
                    {
                        if (cod == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                        }
                        if (cod.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "cod");
                        }
                        statement.setObject(pos++, cod, java.sql.Types.CHAR);
                    }
                        // The key is always bound last, after the dirty columns, for the WHERE
                        // clause.
                        if (getPrimkey() == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                        }
                        if (getPrimkey().length() > 10) {
                            throw new DAException("INVALID_LENGTH", "primkey");
                        }
                        statement.setObject(pos++, getPrimkey(), java.sql.Types.CHAR);
        int affectedRows = statement.executeUpdate();

        // Get the number of affected rows
        if (affectedRows == 0) {
            // No explicit close here: the finally block below closes the statement whenever the
            // field is set.
            throw new DAException("METHOD_AFFCTD_NOROWS");
        } else if (affectedRows > 1) {
            throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
    } catch (SQLException se)  {
        throw new DAException("ERROR_IN_METHOD", "update() ", se);

    } finally {
    // This finally block closes the statement itself. If close fails, the new DAException replaces
    // whatever exception the try block was raising, as Java's finally rules dictate.
    try {
        if (statement != null) {
            statement.close();
        }
    } catch (SQLException se)  {
        throw new DAException("ERROR_IN_METHOD", "update() ", se);
    }
        statement = null;
        setBusy(false);
    }

    // mark the persistent object as not modified (through other actions)
    setModified(false);
    // Reached only on success; setModified(false) has cleared the flags that decided which columns
    // this update wrote.
    errorHandler.notifyModified("update()", null);
}
/**
 * Updates the current row with the values of this object
 * @param newDataId PrimaryKeyValue3
 */
public final void update(PrimaryKeyValue3 newDataId)
    throws DAException
{
    // Call only if the bean is not locked and the bean is dirty
    if (!acquireLock() && dirty) {
        // newDataId travels as params[0], which matches the cast in invoke.
        startTask("update(dataId)", new Object[] {newDataId});
        return;
    }

    try {
        // Get the database connection
        if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
        }
        // need to make sure that we have a new data id which is not null
        if (newDataId == null) {
            // Checked after the connection but before any SQL is prepared. Unlike update(), this
            // method makes no isModified check, so with no flags set only the key column is
            // written.
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        // check to see if primary key has been modified
        if (dataId.modified) {
            // As in update(), a modified current key makes every data column dirty.
            markAllDirty();
        }
        // Set the SQL statement
        statement = getConnection().getConnection().prepareStatement(tableDefinition.buildUpdateMixed(getSchema(), dirtyFlags));
        // Bind the specified values
        int pos = 1;
                  // The binds assume the SQL from buildUpdateMixed begins with the new PRIMKEY:
                  // the new key takes placeholder 1, the flagged columns follow, and the current
                  // key from getPrimkey is bound last for WHERE. For example, with only slot 0
                  // set, the new key goes to 1, type to 2 and the current key to 3.
                  if (newDataId.primkey == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                        }
                        if (newDataId.primkey.length() > 10) {
                            throw new DAException("INVALID_LENGTH", "primkey");
                        }
                        statement.setObject(pos++, newDataId.primkey, java.sql.Types.CHAR);
                    if (dirtyFlags[0])
                    {
                        if (type == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "type");
                        }
                        if (type.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "type");
                        }
                        statement.setObject(pos++, type, java.sql.Types.CHAR);
                    }
                    if (dirtyFlags[1])
                    {
                        statement.setLong(pos++, (new Integer(nicon)).longValue());
                    }
                    if (dirtyFlags[2])
                    {
                        if (this.name == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "name");
                        }
                        if (this.name.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "name");
                        }
                        statement.setObject(pos++, this.name, java.sql.Types.VARCHAR);
                    }
                    if (dirtyFlags[3])
                    {
	       				 if( this.dirname == null) {
	       					  statement.setNull(pos++,java.sql.Types.VARCHAR);
	       				}
	       				else {
							if (this.dirname.length() > 255) {
								throw new DAException("INVALID_LENGTH", "dirname");
							}
							statement.setObject(pos++, this.dirname, java.sql.Types.VARCHAR);
	       				}
                    }
                    if (dirtyFlags[4])
                    {
				if(typelem == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (typelem.length() > 40) {
										throw new DAException("INVALID_LENGTH", "typelem");
									}
									statement.setObject(pos++, typelem, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[5])
                    {
				if(ref1 == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (ref1.length() > 40) {
										throw new DAException("INVALID_LENGTH", "ref1");
									}
									statement.setObject(pos++, ref1, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[6])
                    {
				if(ref2 == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (ref2.length() > 40) {
										throw new DAException("INVALID_LENGTH", "ref2");
									}
									statement.setObject(pos++, ref2, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[7])
                    {
				if(ref3 == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (ref3.length() > 40) {
										throw new DAException("INVALID_LENGTH", "ref3");
									}
									statement.setObject(pos++, ref3, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[8])
                    {
                        statement.setLong(pos++, (new Integer(nbcont)).longValue());
                    }
                    if (dirtyFlags[9])
                    {
				if(postit == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (postit.length() > 255) {
										throw new DAException("INVALID_LENGTH", "postit");
									}
									statement.setObject(pos++, postit, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[10])
                    {
					if(objet == null) {
					    	statement.setNull(pos++,java.sql.Types.VARCHAR);
					}
					else {
										if (objet.length() > 255) {
											throw new DAException("INVALID_LENGTH", "objet");
										}
										statement.setObject(pos++, objet, java.sql.Types.VARCHAR);
									}
                    }
                    if (dirtyFlags[11])
                    {
                        if (modest == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                        }
                        if (modest.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "modest");
                        }
                        statement.setObject(pos++, modest, java.sql.Types.CHAR);
                    }
                    if (dirtyFlags[12])
                    {
                        if (cod == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                        }
                        if (cod.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "cod");
                        }
                        statement.setObject(pos++, cod, java.sql.Types.CHAR);
                    }
                        if (getPrimkey() == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                        }
                        if (getPrimkey().length() > 10) {
                            throw new DAException("INVALID_LENGTH", "primkey");
                        }
                        statement.setObject(pos++, getPrimkey(), java.sql.Types.CHAR);
        int affectedRows = statement.executeUpdate();

        // Get the number of affected rows
        if (affectedRows == 0) {
            throw new DAException("METHOD_AFFCTD_NOROWS");
        } else if (affectedRows > 1) {
            throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        // The in-memory key is replaced only after exactly one row changed. setDataId marks the
        // object modified and fires the key events, and the setModified(false) after the finally
        // block then clears the modified state again.
        setDataId(newDataId);
    } catch (SQLException se)  {
        // The error tag names the keyed form, "update(dataId) ", so it can be told apart from
        // update().
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", se);
    } finally {
    try {
        if (statement != null) {
            statement.close();
        }
    } catch (SQLException se)  {
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", se);
    }
        statement = null;
        setBusy(false);
    }

    // mark the persistent object as not modified (through other actions)
    setModified(false);
    errorHandler.notifyModified("update(dataId)", null);
}
/**
 * Updates all table row columns
 */
public final void updateAll()
    throws DAException
{
    // Call only if the bean is not locked and the bean is dirty
    if (!acquireLock() && dirty) {
        // Same deferral rule as add.
        startTask("updateAll()", new Object[] {});
        return;
    }

    try {
        // Get the database connection
        if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
        }
        // Set the SQL statement
        statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchema() + "TELEM SET " +
                "                   TYPE = ?, " +
                "                   NICON = ?, " +
                "                   NAME = ?, " +
		     		  "                   DIRNAME = ?, " +
                "                   TYPELEM = ?, " +
		     		  "                   REF1 = ?, " +
                "                   REF2 = ?, " +
		     		  "                   REF3 = ?, " +
                "                   NBCONT = ?, " +
		     		  "                   POSTIT = ?, " +
                "                   OBJET = ?, " +
		     		  "                   MODEST = ?, " +
                "                   COD = ?" +
                "         WHERE " +
                "             PRIMKEY = ? ");
        // Bind the specified values
                        if (type == null) {
                            // All thirteen columns are bound whatever dirtyFlags holds, and
                            // isModified is not consulted, so the call rewrites the full row even
                            // when nothing changed, and every required column must be valid in
                            // this object. Placeholders 1 to 13 are the data columns in order, and
                            // 14 is the key.
                            throw new DAException("COLUMN_NOT_NULLABLE", "type");
                        }
                        if (type.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "type");
                        }
                        statement.setObject(1, type, java.sql.Types.CHAR);
                        statement.setLong(2, (new Integer(nicon)).longValue());
                        if (name == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "name");
                        }
                        if (name.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "name");
                        }
                        statement.setObject(3, name, java.sql.Types.VARCHAR);
		     			 if( this.dirname == null) {
		     				  statement.setNull(4, java.sql.Types.VARCHAR);
		     			}
		     			else {
		     				if (this.dirname.length() > 255) {
		     					throw new DAException("INVALID_LENGTH", "dirname");
		     				}
		     				statement.setObject(4, this.dirname, java.sql.Types.VARCHAR);
		     			}
			if(typelem == null) {
			    	statement.setNull(5,java.sql.Types.VARCHAR);
			}
			else {
							if (typelem.length() > 40) {
								throw new DAException("INVALID_LENGTH", "typelem");
							}
							statement.setObject(5, typelem, java.sql.Types.VARCHAR);
						}
			if(ref1 == null) {
			    	statement.setNull(6,java.sql.Types.VARCHAR);
			}
			else {
							if (ref1.length() > 40) {
								throw new DAException("INVALID_LENGTH", "ref1");
							}
							statement.setObject(6, ref1, java.sql.Types.VARCHAR);
						}
			if(ref2 == null) {
			    	statement.setNull(7,java.sql.Types.VARCHAR);
			}
			else {
							if (ref2.length() > 40) {
								throw new DAException("INVALID_LENGTH", "ref2");
							}
							statement.setObject(7, ref2, java.sql.Types.VARCHAR);
						}
			if(ref3 == null) {
			    	statement.setNull(8,java.sql.Types.VARCHAR);
			}
			else {
							if (ref3.length() > 40) {
								throw new DAException("INVALID_LENGTH", "ref3");
							}
							statement.setObject(8, ref3, java.sql.Types.VARCHAR);
						}
                        statement.setLong(9, (new Integer(nbcont)).longValue());
			if(postit == null) {
			    	statement.setNull(10,java.sql.Types.VARCHAR);
			}
			else {
							if (postit.length() > 255) {
								throw new DAException("INVALID_LENGTH", "postit");
							}
							statement.setObject(10, postit, java.sql.Types.VARCHAR);
						}
			if(objet == null) {
			    	statement.setNull(11,java.sql.Types.VARCHAR);
			}
			else {
							if (objet.length() > 255) {
								throw new DAException("INVALID_LENGTH", "objet");
							}
							statement.setObject(11, objet, java.sql.Types.VARCHAR);
						}
                        if (modest == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                        }
                        if (modest.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "modest");
                        }
                        statement.setObject(12, modest, java.sql.Types.CHAR);
                        if (cod == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                        }
                        if (cod.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "cod");
                        }
                        statement.setObject(13, cod, java.sql.Types.CHAR);
                        if (getPrimkey() == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                        }
                        if (getPrimkey().length() > 10) {
                            throw new DAException("INVALID_LENGTH", "primkey");
                        }
                        // The key fills the fourteenth placeholder, in the WHERE clause.
                        statement.setObject(14, getPrimkey(), java.sql.Types.CHAR);
        int affectedRows = statement.executeUpdate();

        // Get the number of affected rows
        if (affectedRows == 0) {
            statement.close();
            throw new DAException("METHOD_AFFCTD_NOROWS");
        } else if (affectedRows > 1) {
            statement.close();
            throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        statement.close();

    } catch (SQLException se)  {
        throw new DAException("ERROR_IN_METHOD", "updateAll() ", se);

    } finally {
        closeStatement();
        statement = null;
        setBusy(false);
    }

    // mark the persistent object as not modified (through other actions)
    setModified(false);
    // A successful call clears every flag, including flags this full-row write never looked at.
    errorHandler.notifyModified("updateAll()", null);
}

/**
 * Retrieves the row through the TELEMUPRET stored procedure
 * @param serviceNumber int
 */
public final void retrieveByProcedure(int serviceNumber) throws DAException {
	// A local statement is used here instead of the shared statement field, so the other methods'
	// cleanup does not apply.
	CallableStatement cstmt = null;
	try {
		// Unlike the other database methods, this has no acquireLock deferral and no busy or
		// modified handling; it calls the TELEMUPRET procedure with three parameters under the
		// schema prefix.
		cstmt = getConnection().getConnection().prepareCall("Call " + getSchema() + "TELEMUPRET" + "(?,?,?) ");
		// Parameters are bound by position, not in written order: 1 is serviceNumber, 2 is the
		// key, and 3 is the schema prefix, which ends with a dot unless it is empty. The key is
		// not checked for null or length here.
		cstmt.setString(2, getPrimkey());
		cstmt.setInt(1, serviceNumber);
		cstmt.setString(3, getSchema());

		// execute() returns false when the first result is an update count or there is no result,
		// and that case is treated as no row.
		if (!cstmt.execute()) {
			throw new DAException("METHOD_NO_RESULTS");
		}

		ResultSet results = null;
		results = cstmt.getResultSet();

		// Get the results
		if (results.next()) { // first row
		    // Positions 1 to 13 must match the procedure's result columns in the same order as the
		    // SELECT in retrieve. The plain setters set no dirty flag, and because this method
		    // never calls setModified, any flags already pending stay as they were.
		    setType(results.getString(1));
				if (results.wasNull()) {
		             setType(null);
				}
				setNicon(results.getShort(2));
		        setName(results.getString(3));
				if (results.wasNull()) {
		            setName(null);
				}
		        setDirname(results.getString(4));
				if (results.wasNull()) {
				    setDirname((String)null);
				}
				setTypelem(results.getString(5));
				if (results.wasNull()) {
				    setTypelem(null);
				}
				setRef1(results.getString(6));
				if (results.wasNull()) {
				    setRef1(null);
				}
				setRef2(results.getString(7));
				if (results.wasNull()) {
				    setRef2(null);
				}
				setRef3(results.getString(8));
				if (results.wasNull()) {
				    setRef3(null);
				}
				setNbcont(results.getInt(9));
		        setPostit(results.getString(10));
				if (results.wasNull()) {
		            setPostit(null);
				}
				setObjet(results.getString(11));
				if (results.wasNull()) {
					setObjet(null);
				}
				setModest(results.getString(12));
				if (results.wasNull()) {
		             setModest(null);
				 }
				 setCod(results.getString(13));
				 if (results.wasNull()) {
				     setCod((String)null);
				 }
			cstmt.close();
		} else {
			cstmt.close();
			// When no row comes back, the call is closed and METHOD_NO_RESULTS is raised.
			throw new DAException("METHOD_NO_RESULTS");
		}
	} catch (SQLException se)  {
		// Errors carry the tag "retrieve() " rather than this method's own name.
		throw new DAException("ERROR_IN_METHOD", "retrieve() ", se);
	} finally {
		// The shared AbstractCursor helper closes the call on every path, including after the
		// explicit closes above.
		AbstractCursor.closeStatement(cstmt);
	}
}

/**
 * Retrieves the row with FOR UPDATE, flags nicon as changed and writes
 * the changed columns back, both with the given query timeout
 * @param timeLimit int
 */
public final void lockAndUpdate(int timeLimit)
    throws DAException
{
    // Call only if the bean is not locked and the bean is dirty
    if (!acquireLock() && dirty) {
        // timeLimit is boxed so that invoke can unbox it again when the queued call runs.
        startTask("lockAndUpdate(timeLimit)", new Object[] {new Integer(timeLimit)});
        return;
    }

    try {
        // Get the database connection
        if (getConnection() == null) {
            throw new DAException("NO_CONNECT_EXIST");
        }
        // Set the SQL statement
        statement = getConnection().getConnection().prepareStatement("SELECT" +
    "              TYPE," +
    "             NICON," +
    "             NAME," +
    "             DIRNAME," +
    "             TYPELEM," +
    "             REF1," +
    "             REF2," +
    "             REF3," +
    "             NBCONT," +
    "             POSTIT," +
    "             OBJET," +
    "             MODEST," +
    "             COD" +
    "         FROM " + getSchema() + "TELEM WHERE " +
        "             PRIMKEY = ? FOR UPDATE ");
        // Bind the specified values
                        if (getPrimkey() == null) {
                            // The key is checked as in retrieve before the locking query runs.
                            throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                        }
                        if (getPrimkey().length() > 10) {
                            throw new DAException("INVALID_LENGTH", "primkey");
                        }
                        statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
		// JDBC query timeouts are given in seconds, and 0 means no limit; the same limit is set
		// again on the update statement below.
		statement.setQueryTimeout(timeLimit);
        // FOR UPDATE asks the database to lock the selected row, so the write below targets the
        // row that was just read.
        ResultSet results = statement.executeQuery();

        // Get the results
                if (results.next()) { // first row
                        // Loading mirrors retrieve: the plain setters are used, NULL numbers load
                        // as 0, and only the first row is read.
                        setType(results.getString(1));
                        if (results.wasNull()) {
setType(null);
}
setNicon(results.getShort(2));
                        setName(results.getString(3));
                        if (results.wasNull()) {
setName(null);
}
                    setDirname(results.getString(4));
                    if (results.wasNull()) {
                        setDirname((String)null);
                    }
                    setTypelem(results.getString(5));
                    if (results.wasNull()) {
                        setTypelem(null);
                    }
                    setRef1(results.getString(6));
                    if (results.wasNull()) {
                        setRef1(null);
                    }
                    setRef2(results.getString(7));
                    if (results.wasNull()) {
                        setRef2(null);
                    }
                    setRef3(results.getString(8));
                    if (results.wasNull()) {
                        setRef3(null);
                    }
setNbcont(results.getInt(9));
                        setPostit(results.getString(10));
                        if (results.wasNull()) {
setPostit(null);
}
					setObjet(results.getString(11));
					if (results.wasNull()) {
						setObjet(null);
					}
                        setModest(results.getString(12));
                        if (results.wasNull()) {
setModest(null);
}
                        setCod(results.getString(13));
                    if (results.wasNull()) {
                        setCod((String)null);
                    }
            statement.close();
        } else {
            statement.close();
            throw new DAException("METHOD_NO_RESULTS");
        }
    } catch (SQLException se)  {
        // Errors from the read phase carry the tag "retrieve() ", the same as retrieve.
        throw new DAException("ERROR_IN_METHOD", "retrieve() ", se);

    } finally {
        closeStatement();
        statement = null;
        // The busy state is released here, between the read and the write; the write phase does
        // not call acquireLock again.
        setBusy(false);
    }

    // mark the persistent object as not modified (through other actions)
    setModified(false);
    // Listeners first receive a retrieval notice under "retrieve()", and later a modification
    // notice once the write succeeds.
    errorHandler.notifyRetrieved("retrieve()", null);
	// The flags were just cleared, and nicon is marked with the value it already holds, so exactly
	// slot 1 is set and the object counts as modified. The UPDATE then writes only NICON, with the
	// value at placeholder 1 and the key at 2.
	setNiconAndMark(nicon);
	try {
		// The write reuses getConnection and the shared statement field, and buildUpdate receives
		// the flags with only slot 1 set.
		statement = getConnection().getConnection().prepareStatement(tableDefinition.buildUpdate(getSchema(), dirtyFlags));
		statement.setQueryTimeout(timeLimit);
        // Bind the specified values
        int pos = 1;
                    // With only slot 1 set, every other branch is skipped in this flow; the
                    // binding order still follows buildUpdate for any set of flags.
                    if (dirtyFlags[0])
                    {
                        if (type == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "type");
                        }
                        if (type.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "type");
                        }
                        statement.setObject(pos++, type, java.sql.Types.CHAR);
                    }
                    if (dirtyFlags[1])
                    {
                        statement.setLong(pos++, (new Integer(nicon)).longValue());
                    }
                    if (dirtyFlags[2])
                    {
                        if (name == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "name");
                        }
                        if (name.length() > 255) {
                            throw new DAException("INVALID_LENGTH", "name");
                        }
                        statement.setObject(pos++, name, java.sql.Types.VARCHAR);
                    }
                    if (dirtyFlags[3])
                    {
	       				 if( this.dirname == null) {
	       					  statement.setNull(pos++,java.sql.Types.VARCHAR);
	       				}
	       				else {
							if (this.dirname.length() > 255) {
								throw new DAException("INVALID_LENGTH", "dirname");
							}
							statement.setObject(pos++, this.dirname, java.sql.Types.VARCHAR);
	       				}
                    }
                    if (dirtyFlags[4])
                    {
				if(typelem == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (typelem.length() > 40) {
										throw new DAException("INVALID_LENGTH", "typelem");
									}
									statement.setObject(pos++, typelem, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[5])
                    {
				if(ref1 == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (ref1.length() > 40) {
										throw new DAException("INVALID_LENGTH", "ref1");
									}
									statement.setObject(pos++, ref1, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[6])
                    {
				if(ref2 == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (ref2.length() > 40) {
										throw new DAException("INVALID_LENGTH", "ref2");
									}
									statement.setObject(pos++, ref2, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[7])
                    {
				if(ref3 == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (ref3.length() > 40) {
										throw new DAException("INVALID_LENGTH", "ref3");
									}
									statement.setObject(pos++, ref3, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[8])
                    {
                        statement.setLong(pos++, (new Integer(nbcont)).longValue());
                    }
                    if (dirtyFlags[9])
                    {
				if(postit == null) {
				    	statement.setNull(pos++,java.sql.Types.VARCHAR);
				}
				else {
									if (postit.length() > 255) {
										throw new DAException("INVALID_LENGTH", "postit");
									}
									statement.setObject(pos++, postit, java.sql.Types.VARCHAR);
								}
                    }
                    if (dirtyFlags[10])
                    {
					if(objet == null) {
					    	statement.setNull(pos++,java.sql.Types.VARCHAR);
					}
					else {
										if (objet.length() > 255) {
											throw new DAException("INVALID_LENGTH", "objet");
										}
										statement.setObject(pos++, objet, java.sql.Types.VARCHAR);
									}
                    }
                    if (dirtyFlags[11])
                    {
                        if (modest == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                        }
                        if (modest.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "modest");
                        }
                        statement.setObject(pos++, modest, java.sql.Types.CHAR);
                    }
                    if (dirtyFlags[12])
                    {
                        if (cod == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                        }
                        if (cod.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "cod");
                        }
                        statement.setObject(pos++, cod, java.sql.Types.CHAR);
                    }
                        if (getPrimkey() == null) {
                            throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                        }
                        if (getPrimkey().length() > 10) {
                            throw new DAException("INVALID_LENGTH", "primkey");
                        }
                        // In this flow the key lands at placeholder 2, right after NICON.
                        statement.setObject(pos++, getPrimkey(), java.sql.Types.CHAR);
		int affectedRows = statement.executeUpdate();

		// Get the number of affected rows
		if (affectedRows == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		} else if (affectedRows > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
	} catch (SQLException se)  {
		// Errors from the write phase carry the tag "update() ", as update() does.
		throw new DAException("ERROR_IN_METHOD", "update() ", se);
	} finally {
	// As in update(), the statement is closed here, and a close failure replaces any exception the
	// try block was raising.
	try {
		if (statement != null) {
			statement.close();
		}
	} catch (SQLException se)  {
		throw new DAException("ERROR_IN_METHOD", "update() ", se);
	}
		statement = null;
		setBusy(false);
	}

	// mark the persistent object as not modified (through other actions)
	setModified(false);
	// On final success the nicon flag is cleared and the write is reported as "update()".
	errorHandler.notifyModified("update()", null);
}
}
