package symantec.itools.resources;

import java.util.ListResourceBundle;

/**
 * Resources used to display the Tool Palette component groups.
 */

public class GroupBundle extends ListResourceBundle {

	/**
	 * Array of key:value pairs.
	 */
	public static final Object[][] contents = {


		{ "GroupAWTAdditions", "AWT Additions"},
		{ "GroupAWTMultimedia", "AWT Multimedia"},
		{ "GroupShape", "Shape"},
		{ "GroupPreDefinedTF", "Predefined TextFields"},
		{ "GroupSwingAdditions","Swing Additions"	}

	};

	/**
	 * Required method that gets the contents of this locale.
	 *
	 * @return An array of key:value pairs.
	 */
	public final Object[][] getContents(){
		// This is the shared static array itself, so any change made through it is seen by every
		// lookup in this bundle.
		return contents;
	}
}
