/*
 * Reports a DataException, using a title formatted from a message key with one argument. When
 * AppMain.enabledFlag is set, the constructor builds a modal dialog showing the error id, source
 * property, SQL message, SQL state, vendor code and detail text, and blocks until it is closed.
 * Otherwise nothing is shown, and a one-line summary is stored in AppMain.pendingPath.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ErrorDialog {
	/**
	 * Created only on the interactive path. Otherwise it and the label fields stay null.
	 */
	public JDialog dialog;

	public JLabel idLabel = null;

	public JLabel propertyLabel = null;

	public AlignedLabel sqlMessageArea;

	public JLabel stateLabel = null;

	public JLabel codeLabel = null;

	public AlignedLabel detailArea = null;

	public ErrorDialog(DataException errobj,
			String titleMask, String titleSub) {

		// titleMask is a message key whose text is used as a MessageFormat pattern, with {0}
		// replaced by titleSub. A pattern "Failed: {0}" with "add" gives "Failed: add". titleSub
		// must not be null, because new String(null) throws.
		String replace = Messages.messages.getMessage(titleMask);
		MessageFormat format = new MessageFormat(replace);

		String[] args = new String[1];
		args[0] = new String(titleSub);
		String tempTitle = format.format(args);

		String sqlMessage = "SQL ERROR MESSAGE =  ";
		String sqlStateString = "SQL STATE RETURN CODE = ";
		String errCode = "ERROR CODE = ";
		String sqlCode = errobj.errorCode;
		String sqlProperty = errobj.errorSource;

		// Without an SQLException, the SQL lines keep only their prefixes and the code label reads
		// "ERROR CODE = 0".
		int dCode = 0;
		String message = errobj.errorMessage;
		SQLException sqlError = errobj.sqlError;
		if (sqlError != null) {
			sqlMessage += sqlError.getMessage();
			sqlStateString += sqlError.getSQLState();
			dCode = sqlError.getErrorCode();
		}
		if (AppMain.enabledFlag) {
			dialog = new JDialog();
			dialog.setModal(true);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setTitle(tempTitle);

			// Gives the content a fixed 10-pixel margin on every side.
			JPanel panel = new JPanel() {
				public final Insets getInsets() {
					return new Insets(10, 10, 10, 10);
				}
			};
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

			dialog.getContentPane().add(panel, BorderLayout.CENTER);

			// now add labels with a horizontal glue to set the first one left
			JPanel wrapperPanel;
			String idMessage = "ERROR ID =" + sqlCode;
			idLabel = new JLabel(idMessage);
			wrapperPanel = new JPanel();
			wrapperPanel.setLayout(new BoxLayout(wrapperPanel, BoxLayout.X_AXIS));
			wrapperPanel.add(idLabel);
			wrapperPanel.add(Box.createHorizontalGlue());
			panel.add(wrapperPanel);

			String propertyMessage = "ERROR PROPERTY = " + sqlProperty;
			propertyLabel = new JLabel(propertyMessage);
			wrapperPanel = new JPanel();
			wrapperPanel.setLayout(new BoxLayout(wrapperPanel, BoxLayout.X_AXIS));
			wrapperPanel.add(propertyLabel);
			wrapperPanel.add(Box.createHorizontalGlue());
			panel.add(wrapperPanel);

			sqlMessageArea = new AlignedLabel(sqlMessage);
			sqlMessageArea.setSize(400, 70);
			wrapperPanel = new JPanel();
			wrapperPanel.setLayout(new BoxLayout(wrapperPanel, BoxLayout.X_AXIS));
			wrapperPanel.add(sqlMessageArea);
			wrapperPanel.add(Box.createHorizontalGlue());
			panel.add(wrapperPanel);

			stateLabel = new JLabel(sqlStateString);
			wrapperPanel = new JPanel();
			wrapperPanel.setLayout(new BoxLayout(wrapperPanel, BoxLayout.X_AXIS));
			wrapperPanel.add(stateLabel);
			wrapperPanel.add(Box.createHorizontalGlue());
			panel.add(wrapperPanel);
			String codeMessage = errCode + dCode;
			codeLabel = new JLabel(codeMessage);
			wrapperPanel = new JPanel();
			wrapperPanel.setLayout(new BoxLayout(wrapperPanel, BoxLayout.X_AXIS));
			wrapperPanel.add(codeLabel);
			wrapperPanel.add(Box.createHorizontalGlue());
			panel.add(wrapperPanel);

			detailArea = new AlignedLabel(message);
			detailArea.setSize(400, 70);
			wrapperPanel = new JPanel();
			wrapperPanel.setLayout(new BoxLayout(wrapperPanel, BoxLayout.X_AXIS));
			wrapperPanel.add(detailArea);
			wrapperPanel.add(Box.createHorizontalGlue());
			panel.add(wrapperPanel);

			JButton button = new JButton(Messages.messages
					.getMessage("OK"));
			panel.add(button);

			// Disposing ends the modal show() below and returns control to the caller.
			button.addActionListener(new ActionListener() {
				public final void actionPerformed(ActionEvent e) {
					dialog.dispose();
				}
			});

			int dw = 420;
			int dh = 320;
			int sw = Messages.dialogSize.width;
			int sh = Messages.dialogSize.height;

			// Centers the 420x320 dialog in Messages.dialogSize. For 1024x768 that gives x = 302,
			// y = 224.
			int cx = (sw - dw) / 2;
			int cy = (sh - dh) / 2;

			dialog.setBounds(cx, cy, dw, dh);

			// The dialog is modal, so this call blocks until OK or the close control disposes it.
			dialog.show();
		} else {
			// The summary is the title, a colon and three spaces, then the SQL message line when
			// an SQLException exists, else the detail message.
			if (sqlError != null) {
				AppMain.pendingPath = tempTitle + ":" + "   " + sqlMessage;
			} else {
				AppMain.pendingPath = tempTitle + ":" + "   " + message;
			}
		}
	}
}
