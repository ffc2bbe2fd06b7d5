/*
 * Adapts an ActionListener event to BackupQuitDialog by handing every received action event to its
 * browsePhotoPath method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionForwarder3 implements ActionListener
{
	private BackupQuitDialog handler;

	public ActionForwarder3(BackupQuitDialog handler)
	{
		this.handler = handler;
	}

	/** forward action to handler */
	public final void actionPerformed(ActionEvent e)
	{
		handler.browsePhotoPath(e);
	}
} // end class
