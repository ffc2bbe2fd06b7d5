/*
 * Maps one row of the hierar table onto a record object whose key, elemkey, lives in a
 * KeyValueElement, with 24 value fields beside it. The setXxx methods flag the column in
 * changedColumns, mark the record modified and fire a property change named after the column,
 * while the setFieldN methods only assign the value and fire that change when enabled is set. add,
 * retrieve, update and delete each prepare a statement on getConnection(), check nulls and
 * lengths, bind the values in column order and, except retrieve, demand exactly one affected row.
 * On success each one clears the modified state and notifies errorHandler. When acquireLock fails
 * and the record is dirty, the call is queued with startTask and later replayed through invoke;
 * the connection default and schema prefix are static and shared by every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * SQL Server record of the hierar table: one link of the document hierarchy, the row that
 * QueryEntryWrapper wraps. The key (elemkey) is in the KeyValueElement keyElement; the other 24
 * columns are fields under the names of the DbRecord view (parekey is status, chilnb is seq, ...).
 */
public final class HierarchyRow2 extends PersistentObject implements Cloneable, Serializable {
    /**
     * Transient, so serialization does not write it. The constructor ties it to the key and this
     * record, and setDataId moves its source to a replacement key.
     */
    private transient PropertyRelay eventHandler;
    /**
     * Holds elemkey, the only key column. It is never null after construction, because the
     * constructor replaces a null argument and setDataId rejects null.
     */
    public KeyValueElement keyElement;
    /**
     * Shared by every instance. getConnection falls back to it when this record has no datastore
     * of its own.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Prepended to the quoted table name in every statement. Empty means the table name is
     * unqualified; setSchemaName keeps any non-empty value ending in a dot, so "dbo" gives
     * dbo."hierar".
     */
    private static String schemaPrefix = "";
    /**
     * Value fields map to columns in declaration order, which is also their changedColumns index:
     * status parekey 0, seq chilnb 1, title sallekey 2, queryName armkey 3, firstname doskey 4,
     * name claskey 5, display interkey1 6, querystring1 to querystring4 interkey2 to interkey5 (7
     * to 10), usercod interkey6 11, remark interkey7 12, code interkey8 13, taskkey foldkey 14.
     */
    public String status;
    public Integer seq;
    public String title;
    public String queryName;
    public String firstname;
    public String name;
    public String display;
    public String querystring1;
    public String querystring2;
    public String querystring3;
    public String querystring4;
    public String usercod;
    public String remark;
    public String code;
    public String taskkey;
    /**
     * These seven timestamps, indexes 15 to 21, are mandatory. add and a flagged update throw
     * COLUMN_NOT_NULLABLE with the column name when one is null.
     */
    public Timestamp startDate;
    public Timestamp expiryDate;
    public Timestamp createdDate;
    public Timestamp updatedTime;
    public Timestamp endDate;
    public Timestamp endTime;
    public Timestamp startTime;
    /**
     * Bound to etat at index 22. It is required and holds at most one character, so "AB" gives
     * INVALID_LENGTH.
     */
    public String depcod;
    /**
     * Bound to protacc at index 23. It may be null, but a non-null value longer than one character
     * gives INVALID_LENGTH.
     */
    public String owner;
    /** One flag per value column, in column order; update() writes only the flagged ones. */
    public boolean[] changedColumns;
    /**
     * Built once in the static block from the table, key and value column names. update asks it
     * for SQL that sets only the flagged columns, so its value list must keep the same order as
     * changedColumns.
     */
    public static UpdateStatement updateStatement;

    /**
     * Starts with a fresh empty key and no datastore, so getConnection falls back to the class
     * default or the shared connection.
     */
    public HierarchyRow2() {
        this(null, null);
    }

    /**
     * All statements of this record go to datastore; the key starts empty.
     */
    public HierarchyRow2(JdbcConnection datastore) {
        this(null, datastore);
    }

    /**
     * The flag array has 24 slots, one per value column. Every fixed index in the setters, the
     * loops in update and markAllChanged, and setModified rely on that length.
     */
    public HierarchyRow2(KeyValueElement keyElement, JdbcConnection datastore) {
        super(datastore);
        this.changedColumns = new boolean[24];
        // A null key is replaced by a new KeyValueElement, so getElemkey and isModified can read
        // the key without a null check.
        if (keyElement == null)
            this.keyElement = new KeyValueElement();
        else
            this.keyElement = keyElement;
        // The relay is created only after the key has been chosen, so it is bound to the key that
        // is actually stored.
        this.eventHandler = new PropertyRelay(this.keyElement, this);
    }

    // Runs a call queued by startTask under its signature.
    public final void invoke(String name, Object[] args) throws Exception {
        // The names must match the strings that add, retrieve, update and delete pass to startTask
        // character for character. Any other name is silently ignored, and args is never read,
        // which is why update can queue null.
        if (name.equals("add()"))
            add();
        else if (name.equals("retrieve()"))
            retrieve();
        else if (name.equals("update()"))
            update();
        else if (name.equals("delete()"))
            delete();
    }

    /**
     * Reads the key's own field. add, delete, retrieve and update each call it and reject null or
     * more than 10 characters before binding.
     */
    public final String getElemkey() {
        return keyElement.key;
    }

    /**
     * Assigns the key through KeyValueElement.setKey, whereas setElemkey goes through assignKey.
     */
    public final void setField1(String x) {
        keyElement.setKey(x);
    }

    public final void setElemkey(String x) {
        keyElement.assignKey(x);
    }

    /**
     * Unlike setStatus, this neither flags index 0 nor marks the record modified, so a later
     * update does not write parekey. The change event fires only while enabled is set.
     */
    public final void setField2(String x) {
        if (enabled) {
            String old = status;
            status = x;
            changeNotifier.firePropertyChange("parekey", old, x);
        } else
            status = x;
    }

    /**
     * Plain assignment of seq, reported as chilnb. Column index 1 stays unflagged, so update skips
     * it.
     */
    public final void setField3(Integer x) {
        if (enabled) {
            Integer old = seq;
            seq = x;
            changeNotifier.firePropertyChange("chilnb", old, x);
        } else
            seq = x;
    }

    /**
     * Assigns title without flagging sallekey. The event is suppressed when enabled is false.
     */
    public final void setField4(String x) {
        if (enabled) {
            String old = title;
            title = x;
            changeNotifier.firePropertyChange("sallekey", old, x);
        } else
            title = x;
    }

    /**
     * Assigns queryName; armkey stays unflagged for update.
     */
    public final void setField5(String x) {
        if (enabled) {
            String old = queryName;
            queryName = x;
            changeNotifier.firePropertyChange("armkey", old, x);
        } else
            queryName = x;
    }

    /**
     * Assigns firstname, reported as doskey, without marking the record modified.
     */
    public final void setField6(String x) {
        if (enabled) {
            String old = firstname;
            firstname = x;
            changeNotifier.firePropertyChange("doskey", old, x);
        } else
            firstname = x;
    }

    /**
     * Assigns name, reported as claskey; index 5 is left as it was.
     */
    public final void setField7(String x) {
        if (enabled) {
            String old = name;
            name = x;
            changeNotifier.firePropertyChange("claskey", old, x);
        } else
            name = x;
    }

    /**
     * Assigns display, reported as interkey1, without touching changedColumns.
     */
    public final void setField8(String x) {
        if (enabled) {
            String old = display;
            display = x;
            changeNotifier.firePropertyChange("interkey1", old, x);
        } else
            display = x;
    }

    /**
     * Assigns querystring1, reported as interkey2, with no change flag.
     */
    public final void setField9(String x) {
        if (enabled) {
            String old = querystring1;
            querystring1 = x;
            changeNotifier.firePropertyChange("interkey2", old, x);
        } else
            querystring1 = x;
    }

    /**
     * Assigns querystring2, reported as interkey3, with no change flag.
     */
    public final void setField10(String x) {
        if (enabled) {
            String old = querystring2;
            querystring2 = x;
            changeNotifier.firePropertyChange("interkey3", old, x);
        } else
            querystring2 = x;
    }

    /**
     * Assigns querystring3, reported as interkey4, with no change flag.
     */
    public final void setField11(String x) {
        if (enabled) {
            String old = querystring3;
            querystring3 = x;
            changeNotifier.firePropertyChange("interkey4", old, x);
        } else
            querystring3 = x;
    }

    /**
     * Assigns querystring4, reported as interkey5, with no change flag.
     */
    public final void setField12(String x) {
        if (enabled) {
            String old = querystring4;
            querystring4 = x;
            changeNotifier.firePropertyChange("interkey5", old, x);
        } else
            querystring4 = x;
    }

    /**
     * Assigns usercod, reported as interkey6; update does not pick it up.
     */
    public final void setField13(String x) {
        if (enabled) {
            String old = usercod;
            usercod = x;
            changeNotifier.firePropertyChange("interkey6", old, x);
        } else
            usercod = x;
    }

    /**
     * Assigns remark, reported as interkey7; update does not pick it up.
     */
    public final void setField14(String x) {
        if (enabled) {
            String old = remark;
            remark = x;
            changeNotifier.firePropertyChange("interkey7", old, x);
        } else
            remark = x;
    }

    /**
     * Assigns code, reported as interkey8; update does not pick it up.
     */
    public final void setField15(String x) {
        if (enabled) {
            String old = code;
            code = x;
            changeNotifier.firePropertyChange("interkey8", old, x);
        } else
            code = x;
    }

    /**
     * Assigns taskkey, reported as foldkey, without the modified mark.
     */
    public final void setField16(String x) {
        if (enabled) {
            String old = taskkey;
            taskkey = x;
            changeNotifier.firePropertyChange("foldkey", old, x);
        } else
            taskkey = x;
    }

    /**
     * Assigns startDate, reported as creation. Because nothing is flagged, a null set here does
     * not trip update's non-null check.
     */
    public final void setField17(Timestamp x) {
        if (enabled) {
            Timestamp old = startDate;
            startDate = x;
            changeNotifier.firePropertyChange("creation", old, x);
        } else
            startDate = x;
    }

    /**
     * Assigns expiryDate, reported as modif, unflagged.
     */
    public final void setField18(Timestamp x) {
        if (enabled) {
            Timestamp old = expiryDate;
            expiryDate = x;
            changeNotifier.firePropertyChange("modif", old, x);
        } else
            expiryDate = x;
    }

    /**
     * Assigns createdDate, reported as lastacc, unflagged.
     */
    public final void setField19(Timestamp x) {
        if (enabled) {
            Timestamp old = createdDate;
            createdDate = x;
            changeNotifier.firePropertyChange("lastacc", old, x);
        } else
            createdDate = x;
    }

    /**
     * Assigns updatedTime, reported as tlastacc, unflagged.
     */
    public final void setField20(Timestamp x) {
        if (enabled) {
            Timestamp old = updatedTime;
            updatedTime = x;
            changeNotifier.firePropertyChange("tlastacc", old, x);
        } else
            updatedTime = x;
    }

    /**
     * Assigns endDate, reported as dupcop, unflagged.
     */
    public final void setField21(Timestamp x) {
        if (enabled) {
            Timestamp old = endDate;
            endDate = x;
            changeNotifier.firePropertyChange("dupcop", old, x);
        } else
            endDate = x;
    }

    /**
     * Assigns endTime, reported as tdupcop, unflagged.
     */
    public final void setField22(Timestamp x) {
        if (enabled) {
            Timestamp old = endTime;
            endTime = x;
            changeNotifier.firePropertyChange("tdupcop", old, x);
        } else
            endTime = x;
    }

    /**
     * Assigns startTime, reported as tmodif, unflagged.
     */
    public final void setField23(Timestamp x) {
        if (enabled) {
            Timestamp old = startTime;
            startTime = x;
            changeNotifier.firePropertyChange("tmodif", old, x);
        } else
            startTime = x;
    }

    /**
     * Assigns depcod, reported as etat. No length check happens until add or update binds it.
     */
    public final void setField24(String x) {
        if (enabled) {
            String old = depcod;
            depcod = x;
            changeNotifier.firePropertyChange("etat", old, x);
        } else
            depcod = x;
    }

    /**
     * Assigns owner, reported as protacc, unflagged.
     */
    public final void setField25(String x) {
        if (enabled) {
            String old = owner;
            owner = x;
            changeNotifier.firePropertyChange("protacc", old, x);
        } else
            owner = x;
    }

    /**
     * Flags index 0 so that update writes parekey. The record is marked modified before the event
     * fires, so listeners already see it as changed. The event fires even when the value is
     * unchanged, since no comparison is made.
     */
    public final void setStatus(String x) {
        String old = status;
        changedColumns[0] = true;
        status = x;
        setModified(true);
        changeNotifier.firePropertyChange("parekey", old, x);
    }

    /**
     * Flags index 1. A null seq is later bound as an INTEGER NULL.
     */
    public final void setSeq(Integer x) {
        Integer old = seq;
        changedColumns[1] = true;
        seq = x;
        setModified(true);
        changeNotifier.firePropertyChange("chilnb", old, x);
    }

    /**
     * Flags index 2, sallekey, which is limited to 10 characters at bind time.
     */
    public final void setTitle(String x) {
        String old = title;
        changedColumns[2] = true;
        title = x;
        setModified(true);
        changeNotifier.firePropertyChange("sallekey", old, x);
    }

    /**
     * Flags index 3, armkey.
     */
    public final void setQueryName(String x) {
        String old = queryName;
        changedColumns[3] = true;
        queryName = x;
        setModified(true);
        changeNotifier.firePropertyChange("armkey", old, x);
    }

    /**
     * Flags index 4, doskey.
     */
    public final void setFirstname(String x) {
        String old = firstname;
        changedColumns[4] = true;
        firstname = x;
        setModified(true);
        changeNotifier.firePropertyChange("doskey", old, x);
    }

    /**
     * Flags index 5, claskey.
     */
    public final void setName(String x) {
        String old = name;
        changedColumns[5] = true;
        name = x;
        setModified(true);
        changeNotifier.firePropertyChange("claskey", old, x);
    }

    /**
     * Flags index 6, interkey1.
     */
    public final void setDisplay(String x) {
        String old = display;
        changedColumns[6] = true;
        display = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey1", old, x);
    }

    /**
     * Flags index 7, interkey2.
     */
    public final void setQuerystring1(String x) {
        String old = querystring1;
        changedColumns[7] = true;
        querystring1 = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey2", old, x);
    }

    /**
     * Flags index 8, interkey3.
     */
    public final void setQuerystring2(String x) {
        String old = querystring2;
        changedColumns[8] = true;
        querystring2 = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey3", old, x);
    }

    /**
     * Flags index 9, interkey4.
     */
    public final void setQuerystring3(String x) {
        String old = querystring3;
        changedColumns[9] = true;
        querystring3 = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey4", old, x);
    }

    /**
     * Flags index 10, interkey5.
     */
    public final void setQuerystring4(String x) {
        String old = querystring4;
        changedColumns[10] = true;
        querystring4 = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey5", old, x);
    }

    /**
     * Flags index 11, interkey6.
     */
    public final void setUsercod(String x) {
        String old = usercod;
        changedColumns[11] = true;
        usercod = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey6", old, x);
    }

    /**
     * Flags index 12, interkey7.
     */
    public final void setRemark(String x) {
        String old = remark;
        changedColumns[12] = true;
        remark = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey7", old, x);
    }

    /**
     * Flags index 13, interkey8.
     */
    public final void setCode(String x) {
        String old = code;
        changedColumns[13] = true;
        code = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey8", old, x);
    }

    /**
     * Flags index 14, foldkey, the last 10-character CHAR column.
     */
    public final void setTaskkey(String x) {
        String old = taskkey;
        changedColumns[14] = true;
        taskkey = x;
        setModified(true);
        changeNotifier.firePropertyChange("foldkey", old, x);
    }

    /**
     * Flags index 15, creation. Setting null here makes the next update throw COLUMN_NOT_NULLABLE.
     */
    public final void setStartDate(Timestamp x) {
        Timestamp old = startDate;
        changedColumns[15] = true;
        startDate = x;
        setModified(true);
        changeNotifier.firePropertyChange("creation", old, x);
    }

    /**
     * Flags index 16, modif, which is also non-nullable on write.
     */
    public final void setExpiryDate(Timestamp x) {
        Timestamp old = expiryDate;
        changedColumns[16] = true;
        expiryDate = x;
        setModified(true);
        changeNotifier.firePropertyChange("modif", old, x);
    }

    /**
     * Flags index 17, lastacc.
     */
    public final void setCreatedDate(Timestamp x) {
        Timestamp old = createdDate;
        changedColumns[17] = true;
        createdDate = x;
        setModified(true);
        changeNotifier.firePropertyChange("lastacc", old, x);
    }

    /**
     * Flags index 18, tlastacc.
     */
    public final void setUpdatedTime(Timestamp x) {
        Timestamp old = updatedTime;
        changedColumns[18] = true;
        updatedTime = x;
        setModified(true);
        changeNotifier.firePropertyChange("tlastacc", old, x);
    }

    /**
     * Flags index 19, dupcop.
     */
    public final void setEndDate(Timestamp x) {
        Timestamp old = endDate;
        changedColumns[19] = true;
        endDate = x;
        setModified(true);
        changeNotifier.firePropertyChange("dupcop", old, x);
    }

    /**
     * Flags index 20, tdupcop.
     */
    public final void setEndTime(Timestamp x) {
        Timestamp old = endTime;
        changedColumns[20] = true;
        endTime = x;
        setModified(true);
        changeNotifier.firePropertyChange("tdupcop", old, x);
    }

    /**
     * Flags index 21, tmodif, the last of the mandatory timestamps.
     */
    public final void setStartTime(Timestamp x) {
        Timestamp old = startTime;
        changedColumns[21] = true;
        startTime = x;
        setModified(true);
        changeNotifier.firePropertyChange("tmodif", old, x);
    }

    /**
     * Flags index 22, etat, which is mandatory and one character long.
     */
    public final void setDepcod(String x) {
        String old = depcod;
        changedColumns[22] = true;
        depcod = x;
        setModified(true);
        changeNotifier.firePropertyChange("etat", old, x);
    }

    /**
     * Flags index 23, protacc, which is nullable and one character long.
     */
    public final void setOwner(String x) {
        String old = owner;
        changedColumns[23] = true;
        owner = x;
        setModified(true);
        changeNotifier.firePropertyChange("protacc", old, x);
    }

    /** Inserts every column; exactly one row must be affected. */
    public final void add() throws DAException {
        // When the lock cannot be taken and the record is dirty, the insert is queued under
        // "add()" and this call returns without touching the database; invoke replays it later by
        // that name. Otherwise the insert proceeds here.
        if (!acquireLock())
            if (dirty) {
                startTask("add()", new Object[0]);
                return;
            }
        // DAExceptions thrown inside this block are not caught by the SQLException handler. They
        // pass through finally, so the statement is still closed and the busy flag cleared.
        try {
            // getConnection returns null only when the datastore, the class default and
            // JdbcConnection.getInstance() all yield null.
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // The statement has 25 placeholders: elemkey first, then the 24 value columns in
            // changedColumns order. The bindings below must follow exactly this list.
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaName() + "\"hierar\" ("
                    + "\"elemkey\", \"parekey\", \"chilnb\", \"sallekey\", \"armkey\", \"doskey\", "
                    + "\"claskey\", \"interkey1\", \"interkey2\", \"interkey3\", \"interkey4\", "
                    + "\"interkey5\", \"interkey6\", \"interkey7\", \"interkey8\", \"foldkey\", "
                    + "\"creation\", \"modif\", \"lastacc\", \"tlastacc\", \"dupcop\", \"tdupcop\", "
                    + "\"tmodif\", \"etat\", \"protacc\") VALUES ("
                    + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            // Parameter positions are 1-based and advance once per bound column, so after the last
            // bind number is 26.
            int number = 1;
            // The key is mandatory and at most 10 characters long. A null key gives
            // COLUMN_NOT_NULLABLE before anything is executed.
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(number++, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            // Optional CHAR columns bind SQL NULL when the field is null. A value over 10
            // characters, such as an 11-letter status, stops the insert with INVALID_LENGTH naming
            // the column, parekey.
            if (this.status == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.status.length() > 10)
                throw new DAException("INVALID_LENGTH", "parekey");
            else
                statement.setObject(number++, this.status, Types.CHAR);
            // seq has no range check here; null binds as an INTEGER NULL.
            if (this.seq == null)
                statement.setNull(number++, Types.INTEGER);
            else
                statement.setObject(number++, this.seq, Types.INTEGER);
            if (this.title == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.title.length() > 10)
                throw new DAException("INVALID_LENGTH", "sallekey");
            else
                statement.setObject(number++, this.title, Types.CHAR);
            if (this.queryName == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.queryName.length() > 10)
                throw new DAException("INVALID_LENGTH", "armkey");
            else
                statement.setObject(number++, this.queryName, Types.CHAR);
            if (this.firstname == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.firstname.length() > 10)
                throw new DAException("INVALID_LENGTH", "doskey");
            else
                statement.setObject(number++, this.firstname, Types.CHAR);
            if (this.name == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.name.length() > 10)
                throw new DAException("INVALID_LENGTH", "claskey");
            else
                statement.setObject(number++, this.name, Types.CHAR);
            if (this.display == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.display.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey1");
            else
                statement.setObject(number++, this.display, Types.CHAR);
            if (this.querystring1 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.querystring1.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey2");
            else
                statement.setObject(number++, this.querystring1, Types.CHAR);
            if (this.querystring2 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.querystring2.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey3");
            else
                statement.setObject(number++, this.querystring2, Types.CHAR);
            if (this.querystring3 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.querystring3.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey4");
            else
                statement.setObject(number++, this.querystring3, Types.CHAR);
            if (this.querystring4 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.querystring4.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey5");
            else
                statement.setObject(number++, this.querystring4, Types.CHAR);
            if (this.usercod == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.usercod.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey6");
            else
                statement.setObject(number++, this.usercod, Types.CHAR);
            if (this.remark == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.remark.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey7");
            else
                statement.setObject(number++, this.remark, Types.CHAR);
            if (this.code == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.code.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey8");
            else
                statement.setObject(number++, this.code, Types.CHAR);
            if (this.taskkey == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.taskkey.length() > 10)
                throw new DAException("INVALID_LENGTH", "foldkey");
            else
                statement.setObject(number++, this.taskkey, Types.CHAR);
            // From here the seven timestamp columns are mandatory. A record that was never given
            // dates therefore fails at creation, before any later column is checked.
            if (this.startDate == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "creation");
            else
                statement.setObject(number++, this.startDate, Types.TIMESTAMP);
            if (this.expiryDate == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "modif");
            else
                statement.setObject(number++, this.expiryDate, Types.TIMESTAMP);
            if (this.createdDate == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
            else
                statement.setObject(number++, this.createdDate, Types.TIMESTAMP);
            if (this.updatedTime == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
            else
                statement.setObject(number++, this.updatedTime, Types.TIMESTAMP);
            if (this.endDate == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
            else
                statement.setObject(number++, this.endDate, Types.TIMESTAMP);
            if (this.endTime == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
            else
                statement.setObject(number++, this.endTime, Types.TIMESTAMP);
            if (this.startTime == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
            else
                statement.setObject(number++, this.startTime, Types.TIMESTAMP);
            // etat is the only mandatory CHAR value column, and it allows one character.
            if (this.depcod == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "etat");
            else if (this.depcod.length() > 1)
                throw new DAException("INVALID_LENGTH", "etat");
            else
                statement.setObject(number++, this.depcod, Types.CHAR);
            // protacc accepts null, but like etat it allows at most one character.
            if (this.owner == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.owner.length() > 1)
                throw new DAException("INVALID_LENGTH", "protacc");
            else
                statement.setObject(number++, this.owner, Types.CHAR);
            // The insert must affect exactly one row. Zero gives METHOD_AFFCTD_NOROWS and more
            // than one gives METHOD_AFFCTD_MULTROWS, both raised after the statement is closed.
            int rows = statement.executeUpdate();
            statement.close();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            else if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        } catch (SQLException e) {
            // Driver errors are rethrown as ERROR_IN_METHOD, tagged with the method name and
            // keeping the SQLException as cause.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            // Runs whether the insert succeeded or threw, so closeStatement, the null reset and
            // setBusy(false) are reached in both cases.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only when no exception was thrown. Clearing modified also clears every column
        // flag and the key flag, so an update with no further changes throws NO_CHANGES_MADE.
        setModified(false);
        // Listeners are notified only after the row-count check has passed.
        errorHandler.notifyModified("add()", null);
    }

    /** Deletes the row of the current key. */
    public final void delete() throws DAException {
        // When the lock cannot be taken and the record is dirty, the delete is queued under
        // "delete()" and replayed later by invoke.
        if (!acquireLock())
            if (dirty) {
                startTask("delete()", new Object[0]);
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Only the key is bound; the value fields are not consulted and need not be valid.
            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaName() + "\"hierar\" WHERE \"elemkey\" = ?");
            int number = 1;
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(number++, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            int rows = statement.executeUpdate();
            statement.close();
            // Zero rows means no row has this key; more than one means the key matched several
            // rows.
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            else if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // The flags are cleared after the delete while the fields keep their values in memory.
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /** Loads the value columns of the current key; no row gives METHOD_NO_RESULTS. */
    public final void retrieve() throws DAException {
        // When the lock cannot be taken and the record is dirty, the read is queued under
        // "retrieve()" instead of running now.
        if (!acquireLock())
            if (dirty) {
                startTask("retrieve()", new Object[0]);
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Selects the 24 value columns in the order the fields are read below. The key is not
            // selected, because it is the WHERE condition.
            statement = getConnection().getConnection().prepareStatement("SELECT "
                    + "\"parekey\", \"chilnb\", \"sallekey\", \"armkey\", \"doskey\", \"claskey\", "
                    + "\"interkey1\", \"interkey2\", \"interkey3\", \"interkey4\", \"interkey5\", "
                    + "\"interkey6\", \"interkey7\", \"interkey8\", \"foldkey\", \"creation\", \"modif\", "
                    + "\"lastacc\", \"tlastacc\", \"dupcop\", \"tdupcop\", \"tmodif\", \"etat\", "
                    + "\"protacc\" FROM "
                    + getSchemaName() + "\"hierar\" WHERE \"elemkey\" = ?");
            // The key rules match those of add: it must be non-null and at most 10 characters.
            int number = 1;
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(number++, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            ResultSet rs = statement.executeQuery();
            // A key with no row gives METHOD_NO_RESULTS. The statement is closed first, and
            // finally then calls closeStatement as well.
            if (!rs.next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // For string and timestamp columns, getString and getTimestamp already return null for
            // SQL NULL; the wasNull checks keep that outcome explicit.
            status = rs.getString(1);
            if (rs.wasNull())
                status = null;
            // getInt returns 0 for SQL NULL, so wasNull is what tells a stored 0 from NULL. A NULL
            // chilnb ends as seq null, while a stored 0 ends as Integer 0.
            seq = new Integer(rs.getInt(2));
            if (rs.wasNull())
                seq = null;
            title = rs.getString(3);
            if (rs.wasNull())
                title = null;
            queryName = rs.getString(4);
            if (rs.wasNull())
                queryName = null;
            firstname = rs.getString(5);
            if (rs.wasNull())
                firstname = null;
            name = rs.getString(6);
            if (rs.wasNull())
                name = null;
            display = rs.getString(7);
            if (rs.wasNull())
                display = null;
            querystring1 = rs.getString(8);
            if (rs.wasNull())
                querystring1 = null;
            querystring2 = rs.getString(9);
            if (rs.wasNull())
                querystring2 = null;
            querystring3 = rs.getString(10);
            if (rs.wasNull())
                querystring3 = null;
            querystring4 = rs.getString(11);
            if (rs.wasNull())
                querystring4 = null;
            usercod = rs.getString(12);
            if (rs.wasNull())
                usercod = null;
            remark = rs.getString(13);
            if (rs.wasNull())
                remark = null;
            code = rs.getString(14);
            if (rs.wasNull())
                code = null;
            taskkey = rs.getString(15);
            if (rs.wasNull())
                taskkey = null;
            // Timestamp columns are read with getTimestamp, so the nanosecond part comes through
            // as the driver supplies it.
            startDate = rs.getTimestamp(16);
            if (rs.wasNull())
                startDate = null;
            expiryDate = rs.getTimestamp(17);
            if (rs.wasNull())
                expiryDate = null;
            createdDate = rs.getTimestamp(18);
            if (rs.wasNull())
                createdDate = null;
            updatedTime = rs.getTimestamp(19);
            if (rs.wasNull())
                updatedTime = null;
            endDate = rs.getTimestamp(20);
            if (rs.wasNull())
                endDate = null;
            endTime = rs.getTimestamp(21);
            if (rs.wasNull())
                endTime = null;
            startTime = rs.getTimestamp(22);
            if (rs.wasNull())
                startTime = null;
            // etat and protacc come back as strings, with whatever padding the driver returns for
            // CHAR columns.
            depcod = rs.getString(23);
            if (rs.wasNull())
                depcod = null;
            owner = rs.getString(24);
            if (rs.wasNull())
                owner = null;
            // Only the first row is read. The code does not check whether a second row matches the
            // key.
            statement.close();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // The freshly loaded values are marked clean, so update writes nothing until a setter
        // flags a column or the key changes.
        setModified(false);
        // Retrieval reports through notifyRetrieved rather than notifyModified.
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /** Writes the flagged value columns (all of them when the key changed) to the row of the key. */
    public final void update() throws DAException {
        // When the lock cannot be taken and the record is dirty, the update is queued under
        // "update()" with null arguments, which invoke never reads.
        if (!acquireLock())
            if (dirty) {
                startTask("update()", null);
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // isModified also counts a changed key, so an update where only the key changed still
            // proceeds.
            if (!isModified())
                throw new DAException("NO_CHANGES_MADE");
            // A changed key flags all 24 columns, so every value field is written and all the null
            // and length rules apply. With no flagged columns at all there would be nothing to
            // set.
            if (keyElement.modified)
                markAllChanged();
            // The SQL is rebuilt on each call from the flag array, so the list of parameters
            // differs from call to call.
            statement = getConnection().getConnection().prepareStatement(updateStatement.buildUpdate(getSchemaName(), changedColumns));
            // Each flagged column takes the next position in array order. With only status and
            // title flagged, status is parameter 1, title is 2 and elemkey is 3.
            int number = 1;
            // Unflagged columns are skipped entirely, so their fields are neither validated nor
            // written.
            if (changedColumns[0]) {
                if (this.status == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.status.length() > 10)
                    throw new DAException("INVALID_LENGTH", "parekey");
                else
                    statement.setObject(number++, this.status, Types.CHAR);
            }
            if (changedColumns[1]) {
                if (this.seq == null)
                    statement.setNull(number++, Types.INTEGER);
                else
                    statement.setObject(number++, this.seq, Types.INTEGER);
            }
            if (changedColumns[2]) {
                if (this.title == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.title.length() > 10)
                    throw new DAException("INVALID_LENGTH", "sallekey");
                else
                    statement.setObject(number++, this.title, Types.CHAR);
            }
            if (changedColumns[3]) {
                if (this.queryName == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.queryName.length() > 10)
                    throw new DAException("INVALID_LENGTH", "armkey");
                else
                    statement.setObject(number++, this.queryName, Types.CHAR);
            }
            if (changedColumns[4]) {
                if (this.firstname == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.firstname.length() > 10)
                    throw new DAException("INVALID_LENGTH", "doskey");
                else
                    statement.setObject(number++, this.firstname, Types.CHAR);
            }
            if (changedColumns[5]) {
                if (this.name == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.name.length() > 10)
                    throw new DAException("INVALID_LENGTH", "claskey");
                else
                    statement.setObject(number++, this.name, Types.CHAR);
            }
            if (changedColumns[6]) {
                if (this.display == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.display.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey1");
                else
                    statement.setObject(number++, this.display, Types.CHAR);
            }
            if (changedColumns[7]) {
                if (this.querystring1 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.querystring1.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey2");
                else
                    statement.setObject(number++, this.querystring1, Types.CHAR);
            }
            if (changedColumns[8]) {
                if (this.querystring2 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.querystring2.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey3");
                else
                    statement.setObject(number++, this.querystring2, Types.CHAR);
            }
            if (changedColumns[9]) {
                if (this.querystring3 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.querystring3.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey4");
                else
                    statement.setObject(number++, this.querystring3, Types.CHAR);
            }
            if (changedColumns[10]) {
                if (this.querystring4 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.querystring4.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey5");
                else
                    statement.setObject(number++, this.querystring4, Types.CHAR);
            }
            if (changedColumns[11]) {
                if (this.usercod == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.usercod.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey6");
                else
                    statement.setObject(number++, this.usercod, Types.CHAR);
            }
            if (changedColumns[12]) {
                if (this.remark == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.remark.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey7");
                else
                    statement.setObject(number++, this.remark, Types.CHAR);
            }
            if (changedColumns[13]) {
                if (this.code == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.code.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey8");
                else
                    statement.setObject(number++, this.code, Types.CHAR);
            }
            if (changedColumns[14]) {
                if (this.taskkey == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.taskkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "foldkey");
                else
                    statement.setObject(number++, this.taskkey, Types.CHAR);
            }
            // A flagged timestamp that is null fails the whole update with COLUMN_NOT_NULLABLE,
            // even when every other column is valid.
            if (changedColumns[15]) {
                if (this.startDate == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "creation");
                else
                    statement.setObject(number++, this.startDate, Types.TIMESTAMP);
            }
            if (changedColumns[16]) {
                if (this.expiryDate == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modif");
                else
                    statement.setObject(number++, this.expiryDate, Types.TIMESTAMP);
            }
            if (changedColumns[17]) {
                if (this.createdDate == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                else
                    statement.setObject(number++, this.createdDate, Types.TIMESTAMP);
            }
            if (changedColumns[18]) {
                if (this.updatedTime == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                else
                    statement.setObject(number++, this.updatedTime, Types.TIMESTAMP);
            }
            if (changedColumns[19]) {
                if (this.endDate == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
                else
                    statement.setObject(number++, this.endDate, Types.TIMESTAMP);
            }
            if (changedColumns[20]) {
                if (this.endTime == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
                else
                    statement.setObject(number++, this.endTime, Types.TIMESTAMP);
            }
            if (changedColumns[21]) {
                if (this.startTime == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
                else
                    statement.setObject(number++, this.startTime, Types.TIMESTAMP);
            }
            // A flagged etat must be present and one character long, the same as in add.
            if (changedColumns[22]) {
                if (this.depcod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "etat");
                else if (this.depcod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "etat");
                else
                    statement.setObject(number++, this.depcod, Types.CHAR);
            }
            if (changedColumns[23]) {
                if (this.owner == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.owner.length() > 1)
                    throw new DAException("INVALID_LENGTH", "protacc");
                else
                    statement.setObject(number++, this.owner, Types.CHAR);
            }
            // The key is bound last, as the WHERE condition that follows the SET values.
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(number++, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            // The update must touch exactly one row; zero means the key is not in the table.
            int rows = statement.executeUpdate();
            statement.close();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            else if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Clears the column flags and the key flag, so the next update starts with nothing
        // flagged.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Copies the key through its own clone, plus the 24 value fields. The copy shares the
     * datastore and the same Timestamp objects, which are mutable, and gets its own changedColumns
     * array starting all false.
     */
    public final Object clone() {
        HierarchyRow2 obj = new HierarchyRow2((KeyValueElement) keyElement.clone(), datastore);
        obj.status = status;
        obj.seq = seq;
        obj.title = title;
        obj.queryName = queryName;
        obj.firstname = firstname;
        obj.name = name;
        obj.display = display;
        obj.querystring1 = querystring1;
        obj.querystring2 = querystring2;
        obj.querystring3 = querystring3;
        obj.querystring4 = querystring4;
        obj.usercod = usercod;
        obj.remark = remark;
        obj.code = code;
        obj.taskkey = taskkey;
        obj.startDate = startDate;
        obj.expiryDate = expiryDate;
        obj.createdDate = createdDate;
        obj.updatedTime = updatedTime;
        obj.endDate = endDate;
        obj.endTime = endTime;
        obj.startTime = startTime;
        obj.depcod = depcod;
        obj.owner = owner;
        return obj;
    }

    /**
     * True only for another HierarchyRow2 with an equal key and pairwise equal value fields.
     * Change flags and connections are not compared.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof HierarchyRow2))
            return false;
        HierarchyRow2 other = (HierarchyRow2) obj;
        if (!keyElement.equals(other.keyElement))
            return false;
        // A null on this side matches only a null on the other; otherwise String.equals decides.
        if (status == null ? other.status != null : !status.equals(other.status))
            return false;
        // Integer.equals compares values, so two separate Integer 5 objects count as equal.
        if (seq == null ? other.seq != null : !seq.equals(other.seq))
            return false;
        if (title == null ? other.title != null : !title.equals(other.title))
            return false;
        if (queryName == null ? other.queryName != null : !queryName.equals(other.queryName))
            return false;
        if (firstname == null ? other.firstname != null : !firstname.equals(other.firstname))
            return false;
        if (name == null ? other.name != null : !name.equals(other.name))
            return false;
        if (display == null ? other.display != null : !display.equals(other.display))
            return false;
        if (querystring1 == null ? other.querystring1 != null : !querystring1.equals(other.querystring1))
            return false;
        if (querystring2 == null ? other.querystring2 != null : !querystring2.equals(other.querystring2))
            return false;
        if (querystring3 == null ? other.querystring3 != null : !querystring3.equals(other.querystring3))
            return false;
        if (querystring4 == null ? other.querystring4 != null : !querystring4.equals(other.querystring4))
            return false;
        if (usercod == null ? other.usercod != null : !usercod.equals(other.usercod))
            return false;
        if (remark == null ? other.remark != null : !remark.equals(other.remark))
            return false;
        if (code == null ? other.code != null : !code.equals(other.code))
            return false;
        if (taskkey == null ? other.taskkey != null : !taskkey.equals(other.taskkey))
            return false;
        // Timestamp.equals also compares nanoseconds, so two values equal to the millisecond can
        // still differ.
        if (startDate == null ? other.startDate != null : !startDate.equals(other.startDate))
            return false;
        if (expiryDate == null ? other.expiryDate != null : !expiryDate.equals(other.expiryDate))
            return false;
        if (createdDate == null ? other.createdDate != null : !createdDate.equals(other.createdDate))
            return false;
        if (updatedTime == null ? other.updatedTime != null : !updatedTime.equals(other.updatedTime))
            return false;
        if (endDate == null ? other.endDate != null : !endDate.equals(other.endDate))
            return false;
        if (endTime == null ? other.endTime != null : !endTime.equals(other.endTime))
            return false;
        if (startTime == null ? other.startTime != null : !startTime.equals(other.startTime))
            return false;
        if (depcod == null ? other.depcod != null : !depcod.equals(other.depcod))
            return false;
        if (owner == null ? other.owner != null : !owner.equals(other.owner))
            return false;
        return true;
    }

    /** This record's connection, else the class default, else the shared instance. */
    public final JdbcConnection getConnection() {
        // Fallback order: the record's datastore first, then the class default set through
        // setDefaultConnection, then the shared instance.
        if (datastore != null)
            return datastore;
        if (getDefaultConnection() != null)
            return getDefaultConnection();
        // The last resort is JdbcConnection.getInstance().
        return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public static final void setDefaultConnection(JdbcConnection newConnection) {
        defaultConnection = newConnection;
    }

    /**
     * The value is either empty or ends in a dot, because setSchemaName normalises it.
     */
    public static final String getSchemaName() {
        return schemaPrefix;
    }

    /** null and "" give no prefix; any other value gets a trailing dot. */
    public static final void setSchemaName(String newPrefix) {
        // Examples: null or "" give "", "dbo" gives "dbo.", and "dbo." is kept as it is.
        if (newPrefix == null || newPrefix.equals(""))
            schemaPrefix = "";
        else if (!newPrefix.endsWith("."))
            schemaPrefix = newPrefix + ".";
        else
            schemaPrefix = newPrefix;
    }

    /**
     * Returns the key element, not the owner field; the protacc value is read through the public
     * owner field.
     */
    public final BaseBean getOwner() {
        return keyElement;
    }

    /**
     * Returns true unconditionally.
     */
    public final boolean hasChildren() {
        return true;
    }

    /** A change to the key counts as a change to the row. */
    public final boolean isModified() {
        // super.isModified() reflects the setter calls; keyElement.modified covers key changes.
        return super.isModified() || keyElement.modified;
    }

    /**
     * Called by update when the key has changed; the next setModified(false) clears the flags
     * again.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changedColumns.length; i++)
            changedColumns[i] = true;
    }

    /** Clearing also clears the key's and the columns' flags. */
    public final void setModified(boolean flag) {
        // Passing true leaves all flags as they are. Only false resets the key flag and the 24
        // column flags before delegating.
        if (!flag) {
            keyElement.setModified(false);
            for (int i = 0; i < changedColumns.length; i++)
                changedColumns[i] = false;
        }
        super.setModified(flag);
    }

    /**
     * Replaces the key object, marks the record modified and reports the change as dataId. A null
     * key is refused with CANT_SET_DATAID_NULL before anything changes.
     */
    public final void setDataId(KeyValueElement newKey) throws DAException {
        if (newKey == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        // The previous key is kept only so the event can carry both the old and the new value.
        KeyValueElement old = keyElement;
        keyElement = newKey;
        // Repoints the relay so that it follows the new key instead of the one being replaced.
        eventHandler.setSource(keyElement);
        setModified(true);
        // Sets every entry of the new key's dirtyFlags array, whatever its length.
        for (int i = 0; i < keyElement.dirtyFlags.length; i++)
            keyElement.dirtyFlags[i] = true;
        // Fired through firePropertyChange rather than changeNotifier, under the name dataId.
        firePropertyChange("dataId", old, newKey);
    }

    /**
     * Joins the key and the 24 values with dots in column order, and null fields print as "null".
     * For example, key "A1" with status null and seq 3 starts "A1.null.3.".
     */
    public final String toString() {
        return getElemkey() + "." + status + "." + seq + "." + title + "." + queryName
            + "." + firstname + "." + name + "." + display + "." + querystring1 + "." + querystring2
            + "." + querystring3 + "." + querystring4 + "." + usercod + "." + remark + "." + code
            + "." + taskkey + "." + startDate + "." + expiryDate + "." + createdDate
            + "." + updatedTime + "." + endDate + "." + endTime + "." + startTime + "." + depcod
            + "." + owner;
    }

    static {
        // Sets up table hierar, key column elemkey and the 24 value columns in changedColumns
        // order. buildUpdate depends on that alignment to match the bind order in update.
        updateStatement = new UpdateStatement("hierar", new String[] { "elemkey" },
            new String[] {
                "parekey", "chilnb", "sallekey", "armkey", "doskey", "claskey",
                "interkey1", "interkey2", "interkey3", "interkey4", "interkey5",
                "interkey6", "interkey7", "interkey8", "foldkey", "creation", "modif",
                "lastacc", "tlastacc", "dupcop", "tdupcop", "tmodif", "etat",
                "protacc" },
            new String[] { "elemkey" }, null);
    }
}
