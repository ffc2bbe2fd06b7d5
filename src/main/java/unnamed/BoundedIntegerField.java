package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.Serializable;

/**
 * Set-up a text field which have to contain only a specified integer number. The
 * default range is defined between 0 and ten, but it is possible to define an
 * other range value.
 */
public final class BoundedIntegerField extends NumericTextField implements Serializable {
	// Change support.
	private VetoableSupport vetoSupport = new VetoableSupport(this);
	/**
	 * Veto and change events for increment are fired through these two helpers, not through the
	 * superclass.
	 */
	private ObservablePropertySupport changeSupport = new ObservablePropertySupport(this);

	// Constructors.
	public BoundedIntegerField() {
		// Default increment, minimum and maximum.
		try {
			// A vetoed default is swallowed here, so increment keeps its previous value and
			// construction still succeeds.
			setIncrement(1);
		} catch (PropertyVetoException e) {}
		// Bounds are assigned directly, so no veto or change events fire and columns is only
		// computed later, in addNotify.
		minimum = 0;
		maximum = 10;
	}

	// Code fired when minimum changes. Once initialized, the width is recalculated
	// accordingly.
	public final void setMinimum(int minimumValue) throws PropertyVetoException {
		// The width is the digit count of the wider bound, minus sign included: minimum -100 and
		// maximum 50 give max(4, 2) = 4.
		super.setMinimum(minimumValue);
		if (initialized)
			// Compute the maximum size field.
			columns =
				java.lang.Math.max(
					java.lang.Integer.toString(minimum).length(),
					java.lang.Integer.toString(maximum).length());
	}

	// Code fired when maximum changes. Once initialized, the width is recalculated
	// accordingly.
	public final void setMaximum(int maximumValue) throws PropertyVetoException {
		super.setMaximum(maximumValue);
		if (initialized)
			// Compute the maximum size field.
			columns =
				java.lang.Math.max(
					java.lang.Integer.toString(minimum).length(),
					java.lang.Integer.toString(maximum).length());
	}

	// Code fired when increment changes.
	public final void setIncrement(int incrementValue) throws PropertyVetoException {
		// No change to value. Exit.
		if (increment == incrementValue)
			return;
		java.lang.Integer oldValue = new java.lang.Integer(increment);
		java.lang.Integer newValue = new java.lang.Integer(incrementValue);
		// The veto fires before the assignment, so a PropertyVetoException leaves increment
		// unchanged and no change event is sent.
		vetoSupport.fireVetoableChange("increment", oldValue, newValue);
		increment = incrementValue;
		changeSupport.firePropertyChange("increment", oldValue, newValue);
	}

	// Value as text.
	public final java.lang.String getValueText() {
		return String.valueOf(value);
	}

	/**
	 * Overrides addNotify method.
	 */
	public final void addNotify() {
		columns =
			java.lang.Math.max(
				java.lang.Integer.toString(minimum).length(),
				java.lang.Integer.toString(maximum).length());
		String stringWithEnoughCharacters = java.lang.Integer.toString(value);
		// columns is set before super.addNotify() runs; the field is then marked unmodified.
		super.addNotify();
		setModified(false);
	}

	/**
	 * PropertyChangeListener support.
	 * @param listener java.beans.PropertyChangeListener
	 */
	public final synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		// Listeners are registered twice, so they get increment events from changeSupport as well
		// as the superclass events. Removal must mirror this.
		super.addPropertyChangeListener(listener);
		changeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * PropertyChangeListener support.
	 * @param listener java.beans.PropertyChangeListener
	 */
	public final synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		super.removePropertyChangeListener(listener);
		changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Determine whether current value is within minimum and maximum values.
	 *
	 * @return boolean
	 */
	public final boolean isInRange() {
		// Value is assumed to be outside of range.
		boolean isInRange = false;
		// Wrap in try block. 
		// Any parsing errors will default to false.
		try {
			// Get text in field.
			java.lang.String textValue = textField.getText();
			// The field text is checked, not value. Empty, non-numeric or beyond-int text ends in
			// false. Bounds are inclusive: with 0..10, "10" passes and "11" fails.
			java.lang.Integer myText;
			// Covert text to an number.
			if ((myText = new java.lang.Integer(textValue)).intValue() >= minimum
				&& myText.intValue() <= maximum) {
				// Text is as an integer. Value is in range.
				isInRange = true;
			}
		} catch (Exception e) {
			// Exception occurred. Value is still assumed to be out of range.
		}
		return isInRange;
	}
}
