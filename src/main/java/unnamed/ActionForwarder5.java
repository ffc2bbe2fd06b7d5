/*
 * Relays each action event it receives to the onOk method of the ImportDialog given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionForwarder5
	implements ActionListener
{

	public ImportDialog target;

	public ActionForwarder5(ImportDialog newTarget)
	{
		target = newTarget;
	}

	public final void actionPerformed(ActionEvent event)
	{
		target.onOk(event);
	}
}
