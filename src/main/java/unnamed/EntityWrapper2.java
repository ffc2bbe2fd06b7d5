/*
 * Gives a read-only view of an ItemRecord3. Each getter returns one of the record's public fields
 * under another name, such as getTitle for authorName and getSource for itemName. wrapAll turns a
 * vector of records into wrappers in place.
 */
package unnamed;

import java.util.Vector;

public final class EntityWrapper2 extends FieldSet implements FieldSetInterface {

  private ItemRecord3 source;

  public EntityWrapper2(ItemRecord3 source) {

    this.source = source;
  }

  public final String getTitle() {

    return source.authorName;
  }

  public final String getDescription() {

    return source.contentType;
  }

  public final String getSource() {

    return source.itemName;
  }

  public final String getTarget() {

    return source.itemNumber;
  }

  public final String getFormat() {

    return source.itemState;
  }

  public final String getPattern() {

    return source.itemType;
  }

  public final String getLabel() {

    return source.reference1;
  }

  public final String getPrefix() {

    return source.reference2;
  }

  public final String getSuffix() {

    return source.reference3;
  }

  /**
   * Replaces each ItemRecord3 in the vector by a wrapper around it.
   *
   *
   * @param v Vector
   *
   */
  public final static void wrapAll(Vector v) {

    // Each element must be an ItemRecord3; it is replaced at its own index, so order is kept.
    int max = v.size();
    EntityWrapper2 ew;

    for (int i = 0; i < max; i++) {
      ew = new EntityWrapper2((ItemRecord3) v.elementAt(i));
      v.setElementAt(ew, i);
    }
  }
}  // EntityWrapper2
