/*
 * Maps one row of the HIERAR table, keyed by the ELEMKEY held in an ElementKey, to a bean with 24
 * value fields, and runs that row's insert, select, update and delete through JDBC prepared
 * statements. A caller can change a field in two ways. The setColumnN methods only assign the
 * value and may fire a property change. The updateX methods also raise the column's entry in
 * changedFlags and mark the record modified. update() passes those flags to the shared
 * tableDefinition to get a partial UPDATE, then binds the flagged values in column order with the
 * key last; insert() binds all 25 columns. Each database method calls acquireLock first, may hand
 * itself to startTask under the same signature that invoke dispatches on, and on success clears
 * every change flag through setModified(false) before notifying errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Oracle record of the HIERAR table: one link of the document hierarchy. The key (ELEMKEY) is in the
 * ElementKey dataId; the other 24 columns are fields, in the column order of HierarchyCursor4.
 */
public final class HierarchyRow3 extends PersistentObject implements Cloneable, Serializable {
    /**
     * Built in the constructor around the key and this record, and repointed by setDataId when the
     * key object is replaced; because it is transient, serialization leaves it out.
     */
    private transient PropertyRelay eventHandler;
    /**
     * Holds ELEMKEY; the constructors put a fresh ElementKey in place of a null argument, and
     * setDataId rejects null, so the methods here dereference it without checks.
     */
    public ElementKey dataId;
    /**
     * Class-wide fallback that getConnection uses when a record has no datastore of its own; being
     * static, it applies to every HierarchyRow3 at once.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Prepended to the table name in every statement; setSchemaPrefix keeps it either empty or
     * ending in a dot.
     */
    private static String schemaPrefix = "";
    /**
     * Value fields follow the SELECT order. parekey is column 1 of retrieve's result and
     * changedFlags[0], and each later field adds one to both, ending with protacc at column 24 and
     * flag 23.
     */
    public String parekey;
    /**
     * The only INTEGER column; no range check is applied to it on write, and null is written as
     * SQL NULL.
     */
    public Integer chilnb;
    public String sallekey;
    public String armkey;
    public String doskey;
    public String claskey;
    public String interkey1;
    public String interkey2;
    public String interkey3;
    public String interkey4;
    public String interkey5;
    public String interkey6;
    public String interkey7;
    public String interkey8;
    public String foldkey;
    /**
     * The seven timestamp fields from creation to tmodif are required columns: insert, and update
     * for any flagged one, throw COLUMN_NOT_NULLABLE when one is null.
     */
    public Timestamp creation;
    public Timestamp modif;
    public Timestamp lastacc;
    public Timestamp tlastacc;
    public Timestamp dupcop;
    public Timestamp tdupcop;
    public Timestamp tmodif;
    /**
     * etat is a required one-character column; protacc below is an optional one-character column.
     */
    public String etat;
    public String protacc;
    /** One flag per value column, in column order; update() writes only the flagged ones. */
    public boolean[] changedFlags;
    /**
     * Built once in the static initializer; update passes it the schema prefix and changedFlags to
     * obtain the UPDATE text, so its value-column list has to keep the same order as the flag
     * indices.
     */
    public static UpdateStatement tableDefinition;

    /**
     * Starts with an empty key and no connection of its own, so getConnection falls back to the
     * class default or the shared instance.
     */
    public HierarchyRow3() {
        this(null, null);
    }

    /**
     * Binds the record to the given connection but still creates a fresh key.
     */
    public HierarchyRow3(JdbcConnection datastore) {
        this(null, datastore);
    }

    /**
     * The datastore goes to the superclass, where getConnection later reads it as the first
     * choice.
     */
    public HierarchyRow3(ElementKey dataId, JdbcConnection datastore) {
        super(datastore);
        // 24 is the number of value columns; every index used by the updateX methods, update() and
        // markAllChanged must stay below it.
        this.changedFlags = new boolean[24];
        if (dataId == null)
            this.dataId = new ElementKey();
        else
            this.dataId = dataId;
        // Runs after dataId is settled so the relay is built around the key object the record
        // actually keeps.
        this.eventHandler = new PropertyRelay(this.dataId, this);
    }

    // Runs a call queued by startTask under its signature.
    public final void invoke(String name, Object[] args) throws Exception {
        // Compares the exact signature strings that insert, retrieve, update and delete hand to
        // startTask. Any other name is ignored without error, and args is never read.
        if (name.equals("add()"))
            insert();
        else if (name.equals("retrieve()"))
            retrieve();
        else if (name.equals("update()"))
            update();
        else if (name.equals("delete()"))
            delete();
    }

    /**
     * Reads the key straight from dataId; insert, delete, retrieve and update each check it as
     * non-null and at most 10 characters before binding it.
     */
    public final String getElemkey() {
        return dataId.elemKey;
    }

    /**
     * The key column's setter goes through dataId and touches no entry of changedFlags, which
     * cover value columns only.
     */
    public final void setColumn1(String x) {
        dataId.setElemKey(x);
    }

    /**
     * Delegates to the key's own update method; update() notices a key change only through
     * dataId.modified, and then writes every value column.
     */
    public final void updateElemkey(String x) {
        dataId.updateElemKey(x);
    }

    /**
     * When enabled, assigns the value and fires a property change carrying the previous value;
     * otherwise it assigns silently. Neither path raises changedFlags[0] or calls setModified. A
     * value set this way is therefore written by insert() but skipped by update(), unless
     * markAllChanged or updateParekey flags the column.
     */
    public final void setColumn2(String x) {
        if (enabled) {
            String old = parekey;
            parekey = x;
            changeNotifier.firePropertyChange("parekey", old, x);
        } else
            parekey = x;
    }

    /**
     * Same pattern for chilnb, whose flag is index 1; a null value is allowed and is later written
     * as SQL NULL of type INTEGER.
     */
    public final void setColumn3(Integer x) {
        if (enabled) {
            Integer old = chilnb;
            chilnb = x;
            changeNotifier.firePropertyChange("chilnb", old, x);
        } else
            chilnb = x;
    }

    /**
     * sallekey, flag 2; a value longer than 10 characters is accepted here and rejected only when
     * insert or update binds it.
     */
    public final void setColumn4(String x) {
        if (enabled) {
            String old = sallekey;
            sallekey = x;
            changeNotifier.firePropertyChange("sallekey", old, x);
        } else
            sallekey = x;
    }

    /**
     * armkey, flag 3; the same 10-character limit is applied only on write.
     */
    public final void setColumn5(String x) {
        if (enabled) {
            String old = armkey;
            armkey = x;
            changeNotifier.firePropertyChange("armkey", old, x);
        } else
            armkey = x;
    }

    /**
     * doskey, flag 4; assigns without marking the column for update().
     */
    public final void setColumn6(String x) {
        if (enabled) {
            String old = doskey;
            doskey = x;
            changeNotifier.firePropertyChange("doskey", old, x);
        } else
            doskey = x;
    }

    /**
     * claskey, flag 5; assigns without marking the column for update().
     */
    public final void setColumn7(String x) {
        if (enabled) {
            String old = claskey;
            claskey = x;
            changeNotifier.firePropertyChange("claskey", old, x);
        } else
            claskey = x;
    }

    /**
     * interkey1 through interkey8 use setColumn8 to setColumn15 and flags 6 to 13, each a nullable
     * CHAR of at most 10 characters.
     */
    public final void setColumn8(String x) {
        if (enabled) {
            String old = interkey1;
            interkey1 = x;
            changeNotifier.firePropertyChange("interkey1", old, x);
        } else
            interkey1 = x;
    }

    public final void setColumn9(String x) {
        if (enabled) {
            String old = interkey2;
            interkey2 = x;
            changeNotifier.firePropertyChange("interkey2", old, x);
        } else
            interkey2 = x;
    }

    public final void setColumn10(String x) {
        if (enabled) {
            String old = interkey3;
            interkey3 = x;
            changeNotifier.firePropertyChange("interkey3", old, x);
        } else
            interkey3 = x;
    }

    public final void setColumn11(String x) {
        if (enabled) {
            String old = interkey4;
            interkey4 = x;
            changeNotifier.firePropertyChange("interkey4", old, x);
        } else
            interkey4 = x;
    }

    public final void setColumn12(String x) {
        if (enabled) {
            String old = interkey5;
            interkey5 = x;
            changeNotifier.firePropertyChange("interkey5", old, x);
        } else
            interkey5 = x;
    }

    public final void setColumn13(String x) {
        if (enabled) {
            String old = interkey6;
            interkey6 = x;
            changeNotifier.firePropertyChange("interkey6", old, x);
        } else
            interkey6 = x;
    }

    public final void setColumn14(String x) {
        if (enabled) {
            String old = interkey7;
            interkey7 = x;
            changeNotifier.firePropertyChange("interkey7", old, x);
        } else
            interkey7 = x;
    }

    /**
     * interkey8, flag 13, the last of the eight intermediate key columns.
     */
    public final void setColumn15(String x) {
        if (enabled) {
            String old = interkey8;
            interkey8 = x;
            changeNotifier.firePropertyChange("interkey8", old, x);
        } else
            interkey8 = x;
    }

    /**
     * foldkey, flag 14; the last of the 10-character key columns.
     */
    public final void setColumn16(String x) {
        if (enabled) {
            String old = foldkey;
            foldkey = x;
            changeNotifier.firePropertyChange("foldkey", old, x);
        } else
            foldkey = x;
    }

    /**
     * creation, flag 15; null is accepted here, but insert, or update with this column flagged,
     * then fails with COLUMN_NOT_NULLABLE.
     */
    public final void setColumn17(Timestamp x) {
        if (enabled) {
            Timestamp old = creation;
            creation = x;
            changeNotifier.firePropertyChange("creation", old, x);
        } else
            creation = x;
    }

    /**
     * modif, flag 16; required when written, like every timestamp column.
     */
    public final void setColumn18(Timestamp x) {
        if (enabled) {
            Timestamp old = modif;
            modif = x;
            changeNotifier.firePropertyChange("modif", old, x);
        } else
            modif = x;
    }

    public final void setColumn19(Timestamp x) {
        if (enabled) {
            Timestamp old = lastacc;
            lastacc = x;
            changeNotifier.firePropertyChange("lastacc", old, x);
        } else
            lastacc = x;
    }

    public final void setColumn20(Timestamp x) {
        if (enabled) {
            Timestamp old = tlastacc;
            tlastacc = x;
            changeNotifier.firePropertyChange("tlastacc", old, x);
        } else
            tlastacc = x;
    }

    /**
     * dupcop, flag 19; required when written.
     */
    public final void setColumn21(Timestamp x) {
        if (enabled) {
            Timestamp old = dupcop;
            dupcop = x;
            changeNotifier.firePropertyChange("dupcop", old, x);
        } else
            dupcop = x;
    }

    public final void setColumn22(Timestamp x) {
        if (enabled) {
            Timestamp old = tdupcop;
            tdupcop = x;
            changeNotifier.firePropertyChange("tdupcop", old, x);
        } else
            tdupcop = x;
    }

    /**
     * tmodif, flag 21; the last of the seven required timestamps.
     */
    public final void setColumn23(Timestamp x) {
        if (enabled) {
            Timestamp old = tmodif;
            tmodif = x;
            changeNotifier.firePropertyChange("tmodif", old, x);
        } else
            tmodif = x;
    }

    /**
     * etat, flag 22; must be non-null and at most one character by the time it is written.
     */
    public final void setColumn24(String x) {
        if (enabled) {
            String old = etat;
            etat = x;
            changeNotifier.firePropertyChange("etat", old, x);
        } else
            etat = x;
    }

    /**
     * protacc, flag 23; may stay null, but a non-null value longer than one character is rejected
     * on write.
     */
    public final void setColumn25(String x) {
        if (enabled) {
            String old = protacc;
            protacc = x;
            changeNotifier.firePropertyChange("protacc", old, x);
        } else
            protacc = x;
    }

    /**
     * Captures the old value before assigning so the event can carry it. It then raises flag 0 so
     * update() includes PAREKEY, and marks the record modified so update() does not stop with
     * NO_CHANGES_MADE. The flag is raised even when x equals the old value.
     */
    public final void updateParekey(String x) {
        String old = parekey;
        changedFlags[0] = true;
        parekey = x;
        setModified(true);
        changeNotifier.firePropertyChange("parekey", old, x);
    }

    /**
     * Flag 1; a null argument is later bound as SQL NULL of type INTEGER rather than rejected.
     */
    public final void updateChilnb(Integer x) {
        Integer old = chilnb;
        changedFlags[1] = true;
        chilnb = x;
        setModified(true);
        changeNotifier.firePropertyChange("chilnb", old, x);
    }

    /**
     * Flag 2; the 10-character limit is checked only when update() binds the value.
     */
    public final void updateSallekey(String x) {
        String old = sallekey;
        changedFlags[2] = true;
        sallekey = x;
        setModified(true);
        changeNotifier.firePropertyChange("sallekey", old, x);
    }

    public final void updateArmkey(String x) {
        String old = armkey;
        changedFlags[3] = true;
        armkey = x;
        setModified(true);
        changeNotifier.firePropertyChange("armkey", old, x);
    }

    public final void updateDoskey(String x) {
        String old = doskey;
        changedFlags[4] = true;
        doskey = x;
        setModified(true);
        changeNotifier.firePropertyChange("doskey", old, x);
    }

    /**
     * Flag 5; after this call update() always writes CLASKEY, whatever the other flags hold.
     */
    public final void updateClaskey(String x) {
        String old = claskey;
        changedFlags[5] = true;
        claskey = x;
        setModified(true);
        changeNotifier.firePropertyChange("claskey", old, x);
    }

    /**
     * Flags 6 to 13 belong to interkey1 through interkey8, in that order.
     */
    public final void updateInterkey1(String x) {
        String old = interkey1;
        changedFlags[6] = true;
        interkey1 = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey1", old, x);
    }

    public final void updateInterkey2(String x) {
        String old = interkey2;
        changedFlags[7] = true;
        interkey2 = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey2", old, x);
    }

    public final void updateInterkey3(String x) {
        String old = interkey3;
        changedFlags[8] = true;
        interkey3 = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey3", old, x);
    }

    public final void updateInterkey4(String x) {
        String old = interkey4;
        changedFlags[9] = true;
        interkey4 = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey4", old, x);
    }

    public final void updateInterkey5(String x) {
        String old = interkey5;
        changedFlags[10] = true;
        interkey5 = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey5", old, x);
    }

    public final void updateInterkey6(String x) {
        String old = interkey6;
        changedFlags[11] = true;
        interkey6 = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey6", old, x);
    }

    public final void updateInterkey7(String x) {
        String old = interkey7;
        changedFlags[12] = true;
        interkey7 = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey7", old, x);
    }

    public final void updateInterkey8(String x) {
        String old = interkey8;
        changedFlags[13] = true;
        interkey8 = x;
        setModified(true);
        changeNotifier.firePropertyChange("interkey8", old, x);
    }

    /**
     * Flag 14, the last nullable 10-character column.
     */
    public final void updateFoldkey(String x) {
        String old = foldkey;
        changedFlags[14] = true;
        foldkey = x;
        setModified(true);
        changeNotifier.firePropertyChange("foldkey", old, x);
    }

    /**
     * Flag 15; if this sets creation to null, the next update() throws COLUMN_NOT_NULLABLE and
     * leaves every flag set.
     */
    public final void updateCreation(Timestamp x) {
        Timestamp old = creation;
        changedFlags[15] = true;
        creation = x;
        setModified(true);
        changeNotifier.firePropertyChange("creation", old, x);
    }

    /**
     * Flag 16; same non-null rule as creation.
     */
    public final void updateModif(Timestamp x) {
        Timestamp old = modif;
        changedFlags[16] = true;
        modif = x;
        setModified(true);
        changeNotifier.firePropertyChange("modif", old, x);
    }

    /**
     * Flag 17; same non-null rule.
     */
    public final void updateLastacc(Timestamp x) {
        Timestamp old = lastacc;
        changedFlags[17] = true;
        lastacc = x;
        setModified(true);
        changeNotifier.firePropertyChange("lastacc", old, x);
    }

    public final void updateTlastacc(Timestamp x) {
        Timestamp old = tlastacc;
        changedFlags[18] = true;
        tlastacc = x;
        setModified(true);
        changeNotifier.firePropertyChange("tlastacc", old, x);
    }

    public final void updateDupcop(Timestamp x) {
        Timestamp old = dupcop;
        changedFlags[19] = true;
        dupcop = x;
        setModified(true);
        changeNotifier.firePropertyChange("dupcop", old, x);
    }

    /**
     * Flag 20; same non-null rule.
     */
    public final void updateTdupcop(Timestamp x) {
        Timestamp old = tdupcop;
        changedFlags[20] = true;
        tdupcop = x;
        setModified(true);
        changeNotifier.firePropertyChange("tdupcop", old, x);
    }

    /**
     * Flag 21, the last timestamp.
     */
    public final void updateTmodif(Timestamp x) {
        Timestamp old = tmodif;
        changedFlags[21] = true;
        tmodif = x;
        setModified(true);
        changeNotifier.firePropertyChange("tmodif", old, x);
    }

    /**
     * Flag 22; update() throws for null and for anything longer than one character, for example
     * "AB".
     */
    public final void updateEtat(String x) {
        String old = etat;
        changedFlags[22] = true;
        etat = x;
        setModified(true);
        changeNotifier.firePropertyChange("etat", old, x);
    }

    /**
     * Flag 23, the highest index; null is written as SQL NULL.
     */
    public final void updateProtacc(String x) {
        String old = protacc;
        changedFlags[23] = true;
        protacc = x;
        setModified(true);
        changeNotifier.firePropertyChange("protacc", old, x);
    }

    /** Inserts every column; exactly one row must be affected. */
    public final void insert() throws DAException {
        // The nested if has no else. When acquireLock returns false and dirty is set, the call
        // goes to startTask as "add()" and the method returns at once. When acquireLock returns
        // false and dirty is not set, the method carries on and runs the statement itself.
        if (!acquireLock())
            if (dirty) {
                startTask("add()", new Object[0]);
                return;
            }
        try {
            // getConnection has three fallbacks, so this throws only when all of them yield null.
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Lists ELEMKEY followed by the 24 value columns in field order, with 25 placeholders;
            // the binding below must advance number once per column in exactly that order.
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "\"HIERAR\" ("
                    + "\"ELEMKEY\", \"PAREKEY\", \"CHILNB\", \"SALLEKEY\", \"ARMKEY\", \"DOSKEY\", "
                    + "\"CLASKEY\", \"INTERKEY1\", \"INTERKEY2\", \"INTERKEY3\", \"INTERKEY4\", "
                    + "\"INTERKEY5\", \"INTERKEY6\", \"INTERKEY7\", \"INTERKEY8\", \"FOLDKEY\", "
                    + "\"CREATION\", \"MODIF\", \"LASTACC\", \"TLASTACC\", \"DUPCOP\", \"TDUPCOP\", "
                    + "\"TMODIF\", \"ETAT\", \"PROTACC\") VALUES ("
                    + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            // number is the next placeholder index; each bound column increments it, so it reaches
            // 26 after protacc.
            int number = 1;
            // The key is required and checked before any value column, so a null key or an
            // 11-character key fails before anything else is bound.
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(number++, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            // Nullable CHAR pattern: null binds SQL NULL, more than 10 characters throws
            // INVALID_LENGTH naming the field, and anything else binds as CHAR. For example, a
            // 12-character parekey stops the insert here and no row is written.
            if (this.parekey == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.parekey.length() > 10)
                throw new DAException("INVALID_LENGTH", "parekey");
            else
                statement.setObject(number++, this.parekey, Types.CHAR);
            // No length or range check for the integer column; null binds NULL as INTEGER.
            if (this.chilnb == null)
                statement.setNull(number++, Types.INTEGER);
            else
                statement.setObject(number++, this.chilnb, Types.INTEGER);
            if (this.sallekey == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.sallekey.length() > 10)
                throw new DAException("INVALID_LENGTH", "sallekey");
            else
                statement.setObject(number++, this.sallekey, Types.CHAR);
            if (this.armkey == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.armkey.length() > 10)
                throw new DAException("INVALID_LENGTH", "armkey");
            else
                statement.setObject(number++, this.armkey, Types.CHAR);
            if (this.doskey == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.doskey.length() > 10)
                throw new DAException("INVALID_LENGTH", "doskey");
            else
                statement.setObject(number++, this.doskey, Types.CHAR);
            if (this.claskey == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.claskey.length() > 10)
                throw new DAException("INVALID_LENGTH", "claskey");
            else
                statement.setObject(number++, this.claskey, Types.CHAR);
            if (this.interkey1 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.interkey1.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey1");
            else
                statement.setObject(number++, this.interkey1, Types.CHAR);
            if (this.interkey2 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.interkey2.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey2");
            else
                statement.setObject(number++, this.interkey2, Types.CHAR);
            if (this.interkey3 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.interkey3.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey3");
            else
                statement.setObject(number++, this.interkey3, Types.CHAR);
            if (this.interkey4 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.interkey4.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey4");
            else
                statement.setObject(number++, this.interkey4, Types.CHAR);
            if (this.interkey5 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.interkey5.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey5");
            else
                statement.setObject(number++, this.interkey5, Types.CHAR);
            if (this.interkey6 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.interkey6.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey6");
            else
                statement.setObject(number++, this.interkey6, Types.CHAR);
            if (this.interkey7 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.interkey7.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey7");
            else
                statement.setObject(number++, this.interkey7, Types.CHAR);
            if (this.interkey8 == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.interkey8.length() > 10)
                throw new DAException("INVALID_LENGTH", "interkey8");
            else
                statement.setObject(number++, this.interkey8, Types.CHAR);
            if (this.foldkey == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.foldkey.length() > 10)
                throw new DAException("INVALID_LENGTH", "foldkey");
            else
                statement.setObject(number++, this.foldkey, Types.CHAR);
            // From here on the seven timestamps are mandatory. A null one throws
            // COLUMN_NOT_NULLABLE, so creation through tmodif must all be set before an insert.
            if (this.creation == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "creation");
            else
                statement.setObject(number++, this.creation, Types.TIMESTAMP);
            if (this.modif == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "modif");
            else
                statement.setObject(number++, this.modif, Types.TIMESTAMP);
            if (this.lastacc == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
            else
                statement.setObject(number++, this.lastacc, Types.TIMESTAMP);
            if (this.tlastacc == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
            else
                statement.setObject(number++, this.tlastacc, Types.TIMESTAMP);
            if (this.dupcop == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
            else
                statement.setObject(number++, this.dupcop, Types.TIMESTAMP);
            if (this.tdupcop == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
            else
                statement.setObject(number++, this.tdupcop, Types.TIMESTAMP);
            if (this.tmodif == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
            else
                statement.setObject(number++, this.tmodif, Types.TIMESTAMP);
            // etat is both required and limited to one character.
            if (this.etat == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "etat");
            else if (this.etat.length() > 1)
                throw new DAException("INVALID_LENGTH", "etat");
            else
                statement.setObject(number++, this.etat, Types.CHAR);
            // protacc is optional but still capped at one character.
            if (this.protacc == null)
                statement.setNull(number++, Types.CHAR);
            else if (this.protacc.length() > 1)
                throw new DAException("INVALID_LENGTH", "protacc");
            else
                statement.setObject(number++, this.protacc, Types.CHAR);
            // A single affected row is expected. Zero rows or several rows are reported as
            // METHOD_AFFCTD_NOROWS or METHOD_AFFCTD_MULTROWS after the statement has already
            // executed.
            int rows = statement.executeUpdate();
            statement.close();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            else if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        } catch (SQLException e) {
            // SQL failures are rethrown under the "add() " signature with the SQLException kept as
            // the cause.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            // Runs on every exit, including the DAExceptions thrown while binding, so the
            // statement is closed, the field cleared and the busy state reset even after a
            // failure.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only on success and clears both the record's and the key's flags; after a failed
        // insert they stay set for a retry.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /** Deletes the row of the current key. */
    public final void delete() throws DAException {
        // Same lock handling as insert, queued under "delete()".
        if (!acquireLock())
            if (dirty) {
                startTask("delete()", new Object[0]);
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Only ELEMKEY is bound; the value fields are neither read nor cleared, so they keep
            // their contents after the row is gone.
            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "\"HIERAR\" WHERE \"ELEMKEY\" = ?");
            int number = 1;
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(number++, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            // Exactly one row must go; a missing key raises METHOD_AFFCTD_NOROWS.
            int rows = statement.executeUpdate();
            statement.close();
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
        // Clears the change flags while keeping the in-memory values, so a later update() on this
        // record stops with NO_CHANGES_MADE until something is changed again.
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /** Loads the value columns of the current key; no row gives METHOD_NO_RESULTS. */
    public final void retrieve() throws DAException {
        // Same lock handling, queued under "retrieve()".
        if (!acquireLock())
            if (dirty) {
                startTask("retrieve()", new Object[0]);
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Selects the 24 value columns but not ELEMKEY, so result column n feeds the field
            // with flag n-1 and the key in dataId is left as it was.
            statement = getConnection().getConnection().prepareStatement("SELECT "
                    + "\"PAREKEY\", \"CHILNB\", \"SALLEKEY\", \"ARMKEY\", \"DOSKEY\", \"CLASKEY\", "
                    + "\"INTERKEY1\", \"INTERKEY2\", \"INTERKEY3\", \"INTERKEY4\", \"INTERKEY5\", "
                    + "\"INTERKEY6\", \"INTERKEY7\", \"INTERKEY8\", \"FOLDKEY\", \"CREATION\", \"MODIF\", "
                    + "\"LASTACC\", \"TLASTACC\", \"DUPCOP\", \"TDUPCOP\", \"TMODIF\", \"ETAT\", "
                    + "\"PROTACC\" FROM "
                    + getSchemaPrefix() + "\"HIERAR\" WHERE \"ELEMKEY\" = ?");
            int number = 1;
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(number++, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            // Only the first matching row is read; any further rows are not examined.
            ResultSet rs = statement.executeQuery();
            // Closes before throwing; the finally block closes again and resets the busy state.
            if (!rs.next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Each column is read and then set to null when wasNull reports SQL NULL; getString
            // and getTimestamp already return null in that case.
            parekey = rs.getString(1);
            if (rs.wasNull())
                parekey = null;
            // getInt returns 0 for SQL NULL, so without the wasNull check a NULL CHILNB would load
            // as 0 instead of null.
            chilnb = new Integer(rs.getInt(2));
            if (rs.wasNull())
                chilnb = null;
            sallekey = rs.getString(3);
            if (rs.wasNull())
                sallekey = null;
            armkey = rs.getString(4);
            if (rs.wasNull())
                armkey = null;
            doskey = rs.getString(5);
            if (rs.wasNull())
                doskey = null;
            claskey = rs.getString(6);
            if (rs.wasNull())
                claskey = null;
            interkey1 = rs.getString(7);
            if (rs.wasNull())
                interkey1 = null;
            interkey2 = rs.getString(8);
            if (rs.wasNull())
                interkey2 = null;
            interkey3 = rs.getString(9);
            if (rs.wasNull())
                interkey3 = null;
            interkey4 = rs.getString(10);
            if (rs.wasNull())
                interkey4 = null;
            interkey5 = rs.getString(11);
            if (rs.wasNull())
                interkey5 = null;
            interkey6 = rs.getString(12);
            if (rs.wasNull())
                interkey6 = null;
            interkey7 = rs.getString(13);
            if (rs.wasNull())
                interkey7 = null;
            interkey8 = rs.getString(14);
            if (rs.wasNull())
                interkey8 = null;
            foldkey = rs.getString(15);
            if (rs.wasNull())
                foldkey = null;
            // A NULL timestamp loads as null here, although insert and update refuse to write one.
            creation = rs.getTimestamp(16);
            if (rs.wasNull())
                creation = null;
            modif = rs.getTimestamp(17);
            if (rs.wasNull())
                modif = null;
            lastacc = rs.getTimestamp(18);
            if (rs.wasNull())
                lastacc = null;
            tlastacc = rs.getTimestamp(19);
            if (rs.wasNull())
                tlastacc = null;
            dupcop = rs.getTimestamp(20);
            if (rs.wasNull())
                dupcop = null;
            tdupcop = rs.getTimestamp(21);
            if (rs.wasNull())
                tdupcop = null;
            tmodif = rs.getTimestamp(22);
            if (rs.wasNull())
                tmodif = null;
            // etat and protacc load as whatever the column holds; the one-character limit is
            // checked only on write.
            etat = rs.getString(23);
            if (rs.wasNull())
                etat = null;
            protacc = rs.getString(24);
            if (rs.wasNull())
                protacc = null;
            // Explicit close on the success path; closeStatement in finally covers every other
            // exit.
            statement.close();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // A successful load clears every change flag, so the loaded values count as unmodified and
        // a following update() needs fresh updateX calls.
        setModified(false);
        // Reports through notifyRetrieved, unlike the three write methods, which use
        // notifyModified.
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /** Writes the flagged value columns (all of them when the key changed) to the row of the key. */
    public final void update() throws DAException {
        // Same lock handling, but the queued call gets null arguments instead of an empty array;
        // invoke does not read them in either case.
        if (!acquireLock())
            if (dirty) {
                startTask("update()", null);
                return;
            }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Checked before any SQL is built: with no updateX call, no setModified(true) and no
            // key change, the method stops with NO_CHANGES_MADE.
            if (!isModified())
                throw new DAException("NO_CHANGES_MADE");
            // markAllChanged runs before buildUpdate, so the SQL text and the bindings below see
            // the same full set of flags.
            if (dataId.modified)
                markAllChanged();
            // The statement text depends on changedFlags, so the flags must not change between
            // this call and the bindings that follow.
            statement = getConnection().getConnection().prepareStatement(tableDefinition.buildUpdate(getSchemaPrefix(), changedFlags));
            // Example: with only flags 0 and 16 set, parekey binds as parameter 1, modif as 2 and
            // the key as 3, and the text from buildUpdate must place its placeholders in that same
            // order.
            int number = 1;
            // Same checks as insert, but a column is bound only when its flag is set.
            if (changedFlags[0]) {
                if (this.parekey == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.parekey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "parekey");
                else
                    statement.setObject(number++, this.parekey, Types.CHAR);
            }
            if (changedFlags[1]) {
                if (this.chilnb == null)
                    statement.setNull(number++, Types.INTEGER);
                else
                    statement.setObject(number++, this.chilnb, Types.INTEGER);
            }
            if (changedFlags[2]) {
                if (this.sallekey == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.sallekey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "sallekey");
                else
                    statement.setObject(number++, this.sallekey, Types.CHAR);
            }
            if (changedFlags[3]) {
                if (this.armkey == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.armkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "armkey");
                else
                    statement.setObject(number++, this.armkey, Types.CHAR);
            }
            if (changedFlags[4]) {
                if (this.doskey == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.doskey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "doskey");
                else
                    statement.setObject(number++, this.doskey, Types.CHAR);
            }
            if (changedFlags[5]) {
                if (this.claskey == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.claskey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "claskey");
                else
                    statement.setObject(number++, this.claskey, Types.CHAR);
            }
            if (changedFlags[6]) {
                if (this.interkey1 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.interkey1.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey1");
                else
                    statement.setObject(number++, this.interkey1, Types.CHAR);
            }
            if (changedFlags[7]) {
                if (this.interkey2 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.interkey2.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey2");
                else
                    statement.setObject(number++, this.interkey2, Types.CHAR);
            }
            if (changedFlags[8]) {
                if (this.interkey3 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.interkey3.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey3");
                else
                    statement.setObject(number++, this.interkey3, Types.CHAR);
            }
            if (changedFlags[9]) {
                if (this.interkey4 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.interkey4.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey4");
                else
                    statement.setObject(number++, this.interkey4, Types.CHAR);
            }
            if (changedFlags[10]) {
                if (this.interkey5 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.interkey5.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey5");
                else
                    statement.setObject(number++, this.interkey5, Types.CHAR);
            }
            if (changedFlags[11]) {
                if (this.interkey6 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.interkey6.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey6");
                else
                    statement.setObject(number++, this.interkey6, Types.CHAR);
            }
            if (changedFlags[12]) {
                if (this.interkey7 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.interkey7.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey7");
                else
                    statement.setObject(number++, this.interkey7, Types.CHAR);
            }
            if (changedFlags[13]) {
                if (this.interkey8 == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.interkey8.length() > 10)
                    throw new DAException("INVALID_LENGTH", "interkey8");
                else
                    statement.setObject(number++, this.interkey8, Types.CHAR);
            }
            if (changedFlags[14]) {
                if (this.foldkey == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.foldkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "foldkey");
                else
                    statement.setObject(number++, this.foldkey, Types.CHAR);
            }
            // A flagged timestamp must be non-null. Unflagged ones are not checked at all, so a
            // null creation passes when flag 15 is clear.
            if (changedFlags[15]) {
                if (this.creation == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "creation");
                else
                    statement.setObject(number++, this.creation, Types.TIMESTAMP);
            }
            if (changedFlags[16]) {
                if (this.modif == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modif");
                else
                    statement.setObject(number++, this.modif, Types.TIMESTAMP);
            }
            if (changedFlags[17]) {
                if (this.lastacc == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                else
                    statement.setObject(number++, this.lastacc, Types.TIMESTAMP);
            }
            if (changedFlags[18]) {
                if (this.tlastacc == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                else
                    statement.setObject(number++, this.tlastacc, Types.TIMESTAMP);
            }
            if (changedFlags[19]) {
                if (this.dupcop == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
                else
                    statement.setObject(number++, this.dupcop, Types.TIMESTAMP);
            }
            if (changedFlags[20]) {
                if (this.tdupcop == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
                else
                    statement.setObject(number++, this.tdupcop, Types.TIMESTAMP);
            }
            if (changedFlags[21]) {
                if (this.tmodif == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
                else
                    statement.setObject(number++, this.tmodif, Types.TIMESTAMP);
            }
            // etat, when flagged, must be non-null and one character at most.
            if (changedFlags[22]) {
                if (this.etat == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "etat");
                else if (this.etat.length() > 1)
                    throw new DAException("INVALID_LENGTH", "etat");
                else
                    statement.setObject(number++, this.etat, Types.CHAR);
            }
            // protacc, when flagged, may be null and otherwise must be one character at most.
            if (changedFlags[23]) {
                if (this.protacc == null)
                    statement.setNull(number++, Types.CHAR);
                else if (this.protacc.length() > 1)
                    throw new DAException("INVALID_LENGTH", "protacc");
                else
                    statement.setObject(number++, this.protacc, Types.CHAR);
            }
            // The key is bound last, after every flagged value, as the parameter that selects the
            // row; it is validated only now, after the value columns have been checked.
            if (this.getElemkey() != null) {
                if (this.getElemkey().length() <= 10)
                    statement.setObject(number++, this.getElemkey(), Types.CHAR);
                else throw new DAException("INVALID_LENGTH", "elemkey");
            } else throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            // Exactly one row must change; a key with no row raises METHOD_AFFCTD_NOROWS, and the
            // flags stay set because setModified below is skipped.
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
        // Success clears every flag, so a second update() without new changes throws
        // NO_CHANGES_MADE.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Gives the copy a cloned key and the same datastore, and copies each value field by
     * reference, so Timestamp objects are shared rather than duplicated. changedFlags is not
     * copied: the copy keeps the all-false array the constructor builds.
     */
    public final Object clone() {
        HierarchyRow3 obj = new HierarchyRow3((ElementKey) dataId.clone(), datastore);
        obj.parekey = parekey;
        obj.chilnb = chilnb;
        obj.sallekey = sallekey;
        obj.armkey = armkey;
        obj.doskey = doskey;
        obj.claskey = claskey;
        obj.interkey1 = interkey1;
        obj.interkey2 = interkey2;
        obj.interkey3 = interkey3;
        obj.interkey4 = interkey4;
        obj.interkey5 = interkey5;
        obj.interkey6 = interkey6;
        obj.interkey7 = interkey7;
        obj.interkey8 = interkey8;
        obj.foldkey = foldkey;
        obj.creation = creation;
        obj.modif = modif;
        obj.lastacc = lastacc;
        obj.tlastacc = tlastacc;
        obj.dupcop = dupcop;
        obj.tdupcop = tdupcop;
        obj.tmodif = tmodif;
        obj.etat = etat;
        obj.protacc = protacc;
        return obj;
    }

    /**
     * Compares the key through ElementKey.equals and then every value field; connection, listeners
     * and change flags play no part.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof HierarchyRow3))
            return false;
        HierarchyRow3 other = (HierarchyRow3) obj;
        if (!dataId.equals(other.dataId))
            return false;
        // The conditional makes two nulls equal and null against non-null unequal, the same way
        // for every field below.
        if (parekey == null ? other.parekey != null : !parekey.equals(other.parekey))
            return false;
        if (chilnb == null ? other.chilnb != null : !chilnb.equals(other.chilnb))
            return false;
        if (sallekey == null ? other.sallekey != null : !sallekey.equals(other.sallekey))
            return false;
        if (armkey == null ? other.armkey != null : !armkey.equals(other.armkey))
            return false;
        if (doskey == null ? other.doskey != null : !doskey.equals(other.doskey))
            return false;
        if (claskey == null ? other.claskey != null : !claskey.equals(other.claskey))
            return false;
        if (interkey1 == null ? other.interkey1 != null : !interkey1.equals(other.interkey1))
            return false;
        if (interkey2 == null ? other.interkey2 != null : !interkey2.equals(other.interkey2))
            return false;
        if (interkey3 == null ? other.interkey3 != null : !interkey3.equals(other.interkey3))
            return false;
        if (interkey4 == null ? other.interkey4 != null : !interkey4.equals(other.interkey4))
            return false;
        if (interkey5 == null ? other.interkey5 != null : !interkey5.equals(other.interkey5))
            return false;
        if (interkey6 == null ? other.interkey6 != null : !interkey6.equals(other.interkey6))
            return false;
        if (interkey7 == null ? other.interkey7 != null : !interkey7.equals(other.interkey7))
            return false;
        if (interkey8 == null ? other.interkey8 != null : !interkey8.equals(other.interkey8))
            return false;
        if (foldkey == null ? other.foldkey != null : !foldkey.equals(other.foldkey))
            return false;
        if (creation == null ? other.creation != null : !creation.equals(other.creation))
            return false;
        if (modif == null ? other.modif != null : !modif.equals(other.modif))
            return false;
        if (lastacc == null ? other.lastacc != null : !lastacc.equals(other.lastacc))
            return false;
        if (tlastacc == null ? other.tlastacc != null : !tlastacc.equals(other.tlastacc))
            return false;
        if (dupcop == null ? other.dupcop != null : !dupcop.equals(other.dupcop))
            return false;
        if (tdupcop == null ? other.tdupcop != null : !tdupcop.equals(other.tdupcop))
            return false;
        if (tmodif == null ? other.tmodif != null : !tmodif.equals(other.tmodif))
            return false;
        if (etat == null ? other.etat != null : !etat.equals(other.etat))
            return false;
        if (protacc == null ? other.protacc != null : !protacc.equals(other.protacc))
            return false;
        return true;
    }

    /** This record's connection, else the class default, else the shared instance. */
    public final JdbcConnection getConnection() {
        // datastore is the connection passed to the constructor and stored by the superclass.
        if (datastore != null)
            return datastore;
        if (getDefaultConnection() != null)
            return getDefaultConnection();
        // Reached only when neither the record nor the class has a connection.
        return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    /**
     * Static, so it changes the fallback for every record of this class without a datastore,
     * including records created earlier.
     */
    public static final void setDefaultConnection(JdbcConnection newConnection) {
        defaultConnection = newConnection;
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    /** null and "" give no prefix; any other value gets a trailing dot. */
    public static final void setSchemaPrefix(String newPrefix) {
        // Example: "APP" becomes "APP." and "APP." is kept, so statements read APP."HIERAR"; an
        // empty prefix leaves "HIERAR" unqualified.
        if (newPrefix == null || newPrefix.equals(""))
            schemaPrefix = "";
        else if (!newPrefix.endsWith("."))
            schemaPrefix = newPrefix + ".";
        else
            schemaPrefix = newPrefix;
    }

    /**
     * The key object serves as the owner.
     */
    public final BaseBean getOwner() {
        return dataId;
    }

    /**
     * Returns true whatever the row holds.
     */
    public final boolean hasChildren() {
        return true;
    }

    /** A change to the key counts as a change to the row. */
    public final boolean isModified() {
        // Because setModified(false) clears both parts, a successful retrieve, insert, delete or
        // update leaves this false.
        return super.isModified() || dataId.modified;
    }

    /**
     * Raises all 24 flags; update() calls it when the key changed so the whole row is rewritten.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changedFlags.length; i++)
            changedFlags[i] = true;
    }

    /** Clearing also clears the key's and the columns' flags. */
    public final void setModified(boolean flag) {
        // Setting true leaves all flags as they are; only clearing resets them.
        if (!flag) {
            // Clears the key's flag first, then every column flag, and only then the superclass
            // state.
            dataId.setModified(false);
            for (int i = 0; i < changedFlags.length; i++)
                changedFlags[i] = false;
        }
        super.setModified(flag);
    }

    public final void setDataId(ElementKey newKey) throws DAException {
        // A null key is refused before any state changes.
        if (newKey == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        ElementKey old = dataId;
        dataId = newKey;
        // Repoints the relay so it follows the key object now in use.
        eventHandler.setSource(dataId);
        // Marks the record modified and raises every flag of the new key, so the next write treats
        // the whole key as changed.
        setModified(true);
        for (int i = 0; i < dataId.changedFlags.length; i++)
            dataId.changedFlags[i] = true;
        // Uses the inherited firePropertyChange rather than changeNotifier, which the field
        // setters use.
        firePropertyChange("dataId", old, newKey);
    }

    /**
     * Joins the key and all 24 values with dots in column order; a null field prints as null.
     */
    public final String toString() {
        return getElemkey() + "." + parekey + "." + chilnb + "." + sallekey + "." + armkey
            + "." + doskey + "." + claskey + "." + interkey1 + "." + interkey2 + "." + interkey3
            + "." + interkey4 + "." + interkey5 + "." + interkey6 + "." + interkey7
            + "." + interkey8 + "." + foldkey + "." + creation + "." + modif + "." + lastacc
            + "." + tlastacc + "." + dupcop + "." + tdupcop + "." + tmodif + "." + etat
            + "." + protacc;
    }

    static {
        // Registers HIERAR with ELEMKEY as the key and lists the 24 value columns in changedFlags
        // order, the order update() binds them in; the two lists must be kept in step.
        tableDefinition = new UpdateStatement("HIERAR", new String[] { "ELEMKEY" },
            new String[] {
                "PAREKEY", "CHILNB", "SALLEKEY", "ARMKEY", "DOSKEY", "CLASKEY",
                "INTERKEY1", "INTERKEY2", "INTERKEY3", "INTERKEY4", "INTERKEY5",
                "INTERKEY6", "INTERKEY7", "INTERKEY8", "FOLDKEY", "CREATION", "MODIF",
                "LASTACC", "TLASTACC", "DUPCOP", "TDUPCOP", "TMODIF", "ETAT",
                "PROTACC" },
            new String[] { "ELEMKEY" }, null);
    }
}
