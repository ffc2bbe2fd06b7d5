/*
 * Holds an element key, a name and a first name, with two kinds of setters. Plain setters assign
 * the value and fire a property change only while firing is set. Tracked setters always mark that
 * field's dirty flag, set modified and fire. Clearing modified resets every dirty flag. equals
 * compares the three values null-safely, clone copies them into a record with clean flags, and
 * toString joins them with dots.
 */
package unnamed;

import java.io.Serializable;

public final class NameRecord2 extends BaseBean implements Cloneable, Serializable
{

    public NameRecord2()
    {
        elemKey = null;
        name = null;
        firstName = null;
        dirtyFlags = (new boolean[] {
            false, false, false
        });
    }

    /**
     * Neither branch touches a dirty flag or the modified state, unlike setElemKeyTracked. When
     * firing is false, the value is assigned silently.
     */
    public final void setElemKey(String s)
    {
        if(firing)
        {
            String s1 = elemKey;
            elemKey = s;
            changeSupport.firePropertyChange("elemkey", s1, s);
        } else
        {
            elemKey = s;
        }
    }

    public final void setFirstName(String s)
    {
        if(firing)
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
        if(firing)
        {
            String s1 = name;
            name = s;
            changeSupport.firePropertyChange("name", s1, s);
        } else
        {
            name = s;
        }
    }

    /**
     * The copy gets new dirty flags from the constructor, all false, so field-level change marks
     * are not carried over.
     */
    public final Object clone()
    {
        NameRecord2 namerecord = new NameRecord2();
        namerecord.elemKey = elemKey;
        namerecord.name = name;
        namerecord.firstName = firstName;
        return namerecord;
    }

    /**
     * Two fields match when they are the same reference, both null, or equal strings, while null
     * against non-null is unequal. Dirty flags and modified state are not compared.
     */
    public final boolean equals(Object obj)
    {
        if(!(obj instanceof NameRecord2))
            return false;
        NameRecord2 namerecord = (NameRecord2)obj;
        if(elemKey != namerecord.elemKey)
            if(elemKey == null || namerecord.elemKey == null)
                return false;
            else
            if(!elemKey.equals(namerecord.elemKey))
                return false;
        if(name != namerecord.name)
            if(name == null || namerecord.name == null)
                return false;
            else
            if(!name.equals(namerecord.name))
                return false;
        if(firstName != namerecord.firstName)
            if(firstName == null || namerecord.firstName == null)
                return false;
            else
            if(!firstName.equals(namerecord.firstName))
                return false;
        return true;
    }

    /**
     * The old value is captured before assignment so the event reports both old and new values.
     * The flag and modified state are set even when the value is unchanged.
     */
    public final void setElemKeyTracked(String s)
    {
        String s1 = elemKey;
        dirtyFlags[0] = true;
        elemKey = s;
        setModified(true);
        changeSupport.firePropertyChange("elemkey", s1, s);
    }

    public final void setFirstNameTracked(String s)
    {
        String s1 = firstName;
        dirtyFlags[2] = true;
        firstName = s;
        setModified(true);
        changeSupport.firePropertyChange("firstname", s1, s);
    }

    /**
     * Passing true leaves the per-field flags as they are, so they accumulate until the next call
     * with false.
     */
    public final void setModified(boolean flag)
    {
        // clearing the modified state also clears every per-field flag
    	if(!flag)
            for(int i = 0; i < dirtyFlags.length; i++)
                dirtyFlags[i] = false;

        super.setModified(flag);
    }

    public final void setNameTracked(String s)
    {
        String s1 = name;
        dirtyFlags[1] = true;
        name = s;
        setModified(true);
        changeSupport.firePropertyChange("name", s1, s);
    }

    public final String toString()
    {
        return joinParts(".");
    }

    /**
     * StringBuffer writes a null part as the text null. For example, key K1, name Doe and first
     * name Ann with separator . give K1.Doe.Ann.
     */
    public final String joinParts(String s)
    {
        return new String((new StringBuffer()).append(elemKey).append(s).append(name).append(s).append(firstName).toString());
    }

    public String elemKey;
    public String name;
    public String firstName;
    // changed flags for elemKey, name and firstName, in that order
    public boolean dirtyFlags[];
}
