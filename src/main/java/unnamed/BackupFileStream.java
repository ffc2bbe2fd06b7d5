/*
 * Copies a text file line by line into a backup file beside it and then swaps the backup into the
 * original's place. The first constructor reads from the original, creating it empty if it is
 * absent, and writes to the fixed backup name in the same directory. The second constructor reads
 * from a URL and writes to a named local file. Callers fill the writer through copyLines or
 * writeLine, then finish with commitBackup for a file source or closeWriter for a URL source. A
 * failed open leaves lineWriter unset, so both copy methods then return false.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public final class BackupFileStream
{
	/**
	 * Raw reader on the source file that lineReader wraps; the constructor closes it and nulls it
	 * if any open fails.
	 */
	public FileReader filePath;
	public InputStreamReader streamReader;
	public BufferedReader lineReader;
	public BufferedWriter lineWriter;
	public FileWriter fileWriter;
	public String filePath2;
	public String backupPath;
	public String directory;
	public String fileName;
	/**
	 * Fixed name, so every stream opened on the same directory writes the same backup file.
	 */
	public String backupFileName = "sqldesktop.fbak";

	public BackupFileStream(String sFilePath, String sFileName)
	{
		// backup the file
		this.directory = sFilePath;
		this.fileName = sFileName;
		// Both paths are joined with AppMain.fileSeparator; for ("d", "a.txt") the source is d +
		// separator + a.txt and the backup is d + separator + sqldesktop.fbak.
		this.filePath2 =  sFilePath + AppMain.fileSeparator + sFileName;
		this.backupPath = sFilePath + AppMain.fileSeparator + backupFileName;
		// Holds the path currently being opened, so the report names the file that failed.
		String fileAddress = "";
		try
		{
			fileAddress = filePath2;
			File file = new File(filePath2);
			// The result of createNewFile is not checked; a missing source is copied as an empty
			// file.
			if(!file.exists())
				file.createNewFile();
			filePath = new FileReader(filePath2);
			lineReader = new BufferedReader(filePath);
			fileAddress = backupPath;
			// FileWriter truncates any backup that is already there.
			fileWriter = new FileWriter(backupPath);
			lineWriter = new BufferedWriter(fileWriter);
		}
		catch(Exception e)
		{
			Messages.reportException(e, "OPERROR", fileAddress);
			// The writer is opened last, so after a failure at most the reader is still open.
			if(filePath != null)
				try
				{
					filePath.close();
				}
				catch(Exception e2)
				{
				}
			filePath = null;
			fileWriter = null;
		}
	}
	
	public BackupFileStream(String sFilePath, String sFileName,	String protocol, String host, String fileAddress)
	{
		this.backupPath = sFilePath + AppMain.fileSeparator + sFileName;
		String thisAddress = "";
		try
		{
			thisAddress = backupPath;
			fileWriter = new FileWriter(backupPath);
			lineWriter = new BufferedWriter(fileWriter);
		}
		catch(Exception e)
		{
			Messages.reportException(e, "OPERROR", thisAddress);
			fileWriter = null;
		}
		// The writer and the URL are opened independently: a failed writer does not stop the read,
		// and a bad URL leaves lineReader null with the writer still open.
		URL urlPointer = null;
		try
		{
			urlPointer = new URL(protocol, host, fileAddress);			
		}
		catch(MalformedURLException e)
		{
			Messages.reportException(e, "MALFORMEDURL", 
				protocol + "://" + host + fileAddress);
			urlPointer = null;
		}
		
		if(urlPointer != null)
		{
			try
			{
				streamReader = new InputStreamReader(urlPointer.openStream());
				lineReader = new BufferedReader( streamReader );
			}
			catch (Exception e)
			{
				Messages.reportException(e, "OPERROR", 
					protocol + "://" + host + fileAddress);
				lineReader = null;
			}
		}
	}
	
	
	/**
	 * Writes each non-empty line until end of stream, using the platform line separator; source
	 * lines "a", "", "b" produce "a" and "b". It stops with false at the first read or write error
	 * and closes neither stream.
	 */
	public final boolean copyLines()
	{
		String tmp = "";
		if(lineReader==null || lineWriter==null)
			return false;
		// tmp starts as "" so the loop reads at least once.
		while(tmp != null)
		{
			try
			{
				tmp = lineReader.readLine();	
			}
			catch (Exception e)
			{
				return false;
			}
			if(tmp != null && tmp.length() > 0)
				try
				{
					lineWriter.write(tmp, 0, tmp.length());
					lineWriter.newLine();
				}
				catch(Exception e)
				{
					return false;
				}	
		}
		return true;
	}

	/**
	 * Unlike copyLines, an empty string still writes a line break; a null string throws
	 * NullPointerException inside the try, which returns false.
	 */
	public final boolean writeLine(String sString)
	{
		if(lineWriter==null)
			return false;
		try
		{
			lineWriter.write(sString, 0, sString.length());
			lineWriter.newLine();
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	// Replaces the original file by the backup, restoring the original if a rename fails
	public final boolean commitBackup()
	{
		String operr = "";
		try
		{
			// operr names the stream whose close failed, for the report.
			operr = filePath2;
			lineReader.close();
			operr = backupPath;
			lineWriter.close();
		}
		catch (Exception e)
		{
			Messages.reportException(e, "CLOERROR", operr);
			return false;
		}
		// The original is first renamed to sqldesktop.fbak0, then the backup takes its name; if
		// either rename fails, fbak0 is renamed back and the backup deleted. A close failure or a
		// failed rename returns false.
		File bu0 = new File(directory, "sqldesktop.fbak0");
		File die = new File(directory, fileName);
		File life = new File(directory, backupFileName);
		boolean crap = die.renameTo(bu0);
		if(crap)
			crap = life.renameTo(die);
		if(!crap)
		{
			// The results of this restoring rename and of the delete are not checked.
			bu0.renameTo(die);
			life.delete();
		}
		else
			bu0.delete();
		return crap;
	}

	/**
	 * Errors while closing the URL reader are ignored, so the result reflects only the writer; a
	 * null lineWriter also ends in the catch and returns false.
	 */
	public final boolean closeWriter()
	{
		try
		{
			if(streamReader != null)
				streamReader.close();
		}
		catch (Exception e)
		{
		}
		try
		{
			lineWriter.close();	
			return true;
		}
		catch (Exception e)
		{
			Messages.reportException(e, "CLOERROR", backupPath);
			return false;
		}
	}


}
