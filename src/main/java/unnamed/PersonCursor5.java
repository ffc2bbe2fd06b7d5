/*
 * Reads and changes rows of the prefixed TPERSON table, mapping each row to a PersonRecord3
 * through PersonRecord3RowMapper. open2 opens a result set to be fetched row by row. select2
 * fetches every row and then closes. deleteFetched42 and updateFetched42 act on the row last
 * fetched, using positioned WHERE CURRENT OF statements. Each operation first calls beginCall.
 * When that returns false and the cursor is remote, the operation is queued under a name through
 * scheduleCall and runs later through invoke. Busy is released in a finally block, and the
 * notifier is told only after success.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class PersonCursor5
extends AbstractCursor  {

    public PersonCursor5() { }

    public PersonCursor5(JdbcConnection newConnection) {
        super(newConnection);
    }

    /**
     * These names match what deleteFetched42 and updateFetched42 pass to scheduleCall.
     * "open(String)", "select(String)" and other names go to the superclass.
     */
    public final void invoke(String methodName, Object args[])
    throws Exception {
        if (methodName.equals("deleteFetched()")) {
            deleteFetched42();
            return;
        }
        if (methodName.equals("updateFetched()")) {
            updateFetched42();
            return;
        } else {
            super.invoke(methodName, args);
            return;
        }
    }

    public final Modifiable createDataObject() {
        // The new record is given this cursor's own connection field, which may be null; the
        // fallbacks in getConnection are not applied here.
        Modifiable record = newDataObject();
        ((PersonRecord3)record).setConnection(connection);
        return record;
    }

    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    public final void deleteFetched42()
            throws DAException  {
        // A remote call that beginCall does not admit is queued and returns at once, with nothing
        // deleted yet.
        if (!beginCall() && remote) {
            scheduleCall("deleteFetched()", null);
            return;
        }
        try {
            if (!isOpen()) {
                throw new DAException("CURSOR_NOT_OPEN");
            }
            if (!isFetched()) {
                throw new DAException("ROW_NOT_FETCHED");
            }
            // Deletes exactly the row the result set is on, found by the driver's cursor name, so
            // the driver must support named cursors.
            PreparedStatement i_s = getConnection().getConnection().prepareStatement((new StringBuffer(
                    "DELETE FROM ")).append(PersonRecord3.getTablePrefix()).append("TPERSON WHERE CURRENT OF ").append(
                    resultSet.getCursorName())
                    .toString());
            i_s.executeUpdate();
        } catch (SQLException sql) {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sql);
        } finally {
            setBusy(false);
        }
        // These steps run only after a successful delete. The row counts as no longer fetched and
        // the record as unmodified.
        setFetched(false);
        getRecord().setModified(false);
        exceptionNotifier.deleteFetched();
        return;
    }

    public final PersonRecord3 getRecord() {
        return (PersonRecord3)currentObject;
    }

    /**
     * Uses the cursor's own connection first, then PersonRecord3's default, then JdbcConnection's
     * shared instance.
     */
    public final JdbcConnection getConnection() {
        if (connection != null)
        return connection;
        if (PersonRecord3.getDefaultConnection() != null)
        return PersonRecord3.getDefaultConnection();
        else
        return JdbcConnection.getInstance();
    }

    public static final String selectSql() {
        // The column order here is the order PersonRecord3RowMapper reads. The query ends in
        // "TPERSON T1 " so a caller's condition is appended as written: "WHERE T1.TYPE = 'A'"
        // gives "... FROM <prefix>TPERSON T1 WHERE T1.TYPE = 'A'".
        return (new StringBuffer()).append("SELECT T1.TYPE,").append("                    T1.NAME,").append(
                "                    T1.FIRSTNAME,").append("                    T1.FONCTION,").append(
                "                    T1.COMPANY,").append("                    T1.STREETADDRESS,").append(
                "                    T1.ZIPCODE,").append("                    T1.CITY,").append(
                "                    T1.ADSTATE,").append("                    T1.COUNTRY,").append(
                "                    T1.E_MAIL,").append("                    T1.TEL1,").append(
                "                    T1.TEL2,").append("                    T1.FAX,").append(
                "                    T1.EXTENSION ").append("        FROM ").append(
                PersonRecord3.getTablePrefix()).append("TPERSON T1 ").toString();
    }

    public final Modifiable newDataObject() {
        return new PersonRecord3();
    }

    /**
     * A null condition becomes empty, so every row is selected. Any open result set is released
     * first, and applyLimits runs on the statement before it executes.
     */
    public final void open2(String condition)
            throws DAException {
        if (!beginCall() && remote) {
            scheduleCall("open(String)", new Object[] {
                condition
            });
            return;
        }
        try {
            if (getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
            if (isOpen())
            release();
            if (condition == null)
            condition = "";
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(selectSql()).append(
                    condition).toString());
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new PersonRecord3RowMapper();
            setOpen(true);
        } catch (SQLException err) {
            throw new DAException("OPEN_FAILED", err);
        } finally {
            setBusy(false);
        }
        exceptionNotifier.traceNull("open(String)");
        return;
    }

    /**
     * Uses the same query build as open2, but fetchAll reads every row, and the finally block
     * closes the cursor even when the select fails.
     */
    public final void select2(String condition)
            throws DAException {
        if (!beginCall() && remote) {
            scheduleCall("select(String)", new Object[] {
                condition
            });
            return;
        }
        try {
            if (getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");
            if (isOpen())
            release();
            if (condition == null)
            condition = "";
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(selectSql()).append(
                    condition).toString());
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new PersonRecord3RowMapper();
            fetchAll();
        } catch (SQLException err) {
            throw new DAException("SELECT_FAILED", err);
        } finally {
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)");
        return;
    }

    /**
     * Binds only changed columns. The order is the key columns name and firstname first, then type
     * through extension, which must match the SET list that buildUpdateCursor produces from the
     * same two flag arrays. The statement ends with the cursor name, so it updates the fetched
     * row.
     */
    public final void updateFetched42()
            throws DAException  {
        if (!beginCall() && remote) {
            scheduleCall("updateFetched()", null);
            return;
        }
        PersonRecord3 dataRecord = getRecord();
        try {
            if (!isOpen())
            throw new DAException("CURSOR_NOT_OPEN");
            if (!isFetched())
            throw new DAException("ROW_NOT_FETCHED");
            // An unmodified record is rejected, so an update never runs with an empty SET list.
            if (!dataRecord.isModified())
            throw new DAException("NO_CHANGES_MADE");
            // The quote goes into UpdateStatement's static field before the SQL is built, so that
            // every later update also uses this database's quote.
            if (getConnection().quoteIdentifiers) {
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            }
            PreparedStatement i_s = getConnection().getConnection().prepareStatement((new StringBuffer()).append(
                    PersonRecord3.metadata.buildUpdateCursor(PersonRecord3.getTablePrefix(),
                            dataRecord.dataId.changedFlags, dataRecord.changedFlags)).append(
                    resultSet.getCursorName()).toString());
            // idx is the next parameter index. Example: with only name and city changed, name
            // binds at 1 and city at 2.
            int idx = 1;
            if (dataRecord.dataId.changedFlags[0]) {
                // Key columns may not be null and are limited in length; name may have at most 40
                // characters.
                if (dataRecord.getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
                if (dataRecord.getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
                idx++;
                i_s.setObject(1, dataRecord.getName(), Types.VARCHAR);
            }
            if (dataRecord.dataId.changedFlags[1]) {
                if (dataRecord.getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                if (dataRecord.getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
                i_s.setObject(idx++, dataRecord.getFirstname(), Types.VARCHAR);
            }
            // Nullable columns bind SQL NULL with their declared type. Otherwise the length is
            // checked against the column limit before binding.
            if (dataRecord.changedFlags[0])
            if (dataRecord.type == null) {
                i_s.setNull(idx++, Types.CHAR);
            } else {
                if (dataRecord.type.length() > 1)
                throw new DAException("INVALID_LENGTH", "type");
                i_s.setObject(idx++, dataRecord.type, Types.CHAR);
            }
            if (dataRecord.changedFlags[1])
            if (dataRecord.fonction == null) {
                i_s.setNull(idx++, Types.VARCHAR);
            } else {
                if (dataRecord.fonction.length() > 60)
                throw new DAException("INVALID_LENGTH", "fonction");
                i_s.setObject(idx++, dataRecord.fonction, Types.VARCHAR);
            }
            if (dataRecord.changedFlags[2])
            if (dataRecord.company == null) {
                i_s.setNull(idx++, Types.VARCHAR);
            } else {
                if (dataRecord.company.length() > 60)
                throw new DAException("INVALID_LENGTH", "company");
                i_s.setObject(idx++, dataRecord.company, Types.VARCHAR);
            }
            if (dataRecord.changedFlags[3])
            if (dataRecord.streetaddress == null) {
                i_s.setNull(idx++, Types.VARCHAR);
            } else {
                if (dataRecord.streetaddress.length() > 70)
                throw new DAException("INVALID_LENGTH", "streetaddress");
                i_s.setObject(idx++, dataRecord.streetaddress, Types.VARCHAR);
            }
            if (dataRecord.changedFlags[4])
            if (dataRecord.zipcode == null) {
                i_s.setNull(idx++, Types.VARCHAR);
            } else {
                if (dataRecord.zipcode.length() > 10)
                throw new DAException("INVALID_LENGTH", "zipcode");
                i_s.setObject(idx++, dataRecord.zipcode, Types.VARCHAR);
            }
            if (dataRecord.changedFlags[5])
            if (dataRecord.city == null) {
                i_s.setNull(idx++, Types.VARCHAR);
            } else {
                if (dataRecord.city.length() > 30)
                throw new DAException("INVALID_LENGTH", "city");
                i_s.setObject(idx++, dataRecord.city, Types.VARCHAR);
            }
            if (dataRecord.changedFlags[6])
            if (dataRecord.adstate == null) {
                i_s.setNull(idx++, Types.VARCHAR);
            } else {
                if (dataRecord.adstate.length() > 30)
                throw new DAException("INVALID_LENGTH", "adstate");
                i_s.setObject(idx++, dataRecord.adstate, Types.VARCHAR);
            }
            if (dataRecord.changedFlags[7])
            if (dataRecord.country == null) {
                i_s.setNull(idx++, Types.VARCHAR);
            } else {
                if (dataRecord.country.length() > 30)
                throw new DAException("INVALID_LENGTH", "country");
                i_s.setObject(idx++, dataRecord.country, Types.VARCHAR);
            }
            if (dataRecord.changedFlags[8])
            if (dataRecord.email == null) {
                i_s.setNull(idx++, Types.VARCHAR);
            } else {
                if (dataRecord.email.length() > 70)
                throw new DAException("INVALID_LENGTH", "e_mail");
                i_s.setObject(idx++, dataRecord.email, Types.VARCHAR);
            }
            if (dataRecord.changedFlags[9])
            if (dataRecord.tel1 == null) {
                i_s.setNull(idx++, Types.VARCHAR);
            } else {
                if (dataRecord.tel1.length() > 20)
                throw new DAException("INVALID_LENGTH", "tel1");
                i_s.setObject(idx++, dataRecord.tel1, Types.VARCHAR);
            }
            if (dataRecord.changedFlags[10])
            if (dataRecord.tel2 == null) {
                i_s.setNull(idx++, Types.VARCHAR);
            } else {
                if (dataRecord.tel2.length() > 20)
                throw new DAException("INVALID_LENGTH", "tel2");
                i_s.setObject(idx++, dataRecord.tel2, Types.VARCHAR);
            }
            if (dataRecord.changedFlags[11])
            if (dataRecord.fax == null) {
                i_s.setNull(idx++, Types.VARCHAR);
            } else {
                if (dataRecord.fax.length() > 20)
                throw new DAException("INVALID_LENGTH", "fax");
                i_s.setObject(idx++, dataRecord.fax, Types.VARCHAR);
            }
            // extension is the last column, so idx is used without moving it on.
            if (dataRecord.changedFlags[12])
            if (dataRecord.extension == null) {
                i_s.setNull(idx, Types.VARCHAR);
            } else {
                if (dataRecord.extension.length() > 6)
                throw new DAException("INVALID_LENGTH", "extension");
                i_s.setObject(idx, dataRecord.extension, Types.VARCHAR);
            }
            i_s.executeUpdate();
            i_s.close();
        } catch (SQLException sql) {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sql);
        } finally {
            setBusy(false);
        }
        // Reached only after a successful update; this clears the record's change marks.
        dataRecord.setModified(false);
        exceptionNotifier.updateFetched();
        return;
    }
}
