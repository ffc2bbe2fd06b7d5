package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** forwards item state changes to the owning dialog
 */
public final class ItemStateForwarder implements ItemListener {

    private BackupQuitDialog target;

    public ItemStateForwarder(BackupQuitDialog t) {
        target = t;
    }

    public final void itemStateChanged(ItemEvent event) {
        // Every event, selected or deselected, is passed on unfiltered.
        target.restorePhotoStateChanged(event);
    }

}
