/*
 * Shows a short message dialog whose title, text and optional sub-message come from Messages, with
 * its components placed at fixed pixel positions. A modal dialog gets a centered OK button and
 * must be shown by its caller, while a non-modal one is shown from the constructor. A nonzero
 * timeoutMillis creates a Swing Timer that setVisible(true) starts; actionPerformed ignores its
 * first tick and dismisses on the next. The OK button and closing the window also go through
 * dismiss, which hides the dialog without rerunning the show logic.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;

public final class MessageDialog3 extends JDialog implements ActionListener {

	public Timer autoCloseTimer;
	public int timeoutMillis;
	// The first timer event is ignored; the next one closes the dialog
	public boolean skipNextAction= true;
	public boolean sizeAdjusted= false;
	public JTextArea messageArea= new JTextArea();
	public JButton okButton= new JButton();
	public JPanel buttonPanel= new JPanel();
	/**
	 *
	 * @param owner java.awt.Frame
	 * @param messageKey String
	 * @param messageParm String
	 * @param subMessageKey String
	 * @param subMessageParm String
	 * @param dialogTitleKey String
	 * @param timeoutMillis int
	 * @param modal boolean
	 */
	public MessageDialog3(Frame owner, String messageKey, String messageParm, String subMessageKey,
		String subMessageParm, String dialogTitleKey, int timeoutMillis, boolean modal) {
		super(owner);
		new JLabel();
		new JLabel();
		if (modal) {
			this.setModal(true);
		} else {
			this.setModal(false);
		}
		//Dialog title
		String dialogTitle;
		// The sub-message parameter fills the title only when no sub-message key is given and the
		// parameter is non-empty; every other case formats the title with Messages.version.
		if (subMessageKey == null && subMessageParm != null && subMessageParm.length() > 0) {
			dialogTitle= Messages.messages.getFormattedMessage(dialogTitleKey, subMessageParm);
		} else {
			dialogTitle= Messages.messages.getFormattedMessage(dialogTitleKey, Messages.version);
		}
		this.setTitle(dialogTitle);
		this.getContentPane().setLayout(null);
		// These are sizes before the window insets are added. The 123-pixel height leaves room for
		// the button row at y 84, which only modal dialogs get.
		if (timeoutMillis != 0) {
			if (modal) {
				this.setSize(360, 123);
			} else {
				this.setSize(360, 90);
			}
		} else {
			this.setSize(580, 10);
		}
		//Message text area
		messageArea.setFont(AppMain.boldFont);
		messageArea.setLineWrap(true);
		messageArea.setWrapStyleWord(true);
		messageArea.setEditable(false);
		messageArea.setBackground(Color.lightGray);
		messageArea.setBounds(new Rectangle(12, 12, 345, 68));
		// Wraps the area's existing border inside a lowered bevel plus 2 pixels of padding.
		messageArea.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED), BorderFactory.createEmptyBorder(2, 2, 2, 2)), messageArea.getBorder()));
		this.getContentPane().add(messageArea, null);
		//Button panel
		if (modal) {
			buttonPanel.setBounds(new Rectangle(5, 84, 350, 30));
			this.getContentPane().add(buttonPanel, null);
			buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
			// Glue on both sides keeps the OK button centered in the 350-pixel row.
			buttonPanel.add(Box.createHorizontalGlue(), null);
			buttonPanel.add(okButton, null);
			buttonPanel.add(Box.createHorizontalGlue(), null);
			okButton.setText(Messages.messages.getMessage("OK"));
			okButton.addActionListener(this);
		}
		// Timer that closes the dialog automatically
		this.timeoutMillis= timeoutMillis;
		if (this.timeoutMillis != 0) {
			// Each tick is delivered to actionPerformed. The timer does not run until
			// setVisible(true) starts it.
			this.autoCloseTimer= new Timer(timeoutMillis, this);
			this.setVisible(false);
		}
		// A single space keeps the area non-empty when there is no message key.
		String message= " ";
		if (messageKey != null) {
			message= Messages.messages.getFormattedMessage(messageKey, messageParm);
		}
		messageArea.append(message);
		if (subMessageKey != null) {
			messageArea.append(" ");
			String subMessage= Messages.messages.getFormattedMessage(subMessageKey, subMessageParm);
			messageArea.append(subMessage);
		}
		// Showing a modal dialog blocks until it is hidden, so only the non-modal dialog is
		// displayed here.
		if (modal) {
			this.setVisible(false);
		} else {
			this.setVisible(true);
		}
		//Closes the dialog when its window is closed
		addWindowListener(new WindowAdapter() {
			private final MessageDialog3 owner;
			{
				this.owner= MessageDialog3.this;
			}
			public void windowClosing(WindowEvent e) {
				Object source= e.getSource();
				if (source == owner) {
					owner.dismiss();
				}
			}
		});
	}
	
    public void setDialogTitle(String title) {
    	this.setTitle(title);
    	}

	/**
	 * Starts the timer and resizes before showing; hiding skips both steps.
	 */
	public void setVisible(boolean visibility) {
		if (visibility) {
			if (this.timeoutMillis != 0) {
				this.autoCloseTimer.start();
			}
			this.resizeToFit();
		}
		super.setVisible(visibility);
	}

	/**
	 * With timeoutMillis 3000, the first tick at about 3 s only clears skipNextAction, and the
	 * second, at about 6 s, dismisses. The OK button dismisses at once.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source= event.getSource();
		// Depending on button click, take action:
		if (source == this.okButton) {
			this.dismiss();
		} else if (this.skipNextAction) {
			this.skipNextAction= false;
		} else {
			this.dismiss();
		}
	}

	public void addNotify() {
		// The size is read before super.addNotify because the insets are only known once the
		// native window exists. sizeAdjusted makes the insets get added once, until dismiss clears
		// it.
		Dimension size= this.getSize();
		super.addNotify();
		if (sizeAdjusted)
			return;
		sizeAdjusted= true;
		Insets insets= getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		AppMain.centerDialog(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height, this);
	}
	
	/**
	 * Grows the current size by the insets and recenters the dialog. For example, 360x123 with
	 * insets 4, 4, 23, 4 becomes 368x150, and each call adds the insets again.
	 */
	public void resizeToFit() {
		Dimension size= this.getSize();
		Insets insets= getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		AppMain.centerDialog(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height, this);
	}

	/**
	 * Uses super.setVisible to bypass the timer start and resize in setVisible, and clears
	 * sizeAdjusted so the next addNotify adjusts the size again.
	 */
	public void dismiss() {
		super.setVisible(false);
		sizeAdjusted= false;
	}

}
