/*
 * Reads a properties resource located relative to this class and stores each property as a
 * settings entry, inserting and then committing one entry at a time. A single ConfigEntry is
 * reused for all properties. Its element key is set once to a fixed-width, platform-specific
 * message and its version once before the loop. For each property, the key and the path's file and
 * directory parts then overwrite the name fields. Insert failures are written to System.err, and
 * the loop goes on with the next property.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

public final class DefaultProgramLoader
{
	public Properties plist = new Properties();
	/** cached class object used to locate the resource file */
	public static java.lang.Class cachedClass;

	/**
	 * Loads the properties file found at pathname relative to class DefaultProgramLoader and saves
	 * one settings entry per property. A missing or unreadable file is reported on System.err, and
	 * the constructor returns without saving anything.
	 */
	public DefaultProgramLoader(String pathname, String iconname, String iconstyle, String password, String db_password)
	{

		InputStream pname = null;
		java.lang.Class clsTmp;
		// The class lookup runs only while the static cachedClass is still null, and later
		// instances reuse the stored Class.
		if (DefaultProgramLoader.cachedClass == null)
		{
			clsTmp = loadClass((new StringBuffer()).append("unnamed.").append("DefaultProgramLoader").toString());
			DefaultProgramLoader.cachedClass = clsTmp;
		}
		else
		{
			clsTmp = DefaultProgramLoader.cachedClass;
		}
		// Class.getResourceAsStream resolves a relative pathname against this class's package, so
		// "a.properties" is looked up under unnamed/.
		pname = clsTmp.getResourceAsStream(pathname);
		if (pname == null)
		{
			(System.err).println((new StringBuffer()).append("File not found ").append(pathname).toString());
			return;
		}
		try
		{
			plist.load(pname);
		}
		catch (IOException ie)
		{
			(System.err).println((new StringBuffer()).append("Invalid file ").append(pathname).toString());
			return;
		}
		finally
		{
			// The stream is closed on both the success path and the IOException path, and a
			// failing close is ignored.
			try
			{
				pname.close();
			}
			catch (IOException ce) {}
		}
		Enumeration enumr = plist.propertyNames();
		String key;
		String path;
		String newkey;
		String prefix;
		String iname;
		String ostype;
		// The fields set between here and the loop stay fixed for every insert; only the three
		// name fields change per property.
		ConfigEntry dat = DbDriverBase.create(AppUtil.settings.getSession());
		if (Platform.isWindows())
		{
			ostype = (new StringBuffer()).append(Messages.messages.getMessage((new StringBuffer()).append("WINDOW").append("DEF").toString())).append("                     ").toString();
		}
		else
		{
			ostype = (new StringBuffer()).append(Messages.messages.getMessage((new StringBuffer()).append("LINUX").append("DEF").toString())).append("                     ").toString();
		}
		// Padding with 21 spaces and cutting to 20 characters gives a fixed width, so a
		// 6-character message becomes those 6 characters plus 14 spaces.
		dat.setElemKey(ostype.substring(0, 20));
		dat.setVersionNumber((short) 33);
		File fle;
		String parent;
		String errptr;
		SQLException sqlerr;
		while (enumr.hasMoreElements())
		{
			key = (String) enumr.nextElement();
			path = plist.getProperty(key);
			if (path != null)
			{
				// The key is padded with 11 spaces and cut to 10 characters, so "icon" becomes
				// "icon" plus six spaces, and a 14-character key keeps only its first 10.
				newkey = (new StringBuffer()).append(key).append("           ").toString();
				prefix = newkey.substring(0, 10);
				dat.setFirstName(prefix);
				fle = new File(path);
				iname = fle.getName();
				dat.setSecondName(iname);
				parent = fle.getParent();
				// Name is reset first so that a path without a parent directory, such as
				// "app.exe", does not keep the previous property's directory.
				dat.setName("");
				if (parent != null)
				{
					dat.setName(parent);
				}
				try
				{
					dat.insert();
					AppUtil.settings.commitTransaction(dat.getSnapshot(),"Prgname");
				}
				catch (DataException de)
				{
					(System.err).println((new StringBuffer()).append("failure to add ").append(prefix).append(" entry").toString());
					if ((errptr = de.errorSource) != null)
					{
						(System.err).println((new StringBuffer()).append("property: ").append(errptr).toString());
					}
					if ((sqlerr = de.sqlError) != null)
					{
						(System.err).println((new StringBuffer()).append("sqlstate : ").append(sqlerr.getSQLState()).toString());
					}
					// The same commit is attempted after a failed insert as well, and any
					// exception it throws is swallowed.
					try
					{
					   AppUtil.settings.commitTransaction(dat.getSnapshot(),"Prgname");
					}
					catch(Exception e){}
				}
			}
		}
	}

	/**
	 * Resolves a class by fully qualified name and turns the checked ClassNotFoundException into
	 * an unchecked NoClassDefFoundError carrying the same message.
	 */
	public static final Class loadClass(String cname)
	{
		try
		{
			return Class.forName(cname);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	} // loadClass()

} // end class
