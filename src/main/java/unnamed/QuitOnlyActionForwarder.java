package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the backup quit dialog.
 */
public final class QuitOnlyActionForwarder implements ActionListener {
	private BackupQuitDialog target;
/**
 * QuitOnlyActionForwarder constructor.
 */
public QuitOnlyActionForwarder(BackupQuitDialog target) {
    super();
    this.target = target;
}
/**
 * actionPerformed method comment.
 */
public final void actionPerformed(ActionEvent aevent) {
    // Every event is passed on unchanged; target must be non-null.
    target.hideAllOptions(aevent);
}
}
