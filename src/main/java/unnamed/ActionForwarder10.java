/*
 * Adapts an ActionListener to the dialog held in the field, so each action event it receives is
 * passed unchanged to that dialog's onHelp method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 */
 
public final class ActionForwarder10 implements ActionListener {
	private SavePhotoDialog controller;
/**
 * ActionForwarder10 Listener adapter
 */
public ActionForwarder10(SavePhotoDialog controller1) {
	controller = controller1;
}
/**
 * actionPerformed implement the actionPerformed method 
 */
public final void actionPerformed(ActionEvent event) {
	controller.onHelp(event);
} 
}
