/*
 * Forwards every action event it receives, unchanged, to the onBrowse method of the
 * SavePhotoDialog given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ControllerActionListener implements ActionListener

{
    private SavePhotoDialog dialog;
	public ControllerActionListener(SavePhotoDialog d)
    
	{
        dialog = d;
    }
	public final void actionPerformed(ActionEvent e)
    
	{
        dialog.onBrowse(e);
    }
}
