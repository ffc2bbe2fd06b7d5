/*
 * Forwards each action event to the dialog's browseRestoreDatabase handler, so the dialog does all
 * the work.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class BrowseRestoreListener implements ActionListener {
	private BackupQuitDialog target;

	public BrowseRestoreListener(BackupQuitDialog target) {
		this.target = target;
	}
	public final void actionPerformed(ActionEvent e) {
		target.browseRestoreDatabase(e);
	}
}
