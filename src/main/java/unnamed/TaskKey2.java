package unnamed;

import java.io.Serializable;

public final class TaskKey2 extends BaseBean implements Cloneable, Serializable
{
  public String primkey = null;
  public boolean[] primkeySet;
  
  public TaskKey2()
  {
    primkeySet = new boolean[1];
    primkeySet[0] = false;
  }
  
  
  /**
   * Creates and returns a copy of this object.
   */
  public final Object clone()
  {
    TaskKey2 clonee = new TaskKey2();
    clonee.primkey = primkey;
    return clonee;
  }
  
  
  /**
   * Compares two TaskKey2 objects for equality.
   * 
   * @return boolean
   * @param o
   *          java.lang.Object
   */
  public final boolean equals( Object o )
  {
    if( !( o instanceof TaskKey2 ) )
      return false;
    TaskKey2 keycompare = ( TaskKey2 )o;
    if( primkey != keycompare.primkey )
    {
      if( ( primkey == null ) || ( keycompare.primkey == null ) )
        return false;
      if( !primkey.equals( keycompare.primkey ) )
        return false;
    }
    return true;
  }
  
  
  /**
   * Marks the object as modified or not; clearing also resets the change flags.
   * 
   * @param newModified
   *          boolean
   */
  public final void setModified( boolean newModified )
  {
    if( !newModified )
      for( int loop = 0; loop < primkeySet.length; loop++ )
        primkeySet[loop] = false;
    super.setModified( newModified );
  }
  
  /**
   * Sets the primkey property (java.lang.String) value.
   * 
   * @param newValue
   *          The new value for the property.
   */
  public final void setPrimkey( String newValue )
  {
    if( firing )
    {
      String oldValue = primkey;
      primkey = newValue;
      changeSupport.firePropertyChange( "primkey", oldValue, newValue );
    }
    else
      primkey = newValue;
  }
  
  /**
   * Sets the primkey property (java.lang.String) and marks it as changed.
   * 
   * @param newValue
   *          The new value for the property.
   */
  public final void setPrimkeyTracked( String newValue )
  {
    String oldValue = primkey;
    primkeySet[0] = true;
    primkey = newValue;
    setModified( true );
    changeSupport.firePropertyChange( "primkey", oldValue, newValue );
  }
  
  public final String toString()
  {
    return format( "." );
  }
  
  public final String format( String separator )
  {
    return String.valueOf( primkey );
  }
}
