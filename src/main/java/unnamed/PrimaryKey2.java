/*
 * Wraps a single primary-key string with one change flag. setPrimaryKey records the change, marks
 * the bean modified and fires a "primkey" property event. Equality depends only on the key string.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKey2 extends BaseBean
  implements Cloneable, Serializable
{

  public String primaryKey = null;
  public boolean [] changed = new boolean[]{false};
  static final int PRIMARYKEY_COLUMN = 0;
  static final String T = ".";

  public final Object clone()
  {
    PrimaryKey2 cl = new PrimaryKey2();
     cl.primaryKey = primaryKey;
    return cl;
  }
public final boolean equals(Object o)
{
  if (!(o instanceof PrimaryKey2))
    return false;
  PrimaryKey2 other = (PrimaryKey2) o;
  // Same-reference or both-null keys are equal, and a single null makes the objects unequal.
  if (primaryKey != other.primaryKey)
  {
    if (primaryKey == null || other.primaryKey == null)
      return false;
    if (!primaryKey.equals(other.primaryKey))
      return false;
  }
  return true;
}
  public final void setModified(boolean cent)
  {
    // Passing false clears the single changed flag before the modified state is passed to
    // BaseBean.
    if (!cent)
      for (int i=0;i<changed.length;i++)
        changed[i]=false;
    super.setModified(cent);

  }
  public final void setPrimaryKey(String inst)
  {

    String prev = primaryKey;
    changed[PRIMARYKEY_COLUMN] = true;
    primaryKey = inst;
    setModified(true);
    changeSupport.firePropertyChange("primkey", prev, inst);

  }

  public final String toString()
  {
    return join(T);
  }
  public final String join(String sep)
  {
    // The separator is ignored and only the key is returned.
    return new String(primaryKey);
  }
  
    }
