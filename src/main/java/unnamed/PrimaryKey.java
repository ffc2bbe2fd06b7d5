package unnamed;

import java.io.Serializable;

/**
 * Bean holding a single key value, with change tracking done through one dirty flag.
 */
public final class PrimaryKey extends BaseBean implements Cloneable, Serializable 
{
  public String primKey = null;
  
  /**
   * One flag, for primKey at index 0.
   */
  public boolean[] dirtyFlags = new boolean[] { false };
  
///////////////////////////////////////////////////////////////////////////////////////////////////
//                                                                                               //
//                                       Methods.                                                //
//                                                                                               //
///////////////////////////////////////////////////////////////////////////////////////////////////
/**
 * Sets the modified state and clears the dirty flags when not modified.
 *
 * @param useDirtyFlag boolean
 */
public final void setModified (boolean useDirtyFlag) {

  // Clear all dirty flags when the object is no longer modified.
  if( !useDirtyFlag) {
    // Flags are cleared before the parent records the unmodified state.
    for( int i = 0; i < dirtyFlags.length; i++)
      dirtyFlags[i] = false;
  }
  super.setModified(useDirtyFlag);
}
/**
 * Sets the primKey attribute of the PrimaryKey.
 *
 * @param value  The new primKey value
 */
public final void setPrimKey (String value) {

  // Unlike Item's setters, this one has no disabled path. It always marks the flag and the
  // modified state before firing, even when the value is unchanged.
  String oldValue = primKey;
  dirtyFlags[0] = true;
  primKey = value;
  setModified(true);
  changeSupport.firePropertyChange("primkey", oldValue, value);
}
/**
 * Creates a copy of this instance of the persistent object.
 *
 * @return java.lang.Object     A clone of this instance of the persistent object.
 */
public final Object clone ()
{
  // Only the key value is copied; the clone gets its own flag, set to false.
  PrimaryKey newObj = new PrimaryKey();
  newObj.primKey = this.primKey;
    return newObj;
}
/**
 * Tests two persistent objects for equality.
 *
 * @return boolean  true or false
 * @param obj Object  The object with which to compare.
 */
public final boolean equals (Object obj)
{
  if ( ! (obj instanceof PrimaryKey))
    return  false;
  PrimaryKey array = (PrimaryKey) obj;
  // Two nulls compare equal, and a single null compares unequal.
  if (primKey != array.primKey) {
    if (primKey == null || array.primKey == null)
      return  false;
    else if ( ! primKey.equals(array.primKey))
      return  false;
  }
  return  true;
  
}
/**
 * Returns an intelligible presentation of this persistent object.
 *
 * @return java.lang.String     A String containing the concatenated values of this persistent instance.
 */
public final String toString()
{
  return toKeyString(".");
}
/**
 * Returns the primary key value as a string. The delimiter is not used since there is only one key value.
 *
 * @return java.lang.String     A copy of the primary key value.
 * @param delim java.lang.String     The delimiter.
 */
public final String toKeyString (String delim)
{
  // primKey must be non-null here, since new String(null) throws NullPointerException, and so does
  // toString. The delimiter is never used.
  String kString =  new String(primKey);

  return  kString;
}
}
