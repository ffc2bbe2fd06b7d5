/*
 * Maps one row of the TASK table, keyed by a PRIMKEY held in a KeyedRecord, onto public fields,
 * and reads or writes that row over JDBC. Edits made through assignX set the column's slot in
 * changedFlags and mark the object modified. update() then writes only the flagged columns,
 * insert() and updateAll() bind every column, and retrieve() reloads all six. Each database method
 * first calls acquireLock(); if that returns false while dirty is set, the method passes its own
 * name to startTask and returns, and invoke() maps those names back. On success each method clears
 * tracking with setModified(false) and notifies errorHandler.
 */
package unnamed;

import java.io.Serializable;
import java.sql.Date;

public final class Task extends PersistentObject implements Cloneable, Serializable {

    /**
     * Shared by every Task: when it is set, getConnection() returns it ahead of the instance's own
     * datastore.
     */
    private static JdbcConnection defaultConnection = null;
    /**
     * Schema qualifier placed before TASK in every statement; setTablePrefix keeps it either empty
     * or ending in a dot.
     */
    private static String tablePrefix = "";

    /**
     * Key record for this row: getPrimkey() reads its primaryKey, and its modified flag counts
     * toward isModified().
     */
    private KeyedRecord dataId;
    /**
     * Built from dataId and this in the constructor and re-pointed by setDataId through setSource;
     * being transient, default serialization skips it.
     */
    private transient PropertyRelay binder;

    /**
     * Limits enforced before writing: etat is required and at most 1 character, debut and fin are
     * required, and intitule, description and resultat may be null but are at most 255 characters.
     */
    public String etat = null;
    public Date debut = null;
    public Date fin = null;
    public String intitule = null;
    public String description = null;
    public String resultat = null;

    /**
     * One flag per value column in the order etat, debut, fin, intitule, description, resultat,
     * which is also the order of the value columns in tableDefinition. update() writes a column
     * only when its flag is true.
     */
    public boolean[] changedFlags = {false, false, false, false, false, false};
    /**
     * Column lists for TASK. update() and updateWithDataId() pass it the table prefix and
     * changedFlags to get their SQL text.
     */
    public static UpdateStatement tableDefinition = new UpdateStatement("TASK", new String[]{"PRIMKEY"}, new String[]{"ETAT", "DEBUT", "FIN", "INTITULE", "DESCRIPTION", "RESULTAT"}, new String[]{"PRIMKEY"}, null);

    public Task() {

        this(null, null);

    }

    public Task(JdbcConnection connection) {

        this(null, connection);

    }

    /**
     * A null key gets a fresh KeyedRecord, so dataId is never null after construction. equals(),
     * getPrimkey() and isModified() dereference it without checks.
     */
    public Task(KeyedRecord key,
            JdbcConnection connection) {

        super(connection);

        if (key == null) {

            this.dataId = new KeyedRecord();

        } else {

            this.dataId = key;

        }

        this.binder = new PropertyRelay(this.dataId, this);

    }

    /**
     * Target of the startTask hand-offs: each branch matches a name passed by one of the database
     * methods, and "update(dataId)" expects the key record as args[0]. A name with no branch does
     * nothing.
     */
    public final void invoke(final String methodName,
            final Object[] args)
            throws Exception {

        if (methodName.equals("retrieve()")) {

            this.retrieve();

        } else if (methodName.equals("add()")) {

            this.insert();

        } else if (methodName.equals("delete()")) {

            this.delete();

        } else if (methodName.equals("updateAll()")) {

            this.updateAll();

        } else if (methodName.equals("update(dataId)")) {

            this.updateWithDataId((KeyedRecord) args[0]);

        } else if (methodName.equals("update()")) {

            this.update();

        }

    }

    /**
     * Only delegates. Every database method calls it with false in its finally block, so busy is
     * cleared on both success and failure.
     */
    public final void setBusy(final boolean flag) {

        super.setBusy(flag);

    }

    /**
     * These setX methods write the field without touching changedFlags or setModified(). A value
     * set this way is left out of update() unless its flag is already set. They fire an event only
     * while enabled. Use assignX for edits that must be saved.
     */
    public final void setDebut(final Date debut) {

        if (this.enabled) {

            Date oldValue = this.debut;
            this.debut = debut;
            this.changeNotifier.firePropertyChange("debut", oldValue, debut);

        } else {

            this.debut = debut;

        }

    }

    public final void setDescription(final String description) {

        if (this.enabled) {

            String oldValue = this.description;
            this.description = description;
            this.changeNotifier.firePropertyChange("description", oldValue, description);

        } else {

            this.description = description;

        }

    }

    public final void setEtat(final String etat) {

        if (this.enabled) {

            String oldValue = this.etat;
            this.etat = etat;
            this.changeNotifier.firePropertyChange("etat", oldValue, etat);

        } else {

            this.etat = etat;

        }

    }

    public final void setFin(final Date fin) {

        if (this.enabled) {

            Date oldValue = this.fin;
            this.fin = fin;
            this.changeNotifier.firePropertyChange("fin", oldValue, fin);

        } else {

            this.fin = fin;

        }

    }

    public final void setIntitule(final String intitule) {

        if (this.enabled) {

            String oldValue = this.intitule;
            this.intitule = intitule;
            this.changeNotifier.firePropertyChange("intitule", oldValue, intitule);

        } else {

            this.intitule = intitule;

        }

    }

    public final void setResultat(final String resultat) {

        if (this.enabled) {

            String oldValue = this.resultat;
            this.resultat = resultat;
            this.changeNotifier.firePropertyChange("resultat", oldValue, resultat);

        } else {

            this.resultat = resultat;

        }

    }

    /**
     * Writes all seven columns as a new row, and a row count other than exactly 1 is an error.
     */
    public final void insert()
            throws com.ibm.ivj.eab.dab.DAException {

        // With the lock not acquired and dirty set, the call is queued through startTask under
        // "add()" and returns at once, without database work and with the modified state
        // unchanged.
        if (!this.acquireLock() && this.dirty) {

            this.startTask("add()", new Object[]{});

            return;

        }

        try {

            if (this.getConnection() == null) {

                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");

            }

            // The statement is prepared before any value is checked, so a failed check throws with
            // the statement open and the finally block must close it.
            this.statement = this.getConnection().getConnection().prepareStatement("INSERT INTO " +

                    this.getTablePrefix() + "TASK (" +

                    "                   PRIMKEY," +

                    "                   ETAT," +

                    "                   DEBUT," +

                    "                   FIN," +

                    "                   INTITULE," +

                    "                   DESCRIPTION," +

                    "                   RESULTAT )" +

                    "           VALUES (?," +

                    "                   ?," +

                    "                   ?," +

                    "                   ?," +

                    "                   ?," +

                    "                   ?," +

                    "                   ?) " + "");

            // The key is checked first because parameter 1 is PRIMKEY: a null key gives
            // COLUMN_NOT_NULLABLE, and an 11-character key gives INVALID_LENGTH.
            if (this.getPrimkey() == null) {

                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");

            }

            if (this.getPrimkey().length() > 10) {

                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");

            }

            this.statement.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);

            if (this.etat == null) {

                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "etat");

            }

            if (this.etat.length() > 1) {

                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "etat");

            }

            this.statement.setObject(2, this.etat, java.sql.Types.CHAR);

            if (this.debut == null) {

                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "debut");

            }

            this.statement.setDate(3, this.debut);

            if (this.fin == null) {

                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "fin");

            }

            this.statement.setDate(4, this.fin);

            // Unlike etat, debut and fin, a null intitule is written as SQL NULL instead of being
            // rejected; description and resultat follow the same rule.
            if (this.intitule == null) {

                this.statement.setNull(5, java.sql.Types.VARCHAR);

            } else {

                if (this.intitule.length() > 255) {

                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "intitule");

                }

                this.statement.setObject(5, this.intitule, java.sql.Types.VARCHAR);

            }

            if (this.description == null) {

                this.statement.setNull(6, java.sql.Types.VARCHAR);

            } else {

                if (this.description.length() > 255) {

                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "description");

                }

                this.statement.setObject(6, this.description, java.sql.Types.VARCHAR);

            }

            if (this.resultat == null) {

                this.statement.setNull(7, java.sql.Types.VARCHAR);

            } else {

                if (this.resultat.length() > 255) {

                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "resultat");

                }

                this.statement.setObject(7, this.resultat, java.sql.Types.VARCHAR);

            }

            // executeUpdate returns the affected row count; 0 and any count above 1 both raise,
            // each after the statement is closed.
            int i = this.statement.executeUpdate();

            if (i == 0) {

                this.statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");

            } else if (i > 1) {

                this.statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");

            }

            this.statement.close();

        } catch (java.sql.SQLException e) {

            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "add() ", e);

        } finally {

            // Runs on success and on every exception path, so the statement is released and busy
            // is cleared before an error propagates.
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);

        }

        // Reached only when nothing was thrown: clears changedFlags and the key record's modified
        // flag, then reports the add.
        this.setModified(false);

        this.errorHandler.notifyModified("add()", null);

    }

    /**
     * The copy gets a cloned key record, this instance's datastore and the same field values. The
     * Date objects are shared rather than copied, and the copy's changedFlags start all false.
     */
    public final Object clone() {

        Task copy = null;
        copy = new Task((KeyedRecord) this.dataId.clone(), this.datastore);
        copy.etat = this.etat;
        copy.debut = this.debut;
        copy.fin = this.fin;
        copy.intitule = this.intitule;
        copy.description = this.description;
        copy.resultat = this.resultat;

        return copy;

    }

    /**
     * Deletes by key alone; the value fields are neither checked nor used. Success clears the
     * modified state, as the other writes do.
     */
    public final void delete()
            throws com.ibm.ivj.eab.dab.DAException {

        if (!this.acquireLock() && this.dirty) {

            this.startTask("delete()", new Object[]{});

            return;

        }

        try {

            if (this.getConnection() == null) {

                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");

            }

            // As in insert(), the statement is prepared before the key check, so the finally block
            // covers a rejected key.
            this.statement = this.getConnection().getConnection().prepareStatement("DELETE FROM " +

                    this.getTablePrefix() + "TASK WHERE " +

                    "             PRIMKEY = ? " + "");

            if (this.getPrimkey() == null) {

                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");

            }

            if (this.getPrimkey().length() > 10) {

                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");

            }

            this.statement.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);

            int i = this.statement.executeUpdate();

            if (i == 0) {

                this.statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");

            } else if (i > 1) {

                this.statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");

            }

            this.statement.close();

        } catch (java.sql.SQLException e) {

            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "delete() ", e);

        } finally {

            this.closeStatement();
            this.statement = null;
            this.setBusy(false);

        }

        this.setModified(false);

        this.errorHandler.notifyModified("delete()", null);

    }

    /**
     * Equal when the key records are equal and all six fields match. Each field comparison is
     * null-safe, so two nulls count as equal, and dates compare with Date.equals.
     */
    public final boolean equals(final java.lang.Object obj) {

        if (!(obj instanceof Task)) {

            return false;

        }

        Task other = (Task) obj;

        if (!this.dataId.equals(other.dataId)) {

            return false;

        }

        if (this.etat != other.etat) {

            if (this.etat == null || other.etat == null) {

                return false;

            }

            if (!this.etat.equals(other.etat)) {

                return false;

            }

        }

        if (this.debut != other.debut) {

            if (this.debut == null || other.debut == null) {

                return false;

            }

            if (!this.debut.equals(other.debut)) {

                return false;

            }

        }

        if (this.fin != other.fin) {

            if (this.fin == null || other.fin == null) {

                return false;

            }

            if (!this.fin.equals(other.fin)) {

                return false;

            }

        }

        if (this.intitule != other.intitule) {

            if (this.intitule == null || other.intitule == null) {

                return false;

            }

            if (!this.intitule.equals(other.intitule)) {

                return false;

            }

        }

        if (this.description != other.description) {

            if (this.description == null || other.description == null) {

                return false;

            }

            if (!this.description.equals(other.description)) {

                return false;

            }

        }

        if (this.resultat != other.resultat) {

            if (this.resultat == null || other.resultat == null) {

                return false;

            }

            if (!this.resultat.equals(other.resultat)) {

                return false;

            }

        }

        return true;

    }

    /**
     * Resolution order is the static default connection, then this instance's datastore, then
     * JdbcConnection.getInstance(). Each database method still checks the result for null and
     * throws NO_CONNECT_EXIST.
     */
    public final JdbcConnection getConnection() {

        if (getDefaultConnection() != null) {

            return getDefaultConnection();

        } else if (this.datastore != null) {

            return this.datastore;

        }

        return JdbcConnection.getInstance();

    }

    public static final JdbcConnection getDefaultConnection() {

        return defaultConnection;

    }

    public final BaseBean getOwner() {

        return this.dataId;

    }

    /**
     * Null until a key is set; every database method rejects that case with COLUMN_NOT_NULLABLE
     * for primkey.
     */
    public final String getPrimkey() {
        return this.dataId.primaryKey;
    }

    public static final String getTablePrefix() {

        return tablePrefix;

    }

    public final boolean hasChildren() {

        return true;

    }

    /**
     * True when the base state is modified or the key record is marked modified, so a key change
     * alone lets update() proceed, and update() then writes every column.
     */
    public final boolean isModified() {

        if (super.isModified() || this.dataId.modified) {

            return true;

        }

        return false;

    }

    /**
     * Loads the six value columns for the current key into the fields by position 1 to 6, in
     * SELECT order; when no row matches, it throws METHOD_NO_RESULTS.
     */
    public final void retrieve()
            throws com.ibm.ivj.eab.dab.DAException {

        if (!this.acquireLock() && this.dirty) {

            this.startTask("retrieve()", new Object[]{});

            return;

        }

        try {

            if (this.getConnection() == null) {

                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");

            }

            this.statement = this.getConnection().getConnection().prepareStatement("SELECT              ETAT,             DEBUT,             FIN,             INTITULE,             DESCRIPTION,             RESULTAT         FROM " +

                    this.getTablePrefix() + "TASK WHERE " +

                    "             PRIMKEY = ? " + "");

            if (this.getPrimkey() == null) {

                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");

            }

            if (this.getPrimkey().length() > 10) {

                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");

            }

            this.statement.setObject(1, this.getPrimkey(), java.sql.Types.CHAR);

            java.sql.ResultSet resultSet = this.statement.executeQuery();

            // Only the first row is read; PRIMKEY is matched by equality, and any further rows are
            // ignored.
            if (!resultSet.next()) {

                this.statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_NO_RESULTS");

            }
            // Loading through setX rather than assignX keeps the read values out of changedFlags.
            // Each wasNull re-set passes an explicit null when the column was SQL NULL.
            this.setEtat(resultSet.getString(1));

            if (resultSet.wasNull()) {

                this.setEtat((String) null);

            }
            this.setDebut(resultSet.getDate(2));

            if (resultSet.wasNull()) {

                this.setDebut((Date) null);

            }
            this.setFin(resultSet.getDate(3));

            if (resultSet.wasNull()) {

                this.setFin((Date) null);

            }
            this.setIntitule(resultSet.getString(4));

            if (resultSet.wasNull()) {

                this.setIntitule((String) null);

            }
            this.setDescription(resultSet.getString(5));

            if (resultSet.wasNull()) {

                this.setDescription((String) null);

            }
            this.setResultat(resultSet.getString(6));

            if (resultSet.wasNull()) {

                this.setResultat((String) null);

            }
            this.statement.close();

        } catch (java.sql.SQLException e) {

            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "retrieve() ", e);

        } finally {

            this.closeStatement();
            this.statement = null;
            this.setBusy(false);

        }

        // Clears changedFlags and the key's modified flag so the object matches the row just read,
        // then calls notifyRetrieved rather than notifyModified.
        this.setModified(false);

        this.errorHandler.notifyRetrieved("retrieve()", null);

    }

    /**
     * Flags all six columns, so the next update() or updateWithDataId() writes every one and
     * re-checks every required column.
     */
    public final void markAllChanged() {

        for (int i = 0; i < this.changedFlags.length; i++) {

            this.changedFlags[i] = true;

        }

    }

    /**
     * Swaps in a new key record: re-points binder, marks this object modified and sets every dirty
     * flag of the key, then fires "dataId" and "primkey" events with the old and new values. A
     * null key throws before anything changes.
     */
    public final void setDataId(final KeyedRecord key)
            throws com.ibm.ivj.eab.dab.DAException {

        if (key == null) {

            throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");

        }

        KeyedRecord old = this.dataId;
        this.dataId = key;
        this.binder.setSource(this.dataId);
        this.setModified(true);

        for (int i = 0; i < this.dataId.dirtyFlags.length; i++) {

            this.dataId.dirtyFlags[i] = true;

        }

        this.firePropertyChange("dataId", old, this.dataId);
        this.firePropertyChange("primkey", old.primaryKey, this.dataId.primaryKey);

    }

    /**
     * The assignX methods record edits meant to be saved: each sets the column's flag (debut is
     * slot 1), stores the value, marks the object modified and fires the event whatever enabled
     * is. Values are not checked here; the null and length limits apply only when a value is
     * written.
     */
    public final void assignDebut(Date newValue) {

        Date oldValue = this.debut;
        this.changedFlags[1] = true;
        this.debut = newValue;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("debut", oldValue, newValue);

    }

    /**
     * Static, so it changes getConnection() for every Task at once; passing null returns
     * resolution to the datastore and then getInstance().
     */
    public static final void setDefaultConnection(final JdbcConnection defaultConnection) {

        Task.defaultConnection = defaultConnection;

    }

    /**
     * description is slot 4 of changedFlags; null is allowed and is written as SQL NULL.
     */
    public final void assignDescription(String newValue) {

        String oldValue = this.description;
        this.changedFlags[4] = true;
        this.description = newValue;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("description", oldValue, newValue);

    }

    /**
     * etat is slot 0; a value longer than 1 character is accepted here but rejected by the next
     * write.
     */
    public final void assignEtat(String newValue) {

        String oldValue = this.etat;
        this.changedFlags[0] = true;
        this.etat = newValue;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("etat", oldValue, newValue);

    }

    /**
     * fin is slot 2; storing null here makes the next update() fail with COLUMN_NOT_NULLABLE for
     * fin.
     */
    public final void assignFin(Date newValue) {

        Date oldValue = this.fin;
        this.changedFlags[2] = true;
        this.fin = newValue;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("fin", oldValue, newValue);

    }

    /**
     * intitule is slot 3; null is allowed and is written as SQL NULL.
     */
    public final void assignIntitule(String newValue) {

        String oldValue = this.intitule;
        this.changedFlags[3] = true;
        this.intitule = newValue;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("intitule", oldValue, newValue);

    }

    /**
     * Clearing resets the key record's modified flag and all six changedFlags before the base
     * class records the new state. Setting true leaves the flags alone, so only assigned columns
     * stay flagged.
     */
    public final void setModified(final boolean flag) {

        if (!flag) {

            this.dataId.setModified(false);

            for (int i = 0; i < this.changedFlags.length; i++) {

                this.changedFlags[i] = false;

            }

        }

        super.setModified(flag);

    }

    /**
     * Changes the key in place on dataId instead of replacing the record, so binder keeps its
     * source and this method fires no "dataId" event.
     */
    public final void setPrimkey(final String primkey) {

        this.dataId.setPrimaryKey(primkey);

    }

    /**
     * Normalizes the prefix to empty or dot-terminated: null becomes empty, an empty prefix stays
     * empty, "APP" becomes "APP." and "APP." is kept, so statements name e.g. "APP.TASK".
     */
    public static final void setTablePrefix(final String prefix) {

        if (prefix == null) {

            tablePrefix = "";

        } else if (prefix.equals("")) {

            tablePrefix = prefix;

        } else if (!prefix.endsWith(".")) {

            tablePrefix = prefix + ".";

        } else {

            tablePrefix = prefix;

        }

    }

    /**
     * resultat is slot 5; null is allowed, as for intitule and description.
     */
    public final void assignResultat(String newValue) {

        String oldValue = this.resultat;
        this.changedFlags[5] = true;
        this.resultat = newValue;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("resultat", oldValue, newValue);

    }

    public final String toString() {

        return this.toDelimitedString(".");

    }

    /**
     * Joins the key and the six fields with the delimiter and writes null as the text "null". For
     * example, key "T1" and etat "A" with the rest null, joined by ".", give
     * "T1.A.null.null.null.null.null".
     */
    public final String toDelimitedString(String delimiter) {

        String s = this.getPrimkey() + delimiter + this.etat + delimiter + String.valueOf(this.debut) + delimiter + String.valueOf(this.fin) + delimiter + this.intitule + delimiter + this.description + delimiter + this.resultat;

        return s;

    }

    /**
     * Writes only the flagged columns of the row found by the current primkey, and throws
     * NO_CHANGES_MADE when isModified() is false.
     */
    public final void update()
            throws com.ibm.ivj.eab.dab.DAException {

        if (!this.acquireLock() && this.dirty) {

            // Here startTask gets null args where the other methods pass an empty array; invoke()
            // reads no args for "update()".
            this.startTask("update()", null);

            return;

        }

        try {

            if (this.getConnection() == null) {

                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");

            }

            if (!this.isModified()) {

                throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");

            }

            // When the key record is modified, markAllChanged flags every column, so the statement
            // writes all six and checks every required one.
            if (this.dataId.modified) {

                this.markAllChanged();

            }

            // The SQL is built from the same flags that drive the binding below, so the two must
            // stay in step. Parameters advance only for flagged columns, and the key takes the
            // slot after the last one: with only debut and resultat flagged, debut is 1, resultat
            // 2 and primkey 3.
            String sql = this.tableDefinition.buildUpdate(this.getTablePrefix(), this.changedFlags);
            int index = 1;
            this.statement = this.getConnection().getConnection().prepareStatement(sql);

            if (this.changedFlags[0]) {

                if (this.etat == null) {

                    throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "etat");

                }

                if (this.etat.length() > 1) {

                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "etat");

                }

                this.statement.setObject(index++, this.etat, java.sql.Types.CHAR);

            }

            if (this.changedFlags[1]) {

                if (this.debut == null) {

                    throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "debut");

                }

                this.statement.setDate(index++, this.debut);

            }

            if (this.changedFlags[2]) {

                if (this.fin == null) {

                    throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "fin");

                }

                this.statement.setDate(index++, this.fin);

            }

            if (this.changedFlags[3]) {

                if (this.intitule == null) {

                    this.statement.setNull(index++, java.sql.Types.VARCHAR);

                } else {

                    if (this.intitule.length() > 255) {

                        throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "intitule");

                    }

                    this.statement.setObject(index++, this.intitule, java.sql.Types.VARCHAR);

                }

            }

            if (this.changedFlags[4]) {

                if (this.description == null) {

                    this.statement.setNull(index++, java.sql.Types.VARCHAR);

                } else {

                    if (this.description.length() > 255) {

                        throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "description");

                    }

                    this.statement.setObject(index++, this.description, java.sql.Types.VARCHAR);

                }

            }

            if (this.changedFlags[5]) {

                if (this.resultat == null) {

                    this.statement.setNull(index++, java.sql.Types.VARCHAR);

                } else {

                    if (this.resultat.length() > 255) {

                        throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "resultat");

                    }

                    this.statement.setObject(index++, this.resultat, java.sql.Types.VARCHAR);

                }

            }

            if (this.getPrimkey() == null) {

                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");

            }

            if (this.getPrimkey().length() > 10) {

                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");

            }

            // No increment, because this is the final parameter.
            this.statement.setObject(index, this.getPrimkey(), java.sql.Types.CHAR);

            int i = this.statement.executeUpdate();

            // No close here; the finally block closes the statement on every path.
            if (i == 0) {

                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");

            } else if (i > 1) {

                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");

            }

        } catch (java.sql.SQLException e) {

            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", e);

        } finally {

            // Closes the statement directly instead of through closeStatement(); a failure while
            // closing is rethrown as DAException from here.
            try {

                if (this.statement != null) {

                    this.statement.close();

                }

            } catch (java.sql.SQLException e2) {

                throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", e2);

            }

            this.statement = null;
            this.setBusy(false);

        }

        // Reached only after exactly one row changed: clears the flags and the key's modified
        // state, then reports.
        this.setModified(false);

        this.errorHandler.notifyModified("update()", null);

    }

    /**
     * Binds key's primaryKey as parameter 1, then the flagged columns, then the current primkey as
     * the last parameter, against SQL from buildUpdateMixed. For example, with only etat flagged,
     * key's value is 1, etat 2 and the current key 3.
     */
    public final void updateWithDataId(final KeyedRecord key)
            throws com.ibm.ivj.eab.dab.DAException {

        if (!this.acquireLock() && this.dirty) {

            // The key travels as args[0], which is where invoke() reads it for "update(dataId)".
            this.startTask("update(dataId)", new Object[]{key});

            return;

        }

        try {

            if (this.getConnection() == null) {

                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");

            }

            // Checked before any statement is prepared, so a null key fails without touching the
            // database.
            if (key == null) {

                throw new com.ibm.ivj.eab.dab.DAException("CANT_SET_DATAID_NULL");

            }

            // As in update(), a modified key record flags every column.
            if (this.dataId.modified) {

                this.markAllChanged();

            }

            String sql = this.tableDefinition.buildUpdateMixed(this.getTablePrefix(), this.changedFlags);
            int index = 1;
            this.statement = this.getConnection().getConnection().prepareStatement(sql);
            // handle the primary key(s) 
            if (key.primaryKey == null) {

                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");

            }

            if (key.primaryKey.length() > 10) {

                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");

            }

            this.statement.setObject(index++, key.primaryKey, java.sql.Types.CHAR);

            if (this.changedFlags[0]) {

                if (this.etat == null) {

                    throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "etat");

                }

                if (this.etat.length() > 1) {

                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "etat");

                }

                this.statement.setObject(index++, this.etat, java.sql.Types.CHAR);

            }

            if (this.changedFlags[1]) {

                if (this.debut == null) {

                    throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "debut");

                }

                this.statement.setDate(index++, this.debut);

            }

            if (this.changedFlags[2]) {

                if (this.fin == null) {

                    throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "fin");

                }

                this.statement.setDate(index++, this.fin);

            }

            if (this.changedFlags[3]) {

                if (this.intitule == null) {

                    this.statement.setNull(index++, java.sql.Types.VARCHAR);

                } else {

                    if (this.intitule.length() > 255) {

                        throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "intitule");

                    }

                    this.statement.setObject(index++, this.intitule, java.sql.Types.VARCHAR);

                }

            }

            if (this.changedFlags[4]) {

                if (this.description == null) {

                    this.statement.setNull(index++, java.sql.Types.VARCHAR);

                } else {

                    if (this.description.length() > 255) {

                        throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "description");

                    }

                    this.statement.setObject(index++, this.description, java.sql.Types.VARCHAR);

                }

            }

            if (this.changedFlags[5]) {

                if (this.resultat == null) {

                    this.statement.setNull(index++, java.sql.Types.VARCHAR);

                } else {

                    if (this.resultat.length() > 255) {

                        throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "resultat");

                    }

                    this.statement.setObject(index++, this.resultat, java.sql.Types.VARCHAR);

                }

            }

            // The current key is checked separately from the new one; both must be non-null and at
            // most 10 characters.
            if (this.getPrimkey() == null) {

                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");

            }

            if (this.getPrimkey().length() > 10) {

                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");

            }

            this.statement.setObject(index, this.getPrimkey(), java.sql.Types.CHAR);

            int i = this.statement.executeUpdate();

            if (i == 0) {

                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");

            } else if (i > 1) {

                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");

            }

            // This runs only after exactly one row was updated. It sets every key flag, and the
            // setModified(false) below clears them again.
            this.setDataId(key);

        } catch (java.sql.SQLException e) {

            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", e);

        } finally {

            try {

                if (this.statement != null) {

                    this.statement.close();

                }

            } catch (java.sql.SQLException e2) {

                throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", e2);

            }

            this.statement = null;
            this.setBusy(false);

        }

        this.setModified(false);

        this.errorHandler.notifyModified("update(dataId)", null);

    }

    /**
     * Writes all six columns at fixed positions 1 to 6 with the key as 7. It ignores changedFlags
     * and skips the isModified() check, so a null etat, debut or fin always fails here.
     */
    public final void updateAll()
            throws com.ibm.ivj.eab.dab.DAException {

        if (!this.acquireLock() && this.dirty) {

            this.startTask("updateAll()", new Object[]{});

            return;

        }

        try {

            if (this.getConnection() == null) {

                throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");

            }

            this.statement = this.getConnection().getConnection().prepareStatement("UPDATE " +

                    this.getTablePrefix() + "TASK SET " +

                    "                   ETAT = ?, " +

                    "                   DEBUT = ?, " +

                    "                   FIN = ?, " +

                    "                   INTITULE = ?, " +

                    "                   DESCRIPTION = ?, " +

                    "                   RESULTAT = ?" +

                    "         WHERE " +

                    "             PRIMKEY = ? " + "");

            if (this.etat == null) {

                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "etat");

            }

            if (this.etat.length() > 1) {

                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "etat");

            }

            this.statement.setObject(1, this.etat, java.sql.Types.CHAR);

            if (this.debut == null) {

                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "debut");

            }

            this.statement.setDate(2, this.debut);

            if (this.fin == null) {

                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "fin");

            }

            this.statement.setDate(3, this.fin);

            if (this.intitule == null) {

                this.statement.setNull(4, java.sql.Types.VARCHAR);

            } else {

                if (this.intitule.length() > 255) {

                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "intitule");

                }

                this.statement.setObject(4, this.intitule, java.sql.Types.VARCHAR);

            }

            if (this.description == null) {

                this.statement.setNull(5, java.sql.Types.VARCHAR);

            } else {

                if (this.description.length() > 255) {

                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "description");

                }

                this.statement.setObject(5, this.description, java.sql.Types.VARCHAR);

            }

            if (this.resultat == null) {

                this.statement.setNull(6, java.sql.Types.VARCHAR);

            } else {

                if (this.resultat.length() > 255) {

                    throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "resultat");

                }

                this.statement.setObject(6, this.resultat, java.sql.Types.VARCHAR);

            }

            if (this.getPrimkey() == null) {

                throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "primkey");

            }

            if (this.getPrimkey().length() > 10) {

                throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "primkey");

            }

            this.statement.setObject(7, this.getPrimkey(), java.sql.Types.CHAR);

            int i = this.statement.executeUpdate();

            if (i == 0) {

                this.statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_NOROWS");

            } else if (i > 1) {

                this.statement.close();
                throw new com.ibm.ivj.eab.dab.DAException("METHOD_AFFCTD_MULTROWS");

            }

            this.statement.close();

        } catch (java.sql.SQLException e) {

            throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateAll() ", e);

        } finally {

            this.closeStatement();
            this.statement = null;
            this.setBusy(false);

        }

        // Success path only: clears all change tracking, as the other writes do, even though the
        // flags were not consulted.
        this.setModified(false);

        this.errorHandler.notifyModified("updateAll()", null);

    }

}
