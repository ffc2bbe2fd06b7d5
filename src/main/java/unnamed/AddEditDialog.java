/*
 * Modal Swing dialog that shows one ProductBase record for adding, modifying or displaying and, on
 * OK, copies the edited text back into the record and saves it. The constructor lays out labels
 * and fields at fixed pixel positions on a null layout. In DISPLAY_MODE it first calls retrieve
 * and shows each value inside its label with no text fields; other modes add editable fields
 * filled from the record. A shared ActionListener routes OK and Cancel to onOk and onCancel, which
 * set confirmed and hide the dialog, and showDialog blocks until then and returns confirmed to the
 * caller.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class AddEditDialog extends JDialog {

	// Dialog modes, selecting the operation performed on the person record.
	public static int ADD_MODE = 0;
	/**
	 * UPDATE_MODE gets its own message text but shares the ADDPHONE title with ADD_MODE and, in
	 * onOk, takes the insert path like every mode except MODIFY_MODE.
	 */
	public static int UPDATE_MODE = 1;
	public static int MODIFY_MODE = 2;
	public static int DISPLAY_MODE = 3;

	// Dialogue members
	public ProductBase contact;
	/**
	 * Starts false, so closing the window counts as cancelling. OK in an edit mode sets it, Cancel
	 * and a failed insert clear it, and showDialog returns it once the modal dialog is hidden.
	 */
	public boolean confirmed = false;
	/**
	 * Holds one of the four mode constants, compared by value throughout the constructor and onOk.
	 */
	public int mode;
	/**
	 * Supplies dbAccess, through which onOk commits after each insert or update attempt.
	 */
	public DbSession context;

	/**
	 * Guards addNotify so the window is enlarged by its insets only once, even if addNotify runs
	 * again.
	 */
	public boolean sizeAdjusted = false;

	// Entry components
	public JLabel firstNameLabel = new JLabel();
	public JTextField firstNameField = new JTextField();
	public JLabel lastNameLabel = new JLabel();
	public JTextField lastNameField = new JTextField();
	public JLabel functionLabel = new JLabel();
	public JTextField functionField = new JTextField();
	public JLabel companyLabel = new JLabel();
	public JTextField companyField = new JTextField();
	public JLabel addressLabel = new JLabel();
	public JTextField addressField = new JTextField();
	public JLabel cityLabel = new JLabel();
	public JTextField cityField = new JTextField();
	public JLabel stateLabel = new JLabel();
	public JTextField stateField = new JTextField();
	public JLabel zipLabel = new JLabel();
	public JTextField zipField = new JTextField();
	public JLabel countryLabel = new JLabel();
	public JTextField countryField = new JTextField();
	public JLabel phone1Label = new JLabel();
	public JTextField phone1Field = new JTextField();
	public JLabel extLabel = new JLabel();
	public JTextField extField = new JTextField();
	public JLabel phone2Label = new JLabel();
	public JTextField phone2Field = new JTextField();
	public JLabel faxLabel = new JLabel();
	public JTextField faxField = new JTextField();
	public JLabel emailLabel = new JLabel();
	public JTextField emailField = new JTextField();
	public JLabel keyExplanationLabel = new JLabel();
	public JButton okButton = new JButton();
	public JButton cancelButton = new JButton();
	public JLabel messageLabel = new JLabel();

	public JPanel buttonPanel = new JPanel();

	/**
	 * The record passed in is read here and changed in place by onOk, so after showDialog returns
	 * true the caller's object holds the saved values.
	 */
	public AddEditDialog(JFrame parent, int eMode, ProductBase person, DbSession session) {
		// Passing true makes the dialog modal, which is what lets showDialog block until onOk or
		// onCancel hides it.
		super(parent, true);

		context = session;
		contact = person;
		mode = eMode;

		// With no layout manager every component below is placed by setBounds in pixels; 547x374
		// is the content size before addNotify adds the frame insets.
		getContentPane().setLayout(null);
		setSize(547, 374);
		setVisible(false);

		// In display mode, read the record first.

		if (mode == DISPLAY_MODE)
			try {
				// Only DISPLAY_MODE reloads the record; the other modes edit whatever values the
				// passed object already holds.
				contact.retrieve();
			} catch (DataException e1) {
				// If the read fails, a message naming the record is shown and the dialog is
				// still built.
				Messages.showMessage(null, true, "PRODUCT", "PHONEBOOKER", new StringBuffer().append(contact.getUrl()).append(" ").append(contact.getCatalog()).toString(), "ERROR");
			}

		// In ADD_MODE both name fields start empty beside plain labels. Every other mode,
		// MODIFY_MODE included, shows the names inside widened labels and fills the fields but
		// never adds them to the content pane, so the names cannot be edited there.
		if (mode == ADD_MODE) {
			firstNameLabel.setText(Messages.messages.getMessage("FNAME"));
			firstNameLabel.setFont(AppMain.boldFont);
			getContentPane().add(firstNameLabel);
			firstNameLabel.setBounds(12, 48, 84, 20);

			getContentPane().add(firstNameField);
			firstNameField.setBounds(108, 48, 144, 20);

			lastNameLabel.setText(Messages.messages.getMessage("LNAME"));
			lastNameLabel.setFont(AppMain.boldFont);
			getContentPane().add(lastNameLabel);
			lastNameLabel.setBounds(264, 48, 90, 20);

			getContentPane().add(lastNameField);
			lastNameField.setBounds(356, 48, 172, 20);

		} else {
			String str = null;
			// A null value becomes an empty string so the label does not show the text null.
			if ((str = contact.getUrl()) == null)
				str = "";

			firstNameLabel.setText(new StringBuffer().append(Messages.messages.getMessage("FNAME")).append(" :     ").append(str).toString());
			firstNameLabel.setFont(AppMain.boldFont);
			getContentPane().add(firstNameLabel);
			firstNameLabel.setBounds(12, 48, 228, 20);

			if ((str = contact.getCatalog()) == null)
				str = "";

			lastNameLabel.setText(new StringBuffer().append(Messages.messages.getMessage("LNAME")).append(" :      ").append(str).toString());
			lastNameLabel.setFont(AppMain.boldFont);
			getContentPane().add(lastNameLabel);
			lastNameLabel.setBounds(264, 48, 262, 20);

			firstNameField.setText(contact.getUrl());
			lastNameField.setText(contact.getCatalog());
		}

		functionLabel.setFont(AppMain.boldFont);
		getContentPane().add(functionLabel);
		// str is reused for each following row: each block reads one getter and turns null into an
		// empty string. It then either fills an editable field whose label carries an asterisk or,
		// in DISPLAY_MODE, appends the value to the label and widens the label over the space the
		// field would use.
		String str = null;
		if ((str = contact.getSchema()) == null) {
			str = "";
		}

		if (mode != DISPLAY_MODE) {

			functionLabel.setText(new StringBuffer().append(Messages.messages.getMessage("FUNCTION")).append(" *").toString());
			functionLabel.setBounds(12, 84, 84, 20);


			getContentPane().add(functionField);
			functionField.setBounds(108, 84, 144, 20);
			functionField.setText(str);

		} else {

			functionLabel.setText(new StringBuffer().append(Messages.messages.getMessage("FUNCTION")).append("   :   ").append(str).toString());
			functionLabel.setBounds(12, 84, 228, 20);
		}

		companyLabel.setFont(AppMain.boldFont);
		getContentPane().add(companyLabel);
		if ((str = contact.getUserName()) == null) {
			str = "";
		}

		if (mode != DISPLAY_MODE) {

			companyLabel.setText(new StringBuffer().append(Messages.messages.getMessage("COMPANY")).append(" *").toString());
			companyLabel.setBounds(264, 84, 90, 20);

			getContentPane().add(companyField);
			companyField.setBounds(356, 84, 172, 20);
			companyField.setText(str);
		} else {

			companyLabel.setText(new StringBuffer().append(Messages.messages.getMessage("COMPANY")).append("    :   ").append(str).toString());
			companyLabel.setBounds(264, 84, 262, 20);
		}

		addressLabel.setFont(AppMain.boldFont);
		getContentPane().add(addressLabel);
		if ((str = contact.getTableName()) == null) {
			str = "";
		}

		if (mode != DISPLAY_MODE) {

			addressLabel.setText(new StringBuffer().append(Messages.messages.getMessage("SADDRESS")).append(" *").toString());
			addressLabel.setBounds(12, 120, 108, 20);

			getContentPane().add(addressField);
			addressField.setBounds(132, 120, 396, 20);
			addressField.setText(str);

		} else {
			addressLabel.setText(new StringBuffer().append(Messages.messages.getMessage("SADDRESS")).append("    :   ").append(str).toString());
			addressLabel.setBounds(12, 120, 504, 20);
		}

		cityLabel.setFont(AppMain.boldFont);
		getContentPane().add(cityLabel);
		if ((str = contact.getPort()) == null) {
			str = "";
		}

		if (mode != DISPLAY_MODE) {

			cityLabel.setText(new StringBuffer().append(Messages.messages.getMessage("CITY")).append(" *").toString());
			cityLabel.setBounds(12, 156, 72, 20);

			getContentPane().add(cityField);
			cityField.setBounds(108, 156, 144, 20);
			cityField.setText(str);

		} else {

			cityLabel.setText(new StringBuffer().append(Messages.messages.getMessage("CITY")).append("   :   ").append(str).toString());
			cityLabel.setBounds(12, 156, 216, 20);
		}

		stateLabel.setFont(AppMain.boldFont);
		getContentPane().add(stateLabel);
		if ((str = contact.getHost()) == null) {
			str = "";
		}

		if (mode != DISPLAY_MODE) {

			stateLabel.setText(new StringBuffer().append(Messages.messages.getMessage("STATE")).append(" *").toString());
			stateLabel.setBounds(258, 156, 112, 20);
			stateLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
			getContentPane().add(stateField);
			stateField.setBounds(372, 156, 156, 20);
			stateField.setText(str);

		} else {

			stateLabel.setText(new StringBuffer().append(Messages.messages.getMessage("STATE")).append("  :  ").append(str).toString());
			stateLabel.setBounds(288, 156, 228, 20);
		}

		zipLabel.setFont(AppMain.boldFont);
		getContentPane().add(zipLabel);
		if ((str = contact.getLabel()) == null) {
			str = "";
		}

		if (mode != DISPLAY_MODE) {

			zipLabel.setText(new StringBuffer().append(Messages.messages.getMessage("ZIP")).append(" *").toString());
			zipLabel.setBounds(12, 192, 84, 20);

			getContentPane().add(zipField);
			zipField.setBounds(108, 192, 144, 20);
			zipField.setText(str);

		} else {
			zipLabel.setText(new StringBuffer().append(Messages.messages.getMessage("ZIP")).append("   :   ").append(str).toString());
			zipLabel.setBounds(12, 192, 228, 20);

		}

		countryLabel.setFont(AppMain.boldFont);
		getContentPane().add(countryLabel);
		if ((str = contact.getPassword()) == null) {
			str = "";
		}

		if (mode != DISPLAY_MODE) {

			countryLabel.setText(new StringBuffer().append(Messages.messages.getMessage("COUNTRY")).append(" *").toString());
			countryLabel.setBounds(288, 192, 72, 20);

			getContentPane().add(countryField);
			countryField.setBounds(372, 192, 156, 20);
			countryField.setText(str);
		} else {
			countryLabel.setText(new StringBuffer().append(Messages.messages.getMessage("COUNTRY")).append("   :   ").append(str).toString());
			countryLabel.setBounds(288, 192, 258, 20);
		}

		phone1Label.setFont(AppMain.boldFont);
		getContentPane().add(phone1Label);
		if ((str = contact.getIndexName()) == null) {
			str = "";
		}

		if (mode != DISPLAY_MODE) {

			phone1Label.setText(new StringBuffer().append(Messages.messages.getMessage("TELEPHON1")).append(" *").toString());
			phone1Label.setBounds(12, 228, 84, 20);

			getContentPane().add(phone1Field);
			phone1Field.setBounds(108, 228, 168, 20);
			phone1Field.setText(str);
		} else {
			phone1Label.setText(new StringBuffer().append(Messages.messages.getMessage("TELEPHON1")).append("   :   ").append(str).toString());
			phone1Label.setBounds(12, 228, 252, 20);
		}

		extLabel.setFont(AppMain.boldFont);
		getContentPane().add(extLabel);
		if ((str = contact.getServerName()) == null) {
			str = "";
		}

		if (mode != DISPLAY_MODE) {

			extLabel.setText(new StringBuffer().append(Messages.messages.getMessage("EXT")).append(" *").toString());
			extLabel.setBounds(288, 228, 72, 20);

			getContentPane().add(extField);
			extField.setBounds(372, 228, 156, 20);
			extField.setText(str);

		} else {
			extLabel.setText(new StringBuffer().append(Messages.messages.getMessage("EXT")).append(" : ").append(str).toString());
			extLabel.setBounds(288, 228, 228, 20);

		}

		phone2Label.setFont(AppMain.boldFont);
		getContentPane().add(phone2Label);
		if ((str = contact.getKeyName()) == null) {
			str = "";
		}

		if (mode != DISPLAY_MODE) {

			phone2Label.setText(new StringBuffer().append(Messages.messages.getMessage("TELEPHON2")).append(" *").toString());
			phone2Label.setBounds(12, 264, 84, 20);

			getContentPane().add(phone2Field);
			phone2Field.setBounds(108, 264, 168, 20);
			phone2Field.setText(str);
		} else {
			phone2Label.setText(new StringBuffer().append(Messages.messages.getMessage("TELEPHON2")).append("   :   ").append(str).toString());
			phone2Label.setBounds(12, 264, 252, 20);
		}

		faxLabel.setFont(AppMain.boldFont);
		getContentPane().add(faxLabel);
		if ((str = contact.getDriverClass()) == null) {
			str = "";
		}

		if (mode != DISPLAY_MODE) {

			faxLabel.setText(new StringBuffer().append(Messages.messages.getMessage("FAX")).append(" *").toString());
			faxLabel.setBounds(288, 264, 72, 20);

			getContentPane().add(faxField);
			faxField.setBounds(372, 264, 156, 20);
			faxField.setText(str);

		} else {
			faxLabel.setText(new StringBuffer().append(Messages.messages.getMessage("FAX")).append("   :   ").append(str).toString());
			faxLabel.setBounds(288, 264, 228, 20);

		}


		emailLabel.setFont(AppMain.boldFont);
		getContentPane().add(emailLabel);
		if ((str = contact.getDatabaseName()) == null) {
			str = "";
		}

		if (mode != DISPLAY_MODE) {

			emailLabel.setText(new StringBuffer().append(Messages.messages.getMessage("EMAIL")).append(" *").toString());
			emailLabel.setBounds(12, 300, 72, 20);

			emailField.setText(str);
			getContentPane().add(emailField);
			emailField.setBounds(108, 300, 288, 20);

			// The option text and the key explanation appear only in editable modes, beside and
			// below the email field.
			JLabel optionLabel = new JLabel();
			optionLabel.setText(Messages.messages.getMessage("OPTIONTXT"));

			optionLabel.setBounds(415, 300, 140, 20);
			getContentPane().add(optionLabel);

			getContentPane().add(keyExplanationLabel);
			keyExplanationLabel.setBounds(108, 324, 288, 20);
			keyExplanationLabel.setText(Messages.messages.getMessage("KEYEXPL"));

		} else {
			emailLabel.setText(new StringBuffer().append(Messages.messages.getMessage("EMAIL")).append("   :   ").append(str).toString());
			emailLabel.setBounds(12, 300, 360, 20);
		}


		// Set text for the ok button and the cancel buttons.

		okButton.setText(Messages.messages.getMessage("OK"));
		okButton.setActionCommand("OK");

		cancelButton.setText(Messages.messages.getMessage("CANCEL"));
		cancelButton.setActionCommand("Cancel");


		// The panel spans the dialog width at y 336, and the glue between the buttons pushes OK to
		// the left edge and Cancel to the right.
		buttonPanel.setBounds(5, 336, 537, 30);
		buttonPanel.setOpaque(false);
		getContentPane().add(buttonPanel);

		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(okButton);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(cancelButton);


		// Set the message label text and the title for the mode.

		if (mode == UPDATE_MODE) {
			messageLabel.setText(Messages.messages.getMessage("UPADTEXT"));
			setTitle(Messages.messages.getMessage("ADDPHONE"));
		}

		if (mode == ADD_MODE) {
			messageLabel.setText(Messages.messages.getMessage("ADTEXT"));
			setTitle(Messages.messages.getMessage("ADDPHONE"));
		}

		if (mode == MODIFY_MODE) {
			messageLabel.setText(Messages.messages.getMessage("MODTEXT"));
			setTitle(Messages.messages.getMessage("MODPHONE"));
		}

		// DISPLAY_MODE sets only a title, so the message label at the top stays empty.
		if (mode == DISPLAY_MODE) {
			setTitle(Messages.messages.getMessage("DISPHONE"));
		}
		messageLabel.setFont(AppMain.boldFont);
		getContentPane().add(messageLabel);
		messageLabel.setBounds(12, 12, 528, 20);

		// One listener serves both buttons and tells them apart by event source; the action
		// commands set above are not consulted.
		ActionListener linker = new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();

				if (obj == okButton) {
					onOk(e);
				} else if (obj == cancelButton) {
					onCancel(e);
				}
			}
		};
		okButton.addActionListener(linker);
		cancelButton.addActionListener(linker);
	}

	public final void setVisible(boolean vis) {
		super.setVisible(vis);
	}

	/**
	 * Blocks until the dialog is hidden, because the dialog is modal. Returns false after Cancel,
	 * the window's close control, OK in DISPLAY_MODE or a failed insert.
	 */
	public final boolean showDialog() {
		super.setVisible(true);
		return confirmed;
	}

	public final void addNotify() {
		// The size is read before super.addNotify, while it is still the 547x374 set in the
		// constructor; insets are known only once that call has created the native peer.
		Dimension dlgSize = getSize();
		super.addNotify();
		if (sizeAdjusted)
			return;

		sizeAdjusted = true;

		Insets insets = getInsets();
		// Adding the frame insets keeps the content area at the designed size, e.g. insets of 4
		// left, 4 right, 23 top and 4 bottom give 555x401, and the dialog is centred at that size.
		setSize(insets.left + insets.right + dlgSize.width, insets.top + insets.bottom + dlgSize.height);
		AppMain.centerDialog(insets.left + insets.right + dlgSize.width, insets.top + insets.bottom + dlgSize.height, this);
	}

	// event handling here...

	public final void onOk(ActionEvent e) {
		// In DISPLAY_MODE nothing is copied or saved and confirmed stays false, so OK just closes
		// the dialog.
		if (mode != DISPLAY_MODE) {

			// First name, stored upper-cased.

			String str = firstNameField.getText();
			// An empty first name only warns: processing continues with an empty string, which is
			// trimmed, upper-cased and stored like any other value.
			if (str == null || str.length() == 0) {
				str = "";
				Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getMessage("FNAME"), "WARNING");
			}
			str = str.trim();
			String firstUpper = str.toUpperCase();
			if (!firstUpper.equals(contact.getUrl())) {
				contact.setDriverClass(firstUpper);
			}

			// An empty last name returns before any save and before hiding, so the dialog stays
			// open, while the value taken from the first-name field has already been written into
			// the record.
			str = lastNameField.getText();
			if (str == null || str.length() == 0) {
				Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getMessage("LNAME"), "ERROR");
				return;
			}
			str = str.trim();
			String lastUpper = str.toUpperCase();

			if (!lastUpper.equals(contact.getCatalog())) {
				contact.setSchema(lastUpper);
			}

			str = functionField.getText();

			// Each remaining field is copied only when non-empty and different from the getter
			// value it is compared with, so clearing a field never blanks the record's value.
			if (str != null && str.length() != 0) {
				if (!str.equals(contact.getSchema()))
					contact.setUrl(str);
			}

			str = companyField.getText();

			if (str != null && str.length() != 0) {
				if (!str.equals(contact.getUserName()))
					contact.setUserName(str);
			}

			str = addressField.getText();

			if (str != null && str.length() != 0) {
				if (!str.equals(contact.getTableName()))
					contact.setCatalog(str);
			}

			str = cityField.getText();

			if (str != null && str.length() != 0) {
				if (!str.equals(contact.getPort()))
					contact.setPort(str);
			}

			str = stateField.getText();

			if (str != null && str.length() != 0) {
				if (!str.equals(contact.getHost()))
					contact.setHost(str);
			}

			str = zipField.getText();

			if (str != null && str.length() != 0) {
				if (!str.equals(contact.getLabel()))
					contact.setDescription(str);
			}

			str = countryField.getText();

			if (str != null && str.length() != 0) {
				if (!str.equals(contact.getPassword()))
					contact.setPassword(str);
			}

			str = phone1Field.getText();

			if (str != null && str.length() != 0) {
				if (!str.equals(contact.getIndexName()))
					contact.setTableName(str);
			}

			str = extField.getText();

			if (str != null && str.length() != 0) {
				if (!str.equals(contact.getServerName()))
					contact.setDatabaseName(str);
			}

			str = phone2Field.getText();

			if (str != null && str.length() != 0) {
				if (!str.equals(contact.getKeyName()))
					contact.setIndexName(str);
			}

			str = faxField.getText();

			if (str != null && str.length() != 0) {
				if (!str.equals(contact.getDriverClass()))
					contact.setServerName(str);
			}

			str = emailField.getText();

			if (str != null && str.length() != 0) {
				if (!str.equals(contact.getDatabaseName()))
					contact.setLabel(str);
			}

			// Save the record according to the mode.

			confirmed = true;

			// MODIFY_MODE writes through update() and only when the record is connected. The other
			// modes insert.
			if (mode == MODIFY_MODE) {

				// If the record is not connected, nothing is written, yet confirmed stays true and
				// the dialog closes.
				if (contact.isConnected()) {
					try {
						contact.update();
						context.dbAccess.commitTransaction(contact.getConnectionInfo(), "tperson");

					} catch (DataException e2) {

						// The commit is issued on the failure path too, before the error dialog is
						// built.
						context.dbAccess.commitTransaction(contact.getConnectionInfo(), "tperson");
						str = new StringBuffer().append("Tperson key  ").append(contact.getUrl()).append(" ").append(contact.getCatalog()).toString();

						// The error is shown and the dialog still closes. Unlike the insert path
						// below, confirmed is not cleared here.
						new ErrorDialog(e2, "UPDATE", str);
					}
				}

			} else {

				// ADD_MODE and UPDATE_MODE both reach this insert.
				try {
					contact.insert();
					context.dbAccess.commitTransaction(contact.getConnectionInfo(), "tperson");

				} catch (DataException e2) {

					context.dbAccess.commitTransaction(contact.getConnectionInfo(), "tperson");
					str = new StringBuffer().append("Tperson key  ").append(contact.getUrl()).append(" ").append(contact.getCatalog()).toString();

					new ErrorDialog(e2, "ADD", str);

					// A failed insert makes showDialog return false, although the dialog still
					// closes below.
					confirmed = false;
				}
			}

		}
		// Reached after every save attempt, successful or not; only the missing last name returns
		// earlier.
		super.setVisible(false);
	}


	public final void onCancel(ActionEvent e) {
		// Cancel does not undo values onOk already copied into the record, such as the first name
		// written before an empty last name stopped it.
		confirmed = false;
		super.setVisible(false);
	}
}
