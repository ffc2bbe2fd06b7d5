/*
 * Shows a modal, fixed-size dialog. In mode 1 the user edits a memo and chooses Attach or Discard;
 * in modes 2 and 3 a read-only message sits above an editable text area, with a single OK button.
 * The caller builds and shows the dialog, then reads memoText and discarded once it is hidden; the
 * button listener sets both through onAttach and onDiscard. The content pane has no layout
 * manager, and addNotify later grows the window by its insets so the fixed bounds fit inside the
 * frame.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public final class MemoDialog
extends JDialog {

  /**
   * Starting text, replaced by the typed text when Attach or OK is pressed; closing the window
   * without a button leaves both this and discarded unchanged.
   */
  public String memoText = "";
  public boolean discarded = false;
  public boolean sizeAdjusted = false;
  public JPanel panel = new JPanel();
  public JTextArea tArea = new JTextArea();
  public JScrollPane scPane = new JScrollPane(tArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  public JPanel panel1 = new JPanel();
  public JButton attachButton = new JButton();
  public JButton discardButton = new JButton();

  /**
   * Creates a new Message dialog.
   * <br><br>
   * mode 1 : Item Memo
   * <br>
   * mode 2 : Remove Item from folder
   * <br>
   * mode 3 : Mount Item into folder
   *
   */
  public MemoDialog(JFrame parentFrame, String text, String fRef, int mode) {

    super(parentFrame, true);

    // A null or empty text leaves memoText as the empty string.
    if ((text != null) && (text.length() != 0)) {
      memoText = text;
    }

    setResizable(false);
    setModal(true);

    String dTitle = "";
    String inTxt = "";

    // A mode other than 1 to 3 keeps an empty title and message and is laid out like modes 2 and
    // 3.
    switch (mode) {

      case 1:
        dTitle = Messages.messages.getFormattedMessage("MEMOTITLE", fRef);
        break;
      case 2:
        dTitle = Messages.messages.getString("REMOVTITLE");
        inTxt = Messages.messages.getString("REMOVNAME");
        break;
      case 3:
        dTitle = Messages.messages.getString("MOUNTTITLE");
        inTxt = Messages.messages.getFormattedMessage("MOUNTTEXT", fRef);
        break;
    }

    // Long titles are cut to 42 characters plus three dots, 45 in all; for example, a 50-character
    // title becomes its first 42 characters followed by "...".
    if (dTitle.length() > 45) {
      dTitle = dTitle.substring(0, 42);
      dTitle = dTitle + "...";
    }

    setTitle(dTitle);

    getContentPane().setLayout(null);

    if (mode == 1) {
      setSize(326, 285);
    }
    else {
      setSize(326, 200);
    }

    setVisible(false);
    panel.setLayout(new BorderLayout());
    tArea.setWrapStyleWord(true);
    panel1.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

    // Modes 2 and 3 add a grey, read-only message area on top and only the OK button; the discard
    // button is not added here, so OK leads to onAttach.
    if (mode != 1) {

      JTextArea inner = new JTextArea();
      JScrollPane sc = new JScrollPane(inner);
      inner.setFont(AppMain.boldFont);
      inner.setLineWrap(true);
      inner.setWrapStyleWord(true);
      inner.setEditable(false);
      inner.setBackground(Color.lightGray);
      sc.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      sc.setBounds(0, 2, 326, 50);
      sc.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

      getContentPane().add(sc);
      inner.append(inTxt);

      panel.setBounds(0, 60, 326, 85);
      panel1.setBounds(0, 157, 326, 37);
      attachButton.setText(Messages.messages.getMessage("OK"));

      panel1.add(attachButton);
    }

    getContentPane().add(panel);
    getContentPane().add(panel1);

    tArea.setText(memoText);
    panel.add("Center", scPane);

    // Mode 1 gives the text area the whole upper panel with a yellow background and places Attach
    // and Discard below it.
    if (mode == 1) {

      panel.setBounds(0, 0, 326, 247);
      tArea.setBackground(Color.yellow);

      panel1.setBounds(0, 247, 326, 37);
      attachButton.setText(Messages.messages.getMessage("ATTACH"));
      panel1.add(attachButton);
      attachButton.setBounds(135, 5, 71, 25);
      discardButton.setText(Messages.messages.getMessage("DISCARD"));
      panel1.add(discardButton);
      discardButton.setBounds(211, 5, 79, 25);
    }

    // One listener serves both buttons and dispatches on the event source.
    ActionListener action = new ActionListener() {

      public final void actionPerformed(ActionEvent e) {

        Object source = e.getSource();

        if (source == attachButton) {
          onAttach(e);
        }
        else if (source == discardButton) {
          onDiscard(e);
        }
      }
    };

    attachButton.addActionListener(action);
    discardButton.addActionListener(action);
  }

  public final void setVisible(boolean b) {

    super.setVisible(b);
  }

  /**
   * Grows the dialog once by its insets and centers it.
   */
  public final void addNotify() {

    // The size is read before super.addNotify so the content size set in the constructor is the
    // base; for example, insets of 23 at the top and 3 on the other sides turn 326 x 285 into 332
    // x 311.
    Dimension size = getSize();
    super.addNotify();

    if (sizeAdjusted) {
      return;
    }

    // The flag keeps a later addNotify from growing the dialog again.
    sizeAdjusted = true;

    Insets insets = getInsets();

    setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
    AppMain.centerDialog(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height, this);
  }

  /**
   * Keeps the typed text, cut to the maximum length; an empty text becomes a single blank.
   *
   * @param e ActionEvent
   */
  public final void onAttach(ActionEvent e) {

    memoText = tArea.getText();

    if ((memoText != null) && (memoText.length() > AppMain.maxColor)) {
      memoText = memoText.substring(0, AppMain.maxColor);
    }

    if (memoText.length() == 0) {
      memoText = " ";
    }

    discarded = false;
    setVisible(false);
  }

  /**
   * Closes the dialog and marks the memo as discarded.
   *
   * @param e ActionEvent
   */
  public final void onDiscard(ActionEvent e) {

    discarded = true;
    setVisible(false);
  }
}
