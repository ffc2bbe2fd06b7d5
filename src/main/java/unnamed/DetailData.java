/*
 * Keeps one HIERAR row in memory and moves it to and from the database with JDBC prepared
 * statements. Each non-key column has two setters: the load form fires a change event only while
 * enabled is set, and the edit form also sets that column's slot in changedFlags and marks the
 * object modified. add4, fetch, save, updateAll and delete share one pattern: check the lock,
 * resolve a connection with getConnection, bind values through bind and bindKey, require exactly
 * one affected or returned row, then clear the modified state so the flags start over. invoke
 * dispatches to these by name, and startTask is given the same names. The schema prefix and
 * default connection are static, so every instance shares them.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A row of the HIERAR table (mysql): one node of the room, cabinet, file, class and folder tree, keyed by
 * ELEMKEY. The setColumn setters load a row without marking it; the other setters mark the column for update().
 */
public final class DetailData extends PersistentObject implements Cloneable, Serializable {
    /**
     * Class-wide fallback set by applyHandle. getConnection uses it only for instances whose own
     * datastore is null.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Prepended to HIERAR in every statement this class builds. It is static, so changing it
     * affects every instance at once.
     */
    private static String schemaPrefix = "";
    /** Non-key columns in the order of the flags below. */
    public static UpdateStatement updateStatement = new UpdateStatement("HIERAR", new String[] {"ELEMKEY"},
            new String[] {"PAREKEY", "CHILNB", "SALLEKEY", "ARMKEY", "DOSKEY", "CLASKEY", "INTERKEY1", "INTERKEY2", "INTERKEY3", "INTERKEY4", "INTERKEY5", "INTERKEY6", "INTERKEY7", "INTERKEY8", "FOLDKEY", "CREATION", "MODIF", "LASTACC", "TLASTACC", "DUPCOP", "TDUPCOP", "TMODIF", "ETAT", "PROTACC"},
            new String[] {"ELEMKEY"}, null);
    /**
     * Holds the ELEMKEY value. bindKey reads element.value for the insert, the WHERE clauses and
     * the key check, so replacing it through setDataId retargets all later statements.
     */
    public ElementBean2 element;
    /**
     * Built from element and this, and pointed at the new key by setDataId. Being transient, it is
     * not written when the object is serialized.
     */
    private transient PropertyRelay keyRelay;
    public String parekey = null;
    /**
     * The only numeric column. It is bound with length 0, so bind never casts it to String.
     */
    public Integer chilnb = null;
    public String sallekey = null;
    public String armkey = null;
    public String doskey = null;
    public String claskey = null;
    public String interkey1 = null;
    public String interkey2 = null;
    public String interkey3 = null;
    public String interkey4 = null;
    public String interkey5 = null;
    public String interkey6 = null;
    public String interkey7 = null;
    public String interkey8 = null;
    public String foldkey = null;
    /**
     * CREATION through TMODIF (seven date and time fields) are bound as required. While any of
     * them is still null, add4 and updateAll throw COLUMN_NOT_NULLABLE, and so does save when it
     * writes that column.
     */
    public java.sql.Date creation = null;
    public java.sql.Date modif = null;
    public java.sql.Date lastacc = null;
    public java.sql.Time tlastacc = null;
    public java.sql.Date dupcop = null;
    public java.sql.Time tdupcop = null;
    public java.sql.Time tmodif = null;
    /**
     * ETAT is required and limited to one character. PROTACC is also limited to one character but
     * may be null.
     */
    public String etat = null;
    public String protacc = null;
    /** One flag per non-key column; update() writes only the flagged ones. */
    public boolean[] changedFlags = new boolean[24];

    /**
     * With no key given, a fresh ElementBean2 is created, so element is never null after
     * construction.
     */
    public DetailData() {
        this((ElementBean2) null, (JdbcConnection) null);
    }

    public DetailData(JdbcConnection connection) {
        this((ElementBean2) null, connection);
    }

    public DetailData(ElementBean2 key, JdbcConnection connection) {
        super(connection);
        // A null key is replaced by a new empty ElementBean2 rather than left null, because
        // getElemkey, hashCode and every statement dereference element.
        element = key != null ? key : new ElementBean2();
        keyRelay = new PropertyRelay(element, this);
    }

    /**
     * Dispatch needs an exact string match, including the parentheses. "update()" runs save, and
     * any other name returns without doing anything. args is not used.
     */
    public final void invoke(String methodName, Object[] args) throws Exception {
        if (methodName.equals("add()")) {
            add4();
            return;
        }
        if (methodName.equals("retrieve()")) {
            fetch();
            return;
        }
        if (methodName.equals("update()")) {
            save();
            return;
        }
        if (methodName.equals("updateAll()")) {
            updateAll();
            return;
        }
        if (methodName.equals("delete()")) {
            delete();
            return;
        }
    }

    public final BaseBean getOwner() {
        return element;
    }

    public final boolean hasChildren() {
        return false;
    }

    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    /**
     * Sets the shared fallback for all instances. Passing null makes getConnection fall through to
     * JdbcConnection.getInstance() for instances without their own datastore.
     */
    public static final void applyHandle(JdbcConnection connection) {
        defaultConnection = connection;
    }

    /** The own connection first, then the class default, then the shared instance. */
    public final JdbcConnection getConnection() {
        // A connection given to the constructor (datastore) wins over the class default.
        if (datastore != null)
            return datastore;
        if (defaultConnection != null)
            return defaultConnection;
        return JdbcConnection.getInstance();
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    /**
     * Returns the same value as getSchemaPrefix.
     */
    public static final String getDefaultCode() {
        return schemaPrefix;
    }

    /** null gives no prefix; a non-empty prefix gets a trailing dot. */
    public static final void setSchemaPrefix(String prefix) {
        // For example, "PROD" becomes "PROD." and "PROD." is kept as is. An empty string stays
        // empty, so table names are then used unqualified.
        if (prefix == null)
            schemaPrefix = "";
        else if (prefix.length() > 0 && !prefix.endsWith("."))
            schemaPrefix = prefix + ".";
        else
            schemaPrefix = prefix;
    }

    /**
     * Same as setSchemaPrefix, including the null and trailing-dot handling.
     */
    public static final void setDefaultCode(String prefix) {
        setSchemaPrefix(prefix);
    }

    /**
     * Reads the key directly from the current element, which setDataId can swap.
     */
    public final String getElemkey() {
        return element.value;
    }

    /**
     * The load-side setter for the key, paired with setElemkey as the edit side. The two differ
     * only in which ElementBean2 method they call.
     */
    public final void setColumn1(String value) {
        element.setValue(value);
    }

    public final void setElemkey(String value) {
        element.updateValue(value);
    }

    /**
     * Load form: it neither sets changedFlags nor calls setModified, so a later save does not
     * write PAREKEY unless another path flags it.
     */
    public final void setColumn2(String value) {
        String old = parekey;
        parekey = value;
        if (enabled)
            changeNotifier.firePropertyChange("PAREKEY", old, value);
    }

    /**
     * Edit form for PAREKEY: flag 0 matches the first non-key column in updateStatement. Unlike
     * the load form, it fires the change event even when enabled is off.
     */
    public final void setStatus(String value) {
        String old = parekey;
        changedFlags[0] = true;
        parekey = value;
        setModified(true);
        changeNotifier.firePropertyChange("PAREKEY", old, value);
    }

    /**
     * Load form for CHILNB. It fires an event only while enabled is set.
     */
    public final void setColumn3(Integer value) {
        Integer old = chilnb;
        chilnb = value;
        if (enabled)
            changeNotifier.firePropertyChange("CHILNB", old, value);
    }

    /**
     * Flag 1 marks CHILNB, the second column in updateStatement.
     */
    public final void setSeq(Integer value) {
        Integer old = chilnb;
        changedFlags[1] = true;
        chilnb = value;
        setModified(true);
        changeNotifier.firePropertyChange("CHILNB", old, value);
    }

    public final void setColumn4(String value) {
        String old = sallekey;
        sallekey = value;
        if (enabled)
            changeNotifier.firePropertyChange("SALLEKEY", old, value);
    }

    /**
     * Flag 2 marks SALLEKEY. For example, calling only this before save leads save to bind just
     * SALLEKEY at index 1 and the key at index 2.
     */
    public final void setTitle(String value) {
        String old = sallekey;
        changedFlags[2] = true;
        sallekey = value;
        setModified(true);
        changeNotifier.firePropertyChange("SALLEKEY", old, value);
    }

    public final void setColumn5(String value) {
        String old = armkey;
        armkey = value;
        if (enabled)
            changeNotifier.firePropertyChange("ARMKEY", old, value);
    }

    /**
     * Flag 3 marks ARMKEY.
     */
    public final void setQueryName(String value) {
        String old = armkey;
        changedFlags[3] = true;
        armkey = value;
        setModified(true);
        changeNotifier.firePropertyChange("ARMKEY", old, value);
    }

    public final void setColumn6(String value) {
        String old = doskey;
        doskey = value;
        if (enabled)
            changeNotifier.firePropertyChange("DOSKEY", old, value);
    }

    /**
     * Flag 4 marks DOSKEY.
     */
    public final void setFirstname(String value) {
        String old = doskey;
        changedFlags[4] = true;
        doskey = value;
        setModified(true);
        changeNotifier.firePropertyChange("DOSKEY", old, value);
    }

    public final void setColumn7(String value) {
        String old = claskey;
        claskey = value;
        if (enabled)
            changeNotifier.firePropertyChange("CLASKEY", old, value);
    }

    /**
     * Flag 5 marks CLASKEY.
     */
    public final void setName(String value) {
        String old = claskey;
        changedFlags[5] = true;
        claskey = value;
        setModified(true);
        changeNotifier.firePropertyChange("CLASKEY", old, value);
    }

    public final void setColumn8(String value) {
        String old = interkey1;
        interkey1 = value;
        if (enabled)
            changeNotifier.firePropertyChange("INTERKEY1", old, value);
    }

    /**
     * Flag 6 marks INTERKEY1. Flags 6 to 13 map to INTERKEY1 to INTERKEY8 in order.
     */
    public final void setDisplay(String value) {
        String old = interkey1;
        changedFlags[6] = true;
        interkey1 = value;
        setModified(true);
        changeNotifier.firePropertyChange("INTERKEY1", old, value);
    }

    public final void setColumn9(String value) {
        String old = interkey2;
        interkey2 = value;
        if (enabled)
            changeNotifier.firePropertyChange("INTERKEY2", old, value);
    }

    /**
     * Flag 7 marks INTERKEY2.
     */
    public final void setQuerystring1(String value) {
        String old = interkey2;
        changedFlags[7] = true;
        interkey2 = value;
        setModified(true);
        changeNotifier.firePropertyChange("INTERKEY2", old, value);
    }

    public final void setColumn10(String value) {
        String old = interkey3;
        interkey3 = value;
        if (enabled)
            changeNotifier.firePropertyChange("INTERKEY3", old, value);
    }

    /**
     * Flag 8 marks INTERKEY3.
     */
    public final void setQuerystring2(String value) {
        String old = interkey3;
        changedFlags[8] = true;
        interkey3 = value;
        setModified(true);
        changeNotifier.firePropertyChange("INTERKEY3", old, value);
    }

    public final void setColumn11(String value) {
        String old = interkey4;
        interkey4 = value;
        if (enabled)
            changeNotifier.firePropertyChange("INTERKEY4", old, value);
    }

    /**
     * Flag 9 marks INTERKEY4.
     */
    public final void setQuerystring3(String value) {
        String old = interkey4;
        changedFlags[9] = true;
        interkey4 = value;
        setModified(true);
        changeNotifier.firePropertyChange("INTERKEY4", old, value);
    }

    public final void setColumn12(String value) {
        String old = interkey5;
        interkey5 = value;
        if (enabled)
            changeNotifier.firePropertyChange("INTERKEY5", old, value);
    }

    /**
     * Flag 10 marks INTERKEY5.
     */
    public final void setQuerystring4(String value) {
        String old = interkey5;
        changedFlags[10] = true;
        interkey5 = value;
        setModified(true);
        changeNotifier.firePropertyChange("INTERKEY5", old, value);
    }

    public final void setColumn13(String value) {
        String old = interkey6;
        interkey6 = value;
        if (enabled)
            changeNotifier.firePropertyChange("INTERKEY6", old, value);
    }

    /**
     * Flag 11 marks INTERKEY6.
     */
    public final void setUsercod(String value) {
        String old = interkey6;
        changedFlags[11] = true;
        interkey6 = value;
        setModified(true);
        changeNotifier.firePropertyChange("INTERKEY6", old, value);
    }

    public final void setColumn14(String value) {
        String old = interkey7;
        interkey7 = value;
        if (enabled)
            changeNotifier.firePropertyChange("INTERKEY7", old, value);
    }

    /**
     * Flag 12 marks INTERKEY7.
     */
    public final void setRemark(String value) {
        String old = interkey7;
        changedFlags[12] = true;
        interkey7 = value;
        setModified(true);
        changeNotifier.firePropertyChange("INTERKEY7", old, value);
    }

    public final void setColumn15(String value) {
        String old = interkey8;
        interkey8 = value;
        if (enabled)
            changeNotifier.firePropertyChange("INTERKEY8", old, value);
    }

    /**
     * Flag 13 marks INTERKEY8.
     */
    public final void setCode(String value) {
        String old = interkey8;
        changedFlags[13] = true;
        interkey8 = value;
        setModified(true);
        changeNotifier.firePropertyChange("INTERKEY8", old, value);
    }

    public final void setColumn16(String value) {
        String old = foldkey;
        foldkey = value;
        if (enabled)
            changeNotifier.firePropertyChange("FOLDKEY", old, value);
    }

    /**
     * Flag 14 marks FOLDKEY.
     */
    public final void setTaskkey(String value) {
        String old = foldkey;
        changedFlags[14] = true;
        foldkey = value;
        setModified(true);
        changeNotifier.firePropertyChange("FOLDKEY", old, value);
    }

    public final void setColumn17(java.sql.Date value) {
        java.sql.Date old = creation;
        creation = value;
        if (enabled)
            changeNotifier.firePropertyChange("CREATION", old, value);
    }

    /**
     * Flag 15 marks CREATION, the first of the required date and time columns.
     */
    public final void setStartDate(java.sql.Date value) {
        java.sql.Date old = creation;
        changedFlags[15] = true;
        creation = value;
        setModified(true);
        changeNotifier.firePropertyChange("CREATION", old, value);
    }

    public final void setColumn18(java.sql.Date value) {
        java.sql.Date old = modif;
        modif = value;
        if (enabled)
            changeNotifier.firePropertyChange("MODIF", old, value);
    }

    /**
     * Flag 16 marks MODIF. The value cannot be null at save time, since bind rejects null for this
     * column.
     */
    public final void setExpiryDate(java.sql.Date value) {
        java.sql.Date old = modif;
        changedFlags[16] = true;
        modif = value;
        setModified(true);
        changeNotifier.firePropertyChange("MODIF", old, value);
    }

    public final void setColumn19(java.sql.Date value) {
        java.sql.Date old = lastacc;
        lastacc = value;
        if (enabled)
            changeNotifier.firePropertyChange("LASTACC", old, value);
    }

    /**
     * Flag 17 marks LASTACC.
     */
    public final void setCreatedDate(java.sql.Date value) {
        java.sql.Date old = lastacc;
        changedFlags[17] = true;
        lastacc = value;
        setModified(true);
        changeNotifier.firePropertyChange("LASTACC", old, value);
    }

    public final void setColumn20(java.sql.Time value) {
        java.sql.Time old = tlastacc;
        tlastacc = value;
        if (enabled)
            changeNotifier.firePropertyChange("TLASTACC", old, value);
    }

    /**
     * Flag 18 marks TLASTACC, a Time column.
     */
    public final void setUpdatedTime(java.sql.Time value) {
        java.sql.Time old = tlastacc;
        changedFlags[18] = true;
        tlastacc = value;
        setModified(true);
        changeNotifier.firePropertyChange("TLASTACC", old, value);
    }

    public final void setColumn21(java.sql.Date value) {
        java.sql.Date old = dupcop;
        dupcop = value;
        if (enabled)
            changeNotifier.firePropertyChange("DUPCOP", old, value);
    }

    /**
     * Flag 19 marks DUPCOP.
     */
    public final void setEndDate(java.sql.Date value) {
        java.sql.Date old = dupcop;
        changedFlags[19] = true;
        dupcop = value;
        setModified(true);
        changeNotifier.firePropertyChange("DUPCOP", old, value);
    }

    public final void setColumn22(java.sql.Time value) {
        java.sql.Time old = tdupcop;
        tdupcop = value;
        if (enabled)
            changeNotifier.firePropertyChange("TDUPCOP", old, value);
    }

    /**
     * Flag 20 marks TDUPCOP.
     */
    public final void setEndTime(java.sql.Time value) {
        java.sql.Time old = tdupcop;
        changedFlags[20] = true;
        tdupcop = value;
        setModified(true);
        changeNotifier.firePropertyChange("TDUPCOP", old, value);
    }

    public final void setColumn23(java.sql.Time value) {
        java.sql.Time old = tmodif;
        tmodif = value;
        if (enabled)
            changeNotifier.firePropertyChange("TMODIF", old, value);
    }

    /**
     * Flag 21 marks TMODIF.
     */
    public final void setStartTime(java.sql.Time value) {
        java.sql.Time old = tmodif;
        changedFlags[21] = true;
        tmodif = value;
        setModified(true);
        changeNotifier.firePropertyChange("TMODIF", old, value);
    }

    public final void setColumn24(String value) {
        String old = etat;
        etat = value;
        if (enabled)
            changeNotifier.firePropertyChange("ETAT", old, value);
    }

    /**
     * Flag 22 marks ETAT. The value must be non-null and at most one character, or save throws.
     */
    public final void setDepcod(String value) {
        String old = etat;
        changedFlags[22] = true;
        etat = value;
        setModified(true);
        changeNotifier.firePropertyChange("ETAT", old, value);
    }

    public final void setColumn25(String value) {
        String old = protacc;
        protacc = value;
        if (enabled)
            changeNotifier.firePropertyChange("PROTACC", old, value);
    }

    /**
     * Flag 23 marks PROTACC, the last slot. It may be null but must be at most one character.
     */
    public final void setOwner(String value) {
        String old = protacc;
        changedFlags[23] = true;
        protacc = value;
        setModified(true);
        changeNotifier.firePropertyChange("PROTACC", old, value);
    }

    /** Clearing the modified state also clears the column flags and the key's state. */
    public final void setModified(boolean state) {
        // Only the false case resets. setModified(true) leaves the existing flags in place, so the
        // edits accumulate until a successful statement or an explicit clear.
        if (!state) {
            element.setModified(false);
            for (int i = 0; i < changedFlags.length; i++)
                changedFlags[i] = false;
        }
        super.setModified(state);
    }

    /**
     * A change to the key alone (element.modified) counts, even when no column flag is set.
     */
    public final boolean hasChanges() {
        return super.isModified() || element.modified;
    }

    /**
     * Sets every flag, so the next buildUpdate covers all 24 non-key columns. save calls this when
     * the key itself changed.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changedFlags.length; i++)
            changedFlags[i] = true;
    }

    /**
     * A null key is refused with DAException. Otherwise the new key is adopted and the change is
     * reported as a "dataId" property change.
     */
    public final void setDataId(ElementBean2 key) throws DAException {
        if (key == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        ElementBean2 old = element;
        element = key;
        keyRelay.setSource(element);
        setModified(true);
        // Every key dirty flag is set, so the whole new key counts as changed.
        for (int i = 0; i < element.dirtyFlags.length; i++)
            element.dirtyFlags[i] = true;
        firePropertyChange("dataId", old, key);
    }

    /**
     * Binds one placeholder on the current statement, so it may only run after prepareStatement. A
     * null value throws COLUMN_NOT_NULLABLE when required; otherwise it becomes SQL NULL of the
     * given type.
     */
    private void bind(int index, Object value, int type, String column, int length, boolean required) throws DAException, SQLException {
        if (value == null) {
            if (required)
                throw new DAException("COLUMN_NOT_NULLABLE", column);
            statement.setNull(index, type);
            return;
        }
        // The cast to String runs only when length > 0, which is why the Integer, Date and Time
        // columns are passed 0. For example, an 11-character PAREKEY exceeds 10 and throws
        // INVALID_LENGTH.
        if (length > 0 && ((String) value).length() > length)
            throw new DAException("INVALID_LENGTH", column);
        statement.setObject(index, value, type);
    }

    /**
     * Binds ELEMKEY as a required CHAR of at most 10 and returns the next free index. For example,
     * bindKey(1) returns 2.
     */
    private int bindKey(int index) throws DAException, SQLException {
        bind(index++, element.value, java.sql.Types.CHAR, "ELEMKEY", 10, true);
        return index;
    }

    /**
     * Inserts the row: the key goes in placeholder 1, and the 24 columns go in 2 to 25 in
     * updateStatement order.
     */
    public final void add4() throws DAException {
        // When acquireLock() fails while dirty is set, the work is handed to startTask under the
        // name invoke maps back here, and nothing touches the database.
        if (!acquireLock() && dirty) {
            startTask("add()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + schemaPrefix + "HIERAR (ELEMKEY, PAREKEY, CHILNB, SALLEKEY, ARMKEY, DOSKEY, CLASKEY, INTERKEY1, INTERKEY2, INTERKEY3, INTERKEY4, INTERKEY5, INTERKEY6, INTERKEY7, INTERKEY8, FOLDKEY, CREATION, MODIF, LASTACC, TLASTACC, DUPCOP, TDUPCOP, TMODIF, ETAT, PROTACC) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            int index = bindKey(1);
            bind(index++, parekey, java.sql.Types.CHAR, "PAREKEY", 10, false);
            bind(index++, chilnb, java.sql.Types.INTEGER, "CHILNB", 0, false);
            bind(index++, sallekey, java.sql.Types.CHAR, "SALLEKEY", 10, false);
            bind(index++, armkey, java.sql.Types.CHAR, "ARMKEY", 10, false);
            bind(index++, doskey, java.sql.Types.CHAR, "DOSKEY", 10, false);
            bind(index++, claskey, java.sql.Types.CHAR, "CLASKEY", 10, false);
            bind(index++, interkey1, java.sql.Types.CHAR, "INTERKEY1", 10, false);
            bind(index++, interkey2, java.sql.Types.CHAR, "INTERKEY2", 10, false);
            bind(index++, interkey3, java.sql.Types.CHAR, "INTERKEY3", 10, false);
            bind(index++, interkey4, java.sql.Types.CHAR, "INTERKEY4", 10, false);
            bind(index++, interkey5, java.sql.Types.CHAR, "INTERKEY5", 10, false);
            bind(index++, interkey6, java.sql.Types.CHAR, "INTERKEY6", 10, false);
            bind(index++, interkey7, java.sql.Types.CHAR, "INTERKEY7", 10, false);
            bind(index++, interkey8, java.sql.Types.CHAR, "INTERKEY8", 10, false);
            bind(index++, foldkey, java.sql.Types.CHAR, "FOLDKEY", 10, false);
            bind(index++, creation, java.sql.Types.DATE, "CREATION", 0, true);
            bind(index++, modif, java.sql.Types.DATE, "MODIF", 0, true);
            bind(index++, lastacc, java.sql.Types.DATE, "LASTACC", 0, true);
            bind(index++, tlastacc, java.sql.Types.TIME, "TLASTACC", 0, true);
            bind(index++, dupcop, java.sql.Types.DATE, "DUPCOP", 0, true);
            bind(index++, tdupcop, java.sql.Types.TIME, "TDUPCOP", 0, true);
            bind(index++, tmodif, java.sql.Types.TIME, "TMODIF", 0, true);
            bind(index++, etat, java.sql.Types.CHAR, "ETAT", 1, true);
            bind(index++, protacc, java.sql.Types.CHAR, "PROTACC", 1, false);
            // Anything other than one inserted row is treated as failure, and the modified state
            // is kept.
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // Clears the flags and key state only after a confirmed single-row insert.
            setModified(false);
        } catch (SQLException e) {
            // The SQLException is wrapped together with the method name, so callers see only
            // DAException.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            // Errors from close are swallowed so they cannot replace the exception already
            // propagating. setBusy(false) runs whether or not the statement succeeded.
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
            }
            setBusy(false);
        }
        // Reached only on success, because every failure path throws out of the try.
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Loads the 24 non-key columns for the current key, in the same order as updateStatement.
     */
    public final void fetch() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("retrieve()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement("SELECT PAREKEY, CHILNB, SALLEKEY, ARMKEY, DOSKEY, CLASKEY, INTERKEY1, INTERKEY2, INTERKEY3, INTERKEY4, INTERKEY5, INTERKEY6, INTERKEY7, INTERKEY8, FOLDKEY, CREATION, MODIF, LASTACC, TLASTACC, DUPCOP, TDUPCOP, TMODIF, ETAT, PROTACC FROM " + schemaPrefix + "HIERAR WHERE ELEMKEY = ?");
            bindKey(1);
            ResultSet rs = statement.executeQuery();
            // An absent row throws METHOD_NO_RESULTS, and the fields keep their previous values.
            if (!rs.next())
                throw new DAException("METHOD_NO_RESULTS");
            // enabled is saved here and put back after the last column. The fields below are
            // assigned directly, so no change events are fired for them.
            boolean wasEnabled = enabled;
            setEnabled(false);
            parekey = rs.getString(1);
            // getInt returns 0 for SQL NULL, so wasNull separates NULL from a real 0. A NULL
            // CHILNB reads 0, wasNull is true, and chilnb ends up null. getString, getDate and
            // getTime already return null for SQL NULL.
            chilnb = new Integer(rs.getInt(2));
            if (rs.wasNull())
                chilnb = null;
            sallekey = rs.getString(3);
            armkey = rs.getString(4);
            doskey = rs.getString(5);
            claskey = rs.getString(6);
            interkey1 = rs.getString(7);
            interkey2 = rs.getString(8);
            interkey3 = rs.getString(9);
            interkey4 = rs.getString(10);
            interkey5 = rs.getString(11);
            interkey6 = rs.getString(12);
            interkey7 = rs.getString(13);
            interkey8 = rs.getString(14);
            foldkey = rs.getString(15);
            creation = rs.getDate(16);
            modif = rs.getDate(17);
            lastacc = rs.getDate(18);
            tlastacc = rs.getTime(19);
            dupcop = rs.getDate(20);
            tdupcop = rs.getTime(21);
            tmodif = rs.getTime(22);
            etat = rs.getString(23);
            protacc = rs.getString(24);
            setEnabled(wasEnabled);
            // A second matching row throws METHOD_AFFCTD_MULTROWS after the fields have already
            // been overwritten with the first row.
            if (rs.next())
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            rs.close();
            // The object now matches the database, so all flags and the key state are cleared.
            setModified(false);
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
            }
            setBusy(false);
        }
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Updates only the flagged columns, plus all of them when the key changed. invoke reaches this
     * method as "update()".
     */
    public final void save() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // A call with no column edit and no key change fails with NO_CHANGES_MADE instead of
            // sending an empty update.
            if (!hasChanges())
                throw new DAException("NO_CHANGES_MADE");
            if (element.modified)
                markAllChanged();
            // identifierQuote is a static field of UpdateStatement, so setting it here affects
            // every statement that class builds afterwards.
            if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            statement = getConnection().getConnection().prepareStatement(updateStatement.buildUpdate(schemaPrefix, changedFlags));
            // The placeholders are bound in flag order, skipping unflagged columns, and the key
            // comes last. For example, with only flags 2 and 22 set, SALLEKEY is 1, ETAT is 2 and
            // ELEMKEY is 3.
            int index = 1;
            if (changedFlags[0])
                bind(index++, parekey, java.sql.Types.CHAR, "PAREKEY", 10, false);
            if (changedFlags[1])
                bind(index++, chilnb, java.sql.Types.INTEGER, "CHILNB", 0, false);
            if (changedFlags[2])
                bind(index++, sallekey, java.sql.Types.CHAR, "SALLEKEY", 10, false);
            if (changedFlags[3])
                bind(index++, armkey, java.sql.Types.CHAR, "ARMKEY", 10, false);
            if (changedFlags[4])
                bind(index++, doskey, java.sql.Types.CHAR, "DOSKEY", 10, false);
            if (changedFlags[5])
                bind(index++, claskey, java.sql.Types.CHAR, "CLASKEY", 10, false);
            if (changedFlags[6])
                bind(index++, interkey1, java.sql.Types.CHAR, "INTERKEY1", 10, false);
            if (changedFlags[7])
                bind(index++, interkey2, java.sql.Types.CHAR, "INTERKEY2", 10, false);
            if (changedFlags[8])
                bind(index++, interkey3, java.sql.Types.CHAR, "INTERKEY3", 10, false);
            if (changedFlags[9])
                bind(index++, interkey4, java.sql.Types.CHAR, "INTERKEY4", 10, false);
            if (changedFlags[10])
                bind(index++, interkey5, java.sql.Types.CHAR, "INTERKEY5", 10, false);
            if (changedFlags[11])
                bind(index++, interkey6, java.sql.Types.CHAR, "INTERKEY6", 10, false);
            if (changedFlags[12])
                bind(index++, interkey7, java.sql.Types.CHAR, "INTERKEY7", 10, false);
            if (changedFlags[13])
                bind(index++, interkey8, java.sql.Types.CHAR, "INTERKEY8", 10, false);
            if (changedFlags[14])
                bind(index++, foldkey, java.sql.Types.CHAR, "FOLDKEY", 10, false);
            if (changedFlags[15])
                bind(index++, creation, java.sql.Types.DATE, "CREATION", 0, true);
            if (changedFlags[16])
                bind(index++, modif, java.sql.Types.DATE, "MODIF", 0, true);
            if (changedFlags[17])
                bind(index++, lastacc, java.sql.Types.DATE, "LASTACC", 0, true);
            if (changedFlags[18])
                bind(index++, tlastacc, java.sql.Types.TIME, "TLASTACC", 0, true);
            if (changedFlags[19])
                bind(index++, dupcop, java.sql.Types.DATE, "DUPCOP", 0, true);
            if (changedFlags[20])
                bind(index++, tdupcop, java.sql.Types.TIME, "TDUPCOP", 0, true);
            if (changedFlags[21])
                bind(index++, tmodif, java.sql.Types.TIME, "TMODIF", 0, true);
            if (changedFlags[22])
                bind(index++, etat, java.sql.Types.CHAR, "ETAT", 1, true);
            if (changedFlags[23])
                bind(index++, protacc, java.sql.Types.CHAR, "PROTACC", 1, false);
            // The returned index is not needed, because the key is the final placeholder.
            bindKey(index);
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            setModified(false);
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        } finally {
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
            }
            setBusy(false);
        }
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Writes every non-key column regardless of which were edited, and bypasses the
     * NO_CHANGES_MADE check that save applies.
     */
    public final void updateAll() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("updateAll()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // All flags are set before buildUpdate, so the statement lists all 24 columns,
            // matching the unconditional binds below.
            markAllChanged();
            if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            statement = getConnection().getConnection().prepareStatement(updateStatement.buildUpdate(schemaPrefix, changedFlags));
            int index = 1;
            bind(index++, parekey, java.sql.Types.CHAR, "PAREKEY", 10, false);
            bind(index++, chilnb, java.sql.Types.INTEGER, "CHILNB", 0, false);
            bind(index++, sallekey, java.sql.Types.CHAR, "SALLEKEY", 10, false);
            bind(index++, armkey, java.sql.Types.CHAR, "ARMKEY", 10, false);
            bind(index++, doskey, java.sql.Types.CHAR, "DOSKEY", 10, false);
            bind(index++, claskey, java.sql.Types.CHAR, "CLASKEY", 10, false);
            bind(index++, interkey1, java.sql.Types.CHAR, "INTERKEY1", 10, false);
            bind(index++, interkey2, java.sql.Types.CHAR, "INTERKEY2", 10, false);
            bind(index++, interkey3, java.sql.Types.CHAR, "INTERKEY3", 10, false);
            bind(index++, interkey4, java.sql.Types.CHAR, "INTERKEY4", 10, false);
            bind(index++, interkey5, java.sql.Types.CHAR, "INTERKEY5", 10, false);
            bind(index++, interkey6, java.sql.Types.CHAR, "INTERKEY6", 10, false);
            bind(index++, interkey7, java.sql.Types.CHAR, "INTERKEY7", 10, false);
            bind(index++, interkey8, java.sql.Types.CHAR, "INTERKEY8", 10, false);
            bind(index++, foldkey, java.sql.Types.CHAR, "FOLDKEY", 10, false);
            bind(index++, creation, java.sql.Types.DATE, "CREATION", 0, true);
            bind(index++, modif, java.sql.Types.DATE, "MODIF", 0, true);
            bind(index++, lastacc, java.sql.Types.DATE, "LASTACC", 0, true);
            bind(index++, tlastacc, java.sql.Types.TIME, "TLASTACC", 0, true);
            bind(index++, dupcop, java.sql.Types.DATE, "DUPCOP", 0, true);
            bind(index++, tdupcop, java.sql.Types.TIME, "TDUPCOP", 0, true);
            bind(index++, tmodif, java.sql.Types.TIME, "TMODIF", 0, true);
            bind(index++, etat, java.sql.Types.CHAR, "ETAT", 1, true);
            bind(index++, protacc, java.sql.Types.CHAR, "PROTACC", 1, false);
            // After the 24 binds, index is 25, so the key is bound at 25.
            bindKey(index);
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            setModified(false);
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
        } finally {
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
            }
            setBusy(false);
        }
        errorHandler.notifyModified("updateAll()", null);
    }

    /**
     * Deletes the row with the current key. Exactly one row must go, or DAException is thrown.
     */
    public final void delete() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("delete()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + schemaPrefix + "HIERAR WHERE ELEMKEY = ?");
            bindKey(1);
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // A successful delete clears the flags and key state, so a later save on this object
            // fails with NO_CHANGES_MADE unless something is edited again.
            setModified(false);
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        } finally {
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
            }
            setBusy(false);
        }
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * The copy gets a cloned key and the same datastore. The column fields are copied by
     * reference, so the Date and Time objects are shared. changedFlags is not copied, so every
     * flag in the copy starts false.
     */
    public final Object clone() {
        DetailData copy = new DetailData((ElementBean2) element.clone(), datastore);
        copy.parekey = parekey;
        copy.chilnb = chilnb;
        copy.sallekey = sallekey;
        copy.armkey = armkey;
        copy.doskey = doskey;
        copy.claskey = claskey;
        copy.interkey1 = interkey1;
        copy.interkey2 = interkey2;
        copy.interkey3 = interkey3;
        copy.interkey4 = interkey4;
        copy.interkey5 = interkey5;
        copy.interkey6 = interkey6;
        copy.interkey7 = interkey7;
        copy.interkey8 = interkey8;
        copy.foldkey = foldkey;
        copy.creation = creation;
        copy.modif = modif;
        copy.lastacc = lastacc;
        copy.tlastacc = tlastacc;
        copy.dupcop = dupcop;
        copy.tdupcop = tdupcop;
        copy.tmodif = tmodif;
        copy.etat = etat;
        copy.protacc = protacc;
        return copy;
    }

    /**
     * Equality depends only on the key objects; column values are ignored.
     */
    public final boolean equals(Object other) {
        if (!(other instanceof DetailData))
            return false;
        return element.equals(((DetailData) other).element);
    }

    /**
     * Hashes only the key string, with 0 for a null key, in line with equals comparing the key
     * alone.
     */
    public final int hashCode() {
        return element.value == null ? 0 : element.value.hashCode();
    }

    /**
     * Delegates to the key, so two objects with the same key print the same.
     */
    public final String toString() {
        return element.toString();
    }
}
