package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Curseur sur la table AUTHOR : ouverture, sélection, suppression et
 * mise à jour de la ligne ramenée
 */
public final class DeleteUpdateCursor extends AbstractCursor {
public DeleteUpdateCursor() {
	super();
}
/**
 * @param conn la connexion à utiliser
 */
public DeleteUpdateCursor(JdbcConnection conn) {
	super(conn);
}
/**
 * Supprime standard
 */
public final void deleteFetched() throws DAException {
    // When beginCall refuses on a remote cursor, the call is queued under its name and the method
    // returns at once. invoke2 replays it by that exact string, so the two must stay in sync.
    if (!this.beginCall() && this.remote) {
        this.scheduleCall("deleteFetched()", null);
        return;
    }

	try {
        // A positioned delete needs an open cursor with a current row; both are checked before any
        // SQL is built.
        if (!this.isOpen()) throw new DAException ("CURSOR_NOT_OPEN");
        if (!this.isFetched()) throw new DAException ("ROW_NOT_FETCHED");

        // effectue l'op?ration de suppression
        String sqlStatement = "DELETE FROM "+Author2.getTablePrefix()+
        		    "AUTHOR WHERE CURRENT OF "+ this.resultSet.getCursorName();

		// The DELETE targets the row under this result set's cursor name, so it must run before
		// the result set moves or closes.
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
	// Reached only after a successful delete. The row state is reset before observers are told.
	getRecord().setModified(false);

    // notifie les observateurs
	exceptionNotifier.deleteFetched();
}
/**
 * Exécute un appel différé selon son nom
 */
public final void invoke(String methodName, java.lang.Object[] args) throws java.lang.Exception {
	// Names must match those given to scheduleCall; any other name goes to the parent.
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
	Author2 aDataObject = (Author2) newDataObject();
	// The new object takes this cursor's own connection field, not the fallback chosen by
	// getConnection.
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
public final Author2 getRecord() {
	return ((Author2) this.currentObject);
}
/**
 * Identifie la connection de base de donn?es ? utiliser
 */
@Override
public final JdbcConnection getConnection()
{
	// Connection order: the cursor's own, then the Author2 default, then the shared JdbcConnection
	// instance.
	if (this.connection!= null)
		return this.connection;
	else if (Author2.getDefaultConnection() != null)
		return Author2.getDefaultConnection();
	else return JdbcConnection.getInstance();
}
/**
 * Retourne l'instruction select utilis?e pour remplir lme curseur
 */
public final static String getSelectSql() {
    // The text ends with "T1 " so a condition is appended directly. There is no WHERE here, so the
    // condition must carry its own keyword; null or empty selects every row.
    return "SELECT T1.ELEMKEY,"+
								"                    T1.NAME,"+
								"                    T1.FIRSTNAME,"+
								"                    T1.TYP,"+
								"                    T1.TITRE,"+
								"                    T1.E_MAIL,"+
								"                    T1.MAILDATE,"+
								"                    T1.MAILKEY"+
         "         FROM "+Author2.getTablePrefix()+"AUTHOR T1 ";
}
/**
 * Cette m?thode renvoie un objet qui est une nouvelle instance de la
 * Classe.
 */
@Override
public final Modifiable newDataObject()
{
	return new Author2();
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
        if (this.getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");

        // ferme d'abord si ouvert
        if (this.isOpen()) this.release();
        if (condition == null) condition = "";

        // compile et ex?cute
        this.statement = this.getConnection().getConnection().
        prepareStatement(getSelectSql() + condition);
        // Limits are applied after prepare and before execute, the only point where they reach
        // this query.
        this.applyLimits();
  		this.resultSet = this.statement.executeQuery();
	  	this.resultMapper = new RecordMapper();

  		// Marked open only after the query succeeded. A failed open leaves the cursor not open,
  		// and busy is still cleared.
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
        if (condition == null) condition = "";

        // compile et ex?cute
        this.statement = this.getConnection().getConnection().
        prepareStatement(getSelectSql() + condition);
        this.applyLimits();
	  	this.resultSet = this.statement.executeQuery();
	  	this.resultMapper = new RecordMapper();

	  	// charge imm?diatement et ferme le curseur
        this.fetchAll();
	} catch (SQLException e) {
        throw new DAException("SELECT_FAILED", e);
	} finally {
        // close runs in finally, so select2 never leaves the cursor open, even when fetchAll
        // throws.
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

	// attrape l'enregistrement auteur
    Author2 record = getRecord();
	try {
        if (!this.isOpen()) throw new DAException ("CURSOR_NOT_OPEN");
        if (!this.isFetched()) throw new DAException ("ROW_NOT_FETCHED");
        // An update with nothing changed is an error, not a no-op.
        if (!record.isModified()) throw new DAException ("NO_CHANGES_MADE");

        // construit une instruction de mise ? jour invariable
        if (this.getConnection().quoteIdentifiers)
        	UpdateStatement.identifierQuote = this.getConnection().identifierQuote;
        // identifierQuote is static and shared by every UpdateStatement. It is set here only when
        // the connection quotes identifiers, and it is not restored afterwards.
        String sqlStatement =	Author2.authorTable.
        buildUpdateCursor(Author2.getTablePrefix(), record.data.modified13,
        					record.dirtyFlags)+
        				this.resultSet.getCursorName();

        // pr?pare l'op?ration de mise ? jour
		PreparedStatement statement = this.getConnection().getConnection().
			prepareStatement(sqlStatement);
        // Parameters are positional: they must follow the order of the flags given to
        // buildUpdateCursor, and a skipped column uses no index. elemkey, name, firstname and typ
        // follow columnFlags and reject null. titre, e_mail, maildate and mailkey follow
        // dirtyFlags and bind SQL NULL. Limits count String characters.
        int idx = 1;
        if (record.data.modified13[0]) {
            if (record.getElemkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            if (record.getElemkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "elemkey");
            statement.setObject(idx++, record.getElemkey(), Types.CHAR);
}
        if (record.data.modified13[1]) {
            if (record.getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (record.getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(idx++, record.getName(), Types.VARCHAR);
}
        if (record.data.modified13[2]) {
            if (record.getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (record.getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(idx++, record.getFirstname(), Types.VARCHAR);
}
        if (record.data.modified13[3]) {
            if (record.getTyp() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            if (record.getTyp().length() > 1)
                throw new DAException("INVALID_LENGTH", "typ");
            statement.setObject(idx++, record.getTyp(), Types.CHAR);
}
        if (record.dirtyFlags[0]) {
            if (record.titre == null)
                statement.setNull(idx++, Types.VARCHAR);
            else {
	            if (record.titre.length() > 40)
	                throw new DAException("INVALID_LENGTH", "titre");
	            statement.setObject(idx++, record.titre, Types.VARCHAR);
            }
}
        if (record.dirtyFlags[1]) {
            if (record.email == null)
                statement.setNull(idx++, Types.VARCHAR);
            else {
	            if (record.email.length() > 70)
	                throw new DAException("INVALID_LENGTH", "e_mail");
	            statement.setObject(idx++, record.email, Types.VARCHAR);
            }
}
        if (record.dirtyFlags[2]) {
            if (record.maildate == null)
                statement.setNull(idx++, Types.DATE);
            else
	            statement.setDate(idx++, record.maildate);
}
        if (record.dirtyFlags[3]) {
            // idx is not advanced after mailkey because it is the last parameter.
            if (record.mailkey == null)
                statement.setNull(idx, Types.CHAR);
            else {
	            if (record.mailkey.length() > 10)
	                throw new DAException("INVALID_LENGTH", "mailkey");
	            statement.setObject(idx, record.mailkey, Types.CHAR);
            }
}
        statement.executeUpdate();
        statement.close();
	} catch (SQLException e) {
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
