package unnamed;

import java.io.Serializable;

/// A record identified by a string primary key.
public final class KeyedRecord2 extends BaseBean implements Cloneable, Serializable
{

  // Internal reference value for the key.
  public String primaryKey = null;

  // Modification flag for the primary key.
  public boolean[] modifiedFlags =
  {
    false
  };

  /// The method that sets the primary key, reporting the change when change
  /// notification is active.
  /// @param newKey java.lang.String - the new primary key value.
  public final void setPrimaryKey(String newKey)
  {
    // Replace the key value.
    if (firing)
    {
      // Capture the old key before overwriting it so the change log gets both values.
      String oldKey = this.primaryKey;
      this.primaryKey = newKey;
      changeSupport.firePropertyChange("primkey", oldKey, newKey);
    }
    else this.primaryKey = newKey;
  }

  /// This method clones the data contents of this object.
  /// Only the primary key is copied.
  public final Object clone()
  {
    // Builds a fresh instance rather than calling super.clone(), so the clone's modification flags
    // start false.
    KeyedRecord2 theClone = new KeyedRecord2();
    theClone.primaryKey = primaryKey;
    return theClone;
  }

  /// This method checks to see if the record passed in the argument is equal to this one.
  /// @param obj the other record to check equality.
  public final boolean equals(Object obj)
  {
    if (!(obj instanceof KeyedRecord2)) return false;
    KeyedRecord2 otherRecord = (KeyedRecord2) obj;

    // Comparing references first makes two null keys, or the same String, count as equal.
    if (this.primaryKey != otherRecord.primaryKey)
    {
      if ((this.primaryKey == null) || (otherRecord.primaryKey == null)) return false;
      if (!this.primaryKey.equals(otherRecord.primaryKey)) return false;
    }
    return true;
  }

  /// Clears the modification flags unless needsRippling is set, then passes the call on
  /// to the superclass.
  /// @param needsRippling boolean passed on to the superclass.
  public final void setModified(boolean needsRippling)
  {
    // Reset all flags.
    if (!needsRippling)
    {
      // Flags are reset only when no rippling is requested.
      for (int i = 0; i < modifiedFlags.length; i++)
        modifiedFlags[i] = false;
    }
    super.setModified(needsRippling);
  }

  /// Replaces the primary key, marks it as modified and reports the change.
  /// @param newKey java.lang.String the new key for the record.
  public final void updatePrimaryKey(String newKey)
  {
    String oldKey = this.primaryKey;
    // The flag is set before calling setModified(true), which skips the reset, so the mark
    // survives.
    modifiedFlags[0] = true;
    this.primaryKey = newKey;
    setModified(true);
    changeSupport.firePropertyChange("primkey", oldKey, newKey);
  }

  /// This returns a printable label for the object.
  /// @return java.lang.String - the resulting text description.
  public final String toString()
  {
    return formatKey(".");
  }

  /// This returns a printable key for the object.
  /// @param concatString java.lang.String - not used, the key has a single section.
  /// @return java.lang.String - the resulting formatted key.
  public final String formatKey(String concatString)
  {
    // primaryKey must be non-null: new String(null) throws NullPointerException.
    String theKey = new String(primaryKey);
    return theKey;
  }

} // End of class
