package unnamed;

import java.awt.event.ActionEvent;

/**
 * A dialog whose OK button ActionDelegate forwards to onOk.
 */
public interface Controller2
{
	public abstract void onOk(ActionEvent e);
}
