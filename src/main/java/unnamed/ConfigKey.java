/*
 * Holds a two-part key, a configuration name and an extension, as a change-tracking bean built on
 * BaseBean. The plain setters write a field and fire a property change only while the inherited
 * firing switch is on. The Flagged setters always fire, mark their own field in flags and mark the
 * bean modified. setModified(false) clears those marks. Equality, cloning and text output use only
 * the two strings.
 */
package unnamed;

import java.io.Serializable;

public final class ConfigKey
extends BaseBean
implements Cloneable, Serializable {

    public String configName;
    public String extension;
    /**
     * One mark per field: index 0 for configName, index 1 for extension. The Flagged setters set
     * them, and only setModified(false) clears them.
     */
    public boolean[] flags;

    public ConfigKey()
    {
        configName = null;
        extension = null;
        flags = (new boolean[] {
            false, false
        });
    }

    public final void setConfigName(String theConfigName) {
        // With firing off the field is written silently and no listener hears about it.
        if (firing) {
            String oldValue = configName;
            configName = theConfigName;
            changeSupport.firePropertyChange("configname", oldValue, theConfigName);
        } else {
            configName = theConfigName;
        }
        return;
    }

    public final void setExtension(String theExtension) {
        if (firing) {
            String oldValue = extension;
            extension = theExtension;
            changeSupport.firePropertyChange("extension", oldValue, theExtension);
        }
        else {
            extension = theExtension;
        }
        return;
    }

    /**
     * The copy gets a fresh all-false flags array from the constructor, so change marks are not
     * carried over.
     */
    public final Object clone() {
        ConfigKey clone;
        clone = new ConfigKey();
        clone.configName = configName;
        clone.extension = extension;
        return clone;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ConfigKey))
        return false;
        ConfigKey theObj = (ConfigKey)obj;
        // The reference test lets two nulls or the same String pass at once; after it, one null
        // side fails and String.equals decides the rest.
        if (configName != theObj.configName) {
            if (configName == null || theObj.configName == null)
                return false;
            if (!configName.equals(theObj.configName))
                return false;
        }
        if (extension != theObj.extension) {
            if (extension == null || theObj.extension == null)
                return false;
            if (!extension.equals(theObj.extension))
                return false;
        }
        return true;
    }

    public final void setConfigNameFlagged(String theConfigName) {
        String oldValue = configName;
        flags[0] = true;
        configName = theConfigName;
        // setModified(true) leaves the flags as they are, so the mark set just before survives.
        setModified(true);
        changeSupport.firePropertyChange("configname", oldValue, theConfigName);
        return;
    }

    public final void setExtensionFlagged(String theExtension) {
        String oldValue = extension;
        flags[1] = true;
        extension = theExtension;
        setModified(true);
        changeSupport.firePropertyChange("extension", oldValue, theExtension);
        return;
    }

    public final void setModified(boolean flagValue) {
        // Flags are cleared before the call to super, so they are already reset when the base
        // class acts on the new state.
        if (!flagValue) {
            for (int i = 0; i < flags.length; i++)
                flags[i] = false;
        }
        super.setModified(flagValue);
        return;
    }

    public final String toString() {
        return formatWith(".");
    }

    public final String formatWith(String sep) {
        // StringBuffer appends a null field as "null": configName "app" with a null extension and
        // sep "." gives "app.null".
        return new String((new StringBuffer()).append(configName).append(sep).append(extension).toString());
    }

}
