/*
 * Passes each action event it receives unchanged to onCancelClicked of the dialog given to the
 * constructor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionForwarder9
  implements ActionListener
{
  private BackupQuitDialog target;

  public ActionForwarder9(BackupQuitDialog t)
  {
    this.target = t;
  }

  public final void actionPerformed(ActionEvent e) {
    this.target.onCancelClicked(e);
  }
}
