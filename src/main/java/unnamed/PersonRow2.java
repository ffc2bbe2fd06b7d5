/*
 * Maps one row of the TPERSON table to an object. The key is held in a separate key object, and
 * the thirteen other columns are held as public string fields. The add, retrieve, updateAll,
 * update, updateData and delete operations each follow the same path: prepare a statement on the
 * connection from getConnection, check each value's length and nullability, bind it, run it, and
 * check the row count. Each then clears the change flags and reports to errorHandler. The
 * per-column changed flags, set only by the setXChanged setters or markAllChanged, decide which
 * columns update sends. When acquireLock fails and dirty is set, an operation passes its name to
 * startTask and returns; invoke maps those same names back to the operations. The schema prefix
 * and the default connection are static, so every instance shares them.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds one TPERSON row. The NAME and FIRSTNAME key columns live in data, and the non-key columns
 * live in the public fields below. Column writes go through JDBC prepared statements built on each
 * call.
 */
public final class PersonRow2 extends PersistentObject implements Cloneable, Serializable { 
     /**
      * TYPE column; every write path rejects a value longer than 1 character and binds it as
      * Types.CHAR, or as a CHAR null when the field is null.
      */
     public String type = null; 
     /**
      * FONCTION column; writes reject values longer than 60 characters, and a null field is sent
      * as an SQL NULL.
      */
     public String fonction = null; 
     /**
      * COMPANY column; writes reject values longer than 60 characters.
      */
     public String company = null; 
     /**
      * STREETADDRESS column; writes reject values longer than 70 characters.
      */
     public String streetaddress = null; 
     /**
      * ZIPCODE column; writes reject values longer than 10 characters, so "12345678901" (11
      * characters) fails with INVALID_LENGTH before the statement runs.
      */
     public String zipcode = null; 
     /**
      * CITY column; writes reject values longer than 30 characters.
      */
     public String city = null; 
     /**
      * ADSTATE column; writes reject values longer than 30 characters.
      */
     public String adstate = null; 
     /**
      * COUNTRY column; writes reject values longer than 30 characters.
      */
     public String country = null; 
     /**
      * E_MAIL column; writes reject values longer than 70 characters. Its change events and length
      * errors use the name "e_mail", not "email".
      */
     public String email = null; 
     /**
      * TEL1 column; writes reject values longer than 20 characters.
      */
     public String tel1 = null; 
     /**
      * TEL2 column; writes reject values longer than 20 characters.
      */
     public String tel2 = null; 
     /**
      * FAX column; writes reject values longer than 20 characters.
      */
     public String fax = null; 
     /**
      * EXTENSION column; writes reject values longer than 6 characters.
      */
     public String extension = null; 
     /**
      * Key object. Its firstname field carries the NAME column (read by getName, at most 40
      * characters). Its name field carries the FIRSTNAME column (read by getFirstname, at most 30
      * characters). The constructors never leave it null, and setData refuses null.
      */
     public PersonName6 data;
    /**
     * Describes TPERSON for update and updateData: key columns NAME and FIRSTNAME, then the
     * thirteen non-key columns. Their order is the index order of the changed array, so TYPE is 0
     * and EXTENSION is 12.
     */
    public static UpdateStatement table = new UpdateStatement("TPERSON", new String[] { 
         "NAME", "FIRSTNAME" }, new String[] { 
         "TYPE", "FONCTION", "COMPANY", "STREETADDRESS", "ZIPCODE", "CITY", "ADSTATE", "COUNTRY", "E_MAIL", "TEL1", "TEL2", "FAX", "EXTENSION" }, new String[] { 
         "NAME", "FIRSTNAME" }, null);
    /**
     * Adds the current values to a new record in the database.
     */
    public void add() throws com.ibm.ivj.eab.dab.DAException {
        // If the lock is not acquired and dirty is set, the call is handed to startTask under the
        // name "add()", which invoke recognises, and nothing is written now. If the lock fails but
        // dirty is clear, the insert goes ahead anyway.
        if (!acquireLock()) {
            if (dirty) {
                startTask("add()", new Object[] {});
                return;
            }
        }
        ;
        try {
            // getConnection falls back through the default connection, the instance's datastore
            // and JdbcConnection.getInstance(), so this check fails only when all three yield
            // null.
            if (this.getConnection() == null) 
                throw new DAException("NO_CONNECT_EXIST");
            // The column list puts TYPE before the key, so bind positions are TYPE 1, NAME 2,
            // FIRSTNAME 3 and then FONCTION to EXTENSION at 4 to 15. The field declaration order
            // differs from this. The schema prefix from setSchema already ends in a dot, or is
            // empty.
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchema() + "\"TPERSON\" (" + 
                 "                   \"TYPE\"," + 
                 "                   \"NAME\"," + 
                 "                   \"FIRSTNAME\"," + 
                 "                   \"FONCTION\"," + 
                 "                   \"COMPANY\"," + 
                 "                   \"STREETADDRESS\"," + 
                 "                   \"ZIPCODE\"," + 
                 "                   \"CITY\"," + 
                 "                   \"ADSTATE\"," + 
                 "                   \"COUNTRY\"," + 
                 "                   \"E_MAIL\"," + 
                 "                   \"TEL1\"," + 
                 "                   \"TEL2\"," + 
                 "                   \"FAX\"," + 
                 "                   \"EXTENSION\" )" + 
                 "           VALUES (?," + 
                 "                   ?," + 
                 "                   ?," + 
                 "                   ?," + 
                 "                   ?," + 
                 "                   ?," + 
                 "                   ?," + 
                 "                   ?," + 
                 "                   ?," + 
                 "                   ?," + 
                 "                   ?," + 
                 "                   ?," + 
                 "                   ?," + 
                 "                   ?," + 
                 "                   ?) ");
            // A nullable column: a null field becomes an explicit SQL NULL of the column's type
            // rather than a skipped parameter. Each of the 15 placeholders must be bound before
            // executeUpdate.
            if (this.type == null) {
                statement.setNull(1, java.sql.Types.CHAR);
            } else {
                // The checks run after the statement is prepared, so a too-long value throws
                // inside the try, and the finally block still closes the statement and clears
                // busy.
                if (this.type.length() > 1) 
                    throw new DAException("INVALID_LENGTH", "type");
                statement.setObject(1, this.type, java.sql.Types.CHAR);
            }
            // NAME and FIRSTNAME are the row key and may not be null. getName reads
            // data.firstname, which is checked against the 40-character NAME limit.
            if (this.getName() == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getName().length() > 40) 
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(2, this.getName(), java.sql.Types.VARCHAR);
            // getFirstname reads data.name, checked against the 30-character FIRSTNAME limit and
            // bound at position 3.
            if (this.getFirstname() == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (this.getFirstname().length() > 30) 
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(3, this.getFirstname(), java.sql.Types.VARCHAR);
            if (this.fonction == null) {
                statement.setNull(4, java.sql.Types.VARCHAR);
            } else {
                if (this.fonction.length() > 60) 
                    throw new DAException("INVALID_LENGTH", "fonction");
                statement.setObject(4, this.fonction, java.sql.Types.VARCHAR);
            }
            if (this.company == null) {
                statement.setNull(5, java.sql.Types.VARCHAR);
            } else {
                if (this.company.length() > 60) 
                    throw new DAException("INVALID_LENGTH", "company");
                statement.setObject(5, this.company, java.sql.Types.VARCHAR);
            }
            if (this.streetaddress == null) {
                statement.setNull(6, java.sql.Types.VARCHAR);
            } else {
                if (this.streetaddress.length() > 70) 
                    throw new DAException("INVALID_LENGTH", "streetaddress");
                statement.setObject(6, this.streetaddress, java.sql.Types.VARCHAR);
            }
            if (this.zipcode == null) {
                statement.setNull(7, java.sql.Types.VARCHAR);
            } else {
                if (this.zipcode.length() > 10) 
                    throw new DAException("INVALID_LENGTH", "zipcode");
                statement.setObject(7, this.zipcode, java.sql.Types.VARCHAR);
            }
            if (this.city == null) {
                statement.setNull(8, java.sql.Types.VARCHAR);
            } else {
                if (this.city.length() > 30) 
                    throw new DAException("INVALID_LENGTH", "city");
                statement.setObject(8, this.city, java.sql.Types.VARCHAR);
            }
            if (this.adstate == null) {
                statement.setNull(9, java.sql.Types.VARCHAR);
            } else {
                if (this.adstate.length() > 30) 
                    throw new DAException("INVALID_LENGTH", "adstate");
                statement.setObject(9, this.adstate, java.sql.Types.VARCHAR);
            }
            if (this.country == null) {
                statement.setNull(10, java.sql.Types.VARCHAR);
            } else {
                if (this.country.length() > 30) 
                    throw new DAException("INVALID_LENGTH", "country");
                statement.setObject(10, this.country, java.sql.Types.VARCHAR);
            }
            if (this.email == null) {
                statement.setNull(11, java.sql.Types.VARCHAR);
            } else {
                if (this.email.length() > 70) 
                    throw new DAException("INVALID_LENGTH", "e_mail");
                statement.setObject(11, this.email, java.sql.Types.VARCHAR);
            }
            if (this.tel1 == null) {
                statement.setNull(12, java.sql.Types.VARCHAR);
            } else {
                if (this.tel1.length() > 20) 
                    throw new DAException("INVALID_LENGTH", "tel1");
                statement.setObject(12, this.tel1, java.sql.Types.VARCHAR);
            }
            if (this.tel2 == null) {
                statement.setNull(13, java.sql.Types.VARCHAR);
            } else {
                if (this.tel2.length() > 20) 
                    throw new DAException("INVALID_LENGTH", "tel2");
                statement.setObject(13, this.tel2, java.sql.Types.VARCHAR);
            }
            if (this.fax == null) {
                statement.setNull(14, java.sql.Types.VARCHAR);
            } else {
                if (this.fax.length() > 20) 
                    throw new DAException("INVALID_LENGTH", "fax");
                statement.setObject(14, this.fax, java.sql.Types.VARCHAR);
            }
            if (this.extension == null) {
                statement.setNull(15, java.sql.Types.VARCHAR);
            } else {
                if (this.extension.length() > 6) 
                    throw new DAException("INVALID_LENGTH", "extension");
                statement.setObject(15, this.extension, java.sql.Types.VARCHAR);
            }
            // Exactly one inserted row counts as success. Zero or several rows raise
            // METHOD_AFFCTD_NOROWS or METHOD_AFFCTD_MULTROWS, and the change flags are left as
            // they were because setModified(false) is never reached.
            int n = statement.executeUpdate();
            if (n == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (n > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            // On success the statement is closed here as well as through closeStatement in the
            // finally block.
            statement.close();
        } catch (SQLException sqle) {
            // A JDBC failure is rethrown as a DAException that names the method and keeps the
            // SQLException as its cause.
            throw new DAException("ERROR_IN_METHOD", "add() ", sqle);
        } finally {
            // Runs on every exit, including the early validation throws. It releases the
            // statement, drops the field reference so the next operation starts from null, and
            // clears the busy state.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        ;
        // Reached only after the insert succeeded. Clearing the flags here clears all thirteen
        // column flags and the key object's flag, so a following update with no new edits throws
        // NO_CHANGES_MADE.
        setModified(false);
        // The listener is told which operation changed the row by the same name string used for
        // startTask.
        errorHandler.notifyModified("add()", null);
        return;
    }
    /**
     * Returns a copy of the current object with a cloned key and the same connection.
     */
    public Object clone() {
        // The key object is cloned, so changing the clone's key does not change this row's key,
        // and the clone shares the same datastore connection. The new instance gets its own
        // PropertyRelay from the constructor.
        PersonRow2 theClone = new PersonRow2((PersonName6)this.data.clone(), this.datastore); 
        // Only the thirteen column values are copied; the changed flags are not. The clone
        // therefore starts with all thirteen flags false, whatever was pending here. Strings are
        // immutable, so sharing them is enough.
        theClone.type = this.type; 
        theClone.fonction = this.fonction; 
        theClone.company = this.company; 
        theClone.streetaddress = this.streetaddress; 
        theClone.zipcode = this.zipcode; 
        theClone.city = this.city; 
        theClone.adstate = this.adstate; 
        theClone.country = this.country; 
        theClone.email = this.email; 
        theClone.tel1 = this.tel1; 
        theClone.tel2 = this.tel2; 
        theClone.fax = this.fax; 
        theClone.extension = this.extension; 
        return theClone;
    }
    /**
     * Deletes the current record from the database.
     */
    public void delete() throws com.ibm.ivj.eab.dab.DAException {
        // Same deferral rule as add: a failed lock with dirty set passes "delete()" to startTask
        // and returns without deleting.
        if (!acquireLock()) {
            if (dirty) {
                startTask("delete()", new Object[] {});
                return;
            }
        }
        ;
        try {
            if (this.getConnection() == null) 
                throw new DAException("NO_CONNECT_EXIST");
            // Only the key is used: NAME at position 1 and FIRSTNAME at position 2. Non-key fields
            // are ignored, so a row is deleted even if its other columns differ from this object.
            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchema() + "\"TPERSON\" WHERE " + 
                 "             \"NAME\" = ? AND " + 
                 "             \"FIRSTNAME\" = ? ");
            if (this.getName() == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getName().length() > 40) 
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(1, this.getName(), java.sql.Types.VARCHAR);
            if (this.getFirstname() == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (this.getFirstname().length() > 30) 
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(2, this.getFirstname(), java.sql.Types.VARCHAR);
            // A delete that matches no row throws METHOD_AFFCTD_NOROWS, so deleting twice fails
            // the second time. One matching row is the only success.
            int n = statement.executeUpdate();
            if (n == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (n > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException sqle) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", sqle);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        ;
        setModified(false);
        errorHandler.notifyModified("delete()", null);
        return;
    }
    /**
     * Compares two objects. Returns true if the current data objects match.
     * @param value java.lang.Object - The object to be compared.
     */
    public boolean equals(Object value) {
        // A null argument or any other class gives false, because instanceof is false for null.
        if (!(value instanceof PersonRow2) ) 
            return (false);
        PersonRow2 temp = (PersonRow2)value;
        // The key objects are compared first through PersonName6.equals; a differing key ends the
        // comparison before any column is looked at.
        if (!data.equals(temp.data)) 
            return false;
        // Each column uses the same null-aware test. Two nulls, or the same reference, match. One
        // null against a value does not. Otherwise String.equals decides, so "A" and "a" differ.
        // The changed flags take no part.
        if (!(this.type == temp.type)) {
            if (type == null || temp.type == null) {
                return false;
            }
            if (!this.type.equals(temp.type)) 
                return false;
        }
        ;
        if (!(this.fonction == temp.fonction)) {
            if (fonction == null || temp.fonction == null) {
                return false;
            }
            if (!this.fonction.equals(temp.fonction)) 
                return false;
        }
        ;
        if (!(this.company == temp.company)) {
            if (company == null || temp.company == null) {
                return false;
            }
            if (!this.company.equals(temp.company)) 
                return false;
        }
        ;
        if (!(this.streetaddress == temp.streetaddress)) {
            if (streetaddress == null || temp.streetaddress == null) {
                return false;
            }
            if (!this.streetaddress.equals(temp.streetaddress)) 
                return false;
        }
        ;
        if (!(this.zipcode == temp.zipcode)) {
            if (zipcode == null || temp.zipcode == null) {
                return false;
            }
            if (!this.zipcode.equals(temp.zipcode)) 
                return false;
        }
        ;
        if (!(this.city == temp.city)) {
            if (city == null || temp.city == null) {
                return false;
            }
            if (!this.city.equals(temp.city)) 
                return false;
        }
        ;
        if (!(this.adstate == temp.adstate)) {
            if (adstate == null || temp.adstate == null) {
                return false;
            }
            if (!this.adstate.equals(temp.adstate)) 
                return false;
        }
        ;
        if (!(this.country == temp.country)) {
            if (country == null || temp.country == null) {
                return false;
            }
            if (!this.country.equals(temp.country)) 
                return false;
        }
        ;
        if (!(this.email == temp.email)) {
            if (email == null || temp.email == null) {
                return false;
            }
            if (!this.email.equals(temp.email)) 
                return false;
        }
        ;
        if (!(this.tel1 == temp.tel1)) {
            if (tel1 == null || temp.tel1 == null) {
                return false;
            }
            if (!this.tel1.equals(temp.tel1)) 
                return false;
        }
        ;
        if (!(this.tel2 == temp.tel2)) {
            if (tel2 == null || temp.tel2 == null) {
                return false;
            }
            if (!this.tel2.equals(temp.tel2)) 
                return false;
        }
        ;
        if (!(this.fax == temp.fax)) {
            if (fax == null || temp.fax == null) {
                return false;
            }
            if (!this.fax.equals(temp.fax)) 
                return false;
        }
        ;
        if (!(this.extension == temp.extension)) {
            if (extension == null || temp.extension == null) {
                return false;
            }
            if (!this.extension.equals(temp.extension)) 
                return false;
        }
        ;
        // Reached only when the key and all thirteen columns matched.
        return true;
    }
    /**
     * This method returns the JdbcConnection used for database operations.
     */
    public JdbcConnection getConnection() {
        // The static default connection wins over the connection given to the constructor, so
        // setting it redirects every instance at once.
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        }
        if (datastore != null) {
            return datastore;
        }
        // With no default and no datastore, as after the no-argument constructor, the shared
        // JdbcConnection instance is used.
        return JdbcConnection.getInstance();
    }
    /**
     * Returns the value of the current defaultConnection in use by the
     * PersonRow object.
     */
    public static JdbcConnection getDefaultConnection() {
        // Shared by all instances; getConnection checks it before the instance's own datastore.
        return PersonRow2.defaultConnection;
    }
    /**
     * Returns the firstname of the key data.
     */
    public String getFirstname() {
        // Reads the key object's name field, which carries the FIRSTNAME column in every statement
        // here.
        return (data.name);
    }
    /**
     * Returns the name of the key data.
     */
    public String getName() {
        // Reads the key object's firstname field, which carries the NAME column in every statement
        // here. Keep this pairing if either getter changes, or keys will be bound to the wrong
        // columns.
        return (data.firstname);
    }
    /**
     * Returns the key data object.
     */
    public BaseBean getOwner() {
        // Returns the live key object, not a copy, so changes made through it show up in this row.
        return (data);
    }
    /**
     * This method returns the schema name for the database being used.
     */
    public static String getSchema() {
        // Either empty or ending in a dot, as setSchema guarantees, so callers prepend it directly
        // to the quoted table name.
        return PersonRow2.schema;
    }
    /**
     * Indicates if the current composed objects are null or not.
     */
    public boolean hasChildren() {
        // Returns true whatever the state of the object.
        return true;
    }
    /**
     * Indicates whether this object or its key data has been modified and needs to be updated.
     */
    public boolean isModified() {
        // The row counts as modified when the base class's flag is set or the key object's
        // modified flag is set. A key edit alone is therefore enough for update to proceed.
        if (!super.isModified()) {
            if (!data.modified) {
                return false;
            }
        }
        ;
        return true;
    }
    /**
     * Reads values from the database. The following query is executed:
     * SELECT TYPE, FONCTION, COMPANY, STREETADDRESS, ZIPCODE, CITY, ADSTATE, COUNTRY, E_MAIL, TEL1, TEL2, FAX, EXTENSION FROM TPERSON WHERE NAME = ? AND FIRSTNAME = ? 
     */
    public void retrieve() throws DAException {
        // A failed lock with dirty set defers the read as "retrieve()" through startTask, leaving
        // the fields untouched for now.
        if (!acquireLock()) {
            if (dirty) {
                startTask("retrieve()", new Object[] {});
                return;
            }
        }
        ;
        try {
            if (this.getConnection() == null) 
                throw new DAException("NO_CONNECT_EXIST");
            // The thirteen selected columns come back in field order, TYPE at 1 through EXTENSION
            // at 13, and the reads below depend on that order. The key is bound as NAME at 1 and
            // FIRSTNAME at 2.
            statement = getConnection().getConnection().prepareStatement("SELECT              \"TYPE\",             \"FONCTION\",             \"COMPANY\",             \"STREETADDRESS\",             \"ZIPCODE\",             \"CITY\",             \"ADSTATE\",             \"COUNTRY\",             \"E_MAIL\",             \"TEL1\",             \"TEL2\",             \"FAX\",             \"EXTENSION\"         FROM " + getSchema() + "\"TPERSON\" WHERE " + 
                 "             \"NAME\" = ? AND " + 
                 "             \"FIRSTNAME\" = ? ");
            if (this.getName() == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getName().length() > 40) 
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(1, this.getName(), java.sql.Types.VARCHAR);
            if (this.getFirstname() == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (this.getFirstname().length() > 30) 
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(2, this.getFirstname(), java.sql.Types.VARCHAR);
            // Only the first row is read. Any further rows with the same key are not examined.
            ResultSet resultSet = statement.executeQuery();
            // An empty result throws METHOD_NO_RESULTS and leaves every field as it was before the
            // call.
            if (!resultSet.next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // The plain setters are used, so reading never sets a changed flag. Events go out only
            // when enabled is set.
            this.setType(resultSet.getString(1));
            // wasNull refers to the getString just before it. When the column was SQL NULL, the
            // field is set to null a second time through the same setter.
            if (resultSet.wasNull()) {
                this.setType((String)null);
            }
            this.setFonction(resultSet.getString(2));
            if (resultSet.wasNull()) {
                this.setFonction((String)null);
            }
            this.setCompany(resultSet.getString(3));
            if (resultSet.wasNull()) {
                this.setCompany((String)null);
            }
            this.setStreetaddress(resultSet.getString(4));
            if (resultSet.wasNull()) {
                this.setStreetaddress((String)null);
            }
            this.setZipcode(resultSet.getString(5));
            if (resultSet.wasNull()) {
                this.setZipcode((String)null);
            }
            this.setCity(resultSet.getString(6));
            if (resultSet.wasNull()) {
                this.setCity((String)null);
            }
            this.setAdstate(resultSet.getString(7));
            if (resultSet.wasNull()) {
                this.setAdstate((String)null);
            }
            this.setCountry(resultSet.getString(8));
            if (resultSet.wasNull()) {
                this.setCountry((String)null);
            }
            this.setEmail(resultSet.getString(9));
            if (resultSet.wasNull()) {
                this.setEmail((String)null);
            }
            this.setTel1(resultSet.getString(10));
            if (resultSet.wasNull()) {
                this.setTel1((String)null);
            }
            this.setTel2(resultSet.getString(11));
            if (resultSet.wasNull()) {
                this.setTel2((String)null);
            }
            this.setFax(resultSet.getString(12));
            if (resultSet.wasNull()) {
                this.setFax((String)null);
            }
            this.setExtension(resultSet.getString(13));
            if (resultSet.wasNull()) {
                this.setExtension((String)null);
            }
            // Closing the statement also closes its result set under JDBC rules. The finally block
            // then calls closeStatement as the other operations do.
            statement.close();
        } catch (SQLException sqle) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqle);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        ;
        // The freshly read values become the clean baseline, and the column flags and key flag are
        // cleared.
        setModified(false);
        // Reported as a read through notifyRetrieved; the write operations call notifyModified.
        errorHandler.notifyRetrieved("retrieve()", null);
        return;
    }
    /**
     * Sets the value of the adstate without marking it as changed.
     * @param newAdstate java.lang.String
     */
    public void setAdstate(String newAdstate) {
        // Events go out only when enabled is set; otherwise the field is written without
        // notice. No changed flag is raised in either case.
        if (enabled) {
            String oldValue = this.adstate;
            this.adstate = newAdstate;
            changeNotifier.firePropertyChange("adstate", oldValue, newAdstate);
            return;
        }
        this.adstate = newAdstate;
    }
    /**
     * Passes straight to the base class; final so every operation's finally block reaches the same
     * busy handling.
     */
    public final void setBusy(boolean locked) {
        super.setBusy(locked);
    }
    /**
     * Sets the changed flag; clearing it also clears the column flags and the key data's flag.
     */
    public void setModified(boolean value) {
        // Clearing also resets the key object's flag and all thirteen column flags. Setting to
        // true touches only the base class flag, so the column flags stay as the setXChanged
        // setters left them.
        if (value == false) {
            data.setModified(value);
            for (int index=0; index<changed.length; index++) {
                changed[index] = false;
            }
            ;
            ;
        }
        ;
        ;
        // The base class flag is written last, after the key and column flags have been cleared.
        super.setModified(value);
        ;
    }
    /**
     * "This method sets the changed flag for all columns to true. This will force an update to the database.
     */
    public final void markAllChanged() {
        // Marks all thirteen columns so the next statement built from changed sets every non-key
        // column. update and updateData call this when the key object is modified.
        for (int index=0; index<this.changed.length; index++) {
            this.changed[index] = true;
        }
        ;
    }
    /**
     * "Sets the value of the adstate. This sets your changed flag so that this value is updated by the update method.
     * @param newAdstate java.lang.String
     */
    public void setAdstateChanged(String newAdstate) {
        String oldValue = this.adstate;
        // Index 6 is ADSTATE in the table's non-key order. Unlike setAdstate, this fires the
        // change event even when enabled is off.
        changed[6] = true;
        this.adstate = newAdstate;
        setModified(true);
         changeNotifier.firePropertyChange("adstate", oldValue, newAdstate); 
    }
    /**
     * Relays property changes of the key data to this object.
     */
    private transient PropertyRelay observer;
    /**
     * Sets the value of the city without marking it as changed.
     * @param newCity java.lang.String
     */
    public void setCity(String newCity) {
        // Same rule as setAdstate: the field is always written, and an event fires only when
        // enabled is set.
        if (enabled) {
            String oldValue = this.city;
            this.city = newCity;
            changeNotifier.firePropertyChange("city", oldValue, newCity);
            return;
        }
        this.city = newCity;
    }
    /**
     * "Sets the value of the city. This sets your changed flag so that this value is updated by the update method.
     * @param newCity java.lang.String
     */
    public void setCityChanged(String newCity) {
        String oldValue = this.city;
        // Flag 5 is CITY, so the next update includes CITY = ? in its SET list.
        changed[5] = true;
        this.city = newCity;
        setModified(true);
         changeNotifier.firePropertyChange("city", oldValue, newCity); 
    }
    /**
     * Sets the value of the company without marking it as changed.
     * @param newCompany java.lang.String
     */
    public void setCompany(String newCompany) {
        if (enabled) {
            String oldValue = this.company;
            this.company = newCompany;
            changeNotifier.firePropertyChange("company", oldValue, newCompany);
            return;
        }
        this.company = newCompany;
    }
    /**
     * "Sets the value of the company. This sets your changed flag so that this value is updated by the update method.
     * @param newCompany java.lang.String
     */
    public void setCompanyChanged(String newCompany) {
        String oldValue = this.company;
        // Flag 2 is COMPANY in the table's non-key order.
        changed[2] = true;
        this.company = newCompany;
        setModified(true);
         changeNotifier.firePropertyChange("company", oldValue, newCompany); 
    }
    /**
     * Sets the value of the country without marking it as changed.
     * @param newCountry java.lang.String
     */
    public void setCountry(String newCountry) {
        if (enabled) {
            String oldValue = this.country;
            this.country = newCountry;
            changeNotifier.firePropertyChange("country", oldValue, newCountry);
            return;
        }
        this.country = newCountry;
    }
    /**
     * "Sets the value of the country. This sets your changed flag so that this value is updated by the update method.
     * @param newCountry java.lang.String
     */
    public void setCountryChanged(String newCountry) {
        String oldValue = this.country;
        // Flag 7 is COUNTRY in the table's non-key order.
        changed[7] = true;
        this.country = newCountry;
        setModified(true);
         changeNotifier.firePropertyChange("country", oldValue, newCountry); 
    }
    /**
     * Sets the dataId property (PersonName) value.
     * @param value PersonName
     */
    public final void setData(PersonName6 value) throws DAException {
        // A null key is refused before anything changes, so data stays non-null.
        if ((value == null)) 
            throw new DAException("CANT_SET_DATAID_NULL");
        PersonName6 oldValue = this.data;
        // Keeps the previous key object so the events below can report the old NAME and FIRSTNAME
        // values.
        PersonName6 holdDataId = oldValue;
        this.data = value;
        // Points the relay at the new key object so its property changes are passed on to this row
        // from now on.
        this.observer.setSource(this.data);
        // Marks the row modified; the loop below also marks every field of the new key object.
        setModified(true);
        // Every key field is flagged as modified, so the whole new key is treated as changed no
        // matter which parts differ.
        for (int i=0; i<this.data.modified6.length; i++) {
            this.data.modified6[i] = true;
        }
        ;
        // These events use firePropertyChange, not changeNotifier, and they fire whatever the
        // enabled setting.
        firePropertyChange("dataId", oldValue, value);
        // The "name" event carries the key object's firstname values and the "firstname" event
        // carries its name values, following the key-to-column mapping used throughout.
        firePropertyChange("name", holdDataId.firstname, value.firstname);
        firePropertyChange("firstname", holdDataId.name, value.name);
    }
    /**
     * Sets the value of the email without marking it as changed.
     * @param newEmail java.lang.String
     */
    public void setEmail(String newEmail) {
        if (enabled) {
            String oldValue = this.email;
            this.email = newEmail;
            // The property name is "e_mail", matching the column, so listeners watching "email"
            // receive nothing.
            changeNotifier.firePropertyChange("e_mail", oldValue, newEmail);
            return;
        }
        this.email = newEmail;
    }
    /**
     * "Sets the value of the email. This sets your changed flag so that this value is updated by the update method.
     * @param newEmail java.lang.String
     */
    public void setEmailChanged(String newEmail) {
        String oldValue = this.email;
        // Flag 8 is E_MAIL in the table's non-key order.
        changed[8] = true;
        this.email = newEmail;
        setModified(true);
         changeNotifier.firePropertyChange("e_mail", oldValue, newEmail); 
    }
    /**
     * Sets the value of the extension without marking it as changed.
     * @param newExtension java.lang.String
     */
    public void setExtension(String newExtension) {
        if (enabled) {
            String oldValue = this.extension;
            this.extension = newExtension;
            changeNotifier.firePropertyChange("extension", oldValue, newExtension);
            return;
        }
        this.extension = newExtension;
    }
    /**
     * "Sets the value of the extension. This sets your changed flag so that this value is updated by the update method.
     * @param newExtension java.lang.String
     */
    public void setExtensionChanged(String newExtension) {
        String oldValue = this.extension;
        // Flag 12 is EXTENSION, the last of the thirteen flags.
        changed[12] = true;
        this.extension = newExtension;
        setModified(true);
         changeNotifier.firePropertyChange("extension", oldValue, newExtension); 
    }
    /**
     * Sets the value of the fax without marking it as changed.
     * @param newFax java.lang.String
     */
    public void setFax(String newFax) {
        if (enabled) {
            String oldValue = this.fax;
            this.fax = newFax;
            changeNotifier.firePropertyChange("fax", oldValue, newFax);
            return;
        }
        this.fax = newFax;
    }
    /**
     * "Sets the value of the fax. This sets your changed flag so that this value is updated by the update method.
     * @param newFax java.lang.String
     */
    public void setFaxChanged(String newFax) {
        String oldValue = this.fax;
        // Flag 11 is FAX in the table's non-key order.
        changed[11] = true;
        this.fax = newFax;
        setModified(true);
         changeNotifier.firePropertyChange("fax", oldValue, newFax); 
    }
    /**
     * Sets the name in the key data and marks it as changed.
     * @param newFirstname java.lang.String
     */
    public void setCode(String newFirstname) {
        // Passes the value to the key object's setFirstnameAndMark. The key object's firstname
        // field is what getName reads as NAME.
        data.setFirstnameAndMark(newFirstname);
    }
    /**
     * Sets the firstname in the key data.
     * @param newFirstname java.lang.String
     */
    public void setFirstname(String newFirstname) {
        // Forwards to the key object's setName. That object's name field is what getFirstname
        // returns as FIRSTNAME.
        data.setName(newFirstname);
    }
    /**
     * Sets the firstname in the key data and marks it as changed.
     * @param newFirstname java.lang.String
     */
    public void setFirstnameChanged(String newFirstname) {
        // Same target as setFirstname, but through setNameAndMark, which the key object provides
        // for its marked form.
        data.setNameAndMark(newFirstname);
    }
    /**
     * Sets the value of the fonction without marking it as changed.
     * @param newFonction java.lang.String
     */
    public void setFonction(String newFonction) {
        if (enabled) {
            String oldValue = this.fonction;
            this.fonction = newFonction;
            changeNotifier.firePropertyChange("fonction", oldValue, newFonction);
            return;
        }
        this.fonction = newFonction;
    }
    /**
     * "Sets the value of the fonction. This sets your changed flag so that this value is updated by the update method.
     * @param newFonction java.lang.String
     */
    public void setFonctionChanged(String newFonction) {
        String oldValue = this.fonction;
        // Flag 1 is FONCTION in the table's non-key order.
        changed[1] = true;
        this.fonction = newFonction;
        setModified(true);
         changeNotifier.firePropertyChange("fonction", oldValue, newFonction); 
    }
    /**
     * Sets the name in the key data.
     * @param newName java.lang.String
     */
    public void setName(String newName) {
        // Forwards to the key object's setFirstname, whose field is read back by getName and bound
        // to NAME.
        data.setFirstname(newName);
    }
    /**
     * Set the schema for the JDBC connection. If not set, then the schema used is the
     * current userid from the database.
     * @param newValue The schema name.
     */
    public final static void setSchema(String newValue) {
        // Normalises the shared prefix: null or "" gives no prefix, "HR" becomes "HR.", and "HR."
        // is kept. After setSchema("HR"), add prepares INSERT INTO HR."TPERSON". The change
        // affects every instance.
        if (newValue == null) {
            PersonRow2.schema = "";
        } else {
            if (newValue.equals("")) {
                PersonRow2.schema = newValue;
            } else {
                if (!newValue.endsWith(".")) {
                    PersonRow2.schema = newValue + ".";
                } else {
                    PersonRow2.schema = newValue;
                }
            }
        }
    }
    /**
     * Sets the value of the streetaddress without marking it as changed.
     * @param newStreetaddress java.lang.String
     */
    public void setStreetaddress(String newStreetaddress) {
        if (enabled) {
            String oldValue = this.streetaddress;
            this.streetaddress = newStreetaddress;
            changeNotifier.firePropertyChange("streetaddress", oldValue, newStreetaddress);
            return;
        }
        this.streetaddress = newStreetaddress;
    }
    /**
     * "Sets the value of the streetaddress. This sets your changed flag so that this value is updated by the update method.
     * @param newStreetaddress java.lang.String
     */
    public void setStreetaddressChanged(String newStreetaddress) {
        String oldValue = this.streetaddress;
        // Flag 3 is STREETADDRESS in the table's non-key order.
        changed[3] = true;
        this.streetaddress = newStreetaddress;
        setModified(true);
         changeNotifier.firePropertyChange("streetaddress", oldValue, newStreetaddress); 
    }
    /**
     * Sets the value of the tel1 without marking it as changed.
     * @param newTel1 java.lang.String
     */
    public void setTel1(String newTel1) {
        if (enabled) {
            String oldValue = this.tel1;
            this.tel1 = newTel1;
            changeNotifier.firePropertyChange("tel1", oldValue, newTel1);
            return;
        }
        this.tel1 = newTel1;
    }
    /**
     * "Sets the value of the tel1. This sets your changed flag so that this value is updated by the update method.
     * @param newTel1 java.lang.String
     */
    public void setTel1Changed(String newTel1) {
        String oldValue = this.tel1;
        // Flag 9 is TEL1 in the table's non-key order.
        changed[9] = true;
        this.tel1 = newTel1;
        setModified(true);
         changeNotifier.firePropertyChange("tel1", oldValue, newTel1); 
    }
    /**
     * Sets the value of the tel2 without marking it as changed.
     * @param newTel2 java.lang.String
     */
    public void setTel2(String newTel2) {
        if (enabled) {
            String oldValue = this.tel2;
            this.tel2 = newTel2;
            changeNotifier.firePropertyChange("tel2", oldValue, newTel2);
            return;
        }
        this.tel2 = newTel2;
    }
    /**
     * "Sets the value of the tel2. This sets your changed flag so that this value is updated by the update method.
     * @param newTel2 java.lang.String
     */
    public void setTel2Changed(String newTel2) {
        String oldValue = this.tel2;
        // Flag 10 is TEL2 in the table's non-key order.
        changed[10] = true;
        this.tel2 = newTel2;
        setModified(true);
         changeNotifier.firePropertyChange("tel2", oldValue, newTel2); 
    }
    /**
     * Sets the value of the type without marking it as changed.
     * @param newType java.lang.String
     */
    public void setType(String newType) {
        if (enabled) {
            String oldValue = this.type;
            this.type = newType;
            changeNotifier.firePropertyChange("type", oldValue, newType);
            return;
        }
        this.type = newType;
    }
    /**
     * "Sets the value of the type. This sets your changed flag so that this value is updated by the update method.
     * @param newType java.lang.String
     */
    public void setTypeChanged(String newType) {
        String oldValue = this.type;
        // Flag 0 is TYPE, the first non-key column.
        changed[0] = true;
        this.type = newType;
        setModified(true);
         changeNotifier.firePropertyChange("type", oldValue, newType); 
    }
    /**
     * Sets the value of the zipcode without marking it as changed.
     * @param newZipcode java.lang.String
     */
    public void setZipcode(String newZipcode) {
        if (enabled) {
            String oldValue = this.zipcode;
            this.zipcode = newZipcode;
            changeNotifier.firePropertyChange("zipcode", oldValue, newZipcode);
            return;
        }
        this.zipcode = newZipcode;
    }
    /**
     * "Sets the value of the zipcode. This sets your changed flag so that this value is updated by the update method.
     * @param newZipcode java.lang.String
     */
    public void setZipcodeChanged(String newZipcode) {
        String oldValue = this.zipcode;
        // Flag 4 is ZIPCODE in the table's non-key order.
        changed[4] = true;
        this.zipcode = newZipcode;
        setModified(true);
         changeNotifier.firePropertyChange("zipcode", oldValue, newZipcode); 
    }
    /**
     * toString method.
     */
    public String toString() {
        // Uses a dot as the separator, so a row with only type "X", NAME "A" and FIRSTNAME "B"
        // prints as X.A.B followed by twelve ".null" parts.
        return joinFields(".");
    }
    /**
     * Joins the field values, including the key fields, with the given separator.
     * @param sep String
     */
    public String joinFields(String sep) {
        // Gives fifteen values and fourteen separators in INSERT column order: TYPE, NAME,
        // FIRSTNAME, then the rest. A null field appends the text "null", because
        // StringBuffer.append does that for a null String.
        return new StringBuffer().append(this.type). 
                                  append(sep). 
                                  append(this.getName()). 
                                  append(sep). 
                                  append(this.getFirstname()). 
                                  append(sep). 
                                  append(this.fonction). 
                                  append(sep). 
                                  append(this.company). 
                                  append(sep). 
                                  append(this.streetaddress). 
                                  append(sep). 
                                  append(this.zipcode). 
                                  append(sep). 
                                  append(this.city). 
                                  append(sep). 
                                  append(this.adstate). 
                                  append(sep). 
                                  append(this.country). 
                                  append(sep). 
                                  append(this.email). 
                                  append(sep). 
                                  append(this.tel1). 
                                  append(sep). 
                                  append(this.tel2). 
                                  append(sep). 
                                  append(this.fax). 
                                  append(sep). 
                                  append(this.extension).toString(); 
    }
    /**
     * Updates changed values to the database. The following SQL statement is executed:
     * UPDATE TPERSON SET TYPE = ?, FONCTION = ?, COMPANY = ?, STREETADDRESS = ?, ZIPCODE = ?, CITY = ?, ADSTATE = ?, COUNTRY = ?, E_MAIL = ?, TEL1 = ?, TEL2 = ?, FAX = ?, EXTENSION = ? WHERE NAME = ? AND FIRSTNAME = ? 
     */
    public void update() throws DAException {
        // Unlike the other operations, the deferred call is passed a null argument array; invoke
        // does not read the array for "update()".
        if (!acquireLock()) {
            if (dirty) {
                startTask("update()", null);
                return;
            }
        }
        ;
        try {
            if (this.getConnection() == null) 
                throw new DAException("NO_CONNECT_EXIST");
            // Throws NO_CHANGES_MADE when neither the row nor its key object is flagged. Edits
            // made only through the plain setters are therefore never sent by update.
            if (!isModified()) 
                throw new DAException("NO_CHANGES_MADE");
            // A changed key makes every column count as changed. The flags stay set if the update
            // later fails, because only success clears them.
            if (this.data.modified) {
                markAllChanged(); 
            }
            ;
            // The SET list comes from the flags, and the bindings below must follow the same flag
            // order. For example, with only flags 2 and 5 set, COMPANY binds at 1, CITY at 2, NAME
            // at 3 and FIRSTNAME at 4.
            statement = getConnection().getConnection().prepareStatement(this.table.buildUpdate(getSchema(), this.changed));
            // Running parameter position; each flagged column takes the next slot, and unflagged
            // columns take none.
            int index = 1;
            // Each flagged column is checked and bound exactly as in add. An unflagged column is
            // neither checked nor sent, so an over-long value in it goes unnoticed.
            if (this.changed[0]) {
                if (this.type == null) {
                    statement.setNull(index++, java.sql.Types.CHAR);
                } else {
                    if (this.type.length() > 1) 
                        throw new DAException("INVALID_LENGTH", "type");
                    statement.setObject(index++, this.type, java.sql.Types.CHAR);
                }
            }
            ;
            if (this.changed[1]) {
                if (this.fonction == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.fonction.length() > 60) 
                        throw new DAException("INVALID_LENGTH", "fonction");
                    statement.setObject(index++, this.fonction, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[2]) {
                if (this.company == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.company.length() > 60) 
                        throw new DAException("INVALID_LENGTH", "company");
                    statement.setObject(index++, this.company, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[3]) {
                if (this.streetaddress == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.streetaddress.length() > 70) 
                        throw new DAException("INVALID_LENGTH", "streetaddress");
                    statement.setObject(index++, this.streetaddress, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[4]) {
                if (this.zipcode == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.zipcode.length() > 10) 
                        throw new DAException("INVALID_LENGTH", "zipcode");
                    statement.setObject(index++, this.zipcode, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[5]) {
                if (this.city == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.city.length() > 30) 
                        throw new DAException("INVALID_LENGTH", "city");
                    statement.setObject(index++, this.city, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[6]) {
                if (this.adstate == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.adstate.length() > 30) 
                        throw new DAException("INVALID_LENGTH", "adstate");
                    statement.setObject(index++, this.adstate, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[7]) {
                if (this.country == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.country.length() > 30) 
                        throw new DAException("INVALID_LENGTH", "country");
                    statement.setObject(index++, this.country, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[8]) {
                if (this.email == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.email.length() > 70) 
                        throw new DAException("INVALID_LENGTH", "e_mail");
                    statement.setObject(index++, this.email, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[9]) {
                if (this.tel1 == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.tel1.length() > 20) 
                        throw new DAException("INVALID_LENGTH", "tel1");
                    statement.setObject(index++, this.tel1, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[10]) {
                if (this.tel2 == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.tel2.length() > 20) 
                        throw new DAException("INVALID_LENGTH", "tel2");
                    statement.setObject(index++, this.tel2, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[11]) {
                if (this.fax == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.fax.length() > 20) 
                        throw new DAException("INVALID_LENGTH", "fax");
                    statement.setObject(index++, this.fax, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[12]) {
                if (this.extension == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.extension.length() > 6) 
                        throw new DAException("INVALID_LENGTH", "extension");
                    statement.setObject(index++, this.extension, java.sql.Types.VARCHAR);
                }
            }
            ;
            // The key comes last and selects the row by the values currently in the key object.
            if (this.getName() == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getName().length() > 40) 
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(index++, this.getName(), java.sql.Types.VARCHAR);
            if (this.getFirstname() == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (this.getFirstname().length() > 30) 
                throw new DAException("INVALID_LENGTH", "firstname");
            // The last slot is bound without advancing index, since nothing follows it.
            statement.setObject(index, this.getFirstname(), java.sql.Types.VARCHAR);
            // The row count is checked here, and the statement is closed only in the finally block
            // below.
            int n = statement.executeUpdate();
            if (n == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (n > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            ;
        } catch (SQLException sqle) {
            throw new DAException("ERROR_IN_METHOD", "update() ", sqle);
        } finally {
            try {
                // the statement is not prepared yet when an early check failed
                if (statement != null) 
                    statement.close();
            } catch (SQLException sqle) {
                throw new DAException("ERROR_IN_METHOD", "update() ", sqle);
            }
            statement = null;
            setBusy(false);
        }
        ;
        // Reached only after exactly one row was updated; it clears the key flag and all column
        // flags.
        setModified(false);
        errorHandler.notifyModified("update()", null);
        return;
    }
    /**
     * Updates both keys as well as all the other values in the current record.
     * The following SQL statement is executed:
     * UPDATE TPERSON SET NAME = ?, FIRSTNAME = ?, TYPE = ?, FONCTION = ?, COMPANY = ?, STREETADDRESS = ?, ZIPCODE = ?, CITY = ?, ADSTATE = ?, COUNTRY = ?, E_MAIL = ?, TEL1 = ?, TEL2 = ?, FAX = ?, EXTENSION = ? WHERE NAME = ? AND FIRSTNAME = ?
     * 
     * @param newData PersonName6, new value of key used to update.
     */
    public void updateData(PersonName6 newData) throws DAException {
        // Deferred under "update(dataId)" with the new key as the one argument, which invoke casts
        // back to PersonName6.
        if (!acquireLock()) {
            if (dirty) {
                startTask("update(dataId)", new Object[] { newData });
                return;
            }
        }
        ;
        try {
            if (this.getConnection() == null) 
                throw new DAException("NO_CONNECT_EXIST");
            // A null new key is refused before any statement is prepared, so the finally block
            // finds statement still null.
            if ((newData == null)) 
                throw new DAException("CANT_SET_DATAID_NULL");
            // No NO_CHANGES_MADE check is made here. With no flags set and an unchanged key, only
            // the two new key values and the two current key values are bound.
            if (this.data.modified) {
                markAllChanged(); 
            }
            ;
            // The statement sets the key columns as well as the flagged columns. The bindings
            // below assume this order: new NAME, new FIRSTNAME, flagged columns in index order,
            // then the current NAME and FIRSTNAME in the WHERE clause.
            statement = getConnection().getConnection().prepareStatement(this.table.buildUpdateMixed(getSchema(), this.changed));
            int index = 1;
            // The new key's firstname field becomes the new NAME, so it is checked against 40
            // characters and reported as "name".
            if (newData.firstname == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (newData.firstname.length() > 40) 
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(index++, newData.firstname, java.sql.Types.VARCHAR);
            // The new key's name field becomes the new FIRSTNAME, checked against 30 characters.
            if (newData.name == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (newData.name.length() > 30) 
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(index++, newData.name, java.sql.Types.VARCHAR);
            ;
            if (this.changed[0]) {
                if (this.type == null) {
                    statement.setNull(index++, java.sql.Types.CHAR);
                } else {
                    if (this.type.length() > 1) 
                        throw new DAException("INVALID_LENGTH", "type");
                    statement.setObject(index++, this.type, java.sql.Types.CHAR);
                }
            }
            ;
            if (this.changed[1]) {
                if (this.fonction == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.fonction.length() > 60) 
                        throw new DAException("INVALID_LENGTH", "fonction");
                    statement.setObject(index++, this.fonction, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[2]) {
                if (this.company == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.company.length() > 60) 
                        throw new DAException("INVALID_LENGTH", "company");
                    statement.setObject(index++, this.company, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[3]) {
                if (this.streetaddress == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.streetaddress.length() > 70) 
                        throw new DAException("INVALID_LENGTH", "streetaddress");
                    statement.setObject(index++, this.streetaddress, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[4]) {
                if (this.zipcode == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.zipcode.length() > 10) 
                        throw new DAException("INVALID_LENGTH", "zipcode");
                    statement.setObject(index++, this.zipcode, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[5]) {
                if (this.city == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.city.length() > 30) 
                        throw new DAException("INVALID_LENGTH", "city");
                    statement.setObject(index++, this.city, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[6]) {
                if (this.adstate == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.adstate.length() > 30) 
                        throw new DAException("INVALID_LENGTH", "adstate");
                    statement.setObject(index++, this.adstate, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[7]) {
                if (this.country == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.country.length() > 30) 
                        throw new DAException("INVALID_LENGTH", "country");
                    statement.setObject(index++, this.country, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[8]) {
                if (this.email == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.email.length() > 70) 
                        throw new DAException("INVALID_LENGTH", "e_mail");
                    statement.setObject(index++, this.email, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[9]) {
                if (this.tel1 == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.tel1.length() > 20) 
                        throw new DAException("INVALID_LENGTH", "tel1");
                    statement.setObject(index++, this.tel1, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[10]) {
                if (this.tel2 == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.tel2.length() > 20) 
                        throw new DAException("INVALID_LENGTH", "tel2");
                    statement.setObject(index++, this.tel2, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[11]) {
                if (this.fax == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.fax.length() > 20) 
                        throw new DAException("INVALID_LENGTH", "fax");
                    statement.setObject(index++, this.fax, java.sql.Types.VARCHAR);
                }
            }
            ;
            if (this.changed[12]) {
                if (this.extension == null) {
                    statement.setNull(index++, java.sql.Types.VARCHAR);
                } else {
                    if (this.extension.length() > 6) 
                        throw new DAException("INVALID_LENGTH", "extension");
                    statement.setObject(index++, this.extension, java.sql.Types.VARCHAR);
                }
            }
            ;
            // The WHERE values come from the key still held in data, which is the old key, because
            // setData runs only after the statement succeeds.
            if (this.getName() == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getName().length() > 40) 
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(index++, this.getName(), java.sql.Types.VARCHAR);
            if (this.getFirstname() == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (this.getFirstname().length() > 30) 
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(index, this.getFirstname(), java.sql.Types.VARCHAR);
            // Zero or several updated rows throw before setData, so the in-memory key keeps its
            // old value on failure.
            int n = statement.executeUpdate();
            if (n == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (n > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            ;
            // Runs only after exactly one row was changed, so the key held in memory follows the
            // database. setData raises the changed flag and every key flag. The setModified(false)
            // after the finally block then clears this row's column flags and the key data's flag
            // again.
            setData(newData);
        } catch (SQLException sqle) {
            // The error text uses "update(dataId)", the same name as the deferral, not the
            // method's Java name.
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqle);
        } finally {
            try {
                // the statement is not prepared yet when an early check failed
                if (statement != null) 
                    statement.close();
            } catch (SQLException sqle) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqle);
            }
            statement = null;
            setBusy(false);
        }
        ;
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
        return;
    }
    /**
     * Sets the values from nonkey columns directly into the table. The following SQL statement is executed:
     * UPDATE TPERSON SET TYPE = ?, FONCTION = ?, COMPANY = ?, STREETADDRESS = ?, ZIPCODE = ?, CITY = ?, ADSTATE = ?, COUNTRY = ?, E_MAIL = ?, TEL1 = ?, TEL2 = ?, FAX = ?, EXTENSION = ? WHERE NAME = ? AND FIRSTNAME = ? 
     */
    public void updateAll() throws DAException {
        // Deferred under "updateAll()"; it writes every non-key column, whatever the flags say.
        if (!acquireLock()) {
            if (dirty) {
                startTask("updateAll()", new Object[] {});
                return;
            }
        }
        ;
        try {
            if (this.getConnection() == null) 
                throw new DAException("NO_CONNECT_EXIST");
            // Fixed positions: TYPE at 1 through EXTENSION at 13, then NAME at 14 and FIRSTNAME at
            // 15. The changed flags are not consulted.
            statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchema() + "\"TPERSON\" SET " + 
                 "                   \"TYPE\" = ?, " + 
                 "                   \"FONCTION\" = ?, " + 
                 "                   \"COMPANY\" = ?, " + 
                 "                   \"STREETADDRESS\" = ?, " + 
                 "                   \"ZIPCODE\" = ?, " + 
                 "                   \"CITY\" = ?, " + 
                 "                   \"ADSTATE\" = ?, " + 
                 "                   \"COUNTRY\" = ?, " + 
                 "                   \"E_MAIL\" = ?, " + 
                 "                   \"TEL1\" = ?, " + 
                 "                   \"TEL2\" = ?, " + 
                 "                   \"FAX\" = ?, " + 
                 "                   \"EXTENSION\" = ?" + 
                 "         WHERE " + 
                 "             \"NAME\" = ? AND " + 
                 "             \"FIRSTNAME\" = ? ");
            // All thirteen columns are checked and bound, so a null field overwrites the stored
            // value with SQL NULL.
            if (this.type == null) {
                statement.setNull(1, java.sql.Types.CHAR);
            } else {
                if (this.type.length() > 1) 
                    throw new DAException("INVALID_LENGTH", "type");
                statement.setObject(1, this.type, java.sql.Types.CHAR);
            }
            if (this.fonction == null) {
                statement.setNull(2, java.sql.Types.VARCHAR);
            } else {
                if (this.fonction.length() > 60) 
                    throw new DAException("INVALID_LENGTH", "fonction");
                statement.setObject(2, this.fonction, java.sql.Types.VARCHAR);
            }
            if (this.company == null) {
                statement.setNull(3, java.sql.Types.VARCHAR);
            } else {
                if (this.company.length() > 60) 
                    throw new DAException("INVALID_LENGTH", "company");
                statement.setObject(3, this.company, java.sql.Types.VARCHAR);
            }
            if (this.streetaddress == null) {
                statement.setNull(4, java.sql.Types.VARCHAR);
            } else {
                if (this.streetaddress.length() > 70) 
                    throw new DAException("INVALID_LENGTH", "streetaddress");
                statement.setObject(4, this.streetaddress, java.sql.Types.VARCHAR);
            }
            if (this.zipcode == null) {
                statement.setNull(5, java.sql.Types.VARCHAR);
            } else {
                if (this.zipcode.length() > 10) 
                    throw new DAException("INVALID_LENGTH", "zipcode");
                statement.setObject(5, this.zipcode, java.sql.Types.VARCHAR);
            }
            if (this.city == null) {
                statement.setNull(6, java.sql.Types.VARCHAR);
            } else {
                if (this.city.length() > 30) 
                    throw new DAException("INVALID_LENGTH", "city");
                statement.setObject(6, this.city, java.sql.Types.VARCHAR);
            }
            if (this.adstate == null) {
                statement.setNull(7, java.sql.Types.VARCHAR);
            } else {
                if (this.adstate.length() > 30) 
                    throw new DAException("INVALID_LENGTH", "adstate");
                statement.setObject(7, this.adstate, java.sql.Types.VARCHAR);
            }
            if (this.country == null) {
                statement.setNull(8, java.sql.Types.VARCHAR);
            } else {
                if (this.country.length() > 30) 
                    throw new DAException("INVALID_LENGTH", "country");
                statement.setObject(8, this.country, java.sql.Types.VARCHAR);
            }
            if (this.email == null) {
                statement.setNull(9, java.sql.Types.VARCHAR);
            } else {
                if (this.email.length() > 70) 
                    throw new DAException("INVALID_LENGTH", "e_mail");
                statement.setObject(9, this.email, java.sql.Types.VARCHAR);
            }
            if (this.tel1 == null) {
                statement.setNull(10, java.sql.Types.VARCHAR);
            } else {
                if (this.tel1.length() > 20) 
                    throw new DAException("INVALID_LENGTH", "tel1");
                statement.setObject(10, this.tel1, java.sql.Types.VARCHAR);
            }
            if (this.tel2 == null) {
                statement.setNull(11, java.sql.Types.VARCHAR);
            } else {
                if (this.tel2.length() > 20) 
                    throw new DAException("INVALID_LENGTH", "tel2");
                statement.setObject(11, this.tel2, java.sql.Types.VARCHAR);
            }
            if (this.fax == null) {
                statement.setNull(12, java.sql.Types.VARCHAR);
            } else {
                if (this.fax.length() > 20) 
                    throw new DAException("INVALID_LENGTH", "fax");
                statement.setObject(12, this.fax, java.sql.Types.VARCHAR);
            }
            if (this.extension == null) {
                statement.setNull(13, java.sql.Types.VARCHAR);
            } else {
                if (this.extension.length() > 6) 
                    throw new DAException("INVALID_LENGTH", "extension");
                statement.setObject(13, this.extension, java.sql.Types.VARCHAR);
            }
            // The current key selects the row; NAME and FIRSTNAME themselves are not changed here.
            if (this.getName() == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if (this.getName().length() > 40) 
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(14, this.getName(), java.sql.Types.VARCHAR);
            if (this.getFirstname() == null) 
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if (this.getFirstname().length() > 30) 
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(15, this.getFirstname(), java.sql.Types.VARCHAR);
            // Exactly one updated row is success. updateAll does not require any change flag
            // first, unlike update.
            int n = statement.executeUpdate();
            if (n == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (n > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException sqle) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqle);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        ;
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
        return;
    }
    /**
     * One flag per non-key column in the table's order, TYPE at 0 through EXTENSION at 12. The
     * setXChanged setters and markAllChanged set them, setModified(false) clears them, and update
     * and updateData read them.
     */
    public boolean[] changed = new boolean[] { 
                                       false, 
                                       false, 
                                       false, 
                                       false, 
                                       false, 
                                       false, 
                                       false, 
                                       false, 
                                       false, 
                                       false, 
                                       false, 
                                       false, 
                                       false };
    /**
     * Shared by every instance and checked first by getConnection; while it is null, each row uses
     * its own datastore.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Starts empty, so the statements name "TPERSON" with no schema prefix until setSchema is
     * called.
     */
    private static String schema = "";

    /**
     * The connection goes to the base class and becomes the datastore that getConnection falls
     * back to. A null key gets a fresh PersonName6.
     */
    public PersonRow2(PersonName6 keyData, JdbcConnection c) {
       super(c);
       // This guarantees data is never null, which getName, getFirstname, equals, isModified and
       // setModified all rely on.
       if (keyData == null) { this.data = new PersonName6(); } else { this.data = keyData; }
       // The relay is built after data is set, so it watches the same key object this row uses.
       // setData later moves it to a new key.
       this.observer = new PropertyRelay(this.data, this);
    }

    /**
     * No key and no connection, so getConnection falls back to the default connection or
     * JdbcConnection.getInstance().
     */
    public PersonRow2() {
         this(null, null);
        }

    /**
     * Starts with an empty key object on the given connection.
     */
    public PersonRow2(JdbcConnection c) {
         this(null, c);
        }

    /**
     * Maps each name passed to startTask back to its operation. "update(dataId)" casts o[0] to
     * PersonName6 for updateData. An unknown name does nothing. A null s throws
     * NullPointerException at the first equals.
     */
    public final void invoke(String s, Object[] o) throws Exception {
    if ((s.equals("retrieve()"))) retrieve();
    else if ((s.equals("add()"))) add();
    else if ((s.equals("delete()"))) delete();
    else if ((s.equals("updateAll()"))) updateAll();
    else if ((s.equals("update(dataId)"))) updateData((PersonName6) o[0]);
    else if ((s.equals("update()"))) update();
       return;
    }

}
