/*
 * Builds a modal dialog that lists records in a three-column table, with three buttons whose
 * clicks all go to the caller's listener. The buttons are told apart by the action commands OKBUT,
 * CANBUT and NEXTBUT. fillRows loads a page of records and can be called again to replace them.
 * addNotify sizes and centers the window once, and showDialog blocks until the dialog closes
 * before asking the application to refresh its current item.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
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

public final class SelectionDialog extends JDialog {
  public boolean modified = false;
  public JScrollPane scrollPane = new JScrollPane();
  public JTable table = new JTable();
  public ResultTableModel model = new ResultTableModel();
  public JButton okButton = new JButton();
  public JButton cancelButton = new JButton();
  public JButton nextButton = new JButton();
  public JPanel buttonPanel = new JPanel();
  
  public SelectionDialog(JFrame frame, ActionListener listener, Vector list, String but1st, String but2nd) {
  	super(frame,true);
  	// The parent frame shows a wait cursor while the dialog is built, and the cursor is reset at
  	// the end.
  	frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  	// With a null layout, every child is placed by the fixed bounds below, inside the 396 by 304
  	// size.
  	getContentPane().setLayout(null);
  	setSize(396,304);
  	setVisible(false);
  	scrollPane.setOpaque(true);
  	scrollPane.setBounds(10,36,376,192);
  	table.setModel(model);
  	scrollPane.getViewport().add(table);
  	getContentPane().add(scrollPane);
  	// Button labels are looked up from the two message keys passed in and from NEXT.
  	okButton.setText(Messages.messages.getMessage(but1st));
  	okButton.setActionCommand("OKBUT");
  	cancelButton.setText(Messages.messages.getMessage(but2nd));
  	cancelButton.setActionCommand("CANBUT");
  	nextButton.setText(Messages.messages.getMessage("NEXT"));
  	nextButton.setActionCommand("NEXTBUT");
  	buttonPanel.setBounds(5,252,386,30);
  	getContentPane().add(buttonPanel);
  	buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
  	buttonPanel.add(okButton);
  	buttonPanel.add(Box.createHorizontalGlue());
  	buttonPanel.add(cancelButton);
  	buttonPanel.add(Box.createHorizontalGlue());
  	buttonPanel.add(nextButton);
  	okButton.addActionListener(listener);
  	cancelButton.addActionListener(listener);
  	nextButton.addActionListener(listener);
  	fillRows(list);
  	// Column headers are the NAME, IDPNL and COMMENT messages joined with commas, and they are set
  	// after the rows are loaded.
  	StringBuffer b = new StringBuffer();
  	b.append(Messages.messages.getMessage("NAME"));
  	b.append(",");
  	b.append(Messages.messages.getMessage("IDPNL"));
  	b.append(",");
  	b.append(Messages.messages.getMessage("COMMENT"));
  	String columnlist = b.toString();
  	model.setColumns(columnlist, ",");
  	frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
  public final void fillRows(Vector list) {
  	int size = list.size();
  	// A full page, meaning a size at least the configured page size, enables Next; a shorter list
  	// disables it.
  	if (size >= AppUtil.settings.getPageSize()) {this.nextButton.setEnabled(true);}
  		else {this.nextButton.setEnabled(false);}
  	int modelRows = model.getRowCount();
  	// Old rows are removed so that each call replaces the table's content.
  	if (modelRows > 0) {model.clearRows();}
  	String formatted;
  	// The first row goes in through addRowsDelimited at index 0 and the rest through addRow; an
  	// empty list adds nothing.
  	if (0 < size) {
  		AbstractRecord2 d = (AbstractRecord2)list.elementAt(0);
  		// name column is padded and cut to 12 characters
  		String appd = d.getOwner()+"                       ";
  		// For example, owner AB gives AB plus ten spaces, a 15-character owner is cut to its first
  		// 12, and a null owner becomes null plus eight spaces.
  		formatted = appd.substring(0,20-8);
  		StringBuffer b = new StringBuffer();
  		b.append(formatted);
  		b.append(",");
  		b.append(d.getSuffix());
  		b.append(",");
  		// A null prefix fills the third column with three spaces.
  		if (d.getPrefix() != null) {b.append(d.getPrefix());}
  			else {b.append("   ");}
  		model.addRowsDelimited(b.toString(), 0, false, ",");
  	}
  	for(int i=1;i<size;i++) {
  		AbstractRecord2 d = (AbstractRecord2)list.elementAt(i);
  		String appd = d.getOwner()+"                       ";
  		formatted = appd.substring(0,20-8);
  		StringBuffer b = new StringBuffer();
  		b.append(formatted);
  		b.append(",");
  		b.append(d.getSuffix());
  		b.append(",");
  		if (d.getPrefix() != null) {b.append(d.getPrefix());}
  			else {b.append("   ");}
  		model.addRow(b.toString());
  	}
  	table.validate();
  	scrollPane.repaint();
  }
  public void addNotify() {
  	// The size is read before super.addNotify so that the insets can be added to the intended
  	// content size.
  	Dimension size = this.getSize();
        super.addNotify();
	// The modified flag limits the resize and centering to the first addNotify; for example,
	// insets of 4, 4, 23 and 4 turn 396 by 304 into 404 by 331.
	if (this.modified) {return;}
	this.modified = true;
	Insets insets = this.getInsets();
	this.setSize(insets.left + insets.right + size.width,
		insets.top + insets.bottom + size.height);
	AppMain.centerDialog(insets.left + insets.right + size.width,
		insets.top + insets.bottom + size.height, this);
  }
  public void showDialog() {
  	// Because the dialog is modal, setVisible returns only after it closes, so the refresh runs
  	// afterwards.
  	super.setVisible(true);
  	AppMain.appContext.refreshCurrentItem();
  }
}
