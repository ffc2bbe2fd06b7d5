/*
 * Maps one row of the "author" table onto an object: four key columns live in a PersonElement key
 * and four data columns live in this class's fields. add, retrieve, delete, updateAll, update and
 * updateByDataId each follow the same path. They prepare a JDBC statement, check and bind the key
 * and data values, execute it and check the row count, then clear the modified state and notify
 * errorHandler. Each of them first tests acquireLock and dirty, and may instead queue itself
 * through startTask, which comes back in through invoke by name. The update* methods set
 * per-column changed flags, and update uses those flags with the static tableInfo to write only
 * the changed columns. Schema and the default connection are static, so every instance shares
 * them.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class Author4 extends PersistentObject implements Cloneable, Serializable {
    public String title = null;
    public String email = null;
    public java.sql.Timestamp mailDate = null;
    public String mailKey = null;
    /**
     * Per-column change flags, indexed 0 title, 1 email, 2 mailDate, 3 mailKey, as used by
     * update() and updateByDataId. The updateX methods set one flag each, markAllChanged sets all
     * of them, and setModified(false) clears them.
     */
    public boolean changed[] = {
        false, false, false, false
    };
    /**
     * Holds the four key columns elemkey, name, firstname and typ that the getters read and every
     * WHERE clause binds. setDataId replaces it, and handler is then repointed to the new key.
     */
    public PersonElement key;
    /**
     * Prefix put before the quoted table name in every statement, so "dbo." gives dbo."author".
     * setSchema keeps it either empty or ending in ".".
     */
    private static String schema = "dbo.";
    /**
     * Static: once set, getConnection returns it for every instance, ahead of each instance's own
     * datastore.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Transient, so serialization skips it. It is built from key and this, and setDataId calls
     * setSource on it whenever the key object is swapped.
     */
    private transient PropertyRelay handler;
    /**
     * Static, and built once in the static block at the end of the class; update() and
     * updateByDataId ask it for their SQL text.
     */
    public static UpdateStatement tableInfo;

    /**
     * A null owner gets a fresh PersonElement. A non-null owner is stored by reference, so the
     * caller and this object share the same key. handler is created last so that it relays from
     * the key actually in use.
     */
    public Author4(PersonElement owner, JdbcConnection connection)
    {
        super(connection);
        if(owner == null)
            key = new PersonElement();
        else
            key = owner;
        handler = new PropertyRelay(key, this);
    }

    public Author4(JdbcConnection connection)
    {
        this(null, connection);
    }

    public Author4()
    {
        // Starts with a fresh key and no connection of its own, so getConnection falls back to the
        // default connection or JdbcConnection.getInstance().
        this(null, null);
    }

    // Runs a deferred call, selected by its method signature
    public void invoke(String methodName, Object parms[])
        throws Exception
    {
        // The strings must match exactly the names that the database methods pass to startTask.
        // Any unmatched name falls through and does nothing. For "update(dataId)", parms[0] must
        // be a PersonElement.
        if(methodName.equals("retrieve()"))
            retrieve();
        else
        if(methodName.equals("add()"))
            add();
        else
        if(methodName.equals("delete()"))
            delete();
        else
        if(methodName.equals("updateAll()"))
            updateAll();
        else
        if(methodName.equals("update(dataId)"))
            updateByDataId((PersonElement)parms[0]);
        else
        if(methodName.equals("update()"))
            update();
    }

    public void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    /**
     * When enabled is false the field changes without any event. In neither case does this touch
     * changed[1] or the modified state, so update() will not write the new value unless
     * updateEmail or markAllChanged has marked it.
     */
    public void setEmail(String v)
    {
        if(enabled)
        {
            String oldValue = email;
            email = v;
            changeNotifier.firePropertyChange("e_mail", oldValue, v);
        } else
        {
            email = v;
        }
    }

    public void setElemkey(String s)
    {
        // Delegates to the key's plain setter, unlike setKeyPart, which calls the AndFlag variant.
        key.setElemkey(s);
    }

    public void setName(String s)
    {
        // Delegates to the key's setFirstname, whatever the method name suggests.
        key.setFirstname(s);
    }

    public void setMailDate(java.sql.Timestamp v)
    {
        if(enabled)
        {
            java.sql.Timestamp oldValue = mailDate;
            mailDate = v;
            changeNotifier.firePropertyChange("maildate", oldValue, v);
        } else
        {
            mailDate = v;
        }
    }

    /**
     * Same pattern as setEmail, but for mailKey and the "mailkey" event. It does not touch
     * changed[3].
     */
    public void set_Cypher(String v)
    {
        if(enabled)
        {
            String oldValue = mailKey;
            mailKey = v;
            changeNotifier.firePropertyChange("mailkey", oldValue, v);
        } else
        {
            mailKey = v;
        }
    }

    public void setCode(String s)
    {
        // Delegates to the key's setName.
        key.setName(s);
    }

    /**
     * Fires "titre" only when enabled. It leaves changed[0] alone, which is why retrieve can use
     * it without marking the column for update.
     */
    public void setTitle(String v)
    {
        if(enabled)
        {
            String oldValue = title;
            title = v;
            changeNotifier.firePropertyChange("titre", oldValue, v);
        } else
        {
            title = v;
        }
    }

    public void setCodeAlt(String s)
    {
        // Delegates to the key's setTyp.
        key.setTyp(s);
    }

    public void add()
        throws com.ibm.ivj.eab.dab.DAException
    {
        // Hand the call over to a background task when required
        if(!acquireLock() && dirty)
        {
            // The name "add()" is the one invoke dispatches back to add(). Returning here leaves
            // the database and the modified state untouched for now.
            startTask("add()", new Object[0]);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Binds eight placeholders in the order elemkey, name, firstname, typ, titre, e_mail,
            // maildate, mailkey; the setObject indexes 1 to 8 below must follow this order.
            // Identifiers are double-quoted, and the schema prefix comes straight from
            // getSchema().
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchema()).append("\"author\" (").append("                   \"elemkey\",").append("                   \"name\",").append("                   \"firstname\",").append("                   \"typ\",").append("                   \"titre\",").append("                   \"e_mail\",").append("                   \"maildate\",").append("                   \"mailkey\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
            // Checks run after the statement is prepared. A DAException thrown here is not an
            // SQLException, so the catch passes it through unwrapped, but the finally block still
            // closes the statement and clears busy.
            if(getElemkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if(getElemkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "elemkey");
            // Key columns are required and length-limited: elemkey 10, name 40, firstname 30,
            // typ 1. Lengths are counted in Java chars.
            statement.setObject(1, getElemkey(), Types.CHAR);
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(2, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(3, getFirstname(), Types.VARCHAR);
            if(getTyp() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            if(getTyp().length() > 1)
                throw new DAException("INVALID_LENGTH", "typ");
            statement.setObject(4, getTyp(), Types.CHAR);
            // The nullable data columns bind SQL NULL with their own JDBC type when empty.
            // Non-null values are length-checked: title up to 40, email 70, mailKey 10. mailDate
            // has no length check.
            if(title == null)
                statement.setNull(5, Types.VARCHAR);
            else
            {
                if(title.length() > 40)
                    throw new DAException("INVALID_LENGTH", "titre");
                statement.setObject(5, title, Types.VARCHAR);
            }
            if(email == null)
                statement.setNull(6, Types.VARCHAR);
            else
            {
                if(email.length() > 70)
                    throw new DAException("INVALID_LENGTH", "e_mail");
                statement.setObject(6, email, Types.VARCHAR);
            }
            if(mailDate == null)
                statement.setNull(7, Types.TIMESTAMP);
            else
                statement.setObject(7, mailDate, Types.TIMESTAMP);
            if(mailKey == null)
                statement.setNull(8, Types.CHAR);
            else
            {
                if(mailKey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "mailkey");
                statement.setObject(8, mailKey, Types.CHAR);
            }
            int rowsUpdated;
            // An insert must report exactly one row. Zero or more than one both throw after an
            // early close, and closeStatement in finally handles the statement again.
            if((rowsUpdated = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(rowsUpdated > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException e)
        {
            // Only SQLExceptions are wrapped, tagged with the method name so callers can tell
            // which operation failed.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        }
        finally
        {
            // Runs on success and on every exception, so statement and the busy flag are always
            // reset before the method leaves.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only when no exception escaped. It clears the changed flags and the key's
        // modified flag through this class's setModified override.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    public Object clone()
    {
        // The key is cloned and the datastore shared. The four data fields are copied by
        // reference, so the Timestamp object is shared between the two instances. The clone gets a
        // new changed array with every flag false.
        Author4 obj = new Author4((PersonElement)key.clone(), datastore);
        obj.title = title;
        obj.email = email;
        obj.mailDate = mailDate;
        obj.mailKey = mailKey;
        return obj;
    }

    public void delete()
        throws com.ibm.ivj.eab.dab.DAException
    {
        // Same deferral rule as add, dispatched back through invoke as "delete()".
        if(!acquireLock() && dirty)
        {
            startTask("delete()", new Object[0]);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Deletes by the four key columns only. The data fields are neither checked nor bound,
            // so nulls or over-long values in them do not block a delete.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchema()).append("\"author\" WHERE ").append("             \"elemkey\" = ? AND ").append("             \"name\" = ? AND ").append("             \"firstname\" = ? AND ").append("             \"typ\" = ? ").toString());
            if(getElemkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if(getElemkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(1, getElemkey(), Types.CHAR);
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(2, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(3, getFirstname(), Types.VARCHAR);
            if(getTyp() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            if(getTyp().length() > 1)
                throw new DAException("INVALID_LENGTH", "typ");
            statement.setObject(4, getTyp(), Types.CHAR);
            int rowsUpdated;
            // Exactly one row must be removed. Zero means no row matched the current key, and more
            // than one means the key columns did not identify a single row.
            if((rowsUpdated = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(rowsUpdated > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        // The same notifyModified call as add and the update methods, with the method name as its
        // tag.
        errorHandler.notifyModified("delete()", null);
    }

    public boolean equals(Object obj)
    {
        // A null argument fails the instanceof test, so it returns false.
        if(!(obj instanceof Author4))
            return false;
        Author4 o = (Author4)obj;
        // The key is compared first through PersonElement.equals; the changed flags and modified
        // state play no part in equality.
        if(!key.equals(o.key))
            return false;
        // Each data field is compared null-safely. The same reference, including both null,
        // passes; one null fails; otherwise equals decides. For example, title null on both sides
        // passes, but null against "" fails.
        if(title != o.title)
        {
            if(title == null || o.title == null)
                return false;
            if(!title.equals(o.title))
                return false;
        }
        if(email != o.email)
        {
            if(email == null || o.email == null)
                return false;
            if(!email.equals(o.email))
                return false;
        }
        if(mailDate != o.mailDate)
        {
            if(mailDate == null || o.mailDate == null)
                return false;
            if(!mailDate.equals(o.mailDate))
                return false;
        }
        if(mailKey != o.mailKey)
        {
            if(mailKey == null || o.mailKey == null)
                return false;
            if(!mailKey.equals(o.mailKey))
                return false;
        }
        return true;
    }

    /**
     * A class-wide default connection overrides this instance's datastore. Without either, the
     * shared JdbcConnection.getInstance() is used.
     */
    public JdbcConnection getConnection()
    {
        if(getDefaultConnection() != null)
            return getDefaultConnection();
        if(datastore != null)
            return datastore;
        else
            return JdbcConnection.getInstance();
    }

    public static JdbcConnection getDefaultConnection()
    {
        return defaultConnection;
    }

    public String getElemkey()
    {
        return key.elemkey;
    }

    public String getFirstname()
    {
        return key.firstname;
    }

    public String getName()
    {
        return key.name;
    }

    /**
     * Exposes the key object itself as the owner, not a copy.
     */
    public BaseBean getOwner()
    {
        return key;
    }

    public static String getSchema()
    {
        return schema;
    }

    public String getTyp()
    {
        return key.typ;
    }

    public boolean hasChildren()
    {
        return true;
    }

    public boolean isModified()
    {
        // True if the superclass flag is set or if any key change has set key.modified, so a key
        // edit alone is enough for update() to proceed.
        if(super.isModified())
            return true;
        if(key.modified)
            return true;
        else
            return false;
    }

    public void retrieve()
        throws com.ibm.ivj.eab.dab.DAException
    {
        // Deferred as "retrieve()" under the same condition as the other database methods.
        if(!acquireLock() && dirty)
        {
            startTask("retrieve()", new Object[0]);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Reads only the four data columns, in the order titre, e_mail, maildate, mailkey that
            // rs.getX(1..4) below rely on. The key columns select the row.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"titre\",             \"e_mail\",             \"maildate\",             \"mailkey\"         FROM ").append(getSchema()).append("\"author\" WHERE ").append("             \"elemkey\" = ? AND ").append("             \"name\" = ? AND ").append("             \"firstname\" = ? AND ").append("             \"typ\" = ? ").toString());
            if(getElemkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if(getElemkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(1, getElemkey(), Types.CHAR);
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(2, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(3, getFirstname(), Types.VARCHAR);
            if(getTyp() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            if(getTyp().length() > 1)
                throw new DAException("INVALID_LENGTH", "typ");
            statement.setObject(4, getTyp(), Types.CHAR);
            ResultSet rs;
            // No row means METHOD_NO_RESULTS. If several rows match, only the first is read,
            // because next() is called once.
            if(!(rs = statement.executeQuery()).next())
            {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Values go through the setters, so listeners get events when enabled is true. wasNull
            // refers to the column just read, so each check must directly follow its own get.
            setTitle(rs.getString(1));
            if(rs.wasNull())
                setTitle(null);
            setEmail(rs.getString(2));
            if(rs.wasNull())
                setEmail((String)null);
            setMailDate(rs.getTimestamp(3));
            if(rs.wasNull())
                setMailDate((java.sql.Timestamp)null);
            set_Cypher(rs.getString(4));
            if(rs.wasNull())
                set_Cypher(null);
            rs.close();
            statement.close();
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Clears the changed flags and the key's flag, so a fresh load counts as unmodified.
        // notifyRetrieved is used here, not notifyModified.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * After this, update() writes every data column. update and updateByDataId call it when the
     * key itself has changed.
     */
    public void markAllChanged()
    {
        for(int i = 0; i < changed.length; i++)
            changed[i] = true;

    }

    public void setDataId(PersonElement newKey)
        throws com.ibm.ivj.eab.dab.DAException
    {
        // Rejected before anything changes, so the object keeps its old key.
        if(newKey == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        PersonElement oldKey = key;
        key = newKey;
        // handler must follow the new key before the events below fire.
        handler.setSource(key);
        setModified(true);
        // Every key flag is set so the whole key counts as changed. updateByDataId clears it again
        // through setModified(false) once the database write has succeeded.
        for(int i = 0; i < key.modifiedFlags.length; i++)
            key.modifiedFlags[i] = true;

        // oldKey is kept only to report old values; events fire for the whole key and then for
        // each of its four columns.
        firePropertyChange("dataId", oldKey, newKey);
        firePropertyChange("elemkey", oldKey.elemkey, newKey.elemkey);
        firePropertyChange("name", oldKey.name, newKey.name);
        firePropertyChange("firstname", oldKey.firstname, newKey.firstname);
        firePropertyChange("typ", oldKey.typ, newKey.typ);
    }

    public static void setDefaultConnection(JdbcConnection newDefaultConnection)
    {
        // Affects every instance at once. Passing null lets each instance fall back to its
        // datastore or the shared JdbcConnection instance again.
        defaultConnection = newDefaultConnection;
    }

    public void updateEmail(String email)
    {
        String oldEmail = this.email;
        // Marks the column for update() and the object modified before enabled listeners.
        changed[1] = true;
        this.email = email;
        setModified(true);
        changeNotifier.firePropertyChange("e_mail", oldEmail, email);
    }

    public void setKeyPart(String s)
    {
        key.setElemkeyAndFlag(s);
    }

    public void updateFirstname(String firstname)
    {
        key.setFirstnameAndFlag(firstname);
    }

    public void updateMailDate(java.sql.Timestamp mailDate)
    {
        java.sql.Timestamp oldMailDate = this.mailDate;
        // Flag index 2 matches the mailDate branch in update(); this event fires whether or not
        // enabled is set.
        changed[2] = true;
        this.mailDate = mailDate;
        setModified(true);
        changeNotifier.firePropertyChange("maildate", oldMailDate, mailDate);
    }

    public void updateMailKey(String mailKey)
    {
        String oldMailKey = this.mailKey;
        // Flag index 3 matches the mailKey branch in update().
        changed[3] = true;
        this.mailKey = mailKey;
        setModified(true);
        changeNotifier.firePropertyChange("mailkey", oldMailKey, mailKey);
    }

    public void setModified(boolean flag)
    {
        // Only false clears local state, the key's modified flag and all four changed flags. true
        // leaves the existing flags as they are, and both cases reach the superclass.
        if(!flag)
        {
            key.setModified(false);
            for(int i = 0; i < changed.length; i++)
                changed[i] = false;

        }
        super.setModified(flag);
    }

    public void setTyp(String name)
    {
        // Delegates to key.setNameAndFlag, whatever the method name suggests.
        key.setNameAndFlag(name);
    }

    public static void setSchema(String newSchema)
    {
        // Normalises the prefix. null becomes "", "" is kept, "dbo" becomes "dbo." and "dbo." is
        // kept. The result is shared by every instance.
        if(newSchema == null)
        {
            schema = "";
        } else
        {
            if(newSchema.equals(""))
            {
                schema = newSchema;
                return;
            }
            if(!newSchema.endsWith("."))
                schema = (new StringBuffer()).append(newSchema).append(".").toString();
            else
                schema = newSchema;
        }
    }

    public void updateTitle(String title)
    {
        String oldTitle = this.title;
        // Flag index 0 matches the title branch in update().
        changed[0] = true;
        this.title = title;
        setModified(true);
        changeNotifier.firePropertyChange("titre", oldTitle, title);
    }

    public void setKeyExtra(String s)
    {
        // Delegates to the key's setTypAndFlag.
        key.setTypAndFlag(s);
    }

    public String toString()
    {
        return toDelimitedString(".");
    }

    public String toDelimitedString(String delimiter)
    {
        // Joins the eight columns in table order with no escaping. Null fields print as "null", so
        // with delimiter "." a key k1, n, f, T and no data gives "k1.n.f.T.null.null.null.null".
        return (new StringBuffer()).append(getElemkey()).append(delimiter).append(getName()).append(delimiter).append(getFirstname()).append(delimiter).append(getTyp()).append(delimiter).append(title).append(delimiter).append(email).append(delimiter).append(String.valueOf(mailDate)).append(delimiter).append(mailKey).toString();
    }

    public void update()
        throws com.ibm.ivj.eab.dab.DAException
    {
        if(!acquireLock() && dirty)
        {
            // Passes null as the argument array; invoke never reads parms for "update()".
            startTask("update()", null);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // NO_CHANGES_MADE is thrown when neither the superclass nor the key reports a change.
            // This check comes after the connection check.
            if(!isModified())
                throw new DAException("NO_CHANGES_MADE");
            // A changed key makes every data column count as changed, so the statement writes them
            // all.
            if(key.modified)
                markAllChanged();
            // The SQL comes from tableInfo and lists only the columns whose changed flag is set.
            // Binding below must follow the same order: data columns by flag index, then the four
            // key columns.
            statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(getSchema(), changed));
            // Worked example: with changed = {false, true, false, true}, email binds at 1 and
            // mailKey at 2, then elemkey 3, name 4, firstname 5 and typ 6.
            int nextParm = 1;
            if(changed[0])
            {
                if(title == null)
                    statement.setNull(nextParm++, Types.VARCHAR);
                else
                {
                    if(title.length() > 40)
                        throw new DAException("INVALID_LENGTH", "titre");
                    statement.setObject(nextParm++, title, Types.VARCHAR);
                }
            }
            if(changed[1])
            {
                if(email == null)
                    statement.setNull(nextParm++, Types.VARCHAR);
                else
                {
                    if(email.length() > 70)
                        throw new DAException("INVALID_LENGTH", "e_mail");
                    statement.setObject(nextParm++, email, Types.VARCHAR);
                }
            }
            if(changed[2])
            {
                if(mailDate == null)
                    statement.setNull(nextParm++, Types.TIMESTAMP);
                else
                    statement.setObject(nextParm++, mailDate, Types.TIMESTAMP);
            }
            if(changed[3])
            {
                if(mailKey == null)
                    statement.setNull(nextParm++, Types.CHAR);
                else
                {
                    if(mailKey.length() > 10)
                        throw new DAException("INVALID_LENGTH", "mailkey");
                    statement.setObject(nextParm++, mailKey, Types.CHAR);
                }
            }
            if(getElemkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if(getElemkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(nextParm++, getElemkey(), Types.CHAR);
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(nextParm++, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(nextParm++, getFirstname(), Types.VARCHAR);
            if(getTyp() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            if(getTyp().length() > 1)
                throw new DAException("INVALID_LENGTH", "typ");
            // The last parameter, so nextParm is not advanced.
            statement.setObject(nextParm, getTyp(), Types.CHAR);
            int rowsUpdated;
            // Unlike add, no early close here; the outer finally closes the statement.
            if((rowsUpdated = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if(rowsUpdated > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        }
        finally
        {
            try
            {
                // The statement is null if the failure came before prepareStatement. A failing
                // close is wrapped the same way as a failing update.
                if(statement != null)
                    statement.close();
            }
            catch(SQLException e)
            {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            finally
            {
                // The inner finally ensures statement and busy are reset even when close itself
                // throws.
                statement = null;
                setBusy(false);
            }
        }
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    public void updateByDataId(PersonElement newKey)
        throws com.ibm.ivj.eab.dab.DAException
    {
        if(!acquireLock() && dirty)
        {
            // The new key travels as parms[0], and invoke casts it back. A null newKey is only
            // rejected once the call actually runs.
            startTask("update(dataId)", new Object[] {
                newKey
            });
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Unlike update(), there is no isModified check, so a pure key change with no data
            // edits is allowed.
            if(newKey == null)
                throw new DAException("CANT_SET_DATAID_NULL");
            if(key.modified)
                markAllChanged();
            // Mixed statement from tableInfo. The four new key values bind first, then the changed
            // data columns, then the current key for the WHERE clause.
            statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdateMixed(getSchema(), changed));
            // Example: with no flags set, the new key takes 1 to 4 and the current key 5 to 8.
            // With all four set, the data takes 5 to 8 and the current key 9 to 12.
            int nextParm = 1;
            if(newKey.elemkey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if(newKey.elemkey.length() > 10)
                throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(nextParm++, newKey.elemkey, Types.CHAR);
            if(newKey.name == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(newKey.name.length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(nextParm++, newKey.name, Types.VARCHAR);
            if(newKey.firstname == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(newKey.firstname.length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(nextParm++, newKey.firstname, Types.VARCHAR);
            if(newKey.typ == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            if(newKey.typ.length() > 1)
                throw new DAException("INVALID_LENGTH", "typ");
            statement.setObject(nextParm++, newKey.typ, Types.CHAR);
            if(changed[0])
            {
                if(title == null)
                    statement.setNull(nextParm++, Types.VARCHAR);
                else
                {
                    if(title.length() > 40)
                        throw new DAException("INVALID_LENGTH", "titre");
                    statement.setObject(nextParm++, title, Types.VARCHAR);
                }
            }
            if(changed[1])
            {
                if(email == null)
                    statement.setNull(nextParm++, Types.VARCHAR);
                else
                {
                    if(email.length() > 70)
                        throw new DAException("INVALID_LENGTH", "e_mail");
                    statement.setObject(nextParm++, email, Types.VARCHAR);
                }
            }
            if(changed[2])
            {
                if(mailDate == null)
                    statement.setNull(nextParm++, Types.TIMESTAMP);
                else
                    statement.setObject(nextParm++, mailDate, Types.TIMESTAMP);
            }
            if(changed[3])
            {
                if(mailKey == null)
                    statement.setNull(nextParm++, Types.CHAR);
                else
                {
                    if(mailKey.length() > 10)
                        throw new DAException("INVALID_LENGTH", "mailkey");
                    statement.setObject(nextParm++, mailKey, Types.CHAR);
                }
            }
            // The current key, still unchanged at this point, finds the row to rewrite.
            if(getElemkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if(getElemkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(nextParm++, getElemkey(), Types.CHAR);
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(nextParm++, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(nextParm++, getFirstname(), Types.VARCHAR);
            if(getTyp() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            if(getTyp().length() > 1)
                throw new DAException("INVALID_LENGTH", "typ");
            statement.setObject(nextParm, getTyp(), Types.CHAR);
            int rowsUpdated;
            if((rowsUpdated = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if(rowsUpdated > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // The in-memory key is swapped only after exactly one row changed. Its DAException is
            // not an SQLException, so the catch does not wrap it.
            setDataId(newKey);
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
        }
        finally
        {
            try
            {
                if(statement != null)
                    statement.close();
            }
            catch(SQLException e)
            {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            }
            finally
            {
                statement = null;
                setBusy(false);
            }
        }
        // Clears the flags that setDataId just set, so the new key counts as saved.
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    public void updateAll()
        throws com.ibm.ivj.eab.dab.DAException
    {
        // Deferred as "updateAll()" under the same condition as the other database methods.
        if(!acquireLock() && dirty)
        {
            startTask("updateAll()", new Object[0]);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Writes all four data columns whatever the changed flags say. Data binds to 1 to 4
            // and the key to 5 to 8 in the WHERE clause.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("UPDATE ").append(getSchema()).append("\"author\" SET ").append("                   \"titre\" = ?, ").append("                   \"e_mail\" = ?, ").append("                   \"maildate\" = ?, ").append("                   \"mailkey\" = ?").append("         WHERE ").append("             \"elemkey\" = ? AND ").append("             \"name\" = ? AND ").append("             \"firstname\" = ? AND ").append("             \"typ\" = ? ").toString());
            if(title == null)
                statement.setNull(1, Types.VARCHAR);
            else
            {
                if(title.length() > 40)
                    throw new DAException("INVALID_LENGTH", "titre");
                statement.setObject(1, title, Types.VARCHAR);
            }
            if(email == null)
                statement.setNull(2, Types.VARCHAR);
            else
            {
                if(email.length() > 70)
                    throw new DAException("INVALID_LENGTH", "e_mail");
                statement.setObject(2, email, Types.VARCHAR);
            }
            if(mailDate == null)
                statement.setNull(3, Types.TIMESTAMP);
            else
                statement.setObject(3, mailDate, Types.TIMESTAMP);
            if(mailKey == null)
                statement.setNull(4, Types.CHAR);
            else
            {
                if(mailKey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "mailkey");
                statement.setObject(4, mailKey, Types.CHAR);
            }
            if(getElemkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if(getElemkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(5, getElemkey(), Types.CHAR);
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(6, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(7, getFirstname(), Types.VARCHAR);
            if(getTyp() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            if(getTyp().length() > 1)
                throw new DAException("INVALID_LENGTH", "typ");
            statement.setObject(8, getTyp(), Types.CHAR);
            int rowsUpdated;
            if((rowsUpdated = statement.executeUpdate()) == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(rowsUpdated > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Clears the changed flags and the key flag, as after update().
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    static
    {
        // The data-column array's order matches changed indexes 0 to 3 and the binding order in
        // update and updateByDataId, so all three must change together.
        tableInfo = new UpdateStatement("author", new String[] {
            "elemkey", "name", "firstname", "typ"
        }, new String[] {
            "titre", "e_mail", "maildate", "mailkey"
        }, new String[] {
            "elemkey", "name", "firstname", "typ"
        }, null);
    }
}
