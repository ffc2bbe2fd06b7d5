/*
 * Holds one userconfig row in memory and moves it to and from the database with JDBC: open inserts
 * every column, flush reads the non-key columns for the current name and firstname, commit updates
 * only the columns whose flag in changedColumns is set, updateAll updates them all, and close
 * deletes the row. Each operation binds its values through bind, which applies the per-column null
 * and width rules before executing, then requires exactly one affected or found row, clears the
 * change state and notifies errorHandler. invoke dispatches these operations by the same names
 * they pass to startTask when acquireLock fails. The schema prefix and the fallback connection are
 * static, so they are shared by every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A row of the userconfig table (instantDb): one user's configuration, keyed by name and firstname.
 * The setColumn setters load a row without marking it; the update setters mark the column for open().
 */
public final class ProductRecord extends PersistentObject implements Cloneable, Serializable {
    /**
     * Used by getConnection only when a record has no datastore of its own; set through setSession
     * and shared by every ProductRecord.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Shared by all instances and placed in front of the quoted table name in each statement, so
     * with prefix APP. the SQL names APP."userconfig".
     */
    private static String schemaPrefix = "";
    /** Non-key columns in the order of the flags below. */
    public static UpdateStatement sqlBuilder = new UpdateStatement("userconfig", new String[] {"name", "firstname"},
            new String[] {"depcod", "usercod", "bcasekey", "bcase1key", "trashkey", "homekey", "rmailkey", "smailkey", "logsmailkey", "panel1", "panel2", "panel3", "panel4", "panel5", "modest", "cod", "useright", "basedir", "configname", "ckey", "mailuserid", "mailpsw", "mailstorser", "mailtransser", "mailstorprot", "mailtransprot", "mailstorclas", "mailtransclas", "edition", "release", "rfu"},
            new String[] {"name", "firstname"}, null);
    /**
     * Never null after construction, because the constructor substitutes an empty PersonName13 and
     * setDataId refuses null; flush, commit, updateAll and close all select the row through these
     * two values.
     */
    public PersonName13 keyColumns;
    /**
     * Transient, so Java serialization skips it; setDataId re-points it whenever the key object is
     * replaced.
     */
    private transient PropertyRelay keyRelay;
    /**
     * Public, so assigning these fields directly skips both the change events and the flags, and
     * commit then leaves those columns out.
     */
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
     * A primitive, so it is never null: bind always writes it as an INTEGER, and flush stores 0
     * when the column is SQL NULL, as getInt does.
     */
    public int userRight;
    public String baseDir = null;
    public String configName = null;
    public String ckey = null;
    public String mailUserId = null;
    public String mailPsw = null;
    public String mailStorSer = null;
    public String mailTransSer = null;
    public String mailStorProt = null;
    public String mailTransProt = null;
    public String mailStorClas = null;
    public String mailTransClas = null;
    public String edition = null;
    public String release = null;
    public String rfu = null;
    /** One flag per non-key column; update() writes only the flagged ones. */
    public boolean[] changedColumns = new boolean[31];

    public ProductRecord() {
        this((PersonName13) null, (JdbcConnection) null);
    }

    public ProductRecord(JdbcConnection connection) {
        this((PersonName13) null, connection);
    }

    /**
     * A null key becomes a fresh PersonName13, so the getters and bindKey never dereference null;
     * the relay is built last because it needs the final keyColumns.
     */
    public ProductRecord(PersonName13 key, JdbcConnection connection) {
        super(connection);
        keyColumns = key != null ? key : new PersonName13();
        keyRelay = new PropertyRelay(keyColumns, this);
    }

    /**
     * Maps the operation names used with startTask and errorHandler back to the methods, for
     * example "update()" runs commit; args is ignored and an unknown name does nothing.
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

    public final BaseBean getOwner() {
        return keyColumns;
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
     * Replaces the fallback for every ProductRecord without a datastore; records that already have
     * one keep using it.
     */
    public static final void setSession(JdbcConnection connection) {
        defaultConnection = connection;
    }

    /** The own connection first, then the class default, then the shared instance. */
    public final JdbcConnection getConnection() {
        if (datastore != null)
            return datastore;
        if (defaultConnection != null)
            return defaultConnection;
        return JdbcConnection.getInstance();
    }

    public static final String schemaPrefix() {
        return schemaPrefix;
    }

    /** null gives no prefix; a non-empty prefix gets a trailing dot. */
    public static final void setSchemaPrefix(String prefix) {
        // For example, APP becomes APP. while APP. is kept as it is, so the table name comes out
        // as APP."userconfig" either way.
        if (prefix == null)
            schemaPrefix = "";
        else if (prefix.length() > 0 && !prefix.endsWith("."))
            schemaPrefix = prefix + ".";
        else
            schemaPrefix = prefix;
    }

    /**
     * Applies the same rules as setSchemaPrefix.
     */
    public static final void setTablePrefix(String prefix) {
        setSchemaPrefix(prefix);
    }

    public final String getName() {
        return keyColumns.name;
    }

    /**
     * Returns the same key field as getName.
     */
    public final String getRegion() {
        return keyColumns.name;
    }

    /**
     * Works on the key object, not on the non-key flags; this value is parameter 1 of the INSERT
     * and the first WHERE value elsewhere, required and at most 40 characters.
     */
    public final void setColumn1(String value) {
        keyColumns.setName(value);
    }

    /**
     * Goes through PersonName13.updateName; commit calls markAllChanged whenever the key reports
     * itself modified, so a key change rewrites every column.
     */
    public final void updateLocation(String value) {
        keyColumns.updateName(value);
    }

    public final String getFirstname() {
        return keyColumns.firstName;
    }

    /**
     * Returns the same key field as getFirstname.
     */
    public final String getAuthor() {
        return keyColumns.firstName;
    }

    /**
     * Parameter 2 of the INSERT and the second WHERE value; bindKey rejects null or more than 30
     * characters.
     */
    public final void setColumn2(String value) {
        keyColumns.setFirstName(value);
    }

    /**
     * Goes through PersonName13.updateFirstName, with the same effect on commit as updateLocation.
     */
    public final void updateTitle(String value) {
        keyColumns.updateFirstName(value);
    }

    /**
     * setColumnN fills the N-th INSERT column, here depcod as parameter 3; the value is stored
     * without its flag or the modified state, and the event fires only while enabled is set.
     */
    public final void setColumn3(String value) {
        String old = depcod;
        depcod = value;
        if (enabled)
            changeNotifier.firePropertyChange("depcod", old, value);
    }

    /**
     * Sets flag 0 (depcod) and the modified state, and fires the event even when enabled is false;
     * writing rejects null or more than 2 characters.
     */
    public final void updateUrl(String value) {
        String old = depcod;
        changedColumns[0] = true;
        depcod = value;
        setModified(true);
        changeNotifier.firePropertyChange("depcod", old, value);
    }

    /**
     * Parameter 4 of the INSERT and column 2 of the SELECT in flush.
     */
    public final void setColumn4(String value) {
        String old = usercod;
        usercod = value;
        if (enabled)
            changeNotifier.firePropertyChange("usercod", old, value);
    }

    /**
     * Sets flag 1 (usercod); writing rejects null or more than 3 characters.
     */
    public final void updateEncoding(String value) {
        String old = usercod;
        changedColumns[1] = true;
        usercod = value;
        setModified(true);
        changeNotifier.firePropertyChange("usercod", old, value);
    }

    /**
     * Parameter 5 of the INSERT and column 3 of the SELECT.
     */
    public final void setColumn5(String value) {
        String old = bcasekey;
        bcasekey = value;
        if (enabled)
            changeNotifier.firePropertyChange("bcasekey", old, value);
    }

    /**
     * Sets flag 2 (bcasekey); the value is required and at most 10 characters.
     */
    public final void updateDate(String value) {
        String old = bcasekey;
        changedColumns[2] = true;
        bcasekey = value;
        setModified(true);
        changeNotifier.firePropertyChange("bcasekey", old, value);
    }

    /**
     * Parameter 6 of the INSERT and column 4 of the SELECT.
     */
    public final void setColumn6(String value) {
        String old = bcase1key;
        bcase1key = value;
        if (enabled)
            changeNotifier.firePropertyChange("bcase1key", old, value);
    }

    /**
     * Sets flag 3 (bcase1key); the value is required and at most 10 characters.
     */
    public final void updateFolder(String value) {
        String old = bcase1key;
        changedColumns[3] = true;
        bcase1key = value;
        setModified(true);
        changeNotifier.firePropertyChange("bcase1key", old, value);
    }

    /**
     * Parameter 7 of the INSERT and column 5 of the SELECT.
     */
    public final void setColumn7(String value) {
        String old = trashkey;
        trashkey = value;
        if (enabled)
            changeNotifier.firePropertyChange("trashkey", old, value);
    }

    /**
     * Sets flag 4 (trashkey); the value is required and at most 10 characters.
     */
    public final void updateMime(String value) {
        String old = trashkey;
        changedColumns[4] = true;
        trashkey = value;
        setModified(true);
        changeNotifier.firePropertyChange("trashkey", old, value);
    }

    /**
     * Parameter 8 of the INSERT and column 6 of the SELECT.
     */
    public final void setColumn8(String value) {
        String old = homekey;
        homekey = value;
        if (enabled)
            changeNotifier.firePropertyChange("homekey", old, value);
    }

    /**
     * Sets flag 5 (homekey); the value is required and at most 10 characters.
     */
    public final void updateAuthor(String value) {
        String old = homekey;
        changedColumns[5] = true;
        homekey = value;
        setModified(true);
        changeNotifier.firePropertyChange("homekey", old, value);
    }

    /**
     * Parameter 9 of the INSERT and column 7 of the SELECT.
     */
    public final void setColumn9(String value) {
        String old = rmailkey;
        rmailkey = value;
        if (enabled)
            changeNotifier.firePropertyChange("rmailkey", old, value);
    }

    /**
     * Sets flag 6 (rmailkey); the value is required and at most 10 characters.
     */
    public final void updateSuffix(String value) {
        String old = rmailkey;
        changedColumns[6] = true;
        rmailkey = value;
        setModified(true);
        changeNotifier.firePropertyChange("rmailkey", old, value);
    }

    /**
     * Parameter 10 of the INSERT and column 8 of the SELECT.
     */
    public final void setColumn10(String value) {
        String old = smailkey;
        smailkey = value;
        if (enabled)
            changeNotifier.firePropertyChange("smailkey", old, value);
    }

    /**
     * Sets flag 7 (smailkey); the value is required and at most 10 characters.
     */
    public final void updateMarker(String value) {
        String old = smailkey;
        changedColumns[7] = true;
        smailkey = value;
        setModified(true);
        changeNotifier.firePropertyChange("smailkey", old, value);
    }

    /**
     * Parameter 11 of the INSERT and column 9 of the SELECT.
     */
    public final void setColumn11(String value) {
        String old = logsmailkey;
        logsmailkey = value;
        if (enabled)
            changeNotifier.firePropertyChange("logsmailkey", old, value);
    }

    /**
     * Sets flag 8 (logsmailkey); the value is required and at most 10 characters.
     */
    public final void updateStatus(String value) {
        String old = logsmailkey;
        changedColumns[8] = true;
        logsmailkey = value;
        setModified(true);
        changeNotifier.firePropertyChange("logsmailkey", old, value);
    }

    /**
     * Parameter 12 of the INSERT and column 10 of the SELECT.
     */
    public final void setColumn12(String value) {
        String old = panel1;
        panel1 = value;
        if (enabled)
            changeNotifier.firePropertyChange("panel1", old, value);
    }

    /**
     * Sets flag 9 (panel1); null is allowed and written as SQL NULL, otherwise at most 10
     * characters.
     */
    public final void updateRegion(String value) {
        String old = panel1;
        changedColumns[9] = true;
        panel1 = value;
        setModified(true);
        changeNotifier.firePropertyChange("panel1", old, value);
    }

    /**
     * Parameter 13 of the INSERT and column 11 of the SELECT.
     */
    public final void setColumn13(String value) {
        String old = panel2;
        panel2 = value;
        if (enabled)
            changeNotifier.firePropertyChange("panel2", old, value);
    }

    /**
     * Sets flag 10 (panel2); null is allowed, otherwise at most 10 characters.
     */
    public final void updateChannel(String value) {
        String old = panel2;
        changedColumns[10] = true;
        panel2 = value;
        setModified(true);
        changeNotifier.firePropertyChange("panel2", old, value);
    }

    /**
     * Parameter 14 of the INSERT and column 12 of the SELECT.
     */
    public final void setColumn14(String value) {
        String old = panel3;
        panel3 = value;
        if (enabled)
            changeNotifier.firePropertyChange("panel3", old, value);
    }

    /**
     * Sets flag 11 (panel3); null is allowed, otherwise at most 10 characters.
     */
    public final void updateGroup(String value) {
        String old = panel3;
        changedColumns[11] = true;
        panel3 = value;
        setModified(true);
        changeNotifier.firePropertyChange("panel3", old, value);
    }

    /**
     * Parameter 15 of the INSERT and column 13 of the SELECT.
     */
    public final void setColumn15(String value) {
        String old = panel4;
        panel4 = value;
        if (enabled)
            changeNotifier.firePropertyChange("panel4", old, value);
    }

    /**
     * Sets flag 12 (panel4); null is allowed, otherwise at most 10 characters.
     */
    public final void updateStage(String value) {
        String old = panel4;
        changedColumns[12] = true;
        panel4 = value;
        setModified(true);
        changeNotifier.firePropertyChange("panel4", old, value);
    }

    /**
     * Parameter 16 of the INSERT and column 14 of the SELECT.
     */
    public final void setColumn16(String value) {
        String old = panel5;
        panel5 = value;
        if (enabled)
            changeNotifier.firePropertyChange("panel5", old, value);
    }

    /**
     * Sets flag 13 (panel5); null is allowed, otherwise at most 10 characters.
     */
    public final void updateTag(String value) {
        String old = panel5;
        changedColumns[13] = true;
        panel5 = value;
        setModified(true);
        changeNotifier.firePropertyChange("panel5", old, value);
    }

    /**
     * Parameter 17 of the INSERT and column 15 of the SELECT.
     */
    public final void setColumn17(String value) {
        String old = modest;
        modest = value;
        if (enabled)
            changeNotifier.firePropertyChange("modest", old, value);
    }

    /**
     * Sets flag 14 (modest); the value is required and one character at most, so "AB" fails with
     * INVALID_LENGTH when written.
     */
    public final void updateSize(String value) {
        String old = modest;
        changedColumns[14] = true;
        modest = value;
        setModified(true);
        changeNotifier.firePropertyChange("modest", old, value);
    }

    /**
     * Parameter 18 of the INSERT and column 16 of the SELECT.
     */
    public final void setColumn18(String value) {
        String old = cod;
        cod = value;
        if (enabled)
            changeNotifier.firePropertyChange("cod", old, value);
    }

    /**
     * Sets flag 15 (cod); the value is required and one character at most.
     */
    public final void updateKey(String value) {
        String old = cod;
        changedColumns[15] = true;
        cod = value;
        setModified(true);
        changeNotifier.firePropertyChange("cod", old, value);
    }

    /**
     * Parameter 19 of the INSERT and column 17 of the SELECT; the event uses the int form of
     * firePropertyChange.
     */
    public final void setColumn19(int value) {
        int old = userRight;
        userRight = value;
        if (enabled)
            changeNotifier.firePropertyChange("useright", old, value);
    }

    /**
     * Sets flag 16 (useright); bind gets a length of 0 for it, so no width check applies, and an
     * int can never trip the null rule.
     */
    public final void updateCount(int value) {
        int old = userRight;
        changedColumns[16] = true;
        userRight = value;
        setModified(true);
        changeNotifier.firePropertyChange("useright", old, value);
    }

    /**
     * Parameter 20 of the INSERT and column 18 of the SELECT.
     */
    public final void setColumn20(String value) {
        String old = baseDir;
        baseDir = value;
        if (enabled)
            changeNotifier.firePropertyChange("basedir", old, value);
    }

    /**
     * Sets flag 17 (basedir); null is allowed, otherwise at most 255 characters.
     */
    public final void updateName(String value) {
        String old = baseDir;
        changedColumns[17] = true;
        baseDir = value;
        setModified(true);
        changeNotifier.firePropertyChange("basedir", old, value);
    }

    /**
     * Parameter 21 of the INSERT and column 19 of the SELECT.
     */
    public final void setColumn21(String value) {
        String old = configName;
        configName = value;
        if (enabled)
            changeNotifier.firePropertyChange("configname", old, value);
    }

    /**
     * Sets flag 18 (configname); null is allowed, otherwise at most 20 characters.
     */
    public final void updateDescription(String value) {
        String old = configName;
        changedColumns[18] = true;
        configName = value;
        setModified(true);
        changeNotifier.firePropertyChange("configname", old, value);
    }

    /**
     * Parameter 22 of the INSERT and column 20 of the SELECT.
     */
    public final void setColumn22(String value) {
        String old = ckey;
        ckey = value;
        if (enabled)
            changeNotifier.firePropertyChange("ckey", old, value);
    }

    /**
     * Sets flag 19 (ckey); the value is required and at most 50 characters.
     */
    public final void updateOwner(String value) {
        String old = ckey;
        changedColumns[19] = true;
        ckey = value;
        setModified(true);
        changeNotifier.firePropertyChange("ckey", old, value);
    }

    /**
     * Parameter 23 of the INSERT and column 21 of the SELECT.
     */
    public final void setColumn23(String value) {
        String old = mailUserId;
        mailUserId = value;
        if (enabled)
            changeNotifier.firePropertyChange("mailuserid", old, value);
    }

    /**
     * Sets flag 20 (mailuserid); null is allowed, otherwise at most 40 characters.
     */
    public final void updateTarget(String value) {
        String old = mailUserId;
        changedColumns[20] = true;
        mailUserId = value;
        setModified(true);
        changeNotifier.firePropertyChange("mailuserid", old, value);
    }

    /**
     * Parameter 24 of the INSERT and column 22 of the SELECT.
     */
    public final void setColumn24(String value) {
        String old = mailPsw;
        mailPsw = value;
        if (enabled)
            changeNotifier.firePropertyChange("mailpsw", old, value);
    }

    /**
     * Sets flag 21 (mailpsw); null is allowed, otherwise at most 50 characters.
     */
    public final void updateCategory(String value) {
        String old = mailPsw;
        changedColumns[21] = true;
        mailPsw = value;
        setModified(true);
        changeNotifier.firePropertyChange("mailpsw", old, value);
    }

    /**
     * Parameter 25 of the INSERT and column 23 of the SELECT.
     */
    public final void setColumn25(String value) {
        String old = mailStorSer;
        mailStorSer = value;
        if (enabled)
            changeNotifier.firePropertyChange("mailstorser", old, value);
    }

    /**
     * Sets flag 22 (mailstorser); null is allowed, otherwise at most 70 characters.
     */
    public final void updateLabel(String value) {
        String old = mailStorSer;
        changedColumns[22] = true;
        mailStorSer = value;
        setModified(true);
        changeNotifier.firePropertyChange("mailstorser", old, value);
    }

    /**
     * Parameter 26 of the INSERT and column 24 of the SELECT.
     */
    public final void setColumn26(String value) {
        String old = mailTransSer;
        mailTransSer = value;
        if (enabled)
            changeNotifier.firePropertyChange("mailtransser", old, value);
    }

    /**
     * Sets flag 23 (mailtransser); null is allowed, otherwise at most 70 characters.
     */
    public final void updateSource(String value) {
        String old = mailTransSer;
        changedColumns[23] = true;
        mailTransSer = value;
        setModified(true);
        changeNotifier.firePropertyChange("mailtransser", old, value);
    }

    /**
     * Parameter 27 of the INSERT and column 25 of the SELECT.
     */
    public final void setColumn27(String value) {
        String old = mailStorProt;
        mailStorProt = value;
        if (enabled)
            changeNotifier.firePropertyChange("mailstorprot", old, value);
    }

    /**
     * Sets flag 24 (mailstorprot); null is allowed, otherwise at most 10 characters.
     */
    public final void updatePath(String value) {
        String old = mailStorProt;
        changedColumns[24] = true;
        mailStorProt = value;
        setModified(true);
        changeNotifier.firePropertyChange("mailstorprot", old, value);
    }

    /**
     * Parameter 28 of the INSERT and column 26 of the SELECT.
     */
    public final void setColumn28(String value) {
        String old = mailTransProt;
        mailTransProt = value;
        if (enabled)
            changeNotifier.firePropertyChange("mailtransprot", old, value);
    }

    /**
     * Sets flag 25 (mailtransprot); null is allowed, otherwise at most 10 characters.
     */
    public final void updateRevision(String value) {
        String old = mailTransProt;
        changedColumns[25] = true;
        mailTransProt = value;
        setModified(true);
        changeNotifier.firePropertyChange("mailtransprot", old, value);
    }

    /**
     * Parameter 29 of the INSERT and column 27 of the SELECT.
     */
    public final void setColumn29(String value) {
        String old = mailStorClas;
        mailStorClas = value;
        if (enabled)
            changeNotifier.firePropertyChange("mailstorclas", old, value);
    }

    /**
     * Sets flag 26 (mailstorclas); null is allowed, otherwise at most 70 characters.
     */
    public final void updateComment(String value) {
        String old = mailStorClas;
        changedColumns[26] = true;
        mailStorClas = value;
        setModified(true);
        changeNotifier.firePropertyChange("mailstorclas", old, value);
    }

    /**
     * Parameter 30 of the INSERT and column 28 of the SELECT.
     */
    public final void setColumn30(String value) {
        String old = mailTransClas;
        mailTransClas = value;
        if (enabled)
            changeNotifier.firePropertyChange("mailtransclas", old, value);
    }

    /**
     * Sets flag 27 (mailtransclas); null is allowed, otherwise at most 70 characters.
     */
    public final void updateVersion(String value) {
        String old = mailTransClas;
        changedColumns[27] = true;
        mailTransClas = value;
        setModified(true);
        changeNotifier.firePropertyChange("mailtransclas", old, value);
    }

    /**
     * Parameter 31 of the INSERT and column 29 of the SELECT.
     */
    public final void setColumn31(String value) {
        String old = edition;
        edition = value;
        if (enabled)
            changeNotifier.firePropertyChange("edition", old, value);
    }

    /**
     * Sets flag 28 (edition); null is allowed, otherwise at most 10 characters.
     */
    public final void updateType(String value) {
        String old = edition;
        changedColumns[28] = true;
        edition = value;
        setModified(true);
        changeNotifier.firePropertyChange("edition", old, value);
    }

    /**
     * Parameter 32 of the INSERT and column 30 of the SELECT.
     */
    public final void setColumn32(String value) {
        String old = release;
        release = value;
        if (enabled)
            changeNotifier.firePropertyChange("release", old, value);
    }

    /**
     * Sets flag 29 (release); the value is required and one character at most.
     */
    public final void updatePrefix(String value) {
        String old = release;
        changedColumns[29] = true;
        release = value;
        setModified(true);
        changeNotifier.firePropertyChange("release", old, value);
    }

    /**
     * Parameter 33, the last of the INSERT, and column 31 of the SELECT.
     */
    public final void setColumn33(String value) {
        String old = rfu;
        rfu = value;
        if (enabled)
            changeNotifier.firePropertyChange("rfu", old, value);
    }

    /**
     * Sets flag 30 (rfu), the highest index, which is why changedColumns holds 31 entries; null is
     * allowed, otherwise at most 10 characters.
     */
    public final void updateNote(String value) {
        String old = rfu;
        changedColumns[30] = true;
        rfu = value;
        setModified(true);
        changeNotifier.firePropertyChange("rfu", old, value);
    }

    /** Clearing the modified state also clears the column flags and the key's state. */
    public final void setModified(boolean state) {
        // Only a clear resets anything; setModified(true) leaves every flag as it was, which lets
        // the update methods add columns one at a time.
        if (!state) {
            keyColumns.setModified(false);
            for (int i = 0; i < changedColumns.length; i++)
                changedColumns[i] = false;
        }
        super.setModified(state);
    }

    /**
     * setColumn3 to setColumn33 never call setModified, so a record filled only through them
     * reports no changes and commit throws NO_CHANGES_MADE.
     */
    public final boolean hasChanges() {
        return super.isModified() || keyColumns.modified;
    }

    /**
     * Does not touch the modified state; commit and updateAll call it just before building the
     * statement so every non-key column enters the SET list.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changedColumns.length; i++)
            changedColumns[i] = true;
    }

    /**
     * A null key throws before anything changes; otherwise every key flag is set and the record is
     * marked modified, and the event carries the old and new key objects.
     */
    public final void setDataId(PersonName13 key) throws DAException {
        if (key == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        PersonName13 old = keyColumns;
        keyColumns = key;
        keyRelay.setSource(keyColumns);
        setModified(true);
        for (int i = 0; i < keyColumns.changedFlags.length; i++)
            keyColumns.changedFlags[i] = true;
        firePropertyChange("dataId", old, key);
    }

    /**
     * A null value fails with COLUMN_NOT_NULLABLE when required and is otherwise bound as SQL NULL
     * of the given type; a positive length caps string values, while a length of 0 skips the
     * check, which keeps the String cast away from the Integer of useright.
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
     * Binds name then firstname and returns the next free index, so bindKey(1) returns 3.
     */
    private int bindKey(int index) throws DAException, SQLException {
        bind(index++, keyColumns.name, java.sql.Types.CHAR, "name", 40, true);
        bind(index++, keyColumns.firstName, java.sql.Types.CHAR, "firstname", 30, true);
        return index;
    }

    /**
     * Inserts all 33 columns whatever the flags say. When acquireLock fails while dirty is set,
     * the call is handed to startTask as "add()" and returns without touching the database.
     */
    public final void open() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("add()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Placeholders are filled by position, so the column list here and the bind calls
            // below must stay in the same order.
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + schemaPrefix + "\"userconfig\" (\"name\", \"firstname\", \"depcod\", \"usercod\", \"bcasekey\", \"bcase1key\", \"trashkey\", \"homekey\", \"rmailkey\", \"smailkey\", \"logsmailkey\", \"panel1\", \"panel2\", \"panel3\", \"panel4\", \"panel5\", \"modest\", \"cod\", \"useright\", \"basedir\", \"configname\", \"ckey\", \"mailuserid\", \"mailpsw\", \"mailstorser\", \"mailtransser\", \"mailstorprot\", \"mailtransprot\", \"mailstorclas\", \"mailtransclas\", \"edition\", \"release\", \"rfu\") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            int index = bindKey(1);
            bind(index++, depcod, java.sql.Types.CHAR, "depcod", 2, true);
            bind(index++, usercod, java.sql.Types.CHAR, "usercod", 3, true);
            bind(index++, bcasekey, java.sql.Types.CHAR, "bcasekey", 10, true);
            bind(index++, bcase1key, java.sql.Types.CHAR, "bcase1key", 10, true);
            bind(index++, trashkey, java.sql.Types.CHAR, "trashkey", 10, true);
            bind(index++, homekey, java.sql.Types.CHAR, "homekey", 10, true);
            bind(index++, rmailkey, java.sql.Types.CHAR, "rmailkey", 10, true);
            bind(index++, smailkey, java.sql.Types.CHAR, "smailkey", 10, true);
            bind(index++, logsmailkey, java.sql.Types.CHAR, "logsmailkey", 10, true);
            bind(index++, panel1, java.sql.Types.CHAR, "panel1", 10, false);
            bind(index++, panel2, java.sql.Types.CHAR, "panel2", 10, false);
            bind(index++, panel3, java.sql.Types.CHAR, "panel3", 10, false);
            bind(index++, panel4, java.sql.Types.CHAR, "panel4", 10, false);
            bind(index++, panel5, java.sql.Types.CHAR, "panel5", 10, false);
            bind(index++, modest, java.sql.Types.CHAR, "modest", 1, true);
            bind(index++, cod, java.sql.Types.CHAR, "cod", 1, true);
            bind(index++, userRight, java.sql.Types.INTEGER, "useright", 0, false);
            bind(index++, baseDir, java.sql.Types.CHAR, "basedir", 255, false);
            bind(index++, configName, java.sql.Types.CHAR, "configname", 20, false);
            bind(index++, ckey, java.sql.Types.CHAR, "ckey", 50, true);
            bind(index++, mailUserId, java.sql.Types.CHAR, "mailuserid", 40, false);
            bind(index++, mailPsw, java.sql.Types.CHAR, "mailpsw", 50, false);
            bind(index++, mailStorSer, java.sql.Types.CHAR, "mailstorser", 70, false);
            bind(index++, mailTransSer, java.sql.Types.CHAR, "mailtransser", 70, false);
            bind(index++, mailStorProt, java.sql.Types.CHAR, "mailstorprot", 10, false);
            bind(index++, mailTransProt, java.sql.Types.CHAR, "mailtransprot", 10, false);
            bind(index++, mailStorClas, java.sql.Types.CHAR, "mailstorclas", 70, false);
            bind(index++, mailTransClas, java.sql.Types.CHAR, "mailtransclas", 70, false);
            bind(index++, edition, java.sql.Types.CHAR, "edition", 10, false);
            bind(index++, release, java.sql.Types.CHAR, "release", 1, true);
            bind(index++, rfu, java.sql.Types.CHAR, "rfu", 10, false);
            // Any count other than 1 is an error; only after exactly one row is the change state
            // cleared.
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            setModified(false);
        } catch (SQLException e) {
            // Only SQLException is wrapped with the operation name; DAExceptions raised by bind
            // pass through unchanged.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            // Runs on success and failure alike, so the statement is closed and busy cleared even
            // when bind or executeUpdate throws; a close failure is ignored.
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
            }
            setBusy(false);
        }
        // Reached only when nothing was thrown, so errorHandler hears only of successful inserts.
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Result column i here matches setColumn(i + 2), for example useright is column 17 and
     * setColumn19.
     */
    public final void flush() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("retrieve()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement("SELECT \"depcod\", \"usercod\", \"bcasekey\", \"bcase1key\", \"trashkey\", \"homekey\", \"rmailkey\", \"smailkey\", \"logsmailkey\", \"panel1\", \"panel2\", \"panel3\", \"panel4\", \"panel5\", \"modest\", \"cod\", \"useright\", \"basedir\", \"configname\", \"ckey\", \"mailuserid\", \"mailpsw\", \"mailstorser\", \"mailtransser\", \"mailstorprot\", \"mailtransprot\", \"mailstorclas\", \"mailtransclas\", \"edition\", \"release\", \"rfu\" FROM " + schemaPrefix + "\"userconfig\" WHERE \"name\" = ? AND \"firstname\" = ?");
            bindKey(1);
            ResultSet rs = statement.executeQuery();
            // With no matching row this throws before any field is changed.
            if (!rs.next())
                throw new DAException("METHOD_NO_RESULTS");
            boolean wasEnabled = enabled;
            setEnabled(false);
            // Fields are assigned directly, so no change events fire and no flags are set for the
            // loaded values.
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
            userRight = rs.getInt(17);
            baseDir = rs.getString(18);
            configName = rs.getString(19);
            ckey = rs.getString(20);
            mailUserId = rs.getString(21);
            mailPsw = rs.getString(22);
            mailStorSer = rs.getString(23);
            mailTransSer = rs.getString(24);
            mailStorProt = rs.getString(25);
            mailTransProt = rs.getString(26);
            mailStorClas = rs.getString(27);
            mailTransClas = rs.getString(28);
            edition = rs.getString(29);
            release = rs.getString(30);
            rfu = rs.getString(31);
            setEnabled(wasEnabled);
            // A second matching row is reported only after the first row's values are already
            // stored in the fields.
            if (rs.next())
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            rs.close();
            // Loaded values count as unchanged, so a later commit writes only columns edited after
            // this point.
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
     * Writes only the flagged columns; after updateCount alone, only flag 16 is set, so useright
     * is bound at 1 and bindKey(2) puts name at 2 and firstname at 3.
     */
    public final void commit() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            if (!hasChanges())
                throw new DAException("NO_CHANGES_MADE");
            // When the key object reports a change, every column is flagged and written.
            if (keyColumns.modified)
                markAllChanged();
            // identifierQuote is static on UpdateStatement, so this value applies to every
            // statement built afterwards, for any record.
            if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            // sqlBuilder lists the non-key columns in flag order and the bind calls below follow
            // the same order, so the placeholders line up only while all three agree.
            statement = getConnection().getConnection().prepareStatement(sqlBuilder.buildUpdate(schemaPrefix, changedColumns));
            int index = 1;
            if (changedColumns[0])
                bind(index++, depcod, java.sql.Types.CHAR, "depcod", 2, true);
            if (changedColumns[1])
                bind(index++, usercod, java.sql.Types.CHAR, "usercod", 3, true);
            if (changedColumns[2])
                bind(index++, bcasekey, java.sql.Types.CHAR, "bcasekey", 10, true);
            if (changedColumns[3])
                bind(index++, bcase1key, java.sql.Types.CHAR, "bcase1key", 10, true);
            if (changedColumns[4])
                bind(index++, trashkey, java.sql.Types.CHAR, "trashkey", 10, true);
            if (changedColumns[5])
                bind(index++, homekey, java.sql.Types.CHAR, "homekey", 10, true);
            if (changedColumns[6])
                bind(index++, rmailkey, java.sql.Types.CHAR, "rmailkey", 10, true);
            if (changedColumns[7])
                bind(index++, smailkey, java.sql.Types.CHAR, "smailkey", 10, true);
            if (changedColumns[8])
                bind(index++, logsmailkey, java.sql.Types.CHAR, "logsmailkey", 10, true);
            if (changedColumns[9])
                bind(index++, panel1, java.sql.Types.CHAR, "panel1", 10, false);
            if (changedColumns[10])
                bind(index++, panel2, java.sql.Types.CHAR, "panel2", 10, false);
            if (changedColumns[11])
                bind(index++, panel3, java.sql.Types.CHAR, "panel3", 10, false);
            if (changedColumns[12])
                bind(index++, panel4, java.sql.Types.CHAR, "panel4", 10, false);
            if (changedColumns[13])
                bind(index++, panel5, java.sql.Types.CHAR, "panel5", 10, false);
            if (changedColumns[14])
                bind(index++, modest, java.sql.Types.CHAR, "modest", 1, true);
            if (changedColumns[15])
                bind(index++, cod, java.sql.Types.CHAR, "cod", 1, true);
            if (changedColumns[16])
                bind(index++, userRight, java.sql.Types.INTEGER, "useright", 0, false);
            if (changedColumns[17])
                bind(index++, baseDir, java.sql.Types.CHAR, "basedir", 255, false);
            if (changedColumns[18])
                bind(index++, configName, java.sql.Types.CHAR, "configname", 20, false);
            if (changedColumns[19])
                bind(index++, ckey, java.sql.Types.CHAR, "ckey", 50, true);
            if (changedColumns[20])
                bind(index++, mailUserId, java.sql.Types.CHAR, "mailuserid", 40, false);
            if (changedColumns[21])
                bind(index++, mailPsw, java.sql.Types.CHAR, "mailpsw", 50, false);
            if (changedColumns[22])
                bind(index++, mailStorSer, java.sql.Types.CHAR, "mailstorser", 70, false);
            if (changedColumns[23])
                bind(index++, mailTransSer, java.sql.Types.CHAR, "mailtransser", 70, false);
            if (changedColumns[24])
                bind(index++, mailStorProt, java.sql.Types.CHAR, "mailstorprot", 10, false);
            if (changedColumns[25])
                bind(index++, mailTransProt, java.sql.Types.CHAR, "mailtransprot", 10, false);
            if (changedColumns[26])
                bind(index++, mailStorClas, java.sql.Types.CHAR, "mailstorclas", 70, false);
            if (changedColumns[27])
                bind(index++, mailTransClas, java.sql.Types.CHAR, "mailtransclas", 70, false);
            if (changedColumns[28])
                bind(index++, edition, java.sql.Types.CHAR, "edition", 10, false);
            if (changedColumns[29])
                bind(index++, release, java.sql.Types.CHAR, "release", 1, true);
            if (changedColumns[30])
                bind(index++, rfu, java.sql.Types.CHAR, "rfu", 10, false);
            // The key is bound last because its placeholders belong to the WHERE clause, which
            // follows the SET list in an UPDATE.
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
     * Unlike commit, writes every non-key column even when nothing changed, so it never throws
     * NO_CHANGES_MADE; required columns that are null still fail in bind.
     */
    public final void updateAll() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("updateAll()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            markAllChanged();
            if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            statement = getConnection().getConnection().prepareStatement(sqlBuilder.buildUpdate(schemaPrefix, changedColumns));
            int index = 1;
            bind(index++, depcod, java.sql.Types.CHAR, "depcod", 2, true);
            bind(index++, usercod, java.sql.Types.CHAR, "usercod", 3, true);
            bind(index++, bcasekey, java.sql.Types.CHAR, "bcasekey", 10, true);
            bind(index++, bcase1key, java.sql.Types.CHAR, "bcase1key", 10, true);
            bind(index++, trashkey, java.sql.Types.CHAR, "trashkey", 10, true);
            bind(index++, homekey, java.sql.Types.CHAR, "homekey", 10, true);
            bind(index++, rmailkey, java.sql.Types.CHAR, "rmailkey", 10, true);
            bind(index++, smailkey, java.sql.Types.CHAR, "smailkey", 10, true);
            bind(index++, logsmailkey, java.sql.Types.CHAR, "logsmailkey", 10, true);
            bind(index++, panel1, java.sql.Types.CHAR, "panel1", 10, false);
            bind(index++, panel2, java.sql.Types.CHAR, "panel2", 10, false);
            bind(index++, panel3, java.sql.Types.CHAR, "panel3", 10, false);
            bind(index++, panel4, java.sql.Types.CHAR, "panel4", 10, false);
            bind(index++, panel5, java.sql.Types.CHAR, "panel5", 10, false);
            bind(index++, modest, java.sql.Types.CHAR, "modest", 1, true);
            bind(index++, cod, java.sql.Types.CHAR, "cod", 1, true);
            bind(index++, userRight, java.sql.Types.INTEGER, "useright", 0, false);
            bind(index++, baseDir, java.sql.Types.CHAR, "basedir", 255, false);
            bind(index++, configName, java.sql.Types.CHAR, "configname", 20, false);
            bind(index++, ckey, java.sql.Types.CHAR, "ckey", 50, true);
            bind(index++, mailUserId, java.sql.Types.CHAR, "mailuserid", 40, false);
            bind(index++, mailPsw, java.sql.Types.CHAR, "mailpsw", 50, false);
            bind(index++, mailStorSer, java.sql.Types.CHAR, "mailstorser", 70, false);
            bind(index++, mailTransSer, java.sql.Types.CHAR, "mailtransser", 70, false);
            bind(index++, mailStorProt, java.sql.Types.CHAR, "mailstorprot", 10, false);
            bind(index++, mailTransProt, java.sql.Types.CHAR, "mailtransprot", 10, false);
            bind(index++, mailStorClas, java.sql.Types.CHAR, "mailstorclas", 70, false);
            bind(index++, mailTransClas, java.sql.Types.CHAR, "mailtransclas", 70, false);
            bind(index++, edition, java.sql.Types.CHAR, "edition", 10, false);
            bind(index++, release, java.sql.Types.CHAR, "release", 1, true);
            bind(index++, rfu, java.sql.Types.CHAR, "rfu", 10, false);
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
     * Deletes the row matching the current key; the in-memory values stay as they are and only the
     * change state is cleared.
     */
    public final void close() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("delete()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + schemaPrefix + "\"userconfig\" WHERE \"name\" = ? AND \"firstname\" = ?");
            bindKey(1);
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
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
     * The copy gets a cloned key and every column value, shares this record's datastore, and
     * starts with all flags clear because its changedColumns is a new array.
     */
    public final Object clone() {
        ProductRecord copy = new ProductRecord((PersonName13) keyColumns.clone(), datastore);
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
        copy.userRight = userRight;
        copy.baseDir = baseDir;
        copy.configName = configName;
        copy.ckey = ckey;
        copy.mailUserId = mailUserId;
        copy.mailPsw = mailPsw;
        copy.mailStorSer = mailStorSer;
        copy.mailTransSer = mailTransSer;
        copy.mailStorProt = mailStorProt;
        copy.mailTransProt = mailTransProt;
        copy.mailStorClas = mailStorClas;
        copy.mailTransClas = mailTransClas;
        copy.edition = edition;
        copy.release = release;
        copy.rfu = rfu;
        return copy;
    }

    /**
     * Only the key counts, so two records with the same name and firstname are equal whatever
     * their other columns hold.
     */
    public final boolean equals(Object other) {
        if (!(other instanceof ProductRecord))
            return false;
        return keyColumns.equals(((ProductRecord) other).keyColumns);
    }

    public final String toString() {
        return keyColumns.toString();
    }
}
