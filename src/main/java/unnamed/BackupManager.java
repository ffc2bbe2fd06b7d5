/*
 * Backs up configured folders and single files into a backup folder on a storage medium, records
 * every source-to-backup mapping in a BackupStore catalog, and can restore those mappings or
 * verify a run by restoring into a temporary folder and comparing sizes. execute picks the job:
 * MODE_SCAN runs backup and MODE_BACKUP runs restore. backup opens the catalog, a log stream and a
 * progress dialog, then sends each configured path through backupDirectory or backupFile. Those
 * methods allocate new backup folders with nextSuffix, copy with copyTree and prune with
 * cleanupStale. byteTotals, the name counters and compareTimes are instance state shared by all
 * these calls, and saveManifest writes the totals and timestamps into the catalog at the end.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.text.DateFormat;
import java.util.Date;

public final class BackupManager {
  /**
   * Job settings that supply the mode, the paths and the flags; backup also writes its start time
   * and byte totals back into it.
   */
  public QuitSettings job;
  /**
   * Created by restore or backup and hidden before either returns; the photo pass reuses it when
   * it already exists.
   */
  public MessageDialog3 progressWindow = null;
  /**
   * Catalog of the medium currently being written or read; each pass replaces it with a new
   * BackupStore.
   */
  public BackupStore catalog;
  /**
   * Full path of the catalog file, which is the backup folder followed by
   * BackupStore.backupFileName.
   */
  public String backupPath;
  public File logFile;
  /**
   * Null when the log file could not be opened, in which case writeLog writes nothing.
   */
  public DataOutputStream logStream;
  /**
   * Index 0 adds up source file sizes and index 1 adds up backup file sizes; each pass resets
   * both, and cleanupStale adds to the same array.
   */
  public long[] byteTotals = new long[2];
  /**
   * counterHigh, counterMid and counterLow are three digits in base alphabetLength, each one an
   * index into nameAlphabet; nextSuffix advances counterLow first.
   */
  public int counterHigh = 0;
  public int counterMid = 0;
  public int counterLow = 0;
  /**
   * Holds 37 characters, so alphabetLength is 37 and each counter runs from 0 to 36.
   */
  public String nameAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890_";
  public String namePrefix = "data";
  /**
   * Holds the job's stamp from before this run so saveManifest can compare it with the stamp
   * already stored in the catalog.
   */
  public long previousStamp = 0L;
  /**
   * The catalog's stored stamp just before saveManifest overwrites it; it is passed to the
   * completion dialog.
   */
  public long previousLogStamp = 0L;
  public String logFileName = "log.txt";
  public int alphabetLength;
  public Date startTime;
  /**
   * Type codes for backupDirectory: mainType copies loose files and whole subfolders, dataType
   * copies loose files and prefers a subfolder's "data" folder, and photoType skips loose files
   * and copies only "photo" subfolders.
   */
  public int mainType;
  public int dataType;
  public int photoType;
  /**
   * While true, a backup file whose modification time is within two seconds of its source is not
   * copied again; clearing it forces every file to be copied.
   */
  public boolean compareTimes;

  /**
   * Sets alphabetLength from the alphabet and captures the start time that the log header and the
   * stored stamps use.
   */
  public BackupManager(QuitSettings job) {
    this.alphabetLength = this.nameAlphabet.length();
    this.startTime = new Date();
    this.mainType = 1;
    this.dataType = 2;
    this.photoType = 3;
    this.compareTimes = true;
    this.job = job;
  }

  // Advances the three-character counter and returns the next folder name, or null once it runs out.
  private String nextSuffix() {
    // The counters start at (0,0,0), so the first call yields prefix plus "AAB". A carry example:
    // (0,0,36) becomes (0,1,0) and yields "ABA". Once counterHigh reaches 37 the method returns
    // null, which happens after 50652 names.
    ++this.counterLow;
    if (this.counterLow >= this.alphabetLength) {
      this.counterLow = 0;
      ++this.counterMid;
      if (this.counterMid >= this.alphabetLength) {
        this.counterMid = 0;
        ++this.counterHigh;
        if (this.counterHigh >= this.alphabetLength) {
          return null;
        }
      }
    }

    // The highest digit is placed first, and the result is appended to namePrefix.
    String suffix = new StringBuffer().append(this.nameAlphabet.substring(this.counterHigh, this.counterHigh + 1)).append(this.nameAlphabet.substring(this.counterMid, this.counterMid + 1)).append(this.nameAlphabet.substring(this.counterLow, this.counterLow + 1)).toString();
    String name = new StringBuffer().append(this.namePrefix).append(suffix).toString();
    return name;
  }

  /**
   * MODE_DEFAULT returns true without doing anything, and any mode other than MODE_SCAN or
   * MODE_BACKUP also returns true.
   */
  public final boolean execute() {
    boolean result = true;
    if (this.job.mode == QuitSettings.MODE_DEFAULT) {
      return true;
    } else {
      if (this.job.mode == QuitSettings.MODE_SCAN) {
        result = this.backup();
      }

      if (this.job.mode == QuitSettings.MODE_BACKUP) {
        result = this.restore();
      }

      return result;
    }
  }

  public final boolean restore() {
    boolean result = true;
    // restoreItems already passes false for skipUnchanged, so this only affects later backups run
    // on the same instance.
    this.compareTimes = false;
    if (this.job.mode != QuitSettings.MODE_BACKUP) {
      return false;
    } else {
      this.byteTotals[0] = 0L;
      this.byteTotals[1] = 0L;
      // The dialog is created before either restore pass, and each failure path hides it before
      // returning false.
      this.progressWindow = new MessageDialog3(AppMain.mainFrame, "RSTINPRG", "", null, "", "RSTINPRG", 0, false);
      // job.dirty restores the main set found under job.label, and job.readOnly restores the photo
      // set found under job.comment; both can run in one call.
      if (this.job.dirty) {
        this.catalog = this.openBackupSet(this.job.label, "MOUNTRESTOREMEDIA", "BACKUPDATANOTFOUND");
        if (this.catalog == null) {
          this.progressWindow.setVisible(false);
          return false;
        }

        result = this.restoreItems(this.catalog);
        if (result) {
          Messages.showMessage(null, true, "PRODUCT", "RSTCOMPLETED", "", "INFORMATION");
        }
      }

      if (this.job.readOnly) {
        String photoPath = this.job.comment;
        // When the photo set is on the same path as the main set, the user is asked to mount the
        // photo medium before the folder is looked up.
        if (this.job.comment.equalsIgnoreCase(this.job.label)) {
          Messages.showMessage(null, true, "PHOTOSV", "MOUNTPHOTOMEDIA1", photoPath, "INFORMATION");
        }

        this.catalog = this.openBackupSet(photoPath, "MOUNTRESTOREPHOTO", "BACKUPPHOTONOTFOUND");
        if (this.catalog == null) {
          this.progressWindow.setVisible(false);
          return false;
        }

        // The photo pass result replaces the main pass result, so the method reports the outcome
        // of the last pass that ran.
        result = this.restoreItems(this.catalog);
        if (result) {
          Messages.showMessage(null, true, "PRODUCT", "RSTCOMPLETED", "", "INFORMATION");
        }
      }

      this.progressWindow.setVisible(false);
      return result;
    }
  }

  /**
   * Looks for the backup folder under mediaPath, then for the catalog file inside it, then
   * requires BackupStore.loaded. Each miss shows the given message and returns null.
   */
  private BackupStore openBackupSet(String mediaPath, String mountMessage, String missingMessage) {
    String folderPath = new StringBuffer().append(mediaPath).append(AppMain.fileSeparator).append(BackupStore.backupFolderName).toString();
    File folder = new File(folderPath);
    boolean exists = folder.exists();
    if (!exists) {
      // The mount prompt appears once and the folder is checked one more time after it; there is
      // no loop.
      Messages.showMessage(null, true, "PRODUCT", mountMessage, mediaPath, "ERROR");
      exists = folder.exists();
    }

    if (!exists) {
      return null;
    } else {
      String storePath = new StringBuffer().append(folderPath).append(AppMain.fileSeparator).append(BackupStore.backupFileName).toString();
      File storeFile = new File(storePath);
      boolean storeExists = storeFile.exists();
      if (!storeExists) {
        Messages.showMessage(null, true, "PRODUCT", missingMessage, mediaPath, "ERROR");
        return null;
      } else {
        // The store gets both the catalog file path and the folder that holds the backup copies.
        BackupStore store = new BackupStore(storePath, new StringBuffer().append(mediaPath).append(AppMain.fileSeparator).append(BackupStore.backupFolderName).toString());
        if (!store.loaded) {
          Messages.showMessage(null, true, "PRODUCT", missingMessage, mediaPath, "ERROR");
          return null;
        } else {
          return store;
        }
      }
    }
  }

  /**
   * Copies every directory entry and every file entry of the catalog from its backup location back
   * to its source path.
   */
  private boolean restoreItems(BackupStore store) {
    boolean result = true;
    int copyMode;
    // A catalog saved with compressed set was written with copy mode 2 (purgeOld), so it is read
    // back with mode 1, the same mode that verification uses.
    if (store.compressed) {
      copyMode = 1;
    } else {
      copyMode = 0;
    }

    // keys hold the source paths and getValueAt gives the backup folders. Failures are combined
    // with &=, so every entry is still attempted after one fails.
    for(int index = 0; index < store.keyCount; ++index) {
      String backupDir = store.getValueAt(index);
      String sourceDir = (String)store.keys.elementAt(index);
      result &= this.copyTree(backupDir, sourceDir, null, copyMode, false, false);
    }

    for(int index = 0; index < store.fileCount; ++index) {
      String backupFile = store.getFilePathAt(index);
      String sourceFile = (String)store.fileKeys.elementAt(index);
      result &= AppMain.copyFileMode(backupFile, sourceFile, copyMode);
    }

    return result;
  }

  /**
   * Runs up to two independent passes: a main pass to job.storagePath when scanOnStart is set, and
   * a photo pass to job.lastPathA when needsRebuild is set. The photo pass result replaces the
   * main one, and with neither flag set the method returns false.
   */
  public final boolean backup() {
    if (this.job.mode != QuitSettings.MODE_SCAN) {
      return false;
    }

    boolean result = false;
    int copyMode;
    // purgeOld selects copy mode 2 for every copy in the main pass; the photo pass always uses
    // mode 0.
    if (this.job.purgeOld) {
      copyMode = 2;
    } else {
      copyMode = 0;
    }

    String storagePath = this.job.storagePath;
    if (this.job.scanOnStart) {
      this.byteTotals[0] = 0L;
      this.byteTotals[1] = 0L;
      File storage = new File(storagePath);
      boolean exists = storage.exists();
      if (!exists) {
        String section;
        // The message section only changes the wording of the mount prompt, depending on whether
        // the job was scanned once.
        if (this.job.scannedOnce) {
          section = "DATASV";
        } else {
          section = "FULLSV";
        }

        Messages.showMessage(null, true, section, "MOUNTMEDIA", storagePath, "ERROR");
        exists = storage.exists();
      }

      // The storage path is still missing after the prompt, so false is returned before anything
      // is created.
      if (!exists) {
        return exists;
      }

      String folderPath = new StringBuffer().append(storagePath).append(AppMain.fileSeparator).append(BackupStore.backupFolderName).toString();
      File folder = new File(folderPath);
      // A plain file with the backup folder's name is deleted so that mkdirs can create the
      // folder; creation is retried once after an error message.
      if (!folder.isDirectory()) {
        if (folder.isFile()) {
          folder.delete();
        }

        boolean created = folder.mkdirs();
        if (!created) {
          Messages.showMessage(null, true, "PRODUCT", "BACKUPDIRERROR", "", "ERROR");
          created = folder.mkdirs();
          if (!created) {
            return created;
          }
        }
      }

      this.backupPath = new StringBuffer().append(folderPath).append(AppMain.fileSeparator).append(BackupStore.backupFileName).toString();
      // A catalog that already exists is loaded; when none exists, loaded is false and every path
      // gets a new backup folder.
      this.catalog = new BackupStore(this.backupPath, folderPath);
      if (this.catalog.loaded) {
        // When the stored compressed flag differs from purgeOld, the existing copies were written
        // in the other copy mode, so compareTimes is cleared and every file is copied again
        // instead of being skipped by time.
        if (this.catalog.compressed && !this.job.purgeOld) {
          this.compareTimes = false;
        }

        if (!this.catalog.compressed && this.job.purgeOld) {
          this.compareTimes = false;
        }

        this.catalog.pruneAgainst(this.job);
      }

      // FileOutputStream truncates, so each run replaces the previous log.
      this.logFile = new File(new StringBuffer().append(folderPath).append(AppMain.fileSeparator).append(this.logFileName).toString());

      try {
        this.logStream = new DataOutputStream(new FileOutputStream(this.logFile));
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        this.writeLog(new StringBuffer().append(dateFormat.format(this.startTime)).append(" optimized back up - only modified files are saved \n list of source / back up items with size: \n ").toString());
      } catch (Exception e) {
        this.logStream = null;
      }

      this.progressWindow = new MessageDialog3(AppMain.mainFrame, "BCKINPRG", "", null, "", "BCKINPRG", 0, false);
      boolean ok;
      // With scannedOnce set, the data directory is backed up as dataType and albums and photos
      // are skipped; otherwise the data directory is backed up as mainType and albums and photos
      // are added. Each loop stops at the first failure.
      if (this.job.scannedOnce) {
        int dataDirType = this.dataType;
        int index = 0;
        int defaultCount = this.job.defaultCount;
        ok = true;
        while (index < defaultCount && ok) {
          String sourcePath = (String)this.job.defaultPaths.elementAt(index);
          String label = (String)this.job.defaultBackupPaths.elementAt(index);
          ++index;
          // The data directory is matched without regard to case and is passed level 0, which
          // turns on the exclusion list in backupDirectory; every other folder gets level 15.
          if (sourcePath.equalsIgnoreCase(AppMain.dataDir)) {
            ok = this.backupDirectory(dataDirType, copyMode, storagePath, AppMain.dataDir, label, 0);
            continue;
          }

          ok = this.backupDirectory(this.mainType, copyMode, storagePath, sourcePath, label, 15);
        }

        int documentCount = this.job.documentCount;
        // Document entries are single files, and each one is stored in its own backup folder by
        // backupFile.
        for (int docIndex = 0; docIndex < documentCount && ok; ++docIndex) {
          String documentPath = (String)this.job.documentPaths.elementAt(docIndex);
          String label = (String)this.job.documentBackupPaths.elementAt(docIndex);
          ok = this.backupFile(copyMode, storagePath, documentPath, label);
        }
      } else {
        int dataDirType = this.mainType;
        int index = 0;
        int defaultCount = this.job.defaultCount;
        ok = true;
        while (index < defaultCount && ok) {
          String sourcePath = (String)this.job.defaultPaths.elementAt(index);
          String label = (String)this.job.defaultBackupPaths.elementAt(index);
          ++index;
          if (sourcePath.equalsIgnoreCase(AppMain.dataDir)) {
            ok = this.backupDirectory(dataDirType, copyMode, storagePath, AppMain.dataDir, label, 0);
            continue;
          }

          ok = this.backupDirectory(this.mainType, copyMode, storagePath, sourcePath, label, 15);
        }

        int documentCount = this.job.documentCount;
        for (int docIndex = 0; docIndex < documentCount && ok; ++docIndex) {
          String documentPath = (String)this.job.documentPaths.elementAt(docIndex);
          String label = (String)this.job.documentBackupPaths.elementAt(docIndex);
          ok = this.backupFile(copyMode, storagePath, documentPath, label);
        }

        int albumCount = this.job.albumCount;
        for (int albumIndex = 0; albumIndex < albumCount && ok; ++albumIndex) {
          String albumPath = (String)this.job.albumPaths.elementAt(albumIndex);
          String label = (String)this.job.albumBackupPaths.elementAt(albumIndex);
          ok = this.backupDirectory(this.mainType, copyMode, storagePath, albumPath, label, 15);
        }

        int photoCount = this.job.photoCount;
        // A photo entry holds a folder and a file name, joined with exactly one separator whether
        // or not the folder already ends with one.
        for (int photoIndex = 0; photoIndex < photoCount && ok; ++photoIndex) {
          String photoFolder = (String)this.job.photoPaths.elementAt(photoIndex);
          String photoName = (String)this.job.photoBackupPaths.elementAt(photoIndex);
          String photoFile;
          if (photoFolder.endsWith(AppMain.fileSeparator)) {
            photoFile = new StringBuffer().append(photoFolder).append(photoName).toString();
          } else {
            photoFile = new StringBuffer().append(photoFolder).append(AppMain.fileSeparator).append(photoName).toString();
          }

          ok = this.backupFile(copyMode, storagePath, photoFile, photoName);
        }
      }

      // Verification restores every backed up folder into a temporary directory and compares sizes.
      if (ok && this.job.backupEnabled) {
        // Only directory entries are checked; file entries in the catalog are not restored here.
        // Entry 0 is checked first and the loop continues only while every check passes, with the
        // temporary folder deleted after each successful check.
        String title = Messages.messages.getString("VRFINPRG");
        this.progressWindow.setDialogTitle(title);
        int verifyMode;
        // Matches the read mode that restore uses for stores written with purgeOld.
        if (this.job.purgeOld) {
          verifyMode = 1;
        } else {
          verifyMode = 0;
        }

        String tempDir = new StringBuffer().append(AppMain.dataDir).append(AppMain.fileSeparator).append("tempdir").toString();
        String backupDir = this.catalog.getValueAt(0);
        String sourceDir = (String)this.catalog.keys.elementAt(0);
        boolean verified;
        // The live source folder is the reference, so each restored file is compared by length
        // with the current source file.
        if (sourceDir.equalsIgnoreCase(AppMain.dataDir)) {
          verified = this.restoreEntry(backupDir, tempDir, sourceDir, verifyMode, 0);
        } else {
          verified = this.restoreEntry(backupDir, tempDir, sourceDir, verifyMode, 15);
        }

        if (verified) {
          AppMain.deleteDirectory(tempDir, true);
        }

        int index = 1;
        // keyCount is recomputed from the keys vector so that entries added during this run are
        // included in the loop.
        this.catalog.keys.trimToSize();
        this.catalog.keyCount = this.catalog.keys.size();
        int keyCount = this.catalog.keyCount;
        while (index < keyCount && verified) {
          backupDir = this.catalog.getValueAt(index);
          sourceDir = (String)this.catalog.keys.elementAt(index);
          ++index;
          if (sourceDir.equalsIgnoreCase(AppMain.dataDir)) {
            verified = this.restoreEntry(backupDir, tempDir, sourceDir, verifyMode, 0);
          } else {
            verified = this.restoreEntry(backupDir, tempDir, sourceDir, verifyMode, 15);
          }

          if (verified) {
            AppMain.deleteDirectory(tempDir, true);
          }
        }

        // A failure is shown and logged; only a fully successful check records the start time as
        // the catalog's lastAccessTime.
        if (!verified) {
          Messages.showMessage(null, true, "PRODUCT", "VRFFAILED", "", "ERROR");
          this.writeLog(new StringBuffer().append("\n").append(Messages.messages.getString("VRFFAILED")).toString());
        } else {
          this.writeLog("\nVerification OK");
          this.catalog.lastAccessTime = this.startTime.getTime();
        }
      }

      // previousStamp keeps the job's old start time for the check in saveManifest before it is
      // overwritten. lastCloseTime receives the source byte total and lastOpenTime the backup byte
      // total, and saveManifest copies both into the catalog.
      this.previousStamp = this.job.lastStartTime;
      this.job.lastStartTime = this.startTime.getTime();
      this.job.lastCloseTime = this.byteTotals[0];
      this.job.lastOpenTime = this.byteTotals[1];

      // The log is closed before the catalog is saved; an exception from either step sets result
      // to false and shows a write error.
      try {
        if (this.logStream != null) {
          this.logStream.close();
        }

        result = this.saveManifest(false);
      } catch (Exception e) {
        result = false;
        Messages.showMessage(null, true, "PRODUCT", "FILEW", " Log ", "ERROR");
      }

      // The completion dialog is shown after the main pass whether or not verification or saving
      // succeeded.
      BackupDialog dialog = new BackupDialog("BCKCOMPLETED", storagePath, "SOURCEITEM", "BACKUPITEM", BackupDialog.MODE_VERIFY);
      dialog.showInfo(this.catalog, this.previousLogStamp);
    }

    // The photo pass writes only to the medium at job.lastPathA, with its own catalog and log, and
    // always copies in mode 0.
    if (this.job.needsRebuild) {
      if (this.progressWindow != null) {
        this.progressWindow.setVisible(false);
      }

      String photoPath = this.job.lastPathA;
      // When the photo medium is the same path as the main storage, the user is asked to swap
      // media before it is checked.
      if (this.job.scanOnStart && this.job.lastPathA.equalsIgnoreCase(this.job.storagePath)) {
        Messages.showMessage(null, true, "PHOTOSV", "MOUNTPHOTOMEDIA", photoPath, "INFORMATION");
      }

      this.byteTotals[0] = 0L;
      this.byteTotals[1] = 0L;
      File photoMedia = new File(photoPath);
      String photoFolderPath = new StringBuffer().append(photoPath).append(AppMain.fileSeparator).append(BackupStore.backupFolderName).toString();
      boolean mediaExists = photoMedia.exists();
      if (!mediaExists) {
        Messages.showMessage(null, true, "PHOTOSV", "MOUNTMEDIA", photoPath, "ERROR");
        mediaExists = photoMedia.exists();
      }

      if (!mediaExists) {
        return mediaExists;
      }

      this.backupPath = new StringBuffer().append(photoFolderPath).append(AppMain.fileSeparator).append(BackupStore.backupFileName).toString();
      this.catalog = new BackupStore(this.backupPath, photoFolderPath);
      this.logFile = new File(new StringBuffer().append(photoFolderPath).append(AppMain.fileSeparator).append(this.logFileName).toString());

      try {
        this.logStream = new DataOutputStream(new FileOutputStream(this.logFile));
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        this.writeLog(new StringBuffer().append(dateFormat.format(this.startTime)).append(" optimized back up - only modified files are saved \n list of source / back up items with size: \n ").toString());
      } catch (Exception e) {
        this.logStream = null;
      }

      if (this.progressWindow != null) {
        this.progressWindow.setDialogTitle(Messages.messages.getString("BCKPHOTOINPRG"));
        this.progressWindow.setVisible(true);
      } else {
        this.progressWindow = new MessageDialog3(AppMain.mainFrame, "BCKPHOTOINPRG", "", null, "", "BCKPHOTOINPRG", 0, false);
      }

      // photoType with level 0 copies only the "photo" folders inside the data directory's
      // subfolders and skips its loose files; albums and single photos follow, each stopping at
      // the first failure.
      result = this.backupDirectory(this.photoType, 0, photoPath, AppMain.dataDir, Messages.messages.getString("DEFSTORAGELOC"), 0);

      int albumCount = this.job.albumCount;
      for (int albumIndex = 0; albumIndex < albumCount && result; ++albumIndex) {
        String albumPath = (String)this.job.albumPaths.elementAt(albumIndex);
        String label = (String)this.job.albumBackupPaths.elementAt(albumIndex);
        result = this.backupDirectory(this.mainType, 0, photoPath, albumPath, label, 15);
      }

      int photoCount = this.job.photoCount;
      for (int photoIndex = 0; photoIndex < photoCount && result; ++photoIndex) {
        String photoFolder = (String)this.job.photoPaths.elementAt(photoIndex);
        String photoName = (String)this.job.photoBackupPaths.elementAt(photoIndex);
        String photoFile;
        if (photoFolder.endsWith(AppMain.fileSeparator)) {
          photoFile = new StringBuffer().append(photoFolder).append(photoName).toString();
        } else {
          photoFile = new StringBuffer().append(photoFolder).append(AppMain.fileSeparator).append(photoName).toString();
        }

        result = this.backupFile(0, photoPath, photoFile, photoName);
      }

      // job.totalBytes and job.freeBytes hold the photo pass stamp and its source byte total,
      // mirroring lastStartTime and lastCloseTime in the main pass.
      this.previousStamp = this.job.totalBytes;
      this.job.totalBytes = this.startTime.getTime();
      this.job.freeBytes = this.byteTotals[0];
      // On failure the log is closed, but the catalog is not saved and no completion dialog is
      // shown.
      if (!result && this.logStream != null) {
        try {
          this.logStream.close();
        } catch (Exception e) {
        }
      }

      if (result) {
        try {
          if (this.logStream != null) {
            this.logStream.close();
          }

          result = this.saveManifest(true);
          BackupDialog dialog = new BackupDialog("BCKCOMPLETED", photoPath, "SOURCEITEM", "BACKUPITEM", BackupDialog.MODE_VERIFY);
          dialog.showInfo(this.catalog, this.previousLogStamp);
        } catch (Exception e) {
          result = false;
          Messages.showMessage(null, true, "PRODUCT", "FILEW", " Log ", "ERROR");
        }
      }
    }

    // Hides the dialog left by whichever pass ran last.
    if (this.progressWindow != null) {
      this.progressWindow.setVisible(false);
    }
    return result;
  }

  /**
   * Wraps the message in " \n" on both sides. writeUTF prefixes each record with a two-byte
   * length, so the log holds length-prefixed records rather than plain text; a message over 65535
   * encoded bytes makes writeUTF throw, and the method then returns false.
   */
  private boolean writeLog(String message) {
    try {
      if (this.logStream == null) {
        return false;
      } else {
        this.logStream.writeUTF(new StringBuffer().append(" \n").append(message).append(" \n").toString());
        return true;
      }
    } catch (Exception e) {
      return false;
    }
  }

  private boolean saveManifest(boolean photoBackup) {
    boolean saved = true;
    // compressed records purgeOld for the main pass and false for the photo pass, which always
    // copies in mode 0, so the next run can tell which copy mode wrote the stored files.
    this.catalog.compressed = this.job.purgeOld && !photoBackup;
    // flags counts consecutive saves in which the catalog's stored stamp equals the job's previous
    // stamp. For example, if both hold T1 the count goes up by one; if they differ, flags returns
    // to 0 and lastModifiedTime takes the new stamp.
    if (!photoBackup) {
      if (this.catalog.totalSize == this.previousStamp) {
        this.catalog.flags++;
      } else {
        this.catalog.lastModifiedTime = this.job.lastStartTime;
        this.catalog.flags = 0;
      }

      // The old stamp is kept for the completion dialog before totalSize receives the start time
      // of this run.
      this.previousLogStamp = this.catalog.totalSize;
      this.catalog.totalSize = this.job.lastStartTime;
      this.catalog.freeSize = this.job.lastOpenTime;
      this.catalog.usedSize = this.job.lastCloseTime;
      this.catalog.enabled = this.job.backupEnabled;
      // The main pass stores LEVEL_MEDIUM when scannedOnce is set and LEVEL_HIGH otherwise; the
      // photo pass always stores LEVEL_LOW with enabled false.
      if (this.job.scannedOnce) {
        this.catalog.format = BackupStore.LEVEL_MEDIUM;
      } else {
        this.catalog.format = BackupStore.LEVEL_HIGH;
      }
    } else {
      if (this.catalog.totalSize == this.previousStamp) {
        this.catalog.flags++;
      } else {
        this.catalog.lastModifiedTime = this.job.totalBytes;
        this.catalog.flags = 0;
      }

      this.previousLogStamp = this.catalog.totalSize;
      this.catalog.totalSize = this.job.totalBytes;
      this.catalog.freeSize = this.job.freeBytes;
      this.catalog.usedSize = this.job.freeBytes;
      this.catalog.format = BackupStore.LEVEL_LOW;
      this.catalog.enabled = false;
    }

    // A failed save shows a write error and returns false; the catalog fields set above stay
    // changed in memory.
    try {
      this.catalog.save();
    } catch (Exception e) {
      saved = false;
      Messages.showMessage(null, true, "PRODUCT", "FILEW", " Back up file ", "ERROR");
    }

    return saved;
  }

  /**
   * A missing source returns true because there is nothing to copy, and a directory returns false.
   * The file is written into the backup path the catalog already has for it, or else into a newly
   * allocated folder.
   */
  private boolean backupFile(int copyMode, String storageRoot, String sourcePath, String label) {
    File source = new File(sourcePath);
    if (!source.exists()) {
      return true;
    } else if (source.isDirectory()) {
      return false;
    } else {
      String name = source.getName();
      boolean ok = true;
      String targetPath = this.catalog.getFilePath(sourcePath);
      String parentPath;
      File parent;
      File target;
      if (targetPath != null && targetPath.length() != 0) {
        target = new File(targetPath);
        // The parent of an existing backup copy is the folder that is cleared of other entries
        // after the copy.
        parentPath = target.getParent();
        parent = new File(parentPath);
      } else {
        parentPath = new StringBuffer().append(storageRoot).append(AppMain.fileSeparator).append(BackupStore.backupFolderName).append(AppMain.fileSeparator).append(this.nextSuffix()).toString();

        // Pick the next folder name that is not taken yet.
        for (parent = new File(parentPath); parent.exists(); parent = new File(parentPath)) {
          parentPath = new StringBuffer().append(storageRoot).append(AppMain.fileSeparator).append(BackupStore.backupFolderName).append(AppMain.fileSeparator).append(this.nextSuffix()).toString();
        }

        // Each new file gets its own folder, so two sources with the same file name never share a
        // target path.
        parent.mkdirs();
        targetPath = new StringBuffer().append(parentPath).append(AppMain.fileSeparator).append(name).toString();
        target = new File(targetPath);
      }

      boolean copy = true;
      // The mapping is recorded before copying, so it is present in the catalog even when the copy
      // fails.
      this.catalog.addFile(sourcePath, targetPath, label);
      // A directory sitting at the target path is removed. An existing file is kept only when its
      // time matches the source's and compareTimes is set.
      if (target.exists()) {
        if (target.isDirectory()) {
          AppMain.deleteDirectory(targetPath, true);
        } else if (this.timesMatch(source.lastModified(), target.lastModified()) && this.compareTimes) {
          copy = false;
        }
      }

      // ok stays true when the copy is skipped; only a real copy is logged.
      if (copy && (ok = AppMain.copyFileMode(sourcePath, targetPath, copyMode))) {
        long sourceLength = source.length();
        long targetLength = target.length();
        this.writeLog(new StringBuffer().append(sourcePath).append(" ").append(sourceLength).append("\n").append(targetPath).append(" ").append(targetLength).toString());
      }

      // Every other entry in the folder is deleted, with subfolders removed recursively, so the
      // folder ends up holding only the file named name.
      if (ok) {
        // Only the backed up file itself stays in its folder.
        String[] entries = parent.list();
        int count = Array.getLength(entries);

        for (int index = 0; index < count; ++index) {
          String entry;
          if (!(entry = entries[index]).equals(name)) {
            File entryFile;
            if ((entryFile = new File(parentPath, entry)).isDirectory()) {
              String entryPath = new StringBuffer().append(parentPath).append(AppMain.fileSeparator).append(entries[index]).toString();
              AppMain.deleteDirectory(entryPath, true);
            } else {
              entryFile.delete();
            }
          }
        }

        // Sizes are added even when the copy was skipped, so the totals cover the whole backed-up
        // set and not only what changed.
        this.byteTotals[0] += source.length();
        this.byteTotals[1] += target.length();
      }

      return ok;
    }
  }

  /**
   * Mirrors one source folder into its mapped backup folder, or into a newly allocated one, and
   * records the mapping. A missing source returns true and an unreadable one returns false. level
   * is only compared with 0, which turns on the exclusion list and the handling of "hsql"; 15 is
   * passed for every other folder.
   */
  private boolean backupDirectory(int type, int copyMode, String storageRoot, String sourcePath, String label, int level) {
    File source = new File(sourcePath);
    if (!source.exists()) {
      return true;
    } else {
      String[] entries;
      if ((entries = source.list()) == null) {
        return false;
      } else {
        boolean ok = true;
        String targetDir = this.catalog.getValue(sourcePath);
        if (targetDir == null || targetDir.length() == 0) {
          targetDir = new StringBuffer().append(storageRoot).append(AppMain.fileSeparator).append(BackupStore.backupFolderName).append(AppMain.fileSeparator).append(this.nextSuffix()).toString();

          // Pick the next folder name that is not taken yet.
          File targetFolder;
          for (targetFolder = new File(targetDir); targetFolder.exists(); targetFolder = new File(targetDir)) {
            targetDir = new StringBuffer().append(storageRoot).append(AppMain.fileSeparator).append(BackupStore.backupFolderName).append(AppMain.fileSeparator).append(this.nextSuffix()).toString();
          }

          // Creating the folder is retried once after an error message; a second failure returns
          // false before the mapping is recorded.
          ok = targetFolder.mkdirs();
          if (!ok) {
            Messages.showMessage(null, true, "PRODUCT", "BACKUPDIRERROR", targetDir, "ERROR");
            ok = targetFolder.mkdirs();
            if (!ok) {
              return ok;
            }
          }
        }

        int index = 0;
        int count = Array.getLength(entries);
        this.catalog.addKey(sourcePath, targetDir, label);

        // The loop stops at the first failed copy.
        while (index < count && ok) {
          String entry = entries[index].trim();
          ++index;
          // At level 0 the database and work folders are left out.
          if (level == 0 && (entry.equalsIgnoreCase("hsqlsv") || entry.equalsIgnoreCase("hsqlsv0") || entry.equalsIgnoreCase("hsqlv") || entry.equalsIgnoreCase("idb") || entry.equalsIgnoreCase("tempdir") || entry.equalsIgnoreCase("mail") || entry.equalsIgnoreCase("migration") || entry.equalsIgnoreCase("wdir"))) {
            continue;
          }

          String entryPath = new StringBuffer().append(sourcePath).append(AppMain.fileSeparator).append(entry).toString();
          File entryFile = new File(entryPath);
          if (entryFile.isFile()) {
            // Loose files are copied only for mainType and dataType; photoType skips them.
            if (type != this.mainType && type != this.dataType) {
              continue;
            }

            String targetPath = new StringBuffer().append(targetDir).append(AppMain.fileSeparator).append(entry).toString();
            File target = new File(targetPath);
            // File.lastModified gives 0 for a missing file, so a target that does not exist yet
            // never matches and is always copied. Sizes are added even when the copy is skipped.
            if ((!this.timesMatch(entryFile.lastModified(), target.lastModified()) || !this.compareTimes) && (ok = AppMain.copyFileMode(entryPath, targetPath, copyMode))) {
              long sourceLength = entryFile.length();
              long targetLength = target.length();
              this.writeLog(new StringBuffer().append(entryPath).append(" ").append(sourceLength).append("\n").append(targetPath).append(" ").append(targetLength).toString());
            }

            this.byteTotals[0] += entryFile.length();
            this.byteTotals[1] += target.length();
            continue;
          }

          String targetPath = new StringBuffer().append(targetDir).append(AppMain.fileSeparator).append(entry).toString();
          // At level 0, "hsql" is built in the alternative "hsqlv" folder when its target already
          // exists, and copyTree then swaps that folder in. Stale files are cleaned up only when
          // the copy succeeded.
          if (entry.equalsIgnoreCase("hsql") && (type == this.mainType || type == this.dataType) && level == 0) {
            String altTarget = new StringBuffer().append(targetDir).append(AppMain.fileSeparator).append("hsqlv").toString();
            if (ok = this.copyTree(entryPath, targetPath, altTarget, copyMode, this.compareTimes, false)) {
              this.cleanupStale(entryPath, targetPath, this.byteTotals);
            }
            continue;
          }

          // Both the copy and the cleanup run for the whole subfolder; the cleanup runs even when
          // the copy failed.
          if (type == this.mainType) {
            ok = this.copyTree(entryPath, targetPath, null, copyMode, this.compareTimes, false);
            this.cleanupStale(entryPath, targetPath, this.byteTotals);
            continue;
          }

          // A subfolder that contains a "data" folder has only that folder backed up; any other
          // subfolder is copied whole.
          if (type == this.dataType) {
            String dataPath = new StringBuffer().append(entryPath).append(AppMain.fileSeparator).append("data").toString();
            if (new File(dataPath).isDirectory()) {
              String dataTarget = new StringBuffer().append(targetPath).append(AppMain.fileSeparator).append("data").toString();
              ok = this.copyTree(dataPath, dataTarget, null, copyMode, this.compareTimes, false);
              this.cleanupStale(dataPath, dataTarget, this.byteTotals);
              continue;
            }

            ok = this.copyTree(entryPath, targetPath, null, copyMode, this.compareTimes, false);
            this.cleanupStale(entryPath, targetPath, this.byteTotals);
            continue;
          }

          // Subfolders without a "photo" folder are skipped; the loop continues with ok unchanged.
          if (type == this.photoType) {
            String photoPath = new StringBuffer().append(entryPath).append(AppMain.fileSeparator).append("photo").toString();
            if (new File(photoPath).isDirectory()) {
              String photoTarget = new StringBuffer().append(targetPath).append(AppMain.fileSeparator).append("photo").toString();
              ok = this.copyTree(photoPath, photoTarget, null, copyMode, this.compareTimes, false);
              this.cleanupStale(photoPath, photoTarget, this.byteTotals);
            }
          }
        }

        // With null totals, cleanupStale only deletes top-level backup files whose source is gone
        // and does not descend, so at level 0 this step does not run.
        if (level != 0) {
          this.cleanupStale(sourcePath, targetDir, (long[])null);
        }

        return ok;
      }
    }
  }

  /**
   * Copies the backup at sourcePath into targetPath and checks it against the live referencePath.
   * The reference, the source and a creatable target are all required, and each failure shows its
   * own message and returns false.
   */
  private final boolean restoreEntry(String sourcePath, String targetPath, String referencePath, int copyMode, int depth) {
    File source = new File(sourcePath);
    File target = new File(targetPath);
    File reference = new File(referencePath);
    if (!reference.exists()) {
      Messages.showMessage(null, true, "PRODUCT", "REFFILENOTFOUND", referencePath, "ERROR");
      return false;
    } else if (!source.exists()) {
      Messages.showMessage(null, true, "PRODUCT", "FILENF", sourcePath, "ERROR");
      return false;
    } else if (!target.exists() && !target.mkdirs()) {
      Messages.showMessage(null, true, "PRODUCT", "CREATDIRERROR", targetPath, "ERROR");
      return false;
    } else {
      boolean ok = true;
      if (source.isDirectory()) {
        String[] entries;
        if ((entries = source.list()) == null) {
          return false;
        }

        if (!reference.isDirectory()) {
          Messages.showMessage(null, true, "PRODUCT", "RESTORFAILED1", referencePath, "ERROR");
          return false;
        }

        int index = 0;
        int count = Array.getLength(entries);
        String[] referenceEntries = reference.list();
        int referenceCount = Array.getLength(referenceEntries);

        // Every reference entry must be present in the backup unless it is excluded.
        for (int refIndex = 0; refIndex < referenceCount; ++refIndex) {
          boolean found = false;
          String referenceEntry = referenceEntries[refIndex];
          if (depth == 0 && (referenceEntry.equalsIgnoreCase("hsqlsv") || referenceEntry.equalsIgnoreCase("hsqlsv0") || referenceEntry.equalsIgnoreCase("hsqlv") || referenceEntry.equalsIgnoreCase("idb") || referenceEntry.equalsIgnoreCase("mail") || referenceEntry.equalsIgnoreCase("tempdir") || referenceEntry.equalsIgnoreCase("migration") || referenceEntry.equalsIgnoreCase("wdir")) || this.job.scannedOnce && referenceEntry.equalsIgnoreCase("photo")) {
            found = true;
          }

          for (int entryIndex = 0; !found && entryIndex < count; ++entryIndex) {
            if (entries[entryIndex].compareToIgnoreCase(referenceEntry) == 0) {
              found = true;
            }
          }

          if (!found) {
            Messages.showMessage(null, true, "PRODUCT", "RESTORFAILED1", new StringBuffer().append(referencePath).append(AppMain.fileSeparator).append(referenceEntry).toString(), "ERROR");
            return false;
          }
        }

        // Each backup file is copied into the temporary folder and its length must equal the
        // reference file's length. A reference that is missing or is a directory counts as a
        // failure, and subfolders recurse with depth + 1.
        while (ok & index < count) {
          String entry = entries[index];
          String entryTarget = new StringBuffer().append(targetPath).append(AppMain.fileSeparator).append(entry).toString();
          String entrySource = new StringBuffer().append(sourcePath).append(AppMain.fileSeparator).append(entries[index]).toString();
          String entryReference = new StringBuffer().append(referencePath).append(AppMain.fileSeparator).append(entry).toString();
          ++index;
          if (new File(entrySource).isFile()) {
            if (!(ok &= AppMain.copyFileMode(entrySource, entryTarget, copyMode))) {
              Messages.showMessage(null, true, "PRODUCT", "RESTORFAILED", entrySource, "ERROR");
              return ok;
            }

            long restoredLength = new File(entryTarget).length();
            File referenceFile = new File(entryReference);
            if (referenceFile.exists() && !referenceFile.isDirectory()) {
              if (restoredLength != referenceFile.length()) {
                Messages.showMessage(null, true, "PRODUCT", "RESTORFAILED2", entrySource, "ERROR");
                return false;
              }
              continue;
            }

            Messages.showMessage(null, true, "PRODUCT", "RESTORFAILED1", entrySource, "ERROR");
            return false;
          }

          // Excluded folders at depth 0 are skipped and ok is reset to true.
          if (depth == 0 && (entry.equalsIgnoreCase("hsqlsv") || entry.equalsIgnoreCase("hsqlsv0") || entry.equalsIgnoreCase("hsqlv") || entry.equalsIgnoreCase("idb") || entry.equalsIgnoreCase("tempdir") || entry.equalsIgnoreCase("mail") || entry.equalsIgnoreCase("migration") || entry.equalsIgnoreCase("wdir"))) {
            ok = true;
            continue;
          }

          ok &= this.restoreEntry(entrySource, entryTarget, entryReference, copyMode, depth + 1);
        }
      } else {
        // A source that is a single file is copied directly to targetPath and checked against the
        // reference file in the same way.
        if (!(ok = AppMain.copyFileMode(sourcePath, targetPath, copyMode))) {
          Messages.showMessage(null, true, "PRODUCT", "RESTORFAILED", sourcePath, "ERROR");
          return ok;
        }

        long restoredLength = new File(targetPath).length();
        File referenceFile = new File(referencePath);
        if (!referenceFile.exists() || referenceFile.isDirectory()) {
          Messages.showMessage(null, true, "PRODUCT", "RESTORFAILED1", sourcePath, "ERROR");
          return false;
        }

        if (restoredLength != referenceFile.length()) {
          Messages.showMessage(null, true, "PRODUCT", "RESTORFAILED2", sourcePath, "ERROR");
          return false;
        }
      }

      return ok;
    }
  }

  // File times within two seconds of each other count as equal.
  private final boolean timesMatch(long first, long second) {
    // Works in both directions: 10000 and 12000 differ by 2000 and match, while 10000 and 12001 do
    // not.
    long difference = first > second ? first - second : second - first;
    if (difference > 2000L) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Copies sourcePath into targetPath, or into altTargetPath when the target already exists and
   * the alternative can be created. With skipUnchanged, an existing file whose time matches is
   * kept and any other existing file is deleted before copying; without it, every existing file is
   * replaced. filesOnly stops the method from descending into subfolders.
   */
  private final boolean copyTree(String sourcePath, String targetPath, String altTargetPath, int copyMode, boolean skipUnchanged, boolean filesOnly) {
    File source = new File(sourcePath);
    File target = new File(targetPath);
    boolean useAltTarget = false;
    // ok is set to true only for a directory source, so a source that is a plain file returns
    // false.
    boolean ok = false;
    if (!source.exists()) {
      return false;
    } else {
      if (!target.exists()) {
        if (!target.mkdirs()) {
          return false;
        }
      } else if (altTargetPath != null) {
        // An existing target is rebuilt in the alternative folder and swapped in afterwards.
        target = new File(altTargetPath);
        useAltTarget = true;
        // If the alternative folder cannot be created, the method falls back to writing straight
        // into the existing target.
        if (!target.exists() && !target.mkdirs()) {
          target = new File(targetPath);
          useAltTarget = false;
        }
      }

      if (source.isDirectory()) {
        ok = true;
        String[] entries;
        if ((entries = source.list()) == null) {
          return false;
        }

        int index = 0;
        int count = Array.getLength(entries);

        while (ok & index < count) {
          String entry = entries[index];
          String entryTarget;
          if (useAltTarget) {
            entryTarget = new StringBuffer().append(altTargetPath).append(AppMain.fileSeparator).append(entry).toString();
          } else {
            entryTarget = new StringBuffer().append(targetPath).append(AppMain.fileSeparator).append(entry).toString();
          }

          String entrySource = new StringBuffer().append(sourcePath).append(AppMain.fileSeparator).append(entries[index]).toString();
          ++index;
          File entrySourceFile;
          if ((entrySourceFile = new File(entrySource)).isFile()) {
            boolean copy = true;
            File entryTargetFile;
            if ((entryTargetFile = new File(entryTarget)).exists()) {
              if (skipUnchanged) {
                if (this.timesMatch(entrySourceFile.lastModified(), entryTargetFile.lastModified())) {
                  copy = false;
                } else {
                  entryTargetFile.delete();
                }
              } else {
                entryTargetFile.delete();
              }
            }

            // ok &= keeps a failure sticky, and the while condition ends the loop at the first
            // failed copy.
            if (copy && (ok &= AppMain.copyFileMode(entrySource, entryTarget, copyMode))) {
              long sourceLength = entrySourceFile.length();
              long targetLength = entryTargetFile.length();
              this.writeLog(new StringBuffer().append(entrySource).append(" ").append(sourceLength).append("\n").append(entryTarget).append(" ").append(targetLength).toString());
            }
            continue;
          }

          if (!filesOnly) {
            // Subfolders are always written to their normal target and are never given an
            // alternative folder.
            ok &= this.copyTree(entrySource, entryTarget, null, copyMode, skipUnchanged, filesOnly);
          }
        }
      }

      // The old target is replaced only after everything succeeded; on failure both the old target
      // and the partly filled alternative folder are left on disk.
      if (ok && useAltTarget) {
        AppMain.deleteDirectory(targetPath, true);
        target.renameTo(new File(targetPath));
      }

      return ok;
    }
  }

  // Removes backup files whose source no longer exists; with totals given it also recurses and adds up sizes.
  private final void cleanupStale(String sourcePath, String targetPath, long[] totals) {
    File source = new File(sourcePath);
    File target = new File(targetPath);
    // When the source is gone, the whole backup target is deleted. A target that is a plain file,
    // or that does not exist, is left alone.
    if (!source.exists()) {
      AppMain.deleteDirectory(targetPath, true);
    } else if (target.exists()) {
      if (target.isDirectory()) {
        String[] entries;
        if ((entries = target.list()) == null) {
          return;
        }

        int index = 0;
        int count = Array.getLength(entries);

        while (index < count) {
          String entryTarget = new StringBuffer().append(targetPath).append(AppMain.fileSeparator).append(entries[index]).toString();
          String entrySource = new StringBuffer().append(sourcePath).append(AppMain.fileSeparator).append(entries[index]).toString();
          ++index;
          File entryTargetFile;
          // Files with a matching source add their sizes when totals is given; files without one
          // are deleted. Subfolders are entered only when totals is given.
          if ((entryTargetFile = new File(entryTarget)).isFile()) {
            File entrySourceFile;
            if ((entrySourceFile = new File(entrySource)).exists()) {
              if (totals != null) {
                totals[0] += entrySourceFile.length();
                totals[1] += entryTargetFile.length();
              }
            } else {
              entryTargetFile.delete();
            }
          } else if (totals != null) {
            this.cleanupStale(entrySource, entryTarget, totals);
          }
        }
      }

    }
  }
}
