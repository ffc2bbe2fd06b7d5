package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to showRestoreOptions, whatever its source or command.
 */
public final class ActionRelay implements ActionListener {
  private BackupQuitDialog handler;
  
  public ActionRelay(BackupQuitDialog handler){this.handler = handler;}
  public final void actionPerformed(ActionEvent e){this.handler.showRestoreOptions(e);}
}
