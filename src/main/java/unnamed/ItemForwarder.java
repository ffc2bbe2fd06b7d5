/*
 * Passes each item state change, such as a selection or deselection, unchanged to the
 * ImportDialog's onCopySelected handler.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
  Forwards item events to the ImportDialog.
*/
public final class ItemForwarder implements ItemListener
{
  public ItemForwarder(ImportDialog importdialog)
  {
    handler = importdialog;
  }
  public final void itemStateChanged(ItemEvent itemevent)
  {
    handler.onCopySelected(itemevent);
  }
  public ImportDialog handler;
}
