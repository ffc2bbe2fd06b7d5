/*
 * Holds the application's settings as public fields and stores them in a binary data file through
 * DataInputStream and DataOutputStream. The constructor loads the file if it exists and save
 * writes it back; readFrom and writeTo must handle the same fields in the same order. Each
 * category of paths (defaults, albums, photos, documents) is kept as two parallel vectors, where
 * index i of the backup vector belongs to index i of the path vector, plus a cached count.
 * refreshAll rebuilds these lists from database queries through AppMain.appContext, skipping
 * entries under the application data directory.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

/**
 * A container class for application settings.
 * Also handles loading and saving the settings object
 * to a data file.
 */

public final class QuitSettings {

  /**
   * Values for the mode field, which is saved and loaded as a plain int.
   */
  public static int MODE_DEFAULT = 0;
  public static int MODE_SCAN = 1;
  public static int MODE_BACKUP = 2;

  public int mode = MODE_DEFAULT;

  public static String DATA_FILE_NAME = "quitop.dat";
  public static String JAR_FILE_NAME = "qsave.jar";

  /**
   * Written as the first int of the file; readFrom reads past it without using it.
   */
  private int version = 1;
  public boolean scanOnStart = true;
  public String storagePath = "";
  public boolean purgeOld = false;
  public boolean scannedOnce = false;
  public boolean backupEnabled = true;
  public long lastStartTime = 0L;
  public long lastOpenTime = 0L;
  public long lastCloseTime = 0L;
  public boolean needsRebuild = false;
  public String lastPathA = "";
  public long totalBytes = 0L;
  public long freeBytes = 0L;
  public boolean dirty = false;
  public String label = "";
  public boolean readOnly = false;
  public String comment = "";

  /**
   * Cached sizes of the path vectors, written into the file header; the add methods do not change
   * them, while the scans, removes and writeTo recompute them.
   */
  public int defaultCount;
  public int albumCount;
  public int photoCount;
  public int documentCount;

  public Vector defaultPaths = new Vector();
  public Vector defaultBackupPaths = new Vector();
  public Vector albumPaths = new Vector();
  public Vector albumBackupPaths = new Vector();
  public Vector photoPaths = new Vector();
  public Vector photoBackupPaths = new Vector();
  public Vector documentPaths = new Vector();
  public Vector documentBackupPaths = new Vector();

  public long lastIndexTime = 0L;
  public long lastScanTime = 0L;

  public File dataFile;

  /**
   * If reading stops partway, fields read before the failure keep their new values and the rest
   * keep their initial ones, because the exception is swallowed.
   */
  public QuitSettings (String filePath) {
    this.dataFile = new File(filePath);
    if (this.dataFile.exists()) {
      try {
        DataInputStream din = new DataInputStream(new FileInputStream(this.dataFile));
        try {
          readFrom(din);
        }
        finally {
          din.close();
        }
      }
      catch (Exception e) { }  // give up silently
    }

  }

  /**
   * The file is overwritten from the start; returns false on any exception, and the finally block
   * still closes the stream when writeTo fails.
   */
  public final boolean save () {
    try {
      DataOutputStream dout = new DataOutputStream(new FileOutputStream(this.dataFile));
      try {
        writeTo(dout);
      }
      finally {
        dout.close();
      }
      return true;
    }
    catch (Exception e) { return false; }
  }

  public final void writeTo(DataOutputStream dout) throws IOException  {

    // Order here must match readFrom field by field: scalar fields, four counts, two times, then
    // the path pairs grouped by category. writeUTF rejects null strings and strings over 65535
    // encoded bytes, so every string field needs a non-null value.
    dout.writeInt(this.version);
    dout.writeInt(this.mode);
    dout.writeBoolean(this.scanOnStart);
    dout.writeUTF(this.storagePath);
    dout.writeBoolean(this.purgeOld);
    dout.writeBoolean(this.scannedOnce);
    dout.writeBoolean(this.backupEnabled);
    dout.writeLong(this.lastStartTime);
    dout.writeLong(this.lastOpenTime);
    dout.writeLong(this.lastCloseTime);
    dout.writeBoolean(this.needsRebuild);
    dout.writeUTF(this.lastPathA);
    dout.writeLong(this.totalBytes);
    dout.writeLong(this.freeBytes);
    dout.writeBoolean(this.dirty);
    dout.writeUTF(this.label);
    dout.writeBoolean(this.readOnly);
    dout.writeUTF(comment);

    // =====================================================================

    this.defaultPaths.trimToSize();
    // Counts are recomputed from the vectors before being written, so the header always matches
    // the number of pairs that follow. The backup vector is read at the same index and must be at
    // least as long.
    this.defaultCount = this.defaultPaths.size();

    dout.writeInt(this.defaultCount);

    this.albumPaths.trimToSize();
    this.albumCount = this.albumPaths.size();

    dout.writeInt(this.albumCount);

    this.photoPaths.trimToSize();
    this.photoCount = this.photoPaths.size();

    dout.writeInt(this.photoCount);

    this.documentPaths.trimToSize();
    this.documentCount = this.documentPaths.size();

    dout.writeInt(this.documentCount);

    dout.writeLong(this.lastIndexTime);
    dout.writeLong(this.lastScanTime);

    for (int i = 0; i < this.defaultCount; i++) {
      dout.writeUTF((String)this.defaultPaths.elementAt(i));
      dout.writeUTF((String)this.defaultBackupPaths.elementAt(i));
    }
    for (int i = 0; i < this.albumCount; i++) {
      dout.writeUTF((String)this.albumPaths.elementAt(i));
      dout.writeUTF((String)this.albumBackupPaths.elementAt(i));
    }
    for (int i = 0; i < this.photoCount; i++) {
      dout.writeUTF((String)this.photoPaths.elementAt(i));
      dout.writeUTF((String)this.photoBackupPaths.elementAt(i));
    }
    for (int i = 0; i < this.documentCount; i++) {
      dout.writeUTF((String)this.documentPaths.elementAt(i));
      dout.writeUTF((String)this.documentBackupPaths.elementAt(i));
    }
  }

  public final void readFrom(DataInputStream din) throws IOException {

    // stored format version, not used when reading
    din.readInt();

    this.mode = din.readInt();
    this.scanOnStart = din.readBoolean();
    this.storagePath = din.readUTF();
    this.purgeOld = din.readBoolean();
    this.scannedOnce = din.readBoolean();
    this.backupEnabled = din.readBoolean();
    this.lastStartTime = din.readLong();
    this.lastOpenTime = din.readLong();
    this.lastCloseTime = din.readLong();
    this.needsRebuild = din.readBoolean();
    this.lastPathA = din.readUTF();
    this.totalBytes = din.readLong();
    this.freeBytes = din.readLong();
    this.dirty = din.readBoolean();
    this.label = din.readUTF();
    this.readOnly = din.readBoolean();
    this.comment = din.readUTF();

    // =====================================================================

    this.defaultCount = din.readInt();
    this.albumCount = din.readInt();
    this.photoCount = din.readInt();
    this.documentCount = din.readInt();
    this.lastIndexTime = din.readLong();
    this.lastScanTime = din.readLong();

    String path, bpath;

    for (int i = 0; i < this.defaultCount; i++) {
      path = din.readUTF();
      // Entries are appended to the vectors as they are, with path and backup read as alternating
      // strings for each index.
      this.defaultPaths.add(path);
      bpath = din.readUTF();
      this.defaultBackupPaths.add(bpath);
    }
    for (int i = 0; i < this.albumCount; i++) {
      path = din.readUTF();
      this.albumPaths.add(path);
      bpath = din.readUTF();
      this.albumBackupPaths.add(bpath);
    }
    for (int i = 0; i < this.photoCount; i++) {
      path = din.readUTF();
      this.photoPaths.add(path);
      bpath = din.readUTF();
      this.photoBackupPaths.add(bpath);
    }
    for (int i = 0; i < this.documentCount; i++) {
      path = din.readUTF();
      this.documentPaths.add(path);
      bpath = din.readUTF();
      this.documentBackupPaths.add(bpath);
    }
  }

  /**
   * Clears both parallel vectors together so the pairing stays aligned.
   */
  public final void clearDefaults() {
    this.defaultPaths.clear();
    this.defaultBackupPaths.clear();
    this.defaultCount = 0;
  }

  private void loadDefaultPaths () {

    Vector vec = new Vector();
    String aPath = null;
    int loc = 0;

    // Entries under this prefix are skipped; the data directory itself has no trailing separator,
    // so it is added explicitly below instead.
    String duhDir = AppMain.dataDir + AppMain.fileSeparator;
    // The query fills vec and returns how many records it holds; only that many entries are read.
    int qty = AppMain.appContext.connection.dataOps.queryTelemsByTypeAndMode(vec, "r", "1", 0);

	// Clearing first and adding the data directory next puts it at index 0 of the defaults.
	clearDefaults();
    // always add the data directory
    addDefault(AppMain.dataDir,
		Messages.messages.getString("DEFSTORAGELOC"));

    loc = 0;
    while (loc < qty) {
      AbstractRecord2 tr = (AbstractRecord2)vec.elementAt(loc);
      aPath = tr.getDescription();
      if (aPath.startsWith(duhDir) == false) {
        this.addDefault(aPath, tr.getOwner());
      }
      loc++;
    }

    this.defaultPaths.trimToSize();
    // addDocument only searches the first defaultCount defaults, so this count must be set before
    // documents are scanned.
    this.defaultCount = this.defaultPaths.size();
  }

  public final void refreshAll() {

    // One Date is taken so lastScanTime and lastIndexTime get the same value when both branches
    // run.
    Date dt = new Date();

    if (this.scanOnStart == true) {
      // Defaults are loaded before documents because addDocument drops paths that lie under a
      // default.
      this.loadDefaultPaths();
      this.scanDocuments();
      this.lastScanTime = dt.getTime();
    }

    // Albums and photos are rebuilt when a rebuild is flagged, or when scanning on start is on and
    // no scan has been recorded yet. Albums come first because addPhoto checks against albumCount.
    if (this.needsRebuild == true || (this.scanOnStart == true && this.scannedOnce == false)) {
      this.scanAlbums();
      this.scanPhotos();
      this.lastIndexTime = dt.getTime();
    }
  }

  private void scanAlbums () {

    Vector vec = new Vector();
    String aPath = null;
    int loc = 0;

    String duhDir = AppMain.dataDir + AppMain.fileSeparator;
    int qty = AppMain.appContext.connection.dataOps.queryTelemsByTypeAndMode(vec, "T", "6", 0);

    this.clearAlbums();

    while (loc < qty) {
      AbstractRecord2 tr = (AbstractRecord2)vec.elementAt(loc);
      aPath = tr.getDescription();
      if (aPath.startsWith(duhDir) == false) {
        this.addAlbum(aPath, tr.getOwner());
      }
      loc++;
    }

    this.albumPaths.trimToSize();
    this.albumCount = this.albumPaths.size();
  }

  private void scanPhotos () {

    Vector vect = new Vector();

    int suggest = AppMain.appContext.connection.dbAccess.getPageSize();

    // Records come back in pages of the connection's page size. For a page size of 50 with results
    // of 50, 50 and then 12, three batches are added and the loop stops because 12 is below 50.
    int qty = AppMain.appContext.connection.dataOps.queryTelemsByTypeAndMode(vect, "e", "6", suggest);
    int vers = qty;

    this.clearPhotos();

    this.addPhotoPaths(vect, qty);
    // loop until qty < suggest
    while (vers >= suggest) {
      // Each call refills vect with the next batch and returns its size, which both limits the add
      // and decides whether to fetch again.
      vers = AppMain.appContext.connection.dataOps.fetchMoreTelems(vect);
      this.addPhotoPaths(vect, vers);
    }

    this.photoPaths.trimToSize();
    this.photoCount = this.photoPaths.size();
  }

  private void scanDocuments () {

    Vector vect = new Vector();

    int suggest = AppMain.appContext.connection.dbAccess.getPageSize();

    int qty = AppMain.appContext.connection.dataOps.queryTelemsByTypeAndMode(vect, "f", "5", suggest);
    int vers = qty;

    this.clearDocuments();

    this.addDocumentPaths(vect, qty);
    // loop until qty < suggest
    while (vers >= suggest) {
      vers = AppMain.appContext.connection.dataOps.fetchMoreTelems(vect);
      this.addDocumentPaths(vect, vers);
    }

    this.documentPaths.trimToSize();
    this.documentCount = this.documentPaths.size();
  }

  private void addDocumentPaths (Vector vec, int qty) {

    AbstractRecord2 tr;
    String aPath;
    String bPath;

    String duhDir = AppMain.dataDir + AppMain.fileSeparator;

    int loc = 0;
    while (loc < qty) {
      tr = (AbstractRecord2)vec.elementAt(loc);
      // For documents the stored path comes from the record found by probing the record's suffix,
      // not from its description.
      aPath = tr.getSuffix();
      try {
        FileProbe pr = new FileProbe(aPath, null, null, null, AppMain.appContext.connection);
        pr.readFirst();
        bPath = pr.keyRecord.getUsercod();
        if (bPath == null) {
          bPath = duhDir;
        }
      }
      catch (Exception e) {
        // A lookup failure or a null result falls back to the data directory prefix, which the
        // test below then skips, so that record adds nothing.
        bPath = duhDir;
      }
      if (bPath.startsWith(duhDir) == false) {
        this.addDocument(bPath, tr.getOwner());
      }
      loc++;
    }
  }

  private void addPhotoPaths (Vector vec, int qty) {

    AbstractRecord2 tr;
    String aPath;
    String bPath;
    int loc = 0;

    String duhDir = AppMain.dataDir + AppMain.fileSeparator;

    while (loc < qty) {
      tr = (AbstractRecord2)vec.elementAt(loc);
      aPath = tr.getDescription();
      // The suffix is passed on as the ident that addPhoto uses to look up the file name it
      // appends.
      bPath = tr.getSuffix();
      if (aPath.startsWith(duhDir) == false) {
        this.addPhoto(aPath, tr.getOwner(), bPath);
      }
      loc++;
    }
  }

  public final void clearAlbums() {
    this.albumPaths.clear();
    this.albumBackupPaths.clear();
    this.albumCount = 0;
  }

  public final void clearPhotos() {
    this.photoPaths.clear();
    this.photoBackupPaths.clear();
    this.photoCount = 0;
  }

  public final void clearDocuments() {
    this.documentPaths.clear();
    this.documentBackupPaths.clear();
    this.documentCount = 0;
  }

  /**
   * Does not update defaultCount; loadDefaultPaths recounts after adding.
   */
  public final void addDefault(String path, String seq) {
    this.defaultPaths.add(path);
    this.defaultBackupPaths.add(seq + Messages.messages.getString("BCKROOM"));
  }

  public final void removeDefault(String path) {
    // Only the first equal entry is removed, at the same index in both vectors so pairs stay
    // aligned; a path not present changes nothing.
    int loc = this.defaultPaths.indexOf(path);
    if (loc >= 0) {
      this.defaultPaths.removeElementAt(loc);
      this.defaultBackupPaths.removeElementAt(loc);
      this.defaultPaths.trimToSize();
      this.defaultBackupPaths.trimToSize();
      this.defaultCount = this.defaultPaths.size();
    }
  }

  public final void removeAlbum(String path) {
    int loc = this.albumPaths.indexOf(path);
    if (loc >= 0) {
      this.albumPaths.removeElementAt(loc);
      this.albumBackupPaths.removeElementAt(loc);
      this.albumPaths.trimToSize();
      this.albumBackupPaths.trimToSize();
      this.albumCount = this.albumPaths.size();
    }
  }

  public final void removeDocument(String path) {
    int loc = this.documentPaths.indexOf(path);
    if (loc >= 0) {
      this.documentPaths.removeElementAt(loc);
      this.documentBackupPaths.removeElementAt(loc);
      this.documentPaths.trimToSize();
      this.documentBackupPaths.trimToSize();
      this.documentCount = this.documentPaths.size();
    }
  }

  public final void removePhoto(String path) {
    int loc = this.photoPaths.indexOf(path);
    if (loc >= 0) {
      this.photoPaths.removeElementAt(loc);
      this.photoBackupPaths.removeElementAt(loc);
      this.photoPaths.trimToSize();
      this.photoBackupPaths.trimToSize();
      this.photoCount = this.photoPaths.size();
    }
  }

  public final void addAlbum(String path, String owner) {
    this.albumPaths.add(path);
    this.albumBackupPaths.add(owner + Messages.messages.getString("BCKALB"));
  }

  public final void addDocument(String path, String owner) {

    boolean match = false;
    int loc = 0;
    String dp;

    // search for a match
    while (match == false && loc < this.defaultCount) {
      dp = (String)this.defaultPaths.elementAt(loc);
      // A default matches the path itself or anything below it: with default "/data", the path
      // "/data/x" matches because it starts with "/data/", while "/database" does not. A default
      // already ending in the separator is used as is.
      if (path.equals(dp) || path.startsWith(dp.endsWith(AppMain.fileSeparator) ? dp : dp + AppMain.fileSeparator)) {
        match = true;
      }
      loc++;
    }

    // if no match, add the path
    if (match == false) {
      this.documentPaths.add(path);
      this.documentBackupPaths.add(owner + Messages.messages.getString("BCKDOC"));
    }
  }

  public final void addPhoto(String path, String owner, String ident) {

    boolean match = false;
    int loc = 0;

    // search for a match
    while (match == false && loc < this.albumCount) {
      // Raw string prefix test against the first albumCount album paths, without the separator
      // check that addDocument uses.
      if (path.startsWith((String)this.albumPaths.elementAt(loc)) == true) {
        match = true;
      }
      loc++;
    }

    // if no match, add the path
    if (match == false) {
      FileStore fr = null;
		// The store is set to the given ident and the current connection before its name is read.
		fr = FileStore.create(AppMain.appContext.connection);
		fr.setConfigname(ident);
		fr.setHandle(AppMain.appContext.connection);
      try {
        fr.removeKey(null);
        String tail = fr.getFirstname();
        // Joins with exactly one separator: "/a/" plus "b" gives "/a/b", and "/a" plus "b" gives
        // "/a" + separator + "b".
        if (path.endsWith(AppMain.fileSeparator)) {
          path += tail;
        }
        else {
          path += AppMain.fileSeparator + tail;
        }
      }
      catch (Exception e) {  }  // keep the path as given

      // Reached whether or not the name lookup succeeded; if it failed, the path is added as
      // given.
      this.photoPaths.add(path);
      this.photoBackupPaths.add(owner + Messages.messages.getString("BCKPHOTO"));
    }
  }
}
