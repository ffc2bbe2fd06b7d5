/*
 * Bean holding a single string primary key, with a one-slot modified flag and a "primkey" property
 * change fired on each set.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKeyData4
    extends BaseBean
    implements Cloneable, Serializable
{
  public String primaryKey = null;
  public boolean modified[] = { false };


  /**
   * Only the key is copied; the copy starts with its own modified flag at false.
   */
  public final Object clone()
  {
    PrimaryKeyData4 temp;

    temp = new PrimaryKeyData4();
    temp.primaryKey = primaryKey;

    return temp;
  }


  public final boolean equals(Object object)
  {
    PrimaryKeyData4 that;


    if ( object instanceof PrimaryKeyData4 ) {
      that = (PrimaryKeyData4) object;

      // The reference test lets two nulls, or the same string, match at once; exactly one null
      // never matches.
      if (primaryKey != that.primaryKey) {
        if (primaryKey == null || that.primaryKey == null)
          return false;
        else if (!primaryKey.equals(that.primaryKey))
          return false;
      }

      return true;
    }

    return false;
  }


  public final void setModified(boolean update)
  {
    int i;


    // Clearing resets every flag; setting true leaves them untouched before the base bean records
    // the state.
    if (update == false)
      for (i = 0; i < modified.length; i++)
        modified[i] = false;
    super.setModified(update);
  }


  public final void setPrimaryKey (String primaryKey)
  {
    String old_value;


    old_value = this.primaryKey;
    modified[0] = true;
    this.primaryKey = primaryKey;
    setModified(true);
    changeSupport.firePropertyChange("primkey", old_value, primaryKey);

  }


  public final String toString()
  {
      return getKeyString(".");
  }


  public final String getKeyString(String delimiter)
  {
      return new String(this.primaryKey);
  }
}
