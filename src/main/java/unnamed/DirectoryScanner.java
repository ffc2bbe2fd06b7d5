/*
 * Runs on a background thread, walking a directory tree into DocumentItem nodes under the progress
 * dialog's options item. Files become file records, or link records for ".exe" files when
 * importExe is off. Directories become group items whose one-letter record type depends on the
 * remaining depth, and each is scanned recursively with a smaller limit. With importExe on, a
 * child with the same name already in the parent is reused instead of added again. Progress
 * advances for every file and every directory that is descended into, cancellation is checked
 * after each entry, and the dialog is hidden at the end of the starting call.
 */
package unnamed;

import java.io.File;

public final class DirectoryScanner extends Thread  {
  public String directory;
  public ImportProgressDialog progress;
  public String title;
  public String subtitle;
  public int level;
  public int maxLevel;
  public boolean importExe;
  public DbSession handle;

  public DirectoryScanner(String startDirectory, String title, String subtitle, int level, int levelLimit, ImportProgressDialog progress, boolean importExe, DbSession handle) {
    super();
    this.handle = handle;
    this.directory = startDirectory;
    this.progress = progress;
    this.title = title;
    this.subtitle = subtitle;
    this.level = level;
    this.maxLevel = levelLimit;
    this.importExe = importExe;
  }

public void run() {
  // The walk starts at the configured level and limit, with progress.options as the root parent.
  scanDirectory(new File(directory), level, maxLevel, title, subtitle, progress.options, importExe);
}
public void scanDirectory(File searchfile, int groupLevel, int levelLimit, String titleCode, String subtitleCode, DocumentItem Parent, boolean importEXE) {
  DocumentItem currItem = null;
  DocumentItem currClient = null;
  File f = searchfile;
  String fn = f.getPath();
  File df;
  String dfn;
  String iterString;
  String[] flist = f.list();
  // list() gives null when the path is not a readable directory; this hides the dialog even in a
  // recursive call.
  if (flist == null) { 
    progress.hideDialog();
    return;
  }
  for (int i = 0; i < flist.length; i++) {
    iterString = flist[i];
    df = new File(fn, iterString);
    dfn = df.getPath();
    if (df.isFile()) {
      progress.setMessage(dfn);
      progress.advanceProgress(1);
      progress.dialog.invalidate();
      // Part 1 of the split name is compared with ".exe" ignoring case, and part 0 is passed to
      // the link record.
      String[] fileNameParts = unnamed.AppMain.splitFileName(dfn);
      try {
        String fileName = fileNameParts[1];
        // Decisions read the field importExe; the importEXE parameter is only handed on to the
        // recursive call.
        if (fileName.equalsIgnoreCase(".exe") && !importExe) {
          Parent.addLinkRecord(dfn, "", groupLevel, fileNameParts[0]);
        }
        else {
          // When importing, an existing child with the same name is reused. Only a record of type
          // "f" stored in the database is synced, and a new file record is added only when no match
          // exists.
          if (importExe) {
            Parent.loadContent(false);
            NodeList contentNodeList = ((NodeList)Parent.content);
            // Files are matched with findFetchedByName, while directories further down use
            // findByName.
            DocumentItem li0 = contentNodeList.findFetchedByName(iterString);
            if (li0 != null) {
              li0.loadContent(false);
              if (li0.getRecordType().equals("f") && li0.content instanceof FileRecord2) {
                ((FileRecord2)li0.content).syncVersion(Parent, dfn);
              }
            }
            else {
              Parent.addFileRecord(dfn, groupLevel, titleCode, subtitleCode, "", "", null, "f", null, -1, null);
            }
          }
          else {
            Parent.addFileRecord(dfn, groupLevel, titleCode, subtitleCode, "", "", null, "f", null, -1, null); // importExe = false !
          }
        }
      }
      catch(Exception e) {
        Messages.reportException(e, "OPFAIL", dfn);
      }
    }

    // A directory is descended into only while levelLimit is above 1, so at limit 1 only files are
    // recorded.
    if (df.isDirectory() && levelLimit > 1) { 
      currItem = null;
      progress.setMessage(dfn);
      progress.advanceProgress(1);
      progress.dialog.invalidate();
      // Each level down uses the next lower letter: a start at 12 gives type "q", its subfolders
      // scanned at 11 get "p", and so on down to "g" at 2. A limit above 12 keeps the type " ".
      int nextGroupLevel = levelLimit - 1; 
      String codeS = " ".intern();
      if (levelLimit == 12) {
        codeS = "q".intern();
      }
      else if (levelLimit == 11) {
        codeS = "p".intern();
      }
      else if (levelLimit == 10) {
        codeS = "o".intern();
      }
      else if (levelLimit == 9) {
        codeS = "n".intern();
      }
      else if (levelLimit == 8) {
        codeS = "m".intern();
      }
      else if (levelLimit == 7) {
        codeS = "l".intern();
      }
      else if (levelLimit == 6) {
        codeS = "k".intern();
      }
      else if (levelLimit == 5) {
        codeS = "j".intern();
      }
      else if (levelLimit == 4) {
        codeS = "i".intern();
      }
      else if (levelLimit == 3) {
        codeS = "h".intern();
      }
      else if (levelLimit == 2) {
        codeS = "g".intern();
      }
      try {
        if (importExe) {
          Parent.loadContent(false);
          NodeList contentNodeList1 = ((NodeList)Parent.content);
          currItem = contentNodeList1.findByName(iterString);
          if (currItem != null) {
            // an existing group keeps the level of its record type
            String cct = currItem.getRecordType().intern();
            if (cct.equals("q")) {
              nextGroupLevel = 11;
            }
            else if (cct.equals("p")) {
              nextGroupLevel = 10;
            }
            else if (cct.equals("o")) {
              nextGroupLevel = 9;
            }
            else if (cct.equals("n")) {
              nextGroupLevel = 8;
            }
            else if (cct.equals("m")) {
              nextGroupLevel = 7;
            }
            else if (cct.equals("l")) {
              nextGroupLevel = 6;
            }
            else if (cct.equals("k")) {
              nextGroupLevel = 5;
            }
            else if (cct.equals("j")) {
              nextGroupLevel = 4;
            }
            else if (cct.equals("i")) {
              nextGroupLevel = 3;
            }
            else if (cct.equals("h")) {
              nextGroupLevel = 2;
            }
            else if (cct.equals("g")) {
              nextGroupLevel = 1;
            }
          }
        }
        if (currItem == null) {
          // A folder scanned in place (a room of type 8 synchronised with its own folder) keeps
          // its name, so the next synchronisation finds the group again; elsewhere the new group
          // gets a name unique in the parent's folder.
          boolean inPlace = df.equals(new File(Parent.getFullPath(), iterString));
          // groupLevel is nonzero only in the starting call, because recursive calls pass 0.
          currItem = new DocumentItem(codeS, titleCode, subtitleCode, inPlace ? iterString : Parent.getFullPath(), Parent, groupLevel, iterString, !inPlace, -1, true, null, null, handle);
          // A new group created at the starting depth goes to the front of the import target.
          if (levelLimit == this.maxLevel) {
            Parent.loadContent(false); ((NodeList)Parent.content).insertNode(0, currItem);
          }
          else 
          {
            // This branch also inserts at index 0, so every newly created group is placed before
            // the existing children of its parent.
            Parent.loadContent(false);
            NodeList contentNodeList2 = ((NodeList)Parent.content);
            contentNodeList2.insertNode(0, currItem);
          }
        }
        // A child directory is scanned with group level 0 and the reduced limit, under either the
        // reused or the new group.
        scanDirectory(df, 0, nextGroupLevel, titleCode, subtitleCode, currItem, importEXE); 
      }
      catch (DataException e) {
        // A DataException while finding or creating the group skips that directory, and the loop
        // goes on with the next entry.
        new ErrorDialog(e, "ADD", "Telem " + dfn);
      }
    }
    if (progress.cancelled) {
      // Setting i to the end stops the loop after the current entry; each recursive level checks
      // the flag as well, so unwinding stops at every level.
      i = flist.length;
    }
  }
  // Only a call whose limit equals maxLevel, such as the one started by run, hides the dialog once
  // its loop ends.
  if (levelLimit == this.maxLevel) {
    progress.hideDialog();
  }
}
}
