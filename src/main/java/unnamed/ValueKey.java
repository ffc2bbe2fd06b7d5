package unnamed;

import java.io.Serializable;

/**
 * Single-part key; dirtyFlags[0] tracks primKey.
 */
public final class ValueKey extends BaseBean
    implements Cloneable, Serializable
{   
      public String primKey;
      public boolean dirtyFlags[];

      public ValueKey()
      {
          primKey = null;
          dirtyFlags = (new boolean[] {
              false
          });
      }

      /**
       * Clears the dirty flags when the flag is false, then forwards the flag to the super class.
       */
      public final void setModified(boolean flag)
      {
          if(!flag)          {
              for(int i = 0; i < dirtyFlags.length; i++)
                  dirtyFlags[i] = false;

          }
          super.setModified(flag);
      }

      /**
       * Creates and returns a copy of this object's key members.
       */
      public final Object clone()
      {
          // The copy starts with fresh dirty flags and modified state; only primKey carries over.
          ValueKey obj = new ValueKey();
          obj.primKey = primKey;
          return obj;
      }

      /**
       * Indicates whether some other object is "equal to" this one, by comparing all of the key members.
       */
      public final boolean equals(Object obj)
      {
          if(!(obj instanceof ValueKey))
              return false;
          ValueKey other = (ValueKey)obj;

          // The reference check treats two nulls as equal. A null on one side only makes the keys
          // unequal.
          if(primKey != other.primKey)          {
              if(primKey == null || other.primKey == null)
                  return false;
              if(!primKey.equals(other.primKey))
                  return false;
          }

          return true;
      }

      public final void markPrimKey(String s)
      {
          String oldname = primKey;
          // The flag is set before setModified(true), which only clears flags when given false.
          // The event fires after the field changes.
          dirtyFlags[0] = true;
          primKey = s;
          setModified(true);
          changeSupport.firePropertyChange("primkey", oldname, s);
      }

      /** Returns the key value */
      public final String toString()
      {
          return joinValue(".");
      }

      /**  Returns a copy of the key value; the separator is not used  */
      public final String joinValue(String s)
      {
          return String.valueOf(primKey);
      }
}
