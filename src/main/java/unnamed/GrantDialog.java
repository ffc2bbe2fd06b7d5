/*
 * Modal dialog listing the access-right rows of one grantee in a JTable backed by ModeTableModel,
 * with buttons to add, revoke, close and open help. setGrantee loads the rows and stores the
 * grantee. It should run before adding, because addGrant writes grantee into each new record.
 * Adding asks for a person through AddFromPhoneDialog, inserts and commits a DbItem, then appends
 * it to rows. Revoking deletes the selected record, unless its primKey is "o", and removes it from
 * rows. The rows vector is shared with the table model, so selection indices point straight into
 * it.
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

public final class GrantDialog extends JDialog {

	public String grantee;

	/**
	 * Only MODE_VIEW is tested. Any other mode value gets the editing setup.
	 */
	public static int MODE_VIEW = 1;

	public static int MODE_EDIT = 2;

	/**
	 * Set on the first addNotify so the size correction below is applied once.
	 */
	public boolean initialized = false;

	public JScrollPane tableScroll;

	public JTable table;

	public JButton addButton = new JButton();

	public JButton revokeButton = new JButton();

	public JButton closeButton = new JButton();

	public ModeTableModel tableModel = new ModeTableModel(ModeTableModel.MODE_GROUPS);

	public ListSelectionModel selectionModel;

	public JPanel buttonPanel = new JPanel();

	/**
	 * Assigned to tableModel.rows, so additions and removals here are what the table shows.
	 */
	public Vector rows = new Vector();

	public GrantDialog(JFrame frame, String titleName, int mode) {
		super(frame, true);
		setTitle(Messages.messages.getFormattedMessage("GRANTDIALTITLE", titleName));
		setModal(true);
		// With a null layout, each component below is placed by explicit bounds.
		getContentPane().setLayout(null);
		setSize(469, 313);
		setVisible(false);

		table = new JTable(tableModel);
		tableScroll = tableModel.createTablePane(table);
		selectionModel = table.getSelectionModel();

		// In edit mode the selection model is bound to revokeButton. In view mode it is bound to
		// closeButton.
		if (mode != MODE_VIEW) {
			tableModel.bindControls(selectionModel,revokeButton,revokeButton,null);
		} else {
			tableModel.bindControls(selectionModel,closeButton,closeButton,null);
		}

		getContentPane().add(tableScroll);
		tableScroll.setBounds(12, 12, 446, 252);
		tableScroll.getViewport().add(table);
		table.setBounds(0, 0, 443, 249);
		addButton.setText(Messages.messages.getMessage("ADDBUT"));
		revokeButton.setText(Messages.messages.getMessage("REVBUT"));
		closeButton.setText(Messages.messages.getMessage("CLOSEW"));

		buttonPanel.setBounds(5, 276, 459, 30);
		getContentPane().add(buttonPanel);

		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(addButton);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(revokeButton);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(closeButton);
		JButton helpButton = new JButton(Messages.messages
				.getMessage("HELP"));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(helpButton);

		// Add at end
		buttonPanel.add(Box.createHorizontalGlue());
		helpButton.addActionListener(new ActionListener() {
			public final void actionPerformed(
					ActionEvent event) {
				AppMain.openHelp("naming_i.htm");
			}
		});

		// Revoke starts disabled, and the add and revoke actions disable it again after clearing
		// the selection. In view mode adding is never possible.
		revokeButton.setEnabled(false);
		if (mode == MODE_VIEW)
			addButton.setEnabled(false);

		// One listener serves all three buttons and tells them apart by the event source.
		ActionListener al = new ActionListener() {

			public final void actionPerformed(ActionEvent e) {
				Object object = e.getSource();
				if (object == addButton) {
					addGrant(e);
				} else if (object == revokeButton) {
					revokeGrant(e);
				} else if (object == closeButton) {
					close(e);
				}
			}
		};

		addButton.addActionListener(al);
		revokeButton.addActionListener(al);
		closeButton.addActionListener(al);
	}

	public final void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	public final void setGrantee(String registered) {
		
		// On a return of -1 the model keeps its current rows. The grantee is stored either way.
		int count = AppMain.appContext.connection.dataOps.queryAccessRightsByElement(rows, registered);
		if (count != -1) 
			tableModel.rows = rows;
		this.grantee = registered;
	}

	public final void addNotify() {
		// The size is read before the peer exists, so the insets are added to the designed
		// 469x313. For example, insets of 4, 4, 23 and 4 give 477x340.
		Dimension size = getSize();
		super.addNotify();
		if (!initialized) {
			initialized = true;
			Insets ins = this.getInsets();
			setSize(ins.left + ins.right + size.width, ins.top + ins.bottom
					+ size.height);
			AppMain.centerDialog(ins.left + ins.right + size.width, ins.top + ins.bottom
					+ size.height, this);
		}
	}

	public final void addGrant(ActionEvent event) {
		// The selection is cleared and revoke disabled before the modal person dialog opens.
		selectionModel.clearSelection();
		revokeButton.setEnabled(false);
		DbItem record = DbItem.fromRecord(AppMain.appContext.connection);

		AddFromPhoneDialog addUser = new AddFromPhoneDialog(AppMain.mainFrame,true,"ADDPERS");
		addUser.show();
		// Cancelling leaves the database and the list untouched.
		if (addUser.cancelled) {
			addUser.dispose();
			return;
		} 
		
		DateTimeAccess clientData = addUser.buildRecord();
				
		// The grantee and the chosen person's label and comment go into the record, with fixed
		// keys "p" and "g". Since "g" is never "o", revokeGrant will accept these rows.
		record.setAccessKey(grantee);
		record.setSchemaPrefix(clientData.getLabel());
		record.setUrlName(clientData.getComment());
		record.setDataIdKey("p");
		record.setPrimKey("g");
		
		try {
			record.add();
			// commitTransaction is called with the same arguments whether add succeeds or fails.
			AppMain.appContext.connection.dbAccess.commitTransaction(record.getData(),"author");
		} catch (DataException exc) {
			AppMain.appContext.connection.dbAccess.commitTransaction(record.getData(),"author");
			addUser.dispose();
			// ErrorDialog shows itself from its constructor, so the reference is not needed
			// afterwards.
			ErrorDialog myInfo = new ErrorDialog(exc,"ERRACC"," ");
			myInfo = null;
			Messages.showMessage(null,true,"PRODUCT","OPFAIL"," ","ERROR");
			return;
		}
		
		// Appended only after a successful add, then the table is revalidated and repainted to
		// show the new row.
		rows.addElement(record);
		tableModel.rows = rows;
		table.revalidate();
		tableScroll.repaint();

		addUser.dispose();

	}

	public final void revokeGrant(ActionEvent event) {
		// Only the lowest selected index is used, so a multiple selection revokes a single row.
		int row = selectionModel.getMinSelectionIndex();
		selectionModel.clearSelection();
		revokeButton.setEnabled(false);

		if (row >= 0) {
			DbItem record = (DbItem) rows.elementAt(row);
			// Rows whose primKey is "o" cannot be revoked. A warning is shown and nothing is
			// deleted.
			if(record.getPrimKey().equals("o")){
				Messages.showMessage(null,true,"PRODUCT","REVOKERR"," ","WARNING");
				return;
			}
			
				try {
					record.delete();
					// As in addGrant, the commit runs on both the success and the failure path.
					AppMain.appContext.connection.dbAccess.commitTransaction(record.getData(),"accesright");
				} catch (DataException exc) {
					AppMain.appContext.connection.dbAccess.commitTransaction(record.getData(),"accesright");
					ErrorDialog myInfo = new ErrorDialog(exc,"ERRACC"," ");
					myInfo = null;
					Messages.showMessage(null,true,"PRODUCT","OPFAIL"," ","ERROR");
					return;
				}
				// The row is removed from the list only after delete succeeded.
				rows.removeElementAt(row);
				tableModel.rows = rows;
				tableScroll.repaint();
		}
	}

	public final void close(ActionEvent event) {
		// Only hides the dialog. It is not disposed, so it can be shown again with its rows
		// intact.
		super.setVisible(false);
	}
}
