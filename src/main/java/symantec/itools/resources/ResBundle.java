package symantec.itools.resources;

import java.util.ListResourceBundle;

/**
 * English resources, the base bundle that ResBundle_fr and ResBundle_ja fall back to.
 */
public class ResBundle extends ListResourceBundle {

   /**
	* Array of key:value pairs.
	*/
	public static final Object[][] contents = {
        {"put" , "Put"},
        {"some" , "some"},
        {"text" , "text"},
        {"in", "in"},
        {"here",""},

   { "wizard_label_previous", "< Back"},
   { "wizard_label_next",     "Next >"},
   { "wizard_label_finish",   "Finish"},
   { "wizard_label_cancel",   "Cancel"},
   { "wizard_label_help",     "Help"}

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
