/*
 * Adapts a BackupQuitDialog to ActionListener, passing each action event unchanged to that
 * dialog's onHelpClicked.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionForwarder11 implements ActionListener {
   private BackupQuitDialog handler;

   public ActionForwarder11(BackupQuitDialog dialog) {
      handler = dialog;
   }

   // Forward the call to the implementation.
   public final void actionPerformed(ActionEvent event) {
      handler.onHelpClicked(event);
   }
}
