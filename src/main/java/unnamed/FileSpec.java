/*
 * Holds a configuration name and an extension as a bean with change events and per-field dirty
 * tracking. The set methods fire a property change only while firing is set, whereas the change
 * methods always fire, flag the field in dirtyFlags and mark the bean modified. Index 0 of
 * dirtyFlags tracks configName and index 1 tracks extension. setModified(false) is the one place
 * that clears those flags.
 */
package unnamed;

import java.io.Serializable;

public final class FileSpec extends BaseBean implements Cloneable, Serializable
{
  public String configName = null;
  public String extension = null;
  public boolean dirtyFlags[] = {false, false};

  public final void setConfigName(String s) {
    if(firing) {
      String s1 = configName;
      configName = s;
      changeSupport.firePropertyChange("configname", s1, s);
    } else {
      configName = s;
    }
  }


  public final void setExtension(String s) {
    if(firing) {
      String s1 = extension;
      extension = s;
      changeSupport.firePropertyChange("extension", s1, s);
    } else {
      extension = s;
    }
  }


  /**
   * Copies only the two strings into a fresh instance, so the copy starts with both dirty flags
   * false, whatever this one holds.
   */
  public final Object clone() {
    FileSpec filespec1;
    (filespec1 = new FileSpec()).configName = configName;
    filespec1.extension = extension;
    return filespec1;
  }

  /**
   * Each field matches when both are the same reference (including both null) or both are non-null
   * and equal; exactly one null means unequal.
   */
  public final boolean equals(Object obj) {
    if(!(obj instanceof FileSpec)) {
      return false;
    }
    FileSpec filespec1 = (FileSpec)obj;
    if(configName != filespec1.configName)
      if(configName != null && filespec1.configName != null) {
        if(!configName.equals(filespec1.configName)) {
          return false;
        }
      } else {
        return false;
      }
    if(extension != filespec1.extension)
      if(extension != null && filespec1.extension != null) {
        if(!extension.equals(filespec1.extension)) {
          return false;
        }
      } else {
        return false;
      }
    return true;
  }

  /**
   * Fires even when firing is off, and marks the bean modified before the event goes out.
   */
  public final void changeConfigName(String s) {
    String s1 = configName;
    dirtyFlags[0] = true;
    configName = s;
    setModified(true);
    changeSupport.firePropertyChange("configname", s1, s);
  }

  public final void changeExtension(String s) {
    String s1 = extension;
    dirtyFlags[1] = true;
    extension = s;
    setModified(true);
    changeSupport.firePropertyChange("extension", s1, s);
  }

  /**
   * Resets the per-field flags before delegating, so the base class only sees the state once the
   * flags are already clear.
   */
  public final void setModified(boolean flag) {
    // clearing the modified state also resets the per-field flags
    if(!flag) {
      for(int i = 0; i < dirtyFlags.length; i++) {
        dirtyFlags[i] = false;
      }

    }
    super.setModified(flag);
  }

  public final String toString() {
    return join(".");
  }

  /**
   * A null field appends as the text "null"; for "app" and "cfg", join(".") gives "app.cfg".
   */
  public final String join(String s) {
    return new String((new StringBuffer()).append(configName).append(s).append(extension).toString());
  }
}
