/*
 * Maps one row of the LICKEY table, keyed by PRIMKEY, onto a bean with seven string fields, and
 * runs insert, select, delete and three kinds of update over JDBC. Each operation first calls the
 * inherited acquireLock. When the lock is refused while the object is dirty, the operation hands
 * its own name to startTask and returns, and invoke maps those same names back onto the methods.
 * Two setter families share the fields: the set methods only fire events when enabled, while the
 * change methods also raise a per-column flag in changedFlags and mark the object modified. update
 * and updateWithId write only flagged columns, and every successful operation ends in
 * setModified(false), which clears those flags and the key's modified mark. A default connection
 * and a schema prefix are static, so every instance shares them.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The column values are public fields. Assigning them directly skips both the events and
 * changedFlags, so update() writes such a value only if its flag is raised by some other path.
 */
public final class LicenseKeyRecord extends PersistentObject implements Cloneable, Serializable {

    /**
     * One field per non-key column. The write methods enforce these limits: originKey at most 10
     * characters; type, release and version at most 1; name at most 40; firstName and globalKey at
     * most 30. Only version, name and firstName may be null.
     */
    public String originKey = null;
    public String type = null;
    public String release = null;
    public String version = null;
    public String name = null;
    public String firstName = null;
    public String globalKey = null;

    /**
     * Static, so a connection set here is used by every record ahead of its own datastore; see
     * getConnection.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Glued directly before LICKEY in every SQL string. setSchemaPrefix keeps it either empty or
     * ending in a dot.
     */
    private static String schemaPrefix = "";

    /**
     * Holds the PRIMKEY value together with its own modified and changed markers. Its value is
     * what getPrimKey returns and what every WHERE clause binds.
     */
    public PrimaryKeyField dataId;
    /**
     * Transient, so it is not written when the record is serialized.
     */
    private transient PropertyRelay dataBinding;

    // One flag per non-key column, in the order of the column list below
    public boolean[] changedFlags = {
        false, false, false, false, false, false, false
    };

    /**
     * Shared table description used to build the partial UPDATE strings. Its data-column list
     * follows the same order as changedFlags and the bind order in update and updateWithId. Index
     * 2, for example, is `RELEASE` in this list, the flag raised by changeRelease, and the third
     * column checked when binding.
     */
    public static UpdateStatement tableDef =
        new UpdateStatement(
                    "LICKEY",
                    new String[] {"PRIMKEY"},
                    new String[] {"ORIGINKEY", "TYPE", "`RELEASE`", "VERSION", "NAME", "FIRSTNAME", "GLOBALKEY"},
                    new String[] {"PRIMKEY"},
                    null
                );

    public LicenseKeyRecord() {
        this(null, null);
    }

    /**
     * Starts with a fresh, empty PrimaryKeyField and the given connection.
     */
    public LicenseKeyRecord(JdbcConnection connection) {
        this(null, connection);
    }

    /**
     * A null key is replaced by a fresh PrimaryKeyField, so dataId is never null after
     * construction. The connection goes to the base class.
     */
    public LicenseKeyRecord(PrimaryKeyField primKeyField2, JdbcConnection connection) {
        super(connection);
        if (primKeyField2 == null) {
            dataId = new PrimaryKeyField();
        } else {
            dataId = primKeyField2;
        }
        // Created only after dataId is settled, so the relay binds the key this record actually
        // keeps. setDataId later repoints it at a replacement key.
        dataBinding = new PropertyRelay(dataId, this);
    }

    /**
     * Dispatches on exactly the name strings that the six operations pass to startTask, so a
     * deferred call can be run again by name. Only "update(dataId)" reads param, and it casts
     * param[0] to the new key. A string that matches no case does nothing, and a DAException from
     * the called method propagates unchanged.
     */
    public final void invoke(String s, Object[] param) throws Exception {
        if (s.equals("retrieve()")) {
            retrieve();
        } else {
            if (s.equals("add()")) {
                add();
            } else {
                if (s.equals("delete()")) {
                    delete();
                } else {
                    if (s.equals("updateAll()")) {
                        updateAll();
                    } else {
                        if (s.equals("update(dataId)")) {
                            updateWithId((PrimaryKeyField)param[0]);
                        } else {
                            if (s.equals("update()")) {
                                update();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Overridden only to make it final. Every operation calls setBusy(false) in its finally block.
     */
    public final void setBusy(boolean locked) {
        super.setBusy(locked);
    }

    /**
     * Plain setter: fires a "firstname" event with the old and new value only when enabled is set,
     * and never touches changedFlags or the modified state. A value set this way reaches the
     * database through add or updateAll, but update skips it unless its flag is raised.
     */
    public final void setFirstName(String str) {
        if (enabled) {
            String s = firstName;
            firstName = str;
            changeNotifier.firePropertyChange("firstname", s, str);
        } else {
            firstName = str;
        }
    }

    /**
     * Same pattern as setFirstName, with the event name "globalkey".
     */
    public final void setGlobalKey(String str) {
        if (enabled) {
            String s = globalKey;
            globalKey = str;
            changeNotifier.firePropertyChange("globalkey", s, str);
        } else {
            globalKey = str;
        }
    }

    public final void setName(String str) {
        if (enabled) {
            String s = name;
            name = str;
            changeNotifier.firePropertyChange("name", s, str);
        } else {
            name = str;
        }
    }

    /**
     * Plain setter for originKey. Retrieve uses this family, so loading a row raises no flags.
     */
    public final void setOriginKey(String str) {
        if (enabled) {
            String s = originKey;
            originKey = str;
            changeNotifier.firePropertyChange("originkey", s, str);
        } else {
            originKey = str;
        }
    }

    /**
     * Unlike setDataIdValue, this sets the key value without enabled.
     */
    public final void setPrimKey(String str) {
        dataId.setValue(str);
    }

    /**
     * Plain setter for release; it fires "release" only when enabled.
     */
    public final void setRelease(String str) {
        if (enabled) {
            String s = release;
            release = str;
            changeNotifier.firePropertyChange("release", s, str);
        } else {
            release = str;
        }
    }

    public final void setType(String str) {
        if (enabled) {
            String s = type;
            type = str;
            changeNotifier.firePropertyChange("type", s, str);
        } else {
            type = str;
        }
    }

    public final void setVersion(String str) {
        if (enabled) {
            String s = version;
            version = str;
            changeNotifier.firePropertyChange("version", s, str);
        } else {
            version = str;
        }
    }

    /**
     * Inserts a new row built from the key and all seven fields. The checks run in column order
     * after the statement is prepared. The first null required value or over-long value aborts
     * with that column's name, and nothing is executed. For example, type "AB" fails with
     * INVALID_LENGTH "type" before any later column is examined.
     */
    public final void add() throws DAException {
        // Lock refused while dirty: the insert is queued under its invoke name instead of running
        // now. The other operations use the same guard.
        if (!acquireLock()
            && dirty
        ) {
            startTask("add()", new Object[0]);
            return;
        }
        try {
            // getConnection falls back to JdbcConnection.getInstance, so this only throws when
            // that call returns null.
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Eight placeholders bound by position: PRIMKEY first, then the seven data columns in
            // changedFlags order. `RELEASE` is back-quoted so the database reads it as a column
            // name rather than a keyword.
            statement =
                getConnection()
                    .getConnection()
                    .prepareStatement(
                         "INSERT INTO "
                         + getSchemaPrefix()
                         + "LICKEY ("
                         + "                   PRIMKEY,"
                         + "                   ORIGINKEY,"
                         + "                   TYPE,"
                         + "                   `RELEASE`,"
                         + "                   VERSION,"
                         + "                   NAME,"
                         + "                   FIRSTNAME,"
                         + "                   GLOBALKEY )"
                         + "           VALUES (?,"
                         + "                   ?,"
                         + "                   ?,"
                         + "                   ?,"
                         + "                   ?,"
                         + "                   ?,"
                         + "                   ?,"
                         + "                   ?) "
                    );
            if (getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            else if (getPrimKey().length()
                     > 10
               ) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            // The type code 1 is java.sql.Types.CHAR. Every column except GLOBALKEY is bound as
            // CHAR; GLOBALKEY is bound as VARCHAR (12).
            statement.setObject(1, getPrimKey(), 1);
            if (originKey
                == null
               ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
            }
            else if (originKey.length()
                     > 10
               ) {
                throw new DAException("INVALID_LENGTH", "originkey");
            }
            statement.setObject(2, originKey, 1);
            if (type == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "type");
            }
            else if (type.length()
                     > 1
               ) {
                throw new DAException("INVALID_LENGTH", "type");
            }
            statement.setObject(3, type, 1);
            if (release
                == null
               ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "release");
            }
            else if (release.length()
                     > 1
               ) {
                throw new DAException("INVALID_LENGTH", "release");
            }
            statement.setObject(4, release, 1);
            // VERSION, NAME and FIRSTNAME are the nullable columns. A null is bound as SQL NULL,
            // while a non-null value must still pass its length check.
            if (version == null) {
                statement.setNull(5, 1);
            }
            else {
                if (version.length()
                    > 1
                  ) {
                    throw new DAException("INVALID_LENGTH", "version");
                }
                statement.setObject(5, version, 1);
            }
            if (name
                == null
               ) {
                statement.setNull(6, 1);
            }
            else {
                if (name.length()
                    > 40
                  ) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(6, name, 1);
            }
            if (firstName == null) {
                statement.setNull(7, 1);
            }
            else {
                if (firstName.length()
                    > 30
                  ) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(7, firstName, 1);
            }
            // GLOBALKEY is required, like PRIMKEY, ORIGINKEY, TYPE and RELEASE. A null here aborts
            // after the earlier columns are bound but before anything is executed.
            if (globalKey == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
            }
            else if (globalKey.length()
                     > 30
               ) {
                throw new DAException("INVALID_LENGTH", "globalkey");
            }
            int num_rows = 0;
            statement.setObject(8, globalKey, 12);
            // Exactly one row must be affected. For zero or several rows, the statement is closed
            // before throwing, and closeStatement in the finally block still runs.
            if ((num_rows
                 = statement.executeUpdate()
                ) == 0
               ) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (num_rows
                > 1
               ) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch (SQLException sqlException) {
            throw new DAException("ERROR_IN_METHOD", "add() ", sqlException);
        }
        finally {
            // The statement reference is dropped and the lock released on every path, validation
            // errors included. Only a successful run reaches setModified(false) and operationDone
            // below.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Clears changedFlags and the key's modified mark before notifyModified is called.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Copies the key through its own clone and shares the String values, which are immutable.
     * changedFlags is not copied, so the copy starts with all seven flags false. The constructor
     * gives the copy its own relay bound to its own key.
     */
    public final Object clone() {
        LicenseKeyRecord obj =
            new LicenseKeyRecord(
                (PrimaryKeyField)dataId.clone(),
                datastore
            );

        obj.originKey = originKey;
        obj.type = type;
        obj.release = release;
        obj.version = version;
        obj.name = name;
        obj.firstName = firstName;
        obj.globalKey = globalKey;
        return obj;
    }

    /**
     * Deletes the row whose PRIMKEY equals the current key. Exactly one row must go; otherwise it
     * throws METHOD_AFFCTD_NOROWS or METHOD_AFFCTD_MULTROWS. The field values stay in the object
     * after the row is gone.
     */
    public final void delete() throws DAException {
        if (!acquireLock()
            && dirty
        ) {
            startTask("delete()", new Object[0]);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            statement =
                getConnection()
                    .getConnection()
                    .prepareStatement(
                         "DELETE FROM "
                         + getSchemaPrefix()
                         + "LICKEY WHERE "
                         + "             PRIMKEY = ? "
                    );
            // As in add, the key is checked after the statement is prepared, so a null key or one
            // longer than 10 characters throws before anything runs.
            if (getPrimKey()
                == null
               ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            else if (getPrimKey()
                         .length()
                     > 10
               ) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(1, getPrimKey(), 1);
            int num_rows = 0;
            if ((num_rows
                 = statement.executeUpdate()
                ) == 0
               ) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (num_rows
                > 1
               ) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch (SQLException sqlException) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", sqlException);
        }
        finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Success clears the flags and modified state even though the row no longer exists.
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Equal only to another LicenseKeyRecord with an equal key and, field by field, the same
     * strings. Each block counts the same reference, including two nulls, as a match, and one null
     * against a value as a mismatch. For example, version null on both sides passes, while null
     * against "1" returns false. changedFlags and the modified state are not compared.
     */
    public final boolean equals(Object obj) {
        if (!(obj
              instanceof LicenseKeyRecord
            )
           ) {
            return false;
        }
        LicenseKeyRecord rec = (LicenseKeyRecord)obj;
        // Key equality is decided by dataId.equals and is checked before any field.
        if (!dataId.equals(rec.dataId)) {
            return false;
        }
        if (originKey
            != rec.originKey
           ) {
            if (originKey == null) {
                return false;
            }
            if (rec.originKey == null) {
                return false;
            }
            if (!originKey.equals(
                     rec.originKey
                 )
               ) {
                return false;
            }
        }
        if (type != rec.type) {
            if (type == null) {
                return false;
            }
            if (rec.type == null) {
                return false;
            }
            if (!type.equals(rec.type)) {
                return false;
            }
        }
        if (release != rec.release) {
            if (release == null) {
                return false;
            }
            if (rec.release == null) {
                return false;
            }
            if (!release.equals(
                     rec.release
                 )
               ) {
                return false;
            }
        }
        if (version != rec.version) {
            if (version == null) {
                return false;
            }
            if (rec.version == null) {
                return false;
            }
            if (!version.equals(
                     rec.version
                 )
               ) {
                return false;
            }
        }
        if (name != rec.name) {
            if (name == null) {
                return false;
            }
            if (rec.name == null) {
                return false;
            }
            if (!name.equals(rec.name)) {
                return false;
            }
        }
        if (firstName != rec.firstName) {
            if (firstName == null) {
                return false;
            }
            if (rec.firstName == null) {
                return false;
            }
            if (!firstName.equals(
                     rec.firstName
                 )
               ) {
                return false;
            }
        }
        if (globalKey != rec.globalKey) {
            if (globalKey == null) {
                return false;
            }
            if (rec.globalKey == null) {
                return false;
            }
            if (!globalKey.equals(
                     rec.globalKey
                 )
               ) {
                return false;
            }
        }
        return true;
    }

    /**
     * Picks a connection in fixed priority: the static default if set, else this record's
     * datastore, else the shared JdbcConnection instance. Because the default wins over datastore,
     * setDefaultConnection redirects every record, including records built with their own
     * connection. The operations call this method several times per run, and each call makes the
     * choice again.
     */
    public final JdbcConnection getConnection() {
        if (getDefaultConnection()
            != null
           ) {
            return getDefaultConnection();
        }
        if (datastore
            != null
           ) {
            return datastore;
        }
        return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public final BaseBean getOwner() {
        return dataId;
    }

    public final String getPrimKey() {
        return dataId.value;
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * A modified key alone also counts as modified, so update can run when only the key changed.
     * update then raises every flag through markAllChanged.
     */
    public final boolean isModified() {
        if (super.isModified()
            || dataId.modified
           ) {
            return true;
        }
        return false;
    }

    /**
     * Loads the seven fields from the row with the current key through the plain setters.
     * Listeners see events when enabled, but no flags are raised, and setModified(false) at the
     * end leaves the record clean. If no row matches, METHOD_NO_RESULTS is thrown and the fields
     * keep their old values. Only the first returned row is read.
     */
    public final void retrieve() throws DAException {
        if (!acquireLock()
            && dirty
        ) {
            startTask("retrieve()", new Object[0]);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Columns are selected in changedFlags order, so result column n+1 corresponds to flag
            // n.
            statement =
                getConnection()
                    .getConnection()
                    .prepareStatement(
                         "SELECT              ORIGINKEY,             TYPE,             `RELEASE`,             VERSION,             NAME,             FIRSTNAME,             GLOBALKEY         FROM "
                         + getSchemaPrefix()
                         + "LICKEY WHERE "
                         + "             PRIMKEY = ? "
                    );
            if (getPrimKey()
                == null
               ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            else if (getPrimKey()
                         .length()
                     > 10
               ) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(1, getPrimKey(), 1);
            ResultSet result = null;
            if (!(result
                  = statement.executeQuery()
                 ).next()
               ) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // wasNull reports on the most recent read, so each check must come directly after the
            // getString of its own column.
            setOriginKey(result.getString(1));
            if (result.wasNull()) {
                setOriginKey(null);
            }
            setType(result.getString(2));
            if (result.wasNull()) {
                setType(null);
            }
            setRelease(result.getString(3));
            if (result.wasNull()) {
                setRelease(null);
            }
            setVersion(result.getString(4));
            if (result.wasNull()) {
                setVersion(null);
            }
            setName(result.getString(5));
            if (result.wasNull()) {
                setName(null);
            }
            setFirstName(result.getString(6));
            if (result.wasNull()) {
                setFirstName(
                    (String)null
                );
            }
            setGlobalKey(result.getString(7));
            if (result.wasNull()) {
                setGlobalKey(
                    (String)null
                );
            }
            statement.close();
        }
        catch (SQLException sqlException) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlException);
        }
        finally {
            // Closing the statement also closes its result set.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Raises all seven flags so the next partial update writes every column. update and
     * updateWithId call it when the key itself is modified.
     */
    public final void markAllChanged() {
        int last = changedFlags.length;
        for (int loop = 0;
             loop < last;
             loop++
            ) {
            changedFlags[loop] = true;
        }
    }

    /**
     * Replaces the key object, repoints the relay, marks the record modified and raises every
     * changed marker of the new key. It then fires "dataId" with both key objects and "primkey"
     * with both values. A null key is refused before anything changes. These events go through the
     * base firePropertyChange, not changeNotifier, and this method does not check enabled.
     */
    public final void setDataId(PrimaryKeyField id) throws DAException {
        if (id == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        PrimaryKeyField old = dataId;
        dataId = id;
        dataBinding.setSource(dataId);
        setModified(true);
        int last = dataId.changed.length;
        for (int loop = 0;
             loop < last;
             loop++
            ) {
            dataId.changed[loop] = true;
        }
        firePropertyChange("dataId", old, id);
        firePropertyChange("primkey", old.value, id.value);
    }

    /**
     * Static, so it changes getConnection for every instance. Passing null returns each record to
     * its datastore or the shared instance.
     */
    public static final void setDefaultConnection(JdbcConnection connection) {
        defaultConnection = connection;
    }

    /**
     * Tracked setter: raises flag 5 (FIRSTNAME), marks the record modified and always fires
     * "firstname". setModified(true) leaves the flags alone, so the flag survives until a
     * successful operation calls setModified(false).
     */
    public final void changeFirstName(String str) {
        String s = firstName;
        changedFlags[5] = true;
        firstName = str;
        setModified(true);
        changeNotifier.firePropertyChange("firstname", s, str);
    }

    /**
     * Tracked setter for GLOBALKEY, flag 6. Once this flag is up, update rejects a null globalKey.
     */
    public final void changeGlobalKey(String str) {
        String s = globalKey;
        changedFlags[6] = true;
        globalKey = str;
        setModified(true);
        changeNotifier.firePropertyChange("globalkey", s, str);
    }

    /**
     * Only a false argument resets tracking: it clears the key's modified mark and all seven
     * flags, then passes on to the base class. A true argument is passed on and leaves every flag
     * as it is. Inside this method the parameter hides the inherited dirty field.
     */
    public final void setModified(boolean dirty) {
        if (!dirty) {
            dataId.setModified(false);
            int last = changedFlags.length;
            for (int loop = 0;
                 loop < last;
                 loop++
                ) {
                changedFlags[loop] = false;
            }
        }
        super.setModified(dirty);
    }

    /**
     * Flag 4 is NAME. A null name is later bound as SQL NULL rather than rejected.
     */
    public final void changeName(String str) {
        String s = name;
        changedFlags[4] = true;
        name = str;
        setModified(true);
        changeNotifier.firePropertyChange("name", s, str);
    }

    /**
     * Flag 0 is ORIGINKEY. Once this flag is raised, update rejects a null value or one longer
     * than 10 characters.
     */
    public final void changeOriginKey(String str) {
        String s = originKey;
        changedFlags[0] = true;
        originKey = str;
        setModified(true);
        changeNotifier.firePropertyChange("originkey", s, str);
    }

    /**
     * Delegates to the key's setValueAndNotify, whereas setPrimKey calls setValue.
     */
    public final void setDataIdValue(String value) {
        dataId.setValueAndNotify(value);
    }

    /**
     * Normalizes the prefix that is glued directly before LICKEY. A null becomes empty, empty
     * stays empty, and a missing trailing dot is added. For example, "APP" becomes "APP.", giving
     * "APP.LICKEY", while "APP." is kept as is.
     */
    public static final void setSchemaPrefix(String value) {
        if (value == null) {
            schemaPrefix = "";
            return;
        }
        if (value.equals("")) {
            schemaPrefix = value;
            return;
        }
        if (!value.endsWith(".")) {
            schemaPrefix = value + ".";
            return;
        } else {
            schemaPrefix = value;
            return;
        }
    }

    /**
     * Flag 2 is `RELEASE`, a required one-character column.
     */
    public final void changeRelease(String str) {
        String s = release;
        changedFlags[2] = true;
        release = str;
        setModified(true);
        changeNotifier.firePropertyChange("release", s, str);
    }

    /**
     * Flag 1 is TYPE, a required one-character column.
     */
    public final void changeType(String str) {
        String s = type;
        changedFlags[1] = true;
        type = str;
        setModified(true);
        changeNotifier.firePropertyChange("type", s, str);
    }

    /**
     * Flag 3 is VERSION, a nullable one-character column.
     */
    public final void changeVersion(String str) {
        String s = version;
        changedFlags[3] = true;
        version = str;
        setModified(true);
        changeNotifier.firePropertyChange("version", s, str);
    }

    /**
     * Dot-joined key and fields in column order.
     */
    public final String toString() {
        return joinFields(".");
    }

    /**
     * Concatenates the key and the seven fields in column order, with pad between each pair. Null
     * values appear as the text "null". For example, key "K1", originKey "O1", type "A", release
     * "2", globalKey "G", all others null and pad "." give "K1.O1.A.2.null.null.null.G".
     */
    public final String joinFields(String pad) {
        return getPrimKey()
               + pad
               + originKey
               + pad
               + type
               + pad
               + release
               + pad
               + version
               + pad
               + name
               + pad
               + firstName
               + pad
               + globalKey;
    }

    /**
     * Writes only the flagged columns to the row with the current key. Throws NO_CHANGES_MADE when
     * neither the record nor its key is modified, and a modified key raises all flags first.
     * Values are bound in flag order with a running counter, and the key takes the last slot. For
     * example, with only flags 1 and 4 raised, type goes to slot 1, name to 2 and PRIMKEY to 3.
     */
    public final void update() throws DAException {
        if (!acquireLock()
            && dirty
        ) {
            startTask("update()", null);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (!isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
            if (dataId.modified) {
                markAllChanged();
            }
            // buildUpdate receives the same flags used for binding below, so its placeholders must
            // agree in count and order with the counter sequence here.
            statement =
                getConnection()
                    .getConnection()
                    .prepareStatement(
                         tableDef.buildUpdate(
                             getSchemaPrefix(),
                             changedFlags
                         )
                    );
            // Advanced after each bound column, it ends at the slot for the key, so the key bind
            // below uses counter without incrementing it.
            int counter =
                1;
            if (changedFlags[0]) {
                if (originKey
                    == null
                   ) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
                }
                else if (originKey.length()
                         > 10
                   ) {
                    throw new DAException("INVALID_LENGTH", "originkey");
                }
                statement.setObject(counter++, originKey, 1);
            }
            if (changedFlags[1]) {
                if (type
                    == null
                   ) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "type");
                }
                else if (type.length()
                         > 1
                   ) {
                    throw new DAException("INVALID_LENGTH", "type");
                }
                statement.setObject(counter++, type, 1);
            }
            if (changedFlags[2]) {
                if (release
                    == null
                   ) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "release");
                }
                else if (release.length()
                         > 1
                   ) {
                    throw new DAException("INVALID_LENGTH", "release");
                }
                statement.setObject(counter++, release, 1);
            }
            if (changedFlags[3]) {
                if (version == null) {
                    statement.setNull(counter++, 1);
                }
                else {
                    if (version.length()
                        > 1
                      ) {
                        throw new DAException("INVALID_LENGTH", "version");
                    }
                    statement.setObject(counter++, version, 1);
                }
            }
            if (changedFlags[4]) {
                if (name
                    == null
                   ) {
                    statement.setNull(counter++, 1);
                }
                else {
                    if (name.length()
                        > 40
                      ) {
                        throw new DAException("INVALID_LENGTH", "name");
                    }
                    statement.setObject(counter++, name, 1);
                }
            }
            if (changedFlags[5]) {
                if (firstName == null) {
                    statement.setNull(counter++, 1);
                }
                else {
                    if (firstName.length()
                        > 30
                      ) {
                        throw new DAException("INVALID_LENGTH", "firstname");
                    }
                    statement.setObject(counter++, firstName, 1);
                }
            }
            if (changedFlags[6]) {
                if (globalKey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
                }
                else if (globalKey.length()
                         > 30
                   ) {
                    throw new DAException("INVALID_LENGTH", "globalkey");
                }
                statement.setObject(counter++, globalKey, 12);
            }
            if (getPrimKey()
                == null
               ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            else if (getPrimKey()
                         .length()
                     > 10
               ) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(counter, getPrimKey(), 1);
            int num_rows = 0;
            // Unlike add, the statement is not closed before throwing; the finally block closes
            // it.
            if ((num_rows
                 = statement.executeUpdate()
                ) == 0
               ) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            else if (num_rows
                     > 1
               ) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        }
        catch (SQLException sqlException) {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqlException);
        }
        finally {
            // Closes the statement directly rather than through closeStatement. The null check
            // covers a failure before preparing, such as NO_CONNECT_EXIST.
            try {
                if (statement != null) {
                    statement.close();
                }
            }
            catch (SQLException sqlException) {
                throw new DAException("ERROR_IN_METHOD", "update() ", sqlException);
            }
            statement = null;
            setBusy(false);
        }
        // Clears all flags and the key's mark, so the next update needs fresh changes or it throws
        // NO_CHANGES_MADE.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Runs the mixed UPDATE built by tableDef and, once exactly one row is affected, adopts id as
     * this record's key. The bind order is: id's value first, then the flagged columns, then the
     * current key last. For example, with only flag 6 raised: id.value at 1, globalKey at 2,
     * current PRIMKEY at 3. There is no NO_CHANGES_MADE check, so the statement runs even with no
     * flags raised.
     */
    public final void updateWithId(PrimaryKeyField id) throws DAException {
        if (!acquireLock()
            && dirty
        ) {
            startTask("update(dataId)", new Object[] {id}
            );
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Checked before preparing. id.value gets its own null and length check after
            // preparing.
            if (id == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }
            // A modified current key raises all flags, as in update.
            if (dataId.modified) {
                markAllChanged();
            }
            statement =
                getConnection()
                    .getConnection()
                    .prepareStatement(
                         tableDef.buildUpdateMixed(
                             getSchemaPrefix(),
                             changedFlags
                         )
                    );
            int counter =
                1;
            // The new key value gets the same null check and 10-character limit as the current
            // key.
            if (id.value
                == null
               ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            else if (id.value.length()
                     > 10
               ) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(counter++, id.value, 1);
            if (changedFlags[0]) {
                if (originKey
                    == null
                   ) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
                }
                else if (originKey.length()
                         > 10
                   ) {
                    throw new DAException("INVALID_LENGTH", "originkey");
                }
                statement.setObject(counter++, originKey, 1);
            }
            if (changedFlags[1]) {
                if (type
                    == null
                   ) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "type");
                }
                else if (type.length()
                         > 1
                   ) {
                    throw new DAException("INVALID_LENGTH", "type");
                }
                statement.setObject(counter++, type, 1);
            }
            if (changedFlags[2]) {
                if (release
                    == null
                   ) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "release");
                }
                else if (release.length()
                         > 1
                   ) {
                    throw new DAException("INVALID_LENGTH", "release");
                }
                statement.setObject(counter++, release, 1);
            }
            if (changedFlags[3]) {
                if (version == null) {
                    statement.setNull(counter++, 1);
                }
                else {
                    if (version.length()
                        > 1
                      ) {
                        throw new DAException("INVALID_LENGTH", "version");
                    }
                    statement.setObject(counter++, version, 1);
                }
            }
            if (changedFlags[4]) {
                if (name
                    == null
                   ) {
                    statement.setNull(counter++, 1);
                }
                else {
                    if (name.length()
                        > 40
                      ) {
                        throw new DAException("INVALID_LENGTH", "name");
                    }
                    statement.setObject(counter++, name, 1);
                }
            }
            if (changedFlags[5]) {
                if (firstName == null) {
                    statement.setNull(counter++, 1);
                }
                else {
                    if (firstName.length()
                        > 30
                      ) {
                        throw new DAException("INVALID_LENGTH", "firstname");
                    }
                    statement.setObject(counter++, firstName, 1);
                }
            }
            if (changedFlags[6]) {
                if (globalKey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
                }
                else if (globalKey.length()
                         > 30
                   ) {
                    throw new DAException("INVALID_LENGTH", "globalkey");
                }
                statement.setObject(counter++, globalKey, 12);
            }
            // The current key, still the old one at this point, fills the last slot.
            if (getPrimKey()
                == null
               ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            else if (getPrimKey()
                         .length()
                     > 10
               ) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(counter, getPrimKey(), 1);
            int num_rows = 0;
            if ((num_rows
                 = statement.executeUpdate()
                ) == 0
               ) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            else if (num_rows
                     > 1
               ) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            // Switching to the new key only after the row is written keeps the object on the old
            // key if the UPDATE fails. setDataId makes the object dirty and flags every key part,
            // so the setModified(false) after the finally block must stay after this call to clear
            // those marks again.
            setDataId(id);
        }
        catch (SQLException sqlException) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlException);
        }
        finally {
            try {
                if (statement != null) {
                    statement.close();
                }
            }
            catch (SQLException sqlException) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlException);
            }
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Rewrites all seven columns of the row with the current key, ignoring changedFlags and
     * without a NO_CHANGES_MADE check. Values set through the plain setters or by direct field
     * writes are therefore saved too. The checks match add, but the key comes last as parameter 8,
     * so each data column moves down one slot.
     */
    public final void updateAll() throws DAException {
        if (!acquireLock()
            && dirty
        ) {
            startTask("updateAll()", new Object[0]);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            statement =
                getConnection()
                    .getConnection()
                    .prepareStatement(
                         "UPDATE "
                         + getSchemaPrefix()
                         + "LICKEY SET "
                         + "                   ORIGINKEY = ?, "
                         + "                   TYPE = ?, "
                         + "                   `RELEASE` = ?, "
                         + "                   VERSION = ?, "
                         + "                   NAME = ?, "
                         + "                   FIRSTNAME = ?, "
                         + "                   GLOBALKEY = ?"
                         + "         WHERE "
                         + "             PRIMKEY = ? "
                    );
            if (originKey
                == null
               ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
            }
            else if (originKey.length()
                     > 10
               ) {
                throw new DAException("INVALID_LENGTH", "originkey");
            }
            statement.setObject(1, originKey, 1);
            if (type == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "type");
            }
            else if (type.length()
                     > 1
               ) {
                throw new DAException("INVALID_LENGTH", "type");
            }
            statement.setObject(2, type, 1);
            if (release
                == null
               ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "release");
            }
            else if (release.length()
                     > 1
               ) {
                throw new DAException("INVALID_LENGTH", "release");
            }
            statement.setObject(3, release, 1);
            if (version == null) {
                statement.setNull(4, 1);
            }
            else {
                if (version.length()
                    > 1
                  ) {
                    throw new DAException("INVALID_LENGTH", "version");
                }
                statement.setObject(4, version, 1);
            }
            if (name
                == null
               ) {
                statement.setNull(5, 1);
            }
            else {
                if (name.length()
                    > 40
                  ) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(5, name, 1);
            }
            if (firstName == null) {
                statement.setNull(6, 1);
            }
            else {
                if (firstName.length()
                    > 30
                  ) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(6, firstName, 1);
            }
            if (globalKey == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
            }
            else if (globalKey.length()
                     > 30
               ) {
                throw new DAException("INVALID_LENGTH", "globalkey");
            }
            int num_rows = 0;
            statement.setObject(7, globalKey, 12);
            if (getPrimKey()
                == null
               ) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            else if (getPrimKey()
                         .length()
                     > 10
               ) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            statement.setObject(8, getPrimKey(), 1);
            // Exactly one row must change, as in add and delete.
            if ((num_rows
                 = statement.executeUpdate()
                ) == 0
               ) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (num_rows
                > 1
               ) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch (SQLException sqlException) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlException);
        }
        finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }
}
