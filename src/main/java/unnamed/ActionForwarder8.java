/*
 * Forwards each action event it receives to the import dialog's cancelImport, so any control wired
 * to it cancels the import.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionForwarder8 implements ActionListener {
    public ImportPhotoDialog target;
    
    public ActionForwarder8(final ImportPhotoDialog target) {
        this.target = target;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.target.cancelImport(e);
    }
}
