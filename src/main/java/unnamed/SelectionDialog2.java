/*
 * Shows a modal table of database objects from which the user picks one or deletes one.
 * showAndGetSelection makes the dialog visible, which blocks because it is modal, and returns
 * selected once onSelect or onClose hides it. The dialog, its table model and the caller share one
 * Vector, so a removal changes the caller's list as well as the table. The select and remove
 * buttons start disabled and are handed, together with the selection model, to the table model's
 * setup.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public final class SelectionDialog2 extends JDialog {
   public Vector items = new Vector();
   public DatabaseObject selected = null;
   public boolean addNotifyDone = false;
   public ListTableModel tableModel = new ListTableModel();
   public ListSelectionModel selectionModel;
   public JScrollPane scrollPane = new JScrollPane();
   public JTable table = new JTable();
   public JButton selectButton = new JButton();
   public JButton closeButton = new JButton();
   public JButton removeButton = new JButton();
   public JPanel buttonPanel = new JPanel();

   public SelectionDialog2(JFrame parent, Vector items) {
      super(parent, true);
      // The caller's Vector is kept, not copied, and onRemove deletes from it.
      this.items = items;
      getContentPane().setLayout(null);
      setSize(400, 282);
      setVisible(false);
      setTitle(Messages.messages.getMessage("QDIALTITLE"));
      table.setModel(tableModel);
      // The table model supplies the scroll pane, replacing the one created with the field.
      scrollPane = tableModel.createScrollPane(table);
      selectionModel = table.getSelectionModel();
      getContentPane().add(scrollPane);
      scrollPane.setBounds(12, 12, 372, 216);
      scrollPane.getViewport().add(table);
      table.setBounds(0, 0, 369, 213);
      tableModel.rows = this.items;
      tableModel.setup(selectionModel, selectButton, removeButton);
      selectButton.setText(Messages.messages.getMessage("SELBUT"));
      closeButton.setText(Messages.messages.getMessage("CLOSEW"));
      removeButton.setText(Messages.messages.getMessage("REMOPER"));
      buttonPanel.setBounds(5, 240, 390, 30);
      getContentPane().add(buttonPanel);
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
      buttonPanel.add(selectButton);
      buttonPanel.add(Box.createHorizontalGlue());
      buttonPanel.add(closeButton);
      buttonPanel.add(Box.createHorizontalGlue());
      buttonPanel.add(removeButton);
      selectButton.setEnabled(false);
      removeButton.setEnabled(false);
      ActionListener actionListener = new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            Object source = event.getSource();
            if (source == selectButton) {
               onSelect(event);
               return;
            }
            if (source == closeButton) {
               onClose(event);
               return;
            }
            if (source == removeButton) {
               onRemove(event);
            }
         }
      };
      selectButton.addActionListener(actionListener);
      closeButton.addActionListener(actionListener);
      removeButton.addActionListener(actionListener);
   }

   public final DatabaseObject showAndGetSelection() {
      super.setVisible(true);
      return selected;
   }

   /**
    * The size is read before super.addNotify, while it is still 400 by 282; once the peer exists
    * the insets are added, so insets of 4 per side and 23 on top give 408 by 309. The resize runs
    * only once.
    */
   public final void addNotify() {
      Dimension d = getSize();
      super.addNotify();
      if (addNotifyDone) {
         return;
      }
      addNotifyDone = true;
      Insets insets = getInsets();
      setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
      AppMain.centerDialog(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height, this);
   }

   public final void onSelect(ActionEvent event) {
      // getMinSelectionIndex returns -1 when nothing is selected, and elementAt(-1) then throws,
      // so a row must be selected before this runs.
      int index = selectionModel.getMinSelectionIndex();
      selected = (DatabaseObject) items.elementAt(index);
      super.setVisible(false);
   }

   public final void onClose(ActionEvent event) {
      selected = null;
      super.setVisible(false);
   }

   public final void onRemove(ActionEvent event) {
      int index = selectionModel.getMinSelectionIndex();
      DatabaseObject item;
      selected = item = (DatabaseObject) items.elementAt(index);
      try {
         // The item is deleted first; only when delete succeeds is it taken out of the Vector and
         // the view reset, so after a DataException the list is unchanged.
         item.delete();
         items.removeElementAt(index);
         // the row is gone: nothing is selected until another row is clicked
         selectionModel.clearSelection();
         selectButton.setEnabled(false);
         removeButton.setEnabled(false);
         // rows already refers to items, so this keeps the model pointed at the shrunken Vector
         // before the table is revalidated and repainted.
         tableModel.rows = items;
         table.revalidate();
         scrollPane.repaint();
      } catch (DataException e) {
         ErrorDialog exceptionDialog = new ErrorDialog(e, "DELETEDATA", "Tquery");
         exceptionDialog = null;
         Messages.showMessage((JFrame) null, true, "PRODUCT", "OPFAIL", "", "ERROR");
      }
   }
}
