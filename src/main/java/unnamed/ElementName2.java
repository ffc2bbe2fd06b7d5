/*
 * Bean holding a key, a name and a first name, with two setter families. The setX methods only
 * assign, firing a property change when the inherited firing flag is on. The updateX methods
 * always fire, mark the field's slot in dirty and set the bean modified. setModified(false) clears
 * every dirty slot before passing on to BaseBean.
 */
package unnamed;

import java.io.Serializable;

public final class ElementName2 extends BaseBean implements Cloneable, Serializable
{
	public String elemKey;
	public String name;
	public String firstName;
	/**
	 * One flag per field: 0 for elemKey, 1 for name, 2 for firstName.
	 */
	public boolean[] dirty;

	public ElementName2()
	{
		super();
		this.elemKey = null;
		this.name = null;
		this.firstName = null;
		this.dirty = new boolean[] { false, false, false };
	}

	public final void setElemKey(String elemkey)
	{
		if(this.firing)
		{
			String old = this.elemKey;
			this.elemKey = elemkey;
			changeSupport.firePropertyChange("elemkey", old, elemkey);
		}
		else
		{
			this.elemKey = elemkey;
		}
	}

	public final void setFirstName(String firstname)
	{
		if(this.firing)
		{
			String old = this.firstName;
			this.firstName = firstname;
			changeSupport.firePropertyChange("firstname", old, firstname);
		}
		else
		{
			this.firstName = firstname;
		}
	}

	public final void setName(String name)
	{
		if(this.firing)
		{
			String old = this.name;
			this.name = name;
			changeSupport.firePropertyChange("name", old, name);
		}
		else
		{
			this.name = name;
		}
	}

	/**
	 * Copies only the three strings; the copy starts with all dirty flags false and the modified
	 * state of a newly built bean.
	 */
	public final Object clone()
	{
		ElementName2 element = new ElementName2();
		element.elemKey = this.elemKey;
		element.name = this.name;
		element.firstName = this.firstName;
		return(element);
	}

	/**
	 * Equal when the other object is an ElementName2 and each field is either null in both or
	 * equal by String.equals; the reference check first lets two nulls pass.
	 */
	public final boolean equals(Object test)
	{
		if(test instanceof ElementName2)
		{
			ElementName2 element = (ElementName2) test;
			if(this.elemKey != element.elemKey)
				if(this.elemKey == null || element.elemKey == null)
					return(false);
				else if(this.elemKey.equals(element.elemKey) == false)
					return(false);
			if(this.name != element.name)
				if(this.name == null || element.name == null)
					return(false);
				else if(this.name.equals(element.name) == false)
					return(false);
			if(this.firstName != element.firstName)
				if(this.firstName == null || element.firstName == null)
					return(false);
				else if(this.firstName.equals(element.firstName) == false)
					return(false);
			return(true);
		}
		return(false);
	}

	public final void updateElemKey(String newValue)
	{
		String old = this.elemKey;
		this.dirty[0] = true;
		this.elemKey = newValue;
		this.setModified(true);
		changeSupport.firePropertyChange("elemkey", old, newValue);
	}

	public final void updateFirstName(String newValue)
	{
		String old = this.firstName;
		this.dirty[2] = true;
		this.firstName = newValue;
		this.setModified(true);
		changeSupport.firePropertyChange("firstname", old, newValue);
	}

	@Override
	public final void setModified(boolean state)
	{
		if(state == false)
			for(int index = 0; index < this.dirty.length; index++)
				this.dirty[index] = false;
		super.setModified(state);
	}

	public final void updateName(String newValue)
	{
		String old = this.name;
		this.dirty[1] = true;
		this.name = newValue;
		this.setModified(true);
		changeSupport.firePropertyChange("name", old, newValue);
	}

	public final String toString()
	{
		return(this.joinWith("."));
	}

	/**
	 * Joins the fields in key, name, first-name order, and a null field appears as "null". E.g.
	 * "K1", "Doe" and "Ann" with "." give "K1.Doe.Ann".
	 */
	public final String joinWith(String separator)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.elemKey).append(separator).append(this.name).append(separator).append(this.firstName);
		return(new String(buffer));
	}
}
