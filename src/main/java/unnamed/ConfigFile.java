/*
 * Holds a configuration name and extension, with two ways to write each field. The set methods
 * notify listeners through changeSupport only when the inherited firing flag is on, and leave the
 * dirty flags alone. The change methods always notify, set that field's dirty flag and mark the
 * bean modified. Calling setModified(false) clears every dirty flag before the base class records
 * the state.
 */
package unnamed;

import java.io.Serializable;

public final class ConfigFile extends BaseBean implements Cloneable, Serializable {
	public String configname = null;
	public String extension = null;
	/**
	 * Index 0 tracks configname and index 1 tracks extension; only the change methods set them.
	 */
	public boolean[] dirty = {false, false};
	
public void setConfigname(String newValue)
{
	if (firing)
	{
		String oldValue = configname;
		configname = newValue;
		changeSupport.firePropertyChange("configname", oldValue, newValue);
	}
	else
		configname = newValue;
}
public void setExtension(String newValue)
{
	if (firing)
	{
		String oldValue = extension;
		extension = newValue;
		changeSupport.firePropertyChange("extension", oldValue, newValue);
	}
	else
		extension = newValue;
}
/**
 * The copy gets only the two strings; its dirty array is its own and starts all false.
 */
public Object clone()
{
	ConfigFile copy = new ConfigFile();
	copy.configname = configname;
	copy.extension = extension;
	return copy;
}
public boolean equals(Object other)
{
	if (!(other instanceof ConfigFile))
		return false;
	ConfigFile that = (ConfigFile)other;
	// Same reference, including both null, counts as equal; otherwise a null on one side is a
	// mismatch and equals decides.
	if (this.configname != that.configname)
	{
		if (this.configname == null || that.configname == null)
			return false;
		else if (!this.configname.equals(that.configname))
			return false;
	}
	if (this.extension != that.extension)
	{
		if (this.extension == null || that.extension == null)
			return false;
		else if (!this.extension.equals(that.extension))
			return false;
	}
	return true;
}
public void changeConfigname(String newValue)
{
	String oldValue = configname;
	dirty[0] = true;
	this.configname = newValue;
	setModified(true);
	changeSupport.firePropertyChange("configname", oldValue, newValue);
}
public void changeExtension(String newValue)
{
	String oldValue = extension;
	dirty[1] = true;
	this.extension = newValue;
	setModified(true);
	changeSupport.firePropertyChange("extension", oldValue, newValue);
}
public void setModified(boolean flag)
{
	if (!flag)
	{
		for (int i = 0; i < dirty.length; i++)
			dirty[i] = false;
	}	
	// setModified(true) keeps existing dirty flags, so change methods can raise them in any order.
	super.setModified(flag);
}
public String toString()
{
	return format(".");
}
public String format(String delimiter)
{
	// A null field prints as "null", so toString on name "app" with no extension gives "app.null".
	return new String(configname + delimiter + extension);
}
}
