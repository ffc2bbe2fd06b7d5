/*
 * Forwards each Swing action event, unchanged, to the held Controller2's onOk method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public  final class ActionDelegate implements ActionListener {

	private Controller2 m;

	public ActionDelegate(Controller2 om) {
		m = om;
	}

	public final void actionPerformed(ActionEvent evt) {

		m.onOk(evt);

	}

}
