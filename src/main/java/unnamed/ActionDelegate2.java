/*
 * Forwards every action event it receives to the onCancel handler of the ImportDialog given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionDelegate2 implements ActionListener {
  public ImportDialog target;

  public ActionDelegate2(ImportDialog dialog) {
    target = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    target.onCancel(event);
  }
}
