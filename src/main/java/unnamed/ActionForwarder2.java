package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionForwarder2 implements ActionListener {
	private ImportPhotoDialog handler;

	public ActionForwarder2(ImportPhotoDialog dialog) {
		handler = dialog;
	}

	/**
	 * Every action event, whatever its source, goes to showHelp.
	 */
	public final void actionPerformed(ActionEvent event) {
		handler.showHelp(event);
	}
}
