/*
 * Forwards each action event it receives to the addPhonebookAddress method of the SavePhotoDialog
 * given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionForwarder6 implements ActionListener {
    private SavePhotoDialog target;

    public ActionForwarder6(SavePhotoDialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        this.target.addPhonebookAddress(event);
    }
}
