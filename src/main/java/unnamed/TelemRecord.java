/*
 * Maps one row of the TELEM table, keyed by a PRIMKEY of at most 10 characters held in a
 * PrimaryKeyRecord3, onto public fields and runs JDBC insert, select, select-for-update, delete
 * and several update forms on it. Each locking database method first checks acquireLock() and
 * dirty. When neither lets it run inline, it hands its own name to startTask, and invoke maps that
 * name back to the method. The setX methods change a field and fire an event; the updateX methods
 * also flag the column in changedFlags, which the partial UPDATE writers read. A successful write
 * ends with setModified(false), which clears every flag, and then a notification to errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Final, cloneable and serializable; the schema prefix and default connection are static, so
 * changing them affects every instance at once.
 */
public final class TelemRecord extends PersistentObject implements Cloneable, Serializable
{

    /**
     * Column values for TYPE through COD, declared in the same order as changedFlags. TYPE, NAME,
     * MODEST and COD must be non-null whenever they are written, and TYPE, MODEST and COD hold at
     * most one character.
     */
    public String type;
    /**
     * Kept as a short but bound with setLong, so any short value fits; a SQL NULL read back
     * through getShort becomes 0.
     */
    public short nicon;
    public String name;
    public String dirname;
    public String typelem;
    public String ref1;
    public String ref2;
    public String ref3;
    /**
     * Bound with setLong and read with getInt with no wasNull check, so a NULL NBCONT loads as 0.
     */
    public int nbcont;
    public String postit;
    public String objet;
    public String modest;
    public String cod;
    /**
     * Ties dataId to this record; it is built in the constructor and repointed by setDataId
     * through setSource. Being transient, it is left out by Java serialization.
     */
    private transient PropertyRelay dataIdBinder;
    /**
     * Shared by all instances and prepended to "TELEM" in every statement; setSchemaPrefix keeps
     * it either empty or ending in a dot.
     */
    private static String schemaPrefix = "";
    /**
     * When set, getConnection returns it ahead of each instance's own datastore.
     */
    private static JdbcConnection defaultConnection;
    /**
     * One flag per column: index 0 is TYPE and index 12 is COD, the same order as the column list
     * in tableDescriptor. A true flag puts that column into the partial UPDATE built by update5,
     * updateWithDataId and retrieveForUpdate.
     */
    public boolean changedFlags[] = {
        false, false, false, false, false, false, false, false, false, false, 
        false, false, false
    };
    /**
     * Describes TELEM for the generated UPDATE text, with PRIMKEY as the key and the 13 data
     * columns. The writers bind parameters by walking changedFlags from 0 to 12, so this column
     * order must stay in step with the flag indexes.
     */
    public static UpdateStatement tableDescriptor = new UpdateStatement("TELEM", new String[] {
        "PRIMKEY"
    }, new String[] {
        "TYPE", "NICON", "NAME", "DIRNAME", "TYPELEM", "REF1", "REF2", "REF3", "NBCONT", "POSTIT", 
        "OBJET", "MODEST", "COD"
    }, new String[] {
        "PRIMKEY"
    }, null);
    /**
     * Holds the key. getPrimkey reads its primkey, and isModified and update5 also consult its
     * modified flag.
     */
    public PrimaryKeyRecord3 dataId;

    /**
     * Delegates with a fresh key and a null connection.
     */
    public TelemRecord()
    {
        this(null, null);
    }

    /**
     * Delegates with a fresh key; the connection is passed on to the parent constructor.
     */
    public TelemRecord(JdbcConnection rowSet)
    {
        this(null, rowSet);
    }

    /**
     * Resets every column field, then adopts the given key, or a new PrimaryKeyRecord3 when it is
     * null. The binder is built last because it needs dataId to be set.
     */
    public TelemRecord(PrimaryKeyRecord3 attribute, JdbcConnection jdbcconnection)
    {
        super(jdbcconnection);
        type = null;
        nicon = 0;
        name = null;
        dirname = null;
        typelem = null;
        ref1 = null;
        ref2 = null;
        ref3 = null;
        nbcont = 0;
        postit = null;
        objet = null;
        modest = null;
        cod = null;
        if(attribute == null)
            dataId = new PrimaryKeyRecord3();
        else
            dataId = attribute;
        dataIdBinder = new PropertyRelay(dataId, this);
    }

    /**
     * Maps the names passed to startTask back onto the methods. Only "update(dataId)" and
     * "retrieveForUpdate(int)" read args: a PrimaryKeyRecord3 or an Integer at index 0.
     */
    public final void invoke(String methodName, Object args[])
        throws Exception
    {
        // Names must match exactly, parentheses included, the strings that the database methods
        // pass to startTask.
        if(methodName.equals("retrieve()"))
        {
            retrieve4();
            return;
        }
        if(methodName.equals("add()"))
        {
            add4();
            return;
        }
        if(methodName.equals("delete()"))
        {
            delete4();
            return;
        }
        if(methodName.equals("updateAll()"))
        {
            updateAll4();
            return;
        }
        if(methodName.equals("update(dataId)"))
        {
            updateWithDataId((PrimaryKeyRecord3)args[0]);
            return;
        }
        if(methodName.equals("update()"))
        {
            update5();
            return;
        }
        if(methodName.equals("retrieveForUpdate(int)"))
        {
            // The Integer is unboxed into the timeout in seconds that retrieveForUpdate hands to
            // setQueryTimeout.
            retrieveForUpdate(((Integer)args[0]).intValue());
            return;
        }
        else
        {
            // Any other name, for example one that is misspelled, falls through and does nothing.
            return;
        }
    }

    /**
     * Delegates to the parent unchanged; each locking database method calls it with false in its
     * finally block.
     */
    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    /**
     * When enabled, the old value is kept so listeners receive both old and new values in the
     * "cod" event. When disabled, the field is set silently. In both cases changedFlags[12] is
     * left as it was, so update5 will not write this change.
     */
    public final void setCod(String cod1)
    {
        if(enabled)
        {
            String cod2 = cod;
            cod = cod1;
            changeNotifier.firePropertyChange("cod", cod2, cod1);
        } else
        {
            cod = cod1;
        }
    }

    /**
     * Same pattern as setCod for DIRNAME; changedFlags[3] is untouched.
     */
    public final void setDirname(String dirname1)
    {
        if(enabled)
        {
            String dirname2 = dirname;
            dirname = dirname1;
            changeNotifier.firePropertyChange("dirname", dirname2, dirname1);
        } else
        {
            dirname = dirname1;
        }
    }

    /**
     * Same pattern for MODEST; changedFlags[11] is untouched.
     */
    public final void setModest(String modest1)
    {
        if(enabled)
        {
            String modest2 = modest;
            modest = modest1;
            changeNotifier.firePropertyChange("modest", modest2, modest1);
        } else
        {
            modest = modest1;
        }
    }

    /**
     * Same pattern for NAME; changedFlags[2] is untouched.
     */
    public final void setName(String name1)
    {
        if(enabled)
        {
            String name2 = name;
            name = name1;
            changeNotifier.firePropertyChange("name", name2, name1);
        } else
        {
            name = name1;
        }
    }

    /**
     * Boxes both ints for the event; like the other setX methods it leaves changedFlags[8] alone.
     */
    public final void setNbcont(int nbcont1)
    {
        if(enabled)
        {
            int nbcont2 = nbcont;
            nbcont = nbcont1;
            changeNotifier.firePropertyChange("nbcont", new Integer(nbcont2), new Integer(nbcont1));
        } else
        {
            nbcont = nbcont1;
        }
    }

    /**
     * Boxes both shorts for the event; changedFlags[1] is left alone.
     */
    public final void setNicon(short nicon1)
    {
        if(enabled)
        {
            short nicon2 = nicon;
            nicon = nicon1;
            changeNotifier.firePropertyChange("nicon", new Short(nicon2), new Short(nicon1));
        } else
        {
            nicon = nicon1;
        }
    }

    /**
     * Same pattern for OBJET; changedFlags[10] is untouched.
     */
    public final void setObjet(String objet1)
    {
        if(enabled)
        {
            String objet2 = objet;
            objet = objet1;
            changeNotifier.firePropertyChange("objet", objet2, objet1);
        } else
        {
            objet = objet1;
        }
    }

    /**
     * Same pattern for POSTIT; changedFlags[9] is untouched.
     */
    public final void setPostit(String postit1)
    {
        if(enabled)
        {
            String postit2 = postit;
            postit = postit1;
            changeNotifier.firePropertyChange("postit", postit2, postit1);
        } else
        {
            postit = postit1;
        }
    }

    /**
     * Delegates to the key object's setPrimkey, while setDataIdField uses setPrimkeyTracked
     * instead.
     */
    public final void setPrimkey(String primkey)
    {
        dataId.setPrimkey(primkey);
    }

    /**
     * Same pattern for REF1; changedFlags[5] is untouched.
     */
    public final void setRef1(String ref10)
    {
        if(enabled)
        {
            String ref11 = ref1;
            ref1 = ref10;
            changeNotifier.firePropertyChange("ref1", ref11, ref10);
        } else
        {
            ref1 = ref10;
        }
    }

    /**
     * Same pattern for REF2; changedFlags[6] is untouched.
     */
    public final void setRef2(String ref10)
    {
        if(enabled)
        {
            String ref11 = ref2;
            ref2 = ref10;
            changeNotifier.firePropertyChange("ref2", ref11, ref10);
        } else
        {
            ref2 = ref10;
        }
    }

    /**
     * Same pattern for REF3; changedFlags[7] is untouched.
     */
    public final void setRef3(String ref10)
    {
        if(enabled)
        {
            String ref11 = ref3;
            ref3 = ref10;
            changeNotifier.firePropertyChange("ref3", ref11, ref10);
        } else
        {
            ref3 = ref10;
        }
    }

    /**
     * Same pattern for TYPE; changedFlags[0] is untouched.
     */
    public final void setType(String t)
    {
        if(enabled)
        {
            String t2 = type;
            type = t;
            changeNotifier.firePropertyChange("type", t2, t);
        } else
        {
            type = t;
        }
    }

    /**
     * Same pattern for TYPELEM; changedFlags[4] is untouched.
     */
    public final void setTypelem(String typelem1)
    {
        if(enabled)
        {
            String typelem2 = typelem;
            typelem = typelem1;
            changeNotifier.firePropertyChange("typelem", typelem2, typelem1);
        } else
        {
            typelem = typelem1;
        }
    }

    /**
     * Inserts the key and all 13 fields as a new row, whatever changedFlags holds, or defers
     * itself as "add()" through startTask.
     */
    public final void add4()
        throws DAException
    {
        // acquireLock() is evaluated first on every call, and dirty matters only when it returns
        // false.
        if(acquireLock() || !dirty)
        {
            try
            {
                // Checked before preparing, so a missing connection yields NO_CONNECT_EXIST rather
                // than a NullPointerException.
                if(getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                // Fourteen placeholders, PRIMKEY first and then TYPE to COD. The binds below use
                // fixed indexes 1 to 14 that must follow this column list.
                statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "\"TELEM\" (" + "                   \"PRIMKEY\"," + "                   \"TYPE\"," + "                   \"NICON\"," + "                   \"NAME\"," + "                   \"DIRNAME\"," + "                   \"TYPELEM\"," + "                   \"REF1\"," + "                   \"REF2\"," + "                   \"REF3\"," + "                   \"NBCONT\"," + "                   \"POSTIT\"," + "                   \"OBJET\"," + "                   \"MODEST\"," + "                   \"COD\" )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
                // Validation runs after the statement is prepared, so an early throw still passes
                // through the finally block that closes it.
                if(getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                if(getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "primkey");
                // PRIMKEY accepts null-free values of up to 10 characters.
                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
                // TYPE rejects null and any value longer than one character; for example, "AB"
                // gives INVALID_LENGTH.
                if(type == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "type");
                if(type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "type");
                statement.setObject(2, type, java.sql.Types.CHAR);
                // The short is widened to long for the bind.
                statement.setLong(3, (new Integer(nicon)).longValue());
                if(name == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                if(name.length() > 255)
                    throw new DAException("INVALID_LENGTH", "name");
                // NAME is required and holds up to 255 characters.
                statement.setObject(4, name, java.sql.Types.VARCHAR);
                // Optional columns bind SQL NULL when unset and are length-checked only when
                // present; DIRNAME allows up to 255 characters.
                if(dirname == null)
                {
                    statement.setNull(5, java.sql.Types.VARCHAR);
                } else
                {
                    if(dirname.length() > 255)
                        throw new DAException("INVALID_LENGTH", "dirname");
                    statement.setObject(5, dirname, java.sql.Types.VARCHAR);
                }
                // TYPELEM and the three REF columns each allow up to 40 characters.
                if(typelem == null)
                {
                    statement.setNull(6, java.sql.Types.VARCHAR);
                } else
                {
                    if(typelem.length() > 40)
                        throw new DAException("INVALID_LENGTH", "typelem");
                    statement.setObject(6, typelem, java.sql.Types.VARCHAR);
                }
                if(ref1 == null)
                {
                    statement.setNull(7, java.sql.Types.VARCHAR);
                } else
                {
                    if(ref1.length() > 40)
                        throw new DAException("INVALID_LENGTH", "ref1");
                    statement.setObject(7, ref1, java.sql.Types.VARCHAR);
                }
                if(ref2 == null)
                {
                    statement.setNull(8, java.sql.Types.VARCHAR);
                } else
                {
                    if(ref2.length() > 40)
                        throw new DAException("INVALID_LENGTH", "ref2");
                    statement.setObject(8, ref2, java.sql.Types.VARCHAR);
                }
                if(ref3 == null)
                {
                    statement.setNull(9, java.sql.Types.VARCHAR);
                } else
                {
                    if(ref3.length() > 40)
                        throw new DAException("INVALID_LENGTH", "ref3");
                    statement.setObject(9, ref3, java.sql.Types.VARCHAR);
                }
                statement.setLong(10, (new Integer(nbcont)).longValue());
                // POSTIT and OBJET each allow up to 255 characters.
                if(postit == null)
                {
                    statement.setNull(11, java.sql.Types.VARCHAR);
                } else
                {
                    if(postit.length() > 255)
                        throw new DAException("INVALID_LENGTH", "postit");
                    statement.setObject(11, postit, java.sql.Types.VARCHAR);
                }
                if(objet == null)
                {
                    statement.setNull(12, java.sql.Types.VARCHAR);
                } else
                {
                    if(objet.length() > 255)
                        throw new DAException("INVALID_LENGTH", "objet");
                    statement.setObject(12, objet, java.sql.Types.VARCHAR);
                }
                // MODEST and COD are both required and at most one character long.
                if(modest == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                if(modest.length() > 1)
                    throw new DAException("INVALID_LENGTH", "modest");
                statement.setObject(13, modest, java.sql.Types.CHAR);
                if(cod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                if(cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                statement.setObject(14, cod, java.sql.Types.CHAR);
                int rowCount = 0;
                rowCount = statement.executeUpdate();
                // Exactly one inserted row counts as success. A count of 0 or more than 1 closes
                // the statement and is reported as an error.
                if(rowCount == 0)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if(rowCount > 1)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            }
            catch(SQLException sqlexception)
            {
                // Driver errors are wrapped under the "add() " label, so callers only see
                // DAException.
                throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
            }
            finally
            {
                // Runs whether the try block succeeded or threw, so validation failures and SQL
                // errors also release the busy state, provided closeStatement returns normally.
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // Reached only when no exception escaped. It clears all column flags and the key's
            // modified state before listeners are told.
            setModified(false);
            errorHandler.notifyModified("add()", null);
        } else
        {
            // Deferred path; the empty argument array suits invoke, which reads no args for
            // "add()".
            startTask("add()", new Object[0]);
        }
    }

    /**
     * Copies the key through its own clone and reuses the same datastore. The new instance gets
     * its own changedFlags array, so every flag starts false whatever this record had flagged.
     */
    public final Object clone()
    {
        TelemRecord o = new TelemRecord((PrimaryKeyRecord3)dataId.clone(), datastore);
        o.type = type;
        o.nicon = nicon;
        o.name = name;
        o.dirname = dirname;
        o.typelem = typelem;
        o.ref1 = ref1;
        o.ref2 = ref2;
        o.ref3 = ref3;
        o.nbcont = nbcont;
        o.postit = postit;
        o.objet = objet;
        o.modest = modest;
        o.cod = cod;
        return o;
    }

    /**
     * Deletes the row whose PRIMKEY equals the key, using the same lock gate, key checks and
     * one-row rule as add4, or defers itself as "delete()".
     */
    public final void delete4()
        throws DAException
    {
        if(acquireLock() || !dirty)
        {
            try
            {
                if(getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "\"TELEM\"" + " WHERE " + "             \"PRIMKEY\" = ? ");
                if(getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                if(getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "primkey");
                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
                int rowCount = 0;
                rowCount = statement.executeUpdate();
                // Deleting no rows, for example with a key that is already gone, throws
                // METHOD_AFFCTD_NOROWS.
                if(rowCount == 0)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if(rowCount > 1)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            }
            catch(SQLException sqlexception)
            {
                throw new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
            }
            finally
            {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // The fields are kept after the delete; only the flags and the modified state are
            // cleared.
            setModified(false);
            errorHandler.notifyModified("delete()", null);
        } else
        {
            startTask("delete()", new Object[0]);
        }
    }

    /**
     * Two records are equal when their keys are equal and every column matches. Each String is
     * compared first by reference, so two nulls match; then a null against a value fails;
     * otherwise String.equals decides.
     */
    public final boolean equals(Object obj)
    {
        if(!(obj instanceof TelemRecord))
            return false;
        TelemRecord obj2 = (TelemRecord)obj;
        if(!dataId.equals(obj2.dataId))
            return false;
        if(type != obj2.type)
        {
            if(type == null || obj2.type == null)
                return false;
            if(!type.equals(obj2.type))
                return false;
        }
        // Primitive columns compare directly.
        if(nicon != obj2.nicon)
            return false;
        if(name != obj2.name)
        {
            if(name == null || obj2.name == null)
                return false;
            if(!name.equals(obj2.name))
                return false;
        }
        if(dirname != obj2.dirname)
        {
            if(dirname == null || obj2.dirname == null)
                return false;
            if(!dirname.equals(obj2.dirname))
                return false;
        }
        if(typelem != obj2.typelem)
        {
            if(typelem == null || obj2.typelem == null)
                return false;
            if(!typelem.equals(obj2.typelem))
                return false;
        }
        if(ref1 != obj2.ref1)
        {
            if(ref1 == null || obj2.ref1 == null)
                return false;
            if(!ref1.equals(obj2.ref1))
                return false;
        }
        if(ref2 != obj2.ref2)
        {
            if(ref2 == null || obj2.ref2 == null)
                return false;
            if(!ref2.equals(obj2.ref2))
                return false;
        }
        if(ref3 != obj2.ref3)
        {
            if(ref3 == null || obj2.ref3 == null)
                return false;
            if(!ref3.equals(obj2.ref3))
                return false;
        }
        if(nbcont != obj2.nbcont)
            return false;
        if(postit != obj2.postit)
        {
            if(postit == null || obj2.postit == null)
                return false;
            if(!postit.equals(obj2.postit))
                return false;
        }
        if(objet != obj2.objet)
        {
            if(objet == null || obj2.objet == null)
                return false;
            if(!objet.equals(obj2.objet))
                return false;
        }
        if(modest != obj2.modest)
        {
            if(modest == null || obj2.modest == null)
                return false;
            if(!modest.equals(obj2.modest))
                return false;
        }
        if(cod != obj2.cod)
        {
            if(cod == null || obj2.cod == null)
                return false;
            if(!cod.equals(obj2.cod))
                return false;
        }
        return true;
    }

    /**
     * Picks the static default connection first, then this instance's datastore, and finally
     * JdbcConnection.getInstance(). A default that has been set therefore overrides datastore for
     * every record.
     */
    public final JdbcConnection getConnection()
    {
        if(getDefaultConnection() != null)
            return getDefaultConnection();
        else
        if(datastore != null)
            return datastore;
        else
            return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection()
    {
        return defaultConnection;
    }

    /**
     * Reports the key object as the owner.
     */
    public final BaseBean getOwner()
    {
        return dataId;
    }

    /**
     * Every statement validates and binds this value; it must be non-null and at most 10
     * characters long there.
     */
    public final String getPrimkey()
    {
        return dataId.primkey;
    }

    public static final String getSchemaPrefix()
    {
        return schemaPrefix;
    }

    /**
     * Returns true unconditionally.
     */
    public final boolean hasChildren()
    {
        return true;
    }

    /**
     * A change to the key alone also counts as a modification, which lets update5 proceed when
     * only dataId changed.
     */
    public final boolean isModified()
    {
        if(super.isModified() || dataId.modified)
            return true;
        else
            return false;
    }

    /**
     * Loads the 13 columns of the row matching the key through the setX methods, so listeners get
     * one event per column when enabled. Then clears the modified state, or defers itself as
     * "retrieve()".
     */
    public final void retrieve4()
        throws DAException
    {
        if(acquireLock() || !dirty)
        {
            try
            {
                if(getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                statement = getConnection().getConnection().prepareStatement("SELECT              \"TYPE\",             \"NICON\",             \"NAME\",             \"DIRNAME\",             \"TYPELEM\",             \"REF1\",             \"REF2\",             \"REF3\",             \"NBCONT\",             \"POSTIT\",             \"OBJET\",             \"MODEST\",             \"COD\"         FROM " + getSchemaPrefix() + "\"TELEM\" WHERE " + "             \"PRIMKEY\" = ? ");
                if(getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                if(getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "primkey");
                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
                ResultSet resultset1;
                // Only the first row is read. When there is no row, the statement is closed and
                // METHOD_NO_RESULTS is thrown.
                if(!(resultset1 = statement.executeQuery()).next())
                {
                    statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
                // Columns are read by position, 1 to 13 in SELECT order with TYPE first. When
                // wasNull reports a SQL NULL, the field is set to null explicitly.
                setType(resultset1.getString(1));
                if(resultset1.wasNull())
                    setType(null);
                // getShort gives 0 for a SQL NULL, and no wasNull check follows.
                setNicon(resultset1.getShort(2));
                setName(resultset1.getString(3));
                if(resultset1.wasNull())
                    setName(null);
                setDirname(resultset1.getString(4));
                if(resultset1.wasNull())
                    setDirname((String)null);
                setTypelem(resultset1.getString(5));
                if(resultset1.wasNull())
                    setTypelem(null);
                setRef1(resultset1.getString(6));
                if(resultset1.wasNull())
                    setRef1(null);
                setRef2(resultset1.getString(7));
                if(resultset1.wasNull())
                    setRef2(null);
                setRef3(resultset1.getString(8));
                if(resultset1.wasNull())
                    setRef3(null);
                setNbcont(resultset1.getInt(9));
                setPostit(resultset1.getString(10));
                if(resultset1.wasNull())
                    setPostit(null);
                setObjet(resultset1.getString(11));
                if(resultset1.wasNull())
                    setObjet(null);
                setModest(resultset1.getString(12));
                if(resultset1.wasNull())
                    setModest(null);
                setCod(resultset1.getString(13));
                if(resultset1.wasNull())
                    setCod((String)null);
                statement.close();
            }
            catch(SQLException sqlexception)
            {
                // Wrapped under the "retrieve() " label.
                throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
            }
            finally
            {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // The setX calls leave changedFlags unchanged, and this call clears any flags set
            // earlier, so a freshly loaded record has nothing pending for update5.
            setModified(false);
            // Listeners get notifyRetrieved here rather than notifyModified.
            errorHandler.notifyRetrieved("retrieve()", null);
        } else
        {
            startTask("retrieve()", new Object[0]);
        }
    }

    /**
     * Flags all 13 columns. update5 and updateWithDataId call it when the key has changed, so
     * every column is rewritten.
     */
    public final void markAllChanged()
    {
        for(int k = 0; k < changedFlags.length; k++)
            changedFlags[k] = true;

    }

    /**
     * Unlike setCod, this flags column 12 and marks the record modified regardless of enabled, and
     * it always fires the "cod" event through changeNotifier.
     */
    public final void updateCod(String t)
    {
        String previous = cod;
        changedFlags[12] = true;
        cod = t;
        setModified(true);
        changeNotifier.firePropertyChange("cod", previous, t);
    }

    /**
     * Rejects null with CANT_SET_DATAID_NULL. Otherwise it swaps the key, repoints the binder,
     * marks the record modified and flags every field of the new key. The old key is kept so both
     * events carry old and new values, with "dataId" fired before "primkey".
     */
    public final void setDataId(PrimaryKeyRecord3 attribute)
        throws DAException
    {
        if(attribute == null)
        {
            throw new DAException("CANT_SET_DATAID_NULL");
        } else
        {
            PrimaryKeyRecord3 attribute1 = dataId;
            dataId = attribute;
            dataIdBinder.setSource(dataId);
            setModified(true);
            // Every key flag is set, so the new key counts as fully changed and a later update5
            // will flag all columns.
            for(int i = 0; i < dataId.changedFlags.length; i++)
                dataId.changedFlags[i] = true;

            firePropertyChange("dataId", attribute1, attribute);
            firePropertyChange("primkey", attribute1.primkey, attribute.primkey);
            return;
        }
    }

    /**
     * Static, so it affects getConnection for every instance; passing null falls back to each
     * record's datastore.
     */
    public static final void setDefaultConnection(JdbcConnection connection)
    {
        defaultConnection = connection;
    }

    /**
     * Same pattern as updateCod, with flag 3, the DIRNAME position.
     */
    public final void updateDirname(String value)
    {
        String previous = dirname;
        changedFlags[3] = true;
        dirname = value;
        setModified(true);
        changeNotifier.firePropertyChange("dirname", previous, value);
    }

    /**
     * Flag 11 is MODEST; the record is marked modified and the event fires unconditionally.
     */
    public final void updateModest(String value)
    {
        String previous = modest;
        changedFlags[11] = true;
        modest = value;
        setModified(true);
        changeNotifier.firePropertyChange("modest", previous, value);
    }

    /**
     * Clearing is deep: false also resets the key's modified state and every column flag before
     * the parent is told. True only reaches the parent and leaves the flags as they are.
     */
    public final void setModified(boolean flag)
    {
        if(!flag)
        {
            dataId.setModified(false);
            for(int i = 0; i < changedFlags.length; i++)
                changedFlags[i] = false;

        }
        super.setModified(flag);
    }

    /**
     * Flag 2 is NAME; a later update5 will bind it and reject null or more than 255 characters.
     */
    public final void updateName(String value)
    {
        String previous = name;
        changedFlags[2] = true;
        name = value;
        setModified(true);
        changeNotifier.firePropertyChange("name", previous, value);
    }

    /**
     * Flag 8 is NBCONT; both ints are boxed for the event.
     */
    public final void updateNbcont(int value)
    {
        int previous = nbcont;
        changedFlags[8] = true;
        nbcont = value;
        setModified(true);
        changeNotifier.firePropertyChange("nbcont", new Integer(previous), new Integer(value));
    }

    /**
     * Flag 1 is NICON; both shorts are boxed for the event. retrieveForUpdate calls this with the
     * current value just to set the flag.
     */
    public final void updateNicon(short value)
    {
        short previous = nicon;
        changedFlags[1] = true;
        nicon = value;
        setModified(true);
        changeNotifier.firePropertyChange("nicon", new Short(previous), new Short(value));
    }

    /**
     * Flag 10 is OBJET.
     */
    public final void updateObjet(String value)
    {
        String previous = objet;
        changedFlags[10] = true;
        objet = value;
        setModified(true);
        changeNotifier.firePropertyChange("objet", previous, value);
    }

    /**
     * Flag 9 is POSTIT.
     */
    public final void updatePostit(String value)
    {
        String previous = postit;
        changedFlags[9] = true;
        postit = value;
        setModified(true);
        changeNotifier.firePropertyChange("postit", previous, value);
    }

    /**
     * Delegates to the key's setPrimkeyTracked rather than setPrimkey.
     */
    public final void setDataIdField(String primkey)
    {
        dataId.setPrimkeyTracked(primkey);
    }

    /**
     * Normalizes to either empty or dot-terminated: null becomes "", "APP" becomes "APP.", and
     * "APP." is kept, so statements read APP."TELEM".
     */
    public static final void setSchemaPrefix(String prefix)
    {
        if(prefix == null)
            schemaPrefix = "";
        else
        if(prefix.equals(""))
            schemaPrefix = prefix;
        else
        if(!prefix.endsWith("."))
            schemaPrefix = prefix + ".";
        else
            schemaPrefix = prefix;
    }

    /**
     * Flag 5 is REF1.
     */
    public final void updateRef1(String value)
    {
        String previous = ref1;
        changedFlags[5] = true;
        ref1 = value;
        setModified(true);
        changeNotifier.firePropertyChange("ref1", previous, value);
    }

    /**
     * Flag 6 is REF2.
     */
    public final void updateRef2(String value)
    {
        String previous = ref2;
        changedFlags[6] = true;
        ref2 = value;
        setModified(true);
        changeNotifier.firePropertyChange("ref2", previous, value);
    }

    /**
     * Flag 7 is REF3.
     */
    public final void updateRef3(String value)
    {
        String previous = ref3;
        changedFlags[7] = true;
        ref3 = value;
        setModified(true);
        changeNotifier.firePropertyChange("ref3", previous, value);
    }

    /**
     * Flag 0 is TYPE; a later update5 rejects null or more than one character.
     */
    public final void updateType(String t)
    {
        String previous = type;
        changedFlags[0] = true;
        type = t;
        setModified(true);
        changeNotifier.firePropertyChange("type", previous, t);
    }

    /**
     * Flag 4 is TYPELEM.
     */
    public final void updateTypelem(String value)
    {
        String previous = typelem;
        changedFlags[4] = true;
        typelem = value;
        setModified(true);
        changeNotifier.firePropertyChange("typelem", previous, value);
    }

    /**
     * Uses "." as the separator.
     */
    public final String toString()
    {
        return toDelimitedString(".");
    }

    /**
     * Joins the key and the 13 columns in table order, and null fields print as "null". For
     * example, with separator "|", key "K1", type "A" and nicon 3, the result starts "K1|A|3|".
     */
    public final String toDelimitedString(String separator)
    {
        return getPrimkey() + separator + type + separator + nicon + separator + name + separator + dirname + separator + typelem + separator + ref1 + separator + ref2 + separator + ref3 + separator + nbcont + separator + postit + separator + objet + separator + modest + separator + cod;
    }

    /**
     * Writes only the flagged columns of the row matching the current key, or defers itself as
     * "update()". With neither the record nor its key modified, it throws NO_CHANGES_MADE before
     * preparing anything.
     */
    public final void update5()
        throws DAException
    {
        if(acquireLock() || !dirty)
        {
            try
            {
                if(getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                if(!isModified())
                    throw new DAException("NO_CHANGES_MADE");
                // A changed key flags all 13 columns, so the full row is written.
                if(dataId.modified)
                    markAllChanged();
                // The SET list comes from tableDescriptor and the flags. The binds below walk the
                // flags from 0 to 12 and put the key last, so both must follow the same order.
                statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getSchemaPrefix(), changedFlags));
                // Next parameter position. For example, with only flags 2 and 12 set, NAME binds
                // at 1, COD at 2 and PRIMKEY at 3.
                int index = 1;
                if(changedFlags[0])
                {
                    if(type == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "type");
                    if(type.length() > 1)
                        throw new DAException("INVALID_LENGTH", "type");
                    statement.setObject(index++, type, java.sql.Types.CHAR);
                }
                if(changedFlags[1])
                    statement.setLong(index++, (new Integer(nicon)).longValue());
                if(changedFlags[2])
                {
                    if(name == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "name");
                    if(name.length() > 255)
                        throw new DAException("INVALID_LENGTH", "name");
                    statement.setObject(index++, name, java.sql.Types.VARCHAR);
                }
                // Nullable columns bind SQL NULL when their field is null; the length rules are
                // the same as in add4.
                if(changedFlags[3])
                    if(dirname == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(dirname.length() > 255)
                            throw new DAException("INVALID_LENGTH", "dirname");
                        statement.setObject(index++, dirname, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[4])
                    if(typelem == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(typelem.length() > 40)
                            throw new DAException("INVALID_LENGTH", "typelem");
                        statement.setObject(index++, typelem, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[5])
                    if(ref1 == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(ref1.length() > 40)
                            throw new DAException("INVALID_LENGTH", "ref1");
                        statement.setObject(index++, ref1, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[6])
                    if(ref2 == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(ref2.length() > 40)
                            throw new DAException("INVALID_LENGTH", "ref2");
                        statement.setObject(index++, ref2, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[7])
                    if(ref3 == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(ref3.length() > 40)
                            throw new DAException("INVALID_LENGTH", "ref3");
                        statement.setObject(index++, ref3, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[8])
                    statement.setLong(index++, (new Integer(nbcont)).longValue());
                if(changedFlags[9])
                    if(postit == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(postit.length() > 255)
                            throw new DAException("INVALID_LENGTH", "postit");
                        statement.setObject(index++, postit, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[10])
                    if(objet == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(objet.length() > 255)
                            throw new DAException("INVALID_LENGTH", "objet");
                        statement.setObject(index++, objet, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[11])
                {
                    if(modest == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                    if(modest.length() > 1)
                        throw new DAException("INVALID_LENGTH", "modest");
                    statement.setObject(index++, modest, java.sql.Types.CHAR);
                }
                if(changedFlags[12])
                {
                    if(cod == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                    if(cod.length() > 1)
                        throw new DAException("INVALID_LENGTH", "cod");
                    statement.setObject(index++, cod, java.sql.Types.CHAR);
                }
                if(getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                if(getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "primkey");
                // index now points one past the last SET value, which is the WHERE key.
                statement.setObject(index, getPrimkey(), java.sql.Types.CHAR);
                int rowCount = 0;
                rowCount = statement.executeUpdate();
                // Unlike add4, the statement is not closed here; the finally block closes it.
                if(rowCount == 0)
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                if(rowCount > 1)
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            catch(SQLException sQLException)
            {
                throw new DAException("ERROR_IN_METHOD", "update() ", sQLException);
            }
            finally
            {
                try
                {
                    // statement is null when the throw came before prepareStatement, for example
                    // NO_CONNECT_EXIST or NO_CHANGES_MADE. A SQLException from close is rethrown
                    // as DAException.
                    if(statement != null)
                        statement.close();
                }
                catch(SQLException sQLException)
                {
                    throw new DAException("ERROR_IN_METHOD", "update() ", sQLException);
                }
                statement = null;
                setBusy(false);
            }
            setModified(false);
            errorHandler.notifyModified("update()", null);
        } else
        {
            // Deferred with a null argument array; invoke reads no args for "update()".
            startTask("update()", null);
        }
    }

    /**
     * Changes the row's key to the one in attribute while writing the flagged columns, then adopts
     * attribute as dataId. The deferred path passes attribute as the single argument that invoke
     * casts back.
     */
    public final void updateWithDataId(PrimaryKeyRecord3 attribute)
        throws DAException
    {
        if(acquireLock() || !dirty)
        {
            try
            {
                if(getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                // Checked inside the try, so a null attribute still releases the busy state
                // through the finally block.
                if(attribute == null)
                    throw new DAException("CANT_SET_DATAID_NULL");
                if(dataId.modified)
                    markAllChanged();
                // Built with buildUpdateMixed. The binds below place the new key first, then the
                // flagged columns, then the current key for the WHERE clause.
                statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed(getSchemaPrefix(), changedFlags));
                int index = 1;
                if(attribute.primkey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                if(attribute.primkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "primkey");
                // For example, changing K1 to K2 with only REF1 flagged binds K2 at 1, REF1 at 2
                // and K1 at 3.
                statement.setObject(index++, attribute.primkey, java.sql.Types.CHAR);
                if(changedFlags[0])
                {
                    if(type == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "type");
                    if(type.length() > 1)
                        throw new DAException("INVALID_LENGTH", "type");
                    statement.setObject(index++, type, java.sql.Types.CHAR);
                }
                if(changedFlags[1])
                    statement.setLong(index++, (new Integer(nicon)).longValue());
                if(changedFlags[2])
                {
                    if(name == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "name");
                    if(name.length() > 255)
                        throw new DAException("INVALID_LENGTH", "name");
                    statement.setObject(index++, name, java.sql.Types.VARCHAR);
                }
                if(changedFlags[3])
                    if(dirname == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(dirname.length() > 255)
                            throw new DAException("INVALID_LENGTH", "dirname");
                        statement.setObject(index++, dirname, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[4])
                    if(typelem == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(typelem.length() > 40)
                            throw new DAException("INVALID_LENGTH", "typelem");
                        statement.setObject(index++, typelem, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[5])
                    if(ref1 == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(ref1.length() > 40)
                            throw new DAException("INVALID_LENGTH", "ref1");
                        statement.setObject(index++, ref1, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[6])
                    if(ref2 == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(ref2.length() > 40)
                            throw new DAException("INVALID_LENGTH", "ref2");
                        statement.setObject(index++, ref2, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[7])
                    if(ref3 == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(ref3.length() > 40)
                            throw new DAException("INVALID_LENGTH", "ref3");
                        statement.setObject(index++, ref3, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[8])
                    statement.setLong(index++, (new Integer(nbcont)).longValue());
                if(changedFlags[9])
                    if(postit == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(postit.length() > 255)
                            throw new DAException("INVALID_LENGTH", "postit");
                        statement.setObject(index++, postit, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[10])
                    if(objet == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(objet.length() > 255)
                            throw new DAException("INVALID_LENGTH", "objet");
                        statement.setObject(index++, objet, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[11])
                {
                    if(modest == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                    if(modest.length() > 1)
                        throw new DAException("INVALID_LENGTH", "modest");
                    statement.setObject(index++, modest, java.sql.Types.CHAR);
                }
                if(changedFlags[12])
                {
                    if(cod == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                    if(cod.length() > 1)
                        throw new DAException("INVALID_LENGTH", "cod");
                    statement.setObject(index++, cod, java.sql.Types.CHAR);
                }
                if(getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                if(getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "primkey");
                // Still the old key, because dataId is replaced only after the update succeeds.
                statement.setObject(index, getPrimkey(), java.sql.Types.CHAR);
                int rowCount = 0;
                rowCount = statement.executeUpdate();
                if(rowCount == 0)
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                if(rowCount > 1)
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                // Adopted only after exactly one row changed; setDataId fires "dataId" and
                // "primkey" events that carry the old and new keys.
                setDataId(attribute);
            }
            catch(SQLException sQLException)
            {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sQLException);
            }
            finally
            {
                try
                {
                    if(statement != null)
                        statement.close();
                }
                catch(SQLException sQLException)
                {
                    throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sQLException);
                }
                statement = null;
                setBusy(false);
            }
            // Clears the key flags that setDataId just set, along with every column flag.
            setModified(false);
            errorHandler.notifyModified("update(dataId)", null);
        } else
        {
            startTask("update(dataId)", new Object[] {
                attribute
            });
        }
    }

    /**
     * Rewrites all 13 columns of the row matching the key, ignoring changedFlags, or defers itself
     * as "updateAll()". The validation rules are the same as in add4.
     */
    public final void updateAll4()
        throws DAException
    {
        if(acquireLock() || !dirty)
        {
            try
            {
                if(getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                // SET lists TYPE to COD in flag order, so parameters 1 to 13 map to changedFlags 0
                // to 12, and parameter 14 is PRIMKEY.
                statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "\"TELEM\" SET " + "                   \"TYPE\" = ?, " + "                   \"NICON\" = ?, " + "                   \"NAME\" = ?, " + "                   \"DIRNAME\" = ?, " + "                   \"TYPELEM\" = ?, " + "                   \"REF1\" = ?, " + "                   \"REF2\" = ?, " + "                   \"REF3\" = ?, " + "                   \"NBCONT\" = ?, " + "                   \"POSTIT\" = ?, " + "                   \"OBJET\" = ?, " + "                   \"MODEST\" = ?, " + "                   \"COD\" = ?" + "         WHERE " + "             \"PRIMKEY\" = ? ");
                if(type == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "type");
                if(type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "type");
                statement.setObject(1, type, java.sql.Types.CHAR);
                statement.setLong(2, (new Integer(nicon)).longValue());
                if(name == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                if(name.length() > 255)
                    throw new DAException("INVALID_LENGTH", "name");
                statement.setObject(3, name, java.sql.Types.VARCHAR);
                if(dirname == null)
                {
                    statement.setNull(4, java.sql.Types.VARCHAR);
                } else
                {
                    if(dirname.length() > 255)
                        throw new DAException("INVALID_LENGTH", "dirname");
                    statement.setObject(4, dirname, java.sql.Types.VARCHAR);
                }
                if(typelem == null)
                {
                    statement.setNull(5, java.sql.Types.VARCHAR);
                } else
                {
                    if(typelem.length() > 40)
                        throw new DAException("INVALID_LENGTH", "typelem");
                    statement.setObject(5, typelem, java.sql.Types.VARCHAR);
                }
                if(ref1 == null)
                {
                    statement.setNull(6, java.sql.Types.VARCHAR);
                } else
                {
                    if(ref1.length() > 40)
                        throw new DAException("INVALID_LENGTH", "ref1");
                    statement.setObject(6, ref1, java.sql.Types.VARCHAR);
                }
                if(ref2 == null)
                {
                    statement.setNull(7, java.sql.Types.VARCHAR);
                } else
                {
                    if(ref2.length() > 40)
                        throw new DAException("INVALID_LENGTH", "ref2");
                    statement.setObject(7, ref2, java.sql.Types.VARCHAR);
                }
                if(ref3 == null)
                {
                    statement.setNull(8, java.sql.Types.VARCHAR);
                } else
                {
                    if(ref3.length() > 40)
                        throw new DAException("INVALID_LENGTH", "ref3");
                    statement.setObject(8, ref3, java.sql.Types.VARCHAR);
                }
                statement.setLong(9, (new Integer(nbcont)).longValue());
                if(postit == null)
                {
                    statement.setNull(10, java.sql.Types.VARCHAR);
                } else
                {
                    if(postit.length() > 255)
                        throw new DAException("INVALID_LENGTH", "postit");
                    statement.setObject(10, postit, java.sql.Types.VARCHAR);
                }
                if(objet == null)
                {
                    statement.setNull(11, java.sql.Types.VARCHAR);
                } else
                {
                    if(objet.length() > 255)
                        throw new DAException("INVALID_LENGTH", "objet");
                    statement.setObject(11, objet, java.sql.Types.VARCHAR);
                }
                if(modest == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                if(modest.length() > 1)
                    throw new DAException("INVALID_LENGTH", "modest");
                statement.setObject(12, modest, java.sql.Types.CHAR);
                if(cod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                if(cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                statement.setObject(13, cod, java.sql.Types.CHAR);
                if(getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                if(getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "primkey");
                statement.setObject(14, getPrimkey(), java.sql.Types.CHAR);
                int rowCount = 0;
                rowCount = statement.executeUpdate();
                if(rowCount == 0)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if(rowCount > 1)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            }
            catch(SQLException sqlexception)
            {
                throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
            }
            finally
            {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            setModified(false);
            errorHandler.notifyModified("updateAll()", null);
        } else
        {
            startTask("updateAll()", new Object[0]);
        }
    }

    /**
     * Fills the fields from the first row returned by the stored procedure TELEMUPRET. It bypasses
     * the lock gate, busy handling, key validation and setModified, and sends no retrieve
     * notification.
     */
    public final void retrieveViaProcedure(int returnMode)
        throws DAException
    {
        // Declared outside the try so the finally block can close it whichever step fails.
        CallableStatement callablestatement = null;
        try
        {
            (callablestatement = getConnection().getConnection().prepareCall("Call " + getSchemaPrefix() + "\"TELEMUPRET\"" + "(?,?,?) ")).setString(2, getPrimkey());
            // Parameter 1 takes returnMode, 2 the key (set first, in the chained prepareCall
            // expression) and 3 the schema prefix; JDBC does not require parameters to be bound in
            // index order.
            callablestatement.setInt(1, returnMode);
            callablestatement.setString(3, getSchemaPrefix());
            boolean hasResults = false;
            // execute returns false when the first result is an update count or there is none;
            // that is treated the same as an empty result.
            hasResults = callablestatement.execute();
            if(!hasResults)
                throw new DAException("METHOD_NO_RESULTS");
            ResultSet resultset2 = callablestatement.getResultSet();
            if(!resultset2.next())
            {
                callablestatement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Same positional mapping and null handling as retrieve4.
            setType(resultset2.getString(1));
            if(resultset2.wasNull())
                setType(null);
            setNicon(resultset2.getShort(2));
            setName(resultset2.getString(3));
            if(resultset2.wasNull())
                setName(null);
            setDirname(resultset2.getString(4));
            if(resultset2.wasNull())
                setDirname((String)null);
            setTypelem(resultset2.getString(5));
            if(resultset2.wasNull())
                setTypelem(null);
            setRef1(resultset2.getString(6));
            if(resultset2.wasNull())
                setRef1(null);
            setRef2(resultset2.getString(7));
            if(resultset2.wasNull())
                setRef2(null);
            setRef3(resultset2.getString(8));
            if(resultset2.wasNull())
                setRef3(null);
            setNbcont(resultset2.getInt(9));
            setPostit(resultset2.getString(10));
            if(resultset2.wasNull())
                setPostit(null);
            setObjet(resultset2.getString(11));
            if(resultset2.wasNull())
                setObjet(null);
            setModest(resultset2.getString(12));
            if(resultset2.wasNull())
                setModest(null);
            setCod(resultset2.getString(13));
            if(resultset2.wasNull())
                setCod((String)null);
            callablestatement.close();
        }
        catch(SQLException sqlexception)
        {
            // Reported under the "retrieve() " label, the same as retrieve4.
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
        }
        finally
        {
            // Runs on every exit, including after the explicit close on success.
            AbstractCursor.closeStatement(callablestatement);
        }
    }

    /**
     * Reads the row with SELECT ... FOR UPDATE and then issues an UPDATE on it, both limited by
     * the given timeout. The deferred form passes the timeout boxed as an Integer.
     */
    public final void retrieveForUpdate(int timeout)
        throws DAException
    {
        if(acquireLock() || !dirty)
        {
            try
            {
                if(getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                // FOR UPDATE asks the database to lock the selected row until the transaction
                // ends.
                statement = getConnection().getConnection().prepareStatement("SELECT              \"TYPE\",             \"NICON\",             \"NAME\",             \"DIRNAME\",             \"TYPELEM\",             \"REF1\",             \"REF2\",             \"REF3\",             \"NBCONT\",             \"POSTIT\",             \"OBJET\",             \"MODEST\",             \"COD\"         FROM " + getSchemaPrefix() + "\"TELEM\" WHERE " + "             \"PRIMKEY\" = ?  FOR UPDATE ");
                if(getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                if(getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "primkey");
                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
                // JDBC query timeouts are in seconds, and 0 means no limit.
                statement.setQueryTimeout(timeout);
                ResultSet resultset3;
                // No row means METHOD_NO_RESULTS, and the write step is never reached.
                if(!(resultset3 = statement.executeQuery()).next())
                {
                    statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
                setType(resultset3.getString(1));
                if(resultset3.wasNull())
                    setType(null);
                setNicon(resultset3.getShort(2));
                setName(resultset3.getString(3));
                if(resultset3.wasNull())
                    setName(null);
                setDirname(resultset3.getString(4));
                if(resultset3.wasNull())
                    setDirname((String)null);
                setTypelem(resultset3.getString(5));
                if(resultset3.wasNull())
                    setTypelem(null);
                setRef1(resultset3.getString(6));
                if(resultset3.wasNull())
                    setRef1(null);
                setRef2(resultset3.getString(7));
                if(resultset3.wasNull())
                    setRef2(null);
                setRef3(resultset3.getString(8));
                if(resultset3.wasNull())
                    setRef3(null);
                setNbcont(resultset3.getInt(9));
                setPostit(resultset3.getString(10));
                if(resultset3.wasNull())
                    setPostit(null);
                setObjet(resultset3.getString(11));
                if(resultset3.wasNull())
                    setObjet(null);
                setModest(resultset3.getString(12));
                if(resultset3.wasNull())
                    setModest(null);
                setCod(resultset3.getString(13));
                if(resultset3.wasNull())
                    setCod((String)null);
                statement.close();
            }
            catch(SQLException sqlexception)
            {
                throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
            }
            finally
            {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // Clears every flag, so after the next line only NICON is flagged.
            setModified(false);
            errorHandler.notifyRetrieved("retrieve()", null);
            // Mark nicon as changed so the locked row gets written back unchanged
            updateNicon(nicon);
            try
            {
                // With only flag 1 set, the statement updates NICON alone. For example, nicon 7
                // and key K1 bind 7 at 1 and K1 at 2.
                statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getSchemaPrefix(), changedFlags));
                // The write is limited by the same timeout as the read.
                statement.setQueryTimeout(timeout);
                int index = 1;
                if(changedFlags[0])
                {
                    if(type == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "type");
                    if(type.length() > 1)
                        throw new DAException("INVALID_LENGTH", "type");
                    statement.setObject(index++, type, java.sql.Types.CHAR);
                }
                if(changedFlags[1])
                    statement.setLong(index++, (new Integer(nicon)).longValue());
                if(changedFlags[2])
                {
                    if(name == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "name");
                    if(name.length() > 255)
                        throw new DAException("INVALID_LENGTH", "name");
                    statement.setObject(index++, name, java.sql.Types.VARCHAR);
                }
                if(changedFlags[3])
                    if(dirname == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(dirname.length() > 255)
                            throw new DAException("INVALID_LENGTH", "dirname");
                        statement.setObject(index++, dirname, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[4])
                    if(typelem == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(typelem.length() > 40)
                            throw new DAException("INVALID_LENGTH", "typelem");
                        statement.setObject(index++, typelem, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[5])
                    if(ref1 == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(ref1.length() > 40)
                            throw new DAException("INVALID_LENGTH", "ref1");
                        statement.setObject(index++, ref1, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[6])
                    if(ref2 == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(ref2.length() > 40)
                            throw new DAException("INVALID_LENGTH", "ref2");
                        statement.setObject(index++, ref2, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[7])
                    if(ref3 == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(ref3.length() > 40)
                            throw new DAException("INVALID_LENGTH", "ref3");
                        statement.setObject(index++, ref3, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[8])
                    statement.setLong(index++, (new Integer(nbcont)).longValue());
                if(changedFlags[9])
                    if(postit == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(postit.length() > 255)
                            throw new DAException("INVALID_LENGTH", "postit");
                        statement.setObject(index++, postit, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[10])
                    if(objet == null)
                    {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else
                    {
                        if(objet.length() > 255)
                            throw new DAException("INVALID_LENGTH", "objet");
                        statement.setObject(index++, objet, java.sql.Types.VARCHAR);
                    }
                if(changedFlags[11])
                {
                    if(modest == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                    if(modest.length() > 1)
                        throw new DAException("INVALID_LENGTH", "modest");
                    statement.setObject(index++, modest, java.sql.Types.CHAR);
                }
                if(changedFlags[12])
                {
                    if(cod == null)
                        throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                    if(cod.length() > 1)
                        throw new DAException("INVALID_LENGTH", "cod");
                    statement.setObject(index++, cod, java.sql.Types.CHAR);
                }
                if(getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                if(getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "primkey");
                statement.setObject(index, getPrimkey(), java.sql.Types.CHAR);
                int rowCount = 0;
                rowCount = statement.executeUpdate();
                // A zero count gives METHOD_AFFCTD_NOROWS even though the fields were already
                // refreshed by the select.
                if(rowCount == 0)
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                if(rowCount > 1)
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            catch(SQLException sQLException)
            {
                // Failures here carry the "update() " label, so errors name the write rather than
                // retrieveForUpdate.
                throw new DAException("ERROR_IN_METHOD", "update() ", sQLException);
            }
            finally
            {
                try
                {
                    statement.close();
                }
                catch(SQLException sQLException)
                {
                    throw new DAException("ERROR_IN_METHOD", "update() ", sQLException);
                }
                statement = null;
                setBusy(false);
            }
            // Clears the NICON flag that updateNicon set.
            setModified(false);
            // A single call sends notifyRetrieved first and then notifyModified.
            errorHandler.notifyModified("update()", null);
        } else
        {
            // Deferred under the name that invoke matches, with the timeout boxed for invoke to
            // unbox.
            startTask("retrieveForUpdate(int)", new Object[] { new Integer(timeout) });
        }
    }

}
