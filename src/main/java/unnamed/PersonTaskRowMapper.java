package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class PersonTaskRowMapper implements RecordLoader {
/**
 * Copies the columns of the current result set row into the given record.
 */
public void loadRow(Modifiable obj, ResultSet rs, boolean refreshOnly) throws DAException, SQLException {

// Cast data object
	TaskPersRecord reqData = (TaskPersRecord) obj;

// Assign value to field
	reqData.setFirstname( rs.getString( 1 ));
	// wasNull refers to the getString just before it, so each check must stay right after its
	// read.
	if( rs.wasNull() ) {
		reqData.setFirstname( null );
	}

// Assign value to field
	reqData.setName( rs.getString( 2 ));
	if( rs.wasNull() ) {
		reqData.setName( (String) null );
	}

// Assign value to field
	reqData.setType( rs.getString( 3 ));
	if( rs.wasNull() ) {
		reqData.setType( null );
	}

// Assign value to field
	reqData.setPrimaryAux( rs.getString( 4 ));
	if( rs.wasNull() ) {
		reqData.setPrimaryAux( null );
	}

// Assign value to field
	reqData.setState( rs.getString( 5 ));
	if( rs.wasNull() ) {
		reqData.setState( (String) null );
	}

}
}
