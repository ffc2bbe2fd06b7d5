/*
 * Maps one USERCONFIG row to a bean. The two key columns sit in the PersonName14 held by base, and
 * the 31 other columns sit in plain fields. While enabled is true, each setter records in
 * changedColumns which column it touched. add, retrieve, update and delete run their SQL at once
 * when acquireLock() returns true or dirty is false; otherwise they pass their own name to
 * startTask, and invoke dispatches on those same strings. Each synchronous run checks nulls and
 * lengths while binding, and each write must affect exactly one row. On success the run clears the
 * change flags and notifies errorHandler. The table prefix and an optional default connection are
 * static, so they are shared by every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;

/**
 * Persistent bean for a row of the USERCONFIG table (db2/derby): one user's codes, home, trash,
 * mail and panel keys, rights, mail server settings and licence edition. NAME and FIRSTNAME are
 * the key. The setters carry the names of the FileStorage setters that write each column (the
 * FileStorage getters and setters are the columns in alphabetical order, the setters one step on).
 */
public final class TaskData extends PersistentObject implements Cloneable, Serializable {
    /**
     * Holds the NAME and FIRSTNAME key values that bindKey reads for every statement. Its own
     * modified flag counts toward isModified, and when set it makes update rewrite every non-key
     * column.
     */
    public PersonName14 base;
    /**
     * Links base to this bean and is built in the constructor after base is assigned. Being
     * transient, it is not written when the bean is serialized.
     */
    private transient PropertyRelay baseWatcher;
    /**
     * One field per non-key column, in the same order as the update column list below.
     * changedColumns[i] pairs with the i-th field: depcod is index 0 and rfu is index 30.
     */
    public String depcod;
    public String usercod;
    public String bcasekey;
    public String bcase1key;
    public String trashkey;
    public String homekey;
    public String rmailkey;
    public String smailkey;
    public String logsmailkey;
    public String panel1;
    public String panel2;
    public String panel3;
    public String panel4;
    public String panel5;
    public String modest;
    public String cod;
    /**
     * The only int column. It can never hold null, add and update bind it with setInt and no range
     * check, and retrieve turns an SQL NULL into 0 through getInt.
     */
    public int useright;
    public String basedir;
    public String configname;
    public String ckey;
    public String mailuserid;
    public String mailpsw;
    public String mailstorser;
    public String mailtransser;
    public String mailstorprot;
    public String mailtransprot;
    public String mailstorclas;
    public String mailtransclas;
    public String edition;
    public String release;
    public String rfu;
    /** One flag per non-key column, in the order of the columns above. */
    public boolean[] changedColumns = new boolean[31];
    /**
     * Shared by all instances. update passes changedColumns to buildUpdate, so index i must remain
     * the i-th name in the third array. Reordering either side shifts every bind position in
     * update.
     */
    public static UpdateStatement updateStatement = new UpdateStatement("USERCONFIG",
        new String[] {"NAME", "FIRSTNAME"},
        new String[] {"DEPCOD", "USERCOD", "BCASEKEY", "BCASE1KEY", "TRASHKEY", "HOMEKEY", "RMAILKEY", "SMAILKEY", "LOGSMAILKEY", "PANEL1", "PANEL2", "PANEL3", "PANEL4", "PANEL5", "MODEST", "COD", "USERIGHT", "BASEDIR", "CONFIGNAME", "CKEY", "MAILUSERID", "MAILPSW", "MAILSTORSER", "MAILTRANSSER", "MAILSTORPROT", "MAILTRANSPROT", "MAILSTORCLAS", "MAILTRANSCLAS", "EDITION", "RELEASE", "RFU"},
        new String[] {"NAME", "FIRSTNAME"}, null);
    /**
     * When non-null, getConnection returns it ahead of each instance's own datastore, for every
     * TaskData at once.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Starts empty, so until setSchemaPrefix is called the SQL names the bare quoted "USERCONFIG"
     * table.
     */
    private static String schemaPrefix = "";

    /**
     * With no key and no connection, base starts as a fresh PersonName14 and the connection is
     * resolved only when getConnection runs.
     */
    public TaskData() {
        this(null, null);
    }

    public TaskData(JdbcConnection connection) {
        this(null, connection);
    }

    /**
     * A null key gets a new empty PersonName14. A non-null key object is stored as given, so the
     * caller and this bean share it and later key edits through either are seen by both.
     */
    public TaskData(PersonName14 key, JdbcConnection connection) {
        super(connection);
        base = key == null ? new PersonName14() : key;
        // The relay needs base, so base must be assigned first.
        baseWatcher = new PropertyRelay(base, this);
    }

    /**
     * Maps the method-name strings that the four operations hand to startTask back to those
     * operations. args is ignored, and an unknown name does nothing and throws nothing.
     */
    public final void invoke(String name, Object[] args) throws Exception {
        if (name.equals("add()")) {
            add();
        } else if (name.equals("retrieve()")) {
            retrieve();
        } else if (name.equals("update()")) {
            update();
        } else if (name.equals("delete()")) {
            delete();
        }
    }

    public final String getName() {
        return base.name;
    }

    public final String getFirstname() {
        return base.firstname;
    }

    /**
     * Returns panel2 (flag index 10), the column that setChannel writes.
     */
    public final String getGroup() {
        return panel2;
    }

    /**
     * Returns mailtransclas (flag index 27), the column that setVersion writes.
     */
    public final String getRevision() {
        return mailtransclas;
    }

    /**
     * Key edits go to base and set no changedColumns flag. update instead checks base.modified and
     * then marks every column changed.
     */
    public final void setLocation(String value) {
        base.setName(value);
    }

    public final void setTitle(String value) {
        base.setFirstname(value);
    }

    /**
     * Each column setter follows this pattern: keep the old value, assign the field
     * unconditionally, and only when enabled is true flag the column, mark the bean modified and
     * fire a change named after the field. With enabled false the value changes silently and
     * update will not write it unless its flag is set some other way. Setters do not validate:
     * here depcod must be non-null and at most 2 characters, but that is only enforced by add and
     * update.
     */
    public final void setUrl(String value) {
        String old = depcod;
        depcod = value;
        if (enabled) {
            changedColumns[0] = true;
            setModified(true);
            changeNotifier.firePropertyChange("depcod", old, value);
        }
    }

    /**
     * Writes usercod, flag 1. add and update reject null or more than 3 characters.
     */
    public final void setEncoding(String value) {
        String old = usercod;
        usercod = value;
        if (enabled) {
            changedColumns[1] = true;
            setModified(true);
            changeNotifier.firePropertyChange("usercod", old, value);
        }
    }

    /**
     * Writes bcasekey, flag 2. It is required and limited to 10 characters when written.
     */
    public final void setDate(String value) {
        String old = bcasekey;
        bcasekey = value;
        if (enabled) {
            changedColumns[2] = true;
            setModified(true);
            changeNotifier.firePropertyChange("bcasekey", old, value);
        }
    }

    /**
     * Writes bcase1key, flag 3, which is required and limited to 10 characters.
     */
    public final void setFolder(String value) {
        String old = bcase1key;
        bcase1key = value;
        if (enabled) {
            changedColumns[3] = true;
            setModified(true);
            changeNotifier.firePropertyChange("bcase1key", old, value);
        }
    }

    /**
     * Writes trashkey, flag 4, which is required and limited to 10 characters.
     */
    public final void setMime(String value) {
        String old = trashkey;
        trashkey = value;
        if (enabled) {
            changedColumns[4] = true;
            setModified(true);
            changeNotifier.firePropertyChange("trashkey", old, value);
        }
    }

    /**
     * Writes homekey, flag 5, which is required and limited to 10 characters.
     */
    public final void setAuthor(String value) {
        String old = homekey;
        homekey = value;
        if (enabled) {
            changedColumns[5] = true;
            setModified(true);
            changeNotifier.firePropertyChange("homekey", old, value);
        }
    }

    /**
     * Writes rmailkey, flag 6, which is required and limited to 10 characters.
     */
    public final void setSuffix(String value) {
        String old = rmailkey;
        rmailkey = value;
        if (enabled) {
            changedColumns[6] = true;
            setModified(true);
            changeNotifier.firePropertyChange("rmailkey", old, value);
        }
    }

    /**
     * Writes smailkey, flag 7, which is required and limited to 10 characters.
     */
    public final void setMarker(String value) {
        String old = smailkey;
        smailkey = value;
        if (enabled) {
            changedColumns[7] = true;
            setModified(true);
            changeNotifier.firePropertyChange("smailkey", old, value);
        }
    }

    /**
     * Writes logsmailkey, flag 8, the last of the required 10-character key columns.
     */
    public final void setStatus(String value) {
        String old = logsmailkey;
        logsmailkey = value;
        if (enabled) {
            changedColumns[8] = true;
            setModified(true);
            changeNotifier.firePropertyChange("logsmailkey", old, value);
        }
    }

    /**
     * Writes panel1, flag 9. The five panel columns may be null and hold at most 10 characters.
     */
    public final void setRegion(String value) {
        String old = panel1;
        panel1 = value;
        if (enabled) {
            changedColumns[9] = true;
            setModified(true);
            changeNotifier.firePropertyChange("panel1", old, value);
        }
    }

    /**
     * Writes panel2, flag 10, the column that getGroup returns.
     */
    public final void setChannel(String value) {
        String old = panel2;
        panel2 = value;
        if (enabled) {
            changedColumns[10] = true;
            setModified(true);
            changeNotifier.firePropertyChange("panel2", old, value);
        }
    }

    /**
     * Writes panel3, flag 11, although getGroup reads panel2.
     */
    public final void setGroup(String value) {
        String old = panel3;
        panel3 = value;
        if (enabled) {
            changedColumns[11] = true;
            setModified(true);
            changeNotifier.firePropertyChange("panel3", old, value);
        }
    }

    public final void setStage(String value) {
        String old = panel4;
        panel4 = value;
        if (enabled) {
            changedColumns[12] = true;
            setModified(true);
            changeNotifier.firePropertyChange("panel4", old, value);
        }
    }

    /**
     * Writes panel5, flag 13, the last of the nullable panel columns.
     */
    public final void setTag(String value) {
        String old = panel5;
        panel5 = value;
        if (enabled) {
            changedColumns[13] = true;
            setModified(true);
            changeNotifier.firePropertyChange("panel5", old, value);
        }
    }

    /**
     * Writes modest, flag 14. It is required and at most 1 character.
     */
    public final void setSize(String value) {
        String old = modest;
        modest = value;
        if (enabled) {
            changedColumns[14] = true;
            setModified(true);
            changeNotifier.firePropertyChange("modest", old, value);
        }
    }

    /**
     * Writes cod, flag 15. It is required and at most 1 character.
     */
    public final void setKey(String value) {
        String old = cod;
        cod = value;
        if (enabled) {
            changedColumns[15] = true;
            setModified(true);
            changeNotifier.firePropertyChange("cod", old, value);
        }
    }

    /**
     * Writes useright, flag 16. The int values are boxed to Integer before the change event fires.
     */
    public final void setCount(int value) {
        int old = useright;
        useright = value;
        if (enabled) {
            changedColumns[16] = true;
            setModified(true);
            changeNotifier.firePropertyChange("useright", new Integer(old), new Integer(value));
        }
    }

    /**
     * Writes basedir, flag 17, not the key name; the key name goes through setLocation. basedir
     * may be null and is bound as VARCHAR up to 255 characters.
     */
    public final void setName(String value) {
        String old = basedir;
        basedir = value;
        if (enabled) {
            changedColumns[17] = true;
            setModified(true);
            changeNotifier.firePropertyChange("basedir", old, value);
        }
    }

    /**
     * Writes configname, flag 18, which may be null and is limited to 20 characters.
     */
    public final void setDescription(String value) {
        String old = configname;
        configname = value;
        if (enabled) {
            changedColumns[18] = true;
            setModified(true);
            changeNotifier.firePropertyChange("configname", old, value);
        }
    }

    /**
     * Writes ckey, flag 19, which is required and bound as VARCHAR up to 50 characters.
     */
    public final void setOwner(String value) {
        String old = ckey;
        ckey = value;
        if (enabled) {
            changedColumns[19] = true;
            setModified(true);
            changeNotifier.firePropertyChange("ckey", old, value);
        }
    }

    /**
     * Writes mailuserid, flag 20, which may be null and is limited to 40 characters.
     */
    public final void setTarget(String value) {
        String old = mailuserid;
        mailuserid = value;
        if (enabled) {
            changedColumns[20] = true;
            setModified(true);
            changeNotifier.firePropertyChange("mailuserid", old, value);
        }
    }

    /**
     * Writes mailpsw, flag 21, which may be null and is limited to 50 characters. The change event
     * carries the old and new values like every other column.
     */
    public final void setCategory(String value) {
        String old = mailpsw;
        mailpsw = value;
        if (enabled) {
            changedColumns[21] = true;
            setModified(true);
            changeNotifier.firePropertyChange("mailpsw", old, value);
        }
    }

    /**
     * Writes mailstorser, flag 22, which may be null and is limited to 70 characters.
     */
    public final void setLabel(String value) {
        String old = mailstorser;
        mailstorser = value;
        if (enabled) {
            changedColumns[22] = true;
            setModified(true);
            changeNotifier.firePropertyChange("mailstorser", old, value);
        }
    }

    /**
     * Writes mailtransser, flag 23, which may be null and is limited to 70 characters.
     */
    public final void setSource(String value) {
        String old = mailtransser;
        mailtransser = value;
        if (enabled) {
            changedColumns[23] = true;
            setModified(true);
            changeNotifier.firePropertyChange("mailtransser", old, value);
        }
    }

    /**
     * Writes mailstorprot, flag 24, which may be null and is limited to 10 characters.
     */
    public final void setPath(String value) {
        String old = mailstorprot;
        mailstorprot = value;
        if (enabled) {
            changedColumns[24] = true;
            setModified(true);
            changeNotifier.firePropertyChange("mailstorprot", old, value);
        }
    }

    /**
     * Writes mailtransprot, flag 25, even though getRevision reads mailtransclas.
     */
    public final void setRevision(String value) {
        String old = mailtransprot;
        mailtransprot = value;
        if (enabled) {
            changedColumns[25] = true;
            setModified(true);
            changeNotifier.firePropertyChange("mailtransprot", old, value);
        }
    }

    public final void setComment(String value) {
        String old = mailstorclas;
        mailstorclas = value;
        if (enabled) {
            changedColumns[26] = true;
            setModified(true);
            changeNotifier.firePropertyChange("mailstorclas", old, value);
        }
    }

    /**
     * Writes mailtransclas, flag 27, which getRevision returns. It may be null and is limited to
     * 70 characters.
     */
    public final void setVersion(String value) {
        String old = mailtransclas;
        mailtransclas = value;
        if (enabled) {
            changedColumns[27] = true;
            setModified(true);
            changeNotifier.firePropertyChange("mailtransclas", old, value);
        }
    }

    /**
     * Writes edition, flag 28, which may be null and is limited to 10 characters.
     */
    public final void setType(String value) {
        String old = edition;
        edition = value;
        if (enabled) {
            changedColumns[28] = true;
            setModified(true);
            changeNotifier.firePropertyChange("edition", old, value);
        }
    }

    /**
     * Writes release, flag 29, which is required and at most 1 character.
     */
    public final void setPrefix(String value) {
        String old = release;
        release = value;
        if (enabled) {
            changedColumns[29] = true;
            setModified(true);
            changeNotifier.firePropertyChange("release", old, value);
        }
    }

    /**
     * Writes rfu, flag 30, the last flag. It may be null and is limited to 10 characters.
     */
    public final void setNote(String value) {
        String old = rfu;
        rfu = value;
        if (enabled) {
            changedColumns[30] = true;
            setModified(true);
            changeNotifier.firePropertyChange("rfu", old, value);
        }
    }

    /**
     * Inserts all 33 columns. The key fills parameters 1 and 2, and each non-key field at flag
     * index i binds to parameter i + 3, so depcod is 3 and rfu is 33. The enabled flags play no
     * part here: every column is written whatever changedColumns holds.
     */
    public final void add() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                // getConnection falls back to JdbcConnection.getInstance(), so this check fails
                // only when no connection can be found at all.
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix()
                    + "\"USERCONFIG\" (\"NAME\", \"FIRSTNAME\", \"DEPCOD\", \"USERCOD\", \"BCASEKEY\", \"BCASE1KEY\", \"TRASHKEY\", \"HOMEKEY\", \"RMAILKEY\", \"SMAILKEY\", \"LOGSMAILKEY\", \"PANEL1\", \"PANEL2\", \"PANEL3\", \"PANEL4\", \"PANEL5\", \"MODEST\", \"COD\", \"USERIGHT\", \"BASEDIR\", \"CONFIGNAME\", \"CKEY\", \"MAILUSERID\", \"MAILPSW\", \"MAILSTORSER\", \"MAILTRANSSER\", \"MAILSTORPROT\", \"MAILTRANSPROT\", \"MAILSTORCLAS\", \"MAILTRANSCLAS\", \"EDITION\", \"RELEASE\", \"RFU\") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                // Binds NAME and FIRSTNAME first, matching their place at the head of the INSERT
                // column list.
                bindKey(1);
                // For each required column, the null check comes before the length check. The
                // first failing column stops the insert before anything runs.
                if (depcod == null) throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                if (depcod != null && depcod.length() > 2) throw new DAException("INVALID_LENGTH", "depcod");
                if (depcod == null) statement.setNull(3, java.sql.Types.CHAR); else statement.setObject(3, depcod, java.sql.Types.CHAR);
                if (usercod == null) throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                if (usercod != null && usercod.length() > 3) throw new DAException("INVALID_LENGTH", "usercod");
                if (usercod == null) statement.setNull(4, java.sql.Types.CHAR); else statement.setObject(4, usercod, java.sql.Types.CHAR);
                if (bcasekey == null) throw new DAException("COLUMN_NOT_NULLABLE", "bcasekey");
                if (bcasekey != null && bcasekey.length() > 10) throw new DAException("INVALID_LENGTH", "bcasekey");
                if (bcasekey == null) statement.setNull(5, java.sql.Types.CHAR); else statement.setObject(5, bcasekey, java.sql.Types.CHAR);
                if (bcase1key == null) throw new DAException("COLUMN_NOT_NULLABLE", "bcase1key");
                if (bcase1key != null && bcase1key.length() > 10) throw new DAException("INVALID_LENGTH", "bcase1key");
                if (bcase1key == null) statement.setNull(6, java.sql.Types.CHAR); else statement.setObject(6, bcase1key, java.sql.Types.CHAR);
                if (trashkey == null) throw new DAException("COLUMN_NOT_NULLABLE", "trashkey");
                if (trashkey != null && trashkey.length() > 10) throw new DAException("INVALID_LENGTH", "trashkey");
                if (trashkey == null) statement.setNull(7, java.sql.Types.CHAR); else statement.setObject(7, trashkey, java.sql.Types.CHAR);
                if (homekey == null) throw new DAException("COLUMN_NOT_NULLABLE", "homekey");
                if (homekey != null && homekey.length() > 10) throw new DAException("INVALID_LENGTH", "homekey");
                if (homekey == null) statement.setNull(8, java.sql.Types.CHAR); else statement.setObject(8, homekey, java.sql.Types.CHAR);
                if (rmailkey == null) throw new DAException("COLUMN_NOT_NULLABLE", "rmailkey");
                if (rmailkey != null && rmailkey.length() > 10) throw new DAException("INVALID_LENGTH", "rmailkey");
                if (rmailkey == null) statement.setNull(9, java.sql.Types.CHAR); else statement.setObject(9, rmailkey, java.sql.Types.CHAR);
                if (smailkey == null) throw new DAException("COLUMN_NOT_NULLABLE", "smailkey");
                if (smailkey != null && smailkey.length() > 10) throw new DAException("INVALID_LENGTH", "smailkey");
                if (smailkey == null) statement.setNull(10, java.sql.Types.CHAR); else statement.setObject(10, smailkey, java.sql.Types.CHAR);
                if (logsmailkey == null) throw new DAException("COLUMN_NOT_NULLABLE", "logsmailkey");
                if (logsmailkey != null && logsmailkey.length() > 10) throw new DAException("INVALID_LENGTH", "logsmailkey");
                if (logsmailkey == null) statement.setNull(11, java.sql.Types.CHAR); else statement.setObject(11, logsmailkey, java.sql.Types.CHAR);
                // The panel columns skip the null check and bind SQL NULL typed as CHAR.
                if (panel1 != null && panel1.length() > 10) throw new DAException("INVALID_LENGTH", "panel1");
                if (panel1 == null) statement.setNull(12, java.sql.Types.CHAR); else statement.setObject(12, panel1, java.sql.Types.CHAR);
                if (panel2 != null && panel2.length() > 10) throw new DAException("INVALID_LENGTH", "panel2");
                if (panel2 == null) statement.setNull(13, java.sql.Types.CHAR); else statement.setObject(13, panel2, java.sql.Types.CHAR);
                if (panel3 != null && panel3.length() > 10) throw new DAException("INVALID_LENGTH", "panel3");
                if (panel3 == null) statement.setNull(14, java.sql.Types.CHAR); else statement.setObject(14, panel3, java.sql.Types.CHAR);
                if (panel4 != null && panel4.length() > 10) throw new DAException("INVALID_LENGTH", "panel4");
                if (panel4 == null) statement.setNull(15, java.sql.Types.CHAR); else statement.setObject(15, panel4, java.sql.Types.CHAR);
                if (panel5 != null && panel5.length() > 10) throw new DAException("INVALID_LENGTH", "panel5");
                if (panel5 == null) statement.setNull(16, java.sql.Types.CHAR); else statement.setObject(16, panel5, java.sql.Types.CHAR);
                if (modest == null) throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                if (modest != null && modest.length() > 1) throw new DAException("INVALID_LENGTH", "modest");
                if (modest == null) statement.setNull(17, java.sql.Types.CHAR); else statement.setObject(17, modest, java.sql.Types.CHAR);
                if (cod == null) throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                if (cod != null && cod.length() > 1) throw new DAException("INVALID_LENGTH", "cod");
                if (cod == null) statement.setNull(18, java.sql.Types.CHAR); else statement.setObject(18, cod, java.sql.Types.CHAR);
                // Bound without a length or null check, because an int field always has a value.
                statement.setInt(19, useright);
                // basedir and the mail server and class columns bind as VARCHAR, while the short
                // code columns bind as CHAR. Keep the type matched to the column when adding one.
                if (basedir != null && basedir.length() > 255) throw new DAException("INVALID_LENGTH", "basedir");
                if (basedir == null) statement.setNull(20, java.sql.Types.VARCHAR); else statement.setObject(20, basedir, java.sql.Types.VARCHAR);
                if (configname != null && configname.length() > 20) throw new DAException("INVALID_LENGTH", "configname");
                if (configname == null) statement.setNull(21, java.sql.Types.CHAR); else statement.setObject(21, configname, java.sql.Types.CHAR);
                if (ckey == null) throw new DAException("COLUMN_NOT_NULLABLE", "ckey");
                if (ckey != null && ckey.length() > 50) throw new DAException("INVALID_LENGTH", "ckey");
                if (ckey == null) statement.setNull(22, java.sql.Types.VARCHAR); else statement.setObject(22, ckey, java.sql.Types.VARCHAR);
                if (mailuserid != null && mailuserid.length() > 40) throw new DAException("INVALID_LENGTH", "mailuserid");
                if (mailuserid == null) statement.setNull(23, java.sql.Types.VARCHAR); else statement.setObject(23, mailuserid, java.sql.Types.VARCHAR);
                if (mailpsw != null && mailpsw.length() > 50) throw new DAException("INVALID_LENGTH", "mailpsw");
                if (mailpsw == null) statement.setNull(24, java.sql.Types.VARCHAR); else statement.setObject(24, mailpsw, java.sql.Types.VARCHAR);
                if (mailstorser != null && mailstorser.length() > 70) throw new DAException("INVALID_LENGTH", "mailstorser");
                if (mailstorser == null) statement.setNull(25, java.sql.Types.VARCHAR); else statement.setObject(25, mailstorser, java.sql.Types.VARCHAR);
                if (mailtransser != null && mailtransser.length() > 70) throw new DAException("INVALID_LENGTH", "mailtransser");
                if (mailtransser == null) statement.setNull(26, java.sql.Types.VARCHAR); else statement.setObject(26, mailtransser, java.sql.Types.VARCHAR);
                if (mailstorprot != null && mailstorprot.length() > 10) throw new DAException("INVALID_LENGTH", "mailstorprot");
                if (mailstorprot == null) statement.setNull(27, java.sql.Types.CHAR); else statement.setObject(27, mailstorprot, java.sql.Types.CHAR);
                if (mailtransprot != null && mailtransprot.length() > 10) throw new DAException("INVALID_LENGTH", "mailtransprot");
                if (mailtransprot == null) statement.setNull(28, java.sql.Types.CHAR); else statement.setObject(28, mailtransprot, java.sql.Types.CHAR);
                if (mailstorclas != null && mailstorclas.length() > 70) throw new DAException("INVALID_LENGTH", "mailstorclas");
                if (mailstorclas == null) statement.setNull(29, java.sql.Types.VARCHAR); else statement.setObject(29, mailstorclas, java.sql.Types.VARCHAR);
                if (mailtransclas != null && mailtransclas.length() > 70) throw new DAException("INVALID_LENGTH", "mailtransclas");
                if (mailtransclas == null) statement.setNull(30, java.sql.Types.VARCHAR); else statement.setObject(30, mailtransclas, java.sql.Types.VARCHAR);
                if (edition != null && edition.length() > 10) throw new DAException("INVALID_LENGTH", "edition");
                if (edition == null) statement.setNull(31, java.sql.Types.CHAR); else statement.setObject(31, edition, java.sql.Types.CHAR);
                if (release == null) throw new DAException("COLUMN_NOT_NULLABLE", "release");
                if (release != null && release.length() > 1) throw new DAException("INVALID_LENGTH", "release");
                if (release == null) statement.setNull(32, java.sql.Types.CHAR); else statement.setObject(32, release, java.sql.Types.CHAR);
                if (rfu != null && rfu.length() > 10) throw new DAException("INVALID_LENGTH", "rfu");
                if (rfu == null) statement.setNull(33, java.sql.Types.CHAR); else statement.setObject(33, rfu, java.sql.Types.CHAR);
                // Runs the insert and closes the statement; anything other than exactly one
                // inserted row is an error.
                execute();
            } catch (java.sql.SQLException sqlEx) {
                // Only JDBC failures are wrapped with the method name. DAExceptions from the
                // checks above pass through unchanged.
                throw new DAException("ERROR_IN_METHOD", "add() ", sqlEx);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // Reached only after a successful insert. Clears every change flag and base's flag so
            // the bean counts as saved.
            setModified(false);
            errorHandler.notifyModified("add()", null);
        } else {
            // When the operation cannot run now, its name is queued; invoke maps "add()" back to
            // this method.
            startTask("add()", new Object[0]);
        }
    }

    /**
     * Loads the non-key columns of the row whose key is in base. Result columns 1 to 31 follow the
     * field order, so position k fills flag index k - 1.
     */
    public final void retrieve() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                statement = getConnection().getConnection().prepareStatement("SELECT \"DEPCOD\", \"USERCOD\", \"BCASEKEY\", \"BCASE1KEY\", \"TRASHKEY\", \"HOMEKEY\", \"RMAILKEY\", \"SMAILKEY\", \"LOGSMAILKEY\", \"PANEL1\", \"PANEL2\", \"PANEL3\", \"PANEL4\", \"PANEL5\", \"MODEST\", \"COD\", \"USERIGHT\", \"BASEDIR\", \"CONFIGNAME\", \"CKEY\", \"MAILUSERID\", \"MAILPSW\", \"MAILSTORSER\", \"MAILTRANSSER\", \"MAILSTORPROT\", \"MAILTRANSPROT\", \"MAILSTORCLAS\", \"MAILTRANSCLAS\", \"EDITION\", \"RELEASE\", \"RFU\" FROM "
                    + getSchemaPrefix() + "\"USERCONFIG\" WHERE \"NAME\" = ? AND \"FIRSTNAME\" = ?");
                bindKey(1);
                ResultSet rs = statement.executeQuery();
                // No matching row gives METHOD_NO_RESULTS, and the fields keep their previous
                // values.
                if (!rs.next()) {
                    statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
                // Fields are assigned directly, not through the setters, so no change events fire
                // and no flags are set.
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
                // An SQL NULL in USERIGHT comes back as 0 from getInt.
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
                statement.close();
            } catch (java.sql.SQLException sqlEx) {
                throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlEx);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // Clears the flags so freshly loaded values do not count as changes for a later
            // update.
            setModified(false);
            // Uses notifyRetrieved, while the three write operations call notifyModified.
            errorHandler.notifyRetrieved("retrieve()", null);
        } else {
            startTask("retrieve()", new Object[0]);
        }
    }

    /** Writes the changed columns only; an unchanged record is an error. */
    public final void update() throws DAException {
        // Sends one UPDATE whose SET list holds only the flagged columns, bound in index order,
        // followed by the key for the WHERE clause.
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                // The bean counts as modified through its own flag or through base.modified; if
                // neither is set, no SQL is prepared.
                if (!isModified())
                    throw new DAException("NO_CHANGES_MADE");
                // After a key change every non-key column is flagged. The WHERE values still come
                // from base's current key through bindKey.
                if (base.modified)
                    markAllChanged();
                statement = getConnection().getConnection().prepareStatement(
                    updateStatement.buildUpdate(getSchemaPrefix(), changedColumns));
                // The next parameter position. For example, if only flags 2 and 16 are set,
                // bcasekey binds at 1, useright at 2, and the key at 3 and 4.
                int place = 1;
                if (changedColumns[0]) {
                    if (depcod == null) throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                    if (depcod != null && depcod.length() > 2) throw new DAException("INVALID_LENGTH", "depcod");
                    if (depcod == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, depcod, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[1]) {
                    if (usercod == null) throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                    if (usercod != null && usercod.length() > 3) throw new DAException("INVALID_LENGTH", "usercod");
                    if (usercod == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, usercod, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[2]) {
                    if (bcasekey == null) throw new DAException("COLUMN_NOT_NULLABLE", "bcasekey");
                    if (bcasekey != null && bcasekey.length() > 10) throw new DAException("INVALID_LENGTH", "bcasekey");
                    if (bcasekey == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, bcasekey, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[3]) {
                    if (bcase1key == null) throw new DAException("COLUMN_NOT_NULLABLE", "bcase1key");
                    if (bcase1key != null && bcase1key.length() > 10) throw new DAException("INVALID_LENGTH", "bcase1key");
                    if (bcase1key == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, bcase1key, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[4]) {
                    if (trashkey == null) throw new DAException("COLUMN_NOT_NULLABLE", "trashkey");
                    if (trashkey != null && trashkey.length() > 10) throw new DAException("INVALID_LENGTH", "trashkey");
                    if (trashkey == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, trashkey, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[5]) {
                    if (homekey == null) throw new DAException("COLUMN_NOT_NULLABLE", "homekey");
                    if (homekey != null && homekey.length() > 10) throw new DAException("INVALID_LENGTH", "homekey");
                    if (homekey == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, homekey, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[6]) {
                    if (rmailkey == null) throw new DAException("COLUMN_NOT_NULLABLE", "rmailkey");
                    if (rmailkey != null && rmailkey.length() > 10) throw new DAException("INVALID_LENGTH", "rmailkey");
                    if (rmailkey == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, rmailkey, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[7]) {
                    if (smailkey == null) throw new DAException("COLUMN_NOT_NULLABLE", "smailkey");
                    if (smailkey != null && smailkey.length() > 10) throw new DAException("INVALID_LENGTH", "smailkey");
                    if (smailkey == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, smailkey, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[8]) {
                    if (logsmailkey == null) throw new DAException("COLUMN_NOT_NULLABLE", "logsmailkey");
                    if (logsmailkey != null && logsmailkey.length() > 10) throw new DAException("INVALID_LENGTH", "logsmailkey");
                    if (logsmailkey == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, logsmailkey, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[9]) {
                    if (panel1 != null && panel1.length() > 10) throw new DAException("INVALID_LENGTH", "panel1");
                    if (panel1 == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, panel1, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[10]) {
                    if (panel2 != null && panel2.length() > 10) throw new DAException("INVALID_LENGTH", "panel2");
                    if (panel2 == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, panel2, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[11]) {
                    if (panel3 != null && panel3.length() > 10) throw new DAException("INVALID_LENGTH", "panel3");
                    if (panel3 == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, panel3, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[12]) {
                    if (panel4 != null && panel4.length() > 10) throw new DAException("INVALID_LENGTH", "panel4");
                    if (panel4 == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, panel4, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[13]) {
                    if (panel5 != null && panel5.length() > 10) throw new DAException("INVALID_LENGTH", "panel5");
                    if (panel5 == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, panel5, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[14]) {
                    if (modest == null) throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                    if (modest != null && modest.length() > 1) throw new DAException("INVALID_LENGTH", "modest");
                    if (modest == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, modest, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[15]) {
                    if (cod == null) throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                    if (cod != null && cod.length() > 1) throw new DAException("INVALID_LENGTH", "cod");
                    if (cod == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, cod, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[16]) {
                    // Like add, the int column is bound directly and needs no null or length
                    // check.
                    statement.setInt(place, useright);
                    place++;
                }
                if (changedColumns[17]) {
                    if (basedir != null && basedir.length() > 255) throw new DAException("INVALID_LENGTH", "basedir");
                    if (basedir == null) statement.setNull(place, java.sql.Types.VARCHAR); else statement.setObject(place, basedir, java.sql.Types.VARCHAR);
                    place++;
                }
                if (changedColumns[18]) {
                    if (configname != null && configname.length() > 20) throw new DAException("INVALID_LENGTH", "configname");
                    if (configname == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, configname, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[19]) {
                    if (ckey == null) throw new DAException("COLUMN_NOT_NULLABLE", "ckey");
                    if (ckey != null && ckey.length() > 50) throw new DAException("INVALID_LENGTH", "ckey");
                    if (ckey == null) statement.setNull(place, java.sql.Types.VARCHAR); else statement.setObject(place, ckey, java.sql.Types.VARCHAR);
                    place++;
                }
                if (changedColumns[20]) {
                    if (mailuserid != null && mailuserid.length() > 40) throw new DAException("INVALID_LENGTH", "mailuserid");
                    if (mailuserid == null) statement.setNull(place, java.sql.Types.VARCHAR); else statement.setObject(place, mailuserid, java.sql.Types.VARCHAR);
                    place++;
                }
                if (changedColumns[21]) {
                    if (mailpsw != null && mailpsw.length() > 50) throw new DAException("INVALID_LENGTH", "mailpsw");
                    if (mailpsw == null) statement.setNull(place, java.sql.Types.VARCHAR); else statement.setObject(place, mailpsw, java.sql.Types.VARCHAR);
                    place++;
                }
                if (changedColumns[22]) {
                    if (mailstorser != null && mailstorser.length() > 70) throw new DAException("INVALID_LENGTH", "mailstorser");
                    if (mailstorser == null) statement.setNull(place, java.sql.Types.VARCHAR); else statement.setObject(place, mailstorser, java.sql.Types.VARCHAR);
                    place++;
                }
                if (changedColumns[23]) {
                    if (mailtransser != null && mailtransser.length() > 70) throw new DAException("INVALID_LENGTH", "mailtransser");
                    if (mailtransser == null) statement.setNull(place, java.sql.Types.VARCHAR); else statement.setObject(place, mailtransser, java.sql.Types.VARCHAR);
                    place++;
                }
                if (changedColumns[24]) {
                    if (mailstorprot != null && mailstorprot.length() > 10) throw new DAException("INVALID_LENGTH", "mailstorprot");
                    if (mailstorprot == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, mailstorprot, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[25]) {
                    if (mailtransprot != null && mailtransprot.length() > 10) throw new DAException("INVALID_LENGTH", "mailtransprot");
                    if (mailtransprot == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, mailtransprot, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[26]) {
                    if (mailstorclas != null && mailstorclas.length() > 70) throw new DAException("INVALID_LENGTH", "mailstorclas");
                    if (mailstorclas == null) statement.setNull(place, java.sql.Types.VARCHAR); else statement.setObject(place, mailstorclas, java.sql.Types.VARCHAR);
                    place++;
                }
                if (changedColumns[27]) {
                    if (mailtransclas != null && mailtransclas.length() > 70) throw new DAException("INVALID_LENGTH", "mailtransclas");
                    if (mailtransclas == null) statement.setNull(place, java.sql.Types.VARCHAR); else statement.setObject(place, mailtransclas, java.sql.Types.VARCHAR);
                    place++;
                }
                if (changedColumns[28]) {
                    if (edition != null && edition.length() > 10) throw new DAException("INVALID_LENGTH", "edition");
                    if (edition == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, edition, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[29]) {
                    if (release == null) throw new DAException("COLUMN_NOT_NULLABLE", "release");
                    if (release != null && release.length() > 1) throw new DAException("INVALID_LENGTH", "release");
                    if (release == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, release, java.sql.Types.CHAR);
                    place++;
                }
                if (changedColumns[30]) {
                    if (rfu != null && rfu.length() > 10) throw new DAException("INVALID_LENGTH", "rfu");
                    if (rfu == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, rfu, java.sql.Types.CHAR);
                    place++;
                }
                // The key takes the two positions right after the last SET value.
                bindKey(place);
                execute();
            } catch (java.sql.SQLException sqlEx) {
                throw new DAException("ERROR_IN_METHOD", "update() ", sqlEx);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            setModified(false);
            errorHandler.notifyModified("update()", null);
        } else {
            // Queues with null args where the other operations pass an empty array; invoke ignores
            // args either way.
            startTask("update()", null);
        }
    }

    /**
     * Deletes the row matching base's key. execute requires that exactly one row was removed.
     */
    public final void delete() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                statement = getConnection().getConnection().prepareStatement("DELETE FROM "
                    + getSchemaPrefix() + "\"USERCONFIG\" WHERE \"NAME\" = ? AND \"FIRSTNAME\" = ?");
                bindKey(1);
                execute();
            } catch (java.sql.SQLException sqlEx) {
                throw new DAException("ERROR_IN_METHOD", "delete() ", sqlEx);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // A successful delete clears the change flags, and like the writes it reports through
            // notifyModified.
            setModified(false);
            errorHandler.notifyModified("delete()", null);
        } else {
            startTask("delete()", new Object[0]);
        }
    }

    /**
     * Checks and binds the key at place and place + 1. name must be non-null and at most 40
     * characters; firstname must be non-null and at most 30 characters. For example, a
     * 41-character name throws INVALID_LENGTH before anything is bound.
     */
    private void bindKey(int place) throws DAException, java.sql.SQLException {
        if (base.name == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "name");
        if (base.name.length() > 40)
            throw new DAException("INVALID_LENGTH", "name");
        if (base.firstname == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
        if (base.firstname.length() > 30)
            throw new DAException("INVALID_LENGTH", "firstname");
        statement.setObject(place, base.name, java.sql.Types.CHAR);
        statement.setObject(place + 1, base.firstname, java.sql.Types.CHAR);
    }

    // exactly one row must change
    private void execute() throws DAException, java.sql.SQLException {
        // Closes the statement immediately. Zero rows gives METHOD_AFFCTD_NOROWS and more than one
        // gives METHOD_AFFCTD_MULTROWS, each thrown after the database has already run the
        // statement.
        int rows = statement.executeUpdate();
        statement.close();
        if (rows == 0)
            throw new DAException("METHOD_AFFCTD_NOROWS");
        if (rows > 1)
            throw new DAException("METHOD_AFFCTD_MULTROWS");
    }

    /**
     * Used by update when the key changed, so the next UPDATE writes all 31 columns.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changedColumns.length; i++)
            changedColumns[i] = true;
    }

    /**
     * Only a false state clears base's flag and every column flag. Passing true leaves the flags
     * as they are.
     */
    public final void setModified(boolean state) {
        if (!state) {
            base.setModified(false);
            for (int i = 0; i < changedColumns.length; i++)
                changedColumns[i] = false;
        }
        super.setModified(state);
    }

    /**
     * True when either this bean or its key holder has changes.
     */
    public final boolean isModified() {
        return super.isModified() || base.modified;
    }

    /**
     * The key is cloned and the copy shares this bean's datastore. The column values are copied by
     * reference. changedColumns is not copied, so every flag in the copy starts false.
     */
    public final Object clone() {
        TaskData copy = new TaskData((PersonName14) base.clone(), datastore);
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
     * Picks the connection in this order: the static default, then this instance's datastore, then
     * JdbcConnection.getInstance().
     */
    public final JdbcConnection getConnection() {
        if (defaultConnection != null)
            return defaultConnection;
        if (datastore != null)
            return datastore;
        return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    /**
     * Static, so it redirects every TaskData. Setting null makes each instance fall back to its
     * own datastore.
     */
    public static final void setDefaultConnection(JdbcConnection connection) {
        defaultConnection = connection;
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    /**
     * Normalizes the prefix to end in a dot: "APP" becomes "APP.", "APP." stays as is, "" stays
     * empty, and null becomes "".
     */
    public static final void setSchemaPrefix(String prefix) {
        if (prefix == null)
            schemaPrefix = "";
        else if (prefix.equals("") || prefix.endsWith("."))
            schemaPrefix = prefix;
        else
            schemaPrefix = prefix + ".";
    }

    public final BaseBean getOwner() {
        return base;
    }

    /**
     * Returns true unconditionally.
     */
    public final boolean hasChildren() {
        return true;
    }

    /**
     * Joins the key parts with a dot: name "AB" and firstname "CD" give "AB.CD", and a null part
     * prints as "null".
     */
    public final String toString() {
        return base.name + "." + base.firstname;
    }
}
