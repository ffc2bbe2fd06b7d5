package unnamed;

import java.util.EventObject;

/**
 * A named value of source that is about to change or has changed.
 */
public class StateChangeEvent extends EventObject
{
	public String name;
	public Object value;

	public StateChangeEvent(Object source, String name, Object value)
	{
		super(source);
		this.name = name;
		this.value = value;
	}
}
