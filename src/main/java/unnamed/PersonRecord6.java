/*
 * Maps one row of the TPERSON table, keyed by NAME and FIRSTNAME, onto a bean whose key lives in a
 * separate PersonName12 held in dataId. The insert, select, delete and update methods each prepare
 * a JDBC statement on the connection chosen by getConnection and check every value's null rule and
 * length before binding it. Writes must affect exactly one row and retrieve needs at least one
 * result row; on success each clears the modified state and notifies errorHandler. Plain setters
 * store a value and fire an event while enabled, whereas the Tracked setters also raise a flag in
 * changedColumns and mark the record modified, so update130 writes only those columns. When the
 * lock check fails while dirty is set, an operation hands itself to startTask under a signature
 * string, and invoke maps those same strings back to the methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The class is final and Cloneable, but clone builds a fresh instance through the constructor
 * instead of calling Object.clone. Because dataIdBinder is transient, it is left out of the
 * serialized form of an instance.
 */
public final class PersonRecord6 extends PersistentObject implements Cloneable, Serializable {
    /**
     * These non-key column values are public and stay null until set. Each SQL method reads these
     * fields directly, so assigning one from outside skips both the property events and
     * changedColumns, and update130 will not write it unless its flag is raised some other way.
     */
    public String type = null;
    public String fonction = null;
    public String company = null;
    public String streetAddress = null;
    public String zipCode = null;
    public String city = null;
    public String adState = null;
    public String country = null;
    public String email = null;
    public String tel1 = null;
    public String tel2 = null;
    public String fax = null;
    public String extension = null;
    /**
     * This is the row key (NAME, FIRSTNAME). The constructors and setDataId never leave it null,
     * and getName, getFirstname and every WHERE clause read their values from it.
     */
    public PersonName12 dataId;

    /**
     * The binder is built over the current dataId and this record. setDataId points it at each
     * replacement key object, so the binder's source must always match dataId.
     */
    private transient PropertyRelay dataIdBinder;
    /**
     * Every instance shares this connection. When it is non-null, getConnection returns it ahead
     * of the instance's own datastore and the JdbcConnection singleton.
     */
    private static JdbcConnection defaultConnection;
    /**
     * This prefix goes directly before the quoted table name in every statement, so it must be
     * empty or end in a dot; setSchema enforces that. Because it is static, one call changes the
     * target schema for every instance.
     */
    private static String schema = "";
    // One flag per non-key column, in the order of tableMeta's column list
    public boolean[] changedColumns = {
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
        false
    };
    /**
     * This static description of the table is used only by update130 and updateByDataId to
     * generate their UPDATE text. add90, retrieve132, delete133 and updateAll124 spell out their
     * SQL inline, so a column change must be made in those strings and their binding blocks as
     * well as here.
     */
    public static UpdateStatement tableMeta = new UpdateStatement("TPERSON", new String[] {
        "NAME",
        "FIRSTNAME"
    }, new String[] {
        "TYPE",
        "FONCTION",
        "COMPANY",
        "STREETADDRESS",
        "ZIPCODE",
        "CITY",
        "ADSTATE",
        "COUNTRY",
        "E_MAIL",
        "TEL1",
        "TEL2",
        "FAX",
        "EXTENSION"
    }, new String[] {
        "NAME",
        "FIRSTNAME"
    }, null);

    /**
     * Both shorter constructors delegate to the three-argument one, so an empty PersonName12 is
     * created as the key. Here the superclass also gets a null datastore, so getConnection falls
     * back to the default connection or JdbcConnection.getInstance().
     */
    public PersonRecord6() {
        this(null, null);
    }

    public PersonRecord6(JdbcConnection datastore) {
        this(null, datastore);
    }

    public PersonRecord6(PersonName12 dataId, JdbcConnection datastore) {
        super(datastore);
        // A null argument is replaced by a new empty key, which keeps dataId non-null for getName,
        // getFirstname, equals and the SQL methods.
        if(dataId == null)
            this.dataId = new PersonName12();
        else
            this.dataId = dataId;
        // The binder is given this.dataId rather than the argument, so it also attaches to the
        // replacement object created when the argument was null.
        dataIdBinder = new PropertyRelay(this.dataId, this);
    }

    // Runs a deferred operation by its signature
    public final void invoke(String methodSignature, Object args[])
        throws Exception
    {
        // Each string here matches the one its method passes to startTask, so a deferred call
        // reaches the same method again. A signature that matches none of the branches falls
        // through and does nothing.
        if(methodSignature.equals("retrieve()"))
        {
            retrieve132();
            return;
        }
        if(methodSignature.equals("add()"))
        {
            add90();
            return;
        }
        if(methodSignature.equals("delete()"))
        {
            delete133();
            return;
        }
        if(methodSignature.equals("updateAll()"))
        {
            updateAll124();
            return;
        }
        // This is the only branch that reads args. args[0] must be a PersonName12, the new key, or
        // the cast throws ClassCastException; updateByDataId queues exactly that one-element
        // array.
        if(methodSignature.equals("update(dataId)"))
        {
            updateByDataId((PersonName12)args[0]);
            return;
        }
        // update130 passes null rather than an empty array to startTask. That causes no trouble
        // here because this branch never touches args.
        if(methodSignature.equals("update()"))
            update130();
    }

    /**
     * The plain setter stores the value and fires "adstate" only while enabled; otherwise the
     * value is stored silently. It does not touch changedColumns or the modified state, so
     * update130 skips this column unless setAdstateTracked or markAllChanged has flagged it.
     */
    public final void setAdstate(String adState)
    {
        if(enabled)
        {
            String oldValue = this.adState;
            this.adState = adState;
            changeNotifier.firePropertyChange("adstate", oldValue, adState);
            return;
        } else
        {
            this.adState = adState;
            return;
        }
    }

    /**
     * This only delegates to the superclass. Every database operation calls it with false in its
     * finally block, so the busy state is cleared on both success and failure.
     */
    public final void setBusy(boolean busy)
    {
        super.setBusy(busy);
    }

    /**
     * This follows the same pattern with the event name "city". retrieve132 loads through these
     * plain setters, so filling a record from the database fires events but never flags columns.
     */
    public final void setCity(String city)
    {
        if(enabled)
        {
            String oldValue = this.city;
            this.city = city;
            changeNotifier.firePropertyChange("city", oldValue, city);
            return;
        } else
        {
            this.city = city;
            return;
        }
    }

    /**
     * The company value is stored as given and fires "company" while enabled. Length is not
     * checked here; a value over 60 characters is rejected only when add90 or an update binds it.
     */
    public final void setCompany(String company)
    {
        if(enabled)
        {
            String oldValue = this.company;
            this.company = company;
            changeNotifier.firePropertyChange("company", oldValue, company);
            return;
        } else
        {
            this.company = company;
            return;
        }
    }

    /**
     * This setter stores the country and fires "country" while enabled. The 30-character limit is
     * enforced only when the value is written to the database.
     */
    public final void setCountry(String country)
    {
        if(enabled)
        {
            String oldValue = this.country;
            this.country = country;
            changeNotifier.firePropertyChange("country", oldValue, country);
            return;
        } else
        {
            this.country = country;
            return;
        }
    }

    /**
     * The event is named "e_mail" after the column, not "email" after the field, so listeners must
     * register for that name.
     */
    public final void setEmail(String email)
    {
        if(enabled)
        {
            String oldValue = this.email;
            this.email = email;
            changeNotifier.firePropertyChange("e_mail", oldValue, email);
            return;
        } else
        {
            this.email = email;
            return;
        }
    }

    /**
     * The extension is stored and "extension" is fired while enabled. Any value longer than six
     * characters is accepted here and fails later when bound.
     */
    public final void setExtension(String extension)
    {
        if(enabled)
        {
            String oldValue = this.extension;
            this.extension = extension;
            changeNotifier.firePropertyChange("extension", oldValue, extension);
            return;
        } else
        {
            this.extension = extension;
            return;
        }
    }

    /**
     * The fax number is stored and "fax" is fired while enabled; it is checked against the
     * 20-character limit only when written.
     */
    public final void setFax(String fax)
    {
        if(enabled)
        {
            String oldValue = this.fax;
            this.fax = fax;
            changeNotifier.firePropertyChange("fax", oldValue, fax);
            return;
        } else
        {
            this.fax = fax;
            return;
        }
    }

    public final void setName(String name)
    {
        dataId.setFirstnameQuiet(name);
    }

    /**
     * The fonction value is stored and "fonction" is fired while enabled. Nothing is flagged, so
     * update130 will not send it without the Tracked variant.
     */
    public final void setFonction(String fonction)
    {
        if(enabled)
        {
            String oldValue = this.fonction;
            this.fonction = fonction;
            changeNotifier.firePropertyChange("fonction", oldValue, fonction);
            return;
        } else
        {
            this.fonction = fonction;
            return;
        }
    }

    public final void setFirstname(String firstname)
    {
        dataId.setNameQuiet(firstname);
    }

    /**
     * The event name is the lower-case column name "streetaddress", not the camel-case field name.
     */
    public final void setStreetAddress(String streetAddress)
    {
        if(enabled)
        {
            String oldValue = this.streetAddress;
            this.streetAddress = streetAddress;
            changeNotifier.firePropertyChange("streetaddress", oldValue, streetAddress);
            return;
        } else
        {
            this.streetAddress = streetAddress;
            return;
        }
    }

    /**
     * This setter stores tel1 and fires "tel1" while enabled; the 20-character limit applies only
     * when the value is written.
     */
    public final void setTel1(String tel1)
    {
        if(enabled)
        {
            String oldValue = this.tel1;
            this.tel1 = tel1;
            changeNotifier.firePropertyChange("tel1", oldValue, tel1);
            return;
        } else
        {
            this.tel1 = tel1;
            return;
        }
    }

    /**
     * This setter stores tel2 and fires "tel2" while enabled, with the same 20-character
     * write-time limit as tel1.
     */
    public final void setTel2(String tel2)
    {
        if(enabled)
        {
            String oldValue = this.tel2;
            this.tel2 = tel2;
            changeNotifier.firePropertyChange("tel2", oldValue, tel2);
            return;
        } else
        {
            this.tel2 = tel2;
            return;
        }
    }

    /**
     * No length check is made here, although TYPE holds a single character. A value such as "AB"
     * is stored and fires "type", then fails with INVALID_LENGTH in add90 or an update.
     */
    public final void setType(String type)
    {
        if(enabled)
        {
            String oldValue = this.type;
            this.type = type;
            changeNotifier.firePropertyChange("type", oldValue, type);
            return;
        } else
        {
            this.type = type;
            return;
        }
    }

    /**
     * The zip code is stored and "zipcode" is fired while enabled; anything longer than 10
     * characters is rejected only on write.
     */
    public final void setZipCode(String zipCode)
    {
        if(enabled)
        {
            String oldValue = this.zipCode;
            this.zipCode = zipCode;
            changeNotifier.firePropertyChange("zipcode", oldValue, zipCode);
            return;
        } else
        {
            this.zipCode = zipCode;
            return;
        }
    }

    /**
     * This inserts one row with all fifteen columns taken from the current fields and key. Any
     * DAException thrown before or by the checks leaves the modified state untouched, because
     * setModified(false) and the notification come after the finally block and are reached only on
     * success.
     */
    public final void add90()
        throws DAException
    {
        // Defer to a background task when the lock cannot be taken
        if(!acquireLock() && dirty)
        {
            // The task is queued under "add()" with no arguments, and invoke maps that signature
            // back to this method. The method then returns at once without touching the database
            // or the busy flag.
            startTask("add()", new Object[0]);
            return;
        }
        try
        {
            // getConnection falls back to JdbcConnection.getInstance(), so this error is raised
            // only when no default connection or datastore is set and that call also returns null.
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // The placeholder order is TYPE, NAME, FIRSTNAME and then the other columns, which
            // differs from tableMeta's column order. The parameter indexes 1 to 15 below follow
            // this INSERT list and must change with it.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchema()).append("\"TPERSON\" (").append("                   \"TYPE\",").append("                   \"NAME\",").append("                   \"FIRSTNAME\",").append("                   \"FONCTION\",").append("                   \"COMPANY\",").append("                   \"STREETADDRESS\",").append("                   \"ZIPCODE\",").append("                   \"CITY\",").append("                   \"ADSTATE\",").append("                   \"COUNTRY\",").append("                   \"E_MAIL\",").append("                   \"TEL1\",").append("                   \"TEL2\",").append("                   \"FAX\",").append("                   \"EXTENSION\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
            // CHAR is used only for TYPE, and VARCHAR for every other column. Length checks run
            // before executeUpdate, so an over-long value fails without reaching the database.
            if(type == null)
                statement.setNull(1, Types.CHAR);
            else
            if(type.length() > 1)
                throw new DAException("INVALID_LENGTH", "type");
            else
                statement.setObject(1, type, Types.CHAR);
            // Both key parts are mandatory. A null name raises COLUMN_NOT_NULLABLE, and one longer
            // than 40 characters raises INVALID_LENGTH; String.length counts UTF-16 units, not
            // bytes.
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(2, getName(), Types.VARCHAR);
            // The firstname limit is 30 characters. A 31-character value stops here with TYPE and
            // NAME already bound but nothing yet sent, and the finally block still closes the
            // statement.
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(3, getFirstname(), Types.VARCHAR);
            // Each optional column binds SQL NULL for a null field. fonction and company allow 60
            // characters, streetaddress and e_mail 70, zipcode 10, city, adstate and country 30,
            // tel1, tel2 and fax 20, and extension 6.
            if(fonction == null)
                statement.setNull(4, Types.VARCHAR);
            else
            if(fonction.length() > 60)
                throw new DAException("INVALID_LENGTH", "fonction");
            else
                statement.setObject(4, fonction, Types.VARCHAR);
            if(company == null)
                statement.setNull(5, Types.VARCHAR);
            else
            if(company.length() > 60)
                throw new DAException("INVALID_LENGTH", "company");
            else
                statement.setObject(5, company, Types.VARCHAR);
            if(streetAddress == null)
                statement.setNull(6, Types.VARCHAR);
            else
            if(streetAddress.length() > 70)
                throw new DAException("INVALID_LENGTH", "streetaddress");
            else
                statement.setObject(6, streetAddress, Types.VARCHAR);
            if(zipCode == null)
                statement.setNull(7, Types.VARCHAR);
            else
            if(zipCode.length() > 10)
                throw new DAException("INVALID_LENGTH", "zipcode");
            else
                statement.setObject(7, zipCode, Types.VARCHAR);
            if(city == null)
                statement.setNull(8, Types.VARCHAR);
            else
            if(city.length() > 30)
                throw new DAException("INVALID_LENGTH", "city");
            else
                statement.setObject(8, city, Types.VARCHAR);
            if(adState == null)
                statement.setNull(9, Types.VARCHAR);
            else
            if(adState.length() > 30)
                throw new DAException("INVALID_LENGTH", "adstate");
            else
                statement.setObject(9, adState, Types.VARCHAR);
            if(country == null)
                statement.setNull(10, Types.VARCHAR);
            else
            if(country.length() > 30)
                throw new DAException("INVALID_LENGTH", "country");
            else
                statement.setObject(10, country, Types.VARCHAR);
            if(email == null)
                statement.setNull(11, Types.VARCHAR);
            else
            if(email.length() > 70)
                throw new DAException("INVALID_LENGTH", "e_mail");
            else
                statement.setObject(11, email, Types.VARCHAR);
            if(tel1 == null)
                statement.setNull(12, Types.VARCHAR);
            else
            if(tel1.length() > 20)
                throw new DAException("INVALID_LENGTH", "tel1");
            else
                statement.setObject(12, tel1, Types.VARCHAR);
            if(tel2 == null)
                statement.setNull(13, Types.VARCHAR);
            else
            if(tel2.length() > 20)
                throw new DAException("INVALID_LENGTH", "tel2");
            else
                statement.setObject(13, tel2, Types.VARCHAR);
            if(fax == null)
                statement.setNull(14, Types.VARCHAR);
            else
            if(fax.length() > 20)
                throw new DAException("INVALID_LENGTH", "fax");
            else
                statement.setObject(14, fax, Types.VARCHAR);
            // extension has the tightest limit: a six-character value binds, and a seven-character
            // one throws INVALID_LENGTH naming "extension".
            if(extension == null)
                statement.setNull(15, Types.VARCHAR);
            else
            if(extension.length() > 6)
                throw new DAException("INVALID_LENGTH", "extension");
            else
                statement.setObject(15, extension, Types.VARCHAR);
            // executeUpdate returns the number of rows inserted, and any count other than 1 is
            // turned into a DAException below.
            int updateCount = statement.executeUpdate();
            // The statement is closed on each path by hand here, and the finally block closes it
            // on any other exit.
            if(updateCount == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(updateCount > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException se)
        {
            // Any SQLException from preparing, binding or executing is wrapped with the text
            // "add() " and the cause, so callers only ever see DAException.
            throw new DAException("ERROR_IN_METHOD", "add() ", se);
        }
        finally
        {
            // closeStatement runs on every exit, even after a manual close. statement is then
            // cleared and the busy flag reset, whether or not an exception is propagating.
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // This point is reached only on success. It clears the column flags and the key's modified
        // state before errorHandler is told about "add()".
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * The copy is built over a clone of dataId and the same datastore, and the String fields are
     * shared. The flags are not copied, so the copy's changedColumns starts all false even if the
     * source had pending tracked changes.
     */
    public final Object clone()
    {
        PersonRecord6 tableRef = new PersonRecord6((PersonName12)dataId.clone(), datastore);
        tableRef.type = type;
        tableRef.fonction = fonction;
        tableRef.company = company;
        tableRef.streetAddress = streetAddress;
        tableRef.zipCode = zipCode;
        tableRef.city = city;
        tableRef.adState = adState;
        tableRef.country = country;
        tableRef.email = email;
        tableRef.tel1 = tel1;
        tableRef.tel2 = tel2;
        tableRef.fax = fax;
        tableRef.extension = extension;
        return tableRef;
    }

    /**
     * This deletes the row whose NAME and FIRSTNAME equal the current key. The non-key fields are
     * neither read nor cleared, so the object still holds the deleted row's values afterwards.
     */
    public final void delete133()
        throws DAException
    {
        if(!acquireLock() && dirty)
        {
            startTask("delete()", new Object[0]);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Only the key is bound, at indexes 1 and 2, using the same null rules and the 40- and
            // 30-character limits as add90.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchema()).append("\"TPERSON\" WHERE ").append("             \"NAME\" = ? AND ").append("             \"FIRSTNAME\" = ? ").toString());
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(1, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(2, getFirstname(), Types.VARCHAR);
            int updateCount = statement.executeUpdate();
            // Zero affected rows means no row had this key and raises METHOD_AFFCTD_NOROWS; more
            // than one raises METHOD_AFFCTD_MULTROWS. Either way the modified state is not
            // cleared.
            if(updateCount == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(updateCount > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException se)
        {
            throw new DAException("ERROR_IN_METHOD", "delete() ", se);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // On success the flags are cleared and errorHandler gets notifyModified with "delete()",
        // the same call the writes use.
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Two records are equal when dataId.equals holds and each of the thirteen column fields is
     * either the same reference, null on both sides, or equal by String.equals. For example, city
     * null on one side and "" on the other makes them unequal.
     */
    public final boolean equals(Object object)
    {
        if(!(object instanceof PersonRecord6))
            return false;
        PersonRecord6 data = (PersonRecord6)object;
        if(!dataId.equals(data.dataId))
            return false;
        // The reference check comes first, so two nulls or a shared String pass without a call.
        // Only differing references reach the null test and String.equals.
        if(type != data.type)
        {
            if(type == null || data.type == null)
                return false;
            if(!type.equals(data.type))
                return false;
        }
        if(fonction != data.fonction)
        {
            if(fonction == null || data.fonction == null)
                return false;
            if(!fonction.equals(data.fonction))
                return false;
        }
        if(company != data.company)
        {
            if(company == null || data.company == null)
                return false;
            if(!company.equals(data.company))
                return false;
        }
        if(streetAddress != data.streetAddress)
        {
            if(streetAddress == null || data.streetAddress == null)
                return false;
            if(!streetAddress.equals(data.streetAddress))
                return false;
        }
        if(zipCode != data.zipCode)
        {
            if(zipCode == null || data.zipCode == null)
                return false;
            if(!zipCode.equals(data.zipCode))
                return false;
        }
        if(city != data.city)
        {
            if(city == null || data.city == null)
                return false;
            if(!city.equals(data.city))
                return false;
        }
        if(adState != data.adState)
        {
            if(adState == null || data.adState == null)
                return false;
            if(!adState.equals(data.adState))
                return false;
        }
        if(country != data.country)
        {
            if(country == null || data.country == null)
                return false;
            if(!country.equals(data.country))
                return false;
        }
        if(email != data.email)
        {
            if(email == null || data.email == null)
                return false;
            if(!email.equals(data.email))
                return false;
        }
        if(tel1 != data.tel1)
        {
            if(tel1 == null || data.tel1 == null)
                return false;
            if(!tel1.equals(data.tel1))
                return false;
        }
        if(tel2 != data.tel2)
        {
            if(tel2 == null || data.tel2 == null)
                return false;
            if(!tel2.equals(data.tel2))
                return false;
        }
        if(fax != data.fax)
        {
            if(fax == null || data.fax == null)
                return false;
            if(!fax.equals(data.fax))
                return false;
        }
        if(extension != data.extension)
        {
            if(extension == null || data.extension == null)
                return false;
            if(!extension.equals(data.extension))
                return false;
        }
        return true;
    }

    /**
     * The connection is chosen in this order: the static default connection, then this record's
     * datastore, then JdbcConnection.getInstance(). Once a default is set, every instance uses it
     * even if it was built with its own datastore.
     */
    public final JdbcConnection getConnection()
    {
        if(getDefaultConnection() != null)
            return getDefaultConnection();
        if(datastore != null)
            return datastore;
        else
            return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection()
    {
        return defaultConnection;
    }

    /**
     * The value is read straight from the key object, so it reflects setFirstnameTracked or
     * setDataId at once and is what every WHERE clause binds as FIRSTNAME.
     */
    public final String getFirstname()
    {
        return dataId.firstname;
    }

    /**
     * The value is read from dataId.name, which every statement binds as NAME.
     */
    public final String getName()
    {
        return dataId.name;
    }

    /**
     * The key object itself is reported as this record's owner.
     */
    public final BaseBean getOwner()
    {
        return dataId;
    }

    public static final String getSchema()
    {
        return schema;
    }

    public final boolean hasChildren()
    {
        return true;
    }

    /**
     * A change to the key alone makes the record count as modified. That lets update130 run even
     * when no column flag is set, and in that case it calls markAllChanged.
     */
    public final boolean isModified()
    {
        if(super.isModified() || dataId.modified)
            return true;
        else
            return false;
    }

    /**
     * This loads the thirteen non-key columns for the current key through the plain setters, so
     * listeners see events while enabled but no column is flagged. setModified(false) at the end
     * then discards any earlier pending flags.
     */
    public final void retrieve132()
        throws DAException
    {
        if(!acquireLock() && dirty)
        {
            startTask("retrieve()", new Object[0]);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // The result columns come back in tableMeta's order, so result index 1 is TYPE and 13
            // is EXTENSION. The key bindings are the same as in delete133.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"TYPE\",             \"FONCTION\",             \"COMPANY\",             \"STREETADDRESS\",             \"ZIPCODE\",             \"CITY\",             \"ADSTATE\",             \"COUNTRY\",             \"E_MAIL\",             \"TEL1\",             \"TEL2\",             \"FAX\",             \"EXTENSION\"         FROM ").append(getSchema()).append("\"TPERSON\" WHERE ").append("             \"NAME\" = ? AND ").append("             \"FIRSTNAME\" = ? ").toString());
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(1, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(2, getFirstname(), Types.VARCHAR);
            ResultSet resultSet = statement.executeQuery();
            // If no row matches, METHOD_NO_RESULTS is raised and every field keeps its previous
            // value. When more than one row matches, only the first is read.
            if(!resultSet.next())
            {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            setType(resultSet.getString(1));
            if(resultSet.wasNull())
                setType(null);
            setFonction(resultSet.getString(2));
            if(resultSet.wasNull())
                setFonction(null);
            setCompany(resultSet.getString(3));
            if(resultSet.wasNull())
                setCompany(null);
            setStreetAddress(resultSet.getString(4));
            if(resultSet.wasNull())
                setStreetAddress(null);
            setZipCode(resultSet.getString(5));
            if(resultSet.wasNull())
                setZipCode(null);
            setCity(resultSet.getString(6));
            if(resultSet.wasNull())
                setCity(null);
            setAdstate(resultSet.getString(7));
            if(resultSet.wasNull())
                setAdstate(null);
            setCountry(resultSet.getString(8));
            if(resultSet.wasNull())
                setCountry(null);
            setEmail(resultSet.getString(9));
            if(resultSet.wasNull())
                setEmail(null);
            setTel1(resultSet.getString(10));
            if(resultSet.wasNull())
                setTel1(null);
            setTel2(resultSet.getString(11));
            if(resultSet.wasNull())
                setTel2(null);
            setFax(resultSet.getString(12));
            if(resultSet.wasNull())
                setFax(null);
            setExtension(resultSet.getString(13));
            if(resultSet.wasNull())
                setExtension(null);
            statement.close();
        }
        catch(SQLException se)
        {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", se);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        // Success is reported through notifyRetrieved rather than the notifyModified call the
        // writes use.
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Flag 6 is ADSTATE, the seventh name in tableMeta's column list. Unlike setAdstate, this
     * variant marks the record modified and fires the event regardless of enabled.
     */
    public final void setAdstateTracked(String adState)
    {
        String oldValue = this.adState;
        changedColumns[6] = true;
        this.adState = adState;
        setModified(true);
        changeNotifier.firePropertyChange("adstate", oldValue, adState);
    }

    /**
     * All thirteen flags are raised so the next update130 or updateByDataId writes every non-key
     * column. Both methods call this whenever the key object reports itself modified.
     */
    public final void markAllChanged()
    {
        for(int i = 0; i < changedColumns.length; i++)
            changedColumns[i] = true;

    }

    /**
     * Flag 5 is CITY. The flag stays raised until a successful operation calls setModified(false).
     */
    public final void setCityTracked(String city)
    {
        String oldValue = this.city;
        changedColumns[5] = true;
        this.city = city;
        setModified(true);
        changeNotifier.firePropertyChange("city", oldValue, city);
    }

    /**
     * Flag 2 is COMPANY. The event fires unconditionally, unlike in the plain setCompany.
     */
    public final void setCompanyTracked(String company)
    {
        String oldValue = this.company;
        changedColumns[2] = true;
        this.company = company;
        setModified(true);
        changeNotifier.firePropertyChange("company", oldValue, company);
    }

    /**
     * Flag 7 is COUNTRY. Setting it also marks the whole record modified, which update130
     * requires.
     */
    public final void setCountryTracked(String country)
    {
        String oldValue = this.country;
        changedColumns[7] = true;
        this.country = country;
        setModified(true);
        changeNotifier.firePropertyChange("country", oldValue, country);
    }

    /**
     * This replaces the key object, rejecting null with CANT_SET_DATAID_NULL, and treats every key
     * part as changed by setting all of the new key's modified10 flags. The three events carry the
     * replaced key object and its old name and firstname.
     */
    public final void setDataId(PersonName12 dataId)
        throws DAException
    {
        if(dataId == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        PersonName12 oldValue = this.dataId;
        this.dataId = dataId;
        // Without this step the binder would stay attached to the replaced key object.
        dataIdBinder.setSource(this.dataId);
        setModified(true);
        // The flags are raised on the caller's object, which this record now holds by reference,
        // so the caller sees them too.
        for(int i = 0; i < this.dataId.modified10.length; i++)
            this.dataId.modified10[i] = true;

        // These events go through this record's own firePropertyChange, whereas the column setters
        // use changeNotifier.
        firePropertyChange("dataId", oldValue, dataId);
        firePropertyChange("name", oldValue.name, dataId.name);
        firePropertyChange("firstname", oldValue.firstname, dataId.firstname);
    }

    /**
     * Flag 8 is E_MAIL, and the event carries the column-style name "e_mail".
     */
    public final void setEmailTracked(String email)
    {
        String oldValue = this.email;
        changedColumns[8] = true;
        this.email = email;
        setModified(true);
        changeNotifier.firePropertyChange("e_mail", oldValue, email);
    }

    /**
     * Flag 12 is EXTENSION, the last entry, so markAllChanged's loop bound equals the highest
     * index plus one.
     */
    public final void setExtensionTracked(String extension)
    {
        String oldValue = this.extension;
        changedColumns[12] = true;
        this.extension = extension;
        setModified(true);
        changeNotifier.firePropertyChange("extension", oldValue, extension);
    }

    /**
     * Flag 11 is FAX. It and the other twelve flags are reset together by setModified(false).
     */
    public final void setFaxTracked(String fax)
    {
        String oldValue = this.fax;
        changedColumns[11] = true;
        this.fax = fax;
        setModified(true);
        changeNotifier.firePropertyChange("fax", oldValue, fax);
    }

    /**
     * This goes through dataId's own setter, so any change tracking for the key happens inside
     * PersonName12 rather than in changedColumns. isModified picks it up through dataId.modified.
     */
    public final void setFirstnameTracked(String value)
    {
        dataId.setFirstname(value);
    }

    /**
     * Flag 1 is FONCTION. The plain setFonction raises no flag.
     */
    public final void setFonctionTracked(String fonction)
    {
        String oldValue = this.fonction;
        changedColumns[1] = true;
        this.fonction = fonction;
        setModified(true);
        changeNotifier.firePropertyChange("fonction", oldValue, fonction);
    }

    /**
     * Clearing also resets the key's modified state and every column flag, while setting true only
     * forwards to the superclass. Every successful operation ends with setModified(false).
     */
    public final void setModified(boolean value)
    {
        if(!value)
        {
            dataId.setModified(false);
            for(int i = 0; i < changedColumns.length; i++)
                changedColumns[i] = false;

        }
        super.setModified(value);
    }

    /**
     * The key's name changes inside PersonName12. isModified then reports true, and update130
     * responds by writing every column.
     */
    public final void setNameTracked(String value)
    {
        dataId.setName(value);
    }

    /**
     * This normalises the shared prefix: null becomes empty, empty stays empty, "APP" becomes
     * "APP." and "APP." is kept. The statements then read APP."TPERSON".
     */
    public static final void setSchema(String aSchema)
    {
        if(aSchema == null)
            schema = "";
        else
        if(aSchema.equals(""))
            schema = aSchema;
        else
        if(!aSchema.endsWith("."))
            schema = (new StringBuffer()).append(aSchema).append(".").toString();
        else
            schema = aSchema;
    }

    /**
     * Flag 3 is STREETADDRESS, the fourth column in tableMeta's list.
     */
    public final void setStreetAddressTracked(String streetAddress)
    {
        String oldValue = this.streetAddress;
        changedColumns[3] = true;
        this.streetAddress = streetAddress;
        setModified(true);
        changeNotifier.firePropertyChange("streetaddress", oldValue, streetAddress);
    }

    /**
     * Flag 9 is TEL1. The 20-character limit is checked only when update130 binds it.
     */
    public final void setTel1Tracked(String tel1)
    {
        String oldValue = this.tel1;
        changedColumns[9] = true;
        this.tel1 = tel1;
        setModified(true);
        changeNotifier.firePropertyChange("tel1", oldValue, tel1);
    }

    /**
     * Flag 10 is TEL2. It is set before the assignment, so the flag is raised even when the new
     * value equals the old one.
     */
    public final void setTel2Tracked(String tel2)
    {
        String oldValue = this.tel2;
        changedColumns[10] = true;
        this.tel2 = tel2;
        setModified(true);
        changeNotifier.firePropertyChange("tel2", oldValue, tel2);
    }

    /**
     * Flag 0 is TYPE, the only CHAR column. No length check is made here, so a value longer than
     * one character is caught only when an update binds it.
     */
    public final void setTypeTracked(String type)
    {
        String oldValue = this.type;
        changedColumns[0] = true;
        this.type = type;
        setModified(true);
        changeNotifier.firePropertyChange("type", oldValue, type);
    }

    /**
     * Flag 4 is ZIPCODE, limited to 10 characters at write time.
     */
    public final void setZipCodeTracked(String zipCode)
    {
        String oldValue = this.zipCode;
        changedColumns[4] = true;
        this.zipCode = zipCode;
        setModified(true);
        changeNotifier.firePropertyChange("zipcode", oldValue, zipCode);
    }

    /**
     * This is toDelimited with "." as the separator.
     */
    public final String toString()
    {
        return toDelimited(".");
    }

    /**
     * The fields are joined in add90's INSERT order, with StringBuffer writing null fields as the
     * text "null". For example, type "P", name "A", firstname "B", everything else null and
     * delimiter "," give "P,A,B" followed by twelve ",null" parts.
     */
    public final String toDelimited(String delimiter)
    {
        return (new StringBuffer()).append(type).append(delimiter).append(getName()).append(delimiter).append(getFirstname()).append(delimiter).append(fonction).append(delimiter).append(company).append(delimiter).append(streetAddress).append(delimiter).append(zipCode).append(delimiter).append(city).append(delimiter).append(adState).append(delimiter).append(country).append(delimiter).append(email).append(delimiter).append(tel1).append(delimiter).append(tel2).append(delimiter).append(fax).append(delimiter).append(extension).toString();
    }

    // Updates only the columns flagged in changedColumns
    public final void update130()
        throws DAException
    {
        // The task is queued under "update()" with null args, which the matching branch in invoke
        // never reads.
        if(!acquireLock() && dirty)
        {
            startTask("update()", null);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // NO_CHANGES_MADE is raised when neither the superclass nor the key reports a change.
            // A record filled only through plain setters or direct field writes therefore cannot
            // be saved through this method.
            if(!isModified())
                throw new DAException("NO_CHANGES_MADE");
            // A changed key forces every column into the SET list, not just the flagged ones.
            if(dataId.modified)
                markAllChanged();
            // Parameters are bound by position, so the bindings below walk the flags in index
            // order and finish with NAME and FIRSTNAME, with idx advancing only for flagged
            // columns. With only city and fax flagged, city is 1, fax 2, name 3 and firstname 4.
            statement = getConnection().getConnection().prepareStatement(tableMeta.buildUpdate(getSchema(), changedColumns));
            int idx = 1;
            if(changedColumns[0])
                if(type == null)
                {
                    statement.setNull(idx++, Types.CHAR);
                } else
                {
                    if(type.length() > 1)
                        throw new DAException("INVALID_LENGTH", "type");
                    statement.setObject(idx++, type, Types.CHAR);
                }
            if(changedColumns[1])
                if(fonction == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(fonction.length() > 60)
                        throw new DAException("INVALID_LENGTH", "fonction");
                    statement.setObject(idx++, fonction, Types.VARCHAR);
                }
            if(changedColumns[2])
                if(company == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(company.length() > 60)
                        throw new DAException("INVALID_LENGTH", "company");
                    statement.setObject(idx++, company, Types.VARCHAR);
                }
            if(changedColumns[3])
                if(streetAddress == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(streetAddress.length() > 70)
                        throw new DAException("INVALID_LENGTH", "streetaddress");
                    statement.setObject(idx++, streetAddress, Types.VARCHAR);
                }
            if(changedColumns[4])
                if(zipCode == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(zipCode.length() > 10)
                        throw new DAException("INVALID_LENGTH", "zipcode");
                    statement.setObject(idx++, zipCode, Types.VARCHAR);
                }
            if(changedColumns[5])
                if(city == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(city.length() > 30)
                        throw new DAException("INVALID_LENGTH", "city");
                    statement.setObject(idx++, city, Types.VARCHAR);
                }
            if(changedColumns[6])
                if(adState == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(adState.length() > 30)
                        throw new DAException("INVALID_LENGTH", "adstate");
                    statement.setObject(idx++, adState, Types.VARCHAR);
                }
            if(changedColumns[7])
                if(country == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(country.length() > 30)
                        throw new DAException("INVALID_LENGTH", "country");
                    statement.setObject(idx++, country, Types.VARCHAR);
                }
            if(changedColumns[8])
                if(email == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(email.length() > 70)
                        throw new DAException("INVALID_LENGTH", "e_mail");
                    statement.setObject(idx++, email, Types.VARCHAR);
                }
            if(changedColumns[9])
                if(tel1 == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(tel1.length() > 20)
                        throw new DAException("INVALID_LENGTH", "tel1");
                    statement.setObject(idx++, tel1, Types.VARCHAR);
                }
            if(changedColumns[10])
                if(tel2 == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(tel2.length() > 20)
                        throw new DAException("INVALID_LENGTH", "tel2");
                    statement.setObject(idx++, tel2, Types.VARCHAR);
                }
            if(changedColumns[11])
                if(fax == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(fax.length() > 20)
                        throw new DAException("INVALID_LENGTH", "fax");
                    statement.setObject(idx++, fax, Types.VARCHAR);
                }
            if(changedColumns[12])
                if(extension == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(extension.length() > 6)
                        throw new DAException("INVALID_LENGTH", "extension");
                    statement.setObject(idx++, extension, Types.VARCHAR);
                }
            // The WHERE key is bound last from the current dataId, with the same null and length
            // rules as in the other methods.
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(idx++, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            // There is no post-increment here because this is the final placeholder.
            statement.setObject(idx, getFirstname(), Types.VARCHAR);
            int updateCount = statement.executeUpdate();
            // The statement is not closed by hand on these paths; the finally block closes it.
            if(updateCount == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if(updateCount > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        catch(SQLException se)
        {
            throw new DAException("ERROR_IN_METHOD", "update() ", se);
        }
        finally
        {
            // A failure to close becomes a DAException, and under Java rules it replaces any
            // exception already leaving the try block.
            try
            {
                if(statement != null)
                    statement.close();
            }
            catch(SQLException se)
            {
                throw new DAException("ERROR_IN_METHOD", "update() ", se);
            }
            statement = null;
            setBusy(false);
        }
        // Only a successful single-row update reaches this point, clearing the flags that chose
        // the SET list.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    // Binds the new key first, then the changed columns, then the current key
    public final void updateByDataId(PersonName12 dataId)
        throws DAException
    {
        // The new key travels as the task's single argument, which matches the args[0] cast in
        // invoke.
        if(!acquireLock() && dirty)
        {
            startTask("update(dataId)", new Object[] {
                dataId
            });
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // The parameter shadows the field: dataId is the new key and this.dataId is the row's
            // current one.
            if(dataId == null)
                throw new DAException("CANT_SET_DATAID_NULL");
            // The flags are forced according to the current key's state, not the new one's.
            if(this.dataId.modified)
                markAllChanged();
            // The bindings below fill the new key first, then the flagged columns, then the old
            // key. With no flags that is four placeholders, and with every flag set it is 17.
            statement = getConnection().getConnection().prepareStatement(tableMeta.buildUpdateMixed(getSchema(), changedColumns));
            int idx = 1;
            // The new key follows the same rules as the current one: name non-null and up to 40
            // characters, firstname non-null and up to 30.
            if(dataId.name != null)
            {
                if(dataId.name.length() > 40)
                    throw new DAException("INVALID_LENGTH", "name");
                statement.setObject(idx++, dataId.name, Types.VARCHAR);
            } else
            {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if(dataId.firstname != null)
            {
                if(dataId.firstname.length() > 30)
                    throw new DAException("INVALID_LENGTH", "firstname");
                statement.setObject(idx++, dataId.firstname, Types.VARCHAR);
            } else
            {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if(changedColumns[0])
                if(type == null)
                {
                    statement.setNull(idx++, Types.CHAR);
                } else
                {
                    if(type.length() > 1)
                        throw new DAException("INVALID_LENGTH", "type");
                    statement.setObject(idx++, type, Types.CHAR);
                }
            if(changedColumns[1])
                if(fonction == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(fonction.length() > 60)
                        throw new DAException("INVALID_LENGTH", "fonction");
                    statement.setObject(idx++, fonction, Types.VARCHAR);
                }
            if(changedColumns[2])
                if(company == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(company.length() > 60)
                        throw new DAException("INVALID_LENGTH", "company");
                    statement.setObject(idx++, company, Types.VARCHAR);
                }
            if(changedColumns[3])
                if(streetAddress == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(streetAddress.length() > 70)
                        throw new DAException("INVALID_LENGTH", "streetaddress");
                    statement.setObject(idx++, streetAddress, Types.VARCHAR);
                }
            if(changedColumns[4])
                if(zipCode == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(zipCode.length() > 10)
                        throw new DAException("INVALID_LENGTH", "zipcode");
                    statement.setObject(idx++, zipCode, Types.VARCHAR);
                }
            if(changedColumns[5])
                if(city == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(city.length() > 30)
                        throw new DAException("INVALID_LENGTH", "city");
                    statement.setObject(idx++, city, Types.VARCHAR);
                }
            if(changedColumns[6])
                if(adState == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(adState.length() > 30)
                        throw new DAException("INVALID_LENGTH", "adstate");
                    statement.setObject(idx++, adState, Types.VARCHAR);
                }
            if(changedColumns[7])
                if(country == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(country.length() > 30)
                        throw new DAException("INVALID_LENGTH", "country");
                    statement.setObject(idx++, country, Types.VARCHAR);
                }
            if(changedColumns[8])
                if(email == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(email.length() > 70)
                        throw new DAException("INVALID_LENGTH", "e_mail");
                    statement.setObject(idx++, email, Types.VARCHAR);
                }
            if(changedColumns[9])
                if(tel1 == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(tel1.length() > 20)
                        throw new DAException("INVALID_LENGTH", "tel1");
                    statement.setObject(idx++, tel1, Types.VARCHAR);
                }
            if(changedColumns[10])
                if(tel2 == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(tel2.length() > 20)
                        throw new DAException("INVALID_LENGTH", "tel2");
                    statement.setObject(idx++, tel2, Types.VARCHAR);
                }
            if(changedColumns[11])
                if(fax == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(fax.length() > 20)
                        throw new DAException("INVALID_LENGTH", "fax");
                    statement.setObject(idx++, fax, Types.VARCHAR);
                }
            if(changedColumns[12])
                if(extension == null)
                {
                    statement.setNull(idx++, Types.VARCHAR);
                } else
                {
                    if(extension.length() > 6)
                        throw new DAException("INVALID_LENGTH", "extension");
                    statement.setObject(idx++, extension, Types.VARCHAR);
                }
            // The old key locates the row, so it is bound after the column values, at the last two
            // positions.
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(idx++, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(idx, getFirstname(), Types.VARCHAR);
            int updateCount = statement.executeUpdate();
            if(updateCount == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if(updateCount > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // The record switches to the new key only after exactly one row changes. setDataId
            // marks it modified, but the setModified(false) after the finally block clears that
            // again.
            setDataId(dataId);
        }
        catch(SQLException se)
        {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", se);
        }
        finally
        {
            // A close failure is reported under "update(dataId) ", and like in update130 it
            // replaces any exception already propagating.
            try
            {
                if(statement != null)
                    statement.close();
            }
            catch(SQLException se)
            {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", se);
            }
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * This writes all thirteen columns whether or not they are flagged and does not require
     * isModified. It therefore also saves values set through plain setters or direct field writes.
     */
    public final void updateAll124()
        throws DAException
    {
        if(!acquireLock() && dirty)
        {
            startTask("updateAll()", new Object[0]);
            return;
        }
        try
        {
            if(getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");
            // Placeholders 1 to 13 follow tableMeta's column order and 14 and 15 are the key,
            // which differs from add90's order, so these indexes are not interchangeable with
            // add90's.
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("UPDATE ").append(getSchema()).append("\"TPERSON\" SET ").append("                   \"TYPE\" = ?, ").append("                   \"FONCTION\" = ?, ").append("                   \"COMPANY\" = ?, ").append("                   \"STREETADDRESS\" = ?, ").append("                   \"ZIPCODE\" = ?, ").append("                   \"CITY\" = ?, ").append("                   \"ADSTATE\" = ?, ").append("                   \"COUNTRY\" = ?, ").append("                   \"E_MAIL\" = ?, ").append("                   \"TEL1\" = ?, ").append("                   \"TEL2\" = ?, ").append("                   \"FAX\" = ?, ").append("                   \"EXTENSION\" = ?").append("         WHERE ").append("             \"NAME\" = ? AND ").append("             \"FIRSTNAME\" = ? ").toString());
            if(type == null)
                statement.setNull(1, Types.CHAR);
            else
            if(type.length() > 1)
                throw new DAException("INVALID_LENGTH", "type");
            else
                statement.setObject(1, type, Types.CHAR);
            if(fonction == null)
                statement.setNull(2, Types.VARCHAR);
            else
            if(fonction.length() > 60)
                throw new DAException("INVALID_LENGTH", "fonction");
            else
                statement.setObject(2, fonction, Types.VARCHAR);
            if(company == null)
                statement.setNull(3, Types.VARCHAR);
            else
            if(company.length() > 60)
                throw new DAException("INVALID_LENGTH", "company");
            else
                statement.setObject(3, company, Types.VARCHAR);
            if(streetAddress == null)
                statement.setNull(4, Types.VARCHAR);
            else
            if(streetAddress.length() > 70)
                throw new DAException("INVALID_LENGTH", "streetaddress");
            else
                statement.setObject(4, streetAddress, Types.VARCHAR);
            if(zipCode == null)
                statement.setNull(5, Types.VARCHAR);
            else
            if(zipCode.length() > 10)
                throw new DAException("INVALID_LENGTH", "zipcode");
            else
                statement.setObject(5, zipCode, Types.VARCHAR);
            if(city == null)
                statement.setNull(6, Types.VARCHAR);
            else
            if(city.length() > 30)
                throw new DAException("INVALID_LENGTH", "city");
            else
                statement.setObject(6, city, Types.VARCHAR);
            if(adState == null)
                statement.setNull(7, Types.VARCHAR);
            else
            if(adState.length() > 30)
                throw new DAException("INVALID_LENGTH", "adstate");
            else
                statement.setObject(7, adState, Types.VARCHAR);
            if(country == null)
                statement.setNull(8, Types.VARCHAR);
            else
            if(country.length() > 30)
                throw new DAException("INVALID_LENGTH", "country");
            else
                statement.setObject(8, country, Types.VARCHAR);
            if(email == null)
                statement.setNull(9, Types.VARCHAR);
            else
            if(email.length() > 70)
                throw new DAException("INVALID_LENGTH", "e_mail");
            else
                statement.setObject(9, email, Types.VARCHAR);
            if(tel1 == null)
                statement.setNull(10, Types.VARCHAR);
            else
            if(tel1.length() > 20)
                throw new DAException("INVALID_LENGTH", "tel1");
            else
                statement.setObject(10, tel1, Types.VARCHAR);
            if(tel2 == null)
                statement.setNull(11, Types.VARCHAR);
            else
            if(tel2.length() > 20)
                throw new DAException("INVALID_LENGTH", "tel2");
            else
                statement.setObject(11, tel2, Types.VARCHAR);
            if(fax == null)
                statement.setNull(12, Types.VARCHAR);
            else
            if(fax.length() > 20)
                throw new DAException("INVALID_LENGTH", "fax");
            else
                statement.setObject(12, fax, Types.VARCHAR);
            if(extension == null)
                statement.setNull(13, Types.VARCHAR);
            else
            if(extension.length() > 6)
                throw new DAException("INVALID_LENGTH", "extension");
            else
                statement.setObject(13, extension, Types.VARCHAR);
            if(getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            statement.setObject(14, getName(), Types.VARCHAR);
            if(getFirstname() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(getFirstname().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            statement.setObject(15, getFirstname(), Types.VARCHAR);
            int updateCount = statement.executeUpdate();
            if(updateCount == 0)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if(updateCount > 1)
            {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException se)
        {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", se);
        }
        finally
        {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // On success the flags are cleared, even though this method never read them, and
        // errorHandler is told about "updateAll()".
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

}
