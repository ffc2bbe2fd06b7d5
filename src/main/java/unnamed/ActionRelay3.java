/*
 * Forwards every action event it receives to the onSaveSelected method of the BackupQuitDialog
 * given to its constructor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//	Relays action events to the dialog.
public final class ActionRelay3
        implements ActionListener
{
	private BackupQuitDialog target;

    public ActionRelay3(BackupQuitDialog truc)
    {
        target = truc;
   }

    public final void actionPerformed(ActionEvent actionevent)
    {
	target.onSaveSelected(actionevent);
    }

}
