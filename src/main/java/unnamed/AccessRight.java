package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;
import java.sql.Types;

/**
    This persistent class handles all interaction with the table ACCESRIGHT.
    The default connection can be set with setDefaultConnection(JdbcConnection);
    otherwise the object's own connection or the default JDBC connection is used.
    @see ElementName2
    */

public final class AccessRight extends PersistentObject implements Cloneable, Serializable
{
    /**
     * Static and shared by all instances. Once set, it takes precedence over each object's own
     * connection.
     */
    private static JdbcConnection defaultConnection;

    /**
     * An empty prefix leaves the table name unqualified.
     */
    private static String prefix = "";
    public ElementName2 dataId;
    transient private PropertyRelay binder;

    public String typ = null;
    public String cod = null;
    public Date lastAcc = null;
    public Time tlastAcc = null;

    /** Flag array to determine which fields have changed.
     * changedFlags[0] = true means that the TYP field has changed.
     * changedFlags[1] = true means that the COD field has changed.
     * changedFlags[2] = true means that the LASTACC field has changed.
     * changedFlags[3] = true means that the TLASTACC field has changed.
     */
    public boolean[] changedFlags = { false, false, false, false };
    /** Metadata for update. Describes the key and data columns which are used by
     * {@link #update5()} and {@link #updateWithDataId(ElementName2)} to build the
     * update statement, so that only the changed fields are updated.
     */
    public static UpdateStatement metadata = new UpdateStatement("ACCESRIGHT", new String[] { "ELEMKEY", "NAME", "FIRSTNAME" }, new String[] { "TYP","COD","LASTACC","TLASTACC" }, new String[] { "ELEMKEY","NAME","FIRSTNAME" }, null);

    public AccessRight() {
        this(null, null);
    }

    public AccessRight(JdbcConnection conn) {
        this(null, conn);
    }

    public AccessRight(ElementName2 newDataId, JdbcConnection conn) {
        super(conn);
        // A null dataId is replaced by an empty ElementName2, so dataId is never null after
        // construction.
        if (newDataId == null) {
            dataId = new ElementName2();
        } else {
            dataId = newDataId;
        }
        // Created after dataId is assigned, so it relays the instance actually held.
        binder = new PropertyRelay(dataId, this);
    }

    /**
     * Invokes the appropriate method, identified by the given signature,
     * with the provided arguments passed as an array of objects.
     *
     * @param signature java.lang.String
     * @param args object array
     * @exception java.lang.Exception
     */
    public final void invoke(String signature, Object[] args) throws Exception
    {
        // These signature strings are the ones passed to startTask by the data-access methods. An
        // unknown signature does nothing. Only "update(dataId)" reads args.
        if (signature.equals("retrieve()")) {
            retrieve4();
        } else if (signature.equals("add()")) {
            add4();
        } else if (signature.equals("delete()")) {
            delete4();
        } else if (signature.equals("updateAll()")) {
            updateAll4();
        } else if (signature.equals("update(dataId)")) {
            updateWithDataId((ElementName2)args[0]);
        } else if (signature.equals("update()")) {
            update5();
        }
    }

    /** Passes the flag on to the superclass.
     * @param flag boolean
     */
    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    /**
     * Sets the cod.
     *
     * @param newCod The new value for cod
     */
    public final void setCod(String newCod) {
        // The event is fired only when enabled. This setter never touches changedFlags or the
        // changed state, so update5 will not write the value unless it is flagged by other means.
        // updateAll4 writes it regardless.
        if (enabled) {
            String old = cod;
            cod = newCod;
            changeNotifier.firePropertyChange("cod", old, newCod);
        } else {
            cod = newCod;
        }
    }

    /**
     * Sets the elemkey.
     *
     * @param newElemkey The new value for elemkey
     */
    public final void setElemkey(String newElemkey) {
        dataId.setElemKey(newElemkey);
    }

    /**
     * Sets the name.
     *
     * @param newName The new value for name
     */
    public final void setName(String newName) {
        dataId.setName(newName);
    }

    /**
     * Sets the lastAcc.
     *
     * @param newLastAcc The new value for lastAcc
     */
    public final void setLastAcc(Date newLastAcc) {
        if (enabled) {
            Date old = lastAcc;
            lastAcc = newLastAcc;
            changeNotifier.firePropertyChange("lastacc", old, newLastAcc);
        } else {
            lastAcc = newLastAcc;
        }
    }

    /**
     * Sets the firstname.
     *
     * @param newFirstname The new value for firstname
     */
    public final void setFirstname(String newFirstname) {
        dataId.setFirstName(newFirstname);
    }

    /**
     * Sets the tlastAcc.
     *
     * @param newTlastAcc The new value for tlastAcc
     */
    public final void setTlastAcc(Time newTlastAcc) {
        if (enabled) {
            Time old = tlastAcc;
            tlastAcc = newTlastAcc;
            changeNotifier.firePropertyChange("tlastacc", old, newTlastAcc);
        } else {
            tlastAcc = newTlastAcc;
        }
    }

    /**
     * Sets the typ.
     *
     * @param newTyp The new value for typ
     */
    public final void setTyp(String newTyp) {
        if (enabled) {
            String old = typ;
            typ = newTyp;
            changeNotifier.firePropertyChange("typ", old, newTyp);
        } else {
            typ = newTyp;
        }
    }

    /** Adds an instance of this object into JDBC datastore, provided a
     * JDBC connection can be obtained from {@link #getConnection()}. Methods
     * {@link #setElemkey(String)}, {@link #setName(String)}, {@link #setFirstname(String)}, {@link #setTyp(String)}, {@link #setCod(String)}, {@link #setLastAcc(Date)} and {@link #setTlastAcc(Time)} should be used to set
     * the appropriate fields before calling this method.
     *
     * @exception com.ibm.ivj.eab.dab.DAException
     */
    public final void add4() throws DAException {
        // hand the call over to a task when the lock cannot be taken
        if (!acquireLock() && dirty) {
            // The signature string must match one of the cases in invoke2, which maps it back to
            // this method when the task runs. The call goes ahead directly when the lock is
            // acquired or when the object is not dirty.
            startTask("add()", new Object[0]);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            }

            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getPrefix() + "ACCESRIGHT ("
            + "                   ELEMKEY," + "                   NAME,"
            + "                   FIRSTNAME," + "                   TYP,"
            + "                   COD," + "                   LASTACC,"
            + "                   TLASTACC )" + "           VALUES (?,"
            + "                   ?," + "                   ?,"
            + "                   ?," + "                   ?,"
            + "                   ?," + "                   ?) ");

            // Length limits are checked before execution: elemkey up to 10 characters, name up to
            // 40, firstname up to 30, typ and cod exactly 0 or 1. An empty string passes these
            // checks. A violation throws DAException before anything is executed.
            if (getElemkey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (getElemkey().length() > 10) throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(1, getElemkey(),Types.CHAR);

            if (getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (getName().length() > 40) throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(2, getName(),Types.VARCHAR);

            if (getFirstname() == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (getFirstname().length() > 30) throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(3, getFirstname(),Types.VARCHAR);

            if (typ == null) throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            if (typ.length() > 1) throw new DAException("INVALID_LENGTH", "typ");
            statement.setObject(4, typ,Types.CHAR);

            if (cod == null) throw new DAException("COLUMN_NOT_NULLABLE", "cod");
            if (cod.length() > 1) throw new DAException("INVALID_LENGTH", "cod");
            statement.setObject(5, cod,Types.CHAR);

            if (lastAcc == null) throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
            statement.setDate(6, lastAcc);

            if (tlastAcc == null) throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
            statement.setTime(7, tlastAcc);

            int result;
            // The key is expected to identify exactly one row. A count of 0 or more than 1 is
            // reported as a distinct DAException.
            if ((result = statement.executeUpdate()) == 0) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            }
            if (result > 1) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (java.sql.SQLException e) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            closeStatement();

            statement = null;
            // The lock is released on every exit path, including validation and SQL failures.
            setBusy(false);
        }
        // Runs only when the try block completed normally. After a failure, the changed state and
        // flags are left as they were, so the same changes can be retried.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /** Clones the object.
     * @return the clone of the object
     * @see java.lang.Object#clone()
     */
    public final Object clone() {
        // The copy gets a cloned dataId and the same datastore, but starts with fresh changedFlags
        // and state. lastAcc and tlastAcc are copied as references, so the same Date and Time
        // instances are shared with the original.
        AccessRight copy;
        copy = new AccessRight((ElementName2)dataId.clone(), this.datastore);
        copy.typ = this.typ;
        copy.cod = this.cod;
        copy.lastAcc = this.lastAcc;
        copy.tlastAcc = this.tlastAcc;
        return copy;
    }

    /** Deletes an instance of this object from the JDBC datastore, provided a
     * JDBC connection can be obtained from {@link #getConnection()}.
     *
     * @exception com.ibm.ivj.eab.dab.DAException
     */
    public final void delete4() throws DAException {
        // hand the call over to a task when the lock cannot be taken
        if (!acquireLock() && dirty) {
            startTask("delete()", new Object[0]);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            }

            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getPrefix() + "ACCESRIGHT WHERE "
            + "             ELEMKEY = ? AND " + "             NAME = ? AND "
            + "             FIRSTNAME = ? ");

            if (getElemkey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (getElemkey().length() > 10) throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(1, getElemkey(),Types.CHAR);

            if (getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (getName().length() > 40) throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(2, getName(),Types.VARCHAR);

            if (getFirstname() == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (getFirstname().length() > 30) throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(3, getFirstname(),Types.VARCHAR);

            int result;
            if ((result = statement.executeUpdate()) == 0) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");
            }
            if (result > 1) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (java.sql.SQLException e) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "delete() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /** Returns true if the parameter is an AccessRight with an equal dataId
     * and equal data fields, and false if it is not.
     *
     * @param parmOther java.lang.Object
     * @return boolean
     */
    public final boolean equals(java.lang.Object parmOther) {
        if (!(parmOther instanceof AccessRight)) return false;
        AccessRight tbCast = (AccessRight) parmOther;

        // Key and all four data fields are compared. Two nulls count as equal, and a null never
        // equals a non-null value.
        if (!dataId.equals(tbCast.dataId)) return false;
        if (typ != tbCast.typ) {
            if (typ == null || tbCast.typ == null) return false;
            if (!typ.equals(tbCast.typ)) return false;
        }
        if (cod != tbCast.cod) {
            if (cod == null || tbCast.cod == null) return false;
            if (!cod.equals(tbCast.cod)) return false;
        }
        if (lastAcc != tbCast.lastAcc) {
            if (lastAcc == null || tbCast.lastAcc == null) return false;
            if (!lastAcc.equals(tbCast.lastAcc)) return false;
        }
        if (tlastAcc != tbCast.tlastAcc) {
            if (tlastAcc == null || tbCast.tlastAcc == null) return false;
            if (!tlastAcc.equals(tbCast.tlastAcc)) return false;
        }
        return true;
    }

    /**
     * Returns the connection: the default connection if set, else the
     * object's own, else the shared instance.
     *
     * @return the connection
     */
    public final JdbcConnection getConnection() {
        // Precedence is the static default connection shared by all instances, then this object's
        // datastore, then JdbcConnection.getInstance().
        return (getDefaultConnection() != null ? getDefaultConnection() : (datastore != null ? datastore : JdbcConnection.getInstance()));
    }

    /**
     * Returns the default connection.
     *
     * @return the default connection
     */
    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    /**
     * Returns the elemkey.
     *
     * @return the elemkey
     */
    public final java.lang.String getElemkey() {
        return dataId.elemKey;
    }

    /**
     * Returns the firstname.
     *
     * @return the firstname
     */
    public final java.lang.String getFirstname() {
        return dataId.firstName;
    }

    /**
     * Returns the name.
     *
     * @return the name
     */
    public final java.lang.String getName() {
        return dataId.name;
    }

    /**
     * Returns the owner.
     *
     * @return the owner
     */
    public final BaseBean getOwner() {
        return dataId;
    }

    /**
     * Returns the prefix.
     *
     * @return the prefix
     */
    public static final String getPrefix() {
        return prefix;
    }

    /** Always returns true for this class.
     *
     * @return boolean
     */
    public final boolean hasChildren() {
        return true;
    }

    /** Reports whether the object or its dataId has been changed since the
     * last successful datastore operation.
     *
     * @return changedFlag
     */
    public final boolean isModified() {
        // True if either this object or its dataId is dirty.
        return (!super.isModified() && !dataId.modified ? false : true);
    }

    /** Retrieves an instance of this object from JDBC datastore provided a
     * JDBC connection can be obtained from {@link #getConnection()}.
     * The fields that receive the retrieved data are set through:
     * {@link #setTyp(String)}, {@link #setCod(String)}, {@link #setLastAcc(Date)} and {@link #setTlastAcc(Time)}.
     *
     * @exception com.ibm.ivj.eab.dab.DAException
     * @see #getConnection()
     * @see #setTyp(String)
     * @see #setCod(String)
     * @see #setLastAcc(Date)
     * @see #setTlastAcc(Time)
     */
    public final void retrieve4() throws DAException {
        // hand the call over to a task when the lock cannot be taken
        if (!acquireLock() && dirty) {
            startTask("retrieve()", new Object[0]);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            }

            statement = getConnection().getConnection().prepareStatement("SELECT              TYP,             COD,             LASTACC,             TLASTACC         FROM " + getPrefix() + "ACCESRIGHT WHERE "
            + "             ELEMKEY = ? AND " + "             NAME = ? AND "
            + "             FIRSTNAME = ? ");

            if (getElemkey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (getElemkey().length() > 10) throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(1, getElemkey(),Types.CHAR);

            if (getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (getName().length() > 40) throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(2, getName(),Types.VARCHAR);

            if (getFirstname() == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (getFirstname().length() > 30) throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(3, getFirstname(),Types.VARCHAR);

            java.sql.ResultSet resultSet;
            // Only the first row of the result is read. If there is no row, none of the fields are
            // changed.
            if (!(resultSet = statement.executeQuery()).next()) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");
            }

            // The JDBC ResultSet method wasNull is used to return the current truth of 
            // whether the last column read was null or not
            setTyp(resultSet.getString(1));
            if (resultSet.wasNull())
                setTyp(null);
            setCod(resultSet.getString(2));
            if (resultSet.wasNull())
                setCod( (String) null);
            setLastAcc(resultSet.getDate(3));
            if (resultSet.wasNull())
                setLastAcc( (Date) null);
            setTlastAcc(resultSet.getTime(4));
            if (resultSet.wasNull())
                setTlastAcc( (Time) null);
            statement.close();
        } catch (java.sql.SQLException e) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }

        // The fields now hold the stored values, so the changed state and all flags are cleared.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /** Flags all data fields as changed, so that the next update
     * writes all of them.
     */
    public final void markAllChanged() {
        // Indexes 0 to 3 correspond to TYP, COD, LASTACC and TLASTACC, in that order.
        for (int i = 0; i < changedFlags.length; i++) {
            changedFlags[i] = true;
        }
    }

    /** Sets the cod and flags it for a fine-grained update.
     * @see #setCod(String)
     * @see #markAllChanged()
     */
    public final void setCodAndFlag(String newCod) {
        // Unlike setCod, this always fires the change event, sets changedFlags[1] and marks the
        // object changed, so update5 will write COD.
        String old = cod;
        changedFlags[1] = true;
        cod = newCod;
        setModified(true);
        changeNotifier.firePropertyChange("cod", old, newCod);

    }

    /**
     * Sets the dataId.
     *
     * @throws com.ibm.ivj.eab.dab.DAException if the dataId is null.
     */
    public final void setDataId(ElementName2 newDataId) throws DAException {
        if (newDataId == null) throw new DAException("CANT_SET_DATAID_NULL");
        ElementName2 old = dataId;
        dataId = newDataId;
        // The relay must follow the current dataId. Otherwise it would keep forwarding for the
        // replaced instance.
        binder.setSource(dataId);
        setModified(true);
        // Every key flag is set, so the next update treats the whole key as changed.
        for (int i = 0; i < dataId.dirty.length; i++) {
            dataId.dirty[i] = true;
        }

        // Events carry the old and new key values, so listeners on individual key properties are
        // notified as well as dataId listeners.
        firePropertyChange("dataId", old, newDataId);
        firePropertyChange("elemkey", old.elemKey, newDataId.elemKey);
        firePropertyChange("name", old.name, newDataId.name);
        firePropertyChange("firstname", old.firstName, newDataId.firstName);

    }

    /**
     * Sets the default connection.
     *
     * @param newDefaultConnection The new default connection
     */
    public static final void setDefaultConnection(JdbcConnection newDefaultConnection) {
        defaultConnection = newDefaultConnection;
    }

    /** Passes the given elemkey to {@link ElementName2#updateElemKey(String)}.
     */
    public final void setAliasKey(String newKey) {
        dataId.updateElemKey(newKey);
    }

    /** Passes the given name to {@link ElementName2#updateName(String)}.
     */
    public final void setAliasName(String newKey) {
        dataId.updateName(newKey);
    }

    /** Sets the lastAcc with a flag to control fine-grained update.
     * @see #setLastAcc(Date)
     * @see #markAllChanged()
     */
    public final void setLastAccFlagged(Date newLastAcc) {
        Date old = lastAcc;
        changedFlags[2] = true;
        lastAcc = newLastAcc;
        setModified(true);
        changeNotifier.firePropertyChange("lastacc", old, newLastAcc);

    }

    /**
     * Sets the changed state. Clearing it also clears the dataId's state
     * and resets the changedFlags array.
     * @param flag boolean
     */
    public final void setModified(boolean flag) {
        // Only clearing resets anything. Passing true leaves the dataId state and changedFlags
        // untouched.
        if (!flag) {
            dataId.setModified(false);

            for (int i = 0; i < changedFlags.length; i++) {
                changedFlags[i] = false;
            }
        }
        super.setModified(flag);
    }

    /**
     * Passes the given firstname to {@link ElementName2#updateFirstName(String)}.
     * @param newKey java.lang.String
     */
    public final void setAliasFirstname(String newKey) {
        dataId.updateFirstName(newKey);
    }

    /**
     * Sets the prefix.
     *
     * @param newPrefix The new prefix
     */
    public static final void setPrefix(String newPrefix) {
        // null is stored as "". A non-empty prefix without a trailing dot gets one added, so
        // "SCHEMA" becomes "SCHEMA." and queries use "SCHEMA.ACCESRIGHT". The prefix is static and
        // applies to every instance.
        if (newPrefix == null) {
            prefix = "";
        } else if (newPrefix.equals("")) {
            prefix = newPrefix;
        } else if (!newPrefix.endsWith(".")) {
            prefix = newPrefix + ".";
        } else {
            prefix = newPrefix;
        }
    }

    /** Sets the tlastAcc with a flag to control fine-grained update.
     * @see #setTlastAcc(Time)
     * @see #markAllChanged()
     */
    public final void setTlastAccFlagged(Time newTlastAcc) {
        Time old = tlastAcc;
        changedFlags[3] = true;
        tlastAcc = newTlastAcc;
        setModified(true);
        changeNotifier.firePropertyChange("tlastacc", old, newTlastAcc);

    }

    /** Sets the typ with a flag to control fine-grained update.
     * @see #setTyp(String)
     * @see #markAllChanged()
     */
    public final void setTypFlagged(String newTyp) {
        String old = typ;
        changedFlags[0] = true;
        typ = newTyp;
        setModified(true);
        changeNotifier.firePropertyChange("typ", old, newTyp);
    }

    /**
     * Returns a String with the pertinent data of the object.
     *
     * @return java.lang.String
     */
    public final java.lang.String toString() {
        return toDelimited(".");
    }

    /** Generates a String with the pertinent data of the object
     * delimited by an input parameter.
     * param d- the delimiter value.
     * return java.lang.String
     */
    public final String toDelimited(String d) {
        // null fields appear as "null". For example, elemkey "E1", name "N1", firstname "F1", typ
        // "A", cod "B" with no dates gives "E1.N1.F1.A.B.null.null".
        return getElemkey() + d + getName() + d + getFirstname() + d + typ + d + cod + d + String.valueOf(lastAcc) + d + String.valueOf(tlastAcc);
    }

    /** Updates an existing row in the JDBC datastore, provided a JDBC
     * connection can be obtained from {@link #getConnection()}. If nothing
     * has changed an exception is thrown and no update occurs.
     * Only the flagged fields are written; all of them if the dataId has changed.
     * Methods {@link #setTypFlagged(String)}, {@link #setCodAndFlag(String)}, {@link #setLastAccFlagged(Date)} and {@link #setTlastAccFlagged(Time)} should be used to change the
     * appropriate fields before calling this method.
     *
     * @exception com.ibm.ivj.eab.dab.DAException
     */
    public final void update5() throws DAException {
        // hand the call over to a task when the lock cannot be taken
        if (!acquireLock() && dirty) {
            // null args are acceptable here, because invoke2 does not read args for "update()".
            startTask("update()", null);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            }

            // isModified() is true if this object or its dataId is dirty. When neither is, nothing
            // is prepared or written.
            if (!isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }

            // A changed dataId forces every data column into the statement. In that case all four
            // fields are written, and each must be non-null.
            if (dataId.modified) {
                markAllChanged();
            }

            statement = getConnection().getConnection().prepareStatement(metadata.buildUpdate(getPrefix(), changedFlags));

            // Parameters are bound in a fixed order: the flagged data columns in changedFlags
            // order (TYP, COD, LASTACC, TLASTACC), then the key columns ELEMKEY, NAME, FIRSTNAME.
            // This order must match the placeholders in the statement that buildUpdate builds from
            // the same flags. For example, if only typ and lastAcc are flagged, typ goes to 1,
            // lastAcc to 2, elemkey to 3, name to 4 and firstname to 5.
            int insertNum = 1;

            if (changedFlags[0]) {
                if (typ == null) throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                if (typ.length() > 1) throw new DAException("INVALID_LENGTH", "typ");
                statement.setObject(insertNum++, typ,Types.CHAR);
            }

            if (changedFlags[1]) {
                if (cod == null) throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                if (cod.length() > 1) throw new DAException("INVALID_LENGTH", "cod");
                statement.setObject(insertNum++, cod,Types.CHAR);
            }

            if (changedFlags[2]) {
                if (lastAcc == null) throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                statement.setDate(insertNum++, lastAcc);
            }

            if (changedFlags[3]) {
                if (tlastAcc == null) throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                statement.setTime(insertNum++, tlastAcc);
            }

            // All three key columns are required, because they form the WHERE clause that selects
            // the single row.
            if (getElemkey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (getElemkey().length() > 10) throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(insertNum++, getElemkey(),Types.CHAR);

            if (getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (getName().length() > 40) throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(insertNum++, getName(),Types.VARCHAR);

            if (getFirstname() == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (getFirstname().length() > 30) throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(insertNum++, getFirstname(),Types.VARCHAR);

            int result;
            // Closing is left to the finally block, which closes the statement whenever it is
            // non-null.
            if ((result = statement.executeUpdate()) == 0) {
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");

            }

            if (result > 1) {
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");

            }
        } catch (java.sql.SQLException e) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", e);

        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (java.sql.SQLException e) {
                throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", e);
            }

            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /** Updates an existing row in the JDBC datastore, provided a JDBC
     * connection can be obtained from {@link #getConnection()}, and replaces
     * its key (dataId) with the given one.
     * Methods {@link #setTypFlagged(String)}, {@link #setCodAndFlag(String)}, {@link #setLastAccFlagged(Date)} and {@link #setTlastAccFlagged(Time)} should be used to change the
     * appropriate fields before calling this method.
     *
     * @exception com.ibm.ivj.eab.dab.DAException
     */
    public final void updateWithDataId(ElementName2 newDataId) throws DAException {
        // hand the call over to a task when the lock cannot be taken
        if (!acquireLock() && dirty) {
            // newDataId is passed as args[0], because invoke2 casts args[0] to ElementName2 for
            // "update(dataId)".
            startTask("update(dataId)", new Object[] { newDataId });
            return;
        }
        try {
            if (getConnection() == null) {
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            }

            // Checked before the statement is prepared, so a null key prepares nothing.
            if (newDataId == null) throw new DAException("CANT_SET_DATAID_NULL");
            // Same rule as in update5: a dirty dataId forces all data columns into the statement.
            if (dataId.modified) {
                markAllChanged();
            }

            statement = getConnection().getConnection().prepareStatement(metadata.buildUpdateMixed(getPrefix(), changedFlags));

            // Parameters are bound in this order: the new key values (1 to 3), then the flagged
            // data columns, then the current key values. The current key values locate the row
            // that is being rekeyed. For example, if only cod is flagged, the new elemkey, name
            // and firstname go to 1, 2 and 3, cod goes to 4, and the current elemkey, name and
            // firstname go to 5, 6 and 7.
            int insertNum = 1;

            if (newDataId.elemKey == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (newDataId.elemKey.length() > 10) throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(insertNum++, newDataId.elemKey,Types.CHAR);

            if (newDataId.name == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (newDataId.name.length() > 40) throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(insertNum++, newDataId.name,Types.VARCHAR);

            if (newDataId.firstName == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (newDataId.firstName.length() > 30) throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(insertNum++, newDataId.firstName,Types.VARCHAR);

            if (changedFlags[0]) {
                if (typ == null) throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                if (typ.length() > 1) throw new DAException("INVALID_LENGTH", "typ");
                statement.setObject(insertNum++, typ,Types.CHAR);
            }

            if (changedFlags[1]) {
                if (cod == null) throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                if (cod.length() > 1) throw new DAException("INVALID_LENGTH", "cod");
                statement.setObject(insertNum++, cod,Types.CHAR);
            }

            if (changedFlags[2]) {
                if (lastAcc == null) throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                statement.setDate(insertNum++, lastAcc);
            }

            if (changedFlags[3]) {
                if (tlastAcc == null) throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                statement.setTime(insertNum++, tlastAcc);
            }

            // These current key values fill the WHERE clause. The new key values bound above are
            // what the row is changed to.
            if (getElemkey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (getElemkey().length() > 10) throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(insertNum++, getElemkey(),Types.CHAR);

            if (getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (getName().length() > 40) throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(insertNum++, getName(),Types.VARCHAR);

            if (getFirstname() == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (getFirstname().length() > 30) throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(insertNum++, getFirstname(),Types.VARCHAR);

            int result;
            if ((result = statement.executeUpdate()) == 0) {
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");

            }
            if (result > 1) {
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");

            }

            // The object takes the new key only after exactly one row was affected. If any
            // exception is thrown before this line, the object keeps its old dataId.
            setDataId(newDataId);
        } catch (java.sql.SQLException e) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", e);

        } finally {

            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (java.sql.SQLException e) {
                throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", e);

            }

            statement = null;
            setBusy(false);
        }

        // This runs after setDataId, which set the changed state and every dataId flag. Clearing
        // here leaves the rekeyed object marked as unchanged.
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /** Updates all data fields of an existing row in the JDBC datastore,
     * provided a JDBC connection can be obtained from {@link #getConnection()}.
     * Methods {@link #setTyp(String)}, {@link #setCod(String)}, {@link #setLastAcc(Date)} and {@link #setTlastAcc(Time)} should be used to change the
     * appropriate fields before calling this method.
     *
     * @exception com.ibm.ivj.eab.dab.DAException
     * @see #setTyp(String)
     * @see #setCod(String)
     * @see #setLastAcc(Date)
     * @see #setTlastAcc(Time)
     */
    public final void updateAll4() throws DAException {
        // hand the call over to a task when the lock cannot be taken
        if (!acquireLock() && dirty) {
            startTask("updateAll()", new Object[0]);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
            }

            statement = getConnection().getConnection().prepareStatement("UPDATE " + getPrefix() + "ACCESRIGHT SET "
            + "                   TYP = ?, " + "                   COD = ?, "
            + "                   LASTACC = ?, "
            + "                   TLASTACC = ?" + "         WHERE "
            + "             ELEMKEY = ? AND " + "             NAME = ? AND "
            + "             FIRSTNAME = ? ");

            // All four data fields are written whatever changedFlags says, so each must be
            // non-null.
            if (typ == null) throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            if (typ.length() > 1) throw new DAException("INVALID_LENGTH", "typ");
            statement.setObject(1, typ,Types.CHAR);

            if (cod == null) throw new DAException("COLUMN_NOT_NULLABLE", "cod");
            if (cod.length() > 1) throw new DAException("INVALID_LENGTH", "cod");
            statement.setObject(2, cod,Types.CHAR);

            if (lastAcc == null) throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
            statement.setDate(3, lastAcc);

            if (tlastAcc == null) throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
            statement.setTime(4, tlastAcc);

            if (getElemkey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (getElemkey().length() > 10) throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(5, getElemkey(),Types.CHAR);

            if (getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (getName().length() > 40) throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(6, getName(),Types.VARCHAR);

            if (getFirstname() == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (getFirstname().length() > 30) throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(7, getFirstname(),Types.VARCHAR);

            int result;
            if ((result = statement.executeUpdate()) == 0) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");

            }
            if (result > 1) {
                statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");

            }
            statement.close();
        } catch (java.sql.SQLException e) {
            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateAll() ", e);

        } finally {
            closeStatement();

            statement = null;
            setBusy(false);
        }
        // Clears changedFlags as well, even though this method never reads them.
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }
}
