/*
 * Maps rows of the USERCONFIG table to TaskData2 beans through a JDBC cursor, and writes changes
 * or deletions back to the row the cursor is on. open2 runs the select and leaves the result set
 * open for row-by-row fetching, while select2 runs the same query, fetches every row and closes
 * again. deleteFetched13 and updateFetched13 act on the current row with positioned "WHERE CURRENT
 * OF" statements, so they need a cursor opened by open2 with a row fetched. Every public database
 * operation starts with beginCall(); when that returns false on a remote cursor, the call is
 * queued by name and later replayed through invoke. Each such operation clears the busy flag in a
 * finally block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Inherits its state (connection, statement, resultSet, resultMapper, currentObject, remote and
 * exceptionNotifier) from the superclass chain and only supplies the USERCONFIG-specific SQL,
 * binding and validation.
 */
public final class UserConfigCursor4 extends AbstractCursor
{
    /**
     * With no connection argument, getConnection relies on whatever the superclass holds and falls
     * back to TaskData2's default connection or the shared JdbcConnection instance.
     */
    public UserConfigCursor4()
    {
    }

    public UserConfigCursor4(JdbcConnection conn)
    {
        super(conn);
    }

    /**
     * Replays calls queued by scheduleCall: the two names handled here match the strings that
     * deleteFetched13 and updateFetched13 queue; any other name, including the "open(String)" and
     * "select(String)" names queued by open2 and select2, is passed to the superclass
     * implementation.
     */
    public final void invoke(String method, Object params[])
        throws Exception
    {
        if(method.equals("deleteFetched()"))
        {
            deleteFetched13();
            return;
        }
        if(method.equals("updateFetched()"))
        {
            updateFetched13();
            return;
        } else
        {
            super.invoke(method, params);
            return;
        }
    }

    /**
     * Binds the new bean to the inherited connection field directly rather than to
     * getConnection(), so a cursor built without a connection hands its beans whatever that field
     * holds, possibly null.
     */
    public final Modifiable createDataObject()
    {
        TaskData2 temp = (TaskData2)newDataObject();
        temp.setConnection(connection);
        return temp;
    }

    /**
     * Only delegates; the finally blocks below call it to end the busy period that beginCall
     * starts.
     */
    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    public final void deleteFetched13()
        throws DAException
    {
        // A local cursor goes on to the database even when beginCall returns false; only a remote
        // one queues the call and returns without doing anything else.
        if(!beginCall() && remote)
        {
            scheduleCall("deleteFetched()", null);
            return;
        }
        PreparedStatement statement = null;
        try
        {
            // The positioned delete needs an open result set and a current row, so both are
            // checked before any SQL is prepared.
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            // The statement names the live result set's cursor, so it deletes exactly the row last
            // fetched by the cursor that open2 opened; this requires the result set to still be
            // open.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(TaskData2.getSchemaPrefix()).append("\"USERCONFIG\" WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
            statement.executeUpdate();
        }
        catch(SQLException e)
        {
            // On failure the lines after the finally block are skipped, so the fetched flag and
            // the bean's modified flag keep their old values.
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
        }
        finally
        {
            // Runs on success and on every exception, closing this local statement, not the
            // inherited query statement, and clearing the busy flag.
            closeStatement(statement);
            setBusy(false);
        }
        // After a delete there is no current row any more, so further positioned updates or
        // deletes fail with ROW_NOT_FETCHED until the next fetch.
        setFetched(false);
        getBean().setModified(false);
        exceptionNotifier.deleteFetched();
    }

    /**
     * Casts the inherited current object; this is null before the first fetch and throws
     * ClassCastException if anything other than a TaskData2 was stored there.
     */
    public final TaskData2 getBean()
    {
        return (TaskData2)currentObject;
    }

    /**
     * Precedence is this cursor's own connection, then TaskData2's default connection, then the
     * shared JdbcConnection instance.
     */
    public final JdbcConnection getConnection()
    {
        if(connection != null)
            return connection;
        if(TaskData2.getDefaultConnection() != null)
            return TaskData2.getDefaultConnection();
        else
            return JdbcConnection.getInstance();
    }

    /**
     * The statement has no WHERE clause and ends with a space after the alias, so callers append a
     * clause directly: passing "WHERE T1.\"USERCOD\" = ?" gives "... FROM <prefix>\"USERCONFIG\"
     * T1 WHERE T1.\"USERCOD\" = ?". The schema prefix is read on every call.
     */
    public static final String getSelectSql()
    {
        return (new StringBuffer()).append("SELECT T1.\"NAME\",                    T1.\"FIRSTNAME\",                    T1.\"DEPCOD\",                    T1.\"USERCOD\",                    T1.\"BCASEKEY\",                    T1.\"BCASE1KEY\",                    T1.\"TRASHKEY\",                    T1.\"HOMEKEY\",                    T1.\"RMAILKEY\",                    T1.\"SMAILKEY\",                    T1.\"LOGSMAILKEY\",                    T1.\"PANEL1\",                    T1.\"PANEL2\",                    T1.\"PANEL3\",                    T1.\"PANEL4\",                    T1.\"PANEL5\",                    T1.\"MODEST\",                    T1.\"COD\",                    T1.\"USERIGHT\",                    T1.\"BASEDIR\",                    T1.\"CONFIGNAME\",                    T1.\"CKEY\",                    T1.\"MAILUSERID\",                    T1.\"MAILPSW\",                    T1.\"MAILSTORSER\",                    T1.\"MAILTRANSSER\",                    T1.\"MAILSTORPROT\",                    T1.\"MAILTRANSPROT\",                    T1.\"MAILSTORCLAS\",                    T1.\"MAILTRANSCLAS\",                    T1.\"EDITION\",                    T1.\"RELEASE\",                    T1.\"RFU\"         FROM ").append(TaskData2.getSchemaPrefix()).append("\"USERCONFIG\" T1 ").toString();
    }

    public final Modifiable newDataObject()
    {
        return new TaskData2();
    }

    /**
     * Leaves the result set open and the cursor marked open so rows can be fetched one by one and
     * then updated or deleted in place.
     */
    public final void open2(String conditionClause)
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("open(String)", new Object[] { conditionClause });
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Reopening an open cursor releases it first, so the statement and resultSet fields
            // are only replaced after the previous query has been let go.
            if(isOpen())
                release();
            // A null clause selects every row of the table.
            if(conditionClause == null)
                conditionClause = "";
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(getSelectSql()).append(conditionClause).toString());
            // Called after the statement is prepared and before the query runs, so whatever limits
            // it sets apply to this query.
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new CatalogRowMapper();
            // The cursor is marked open only when the query succeeded; an SQLException leaves it
            // closed and is rethrown as OPEN_FAILED.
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
        // Reached only on success; exceptions leave through the catch or the statements above and
        // skip this trace.
        exceptionNotifier.traceNull("open(String)");
    }

    /**
     * Runs the same query as open2 but loads every row at once with fetchAll, so the cursor never
     * stays open afterwards and positioned updates or deletes cannot follow it.
     */
    public final void select2(String conditionClause)
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("select(String)", new Object[] { conditionClause });
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            if(isOpen())
                release();
            if(conditionClause == null)
                conditionClause = "";
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(getSelectSql()).append(conditionClause).toString());
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new CatalogRowMapper();
            fetchAll();
        }
        catch(SQLException e)
        {
            throw new DAException("SELECT_FAILED", e);
        }
        finally
        {
            // close() runs even when preparing, querying or fetching failed, so a failed select
            // never leaves the result set open.
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)");
    }

    public final void updateFetched13()
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("updateFetched()", null);
            return;
        }
        // This local hides the inherited field of the same name; all checks and bindings below
        // read the bean returned by getBean().
        TaskData2 currentObject = getBean();
        PreparedStatement statement = null;
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            // An unmodified bean is rejected before any SQL is built, so a no-op update raises
            // NO_CHANGES_MADE instead of running.
            if(!currentObject.isModified())
                throw new DAException("NO_CHANGES_MADE");
            // Sets a static field shared by every UpdateStatement user; when quoteIdentifiers is
            // false it is left at whatever value was set earlier.
            if(getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            // The generated statement is completed with the live result set's cursor name, as in
            // the positioned delete, and covers only the columns flagged as changed.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(TaskData2.updateStatement.buildUpdateCursor(TaskData2.getSchemaPrefix(), currentObject.attributes.changedFlags, currentObject.changed)).append(resultSet.getCursorName()).toString());
            // Only changed columns are bound, in the order of the generated UPDATE statement.
            int parmIndx = 1;
            // The first two columns are tracked by changedFlags and read through getters, and the
            // remaining thirty-one by changed[0] to changed[30] and read as fields; together they
            // follow the SELECT column order. For example, if only firstname and usercod changed,
            // firstname is bound as parameter 1 and usercod as parameter 2.
            if(currentObject.attributes.changedFlags[0])
            {
                // Columns handled this way reject null with COLUMN_NOT_NULLABLE and values longer
                // than the column with INVALID_LENGTH before binding; a 41-character name fails
                // here. A DAException still runs the finally block and leaves the bean marked
                // modified, so the caller can correct it and retry.
                if(currentObject.getName() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                if(currentObject.getName().length() > 40)
                    throw new DAException("INVALID_LENGTH", "name");
                statement.setObject(parmIndx++, currentObject.getName(), Types.CHAR);
            }
            if(currentObject.attributes.changedFlags[1])
            {
                if(currentObject.getFirstname() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                if(currentObject.getFirstname().length() > 30)
                    throw new DAException("INVALID_LENGTH", "firstname");
                statement.setObject(parmIndx++, currentObject.getFirstname(), Types.CHAR);
            }
            // depcod allows at most 2 characters and usercod at most 3; lengths are counted in
            // Java chars.
            if(currentObject.changed[0])
            {
                if(currentObject.depcod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                if(currentObject.depcod.length() > 2)
                    throw new DAException("INVALID_LENGTH", "depcod");
                statement.setObject(parmIndx++, currentObject.depcod, Types.CHAR);
            }
            if(currentObject.changed[1])
            {
                if(currentObject.usercod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                if(currentObject.usercod.length() > 3)
                    throw new DAException("INVALID_LENGTH", "usercod");
                statement.setObject(parmIndx++, currentObject.usercod, Types.CHAR);
            }
            if(currentObject.changed[2])
            {
                if(currentObject.bcasekey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "bcasekey");
                if(currentObject.bcasekey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "bcasekey");
                statement.setObject(parmIndx++, currentObject.bcasekey, Types.CHAR);
            }
            if(currentObject.changed[3])
            {
                if(currentObject.bcase1key == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "bcase1key");
                if(currentObject.bcase1key.length() > 10)
                    throw new DAException("INVALID_LENGTH", "bcase1key");
                statement.setObject(parmIndx++, currentObject.bcase1key, Types.CHAR);
            }
            if(currentObject.changed[4])
            {
                if(currentObject.trashkey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "trashkey");
                if(currentObject.trashkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "trashkey");
                statement.setObject(parmIndx++, currentObject.trashkey, Types.CHAR);
            }
            if(currentObject.changed[5])
            {
                if(currentObject.homekey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "homekey");
                if(currentObject.homekey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "homekey");
                statement.setObject(parmIndx++, currentObject.homekey, Types.CHAR);
            }
            if(currentObject.changed[6])
            {
                if(currentObject.rmailkey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "rmailkey");
                if(currentObject.rmailkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "rmailkey");
                statement.setObject(parmIndx++, currentObject.rmailkey, Types.CHAR);
            }
            if(currentObject.changed[7])
            {
                if(currentObject.smailkey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "smailkey");
                if(currentObject.smailkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "smailkey");
                statement.setObject(parmIndx++, currentObject.smailkey, Types.CHAR);
            }
            if(currentObject.changed[8])
            {
                if(currentObject.logsmailkey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "logsmailkey");
                if(currentObject.logsmailkey.length() > 10)
                    throw new DAException("INVALID_LENGTH", "logsmailkey");
                statement.setObject(parmIndx++, currentObject.logsmailkey, Types.CHAR);
            }
            // The panel columns are nullable: a null value is bound as SQL NULL of type CHAR
            // instead of raising an error, and only a non-null value is length-checked.
            if(currentObject.changed[9])
                if(currentObject.panel1 == null)
                {
                    statement.setNull(parmIndx++, Types.CHAR);
                } else
                {
                    if(currentObject.panel1.length() > 10)
                        throw new DAException("INVALID_LENGTH", "panel1");
                    statement.setObject(parmIndx++, currentObject.panel1, Types.CHAR);
                }
            if(currentObject.changed[10])
                if(currentObject.panel2 == null)
                {
                    statement.setNull(parmIndx++, Types.CHAR);
                } else
                {
                    if(currentObject.panel2.length() > 10)
                        throw new DAException("INVALID_LENGTH", "panel2");
                    statement.setObject(parmIndx++, currentObject.panel2, Types.CHAR);
                }
            if(currentObject.changed[11])
                if(currentObject.panel3 == null)
                {
                    statement.setNull(parmIndx++, Types.CHAR);
                } else
                {
                    if(currentObject.panel3.length() > 10)
                        throw new DAException("INVALID_LENGTH", "panel3");
                    statement.setObject(parmIndx++, currentObject.panel3, Types.CHAR);
                }
            if(currentObject.changed[12])
                if(currentObject.panel4 == null)
                {
                    statement.setNull(parmIndx++, Types.CHAR);
                } else
                {
                    if(currentObject.panel4.length() > 10)
                        throw new DAException("INVALID_LENGTH", "panel4");
                    statement.setObject(parmIndx++, currentObject.panel4, Types.CHAR);
                }
            if(currentObject.changed[13])
                if(currentObject.panel5 == null)
                {
                    statement.setNull(parmIndx++, Types.CHAR);
                } else
                {
                    if(currentObject.panel5.length() > 10)
                        throw new DAException("INVALID_LENGTH", "panel5");
                    statement.setObject(parmIndx++, currentObject.panel5, Types.CHAR);
                }
            // modest and cod must be exactly one character or empty, never null.
            if(currentObject.changed[14])
            {
                if(currentObject.modest == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                if(currentObject.modest.length() > 1)
                    throw new DAException("INVALID_LENGTH", "modest");
                statement.setObject(parmIndx++, currentObject.modest, Types.CHAR);
            }
            if(currentObject.changed[15])
            {
                if(currentObject.cod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                if(currentObject.cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                statement.setObject(parmIndx++, currentObject.cod, Types.CHAR);
            }
            // useright is a primitive int, so there is no null or length check; it is boxed and
            // bound as INTEGER.
            if(currentObject.changed[16])
                statement.setObject(parmIndx++, new Integer(currentObject.useright), Types.INTEGER);
            // basedir is a nullable VARCHAR of up to 255 characters; a 256-character path raises
            // INVALID_LENGTH.
            if(currentObject.changed[17])
                if(currentObject.basedir == null)
                {
                    statement.setNull(parmIndx++, Types.VARCHAR);
                } else
                {
                    if(currentObject.basedir.length() > 255)
                        throw new DAException("INVALID_LENGTH", "basedir");
                    statement.setObject(parmIndx++, currentObject.basedir, Types.VARCHAR);
                }
            if(currentObject.changed[18])
                if(currentObject.configname == null)
                {
                    statement.setNull(parmIndx++, Types.CHAR);
                } else
                {
                    if(currentObject.configname.length() > 20)
                        throw new DAException("INVALID_LENGTH", "configname");
                    statement.setObject(parmIndx++, currentObject.configname, Types.CHAR);
                }
            // ckey is bound as VARCHAR like the mail columns but, unlike them, may not be null.
            if(currentObject.changed[19])
            {
                if(currentObject.ckey == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "ckey");
                if(currentObject.ckey.length() > 50)
                    throw new DAException("INVALID_LENGTH", "ckey");
                statement.setObject(parmIndx++, currentObject.ckey, Types.VARCHAR);
            }
            // The mail settings are all nullable and use VARCHAR, except the two protocol columns,
            // which use CHAR with a 10-character limit.
            if(currentObject.changed[20])
                if(currentObject.mailuserid == null)
                {
                    statement.setNull(parmIndx++, Types.VARCHAR);
                } else
                {
                    if(currentObject.mailuserid.length() > 40)
                        throw new DAException("INVALID_LENGTH", "mailuserid");
                    statement.setObject(parmIndx++, currentObject.mailuserid, Types.VARCHAR);
                }
            if(currentObject.changed[21])
                if(currentObject.mailpsw == null)
                {
                    statement.setNull(parmIndx++, Types.VARCHAR);
                } else
                {
                    if(currentObject.mailpsw.length() > 50)
                        throw new DAException("INVALID_LENGTH", "mailpsw");
                    statement.setObject(parmIndx++, currentObject.mailpsw, Types.VARCHAR);
                }
            if(currentObject.changed[22])
                if(currentObject.mailstorser == null)
                {
                    statement.setNull(parmIndx++, Types.VARCHAR);
                } else
                {
                    if(currentObject.mailstorser.length() > 70)
                        throw new DAException("INVALID_LENGTH", "mailstorser");
                    statement.setObject(parmIndx++, currentObject.mailstorser, Types.VARCHAR);
                }
            if(currentObject.changed[23])
                if(currentObject.mailtransser == null)
                {
                    statement.setNull(parmIndx++, Types.VARCHAR);
                } else
                {
                    if(currentObject.mailtransser.length() > 70)
                        throw new DAException("INVALID_LENGTH", "mailtransser");
                    statement.setObject(parmIndx++, currentObject.mailtransser, Types.VARCHAR);
                }
            if(currentObject.changed[24])
                if(currentObject.mailstorprot == null)
                {
                    statement.setNull(parmIndx++, Types.CHAR);
                } else
                {
                    if(currentObject.mailstorprot.length() > 10)
                        throw new DAException("INVALID_LENGTH", "mailstorprot");
                    statement.setObject(parmIndx++, currentObject.mailstorprot, Types.CHAR);
                }
            if(currentObject.changed[25])
                if(currentObject.mailtransprot == null)
                {
                    statement.setNull(parmIndx++, Types.CHAR);
                } else
                {
                    if(currentObject.mailtransprot.length() > 10)
                        throw new DAException("INVALID_LENGTH", "mailtransprot");
                    statement.setObject(parmIndx++, currentObject.mailtransprot, Types.CHAR);
                }
            if(currentObject.changed[26])
                if(currentObject.mailstorclas == null)
                {
                    statement.setNull(parmIndx++, Types.VARCHAR);
                } else
                {
                    if(currentObject.mailstorclas.length() > 70)
                        throw new DAException("INVALID_LENGTH", "mailstorclas");
                    statement.setObject(parmIndx++, currentObject.mailstorclas, Types.VARCHAR);
                }
            if(currentObject.changed[27])
                if(currentObject.mailtransclas == null)
                {
                    statement.setNull(parmIndx++, Types.VARCHAR);
                } else
                {
                    if(currentObject.mailtransclas.length() > 70)
                        throw new DAException("INVALID_LENGTH", "mailtransclas");
                    statement.setObject(parmIndx++, currentObject.mailtransclas, Types.VARCHAR);
                }
            if(currentObject.changed[28])
                if(currentObject.edition == null)
                {
                    statement.setNull(parmIndx++, Types.CHAR);
                } else
                {
                    if(currentObject.edition.length() > 10)
                        throw new DAException("INVALID_LENGTH", "edition");
                    statement.setObject(parmIndx++, currentObject.edition, Types.CHAR);
                }
            // release is required and limited to one character, while edition and rfu on either
            // side of it are nullable.
            if(currentObject.changed[29])
            {
                if(currentObject.release == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "release");
                if(currentObject.release.length() > 1)
                    throw new DAException("INVALID_LENGTH", "release");
                statement.setObject(parmIndx++, currentObject.release, Types.CHAR);
            }
            if(currentObject.changed[30])
                if(currentObject.rfu == null)
                {
                    statement.setNull(parmIndx++, Types.CHAR);
                } else
                {
                    if(currentObject.rfu.length() > 10)
                        throw new DAException("INVALID_LENGTH", "rfu");
                    statement.setObject(parmIndx++, currentObject.rfu, Types.CHAR);
                }
            // Runs only after every changed column has passed its checks, so a validation error
            // never sends a partial update; the returned row count is not examined.
            statement.executeUpdate();
        }
        catch(SQLException e)
        {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
        }
        finally
        {
            closeStatement(statement);
            setBusy(false);
        }
        // Cleared only after a successful update, so a failed update leaves the bean marked
        // modified.
        currentObject.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
