/*
 * Keeps a backup catalogue in one binary file. It holds two sets of three parallel lists: one maps
 * keys to folder paths with a type, the other maps file keys to file paths with a type, alongside
 * header counters and sizes. load, run through the constructor or restoreFromFolder, sets the root
 * folder and reads the file through readState, and save writes it back through writeState in the
 * same field order. Paths are stored with the root prefix replaced by the tag "HEADER" and turned
 * back on every read, so a catalogue found under another mount point resolves there. pruneAgainst
 * deletes folders and files that the given settings no longer list.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFileChooser;

public final class BackupStore
{
	public static int LEVEL_LOW = 1;
	public static int LEVEL_MEDIUM = 2;
	public static int LEVEL_HIGH = 3;

	public static String backupFolderName = "backupsqldesktop";
	public static String backupFileName = "backup.dat";

	public int version;
	public long createdTime;
	/**
	 * Incremented in writeState before it is written, so the stored count includes the save that
	 * wrote it.
	 */
	public int saveCount;
	public long lastAccessTime;
	public long lastModifiedTime;
	public int flags;
	public long totalSize;
	public long usedSize;
	public long freeSize;
	public int format;
	public boolean compressed;
	public boolean enabled;

	/**
	 * Recomputed from the list sizes when saving and pruning, and taken from the file when
	 * reading.
	 */
	public int keyCount;
	public int fileCount;

	/**
	 * keys, values and types are parallel, so index i of each describes one entry. writeState
	 * writes values and types by the key count, so they must stay as long as keys. values hold
	 * paths in stored form, with the root prefix replaced by the header tag.
	 */
	public Vector keys;
	private Vector values;
	public Vector types;
	/**
	 * fileKeys, filePaths and fileTypes are parallel in the same way, and filePaths also hold
	 * stored-form paths.
	 */
	public Vector fileKeys;
	private Vector filePaths;
	public Vector fileTypes;
	
	public File file;
	/**
	 * Root folder with no trailing separator, set by load; every path translation uses it, so
	 * addKey and addFile need load to have run first.
	 */
	private String rootPath;
	private String headerTag;
	
	/**
	 * True only when the file existed and readState and the close finished without an exception.
	 */
	public boolean loaded;

	public BackupStore()
	{
		this.version = 1;
		this.createdTime = 0;
		this.saveCount = 0;

		this.lastAccessTime = 0;
		this.lastModifiedTime = 0;

		this.flags = 0;

		this.totalSize = 0;
		this.usedSize = 0;
		this.freeSize = 0;

		this.compressed = false;
		this.enabled = true;

		this.keys = new Vector();
		this.values = new Vector();
		this.types = new Vector();

		this.fileKeys = new Vector();
		this.filePaths = new Vector();
		this.fileTypes = new Vector();

		this.file = null;

		this.rootPath = null;
		this.headerTag = "HEADER";

		this.loaded = false;
	}

	/**
	 * Sets the root folder and file, then reads the file if it already exists; a missing file
	 * leaves an empty store that save will create.
	 */
	public BackupStore(String fullPath, String rootFolder)
	{
		this();

		this.load(fullPath, rootFolder);
	}

	/**
	 * Strips one trailing separator from the root, e.g. "/mnt/usb/backupsqldesktop/" becomes
	 * "/mnt/usb/backupsqldesktop", so stored paths keep their leading separator after the tag. Any
	 * read failure only leaves loaded false; entries read before the failure stay in the lists.
	 */
	private void load(String fullPath, String rootFolder)
	{
		if(rootFolder.endsWith(AppMain.fileSeparator) == true)
			rootFolder = rootFolder.substring(0, rootFolder.length() - 1);

		this.rootPath = rootFolder;
		this.file = new File(fullPath);
		if(this.file.exists() == true)
		{
			try
			{
				DataInputStream input = new DataInputStream(new FileInputStream(this.file));
				try
				{
					this.readState(input);
				}
				finally
				{
					// The close runs before loaded is set, so a failing close also counts as a
					// failed load.
					input.close();
				}
				this.loaded = true;
			}
			catch(Exception ex)
			{
				this.loaded = false;
			}
		}
	}

	/**
	 * Lets the user pick a mounted folder and expects the catalogue at
	 * <folder>/backupsqldesktop/backup.dat. If either the subfolder or the file is missing it
	 * shows an error naming the folder. Otherwise it loads the catalogue with the subfolder as
	 * root and shows its contents in a BackupDialog. Cancelling the chooser does nothing.
	 */
	public final void restoreFromFolder()
	{
		JFileChooser fileWindow = null;
		fileWindow = new JFileChooser();
		fileWindow.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileWindow.setDialogTitle(Messages.messages.getMessage("MOUNTMEDIAD"));

		int status = fileWindow.showDialog(AppMain.mainFrame, Messages.messages.getMessage("OK"));
		if(status == JFileChooser.APPROVE_OPTION)
		{
			File rootDir = fileWindow.getSelectedFile();
			String rootPath = rootDir.getPath();
			String backupPath = new StringBuffer().append(rootPath).append(AppMain.fileSeparator).append(BackupStore.backupFolderName).toString();
			String backupFullPath = new StringBuffer().append(backupPath).append(AppMain.fileSeparator).append(BackupStore.backupFileName).toString();

			File dir = new File(backupPath);
			if(dir.exists() == false)
			{
				Messages.showMessage(null, true, "PRODUCT", "BACKUPDATANOTFOUND", rootPath, "ERROR");
				return;
			}

			File backup = new File(backupFullPath);
			if(backup.exists() == false)
			{
				Messages.showMessage(null, true, "PRODUCT", "BACKUPDATANOTFOUND", rootPath, "ERROR");
				return;
			}

			// Reads into this instance's current lists, which readState appends to.
			this.load(backupFullPath, backupPath);

			BackupDialog bd = new BackupDialog("MEDIACONTENT", rootPath, "BACKUPITEM", "ITEMSNAME", BackupDialog.MODE_SAME);
			bd.showInfo(this, 0L);
		}
		return;
	}

	/**
	 * Overwrites file, which load must have set; the stream is closed even when writing throws.
	 */
	public final void save() throws IOException
	{
		DataOutputStream output = new DataOutputStream(new FileOutputStream(this.file));
		try
		{
			this.writeState(output);
		}
		finally
		{
			output.close();
		}
	}

	/**
	 * The order of writes here is the file format and must match readState exactly: header ints,
	 * longs and booleans, the root path, the two counts, then each of the six lists written whole,
	 * one after another. createdTime is set only when it is still 0, i.e. on the first save.
	 */
	private void writeState(DataOutputStream output) throws IOException
	{
		Date date = null;
		if(this.createdTime == 0)
		{
			date = new Date();
			this.createdTime = date.getTime();
		}

		this.saveCount += 1;

		output.writeInt(this.version);
		output.writeLong(this.createdTime);
		output.writeInt(this.saveCount);

		output.writeLong(this.lastAccessTime);
		output.writeLong(this.lastModifiedTime);

		output.writeInt(this.flags);

		output.writeLong(this.totalSize);
		output.writeLong(this.usedSize);
		output.writeLong(this.freeSize);

		output.writeInt(this.format);
		output.writeBoolean(this.compressed);
		output.writeBoolean(this.enabled);

		// readState reads past this value and keeps the root given to load, which is what lets a
		// moved catalogue resolve to its new location.
		output.writeUTF(this.rootPath);

		this.keys.trimToSize();
		this.values.trimToSize();
		this.types.trimToSize();
		// The loops below index values, types, filePaths and fileTypes by these counts, so a
		// parallel list shorter than its key list would make elementAt throw.
		this.keyCount = this.keys.size();
		this.fileKeys.trimToSize();
		this.filePaths.trimToSize();
		this.fileTypes.trimToSize();
		this.fileCount = this.fileKeys.size();
		output.writeInt(this.keyCount);
		output.writeInt(this.fileCount);

		for(int index = 0; index < this.keyCount; index++)
			output.writeUTF((String) this.keys.elementAt(index));
		for(int index = 0; index < this.keyCount; index++)
			output.writeUTF((String) this.values.elementAt(index));	
		for(int index = 0; index < this.keyCount; index++)
			output.writeUTF((String) this.types.elementAt(index));	

		for(int index = 0; index < this.fileCount; index++)
			output.writeUTF((String) this.fileKeys.elementAt(index));	
		for(int index = 0; index < this.fileCount; index++)
			output.writeUTF((String) this.filePaths.elementAt(index));	
		for(int index = 0; index < this.fileCount; index++)
			output.writeUTF((String) this.fileTypes.elementAt(index));	
	}

	/**
	 * Reads the layout written by writeState, appending to the lists rather than replacing them,
	 * so it expects them empty. The stored version and root path are read only to advance the
	 * stream.
	 */
	public final void readState(DataInputStream input) throws IOException
	{
		//stored version is read but not applied
		input.readInt();
		this.createdTime = input.readLong();
		this.saveCount = input.readInt();

		this.lastAccessTime = input.readLong();
		this.lastModifiedTime = input.readLong();
	
		this.flags = input.readInt();

		this.totalSize = input.readLong();
		this.usedSize = input.readLong();
		this.freeSize = input.readLong();

		this.format = input.readInt();
		this.compressed = input.readBoolean();
		this.enabled = input.readBoolean();

		//stored root path is skipped
		input.readUTF();

		this.keyCount = input.readInt();
		this.fileCount = input.readInt();

		String keyName;
		String valueName;
		String typeName;
		String fileKey;
		String filePath;
		String fileType;

		// Six separate loops because writeState writes each list in full before the next, not
		// entry by entry.
		for(int index = 0; index < this.keyCount; index++)
		{
			keyName = input.readUTF();
			this.keys.add((Object) keyName);
		}
		for(int index = 0; index < this.keyCount; index++)
		{
			valueName = input.readUTF();
			this.values.add((Object) valueName);
		}
		for(int index = 0; index < this.keyCount; index++)
		{	
			typeName = input.readUTF();
			this.types.add((Object) typeName);
		}
		for(int index = 0; index < this.fileCount; index++)
		{	
			fileKey = input.readUTF();
			this.fileKeys.add((Object) fileKey);
		}
		for(int index = 0; index < this.fileCount; index++)
		{	
			filePath = input.readUTF();
			this.filePaths.add((Object) filePath);
		}
		for(int index = 0; index < this.fileCount; index++)
		{	
			fileType = input.readUTF();
			this.fileTypes.add((Object) fileType);
		}
	}

	/**
	 * Drops each folder entry whose key matches, ignoring case, none of the first defaultCount
	 * defaultPaths and none of the first albumCount albumPaths, and deletes the folder at its
	 * resolved path. File entries are checked the same way against photoPaths and documentPaths,
	 * and their files are deleted. E.g. keys [A, B] with defaultPaths [a] and no albums keeps A
	 * and deletes B's folder.
	 */
	public final void pruneAgainst(QuitSettings settings)
	{
		int count = 0;
		String key = null;
		String value = null;
		boolean found = false;
		File oldFile = null;
		
		// Walks from the end so removing index i does not shift the entries still to be visited.
		for(int index = this.keys.size() - 1; index >= 0; index--)
		{
			found = false;
			key = (String) this.keys.elementAt(index);
			count = settings.defaultCount;
			for(int loop1 = 0; found == false && loop1 < count; loop1++)
			{
				if(key.equalsIgnoreCase((String) settings.defaultPaths.elementAt(loop1)) == true)
				{
					found = true;
				}
			}
			if(found == false)
			{
				count = settings.albumCount;
				for(int loop1 = 0; found == false && loop1 < count; loop1++)
				{
					if(key.equalsIgnoreCase((String) settings.albumPaths.elementAt(loop1)) == true)
					{
						found = true;
					}
				}
			}
			if(found == false)
			{
				value = (String) this.values.elementAt(index);
				value = this.translatePrefix(value, this.headerTag, this.rootPath);
				// The entry is removed afterwards whatever deleteDirectory does.
				AppMain.deleteDirectory(value, true);

				this.keys.removeElementAt(index);
				this.values.removeElementAt(index);
				// Removes the type only when the types list reaches this index.
				if(index < this.types.size())
					this.types.removeElementAt(index);
			}
		}
		this.keys.trimToSize();
		this.values.trimToSize();
		this.keyCount = this.keys.size();

		for(int index = this.fileKeys.size() - 1; index >= 0; index--)
		{
			found = false;
			key = (String) this.fileKeys.elementAt(index);
			count = settings.photoCount;
			for(int loop1 = 0; found == false && loop1 < count; loop1++)
			{
				if(key.equalsIgnoreCase((String) settings.photoPaths.elementAt(loop1)) == true)
				{
					found = true;
				}
			}
			if(found == false)
			{
				count = settings.documentCount;
				for(int loop1 = 0; found == false && loop1 < count; loop1++)
				{
					if(key.equalsIgnoreCase((String) settings.documentPaths.elementAt(loop1)) == true)
					{
						found = true;
					}
				}
			}
			if(found == false)
			{
				value = (String) this.filePaths.elementAt(index);
				value = this.translatePrefix(value, this.headerTag, this.rootPath);
				oldFile = new File(value);
				// The boolean from delete is not checked, so the entry is dropped even when the
				// file remains.
				oldFile.delete();

				this.fileKeys.removeElementAt(index);
				this.filePaths.removeElementAt(index);
				if(index < this.fileTypes.size())
					this.fileTypes.removeElementAt(index);
			}
		}	
		this.fileKeys.trimToSize();
		this.filePaths.trimToSize();
		this.fileCount = this.fileKeys.size();
	}

	/**
	 * Returns the path of the first file key equal to key, ignoring case, with the tag turned back
	 * into the root, or null when there is none. E.g. stored "HEADER/p/1.jpg" with root
	 * "/mnt/usb/backupsqldesktop" gives "/mnt/usb/backupsqldesktop/p/1.jpg".
	 */
	public final String getFilePath(String key)
	{
		int count = 0;
		String value = null;
		boolean found = false;
		String testKey = null;

		count = this.fileKeys.size();

		for(int index = 0; found == false && index < count; index++)
		{
			testKey = (String) this.fileKeys.elementAt(index);
			found = testKey.equalsIgnoreCase(key);
			if(found == true)
			{
				value = (String) this.filePaths.elementAt(index);
				value = this.translatePrefix(value, this.headerTag, this.rootPath);
			}
		}
		if(found == false)
			return(null);

		return(value);
	}

	/**
	 * Adds a file entry unless a key equal ignoring case already exists; in that case nothing
	 * changes and the older path and type stay.
	 */
	public final void addFile(String key, String value, String type)
	{
		int count = 0;
		boolean found = false;
		String testKey = null;

		count = this.fileKeys.size();

		for(int index = 0; found == false && index < count; index++)
		{
			testKey = (String) this.fileKeys.elementAt(index);
			found = testKey.equalsIgnoreCase(key);
		}
		if(found == false)
		{
			//root folder prefix is stored as the header tag
			value = this.translatePrefix(value, this.rootPath, this.headerTag);

			this.fileKeys.add(key);
			this.filePaths.add(value);
			this.fileTypes.add(type);
		}
	}

	/**
	 * Same search and translation as getFilePath, over the folder lists.
	 */
	public final String getValue(String key)
	{
		int count = 0;
		String value = null;
		boolean found = false;
		String testKey = null;

		count = this.keys.size();

		for(int index = 0; found == false && index < count; index++)
		{
			testKey = (String) this.keys.elementAt(index);
			found = testKey.equalsIgnoreCase(key);
			if(found == true)
			{
				value = (String) this.values.elementAt(index);
				value = this.translatePrefix(value, this.headerTag, this.rootPath);
			}
		}
		if(found == false)
			return(null);

		return(value);
	}

	/**
	 * Same duplicate rule as addFile, over the folder lists; a value outside the root is stored
	 * unchanged and returned unchanged.
	 */
	public final void addKey(String key, String value, String type)
	{
		int count = 0;
		boolean found = false;
		String testKey = null;

		count = this.keys.size();

		for(int index = 0; found == false && index < count; index++)
		{
			testKey = (String) this.keys.elementAt(index);
			found = testKey.equalsIgnoreCase(key);
		}
		if(found == false)
		{
			//root folder prefix is stored as the header tag
			value = this.translatePrefix(value, this.rootPath, this.headerTag);

			this.keys.add(key);
			this.values.add(value);
			this.types.add(type);
		}
	}

	/**
	 * Index-based read of the folder values, resolved to the current root; returns null at or past
	 * the end.
	 */
	public final String getValueAt(int row)
	{
		String value = null;

		if(row < this.values.size())
		{
			value = (String) this.values.elementAt(row);
			value = this.translatePrefix(value, this.headerTag, this.rootPath);

			return(value);
		}
		return(null);
	}

	public final String getFilePathAt(int row)
	{
		String value = null;

		if(row < this.filePaths.size())
		{
			value = (String) this.filePaths.elementAt(row);
			value = this.translatePrefix(value, this.headerTag, this.rootPath);

			return(value);
		}
		return(null);
	}

	/**
	 * Returns a new vector of resolved paths; changing it does not touch the stored values.
	 */
	public final Vector getValues()
	{
		Vector original = this.values;
		int count = original.size();
		Vector local = new Vector(count);

		for(int index = 0; index < count; index++)
			local.add(this.translatePrefix((String) original.elementAt(index), this.headerTag, this.rootPath));

		local.trimToSize();
		return(local);
	}

	public final Vector getFilePaths()
	{
		Vector original = this.filePaths;
		int count = original.size();
		Vector local = new Vector(count);

		for(int index = 0; index < count; index++)
			local.add(this.translatePrefix((String) original.elementAt(index), this.headerTag, this.rootPath));

		local.trimToSize();
		return(local);
	}

	/**
	 * Replaces oldPrefix at the start of source with newPrefix and leaves other strings as they
	 * are. E.g. source "/mnt/usb/backupsqldesktop/a", old "/mnt/usb/backupsqldesktop" and new
	 * "HEADER" give "HEADER/a".
	 */
	private String translatePrefix(String source, String oldPrefix, String newPrefix)
	{
		int length = oldPrefix.length();
		String value = null;
		if(source.startsWith(oldPrefix) == true)
			value = new StringBuffer().append(newPrefix).append(source.substring(length)).toString();
		else
			value = source;
		return(value);
	}
}
