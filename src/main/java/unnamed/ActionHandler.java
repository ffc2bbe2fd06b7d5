/*
 * Forwards every action event it receives to the onYes method of the CheckMailDialog passed to the
 * constructor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionHandler implements ActionListener
{
  private CheckMailDialog handler;

  public ActionHandler(CheckMailDialog dialogHandler)
  {
    handler = dialogHandler;
  }
  public final void actionPerformed(ActionEvent ae)
  {
    handler.onYes(ae);
  }
}
