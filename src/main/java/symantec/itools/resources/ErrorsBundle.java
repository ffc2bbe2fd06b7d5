package symantec.itools.resources;

import java.util.ListResourceBundle;

/**
 * English error texts that ImageListPanel looks up when it is added to a window.
 */
public class ErrorsBundle extends ListResourceBundle {

	/**
	 * Array of key:value pairs.
	 */
	public static final Object[][] contents = {
		{ "ErrorLoadingImageForURL", "Error loading the image {0}" }
	};

	/**
	 * Required method that gets the contents of this locale.
	 *
	 * @return An array of key:value pairs.
	 */
	public final Object[][] getContents(){
		return contents;
	}
}
