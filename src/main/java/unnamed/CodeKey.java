/*
 * Holds a department code and a user code as a composite key, with value equality and a hash over
 * both strings. A change flag is kept per field. Each setter stores the new value, raises that
 * field's flag, marks the bean modified and fires a property change carrying the old and new
 * values. Resetting modified to false clears both flags. The text form joins the two codes with a
 * separator.
 */
package unnamed;

import java.io.Serializable;

public final class CodeKey extends BaseBean implements Cloneable, Serializable
{   
    public String departmentCode;
    public String userCode;
    /**
     * Index 0 tracks departmentCode and index 1 tracks userCode; setModified(false) resets both.
     */
    public boolean changedFlags[];

    public CodeKey()
    {
        departmentCode = null;
        userCode = null;
        changedFlags = (new boolean[] { false, false});}
   
    
    /**
     * Only the two codes are copied; the copy gets fresh flags from the constructor, all false.
     */
    public final Object clone()
    {
        CodeKey copy;
        (copy = new CodeKey()).departmentCode = departmentCode;
        copy.userCode = userCode;
          return copy;
        
    }
    
    public final boolean equals(Object obj)
    {
        if(!(obj instanceof CodeKey))
            return false;
            
        CodeKey codekey;
        codekey = (CodeKey) obj;
        // A reference match, including both null, counts as equal; if exactly one side is null the
        // keys differ; otherwise the strings are compared by value.
        if(departmentCode != codekey.departmentCode)
            if(departmentCode == null || codekey.departmentCode == null)
                return false;
            else
            if(!departmentCode.equals(codekey.departmentCode))
                return false;
        if(userCode != codekey.userCode)
            if(userCode == null || codekey.userCode == null)
                return false;
            else
            if(!userCode.equals(codekey.userCode))
                return false;
        return true;}

    public final int hashCode()
    {
        int h = departmentCode == null ? 0 : departmentCode.hashCode();
        // Null fields hash as 0, so two all-null keys both hash to 0, consistent with equals
        // treating null as equal to null.
        return 31 * h + (userCode == null ? 0 : userCode.hashCode());
    }

        public final void setDepartmentCode(String s)
        
            {
            String s1;
            s1 = departmentCode;
            // The flag is raised even when the new value equals the old one.
            changedFlags[0] = true;
            departmentCode = s;
            setModified(true);
            changeSupport.firePropertyChange("depcod", s1, s); }
        
    public final void setModified(boolean flag)
    {
            // Only a false argument clears the flags; passing true leaves them as they are.
            if(!flag)
            for(int j = 0; j < changedFlags.length; j++)
            changedFlags[j] = false;

        super.setModified(flag);
        }

public final void setUserCode(String s)
       
    { String s1;
            s1 = userCode;
        changedFlags[1] = true;
        userCode = s;
        setModified(true);
        changeSupport.firePropertyChange("usercod", s1, s);}
        
        
        public final String toString()

    {
	return joinCodes(".");
	}

	public final String joinCodes(String separator)

	{

	 StringBuffer delim = new StringBuffer();
         // StringBuffer appends a null String as the text "null", so department "D1" with a null
         // user code yields "D1.null" for toString.
         delim.append(departmentCode); 
         
         delim.append(separator); 
         
         delim.append(userCode); 
         
	return new String(delim.toString());

	}
       }
