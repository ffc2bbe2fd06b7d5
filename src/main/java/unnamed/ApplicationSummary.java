package unnamed;

/**
 * What a store tells about the content it opened (DatabaseStore.getRowAt): its state and the file
 * and program that show it. The stores fill it under the names below; ActionRouter reads it.
 */
public class ApplicationSummary
{
	// state: 3 or 4 when the content is ready, -1 on failure
	public int		action;
	public int		status;
	public int		result;
	public int		resultCode;
	public int		type;
	public int		count;
	public String	errorCode;

	// file shown and where it lies
	public String	fileName;
	public String	name;
	public String	label;
	public String	text;
	public String	caption;
	public String	directory;
	public String	path;
	public String	dirPath;
	public String	location;
	public String	folder;

	// program that shows it and how
	public String	programName;
	public String	params;
	public String	parameters;
	public String	flags;
	public String	mode;
	public String	code;
	public String	options;
	public String	target;
	public String	memo;

	// record the content belongs to
	public String	key;
	public String	elemKey;
	public String	mailKey;
	public String	mailName;
	public String	address;
	public String	depcod;
	public String	author;
	public String	title;
}
