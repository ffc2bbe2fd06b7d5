/*
 * Bean holding a name and a first name. Each has a set method that fires a property change only
 * while the inherited firing switch is on, and an update method that always flags the field dirty,
 * marks the record modified and fires. Clearing the modified state also clears both dirty flags.
 */
package unnamed;

import java.io.Serializable;

public final class PersonNameRecord3 extends BaseBean implements Cloneable, Serializable
{
	public String name = null;

	public String firstName = null;

	/**
	 * Index 0 belongs to name and index 1 to firstName.
	 */
	public boolean dirtyFlags[] =
	{
		false, false
	};

	public final void setFirstName(String s)
	{
		if (firing)
		{
			String s1 = firstName;
			firstName = s;
			changeSupport.firePropertyChange("firstname", s1, s);
		} else
		{
			firstName = s;
		}
	}

	public final void setName(String s)
	{
		if (firing)
		{
			String s1 = name;
			name = s;
			changeSupport.firePropertyChange("name", s1, s);
		} else
		{
			name = s;
		}
	}

	public final Object clone()
	{
		// Copies just the two strings, so the copy's dirty flags start all false.
		PersonNameRecord3 personnamerecord;
		(personnamerecord = new PersonNameRecord3()).name = name;
		personnamerecord.firstName = firstName;
		return ((personnamerecord));
	}

	public final boolean equals(Object obj)
	{
		if (!(obj instanceof PersonNameRecord3))
			return (false);
		PersonNameRecord3 personnamerecord = (PersonNameRecord3) obj;
		if (name != personnamerecord.name)
			if (name == null || personnamerecord.name == null)
				return (false);
			else
			if (!name.equals(personnamerecord.name))
				return (false);
		if (firstName != personnamerecord.firstName)
			if (firstName == null || personnamerecord.firstName == null)
				return (false);
			else
			if (!firstName.equals(personnamerecord.firstName))
				return (false);
		return (true);
	}

	public final void updateFirstName(String s)
	{
		String s1 = firstName;
		dirtyFlags[1] = true;
		firstName = s;
		this.setModified(true);
		changeSupport.firePropertyChange("firstname", s1, s);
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

	public final void updateName(String s)
	{
		String s1 = name;
		dirtyFlags[0] = true;
		name = s;
		this.setModified(true);
		changeSupport.firePropertyChange("name", s1, s);
	}

	public final String toString()
	{
		return (formatFullName("."));
	}

	public final String formatFullName(String s)
	{
		// With name "Smith", firstName "Ann" and separator "." the result is "Smith.Ann"; a null
		// field is written as the text null.
		return (new String(name + s + firstName));
	}
}
