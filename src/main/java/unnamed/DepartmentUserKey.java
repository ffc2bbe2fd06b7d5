/*
 * Holds a department code and a user code as a bean that records which field was set, marks itself
 * modified and notifies listeners through the inherited changeSupport as "depcod" and "usercod".
 * Calling setModified(false) clears the per-field flags as well as the modified state. equals and
 * hashCode compare both strings by value, with null matching only null, and clone copies the two
 * codes but not the flags.
 */
package unnamed;

import java.io.Serializable;

/**
  Key of a department code and a user code, with a change flag per field.
*/
public final class DepartmentUserKey extends BaseBean implements Cloneable, Serializable
{
  public final void setDepartmentCode(java.lang.String s)
  {
    java.lang.String s1 = departmentCode;
    // Slot 0 of changed belongs to departmentCode; the old value is kept first so the event
    // carries both old and new.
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
  public final void setUserCode(java.lang.String s)
  {
    java.lang.String s1 = userCode;
    changed[1] = true;
    userCode = s;
    setModified(true);
    changeSupport.firePropertyChange("usercod", s1, s);
  }
  /**
   * The copy gets its own all-false changed array rather than this key's flags.
   */
  public final java.lang.Object clone()
  {
    DepartmentUserKey departmentuserkey = new DepartmentUserKey();
    departmentuserkey.departmentCode = departmentCode;
    departmentuserkey.userCode = userCode;
    return departmentuserkey;
  }
  public final boolean equals(java.lang.Object obj)
  {
    if(!(obj instanceof DepartmentUserKey))
      return false;
    DepartmentUserKey departmentuserkey = (DepartmentUserKey)obj;
    if(departmentCode != departmentuserkey.departmentCode)
    {
      if(departmentCode == null || departmentuserkey.departmentCode == null)
        return false;
      if(!departmentCode.equals(departmentuserkey.departmentCode))
        return false;
    }
    if(userCode != departmentuserkey.userCode)
    {
      if(userCode == null || departmentuserkey.userCode == null)
        return false;
      if(!userCode.equals(departmentuserkey.userCode))
        return false;
    }
    return true;
  } 
  /**
   * Combines both codes the same way equals compares them, so equal keys hash alike; a null code
   * counts as 0.
   */
  public final int hashCode()
  {
    int h = departmentCode == null ? 0 : departmentCode.hashCode();
    return 31 * h + (userCode == null ? 0 : userCode.hashCode());
  }
  public DepartmentUserKey()
  {
    departmentCode = null;
    userCode = null;
    changed = (new boolean [] {
      false, false
    });
  }
  public final java.lang.String toString()
  {
    return format(".");
  }
  public final java.lang.String format(java.lang.String s)
  {
     // Null codes are appended as the text "null"; for example codes "D1" and null with separator
     // "." give "D1.null".
     return new String(new StringBuffer().append(departmentCode).append(s).append(userCode).toString());
  }
  public java.lang.String departmentCode;
  public java.lang.String userCode;
  public boolean changed[];
}
