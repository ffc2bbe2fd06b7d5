/*
 * Bean holding one string key with a single dirty flag; setPrimaryKey marks that flag and the bean
 * as modified and fires a primkey property change.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKeyRecord  extends BaseBean    implements Cloneable, Serializable 
{

   public String primaryKey;

   public boolean[] dirtyFlags;

   public PrimaryKeyRecord()
   {
      primaryKey = null;
      dirtyFlags = new boolean[1];
      for (int i = 0; i < dirtyFlags.length; i++)
      {
         dirtyFlags[i] = false;
      }
   }

   public final Object clone()
   {
      // Only the key is copied; the clone starts with its dirty flag cleared.
      PrimaryKeyRecord result = new PrimaryKeyRecord();

      result.primaryKey = primaryKey;

      return result;
   }

   public final boolean equals(Object toCompare)
   {
      if (toCompare instanceof PrimaryKeyRecord == false)
         return false;

      PrimaryKeyRecord compare = (PrimaryKeyRecord) toCompare;

      // Identical references, including both null, match; otherwise both must be non-null and
      // equal strings.
      if (primaryKey != compare.primaryKey)
      {
         if (primaryKey == null || compare.primaryKey == null)
            return false;
         if (!primaryKey.equals(compare.primaryKey))
            return false;
      }

      return true;
   }

   public final void setModified(boolean dirtyState)
   {
      // set dirty flags to false if specified
      if (dirtyState == false)
         for (int i = 0; i < dirtyFlags.length; i++)
            dirtyFlags[i] = false;
      super.setModified(dirtyState);
   }

   public final void setPrimaryKey(String newPrimaryKey)
   {
      String oldPrimaryKey = primaryKey;
      dirtyFlags[0] = true;
      primaryKey = newPrimaryKey;
      setModified(true);
      changeSupport.firePropertyChange("primkey", oldPrimaryKey, newPrimaryKey);
   }

   public final String toString()
   {
      return this.format(".");
   }

   /**
    * The delimiter is not used; the result is a copy of the key.
    */
   public final String format(String delimiter)
   {
      return new String(primaryKey);
   }
}
