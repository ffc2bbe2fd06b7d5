/*
 * Modal dialog that creates or edits a DbDriverBase entry holding a name, an extension text, a
 * program file and an install directory. The constructor picks the mode and builds the rows with
 * absolute bounds. One shared listener routes the four buttons to the browse, confirm and cancel
 * methods. confirm validates the fields, writes them to the entry, persists and commits through
 * the application connection, then hides the dialog. That hiding returns control to
 * showAndGetResult, which yields entryName, or null when cancelled or failed.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

public final class ProgramEntryDialog extends JDialog {
	/**
	 * True when extension text must be entered and the entry inserted; false when an existing
	 * entry is saved only if dirty.
	 */
	public boolean creating;
	public DbDriverBase entry;
	/**
	 * Also the dialog's result: showAndGetResult returns it, and null signals cancel or failure.
	 */
	public String entryName = null;
	/**
	 * Stops addNotify from adding the insets a second time.
	 */
	public boolean sizedOnce = false;
	public JPanel nameRow = new JPanel();
	public JLabel nameLabel = new JLabel();
	public JTextField nameField = new JTextField();
	/**
	 * One border instance is shared by all four rows, so configuring it once styles every row.
	 */
	public DoubleBorder rowBorder = new DoubleBorder();
	public RoundedLineBorder borderHandler = new RoundedLineBorder();
	public AdjustableBevelBorder borderListener = new AdjustableBevelBorder();
	public JPanel textRow = new JPanel();
	public JLabel textLabel = new JLabel();
	public JTextField textField = new JTextField();
	public JPanel dirRow = new JPanel();
	public JLabel dirLabel = new JLabel();
	public JLabel dirHint = new JLabel();
	public JPanel dirFieldRow = new JPanel();
	public JTextField dirField = new JTextField();
	public JButton dirBrowseButton = new JButton();
	public JPanel fileRow = new JPanel();
	public JLabel fileLabel = new JLabel();
	public JTextField fileField = new JTextField();
	public JButton fileBrowseButton = new JButton();
	public JButton okButton = new JButton();
	public JButton cancelButton = new JButton();
	public JPanel buttonRow = new JPanel();
	public JPanel fileBrowseBox = new JPanel();
	public JPanel dirBrowseBox = new JPanel();

	public ProgramEntryDialog(JFrame parentFrame, DbDriverBase existingEntry, String entryName) {
		super(parentFrame, true);
		// The wait cursor covers construction and is restored at the end of the constructor.
		parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		setTitle(Messages.messages.getString("TITASSPG"));
		if (entryName == null || entryName.length() == 0) {
			creating = true;
			// With no name, a new entry is created on the application connection and existingEntry
			// is ignored.
			entry = DbDriverBase.create(AppMain.appContext.connection);
		} else {
			this.entryName = entryName;
			creating = false;
			this.entry = existingEntry;
			String firstName;
			// An existing entry with an empty first name is still treated as creating, but
			// entryName stays set, so the name is shown fixed while the extension becomes
			// editable.
			if ((firstName = this.entry.getFirstName()) == null || firstName.length() == 0) {
				creating = true;
			}
		}
		getContentPane().setLayout(null);
		// This is the content size; addNotify later grows it by the window insets.
		setSize(405, 311);
		setVisible(false);
		{
			nameRow.setBorder(rowBorder);
			nameRow.setLayout(null);
			getContentPane().add(nameRow);
			nameRow.setBounds(5, 24, 395, 36);
			// Only a brand-new entry gets an editable name field; otherwise nameField is never
			// added to the panel and just carries the name that confirm reads back as the result.
			if (creating && this.entryName == null) {
				nameLabel.setText(Messages.messages.getString("TNAME"));
				nameLabel.setFont(AppMain.boldFont);
				nameRow.add(nameLabel);
				nameLabel.setBounds(4, 10, 110, 15);
				nameRow.add(nameField);
				nameField.setBounds(118, 8, 265, 19);
			} else {
				StringBuffer builder = new StringBuffer();
				builder.append(Messages.messages.getString("TNAME"));
				builder.append(" : ");
				builder.append(this.entryName);
				String label;
				label = builder.toString();
				nameLabel.setText(label);
				nameLabel.setFont(AppMain.boldFont);
				nameRow.add(nameLabel);
				nameLabel.setBounds(4, 10, 388, 15);
				nameField.setText(this.entryName);
			}
		}
		{
			// nameRow already holds rowBorder; because it is the same object, this configuration
			// reaches that row too.
			rowBorder.setOutsideBorder(borderHandler);
			rowBorder.setInsideBorder(borderListener);
			borderListener.setBevelType(BevelBorder.LOWERED);
			textRow.setBorder(rowBorder);
			textRow.setLayout(null);
			getContentPane().add(textRow);
			textRow.setBounds(5, 72, 395, 36);
			// In edit mode the extension is shown as label text only, with no input field.
			if (!creating) {
				StringBuffer builder2 = new StringBuffer();
				builder2.append(Messages.messages.getString("TEXT"));
				builder2.append(" : ");
				builder2.append(this.entry.getFirstName());
				String label2;
				label2 = builder2.toString();
				textLabel.setText(label2);
				textLabel.setFont(AppMain.boldFont);
				textRow.add(textLabel);
				textLabel.setBounds(4, 10, 360, 15);
			} else {
				textLabel.setText(Messages.messages.getString("TEXT"));
				textLabel.setFont(AppMain.boldFont);
				textRow.add(textLabel);
				textLabel.setBounds(4, 10, 80, 15);
				textRow.add(textField);
				textField.setBounds(118, 8, 265, 19);
			}
		}
		{
			fileRow.setBorder(rowBorder);
			fileRow.setLayout(null);
			getContentPane().add(fileRow);
			fileRow.setBounds(5, 120, 395, 36);
			fileLabel.setText(Messages.messages.getString("TPGFILE"));
			fileLabel.setFont(AppMain.boldFont);
			fileRow.add(fileLabel);
			fileLabel.setBounds(4, 10, 110, 15);
			fileRow.add(fileField);
			// File and directory are prefilled from the entry unless it is brand new.
			if (!creating || this.entryName != null) {
				fileField.setText(this.entry.getSecondName());
			}
			fileField.setBounds(118, 8, 160, 19);
			fileBrowseBox.setLayout(new BoxLayout(fileBrowseBox, BoxLayout.X_AXIS));
			fileBrowseBox.setBounds(282, 5, 106, 30);
			fileBrowseBox.setOpaque(false);
			fileRow.add(fileBrowseBox);
			fileBrowseBox.add(Box.createHorizontalGlue());
			fileBrowseBox.add(fileBrowseButton);
			fileBrowseBox.add(Box.createHorizontalGlue());
			fileBrowseButton.setText(Messages.messages.getString("PARCOUR"));
		}
		{
			dirRow.setBorder(rowBorder);
			dirRow.setLayout(null);
			getContentPane().add(dirRow);
			dirRow.setBounds(5, 170, 395, 75);
			dirLabel.setText(Messages.messages.getString("TINSDIR"));
			dirLabel.setFont(AppMain.boldFont);
			dirRow.add(dirLabel);
			dirLabel.setBounds(12, 12, 348, 12);
			dirHint.setText(Messages.messages.getString("TINSDIR2"));
			{
				dirFieldRow.setLayout(null);
				dirRow.add(dirFieldRow);
				dirFieldRow.setBounds(12, 24, 374, 32);
				dirFieldRow.add(dirField);
				dirField.setBounds(0, 4, 257, 19);
				if (!creating || this.entryName != null) {
					dirField.setText(this.entry.getInstallDirectory());
				}
				dirBrowseButton.setText(Messages.messages.getString("PARCOUR"));
				dirBrowseBox.setLayout(new BoxLayout(dirBrowseBox, BoxLayout.X_AXIS));
				dirBrowseBox.setBounds(268, 0, 110, 30);
				dirBrowseBox.setOpaque(false);
				dirFieldRow.add(dirBrowseBox);
				dirBrowseBox.add(Box.createHorizontalGlue());
				dirBrowseBox.add(dirBrowseButton);
				dirBrowseBox.add(Box.createHorizontalGlue());
			}
			dirRow.add(dirHint);
			dirHint.setBounds(12, 48, 348, 24);
		}
		okButton.setText(Messages.messages.getString("OK"));
		cancelButton.setText(Messages.messages.getString("CANCEL"));
		buttonRow.setBounds(5, 264, 385, 30);
		{
			getContentPane().add(buttonRow);
			buttonRow.setLayout(new BoxLayout(buttonRow, BoxLayout.X_AXIS));
			buttonRow.add(okButton);
			buttonRow.add(Box.createHorizontalGlue());
			buttonRow.add(cancelButton);
		}
		{
			// Routes each event by comparing its source by identity against the four buttons.
			ActionListener actionHandler = new ActionListener() {
				private final ProgramEntryDialog dialog;

				{
					dialog = ProgramEntryDialog.this;
				}

				public final void actionPerformed(ActionEvent event) {
					Object source;

					if ((source = event.getSource()) == dialog.dirBrowseButton) {
						dialog.browseDirectory(event);
						return;
					} else if (source == dialog.fileBrowseButton) {
						dialog.browseFile(event);
						return;
					} else if (source == dialog.okButton) {
						dialog.confirm(event);
						return;
					} else if (source == dialog.cancelButton) {
						dialog.cancel(event);
						return;
					}
				}
			};
			dirBrowseButton.addActionListener(actionHandler);
			fileBrowseButton.addActionListener(actionHandler);
			okButton.addActionListener(actionHandler);
			cancelButton.addActionListener(actionHandler);
		}
		parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public final String showAndGetResult() {
		// The dialog is modal, so this call blocks until confirm or cancel hides it, and entryName
		// then holds the result.
		super.setVisible(true);
		return entryName;
	}

	public final void addNotify() {
		// The size is read before addNotify; with left and right insets of 4, top 23 and bottom 4,
		// the 405 by 311 area becomes a 413 by 338 window.
		Dimension preferredSize = getSize();
		super.addNotify();
		if (sizedOnce)
			return;
		sizedOnce = true;
		Insets insets = getInsets();
		setSize(insets.left + insets.right + preferredSize.width,
				insets.top + insets.bottom + preferredSize.height);
		AppMain.centerDialog(insets.left + insets.right + preferredSize.width,
				insets.top + insets.bottom + preferredSize.height,
				this);
	}

	public final void browseDirectory(ActionEvent event) {
		JFileChooser fileChooser;
		fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setDialogTitle(Messages.messages.getString("SELDIR2"));
		if (fileChooser.showDialog(this, Messages.messages.getString("OK")) == JFileChooser.APPROVE_OPTION) {
			File selectedFile;
			selectedFile = fileChooser.getSelectedFile();
			String path;
			// When the selection is not a directory, its parent path is used instead.
			if (selectedFile.isDirectory()) {
				path = selectedFile.getPath();
			} else {
				path = selectedFile.getParent();
			}
			dirField.setText(path);
		}
	}

	public final void browseFile(ActionEvent event) {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogTitle(Messages.messages.getString("SELECTPG"));
		// This chooser is parented on the main frame rather than on this dialog.
		if (fileChooser.showDialog(AppMain.mainFrame, Messages.messages.getString("OK")) == JFileChooser.APPROVE_OPTION) {
			File selectedFile;
			selectedFile = fileChooser.getSelectedFile();
			String fileName = selectedFile.getName();
			fileField.setText(fileName);
			dirField.getText();
			// Choosing a file also overwrites the directory field with that file's folder.
			String parentPath = selectedFile.getParent();
			dirField.setText(parentPath);
		}
	}

	public final void confirm(ActionEvent event) {
		String fileName;
		// A program file name is required in both modes.
		if ((fileName = fileField.getText()) == null || fileName.length() == 0) {
			Messages.showMessage(null,
				true,
				"PRODUCT",
				"MISFIELD",
				Messages.messages.getString("TPGFILE"),
				"ERROR");
			return;
		}
		// The entry is changed before the later checks, so a failed check returns with the entry
		// already holding these values.
		entry.setSecondName(fileName);
		String directory;
		// A null directory is stored as an empty string.
		if ((directory = dirField.getText()) == null)
			directory = "";
		entry.setName(directory);
		if (creating) {
			String nameField;
			// A name is required only when none was fixed at construction.
			if (((nameField = this.nameField.getText()) == null
				|| nameField.length() == 0)
				&& this.entryName == null) {
				Messages.showMessage(null,
					true,
					"PRODUCT",
					"MISFIELD",
					Messages.messages.getString("TNAME"),
					"ERROR");
				return;
			}
			if (this.entryName == null) {
				this.entryName = nameField;
				Vector foundEntries = new Vector();
				// Any config already found under the typed name rejects it; entryName is reset so
				// a retry goes through this path again.
				if (AppMain
					.appContext
					.connection
					.dataOps
					.loadProgramConfigs(foundEntries, this.entryName)
					&& foundEntries.size() > 0) {
					Messages.showMessage(
						null,
						true,
						"PRODUCT",
						"TCREATERROR",
						this.entryName,
						"ERROR");
					this.entryName = null;
					return;
				}
				entry.setElemKey(this.entryName);
				// entryName is cleared again after setting the key so a failed extension check
				// leaves the dialog in brand-new mode; the result is read back from nameField
				// after a successful insert.
				this.entryName = null;
			}
			String textField;
			if ((textField = this.textField.getText()) == null
				|| textField.length() == 0) {
				Messages.showMessage(null,
					true,
					"PRODUCT",
					"MISFIELD",
					Messages.messages.getString("TEXT"),
					"ERROR");
				return;
			}
			String substring;
			// The earlier check guarantees at least one character, so substring(0, 1) cannot fail;
			// the text must start with a dot.
			if (!(substring = textField.substring(0, 1)).equals(".")) {
				Messages.showMessage(null,
					true,
					"PRODUCT",
					"TEXTERROR",
					"",
					"ERROR");
				return;
			}
			// extension padded with blanks to a fixed width of 10
			StringBuffer buffer = new StringBuffer();
			// ".txt" becomes ".txt" plus six blanks, while ".abcdefghijk" is cut to ".abcdefghi".
			buffer.append(textField);
			buffer.append("                ");
			substring = buffer.toString().substring(0, 10);
			entry.setFirstName(substring);
			// only an entry that fails to reload is added; a loadable one is reported as an error
			try {
				entry.reload();
			} catch (DataException accessException) {
				try {
					// The insert is committed on the application connection under "PROGNAME".
					entry.insert();
					DbSession snapshot = entry.getSnapshot();
					AppMain
						.appContext
						.connection
						.dbAccess
						.commitTransaction(snapshot, "PROGNAME");
				} catch (DataException accessException1) {
					// On insert failure the error is shown, the result becomes null, the dialog
					// closes, and the snapshot is still committed.
					new ErrorDialog(
						accessException1,
						"ADD",
						new StringBuffer()
							.append("Prgname config / extension: ")
							.append(entry.getElemKey())
							.append(" ")
							.append(entry.getFirstName())
							.toString());
					entryName = null;
					setVisible(false);
					DbSession snapshot = entry.getSnapshot();
					AppMain
						.appContext
						.connection
						.dbAccess
						.commitTransaction(snapshot, "PROGNAME");
					return;
				}
				// For a brand-new entry this is the typed name; for a fixed name it is the text
				// set in the constructor.
				entryName = this.nameField.getText();
				setVisible(false);
				return;
			}
			Messages.showMessage(
				null,
				true,
				"PRODUCT",
				"TENTRYERROR",
				entry.getFirstName(),
				"ERROR");
			return;
		}
		DbSession snapshot;
		try {
			// An unchanged entry is not saved, but the dialog still closes and returns the name.
			if (entry.isDirty()) {
				entry.save();
				snapshot = entry.getSnapshot();
				AppMain
					.appContext
					.connection
					.dbAccess
					.commitTransaction(snapshot, "PROGNAME");
			}
		} catch (DataException accessException) {
			// On save failure the error is shown and the snapshot is committed; the code then
			// falls through, so the name is still returned and the dialog closes.
			new ErrorDialog(
				accessException,
				"UPDATE",
				new StringBuffer()
					.append("Prgname config / extension: ")
					.append(entry.getElemKey())
					.append(" ")
					.append(entry.getFirstName())
					.toString());
			snapshot = entry.getSnapshot();
			AppMain
				.appContext
				.connection
				.dbAccess
				.commitTransaction(snapshot, "PROGNAME");
		}
		entryName = this.nameField.getText();
		setVisible(false);
	}

	public final void cancel(ActionEvent event) {
		// A null result tells the caller nothing was stored.
		entryName = null;
		setVisible(false);
	}
}
