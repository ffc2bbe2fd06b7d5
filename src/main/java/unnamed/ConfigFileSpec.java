package unnamed;

import java.io.Serializable;

/**
 * Key object holding a configuration name and a file extension.
 */
public final class ConfigFileSpec extends BaseBean implements Cloneable,
    Serializable {

  public String configName;
  public String extension;
  public boolean[] changedFlags;

  /** Creates new ConfigFileSpec object */
  public ConfigFileSpec() {
    this.configName = null;
    this.extension = null;
    this.changedFlags = new boolean[] { false, false };
  }

  /**
   * Accessor-method
   * set the configuration name, reporting the change when firing is enabled
   */
  public final void setConfigName(String s) {
    // The old value is read before assignment so the ChangeLog entry carries both values; with
    // firing off the value is stored and nothing is reported.
    if (firing) {
      String old = configName;
      configName = s;
      changeSupport.firePropertyChange("configname", old, s);      
    }
    else configName = s;
  }
  /** Accessor-method set the extension, reporting the change when firing is enabled */
  public final void setExtension(String s) {
    if (firing) {
      String old = extension;
      extension = s;
      changeSupport.firePropertyChange("extension", old, s);      
    }
    else extension = s;
  }

  /** Override Object.clone */
  public final Object clone() {
    // The copy gets fresh all-false changedFlags from the constructor, so per-column change marks
    // are not carried over.
    ConfigFileSpec other = new ConfigFileSpec();
    other.configName = configName;
    other.extension = extension;
    return other;
  }

  /**
   * Override Object.equals
   *
   * compares in the given order:
   *
   * configName <-> other.configName
   * extension <-> other.extension
   */
  public final boolean equals(Object o) {
    if (!(o instanceof ConfigFileSpec)) return false;

    ConfigFileSpec other = (ConfigFileSpec) o;

    // The reference test makes two nulls equal; a null on only one side is unequal.
    if (configName != other.configName) {
      if (configName == null || other.configName == null) return false;
      if (!configName.equals(other.configName)) return false;
    }
    if (extension != other.extension) {
      if (extension == null || other.extension == null) return false;
      if (!extension.equals(other.extension)) return false;
    }
    return true;
  }

  /**
   * Update method for the configuration name: marks the column as changed,
   * sets the modified state and reports the change.
   */
  public final void updateConfigName(String s) {
    String old = configName;
    // Index 0 tracks configName and index 1 tracks extension; setModified(false) clears both.
    changedFlags[0] = true;
    configName = s;
    setModified(true);
    changeSupport.firePropertyChange("configname", old, s);
  }

  /**
   * Update method for the file extension: marks the column as changed,
   * sets the modified state and reports the change.
   */
  public final void updateExtension(String s) {
    String old = extension;
    changedFlags[1] = true;
    extension = s;
    setModified(true);
    changeSupport.firePropertyChange("extension", old, s);
  }

  /**
   * Sets the modified state.
   *
   * @param flag  if false the per-column change flags are cleared as well.
   */
  public final void setModified(boolean flag) {
    // setModified(true) leaves the per-column flags as they were; only false resets them.
    if (!flag)
      for (int i=0; i<changedFlags.length; i++)
        changedFlags[i] = false;
    super.setModified(flag);
  }

  /** Returns the string representation of the object in the form "[conf].[ext]". */
  public final String toString() {
    return joinWith(".");
  }

  /**
   * Joins the object's properties to a string. This method accepts a string
   * parameter which will be used as a delimiter to join properties.
   */
  public final String joinWith(String s) {
    // Null fields print as "null": configName "app" with a null extension gives "app.null".
    return new String(configName+s+extension);
  }
}
