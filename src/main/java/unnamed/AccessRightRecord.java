/*
 * Holds four access-right columns as public fields and offers two kinds of setters. The plain
 * setters assign a value and fire a property change only when the inherited firing flag is on, and
 * they leave the change flags alone. setElemkey and the Flagged setters always set that field's
 * flag, mark the bean modified and fire the event. setModified(false) clears every flag, clone
 * copies only the four values, and equals compares them null-safely.
 */
package unnamed;

import java.io.Serializable;

/**
 * Bean with elemkey, name, firstname and typ properties that tracks
 * which of them were changed.
 */
public final class AccessRightRecord extends BaseBean implements Cloneable, Serializable {
	public String elemkey = null;
	public String name = null;
	public String firstname = null;
	public String typ = null;
	/**
	 * Index order is elemkey, name, firstname, typ; each flagged setter writes its own fixed
	 * index.
	 */
	public boolean[] changed = {false, false, false, false};	// per field change flags


	/**
	 * Does not touch changed or the modified state, so callers can load values without marking the
	 * record dirty.
	 */
	public final void setElemkeyLogged(String value) 
	{
		if (this.firing) {
			String oldValue = this.elemkey;
			this.elemkey = value;
			this.changeSupport.firePropertyChange("elemkey", oldValue, value);
		} else
			this.elemkey = value;
	}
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
	public final void setTyp(String value) 
	{
		if (this.firing) {
			String oldValue = this.typ;
			this.typ = value;
			this.changeSupport.firePropertyChange("typ", oldValue, value);
		} else
			this.typ = value;
	}
	/**
	 * Only the four values are copied; the new bean's change flags start all false even when this
	 * one was edited.
	 */
	public final Object clone() 
	{
		AccessRightRecord bean = new AccessRightRecord();
		bean.elemkey = this.elemkey;
		bean.name = this.name;
		bean.firstname = this.firstname;
		bean.typ = this.typ;
		return bean;
	}
	public final boolean equals(Object obj) 
	{
		// A null argument fails instanceof and returns false. Each field matches when both sides
		// are the same reference, including both null, or are equal strings.
		if (!(obj instanceof AccessRightRecord))
			return false;

		AccessRightRecord object = (AccessRightRecord) obj;
		if (this.elemkey == object.elemkey) ;
		else {
			if (this.elemkey == null || object.elemkey == null)
				return false;

			if (!this.elemkey.equals(object.elemkey))
				return false;
		}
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
		if (this.typ == object.typ) ;
		else {
			if (this.typ == null || object.typ == null)
				return false;

			if (!this.typ.equals(object.typ))
				return false;
		}
		return true;
	}
	/**
	 * Unlike setElemkeyLogged, this always flags index 0 and fires the event, whatever the firing
	 * flag says.
	 */
	public final void setElemkey(String value) 
	{
		String oldValue = this.elemkey;
		this.changed[0] = true;
		this.elemkey = value;
		this.setModified(true);
		this.changeSupport.firePropertyChange("elemkey", oldValue, value);
	}
	public final void setFirstnameFlagged(String value) 
	{
		String oldValue = this.firstname;
		this.changed[2] = true;
		this.firstname = value;
		this.setModified(true);
		this.changeSupport.firePropertyChange("firstname", oldValue, value);
	}
	/**
	 * Passing false clears every flag before delegating, while passing true keeps the existing
	 * flags. The flagged setters set their flag before calling this.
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
		this.changed[1] = true;
		this.name = value;
		this.setModified(true);
		this.changeSupport.firePropertyChange("name", oldValue, value);
	}
	public final void setTypFlagged(String value) 
	{
		String oldValue = this.typ;
		this.changed[3] = true;
		this.typ = value;
		this.setModified(true);
		this.changeSupport.firePropertyChange("typ", oldValue, value);
	}
	public final String toString() 
	{
		return this.joinFields(".");
	}
	public final String joinFields(String s) 
	{
		// Null fields print as "null": elemkey "K1", name null, firstname "F" and typ "X" with "."
		// give "K1.null.F.X".
		return new String(this.elemkey + s + this.name + s + this.firstname + s + this.typ);
	}
}
