package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Sends every item event, from whatever source it is added to, to the dialog's photoOnlyStateChanged.
 */
public final class ItemStateDelegate implements ItemListener
{
	private BackupQuitDialog target;

	/**
	 * Forwards item events to the given dialog.
	 */
	public ItemStateDelegate(BackupQuitDialog dialog)
	{
		super();
		target = dialog;
	}
	public final void itemStateChanged(ItemEvent e)
	{
		target.photoOnlyStateChanged(e);
	}
}
