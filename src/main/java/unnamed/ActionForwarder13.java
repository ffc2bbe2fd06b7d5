/*
 * Routes every action event it receives to the onCancel method of the dialog given to the
 * constructor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionForwarder13 implements ActionListener {
	private SavePhotoDialog handler;

	public ActionForwarder13(SavePhotoDialog dialog) {
		handler = dialog;
	}

	public final void actionPerformed(ActionEvent event) {
		handler.onCancel(event);
	}
}
