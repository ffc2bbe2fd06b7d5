/*
 * Presents an ItemRecord5 through the getters of FieldSetInterface; each getter returns one row
 * field unchanged, for example getTitle gives authorName.
 */
package unnamed;

import java.util.Vector;

/**
 * An InstantDB ITEM row (ItemRecord5) as a search result.
 */
public final class PhoneSection extends FieldSet implements FieldSetInterface {
   private ItemRecord5 row;

   public PhoneSection(ItemRecord5 row) {
      this.row = row;
   }

   public final String getTitle() {
       return row.authorName;
   }

   public final String getDescription() {
       return row.contentType;
   }

   public final String getSource() {
       return row.itemName;
   }

   public final String getTarget() {
       return row.itemNumber;
   }

   public final String getFormat() {
       return row.itemState;
   }

   public final String getPattern() {
       return row.itemType;
   }

   public final String getLabel() {
       return row.reference1;
   }

   public final String getPrefix() {
       return row.reference2;
   }

   public final String getSuffix() {
       return row.reference3;
   }

   /**
    * Replaces each element at its own index, so the Vector keeps its size and order; an element
    * that is not an ItemRecord5 throws ClassCastException.
    */
   public static final void wrapAll(Vector rows) {
      int size = rows.size();
      for (int i = 0; i < size; i = i + 1) {
         rows.setElementAt(new PhoneSection((ItemRecord5) rows.elementAt(i)), i);
      }

   }
}
