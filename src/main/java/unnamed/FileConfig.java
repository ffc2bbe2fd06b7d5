/*
 * Holds a configName and an extension as a bean with change tracking. The plain setters raise a
 * per-field flag, mark the object modified and always fire a property event. The Value setters
 * only assign, and they fire an event only while firing is set. setModified(false) clears both
 * flags, and equals and hashCode are both derived from the two strings.
 */
package unnamed;

import java.io.Serializable;

public final class FileConfig extends BaseBean implements Cloneable, Serializable {
    // Values for columns
    public String configName = null;
    public String extension = null;

    /**
     * Index 0 tracks configName and index 1 tracks extension.
     */
    public boolean[] changedFlags = new boolean[2];

    public FileConfig() {
        super();
    }

    /**
     * Leaves changedFlags and the modified state untouched, so values can be loaded without
     * counting as edits.
     */
    public final void setConfigNameValue(String newValue) {
        if (firing)
        {
            String oldValue = this.configName;
            this.configName = newValue;
            changeSupport.firePropertyChange("configname", oldValue, newValue);
        } else {
            this.configName = newValue;
        }
    }

    public final void setExtensionValue(String newValue) {
        if (firing)
        {
            String oldValue = this.extension;
            this.extension = newValue;
            changeSupport.firePropertyChange("extension", oldValue, newValue);
        } else {
            this.extension = newValue;
        }
    }

    /**
     * Copies only the two values. The copy's flags come from the field initializer and start all
     * false.
     */
    public final Object clone() {
        FileConfig copy = new FileConfig();
        copy.configName = this.configName;
        copy.extension = this.extension;
        return copy;
    }

    public final boolean equals(Object another) {
        if (!(another instanceof FileConfig)) {
            return false;
        }
        FileConfig that = (FileConfig) another;

        if (this.configName != that.configName) {
            if (this.configName == null || that.configName == null) {
                return false;
            } else {
                if (!this.configName.equals(that.configName)) {
                    return false;
                }
            }
        }

        if (this.extension != that.extension) {
            if (this.extension == null || that.extension == null) {
                return false;
            } else {
                if (!this.extension.equals(that.extension)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Agrees with equals. A null field contributes 0, so two nulls hash to 0, and ("a", null)
     * hashes to 31 times "a".hashCode().
     */
    public final int hashCode() {
        int result = (configName == null) ? 0 : configName.hashCode();
        return 31 * result + ((extension == null) ? 0 : extension.hashCode());
    }

    public final void setConfigName(String newValue) {
        String oldValue = this.configName;
        changedFlags[0] = true;
        this.configName = newValue;
        setModified(true);

        changeSupport.firePropertyChange("configname", oldValue, newValue);

    }

    public final void setExtension(String newValue) {
        String oldValue = this.extension;
        changedFlags[1] = true;
        this.extension = newValue;
        setModified(true);

        changeSupport.firePropertyChange("extension", oldValue, newValue);

    }

    public final void setModified(boolean newDirtyFlag) {
        if (!newDirtyFlag) {
            for (int i = 0; i < changedFlags.length; i++) {
                changedFlags[i] = false;
            }
        }
        super.setModified(newDirtyFlag);
    }

    public final String toString() {
        return join(".");
    }

    /**
     * StringBuffer.append writes a null String as "null", so configName "cfg" with a null
     * extension gives "cfg.null".
     */
    public final String join(String separator) {
        String string =
            new String(
                new StringBuffer().append(configName).append(separator).append(
                    extension).toString());
        return string;
    }
}
