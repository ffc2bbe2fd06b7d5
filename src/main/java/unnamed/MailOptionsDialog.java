/*
 * Shows a modal dialog that asks which of four actions to take for a mail item and returns the
 * matching action constant. The constructor places every component by absolute bounds, groups the
 * four radio buttons and preselects create copy. When selectedIndex is negative, send item and
 * create link are disabled. showAndChoose blocks until the OK handler, confirmSelection, stores
 * the choice and hides the dialog. addNotify then widens the window once by its insets so the
 * laid-out area keeps its full size.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class MailOptionsDialog extends JDialog
{

	public static int ACTION_CREATE_COPY = 1;
	public static int ACTION_CREATE_LINK = 2;
	public static int ACTION_SEND_LINK   = 3;
	public static int ACTION_SEND_ITEM   = 4;
	
	/**
	 * Stays 0, which matches no action constant, if the dialog is closed without pressing OK.
	 */
	public int result;
	
	/**
	 * Makes addNotify add the inset padding only once, even if the native peer is created again.
	 */
	public boolean notified = false;
	public JLabel messageLabel = new JLabel();
   public JButton okButton = new JButton();
   public JPanel buttonPanel = new JPanel();
   public JRadioButton sendItemButton = new JRadioButton();
   public JRadioButton createCopyButton = new JRadioButton();
   public JRadioButton createLinkButton = new JRadioButton();
   public JRadioButton sendLinkButton = new JRadioButton();
   public ButtonGroup actionGroup = new ButtonGroup();
	
	/**
	 * MailOptionsDialog constructor
	 */
	public MailOptionsDialog(Frame parent, String mailID, int selectedIndex)
	{
		super(parent, true);
		setTitle(Messages.messages.getMessage("MAILTITLE") + " " + mailID);

		// With no layout manager, every component needs its setBounds call below, or it gets no
		// size and is not shown.
		getContentPane().setLayout(null);
      
		setSize(470, 210);

		setVisible(false);

      messageLabel.setText(Messages.messages.getMessage("DYW"));
		getContentPane().add(messageLabel);
      messageLabel.setBounds(7, 12, 460, 24);

		createCopyButton.setText(Messages.messages.getMessage("CREATCOPY"));
		getContentPane().add(createCopyButton);
      createCopyButton.setBounds(7, 36, 460, 36);

		sendItemButton.setText(Messages.messages.getMessage("SENDITEM"));
		getContentPane().add(sendItemButton);
      sendItemButton.setBounds(7, 72, 460, 36);

		createLinkButton.setText(Messages.messages.getMessage("CREATLINK"));
		getContentPane().add(createLinkButton);
      createLinkButton.setBounds(7, 108, 460, 36);

		sendLinkButton.setText(Messages.messages.getMessage("SENDLINK"));
		getContentPane().add(sendLinkButton);
      sendLinkButton.setBounds(7, 144, 460, 36);

      actionGroup.add(sendItemButton);
      actionGroup.add(createCopyButton);
      actionGroup.add(createLinkButton);
      actionGroup.add(sendLinkButton);
      
      // Set the default actions
      createCopyButton.setSelected(true);
		// Create copy stays selected, so the default is always one of the buttons that remain
		// enabled.
		if(selectedIndex < 0)
		{
			sendItemButton.setEnabled(false);
			createLinkButton.setEnabled(false);
		}
		
		okButton.setText(Messages.messages.getMessage("OK"));
		buttonPanel.setBounds(7, 180, 460, 24);
		getContentPane().add(buttonPanel);
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(okButton);
		buttonPanel.add(Box.createHorizontalGlue());
		
		ActionListener listener;	
		listener = new ActionListener()
		{
			private final MailOptionsDialog dialog;

			{
				dialog = MailOptionsDialog.this;
			}

			public final void actionPerformed(ActionEvent e)
			{
				if(e.getSource() == dialog.okButton)
				{
					dialog.confirmSelection(e);
					return;
				}
			}
		};
		okButton.addActionListener(listener);
	}

	/**
	 * Shows the modal dialog and returns the chosen action.
	 */
	public final int showAndChoose()
	{
		// On a modal dialog this call blocks until confirmSelection calls setVisible(false), so
		// result is already set when it returns.
		super.setVisible(true);
		return result;
	}

	public final void addNotify()
	{
		// The size is read before super.addNotify, because insets are known only once the peer
		// exists. For example, insets of 4 left, 4 right, 23 top and 4 bottom turn 470x210 into
		// 478x237.
		Dimension dim = getSize();
		super.addNotify();
		if(notified)
			return;
		notified = true;
		Insets insets = getInsets();
		setSize(insets.left + insets.right + dim.width, insets.top + insets.bottom + dim.height);
		AppMain.centerDialog(insets.left + insets.right + dim.width, insets.top + insets.bottom + dim.height, this);
	}

	/**
	 * Stores the selected action and hides the dialog.
	 */
	public final void confirmSelection(ActionEvent e)
	{
		// The ButtonGroup allows only one selection, so at most one of these checks matches and
		// their order does not matter.
		if(createLinkButton.isSelected())
			result = ACTION_CREATE_LINK;
		if(createCopyButton.isSelected())
			result = ACTION_CREATE_COPY;
		if(sendItemButton.isSelected())
			result = ACTION_SEND_ITEM;
		if(sendLinkButton.isSelected())
			result = ACTION_SEND_LINK;
		setVisible(false);
	}
 
}
