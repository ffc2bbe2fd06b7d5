/*
 * Maps one row of the tperson table to a bean: the two key columns live in a PersonName4 held in
 * dataId, and the thirteen data columns are public String fields. Callers fill fields either
 * through the set* methods, which at most fire a property event, or through the change* methods,
 * which also set a slot in changedFlags and mark the bean modified. add, retrieve, delete,
 * updateAll, update and updateDataId each prepare one JDBC statement, check lengths and
 * nullability before sending it, and reset the modified state only when they succeed. When
 * acquireLock() is false and the bean is dirty, each of them instead passes its signature string
 * to startTask, and invoke maps that same string back to the method.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class Person2 extends PersistentObject implements Cloneable, Serializable
{
  /**
   * Static fallback that getConnection uses when the bean has no datastore, shared by every
   * Person2 instance.
   */
  private static JdbcConnection defaultConnection;
  /**
   * Static text put in front of the quoted table name in every statement, so one change affects
   * all instances; setSchemaPrefix keeps it empty or ending in a dot, e.g. the prefix sales. gives
   * sales."tperson".
   */
  private static String schemaPrefix = "";
  /**
   * Holds the key: getName reads its lastName and getFirstname its firstName. Its own modified
   * flag makes isModified true, and it makes update and updateDataId write every data column.
   */
  public PersonName4 dataId;
  /**
   * Created with dataId and this bean in the constructor; setDataId calls setSource on it with
   * each new key object, so the relay stays paired with the current dataId.
   */
  private transient PropertyRelay listener;

  /**
   * One field per non-key column of tperson, in the same order as the indices of changedFlags; a
   * null field is written as SQL NULL.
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
  /**
   * One dirty flag per data column, in the order of tableDescriptor's second array: 0 type, 1
   * fonction, 2 company, 3 streetaddress, 4 zipcode, 5 city, 6 adstate, 7 country, 8 e_mail, 9
   * tel1, 10 tel2, 11 fax, 12 extension. change* methods set one flag, markAllChanged sets all 13,
   * setModified(false) clears all 13, and update and updateDataId bind only the flagged columns.
   */
  public boolean[] changedFlags = new boolean[] {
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
   * Describes tperson for the generated UPDATE text: key columns name and firstname, then the 13
   * data columns in changedFlags order. update and updateDataId hand it changedFlags and bind
   * values in that same order, so its placeholder order and their binding order must agree.
   */
  public static UpdateStatement tableDescriptor = new UpdateStatement("tperson", new String[] {
      "name",
      "firstname"
  }, new String[] {
      "type",
      "fonction",
      "company",
      "streetaddress",
      "zipcode",
      "city",
      "adstate",
      "country",
      "e_mail",
      "tel1",
      "tel2",
      "fax",
      "extension"
  }, new String[] {
      "name",
      "firstname"
  }, null);

/**
 * Delegates with a null key and a null connection, so the key becomes a fresh empty PersonName4.
 */
public Person2() {
  this(null, null);
}

/**
 * Same as the three-argument constructor with a null key.
 */
public Person2(JdbcConnection connection) {
  this(null, connection);
}

/**
 * The connection goes to the superclass first; dataId is settled before listener is built because
 * the relay is tied to the key object chosen here.
 */
public Person2(PersonName4 dataId, JdbcConnection connection) {
  super(connection);
  // A null key becomes an empty PersonName4, so dataId is never null and the key getters can
  // always be called.
  if (dataId == null)
    this.dataId = new PersonName4();
  else
    this.dataId = dataId;
  // Built last so that it receives the final dataId rather than a possibly null argument.
  listener = new PropertyRelay(this.dataId, this);
}

/**
 * Runs the operation named by signature, using exactly the strings each operation passes to
 * startTask when it cannot run at once, so renaming one side means renaming the other. Matching is
 * exact and case-sensitive; an unknown signature does nothing and throws nothing, and exceptions
 * from the called method pass straight through.
 */
public final void invoke(java.lang.String signature, java.lang.Object[] params)
throws java.lang.Exception {
    if(signature.equals("retrieve()")){
        retrieve();}
  else {
    if(signature.equals("add()")){
        add();}
  else {
    if(signature.equals("delete()")){
        delete();}
  else {
    if(signature.equals("updateAll()")){
        updateAll();}
  else {
    if(signature.equals("update(dataId)")){
        // Only "update(dataId)" reads params. It needs at least one element of type PersonName4,
        // or the cast or index fails.
        updateDataId((PersonName4)params[0]);}
  else {
    if(signature.equals("update()")){
        update();}
  }
  }
  }
  }
  }
  }

/**
 * {@property} adstate
 */
public final void setAdstate (java.lang.String newVal) {
  // With enabled true, listeners get the old and new value; otherwise the field is set silently.
  // In both cases changedFlags and the modified state stay untouched, so a later update() does not
  // write this column; changeAdstate is the path that marks it.
  if (enabled) {
      java.lang.String oldVal = adstate;
      adstate = newVal;
      changeNotifier.firePropertyChange("adstate",oldVal,newVal);
  } else {
      adstate = newVal;
  };
}

/**
 * Delegates to the superclass; every database operation calls it with false in its finally block,
 * whatever the outcome.
 */
public final void setBusy(boolean newVal) {
  super.setBusy(newVal);
}

/**
 * {@property} city
 */
public final void setCity (java.lang.String newVal) {
  // Same pattern as setAdstate: an event only when enabled, no dirty flag, so update() will skip
  // city unless changeCity or markAllChanged flags it.
  if (enabled) {
      java.lang.String oldVal = city;
      city = newVal;
      changeNotifier.firePropertyChange("city",oldVal,newVal);
  } else {
      city = newVal;
  };
}

/**
 * {@property} company
 */
public final void setCompany (java.lang.String newVal) {
  // Sets company and fires an event only when enabled; changedFlags[2] is left as it was.
  if (enabled) {
      java.lang.String oldVal = company;
      company = newVal;
      changeNotifier.firePropertyChange("company",oldVal,newVal);
  } else {
      company = newVal;
  };
}

/**
 * {@property} country
 */
public final void setCountry (java.lang.String newVal) {
  // Sets country, firing an event only when enabled; the flag at index 7 is not touched.
  if (enabled) {
      java.lang.String oldVal = country;
      country = newVal;
      changeNotifier.firePropertyChange("country",oldVal,newVal);
  } else {
      country = newVal;
  };
}

/**
 * {@property} email
 */
public final void setEmail (java.lang.String newVal) {
  // Fires only when enabled; note that update() ignores the value unless flag 8 is set elsewhere.
  if (enabled) {
      java.lang.String oldVal = email;
      email = newVal;
      // The event is named e_mail, the column name, not the field name email, so listeners must
      // register for e_mail.
      changeNotifier.firePropertyChange("e_mail",oldVal,newVal);
  } else {
      email = newVal;
  };
}

/**
 * {@property} extension
 */
public final void setExtension (java.lang.String newVal) {
  // Sets extension with an event only when enabled; changedFlags[12] is unchanged.
  if (enabled) {
      java.lang.String oldVal = extension;
      extension = newVal;
      changeNotifier.firePropertyChange("extension",oldVal,newVal);
  } else {
      extension = newVal;
  };
}

/**
 * {@property} fax
 */
public final void setFax (java.lang.String newVal) {
  // Sets fax with an event only when enabled; changedFlags[11] is unchanged.
  if (enabled) {
      java.lang.String oldVal = fax;
      fax = newVal;
      changeNotifier.firePropertyChange("fax",oldVal,newVal);
  } else {
      fax = newVal;
  };
}

/**
 * {@property} firstname
 */
public final void setFirstname (java.lang.String newVal) {
  dataId.setName(newVal);
}

/**
 * {@property} fonction
 */
public final void setFonction (java.lang.String newVal) {
  // Sets fonction with an event only when enabled; changedFlags[1] is unchanged.
  if (enabled) {
      java.lang.String oldVal = fonction;
      fonction = newVal;
      changeNotifier.firePropertyChange("fonction",oldVal,newVal);
  } else {
      fonction = newVal;
  };
}

/**
 * {@property} name
 */
public final void setName (java.lang.String newVal) {
  dataId.setFirstname(newVal);
}

/**
 * {@property} streetAddress
 */
public final void setStreetAddress (java.lang.String newVal) {
  // Fires only when enabled and leaves changedFlags[3] alone.
  if (enabled) {
      java.lang.String oldVal = streetAddress;
      streetAddress = newVal;
      // The event uses the column name streetaddress in lower case, not the field name
      // streetAddress.
      changeNotifier.firePropertyChange("streetaddress",oldVal,newVal);
  } else {
      streetAddress = newVal;
  };
}

/**
 * {@property} tel1
 */
public final void setTel1 (java.lang.String newVal) {
  // Sets tel1 with an event only when enabled; changedFlags[9] is unchanged.
  if (enabled) {
      java.lang.String oldVal = tel1;
      tel1 = newVal;
      changeNotifier.firePropertyChange("tel1",oldVal,newVal);
  } else {
      tel1 = newVal;
  };
}

/**
 * {@property} tel2
 */
public final void setTel2 (java.lang.String newVal) {
  // Sets tel2 with an event only when enabled; changedFlags[10] is unchanged.
  if (enabled) {
      java.lang.String oldVal = tel2;
      tel2 = newVal;
      changeNotifier.firePropertyChange("tel2",oldVal,newVal);
  } else {
      tel2 = newVal;
  };
}

/**
 * {@property} type
 */
public final void setType (java.lang.String newVal) {
  // Sets type with an event only when enabled; changedFlags[0] is unchanged, and the one-character
  // limit is checked only when the bean is written.
  if (enabled) {
      java.lang.String oldVal = type;
      type = newVal;
      changeNotifier.firePropertyChange("type",oldVal,newVal);
  } else {
      type = newVal;
  };
}

/**
 * {@property} zipcode
 */
public final void setZipcode (java.lang.String newVal) {
  // Sets zipcode with an event only when enabled; changedFlags[4] is unchanged, and the
  // ten-character limit is checked only at write time.
  if (enabled) {
      java.lang.String oldVal = zipcode;
      zipcode = newVal;
      changeNotifier.firePropertyChange("zipcode",oldVal,newVal);
  } else {
      zipcode = newVal;
  };
}

/**
 * Inserts this bean as a new row. All 15 columns are bound in the order of the INSERT column list
 * (type, name, firstname, then the rest), which differs from the changedFlags order, and every
 * value is checked before executeUpdate, so one invalid field means no SQL is sent.
 */
public final void add()
throws DAException
{
    // Runs the insert here when acquireLock() returns true or the bean is not dirty; otherwise the
    // work is queued through startTask under the signature that invoke recognizes. The same test
    // guards every database operation in this class.
    if (acquireLock() || ! this.dirty)
    {
      try
      {
        if (this.getConnection() != null)
        {
          // The prefix sits directly before the quoted table name; the 15 placeholders are
          // numbered 1 to 15 in column-list order, and the bindings below use those fixed numbers.
          this.statement = this.getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "\"tperson\" (" + "                   \"type\"," + "                   \"name\"," + "                   \"firstname\"," + "                   \"fonction\"," + "                   \"company\"," + "                   \"streetaddress\"," + "                   \"zipcode\"," + "                   \"city\"," + "                   \"adstate\"," + "                   \"country\"," + "                   \"e_mail\"," + "                   \"tel1\"," + "                   \"tel2\"," + "                   \"fax\"," + "                   \"extension\" )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
          // type is the only CHAR column, with at most 1 character.
          if (this.type == null)
            this.statement.setNull(1, java.sql.Types.CHAR);
          else if (this.type.length() > 1)
          {
            throw new DAException("INVALID_LENGTH", "type");
          }
          else
          {
            this.statement.setObject(1, this.type, java.sql.Types.CHAR);
          }
          // Key columns may not be null: name up to 40 characters and firstname up to 30. Example:
          // a 41-character name throws INVALID_LENGTH before anything reaches the database.
          if (this.getName() == null)
          {
            throw new DAException("COLUMN_NOT_NULLABLE", "name");
          }
          else if (this.getName().length() > 40)
          {
            throw new DAException("INVALID_LENGTH", "name");
          }
          else
          {
            this.statement.setObject(2, this.getName(), java.sql.Types.VARCHAR);
          }
          if (this.getFirstname() == null)
          {
            throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
          }
          else if (this.getFirstname().length() > 30)
          {
            throw new DAException("INVALID_LENGTH", "firstname");
          }
          else
          {
            this.statement.setObject(3, this.getFirstname(), java.sql.Types.VARCHAR);
          }
          // Optional columns: null is bound as SQL NULL and over-long text throws INVALID_LENGTH.
          // The limits are 60 for fonction and company, 70 for streetaddress and e_mail, 10 for
          // zipcode, 30 for city, adstate and country, 20 for tel1, tel2 and fax, and 6 for
          // extension.
          if (this.fonction == null)
            this.statement.setNull(4, java.sql.Types.VARCHAR);
          else if (this.fonction.length() > 60)
          {
            throw new DAException("INVALID_LENGTH", "fonction");
          }
          else
          {
            this.statement.setObject(4, this.fonction, java.sql.Types.VARCHAR);
          }
          if (this.company == null)
            this.statement.setNull(5, java.sql.Types.VARCHAR);
          else if (this.company.length() > 60)
          {
            throw new DAException("INVALID_LENGTH", "company");
          }
          else
          {
            this.statement.setObject(5, this.company, java.sql.Types.VARCHAR);
          }
          if (this.streetAddress == null)
            this.statement.setNull(6, java.sql.Types.VARCHAR);
          else if (this.streetAddress.length() > 70)
          {
            throw new DAException("INVALID_LENGTH", "streetaddress");
          }
          else
          {
            this.statement.setObject(6, this.streetAddress, java.sql.Types.VARCHAR);
          }
          if (this.zipcode == null)
            this.statement.setNull(7, java.sql.Types.VARCHAR);
          else if (this.zipcode.length() > 10)
          {
            throw new DAException("INVALID_LENGTH", "zipcode");
          }
          else
          {
            this.statement.setObject(7, this.zipcode, java.sql.Types.VARCHAR);
          }
          if (this.city == null)
            this.statement.setNull(8, java.sql.Types.VARCHAR);
          else if (this.city.length() > 30)
          {
            throw new DAException("INVALID_LENGTH", "city");
          }
          else
          {
            this.statement.setObject(8, this.city, java.sql.Types.VARCHAR);
          }
          if (this.adstate == null)
            this.statement.setNull(9, java.sql.Types.VARCHAR);
          else if (this.adstate.length() > 30)
          {
            throw new DAException("INVALID_LENGTH", "adstate");
          }
          else
          {
            this.statement.setObject(9, this.adstate, java.sql.Types.VARCHAR);
          }
          if (this.country == null)
            this.statement.setNull(10, java.sql.Types.VARCHAR);
          else if (this.country.length() > 30)
          {
            throw new DAException("INVALID_LENGTH", "country");
          }
          else
          {
            this.statement.setObject(10, this.country, java.sql.Types.VARCHAR);
          }
          if (this.email == null)
            this.statement.setNull(11, java.sql.Types.VARCHAR);
          else if (this.email.length() > 70)
          {
            throw new DAException("INVALID_LENGTH", "e_mail");
          }
          else
          {
            this.statement.setObject(11, this.email, java.sql.Types.VARCHAR);
          }
          if (this.tel1 == null)
            this.statement.setNull(12, java.sql.Types.VARCHAR);
          else if (this.tel1.length() > 20)
          {
            throw new DAException("INVALID_LENGTH", "tel1");
          }
          else
          {
            this.statement.setObject(12, this.tel1, java.sql.Types.VARCHAR);
          }
          if (this.tel2 == null)
            this.statement.setNull(13, java.sql.Types.VARCHAR);
          else if (this.tel2.length() > 20)
          {
            throw new DAException("INVALID_LENGTH", "tel2");
          }
          else
          {
            this.statement.setObject(13, this.tel2, java.sql.Types.VARCHAR);
          }
          if (this.fax == null)
            this.statement.setNull(14, java.sql.Types.VARCHAR);
          else if (this.fax.length() > 20)
          {
            throw new DAException("INVALID_LENGTH", "fax");
          }
          else
          {
            this.statement.setObject(14, this.fax, java.sql.Types.VARCHAR);
          }
          if (this.extension == null)
            this.statement.setNull(15, java.sql.Types.VARCHAR);
          else if (this.extension.length() > 6)
          {
            throw new DAException("INVALID_LENGTH", "extension");
          }
          else
            this.statement.setObject(15, this.extension, java.sql.Types.VARCHAR);
          // Exactly one row must be inserted; 0 or more than 1 closes the statement and raises a
          // DAException, so the success steps after the finally block are skipped.
          int affectedRows = this.statement.executeUpdate();
          if (affectedRows == 0)
          {
            this.statement.close();
            throw new DAException("METHOD_AFFCTD_NOROWS");
          }
          else if (affectedRows > 1)
          {
            this.statement.close();
            throw new DAException("METHOD_AFFCTD_MULTROWS");
          }
          else
          {
            this.statement.close();
          }
        }
        else
          throw new DAException("NO_CONNECT_EXIST");
      }
      catch(SQLException e)
      {
        // Any JDBC failure is wrapped with the method name, so callers only ever see DAException
        // from this method.
        throw new DAException("ERROR_IN_METHOD", "add() ", e);
      }
      // Libère le statement
      finally
      {
        // Runs on success and failure alike: the statement reference is dropped and the busy state
        // cleared, so the bean can be used again after an error.
        this.statement = null;
        setBusy(false);
      }
      // Tout s'est bien passé. Le bean ne contient plus d'objet modifié
      this.setModified(false);
      // Reached only after a successful insert, once the flags above have been cleared;
      // errorHandler is told which operation changed the row.
      errorHandler.notifyModified("add()", null);
    }
    else
    {
      // An empty argument array is enough because invoke does not read params for add().
      this.startTask("add()", new Object[0]);
    }
}

/**
 * Construit une zone de même contenu que la zone de départ
 * @return java.lang.Object
 */
public final java.lang.Object clone()
{
  // The key is copied by cloning dataId, and the clone uses the same datastore. The 13 String
  // fields are copied by reference, which is enough since strings cannot change. changedFlags is
  // not copied, so the clone starts with every flag false.
  Person2 cloned = new Person2((PersonName4)dataId.clone(), datastore);

  // Mise à jour du clone
  cloned.type = type;
  cloned.fonction = fonction;
  cloned.company = company;
  cloned.streetAddress = streetAddress;
  cloned.zipcode = zipcode;
  cloned.city = city;
  cloned.adstate = adstate;
  cloned.country = country;
  cloned.email = email;
  cloned.tel1 = tel1;
  cloned.tel2 = tel2;
  cloned.fax = fax;
  cloned.extension = extension;
  return cloned;
}

/**
 * Deletes the row whose name and firstname equal this bean's key; the data fields play no part in
 * the statement. Exactly one row must be removed.
 */
public final void delete()
throws DAException
{
    if (acquireLock() || ! this.dirty)
    {
      try
      {
        if (this.getConnection() != null)
        {
          // Only the key is bound here: name as placeholder 1, firstname as placeholder 2.
          this.statement = this.getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "\"tperson\" WHERE " + "             \"name\" = ? AND " + "             \"firstname\" = ? ");
          if (this.getName() == null)
          {
            throw new DAException("COLUMN_NOT_NULLABLE", "name");
          }
          else if (this.getName().length() > 40)
          {
            throw new DAException("INVALID_LENGTH", "name");
          }
          else
          {
            this.statement.setObject(1, this.getName(), java.sql.Types.VARCHAR);
          }
          if (this.getFirstname() == null)
          {
            throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
          }
          else if (this.getFirstname().length() > 30)
          {
            throw new DAException("INVALID_LENGTH", "firstname");
          }
          else
          {
            this.statement.setObject(2, this.getFirstname(), java.sql.Types.VARCHAR);
          }
          // A count of 0 means no row had this key, more than 1 means the key matched several
          // rows; both raise a DAException after closing the statement.
          int affectedRows = this.statement.executeUpdate();
          if (affectedRows == 0)
          {
            this.statement.close();
            throw new DAException("METHOD_AFFCTD_NOROWS");
          }
          else if (affectedRows > 1)
          {
            this.statement.close();
            throw new DAException("METHOD_AFFCTD_MULTROWS");
          }
          else
          {
            this.statement.close();
          }
        }
        else
          throw new DAException("NO_CONNECT_EXIST");
      }
      catch(SQLException e)
      {
        // SQL errors are wrapped with the method name, as in add().
        throw new DAException("ERROR_IN_METHOD", "delete() ", e);
      }
      // Libère le statement
      finally
      {
        // Always drops the statement and clears busy, even when a check above threw.
        this.statement = null;
        setBusy(false);
      }
      // Tout s'est bien passé. Le bean ne contient plus d'objet modifié
      this.setModified(false);
      // Only reached after exactly one row was deleted; the bean's fields are left as they were,
      // with the modified state cleared.
      errorHandler.notifyModified("delete()", null);
    }
    else
    {
      // Queued with an empty argument array; invoke("delete()") reads none.
      this.startTask("delete()", new Object[0]);
    }
}

/**
 * Equal when the other object is a Person2 whose dataId is equal and whose 13 data fields all
 * match. Each field passes when both references are the same (both null included), fails when only
 * one is null, and otherwise uses String.equals. changedFlags and the modified state are ignored.
 * Example: type null on both sides passes, while "A" against null returns false.
 */
public final boolean equals(java.lang.Object userObj)
{
  // Il s'agit bien d'une zone, et de la même classe que l'objet courant
  if ( !(userObj instanceof Person2))
    return false;

  // Comparaison des éléments
  Person2 source = (Person2)userObj;
  // The key is compared first, so two beans with different keys are never equal, whatever their
  // data fields hold.
  if (!dataId.equals(source.dataId))
    return false;
  if (type != source.type)
    if (type == null || source.type == null)
      return false;
    else if (!this.type.equals(source.type))
      return false;
  if (fonction != source.fonction)
    if (fonction == null || source.fonction == null)
      return false;
    else if (!this.fonction.equals(source.fonction))
      return false;
  if (company != source.company)
    if (company == null || source.company == null)
      return false;
    else if (!this.company.equals(source.company))
      return false;
  if (streetAddress != source.streetAddress)
    if (streetAddress == null || source.streetAddress == null)
      return false;
    else if (!this.streetAddress.equals(source.streetAddress))
      return false;
  if (zipcode != source.zipcode)
    if (zipcode == null || source.zipcode == null)
      return false;
    else if (!this.zipcode.equals(source.zipcode))
      return false;
  if (city != source.city)
    if (city == null || source.city == null)
      return false;
    else if (!this.city.equals(source.city))
      return false;
  if (adstate != source.adstate)
    if (adstate == null || source.adstate == null)
      return false;
    else if (!this.adstate.equals(source.adstate))
      return false;
  if (country != source.country)
    if (country == null || source.country == null)
      return false;
    else if (!this.country.equals(source.country))
      return false;
  if (email != source.email)
    if (email == null || source.email == null)
      return false;
    else if (!this.email.equals(source.email))
      return false;
  if (tel1 != source.tel1)
    if (tel1 == null || source.tel1 == null)
      return false;
    else if (!this.tel1.equals(source.tel1))
      return false;
  if (tel2 != source.tel2)
    if (tel2 == null || source.tel2 == null)
      return false;
    else if (!this.tel2.equals(source.tel2))
      return false;
  if (fax != source.fax)
    if (fax == null || source.fax == null)
      return false;
    else if (!this.fax.equals(source.fax))
      return false;
  if (extension != source.extension)
    if (extension == null || source.extension == null)
      return false;
    else if (!this.extension.equals(source.extension))
      return false;
  return true;
}

/**
 * Picks the connection in this order: the bean's own datastore, then the static default, then
 * JdbcConnection.getInstance(). Each operation calls this again rather than keeping the result, so
 * a new default applies from the next call.
 */
public final JdbcConnection getConnection() {
  if (datastore != null)
    return datastore;
  else if (getDefaultConnection() != null)
    return getDefaultConnection();
  else
    return JdbcConnection.getInstance();
}

/**
 * Static, so every Person2 sees the same value.
 */
public static final JdbcConnection getDefaultConnection() {
  return defaultConnection;
}

/**
 * {@property} firstname
 */
public final java.lang.String getFirstname() {
  // The "firstname" column is held in dataId.firstName.
  return dataId.firstName;
}

/**
 * {@property} name
 */
public final java.lang.String getName() {
  // The "name" column is held in dataId.lastName.
  return dataId.lastName;
}

/**
 * Returns the key object itself, not a copy, so changes made through it change this bean's key.
 */
public final BaseBean getOwner() {
  return dataId;
}

/**
 * Static and shared; the value is already normalised by setSchemaPrefix.
 */
public static final String getSchemaPrefix() {
  return schemaPrefix;
}

/**
 * Always true, whatever the bean holds.
 */
public final boolean hasChildren() {
  return true;
}

/**
 * True when the superclass reports a change or the key object has its own modified flag set, so
 * editing only the key still counts as a change for update().
 */
public final boolean isModified() {
  if (super.isModified() || (dataId.modified))
    return true;
  else
    return false;
}

/**
 * Loads the 13 data columns of the row matching the current key. Values go through the set*
 * methods, so property events fire when enabled but changedFlags stay untouched, and
 * setModified(false) afterwards leaves the bean clean. Only the first row of the result is read.
 */
public final void retrieve()
throws DAException
{
    if (acquireLock() || ! this.dirty)
    {
      try
      {
        if (this.getConnection() != null)
        {
          // The WHERE part binds name at 1 and firstname at 2; the selected columns come back in
          // changedFlags order.
          statement = this.getConnection().getConnection().prepareStatement("SELECT " + "             \"type\", " + "            \"fonction\", " + "            \"company\", " + "            \"streetaddress\", " + "            \"zipcode\", " + "            \"city\", " + "            \"adstate\", " + "            \"country\", " + "            \"e_mail\", " + "            \"tel1\", " + "            \"tel2\", " + "            \"fax\", " + "            \"extension\" " + "        FROM " + getSchemaPrefix() + "\"tperson\" WHERE " + "             \"name\" = ? AND " + "             \"firstname\" = ? ");
          if (this.getName() == null)
          {
            throw new DAException("COLUMN_NOT_NULLABLE", "name");
          }
          else if (this.getName().length() > 40)
          {
            throw new DAException("INVALID_LENGTH", "name");
          }
          else
          {
            statement.setObject(1, this.getName(), java.sql.Types.VARCHAR);
          }
          if (this.getFirstname() == null)
          {
            throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
          }
          else if (this.getFirstname().length() > 30)
          {
            throw new DAException("INVALID_LENGTH", "firstname");
          }
          else
          {
            statement.setObject(2, this.getFirstname(), java.sql.Types.VARCHAR);
          }
          // No matching row raises METHOD_NO_RESULTS after closing the statement, and the fields
          // keep their previous values.
          ResultSet rset = statement.executeQuery();
          if (rset.next() == false)
          {
            statement.close();
            throw new DAException("METHOD_NO_RESULTS");
          }
          else
          {
            // Columns are read by position 1 to 13, which must stay in step with the SELECT list
            // above.
            setType(rset.getString(1));
            // wasNull refers to the column just read; on SQL NULL the field is set to null
            // explicitly.
            if (rset.wasNull())
              this.setType(null);
            setFonction(rset.getString(2));
            if (rset.wasNull())
              this.setFonction(null);
            setCompany(rset.getString(3));
            if (rset.wasNull())
              this.setCompany(null);
            setStreetAddress(rset.getString(4));
            if (rset.wasNull())
              this.setStreetAddress(null);
            setZipcode(rset.getString(5));
            if (rset.wasNull())
              this.setZipcode(null);
            setCity(rset.getString(6));
            if (rset.wasNull())
              this.setCity(null);
            setAdstate(rset.getString(7));
            if (rset.wasNull())
              this.setAdstate(null);
            setCountry(rset.getString(8));
            if (rset.wasNull())
              this.setCountry(null);
            setEmail(rset.getString(9));
            if (rset.wasNull())
              this.setEmail(null);
            setTel1(rset.getString(10));
            if (rset.wasNull())
              this.setTel1(null);
            setTel2(rset.getString(11));
            if (rset.wasNull())
              this.setTel2(null);
            setFax(rset.getString(12));
            if (rset.wasNull())
              this.setFax(null);
            setExtension(rset.getString(13));
            if (rset.wasNull())
              this.setExtension(null);
            // The result set and statement are closed only on this path; the finally block then
            // drops the reference.
            rset.close();
            statement.close();
          }
        }
        else
          throw new DAException("NO_CONNECT_EXIST");
      }
      catch(SQLException e)
      {
        // SQL errors are wrapped with the method name, as in the other operations.
        throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
      }
      // Libère le statement
      finally
      {
        statement = null;
        this.setBusy(false);
      }
      // Tout s'est bien passé. Le bean ne contient plus d'objet modifié
      setModified(false);
      // Retrieval is reported through notifyRetrieved, not notifyModified like the writing
      // methods.
      errorHandler.notifyRetrieved("retrieve()", null);
    }
    else
      this.startTask("retrieve()", new Object[0]);}

/**
 * {@change} adstate
 */
public final void changeAdstate (java.lang.String newVal) {
  // Unlike setAdstate, always fires the event, sets flag 6 and marks the bean modified, so the
  // next update() writes this column.
  java.lang.String oldVal = adstate;
  changedFlags[6] = true;
  adstate = newVal;
  setModified(true);
  changeNotifier.firePropertyChange("adstate",oldVal,newVal);
}

/**
 * Flags all 13 data columns so the next update or updateDataId binds every one of them; the flags
 * stay set until setModified(false).
 */
public final void markAllChanged() {
  for (int i=0; i<changedFlags.length; i++) {
      changedFlags[i] = true;
  } //end for
}

/**
 * {@change} city
 */
public final void changeCity (java.lang.String newVal) {
  // Sets flag 5 and marks the bean modified, so city is written by the next update(); the event
  // fires whatever enabled holds.
  java.lang.String oldVal = city;
  changedFlags[5] = true;
  city = newVal;
  setModified(true);
  changeNotifier.firePropertyChange("city",oldVal,newVal);
}

/**
 * {@change} company
 */
public final void changeCompany (java.lang.String newVal) {
  // Flag 2 and the modified state are set before the event, so listeners already see the bean as
  // modified.
  java.lang.String oldVal = company;
  changedFlags[2] = true;
  company = newVal;
  setModified(true);
  changeNotifier.firePropertyChange("company",oldVal,newVal);
}

/**
 * {@change} country
 */
public final void changeCountry (java.lang.String newVal) {
  // Sets flag 7 and marks the bean modified before firing the country event.
  java.lang.String oldVal = country;
  changedFlags[7] = true;
  country = newVal;
  setModified(true);
  changeNotifier.firePropertyChange("country",oldVal,newVal);
}

/**
 * Replaces the whole key. A null key is refused; otherwise the given object is installed as it is,
 * the relay is repointed, the bean is marked modified and three events fire: dataId, then name and
 * firstname with their old and new parts.
 */
public final void setDataId(PersonName4 newDataId)
throws DAException {
  if (newDataId == null)
    throw new DAException("CANT_SET_DATAID_NULL");
  PersonName4 oldDataId = this.dataId;
  this.dataId = newDataId;
  // Fait suivre les messages à partir de la nouvelle source
  this.listener.setSource(this.dataId);
  setModified(true);
  // This mutates the PersonName4 passed in, not a copy: the caller's object comes back with every
  // dirty flag set.
  for (int i=0; i<dataId.fieldChanged.length; i++)
    dataId.fieldChanged[i] = true;
  // Procédure de déclenchement des changements
  this.firePropertyChange("dataId", oldDataId, newDataId);
  // name carries lastName and firstname carries firstName, the same mapping as getName and
  // getFirstname.
  this.firePropertyChange("name", oldDataId.lastName, newDataId.lastName);
  this.firePropertyChange("firstname", oldDataId.firstName, newDataId.firstName);
}

/**
 * {@change} email
 */
public final void changeEmail (java.lang.String newVal) {
  // Sets flag 8 and marks the bean modified; the event uses the column name e_mail, as setEmail
  // does.
  java.lang.String oldVal = email;
  changedFlags[8] = true;
  email = newVal;
  setModified(true);
  changeNotifier.firePropertyChange("e_mail",oldVal,newVal);
}

/**
 * {@change} extension
 */
public final void changeExtension (java.lang.String newVal) {
  // Sets flag 12 and marks the bean modified, so the six-character limit is checked at the next
  // update().
  java.lang.String oldVal = extension;
  changedFlags[12] = true;
  extension = newVal;
  setModified(true);
  changeNotifier.firePropertyChange("extension",oldVal,newVal);
}

/**
 * {@change} fax
 */
public final void changeFax (java.lang.String newVal) {
  // Sets flag 11 and marks the bean modified before firing the fax event.
  java.lang.String oldVal = fax;
  changedFlags[11] = true;
  fax = newVal;
  setModified(true);
  changeNotifier.firePropertyChange("fax",oldVal,newVal);
}

/**
 * {@property} firstname
 */
public final void setRecordCode (java.lang.String newVal) {
  dataId.setFirstnameChanged(newVal);
}

/**
 * {@change} fonction
 */
public final void changeFonction (java.lang.String newVal) {
  // Sets flag 1 and marks the bean modified before firing the fonction event.
  java.lang.String oldVal = fonction;
  changedFlags[1] = true;
  fonction = newVal;
  setModified(true);
  changeNotifier.firePropertyChange("fonction",oldVal,newVal);
}

/**
 * Clearing resets dataId's flag and all 13 changedFlags before the superclass state. Setting true
 * only reaches the superclass, so individual columns must be flagged by the change* methods or
 * markAllChanged.
 */
public final void setModified(boolean newValue) {
  if (!newValue) {
      dataId.setModified(false);
      for (int i=0; i<changedFlags.length; i++) {
          changedFlags[i] = false;
      } //end for
  } //end if
  super.setModified(newValue);
}

/**
 * {@property} name
 */
public final void setRecordLabel (java.lang.String newVal) {
  dataId.setNameChanged(newVal);
}

/**
 * Normalises the prefix: null and empty give an empty prefix, anything else gets a trailing dot
 * when it lacks one. Example: sales becomes sales., and sales. stays as it is. Being static, it
 * changes the SQL of every instance.
 */
public static final void setSchemaPrefix(String newValue) {
  if (newValue == null)
    schemaPrefix = "";
  else if (newValue.equals(""))
    schemaPrefix = newValue;
  else if (!newValue.endsWith("."))
    schemaPrefix = newValue + ".";
  else
    schemaPrefix = newValue;
}

/**
 * {@change} streetAddress
 */
public final void changeStreetAddress (java.lang.String newVal) {
  // Sets flag 3 and marks the bean modified; the event uses the column name streetaddress.
  java.lang.String oldVal = streetAddress;
  changedFlags[3] = true;
  streetAddress = newVal;
  setModified(true);
  changeNotifier.firePropertyChange("streetaddress",oldVal,newVal);
}

/**
 * {@change} tel1
 */
public final void changeTel1 (java.lang.String newVal) {
  // Sets flag 9 and marks the bean modified before firing the tel1 event.
  java.lang.String oldVal = tel1;
  changedFlags[9] = true;
  tel1 = newVal;
  setModified(true);
  changeNotifier.firePropertyChange("tel1",oldVal,newVal);
}

/**
 * {@change} tel2
 */
public final void changeTel2 (java.lang.String newVal) {
  // Sets flag 10 and marks the bean modified before firing the tel2 event.
  java.lang.String oldVal = tel2;
  changedFlags[10] = true;
  tel2 = newVal;
  setModified(true);
  changeNotifier.firePropertyChange("tel2",oldVal,newVal);
}

/**
 * {@change} type
 */
public final void changeType (java.lang.String newVal) {
  // Sets flag 0 and marks the bean modified; the one-character limit is only checked when the bean
  // is written.
  java.lang.String oldVal = type;
  changedFlags[0] = true;
  type = newVal;
  setModified(true);
  changeNotifier.firePropertyChange("type",oldVal,newVal);
}

/**
 * {@change} zipcode
 */
public final void changeZipcode (java.lang.String newVal) {
  // Sets flag 4 and marks the bean modified before firing the zipcode event.
  java.lang.String oldVal = zipcode;
  changedFlags[4] = true;
  zipcode = newVal;
  setModified(true);
  changeNotifier.firePropertyChange("zipcode",oldVal,newVal);
}

/**
 * Uses a dot as the delimiter, so a field that itself contains a dot cannot be told apart in the
 * output.
 */
public final String toString() {
  return toDelimitedString(".");
}

/**
 * Joins all 15 columns in INSERT order, type first, then name, firstname and the rest, with the
 * delimiter between values and none at the end. Null fields appear as the text null, as
 * StringBuffer.append does. Example: with delimiter ; and only the key set to X and Y, the result
 * starts null;X;Y;null and has 15 items.
 */
public final String toDelimitedString(String delimiter) {
  StringBuffer out = new StringBuffer();
  out.append(type).append(delimiter);
  out.append(getName()).append(delimiter);
  out.append(getFirstname()).append(delimiter);
  out.append(fonction).append(delimiter);
  out.append(company).append(delimiter);
  out.append(streetAddress).append(delimiter);
  out.append(zipcode).append(delimiter);
  out.append(city).append(delimiter);
  out.append(adstate).append(delimiter);
  out.append(country).append(delimiter);
  out.append(email).append(delimiter);
  out.append(tel1).append(delimiter);
  out.append(tel2).append(delimiter);
  out.append(fax).append(delimiter);
  out.append(extension);
  return out.toString();
}

/**
 * Writes only the flagged data columns of the row with the current key. When isModified() is false
 * it throws NO_CHANGES_MADE before any statement is prepared.
 */
public final void update()
throws DAException
{
    // Same run-or-queue test as in add().
    if (acquireLock() || ! this.dirty)
    {
      try
      {
        // S'il existe une connexion
        if (this.getConnection() != null)
        {
          // S'il y a des éléments modifiés
          if (isModified())
          {
            // Si l'identifiant a été modifié, toutes les colonnes sont écrites
            if (dataId.modified)
              markAllChanged();
            // Ecriture des éléments modifiés
            this.statement = this.getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getSchemaPrefix(), changedFlags));
            // col is the next placeholder number: each flagged column takes one in flag order,
            // then name and firstname fill the WHERE part. Example: with only city and tel1
            // flagged, city is 1, tel1 is 2, name is 3 and firstname is 4.
            int col = 1;
            if (changedFlags[0])
              if (this.type == null)
                this.statement.setNull(col++, java.sql.Types.CHAR);
              else if (this.type.length() > 1)
              {
                throw new DAException("INVALID_LENGTH", "type");
              }
              else
                this.statement.setObject(col++, this.type, java.sql.Types.CHAR);
            if (changedFlags[1])
              if (this.fonction == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.fonction.length() > 60)
              {
                throw new DAException("INVALID_LENGTH", "fonction");
              }
              else
                this.statement.setObject(col++, this.fonction, java.sql.Types.VARCHAR);
            if (changedFlags[2])
              if (this.company == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.company.length() > 60)
              {
                throw new DAException("INVALID_LENGTH", "company");
              }
              else
                this.statement.setObject(col++, this.company, java.sql.Types.VARCHAR);
            if (changedFlags[3])
              if (this.streetAddress == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.streetAddress.length() > 70)
              {
                throw new DAException("INVALID_LENGTH", "streetaddress");
              }
              else
                this.statement.setObject(col++, this.streetAddress, java.sql.Types.VARCHAR);
            if (changedFlags[4])
              if (this.zipcode == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.zipcode.length() > 10)
              {
                throw new DAException("INVALID_LENGTH", "zipcode");
              }
              else
                this.statement.setObject(col++, this.zipcode, java.sql.Types.VARCHAR);
            if (changedFlags[5])
              if (this.city == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.city.length() > 30)
              {
                throw new DAException("INVALID_LENGTH", "city");
              }
              else
                this.statement.setObject(col++, this.city, java.sql.Types.VARCHAR);
            if (changedFlags[6])
              if (this.adstate == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.adstate.length() > 30)
              {
                throw new DAException("INVALID_LENGTH", "adstate");
              }
              else
                this.statement.setObject(col++, this.adstate, java.sql.Types.VARCHAR);
            if (changedFlags[7])
              if (this.country == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.country.length() > 30)
              {
                throw new DAException("INVALID_LENGTH", "country");
              }
              else
                this.statement.setObject(col++, this.country, java.sql.Types.VARCHAR);
            if (changedFlags[8])
              if (this.email == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.email.length() > 70)
              {
                throw new DAException("INVALID_LENGTH", "e_mail");
              }
              else
                this.statement.setObject(col++, this.email, java.sql.Types.VARCHAR);
            if (changedFlags[9])
              if (this.tel1 == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.tel1.length() > 20)
              {
                throw new DAException("INVALID_LENGTH", "tel1");
              }
              else
                this.statement.setObject(col++, this.tel1, java.sql.Types.VARCHAR);
            if (changedFlags[10])
              if (this.tel2 == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.tel2.length() > 20)
              {
                throw new DAException("INVALID_LENGTH", "tel2");
              }
              else
                this.statement.setObject(col++, this.tel2, java.sql.Types.VARCHAR);
            if (changedFlags[11])
              if (this.fax == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.fax.length() > 20)
              {
                throw new DAException("INVALID_LENGTH", "fax");
              }
              else
                this.statement.setObject(col++, this.fax, java.sql.Types.VARCHAR);
            if (changedFlags[12])
              if (this.extension == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.extension.length() > 6)
              {
                throw new DAException("INVALID_LENGTH", "extension");
              }
              else
                this.statement.setObject(col++, this.extension, java.sql.Types.VARCHAR);
            // The key is checked and bound last, after all flagged columns, using the key
            // currently held in dataId.
            if (this.getName() == null)
            {
              throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            else if (this.getName().length() > 40)
            {
              throw new DAException("INVALID_LENGTH", "name");
            }
            else
              this.statement.setObject(col++, this.getName(), java.sql.Types.VARCHAR);
            if (this.getFirstname() == null)
            {
              throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            else if (this.getFirstname().length() > 30)
            {
              throw new DAException("INVALID_LENGTH", "firstname");
            }
            else
              this.statement.setObject(col, this.getFirstname(), java.sql.Types.VARCHAR);
            // Exactly one row must change; here the statement is closed by the finally block,
            // which also covers the cases that throw.
            int affectedRows = this.statement.executeUpdate();
            if (affectedRows == 0)
              throw new DAException("METHOD_AFFCTD_NOROWS");
            else if (affectedRows > 1)
            {
              throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
          }
          else
            throw new DAException("NO_CHANGES_MADE");
        }
        else
          throw new DAException("NO_CONNECT_EXIST");
      }
      catch(SQLException e)
      {
        // SQL errors during binding or execution are wrapped with the method name.
        throw new DAException("ERROR_IN_METHOD", "update() ", e);
      }
      // Libère le statement
      finally
      {
        try
        {
          // statement is null when nothing was prepared; a failure while closing becomes a
          // DAException, which in Java replaces any exception already on its way out.
          if (this.statement != null)
            this.statement.close();
        }
        catch(SQLException se)
        {
          throw new DAException("ERROR_IN_METHOD", "update() ", se);
        }
        this.statement = null;
        setBusy(false);
      }
      // Tout s'est bien passé. Le bean ne contient plus d'objet modifié
      setModified(false);
      // Only reached when exactly one row changed; the flags were cleared just before this
      // notification.
      errorHandler.notifyModified("update()", null);
    }
    else
    {
      // A null argument array is enough because invoke does not read params for update().
      this.startTask("update()", null);
    }
}

/**
 * Moves the row to a new key and writes the flagged data columns in the same statement. instance
 * supplies the new name and firstname, while the current dataId supplies the WHERE values. The
 * bean adopts instance through setDataId only once exactly one row has changed.
 */
public final void updateDataId(PersonName4 instance)
throws DAException
{
    // Same run-or-queue test as the other operations; the queued call carries instance, which
    // invoke reads back as params[0].
    if (acquireLock() || ! this.dirty)
    {
      try
      {
        // S'il existe une connexion
        if (this.getConnection() != null)
        {
          // L'identifiant porté en paramètre doit être renseigné
          if (instance == null)
            throw new DAException("CANT_SET_DATAID_NULL");
          else
          {
            // Si l'identifiant a été modifié, toutes les colonnes sont écrites
            if (dataId.modified)
              markAllChanged();
            // buildUpdateMixed gets the same flags; the bindings below put the new key first, then
            // the flagged columns, then the old key, and its placeholders must follow that order.
            this.statement = this.getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed(getSchemaPrefix(), changedFlags));
            // Example: with only fax flagged, the new name is 1, the new firstname 2, fax 3, the
            // old name 4 and the old firstname 5.
            int col = 1;
            {
              // The new key has the same limits as the stored one: name up to 40 characters and
              // firstname up to 30, neither null.
              if (instance.lastName == null)
              {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
              }
              else if (instance.lastName.length() > 40)
              {
                throw new DAException("INVALID_LENGTH", "name");
              }
              else
                this.statement.setObject(col++, instance.lastName, java.sql.Types.VARCHAR);
            }
            {
              if (instance.firstName == null)
              {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
              }
              else if (instance.firstName.length() > 30)
              {
                throw new DAException("INVALID_LENGTH", "firstname");
              }
              else
                this.statement.setObject(col++, instance.firstName, java.sql.Types.VARCHAR);
            }
            if (changedFlags[0])
              if (this.type == null)
                this.statement.setNull(col++, java.sql.Types.CHAR);
              else if (this.type.length() > 1)
              {
                throw new DAException("INVALID_LENGTH", "type");
              }
              else
                this.statement.setObject(col++, this.type, java.sql.Types.CHAR);
            if (changedFlags[1])
              if (this.fonction == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.fonction.length() > 60)
              {
                throw new DAException("INVALID_LENGTH", "fonction");
              }
              else
                this.statement.setObject(col++, this.fonction, java.sql.Types.VARCHAR);
            if (changedFlags[2])
              if (this.company == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.company.length() > 60)
              {
                throw new DAException("INVALID_LENGTH", "company");
              }
              else
                this.statement.setObject(col++, this.company, java.sql.Types.VARCHAR);
            if (changedFlags[3])
              if (this.streetAddress == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.streetAddress.length() > 70)
              {
                throw new DAException("INVALID_LENGTH", "streetaddress");
              }
              else
                this.statement.setObject(col++, this.streetAddress, java.sql.Types.VARCHAR);
            if (changedFlags[4])
              if (this.zipcode == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.zipcode.length() > 10)
              {
                throw new DAException("INVALID_LENGTH", "zipcode");
              }
              else
                this.statement.setObject(col++, this.zipcode, java.sql.Types.VARCHAR);
            if (changedFlags[5])
              if (this.city == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.city.length() > 30)
              {
                throw new DAException("INVALID_LENGTH", "city");
              }
              else
                this.statement.setObject(col++, this.city, java.sql.Types.VARCHAR);
            if (changedFlags[6])
              if (this.adstate == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.adstate.length() > 30)
              {
                throw new DAException("INVALID_LENGTH", "adstate");
              }
              else
                this.statement.setObject(col++, this.adstate, java.sql.Types.VARCHAR);
            if (changedFlags[7])
              if (this.country == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.country.length() > 30)
              {
                throw new DAException("INVALID_LENGTH", "country");
              }
              else
                this.statement.setObject(col++, this.country, java.sql.Types.VARCHAR);
            if (changedFlags[8])
              if (this.email == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.email.length() > 70)
              {
                throw new DAException("INVALID_LENGTH", "e_mail");
              }
              else
                this.statement.setObject(col++, this.email, java.sql.Types.VARCHAR);
            if (changedFlags[9])
              if (this.tel1 == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.tel1.length() > 20)
              {
                throw new DAException("INVALID_LENGTH", "tel1");
              }
              else
                this.statement.setObject(col++, this.tel1, java.sql.Types.VARCHAR);
            if (changedFlags[10])
              if (this.tel2 == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.tel2.length() > 20)
              {
                throw new DAException("INVALID_LENGTH", "tel2");
              }
              else
                this.statement.setObject(col++, this.tel2, java.sql.Types.VARCHAR);
            if (changedFlags[11])
              if (this.fax == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.fax.length() > 20)
              {
                throw new DAException("INVALID_LENGTH", "fax");
              }
              else
                this.statement.setObject(col++, this.fax, java.sql.Types.VARCHAR);
            if (changedFlags[12])
              if (this.extension == null)
                this.statement.setNull(col++, java.sql.Types.VARCHAR);
              else if (this.extension.length() > 6)
              {
                throw new DAException("INVALID_LENGTH", "extension");
              }
              else
                this.statement.setObject(col++, this.extension, java.sql.Types.VARCHAR);
            // The WHERE part uses the key still held in dataId, which is the old one because
            // setDataId runs only after executeUpdate.
            if (this.getName() == null)
            {
              throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            else if (this.getName().length() > 40)
            {
              throw new DAException("INVALID_LENGTH", "name");
            }
            else
              this.statement.setObject(col++, this.getName(), java.sql.Types.VARCHAR);
            if (this.getFirstname() == null)
            {
              throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            else if (this.getFirstname().length() > 30)
            {
              throw new DAException("INVALID_LENGTH", "firstname");
            }
            else
              this.statement.setObject(col, this.getFirstname(), java.sql.Types.VARCHAR);
            // On exactly one changed row, setDataId marks the bean modified, and the
            // setModified(false) after the finally block clears that state and changedFlags again.
            int affectedRows = this.statement.executeUpdate();
            if (affectedRows == 0)
              throw new DAException("METHOD_AFFCTD_NOROWS");
            else if (affectedRows > 1)
            {
              throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            else
              setDataId(instance);
          }
        }
        else
          throw new DAException("NO_CONNECT_EXIST");
      }
      catch(SQLException e)
      {
        // The message names update(dataId), the signature invoke uses for this method.
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
      }
      finally
      {
        try
        {
          if (this.statement != null)
            this.statement.close();
        }
        catch(SQLException se)
        {
          throw new DAException("ERROR_IN_METHOD", "update(dataId) ", se);
        }
        // Cleared after the close attempt so that the next operation starts with no statement.
        this.statement = null;
        setBusy(false);
      }
      // Tout s'est bien passé. Le bean ne contient plus d'objet modifié
      setModified(false);
      errorHandler.notifyModified("update(dataId)", null);
    }
    else
      this.startTask("update(dataId)", new Object[]{instance});}

/**
 * Writes all 13 data columns of the row with the current key whatever changedFlags hold, using
 * fixed placeholders: data columns at 1 to 13, name at 14 and firstname at 15. Exactly one row
 * must change.
 */
public final void updateAll()
throws DAException
{
    if (acquireLock() || ! this.dirty)
    {
      try
      {
        if (this.getConnection() != null)
        {
          // Unlike update(), the SET list is fixed text, so unflagged columns are overwritten too,
          // with SQL NULL where the field is null.
          statement = this.getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "\"tperson\" SET " + "                   \"type\" = ?, " + "                   \"fonction\" = ?, " + "                   \"company\" = ?, " + "                   \"streetaddress\" = ?, " + "                   \"zipcode\" = ?, " + "                   \"city\" = ?, " + "                   \"adstate\" = ?, " + "                   \"country\" = ?, " + "                   \"e_mail\" = ?, " + "                   \"tel1\" = ?, " + "                   \"tel2\" = ?, " + "                   \"fax\" = ?, " + "                   \"extension\" = ?" + "         WHERE " + "             \"name\" = ? AND " + "             \"firstname\" = ? ");
          if (this.type == null)
            this.statement.setNull(1, java.sql.Types.CHAR);
          else if (this.type.length() > 1)
          {
            throw new DAException("INVALID_LENGTH", "type");
          }
          else
          {
            this.statement.setObject(1, this.type, java.sql.Types.CHAR);
          }
          if (this.fonction == null)
            this.statement.setNull(2, java.sql.Types.VARCHAR);
          else if (this.fonction.length() > 60)
          {
            throw new DAException("INVALID_LENGTH", "fonction");
          }
          else
          {
            this.statement.setObject(2, this.fonction, java.sql.Types.VARCHAR);
          }
          if (this.company == null)
            this.statement.setNull(3, java.sql.Types.VARCHAR);
          else if (this.company.length() > 60)
          {
            throw new DAException("INVALID_LENGTH", "company");
          }
          else
          {
            this.statement.setObject(3, this.company, java.sql.Types.VARCHAR);
          }
          if (this.streetAddress == null)
            this.statement.setNull(4, java.sql.Types.VARCHAR);
          else if (this.streetAddress.length() > 70)
          {
            throw new DAException("INVALID_LENGTH", "streetaddress");
          }
          else
          {
            this.statement.setObject(4, this.streetAddress, java.sql.Types.VARCHAR);
          }
          if (this.zipcode == null)
            this.statement.setNull(5, java.sql.Types.VARCHAR);
          else if (this.zipcode.length() > 10)
          {
            throw new DAException("INVALID_LENGTH", "zipcode");
          }
          else
          {
            this.statement.setObject(5, this.zipcode, java.sql.Types.VARCHAR);
          }
          if (this.city == null)
            this.statement.setNull(6, java.sql.Types.VARCHAR);
          else if (this.city.length() > 30)
          {
            throw new DAException("INVALID_LENGTH", "city");
          }
          else
          {
            this.statement.setObject(6, this.city, java.sql.Types.VARCHAR);
          }
          if (this.adstate == null)
            this.statement.setNull(7, java.sql.Types.VARCHAR);
          else if (this.adstate.length() > 30)
          {
            throw new DAException("INVALID_LENGTH", "adstate");
          }
          else
          {
            this.statement.setObject(7, this.adstate, java.sql.Types.VARCHAR);
          }
          if (this.country == null)
            this.statement.setNull(8, java.sql.Types.VARCHAR);
          else if (this.country.length() > 30)
          {
            throw new DAException("INVALID_LENGTH", "country");
          }
          else
          {
            this.statement.setObject(8, this.country, java.sql.Types.VARCHAR);
          }
          if (this.email == null)
            this.statement.setNull(9, java.sql.Types.VARCHAR);
          else if (this.email.length() > 70)
          {
            throw new DAException("INVALID_LENGTH", "e_mail");
          }
          else
          {
            this.statement.setObject(9, this.email, java.sql.Types.VARCHAR);
          }
          if (this.tel1 == null)
            this.statement.setNull(10, java.sql.Types.VARCHAR);
          else if (this.tel1.length() > 20)
          {
            throw new DAException("INVALID_LENGTH", "tel1");
          }
          else
          {
            this.statement.setObject(10, this.tel1, java.sql.Types.VARCHAR);
          }
          if (this.tel2 == null)
            this.statement.setNull(11, java.sql.Types.VARCHAR);
          else if (this.tel2.length() > 20)
          {
            throw new DAException("INVALID_LENGTH", "tel2");
          }
          else
          {
            this.statement.setObject(11, this.tel2, java.sql.Types.VARCHAR);
          }
          if (this.fax == null)
            this.statement.setNull(12, java.sql.Types.VARCHAR);
          else if (this.fax.length() > 20)
          {
            throw new DAException("INVALID_LENGTH", "fax");
          }
          else
          {
            this.statement.setObject(12, this.fax, java.sql.Types.VARCHAR);
          }
          if (this.extension == null)
            this.statement.setNull(13, java.sql.Types.VARCHAR);
          else if (this.extension.length() > 6)
          {
            throw new DAException("INVALID_LENGTH", "extension");
          }
          else
          {
            this.statement.setObject(13, this.extension, java.sql.Types.VARCHAR);
          }
          // The key fills the WHERE part at positions 14 and 15 and cannot be changed by this
          // method.
          if (this.getName() == null)
          {
            throw new DAException("COLUMN_NOT_NULLABLE", "name");
          }
          else if (this.getName().length() > 40)
          {
            throw new DAException("INVALID_LENGTH", "name");
          }
          else
          {
            this.statement.setObject(14, this.getName(), java.sql.Types.VARCHAR);
          }
          if (this.getFirstname() == null)
          {
            throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
          }
          else if (this.getFirstname().length() > 30)
          {
            throw new DAException("INVALID_LENGTH", "firstname");
          }
          else
          {
            this.statement.setObject(15, this.getFirstname(), java.sql.Types.VARCHAR);
          }
          // 0 or more than 1 changed rows closes the statement and raises a DAException, skipping
          // the flag reset below.
          int affectedRows = this.statement.executeUpdate();
          if (affectedRows == 0)
          {
            this.statement.close();
            throw new DAException("METHOD_AFFCTD_NOROWS");
          }
          else if (affectedRows > 1)
          {
            this.statement.close();
            throw new DAException("METHOD_AFFCTD_MULTROWS");
          }
          else
          {
            this.statement.close();
          }
        }
        else
          throw new DAException("NO_CONNECT_EXIST");
      }
      catch(SQLException e)
      {
        // SQL errors are wrapped with the method name, as in the other operations.
        throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
      }
      // Libère le statement
      finally
      {
        this.statement = null;
        setBusy(false);
      }
      // Tout s'est bien passé. Le bean ne contient plus d'objet modifié
      this.setModified(false);
      // Only reached after a successful write; changedFlags were cleared by the call just before.
      errorHandler.notifyModified("updateAll()", null);
    }
    else
    {
      // Queued with an empty argument array; invoke("updateAll()") reads none.
      this.startTask("updateAll()", new Object[0]);
    }
}
}
