package unnamed;

/**
 * Notifier that builds a state change event for each notification.
 */

public final class ChangeNotifier extends ExceptionNotifier
{
public ChangeNotifier(Object source)
{
	super(source);
}public final void fireAfterChange(String aName, Object aValue)
{
	// Without a listener list nothing is built. Both fire methods build the same event from owner,
	// name and value.
	if (listeners == null)
		return;
	// create StateChangeEvent
	new StateChangeEvent(owner, aName, aValue);
}public final void fireBeforeChange(String aName, Object aValue)
{
	if (listeners == null)
		return;
	// create StateChangeEvent
	new StateChangeEvent(owner, aName, aValue);
}}
