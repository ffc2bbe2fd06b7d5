/*
 * Extends PropertyChangeSupport with its own table of listeners registered for one property name.
 * The named add and remove methods override the superclass ones, so listeners registered by name
 * go into a Hashtable of Vectors keyed by property, not into the superclass registry.
 * firePropertyChange first lets the superclass notify its listeners, then notifies the named
 * listeners for that property from copies taken under the lock.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public final class ObservablePropertySupport
	extends PropertyChangeSupport
	implements Serializable {
	/**
	 * Created lazily on the first named add, so it stays null until then and every reader checks
	 * for null.
	 */
	public Hashtable listenersByProperty;
	private Object source;

	public ObservablePropertySupport(Object source) {
		super(source);
		this.source = source;
	}

	public final synchronized void addPropertyChangeListener(
		String property,
		PropertyChangeListener listener) {
		if (listenersByProperty == null) {
			listenersByProperty = new Hashtable();
		}
		Vector listeners;
		if (listenersByProperty.containsKey(property)) {
			listeners = (Vector)listenersByProperty.get(property);
		} else {
			listeners = new Vector();
		}
		listeners.addElement(listener);
		// Re-putting an existing Vector is harmless; the put matters only when a new Vector was
		// created above.
		listenersByProperty.put(property, listeners);
	}

	public final synchronized void removePropertyChangeListener(
		String property,
		PropertyChangeListener listener) {
		if (listenersByProperty == null
			|| !listenersByProperty.containsKey(property))
			return;
		Vector listeners;
		listeners = (Vector)listenersByProperty.get(property);
		// An emptied Vector stays in the table, so containsKey remains true and firing just walks
		// an empty copy.
		listeners.removeElement(listener);
	}

	public final void firePropertyChange(
		String propertyName,
		Object oldVal,
		Object newVal) {
		// An unchanged non-null value fires nothing; a change from null to null still passes this
		// check.
		if (oldVal != null && oldVal.equals(newVal))
			return;
		super.firePropertyChange(propertyName, oldVal, newVal);
		Hashtable listeners = null;
		synchronized (this) {
			if (listenersByProperty == null
				|| !listenersByProperty.containsKey(propertyName))
				return;
			// The table copy is shallow; the property's Vector is copied before listeners run outside the lock.
			listeners = (Hashtable)listenersByProperty.clone();
		}
		Vector propertyListeners = (Vector)((Vector)listeners.get(propertyName)).clone();
		// The event names the source given at construction.
		PropertyChangeEvent event =
			new PropertyChangeEvent(source, propertyName, oldVal, newVal);
		for (int i = 0; i < propertyListeners.size(); i++) {
			PropertyChangeListener listener;
			listener = (PropertyChangeListener)propertyListeners.elementAt(i);
			listener.propertyChange(event);
		}
	}
}
