/*
 * Holds a name and a first name with two kinds of setters. setName and setFirstname assign the
 * value and fire a property change only when the inherited firing flag is on, and they leave the
 * change flags alone. The Flagged setters always set that field's flag, mark the bean modified and
 * fire the event. setModified(false) clears both flags, clone copies only the two values, and
 * equals compares them null-safely.
 */
package unnamed;

import java.io.Serializable;

/**
 * Bean with name and firstname properties that tracks which of them were changed.
 */
public final class NameRecord4 extends BaseBean implements Cloneable, Serializable {
	public String name = null;
	public String firstname = null;
	/**
	 * Index 0 is name and index 1 is firstname.
	 */
	public boolean[] changed = {false, false};	// per field change flags


	public final void setFirstname(String value) 
	{
		if (this.firing) {
			String oldValue = this.firstname;
			this.firstname = value;
			this.changeSupport.firePropertyChange("firstname", oldValue, value);
		} else
			this.firstname = value;
	}
	public final void setName(String value) 
	{
		if (this.firing) {
			String oldValue = this.name;
			this.name = value;
			this.changeSupport.firePropertyChange("name", oldValue, value);
		} else
			this.name = value;
	}
	public final Object clone() 
	{
		NameRecord4 bean = new NameRecord4();
		bean.name = this.name;
		bean.firstname = this.firstname;
		return bean;
	}
	public final boolean equals(Object obj) 
	{
		if (!(obj instanceof NameRecord4))
			return false;

		NameRecord4 object = (NameRecord4) obj;
		if (this.name == object.name) ;
		else {
			if (this.name == null || object.name == null)
				return false;

			if (!this.name.equals(object.name))
				return false;
		}
		if (this.firstname == object.firstname) ;
		else {
			if (this.firstname == null || object.firstname == null)
				return false;

			if (!this.firstname.equals(object.firstname))
				return false;
		}
		return true;
	}
	public final void setFirstnameFlagged(String value) 
	{
		String oldValue = this.firstname;
		this.changed[1] = true;
		this.firstname = value;
		this.setModified(true);
		this.changeSupport.firePropertyChange("firstname", oldValue, value);
	}
	/**
	 * Passing false clears both flags before delegating, while passing true leaves them set.
	 */
	public final void setModified(boolean enabled) 
	{
		if (!enabled)
			for (int i=0; i<this.changed.length; i++)
				this.changed[i] = false;
		super.setModified(enabled);
	}
	public final void setNameFlagged(String value) 
	{
		String oldValue = this.name;
		this.changed[0] = true;
		this.name = value;
		this.setModified(true);
		this.changeSupport.firePropertyChange("name", oldValue, value);
	}
	public final String toString() 
	{
		return this.joinFields(".");
	}
	/**
	 * Null fields print as "null", so name "N" with a null firstname and "." gives "N.null".
	 */
	public final String joinFields(String s) 
	{
		return new String(this.name + s + this.firstname);
	}
}
