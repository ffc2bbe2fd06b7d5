package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event of the photo restore browse button to the dialog's browseRestorePhoto.
 */
public final class ActionRelayToG implements ActionListener
{
    private BackupQuitDialog target;
    public ActionRelayToG(BackupQuitDialog inQuitDialog)
    {
        target = inQuitDialog;
    }
    public final void actionPerformed(ActionEvent inActionEvent)
    {
        target.browseRestorePhoto(inActionEvent);
    }
}
