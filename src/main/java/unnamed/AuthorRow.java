/*
 * Maps one row of the AUTHOR table onto an object. The four key columns ELEMKEY, NAME, FIRSTNAME
 * and TYP sit in the ElementRecord held by data, while TITRE, E_MAIL, MAILDATE and MAILKEY are
 * fields of this class. insert, retrieve, delete, updateAll, update and updateByData each bind
 * checked values to a prepared statement, demand exactly one affected or found row, then clear the
 * modified state and report to errorHandler. The *Changed setters mark columns in changed so that
 * update writes only those. Each of the six operations is queued through startTask when
 * acquireLock fails while dirty is set, and invoke replays it by signature.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Uses statement, datastore, dirty, enabled, changeNotifier and errorHandler, which are not
 * declared here, and treats the four key columns as the row identity in every WHERE clause it
 * builds.
 */
public final class AuthorRow extends PersistentObject implements Cloneable, Serializable {
    /**
     * Relays property events between the record and this row; it is transient, so serialization
     * skips it, and only the constructor creates it while setData repoints it at a new record.
     */
    private transient PropertyRelay eventHandler;
    /**
     * Holds the four key column values; it is not null after construction because the constructor
     * substitutes a fresh ElementRecord and setData rejects null.
     */
    public ElementRecord data;
    /**
     * Class-wide connection; when set it takes priority over every instance's datastore in
     * getConnection.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Schema qualifier put in front of the quoted table name; setSchemaPrefix keeps it either
     * empty or ending in a dot.
     */
    private static String schemaPrefix = "";
    /**
     * Non-key column values; a null here is written as a typed SQL NULL by every write method.
     */
    public String title;
    public String email;
    public Timestamp mailDate;
    public String mailKey;
    /**
     * One flag per non-key column in the order title, email, mailDate, mailKey, matching the
     * non-key column list given to columnMetadata; update and updateByData bind only flagged
     * columns, and setModified(false) clears them all.
     */
    public boolean[] changed;
    /**
     * Describes the table for the UPDATE text built at run time by update and updateByData; the
     * static block fills it.
     */
    public static UpdateStatement columnMetadata;

    /**
     * Leaves the connection to the fallback chain in getConnection and starts with an empty
     * ElementRecord.
     */
    public AuthorRow() {
        this(null, null);
    }

    public AuthorRow(JdbcConnection datastore) {
        this(null, datastore);
    }

    /**
     * Passing null data creates a new ElementRecord, so the key getters have a record to read; a
     * record that is passed in is stored directly, not copied.
     */
    public AuthorRow(ElementRecord data, JdbcConnection datastore) {
        super(datastore);
        this.title = null;
        this.email = null;
        this.mailDate = null;
        this.mailKey = null;
        // All four change flags start false, so a new row has no columns pending for update.
        this.changed = new boolean [4];
        this.changed[0] = false;
        this.changed[1] = false;
        this.changed[2] = false;
        this.changed[3] = false;
        if (data == null) {
            this.data = new ElementRecord();
        } else this.data = data;
        // Built last so it wraps the record actually stored in data.
        this.eventHandler = new PropertyRelay(this.data, this);
    }

    // Dispatches a deferred call by its method signature.
    public final void invoke(String name, Object[] args) throws Exception {
        // Names must match the strings passed to startTask exactly; "add()" maps to insert, only
        // "update(dataId)" reads args, taking args[0] as the ElementRecord, and an unknown name
        // does nothing.
        if (name.equals("retrieve()"))
            retrieve();
        else if (name.equals("add()"))
            insert();
        else if (name.equals("delete()"))
            delete();
        else if (name.equals("updateAll()"))
            updateAll();
        else if (name.equals("update(dataId)"))
            updateByData((ElementRecord)args[0]);
        else if (name.equals("update()")) update();
    }

    /**
     * Only delegates; each data operation calls it with false in its finally block so the busy
     * state is released on success and on failure.
     */
    public final void setBusy(boolean interested) {
        super.setBusy(interested);
    }

    /**
     * When enabled, listeners get the old and new value under the column name e_mail; otherwise
     * the field is set silently. Neither branch sets a change flag or the modified state, so on
     * its own this does not make update write the column.
     */
    public final void setEmail(String x) {
        if (enabled) {
            String __temp = email;
            this.email = x;
            changeNotifier.firePropertyChange("e_mail", __temp, x);
        } else email = x;
    }

    public final void setElemkey(String x) {
        data.setElementKey(x);
    }

    public final void setName(String x) {
        data.setFirstName(x);
    }

    /**
     * Same pattern as setEmail, with the event name maildate and no change flag.
     */
    public final void setMailDate(Timestamp x) {
        if (enabled) {
            Timestamp __temp = mailDate;
            this.mailDate = x;
            changeNotifier.firePropertyChange("maildate", __temp, x);
        } else mailDate = x;
    }

    /**
     * Same pattern as setEmail, with the event name mailkey and no change flag.
     */
    public final void setMailKey(String x) {
        if (enabled) {
            String __temp = mailKey;
            this.mailKey = x;
            changeNotifier.firePropertyChange("mailkey", __temp, x);
        } else mailKey = x;
    }

    public final void setDataName(String x) {
        data.setName(x);
    }

    /**
     * Same pattern as setEmail, with the event name titre and no change flag.
     */
    public final void setTitle(String x) {
        if (enabled) {
            String __temp = this.title;
            this.title = x;
            changeNotifier.firePropertyChange("titre", __temp, x);
        } else title = x;
    }

    public final void setDataType(String x) {
        data.setType(x);
    }

    /**
     * Writes all eight columns in one INSERT; the four non-key columns may be null and are then
     * bound as typed SQL NULLs, with length limits of 40, 70 and 10 characters and none for the
     * timestamp.
     */
    public final void insert() throws DAException {
        // If the lock is not acquired and dirty is set, the call is queued under "add()" for
        // invoke and returns at once; in every other case the insert runs now.
        if (!acquireLock())
            if (dirty) {
                startTask("add()", new Object[0]);
                return;
            }
        try {
            // getConnection tries the class-wide default, then datastore, then
            // JdbcConnection.getInstance(); only a null from that chain trips this check.
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // The SQL is assembled from fragments whose spaces only lay it out; a set schema
            // prefix qualifies the quoted table name, so "APP" yields APP."AUTHOR".
            statement =
                getConnection().getConnection().prepareStatement("INSERT INTO " +
                                                        getSchemaPrefix() +
                                                        "\"AUTHOR\" (" +
                                                        "                   " +
                                                        "\"ELEMKEY\"," +
                                                        "                   " +
                                                        "\"NAME\"," +
                                                        "                   " +
                                                        "\"FIRSTNAME\"," +
                                                        "                   " +
                                                        "\"TYP\"," +
                                                        "                   " +
                                                        "\"TITRE\"," +
                                                        "                   " +
                                                        "\"E_MAIL\"," +
                                                        "                   " +
                                                        "\"MAILDATE\"," +
                                                        "                   " +
                                                        "\"MAILKEY\" )" +
                                                        "           VALUES (?," +
                                                        "                   ?," +
                                                        "                   ?," +
                                                        "                   ?," +
                                                        "                   ?," +
                                                        "                   ?," +
                                                        "                   ?," +
                                                        "                   ?) ");
            // Key columns must be non-null and at most 10, 40, 30 and 1 characters long, and a
            // violation is thrown as a DAException before the statement runs.
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(1, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (this.getName() != null) {
                if (this.getName().length() <= 40)
                    statement.setObject(2, this.getName(), Types.VARCHAR);
                else throw new DAException("INVALID_LENGTH", "name");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getFirstname() != null) {
                if (this.getFirstname().length() <= 30)
                    statement.setObject(3, this.getFirstname(), Types.VARCHAR);
                else
                    throw new DAException("INVALID_LENGTH", "firstname");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (this.getTyp() != null) {
                if (this.getTyp().length() <= 1)
                    statement.setObject(4, this.getTyp(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "typ");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            // Optional columns bind a typed NULL when absent; a non-null title over 40 characters
            // aborts before anything is executed.
            if (this.title == null)
                statement.setNull(5, Types.VARCHAR);
            else if (this.title.length() <= 40)
                statement.setObject(5, this.title, Types.VARCHAR);
            else throw new DAException("INVALID_LENGTH", "titre");
            if (this.email == null)
                statement.setNull(6, Types.VARCHAR);
            else if (this.email.length() <= 70)
                statement.setObject(6, this.email, Types.VARCHAR);
            else throw new DAException("INVALID_LENGTH", "e_mail");
            // MAILDATE has no length check; a null binds a typed TIMESTAMP NULL.
            if (this.mailDate == null)
                statement.setNull(7, Types.TIMESTAMP);
            else statement.setObject(7, this.mailDate, Types.TIMESTAMP);
            if (this.mailKey == null)
                statement.setNull(8, Types.CHAR);
            else if (this.mailKey.length() <= 10)
                statement.setObject(8, this.mailKey, Types.CHAR);
            else throw new DAException("INVALID_LENGTH", "mailkey");
            // Exactly one row must be inserted; zero or several rows raise a DAException after the
            // statement is closed.
            int rows = statement.executeUpdate();
            if (rows == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (rows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only after success; clears the change flags and the record's modified flag
        // before errorHandler is told.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Copies the record through ElementRecord.clone and the four non-key references as they are,
     * so the Timestamp object is shared; the clone gets its own relay and change flags that start
     * false.
     */
    public final Object clone() {
        AuthorRow obj =
            new AuthorRow((ElementRecord)data.clone(), datastore);
        obj.title = title;
        obj.email = email;
        obj.mailDate = mailDate;
        obj.mailKey = mailKey;
        return obj;
    }

    /**
     * Removes the row matched by all four key columns; only key values are bound, and exactly one
     * row must be deleted.
     */
    public final void delete() throws DAException {
        if (!acquireLock())
            if (dirty) {
                startTask("delete()", new Object[0]);
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement =
                getConnection().getConnection().prepareStatement("DELETE FROM " +
                                                        getSchemaPrefix() +
                                                        "\"AUTHOR\" WHERE " +
                                                        "             " +
                                                        "\"ELEMKEY\" = ? AND " +
                                                        "             " +
                                                        "\"NAME\" = ? AND " +
                                                        "             " +
                                                        "\"FIRSTNAME\" = ? AND " +
                                                        "             " +
                                                        "\"TYP\" = ? ");
            // Same key checks as insert; a null or overlong key fails before the statement runs,
            // so no row is deleted.
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(1, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (this.getName() != null) {
                if (this.getName().length() <= 40)
                    statement.setObject(2, this.getName(), Types.VARCHAR);
                else throw new DAException("INVALID_LENGTH", "name");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getFirstname() != null) {
                if (this.getFirstname().length() <= 30)
                    statement.setObject(3, this.getFirstname(), Types.VARCHAR);
                else
                    throw new DAException("INVALID_LENGTH", "firstname");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (this.getTyp() != null) {
                if (this.getTyp().length() <= 1)
                    statement.setObject(4, this.getTyp(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "typ");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            int rows = statement.executeUpdate();
            if (rows == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (rows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Two rows are equal when their records are equal and each non-key field is either the same
     * reference, both null included, or equal by equals; a null on only one side makes them
     * unequal.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthorRow))
            return false;
        AuthorRow other =
            (AuthorRow)obj;
        if (!this.data.equals(other.data))
            return false;
        if (this.title != other.title) {
            if (this.title == null ||
                other.title == null)
                return false;
            if (!this.title.equals(other.title))
                return false;
        }
        if (this.email != other.email) {
            if (this.email == null ||
                other.email == null)
                return false;
            if (!this.email.equals(other.email))
                return false;
        }
        if (this.mailDate != other.mailDate) {
            if (this.mailDate == null ||
                other.mailDate == null)
                return false;
            if (!this.mailDate.equals(other.mailDate))
                return false;
        }
        if (this.mailKey != other.mailKey) {
            if (this.mailKey == null ||
                other.mailKey == null)
                return false;
            if (!this.mailKey.equals(other.mailKey))
                return false;
        }
        return true;
    }

    /**
     * Example: with no default set and a null datastore, JdbcConnection.getInstance() is used;
     * once setDefaultConnection is given a connection it overrides the datastore of every row.
     */
    public final JdbcConnection getConnection() {
        if (getDefaultConnection() != null)
            return getDefaultConnection();
        else if (datastore != null)
            return datastore;
        else return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public final String getElemkey() {
        return data.elementKey;
    }

    public final String getFirstname() {
        return data.firstName;
    }

    public final String getName() {
        return data.name;
    }

    public final BaseBean getOwner() {
        return data;
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    public final String getTyp() {
        return data.type;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * A change recorded in the key record counts as a change to the row even when no non-key
     * column was touched.
     */
    public final boolean isModified() {
        return super.isModified() || data.modified;
    }

    /**
     * Loads the four non-key columns of the row located by the current key values and overwrites
     * the fields of this object with them.
     */
    public final void retrieve() throws DAException {
        if (!acquireLock())
            if (dirty) {
                startTask("retrieve()", new Object[0]);
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement =
                getConnection().getConnection().prepareStatement("SELECT              \"TITRE\"," +
                                                        "             " +
                                                        "\"E_MAIL\"," +
                                                        "             " +
                                                        "\"MAILDATE\"," +
                                                        "             " +
                                                        "\"MAILKEY\"" +
                                                        "         FROM " +
                                                        getSchemaPrefix() +
                                                        "\"AUTHOR\" WHERE " +
                                                        "             " +
                                                        "\"ELEMKEY\" = ? AND " +
                                                        "             " +
                                                        "\"NAME\" = ? AND " +
                                                        "             " +
                                                        "\"FIRSTNAME\" = ? AND " +
                                                        "             " +
                                                        "\"TYP\" = ? ");
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(1, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (this.getName() != null) {
                if (this.getName().length() <= 40)
                    statement.setObject(2, this.getName(), Types.VARCHAR);
                else throw new DAException("INVALID_LENGTH", "name");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getFirstname() != null) {
                if (this.getFirstname().length() <= 30)
                    statement.setObject(3, this.getFirstname(), Types.VARCHAR);
                else
                    throw new DAException("INVALID_LENGTH", "firstname");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (this.getTyp() != null) {
                if (this.getTyp().length() <= 1)
                    statement.setObject(4, this.getTyp(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "typ");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            // Only the first matching row is read; no match throws METHOD_NO_RESULTS and leaves
            // the fields untouched.
            ResultSet rs = statement.executeQuery();
            if (rs.next()) {
                // The plain setters are used, so listeners hear each value when enabled but no
                // change flag is set; wasNull confirms an SQL NULL and stores null again.
                setTitle(rs.getString(1));
                if (rs.wasNull()) setTitle(null);
                setEmail(rs.getString(2));
                if (rs.wasNull()) setEmail(null);
                setMailDate(rs.getTimestamp(3));
                if (rs.wasNull()) setMailDate(null);
                setMailKey(rs.getString(4));
                if (rs.wasNull()) setMailKey(null);
            } else {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            statement.close();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // After loading, the row counts as unmodified, and notifyRetrieved is sent rather than
        // notifyModified.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Called by update and updateByData when the record is modified, so every non-key column is
     * written along with the key change.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changed.length; i++)
            this.changed[i] = true;
    }

    /**
     * Replaces the record whole: rejects null, repoints the relay, marks the row modified and sets
     * every dirty flag of the new record, then fires one event for the record and one per key
     * column with the old and new values. The record is stored as given, not copied.
     */
    public final void setData(ElementRecord dataId) throws DAException {
        if (dataId == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        ElementRecord __temp = data;
        data = dataId;
        this.eventHandler.setSource(data);
        this.setModified(true);
        for (int i = 0; i < data.dirtyFlags.length; i++)
            data.dirtyFlags[i] = true;
        firePropertyChange("dataId", __temp, dataId);
        firePropertyChange("elemkey", __temp.elementKey,
                           dataId.elementKey);
        firePropertyChange("name", __temp.name,
                           dataId.name);
        firePropertyChange("firstname", __temp.firstName,
                           dataId.firstName);
        firePropertyChange("typ", __temp.type,
                           dataId.type);
    }

    /**
     * Static, so it affects every AuthorRow; passing null brings back the per-row fallback in
     * getConnection.
     */
    public static final void setDefaultConnection(JdbcConnection newConnection) {
        defaultConnection = newConnection;
    }

    /**
     * Unlike setEmail, always fires the event, sets flag 1 in changed and marks the row modified,
     * so the next update writes the e_mail column.
     */
    public final void setEmailChanged(String x) {
        String __temp = email;
        changed[1] = true;
        this.email = x;
        this.setModified(true);
        changeNotifier.firePropertyChange("e_mail", __temp, x);
    }

    public final void setElemkeyChanged(String x) {
        data.updateElementKey(x);
    }

    public final void setFirstname(String x) {
        data.updateFirstName(x);
    }

    /**
     * Same as setEmailChanged for mailDate, setting flag 2.
     */
    public final void setMailDateChanged(Timestamp x) {
        Timestamp __temp = mailDate;
        changed[2] = true;
        this.mailDate = x;
        this.setModified(true);
        changeNotifier.firePropertyChange("maildate", __temp, x);
    }

    /**
     * Same as setEmailChanged for mailKey, setting flag 3.
     */
    public final void setMailKeyChanged(String x) {
        String __temp = mailKey;
        changed[3] = true;
        this.mailKey = x;
        this.setModified(true);
        changeNotifier.firePropertyChange("mailkey", __temp, x);
    }

    /**
     * Only false clears extra state: the record's modified flag and every change flag. True
     * reaches only the superclass and sets no change flag.
     */
    public final void setModified(boolean flag) {
        if (!flag) {
            data.setModified(flag);
            for (int i = 0; i < changed.length; i++)
                this.changed[i] = false;
        }
        super.setModified(flag);
    }

    public final void setTypValue(String x) {
        data.updateName(x);
    }

    /**
     * Examples: null gives "", "" stays "", "APP" becomes "APP." and "APP." is kept, so the prefix
     * ends in a dot unless it is empty.
     */
    public static final void setSchemaPrefix(String newPrefix) {
        if (newPrefix == null)
            schemaPrefix = "";
        else if (newPrefix.equals(""))
            schemaPrefix = newPrefix;
        else if (!newPrefix.endsWith(".")) schemaPrefix = newPrefix + ".";
        else schemaPrefix = newPrefix;
    }

    /**
     * Same as setEmailChanged for title, setting flag 0.
     */
    public final void setTitleChanged(String x) {
        String __temp = this.title;
        changed[0] = true;
        this.title = x;
        this.setModified(true);
        changeNotifier.firePropertyChange("titre", __temp, x);
    }

    public final void setTypeChanged(String x) {
        data.updateType(x);
    }

    public final String toString() {
        return toDelimited(".");
    }

    /**
     * Joins the four key values and then the four non-key values in column order; nulls appear as
     * the text null, so toString gives k.n.f.t.null.null.null.null when only the keys k, n, f and
     * t are set.
     */
    public final String toDelimited(String delimiter) {
        return this.getElemkey() +
            delimiter +
            this.getName() +
            delimiter +
            this.getFirstname() +
            delimiter +
            this.getTyp() +
            delimiter +
            this.title +
            delimiter +
            this.email +
            delimiter +
            this.mailDate +
            delimiter +
            this.mailKey;
    }

    /**
     * Writes only the non-key columns flagged in changed, or all four when the record is modified,
     * using SQL from columnMetadata.buildUpdate. Parameters are bound in flag order and then as
     * the four current key values, so that SQL must list its placeholders the same way.
     */
    public final void update() throws DAException {
        if (!acquireLock())
            if (dirty) {
                // Queues with null args, which invoke does not read for this name.
                startTask("update()", null);
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Throws when neither the row nor its record is modified, so an update with nothing to
            // write does not reach the database.
            if (!this.isModified())
                throw new DAException("NO_CHANGES_MADE");
            if (data.modified)
                markAllChanged();
            statement =
                getConnection().getConnection().prepareStatement(columnMetadata.buildUpdate(getSchemaPrefix(),
                                                                   changed));
            // Example: with only email and mailKey flagged, email binds to 1, mailKey to 2 and the
            // keys to 3 through 6; the last bind uses number without incrementing since nothing
            // follows it.
            int number = 1;
            if (changed[0])
                if (this.title == null)
                    statement.setNull(number++, Types.VARCHAR);
                else if (this.title.length() <= 40)
                    statement.setObject(number++, this.title, Types.VARCHAR);
                else throw new DAException("INVALID_LENGTH", "titre");
            if (changed[1])
                if (this.email == null)
                    statement.setNull(number++, Types.VARCHAR);
                else if (this.email.length() <= 70)
                    statement.setObject(number++, this.email, Types.VARCHAR);
                else throw new DAException("INVALID_LENGTH", "e_mail");
            if (changed[2])
                if (this.mailDate == null)
                    statement.setNull(number++, Types.TIMESTAMP);
                else
                    statement.setObject(number++, this.mailDate, Types.TIMESTAMP);
            if (changed[3])
                if (this.mailKey == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.mailKey.length() <= 10)
                    statement.setObject(number++, this.mailKey, Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "mailkey");
            // The current key values go last, for the WHERE part of the statement.
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(number++, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (this.getName() != null) {
                if (this.getName().length() <= 40)
                    statement.setObject(number++, this.getName(), Types.VARCHAR);
                else throw new DAException("INVALID_LENGTH", "name");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getFirstname() != null) {
                if (this.getFirstname().length() <= 30)
                    statement.setObject(number++, this.getFirstname(),
                                        Types.VARCHAR);
                else
                    throw new DAException("INVALID_LENGTH", "firstname");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (this.getTyp() != null) {
                if (this.getTyp().length() <= 1)
                    statement.setObject(number, this.getTyp(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "typ");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            // Unlike insert and delete, the statement is not closed here; the nested finally
            // closes it.
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            else if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        } finally {
            // A failing close is rethrown as a DAException; thrown from finally, it replaces any
            // exception already propagating, and the inner finally still clears statement and the
            // busy state.
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ",
                                      e);
            } finally {
                statement = null;
                setBusy(false);
            }
        }
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Changes the key of the row. The SQL from buildUpdateMixed is bound first with the four key
     * values of dataId, then the flagged non-key columns, then the current key values that locate
     * the row. Only after one row is updated does setData swap in dataId.
     */
    public final void updateByData(ElementRecord dataId) throws DAException {
        if (!acquireLock())
            if (dirty) {
                startTask("update(dataId)",
                          new Object[] { dataId });
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // dataId is checked only after the lock step, so a queued call with null data fails
            // when it is replayed.
            if (dataId == null)
                throw new DAException("CANT_SET_DATAID_NULL");
            // When the current record is modified, every non-key column is written as well.
            if (data.modified)
                markAllChanged();
            statement =
                getConnection().getConnection().prepareStatement(columnMetadata.buildUpdateMixed(getSchemaPrefix(),
                                                                            changed));
            int number = 1;
            // New key values from dataId, checked against the same null and length rules as the
            // current ones.
            if (dataId.elementKey != null) {
                if (dataId.elementKey.length() <= 10)
                    statement.setObject(number++, dataId.elementKey, Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (dataId.name != null) {
                if (dataId.name.length() <= 40)
                    statement.setObject(number++, dataId.name, Types.VARCHAR);
                else throw new DAException("INVALID_LENGTH", "name");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (dataId.firstName != null) {
                if (dataId.firstName.length() <= 30)
                    statement.setObject(number++, dataId.firstName, Types.VARCHAR);
                else throw new DAException("INVALID_LENGTH", "firstname");
            } else
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (dataId.type != null) {
                if (dataId.type.length() <= 1)
                    statement.setObject(number++, dataId.type, Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "typ");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            if (changed[0])
                if (this.title == null)
                    statement.setNull(number++, Types.VARCHAR);
                else if (this.title.length() <= 40)
                    statement.setObject(number++, this.title, Types.VARCHAR);
                else throw new DAException("INVALID_LENGTH", "titre");
            if (changed[1])
                if (this.email == null)
                    statement.setNull(number++, Types.VARCHAR);
                else if (this.email.length() <= 70)
                    statement.setObject(number++, this.email, Types.VARCHAR);
                else throw new DAException("INVALID_LENGTH", "e_mail");
            if (changed[2])
                if (this.mailDate == null)
                    statement.setNull(number++, Types.TIMESTAMP);
                else
                    statement.setObject(number++, this.mailDate, Types.TIMESTAMP);
            if (changed[3])
                if (this.mailKey == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.mailKey.length() <= 10)
                    statement.setObject(number++, this.mailKey, Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "mailkey");
            // The current key values come last and locate the row to change.
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(number++, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (this.getName() != null) {
                if (this.getName().length() <= 40)
                    statement.setObject(number++, this.getName(), Types.VARCHAR);
                else throw new DAException("INVALID_LENGTH", "name");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getFirstname() != null) {
                if (this.getFirstname().length() <= 30)
                    statement.setObject(number++, this.getFirstname(),
                                        Types.VARCHAR);
                else
                    throw new DAException("INVALID_LENGTH", "firstname");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (this.getTyp() != null) {
                if (this.getTyp().length() <= 1)
                    statement.setObject(number, this.getTyp(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "typ");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            else if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // setData marks the row modified and fires the key events; the setModified(false)
            // after the finally block then clears the modified flags again.
            this.setData(dataId);
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ",
                                  e);
        } finally {
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ",
                                      e);
            } finally {
                statement = null;
                setBusy(false);
            }
        }
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Writes all four non-key columns regardless of the change flags, at fixed positions 1 to 4,
     * with the keys at 5 to 8 in the WHERE clause.
     */
    public final void updateAll() throws DAException {
        if (!acquireLock())
            if (dirty) {
                startTask("updateAll()", new Object[0]);
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            statement =
                getConnection().getConnection().prepareStatement("UPDATE " +
                                                        getSchemaPrefix() +
                                                        "\"AUTHOR\" SET " +
                                                        "                   " +
                                                        "\"TITRE\" = ?, " +
                                                        "                   " +
                                                        "\"E_MAIL\" = ?, " +
                                                        "                   " +
                                                        "\"MAILDATE\" = ?, " +
                                                        "                   " +
                                                        "\"MAILKEY\" = ?" +
                                                        "         WHERE " +
                                                        "             " +
                                                        "\"ELEMKEY\" = ? AND " +
                                                        "             " +
                                                        "\"NAME\" = ? AND " +
                                                        "             " +
                                                        "\"FIRSTNAME\" = ? AND " +
                                                        "             " +
                                                        "\"TYP\" = ? ");
            if (this.title == null)
                statement.setNull(1, Types.VARCHAR);
            else if (this.title.length() <= 40)
                statement.setObject(1, this.title, Types.VARCHAR);
            else throw new DAException("INVALID_LENGTH", "titre");
            if (this.email == null)
                statement.setNull(2, Types.VARCHAR);
            else if (this.email.length() <= 70)
                statement.setObject(2, this.email, Types.VARCHAR);
            else throw new DAException("INVALID_LENGTH", "e_mail");
            if (this.mailDate == null)
                statement.setNull(3, Types.TIMESTAMP);
            else statement.setObject(3, this.mailDate, Types.TIMESTAMP);
            if (this.mailKey == null)
                statement.setNull(4, Types.CHAR);
            else if (this.mailKey.length() <= 10)
                statement.setObject(4, this.mailKey, Types.CHAR);
            else throw new DAException("INVALID_LENGTH", "mailkey");
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(5, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (this.getName() != null) {
                if (this.getName().length() <= 40)
                    statement.setObject(6, this.getName(), Types.VARCHAR);
                else throw new DAException("INVALID_LENGTH", "name");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getFirstname() != null) {
                if (this.getFirstname().length() <= 30)
                    statement.setObject(7, this.getFirstname(), Types.VARCHAR);
                else
                    throw new DAException("INVALID_LENGTH", "firstname");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (this.getTyp() != null) {
                if (this.getTyp().length() <= 1)
                    statement.setObject(8, this.getTyp(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "typ");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            // Exactly one row must match; zero means no row has these keys, and more than one
            // means the keys do not single out a row.
            int rows = statement.executeUpdate();
            if (rows == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (rows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    static {
        // Runs once when the class loads: no default connection, no schema prefix, and
        // columnMetadata built from the table name, the key columns, the four non-key columns in
        // change-flag order, the key columns again and null.
        defaultConnection = null;
        schemaPrefix = "";
        columnMetadata =
                new UpdateStatement("AUTHOR", new String[] { "ELEMKEY", "NAME", "FIRSTNAME",
                                                   "TYP" }, new String[] { "TITRE", "E_MAIL",
                                                                           "MAILDATE", "MAILKEY" }, new String[] { "ELEMKEY", "NAME", "FIRSTNAME",
                                                                                         "TYP" }, null);
    }
}
