/*
 * Adds a per-property registry of vetoable listeners on top of VetoableChangeSupport. Listeners
 * are kept in a Hashtable of Vectors keyed by property name, guarded by this object's lock.
 * fireVetoableChange first notifies the superclass's listeners, then the ones registered here for
 * that property. On a veto it sends each of the latter a reverting event before rethrowing.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public final class VetoableListeners extends VetoableChangeSupport implements Serializable {
    public Hashtable listenersByName;
    private Object source;

    public VetoableListeners(Object bean) {
        super(bean);
        source = bean;
    }

    /**
     * The table is created lazily. Adding the same listener twice stores it twice, so it is then
     * called twice.
     */
    public final synchronized void addVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
        if (listenersByName == null)
            listenersByName = new Hashtable();
        Vector container;
        if (listenersByName.containsKey(propertyName))
            container = (Vector) listenersByName.get(propertyName);
        else
            container = new Vector();
        container.addElement(listener);
        listenersByName.put(propertyName, container);
    }

    /**
     * An emptied Vector stays in the table under its property name.
     */
    public final synchronized void removeVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
        if ((listenersByName == null) || (!listenersByName.containsKey(propertyName)))
            return;
        Vector container = (Vector) listenersByName.get(propertyName);
        container.removeElement(listener);
    }

    public final void fireVetoableChange(String propertyName, Object oldValue, Object newValue)
            throws PropertyVetoException {
        // Equal non-null values are not fired; if both values are null, the event still goes out.
        if ((oldValue != null) && (oldValue.equals(newValue)))
            return;

        // A veto from the superclass's listeners throws here, before any listener registered by
        // name is called.
        super.fireVetoableChange(propertyName, oldValue, newValue);
        Hashtable lst = null;
        synchronized (this) {
            if ((listenersByName == null) || (!listenersByName.containsKey(propertyName)))
                return;
            // The table, and then the Vector, are cloned so listeners can be added or removed
            // during the loop without affecting it, and the listeners run outside the lock.
            lst = (Hashtable) listenersByName.clone();
        }

        Vector v = (Vector) ((Vector) lst.get(propertyName)).clone();
        VetoableChangeListener listener = null;
        PropertyChangeEvent evt = new PropertyChangeEvent(source, propertyName, oldValue, newValue);

        try {
            for (int i = 0; i < v.size(); i++) {
                listener = (VetoableChangeListener) v.elementAt(i);
                listener.vetoableChange(evt);
            }
        } catch (PropertyVetoException pve) {
            // tell every listener that the value goes back to the old one
            PropertyChangeEvent veto = new PropertyChangeEvent(source, propertyName, newValue, oldValue);
            // Listeners after the one that vetoed also get the revert event, and any veto of it is
            // ignored, so the original exception is the one thrown.
            for (int i = 0; i < v.size(); i++) {
                try {
                    listener = (VetoableChangeListener) v.elementAt(i);
                    listener.vetoableChange(veto);
                } catch (PropertyVetoException vee) {
                }
            }
            throw pve;
        }
    }
}
