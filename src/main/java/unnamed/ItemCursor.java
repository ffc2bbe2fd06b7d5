/*
 * Reads and changes rows of the ITEM table through a JDBC cursor. open2 prepares getSelectSql()
 * plus a condition from the caller and leaves the result set open for fetching row by row. select2
 * runs the same query, loads the rows with fetchAll and closes the cursor. Once a row is fetched,
 * deleteFetched and updateFetched act on it with positioned statements built from the result set's
 * cursor name, and updateFetched binds only the columns whose changedFlags are set. When beginCall
 * fails on a remote cursor, each operation is queued by name and replayed later through invoke.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Curseur sur la table ITEM : ouverture, sélection, suppression et
 * mise à jour de la ligne ramenée
 */
public final class ItemCursor extends AbstractCursor {
public ItemCursor() {
	super();
}
/**
 * @param conn la connexion à utiliser
 */
public ItemCursor(JdbcConnection conn) {
	super(conn);
}
/**
 * Supprime standard
 */
public final void deleteFetched() throws DAException {
    // When beginCall fails on a remote cursor, the delete is queued as "deleteFetched()" and the
    // method returns at once; invoke maps that name back here. If beginCall fails on a local
    // cursor, the delete still runs.
    if (!this.beginCall() && this.remote) {
        this.scheduleCall("deleteFetched()", null);
        return;
    }

	try {
        // A row must have been fetched from an open cursor. Both checks throw before any SQL is
        // prepared, and the finally block still clears the busy flag.
        if (!this.isOpen()) throw new DAException ("CURSOR_NOT_OPEN");
        if (!this.isFetched()) throw new DAException ("ROW_NOT_FETCHED");

        // effectue l'op?ration de suppression
        String sqlStatement = "DELETE FROM "+ItemRecord3.getSchemaPrefix()+
        		    "\"ITEM\" WHERE CURRENT OF "+ this.resultSet.getCursorName();

		// Positioned delete: it removes the row the result set currently sits on, found through
		// its cursor name, so it must run while that result set is still open.
		PreparedStatement statement = this.getConnection().getConnection().
		prepareStatement(sqlStatement);
        statement.executeUpdate();
	} catch (SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
	} finally {
		// lib?re le curseur en cas d'accident
		this.setBusy(false);
	}

	// la ligne rammen?e n'est plus valide
	this.setFetched(false);
	// Reached only after a successful delete. Clearing fetched makes a second delete or update at
	// the same position fail with ROW_NOT_FETCHED, and the record's pending changes are dropped.
	getRecord().setModified(false);

    // notifie les observateurs
	exceptionNotifier.deleteFetched();
}
/**
 * Exécute un appel différé selon son nom
 */
public final void invoke(String methodName, java.lang.Object[] args) throws java.lang.Exception {
	// Names must match the strings passed to scheduleCall exactly. Any other name, including the
	// "open(String)" and "select(String)" names queued by open2 and select2, goes to the
	// superclass.
	if (methodName.equals("deleteFetched()"))
	    this.deleteFetched();
	else if (methodName.equals("updateFetched()"))
	    this.updateFetched();
	else
	    super.invoke(methodName, args);
}
/**
 * Crée un nouvel objet de données lié à la connexion du curseur
 */
@Override
public final Modifiable createDataObject()
{
	// The cast holds because newDataObject returns an ItemRecord3.
	ItemRecord3 aDataObject = (ItemRecord3) newDataObject();
	// Passes the cursor's own connection field without the fallback that getConnection applies, so
	// the value handed over may be null.
	aDataObject.setConnection(this.connection);
	return aDataObject;
}
/**
 * Rendre le curseur occup?. L'appliquer aur r?sultat
 *
 * @param s bool ? valeir true pour occuper, sinon false
 */
public final void setBusy(boolean s) {
    super.setBusy(s);
}
/**
 * Renvoie l'objet record associ? ? cette instance du curseur
 */
public final ItemRecord3 getRecord() {
	return ((ItemRecord3) this.currentObject);
}
/**
 * Identifie la connection de base de donn?es ? utiliser
 */
@Override
public final JdbcConnection getConnection()
{
	// Fallback order: the cursor's own connection, then the record class's default connection,
	// then the shared JdbcConnection instance.
	if (this.connection!= null)
		return this.connection;
	else if (ItemRecord3.getDefaultConnection() != null)
		return ItemRecord3.getDefaultConnection();
	else return JdbcConnection.getInstance();
}
/**
 * Retourne l'instruction select utilis?e pour remplir lme curseur
 */
public final static String getSelectSql() {
    // Lists the 17 columns in a fixed order. The text ends with "T1 ", so a condition such as
    // WHERE T1.ITEMSTATE = 'A' can be appended directly. "Cabnumber" keeps its mixed case because
    // quoted identifiers are case sensitive in SQL.
    return "SELECT T1.\"ITEMNUMBER\","+
								"                    T1.\"ROOMNUMBER\","+
								"                    T1.\"Cabnumber\","+
								"                    T1.\"BSTACKNUMBER\","+
								"                    T1.\"BINDERNUMBER\","+
								"                    T1.\"FOLDERNUMBER\","+
								"                    T1.\"CREATIONDATE\","+
								"                    T1.\"MODIFDATA\","+
								"                    T1.\"ITEMSTATE\","+
								"                    T1.\"ITEMTYPE\","+
								"                    T1.\"ITEMNAME\","+
								"                    T1.\"CONTENTTYPE\","+
								"                    T1.\"REFERENCE1\","+
								"                    T1.\"REFERENCE2\","+
								"                    T1.\"REFERENCE3\","+
								"                    T1.\"AUTHORNAME\","+
								"                    T1.\"AUTHORFIRSTNAME\""+
         "         FROM "+ItemRecord3.getSchemaPrefix()+"\"ITEM\" T1 ";
}
/**
 * Cette m?thode renvoie un objet qui est une nouvelle instance de la
 * Classe.
 */
@Override
public final Modifiable newDataObject()
{
	return new ItemRecord3();
}
/**
 * Ouvre le curseur selon la condition fournie comme param?tre
 * @param condition le reste d'une clause WHERE ? ajouter ? la chaine sql
 */
public final void open2(String condition) throws DAException {
    if (!this.beginCall() && this.remote) {
        this.scheduleCall("open(String)", new Object[] { condition });
        return;
    }
	try {
        // Throws before closing an already open cursor when no connection can be obtained.
        if (this.getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");

        // ferme d'abord si ouvert
        if (this.isOpen()) this.release();
        // A null condition becomes empty, so the query reads every row of the table.
        if (condition == null) condition = "";

        // compile et ex?cute
        this.statement = this.getConnection().getConnection().
        prepareStatement(getSelectSql() + condition);
        // Limits are applied to the prepared statement before it executes.
        this.applyLimits();
  		this.resultSet = this.statement.executeQuery();
	  	this.resultMapper = new ItemRows();

  		// The cursor is marked open only after the query has run. On SQLException it stays closed
  		// and the error is wrapped as OPEN_FAILED.
  		this.setOpen(true);
	} catch (SQLException e) {
		throw new DAException("OPEN_FAILED",e);
	} finally {
		this.setBusy(false);
	}

    // notifie les observateurs
	exceptionNotifier.traceNull("open(String)");
}
/**
 * Fonctionne comme proc?dure de s?lection : ex?cute la requ?te selon la
 * condition fournie, charge toutes les lignes puis ferme le curseur
 * @param condition le reste d'une clause WHERE ? ajouter ? la chaine sql
 */
public final void select2(String condition) throws DAException {
    if (!this.beginCall() && this.remote) {
        this.scheduleCall("select(String)", new Object[] { condition });
        return;
    }

	try {
        if (this.getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");

        // ferme d'abord si ouvert
        if (this.isOpen()) this.release();
        // As in open2, a null condition selects the whole table.
        if (condition == null) condition = "";

        // compile et ex?cute
        this.statement = this.getConnection().getConnection().
        prepareStatement(getSelectSql() + condition);
        this.applyLimits();
	  	this.resultSet = this.statement.executeQuery();
	  	this.resultMapper = new ItemRows();

	  	// charge imm?diatement et ferme le curseur
        this.fetchAll();
	} catch (SQLException e) {
        throw new DAException("SELECT_FAILED", e);
	} finally {
        // Closing in finally means select2 never leaves the cursor open, whether fetchAll
        // succeeded or threw.
        this.close();
        this.setBusy(false);
	}

    // notifie les observateurs
	exceptionNotifier.traceNull("select(String)");
}
/**
 * Mise ? jour standard
 */
public final void updateFetched() throws DAException {
    if (!this.beginCall() && this.remote) {
        this.scheduleCall("updateFetched()", null);
        return;
    }

	// r?cup?re l'enregistrement courant
    ItemRecord3 record = getRecord();
	try {
        if (!this.isOpen()) throw new DAException ("CURSOR_NOT_OPEN");
        if (!this.isFetched()) throw new DAException ("ROW_NOT_FETCHED");
        // A record with no pending change is rejected before any SQL is built.
        if (!record.isModified()) throw new DAException ("NO_CHANGES_MADE");

        // construit une instruction de mise ? jour invariable
        if (this.getConnection().quoteIdentifiers)
        	UpdateStatement.identifierQuote = this.getConnection().identifierQuote;
        // The builder gets the same changedFlags used for binding below. The result set's cursor
        // name is appended to its text so the update targets the fetched row.
        String sqlStatement =	ItemRecord3.itemTableInfo.
        buildUpdateCursor(ItemRecord3.getSchemaPrefix(), null, record.changedFlags)+
        				this.resultSet.getCursorName();

        // pr?pare l'op?ration de mise ? jour
		PreparedStatement statement = this.getConnection().getConnection().
			prepareStatement(sqlStatement);
        // chaine les param?tres valeurs
        int idx = 1;
        // Parameters are bound in flag order, and idx advances only for set flags. For example,
        // with flags 1 and 10 set, roomNumber binds as parameter 1 and itemName as parameter 2.
        // Non-nullable columns such as itemnumber throw COLUMN_NOT_NULLABLE on null.
        if (record.changedFlags[0]) {
            if (record.itemNumber == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "itemnumber");
            if (record.itemNumber.length() > 10)
                throw new DAException("INVALID_LENGTH", "itemnumber");
            statement.setObject(idx++, record.itemNumber, Types.CHAR);
}
        // Nullable column: a null value is bound with setNull instead of throwing, and a value
        // longer than 10 characters fails with INVALID_LENGTH.
        if (record.changedFlags[1]) {
            if (record.roomNumber == null)
                statement.setNull(idx++, Types.CHAR);
            else {
	            if (record.roomNumber.length() > 10)
	                throw new DAException("INVALID_LENGTH", "roomnumber");
	            statement.setObject(idx++, record.roomNumber, Types.CHAR);
            }
}
        if (record.changedFlags[2]) {
            if (record.cabNumber == null)
                statement.setNull(idx++, Types.CHAR);
            else {
	            if (record.cabNumber.length() > 10)
	                throw new DAException("INVALID_LENGTH", "Cabnumber");
	            statement.setObject(idx++, record.cabNumber, Types.CHAR);
            }
}
        if (record.changedFlags[3]) {
            if (record.bstackNumber == null)
                statement.setNull(idx++, Types.CHAR);
            else {
	            if (record.bstackNumber.length() > 10)
	                throw new DAException("INVALID_LENGTH", "bstacknumber");
	            statement.setObject(idx++, record.bstackNumber, Types.CHAR);
            }
}
        if (record.changedFlags[4]) {
            if (record.binderNumber == null)
                statement.setNull(idx++, Types.CHAR);
            else {
	            if (record.binderNumber.length() > 10)
	                throw new DAException("INVALID_LENGTH", "bindernumber");
	            statement.setObject(idx++, record.binderNumber, Types.CHAR);
            }
}
        if (record.changedFlags[5]) {
            if (record.folderNumber == null)
                statement.setNull(idx++, Types.CHAR);
            else {
	            if (record.folderNumber.length() > 10)
	                throw new DAException("INVALID_LENGTH", "foldernumber");
	            statement.setObject(idx++, record.folderNumber, Types.CHAR);
            }
}
        // Timestamp columns have no length check; only null is rejected.
        if (record.changedFlags[6]) {
            if (record.creationDate == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "creationdate");
            statement.setObject(idx++, record.creationDate, Types.TIMESTAMP);
}
        if (record.changedFlags[7]) {
            if (record.modifData == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "modifdata");
            statement.setObject(idx++, record.modifData, Types.TIMESTAMP);
}
        // Single-character code column: any value longer than one character fails.
        if (record.changedFlags[8]) {
            if (record.itemState == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "itemstate");
            if (record.itemState.length() > 1)
                throw new DAException("INVALID_LENGTH", "itemstate");
            statement.setObject(idx++, record.itemState, Types.CHAR);
}
        if (record.changedFlags[9]) {
            if (record.itemType == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "itemtype");
            if (record.itemType.length() > 1)
                throw new DAException("INVALID_LENGTH", "itemtype");
            statement.setObject(idx++, record.itemType, Types.CHAR);
}
        // The item name allows up to 255 characters, the longest limit in this method.
        if (record.changedFlags[10]) {
            if (record.itemName == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "itemname");
            if (record.itemName.length() > 255)
                throw new DAException("INVALID_LENGTH", "itemname");
            statement.setObject(idx++, record.itemName, Types.VARCHAR);
}
        if (record.changedFlags[11]) {
            if (record.contentType == null)
                statement.setNull(idx++, Types.VARCHAR);
            else {
	            if (record.contentType.length() > 40)
	                throw new DAException("INVALID_LENGTH", "contenttype");
	            statement.setObject(idx++, record.contentType, Types.VARCHAR);
            }
}
        if (record.changedFlags[12]) {
            if (record.reference1 == null)
                statement.setNull(idx++, Types.VARCHAR);
            else {
	            if (record.reference1.length() > 40)
	                throw new DAException("INVALID_LENGTH", "reference1");
	            statement.setObject(idx++, record.reference1, Types.VARCHAR);
            }
}
        if (record.changedFlags[13]) {
            if (record.reference2 == null)
                statement.setNull(idx++, Types.VARCHAR);
            else {
	            if (record.reference2.length() > 40)
	                throw new DAException("INVALID_LENGTH", "reference2");
	            statement.setObject(idx++, record.reference2, Types.VARCHAR);
            }
}
        if (record.changedFlags[14]) {
            if (record.reference3 == null)
                statement.setNull(idx++, Types.VARCHAR);
            else {
	            if (record.reference3.length() > 40)
	                throw new DAException("INVALID_LENGTH", "reference3");
	            statement.setObject(idx++, record.reference3, Types.VARCHAR);
            }
}
        if (record.changedFlags[15]) {
            if (record.authorName == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "authorname");
            if (record.authorName.length() > 40)
                throw new DAException("INVALID_LENGTH", "authorname");
            statement.setObject(idx++, record.authorName, Types.VARCHAR);
}
        if (record.changedFlags[16]) {
            if (record.authorFirstName == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "authorfirstname");
            if (record.authorFirstName.length() > 30)
                throw new DAException("INVALID_LENGTH", "authorfirstname");
            // This is the last possible parameter, so idx is not advanced after it.
            statement.setObject(idx, record.authorFirstName, Types.VARCHAR);
}
        statement.executeUpdate();
        statement.close();
	} catch (SQLException e) {
		// SQL errors from binding or execution are wrapped as ERROR_IN_METHOD. The busy flag is
		// still cleared, but the record stays modified because the reset below is skipped.
		throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
	} finally {
		this.setBusy(false);
	}

	// la ligne rammen?e a ?t? mise ? jour
	record.setModified(false);

    // notifie les observateurs
	exceptionNotifier.updateFetched();
}
}
