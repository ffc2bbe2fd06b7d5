package unnamed;

import java.util.Vector;

/**
 * Writes the entries listed letter by letter
 */

public final class AlphabeticWriter {
	public DbAccess pageSize;
	public DbDriver lister;
	public RecordCopier writer;
/**
 * Creates one instance of AlphabeticWriter
 * 
 * @param target receives the entries
 * @param accessWindow gives the page size
 * @param lister1 lists the entries
 */

public AlphabeticWriter(
	DbSession accessSession,
	DbSession windowSession,
	RecordCopier target,
	DbAccess accessWindow,
	DbDriver lister1,
	DbDriver lister2) {
	writer= target;
	pageSize = accessWindow;
	lister = lister1;
}
/**
 * Only initials A to Z are listed. Entries starting with anything else are never written by
 * writeAll.
 */
private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
/**
 * Lists the entries for each initial letter, page by page,
 * and passes each one to the writer
 * @param all passed on to the writer
 * @return int number of entries written
 */

public int writeAll(boolean all) {
	int pos = 0;
	int to = LETTERS.length();
	int count = 0;
	Vector result = new Vector();
	while (pos < to) {
		// Cleared before each letter and each page, so the indexes always start at 0.
		result.removeAllElements();
		String label= LETTERS.substring(pos, pos+1);
		int size = lister.queryUserConfigsByNamePrefix(result, label);
		for (int i = 0; i < size; i++ ) {
			FileStorage entry= (FileStorage)result.elementAt(i);
			writer.insertUserConfiguration (entry, all , true);
			count++;
		}
		// A full page means more may follow, and only a shorter page ends the letter. With a page
		// size of 50, pages of 50, 50 and 12 write 112 entries. An exact multiple ends on an empty
		// page.
		while (size >=pageSize.getPageSize()) {
			result.removeAllElements();
			size = lister.fetchMoreUserConfigs(result);
			for (int i = 0; i < size; i++ ) {
				FileStorage entry= (FileStorage)result.elementAt(i);
				writer.insertUserConfiguration (entry, all, true);
				count++;
			}
		}
		pos++;
	}
	return count;
}
}
