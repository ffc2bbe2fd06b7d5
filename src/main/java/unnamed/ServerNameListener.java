/*
 * Forwards every action event it receives, unchanged, to confirmImport on the ImportPhotoDialog
 * given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ------------------------------------------------------------------------
// Forwards action events to the owning dialog.
// ------------------------------------------------------------------------

public final class ServerNameListener implements ActionListener {

/**
 * Set once by the constructor; a null dialog fails on the first event.
 */
public ImportPhotoDialog owner;

public ServerNameListener(ImportPhotoDialog dialog) {
    owner = dialog;
}

public final void actionPerformed(ActionEvent Event) {
    owner.confirmImport(Event);
}
}
