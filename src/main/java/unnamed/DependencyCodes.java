/*
 * Holds a dependency code and a user code as a bean whose setters record which field changed, mark
 * the bean modified and pass old and new values to changeSupport.firePropertyChange. changed[0]
 * tracks the dependency code and changed[1] the user code; setModified(false) clears both before
 * passing the flag on to the base class.
 */
package unnamed;

import java.io.Serializable;

public final class DependencyCodes extends BaseBean
    implements Cloneable, Serializable
{

	public String dependencyCode = null;
	public String userCode = null;
	public boolean changed[] = {
	    false, false
	};

	public DependencyCodes()
	{
	}

	/**
	 * The copy takes only the two codes; its changed flags start false.
	 */
	public final Object clone()
	{
	    DependencyCodes dependencycodes;
	    (dependencycodes = new DependencyCodes()).dependencyCode = dependencyCode;
	    dependencycodes.userCode = userCode;
	    return dependencycodes;
	}

	/**
	 * Codes compare equal when both are null or both hold equal strings; one null and one non-null
	 * makes the objects unequal.
	 */
	public final boolean equals(Object obj)
	{
	    if(!(obj instanceof DependencyCodes))
	        return false;
	    DependencyCodes dependencycodes = (DependencyCodes)obj;
	    if(dependencyCode != dependencycodes.dependencyCode)
	    {
	        if(dependencyCode == null || dependencycodes.dependencyCode == null)
	            return false;
	        if(!dependencyCode.equals(dependencycodes.dependencyCode))
	            return false;
	    }
	    if(userCode != dependencycodes.userCode)
	    {
	        if(userCode == null || dependencycodes.userCode == null)
	            return false;
	        if(!userCode.equals(dependencycodes.userCode))
	            return false;
	    }
	    return true;
	}

	public final void setDependencyCode(String s)
	{
	    String s1 = dependencyCode;
	    changed[0] = true;
	    dependencyCode = s;
	    setModified(true);
	    changeSupport.firePropertyChange("depcod", s1, s);
	}

	public final void setModified(boolean flag)
	{
	    if(!flag)
	    {
	        for(int i = 0; i < changed.length; i++)
	            changed[i] = false;

	    }
	    super.setModified(flag);
	}

	public final void setUserCode(String s)
	{
	    String s1 = userCode;
	    changed[1] = true;
	    userCode = s;
	    setModified(true);
	    changeSupport.firePropertyChange("usercod", s1, s);
	}

	public final String toString()
	{
	    return joinCodes(".");
	}

	/**
	 * StringBuffer prints a null field as the text null, so codes A and null joined by a dot give
	 * A.null.
	 */
	public final String joinCodes(String s)
	{
	    return new String(new StringBuffer().append(dependencyCode).append(s).append(userCode).toString());
	}
}
