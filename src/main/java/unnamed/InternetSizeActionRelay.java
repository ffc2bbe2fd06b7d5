/*
 * Passes every action event it receives straight to the SavePhotoDialog given at construction, via
 * onInternetSizeChanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class InternetSizeActionRelay
    implements ActionListener
{
	private SavePhotoDialog controller;

	public InternetSizeActionRelay(SavePhotoDialog savephotodialog)
	{
	    controller = savephotodialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
	    controller.onInternetSizeChanged(e);
	}
}
