/*
 * Carries a data access error as public fields: one constructor copies the code, value, SQL cause
 * and message from a DAException; the other stores a message formatted by Messages in errorCode
 * and leaves errorMessage empty, which is what getMessage returns.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.SQLException;

/**
 * Exception for data access errors.
 */
public final class DataException extends Exception
{
	public String errorCode;
	public String errorSource;
	public SQLException sqlError;
	public String errorMessage;
public DataException(DAException code){
	super();
	this.errorCode = "";
	this.errorSource = "";
	this.sqlError = null;
	this.errorMessage = "";
	this.errorCode = code.errorCode;
	this.errorSource = code.errorValue;
	this.sqlError = code.sqlException;
	this.errorMessage = code.getMessage();
}
public DataException(String errorCode, String errorSource){
	super();
	this.errorCode = "";
	this.errorSource = "";
	this.sqlError = null;
	this.errorMessage = "";
	this.errorCode = Messages.messages.getFormattedMessage(errorCode, errorSource);
	}
public final String getMessage() {
	return errorMessage;
	}
}
