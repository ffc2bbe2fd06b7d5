/*
 * Holds one row of the telem table in public fields and moves it to and from the database over
 * JDBC prepared statements. Plain setters only assign and, when enabled, fire a property change.
 * The Marked setters also set the column's entry in changedFlags and mark the record modified,
 * which is what update and updateWithDataId read to write just the flagged columns through SQL
 * built by tableSpec. Every data method first tries acquireLock; when that fails while dirty is
 * set, it hands its name to startTask and returns, and invoke later maps that name back to the
 * method. Otherwise it resolves a connection with getConnection, checks null and length limits
 * before binding each value, and requires exactly one affected row for writes. It ends in a
 * finally block that drops the statement and calls setBusy(false), and only on success does it
 * call setModified(false) and notify errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * A record of the "telem" table keyed by primkey, which is read, inserted, updated and deleted
 * through a JdbcConnection and fires property change events for its columns.
 */
public final class TelemRecord3 extends PersistentObject
  implements Cloneable, Serializable
{

    /**
     * Shared by every instance and set only through setDefaultConnection; getConnection falls back
     * to it when the record's own datastore is null.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Text placed directly before the quoted "telem" name in every statement. It is kept either
     * empty or ending in a dot by setSchemaPrefix, so a prefix of APP gives APP."telem".
     */
    private static String tablePrefix = "";
    /**
     * Carries the primkey value. The constructor fills it with a fresh PrimaryKeyData5 when none
     * is given, and setDataId refuses null. Its own modified flag counts toward isModified and
     * forces a full-column update in update and updateWithDataId.
     */
    public PrimaryKeyData5 dataId;
    /**
     * Excluded from serialization because it is transient. It is built in the constructor from
     * dataId and this record, and setDataId re-points it to a new key object with setSource.
     */
    private transient PropertyRelay binder;
    /**
     * The column fields follow the limits checked in add: type, modest and cod must be non-null
     * with at most 1 character; name must be non-null with at most 255. Dirname, postit and objet
     * may be null with at most 255, and typelem and ref1 to ref3 may be null with at most 40.
     */
    public String type = null;
    /**
     * Stored as a short but bound as an INTEGER parameter, and read back with getShort, so an SQL
     * NULL in this column arrives as 0.
     */
    public short nicon = 0;
    public String name = null;
    public String dirname = null;
    public String typelem = null;
    public String ref1 = null;
    public String ref2 = null;
    public String ref3 = null;
    /**
     * Read with getInt and not followed by a wasNull check, so an SQL NULL here becomes 0.
     */
    public int nbcont = 0;
    public String postit = null;
    public String objet = null;
    public String modest = null;
    public String cod = null;
    /**
     * One flag per non-key column in tableSpec order: 0 type, 1 nicon, 2 name, 3 dirname, 4
     * typelem, 5 ref1, 6 ref2, 7 ref3, 8 nbcont, 9 postit, 10 objet, 11 modest, 12 cod. Only the
     * Marked setters and markAllChanged set entries, and setModified(false) clears them all.
     */
    public boolean changedFlags[] = {
        false, false, false, false, false, false, false, false, false, false, 
        false, false, false
    };
    /**
     * Built once in the static initializer. update calls buildUpdate and updateWithDataId calls
     * buildUpdateMixed on it to get SQL for just the columns flagged in changedFlags.
     */
    public static UpdateStatement tableSpec;

    // Runs a queued operation by its name.
    public final void invoke(String s, Object aobj[])
        throws Exception
    {
        // The names compared here must match exactly the strings the data methods pass to
        // startTask. An unknown name falls through every branch and does nothing. Only
        // "update(dataId)" reads aobj, and it casts aobj[0] to PrimaryKeyData5, so update() may
        // queue itself with a null array.
        if(s.equals("retrieve()"))
            retrieve();
        else
        if(s.equals("add()"))
            add();
        else
        if(s.equals("delete()"))
            delete();
        else
        if(s.equals("updateAll()"))
            updateAll();
        else
        if(s.equals("update(dataId)"))
            updateWithDataId((PrimaryKeyData5)aobj[0]);
        else
        if(s.equals("update()"))
            update();
    }

    /**
     * Delegates to the superclass; every data method calls it with false in its finally block, so
     * it runs even when the call fails.
     */
    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    /**
     * Plain setter pattern shared by the column setters: when enabled, the old value is captured
     * before assignment so the event carries old and new values; otherwise the field is assigned
     * silently. Neither branch touches changedFlags or the modified state, so update will not
     * write a value set only this way unless markAllChanged runs.
     */
    public final void setCod(String s)
    {
        if(enabled)
        {
            String s1 = cod;
            cod = s;
            changeNotifier.firePropertyChange("cod", s1, s);
        } else
        {
            cod = s;
        }
    }

    public final void setDirname(String s)
    {
        if(enabled)
        {
            String s1 = dirname;
            dirname = s;
            changeNotifier.firePropertyChange("dirname", s1, s);
        } else
        {
            dirname = s;
        }
    }

    public final void setModest(String s)
    {
        if(enabled)
        {
            String s1 = modest;
            modest = s;
            changeNotifier.firePropertyChange("modest", s1, s);
        } else
        {
            modest = s;
        }
    }

    public final void setName(String s)
    {
        if(enabled)
        {
            String s1 = name;
            name = s;
            changeNotifier.firePropertyChange("name", s1, s);
        } else
        {
            name = s;
        }
    }

    /**
     * firePropertyChange takes objects, so the old and new int values are boxed into Integer for
     * the event.
     */
    public final void setNbcont(int i)
    {
        if(enabled)
        {
            int j = nbcont;
            nbcont = i;
            changeNotifier.firePropertyChange("nbcont", new Integer(j), new Integer(i));
        } else
        {
            nbcont = i;
        }
    }

    /**
     * The short values are boxed into Short for the event, matching the field type rather than the
     * INTEGER type used when binding.
     */
    public final void setNicon(short word0)
    {
        if(enabled)
        {
            short word1 = nicon;
            nicon = word0;
            changeNotifier.firePropertyChange("nicon", new Short(word1), new Short(word0));
        } else
        {
            nicon = word0;
        }
    }

    public final void setObjet(String s)
    {
        if(enabled)
        {
            String s1 = objet;
            objet = s;
            changeNotifier.firePropertyChange("objet", s1, s);
        } else
        {
            objet = s;
        }
    }

    public final void setPostit(String s)
    {
        if(enabled)
        {
            String s1 = postit;
            postit = s;
            changeNotifier.firePropertyChange("postit", s1, s);
        } else
        {
            postit = s;
        }
    }

    /**
     * Writes the key straight into dataId through setPrimKey; unlike setDataId, the record itself
     * fires no dataId or primkey event here.
     */
    public final void setPrimkey(String s)
    {
        dataId.setPrimKey(s);
    }

    public final void setRef1(String s)
    {
        if(enabled)
        {
            String s1 = ref1;
            ref1 = s;
            changeNotifier.firePropertyChange("ref1", s1, s);
        } else
        {
            ref1 = s;
        }
    }

    public final void setRef2(String s)
    {
        if(enabled)
        {
            String s1 = ref2;
            ref2 = s;
            changeNotifier.firePropertyChange("ref2", s1, s);
        } else
        {
            ref2 = s;
        }
    }

    public final void setRef3(String s)
    {
        if(enabled)
        {
            String s1 = ref3;
            ref3 = s;
            changeNotifier.firePropertyChange("ref3", s1, s);
        } else
        {
            ref3 = s;
        }
    }

    public final void setType(String s)
    {
        if(enabled)
        {
            String s1 = type;
            type = s;
            changeNotifier.firePropertyChange("type", s1, s);
        } else
        {
            type = s;
        }
    }

    public final void setTypelem(String s)
    {
        if(enabled)
        {
            String s1 = typelem;
            typelem = s;
            changeNotifier.firePropertyChange("typelem", s1, s);
        } else
        {
            typelem = s;
        }
    }

    /**
     * Two records are equal only when their keys are equal and every column matches. For strings,
     * two nulls count as equal, while a null against a non-null counts as different.
     */
    public final boolean equals(Object obj)
    {
        if(!(obj instanceof TelemRecord3))
            return false;
        TelemRecord3 other = (TelemRecord3)obj;
        if(!dataId.equals(other.dataId))
            return false;
        // The reference test short-circuits when both sides are the same object or both null. Only
        // otherwise are the null checks and equals reached, so type null against "A" returns false
        // without calling equals on null.
        if(type != other.type && (type == null || other.type == null || !type.equals(other.type)))
            return false;
        if(nicon != other.nicon)
            return false;
        if(name != other.name && (name == null || other.name == null || !name.equals(other.name)))
            return false;
        if(dirname != other.dirname && (dirname == null || other.dirname == null || !dirname.equals(other.dirname)))
            return false;
        if(typelem != other.typelem && (typelem == null || other.typelem == null || !typelem.equals(other.typelem)))
            return false;
        if(ref1 != other.ref1 && (ref1 == null || other.ref1 == null || !ref1.equals(other.ref1)))
            return false;
        if(ref2 != other.ref2 && (ref2 == null || other.ref2 == null || !ref2.equals(other.ref2)))
            return false;
        if(ref3 != other.ref3 && (ref3 == null || other.ref3 == null || !ref3.equals(other.ref3)))
            return false;
        if(nbcont != other.nbcont)
            return false;
        if(postit != other.postit && (postit == null || other.postit == null || !postit.equals(other.postit)))
            return false;
        if(objet != other.objet && (objet == null || other.objet == null || !objet.equals(other.objet)))
            return false;
        if(modest != other.modest && (modest == null || other.modest == null || !modest.equals(other.modest)))
            return false;
        if(cod != other.cod && (cod == null || other.cod == null || !cod.equals(other.cod)))
            return false;
        return true;
    }

    /**
     * Sets all 13 flags so that the next update or updateWithDataId writes every column. Both
     * methods call it when the key object reports a change.
     */
    public final void markAllChanged()
    {
        for(int i = 0; i < changedFlags.length; i++)
            changedFlags[i] = true;

    }

    /**
     * Marked setter pattern: the flag is set, then setModified(true), then the event fires whether
     * or not enabled is set. setModified(true) leaves flags untouched, so the flag set first
     * survives until a successful write calls setModified(false).
     */
    public final void setCodMarked(String s)
    {
        String s1 = cod;
        changedFlags[12] = true;
        cod = s;
        setModified(true);
        changeNotifier.firePropertyChange("cod", s1, s);
    }

    /**
     * A null argument is rejected before anything changes. After the swap, every flag of the new
     * key is set and the record is marked modified, and the events report the old and new key
     * objects and their primKey values.
     */
    public final void setDataId(PrimaryKeyData5 primarykeydata5)
        throws DAException
    {
        if(primarykeydata5 == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        PrimaryKeyData5 primarykeydata5_1 = dataId;
        dataId = primarykeydata5;
        // binder must follow the new key object; without this it would keep relaying the replaced
        // one.
        binder.setSource(dataId);
        setModified(true);
        for(int i = 0; i < dataId.changedFlags.length; i++)
            dataId.changedFlags[i] = true;

        firePropertyChange("dataId", primarykeydata5_1, primarykeydata5);
        firePropertyChange("primkey", primarykeydata5_1.primKey, primarykeydata5.primKey);
    }

    /**
     * Affects every instance that has no datastore of its own. Passing null sends getConnection on
     * to JdbcConnection.getInstance().
     */
    public static final void setDefaultConnection(JdbcConnection dbconnection)
    {
        defaultConnection = dbconnection;
    }

    public final void setDirnameMarked(String s)
    {
        String s1 = dirname;
        changedFlags[3] = true;
        dirname = s;
        setModified(true);
        changeNotifier.firePropertyChange("dirname", s1, s);
    }

    public final void setModestMarked(String s)
    {
        String s1 = modest;
        changedFlags[11] = true;
        modest = s;
        setModified(true);
        changeNotifier.firePropertyChange("modest", s1, s);
    }

    /**
     * Only false clears state here: it resets the key's modified flag and every column flag before
     * the superclass call. True just passes through, so flags set by the Marked setters are kept.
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

    public final void setNameMarked(String s)
    {
        String s1 = name;
        changedFlags[2] = true;
        name = s;
        setModified(true);
        changeNotifier.firePropertyChange("name", s1, s);
    }

    public final void setNbcontMarked(int i)
    {
        int j = nbcont;
        changedFlags[8] = true;
        nbcont = i;
        setModified(true);
        changeNotifier.firePropertyChange("nbcont", new Integer(j), new Integer(i));
    }

    public final void setNiconMarked(short word0)
    {
        short word1 = nicon;
        changedFlags[1] = true;
        nicon = word0;
        setModified(true);
        changeNotifier.firePropertyChange("nicon", new Short(word1), new Short(word0));
    }

    public final void setObjetMarked(String s)
    {
        String s1 = objet;
        changedFlags[10] = true;
        objet = s;
        setModified(true);
        changeNotifier.firePropertyChange("objet", s1, s);
    }

    public final void setPostitMarked(String s)
    {
        String s1 = postit;
        changedFlags[9] = true;
        postit = s;
        setModified(true);
        changeNotifier.firePropertyChange("postit", s1, s);
    }

    /**
     * Same target as setPrimkey, but it goes through dataId.updatePrimKey rather than setPrimKey.
     */
    public final void setPrimkeyInDataId(String s)
    {
        dataId.updatePrimKey(s);
    }

    /**
     * Normalises the prefix so that it is empty or ends in a dot: "APP" becomes "APP.", "APP."
     * stays as is, and null gives the same result as an empty argument, which adds no prefix. The
     * change is static and applies to every statement built afterwards.
     */
    public static final void setSchemaPrefix(String s)
    {
        if(s == null)
            tablePrefix = "";
        else
        if(s.equals(""))
            tablePrefix = s;
        else
        if(!s.endsWith("."))
            tablePrefix = s + ".";
        else
            tablePrefix = s;
    }

    public final void setRef1Marked(String s)
    {
        String s1 = ref1;
        changedFlags[5] = true;
        ref1 = s;
        setModified(true);
        changeNotifier.firePropertyChange("ref1", s1, s);
    }

    public final void setRef2Marked(String s)
    {
        String s1 = ref2;
        changedFlags[6] = true;
        ref2 = s;
        setModified(true);
        changeNotifier.firePropertyChange("ref2", s1, s);
    }

    public final void setRef3Marked(String s)
    {
        String s1 = ref3;
        changedFlags[7] = true;
        ref3 = s;
        setModified(true);
        changeNotifier.firePropertyChange("ref3", s1, s);
    }

    public final void setTypeMarked(String s)
    {
        String s1 = type;
        changedFlags[0] = true;
        type = s;
        setModified(true);
        changeNotifier.firePropertyChange("type", s1, s);
    }

    public final void setTypelemMarked(String s)
    {
        String s1 = typelem;
        changedFlags[4] = true;
        typelem = s;
        setModified(true);
        changeNotifier.firePropertyChange("typelem", s1, s);
    }

    /**
     * No key and no connection: a new PrimaryKeyData5 is created, and getConnection must fall back
     * to the default or global connection.
     */
    public TelemRecord3()
    {
        this(null, ((JdbcConnection) (null)));
    }

    public TelemRecord3(JdbcConnection dbconnection)
    {
        this(((PrimaryKeyData5) (null)), dbconnection);
    }

    /**
     * binder is created only after dataId is chosen, so it relays the key object the record
     * actually holds.
     */
    public TelemRecord3(PrimaryKeyData5 primarykeydata5, JdbcConnection dbconnection)
    {
        super(dbconnection);
        if(primarykeydata5 == null)
            dataId = new PrimaryKeyData5();
        else
            dataId = primarykeydata5;
        binder = new PropertyRelay(dataId, this);
    }

    public final String toString()
    {
        // Uses a dot as the separator, so the key and all 13 columns appear in table order.
        return toDelimitedString(".");
    }

    public final String toDelimitedString(String s)
    {
        // Null strings are concatenated as the text null. For example, with "|", primkey "K1",
        // type "A", nicon 2, nbcont 0 and every other string null, the result is
        // K1|A|2|null|null|null|null|null|null|0|null|null|null|null.
        return getPrimkey() + s + type + s + String.valueOf(nicon) + s + name + s + dirname + s + typelem + s + ref1 + s + ref2 + s + ref3 + s + String.valueOf(nbcont) + s + postit + s + objet + s + modest + s + cod;
    }

    public final Object clone()
    {
        // The key is cloned and the datastore reused. Fields are copied by direct assignment, so
        // no property events fire, and changedFlags is not copied, so the new record starts with
        // no column flagged.
        TelemRecord3 telemrecord3 = new TelemRecord3((PrimaryKeyData5)dataId.clone(), datastore);
        telemrecord3.type = type;
        telemrecord3.nicon = nicon;
        telemrecord3.name = name;
        telemrecord3.dirname = dirname;
        telemrecord3.typelem = typelem;
        telemrecord3.ref1 = ref1;
        telemrecord3.ref2 = ref2;
        telemrecord3.ref3 = ref3;
        telemrecord3.nbcont = nbcont;
        telemrecord3.postit = postit;
        telemrecord3.objet = objet;
        telemrecord3.modest = modest;
        telemrecord3.cod = cod;
        return telemrecord3;
    }

    /**
     * Connection order is the record's own datastore, then the class default, then
     * JdbcConnection.getInstance(). Callers still check the result for null and throw
     * NO_CONNECT_EXIST.
     */
    public final JdbcConnection getConnection()
    {
        if(datastore != null)
            return datastore;
        if(getDefaultConnection() != null)
            return getDefaultConnection();
        else
            return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection()
    {
        return defaultConnection;
    }

    /**
     * Returns the key object itself, not a copy.
     */
    public final BaseBean getOwner()
    {
        return dataId;
    }

    /**
     * Read directly from the key object. It is null until a key is set, and every data method
     * rejects that with COLUMN_NOT_NULLABLE before running its statement.
     */
    public final String getPrimkey()
    {
        return dataId.primKey;
    }

    public static final String getSchemaPrefix()
    {
        return tablePrefix;
    }

    /**
     * Returns true regardless of the record's state.
     */
    public final boolean hasChildren()
    {
        return true;
    }

    /**
     * A change to either the record or its key object counts. update relies on this to refuse with
     * NO_CHANGES_MADE when neither has changed.
     */
    public final boolean isModified()
    {
        if(super.isModified() || dataId.modified)
            return true;
        else
            return false;
    }

    public final void retrieve()
        throws DAException
    {
        // If the lock is not acquired and dirty is set, the call is queued under its name for
        // invokeTask and returns at once. Otherwise it carries on in the caller's thread.
        if(!acquireLock())
        {
            if(dirty)
            {
                startTask("retrieve()", new Object[0]);
                return;
            }
        }
        try
        {
            // Checked inside the try so that a missing connection still reaches the finally block
            // and setBusy(false).
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // The 13 selected columns are in tableSpec order, and their positions 1 to 13 are the
            // indexes read from the result set below. If a key check below throws, this statement
            // is left to closeStatement in the finally block.
            statement = getConnection().getConnection().prepareStatement("SELECT              \"type\",             \"nicon\",             \"name\",             \"dirname\",             \"typelem\",             \"ref1\",             \"ref2\",             \"ref3\",             \"nbcont\",             \"postit\",             \"objet\",             \"modest\",             \"cod\"         FROM " + getSchemaPrefix() + "\"telem\" WHERE " + "             \"primkey\" = ? ");
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            // The key must not be null and may hold at most 10 characters.
            statement.setObject(1, getPrimkey(), Types.CHAR);
            // A DAException thrown by the checks above is not an SQLException, so it passes the
            // catch unchanged; only driver errors are wrapped as ERROR_IN_METHOD.
            ResultSet resultset = statement.executeQuery();
            // When no row matches the key, the fields keep their previous values and the call
            // fails with METHOD_NO_RESULTS.
            if(!resultset.next())
            {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Values go through the plain setters, so listeners hear of them only when enabled,
            // and no column is flagged. wasNull is checked straight after each getter because it
            // only reports on the most recently read column.
            setType(resultset.getString(1));
            if(resultset.wasNull())
                setType(null);
            setNicon(resultset.getShort(2));
            setName(resultset.getString(3));
            if(resultset.wasNull())
                setName(null);
            setDirname(resultset.getString(4));
            if(resultset.wasNull())
                setDirname(null);
            setTypelem(resultset.getString(5));
            if(resultset.wasNull())
                setTypelem(null);
            setRef1(resultset.getString(6));
            if(resultset.wasNull())
                setRef1(null);
            setRef2(resultset.getString(7));
            if(resultset.wasNull())
                setRef2(null);
            setRef3(resultset.getString(8));
            if(resultset.wasNull())
                setRef3(null);
            setNbcont(resultset.getInt(9));
            setPostit(resultset.getString(10));
            if(resultset.wasNull())
                setPostit(null);
            setObjet(resultset.getString(11));
            if(resultset.wasNull())
                setObjet(null);
            setModest(resultset.getString(12));
            if(resultset.wasNull())
                setModest(null);
            setCod(resultset.getString(13));
            if(resultset.wasNull())
                setCod(null);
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
        // Reached only when the try block completed; clearing the flags here makes the freshly
        // read values count as unchanged.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    public final void add()
        throws DAException
    {
        // Same lock-or-queue step as retrieve; the queued name "add()" is what invoke dispatches
        // on.
        if(!acquireLock())
        {
            if(dirty)
            {
                startTask("add()", new Object[0]);
                return;
            }
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // 14 parameters: the key at position 1, then the 13 columns in tableSpec order, each
            // shifted up by one.
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "\"telem\" (" + "                   \"primkey\"," + "                   \"type\"," + "                   \"nicon\"," + "                   \"name\"," + "                   \"dirname\"," + "                   \"typelem\"," + "                   \"ref1\"," + "                   \"ref2\"," + "                   \"ref3\"," + "                   \"nbcont\"," + "                   \"postit\"," + "                   \"objet\"," + "                   \"modest\"," + "                   \"cod\" )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
            // Each value is checked just before it is bound, so the first invalid column, in table
            // order, decides which DAException is thrown.
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimkey(), Types.CHAR);
            if(type == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "type");
            if(type.length() > 1)
                throw new DAException("INVALID_LENGTH", "type");
            statement.setObject(2, type, Types.CHAR);
            // nicon is widened to Integer so it binds as an INTEGER parameter.
            statement.setObject(3, new Integer(nicon), Types.INTEGER);
            if(name == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(name.length() > 255)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(4, name, Types.VARCHAR);
            // Nullable columns bind SQL NULL with setNull, while a non-null value over the limit
            // is refused. For example, a 255-character dirname is bound, but one of 256 throws
            // INVALID_LENGTH for dirname.
            if(dirname == null)
                statement.setNull(5, Types.VARCHAR);
            else
            if(dirname.length() > 255)
                throw new DAException("INVALID_LENGTH", "dirname");
            else
                statement.setObject(5, dirname, Types.VARCHAR);
            // Limit 40: a 40-character typelem is bound, but one of 41 throws INVALID_LENGTH for
            // typelem.
            if(typelem == null)
                statement.setNull(6, Types.VARCHAR);
            else
            if(typelem.length() > 40)
                throw new DAException("INVALID_LENGTH", "typelem");
            else
                statement.setObject(6, typelem, Types.VARCHAR);
            if(ref1 == null)
                statement.setNull(7, Types.VARCHAR);
            else
            if(ref1.length() > 40)
                throw new DAException("INVALID_LENGTH", "ref1");
            else
                statement.setObject(7, ref1, Types.VARCHAR);
            if(ref2 == null)
                statement.setNull(8, Types.VARCHAR);
            else
            if(ref2.length() > 40)
                throw new DAException("INVALID_LENGTH", "ref2");
            else
                statement.setObject(8, ref2, Types.VARCHAR);
            if(ref3 == null)
                statement.setNull(9, Types.VARCHAR);
            else
            if(ref3.length() > 40)
                throw new DAException("INVALID_LENGTH", "ref3");
            else
                statement.setObject(9, ref3, Types.VARCHAR);
            statement.setObject(10, new Integer(nbcont), Types.INTEGER);
            if(postit == null)
                statement.setNull(11, Types.VARCHAR);
            else
            if(postit.length() > 255)
                throw new DAException("INVALID_LENGTH", "postit");
            else
                statement.setObject(11, postit, Types.VARCHAR);
            if(objet == null)
                statement.setNull(12, Types.VARCHAR);
            else
            if(objet.length() > 255)
                throw new DAException("INVALID_LENGTH", "objet");
            else
                statement.setObject(12, objet, Types.VARCHAR);
            // modest and cod are required and limited to one character, so an empty string passes
            // but "AB" throws INVALID_LENGTH.
            if(modest == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "modest");
            if(modest.length() > 1)
                throw new DAException("INVALID_LENGTH", "modest");
            statement.setObject(13, modest, Types.CHAR);
            if(cod == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "cod");
            if(cod.length() > 1)
                throw new DAException("INVALID_LENGTH", "cod");
            statement.setObject(14, cod, Types.CHAR);
            int i;
            // Exactly one inserted row counts as success; zero gives METHOD_AFFCTD_NOROWS, and
            // more than one gives METHOD_AFFCTD_MULTROWS.
            if((i = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(i > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Clears all column flags and the key's modified flag only after the insert succeeded.
        // After a failure they stay set, so a retry sees the same pending changes.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    public final void update()
        throws DAException
    {
        if(!acquireLock())
        {
            if(dirty)
            {
                // Unlike the other data methods, this one queues with a null argument array;
                // invoke does not read it for "update()".
                startTask("update()", null);
                return;
            }
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Fails when neither the record nor its key reports a change.
            if(!isModified())
                throw new DAException("NO_CHANGES_MADE");
            // A changed key forces every column into the statement, not only the flagged ones.
            if(dataId.modified)
                markAllChanged();
            // The bind sequence below assumes this statement lists the flagged columns in
            // changedFlags order, followed by the key as the last parameter.
            statement = getConnection().getConnection().prepareStatement(tableSpec.buildUpdate(getSchemaPrefix(), changedFlags));
            // Parameter counter that advances only for flagged columns. For example, with flags 2
            // and 11 set, name binds at 1, modest at 2 and the key at 3.
            int i = 1;
            if(changedFlags[0])
            {
                if(type == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "type");
                if(type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "type");
                statement.setObject(i++, type, Types.CHAR);
            }
            if(changedFlags[1])
                statement.setObject(i++, new Integer(nicon), Types.INTEGER);
            if(changedFlags[2])
            {
                if(name == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                if(name.length() > 255)
                    throw new DAException("INVALID_LENGTH", "name");
                statement.setObject(i++, name, Types.VARCHAR);
            }
            // Same null and length rules as add, applied only when the column is flagged.
            if(changedFlags[3])
                if(dirname == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(dirname.length() > 255)
                    throw new DAException("INVALID_LENGTH", "dirname");
                else
                    statement.setObject(i++, dirname, Types.VARCHAR);
            if(changedFlags[4])
                if(typelem == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(typelem.length() > 40)
                    throw new DAException("INVALID_LENGTH", "typelem");
                else
                    statement.setObject(i++, typelem, Types.VARCHAR);
            if(changedFlags[5])
                if(ref1 == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(ref1.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref1");
                else
                    statement.setObject(i++, ref1, Types.VARCHAR);
            if(changedFlags[6])
                if(ref2 == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(ref2.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref2");
                else
                    statement.setObject(i++, ref2, Types.VARCHAR);
            if(changedFlags[7])
                if(ref3 == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(ref3.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref3");
                else
                    statement.setObject(i++, ref3, Types.VARCHAR);
            if(changedFlags[8])
                statement.setObject(i++, new Integer(nbcont), Types.INTEGER);
            if(changedFlags[9])
                if(postit == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(postit.length() > 255)
                    throw new DAException("INVALID_LENGTH", "postit");
                else
                    statement.setObject(i++, postit, Types.VARCHAR);
            if(changedFlags[10])
                if(objet == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(objet.length() > 255)
                    throw new DAException("INVALID_LENGTH", "objet");
                else
                    statement.setObject(i++, objet, Types.VARCHAR);
            if(changedFlags[11])
            {
                if(modest == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                if(modest.length() > 1)
                    throw new DAException("INVALID_LENGTH", "modest");
                statement.setObject(i++, modest, Types.CHAR);
            }
            if(changedFlags[12])
            {
                if(cod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                if(cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                statement.setObject(i++, cod, Types.CHAR);
            }
            // The key is bound last at the current position without advancing the counter, because
            // no parameter follows it.
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(i, getPrimkey(), Types.CHAR);
            int j;
            // These throws leave the statement open here; the finally block below closes it.
            if((j = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if(j > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
        }
        finally
        {
            // This finally closes the statement itself when it is still set, and reports a close
            // failure as ERROR_IN_METHOD for update().
            try
            {
                if(statement != null)
                    statement.close();
            }
            catch(SQLException sqlexception1)
            {
                throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
            }
            statement = null;
            setBusy(false);
        }
        // Runs only after exactly one row was updated; it clears the flags so the same columns are
        // not written again by the next update.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    public final void delete()
        throws DAException
    {
        // Same lock-or-queue step as retrieve, queued under "delete()".
        if(!acquireLock())
        {
            if(dirty)
            {
                startTask("delete()", new Object[0]);
                return;
            }
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Removes the single row matching the current key; the field values in this object are
            // left as they were.
            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "\"telem\" WHERE " + "             \"primkey\" = ? ");
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(1, getPrimkey(), Types.CHAR);
            int i;
            // Exactly one deleted row counts as success; zero means no row had this key.
            if((i = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(i > 1)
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
        // After a successful delete the flags are cleared, so the object reports no pending
        // changes even though its row no longer exists.
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    public final void updateAll()
        throws DAException
    {
        // Same lock-or-queue step as retrieve, queued under "updateAll()".
        if(!acquireLock())
        {
            if(dirty)
            {
                startTask("updateAll()", new Object[0]);
                return;
            }
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Writes all 13 columns whatever changedFlags holds, with the key as parameter 14 in
            // the WHERE clause. Positions 1 to 13 equal the changedFlags index plus one.
            statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "\"telem\" SET " + "                   \"type\" = ?, " + "                   \"nicon\" = ?, " + "                   \"name\" = ?, " + "                   \"dirname\" = ?, " + "                   \"typelem\" = ?, " + "                   \"ref1\" = ?, " + "                   \"ref2\" = ?, " + "                   \"ref3\" = ?, " + "                   \"nbcont\" = ?, " + "                   \"postit\" = ?, " + "                   \"objet\" = ?, " + "                   \"modest\" = ?, " + "                   \"cod\" = ?" + "         WHERE " + "             \"primkey\" = ? ");
            // No isModified check is made here, so the row is rewritten even when nothing has
            // changed, and every required column must still pass its checks.
            if(type == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "type");
            if(type.length() > 1)
                throw new DAException("INVALID_LENGTH", "type");
            statement.setObject(1, type, Types.CHAR);
            statement.setObject(2, new Integer(nicon), Types.INTEGER);
            if(name == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(name.length() > 255)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(3, name, Types.VARCHAR);
            if(dirname == null)
                statement.setNull(4, Types.VARCHAR);
            else
            if(dirname.length() > 255)
                throw new DAException("INVALID_LENGTH", "dirname");
            else
                statement.setObject(4, dirname, Types.VARCHAR);
            if(typelem == null)
                statement.setNull(5, Types.VARCHAR);
            else
            if(typelem.length() > 40)
                throw new DAException("INVALID_LENGTH", "typelem");
            else
                statement.setObject(5, typelem, Types.VARCHAR);
            if(ref1 == null)
                statement.setNull(6, Types.VARCHAR);
            else
            if(ref1.length() > 40)
                throw new DAException("INVALID_LENGTH", "ref1");
            else
                statement.setObject(6, ref1, Types.VARCHAR);
            if(ref2 == null)
                statement.setNull(7, Types.VARCHAR);
            else
            if(ref2.length() > 40)
                throw new DAException("INVALID_LENGTH", "ref2");
            else
                statement.setObject(7, ref2, Types.VARCHAR);
            if(ref3 == null)
                statement.setNull(8, Types.VARCHAR);
            else
            if(ref3.length() > 40)
                throw new DAException("INVALID_LENGTH", "ref3");
            else
                statement.setObject(8, ref3, Types.VARCHAR);
            statement.setObject(9, new Integer(nbcont), Types.INTEGER);
            if(postit == null)
                statement.setNull(10, Types.VARCHAR);
            else
            if(postit.length() > 255)
                throw new DAException("INVALID_LENGTH", "postit");
            else
                statement.setObject(10, postit, Types.VARCHAR);
            if(objet == null)
                statement.setNull(11, Types.VARCHAR);
            else
            if(objet.length() > 255)
                throw new DAException("INVALID_LENGTH", "objet");
            else
                statement.setObject(11, objet, Types.VARCHAR);
            if(modest == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "modest");
            if(modest.length() > 1)
                throw new DAException("INVALID_LENGTH", "modest");
            statement.setObject(12, modest, Types.CHAR);
            if(cod == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "cod");
            if(cod.length() > 1)
                throw new DAException("INVALID_LENGTH", "cod");
            statement.setObject(13, cod, Types.CHAR);
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(14, getPrimkey(), Types.CHAR);
            int i;
            if((i = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(i > 1)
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
        // Clears flags only after exactly one row was rewritten.
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    // Updates the row and moves it to the primary key of the given data id.
    public final void updateWithDataId(PrimaryKeyData5 primarykeydata5)
        throws DAException
    {
        if(!acquireLock())
        {
            if(dirty)
            {
                // The new key travels as the single argument, which invoke reads back as aobj[0].
                startTask("update(dataId)", (new Object[] {
                    primarykeydata5
                }));
                return;
            }
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Checked inside the try so the finally block still runs, with statement still null.
            if(primarykeydata5 == null)
                throw new DAException("CANT_SET_DATAID_NULL");
            if(dataId.modified)
                markAllChanged();
            // The bind sequence below assumes this statement takes the new key first, then the
            // flagged columns in changedFlags order, then the current key in the WHERE clause.
            statement = getConnection().getConnection().prepareStatement(tableSpec.buildUpdateMixed(getSchemaPrefix(), changedFlags));
            int i = 1;
            // The new key must meet the same not-null and 10-character limits as the current one.
            if(primarykeydata5.primKey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(primarykeydata5.primKey.length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            // Occupies position 1, so the first flagged column binds at 2. With only flag 0 set,
            // the new key is 1, type is 2 and the current key is 3.
            statement.setObject(i++, primarykeydata5.primKey, Types.CHAR);
            if(changedFlags[0])
            {
                if(type == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "type");
                if(type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "type");
                statement.setObject(i++, type, Types.CHAR);
            }
            if(changedFlags[1])
                statement.setObject(i++, new Integer(nicon), Types.INTEGER);
            if(changedFlags[2])
            {
                if(name == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                if(name.length() > 255)
                    throw new DAException("INVALID_LENGTH", "name");
                statement.setObject(i++, name, Types.VARCHAR);
            }
            if(changedFlags[3])
                if(dirname == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(dirname.length() > 255)
                    throw new DAException("INVALID_LENGTH", "dirname");
                else
                    statement.setObject(i++, dirname, Types.VARCHAR);
            if(changedFlags[4])
                if(typelem == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(typelem.length() > 40)
                    throw new DAException("INVALID_LENGTH", "typelem");
                else
                    statement.setObject(i++, typelem, Types.VARCHAR);
            if(changedFlags[5])
                if(ref1 == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(ref1.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref1");
                else
                    statement.setObject(i++, ref1, Types.VARCHAR);
            if(changedFlags[6])
                if(ref2 == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(ref2.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref2");
                else
                    statement.setObject(i++, ref2, Types.VARCHAR);
            if(changedFlags[7])
                if(ref3 == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(ref3.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref3");
                else
                    statement.setObject(i++, ref3, Types.VARCHAR);
            if(changedFlags[8])
                statement.setObject(i++, new Integer(nbcont), Types.INTEGER);
            if(changedFlags[9])
                if(postit == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(postit.length() > 255)
                    throw new DAException("INVALID_LENGTH", "postit");
                else
                    statement.setObject(i++, postit, Types.VARCHAR);
            if(changedFlags[10])
                if(objet == null)
                    statement.setNull(i++, Types.VARCHAR);
                else
                if(objet.length() > 255)
                    throw new DAException("INVALID_LENGTH", "objet");
                else
                    statement.setObject(i++, objet, Types.VARCHAR);
            if(changedFlags[11])
            {
                if(modest == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                if(modest.length() > 1)
                    throw new DAException("INVALID_LENGTH", "modest");
                statement.setObject(i++, modest, Types.CHAR);
            }
            if(changedFlags[12])
            {
                if(cod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                if(cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                statement.setObject(i++, cod, Types.CHAR);
            }
            // The current key, from dataId, selects the row to change; it is bound last at the
            // current counter position.
            if(getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if(getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");
            statement.setObject(i, getPrimkey(), Types.CHAR);
            int j;
            if((j = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if(j > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // Runs only after exactly one row was updated, so the object adopts the new key only
            // once the database holds it. setDataId marks the record and key modified, but the
            // setModified(false) that follows clears those marks again.
            setDataId(primarykeydata5);
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception);
        }
        finally
        {
            try
            {
                if(statement != null)
                    statement.close();
            }
            catch(SQLException sqlexception1)
            {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception1);
            }
            statement = null;
            setBusy(false);
        }
        // Clears the marks set by setDataId and by the Marked setters, leaving the record in step
        // with its moved row.
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Builds tableSpec once, when the class loads. The order of the 13 non-key columns here must
     * match changedFlags and the bind sequences in update and updateWithDataId; reordering one
     * without the others would bind values to the wrong columns.
     */
    static 
    {
        tableSpec = new UpdateStatement("telem", (new String[] {
            "primkey"
        }), (new String[] {
            "type", "nicon", "name", "dirname", "typelem", "ref1", "ref2", "ref3", "nbcont", "postit", 
            "objet", "modest", "cod"
        }), (new String[] {
            "primkey"
        }), null);
    }
}
