/*
 * Holds the elemKey, name and firstName values of one name-view row, each with a change flag. The
 * set methods assign and, only while the inherited firing flag is on, publish a property change;
 * the update methods also mark their flag, set modified and always publish. setModified(false)
 * clears every flag.
 */
package unnamed;

import java.io.Serializable;

/**
 * Name view column properties
 */
public final class PersonNameRecord2 extends BaseBean
implements Cloneable, Serializable
{

public String elemKey;
public String name;
public String firstName;
// change flags
public boolean changedFlags[];

public PersonNameRecord2()
{
    elemKey = null;
    name = null;
    firstName = null;
    // Index 0 is elemKey, 1 is name and 2 is firstName, matching updateElemKey, updateName and
    // updateFirstName.
    changedFlags = new boolean[] {
        false, false, false
    };
}

public final void setElemKey(String s)
{
    // No flag or modified state is touched here, so values set this way do not count as changes.
    if(super.firing)
    {
        String s1 = elemKey;
        elemKey = s;
        super.changeSupport.firePropertyChange("elemkey", s1, s);
        return;
    } else
    {
        elemKey = s;
        return;
    }
}

public final void setFirstName(String s)
{
    if(super.firing)
    {
        String s1 = firstName;
        firstName = s;
        super.changeSupport.firePropertyChange("firstname", s1, s);
        return;
    } else
    {
        firstName = s;
        return;
    }
}

public final void setName(String s)
{
    if(super.firing)
    {
        String s1 = name;
        name = s;
        super.changeSupport.firePropertyChange("name", s1, s);
        return;
    } else
    {
        name = s;
        return;
    }
}

public final Object clone()
{
    // Built through the constructor, so the copy's flags start false and the modified state is not
    // carried over.
    PersonNameRecord2 personnamerecord = new PersonNameRecord2();
    personnamerecord.elemKey = elemKey;
    personnamerecord.name = name;
    personnamerecord.firstName = firstName;
    return personnamerecord;
}

public final boolean equals(Object obj)
{
    if(!(obj instanceof PersonNameRecord2))
        return false;
    PersonNameRecord2 personnamerecord = (PersonNameRecord2)obj;
    // Each field is compared null-safely: two nulls match, one null does not.
    if(elemKey != personnamerecord.elemKey)
    {
        if(elemKey == null || personnamerecord.elemKey == null)
            return false;
        if(!elemKey.equals(personnamerecord.elemKey))
            return false;
    }
    if(name != personnamerecord.name)
    {
        if(name == null || personnamerecord.name == null)
            return false;
        if(!name.equals(personnamerecord.name))
            return false;
    }
    if(firstName != personnamerecord.firstName)
    {
        if(firstName == null || personnamerecord.firstName == null)
            return false;
        if(!firstName.equals(personnamerecord.firstName))
            return false;
    }
    return true;
}

public final void updateElemKey(String s)
{
    String s1 = elemKey;
    changedFlags[0] = true;
    elemKey = s;
    setModified(true);
    super.changeSupport.firePropertyChange("elemkey", s1, s);
}

public final void updateFirstName(String s)
{
    String s1 = firstName;
    changedFlags[2] = true;
    firstName = s;
    setModified(true);
    super.changeSupport.firePropertyChange("firstname", s1, s);
}

public final void setModified(boolean flag)
{
    // Only false resets the flags; true keeps them and is passed on unchanged.
    if(!flag)
    {
        for(int i = 0; i < changedFlags.length; i++)
            changedFlags[i] = false;

    }
    super.setModified(flag);
}

public final void updateName(String s)
{
    String s1 = name;
    changedFlags[1] = true;
    name = s;
    setModified(true);
    super.changeSupport.firePropertyChange("name", s1, s);
}

public final String toString()
{
    return toDelimitedString(".");
}

public final String toDelimitedString(String s)
{
    // Null fields print as null: elemKey E1, name Doe and no first name joined by . give
    // E1.Doe.null.
    return (new String((new StringBuffer()).append(elemKey).append(s).append(name).append(s).append(firstName).toString()));
}
}
