package com.ibm.ivj.eab.dab;

import java.sql.SQLException;

import unnamed.MessageBundle;

/**
 * Data access exception.
 */
public class DAException extends Exception {
  /**
   * The underlying SQLException, or null.
   */
  public SQLException sqlException;

    public String errorCode;  // Message key of this exception
    public String errorValue; // Extra message, kept for COLUMN_NOT_NULLABLE and INVALID_LENGTH

/**
 * Creates an exception for the given message key.
 * @param key java.lang.String 
 */
public DAException(String key) {
  // The text comes from MessageBundle for the key. errorCode keeps the bare key so callers can
  // test it, as verifyLicense does with "METHOD_NO_RESULTS".
  super(MessageBundle.getMessage(key));
  this.errorCode= key;
  this.sqlException = null;
} 
/**
 * Creates an exception for the given message key and SQL error.
 * @param key java.lang.String 
 */
public DAException(String key, SQLException sqlex) {
  // sqlex must be non-null, because its message is appended to the text.
  super(MessageBundle.getMessage(key) + "\n" + sqlex.getMessage());
  this.errorCode= key;
  this.sqlException = sqlex;
} 
/**
 * Creates an exception for the given message key with an extra message.
 * @param key java.lang.String
 * @param extraMessage java.lang.String
 */
public DAException(String key, String extraMessage) {
  super(MessageBundle.getMessage(key)+extraMessage);
    // errorValue is never set for any other key and then stays null.
    if ( "COLUMN_NOT_NULLABLE".equals(key) || "INVALID_LENGTH".equals(key) )
       this.errorValue= extraMessage;
    this.errorCode= key;
  this.sqlException = null;
}
/**
 * Creates an exception for the given message key with an extra message and SQL error.
 * @param key java.lang.String
 * @param extraMessage java.lang.String
 */
public DAException(String key, String extraMessage, SQLException sqlex) {
  // sqlex must be non-null here as well.
  super(MessageBundle.getMessage(key) + extraMessage + "\n" + sqlex.getMessage());
  this.errorCode= key;
  this.sqlException = sqlex;
} 
}
