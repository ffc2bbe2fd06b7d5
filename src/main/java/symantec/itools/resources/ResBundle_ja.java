/*
 * Supplies the ja locale values for the same keys as the French bundle, five sample-text keys and
 * five wizard button labels; getContents hands ListResourceBundle the shared static array itself,
 * without a copy.
 */
package symantec.itools.resources;

import java.util.ListResourceBundle;

public class ResBundle_ja extends ListResourceBundle {


   public static final Object[][] contents = {
   
       {"put" , "\u3053\u3053\u306b"},
       {"some" , "\u5165\u529b\u3057\u305f"},
       {"text" , "\u6587\u5b57\u5217\u304c"},
       {"in", "\u8868\u793a"},
       {"here", "\u3055\u308c\u307e\u3059"},
   /*
    *
	* Beanized wizard resources
	* 
	*/	
	
   { "wizard_label_previous", "< \u524d"},
   { "wizard_label_next",     "\u6b21 >"},
   { "wizard_label_finish",   "\u5b8c\u4e86"},
   { "wizard_label_cancel",   "\uff77\uff6c\uff9d\uff7e\uff99"},
   { "wizard_label_help",     "\uff8d\uff99\uff8c\uff9f"},


	};

	public final Object[][] getContents(){
		return contents;
	}
}
