/*
 * Hands each action event, unchanged, to the BackupQuitDialog it was created with by calling
 * browseRestorePhoto.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RestorePhotoActionRelay
    implements ActionListener
{
	private BackupQuitDialog owner;

	public RestorePhotoActionRelay(BackupQuitDialog backupquitdialog)
	{
	    owner = backupquitdialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
	    owner.browseRestorePhoto(e);
	}
}
