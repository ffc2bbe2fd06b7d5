/*
 * Maps one row of the TASK table, keyed by a PRIMKEY of at most 10 characters, onto public fields,
 * and runs single-row SELECT, INSERT, UPDATE and DELETE statements for it over JDBC. Plain setX
 * methods only assign and may notify listeners. The changeX methods also raise the matching dirty2
 * flag and mark the object modified, and update uses those flags to write only the changed
 * columns. Each SQL method first calls acquireLock; when that fails while dirty is set, it hands
 * itself to startTask under a name string that invoke dispatches on. On success the change flags
 * are cleared and errorHandler is notified; the static connection and table prefix are shared by
 * every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Gère la persistance des données de la table TASK.
 */

public final class Task4 extends PersistentObject implements Cloneable, Serializable {

    // =================================================================
    // Fields
    // =================================================================
    private static JdbcConnection defaultConnection = null;
    /**
     * Placed directly before TASK in every statement; setTablePrefix keeps it either empty or
     * ending with a dot.
     */
    private static String tablePrefix = "";
    /**
     * Clé primaire
     */
    public PrimaryKey10 dataId;
    /**
     * Created in the constructor for the current dataId and re-pointed by setDataId whenever the
     * key object is replaced through it.
     */
    private transient PropertyRelay dataIdHandler;
    /**
     * Column values and the rules the SQL methods enforce before binding: state is ETAT (CHAR, one
     * character, not null); start and end are DEBUT and FIN (dates, not null); title, description
     * and result are INTITULE, DESCRIPTION and RESULTAT (VARCHAR, up to 255 characters, nullable).
     */
    public  String        state           = null;
    public  Date          start           = null;
    public  Date          end             = null;
    public  String        title           = null;
    public  String        description     = null;
    public  String        result          = null;
    /**
     * One flag per column, in tableInfo order: 0 ETAT, 1 DEBUT, 2 FIN, 3 INTITULE, 4 DESCRIPTION,
     * 5 RESULTAT. The change* methods set them, and update/updateByDataId bind values in this
     * same order, so the indexes must stay aligned with the column list.
     */
    public  boolean[]     dirty2          = {false, false, false, false, false, false};
    /**
     * Information sur la table
     */
    public  static UpdateStatement tableInfo = new UpdateStatement("TASK", new String[] {"PRIMKEY"}, new String[] {
        "ETAT",
        "DEBUT",
        "FIN",
        "INTITULE",
        "DESCRIPTION",
        "RESULTAT"
    }, new String[] {"PRIMKEY"}, null);


    // =================================================================
    // Constructors
    // =================================================================

    public Task4() {
        // Starts with a fresh empty key and no connection, so getConnection falls back to the
        // default connection or JdbcConnection.getInstance().
        this(null, null);
    }

    public Task4(JdbcConnection connection) {
        this(null, connection);
    }

    public Task4(PrimaryKey10 myKey, JdbcConnection connection) {

        super(connection);
        // A null key is replaced by a new PrimaryKey10, so dataId is not null once construction
        // finishes.
        if (myKey == null)
            dataId = new PrimaryKey10();
        else
            dataId = myKey;

        dataIdHandler = new PropertyRelay(dataId, this);
    }

    // =================================================================
    // Methods
    // =================================================================

    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    public final Object clone() {

        // The copy gets a cloned key and the same datastore. Its dirty2 array starts all false
        // because only the six column values are copied, and the Date objects are shared by
        // reference.
        Task4 c = new Task4((PrimaryKey10)dataId.clone(), datastore);
        c.state     = state;
        c.start     = start;
        c.end       = end;
        c.title     = title;
        c.description = description;
        c.result    = result;
        return c;
    }

    /**
     * Equal only when the keys are equal and each of the six columns is either the same reference
     * (both null included) or equal by equals. A null on one side against a non-null value on the
     * other returns false.
     */
    public final boolean equals(Object obj) {

        if (!(obj instanceof Task4))
            return false;

        Task4 tbl = (Task4)obj;

        boolean flag = false;

        flag = dataId.equals(tbl.dataId);
        if (!flag)
            return false;

        // Example: two distinct String objects both holding "A" fail the == test, pass the null
        // check and then match by equals.
        flag = (state == tbl.state);
        if (!flag) {
            if ((state == null) || (tbl.state == null))
                return false;
            flag = (state.equals(tbl.state));
            if (!flag)
                return false;
        }

        flag = (start == tbl.start);
        if (!flag) {
            if ((start == null) || (tbl.start == null))
                return false;
            flag = (start.equals(tbl.start));
            if (!flag)
                return false;
        }

        flag = (end == tbl.end);
        if (!flag) {
            if ((end == null) || (tbl.end == null))
                return false;
            flag = (end.equals(tbl.end));
            if (!flag)
                return false;
        }

        flag = (title == tbl.title);
        if (!flag) {
            if ((title == null) || (tbl.title == null))
                return false;
            flag = (title.equals(tbl.title));
            if (!flag)
                return false;
        }

        flag = (description == tbl.description);
        if (!flag) {
            if ((description == null) || (tbl.description == null))
                return false;
            flag = (description.equals(tbl.description));
            if (!flag)
                return false;
        }

        flag = (result == tbl.result);
        if (!flag) {
            if ((result == null) || (tbl.result == null))
                return false;
            flag = (result.equals(tbl.result));
            if (!flag)
                return false;
        }

        return true;
    }

    public final void retrieve() throws DAException {

        // If the lock is not obtained and dirty is set, the call is handed to startTask as
        // "retrieve()" and no database work happens. If the lock fails while dirty is false,
        // execution continues.
        if (!acquireLock() && dirty) {

            startTask("retrieve()", new Object[0]);
            return;
        }

        try {

            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Selects the six columns in the order the setters below read them, positions 1 to 6,
            // for the current PRIMKEY.
            statement = getConnection().getConnection().prepareStatement(new StringBuffer()
            .append("SELECT              ETAT,             DEBUT,             FIN,             INTITULE,             DESCRIPTION,             RESULTAT         FROM ")
            .append(getTablePrefix())
            .append("TASK WHERE ")
            .append("             PRIMKEY = ? ")
            .toString());

            // The key is validated after the statement is prepared. A null key, or one longer than
            // 10 characters, throws a DAException while the finally block still runs
            // closeStatement.
            if (getPrimKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

            if (getPrimKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(1, getPrimKey(), Types.CHAR);
            ResultSet rs = statement.executeQuery();

            // The statement is closed here; the finally block also closes it on every path.
            if (!rs.next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }

            // Uses the plain setters rather than the change methods, so loaded values raise no
            // dirty2 flags, and listeners hear of them only while enabled is set.
            setState(rs.getString(1));
            // wasNull reports on the column read last, so each check must directly follow its own
            // getter.
            if (rs.wasNull())
                setState((String)null);

            setStart(rs.getDate(2));
            if (rs.wasNull())
                setStart((Date)null);

            setEnd(rs.getDate(3));
            if (rs.wasNull())
                setEnd((Date)null);

            setTitle(rs.getString(4));
            if (rs.wasNull())
                setTitle((String)null);

            setDescription(rs.getString(5));
            if (rs.wasNull())
                setDescription((String)null);

            setResult(rs.getString(6));
            if (rs.wasNull())
                setResult((String)null);

            statement.close();
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {

            // Runs on success and failure alike: the statement is released and reset to null, and
            // the busy state is cleared.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only when no exception escaped, so the change flags and the key's modified state
        // are reset only after a successful read.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    public final void updateAll47() throws DAException {

        // Queued under "updateAll()", the name invoke maps back to this method.
        if (!acquireLock() && dirty) {

            startTask("updateAll()", new Object[0]);
            return;
        }

        try {

            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Writes all six columns regardless of dirty2, so every column must pass validation.
            // Placeholders 1 to 6 are the columns in tableInfo order and 7 is the key in the WHERE
            // clause.
            statement = getConnection().getConnection().prepareStatement(new StringBuffer()
            .append(
            "UPDATE " + getTablePrefix() + "TASK SET ")
            .append("                   ETAT = ?, ")
            .append("                   DEBUT = ?, ")
            .append("                   FIN = ?, ")
            .append("                   INTITULE = ?, ")
            .append("                   DESCRIPTION = ?, ")
            .append("                   RESULTAT = ?")
            .append("         WHERE ")
            .append("             PRIMKEY = ? ")
            .toString());

            // ETAT must be present and exactly one character long. For example, "AB" throws
            // INVALID_LENGTH for etat before anything executes.
            if (state == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "etat");

            if (state.length() > 1)
                throw new DAException("INVALID_LENGTH", "etat");

            statement.setObject(1, state, Types.CHAR);

            if (start == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "debut");

            statement.setDate(2, start);

            if (end == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "fin");

            statement.setDate(3, end);
            // The three text columns accept null, which is bound as a VARCHAR SQL NULL, but a
            // non-null value longer than 255 characters is rejected.
            if (title == null)
                statement.setNull(4, Types.VARCHAR);
            else {

                if (title.length() > 255)
                    throw new DAException("INVALID_LENGTH", "intitule");

                statement.setObject(4, title, Types.VARCHAR);
            }

            if (description == null)
                statement.setNull(5, Types.VARCHAR);
            else {

                if (description.length() > 255)
                    throw new DAException("INVALID_LENGTH", "description");

                statement.setObject(5, description, Types.VARCHAR);
            }

            if (result == null)
                statement.setNull(6, Types.VARCHAR);
            else {

                if (result.length() > 255)
                    throw new DAException("INVALID_LENGTH", "resultat");

                statement.setObject(6, result, Types.VARCHAR);
            }

            if (getPrimKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

            if (getPrimKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(7, getPrimKey(), Types.CHAR);
            int i = statement.executeUpdate();

            // Success means exactly one affected row. Zero means no row has this key, and more
            // than one means several rows share it; both cases close the statement and throw.
            if (i == 0) {

                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (i > 1) {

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
        // Clears dirty2 and the key's modified state, then reports the write as a modification.
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    public final BaseBean getOwner() {

        return dataId;
    }

    /**
     * Resolution order: the class-wide default connection, then this instance's datastore, then
     * JdbcConnection.getInstance(). The NO_CONNECT_EXIST checks can therefore trigger only when
     * getInstance() returns null.
     */
    public final JdbcConnection getConnection() {

        if (getDefaultConnection() != null)
            return getDefaultConnection();
        if (datastore != null)
            return datastore;
        else
            return JdbcConnection.getInstance();
    }

    public final static JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public final String getPrimKey() {
        return dataId.primaryKeyValue;
    }

    public final static String getTablePrefix() {
        return tablePrefix;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * The record counts as modified when either the inherited flag or the key's own modified flag
     * is set, so a key change alone lets update run.
     */
    public final boolean isModified() {

        if (!super.isModified() && !dataId.modified)
            return false;
        else
            return true;
    }

    /**
     * Dispatches on the exact name strings the SQL methods pass to startTask. "update(dataId)"
     * expects params[0] to be a PrimaryKey10, and an unrecognised name does nothing.
     */
    public final void invoke(String sMethod, Object params[]) throws Exception {

        if (sMethod.equals("retrieve()"))
            retrieve();
        else

        if (sMethod.equals("add()"))
            add();
        else

        if (sMethod.equals("delete()"))
            delete();
        else

        if (sMethod.equals("updateAll()"))
            updateAll47();
        else

        if (sMethod.equals("update(dataId)"))
            updateByDataId((PrimaryKey10)params[0]);
        else

        if (sMethod.equals("update()"))
            update();
    }

    /**
     * Called by update and updateByDataId when the key object is modified, so that every column is
     * bound.
     */
    public final void markAllChanged() {

        for (int i = 0; i < dirty2.length; i++)
            dirty2[i] = true;
    }

    /**
     * Rejects null with CANT_SET_DATAID_NULL, so a record cannot be left without a key object
     * through this setter.
     */
    public final void setDataId(PrimaryKey10 primkey) throws DAException {

        if (primkey == null) {

            throw new DAException("CANT_SET_DATAID_NULL");
        } else {

            // The old key is kept so the two property events below can report old and new values.
            PrimaryKey10 s1 = dataId;
            dataId          = primkey;
            dataIdHandler.setSource(dataId);
            setModified(true);
            // Raises every key dirty flag and marks the record modified, so the whole key is
            // treated as changed by later writes.
            for (int i = 0; i < dataId.dirtyFlags.length; i++)
                dataId.dirtyFlags[i] = true;

            firePropertyChange("dataId", s1, primkey);
            // The second event carries the raw key strings under "primkey", read from the old
            // object s1 and the new primkey.
            firePropertyChange("primkey", s1.primaryKeyValue, primkey.primaryKeyValue);
        }
    }

    /**
     * Assigns without touching dirty2 or the modified state. The "debut" event fires only while
     * enabled is set.
     */
    public final void setStart(Date newVal) {

        if (enabled) {

            Date currentVal = start;
            start           = newVal;
            changeNotifier.firePropertyChange("debut", currentVal, newVal);
        } else
            start = newVal;
    }

    /**
     * Unlike setStart, this always raises dirty2[1], marks the object modified and fires "debut",
     * so the next update writes DEBUT.
     */
    public final void changeStart(Date s) {

        Date date = start;
        dirty2[1] = true;
        start     = s;
        setModified(true);
        changeNotifier.firePropertyChange("debut", date, s);
    }

    /**
     * Affects every instance at once, because getConnection checks it before the instance
     * datastore.
     */
    public final static void setDefaultConnection(JdbcConnection newVal) {
        defaultConnection = newVal;
    }

    /**
     * Raises dirty2[4] so the next update includes DESCRIPTION.
     */
    public final void changeDescription(String s) {

        String s1   = description;
        dirty2[4]   = true;
        description = s;
        setModified(true);
        changeNotifier.firePropertyChange("description", s1, s);
    }

    /**
     * Raises dirty2[0] so the next update includes ETAT; the one-character rule is checked only
     * when writing.
     */
    public final void changeState(String s) {

        String s1 = state;
        dirty2[0] = true;
        state = s;
        setModified(true);
        changeNotifier.firePropertyChange("etat", s1, s);
    }

    /**
     * Same pattern as setStart: the "description" event fires only while enabled is set, and no
     * dirty flag is raised.
     */
    public final void setDescription(String newVal) {

        if (enabled) {

            String currentVal = description;
            description = newVal;
            changeNotifier.firePropertyChange("description", currentVal, newVal);
        } else
            description = newVal;
    }

    /**
     * No length check here; a state longer than one character is rejected only when add,
     * updateAll47 or update binds it.
     */
    public final void setState(String newVal) {

        if (enabled) {

            String currentVal = state;
            state = newVal;
            changeNotifier.firePropertyChange("etat", currentVal, newVal);
        } else
            state = newVal;
    }

    public final void setEnd(Date newVal) {

        if (enabled) {

            Date currentVal = end;
            end = newVal;
            changeNotifier.firePropertyChange("fin", currentVal, newVal);
        } else
            end = newVal;
    }

    /**
     * Raises dirty2[2] so the next update includes FIN.
     */
    public final void changeEnd(Date s) {

        Date date = end;
        dirty2[2] = true;
        end = s;
        setModified(true);
        changeNotifier.firePropertyChange("fin", date, s);
    }

    public final void setTitle(String newVal) {

        if (enabled) {

            String currentVal = title;
            title = newVal;
            changeNotifier.firePropertyChange("intitule", currentVal, newVal);
        } else
            title = newVal;
    }

    /**
     * Raises dirty2[3] so the next update includes INTITULE.
     */
    public final void changeTitle(String s) {

        String s1 = title;
        dirty2[3] = true;
        title = s;
        setModified(true);
        changeNotifier.firePropertyChange("intitule", s1, s);
    }

    public final void add() throws DAException {

        // Queued under "add()" when the lock is not obtained while dirty is set.
        if (!acquireLock() && dirty) {

            startTask("add()", new Object[0]);
            return;
        }

        try {

            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Inserts the key and all six columns. Placeholder 1 is the key and 2 to 7 follow the
            // tableInfo column order, each one position later than in updateAll47.
            statement = getConnection().getConnection().prepareStatement(new StringBuffer()
            .append("INSERT INTO ")
            .append(getTablePrefix())
            .append("TASK (")
            .append("                   PRIMKEY,")
            .append("                   ETAT,")
            .append("                   DEBUT,")
            .append("                   FIN,")
            .append("                   INTITULE,")
            .append("                   DESCRIPTION,")
            .append("                   RESULTAT )")
            .append("           VALUES (?,")
            .append("                   ?,")
            .append("                   ?,")
            .append("                   ?,")
            .append("                   ?,")
            .append("                   ?,")
            .append("                   ?) ")
            .toString());

            if (getPrimKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

            if (getPrimKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(1, getPrimKey(), Types.CHAR);

            if (state == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "etat");

            if (state.length() > 1)
                throw new DAException("INVALID_LENGTH", "etat");

            statement.setObject(2, state, Types.CHAR);

            if (start == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "debut");

            statement.setDate(3, start);

            if (end == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "fin");

            statement.setDate(4, end);
            if (title == null)
                statement.setNull(5, Types.VARCHAR);
            else {

                if (title.length() > 255)
                    throw new DAException("INVALID_LENGTH", "intitule");

                statement.setObject(5, title, Types.VARCHAR);
            }

            if (description == null)
                statement.setNull(6, Types.VARCHAR);
            else {

                if (description.length() > 255)
                    throw new DAException("INVALID_LENGTH", "description");

                statement.setObject(6, description, Types.VARCHAR);
            }

            if (result == null)
                statement.setNull(7, Types.VARCHAR);
            else {

                if (result.length() > 255)
                    throw new DAException("INVALID_LENGTH", "resultat");

                statement.setObject(7, result, Types.VARCHAR);
            }

            // As in the other writers, any count other than exactly one row closes the statement
            // and throws.
            int k = statement.executeUpdate();

            if (k == 0) {

                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (k > 1) {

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
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Clearing also resets the key's modified state and every dirty2 flag before the inherited
     * flag is cleared; passing true only reaches the superclass and leaves dirty2 unchanged.
     */
    public final void setModified(boolean flag) {

        if (!flag) {

            dataId.setModified(false);
            for(int i = 0; i < dirty2.length; i++)
                dirty2[i] = false;

        }

        super.setModified(flag);
    }

    public final void setKey(String s) {
        dataId.setKeyAndMarkDirty(s);
    }

    /**
     * Normalises the prefix so it can be placed directly before TASK. Examples: null becomes "",
     * "" stays as is, "app" becomes "app.", and "app." is kept unchanged.
     */
    public final static void setTablePrefix(String s) {

        if (s == null) {
            tablePrefix = "";
        } else
        if (s.equals(""))
            tablePrefix = s;
        else
        if (!s.endsWith(".")) {
            tablePrefix = s + '.';
        } else
            tablePrefix = s;
    }

    /**
     * Raises dirty2[5] so the next update includes RESULTAT.
     */
    public final void changeResult(String s) {

        String s1 = result;
        dirty2[5] = true;
        result = s;
        setModified(true);
        changeNotifier.firePropertyChange("resultat", s1, s);
    }

    /**
     * Delegates to the key object; unlike setDataId, this class fires no event here and does not
     * mark the record modified.
     */
    public final void setPrimKey(String newVal) {
        dataId.setPrimaryKeyValue(newVal);
    }

    public final void setResult(String newVal) {

        if (enabled) {

            String currentVal = result;
            result = newVal;
            changeNotifier.firePropertyChange("resultat", currentVal, newVal);
        } else
            result = newVal;
    }

    public final String toString() {
        return join(".");
    }

    /**
     * Deletes by the current key only; the column values are neither validated nor cleared, and
     * the change flags are reset after one row is removed.
     */
    public final void delete() throws DAException {

        if (!acquireLock() && dirty) {

            startTask("delete()", new Object[0]);
            return;
        }

        try {

            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement(new StringBuffer()
            .append(
            "DELETE FROM " + getTablePrefix() + "TASK WHERE ")
            .append("             PRIMKEY = ? ")
            .toString());
            if (getPrimKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

            if (getPrimKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(1, getPrimKey(), Types.CHAR);
            int i = statement.executeUpdate();

            if (i == 0) {

                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (i > 1) {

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

    public final void update() throws DAException {

        if (!acquireLock() && dirty) {

            startTask("update()", null);
            return;
        }

        try {

            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Throws NO_CHANGES_MADE when isModified is false, so nothing is prepared or executed.
            if (!isModified())
                throw new DAException("NO_CHANGES_MADE");
            // A modified key object raises all six flags, so every column is bound along with the
            // key.
            if (dataId.modified)
                markAllChanged();

            statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(
            getTablePrefix(), dirty2));

            // i holds the next placeholder: each flagged column takes the next position and the
            // key takes the last. Example: with only dirty2[0] and dirty2[3] set, state binds at
            // 1, title at 2 and the key at 3.
            int i = 1;
            if (dirty2[0]) {

                if (state == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "etat");

                if (state.length() > 1)
                    throw new DAException("INVALID_LENGTH", "etat");

                statement.setObject(i++, state, Types.CHAR);
            }
            if (dirty2[1]) {

                if (start == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "debut");

                statement.setDate(i++, start);
            }
            if (dirty2[2]) {

                if (end == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "fin");

                statement.setDate(i++, end);
            }
            if (dirty2[3]) {

                if (title == null)
                    statement.setNull(i++, Types.VARCHAR);
                else {

                    if (title.length() > 255)
                        throw new DAException("INVALID_LENGTH", "intitule");

                    statement.setObject(i++, title, Types.VARCHAR);
                }
            }
            if (dirty2[4]) {

                if (description == null)
                    statement.setNull(i++, Types.VARCHAR);
                else {

                    if (description.length() > 255)
                        throw new DAException("INVALID_LENGTH", "description");

                    statement.setObject(i++, description, Types.VARCHAR);
                }
            }
            if (dirty2[5]) {

                if (result == null)
                    statement.setNull(i++, Types.VARCHAR);
                else {

                    if (result.length() > 255)
                        throw new DAException("INVALID_LENGTH", "resultat");

                    statement.setObject(i++, result, Types.VARCHAR);
                }
            }

            if (getPrimKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

            if (getPrimKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(i, getPrimKey(), Types.CHAR);
            int j = statement.executeUpdate();

            // The statement is not closed here before throwing; the finally block closes it.
            if (j == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");

            if (j > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        } finally {

            // the statement is not yet prepared when the checks above fail
            if (statement != null) {
                try {

                    statement.close();
                } catch (SQLException se) {

                    // A failure while closing is rethrown as a DAException, which replaces any
                    // exception already propagating from the try block.
                    throw new DAException("ERROR_IN_METHOD", "update() ", se);
                }
            }
            statement = null;
            setBusy(false);
        }

        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    public final void updateByDataId(PrimaryKey10 primkey) throws DAException {

        // Queued as "update(dataId)" with the new key as the only parameter, which invoke reads
        // back as params[0].
        if (!acquireLock() && dirty) {

            startTask("update(dataId)", new Object[] {
                primkey
            });
            return;
        }

        try {

            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            if (primkey == null)
                throw new DAException("CANT_SET_DATAID_NULL");
            // As in update, a modified key object forces every column to be written.
            if (dataId.modified)
                markAllChanged();

            statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdateMixed(
            getTablePrefix(), dirty2));
            // Binding order: placeholder 1 is the new key value, then the flagged columns, then
            // the current key for the WHERE clause. Example: with only dirty2[4] set, the new key
            // binds at 1, description at 2 and the old key at 3.
            int i = 1;
            if (primkey.primaryKeyValue == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

            if (primkey.primaryKeyValue.length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(i++, primkey.primaryKeyValue, Types.CHAR);

            if (dirty2[0]) {

                if (state == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "etat");

                if (state.length() > 1)
                    throw new DAException("INVALID_LENGTH", "etat");

                statement.setObject(i++, state, Types.CHAR);
            }
            if (dirty2[1]) {

                if (start == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "debut");

                statement.setDate(i++, start);
            }
            if (dirty2[2]) {

                if (end == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "fin");

                statement.setDate(i++, end);
            }
            if (dirty2[3]) {

                if (title == null)
                    statement.setNull(i++, Types.VARCHAR);
                else {

                    if (title.length() > 255)
                        throw new DAException("INVALID_LENGTH", "intitule");

                    statement.setObject(i++, title, Types.VARCHAR);
                }
            }
            if (dirty2[4]) {

                if (description == null)
                    statement.setNull(i++, Types.VARCHAR);
                else {

                    if (description.length() > 255)
                        throw new DAException("INVALID_LENGTH", "description");

                    statement.setObject(i++, description, Types.VARCHAR);
                }
            }
            if (dirty2[5]) {

                if (result == null)
                    statement.setNull(i++, Types.VARCHAR);
                else {

                    if (result.length() > 255)
                        throw new DAException("INVALID_LENGTH", "resultat");

                    statement.setObject(i++, result, Types.VARCHAR);
                }
            }

            // getPrimKey still reads the old key here, because dataId is replaced only after the
            // row is updated.
            if (getPrimKey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");

            if (getPrimKey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(i, getPrimKey(), Types.CHAR);
            int j = statement.executeUpdate();

            if (j == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (j > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");

            // The key object is replaced only after exactly one row was updated. setDataId marks
            // the object changed, and setModified(false) below clears it again.
            setDataId(primkey);
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
        } finally {

            // the statement is not yet prepared when the checks above fail
            if (statement != null) {
                try {

                    statement.close();
                } catch (SQLException se) {

                    throw new DAException("ERROR_IN_METHOD", "update(dataId) ", se);
                }
            }
            statement = null;
            setBusy(false);
        }

        // Also clears the modified state that setDataId raised inside the try block.
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Joins the key and the six columns with the delimiter; null strings and dates appear as
     * "null". Example: key "T1", state "A", all else null and "." give
     * "T1.A.null.null.null.null.null".
     */
    public final String join(String delimiter) {

        return (new StringBuffer())
        .append(getPrimKey())
        .append(delimiter)
        .append(state)
        .append(delimiter)
        .append(String.valueOf(start))
        .append(delimiter)
        .append(String.valueOf(end))
        .append(delimiter)
        .append(title)
        .append(delimiter)
        .append(description)
        .append(delimiter)
        .append(result)
        .toString();
    }
}
