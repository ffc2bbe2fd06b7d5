package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class SavePhotoDialog_okButton_actionAdapter implements ActionListener {
	private SavePhotoDialog handler;

	public SavePhotoDialog_okButton_actionAdapter(SavePhotoDialog dialog) {
		handler = dialog;
	}

	/**
	 * Every action event, whatever its source, goes to onOk.
	 */
	public final void actionPerformed(ActionEvent event) {
		handler.onOk(event);
	}
}
