/*
 * Backs a Swing list with a public Vector; only addItem tells listeners about a change, so edits
 * made directly on items fire no event.
 */
package unnamed;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.AbstractListModel;

public final class VectorListModel extends AbstractListModel implements Serializable {
   public Vector items = new Vector();

   public final int getSize() {
      return items.size();
   }

   public final Object getElementAt(int index) {
      return items.elementAt(index);
   }

   public final void addItem(Object item) {
      // The new element's index is the old size, so appending to three items reports the interval
      // 3 to 3.
      int last = items.size();
      items.addElement(item);
      fireIntervalAdded(this, last, last);
   }

   public final String toString() {
      return items.toString();
   }
}
