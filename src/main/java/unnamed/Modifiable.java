/*
 * Declares the single operation for setting or clearing a modified flag.
 */
package unnamed;

public interface Modifiable
{
	public abstract void setModified( boolean flag);
}
