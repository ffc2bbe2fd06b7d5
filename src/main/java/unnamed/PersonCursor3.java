/*
 * Reads, deletes and updates rows of the TPERSON table, with its name prefixed by the DataBean
 * table prefix, through a JDBC cursor. open2 leaves the cursor open for row-by-row fetching, and
 * select2 fetches every row and then closes it. deleteFetched21 and updateFetched21 act on the row
 * most recently fetched, using a positioned "WHERE CURRENT OF" statement built from the open
 * result set's cursor name. Each public operation first calls beginCall; when that returns false
 * on a remote cursor, the call is queued by name through scheduleCall instead of running. A
 * finally block clears the busy flag whether the operation succeeds or fails.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class PersonCursor3 extends AbstractCursor
{

    public PersonCursor3()
    {
    }

    /**
     * The connection handed in here takes precedence in getConnection over the shared and
     * singleton fallbacks.
     */
    public PersonCursor3(JdbcConnection connection1)
    {
        super(connection1);
    }

    /**
     * Handles the two method names this class reimplements by calling the local versions; every
     * other name falls through to the superclass dispatcher. The strings match the names
     * deleteFetched21 and updateFetched21 pass to scheduleCall, so a queued call comes back here.
     */
    public final void invoke(String method, Object args[])
        throws Exception
    {
        if(method.equals("deleteFetched()"))
        {
            deleteFetched21();
            return;
        }
        if(method.equals("updateFetched()"))
        {
            updateFetched21();
            return;
        } else
        {
            super.invoke(method, args);
            return;
        }
    }

    /**
     * Differs from newDataObject only in attaching this cursor's own connection field, which may
     * be null, to the new bean.
     */
    public final Modifiable createDataObject()
    {
        DataBean dataobj = (DataBean)newDataObject();
        dataobj.setConnection(connection);
        return dataobj;
    }

    public final void setBusy(boolean action)
    {
        super.setBusy(action);
    }

    /**
     * The row must already be positioned by a fetch on an open cursor. The statement deletes
     * exactly that row, not one chosen by key.
     */
    public final void deleteFetched21()
        throws DAException
    {
        // A false beginCall on a remote cursor means the call is queued rather than run, so
        // nothing below executes and no busy flag is cleared here.
        if(!beginCall() && remote)
        {
            scheduleCall("deleteFetched()", null);
            return;
        }
        PreparedStatement statement = null;
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            // The cursor name must come from the same result set that fetched the row; otherwise
            // the positioned delete has no row to target.
            statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(DataBean.getTablePrefix()).append("TPERSON WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
            statement.executeUpdate();
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
        }
        finally
        {
            closeStatement(statement);
            setBusy(false);
        }
        // These steps are reached only when the delete succeeded. After a failure the cursor still
        // counts as fetched and the bean keeps its modified flag.
        setFetched(false);
        DataBean dataobj = getRecord();
        dataobj.setModified(false);
        exceptionNotifier.deleteFetched();
    }

    /**
     * Returns the row object the cursor last filled, cast to DataBean. It is null or stale if
     * nothing has been fetched.
     */
    public final DataBean getRecord()
    {
        return (DataBean)currentObject;
    }

    /**
     * Resolves the connection in a fixed order: this cursor's own connection, then DataBean's
     * shared connection, then JdbcConnection.getInstance().
     */
    public final JdbcConnection getConnection()
    {
        if(connection != null)
            return connection;
        else if(DataBean.getSharedConnection() != null)
            return DataBean.getSharedConnection();
        else
            return JdbcConnection.getInstance();
    }

    /**
     * Lists fifteen columns in a fixed order, which the row reader relies on. The string ends with
     * "T1 " so a caller's clause can be appended directly, for example "WHERE T1.CITY = 'X'"
     * yields "... TPERSON T1 WHERE T1.CITY = 'X'".
     */
    public static final String selectSql() {
        return new StringBuffer().append("SELECT T1.TYPE, ").append("                   T1.NAME, ").append("                   T1.FIRSTNAME, ").append("                   T1.FONCTION, ").append("                   T1.COMPANY, ").append("                   T1.STREETADDRESS, ").append("                   T1.ZIPCODE, ").append("                   T1.CITY, ").append("                   T1.ADSTATE, ").append("                   T1.COUNTRY, ").append("                   T1.E_MAIL, ").append("                   T1.TEL1, ").append("                   T1.TEL2, ").append("                   T1.FAX, ").append("                   T1.EXTENSION ").append("        FROM ").append(DataBean.getTablePrefix()).append("TPERSON T1 ").toString();
    }

    public final Modifiable newDataObject()
    {
        DataBean dataobj = new DataBean();
        return dataobj;
    }

    /**
     * Opens the cursor without fetching, so the caller steps through rows afterward. The argument
     * is appended as raw SQL text after the FROM clause.
     */
    public final void open2(String s)
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("open(String)", new Object[] {
                s
            });
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Reopening an already open cursor first releases the previous statement and result
            // set.
            if(isOpen())
                release();
            // A null clause becomes an empty string, selecting every row of the table.
            String clause = s != null ? s : "";
            statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(selectSql()).append(clause).toString());
            // Limits are applied after the statement is prepared and before it executes, because
            // they act on the statement object.
            applyLimits();
            resultSet = statement.executeQuery();
            // The cursor is marked open only after the query and row reader are both in place. A
            // SQLException leaves it closed.
            resultMapper = new RecordRowReader();
            setOpen(true);
        }
        catch(SQLException e)
        {
            throw new DAException("OPEN_FAILED", e);
        }
        finally
        {
            setBusy(false);
        }
        exceptionNotifier.traceNull("open(String)");
    }

    /**
     * Runs the same query as open2 but loads every row at once. The cursor is closed in the
     * finally block whether fetchAll succeeds or throws.
     */
    public final void select2(String sql)
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("select(String)", new Object[] {
                sql
            });
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            if(isOpen())
                release();
            String clause = sql != null ? sql : "";
            statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(selectSql()).append(clause).toString());
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new RecordRowReader();
            fetchAll();
        }
        catch(SQLException e)
        {
            throw new DAException("SELECT_FAILED", e);
        }
        finally
        {
            // Closing here means select2 never leaves a cursor open, so deleteFetched21 and
            // updateFetched21 cannot follow it.
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)");
    }

    /**
     * Writes the changed columns of the fetched row back through a positioned UPDATE. The
     * statement text comes from buildUpdateCursor, using the two dirty/changed flag arrays to
     * choose which columns appear.
     */
    public final void updateFetched21()
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("updateFetched()", null);
            return;
        }
        // The record is taken before the checks, and its modified flag is cleared only after a
        // successful update. A failed update leaves the changes pending so the call can be
        // retried.
        DataBean record = getRecord();
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            // An unmodified record is refused instead of issuing an empty update.
            if(!record.isModified())
                throw new DAException("NO_CHANGES_MADE");
            // This assigns a static field, so the quote character it sets stays in effect for
            // later statements built through UpdateStatement, including those on other
            // connections.
            if(getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            PreparedStatement statement;
            // The cursor name is appended last, so the built text must end with "WHERE CURRENT OF
            // " for the positioned update to parse.
            statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(DataBean.table.buildUpdateCursor(DataBean.getTablePrefix(), record.dataId.dirty, record.changed)).append(resultSet.getCursorName()).toString());
            // parameters are bound only for changed columns, in the order the statement lists them
            int counter = 1;
            // Name and firstname come from dataId.dirty and may not be null. The thirteen other
            // columns come from changed, indices 0 to 12 in the order type, fonction, company,
            // streetAddress, zipcode, city, adstate, country, email, tel1, tel2, fax, extension.
            // Those columns bind SQL NULL when their value is null.
            if(record.dataId.dirty[0])
            {
                if(record.getName() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                } else
                {
                    if(record.getName().length() > 40)
                        throw new DAException("INVALID_LENGTH", "name");
                    statement.setObject(counter++, record.getName(), Types.VARCHAR);
                }
            }
            if(record.dataId.dirty[1])
            {
                if(record.getFirstname() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                if(record.getFirstname().length() > 30)
                {
                    throw new DAException("INVALID_LENGTH", "firstname");
                } else
                {
                    statement.setObject(counter++, record.getFirstname(), Types.VARCHAR);
                }
            }
            // Example: if only firstname and city changed, firstname binds as parameter 1 and city
            // as parameter 2. The length limits (1 for type, 60 for fonction, and so on) are
            // checked before binding, so an over-long value aborts the whole update.
            if(record.changed[0])
            {
                if(record.type == null)
                {
                    statement.setNull(counter++, Types.CHAR);
                } else
                {
                    if(record.type.length() > 1)
                        throw new DAException("INVALID_LENGTH", "type");
                    statement.setObject(counter++, record.type, Types.CHAR);
                }
            }
            if(record.changed[1])
            {
                if(record.fonction == null)
                {
                    statement.setNull(counter++, Types.VARCHAR);
                } else
                {
                    if(record.fonction.length() > 60)
                        throw new DAException("INVALID_LENGTH", "fonction");
                    statement.setObject(counter++, record.fonction, Types.VARCHAR);
                }
            }
            if(record.changed[2])
            {
                if(record.company == null)
                {
                    statement.setNull(counter++, Types.VARCHAR);
                } else
                {
                    if(record.company.length() > 60)
                        throw new DAException("INVALID_LENGTH", "company");
                    statement.setObject(counter++, record.company, Types.VARCHAR);
                }
            }
            if(record.changed[3])
            {
                if(record.streetAddress == null)
                {
                    statement.setNull(counter++, Types.VARCHAR);
                } else
                {
                    if(record.streetAddress.length() > 70)
                        throw new DAException("INVALID_LENGTH", "streetaddress");
                    statement.setObject(counter++, record.streetAddress, Types.VARCHAR);
                }
            }
            if(record.changed[4])
            {
                if(record.zipcode == null)
                {
                    statement.setNull(counter++, Types.VARCHAR);
                } else
                {
                    if(record.zipcode.length() > 10)
                        throw new DAException("INVALID_LENGTH", "zipcode");
                    statement.setObject(counter++, record.zipcode, Types.VARCHAR);
                }
            }
            if(record.changed[5])
            {
                if(record.city == null)
                {
                    statement.setNull(counter++, Types.VARCHAR);
                } else
                {
                    if(record.city.length() > 30)
                        throw new DAException("INVALID_LENGTH", "city");
                    statement.setObject(counter++, record.city, Types.VARCHAR);
                }
            }
            if(record.changed[6])
            {
                if(record.adstate == null)
                {
                    statement.setNull(counter++, Types.VARCHAR);
                } else
                {
                    if(record.adstate.length() > 30)
                        throw new DAException("INVALID_LENGTH", "adstate");
                    statement.setObject(counter++, record.adstate, Types.VARCHAR);
                }
            }
            if(record.changed[7])
            {
                if(record.country == null)
                {
                    statement.setNull(counter++, Types.VARCHAR);
                } else
                {
                    if(record.country.length() > 30)
                        throw new DAException("INVALID_LENGTH", "country");
                    statement.setObject(counter++, record.country, Types.VARCHAR);
                }
            }
            if(record.changed[8])
            {
                if(record.email == null)
                {
                    statement.setNull(counter++, Types.VARCHAR);
                } else
                {
                    if(record.email.length() > 70)
                        throw new DAException("INVALID_LENGTH", "e_mail");
                    statement.setObject(counter++, record.email, Types.VARCHAR);
                }
            }
            if(record.changed[9])
            {
                if(record.tel1 == null)
                {
                    statement.setNull(counter++, Types.VARCHAR);
                } else
                {
                    if(record.tel1.length() > 20)
                        throw new DAException("INVALID_LENGTH", "tel1");
                    statement.setObject(counter++, record.tel1, Types.VARCHAR);
                }
            }
            if(record.changed[10])
            {
                if(record.tel2 == null)
                {
                    statement.setNull(counter++, Types.VARCHAR);
                } else
                {
                    if(record.tel2.length() > 20)
                        throw new DAException("INVALID_LENGTH", "tel2");
                    statement.setObject(counter++, record.tel2, Types.VARCHAR);
                }
            }
            if(record.changed[11])
            {
                if(record.fax == null)
                {
                    statement.setNull(counter++, Types.VARCHAR);
                } else
                {
                    if(record.fax.length() > 20)
                        throw new DAException("INVALID_LENGTH", "fax");
                    statement.setObject(counter++, record.fax, Types.VARCHAR);
                }
            }
            if(record.changed[12])
            {
                if(record.extension == null)
                {
                    // Extension is the last possible parameter, so the counter is not advanced
                    // after it.
                    statement.setNull(counter, Types.VARCHAR);
                } else
                {
                    if(record.extension.length() > 6)
                        throw new DAException("INVALID_LENGTH", "extension");
                    statement.setObject(counter, record.extension, Types.VARCHAR);
                }
            }
            statement.executeUpdate();
            statement.close();
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
        }
        finally
        {
            setBusy(false);
        }
        // The modified flag is reset and listeners are notified only after executeUpdate returned
        // without error.
        record.setModified(false);
        exceptionNotifier.updateFetched();
    }

}
