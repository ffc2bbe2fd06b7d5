/*
 * Finds the directory and file of the program that handles a given file name and returns them as a
 * two-element array. resolveProgram first looks for a matching DbDriverBase entry in the supplied
 * list. It then falls back to a platform-specific association properties file, then a search
 * dialog, and finally a file chooser when browsing is allowed. Paths the user picks are written
 * back as saved or inserted entries, and the shared program list is reloaded. Both lookups also
 * leave results in the public matchedName and retryLimit fields.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;

public final class PathResolver {

	/** The items. */
	private Vector items;
	
	/** The retry limit. */
	public short retryLimit = 100;
	
	/** The matched name. */
	public String matchedName = null;

	/**
	 * Instantiates a new path resolver.
	 *
	 * @param items the items
	 */
	public PathResolver(Vector items) {
		this.items = items;
	}

	/**
	 * Method containsProgram.
	 *
	 * @param programName the program name
	 *
	 * @return boolean
	 */
	public final boolean containsProgram(String programName) {
		boolean b = false;
		// Both names are trimmed and compared without case, and the loop stops at the first match,
		// whose trimmed name goes into matchedName. A null items list yields false, and
		// matchedName keeps its old value when nothing matches.
		programName = programName.trim();
		if (items != null) {
			DbDriverBase e = null;
			String prgName;
			int i;
			int size = items.size();
			for (i = 0; i < size && !b; i++) {
				e = (DbDriverBase) items.elementAt(i);
				prgName = e.getFirstName();
				prgName = prgName.trim();
				if (programName.equalsIgnoreCase(prgName)) {
					b = true;
					matchedName = prgName;
				}
			} 
		}
		return b;
	}

	/**
	 * Method resolveProgram.
	 *
	 * @param programName the program name
	 * @param performBrowse the perform browse
	 * @return String[] Program Name/Path
	 */
	public final String[] resolveProgram(String programName, boolean performBrowse) {
		boolean resolved = false;
		boolean entryFound = false;
		// Index 0 holds the directory and index 1 the file name; both stay empty when nothing
		// resolves.
		String[] results = { "", "" };
		int size = 0;
		int i = 0;
		DbDriverBase entry;

		String[] fileInfo = AppMain.splitFileName(programName);
		String fullName = fileInfo[0] + fileInfo[1];
		String ext = fileInfo[1].trim();

		if (items != null) {
			size = items.size();
			while (i < size && !resolved) {
				entry = (DbDriverBase) items.elementAt(i);
				// The second part returned by splitFileName is matched against each entry's first
				// name; the first match sets resolved, which ends the loop.
				if (ext.equalsIgnoreCase(entry.getFirstName().trim())) {
					results[0] = entry.getInstallDirectory();
					results[1] = entry.getSecondName();
					// retryLimit takes the matched entry's version number as a side effect, even
					// when that entry's file is missing.
					retryLimit = entry.getVersionNumber();
					String path;
					if (results[0] != null)
						path = results[0] + AppMain.fileSeparator + results[1];
					else
						path = results[1];
					File futureFile = new File(path);
					resolved = true;
					if (!futureFile.exists()) {
						String assocPath = lookupPathFromAssTable(programName);
						// When the entry's file is gone, an association path is tried before
						// searching; only the branch with no association updates and saves the
						// entry with the user's choice.
						if (assocPath.length() > 0) {
							File assocFile = new File(assocPath);
							if (!assocFile.exists()) {
								results[0] = "";
								results = browseProgram(assocPath, performBrowse);
							} else {
								results[0] = assocFile.getParent();
								results[1] = assocFile.getName();
							}
						} else {
							results[0] = "";
							results = browseProgram(results[1], performBrowse);
							if (results[0].length() != 0) {
								entry.setName(results[0]);
								entry.setSecondName(results[1]);
								entry.setElemKey(AppMain.userSettings.stateKey);
								try {
									if (entry.isDirty()) {
										entry.save();
										AppMain.appContext.connection.dbAccess.commitTransaction(entry.getSnapshot(), "prgname");
									}
								} catch (DataException ae) {
									// The transaction is committed on the failure path too, before
									// the error dialog is shown.
									AppMain.appContext.connection.dbAccess.commitTransaction(entry.getSnapshot(), "prgname");
									String keys = "Prgname key: " + entry.getFirstName() + " " 
											+ entry.getElemKey();
									new ErrorDialog(ae, "UPDATE", keys);
								}
							}
						}
						i++;
						entryFound = true;
					}
					continue;
				}
				i++;
			}
		}
		// After a full scan with no matching entry, the association file alone may still resolve
		// the program; an empty lookup leaves it unresolved.
		if (!resolved && i >= size) {
			String assocPath = lookupPathFromAssTable(programName);
			if (assocPath.length() > 0) {
				File futureFile = new File(assocPath);
				if (!futureFile.exists()) {
					results[0] = "";
					results = browseProgram(assocPath, performBrowse);
				} else {
					results[0] = futureFile.getParent();
					results[1] = futureFile.getName();
				}
				resolved = true;
			}
		}
		// As a last resort the user picks the executable. The choice is stored as an entry with
		// the extension part as first name and the user's state key, and docList is then rebuilt
		// from the database.
		if (!resolved && performBrowse) {
			String tmpVal;
			JFileChooser fc = new JFileChooser();
			File fil = new File(fullName);
			tmpVal = Messages.messages.getFormattedMessage("SEARCHEXE", fil.getName());
			fc.setDialogTitle(tmpVal);
			tmpVal = Messages.messages.getString("SELECTPG");
			int sel = fc.showDialog(AppMain.mainFrame, tmpVal);
			if (sel == JFileChooser.APPROVE_OPTION) {
				File selected = fc.getSelectedFile();
				results[0] = selected.getParent();
				results[1] = selected.getName();
				DbDriverBase entry1 = DbDriverBase.create(AppMain.appContext.connection);
				entry1.setName(results[0]);
				entry1.setSecondName(results[1]);
				entry1.setFirstName(ext);
				entry1.setElemKey(AppMain.userSettings.stateKey);
				try {
					if (entryFound) {
						if (entry1.isDirty()) {
							entry1.save();
							AppMain.appContext.connection.dbAccess.commitTransaction(entry1.getSnapshot(), "prgname");
						}
					} else {
						entry1.insert();
					}
					AppMain.appContext.connection.dbAccess.commitTransaction(entry1.getSnapshot(), "prgname");
				} catch (DataException ae) {
					AppMain.appContext.connection.dbAccess.commitTransaction(entry1.getSnapshot(), "prgname");
					String keys = "Prgname key: " + entry1.getFirstName() + " " + entry1.getElemKey();
					new ErrorDialog(ae, "ADD", keys);
				}

				AppMain.docList.removeAllElements();
				AppMain.appContext.connection.dataOps.loadProgramConfigs(AppMain.docList, AppMain.userSettings.stateKey);
			}
		}
		return results;
	}

	/**
	 * Method lookupPathFromAssTable.
	 *
	 * @param fName the f name
	 *
	 * @return String the associated program path, or an empty string
	 */
	public final String lookupPathFromAssTable(String fName) {
		String path = "";

		Properties props = new Properties();

		// The properties file is chosen by platform and read from the data directory; if it is
		// absent, DesktopAssociations generates it before reading.
		String fileName = "asstableLinux.prt";
		if (Platform.isWindows())
			fileName = "asstableWindows.prt";
		fileName = AppMain.dataDir + AppMain.fileSeparator + fileName;

		String[] fileInfo = AppMain.splitFileName(fName);
		String fullFileName = fileInfo[1];
		// The lookup key is the second part from splitFileName, trimmed and upper-cased.
		String extension = fullFileName.trim().toUpperCase();

		File ass = new File(fileName);
		if (!ass.exists()) {
			DesktopAssociations da = new DesktopAssociations();
			da.generate();
		}

		FileInputStream is = null;
		boolean canRead = true;
		try {
			is = new FileInputStream(fileName);
		} catch (FileNotFoundException err) {
			// A missing or unreadable file only leaves canRead false, so the method returns an
			// empty string rather than throwing.
			canRead = false;
		}

		try {
			if (canRead) {
				props.load(is);
			}
		} catch (IOException err) {
			canRead = false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException err) {
					// nothing more to do
				}
			}
		}

		if (canRead) {
			path = props.getProperty(extension.toUpperCase(), "");
		}
		return path;
	}

	/**
	 * Method browseProgram.
	 *
	 * @param fullFileName the full file name
	 * @param performBrowse the perform browse
	 * @return String[] Program directory/Program File Name
	 */
	public final String[] browseProgram(String fullFileName, boolean performBrowse) {
		String[] results = { "", "" };
		String tmpVal;
		boolean resolved = false;

		SearchDialog sd = new SearchDialog(AppMain.mainFrame);
		// The search dialog is tried first, and any non-empty path it returns is split into parent
		// directory and file name.
		tmpVal = sd.search(fullFileName);
		if (tmpVal != null && tmpVal.length() > 0) {
			resolved = true;
			File fil = new File(tmpVal);
			results[0] = fil.getParent();
			results[1] = fil.getName();
		}
		// The chooser opens only when the search failed and browsing is allowed; cancelling it
		// leaves both results empty.
		if (!resolved && performBrowse) {
			JFileChooser fc = new JFileChooser();
			tmpVal = Messages.messages.getFormattedMessage("SEARCHPRG", fullFileName);
			fc.setDialogTitle(tmpVal);
			tmpVal = Messages.messages.getString("SELECTPG");
			int sel = fc.showDialog(AppMain.mainFrame, tmpVal);
			if (sel == JFileChooser.APPROVE_OPTION) {
				File fil = fc.getSelectedFile();
				results[0] = fil.getParent();
				results[1] = fil.getName();
			}
		}
		return results;
	}

}
