/*
 * Modal dialog that collects a file path and a choice between copying the file or linking to it,
 * with an optional link name. The browse button fills the path field from a file chooser. The two
 * radio buttons toggle linkSelected and enable the link name fields. onOk checks that the file
 * exists before it hides the dialog, and onCancel hides it with filePath null. Callers read
 * filePath, linkName and isCopyMode after the modal dialog returns.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * <pre>
 *
 * The ImportDialog is responsible for allowing the user to select the
 * file they wish to import into the system and whether it should be
 * copied or referenced by a link.
 * </pre>
 */
final public class ImportDialog extends javax.swing.JDialog {
	public JLabel fileNameLabel = new JLabel();
	public JTextField fileField = new JTextField();
	public JButton browseButton = new JButton();
	public JRadioButton copyRadio = new JRadioButton();
	public JRadioButton linkRadio = new JRadioButton();
	public JTextArea descriptionArea = new JTextArea();
	public ButtonGroup modeGroup = new ButtonGroup();
	public JTextArea removeNameArea = new JTextArea();
	public JTextArea linkNameArea = new JTextArea();
	public JButton okButton = new JButton();
	public JButton cancelButton = new JButton();
	/**
	 * Follows the radio buttons through onCopySelected and onLinkSelected; false matches the
	 * initial copy selection.
	 */
	public boolean linkSelected = false;
	/**
	 * The chosen file, or null when the dialog was cancelled.
	 */
	public String filePath;
	/**
	 * The entered link name, or null when empty.
	 */
	public String linkName;
	/**
	 * Set on the first addNotify so that the inset growth and the centering run once.
	 */
	public boolean sized = false;

	/**
	 * @param owner java.awt.Frame
	 */
	public ImportDialog(java.awt.Frame owner) {
		super(owner, Messages.messages.getString("IMPORT"), true);
		try {
			layoutComponents();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	public ImportDialog() {
		this(null);
	}
	/**
	 * Copy mode is simply the absence of link mode.
	 */
	public final boolean isCopyMode() {
		if (!linkSelected)
			return true;
		else
			return false;
	}
	/**
	 * All positions are absolute under the null layout. The link name areas start disabled because
	 * copy mode is preselected at the end, after both radios have joined the group.
	 */
	private void layoutComponents() throws Exception {
		getContentPane().setLayout(null);
		setSize(530,310);
		setVisible(false);
		fileNameLabel.setOpaque(false);
		fileNameLabel.setText(Messages.messages.getString("IMPORTFILENAME"));
		fileNameLabel.setBounds(new Rectangle(10, 8, 500, 20));
		fileField.setText("");
		fileField.setBounds(new Rectangle(10, 30, 379, 20));
		browseButton.setBounds(new Rectangle(396, 30, 114, 20));
		browseButton.setText(Messages.messages.getString("PARCOUR"));
		browseButton.addActionListener(new ActionForwarder14(this));
		copyRadio.setText(Messages.messages.getString("COPYFILEDB"));
		copyRadio.setBounds(new Rectangle(10, 60, 505, 20));
		copyRadio.addItemListener(new ItemForwarder(this));
		linkRadio.setText(Messages.messages.getString("MAKELINKTOFILE"));
		linkRadio.setBounds(new Rectangle(10, 90, 379, 20));
		linkRadio.addItemListener(new ItemHandler(this));
		descriptionArea.setFont(new java.awt.Font("SansSerif", 0, 11));
		descriptionArea.setOpaque(false);
		descriptionArea.setEditable(false);
		descriptionArea.setText(Messages.messages.getString("IMPORTAMOV"));
		descriptionArea.setLineWrap(true);
		descriptionArea.setWrapStyleWord(true);
		descriptionArea.setBounds(new Rectangle(29, 112, 492, 42));
		removeNameArea.setText(Messages.messages.getString("REMOVNAME"));
		removeNameArea.setBounds(new Rectangle(10, 157, 492, 42));
		removeNameArea.setEditable(false);
		removeNameArea.setOpaque(false);
		removeNameArea.setLineWrap(true);
		removeNameArea.setWrapStyleWord(true);
		linkNameArea.setText("");
		linkNameArea.setLineWrap(true);
		linkNameArea.setBounds(new Rectangle(10, 204, 492, 50));
		linkNameArea.setWrapStyleWord(true);
		removeNameArea.setEnabled(false);
		linkNameArea.setEnabled(false);
		linkNameArea.setBorder(BorderFactory.createLineBorder(Color.black));
		okButton.setBounds(new Rectangle(67, 275, 95, 20));
		okButton.setText(Messages.messages.getString("OK"));
		okButton.addActionListener(new ActionForwarder5(this));
		cancelButton.setBounds(new Rectangle(289, 275, 138, 20));
		cancelButton.setText(Messages.messages.getString("CANCEL"));
		cancelButton.addActionListener(new ActionDelegate2(this));
		getContentPane().add(fileNameLabel);
		getContentPane().add(fileField);
		getContentPane().add(browseButton);
		getContentPane().add(copyRadio);
		getContentPane().add(linkRadio);
		getContentPane().add(removeNameArea);
		getContentPane().add(linkNameArea);
		getContentPane().add(okButton);
		getContentPane().add(cancelButton);
		getContentPane().add(descriptionArea);
		modeGroup.add(copyRadio);
		modeGroup.add(linkRadio);
		copyRadio.setSelected(true);
	}
	public final void setVisible(boolean value) {
		super.setVisible(value);
	}

/**
 * On the first call the dialog is enlarged by its insets and centered.
 */
public final void addNotify() {
	// The size is taken before the native window exists. With insets of 4, 4, 23 and 4, the 530 by
	// 310 size becomes 538 by 337.
	Dimension d = getSize();
	super.addNotify();
	if (sized)
		return;
	sized = true;
	Insets insets = getInsets();
	setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
	AppMain.centerDialog(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height, this);
}
	/**
	 * @param e
	 */
	public final void onBrowse(ActionEvent e) {
		// Only an approved choice changes anything, and only files can be picked. The result goes
		// into the path field, not into filePath, which is set in onOk.
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(Messages.messages.getString("IMPORT"));
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (fc.showDialog(AppMain.mainFrame, Messages.messages.getString("SELECTFILE")) != JFileChooser.APPROVE_OPTION)
			return;
		File selected = fc.getSelectedFile();
		if (selected != null){
			String path = selected.getPath();
			fileField.setText(path);
		}
	}
	/**
	 * @param e
	 */
	public final void onOk(ActionEvent e) {
		// filePath is kept only if the file exists. A missing file or cancel resets it to
		// null.
		filePath = fileField.getText();
		// The link name is read whatever the mode, so in copy mode it still holds any text left in
		// the area. An empty area gives null.
		linkName = linkNameArea.getText();
		if(linkName!=null && linkName.length()==0)
			linkName=null;
		if(filePath == null) filePath = "";
		File f = new File(filePath);
		// On a missing file the error is shown and the dialog stays open, so the path can be
		// corrected and confirmed again.
		if(!f.exists()){
			Messages.showMessage(
				AppMain.mainFrame,
				false,
				"PRODUCT",
				"FILENF",
				filePath,
				"ERROR");
			filePath = null;
			return;
		}
		super.setVisible(false);
	}
	/**
	 * @param e
	 */
	public final void onCancel(ActionEvent e) {
		// A null filePath is how callers tell a cancel from a confirmed import.
		filePath = null;
		super.setVisible(false);
	}
	/**
	 * @param e
	 */
	public final void onCopySelected(ItemEvent e) {
		// Only SELECTED events act, since the group also fires DESELECTED for the radio losing the
		// selection. Acting on both would undo the change.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			linkSelected = false;
			removeNameArea.setEnabled(false);
			linkNameArea.setEnabled(false);
		}
	}
	/**
	 * @param e
	 */
	public final void onLinkSelected(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			linkSelected = true;
			removeNameArea.setEnabled(true);
			linkNameArea.setEnabled(true);
		}
	}
}
