package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event of the database restore browse button to the dialog's browseRestoreDatabase.
 */
public final class ForwardingActionListenerD implements ActionListener
{
    private BackupQuitDialog target;
    public ForwardingActionListenerD(BackupQuitDialog inQuitDialog)
    {
        target = inQuitDialog;
    }
    public final void actionPerformed(ActionEvent inActionEvent)
    {
        target.browseRestoreDatabase(inActionEvent);
    }
}
