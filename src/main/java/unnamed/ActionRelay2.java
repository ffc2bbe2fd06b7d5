/*
 * Calls clearPaths on the ImportPhotoDialog given at construction for every action event it
 * receives, passing the event through unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Forwards action events to the owning dialog
public final class ActionRelay2 implements ActionListener {
    public ImportPhotoDialog owner;

    public ActionRelay2(ImportPhotoDialog owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.clearPaths(event);
    }
}
