/*
 * Adds to PropertyChangeSupport a second listener table, keyed by property name. Listeners
 * registered under a name go only into this table. firePropertyChange first lets the superclass
 * notify its own listeners and then calls each listener stored under the fired name.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public final class PropertyChangeRegistry
    extends PropertyChangeSupport
    implements Serializable {
  public Hashtable listeners;
  private Object source;

  public PropertyChangeRegistry(Object sourceBean) {
    super(sourceBean);
    source = sourceBean;
  }

  public final synchronized void addPropertyChangeListener(String p_sFieldName,
      PropertyChangeListener p_pclListener) {
    // The table is created on the first named registration.
    if (listeners == null) {
      listeners = new Hashtable();
    }
    Vector v_vListener;
    if (listeners.containsKey(p_sFieldName)) {
      v_vListener = (Vector) listeners.get(p_sFieldName);
    }
    else {
      v_vListener = new Vector();
    }
    // A listener added twice is stored twice and notified twice.
    v_vListener.addElement(p_pclListener);
    listeners.put(p_sFieldName, v_vListener);
  }

  public final synchronized void removePropertyChangeListener(String p_sFieldName,
      PropertyChangeListener p_pclListener) {
    if (listeners == null || !listeners.containsKey(p_sFieldName)) {
      return;
    }
    Vector v_vListener = (Vector) listeners.get(p_sFieldName);
    // Removes only the first match; an emptied list stays in the table.
    v_vListener.removeElement(p_pclListener);

  }

  public final void firePropertyChange(String p_sFeildName, Object p_oOldValue,
                                       Object p_oNewValue) {
    // An old value equal to the new one stops all notification, such as "a" to "a"; a null old
    // value always goes on.
    if (p_oOldValue != null && p_oOldValue.equals(p_oNewValue)) {
      return;
    }

    super.firePropertyChange(p_sFeildName, p_oOldValue, p_oNewValue);

    Hashtable v_htbListener = null;
    synchronized (this) {
      if (listeners == null || !listeners.containsKey(p_sFeildName)) {
        return;
      }
      // Copies are made under the lock and listeners run outside it, so a listener can add or
      // remove listeners without changing this round.
      v_htbListener = (Hashtable) listeners.clone();
    }

    Vector v_vListener = (Vector) ((Vector) v_htbListener.get(p_sFeildName)).clone();
    PropertyChangeEvent v_pceEvent = new PropertyChangeEvent(source,
        p_sFeildName, p_oOldValue, p_oNewValue);
    for (int i = 0; i < v_vListener.size(); i++) {
      PropertyChangeListener v_pclLis = (PropertyChangeListener) v_vListener.
          elementAt(i);
      v_pclLis.propertyChange(v_pceEvent);
    }
  }
}
