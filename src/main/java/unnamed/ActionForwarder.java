/*
 * Holds the dialog given at construction and calls it directly on whichever thread delivers the
 * event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the dialog's browseSecondDrive.
 */
public final class ActionForwarder implements ActionListener
{
    private BackupQuitDialog target;

    public ActionForwarder(BackupQuitDialog inQuitDialog)
    {
        target = inQuitDialog;
    }

    public final void actionPerformed(ActionEvent inActionEvent)
    {
        target.browseSecondDrive(inActionEvent);
    }
}
