/*
 * Routes every action event it receives, whatever its source or command, to the ReplyDialog's
 * onCancel handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionForwarder7 implements ActionListener
{
 public ActionForwarder7(ReplyDialog hndl)
 {
  handler = hndl;
 }
 public final void actionPerformed(ActionEvent actionevent)
 {
  handler.onCancel(actionevent);
 }
 private ReplyDialog handler;
}
