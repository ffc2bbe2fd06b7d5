/*
 * Reads and edits rows of the ITEM table through a JDBC cursor built on AbstractCursor, using
 * ItemBean3 as the row type and ItemBean3RowMapper to fill rows. buildSelectSql lists seventeen
 * columns. open2 runs it with a WHERE tail and keeps the cursor open, while select2 fetches all
 * rows and then closes it. deleteFetched61 and updateFetched61 change the currently fetched row
 * with positioned WHERE CURRENT OF statements; the update checks and binds only the columns whose
 * dirty flag is set. Calls that cannot start on a remote cursor are queued by name and replayed
 * through invoke.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class ItemCursor5 extends AbstractCursor {
    public ItemCursor5() {
    }

    public ItemCursor5(JdbcConnection aConnection) {
        super(aConnection);
    }

    // Runs a call that was scheduled by its method name.
    public void invoke(String aMethodName, Object[] aParameters) throws Exception {
        // Replays a queued delete or update; queued open and select calls and any other name fall
        // through to the base class.
        if (aMethodName.equals("deleteFetched()")) {
            deleteFetched61();
            return;
        }
        if (aMethodName.equals("updateFetched()")) {
            updateFetched61();
            return;
        }
        super.invoke(aMethodName, aParameters);
    }

    /**
     * The row receives this cursor's own connection field, not the fallback getConnection would
     * choose, so it may be null.
     */
    public Modifiable createDataObject() {
        ItemBean3 row = (ItemBean3) newDataObject();
        row.setConnection(connection);

        return row;
    }

    public void setBusy(boolean aBusy) {
        super.setBusy(aBusy);
    }

    public void deleteFetched61() throws DAException {
        // A remote cursor that cannot start the call queues the delete by name and returns without
        // touching the database.
        if (!beginCall() && remote) {
            scheduleCall("deleteFetched()", null);
            return;
        }

        PreparedStatement statement = null;
        try {
            if ((isOpen()) == false)
                throw new DAException("CURSOR_NOT_OPEN");
            if ((isFetched()) == false)
                throw new DAException("ROW_NOT_FETCHED");

            // The table name is unquoted and the schema text is prefixed directly to ITEM, so a
            // non-empty schema needs its own trailing separator; the cursor name pins the delete
            // to the fetched row.
            statement =
                    getConnection().getConnection().prepareStatement(
                            "DELETE FROM " + ItemBean3.getSchema() + "ITEM WHERE CURRENT OF " + resultSet.getCursorName());
            statement.executeUpdate();
        } catch (SQLException exception) {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", exception);
        } finally {
            closeStatement(statement);
            setBusy(false);
        }

        // Reached only after a successful delete: the cursor leaves the row, and the removed row
        // stops counting as changed.
        setFetched(false);
        getCurrentRecord().setModified(false);

        exceptionNotifier.deleteFetched();
    }

    public ItemBean3 getCurrentRecord() {
        return (ItemBean3) currentObject;
    }

    /**
     * Connection order: this cursor's own, then the ItemBean3 default, then the shared
     * JdbcConnection instance.
     */
    public JdbcConnection getConnection() {
        if (connection != null) {
            return connection;
        }
        if (ItemBean3.getDefaultConnection() != null) {
            return ItemBean3.getDefaultConnection();
        }
        return JdbcConnection.getInstance();
    }

    /**
     * Selects all seventeen ITEM columns under alias T1 and ends with a space, so a WHERE or ORDER
     * BY tail appends directly.
     */
    public static String buildSelectSql() {
        StringBuffer result = new StringBuffer();
        result.append("SELECT T1.ITEMNUMBER, ");
        result.append("                   T1.ROOMNUMBER, ");
        result.append("                   T1.CABNUMBER, ");
        result.append("                   T1.BSTACKNUMBER, ");
        result.append("                   T1.BINDERNUMBER, ");
        result.append("                   T1.FOLDERNUMBER, ");
        result.append("                   T1.CREATIONDATE, ");
        result.append("                   T1.MODIFDATA, ");
        result.append("                   T1.ITEMSTATE, ");
        result.append("                   T1.ITEMTYPE, ");
        result.append("                   T1.ITEMNAME, ");
        result.append("                   T1.CONTENTTYPE, ");
        result.append("                   T1.REFERENCE1, ");
        result.append("                   T1.REFERENCE2, ");
        result.append("                   T1.REFERENCE3, ");
        result.append("                   T1.AUTHORNAME, ");
        result.append("                   T1.AUTHORFIRSTNAME ");
        result.append("        FROM ");
        result.append(ItemBean3.getSchema() + "ITEM T1 ");
        return result.toString();
    }

    public Modifiable newDataObject() {
        return new ItemBean3();
    }

    public void open2(String aWhere) throws DAException {
        if (!beginCall() && remote) {
            scheduleCall("open(String)", new Object[]{aWhere});
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Any previous result set is released first, so the cursor holds at most one query.
            if (isOpen()) {
                release();
            }

            String where = aWhere;
            // A null tail adds no filter, so the whole table is read.
            if (where == null) {
                where = "";
            }
            statement = getConnection().getConnection().prepareStatement(buildSelectSql() + where);
            // Limits are applied between preparing and running the statement, so they govern this
            // query.
            applyLimits();
            resultSet = statement.executeQuery();
            // The mapper is replaced on every open, matching the freshly run query.
            resultMapper = new ItemBean3RowMapper();
            setOpen(true);
        } catch (SQLException exception) {
            throw new DAException("OPEN_FAILED", exception);
        } finally {
            setBusy(false);
        }
        exceptionNotifier.traceNull("open(String)");
    }

    public void select2(String aWhere) throws DAException {
        if (!beginCall() && remote) {
            scheduleCall("select(String)", new Object[]{aWhere});
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (isOpen()) {
                release();
            }

            String where = aWhere;
            if (where == null) {
                where = "";
            }
            statement = getConnection().getConnection().prepareStatement(buildSelectSql() + where);
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new ItemBean3RowMapper();
            fetchAll();
        } catch (SQLException exception) {
            throw new DAException("SELECT_FAILED", exception);
        } finally {
            // The cursor is closed even after a failure, so no positioned update or delete can
            // follow a select2.
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)");
    }

    public void updateFetched61() throws DAException {
        if (!beginCall() && remote) {
            scheduleCall("updateFetched()", null);
            return;
        }

        ItemBean3 row = getCurrentRecord();
        try {
            if ((isOpen()) == false)
                throw new DAException("CURSOR_NOT_OPEN");
            if ((isFetched()) == false)
                throw new DAException("ROW_NOT_FETCHED");

            // An unmodified row is rejected instead of sending an empty UPDATE.
            if (!(row.isModified()))
                throw new DAException("NO_CHANGES_MADE");

            // identifierQuote is static and shared by all UPDATE builders; it changes only when
            // this connection quotes identifiers.
            if (getConnection().quoteIdentifiers) {
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            }

            // null is passed as the first flag array, so dirtyFlags alone decides which columns
            // enter the SET list; the appended cursor name targets the fetched row.
            PreparedStatement statement =
                    getConnection().getConnection().prepareStatement(
                            ItemBean3.itemTable.buildUpdateCursor(ItemBean3.getSchema(), null, row.dirtyFlags) + resultSet.getCursorName());
            // Each set dirty flag takes the next parameter in column order, so positions are
            // packed: if only flags 2 and 10 are set, cabnumber binds at 1 and itemname at 2.
            int position = 1;

            if (row.dirtyFlags[0]) {
                if (row.itemNumber == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemnumber");
                }
                // The six number columns are required and hold at most 10 characters; a longer
                // value throws INVALID_LENGTH before the statement runs.
                if (row.itemNumber.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "itemnumber");
                }
                statement.setObject(position, row.itemNumber, Types.CHAR);
                position += 1;
            }


            if (row.dirtyFlags[1]) {
                if (row.roomNumber == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "roomnumber");
                }
                if (row.roomNumber.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "roomnumber");
                }
                statement.setObject(position++, row.roomNumber, Types.CHAR);
            }


            if (row.dirtyFlags[2]) {
                if (row.cabNumber == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "cabnumber");
                }
                if (row.cabNumber.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "cabnumber");
                }
                statement.setObject(position++, row.cabNumber, Types.CHAR);
            }


            if (row.dirtyFlags[3]) {
                if (row.bstackNumber == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "bstacknumber");
                }
                if (row.bstackNumber.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "bstacknumber");
                }
                statement.setObject(position++, row.bstackNumber, Types.CHAR);
            }


            if (row.dirtyFlags[4]) {
                if (row.binderNumber == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "bindernumber");
                }
                if (row.binderNumber.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "bindernumber");
                }
                statement.setObject(position++, row.binderNumber, Types.CHAR);
            }


            if (row.dirtyFlags[5]) {
                if (row.folderNumber == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "foldernumber");
                }
                if (row.folderNumber.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "foldernumber");
                }
                statement.setObject(position++, row.folderNumber, Types.CHAR);
            }


            // The two date columns get only a null check, with no length check, and bind through
            // setDate.
            if (row.dirtyFlags[6]) {
                if (row.creationDate == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "creationdate");
                }
                statement.setDate(position++, row.creationDate);
            }


            if (row.dirtyFlags[7]) {
                if (row.modifDate == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "modifdata");
                }
                statement.setDate(position++, row.modifDate);
            }


            if (row.dirtyFlags[8]) {
                if (row.itemState == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemstate");
                }
                // itemstate and itemtype each hold a single character.
                if (row.itemState.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "itemstate");
                }
                statement.setObject(position++, row.itemState, Types.CHAR);
            }


            if (row.dirtyFlags[9]) {
                if (row.itemType == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemtype");
                }
                if (row.itemType.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "itemtype");
                }
                statement.setObject(position++, row.itemType, Types.CHAR);
            }


            if (row.dirtyFlags[10]) {
                if (row.itemName == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemname");
                }
                // itemname is required and may be up to 255 characters, the longest limit here.
                if (row.itemName.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "itemname");
                }
                statement.setObject(position++, row.itemName, Types.VARCHAR);
            }


            // contenttype and the three reference columns are the nullable ones: null binds SQL
            // NULL typed as VARCHAR instead of throwing, and a non-null value is limited to 40
            // characters.
            if (row.dirtyFlags[11]) {
                if (row.contentType == null) {
                    statement.setNull(position++, Types.VARCHAR);
                } else {
                    if (row.contentType.length() > 40) {
                        throw new DAException("INVALID_LENGTH", "contenttype");
                    }
                    statement.setObject(position++, row.contentType, Types.VARCHAR);
                }
            }


            if (row.dirtyFlags[12]) {
                if (row.reference1 == null) {
                    statement.setNull(position++, Types.VARCHAR);
                } else {
                    if (row.reference1.length() > 40) {
                        throw new DAException("INVALID_LENGTH", "reference1");
                    }
                    statement.setObject(position++, row.reference1, Types.VARCHAR);
                }
            }


            if (row.dirtyFlags[13]) {
                if (row.reference2 == null) {
                    statement.setNull(position++, Types.VARCHAR);
                } else {
                    if (row.reference2.length() > 40) {
                        throw new DAException("INVALID_LENGTH", "reference2");
                    }
                    statement.setObject(position++, row.reference2, Types.VARCHAR);
                }
            }


            if (row.dirtyFlags[14]) {
                if (row.reference3 == null) {
                    statement.setNull(position++, Types.VARCHAR);
                } else {
                    if (row.reference3.length() > 40) {
                        throw new DAException("INVALID_LENGTH", "reference3");
                    }
                    statement.setObject(position++, row.reference3, Types.VARCHAR);
                }
            }


            // The author name is required and limited to 40 characters; the author first name is
            // required and limited to 30.
            if (row.dirtyFlags[15]) {
                if (row.authorName == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "authorname");
                }
                if (row.authorName.length() > 40) {
                    throw new DAException("INVALID_LENGTH", "authorname");
                }
                statement.setObject(position++, row.authorName, Types.VARCHAR);
            }


            if (row.dirtyFlags[16]) {
                if (row.authorFirstName == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "authorfirstname");
                }
                if (row.authorFirstName.length() > 30) {
                    throw new DAException("INVALID_LENGTH", "authorfirstname");
                }
                // This is the last possible parameter, so position is not advanced.
                statement.setObject(position, row.authorFirstName, Types.VARCHAR);
            }


            statement.executeUpdate();
            statement.close();
        } catch (SQLException exception) {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", exception);
        } finally {
            setBusy(false);
        }
        // The row is marked clean only after the update succeeds; on failure it stays modified.
        row.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
