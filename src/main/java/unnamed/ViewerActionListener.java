/*
 * Action listener that keeps a reference to its owning CheckMailDialog and takes no action when an
 * event arrives.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ViewerActionListener implements ActionListener {

  private CheckMailDialog owner;


  /*
   Keeps the owning dialog.
   */
  public ViewerActionListener(CheckMailDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
  }
}
