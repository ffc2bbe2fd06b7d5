/*
 * A bean with one element key string, sending property change events and tracking a modified flag
 * and one dirty flag.
 */
package unnamed;

import java.io.Serializable;

public final class ElementBean2 extends BaseBean implements Cloneable, Serializable {

  public String value = (String)null;

public final void setValue(String val)
{
  // Events are sent only while the inherited firing flag is on. Otherwise the value is simply
  // stored.
  if (firing)
  {
        String old = value;
        value = val;
      changeSupport.firePropertyChange("elemkey", old, val);
  }
  else
     value = val;
}

public final Object clone()
{
  ElementBean2 clone = new ElementBean2();
  clone.value = value;
  return clone;
}

public final boolean equals(Object obj)
{
  Object obj1=obj;
  if (!(obj1 instanceof ElementBean2))
    return false;
  ElementBean2 clone = (ElementBean2)obj1;
      // Two nulls count as equal, while one null against a non-null value is unequal.
      if ((value != clone.value))
      {
        if (value == null || clone.value == null)
          return false;
        if (!value.equals(clone.value))
          return false;
      }
  return true;
}

/**
 * Unlike setValue, this always fires the event, marks the value dirty and marks the bean modified.
 */
public final void updateValue(String value)
{
  String old = this.value;
  dirtyFlags[0] = true;
  this.value = value;
  setModified(true);
  changeSupport.firePropertyChange("elemkey", old, value);
}

/**
 * Holds one flag per property, with slot 0 for value.
 */
public boolean[] dirtyFlags = { false  };

@Override
public final void setModified(boolean flag)
{
   // Only clearing the modified state resets the dirty flags. Setting it to true leaves them as
   // they are.
   if (!flag) {
      for (int jj=0; jj < dirtyFlags.length; jj++) {
         dirtyFlags[jj] = false;
      }
   }
  super.setModified(flag);
}

public final String toString()
{
  return formatValue(".");
}

public final String formatValue(String s)
{
  // value must be non-null here, since new String(null) throws NullPointerException.
  return new String(value);
}
}
