/*
 * Holds a Vector of child objects and listens for property changes on them, turning a change from
 * a Storable child in the list into a change signal for that child's index. The children field is
 * public, so callers can change the list directly without any signal.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Vector;

public final class ChildVector implements Serializable, PropertyChangeListener
{
	private transient DataListener listeners[];

	public Vector children;

	public ChildVector()
	{
		children = new Vector();
	}

	public ChildVector(Vector vector)
	{
		// The given Vector is used as is, not copied, so later changes made by the caller show up
		// here.
		children = vector;
		for (int i = 0; i < this.getChildCount(); i++)
		{
			Object obj = children.elementAt(i);
		}

	}

	// The event is built but not delivered to any listener.
	private void notifyListeners(int i)
	{
		DataListener datalistener[];
		if ((datalistener = listeners) == null)
			return;
		new SourceEvent(this, i);
		Object obj = null;
		int j = 0;
	}

	public final void fireChildChanged(int i)
	{
		DataListener datalistener[];
		if ((datalistener = listeners) == null)
			return;
		new SourceEvent(this, i);
		Object obj = null;
		int j = 0;
	}

	public final void fireChildrenChanged()
	{
		DataListener datalistener[];
		if ((datalistener = listeners) == null)
			return;
		new SourceEvent(this);
		Object obj = null;
		int j = 0;
	}

	public final void propertyChange(PropertyChangeEvent propertychangeevent)
	{
		Object obj = propertychangeevent.getSource();
		// indexOf matches by equals and returns -1 for an object not in the list, so changes from
		// unknown sources are ignored.
		int i = children.indexOf(obj);
		if (obj instanceof Storable && i > -1)
			fireChildChanged(i);
	}

	public final synchronized void clearChildren()
	{
		for (int i = 0; i < this.getChildCount(); i++)
		{
			Object obj = children.elementAt(i);
		}

		children.removeAllElements();
		notifyListeners(-1);
	}

	public final int getChildCount()
	{
		return (children.size());
	}

	public final String toString()
	{
		return (children.toString());
	}
}
