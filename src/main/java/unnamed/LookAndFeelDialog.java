/*
 * Builds a modal dialog that lets the user pick one of four Swing look-and-feel classes and a
 * background colour, with every component placed by absolute bounds. The constructor reads the
 * current choices from the shared Preferences object to preselect a radio button and tint the
 * preview panel, then wires the buttons to one listener that dispatches by event source. Colour
 * buttons only update the preview and preferences.background in memory. The OK button tries the
 * chosen look and feel, stores it in preferences, serializes the whole Preferences object to
 * user.dat and hides the dialog.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

public final class LookAndFeelDialog extends JDialog
{
  /**
   * Shared settings object from the caller; this dialog changes its lookAndFeel and background
   * fields directly and writes it to disk when OK is pressed.
   */
  public Preferences preferences;
  /**
   * Guards addNotify so the inset adjustment and centring run only the first time a peer is
   * created; without it every later addNotify would enlarge the dialog again.
   */
  public boolean notified = false;

  public JLabel      titleLabel = new JLabel();
  public JRadioButton     windowsButton = new JRadioButton();
  public JRadioButton     motifButton = new JRadioButton();
  public JRadioButton     macButton = new JRadioButton();
  public JRadioButton    metalButton = new JRadioButton();
  public JButton     okButton = new JButton();
  public JLabel      bgColorLabel = new JLabel();
  public JPanel       previewPanel = new JPanel();
  public JLabel      colorSelLabel = new JLabel();
  public JButton        defaultButton = new JButton();
  public JButton        whiteButton = new JButton();
  public JButton        blackButton = new JButton();
  public JButton        grayButton = new JButton();
  public JButton        blueButton = new JButton();
  public JButton        darkBlueButton = new JButton();
  public JButton        lightGrayButton = new JButton();
  public JButton          greenButton = new JButton();
  public JLabel      schoolLabel = new JLabel();
  public JLabel      noLicLabel = new JLabel();
  public JPanel       defaultPanel = new JPanel();
  public JPanel       whitePanel = new JPanel();
  public JPanel       blackPanel = new JPanel();
  public JPanel       grayPanel = new JPanel();
  public JPanel       bluePanel = new JPanel();
  public JPanel       darkBluePanel = new JPanel();
  public JPanel       lightGrayPanel = new JPanel();
  public JPanel         greenPanel = new JPanel();
  public JPanel       schoolPanel = new JPanel();
  public JPanel       noLicPanel = new JPanel();
  public JPanel          buttonPanel = new JPanel();
  public ButtonGroup     lookAndFeelGroup = new ButtonGroup();
  /**
   * Passed on to AdminActions when the order page is opened from applyLookAndFeel.
   */
  public DbSession session = null;

  /**
   * Constructor for the dialog. This Dialog helps configuring the Look and Feel as well as the
   * background color.
   */
  public LookAndFeelDialog(JFrame frame, Preferences p, DbSession session)
  {
    // The true argument makes the dialog modal, so showing it blocks input to the owning frame
    // until it is hidden.
    super(frame, true);
    this.preferences = p;
    this.session = session;

    // With a null layout every component keeps the bounds set below; the 445 by 350 size is
    // treated as the content area and is widened by the insets in addNotify.
    getContentPane().setLayout(null);
    setSize(445, 350);
    setVisible(false);
    setTitle(Messages.messages.getMessage("LAFEEL"));

    titleLabel.setText(Messages.messages.getMessage("LAFEELTITLE"));
    getContentPane().add(titleLabel);
    titleLabel.setBounds(12, 12, 420, 24);

    windowsButton.setText("Windows");
    getContentPane().add(windowsButton);
    windowsButton.setBounds(48, 48, 108, 40);

    motifButton.setText("Motif");
    getContentPane().add(motifButton);
    motifButton.setBounds(240, 48, 132, 40);

    macButton.setText("Mac");
    getContentPane().add(macButton);
    macButton.setBounds(48, 108, 144, 40);

    metalButton.setText("Metal");
    getContentPane().add(metalButton);
    metalButton.setBounds(240, 108, 132, 40);

    // Group the radio buttons.
    lookAndFeelGroup.add(windowsButton);
    lookAndFeelGroup.add(motifButton);
    lookAndFeelGroup.add(macButton);
    lookAndFeelGroup.add(metalButton);

    // Set the specified Look and Feel radio button
    if (this.preferences.lookAndFeel.equals("javax.swing.plaf.metal.MetalLookAndFeel"))
      metalButton.setSelected(true);
    // preferences.lookAndFeel must not be null, since equals is called on it; a class name
    // matching none of the four leaves every radio button unselected.
    if (this.preferences.lookAndFeel.equals("com.sun.java.swing.plaf.windows.WindowsLookAndFeel"))
      windowsButton.setSelected(true);
    if (this.preferences.lookAndFeel.equals("com.sun.java.swing.plaf.mac.MacLookAndFeel"))
      macButton.setSelected(true);
    if (this.preferences.lookAndFeel.equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel"))
      motifButton.setSelected(true);

    // Set the text for the Background Color label
    bgColorLabel.setText(Messages.messages.getMessage("BGRCOLOR"));
    getContentPane().add(bgColorLabel);
    bgColorLabel.setBounds(12, 156, 240, 24);

    // The preview panel uses a FlowLayout, so the bounds given to colorSelLabel below are replaced
    // when the panel is laid out.
    previewPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    getContentPane().add(previewPanel);
    previewPanel.setBounds(264, 156, 168, 24);
    // A null background in preferences stands for the default and is shown as the dialog's own
    // background; resetBackground stores null for the same reason.
    if (this.preferences.background == null) this.previewPanel
        .setBackground(getBackground());
    else this.previewPanel
        .setBackground(this.preferences.background);

    colorSelLabel.setText(Messages.messages.getMessage("COLSEL"));
    previewPanel.add(colorSelLabel);
    colorSelLabel.setBounds(43, 5, 81, 15);

    defaultButton.setText(Messages.messages.getMessage("DEFAULT"));
    // Each swatch is a JPanel with its default FlowLayout holding one button, so the button's own
    // setBounds is overridden by the layout, while the panel's background shows the colour that
    // button selects; swatches sit in two rows of four, 108 pixels apart across and 36 down.
    defaultPanel.setBounds(6, 186, 96, 36);
    defaultPanel.add(defaultButton);
    defaultButton.setBounds(6, 6, 84, 24);
    getContentPane().add(defaultPanel);

    whiteButton.setText(Messages.messages.getMessage("WHITE"));
    whitePanel.setBounds(114, 186, 96, 36);
    whitePanel.add(whiteButton);
    whiteButton.setBounds(6, 6, 84, 24);
    whitePanel.setBackground(Color.white);
    getContentPane().add(whitePanel);

    blackButton.setText(Messages.messages.getMessage("BLACK"));
    blackPanel.setBounds(222, 186, 96, 36);
    blackPanel.add(blackButton);
    blackButton.setBounds(6, 6, 84, 24);
    blackPanel.setBackground(Color.black);
    getContentPane().add(blackPanel);

    grayButton.setText(Messages.messages.getMessage("GRAY"));
    grayPanel.setBounds(330, 186, 96, 36);
    grayPanel.add(grayButton);
    grayButton.setBounds(6, 6, 84, 24);
    grayPanel.setBackground(Color.gray);
    getContentPane().add(grayPanel);

    blueButton.setText(Messages.messages.getMessage("BLUE"));
    bluePanel.setBounds(6, 222, 96, 36);
    bluePanel.add(blueButton);
    blueButton.setBounds(6, 6, 84, 24);
    bluePanel.setBackground(AppMain.colorBlue);
    getContentPane().add(bluePanel);

    darkBlueButton.setText(Messages.messages.getMessage("DARKBLUE"));
    darkBluePanel.setBounds(114, 222, 96, 36);
    darkBluePanel.add(darkBlueButton);
    darkBlueButton.setBounds(6, 6, 84, 24);
    darkBluePanel.setBackground(AppMain.colorDarkBlue);
    getContentPane().add(darkBluePanel);

    lightGrayButton.setText(Messages.messages.getMessage("LIGHTGRAY"));
    lightGrayPanel.setBounds(222, 222, 96, 36);
    lightGrayPanel.add(lightGrayButton);
    lightGrayButton.setBounds(6, 6, 84, 24);
    lightGrayPanel.setBackground(Color.lightGray);
    getContentPane().add(lightGrayPanel);

    greenButton.setText(Messages.messages.getMessage("GREEN"));
    greenPanel.setBounds(330, 222, 96, 36);
    greenPanel.add(greenButton);
    greenButton.setBounds(6, 6, 84, 24);
    greenPanel.setBackground(AppMain.colorGreen);
    getContentPane().add(greenPanel);

    // Color sample panel with the school label
    schoolLabel.setText(Messages.messages.getMessage("SCHOOL"));
    schoolLabel.setForeground(Color.black);
    // schoolPanel and noLicPanel hold labels rather than buttons, so the listener never reacts to
    // them; they only display the AppMain teal and maroon colours.
    schoolPanel.setBounds(6, 262, 204, 36);
    schoolPanel.add(schoolLabel);
    schoolLabel.setBounds(6, 6, 184, 24);
    schoolPanel.setBackground(AppMain.colorTeal);
    getContentPane().add(schoolPanel);

    // Color sample panel with the no-license label
    noLicLabel.setText(Messages.messages.getMessage("NOLIC"));
    noLicLabel.setForeground(Color.white);
    noLicPanel.setBounds(222, 262, 204, 36);
    noLicPanel.add(noLicLabel);
    noLicLabel.setBounds(6, 6, 184, 24);
    noLicPanel.setBackground(AppMain.colorMaroon);
    getContentPane().add(noLicPanel);

    // Panel with the OK Button
    okButton.setText(Messages.messages.getMessage("OK"));
    buttonPanel.setBounds(5, 312, 435, 30);
    getContentPane().add(buttonPanel);
    // Glue on both sides keeps the OK button centred in the 435-pixel-wide bar.
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(okButton);
    buttonPanel.add(Box.createHorizontalGlue());

    // Listen for actions on any of the buttons
    ActionListener ButtonListener = new ActionListener()
    {
      // One listener serves all nine buttons and picks the handler by comparing the event source
      // by identity; a source matching none of them does nothing.
      public final void actionPerformed(ActionEvent event)
      {
        Object source;
        source = event.getSource();

        if (source == okButton)
        {
          applyLookAndFeel(event);

        }
        else if (source == defaultButton)
        {
          resetBackground(event);

        }
        else if (source == whiteButton)
        {
          setWhiteBackground(event);

        }
        else if (source == blackButton)
        {
          setBlackBackground(event);

        }
        else if (source == grayButton)
        {
          setGrayBackground(event);

        }
        else if (source == blueButton)
        {
          setBlueBackground(event);

        }
        else if (source == darkBlueButton)
        {
          setDarkBlueBackground(event);

        }
        else if (source == lightGrayButton)
        {
          setLightGrayBackground(event);

        }
        else if (source == greenButton) setGreenBackground(event);
      }

    };

    // The radio buttons get no listener; their state is read only when OK runs applyLookAndFeel.
    okButton.addActionListener(ButtonListener);
    defaultButton.addActionListener(ButtonListener);
    whiteButton.addActionListener(ButtonListener);
    blackButton.addActionListener(ButtonListener);
    grayButton.addActionListener(ButtonListener);
    blueButton.addActionListener(ButtonListener);
    darkBlueButton.addActionListener(ButtonListener);
    lightGrayButton.addActionListener(ButtonListener);
    greenButton.addActionListener(ButtonListener);
  }

  public final void setVisible(boolean b)
  {
    super.setVisible(b);
  }

  public final void addNotify()
  {
    // The size is read before super.addNotify, and the insets only after it, because insets are
    // valid once the native peer exists; adding them keeps the full 445 by 350 area for the placed
    // components, e.g. with side insets of 4 and a top of 23 and bottom of 4 the window becomes
    // 453 by 377.
    Dimension size = getSize();

    super.addNotify();

    if (notified) return;
    notified = true;

    // Adjust the size according to the Insets
    Insets ins = getInsets();
    setSize(ins.left + ins.right + size.width, ins.top + ins.bottom + size.height);
    // Centres using the same enlarged width and height just applied.
    AppMain.centerDialog(ins.left + ins.right + size.width, ins.top + ins.bottom + size.height, this);
  }// End function

  //
  // Procedure:  applyLookAndFeel
  //
  // Looks and Feel code that uses the available Java L&Fs
  //
  public final void applyLookAndFeel(ActionEvent event)
  {
    Exception error;
    String newLookAndFeel = new String("");

    // We need to write to the user file
    File prefFile = new File(AppMain.dataDir, "user.dat");

    // This will do the Look and Feel change.
    try
    {
      // The ButtonGroup allows at most one selected button, so at most one of these assignments
      // takes effect and their order does not matter.
      if (motifButton.isSelected()) newLookAndFeel = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
      if (macButton.isSelected()) newLookAndFeel = "com.sun.java.swing.plaf.mac.MacLookAndFeel";
      if (windowsButton.isSelected()) newLookAndFeel = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
      if (metalButton.isSelected()) newLookAndFeel = "javax.swing.plaf.metal.MetalLookAndFeel";
      // Then check that the new look and feel can be set
      UIManager.setLookAndFeel(newLookAndFeel);
    }
    catch (Exception ex)
    {
      error = ex;
      // On failure the exception is reported with the attempted class name and the method returns
      // before preferences or the file are touched, leaving the dialog open.
      Messages.reportException(ex, "LOOKANDFEEL", newLookAndFeel);
      return;
    }

    // Restore the current look and feel; the new one is only stored
    try
    {
      // Setting the chosen class above was only a trial; switching back to the stored one means
      // the running UI is not restyled here, and a failure to switch back is ignored.
      UIManager.setLookAndFeel(preferences.lookAndFeel);
    }
    catch (Exception ex)
    {}

    // Write out the Look and Feel change to the user file
    preferences.lookAndFeel = newLookAndFeel;

    try
    {
      // user.dat in AppMain.dataDir is overwritten with the whole serialized Preferences object,
      // so that class must stay Serializable; the finally block closes the file stream even when
      // writing throws.
      FileOutputStream fileStream = new FileOutputStream(prefFile);
      try
      {
        ObjectOutputStream outputStream = new ObjectOutputStream(fileStream);
        outputStream.writeObject(preferences);
        outputStream.close();
      }
      finally
      {
        fileStream.close();
      }
    }
    catch (Exception ex2)
    {
      // A write failure is shown to the user but does not stop the dialog from closing, and the
      // in-memory preferences keep the new value.
      Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");
    }

    // Check to see if we need to ask about buying now;
    if (AppMain.pendingCount == 8)
    {
      // The yes/no question is asked only when AppMain.pendingCount equals exactly 8; when
      // askYesNo returns Messages.successCode the order page is opened through AdminActions with
      // this dialog's session.
      int choice = Messages.askYesNo(AppMain.mainFrame, false, "PRODUCT", "LICREQ", "", "WARNING");
      if (choice == Messages.successCode)
      {
        AdminActions actions = new AdminActions(session);
        actions.openOrderPage(true);
      }
    }

    // Remove this dialog
    super.setVisible(false);
  }

  //
  // Procedure: resetBackground
  //
  // Set the Background to default value.
  //
  public final void resetBackground(ActionEvent event)
  {
    // Set the background color to the default
    previewPanel.setBackground(this.getBackground());
    // The repaint makes the preview change visible at once; storing null makes the next opening
    // fall back to the dialog background.
    previewPanel.repaint();
    preferences.background = null;

  }// End resetBackground

  //
  // Procedure: setWhiteBackground
  //
  // Set the Background to white value.
  //
  public final void setWhiteBackground(ActionEvent event)
  {
    previewPanel.setBackground(Color.white);
    previewPanel.repaint();
    // Each colour handler follows this pattern: tint the preview, repaint, and store the Color in
    // preferences, which reaches disk only when OK is pressed.
    preferences.background = Color.white;

  }// End setWhiteBackground

  //
  // Procedure: setBlackBackground
  //
  // Set the Background to black value.
  //
  public final void setBlackBackground(ActionEvent event)
  {
    previewPanel.setBackground(Color.black);
    previewPanel.repaint();
    preferences.background = Color.black;

  }// End setBlackBackground

  //
  // Procedure: setGrayBackground
  //
  // Set the Background to gray value.
  //
  public final void setGrayBackground(ActionEvent event)
  {
    previewPanel.setBackground(Color.gray);
    previewPanel.repaint();
    preferences.background = Color.gray;

  }// End setGrayBackground

  //
  // Procedure: setBlueBackground
  //
  // Set the Background to blue value.
  //
  public final void setBlueBackground(ActionEvent event)
  {
    previewPanel.setBackground(AppMain.colorBlue);
    previewPanel.repaint();
    preferences.background = AppMain.colorBlue;

  }// End setBlueBackground

  //
  // Procedure: setDarkBlueBackground
  //
  // Set the Background to Dark blue value.
  //
  public final void setDarkBlueBackground(ActionEvent event)
  {
    previewPanel.setBackground(AppMain.colorDarkBlue);
    previewPanel.repaint();
    preferences.background = AppMain.colorDarkBlue;

  }// End setDarkBlueBackground

  //
  // Procedure: setLightGrayBackground
  //
  // Set the Background to light gray value.
  //
  public final void setLightGrayBackground(ActionEvent event)
  {
    previewPanel.setBackground(Color.lightGray);
    previewPanel.repaint();
    preferences.background = Color.lightGray;

  }// End setLightGrayBackground

  //
  // Procedure: setGreenBackground
  //
  // Set the Background to green value.
  //
  public final void setGreenBackground(ActionEvent event)
  {
    previewPanel.setBackground(AppMain.colorGreen);
    previewPanel.repaint();
    preferences.background = AppMain.colorGreen;

  }// End setGreenBackground

}// End class
