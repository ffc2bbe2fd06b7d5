/*
 * Copies one result-set row into an Author3 by column position. Columns 1 to 8 go to elemkey,
 * name, firstname, typ, titre, eMail, mailDate and mailKey; column 7 is read as a date and the
 * others as strings. After each read, wasNull triggers a second setter call with a typed null, so
 * an SQL NULL reaches the object explicitly as null.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class LicKeyRowReader implements RecordLoader
{
  public final void loadRow( Modifiable curDataObject, ResultSet resultSet, boolean connected ) throws DAException, SQLException
  {
    // The data object must be an Author3; otherwise the cast throws ClassCastException before any
    // column is read.
    Author3 loadDataObject = (Author3)curDataObject;
    loadDataObject.setElemkey( resultSet.getString( 1 ) );
    if( resultSet.wasNull() )
      loadDataObject.setElemkey( (String)null );
    loadDataObject.setName( resultSet.getString( 2 ) );
    if( resultSet.wasNull() )
      loadDataObject.setName( (String)null );
    loadDataObject.setFirstname( resultSet.getString( 3 ) );
    if( resultSet.wasNull() )
      loadDataObject.setFirstname( (String)null );
    loadDataObject.setTyp( resultSet.getString( 4 ) );
    if( resultSet.wasNull() )
      loadDataObject.setTyp( (String)null );
    loadDataObject.setTitre( resultSet.getString( 5 ) );
    if( resultSet.wasNull() )
      loadDataObject.setTitre( (String)null );
    loadDataObject.setEMail( resultSet.getString( 6 ) );
    if( resultSet.wasNull() )
      loadDataObject.setEMail( (String)null );
    loadDataObject.setMailDate( resultSet.getDate( 7 ) );
    if( resultSet.wasNull() )
      loadDataObject.setMailDate( (Date)null );
    loadDataObject.setMailKey( resultSet.getString( 8 ) );
    if( resultSet.wasNull() )
      loadDataObject.setMailKey( (String)null );
  }
}
