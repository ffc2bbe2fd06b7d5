/*
 * Holds two public strings and a fallback; getValueOrBlank returns the fallback, or one space when
 * it is null.
 */
package unnamed;

public final class NamedValue 
{
    public String first;
    public String second;
    public String fallback;
	
	
	public NamedValue() {
	    fallback = null;
	}
    
    
    
    public final String getValueOrBlank()
    {
        if ( fallback != null )
            return fallback;
        return " ";
    }
}
