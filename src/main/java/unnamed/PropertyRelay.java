package unnamed;

/**
 * <pre>
 *
 * Relays property change events from a source bean to its owner.
 * 
 * </pre>
 * 
 */
public final class PropertyRelay
    implements java.beans.PropertyChangeListener
{
	private PersistentObject owner;
	private BaseBean source;

/**
 * setSource also registers this relay as a listener on the source.
 */
public PropertyRelay(BaseBean theSource, PersistentObject theOwner) {
	super();
	owner = theOwner;
	setSource(theSource);
}
/**
 * Forwards the events of the source to the owner.
 * For the modified property the owner's own state is sent along.
 */
public final void propertyChange(java.beans.PropertyChangeEvent changeEvent) {

	// Events from any bean other than the current source are ignored, such as events from a source
	// that was replaced.
	if(changeEvent.getSource() == source) {
    	if(changeEvent.getPropertyName().equals("modified")) {
            // The owner reports a change from its own modified field to its overall state. If the
            // source became modified while owner.modified is false, this fires false to true. If
            // the source became unmodified, the old value is true.
            boolean oldValue = !((Boolean)changeEvent.getNewValue()).booleanValue() || owner.modified;
			boolean newValue  = owner.isModified();
            owner.firePropertyChange(changeEvent.getPropertyName(),
                        new Boolean(oldValue), new Boolean(newValue));
    	}
    	else {
            owner.firePropertyChange(changeEvent.getPropertyName(),
            			changeEvent.getOldValue(), changeEvent.getNewValue());
        }
	}
}
/**
 * <pre>
 * This method observes the given source and relays events from it.
 * 
 * @param newSource the bean to observe
 * </pre>
 */
public final void setSource(BaseBean newSource) {

	// Remove this listener from its prior listener list
	if(source != null)
		source.removePropertyChangeListener(this);

	// Set the new listener.
	// We may, at times, not have a source.
	source = newSource;

	// Add this as a listener to the source
	if(source != null)
		source.addPropertyChangeListener(this);
}
}
