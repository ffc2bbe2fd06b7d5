/*
 * Keeps a filedb record in step with a temporary file under AppMain.clipboardName and, when the
 * enclosing folder is versioned (type "9", or type "8" with access while AppMain.modeNone ==
 * AppMain.modeOne), with a further copy in the folder directory. The constructor sets up the
 * record and picks a temporary path. ensureOpen fills the temporary file once. getRowAt prepares
 * it for an editor, in monitor mode on a separately allocated lock session, and flush writes it
 * back to the record and locks it again. setSchema ends the edit and returns the lock slot.
 * reconcileVersion and syncVersion compare file modification times with the context's start and
 * end stamps, then store the file, refresh the folder copy or insert a new version. The opened
 * flag, filePath, mode, lockRef and versioned are shared by all these methods, so their order of
 * calls matters.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.util.Calendar;
import java.util.Date;

/**
 * Represents file content that is stored in the filedb table, with a
 * temporary local copy of the file.
 */
public final class FileRecord2 extends DatabaseStore
   implements Serializable {

   /**
    * Every commit passes filedb.getValueObject(), so a commit goes to whichever session
    * applyValueObject last attached: the base session, or the lock-slot session while an edit in
    * monitor mode holds one.
    */
   public AbstractItem  filedb;
   public DbSession     session;

   /**
    * Once true, ensureOpen returns at once without touching the record. getRowAt in monitor mode
    * clears it to force the locking read. flush outside monitor mode also clears it.
    */
   public boolean opened = false;

   // fields in filedb table.
   public String caption = null;
   /**
    * Filled from the record's source in ensureOpen and kept equal to it by setKeyName;
    * loadMetadata derives the program part from it.
    */
   public String parameters = null;

   // location of temporary file.
   public String filePath = null;

   // containing folder object
   public DocumentItem context = null;
   /**
    * Non-null only while loadMetadata runs.
    */
   public PathResolver parser = null;
   /**
    * Directory holding the folder copy. Only the four-argument constructor sets it; otherwise it
    * stays "", and folder-copy paths become just the separator plus the file name.
    */
   public String folder = "";

   // edit status of file pane
   public int mode = ProcessWatcher.MODE_MONITOR;

   // reserved lock slot, -1 when none
   public int lockRef = -1;

   // indicates that the folder keeps a copy of the file.
   public boolean versioned = false;

/**
 * FileRecord constructor specified folder into which stored.
 */

public FileRecord2(
      String mediadata,
      String formatd,
      DocumentItem enclosure,
      DbSession linkd ) {
   // Attaches the record to the base session first, then sets its status and code.
   super();
   session = linkd;
   filedb = AbstractItem.fromHandle(session);
   filedb.applyValueObject(session);
   // The status is the record key: it appears in every error title and is what formatColumn
   // returns.
   filedb.setStatus(mediadata);
   filedb.setCode(formatd);
   context = enclosure;
   // Folder-copy paths for versioned folders are built from this location.
   folder = enclosure.getLocation();

   // Only a unique path is reserved here; no file is created until the record is read or a file is
   // attached.
   filePath = AppMain.clipboardName + AppMain.fileSeparator
             + AppMain.uniqueFileName(
               AppMain.clipboardName, "message.txt");

   /**
    * Whether to keep a copy in the folder depends on
    * the folder type, its access and the product mode.
    */
   if (enclosure.getType().equals("9")
         || (enclosure.getType().equals("8")
            && enclosure.hasAccess()
            && AppMain.modeNone == AppMain.modeOne)) {
      // For example, a type "8" folder without access leaves versioned false, and so do folders of
      // other types. reconcileVersion, syncVersion and flush's backup then do nothing.
      versioned = true;
   }

}

/**
 * FileRecord2 constructor comment.
 */
public FileRecord2(DbSession linkd) {
   // Leaves context null, folder "" and filePath null. Any method that reads context or filePath
   // needs those fields assigned first.
   super();
   session = linkd;
   filedb = AbstractItem.fromHandle(session);
   // Unlike the other constructor, the status is set before the session is applied.
   filedb.setStatus(Messages.getZeroKey());
   filedb.applyValueObject(session);
}


/**
 * This method opens database, using the user.dat file.
 */
public final boolean openDatabase (
 ) {
   // Probes the filedb table with user.dat: stores it, reads it back, then deletes the record. The
   // result is false only when a read-back (removeEntry) fails.
   Preferences uc = null;
   boolean ret = true;
   String uidPath = null;
   File uid = null;
   String sd = AppMain.dataDir;
   String endToken = AppMain.fileSeparator;

   // The separator is added only when dataDir lacks one, so "d/" and "d" both give "d/user.dat"
   // (with "/" as the separator).
   if ( sd.endsWith( endToken )) {
      uidPath = sd + "user.dat";    // $NON-NLS-1$
      uid = new File( uidPath );
   } else {
      uidPath = sd + AppMain.fileSeparator + "user.dat";  // $NON-NLS-1$
      uid = new File( uidPath );
   }

   // create an empty user.dat file if missing
   if ( !uid.exists()) {
      // A serialized empty Preferences object becomes the file's content. Write errors are
      // swallowed, so the probe still runs with the file missing.
      uc = new Preferences();
      try {
         ObjectOutputStream os =
            new ObjectOutputStream(new FileOutputStream( uid ));
         os.writeObject(uc);
         os.close();
      } catch ( Exception ex ) {
      }
   }


   try {
      // Each attempt below is followed by a commit on the record's session, on success and on
      // failure alike.
      filedb.setPair( uidPath, filedb.getStatus());
      session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
   } catch (DataException e) {
      // If the store fails, a read-back is tried anyway. ret stays true when this read-back works,
      // so the steps below still run.
      try {
         filedb.removeEntry( uidPath );
         session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
      } catch (DataException ex) {
         ret = false;

         session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
      }
   }

   // A failure of remove() is swallowed and does not change ret.
   if (ret) {
      try {
         filedb.removeEntry( uidPath );
         session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
      } catch (DataException ex) {
         ret = false;

         session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
      }

      try {
         filedb.remove();
         session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$

      } catch (DataException ex) {
         session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
      }

   }

   return ret;
}

/**
 * This method ends an edit; on "modifok" the modified file is flushed,
 * and a reserved lock slot is released.
 *
 * @param editStatus String
 */
public final void setSchema( String editStatus ) {


   // editStatus must be non-null, because equals is called on it. Any value other than "modifok"
   // skips the write-back.
   if ( editStatus.equals( "modifok" )) { //$NON-NLS-1$
      flush();
   }

   // The slot's transaction is committed before the slot is freed. lockRef is then reset to -1 so
   // a second call releases nothing, and the record goes back to the base session for later
   // commits.
   if ( mode == ProcessWatcher.MODE_MONITOR && lockRef >= 0 ) {
      session.dbAccess.commitTransaction( session.dbAccess.getSessionAt(lockRef), "Filedb"); //$NON-NLS-1$
      session.dbAccess.freeSession( lockRef );
      lockRef = -1;
      filedb.applyValueObject( session );
   }
}

/**
 * This method stores the temporary file into the filedb record.
 *
 * @return boolean false if the record could not be added.
 */

public final boolean createDatabase () {

   // Stores the temporary file's content as a new record under the current status key.
   boolean ret = true;

   try {
      this.filedb.setPair(filePath, this.filedb.getStatus());
      session.dbAccess.commitTransaction( this.filedb.getValueObject(), "filedb");   // $NON-NLS-1$

   } catch (DataException e) {
      // The commit also runs on failure, to end the transaction before the dialog opens.
      session.dbAccess.commitTransaction( this.filedb.getValueObject(), "filedb");   // $NON-NLS-1$
      String title = "Filedb key  " + this.filedb.getStatus(); //$NON-NLS-1$
      new ErrorDialog(
         e,
         "ADD",
         title);

      // offer a larger memory size for big files.
      File fp = new File(filePath);
      // Large-file hint: a file of at least 2,000,000 bytes with a maximum heap of 70,000 KB or
      // less asks the user. For example, a 3,000,000-byte file with a 64 MB heap (65,536 KB) gets
      // the question.
      long lv = fp.length();
      if (lv >= 2000000L) {
         long ks = Runtime.getRuntime().maxMemory() / 1024L;
         if (ks <= 70000L) {
            int mc = Messages.askYesNo(
                  null,
                  true,
                  "PRODUCT",
                  "BIGFILE",
                  "",  //$NON-NLS-1$
                  "INFORMATION");
            if (mc == Messages.successCode) {
               AdminActions mc2 = new AdminActions(session);
               mc2.chooseMemorySize();
            }
         }
      }
      ret = false;
   }

   // Set even when the store failed, so a later ensureOpen will not refill the temporary file from
   // the record.
   opened = true;
   return ret;
}

/**
 * This method handles details of storing database record for FileRecord.
 *
 * @see DatabaseStore
 */
public final boolean isEmpty() {
   // Saves only a valid record. An invalid one is skipped, and the method still returns true;
   // false means only that the save threw.
   boolean ret = true;

   try {
      if (filedb.isValid()) {
         filedb.save();
         session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
      }
   } catch (DataException e) {
      session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
      String title = "Filedb key  " + filedb.getStatus(); //$NON-NLS-1$
      new ErrorDialog(
         e,
         "UPDATE",
         title);
      ret = false;
   }

   return ret;
}


/**
 * This method handles translation of media from one format to
 * another.
 *
 */
public final boolean exists2(String fid) {
   // Converts the temporary file from the code given by context.getKeyName() to fid, and returns
   // the conversion result.
   String oldCode = null;
   String tempName = null;
   String status = null;
   String tempPath = null;
   oldCode = context.getKeyName();

   // nothing to do if given code already
   if (oldCode.equals(fid)) {
      // If the codes match, the method returns true without reading or converting anything.
      return true;
   }

   tempName =
   AppMain.uniqueFileName(AppMain.clipboardName, "temp");// $NON-NLS-1$
   tempPath =
   AppMain.clipboardName
      + AppMain.fileSeparator
      + tempName;

   try {
      // The record content is read into a separate temporary file, which becomes the conversion
      // source; filePath receives the output.
      filedb.removeEntry(tempPath);
   } catch (DataException ex2) {
      status = "Filedb key  " + filedb.getStatus(); //$NON-NLS-1$
      new ErrorDialog(
         ex2,
         "FILLER",
         status);
      return false;
   }

   boolean result = AppMain.convertFile(tempPath, filePath, oldCode, fid);
   if (result) {
      try {
         // opened is set so that a later ensureOpen does not overwrite the converted temporary
         // file with record content. A DataException here only shows a dialog, and the method
         // still returns true.
         filedb.setCode(fid);
         filedb.save();
         filedb.lookupIndex(filePath);
         opened = true;
         session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$

      } catch (DataException e) {
         session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
         String title = "Filedb key  " + filedb.getStatus(); //$NON-NLS-1$
         new ErrorDialog(
            e,
            "UPDATE",
            title);
      }

      // delete translation temporarily
      File fp = new File(tempPath);
      // The conversion source is deleted only when the conversion succeeded.
      fp.delete();
   }

   return result;
}

/**
 * This method stores the file of the FileRecord under a new storage code.
 *
 * @see DatabaseStore#saveAs DatabaseStore.saveAs
 */
public final String formatColumn(
                        String fid,
                        String progkey,
                        boolean shareMode,
                        DocumentItem assignMatrix) {
   // Moves the record's file from the context folder type (oldCode) to type fid in directory
   // progkey. It returns the record key, the key of the new docfile record, or null on any
   // failure.
   String oldCode = null;

   // Need to check whether changing code.
   oldCode = context.getType();
   DocumentItem doc = null;
   if (assignMatrix != null) {
      doc = assignMatrix;
   } else {
      doc = context.getParent2();
   }

   try {
      // Fills the temporary file if needed; a failure ends the move before anything is changed.
      ensureOpen(true);
   } catch (Exception ex) {
      return null;
   }

   // fileName is the current folder copy; newDest is a name in progkey chosen not to clash with
   // existing files there.
   String fileName = folder + AppMain.fileSeparator + filedb.getFileName();
   String newName = null;
   newName =
      AppMain.uniqueFileName(progkey, filedb.getFileName());
   String newDest = null;
   newDest = progkey + AppMain.fileSeparator + newName;

   // && binds tighter than ||, so this reads (old "8" and shared and modes equal) or old "9". This
   // is the same versioned test the constructor uses, with shareMode in place of access.
   if (
      oldCode.equals("8")
         && shareMode
         && AppMain.modeNone == AppMain.modeOne
         || oldCode.equals("9")) {

      if (fid.equals("8")
            && shareMode
            && AppMain.modeNone == AppMain.modeOne
            || fid.equals("9")) {
         // Moving between two versioned folders copies the folder copy over, renames the record
         // when the unique name differs, and deletes the old copy. The same folder leaves
         // everything in place.
         if (!folder.equals(progkey)) {
            AppMain.copyFileMode(fileName, newDest, 0);
            try {
               if (!filedb.getFileName().equals(newName)) {
                  filedb.setName(newName);
                  filedb.save();
                  session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
               }
            } catch (DataException e) {
               session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
               String title = "Filedb key  " + filedb.getStatus(); //$NON-NLS-1$
               new ErrorDialog(
                  e,
                  "UPDATE",
                  title);
            }
            File fob = new File(fileName);
            fob.delete();
         }
      } else {
         try {
            // A versioned folder moving to a non-versioned type first reconciles the folder copy
            // into the record.
            reconcileVersion(doc);
            // the folder copy goes only once reconciled: after a failure it may hold the newer edit
            File fob = new File(fileName);
            fob.delete();
         } catch (DataException ex) {
            String title = "Filedb key  " + filedb.getStatus(); //$NON-NLS-1$
            new ErrorDialog(
               ex,
               "UPDATE",
               title);
         }
      }
   }


   // Types other than "7", "8" and "9" become a docfile record; only "1" and "6" are accepted, and
   // any other type returns null.
   if (!fid.equals("7")
         && !fid.equals("8")
         && !fid.equals("9")) {

      if (!fid.equals("1") && !fid.equals("6")) {
         return null;
      }

      // copy into a docfile record
      FileStore fv = FileStore.create(session);

      fv.setName(filedb.getCode());
      fv.setExtension(filedb.getLabel());
      fv.setEtat(filedb.getSource());
      fv.setTyp(filedb.getDescription());
      fv.setFirstname(progkey);
      // The filedb key becomes the docfile's configname and is the value returned on success.
      String atname = filedb.getStatus();
      fv.setConfigname(atname);
      try {
         // The temporary file is refreshed from the record before it is copied into progkey.
         filedb.removeEntry(filePath);
      } catch (DataException ex2) {
         String title = "Filedb key  " + filedb.getStatus(); //$NON-NLS-1$
         new ErrorDialog(
            ex2,
            "FILLER",
            title);
         return null;
      }

      String dfid = AppMain.uniqueFileName(progkey, filedb.getFileName());
      fv.setTaskkey(dfid);
      dfid =
         progkey + AppMain.fileSeparator + dfid;

      boolean tv = false;
      // When the copy fails, null is returned with both records left as they were.
      tv = AppMain.copyFileMode(filePath, dfid, 0);

      if (tv) {
         try {
            fv.updateField(null, atname);

            session.dbAccess.commitTransaction( fv.getHandle(), "Docfile");   // $NON-NLS-1$
         } catch (DataException e) {
            session.dbAccess.commitTransaction( fv.getHandle(), "docfile");   // $NON-NLS-1$
            String title = "Docfile key  " + filedb.getStatus(); //$NON-NLS-1$
            new ErrorDialog(
               e,
               "UPDATE",
               title);
            return null;
         }

         try {
            // The filedb record is removed only after the docfile commit succeeded, so one of the
            // two records always holds the content.
            filedb.remove();
            session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
            return atname;
         } catch (Exception ex) {
            session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
            return null;
         }
      }
      return null;
   }

   // Moving from type "7" into a versioned folder converts the temporary file to code "1" at
   // newDest. The new file's modification time is set from touchDates on the context's start
   // stamp.
   if ((fid.equals("8")
         && shareMode
         && AppMain.modeNone == AppMain.modeOne
         || fid.equals("9"))
         && oldCode.equals("7")) {
      try {
         filedb.removeEntry(filePath);
      } catch (DataException ex2) {
         String title = "Filedb key  " + filedb.getStatus(); //$NON-NLS-1$
         new ErrorDialog(
            ex2,
            "FILLER",
            title);
         return null;
      }

      boolean resa = AppMain.convertFile(filePath, newDest, filedb.getCode(), "1");
      if (resa) {
         filedb.setName( newName );
         try {
            if (filedb.isValid()) {
               filedb.save();
               File fob = new File(newDest);
               long ts = context.touchDates(context.getStartStamp()).getTime();
               fob.setLastModified(ts);
               session.dbAccess.commitTransaction( filedb.getValueObject(), "Filedb");   // $NON-NLS-1$
            }
         } catch (DataException e) {
            session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
            String title = "filedb key  " + filedb.getStatus(); //$NON-NLS-1$
            new ErrorDialog(
               e,
               "UPDATE",
               title);
            return null;
         }

      }
   }

   // Every other combination, for example "7" to "7", returns the unchanged key once the file is
   // open.
   return filedb.getStatus();
}


/**
 * This method renames the stored file and the temporary file.
 *
 */
public final void setTableName(String s) {
   // Renames the record's file to s plus the old extension part. It returns silently when the
   // record cannot be opened.
   String oldName = null;
   try {
      ensureOpen(true);
   } catch (Exception e) {
      return;
   }

   oldName = filedb.getFileName();
   // fileSpec[1] is appended as splitFileName returns it, without adding a separator.
   String[] fileSpec = AppMain.splitFileName(oldName);
   String ext = fileSpec[1];
   // The name is trimmed and each character from AppMain.illegalChars becomes '_'; for example "
   // report " becomes "report" followed by the extension part.
   String nk2 = s.trim();
   nk2 = AppMain.replaceChars(nk2, AppMain.illegalChars, "_".charAt(0));  // $NON-NLS-1$
   nk2 = nk2 + ext;
   String contextType = context.getType();
   boolean localStatus = context.hasAccess();

   String destName2 = null;
   // In a versioned folder the name is made unique inside the folder. The copy there is renamed
   // and keeps its old modification time, and the record takes the new name only if that rename
   // worked. A missing copy just renames the record.
   if ((contextType.equals("8")
         && (localStatus == true)
         && AppMain.modeNone == AppMain.modeOne)
         || contextType.equals("9")) {
      String src = folder + AppMain.fileSeparator + filedb.getFileName();
      destName2 = AppMain.uniqueFileName(folder, nk2);
      File fa = new File(src);
      if (fa.exists()) {
         File fb = new File(folder, destName2);
         long ts = fa.lastModified();
         boolean resa = fa.renameTo(fb);
         if (resa) {
            filedb.setName( destName2 );
            fb.setLastModified(ts);
         }
      } else {
         filedb.setName( destName2 );
      }
   } else {
      // Without a folder copy, uniqueness is checked against the clipboard directory instead.
      destName2 =
         AppMain.uniqueFileName(AppMain.clipboardName, nk2);
      filedb.setName( destName2 );
   }

   // rename temporary file name also if changed.
   File f2 = new File(filePath);
   // filePath changes only if the rename succeeded, so it always points at an existing name.
   if (f2.exists()) {
      File docObj =
         new File(
            AppMain.clipboardName,
            destName2);
      boolean resa = f2.renameTo(docObj);
      if (resa)
         filePath =
            AppMain.clipboardName
               + AppMain.fileSeparator
               + destName2;
   }

   try {
      // As in isEmpty, only a valid record is saved.
      if (filedb.isValid()) {
         filedb.save();
         session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
      }
   } catch (DataException e) {
      session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
      String title = "Filedb key  " + filedb.getStatus(); //$NON-NLS-1$
      new ErrorDialog(
         e,
         "UPDATE",
         title);
   }


}

/**
 * This method stores the file of the record into the given location,
 * under the given storage code, and returns the new key.
 */


public final String queryColumn(
                        String kid1,
                        String status,
                        String fid,
                        String fid0w,
                        boolean shareMode,
                        DocumentItem assignMatrix)
   throws DataException {

   // Copies the record into directory kid1 under the new key status, with type fid and code fid0w.
   // It returns the new key or null, or throws DataException when a step fails.
   String oldCode = null;
   String nks, progkey;

   oldCode = context.getType();
   DocumentItem doc = null;
   if (assignMatrix != null) {
      doc = assignMatrix;
   } else {
      doc = context.getParent2();
   }

   try {
      ensureOpen(true);
   } catch (Exception ex) {
      return null;
   }

   progkey = kid1;
   // src2 is a fresh clipboard path that receives the converted content for the new record.
   nks = AppMain.uniqueFileName(AppMain.clipboardName, filedb.getFileName());
   String src2 = AppMain.clipboardName
               + AppMain.fileSeparator
               + nks;

   if (!fid.equals("7")
         && !fid.equals("8")
         && !fid.equals("9")) {
      // Type "1" becomes a docfile: the folder copy is reconciled, the content converted into
      // kid1, and the temporary file deleted on success. Any DataException from these steps
      // propagates without a dialog.
      if (fid.equals("1")) {
         FileStore df = FileStore.create(session);
         reconcileVersion(doc);
         df.setName(fid0w);
         df.setExtension(filedb.getLabel());
         df.setEtat(filedb.getSource());
         df.setTyp(filedb.getDescription());
         df.setFirstname(progkey);
         String key = status;
         df.setConfigname(key);
         filedb.removeEntry(filePath);
         String filePosn = AppMain.uniqueFileName(progkey, filedb.getFileName());
         df.setTaskkey(filePosn);
         String dest = progkey + AppMain.fileSeparator + filePosn;
         boolean resa = AppMain.convertFile(filePath, dest, filedb.getCode(), fid0w);
         if (resa) {
            df.updateField(null, status);
            session.dbAccess.commitTransaction( df.getHandle(), "filedb");   // $NON-NLS-1$
            File fis = new File(filePath);
            fis.delete();
            return key;
         }
         // On a failed conversion the docfile handle is still committed before COPERROR is thrown.
         DataException de =
            new DataException("COPERROR", ""); //$NON-NLS-1$ //$NON-NLS-2$
         session.dbAccess.commitTransaction( df.getHandle(), "filedb");   // $NON-NLS-1$
         throw de;
      }
      // Types other than "1", "7", "8" and "9" give null.
      return null;
   }

   // fv takes the target code fid0w and the current label, source, description and file name. The
   // file name is replaced below when a file is placed in kid1.
   AbstractItem fv = (AbstractItem) filedb.getValue();

   fv.setCode(fid0w);
   fv.setLabel(filedb.getLabel());
   fv.setSource(filedb.getSource());
   fv.setDescription(filedb.getDescription());
   fv.setName( filedb.getFileName());

   String filePosn = AppMain.uniqueFileName(progkey, filedb.getFileName());
   String dest = progkey + AppMain.fileSeparator + filePosn;

   // Between two versioned folders the folder copy is copied into kid1, and the new file is dated
   // from touchDates on the context's start stamp.
   if ((fid.equals("8")
         && shareMode
         && AppMain.modeNone == AppMain.modeOne
         || fid.equals("9"))
      && (oldCode.equals("8")
         && shareMode
         && AppMain.modeNone == AppMain.modeOne
         || oldCode.equals("9"))) {

      // copy from the folder copy
      String srca =
         folder + AppMain.fileSeparator + filedb.getFileName();
      AppMain.copyFileMode(srca, dest, 0);
      fv.setName( filePosn );
      File f2 = new File(dest);
      long ts = context.touchDates(context.getStartStamp()).getTime();
      f2.setLastModified(ts);
   }

   else if ((fid.equals("8")
               && shareMode
               && AppMain.modeNone == AppMain.modeOne
               || fid.equals("9"))
            && oldCode.equals("7")) {
      AppMain.convertFile(filePath, dest, filedb.getCode(), "1");
      fv.setName( filePosn );
      File f2 = new File(dest);
      long ts = context.touchDates(context.getStartStamp()).getTime();
      f2.setLastModified(ts);
   }

   else if (fid.equals("7")) {
      reconcileVersion(doc);
   }

   try {
      // Refreshes the temporary file from the record. The dialog is shown and the exception is
      // rethrown.
      filedb.removeEntry(filePath);
   } catch (DataException eaf) {
      String title = "Filedb key  " + filedb.getStatus(); //$NON-NLS-1$
      new ErrorDialog(
         eaf,
         "FILLER",
         title);
      throw eaf;
   }

   // The converted copy is stored under the new key, and the intermediate src2 file is deleted
   // only after the commit.
   boolean bs = AppMain.convertFile(filePath, src2, filedb.getCode(), fid0w);
   if (bs) {
      fv.setPair(src2, status);
      session.dbAccess.commitTransaction( fv.getValueObject(), "filedb");   // $NON-NLS-1$
      File fis = new File(src2);
      fis.delete();
      return status;
   }
   throw new DataException("COPERROR", ""); //$NON-NLS-1$ //$NON-NLS-2$
}

/**
 * This method removes the temporary file associated
 * with the FileRecord.
 */
public final void finalize () {
   // Runs when the garbage collector finalizes the object, or on a direct call. It deletes the
   // temporary file and clears filePath, so a second call does nothing, while later methods that
   // use filePath would get null.
   File fp;
   if (filePath != null) {
      fp = new File(filePath);
      fp.delete();
      filePath = null;
   }
}

/**
 * This method copies the named file into the temporary file and
 * takes over its name.
 *
 */
public final boolean attachFile(String fnamed) {
   File srcFd;
   boolean result = true;

   // Copies fnamed into the temporary file, the record taking the name of fnamed. The copy mode
   // depends on the code: "1" uses 0, "2" uses 2 and "3" uses 4, which differs from writeBackup's
   // mapping. Other codes copy nothing and return true.
   srcFd = new File( fnamed );
   if (filedb.getCode().equals("1")) {
      result = AppMain.copyFileMode(fnamed, filePath, 0);
   }

   if (filedb.getCode().equals("2")) {
      result = AppMain.copyFileMode(fnamed, filePath, 2);
   }

   if (filedb.getCode().equals("3")) {
      result = AppMain.copyFileMode(fnamed, filePath, 4);
   }

   filedb.setName( srcFd.getName());

   String contextType = context.getType();
   boolean localStatus = context.hasAccess();
   // In a versioned folder the attached file also has to exist in the folder.
   if ((contextType.equals("8")
         && (localStatus == true)
         && AppMain.modeNone == AppMain.modeOne)
         || contextType.equals("9")) {
      String src = filedb.getFileName();
      String pathPosn = srcFd.getParent();

      // file already lies in the folder: only the temporary file is renamed.
      if (pathPosn.equals(folder)) {

         filedb.setName( src );

         File fis = new File(filePath);
         File fob = new File(AppMain.clipboardName, src);
         boolean resa = fis.renameTo(fob);
         if (resa)
            filePath =
               AppMain.clipboardName
                  + AppMain.fileSeparator
                  + src;
         return result;
      }

      // Otherwise the source is copied into the folder under a name that is unique there, and the
      // record takes that name. The copy result is not checked.
      String newName =
         AppMain.uniqueFileName(folder, src);
      AppMain.copyFileMode(
                        fnamed,
                        folder + AppMain.fileSeparator + newName,
                        0);
      filedb.setName( newName);
   }

   // The temporary file is renamed after the record's name, made unique in the clipboard; filePath
   // is updated only if the rename succeeds.
   String cache2 =
      AppMain.uniqueFileName(
                        AppMain.clipboardName,
                        filedb.getFileName());
   File f2x = new File(filePath);
   if (f2x.renameTo(new File(AppMain.clipboardName, cache2))) {
      filePath =
         AppMain.clipboardName
            + AppMain.fileSeparator
            + cache2;
   }

   return result;
}

/**
 * This method deletes the media record.
 * @return int
 *
 * @param kmode
 *              ( int ) value returned unchanged.
 */

public final int getColumnCount(int kmode) throws DataException {
   // Deletes the record and, for a versioned folder, its folder copy. It returns kmode unchanged,
   // or rethrows a DataException from the delete.
   File fob;

   String contextType = context.getType();
   boolean localStatus = context.hasAccess();
   // The folder copy is deleted before the record is opened. If opening then fails, kmode is
   // returned with the record still present and the copy already gone.
   if ((contextType.equals("8")
         && (localStatus == true)
         && AppMain.modeNone == AppMain.modeOne)
         || contextType.equals("9")) {
      String src =
         folder + AppMain.fileSeparator + filedb.getFileName();
      fob = new File(src);
      if (fob.exists()) {
         fob.delete();
      }
   }

   try {
      ensureOpen(true);
   } catch (Exception ex) {
      return kmode;
   }

   try {
      filedb.remove();
      session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
      return kmode;
   } catch (DataException ex) {
      String title = "Filedb key  " + filedb.getStatus(); //$NON-NLS-1$
      session.dbAccess.commitTransaction( filedb.getValueObject(), "filedb");   // $NON-NLS-1$
      new ErrorDialog(
         ex,
         "DELETEDATA",
         title);
      throw(ex);
   }
}

/**
 * This method prepares the temporary file for use in the given mode
 * and describes it.
 */
public final ApplicationSummary getRowAt(int kmode) {

   // Prepares the temporary file for an editor in mode kmode. action 4 means ready. action -1 with
   // fileName "OVERFLOW" (no free lock slot), "CONFLICT" (the record could not be opened with a
   // lock) or "ERRACC" (it could not be read) means failure.
   ApplicationSummary ui = new ApplicationSummary();
   ui.action = 4;

   // The mode is stored before any check, so it stays set even when preparation fails.
   mode = kmode;

   DocumentItem doc = context.getParent2();

   if (kmode == ProcessWatcher.MODE_MONITOR) {
      // Monitor mode needs its own session slot for the lock; -1 means none is free.
      lockRef = session.dbAccess.allocateSession();
      if (lockRef == -1) {
         ui.fileName = "OVERFLOW"; //$NON-NLS-1$
         ui.action = -1;
         return ui;
      }
      filedb.applyValueObject(session.dbAccess.getSessionAt(lockRef));
      try {
         DbSession info = filedb.getValueObject();
         // Shows an informational message when the lock session commits automatically, or, except
         // on HSQLDB, when it is not READ_COMMITTED. Any failure during this check is ignored.
         boolean autoflg = info.getConnection().getAutoCommit();
         int lvlopt = info.getConnection().getTransactionIsolation();
         if (autoflg
         || (lvlopt != Connection.TRANSACTION_READ_COMMITTED
         && !AppUtil.getSession().isSameVendor( DatabaseVendor.hsql ))) {
            Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "DEBUGTEXT", "Record not lock for concurrent access", "INFORMATION");  // $NON-NLS-2$ //$NON-NLS-1$  //$NON-NLS-3$
         }
      } catch (Exception exa) { }

      try {
         // Clearing opened forces ensureOpen down the setLimit path, which locks the record even
         // if the temporary file was filled before.
         opened = false;
         ensureOpen(false);
         reconcileVersion(doc);
      } catch (Exception e) {
         // Releases the slot in the same order as setSchema: commit, free, reset lockRef, back to
         // the base session.
         session.dbAccess.commitTransaction( session.dbAccess.getSessionAt(lockRef), "Filedb");  // $NON-NLS-1$
         session.dbAccess.freeSession( lockRef );
         lockRef = -1;
         filedb.applyValueObject( session );

         ui.fileName = "CONFLICT"; //$NON-NLS-1$
         ui.action = -1;
         return ui;
      }
   } else {

      try {
         // In other modes an already open record is reused as it is.
         this.ensureOpen(true);
         reconcileVersion(doc);
      } catch (Exception e) {
         ui.fileName = "ERRACC"; //$NON-NLS-1$
         ui.action = -1;
         return ui;
      }
   }

   // The editor is told the temporary file's name, the clipboard directory and the storage code as
   // flags.
   File posn = new File(filePath);
   ui.programName = parameters;
   ui.directory = caption;
   ui.fileName = posn.getName();
   ui.folder = AppMain.clipboardName;
   ui.flags = this.filedb.getCode();
   return ui;
}

/**
 * This method fills the temporary file from the filedb record, once.
 *
 * @param isSetter
 *              ( boolean ) true to read the record, false to write it.
 * @return boolean
 */
public final boolean ensureOpen(boolean isSetter)
         throws DataException {

   // isSetter true reads the record with removeEntry; false uses setLimit with the session's lock
   // timeout. A failure is rethrown, with a dialog only on the read path.
   if (opened) {
      return true;
   }

   try {
      if (isSetter) {
         filedb.removeEntry(filePath);
      } else {
         filedb.setLimit(filePath, session.dbAccess.getLockTimeout());
      }

   } catch (DataException ex) {
      if ( isSetter ) {
         String title = "Filedb key  " + filedb.getStatus(); //$NON-NLS-1$
         new ErrorDialog(
            ex,
            "FILLER",
            title);
      }
      throw ex;
   }
   // caption and parameters are reloaded from the record each time it is opened.
   parameters = filedb.getSource();
   caption = filedb.getDescription();

   // The temporary file is renamed after the record's file name, made unique in the clipboard
   // directory; filePath keeps its old value if the rename fails.
   String nks2 = AppMain.uniqueFileName(AppMain.clipboardName, filedb.getFileName());
   boolean resa =  new File(filePath)
                   .renameTo(new File(AppMain.clipboardName, nks2));
   if (resa)
      filePath =
         AppMain.clipboardName
            + AppMain.fileSeparator
            + nks2;
   opened = true;
   return true;
}

/**
 * This method sets the caption field of the media descriptor.
 * @param quest
 *              (String)
 */

public final void setIndexName(String quest) {
   // Keeps the caption field and the record description equal.
   caption = quest;
   filedb.setDescription(quest);
}

/**
 * This method sets the parameters field of the media descriptor.
 */

public final void setKeyName(String quest) {
   // Keeps the parameters field and the record source equal.
   parameters = quest;
   filedb.setSource(quest);
}

/**
 * This method determines the program associated with the file and
 * stores caption and parameters.
 * @param override
 *              (boolean)
 */
public final void loadMetadata(boolean override) {
   String[] dp;
   String fname = filePath;
   parser = new PathResolver(AppMain.docList);
   // With no stored parameters, resolveProgram works from the temporary file's path and supplies
   // both the parameters (dp[1]) and the caption (dp[0]).
   if (parameters == null || parameters.length() == 0) {
      dp = parser.resolveProgram(fname, override);
      parameters = dp[1];
   } else {

   // program part of the parameters, up to the first option
   int opt = parameters.indexOf(" /");
   int oss = parameters.indexOf(" -");
   if (opt == -1) {
      opt = oss;
   }

   if ((oss != -1) && (oss <= opt)) {
      opt = oss;
   }

   String q4 = null;
   if (opt != -1) {
      q4 = parameters.substring(0, opt);
   } else {
      q4 = parameters;
   }

   // browseProgram supplies only the caption here; parameters keep their stored value.
   dp = parser.browseProgram(q4, override);
   }
   caption = dp[0];

   parser = null;
}

/**
 * Flushes the record and returns true.
 */

public final boolean isOpen() {
   // flush's status is discarded, so this always reports true.
   this.flush();
   return true;
}

/**
 * This method writes the temporary file back to the filedb record when
 * in monitoring mode, otherwise it simply marks the file as closed.
 *
 */

public final int flush() {
   // Writes the temporary file back to the record and relocks it. It returns 0, or a negative
   // status from lookupIndex. A DataException is shown in a dialog and 0 is still returned.
   int openStatus = 0;

   // Outside monitor mode nothing is written; clearing opened makes the next ensureOpen read the
   // record again.
   if (mode != ProcessWatcher.MODE_MONITOR) {
      opened = false;
      return openStatus;
   }

   // The folder copy is refreshed before the record is written.
   if ( versioned ) {
      this.writeBackup();
   }

   try {
      // When a lock slot is held, the write goes through that session, the one that locked the
      // record in getRowAt.
      if (lockRef != -1) {
         filedb.applyValueObject(session.dbAccess.getSessionAt(lockRef));

         try {
            DbSession info = filedb.getValueObject();
            boolean autoflg = info.getConnection().getAutoCommit();
            int lvlopt = info.getConnection().getTransactionIsolation();
            if (autoflg
            || (lvlopt != Connection.TRANSACTION_READ_COMMITTED
            && !AppUtil.getSession().isSameVendor( DatabaseVendor.hsql ))) {
               Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "DEBUGTEXT", "Record not lock for concurrent access", "INFORMATION");  // $NON-NLS-2$ //$NON-NLS-1$  //$NON-NLS-3$
            }
         } catch (Exception exa) { }
      }
      openStatus = filedb.lookupIndex(filePath);
      session.dbAccess.commitTransaction( filedb.getValueObject(), "Filedb");   // $NON-NLS-1$
      // relock the record.
      try {
         // After the commit the record is locked again for the editor that keeps running. If the
         // relock fails, monitoring ends: the mode becomes MODE_NONE and the slot is freed, so a
         // later setSchema releases nothing.
         filedb.setLimit(filePath, session.dbAccess.getLockTimeout());
      } catch (DataException ex) {
         mode = ProcessWatcher.MODE_NONE;
         session.dbAccess.freeSession( lockRef );
         lockRef = -1;
         filedb.applyValueObject( session );
         Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "INTERSAVER", "", "INFORMATION");  // $NON-NLS-1$
      }
      // A negative status returns before opened is set.
      if (openStatus < 0)
         return openStatus;

   } catch (DataException ex) {
      session.dbAccess.commitTransaction(filedb.getValueObject(), "filedb");   // $NON-NLS-1$
      String title = "Filedb key  " + filedb.getStatus(); //$NON-NLS-1$
      new ErrorDialog(
         ex,
         "UPDATE",
         title);
   }
   opened = true;
   return 0;
}

/**
 * This method writes the temporary file to the copy in the folder.
 */
private boolean writeBackup() {
   File f2;
   boolean status = false;

   // The old folder copy is deleted first. For a code other than "1", "2" or "3" nothing is
   // copied, the method returns false, and the folder has no copy.
   String posn = folder + AppMain.fileSeparator + filedb.getFileName();
   f2 = new File( posn );
   f2.delete();

   String oldCode = filedb.getCode();
   if (oldCode.equals( "1")) {  // $NON-NLS-1$
      status =
         AppMain.copyFileMode(filePath, posn, 0);
   } else if (oldCode.equals( "2")) { // $NON-NLS-1$
      status =
         AppMain.copyFileMode(filePath, posn, 1);
   } else if (oldCode.equals( "3")) { // $NON-NLS-1$
      status =
         AppMain.copyFileMode(filePath, posn, 3);
   }
   // Only a successful copy is dated, from touchDates on the context's start stamp.
   // reconcileVersion later compares the copy's modification time with the context's stamps.
   if ( status ) {
      long ts2 = context.touchDates(context.getStartStamp()).getTime();
      f2.setLastModified(ts2);
   }
   return status;
}

/**
 * This method writes the stream into the named file (the temporary file
 * when null) and attaches it.
 */
public final boolean importStream (
            String objName,
            InputStream is) {

   boolean result = true;
   String name;
   // With a null name the stream is written straight into the temporary file, and that file is
   // then attached.
   if (objName == null) {
      name = filePath;
   } else {
      name = objName;
   }
   try {
      result = AppUtil.copyStreamToFile (is, name);
   } catch (Exception ex3) {
      result = false;
   }
   // attachFile's result is ignored; the return value reflects only the stream copy.
   if (result) {
      this.attachFile( name );
   }
   return result;
}


/**
 * This method copies the named file into the record in monitoring mode.
 *
 * @param attachname (String)
 */
public final boolean hasColumn( String attachname ) {

   String attfile;
   // Opens the record in monitor mode, so the lock slot is held until setSchema ends the edit.
   ApplicationSummary as = this.getRowAt(ProcessWatcher.MODE_MONITOR);
   if (as.action == -1) {
      // setSchema still runs after a failure; getRowAt has already reset lockRef, so no slot is
      // freed twice.
      setSchema("nomodif");  // $NON-NLS-1$
      return false;
   }
   String st = as.folder;
   // The separator is added only when the folder lacks a trailing one.
   if (st.endsWith(AppMain.fileSeparator))
      attfile = st + as.fileName;
   else
      attfile = st + AppMain.fileSeparator + as.fileName;
   boolean result = AppMain.copyByMode(attachname, attfile, as.flags);
   if (result) {
      // "modifok" flushes the copied file into the record and then frees the lock slot.
      setSchema("modifok");  // $NON-NLS-1$
   } else {
      setSchema("nomodif");  // $NON-NLS-1$
   }
   return result;
}


/**
 * This method sets the modification time of the copy in the folder.
 *
 */
public final void setModifiedTime (Date update) {

   String target;
   File f2;

   // The record is opened first. Setting the folder copy's time fails silently if the copy does
   // not exist, since File.setLastModified then just returns false.
   try {
      ensureOpen(true);
   } catch (DataException ex) {
      return;
   }

   target = folder + AppMain.fileSeparator + filedb.getFileName();
   f2 = new File( target );
   f2.setLastModified(update.getTime());
}

/**
 * This method compares the named file with the dates of the folder
 * and, if it changed, stores it or creates a new version.
 *
 */
public final void syncVersion (DocumentItem doc, String attname)
   throws DataException {

   // Does the same comparison as reconcileVersion, but on the external file attname. The file is
   // stored through hasColumn instead of after a question.
   if (this.versioned == false) return;

   Date expectedEndTime = context.getEndStamp();
   Date expectedStartTime = context.getStartStamp();
   File srcRef = new File( attname );
   long st = srcRef.lastModified();
   Date lmv = new Date(st);
   // Dates are compared as toString text, which has whole seconds, so times less than a second
   // apart count as equal.
   String lmvs = lmv.toString();
   String expectFinishedStart = expectedEndTime.toString();
   String expectStartTime = expectedStartTime.toString();

   // Equal start and end stamps: a file that is newer than the end stamp and not in the same
   // second is stored. Otherwise nothing happens.
   if ( expectFinishedStart.equals( expectStartTime )) {
     if (lmv.after( expectedEndTime ) && !lmvs.equals( expectFinishedStart )) {
         this.hasColumn( attname );
         return;
      }
   }
   else if (!lmvs.equals( expectFinishedStart )) {
      if (doc != null) {
         int rno = context.getPosition();
         DocumentItem dupli = null;
         String typ = context.getType();
         try {
            // versioned is off and the description is "7" only during createCopy. Both are
            // restored on success and on failure, and a successful copy sets status 79 on the
            // context.
            this.versioned = false;
            context.setDescription( "7"); // $NON-NLS-1$
            dupli = context.createCopy(context.getLocation(), true, true
                                          , "7"
                                          , context.getKeyName(), context.hasAccess()
                                          , false, doc, true);
            context.setDescription( typ );
            context.setStatus((short) 79);
            this.versioned = true;
         } catch ( DataException eaf ) {
            context.setDescription( typ );
            this.versioned = true;
            new ErrorDialog(eaf, "ERRACC", " " );
            dupli = null;
         }
         // store the file into the new version
         if ( dupli != null ) {
            // The copy is inserted at the context's position. The changed file is then stored into
            // this record, and the context's dates are touched only when lookupIndex returns 0.
            doc.insertChild( dupli, rno );
           if (AppMain.copyByMode(attname, filePath, filedb.getCode())) {
              int status = filedb.lookupIndex( filePath );
              if ( status == 0 ) {
                 context.touchDates(lmv);
                 try {
                    context.commit();
                 } catch ( DataException ex ) { }
              }
           }
           Messages
              .showMessage(
                 null,
                 true,
                 context.getDescription(), //
                 "DVERSION",
                 "", //$NON-NLS-1$
                 "WARNING");
            // The locks are shifted for the new version inserted at rno.
            AppMain.appContext.actionLog.applyFirstToAll(rno);
         }
      }
   }
   else {
      // A file time equal to the end stamp means no change, so the folder copy is just rewritten
      // from the temporary file.
      this.writeBackup();
   }
   return;
}

/**
 * This method compares the copy in the folder with the dates of the
 * folder and, if it changed, takes it over or creates a new version.
 */
private void reconcileVersion( DocumentItem doc )
    throws DataException  {

   // Acts only for versioned folders; it may write the record, ask the user, or insert a new
   // version into doc.
   if (versioned == false ) return;

   Date lmv = null;
   long st;
   File srcRef;

   Date expectedEndTime = context.getEndStamp();
   Date expectedStartTime = context.getStartStamp();
   String dest = folder + AppMain.fileSeparator + filedb.getFileName();

   // create the folder copy when missing.
   File tn = new File ( folder );
   // If the folder or the copy is missing, the copy is written and both lmv and the end stamp are
   // set to the start stamp. The branches below then find equal stamps and a file that is not
   // newer, so nothing more happens.
   boolean exists = true;
   if ( !tn.exists()) {
      tn.mkdirs();
      exists = false;
   }

   srcRef = new File( dest );
   if ( !srcRef.exists()) {
      exists = false;
   }
   if ( !exists ) {
      this.writeBackup();
      lmv = context.getStartStamp();
      expectedEndTime = context.getStartStamp();
   }
   if ( lmv == null ) {
      st = srcRef.lastModified();
      lmv = new Date(st);
   }

   String lmvs = lmv.toString();
   String expectFinishedStart = expectedEndTime.toString();
   String expectStartTime = expectedStartTime.toString();

   // Equal stamps mean the copy is only taken over when newer than the end stamp.
   if ( expectFinishedStart.equals( expectStartTime )) {
      if (lmv.after( expectedEndTime )) {
         Calendar tv = Calendar.getInstance();
         Calendar tvr = Calendar.getInstance();
         tv.setTime(lmv);
         tvr.setTime(expectedEndTime);
         // tolerate 7 seconds of difference
         tvr.add(Calendar.SECOND, 7);

         if ( tvr.before( tv )) {
            int status = Messages.askYesNo(
               null,
               true,
               context.getDescription(), //
               "RECENTFILE",
               dest,
               "QUESTION");
            if (status == Messages.successCode) {
               // On confirmation the folder copy replaces the temporary file and is stored into
               // the record. The dates are touched only when lookupIndex returns 0.
               if (AppMain.copyByMode(dest, filePath, filedb.getCode())) {
                  int cd = filedb.lookupIndex( filePath );
                  // committed as flush() commits, then the row is locked again for the editor that runs
                  session.dbAccess.commitTransaction( filedb.getValueObject(), "Filedb");   // $NON-NLS-1$
                  if ( lockRef != -1 ) filedb.setLimit(filePath, session.dbAccess.getLockTimeout());
                  if ( cd == 0 ) context.touchDates(lmv);
               }
            }
         }
         return;
      }
   }

   else if (!lmvs.equals( expectFinishedStart )) {
      if (doc != null) {
         int rno = context.getPosition();
         DocumentItem dupli = null;
         String typ = context.getType();
         try {
            // versioned is cleared and the description set to "7" only while createCopy runs; both
            // are restored whichever way it ends.
            this.versioned = false;
            context.setDescription( "7"); // $NON-NLS-1$
            dupli = context.createCopy(context.getLocation(), true, true
                                          , "7"
                                          , context.getKeyName(), context.hasAccess()
                                          , false, doc, true);
            context.setDescription( typ );
            context.setStatus((short) 79);
            this.versioned = true;
         } catch ( DataException eaf ) {
            context.setDescription( typ );
            this.versioned = true;
            new ErrorDialog(eaf, "ERRACC", " " );
            dupli = null;
         }
         // store the file into the new version
         if ( dupli != null ) {
            // The new version is placed at the context's old position, and the folder copy is then
            // stored into this record.
            doc.insertChild( dupli, rno );
           if (AppMain.copyByMode(dest, filePath, filedb.getCode())) {
              int status = filedb.lookupIndex( filePath );
              if ( status == 0 ) {
                 context.touchDates(lmv);
                 try {
                    context.commit();
                 } catch ( DataException ex ) {
                    new ErrorDialog(ex, "UPDATE", " " );
                 }
              }
           }

           Messages
              .showMessage(
                 null,
                 true,
                 context.getDescription(), //
                 "DVERSION",
                 "", //$NON-NLS-1$
                 "WARNING");

            AppMain.appContext.actionLog.applyFirstToAll( rno );
         }
      }
   }
   else {
      // An unchanged copy, whose time matches the end stamp, is rewritten from the temporary file.
      this.writeBackup();
   }
   return;
}

/**
 * The record is never read-only.
 * @return boolean
 */

public final boolean isReadOnly() {
   return false;
}

}
