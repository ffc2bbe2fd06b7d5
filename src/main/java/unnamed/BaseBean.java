package unnamed;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

public abstract class BaseBean implements Cloneable, Modifiable, Serializable {
  /** Changes support manager. */
  public transient ObservablePropertySupport  changeSupport = new ObservablePropertySupport(this);

  /** Does this object has modifications or not. */
  public transient boolean modified = false;

  /** Do we fire property changes. */
  public transient boolean firing = true;

public abstract Object clone();

// append properties support
public final void firePropertyChange(String propName, Object oldValue, Object newValue) {
      changeSupport.firePropertyChange(propName, oldValue, newValue);
  }
public final void addPropertyChangeListener(PropertyChangeListener listener) {
    changeSupport.addPropertyChangeListener(listener);
  }
public final void removePropertyChangeListener(PropertyChangeListener listener) {
    changeSupport.removePropertyChangeListener(listener);
  }

/**
  * Sets the modified state and fires a "modified" property change when it changes.
  * @param modified boolean
  */
public void setModified(boolean modified) {
  if (modified == this.modified) {
    return;
  }
  // The previous state is captured before the overwrite so the event carries the old and new
  // values. Because equal values return early, listeners only see real transitions, e.g. false to
  // true once, however many setters run.
  boolean firedPropertyChangeWithoutDSChange = this.modified;
  this.modified = modified;
     firePropertyChange("modified",
                 new Boolean(firedPropertyChangeWithoutDSChange),
                 new Boolean(modified));
}

public abstract String toString();
}
