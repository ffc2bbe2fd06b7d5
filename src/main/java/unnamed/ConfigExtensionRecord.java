/*
 * Bean holding a configuration name and an extension, with two ways to change each. The set
 * methods fire a property change only while the inherited firing switch is on. The update methods
 * always mark a dirty flag, set the record modified and fire. Passing false to setModified clears
 * every dirty flag.
 */
package unnamed;

import java.io.Serializable;

public final class ConfigExtensionRecord extends BaseBean implements Cloneable, Serializable
{
	public String configName = null;

	public String extension = null;

	/**
	 * Index 0 tracks configName and index 1 tracks extension; only the update methods set them.
	 */
	public boolean dirtyFlags[] =
	{
		false, false
	};

	public final void setConfigName(String s)
	{
		if (firing)
		{
			String s1 = configName;
			configName = s;
			changeSupport.firePropertyChange("configname", s1, s);
		} else
		{
			configName = s;
		}
	}

	public final void setExtension(String s)
	{
		if (firing)
		{
			String s1 = extension;
			extension = s;
			changeSupport.firePropertyChange("extension", s1, s);
		} else
		{
			extension = s;
		}
	}

	/**
	 * Copies only the two values, so the copy starts with its own all-false dirty flags.
	 */
	public final Object clone()
	{
		ConfigExtensionRecord configextensionrecord;
		(configextensionrecord = new ConfigExtensionRecord()).configName = configName;
		configextensionrecord.extension = extension;
		return ((configextensionrecord));
	}

	/**
	 * Two nulls count as equal, a null and a non-null do not, and two non-null values are compared
	 * with equals.
	 */
	public final boolean equals(Object obj)
	{
		if (!(obj instanceof ConfigExtensionRecord))
			return (false);
		ConfigExtensionRecord configextensionrecord = (ConfigExtensionRecord) obj;
		if (configName != configextensionrecord.configName)
			if (configName == null || configextensionrecord.configName == null)
				return (false);
			else
			if (!configName.equals(configextensionrecord.configName))
				return (false);
		if (extension != configextensionrecord.extension)
			if (extension == null || configextensionrecord.extension == null)
				return (false);
			else
			if (!extension.equals(configextensionrecord.extension))
				return (false);
		return (true);
	}

	public final void updateConfigName(String s)
	{
		String s1 = configName;
		dirtyFlags[0] = true;
        configName = s;
		this.setModified(true);
		changeSupport.firePropertyChange("configname", s1, s);
	}

	public final void updateExtension(String s)
	{
		String s1 = extension;
		dirtyFlags[1] = true;
        extension = s;
		this.setModified(true);
		changeSupport.firePropertyChange("extension", s1, s);
	}

	public final void setModified(boolean flag)
	{
		if (!flag)
		{
			for (int i = 0; i < dirtyFlags.length; i++)
				dirtyFlags[i] = false;

		}
		super.setModified(flag);
	}

	public final String toString()
	{
		return (formatFileName("."));
	}

	/**
	 * With configName "app", separator "." and extension "cfg" this gives "app.cfg"; a null part
	 * appears as the text null.
	 */
	public final String formatFileName(String s)
	{
		return (new String(configName + s + extension));
	}
}
