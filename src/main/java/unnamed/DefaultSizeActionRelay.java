/*
 * Forwards each action event unchanged to the SavePhotoDialog it was built with, calling its
 * onDefaultSizeChanged handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class DefaultSizeActionRelay
    implements ActionListener
{
	private SavePhotoDialog controller;

	public DefaultSizeActionRelay(SavePhotoDialog savephotodialog)
	{
	    controller = savephotodialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
	    controller.onDefaultSizeChanged(e);
	}
}
