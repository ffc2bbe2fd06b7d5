/*
 * Forwards each item-state event from the component it listens to on to the owning dialog's
 * secondDriveStateChanged handler.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public final class ItemChangeListener2 implements ItemListener {

    private BackupQuitDialog owner;

    public ItemChangeListener2(BackupQuitDialog owner) {
        this.owner = owner;
    }

    public final void itemStateChanged(ItemEvent e) {
        owner.secondDriveStateChanged(e);
    }

}
