package symantec.itools.resources;

import java.util.ListResourceBundle;

/**
 * French resources.
 */
public class ResBundle_fr extends ListResourceBundle {

   /**
	* Array of key:value pairs.
	*/
	public static final Object[][] contents = {
        {"put" , "Placer"},
        {"some" , "du"},
        {"text" , "texte"},
        {"in", "ici"},
        {"here",""},
    /*
    *
	* Beanized wizard resources
	* 
	*/	
	
   { "wizard_label_previous", "< Retour"},
   { "wizard_label_next",     "Prochain >"},
   { "wizard_label_finish",   "Terminer"},
   { "wizard_label_cancel",   "Annuler"},
   { "wizard_label_help",     "Aide"}

	};

	/**
	 * Required method that gets the contents of this locale.
	 *
	 * @return An array of key:value pairs.
	 */
	public final Object[][] getContents(){
		// Keys not listed here fall back to the parent bundle that ResourceBundle picks for this
		// base name. This is the shared static array, not a copy.
		return contents;
	}
}
