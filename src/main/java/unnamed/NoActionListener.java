/*
 * Passes each action event to the mail-check dialog's onNo handler, so a button can be wired to
 * that response.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class NoActionListener implements ActionListener {
	private CheckMailDialog target;

	public NoActionListener(CheckMailDialog target) {
		this.target = target;
	}
	public final void actionPerformed(ActionEvent e) {
		target.onNo(e);
	}
}
