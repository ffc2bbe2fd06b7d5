package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Date;

public final class AppUtil {
	/**
	 * The DatabaseVendor object for the current session in this application.
	 */
	private static DatabaseVendor session = null;
	/**
	 * The application's settings container.
	 */
	public static DbAccess settings = null;
	/**
	 * Date used for storing empty date values. 
	 */
	private static java.sql.Date epochDate = new java.sql.Date(0L);
/**
 * Returns name of connected user.
 */
public static String getUserName() {
	
	// Without a session this returns a single space, not an empty string. A non-empty settings
	// name wins over the session label, so settings must be set once a session exists.
	if (session == null)
		return(" ");
	else if (settings.getName().length()>0)
		return(settings.getName());
	else
		return(session.label);
}

/**
 * Converts version number to character, then returns that string.
 */
public static String decodeSymbol() {

	Integer ivers;
	// Messages.version needs at least two characters; substring runs outside the try, so a shorter
	// value throws.
	String svers = Messages.version.substring(0,2);
	try
	{
		// A leading 0 makes decode read octal, so "07" gives 7 while "08" fails and returns a
		// space.
		ivers = Integer.decode(svers);
	}
	catch(Exception e)
	{
		return(" ");
	}
	if (ivers.intValue() >= 36)
		return(" ");
	// Values 0 to 35 map to one base-36 digit, e.g. "12" gives "C".
	return "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(ivers.intValue(), ivers.intValue()+1);
}
/**
 * Sets the session for the current application. Use keyword null to clear the database session object.
 */
public static void setSession(DatabaseVendor dbsession) {	
	session = dbsession;
}

/**
 * Returns the session for the current application.
 */
public static DatabaseVendor getSession() {
	return session;
}
/**
 * Returns the date used for storing empty date values.
 */
public static java.sql.Date getEpochDate() {
	return epochDate;
}
/**
 * Creates a file from a given input stream.
 */
public static boolean copyStreamToFile(InputStream stream, String fname) throws Exception
{
	// count starts at bufferSize only so that the loop is entered.
	int count = Messages.bufferSize;
	byte[] readBuffer = new byte[Messages.bufferSize];
	boolean retcode;

	File fobj = new File(fname);
	FileOutputStream fstream;
	try
	{
		fstream = new FileOutputStream(fobj);
	}
	catch(Exception e)
	{
		throw(e);
	}
	
	// Read until end of stream; a short read does not mean the end was reached
	while (count > -1)
	{
		try
		{
			count = stream.read(readBuffer, 0, Messages.bufferSize);
		}
		catch(Exception e)
		{
			try { fstream.close(); } catch(Exception ce) { }
			throw e;
		}
		if (count > -1)
		{
			try
			{
				fstream.write(readBuffer, 0, count);
			}
			catch(Exception e)
			{
				try { fstream.close(); } catch(Exception ce) { }
				throw e;
			}
		}
	}

// Close file
	try
	{
		// Returns true whether or not close succeeds. The input stream is left open for the
		// caller.
		fstream.close();
		retcode = true;
	}
	catch(Exception e)
	{
		retcode = true;
	}
	return(retcode);
	}
}
