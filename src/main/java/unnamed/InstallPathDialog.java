/*
 * Modal dialog that asks for a path in one of four modes and, in the SOHO install mode, copies a
 * jar from the chosen folder into the install directory. The constructor picks title and prompt
 * from the mode, places the widgets at fixed pixel positions and routes all four buttons through
 * one listener. Callers open it with showAndGetPath or showAndIsConfirmed, which block until onOk
 * or onCancel hides it, then read path, productName, cancelled or confirmed.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class InstallPathDialog extends JDialog
{

	public String path;
	public String subPath;
	public String productName;
	public boolean cancelled;
	public boolean confirmed;
	public String promptText;
	/**
	 * The mode constants are plain static ints; the constructor's second argument is compared to
	 * them, and a value matching none leaves the title unset and promptText null.
	 */
	public static int MODE_TITLED = 0;
	public static int MODE_MODIFY = 1;
	public static int MODE_CREATE = 2;
	public static int MODE_SOHO_INSTALL = 3;
	public int mode;
	public boolean laidOut;
	public JLabel messageLabel;
	public JTextField pathField;
	public JButton browseButton;
	public JTextField subPathField;
	public JPanel buttonPanel;
	public JButton okButton;
	public JButton cancelButton;
	public JButton helpButton;

	/**
	 * The third argument is the path shown in the text field at first.
	 */
	public InstallPathDialog(JFrame jframe, int i, String s)
	{
	    super(jframe, true);
	    path = "";
	    subPath = "";
	    cancelled = true;
	    confirmed = false;
	    laidOut = false;
	    new JPanel();
	    new JPanel();
	    messageLabel = new JLabel();
	    pathField = new JTextField();
	    browseButton = new JButton();
	    new JPanel();
	    new JLabel();
	    subPathField = new JTextField();
	    buttonPanel = new JPanel();
	    okButton = new JButton();
	    cancelButton = new JButton();
	    helpButton = new JButton();
	    mode = i;
	    if(mode == MODE_CREATE)
	    {
	        setTitle(Messages.messages.getMessage("APPLIMOD"));
	        promptText = Messages.messages.getMessage("COMNAME");
	    } else
	    if(mode == MODE_TITLED)
	    {
	        setTitle(Messages.messages.getMessage("APPLITITLE"));
	        promptText = Messages.messages.getMessage("COMNAME");
	    } else
	    if(mode == MODE_MODIFY)
	    {
	        setTitle(Messages.messages.getMessage("APPLIMOD"));
	        promptText = Messages.messages.getMessage("COMNAME");
	    } else
	    if(mode == MODE_SOHO_INSTALL)
	    {
	        setTitle(Messages.messages.getMessage("SOHOINSTALL"));
	        promptText = Messages.messages.getMessage("INSERTCD");
	    }
	    // A null layout means every widget needs explicit bounds; 420 by 133 is the content size,
	    // grown by the frame insets in addNotify.
	    getContentPane().setLayout(null);
	    setSize(420, 133);
	    setVisible(false);
	    getContentPane().add(messageLabel);
	    messageLabel.setBounds(12, 12, 396, 24);
	    getContentPane().add(pathField);
	    pathField.setText(s);
	    pathField.setBounds(12, 48, 396, 24);
	    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
	    getContentPane().add(buttonPanel);
	    buttonPanel.setBounds(12, 84, 396, 40);
	    buttonPanel.add(browseButton);
	    buttonPanel.add(Box.createHorizontalGlue());
	    buttonPanel.add(okButton);
	    buttonPanel.add(Box.createHorizontalGlue());
	    buttonPanel.add(cancelButton);
	    buttonPanel.add(Box.createHorizontalGlue());
	    if(mode != MODE_SOHO_INSTALL)
	        buttonPanel.add(helpButton);
	    messageLabel.setText(promptText);
	    messageLabel.setFont(AppMain.boldFont);
	    browseButton.setText(Messages.messages.getMessage("PARCOUR"));
	    okButton.setText(Messages.messages.getMessage("OK"));
	    cancelButton.setText(Messages.messages.getMessage("CANCEL"));
	    helpButton.setText(Messages.messages.getMessage("HELP"));
	    ActionListener actionlistener = new ActionListener() {

			private final InstallPathDialog dialog;

			{
			    dialog = InstallPathDialog.this;
			}

			public final void actionPerformed(ActionEvent actionevent)
			{
			    Object obj;
			    // One listener serves all the buttons, choosing the handler by event source.
			    if((obj = actionevent.getSource()) == dialog.browseButton)
		            dialog.onBrowse(actionevent);
			    else
			    if(obj == dialog.okButton)
		            dialog.onOk(actionevent);
		        else
			    if(obj == dialog.cancelButton)
		            dialog.onCancel(actionevent);
		        else
			    if(obj == dialog.helpButton)
			    {
			        // The help button is never added in SOHO mode, and help opens only for the
			        // other three modes.
			        if(dialog.mode == InstallPathDialog.MODE_CREATE)
			            AppMain.openHelp("crea0004.htm");
			        if(dialog.mode == InstallPathDialog.MODE_TITLED || dialog.mode == InstallPathDialog.MODE_MODIFY)
			            AppMain.openHelp("crea0004.htm");
			    }
			}
	    };
	    browseButton.addActionListener(actionlistener);
	    okButton.addActionListener(actionlistener);
	    cancelButton.addActionListener(actionlistener);
	    helpButton.addActionListener(actionlistener);
	}

	/**
	 * Because the dialog is modal, setVisible(true) returns only after the dialog is hidden, so
	 * path already holds the result: the field text after OK, null after Cancel.
	 */
	public final String showAndGetPath()
	{
	    super.setVisible(true);
	    return path;
	}

	public final boolean showAndIsConfirmed()
	{
	    super.setVisible(true);
	    return confirmed;
	}

	/**
	 * The size is read before super.addNotify, which creates the native peer and so gives real
	 * insets. It is then enlarged once, e.g. insets of 4, 4, 30 and 4 turn 420 by 133 into 428 by
	 * 167, and laidOut stops a repeat on later calls.
	 */
	public final void addNotify()
	{
	    Dimension dimension = getSize();
	    super.addNotify();
	    if(this.laidOut)
	        return;
	    this.laidOut = true;
	    Insets insets = getInsets();
	    setSize(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height);
	    AppMain.centerDialog(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height, this);
	}

	public final void onBrowse(ActionEvent actionevent)
	{
	    JFileChooser jfilechooser = new JFileChooser();
	    if(mode != MODE_SOHO_INSTALL)
	        jfilechooser.setDialogTitle(Messages.messages.getMessage("SELECTPG"));
	    else
	    {
	        jfilechooser.setDialogTitle(Messages.messages.getMessage("DRIVECD"));
	        // The SOHO source is a folder, not a file.
	        jfilechooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	    }
	    // Only an approved choice replaces the field text; cancelling the chooser keeps what was
	    // typed.
	    if(jfilechooser.showDialog(AppMain.mainFrame, Messages.messages.getMessage("OK")) == JFileChooser.APPROVE_OPTION)
	    {
	        String s = jfilechooser.getSelectedFile().getPath();
	        pathField.setText(s);
	    }
	}

	public final void onOk(ActionEvent actionevent)
	{
	    if(mode != MODE_SOHO_INSTALL)
	    {
	        path = pathField.getText();
	        subPath = subPathField.getText();
	        File file1;
	        // When the path names an existing file, productName is the first element of
	        // AppMain.splitFileName on its name; otherwise it is the raw path text.
	        if((file1 = new File(path)).exists())
	        {
	            String s = file1.getName();
	            String as[] = AppMain.splitFileName(s);
	            productName = as[0];
	        } else
	        {
	            productName = path;
	        }
	        // An empty path shows the MISFIELD error with the prompt text and leaves the dialog
	        // open.
	        if(path == null || path.length() == 0)
	            Messages.showMessage(null, true, "PRODUCT", "MISFIELD", promptText, "ERROR");
	        else
	        {
	            cancelled = false;
	            confirmed = true;
	            super.setVisible(false);
	        }
	        return;
	    }
	    path = pathField.getText();
	    // In SOHO mode the folder must contain QuitSettings.JAR_FILE_NAME; if not, the error shows
	    // and the dialog stays open for another try.
	    if(!new File(path, QuitSettings.JAR_FILE_NAME).exists())
	    {
	        Messages.showMessage(null, true, "PRODUCT", "NFSOHO", "", "ERROR");
	        confirmed = false;
	        return;
	    }
	    String s1;
	    // A separator is added only when missing, e.g. /media/cd and /media/cd/ both give
	    // /media/cd/ followed by the jar name.
	    if(!path.endsWith(AppMain.fileSeparator))
	        s1 = path + AppMain.fileSeparator + QuitSettings.JAR_FILE_NAME;
	    else
	        s1 = path + QuitSettings.JAR_FILE_NAME;
	    String s2;
	    if(!AppMain.installDir.endsWith(AppMain.fileSeparator))
	        s2 = AppMain.installDir + AppMain.fileSeparator + QuitSettings.JAR_FILE_NAME;
	    else
	        s2 = AppMain.installDir + QuitSettings.JAR_FILE_NAME;
	    // confirmed takes the copy result and the dialog closes whether or not the copy worked;
	    // cancelled is not changed on this path.
	    confirmed = AppMain.copyFileMode(s1, s2, 0);
	    if(!confirmed)
	        Messages.showMessage(null, true, "PRODUCT", "SOHOFAIL", "", "ERROR");
	    super.setVisible(false);
	}

	public final void onCancel(ActionEvent actionevent)
	{
	    path = null;
	    cancelled = true;
	    confirmed = false;
	    super.setVisible(false);
	}


}
