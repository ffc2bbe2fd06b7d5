/*
 * Maps one row of table TPERSON, keyed by NAME and FIRSTNAME, onto a bean whose key sits in the
 * PersonName9 held by dataId and whose thirteen other columns are public String fields. It has two
 * setter families. The plain setXxx methods only assign and, when enabled, fire a property change.
 * The setXxxTracked methods also set a changed[] slot and the modified flag, so update() knows
 * which columns to write. Each of retrieve, add, delete, updateAll, update and updateByDataId
 * checks null and length limits while binding a PreparedStatement, runs it, demands exactly one
 * row, then clears the change flags and notifies errorHandler. When acquireLock() is false and
 * dirty is true, these methods instead pass their signature string to startTask, and invoke maps
 * the same strings back to the methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The fields enabled, changeNotifier, dirty, datastore, statement and errorHandler used below are
 * not declared here, so they are inherited from the PersistentObject chain.
 */
public final class DataBean extends PersistentObject implements Cloneable, Serializable {
    /**
     * Transient, so it is left out of the serialized form. The constructor creates it against the
     * initial dataId, and setDataId repoints it with setSource whenever the key object is
     * replaced.
     */
    private transient PropertyRelay binder;
    /**
     * Holds the key columns NAME and FIRSTNAME, which getName and getFirstname read straight from
     * its name and firstname fields. The constructor and setDataId never store null here.
     */
    public PersonName9 dataId;
    /**
     * Static and shared by every DataBean. It starts null, and getConnection prefers it over the
     * instance's own datastore whenever it is non-null.
     */
    private static JdbcConnection sharedConnection = null;
    /**
     * Static text placed directly before "TPERSON" in every statement. setTablePrefix keeps it
     * either empty or ending in a dot, so a prefix of "APP" yields "APP.TPERSON".
     */
    private static String tablePrefix = "";
    /**
     * The thirteen non-key column values. In add and in all three update methods, a null field is
     * bound as SQL NULL and a non-null one is length-checked first.
     */
    public String type = null;
    public String fonction = null;
    public String company = null;
    public String streetAddress = null;
    public String zipcode = null;
    public String city = null;
    public String adstate = null;
    public String country = null;
    public String email = null;
    public String tel1 = null;
    public String tel2 = null;
    public String fax = null;
    public String extension = null;
    // One modification flag per non-key column, in the column order of the table definition below
    public boolean changed[] = {
        false, false, false, false, false, false, false, false, false, false, 
        false, false, false
    };
    /**
     * Describes the table for the generated partial updates: its name, the key columns, the
     * thirteen non-key columns in the same order as changed[], and a second key list. update()
     * binds the flagged columns first and then NAME and FIRSTNAME, so the SQL that buildUpdate
     * returns must place its placeholders in that order.
     */
    public static UpdateStatement table = new UpdateStatement("TPERSON", new String[] {
        "NAME", "FIRSTNAME"
    }, new String[] {
        "TYPE", "FONCTION", "COMPANY", "STREETADDRESS", "ZIPCODE", "CITY", "ADSTATE", "COUNTRY", "E_MAIL", "TEL1", 
        "TEL2", "FAX", "EXTENSION"
    }, new String[] {
        "NAME", "FIRSTNAME"
    }, null);

    /**
     * Delegates with a null key and a null connection. The main constructor then supplies an empty
     * PersonName9.
     */
    public DataBean() {
        this(null, null);
    }

    /**
     * Supplies only a connection. The key starts as an empty PersonName9 that must be filled
     * through setName/setFirstname or replaced through setDataId before any database call, since
     * every call rejects a null name or firstname.
     */
    public DataBean(JdbcConnection connection) {
        this(null, connection);
    }

    /**
     * Passes the connection to the superclass. Clone later reads the inherited datastore for this
     * value, and getConnection uses it only when no shared connection is set.
     */
    public DataBean(PersonName9 dataid, JdbcConnection connection) {
        super(connection);
        // A null key is replaced by a fresh PersonName9, so dataId is never null after
        // construction.
        if(dataid == null) {
            dataId = new PersonName9();
        } else {
            dataId = dataid;
        }
        // Ties the relay to the current key object, which is why setDataId must call
        // binder.setSource whenever it swaps that object.
        binder = new PropertyRelay(dataId, this);
    }

    // Runs a deferred database method identified by its signature string
    public final void invoke(String methodName, Object args[]) throws Exception {
        // The strings compared here are exactly the ones each database method passes to startTask
        // when it defers itself. Any mismatch in spelling means a deferred call silently does
        // nothing.
        if(methodName.equals("retrieve()")) {
            retrieve();
            return;
        }
        if(methodName.equals("add()")) {
            add();
            return;
        }
        if(methodName.equals("delete()")) {
            delete();
            return;
        }
        if(methodName.equals("updateAll()")) {
            updateAll();
            return;
        }
        if(methodName.equals("update(dataId)")) {
            // Only this signature reads args: it expects args[0] to be a PersonName9, as
            // updateByDataId supplies when deferring. A null args array or a different type fails
            // here with a runtime exception.
            updateByDataId((PersonName9)args[0]);
            return;
        }
        if(methodName.equals("update()")) {
            update();
            return;
        } else {
            // An unrecognised signature is ignored without any error.
            return;
        }
    }

    /**
     * Untracked setter: it neither sets changed[] nor the modified flag, so update() will not
     * write this column unless something else flags it. retrieve relies on this to load values
     * without marking them as edits. The event fires only while enabled; otherwise the field is
     * just assigned.
     */
    public final void setAdstate(String newVal) {
        if(enabled) {
            String oldVal = adstate;
            adstate = newVal;
            changeNotifier.firePropertyChange("adstate", oldVal, newVal);
        } else {
            adstate = newVal;
        }
    }

    /**
     * A plain delegation declared final. Every database method calls it with false in its finally
     * block, so the busy state is cleared even when the call fails.
     */
    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    public final void setCity(String newVal) {
        if(enabled) {
            String oldVal = city;
            city = newVal;
            changeNotifier.firePropertyChange("city", oldVal, newVal);
        } else {
            city = newVal;
        }
    }

    public final void setCompany(String newVal) {
        if(enabled) {
            String oldVal = company;
            company = newVal;
            changeNotifier.firePropertyChange("company", oldVal, newVal);
        } else {
            company = newVal;
        }
    }

    public final void setCountry(String newVal) {
        if(enabled) {
            String oldVal = country;
            country = newVal;
            changeNotifier.firePropertyChange("country", oldVal, newVal);
        } else {
            country = newVal;
        }
    }

    /**
     * The event is named "e_mail" after the column, not "email" after the field, so listeners must
     * subscribe under "e_mail". The tracked variant uses the same name.
     */
    public final void setEmail(String newVal) {
        if(enabled) {
            String oldVal = email;
            email = newVal;
            changeNotifier.firePropertyChange("e_mail", oldVal, newVal);
        } else {
            email = newVal;
        }
    }

    public final void setExtension(String newVal) {
        if(enabled) {
            String oldVal = extension;
            extension = newVal;
            changeNotifier.firePropertyChange("extension", oldVal, newVal);
        } else {
            extension = newVal;
        }
    }

    public final void setFax(String newVal) {
        if(enabled) {
            String oldVal = fax;
            fax = newVal;
            changeNotifier.firePropertyChange("fax", oldVal, newVal);
        } else {
            fax = newVal;
        }
    }

    /**
     * Delegates to the key object and fires nothing here, unlike the other plain setters. Any
     * notification comes from PersonName9 itself.
     */
    public final void setFirstname(String newVal) {
        dataId.setFirstname(newVal);
    }

    public final void setFonction(String newVal) {
        if(enabled) {
            String oldVal = fonction;
            fonction = newVal;
            changeNotifier.firePropertyChange("fonction", oldVal, newVal);
        } else {
            fonction = newVal;
        }
    }

    /**
     * Same as setFirstname: the key's name lives in dataId, and this class fires no event of its
     * own for it.
     */
    public final void setName(String newVal) {
        dataId.setName(newVal);
    }

    public final void setStreetAddress(String newVal) {
        if(enabled) {
            String oldVal = streetAddress;
            streetAddress = newVal;
            // The event name is the lower-cased column name "streetaddress", not the field name
            // streetAddress.
            changeNotifier.firePropertyChange("streetaddress", oldVal, newVal);
        } else {
            streetAddress = newVal;
        }
    }

    public final void setTel1(String newVal) {
        if(enabled) {
            String oldVal = tel1;
            tel1 = newVal;
            changeNotifier.firePropertyChange("tel1", oldVal, newVal);
        } else {
            tel1 = newVal;
        }
    }

    public final void setTel2(String newVal) {
        if(enabled) {
            String oldVal = tel2;
            tel2 = newVal;
            changeNotifier.firePropertyChange("tel2", oldVal, newVal);
        } else {
            tel2 = newVal;
        }
    }

    public final void setType(String newVal) {
        if(enabled) {
            String oldVal = type;
            type = newVal;
            changeNotifier.firePropertyChange("type", oldVal, newVal);
        } else {
            type = newVal;
        }
    }

    public final void setZipcode(String newVal) {
        if(enabled) {
            String oldVal = zipcode;
            zipcode = newVal;
            changeNotifier.firePropertyChange("zipcode", oldVal, newVal);
        } else {
            zipcode = newVal;
        }
    }

    /**
     * Inserts the whole row. It runs now when acquireLock() returns true or dirty is false, and
     * otherwise defers itself through startTask. Validation happens while binding, so a bad value
     * aborts before anything executes, and the finally block still closes the statement. Only a
     * single inserted row counts as success, after which the change flags are cleared and
     * errorHandler is told.
     */
    public final void add() throws DAException {
        if(acquireLock() || !dirty) {
            try {
                // With no shared connection and no datastore, getConnection falls back to
                // JdbcConnection.getInstance(), so this null check only fails when that fallback
                // also returns null.
                if(getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // Unwraps the JDBC Connection from the JdbcConnection wrapper. The parameter
                // positions are 1 TYPE, 2 NAME, 3 FIRSTNAME, then 4 FONCTION through 15 EXTENSION,
                // so the key sits in the middle here, unlike in the update statements. With prefix
                // "APP." the statement starts "INSERT INTO APP.TPERSON (".
                statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getTablePrefix()).append("TPERSON (").append("                   TYPE,").append("                   NAME,").append("                   FIRSTNAME,").append("                   FONCTION,").append("                   COMPANY,").append("                   STREETADDRESS,").append("                   ZIPCODE,").append("                   CITY,").append("                   ADSTATE,").append("                   COUNTRY,").append("                   E_MAIL,").append("                   TEL1,").append("                   TEL2,").append("                   FAX,").append("                   EXTENSION )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
                // TYPE binds as java.sql.Types.CHAR with a limit of 1 character. Every other
                // column binds as Types.VARCHAR.
                if(type == null) {
                    statement.setNull(1, java.sql.Types.CHAR);
                } else {
                    if(type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }
                    statement.setObject(1, type, java.sql.Types.CHAR);
                }
                // The key columns may not be null. NAME allows at most 40 characters, so a
                // 41-character name throws INVALID_LENGTH "name" before the statement runs.
                if(getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if(getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(2, getName(), java.sql.Types.VARCHAR);
                // FIRSTNAME is likewise mandatory, with a limit of 30 characters.
                if(getFirstname() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if(getFirstname().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(3, getFirstname(), java.sql.Types.VARCHAR);
                // Optional columns bind SQL NULL when null. Otherwise they are checked against
                // these limits: fonction and company 60, streetAddress and email 70, zipcode 10,
                // city, adstate and country 30, tel1, tel2 and fax 20, and extension 6. The same
                // limits are repeated in every update method.
                if(fonction == null) {
                    statement.setNull(4, java.sql.Types.VARCHAR);
                } else {
                    if(fonction.length() > 60) {
                        throw new DAException("INVALID_LENGTH", "fonction");
                    }
                    statement.setObject(4, fonction, java.sql.Types.VARCHAR);
                }
                if(company == null) {
                    statement.setNull(5, java.sql.Types.VARCHAR);
                } else {
                    if(company.length() > 60) {
                        throw new DAException("INVALID_LENGTH", "company");
                    }
                    statement.setObject(5, company, java.sql.Types.VARCHAR);
                }
                if(streetAddress == null) {
                    statement.setNull(6, java.sql.Types.VARCHAR);
                } else {
                    if(streetAddress.length() > 70) {
                        throw new DAException("INVALID_LENGTH", "streetaddress");
                    }
                    statement.setObject(6, streetAddress, java.sql.Types.VARCHAR);
                }
                if(zipcode == null) {
                    statement.setNull(7, java.sql.Types.VARCHAR);
                } else {
                    if(zipcode.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "zipcode");
                    }
                    statement.setObject(7, zipcode, java.sql.Types.VARCHAR);
                }
                if(city == null) {
                    statement.setNull(8, java.sql.Types.VARCHAR);
                } else {
                    if(city.length() > 30) {
                        throw new DAException("INVALID_LENGTH", "city");
                    }
                    statement.setObject(8, city, java.sql.Types.VARCHAR);
                }
                if(adstate == null) {
                    statement.setNull(9, java.sql.Types.VARCHAR);
                } else {
                    if(adstate.length() > 30) {
                        throw new DAException("INVALID_LENGTH", "adstate");
                    }
                    statement.setObject(9, adstate, java.sql.Types.VARCHAR);
                }
                if(country == null) {
                    statement.setNull(10, java.sql.Types.VARCHAR);
                } else {
                    if(country.length() > 30) {
                        throw new DAException("INVALID_LENGTH", "country");
                    }
                    statement.setObject(10, country, java.sql.Types.VARCHAR);
                }
                if(email == null) {
                    statement.setNull(11, java.sql.Types.VARCHAR);
                } else {
                    if(email.length() > 70) {
                        throw new DAException("INVALID_LENGTH", "e_mail");
                    }
                    statement.setObject(11, email, java.sql.Types.VARCHAR);
                }
                if(tel1 == null) {
                    statement.setNull(12, java.sql.Types.VARCHAR);
                } else {
                    if(tel1.length() > 20) {
                        throw new DAException("INVALID_LENGTH", "tel1");
                    }
                    statement.setObject(12, tel1, java.sql.Types.VARCHAR);
                }
                if(tel2 == null) {
                    statement.setNull(13, java.sql.Types.VARCHAR);
                } else {
                    if(tel2.length() > 20) {
                        throw new DAException("INVALID_LENGTH", "tel2");
                    }
                    statement.setObject(13, tel2, java.sql.Types.VARCHAR);
                }
                if(fax == null) {
                    statement.setNull(14, java.sql.Types.VARCHAR);
                } else {
                    if(fax.length() > 20) {
                        throw new DAException("INVALID_LENGTH", "fax");
                    }
                    statement.setObject(14, fax, java.sql.Types.VARCHAR);
                }
                if(extension == null) {
                    statement.setNull(15, java.sql.Types.VARCHAR);
                } else {
                    if(extension.length() > 6) {
                        throw new DAException("INVALID_LENGTH", "extension");
                    }
                    statement.setObject(15, extension, java.sql.Types.VARCHAR);
                }
                // An INSERT of one VALUES row should report 1. Zero or more than one is reported
                // as a DAException, and the statement is closed before the throw as well as again
                // in finally.
                int rowCount = statement.executeUpdate();
                if(rowCount == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if(rowCount > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            }
            catch(SQLException e) {
                // Wraps JDBC failures with the method label so callers see which operation failed.
                throw new DAException("ERROR_IN_METHOD", "add() ", e);
            }
            finally {
                // Runs on success and on every failure: it closes the statement, drops the
                // reference so no later call reuses it, and clears the busy state.
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // Reached only when no exception escaped. setModified(false) clears every changed slot
            // and the key's modified flag, so the freshly inserted row counts as unmodified.
            setModified(false);
            errorHandler.notifyModified("add()", null);
            return;
        } else {
            // Deferred path: the signature "add()" with empty arguments is what invoke later
            // recognises.
            startTask("add()", new Object[0]);
            return;
        }
    }

    /**
     * Builds a new bean on a cloned key and the same datastore, then copies the thirteen String
     * references, which is enough because Strings are immutable. The changed[] flags and the
     * modified state are not copied, so the clone starts from its initial all-false flags.
     */
    public final Object clone() {
        DataBean db = new DataBean((PersonName9)dataId.clone(), datastore);
        db.type = type;
        db.fonction = fonction;
        db.company = company;
        db.streetAddress = streetAddress;
        db.zipcode = zipcode;
        db.city = city;
        db.adstate = adstate;
        db.country = country;
        db.email = email;
        db.tel1 = tel1;
        db.tel2 = tel2;
        db.fax = fax;
        db.extension = extension;
        return db;
    }

    /**
     * Deletes by key alone, with NAME and FIRSTNAME bound as parameters 1 and 2. The local non-key
     * field values are left as they are, and only one deleted row counts as success.
     */
    public final void delete() throws DAException {
        if(acquireLock() || !dirty) {
            try {
                if(getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // With an empty prefix this reads "DELETE FROM TPERSON WHERE NAME = ? AND
                // FIRSTNAME = ?", padded with spaces.
                statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getTablePrefix()).append("TPERSON WHERE ").append("             NAME = ? AND ").append("             FIRSTNAME = ? ").toString());
                if(getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if(getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(1, getName(), java.sql.Types.VARCHAR);
                if(getFirstname() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if(getFirstname().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(2, getFirstname(), java.sql.Types.VARCHAR);
                int rowCount = statement.executeUpdate();
                // Zero rows means no record has this key, and more than one means the key is not
                // unique in the table. Both raise a DAException after closing the statement.
                if(rowCount == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if(rowCount > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            }
            catch(SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "delete() ", e);
            }
            finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            setModified(false);
            // Uses notifyModified, as add and the update methods do. Only retrieve uses
            // notifyRetrieved.
            errorHandler.notifyModified("delete()", null);
            return;
        } else {
            startTask("delete()", new Object[0]);
            return;
        }
    }

    /**
     * Equal only to another DataBean with an equal key and equal values in all thirteen fields.
     * The connection, the changed[] flags and the modified state are not compared.
     */
    public final boolean equals(Object obj) {
        if(!(obj instanceof DataBean)) {
            return false;
        }
        DataBean tobj = (DataBean)obj;
        if(!dataId.equals(tobj.dataId)) {
            return false;
        }
        // Null-safe comparison used for every field. The same reference, including both null,
        // passes at once. Exactly one null fails. Otherwise String.equals decides, so "A" against
        // null is unequal while two distinct "A" strings are equal.
        if(type != tobj.type) {
            if(type == null || tobj.type == null) {
                return false;
            }
            if(!type.equals(tobj.type)) {
                return false;
            }
        }
        if(fonction != tobj.fonction) {
            if(fonction == null || tobj.fonction == null) {
                return false;
            }
            if(!fonction.equals(tobj.fonction)) {
                return false;
            }
        }
        if(company != tobj.company) {
            if(company == null || tobj.company == null) {
                return false;
            }
            if(!company.equals(tobj.company)) {
                return false;
            }
        }
        if(streetAddress != tobj.streetAddress) {
            if(streetAddress == null || tobj.streetAddress == null) {
                return false;
            }
            if(!streetAddress.equals(tobj.streetAddress)) {
                return false;
            }
        }
        if(zipcode != tobj.zipcode) {
            if(zipcode == null || tobj.zipcode == null) {
                return false;
            }
            if(!zipcode.equals(tobj.zipcode)) {
                return false;
            }
        }
        if(city != tobj.city) {
            if(city == null || tobj.city == null) {
                return false;
            }
            if(!city.equals(tobj.city)) {
                return false;
            }
        }
        if(adstate != tobj.adstate) {
            if(adstate == null || tobj.adstate == null) {
                return false;
            }
            if(!adstate.equals(tobj.adstate)) {
                return false;
            }
        }
        if(country != tobj.country) {
            if(country == null || tobj.country == null) {
                return false;
            }
            if(!country.equals(tobj.country)) {
                return false;
            }
        }
        if(email != tobj.email) {
            if(email == null || tobj.email == null) {
                return false;
            }
            if(!email.equals(tobj.email)) {
                return false;
            }
        }
        if(tel1 != tobj.tel1) {
            if(tel1 == null || tobj.tel1 == null) {
                return false;
            }
            if(!tel1.equals(tobj.tel1)) {
                return false;
            }
        }
        if(tel2 != tobj.tel2) {
            if(tel2 == null || tobj.tel2 == null) {
                return false;
            }
            if(!tel2.equals(tobj.tel2)) {
                return false;
            }
        }
        if(fax != tobj.fax) {
            if(fax == null || tobj.fax == null) {
                return false;
            }
            if(!fax.equals(tobj.fax)) {
                return false;
            }
        }
        if(extension != tobj.extension) {
            if(extension == null || tobj.extension == null) {
                return false;
            }
            if(!extension.equals(tobj.extension)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Resolves the connection in a fixed order: the static shared connection, then this bean's
     * datastore, then the JdbcConnection.getInstance() default. Setting a shared connection
     * therefore overrides every bean's own datastore.
     */
    public final JdbcConnection getConnection() {
        if(getSharedConnection() != null) {
            return getSharedConnection();
        }
        if(datastore != null) {
            return datastore;
        } else {
            return JdbcConnection.getInstance();
        }
    }

    public static final JdbcConnection getSharedConnection() {
        return sharedConnection;
    }

    public final String getFirstname() {
        return dataId.firstname;
    }

    public final String getName() {
        return dataId.name;
    }

    /**
     * Returns the key object as the owner. This only compiles because PersonName9 is assignable to
     * BaseBean.
     */
    public final BaseBean getOwner() {
        return dataId;
    }

    public static final String getTablePrefix() {
        return tablePrefix;
    }

    /**
     * Always answers true, whatever the bean's contents.
     */
    public final boolean hasChildren() {
        return true;
    }

    /**
     * Also counts a change recorded only on the key object. update() depends on this, because it
     * refuses to run unless isModified() is true.
     */
    public final boolean isModified() {
        if(super.isModified() || dataId.modified) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the thirteen non-key columns for the current key. It uses the untracked setters, so
     * listeners see the loaded values while no changed[] slot is set, and the final
     * setModified(false) clears any flags left from earlier edits. Only the first result row is
     * read, and with no row it throws METHOD_NO_RESULTS.
     */
    public final void retrieve() throws DAException {
        if(acquireLock() || !dirty) {
            try {
                if(getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // The select-list order is fixed: positions 1 to 13 run TYPE, FONCTION, COMPANY,
                // STREETADDRESS, ZIPCODE, CITY, ADSTATE, COUNTRY, E_MAIL, TEL1, TEL2, FAX,
                // EXTENSION, and the getString calls below depend on it.
                statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              TYPE,             FONCTION,             COMPANY,             STREETADDRESS,             ZIPCODE,             CITY,             ADSTATE,             COUNTRY,             E_MAIL,             TEL1,             TEL2,             FAX,             EXTENSION         FROM ").append(getTablePrefix()).append("TPERSON WHERE ").append("             NAME = ? AND ").append("             FIRSTNAME = ? ").toString());
                if(getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if(getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(1, getName(), java.sql.Types.VARCHAR);
                if(getFirstname() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if(getFirstname().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(2, getFirstname(), java.sql.Types.VARCHAR);
                // The ResultSet is not closed on its own. Closing the statement closes it, as JDBC
                // specifies.
                ResultSet rs = statement.executeQuery();
                if(!rs.next()) {
                    statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
                // JDBC getString returns null for an SQL NULL, and wasNull then confirms it.
                // Either way the field ends up null for a NULL column.
                setType(rs.getString(1));
                if(rs.wasNull()) {
                    setType(null);
                }
                setFonction(rs.getString(2));
                if(rs.wasNull()) {
                    setFonction(null);
                }
                setCompany(rs.getString(3));
                if(rs.wasNull()) {
                    setCompany(null);
                }
                setStreetAddress(rs.getString(4));
                if(rs.wasNull()) {
                    setStreetAddress(null);
                }
                setZipcode(rs.getString(5));
                if(rs.wasNull()) {
                    setZipcode(null);
                }
                setCity(rs.getString(6));
                if(rs.wasNull()) {
                    setCity(null);
                }
                setAdstate(rs.getString(7));
                if(rs.wasNull()) {
                    setAdstate(null);
                }
                setCountry(rs.getString(8));
                if(rs.wasNull()) {
                    setCountry(null);
                }
                setEmail(rs.getString(9));
                if(rs.wasNull()) {
                    setEmail(null);
                }
                setTel1(rs.getString(10));
                if(rs.wasNull()) {
                    setTel1(null);
                }
                setTel2(rs.getString(11));
                if(rs.wasNull()) {
                    setTel2(null);
                }
                setFax(rs.getString(12));
                if(rs.wasNull()) {
                    setFax(null);
                }
                setExtension(rs.getString(13));
                if(rs.wasNull()) {
                    setExtension(null);
                }
                statement.close();
            }
            catch(SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
            }
            finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            setModified(false);
            // The only method that reports through notifyRetrieved; all the others use
            // notifyModified.
            errorHandler.notifyRetrieved("retrieve()", null);
            return;
        } else {
            startTask("retrieve()", new Object[0]);
            return;
        }
    }

    /**
     * Tracked setter: changed[6] is the ADSTATE slot in the table's column order, which runs 0
     * TYPE, 1 FONCTION, 2 COMPANY, 3 STREETADDRESS, 4 ZIPCODE, 5 CITY, 6 ADSTATE, 7 COUNTRY, 8
     * E_MAIL, 9 TEL1, 10 TEL2, 11 FAX, 12 EXTENSION. Unlike the plain setter, it fires its event
     * even when the bean is not enabled.
     */
    public final void setAdstateTracked(String adstate) {
        String oldVal = this.adstate;
        changed[6] = true;
        this.adstate = adstate;
        // Passing true leaves every changed slot intact, because setModified clears the flags only
        // when given false.
        setModified(true);
        changeNotifier.firePropertyChange("adstate", oldVal, this.adstate);
    }

    /**
     * update and updateByDataId call this when the key object reports a change, so every non-key
     * column is then written, not just those edited.
     */
    public final void markAllChanged() {
        for(int i = 0; i < changed.length; i++) {
            changed[i] = true;
        }

    }

    public final void setCityTracked(String city) {
        String oldVal = this.city;
        changed[5] = true;
        this.city = city;
        setModified(true);
        changeNotifier.firePropertyChange("city", oldVal, this.city);
    }

    public final void setCompanyTracked(String company) {
        String oldVal = this.company;
        changed[2] = true;
        this.company = company;
        setModified(true);
        changeNotifier.firePropertyChange("company", oldVal, this.company);
    }

    public final void setCountryTracked(String country) {
        String oldVal = this.country;
        changed[7] = true;
        this.country = country;
        setModified(true);
        changeNotifier.firePropertyChange("country", oldVal, this.country);
    }

    /**
     * Swaps in a new key object. It repoints binder, marks the bean modified and sets every entry
     * of the new key's dirty array, which alters the object the caller passed in. Three events
     * follow, built from the old and new objects: "dataId", then "name" and "firstname".
     * updateByDataId calls this only after its SQL has succeeded.
     */
    public final void setDataId(PersonName9 name) throws DAException {
        // A null key is rejected before anything changes, so dataId keeps its current value.
        if(name == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        PersonName9 oldValue = dataId;
        dataId = name;
        binder.setSource(dataId);
        setModified(true);
        for(int i = 0; i < dataId.dirty.length; i++) {
            dataId.dirty[i] = true;
        }

        // This uses the inherited firePropertyChange instead of changeNotifier directly, unlike
        // the field setters.
        firePropertyChange("dataId", oldValue, name);
        firePropertyChange("name", oldValue.name, name.name);
        firePropertyChange("firstname", oldValue.firstname, name.firstname);
    }

    public final void setEmailTracked(String email) {
        String oldVal = this.email;
        changed[8] = true;
        this.email = email;
        setModified(true);
        changeNotifier.firePropertyChange("e_mail", oldVal, this.email);
    }

    public final void setExtensionTracked(String extension) {
        String oldVal = this.extension;
        changed[12] = true;
        this.extension = extension;
        setModified(true);
        changeNotifier.firePropertyChange("extension", oldVal, this.extension);
    }

    public final void setFaxTracked(String fax) {
        String oldVal = this.fax;
        changed[11] = true;
        this.fax = fax;
        setModified(true);
        changeNotifier.firePropertyChange("fax", oldVal, this.fax);
    }

    /**
     * Delegates to the key object's updateFirstname and touches no changed[] slot. Whether this
     * counts as a change depends on dataId.modified, which isModified and update() both read.
     */
    public final void setFirstnameTracked(String newVal) {
        dataId.updateFirstname(newVal);
    }

    public final void setFonctionTracked(String fonction) {
        String oldVal = this.fonction;
        changed[1] = true;
        this.fonction = fonction;
        setModified(true);
        changeNotifier.firePropertyChange("fonction", oldVal, this.fonction);
    }

    /**
     * Passing false also clears the key's modified flag and every changed slot before the
     * superclass records it, and each database method calls it that way after success. Passing
     * true goes only to the superclass.
     */
    public final void setModified(boolean flag) {
        if(!flag) {
            dataId.setModified(false);
            for(int i = 0; i < changed.length; i++) {
                changed[i] = false;
            }

        }
        super.setModified(flag);
    }

    /**
     * Like setFirstnameTracked, this leaves changed[] alone and relies on the key object to record
     * the edit.
     */
    public final void setNameTracked(String newVal) {
        dataId.updateName(newVal);
    }

    /**
     * Static, so it affects SQL built afterwards by every DataBean. Null becomes "", an empty
     * string is kept, "APP" becomes "APP.", and "APP." is kept unchanged.
     */
    public static final void setTablePrefix(String prefix) {
        if(prefix == null) {
            tablePrefix = "";
            return;
        }
        if(prefix.equals("")) {
            tablePrefix = prefix;
            return;
        }
        if(!prefix.endsWith(".")) {
            tablePrefix = (new StringBuffer()).append(prefix).append(".").toString();
        } else {
            tablePrefix = prefix;
        }
    }

    public final void setStreetAddressTracked(String streetAddress) {
        String oldVal = this.streetAddress;
        changed[3] = true;
        this.streetAddress = streetAddress;
        setModified(true);
        changeNotifier.firePropertyChange("streetaddress", oldVal, this.streetAddress);
    }

    public final void setTel1Tracked(String tel1) {
        String oldVal = this.tel1;
        changed[9] = true;
        this.tel1 = tel1;
        setModified(true);
        changeNotifier.firePropertyChange("tel1", oldVal, this.tel1);
    }

    public final void setTel2Tracked(String tel2) {
        String oldVal = this.tel2;
        changed[10] = true;
        this.tel2 = tel2;
        setModified(true);
        changeNotifier.firePropertyChange("tel2", oldVal, this.tel2);
    }

    /**
     * Sets slot 0. The CHAR length limit of 1 is not checked here but later in add and the update
     * methods.
     */
    public final void setTypeTracked(String type) {
        String oldVal = this.type;
        changed[0] = true;
        this.type = type;
        setModified(true);
        changeNotifier.firePropertyChange("type", oldVal, this.type);
    }

    public final void setZipcodeTracked(String zipcode) {
        String oldVal = this.zipcode;
        changed[4] = true;
        this.zipcode = zipcode;
        setModified(true);
        changeNotifier.firePropertyChange("zipcode", oldVal, this.zipcode);
    }

    /**
     * Delegates to joinFields with a dot, so a bean with type null, name "N", firstname "F" and
     * every other field null prints as "null.N.F." followed by twelve more dot-separated "null"
     * values.
     */
    public final String toString() {
        return joinFields(".");
    }

    /**
     * Emits the fifteen values in the same order as the INSERT column list: type, name, firstname,
     * then fonction through extension, with the separator appearing fourteen times.
     * StringBuffer.append renders a null String as the text "null".
     */
    public final String joinFields(String separator) {
        return (new StringBuffer()).append(type).append(separator).append(getName()).append(separator).append(getFirstname()).append(separator).append(fonction).append(separator).append(company).append(separator).append(streetAddress).append(separator).append(zipcode).append(separator).append(city).append(separator).append(adstate).append(separator).append(country).append(separator).append(email).append(separator).append(tel1).append(separator).append(tel2).append(separator).append(fax).append(separator).append(extension).toString();
    }

    /**
     * Writes only the flagged columns, or all of them when the key object is modified. Unlike add
     * and delete, it throws NO_CHANGES_MADE when isModified() is false. The running index makes
     * parameter positions depend on which flags are set. With only changed[5] and changed[9] set,
     * city binds at 1, tel1 at 2, NAME at 3 and FIRSTNAME at 4.
     */
    public final void update() throws DAException {
        if(acquireLock() || !dirty) {
            try {
                if(getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // Runs inside the try, so the finally block still clears busy and the statement
                // field even when nothing needed writing.
                if(!isModified()) {
                    throw new DAException("NO_CHANGES_MADE");
                }
                if(dataId.modified) {
                    markAllChanged();
                }
                // The generated text depends on the changed[] array, so the flags must not change
                // between this call and the binding below, or the placeholder count will no longer
                // match.
                statement = getConnection().getConnection().prepareStatement(table.buildUpdate(getTablePrefix(), changed));
                int index = 1;
                if(changed[0]) {
                    if(type == null) {
                        statement.setNull(index++, java.sql.Types.CHAR);
                    } else {
                        if(type.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "type");
                        }
                        statement.setObject(index++, type, java.sql.Types.CHAR);
                    }
                }
                if(changed[1]) {
                    if(fonction == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(fonction.length() > 60) {
                            throw new DAException("INVALID_LENGTH", "fonction");
                        }
                        statement.setObject(index++, fonction, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[2]) {
                    if(company == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(company.length() > 60) {
                            throw new DAException("INVALID_LENGTH", "company");
                        }
                        statement.setObject(index++, company, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[3]) {
                    if(streetAddress == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(streetAddress.length() > 70) {
                            throw new DAException("INVALID_LENGTH", "streetaddress");
                        }
                        statement.setObject(index++, streetAddress, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[4]) {
                    if(zipcode == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(zipcode.length() > 10) {
                            throw new DAException("INVALID_LENGTH", "zipcode");
                        }
                        statement.setObject(index++, zipcode, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[5]) {
                    if(city == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(city.length() > 30) {
                            throw new DAException("INVALID_LENGTH", "city");
                        }
                        statement.setObject(index++, city, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[6]) {
                    if(adstate == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(adstate.length() > 30) {
                            throw new DAException("INVALID_LENGTH", "adstate");
                        }
                        statement.setObject(index++, adstate, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[7]) {
                    if(country == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(country.length() > 30) {
                            throw new DAException("INVALID_LENGTH", "country");
                        }
                        statement.setObject(index++, country, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[8]) {
                    if(email == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(email.length() > 70) {
                            throw new DAException("INVALID_LENGTH", "e_mail");
                        }
                        statement.setObject(index++, email, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[9]) {
                    if(tel1 == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(tel1.length() > 20) {
                            throw new DAException("INVALID_LENGTH", "tel1");
                        }
                        statement.setObject(index++, tel1, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[10]) {
                    if(tel2 == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(tel2.length() > 20) {
                            throw new DAException("INVALID_LENGTH", "tel2");
                        }
                        statement.setObject(index++, tel2, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[11]) {
                    if(fax == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(fax.length() > 20) {
                            throw new DAException("INVALID_LENGTH", "fax");
                        }
                        statement.setObject(index++, fax, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[12]) {
                    if(extension == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(extension.length() > 6) {
                            throw new DAException("INVALID_LENGTH", "extension");
                        }
                        statement.setObject(index++, extension, java.sql.Types.VARCHAR);
                    }
                }
                // The key is bound after every flagged column, matching the WHERE clause
                // placeholders at the end of the generated statement.
                if(getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if(getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(index++, getName(), java.sql.Types.VARCHAR);
                if(getFirstname() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if(getFirstname().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                // The last parameter uses index without incrementing it, because nothing is bound
                // after it.
                statement.setObject(index, getFirstname(), java.sql.Types.VARCHAR);
                int rowCount = statement.executeUpdate();
                // Unlike add, this path does not close the statement before throwing; the finally
                // block below handles the close in every case.
                if(rowCount == 0) {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if(rowCount > 1) {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
            }
            catch(SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            finally {
                // The close happens here directly. If it fails, the new DAException replaces any
                // exception already propagating from the try block, as Java does for exceptions
                // thrown in finally.
                try {
                    if(statement != null) {
                        statement.close();
                    }
                }
                catch(SQLException e) {
                    throw new DAException("ERROR_IN_METHOD", "update() ", e);
                }
                statement = null;
                setBusy(false);
            }
            setModified(false);
            errorHandler.notifyModified("update()", null);
            return;
        } else {
            // Defers with a null argument array. invoke ignores args for "update()", so this does
            // not matter there.
            startTask("update()", null);
            return;
        }
    }

    /**
     * Updates a row and can move it to a new key. Parameters go in this order: the new key from
     * pk, then the flagged columns, then the current key for the WHERE clause. With pk
     * ("N2","F2"), a current key ("N1","F1") and only changed[2] set, that is 1 N2, 2 F2, 3
     * company, 4 N1, 5 F1. Unlike update(), it does not require isModified(), so with no flags set
     * it writes only the key columns.
     */
    public final void updateByDataId(PersonName9 pk) throws DAException {
        if(acquireLock() || !dirty) {
            try {
                if(getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // Checked before any statement is prepared. The deferred path passes pk through
                // startTask unchecked, so a null key is caught only when the call actually runs.
                if(pk == null) {
                    throw new DAException("CANT_SET_DATAID_NULL");
                }
                if(dataId.modified) {
                    markAllChanged();
                }
                // buildUpdateMixed must emit placeholders in the binding order below: the two new
                // key values, the flagged columns, then NAME and FIRSTNAME of the current key.
                statement = getConnection().getConnection().prepareStatement(table.buildUpdateMixed(getTablePrefix(), changed));
                int index = 1;
                if(pk.name == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if(pk.name.length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(index++, pk.name, java.sql.Types.VARCHAR);
                if(pk.firstname == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if(pk.firstname.length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(index++, pk.firstname, java.sql.Types.VARCHAR);
                if(changed[0]) {
                    if(type == null) {
                        statement.setNull(index++, java.sql.Types.CHAR);
                    } else {
                        if(type.length() > 1) {
                            throw new DAException("INVALID_LENGTH", "type");
                        }
                        statement.setObject(index++, type, java.sql.Types.CHAR);
                    }
                }
                if(changed[1]) {
                    if(fonction == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(fonction.length() > 60) {
                            throw new DAException("INVALID_LENGTH", "fonction");
                        }
                        statement.setObject(index++, fonction, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[2]) {
                    if(company == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(company.length() > 60) {
                            throw new DAException("INVALID_LENGTH", "company");
                        }
                        statement.setObject(index++, company, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[3]) {
                    if(streetAddress == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(streetAddress.length() > 70) {
                            throw new DAException("INVALID_LENGTH", "streetaddress");
                        }
                        statement.setObject(index++, streetAddress, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[4]) {
                    if(zipcode == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(zipcode.length() > 10) {
                            throw new DAException("INVALID_LENGTH", "zipcode");
                        }
                        statement.setObject(index++, zipcode, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[5]) {
                    if(city == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(city.length() > 30) {
                            throw new DAException("INVALID_LENGTH", "city");
                        }
                        statement.setObject(index++, city, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[6]) {
                    if(adstate == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(adstate.length() > 30) {
                            throw new DAException("INVALID_LENGTH", "adstate");
                        }
                        statement.setObject(index++, adstate, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[7]) {
                    if(country == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(country.length() > 30) {
                            throw new DAException("INVALID_LENGTH", "country");
                        }
                        statement.setObject(index++, country, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[8]) {
                    if(email == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(email.length() > 70) {
                            throw new DAException("INVALID_LENGTH", "e_mail");
                        }
                        statement.setObject(index++, email, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[9]) {
                    if(tel1 == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(tel1.length() > 20) {
                            throw new DAException("INVALID_LENGTH", "tel1");
                        }
                        statement.setObject(index++, tel1, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[10]) {
                    if(tel2 == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(tel2.length() > 20) {
                            throw new DAException("INVALID_LENGTH", "tel2");
                        }
                        statement.setObject(index++, tel2, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[11]) {
                    if(fax == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(fax.length() > 20) {
                            throw new DAException("INVALID_LENGTH", "fax");
                        }
                        statement.setObject(index++, fax, java.sql.Types.VARCHAR);
                    }
                }
                if(changed[12]) {
                    if(extension == null) {
                        statement.setNull(index++, java.sql.Types.VARCHAR);
                    } else {
                        if(extension.length() > 6) {
                            throw new DAException("INVALID_LENGTH", "extension");
                        }
                        statement.setObject(index++, extension, java.sql.Types.VARCHAR);
                    }
                }
                // The current key from dataId, not pk, identifies the existing row to change.
                if(getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if(getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                statement.setObject(index++, getName(), java.sql.Types.VARCHAR);
                if(getFirstname() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if(getFirstname().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(index, getFirstname(), java.sql.Types.VARCHAR);
                int rowCount = statement.executeUpdate();
                if(rowCount == 0) {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if(rowCount > 1) {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                // The bean adopts pk only after exactly one row was updated. The setModified(true)
                // inside setDataId is cancelled by the setModified(false) that follows the finally
                // block.
                setDataId(pk);
            }
            catch(SQLException e) {
                // The label "update(dataId)" matches the signature used for deferral and
                // notification, not the Java method name.
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            }
            finally {
                try {
                    if(statement != null) {
                        statement.close();
                    }
                }
                catch(SQLException e) {
                    throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
                }
                statement = null;
                setBusy(false);
            }
            setModified(false);
            errorHandler.notifyModified("update(dataId)", null);
            return;
        } else {
            // The new key travels as args[0], which is where invoke reads it when it replays this
            // signature.
            startTask("update(dataId)", new Object[] {
                pk
            });
            return;
        }
    }

    /**
     * Writes all thirteen non-key columns whatever the changed[] flags say, so an edit made
     * through a plain setter still reaches the database. It needs no isModified() check. Positions
     * are fixed: 1 to 13 for TYPE through EXTENSION, 14 for NAME and 15 for FIRSTNAME.
     */
    public final void updateAll() throws DAException {
        if(acquireLock() || !dirty) {
            try {
                if(getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                // With an empty prefix this reads "UPDATE TPERSON SET TYPE = ?, ... EXTENSION = ?
                // WHERE NAME = ? AND FIRSTNAME = ?", padded with spaces.
                statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("UPDATE ").append(getTablePrefix()).append("TPERSON SET ").append("                   TYPE = ?, ").append("                   FONCTION = ?, ").append("                   COMPANY = ?, ").append("                   STREETADDRESS = ?, ").append("                   ZIPCODE = ?, ").append("                   CITY = ?, ").append("                   ADSTATE = ?, ").append("                   COUNTRY = ?, ").append("                   E_MAIL = ?, ").append("                   TEL1 = ?, ").append("                   TEL2 = ?, ").append("                   FAX = ?, ").append("                   EXTENSION = ?").append("         WHERE ").append("             NAME = ? AND ").append("             FIRSTNAME = ? ").toString());
                if(type == null) {
                    statement.setNull(1, java.sql.Types.CHAR);
                } else {
                    if(type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }
                    statement.setObject(1, type, java.sql.Types.CHAR);
                }
                if(fonction == null) {
                    statement.setNull(2, java.sql.Types.VARCHAR);
                } else {
                    if(fonction.length() > 60) {
                        throw new DAException("INVALID_LENGTH", "fonction");
                    }
                    statement.setObject(2, fonction, java.sql.Types.VARCHAR);
                }
                if(company == null) {
                    statement.setNull(3, java.sql.Types.VARCHAR);
                } else {
                    if(company.length() > 60) {
                        throw new DAException("INVALID_LENGTH", "company");
                    }
                    statement.setObject(3, company, java.sql.Types.VARCHAR);
                }
                if(streetAddress == null) {
                    statement.setNull(4, java.sql.Types.VARCHAR);
                } else {
                    if(streetAddress.length() > 70) {
                        throw new DAException("INVALID_LENGTH", "streetaddress");
                    }
                    statement.setObject(4, streetAddress, java.sql.Types.VARCHAR);
                }
                if(zipcode == null) {
                    statement.setNull(5, java.sql.Types.VARCHAR);
                } else {
                    if(zipcode.length() > 10) {
                        throw new DAException("INVALID_LENGTH", "zipcode");
                    }
                    statement.setObject(5, zipcode, java.sql.Types.VARCHAR);
                }
                if(city == null) {
                    statement.setNull(6, java.sql.Types.VARCHAR);
                } else {
                    if(city.length() > 30) {
                        throw new DAException("INVALID_LENGTH", "city");
                    }
                    statement.setObject(6, city, java.sql.Types.VARCHAR);
                }
                if(adstate == null) {
                    statement.setNull(7, java.sql.Types.VARCHAR);
                } else {
                    if(adstate.length() > 30) {
                        throw new DAException("INVALID_LENGTH", "adstate");
                    }
                    statement.setObject(7, adstate, java.sql.Types.VARCHAR);
                }
                if(country == null) {
                    statement.setNull(8, java.sql.Types.VARCHAR);
                } else {
                    if(country.length() > 30) {
                        throw new DAException("INVALID_LENGTH", "country");
                    }
                    statement.setObject(8, country, java.sql.Types.VARCHAR);
                }
                if(email == null) {
                    statement.setNull(9, java.sql.Types.VARCHAR);
                } else {
                    if(email.length() > 70) {
                        throw new DAException("INVALID_LENGTH", "e_mail");
                    }
                    statement.setObject(9, email, java.sql.Types.VARCHAR);
                }
                if(tel1 == null) {
                    statement.setNull(10, java.sql.Types.VARCHAR);
                } else {
                    if(tel1.length() > 20) {
                        throw new DAException("INVALID_LENGTH", "tel1");
                    }
                    statement.setObject(10, tel1, java.sql.Types.VARCHAR);
                }
                if(tel2 == null) {
                    statement.setNull(11, java.sql.Types.VARCHAR);
                } else {
                    if(tel2.length() > 20) {
                        throw new DAException("INVALID_LENGTH", "tel2");
                    }
                    statement.setObject(11, tel2, java.sql.Types.VARCHAR);
                }
                if(fax == null) {
                    statement.setNull(12, java.sql.Types.VARCHAR);
                } else {
                    if(fax.length() > 20) {
                        throw new DAException("INVALID_LENGTH", "fax");
                    }
                    statement.setObject(12, fax, java.sql.Types.VARCHAR);
                }
                if(extension == null) {
                    statement.setNull(13, java.sql.Types.VARCHAR);
                } else {
                    if(extension.length() > 6) {
                        throw new DAException("INVALID_LENGTH", "extension");
                    }
                    statement.setObject(13, extension, java.sql.Types.VARCHAR);
                }
                if(getName() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if(getName().length() > 40) {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                // The key binds at the fixed positions 14 and 15, after the thirteen SET
                // placeholders.
                statement.setObject(14, getName(), java.sql.Types.VARCHAR);
                if(getFirstname() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if(getFirstname().length() > 30) {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                statement.setObject(15, getFirstname(), java.sql.Types.VARCHAR);
                int rowCount = statement.executeUpdate();
                // Zero rows means the current key matches no record. Nothing is inserted in that
                // case, so a new record must go through add().
                if(rowCount == 0) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if(rowCount > 1) {
                    statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                statement.close();
            }
            catch(SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
            }
            finally {
                closeStatement();
                statement = null;
                setBusy(false);
            }
            // As in the other write methods, success clears every change flag even though this
            // statement ignored them.
            setModified(false);
            errorHandler.notifyModified("updateAll()", null);
            return;
        } else {
            // Deferred with the signature "updateAll()", which invoke maps back here.
            startTask("updateAll()", new Object[0]);
            return;
        }
    }
}
