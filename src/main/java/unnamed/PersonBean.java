/*
 * Maps one TPERSON row onto a bean and reads and writes it over JDBC with insert, select, delete
 * and update statements. The row is keyed by NAME and FIRSTNAME, which live in an AuthorNameBean,
 * and it has thirteen string columns. Each data method first calls acquireLock; when that fails
 * and dirty is set, it hands its signature string to startTask, and invoke later sends the same
 * string back to the method. Plain setters only store a value and may fire an event, while the
 * AndMark setters also raise the matching modifiedColumns flag, and update uses those flags to
 * bind only the changed columns. Every statement checks nulls and column lengths before it runs
 * and wraps SQLException in DAException. On success it clears all change flags with
 * setModified(false) and notifies errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The non-key columns are public fields, so assigning them directly skips both the change events
 * and the modifiedColumns flags. The key is kept in dataId and read through getName and
 * getFirstName.
 */
public final class PersonBean extends PersistentObject implements Cloneable, Serializable {
	/**
	 * A null field is written as SQL NULL, and retrieve stores null for a NULL column. TYPE holds
	 * at most one character once it is bound.
	 */
	public String type = null;
	public String fonction = null;
	public String company = null;
	public String streetAddress = null;
	public String zipCode = null;
	public String city = null;
	public String adState = null;
	public String country = null;
	public String eMail = null;
	public String tel1 = null;
	public String tel2 = null;
	public String fax = null;
	public String extension = null;
	/**
	 * Key bean holding NAME and FIRSTNAME. The constructor puts a blank bean here when given null,
	 * and setDataId rejects null.
	 */
	public AuthorNameBean dataId;
	/**
	 * Shared by all instances; when it is non-null, getConnection returns it in preference to each
	 * bean's own datastore.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Put in front of TPERSON in every statement. When set through setSchemaPrefix it is either
	 * empty or ends in a dot.
	 */
	private static String schemaPrefix = "";
	/**
	 * Built with dataId as its source and this bean; setDataId repoints it with setSource whenever
	 * the key bean is replaced. It is transient, so it is left out of the serialized state.
	 */
	private transient PropertyRelay dataIdPropagator;
	// change flags of the non-key columns, in the order TYPE .. EXTENSION
	public boolean[] modifiedColumns = { false , false , false , false , false , false , false , false , false , false , false , false , false };
	/**
	 * Describes TPERSON for the dynamic updates. The second array lists the thirteen non-key
	 * columns, whose positions match modifiedColumns index for index (0 TYPE, 5 CITY, 12
	 * EXTENSION). update and updateDataId pass their flag array to it to get their SQL.
	 */
	public static UpdateStatement tableDescriptor = new UpdateStatement( "TPERSON" , new String[] { "NAME" , "FIRSTNAME" } , new String[] { "TYPE" , "FONCTION" , "COMPANY" , "STREETADDRESS" , "ZIPCODE" , "CITY" , "ADSTATE" , "COUNTRY" , "E_MAIL" , "TEL1" , "TEL2" , "FAX" , "EXTENSION" } , new String[] { "NAME" , "FIRSTNAME" } , null );

public PersonBean( ) {
	this( null , null );
}

public PersonBean( JdbcConnection localDatastore ) {
	this( null , localDatastore );
}

/**
 * A missing key gets a blank AuthorNameBean, so getName and getFirstName can dereference dataId
 * without a null check. The relay is built only after dataId is settled, because it is handed the
 * final key bean.
 */
public PersonBean( AuthorNameBean localDataId , JdbcConnection localDatastore ) {
	super( localDatastore );
	if( localDataId == null ) {
		dataId = new AuthorNameBean( );
	} else {
		dataId = localDataId;
	}
	dataIdPropagator = new PropertyRelay( dataId , this );
}

// runs the operation named by its signature string, as passed to startTask
public final void invoke( String methodName , Object[] params ) throws Exception {
	// A name that matches no branch does nothing. Only "update(dataId)" reads params, casting the
	// first element, so callers must put an AuthorNameBean there.
	if( methodName.equals( "retrieve()" ) ) {
		retrieve( );
	} else	if( methodName.equals( "add()" ) ) {
		add( );
	} else	if( methodName.equals( "delete()" ) ) {
		delete( );
	} else	if( methodName.equals( "updateAll()" ) ) {
		updateAll( );
	} else	if( methodName.equals( "update(dataId)" ) ) {
		updateDataId( (AuthorNameBean)params[0] );
	} else	if( methodName.equals( "update()" ) ) {
		update( );
	} 
}

public final void setAdState( String localAdState ) {
	// Plain setters never touch modifiedColumns or the modified state; they only fire a change
	// event, and only while enabled is set. retrieve uses them, so loading a row marks no column
	// for update. Each non-key column has a setter of this shape.
	if( enabled ) {
		String old = adState;
		adState = localAdState;
		changeNotifier.firePropertyChange( "adstate", old, localAdState );
	} else {
		adState = localAdState;
	}

}

public final void setBusy( boolean busy ) {
	super.setBusy( busy );
}

public final void setCity( String localCity ) {
	if( enabled ) {
		String old = city;
		city = localCity;
		changeNotifier.firePropertyChange( "city", old, localCity );
	} else {
		city = localCity;
	}

}

public final void setCompany( String localCompany ) {
	if( enabled ) {
		String old = company;
		company = localCompany;
		changeNotifier.firePropertyChange( "company", old, localCompany );
	} else {
		company = localCompany;
	}

}

public final void setCountry( String localCountry ) {
	if( enabled ) {
		String old = country;
		country = localCountry;
		changeNotifier.firePropertyChange( "country", old, localCountry );
	} else {
		country = localCountry;
	}

}

public final void setEMail( String localEMail ) {
	if( enabled ) {
		String old = eMail;
		eMail = localEMail;
		// The event name is the column spelling e_mail, not the field name eMail; setEMailAndMark
		// uses the same name.
		changeNotifier.firePropertyChange( "e_mail", old, localEMail );
	} else {
		eMail = localEMail;
	}

}

public final void setExtension( String localExtension ) {
	if( enabled ) {
		String old = extension;
		extension = localExtension;
		changeNotifier.firePropertyChange( "extension", old, localExtension );
	} else {
		extension = localExtension;
	}

}

public final void setFax( String localFax ) {
	if( enabled ) {
		String old = fax;
		fax = localFax;
		changeNotifier.firePropertyChange( "fax", old, localFax );
	} else {
		fax = localFax;
	}

}

public final void setFirstName( String newValue ) {
	// The name parts live only in the key bean, so this writes through to dataId, and getFirstName
	// reads the same field back. It goes through the Quiet setter, unlike setRecordKey.
	dataId.setFirstnameQuiet( newValue );
}

public final void setFonction( String localFonction ) {
	if( enabled ) {
		String old = fonction;
		fonction = localFonction;
		changeNotifier.firePropertyChange( "fonction", old, localFonction );
	} else {
		fonction = localFonction;
	}

}

public final void setName( String newValue ) {
	// Writes NAME into dataId through its Quiet setter; setRecordTag writes the same property
	// through setName instead.
	dataId.setNameQuiet( newValue );
}

public final void setStreetAddress( String localStreetAddress ) {
	if( enabled ) {
		String old = streetAddress;
		streetAddress = localStreetAddress;
		changeNotifier.firePropertyChange( "streetaddress", old, localStreetAddress );
	} else {
		streetAddress = localStreetAddress;
	}

}

public final void setTel1( String localTel1 ) {
	if( enabled ) {
		String old = tel1;
		tel1 = localTel1;
		changeNotifier.firePropertyChange( "tel1", old, localTel1 );
	} else {
		tel1 = localTel1;
	}

}

public final void setTel2( String localTel2 ) {
	if( enabled ) {
		String old = tel2;
		tel2 = localTel2;
		changeNotifier.firePropertyChange( "tel2", old, localTel2 );
	} else {
		tel2 = localTel2;
	}

}

public final void setType( String localType ) {
	// The one-character limit is not checked here. It is enforced only when add, update,
	// updateDataId or updateAll binds the value.
	if( enabled ) {
		String old = type;
		type = localType;
		changeNotifier.firePropertyChange( "type", old, localType );
	} else {
		type = localType;
	}

}

public final void setZipCode( String localZipCode ) {
	if( enabled ) {
		String old = zipCode;
		zipCode = localZipCode;
		changeNotifier.firePropertyChange( "zipcode", old, localZipCode );
	} else {
		zipCode = localZipCode;
	}

}

public final void add( ) throws DAException {
	// When acquireLock fails and dirty is set, the call goes to startTask under the string that
	// invoke matches, and this call returns without touching the database. When acquireLock fails
	// but dirty is clear, execution carries on here anyway.
	if( !acquireLock( ) && dirty ) {
		startTask( "add()" , new Object[0] );
		return;
	}
	try {
		// getConnection falls back to JdbcConnection.getInstance, so this check only trips when
		// that call returns null.
		if( getConnection( ) == null ) {
			throw new DAException( "NO_CONNECT_EXIST" );
		}
		// The placeholder order is TYPE, NAME, FIRSTNAME, then the remaining columns. The bind
		// indexes 1 to 15 below follow this list, not the tableDescriptor order.
		statement = getConnection( ).getConnection( ).prepareStatement( "INSERT INTO " + getSchemaPrefix( ) + "TPERSON (" + "                   TYPE," + "                   NAME," + "                   FIRSTNAME," + "                   FONCTION," + "                   COMPANY," + "                   STREETADDRESS," + "                   ZIPCODE," + "                   CITY," + "                   ADSTATE," + "                   COUNTRY," + "                   E_MAIL," + "                   TEL1," + "                   TEL2," + "                   FAX," + "                   EXTENSION )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) " );
		int result;
		if( type == null ) {
			statement.setNull(1, Types.CHAR);
		} else {
			if( type.length( ) > 1 ) {
				throw new DAException( "INVALID_LENGTH" , "type" );
			}
			// TYPE is a single-character CHAR column, so anything longer than 1 is rejected before
			// binding.
			statement.setObject( 1 , (Object)type , Types.CHAR );
		} 
		// The key columns are mandatory, so a null name aborts before the statement runs; the
		// statement is already prepared at this point and the finally block still runs.
		if( getName( ) == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "name" );
		}
		// The length limits are column widths: NAME 40 and FIRSTNAME 30. For example, a
		// 41-character name throws INVALID_LENGTH with the label name.
		if( getName( ).length( ) > 40 ) {
			throw new DAException( "INVALID_LENGTH" , "name" );
		}
		statement.setObject( 2 , (Object)getName( ) , Types.VARCHAR );
		if( getFirstName( ) == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "firstname" );
		}
		if( getFirstName( ).length( ) > 30 ) {
			throw new DAException( "INVALID_LENGTH" , "firstname" );
		}
		statement.setObject( 3 , (Object)getFirstName( ) , Types.VARCHAR );
		// An optional column binds SQL NULL when its field is null and is length-checked
		// otherwise. The limits are 60 for fonction and company, 70 for street address and e-mail,
		// 10 for zip code, 30 for city, state and country, 20 for each phone and fax, and 6 for
		// extension.
		if( fonction == null ) {
			statement.setNull(4, Types.VARCHAR);
		} else {
			if( fonction.length( ) > 60 ) {
				throw new DAException( "INVALID_LENGTH" , "fonction" );
			}
			statement.setObject( 4 , (Object)fonction , Types.VARCHAR );
		} 
		if( company == null ) {
			statement.setNull(5, Types.VARCHAR);
		} else {
			if( company.length( ) > 60 ) {
				throw new DAException( "INVALID_LENGTH" , "company" );
			}
			statement.setObject( 5 , (Object)company , Types.VARCHAR );
		} 
		if( streetAddress == null ) {
			statement.setNull(6, Types.VARCHAR);
		} else {
			if( streetAddress.length( ) > 70 ) {
				throw new DAException( "INVALID_LENGTH" , "streetaddress" );
			}
			statement.setObject( 6 , (Object)streetAddress , Types.VARCHAR );
		} 
		if( zipCode == null ) {
			statement.setNull(7, Types.VARCHAR);
		} else {
			if( zipCode.length( ) > 10 ) {
				throw new DAException( "INVALID_LENGTH" , "zipcode" );
			}
			statement.setObject( 7 , (Object)zipCode , Types.VARCHAR );
		} 
		if( city == null ) {
			statement.setNull(8, Types.VARCHAR);
		} else {
			if( city.length( ) > 30 ) {
				throw new DAException( "INVALID_LENGTH" , "city" );
			}
			statement.setObject( 8 , (Object)city , Types.VARCHAR );
		} 
		if( adState == null ) {
			statement.setNull(9, Types.VARCHAR);
		} else {
			if( adState.length( ) > 30 ) {
				throw new DAException( "INVALID_LENGTH" , "adstate" );
			}
			statement.setObject( 9 , (Object)adState , Types.VARCHAR );
		} 
		if( country == null ) {
			statement.setNull(10, Types.VARCHAR);
		} else {
			if( country.length( ) > 30 ) {
				throw new DAException( "INVALID_LENGTH" , "country" );
			}
			statement.setObject( 10 , (Object)country , Types.VARCHAR );
		} 
		if( eMail == null ) {
			statement.setNull(11, Types.VARCHAR);
		} else {
			if( eMail.length( ) > 70 ) {
				throw new DAException( "INVALID_LENGTH" , "e_mail" );
			}
			statement.setObject( 11 , (Object)eMail , Types.VARCHAR );
		} 
		if( tel1 == null ) {
			statement.setNull(12, Types.VARCHAR);
		} else {
			if( tel1.length( ) > 20 ) {
				throw new DAException( "INVALID_LENGTH" , "tel1" );
			}
			statement.setObject( 12 , (Object)tel1 , Types.VARCHAR );
		} 
		if( tel2 == null ) {
			statement.setNull(13, Types.VARCHAR);
		} else {
			if( tel2.length( ) > 20 ) {
				throw new DAException( "INVALID_LENGTH" , "tel2" );
			}
			statement.setObject( 13 , (Object)tel2 , Types.VARCHAR );
		} 
		if( fax == null ) {
			statement.setNull(14, Types.VARCHAR);
		} else {
			if( fax.length( ) > 20 ) {
				throw new DAException( "INVALID_LENGTH" , "fax" );
			}
			statement.setObject( 14 , (Object)fax , Types.VARCHAR );
		} 
		if( extension == null ) {
			statement.setNull(15, Types.VARCHAR);
		} else {
			if( extension.length( ) > 6 ) {
				throw new DAException( "INVALID_LENGTH" , "extension" );
			}
			statement.setObject( 15 , (Object)extension , Types.VARCHAR );
		} 
		// Only exactly one inserted row counts as success. A count of 0 or more than 1 becomes a
		// DAException after the statement is closed.
		if( ( result = statement.executeUpdate( ) ) == 0 ) {
			statement.close( );
			throw new DAException( "METHOD_AFFCTD_NOROWS" );
		} else	if( result > 1 ) {
			statement.close( );
			throw new DAException( "METHOD_AFFCTD_MULTROWS" );
		}
		statement.close( );
	} catch( SQLException ex ) {
		// Only SQLException is wrapped here, tagged with the method label. A DAException from
		// validation is not caught and passes through as thrown.
		throw new DAException( "ERROR_IN_METHOD" , "add() " , ex );
	} finally {
		// Runs on every exit, including validation failures and wrapped SQL errors, so busy is
		// reset whether the insert succeeded or failed.
		closeStatement( );
		statement = null;
		setBusy( false );
	}
	// Reached only when no exception escaped. It clears the key bean's modified state and every
	// column flag before telling errorHandler that the row changed, so a failed add keeps its
	// flags.
	setModified( false );
	errorHandler.notifyModified( "add()" , null );
}

/**
 * The key bean is cloned, the datastore is shared, and the thirteen strings are copied by
 * reference. The copy's modifiedColumns comes from its own field initializer, all false, so change
 * flags are not carried over.
 */
public final Object clone( ) {
	PersonBean newPersonBean;
	newPersonBean = new PersonBean( (AuthorNameBean)dataId.clone( ) , datastore );
	newPersonBean.type = type;
	newPersonBean.fonction = fonction;
	newPersonBean.company = company;
	newPersonBean.streetAddress = streetAddress;
	newPersonBean.zipCode = zipCode;
	newPersonBean.city = city;
	newPersonBean.adState = adState;
	newPersonBean.country = country;
	newPersonBean.eMail = eMail;
	newPersonBean.tel1 = tel1;
	newPersonBean.tel2 = tel2;
	newPersonBean.fax = fax;
	newPersonBean.extension = extension;
	return newPersonBean;
}

public final void delete( ) throws DAException {
	// Uses the same startTask guard as add. Only the key is bound, so the column fields play no
	// part in which row is removed.
	if( !acquireLock( ) && dirty ) {
		startTask( "delete()" , new Object[0] );
		return;
	}
	try {
		if( getConnection( ) == null ) {
			throw new DAException( "NO_CONNECT_EXIST" );
		}
		statement = getConnection( ).getConnection( ).prepareStatement( "DELETE FROM " + getSchemaPrefix( ) + "TPERSON WHERE " + "             NAME = ? AND " + "             FIRSTNAME = ? " );
		int result;
		if( getName( ) == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "name" );
		}
		if( getName( ).length( ) > 40 ) {
			throw new DAException( "INVALID_LENGTH" , "name" );
		}
		statement.setObject( 1 , (Object)getName( ) , Types.VARCHAR );
		if( getFirstName( ) == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "firstname" );
		}
		if( getFirstName( ).length( ) > 30 ) {
			throw new DAException( "INVALID_LENGTH" , "firstname" );
		}
		statement.setObject( 2 , (Object)getFirstName( ) , Types.VARCHAR );
		// A delete that matches no row is an error here, and so is one that matches several.
		if( ( result = statement.executeUpdate( ) ) == 0 ) {
			statement.close( );
			throw new DAException( "METHOD_AFFCTD_NOROWS" );
		} else	if( result > 1 ) {
			statement.close( );
			throw new DAException( "METHOD_AFFCTD_MULTROWS" );
		}
		statement.close( );
	} catch( SQLException ex ) {
		throw new DAException( "ERROR_IN_METHOD" , "delete() " , ex );
	} finally {
		closeStatement( );
		statement = null;
		setBusy( false );
	}
	setModified( false );
	errorHandler.notifyModified( "delete()" , null );
}

public final boolean equals( Object object ) {
	// Compares the key bean first, then each column with a null-aware check. The same reference,
	// including both null, passes; exactly one null fails; otherwise String.equals decides. Change
	// flags and modified state are ignored.
	if( !( object instanceof PersonBean ) ) {
		return false;
	}
	PersonBean comparison = (PersonBean)object;
	if( !dataId.equals( comparison.dataId ) ) {
		return false;
	}
	if( type != comparison.type ) {
		if( type == null || comparison.type == null ) {
			return false;
		} else	if( !type.equals( comparison.type ) ) {
			return false;
		}
	}
	if( fonction != comparison.fonction ) {
		if( fonction == null || comparison.fonction == null ) {
			return false;
		} else	if( !fonction.equals( comparison.fonction ) ) {
			return false;
		}
	}
	if( company != comparison.company ) {
		if( company == null || comparison.company == null ) {
			return false;
		} else	if( !company.equals( comparison.company ) ) {
			return false;
		}
	}
	if( streetAddress != comparison.streetAddress ) {
		if( streetAddress == null || comparison.streetAddress == null ) {
			return false;
		} else	if( !streetAddress.equals( comparison.streetAddress ) ) {
			return false;
		}
	}
	if( zipCode != comparison.zipCode ) {
		if( zipCode == null || comparison.zipCode == null ) {
			return false;
		} else	if( !zipCode.equals( comparison.zipCode ) ) {
			return false;
		}
	}
	if( city != comparison.city ) {
		if( city == null || comparison.city == null ) {
			return false;
		} else	if( !city.equals( comparison.city ) ) {
			return false;
		}
	}
	if( adState != comparison.adState ) {
		if( adState == null || comparison.adState == null ) {
			return false;
		} else	if( !adState.equals( comparison.adState ) ) {
			return false;
		}
	}
	if( country != comparison.country ) {
		if( country == null || comparison.country == null ) {
			return false;
		} else	if( !country.equals( comparison.country ) ) {
			return false;
		}
	}
	if( eMail != comparison.eMail ) {
		if( eMail == null || comparison.eMail == null ) {
			return false;
		} else	if( !eMail.equals( comparison.eMail ) ) {
			return false;
		}
	}
	if( tel1 != comparison.tel1 ) {
		if( tel1 == null || comparison.tel1 == null ) {
			return false;
		} else	if( !tel1.equals( comparison.tel1 ) ) {
			return false;
		}
	}
	if( tel2 != comparison.tel2 ) {
		if( tel2 == null || comparison.tel2 == null ) {
			return false;
		} else	if( !tel2.equals( comparison.tel2 ) ) {
			return false;
		}
	}
	if( fax != comparison.fax ) {
		if( fax == null || comparison.fax == null ) {
			return false;
		} else	if( !fax.equals( comparison.fax ) ) {
			return false;
		}
	}
	if( extension != comparison.extension ) {
		if( extension == null || comparison.extension == null ) {
			return false;
		} else	if( !extension.equals( comparison.extension ) ) {
			return false;
		}
	}
	return true;
}

/**
 * Priority order: the static default connection shared by all instances, then this bean's own
 * datastore, then JdbcConnection.getInstance().
 */
public final JdbcConnection getConnection( ) {
	if( getDefaultConnection( ) != null ) {
		return getDefaultConnection( );
	} else	if( datastore != null ) {
		return datastore;
	}
	return JdbcConnection.getInstance( );
}

public final static JdbcConnection getDefaultConnection( ) {
	return defaultConnection;
}

public final String getFirstName( ) {
	return dataId.firstname;
}

public final String getName( ) {
	return dataId.name;
}

public final BaseBean getOwner( ) {
	return dataId;
}

public final static String getSchemaPrefix( ) {
	return schemaPrefix;
}

public final boolean hasChildren( ) {
	return true;
}

public final boolean isModified( ) {
	// A change to the key bean alone is enough to report this bean as modified, and that lets
	// update proceed when only the name changed.
	if( super.isModified( ) || dataId.modified ) {
		return true;
	}
	return false;
}

public final void retrieve( ) throws DAException {
	// Same startTask guard as the other data methods; this call is replayed through invoke under
	// "retrieve()".
	if( !acquireLock( ) && dirty ) {
		startTask( "retrieve()" , new Object[0] );
		return;
	}
	try {
		if( getConnection( ) == null ) {
			throw new DAException( "NO_CONNECT_EXIST" );
		}
		// Selects the thirteen non-key columns by key. Result indexes 1 to 13 map to TYPE through
		// EXTENSION, the same order as modifiedColumns.
		statement = getConnection( ).getConnection( ).prepareStatement( "SELECT              TYPE," + "             FONCTION," + "             COMPANY," + "             STREETADDRESS," + "             ZIPCODE," + "             CITY," + "             ADSTATE," + "             COUNTRY," + "             E_MAIL," + "             TEL1," + "             TEL2," + "             FAX," + "             EXTENSION" + "         FROM " + getSchemaPrefix( ) + "TPERSON WHERE " + "             NAME = ? AND " + "             FIRSTNAME = ? " );
		ResultSet results;
		if( getName( ) == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "name" );
		}
		if( getName( ).length( ) > 40 ) {
			throw new DAException( "INVALID_LENGTH" , "name" );
		}
		statement.setObject( 1 , (Object)getName( ) , Types.VARCHAR );
		if( getFirstName( ) == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "firstname" );
		}
		if( getFirstName( ).length( ) > 30 ) {
			throw new DAException( "INVALID_LENGTH" , "firstname" );
		}
		statement.setObject( 2 , (Object)getFirstName( ) , Types.VARCHAR );
		// No matching row raises METHOD_NO_RESULTS. If several rows match, only the first is read.
		if( !( ( results = statement.executeQuery( ) ).next( ) ) ) {
			statement.close( );
			throw new DAException( "METHOD_NO_RESULTS" );
		}
		// Fields are filled through the plain setters, so events fire only while enabled and no
		// column flag is raised. The wasNull check stores null again when the column was SQL NULL.
		setType( results.getString( 1 ) );
		if( results.wasNull( ) ) {
			setType( null );
		}
		setFonction( results.getString( 2 ) );
		if( results.wasNull( ) ) {
			setFonction( null );
		}
		setCompany( results.getString( 3 ) );
		if( results.wasNull( ) ) {
			setCompany( null );
		}
		setStreetAddress( results.getString( 4 ) );
		if( results.wasNull( ) ) {
			setStreetAddress( null );
		}
		setZipCode( results.getString( 5 ) );
		if( results.wasNull( ) ) {
			setZipCode( null );
		}
		setCity( results.getString( 6 ) );
		if( results.wasNull( ) ) {
			setCity( (String)null );
		}
		setAdState( results.getString( 7 ) );
		if( results.wasNull( ) ) {
			setAdState( (String)null );
		}
		setCountry( results.getString( 8 ) );
		if( results.wasNull( ) ) {
			setCountry( null );
		}
		setEMail( results.getString( 9 ) );
		if( results.wasNull( ) ) {
			setEMail( null );
		}
		setTel1( results.getString( 10 ) );
		if( results.wasNull( ) ) {
			setTel1( null );
		}
		setTel2( results.getString( 11 ) );
		if( results.wasNull( ) ) {
			setTel2( null );
		}
		setFax( results.getString( 12 ) );
		if( results.wasNull( ) ) {
			setFax( null );
		}
		setExtension( results.getString( 13 ) );
		if( results.wasNull( ) ) {
			setExtension( null );
		}
		statement.close( );
	} catch( SQLException ex ) {
		throw new DAException( "ERROR_IN_METHOD" , "retrieve() " , ex );
	} finally {
		closeStatement( );
		statement = null;
		setBusy( false );
	}
	// Loading clears all change flags, and errorHandler is then told that a retrieve happened, not
	// a modification.
	setModified( false );
	errorHandler.notifyRetrieved( "retrieve()" , null );
}

public final void setAdStateAndMark( String localAdState ) {
	// Unlike setAdState, this raises flag 6 (ADSTATE), marks the bean modified and fires the event
	// whatever enabled holds, so the next update writes this column. Each AndMark setter works the
	// same way with its own index.
	String old = adState;
	modifiedColumns[6] = true;
	adState = localAdState;
	setModified( true );
	changeNotifier.firePropertyChange( "adstate", old, localAdState );
}

public final void markAllModified( ) {
	// Raises all thirteen flags so that update and updateDataId bind every non-key column; it does
	// not change the modified state itself.
	for( int ctr = 0; ctr < modifiedColumns.length; ++ctr ) 
		modifiedColumns[ctr] = true;
}

public final void setCityAndMark( String localCity ) {
	String old = city;
	modifiedColumns[5] = true;
	city = localCity;
	setModified( true );
	changeNotifier.firePropertyChange( "city", old, localCity );
}

public final void setCompanyAndMark( String localCompany ) {
	String old = company;
	modifiedColumns[2] = true;
	company = localCompany;
	setModified( true );
	changeNotifier.firePropertyChange( "company", old, localCompany );
}

public final void setCountryAndMark( String localCountry ) {
	String old = country;
	modifiedColumns[7] = true;
	country = localCountry;
	setModified( true );
	changeNotifier.firePropertyChange( "country", old, localCountry );
}

public final void setDataId( AuthorNameBean newDataId ) throws DAException {
	// Only the in-memory key is swapped; nothing is written to the database here.
	if( newDataId == null ) {
		throw new DAException( "CANT_SET_DATAID_NULL" );
	}
	// The old key bean is kept so that the events below can report the old name and firstname.
	AuthorNameBean old = dataId;
	dataId = newDataId;
	dataIdPropagator.setSource( dataId );
	// setModified(true) makes isModified report a change, and the loop raises every entry in the
	// new key bean's modifiedFlags.
	setModified( true );
	for( int c = 0; c < dataId.modifiedFlags.length; ++c ) 
		dataId.modifiedFlags[c] = true;
	// The events go out after the swap, so listeners already see the new key through getName and
	// getFirstName.
	firePropertyChange( "dataId", old, newDataId );
	firePropertyChange( "name", old.name, newDataId.name );
	firePropertyChange( "firstname", old.firstname, newDataId.firstname );
}

public final void setEMailAndMark( String localEMail ) {
	String old = eMail;
	modifiedColumns[8] = true;
	eMail = localEMail;
	setModified( true );
	changeNotifier.firePropertyChange( "e_mail", old, localEMail );
}

public final void setExtensionAndMark( String localExtension ) {
	String old = extension;
	modifiedColumns[12] = true;
	extension = localExtension;
	setModified( true );
	changeNotifier.firePropertyChange( "extension", old, localExtension );
}

public final void setFaxAndMark( String localFax ) {
	String old = fax;
	modifiedColumns[11] = true;
	fax = localFax;
	setModified( true );
	changeNotifier.firePropertyChange( "fax", old, localFax );
}

public final void setRecordKey( String newRecordKey ) {
	// Writes the argument into the key's firstname through setFirstname, not the Quiet variant
	// that setFirstName uses.
	dataId.setFirstname( newRecordKey );
}

public final void setFonctionAndMark( String localFonction ) {
	String old = fonction;
	modifiedColumns[1] = true;
	fonction = localFonction;
	setModified( true );
	changeNotifier.firePropertyChange( "fonction", old, localFonction );
}

public final void setModified( boolean mark ) {
	// Only clearing has side effects: false resets the key bean and every column flag before
	// delegating. True goes straight to the superclass and leaves the flags as they are.
	if( !mark ) {
		dataId.setModified( false );
		for( int eachFlag = 0; eachFlag < modifiedColumns.length; ++eachFlag )
			modifiedColumns[eachFlag] = false;
	}
	super.setModified( mark );
}

public final void setRecordTag( String newTag ) {
	dataId.setName( newTag );
}

public final static void setSchemaPrefix( String prefix ) {
	// The prefix is made either empty or dot-terminated so it can go directly before TPERSON. null
	// and "" both give "", "APP" gives "APP.", and "APP." is kept, which yields APP.TPERSON.
	if( prefix == null ) {
		schemaPrefix = "";
	} else	if( prefix.equals( "" ) ) {
		schemaPrefix = prefix;
	} else	if( !prefix.endsWith( "." ) ) {
		schemaPrefix = prefix + ".";
	} else {
		schemaPrefix = prefix;
	}
}

public final void setStreetAddressAndMark( String localStreetAddress ) {
	String old = streetAddress;
	modifiedColumns[3] = true;
	streetAddress = localStreetAddress;
	setModified( true );
	changeNotifier.firePropertyChange( "streetaddress", old, localStreetAddress );
}

public final void setTel1AndMark( String localTel1 ) {
	String old = tel1;
	modifiedColumns[9] = true;
	tel1 = localTel1;
	setModified( true );
	changeNotifier.firePropertyChange( "tel1", old, localTel1 );
}

public final void setTel2AndMark( String localTel2 ) {
	String old = tel2;
	modifiedColumns[10] = true;
	tel2 = localTel2;
	setModified( true );
	changeNotifier.firePropertyChange( "tel2", old, localTel2 );
}

public final void setTypeAndMark( String localType ) {
	String old = type;
	modifiedColumns[0] = true;
	type = localType;
	setModified( true );
	changeNotifier.firePropertyChange( "type", old, localType );
}

public final void setZipCodeAndMark( String localZipCode ) {
	String old = zipCode;
	modifiedColumns[4] = true;
	zipCode = localZipCode;
	setModified( true );
	changeNotifier.firePropertyChange( "zipcode", old, localZipCode );
}

public final String toString( ) {
	return toDelimited( "." );
}

public final String toDelimited( String delimiter ) {
	// The order is TYPE, NAME, FIRSTNAME, then the other columns as in the INSERT. A null renders
	// as the text null, so with only the name Doe and firstname Ann set, toString gives
	// null.Doe.Ann followed by twelve more .null parts.
	return String.valueOf( type ) + delimiter + getName( ) + delimiter + getFirstName( ) + delimiter + fonction + delimiter + company + delimiter + streetAddress + delimiter + zipCode + delimiter + city + delimiter + adState + delimiter + country + delimiter + eMail + delimiter + tel1 + delimiter + tel2 + delimiter + fax + delimiter + extension;
}

public final void update( ) throws DAException {
	// Same startTask guard as the other data methods, though this one passes null params; invoke
	// does not read params for "update()".
	if( !acquireLock( ) && dirty ) {
		startTask( "update()" , null );
		return;
	}
	try {
		if( getConnection( ) == null ) {
			throw new DAException( "NO_CONNECT_EXIST" );
		}
		int statementIndex = 1;
		int result;
		// Refuses to run unless this bean or its key bean reports a change. A bean changed only
		// through plain setters fails this check unless something else marked it modified.
		if( !isModified( ) ) {
			throw new DAException( "NO_CHANGES_MADE" );
		}
		// A changed key bean forces every column into the statement; otherwise only flagged
		// columns are written.
		if( dataId.modified ) {
			markAllModified( );
		}
		// The SQL depends on the flags, so the binding below walks the flags in the same index
		// order for the placeholders to line up. For example, with only flags 2 and 8 set, company
		// binds at 1, eMail at 2, name at 3 and firstname at 4.
		statement = getConnection( ).getConnection( ).prepareStatement( tableDescriptor.buildUpdate( getSchemaPrefix( ), modifiedColumns ) );
		// Each flagged column is checked and bound in turn. An over-length value aborts the whole
		// update before it runs, and because setModified(false) is then skipped, the flags stay
		// set.
		if( modifiedColumns[0] ) {
			if( type == null ) {
				statement.setNull(statementIndex++,Types.CHAR);
			} else {
				if( type.length( ) > 1 ) {
					throw new DAException( "INVALID_LENGTH" , "type" );
				}
				statement.setObject( statementIndex++ , (Object)type , Types.CHAR );
			} 
		}
		if( modifiedColumns[1] ) {
			if( fonction == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( fonction.length( ) > 60 ) {
					throw new DAException( "INVALID_LENGTH" , "fonction" );
				}
				statement.setObject( statementIndex++ , (Object)fonction , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[2] ) {
			if( company == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( company.length( ) > 60 ) {
					throw new DAException( "INVALID_LENGTH" , "company" );
				}
				statement.setObject( statementIndex++ , (Object)company , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[3] ) {
			if( streetAddress == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( streetAddress.length( ) > 70 ) {
					throw new DAException( "INVALID_LENGTH" , "streetaddress" );
				}
				statement.setObject( statementIndex++ , (Object)streetAddress , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[4] ) {
			if( zipCode == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( zipCode.length( ) > 10 ) {
					throw new DAException( "INVALID_LENGTH" , "zipcode" );
				}
				statement.setObject( statementIndex++ , (Object)zipCode , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[5] ) {
			if( city == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( city.length( ) > 30 ) {
					throw new DAException( "INVALID_LENGTH" , "city" );
				}
				statement.setObject( statementIndex++ , (Object)city , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[6] ) {
			if( adState == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( adState.length( ) > 30 ) {
					throw new DAException( "INVALID_LENGTH" , "adstate" );
				}
				statement.setObject( statementIndex++ , (Object)adState , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[7] ) {
			if( country == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( country.length( ) > 30 ) {
					throw new DAException( "INVALID_LENGTH" , "country" );
				}
				statement.setObject( statementIndex++ , (Object)country , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[8] ) {
			if( eMail == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( eMail.length( ) > 70 ) {
					throw new DAException( "INVALID_LENGTH" , "e_mail" );
				}
				statement.setObject( statementIndex++ , (Object)eMail , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[9] ) {
			if( tel1 == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( tel1.length( ) > 20 ) {
					throw new DAException( "INVALID_LENGTH" , "tel1" );
				}
				statement.setObject( statementIndex++ , (Object)tel1 , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[10] ) {
			if( tel2 == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( tel2.length( ) > 20 ) {
					throw new DAException( "INVALID_LENGTH" , "tel2" );
				}
				statement.setObject( statementIndex++ , (Object)tel2 , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[11] ) {
			if( fax == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( fax.length( ) > 20 ) {
					throw new DAException( "INVALID_LENGTH" , "fax" );
				}
				statement.setObject( statementIndex++ , (Object)fax , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[12] ) {
			if( extension == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( extension.length( ) > 6 ) {
					throw new DAException( "INVALID_LENGTH" , "extension" );
				}
				statement.setObject( statementIndex++ , (Object)extension , Types.VARCHAR );
			} 
		}
		// The key goes last, into the WHERE placeholders, and is validated even though it is not
		// being changed.
		if( getName( ) == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "name" );
		}
		if( getName( ).length( ) > 40 ) {
			throw new DAException( "INVALID_LENGTH" , "name" );
		}
		statement.setObject( statementIndex++ , (Object)getName( ) , Types.VARCHAR );
		if( getFirstName( ) == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "firstname" );
		}
		if( getFirstName( ).length( ) > 30 ) {
			throw new DAException( "INVALID_LENGTH" , "firstname" );
		}
		statement.setObject( statementIndex , (Object)getFirstName( ) , Types.VARCHAR );
		// The statement is not closed before these throws; the finally block below closes it.
		if( ( result = statement.executeUpdate( ) ) == 0 ) {
			throw new DAException( "METHOD_AFFCTD_NOROWS" );
		} else	if( result > 1 ) {
			throw new DAException( "METHOD_AFFCTD_MULTROWS" );
		}
	} catch( SQLException ex ) {
		throw new DAException( "ERROR_IN_METHOD" , "update() " , ex );
	} finally {
		// The statement is closed here directly rather than through closeStatement, and a failure
		// to close is wrapped like an SQL error.
		try {
			if( statement != null ) {
				statement.close( );
			}
		} catch( SQLException ex ) {
			throw new DAException( "ERROR_IN_METHOD" , "update() " , ex );
		}
		statement = null;
		setBusy( false );
	}
	setModified( false );
	errorHandler.notifyModified( "update()" , null );
}

public final void updateDataId( AuthorNameBean newDataId ) throws DAException {
	// Renames a row: the database key moves from the current dataId to newDataId together with any
	// flagged columns, and the in-memory key is swapped only after that succeeds.
	if( !acquireLock( ) && dirty ) {
		startTask( "update(dataId)" , new Object[]{ newDataId } );
		return;
	}
	try {
		if( getConnection( ) == null ) {
			throw new DAException( "NO_CONNECT_EXIST" );
		}
		int statementIndex = 1;
		int result;
		// The null check comes after the connection check but before any SQL is prepared.
		if( newDataId == null ) {
			throw new DAException( "CANT_SET_DATAID_NULL" );
		}
		if( dataId.modified ) {
			markAllModified( );
		}
		// The binding order expects the SQL from buildUpdateMixed to take the two new key values
		// first, then the flagged columns in index order, then the current key for the WHERE. For
		// example, with only flag 5 set: new name 1, new firstname 2, city 3, old name 4, old
		// firstname 5.
		statement = getConnection( ).getConnection( ).prepareStatement( tableDescriptor.buildUpdateMixed( getSchemaPrefix( ), modifiedColumns ) );
		if( newDataId.name == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "name" );
		}
		if( newDataId.name.length( ) > 40 ) {
			throw new DAException( "INVALID_LENGTH" , "name" );
		}
		// The new key values get the same limits as the current key: up to 40 characters for name
		// and 30 for firstname.
		statement.setObject( statementIndex++ , (Object)newDataId.name , Types.VARCHAR );
		if( newDataId.firstname == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "firstname" );
		}
		if( newDataId.firstname.length( ) > 30 ) {
			throw new DAException( "INVALID_LENGTH" , "firstname" );
		}
		statement.setObject( statementIndex++ , (Object)newDataId.firstname , Types.VARCHAR );
		if( modifiedColumns[0] ) {
			if( type == null ) {
				statement.setNull(statementIndex++,Types.CHAR);
			} else {
				if( type.length( ) > 1 ) {
					throw new DAException( "INVALID_LENGTH" , "type" );
				}
				statement.setObject( statementIndex++ , (Object)type , Types.CHAR );
			} 
		}
		if( modifiedColumns[1] ) {
			if( fonction == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( fonction.length( ) > 60 ) {
					throw new DAException( "INVALID_LENGTH" , "fonction" );
				}
				statement.setObject( statementIndex++ , (Object)fonction , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[2] ) {
			if( company == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( company.length( ) > 60 ) {
					throw new DAException( "INVALID_LENGTH" , "company" );
				}
				statement.setObject( statementIndex++ , (Object)company , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[3] ) {
			if( streetAddress == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( streetAddress.length( ) > 70 ) {
					throw new DAException( "INVALID_LENGTH" , "streetaddress" );
				}
				statement.setObject( statementIndex++ , (Object)streetAddress , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[4] ) {
			if( zipCode == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( zipCode.length( ) > 10 ) {
					throw new DAException( "INVALID_LENGTH" , "zipcode" );
				}
				statement.setObject( statementIndex++ , (Object)zipCode , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[5] ) {
			if( city == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( city.length( ) > 30 ) {
					throw new DAException( "INVALID_LENGTH" , "city" );
				}
				statement.setObject( statementIndex++ , (Object)city , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[6] ) {
			if( adState == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( adState.length( ) > 30 ) {
					throw new DAException( "INVALID_LENGTH" , "adstate" );
				}
				statement.setObject( statementIndex++ , (Object)adState , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[7] ) {
			if( country == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( country.length( ) > 30 ) {
					throw new DAException( "INVALID_LENGTH" , "country" );
				}
				statement.setObject( statementIndex++ , (Object)country , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[8] ) {
			if( eMail == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( eMail.length( ) > 70 ) {
					throw new DAException( "INVALID_LENGTH" , "e_mail" );
				}
				statement.setObject( statementIndex++ , (Object)eMail , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[9] ) {
			if( tel1 == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( tel1.length( ) > 20 ) {
					throw new DAException( "INVALID_LENGTH" , "tel1" );
				}
				statement.setObject( statementIndex++ , (Object)tel1 , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[10] ) {
			if( tel2 == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( tel2.length( ) > 20 ) {
					throw new DAException( "INVALID_LENGTH" , "tel2" );
				}
				statement.setObject( statementIndex++ , (Object)tel2 , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[11] ) {
			if( fax == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( fax.length( ) > 20 ) {
					throw new DAException( "INVALID_LENGTH" , "fax" );
				}
				statement.setObject( statementIndex++ , (Object)fax , Types.VARCHAR );
			} 
		}
		if( modifiedColumns[12] ) {
			if( extension == null ) {
				statement.setNull(statementIndex++,Types.VARCHAR);
			} else {
				if( extension.length( ) > 6 ) {
					throw new DAException( "INVALID_LENGTH" , "extension" );
				}
				statement.setObject( statementIndex++ , (Object)extension , Types.VARCHAR );
			} 
		}
		// The current key identifies the row to change, so it must still pass these checks even
		// though it is being replaced.
		if( getName( ) == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "name" );
		}
		if( getName( ).length( ) > 40 ) {
			throw new DAException( "INVALID_LENGTH" , "name" );
		}
		statement.setObject( statementIndex++ , (Object)getName( ) , Types.VARCHAR );
		if( getFirstName( ) == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "firstname" );
		}
		if( getFirstName( ).length( ) > 30 ) {
			throw new DAException( "INVALID_LENGTH" , "firstname" );
		}
		statement.setObject( statementIndex , (Object)getFirstName( ) , Types.VARCHAR );
		if( ( result = statement.executeUpdate( ) ) == 0 ) {
			throw new DAException( "METHOD_AFFCTD_NOROWS" );
		} else	if( result > 1 ) {
			throw new DAException( "METHOD_AFFCTD_MULTROWS" );
		}
		// setDataId runs only after exactly one row changed, so a failed rename leaves the old key
		// in place. The modified state it sets is cleared by the setModified(false) after the
		// finally block.
		setDataId( newDataId );
	} catch( SQLException ex ) {
		throw new DAException( "ERROR_IN_METHOD" , "update(dataId) " , ex );
	} finally {
		try {
			if( statement != null ) {
				statement.close( );
			}
		} catch( SQLException ex ) {
			throw new DAException( "ERROR_IN_METHOD" , "update(dataId) " , ex );
		}
		statement = null;
		setBusy( false );
	}
	setModified( false );
	errorHandler.notifyModified( "update(dataId)" , null );
}

public final void updateAll( ) throws DAException {
	if( !acquireLock( ) && dirty ) {
		startTask( "updateAll()" , new Object[0] );
		return;
	}
	try {
		if( getConnection( ) == null ) {
			throw new DAException( "NO_CONNECT_EXIST" );
		}
		// Writes all thirteen columns whatever modifiedColumns holds, and skips the
		// NO_CHANGES_MADE check that update applies. Bind indexes 1 to 13 follow the SET list, and
		// 14 and 15 take the WHERE key.
		statement = getConnection( ).getConnection( ).prepareStatement( "UPDATE " + getSchemaPrefix( ) + "TPERSON SET " + "                   TYPE = ?, " + "                   FONCTION = ?, " + "                   COMPANY = ?, " + "                   STREETADDRESS = ?, " + "                   ZIPCODE = ?, " + "                   CITY = ?, " + "                   ADSTATE = ?, " + "                   COUNTRY = ?, " + "                   E_MAIL = ?, " + "                   TEL1 = ?, " + "                   TEL2 = ?, " + "                   FAX = ?, " + "                   EXTENSION = ?" + "         WHERE " + "             NAME = ? AND " + "             FIRSTNAME = ? " );
		int result;
		if( type == null ) {
			statement.setNull(1, Types.CHAR);
		} else {
			if( type.length( ) > 1 ) {
				throw new DAException( "INVALID_LENGTH" , "type" );
			}
			statement.setObject( 1 , (Object)type , Types.CHAR );
		} 
		if( fonction == null ) {
			statement.setNull(2, Types.VARCHAR);
		} else {
			if( fonction.length( ) > 60 ) {
				throw new DAException( "INVALID_LENGTH" , "fonction" );
			}
			statement.setObject( 2 , (Object)fonction , Types.VARCHAR );
		} 
		if( company == null ) {
			statement.setNull(3, Types.VARCHAR);
		} else {
			if( company.length( ) > 60 ) {
				throw new DAException( "INVALID_LENGTH" , "company" );
			}
			statement.setObject( 3 , (Object)company , Types.VARCHAR );
		} 
		if( streetAddress == null ) {
			statement.setNull(4, Types.VARCHAR);
		} else {
			if( streetAddress.length( ) > 70 ) {
				throw new DAException( "INVALID_LENGTH" , "streetaddress" );
			}
			statement.setObject( 4 , (Object)streetAddress , Types.VARCHAR );
		} 
		if( zipCode == null ) {
			statement.setNull(5, Types.VARCHAR);
		} else {
			if( zipCode.length( ) > 10 ) {
				throw new DAException( "INVALID_LENGTH" , "zipcode" );
			}
			statement.setObject( 5 , (Object)zipCode , Types.VARCHAR );
		} 
		if( city == null ) {
			statement.setNull(6, Types.VARCHAR);
		} else {
			if( city.length( ) > 30 ) {
				throw new DAException( "INVALID_LENGTH" , "city" );
			}
			statement.setObject( 6 , (Object)city , Types.VARCHAR );
		} 
		if( adState == null ) {
			statement.setNull(7, Types.VARCHAR);
		} else {
			if( adState.length( ) > 30 ) {
				throw new DAException( "INVALID_LENGTH" , "adstate" );
			}
			statement.setObject( 7 , (Object)adState , Types.VARCHAR );
		} 
		if( country == null ) {
			statement.setNull(8, Types.VARCHAR);
		} else {
			if( country.length( ) > 30 ) {
				throw new DAException( "INVALID_LENGTH" , "country" );
			}
			statement.setObject( 8 , (Object)country , Types.VARCHAR );
		} 
		if( eMail == null ) {
			statement.setNull(9, Types.VARCHAR);
		} else {
			if( eMail.length( ) > 70 ) {
				throw new DAException( "INVALID_LENGTH" , "e_mail" );
			}
			statement.setObject( 9 , (Object)eMail , Types.VARCHAR );
		} 
		if( tel1 == null ) {
			statement.setNull(10, Types.VARCHAR);
		} else {
			if( tel1.length( ) > 20 ) {
				throw new DAException( "INVALID_LENGTH" , "tel1" );
			}
			statement.setObject( 10 , (Object)tel1 , Types.VARCHAR );
		} 
		if( tel2 == null ) {
			statement.setNull(11, Types.VARCHAR);
		} else {
			if( tel2.length( ) > 20 ) {
				throw new DAException( "INVALID_LENGTH" , "tel2" );
			}
			statement.setObject( 11 , (Object)tel2 , Types.VARCHAR );
		} 
		if( fax == null ) {
			statement.setNull(12, Types.VARCHAR);
		} else {
			if( fax.length( ) > 20 ) {
				throw new DAException( "INVALID_LENGTH" , "fax" );
			}
			statement.setObject( 12 , (Object)fax , Types.VARCHAR );
		} 
		if( extension == null ) {
			statement.setNull(13, Types.VARCHAR);
		} else {
			if( extension.length( ) > 6 ) {
				throw new DAException( "INVALID_LENGTH" , "extension" );
			}
			statement.setObject( 13 , (Object)extension , Types.VARCHAR );
		} 
		if( getName( ) == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "name" );
		}
		if( getName( ).length( ) > 40 ) {
			throw new DAException( "INVALID_LENGTH" , "name" );
		}
		statement.setObject( 14 , (Object)getName( ) , Types.VARCHAR );
		if( getFirstName( ) == null ) {
			throw new DAException( "COLUMN_NOT_NULLABLE" , "firstname" );
		}
		if( getFirstName( ).length( ) > 30 ) {
			throw new DAException( "INVALID_LENGTH" , "firstname" );
		}
		statement.setObject( 15 , (Object)getFirstName( ) , Types.VARCHAR );
		// As in add and delete, zero or several affected rows are rejected after the statement is
		// closed.
		if( ( result = statement.executeUpdate( ) ) == 0 ) {
			statement.close( );
			throw new DAException( "METHOD_AFFCTD_NOROWS" );
		} else	if( result > 1 ) {
			statement.close( );
			throw new DAException( "METHOD_AFFCTD_MULTROWS" );
		}
		statement.close( );
	} catch( SQLException ex ) {
		throw new DAException( "ERROR_IN_METHOD" , "updateAll() " , ex );
	} finally {
		closeStatement( );
		statement = null;
		setBusy( false );
	}
	// As in the other data methods, the flags are cleared only after the row was written.
	setModified( false );
	errorHandler.notifyModified( "updateAll()" , null );
}

}
