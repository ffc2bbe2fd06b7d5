package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event of the OK button to the dialog's okPressed.
 */
public final class OkListener implements ActionListener
{
    private BackupQuitDialog target;
    public OkListener(BackupQuitDialog inQuitDialog)
    {
        target = inQuitDialog;
    }
    public final void actionPerformed(ActionEvent inActionEvent)
    {
        target.okPressed(inActionEvent);
    }
}
