package unnamed;

import java.io.Serializable;

/**
 * Holds four string values, each with a modified flag; set* changes a value without marking it,
 * while update* marks it and always notifies listeners.
 */
public final class PersonRecord4 extends BaseBean implements Cloneable, Serializable
{
	/**
	 * elemkey
	 */
	public String elemKey = null;

	/**
	 * name
	 */
	public String name = null;

	/**
	 * firstname
	 */
	public String firstName = null;

	/**
	 * typ
	 */
	public String type = null;

	/**
	 * Modified flags for elemkey, name, firstname and typ
	 */
	public boolean modified13[] =
	{
		false, false, false, false
	};

	/*---------------------------------------------------------------------------
	 * Set member functions
	 *---------------------------------------------------------------------------*/

	/**
	 * Set the elemkey
	 * @params: elemkey The Object to use for elemkey
	 */
	public final void setElemKey(String elemkey)
	{
		// Listeners hear of the change only while firing is on; no modified flag is set either
		// way.
		if (this.firing)
		{
			String oldValue = elemKey;
			elemKey = elemkey;
			// The event names are "elemkey", "firstname" and "typ", not the field names, so
			// listeners must match these strings.
			this.changeSupport.firePropertyChange("elemkey", oldValue, elemKey);
			return;
		} else
		{
			elemKey = elemkey;
			return;
		}
	}

	/**
	 * Set the firstname
	 * @params: firstname The Object to use for firstname
	 */
	public final void setFirstName(String firstname)
	{
		if (this.firing)
		{
			String oldValue = firstName;
			firstName = firstname;
			this.changeSupport.firePropertyChange("firstname", oldValue, firstName);
			return;
		} else
		{
			firstName = firstname;
			return;
		}
	}

	/**
	 * Set the name
	 * @params: name The Object to use for name
	 */
	public final void setName(String name13)
	{
		if (this.firing)
		{
			String oldValue = name;
			name = name13;
			this.changeSupport.firePropertyChange("name", oldValue, name);
			return;
		} else
		{
			name = name13;
			return;
		}
	}

	/**
	 * Set the typ
	 * @params: typ The Object to use for type
	 */
	public final void setType(String type13)
	{
		if (this.firing)
		{
			String oldValue = type;
			type = type13;
			this.changeSupport.firePropertyChange("typ", oldValue, type);
			return;
		} else
		{
			type = type13;
			return;
		}
	}

	/*---------------------------------------------------------------------------
	 * Business Methods
	 *---------------------------------------------------------------------------*/

	public final Object clone()
	{
		PersonRecord4 o;

		// Only the four values are copied; the copy's modified flags start all false.
		o = new PersonRecord4();

		o.elemKey = elemKey;
		o.name = name;
		o.firstName = firstName;
		o.type = type;

		return o;
	}

	public final boolean equals(Object o)
	{
		if (!(o instanceof PersonRecord4))
		{
			return false;
		} else
		{
			PersonRecord4 rec = (PersonRecord4) o;

			// The reference check lets two nulls, or the same string, count as equal; null against
			// a value is unequal.
			if (elemKey != rec.elemKey)
			{
				if (elemKey == null || rec.elemKey == null)
				{
					return false;
				}
				if (!elemKey.equals(rec.elemKey))
				{
					return false;
				}
			}
			if (name != rec.name)
			{
				if (name == null || rec.name == null)
				{
					return false;
				}
				if (!name.equals(rec.name))
				{
					return false;
				}
			}
			if (firstName != rec.firstName)
			{
				if (firstName == null || rec.firstName == null)
				{
					return false;
				}
				if (!firstName.equals(rec.firstName))
				{
					return false;
				}
			}
			if (type != rec.type)
			{
				if (type == null || rec.type == null)
				{
					return false;
				}
				if (!type.equals(rec.type))
				{
					return false;
				}
			}
			return true;
		}
	}

	/*---------------------------------------------------------------------------
	 * Update Member Functions
	 *---------------------------------------------------------------------------*/

	/**
	 * Update the elemkey
	 * @param: elemkey The value to set
	 */
	public final void updateElemKey(String elemkey)
	{
		String oldValue = elemKey;
		// Flag indexes: 0 elemkey, 1 name, 2 firstname, 3 typ.
		modified13[0] = true;
		elemKey = elemkey;
		// Marking the bean modified leaves the other fields' flags as they are.
		setModified(true);
		this.changeSupport.firePropertyChange("elemkey", oldValue, elemKey);
	}

	/**
	 * Update the firstname
	 * @param: firstname The value to set
	 */
	public final void updateFirstName(String firstname)
	{
		String oldValue = firstName;
		modified13[2] = true;
		firstName = firstname;
		setModified(true);
		this.changeSupport.firePropertyChange("firstname", oldValue, firstName);
	}

	/**
	 * Update the name
	 * @param: name The value to set
	 */
	public final void updateName(String name13)
	{
		String oldValue = name;
		modified13[1] = true;
		name = name13;
		setModified(true);
		this.changeSupport.firePropertyChange("name", oldValue, name);
	}

	/**
	 * Update the typ
	 * @param: typ The value to set
	 */
	public final void updateType(String type13)
	{
		String oldValue = type;
		modified13[3] = true;
		type = type13;
		setModified(true);
		this.changeSupport.firePropertyChange("typ", oldValue, type);
	}

	public final void setModified(boolean flag)
	{
		// Clearing resets every field flag; setting true touches none of them.
		if (!flag)
		{
			for (int i = 0; i < modified13.length; i++)
			{
				modified13[i] = false;
			}

		}
		super.setModified(flag);
	}

	public final String toString()
	{
		return join(".");
	}

	public final String join(String divisor)
	{
		// Null fields print as "null"; with "." the values K1, Smith, Anna, P give
		// "K1.Smith.Anna.P".
		return new String((new StringBuffer()).append(elemKey).append(divisor).append(name).append(divisor).append(
				firstName).append(divisor).append(type).toString());
	}

}
