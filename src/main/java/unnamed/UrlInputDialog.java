package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class UrlInputDialog extends JDialog {
   public String url = null;
   public String host = " ";
   public String mode;
   public boolean cancelled = false;
   public boolean sizeAdjusted = false;
   public JLabel prompt = new JLabel();
   public JTextField urlField = new JTextField();
   public JPanel buttonPanel = new JPanel();
   public JButton pasteButton = new JButton();
   public JButton okButton = new JButton();
   public JButton cancelButton = new JButton();

   public UrlInputDialog(JFrame parent, String mode) {
      super(parent, true);
      this.mode = mode;
      // The mode string is compared with equals, so a null mode throws NullPointerException here.
      if (this.mode.equals("F")) {
         this.setTitle(Messages.messages.getString("URLTITLE"));
      } else {
         this.setTitle(Messages.messages.getString("NEWSTITLE"));
      }

      // With a null layout, each child needs the explicit bounds set below; the 400x123 size is
      // the content size before addNotify adds the insets.
      this.getContentPane().setLayout(null);
      this.setSize(400, 123);
      this.setVisible(false);
      this.getContentPane().add(this.prompt);
      this.prompt.setBounds(12, 12, 276, 24);
      this.getContentPane().add(this.urlField);
      this.urlField.setBounds(12, 48, 372, 24);
      // The buttons lie left to right, with glue spreading them apart.
      this.buttonPanel.setLayout(new BoxLayout(this.buttonPanel, BoxLayout.X_AXIS));
      this.getContentPane().add(this.buttonPanel);
      this.buttonPanel.setBounds(12, 84, 372, 36);
      this.buttonPanel.add(this.pasteButton);
      this.buttonPanel.add(Box.createHorizontalGlue());
      this.buttonPanel.add(this.okButton);
      this.buttonPanel.add(Box.createHorizontalGlue());
      this.buttonPanel.add(this.cancelButton);
      this.cancelButton.setBounds(118, 0, 93, 25);
      this.pasteButton.setText(Messages.messages.getString("PASTE"));
      this.okButton.setText(Messages.messages.getString("OK"));
      this.cancelButton.setText(Messages.messages.getString("CANCEL"));
      this.prompt.setHorizontalTextPosition(SwingConstants.LEFT);
      this.prompt.setText(Messages.messages.getString("URLAD"));
      this.prompt.setFont(AppMain.boldFont);
      // One listener serves all three buttons and dispatches on the event source.
      ActionListener am = new ActionListener() {
         public final void actionPerformed(ActionEvent e) {
            Object src = e.getSource();
            if (src == UrlInputDialog.this.pasteButton) {
               UrlInputDialog.this.onPaste(e);
            } else if (src == UrlInputDialog.this.okButton) {
               UrlInputDialog.this.onOk(e);
            } else if (src == UrlInputDialog.this.cancelButton) {
               UrlInputDialog.this.onCancel(e);
            }

         }
      };
      this.pasteButton.addActionListener(am);
      this.okButton.addActionListener(am);
      this.cancelButton.addActionListener(am);
   }

   /**
    * Pre-fills the field from the clipboard. Text that parses as a URL is kept in the field, and
    * anything else is replaced by the mode's prefix. The call blocks until the modal dialog is
    * hidden, then returns url, which is null after cancel or a close by the window's control.
    */
   public final String showAndGetUrl() {
      // The clipboard text goes into the field first, so a copied address becomes the default
      // entry.
      this.urlField.paste();
      this.url = this.urlField.getText();
      if (this.url != null && this.url.length() > 0) {
         try {
            // The URL is built only to test whether the text parses; the object is discarded.
            URL u = new URL(this.url);
            u = null;
         } catch (MalformedURLException ex) {
            this.url = null;
            if (this.mode.equals("F")) {
               this.urlField.setText("http://");
            } else {
               this.urlField.setText("news:");
            }
         }
      } else if (this.mode.equals("F")) {
         this.urlField.setText("http://");
      } else {
         this.urlField.setText("news:");
      }

      // url is cleared before the blocking show, so only onOk can set a non-null value to return.
      this.url = null;
      super.setVisible(true);
      // Closed by the window's control, the dialog counts as cancelled.
      if (this.url == null) {
         this.cancelled = true;
      }
      return this.url;
   }

   public final void addNotify() {
      // The size is taken before super.addNotify, and the insets are read after it, because insets
      // are known only once the native window exists.
      Dimension size = this.getSize();
      super.addNotify();
      // The guard makes the size grow only once. For example, insets of 4, 4, 23 and 4 turn
      // 400x123 into 408x150, so the content area keeps its designed size.
      if (!this.sizeAdjusted) {
         this.sizeAdjusted = true;
         Insets insets = this.getInsets();
         this.setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
         AppMain.centerDialog(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height, this);
      }
   }

   public final void onPaste(ActionEvent e) {
      this.urlField.paste();
   }

   public final void onOk(ActionEvent e) {
      // Every exit path puts back the default cursor.
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      this.url = this.urlField.getText();
      // Empty text shows a missing-field error and leaves the dialog open with url set to the
      // empty string.
      if (this.url != null && this.url.length() > 0) {
         if (this.mode.equals("F")) {
            URL u = null;

            int answer;
            try {
               u = new URL(this.url);
            } catch (MalformedURLException ex) {
               // A malformed URL in "F" mode asks the user. The cancel answer clears url and keeps
               // the dialog open; any other answer accepts the raw text as both url and host.
               answer = Messages.askYesNo(null, true, "PRODUCT", "URLINV", "", "WARNING");
               this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               if (answer == Messages.cancelCode) {
                  this.url = null;
                  return;
               }

               answer = 0;
               this.host = this.url;
               this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               super.setVisible(false);
               return;
            }

            this.host = u.getHost();
         } else {
            // Outside "F" mode the text is not parsed, and the whole entry becomes host.
            this.host = this.url;
         }

         this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         super.setVisible(false);
      } else {
         Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("URLAD"), "ERROR");
         this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }

   }

   public final void onCancel(ActionEvent e) {
      // Clearing url makes showAndGetUrl return null after the dialog hides.
      this.url = null;
      this.cancelled = true;
      super.setVisible(false);
   }
}
