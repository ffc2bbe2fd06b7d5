/*
 * Maps one USERCONFIG row to a bean and runs its insert, select, update and delete over JDBC; the
 * NAME and FIRSTNAME key lives in a PersonName14 and the 31 other columns are public fields. Each
 * database method first calls acquireLock(). If that fails while dirty is set, the call goes to
 * startTask instead; otherwise it prepares a statement on getConnection(), binds values through
 * bind and bindKey, and checks the row count. It then clears the change record, closes the
 * statement and reports to errorHandler. The edit setters fill modifiedFlags, which commit reads
 * so it writes only touched columns. The connection and schema prefix are static and shared by all
 * instances.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A row of the USERCONFIG table (mysql): one user's configuration, keyed by NAME and FIRSTNAME. The
 * setColumn setters load a row without marking it; the other setters mark the column for update().
 */
public final class AccessBean2 extends PersistentObject implements Cloneable, Serializable {
    /**
     * Shared by every instance; getConnection falls back to it when an instance has no datastore
     * of its own, and setRecord is the only place it is set.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Text put before USERCONFIG in every SQL string. It starts empty, so the table name is
     * unqualified until setSchemaPrefix stores a prefix with its trailing dot.
     */
    private static String schemaPrefix = "";
    /** Non-key columns in the order of the flags below. */
    public static UpdateStatement updateStatement = new UpdateStatement("USERCONFIG", new String[] {"NAME", "FIRSTNAME"},
            new String[] {"DEPCOD", "USERCOD", "BCASEKEY", "BCASE1KEY", "TRASHKEY", "HOMEKEY", "RMAILKEY", "SMAILKEY", "LOGSMAILKEY", "PANEL1", "PANEL2", "PANEL3", "PANEL4", "PANEL5", "MODEST", "COD", "USERIGHT", "BASEDIR", "CONFIGNAME", "CKEY", "MAILUSERID", "MAILPSW", "MAILSTORSER", "MAILTRANSSER", "MAILSTORPROT", "MAILTRANSPROT", "MAILSTORCLAS", "MAILTRANSCLAS", "EDITION", "RELEASE", "RFU"},
            new String[] {"NAME", "FIRSTNAME"}, null);
    /**
     * Holds the NAME and FIRSTNAME key. It is never null after construction, because the
     * constructor creates an empty one and setDataId rejects null.
     */
    public PersonName14 personName;
    /**
     * Built from personName and this bean; setDataId repoints it, so it always follows the key
     * currently in use.
     */
    private transient PropertyRelay keyRelay;
    public String depcod = null;
    public String usercod = null;
    public String bcasekey = null;
    public String bcase1key = null;
    public String trashkey = null;
    public String homekey = null;
    public String rmailkey = null;
    public String smailkey = null;
    public String logsmailkey = null;
    public String panel1 = null;
    public String panel2 = null;
    public String panel3 = null;
    public String panel4 = null;
    public String panel5 = null;
    public String modest = null;
    public String cod = null;
    /**
     * Primitive, so it is never null: bind always sends it as INTEGER, and flush reads an SQL NULL
     * as 0.
     */
    public int useright;
    public String basedir = null;
    public String configname = null;
    public String ckey = null;
    public String mailuserid = null;
    public String mailpsw = null;
    public String mailstorser = null;
    public String mailtransser = null;
    public String mailstorprot = null;
    public String mailtransprot = null;
    public String mailstorclas = null;
    public String mailtransclas = null;
    public String edition = null;
    public String release = null;
    public String rfu = null;
    /** One flag per non-key column; update() writes only the flagged ones. */
    public boolean[] modifiedFlags = new boolean[31];

    /**
     * Starts with an empty key and no own connection, so getConnection uses the class default or
     * the shared instance.
     */
    public AccessBean2() {
        this((PersonName14) null, (JdbcConnection) null);
    }

    public AccessBean2(JdbcConnection connection) {
        this((PersonName14) null, connection);
    }

    /**
     * A null key is replaced by a new empty PersonName14. The relay is built after personName is
     * set, so it watches the key that is actually used.
     */
    public AccessBean2(PersonName14 key, JdbcConnection connection) {
        super(connection);
        personName = key != null ? key : new PersonName14();
        keyRelay = new PropertyRelay(personName, this);
    }

    /**
     * Maps the operation names to the methods that run them: add() to open, retrieve() to flush,
     * update() to commit, updateAll() to updateAll and delete() to close. Any other name is
     * ignored without error, and args is never read.
     */
    public final void invoke(String methodName, Object[] args) throws Exception {
        if (methodName.equals("add()")) {
            open();
            return;
        }
        if (methodName.equals("retrieve()")) {
            flush();
            return;
        }
        if (methodName.equals("update()")) {
            commit();
            return;
        }
        if (methodName.equals("updateAll()")) {
            updateAll();
            return;
        }
        if (methodName.equals("delete()")) {
            close();
            return;
        }
    }

    /**
     * The key object serves as the owner of this row.
     */
    public final BaseBean getOwner() {
        return personName;
    }

    /**
     * A USERCONFIG row has no child rows here.
     */
    public final boolean hasChildren() {
        return false;
    }

    /**
     * Only forwards to the superclass. Every database method calls it with false in its finally
     * block, whether it succeeded or failed.
     */
    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    /**
     * Returns the connection stored by setRecord; it is null until then.
     */
    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    /**
     * Stores the static default connection, shared by every instance without its own datastore.
     * Passing null makes those instances fall back to JdbcConnection.getInstance().
     */
    public static final void setRecord(JdbcConnection connection) {
        defaultConnection = connection;
    }

    /** The own connection first, then the class default, then the shared instance. */
    public final JdbcConnection getConnection() {
        if (datastore != null)
            return datastore;
        // A bean built with a null connection reads this field on every call, so it follows later
        // changes made through setRecord.
        if (defaultConnection != null)
            return defaultConnection;
        return JdbcConnection.getInstance();
    }

    /**
     * Returns the stored form, which ends in a dot unless it is empty.
     */
    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    /** null gives no prefix; a non-empty prefix gets a trailing dot. */
    public static final void setSchemaPrefix(String prefix) {
        // Examples: null gives "", "app" gives "app.", "app." stays "app." and "" stays "". The
        // SQL then names app.USERCONFIG or plain USERCONFIG.
        if (prefix == null)
            schemaPrefix = "";
        else if (prefix.length() > 0 && !prefix.endsWith("."))
            schemaPrefix = prefix + ".";
        else
            schemaPrefix = prefix;
    }

    /**
     * Same effect as setSchemaPrefix.
     */
    public static final void setSchema(String prefix) {
        setSchemaPrefix(prefix);
    }

    /**
     * Reads NAME from the current key object.
     */
    public final String getName() {
        return personName.name;
    }

    /**
     * Returns NAME, the same value as getName.
     */
    public final String getRegion() {
        return personName.name;
    }

    /**
     * Loads NAME through the key's setName. setLocation below calls setNameChanged instead, and
     * setColumn2 and setTitle form the same pair for FIRSTNAME. Whatever each key method records,
     * commit treats a modified key as a change to every column.
     */
    public final void setColumn1(String value) {
        personName.setName(value);
    }

    public final void setLocation(String value) {
        personName.setNameChanged(value);
    }

    /**
     * Reads FIRSTNAME from the key; getAuthor returns the same value.
     */
    public final String getFirstname() {
        return personName.firstname;
    }

    public final String getAuthor() {
        return personName.firstname;
    }

    public final void setColumn2(String value) {
        personName.setFirstname(value);
    }

    public final void setTitle(String value) {
        personName.setFirstnameChanged(value);
    }

    /**
     * Load-style setter: stores DEPCOD and fires the DEPCOD event only while enabled is set. It
     * leaves modifiedFlags[0] and the modified state alone, so a later commit will not write this
     * value. setColumn3 through setColumn33 all follow this pattern for their columns.
     */
    public final void setColumn3(String value) {
        String old = depcod;
        depcod = value;
        if (enabled)
            changeNotifier.firePropertyChange("DEPCOD", old, value);
    }

    /**
     * Edit-style setter for DEPCOD: it sets modifiedFlags[0], marks the bean modified and fires
     * whether or not enabled is set. Each edit setter below does the same with the flag whose
     * index is its column's place in updateStatement, from 0 for DEPCOD to 30 for RFU.
     */
    public final void setUrl(String value) {
        String old = depcod;
        modifiedFlags[0] = true;
        depcod = value;
        // setModified(true) keeps all flags as they are; only setModified(false) clears them.
        setModified(true);
        changeNotifier.firePropertyChange("DEPCOD", old, value);
    }

    public final void setColumn4(String value) {
        String old = usercod;
        usercod = value;
        if (enabled)
            changeNotifier.firePropertyChange("USERCOD", old, value);
    }

    public final void setEncoding(String value) {
        String old = usercod;
        modifiedFlags[1] = true;
        usercod = value;
        setModified(true);
        changeNotifier.firePropertyChange("USERCOD", old, value);
    }

    public final void setColumn5(String value) {
        String old = bcasekey;
        bcasekey = value;
        if (enabled)
            changeNotifier.firePropertyChange("BCASEKEY", old, value);
    }

    public final void setDate(String value) {
        String old = bcasekey;
        modifiedFlags[2] = true;
        bcasekey = value;
        setModified(true);
        changeNotifier.firePropertyChange("BCASEKEY", old, value);
    }

    public final void setColumn6(String value) {
        String old = bcase1key;
        bcase1key = value;
        if (enabled)
            changeNotifier.firePropertyChange("BCASE1KEY", old, value);
    }

    public final void setFolder(String value) {
        String old = bcase1key;
        modifiedFlags[3] = true;
        bcase1key = value;
        setModified(true);
        changeNotifier.firePropertyChange("BCASE1KEY", old, value);
    }

    public final void setColumn7(String value) {
        String old = trashkey;
        trashkey = value;
        if (enabled)
            changeNotifier.firePropertyChange("TRASHKEY", old, value);
    }

    public final void setMime(String value) {
        String old = trashkey;
        modifiedFlags[4] = true;
        trashkey = value;
        setModified(true);
        changeNotifier.firePropertyChange("TRASHKEY", old, value);
    }

    public final void setColumn8(String value) {
        String old = homekey;
        homekey = value;
        if (enabled)
            changeNotifier.firePropertyChange("HOMEKEY", old, value);
    }

    public final void setAuthor(String value) {
        String old = homekey;
        modifiedFlags[5] = true;
        homekey = value;
        setModified(true);
        changeNotifier.firePropertyChange("HOMEKEY", old, value);
    }

    public final void setColumn9(String value) {
        String old = rmailkey;
        rmailkey = value;
        if (enabled)
            changeNotifier.firePropertyChange("RMAILKEY", old, value);
    }

    public final void setSuffix(String value) {
        String old = rmailkey;
        modifiedFlags[6] = true;
        rmailkey = value;
        setModified(true);
        changeNotifier.firePropertyChange("RMAILKEY", old, value);
    }

    public final void setColumn10(String value) {
        String old = smailkey;
        smailkey = value;
        if (enabled)
            changeNotifier.firePropertyChange("SMAILKEY", old, value);
    }

    public final void setMarker(String value) {
        String old = smailkey;
        modifiedFlags[7] = true;
        smailkey = value;
        setModified(true);
        changeNotifier.firePropertyChange("SMAILKEY", old, value);
    }

    public final void setColumn11(String value) {
        String old = logsmailkey;
        logsmailkey = value;
        if (enabled)
            changeNotifier.firePropertyChange("LOGSMAILKEY", old, value);
    }

    public final void setStatus(String value) {
        String old = logsmailkey;
        modifiedFlags[8] = true;
        logsmailkey = value;
        setModified(true);
        changeNotifier.firePropertyChange("LOGSMAILKEY", old, value);
    }

    public final void setColumn12(String value) {
        String old = panel1;
        panel1 = value;
        if (enabled)
            changeNotifier.firePropertyChange("PANEL1", old, value);
    }

    public final void setRegion(String value) {
        String old = panel1;
        modifiedFlags[9] = true;
        panel1 = value;
        setModified(true);
        changeNotifier.firePropertyChange("PANEL1", old, value);
    }

    public final void setColumn13(String value) {
        String old = panel2;
        panel2 = value;
        if (enabled)
            changeNotifier.firePropertyChange("PANEL2", old, value);
    }

    public final void setChannel(String value) {
        String old = panel2;
        modifiedFlags[10] = true;
        panel2 = value;
        setModified(true);
        changeNotifier.firePropertyChange("PANEL2", old, value);
    }

    public final void setColumn14(String value) {
        String old = panel3;
        panel3 = value;
        if (enabled)
            changeNotifier.firePropertyChange("PANEL3", old, value);
    }

    public final void setGroup(String value) {
        String old = panel3;
        modifiedFlags[11] = true;
        panel3 = value;
        setModified(true);
        changeNotifier.firePropertyChange("PANEL3", old, value);
    }

    public final void setColumn15(String value) {
        String old = panel4;
        panel4 = value;
        if (enabled)
            changeNotifier.firePropertyChange("PANEL4", old, value);
    }

    public final void setStage(String value) {
        String old = panel4;
        modifiedFlags[12] = true;
        panel4 = value;
        setModified(true);
        changeNotifier.firePropertyChange("PANEL4", old, value);
    }

    public final void setColumn16(String value) {
        String old = panel5;
        panel5 = value;
        if (enabled)
            changeNotifier.firePropertyChange("PANEL5", old, value);
    }

    public final void setTag(String value) {
        String old = panel5;
        modifiedFlags[13] = true;
        panel5 = value;
        setModified(true);
        changeNotifier.firePropertyChange("PANEL5", old, value);
    }

    public final void setColumn17(String value) {
        String old = modest;
        modest = value;
        if (enabled)
            changeNotifier.firePropertyChange("MODEST", old, value);
    }

    public final void setSize(String value) {
        String old = modest;
        modifiedFlags[14] = true;
        modest = value;
        setModified(true);
        changeNotifier.firePropertyChange("MODEST", old, value);
    }

    public final void setColumn18(String value) {
        String old = cod;
        cod = value;
        if (enabled)
            changeNotifier.firePropertyChange("COD", old, value);
    }

    public final void setKey(String value) {
        String old = cod;
        modifiedFlags[15] = true;
        cod = value;
        setModified(true);
        changeNotifier.firePropertyChange("COD", old, value);
    }

    /**
     * Load setter for the only int column; it passes int old and new values to the notifier, and
     * only while enabled is set.
     */
    public final void setColumn19(int value) {
        int old = useright;
        useright = value;
        if (enabled)
            changeNotifier.firePropertyChange("USERIGHT", old, value);
    }

    /**
     * Edit setter for USERIGHT, whose flag is index 16.
     */
    public final void setCount(int value) {
        int old = useright;
        modifiedFlags[16] = true;
        useright = value;
        setModified(true);
        changeNotifier.firePropertyChange("USERIGHT", old, value);
    }

    public final void setColumn20(String value) {
        String old = basedir;
        basedir = value;
        if (enabled)
            changeNotifier.firePropertyChange("BASEDIR", old, value);
    }

    /**
     * Sets BASEDIR under flag 17, not the key's NAME; NAME changes only through setColumn1 or
     * setLocation.
     */
    public final void setName(String value) {
        String old = basedir;
        modifiedFlags[17] = true;
        basedir = value;
        setModified(true);
        changeNotifier.firePropertyChange("BASEDIR", old, value);
    }

    public final void setColumn21(String value) {
        String old = configname;
        configname = value;
        if (enabled)
            changeNotifier.firePropertyChange("CONFIGNAME", old, value);
    }

    public final void setDescription(String value) {
        String old = configname;
        modifiedFlags[18] = true;
        configname = value;
        setModified(true);
        changeNotifier.firePropertyChange("CONFIGNAME", old, value);
    }

    public final void setColumn22(String value) {
        String old = ckey;
        ckey = value;
        if (enabled)
            changeNotifier.firePropertyChange("CKEY", old, value);
    }

    public final void setOwner(String value) {
        String old = ckey;
        modifiedFlags[19] = true;
        ckey = value;
        setModified(true);
        changeNotifier.firePropertyChange("CKEY", old, value);
    }

    public final void setColumn23(String value) {
        String old = mailuserid;
        mailuserid = value;
        if (enabled)
            changeNotifier.firePropertyChange("MAILUSERID", old, value);
    }

    public final void setTarget(String value) {
        String old = mailuserid;
        modifiedFlags[20] = true;
        mailuserid = value;
        setModified(true);
        changeNotifier.firePropertyChange("MAILUSERID", old, value);
    }

    public final void setColumn24(String value) {
        String old = mailpsw;
        mailpsw = value;
        if (enabled)
            changeNotifier.firePropertyChange("MAILPSW", old, value);
    }

    public final void setCategory(String value) {
        String old = mailpsw;
        modifiedFlags[21] = true;
        mailpsw = value;
        setModified(true);
        changeNotifier.firePropertyChange("MAILPSW", old, value);
    }

    public final void setColumn25(String value) {
        String old = mailstorser;
        mailstorser = value;
        if (enabled)
            changeNotifier.firePropertyChange("MAILSTORSER", old, value);
    }

    public final void setLabel(String value) {
        String old = mailstorser;
        modifiedFlags[22] = true;
        mailstorser = value;
        setModified(true);
        changeNotifier.firePropertyChange("MAILSTORSER", old, value);
    }

    public final void setColumn26(String value) {
        String old = mailtransser;
        mailtransser = value;
        if (enabled)
            changeNotifier.firePropertyChange("MAILTRANSSER", old, value);
    }

    public final void setSource(String value) {
        String old = mailtransser;
        modifiedFlags[23] = true;
        mailtransser = value;
        setModified(true);
        changeNotifier.firePropertyChange("MAILTRANSSER", old, value);
    }

    public final void setColumn27(String value) {
        String old = mailstorprot;
        mailstorprot = value;
        if (enabled)
            changeNotifier.firePropertyChange("MAILSTORPROT", old, value);
    }

    public final void setPath(String value) {
        String old = mailstorprot;
        modifiedFlags[24] = true;
        mailstorprot = value;
        setModified(true);
        changeNotifier.firePropertyChange("MAILSTORPROT", old, value);
    }

    public final void setColumn28(String value) {
        String old = mailtransprot;
        mailtransprot = value;
        if (enabled)
            changeNotifier.firePropertyChange("MAILTRANSPROT", old, value);
    }

    public final void setRevision(String value) {
        String old = mailtransprot;
        modifiedFlags[25] = true;
        mailtransprot = value;
        setModified(true);
        changeNotifier.firePropertyChange("MAILTRANSPROT", old, value);
    }

    public final void setColumn29(String value) {
        String old = mailstorclas;
        mailstorclas = value;
        if (enabled)
            changeNotifier.firePropertyChange("MAILSTORCLAS", old, value);
    }

    public final void setComment(String value) {
        String old = mailstorclas;
        modifiedFlags[26] = true;
        mailstorclas = value;
        setModified(true);
        changeNotifier.firePropertyChange("MAILSTORCLAS", old, value);
    }

    public final void setColumn30(String value) {
        String old = mailtransclas;
        mailtransclas = value;
        if (enabled)
            changeNotifier.firePropertyChange("MAILTRANSCLAS", old, value);
    }

    public final void setVersion(String value) {
        String old = mailtransclas;
        modifiedFlags[27] = true;
        mailtransclas = value;
        setModified(true);
        changeNotifier.firePropertyChange("MAILTRANSCLAS", old, value);
    }

    public final void setColumn31(String value) {
        String old = edition;
        edition = value;
        if (enabled)
            changeNotifier.firePropertyChange("EDITION", old, value);
    }

    public final void setType(String value) {
        String old = edition;
        modifiedFlags[28] = true;
        edition = value;
        setModified(true);
        changeNotifier.firePropertyChange("EDITION", old, value);
    }

    public final void setColumn32(String value) {
        String old = release;
        release = value;
        if (enabled)
            changeNotifier.firePropertyChange("RELEASE", old, value);
    }

    public final void setPrefix(String value) {
        String old = release;
        modifiedFlags[29] = true;
        release = value;
        setModified(true);
        changeNotifier.firePropertyChange("RELEASE", old, value);
    }

    public final void setColumn33(String value) {
        String old = rfu;
        rfu = value;
        if (enabled)
            changeNotifier.firePropertyChange("RFU", old, value);
    }

    public final void setNote(String value) {
        String old = rfu;
        modifiedFlags[30] = true;
        rfu = value;
        setModified(true);
        changeNotifier.firePropertyChange("RFU", old, value);
    }

    /** Clearing the modified state also clears the column flags and the key's state. */
    public final void setModified(boolean state) {
        // Every successful database method ends here with false, so flags never carry over from
        // one operation to the next.
        if (!state) {
            personName.setModified(false);
            for (int i = 0; i < modifiedFlags.length; i++)
                modifiedFlags[i] = false;
        }
        // With true nothing is cleared and only the superclass state is set.
        super.setModified(state);
    }

    /**
     * True when a setter or setDataId marked the bean, or when the key object reports a change of
     * its own. commit refuses to run when this is false.
     */
    public final boolean hasChanges() {
        return super.isModified() || personName.modified;
    }

    /**
     * Sets all 31 flags but leaves the modified state alone. commit calls it when the key changed,
     * and updateAll calls it every time.
     */
    public final void markAllChanged() {
        for (int i = 0; i < modifiedFlags.length; i++)
            modifiedFlags[i] = true;
    }

    /**
     * Replaces the whole key. A null key throws CANT_SET_DATAID_NULL before any state changes.
     */
    public final void setDataId(PersonName14 key) throws DAException {
        if (key == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        PersonName14 old = personName;
        personName = key;
        // Repoints the relay so it follows the new key and no longer the replaced one.
        keyRelay.setSource(personName);
        setModified(true);
        // Sets every entry of the new key's changed array; with setModified(true) above,
        // hasChanges now holds, so commit will run.
        for (int i = 0; i < personName.changed.length; i++)
            personName.changed[i] = true;
        // Fires through firePropertyChange, not changeNotifier, with the old and new key objects.
        firePropertyChange("dataId", old, key);
    }

    /**
     * Binds one parameter of the shared statement. Null is sent as SQL NULL of the given type
     * unless the column is required, in which case COLUMN_NOT_NULLABLE is thrown. A positive
     * length limits String values: DEPCOD allows 2, so "AB" passes and "ABC" throws
     * INVALID_LENGTH. Length 0 skips the check, so the int USERIGHT never reaches the String cast.
     */
    private void bind(int index, Object value, int type, String column, int length, boolean required) throws DAException, SQLException {
        if (value == null) {
            if (required)
                throw new DAException("COLUMN_NOT_NULLABLE", column);
            statement.setNull(index, type);
            return;
        }
        if (length > 0 && ((String) value).length() > length)
            throw new DAException("INVALID_LENGTH", column);
        statement.setObject(index, value, type);
    }

    /**
     * Binds NAME and then FIRSTNAME, both required, with limits of 40 and 30 characters. It
     * returns the next free index: bindKey(1) returns 3, the first non-key slot of the insert.
     */
    private int bindKey(int index) throws DAException, SQLException {
        bind(index++, personName.name, java.sql.Types.CHAR, "NAME", 40, true);
        bind(index++, personName.firstname, java.sql.Types.CHAR, "FIRSTNAME", 30, true);
        return index;
    }

    /**
     * Inserts this row; this is the add() operation.
     */
    public final void open() throws DAException {
        // When acquireLock() fails while dirty is set, the work goes to startTask under the name
        // add() and this call returns without touching the database. Every database method below
        // starts with the same guard.
        if (!acquireLock() && dirty) {
            startTask("add()", null);
            return;
        }
        try {
            // Checked before any SQL is prepared, so a missing connection ends in
            // NO_CONNECT_EXIST.
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // 33 placeholders: the 2 key columns, then all 31 others in updateStatement order.
            // RELEASE is in backquotes, MySQL's identifier quote, since it is a reserved word
            // there.
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + schemaPrefix + "USERCONFIG (NAME, FIRSTNAME, DEPCOD, USERCOD, BCASEKEY, BCASE1KEY, TRASHKEY, HOMEKEY, RMAILKEY, SMAILKEY, LOGSMAILKEY, PANEL1, PANEL2, PANEL3, PANEL4, PANEL5, MODEST, COD, USERIGHT, BASEDIR, CONFIGNAME, CKEY, MAILUSERID, MAILPSW, MAILSTORSER, MAILTRANSSER, MAILSTORPROT, MAILTRANSPROT, MAILSTORCLAS, MAILTRANSCLAS, EDITION, `RELEASE`, RFU) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            // The key takes 1 and 2 and bindKey returns 3 for DEPCOD. Each later bind moves the
            // index on by one, ending at 33 with RFU.
            int index = bindKey(1);
            // The insert binds every column whatever modifiedFlags holds, so required columns such
            // as DEPCOD must be non-null before add().
            bind(index++, depcod, java.sql.Types.CHAR, "DEPCOD", 2, true);
            bind(index++, usercod, java.sql.Types.CHAR, "USERCOD", 3, true);
            bind(index++, bcasekey, java.sql.Types.CHAR, "BCASEKEY", 10, true);
            bind(index++, bcase1key, java.sql.Types.CHAR, "BCASE1KEY", 10, true);
            bind(index++, trashkey, java.sql.Types.CHAR, "TRASHKEY", 10, true);
            bind(index++, homekey, java.sql.Types.CHAR, "HOMEKEY", 10, true);
            bind(index++, rmailkey, java.sql.Types.CHAR, "RMAILKEY", 10, true);
            bind(index++, smailkey, java.sql.Types.CHAR, "SMAILKEY", 10, true);
            bind(index++, logsmailkey, java.sql.Types.CHAR, "LOGSMAILKEY", 10, true);
            bind(index++, panel1, java.sql.Types.CHAR, "PANEL1", 10, false);
            bind(index++, panel2, java.sql.Types.CHAR, "PANEL2", 10, false);
            bind(index++, panel3, java.sql.Types.CHAR, "PANEL3", 10, false);
            bind(index++, panel4, java.sql.Types.CHAR, "PANEL4", 10, false);
            bind(index++, panel5, java.sql.Types.CHAR, "PANEL5", 10, false);
            bind(index++, modest, java.sql.Types.CHAR, "MODEST", 1, true);
            bind(index++, cod, java.sql.Types.CHAR, "COD", 1, true);
            // Autoboxed int: never null, and its length of 0 skips the String check.
            bind(index++, useright, java.sql.Types.INTEGER, "USERIGHT", 0, false);
            bind(index++, basedir, java.sql.Types.CHAR, "BASEDIR", 255, false);
            bind(index++, configname, java.sql.Types.CHAR, "CONFIGNAME", 20, false);
            bind(index++, ckey, java.sql.Types.CHAR, "CKEY", 50, true);
            bind(index++, mailuserid, java.sql.Types.CHAR, "MAILUSERID", 40, false);
            bind(index++, mailpsw, java.sql.Types.CHAR, "MAILPSW", 50, false);
            bind(index++, mailstorser, java.sql.Types.CHAR, "MAILSTORSER", 70, false);
            bind(index++, mailtransser, java.sql.Types.CHAR, "MAILTRANSSER", 70, false);
            bind(index++, mailstorprot, java.sql.Types.CHAR, "MAILSTORPROT", 10, false);
            bind(index++, mailtransprot, java.sql.Types.CHAR, "MAILTRANSPROT", 10, false);
            bind(index++, mailstorclas, java.sql.Types.CHAR, "MAILSTORCLAS", 70, false);
            bind(index++, mailtransclas, java.sql.Types.CHAR, "MAILTRANSCLAS", 70, false);
            bind(index++, edition, java.sql.Types.CHAR, "EDITION", 10, false);
            bind(index++, release, java.sql.Types.CHAR, "RELEASE", 1, true);
            bind(index++, rfu, java.sql.Types.CHAR, "RFU", 10, false);
            // Zero or several rows raise an error before the change record is cleared.
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // Cleared only after success, so a failed insert keeps its flags.
            setModified(false);
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            // The statement is closed on success and on failure alike. An error while closing is
            // swallowed so it cannot replace the exception already in flight, and setBusy(false)
            // runs in every case.
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
            }
            setBusy(false);
        }
        // Reached only when no exception escaped, so the handler hears only of successful inserts;
        // a call handed to startTask returns before this line.
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Reads the row for the current key into the fields; this is the retrieve() operation.
     */
    public final void flush() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("retrieve()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // The column order in this SELECT fixes the result positions below: DEPCOD is 1,
            // USERIGHT 17 and RFU 31.
            statement = getConnection().getConnection().prepareStatement("SELECT DEPCOD, USERCOD, BCASEKEY, BCASE1KEY, TRASHKEY, HOMEKEY, RMAILKEY, SMAILKEY, LOGSMAILKEY, PANEL1, PANEL2, PANEL3, PANEL4, PANEL5, MODEST, COD, USERIGHT, BASEDIR, CONFIGNAME, CKEY, MAILUSERID, MAILPSW, MAILSTORSER, MAILTRANSSER, MAILSTORPROT, MAILTRANSPROT, MAILSTORCLAS, MAILTRANSCLAS, EDITION, `RELEASE`, RFU FROM " + schemaPrefix + "USERCONFIG WHERE NAME = ? AND FIRSTNAME = ?");
            bindKey(1);
            ResultSet rs = statement.executeQuery();
            // When no row matches the key, METHOD_NO_RESULTS is thrown and the fields keep their
            // old values.
            if (!rs.next())
                throw new DAException("METHOD_NO_RESULTS");
            // enabled is switched off for the load and then set back to its earlier value, not
            // forced on.
            boolean wasEnabled = enabled;
            setEnabled(false);
            depcod = rs.getString(1);
            usercod = rs.getString(2);
            bcasekey = rs.getString(3);
            bcase1key = rs.getString(4);
            trashkey = rs.getString(5);
            homekey = rs.getString(6);
            rmailkey = rs.getString(7);
            smailkey = rs.getString(8);
            logsmailkey = rs.getString(9);
            panel1 = rs.getString(10);
            panel2 = rs.getString(11);
            panel3 = rs.getString(12);
            panel4 = rs.getString(13);
            panel5 = rs.getString(14);
            modest = rs.getString(15);
            cod = rs.getString(16);
            // getInt turns an SQL NULL into 0.
            useright = rs.getInt(17);
            basedir = rs.getString(18);
            configname = rs.getString(19);
            ckey = rs.getString(20);
            mailuserid = rs.getString(21);
            mailpsw = rs.getString(22);
            mailstorser = rs.getString(23);
            mailtransser = rs.getString(24);
            mailstorprot = rs.getString(25);
            mailtransprot = rs.getString(26);
            mailstorclas = rs.getString(27);
            mailtransclas = rs.getString(28);
            edition = rs.getString(29);
            release = rs.getString(30);
            rfu = rs.getString(31);
            setEnabled(wasEnabled);
            // A second row for the same key raises METHOD_AFFCTD_MULTROWS, after the first row's
            // values are already in the fields.
            if (rs.next())
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            rs.close();
            // Values just loaded count as unchanged: the flags and the key's modified state are
            // cleared.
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
     * Writes only the changed columns; this is the update() operation.
     */
    public final void commit() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // With nothing changed it throws NO_CHANGES_MADE and runs no SQL.
            if (!hasChanges())
                throw new DAException("NO_CHANGES_MADE");
            // A changed key means every column is written, because markAllChanged sets all 31
            // flags before the statement is built.
            if (personName.modified)
                markAllChanged();
            // Copies this connection's quote into the static UpdateStatement.identifierQuote,
            // which all UpdateStatement users share. When quoteIdentifiers is off, the static
            // keeps whatever value it last had.
            if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            // The SQL depends on modifiedFlags, so the flags must stay as they are between this
            // call and the binds below.
            statement = getConnection().getConnection().prepareStatement(updateStatement.buildUpdate(schemaPrefix, modifiedFlags));
            // Binds follow flag order and then the key. With only flags 0 and 16 set, DEPCOD goes
            // to 1, USERIGHT to 2, NAME to 3 and FIRSTNAME to 4. The built statement must place
            // its placeholders in that same order.
            int index = 1;
            if (modifiedFlags[0])
                bind(index++, depcod, java.sql.Types.CHAR, "DEPCOD", 2, true);
            if (modifiedFlags[1])
                bind(index++, usercod, java.sql.Types.CHAR, "USERCOD", 3, true);
            if (modifiedFlags[2])
                bind(index++, bcasekey, java.sql.Types.CHAR, "BCASEKEY", 10, true);
            if (modifiedFlags[3])
                bind(index++, bcase1key, java.sql.Types.CHAR, "BCASE1KEY", 10, true);
            if (modifiedFlags[4])
                bind(index++, trashkey, java.sql.Types.CHAR, "TRASHKEY", 10, true);
            if (modifiedFlags[5])
                bind(index++, homekey, java.sql.Types.CHAR, "HOMEKEY", 10, true);
            if (modifiedFlags[6])
                bind(index++, rmailkey, java.sql.Types.CHAR, "RMAILKEY", 10, true);
            if (modifiedFlags[7])
                bind(index++, smailkey, java.sql.Types.CHAR, "SMAILKEY", 10, true);
            if (modifiedFlags[8])
                bind(index++, logsmailkey, java.sql.Types.CHAR, "LOGSMAILKEY", 10, true);
            if (modifiedFlags[9])
                bind(index++, panel1, java.sql.Types.CHAR, "PANEL1", 10, false);
            if (modifiedFlags[10])
                bind(index++, panel2, java.sql.Types.CHAR, "PANEL2", 10, false);
            if (modifiedFlags[11])
                bind(index++, panel3, java.sql.Types.CHAR, "PANEL3", 10, false);
            if (modifiedFlags[12])
                bind(index++, panel4, java.sql.Types.CHAR, "PANEL4", 10, false);
            if (modifiedFlags[13])
                bind(index++, panel5, java.sql.Types.CHAR, "PANEL5", 10, false);
            if (modifiedFlags[14])
                bind(index++, modest, java.sql.Types.CHAR, "MODEST", 1, true);
            if (modifiedFlags[15])
                bind(index++, cod, java.sql.Types.CHAR, "COD", 1, true);
            if (modifiedFlags[16])
                bind(index++, useright, java.sql.Types.INTEGER, "USERIGHT", 0, false);
            if (modifiedFlags[17])
                bind(index++, basedir, java.sql.Types.CHAR, "BASEDIR", 255, false);
            if (modifiedFlags[18])
                bind(index++, configname, java.sql.Types.CHAR, "CONFIGNAME", 20, false);
            if (modifiedFlags[19])
                bind(index++, ckey, java.sql.Types.CHAR, "CKEY", 50, true);
            if (modifiedFlags[20])
                bind(index++, mailuserid, java.sql.Types.CHAR, "MAILUSERID", 40, false);
            if (modifiedFlags[21])
                bind(index++, mailpsw, java.sql.Types.CHAR, "MAILPSW", 50, false);
            if (modifiedFlags[22])
                bind(index++, mailstorser, java.sql.Types.CHAR, "MAILSTORSER", 70, false);
            if (modifiedFlags[23])
                bind(index++, mailtransser, java.sql.Types.CHAR, "MAILTRANSSER", 70, false);
            if (modifiedFlags[24])
                bind(index++, mailstorprot, java.sql.Types.CHAR, "MAILSTORPROT", 10, false);
            if (modifiedFlags[25])
                bind(index++, mailtransprot, java.sql.Types.CHAR, "MAILTRANSPROT", 10, false);
            if (modifiedFlags[26])
                bind(index++, mailstorclas, java.sql.Types.CHAR, "MAILSTORCLAS", 70, false);
            if (modifiedFlags[27])
                bind(index++, mailtransclas, java.sql.Types.CHAR, "MAILTRANSCLAS", 70, false);
            if (modifiedFlags[28])
                bind(index++, edition, java.sql.Types.CHAR, "EDITION", 10, false);
            if (modifiedFlags[29])
                bind(index++, release, java.sql.Types.CHAR, "RELEASE", 1, true);
            if (modifiedFlags[30])
                bind(index++, rfu, java.sql.Types.CHAR, "RFU", 10, false);
            // The key is bound last, after the changed columns, at the next free index.
            bindKey(index);
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // Success clears the flags, so the next commit finds no changes until a setter runs.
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
     * Writes all 31 columns for the current key; this is the updateAll() operation. It skips the
     * hasChanges check that commit makes.
     */
    public final void updateAll() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("updateAll()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // All flags are set so buildUpdate lists every column, to match the 31 binds that
            // follow without any condition.
            markAllChanged();
            if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            statement = getConnection().getConnection().prepareStatement(updateStatement.buildUpdate(schemaPrefix, modifiedFlags));
            int index = 1;
            // Each required column must hold a value here even if it was never edited; otherwise
            // COLUMN_NOT_NULLABLE is thrown.
            bind(index++, depcod, java.sql.Types.CHAR, "DEPCOD", 2, true);
            bind(index++, usercod, java.sql.Types.CHAR, "USERCOD", 3, true);
            bind(index++, bcasekey, java.sql.Types.CHAR, "BCASEKEY", 10, true);
            bind(index++, bcase1key, java.sql.Types.CHAR, "BCASE1KEY", 10, true);
            bind(index++, trashkey, java.sql.Types.CHAR, "TRASHKEY", 10, true);
            bind(index++, homekey, java.sql.Types.CHAR, "HOMEKEY", 10, true);
            bind(index++, rmailkey, java.sql.Types.CHAR, "RMAILKEY", 10, true);
            bind(index++, smailkey, java.sql.Types.CHAR, "SMAILKEY", 10, true);
            bind(index++, logsmailkey, java.sql.Types.CHAR, "LOGSMAILKEY", 10, true);
            bind(index++, panel1, java.sql.Types.CHAR, "PANEL1", 10, false);
            bind(index++, panel2, java.sql.Types.CHAR, "PANEL2", 10, false);
            bind(index++, panel3, java.sql.Types.CHAR, "PANEL3", 10, false);
            bind(index++, panel4, java.sql.Types.CHAR, "PANEL4", 10, false);
            bind(index++, panel5, java.sql.Types.CHAR, "PANEL5", 10, false);
            bind(index++, modest, java.sql.Types.CHAR, "MODEST", 1, true);
            bind(index++, cod, java.sql.Types.CHAR, "COD", 1, true);
            bind(index++, useright, java.sql.Types.INTEGER, "USERIGHT", 0, false);
            bind(index++, basedir, java.sql.Types.CHAR, "BASEDIR", 255, false);
            bind(index++, configname, java.sql.Types.CHAR, "CONFIGNAME", 20, false);
            bind(index++, ckey, java.sql.Types.CHAR, "CKEY", 50, true);
            bind(index++, mailuserid, java.sql.Types.CHAR, "MAILUSERID", 40, false);
            bind(index++, mailpsw, java.sql.Types.CHAR, "MAILPSW", 50, false);
            bind(index++, mailstorser, java.sql.Types.CHAR, "MAILSTORSER", 70, false);
            bind(index++, mailtransser, java.sql.Types.CHAR, "MAILTRANSSER", 70, false);
            bind(index++, mailstorprot, java.sql.Types.CHAR, "MAILSTORPROT", 10, false);
            bind(index++, mailtransprot, java.sql.Types.CHAR, "MAILTRANSPROT", 10, false);
            bind(index++, mailstorclas, java.sql.Types.CHAR, "MAILSTORCLAS", 70, false);
            bind(index++, mailtransclas, java.sql.Types.CHAR, "MAILTRANSCLAS", 70, false);
            bind(index++, edition, java.sql.Types.CHAR, "EDITION", 10, false);
            bind(index++, release, java.sql.Types.CHAR, "RELEASE", 1, true);
            bind(index++, rfu, java.sql.Types.CHAR, "RFU", 10, false);
            // After the 31 columns the index is 32, so NAME goes to 32 and FIRSTNAME to 33.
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
     * Deletes the row for the current key; this is the delete() operation.
     */
    public final void close() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("delete()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Only the two key columns are bound; the other fields play no part.
            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + schemaPrefix + "USERCONFIG WHERE NAME = ? AND FIRSTNAME = ?");
            bindKey(1);
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // The fields keep their values after the delete; only the change record is cleared.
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
     * Copies the key through its own clone and shares the same connection. Column values are
     * copied, but the copy gets a new relay and a fresh modifiedFlags array of all false, so no
     * change record carries over.
     */
    public final Object clone() {
        AccessBean2 copy = new AccessBean2((PersonName14) personName.clone(), datastore);
        copy.depcod = depcod;
        copy.usercod = usercod;
        copy.bcasekey = bcasekey;
        copy.bcase1key = bcase1key;
        copy.trashkey = trashkey;
        copy.homekey = homekey;
        copy.rmailkey = rmailkey;
        copy.smailkey = smailkey;
        copy.logsmailkey = logsmailkey;
        copy.panel1 = panel1;
        copy.panel2 = panel2;
        copy.panel3 = panel3;
        copy.panel4 = panel4;
        copy.panel5 = panel5;
        copy.modest = modest;
        copy.cod = cod;
        copy.useright = useright;
        copy.basedir = basedir;
        copy.configname = configname;
        copy.ckey = ckey;
        copy.mailuserid = mailuserid;
        copy.mailpsw = mailpsw;
        copy.mailstorser = mailstorser;
        copy.mailtransser = mailtransser;
        copy.mailstorprot = mailstorprot;
        copy.mailtransprot = mailtransprot;
        copy.mailstorclas = mailstorclas;
        copy.mailtransclas = mailtransclas;
        copy.edition = edition;
        copy.release = release;
        copy.rfu = rfu;
        return copy;
    }

    /**
     * Two beans are equal when their key objects are equal; column values do not count.
     */
    public final boolean equals(Object other) {
        if (!(other instanceof AccessBean2))
            return false;
        return personName.equals(((AccessBean2) other).personName);
    }

    /**
     * Hashes NAME and FIRSTNAME only; Objects.hash accepts null values.
     */
    public final int hashCode() {
        return java.util.Objects.hash(personName.name, personName.firstname);
    }

    /**
     * Shows only the key.
     */
    public final String toString() {
        return personName.toString();
    }
}
