/*
 * Relays each AWT action event unchanged to the ImportPhotoDialog given at construction by calling
 * its chooseFiles method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionForwarder4
implements ActionListener
{

        public ImportPhotoDialog target;

        public ActionForwarder4(ImportPhotoDialog importphotodialog)
        {
            target = importphotodialog;
        }

        public final void actionPerformed(ActionEvent actionevent)
        {
            target.chooseFiles(actionevent);
        }
}
