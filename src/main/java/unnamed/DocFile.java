/*
 * Maps one row of the DOCFILE table to six string columns (COD, TYPE, PGDIR, PGNAME, DIRNAME,
 * FILENAME), keyed by a PRIMKEY string held in a PrimaryKeyRecord8, and reads, inserts, updates
 * and deletes that row over JDBC. Each data method either runs at once or hands its own name to
 * startTask, and invoke later maps that name back to the method. Plain setters load values without
 * marking them; the AndMarkDirty setters flag entries in changed[], which update() and
 * updateByDataId() use to bind only the edited columns in tableDescriptor order. Every successful
 * operation ends with setModified(false), clearing those flags and the key record's flag. The
 * table's schema prefix and an optional default connection are static, so all instances share
 * them.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Column values live in public fields, so code that assigns them directly skips both changed[] and
 * the property events that the setters fire.
 */
public final class DocFile extends PersistentObject implements Cloneable, Serializable
{
    /**
     * Bound as CHAR; every write path rejects a value longer than 1 character with INVALID_LENGTH
     * before executing.
     */
    public String cod;

    /**
     * Same CHAR rule as cod: null is written as SQL NULL, more than 1 character is rejected.
     */
    public String type;

    /**
     * This and the next three fields are bound as VARCHAR and rejected above 255 characters; null
     * becomes SQL NULL.
     */
    public String pgdir;

    public String pgname;

    public String dirname;

    public String filename;

    /**
     * Static, so one assignment affects every DocFile; while it is non-null, getConnection returns
     * it even when an object was built with its own connection.
     */
    private static JdbcConnection defaultConnection = null;

    /**
     * Prefixed verbatim to DOCFILE and DOCFILEUPRET in every statement, so it must be empty or end
     * with a dot; setSchema keeps that form.
     */
    private static String schema = "";
    /**
     * Transient, so it is not written during serialization; it links the key record to this object
     * and is re-pointed by setDataId through setSource.
     */
    private transient PropertyRelay dataBinding;
    /**
     * Holds the PRIMKEY value; its modified flag counts toward isModified and makes update() write
     * every column.
     */
    private PrimaryKeyRecord8 dataId;

    /**
     * One flag per non-key column in the order COD, TYPE, PGDIR, PGNAME, DIRNAME, FILENAME, which
     * is also the order of tableDescriptor's column list; index 0 is COD and index 5 is FILENAME.
     */
    public boolean changed[];

    /**
     * Sets the field without touching changed[] or the modified state, so update() skips it unless
     * the key was changed. Listeners are told only when enabled is on. The retrieve methods
     * load through these setters, so loaded values never count as edits.
     */
    public final void setCod(String param)
    {
        if(enabled)
        {
            // The old value is captured before the assignment so the event can report both values;
            // each setter below repeats this pattern for its own field.
            java.lang.String x = cod;
            cod = param;
            changeNotifier.firePropertyChange("cod", x, param);
        } else
        {
            cod = param;
        }
    }

    public final void setType(String param)
    {
        if(enabled)
        {
            java.lang.String x = type;
            type = param;
            changeNotifier.firePropertyChange("type", x, param);
        } else
        {
            type = param;
        }
    }

    public final void setPgdir(String param)
    {
        if(enabled)
        {
            java.lang.String x = pgdir;
            pgdir = param;
            changeNotifier.firePropertyChange("pgdir", x, param);
        } else
        {
            pgdir = param;
        }
    }

    public final void setPgname(String param)
    {
        if(enabled)
        {
            java.lang.String x = pgname;
            pgname = param;
            changeNotifier.firePropertyChange("pgname", x, param);
        } else
        {
            pgname = param;
        }
    }

    public final void setDirname(String param)
    {
        if(enabled)
        {
            java.lang.String x = dirname;
            dirname = param;
            changeNotifier.firePropertyChange("dirname", x, param);
        } else
        {
            dirname = param;
        }
    }

    public final void setFilename(String param)
    {
        if(enabled)
        {
            java.lang.String x = filename;
            filename = param;
            changeNotifier.firePropertyChange("filename", x, param);
        } else
        {
            filename = param;
        }
    }

    /**
     * A null key argument gives a fresh PrimaryKeyRecord8; otherwise the caller's record object
     * itself is held, so later changes made through either reference are seen by both.
     */
    public DocFile(PrimaryKeyRecord8 primaryKeyObj, JdbcConnection con)
    {
        // The connection goes to the superclass, which getConnection reads back as datastore; it
        // may be null.
        super(con);
        cod = null;
        type = null;
        pgdir = null;
        pgname = null;
        dirname = null;
        filename = null;
        // All six flags start false, so a new object has no pending column edits until a marking
        // setter or markAllChanged runs.
        changed = (new boolean[]
        {
            
            false, false, false, false, false, false
        });
        if(primaryKeyObj == null)
        {
            dataId = new PrimaryKeyRecord8();
        } else
        {
            dataId = primaryKeyObj;
        }
        // Built only after dataId is settled, because the relay is tied to that exact key record.
        dataBinding = new PropertyRelay(dataId, this);
    }

    public DocFile(JdbcConnection con)
    {
        // A null key makes the object start with an empty key record that must be filled through
        // setPrimkey before any data method can pass its key check.
        this(null, con);
    }

    public DocFile()
    {
        // With no connection given, getConnection falls back to the default connection or
        // JdbcConnection.getInstance().
        this(null, null);
    }

    /**
     * Called by update() and updateByDataId() when the key record is modified, so the whole row is
     * rewritten rather than only the edited columns.
     */
    public final void markAllChanged()
    {
        for(int i = 0; i < changed.length; i++)
        {
            changed[i] = true;
        }

    }

    /**
     * Returns the key record, not this object.
     */
    public final BaseBean getOwner()
    {
        return dataId;
    }

    public final boolean hasChildren()
    {
        return true;
    }

    /**
     * A change recorded only on the key record is enough to report the object as modified, which
     * lets update() get past its NO_CHANGES_MADE check.
     */
    public final boolean isModified()
    {
        return super.isModified() || dataId.modified;
    }

    /**
     * Clearing also resets the key record's flag and every changed[] entry, so the next update()
     * starts with nothing marked; setting true leaves the flags alone, so only columns already
     * marked get written.
     */
    public final void setModified(boolean newDirty)
    {
        if(!newDirty)
        {
            dataId.setModified(false);
            for(int i = 0; i < changed.length; i++)
            {
                changed[i] = false;
            }

        }
        super.setModified(newDirty);
    }

    public final void setBusy(boolean locked)
    {
        super.setBusy(locked);
    }

    public static final String getSchema()
    {
        return schema;
    }

    /**
     * Normalises the prefix: null and "" both give "", "APP" gives "APP." and "APP." stays "APP.",
     * so a query then names APP.DOCFILE.
     */
    public static final void setSchema(String newSchema)
    {
        if(newSchema == null)
        {
            schema = "";
        } else
        if(newSchema.equals(""))
        {
            schema = newSchema;
        } else
        if(!newSchema.endsWith("."))
        {
            schema = newSchema + ".";
        } else
        {
            schema = newSchema;
        }
    }

    public final void setCodAndMarkDirty(String newCod)
    {
        java.lang.String x = cod;
        // Unlike setCod, this records the column in changed[], so update() will write it. It also
        // fires the change event whether or not enabled is on.
        changed[0] = true;
        cod = newCod;
        setModified(true);
        changeNotifier.firePropertyChange("cod", x, newCod);
    }

    public final void setTypeAndMarkDirty(String newType)
    {
        java.lang.String x = type;
        // Index 1 is TYPE's slot in changed[]; each marking setter below uses the slot that
        // matches its column in tableDescriptor.
        changed[1] = true;
        type = newType;
        setModified(true);
        changeNotifier.firePropertyChange("type", x, newType);
    }

    public final void setPgdirAndMarkDirty(String newPgdir)
    {
        java.lang.String x = pgdir;
        changed[2] = true;
        pgdir = newPgdir;
        setModified(true);
        changeNotifier.firePropertyChange("pgdir", x, newPgdir);
    }

    public final void setPgnameAndMarkDirty(String newPgname)
    {
        java.lang.String x = pgname;
        changed[3] = true;
        pgname = newPgname;
        setModified(true);
        changeNotifier.firePropertyChange("pgname", x, newPgname);
    }

    public final void setDirnameAndMarkDirty(String newDirname)
    {
        java.lang.String x = dirname;
        changed[4] = true;
        dirname = newDirname;
        setModified(true);
        changeNotifier.firePropertyChange("dirname", x, newDirname);
    }

    public final void setFilenameAndMarkDirty(String newFilename)
    {
        java.lang.String x = filename;
        changed[5] = true;
        filename = newFilename;
        setModified(true);
        changeNotifier.firePropertyChange("filename", x, newFilename);
    }

    /**
     * The key record is cloned through its own clone(), while the six strings are shared by
     * reference; the copy starts with all changed[] flags false and a new relay over the cloned
     * key.
     */
    public final Object clone()
    {
        DocFile obj = new DocFile((PrimaryKeyRecord8)dataId.clone(), datastore);
        obj.cod = cod;
        obj.type = type;
        obj.pgdir = pgdir;
        obj.pgname = pgname;
        obj.dirname = dirname;
        obj.filename = filename;
        return obj;
    }

    /**
     * Two objects are equal when their key records are equal and all six columns match, with null
     * equal only to null; changed[] and the modified state are ignored.
     */
    public final boolean equals(Object value)
    {
        if(!(value instanceof DocFile))
        {
            return false;
        }
        DocFile obj = (DocFile)value;
        if(dataId.equals(obj.dataId) == false)
        {
            return false;
        }
        // The reference test catches both-null and the same string at once; only then are the null
        // cases and equals() needed.
        if(cod != obj.cod)
        {
            if(cod == null || obj.cod == null)
            {
                return false;
            }
            if(cod.equals(obj.cod) == false)
            {
                return false;
            }
        }
        if(type != obj.type)
        {
            if(type == null || obj.type == null)
            {
                return false;
            }
            if(type.equals(obj.type) == false)
            {
                return false;
            }
        }
        if(pgdir != obj.pgdir)
        {
            if(pgdir == null || obj.pgdir == null)
            {
                return false;
            }
            if(pgdir.equals(obj.pgdir) == false)
            {
                return false;
            }
        }
        if(pgname != obj.pgname)
        {
            if(pgname == null || obj.pgname == null)
            {
                return false;
            }
            if(pgname.equals(obj.pgname) == false)
            {
                return false;
            }
        }
        if(dirname != obj.dirname)
        {
            if(dirname == null || obj.dirname == null)
            {
                return false;
            }
            if(dirname.equals(obj.dirname) == false)
            {
                return false;
            }
        }
        if(filename != obj.filename)
        {
            if(filename == null || obj.filename == null)
            {
                return false;
            }
            if(filename.equals(obj.filename) == false)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Swaps in a new key record and treats the whole key as edited: the relay is re-pointed, the
     * object is marked modified, and every entry of the new record's changed array is set.
     */
    public final void setDataId(PrimaryKeyRecord8 newDataId)
        throws DAException
    {
        // A null record is rejected before any state changes, so the old key stays in place.
        if(newDataId == null)
        {
            throw new DAException("CANT_SET_DATAID_NULL");
        } else
        {
            PrimaryKeyRecord8 temp = dataId;
            dataId = newDataId;
            dataBinding.setSource(dataId);
            setModified(true);
            for(int i = 0; i < dataId.changed.length; i++)
            {
                dataId.changed[i] = true;
            }

            // The first event carries the old and new records; the second carries the key strings,
            // taken from the old record kept in temp.
            firePropertyChange("dataId", temp, newDataId);
            firePropertyChange("primkey", temp.primaryKey, newDataId.primaryKey);
            return;
        }
    }

    public final String getPrimkey()
    {
        return dataId.primaryKey;
    }

    /**
     * Writes through the key record, so whatever modified state it keeps is what isModified and
     * update() later see.
     */
    public final void setPrimkey(String primkey)
    {
        dataId.setPrimaryKey(primkey);
    }

    /**
     * A static default connection overrides this object's own datastore, and
     * JdbcConnection.getInstance() is the last resort.
     */
    public final JdbcConnection getConnection()
    {
        // The static default wins first, then the object's own datastore; getInstance() is reached
        // only when both are null.
        if(getDefaultConnection() != null)
        {
            return getDefaultConnection();
        }
        if(datastore != null)
        {
            return datastore;
        } else
        {
            return JdbcConnection.getInstance();
        }
    }

    public static final JdbcConnection getDefaultConnection()
    {
        return defaultConnection;
    }

    public static final void setDefaultConnection(JdbcConnection con)
    {
        defaultConnection = con;
    }

    /**
     * Joins the key and the six columns with dots, and nulls print as "null": key "0000000001",
     * cod "D", type "P" and the rest null give "0000000001.D.P.null.null.null.null".
     */
    public final String toString()
    {
        return toString(".");
    }

    public final String toString(String separator)
    {
        return "" + getPrimkey() + separator + cod + separator + type + separator + pgdir + separator + pgname + separator + dirname + separator + filename;
    }

    /**
     * Runs a deferred call by the name given to startTask. args is read only for "update(dataId)",
     * where args[0] must be a PrimaryKeyRecord8, and for "retrieveWithTimeout(int)", where it is
     * an Integer. Unknown names are ignored without error.
     */
    public final void invoke(String methodName, Object args[])
        throws Exception
    {
        // The names matched here are exactly the ones the data methods pass to startTask when they
        // defer, so renaming one side without the other makes deferred calls fall through and do
        // nothing.
        if(methodName.equals("retrieve()"))
        {
            retrieve();
            return;
        }
        if(methodName.equals("add()"))
        {
            add();
            return;
        }
        if(methodName.equals("delete()"))
        {
            delete();
            return;
        }
        if(methodName.equals("updateAll()"))
        {
            updateAll();
            return;
        }
        if(methodName.equals("update(dataId)"))
        {
            // Casts args[0] directly, so a missing argument or a different type fails here with an
            // unchecked exception rather than a DAException.
            updateByDataId((PrimaryKeyRecord8)args[0]);
            return;
        }
        if(methodName.equals("update()"))
        {
            update();
            return;
        }
        if(methodName.equals("retrieveWithTimeout(int)"))
        {
            retrieveWithTimeout(((Integer)args[0]).intValue());
            return;
        } else
        {
            return;
        }
    }

    /**
     * Writes all six columns from the current fields whatever changed[] holds, matching the row by
     * the current key; it fails unless exactly one row changes.
     */
    public final void updateAll()
        throws DAException
    {
        // When acquireLock() succeeds or dirty is false the work runs now; otherwise the call is
        // handed to startTask under the name invoke recognizes, and this method returns without
        // doing the work.
        if(acquireLock() || !dirty)
        {
            try
            {
                // Checked inside the try so the finally block still releases the busy state on
                // this failure.
                if(getConnection() == null)
                {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // Parameters 1 to 6 are the columns in field order and parameter 7 is the key in
                // the WHERE clause.
                statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchema() + "DOCFILE SET " + "                   COD = ?, " + "                   TYPE = ?, " + "                   PGDIR = ?, " + "                   PGNAME = ?, " + "                   DIRNAME = ?, " + "                   FILENAME = ?" + "         WHERE " + "             PRIMKEY = ? ");
                if(cod == null)
                {
                    // COD and TYPE take at most 1 character, the four path columns 255 and PRIMKEY
                    // 10. Over-long values fail here, before the statement runs.
                    statement.setNull(1, java.sql.Types.CHAR);
                } else
                if(cod.length() > 1)
                {
                    throw new DAException("INVALID_LENGTH", "cod");
                } else
                {
                    statement.setObject(1, cod, java.sql.Types.CHAR);
                }
                if(type == null)
                {
                    statement.setNull(2, java.sql.Types.CHAR);
                } else
                if(type.length() > 1)
                {
                    throw new DAException("INVALID_LENGTH", "type");
                } else
                {
                    statement.setObject(2, type, java.sql.Types.CHAR);
                }
                if(pgdir == null)
                {
                    statement.setNull(3, java.sql.Types.VARCHAR);
                } else
                if(pgdir.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "pgdir");
                } else
                {
                    statement.setObject(3, pgdir, java.sql.Types.VARCHAR);
                }
                if(pgname == null)
                {
                    statement.setNull(4, java.sql.Types.VARCHAR);
                } else
                if(pgname.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "pgname");
                } else
                {
                    statement.setObject(4, pgname, java.sql.Types.VARCHAR);
                }
                if(dirname == null)
                {
                    statement.setNull(5, java.sql.Types.VARCHAR);
                } else
                if(dirname.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "dirname");
                } else
                {
                    statement.setObject(5, dirname, java.sql.Types.VARCHAR);
                }
                if(filename == null)
                {
                    statement.setNull(6, java.sql.Types.VARCHAR);
                } else
                if(filename.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "filename");
                } else
                {
                    statement.setObject(6, filename, java.sql.Types.VARCHAR);
                }
                // The key must be non-null and at most 10 characters; because these checks follow
                // the column checks, a bad column is reported before a bad key.
                if(getPrimkey() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if(getPrimkey().length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                statement.setObject(7, getPrimkey(), java.sql.Types.CHAR);
                // Exactly one matching row is required: zero raises METHOD_AFFCTD_NOROWS and more
                // than one raises METHOD_AFFCTD_MULTROWS, and either way the object stays
                // modified.
                int ic = statement.executeUpdate();
                if(ic == 0)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if(ic > 1)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            }
            catch(SQLException sqexee)
            {
                // Only SQL errors are wrapped here; the DAExceptions thrown by the checks pass
                // through unchanged, still running the finally block.
                throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqexee);
            }
            finally
            {
                // Runs on success and failure alike, so the statement reference is dropped and the
                // busy state released even when a check throws.
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // Reached only when no exception escaped, so failed writes keep their changed[] flags
            // for a retry.
            setModified(false);
            errorHandler.notifyModified("updateAll()", null);
            return;
        } else
        {
            // Deferred with an empty argument array, since invoke reads no arguments for this
            // name.
            startTask("updateAll()", new Object[0]);
            return;
        }
    }

    /**
     * Reads the row for the current key and loads the six columns through the plain setters, so
     * loaded values are not marked as edits.
     */
    public final void retrieve()
        throws DAException
    {
        if(acquireLock() || !dirty)
        {
            try
            {
                if(getConnection() == null)
                {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // The columns are selected in field order, and the getString calls below read them
                // by that position.
                statement = getConnection().getConnection().prepareStatement("SELECT              COD,             TYPE,             PGDIR,             PGNAME,             DIRNAME,             FILENAME         FROM " + getSchema() + "DOCFILE WHERE " + "             PRIMKEY = ? ");
                if(getPrimkey() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if(getPrimkey().length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
                ResultSet results = statement.executeQuery();
                // No row for the key gives METHOD_NO_RESULTS; only the first row is read, the key
                // being expected to match at most one.
                if(!results.next())
                {
                    statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
                // Each column is read by position, and SQL NULL leaves the field null.
                setCod(results.getString(1));
                if(results.wasNull())
                {
                    setCod(null);
                }
                setType(results.getString(2));
                if(results.wasNull())
                {
                    setType(null);
                }
                setPgdir(results.getString(3));
                if(results.wasNull())
                {
                    setPgdir(null);
                }
                setPgname(results.getString(4));
                if(results.wasNull())
                {
                    setPgname(null);
                }
                setDirname(results.getString(5));
                if(results.wasNull())
                {
                    setDirname(null);
                }
                setFilename(results.getString(6));
                if(results.wasNull())
                {
                    setFilename(null);
                }
                statement.close();
            }
            catch(SQLException sqexee)
            {
                throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqexee);
            }
            finally
            {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // Loaded values count as the clean state, so all changed[] flags are cleared after a
            // read.
            setModified(false);
            // Reads report through notifyRetrieved while writes use notifyModified, so listeners
            // can tell the two apart.
            errorHandler.notifyRetrieved("retrieve()", null);
            return;
        } else
        {
            startTask("retrieve()", new Object[0]);
            return;
        }
    }

    /**
     * Deletes the row for the current key; the fields keep their values afterwards, so add() can
     * insert the same data again.
     */
    public final void delete()
        throws DAException
    {
        if(acquireLock() || !dirty)
        {
            try
            {
                if(getConnection() == null)
                {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchema() + "DOCFILE WHERE " + "             PRIMKEY = ? ");
                if(getPrimkey() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if(getPrimkey().length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                // The key is the only parameter here.
                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
                int ic = statement.executeUpdate();
                if(ic == 0)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if(ic > 1)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            }
            catch(SQLException sqexee)
            {
                throw new DAException("ERROR_IN_METHOD", "delete() ", sqexee);
            }
            finally
            {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            setModified(false);
            errorHandler.notifyModified("delete()", null);
            return;
        } else
        {
            startTask("delete()", new Object[0]);
            return;
        }
    }

    /**
     * Inserts the current key and all six columns; unlike updateAll the key is parameter 1 and the
     * columns follow as 2 to 7.
     */
    public final void add()
        throws DAException
    {
        if(acquireLock() || !dirty)
        {
            try
            {
                if(getConnection() == null)
                {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchema() + "DOCFILE (" + "                   PRIMKEY," + "                   COD," + "                   TYPE," + "                   PGDIR," + "                   PGNAME," + "                   DIRNAME," + "                   FILENAME )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
                // The key is checked before any column, the reverse of updateAll, so a bad key is
                // reported first here.
                if(getPrimkey() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if(getPrimkey().length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
                if(cod == null)
                {
                    statement.setNull(2, java.sql.Types.CHAR);
                } else
                if(cod.length() > 1)
                {
                    throw new DAException("INVALID_LENGTH", "cod");
                } else
                {
                    statement.setObject(2, cod, java.sql.Types.CHAR);
                }
                if(type == null)
                {
                    statement.setNull(3, java.sql.Types.CHAR);
                } else
                if(type.length() > 1)
                {
                    throw new DAException("INVALID_LENGTH", "type");
                } else
                {
                    statement.setObject(3, type, java.sql.Types.CHAR);
                }
                if(pgdir == null)
                {
                    statement.setNull(4, java.sql.Types.VARCHAR);
                } else
                if(pgdir.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "pgdir");
                } else
                {
                    statement.setObject(4, pgdir, java.sql.Types.VARCHAR);
                }
                if(pgname == null)
                {
                    statement.setNull(5, java.sql.Types.VARCHAR);
                } else
                if(pgname.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "pgname");
                } else
                {
                    statement.setObject(5, pgname, java.sql.Types.VARCHAR);
                }
                if(dirname == null)
                {
                    statement.setNull(6, java.sql.Types.VARCHAR);
                } else
                if(dirname.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "dirname");
                } else
                {
                    statement.setObject(6, dirname, java.sql.Types.VARCHAR);
                }
                if(filename == null)
                {
                    statement.setNull(7, java.sql.Types.VARCHAR);
                } else
                if(filename.length() > 255)
                {
                    throw new DAException("INVALID_LENGTH", "filename");
                } else
                {
                    statement.setObject(7, filename, java.sql.Types.VARCHAR);
                }
                // A key that already exists surfaces as an SQLException from the driver, wrapped
                // as ERROR_IN_METHOD.
                int ic = statement.executeUpdate();
                if(ic == 0)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if(ic > 1)
                {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            }
            catch(SQLException sqexee)
            {
                throw new DAException("ERROR_IN_METHOD", "add() ", sqexee);
            }
            finally
            {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            setModified(false);
            errorHandler.notifyModified("add()", null);
            return;
        } else
        {
            startTask("add()", new Object[0]);
            return;
        }
    }

    /**
     * Writes only the columns flagged in changed[], or all of them when the key record is
     * modified, matching the row by the current key.
     */
    public final void update()
        throws DAException
    {
        if(acquireLock() || !dirty)
        {
            try
            {
                if(getConnection() == null)
                {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // An object with nothing marked fails with NO_CHANGES_MADE instead of running an
                // empty statement; the finally block still clears the busy state.
                if(!isModified())
                {
                    throw new DAException("NO_CHANGES_MADE");
                }
                if(dataId.modified)
                {
                    markAllChanged();
                }
                // buildUpdate receives the same flags used for binding below, so the bind order
                // must follow tableDescriptor's column order with the key last; changing one
                // without the other misaligns parameters.
                statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getSchema(), changed));
                // Counts bound parameters: with only TYPE and FILENAME flagged, TYPE is 1,
                // FILENAME is 2 and the key is 3.
                int whichParam = 1;
                if(changed[0])
                {
                    if(cod == null)
                    {
                        statement.setNull(whichParam++, java.sql.Types.CHAR);
                    } else
                    if(cod.length() > 1)
                    {
                        throw new DAException("INVALID_LENGTH", "cod");
                    } else
                    {
                        statement.setObject(whichParam++, cod, java.sql.Types.CHAR);
                    }
                }
                if(changed[1])
                {
                    if(type == null)
                    {
                        statement.setNull(whichParam++, java.sql.Types.CHAR);
                    } else
                    if(type.length() > 1)
                    {
                        throw new DAException("INVALID_LENGTH", "type");
                    } else
                    {
                        statement.setObject(whichParam++, type, java.sql.Types.CHAR);
                    }
                }
                if(changed[2])
                {
                    if(pgdir == null)
                    {
                        statement.setNull(whichParam++, java.sql.Types.VARCHAR);
                    } else
                    if(pgdir.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    } else
                    {
                        statement.setObject(whichParam++, pgdir, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[3])
                {
                    if(pgname == null)
                    {
                        statement.setNull(whichParam++, java.sql.Types.VARCHAR);
                    } else
                    if(pgname.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    } else
                    {
                        statement.setObject(whichParam++, pgname, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[4])
                {
                    if(dirname == null)
                    {
                        statement.setNull(whichParam++, java.sql.Types.VARCHAR);
                    } else
                    if(dirname.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    } else
                    {
                        statement.setObject(whichParam++, dirname, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[5])
                {
                    if(filename == null)
                    {
                        statement.setNull(whichParam++, java.sql.Types.VARCHAR);
                    } else
                    if(filename.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "filename");
                    } else
                    {
                        statement.setObject(whichParam++, filename, java.sql.Types.VARCHAR);
                    }
                }
                if(getPrimkey() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if(getPrimkey().length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                // The key is bound at the current position without incrementing, as the last
                // parameter of the WHERE clause.
                statement.setObject(whichParam, getPrimkey(), java.sql.Types.CHAR);
                int ic = statement.executeUpdate();
                if(ic == 0)
                {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if(ic > 1)
                {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
            }
            catch(SQLException sqexee)
            {
                throw new DAException("ERROR_IN_METHOD", "update() ", sqexee);
            }
            finally
            {
                try
                {
                    // the statement is not prepared yet when a check above failed
                    if(statement != null)
                    {
                        statement.close();
                    }
                }
                catch(SQLException sqexee)
                {
                    throw new DAException("ERROR_IN_METHOD", "update() ", sqexee);
                }
                statement = null;
                setBusy(false);
            }
            setModified(false);
            errorHandler.notifyModified("update()", null);
            return;
        } else
        {
            // Deferred with null arguments; invoke does not read args for "update()", so this
            // causes no error there.
            startTask("update()", null);
            return;
        }
    }

    /**
     * Moves the row to a new key: the new key is bound first, then the flagged columns, then the
     * current key for the WHERE clause; after exactly one row changes, the object switches to the
     * new key.
     */
    public final void updateByDataId(PrimaryKeyRecord8 newPrimkey)
        throws DAException
    {
        if(acquireLock() || !dirty)
        {
            try
            {
                if(getConnection() == null)
                {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // A null target key is rejected before any statement is prepared.
                if(newPrimkey == null)
                {
                    throw new DAException("CANT_SET_DATAID_NULL");
                }
                // There is no NO_CHANGES_MADE check here, so with no flags set the statement
                // changes only the key.
                if(dataId.modified)
                {
                    markAllChanged();
                }
                // buildUpdateMixed receives the same flags, so its SQL must list the new key
                // first, then the flagged columns in tableDescriptor order, then the current key.
                statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed(getSchema(), changed));
                // Example: with only COD flagged, the new key is 1, COD is 2 and the current key
                // is 3.
                int whichParam = 1;
                if(newPrimkey.primaryKey == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if(newPrimkey.primaryKey.length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                statement.setObject(whichParam++, newPrimkey.primaryKey, java.sql.Types.CHAR);
                if(changed[0])
                {
                    if(cod == null)
                    {
                        statement.setNull(whichParam++, java.sql.Types.CHAR);
                    } else
                    if(cod.length() > 1)
                    {
                        throw new DAException("INVALID_LENGTH", "cod");
                    } else
                    {
                        statement.setObject(whichParam++, cod, java.sql.Types.CHAR);
                    }
                }
                if(changed[1])
                {
                    if(type == null)
                    {
                        statement.setNull(whichParam++, java.sql.Types.CHAR);
                    } else
                    if(type.length() > 1)
                    {
                        throw new DAException("INVALID_LENGTH", "type");
                    } else
                    {
                        statement.setObject(whichParam++, type, java.sql.Types.CHAR);
                    }
                }
                if(changed[2])
                {
                    if(pgdir == null)
                    {
                        statement.setNull(whichParam++, java.sql.Types.VARCHAR);
                    } else
                    if(pgdir.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    } else
                    {
                        statement.setObject(whichParam++, pgdir, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[3])
                {
                    if(pgname == null)
                    {
                        statement.setNull(whichParam++, java.sql.Types.VARCHAR);
                    } else
                    if(pgname.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    } else
                    {
                        statement.setObject(whichParam++, pgname, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[4])
                {
                    if(dirname == null)
                    {
                        statement.setNull(whichParam++, java.sql.Types.VARCHAR);
                    } else
                    if(dirname.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    } else
                    {
                        statement.setObject(whichParam++, dirname, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[5])
                {
                    if(filename == null)
                    {
                        statement.setNull(whichParam++, java.sql.Types.VARCHAR);
                    } else
                    if(filename.length() > 255)
                    {
                        throw new DAException("INVALID_LENGTH", "filename");
                    } else
                    {
                        statement.setObject(whichParam++, filename, java.sql.Types.VARCHAR);
                    }
                }
                if(getPrimkey() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if(getPrimkey().length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                statement.setObject(whichParam, getPrimkey(), java.sql.Types.CHAR);
                int ic = statement.executeUpdate();
                if(ic == 0)
                {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if(ic > 1)
                {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                // setDataId marks the object modified and every key flag set; the
                // setModified(false) after the finally block clears that again, so the object ends
                // clean under its new key.
                setDataId(newPrimkey);
            }
            catch(SQLException sqexee)
            {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqexee);
            }
            finally
            {
                try
                {
                    // the statement is not prepared yet when a check above failed
                    if(statement != null)
                    {
                        statement.close();
                    }
                }
                catch(SQLException sqexee)
                {
                    throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqexee);
                }
                statement = null;
                setBusy(false);
            }
            setModified(false);
            errorHandler.notifyModified("update(dataId)", null);
            return;
        } else
        {
            // The target key is passed in the argument array because invoke reads it back from
            // args[0] for this name.
            startTask("update(dataId)", new Object[]
            {
                newPrimkey
            });
            return;
        }
    }

    /**
     * Calls the DOCFILEUPRET procedure with the int argument as parameter 1, the current key as 2
     * and the schema as 3, then loads the first returned row through the plain setters; it runs at
     * once on the caller's thread, with no acquireLock, busy or modified handling and no
     * notification.
     */
    public final void retrieveByProcedure(int p0)
        throws DAException
    {
        try
        {
            CallableStatement upret = getConnection().getConnection().prepareCall("Call " + getSchema() + "DOCFILEUPRET" + "(?,?,?) ");
            upret.setString(2, getPrimkey());
            upret.setInt(1, p0);
            upret.setString(3, getSchema());
            // execute() returns false when the first result is not a result set, which is reported
            // the same way as an empty one.
            if(!upret.execute())
            {
                throw new DAException("METHOD_NO_RESULTS");
            }
            ResultSet results = upret.getResultSet();
            if(!results.next())
            {
                upret.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            setCod(results.getString(1));
            if(results.wasNull())
            {
                setCod(null);
            }
            setType(results.getString(2));
            if(results.wasNull())
            {
                setType(null);
            }
            setPgdir(results.getString(3));
            if(results.wasNull())
            {
                setPgdir(null);
            }
            setPgname(results.getString(4));
            if(results.wasNull())
            {
                setPgname(null);
            }
            setDirname(results.getString(5));
            if(results.wasNull())
            {
                setDirname(null);
            }
            setFilename(results.getString(6));
            if(results.wasNull())
            {
                setFilename(null);
            }
            upret.close();
        }
        catch(SQLException sqexee)
        {
            // SQL errors are wrapped under the name "retrieve() ", the same label the plain read
            // uses.
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqexee);
        }
    }

    /**
     * Works like retrieve() but adds FOR UPDATE to the query and a query timeout, which standard
     * JDBC counts in seconds.
     */
    public final void retrieveWithTimeout(int queryTimeout)
        throws DAException
    {
        if(acquireLock() || !dirty)
        {
            try
            {
                if(getConnection() == null)
                {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // FOR UPDATE asks the database to lock the selected row for the rest of the
                // current transaction, so other writers wait until it ends.
                statement = getConnection().getConnection().prepareStatement("SELECT              COD,             TYPE,             PGDIR,             PGNAME,             DIRNAME,             FILENAME         FROM " + getSchema() + "DOCFILE WHERE " + "             PRIMKEY = ? FOR UPDATE ");
                if(getPrimkey() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if(getPrimkey().length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
                // The timeout is set on the statement before execution, so it limits this query
                // only.
                statement.setQueryTimeout(queryTimeout);
                ResultSet results = statement.executeQuery();
                if(!results.next())
                {
                    statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
                setCod(results.getString(1));
                if(results.wasNull())
                {
                    setCod(null);
                }
                setType(results.getString(2));
                if(results.wasNull())
                {
                    setType(null);
                }
                setPgdir(results.getString(3));
                if(results.wasNull())
                {
                    setPgdir(null);
                }
                setPgname(results.getString(4));
                if(results.wasNull())
                {
                    setPgname(null);
                }
                setDirname(results.getString(5));
                if(results.wasNull())
                {
                    setDirname(null);
                }
                setFilename(results.getString(6));
                if(results.wasNull())
                {
                    setFilename(null);
                }
                statement.close();
            }
            catch(SQLException sqexee)
            {
                throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqexee);
            }
            finally
            {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            setModified(false);
            // Success is reported under the same "retrieve()" name as the plain read, so listeners
            // cannot tell which variant ran.
            errorHandler.notifyRetrieved("retrieve()", null);
            return;
        } else
        {
            // The timeout is boxed as an Integer because invoke unboxes args[0] with intValue()
            // for this name.
            startTask("retrieveWithTimeout(int)", new Object[]
            {
                Integer.valueOf(queryTimeout)
            });
            return;
        }
    }

    /**
     * Static and shared by all instances: it names the DOCFILE table, the PRIMKEY key and the six
     * data columns, whose order must match changed[] and the bind order in update() and
     * updateByDataId().
     */
    public static UpdateStatement tableDescriptor = new UpdateStatement("DOCFILE", new String[]
    {
        "PRIMKEY"
    }, new String[]
    {
        "COD", "TYPE", "PGDIR", "PGNAME", "DIRNAME", "FILENAME"
    }, new String[]
    {
        "PRIMKEY"
    }, null);
}
