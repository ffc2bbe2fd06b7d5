/*
 * Modal dialog with a message area above a two-column table and a row of buttons, placed with
 * absolute bounds. The mode decides the layout and content. MODE_BACKUP shows start text plus a
 * list button that rebuilds the table from a QuitSettings job. MODE_VERIFY and MODE_SAME show a
 * summary of a BackupStore built in showInfo. Callers construct the dialog and then call showJob
 * or showInfo, which append rows to the table model and show the dialog; because the dialog is
 * modal, setVisible blocks until OK hides it.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public final class BackupDialog extends javax.swing.JDialog {
  public BackupTableModel table;
  public JTable dataTable = new JTable();
  public JScrollPane scrollPane;
  public JPanel buttonPanel = new JPanel();
  public JTextArea messageArea = new JTextArea();
  public JButton okButton = new JButton(Messages.messages.getMessage("STARTSV"));
  public JButton listButton = new JButton(Messages.messages.getMessage("BUIDLIST"));
  /**
   * These mode values are compared with == against mode. Only MODE_BACKUP gets the shorter message
   * area, the start text and the list button.
   */
  public static int MODE_BACKUP = 1;
  public static int MODE_VERIFY = 2;
  public static int MODE_SAME = 3;
  public int mode;
  public QuitSettings job = null;
  public BackupStore info = null;
  /**
   * Makes addNotify add the window insets to the size only once, even if the peer is created
   * again.
   */
  public boolean sized = false;

  /**
   * Two-column read-only model whose headers are looked up from message keys.
   */
  public final class BackupTableModel extends AbstractTableModel {

    /**
     * Parallel columns: row i is firstColumn[i] paired with secondColumn[i], and addRows appends
     * to both together.
     */
    public Vector firstColumn = new Vector();
    public Vector secondColumn = new Vector();

    public String[] columnNames = {
      "", ""
    };

    public BackupTableModel(String columnKey1, String columnKey2) {
      columnNames[0] = Messages.messages.getMessage(columnKey1);
      columnNames[1] = Messages.messages.getMessage(columnKey2);
    }

    public final void clearRows() {
      firstColumn.clear();
      secondColumn.clear();
    }

    /**
     * The loop runs over the size of the first vector, so the second must be at least as long.
     * With 3 keys and 2 values, elementAt throws at i = 2 after the third key has been added,
     * which leaves the columns uneven.
     */
    public final void addRows(Vector firstColumn, Vector secondColumn) {
      int rowCount = firstColumn.size();
      for (int i = 0; i < rowCount; i++) {
        this.firstColumn.add(firstColumn.elementAt(i));

        this.secondColumn.add(secondColumn.elementAt(i));
      }
    }

    public final int getColumnCount() {
      return 2;
    }

    public final String getColumnName(int column) {
      return columnNames[column];
    }

    public final int getRowCount() {
      if (firstColumn == null) {
        return 0;
      }
      return firstColumn.size();
    }

    public final Object getValueAt(int row, int column) {
      switch (column) {
        case 0:
          // Elements are cast to String, so a non-String element throws ClassCastException.
          return (String) firstColumn.elementAt(row);

        case 1:
          return (String) secondColumn.elementAt(row);
      }
      // Any column index other than 0 or 1 gets three spaces.
      return "   ";
    }

    public final boolean isCellEditable(int row, int column) {
      return false;
    }

    public final JScrollPane createScrollPane(JTable table) {
      table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
      // getColumn finds a column by its identifier, which defaults to the header text. If both
      // headers resolve to the same text, both lookups return the first column.
      TableColumn col1 = table.getColumn(columnNames[0]);
      col1.setPreferredWidth(270);
      TableColumn col2 = table.getColumn(columnNames[1]);
      col2.setPreferredWidth(340);
      JScrollPane scrollPane = new JScrollPane();
      scrollPane.setOpaque(true);
      scrollPane.getViewport().add(table);
      return scrollPane;
    }

  }

  public BackupDialog(String groupKey, String titleKey, final String columnKey1, final String columnKey2, int mode) {
    // Builds the dialog with no owner frame.
    this(null, groupKey, titleKey, columnKey1, columnKey2, mode);
  }

  public BackupDialog(Frame owner, String groupKey, String title, final String columnKey1, final String columnKey2, int mode) {
    // The title is the message for groupKey formatted with the title argument. The third argument
    // makes the dialog modal.
    super(owner, Messages.messages.getFormattedMessage(groupKey, title), true);
    this.table = new BackupTableModel(columnKey1, columnKey2);
    this.mode = mode;
    try {
      // Any exception while building the UI is printed, and the dialog is still constructed.
      buildUi();
    } catch (java.lang.Exception exception) {
      exception.printStackTrace();
    }
  }

  private void buildUi() throws java.lang.Exception {
    // The null layout means every component is placed by setBounds. 660 x 340 is the content size;
    // addNotify adds the insets to it later.
    getContentPane().setLayout(null);
    setSize(660, 340);
    dataTable.setModel(table);
    scrollPane = table.createScrollPane(dataTable);
    getContentPane().add(scrollPane);
    // The message area is 65 high in backup mode and 95 otherwise. The scroll pane starts at y 80
    // or 110 to match, so it ends at y 290 in both cases, above the buttons at y 300.
    if (mode != MODE_BACKUP) {
      messageArea.setBounds(5, 5, 650, 95);
    } else {
      messageArea.setBounds(5, 5, 650, 65);
    }
    messageArea.setLineWrap(true);
    messageArea.setWrapStyleWord(true);
    messageArea.setEditable(false);
    getContentPane().add(messageArea);
    messageArea.setBackground(getContentPane().getBackground());
    if (mode == MODE_BACKUP) {
      messageArea.setText(Messages.messages.getMessage("STARTBCKUPTXT"));
    } else if (mode == MODE_VERIFY || mode == MODE_SAME) {
      okButton.setText(Messages.messages.getMessage("OK"));
    }

    if (mode != MODE_BACKUP) {
      scrollPane.setBounds(5, 110, 650, 180);
    } else {
      scrollPane.setBounds(5, 80, 650, 210);
    }
    scrollPane.getViewport().add(dataTable);
    buttonPanel.setBounds(5, 300, 650, 30);
    getContentPane().add(buttonPanel);
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(okButton);
    buttonPanel.add(Box.createHorizontalGlue());
    // OK only hides the dialog; it is not disposed, so it can be shown again.
    ActionListener listener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setVisible(false);
      }
    };
    this.okButton.addActionListener(listener);
    okButton.setEnabled(true);
    if (mode == MODE_BACKUP) {
      buttonPanel.add(listButton);
      buttonPanel.add(Box.createHorizontalGlue());
      ActionListener listener2 = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The list button does nothing until showJob has stored a job. It refreshes the job,
          // clears the old rows and rebuilds them through showJob, which shows the dialog again.
          if (job != null) {
            job.refreshAll();
            table.clearRows();
            dataTable.revalidate();
            showJob(job);
          }
        }
      };
      listButton.addActionListener(listener2);
      listButton.setEnabled(true);
    }
  }

  public final void showJob(QuitSettings job) {
    this.job = job;
    // A zero scan time triggers refreshAll. A zero index time triggers another one only when a
    // rebuild is needed, so both tests can refresh twice.
    if (this.job.lastScanTime == 0) {
      this.job.refreshAll();
    }
    if (this.job.lastIndexTime == 0) {
      if (this.job.needsRebuild) {
        this.job.refreshAll();
      }
    }
    // Rows are appended without clearing first. Calling showJob twice without clearRows therefore
    // lists each path twice.
    if (this.job.scanOnStart) {
      table.addRows(this.job.defaultPaths, this.job.defaultBackupPaths);
      table.addRows(this.job.documentPaths, this.job.documentBackupPaths);
    }
    // Album and photo rows are added when a rebuild is needed, or when scanning on start has not
    // yet run once.
    if (this.job.needsRebuild || (this.job.scanOnStart && !this.job.scannedOnce)) {
      table.addRows(this.job.albumPaths, this.job.albumBackupPaths);

      table.addRows(this.job.photoPaths, this.job.photoBackupPaths);
    }
    showDialog();
  }

  public final void showInfo(BackupStore info, long lastKnownBackupTime) {
    this.info = info;
    if (mode == MODE_VERIFY || mode == MODE_SAME) {
      // Each time is turned into a Date from a long and formatted with the default date-time
      // format of the locale.
      Date d = new Date(this.info.createdTime);
      DateFormat fmt = DateFormat.getDateTimeInstance();
      String s = fmt.format(d);
      String st = new StringBuffer().append(Messages.messages.getMessage("MEDIASTART")).append("  ").append(s).append(" ").toString();
      d = new Date(this.info.totalSize);
      s = fmt.format(d);
      st = new StringBuffer().append(st).append(Messages.messages.getMessage("MEDIALAST")).append("  ").append(s).append("\n").toString();
      // A line is added only when its time is non-zero. For example, with lastKnownBackupTime = 0
      // the previous-backup line is left out.
      if (lastKnownBackupTime != 0) {
        d = new Date(lastKnownBackupTime);
        s = fmt.format(d);
        st = new StringBuffer().append(st).append(Messages.messages.getMessage("MEDIAPREVIOUS")).append("  ").append(s).append(" ").toString();
      }
      if (this.info.lastAccessTime != 0) {
        d = new Date(this.info.lastAccessTime);
        s = fmt.format(d);
        st = new StringBuffer().append(st).append(Messages.messages.getMessage("VERIFLAST")).append("  ").append(s).toString();
      }
      if (this.info.lastModifiedTime != 0) {
        d = new Date(this.info.lastModifiedTime);
        s = fmt.format(d);
        st = new StringBuffer().append(st).append("\n").append(Messages.messages.getMessage("SAMEMEDIA")).append("  ").append(s).append(" ").toString();
        st = new StringBuffer().append(st).append(Messages.messages.getMessage("CONSNUMBER")).append(this.info.flags).toString();
      }
      st = new StringBuffer().append(st).append("\n").append(Messages.messages.getMessage("BACKUPCOUNT")).append("  ").append(this.info.saveCount).append("\n").toString();
      // Integer division by 1024 truncates, so a freeSize of 5000 shows as 4 KB.
      long size = this.info.freeSize / 1024;
      String sizeStr = new StringBuffer().append("").append(size).toString();
      if (this.info.compressed) {
        sizeStr = new StringBuffer().append(sizeStr).append(" KB - ").append(Messages.messages.getMessage("COMP")).toString();
      } else {
        sizeStr = new StringBuffer().append(sizeStr).append(" KB - ").append(Messages.messages.getMessage("NCOMP")).toString();
      }
      st = new StringBuffer().append(st).append(Messages.messages.getFormattedMessage("BCKLIST", sizeStr)).toString();
      messageArea.setText(st);
    }

    // Verify and backup modes pair keys with values. Same mode pairs values with types, first for
    // entries and then for files.
    if (mode == MODE_VERIFY || mode == MODE_BACKUP) {
      table.addRows(this.info.keys, this.info.getValues());
      table.addRows(this.info.fileKeys, this.info.getFilePaths());
    } else if (mode == MODE_SAME) {
      table.addRows(this.info.getValues(), this.info.types);
      table.addRows(this.info.getFilePaths(), this.info.fileTypes);
    }
    showDialog();
  }

  public final void showDialog() {
    setVisible(true);
    dataTable.validate();
    scrollPane.repaint();
  }

  public final void addNotify() {
    // The content size is read before super.addNotify, because the insets are only known once the
    // peer exists. With left and right insets of 4 and top and bottom insets of 30 and 4, the 660
    // x 340 content becomes 668 x 374 and is centered.
    Dimension d = getSize();

    super.addNotify();

    if (sized) {
      return;
    }

    sized = true;
    Insets insets = getInsets();
    setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
    AppMain.centerDialog(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height, this);
  }
}
