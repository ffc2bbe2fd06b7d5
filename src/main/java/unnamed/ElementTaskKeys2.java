package unnamed;

import java.io.Serializable;

/**
 * Element key and task key pair, held as bound properties.
 */
public final class ElementTaskKeys2 extends BaseBean implements Cloneable, Serializable 
{
	public String elementKey = null;
	public String taskKey = null;
	/**
	 * Index 0 tracks elementKey, index 1 taskKey; only the change methods set them.
	 */
	public boolean modifiedFlags[] = { false, false };

	/**
	 * Setters for the bound properties; they notify listeners only while firing.
	 */
	public void setElementKey(String newElementKey)
	{  	
		// Outside firing the key is stored silently: no event, no modified flag, no dirty mark.
		if (firing) 
		{
			String previousElemKey = elementKey;
			elementKey = newElementKey;
			changeSupport.firePropertyChange("elemkey", previousElemKey, newElementKey);
		}
		else elementKey = newElementKey;
	}
	

	public void setTaskKey(String newTaskKey)
	{
		if (firing) 
		{
			String previousTaskKey	= taskKey;
			taskKey	= newTaskKey;

			changeSupport.firePropertyChange("taskkey", previousTaskKey, newTaskKey);
		}		
		else taskKey	= newTaskKey;
		    
	}
	    
	/**
	 * Add a copy method to simplify internal copying.
	 */
	public Object clone()
	{
		// Copies both keys only; the copy's modifiedFlags start false.
		ElementTaskKeys2 ekey = new ElementTaskKeys2();
		ekey.elementKey = this.elementKey;
		ekey.taskKey = this.taskKey;
		return ekey;
	}


	/**
	 * Check equality.
	 */
	public boolean equals(Object o)
	{
		if (o instanceof ElementTaskKeys2)
		{
			ElementTaskKeys2 ekey = (ElementTaskKeys2)o;
		
			// Two nulls are equal; null against a value is not.
			if (this.elementKey != ekey.elementKey) 
			{
				if ((this.elementKey == null) || (ekey.elementKey == null)) return false;
				if (!this.elementKey.equals(ekey.elementKey)) return false;
			}

			if (this.taskKey != ekey.taskKey) 
			{
				if ((this.taskKey == null) || (ekey.taskKey == null)) return false;
				if (!this.taskKey.equals(ekey.taskKey)) return false;
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Unlike setElementKey, this always marks the key modified, sets dirty and fires the event.
	 */
	public void changeElementKey(String newElementKey)
	{
		String previousElemKey	= this.elementKey;
		this.modifiedFlags[0] = true;
		this.elementKey	= newElementKey;

		setModified(true);

		changeSupport.firePropertyChange("elemkey", previousElemKey, newElementKey);
	}

	
	public void setModified(boolean dirty)
	{
		// Only clearing resets the flags; setModified(true) leaves them as they are.
		if (!dirty) 
		{
			for (int i = 0; i < this.modifiedFlags.length; i++)
			{
				this.modifiedFlags[i] = false;
			}
		}

		super.setModified(dirty);
	}

		    
	public void changeTaskKey(String newTaskKey)
	{
		String previousTaskKey	= this.taskKey;
		this.modifiedFlags[1] = true;
		this.taskKey	= newTaskKey;

		setModified(true);

		changeSupport.firePropertyChange("taskkey", previousTaskKey, newTaskKey);
	}

	
	/**
	 * Overload toString() to convert to a string representation.
	 *
	 * @return the string representation of the object.
	 */
	public String toString()
	{
		return describe(".");
	}

	
	/**
	 * Provide a convenience describe() function so that subclass can customize.
	 *
	 * @param delimitter the text to use to delimit the elements.
	 *
	 * @return the string representation of the object.
	 */
	public String describe(String delimitter)
	{
		// Null keys show as the text "null", e.g. "E1.null" with the default "." delimiter.
		return new String( this.elementKey + delimitter + this.taskKey );
	}
	
	
}
