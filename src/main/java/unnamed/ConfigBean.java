/*
 * Holds one USERCONFIG row in memory and moves it to and from the database through hand-built JDBC
 * statements. Two families of mutators feed it: the set* methods assign a field and fire a change
 * event only while enabled is true, while the change* methods also flag the column's slot in
 * modifiedColumns and mark the record modified, and update() later reads those flags to decide
 * which columns to write. add, retrieve, update and delete first try acquireLock; when that fails
 * and dirty is set, they hand their own signature to startTask, which comes back through invoke.
 * Otherwise they bind the key from personName, check each value's nullability and length before
 * binding, and on success clear all change flags and notify errorHandler. personName must hold a
 * non-null name and firstname before any of the four runs, and the connection, table prefix and
 * update builder are static, so every instance shares them.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Oracle record of the USERCONFIG table: one user's codes, rights, folder keys, panels and mail
 * settings. The key (NAME, FIRSTNAME) is in the PersonName personName; the other 31 columns are fields.
 */
public final class ConfigBean extends PersistentObject implements Cloneable, Serializable {
    /**
     * Built in the constructor from personName and this record, and pointed at the new key by
     * setDataId. As a transient field it is left out when the record is serialized.
     */
    private transient PropertyRelay eventHandler;
    /**
     * Public, so callers can reach the key directly. isModified, setModified, equals, clone and
     * toString all consult it, and setDataId swaps it for another object.
     */
    public PersonName personName;
    /**
     * Shared by every ConfigBean. getConnection uses it only when a record has no datastore of its
     * own.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Pasted directly in front of "USERCONFIG" in every statement. The empty value leaves the
     * table name unqualified, and setTablePrefix guarantees a trailing dot otherwise.
     */
    private static String schemaPrefix = "";
    /**
     * Column DEPCOD, flag index 0. add and update reject null and anything longer than 2
     * characters, and bind it as CHAR.
     */
    public String depcod;
    /**
     * Column USERCOD, flag index 1. It must not be null and may be at most 3 characters, bound as
     * CHAR.
     */
    public String usercod;
    /**
     * Column BCASEKEY, flag index 2. It must not be null and may be at most 10 characters.
     */
    public String bcasekey;
    /**
     * Column BCASE1KEY, flag index 3. It must not be null and may be at most 10 characters.
     */
    public String bcase1key;
    /**
     * Column TRASHKEY, flag index 4. It must not be null and may be at most 10 characters.
     */
    public String trashkey;
    /**
     * Column HOMEKEY, flag index 5. It must not be null and may be at most 10 characters.
     */
    public String homekey;
    /**
     * Column RMAILKEY, flag index 6. It must not be null and may be at most 10 characters.
     */
    public String rmailkey;
    /**
     * Column SMAILKEY, flag index 7. It must not be null and may be at most 10 characters.
     */
    public String smailkey;
    /**
     * Column LOGSMAILKEY, flag index 8. It must not be null and may be at most 10 characters.
     */
    public String logsmailkey;
    /**
     * Column PANEL1, flag index 9. It is nullable: null is written as SQL NULL, and a non-null
     * value may be at most 10 characters, bound as CHAR.
     */
    public String panel1;
    /**
     * Column PANEL2, flag index 10. It is nullable and may be at most 10 characters.
     */
    public String panel2;
    /**
     * Column PANEL3, flag index 11. It is nullable and may be at most 10 characters.
     */
    public String panel3;
    /**
     * Column PANEL4, flag index 12. It is nullable and may be at most 10 characters.
     */
    public String panel4;
    /**
     * Column PANEL5, flag index 13. It is nullable and may be at most 10 characters.
     */
    public String panel5;
    /**
     * Column MODEST, flag index 14. It must not be null and may be exactly 0 or 1 character long.
     */
    public String modest;
    /**
     * Column COD, flag index 15. It must not be null and may be at most 1 character.
     */
    public String cod;
    /**
     * Column USERIGHT, flag index 16. It is bound as INTEGER with no range check and defaults to
     * 0. An SQL NULL read back by retrieve also becomes 0.
     */
    public int userRight;
    /**
     * Column BASEDIR, flag index 17. It is nullable, may be at most 255 characters, and is bound
     * as VARCHAR.
     */
    public String basedir;
    /**
     * Column CONFIGNAME, flag index 18. It is nullable and may be at most 20 characters, bound as
     * CHAR.
     */
    public String configname;
    /**
     * Column CKEY, flag index 19. It must not be null, may be at most 50 characters, and is bound
     * as VARCHAR.
     */
    public String ckey;
    /**
     * Column MAILUSERID, flag index 20. It is nullable and may be at most 40 characters, bound as
     * VARCHAR.
     */
    public String mailuserid;
    /**
     * Column MAILPSW, flag index 21. It is nullable and may be at most 50 characters, bound as
     * VARCHAR. toString includes it.
     */
    public String mailpsw;
    /**
     * Column MAILSTORSER, flag index 22. It is nullable and may be at most 70 characters, bound as
     * VARCHAR.
     */
    public String mailstorser;
    /**
     * Column MAILTRANSSER, flag index 23. It is nullable and may be at most 70 characters, bound
     * as VARCHAR.
     */
    public String mailtransser;
    /**
     * Column MAILSTORPROT, flag index 24. It is nullable and may be at most 10 characters, bound
     * as CHAR.
     */
    public String mailstorprot;
    /**
     * Column MAILTRANSPROT, flag index 25. It is nullable and may be at most 10 characters, bound
     * as CHAR.
     */
    public String mailtransprot;
    /**
     * Column MAILSTORCLAS, flag index 26. It is nullable and may be at most 70 characters, bound
     * as VARCHAR.
     */
    public String mailstorclas;
    /**
     * Column MAILTRANSCLAS, flag index 27. It is nullable and may be at most 70 characters, bound
     * as VARCHAR.
     */
    public String mailtransclas;
    /**
     * Column EDITION, flag index 28. It is nullable and may be at most 10 characters, bound as
     * CHAR.
     */
    public String edition;
    /**
     * Column RELEASE, flag index 29. It must not be null and may be at most 1 character.
     */
    public String release;
    /**
     * Column RFU, flag index 30. It is nullable and may be at most 10 characters, bound as CHAR.
     */
    public String rfu;
    /** One flag per value column, in column order; update() writes only the flagged ones. */
    public boolean[] modifiedColumns;
    /**
     * Built once in the static block from the table, key and value column names. update() asks it
     * for SQL that matches the current flag array.
     */
    public static UpdateStatement updateStatement;

    /**
     * Creates a record with an empty key and no datastore, so getConnection falls back to the
     * class default or the shared instance.
     */
    public ConfigBean() {
        this(null, null);
    }

    /**
     * Creates a record with an empty key bound to a given connection, which getConnection then
     * prefers over the class default.
     */
    public ConfigBean(JdbcConnection datastore) {
        this(null, datastore);
    }

    /**
     * The flag array is sized to the 31 value columns, matching the indexes the change* methods
     * use and the value names in the static block. A null key argument is replaced by a fresh
     * PersonName, so the key accessors have an object to read. The relay is built last so that it
     * is tied to the key object this record actually holds.
     */
    public ConfigBean(PersonName personName, JdbcConnection datastore) {
        super(datastore);
        this.modifiedColumns = new boolean[31];
        if (personName == null)
            this.personName = new PersonName();
        else
            this.personName = personName;
        this.eventHandler = new PropertyRelay(this.personName, this);
    }

    // Runs a call queued by startTask under its signature.
    public final void invoke(String name, Object[] args) throws Exception {
        // Only these four exact strings are recognised. Any other name, and the args array, are
        // ignored without error.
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
     * Reads the NAME key part straight from personName; add, retrieve, update and delete all
     * reject it when null or longer than 40 characters.
     */
    public final String getName() {
        return personName.name;
    }

    /**
     * Passes the value to personName.setName. Whether that counts as a key change is decided in
     * PersonName, and update() rewrites every column only when personName.modified is set.
     */
    public final void setRegion(String x) {
        personName.setName(x);
    }

    /**
     * Passes the value to personName.updateName rather than setName; the difference lies in
     * PersonName.
     */
    public final void changeLocation(String x) {
        personName.updateName(x);
    }

    /**
     * Reads the FIRSTNAME key part; the database methods reject it when null or longer than 30
     * characters.
     */
    public final String getFirstname() {
        return personName.firstname;
    }

    /**
     * Passes the value to personName.setFirstname.
     */
    public final void setAuthor(String x) {
        personName.setFirstname(x);
    }

    /**
     * Passes the value to personName.updateFirstname.
     */
    public final void changeTitle(String x) {
        personName.updateFirstname(x);
    }

    /**
     * Assigns depcod without flagging column 0 or marking the record modified, so a later update()
     * does not write it. Use changeUrl when the value must reach the database. While enabled is
     * false, no event fires.
     */
    public final void setType(String x) {
        if (enabled) {
            String old = depcod;
            depcod = x;
            changeNotifier.firePropertyChange("depcod", old, x);
        } else
            depcod = x;
    }

    /**
     * Assigns usercod without flagging it; changeEncoding is the flagging counterpart.
     */
    public final void setUrl(String x) {
        if (enabled) {
            String old = usercod;
            usercod = x;
            changeNotifier.firePropertyChange("usercod", old, x);
        } else
            usercod = x;
    }

    /**
     * Assigns bcasekey without flagging it; changeDate is the flagging counterpart.
     */
    public final void setDate(String x) {
        if (enabled) {
            String old = bcasekey;
            bcasekey = x;
            changeNotifier.firePropertyChange("bcasekey", old, x);
        } else
            bcasekey = x;
    }

    /**
     * Assigns bcase1key without flagging it; changeFolder is the flagging counterpart.
     */
    public final void setFolder(String x) {
        if (enabled) {
            String old = bcase1key;
            bcase1key = x;
            changeNotifier.firePropertyChange("bcase1key", old, x);
        } else
            bcase1key = x;
    }

    /**
     * Assigns trashkey without flagging it; changeMime is the flagging counterpart.
     */
    public final void setEncoding(String x) {
        if (enabled) {
            String old = trashkey;
            trashkey = x;
            changeNotifier.firePropertyChange("trashkey", old, x);
        } else
            trashkey = x;
    }

    /**
     * Assigns homekey without flagging it; changeAuthor is the flagging counterpart.
     */
    public final void setStatus(String x) {
        if (enabled) {
            String old = homekey;
            homekey = x;
            changeNotifier.firePropertyChange("homekey", old, x);
        } else
            homekey = x;
    }

    /**
     * Assigns rmailkey without flagging it; changeSuffix is the flagging counterpart.
     */
    public final void setMarker(String x) {
        if (enabled) {
            String old = rmailkey;
            rmailkey = x;
            changeNotifier.firePropertyChange("rmailkey", old, x);
        } else
            rmailkey = x;
    }

    /**
     * Assigns smailkey without flagging it; changeMarker is the flagging counterpart.
     */
    public final void setMime(String x) {
        if (enabled) {
            String old = smailkey;
            smailkey = x;
            changeNotifier.firePropertyChange("smailkey", old, x);
        } else
            smailkey = x;
    }

    /**
     * Assigns logsmailkey without flagging it; changeStatus is the flagging counterpart.
     */
    public final void setCategory(String x) {
        if (enabled) {
            String old = logsmailkey;
            logsmailkey = x;
            changeNotifier.firePropertyChange("logsmailkey", old, x);
        } else
            logsmailkey = x;
    }

    /**
     * Assigns panel1 without flagging it; changeRegion is the flagging counterpart.
     */
    public final void setChannel(String x) {
        if (enabled) {
            String old = panel1;
            panel1 = x;
            changeNotifier.firePropertyChange("panel1", old, x);
        } else
            panel1 = x;
    }

    /**
     * Assigns panel2 without flagging it; changeChannel is the flagging counterpart.
     */
    public final void setGroup(String x) {
        if (enabled) {
            String old = panel2;
            panel2 = x;
            changeNotifier.firePropertyChange("panel2", old, x);
        } else
            panel2 = x;
    }

    /**
     * Assigns panel3 without flagging it; changeGroup is the flagging counterpart.
     */
    public final void setStage(String x) {
        if (enabled) {
            String old = panel3;
            panel3 = x;
            changeNotifier.firePropertyChange("panel3", old, x);
        } else
            panel3 = x;
    }

    /**
     * Assigns panel4 without flagging it; changeStage is the flagging counterpart.
     */
    public final void setTag(String x) {
        if (enabled) {
            String old = panel4;
            panel4 = x;
            changeNotifier.firePropertyChange("panel4", old, x);
        } else
            panel4 = x;
    }

    /**
     * Assigns panel5 without flagging it; changeTag is the flagging counterpart.
     */
    public final void setNote(String x) {
        if (enabled) {
            String old = panel5;
            panel5 = x;
            changeNotifier.firePropertyChange("panel5", old, x);
        } else
            panel5 = x;
    }

    /**
     * Assigns modest without flagging it; changeSize is the flagging counterpart.
     */
    public final void setLocation(String x) {
        if (enabled) {
            String old = modest;
            modest = x;
            changeNotifier.firePropertyChange("modest", old, x);
        } else
            modest = x;
    }

    /**
     * Assigns cod without flagging it; changeKey is the flagging counterpart.
     */
    public final void setKey(String x) {
        if (enabled) {
            String old = cod;
            cod = x;
            changeNotifier.firePropertyChange("cod", old, x);
        } else
            cod = x;
    }

    /**
     * Assigns userRight without flagging it. The event name is "useright", after the column, and
     * the old and new ints are boxed because firePropertyChange takes objects. changeCount is the
     * flagging counterpart.
     */
    public final void setCount(int x) {
        if (enabled) {
            int old = userRight;
            userRight = x;
            changeNotifier.firePropertyChange("useright", new Integer(old), new Integer(x));
        } else
            userRight = x;
    }

    /**
     * Assigns basedir without flagging it; changeName is the flagging counterpart.
     */
    public final void setName(String x) {
        if (enabled) {
            String old = basedir;
            basedir = x;
            changeNotifier.firePropertyChange("basedir", old, x);
        } else
            basedir = x;
    }

    /**
     * Assigns configname without flagging it; changeDescription is the flagging counterpart.
     */
    public final void setDescription(String x) {
        if (enabled) {
            String old = configname;
            configname = x;
            changeNotifier.firePropertyChange("configname", old, x);
        } else
            configname = x;
    }

    /**
     * Assigns ckey without flagging it; changeOwner is the flagging counterpart.
     */
    public final void setOwner(String x) {
        if (enabled) {
            String old = ckey;
            ckey = x;
            changeNotifier.firePropertyChange("ckey", old, x);
        } else
            ckey = x;
    }

    /**
     * Assigns mailuserid without flagging it; changeTarget is the flagging counterpart.
     */
    public final void setSize(String x) {
        if (enabled) {
            String old = mailuserid;
            mailuserid = x;
            changeNotifier.firePropertyChange("mailuserid", old, x);
        } else
            mailuserid = x;
    }

    /**
     * Assigns mailpsw without flagging it; changeCategory is the flagging counterpart.
     */
    public final void setComment(String x) {
        if (enabled) {
            String old = mailpsw;
            mailpsw = x;
            changeNotifier.firePropertyChange("mailpsw", old, x);
        } else
            mailpsw = x;
    }

    /**
     * Assigns mailstorser without flagging it; changeLabel is the flagging counterpart.
     */
    public final void setVersion(String x) {
        if (enabled) {
            String old = mailstorser;
            mailstorser = x;
            changeNotifier.firePropertyChange("mailstorser", old, x);
        } else
            mailstorser = x;
    }

    /**
     * Assigns mailtransser without flagging it; changeSource is the flagging counterpart.
     */
    public final void setTarget(String x) {
        if (enabled) {
            String old = mailtransser;
            mailtransser = x;
            changeNotifier.firePropertyChange("mailtransser", old, x);
        } else
            mailtransser = x;
    }

    /**
     * Assigns mailstorprot without flagging it; changePath is the flagging counterpart.
     */
    public final void setLabel(String x) {
        if (enabled) {
            String old = mailstorprot;
            mailstorprot = x;
            changeNotifier.firePropertyChange("mailstorprot", old, x);
        } else
            mailstorprot = x;
    }

    /**
     * Assigns mailtransprot without flagging it; changeRevision is the flagging counterpart.
     */
    public final void setSource(String x) {
        if (enabled) {
            String old = mailtransprot;
            mailtransprot = x;
            changeNotifier.firePropertyChange("mailtransprot", old, x);
        } else
            mailtransprot = x;
    }

    /**
     * Assigns mailstorclas without flagging it; changeComment is the flagging counterpart.
     */
    public final void setPath(String x) {
        if (enabled) {
            String old = mailstorclas;
            mailstorclas = x;
            changeNotifier.firePropertyChange("mailstorclas", old, x);
        } else
            mailstorclas = x;
    }

    /**
     * Assigns mailtransclas without flagging it; changeVersion is the flagging counterpart.
     */
    public final void setRevision(String x) {
        if (enabled) {
            String old = mailtransclas;
            mailtransclas = x;
            changeNotifier.firePropertyChange("mailtransclas", old, x);
        } else
            mailtransclas = x;
    }

    /**
     * Assigns edition without flagging it; changeType is the flagging counterpart.
     */
    public final void setTitle(String x) {
        if (enabled) {
            String old = edition;
            edition = x;
            changeNotifier.firePropertyChange("edition", old, x);
        } else
            edition = x;
    }

    /**
     * Assigns release without flagging it; changePrefix is the flagging counterpart.
     */
    public final void setSuffix(String x) {
        if (enabled) {
            String old = release;
            release = x;
            changeNotifier.firePropertyChange("release", old, x);
        } else
            release = x;
    }

    /**
     * Assigns rfu without flagging it; changeNote is the flagging counterpart.
     */
    public final void setPrefix(String x) {
        if (enabled) {
            String old = rfu;
            rfu = x;
            changeNotifier.firePropertyChange("rfu", old, x);
        } else
            rfu = x;
    }

    /**
     * Unlike the set* family, this flags the column and marks the record modified, and it fires
     * the event regardless of enabled. Passing null is accepted here but makes the next update()
     * throw COLUMN_NOT_NULLABLE for depcod.
     */
    public final void changeUrl(String x) {
        String old = depcod;
        modifiedColumns[0] = true;
        depcod = x;
        setModified(true);
        changeNotifier.firePropertyChange("depcod", old, x);
    }

    /**
     * A null or over-3-character value is accepted now and rejected by the next update().
     */
    public final void changeEncoding(String x) {
        String old = usercod;
        modifiedColumns[1] = true;
        usercod = x;
        setModified(true);
        changeNotifier.firePropertyChange("usercod", old, x);
    }

    /**
     * A null value or one longer than 10 characters is rejected later by update().
     */
    public final void changeDate(String x) {
        String old = bcasekey;
        modifiedColumns[2] = true;
        bcasekey = x;
        setModified(true);
        changeNotifier.firePropertyChange("bcasekey", old, x);
    }

    /**
     * A null value or one longer than 10 characters is rejected later by update().
     */
    public final void changeFolder(String x) {
        String old = bcase1key;
        modifiedColumns[3] = true;
        bcase1key = x;
        setModified(true);
        changeNotifier.firePropertyChange("bcase1key", old, x);
    }

    /**
     * A null value or one longer than 10 characters is rejected later by update().
     */
    public final void changeMime(String x) {
        String old = trashkey;
        modifiedColumns[4] = true;
        trashkey = x;
        setModified(true);
        changeNotifier.firePropertyChange("trashkey", old, x);
    }

    /**
     * A null value or one longer than 10 characters is rejected later by update().
     */
    public final void changeAuthor(String x) {
        String old = homekey;
        modifiedColumns[5] = true;
        homekey = x;
        setModified(true);
        changeNotifier.firePropertyChange("homekey", old, x);
    }

    /**
     * A null value or one longer than 10 characters is rejected later by update().
     */
    public final void changeSuffix(String x) {
        String old = rmailkey;
        modifiedColumns[6] = true;
        rmailkey = x;
        setModified(true);
        changeNotifier.firePropertyChange("rmailkey", old, x);
    }

    /**
     * A null value or one longer than 10 characters is rejected later by update().
     */
    public final void changeMarker(String x) {
        String old = smailkey;
        modifiedColumns[7] = true;
        smailkey = x;
        setModified(true);
        changeNotifier.firePropertyChange("smailkey", old, x);
    }

    /**
     * A null value or one longer than 10 characters is rejected later by update().
     */
    public final void changeStatus(String x) {
        String old = logsmailkey;
        modifiedColumns[8] = true;
        logsmailkey = x;
        setModified(true);
        changeNotifier.firePropertyChange("logsmailkey", old, x);
    }

    /**
     * Passing null here makes update() write SQL NULL to PANEL1.
     */
    public final void changeRegion(String x) {
        String old = panel1;
        modifiedColumns[9] = true;
        panel1 = x;
        setModified(true);
        changeNotifier.firePropertyChange("panel1", old, x);
    }

    /**
     * Passing null makes update() write SQL NULL to PANEL2.
     */
    public final void changeChannel(String x) {
        String old = panel2;
        modifiedColumns[10] = true;
        panel2 = x;
        setModified(true);
        changeNotifier.firePropertyChange("panel2", old, x);
    }

    /**
     * Passing null makes update() write SQL NULL to PANEL3.
     */
    public final void changeGroup(String x) {
        String old = panel3;
        modifiedColumns[11] = true;
        panel3 = x;
        setModified(true);
        changeNotifier.firePropertyChange("panel3", old, x);
    }

    /**
     * Passing null makes update() write SQL NULL to PANEL4.
     */
    public final void changeStage(String x) {
        String old = panel4;
        modifiedColumns[12] = true;
        panel4 = x;
        setModified(true);
        changeNotifier.firePropertyChange("panel4", old, x);
    }

    /**
     * Passing null makes update() write SQL NULL to PANEL5.
     */
    public final void changeTag(String x) {
        String old = panel5;
        modifiedColumns[13] = true;
        panel5 = x;
        setModified(true);
        changeNotifier.firePropertyChange("panel5", old, x);
    }

    /**
     * Any value other than a single character, or null, is rejected later by update().
     */
    public final void changeSize(String x) {
        String old = modest;
        modifiedColumns[14] = true;
        modest = x;
        setModified(true);
        changeNotifier.firePropertyChange("modest", old, x);
    }

    /**
     * Null or a value longer than 1 character is rejected later by update().
     */
    public final void changeKey(String x) {
        String old = cod;
        modifiedColumns[15] = true;
        cod = x;
        setModified(true);
        changeNotifier.firePropertyChange("cod", old, x);
    }

    /**
     * No value is rejected, since update() binds the int without checks.
     */
    public final void changeCount(int x) {
        int old = userRight;
        modifiedColumns[16] = true;
        userRight = x;
        setModified(true);
        changeNotifier.firePropertyChange("useright", new Integer(old), new Integer(x));
    }

    /**
     * Null becomes SQL NULL; more than 255 characters is rejected by update().
     */
    public final void changeName(String x) {
        String old = basedir;
        modifiedColumns[17] = true;
        basedir = x;
        setModified(true);
        changeNotifier.firePropertyChange("basedir", old, x);
    }

    /**
     * Null becomes SQL NULL; more than 20 characters is rejected by update().
     */
    public final void changeDescription(String x) {
        String old = configname;
        modifiedColumns[18] = true;
        configname = x;
        setModified(true);
        changeNotifier.firePropertyChange("configname", old, x);
    }

    /**
     * Null or more than 50 characters is rejected by update().
     */
    public final void changeOwner(String x) {
        String old = ckey;
        modifiedColumns[19] = true;
        ckey = x;
        setModified(true);
        changeNotifier.firePropertyChange("ckey", old, x);
    }

    /**
     * Null becomes SQL NULL; more than 40 characters is rejected by update().
     */
    public final void changeTarget(String x) {
        String old = mailuserid;
        modifiedColumns[20] = true;
        mailuserid = x;
        setModified(true);
        changeNotifier.firePropertyChange("mailuserid", old, x);
    }

    /**
     * Null becomes SQL NULL; more than 50 characters is rejected by update().
     */
    public final void changeCategory(String x) {
        String old = mailpsw;
        modifiedColumns[21] = true;
        mailpsw = x;
        setModified(true);
        changeNotifier.firePropertyChange("mailpsw", old, x);
    }

    /**
     * Null becomes SQL NULL; more than 70 characters is rejected by update().
     */
    public final void changeLabel(String x) {
        String old = mailstorser;
        modifiedColumns[22] = true;
        mailstorser = x;
        setModified(true);
        changeNotifier.firePropertyChange("mailstorser", old, x);
    }

    /**
     * Null becomes SQL NULL; more than 70 characters is rejected by update().
     */
    public final void changeSource(String x) {
        String old = mailtransser;
        modifiedColumns[23] = true;
        mailtransser = x;
        setModified(true);
        changeNotifier.firePropertyChange("mailtransser", old, x);
    }

    /**
     * Null becomes SQL NULL; more than 10 characters is rejected by update().
     */
    public final void changePath(String x) {
        String old = mailstorprot;
        modifiedColumns[24] = true;
        mailstorprot = x;
        setModified(true);
        changeNotifier.firePropertyChange("mailstorprot", old, x);
    }

    /**
     * Null becomes SQL NULL; more than 10 characters is rejected by update().
     */
    public final void changeRevision(String x) {
        String old = mailtransprot;
        modifiedColumns[25] = true;
        mailtransprot = x;
        setModified(true);
        changeNotifier.firePropertyChange("mailtransprot", old, x);
    }

    /**
     * Null becomes SQL NULL; more than 70 characters is rejected by update().
     */
    public final void changeComment(String x) {
        String old = mailstorclas;
        modifiedColumns[26] = true;
        mailstorclas = x;
        setModified(true);
        changeNotifier.firePropertyChange("mailstorclas", old, x);
    }

    /**
     * Null becomes SQL NULL; more than 70 characters is rejected by update().
     */
    public final void changeVersion(String x) {
        String old = mailtransclas;
        modifiedColumns[27] = true;
        mailtransclas = x;
        setModified(true);
        changeNotifier.firePropertyChange("mailtransclas", old, x);
    }

    /**
     * Null becomes SQL NULL; more than 10 characters is rejected by update().
     */
    public final void changeType(String x) {
        String old = edition;
        modifiedColumns[28] = true;
        edition = x;
        setModified(true);
        changeNotifier.firePropertyChange("edition", old, x);
    }

    /**
     * Null or more than 1 character is rejected by update().
     */
    public final void changePrefix(String x) {
        String old = release;
        modifiedColumns[29] = true;
        release = x;
        setModified(true);
        changeNotifier.firePropertyChange("release", old, x);
    }

    /**
     * Null becomes SQL NULL; more than 10 characters is rejected by update().
     */
    public final void changeNote(String x) {
        String old = rfu;
        modifiedColumns[30] = true;
        rfu = x;
        setModified(true);
        changeNotifier.firePropertyChange("rfu", old, x);
    }

    /** Inserts every column; exactly one row must be affected. */
    public final void add() throws DAException {
        // When the lock is not taken and dirty is set, the call is queued under its signature and
        // returns at once without inserting. When the lock is not taken but dirty is clear,
        // execution falls through and the insert runs now.
        if (!acquireLock())
            if (dirty) {
                startTask("add()", new Object[0]);
                return;
            }
        try {
            // getConnection only yields null when no datastore, no default and no shared instance
            // exist.
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // The column list holds the two key columns followed by the 31 value columns in
            // flag-index order, with 33 placeholders. The bind sequence below must follow this
            // same order.
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchema() + "\"USERCONFIG\" ("
                    + "\"NAME\", \"FIRSTNAME\", \"DEPCOD\", \"USERCOD\", \"BCASEKEY\", \"BCASE1KEY\", "
                    + "\"TRASHKEY\", \"HOMEKEY\", \"RMAILKEY\", \"SMAILKEY\", \"LOGSMAILKEY\", \"PANEL1\", "
                    + "\"PANEL2\", \"PANEL3\", \"PANEL4\", \"PANEL5\", \"MODEST\", \"COD\", \"USERIGHT\", "
                    + "\"BASEDIR\", \"CONFIGNAME\", \"CKEY\", \"MAILUSERID\", \"MAILPSW\", "
                    + "\"MAILSTORSER\", \"MAILTRANSSER\", \"MAILSTORPROT\", \"MAILTRANSPROT\", "
                    + "\"MAILSTORCLAS\", \"MAILTRANSCLAS\", \"EDITION\", \"RELEASE\", \"RFU\") VALUES ("
                    + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                    + "?, ?, ?, ?, ?)");
            // JDBC parameter positions start at 1. Every column either binds a value or calls
            // setNull, so each one takes exactly one position and the count ends at 34.
            int number = 1;
            // The key is checked first. A validation throw here or below happens before
            // executeUpdate, so nothing is written, and the finally block still resets busy.
            if (this.getName() != null) {
                if (this.getName().length() <= 40)
                    statement.setObject(number++, this.getName(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "name");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getFirstname() != null) {
                if (this.getFirstname().length() <= 30)
                    statement.setObject(number++, this.getFirstname(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "firstname");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (this.depcod == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            else if (this.depcod.length() > 2)
                throw new DAException("INVALID_LENGTH", "depcod");
            else
                statement.setObject(number++, this.depcod, Types.CHAR);
            if (this.usercod == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            else if (this.usercod.length() > 3)
                throw new DAException("INVALID_LENGTH", "usercod");
            else
                statement.setObject(number++, this.usercod, Types.CHAR);
            if (this.bcasekey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "bcasekey");
            else if (this.bcasekey.length() > 10)
                throw new DAException("INVALID_LENGTH", "bcasekey");
            else
                statement.setObject(number++, this.bcasekey, Types.CHAR);
            if (this.bcase1key == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "bcase1key");
            else if (this.bcase1key.length() > 10)
                throw new DAException("INVALID_LENGTH", "bcase1key");
            else
                statement.setObject(number++, this.bcase1key, Types.CHAR);
            if (this.trashkey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "trashkey");
            else if (this.trashkey.length() > 10)
                throw new DAException("INVALID_LENGTH", "trashkey");
            else
                statement.setObject(number++, this.trashkey, Types.CHAR);
            if (this.homekey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "homekey");
            else if (this.homekey.length() > 10)
                throw new DAException("INVALID_LENGTH", "homekey");
            else
                statement.setObject(number++, this.homekey, Types.CHAR);
            if (this.rmailkey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "rmailkey");
            else if (this.rmailkey.length() > 10)
                throw new DAException("INVALID_LENGTH", "rmailkey");
            else
                statement.setObject(number++, this.rmailkey, Types.CHAR);
            if (this.smailkey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "smailkey");
            else if (this.smailkey.length() > 10)
                throw new DAException("INVALID_LENGTH", "smailkey");
            else
                statement.setObject(number++, this.smailkey, Types.CHAR);
            if (this.logsmailkey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "logsmailkey");
            else if (this.logsmailkey.length() > 10)
                throw new DAException("INVALID_LENGTH", "logsmailkey");
            else
                statement.setObject(number++, this.logsmailkey, Types.CHAR);
            // For nullable columns, null goes through setNull with the column's SQL type instead
            // of being rejected, and the position still advances.
            if (this.panel1 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.panel1.length() > 10)
                throw new DAException("INVALID_LENGTH", "panel1");
            else
                statement.setObject(number++, this.panel1, Types.CHAR);
            if (this.panel2 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.panel2.length() > 10)
                throw new DAException("INVALID_LENGTH", "panel2");
            else
                statement.setObject(number++, this.panel2, Types.CHAR);
            if (this.panel3 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.panel3.length() > 10)
                throw new DAException("INVALID_LENGTH", "panel3");
            else
                statement.setObject(number++, this.panel3, Types.CHAR);
            if (this.panel4 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.panel4.length() > 10)
                throw new DAException("INVALID_LENGTH", "panel4");
            else
                statement.setObject(number++, this.panel4, Types.CHAR);
            if (this.panel5 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.panel5.length() > 10)
                throw new DAException("INVALID_LENGTH", "panel5");
            else
                statement.setObject(number++, this.panel5, Types.CHAR);
            if (this.modest == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "modest");
            else if (this.modest.length() > 1)
                throw new DAException("INVALID_LENGTH", "modest");
            else
                statement.setObject(number++, this.modest, Types.CHAR);
            if (this.cod == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "cod");
            else if (this.cod.length() > 1)
                throw new DAException("INVALID_LENGTH", "cod");
            else
                statement.setObject(number++, this.cod, Types.CHAR);
            // There is no null branch, since the field is a primitive int. An unset value inserts
            // 0.
            statement.setObject(number++, new Integer(this.userRight), Types.INTEGER);
            if (this.basedir == null)
                statement.setNull(number++, Types.VARCHAR);
            else if (this.basedir.length() > 255)
                throw new DAException("INVALID_LENGTH", "basedir");
            else
                statement.setObject(number++, this.basedir, Types.VARCHAR);
            if (this.configname == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.configname.length() > 20)
                throw new DAException("INVALID_LENGTH", "configname");
            else
                statement.setObject(number++, this.configname, Types.CHAR);
            if (this.ckey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "ckey");
            else if (this.ckey.length() > 50)
                throw new DAException("INVALID_LENGTH", "ckey");
            else
                statement.setObject(number++, this.ckey, Types.VARCHAR);
            if (this.mailuserid == null)
                statement.setNull(number++, Types.VARCHAR);
            else if (this.mailuserid.length() > 40)
                throw new DAException("INVALID_LENGTH", "mailuserid");
            else
                statement.setObject(number++, this.mailuserid, Types.VARCHAR);
            if (this.mailpsw == null)
                statement.setNull(number++, Types.VARCHAR);
            else if (this.mailpsw.length() > 50)
                throw new DAException("INVALID_LENGTH", "mailpsw");
            else
                statement.setObject(number++, this.mailpsw, Types.VARCHAR);
            if (this.mailstorser == null)
                statement.setNull(number++, Types.VARCHAR);
            else if (this.mailstorser.length() > 70)
                throw new DAException("INVALID_LENGTH", "mailstorser");
            else
                statement.setObject(number++, this.mailstorser, Types.VARCHAR);
            if (this.mailtransser == null)
                statement.setNull(number++, Types.VARCHAR);
            else if (this.mailtransser.length() > 70)
                throw new DAException("INVALID_LENGTH", "mailtransser");
            else
                statement.setObject(number++, this.mailtransser, Types.VARCHAR);
            if (this.mailstorprot == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.mailstorprot.length() > 10)
                throw new DAException("INVALID_LENGTH", "mailstorprot");
            else
                statement.setObject(number++, this.mailstorprot, Types.CHAR);
            if (this.mailtransprot == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.mailtransprot.length() > 10)
                throw new DAException("INVALID_LENGTH", "mailtransprot");
            else
                statement.setObject(number++, this.mailtransprot, Types.CHAR);
            if (this.mailstorclas == null)
                statement.setNull(number++, Types.VARCHAR);
            else if (this.mailstorclas.length() > 70)
                throw new DAException("INVALID_LENGTH", "mailstorclas");
            else
                statement.setObject(number++, this.mailstorclas, Types.VARCHAR);
            if (this.mailtransclas == null)
                statement.setNull(number++, Types.VARCHAR);
            else if (this.mailtransclas.length() > 70)
                throw new DAException("INVALID_LENGTH", "mailtransclas");
            else
                statement.setObject(number++, this.mailtransclas, Types.VARCHAR);
            if (this.edition == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.edition.length() > 10)
                throw new DAException("INVALID_LENGTH", "edition");
            else
                statement.setObject(number++, this.edition, Types.CHAR);
            if (this.release == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "release");
            else if (this.release.length() > 1)
                throw new DAException("INVALID_LENGTH", "release");
            else
                statement.setObject(number++, this.release, Types.CHAR);
            if (this.rfu == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.rfu.length() > 10)
                throw new DAException("INVALID_LENGTH", "rfu");
            else
                statement.setObject(number++, this.rfu, Types.CHAR);
            // Exactly one row must be reported. Zero or several both throw after the statement has
            // run, and the modified flags stay set because setModified(false) below is skipped.
            int rows = statement.executeUpdate();
            statement.close();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            else if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        } catch (SQLException e) {
            // Only SQLException is wrapped, with the method name. The DAExceptions thrown by the
            // checks above pass out unchanged.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            // This runs on success and on every throw, so the record is never left busy by a
            // failed add.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only when the insert succeeded, so this clears the key flag, every column flag
        // and the inherited modified state.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /** Deletes the row of the current key. */
    public final void delete() throws DAException {
        // Uses the same lock and queueing rule as add(): it is deferred only when the lock fails
        // and dirty is set.
        if (!acquireLock())
            if (dirty) {
                startTask("delete()", new Object[0]);
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Only the key is bound. The value fields are ignored and stay in memory after the row
            // is gone.
            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchema() + "\"USERCONFIG\" WHERE \"NAME\" = ? AND \"FIRSTNAME\" = ?");
            int number = 1;
            if (this.getName() != null) {
                if (this.getName().length() <= 40)
                    statement.setObject(number++, this.getName(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "name");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getFirstname() != null) {
                if (this.getFirstname().length() <= 30)
                    statement.setObject(number++, this.getFirstname(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "firstname");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            // A missing row gives METHOD_AFFCTD_NOROWS rather than succeeding silently.
            int rows = statement.executeUpdate();
            statement.close();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            else if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        } finally {
            // Unlike add, retrieve and update, this finally block does not call closeStatement.
            statement = null;
            setBusy(false);
        }
        // A successful delete clears all change flags, so a following update() throws
        // NO_CHANGES_MADE unless something is changed again.
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /** Loads the value columns of the current key; no row gives METHOD_NO_RESULTS. */
    public final void retrieve() throws DAException {
        // Uses the same lock and queueing rule as add().
        if (!acquireLock())
            if (dirty) {
                startTask("retrieve()", new Object[0]);
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // The select list is the 31 value columns in flag-index order, so result column n maps
            // to flag index n-1. For example, result column 17 (USERIGHT) maps to index 16.
            statement = getConnection().getConnection().prepareStatement("SELECT "
                    + "\"DEPCOD\", \"USERCOD\", \"BCASEKEY\", \"BCASE1KEY\", \"TRASHKEY\", \"HOMEKEY\", "
                    + "\"RMAILKEY\", \"SMAILKEY\", \"LOGSMAILKEY\", \"PANEL1\", \"PANEL2\", \"PANEL3\", "
                    + "\"PANEL4\", \"PANEL5\", \"MODEST\", \"COD\", \"USERIGHT\", \"BASEDIR\", "
                    + "\"CONFIGNAME\", \"CKEY\", \"MAILUSERID\", \"MAILPSW\", \"MAILSTORSER\", "
                    + "\"MAILTRANSSER\", \"MAILSTORPROT\", \"MAILTRANSPROT\", \"MAILSTORCLAS\", "
                    + "\"MAILTRANSCLAS\", \"EDITION\", \"RELEASE\", \"RFU\" FROM "
                    + getSchema() + "\"USERCONFIG\" WHERE \"NAME\" = ? AND \"FIRSTNAME\" = ?");
            int number = 1;
            if (this.getName() != null) {
                if (this.getName().length() <= 40)
                    statement.setObject(number++, this.getName(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "name");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getFirstname() != null) {
                if (this.getFirstname().length() <= 30)
                    statement.setObject(number++, this.getFirstname(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "firstname");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            // Only the first row is read. A result with further rows loads the same way.
            ResultSet rs = statement.executeQuery();
            // With no row, the statement is closed and the fields keep whatever values they held
            // before the call.
            if (!rs.next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Each getString is paired with a wasNull call that reports on the column read just
            // before it, so the two must stay adjacent and in this order.
            depcod = rs.getString(1);
            if (rs.wasNull())
                depcod = null;
            usercod = rs.getString(2);
            if (rs.wasNull())
                usercod = null;
            bcasekey = rs.getString(3);
            if (rs.wasNull())
                bcasekey = null;
            bcase1key = rs.getString(4);
            if (rs.wasNull())
                bcase1key = null;
            trashkey = rs.getString(5);
            if (rs.wasNull())
                trashkey = null;
            homekey = rs.getString(6);
            if (rs.wasNull())
                homekey = null;
            rmailkey = rs.getString(7);
            if (rs.wasNull())
                rmailkey = null;
            smailkey = rs.getString(8);
            if (rs.wasNull())
                smailkey = null;
            logsmailkey = rs.getString(9);
            if (rs.wasNull())
                logsmailkey = null;
            panel1 = rs.getString(10);
            if (rs.wasNull())
                panel1 = null;
            panel2 = rs.getString(11);
            if (rs.wasNull())
                panel2 = null;
            panel3 = rs.getString(12);
            if (rs.wasNull())
                panel3 = null;
            panel4 = rs.getString(13);
            if (rs.wasNull())
                panel4 = null;
            panel5 = rs.getString(14);
            if (rs.wasNull())
                panel5 = null;
            modest = rs.getString(15);
            if (rs.wasNull())
                modest = null;
            cod = rs.getString(16);
            if (rs.wasNull())
                cod = null;
            // There is no wasNull check here: JDBC getInt returns 0 for SQL NULL, so NULL and 0
            // load the same.
            userRight = rs.getInt(17);
            basedir = rs.getString(18);
            if (rs.wasNull())
                basedir = null;
            configname = rs.getString(19);
            if (rs.wasNull())
                configname = null;
            ckey = rs.getString(20);
            if (rs.wasNull())
                ckey = null;
            mailuserid = rs.getString(21);
            if (rs.wasNull())
                mailuserid = null;
            mailpsw = rs.getString(22);
            if (rs.wasNull())
                mailpsw = null;
            mailstorser = rs.getString(23);
            if (rs.wasNull())
                mailstorser = null;
            mailtransser = rs.getString(24);
            if (rs.wasNull())
                mailtransser = null;
            mailstorprot = rs.getString(25);
            if (rs.wasNull())
                mailstorprot = null;
            mailtransprot = rs.getString(26);
            if (rs.wasNull())
                mailtransprot = null;
            mailstorclas = rs.getString(27);
            if (rs.wasNull())
                mailstorclas = null;
            mailtransclas = rs.getString(28);
            if (rs.wasNull())
                mailtransclas = null;
            edition = rs.getString(29);
            if (rs.wasNull())
                edition = null;
            release = rs.getString(30);
            if (rs.wasNull())
                release = null;
            rfu = rs.getString(31);
            if (rs.wasNull())
                rfu = null;
            // Fields are assigned one by one, so an SQLException partway through leaves a mix of
            // new and old values.
            statement.close();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Clearing the flags after a load drops any change* calls made before retrieve, so those
        // values are not written by the next update().
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /** Writes the flagged value columns (all of them when the key changed) to the row of the key. */
    public final void update() throws DAException {
        // Queues under the same rule as add(), but passes null instead of an empty array as the
        // arguments.
        if (!acquireLock())
            if (dirty) {
                startTask("update()", null);
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Only change* calls or a key change set the modified state. A record touched only
            // through set* methods throws NO_CHANGES_MADE here.
            if (!isModified())
                throw new DAException("NO_CHANGES_MADE");
            // When the key object reports a change, every value column is flagged and written,
            // regardless of which change* calls were made.
            if (personName.modified)
                markAllChanged();
            // The SQL is built from the current flags on each call, so the statement text varies
            // with what was changed.
            statement = getConnection().getConnection().prepareStatement(updateStatement.buildUpdate(getSchema(), modifiedColumns));
            // Flagged values are bound in index order, followed by NAME and FIRSTNAME. For
            // example, with only flags 2 and 9 set, bcasekey goes to position 1, panel1 to 2, NAME
            // to 3 and FIRSTNAME to 4. The generated SQL must place its placeholders in that
            // order.
            int number = 1;
            // Each value block repeats the nullability and length rule from add(), but applies it
            // only to flagged columns. An invalid unflagged field does not stop the update.
            if (modifiedColumns[0]) {
                if (this.depcod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                else if (this.depcod.length() > 2)
                    throw new DAException("INVALID_LENGTH", "depcod");
                else
                    statement.setObject(number++, this.depcod, Types.CHAR);
            }
            if (modifiedColumns[1]) {
                if (this.usercod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                else if (this.usercod.length() > 3)
                    throw new DAException("INVALID_LENGTH", "usercod");
                else
                    statement.setObject(number++, this.usercod, Types.CHAR);
            }
            if (modifiedColumns[2]) {
                if (this.bcasekey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "bcasekey");
                else if (this.bcasekey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "bcasekey");
                else
                    statement.setObject(number++, this.bcasekey, Types.CHAR);
            }
            if (modifiedColumns[3]) {
                if (this.bcase1key == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "bcase1key");
                else if (this.bcase1key.length() > 10)
                    throw new DAException("INVALID_LENGTH", "bcase1key");
                else
                    statement.setObject(number++, this.bcase1key, Types.CHAR);
            }
            if (modifiedColumns[4]) {
                if (this.trashkey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "trashkey");
                else if (this.trashkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "trashkey");
                else
                    statement.setObject(number++, this.trashkey, Types.CHAR);
            }
            if (modifiedColumns[5]) {
                if (this.homekey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "homekey");
                else if (this.homekey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "homekey");
                else
                    statement.setObject(number++, this.homekey, Types.CHAR);
            }
            if (modifiedColumns[6]) {
                if (this.rmailkey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "rmailkey");
                else if (this.rmailkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "rmailkey");
                else
                    statement.setObject(number++, this.rmailkey, Types.CHAR);
            }
            if (modifiedColumns[7]) {
                if (this.smailkey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "smailkey");
                else if (this.smailkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "smailkey");
                else
                    statement.setObject(number++, this.smailkey, Types.CHAR);
            }
            if (modifiedColumns[8]) {
                if (this.logsmailkey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "logsmailkey");
                else if (this.logsmailkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "logsmailkey");
                else
                    statement.setObject(number++, this.logsmailkey, Types.CHAR);
            }
            // A nullable column that is flagged and null binds SQL NULL, which clears that column
            // in the row.
            if (modifiedColumns[9]) {
                if (this.panel1 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.panel1.length() > 10)
                    throw new DAException("INVALID_LENGTH", "panel1");
                else
                    statement.setObject(number++, this.panel1, Types.CHAR);
            }
            if (modifiedColumns[10]) {
                if (this.panel2 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.panel2.length() > 10)
                    throw new DAException("INVALID_LENGTH", "panel2");
                else
                    statement.setObject(number++, this.panel2, Types.CHAR);
            }
            if (modifiedColumns[11]) {
                if (this.panel3 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.panel3.length() > 10)
                    throw new DAException("INVALID_LENGTH", "panel3");
                else
                    statement.setObject(number++, this.panel3, Types.CHAR);
            }
            if (modifiedColumns[12]) {
                if (this.panel4 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.panel4.length() > 10)
                    throw new DAException("INVALID_LENGTH", "panel4");
                else
                    statement.setObject(number++, this.panel4, Types.CHAR);
            }
            if (modifiedColumns[13]) {
                if (this.panel5 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.panel5.length() > 10)
                    throw new DAException("INVALID_LENGTH", "panel5");
                else
                    statement.setObject(number++, this.panel5, Types.CHAR);
            }
            if (modifiedColumns[14]) {
                if (this.modest == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                else if (this.modest.length() > 1)
                    throw new DAException("INVALID_LENGTH", "modest");
                else
                    statement.setObject(number++, this.modest, Types.CHAR);
            }
            if (modifiedColumns[15]) {
                if (this.cod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                else if (this.cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                else
                    statement.setObject(number++, this.cod, Types.CHAR);
            }
            // This is the only value bound without checks; the int is boxed for setObject.
            if (modifiedColumns[16]) {
                statement.setObject(number++, new Integer(this.userRight), Types.INTEGER);
            }
            if (modifiedColumns[17]) {
                if (this.basedir == null)
                    statement.setNull(number++, Types.VARCHAR);
                else if (this.basedir.length() > 255)
                    throw new DAException("INVALID_LENGTH", "basedir");
                else
                    statement.setObject(number++, this.basedir, Types.VARCHAR);
            }
            if (modifiedColumns[18]) {
                if (this.configname == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.configname.length() > 20)
                    throw new DAException("INVALID_LENGTH", "configname");
                else
                    statement.setObject(number++, this.configname, Types.CHAR);
            }
            if (modifiedColumns[19]) {
                if (this.ckey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "ckey");
                else if (this.ckey.length() > 50)
                    throw new DAException("INVALID_LENGTH", "ckey");
                else
                    statement.setObject(number++, this.ckey, Types.VARCHAR);
            }
            if (modifiedColumns[20]) {
                if (this.mailuserid == null)
                    statement.setNull(number++, Types.VARCHAR);
                else if (this.mailuserid.length() > 40)
                    throw new DAException("INVALID_LENGTH", "mailuserid");
                else
                    statement.setObject(number++, this.mailuserid, Types.VARCHAR);
            }
            if (modifiedColumns[21]) {
                if (this.mailpsw == null)
                    statement.setNull(number++, Types.VARCHAR);
                else if (this.mailpsw.length() > 50)
                    throw new DAException("INVALID_LENGTH", "mailpsw");
                else
                    statement.setObject(number++, this.mailpsw, Types.VARCHAR);
            }
            if (modifiedColumns[22]) {
                if (this.mailstorser == null)
                    statement.setNull(number++, Types.VARCHAR);
                else if (this.mailstorser.length() > 70)
                    throw new DAException("INVALID_LENGTH", "mailstorser");
                else
                    statement.setObject(number++, this.mailstorser, Types.VARCHAR);
            }
            if (modifiedColumns[23]) {
                if (this.mailtransser == null)
                    statement.setNull(number++, Types.VARCHAR);
                else if (this.mailtransser.length() > 70)
                    throw new DAException("INVALID_LENGTH", "mailtransser");
                else
                    statement.setObject(number++, this.mailtransser, Types.VARCHAR);
            }
            if (modifiedColumns[24]) {
                if (this.mailstorprot == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.mailstorprot.length() > 10)
                    throw new DAException("INVALID_LENGTH", "mailstorprot");
                else
                    statement.setObject(number++, this.mailstorprot, Types.CHAR);
            }
            if (modifiedColumns[25]) {
                if (this.mailtransprot == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.mailtransprot.length() > 10)
                    throw new DAException("INVALID_LENGTH", "mailtransprot");
                else
                    statement.setObject(number++, this.mailtransprot, Types.CHAR);
            }
            if (modifiedColumns[26]) {
                if (this.mailstorclas == null)
                    statement.setNull(number++, Types.VARCHAR);
                else if (this.mailstorclas.length() > 70)
                    throw new DAException("INVALID_LENGTH", "mailstorclas");
                else
                    statement.setObject(number++, this.mailstorclas, Types.VARCHAR);
            }
            if (modifiedColumns[27]) {
                if (this.mailtransclas == null)
                    statement.setNull(number++, Types.VARCHAR);
                else if (this.mailtransclas.length() > 70)
                    throw new DAException("INVALID_LENGTH", "mailtransclas");
                else
                    statement.setObject(number++, this.mailtransclas, Types.VARCHAR);
            }
            if (modifiedColumns[28]) {
                if (this.edition == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.edition.length() > 10)
                    throw new DAException("INVALID_LENGTH", "edition");
                else
                    statement.setObject(number++, this.edition, Types.CHAR);
            }
            if (modifiedColumns[29]) {
                if (this.release == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "release");
                else if (this.release.length() > 1)
                    throw new DAException("INVALID_LENGTH", "release");
                else
                    statement.setObject(number++, this.release, Types.CHAR);
            }
            if (modifiedColumns[30]) {
                if (this.rfu == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.rfu.length() > 10)
                    throw new DAException("INVALID_LENGTH", "rfu");
                else
                    statement.setObject(number++, this.rfu, Types.CHAR);
            }
            // The key is bound last for the WHERE part, after the variable number of value
            // positions, and is validated exactly as in add().
            if (this.getName() != null) {
                if (this.getName().length() <= 40)
                    statement.setObject(number++, this.getName(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "name");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getFirstname() != null) {
                if (this.getFirstname().length() <= 30)
                    statement.setObject(number++, this.getFirstname(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "firstname");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            // Affecting zero rows, for example when the key matches no row, throws. The flags stay
            // set, so a retry writes the same columns.
            int rows = statement.executeUpdate();
            statement.close();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            else if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        } catch (SQLException e) {
            // Only SQLException is wrapped; the validation DAExceptions propagate as thrown.
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        } finally {
            // This runs whether the update succeeded or threw, so busy is always reset.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only on success. It clears the key flag, every column flag and the inherited
        // modified state.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * The key is cloned and the datastore is shared. The constructor gives the copy a fresh
     * all-false flag array and its own relay, so pending column changes are not carried over.
     * String fields are copied by reference.
     */
    public final Object clone() {
        ConfigBean obj = new ConfigBean((PersonName) personName.clone(), datastore);
        obj.depcod = depcod;
        obj.usercod = usercod;
        obj.bcasekey = bcasekey;
        obj.bcase1key = bcase1key;
        obj.trashkey = trashkey;
        obj.homekey = homekey;
        obj.rmailkey = rmailkey;
        obj.smailkey = smailkey;
        obj.logsmailkey = logsmailkey;
        obj.panel1 = panel1;
        obj.panel2 = panel2;
        obj.panel3 = panel3;
        obj.panel4 = panel4;
        obj.panel5 = panel5;
        obj.modest = modest;
        obj.cod = cod;
        obj.userRight = userRight;
        obj.basedir = basedir;
        obj.configname = configname;
        obj.ckey = ckey;
        obj.mailuserid = mailuserid;
        obj.mailpsw = mailpsw;
        obj.mailstorser = mailstorser;
        obj.mailtransser = mailtransser;
        obj.mailstorprot = mailstorprot;
        obj.mailtransprot = mailtransprot;
        obj.mailstorclas = mailstorclas;
        obj.mailtransclas = mailtransclas;
        obj.edition = edition;
        obj.release = release;
        obj.rfu = rfu;
        return obj;
    }

    /**
     * Compares the key and all 31 value fields, treating two nulls as equal. The connection and
     * change flags play no part.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConfigBean))
            return false;
        ConfigBean other = (ConfigBean) obj;
        // The key is compared first, through PersonName.equals.
        if (!personName.equals(other.personName))
            return false;
        if (depcod == null ? other.depcod != null : !depcod.equals(other.depcod))
            return false;
        if (usercod == null ? other.usercod != null : !usercod.equals(other.usercod))
            return false;
        if (bcasekey == null ? other.bcasekey != null : !bcasekey.equals(other.bcasekey))
            return false;
        if (bcase1key == null ? other.bcase1key != null : !bcase1key.equals(other.bcase1key))
            return false;
        if (trashkey == null ? other.trashkey != null : !trashkey.equals(other.trashkey))
            return false;
        if (homekey == null ? other.homekey != null : !homekey.equals(other.homekey))
            return false;
        if (rmailkey == null ? other.rmailkey != null : !rmailkey.equals(other.rmailkey))
            return false;
        if (smailkey == null ? other.smailkey != null : !smailkey.equals(other.smailkey))
            return false;
        if (logsmailkey == null ? other.logsmailkey != null : !logsmailkey.equals(other.logsmailkey))
            return false;
        if (panel1 == null ? other.panel1 != null : !panel1.equals(other.panel1))
            return false;
        if (panel2 == null ? other.panel2 != null : !panel2.equals(other.panel2))
            return false;
        if (panel3 == null ? other.panel3 != null : !panel3.equals(other.panel3))
            return false;
        if (panel4 == null ? other.panel4 != null : !panel4.equals(other.panel4))
            return false;
        if (panel5 == null ? other.panel5 != null : !panel5.equals(other.panel5))
            return false;
        if (modest == null ? other.modest != null : !modest.equals(other.modest))
            return false;
        if (cod == null ? other.cod != null : !cod.equals(other.cod))
            return false;
        // The int column is compared by value rather than with equals.
        if (userRight != other.userRight)
            return false;
        if (basedir == null ? other.basedir != null : !basedir.equals(other.basedir))
            return false;
        if (configname == null ? other.configname != null : !configname.equals(other.configname))
            return false;
        if (ckey == null ? other.ckey != null : !ckey.equals(other.ckey))
            return false;
        if (mailuserid == null ? other.mailuserid != null : !mailuserid.equals(other.mailuserid))
            return false;
        if (mailpsw == null ? other.mailpsw != null : !mailpsw.equals(other.mailpsw))
            return false;
        if (mailstorser == null ? other.mailstorser != null : !mailstorser.equals(other.mailstorser))
            return false;
        if (mailtransser == null ? other.mailtransser != null : !mailtransser.equals(other.mailtransser))
            return false;
        if (mailstorprot == null ? other.mailstorprot != null : !mailstorprot.equals(other.mailstorprot))
            return false;
        if (mailtransprot == null ? other.mailtransprot != null : !mailtransprot.equals(other.mailtransprot))
            return false;
        if (mailstorclas == null ? other.mailstorclas != null : !mailstorclas.equals(other.mailstorclas))
            return false;
        if (mailtransclas == null ? other.mailtransclas != null : !mailtransclas.equals(other.mailtransclas))
            return false;
        if (edition == null ? other.edition != null : !edition.equals(other.edition))
            return false;
        if (release == null ? other.release != null : !release.equals(other.release))
            return false;
        if (rfu == null ? other.rfu != null : !rfu.equals(other.rfu))
            return false;
        return true;
    }

    /** This record's connection, else the class default, else the shared instance. */
    public final JdbcConnection getConnection() {
        // This picks the record's own datastore, then the static default, then
        // JdbcConnection.getInstance(). For example, a record built with no datastore after
        // setDefaultConnection(c) uses c.
        if (datastore != null)
            return datastore;
        if (getDefaultConnection() != null)
            return getDefaultConnection();
        return JdbcConnection.getInstance();
    }

    /**
     * Returns the static default that getConnection falls back to when a record has no datastore.
     */
    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    /**
     * Changes the connection for every ConfigBean without its own datastore, including records
     * created earlier.
     */
    public static final void setDefaultConnection(JdbcConnection newConnection) {
        defaultConnection = newConnection;
    }

    /**
     * Returns the static prefix, which is either empty or ends in a dot.
     */
    public static final String getSchema() {
        return schemaPrefix;
    }

    /** null and "" give no prefix; any other value gets a trailing dot. */
    public static final void setTablePrefix(String newPrefix) {
        // For example, "S1" becomes "S1." and "S1." is kept as is, so the insert targets
        // S1."USERCONFIG". This affects every instance at once.
        if (newPrefix == null || newPrefix.equals(""))
            schemaPrefix = "";
        else if (!newPrefix.endsWith("."))
            schemaPrefix = newPrefix + ".";
        else
            schemaPrefix = newPrefix;
    }

    /**
     * Returns the key object under its BaseBean type.
     */
    public final BaseBean getOwner() {
        return personName;
    }

    /**
     * Returns true unconditionally.
     */
    public final boolean hasChildren() {
        return true;
    }

    /** A change to the key counts as a change to the row. */
    public final boolean isModified() {
        // Makes update() go ahead when only the key changed, where it would otherwise throw
        // NO_CHANGES_MADE.
        return super.isModified() || personName.modified;
    }

    /**
     * Loops over the array length rather than a fixed 31, so it stays in step with the size set in
     * the constructor.
     */
    public final void markAllChanged() {
        for (int i = 0; i < modifiedColumns.length; i++)
            modifiedColumns[i] = true;
    }

    /** Clearing also clears the key's and the columns' flags. */
    public final void setModified(boolean flag) {
        // Passing true leaves the column flags as they are and only sets the inherited state,
        // which the change* methods rely on.
        if (!flag) {
            personName.setModified(false);
            for (int i = 0; i < modifiedColumns.length; i++)
                modifiedColumns[i] = false;
        }
        // The inherited state is set last, after the key and column flags have been cleared.
        super.setModified(flag);
    }

    /**
     * A null key is rejected before anything changes. Otherwise the key is swapped, the relay is
     * repointed at it, the record is marked modified and every modified3 flag of the new key is
     * set, then a "dataId" event carries the old and new keys.
     */
    public final void setDataId(PersonName newKey) throws DAException {
        if (newKey == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        PersonName old = personName;
        personName = newKey;
        eventHandler.setSource(personName);
        setModified(true);
        // This writes into the new key object itself, so a PersonName passed in and shared
        // elsewhere sees its flags changed.
        for (int i = 0; i < personName.modified3.length; i++)
            personName.modified3[i] = true;
        firePropertyChange("dataId", old, newKey);
    }

    /**
     * Joins the key and all 31 values with dots, and null fields appear as the text "null". For
     * example, name "A", firstname "B" and depcod "01" give a string starting "A.B.01.".
     */
    public final String toString() {
        return getName() + "." + getFirstname() + "." + depcod + "." + usercod + "." + bcasekey
            + "." + bcase1key + "." + trashkey + "." + homekey + "." + rmailkey + "." + smailkey
            + "." + logsmailkey + "." + panel1 + "." + panel2 + "." + panel3 + "." + panel4
            + "." + panel5 + "." + modest + "." + cod + "." + userRight + "." + basedir
            + "." + configname + "." + ckey + "." + mailuserid + "." + mailpsw + "." + mailstorser
            + "." + mailtransser + "." + mailstorprot + "." + mailtransprot + "." + mailstorclas
            + "." + mailtransclas + "." + edition + "." + release + "." + rfu;
    }

    static {
        // Runs once when the class loads. The value names must stay in the same order as the flag
        // indexes and the bind order in update(), or values would land in the wrong columns.
        updateStatement = new UpdateStatement("USERCONFIG", new String[] { "NAME", "FIRSTNAME" },
            new String[] {
                "DEPCOD", "USERCOD", "BCASEKEY", "BCASE1KEY", "TRASHKEY", "HOMEKEY",
                "RMAILKEY", "SMAILKEY", "LOGSMAILKEY", "PANEL1", "PANEL2", "PANEL3",
                "PANEL4", "PANEL5", "MODEST", "COD", "USERIGHT", "BASEDIR",
                "CONFIGNAME", "CKEY", "MAILUSERID", "MAILPSW", "MAILSTORSER",
                "MAILTRANSSER", "MAILSTORPROT", "MAILTRANSPROT", "MAILSTORCLAS",
                "MAILTRANSCLAS", "EDITION", "RELEASE", "RFU" },
            new String[] { "NAME", "FIRSTNAME" }, null);
    }
}
