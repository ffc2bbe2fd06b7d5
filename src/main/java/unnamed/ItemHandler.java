/*
 * Passes each item state change straight to the onLinkSelected method of the ImportDialog given at
 * construction.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public final class ItemHandler implements ItemListener
{
  public ImportDialog owner;

  public ItemHandler(ImportDialog handler )
  {
    owner = handler ;
  }
  public final void itemStateChanged(ItemEvent ae)
  {
    owner.onLinkSelected(ae);
  }
}
