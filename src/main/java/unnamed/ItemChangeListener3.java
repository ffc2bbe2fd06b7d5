/*
 * Forwards every item state change to the dialog's restore-database toggle handler.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public final class ItemChangeListener3 implements ItemListener {
  public ItemChangeListener3(BackupQuitDialog target) {
		super();
    this.target = target;
	}
  private BackupQuitDialog target;
	public final void itemStateChanged(ItemEvent e) {
    target.onRestoreDatabaseToggled(e);
	}
}
