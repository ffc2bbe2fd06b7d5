/*
 * Maps one row of the tperson table, keyed by the name and firstname columns, to a bean with
 * thirteen nullable string columns, and runs JDBC insert, select, delete and update statements for
 * that row. The composite key lives in the PersonName3 held in dataId. The other columns are
 * public fields: their plain setters only fire property changes, while their Dirty setters also
 * set an index in changedFlags. update() and updateByDataId() bind only the flagged columns to SQL
 * built from the shared metadata, and every successful database method ends with
 * setModified(false), which clears those flags. Each database method runs at once when
 * acquireLock() succeeds or the object is not dirty; otherwise it hands its own name to startTask,
 * and invoke maps those same names back to the methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Equality covers dataId plus all thirteen column fields. clone builds a fresh instance instead of
 * calling super.clone.
 */
public final class Person3 extends PersistentObject implements Cloneable, Serializable
{
/**
 * This connection is static and shared by every instance. Whenever it is non-null, getConnection
 * returns it ahead of the per-instance datastore.
 */
private static JdbcConnection defaultConnection;
/**
 * This prefix is static and is placed before the quoted table name in every statement. It starts
 * as "dbo." and setSchemaPrefix normalizes any new value.
 */
private static String schemaPrefix = "dbo.";
/**
 * Holds the two key columns. The constructor and setDataId never leave it null, and getName,
 * getFirstname and every key bind read through it.
 */
public PersonName3 dataId;
/**
 * Relays property changes between dataId and this bean. Because the field is transient, it is left
 * out of serialization.
 */
private transient PropertyRelay observer;


/**
 * CHAR column at changedFlags index 0. Every write path rejects values longer than one character.
 */
public java.lang.String
type = null;


public java.lang.String
fonction = null;


public java.lang.String
company = null;


public java.lang.String
streetAddress = null;


public java.lang.String
zipCode = null;


public java.lang.String
city = null;


public java.lang.String
adState = null;


public java.lang.String
country = null;


public java.lang.String
email = null;


public java.lang.String
tel1 = null;


public java.lang.String
tel2 = null;


public java.lang.String
fax = null;


public java.lang.String
extension = null;
/**
 * Holds one flag per non-key column, in the same order as the column list in metadata: 0 type, 1
 * fonction, 2 company, 3 streetaddress, 4 zipcode, 5 city, 6 adstate, 7 country, 8 e_mail, 9 tel1,
 * 10 tel2, 11 fax, 12 extension. The update methods bind by these indexes, so the length and order
 * must match that list.
 */
public boolean[] changedFlags = { false, false, false, false, false, false, false, false, false, false, false, false, false };
/**
 * Describes the table, its key columns and the ordered non-key columns. buildUpdate and
 * buildUpdateMixed turn changedFlags into SET clauses against this description, and the
 * description is shared by every instance.
 */
public static UpdateStatement metadata = new UpdateStatement("tperson", new String[] { "name", "firstname" },
	new String[] { "type", "fonction", "company", "streetaddress", "zipcode", "city", "adstate", "country",
	"e_mail", "tel1", "tel2", "fax", "extension" }, new String[] { "name", "firstname" }, null);

/**
 * Gives no key and no connection, so getConnection falls back to the default connection or
 * JdbcConnection.getInstance().
 */
public Person3()
{
	this(null, null);
}
/**
 * Starts with an empty key and the given connection.
 */
public Person3(JdbcConnection pConn)
{
	this(null, pConn);
}
/**
 * Every constructor ends here, so dataId and observer are always set up by this body.
 */
public Person3(PersonName3 newDataId, JdbcConnection pConn)
{
	super(pConn);
	// A null key is replaced with an empty PersonName3, so the key getters have an object to read
	// even before a key is assigned.
	if (newDataId == null)
		{
		dataId = new PersonName3();
		}
	else
		{
		dataId = newDataId;
		}
	// The relay must be built after dataId is final, because it is bound to that exact key object.
	observer = new PropertyRelay(dataId,this);
}
/**
 * Dispatches by exact string match on the same names the database methods pass to startTask, so
 * any renaming must change both places together. An unknown name does nothing.
 */
public final void invoke(String m, Object[] args) throws Exception
{
	if (m.equals("retrieve()"))
		retrieve();
	else if (m.equals("add()"))
		add();
	else if (m.equals("delete()"))
		delete();
	else if (m.equals("updateAll()"))
		updateAll();
	else if (m.equals("update(dataId)"))
		updateByDataId((PersonName3) args[0]);
	else if (m.equals("update()"))
		update();
}
/**
 * Plain setters never touch changedFlags or the modified state, so a value set this way is written
 * by add() or updateAll() but not by update(). A change event fires only while enabled is true.
 */
public final void setAdState(String newAdState)
{
	if (enabled)
		{
		String oldValue = adState;
		adState = newAdState;
		// The event carries the column name "adstate", not the field name. The Dirty setter uses
		// the same name.
		changeNotifier.firePropertyChange("adstate", oldValue, newAdState);
		}
	else
		{
		adState = newAdState;
		}
}
/**
 * Delegates to the superclass. The database methods call it in their finally blocks to clear the
 * busy state.
 */
public final void setBusy(boolean signal)
{
	super.setBusy(signal);
}
public final void setCity(String newCity)
{
	if (enabled)
		{
		String oldValue = city;
		city = newCity;
		changeNotifier.firePropertyChange("city", oldValue, newCity);
		}
	else
		{
		city = newCity;
		}
}
public final void setCompany(String newCompany)
{
	if (enabled)
		{
		String oldValue = company;
		company = newCompany;
		changeNotifier.firePropertyChange("company", oldValue, newCompany);
		}
	else
		{
		company = newCompany;
		}
}
public final void setCountry(String newCountry)
{
	if (enabled)
		{
		String oldValue = country;
		country = newCountry;
		changeNotifier.firePropertyChange("country", oldValue, newCountry);
		}
	else
		{
		country = newCountry;
		}
}
public final void setEmail(String newEmail)
{
	if (enabled)
		{
		String oldValue = email;
		email = newEmail;
		// The event uses the column name "e_mail", which differs from the field name email.
		changeNotifier.firePropertyChange("e_mail", oldValue, newEmail);
		}
	else
		{
		email = newEmail;
		}
}
public final void setExtension(String newExtension)
{
	if (enabled)
		{
		String oldValue = extension;
		extension = newExtension;
		changeNotifier.firePropertyChange("extension", oldValue, newExtension);
		}
	else
		{
		extension = newExtension;
		}
}
public final void setFax(String newFax)
{
	if (enabled)
		{
		String oldValue = fax;
		fax = newFax;
		changeNotifier.firePropertyChange("fax", oldValue, newFax);
		}
	else
		{
		fax = newFax;
		}
}
/**
 * Forwards to dataId.setFirstName. getName, by contrast, reads dataId.lastName.
 */
public final void setName(String newName)
{
	dataId.setFirstName(newName);
}
public final void setFonction(String newFonction)
{
	if (enabled)
		{
		String oldValue = fonction;
		fonction = newFonction;
		changeNotifier.firePropertyChange("fonction", oldValue, newFonction);
		}
	else
		{
		fonction = newFonction;
		}
}
/**
 * Forwards to dataId.setLastName. getFirstname, by contrast, reads dataId.firstName.
 */
public final void setFirstname(String newFirstname)
{
	dataId.setLastName(newFirstname);
}
public final void setStreetAddress(String newStreetAddress)
{
	if (enabled)
		{
		String oldValue = streetAddress;
		streetAddress = newStreetAddress;
		changeNotifier.firePropertyChange("streetaddress", oldValue, newStreetAddress);
		}
	else
		{
		streetAddress = newStreetAddress;
		}
}
public final void setTel1(String newTel1)
{
	if (enabled)
		{
		String oldValue = tel1;
		tel1 = newTel1;
		changeNotifier.firePropertyChange("tel1", oldValue, newTel1);
		}
	else
		{
		tel1 = newTel1;
		}
}
public final void setTel2(String newTel2)
{
	if (enabled)
		{
		String oldValue = tel2;
		tel2 = newTel2;
		changeNotifier.firePropertyChange("tel2", oldValue, newTel2);
		}
	else
		{
		tel2 = newTel2;
		}
}
public final void setType(String newType)
{
	if (enabled)
		{
		String oldValue = type;
		type = newType;
		changeNotifier.firePropertyChange("type", oldValue, newType);
		}
	else
		{
		type = newType;
		}
}
public final void setZipCode(String newZipCode)
{
	if (enabled)
		{
		String oldValue = zipCode;
		zipCode = newZipCode;
		changeNotifier.firePropertyChange("zipcode", oldValue, newZipCode);
		}
	else
		{
		zipCode = newZipCode;
		}
}
/**
 * Inserts one row with all fifteen columns: the key from dataId plus every field, whatever
 * changedFlags holds. Success means exactly one row was affected.
 */
public final void add()throws DAException
{
	// Runs at once when the lock is acquired or the object is not dirty. Otherwise the call is
	// queued through startTask.
	if ( acquireLock() || dirty==false )
	{
		try
		{
			// getConnection falls back through three sources, and this check throws
			// NO_CONNECT_EXIST when the result is null.
			if (getConnection() == null) {throw new DAException("NO_CONNECT_EXIST");}
			// Identifiers are double-quoted and the table name is prefixed with the current static
			// schemaPrefix. The fifteen placeholders follow the column order in the text.
			statement = getConnection().getConnection().prepareStatement(
				"INSERT INTO "+getSchemaPrefix()+"\"tperson\" (" +
"                   \"type\"," +
"                   \"name\"," +
"                   \"firstname\"," +
"                   \"fonction\"," +
"                   \"company\"," +
"                   \"streetaddress\"," +
"                   \"zipcode\"," +
"                   \"city\"," +
"                   \"adstate\"," +
"                   \"country\"," +
"                   \"e_mail\"," +
"                   \"tel1\"," +
"                   \"tel2\"," +
"                   \"fax\"," +
"                   \"extension\" )" +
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
			// Each nullable column follows one pattern: null binds SQL NULL of the column's type,
			// and any other value is length-checked before it is bound.
			if (type == null)
				{ statement.setNull(1, Types.CHAR); }
				else
				{
				// type is a one-character CHAR, so "AB" fails here with INVALID_LENGTH and nothing
				// is executed.
				if (type.length() > 1) {throw new DAException("INVALID_LENGTH", "type");}
				statement.setObject(1, type, java.sql.Types.CHAR);
				}
			// Both key columns are mandatory. A null fails with COLUMN_NOT_NULLABLE, and name may
			// have at most 40 characters and firstname at most 30.
			if (getName() == null) {throw new DAException("COLUMN_NOT_NULLABLE", "name");}
			if (getName().length() > 40) {throw new DAException("INVALID_LENGTH", "name");}
			statement.setObject(2, getName(), java.sql.Types.VARCHAR);
			if (getFirstname() == null) {throw new DAException("COLUMN_NOT_NULLABLE", "firstname");}
			if (getFirstname().length() > 30) {throw new DAException("INVALID_LENGTH", "firstname");}
			statement.setObject(3, getFirstname(), java.sql.Types.VARCHAR);
			if (fonction == null)
				{ statement.setNull(4, Types.VARCHAR); }
				else
				{
				if (fonction.length() > 60) {throw new DAException("INVALID_LENGTH", "fonction");}
				statement.setObject(4, fonction, java.sql.Types.VARCHAR);
				}
			if (company == null)
				{ statement.setNull(5, Types.VARCHAR); }
				else
				{
				if (company.length() > 60) {throw new DAException("INVALID_LENGTH", "company");}
				statement.setObject(5, company, java.sql.Types.VARCHAR);
				}
			if (streetAddress == null)
				{ statement.setNull(6, Types.VARCHAR); }
				else
				{
				if (streetAddress.length() > 70) {throw new DAException("INVALID_LENGTH", "streetaddress");}
				statement.setObject(6, streetAddress, java.sql.Types.VARCHAR);
				}
			if (zipCode == null)
				{ statement.setNull(7, Types.VARCHAR); }
				else
				{
				// A zip code of 12 characters exceeds the 10-character limit. The DAException
				// raised here bypasses the SQLException catch, and the finally block still closes
				// the statement.
				if (zipCode.length() > 10) {throw new DAException("INVALID_LENGTH", "zipcode");}
				statement.setObject(7, zipCode, java.sql.Types.VARCHAR);
				}
			if (city == null)
				{ statement.setNull(8, Types.VARCHAR); }
				else
				{
				if (city.length() > 30) {throw new DAException("INVALID_LENGTH", "city");}
				statement.setObject(8, city, java.sql.Types.VARCHAR);
				}
			if (adState == null)
				{ statement.setNull(9, Types.VARCHAR); }
				else
				{
				if (adState.length() > 30) {throw new DAException("INVALID_LENGTH", "adstate");}
				statement.setObject(9, adState, java.sql.Types.VARCHAR);
				}
			if (country == null)
				{ statement.setNull(10, Types.VARCHAR); }
				else
				{
				if (country.length() > 30) {throw new DAException("INVALID_LENGTH", "country");}
				statement.setObject(10, country, java.sql.Types.VARCHAR);
				}
			if (email == null)
				{ statement.setNull(11, Types.VARCHAR); }
				else
				{
				if (email.length() > 70) {throw new DAException("INVALID_LENGTH", "e_mail");}
				statement.setObject(11, email, java.sql.Types.VARCHAR);
				}
			if (tel1 == null)
				{ statement.setNull(12, Types.VARCHAR); }
				else
				{
				if (tel1.length() > 20) {throw new DAException("INVALID_LENGTH", "tel1");}
				statement.setObject(12, tel1, java.sql.Types.VARCHAR);
				}
			if (tel2 == null)
				{ statement.setNull(13, Types.VARCHAR); }
				else
				{
				if (tel2.length() > 20) {throw new DAException("INVALID_LENGTH", "tel2");}
				statement.setObject(13, tel2, java.sql.Types.VARCHAR);
				}
			if (fax == null)
				{ statement.setNull(14, Types.VARCHAR); }
				else
				{
				if (fax.length() > 20) {throw new DAException("INVALID_LENGTH", "fax");}
				statement.setObject(14, fax, java.sql.Types.VARCHAR);
				}
			if (extension == null)
				{ statement.setNull(15, Types.VARCHAR); }
				else
				{
				if (extension.length() > 6) {throw new DAException("INVALID_LENGTH", "extension");}
				statement.setObject(15, extension, java.sql.Types.VARCHAR);
				}
			int numberUpdated;
			// An insert should affect exactly one row. Zero rows or more than one each close the
			// statement and raise a distinct DAException.
			if ( (numberUpdated=statement.executeUpdate()) == 0 ) { statement.close(); throw new DAException("METHOD_AFFCTD_NOROWS"); }
			 else
			if ( numberUpdated > 1 ) { statement.close(); throw new DAException("METHOD_AFFCTD_MULTROWS"); }
			statement.close();
		}
		catch (SQLException e)
		{
			// Only SQLExceptions are wrapped, tagged with the method name. DAExceptions from the
			// validation steps propagate unchanged.
			throw new DAException("ERROR_IN_METHOD", "add() ", e);
		}
		finally
		{
			// Runs on success and on every failure, so the shared statement field is released and
			// the busy state cleared in both cases.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only when no exception was thrown. It clears the change flags before listeners
		// are told of the write.
		setModified(false);
		errorHandler.notifyModified("add()",null);
	}
	else
	{
		// No arguments are needed, because invoke calls add() without reading args.
		startTask("add()", new Object[] {  });
	}
}
/**
 * Copies the key and all thirteen columns. The copy's changedFlags start all false and its
 * modified state is whatever the constructor leaves.
 */
public final Object clone()
{
	// The key is cloned, so later changes to the copy's key do not reach this object. The
	// connection in datastore is shared, not copied.
	Person3 rv = new Person3((PersonName3) dataId.clone(), datastore);
	rv.type = type;
	rv.fonction = fonction;
	rv.company = company;
	rv.streetAddress = streetAddress;
	rv.zipCode = zipCode;
	rv.city = city;
	rv.adState = adState;
	rv.country = country;
	rv.email = email;
	rv.tel1 = tel1;
	rv.tel2 = tel2;
	rv.fax = fax;
	rv.extension = extension;
	return rv;
}
/**
 * Deletes the single row matching both key columns and raises an exception unless exactly one row
 * was removed.
 */
public final void delete()throws DAException
{
	if ( acquireLock() || dirty==false )
	{
		try
		{
			if (getConnection() == null) {throw new DAException("NO_CONNECT_EXIST");}
			// Both key parts must match. This follows the key columns listed in metadata.
			statement = getConnection().getConnection().prepareStatement(
				"DELETE FROM "+getSchemaPrefix()+"\"tperson\" WHERE " +
"             \"name\" = ? AND " +
"             \"firstname\" = ? " );
			if (getName() == null) {throw new DAException("COLUMN_NOT_NULLABLE", "name");}
			if (getName().length() > 40) {throw new DAException("INVALID_LENGTH", "name");}
			statement.setObject(1, getName(), java.sql.Types.VARCHAR);
			if (getFirstname() == null) {throw new DAException("COLUMN_NOT_NULLABLE", "firstname");}
			if (getFirstname().length() > 30) {throw new DAException("INVALID_LENGTH", "firstname");}
			statement.setObject(2, getFirstname(), java.sql.Types.VARCHAR);
			int numberUpdated;
			if ( (numberUpdated=statement.executeUpdate()) == 0 ) { statement.close(); throw new DAException("METHOD_AFFCTD_NOROWS"); }
			 else
			if ( numberUpdated > 1 ) { statement.close(); throw new DAException("METHOD_AFFCTD_MULTROWS"); }
			statement.close();
		}
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "delete() ", e);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("delete()",null);
	}
	else
	{
		startTask("delete()", new Object[] {  });
	}
}
/**
 * Two beans are equal only if their keys are equal and every column field is equal, with null
 * treated as equal only to null.
 */
public final boolean equals(Object o)
{
	if (!(o instanceof Person3))
		return false;
	Person3 other = (Person3) o;
	if (!this.dataId.equals(other.dataId))
		return false;
	// The reference test lets two nulls, or the same String, pass without calling equals. Past it,
	// a null on either side means the values differ.
	if (type != other.type)
		{
		if (type == null || other.type == null )
			return false;
			else if (!type.equals(other.type))
				return false;
		}
	if (fonction != other.fonction)
		{
		if (fonction == null || other.fonction == null )
			return false;
			else if (!fonction.equals(other.fonction))
				return false;
		}
	if (company != other.company)
		{
		if (company == null || other.company == null )
			return false;
			else if (!company.equals(other.company))
				return false;
		}
	if (streetAddress != other.streetAddress)
		{
		if (streetAddress == null || other.streetAddress == null )
			return false;
			else if (!streetAddress.equals(other.streetAddress))
				return false;
		}
	if (zipCode != other.zipCode)
		{
		if (zipCode == null || other.zipCode == null )
			return false;
			else if (!zipCode.equals(other.zipCode))
				return false;
		}
	if (city != other.city)
		{
		if (city == null || other.city == null )
			return false;
			else if (!city.equals(other.city))
				return false;
		}
	if (adState != other.adState)
		{
		if (adState == null || other.adState == null )
			return false;
			else if (!adState.equals(other.adState))
				return false;
		}
	if (country != other.country)
		{
		if (country == null || other.country == null )
			return false;
			else if (!country.equals(other.country))
				return false;
		}
	if (email != other.email)
		{
		if (email == null || other.email == null )
			return false;
			else if (!email.equals(other.email))
				return false;
		}
	if (tel1 != other.tel1)
		{
		if (tel1 == null || other.tel1 == null )
			return false;
			else if (!tel1.equals(other.tel1))
				return false;
		}
	if (tel2 != other.tel2)
		{
		if (tel2 == null || other.tel2 == null )
			return false;
			else if (!tel2.equals(other.tel2))
				return false;
		}
	if (fax != other.fax)
		{
		if (fax == null || other.fax == null )
			return false;
			else if (!fax.equals(other.fax))
				return false;
		}
	if (extension != other.extension)
		{
		if (extension == null || other.extension == null )
			return false;
			else if (!extension.equals(other.extension))
				return false;
		}
	return true;
}
/**
 * Chooses the connection in a fixed order: the static default if set, then this instance's
 * datastore, then JdbcConnection.getInstance().
 */
public final JdbcConnection getConnection()
{
	if (getDefaultConnection() != null)
		{
		return getDefaultConnection();
		}
	else if (datastore != null)
		{
		return datastore;
		}
	else
		{
		return JdbcConnection.getInstance();
		}
}
public static final JdbcConnection getDefaultConnection()
{
	return defaultConnection;
}
public final String getFirstname()
{
	return dataId.firstName;
}
public final String getName()
{
	return dataId.lastName;
}
public final BaseBean getOwner()
{
	return dataId;
}
/**
 * Returns the static prefix used by every instance when SQL is built.
 */
public static final String getSchemaPrefix()
{
	return schemaPrefix;
}
/**
 * Always reports true, whatever the bean holds.
 */
public final boolean hasChildren()
{
	return true;
}
/**
 * The bean counts as modified if either the superclass state or the key object's modified flag is
 * set.
 */
public final boolean isModified()
{
	if (!super.isModified() && !dataId.modified) { return false; }
	return true;
}
/**
 * Loads all thirteen non-key columns for the current key, then marks the bean unmodified.
 */
public final void retrieve()throws DAException
{
	if ( acquireLock() || dirty==false )
	{
		try
		{
			if (getConnection() == null) {throw new DAException("NO_CONNECT_EXIST");}
			statement = getConnection().getConnection().prepareStatement(
				"SELECT " +
"             \"type\", " +
"            \"fonction\", " +
"            \"company\", " +
"            \"streetaddress\", " +
"            \"zipcode\", " +
"            \"city\", " +
"            \"adstate\", " +
"            \"country\", " +
"            \"e_mail\", " +
"            \"tel1\", " +
"            \"tel2\", " +
"            \"fax\", " +
"            \"extension\" " +
"        FROM "+getSchemaPrefix()+"\"tperson\" WHERE " +
"             \"name\" = ? AND " +
"             \"firstname\" = ? " );
			if (getName() == null) {throw new DAException("COLUMN_NOT_NULLABLE", "name");}
			if (getName().length() > 40) {throw new DAException("INVALID_LENGTH", "name");}
			statement.setObject(1, getName(), java.sql.Types.VARCHAR);
			if (getFirstname() == null) {throw new DAException("COLUMN_NOT_NULLABLE", "firstname");}
			if (getFirstname().length() > 30) {throw new DAException("INVALID_LENGTH", "firstname");}
			statement.setObject(2, getFirstname(), java.sql.Types.VARCHAR);
			ResultSet resultSet;
			// No matching row raises METHOD_NO_RESULTS. Only the first row is read even if the key
			// matches several.
			if ( !(resultSet=statement.executeQuery()).next() ) { statement.close(); throw new DAException("METHOD_NO_RESULTS");}
			// Result set column n maps to changedFlags index n-1. The plain setters are used, so
			// listeners hear about loaded values while no change flags are set.
			setType(resultSet.getString(1));
			// After a SQL NULL, the field is set to null again explicitly.
			if ( resultSet.wasNull() == true)
			{ setType((String) null); }
			setFonction(resultSet.getString(2));
			if ( resultSet.wasNull() == true)
			{ setFonction((String) null); }
			setCompany(resultSet.getString(3));
			if ( resultSet.wasNull() == true)
			{ setCompany((String) null); }
			setStreetAddress(resultSet.getString(4));
			if ( resultSet.wasNull() == true)
			{ setStreetAddress((String) null); }
			setZipCode(resultSet.getString(5));
			if ( resultSet.wasNull() == true)
			{ setZipCode((String) null); }
			setCity(resultSet.getString(6));
			if ( resultSet.wasNull() == true)
			{ setCity((String) null); }
			setAdState(resultSet.getString(7));
			if ( resultSet.wasNull() == true)
			{ setAdState((String) null); }
			setCountry(resultSet.getString(8));
			if ( resultSet.wasNull() == true)
			{ setCountry((String) null); }
			setEmail(resultSet.getString(9));
			if ( resultSet.wasNull() == true)
			{ setEmail((String) null); }
			setTel1(resultSet.getString(10));
			if ( resultSet.wasNull() == true)
			{ setTel1((String) null); }
			setTel2(resultSet.getString(11));
			if ( resultSet.wasNull() == true)
			{ setTel2((String) null); }
			setFax(resultSet.getString(12));
			if ( resultSet.wasNull() == true)
			{ setFax((String) null); }
			setExtension(resultSet.getString(13));
			if ( resultSet.wasNull() == true)
			{ setExtension((String) null); }
			resultSet.close();
			statement.close();
		}
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Loaded values now count as stored, so the change flags are cleared. Listeners get
		// notifyRetrieved rather than notifyModified.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()",null);
	}
	else
	{
		startTask("retrieve()", new Object[] {  });
	}
}
/**
 * Each Dirty setter records its column index, assigns, sets modified and always fires a change,
 * even when enabled is false. Here adstate is index 6.
 */
public final void setAdStateDirty(String newAdState)
{
	String oldValue = adState;
	changedFlags[6] = true;
	adState = newAdState;
	setModified(true);
	changeNotifier.firePropertyChange("adstate", oldValue, newAdState);
}
/**
 * Flags every non-key column, so the next update writes all of them. The update methods call it
 * whenever the key itself has changed.
 */
public final void markAllChanged()
{
	for (int i = 0; i < changedFlags.length; i++)
		{
		changedFlags[i] = true;
		}
}
public final void setCityDirty(String newCity)
{
	String oldValue = city;
	changedFlags[5] = true;
	city = newCity;
	setModified(true);
	changeNotifier.firePropertyChange("city", oldValue, newCity);
}
public final void setCompanyDirty(String newCompany)
{
	String oldValue = company;
	changedFlags[2] = true;
	company = newCompany;
	setModified(true);
	changeNotifier.firePropertyChange("company", oldValue, newCompany);
}
public final void setCountryDirty(String newCountry)
{
	String oldValue = country;
	changedFlags[7] = true;
	country = newCountry;
	setModified(true);
	changeNotifier.firePropertyChange("country", oldValue, newCountry);
}
/**
 * Replaces the whole key, rejecting null with CANT_SET_DATAID_NULL.
 */
public final void setDataId(PersonName3 newDataId) throws DAException
{
	if ( newDataId == null )
	{
		throw new DAException("CANT_SET_DATAID_NULL");
	}
	PersonName3 oldDataId = dataId;
	dataId = newDataId;
	// Points the relay at the new key so that it follows the current object.
	observer.setSource(dataId);
	setModified(true);
	// Marks every key column of the new key as changed, so the key counts as modified afterwards.
	for (int i = 0; i < dataId.changedFlags.length; i++)
		{
		dataId.changedFlags[i] = true;
		}
	// Fires three events, for the key object and each key part. It uses firePropertyChange, not
	// changeNotifier.
	firePropertyChange("dataId", oldDataId, newDataId);
	firePropertyChange("name", oldDataId.lastName, newDataId.lastName);
	firePropertyChange("firstname", oldDataId.firstName, newDataId.firstName);
}
public final void setEmailDirty(String newEmail)
{
	String oldValue = email;
	changedFlags[8] = true;
	email = newEmail;
	setModified(true);
	changeNotifier.firePropertyChange("e_mail", oldValue, newEmail);
}
public final void setExtensionDirty(String newExtension)
{
	String oldValue = extension;
	changedFlags[12] = true;
	extension = newExtension;
	setModified(true);
	changeNotifier.firePropertyChange("extension", oldValue, newExtension);
}
public final void setFaxDirty(String newFax)
{
	String oldValue = fax;
	changedFlags[11] = true;
	fax = newFax;
	setModified(true);
	changeNotifier.firePropertyChange("fax", oldValue, newFax);
}
/**
 * Forwards to dataId.changeFirstName and does not set changedFlags here.
 */
public final void setNameDirty(String newName)
{
	dataId.changeFirstName(newName);
}
public final void setFonctionDirty(String newFonction)
{
	String oldValue = fonction;
	changedFlags[1] = true;
	fonction = newFonction;
	setModified(true);
	changeNotifier.firePropertyChange("fonction", oldValue, newFonction);
}
/**
 * true only sets the superclass state. false also resets the key's modified state and all thirteen
 * flags.
 */
public final void setModified(boolean newModified)
{
	// clearing the modified state also resets the key and column change flags
	if (!newModified)
		{
		dataId.setModified(false);
		for (int i = 0; i < changedFlags.length; i++)
			{
			changedFlags[i] = false;
			}
		}
	// The reset comes first, so the superclass update sees a state whose flags are already
	// cleared.
	super.setModified(newModified);
}
public final void setFirstnameDirty(String newFirstname)
{
	dataId.changeLastName(newFirstname);
}
/**
 * Normalizes the shared prefix. null or "" gives "", "sales" becomes "sales.", and "sales." is
 * kept as it is. Every instance then builds SQL with the new value.
 */
public static final void setSchemaPrefix(String aSchemaPrefix)
{
	if (aSchemaPrefix == null)
		{
		schemaPrefix = "";
		}
	else if (aSchemaPrefix.equals(""))
		{
		schemaPrefix = aSchemaPrefix;
		}
	else if (!aSchemaPrefix.endsWith("."))//otherwise, it already ends with '.' so don't concatenate one
		{
		schemaPrefix = aSchemaPrefix + ".";
		}
	else
		{
		schemaPrefix = aSchemaPrefix;
		}
}
public final void setStreetAddressDirty(String newStreetAddress)
{
	String oldValue = streetAddress;
	changedFlags[3] = true;
	streetAddress = newStreetAddress;
	setModified(true);
	changeNotifier.firePropertyChange("streetaddress", oldValue, newStreetAddress);
}
public final void setTel1Dirty(String newTel1)
{
	String oldValue = tel1;
	changedFlags[9] = true;
	tel1 = newTel1;
	setModified(true);
	changeNotifier.firePropertyChange("tel1", oldValue, newTel1);
}
public final void setTel2Dirty(String newTel2)
{
	String oldValue = tel2;
	changedFlags[10] = true;
	tel2 = newTel2;
	setModified(true);
	changeNotifier.firePropertyChange("tel2", oldValue, newTel2);
}
public final void setTypeDirty(String newType)
{
	String oldValue = type;
	changedFlags[0] = true;
	type = newType;
	setModified(true);
	changeNotifier.firePropertyChange("type", oldValue, newType);
}
public final void setZipCodeDirty(String newZipCode)
{
	String oldValue = zipCode;
	changedFlags[4] = true;
	zipCode = newZipCode;
	setModified(true);
	changeNotifier.firePropertyChange("zipcode", oldValue, newZipCode);
}
/**
 * Joins the fields with "." through join.
 */
public final String toString()
{
	return join(".");
}
/**
 * Concatenates fifteen values with the separator: type, name, firstname, then the remaining
 * columns. Null fields appear as "null", so a key of "a","b" with no other data and "." gives
 * "null.a.b." followed by eleven more ".null" parts.
 */
public final String join(String joinChar)
{
	return  type+joinChar+getName()+joinChar+getFirstname()+joinChar+fonction+joinChar+company+joinChar+streetAddress+joinChar+zipCode+joinChar+city+joinChar+adState+joinChar+country+joinChar+email+joinChar+tel1+joinChar+tel2+joinChar+fax+joinChar+extension;
}
/**
 * Writes only the flagged columns for the current key, using SQL built from metadata.
 */
public final void update()throws DAException
{
	if ( acquireLock() || dirty==false )
	{
		try
		{
			if (getConnection() == null) {throw new DAException("NO_CONNECT_EXIST");}
			// Nothing to write: with neither the bean nor its key modified, the method stops
			// before preparing SQL.
			if (!isModified()) {throw new DAException("NO_CHANGES_MADE");}
			// A changed key means every column is rewritten, so all thirteen flags are set before
			// the SQL is built.
			if (dataId.modified)
				{
				markAllChanged();//implies primary key changed
				}
			// The placeholder order in the generated SQL must match the bind order below: flagged
			// columns in index order, then the two key columns.
			statement = getConnection().getConnection().prepareStatement(metadata.buildUpdate(getSchemaPrefix(),changedFlags));
			// Example with only city and fax flagged: city binds to 1, fax to 2, name to 3 and
			// firstname to 4.
			int bindNum = 1;
			if (changedFlags[0])
				{
				if (type == null)
					{ statement.setNull(bindNum++, Types.CHAR); }
				else
					{
					if (type.length() > 1) {throw new DAException("INVALID_LENGTH", "type");}
					statement.setObject(bindNum++, type, java.sql.Types.CHAR);
					}
				}
			if (changedFlags[1])
				{
				if (fonction == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (fonction.length() > 60) {throw new DAException("INVALID_LENGTH", "fonction");}
					statement.setObject(bindNum++, fonction, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[2])
				{
				if (company == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (company.length() > 60) {throw new DAException("INVALID_LENGTH", "company");}
					statement.setObject(bindNum++, company, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[3])
				{
				if (streetAddress == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (streetAddress.length() > 70) {throw new DAException("INVALID_LENGTH", "streetaddress");}
					statement.setObject(bindNum++, streetAddress, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[4])
				{
				if (zipCode == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (zipCode.length() > 10) {throw new DAException("INVALID_LENGTH", "zipcode");}
					statement.setObject(bindNum++, zipCode, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[5])
				{
				if (city == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (city.length() > 30) {throw new DAException("INVALID_LENGTH", "city");}
					statement.setObject(bindNum++, city, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[6])
				{
				if (adState == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (adState.length() > 30) {throw new DAException("INVALID_LENGTH", "adstate");}
					statement.setObject(bindNum++, adState, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[7])
				{
				if (country == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (country.length() > 30) {throw new DAException("INVALID_LENGTH", "country");}
					statement.setObject(bindNum++, country, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[8])
				{
				if (email == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (email.length() > 70) {throw new DAException("INVALID_LENGTH", "e_mail");}
					statement.setObject(bindNum++, email, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[9])
				{
				if (tel1 == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (tel1.length() > 20) {throw new DAException("INVALID_LENGTH", "tel1");}
					statement.setObject(bindNum++, tel1, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[10])
				{
				if (tel2 == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (tel2.length() > 20) {throw new DAException("INVALID_LENGTH", "tel2");}
					statement.setObject(bindNum++, tel2, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[11])
				{
				if (fax == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (fax.length() > 20) {throw new DAException("INVALID_LENGTH", "fax");}
					statement.setObject(bindNum++, fax, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[12])
				{
				if (extension == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (extension.length() > 6) {throw new DAException("INVALID_LENGTH", "extension");}
					statement.setObject(bindNum++, extension, java.sql.Types.VARCHAR);
					}
				}
			// The key columns bind last, after the flagged columns, so they fill the WHERE
			// placeholders.
			if (getName() == null) {throw new DAException("COLUMN_NOT_NULLABLE", "name");}
			if (getName().length() > 40) {throw new DAException("INVALID_LENGTH", "name");}
			statement.setObject(bindNum++, getName(), java.sql.Types.VARCHAR);
			if (getFirstname() == null) {throw new DAException("COLUMN_NOT_NULLABLE", "firstname");}
			if (getFirstname().length() > 30) {throw new DAException("INVALID_LENGTH", "firstname");}
			statement.setObject(bindNum++, getFirstname(), java.sql.Types.VARCHAR);
			int numberUpdated;
			// No explicit close here; the finally block closes the statement on every path.
			if ( (numberUpdated=statement.executeUpdate()) == 0 ) { throw new DAException("METHOD_AFFCTD_NOROWS"); }
			 else
			if ( numberUpdated > 1 ) { throw new DAException("METHOD_AFFCTD_MULTROWS"); }
		}
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "update() ", e);
		}
		finally
		{
			// An exception thrown while closing is wrapped and replaces any exception already
			// propagating.
			try {if (statement != null) statement.close();}
			catch (SQLException e)
			{
				throw new DAException("ERROR_IN_METHOD", "update() ", e);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update()",null);
	}
	else
	{
		// Passes null as args. invoke does not read args for "update()".
		startTask("update()", null);
	}
}
/**
 * Updates the flagged columns and also rewrites the key columns to updateDataId, locating the row
 * by the current key. On success it adopts the new key.
 */
public final void updateByDataId(PersonName3 updateDataId) throws DAException
{
	if ( acquireLock() || dirty==false )
	{
		try
		{
			if (getConnection() == null) {throw new DAException("NO_CONNECT_EXIST");}
			// A null target key is rejected before any SQL is prepared.
			if ( updateDataId == null )
			{
				throw new DAException("CANT_SET_DATAID_NULL");
			}
			if (dataId.modified)
				{
				markAllChanged();//implies primary key changed
				}
			// Bind order is the new key, then the flagged columns, then the current key for the
			// WHERE clause. The SQL from buildUpdateMixed must follow that same order.
			statement = getConnection().getConnection().prepareStatement(metadata.buildUpdateMixed(getSchemaPrefix(),changedFlags));
			int bindNum = 1;
			// The new key gets the same null and length checks as the current key: name at most 40
			// characters, firstname at most 30.
			if (updateDataId.lastName == null) {throw new DAException("COLUMN_NOT_NULLABLE", "name");}
			if (updateDataId.lastName.length() > 40) {throw new DAException("INVALID_LENGTH", "name");}
			statement.setObject(bindNum++, updateDataId.lastName, java.sql.Types.VARCHAR);
			if (updateDataId.firstName == null) {throw new DAException("COLUMN_NOT_NULLABLE", "firstname");}
			if (updateDataId.firstName.length() > 30) {throw new DAException("INVALID_LENGTH", "firstname");}
			statement.setObject(bindNum++, updateDataId.firstName, java.sql.Types.VARCHAR);
			if (changedFlags[0])
				{
				if (type == null)
					{ statement.setNull(bindNum++, Types.CHAR); }
				else
					{
					if (type.length() > 1) {throw new DAException("INVALID_LENGTH", "type");}
					statement.setObject(bindNum++, type, java.sql.Types.CHAR);
					}
				}
			if (changedFlags[1])
				{
				if (fonction == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (fonction.length() > 60) {throw new DAException("INVALID_LENGTH", "fonction");}
					statement.setObject(bindNum++, fonction, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[2])
				{
				if (company == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (company.length() > 60) {throw new DAException("INVALID_LENGTH", "company");}
					statement.setObject(bindNum++, company, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[3])
				{
				if (streetAddress == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (streetAddress.length() > 70) {throw new DAException("INVALID_LENGTH", "streetaddress");}
					statement.setObject(bindNum++, streetAddress, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[4])
				{
				if (zipCode == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (zipCode.length() > 10) {throw new DAException("INVALID_LENGTH", "zipcode");}
					statement.setObject(bindNum++, zipCode, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[5])
				{
				if (city == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (city.length() > 30) {throw new DAException("INVALID_LENGTH", "city");}
					statement.setObject(bindNum++, city, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[6])
				{
				if (adState == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (adState.length() > 30) {throw new DAException("INVALID_LENGTH", "adstate");}
					statement.setObject(bindNum++, adState, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[7])
				{
				if (country == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (country.length() > 30) {throw new DAException("INVALID_LENGTH", "country");}
					statement.setObject(bindNum++, country, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[8])
				{
				if (email == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (email.length() > 70) {throw new DAException("INVALID_LENGTH", "e_mail");}
					statement.setObject(bindNum++, email, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[9])
				{
				if (tel1 == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (tel1.length() > 20) {throw new DAException("INVALID_LENGTH", "tel1");}
					statement.setObject(bindNum++, tel1, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[10])
				{
				if (tel2 == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (tel2.length() > 20) {throw new DAException("INVALID_LENGTH", "tel2");}
					statement.setObject(bindNum++, tel2, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[11])
				{
				if (fax == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (fax.length() > 20) {throw new DAException("INVALID_LENGTH", "fax");}
					statement.setObject(bindNum++, fax, java.sql.Types.VARCHAR);
					}
				}
			if (changedFlags[12])
				{
				if (extension == null)
					{ statement.setNull(bindNum++, Types.VARCHAR); }
				else
					{
					if (extension.length() > 6) {throw new DAException("INVALID_LENGTH", "extension");}
					statement.setObject(bindNum++, extension, java.sql.Types.VARCHAR);
					}
				}
			// The current key, still held in dataId, identifies the row to change.
			if (getName() == null) {throw new DAException("COLUMN_NOT_NULLABLE", "name");}
			if (getName().length() > 40) {throw new DAException("INVALID_LENGTH", "name");}
			statement.setObject(bindNum++, getName(), java.sql.Types.VARCHAR);
			if (getFirstname() == null) {throw new DAException("COLUMN_NOT_NULLABLE", "firstname");}
			if (getFirstname().length() > 30) {throw new DAException("INVALID_LENGTH", "firstname");}
			statement.setObject(bindNum++, getFirstname(), java.sql.Types.VARCHAR);
			int numberUpdated;
			if ( (numberUpdated=statement.executeUpdate()) == 0 ) { throw new DAException("METHOD_AFFCTD_NOROWS"); }
			 else
			if ( numberUpdated > 1 ) { throw new DAException("METHOD_AFFCTD_MULTROWS"); }
			// Swapped in only after exactly one row changed. setDataId sets modified, which
			// setModified(false) below then clears.
			setDataId(updateDataId);
		}
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		}
		finally
		{
			try {if (statement != null) statement.close();}
			catch (SQLException e)
			{
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)",null);
	}
	else
	{
		// Passes updateDataId as args[0], which is the slot invoke casts for "update(dataId)".
		startTask("update(dataId)", new Object[] {  updateDataId });
	}
}
/**
 * Rewrites all thirteen non-key columns for the current key, whatever changedFlags holds.
 */
public final void updateAll()throws DAException
{
	if ( acquireLock() || dirty==false )
	{
		try
		{
			if (getConnection() == null) {throw new DAException("NO_CONNECT_EXIST");}
			statement = getConnection().getConnection().prepareStatement(
				"UPDATE "+getSchemaPrefix()+"\"tperson\" SET " +
"                   \"type\" = ?, " +
"                   \"fonction\" = ?, " +
"                   \"company\" = ?, " +
"                   \"streetaddress\" = ?, " +
"                   \"zipcode\" = ?, " +
"                   \"city\" = ?, " +
"                   \"adstate\" = ?, " +
"                   \"country\" = ?, " +
"                   \"e_mail\" = ?, " +
"                   \"tel1\" = ?, " +
"                   \"tel2\" = ?, " +
"                   \"fax\" = ?, " +
"                   \"extension\" = ?" +
"         WHERE " +
"             \"name\" = ? AND " +
"             \"firstname\" = ? " );
			if (type == null)
				{ statement.setNull(1, Types.CHAR); }
				else
				{
				if (type.length() > 1) {throw new DAException("INVALID_LENGTH", "type");}
				statement.setObject(1, type, java.sql.Types.CHAR);
				}
			if (fonction == null)
				{ statement.setNull(2, Types.VARCHAR); }
				else
				{
				if (fonction.length() > 60) {throw new DAException("INVALID_LENGTH", "fonction");}
				statement.setObject(2, fonction, java.sql.Types.VARCHAR);
				}
			if (company == null)
				{ statement.setNull(3, Types.VARCHAR); }
				else
				{
				if (company.length() > 60) {throw new DAException("INVALID_LENGTH", "company");}
				statement.setObject(3, company, java.sql.Types.VARCHAR);
				}
			if (streetAddress == null)
				{ statement.setNull(4, Types.VARCHAR); }
				else
				{
				if (streetAddress.length() > 70) {throw new DAException("INVALID_LENGTH", "streetaddress");}
				statement.setObject(4, streetAddress, java.sql.Types.VARCHAR);
				}
			if (zipCode == null)
				{ statement.setNull(5, Types.VARCHAR); }
				else
				{
				if (zipCode.length() > 10) {throw new DAException("INVALID_LENGTH", "zipcode");}
				statement.setObject(5, zipCode, java.sql.Types.VARCHAR);
				}
			if (city == null)
				{ statement.setNull(6, Types.VARCHAR); }
				else
				{
				if (city.length() > 30) {throw new DAException("INVALID_LENGTH", "city");}
				statement.setObject(6, city, java.sql.Types.VARCHAR);
				}
			if (adState == null)
				{ statement.setNull(7, Types.VARCHAR); }
				else
				{
				if (adState.length() > 30) {throw new DAException("INVALID_LENGTH", "adstate");}
				statement.setObject(7, adState, java.sql.Types.VARCHAR);
				}
			if (country == null)
				{ statement.setNull(8, Types.VARCHAR); }
				else
				{
				if (country.length() > 30) {throw new DAException("INVALID_LENGTH", "country");}
				statement.setObject(8, country, java.sql.Types.VARCHAR);
				}
			if (email == null)
				{ statement.setNull(9, Types.VARCHAR); }
				else
				{
				if (email.length() > 70) {throw new DAException("INVALID_LENGTH", "e_mail");}
				statement.setObject(9, email, java.sql.Types.VARCHAR);
				}
			if (tel1 == null)
				{ statement.setNull(10, Types.VARCHAR); }
				else
				{
				if (tel1.length() > 20) {throw new DAException("INVALID_LENGTH", "tel1");}
				statement.setObject(10, tel1, java.sql.Types.VARCHAR);
				}
			if (tel2 == null)
				{ statement.setNull(11, Types.VARCHAR); }
				else
				{
				if (tel2.length() > 20) {throw new DAException("INVALID_LENGTH", "tel2");}
				statement.setObject(11, tel2, java.sql.Types.VARCHAR);
				}
			if (fax == null)
				{ statement.setNull(12, Types.VARCHAR); }
				else
				{
				if (fax.length() > 20) {throw new DAException("INVALID_LENGTH", "fax");}
				statement.setObject(12, fax, java.sql.Types.VARCHAR);
				}
			if (extension == null)
				{ statement.setNull(13, Types.VARCHAR); }
				else
				{
				if (extension.length() > 6) {throw new DAException("INVALID_LENGTH", "extension");}
				statement.setObject(13, extension, java.sql.Types.VARCHAR);
				}
			if (getName() == null) {throw new DAException("COLUMN_NOT_NULLABLE", "name");}
			if (getName().length() > 40) {throw new DAException("INVALID_LENGTH", "name");}
			// The key binds to placeholders 14 and 15 in the WHERE clause, after the thirteen SET
			// values.
			statement.setObject(14, getName(), java.sql.Types.VARCHAR);
			if (getFirstname() == null) {throw new DAException("COLUMN_NOT_NULLABLE", "firstname");}
			if (getFirstname().length() > 30) {throw new DAException("INVALID_LENGTH", "firstname");}
			statement.setObject(15, getFirstname(), java.sql.Types.VARCHAR);
			int numberUpdated;
			// The statement is closed on every row-count outcome, and the finally block below also
			// closes it when an exception is thrown earlier.
			if ( (numberUpdated=statement.executeUpdate()) == 0 ) { statement.close(); throw new DAException("METHOD_AFFCTD_NOROWS"); }
			 else
			if ( numberUpdated > 1 ) { statement.close(); throw new DAException("METHOD_AFFCTD_MULTROWS"); }
			statement.close();
		}
		catch (SQLException e)
		{
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
		}
		finally
		{
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Clears the change flags only after the write succeeds, then notifies the handler under
		// the name "updateAll()".
		setModified(false);
		errorHandler.notifyModified("updateAll()",null);
	}
	else
	{
		startTask("updateAll()", new Object[] {  });
	}
}
}
