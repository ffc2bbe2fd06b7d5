/*
 * Gives a read-only view of an ItemBean3 that returns its fields under other property names;
 * wrapAll converts a vector of ItemBean3 objects in place.
 */
package unnamed;

import java.util.Vector;

public final class ContactBean3
extends FieldSet
implements FieldSetInterface {
  private ItemBean3 bean;

  public ContactBean3(ItemBean3 itembean3) {
     bean = itembean3;
  }

  public final String getDescription() {
    return bean.contentType;
  }

  public final String getFormat() {
    return bean.itemState;
  }

  public final String getLabel() {
    return bean.reference1;
  }

  public final String getPattern() {
    return bean.itemType;
  }

  public final String getPrefix() {
    return bean.reference2;
  }

  public final String getSource() {
    return bean.itemName;
  }

  public final String getSuffix() {
    return bean.reference3;
  }

  public final String getTarget() {
    return bean.itemNumber;
  }

  public final String getTitle() {
    return bean.authorName;
  }

  /**
   * Each element is replaced at its own index; a non-ItemBean3 element throws ClassCastException,
   * and an empty vector is left unchanged.
   */
  public static final void wrapAll(Vector vector) {
    for(int i = vector.size(), j = 0; j < i; j++) {
       vector.setElementAt(new ContactBean3((ItemBean3)vector.elementAt(j)), j);
    }
  }
}
