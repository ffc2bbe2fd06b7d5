/*
 * Maps one row of the TELEM table, keyed by PRIMKEY held in a separate Context object, onto public
 * fields, and reads and writes that row with JDBC insert, select, update and delete statements.
 * Each database method first checks acquireLock() or dirty. When allowed, it prepares SQL against
 * getConnection(), validates and binds values, and requires exactly one affected or returned row;
 * it then clears the modified state and notifies errorHandler. Otherwise it passes its call name
 * to startTask, and invoke() accepts those same names. set* methods only assign values and fire
 * events, while update* methods also mark a slot in changedFlags; update() and updateByDataId()
 * use those slots to write just the changed columns.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class TelemRecord4 extends PersistentObject
    implements java.lang.Cloneable, java.io.Serializable
{
    /*
     *  Static definitions
     */
    private static JdbcConnection defaultConnection  = null;
    /**
     * Placed before "TELEM" in every SQL statement. setSchemaPrefix keeps it either empty or
     * ending in a dot, so a prefix of APP gives the table name APP."TELEM".
     */
    private static String schemaPrefix               = "";
    /*
     *  end static definitions
     */
    public Context              dataId;
    /**
     * Built in the constructor over dataId and this record, and re-pointed by setDataId when the
     * key object is replaced. It is transient, so it is not written when the record is serialized.
     */
    private transient PropertyRelay dataIdBinding;

    // fields
    public String type      = null;
    /**
     * Written with setDouble, so 7 reaches the database as 7.0. It is read back with getShort,
     * which yields 0 for SQL NULL.
     */
    public short  nicon     = 0;
    public String name      = null;
    public String dirname   = null;
    /**
     * typelem, ref1, ref2 and ref3 are nullable and limited to 40 characters on write, so a
     * 41-character ref2 fails with INVALID_LENGTH before the statement runs.
     */
    public String typelem   = null;
    public String ref1      = null;
    public String ref2      = null;
    public String ref3      = null;
    /**
     * Bound as a double like nicon and read back with getInt, so a NULL NBCONT loads as 0.
     */
    public int    nbcont    = 0;
    /**
     * postit and objet are nullable and limited to 255 characters, the same limit as name and
     * dirname.
     */
    public String postit    = null;
    public String objet     = null;
    public String modest    = null;
    public String cod       = null;
    /**
     * Holds one flag per data column in the order of the column list in table: 0 type, 1 nicon, 2
     * name, 3 dirname, 4 typelem, 5 ref1, 6 ref2, 7 ref3, 8 nbcont, 9 postit, 10 objet, 11 modest,
     * 12 cod. update* methods set one slot, markAllChanged sets every slot, and setModified(false)
     * clears them all. Adding a column means growing this array, the list in table and the index
     * checks in update() and updateByDataId() together.
     */
    public boolean changedFlags[] = { false, false, false, false,
                                      false, false, false, false,
                                      false, false, false, false,
                                      false };

    /**
     * Describes TELEM for the generated update statements: PRIMKEY as key and 13 data columns in
     * the same order as changedFlags. update() and updateByDataId() bind parameters by walking the
     * flags in this order, so the SQL built from it must list the changed columns in exactly that
     * sequence.
     */
    public static UpdateStatement table = new UpdateStatement("TELEM", 
         new String[] { "PRIMKEY" }, 
         new String[] { "TYPE", "NICON", "NAME", "DIRNAME", 
                        "TYPELEM", "REF1", "REF2", "REF3", 
                        "NBCONT", "POSTIT", "OBJET", "MODEST", 
                        "COD" }, 
         new String[] { "PRIMKEY" },
         null);

/**
 * Creates a record with a fresh Context and a null datastore. getConnection() therefore falls back
 * to the default connection or to JdbcConnection.getInstance().
 */
public TelemRecord4()
{
        this(null, null);
}
/**
 * Uses a fresh Context and the given datastore. getConnection() still ranks this datastore below a
 * non-null default connection.
 */
public TelemRecord4(JdbcConnection newDatastore)
{
    this(null, newDatastore);
}
/**
 * Passes the datastore to the superclass and replaces a null key with a new Context. It then binds
 * dataIdBinding to whichever key was chosen, so the binding must be created after dataId is
 * assigned.
 */
public TelemRecord4(Context newDataId, JdbcConnection newDatastore)
    {
        super(newDatastore);
        if (newDataId == null)
            dataId = new Context();
        else
            dataId = newDataId;
        dataIdBinding = new PropertyRelay(dataId, this);
    }
/**
 *  This method invokes methods by name.
 */
public final void invoke(String name, Object args[]) throws java.lang.Exception
{
    // Dispatches on the exact names that the database methods hand to startTask. "add()" maps to
    // insert(), "update(dataId)" expects a Context in args[0], and "retrieveForUpdate(int)"
    // expects an Integer timeout in seconds in args[0]. Any other name does nothing, and
    // exceptions from the called method propagate to the caller.
    Object arg;
    if (name.equals("retrieve()"))
    {
        retrieve();
    }
    else
    if (name.equals("add()"))
    {
        insert();
    }
    else
    if (name.equals("delete()"))
    {
        delete();
    }
    else
    if (name.equals("updateAll()"))
    {
        updateAll();
    }
    else
    if (name.equals("update(dataId)"))
    {
        // args must be non-null with the new key first. A value of another type fails with
        // ClassCastException before any database work starts.
        arg = args[0];
        updateByDataId((Context)arg);
    }
    else
    if (name.equals("update()"))
    {
        update();
    }
    else
    if (name.equals("retrieveForUpdate(int)"))
    {
        // Unboxes the Integer that retrieveForUpdate queued for itself, so a queued call keeps its
        // original timeout.
        retrieveForUpdate(((Integer)args[0]).intValue());
    }
}

    /**
     * Only forwards to the superclass. Every database method calls it with false in its finally
     * block, whether it succeeded or failed.
     */
    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }
/**
 * Assigns without touching changedFlags or calling setModified, so update() will not write the new
 * value. A change event with old and new values fires only when enabled is true. retrieve() loads
 * rows through these set* methods.
 */
public final void setCod(String arg)
{
    String oldArg = cod;
    if (enabled)
    {
        cod = arg;
        changeNotifier.firePropertyChange("cod", oldArg, arg);
    } else
    {
        cod = arg;
    }
}
/**
 * Follows the same pattern as setCod: a plain assignment, plus an event when enabled. Use
 * updateDirname to have update() write the column.
 */
public final void setDirname(String arg)
{
    String oldArg = dirname;
    if (enabled)
    {
        dirname = arg;
        changeNotifier.firePropertyChange("dirname", oldArg, arg);
    } else
    {
        dirname = arg;
    }
}
/**
 * A null passes here unchecked, but insert, update and updateAll reject a null modest with
 * COLUMN_NOT_NULLABLE.
 */
public final void setModest(String arg)
{
    String oldArg = modest;
    if (enabled)
    {
        modest = arg;
        changeNotifier.firePropertyChange("modest", oldArg, arg);
    } else
    {
        modest = arg;
    }
}
/**
 * No length check is made here; the 255-character limit on name is enforced only when the row is
 * written.
 */
public final void setName(String arg)
{
    String oldArg = name;
    if (enabled)
    {
        name = arg;
        changeNotifier.firePropertyChange("name", oldArg, arg);
    } else
    {
        name = arg;
    }
}
/**
 * Boxes both values as Integer for the event, so changing 3 to 5 fires "nbcont" with 3 and 5. No
 * change flag is set.
 */
public final void setNbcont(int arg)
{
    int oldArg = nbcont;
    if (enabled)
    {
        nbcont = arg;
        changeNotifier.firePropertyChange("nbcont", new Integer(oldArg), new Integer(arg));
    } else
    {
        nbcont = arg;
    }
}
/**
 * Boxes old and new values as Short for the event. As with the other set* methods, the value is
 * not marked for update().
 */
public final void setNicon(short arg)
{
    short oldArg = nicon;
    if (enabled)
    {
        nicon = arg;
        changeNotifier.firePropertyChange("nicon", new Short(oldArg), new Short(arg));
    } else
    {
        nicon = arg;
    }
}
/**
 * Follows the set* pattern: the event fires only when enabled, and the assignment happens either
 * way.
 */
public final void setObjet(String arg)
{
    String oldArg = objet;
    if (enabled)
    {
        objet = arg;
        changeNotifier.firePropertyChange("objet", oldArg, arg);
    } else
    {
        objet = arg;
    }
}
/**
 * Follows the set* pattern. A postit over 255 characters is accepted here and rejected only on
 * write.
 */
public final void setPostit(String arg)
{
    String oldArg = postit;
    if (enabled)
    {
        postit = arg;
        changeNotifier.firePropertyChange("postit", oldArg, arg);
    } else
    {
        postit = arg;
    }
}
/**
 * Changes the key inside dataId, not a field of this class. The next retrieve, delete or update
 * uses the new key in its WHERE clause.
 */
public final void setPrimkey(String arg)
{
    dataId.setPrimkey(arg);
}
/**
 * Follows the set* pattern for ref1. Its 40-character limit applies only on write.
 */
public final void setRef1(String arg)
{
    String oldArg = ref1;
    if (enabled)
    {
        ref1 = arg;
        changeNotifier.firePropertyChange("ref1", oldArg, arg);
    } else
    {
        ref1 = arg;
    }
}
/**
 * Follows the set* pattern for ref2, which is nullable in the table.
 */
public final void setRef2(String arg)
{
    String oldArg = ref2;
    if (enabled)
    {
        ref2 = arg;
        changeNotifier.firePropertyChange("ref2", oldArg, arg);
    } else
    {
        ref2 = arg;
    }
}
/**
 * Follows the set* pattern for ref3, which is nullable in the table.
 */
public final void setRef3(String arg)
{
    String oldArg = ref3;
    if (enabled)
    {
        ref3 = arg;
        changeNotifier.firePropertyChange("ref3", oldArg, arg);
    } else
    {
        ref3 = arg;
    }
}
/**
 * Follows the set* pattern. type must be non-null and one character long by the time the row is
 * written.
 */
public final void setType(String arg)
{
    String oldArg = type;
    if (enabled)
    {
        type = arg;
        changeNotifier.firePropertyChange("type", oldArg, arg);
    } else
    {
        type = arg;
    }
}
/**
 * Follows the set* pattern for typelem, which is nullable with a 40-character limit on write.
 */
public final void setTypelem(String arg)
{
    String oldArg = typelem;
    if (enabled)
    {
        typelem = arg;
        changeNotifier.firePropertyChange("typelem", oldArg, arg);
    } else
    {
        typelem = arg;
    }
}
/**
 *  add is used to create a new object and save it.
 */
public final void insert() throws DAException
{
    // Runs immediately when acquireLock() succeeds or the record is not dirty. Otherwise the else
    // branch hands "add()" to startTask.
    if (acquireLock() || !dirty)
    {
    try
    {
        // getConnection() returns null only when the default connection and datastore are both
        // null and JdbcConnection.getInstance() also returns null.
        if (getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
            // Lists PRIMKEY and then the 13 data columns, with 14 placeholders bound by position
            // below. Adding a column needs a matching placeholder and a shift of every later
            // index.
            statement = getConnection().getConnection().prepareStatement(
                         "INSERT INTO " + getSchemaPrefix() + "\"TELEM\" (" +
                         "                   \"PRIMKEY\"," +
                         "                   \"TYPE\"," +
                         "                   \"NICON\"," +
                         "                   \"NAME\"," +
                         "                   \"DIRNAME\"," +
                         "                   \"TYPELEM\"," +
                         "                   \"REF1\"," +
                         "                   \"REF2\"," +
                         "                   \"REF3\"," +
                         "                   \"NBCONT\"," +
                         "                   \"POSTIT\"," +
                         "                   \"OBJET\"," +
                         "                   \"MODEST\"," +
                         "                   \"COD\" )" +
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
            // set the parameters
            int iRowsAffected;
            // The key is checked first: null or more than 10 characters is rejected, so an
            // 11-character key fails with INVALID_LENGTH without reaching the database.
            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimkey(), Types.CHAR);
            if (type == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "type");
            if (type.length() > 1)
                throw new DAException("INVALID_LENGTH", "type");
            statement.setObject(2, type, Types.CHAR);
            // Widens the short and binds it as a double, so 12 is sent as 12.0.
            statement.setDouble(3, new Integer(nicon).doubleValue());
            if (name == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (name.length() > 255)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(4, name, Types.VARCHAR);
            // When the field is null, a nullable column is bound with setNull and VARCHAR; only
            // non-null values get a length check.
            if (dirname == null)
                statement.setNull(5, Types.VARCHAR);
            else
            {
                if (dirname.length() > 255)
                    throw new DAException("INVALID_LENGTH", "dirname");
                statement.setObject(5, dirname, Types.VARCHAR);
            }
            if (typelem == null)
                statement.setNull(6, Types.VARCHAR);
            else
            {
                if (typelem.length() > 40)
                    throw new DAException("INVALID_LENGTH", "typelem");
                statement.setObject(6, typelem, Types.VARCHAR);
            }
            if (ref1 == null)
                statement.setNull(7, Types.VARCHAR);
            else
            {
                if (ref1.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref1");
                statement.setObject(7, ref1, Types.VARCHAR);
            }
            if (ref2 == null)
                statement.setNull(8, Types.VARCHAR);
            else
            {
                if (ref2.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref2");
                statement.setObject(8, ref2, Types.VARCHAR);
            }
            if (ref3 == null)
                statement.setNull(9, Types.VARCHAR);
            else
            {
                if (ref3.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref3");
                statement.setObject(9, ref3, Types.VARCHAR);
            }
            statement.setDouble(10, new Integer(nbcont).doubleValue());
            if (postit == null)
                statement.setNull(11, Types.VARCHAR);
            else
            {
                if (postit.length() > 255)
                    throw new DAException("INVALID_LENGTH", "postit");
                statement.setObject(11, postit, Types.VARCHAR);
            }
            if (objet == null)
                statement.setNull(12, Types.VARCHAR);
            else
            {
                if (objet.length() > 255)
                    throw new DAException("INVALID_LENGTH", "objet");
                statement.setObject(12, objet, Types.VARCHAR);
            }
            // modest and cod are required and limited to one character, like type.
            if (modest == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "modest");
            if (modest.length() > 1)
                throw new DAException("INVALID_LENGTH", "modest");
            statement.setObject(13, modest, Types.CHAR);
            if (cod == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "cod");
            if (cod.length() > 1)
                throw new DAException("INVALID_LENGTH", "cod");
            statement.setObject(14, cod, Types.CHAR);
            // perform the insert
            if ((iRowsAffected = statement.executeUpdate()) == 0)
            {
                // Zero or several affected rows count as errors. The statement is closed before
                // throwing, and the finally block still calls closeStatement().
                statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (iRowsAffected > 1)
            {
                statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
              // end of simple insert
         }
         catch (SQLException e)
         {
             // Wraps SQL failures with the method label "add() ". DAExceptions from validation
             // pass through unchanged.
             throw new DAException("ERROR_IN_METHOD", "add() ", e);
         }
         finally
         {
             // Runs on both success and failure, so busy is reset each time. The statement field
             // is cleared so a later call does not find a stale statement.
             closeStatement();
             statement = null;
             setBusy(false);
         }
         // Reached only when no exception was thrown. It clears the key's modified state and every
         // change flag, then reports the add.
         setModified(false);
         errorHandler.notifyModified("add()", null);
      }
      else
      {
          // Queued under the name that invoke() maps back to insert(), with no arguments.
          startTask("add()", new Object[0]);
      }
}
public final Object clone()
{
    // Builds the copy with a cloned key and the same datastore reference. The 13 fields are copied
    // one by one, but changedFlags is not, so the copy starts with all 13 flags false.
    TelemRecord4 referenceCopy =
                   new TelemRecord4((Context) dataId.clone(), datastore);
    referenceCopy.type     = type;
    referenceCopy.nicon    = nicon;
    referenceCopy.name     = name;
    referenceCopy.dirname  = dirname;
    referenceCopy.typelem  = typelem;
    referenceCopy.ref1     = ref1;
    referenceCopy.ref2     = ref2;
    referenceCopy.ref3     = ref3;
    referenceCopy.nbcont   = nbcont;
    referenceCopy.postit   = postit;
    referenceCopy.objet    = objet;
    referenceCopy.modest   = modest;
    referenceCopy.cod      = cod;
    return referenceCopy;
}
public final void delete() throws DAException
{
    // Uses the same gate as insert: either run now or pass "delete()" to startTask.
    if (acquireLock() || !dirty)
    {
    try
    {
        if (getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
            // Removes the row whose PRIMKEY equals the current key. Only the key is validated;
            // field values play no part.
            statement = getConnection().getConnection().prepareStatement(
                         "DELETE FROM " + getSchemaPrefix() + "\"TELEM\" WHERE " +
                         "             \"PRIMKEY\" = ? ");
            // set the parameters
            int iRowsAffected;
            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimkey(), Types.CHAR);
            // perform the delete
            if ((iRowsAffected = statement.executeUpdate()) == 0)
            {
                // Exactly one row must be removed. A missing key (zero rows) or several matching
                // rows raise an exception.
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (iRowsAffected > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
            // end of simple delete
         }
         catch (SQLException e)
         {
             throw new DAException("ERROR_IN_METHOD", "delete() ", e);
         }
         finally
         {
             closeStatement();
             statement = null;
             setBusy(false);
         }
         // After a successful delete, the in-memory fields keep their values; only the modified
         // state and change flags are cleared.
         setModified(false);
         errorHandler.notifyModified("delete()", null);
      }
      else
      {
          startTask("delete()", new Object[0]);
      }
}
/**
 *  equals provides comparisons for objects.
 */
public final boolean equals(Object o)
{
    // Two records are equal when both are TelemRecord4 with equal keys and all 13 fields match.
    // String comparisons are null-safe: two nulls match, but null against a value does not.
    TelemRecord4 with;
    if (!(o instanceof TelemRecord4))
        return false;
    with = (TelemRecord4) o;
    if (!dataId.equals(with.dataId))
        return false;
    // Identical references, including both null, skip the equals call. Otherwise a null on only
    // one side means not equal.
    if (type != with.type)
    {
        if (type == null || with.type == null)
            return false;
        else
        if (!type.equals(with.type))
            return false;
    }
    // Primitive fields compare by value, so nicon 3 and nicon 3 match whatever their origin.
    if (nicon != with.nicon)
        return false;
    if (name != with.name)
    {
        if (name == null || with.name == null)
            return false;
        else
        if (!name.equals(with.name))
            return false;
    }
    if (dirname != with.dirname)
    {
        if (dirname == null || with.dirname == null)
            return false;
        else
        if (!dirname.equals(with.dirname))
            return false;
    }
    if (typelem != with.typelem)
    {
        if (typelem == null || with.typelem == null)
            return false;
        else
        if (!typelem.equals(with.typelem))
            return false;
    }
    if (ref1 != with.ref1)
    {
        if (ref1 == null || with.ref1 == null)
            return false;
        else
        if (!ref1.equals(with.ref1))
            return false;
    }
    if (ref2 != with.ref2)
    {
        if (ref2 == null || with.ref2 == null)
            return false;
        else
        if (!ref2.equals(with.ref2))
            return false;
    }
    if (ref3 != with.ref3)
    {
        if (ref3 == null || with.ref3 == null)
            return false;
        else
        if (!ref3.equals(with.ref3))
            return false;
    }
    if (nbcont != with.nbcont)
        return false;
    if (postit != with.postit)
    {
        if (postit == null || with.postit == null)
            return false;
        else
        if (!postit.equals(with.postit))
            return false;
    }
    if (objet != with.objet)
    {
        if (objet == null || with.objet == null)
            return false;
        else
        if (!objet.equals(with.objet))
            return false;
    }
    if (modest != with.modest)
    {
        if (modest == null || with.modest == null)
            return false;
        else
        if (!modest.equals(with.modest))
            return false;
    }
    if (cod != with.cod)
    {
        if (cod == null || with.cod == null)
            return false;
        else
        if (!cod.equals(with.cod))
            return false;
    }
    return true;
}
public final JdbcConnection getConnection()
{
    // Chooses in a fixed order: the static default connection, then this record's datastore, then
    // JdbcConnection.getInstance().
    if (getDefaultConnection() != null)
    {
        return getDefaultConnection();
    }
    else
    if (datastore != null)
       return datastore;
    return JdbcConnection.getInstance();
}
public static final JdbcConnection getDefaultConnection()
{
    return defaultConnection;
}
public final BaseBean getOwner()
{
    // Returns the key object, which is therefore usable as a BaseBean.
    return dataId;
}
public final String getPrimkey()
{
    return dataId.primkey;
}
public static final String getSchemaPrefix()
{
    return schemaPrefix;
}
public final boolean hasChildren()
{
    // Returns true whatever the record holds.
    return true;
}
public final boolean isModified()
{
    // Returns true when either the record itself or its key is marked modified, so a changed key
    // alone lets update() proceed.
    if (!super.isModified() && !dataId.modified)
        return false;
    return true;
}
/**
 *  retrieve is used to populate the object from the table.
 */
public final void retrieve() throws DAException
{
    // Uses the same gate as insert: run now, or hand "retrieve()" to startTask.
    if (acquireLock() || !dirty)
    {
    try
    {
        if (getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
            // Selects the 13 data columns, in the order read back by index below, from the row
            // with the current key.
            statement = getConnection().getConnection().prepareStatement(
                         "SELECT              \"TYPE\",             \"NICON\",             \"NAME\",             \"DIRNAME\",             \"TYPELEM\",             \"REF1\",             \"REF2\",             \"REF3\",             \"NBCONT\",             \"POSTIT\",             \"OBJET\",             \"MODEST\",             \"COD\"         FROM " +
                         getSchemaPrefix() + "\"TELEM\" WHERE " +
                         "             \"PRIMKEY\" = ? ");
            // set the parameters
            ResultSet rsRetrieveSet;
            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimkey(), Types.CHAR);
            // perform the retrieve
            rsRetrieveSet = statement.executeQuery();
            // If no row matches the key, METHOD_NO_RESULTS is raised and the fields keep their
            // earlier values.
            if (! rsRetrieveSet.next())
            {
                statement.close();
                 throw new DAException("METHOD_NO_RESULTS");
            }

            // fetch the data
            setType(rsRetrieveSet.getString(1));
            // Each value passes through its set* method, so events fire when enabled but no change
            // flags are set. wasNull tests the column just read and stores null for SQL NULL.
            if (rsRetrieveSet.wasNull()) setType(null);
            // getShort returns 0 for SQL NULL, and no wasNull check follows, so a null NICON loads
            // as 0.
            setNicon(rsRetrieveSet.getShort(2));
            setName(rsRetrieveSet.getString(3));
            if (rsRetrieveSet.wasNull()) setName(null);
            setDirname(rsRetrieveSet.getString(4));
            if (rsRetrieveSet.wasNull()) setDirname(null);
            setTypelem(rsRetrieveSet.getString(5));
            if (rsRetrieveSet.wasNull()) setTypelem(null);
            setRef1(rsRetrieveSet.getString(6));
            if (rsRetrieveSet.wasNull()) setRef1(null);
            setRef2(rsRetrieveSet.getString(7));
            if (rsRetrieveSet.wasNull()) setRef2(null);
            setRef3(rsRetrieveSet.getString(8));
            if (rsRetrieveSet.wasNull()) setRef3(null);
            // Likewise, a NULL NBCONT loads as 0 through getInt.
            setNbcont(rsRetrieveSet.getInt(9));
            setPostit(rsRetrieveSet.getString(10));
            if (rsRetrieveSet.wasNull()) setPostit(null);
            setObjet(rsRetrieveSet.getString(11));
            if (rsRetrieveSet.wasNull()) setObjet(null);
            setModest(rsRetrieveSet.getString(12));
            if (rsRetrieveSet.wasNull()) setModest(null);
            setCod(rsRetrieveSet.getString(13));
            if (rsRetrieveSet.wasNull()) setCod(null);
            statement.close();
            // end of simple retrieve
         }
         catch (SQLException e)
         {
             throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
         }
         finally
         {
             closeStatement();
             statement = null;
             setBusy(false);
         }
         // Clears change flags and modified state so the freshly read row counts as unchanged. It
         // then reports through notifyRetrieved rather than notifyModified.
         setModified(false);
         errorHandler.notifyRetrieved("retrieve()", null);

      }
      else
      {
          startTask("retrieve()", new Object[0]);
      }
}
public final void markAllChanged()
{
    // Sets all 13 flags so the next update() binds every column. update() and updateByDataId()
    // call it whenever the key is modified.
    for (int i = 0 ; i < changedFlags.length; i++)
    {
        changedFlags[i] = true;
    }
}
public final void updateCod(String arg)
{
    // Unlike setCod, this marks slot 12, sets the record modified and always fires the event, so
    // the next update() writes COD. The old value is captured before assignment for the event.
    String oldArg = cod;
    changedFlags[12] = true;
    cod = arg;
    setModified(true);
    changeNotifier.firePropertyChange("cod", oldArg, arg);
}
/**
 *  setDataId is the set method for the primary key.
 *  All dirty flags of the new key are set.
 */
public final void setDataId(Context arg) throws DAException
{
    // A null key is rejected before anything changes.
    if (arg == null)
    {
        throw new DAException("CANT_SET_DATAID_NULL");
    }
    else
    {
        // Keeps the old key so both the whole-object change and the primkey change can be
        // reported. The binding moves to the new key before any event fires.
        Context oldArg = dataId;
        dataId = arg;
        dataIdBinding.setSource(dataId);
        // Marks the record modified and sets every flag on the new key.
        setModified(true);
        for (int i = 0; i < dataId.changedFlags.length; i++)
        {
           dataId.changedFlags[i] = true;
        }
        // These events go through firePropertyChange, not changeNotifier as in the field setters.
        firePropertyChange("dataId", oldArg, arg);
        firePropertyChange("primkey", oldArg.primkey, arg.primkey);
    }
}
public static final void setDefaultConnection(JdbcConnection arg)
{
    // Affects all instances at once. Passing null restores each record's datastore, or the
    // getInstance() fallback.
    defaultConnection = arg;
}
public final void updateDirname(String arg)
{
    // Marks slot 3, so update() writes DIRNAME even when the new value is null, which binds as SQL
    // NULL.
    String oldArg = dirname;
    changedFlags[3] = true;
    dirname = arg;
    setModified(true);
    changeNotifier.firePropertyChange("dirname", oldArg, arg);
}
public final void updateModest(String arg)
{
    // Marks slot 11. update() then requires a non-null, one-character modest, or it fails with a
    // DAException.
    String oldArg = modest;
    changedFlags[11] = true;
    modest = arg;
    setModified(true);
    changeNotifier.firePropertyChange("modest", oldArg, arg);
}
public final void setModified(boolean flag)
{
    // Clearing also resets the key's modified state and all 13 change flags before the superclass
    // flag. Setting to true touches only the superclass, so the flags stay as the update* methods
    // left them.
    if (!flag)
    {
        dataId.setModified(false);
        for (int i = 0 ; i < changedFlags.length; i++)
        {
            changedFlags[i] = false;
        }
    }
    super.setModified(flag);
}
public final void updateName(String arg)
{
    // Marks slot 2 and sets the record modified, so a following update() binds NAME.
    String oldArg = name;
    changedFlags[2] = true;
    name = arg;
    setModified(true);
    changeNotifier.firePropertyChange("name", oldArg, arg);
}
public final void updateNbcont(int arg)
{
    // Marks slot 8. The value is sent as a double, so 4 becomes 4.0.
    int oldArg = nbcont;
    changedFlags[8] = true;
    nbcont = arg;
    setModified(true);
    changeNotifier.firePropertyChange("nbcont", new Integer(oldArg), new Integer(arg));
}
public final void updateNicon(short arg)
{
    // Marks slot 1. nicon is written as a double whenever its flag is set.
    short oldArg = nicon;
    changedFlags[1] = true;
    nicon = arg;
    setModified(true);
    changeNotifier.firePropertyChange("nicon", new Short(oldArg), new Short(arg));
}
public final void updateObjet(String arg)
{
    // Marks slot 10. A null objet is then written as SQL NULL.
    String oldArg = objet;
    changedFlags[10] = true;
    objet = arg;
    setModified(true);
    changeNotifier.firePropertyChange("objet", oldArg, arg);
}
public final void updatePostit(String arg)
{
    // Marks slot 9. A null postit is then written as SQL NULL.
    String oldArg = postit;
    changedFlags[9] = true;
    postit = arg;
    setModified(true);
    changeNotifier.firePropertyChange("postit", oldArg, arg);
}
public final void updatePrimkey(String arg)
{
    // Delegates to dataId and leaves changedFlags alone. update() notices key changes only through
    // dataId.modified.
    dataId.setPrimkeyFlagged(arg);
}
public static final void setSchemaPrefix(String prefix)
{
   // Normalises the prefix: null becomes empty, and a non-empty value gets a trailing dot unless
   // it already has one, so both "APP" and "APP." are stored as "APP.".
   if (prefix == null)
      schemaPrefix = "";
   else if (prefix.equals(""))
      schemaPrefix = prefix;
   else if (!prefix.endsWith("."))
      schemaPrefix = prefix + ".";
   else
      schemaPrefix = prefix;
}
public final void updateRef1(String arg)
{
    // Marks slot 5, so update() writes REF1.
    String oldArg = ref1;
    changedFlags[5] = true;
    ref1 = arg;
    setModified(true);
    changeNotifier.firePropertyChange("ref1", oldArg, arg);
}
public final void updateRef2(String arg)
{
    // Marks slot 6, so update() writes REF2.
    String oldArg = ref2;
    changedFlags[6] = true;
    ref2 = arg;
    setModified(true);
    changeNotifier.firePropertyChange("ref2", oldArg, arg);
}
public final void updateRef3(String arg)
{
    // Marks slot 7, so update() writes REF3.
    String oldArg = ref3;
    changedFlags[7] = true;
    ref3 = arg;
    setModified(true);
    changeNotifier.firePropertyChange("ref3", oldArg, arg);
}
public final void updateType(String arg)
{
    // Marks slot 0. update() then requires a non-null, one-character type.
    String oldArg = type;
    changedFlags[0] = true;
    type = arg;
    setModified(true);
    changeNotifier.firePropertyChange("type", oldArg, arg);
}
public final void updateTypelem(String arg)
{
    // Marks slot 4, so update() writes TYPELEM with its 40-character limit.
    String oldArg = typelem;
    changedFlags[4] = true;
    typelem = arg;
    setModified(true);
    changeNotifier.firePropertyChange("typelem", oldArg, arg);
}
/**
 *  toString provides object to string conversions.
 */
public final String toString()
{
    // Joins the key and fields with dots. Key K1, type A, nicon 3, nbcont 0 and all else null give
    // "K1.A.3.null.null.null.null.null.null.0.null.null.null.null".
    return joinFields(".");
}
public final String joinFields(String delim)
{
    // Produces 14 parts in table column order with the key first. Null strings appear as the text
    // null through string concatenation.
    return (getPrimkey()
    + delim + type
    + delim + nicon
    + delim + name
    + delim + dirname
    + delim + typelem
    + delim + ref1
    + delim + ref2
    + delim + ref3
    + delim + nbcont
    + delim + postit
    + delim + objet
    + delim + modest
    + delim + cod);
}
public final void update() throws DAException
{
    // Uses the same gate as insert: run now, or hand "update()" to startTask.
    if (acquireLock() || !dirty)
    {
        try
        {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Refuses to run when nothing is marked. The set* methods do not call setModified
            // themselves, so values changed only through them give NO_CHANGES_MADE.
            if (!this.isModified())
                throw new DAException("NO_CHANGES_MADE");
            // A modified key forces every column into the statement.
            if (dataId.modified)
                markAllChanged();
            // buildUpdate receives the prefix and current flags. The binds below follow flag order
            // and end with the key, so the generated SQL must place its placeholders in that
            // order.
            statement = getConnection().getConnection().prepareStatement(
                                table.buildUpdate(getSchemaPrefix(), changedFlags));
            int iRowsAffected;
            // Positions are counted rather than fixed. With only flags 2 and 12 set, name binds to
            // 1, cod to 2 and the key to 3.
            int idx = 1;
            // set the parameters
            if (changedFlags[0])
            {
                if (type == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "type");
                if (type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "type");
                statement.setObject(idx++, type, Types.CHAR);
            }
            // Numeric columns bind as doubles and have no null case.
            if (changedFlags[1])
                statement.setDouble(idx++, new Integer(nicon).doubleValue());
            if (changedFlags[2])
            {
                if (name == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                if (name.length() > 255)
                    throw new DAException("INVALID_LENGTH", "name");
                statement.setObject(idx++, name, Types.VARCHAR);
            }
            if (changedFlags[3])
            {
                if (dirname == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (dirname.length() > 255)
                        throw new DAException("INVALID_LENGTH", "dirname");
                    statement.setObject(idx++, dirname, Types.VARCHAR);
                }
            }
            if (changedFlags[4])
            {
                if (typelem == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (typelem.length() > 40)
                        throw new DAException("INVALID_LENGTH", "typelem");
                    statement.setObject(idx++, typelem, Types.VARCHAR);
                }
            }
            if (changedFlags[5])
            {
                if (ref1 == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (ref1.length() > 40)
                        throw new DAException("INVALID_LENGTH", "ref1");
                    statement.setObject(idx++, ref1, Types.VARCHAR);
                }
            }
            if (changedFlags[6])
            {
                if (ref2 == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (ref2.length() > 40)
                        throw new DAException("INVALID_LENGTH", "ref2");
                    statement.setObject(idx++, ref2, Types.VARCHAR);
                }
            }
            if (changedFlags[7])
            {
                if (ref3 == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (ref3.length() > 40)
                        throw new DAException("INVALID_LENGTH", "ref3");
                    statement.setObject(idx++, ref3, Types.VARCHAR);
                }
            }
            if (changedFlags[8])
                statement.setDouble(idx++, new Integer(nbcont).doubleValue());
            if (changedFlags[9])
            {
                if (postit == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (postit.length() > 255)
                        throw new DAException("INVALID_LENGTH", "postit");
                    statement.setObject(idx++, postit, Types.VARCHAR);
                }
            }
            if (changedFlags[10])
            {
                if (objet == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (objet.length() > 255)
                        throw new DAException("INVALID_LENGTH", "objet");
                    statement.setObject(idx++, objet, Types.VARCHAR);
                }
            }
            if (changedFlags[11])
            {
                if (modest == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                if (modest.length() > 1)
                    throw new DAException("INVALID_LENGTH", "modest");
                statement.setObject(idx++, modest, Types.CHAR);
            }
            if (changedFlags[12])
            {
                if (cod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                if (cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                statement.setObject(idx++, cod, Types.CHAR);
            }
            // The key is checked after the column values and fills the last placeholder.
            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(idx++, getPrimkey(), Types.CHAR);
            // perform the update
            if ((iRowsAffected = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            // An update must hit exactly one row. The finally block below closes the statement on
            // both error paths.
            if (iRowsAffected > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
         }
         catch (SQLException e)
         {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
         }
         finally
         {
            // Closes the statement directly instead of calling closeStatement(). A close failure
            // becomes a DAException, and since it is thrown from finally it replaces any exception
            // already in flight.
            try
            {
                if (statement != null)
                    statement.close();
            }
            catch (SQLException e)
            {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            statement = null;
            setBusy(false);
         }
         // Runs only after success and clears all flags, so the next update starts empty.
         setModified(false);
         errorHandler.notifyModified("update()", null);
      }
      else
      {
          // Queued with null arguments; invoke() does not read them for "update()".
          startTask("update()", null);
      }
} // end update()
public final void updateByDataId(Context arg) throws DAException
{
    // Uses the same gate as the other database methods, queuing "update(dataId)" with the new key
    // when it cannot run now.
    if (acquireLock() || !dirty)
    {
     try
     {
      if (getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");

       else if (arg  == null)
       {
           throw new DAException("CANT_SET_DATAID_NULL");
       }
       else
       {
            // As in update(), a modified current key forces all columns. No NO_CHANGES_MADE check
            // is made here, so with no flags set only the two key parameters are bound.
            if (dataId.modified)
                markAllChanged();
            // buildUpdateMixed must produce placeholders in this order: the new key, then the
            // changed columns in flag order, then the current key in the WHERE clause.
            statement = getConnection().getConnection().prepareStatement(
                                                     table.buildUpdateMixed(getSchemaPrefix(), changedFlags));
            int iRowsAffected;
            int idx = 1;
            // set the parameters
            if (arg.primkey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            // The new key from arg is validated and bound first, under the same rules as the
            // current key: non-null and at most 10 characters.
            if (arg.primkey.length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(idx++, arg.primkey, Types.CHAR);
            if (changedFlags[0])
            {
                if (type == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "type");
                if (type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "type");
                statement.setObject(idx++, type, Types.CHAR);
            }
            if (changedFlags[1])
                statement.setDouble(idx++, new Integer(nicon).doubleValue());
            if (changedFlags[2])
            {
                if (name == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                if (name.length() > 255)
                    throw new DAException("INVALID_LENGTH", "name");
                statement.setObject(idx++, name, Types.VARCHAR);
            }
            if (changedFlags[3])
            {
                if (dirname == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (dirname.length() > 255)
                        throw new DAException("INVALID_LENGTH", "dirname");
                    statement.setObject(idx++, dirname, Types.VARCHAR);
                }
            }
            if (changedFlags[4])
            {
                if (typelem == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (typelem.length() > 40)
                        throw new DAException("INVALID_LENGTH", "typelem");
                    statement.setObject(idx++, typelem, Types.VARCHAR);
                }
            }
            if (changedFlags[5])
            {
                if (ref1 == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (ref1.length() > 40)
                        throw new DAException("INVALID_LENGTH", "ref1");
                    statement.setObject(idx++, ref1, Types.VARCHAR);
                }
            }
            if (changedFlags[6])
            {
                if (ref2 == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (ref2.length() > 40)
                        throw new DAException("INVALID_LENGTH", "ref2");
                    statement.setObject(idx++, ref2, Types.VARCHAR);
                }
            }
            if (changedFlags[7])
            {
                if (ref3 == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (ref3.length() > 40)
                        throw new DAException("INVALID_LENGTH", "ref3");
                    statement.setObject(idx++, ref3, Types.VARCHAR);
                }
            }
            if (changedFlags[8])
                statement.setDouble(idx++, new Integer(nbcont).doubleValue());
            if (changedFlags[9])
            {
                if (postit == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (postit.length() > 255)
                        throw new DAException("INVALID_LENGTH", "postit");
                    statement.setObject(idx++, postit, Types.VARCHAR);
                }
            }
            if (changedFlags[10])
            {
                if (objet == null)
                    statement.setNull(idx++, Types.VARCHAR);
                else
                {
                    if (objet.length() > 255)
                        throw new DAException("INVALID_LENGTH", "objet");
                    statement.setObject(idx++, objet, Types.VARCHAR);
                }
            }
            if (changedFlags[11])
            {
                if (modest == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                if (modest.length() > 1)
                    throw new DAException("INVALID_LENGTH", "modest");
                statement.setObject(idx++, modest, Types.CHAR);
            }
            if (changedFlags[12])
            {
                if (cod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                if (cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                statement.setObject(idx++, cod, Types.CHAR);
            }
            // The current key, still held in dataId, fills the last placeholder and selects the
            // row being changed.
            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(idx++, getPrimkey(), Types.CHAR);
            // perform the update
            if ((iRowsAffected = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (iRowsAffected > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // The record switches to the new key only after exactly one row changed. setDataId
            // marks the record and key modified, and setModified(false) below then clears that
            // state.
            setDataId(arg);
         }
     }
     catch (SQLException e)
     {
         // Labels SQL errors with "update(dataId) " so they can be told apart from plain update().
         throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
     }
     finally
     {
         try
         {
            if (statement != null)
                statement.close();
         }
         catch (SQLException e)
         {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
         }
         statement = null;
         setBusy(false);
     }
     setModified(false);
     errorHandler.notifyModified("update(dataId)", null);
   }
   else
   {
       // Queued with the new key as its single argument, which matches what invoke() reads from
       // args[0].
       startTask("update(dataId)", new Object[] { arg });
   }
} // end updateByDataId()
public final void updateAll() throws DAException
{
    // Uses the same gate as the other database methods, queuing "updateAll()" when it cannot run
    // now.
    if (acquireLock() || !dirty)
    {
      try
      {
        if (getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
         // Writes all 13 columns regardless of changedFlags and without checking isModified.
         // Positions 1 to 13 are fixed, and the key is at 14.
         statement = getConnection().getConnection().prepareStatement(
                         "UPDATE " + getSchemaPrefix() + "\"TELEM\" SET " +
                         "                   \"TYPE\" = ?, " +
                         "                   \"NICON\" = ?, " +
                         "                   \"NAME\" = ?, " +
                         "                   \"DIRNAME\" = ?, " +
                         "                   \"TYPELEM\" = ?, " +
                         "                   \"REF1\" = ?, " +
                         "                   \"REF2\" = ?, " +
                         "                   \"REF3\" = ?, " +
                         "                   \"NBCONT\" = ?, " +
                         "                   \"POSTIT\" = ?, " +
                         "                   \"OBJET\" = ?, " +
                         "                   \"MODEST\" = ?, " +
                         "                   \"COD\" = ?" +
                         "         WHERE " +
                         "             \"PRIMKEY\" = ? ");
            // set the parameters
            int iRowsAffected;
            // Validation matches insert(), with each position one lower because the key comes last
            // here.
            if (type == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "type");
            if (type.length() > 1)
                throw new DAException("INVALID_LENGTH", "type");
            statement.setObject(1, type, Types.CHAR);
            statement.setDouble(2, new Integer(nicon).doubleValue());
            if (name == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (name.length() > 255)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(3, name, Types.VARCHAR);
            if (dirname == null)
                statement.setNull(4, Types.VARCHAR);
            else
            {
                if (dirname.length() > 255)
                    throw new DAException("INVALID_LENGTH", "dirname");
                statement.setObject(4, dirname, Types.VARCHAR);
            }
            if (typelem == null)
                statement.setNull(5, Types.VARCHAR);
            else
            {
                if (typelem.length() > 40)
                    throw new DAException("INVALID_LENGTH", "typelem");
                statement.setObject(5, typelem, Types.VARCHAR);
            }
            if (ref1 == null)
                statement.setNull(6, Types.VARCHAR);
            else
            {
                if (ref1.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref1");
                statement.setObject(6, ref1, Types.VARCHAR);
            }
            if (ref2 == null)
                statement.setNull(7, Types.VARCHAR);
            else
            {
                if (ref2.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref2");
                statement.setObject(7, ref2, Types.VARCHAR);
            }
            if (ref3 == null)
                statement.setNull(8, Types.VARCHAR);
            else
            {
                if (ref3.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref3");
                statement.setObject(8, ref3, Types.VARCHAR);
            }
            statement.setDouble(9, new Integer(nbcont).doubleValue());
            if (postit == null)
                statement.setNull(10, Types.VARCHAR);
            else
            {
                if (postit.length() > 255)
                    throw new DAException("INVALID_LENGTH", "postit");
                statement.setObject(10, postit, Types.VARCHAR);
            }
            if (objet == null)
                statement.setNull(11, Types.VARCHAR);
            else
            {
                if (objet.length() > 255)
                    throw new DAException("INVALID_LENGTH", "objet");
                statement.setObject(11, objet, Types.VARCHAR);
            }
            if (modest == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "modest");
            if (modest.length() > 1)
                throw new DAException("INVALID_LENGTH", "modest");
            statement.setObject(12, modest, Types.CHAR);
            if (cod == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "cod");
            if (cod.length() > 1)
                throw new DAException("INVALID_LENGTH", "cod");
            statement.setObject(13, cod, Types.CHAR);
            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(14, getPrimkey(), Types.CHAR);
            // perform the update
            if ((iRowsAffected = statement.executeUpdate()) == 0)
            {
                // Requires exactly one row and closes the statement before throwing, as insert and
                // delete do.
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (iRowsAffected > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
         }
         catch (SQLException e)
         {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
         }
         finally
         {
            closeStatement();
            statement = null;
            setBusy(false);
         }
         // Clears flags and modified state after a successful full write.
         setModified(false);
         errorHandler.notifyModified("updateAll()", null);
      }
      else
      {
          startTask("updateAll()", new Object[0]);
      }
}
public final void retrieveForUpdate(int sec) throws DAException
{
    // Uses the same gate as retrieve(); a deferred call keeps its timeout as an argument.
    if (acquireLock() || !dirty)

    {
    try
    {
        if (getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
            // Runs the same select as retrieve() with FOR UPDATE NOWAIT appended, asking the
            // database to lock the row and fail at once rather than wait.
            statement = getConnection().getConnection().prepareStatement(
                         "SELECT              \"TYPE\",             \"NICON\",             \"NAME\",             \"DIRNAME\",             \"TYPELEM\",             \"REF1\",             \"REF2\",             \"REF3\",             \"NBCONT\",             \"POSTIT\",             \"OBJET\",             \"MODEST\",             \"COD\"         FROM " +
                         getSchemaPrefix() + "\"TELEM\" WHERE " +
                         "             \"PRIMKEY\" = ?  FOR UPDATE NOWAIT ");
            // set the parameters
            ResultSet rsRetrieveSet;
            if (getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimkey(), Types.CHAR);
            // perform the retrieve for update...
            statement.setQueryTimeout(sec);
            // The timeout set just above is in seconds, as JDBC defines. Zero means no limit, and
            // a negative value makes the driver throw SQLException, which is reported like any
            // other SQL error.
            rsRetrieveSet = statement.executeQuery();
            if (! rsRetrieveSet.next())
            {
                statement.close();
                 throw new DAException("METHOD_NO_RESULTS");
            }
            // fetch the data
            setType(rsRetrieveSet.getString(1));
            // Rows load through the set* methods as in retrieve(), with SQL NULL numbers becoming
            // 0.
            if (rsRetrieveSet.wasNull()) setType(null);
            setNicon(rsRetrieveSet.getShort(2));
            setName(rsRetrieveSet.getString(3));
            if (rsRetrieveSet.wasNull()) setName(null);
            setDirname(rsRetrieveSet.getString(4));
            if (rsRetrieveSet.wasNull()) setDirname(null);
            setTypelem(rsRetrieveSet.getString(5));
            if (rsRetrieveSet.wasNull()) setTypelem(null);
            setRef1(rsRetrieveSet.getString(6));
            if (rsRetrieveSet.wasNull()) setRef1(null);
            setRef2(rsRetrieveSet.getString(7));
            if (rsRetrieveSet.wasNull()) setRef2(null);
            setRef3(rsRetrieveSet.getString(8));
            if (rsRetrieveSet.wasNull()) setRef3(null);
            setNbcont(rsRetrieveSet.getInt(9));
            setPostit(rsRetrieveSet.getString(10));
            if (rsRetrieveSet.wasNull()) setPostit(null);
            setObjet(rsRetrieveSet.getString(11));
            if (rsRetrieveSet.wasNull()) setObjet(null);
            setModest(rsRetrieveSet.getString(12));
            if (rsRetrieveSet.wasNull()) setModest(null);
            setCod(rsRetrieveSet.getString(13));
            if (rsRetrieveSet.wasNull()) setCod(null);
            statement.close();
            // end of simple retrieve
         }
         catch (SQLException e)
         {
             // Errors and the notification below carry the label "retrieve()".
             throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
         }
         finally
         {
             closeStatement();
             statement = null;
             setBusy(false);
         }
         setModified(false);
         errorHandler.notifyRetrieved("retrieve()", null);

      }
      else
      {
          // Queued with the timeout boxed as an Integer, which invoke() unboxes with intValue().
          startTask("retrieveForUpdate(int)", new Object[] { new Integer(sec) });
      }
}
}
