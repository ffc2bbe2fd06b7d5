/*
 * Shows the quit-time choice between plain quit, quit with a backup and quit with a restore, and
 * edits a QuitSettings record stored in the data directory. The constructor checks whether the
 * backup package jar is in the install directory, then layoutComponents places every control at
 * fixed pixel positions, loads the settings and enables or preselects controls according to the
 * saved mode. Listener objects built around this dialog are attached to the controls, and the
 * public handlers switch groups of dependent fields on and off. okPressed copies the field texts
 * into the settings and validates the chosen option, possibly running an install dialog first.
 * Only when every check passes does it set confirmed, save and hide, which releases the modal
 * showAndGetConfirmed.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public final class BackupQuitDialog extends JDialog
{
  /**
   * Plain-quit choice; with quitAndSaveRadio and quitAndRestoreRadio it forms mainOptionGroup, and
   * setDefaults selects this one so exactly one of the three starts selected.
   */
  public JRadioButton confirmQuitRadio = new JRadioButton();
  
  // radio to quit and make a backup
  public JRadioButton quitAndSaveRadio = new JRadioButton();

  /**
   * Restore choice; when selected on OK, the settings mode becomes MODE_BACKUP.
   */
  public JRadioButton quitAndRestoreRadio = new JRadioButton();
  public ButtonGroup mainOptionGroup = new ButtonGroup();

  /**
   * Gates the second-drive path, its browse button and the six compression, save-type and verify
   * radios; its selection is stored as scanOnStart.
   */
  public JCheckBox secondDriveCheck = new JCheckBox();
  public JLabel pathLabel = new JLabel();
  public JTextField secondDrivePathField = new JTextField();
  public JButton secondDriveBrowseButton = new JButton();

  /**
   * Compression pair: compressedRadio is read from and written to the settings field purgeOld.
   */
  public JRadioButton uncompressedRadio = new JRadioButton(Messages.messages.getMessage("UNCOMPSV"));
  public JRadioButton compressedRadio = new JRadioButton(Messages.messages.getMessage("COMPSV"));
  public ButtonGroup compressionGroup = new ButtonGroup();

  /**
   * Save-type pair: dataSaveRadio corresponds to the settings flag scannedOnce, fullSaveRadio to
   * its false value.
   */
  public JRadioButton fullSaveRadio = new JRadioButton(Messages.messages.getMessage("FULLSV"));
  public JRadioButton dataSaveRadio = new JRadioButton(Messages.messages.getMessage("DATASV"));
  public ButtonGroup saveTypeGroup = new ButtonGroup();

  /**
   * Verify pair: verifyRadio corresponds to the settings flag backupEnabled.
   */
  public JRadioButton verifyRadio = new JRadioButton(Messages.messages.getMessage("VERIFBK"));
  public JRadioButton noVerifyRadio = new JRadioButton(Messages.messages.getMessage("NOVERIFBK"));
  public ButtonGroup verifyGroup = new ButtonGroup();

  /**
   * Gates the removable-media path controls; its selection is stored as needsRebuild and its path
   * as lastPathA.
   */
  public JCheckBox photoOnlyCheck = new JCheckBox();
  public JLabel photoPathLabel = new JLabel();
  public JTextField photoPathField = new JTextField();
  public JButton photoBrowseButton = new JButton();

  /**
   * Restore-database option; its selection is stored as dirty and its path as label.
   */
  public JCheckBox restoreDatabaseCheck = new JCheckBox();
  public JTextField restoreDatabasePathField = new JTextField();
  public JButton restoreDatabaseBrowseButton = new JButton();

  /**
   * Restore-photo option; its selection is stored as readOnly and its path as comment.
   */
  public JCheckBox restorePhotoCheck = new JCheckBox();
  public JTextField restorePhotoPathField = new JTextField();
  public JButton restorePhotoBrowseButton = new JButton();

  public JButton okButton = new JButton();
  public JButton cancelButton = new JButton();
  public JButton helpButton = new JButton();
  public JPanel buttonPanel = new JPanel();

  /**
   * Loaded in layoutComponents and written back by okPressed; only a fully validated OK calls save
   * on it.
   */
  public QuitSettings backupConfig;
  /**
   * Starts as the data directory; layoutComponents appends the settings file name, so after
   * construction it holds the full settings path.
   */
  public String backupPath = AppMain.dataDir;

  /**
   * Only given text when the backup package is missing; otherwise it is added empty.
   */
  public JLabel sohoPackLabel = new JLabel();

  /**
   * Summary of the last second-drive backup; the second label summarises the removable-media
   * backup.
   */
  public JLabel firstBackupInfoLabel = new JLabel();
  public JLabel secondBackupInfoLabel = new JLabel();

  /**
   * True when the package jar is present; okPressed also sets it after a confirmed install, so the
   * install dialog is not shown again while this dialog lives.
   */
  public boolean backupDirExists = false;
  /**
   * Ensures addNotify grows the dialog by its insets only once.
   */
  public boolean sizeAdjusted = false;
  /**
   * Outcome returned by showAndGetConfirmed; true only after a successful OK.
   */
  public boolean confirmed = false;

  public BackupQuitDialog(JFrame pFrame, String pTitle, boolean pModal)
  {
    super(pFrame, pTitle, pModal);
    // dispose the dialog when the user closes it
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // Any exception from layout or settings loading is printed and swallowed, leaving a partly
    // built dialog.
    try
    {
      // if the backup package file exists, quitting with a backup needs no installation
      File search = new File(AppMain.installDir, QuitSettings.JAR_FILE_NAME);
      if (search.exists() == true)
      {
        backupDirExists = true;
      }
      else
      {
        backupDirExists = false;
      }

      // layout and populate with data
      layoutComponents();
    }
    catch(Exception pe)
    {
      pe.printStackTrace();
    }
  }
  /**
   * Builds with a fresh frame as owner and a non-modal flag, but layoutComponents forces modality
   * anyway.
   */
  public BackupQuitDialog() { this(new JFrame(), Messages.messages.getMessage("QUITOPTION"), false); }
  private void layoutComponents() throws Exception
  {
    // A null layout means every component needs explicit bounds; addNotify later enlarges the
    // window by its insets.
    getContentPane().setLayout(null);
    // Forced modal so that showAndGetConfirmed blocks until OK or Cancel hides the dialog.
    setModal(true);
    // Size of the area the controls occupy; e.g. with insets of 4, 4, 23 and 4 (left, right, top,
    // bottom), addNotify turns this into 645 by 537.
    setSize(637, 510);
    setVisible(false);

    confirmQuitRadio.setText(Messages.messages.getMessage("CONFQUIT"));
    confirmQuitRadio.setBounds(new Rectangle(17, 11, 604, 23));
    confirmQuitRadio.addActionListener(new QuitOnlyActionForwarder(this));

    // The package hint is only needed when quitting with a backup would require an installation
    // first.
    if (backupDirExists == false)
    {
      sohoPackLabel.setText(Messages.messages.getMessage("SOHOPACK"));
      sohoPackLabel.setBounds(new Rectangle(17, 41, 604, 15));
      sohoPackLabel.setFont(AppMain.smallFont);
    }
    quitAndSaveRadio.setText(Messages.messages.getMessage("QUITANDSAVE"));
    quitAndSaveRadio.setBounds(new Rectangle(17, 62, 604, 23));
    quitAndSaveRadio.addActionListener(new ActionRelay3(this));

    secondDriveCheck.setText(Messages.messages.getMessage("SECONDDRIVE"));
    secondDriveCheck.setBounds(new Rectangle(42, 90, 563, 23));
    secondDriveCheck.setFont(AppMain.boldFont);
    secondDriveCheck.addItemListener(new ItemChangeListener2(this));

    pathLabel.setText(Messages.messages.getMessage("PATHNAME"));
    pathLabel.setFont(AppMain.smallFont);
    pathLabel.setBounds(new Rectangle(64, 118, 88, 15));

    secondDrivePathField.setBounds(new Rectangle(163, 118, 323, 21));

    secondDriveBrowseButton.setBounds(new Rectangle(506, 115, 118, 25));
    secondDriveBrowseButton.setText(Messages.messages.getMessage("PARCOUR"));
    secondDriveBrowseButton.addActionListener(new ActionForwarder(this));

    uncompressedRadio.setFont(AppMain.smallFont);
    uncompressedRadio.setBounds(new Rectangle(64, 148, 243, 15));

    compressedRadio.setFont(AppMain.smallFont);
    compressedRadio.setBounds(new Rectangle(322, 148, 183, 15));

    fullSaveRadio.setFont(AppMain.smallFont);
    fullSaveRadio.setBounds(new Rectangle(64, 170, 243, 15));

    dataSaveRadio.setFont(AppMain.smallFont);
    dataSaveRadio.setBounds(new Rectangle(322, 170, 203, 15));

    verifyRadio.setFont(AppMain.smallFont);
    verifyRadio.setBounds(new Rectangle(64, 190, 243, 15));

    noVerifyRadio.setFont(AppMain.smallFont);
    noVerifyRadio.setBounds(new Rectangle(322, 190, 183, 15));

    firstBackupInfoLabel.setBounds(new Rectangle(66, 215, 550, 10));
    firstBackupInfoLabel.setFont(AppMain.smallFont);

    photoOnlyCheck.setText(Messages.messages.getMessage("ONLYPHOTO"));
    photoOnlyCheck.setBounds(new Rectangle(42, 230, 563, 23));
    photoOnlyCheck.setFont(AppMain.boldFont);
    photoOnlyCheck.addItemListener(new ItemStateDelegate(this));

    photoPathLabel.setText(Messages.messages.getMessage("PATHNAME"));
    photoPathLabel.setFont(AppMain.smallFont);
    photoPathLabel.setBounds(new Rectangle(64, 260, 88, 15));

    photoPathField.setBounds(new Rectangle(166, 260, 318, 21));

    photoBrowseButton.setBounds(new Rectangle(506, 260, 113, 25));
    photoBrowseButton.setText(Messages.messages.getMessage("PARCOUR"));
    photoBrowseButton.addActionListener(new ActionForwarder3(this));

    secondBackupInfoLabel.setBounds(new Rectangle(64, 290, 550, 10));
    secondBackupInfoLabel.setFont(AppMain.smallFont);

    quitAndRestoreRadio.setText(Messages.messages.getMessage("QUITANDRESTORE"));
    quitAndRestoreRadio.setBounds(new Rectangle(17, 310, 480, 23));
    quitAndRestoreRadio.addActionListener(new ActionRelay(this));

    restoreDatabaseCheck.setText(Messages.messages.getMessage("DATABASEFROM"));
    restoreDatabaseCheck.setFont(AppMain.boldFont);
    restoreDatabaseCheck.setBounds(new Rectangle(42, 335, 346, 23));
    restoreDatabaseCheck.addItemListener(new ItemChangeListener3(this));

    restoreDatabasePathField.setBounds(new Rectangle(42, 365, 441, 21));

    restoreDatabaseBrowseButton.setBounds(new Rectangle(506, 365, 113, 25));
    restoreDatabaseBrowseButton.setText(Messages.messages.getMessage("PARCOUR"));
    restoreDatabaseBrowseButton.addActionListener(new BrowseRestoreListener(this));

    restorePhotoCheck.setText(Messages.messages.getMessage("PHOTOFROM"));
    restorePhotoCheck.setFont(AppMain.boldFont);
    restorePhotoCheck.addItemListener(new ItemStateForwarder(this));
    restorePhotoCheck.setBounds(new Rectangle(42, 395, 346, 23));

    restorePhotoPathField.setBounds(new Rectangle(42, 423, 441, 21));
  
    restorePhotoBrowseButton.setBounds(new Rectangle(506, 423, 113, 25));
    restorePhotoBrowseButton.setText(Messages.messages.getMessage("PARCOUR"));
    restorePhotoBrowseButton.addActionListener(new RestorePhotoActionRelay(this));

    // Each ButtonGroup allows at most one of its radios to be selected at a time.
    mainOptionGroup.add(confirmQuitRadio);
    mainOptionGroup.add(quitAndSaveRadio);
    mainOptionGroup.add(quitAndRestoreRadio);

    compressionGroup.add(compressedRadio);
    compressionGroup.add(uncompressedRadio);

    saveTypeGroup.add(fullSaveRadio);
    saveTypeGroup.add(dataSaveRadio);

    verifyGroup.add(verifyRadio);
    verifyGroup.add(noVerifyRadio);

    okButton.setText(Messages.messages.getMessage("OK"));
    okButton.addActionListener(new OkListener(this));

    cancelButton.setText(Messages.messages.getMessage("CANCEL"));
    cancelButton.addActionListener(new ActionForwarder9(this));

    helpButton.setText(Messages.messages.getMessage("HELP"));
    helpButton.addActionListener(new ActionForwarder11(this));

    // The panel uses a BoxLayout inside the null-layout content pane, so it still needs its own
    // bounds.
    buttonPanel.setBounds(5, 460, 625, 30);
    // space the buttons evenly
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(okButton);
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(cancelButton);
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(helpButton);
    buttonPanel.add(Box.createHorizontalGlue());

    getContentPane().add(quitAndSaveRadio);
    getContentPane().add(secondDriveCheck);
    getContentPane().add(pathLabel);
    getContentPane().add(secondDrivePathField);
    getContentPane().add(secondDriveBrowseButton);
    getContentPane().add(uncompressedRadio);
    getContentPane().add(compressedRadio);
    getContentPane().add(fullSaveRadio);
    getContentPane().add(dataSaveRadio);
    getContentPane().add(verifyRadio);
    getContentPane().add(noVerifyRadio);
    getContentPane().add(confirmQuitRadio);
    getContentPane().add(photoOnlyCheck);
    getContentPane().add(photoPathLabel);
    getContentPane().add(photoPathField);
    getContentPane().add(photoBrowseButton);
    getContentPane().add(quitAndRestoreRadio);
    getContentPane().add(restoreDatabaseCheck);
    getContentPane().add(restoreDatabasePathField);
    getContentPane().add(restoreDatabaseBrowseButton);
    getContentPane().add(restorePhotoCheck);
    getContentPane().add(restorePhotoPathField);
    getContentPane().add(restorePhotoBrowseButton);
    getContentPane().add(buttonPanel);

    getContentPane().add(sohoPackLabel);

    getContentPane().add(firstBackupInfoLabel);
    getContentPane().add(secondBackupInfoLabel);

    // read settings
    if (backupPath.endsWith(AppMain.fileSeparator) == true)
    {
      backupPath = backupPath + QuitSettings.DATA_FILE_NAME;
    }
    else
    {
      backupPath = backupPath + AppMain.fileSeparator + QuitSettings.DATA_FILE_NAME;
    }
    backupConfig = new QuitSettings(backupPath);
    // Resets to plain quit with all dependent fields disabled; the mode checks below then override
    // this for saved modes.
    setDefaults();

    // source path
    secondDrivePathField.setText(backupConfig.storagePath);

    // The second-drive box starts checked if scanOnStart was saved or a storage path exists, even
    // without scanOnStart.
    if (!backupConfig.scanOnStart && (backupConfig.storagePath == null || backupConfig.storagePath.length() <= 0))
    {
      secondDriveCheck.setSelected(false);
    }
    else
    {
      secondDriveCheck.setSelected(true);
    }

    // These checks run before the mode block so that enableBackupFields, which reads the box
    // states, enables the right dependents.
    if (backupConfig.needsRebuild == true)
    {
      photoOnlyCheck.setSelected(true);
    }
    else
    {
       photoOnlyCheck.setSelected(false);
    }

    if (backupConfig.purgeOld == true)
    {
      compressedRadio.setSelected(true);
    }
    else
    {
      uncompressedRadio.setSelected(true);
    }

    if (backupConfig.scannedOnce == true)
    {
      dataSaveRadio.setSelected(true);
    }
    else
    {
      fullSaveRadio.setSelected(true);
    }

    if (backupConfig.backupEnabled == true)
    {
      verifyRadio.setSelected(true);
    }
    else
    {
      noVerifyRadio.setSelected(true);
    }

    photoPathField.setText(backupConfig.lastPathA);
    restoreDatabasePathField.setText(backupConfig.label);
    restorePhotoPathField.setText(backupConfig.comment);

    String msgBuffer;

    // lastStartTime is taken as epoch milliseconds; sizes use integer division, e.g. lastCloseTime
    // 2,560,000 bytes gives 2500 KB. When lastOpenTime is zero the compressed figure repeats the
    // uncompressed size.
    if (backupConfig.lastStartTime != 0)
    {
      Date primDate = new Date(backupConfig.lastStartTime);
      DateFormat format = DateFormat.getDateTimeInstance();
      String dateString = format.format(primDate);
      long size = (backupConfig.lastCloseTime / 1024);
      msgBuffer = Messages.messages.getMessage("LASTBCKUP") + " " + dateString + " " + 
                  Messages.messages.getMessage("BCKSZ") + " " + size + " KB";

      if (backupConfig.lastOpenTime != 0) size = (backupConfig.lastOpenTime / 1024);
      msgBuffer = msgBuffer + " - " + Messages.messages.getMessage("BCKCMPR") + size + " KB ";
      firstBackupInfoLabel.setText(msgBuffer);
    }
    else
    {
      firstBackupInfoLabel.setText("");
    }

    // totalBytes serves as the timestamp of the removable-media backup and freeBytes as its size
    // in bytes.
    if (backupConfig.totalBytes != 0)
    {
      Date primDate = new Date(backupConfig.totalBytes);
      DateFormat format = DateFormat.getDateTimeInstance();
      String dateString = format.format(primDate);
      long size = (backupConfig.freeBytes / 1024);
      msgBuffer = Messages.messages.getMessage("LASTBCKUP") + " " + dateString + " " + 
                  Messages.messages.getMessage("BCKSZ") + " " + size + " KB";
      secondBackupInfoLabel.setText(msgBuffer);
    }
    else
    {
      secondBackupInfoLabel.setText(""); // empty string
    }

      // now depending on the type of job, disable some fields
    if (backupConfig.mode == QuitSettings.MODE_DEFAULT)
    {
      // With no storage path or no installed package, plain quit is preselected even when the
      // saved mode is the default.
      if (backupConfig.storagePath == null || backupConfig.storagePath.length() <= 0 || backupDirExists == false)
      {
        confirmQuitRadio.setSelected(true);
        quitAndSaveRadio.setEnabled(true);
        quitAndRestoreRadio.setEnabled(true);
        disableBackupFields();
        disableRestoreFields();
      }
      else // is backupStorePath
      {
        enableBackupFields();
        quitAndSaveRadio.setEnabled(true);
        quitAndRestoreRadio.setEnabled(true);
        quitAndSaveRadio.setSelected(true);
        disableRestoreFields();
        if (backupConfig.scanOnStart == true)
        {
          secondDriveCheck.setSelected(true);
        }

        if (backupConfig.needsRebuild == true)
        {
          photoOnlyCheck.setSelected(true);
        }
      }
    }
    else if (backupConfig.mode == QuitSettings.MODE_SCAN)
    {
      enableBackupFields();
      quitAndSaveRadio.setEnabled(true);
      quitAndRestoreRadio.setEnabled(true);
      quitAndSaveRadio.setSelected(true);
      disableRestoreFields();
      if (backupConfig.scanOnStart == true)
      {
        secondDriveCheck.setSelected(true);
      }

      if (backupConfig.needsRebuild == true)
      {
        photoOnlyCheck.setSelected(true);
      }
    }
    else if (backupConfig.mode == QuitSettings.MODE_BACKUP)
    {
      if (backupConfig.storagePath == null || backupConfig.storagePath.length() <= 0)
      {
        // Must precede the box selections below, since enableRestoreOptions clears both boxes.
        enableRestoreOptions();
        quitAndSaveRadio.setEnabled(true);
        quitAndRestoreRadio.setEnabled(true);
        quitAndRestoreRadio.setSelected(true);
        disableBackupFields();
        if (backupConfig.dirty == true)
        {
          restoreDatabaseCheck.setSelected(true);
        }

        if (backupConfig.readOnly == true)
        {
          restorePhotoCheck.setSelected(true);
        }
      }
      else // is backupStorePath
      {
        enableBackupFields();
        quitAndSaveRadio.setEnabled(true);
        quitAndRestoreRadio.setEnabled(true);
        quitAndSaveRadio.setSelected(true);
        disableRestoreFields();
        if (backupConfig.scanOnStart == true)
        {
          secondDriveCheck.setSelected(true);
        }

        if (backupConfig.needsRebuild == true)
        {
          photoOnlyCheck.setSelected(true);
        }
      }
    }
  }

  /**
   * Called once before the saved mode is applied, so the dialog has a valid state when the mode
   * matches no branch.
   */
  private void setDefaults()
  {
    quitAndSaveRadio.setEnabled(true);
    quitAndRestoreRadio.setEnabled(true);
    confirmQuitRadio.setSelected(true);
    disableBackupFields();
    disableRestoreFields();
  }

  /**
   * Besides disabling, this clears both restore boxes, so switching away from restore drops those
   * selections.
   */
  private void disableRestoreFields()
  {
    restoreDatabaseCheck.setEnabled(false);
    restoreDatabaseCheck.setSelected(false);
    restoreDatabasePathField.setEnabled(false);
    restoreDatabaseBrowseButton.setEnabled(false);
    restorePhotoCheck.setEnabled(false);
    restorePhotoCheck.setSelected(false);
    restorePhotoPathField.setEnabled(false);
    restorePhotoBrowseButton.setEnabled(false);
  }

  /**
   * Enables only the two boxes and unchecks them; the path fields and browse buttons keep their
   * current enabled state.
   */
  private void enableRestoreOptions()
  {
    restoreDatabaseCheck.setEnabled(true);
    restoreDatabaseCheck.setSelected(false);
    restorePhotoCheck.setEnabled(true);
    restorePhotoCheck.setSelected(false);
  }

  /**
   * Keeps the current selections and leaves the two backup summary labels untouched.
   */
  private void disableBackupFields()
  {
    secondDriveCheck.setEnabled(false);

    pathLabel.setEnabled(false);
    secondDrivePathField.setEnabled(false);
    secondDriveBrowseButton.setEnabled(false);

    compressedRadio.setEnabled(false);
    uncompressedRadio.setEnabled(false);
    fullSaveRadio.setEnabled(false);
    dataSaveRadio.setEnabled(false);
    verifyRadio.setEnabled(false);
    noVerifyRadio.setEnabled(false);

    photoOnlyCheck.setEnabled(false);

    photoPathLabel.setEnabled(false);
    photoPathField.setEnabled(false);
    photoBrowseButton.setEnabled(false);
  }

  /**
   * Enables dependents only under a checked box and never disables anything, so callers rely on an
   * earlier disableBackupFields for the unchecked group.
   */
  private void enableBackupFields()
  {
    secondDriveCheck.setEnabled(true);
    if (secondDriveCheck.isSelected() == true)
    {
      pathLabel.setEnabled(true);
      secondDrivePathField.setEnabled(true);
      secondDriveBrowseButton.setEnabled(true);

      compressedRadio.setEnabled(true);
      uncompressedRadio.setEnabled(true);
      fullSaveRadio.setEnabled(true);
      dataSaveRadio.setEnabled(true);
      verifyRadio.setEnabled(true);
      noVerifyRadio.setEnabled(true);

      firstBackupInfoLabel.setEnabled(true);
    }

    photoOnlyCheck.setEnabled(true);
    if (photoOnlyCheck.isSelected() == true)
    {
      photoPathLabel.setEnabled(true);
      photoPathField.setEnabled(true);
      photoBrowseButton.setEnabled(true);

      secondBackupInfoLabel.setEnabled(true);
    }
  }

  /**
   * Mirrors the checkbox: a SELECTED event enables the path, browse, radios and summary label,
   * anything else disables them.
   */
  public final void secondDriveStateChanged(ItemEvent pEvent)
  {
    if (pEvent.getStateChange() == ItemEvent.SELECTED)
    {
      pathLabel.setEnabled(true);
      secondDrivePathField.setEnabled(true);
      secondDriveBrowseButton.setEnabled(true);

      compressedRadio.setEnabled(true);
      uncompressedRadio.setEnabled(true);
      fullSaveRadio.setEnabled(true);
      dataSaveRadio.setEnabled(true);
      verifyRadio.setEnabled(true);
      noVerifyRadio.setEnabled(true);

      firstBackupInfoLabel.setEnabled(true);
    }
    else
    {
      pathLabel.setEnabled(false);
      secondDrivePathField.setEnabled(false);
      secondDriveBrowseButton.setEnabled(false);

      compressedRadio.setEnabled(false);
      uncompressedRadio.setEnabled(false);
      fullSaveRadio.setEnabled(false);
      dataSaveRadio.setEnabled(false);
      verifyRadio.setEnabled(false);
      noVerifyRadio.setEnabled(false);

      firstBackupInfoLabel.setEnabled(false);
    }
  }

  /**
   * Same pattern for the removable-media group and its summary label.
   */
  public final void photoOnlyStateChanged(ItemEvent pEvent)
  {
    if (pEvent.getStateChange() == ItemEvent.SELECTED)
    {
      photoPathLabel.setEnabled(true);
      photoPathField.setEnabled(true);
      photoBrowseButton.setEnabled(true);

      secondBackupInfoLabel.setEnabled(true);
    }
    else
    {
      photoPathLabel.setEnabled(false);
      photoPathField.setEnabled(false);
      photoBrowseButton.setEnabled(false);

      secondBackupInfoLabel.setEnabled(false);
    }
  }

  /**
   * Enables the restore-database path and browse button only while the box is checked.
   */
  public final void onRestoreDatabaseToggled(ItemEvent pEvent)
  {
    if (pEvent.getStateChange() == ItemEvent.SELECTED)
    {
      restoreDatabasePathField.setEnabled(true);
      restoreDatabaseBrowseButton.setEnabled(true);
    }
    else
    {
      restoreDatabasePathField.setEnabled(false);
      restoreDatabaseBrowseButton.setEnabled(false);
    }
  }

  /**
   * Enables the restore-photo path and browse button only while the box is checked.
   */
  public final void restorePhotoStateChanged(ItemEvent pEvent)
  {
    if (pEvent.getStateChange() == ItemEvent.SELECTED)
    {
      restorePhotoPathField.setEnabled(true);
      restorePhotoBrowseButton.setEnabled(true);
    }
    else
    {
      restorePhotoPathField.setEnabled(false);
      restorePhotoBrowseButton.setEnabled(false);
    }
  }

  /**
   * Backup chosen: the backup groups follow their checkboxes, and the restore boxes are disabled
   * and cleared.
   */
  public final void onSaveSelected(ActionEvent pEvent)
  {
    // enable backup options, disable restore options
    enableBackupFields();
    disableRestoreFields();
  }

  /**
   * Restore chosen: backup controls are disabled, and the restore boxes become enabled but
   * unchecked.
   */
  public final void showRestoreOptions(ActionEvent pEvent)
  {
    // disable backup options, enable restore options
    disableBackupFields();
    enableRestoreOptions();
  }

  /**
   * Plain quit chosen: both groups are disabled and the restore boxes are cleared.
   */
  public final void hideAllOptions(ActionEvent pEvent)
  {
    disableBackupFields();
    disableRestoreFields();
  }

  /**
   * A null result (chooser not approved) keeps the field's current text.
   */
  public final void browseSecondDrive(ActionEvent pEvent)
  {
    String title = chooseDirectory("SECONDDRIVEBROWSE");
    if (title != null) secondDrivePathField.setText(title);
  }

  public final void browsePhotoPath(ActionEvent pEvent)
  {
    String title = chooseDirectory("REMOVEABLEMEDIABROWSE");
    if (title != null) photoPathField.setText(title);
  }

  public final void browseRestoreDatabase(ActionEvent pEvent)
  {
    String title = chooseDirectory("RESTOREBROWSE");
    if (title != null) restoreDatabasePathField.setText(title);
  }

  public final void browseRestorePhoto(ActionEvent pEvent)
  {
    String title = chooseDirectory("RESTOREBROWSE");
    if (title != null) restorePhotoPathField.setText(title);
  }

  /**
   * The argument is a message key for the chooser title. null comes back when the chooser is
   * cancelled, and the target field is then kept. An empty string comes back when no
   * directory is selected, and that clears the target field.
   */
  private String chooseDirectory(String title)
  {
    // A new chooser is created on every call, so no directory is carried over between browses.
    JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle(Messages.messages.getMessage(title));
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    // Parented to the main frame; unless approved, null is returned, otherwise the selected file
    // decides the result.
    if (chooser.showDialog(AppMain.mainFrame, Messages.messages.getMessage("SELECTDIR")) != JFileChooser.APPROVE_OPTION)
    {
      return null;
    }
    // The parameter is reused for the result; starting empty covers a missing selection.
    title = "";
    File file = chooser.getSelectedFile();
    if (file != null)
    {
      title = file.getPath();
    }
    return title;
  }

  /**
   * Field texts are copied into backupConfig before validation, so after an early return the
   * in-memory settings hold the edits and the new mode, but nothing is saved.
   */
  public final void okPressed(ActionEvent pEvent)
  {
    // Cleared before validation, so it stays false if a check below returns early.
    confirmed = false;

    backupConfig.storagePath = secondDrivePathField.getText();
    // Drops one trailing character when the path ends in the separator, e.g. "/mnt/bk/" becomes
    // "/mnt/bk"; the same is done for the other three paths.
    if (backupConfig.storagePath.endsWith(AppMain.fileSeparator) == true)
    {
      backupConfig.storagePath = backupConfig.storagePath.substring(0,(backupConfig.storagePath.length() - 1));
    }

    backupConfig.lastPathA = photoPathField.getText();
    if (backupConfig.lastPathA.endsWith(AppMain.fileSeparator) == true)
    {
      backupConfig.lastPathA = backupConfig.lastPathA.substring(0,(backupConfig.lastPathA.length() - 1));
    }

    backupConfig.label = restoreDatabasePathField.getText();
    if (backupConfig.label.endsWith(AppMain.fileSeparator) == true)
    {
      backupConfig.label = backupConfig.label.substring(0,(backupConfig.label.length() - 1));
    }

    backupConfig.comment = restorePhotoPathField.getText();
    if (backupConfig.comment.endsWith(AppMain.fileSeparator) == true)
    {
      backupConfig.comment = backupConfig.comment.substring(0,(backupConfig.comment.length() - 1));
    }
    
    // now decide what type of option was selected
    if (confirmQuitRadio.isSelected() == true)
    {
      backupConfig.mode = QuitSettings.MODE_DEFAULT;
    }

    if (quitAndSaveRadio.isSelected() == true)
    {
      // Without the package, an install dialog runs first; if it is not confirmed the selection
      // reverts to plain quit and the dialog stays open.
      if (backupDirExists == false)
      {
        InstallPathDialog instDialog = new InstallPathDialog(AppMain.mainFrame, 
                                                             InstallPathDialog.MODE_SOHO_INSTALL,
                                                             "");
        backupDirExists = instDialog.showAndIsConfirmed();
        if (backupDirExists == false)
        {
          quitAndSaveRadio.setSelected(false);
          confirmQuitRadio.setSelected(true);
          return;
        }
      }

      // The mode is set before validation; a failed check below still leaves MODE_SCAN in memory.
      backupConfig.mode = QuitSettings.MODE_SCAN;
      // Records whether at least one of the two backup targets is checked.
      boolean anything = false;

      // Cleared first so an unchecked box is stored as false rather than keeping its old value.
      backupConfig.scanOnStart = false;
      if (secondDriveCheck.isSelected() == true)
      {
        anything = true;
        if (backupConfig.storagePath == null || backupConfig.storagePath.length() <= 0)
        {
          Messages.showMessage(null, true, "PRODUCT", "MISSBKDIRON2NDDRIVE", "", "ERROR");
          return;
        }
        else
        {
          backupConfig.scanOnStart = true;
        }

        // The compression, save-type and verify flags are only updated when the second drive is
        // checked; otherwise their previous values stay.
        if (compressedRadio.isSelected() == true)
        {
          backupConfig.purgeOld = true;
        }
        else
        {
          backupConfig.purgeOld = false;
        }

        if (dataSaveRadio.isSelected() == true)
        {
          backupConfig.scannedOnce = true;
        }
        else
        {
          backupConfig.scannedOnce = false;
        }

        if (verifyRadio.isSelected() == true)
        {
          backupConfig.backupEnabled = true;
        }
        else
        {
          backupConfig.backupEnabled = false;
        }
      }
      
      backupConfig.needsRebuild = false;
      if (photoOnlyCheck.isSelected() == true)
      {
        anything = true;
        if (backupConfig.lastPathA == null || backupConfig.lastPathA.length() <= 0)
        {
          Messages.showMessage(null, true, "PRODUCT", "MISSBKDIRONPHOTOREM", "", "ERROR");
          return;
        }
        else
        {
          backupConfig.needsRebuild = true;
        }
      }

      // Quitting with a backup needs at least one target checked.
      if (anything == false)
      {
        Messages.showMessage(null, true, "PRODUCT", "MISSBKDIROPTION", "", "ERROR");
        return;
      }
    }

    if (quitAndRestoreRadio.isSelected() == true)
    {
      // Same install step as for the backup option, reverting to plain quit if it is declined.
      if (backupDirExists == false)
      {
        InstallPathDialog instDialog = new InstallPathDialog(AppMain.mainFrame, 
                                                             InstallPathDialog.MODE_SOHO_INSTALL,
                                                             "");
        backupDirExists = instDialog.showAndIsConfirmed();
        if (backupDirExists == false)
        {
          quitAndRestoreRadio.setSelected(false);
          confirmQuitRadio.setSelected(true);
          return;
        }
      }

      backupConfig.mode = QuitSettings.MODE_BACKUP;
      boolean anything = false;

      // Cleared first so an unchecked restore box is stored as false.
      backupConfig.dirty = false;
      if (restoreDatabaseCheck.isSelected() == true)
      {
        anything = true;
        if (backupConfig.label == null || backupConfig.label.length() <= 0)
        {
          Messages.showMessage(null, true, "PRODUCT", "MISSRESTOREDBDIR", "", "ERROR");
          return;
        }
        else
        {
          backupConfig.dirty = true;
        }
      }
      
      backupConfig.readOnly = false;
      if (restorePhotoCheck.isSelected() == true)
      {
        anything = true;
        if (backupConfig.comment == null || backupConfig.comment.length() <= 0)
        {
          Messages.showMessage(null, true, "PRODUCT", "MISSRESTOREPHOTODIR", "", "ERROR");
          return;
        }
        else
        {
          backupConfig.readOnly = true;
        }
      }

      // Quitting with a restore needs at least one restore source checked.
      if (anything == false)
      {
        Messages.showMessage(null, true, "PRODUCT", "MISSRESTOROPTION", "", "ERROR");
        return;
      }
    }

    // Reached only when every check passed; hiding the modal dialog returns control to
    // showAndGetConfirmed.
    confirmed = true;
    // Settings are saved before hiding, so the caller of showAndGetConfirmed sees them written.
    backupConfig.save();
    super.setVisible(false);
  }

  /**
   * Nothing is saved, but edits copied in by an earlier failed OK remain in backupConfig.
   */
  public final void onCancelClicked(ActionEvent pEvent)
  {
    confirmed = false;

    super.setVisible(false);
  }

  // open the help page for this dialog
  public final void onHelpClicked(ActionEvent pEvent)
  {
    // Opens the help page by this fixed file name.
    AppMain.openHelp("sqld0042.htm");
  }

  /**
   * With true it blocks until OK or Cancel hides the modal dialog, then returns confirmed; with
   * false it hides and returns the current flag. Closing by the window frame disposes the dialog
   * and leaves confirmed false.
   */
  public final boolean showAndGetConfirmed(boolean pVisible)
  {
    super.setVisible(pVisible);
    return confirmed;
  }

  // Overridden to force a size for this dialog, which uses absolute positions.
  public final void addNotify()
  {
    // Read before super.addNotify because insets are only known once the native peer exists.
    Dimension size = getSize();
    super.addNotify();

    // addNotify can run again after a dispose, and without this flag the insets would be added a
    // second time.
    if (sizeAdjusted) 
    {
      return;
    }

    sizeAdjusted = true;

    Insets insets = getInsets();
    setSize(insets.left + insets.right + size.width, 
            insets.top + insets.bottom + size.height);
    AppMain.centerDialog(insets.left + insets.right + size.width, 
            insets.top + insets.bottom + size.height, this);
  }
}
