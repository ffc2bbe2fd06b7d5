/*
 * Passes each action event it receives, unchanged, to the target dialog's chooseTargetDirectory.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ForwardingActionListener implements ActionListener {
   public ImportPhotoDialog target;

   public ForwardingActionListener(ImportPhotoDialog target) {
      this.target = target;
   }

   public final void actionPerformed(ActionEvent e) {
      this.target.chooseTargetDirectory(e);
   }
}
