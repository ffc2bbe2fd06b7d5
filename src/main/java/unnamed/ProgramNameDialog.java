package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
  Dialog listing program name records with add, modify and delete buttons.
*/
public final class ProgramNameDialog extends JDialog implements ActionListener 
{ public ProgramNameDialog
  (JDialog dialog, String title)
{ super(dialog, title, true);
   this.title = title;

   // With a null layout every child needs setBounds. 610 by 305 is the content size, which
   // addNotify later grows by the insets.
   getContentPane().setLayout(null);
   setSize(610, 305);
   // This reaches the overridden setVisible, which does not reload when passed false.
   setVisible(false);
   table.setModel(model);
   // This must follow setModel, because configureColumns finds each column by the localized header
   // the model supplies.
   scrollPane = model.configureColumns(table);
   getContentPane().add(scrollPane);
   scrollPane.setBounds(10, 15, 588, 245);
   selectionModel = table.getSelectionModel();
   // bindSelection switches to single selection and shows modify and delete on any selection
   // change.
   model.bindSelection(selectionModel, modifyButton, deleteButton);
   // The buttons sit in one row with glue between them.
   buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
   getContentPane().add(buttonPanel);
   buttonPanel.setBounds(5, 270, 600, 30);
   addButton.setText(Messages.messages.getString("ADDBUT"));
   addButton.setActionCommand("add");
   buttonPanel.add(addButton);
   buttonPanel.add(Box.createHorizontalGlue());
   modifyButton.setText(Messages.messages.getString("MODIF"));
   modifyButton.setActionCommand("modif");
   buttonPanel.add(modifyButton);
   buttonPanel.add(Box.createHorizontalGlue());
   deleteButton.setText(Messages.messages.getString("REMOPER"));
   deleteButton.setActionCommand("del");
   buttonPanel.add(deleteButton);
   buttonPanel.add(Box.createHorizontalGlue());
   closeButton.setText(Messages.messages.getString("CLOSEW"));
   closeButton.setActionCommand("close");
   buttonPanel.add(closeButton);
   closeButton.addActionListener(this);
   modifyButton.addActionListener(this);
   deleteButton.addActionListener(this);
   addButton.addActionListener(this);
   // Modify and delete stay hidden until a row is selected.
   deleteButton.setVisible(false);
   modifyButton.setVisible(false);
 }
/**
   Reloads the program records for the title into the table.
*/
 public final void reloadItems()
 { items.removeAllElements();
   // model.rows is set only when the load succeeds. After the first success it is this same
   // vector, so clearing items empties the shown rows too.
   if (AppMain.appContext.connection.dataOps.loadProgramConfigs(items, title))
   { model.rows = items;
     table.revalidate();
   }
 }
/**
   Reloads the items before the dialog is shown.
*/
 public final void setVisible(boolean visible) 
 { if(visible)
     reloadItems();
   // The dialog is modal and super.setVisible(true) blocks, so the reload has to come before it.
   super.setVisible(visible); 
 }
/**
   On the first call, grows the dialog by its insets and centers it.
*/
 public final void addNotify() 
 { Dimension dimension = getSize();
   super.addNotify();
   // The flag ensures the dialog is grown and centered once, even if the peer is created again.
   if(notified)
     return;
   notified = true;
   Insets insets = getInsets();
   setSize(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height);
   AppMain.centerDialog(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height, this);
 }
/**
   Receives action events when the user fires any actions.
*/
 public final void actionPerformed(ActionEvent event) 
 { if(event.getActionCommand().equals("close"))
   { super.setVisible(false);
     dispose();
     return;
   }
   int i;
   // Modify does nothing when no row is selected.
   if((event.getActionCommand().equals("modif")
     && -1 != (i = selectionModel.getMinSelectionIndex())) )
   { setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     DbDriverBase dbdriver = (DbDriverBase)items.elementAt(i);
     ProgramEntryDialog programentrydialog = new ProgramEntryDialog(AppMain.mainFrame, dbdriver, title);
     programentrydialog.showAndGetResult();
     setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     scrollPane.repaint();
   }
   if (event.getActionCommand().equals("add"))
   { DbDriverBase dbdriver1 = DbDriverBase.create(AppMain.appContext.connection);
     setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     // A new record always takes the dialog title as its element key.
     dbdriver1.setElemKey(title);
     // If a row is selected, the new record is seeded with that row's install directory and second name.
     if((i = selectionModel.getMinSelectionIndex()) != -1)
     { ConfigEntry dbdriver2 = (DbDriverBase) items.elementAt(i); 
       dbdriver1.setName(dbdriver2.getInstallDirectory  ());
       dbdriver1.setSecondName (dbdriver2.getSecondName());

     }
     ProgramEntryDialog programentrydialog1 = new ProgramEntryDialog(AppMain.mainFrame, dbdriver1, title);
     String s3 = programentrydialog1.showAndGetResult();
     setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     // A null result means the entry dialog was cancelled, so nothing is added.
     if(s3 != null)
     { items.addElement(dbdriver1);
       model.rows = items;
       // clearSelection fires valueChanged, which shows the buttons. They must be hidden after
       // this call.
       selectionModel.clearSelection();
       deleteButton.setVisible(false);
       modifyButton.setVisible(false);
     }
     setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     table.revalidate();
     scrollPane.repaint();
   }
   if (event.getActionCommand().equals("del"))
   if(-1 != (i = selectionModel.getMinSelectionIndex()))
   { setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     ConfigEntry dbdriver3 = (DbDriverBase)items.elementAt(i);
    try
     { dbdriver3.delete();
       // The "prgname" cache is reloaded whether delete succeeds or fails. On failure the row
       // stays in the list.
       AppMain.appContext.connection.dbAccess.commitTransaction (dbdriver3.getSnapshot (),"prgname");
     }
     catch(DataException dataexception)
     { AppMain.appContext.connection.dbAccess.commitTransaction (dbdriver3.getSnapshot (),"prgname");
       String s5 = new StringBuffer().append("Prgname key ").append(dbdriver3.getElemKey()).append(" ").append(dbdriver3.getFirstName()).toString();
       new ErrorDialog(dataexception, "DELETEDATA", s5);
       setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
       return;
     }
     // The row is removed only after delete succeeded.
     items.removeElementAt(i);
     model.rows = items;
     selectionModel.clearSelection();
     deleteButton.setVisible(false);
     modifyButton.setVisible(false);
     table.revalidate();
     scrollPane.repaint();
     setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     return;
   }
}
/**
  Item model to be displayed in the program table
*/
 private final class ProgramTableModel extends AbstractTableModel 
  implements ListSelectionListener
 { public ProgramTableModel()
   { owner = ProgramNameDialog.this;
     rows = null;
     selection = null;
     columnNames = new String [] { Messages.messages.getString  ("NB"), Messages.messages.getString  ("FEXT"), Messages.messages.getString  ("DIRINS"), Messages.messages.getString    ("PFNAME")};
   }
  /**
    Binds the selection model and the buttons it shows.
  */
   public final void bindSelection(ListSelectionModel listselectionmodel, JButton btn_modify, JButton btn_delete) 
   { modifyButton = btn_modify;
     deleteButton = btn_delete;
     selection = listselectionmodel;
     // getMinSelectionIndex is the only selected row.
     selection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
     selection.addListSelectionListener(this);
   }
 /**
   Shows the modify and delete buttons when the selection changes.
 */
   public final void valueChanged(ListSelectionEvent event) 
   { modifyButton.setVisible(true);
     deleteButton.setVisible(true);
   }
 /**
   Gets the class of the first row's value in the column, or the class of the title.
 */
   public final Class getColumnClass(int i) 
   { Object obj = getValueAt(0, i);
     if(obj != null)
       return obj.getClass();
     else
       return owner.title.getClass();
   }
  /**
     Gets the number of columns
 */
   public final int getColumnCount()
   { return columnNames.length; }

  /**
     Gets the column name
 */
   public final String getColumnName(int i) 
   { return columnNames[i]; }

 /**
    Gets the total number of rows
 */
   public final int getRowCount()
   { return rows != null ? rows.size() : 0; }

 /**
   Gets a value to be display in the cell
 */
   public final Object getValueAt(int row, int col) 
   { ConfigEntry configentry = (DbDriverBase)rows.elementAt(row);
     switch(col)
     { case 0:
         return new Integer(row + 1);

       case 1:
         return configentry.getFirstName();

       case 2:
         return configentry.getInstallDirectory();

       case 3:
         return configentry.getSecondName();
     }
     // Any column past 3 shows three spaces.
     return "   ";
   }

 /**
   No cell is editable.
 */
   public final boolean isCellEditable(int i, int j) 
   { return false; }

 /**
   Configures the table columns and returns a scroll pane containing the table
 */
   public final JScrollPane configureColumns(JTable jtable) 
   { jtable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
     TableColumn tablecolumn = jtable.getColumn(Messages.messages.getString    ("NB"));
     tablecolumn.setPreferredWidth(35);
     tablecolumn = jtable.getColumn(Messages.messages.getString  ("FEXT"));
     tablecolumn.setPreferredWidth(80);
     tablecolumn = jtable.getColumn(Messages.messages.getString  ("DIRINS"));
     tablecolumn.setPreferredWidth(290);
     tablecolumn = jtable.getColumn(Messages.messages.getString  ("PFNAME"));
     tablecolumn.setPreferredWidth(175);
     JScrollPane jscrollpane = new JScrollPane();
     jscrollpane.setOpaque(true);
     jscrollpane.getViewport().add(jtable);
     return jscrollpane;
   }

   public Vector rows;
   public ListSelectionModel selection;
   public JButton modifyButton;
   public JButton deleteButton;
   public final String[] columnNames;
   private final ProgramNameDialog owner;

 }
  public Vector items = new Vector();
  public boolean notified = false;
  public ProgramTableModel model = new ProgramTableModel();
  public JTable table = new JTable();
  public JPanel buttonPanel = new JPanel();
  public JButton addButton = new JButton();
  public JButton modifyButton = new JButton();
  public JButton deleteButton = new JButton();
  public JButton closeButton = new JButton();
  public ListSelectionModel selectionModel;
  public JScrollPane scrollPane; 
  public String title;
}
