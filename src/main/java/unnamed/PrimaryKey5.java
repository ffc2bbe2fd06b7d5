/*
 * Holds a single string key with one change flag as a bean. setKey always marks the flag, sets the
 * bean modified and fires a "primkey" property change. setModified(false) clears the flag. clone
 * copies the key with fresh flags. equals treats two null keys as equal. formatKey ignores its
 * separator argument, returns the key text, and throws NullPointerException for a null key when
 * the StringBuffer is built.
 */
package unnamed;

public final class PrimaryKey5
	extends BaseBean
	implements Cloneable, java.io.Serializable
{
	public String key = null;
	public boolean[] keyChanged = new boolean[1];

	public final Object clone()
	{
		PrimaryKey5 clone = new PrimaryKey5();
		clone.key = this.key;
		return clone;
	}
	public final boolean equals( Object obj)
	{
		if(obj instanceof PrimaryKey5 == false)
		{
			return false;
		}
		PrimaryKey5 _obj = (PrimaryKey5)obj;
		if(this.key != _obj.key)
		{
			if(this.key == null || _obj.key == null)
			{
				return false;
			}
			if(this.key.equals( _obj.key) == false)
			{
				return false;
			}
		}
		return true;
	}
	public final void setModified( boolean changed)
	{
		if(changed == false)
		{
			for(int i = 0; i < this.keyChanged.length; ++i)
			{
				this.keyChanged[i] = false;
			}
		}
		super.setModified(changed);
		return;
	}
	public final void setKey( String key)
	{
		String old = this.key;
		this.keyChanged[0] = true;
		this.key = key;
		setModified( true);
		this.changeSupport.firePropertyChange( "primkey", old, key);
		return;
	}
	public final String toString()
	{
		return formatKey( ".");
	}
	public final String formatKey( String format)
	{
		{
			StringBuffer tmpStr = new StringBuffer( this.key);
			return new String( tmpStr.toString());
		}
	}
}
