/*
 * Presents an ItemRecord2 through the FieldSet getter names, each returning one of its fields
 * directly. wrapAll converts a whole vector of records in place.
 */
package unnamed;

import java.util.Vector;

/**
 * This class wraps an ItemRecord2 and reads the data of the bean by means of the getter methods
 */
public final class ConfigView  extends FieldSet implements FieldSetInterface {
    private ItemRecord2 config;

    public ConfigView (ItemRecord2 aConfig) {
  		config = aConfig;
    }
  	 
  	public final String getTitle(){ return config.authorName; }
  	public final String getDescription(){ return config.contentType; }
   	public final String getSource(){ return config.itemName; }
   	public final String getTarget(){ return config.itemNumber; }
   	public final String getFormat(){ return config.itemState; }
   	public final String getPattern(){ return config.itemType; }
   	public final String getLabel(){ return config.reference1; }
   	public final String getPrefix(){ return config.reference2; }
   	public final String getSuffix(){ return config.reference3; }

   public static final void wrapAll(Vector connList) {
      int vSize=connList.size();
      for (int i=0;i<vSize;i++){
         // Each element must be an ItemRecord2, or the cast throws and leaves the earlier elements
         // already wrapped.
         connList.setElementAt(new ConfigView ((ItemRecord2)connList.elementAt(i)),i);
      }
   }
}
