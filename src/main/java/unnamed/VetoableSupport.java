/*
 * Keeps its own per-property table of vetoable listeners on top of VetoableChangeSupport. Firing
 * sends the event to the superclass listeners first, then to those registered here under that
 * property name. A veto from the superclass stops before this table is reached.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public final class VetoableSupport extends VetoableChangeSupport
    implements Serializable
{

    public Hashtable listenersByProperty;
    private Object source;

    public VetoableSupport(Object obj)
    {
        super(obj);
        source = obj;
    }

    public final synchronized void addVetoableChangeListener(String s, VetoableChangeListener vetoablechangelistener)
    {
        // The table is created on first registration; the same listener may be added twice and is
        // then called twice, and a null property name makes Hashtable throw NullPointerException.
        if(listenersByProperty == null)
            listenersByProperty = new Hashtable();
        Vector vector;
        if(listenersByProperty.containsKey(s))
            vector = (Vector)listenersByProperty.get(s);
        else
            vector = new Vector();
        vector.addElement(vetoablechangelistener);
        listenersByProperty.put(s, vector);
    }

    public final synchronized void removeVetoableChangeListener(String s, VetoableChangeListener vetoablechangelistener)
    {
        if(listenersByProperty == null || !listenersByProperty.containsKey(s))
        {
            return;
        } else
        {
            Vector vector = (Vector)listenersByProperty.get(s);
            // Removes one occurrence; an emptied list stays in the table.
            vector.removeElement(vetoablechangelistener);
            return;
        }
    }

    public final void fireVetoableChange(String s, Object obj, Object obj1)
        throws PropertyVetoException
    {
        // Equal non-null values send nothing; a null old value always goes through, even when the
        // new value is also null.
        if(obj != null && obj.equals(obj1))
            return;
        super.fireVetoableChange(s, obj, obj1);
        Vector vector = null;
        Hashtable hashtable;
        // Listeners are called from copies taken here, so they may add or remove listeners during
        // the call without disturbing this loop.
        synchronized(this)
        {
            if(listenersByProperty == null || !listenersByProperty.containsKey(s))
                return;
            hashtable = (Hashtable)listenersByProperty.clone();
        }
        vector = (Vector)((Vector)hashtable.get(s)).clone();
        VetoableChangeListener vetoablechangelistener = null;
        PropertyChangeEvent propertychangeevent = new PropertyChangeEvent(source, s, obj, obj1);
        try
        {
            for(int j = 0; j < vector.size(); j++)
            {
                vetoablechangelistener = (VetoableChangeListener)vector.elementAt(j);
                vetoablechangelistener.vetoableChange(propertychangeevent);
            }

        }
        catch(PropertyVetoException propertyvetoexception)
        {
            // Roll the listeners back to the old value before rethrowing the veto.
            propertychangeevent = new PropertyChangeEvent(source, s, obj1, obj);
            // The reverse event reaches every listener in the copy, including those after the one
            // that vetoed, and any veto of it is ignored.
            for(int i = 0; i < vector.size(); i++)
            {
                vetoablechangelistener = (VetoableChangeListener)vector.elementAt(i);
                try
                {
                    vetoablechangelistener.vetoableChange(propertychangeevent);
                }
                catch(PropertyVetoException propertyvetoexception1) { }
            }

            throw propertyvetoexception;
        }
    }
}
