/*
 * Forwards each action event, unchanged, to the import dialog's browse handler so a control can
 * trigger browsing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionForwarder14 implements ActionListener {

  public ImportDialog target;

  public ActionForwarder14(ImportDialog target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    target.onBrowse(actionEvent);
  }
}
