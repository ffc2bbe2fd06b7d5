package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.SQLException;

/**
 * Exception for data access errors.
 */
public final class AccessException extends Exception
{
	public String errorCode;
	public String errorSource;
	public SQLException sqlError;
	public String errorMessage;
/**
 * Copies the code, source, SQL cause and message from the DAException, replacing the blank initial
 * values.
 */
public AccessException(DAException code){
	super();
	this.errorCode = "";
	this.errorSource = "";
	this.sqlError = null;
	this.errorMessage = "";
	this.errorCode = code.b;
	this.errorSource = code.c;
	this.sqlError = code.a;
	this.errorMessage = code.getMessage();
}
/**
 * Fills only errorCode, from the catalog lookup. The source and message keep their initial values,
 * and getMessage returns errorMessage.
 */
public AccessException(String errorCode, String errorSource){
	super();
	this.errorCode = "";
	this.errorSource = "";
	this.sqlError = null;
	this.errorMessage = "";
	this.errorCode = Messages.catalog.lookup(errorCode, errorSource);
	}
public final String getMessage() {
	return errorMessage;
	}
}
