/*
 * Maps one HIERAR row, keyed by ELEMKEY, to public fields and runs insert, fetch, save and delete
 * on it over JDBC. Each setter stores its value. While enabled is true, it also sets the matching
 * slot of updatedFlags, marks the record modified and fires a property change. save then asks
 * updateBuilder for an UPDATE covering only the flagged columns and binds their values in the same
 * order, with the key last. Each data method runs at once when acquireLock() returns true or dirty
 * is false; otherwise it hands its own name to startTask, and invoke maps those names back to the
 * methods. The connection comes from a static default, then the instance's datastore, then
 * JdbcConnection.getInstance(). Every statement takes the static schema prefix shared by all
 * records.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;

/**
 * Persistent bean for a row of the HIERAR table (db2/derby): the place of an element in the
 * room, cabinet, binder, class, folder and intermediate levels, its state and its dates. The
 * setters carry the names the RecordBean view and the row mapper use.
 */
public final class FullRecord extends PersistentObject implements Cloneable, Serializable {
    /**
     * Holds the ELEMKEY value. bindKey reads it for every statement, and its own modified flag
     * counts in isModified and makes save write every column.
     */
    public ElemKeyBean keyFields;
    /**
     * Built in the constructor from keyFields and this. It is transient, so it is left out of
     * serialization and is null in a deserialized record.
     */
    private transient PropertyRelay keyWatcher;
    /**
     * The data fields from here down follow the column list in updateBuilder. A field's index in
     * that list is its updatedFlags slot: parekey is 0, chilnb 1, and so on to protacc at 23.
     */
    public String parekey;
    /**
     * The one INTEGER column, and the only field whose null handling in fetch needs the wasNull
     * test.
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
     * creation through tmodif are DATE and TIME columns that insert refuses when null, and that
     * save refuses when null and flagged, with COLUMN_NOT_NULLABLE.
     */
    public java.sql.Date creation;
    public java.sql.Date modif;
    public java.sql.Date lastacc;
    public java.sql.Time tlastacc;
    public java.sql.Date dupcop;
    public java.sql.Time tdupcop;
    public java.sql.Time tmodif;
    /**
     * etat must be non-null and at most one character long when written. protacc below may be null
     * but has the same one-character limit.
     */
    public String etat;
    public String protacc;
    /** One flag per non-key column, in the order of the columns above. */
    public boolean[] updatedFlags = new boolean[24];
    /**
     * The data-column array fixes the order in which buildUpdate meets the 24 flags. save binds
     * values in that same order, so moving a name here without moving its bind block in save would
     * put values into the wrong columns. The builder is static, so every record shares it.
     */
    public static UpdateStatement updateBuilder = new UpdateStatement("HIERAR",
        new String[] {"ELEMKEY"},
        new String[] {"PAREKEY", "CHILNB", "SALLEKEY", "ARMKEY", "DOSKEY", "CLASKEY", "INTERKEY1", "INTERKEY2", "INTERKEY3", "INTERKEY4", "INTERKEY5", "INTERKEY6", "INTERKEY7", "INTERKEY8", "FOLDKEY", "CREATION", "MODIF", "LASTACC", "TLASTACC", "DUPCOP", "TDUPCOP", "TMODIF", "ETAT", "PROTACC"},
        new String[] {"ELEMKEY"}, null);
    /**
     * When set, this wins over each instance's own datastore in getConnection.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Static, so one prefix applies to all records. setSchemaPrefix keeps it either empty or
     * ending in a dot.
     */
    private static String schemaPrefix = "";

    /**
     * No key and no connection: a fresh key bean is created, and getConnection falls back to the
     * default connection or JdbcConnection.getInstance().
     */
    public FullRecord() {
        this(null, null);
    }

    public FullRecord(JdbcConnection connection) {
        this(null, connection);
    }

    /**
     * A null key is replaced here by a new ElemKeyBean, so keyFields is set on every path through
     * the constructors.
     */
    public FullRecord(ElemKeyBean key, JdbcConnection connection) {
        super(connection);
        keyFields = key == null ? new ElemKeyBean() : key;
        keyWatcher = new PropertyRelay(keyFields, this);
    }

    /**
     * Turns the names that the data methods pass to startTask back into calls. args is not read,
     * and a name other than the four listed does nothing and raises no error.
     */
    public final void invoke(String name, Object[] args) throws Exception {
        if (name.equals("insert()")) {
            insert();
        } else if (name.equals("fetch()")) {
            fetch();
        } else if (name.equals("save()")) {
            save();
        } else if (name.equals("delete()")) {
            delete();
        }
    }

    /**
     * Reads the key straight from the key bean. This is the value bindKey checks and binds, and
     * the first part of toString.
     */
    public final String getElemkey() {
        return keyFields.elemKey;
    }

    /**
     * Goes through the key bean's own setter, so a key change is tracked by keyFields and not by
     * updatedFlags. save reacts to the key bean's modified flag by marking every column.
     */
    public final void setElemkey(String value) {
        keyFields.setElemKey(value);
    }

    /**
     * Writes parekey, slot 0. The value is always assigned, but the flag, the modified state and
     * the change event follow only while enabled is true. A value set while it is false is not
     * sent by a later save unless that slot gets flagged some other way, for example by
     * markAllChanged.
     */
    public final void setStatus(String value) {
        String old = parekey;
        parekey = value;
        if (enabled) {
            updatedFlags[0] = true;
            setModified(true);
            changeNotifier.firePropertyChange("parekey", old, value);
        }
    }

    /**
     * The change event names the field ("chilnb"), not the setter, so listeners must match on
     * field names.
     */
    public final void setSeq(Integer value) {
        Integer old = chilnb;
        chilnb = value;
        if (enabled) {
            updatedFlags[1] = true;
            setModified(true);
            changeNotifier.firePropertyChange("chilnb", old, value);
        }
    }

    public final void setTitle(String value) {
        String old = sallekey;
        sallekey = value;
        if (enabled) {
            updatedFlags[2] = true;
            setModified(true);
            changeNotifier.firePropertyChange("sallekey", old, value);
        }
    }

    /**
     * Slots rise by one with each setter in this run, matching the order of the columns in
     * updateBuilder. A setter pointing at the wrong slot would make save write the wrong column.
     */
    public final void setQueryName(String value) {
        String old = armkey;
        armkey = value;
        if (enabled) {
            updatedFlags[3] = true;
            setModified(true);
            changeNotifier.firePropertyChange("armkey", old, value);
        }
    }

    public final void setFirstname(String value) {
        String old = doskey;
        doskey = value;
        if (enabled) {
            updatedFlags[4] = true;
            setModified(true);
            changeNotifier.firePropertyChange("doskey", old, value);
        }
    }

    public final void setName(String value) {
        String old = claskey;
        claskey = value;
        if (enabled) {
            updatedFlags[5] = true;
            setModified(true);
            changeNotifier.firePropertyChange("claskey", old, value);
        }
    }

    public final void setDisplay(String value) {
        String old = interkey1;
        interkey1 = value;
        if (enabled) {
            updatedFlags[6] = true;
            setModified(true);
            changeNotifier.firePropertyChange("interkey1", old, value);
        }
    }

    public final void setQuerystring1(String value) {
        String old = interkey2;
        interkey2 = value;
        if (enabled) {
            updatedFlags[7] = true;
            setModified(true);
            changeNotifier.firePropertyChange("interkey2", old, value);
        }
    }

    public final void setQuerystring2(String value) {
        String old = interkey3;
        interkey3 = value;
        if (enabled) {
            updatedFlags[8] = true;
            setModified(true);
            changeNotifier.firePropertyChange("interkey3", old, value);
        }
    }

    public final void setQuerystring3(String value) {
        String old = interkey4;
        interkey4 = value;
        if (enabled) {
            updatedFlags[9] = true;
            setModified(true);
            changeNotifier.firePropertyChange("interkey4", old, value);
        }
    }

    public final void setQuerystring4(String value) {
        String old = interkey5;
        interkey5 = value;
        if (enabled) {
            updatedFlags[10] = true;
            setModified(true);
            changeNotifier.firePropertyChange("interkey5", old, value);
        }
    }

    public final void setUsercod(String value) {
        String old = interkey6;
        interkey6 = value;
        if (enabled) {
            updatedFlags[11] = true;
            setModified(true);
            changeNotifier.firePropertyChange("interkey6", old, value);
        }
    }

    public final void setRemark(String value) {
        String old = interkey7;
        interkey7 = value;
        if (enabled) {
            updatedFlags[12] = true;
            setModified(true);
            changeNotifier.firePropertyChange("interkey7", old, value);
        }
    }

    public final void setCode(String value) {
        String old = interkey8;
        interkey8 = value;
        if (enabled) {
            updatedFlags[13] = true;
            setModified(true);
            changeNotifier.firePropertyChange("interkey8", old, value);
        }
    }

    /**
     * foldkey is slot 14, the last of the CHAR columns limited to ten characters.
     */
    public final void setTaskkey(String value) {
        String old = foldkey;
        foldkey = value;
        if (enabled) {
            updatedFlags[14] = true;
            setModified(true);
            changeNotifier.firePropertyChange("foldkey", old, value);
        }
    }

    /**
     * A null is accepted here, but insert and a save that flags slot 15 reject a null creation, so
     * the error only shows at write time.
     */
    public final void setStartDate(java.sql.Date value) {
        java.sql.Date old = creation;
        creation = value;
        if (enabled) {
            updatedFlags[15] = true;
            setModified(true);
            changeNotifier.firePropertyChange("creation", old, value);
        }
    }

    public final void setExpiryDate(java.sql.Date value) {
        java.sql.Date old = modif;
        modif = value;
        if (enabled) {
            updatedFlags[16] = true;
            setModified(true);
            changeNotifier.firePropertyChange("modif", old, value);
        }
    }

    public final void setCreatedDate(java.sql.Date value) {
        java.sql.Date old = lastacc;
        lastacc = value;
        if (enabled) {
            updatedFlags[17] = true;
            setModified(true);
            changeNotifier.firePropertyChange("lastacc", old, value);
        }
    }

    /**
     * tlastacc, slot 18, is one of three TIME fields. Each sits next to a DATE field but is
     * flagged and written on its own.
     */
    public final void setEndTime(java.sql.Time value) {
        java.sql.Time old = tlastacc;
        tlastacc = value;
        if (enabled) {
            updatedFlags[18] = true;
            setModified(true);
            changeNotifier.firePropertyChange("tlastacc", old, value);
        }
    }

    public final void setEndDate(java.sql.Date value) {
        java.sql.Date old = dupcop;
        dupcop = value;
        if (enabled) {
            updatedFlags[19] = true;
            setModified(true);
            changeNotifier.firePropertyChange("dupcop", old, value);
        }
    }

    public final void setStartTime(java.sql.Time value) {
        java.sql.Time old = tdupcop;
        tdupcop = value;
        if (enabled) {
            updatedFlags[20] = true;
            setModified(true);
            changeNotifier.firePropertyChange("tdupcop", old, value);
        }
    }

    public final void setUpdatedTime(java.sql.Time value) {
        java.sql.Time old = tmodif;
        tmodif = value;
        if (enabled) {
            updatedFlags[21] = true;
            setModified(true);
            changeNotifier.firePropertyChange("tmodif", old, value);
        }
    }

    /**
     * A value longer than one character is accepted here and only refused by insert, or by save
     * when slot 22 is flagged.
     */
    public final void setDepcod(String value) {
        String old = etat;
        etat = value;
        if (enabled) {
            updatedFlags[22] = true;
            setModified(true);
            changeNotifier.firePropertyChange("etat", old, value);
        }
    }

    /**
     * Writes protacc, slot 23. Despite the shared name, getOwner below returns the key bean, so
     * the two do not form a property pair.
     */
    public final void setOwner(String value) {
        String old = protacc;
        protacc = value;
        if (enabled) {
            updatedFlags[23] = true;
            setModified(true);
            changeNotifier.firePropertyChange("protacc", old, value);
        }
    }

    /**
     * Writes all 25 columns at once, whatever updatedFlags holds. The work runs inline when
     * acquireLock() returns true or dirty is false; otherwise the string "insert()" goes to
     * startTask, and invoke dispatches that same string.
     */
    public final void insert() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                // getConnection already falls back to JdbcConnection.getInstance(), so this error
                // comes up only when that also returns null.
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                // The key takes placeholder 1, so each data column binds at its index in
                // updateBuilder's list plus 2: parekey at 2, chilnb at 3, protacc at 25.
                statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix()
                    + "\"HIERAR\" (\"ELEMKEY\", \"PAREKEY\", \"CHILNB\", \"SALLEKEY\", \"ARMKEY\", \"DOSKEY\", \"CLASKEY\", \"INTERKEY1\", \"INTERKEY2\", \"INTERKEY3\", \"INTERKEY4\", \"INTERKEY5\", \"INTERKEY6\", \"INTERKEY7\", \"INTERKEY8\", \"FOLDKEY\", \"CREATION\", \"MODIF\", \"LASTACC\", \"TLASTACC\", \"DUPCOP\", \"TDUPCOP\", \"TMODIF\", \"ETAT\", \"PROTACC\") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                bindKey(1);
                // Checks run in column order before execute, so the first bad field is the one
                // reported. A parekey of 11 characters, such as "ABCDEFGHIJK", raises
                // INVALID_LENGTH and nothing is written.
                if (parekey != null && parekey.length() > 10) throw new DAException("INVALID_LENGTH", "parekey");
                if (parekey == null) statement.setNull(2, java.sql.Types.CHAR); else statement.setObject(2, parekey, java.sql.Types.CHAR);
                // chilnb has no length rule; null binds as an SQL NULL of type INTEGER.
                if (chilnb == null) statement.setNull(3, java.sql.Types.INTEGER); else statement.setObject(3, chilnb, java.sql.Types.INTEGER);
                if (sallekey != null && sallekey.length() > 10) throw new DAException("INVALID_LENGTH", "sallekey");
                if (sallekey == null) statement.setNull(4, java.sql.Types.CHAR); else statement.setObject(4, sallekey, java.sql.Types.CHAR);
                if (armkey != null && armkey.length() > 10) throw new DAException("INVALID_LENGTH", "armkey");
                if (armkey == null) statement.setNull(5, java.sql.Types.CHAR); else statement.setObject(5, armkey, java.sql.Types.CHAR);
                if (doskey != null && doskey.length() > 10) throw new DAException("INVALID_LENGTH", "doskey");
                if (doskey == null) statement.setNull(6, java.sql.Types.CHAR); else statement.setObject(6, doskey, java.sql.Types.CHAR);
                if (claskey != null && claskey.length() > 10) throw new DAException("INVALID_LENGTH", "claskey");
                if (claskey == null) statement.setNull(7, java.sql.Types.CHAR); else statement.setObject(7, claskey, java.sql.Types.CHAR);
                if (interkey1 != null && interkey1.length() > 10) throw new DAException("INVALID_LENGTH", "interkey1");
                if (interkey1 == null) statement.setNull(8, java.sql.Types.CHAR); else statement.setObject(8, interkey1, java.sql.Types.CHAR);
                if (interkey2 != null && interkey2.length() > 10) throw new DAException("INVALID_LENGTH", "interkey2");
                if (interkey2 == null) statement.setNull(9, java.sql.Types.CHAR); else statement.setObject(9, interkey2, java.sql.Types.CHAR);
                if (interkey3 != null && interkey3.length() > 10) throw new DAException("INVALID_LENGTH", "interkey3");
                if (interkey3 == null) statement.setNull(10, java.sql.Types.CHAR); else statement.setObject(10, interkey3, java.sql.Types.CHAR);
                if (interkey4 != null && interkey4.length() > 10) throw new DAException("INVALID_LENGTH", "interkey4");
                if (interkey4 == null) statement.setNull(11, java.sql.Types.CHAR); else statement.setObject(11, interkey4, java.sql.Types.CHAR);
                if (interkey5 != null && interkey5.length() > 10) throw new DAException("INVALID_LENGTH", "interkey5");
                if (interkey5 == null) statement.setNull(12, java.sql.Types.CHAR); else statement.setObject(12, interkey5, java.sql.Types.CHAR);
                if (interkey6 != null && interkey6.length() > 10) throw new DAException("INVALID_LENGTH", "interkey6");
                if (interkey6 == null) statement.setNull(13, java.sql.Types.CHAR); else statement.setObject(13, interkey6, java.sql.Types.CHAR);
                if (interkey7 != null && interkey7.length() > 10) throw new DAException("INVALID_LENGTH", "interkey7");
                if (interkey7 == null) statement.setNull(14, java.sql.Types.CHAR); else statement.setObject(14, interkey7, java.sql.Types.CHAR);
                if (interkey8 != null && interkey8.length() > 10) throw new DAException("INVALID_LENGTH", "interkey8");
                if (interkey8 == null) statement.setNull(15, java.sql.Types.CHAR); else statement.setObject(15, interkey8, java.sql.Types.CHAR);
                if (foldkey != null && foldkey.length() > 10) throw new DAException("INVALID_LENGTH", "foldkey");
                if (foldkey == null) statement.setNull(16, java.sql.Types.CHAR); else statement.setObject(16, foldkey, java.sql.Types.CHAR);
                // Any one of the eight fields creation through etat being null stops the insert
                // here with COLUMN_NOT_NULLABLE naming that field.
                if (creation == null) throw new DAException("COLUMN_NOT_NULLABLE", "creation");
                if (creation == null) statement.setNull(17, java.sql.Types.DATE); else statement.setDate(17, creation);
                if (modif == null) throw new DAException("COLUMN_NOT_NULLABLE", "modif");
                if (modif == null) statement.setNull(18, java.sql.Types.DATE); else statement.setDate(18, modif);
                if (lastacc == null) throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                if (lastacc == null) statement.setNull(19, java.sql.Types.DATE); else statement.setDate(19, lastacc);
                if (tlastacc == null) throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                if (tlastacc == null) statement.setNull(20, java.sql.Types.TIME); else statement.setTime(20, tlastacc);
                if (dupcop == null) throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
                if (dupcop == null) statement.setNull(21, java.sql.Types.DATE); else statement.setDate(21, dupcop);
                if (tdupcop == null) throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
                if (tdupcop == null) statement.setNull(22, java.sql.Types.TIME); else statement.setTime(22, tdupcop);
                if (tmodif == null) throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
                if (tmodif == null) statement.setNull(23, java.sql.Types.TIME); else statement.setTime(23, tmodif);
                if (etat == null) throw new DAException("COLUMN_NOT_NULLABLE", "etat");
                if (etat != null && etat.length() > 1) throw new DAException("INVALID_LENGTH", "etat");
                if (etat == null) statement.setNull(24, java.sql.Types.CHAR); else statement.setObject(24, etat, java.sql.Types.CHAR);
                // protacc may be null, but a non-null value longer than one character is refused.
                if (protacc != null && protacc.length() > 1) throw new DAException("INVALID_LENGTH", "protacc");
                if (protacc == null) statement.setNull(25, java.sql.Types.CHAR); else statement.setObject(25, protacc, java.sql.Types.CHAR);
                // Runs the INSERT and requires exactly one affected row.
                execute();
            } catch (java.sql.SQLException sqlEx) {
                // SQL errors from prepare, bind or execute are wrapped with the method name so
                // callers see which operation failed.
                throw new DAException("ERROR_IN_METHOD", "insert() ", sqlEx);
            } finally {
                // The finally block runs on success and failure alike, so the statement is
                // released and the busy state cleared even when a check throws halfway through
                // binding.
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // Reached only after a successful write. It clears every column flag and the key
            // bean's flag, so a later save sends only changes made after this point.
            setModified(false);
            errorHandler.notifyModified("insert()", null);
        } else {
            // Deferred path: nothing is written now, and the same name is handed to startTask.
            startTask("insert()", new Object[0]);
        }
    }

    /**
     * Loads every non-key column for the current key by assigning the fields directly. It
     * overwrites unsaved values without firing change events or touching flags until the final
     * setModified(false).
     */
    public final void fetch() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                statement = getConnection().getConnection().prepareStatement("SELECT \"PAREKEY\", \"CHILNB\", \"SALLEKEY\", \"ARMKEY\", \"DOSKEY\", \"CLASKEY\", \"INTERKEY1\", \"INTERKEY2\", \"INTERKEY3\", \"INTERKEY4\", \"INTERKEY5\", \"INTERKEY6\", \"INTERKEY7\", \"INTERKEY8\", \"FOLDKEY\", \"CREATION\", \"MODIF\", \"LASTACC\", \"TLASTACC\", \"DUPCOP\", \"TDUPCOP\", \"TMODIF\", \"ETAT\", \"PROTACC\" FROM "
                    + getSchemaPrefix() + "\"HIERAR\" WHERE \"ELEMKEY\" = ?");
                // The SELECT list leaves out the key, so result columns run from 1 to 24, one
                // lower than insert's placeholders.
                bindKey(1);
                ResultSet rs = statement.executeQuery();
                // When no row has this key, the statement is closed and METHOD_NO_RESULTS raised
                // before any field is assigned, so the object keeps its previous values.
                if (!rs.next()) {
                    statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
                parekey = rs.getString(1);
                if (rs.wasNull()) {
                    parekey = null;
                }
                // getInt returns 0 for an SQL NULL. Without the wasNull test below, a NULL CHILNB
                // would load as 0 instead of null.
                chilnb = new Integer(rs.getInt(2));
                if (rs.wasNull()) {
                    chilnb = null;
                }
                sallekey = rs.getString(3);
                if (rs.wasNull()) {
                    sallekey = null;
                }
                armkey = rs.getString(4);
                if (rs.wasNull()) {
                    armkey = null;
                }
                doskey = rs.getString(5);
                if (rs.wasNull()) {
                    doskey = null;
                }
                claskey = rs.getString(6);
                if (rs.wasNull()) {
                    claskey = null;
                }
                interkey1 = rs.getString(7);
                if (rs.wasNull()) {
                    interkey1 = null;
                }
                interkey2 = rs.getString(8);
                if (rs.wasNull()) {
                    interkey2 = null;
                }
                interkey3 = rs.getString(9);
                if (rs.wasNull()) {
                    interkey3 = null;
                }
                interkey4 = rs.getString(10);
                if (rs.wasNull()) {
                    interkey4 = null;
                }
                interkey5 = rs.getString(11);
                if (rs.wasNull()) {
                    interkey5 = null;
                }
                interkey6 = rs.getString(12);
                if (rs.wasNull()) {
                    interkey6 = null;
                }
                interkey7 = rs.getString(13);
                if (rs.wasNull()) {
                    interkey7 = null;
                }
                interkey8 = rs.getString(14);
                if (rs.wasNull()) {
                    interkey8 = null;
                }
                foldkey = rs.getString(15);
                if (rs.wasNull()) {
                    foldkey = null;
                }
                creation = rs.getDate(16);
                if (rs.wasNull()) {
                    creation = null;
                }
                modif = rs.getDate(17);
                if (rs.wasNull()) {
                    modif = null;
                }
                lastacc = rs.getDate(18);
                if (rs.wasNull()) {
                    lastacc = null;
                }
                tlastacc = rs.getTime(19);
                if (rs.wasNull()) {
                    tlastacc = null;
                }
                dupcop = rs.getDate(20);
                if (rs.wasNull()) {
                    dupcop = null;
                }
                tdupcop = rs.getTime(21);
                if (rs.wasNull()) {
                    tdupcop = null;
                }
                tmodif = rs.getTime(22);
                if (rs.wasNull()) {
                    tmodif = null;
                }
                etat = rs.getString(23);
                if (rs.wasNull()) {
                    etat = null;
                }
                protacc = rs.getString(24);
                if (rs.wasNull()) {
                    protacc = null;
                }
                // Closed here after reading, and again through closeStatement in the finally
                // block.
                statement.close();
            } catch (java.sql.SQLException sqlEx) {
                throw new DAException("ERROR_IN_METHOD", "fetch() ", sqlEx);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // Clears all flags after the load, so the fetched values become the baseline that
            // later setter calls are flagged against.
            setModified(false);
            errorHandler.notifyRetrieved("fetch()", null);
        } else {
            startTask("fetch()", new Object[0]);
        }
    }

    /** Writes the changed columns only; an unchanged record is an error. */
    public final void save() throws DAException {
        // Unlike insert, this sends only the columns whose flags are set, then matches the row by
        // key. The immediate-or-deferred choice is the same as in insert.
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                // Raised when neither the record nor the key bean reports a change.
                if (!isModified())
                    throw new DAException("NO_CHANGES_MADE");
                // A changed key turns on all 24 flags, so every data column is written.
                if (keyFields.modified)
                    markAllChanged();
                // buildUpdate receives the flags array itself. The SET list it produces and the
                // bind blocks below must both walk the flags in index order for placeholders to
                // line up.
                statement = getConnection().getConnection().prepareStatement(
                    updateBuilder.buildUpdate(getSchemaPrefix(), updatedFlags));
                // Each flagged column takes the next placeholder. With only slots 0 and 23
                // flagged, parekey binds at 1, protacc at 2, and the key at 3.
                int place = 1;
                if (updatedFlags[0]) {
                    if (parekey != null && parekey.length() > 10) throw new DAException("INVALID_LENGTH", "parekey");
                    if (parekey == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, parekey, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[1]) {
                    // A flagged null chilnb writes SQL NULL; there is no length rule for this
                    // column.
                    if (chilnb == null) statement.setNull(place, java.sql.Types.INTEGER); else statement.setObject(place, chilnb, java.sql.Types.INTEGER);
                    place++;
                }
                if (updatedFlags[2]) {
                    if (sallekey != null && sallekey.length() > 10) throw new DAException("INVALID_LENGTH", "sallekey");
                    if (sallekey == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, sallekey, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[3]) {
                    if (armkey != null && armkey.length() > 10) throw new DAException("INVALID_LENGTH", "armkey");
                    if (armkey == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, armkey, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[4]) {
                    if (doskey != null && doskey.length() > 10) throw new DAException("INVALID_LENGTH", "doskey");
                    if (doskey == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, doskey, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[5]) {
                    if (claskey != null && claskey.length() > 10) throw new DAException("INVALID_LENGTH", "claskey");
                    if (claskey == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, claskey, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[6]) {
                    if (interkey1 != null && interkey1.length() > 10) throw new DAException("INVALID_LENGTH", "interkey1");
                    if (interkey1 == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, interkey1, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[7]) {
                    if (interkey2 != null && interkey2.length() > 10) throw new DAException("INVALID_LENGTH", "interkey2");
                    if (interkey2 == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, interkey2, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[8]) {
                    if (interkey3 != null && interkey3.length() > 10) throw new DAException("INVALID_LENGTH", "interkey3");
                    if (interkey3 == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, interkey3, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[9]) {
                    if (interkey4 != null && interkey4.length() > 10) throw new DAException("INVALID_LENGTH", "interkey4");
                    if (interkey4 == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, interkey4, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[10]) {
                    if (interkey5 != null && interkey5.length() > 10) throw new DAException("INVALID_LENGTH", "interkey5");
                    if (interkey5 == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, interkey5, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[11]) {
                    if (interkey6 != null && interkey6.length() > 10) throw new DAException("INVALID_LENGTH", "interkey6");
                    if (interkey6 == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, interkey6, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[12]) {
                    if (interkey7 != null && interkey7.length() > 10) throw new DAException("INVALID_LENGTH", "interkey7");
                    if (interkey7 == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, interkey7, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[13]) {
                    if (interkey8 != null && interkey8.length() > 10) throw new DAException("INVALID_LENGTH", "interkey8");
                    if (interkey8 == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, interkey8, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[14]) {
                    if (foldkey != null && foldkey.length() > 10) throw new DAException("INVALID_LENGTH", "foldkey");
                    if (foldkey == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, foldkey, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[15]) {
                    // A flagged null date or time stops the save with COLUMN_NOT_NULLABLE.
                    // Unflagged columns are not checked at all.
                    if (creation == null) throw new DAException("COLUMN_NOT_NULLABLE", "creation");
                    if (creation == null) statement.setNull(place, java.sql.Types.DATE); else statement.setDate(place, creation);
                    place++;
                }
                if (updatedFlags[16]) {
                    if (modif == null) throw new DAException("COLUMN_NOT_NULLABLE", "modif");
                    if (modif == null) statement.setNull(place, java.sql.Types.DATE); else statement.setDate(place, modif);
                    place++;
                }
                if (updatedFlags[17]) {
                    if (lastacc == null) throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                    if (lastacc == null) statement.setNull(place, java.sql.Types.DATE); else statement.setDate(place, lastacc);
                    place++;
                }
                if (updatedFlags[18]) {
                    if (tlastacc == null) throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                    if (tlastacc == null) statement.setNull(place, java.sql.Types.TIME); else statement.setTime(place, tlastacc);
                    place++;
                }
                if (updatedFlags[19]) {
                    if (dupcop == null) throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
                    if (dupcop == null) statement.setNull(place, java.sql.Types.DATE); else statement.setDate(place, dupcop);
                    place++;
                }
                if (updatedFlags[20]) {
                    if (tdupcop == null) throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
                    if (tdupcop == null) statement.setNull(place, java.sql.Types.TIME); else statement.setTime(place, tdupcop);
                    place++;
                }
                if (updatedFlags[21]) {
                    if (tmodif == null) throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
                    if (tmodif == null) statement.setNull(place, java.sql.Types.TIME); else statement.setTime(place, tmodif);
                    place++;
                }
                if (updatedFlags[22]) {
                    if (etat == null) throw new DAException("COLUMN_NOT_NULLABLE", "etat");
                    // etat flagged: null and length over one are both refused, in that order.
                    if (etat != null && etat.length() > 1) throw new DAException("INVALID_LENGTH", "etat");
                    if (etat == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, etat, java.sql.Types.CHAR);
                    place++;
                }
                if (updatedFlags[23]) {
                    if (protacc != null && protacc.length() > 1) throw new DAException("INVALID_LENGTH", "protacc");
                    if (protacc == null) statement.setNull(place, java.sql.Types.CHAR); else statement.setObject(place, protacc, java.sql.Types.CHAR);
                    place++;
                }
                // The key goes into the last placeholder, after all SET values, as the WHERE
                // parameter. With no data flags set, place is still 1 and only the key is bound.
                bindKey(place);
                execute();
            } catch (java.sql.SQLException sqlEx) {
                throw new DAException("ERROR_IN_METHOD", "save() ", sqlEx);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            setModified(false);
            errorHandler.notifyModified("save()", null);
        } else {
            // Deferred path. It passes null rather than an empty array, which invoke does not read
            // anyway.
            startTask("save()", null);
        }
    }

    /**
     * Removes the row with the current key. Deleting a key that has no row raises
     * METHOD_AFFCTD_NOROWS from execute. The field values stay in the object afterwards.
     */
    public final void delete() throws DAException {
        if (acquireLock() || !dirty) {
            try {
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");
                statement = getConnection().getConnection().prepareStatement("DELETE FROM "
                    + getSchemaPrefix() + "\"HIERAR\" WHERE \"ELEMKEY\" = ?");
                bindKey(1);
                execute();
            } catch (java.sql.SQLException sqlEx) {
                throw new DAException("ERROR_IN_METHOD", "delete() ", sqlEx);
            } finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // On success the flags are cleared just as after insert and save.
            setModified(false);
            errorHandler.notifyModified("delete()", null);
        } else {
            startTask("delete()", new Object[0]);
        }
    }

    /**
     * Refuses a null key with COLUMN_NOT_NULLABLE and one longer than ten characters with
     * INVALID_LENGTH, before binding, so such a key never reaches the database. place is 1 for
     * insert, fetch and delete, and one past the last SET value for save.
     */
    private void bindKey(int place) throws DAException, java.sql.SQLException {
        if (getElemkey() == null)
            throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
        if (getElemkey().length() > 10)
            throw new DAException("INVALID_LENGTH", "elemkey");
        statement.setObject(place, getElemkey(), java.sql.Types.CHAR);
    }

    // exactly one row must change
    private void execute() throws DAException, java.sql.SQLException {
        // executeUpdate returns the affected row count. The statement is closed before the count
        // is checked, so a count error still leaves it closed.
        int rows = statement.executeUpdate();
        statement.close();
        // The exceptions are raised after the statement has already run, so they report the count
        // but do not undo anything here. An UPDATE whose key matches no row gives 0, and a key
        // matching two rows gives 2.
        if (rows == 0)
            throw new DAException("METHOD_AFFCTD_NOROWS");
        if (rows > 1)
            throw new DAException("METHOD_AFFCTD_MULTROWS");
    }

    /**
     * Flags every column. save calls this when the key changed; because it is public, callers can
     * also force a full UPDATE.
     */
    public final void markAllChanged() {
        for (int i = 0; i < updatedFlags.length; i++)
            updatedFlags[i] = true;
    }

    /**
     * Passing false clears the key bean's flag and every column flag before the superclass state.
     * Passing true leaves the flags untouched, so it marks the record modified without choosing
     * any column.
     */
    public final void setModified(boolean state) {
        if (!state) {
            keyFields.setModified(false);
            for (int i = 0; i < updatedFlags.length; i++)
                updatedFlags[i] = false;
        }
        super.setModified(state);
    }

    /**
     * A key change alone counts as a modification, which is what lets save reach its
     * markAllChanged branch.
     */
    public final boolean isModified() {
        return super.isModified() || keyFields.modified;
    }

    /**
     * The copy gets a cloned key bean and this record's datastore, not the static default
     * connection. Its updatedFlags is a fresh all-false array from the field initializer. The
     * value fields are copied as references, so Date and Time objects are shared between the two
     * records.
     */
    public final Object clone() {
        FullRecord copy = new FullRecord((ElemKeyBean) keyFields.clone(), datastore);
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
     * The static default comes first, then the instance's datastore, then the shared instance. For
     * example, after setDefaultConnection(c), every record uses c even if it was built with its
     * own connection.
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
     * Passing null restores the per-instance lookup in getConnection.
     */
    public static final void setDefaultConnection(JdbcConnection connection) {
        defaultConnection = connection;
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    /**
     * null becomes "", and "" stays as it is. "APP" becomes "APP." and "APP." is kept, so the
     * prefix can be placed directly before the quoted table name.
     */
    public static final void setSchemaPrefix(String prefix) {
        if (prefix == null)
            schemaPrefix = "";
        else if (prefix.equals("") || prefix.endsWith("."))
            schemaPrefix = prefix;
        else
            schemaPrefix = prefix + ".";
    }

    /**
     * Returns the key bean as the owning bean. It is unrelated to setOwner, which writes protacc.
     */
    public final BaseBean getOwner() {
        return keyFields;
    }

    /**
     * Returns true whatever the record holds.
     */
    public final boolean hasChildren() {
        return true;
    }

    /**
     * Joins key, parekey and chilnb with dots: key "E1", parekey "P1" and chilnb 3 give "E1.P1.3".
     * Null parts print as "null".
     */
    public final String toString() {
        return getElemkey() + "." + parekey + "." + chilnb;
    }
}
