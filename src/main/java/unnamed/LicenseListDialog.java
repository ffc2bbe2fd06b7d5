/*
 * Shows license entries in a modal table dialog, one page at a time. loadLicenses fetches the
 * first page into the shared licenses vector, and onNext refills that same vector with the
 * following rows; both pass it to fillTable, which turns each entry into a row for the table
 * model. The Next button stays enabled only after a fetch that filled a whole page. showDialog
 * blocks until the dialog is hidden and then closes the cursor and commits, so loadLicenses has to
 * run before showDialog.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public final class LicenseListDialog extends JDialog {
   public JTable table = new JTable();
   public JButton okButton = new JButton();
   public JButton nextButton = new JButton();
   public JPanel buttonPanel = new JPanel();
   public Vector licenses;
   public boolean notified = false;
   public LicenseTableModel model;
   public JScrollPane scrollPane;

   public LicenseListDialog(JFrame owner) {
      super(owner, true);
      this.model = new LicenseTableModel();
      this.setTitle(Messages.messages.getString("LISTLICENSE"));
      this.okButton.setText(Messages.messages.getString("OK"));
      this.nextButton.setText(Messages.messages.getString("NEXT"));
      // Positions are absolute: the scroll pane and button panel are placed with setBounds inside
      // a 630 by 305 area, which addNotify later widens by the window insets.
      this.getContentPane().setLayout(null);
      this.setSize(630, 305);
      this.setVisible(false);
      this.table.setModel(this.model);
      this.scrollPane = this.model.createTablePane(this.table);
      this.getContentPane().add(this.scrollPane);
      this.scrollPane.setBounds(5, 5, 610, 240);
      this.scrollPane.getViewport().add(this.table);
      this.buttonPanel.setBounds(5, 260, 610, 30);
      this.getContentPane().add(this.buttonPanel);
      // Axis 0 is BoxLayout.X_AXIS. Glue before, between and after the buttons spreads them evenly
      // across the panel.
      this.buttonPanel.setLayout(new BoxLayout(this.buttonPanel, 0));
      this.buttonPanel.add(Box.createHorizontalGlue());
      this.buttonPanel.add(this.okButton);
      this.buttonPanel.add(Box.createHorizontalGlue());
      this.buttonPanel.add(this.nextButton);
      this.buttonPanel.add(Box.createHorizontalGlue());
      AbstractButton helpButton = new JButton(Messages.messages.getString("HELP"));
      this.buttonPanel.add(helpButton);
      this.buttonPanel.add(Box.createHorizontalGlue());
      helpButton.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            AppMain.openHelp("lister_l.htm");
         }
      });
      this.okButton.setEnabled(true);
      ActionListener listener = new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            Object source;
            if ((source = event.getSource()) == LicenseListDialog.this.okButton) {
               LicenseListDialog.this.onOk(event);
            }

            if (source == LicenseListDialog.this.nextButton) {
               LicenseListDialog.this.onNext(event);
            }

         }
      };
      this.okButton.addActionListener(listener);
      this.nextButton.addActionListener(listener);
   }

   public final void loadLicenses() {
      int i = 0;
      this.licenses = new Vector();
      int fetched;
      // A short page means the data is exhausted. With a page size of 50, fetching 12 rows
      // disables Next, while fetching exactly 50 keeps it enabled even if no rows remain.
      if ((fetched = AppMain.appContext.connection.dataOps.runOp85(this.licenses, LicenseKey.generateMode, AppMain.appContext.connection.dbAccess.getPageSize())) < AppMain.appContext.connection.dbAccess.getPageSize()) {
         this.nextButton.setEnabled(false);
      } else {
         this.nextButton.setEnabled(true);
      }

      this.fillTable(this.licenses);
   }

   private void fillTable(Vector entries) {
      int size = entries.size();
      Vector rows = new Vector();
      // With no entries the model still gets one blank row, so the table shows an empty line
      // instead of no rows.
      if (size > 0) {
         LicenseKey licenseKey = new LicenseKey();

         for(int i = 0; i < size; ++i) {
            MailEntry entry;
            String key = (entry = (MailEntry)entries.elementAt(i)).getUrlName();
            String description = entry.getDescription();
            // One LicenseKey is reused for all rows. setKey is called with each entry's key before
            // its versionCode, serialNumber and maxUsers are read into the row.
            licenseKey.setKey(key);
            FieldDefaults row;
            (row = new FieldDefaults()).notApplicableValue = key;
            row.emptyValue = licenseKey.versionCode;
            row.unknownValue = licenseKey.serialNumber;
            row.trailingValue = new StringBuffer().append("").append(licenseKey.maxUsers).toString();
            // The entry's description goes through buildKey twice, once in extend mode and once in
            // full mode, and fills two separate columns.
            row.nullValue = AppMain.appContext.connection.dataOps.buildKey(description, LicenseKey.extendMode);
            String fullValue = AppMain.appContext.connection.dataOps.buildKey(description, LicenseKey.fullMode);
            row.separatorValue = new StringBuffer().append("").append(fullValue).toString();
            rows.add(row);
         }

         this.model.rows = rows;
      } else {
         rows.add(new FieldDefaults());
         this.model.rows = rows;
      }

      this.table.validate();
      this.scrollPane.repaint();
   }

   public final void showDialog() {
      super.setVisible(true);
      AppMain.appContext.connection.dataOps.closeCursor();
      AppMain.appContext.connection.dbAccess.commitPool();
   }

   /**
    * The size is read before super.addNotify because insets are only valid once the native peer
    * exists, and the notified flag makes the dialog grow just once. Example: insets of 30 at the
    * top and 4 on the other sides turn 630 by 305 into 638 by 339, and the dialog is then centred.
    */
   public final void addNotify() {
      Dimension size = this.getSize();
      super.addNotify();
      if (!this.notified) {
         this.notified = true;
         Insets insets = this.getInsets();
         this.setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
         AppMain.centerDialog(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height, this);
      }

   }

   public final void onOk(ActionEvent event) {
      super.setVisible(false);
   }

   /**
    * Clears and reuses the vector loaded by loadLicenses, which must have run first. It then
    * applies the same full-page rule to the Next button.
    */
   public final void onNext(ActionEvent event) {
      this.licenses.removeAllElements();
      int fetched;
      if ((fetched = AppMain.appContext.connection.dataOps.runOp98(this.licenses)) < AppMain.appContext.connection.dbAccess.getPageSize()) {
         this.nextButton.setEnabled(false);
      } else {
         this.nextButton.setEnabled(true);
      }

      this.fillTable(this.licenses);
   }
}
