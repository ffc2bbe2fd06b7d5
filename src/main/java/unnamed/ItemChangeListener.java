/*
 * Receives item-state events and keeps the CheckMailDialog passed at construction as its owner.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public final class ItemChangeListener
    implements ItemListener
{

    public ItemChangeListener(CheckMailDialog checkmaildialog)
    {
        owner = checkmaildialog;
    }

    public final void itemStateChanged(ItemEvent itemevent)
    {
    }

    private CheckMailDialog owner;
}
