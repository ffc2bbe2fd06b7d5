/*
 * A Swing desktop pane that holds the main panels (toolbar canvas, a cabinet panel of five groups,
 * a thumbnail list) and carries out what the user asks of them. It keeps a navigation history of
 * NodeList entries, with historyIndex on the current one; pushHistory, the back button and
 * validateHistory keep the history, the list view and the buttons' visibility in step. Panel
 * commands arrive as text: parseCommand stores a code and an argument, then executeCommand reads
 * key and positions and dispatches moves, copies, links, trash and mail, usually walking actionLog
 * from its last entry to its first. Mail goes out through forwardItem and sendMailMessage via
 * MailClient and comes in through receiveMail and importDatabase, which files a received database
 * under the mail folder doc4. Items are shown through editItem, a modal ItemDialog on its own
 * session, and openItem, which goes into history, prepares local folders or hands off to an
 * external application.
 */
package unnamed;

import com.vellator.dpt.photo.jpeg.JpegMetadataReader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Time;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public final class DocumentDesktop extends JDesktopPane implements ActionListener, InternalFrameListener {

  public ToolbarPanel canvas;  //bottom level panel
  public FileCabinetPanel viewPanel;  //second level panel
  public ThumbnailGrid listView = null;   //third level panel
  public AccessView2 accessView = null;   //room view whose date validates a room ("r")
  public FileCabinetPanel popupPanel;    //pop-up panel
  /**
   * Last status row passed to applyStatus; ready is derived from its primary key there.
   */
  public DbItem status = null;

  /**
   * Main session of the desktop. editItem gives an item a separate key session while its dialog is
   * open and switches it back to this one afterwards; mail, queries and imports use its dataOps
   * and dbAccess.
   */
  public DbSession connection;
  /**
   * Becomes true in applyStatus when the status key is "o"; no method shown sets it back to false.
   */
  public boolean ready = false;
  /**
   * The three toolbar buttons are wired in buildLayout and start hidden. pushHistory and
   * validateHistory show back and email only when historyIndex is above 0, and show cartoon only
   * when, in addition, the current entry's record type is "T".
   */
  public JButton backButton = new JButton();
  public JButton emailButton = new JButton();
  public JButton cartoonButton = new JButton();

  /**
   * Navigation stack of NodeList entries, with index 0 the first list opened. The methods shown
   * keep historyIndex on its last element: pushHistory appends or trims, validateHistory trims
   * entries whose items are gone, and clearHistory empties it. Starts with room for 4 and grows by
   * 2.
   */
  public Vector history = new Vector(4, 2);
  /**
   * FieldSet rows from the last query; openSearchResult reads getTarget from the row at
   * searchIndex.
   */
  public Vector searchResults = new Vector();

  /**
   * Row last chosen in the result dialog, -1 when none; nextSearchResult and previousSearchResult
   * step from it and refuse to pass either end.
   */
  public int searchIndex = -1;
  /**
   * Title given to the result dialog: the saved or selected query name, reset to a single space by
   * each runSearch.
   */
  public String searchText = " ";

  /**
   * Non-null while editItem shows an ItemDialog, which makes any further editItem call return
   * false at once.
   */
  private ItemDialog activeDialog = null;

  /**
   * -1 means the history is empty; most navigation and command methods return early or need a
   * value of at least 0.
   */
  public int historyIndex = -1;
  /**
   * Cleared by every handleCommand call, whichever branch it takes.
   */
  public boolean pending = false;
  /**
   * Guards the modal tools opened by openPanelFor codes "1", "3" and "4", so only one runs at a
   * time.
   */
  public boolean dialogOpen = false;
  /**
   * True while a pop-up panel or the mail check is open. openPanelFor refuses codes "v", "y", "x"
   * and "u" while it is set, and internalFrameClosed clears it when popupPanel's frame closes.
   */
  public boolean toolOpen = false;
  /**
   * Set by internalFrameClosed, so that the next handleCommand call only clears this flag and
   * pending.
   */
  public boolean skipNextUpdate = false;
  /**
   * Code of the store the pop-up shows: "I" trash, "J" rootDoc, "K" doc2, "7" the mail folder, or
   * empty when there is none. transferItem and pushHistory touch popupPanel only when it is set.
   */
  public String mode = "";
  public int tokenStatus;
  public PhotoPanel taskState = null;
  public IconPanel pendingAction = null;
  /**
   * Positions the user has marked, added and removed through addPendingAction and
   * replacePendingAction. executeCommand consumes it from the last entry to the first and clears
   * it after a move, copy, trash, case or link command.
   */
  public LockList actionLog = new LockList();
  /**
   * commandCode and commandArg come from parseCommand; commandKey, commandStart and commandEnd
   * come from executeCommand. executeCommand reads commandCode without setting it, so parseCommand
   * must run first.
   */
  public String commandCode;
  public int commandArg;
  public String commandKey;
  public int commandStart;
  public int commandEnd;
  /**
   * Once true, the CONNEXMODEM warning is no longer shown. Every mail attempt that gets past the
   * profile check sets it, whether the connection worked or not, so the warning appears at most
   * once per desktop.
   */
  public boolean modemWarned = false;

  /**
   * The layout is null, so every child is placed by its own bounds, as buildLayout does for the
   * buttons with setBounds.
   */
  public DocumentDesktop(DbSession connection) {
    super();
    super.setLayout(null);
    this.connection = connection;
    // The data operations use the pool of this same session, so queries and commits made through
    // dataOps and dbAccess share it.
    connection.dataOps.setConnectionPool(connection.dbAccess);
  }

  /**
   * Shows the profile dialog in mode 4 for the user's mail settings, stores the edited config and
   * then checks the product base named by the config's author and region. The AddEditDialog is
   * shown only on error: in UPDATE_MODE when retrieve threw, and in MODIFY_MODE when the base was
   * read but has no database name.
   */
  public final void verifyMailSetup() {
    Component dlg = null;
    FileStorage userConfig = null;

    //show mail settings dialog box so user can edit them
    userConfig = UserSession.getUserConfig();
    dlg = new ProfileDialog(AppMain.mainFrame, userConfig, userConfig.getAuthor(), userConfig.getRegion(), userConfig.getCount(), userConfig.getCount(), userConfig.getLocation(), userConfig.getKey(), AppMain.dirtyFlag, 4, this.connection);
    dlg.setVisible(true);
    // Stores userConfig once setVisible returns, together with any changes the dialog made to it.
    UserSession.setUserConfig(userConfig);

    //check that products table is ok
    ProductBase base = ProductBase.create(this.connection.dbAccess.getSession());
    // Driver class and schema come from the author and region just edited, so the check sees the
    // new settings.
    base.setDriverClass(userConfig.getAuthor());
    base.setSchema(userConfig.getRegion());
    boolean error = false;
    AddEditDialog addEdit = null;
    try {
      base.retrieve();
      String dbName = base.getDatabaseName();
      if (dbName == null || dbName.length() <= 0) {
        error = true;

      }
    }
    catch (DataException ex2) {
      error = true;
      addEdit = new AddEditDialog(AppMain.mainFrame, AddEditDialog.UPDATE_MODE, base, this.connection);
    }

    // When retrieve succeeded, a MODIFY_MODE dialog is still built, but it is shown only if the
    // name test set error.
    if (addEdit == null) addEdit = new AddEditDialog(AppMain.mainFrame, AddEditDialog.MODIFY_MODE, base, this.connection);
    if (error) {
      Messages.showMessage(null,true,"PRODUCT","MISSEMAILAD","","ERROR");
      addEdit.showDialog();
    }
  }
  public final void applyStatus(DbItem s) {
    this.status = s;
    if (this.status.getPrimKey().equals("o")) this.ready = true;
  }

  /**
   * Handles the three toolbar buttons by action command. Back needs at least two entries: it drops
   * the current item's changes and pushes the previous entry, which pushHistory finds at
   * historyIndex - 1 and trims to, e.g. index 2 becomes 1. Email sends the list view's source item
   * with position -1, and cartoon exports the current entry's item.
   */
  public final void actionPerformed(ActionEvent e) {
    NodeList n;

    if (e.getActionCommand().equals("back")) {
      // At index 0 there is no earlier entry to return to.
      if (this.historyIndex < 1) return;
      n = (NodeList) this.history.elementAt(this.historyIndex);
      n.context.discardChanges();     //discard changes made by user
      n = (NodeList) this.history.elementAt(this.historyIndex - 1);
      pushHistory(n);
    }
    if (e.getActionCommand().equals("email")) {
      sendItem(this.listView.source.context, -1);
    }
    if (e.getActionCommand().equals("cartoon")) {
      n = (NodeList) this.history.elementAt(this.historyIndex);
      exportItem(n.context);
    }

  }

  /**
   * Discards the unsaved changes of every item in history, top entry first; the history itself and
   * historyIndex stay as they are.
   */
  public final void closeAllItems() {
    NodeList n = null;
    if (this.historyIndex < 0) return;
    for (int k = this.historyIndex; k >= 0; k--) {
      n = (NodeList) this.history.elementAt(k);
      n.context.discardChanges();
    }

  }
//remove navigation history
  public final void clearHistory() {
    // Item changes are not discarded here; closeAllItems does that.
    this.history.removeAllElements();
    this.historyIndex = -1;
  }

  /**
   * Loads the five cabinet folders doc8 to doc12, numbered 1 to 5 in the info dialog. A folder
   * with fewer than eight entries is passed to UserSession.createTempFiles with its count y and the
   * last slot 7, e.g. y = 5 covers slots 5 to 7. The first DataException skips the remaining
   * folders and shows one PANELTEMP error.
   */
  public final void reloadPanels() {
    // nodes and y are reused for each folder; a folder that is null is skipped with no info
    // dialog.
    NodeList nodes = null;
    int y = 0;
    try {
      if (AppMain.doc8 != null) {
        AppMain.showInfoDialog("LOADPANEL", "1", null, "", 1000, true, null);
        AppMain.doc8.load(false);
        nodes = (NodeList) AppMain.doc8.content;
        y = nodes.count;
        if (y < 8) {
          UserSession.createTempFiles(y,
                                    8 - 1,
                                    AppMain.doc8.getDescription(),
                                    null,
                                    AppMain.doc8.getType(),
                                    AppMain.doc8.getKeyName(),
                                    AppMain.doc8, this.connection,
                                    null);
        }
      }
      if (AppMain.doc9 != null) {
        AppMain.showInfoDialog("LOADPANEL", "2", null, "", 1000, true, null);
        AppMain.doc9.load(false);
        nodes = (NodeList) AppMain.doc9.content;
        y = nodes.count;
        if (y < 8) {
          UserSession.createTempFiles(y,
                                    8 - 1,
                                    AppMain.doc9.getDescription(),
                                    null,
                                    AppMain.doc9.getType(),
                                    AppMain.doc9.getKeyName(),
                                    AppMain.doc9, this.connection,
                                    null);
        }
      }
      if (AppMain.doc10 != null) {
        AppMain.showInfoDialog("LOADPANEL", "3", null, "", 1000, true, null);
        AppMain.doc10.load(false);
        nodes = (NodeList) AppMain.doc10.content;
        y = nodes.count;
        if (y < 8) {
          UserSession.createTempFiles(y,
                                    8 - 1,
                                    AppMain.doc10.getDescription(),
                                    null,
                                    AppMain.doc10.getType(),
                                    AppMain.doc10.getKeyName(),
                                    AppMain.doc10, this.connection,
                                    null);
        }
      }
      if (AppMain.doc11 != null) {
        AppMain.showInfoDialog("LOADPANEL", "4", null, "", 1000, true, null);
        AppMain.doc11.load(false);
         nodes = (NodeList) AppMain.doc11.content;
        y = nodes.count;
        if (y < 8) {
          UserSession.createTempFiles(y,
                                    8 - 1,
                                    AppMain.doc11.getDescription(),
                                    null,
                                    AppMain.doc11.getType(),
                                    AppMain.doc11.getKeyName(),
                                    AppMain.doc11, this.connection,
                                    null);
        }
      }
      if (AppMain.doc12 != null) {
        AppMain.showInfoDialog("LOADPANEL", "5", null, "", 1000, true, null);
        AppMain.doc12.load(false);
        nodes = (NodeList) AppMain.doc12.content;
        y = nodes.count;
        if (y < 8) {
          UserSession.createTempFiles(y,
                                    8 - 1,
                                    AppMain.doc12.getDescription(),
                                    null,
                                    AppMain.doc12.getType(),
                                    AppMain.doc12.getKeyName(),
                                    AppMain.doc12, this.connection,
                                    null);
        }
      }
    }
    catch (DataException ex1) {
      Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "LOADCONTENTERROR", Messages.messages.getString("PANELTEMP"),
                           "ERROR");
    }
  }

  /**
   * Builds the desktop once. reloadPanels loads the five cabinet folders before FileCabinetPanel
   * reads their content. The trash, the cases and the outbox are then loaded in turn, each with
   * its own error message. Last, the panels and the hidden toolbar buttons are added. A failed
   * trash, case or outbox load shows its message and the build goes on.
   */
  public final void buildLayout() {
    NodeList nodeList = null;
    int y = 0;

    getSize();
    this.canvas = new ToolbarPanel();
    this.canvas.setBackground(Color.lightGray);
    reloadPanels();

    //housekeeping on recycle bin
    if (AppMain.doc3 != null) {
      AppMain.showInfoDialog("LOADTRASH", "", null, "", 1000, true, null);
      try {
        AppMain.doc3.load(false);
        AppMain.doc3.setCached(true);
      }
      catch (Exception ex) {
        Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "LOADCONTENTERROR", Messages.messages.getString("TRASH"),
                             "ERROR");
      }
      if (AppMain.doc3.childCount > 0) {
        MessageDialog3 dlg = null;
        int result;
        try {
          result = Messages.askYesNo(null, true,"PRODUCT", "TRASHEMPTY", "",
                               "QUESTION");
          // On yes, enabledFlag is false while the EMPTYTRASH message shows. After the block it is
          // set to true again and pendingPath is cleared, whatever the answer and even after an
          // exception.
          if (result == Messages.successCode) {
            AppMain.enabledFlag = false;
            dlg = new MessageDialog3(AppMain.mainFrame, "EMPTYTRASH", "", null,
                                 "", "EMPTYTRASH", 0, false);
            nodeList = (NodeList)AppMain.doc3.content;
            nodeList.getColumnCount(0);
          }
        }
        catch (Exception ex6) {
        }
        if (dlg != null) dlg.setVisible(false);
        AppMain.enabledFlag = true;
        AppMain.pendingPath = null;
      }
    }
    // always re-load root document and any bills of case
    try {
      AppMain.showInfoDialog("LOADBCASE", "", null, "", 1000, true, null);
      // rootDoc and doc2 are loaded only when present, but setCached runs for both; any exception
      // from these four calls shows the BCASE load error.
      if (AppMain.rootDoc != null) AppMain.rootDoc.load(false);
      if (AppMain.doc2 != null) AppMain.doc2.load(false);
      AppMain.rootDoc.setCached(true);
      AppMain.doc2.setCached(true);
    }
    catch (Exception ex2) {
      Messages.showMessage(AppMain.mainFrame, false, "PRODUCT",
                           "LOADCONTENTERROR", Messages.messages.getString("BCASE"),
                           "ERROR");
    }

    try {
      // currentFolder is the outbox read by resendOutbox and showOutbox. y first holds its entry
      // count and is then reused for the answer to SENDINBOX; only a yes resends.
      if (AppMain.currentFolder != null) AppMain.currentFolder.load(false);
      if (AppMain.doc6 != null) AppMain.doc6.load(false);
      AppMain.currentFolder.setCached(true);
      AppMain.doc6.setCached(true);
      nodeList = (NodeList)AppMain.currentFolder.content;
      y = nodeList.count;
      if (y > 0) {
        y = Messages.askYesNo(null,true, "PRODUCT", "SENDINBOX","","QUESTION");
        if (y == Messages.successCode) AppMain.appContext.resendOutbox();
      }
    }
    catch (Exception ex3) {
      Messages.showMessage(AppMain.mainFrame, false, "PRODUCT",
                           "LOADCONTENTERROR", Messages.messages.getString("EMAIL"),
                           "ERROR");
    }

    //setup all panels and show documents
    this.viewPanel = new FileCabinetPanel((NodeList) AppMain.doc8.content,
                                          (NodeList) AppMain.doc9.content,
                                          (NodeList) AppMain.doc10.content,
                                          (NodeList) AppMain.doc11.content,
                                          (NodeList) AppMain.doc12.content);
    AppMain.doc8.setCached(true);
    AppMain.doc9.setCached(true);
    AppMain.doc10.setCached(true);
    AppMain.doc11.setCached(true);
    AppMain.doc12.setCached(true);
    this.viewPanel.holderPanel.setBackground(Color.lightGray);
    this.listView = new ThumbnailGrid(this.connection);
    this.listView.setBackground(getBackground());
    this.listView.rowPanel.setBackground(getBackground());
    this.add(this.canvas);
    this.add(this.viewPanel.holderPanel);
    this.add(this.listView);

    //add navigation buttons to toolbar panels
    this.backButton.addActionListener(this);
    this.backButton.setActionCommand("back");
    this.backButton.setToolTipText(Messages.messages.getString("BACK"));
    this.backButton.setBounds(AppMain.menuButtonRect);
    this.backButton.setIcon(AppMain.backIcon);
    this.add(backButton);
    this.backButton.setVisible(false);

    this.emailButton.addActionListener(this);
    this.emailButton.setActionCommand("email");
    this.emailButton.setToolTipText(Messages.messages.getString("SENDTO1"));
    this.emailButton.setBounds(AppMain.toolbarRect1);
    this.emailButton.setIcon(AppMain.envelopeSmallIcon);
    this.emailButton.setBorder(new RaisedBevelBorder());
    this.add(emailButton);
    this.emailButton.setVisible(false);

    this.cartoonButton.addActionListener(this);
    this.cartoonButton.setActionCommand("cartoon");
    this.cartoonButton.setToolTipText(Messages.messages.getString("CARTOONDISP"));
    this.cartoonButton.setBounds(AppMain.toolbarRect2);
    this.cartoonButton.setIcon(AppMain.bulbIcon);
    this.cartoonButton.setBorder(new RaisedBevelBorder());
    this.add(cartoonButton);
    this.cartoonButton.setVisible(false);

  }

  /**
   * Reads defprog.prt from the data directory. For each program key it registers the program's
   * extension and may add a document to an empty cabinet slot. Keys are single characters of s:
   * the first pass reads PROGA, FILA, EXTA, ICONA and NAMEA, and each later pass takes the
   * character at position misses. The loop stops at the first empty PROG value or after the
   * character at position 50, 'o', so at most 51 keys are read.
   */
  public final void importDefaultPrograms() {
    String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz";
    Properties props = new Properties();
    String path = AppMain.dataDir + AppMain.fileSeparator + "defprog.prt";
    FileInputStream fileStream = null;
    boolean createFolders = false;
    Date today = new Date();
    String path2 = null;
    String dispName = null;

    String key = null;
    String nm = null;
    Integer num = null;
    String code = null;
    String lab = null;
    boolean unknown = false;

    DocumentItem doc = null;
    DocumentItem created = null;
    String fileName = "";
    String ext = null;
    int index = 0;


    try {
      // A missing file is not an error: DEFTEMPLATE is shown as information and nothing is
      // imported.
      fileStream = new FileInputStream(path);
    }
    catch (FileNotFoundException ex1) {
      Messages.showMessage(AppMain.mainFrame,true, "PRODUCT",
                           "DEFTEMPLATE","",
                           "INFORMATION");
      return;
    }
    try {
      props.load(fileStream);
    }
    catch (IOException ex2) {
      Messages.showMessage(AppMain.mainFrame, true,"PRODUCT", "FILER",
                           path, "ERROR");
      return;
    }
    int misses = 0;
    String found = "";
    // Documents are created only when findEmptySlot returns 8 before the loop; otherwise programs
    // are still registered but no slot is filled.
    if (this.viewPanel.findEmptySlot() == 8) createFolders = true;
    doc = AppMain.openedDoc;
    key = s.substring(index, index + 1);

    nm = props.getProperty("PROG" + key,"");
    String recType = doc.getType();

    // While the loop runs, a type "8" or "9" document has description "7"; recType keeps the
    // original, which is written back after the loop.
    if (recType.equals("8") || recType.equals("9")) doc.setDescription("7");

    PathResolver registrar = new PathResolver(AppMain.docList);
    ConfigEntry rec = DbDriverBase.create(this.connection);

    while (nm.length() != 0) {
      String code1 = "ICON" + key;
      String code2 = "NAME" + key;
      code = "EXT" + key;
      fileName = props.getProperty("FIL" + key,"");
      ext = props.getProperty(code,"");
      try {
        // Integer.decode accepts decimal, 0x or # hex and leading-zero octal; a missing or
        // unreadable ICON value gives 33.
        num = Integer.decode(props.getProperty(code1, "33"));
      }
      catch (Exception ex3) {
        num = new Integer(33);
      }
      dispName = props.getProperty(code2, fileName);

      // Only entries with an EXT value are registered. The PROG path is split into parent
      // directory and file name. The extension is padded with 16 spaces and cut to 10 characters
      // to give the first name: "doc" becomes "doc" plus 7 spaces, and a 12-letter extension keeps
      // its first 10. ext then holds the trimmed label.
      if (ext.length() != 0) {
        // A true containsProgram means the extension is already known: ext becomes the registrar's
        // matched name, and the row is saved instead of inserted.
        unknown =  registrar.containsProgram(ext);
        File fl = new File(nm);
        path2 = fl.getParent();
        lab = fl.getName();
        rec.setName(path2);
        rec.setSecondName(lab);
        if (unknown) ext = registrar.matchedName;
        lab = ext + "                ";
        lab = lab.substring(0,10);
        rec.setFirstName(lab);
        rec.setVersionNumber(num.shortValue());
        rec.setElemKey(AppMain.userSettings.stateKey);
        ext = lab.trim();
        try {
          if (unknown) {

            rec.save();
            this.connection.dbAccess.commitTransaction(rec.getSnapshot(),"Prgname");
          }
          else{
            rec.insert();
            this.connection.dbAccess.commitTransaction(rec.getSnapshot(),"Prgname");
          }
        }
        catch (DataException ex5) {
          // The transaction is committed even when save or insert fails, and the loop goes on with
          // the next key.
          this.connection.dbAccess.commitTransaction(rec.getSnapshot(),"prgname");
          String temp = "Prgname key: " + rec.getFirstName() + " " +
              rec.getElemKey();
          temp = null;
        }
      }
      // index is reused here for the free slot; the key position is driven by misses.
      index = this.viewPanel.findEmptySlot();
      if (index > -1 && fileName.length() != 0 && createFolders) {
        int x = Messages.cancelCode;
        // found concatenates the extensions already accepted, and indexOf is a substring test. An
        // ext contained in it, including an empty one, skips the question and leaves x at
        // cancelCode, which shows NEXTDOC.
        if (found.indexOf(ext) < 0)
          x = Messages.askYesNo(AppMain.mainFrame,true, "CREATTITLE",
                                "CREATDEF", dispName,
                                "QUESTION");
        if (x == Messages.successCode) {
          found = found + ext;
          try {
            // The child takes the document's own type. When it loads, its content gets dispName as
            // table name; a failed load only skips that step.
            created = doc.createChild(fileName, 0, doc.getType(), "2",
                                               dispName, nm, null,
                                               "f",
                                               null,
                                               num.intValue(), today);
            if (created != null) {
              unknown = true;
              try {
                created.load(false);
              }
              catch (DataException ex) {
                unknown = false;
              }
              if (unknown) {
                created.content.setTableName(dispName);
              }
              this.listView.loadItem(0);
              this.viewPanel.insertItem(created, index, "9");
              // The completion message gets duration 500, or 2000 on a sqlServer session, and 4000
              // there when the slot index exceeds 22.
              int time = 500;
              if (AppUtil.getSession().isSameVendor(DatabaseVendor.sqlServer)) {
                time = 2000;
                if (index > 22) time = 4000;
              }
              MessageDialog3 dlg = new MessageDialog3(AppMain.mainFrame, "OPCOMP", "",
                                              null, "", "PRODUCT",
                                              time, false);
              dlg.setVisible(true);
            }
          }
          catch (DataException ex4) {
            Messages.showMessage(AppMain.mainFrame, false, "PRODUCT",
                                 "OPFAIL", "", "ERROR");
          }
        }
        else {
          MessageDialog3 dlg = new MessageDialog3(AppMain.mainFrame, "NEXTDOC", "", null,
                                          "", "PRODUCT", 500, false);
          dlg.setVisible(true);
        }
      }
      else if (index <= -1) {
        // No free slot: misses jumps to 50, so the increment below ends the loop after this entry.
        misses = 50; /*no viewwindow*/
      }
      misses++;
      if (misses <= 50) {
        key = s.substring(misses, misses + 1);
        nm = props.getProperty("PROG" + key, "");
      }
      else {
        nm = "";
      }
    }
    try {
      fileStream.close();
    }
    catch (Exception ex) {}
    // docList is rebuilt from the database, so it includes the programs registered above.
    AppMain.docList.removeAllElements();
    this.connection.dataOps.loadProgramConfigs(AppMain.docList, AppMain.userSettings.stateKey);

    PhotoPanel p = this.listView.getRowAt(0);
    p.mode = "V";
    doc.setDescription(recType);
    // the templates' insertChild wrote the room with "7": it is written again with its own type
    try {
      // The restored description is committed on the document's own connection; a DataException is
      // ignored.
      doc.commit();
      this.connection.dbAccess.commitTransaction(doc.getConnection(), "TELEM");
    }
    catch (DataException ex) {}
  }

//read current item from database again
 public final void refreshCurrentItem() {
     // Rereads the current entry's item. On success its new content replaces the history slot, so
     // history holds the list now attached to the item. Any exception is ignored and leaves the
     // slot as it was.
     NodeList n;
     if (this.historyIndex < 0) return;

     AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     n = (NodeList)history.elementAt(this.historyIndex);
     try {
        n.context.reread(0,n.context.getType(),n.context.getKeyName());
        this.history.setElementAt(n.context.content, this.historyIndex);
      }
    catch (Exception ex2) {
    }
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /** File > Import a folder (IMPORTDIR): imports a directory the user picks into the current item. */
  public final void importDirectory() {
    // Needs a current entry; after the import that entry is reread, so history holds its updated
    // list.
    if (this.historyIndex < 0) return;
    DocumentItem item = ((NodeList)history.elementAt(this.historyIndex)).context;
    JFileChooser chooser = new JFileChooser();
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    chooser.setDialogTitle(Messages.messages.getString("IMPORTDIR"));
    if (chooser.showOpenDialog(AppMain.mainFrame) != JFileChooser.APPROVE_OPTION) return;
    new ImportProgressDialog(AppMain.mainFrame, this.connection).showDialog(chooser.getSelectedFile().getPath(),
        item.getType(), item.getKeyName(), 0, item, false);
    refreshCurrentItem();
  }

  /** re-read all items in the navigation history and the top level folders **/
  public final void validateHistory(){
    // found stays true while entries reload; m is the last list that can be shown.
    boolean found = true;
    NodeList n;
    NodeList m = null;
    int k = 0;
    if (this.historyIndex < 0) return;

    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    m = (NodeList) this.history.elementAt(0);

    // Walks entries 0 to historyIndex: reload reports whether the item still exists, then
    // load(true) reads it. When entry k is missing, a warning names it. At k = 0 the method
    // returns; otherwise history is cut back to entry k - 1 and the walk stops, since found is
    // false. E.g. index 3 with entry 2 missing leaves entries 0 and 1 at historyIndex 1.
    while (k <= this.historyIndex && found) {
      n = (NodeList) this.history.elementAt(k);
      try {
        found = n.context.reload();
        n.context.load(true);
      }
      catch (DataException ex1) {
        found = false;
      }
      if (!found) {
          Messages.showMessage(null, true, "PRODUCT", "REFERR", n.context.getDescription(), "WARNING");
          if (k == 0) return;
          k--;
          while (this.historyIndex > k) {
            try {
              this.history.removeElementAt(this.historyIndex);
            }
            catch (Exception ex2) {}
            this.historyIndex = this.historyIndex - 1;
          }
          m = (NodeList) this.history.elementAt(this.historyIndex);
          continue;
      }
      else m = (NodeList)n.context.content;
      // The slot of a found entry takes its reloaded content, so later lookups by identity in
      // pushHistory match what the list view shows.
      this.history.setElementAt(m,k);
      k++;
    }
    // If any top folder or doc4 fails to reload, an error naming m's item is shown and the method
    // returns before the panels are rebuilt.
    try {
      AppMain.doc8.reload();
      AppMain.doc9.reload();
      AppMain.doc10.reload();
      AppMain.doc11.reload();
      AppMain.doc12.reload();
      AppMain.doc4.reload();
    }
    catch (DataException ex3) {
      ErrorDialog err = new ErrorDialog(ex3,"REF",m.context.getDescription());
      err = null;
      return;
    }

    this.reloadPanels();
    this.viewPanel.setGroups((NodeList) AppMain.doc8.content,
                   (NodeList) AppMain.doc9.content,
                   (NodeList) AppMain.doc10.content,
                   (NodeList) AppMain.doc11.content,
                   (NodeList) AppMain.doc12.content,
                   true);
    // The list shows m, the deepest entry still valid, and the buttons follow the same rule as in
    // pushHistory.
    this.listView.setSource(m,0);
    this.viewPanel.markSlots(m.context.getRecordType());
    if (this.historyIndex > 0) {
      this.backButton.setVisible(true);
      this.emailButton.setVisible(true);
      if (m.context.getRecordType().equals("T"))
           this.cartoonButton.setVisible(true);
      else
         this.cartoonButton.setVisible(false);
    }
     else {
      this.backButton.setVisible(false);
      this.emailButton.setVisible(false);
      this.cartoonButton.setVisible(false);
    }

    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
  /**
   * Makes n the current entry. If n is already in history, the entries above it are removed, and
   * nothing happens when it is already current. Otherwise n is appended after the current entry,
   * or becomes entry 0 when history is empty. E.g. [A, B, C] at index 2: pushing A leaves [A] at
   * index 0 and hides back, while pushing D gives [A, B, C, D] at index 3.
   */
  public final void pushHistory(NodeList n){
    boolean isReading = true;
    boolean moveLock = false;
    java.sql.Date fromDate = null;
    Time fromTime = null;
    NodeList p = null;

    if (this.historyIndex != -1) {
      int k = this.history.indexOf(n);

      if (k > -1) {
        if (k == this.historyIndex) return;
        while (this.historyIndex > k) {
          try {
            this.history.removeElementAt(this.historyIndex);
          }
          catch (Exception ex) {}
          this.historyIndex = this.historyIndex - 1;
        }
        // Here p is n itself; in the append case, p is the entry that was current before. Its
        // access mode, pending flag and from-date and time decide the steps after the buttons.
        p = (NodeList) this.history.elementAt(k);
        isReading = p.context.accessMode.equals("3");
        moveLock = p.context.pending;
        fromDate = p.context.fromDate;
        fromTime = p.context.fromTime;
      }
      else {
        p = (NodeList) this.history.elementAt(this.historyIndex);
        isReading = p.context.accessMode.equals("3");
        moveLock = p.context.pending;
        fromDate = p.context.fromDate;
        fromTime = p.context.fromTime;
        this.historyIndex = this.historyIndex + 1;
        this.history.addElement(n);
      }
    }
    else {
      this.historyIndex = 0;
      this.history.addElement(n);
    }
    if (this.historyIndex > 0) {
      this.backButton.setVisible(true);
      this.emailButton.setVisible(true);
      if (n.context.getRecordType().equals("T"))
           this.cartoonButton.setVisible(true);
      else
         this.cartoonButton.setVisible(false);
     }
    else {
      this.backButton.setVisible(false);
      this.emailButton.setVisible(false);
      this.cartoonButton.setVisible(false);
    }
    // When p was not in access mode "3", n's status is updated; when p was pending, n is refreshed
    // from p's date and time, ignoring errors.
    if (!isReading) {
      n.updateStatus(); //remove locks if necessary
    }
    if (moveLock) {
      try {
        n.refresh(fromDate, fromTime);
      }
      catch (Exception ex2) {}
    }
    // The list view and the cabinet marks always follow the new current entry; the pop-up is
    // marked too when one is open.
    this.listView.setSource(n,0);
    this.viewPanel.markSlots(n.context.getRecordType());
    //if pop-up is current, update it also
    if (this.mode.length() > 0) this.popupPanel.markSlots(n.context.getRecordType());
  }
  /**
   * Records the pair (m, n) in actionLog; executeCommand later reads each entry's index as the
   * list row to act on.
   */
  public final void addPendingAction(int m, int n) {
    this.actionLog.addLock(m,n);
  }

  /**
   * Removes the pair from actionLog, with the arguments in the order given.
   */
  public final void replacePendingAction(int n, int m) {
    this.actionLog.removeLock(n,m);
  }

  //clear tracked events
  public final void clearPendingActions() {
    this.actionLog.clearAll();
  }

  /**
   * Checks in order: a pending skip swallows this call, "V" only clears pending, "Z" refreshes the
   * single row index1 (index2 and justOne unused), and any other command goes to
   * listView.performAction. pending is false afterwards in every case.
   */
  public final void handleCommand(String cmd, int index1, int index2,boolean justOne) {
    if (this.skipNextUpdate) {
      this.skipNextUpdate = false;
      this.pending = false;
      return;
    }
    if (cmd.equals("V")) {  //clear flag about pending view
      this.pending = false;
      return;
    }
    if (cmd.equals("Z")) {  //request from editors to update data
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      this.listView.refreshRange(index1,index1);
      this.pending = false;
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    else {
      this.listView.performAction(index1,index2,justOne);
      this.pending = false;
    }


  }

  /**
   * Overrides the container lookup by screen area, and the first match wins. The large screen
   * rectangle goes to the toolbar canvas with unchanged coordinates, and topRect to the cabinet
   * slot at the point. contentRect goes to the list view after shifting to its origin, e.g. point
   * (30, 150) in a contentRect at (0, 100) becomes (30, 50). Points outside all three give null.
   */
  public final Component getComponentAt(int x, int y) {
    Component c = null;

    // search in control panel
    if (AppMain.screenRectLarge.contains(x, y)) {
      return this.canvas.getComponentAt(x, y);
    }
    if (AppMain.topRect.contains(x, y)) {
      c = this.viewPanel.slotAt(x, y);
      return c;
    }
    if (AppMain.contentRect.contains(x, y)) {
      x = x - AppMain.contentRect.x;
      y = y - AppMain.contentRect.y;
      return this.listView.getComponentAt(x, y);
    }

    return c;

  }

  /**
   * Reads "code number", e.g. "A 12" sets commandCode "A" and commandArg 12; Integer.decode also
   * accepts 0x or # hex and leading-zero octal. If a token is missing or is not a number,
   * tokenStatus is set to 0, and fields assigned before the failure keep their new values: "A"
   * alone changes commandCode but not commandArg.
   */
  public final void parseCommand(String cmd) {
    StringTokenizer st = new StringTokenizer(cmd, " ", false);
    try {
      this.commandCode = st.nextToken();
      this.commandArg = Integer.decode(st.nextToken()).intValue();
    }
    catch (Exception ex) {
      this.tokenStatus = 0;
    }

  }

  /**
   * Copies an item to position 0 of dest, and returns false only when maxN is positive and dest
   * already has maxN children. pos >= 0 takes the item from list row pos and ignores n, while pos
   * < 0 uses n. If the pop-up shows viewMode, its page is rebuilt under title and marked for the
   * current entry. The callers shown pass -1 for maxN, so no limit applies.
   */
  public final boolean transferItem(NodeList dest, String msg, String viewMode, String title,int pos,DocumentItem n, int maxN){
    DocumentItem doc = null;

    //check max elements
    if (maxN > 0 && dest.context.childCount >= maxN) {
      Messages.showMessage(null,true, "PRODUCT", msg, "", "ERROR");
      return false;
    }

   AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    if (pos >= 0) doc = this.listView.loadItem(pos);
    else doc = n;
    UserSession.copyRecord(dest.context,doc,0,connection,false);
    if (this.mode.equals(viewMode)) {
      this.popupPanel.showPage(title, dest, viewMode, 0);
      NodeList p = (NodeList) this.history.elementAt(this.historyIndex);
      this.popupPanel.markSlots(p.context.getRecordType());
    }
    doc.loadElements();

    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    return true;
  }

  /**
   * Reads "key start end" and acts on it together with commandCode and commandArg from the
   * preceding parseCommand. "8" highlights row start and "z" passes "d" to listView.handleCommand.
   * "9", "I", "J", "K" and "7" move items out of the cabinet or the pop-up stores. Upper-case
   * codes go to listView.handleCommand, and lower-case codes and "T" act on the rows in actionLog.
   * Malformed input only sets tokenStatus to 0.
   */
  public final void executeCommand(String cmd) {
    DocumentItem doc = null;
    NodeList parentRecord = null;
    StringTokenizer st = new StringTokenizer(cmd, " ", false);
    String temp = null;
    int pos = -1;


    this.tokenStatus = 0;
    try {
      this.commandKey = st.nextToken();
      this.commandStart = Integer.decode(st.nextToken()).intValue();
      this.commandEnd = Integer.decode(st.nextToken()).intValue();
    }
    catch (Exception ex) {
      this.tokenStatus = 0;
      return;
    }

    if (this.commandCode.equals("8") && (this.commandKey.equals("q") ||
        this.commandKey.equals("p") ||
        this.commandKey.equals("o") ||
        this.commandKey.equals("n") ||
        this.commandKey.equals("m") ||
        this.commandKey.equals("l") ||
        this.commandKey.equals("k") ||
        this.commandKey.equals("j") ||
        this.commandKey.equals("i") ||
        this.commandKey.equals("h") ||
        this.commandKey.equals("g") ||
        this.commandKey.equals("b") ||
        this.commandKey.equals("c") ||
        this.commandKey.equals("a") ||
        this.commandKey.equals("d") ||
        this.commandKey.equals("T") ||
        this.commandKey.equals("e") ||
        this.commandKey.equals("f") )
        ) {
      this.listView.highlightRow(this.commandStart);
    }
    else if (this.commandCode.equals("z") && (this.commandKey.equals("q") ||
                                              this.commandKey.equals("p") ||
                                              this.commandKey.equals("o") ||
                                              this.commandKey.equals("n") ||
                                              this.commandKey.equals("m") ||
                                              this.commandKey.equals("l") ||
                                              this.commandKey.equals("k") ||
                                              this.commandKey.equals("j") ||
                                              this.commandKey.equals("i") ||
                                              this.commandKey.equals("h") ||
                                              this.commandKey.equals("g") ||
                                              this.commandKey.equals("b") ||
                                              this.commandKey.equals("c") ||
                                              this.commandKey.equals("a") ||
                                              this.commandKey.equals("d") ||
                                              this.commandKey.equals("V") ||
                                              this.commandKey.equals("Z") ||
                                              this.commandKey.equals("T") ||
                                              this.commandKey.equals("e") ||
                                              this.commandKey.equals("f")
                                              )
        ) {
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try {
        // The list position argument is start - 2 + end, e.g. start 5 and end 1 give 4; the list
        // calls below use the same expression.
        this.commandArg = this.commandStart;
        this.listView.handleCommand("d", this.commandArg, this.commandStart - 2 + this.commandEnd);
      }
      catch (DataException ex) {
        ErrorDialog err = new ErrorDialog(ex,"ERRACC"," ");
        err = null;
      }
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    else if (this.commandCode.equals("9") || this.commandCode.equals("I") || this.commandCode.equals("J") || this.commandCode.equals("K") || this.commandCode.equals("7")) {
      // Key "v" sends the item to the trash doc3; any key other than "Y" pastes or moves it into
      // the list view.
      if (this.commandKey.equals("v")){
        if (this.commandCode.equals("9")){
          // For the cabinet ("9"), commandArg is a slot: the group holding it and the position
          // inside that group are looked up. A new "Y" item copying the group's item is inserted
          // at the slot, and the item insertItem returns is then filed in the trash.
          AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          pos = this.viewPanel.indexInGroup(this.commandArg);
          parentRecord = this.viewPanel.getGroupAt(this.commandArg);
          doc = parentRecord.context;
          try{
            DocumentItem copy = new DocumentItem("Y",
                doc.getType(),
                doc.getKeyName(),
                doc.getFileName(),
                doc,
                pos, " ", false, -1,
                false, (new Date()),null,this.connection);
            //copy is added to source, not destination node
            doc = this.viewPanel.insertItem(copy,this.commandArg,"Y");
          }
          catch (DataException ex1) {
            temp = "Telem key " + doc.getKeyValue();
            ErrorDialog err = new ErrorDialog(ex1, "OPENDAT",temp);
            err = null;
            return;
          }
          UserSession.copyRecord(((NodeList)AppMain.doc3.content).context,doc,0,this.connection,false);
           if (this.mode.equals("I")) {
             this.popupPanel.showPage("TRASH", (NodeList) AppMain.doc3.content, "I", 0);
             NodeList node = (NodeList) this.history.elementAt(this.historyIndex);
             this.popupPanel.markSlots(node.context.getRecordType());
           }
           AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
           return;
        }
        else if (this.commandCode.equals("J")) {
          parentRecord = (NodeList)AppMain.rootDoc.content;
          temp = "BCASE";
        }
        else if (this.commandCode.equals("K")) {
          parentRecord = (NodeList)AppMain.doc2.content;
          temp = "BCASE1";
        }
        else if (this.commandCode.equals("7")) {
          parentRecord = (NodeList)AppMain.doc4.content;
          temp = "EMAILI";
        }
        else return;
        // Pop-up stores are indexed by the visible row plus popupPanel.scrollOffset. The node is
        // taken out of its store and filed in the trash, and the store's page is redrawn under its
        // own title.
        doc = parentRecord.removeNode(this.commandArg + this.popupPanel.scrollOffset,false);
        transferItem((NodeList)AppMain.doc3.content,"OPFAIL",this.commandCode,temp,-1,doc,-1);
        this.popupPanel.showPage(temp, parentRecord, this.commandCode, 0);

      }
      else if (!this.commandKey.equals("Y")) {
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (this.commandCode.equals("9")) {
          // The cabinet item at slot commandArg is pasted at list position start - 2 + end; the
          // pop-up codes use moveToDestination with their store, title and mode.
          this.listView.pasteItem(this.viewPanel.getDocumentAt(this.commandArg, false), this.commandStart - 2 + this.commandEnd);
        }
        else if (this.commandCode.equals("I")) {
          moveToDestination((NodeList) AppMain.doc3.content, this.commandArg, this.commandStart, this.commandEnd, "TRASH", "I");
        }
        else if (this.commandCode.equals("J")) {
          moveToDestination((NodeList) AppMain.rootDoc.content, this.commandArg, this.commandStart, this.commandEnd, "BCASE", "J");
        }
        else if (this.commandCode.equals("K")) {
          moveToDestination((NodeList) AppMain.doc2.content, this.commandArg, this.commandStart, this.commandEnd, "BCASE1", "K");
        }
        else if (this.commandCode.equals("7")) {
          moveToDestination((NodeList) AppMain.doc4.content, this.commandArg, this.commandStart, this.commandEnd, "EMAILI", "7");
        }
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }
    else if (this.commandCode.equals("A") || this.commandCode.equals("B") ||
        this.commandCode.equals("C") || this.commandCode.equals("L") ||
        this.commandCode.equals("M") || this.commandCode.equals("N") ||
        this.commandCode.equals("O") || this.commandCode.equals("P") ||
        this.commandCode.equals("Q") || this.commandCode.equals("R") ||
        this.commandCode.equals("S") || this.commandCode.equals("D") ||
        this.commandCode.equals("E") || this.commandCode.equals("F") ||
        this.commandCode.equals("H") ||
        this.commandCode.equals("G")) {
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      try {
        this.listView.handleCommand(this.commandCode, this.commandArg, this.commandStart - 2 + this.commandEnd);
      }
      catch (DataException ex) {
        ErrorDialog err = new ErrorDialog(ex,"ERRACC"," ");
        err = null;
      }
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    else if (this.commandCode.equals("q") || this.commandCode.equals("p") ||
             this.commandCode.equals("o") || this.commandCode.equals("n") ||
             this.commandCode.equals("m") || this.commandCode.equals("l") ||
             this.commandCode.equals("k") || this.commandCode.equals("j") ||
             this.commandCode.equals("i") || this.commandCode.equals("h") ||
             this.commandCode.equals("g") || this.commandCode.equals("d") ||
             this.commandCode.equals("a") || this.commandCode.equals("b") ||
             this.commandCode.equals("c") ||
             this.commandCode.equals("T") ||
             this.commandCode.equals("e")||
             this.commandCode.equals("f") )
    {
      // Key "Y" files the list item at commandArg into cabinet slot commandStart, except for codes
      // "T", "e", "b" and "d", which do nothing. A yes to KPLNK also puts a link to it into the
      // list at the same position, refreshes that row and shows HTMOD.
      if (this.commandKey.equals("Y")) {
        if (this.commandCode.equals("T") ||
            this.commandCode.equals("e")  ||
            this.commandCode.equals("b")  ||
            this.commandCode.equals("d")  ||
            this.commandCode.equals("b")) {
        }
        else
        {
          AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          doc = this.listView.loadItem(this.commandArg);

          try {
            this.viewPanel.insertItem(doc,this.commandStart,"9");
            int y = Messages.askYesNo(null,true,"PRODUCT","KPLNK"," ","QUESTION");
            if (y == Messages.successCode) {
              DocumentItem link;
              link = AppMain.createLink(doc);
              UserSession.copyRecord(this.listView.source.context,link,this.commandArg,this.connection,false);
              this.listView.refreshView(this.commandArg);
              Messages.showMessage(AppMain.mainFrame,true,"PRODUCT","HTMOD","","INFORMATION");
            }
          }
          catch (Exception ex1) {
            Messages.reportException(ex1, "OPFAIL", "");
          }
          AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
      }
      else if (this.commandKey.equals("q") || this.commandKey.equals("p") ||
               this.commandKey.equals("o") || this.commandKey.equals("n") ||
               this.commandKey.equals("m") || this.commandKey.equals("l") ||
               this.commandKey.equals("k") || this.commandKey.equals("j") ||
               this.commandKey.equals("i") || this.commandKey.equals("h") ||
               this.commandKey.equals("g") || this.commandKey.equals("V") ||
               this.commandKey.equals("Z") || this.commandKey.equals("b") ||
               this.commandKey.equals("c") || this.commandKey.equals("d") ||
               this.commandKey.equals("a") || this.commandKey.equals("T") ||
               this.commandKey.equals("e")||
               this.commandKey.equals("f")
      ) {  //move
        // Move: each logged row, last first, is moved to the single target held in indexes and
        // values, built from start and end.
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        pos = this.actionLog.count() - 1;
        CountedIndex pendingIndex = null;
        int[] indexes = new int[1];
        int[] values = new int[1];
        indexes[0] = this.commandStart;
        values[0] = this.commandEnd;
        while (pos >= 0) {
          pendingIndex = this.actionLog.getEntry(pos);
          this.commandArg = pendingIndex.index;
          this.actionLog.removeAt(pos);
          this.listView.moveItem(this.commandArg, indexes, values);
          pos--;
        }
        this.actionLog.clearAll();
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
      else if (this.commandKey.equals("6")) {   //copy
         // Copy: each logged row is duplicated, last first. After each duplicate, applyFirstToAll
         // is called with that row on the remaining entries.
         AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         pos = this.actionLog.count() - 1;
         CountedIndex pendingIndex;
         while (pos >= 0) {
           pendingIndex = this.actionLog.getEntry(pos);
           this.commandArg = pendingIndex.index;
           this.listView.duplicateItem(this.commandArg);
           this.actionLog.removeAt(pos);
           this.actionLog.applyFirstToAll(this.commandArg);
           pos--;
         }
         this.actionLog.clearAll();
         AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
      else if (commandKey.equals("v")) {  //send to recycle bin
        // Trash and case: each logged row is filed, last first, into doc3 ("v") or rootDoc ("y")
        // through transferItem, which loads the item from the list row.
        pos = this.actionLog.count() - 1;
        CountedIndex pendingIndex = null;
        while (pos >= 0) {
          pendingIndex = this.actionLog.getEntry(pos);
          this.commandArg = pendingIndex.index;
          transferItem((NodeList) AppMain.doc3.content, "OPFAIL","I", "TRASH",
                       this.commandArg, null,-1);
          this.actionLog.removeAt(pos);
          pos--;
        }
        this.actionLog.clearAll();
      }
      else if (this.commandKey.equals("y")) {
        pos = this.actionLog.count() - 1;
        CountedIndex pendingIndex = null;
        while (pos >= 0) {
          pendingIndex = this.actionLog.getEntry(pos);
          this.commandArg = pendingIndex.index;
          transferItem((NodeList) AppMain.rootDoc.content, "OPFAIL","J", "BCASE",
                       this.commandArg, null,-1);
          this.actionLog.removeAt(pos);
          pos--;
        }
        this.actionLog.clearAll();
      }
      else if (this.commandKey.equals("x")) {  //linked copy
        pos = this.actionLog.count() - 1;
        // An empty log ends the command. A null link later ends it too, with the unhandled entries
        // left in actionLog and no LNKCREATED message.
        if (pos < 0) return;
        CountedIndex pendingIndex = this.actionLog.getEntry(pos);
        this.commandArg = pendingIndex.index;
        this.listView.source.getNode(this.commandArg);
        while (pos >= 0) {
          pendingIndex = this.actionLog.getEntry(pos);
          this.commandArg = pendingIndex.index;
          doc = this.listView.source.getNode(this.commandArg);
          DocumentItem link = AppMain.createLink(doc);
          if (link == null) return;

          // Each link goes to position 0 of doc2 as the given item, since pos is -1.
          transferItem((NodeList) AppMain.doc2.content, "OPFAIL","K", "BCASE1",-1, link,-1);
          this.actionLog.removeAt(pos);
          pos--;
        }
        this.actionLog.clearAll();
        Messages.showMessage(null,true,"PRODUCT","LNKCREATED","","INFORMATION");
      }
      else if (this.commandKey.equals("z")) { //send to e-mail address
        // Mail: the recipient dialog is built from the item at commandArg, the last parsed
        // argument, and cancelling returns with actionLog unchanged. Otherwise each logged item,
        // last first, is opened with editItem (forceRemote 1) on its own key session and forwarded
        // when that returns true.
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        doc = this.listView.source.getNode(this.commandArg);
        SendMailDialog sendMailDialog = new SendMailDialog(AppMain.mainFrame,doc.getDescription(),doc.getRecordType(),false,this.connection);
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        AttributeList rule = sendMailDialog.showAndGetResult();
        if (rule == null) return;
        pos = this.actionLog.count() - 1;
        CountedIndex pendingIndex;
        while (pos >= 0) {
          pendingIndex = this.actionLog.getEntry(pos);
          this.actionLog.removeAt(pos);
          this.commandArg = pendingIndex.index;
          doc = this.listView.source.getNode(this.commandArg);
          DbSession ms = this.connection.dbAccess.acquireKeySession();
          boolean ok =  editItem(doc,null,AppMain.mainFrame, ms,null,false,true, 1);
          this.connection.dbAccess.releaseLabelSession();
          if (ok) forwardItem(doc, rule, this.commandArg);
          pos--;
        }
        this.actionLog.clearAll();
      }
    }
  }

  /*Get an e-mail editor and send possibly linked item to selected
  * addresses
  */
  public final void sendItem(DocumentItem n, int pos){
    // The edit dialog comes first, with forceRemote 2, which makes editItem return true for
    // results 1 and 2. A false result or a cancelled recipient dialog sends nothing.
    DbSession ms = this.connection.dbAccess.acquireKeySession();
    boolean ok = editItem(n,null,AppMain.mainFrame, ms,null,false,true, 2);
    this.connection.dbAccess.releaseLabelSession();
    if (!ok) return;
    SendMailDialog sendMailDialog = new SendMailDialog(AppMain.mainFrame,n.getDescription(), n.getRecordType(), true, this.connection);
    AttributeList result = sendMailDialog.showAndGetResult();

    if (result == null) return;
    forwardItem(n, result, pos);
  }

  /**
   * Delivers item n to the recipients in rule, going through its original so that links are
   * followed. Each kind 2 recipient gets a copy in its message table when compareAreas gives at
   * least 2. The main recipient may instead get the item, a link or a copy, as chosen in
   * MailOptionsDialog. When rule has outside mail recipients, the result is that of
   * sendMailMessage, which replaces any earlier false.
   */
  public final boolean forwardItem(DocumentItem n,AttributeList rule,int pos){
    // ok collects failures. parentRecord is the original behind n, so a link delivers its target.
    boolean ok = true;
    MessageDialog3 dlg = null;
    DocumentItem parentRecord = null;
      try {
        parentRecord = n.getOriginal();
      }
      catch (DataException ex) {
        ErrorDialog err = new ErrorDialog(ex,"ERRACC"," ");
        err = null;
        return false;
      }

     // useTemp, read before any date changes, decides whether sendMailMessage runs at the end.
     boolean useTemp = rule.hasEntryOfKind();
     int size = rule.getCount();
     java.util.Date dt = new Date();
     // Each recipient keeps the date of a failed mail until its delivery stamps its own date.
     rule.setDateAll(AppUtil.getEpochDate());
     for (int k = 0; k < size; k++) {
       PersonName16 n1 = rule.getEntry(k);
       if (n1 != null) {
         // Kind 2 recipients name a message table by alias, and a copy is filed there only at
         // compatibility level 2 or more. A type "6" item is copied as type "7" with key name "1";
         // any other item keeps its type and key name. The first DataException stamps the epoch
         // date on that recipient, shows an error and stops the loop.
         if (n1.nameType() == 2) {
          try {
            DocumentItem messageTable = new DocumentItem(n1.alias, false,null,this.connection);
            int areaId = AppMain.compatibilityLevel(parentRecord.getRecordType(), messageTable.getRecordType());
            if (areaId >= 2) {
              rule.setDateAt(dt, k); //note exact date of mail, if sent
              DocumentItem copy = null;
              if (parentRecord.getType().equals("6"))
                copy = parentRecord.createCopy(parentRecord.getFullPath(),true,true,"7","1",false,true,null,false);
              else
                copy = parentRecord.createCopy(parentRecord.getFullPath(),true,true,parentRecord.getType(),parentRecord.getKeyName(),false,true,null,false);
               copy.applyAttributes(rule,true);
              UserSession.copyRecord(messageTable,copy,0,this.connection,false);
            }
          }

          catch (DataException ex) {
            rule.setDateAt(AppUtil.getEpochDate(), k);
            ErrorDialog err = new ErrorDialog(ex,"ERRACC"," ");
            err = null;
            ok = false;
            break;
          }
        }
      }
    }
    //Now do main recipient
    PersonName16 md = rule.primaryEntry;
    // The primary recipient of kind 2 gets the options below. For any other kind, or when there is
    // no primary, the attributes are rolled back with applyAttributes(rule, false).
    if (md != null) {
      if (md.nameType() == 2) {
        try {
          DocumentItem messageTable = new DocumentItem(md.alias, false,null,this.connection);
          int areaId = AppMain.compatibilityLevel(parentRecord.getRecordType(), messageTable.getRecordType());
          // Below level 2 the method returns false at once, before sendMailMessage and the outbox
          // step.
          if (areaId < 2) return false;

          DocumentItem doc1 = null;
          rule.setDateAt(dt, -1); //note exact date of mail, if sent
          MailOptionsDialog dlg1 = new MailOptionsDialog(AppMain.mainFrame,parentRecord.getDescription(),pos);
          int opt = -1;
          // A type "6" item is always copied; other items follow the MailOptionsDialog choice.
          if (parentRecord.getType().equals("6")) opt = MailOptionsDialog.ACTION_CREATE_COPY;
          else opt = dlg1.showAndChoose();
          dlg = new MessageDialog3(AppMain.mainFrame,"BCKGROP","",null,"","BCKGROP",
                           0, false);
          if (opt == MailOptionsDialog.ACTION_CREATE_LINK || opt == MailOptionsDialog.ACTION_SEND_LINK)
                doc1 = AppMain.createLink(parentRecord);
          messageTable.load(false);
          // transferItem loads list row pos when pos >= 0, so parentRecord itself is filed only
          // when pos is negative.
          if (opt == MailOptionsDialog.ACTION_SEND_ITEM || opt == MailOptionsDialog.ACTION_CREATE_LINK) {
              parentRecord.applyAttributes(rule,true);
              transferItem((NodeList)messageTable.content,"OPFAIL","7","EMAILI", pos, parentRecord,-1);  // put into cabinet
          }
          else if (opt == MailOptionsDialog.ACTION_CREATE_COPY) {
              // Copy: the copy carries the attributes, and the original is rolled back.
              DocumentItem copy = null;
              if (parentRecord.getType().equals("6"))
                 copy = parentRecord.createCopy(parentRecord.getFullPath(),true,true,"7","1",false,true,null,false);
               else
                copy = parentRecord.createCopy(parentRecord.getFullPath(),true,true,parentRecord.getType(),parentRecord.getKeyName(),false,true,null,false);
               copy.applyAttributes(rule,true);
              UserSession.copyRecord(messageTable,copy,0,this.connection,false);

              parentRecord.applyAttributes(rule, false); //rollback main item
          }
          else if (opt == MailOptionsDialog.ACTION_SEND_LINK) {
              parentRecord.applyAttributes(rule, true); //mark action on original
              UserSession.copyRecord(((NodeList) messageTable.content).context, doc1, 0, this.connection,false);
          }
        // A created link also goes into the list's own item at commandArg, and that row is
        // refreshed.
        if (doc1 != null && opt == MailOptionsDialog.ACTION_CREATE_LINK) {
          UserSession.copyRecord(this.listView.source.context, doc1, this.commandArg, this.connection, false);
          this.listView.refreshView(this.commandArg);
        }
       }
       catch (DataException ex) {
         rule.setDateAt(AppUtil.getEpochDate(), -1); //note exact date of intended mail (failed)
         parentRecord.applyAttributes(rule, false); //rollback main item
         ErrorDialog err = new ErrorDialog(ex,"ERRACC"," ");
         err = null;
         ok = false;
       }
      }
     else
     {
        parentRecord.applyAttributes(rule, false);
      }

    }
    else {
      parentRecord.applyAttributes(rule, false);
    }

  if (dlg != null) dlg.setVisible(false);
  // sendMailMessage is called before ok is tested, so it runs even after an earlier failure; ok
  // ends false if either part failed.
  if (useTemp) ok = sendMailMessage(parentRecord, rule) && ok;
  // When a delivery failed and an outbox exists, the user is told the item stays in the outbox,
  // and the item is filed there with its recipients; resendOutbox reads back those not reached.
  if (!ok && AppMain.currentFolder != null) {
    Messages.showMessage(AppMain.mainFrame, true,"PRODUCT","PUTOUTBOX","","WARNING");
    parentRecord.applyAttributes(rule, true);
    AppMain.refreshItem(parentRecord);
  }

    return ok;

  }
  /**
   * Sends the original of item as one outside mail to the recipients in rule. The mail holds a
   * text part, an HTML part built from language-specific templates, and the files the item
   * exports. Returns false when the profile is missing, when no message could be built, or when
   * the send fails.
   */
  private boolean sendMailMessage(DocumentItem item, AttributeList rule) {
    DocumentItem parent = null;
    MessageDialog3 dlg;
    try {
      parent = item.getOriginal();  //get item to be sent out with message
    }
    catch (DataException ex) {
      ErrorDialog err = new ErrorDialog(ex, "ERRACC", " ");
      err = null;
      return false;
    }
    ConfigAccess config = UserSession.getUserConfig();
    MailClient client = new MailClient(this.connection);
    // getSize holds the mail profile name; an empty one opens the mail setup instead of sending.
    String profileName = config.getSize();
    if (profileName == null || profileName.length() <= 0) {
      Messages.showMessage(null, true, "PRODUCT", "MISSER", "", "ERROR");
      verifyMailSetup();
      return false;
    }
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    String service = config.getComment();
    // The stored password is decrypted just before configure and passed to the client.
    String password = PbeCodec.decryptString(service);
    client.configure(config.getLabel(), config.getSource(), config.getPath(), config.getRevision(), config.getVersion(),
                     config.getTarget(), profileName, password);
    //open email profile
    Message msg = client.buildMessage(parent.getDescription(), parent.getRecordType(), rule);
    // A null message is treated as no connection: the CONNEXMODEM warning shows only if it has not
    // been shown before.
    if (msg == null) {
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      if (!this.modemWarned) {
        Messages.showMessage(AppMain.mainFrame, true, "PRODUCT",
                             "CONNEXMODEM",
                             "", "WARNING");
      }
      this.modemWarned = true;
      return false;
    }
    else this.modemWarned = true;

    String chopboxAddress = null;
    Vector chopboxErrors = new Vector();
    int chopboxCount = 0;

    // The record type picks which collector gathers the related rows, all with the same filter
    // arguments. Types "g" and "T" share one collector, "f" and "e" use the item's own record with
    // count 1, and other types gather nothing.
    if (parent.getRecordType().equals("q")) {
      chopboxCount = this.connection.dataOps.collectByArmKey(chopboxErrors,
          parent.getKeyValue(),"f","d","q","p","o","2");
    }
    if (parent.getRecordType().equals("p")) {
      chopboxCount = this.connection.dataOps.collectByDosKey(chopboxErrors,
          parent.getKeyValue(),"f","d","q","p","o","2");
    }
    if (parent.getRecordType().equals("o")) {
      chopboxCount = this.connection.dataOps.collectByClasKey(chopboxErrors, parent.getKeyValue(),"f","d","q","p","o","2");
    }
    if (parent.getRecordType().equals("n")) {
      chopboxCount = this.connection.dataOps.collectByInterKey1(chopboxErrors, parent.getKeyValue(),"f","d","q","p","o","2");
    }
    if (parent.getRecordType().equals("m")) {
      chopboxCount = this.connection.dataOps.collectByInterKey2(chopboxErrors, parent.getKeyValue(),"f","d","q","p","o","2");
    }
    if (parent.getRecordType().equals("l")) {
      chopboxCount = this.connection.dataOps.collectByInterKey3(chopboxErrors, parent.getKeyValue(),"f","d","q","p","o","2");
    }
    if (parent.getRecordType().equals("k")) {
      chopboxCount = this.connection.dataOps.collectByInterKey4(chopboxErrors, parent.getKeyValue(),"f","d","q","p","o","2");
    }
    if (parent.getRecordType().equals("j")) {
      chopboxCount = this.connection.dataOps.collectByInterKey5(chopboxErrors, parent.getKeyValue(),"f","d","q","p","o","2");
    }
    if (parent.getRecordType().equals("i")) {
      chopboxCount = this.connection.dataOps.collectByInterKey6(chopboxErrors, parent.getKeyValue(),"f","d","q","p","o","2");
    }
    if (parent.getRecordType().equals("h")) {
      chopboxCount = this.connection.dataOps.collectByInterKey7(chopboxErrors, parent.getKeyValue(),"f","d","q","p","o","2");
    }
    if (parent.getRecordType().equals("g") || parent.getRecordType().equals("T")) {
      chopboxCount = this.connection.dataOps.collectByInterKey8(chopboxErrors, parent.getKeyValue(),"f","d","q","p","o","2");
    }
    if (parent.getRecordType().equals("f") || parent.getRecordType().equals("e")) {
      chopboxErrors.add(parent.record);
      chopboxCount = 1;
    }

    // Each row adds a newline, a space and its owner, e.g. owners X and Y give "\n X\n Y"; with no
    // rows the HTML part gets null.
    if (chopboxCount > 0) {  //the chopboxErrors elements are all RecordRow objects
      chopboxAddress = "";
      for (int k = 0; k < chopboxCount; k++) {
        RecordView obj = (RecordView)chopboxErrors.elementAt(k);
        chopboxAddress = chopboxAddress + "\n " + obj.getOwner();
      }
    }
    chopboxErrors = null;

    // The work folder is emptied before the export and again after sending, so only this item's
    // files are attached.
    String workDirName = AppMain.userSettings.tempDir + AppMain.fileSeparator + "maildir";
    AppMain.clearDirectory(workDirName, false);

    parent.exportFiles(workDirName);

    String text = parent.getText(true);
    //create multipart object and attach email details
    Multipart multipart = client.addTextPart(null, text);
    parent.release();
    String htmlFilePath = AppMain.installDir + AppMain.fileSeparator + "eula" +
        AppMain.fileSeparator
        + Messages.language + AppMain.fileSeparator + "mailexp.txt";
    String indexFilePath = AppMain.installDir + AppMain.fileSeparator + "eula" +
        AppMain.fileSeparator
        + Messages.language + AppMain.fileSeparator + "mailexp.html";
    String imagePath = AppMain.installDir + AppMain.fileSeparator + "eula" +
        AppMain.fileSeparator + "sqldesktop.jpg";

    multipart = client.addHtmlPart(multipart,
                                   htmlFilePath,
                                   indexFilePath,
                                   imagePath,
                                   chopboxAddress);

    File directory = new File(workDirName);
    long totalSize = 0;
    String[] names = directory.list();
    String filePath = null;
    // Every file in the work folder is attached except one data file excluded by name; a missing
    // folder gives a null list and no attachments.
    for (int k = 0; names != null && k < names.length; k++) {
      if (!names[k].equals("sqldesktop.data")) {
        filePath = workDirName + AppMain.fileSeparator + names[k];
        multipart = client.addFilePart(multipart, filePath);
        totalSize += (new File(filePath)).length();
      }
    }
    // Size shown in the progress message, in KB plus 30 with integer division: 51200 bytes give 50
    // + 30 = 80.
    totalSize = totalSize / 1024l + 30l;
    boolean sendDone = false;
    filePath = "" + totalSize;
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    dlg = new MessageDialog3(AppMain.mainFrame, "BCKGROP", "", null, filePath,
                             "SENDINPROG", 0, false);
    sendDone = client.sendMessage(msg, multipart, true);
    //delete contents of mail folder
    AppMain.clearDirectory(workDirName, false);
    if (dlg != null) dlg.setVisible(false);
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    return sendDone;

  }

  /**
   * Send the files of a folder as email attachments to the recipients, with the given subject and comment text
   * @return boolean false if the mail could not be sent
   */
  public final boolean sendMailWithAttachments(String theSubject, String  theComment,
                                           String folderPath, Vector recipients,Vector theAttachments) {
    // The same profile and connection steps as sendMailMessage; here the message is built from the
    // subject, recipients and attachments passed in.
    ConfigAccess config = UserSession.getUserConfig();
    MailClient client = new MailClient(this.connection);

    String profileName = config.getSize();
    if (profileName == null || profileName.length() <= 0) {
      Messages.showMessage(null, true, "PRODUCT", "MISSER", "", "ERROR");
      verifyMailSetup();
      return false;
    }
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    String service = config.getComment();
    //open email profile
    String password = PbeCodec.decryptString(service);
    client.configure(config.getLabel(), config.getSource(), config.getPath(), config.getRevision(), config.getVersion(),
                     config.getTarget(), profileName, password);
    Message msg = client.buildListMessage(theSubject,recipients,theAttachments);
    if (msg == null) {
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      if (!this.modemWarned) {
        Messages.showMessage(AppMain.mainFrame, true, "PRODUCT",
                             "CONNEXMODEM",
                             "", "WARNING");
      }
      this.modemWarned = true;
      return false;
    }
    else this.modemWarned = true;
    //create multipart object and attach email details
    Multipart multipart = client.addTextPart(null, theComment);
    File directory = new File(folderPath);
    long totalSize = 0;
    String[] names = directory.list();
    String filePath = null;
    // Every file in folderPath is attached, with no exclusion, and the folder is emptied after
    // sending whatever the result.
    for (int k = 0; names != null && k < names.length; k++) {
      filePath = folderPath + AppMain.fileSeparator + names[k];
      multipart = client.addFilePart(multipart, filePath);
      totalSize += (new File(filePath)).length();
    }
    totalSize = totalSize / 1024l + 30l;
    boolean sendDone = false;
    filePath = "" + totalSize;
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    MessageDialog3 dlg = new MessageDialog3(AppMain.mainFrame, "BCKGROP", "", null, filePath,
                             "SENDINPROG", 0, false);
    sendDone = client.sendMessage(msg, multipart, false);
    //delete contents of mail folder
    AppMain.clearDirectory(folderPath, false);
    if (dlg != null) dlg.setVisible(false);
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    return sendDone;

  }

  /**
   * Retries every entry of the outbox currentFolder, loading it first if needed. Entries are
   * visited from last to first, so removeNode at x does not shift those still to visit. A true
   * keepMessage removes the entry and deletes its item: after a successful forward, after a yes to
   * ASKDELETE when its link cannot be resolved, and for any entry not of type "2". A false forward
   * or a failed load keeps it.
   */
  public final void resendOutbox() {
    if (AppMain.currentFolder.content == null) {
      try {
        AppMain.currentFolder.load(false);
      }
      catch (Exception ex) {
        Messages.showMessage(null,true,"PRODUCT", "OPFAIL", "", "ERROR");
        return;
      }
    }

    NodeList nodeList = (NodeList) AppMain.currentFolder.content;
    int x = nodeList.count;

    x--;
    DocumentItem node = null;
    boolean keepMessage = true;

    while (x >= 0) {
      keepMessage = true;
      node = nodeList.getNode(x);
      if (node.getType().equals("2")) {
        try {
          node.load(false);
          // Type "2" entries are links; the target's stored mail attributes become the rule, and
          // commandArg is passed as the position.
          KeyAccessHandle link = (KeyAccessHandle)node.content; //get link containing message item
          try {
            DocumentItem parent = link.resolve();
            AttributeList tag = parent.getMailAttributes(true);
            keepMessage = this.forwardItem(parent, tag, this.commandArg);
          }
          catch (Exception f) {
            Messages.showMessage(null,true,"PRODUCT", "REFERR", node.getDescription(), "ERROR");
            int answer = Messages.askYesNo(null,true,"PRODUCT", "ASKDELETE", node.getDescription(),
                                 "QUESTION");
            if (answer == Messages.successCode) keepMessage = true;
            else keepMessage = false;
          }
        }
        catch (Exception ex1) {
          Messages.showMessage(null,true,"PRODUCT", "REF", node.getDescription(), "ERROR");
          keepMessage = false;
        }
      }
      if (keepMessage) {
          nodeList.removeNode(x, false);
          try {
            node.deleteItem(false);
          }
          catch (Exception ex4) {
        }
      }
      x--;
    }
  }

  /**
   * Lists the outbox in a result dialog (mode 3) over a copy of its items; childCount decides
   * whether there is anything to show.
   */
  public final void showOutbox() {
    if (AppMain.currentFolder.content == null) {
      try {
        AppMain.currentFolder.load(false);
      }
      catch (Exception ex) {
        Messages.showMessage(null,true,"PRODUCT", "OPFAIL", "", "ERROR");
        return;
      }
    }
    int y = AppMain.currentFolder.childCount;

    NodeList nodeList = (NodeList) AppMain.currentFolder.content;
    Vector elements = new Vector(nodeList.items);
    if (y > 0) {
     ResultListDialog dlg = new ResultListDialog(AppMain.mainFrame, elements, " ", -1, 3,this.connection);
      dlg.showDialog();

    }
    else Messages.showMessage(null, true,"PRODUCT", "EMPTYBOX", "", "WARNING");

    return;
  }

  /**
   * Moves an item from a pop-up store into the list view, removing the node at the visible row pos
   * plus the pop-up's scroll offset. The target is the row before pos1; when that equals pos1 +
   * firstIndex + 1, it becomes x - 2 + code1, e.g. pos1 4, firstIndex 10, x 15 and code1 1 give
   * 14. A pending list item makes the moved copy pending over the same date range; if that fails,
   * both flags are cleared.
   */
  public final void moveToDestination(NodeList store,int pos, int pos1,
                                 int code1,String msg,String code) {
    int x;

    DocumentItem copy = store.removeNode(pos + this.popupPanel.scrollOffset, false);
    x = this.listView.findPreviousRow(pos1);
    if (x == pos1 +  this.listView.firstIndex + 1) x = x - 2  + code1;
    UserSession.copyRecord(this.listView.source.context, copy, x, this.connection, false);
    //reflect lock moves if necessary
    if (this.listView.source.context.pending) {
      copy.pending = true;
      try {
        copy.updateRange(this.listView.source.context.fromDate, this.listView.source.context.fromTime);
      }
      catch (Exception ex1) {
        copy.pending = false;
        this.listView.source.context.pending = false;
      }
    }
    this.listView.refreshView(x);
    this.popupPanel.showPage(msg, store, code, 0);
    this.popupPanel.markSlots(this.listView.source.context.getRecordType());
    store = null;
    copy = null;
    return;
  }

  /**
   * Of the InternalFrameListener callbacks, only internalFrameClosed does anything.
   */
  public final void internalFrameActivated(InternalFrameEvent e) {
  }

  /**
   * Closing a pop-up hides its frame. Closing popupPanel's own frame also resets popupPanel, mode
   * and toolOpen so openPanelFor can open another. Every close sets skipNextUpdate, so the next
   * handleCommand call is ignored.
   */
  public final void internalFrameClosed(InternalFrameEvent e) {
    e.getInternalFrame().setVisible(false);
    this.repaint();
    this.skipNextUpdate = true;
    if (this.popupPanel == null || this.popupPanel.frame != e.getInternalFrame()) return;
    this.popupPanel = null;
    this.mode = "";
    this.toolOpen = false;
  }

  public final void internalFrameClosing(InternalFrameEvent e) {
  }

  public final void internalFrameDeactivated(InternalFrameEvent e) {
  }

  public final void internalFrameDeiconified(InternalFrameEvent e) {
  }

  public final void internalFrameIconified(InternalFrameEvent e) {
  }

  public final void internalFrameOpened(InternalFrameEvent e) {
  }


/**
 * Method to open attachments or auxiliary folders
 * @param code String relevant node identifier
 */
  public final void openPanelFor(String code, int docIndex){

    // Every code needs a current history entry, including the codes that do not use it.
    NodeList current = null;
    if (this.historyIndex < 0) {
      Messages.showMessage(null,true, "PRODUCT", "FIRSTMES", "", "ERROR");
      return;
    }
    current = (NodeList) this.history.elementAt(this.historyIndex);

    // Codes "v", "y" and "x" each open one pop-up, over the trash doc3 (mode "I"), rootDoc ("J")
    // and doc2 ("K"), marked for the current entry; while toolOpen is set they do nothing.
    if (code.equals("v")) {
      if (this.toolOpen) return;
      this.toolOpen = true;
      this.popupPanel = new FileCabinetPanel(this,"TRASH");
      this.add(this.popupPanel.frame);
      this.popupPanel.showPage("TRASH", (NodeList) AppMain.doc3.content, "I", 0);
      this.popupPanel.markSlots(current.context.getRecordType());
      this.mode = "I";
      this.popupPanel.frame.setVisible(true);
      this.repaint();
      return;
    }
    if (code.equals("y")) {
      if (this.toolOpen) return;
      this.toolOpen = true;
      this.popupPanel = new FileCabinetPanel(this,"BCASE");
      this.add(this.popupPanel.frame);
      this.popupPanel.showPage("BCASE", (NodeList) AppMain.rootDoc.content, "J", 0);
      this.popupPanel.markSlots(current.context.getRecordType());
      this.mode = "J";
      this.popupPanel.frame.setVisible(true);
      this.repaint();
      return;

    }
    if (code.equals("x")) {
      if (this.toolOpen) return;
      this.toolOpen = true;
      this.popupPanel = new FileCabinetPanel(this,"BCASE1");
      this.add(this.popupPanel.frame);
      this.popupPanel.showPage("BCASE1", (NodeList) AppMain.doc2.content, "K", 0);
      this.popupPanel.markSlots(current.context.getRecordType());
      this.mode = "K";
      this.popupPanel.frame.setVisible(true);
      this.repaint();
      return;
    }
   // Choice 0 receives without a list, 1 receives with the message list, and 2 only opens the mail
   // folder. toolOpen is held during the call, which is why both receive methods get true and skip
   // their own toolOpen check.
   if (code.equals("u")) {   //receive quietly or verbosely
    if (this.toolOpen) return;
    this.toolOpen = true;
    CheckMailDialog dlg = new CheckMailDialog(AppMain.mainFrame);
    int temp = dlg.showDialog(true);
    switch (temp) {
      case 0: {
        this.receiveMailQuietly(true);
        break;
      }
      case 1: {
         this.receiveMail(true);
        break;
      }
      case 2: {
        this.openEmailDialog();
        break;
      }
      default : break;
    }
    this.toolOpen = false;
    return;
  }
  if (code.equals("z")) {
    this.showOutbox();
    return;
   }
   // Codes "1", "4" and "3" run the phonebook, executeCurrent and activateCurrent one at a time
   // under dialogOpen.
   if (code.equals("1")){  //phonebook
     if (this.dialogOpen) return;
    this.dialogOpen = true;
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    PhonebookDialog dlg = new PhonebookDialog(AppMain.mainFrame, PhonebookDialog.MODE_PHONEBOOK, " ", this.connection);
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    dlg.setVisible(true);
    this.dialogOpen = false;
    return;
   }
   if (code.equals("4")){
     if (this.dialogOpen) return;
    this.dialogOpen = true;
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    this.executeCurrent();
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    Messages.showMessage(null,true,"PRODUCT", "OPCOMP", "", "INFORMATION");
    this.dialogOpen = false;
    return;
   }

   if (code.equals("3")){
       if (this.dialogOpen) return;
      this.dialogOpen = true;
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      this.activateCurrent();
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      Messages.showMessage(null, true,"PRODUCT", "OPCOMP", "", "INFORMATION");
      this.dialogOpen = false;
      return;
  }

   // Any other code ends here with toolOpen cleared.
   this.toolOpen = false;
  }

  /**
   * Loads the mail folder doc4 and shows it in a new pop-up in mode "7", or in the one already
   * open in that mode. It does not test toolOpen, and it needs a current history entry for the
   * type filter.
   */
  private void openEmailDialog() {
    NodeList emailRecord;

    try {
      if (AppMain.doc4 != null) {
          // doc4 is read with loadElements and load(true) and is then cached; on failure the error
          // is shown and no pop-up opens. A null doc4 skips loading.
          AppMain.doc4.loadElements();
          AppMain.doc4.load(true);
          AppMain.doc4.setCached(true);
      }
    }
    catch (Exception ex1) {
      Messages.showMessage(AppMain.mainFrame, false, "PRODUCT",
                           "LOADCONTENTERROR", Messages.messages.getString("EMAIL"),
                           "ERROR");
      return;
    }
    if (!this.mode.equals("7")) {
      this.popupPanel = new FileCabinetPanel(this,"EMAILI");
      this.add(this.popupPanel.frame);
    }
    this.popupPanel.showPage("EMAILI", (NodeList) AppMain.doc4.content, "7", 0);
    emailRecord = (NodeList) this.history.elementAt(this.historyIndex);
    this.popupPanel.markSlots(emailRecord.context.getRecordType());
    this.mode = "7";
    this.popupPanel.frame.setVisible(true);
    this.repaint();
  }
  /**
   * Shows the profile dialog in mode 2, then reloads all top-level content with the new settings,
   * the five cabinet folders and the cabinet groups. Slots are marked for history entry 0, not the
   * current one, so history must not be empty. The pool is committed last.
   */
  public final void reloadView(){
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    FileStorage userConfig = null;
    NodeList currentList = null;

    userConfig = UserSession.getUserConfig();
    Component dlg = new ProfileDialog(AppMain.mainFrame, userConfig, userConfig.getAuthor(), userConfig.getRegion(), UserSession.getUserConfig().getCount(), userConfig.getCount(), userConfig.getLocation(), userConfig.getKey(), AppMain.dirtyFlag, 2, this.connection);
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    dlg.setVisible(true);

    //reload all top level items
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    UserSession.loadAllContent(userConfig, null, null, this.connection);
    this.reloadPanels();

    this.viewPanel.setGroups((NodeList) AppMain.doc8.content,
                  (NodeList) AppMain.doc9.content,
                  (NodeList) AppMain.doc10.content,
                  (NodeList) AppMain.doc11.content,
                  (NodeList) AppMain.doc12.content,
                  true);
    currentList = (NodeList) this.history.elementAt(0);
    this.viewPanel.markSlots(currentList.context.getRecordType());
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    this.repaint();
    this.connection.dbAccess.commitPool();
  }



  /**
   * Runs a search from SearchDialog2; with saveQuery set, the SQL is first stored under the chosen
   * name.
   */
  public final void runSearch(){
    SearchDialog2 dlg = new SearchDialog2(AppMain.mainFrame);
    dlg.setVisible(true);
    this.searchText = " ";
    // A cancel leaves searchText at a single space and runs nothing.
    if (dlg.cancelled) {
      return;
    }

    if (dlg.saveQuery) {
       QueryStore qk = new QueryStore(UserSession.getUserConfig().getAuthor(),
                                    UserSession.getUserConfig().getRegion(),dlg.savedQueryName, this.connection);
      this.searchText = dlg.savedQueryName;
      // When loadQuery returns true, the user is asked whether to overwrite (QUERYOVER), and the
      // method then returns without running the search. Otherwise the SQL is split and stored as a
      // new query before the search.
      if (qk.loadQuery()){
        int status = Messages.askYesNo(null,true,"PRODUCT", "QUERYOVER", dlg.savedQueryName,"WARNING");
        if (status == Messages.successCode) {
          if (!qk.splitIntoChunks(dlg.sqlText)){
            Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");
            return;
          }
          if (!qk.updateQuery()){
            Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");
          }
        }
        return;
      }
      else {
        // A new query is split and added; the search then runs even if addQuery failed.
        if (!qk.splitIntoChunks(dlg.sqlText)){
          Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");
          return;
        }
        if (!qk.addQuery()){
          Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");

        }
      }
    }
    showSearchResults(dlg.sqlText);
  }

  /**
   * Clears the earlier results and selection before the query fills searchResults.
   */
  public final void showSearchResults(String queryString) {
    this.searchResults.removeAllElements();
    this.searchIndex = -1;
    this.connection.dataOps.queryItems(this.searchResults, queryString, AppMain.mainFrame);
    showSearchList();
  }

  /**
   * With at least one result, the dialog opens at searchIndex, and the row it returns becomes the
   * new searchIndex.
   */
  public final void showSearchList(){
    int size = this.searchResults.size();

    if(size >= 1){
      ResultListDialog dlg = new ResultListDialog(AppMain.mainFrame,this.searchResults,this.searchText,this.searchIndex,0, this.connection);
      this.searchIndex =  dlg.showDialog();
      return;
    }
    Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "NOITEMFOUND", "", "ERROR");
  }

  public final void nextSearchResult(){
    // There is no step forward without a selection or past the last row, e.g. 3 results with
    // searchIndex 2.
    if (this.searchIndex == -1 || this.searchResults.size() <= 0 || this.searchIndex + 1 == this.searchResults.size()) {
      Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "NOITEMFOUND", "", "ERROR");
      return;
    }
    this.searchIndex++;
    openSearchResult(this.searchIndex);
  }

   public final void previousSearchResult(){
    // There is no step back from row 0 or with no selection.
    if (this.searchIndex <= 0 || this.searchResults.size() <= 0) {
      Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "NOITEMFOUND", "", "ERROR");
      return;
    }
    this.searchIndex--;
    openSearchResult(this.searchIndex);
  }

  /**
   * Opens search row pos. The target item is found, prepared and passed to editItem with editable
   * false, which locks it first. Only when that returns true is the item opened in monitor mode. A
   * missing item returns silently; a DataException shows OPFAIL.
   */
  public final void openSearchResult(int pos){

    FieldSet ref = (FieldSet)this.searchResults.elementAt(pos);
    try{
     DocumentItem n = AppMain.findDocument(ref.getTarget(), this.connection);
     if (n == null) return;
     n.prepare();
     DbSession schema = connection.dbAccess.acquireKeySession();
     boolean ok = editItem(n,null,AppMain.mainFrame, schema,null,false,false, 0);
     this.connection.dbAccess.releaseLabelSession();
     if (ok) openItem(n,null,n.isLinked(),null,ProcessWatcher.MODE_MONITOR);
     return;
    }
    catch(DataException ex1){
        Messages.showMessage(null, true, "PRODUCT", "OPFAIL", "", "ERROR");

      return;
    }
  }

  /**
   * Lists the queries saved for the user's region and author; the chosen one is rebuilt from its
   * stored chunks and run with its name as title.
   */
  public final void runQuery(){
    SelectionDialog2 dlg;
    Vector descriptions = new Vector();
    DatabaseObject description;
    int len = this.connection.dataOps.queryTQueriesByName(descriptions,UserSession.getUserConfig().getRegion(), UserSession.getUserConfig().getAuthor()
        );

    if (len <= 0) {
      Messages.showMessage(null, true, "PRODUCT", "NOQUERY", "", "ERROR");
      return;
    }
    dlg = new SelectionDialog2(AppMain.mainFrame,descriptions);
    description = dlg.showAndGetSelection();
    if (description != null) {
      this.searchText = description.getQueryName();
      this.searchIndex = -1;
      QueryStore qk = new QueryStore(description);
      showSearchResults(qk.getFullQuery());
    }
  }

  /**
   * Both need a current entry: activateCurrent calls refreshAll on it, and executeCurrent calls
   * refresh with no date and time.
   */
  public final void activateCurrent(){
    NodeList record = null;

    record = (NodeList) this.history.elementAt(this.historyIndex);
    record.refreshAll();
  }
  public final void executeCurrent(){

    NodeList record = null;

    record = (NodeList) this.history.elementAt(this.historyIndex);
    record.refresh(null,null);

  }

/**
 * Shows one item in a modal ItemDialog on the edit session connection, then commits that session
 * and returns the item to this.connection. Returns true for result 1, or for result 1 or 2 when
 * forceRemote is not 0; result 2 with forceRemote 0 gives false. While activeDialog is set, or
 * when connection is null, it returns false at once.
 */
public final boolean editItem(DocumentItem item,String oneOffSchema,JFrame frame, DbSession connection, String  pending,boolean justLink, boolean editable, int forceRemote){
  if (this.activeDialog != null) return false;
  if(connection == null) {
     return false;
  }
  boolean result = false;
  item.clean();
  // oneOffSchema only sets the folder; justLink skips the transaction, link and lock steps.
  if (oneOffSchema != null) item.folder = oneOffSchema;
   if (!justLink) {
      item.transaction = connection;
      //if an item is embedded in others, it must be rewired to new transaction
      if (item.getType().equals("2")) {
        try {
          if (item.getHandle() == null) return false;
          KeyAccessHandle linked = (KeyAccessHandle)item.content;
          DocumentItem parent = linked.resolve();
          result = this.editItem(parent,null,frame, connection,item.getKeyValue(),justLink,editable,forceRemote);
          item.setSubject(parent.getDescription());
          item.setProperties(parent.getProperties());
          item.setSession(connection);
          if (item.isModified()) item.save();
          this.connection.dbAccess.commitTransaction(connection, "Telem");
          item.setSession(this.connection);
          return false;
         }
        catch (DataException ex1) {
          Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");
          this.connection.dbAccess.rollbackTransaction(connection, "Telem");
          item.setSession(this.connection);


          return false;
        }
     }
     item.setSession(item.transaction);
     // Non-editable items are locked. If the lock fails, the session is committed, ROMOD is shown,
     // and the item gets this.connection back with no transaction.
     if (!editable) {
       try {
         item.lock();
       }
       catch (DataException ex) {
         String description = " " + item.getDescription();
         this.connection.dbAccess.commitTransaction(connection, "Telem");
         Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "ROMOD", "",
                              "INFORMATION");
         item.setSession(this.connection);
         item.transaction = null;
         return false;
       }
     }

   }
   String description = item.getDescription();

   AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

  // Record type "d" or a non-zero forceRemote gives dialog mode 1 with forceRemote; anything else
  // gives mode 0.
  if (!item.getRecordType().equals("d") && forceRemote == 0){
   this.activeDialog = new ItemDialog(frame, description, 0, item, pending, 0, justLink);
  }
    else{
       this.activeDialog = new ItemDialog(frame, description, 1, item, pending, forceRemote, justLink);
   }
  AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    int x = this.activeDialog.getResult();
    // Results 1 and 2 copy the dialog's values into the item, unless justLink, and free
    // activeDialog. Result 3 releases the item and also frees the dialog. Other results leave
    // activeDialog set.
    if (x == 2 || x == 1) {
          if (!justLink) {
             AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          item.applyDialog(this.activeDialog);
          }
       this.activeDialog.dispose();
       this.activeDialog = null;
       if (x == 1) result = true;
       if (forceRemote != 0) result = true;
    }
    else result = false;
    if (x == 3) {   //cancelled dialog
        item.release();
        this.activeDialog.dispose();
        this.activeDialog = null;
    }
    this.connection.dbAccess.commitTransaction(connection, "Telem");
    item.setSession(this.connection);

    return result;
  }


/**
 * Adds a viewer frame to the desktop with the item's file path as its title.
 */
public final void previewItem(DocumentItem item){
  BookViewer book = null;

   book = new BookViewer(false, "SWITCHSLIDE",0,0);
   book.showTitle(item.getFilePath());
   this.add(book.frame);
   this.repaint();
   return;
}
  /**
   * Row pos of the list may hold a link (type "2"), which is loaded and replaced by its target. A
   * failed resolve shows REFERR and a failed load shows REF, and then nothing opens; only a null
   * row shows OPFAIL.
   */
  public final void previewItemAt(int pos){
    BookViewer book = new BookViewer(true, "SWITCHSLIDE", 0, 0);

    DocumentItem item = this.listView.getItemAt(pos);
    if (item != null) {
      if (item.getType().equals("2")) {
        try {
          item.load(false);
          KeyAccessHandle parent = (KeyAccessHandle)item.content; //get link containing message item
          try {
            DocumentItem item1 = parent.resolve();
            item = item1;
          }
          catch (Exception ex) {
            Messages.showMessage(null, true, "PRODUCT", "REFERR", item.getDescription(), "ERROR");
            item = null;
          }
        }
        catch (Exception ex) {
          Messages.showMessage(null, true, "PRODUCT", "REF", item.getDescription(), "ERROR");
          item = null;
        }
      }
      if (item != null) {
        book.startBook( (NodeList) item.getHandle());
        this.add(book.frame);
        this.repaint();
        return;
      }
    }
    else Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");

   }

  public final void saveItemToFile(DocumentItem item){
    BookViewer viewer = new  BookViewer(true,"SAVEINTOFILE",0,0);

   viewer.showItem(item);
   this.add(viewer.frame);
   this.repaint();
   return;
  }
 /**
  * Open Presentation windows imagery
  * @param pos int currently selected list position
  */
  public final void showSlideAt(int pos){
    // Link rows are resolved as in previewItemAt, but here a failed resolution also ends in OPFAIL
    // after its own message.
    BookViewer book = new BookViewer(true, "SWITCHSLIDE",0,0);
    DocumentItem item = this.listView.getItemAt(pos);
    if (item != null && item.getType().equals("2")) {
      try {
        item.load(false);
        KeyAccessHandle parent = (KeyAccessHandle)item.content; //get link containing message item
        try {
          DocumentItem item1 = parent.resolve();
          item = item1;
        }
        catch (Exception ex) {
          Messages.showMessage(null, true, "PRODUCT", "REFERR", item.getDescription(), "ERROR");
          item = null;
        }
      }
      catch (Exception ex) {
        Messages.showMessage(null, true, "PRODUCT", "REF", item.getDescription(), "ERROR");
        item = null;
      }
    }

    if (item != null){
      book.openBook((NodeList)item.getHandle());
      this.add(book.frame);
      this.repaint();
      return;
   }
   else Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");

  }

  /**
   * A null row is passed on to exportItem, which shows OPFAIL.
   */
  public final void exportItemAt(int pos){
    DocumentItem doc = this.listView.getItemAt(pos);
    exportItem(doc);
  }
  /**
   * Show the details of the document record in a viewer, resolving links first */
  public final void exportItem(DocumentItem item){

  AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  BookViewer book = new BookViewer(false, "SAVEINTOFILE",0,0);

  // Links are resolved to their target first; on failure the item becomes null, and OPFAIL follows
  // the REFERR or REF message.
  if(item != null && item.getType().equals("2")) {
     try {
        item.load(false);
        KeyAccessHandle parent = (KeyAccessHandle)item.content; //get link containing message item
        try {
          DocumentItem item1 = parent.resolve();
          item = item1;
        }
        catch (Exception ex) {
          Messages.showMessage(null, true, "PRODUCT", "REFERR", item.getDescription(), "ERROR");
          item = null;
          AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
      }
      catch (Exception ex) {
        Messages.showMessage(null, true, "PRODUCT", "REF", item.getDescription(), "ERROR");
        item = null;
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }

  if (item != null){
    book.showSaveView((NodeList) item.getHandle());
    this.add(book.frame);
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    this.repaint();
  }
  else Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");

  AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}



  /**
   * Reads the image's metadata directories in two passes. The first counts all tags to size lines;
   * the second fills rows only for tag names found in mk, each with a localized label and the
   * tag's description. rowCount tells the dialog how many rows hold data, e.g. 35 tags in all with
   * 6 matches give 35 rows, 6 of them filled. Any exception shows FILEOE with the path.
   */
  public final void showPhotoMetadata(DocumentItem item){
    String imagePath = "";
    String tagName = null;
    Object[][] lines = null;
    String mk = "Make Model Date_Time Exposure_Time F_Number " +
      "ISO_Speed_Ratings Focal_Length Image_Width Image_Height Aperture_Value";
    Iterator entries = null;
    Iterator directories = null;
    MetadataDirectory directory = null;
    ErrorEntry tag = null;
    int len = 0;
    ImageInfoDialog dlg;

    int k = 0;
    try {
      imagePath = item.getFilePath();
      File fl = new File(imagePath);
      DirectoryRegistry reg = JpegMetadataReader.readMetadata(fl);
      entries = reg.iterator();
      len = 0;
      while (entries.hasNext()) {
        directory = (MetadataDirectory) entries.next();
        len += directory.getTagCount();
      }
      lines = new Object[len][2];
      directories = reg.iterator();
      while (directories.hasNext()) {
        directory = (MetadataDirectory)directories.next();
        entries = directory.getTagIterator();
        while (entries.hasNext()) {
          tag = (ErrorEntry)entries.next();
          tagName = tag.getTagName();
          // indexOf is a substring test on the space-separated list, so a tag name that is part of
          // a listed name also matches.
          if (mk.indexOf(tagName) >= 0)
          {
                lines[k][0] = Messages.messages.getString(tagName);
                lines[k][1] = tag.describe();
                 k++;
            }
          }
      }
      dlg = new ImageInfoDialog(AppMain.mainFrame);
      dlg.rowCount = k;
      dlg.showTable(lines);
    }
    catch (Exception ex7) {
      Messages.reportException(ex7, "FILEOE", imagePath);
    }
  }

  /**
   * Opens item according to its kind and returns false when it could not be opened. Type "d" goes
   * to editItem as link only, before its content is read: a mail text has no stored file. Then no
   * handle gives false. Record type "V" does nothing. Types f and e already at level 2 only signal
   * photo. Folders become the current history entry, with local directory setup. Links open their
   * target. Anything else goes to an external application through ActionRouter.
   */
  public final boolean openItem(DocumentItem item,String schema,boolean justLink, PhotoPanel photo, int forceRemote){
   String temp;
   String service;
   FileStorage userConfig = null;
   int msgCode;

   DatabaseStore messageTable = null;
   boolean createOK = true;
   File file = null;
   File folder = null;
   String connexPath;
   File connexFile;
   DatabaseSettings connexData;


   // When schema is given, it becomes the item's folder; caching follows justLink.
   if (schema != null) item.folder = schema;
   item.setCached(justLink);
   if (item.getRecordType().equals("d")) {
      boolean ok = editItem(item,schema,AppMain.mainFrame, this.connection.dbAccess.acquireKeySession(),null,true,false, 0);
      this.connection.dbAccess.releaseLabelSession();
      return ok;
    }
    messageTable = item.getHandle();
    if (messageTable == null) return false;

    if (item.getRecordType().equals("V")) {
      return true;
    }

    // Photo-type items already open at level 2 only commit the photo panel between states 0 and 1,
    // and not even that for type "6". A first open moves them to level 2 below.
    if ((item.getRecordType().equals("f") || item.getRecordType().equals("e")) && item.level == 2){
        if (photo != null && !item.getType().equals("6")) {
          photo.setState(0);
          photo.commit();
          photo.setState(1);
        }
         return true;
    }

    if ((item.getRecordType().equals("f") || item.getRecordType().equals("e")) && !item.getType().equals("2"))
    {
        item.level = 2;
        if (photo != null) photo.setState(1);
    }

    //safe to open contents - go into fetch mode for data
    if (messageTable.isReadOnly()) {
      this.pushHistory( (NodeList) messageTable);

      // Types other than "9", and type "8" unless opened as a link, take this branch; the others
      // take the else branch below.
      if (!item.getType().equals("9") && !(item.getType().equals("8") && justLink)){
        // A type "1" "r" item with a path stores that path as schema in connex.dat. The file is
        // read if present; when the folder is missing it is created (failure gives NOLOCFILE and
        // false) and the file is written. An existing file with an empty schema is filled in. Read
        // and write errors are ignored.
        if (item.getType().equals("1") && item.getRecordType().equals("r") && schema != null && schema.length() > 0) {
          folder = new File(schema);
          connexPath = AppMain.dataDir + AppMain.fileSeparator + "connex.dat";
          connexFile = new File(connexPath);
          connexData = new DatabaseSettings();
          if (connexFile.exists()) {
            try {
              connexData.load(new DataInputStream(new FileInputStream(connexFile)));
            }
            catch (Exception ex2) {
            }
          }
          if (!folder.exists()) {
            if (!folder.mkdirs()) {
              Messages.showMessage(null, true, schema, "NOLOCFILE", "", "ERROR");
              return false;
            }
            connexData.schema = schema;
            try {
              connexData.save(new DataOutputStream(new FileOutputStream(connexFile)));
            }
            catch (Exception ex2) {
            }
          }
          if (connexFile.exists()) {
            try {
              if (connexData.schema == null || connexData.schema.length() == 0) {
                connexData.schema = schema;
                connexData.save(new DataOutputStream(new FileOutputStream(connexFile)));
              }
            }
            catch (Exception ex2) {
            }
          }
        }
      }
      else{     //local dir may be fixed, but could be null if this is a tray item
         // An "r" item without a path gets one made from the base directory plus its description,
         // e.g. base "/data" and description "Proj" give "/data/Proj". No separator is doubled
         // when the base already ends with one. One opened with its path (File > Open, New room)
         // takes that path as its location.
         if ((schema == null || schema.length() <= 0) && item.getRecordType().equals("r")) {
           userConfig = UserSession.getUserConfig();
           temp = userConfig.getBaseDir();
           if (!temp.endsWith(AppMain.fileSeparator)) schema = temp + AppMain.fileSeparator + item.getDescription();
           else  schema = temp + item.getDescription();
           item.setLocalPath(schema);
           item.folder = schema;
         }
         else if (item.getRecordType().equals("r")) item.setLocalPath(schema);

         // For an "r" item the path is the folder, and its parent is checked. Otherwise the folder
         // is path plus file name, and the path itself is checked, e.g. "/data" and "a.txt" give
         // folder "/data/a.txt" and parent "/data".
         if (schema != null && schema.length() > 0) {
           service = schema;
           temp = schema;
            if (item.getRecordType().equals("r")) {
              folder = new File(temp);
              service = folder.getParent();
              file = new File(service);
            }
            else {
              temp = schema + AppMain.fileSeparator + item.getFileName();
              folder = new File(temp);
              file = new File(service);
            }
            if (!folder.exists()) {   //create local root
              // modeNone is the session-wide answer: while it is 0, an "r" item asks CREATLOCALREP
              // once. Yes is recorded as modeOne, saving the folder as catalog in connex.dat, and
              // no as modeTwo. Only modeOne creates missing parents, and a failed creation then
              // gives NOLOCFILE and false.
              if (!file.exists()) {
                createOK = false;
                if (item.getRecordType().equals("r") && AppMain.modeNone == 0){
                  msgCode = Messages.askYesNo(null,true,"PRODUCT", "CREATLOCALREP", service,"QUESTION");
                  if (msgCode == Messages.successCode) {
                    //be sure global setting is consistent
                    connexPath = AppMain.dataDir + AppMain.fileSeparator + "connex.dat";
                    connexFile = new File(connexPath);
                    connexData = new DatabaseSettings();
                    if(connexFile.exists())
                    {
                      try{
                        connexData.load(new DataInputStream(new FileInputStream(connexFile)));
                        connexData.catalog = service;
                        connexData.save(new DataOutputStream(new FileOutputStream(connexFile)));
                      }
                      catch(Exception ex2)
                      {
                        //preference file just will not be loaded
                      }
                    }
                    AppMain.modeNone = AppMain.modeOne;
                  }
                  else {
                    AppMain.modeNone = AppMain.modeTwo;
                  }
                }
                if (AppMain.modeNone == AppMain.modeOne) {

                  createOK = file.mkdirs();
                }
              }
              else {
                 if (item.getRecordType().equals("r") && AppMain.modeNone == 0) {

                    msgCode = Messages.askYesNo(null, true, "PRODUCT",
                                                "CREATLOCALREP", temp,
                                                "QUESTION");
                    if (msgCode == Messages.successCode) {
                      connexPath = AppMain.dataDir + AppMain.fileSeparator +
                          "connex.dat";
                      connexFile = new File(connexPath);
                      connexData = new DatabaseSettings();
                      if (connexFile.exists()) {
                        try {
                          connexData.load(new DataInputStream(new
                              FileInputStream(connexFile)));
                          connexData.catalog = temp;
                          connexData.save(new DataOutputStream(new
                              FileOutputStream(connexFile)));
                        }
                        catch (Exception ex2) {
                          //preference file just will not be loaded
                        }
                      }
                      AppMain.modeNone = AppMain.modeOne;
                    }
                    else {
                      AppMain.modeNone = AppMain.modeTwo;
                    }
                  }
               }
               // processItem runs for the new local folder only under modeOne; under modeTwo
               // nothing is created and the open still succeeds.
               if (createOK && AppMain.modeNone == AppMain.modeOne) {
                  AppMain.processItem(item,service,item.getType(),item.getKeyName(),true,true,false);
                }
                else if (AppMain.modeNone == AppMain.modeOne) {
                  Messages.showMessage(null, true, service, "NOLOCFILE", "",
                                     "ERROR");
                  return false;
                }
              }
            else if (AppMain.modeNone == 0) {
              // An existing folder with no answer yet counts as yes. The catalog becomes the
              // folder's parent when the stored catalog is empty or is not a prefix of this path.
              AppMain.modeNone = AppMain.modeOne;
              connexPath = AppMain.dataDir + AppMain.fileSeparator + "connex.dat";
              connexFile = new File(connexPath);
              connexData = new DatabaseSettings();
              if (connexFile.exists()) {
                try {
                  connexData.load(new DataInputStream(new FileInputStream(connexFile)));
                  if (connexData.catalog == null || connexData.catalog.length() == 0 || !temp.startsWith(connexData.catalog)) {
                    connexData.catalog = folder.getParent();
                    connexData.save(new DataOutputStream(new FileOutputStream(connexFile)));
                  }
                }
                catch (Exception ex2) {
                }
              }
            }
        }
    }
      return true;
    }

    // A link is resolved and prepared, and its target is opened with its own linked flag; any
    // resolve error gives false.
    if (item.getType().equals("2")) {
      KeyAccessHandle link = (KeyAccessHandle) messageTable;
      DocumentItem linked;
      try {
        linked = link.resolve();
        linked.prepare();
      }
      catch (Exception ex) {
        return false;
      }
      if (openItem(linked, null, linked.isLinked(), photo, forceRemote)) return true;
      return false;
    }

    //visual media file must be handed off to external viewer
    ApplicationSummary binding = messageTable.getRowAt(forceRemote);
    ActionRouter dialog;
    if (item.getType().equals("6"))
      dialog = new ActionRouter(item, photo, ProcessWatcher.MODE_ALT, binding);
      else dialog = new ActionRouter(item, photo, forceRemote, binding);
    createOK = dialog.dispatch();
    if (!createOK) {
      if ("OVERFLOW".equals(binding.fileName)) {
        item.level = 1;
        if (photo != null) photo.setState(0);
      }
      else {
        messageTable.setSchema("nomodif");
        resetItemState(item, photo, "nomodif");
      }
      return false;
    }
    if(photo != null) {
        photo.listener = dialog;
    }
   return true;
  }

  /**
   * Only "nomodif" discards changes. The level always returns to 1, and the photo panel, if any,
   * returns to state 0 with no listener.
   */
  public final void resetItemState(DocumentItem item,PhotoPanel photo,String temp){
    if (temp.equals("nomodif")) item.discardChanges();
    item.level = 1;
    if (photo != null) {
       photo.setState(0);
       photo.listener = null;
    }
  }
  /**
 * Import files as documents to be attached in the normal way
 */
public final void importFile(){
  JFileChooser dlg = new JFileChooser();
  //allow user to select directory
  dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
  dlg.setDialogTitle(Messages.messages.getString("IMPORTITEM"));
  // Wait for user input
  int y = dlg.showDialog(AppMain.mainFrame, Messages.messages.getString("OK"));
  String temp;
   // If the user pressed OK, then get the file name.
  if(y == JFileChooser.APPROVE_OPTION) {
    File fl = dlg.getSelectedFile();
    temp = fl.getPath();
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    boolean ok = this.importDatabase(temp, false);
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    if (ok) this.openEmailDialog();
  }

}


/**
 * Import an email database into the mail folder and remove its files.
 * @param dataPath String path to the imported email 'sqldesktop' files
  * @returns boolean indicating import success or failure
 */
public final boolean importDatabase(String dataPath,boolean ignore){


  // The received files are opened as a separate HSQL-vendor session, never this.connection, with a
  // URL built from the HSQLURL message, the folder and existsSuffix.
  AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  DbAccess header = DbAccess.create("",DatabaseVendor.hsql);
  DbSession connection = new DbSession("",DatabaseVendor.hsql, header);
  header.setSession(connection);
  connection.dataOps.setConnectionPool(header);

  String dbAddress = Messages.messages.getString("HSQLURL") + dataPath +
      AppMain.fileSeparator + "sqldesktop" + AppMain.existsSuffix;
  String dbDriverName = Messages.messages.getString("HSQLDRV");
  try {
    Class.forName(dbDriverName);  //select driver specific metadata handler
  }
  catch (Exception ex1) {
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    Messages.showMessage(null, true, "PRODUCT", "DATABASEDRIVER", dbDriverName, "ERROR");
    return false;
  }

  // Without its properties file, the database is given the empty mail template from the install
  // folder.
  if (!dataPath.endsWith(AppMain.fileSeparator)) dataPath = dataPath + AppMain.fileSeparator;
  String fileName = dataPath + "sqldesktop" + ".properties";
  File fl = new File(fileName);
  if (!fl.exists()) {
    String dir = AppMain.installDir;
    if (!dir.endsWith(AppMain.fileSeparator)) dir = dir +AppMain.fileSeparator;
    String fpath = dir + "emptydata"+ AppMain.fileSeparator +  "mail" + AppMain.fileSeparator + "sqldesktop.properties";
    AppMain.copyFileMode(fpath, fileName, 0);
  }

  connection.setDriver(dbDriverName);
  connection.setSchemaPrefix("");
  connection.setUrl(dbAddress);
  try {
    // A failed connect disconnects, deletes the lock, log, properties and script files of the
    // received database, and then reports NOITFOUND.
    connection.connect("sa", "");
  }

  catch (Exception ex) {
        //clean up possibly damaged data resulting from DB connection failure
        try {
          connection.disconnect();
        }
        catch (Exception jj) {
        }

        File fl1 = new File(dataPath, "sqldesktop" + ".lck");
        fl1.delete();

        fl1 = new File(dataPath, "sqldesktop" + ".log");
        fl1.delete();
        fl1 = new File(dataPath, "sqldesktop" + ".properties");
        fl1.delete();
        fl1 = new File(dataPath, "sqldesktop" + ".script");
        fl1.delete();
   AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

   Messages.reportException(ex, "NOITFOUND",dataPath);
   return false;
  }

  // An edit leaves one connection shared by all TELEM rows (DocumentItem.setSession); the import
  // reads and writes each row through its own session.
  AbstractRecord2.forSession(connection).setRecordInfo(new DbSession((JdbcConnection)null));
  DocumentItem ref = null;
  try {
    // The root row with key "0000000001" must exist in the received database; otherwise NOITFOUND1
    // is shown and the session is closed.
    ref = new DocumentItem("0000000001", true,dataPath, connection);
  }
  catch (Exception ex3) {
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    Messages.showMessage(null, true, "PRODUCT", "NOITFOUND1",dataPath, "ERROR");
    try {
      connection.disconnect();
    }
    catch (Exception ex2) {
    }
      return false;
  }

  MessageDialog3 dlg = new MessageDialog3(AppMain.mainFrame,"BCKGROP","",null,"","BCKGROP",
                             0,false);

   Vector descriptions = new Vector();
   // Each child row of that root is looked up in the received database and imported under doc4,
   // the mail folder. A RecordCopier copies from the received session to this.connection, with a
   // MessageCache keyed by the received root and doc4's key.
   int len = connection.dataOps.renumberChildren(descriptions,"0000000001");
   DocumentItem rootDoc = AppMain.doc4;
   rootDoc.ensureLoaded();
   int count;
   DocumentItem parent;
   DbRecord description;

   String facility = rootDoc.getKeyValue(); //mail folder to which data will be attached
  MessageCache aMap1 = new MessageCache("0000000001",
                                      facility,
                                      this.connection, AppMain.tempName);

  RecordCopier blueprint = new RecordCopier(connection,this.connection,aMap1);

   for (int k = 0; k < len; k++) {
      description = (DbRecord)descriptions.elementAt(k);
      parent = AppMain.findDocument(
           description.getElemkey(), connection);
      parent.importInto(blueprint, rootDoc,
                                        null,dataPath, "7", "2");
    }

    if (dataPath.endsWith(AppMain.fileSeparator)) facility = dataPath;
    else facility = dataPath + AppMain.fileSeparator;
   String containerPath = "";
    String userName = null;
    Vector elements = new Vector();
   int i = 0;
   count = connection.dataOps.queryFileNames(elements,connection);

   // Deletes each file the received database names under the folder, page by page. When i reaches
   // the page size it restarts at 0 and count becomes the size of the next page, e.g. page size
   // 100 with 140 names runs 100, then 40.
   while (i < count) {
      userName = (String) elements.elementAt(i);
      containerPath = facility + userName;
      File dst = new File(containerPath);
      if (dst.exists()) dst.delete();
      i++;
      if (i >= connection.dbAccess.getPageSize())
      {
       i = 0;
       count = connection.dataOps.fetchMoreFileNames(elements);
      }
    }

    dlg.setVisible(false);
    dlg = null;
    try {
        // closed, not left open in this process: the next mail's database opens afresh
        connection.getConnection().createStatement().execute("SHUTDOWN");
        connection.disconnect();
    }
    catch (Exception ex1) {
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

       Messages.reportException(ex1, "DATABASEDISCONNECT",dataPath);
     }

   //clean up file system
     fileName = facility + "sqldesktop" + ".properties";
     fl = new File(fileName);
     if (fl.exists()) fl.delete();

     fileName = facility + "sqldesktop" + ".data";
     fl = new File(fileName);
     if (fl.exists()) fl.delete();

     fileName = facility + "sqldesktop" + ".script";
     fl = new File(fileName);
     if (fl.exists()) fl.delete();

     fileName = facility + "sqldesktop" + ".backup";
     fl = new File(fileName);
     if (fl.exists()) fl.delete();

     fileName = facility + "sqldesktop" + ".lck";
     fl = new File(fileName);
     if (fl.exists()) fl.delete();

     fileName = facility + "sqldesktop" + ".log";
     fl = new File(fileName);
     if (fl.exists()) fl.delete();
     // the stored files (lobs) came with the mail too
     new File(facility + "sqldesktop" + ".lobs").delete();
     AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     return true;

    }
    /**
     * Fetches waiting mail with the profile settings and shows the list. Any non-negative choice
     * calls deleteMessages with the whole fetched lists and opens the mail folder; a negative one
     * only closes the store. With no mail, modeNormal opens the folder, and otherwise NOMAIL
     * shows. A failed connect warns once and, under modeNormal, still opens the folder.
     */
    public final void receiveMail(boolean modeNormal){

    String password;
    MessageDialog3 dlg = null;
    int pos = -1;

    // Without modeNormal, an open tool window blocks receiving.
    if (this.toolOpen && !modeNormal) {
      Messages.showMessage(null, true, "PRODUCT", "CLOSETOOLWIND", "", "WARNING");
      return;
    }

    Vector elements = new Vector();
    Vector owners = new Vector();
    ConfigAccess userConfig = UserSession.getUserConfig();
    MailClient client = new MailClient(this.connection);

    String profileName = userConfig.getSize();
    if (profileName == null || profileName.length() <= 0) {
      Messages.showMessage(null, true, "PRODUCT", "MISSER", "", "ERROR");
      this.verifyMailSetup();
      return;
    }
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    String service = userConfig.getComment();
    //open email profile
    password = PbeCodec.decryptString(service);
    client.configure(userConfig.getLabel(), userConfig.getSource(), userConfig.getPath(), userConfig.getRevision(), userConfig.getVersion(),
                     userConfig.getTarget(), profileName, password);
   if (client.connect2()) {
     client.fetchMessages(elements,owners);
     AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     if (elements.size() > 0) {
       AccessRightDialog msgList = null;
        String temp1 = Messages.messages.getString("LISTRECEMAIL");
        msgList = new AccessRightDialog(AppMain.mainFrame, elements, owners, temp1, EntryTableModel.MAIL_VIEW);
        temp1 = null;
       pos = msgList.showDialog();
       if(pos < 0) {
         client.closeStore();
        }
        else {
          AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          dlg = new MessageDialog3(AppMain.mainFrame, "BCKGROP", "", null, "", "BCKGROP",
                           0, false);

          client.deleteMessages(elements,owners);

          dlg.setVisible(false);
          dlg = null;
          client = null;
          AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          this.openEmailDialog();

           msgList = null;
      }
    }
    else {
        client.closeStore();
        if (modeNormal) this.openEmailDialog();
         else Messages.showMessage(null, true, "PRODUCT", "NOMAIL", "", "INFORMATION");

      }
    this.modemWarned = true;
   }
   else {
       if (!this.modemWarned) {
         Messages.showMessage(AppMain.mainFrame, true, "PRODUCT",
                               "CONNEXMODEM",
                               "", "WARNING");
       }
       this.modemWarned = true;
       if (modeNormal) this.openEmailDialog();
   }
  AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

  }

    /**
     * Works like receiveMail without the list: any fetched messages go straight to deleteMessages
     * and the mail folder opens, with no choice for the user.
     */
    public final void receiveMailQuietly(boolean modeNormal){

    String password;
    MessageDialog3 dlg = null;

    if (this.toolOpen && !modeNormal) {
      Messages.showMessage(null, true, "PRODUCT", "CLOSETOOLWIND", "", "WARNING");
      return;
      }

      Vector elements = new Vector();
      Vector owners = new Vector();
      ConfigAccess userConfig = UserSession.getUserConfig();
      MailClient client = new MailClient(this.connection);

      String profileName = userConfig.getSize();
      if (profileName == null || profileName.length() <= 0) {
        Messages.showMessage(null, true, "PRODUCT", "MISSER", "", "ERROR");
        this.verifyMailSetup();
        return;
      }
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      password = userConfig.getComment();
      //open email profile
      String pass2 = PbeCodec.decryptString(password);
      client.configure(userConfig.getLabel(), userConfig.getSource(), userConfig.getPath(), userConfig.getRevision(), userConfig.getVersion(),
                       userConfig.getTarget(), profileName, pass2);
    if (client.connect2()) {
      client.fetchMessages(elements,owners);
      if (elements.size() > 0) {
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        dlg = new MessageDialog3(AppMain.mainFrame, "BCKGROP", "", null, "",
                                             "BCKGROP",0, false);
        client.deleteMessages(elements,owners);

        dlg.setVisible(false);
        dlg = null;
        client = null;
        this.openEmailDialog();
       }
       else {
         client.closeStore();
         AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         if (modeNormal) this.openEmailDialog();
         else Messages.showMessage(null, true, "PRODUCT", "NOMAIL", "", "INFORMATION");

       }
       this.modemWarned = true;
    }
    else {
       if (!this.modemWarned) {
         Messages.showMessage(AppMain.mainFrame, true, "PRODUCT",
                               "CONNEXMODEM",
                               "", "WARNING");
       }
       this.modemWarned = true;
       AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
       if (modeNormal) this.openEmailDialog();
   }
  AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

  }
}
