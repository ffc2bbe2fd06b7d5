/*
 * Holds three string properties, queryName, name and firstName, and reports changes through
 * BaseBean's changeSupport. There are two kinds of setter. The set methods fire an event only
 * while firing is on and leave change tracking alone. The update methods always fire, set the
 * matching flag in changed and mark the object modified. setModified(false) clears every flag, and
 * clone and equals look only at the three values.
 */
package unnamed;

import java.io.Serializable;

public final class AccessRightData extends BaseBean
    implements Cloneable, Serializable
{

    public String queryName;
    public String name;
    public String firstName;
    /**
     * Per-field change flags: index 0 is queryName, 1 is name, 2 is firstName.
     */
    public boolean changed[] = {
        false, false, false
    };

    public final void setFirstName(String s)
    {
        if(firing)
        {
            String s1 = firstName;
            firstName = s;
            changeSupport.firePropertyChange("firstname", s1, s);
            return;
        } else
        {
            firstName = s;
            return;
        }
    }

    public final void setName(String s)
    {
        if(firing)
        {
            String s1 = name;
            name = s;
            changeSupport.firePropertyChange("name", s1, s);
            return;
        } else
        {
            name = s;
            return;
        }
    }

    public final void setQueryName(String s)
    {
        if(firing)
        {
            String s1 = queryName;
            queryName = s;
            changeSupport.firePropertyChange("queryname", s1, s);
            return;
        } else
        {
            queryName = s;
            return;
        }
    }

    /**
     * Only the three values are copied, so the copy starts with all change flags false.
     */
    public final Object clone()
    {
        AccessRightData accessrightdata = new AccessRightData();
        accessrightdata.queryName = queryName;
        accessrightdata.name = name;
        accessrightdata.firstName = firstName;
        return accessrightdata;
    }

    /**
     * Each field matches when both values are null or both are equal strings. For example, null
     * against "" makes the objects unequal.
     */
    public final boolean equals(Object obj)
    {
        if(!(obj instanceof AccessRightData))
            return false;
        AccessRightData accessrightdata = (AccessRightData)obj;
        if(queryName != accessrightdata.queryName)
        {
            if(queryName == null || accessrightdata.queryName == null)
                return false;
            if(!queryName.equals(accessrightdata.queryName))
                return false;
        }
        if(name != accessrightdata.name)
        {
            if(name == null || accessrightdata.name == null)
                return false;
            if(!name.equals(accessrightdata.name))
                return false;
        }
        if(firstName != accessrightdata.firstName)
        {
            if(firstName == null || accessrightdata.firstName == null)
                return false;
            if(!firstName.equals(accessrightdata.firstName))
                return false;
        }
        return true;
    }

    /**
     * The flag is set before setModified(true), and only a false argument clears flags, so the
     * mark is kept.
     */
    public final void updateFirstName(String s)
    {
        String s1 = firstName;
        changed[2] = true;
        firstName = s;
        setModified(true);
        changeSupport.firePropertyChange("firstname", s1, s);
    }

    /**
     * A false argument resets every per-field flag before delegating; true leaves the flags as
     * they are.
     */
    public final void setModified(boolean flag)
    {
        if(!flag)
        {
            for(int i = 0; i < changed.length; i++)
                changed[i] = false;

        }
        super.setModified(flag);
    }

    public final void updateName(String s)
    {
        String s1 = name;
        changed[1] = true;
        name = s;
        setModified(true);
        changeSupport.firePropertyChange("name", s1, s);
    }

    public final void updateQueryName(String s)
    {
        String s1 = queryName;
        changed[0] = true;
        queryName = s;
        setModified(true);
        changeSupport.firePropertyChange("queryname", s1, s);
    }

    public final String toString()
    {
        return join(".");
    }

    /**
     * A null field is appended as "null". For example, queryName "Q", name null and firstName "A"
     * joined with "." give "Q.null.A".
     */
    public final String join(String s)
    {
        StringBuffer stringbuffer;
        (stringbuffer = new StringBuffer()).append(queryName);
        stringbuffer.append(s);
        stringbuffer.append(name);
        stringbuffer.append(s);
        stringbuffer.append(firstName);
        return new String(stringbuffer);
    }

}
