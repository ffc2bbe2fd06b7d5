/*
 * Holds one department code as a bean with two setters. setDepartmentCode fires a "depcod"
 * property change only while the inherited firing flag is set. changeDepartmentCode always fires
 * it, and also marks the field in changed and the bean as modified. The changed flags are cleared
 * whenever setModified(false) is called.
 */
package unnamed;

import java.io.Serializable;

public final class DepartmentCode extends BaseBean implements Cloneable, Serializable
{
    public String departmentCode;
    /**
     * One flag per field, here only departmentCode. changeDepartmentCode sets it and
     * setModified(false) resets it.
     */
    public boolean changed[];

    public DepartmentCode()
    {
        departmentCode = null;
        changed = (new boolean[] {
            false
        });
    }

    public final void setDepartmentCode(String s)
    {
        if(firing)
        {
            String s1 = departmentCode;
            departmentCode = s;
            changeSupport.firePropertyChange("depcod", s1, s);
        } else
        {
            departmentCode = s;
        }
    }

    /**
     * Only the code is copied; the copy's changed flag starts false, as the constructor leaves it.
     */
    public final Object clone()
    {
        DepartmentCode departmentcode = new DepartmentCode();
        departmentcode.departmentCode = departmentCode;
        return departmentcode;
    }

    public final boolean equals(Object obj)
    {
        if(!(obj instanceof DepartmentCode))
            return false;
        DepartmentCode departmentcode = (DepartmentCode)obj;
        // Two null codes count as equal, while one null and one non-null code do not. Otherwise
        // String.equals decides.
        if(departmentCode != departmentcode.departmentCode)
            if(departmentCode == null || departmentcode.departmentCode == null)
                return false;
            else
            if(!departmentCode.equals(departmentcode.departmentCode))
                return false;
        return true;
    }

    public final void changeDepartmentCode(String s)
    {
        String s1 = departmentCode;
        changed[0] = true;
        departmentCode = s;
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

    public final String toString()
    {
        return format(".");
    }

    public final String format(String s)
    {
        return new String(departmentCode);
    }
}
