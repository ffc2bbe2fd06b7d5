/*
 * Holds a person's last and first name, each with its own change flag, as a bean. setName and
 * setFirstname fire a property change only while firing is on. setNameChanged and
 * setFirstnameChanged always mark their flag, set the bean modified and fire. setModified(false)
 * clears both flags. equals compares the two names and treats two nulls as equal. clone copies the
 * names only. formatName joins last name, separator and first name.
 */
package unnamed;

public final class PersonName4
	extends BaseBean
	implements Cloneable, java.io.Serializable
{
	public String lastName = null;
	public String firstName = null;
	/**
	 * Index 0 is the last name ("name") and index 1 is the first name ("firstname"), as set by
	 * setNameChanged and setFirstnameChanged.
	 */
	public boolean[] fieldChanged = new boolean[2];

	public final void setFirstname( String firstname)
	{
		if(this.firing == true)
		{
			String old = this.firstName;
			this.firstName = firstname;
			this.changeSupport.firePropertyChange( "firstname", old, firstname);
		}
		else
		{
			this.firstName = firstname;
		}
		return;
	}
	public final void setName( String name)
	{
		if(this.firing != false)
		{
			String old = this.lastName;
			this.lastName = name;
			this.changeSupport.firePropertyChange( "name", old, name);
		}
		else
		{
			this.lastName = name;
		}
		return;
	}
	/**
	 * The copy starts with fresh, all-false change flags. Only the two names carry over.
	 */
	public final Object clone()
	{
		PersonName4 clone = new PersonName4();
		clone.lastName = this.lastName;
		clone.firstName = this.firstName;
		return clone;
	}
	public final boolean equals( Object obj)
	{
		if(obj instanceof PersonName4 == false)
		{
			return false;
		}
		PersonName4 _obj = (PersonName4)obj;
		if(this.lastName != _obj.lastName)
		{
			if(this.lastName == null || _obj.lastName == null)
			{
				return false;
			}
			if(this.lastName.equals( _obj.lastName) == false)
			{
				return false;
			}
		}
		if(this.firstName != _obj.firstName)
		{
			if(this.firstName == null || _obj.firstName == null)
			{
				return false;
			}
			if(this.firstName.equals( _obj.firstName) == false)
			{
				return false;
			}
		}
		return true;
	}
	/**
	 * Fires the event whatever the firing flag says, because the flag and modified state must be
	 * recorded for an update.
	 */
	public final void setFirstnameChanged( String firstname)
	{
		String old = this.firstName;
		this.fieldChanged[1] = true;
		this.firstName = firstname;
		setModified(true);
		this.changeSupport.firePropertyChange( "firstname", old, firstname);
		return;
	}
	/**
	 * Only false clears the per-field flags. Passing true leaves them as they are.
	 */
	public final void setModified( boolean changed)
	{
		if(changed == false)
		{
			for(int i = 0; i < this.fieldChanged.length; ++i)
			{
				this.fieldChanged[i] = false;
			}
		}
		super.setModified(changed);
		return;
	}
	public final void setNameChanged( String name)
	{
		String old = this.lastName;
		this.fieldChanged[0] = true;
		this.lastName = name;
		setModified( true);
		this.changeSupport.firePropertyChange( "name", old, name);
		return;
	}
	public final String toString()
	{
		return formatName( ".");
	}
	/**
	 * For example, "Smith" and "John" with "." give "Smith.John". A null name appears as the text
	 * "null".
	 */
	public final String formatName( String format)
	{
		{
			StringBuffer tmpStr = new StringBuffer();
			tmpStr.append( this.lastName);
			tmpStr.append( format);
			tmpStr.append( this.firstName);
			return new String( tmpStr.toString());
		}
	}
}
