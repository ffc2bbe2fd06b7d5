package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class  PersonRecord3 extends PersistentObject implements Cloneable, Serializable{

	// Class data
	private static String tablePrefix = "";	
  	private static JdbcConnection defaultConnection = null;
  	/**
  	 * TPERSON with key NAME and FIRSTNAME. The order of the updatable list is the order of the
  	 * changedFlags indices and is passed with them to buildUpdate and buildUpdateMixed.
  	 */
  	public static UpdateStatement metadata =
	 new UpdateStatement(
	    	// Table name
     			"TPERSON", 
	   	// Key columns list
 			new String[] {"NAME", "FIRSTNAME"},
		 	// All updatable columns list
 			new String[] {"TYPE", "FONCTION", "COMPANY", "STREETADDRESS", "ZIPCODE", "CITY", "ADSTATE", "COUNTRY", "E_MAIL", "TEL1", "TEL2", "FAX", "EXTENSION"},
 			new String[] {"NAME", "FIRSTNAME"},      		
 			null
 		);
 
 // Instance data
 public  PersonNameRecord dataId;
 /**
  * Relays between dataId and this object, and setDataId repoints it. It is transient, so it is not
  * serialized.
  */
 private transient PropertyRelay dataIdBinder;
 
 public  String type = null;
 public  String fonction = null;
 public  String company = null;
 public  String streetaddress = null;
 public  String zipcode = null;
 public  String city = null;
 public  String adstate = null;
 public  String country = null;
 public  String email = null;
 public  String tel1 = null;
 public  String tel2 = null;
 public  String fax = null;
 public  String extension = null;
 /**
  * One flag per updatable column, in the order of the metadata list: 0 TYPE, 1 FONCTION, 2
  * COMPANY, 3 STREETADDRESS, 4 ZIPCODE, 5 CITY, 6 ADSTATE, 7 COUNTRY, 8 E_MAIL, 9 TEL1, 10 TEL2,
  * 11 FAX, 12 EXTENSION. The changeXxx methods set these flags and the setXxx methods do not.
  * updateRecord and updateByDataId write only the flagged columns, so the length and order must
  * stay in step with that list.
  */
 public  boolean[] changedFlags = {false, false, false, false, false, false, false, false, false, false, false, false, false}; 

//  Constructor
public  PersonRecord3() {
    	this(null, null);
 }
      
// Constructor
public  PersonRecord3(JdbcConnection datastore){
	this(null, datastore);
}
    
/**
 * A null identifier is replaced by a new empty PersonNameRecord, so dataId is not null after
 * construction.
 */
public  PersonRecord3(PersonNameRecord identifier, JdbcConnection datastore) {
    	super(datastore);
        if (identifier == null) 
            dataId = new PersonNameRecord();
        else dataId = identifier;
        dataIdBinder = new PropertyRelay( dataId, this );
 }

/**
 * Invoke a method on the class.
 * @param methodParm String
 * @param params Object[]
 * @exception java.lang.Exception The exception description.
 */
public final void invoke( String methodParm, Object params[] ) throws java.lang.Exception
{
	if (methodParm.equals("retrieve()"))
	{
		retrieveRecord( );
		return;
	}
	if (methodParm.equals("add()"))
	{
		insertRecord( );
		return;
	}
	if (methodParm.equals("delete()"))
	{
		deleteRecord( );
		return;
	}
	if (methodParm.equals("updateAll()"))
	{
		updateAllRecords( );
		return;
	}
	if (methodParm.equals("update(dataId)"))
	{
		PersonNameRecord objParameter0 = (PersonNameRecord) params[0];
		updateByDataId( objParameter0 );
		return;
	}
	if (methodParm.equals("update()"))
	{
		updateRecord( );
		return;
	}
	return;
}
/**
 * Set the adstate property of this object.
 * @param newVal java.lang.String
 */
public  void setAdstate(String newVal) {
    String old;

	// The value is always stored, and enabled only decides whether listeners hear about it. No
	// changed flag and no modified state is set, so updateRecord will not write a value set this
	// way. Use the matching changeXxx method for values that must be saved.
	if (enabled) {
		old = adstate;
		this.adstate = newVal;
		changeNotifier.firePropertyChange("adstate", old, newVal);
	} else {
		this.adstate = newVal;
	}

	return;
}
/**
 * Forwards the busy state to the superclass.
 * @param b boolean
 */
public final void setBusy(boolean b) {
	super.setBusy(b);
	return;
}
/**
 * Set the city property of this object.
 * @param newVal java.lang.String
 */
public  void setCity(String newVal) {
    String old;

	if (enabled) {
		old = city;
		this.city = newVal;
		changeNotifier.firePropertyChange("city", old, newVal);
	} else {
		this.city = newVal;
	}

	return;
}
/**
 * Set the company property of this object.
 * @param newVal java.lang.String
 */
public  void setCompany(String newVal) {
    String old;

	if (enabled) {
		old = company;
		this.company = newVal;
		changeNotifier.firePropertyChange("company", old, newVal);
	} else {
		this.company = newVal;
	}

	return;
}
/**
 * Set the country property of this object.
 * @param newVal java.lang.String
 */
public  void setCountry(String newVal) {
    String old;

	if (enabled) {
		old = country;
		this.country = newVal;
		changeNotifier.firePropertyChange("country", old, newVal);
	} else {
		this.country = newVal;
	}

	return;
}
/**
 * Set the email property of this object.
 * @param newVal java.lang.String
 */
public  void setEmail(String newVal) {
    String old;

	if (enabled) {
		old = email;
		this.email = newVal;
		// The event name is "e_mail", matching the column, not the field name email. Listeners
		// must listen for that name.
		changeNotifier.firePropertyChange("e_mail", old, newVal);
	} else {
		this.email = newVal;
	}

	return;
}
/**
 * Set the extension property of this object.
 * @param newVal java.lang.String
 */
public  void setExtension(String newVal) {
    String old;

	if (enabled) {
		old = extension;
		this.extension = newVal;
		changeNotifier.firePropertyChange("extension", old, newVal);
	} else {
		this.extension = newVal;
	}

	return;
}
/**
 * Set the fax property of this object.
 * @param newVal java.lang.String
 */
public  void setFax(String newVal) {
    String old;

	if (enabled) {
		old = fax;
		this.fax = newVal;
		changeNotifier.firePropertyChange("fax", old, newVal);
	} else {
		this.fax = newVal;
	}

	return;
}
/**
 * Set the dataId first name of this object.
 * @param newVal java.lang.String
 */
public  void setFirstname(String newVal) {
	// Name and first name live in dataId, not in changedFlags. A change there marks dataId
	// modified, which makes updateRecord write every column.
	dataId.setFirstName(newVal);
	return;
}
/**
 * Set the fonction property of this object.
 * @param newVal java.lang.String
 */
public  void setFonction(String newVal) {
    String old;

	if (enabled) {
		old = fonction;
		this.fonction = newVal;
		changeNotifier.firePropertyChange("fonction", old, newVal);
	} else {
		this.fonction = newVal;
	}

	return;
}
/**
 * Set the dataId name of this object.
 * @param newVal java.lang.String
 */
public  void setName(String newVal) {
	dataId.setName(newVal);
	return;
}
/**
 * Set the streetaddress property of this object.
 * @param newVal java.lang.String
 */
public  void setStreetaddress(String newVal) {
    String old;

	if (enabled) {
		old = streetaddress;
		this.streetaddress = newVal;
		changeNotifier.firePropertyChange("streetaddress", old, newVal);
	} else {
		this.streetaddress = newVal;
	}

	return;
}
/**
 * Set the tel1 property of this object.
 * @param newVal java.lang.String
 */
public  void setTel1(String newVal) {
    String old;

	if (enabled) {
		old = tel1;
		this.tel1 = newVal;
		changeNotifier.firePropertyChange("tel1", old, newVal);
	} else {
		this.tel1 = newVal;
	}

	return;
}
/**
 * Set the tel2 property of this object.
 * @param newVal java.lang.String
 */
public  void setTel2(String newVal) {
    String old;

	if (enabled) {
		old = tel2;
		this.tel2 = newVal;
		changeNotifier.firePropertyChange("tel2", old, newVal);
	} else {
		this.tel2 = newVal;
	}

	return;
}
/**
 * Set the type property of this object.
 * @param newVal java.lang.String
 */
public  void setType(String newVal) {
    String old;

	if (enabled) {
		old = type;
		this.type = newVal;
		changeNotifier.firePropertyChange("type", old, newVal);
	} else {
		this.type = newVal;
	}

	return;
}
/**
 * Set the zipcode property of this object.
 * @param newVal java.lang.String
 */
public  void setZipcode(String newVal) {
    String old;

	if (enabled) {
		old = zipcode;
		this.zipcode = newVal;
		changeNotifier.firePropertyChange("zipcode", old, newVal);
	} else {
		this.zipcode = newVal;
	}

	return;
}
/**
 * Building a row in the TPERSON table.
 * @exception DAException
 */
public final void insertRecord() throws DAException {
	// The work runs here when acquireLock() returns true or the object is not dirty; otherwise it
	// is handed to startTask as "add()". setModified(false) and the completion event after the try
	// are reached only when no exception was thrown. A failed add therefore keeps its flags and
	// fires no event.
	if (acquireLock() || !dirty)
	{
	    try {
	        if (( resolveConnection() == null )) 
				throw new DAException("NO_CONNECT_EXIST");
	        
			// The INSERT puts TYPE first and the key second and third, so its parameter numbers
			// differ from the flag order. TYPE is 1, NAME 2, FIRSTNAME 3, and FONCTION 4 through
			// EXTENSION 15.
			statement = resolveConnection().getConnection().prepareStatement( 
				new StringBuffer().append("INSERT INTO ").append(getTablePrefix()).append("TPERSON (").append("                   TYPE,").append("                   NAME,").append("                   FIRSTNAME,").append("                   FONCTION,").append("                   COMPANY,").append("                   STREETADDRESS,").append("                   ZIPCODE,").append("                   CITY,").append("                   ADSTATE,").append("                   COUNTRY,").append("                   E_MAIL,").append("                   TEL1,").append("                   TEL2,").append("                   FAX,").append("                   EXTENSION )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
	        
			//Bind the input Variables to the Jdbc Prepared Statement object.  This prepared statement represents 
			// The insert statement for a given key column
			if ((type == null)) statement.setNull(1, Types.CHAR);
			else {
				// Lengths are checked in Java before execution. The limits are: type 1, name 40,
				// firstname 30, fonction and company 60, streetaddress and e_mail 70, zipcode 10,
				// city, adstate and country 30, tel1, tel2 and fax 20, extension 6. A longer value
				// fails with INVALID_LENGTH naming the field. The same limits are repeated in
				// every write method, so change them together.
				if ((type.length() > 1))
					throw new DAException("INVALID_LENGTH", "type");
				statement.setObject(1, type, Types.CHAR);
			}
			// NAME and FIRSTNAME are the key and may not be null. Every other column is bound as
			// SQL NULL when its field is null.
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if ((getName().length() > 40))
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(2, getName(), Types.VARCHAR);
			if (getFirstname() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if ((getFirstname().length() > 30))
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(3, getFirstname(), Types.VARCHAR);
			if ((fonction == null)) statement.setNull(4, Types.VARCHAR);
			else {
				if ((fonction.length() > 60))
					throw new DAException("INVALID_LENGTH", "fonction");
				statement.setObject(4, fonction, Types.VARCHAR);
			}
			if ((company == null)) statement.setNull(5, Types.VARCHAR);
			else {
				if ((company.length() > 60))
					throw new DAException("INVALID_LENGTH", "company");
				statement.setObject(5, company, Types.VARCHAR);
			}
			if ((streetaddress == null)) statement.setNull(6, Types.VARCHAR);
			else {
				if ((streetaddress.length() > 70))
					throw new DAException("INVALID_LENGTH", "streetaddress");
				statement.setObject(6, streetaddress, Types.VARCHAR);
			}
			if ((zipcode == null)) statement.setNull(7, Types.VARCHAR);
			else {
				if ((zipcode.length() > 10))
					throw new DAException("INVALID_LENGTH", "zipcode");
				statement.setObject(7, zipcode, Types.VARCHAR);
			}
			if ((city == null)) statement.setNull(8, Types.VARCHAR);
			else {
				if ((city.length() > 30))
					throw new DAException("INVALID_LENGTH", "city");
				statement.setObject(8, city, Types.VARCHAR);
			}
			if ((adstate == null)) statement.setNull(9, Types.VARCHAR);
			else {
				if ((adstate.length() > 30))
					throw new DAException("INVALID_LENGTH", "adstate");
				statement.setObject(9, adstate, Types.VARCHAR);
			}
			if ((country == null)) statement.setNull(10, Types.VARCHAR);
			else {
				if ((country.length() > 30))
					throw new DAException("INVALID_LENGTH", "country");
				statement.setObject(10, country, Types.VARCHAR);
			}
			if ((email == null)) statement.setNull(11, Types.VARCHAR);
			else {
				if ((email.length() > 70))
					throw new DAException("INVALID_LENGTH", "e_mail");
				statement.setObject(11, email, Types.VARCHAR);
			}
			if ((tel1 == null)) statement.setNull(12, Types.VARCHAR);
			else {
				if ((tel1.length() > 20))
					throw new DAException("INVALID_LENGTH", "tel1");
				statement.setObject(12, tel1, Types.VARCHAR);
			}
			if ((tel2 == null)) statement.setNull(13, Types.VARCHAR);
			else {
				if ((tel2.length() > 20))
					throw new DAException("INVALID_LENGTH", "tel2");
				statement.setObject(13, tel2, Types.VARCHAR);
			}
			if ((fax == null)) statement.setNull(14, Types.VARCHAR);
			else {
				if ((fax.length() > 20))
					throw new DAException("INVALID_LENGTH", "fax");
				statement.setObject(14, fax, Types.VARCHAR);
			}
			if ((extension == null)) statement.setNull(15, Types.VARCHAR);
			else {
				if ((extension.length() > 6))
					throw new DAException("INVALID_LENGTH", "extension");
				statement.setObject(15, extension, Types.VARCHAR);
			}
	        int rowCount = 0;
			// Exactly one row must be affected. Zero rows or more than one end the method with a
			// DAException.
			if ((rowCount = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if ((rowCount > 1)) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
    	} catch (SQLException e){throw new DAException("ERROR_IN_METHOD", 
		"add() ", e);} finally {closeStatement();statement = null;setBusy(false);}
		// Reset changed flag
		 setModified(false);

//		Notify method completion
		errorHandler.notifyModified("add()", 
			null);
		return;
	} else {
		// Otherwise run as a task
		startTask("add()", 
			new Object[] {});
		return;
    }
}
/**
 * Clones this object.
 * @return java.lang.Object
 */
public final Object clone() {
	// The key object is cloned, while the datastore and the immutable strings are shared.
	// changedFlags is not copied, so the copy starts with all flags false, and the constructor
	// gives it its own binder.
	PersonRecord3 newObject = null;
	PersonNameRecord newDataId;
	newDataId = (PersonNameRecord) this.dataId.clone();
	newObject = new PersonRecord3(newDataId,this.datastore);
	newObject.type = type;
	newObject.fonction = fonction;
	newObject.company = company;
	newObject.streetaddress = streetaddress;
	newObject.zipcode = zipcode;
	newObject.city = city;
	newObject.adstate = adstate;
	newObject.country = country;
	newObject.email = email;
	newObject .tel1 = tel1;
	newObject .tel2 = tel2;
	newObject .fax = fax;
	newObject .extension = extension;
	return newObject;
}
/**
 * Delete a person record determined by the key.
 * @exception DAException
 */
public final void deleteRecord() throws DAException {
	if (acquireLock() || !dirty)
	{
    	try {
			if (( resolveConnection() == null )) 
				throw new DAException("NO_CONNECT_EXIST");	
	
		
			statement = resolveConnection().getConnection().prepareStatement(
		 		new StringBuffer().append("DELETE FROM ").append(getTablePrefix()).append("TPERSON WHERE ").append("             NAME = ? AND ").append("             FIRSTNAME = ? ").toString());
	
			//Bind the input Variables to the Jdbc Prepared Statement object.  This prepared statement represents 
			// The delete statement for a given key column
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if ((getName().length() > 40))
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(1, getName(), Types.VARCHAR);
			if (getFirstname() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if ((getFirstname().length() > 30))
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(2, getFirstname(), Types.VARCHAR);
	        int rowCount = 0;
	
			if ((rowCount = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if ((rowCount > 1)) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e){throw new DAException("ERROR_IN_METHOD", 
			"delete() ", e);
		} finally {	
			// Busy is cleared on every exit, including on exceptions.
			closeStatement();
			statement = null;
			setBusy(false);	}
		
		// Reset changed flag
		 setModified(false);
		
		// Notify method completion
			errorHandler.notifyModified("delete()", 
			 null);
		return;
	} else {
		// Otherwise run as a task
		startTask("delete()", 
			new Object[] {});
		return;
    }
}
/**
 * Returns true or false depending on whether the argument
 * represents this object.
 * @param value java.lang.Object value that is being compared to.
 * @return boolean
 */
public final boolean equals(Object value) {
	// Equality covers dataId and the thirteen column values, with two nulls counting as equal. The
	// datastore, the flags and the modified state are ignored.
	if ((value instanceof PersonRecord3) == false) {
		return false;
	} else {
		PersonRecord3 testObject = null;
		testObject = (PersonRecord3) value;
		if (!dataId.equals(testObject.dataId)) return false;
		if (type != testObject.type)
			if ((type == null) || (testObject.type == null)) return false;
			else if (!type.equals(testObject.type)) return false;
		if (fonction != testObject.fonction)
			if ((fonction == null) || (testObject.fonction == null)) return false;
			else if (!fonction.equals(testObject.fonction)) return false;
		if (company != testObject.company)
			if ((company == null) || (testObject.company == null)) return false;
			else if (!company.equals(testObject.company)) return false;
		if (streetaddress != testObject.streetaddress)
			if ((streetaddress == null) || (testObject.streetaddress == null)) return false;
			else if (!streetaddress.equals(testObject.streetaddress)) return false;
		if (zipcode != testObject.zipcode)
			if ((zipcode == null) || (testObject.zipcode == null)) return false;
			else if (!zipcode.equals(testObject.zipcode)) return false;
		if (city != testObject.city)
			if ((city == null) || (testObject.city == null)) return false;
			else if (!city.equals(testObject.city)) return false;
		if (adstate != testObject.adstate)
			if ((adstate == null) || (testObject.adstate == null)) return false;
			else if (!adstate.equals(testObject.adstate)) return false;
		if (country != testObject.country)
			if ((country == null) || (testObject.country == null)) return false;
			else if (!country.equals(testObject.country)) return false;
		if (email != testObject.email)
			if ((email == null) || (testObject.email == null)) return false;
			else if (!email.equals(testObject.email)) return false;
		if (tel1 != testObject.tel1)
			if ((tel1 == null) || (testObject.tel1 == null)) return false;
			else if (!tel1.equals(testObject.tel1)) return false;
		if (tel2 != testObject.tel2)
			if ((tel2 == null) || (testObject.tel2 == null)) return false;
			else if (!tel2.equals(testObject.tel2)) return false;
		if (fax != testObject.fax)
			if ((fax == null) || (testObject.fax == null)) return false;
			else if (!fax.equals(testObject.fax)) return false;
		if (extension != testObject.extension)
			if ((extension == null) || (testObject.extension == null)) return false;
			else if (!extension.equals(testObject.extension)) return false;
	}
	return true;
}
/**
 * Returns the connection to use: the class default, else the instance datastore,
 * else the shared default connection.
 * @return JdbcConnection
 */
public final JdbcConnection resolveConnection() {
	// The order of precedence is the static class default, then this instance's datastore, then
	// JdbcConnection.getDefault(). A class default, once present, overrides the datastore passed
	// to the constructor for every instance.
	if (getDefaultConnection() != null)
		return getDefaultConnection();
	if (datastore != null)
		return datastore;
	return JdbcConnection.getInstance();
}
/**
 * Get the class default connection.
 * @return JdbcConnection
 */
public final static JdbcConnection getDefaultConnection() {
	return defaultConnection;
}
/**
 * The firstName data attribute for this object.
 * @return java.lang.String
 */
public  String getFirstname() {
    return dataId.firstName;
}
/**
 * The name attribute for this object.
 * @return java.lang.String
 */
public  String getName() {
    return dataId.name;
}
/**
 * Returns the data id as the owner bean.
 * @return BaseBean
 */
public final BaseBean getOwner() {
	return dataId;
}
/**
 * Get the tablePrefix property value.
 * @return java.lang.String
 */
public final static java.lang.String getTablePrefix() {
	return tablePrefix;
}
/**
 * Always returns true.
 */
public final boolean hasChildren() {
    	return true;
}
/**
 * Determine if any instance state has changed.
 * @return boolean
 */
public final boolean isModified() {
	// The object counts as modified when either it or its key object reports a change.
	if (!super.isModified()){
		if (!dataId.modified) return false;
	}
	return true;
}
/**
 * Retrieve a single record row from the TPERSON table.
 * @exception DAException
 */
public final void retrieveRecord() throws DAException {
	if (acquireLock() || !dirty)
	{
	    try {
	        if (( resolveConnection() == null )) 
				 throw new DAException("NO_CONNECT_EXIST");
	 	    // Results are read by position 1 to 13 in this SELECT order, which is the flag order.
	 	    // Reordering the SELECT means reordering the reads.
	 	    statement = resolveConnection().getConnection().prepareStatement(
			 new StringBuffer().append("SELECT              TYPE,             FONCTION,             COMPANY,             STREETADDRESS,             ZIPCODE,             CITY,             ADSTATE,             COUNTRY,             E_MAIL,             TEL1,             TEL2,             FAX,             EXTENSION         FROM ").append(getTablePrefix()).append("TPERSON WHERE ").append("             NAME = ? AND ").append("             FIRSTNAME = ? ").toString()
			 );
	 	    if (getName() == null)
				 throw new DAException("COLUMN_NOT_NULLABLE", "name");
		    if ((getName().length() > 40))
					 throw new DAException("INVALID_LENGTH", "name");
			 statement.setObject( 1, getName(), java.sql.Types.VARCHAR);
	 	    if (getFirstname() == null)
				 throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		    if ((getFirstname().length() > 30))
					 throw new DAException("INVALID_LENGTH", "firstname");
			 statement.setObject( 2, getFirstname(), java.sql.Types.VARCHAR);
			 ResultSet results = statement.executeQuery(); 
		
			// Only the first matching row is read. Values go through the setXxx methods, which may
			// fire events but flag nothing. setModified(false) afterwards clears earlier flags, so
			// a successful retrieve leaves no pending changes. A missing row throws
			// METHOD_NO_RESULTS.
			if (results.next()){
		
			 //Set the value of member variable to the value returned by a getXXXX method on the ResultSet interface
	 	    setType(results.getString(1));
			if (results.wasNull())
				setType((String) null);;
		
			 //Set the value of member variable to the value returned by a getXXXX method on the ResultSet interface
			setFonction(results.getString(2));
			if (results.wasNull())
				setFonction((String) null);;
		
			 //Set the value of member variable to the value returned by a getXXXX method on the ResultSet interface
			setCompany(results.getString(3));
			if (results.wasNull())
				setCompany((String) null);;
		
			 //Set the value of member variable to the value returned by a getXXXX method on the ResultSet interface
			setStreetaddress(results.getString(4));
			if (results.wasNull())
				setStreetaddress((String) null);;
		
			 //Set the value of member variable to the value returned by a getXXXX method on the ResultSet interface
			setZipcode(results.getString(5));
			if (results.wasNull())
				setZipcode((String) null);;
		
			 //Set the value of member variable to the value returned by a getXXXX method on the ResultSet interface
			setCity(results.getString(6));
			if (results.wasNull())
				setCity((String) null);;
		
			 //Set the value of member variable to the value returned by a getXXXX method on the ResultSet interface
			setAdstate(results.getString(7));
			if (results.wasNull())
				setAdstate((String) null);;
		
			 //Set the value of member variable to the value returned by a getXXXX method on the ResultSet interface
			setCountry(results.getString(8));
			if (results.wasNull())
				setCountry((String) null);;
		
			 //Set the value of member variable to the value returned by a getXXXX method on the ResultSet interface
			setEmail(results.getString(9));
			if (results.wasNull())
				setEmail((String) null);;
		
			 //Set the value of member variable to the value returned by a getXXXX method on the ResultSet interface
			setTel1(results.getString(10));
			if (results.wasNull())
				setTel1((String) null);;
		
			 //Set the value of member variable to the value returned by a getXXXX method on the ResultSet interface
			setTel2(results.getString(11));
			if (results.wasNull())
				setTel2((String) null);;
		
			 //Set the value of member variable to the value returned by a getXXXX method on the ResultSet interface
			setFax(results.getString(12));
			if (results.wasNull())
				setFax((String) null);;
		
			 //Set the value of member variable to the value returned by a getXXXX method on the ResultSet interface
			setExtension(results.getString(13));
			if (results.wasNull())
				setExtension((String) null);;
			} else {
			statement.close();
	 	    throw new DAException("METHOD_NO_RESULTS");
		}
		statement.close();
		} catch (SQLException e){
				throw new DAException("ERROR_IN_METHOD", 
				"retrieve() ", e);
		} finally {	
			closeStatement();
			statement = null;
			setBusy(false);}
	
		// Reset changed flag
			setModified(false);
	
		// Notify method completion
			errorHandler.notifyRetrieved("retrieve()", 
			 		null);
			return;
	} else {
		// Otherwise run as a task
		startTask("retrieve()", 
			new Object[] {});
		return;
    }
}
/**
 * Marks the adstate attribute for this object as having changed.
 * @param value java.lang.String
 */
public  void changeAdstate( String value ) {
	String previous = this.adstate;

	this.changedFlags[6] = true;
	this.adstate = value;

	// Unlike setAdstate, this flags column 6 and marks the object modified, so updateRecord writes
	// the column. The event fires whether or not enabled is set.
	setModified(true);
	changeNotifier.firePropertyChange("adstate", previous, value);

	return;
}
/**
 * Marks all columns as changed.
 */
public final void markAllChanged() {

	//Set all changedFlags to true.
	for (int x=0; x<changedFlags.length; x++){
		changedFlags[x] = true;
	}
	return;
}
/**
 * Marks the city attribute for this object as having changed.
 * @param value java.lang.String
 */
public  void changeCity( String value ) {
	String previous = this.city;

	this.changedFlags[5] = true;
	this.city = value;

	setModified(true);
	changeNotifier.firePropertyChange("city", previous, value);

	return;
}
/**
 * Marks the company attribute for this object as having changed.
 * @param value java.lang.String
 */
public  void changeCompany( String value ) {
	String previous = this.company;

	this.changedFlags[2] = true;
	this.company = value;

	setModified(true);
	changeNotifier.firePropertyChange("company", previous, value);

	return;
}
/**
 * Marks the country attribute for this object as having changed.
 * @param value java.lang.String
 */
public  void changeCountry( String value ) {
	String previous = this.country;

	this.changedFlags[7] = true;
	this.country = value;

	setModified(true);
	changeNotifier.firePropertyChange("country", previous, value);

	return;
}
/**
 * The setter method for the PersonRecord DataId attribute.
 * @param newDataId unnamed.PersonNameRecord
 */
public  void setDataId( PersonNameRecord newDataId ) throws DAException {
	// Null is rejected before anything changes. The binder is repointed at the new key object, all
	// of its flags are set, and events fire for dataId, name and firstname with their old and new
	// values.
	if (newDataId == null) 
		throw new DAException("CANT_SET_DATAID_NULL");
	PersonNameRecord oldDataId = this.dataId;
	this.dataId = newDataId;
  	dataIdBinder.setSource( this.dataId );
    this.setModified(true);
	for (int x = 0; x < this.dataId.changedFlags.length; x++) {
		this.dataId.changedFlags[x] = true;
	}
    this.firePropertyChange("dataId", oldDataId, newDataId);
    this.firePropertyChange("name", oldDataId.name, newDataId.name);
    this.firePropertyChange("firstname", oldDataId.firstName, newDataId.firstName);
}
/**
 * Marks the email attribute for this object as having changed.
 * @param value java.lang.String
 */
public  void changeEmail( String value ) {
	String previous = this.email;

	this.changedFlags[8] = true;
	this.email = value;

	setModified(true);
	// Fires under "e_mail", the same name setEmail uses.
	changeNotifier.firePropertyChange("e_mail", previous, value);

	return;
}
/**
 * Marks the extension attribute for this object as having changed.
 * @param value java.lang.String
 */
public  void changeExtension( String value ) {
	String previous = this.extension;

	this.changedFlags[12] = true;
	this.extension = value;

	setModified(true);
	changeNotifier.firePropertyChange("extension", previous, value);

	return;
}
/**
 * Marks the fax attribute for this object as having changed.
 * @param value java.lang.String
 */
public  void changeFax( String value ) {
	String previous = this.fax;

	this.changedFlags[11] = true;
	this.fax = value;

	setModified(true);
	changeNotifier.firePropertyChange("fax", previous, value);

	return;
}
/**
 * Marks the dataId first name as having changed.
 * @param value java.lang.String
 */
public  void changeFirstname( String value ) {
	dataId.setFirstName(value);
	return;
}
/**
 * Marks the fonction attribute for this object as having changed.
 * @param value java.lang.String
 */
public  void changeFonction( String value ) {
	String previous = this.fonction;

	this.changedFlags[1] = true;
	this.fonction = value;

	setModified(true);
	changeNotifier.firePropertyChange("fonction", previous, value);

	return;
}
/**
 * Sets the modified state; clearing it also resets all changed flags.
 * @param b boolean
 */
public final void setModified(boolean b) {
    // Clearing also clears dataId's modified state and every column flag. Setting true touches
    // only the superclass state and leaves the flags to the changeXxx methods.
    if(b==false){
		dataId.setModified(b);
		for (int x=0; x<changedFlags.length; x++) changedFlags[x] = false;
    }
    super.setModified(b);
}
/**
 * Marks the dataId name as having changed.
 * @param value java.lang.String
 */
public  void changeName( String value ) {
	dataId.setName(value);
	return;
}
/**
 * Set the tablePrefix property value.
 * @param newTablePrefix java.lang.String
 */
public final static void setTablePrefix(String newTablePrefix) {

	// The prefix ends up empty or ending with a dot: null gives "", "APP" gives "APP.", and "APP."
	// stays "APP.". It is static, so it applies to all instances and is placed before TPERSON in
	// every statement.
	if(newTablePrefix == null) {
		tablePrefix = "";	   	
	} else if (newTablePrefix.equals("")) { // no prefix for the table
		tablePrefix = newTablePrefix;
	} else if (!newTablePrefix.endsWith(".")) {
		tablePrefix = newTablePrefix.concat(".");
	} else {
		tablePrefix = newTablePrefix;
	}
}
/**
 * Marks the streetaddress attribute for this object as having changed.
 * @param value java.lang.String
 */
public  void changeStreetaddress( String value ) {
	String previous = this.streetaddress;

	this.changedFlags[3] = true;
	this.streetaddress = value;

	setModified(true);
	changeNotifier.firePropertyChange("streetaddress", previous, value);

	return;
}
/**
 * Marks the tel1 attribute for this object as having changed.
 * @param value java.lang.String
 */
public  void changeTel1( String value ) {
	String previous = this.tel1;

	this.changedFlags[9] = true;
	this.tel1 = value;

	setModified(true);
	changeNotifier.firePropertyChange("tel1", previous, value);

	return;
}
/**
 * Marks the tel2 attribute for this object as having changed.
 * @param value java.lang.String
 */
public  void changeTel2( String value ) {
	String previous = this.tel2;

	this.changedFlags[10] = true;
	this.tel2 = value;

	setModified(true);
	changeNotifier.firePropertyChange("tel2", previous, value);

	return;
}
/**
 * Marks the type attribute for this object as having changed.
 * @param value java.lang.String
 */
public  void changeType( String value ) {
	String previous = this.type;

	this.changedFlags[0] = true;
	this.type = value;

	setModified(true);
	changeNotifier.firePropertyChange("type", previous, value);

	return;
}
/**
 * Marks the zipcode attribute for this object as having changed.
 * @param value java.lang.String
 */
public  void changeZipcode( String value ) {
	String previous = this.zipcode;

	this.changedFlags[4] = true;
	this.zipcode = value;

	setModified(true);
	changeNotifier.firePropertyChange("zipcode", previous, value);

	return;
}
/**
 * Build a delimited string buffer representing the properties and attributes of this object.
 * @return java.lang.String containing the fields delimited by a period.
 */
public final String toString() {
	// Uses "." as the delimiter.
	return toDelimitedString(".");
}
/**
 * Build a delimited string buffer representing the properties and attributes of this object.
 * Arguments:
 * delimiter - java.lang.String provides the delimiter between fields.
 * @return java.lang.String containing the fields delimited by the delimiter argument.
 */
public final String toDelimitedString(String delimiter) {
	// Null fields appear as "null". The order is TYPE, NAME, FIRSTNAME, then the rest, as in the
	// INSERT. The delimiter is not escaped, so a field containing it makes a split ambiguous.
	return new StringBuffer().
		append( type ).append( delimiter ).
		append( getName() ).append( delimiter ).
		append( getFirstname() ).append( delimiter ).
		append( fonction ).append( delimiter ).
		append( company ).append( delimiter ).
		append( streetaddress ).append( delimiter ).
		append( zipcode ).append( delimiter ).
		append( city ).append( delimiter ).
		append( adstate ).append( delimiter ).
		append( country ).append( delimiter ).
		append( this.email ).append( delimiter ).
		append( tel1 ).append( delimiter ).
		append( tel2 ).append( delimiter ).
		append( fax ).append( delimiter ).
		append( extension ).toString();
}
/**
 * Update the PersonRecord instance.
 * @exception DAException
 */
public final void updateRecord() throws DAException {
	// Fails with NO_CHANGES_MADE when neither this object nor its key is modified. The task
	// started below passes null params, which invoke2 does not read for "update()".
	if (acquireLock() || !dirty)
	{
		int rowCount = 0;

        try {
			if (( resolveConnection() == null )) 
				throw new DAException("NO_CONNECT_EXIST");
        	
        	//Fail if no column values have been changed within the instance
			if (!isModified())
				throw new DAException("NO_CHANGES_MADE");
			// When the key object has been modified, every column is flagged, so the statement
			// writes all thirteen columns.
			if (dataId.modified)
				markAllChanged();
			
			statement = resolveConnection().getConnection().prepareStatement(metadata.buildUpdate(getTablePrefix(), changedFlags));
			
			//Bind the changed Variables to the Jdbc Prepared Statement object.  This prepared statement represents 
			// The update statement for a given key column
			int parmCtr = 1;

			// TYPE is bound as CHAR; all other columns are bound as VARCHAR.
			if (changedFlags[0]) {
				if ((type == null)) 
					statement.setNull(parmCtr++, Types.CHAR);
				else {
					if ((type.length() > 1))
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(parmCtr++, type, Types.CHAR);
				}
			}
			if (changedFlags[1]) {
				if ((fonction == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((fonction.length() > 60))
						throw new DAException("INVALID_LENGTH", "fonction");
					statement.setObject(parmCtr++, fonction, Types.VARCHAR);
				}
			}
			if (changedFlags[2]) {
				if ((company == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((company.length() > 60))
						throw new DAException("INVALID_LENGTH", "company");
					statement.setObject(parmCtr++, company, Types.VARCHAR);
				}
			}
			if (changedFlags[3]) {
				if ((streetaddress == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((streetaddress.length() > 70))
						throw new DAException("INVALID_LENGTH", "streetaddress");
					statement.setObject(parmCtr++, streetaddress, Types.VARCHAR);
				}
			}
			if (changedFlags[4]) {
				if ((zipcode == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((zipcode.length() > 10))
						throw new DAException("INVALID_LENGTH", "zipcode");
					statement.setObject(parmCtr++, zipcode, Types.VARCHAR);
				}
			}
			if (changedFlags[5]) {
				if ((city == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((city.length() > 30))
						throw new DAException("INVALID_LENGTH", "city");
					statement.setObject(parmCtr++, city, Types.VARCHAR);
				}
			}
			if (changedFlags[6]) {
				if ((adstate == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((adstate.length() > 30))
						throw new DAException("INVALID_LENGTH", "adstate");
					statement.setObject(parmCtr++, adstate, Types.VARCHAR);
				}
			}
			if (changedFlags[7]) {
				if ((country == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((country.length() > 30))
						throw new DAException("INVALID_LENGTH", "country");
					statement.setObject(parmCtr++, country, Types.VARCHAR);
				}
			}
			if (changedFlags[8]) {
				if ((email == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((email.length() > 70))
						throw new DAException("INVALID_LENGTH", "e_mail");
					statement.setObject(parmCtr++, email, Types.VARCHAR);
				}
			}
			if (changedFlags[9]) {
				if ((tel1 == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((tel1.length() > 20))
						throw new DAException("INVALID_LENGTH", "tel1");
					statement.setObject(parmCtr++, tel1, Types.VARCHAR);
				}
			}
			if (changedFlags[10]) {
				if ((tel2 == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((tel2.length() > 20))
						throw new DAException("INVALID_LENGTH", "tel2");
					statement.setObject(parmCtr++, tel2, Types.VARCHAR);
				}
			}
			if (changedFlags[11]) {
				if ((fax == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((fax.length() > 20))
						throw new DAException("INVALID_LENGTH", "fax");
					statement.setObject(parmCtr++, fax, Types.VARCHAR);
				}
			}
			if (changedFlags[12]) {
				if ((extension == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((extension.length() > 6))
						throw new DAException("INVALID_LENGTH", "extension");
					statement.setObject(parmCtr++, extension, Types.VARCHAR);
				}
			}
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if ((getName().length() > 40))
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(parmCtr++, getName(), Types.VARCHAR);
			if (getFirstname() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if ((getFirstname().length() > 30))
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(parmCtr, getFirstname(), Types.VARCHAR);

			if ((rowCount = statement.executeUpdate()) == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} 
			
			else if ((rowCount > 1)) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		} catch (SQLException e){
			throw new DAException("ERROR_IN_METHOD", "update() ", e);
		}finally {
			// The statement is closed on every exit path. A failure to close is rethrown as
			// DAException, which replaces any exception already propagating from the try.
			if (statement != null) {
				try {
					statement.close();
				} catch(SQLException e){		
					throw new DAException("ERROR_IN_METHOD","update() ", e);
				}
			}
			statement = null;
			// Busy is cleared here whether the update succeeded or threw.
			setBusy(false);	
		}
	
		// Reset changed flag
		setModified(false);
		// Notify method completion
		errorHandler.notifyModified("update()", 
		 	 null);
		return;
	} else {
		// Otherwise run as a task
		startTask("update()", 
			null);
		return;
    }
}
/**
 * Update the PersonRecord instance in the TPERSON table, changing its key to the given data id.
 * @param updateRecord (unnamed.PersonNameRecord)
 * @exception DAException
 */
public final void updateByDataId( PersonNameRecord updateRecord ) throws DAException {
	if (acquireLock() || !dirty)
	{
		int rowCount = 0;

        try {
			if (( resolveConnection() == null )) 
				throw new DAException("NO_CONNECT_EXIST");
        	
			// A null target key is rejected with the same code setDataId uses, before any
			// statement is prepared.
			if (updateRecord == null)
				throw new DAException("CANT_SET_DATAID_NULL");
			if (dataId.modified)
				markAllChanged();
			
			statement = resolveConnection().getConnection().prepareStatement(metadata.buildUpdateMixed(getTablePrefix(), changedFlags));
			
			//Bind the changed Variables to the Jdbc Prepared Statement object.  This prepared statement represents 
			// The update statement for a given key column
			int parmCtr = 1;
			if (updateRecord.name == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if ((updateRecord.name.length() > 40))
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(parmCtr++, updateRecord.name, Types.VARCHAR);
			if (updateRecord.firstName == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if ((updateRecord.firstName.length() > 30))
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(parmCtr++, updateRecord.firstName, Types.VARCHAR);

			if (changedFlags[0]) {
				if ((type == null)) 
					statement.setNull(parmCtr++, Types.CHAR);
				else {
					if ((type.length() > 1))
						throw new DAException("INVALID_LENGTH", "type");
					statement.setObject(parmCtr++, type, Types.CHAR);
				}
			}
			if (changedFlags[1]) {
				if ((fonction == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((fonction.length() > 60))
						throw new DAException("INVALID_LENGTH", "fonction");
					statement.setObject(parmCtr++, fonction, Types.VARCHAR);
				}
			}
			if (changedFlags[2]) {
				if ((company == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((company.length() > 60))
						throw new DAException("INVALID_LENGTH", "company");
					statement.setObject(parmCtr++, company, Types.VARCHAR);
				}
			}
			if (changedFlags[3]) {
				if ((streetaddress == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((streetaddress.length() > 70))
						throw new DAException("INVALID_LENGTH", "streetaddress");
					statement.setObject(parmCtr++, streetaddress, Types.VARCHAR);
				}
			}
			if (changedFlags[4]) {
				if ((zipcode == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((zipcode.length() > 10))
						throw new DAException("INVALID_LENGTH", "zipcode");
					statement.setObject(parmCtr++, zipcode, Types.VARCHAR);
				}
			}
			if (changedFlags[5]) {
				if ((city == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((city.length() > 30))
						throw new DAException("INVALID_LENGTH", "city");
					statement.setObject(parmCtr++, city, Types.VARCHAR);
				}
			}
			if (changedFlags[6]) {
				if ((adstate == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((adstate.length() > 30))
						throw new DAException("INVALID_LENGTH", "adstate");
					statement.setObject(parmCtr++, adstate, Types.VARCHAR);
				}
			}
			if (changedFlags[7]) {
				if ((country == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((country.length() > 30))
						throw new DAException("INVALID_LENGTH", "country");
					statement.setObject(parmCtr++, country, Types.VARCHAR);
				}
			}
			if (changedFlags[8]) {
				if ((email == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((email.length() > 70))
						throw new DAException("INVALID_LENGTH", "e_mail");
					statement.setObject(parmCtr++, email, Types.VARCHAR);
				}
			}
			if (changedFlags[9]) {
				if ((tel1 == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((tel1.length() > 20))
						throw new DAException("INVALID_LENGTH", "tel1");
					statement.setObject(parmCtr++, tel1, Types.VARCHAR);
				}
			}
			if (changedFlags[10]) {
				if ((tel2 == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((tel2.length() > 20))
						throw new DAException("INVALID_LENGTH", "tel2");
					statement.setObject(parmCtr++, tel2, Types.VARCHAR);
				}
			}
			if (changedFlags[11]) {
				if ((fax == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((fax.length() > 20))
						throw new DAException("INVALID_LENGTH", "fax");
					statement.setObject(parmCtr++, fax, Types.VARCHAR);
				}
			}
			if (changedFlags[12]) {
				if ((extension == null)) statement.setNull(parmCtr++, Types.VARCHAR);
				else {
					if ((extension.length() > 6))
						throw new DAException("INVALID_LENGTH", "extension");
					statement.setObject(parmCtr++, extension, Types.VARCHAR);
				}
			}
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if ((getName().length() > 40))
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(parmCtr++, getName(), Types.VARCHAR);
			if (getFirstname() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if ((getFirstname().length() > 30))
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(parmCtr, getFirstname(), Types.VARCHAR);

			if ((rowCount = statement.executeUpdate()) == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} 
			
			else if ((rowCount > 1)) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			// The in-memory key is switched only after exactly one row was updated, so a failed
			// update leaves dataId on the old key. setDataId marks the object modified, and
			// setModified(false) below resets that state again.
			setDataId(updateRecord);
		} catch (SQLException e){
			throw new DAException("ERROR_IN_METHOD",
			"update(dataId) ", e);
		}finally {
			if (statement != null) {
				try {
					statement.close();
				} catch(SQLException e){
					throw new DAException("ERROR_IN_METHOD",
					"update(dataId) ", e);
				}
			}
			statement = null;
			setBusy(false);	
		}
		// Reset changed flag
		setModified(false);
	
		// Notify method completion
		errorHandler.notifyModified("update(dataId)", 
		 	 null);
		return;
	} else {
		// Otherwise run as a task
		startTask("update(dataId)", 
			new Object[] {updateRecord});
		// The target key travels as params[0], which invoke2 casts back to PersonNameRecord.
		return;
    }
}
/**
 * Update all columns of this row in the TPERSON table.
 * @exception DAException
 */
public final void updateAllRecords() throws DAException {
	// Writes all thirteen columns whatever the flags say, and skips the NO_CHANGES_MADE check. The
	// key is bound as parameters 14 and 15.
	if (acquireLock() || !dirty)
	{
	    try {
			if (( resolveConnection() == null )) 
				throw new DAException("NO_CONNECT_EXIST");
	         
			statement = resolveConnection().getConnection().prepareStatement(
				new StringBuffer().append("UPDATE ").append(getTablePrefix()).append("TPERSON SET ").append("                   TYPE = ?, ").append("                   FONCTION = ?, ").append("                   COMPANY = ?, ").append("                   STREETADDRESS = ?, ").append("                   ZIPCODE = ?, ").append("                   CITY = ?, ").append("                   ADSTATE = ?, ").append("                   COUNTRY = ?, ").append("                   E_MAIL = ?, ").append("                   TEL1 = ?, ").append("                   TEL2 = ?, ").append("                   FAX = ?, ").append("                   EXTENSION = ?").append("         WHERE ").append("             NAME = ? AND ").append("             FIRSTNAME = ? ").toString());
	
			//Bind every member variable to the Jdbc Prepared Statement object.  This prepared statement represents the update statement for a given key column
			if ((type == null)) statement.setNull(1, Types.CHAR);
			else {
				if ((type.length() > 1))
					throw new DAException("INVALID_LENGTH", "type");
				statement.setObject(1, type, Types.CHAR);
			}
			if ((fonction == null)) statement.setNull(2, Types.VARCHAR);
			else {
				if ((fonction.length() > 60))
					throw new DAException("INVALID_LENGTH", "fonction");
				statement.setObject(2, fonction, Types.VARCHAR);
			}
			if ((company == null)) statement.setNull(3, Types.VARCHAR);
			else {
				if ((company.length() > 60))
					throw new DAException("INVALID_LENGTH", "company");
				statement.setObject(3, company, Types.VARCHAR);
			}
			if ((streetaddress == null)) statement.setNull(4, Types.VARCHAR);
			else {
				if ((streetaddress.length() > 70))
					throw new DAException("INVALID_LENGTH", "streetaddress");
				statement.setObject(4, streetaddress, Types.VARCHAR);
			}
			if ((zipcode == null)) statement.setNull(5, Types.VARCHAR);
			else {
				if ((zipcode.length() > 10))
					throw new DAException("INVALID_LENGTH", "zipcode");
				statement.setObject(5, zipcode, Types.VARCHAR);
			}
			if ((city == null)) statement.setNull(6, Types.VARCHAR);
			else {
				if ((city.length() > 30))
					throw new DAException("INVALID_LENGTH", "city");
				statement.setObject(6, city, Types.VARCHAR);
			}
			if ((adstate == null)) statement.setNull(7, Types.VARCHAR);
			else {
				if ((adstate.length() > 30))
					throw new DAException("INVALID_LENGTH", "adstate");
				statement.setObject(7, adstate, Types.VARCHAR);
			}
			if ((country == null)) statement.setNull(8, Types.VARCHAR);
			else {
				if ((country.length() > 30))
					throw new DAException("INVALID_LENGTH", "country");
				statement.setObject(8, country, Types.VARCHAR);
			}
			if ((email == null)) statement.setNull(9, Types.VARCHAR);
			else {
				if ((email.length() > 70))
					throw new DAException("INVALID_LENGTH", "e_mail");
				statement.setObject(9, email, Types.VARCHAR);
			}
			if ((tel1 == null)) statement.setNull(10, Types.VARCHAR);
			else {
				if ((tel1.length() > 20))
					throw new DAException("INVALID_LENGTH", "tel1");
				statement.setObject(10, tel1, Types.VARCHAR);
			}
			if ((tel2 == null)) statement.setNull(11, Types.VARCHAR);
			else {
				if ((tel2.length() > 20))
					throw new DAException("INVALID_LENGTH", "tel2");
				statement.setObject(11, tel2, Types.VARCHAR);
			}
			if ((fax == null)) statement.setNull(12, Types.VARCHAR);
			else {
				if ((fax.length() > 20))
					throw new DAException("INVALID_LENGTH", "fax");
				statement.setObject(12, fax, Types.VARCHAR);
			}
			if ((extension == null)) statement.setNull(13, Types.VARCHAR);
			else {
				if ((extension.length() > 6))
					throw new DAException("INVALID_LENGTH", "extension");
				statement.setObject(13, extension, Types.VARCHAR);
			}
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if ((getName().length() > 40))
				throw new DAException("INVALID_LENGTH", "name");
			statement.setObject(14, getName(), Types.VARCHAR);
			if (getFirstname() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if ((getFirstname().length() > 30))
				throw new DAException("INVALID_LENGTH", "firstname");
			statement.setObject(15, getFirstname(), Types.VARCHAR);
			int rowCount = 0;
			if ((rowCount = statement.executeUpdate()) == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if ((rowCount > 1)) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e){throw new DAException("ERROR_IN_METHOD", 
			"updateAll() ", e);
		} finally {	
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reset changed flag
		setModified(false);
	
		// Notify method completion
		errorHandler.notifyModified("updateAll()", 
			null);
	
		return;
	} else {
		// Otherwise run as a task
		startTask("updateAll()", 
			new Object[] {});
		return;
	    }
    }

}
