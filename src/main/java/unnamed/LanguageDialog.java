/*
 * Modal dialog for choosing English or French; the constructor places its widgets at fixed
 * positions and preselects the button matching the current Preferences locale. Pressing OK runs
 * saveLanguage, which stores the chosen locale and reloads the message texts for it. It then
 * serialises the preferences to user.dat and user0.dat in the data directory and hides the dialog.
 * addNotify enlarges the window once by its border insets and centres it.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class LanguageDialog extends JDialog {
   /**
    * Set on the first addNotify so the inset growth is applied only once.
    */
   public boolean sized = false;
   public JLabel infoLabel = new JLabel();
   public JRadioButton englishButton;
   public JRadioButton frenchButton;
   public JButton okButton;
   public JPanel buttonPanel;
   public ButtonGroup languageGroup;
   public Preferences settings;

   public final void setVisible(boolean visible) {
      super.setVisible(visible);
   }

   /**
    * The content size is read before super.addNotify because insets are known only once the peer
    * exists; for example, 425×182 with insets of 8 at the sides and bottom and 30 at the top
    * becomes 441×220.
    */
   public final void addNotify() {
      Dimension size = this.getSize();
      super.addNotify();
      if (!this.sized) {
         this.sized = true;
         Insets insets = this.getInsets();
         this.setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
         AppMain.centerDialog(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height, this);
      }

   }

   public final void saveLanguage(ActionEvent event) {
      String dataDir = AppMain.dataDir;
      File userFile = new File(dataDir, "user.dat");
      File backupFile = new File(dataDir, "user0.dat");
      ObjectOutputStream stream = null;
      // The two buttons share a group and one is preselected, so one of these assignments runs.
      if (this.frenchButton.isSelected()) {
         this.settings.locale = Locale.FRENCH;
      }

      if (this.englishButton.isSelected()) {
         this.settings.locale = Locale.ENGLISH;
      }

      // The locale is set before loading so the messages follow the new choice; a loading failure
      // is swallowed and the save still goes ahead.
      try {
         Messages.loadMessages(this.settings.locale, AppMain.fileSeparator, AppMain.installDir);
      } catch (Exception e) {
         // a failure to load the messages is ignored
      }

      // The same object is written to both files; if the first write fails, the second file is not
      // written and an OPFAIL message is shown.
      try {
         stream = new ObjectOutputStream(new FileOutputStream(userFile));
         stream.writeObject(this.settings);
         stream.close();
         stream = new ObjectOutputStream(new FileOutputStream(backupFile));
         stream.writeObject(this.settings);
         stream.close();
      } catch (Exception e) {
         Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");
      } finally {
         // Closes whichever stream was open when an exception interrupted the writes.
         if (stream != null) {
            try {
               stream.close();
            } catch (Exception ignored) {
            }
         }
      }

      // Hides the dialog whether or not saving worked.
      super.setVisible(false);
   }

   public LanguageDialog(JFrame frame, Preferences settings) {
      super(frame, true);
      this.englishButton = new JRadioButton("English", AppMain.flagIconDisabled);
      this.frenchButton = new JRadioButton("Français", AppMain.iconDisabled);
      this.okButton = new JButton();
      this.buttonPanel = new JPanel();
      this.languageGroup = new ButtonGroup();
      this.settings = settings;
      // Null layout, so each component's setBounds below fixes its place.
      this.getContentPane().setLayout(null);
      this.setSize(425, 182);
      this.setVisible(false);
      this.setTitle(Messages.messages.getString("LANG"));
      this.infoLabel.setText(Messages.messages.getString("SELLANG"));
      this.getContentPane().add(this.infoLabel);
      this.infoLabel.setBounds(10, 24, 410, 24);
      this.getContentPane().add(this.englishButton);
      this.englishButton.setBounds(12, 84, 132, 40);
      this.getContentPane().add(this.frenchButton);
      this.frenchButton.setBounds(216, 84, 132, 40);
      // Grouping makes the two choices mutually exclusive.
      this.languageGroup.add(this.englishButton);
      this.languageGroup.add(this.frenchButton);
      this.englishButton.setSelectedIcon(AppMain.flagIcon);
      this.frenchButton.setSelectedIcon(AppMain.flagIconDisabledSrc);
      // Any locale whose language is not "fr" preselects English.
      if (this.settings.locale.getLanguage().equals("fr")) {
         this.frenchButton.setSelected(true);
      } else {
         this.englishButton.setSelected(true);
      }

      this.okButton.setText(Messages.messages.getString("OK"));
      this.buttonPanel.setBounds(5, 144, 395, 30);
      this.getContentPane().add(this.buttonPanel);
      this.buttonPanel.setLayout(new BoxLayout(this.buttonPanel, BoxLayout.X_AXIS));
      this.buttonPanel.add(Box.createHorizontalGlue());
      this.buttonPanel.add(this.okButton);
      this.buttonPanel.add(Box.createHorizontalGlue());
      // Only clicks from okButton call saveLanguage.
      ActionListener listener = new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            if (event.getSource() == LanguageDialog.this.okButton) {
               LanguageDialog.this.saveLanguage(event);
            }

         }
      };
      this.okButton.addActionListener(listener);
   }
}
