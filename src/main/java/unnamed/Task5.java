package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Persistent row of the TASK table, keyed by PRIMKEY.
 */
public final class Task5 extends PersistentObject implements Cloneable, Serializable
{
  /**
   * This is shared by every Task5 instance. When set, getConnection returns it ahead of the
   * instance's own datastore.
   */
  private static JdbcConnection defaultConnection;
  /**
   * This schema prefix goes before "TASK" in every statement. setPrefix keeps it either empty or
   * ending in a dot.
   */
  private static String prefix = "";

  /**
   * (PRIMKEY) PRIMKEY is the primary key for Task.*/
  public PrimaryKey16 dataId;
  /**
   * This relays property events from the key object, and setDataId must repoint it whenever dataId
   * is replaced.
   */
  private transient PropertyRelay dataIdBinder;
  /**
   * (ETAT) ETAT is a non-nullable CHAR column.*/
  public String etat = null;
  /**
   * (DEBUT) DEBUT is a non-nullable DATE column.*/
  public Date debut = null;
  /**
   * (FIN) FIN is a non-nullable DATE column.*/
  public Date fin = null;
  /**
   * (INTITULE) INTITULE is a nullable VARCHAR column.*/
  public String intitule = null;
  /**
   * (DESCRIPTION) DESCRIPTION is a nullable VARCHAR column.*/
  public String description = null;
  /**
   * (RESULTAT) RESULTAT is a nullable VARCHAR column.*/
  public String resultat = null;
  /**
   * changed states for update.*/
  public boolean[] changed = new boolean[]{false, false, false, false, false, false};
  /**
   * The six column names follow the order of the changed flags, from index 0 for ETAT to 5 for
   * RESULTAT. update80 and updateByDataId bind parameters in that index order, so reordering
   * either list puts values in the wrong columns.
   */
  public static UpdateStatement metadata = new UpdateStatement("TASK", new String[]{"PRIMKEY"}, new String[]{"ETAT", "DEBUT", "FIN", "INTITULE", "DESCRIPTION", "RESULTAT"}, new String[]{"PRIMKEY"}, null);

  @Override
  public final void setBusy(boolean locked) 
  { super.setBusy(locked); }



  public Task5() 
  {this(null, null);}

  public Task5(JdbcConnection connection) 
  {this(null, connection);}

  public Task5(PrimaryKey16 dataId, JdbcConnection connection) 
  {
    super(connection);
    // A null key is replaced by a fresh PrimaryKey16, so dataId is never null. setDataId keeps
    // that rule by rejecting null, and it reads oldVal.value without a check.
    if (dataId == null) 
    	this.dataId = new PrimaryKey16();
    else 
    	this.dataId = dataId;
    this.dataIdBinder = new PropertyRelay(this.dataId, this);
  }


  @Override
  public final void invoke(String operationSignature, Object[] args) throws Exception 
  {
    // Each signature must match the string that the deferring method passes to startTask. A
    // signature not listed here does nothing.
    if (operationSignature.equals("retrieve()")) 
    {
      retrieve79();
      return;
    }

    if (operationSignature.equals("add()")) 
    {
      insert();
      return;
    }

    if (operationSignature.equals("delete()")) 
    {
      delete80();
      return;
    }

    if (operationSignature.equals("updateAll()")) 
    {
      updateAll73();
      return;
    }

    if (operationSignature.equals("update(dataId)")) 
    {
      // Only this signature reads args, and it expects the replacement key at index 0.
      updateByDataId((PrimaryKey16) args[0]);
      return;
    }

    if (operationSignature.equals("update()")) 
    {
      update80();
      return;
    }
  }
  
  
  /**
   * (ETAT)
   * ETAT is a non-nullable CHAR column.
   * <p>
   * @param etat java.lang.String
   */
  public final void setEtat(String etat) 
  {
    // Plain setters set no changed flag and do not mark the object modified, so update80 does not
    // pick up values written here. Use the updateX methods for edits that must be saved. The event
    // fires only when enabled is true.
    if (enabled) 
    { String oldValue = this.etat;
      this.etat = etat;
      changeNotifier.firePropertyChange("etat", oldValue, etat); }
    else {
      this.etat = etat;
    }
  }
  /**
   * 
   * ETAT is a non-nullable CHAR column.
   * <p>
   * @param goodVal java.lang.String
   */
  public final void updateEtat(String goodVal) 
  {
    // This sets flag 0 so update80 writes ETAT, and marks the object modified. The event fires
    // whether or not enabled is set.
    String oldValue = etat;
    changed[0] = true;
    etat = goodVal;
    setModified(true);
    changeNotifier.firePropertyChange("etat", oldValue, goodVal);
  }

  /**
   * (DEBUT)
   * DEBUT is a non-nullable DATE column.
   * <p>
   * @param debut java.sql.Date
   */
  public final void setDebut(Date debut) 
  {
    if (enabled) 
    { Date oldValue = this.debut;
      this.debut = debut;
      changeNotifier.firePropertyChange("debut", oldValue, debut); }
    else {
      this.debut = debut;
    }
  }
  /**
   * 
   * DEBUT is a non-nullable DATE column.
   * <p>
   * @param goodVal java.sql.Date
   */
  public final void updateDebut(Date goodVal) 
  {
    Date oldValue = debut;
    changed[1] = true;
    debut = goodVal;
    setModified(true);
    changeNotifier.firePropertyChange("debut", oldValue, goodVal);
  }

  /**
   * (FIN)
   * FIN is a non-nullable DATE column.
   * <p>
   * @param fin java.sql.Date
   */
  public final void setFin(Date fin) 
  {
    if (enabled) 
    { Date oldValue = this.fin;
      this.fin = fin;
      changeNotifier.firePropertyChange("fin", oldValue, fin); }
    else {
      this.fin = fin;
    }
  }
  /**
   * 
   * FIN is a non-nullable DATE column.
   * <p>
   * @param goodVal java.sql.Date
   */
  public final void updateFin(Date goodVal) 
  {
    Date oldValue = fin;
    changed[2] = true;
    fin = goodVal;
    setModified(true);
    changeNotifier.firePropertyChange("fin", oldValue, goodVal);
  }

  /**
   * (INTITULE)
   * INTITULE is a nullable VARCHAR column.
   * <p>
   * @param intitule java.lang.String
   */
  public final void setIntitule(String intitule) 
  {
    if (enabled) 
    { String oldValue = this.intitule;
      this.intitule = intitule;
      changeNotifier.firePropertyChange("intitule", oldValue, intitule); }
    else {
      this.intitule = intitule;
    }
  }
  /**
   * 
   * INTITULE is a nullable VARCHAR column.
   * <p>
   * @param goodVal java.lang.String
   */
  public final void updateIntitule(String goodVal) 
  {
    String oldValue = intitule;
    changed[3] = true;
    intitule = goodVal;
    setModified(true);
    changeNotifier.firePropertyChange("intitule", oldValue, goodVal);
  }

  /**
   * 
   * @return java.lang.String
   */
  public final String getPrimkey() 
  {return dataId.value;}

  /**
   * 
   * @param primkey java.lang.String
   */
  public final void setPrimkey(String primkey) 
  {dataId.setValue(primkey);}

  /**
   * (DESCRIPTION)
   * DESCRIPTION is a nullable VARCHAR column.
   * <p>
   * @param description java.lang.String
   */
  public final void setDescription(String description) 
  {
    if (enabled) 
    { String oldValue = this.description;
      this.description = description;
      changeNotifier.firePropertyChange("description", oldValue, description); }
    else {
      this.description = description;
    }
  }
  /**
   * 
   * DESCRIPTION is a nullable VARCHAR column.
   * <p>
   * @param goodVal java.lang.String
   */
  public final void updateDescription(String goodVal) 
  {
    String oldValue = description;
    changed[4] = true;
    description = goodVal;
    setModified(true);
    changeNotifier.firePropertyChange("description", oldValue, goodVal);
  }

  /**
   * (RESULTAT)
   * RESULTAT is a nullable VARCHAR column.
   * <p>
   * @param resultat java.lang.String
   */
  public final void setResultat(String resultat) 
  {
    if (enabled) 
    { String oldValue = this.resultat;
      this.resultat = resultat;
      changeNotifier.firePropertyChange("resultat", oldValue, resultat); }
    else {
      this.resultat = resultat;
    }
  }
  /**
   * 
   * RESULTAT is a nullable VARCHAR column.
   * <p>
   * @param goodVal java.lang.String
   */
  public final void updateResultat(String goodVal) 
  {
    String oldValue = resultat;
    changed[5] = true;
    resultat = goodVal;
    setModified(true);
    changeNotifier.firePropertyChange("resultat", oldValue, goodVal);
  }

  /**
   * (PRIMKEY)
   * PRIMKEY is the primary key for Task.
   * <p>
   * @param value the new data id
   * @exception DAException if value is null
   */
  public final void setDataId(PrimaryKey16 value) throws DAException 
  {
    if (value == null)
      throw new DAException("CANT_SET_DATAID_NULL");
    PrimaryKey16 oldVal = this.dataId;
    this.dataId = value;
    // The binder must follow the new key object, or its events keep coming from the old one.
    dataIdBinder.setSource(this.dataId);
    setModified(true);
    // Every key part is flagged dirty, so the new key is treated as entirely changed.
    for (int i=0; i<this.dataId.dirtyFlags.length; i++)
      this.dataId.dirtyFlags[i] = true;
    /* --> EVENT FIRING <-- */
    firePropertyChange("dataId", oldVal, value);
    /* --> EVENT FIRING <-- */
    firePropertyChange("primkey", oldVal.value, value.value);
  }

  /**
   * Returns the data id of this object.
   */
  public final BaseBean getOwner() 
  {return dataId;}

  /**
   * This method will reload the current row.
   */
  public final void retrieve79() throws DAException 
  {
    /* --> CHECK TO SEE IF NOT LOCKED <-- */
    if (!acquireLock()) 
    {
      // If the lock is not acquired and dirty is set, the reload is deferred through startTask
      // under the "retrieve()" signature that invoke2 dispatches. If the lock is not acquired and
      // dirty is clear, the method goes on without the lock.
      if (dirty == true) 
      {
        startTask("retrieve()", new Object[0]);
        return;
      } 
    }
    
    try {
      if (getConnection() == null) 
        throw new DAException("NO_CONNECT_EXIST");      

      // The column order in this select list fixes the indexes 1 to 6 read below.
      statement = getConnection().getConnection().prepareStatement(
                                 (new StringBuffer("SELECT              \"ETAT\",").append("             \"DEBUT\",").append("             \"FIN\",").append("             \"INTITULE\",").append("             \"DESCRIPTION\",").append("             \"RESULTAT\" ").append("        FROM ").append(getPrefix()).append("\"TASK\"").append(" WHERE ").append("             \"PRIMKEY\" = ? ")).toString());

      if (getPrimkey() == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      else if (getPrimkey().length() > 10) 
        throw new DAException("INVALID_LENGTH", "primkey");
      else 
        statement.setObject(1, getPrimkey(), Types.CHAR);
      ResultSet resultSet = statement.executeQuery();
      // A key with no matching row raises METHOD_NO_RESULTS, and the fields keep their previous
      // values.
      if (!resultSet.next()) {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
        // wasNull refers to the most recent get call, so each check must come directly after its
        // own read.
        setEtat(resultSet.getString(1));
      if (resultSet.wasNull()) { setEtat( (String) null); }
        setDebut(resultSet.getDate(2));
      if (resultSet.wasNull()) { setDebut( (Date) null); }
        setFin(resultSet.getDate(3));
      if (resultSet.wasNull()) { setFin( (Date) null); }
        setIntitule(resultSet.getString(4));
      if (resultSet.wasNull()) { setIntitule( (String) null); }
        setDescription(resultSet.getString(5));
      if (resultSet.wasNull()) { setDescription( (String) null); }
        setResultat(resultSet.getString(6));
      if (resultSet.wasNull()) { setResultat( (String) null); }
        statement.close();
    } catch (SQLException e) {
      /* --> CATCH SQL EXCEPTIONS <-- */
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    } finally {
      closeStatement();
      statement = null;
      // The lock is released on every path, including exceptions.
      setBusy(false);

    }
    // This is reached only on success. It clears the changed flags and the key's modified state,
    // since the fields now match the row.
    setModified(false);
    /* --> EVENT FIRING <-- */
    errorHandler.notifyRetrieved("retrieve()", null);
  }

  /**
   * Sets every changed flag to true.
   */
  public final void markAllChanged() 
  { for (int i = 0; i < changed.length; i++) 
        {changed[i] = true;} }

  /**
   * Return the JdbcConnection to be used either the dataStore for this bean or the default.
   * @return JdbcConnection
   */
  public final JdbcConnection getConnection() {
  
   /* Get default connection (if one available) */
  	if (this.getDefaultConnection() != null) { 
			// The static default takes precedence over any datastore set on this instance.
			return this.getDefaultConnection();
	}

   /* get datastore from super class (if one available) */
   	if( datastore != null ) {
		return datastore;
	}

	// When neither is set, this falls back to the shared JdbcConnection instance.
	return JdbcConnection.getInstance();
  }

  /**
   * Get the value of static field defaultConnection
   * @return the value of the field.
   */
  public static final JdbcConnection getDefaultConnection() {
    return Task5.defaultConnection;
  }
  /**
   * Set the value of static field defaultConnection
   * @param newDefaultConnection the new default connection
   */
  public static final void setDefaultConnection(JdbcConnection newDefaultConnection) {
	defaultConnection = newDefaultConnection;}
  /**
   * Get the value of static field prefix
   * @return the value of the field.
   */
  public static final String getPrefix() {
    return Task5.prefix;
  }
  /**
   * Set the value of static field prefix
   * @param prefix java.lang.String
   */
  public static final void setPrefix(String prefix) {
    // Example: "APP" becomes "APP." and "APP." is kept, while null and "" both give an empty
    // prefix.
    if (prefix == null) { 
        Task5.prefix = ""; 
    } else if (prefix.equals("")) { 
        Task5.prefix = prefix;
    } else if (!prefix.endsWith(".")) { 
        Task5.prefix = prefix + ".";
    } else { 
	Task5.prefix = prefix; 
    } }  

    
  public final boolean hasChildren() 
  { return true; }
  /**
   * Returns true if any data of this object has changed.
   */
  public final boolean isModified() 
  { if ((super.isModified() == false) && (dataId.modified == false)) 
    return false;
    else 
    return true; }
  /**
   * 
   * @param goodVal java.lang.String
   */
  public final void setDataIdKey(String goodVal) 
  { dataId.setKey(goodVal); }


  /**
   * This method overrides the default toString method inherited from java.lang.Object
   * @return java.lang.String
   */
  public final String toString() 
  { return toDelimited("."); }

  /**
   * This method creates a delimited string that represents the data in this object. The delimiter will be the string that is passed into this method.
   * @return java.lang.String
   */
  public final String toDelimited(String delimiter) 
  { return getPrimkey() + delimiter + etat + delimiter + String.valueOf(debut) + delimiter + String.valueOf(fin) + delimiter + intitule + delimiter + description + delimiter + resultat; }



  /**
   * The key is cloned, but the six column values are copied as references, so the Date objects are
   * shared with the original. The clone starts with all changed flags false and receives
   * datastore, not the result of getConnection.
   */
  public final Object clone() 
  {
    Task5 cln = new Task5((PrimaryKey16) dataId.clone(), datastore);
    cln.etat = etat;
    cln.debut = debut;
    cln.fin = fin;
    cln.intitule = intitule;
    cln.description = description;
    cln.resultat = resultat;
    return cln;
  }
  /**
   * This method will delete the current row from the database.
   */
  public final void delete80() throws DAException 
  {
    /* --> CHECK TO SEE IF NOT LOCKED <-- */
    if (!acquireLock()) 
    {
      // The same deferral rule as retrieve79 applies, under the "delete()" signature.
      if (dirty == true) 
      {
        startTask("delete()", new Object[0]);
        return;
      } 
    }
    
    try {
      if (getConnection() == null) 
        throw new DAException("NO_CONNECT_EXIST");      

      statement    = getConnection().getConnection().prepareStatement
	(
	(new StringBuffer("DELETE FROM ").append(getPrefix()).append("\"TASK\"").append(" WHERE ").append("             \"PRIMKEY\" = ? ")).toString()
	);

      if (getPrimkey() == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      else if (getPrimkey().length() > 10) 
        throw new DAException("INVALID_LENGTH", "primkey");
      else 
        statement.setObject(1, getPrimkey(), Types.CHAR);
      int numRows = statement.executeUpdate();
      // Exactly one row must be affected. Zero rows and more than one row both raise, after the
      // statement has already run.
      if (numRows == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (numRows > 1) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      statement.close();
    } catch (SQLException e) {
      /* --> CATCH SQL EXCEPTIONS <-- */
      throw new DAException("ERROR_IN_METHOD", "delete() ", e);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    setModified(false);
    /* --> EVENT FIRING <-- */
    errorHandler.notifyModified("delete()", null);
  }

  /**
   * This method will determine if two objects of this class type hold the same values.
   */
  public final boolean equals(Object o) 
  {
    if (!(o instanceof Task5 )) 
    {return false;}
    
    // The key is compared first, then each column. Two nulls count as equal, but a null against a
    // value does not.
    Task5 c = (Task5) o;

    /* check to see if the dataId's for themselves are equal */
    if (!this.dataId .equals(c.dataId)) 
    {return false;}

    /* check to see if the etat's are equal */
    if (etat != c.etat) 
    { 
      /* if one etat is null the other isn't */
      if ((etat == null) || (c.etat == null)) 
      {return false;}
      /* check to see if the etat's are equal */
      if (!etat.equals(c.etat)) 
      {return false;}
    }

    /* check to see if the debut's are equal */
    if (debut != c.debut) 
    { 
      /* if one debut is null the other isn't */
      if ((debut == null) || (c.debut == null)) 
      {return false;}
      /* check to see if the debut's are equal */
      if (!debut.equals(c.debut)) 
      {return false;}
    }

    /* check to see if the fin's are equal */
    if (fin != c.fin) 
    { 
      /* if one fin is null the other isn't */
      if ((fin == null) || (c.fin == null)) 
      {return false;}
      /* check to see if the fin's are equal */
      if (!fin.equals(c.fin)) 
      {return false;}
    }

    /* check to see if the intitule's are equal */
    if (intitule != c.intitule) 
    { 
      /* if one intitule is null the other isn't */
      if ((intitule == null) || (c.intitule == null)) 
      {return false;}
      /* check to see if the intitule's are equal */
      if (!intitule.equals(c.intitule)) 
      {return false;}
    }

    /* check to see if the description's are equal */
    if (description != c.description) 
    { 
      /* if one description is null the other isn't */
      if ((description == null) || (c.description == null)) 
      {return false;}
      /* check to see if the description's are equal */
      if (!description.equals(c.description)) 
      {return false;}
    }

    /* check to see if the resultat's are equal */
    if (resultat != c.resultat) 
    { 
      /* if one resultat is null the other isn't */
      if ((resultat == null) || (c.resultat == null)) 
      {return false;}
      /* check to see if the resultat's are equal */
      if (!resultat.equals(c.resultat)) 
      {return false;}
    }

    return true;
  }
  
  /**
   * This method will insert a new row in the database with the current values.
   */
  public final void insert() throws DAException 
  {
    /* --> CHECK TO SEE IF NOT LOCKED <-- */
    if (!acquireLock()) 
    {
      // The same deferral rule as retrieve79 applies, under the "add()" signature.
      if (dirty == true) 
      {
        startTask("add()", new Object[0]);
        return;
      } 
    }
  
    try {
      if (getConnection() == null) 
        throw new DAException("NO_CONNECT_EXIST");       
      statement    = getConnection().getConnection().prepareStatement
	(
	(new StringBuffer("INSERT INTO ").append(getPrefix()).append("\"TASK\"").append(" (").append("                   \"PRIMKEY\",").append("                   \"ETAT\",").append("                   \"DEBUT\",").append("                   \"FIN\",").append("                   \"INTITULE\",").append("                   \"DESCRIPTION\",").append("                   \"RESULTAT\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ")).toString()
	);

      // Values are checked in column order, so the first offending column is the one reported.
      // Limits are 10 for PRIMKEY, 1 for ETAT and 255 for the three VARCHAR columns. ETAT, DEBUT
      // and FIN may not be null.
      if (getPrimkey() == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      else if (getPrimkey().length() > 10) 
        throw new DAException("INVALID_LENGTH", "primkey");
      else 
        statement.setObject(1, getPrimkey(), Types.CHAR);
      if (etat == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "etat");
      else if (etat.length() > 1) 
        throw new DAException("INVALID_LENGTH", "etat");
      else 
        statement.setObject(2, etat, Types.CHAR);
      if (debut == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "debut");       
      else
        statement.setDate(3, debut);
      if (fin == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "fin");       
      else
        statement.setDate(4, fin);
      // A null in a nullable column is sent as SQL NULL rather than rejected.
      if (intitule == null) 
        statement.setNull(5, Types.VARCHAR);
      else if (intitule.length() > 255) 
        throw new DAException("INVALID_LENGTH", "intitule");
      else 
        statement.setObject(5, intitule, Types.VARCHAR);
      if (description == null) 
        statement.setNull(6, Types.VARCHAR);
      else if (description.length() > 255) 
        throw new DAException("INVALID_LENGTH", "description");
      else 
        statement.setObject(6, description, Types.VARCHAR);
      if (resultat == null) 
        statement.setNull(7, Types.VARCHAR);
      else if (resultat.length() > 255) 
        throw new DAException("INVALID_LENGTH", "resultat");
      else 
        statement.setObject(7, resultat, Types.VARCHAR);
      int numRows = statement.executeUpdate();
      if (numRows == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (numRows > 1) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      statement.close();
    } catch (SQLException e) {
      /* --> CATCH SQL EXCEPTIONS <-- */
      throw new DAException("ERROR_IN_METHOD", "add() ", e);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    setModified(false);
    /* --> EVENT FIRING <-- */
    errorHandler.notifyModified("add()", null);
  }



  /**
   * This method will update the row in the database, keyed in by the current dataId, with the current values of this object.
   */
  public final void update80() throws DAException 
  {
    /* --> CHECK TO SEE IF NOT LOCKED <-- */
    if (!acquireLock()) 
    {
      if (dirty == true) 
      {
        // This deferral passes null args, which is harmless because invoke2 does not read args for
        // "update()".
        startTask("update()", null);
        return;
      } 
    }
    
    try {
      if (getConnection() == null) 
        throw new DAException("NO_CONNECT_EXIST"); 
      // When neither a column flag nor the key has changed, this throws before any statement is
      // prepared.
      if(!isModified()) throw new DAException("NO_CHANGES_MADE" ); 
   
// A modified key marks all six columns changed, so every column is written.
if(dataId.modified) markAllChanged();
   
    // Parameters are numbered in flag order with the key last. Example: with only changed[1] and
    // changed[4] set, DEBUT is parameter 1, DESCRIPTION is 2 and PRIMKEY is 3. The SQL from
    // buildUpdate must place them the same way.
    int i = 1;
      String str = metadata.buildUpdate(getPrefix(), changed);
      statement    = getConnection().getConnection().prepareStatement(str);

      if (changed[0]) {
        if (etat == null) 
          throw new DAException("COLUMN_NOT_NULLABLE", "etat");
        else if (etat.length() > 1) 
          throw new DAException("INVALID_LENGTH", "etat");
        else 
          statement.setObject(i++, etat, Types.CHAR);
      }
      if (changed[1]) {
        if (debut == null) 
          throw new DAException("COLUMN_NOT_NULLABLE", "debut");       
        else
          statement.setDate(i++, debut);
      }
      if (changed[2]) {
        if (fin == null) 
          throw new DAException("COLUMN_NOT_NULLABLE", "fin");       
        else
          statement.setDate(i++, fin);
      }
      if (changed[3]) {
        if (intitule == null) 
          statement.setNull(i++, Types.VARCHAR);
        else if (intitule.length() > 255) 
          throw new DAException("INVALID_LENGTH", "intitule");
        else 
          statement.setObject(i++, intitule, Types.VARCHAR);
      }
      if (changed[4]) {
        if (description == null) 
          statement.setNull(i++, Types.VARCHAR);
        else if (description.length() > 255) 
          throw new DAException("INVALID_LENGTH", "description");
        else 
          statement.setObject(i++, description, Types.VARCHAR);
      }
      if (changed[5]) {
        if (resultat == null) 
          statement.setNull(i++, Types.VARCHAR);
        else if (resultat.length() > 255) 
          throw new DAException("INVALID_LENGTH", "resultat");
        else 
          statement.setObject(i++, resultat, Types.VARCHAR);
      }
      if (getPrimkey() == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      else if (getPrimkey().length() > 10) 
        throw new DAException("INVALID_LENGTH", "primkey");
      else 
        statement.setObject(i++, getPrimkey(), Types.CHAR);
      int numRows = statement.executeUpdate();
      if (numRows == 0) 
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (numRows > 1) 
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    } catch (SQLException e) {
      /* --> CATCH SQL EXCEPTIONS <-- */
      throw new DAException("ERROR_IN_METHOD", "update() ", e);
    } finally {
      try {
        // the statement is not prepared yet when an early check fails
        if (statement != null)
          statement.close();
      } catch (SQLException e) {
        // An exception thrown here replaces any exception already leaving the try block.
        throw new DAException("ERROR_IN_METHOD", "update() ", e);
      }
      statement = null;
      setBusy(false);
    }
    setModified(false);
    /* --> EVENT FIRING <-- */
    errorHandler.notifyModified("update()", null);
  }



  /**
   * This method will update the row in the database, keyed in by the value input into this method, with the current values of this object.
   * @param newDataId the new data id
   */
  public final void updateByDataId(PrimaryKey16 newDataId) throws DAException 
  {
    /* --> CHECK TO SEE IF NOT LOCKED <-- */
    if (!acquireLock()) 
    {
      if (dirty == true) 
      {
        // The replacement key travels as args[0], which invoke2 casts back to PrimaryKey16.
        startTask("update(dataId)", new Object[]{newDataId});
        return;
      } 
    }
    
    try {
      if (getConnection() == null) 
        throw new DAException("NO_CONNECT_EXIST");      
      // The null check on the new key runs before the statement is prepared, so the finally block
      // may find statement null.
      if (newDataId == null) 
        throw new DAException("CANT_SET_DATAID_NULL"); 
if(dataId.modified) markAllChanged();
      int i = 1;
      // Parameter 1 is the new key, then the flagged columns in index order, then the current key
      // last. Example: with only changed[0] set, the new key is 1, ETAT is 2 and the current
      // PRIMKEY is 3.
      String str = metadata.buildUpdateMixed(getPrefix(), changed);
      statement    = getConnection().getConnection().prepareStatement(str );
      if (newDataId.value == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      else if (newDataId.value.length() > 10) 
        throw new DAException("INVALID_LENGTH", "primkey");
      else 
        statement.setObject(i++, newDataId.value, Types.CHAR);
      if (changed[0]) {
        if (etat == null) 
          throw new DAException("COLUMN_NOT_NULLABLE", "etat");
        else if (etat.length() > 1) 
          throw new DAException("INVALID_LENGTH", "etat");
        else 
          statement.setObject(i++, etat, Types.CHAR);
      }
      if (changed[1]) {
        if (debut == null) 
          throw new DAException("COLUMN_NOT_NULLABLE", "debut");       
        else
          statement.setDate(i++, debut);
      }
      if (changed[2]) {
        if (fin == null) 
          throw new DAException("COLUMN_NOT_NULLABLE", "fin");       
        else
          statement.setDate(i++, fin);
      }
      if (changed[3]) {
        if (intitule == null) 
          statement.setNull(i++, Types.VARCHAR);
        else if (intitule.length() > 255) 
          throw new DAException("INVALID_LENGTH", "intitule");
        else 
          statement.setObject(i++, intitule, Types.VARCHAR);
      }
      if (changed[4]) {
        if (description == null) 
          statement.setNull(i++, Types.VARCHAR);
        else if (description.length() > 255) 
          throw new DAException("INVALID_LENGTH", "description");
        else 
          statement.setObject(i++, description, Types.VARCHAR);
      }
      if (changed[5]) {
        if (resultat == null) 
          statement.setNull(i++, Types.VARCHAR);
        else if (resultat.length() > 255) 
          throw new DAException("INVALID_LENGTH", "resultat");
        else 
          statement.setObject(i++, resultat, Types.VARCHAR);
      }
      // The current key, not the new one, selects the row to update.
      if (getPrimkey() == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      else if (getPrimkey().length() > 10) 
        throw new DAException("INVALID_LENGTH", "primkey");
      else 
        statement.setObject(i++, getPrimkey(), Types.CHAR);
      int numRows = statement.executeUpdate();

      if (numRows == 0) 
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (numRows > 1) 
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      // The object takes the new key only after exactly one row was updated. setDataId marks it
      // modified and fires the dataId and primkey events, and setModified(false) below clears that
      // state again.
      this.setDataId (newDataId);
    } catch (SQLException e) {
      /* --> CATCH SQL EXCEPTIONS <-- */
      throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
    } finally {
      try {
        // the statement is not prepared yet when an early check fails
        if (statement != null)
          statement.close();
      } catch (SQLException e) {
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
      }
      statement = null;
      setBusy(false);
    }
    setModified(false);
    /* --> EVENT FIRING <-- */
    errorHandler.notifyModified("update(dataId)", null);
  }



  /**
   * This method will update the row in the database, keyed in by the current dataId, with the current values of this object.
   */
  public final void updateAll73() throws DAException 
  {
    /* --> CHECK TO SEE IF NOT LOCKED <-- */
    if (!acquireLock()) 
    {
      // The same deferral rule as retrieve79 applies, under the "updateAll()" signature.
      if (dirty == true) 
      {
        startTask("updateAll()", new Object[0]);
        return;
      } 
    }
    
    try {
      if (getConnection() == null) 
        throw new DAException("NO_CONNECT_EXIST");      
      // All six columns are written regardless of the changed flags, so ETAT, DEBUT and FIN must
      // be non-null even when untouched.
      statement    = getConnection().getConnection().prepareStatement
	(
	(new StringBuffer("UPDATE ").append(getPrefix()).append("\"TASK\"").append(" SET ").append("                   \"ETAT\" = ?, ").append("                   \"DEBUT\" = ?, ").append("                   \"FIN\" = ?, ").append("                   \"INTITULE\" = ?, ").append("                   \"DESCRIPTION\" = ?, ").append("                   \"RESULTAT\" = ?").append("         WHERE ").append("             \"PRIMKEY\" = ? ")).toString()
	);

      if (etat == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "etat");
      else if (etat.length() > 1) 
        throw new DAException("INVALID_LENGTH", "etat");
      else 
        statement.setObject(1, etat, Types.CHAR);
      if (debut == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "debut");       
      else
        statement.setDate(2, debut);
      if (fin == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "fin");       
      else
        statement.setDate(3, fin);
      if (intitule == null) 
        statement.setNull(4, Types.VARCHAR);
      else if (intitule.length() > 255) 
        throw new DAException("INVALID_LENGTH", "intitule");
      else 
        statement.setObject(4, intitule, Types.VARCHAR);
      if (description == null) 
        statement.setNull(5, Types.VARCHAR);
      else if (description.length() > 255) 
        throw new DAException("INVALID_LENGTH", "description");
      else 
        statement.setObject(5, description, Types.VARCHAR);
      if (resultat == null) 
        statement.setNull(6, Types.VARCHAR);
      else if (resultat.length() > 255) 
        throw new DAException("INVALID_LENGTH", "resultat");
      else 
        statement.setObject(6, resultat, Types.VARCHAR);
      if (getPrimkey() == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      else if (getPrimkey().length() > 10) 
        throw new DAException("INVALID_LENGTH", "primkey");
      else 
        statement.setObject(7, getPrimkey(), Types.CHAR);
      int numRows = statement.executeUpdate();
      if (numRows == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (numRows > 1) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      statement.close();
    } catch (SQLException e) {
      /* --> CATCH SQL EXCEPTIONS <-- */
      throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    setModified(false);
    /* --> EVENT FIRING <-- */
    errorHandler.notifyModified("updateAll()", null);
  }
  
 
  /**
   * Sets the value of all dirty fields back to false.
   */
  public final void setModified(boolean modified) 
  { 
    // Only a false argument clears the key's state and all changed flags. A true argument leaves
    // the flags as they are.
    if( modified == false ){
      dataId.setModified(false);
      for (int i = 0; i < changed.length; i++) {changed[i] = false;}
	}
    super.setModified(modified); 
  }
}
