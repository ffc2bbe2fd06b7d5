/*
 * Builds and runs the main Swing window of a document desktop that works on a database session,
 * and also offers command-line entry points for a Derby home setting, a merge window, an uninstall
 * run and a readme. The default constructor sets up AppMain, connects, and builds a menu bar and a
 * toolbar whose buttons share action commands with the menu items. It then opens the stored
 * document or starts a new one. Every menu item and button reports to actionPerformed, which
 * dispatches on the command string. Quitting, by menu or window close, goes through confirmQuit,
 * which may store backup settings in currentDatabase for shutdownApplication to use before the JVM
 * exits. On Linux, marker files in the home folder trigger copying of .desktop shortcuts, menu
 * entries and icons, and the uninstall path removes them again.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class sqldesktop extends JFrame
  implements ActionListener
{
  /**
   * Set from getContentPane in the default constructor; the toolbar is placed at North and the
   * document view at Center.
   */
  public JPanel contentPane;
  private JMenuBar menuBar;
  private JMenu fileMenu;
  private JMenu searchMenu;
  private JMenu mailMenu;
  private JMenu optionsMenu;
  private JMenu helpMenu;
  private JMenu adminMenu;
  private JMenu licenseMenu;
  /**
   * Quit settings chosen in confirmQuit for HSQLDB sessions, read by shutdownApplication; null
   * until the user confirms such a quit.
   */
  private QuitSettings currentDatabase;

  /**
   * Normal start. Any failure along the way hides and disposes the frame and calls System.exit(0),
   * so each later step can rely on the ones before it. AppMain is created first, and if it throws,
   * the exception is reported under INITERROR.
   */
  public sqldesktop()
  {
    this.currentDatabase = null;

    // Created before AppMain, but its connectAndLoad is called only after both connection checks
    // succeed.
    UserSession sqldesktopInstaller = new UserSession();

    try {
      new AppMain(this);
    }
    catch (Exception e) {
      Messages.reportException(e, "INITERROR", "");

      setVisible(false);
      dispose();
      System.exit(0);
    }

    // True only on Linux when a marker file was found and shortcuts were copied. Only then is the
    // user asked about the readme, and a yes shows it and exits without opening the desktop.
    boolean deskTopOK = installDesktopShortcuts();
    if (deskTopOK) {
      boolean learnWell = false;
      Integer myCode = Integer.valueOf(0);
      myCode = Messages.askYesNo(null, true, "ICONINSTALL", "READMETUTOR", "", "QUESTION");
      // Only the success code counts as yes; any other answer lets startup continue.
      if (myCode.equals(Integer.valueOf(Messages.successCode))) {
        learnWell = true;
      }

      if (learnWell) {
        showReadme();
        dispose();
        System.exit(0);
      }

    }

    ProgressWindow aWindow = new ProgressWindow(Messages.messages.getMessage("INIT"), 0, 211, false);

    // Both the AppMain connection and the UserSession check must succeed. The short-circuit &&
    // skips ensureDatabaseConnection when the first one fails.
    boolean success = AppMain.establishConnection();
    success = (success) && (UserSession.ensureDatabaseConnection());

    if (!success)
    {
      setVisible(false);
      dispose();
      System.exit(0);
    }

    // The document view is built on the settings' session and stored in AppMain.appContext, which
    // the menu actions use later.
    AppMain.appContext = new DocumentDesktop(AppUtil.settings.getSession());

    // Loading reports into the progress window passed in; a false result ends the program before
    // any menu is built.
    if (!sqldesktopInstaller.connectAndLoad(this, aWindow, AppUtil.settings.getSession()))
    {
      setVisible(false);
      dispose();
      System.exit(0);
    }

    aWindow.setMessage(Messages.messages.getMessage("ENDINIT"));
    aWindow.addProgress(17);

    setTitle(Messages.messages.getMessage("FIRSTMES"));
    this.contentPane = ((JPanel)getContentPane());

    // Frame size follows Messages.dialogSize; setVisible later pins the location to 0,0.
    setBounds(0, 0, Messages.dialogSize.width, Messages.dialogSize.height);

    // The user's background colour, when set, goes on the content pane and is later copied to the
    // document view.
    if (AppMain.userSettings.background != null)
      this.contentPane.setBackground(AppMain.userSettings.background);
    this.menuBar = new JMenuBar();
    // 12632256 is 0xC0C0C0, the same gray used for each menu.
    this.menuBar.setBorder(new BevelBorder(BevelBorder.RAISED));
    this.menuBar.setBackground(new Color(12632256));
    this.menuBar.setFont(new Font("Dialog", Font.PLAIN, 12));

    // Menus join the bar in call order: File, Search, Options, Mail, then Admin and License when
    // present, then Help.
    this.fileMenu = new JMenu();
    configureMenu(this.menuBar, this.fileMenu, "FILE");
    aWindow.addProgress(1);
    addMenuItem(this.fileMenu, "OPEN", "OPENTIP", "open", AppMain.openIcon);
    addMenuItem(this.fileMenu, "NEWROOM", "NEWROOMTIP", "newroom", AppMain.newFolderIcon);
    addMenuItem(this.fileMenu, "IMPORTDIR", "IMPORTDIRTIP", "import", AppMain.folderInIcon);
    addMenuItem(this.fileMenu, "REFRESH", "REFRESHTIP", "refresh", AppMain.dataExtractIcon);

    this.fileMenu.addSeparator();
    addMenuItem(this.fileMenu, "EXPORTS", "COPYFILE", "export", null);
    // The media restore entry exists only for an HSQLDB session, the same vendor for which
    // confirmQuit offers backup choices.
    if (AppUtil.getSession().isSameVendor(DatabaseVendor.hsql)) {
      addMenuItem(this.fileMenu, "BACKUPMEDIA", "BACKUPMEDIATIP", "bckmedia", null);
    }

    // Both synchronise entries appear only when a stored document of type "8" is open at start;
    // actionPerformed still checks the type again on use.
    if ((AppMain.openedDoc != null) && (AppMain.openedDoc.getType().equals("8"))) {
      this.fileMenu.addSeparator();
      addMenuItem(this.fileMenu, "SYNCHRO3", "SYNCHRO", "synchro", null);
      addMenuItem(this.fileMenu, "SYNCHRO4", "SYNCHRO4EX", "synchroloc", null);
    }

    this.fileMenu.addSeparator();
    addMenuItem(this.fileMenu, "QUIT", "QUITTIP", "quit", null);
    aWindow.addProgress(1);

    this.searchMenu = new JMenu();
    configureMenu(this.menuBar, this.searchMenu, "SEARCH");
    addMenuItem(this.searchMenu, "SEARCH", "SEARCHTIP", "search", AppMain.referIcon);
    addMenuItem(this.searchMenu, "OPENSEARCH", "OPENSEARCHTIP", "opensearch", AppMain.openDocIcon);
    addMenuItem(this.searchMenu, "PREVIOUSRES", "PREVIOUSRESTIP", "previousres", AppMain.vcrBackIcon);
    addMenuItem(this.searchMenu, "NITEM", "NITEMTIP", "nitem", AppMain.vcrForwardIcon);
    addMenuItem(this.searchMenu, "PITEM", "PITEMTIP", "pitem", AppMain.previousItemIcon);
    aWindow.addProgress(1);

    this.optionsMenu = new JMenu();
    configureMenu(this.menuBar, this.optionsMenu, "OPTIONS");
    addMenuItem(this.optionsMenu, "GRANTREVOKE", "GRANTREVOKETIP", "grantrevoke", AppMain.keyIcon);
    addMenuItem(this.optionsMenu, "MODTEMPLATE", "MODTEMPLATETIP", "modtemplate", AppMain.updateSheetIcon);
    addMenuItem(this.optionsMenu, "LANG", "LANGTIP", "lang", AppMain.userIcon);
    addMenuItem(this.optionsMenu, "LAFEEL", "LAFEELTIP", "lafeel", AppMain.workstationIcon);
    this.optionsMenu.addSeparator();
    addMenuItem(this.optionsMenu, "STACKSIZE", "STACKSIZETIP", "stack", null);
    // Items passed a null tip key get no tooltip.
    addMenuItem(this.optionsMenu, "NEWRELEASE", null, "checknr", null);

    addMenuItem(this.optionsMenu, "CHGPSW", null, "chgpsw", null);

    addMenuItem(this.optionsMenu, "EMPTYTRASH", null, "trash", null);

    this.mailMenu = new JMenu();
    configureMenu(this.menuBar, this.mailMenu, "MAIL");

    addMenuItem(this.mailMenu, "RECMAIL", "RECMAILTIP", "rcmail", AppMain.emailSerIcon);
    addMenuItem(this.mailMenu, "RECMAIL1", "RECMAIL1TIP", "rcmail1", AppMain.envelopeInIcon);
    addMenuItem(this.mailMenu, "SENDMAIL", "SENDMAILTIP", "sdmail", null);
    addMenuItem(this.mailMenu, "LISTMAILBOX", "LISTMAILBOXTIP", "lmbox", null);
    this.mailMenu.addSeparator();
    addMenuItem(this.mailMenu, "IMPORTMAIL", "IMPORTMAILTIP", "ipm", null);

    this.mailMenu.addSeparator();
    addMenuItem(this.mailMenu, "MAILACCOUNT", "MAILACCOUNTTIP", "mac", null);

    aWindow.addProgress(1);

    // The Admin and License menus are built only when the user configuration count is exactly 1.
    // Otherwise their commands have no menu entry.
    if (UserSession.getUserConfig().getCount() == 1) {
      this.adminMenu = new JMenu();
      configureMenu(this.menuBar, this.adminMenu, "ADM");
      addMenuItem(this.adminMenu, "MNGUSER", "MNGUSERTIP", "mnguser", null);
      addMenuItem(this.adminMenu, "DELTEMPLATE", null, "deltemp", null);
      addMenuItem(this.adminMenu, "PROGMANAGE", null, "progmanage", null);
      addMenuItem(this.adminMenu, "MANAGEROOM", null, "roommanage", null);

      addMenuItem(this.adminMenu, "SAVECONNECT", null, "svconnect", null);

      this.licenseMenu = new JMenu();
      configureMenu(this.menuBar, this.licenseMenu, "LICENSE");
      addMenuItem(this.licenseMenu, "ADDLICENSE", null, "addlicense", null);
      addMenuItem(this.licenseMenu, "ASSLICTOUSER", null, "asslicuser", null);
      addMenuItem(this.licenseMenu, "LISTLICENSE", null, "listlicense", null);
      addMenuItem(this.licenseMenu, "WITHOUTLICENSE", null, "withoutlicense", null);
      addMenuItem(this.licenseMenu, "ORDERLICENSE", null, "orderlicense", null);
    }

    this.helpMenu = new JMenu();
    configureMenu(this.menuBar, this.helpMenu, "HELP");
    aWindow.addProgress(1);
    addMenuItem(this.helpMenu, "ABOUT", "ABOUTTIP", "about", null);
    addMenuItem(this.helpMenu, "HELP", null, "hlp", null);
    addMenuItem(this.helpMenu, "TUTORIAL", null, "tutorial", null);
    this.helpMenu.addSeparator();
    addMenuItem(this.helpMenu, "SUPPORT", null, "support", null);
    setJMenuBar(this.menuBar);

    // Every toolbar button repeats a menu item's action command.
    JToolBar toolBar = new JToolBar();
    toolBar.setBorder(new BevelBorder(BevelBorder.LOWERED));
    // Each button's tooltip reuses the tip key of the matching menu item.
    addToolButton(toolBar, null, "OPENTIP", AppMain.openIcon, "open");
    addToolButton(toolBar, null, "NEWROOMTIP", AppMain.newFolderIcon, "newroom");
    toolBar.addSeparator();
    addToolButton(toolBar, null, "IMPORTDIRTIP", AppMain.folderInIcon, "import");
    toolBar.addSeparator();
    addToolButton(toolBar, null, "REFRESHTIP", AppMain.dataExtractIcon, "refresh");
    toolBar.addSeparator();
    toolBar.addSeparator();
    addToolButton(toolBar, null, "SEARCHTIP", AppMain.referIcon, "search");
    addToolButton(toolBar, null, "OPENSEARCHTIP", AppMain.openDocIcon, "opensearch");
    addToolButton(toolBar, null, "PREVIOUSRESTIP", AppMain.vcrBackIcon, "previousres");
    toolBar.addSeparator();
    addToolButton(toolBar, null, "NITEMTIP", AppMain.vcrForwardIcon, "nitem");
    addToolButton(toolBar, null, "PITEMTIP", AppMain.previousItemIcon, "pitem");
    toolBar.addSeparator();
    toolBar.addSeparator();
    addToolButton(toolBar, null, "GRANTREVOKETIP", AppMain.keyIcon, "grantrevoke");
    addToolButton(toolBar, null, "MODTEMPLATETIP", AppMain.updateSheetIcon, "modtemplate");
    toolBar.addSeparator();
    toolBar.addSeparator();
    addToolButton(toolBar, null, "RECMAILTIP", AppMain.emailSerIcon, "rcmail");
    addToolButton(toolBar, null, "RECMAIL1TIP", AppMain.envelopeInIcon, "rcmail1");
    toolBar.addSeparator();
    addToolButton(toolBar, null, "LANGTIP", AppMain.userIcon, "lang");
    addToolButton(toolBar, null, "LAFEELTIP", AppMain.workstationIcon, "lafeel");

    // The JFrame content pane lays out by border position, so the toolbar takes the top edge and
    // the document view fills the rest.
    this.contentPane.add(toolBar, "North");

    AppMain.appContext.setBackground(this.contentPane.getBackground());
    this.contentPane.add("Center", AppMain.appContext);
    AppMain.appContext.buildLayout();

    aWindow.close();

    // The clipboard folder is emptied at start; shutdownApplication empties it again before exit.
    AppMain.clearDirectory(AppMain.clipboardName, false);

    // With a document kept from a previous session, its access status is applied and it is opened.
    // Without one, AppMain.newDocument runs instead.
    if (AppMain.openedDoc != null)
    {
      Vector itemSelected = new Vector();
      // Fills itemSelected with rows for this user, server and document key; only the first row's
      // status is applied.
      int numSelectedRows = AppUtil.settings.getSession().dataOps.queryAccessRightsByNameAndElement(itemSelected, AppMain.userSettings.userName, AppMain.userSettings.serverName, AppMain.openedDoc.getKeyValue());
      if (numSelectedRows > 0) {
        DbItem mailBoxItem = (DbItem)itemSelected.elementAt(0);
        AppMain.appContext.applyStatus(mailBoxItem);
      }

      AppMain.appContext.openItem(AppMain.openedDoc, AppMain.openedDoc.getLocation(), AppMain.appContext.ready, null, ProcessWatcher.MODE_MONITOR);

      // When AppMain.busyFlag is set, menus and icons are installed, default programs imported, a
      // quick-start notice shown and help opened. Then firstart.prt, if present, is renamed to
      // currentrel.prt.
      if (AppMain.busyFlag)
      {
        refreshMenuEntries(true);

        AppMain.appContext.importDefaultPrograms();

        MessageDialog3 theDialog = new MessageDialog3(AppMain.mainFrame, "PRINTQSU", "", "PRINTQSU1", "", "PRODUCT", 3000, true);

        theDialog.setVisible(true);

        AppMain.openHelp("quick_su.htm");

        File f0 = new File(AppMain.installDir, "firstart.prt");

        if (f0.exists())
          f0.renameTo(new File(AppMain.installDir, "currentrel.prt"));
      }
      else
      {
        // Otherwise a present firstart.prt replaces any existing currentrel.prt: the old file's
        // release numbers are read, the old file is deleted, and firstart.prt is renamed in its
        // place.
        File f0 = new File(AppMain.installDir, "firstart.prt");

        if (f0.exists()) {
          File f1 = new File(AppMain.installDir, "currentrel.prt");

          if (f1.exists()) {
            int myRelMajor = 0;
            int myRelMinor = 0;
            boolean relsOK = false;

            Properties myInfo = new Properties();
            String aFileX = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("currentrel.prt").toString();
            FileInputStream relIn = null;
            try
            {
              relIn = new FileInputStream(aFileX);
              myInfo.load(relIn);
              relsOK = true;
            } catch (Exception ei) {
              relsOK = false;
            } finally {
              if (relIn != null) {
                try {
                  relIn.close();
                } catch (IOException ec) {
                }
              }
            }

            if (relsOK) {
              // Missing keys default to "01" and "00".
              String relMajor = myInfo.getProperty("CURRENTRELMAJOR", "01");
              String relMinor = myInfo.getProperty("CURRENTRELMINOR", "00");
              try
              {
                // Integer.decode reads a leading 0 as octal, so "01" gives 1, while "08" throws
                // and both numbers fall back to 0.
                myRelMajor = Integer.decode(relMajor).intValue();
                myRelMinor = Integer.decode(relMinor).intValue();
              }
              catch (Exception ep) {
                myRelMajor = 0;
                myRelMinor = 0;
              }
            }

            // The old file is deleted first so the rename below can take its name, since
            // File.renameTo may fail when the target exists.
            f1.delete();
          }

          f0.renameTo(new File(AppMain.installDir, "currentrel.prt"));
        }

      }

    }
    else
    {
      AppMain.newDocument();
    }

    // Reached only when processWindowEvent lets a closing event through, that is when the user did
    // not cancel either question.
    addWindowListener(new WindowAdapter()
    {
      public final void windowClosing(WindowEvent paramWindowEvent) {
        sqldesktop.exitApplication(sqldesktop.this);
      }
    });
  }

  /**
   * Undoes installDesktopShortcuts. It deletes the three shortcut files from ~/Desktop and
   * ~/.gnome-desktop when those folders exist, skipping missing files. It then removes menu
   * folders and system entries through refreshMenuEntries(false), which does nothing off Linux.
   */
  private void removeDesktopShortcuts()
  {
    String propu = new String("");
    propu = System.getProperty("user.home", "");

    String shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append("Desktop").toString();
    File checkDevice = new File(shortCut);
    if (checkDevice.exists()) {
      // For a home of /home/u and "/" as separator this gives /home/u/Desktop/sqlDESKTOP.desktop.
      shortCut = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(".desktop").toString();
      File aFile = new File(shortCut);
      if (aFile.exists()) aFile.delete();

      // The base path is rebuilt because shortCut was extended by the previous step.
      shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append("Desktop").toString();
      shortCut = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(" Tutorial").append(".desktop").toString();
      aFile = new File(shortCut);
      if (aFile.exists()) aFile.delete();

      shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append("Desktop").toString();
      shortCut = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP").append(".desktop").toString();
      aFile = new File(shortCut);
      if (aFile.exists()) aFile.delete();
    }

    shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append(".gnome-desktop").toString();
    checkDevice = new File(shortCut);
    if (checkDevice.exists()) {
      shortCut = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(".desktop").toString();
      File aFile = new File(shortCut);
      if (aFile.exists()) aFile.delete();
      shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append(".gnome-desktop").toString();
      shortCut = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(" Tutorial.desktop").toString();
      aFile = new File(shortCut);
      if (aFile.exists()) aFile.delete();
      shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append(".gnome-desktop").toString();
      shortCut = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP").append(".desktop").toString();
      aFile = new File(shortCut);
      if (aFile.exists()) aFile.delete();
    }

    refreshMenuEntries(false);
  }

  /**
   * Returns true when a marker file was found and consumed, after copying the three shortcut files
   * from installDir and installing menu folders and system entries. Copy results are not checked,
   * so true means only that a marker was seen.
   */
  private boolean installDesktopShortcuts()
  {
    boolean installed = false;

    String propx = new String("");
    String sysu = System.getProperty("os.name", "");

    String sysu1 = sysu.toUpperCase();

    // installed is still false here, so only an os.name that does not start with LINUX, compared
    // upper-cased, returns early, with false.
    if ((installed) || (!sysu1.startsWith("LINUX"))) return installed;
    String propu = new String("");
    propu = System.getProperty("user.home", "");

    // a plain "sqlDESKTOP" marker file on the desktop asks for the shortcuts to be installed
    String shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append("Desktop").toString();
    File checkDevice = new File(shortCut);
    if (checkDevice.exists()) {
      shortCut = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").toString();
      File aFile = new File(shortCut);
      if (aFile.exists())
      {
        // The marker is deleted first, so each marker file triggers one install.
        aFile.delete();

        // Menu folders and system icons are installed before the desktop copies are made.
        refreshMenuEntries(true);

        installed = true;

        shortCut = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqlDESKTOP.desktop").toString();

        propx = new StringBuffer().append(propu).append(AppMain.fileSeparator).append("Desktop").toString();
        propx = new StringBuffer().append(propx).append(AppMain.fileSeparator).append("sqlDESKTOP").append(".desktop").toString();

        String inpath = shortCut;
        // A failed copy does not stop the next one and does not change the return value.
        boolean yeah = AppMain.copyFileMode(inpath, propx, 0);

        shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append("Desktop").toString();
        propx = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(" Tutorial").append(".desktop").toString();
        inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqlDESKTOP Tutorial.desktop").toString();
        boolean yes = AppMain.copyFileMode(inpath, propx, 0);

        shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append("Desktop").toString();
        propx = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP").append(".desktop").toString();
        inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP.desktop").toString();
        boolean yes1 = AppMain.copyFileMode(inpath, propx, 0);

        // The same three files also go to ~/.gnome-desktop when that folder exists.
        shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append(".gnome-desktop").toString();
        checkDevice = new File(shortCut);
        if (checkDevice.exists())
        {
          inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqlDESKTOP.desktop").toString();
          propx = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(".desktop").toString();
          yes = AppMain.copyFileMode(inpath, propx, 0);
          inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqlDESKTOP Tutorial.desktop").toString();
          propx = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(" Tutorial").append(".desktop").toString();
          yes = AppMain.copyFileMode(inpath, propx, 0);
          inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP.desktop").toString();
          propx = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP").append(".desktop").toString();
          yes = AppMain.copyFileMode(inpath, propx, 0);
        }

      }

    }

    // A marker on the Desktop wins. The .gnome-desktop marker is checked only when none was found
    // there, so at most one marker is consumed per start.
    if (installed) return installed;

    shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append(".gnome-desktop").toString();
    checkDevice = new File(shortCut);
    if (checkDevice.exists()) {
      shortCut = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").toString();
      File aFile = new File(shortCut);
      if (aFile.exists())
      {
        aFile.delete();

        refreshMenuEntries(true);

        installed = true;

        shortCut = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqlDESKTOP.desktop").toString();

        propx = new StringBuffer().append(propu).append(AppMain.fileSeparator).append(".gnome-desktop").toString();
        propx = new StringBuffer().append(propx).append(AppMain.fileSeparator).append("sqlDESKTOP").append(".desktop").toString();

        String inpath = shortCut;
        boolean yeah = AppMain.copyFileMode(inpath, propx, 0);

        shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append(".gnome-desktop").toString();
        propx = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(" Tutorial").append(".desktop").toString();
        inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqlDESKTOP Tutorial.desktop").toString();
        boolean yes = AppMain.copyFileMode(inpath, propx, 0);

        shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append(".gnome-desktop").toString();
        propx = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP").append(".desktop").toString();
        inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP.desktop").toString();
        boolean yes1 = AppMain.copyFileMode(inpath, propx, 0);

        // Mirror of the first branch: the Desktop folder also gets the three files when it exists.
        shortCut = new StringBuffer().append(propu).append(AppMain.fileSeparator).append("Desktop").toString();
        checkDevice = new File(shortCut);
        if (checkDevice.exists())
        {
          inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqlDESKTOP.desktop").toString();
          propx = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(".desktop").toString();
          yes = AppMain.copyFileMode(inpath, propx, 0);
          inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqlDESKTOP Tutorial.desktop").toString();
          propx = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(" Tutorial").append(".desktop").toString();
          yes = AppMain.copyFileMode(inpath, propx, 0);
          inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP.desktop").toString();
          propx = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP").append(".desktop").toString();
          yes = AppMain.copyFileMode(inpath, propx, 0);
        }

      }

    }

    return installed;
  }

  /**
   * Linux only. With yes true, it creates a sqlDESKTOP folder holding the three shortcuts in each
   * menu folder named in defaulttemplates/mime.prt, then installs the system-wide entries. With
   * yes false, it removes those folders and entries. The final install or removal step runs even
   * when mime.prt is missing or unreadable.
   */
  private void refreshMenuEntries(boolean yes)
  {
    int i = 0;

    Properties prop = new Properties();

    String letters = new String("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz");

    String key = null;

    String propx = new String("");
    String sysu = System.getProperty("os.name", "");

    String sysu1 = sysu.toUpperCase();

    if (!sysu1.startsWith("LINUX")) return;
    propx = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("defaulttemplates").append(AppMain.fileSeparator).append("mime.prt").toString();
    // The key starts at "A", the first character of letters.
    key = letters.substring(i, i + 1);
    boolean loadedProp = true;
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(propx);
    } catch (FileNotFoundException fe) {
      fis = null;
      loadedProp = false;
    }

    try
    {
      // A missing file leaves fis null, so load is skipped and loadedProp stays false.
      if ((fis != null) && (loadedProp))
        prop.load(fis);
    }
    catch (IOException ei)
    {
      loadedProp = false;
    }
    finally
    {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException ec) {
        }
      }
    }

    // menu folders are listed under the keys KMENUA, KMENUB, ... until one is missing
    if (loadedProp) {
      propx = prop.getProperty(new StringBuffer().append("KMENU").append(key).toString(), "");
      while (propx.length() != 0)
      {
        File aFile = new File(propx);
        // Listed folders that do not exist are skipped, but the walk continues.
        if (aFile.exists()) {
          if (yes) createDesktopFolder(propx); else removeDesktopFolder(propx);

        }

        i++;
        // The walk stops at index 24, so at most 25 keys, KMENUA through KMENUY, are read even if
        // more are listed.
        if (i <= 24) {
          key = letters.substring(i, i + 1);
          propx = prop.getProperty(new StringBuffer().append("KMENU").append(key).toString(), "");
        } else {
          propx = "";
        }
      }

    }

    if (yes)
      installSystemIcons();
    else
      removeSystemMenuFiles();
  }

  /**
   * Creates path/sqlDESKTOP and copies the three shortcut files into it. An existing folder is
   * left untouched, and a failed mkdir or copy stops there, leaving any earlier copies in place.
   */
  private void createDesktopFolder(String path)
  {
    String shortCut = new StringBuffer().append(path).append(AppMain.fileSeparator).append("sqlDESKTOP").toString();
    File aFile = new File(shortCut);
    if (aFile.exists()) return;
    try
    {
      if (!aFile.mkdir()) return;
    }
    catch (Exception e) {
      return;
    }
    String inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqlDESKTOP.desktop").toString();
    String outpath = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(".desktop").toString();
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqlDESKTOP Tutorial.desktop").toString();
    outpath = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(" Tutorial").append(".desktop").toString();
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP.desktop").toString();
    outpath = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP").append(".desktop").toString();
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;
  }

  /**
   * Copies system-wide desktop entries, icons and a menu file into fixed /usr folders, then runs
   * update-menus. Each step needs its target folder to exist and be writable. The first failed
   * check or copy returns and skips every later step, including the two applnk-mdk folders at the
   * end.
   */
  private void installSystemIcons()
  {
    // Runs on its own; its outcome does not affect the icon steps that follow.
    String shortCut = new String("/usr/share/applications");
    installDesktopFiles(shortCut);

    shortCut = new String("/usr/share/icons/mini");
    File aFile = new File(shortCut);
    if (!aFile.exists()) return;
    if (!aFile.canWrite()) return;
    // The mini folder gets the source files whose names end in s; the large and plain icon folders
    // get those ending in l.
    String inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("logos.png").toString();
    String outpath = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqldesktop.png").toString();

    File aFile1 = new File(outpath);
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqldeskto1s.png").toString();
    outpath = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqldeskto1.png").toString();
    aFile1 = new File(outpath);
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqldeskto2s.png").toString();
    outpath = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqldeskto2.png").toString();
    aFile1 = new File(outpath);
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    shortCut = new String("/usr/share/icons/large");
    aFile = new File(shortCut);
    if (!aFile.exists()) return;
    if (!aFile.canWrite()) return;
    inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("logol.png").toString();
    outpath = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqldesktop.png").toString();

    aFile1 = new File(outpath);
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqldeskto1l.png").toString();
    outpath = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqldeskto1.png").toString();
    aFile1 = new File(outpath);
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqldeskto2l.png").toString();
    outpath = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqldeskto2.png").toString();
    aFile1 = new File(outpath);
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    shortCut = new String("/usr/share/icons");
    aFile = new File(shortCut);
    if (!aFile.exists()) return;
    if (!aFile.canWrite()) return;
    inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqldesktop.png").toString();
    outpath = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqldesktop.png").toString();

    aFile1 = new File(outpath);
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqldeskto1l.png").toString();
    outpath = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqldeskto1.png").toString();
    aFile1 = new File(outpath);
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqldeskto2l.png").toString();
    outpath = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqldeskto2.png").toString();
    aFile1 = new File(outpath);
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    shortCut = new String("/usr/lib/menu");
    aFile = new File(shortCut);
    if (!aFile.exists()) return;
    if (!aFile.canWrite()) return;
    inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqlDESKTOP1.menu").toString();
    outpath = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").toString();

    aFile1 = new File(outpath);
    // An existing menu file returns here, so update-menus and the two applnk-mdk installs run only
    // when this file is first copied.
    if (aFile1.exists()) return;
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    shortCut = new String("/usr/bin/update-menus");
    aFile1 = new File(shortCut);
    if (aFile1.exists()) {
      try {
        Runtime aRuntime = Runtime.getRuntime();
        // exec starts the program without waiting for it, and a failure to start is ignored.
        aRuntime.exec(shortCut);
      }
      catch (Exception e)
      {
      }
    }

    shortCut = new String("/usr/share/applnk-mdk/Applications/File tools");
    installDesktopFiles(shortCut);

    shortCut = new String("/usr/share/applnk-mdk/Office/Accessories");
    installDesktopFiles(shortCut);
  }

  /**
   * Copies the three .desktop files into aDir when it exists and is writable. An existing
   * sqlDESKTOP.desktop there counts as already installed, so nothing is copied; a failed copy
   * stops the rest.
   */
  private void installDesktopFiles(String aDir)
  {
    File aFile = new File(aDir);
    if (!aFile.exists()) return;
    if (!aFile.canWrite()) return;
    String inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqlDESKTOP.desktop").toString();
    String outpath = new StringBuffer().append(aDir).append(AppMain.fileSeparator).append("sqlDESKTOP").append(".desktop").toString();

    File aFile1 = new File(outpath);
    if (aFile1.exists()) return;
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP.desktop").toString();
    outpath = new StringBuffer().append(aDir).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP.desktop").toString();
    if (!AppMain.copyFileMode(inpath, outpath, 0)) return;

    inpath = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("sqlDESKTOP Tutorial.desktop").toString();
    outpath = new StringBuffer().append(aDir).append(AppMain.fileSeparator).append("sqlDESKTOP Tutorial.desktop").toString();
    if (!AppMain.copyFileMode(inpath, outpath, 0)) {
      return;
    }
  }

  /**
   * Reverse of installSystemIcons. It removes the desktop entries from the three application
   * folders, then the menu file, reruns update-menus and deletes the nine icons. The chain stops
   * at the first file that is missing or not writable, so a missing menu file leaves every icon in
   * place.
   */
  private void removeSystemMenuFiles()
  {
    String shortCut = new String("/usr/share/applications");
    removeDesktopFiles(shortCut);

    shortCut = new String("/usr/share/applnk-mdk/Applications/File tools");
    removeDesktopFiles(shortCut);

    shortCut = new String("/usr/share/applnk-mdk/Office/Accessories");
    removeDesktopFiles(shortCut);
    try
    {
      File aFile = new File("/usr/lib/menu/sqlDESKTOP");
      if (!aFile.exists()) return;
      if (!aFile.canWrite()) return;
      aFile.delete();

      shortCut = new String("/usr/bin/update-menus");
      File aFile1 = new File(shortCut);
      if (aFile1.exists()) {
        try {
          Runtime aRuntime = Runtime.getRuntime();
          aRuntime.exec(shortCut);
        }
        catch (Exception e)
        {
        }
      }

      // Icons are removed in the order plain, mini, large, and one missing icon stops the rest.
      aFile = new File("/usr/share/icons/sqldesktop.png");
      if (!aFile.exists()) return;
      if (!aFile.canWrite()) return;
      aFile.delete();

      aFile = new File("/usr/share/icons/sqldeskto1.png");
      if (!aFile.exists()) return;
      if (!aFile.canWrite()) return;
      aFile.delete();

      aFile = new File("/usr/share/icons/sqldeskto2.png");
      if (!aFile.exists()) return;
      if (!aFile.canWrite()) return;
      aFile.delete();

      aFile = new File("/usr/share/icons/mini/sqldesktop.png");
      if (!aFile.exists()) return;
      if (!aFile.canWrite()) return;
      aFile.delete();

      aFile = new File("/usr/share/icons/mini/sqldeskto1.png");
      if (!aFile.exists()) return;
      if (!aFile.canWrite()) return;
      aFile.delete();

      aFile = new File("/usr/share/icons/mini/sqldeskto2.png");
      if (!aFile.exists()) return;
      if (!aFile.canWrite()) return;
      aFile.delete();

      aFile = new File("/usr/share/icons/large/sqldesktop.png");
      if (!aFile.exists()) return;
      if (!aFile.canWrite()) return;
      aFile.delete();

      aFile = new File("/usr/share/icons/large/sqldeskto1.png");
      if (!aFile.exists()) return;
      if (!aFile.canWrite()) return;
      aFile.delete();

      aFile = new File("/usr/share/icons/large/sqldeskto2.png");
      if (!aFile.exists()) return;
      if (!aFile.canWrite()) return;
      aFile.delete();
    }
    catch (Exception e) {
      return;
    }
  }

  /**
   * Deletes the three shortcut files in aDir when the folder exists and is writable. File.delete
   * returns false rather than throwing for a missing file, so each delete is still tried.
   */
  private void removeDesktopFiles(String aDir) {
    File aFile = new File(aDir);
    if (!aFile.exists()) return;
    if (!aFile.canWrite()) return;
    try
    {
      String propx = new StringBuffer().append(aDir).append(AppMain.fileSeparator).append("sqlDESKTOP").append(".desktop").toString();
      File aFile1 = new File(propx);
      aFile1.delete();
      propx = new StringBuffer().append(aDir).append(AppMain.fileSeparator).append("sqlDESKTOP").append(" Tutorial").append(".desktop").toString();
      aFile1 = new File(propx);
      aFile1.delete();

      propx = new StringBuffer().append(aDir).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP").append(".desktop").toString();
      aFile1 = new File(propx);
      aFile1.delete();
    }
    catch (Exception e) {
      return;
    }
  }

  /**
   * Deletes the three shortcut files inside path/sqlDESKTOP, then the folder itself. File.delete
   * removes a directory only when it is empty, so any other file left inside keeps the folder.
   */
  private void removeDesktopFolder(String path) {
    String shortCut = new StringBuffer().append(path).append(AppMain.fileSeparator).append("sqlDESKTOP").toString();
    File aFile = new File(shortCut);
    if (!aFile.exists()) return;
    if (!aFile.canWrite()) return;
    try
    {
      String propx = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(".desktop").toString();
      File aFile1 = new File(propx);
      aFile1.delete();
      propx = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("sqlDESKTOP").append(" Tutorial").append(".desktop").toString();
      aFile1 = new File(propx);
      aFile1.delete();

      propx = new StringBuffer().append(shortCut).append(AppMain.fileSeparator).append("Uninstall sqlDESKTOP").append(".desktop").toString();
      aFile1 = new File(propx);
      aFile1.delete();

      aFile1 = new File(shortCut);
      aFile1.delete();
    }
    catch (Exception e) {
      return;
    }
  }

  /**
   * Returns the user's answer as a Messages code, where cancelCode stops the quit. For HSQLDB
   * sessions the backup dialog's choice is stored in currentDatabase for shutdownApplication.
   * Other vendors get a plain yes/no question and leave currentDatabase as it was.
   */
  private int confirmQuit() {
    AdminActions myAction = new AdminActions(AppUtil.settings.getSession());
    // A release check runs before the quit question, whatever the answer turns out to be.
    myAction.checkForNewReleaseIfDue();

    Integer dialogResult = Integer.valueOf(0);
    if (!AppUtil.getSession().isSameVendor(DatabaseVendor.hsql))
    {
      dialogResult = Messages.askYesNo(null, true, "PRODUCT", "CONFQUIT", "", "WARNING");
    }
    else {
      BackupQuitDialog backupDialog = new BackupQuitDialog(this, Messages.messages.getMessage("QUITOPTION"), true);

      boolean goOn = backupDialog.showAndGetConfirmed(true);

      if (goOn) {
        dialogResult = Integer.valueOf(Messages.successCode);

        // Stored only on confirm, so a cancelled quit keeps the previous value.
        this.currentDatabase = backupDialog.backupConfig;

        // In MODE_SCAN the user picks the items in a BackupDialog, and its job replaces the
        // settings.
        if (this.currentDatabase.mode == QuitSettings.MODE_SCAN)
        {
          BackupDialog aDialog = new BackupDialog("BACKUPLIST", " ", "DIRFILENAME", "ITEMSNAME", BackupDialog.MODE_BACKUP);

          aDialog.showJob(this.currentDatabase);

          this.currentDatabase = aDialog.job;
        }
      }
      else {
        dialogResult = Integer.valueOf(Messages.cancelCode);
      }

    }

    return dialogResult.intValue();
  }

  /**
   * Intercepts window events to ask before closing; events of any other type pass straight to the
   * superclass.
   */
  public final void processWindowEvent(WindowEvent paramWindowEvent) {
    // Returning before super.processWindowEvent drops the event, so the listener that calls
    // exitApplication never runs when the user cancels.
    if (paramWindowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
      // A false isDocOpen brings up the DOCOPEN warning; confirming it disconnects the second
      // session before the quit question.
      boolean canQuit = AppMain.isDocOpen();
      Integer dialogResult = Integer.valueOf(0);
      if (!canQuit) {
        dialogResult = Messages.askYesNo(null, true, "PRODUCT", "DOCOPEN", "", "WARNING");
        if (dialogResult.intValue() == Messages.cancelCode) return;
        AppUtil.settings.disconnectSecondSession();
      }

      // The quit menu command uses the same two-step confirmation.
      dialogResult = Integer.valueOf(confirmQuit());
      if (dialogResult.intValue() == Messages.cancelCode) return;
    }

    super.processWindowEvent(paramWindowEvent);
  }

  /**
   * Dispatches on the action command through a chain of independent ifs. Each command string is
   * distinct, so at most one branch runs. Menu items and toolbar buttons share commands, so both
   * reach the same branch.
   */
  public final void actionPerformed(ActionEvent paramActionEvent) {
    if (paramActionEvent.getActionCommand().equals("refresh"))
    {
      AppMain.appContext.validateHistory();
    }

    if (paramActionEvent.getActionCommand().equals("search"))
    {
      AppMain.appContext.runSearch();
    }

    if (paramActionEvent.getActionCommand().equals("opensearch"))
    {
      AppMain.appContext.runQuery();
    }

    if (paramActionEvent.getActionCommand().equals("previousres"))
    {
      AppMain.appContext.showSearchList();
    }

    if (paramActionEvent.getActionCommand().equals("nitem"))
    {
      AppMain.appContext.nextSearchResult();
    }

    if (paramActionEvent.getActionCommand().equals("pitem"))
    {
      AppMain.appContext.previousSearchResult();
    }

    // The paged cursor is closed before AppMain.newDocument runs.
    if (paramActionEvent.getActionCommand().equals("open"))
    {
      AppUtil.settings.getSession().dataOps.closeCursor();

      AppMain.newDocument();
    }

    if (paramActionEvent.getActionCommand().equals("grantrevoke"))
    {
      // The wait cursor covers only the dialog construction.
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      ItemAccessDialog aDialog = new ItemAccessDialog(AppMain.mainFrame, FileListTableModel.MODE_THREE, AppMain.userSettings.userName, AppMain.userSettings.serverName);

      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      // The pool is committed whether or not a selection came back.
      DocumentItem selection = aDialog.showAndGetSelection();

      AppUtil.settings.commitPool();

      if (selection != null) {
        // The selection's key is the grantee name, and its description is the room path handed to
        // GrantDialog.
        String userName = selection.getKeyValue();
        String roomPath = selection.getDescription();

        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        GrantDialog aChoice = new GrantDialog(AppMain.mainFrame, roomPath, GrantDialog.MODE_EDIT);

        aChoice.setGrantee(userName);
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        aChoice.setVisible(true);
      }

    }

    if (paramActionEvent.getActionCommand().equals("import"))
    {
      AppMain.appContext.importDirectory();
    }

    if (paramActionEvent.getActionCommand().equals("export"))
    {
      AppMain.exportDirectory(AppMain.mainFrame, AppMain.openedDoc);
    }

    if (paramActionEvent.getActionCommand().equals("bckmedia"))
    {
      BackupStore restoreDialog = new BackupStore();
      restoreDialog.restoreFromFolder();
    }

    if (paramActionEvent.getActionCommand().equals("synchro"))
    {
      // Refused for type "7" documents or when modeNone differs from modeOne; otherwise the
      // document is imported and the history is checked again.
      if ((AppMain.openedDoc.getType().equals("7")) || (AppMain.modeNone != AppMain.modeOne))
      {
        Messages.showMessage(null, true, "PRODUCT", "OPNOTAVAIL", "", "INFORMATION");
      } else {
        AppMain.importFile(AppMain.mainFrame, AppMain.openedDoc, false);
        AppMain.appContext.validateHistory();
      }

    }

    if (paramActionEvent.getActionCommand().equals("synchroloc"))
    {
      // Requires a type "8" document and equal modes.
      if ((!AppMain.openedDoc.getType().equals("8")) || (AppMain.modeNone != AppMain.modeOne))
      {
        Messages.showMessage(null, true, "PRODUCT", "OPNOTAVAIL", "", "INFORMATION");
      } else {
        String mydir = AppMain.openedDoc.getLocation();
        boolean validDir = true;
        File f2 = new File(mydir);
        if (!f2.exists()) {
          // A missing location is created; if mkdirs fails, the rest is skipped without a message.
          validDir = f2.mkdirs();
        }

        if (validDir)
        {
          // The confirmation names the location's parent, and that parent is what gets deleted and
          // rebuilt from the stored item. For a location of /data/room/docs, /data/room is
          // deleted.
          String mydirObj = f2.getParent();
          Integer myCode = Integer.valueOf(0);
          myCode = Messages.askYesNo(null, true, "PRODUCT", "DELLOCAL", mydirObj, "WARNING");
          if (myCode.equals(Integer.valueOf(Messages.successCode))) {
            AppMain.deleteDirectory(mydirObj, false);
            AppMain.processItem(AppMain.openedDoc, mydirObj, AppMain.openedDoc.getType(), AppMain.openedDoc.getKeyName(), true, true, false);
          }

        }

      }

    }

    if (paramActionEvent.getActionCommand().equals("chgpsw"))
    {
      PasswordDialogController aPasswordDialog = new PasswordDialogController();
      aPasswordDialog.changePassword();
    }

    if (paramActionEvent.getActionCommand().equals("trash"))
    {
      MessageDialog3 aPlease = null;
      try
      {
        Integer myCode = Integer.valueOf(0);

        myCode = Messages.askYesNo(null, true, "PRODUCT", "TRASHEMPTY", "", "QUESTION");

        if (myCode.equals(Integer.valueOf(Messages.successCode))) {
          // enabledFlag is cleared for the duration and restored on both the success and the
          // exception path, with pendingPath reset to null each time.
          AppMain.enabledFlag = false;

          aPlease = new MessageDialog3(AppMain.mainFrame, "EMPTYTRASH", "", null, "", "EMPTYTRASH", 0, false);

          NodeList documentTrash = (NodeList)AppMain.doc3.content;

          documentTrash.getColumnCount(0);

          // The trash page is redrawn only while the view is in mode "I".
          if (AppMain.appContext.mode.equals("I")) {
            AppMain.appContext.popupPanel.showPage("TRASH", (NodeList)AppMain.doc3.content, "I", 0);
          }

          aPlease.setVisible(false);

          AppMain.enabledFlag = true;
          AppMain.pendingPath = null;

          Messages.showMessage(null, true, "PRODUCT", "OPCOMP", "", "INFORMATION");
        }

      }
      catch (Exception e2)
      {
        if (aPlease != null) aPlease.setVisible(false);
        AppMain.enabledFlag = true;
        AppMain.pendingPath = null;
        return;
      }

    }

    if (paramActionEvent.getActionCommand().equals("ipm"))
    {
      AppMain.appContext.importFile();
    }

    if (paramActionEvent.getActionCommand().equals("mac"))
    {
      AppMain.appContext.verifyMailSetup();
    }

    if (paramActionEvent.getActionCommand().equals("lmbox"))
    {
      Vector itemSelected = new Vector();
      // Reads rows for this server and user with flag "f". An empty result shows the NOMAILBOXA
      // warning instead of a dialog.
      int numSelectedRows = AppUtil.settings.getSession().dataOps.queryTelemsByAdmBox(itemSelected, AppMain.userSettings.serverName, AppMain.userSettings.userName, "f");

      if (numSelectedRows > 0) {
        int shortFeel = 0;

        ResultListDialog aDialog = new ResultListDialog(AppMain.mainFrame, itemSelected, " ", -1, 2, AppUtil.settings.getSession());

        aDialog.show();
      }
      else {
        Messages.showMessage(null, true, "PRODUCT", "NOMAILBOXA", "EMAIL", "WARNING");
      }

    }

    if (paramActionEvent.getActionCommand().equals("rcmail"))
    {
      AppMain.appContext.receiveMail(false);
    }

    if (paramActionEvent.getActionCommand().equals("rcmail1"))
    {
      AppMain.appContext.receiveMailQuietly(false);
    }

    if (paramActionEvent.getActionCommand().equals("sdmail"))
    {
      AppMain.appContext.showOutbox();
    }

    if (paramActionEvent.getActionCommand().equals("newroom"))
    {
      AppUtil.settings.getSession().dataOps.closeCursor();

      ProfileDialog aDialog = new ProfileDialog(AppMain.mainFrame, UserSession.getUserConfig(), null, null, UserSession.getUserConfig().getCount(), UserSession.getUserConfig().getCount(), UserSession.getUserConfig().getLocation(), UserSession.getUserConfig().getKey(), AppMain.dirtyFlag, 3, AppUtil.settings.getSession());

      int res = aDialog.showDialog();

      // The new item is opened only if the dialog was not cancelled (-1), produced an item, and
      // isDocOpen is true. The history is first reset to the dialog's result list.
      if ((res != -1) && 
        (aDialog.resultItem != null) && (AppMain.isDocOpen()))
      {
        AppMain.openedDoc = aDialog.resultItem;

        AppMain.appContext.clearHistory();
        AppMain.appContext.pushHistory(aDialog.resultList);
        AppMain.appContext.openItem(AppMain.openedDoc, AppMain.openedDoc.getFullPath(), AppMain.appContext.ready, null, ProcessWatcher.MODE_MONITOR);
      }

    }

    if (paramActionEvent.getActionCommand().equals("quit"))
    {
      boolean canQuit = AppMain.isDocOpen();
      Integer dialogResult = Integer.valueOf(0);
      if (!canQuit) {
        dialogResult = Messages.askYesNo(null, true, "PRODUCT", "DOCOPEN", "", "WARNING");
        if (dialogResult.intValue() == Messages.cancelCode) return;
        AppUtil.settings.disconnectSecondSession();
      }

      dialogResult = Integer.valueOf(confirmQuit());
      if (dialogResult.intValue() == Messages.cancelCode) return;
      // Ends the JVM, so a confirmed quit never returns from this branch.
      shutdownApplication();
    }

    if (paramActionEvent.getActionCommand().equals("modtemplate"))
    {
      AppMain.appContext.reloadView();
    }

    if (paramActionEvent.getActionCommand().equals("lang"))
    {
      LanguageDialog myDialog = new LanguageDialog(this, AppMain.userSettings);
      myDialog.setVisible(true);
    }

    if (paramActionEvent.getActionCommand().equals("lafeel"))
    {
      LookAndFeelDialog myDialog = new LookAndFeelDialog(this, AppMain.userSettings, AppUtil.settings.getSession());
      myDialog.setVisible(true);
    }

    if (paramActionEvent.getActionCommand().equals("about"))
    {
      AboutDialog myDialog = new AboutDialog(this, Messages.messages.getMessage("ABOUT"));
      myDialog.show();
    }

    if (paramActionEvent.getActionCommand().equals("hlp"))
    {
      AppMain.openHelp("helpset.htm");
    }

    if (paramActionEvent.getActionCommand().equals("support"))
    {
      Messages.showMessage(null, true, "SUPPORT", "EMAILSUP", "", "INFORMATION");
    }

    if (paramActionEvent.getActionCommand().equals("tutorial"))
    {
      AppMain.openTutorial("tutorial.htm");
    }

    if (paramActionEvent.getActionCommand().equals("stack"))
    {
      // Each admin command builds a fresh AdminActions on the current session.
      AdminActions myAction = new AdminActions(AppUtil.settings.getSession());
      myAction.chooseMemorySize();
    }

    if (paramActionEvent.getActionCommand().equals("checknr"))
    {
      AdminActions myAction = new AdminActions(AppUtil.settings.getSession());
      myAction.checkForNewRelease(true);
    }

    if (paramActionEvent.getActionCommand().equals("mnguser"))
    {
      AdminActions myAction = new AdminActions(AppUtil.settings.getSession());
      myAction.showLicenseDialog();
    }

    if (paramActionEvent.getActionCommand().equals("deltemp"))
    {
      AdminActions myAction = new AdminActions(AppUtil.settings.getSession());
      myAction.showRegistrationInfo();
    }

    if (paramActionEvent.getActionCommand().equals("progmanage"))
    {
      AdminActions myAction = new AdminActions(AppUtil.settings.getSession());
      myAction.showAffiliateDialog();
    }

    if (paramActionEvent.getActionCommand().equals("roommanage"))
    {
      AdminActions myAction = new AdminActions(AppUtil.settings.getSession());
      myAction.lookupLicenseKey();
    }

    if (paramActionEvent.getActionCommand().equals("svconnect"))
    {
      AdminActions myAction = new AdminActions(AppUtil.settings.getSession());
      myAction.showConnectionSettings();
    }

    if (paramActionEvent.getActionCommand().equals("addlicense"))
    {
      AdminActions myAction = new AdminActions(AppUtil.settings.getSession());
      myAction.showDbOptions();
    }

    if (paramActionEvent.getActionCommand().equals("asslicuser"))
    {
      // Cursor type 3 is WAIT_CURSOR and 0 is DEFAULT_CURSOR, the same pair the other branches
      // name.
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(3));
      AdminActions myAction = new AdminActions(AppUtil.settings.getSession());
      myAction.generateUserLicenses();
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(0));
    }

    if (paramActionEvent.getActionCommand().equals("listlicense"))
    {
      AdminActions myAction = new AdminActions(AppUtil.settings.getSession());
      myAction.showUserConfigDialog();
    }

    if (paramActionEvent.getActionCommand().equals("withoutlicense"))
    {
      AdminActions myAction = new AdminActions(AppUtil.settings.getSession());
      myAction.showPreferences();
    }

    if (paramActionEvent.getActionCommand().equals("orderlicense"))
    {
      AdminActions myAction = new AdminActions(AppUtil.settings.getSession());
      myAction.openOrderPage(false);
    }
  }

  /**
   * Labels the menu from the message key, colours it the same gray as the bar, sets the bold font
   * and appends it, so call order sets menu order.
   */
  private void configureMenu(JMenuBar paramJMenuBar, JMenu paramJMenu, String paramString)
  {
    paramJMenu.setText(Messages.messages.getMessage(paramString));
    paramJMenu.setBackground(new Color(12632256));
    // Border painting is turned off for the menu passed in.
    paramJMenu.setBorderPainted(false);
    paramJMenu.setFont(AppMain.boldFont);
    paramJMenuBar.add(paramJMenu);
  }

  /**
   * Adds an item labelled by message key paramString1, with tooltip key paramString2 when non-null
   * and action command paramString3 routed to actionPerformed. With an icon, the text sits to the
   * right of it and the item is left-aligned.
   */
  private void addMenuItem(JMenu paramJMenu, String paramString1, String paramString2, String paramString3, Icon paramIcon)
  {
    JMenuItem localJMenuItem = null;
    if (paramIcon != null) {
      localJMenuItem = new JMenuItem(Messages.messages.getMessage(paramString1), paramIcon);
      // JMenu.add returns the item it added, which is kept for the setters below.
      localJMenuItem = paramJMenu.add(localJMenuItem);
      localJMenuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
      localJMenuItem.setHorizontalAlignment(SwingConstants.LEFT);
    } else {
      localJMenuItem = new JMenuItem(Messages.messages.getMessage(paramString1));
      localJMenuItem = paramJMenu.add(localJMenuItem);
    }

    if (paramString2 != null)
      localJMenuItem.setToolTipText(Messages.messages.getMessage(paramString2));
    localJMenuItem.setActionCommand(paramString3);
    localJMenuItem.addActionListener(this);
  }

  /**
   * Adds a toolbar button that shows only the icon when the label key is null, or otherwise text
   * centred under the icon. The command string is also the accessible name, and a 2-pixel margin
   * on every side keeps the buttons compact.
   */
  private void addToolButton(JToolBar paramJToolBar, String paramString1, String paramString2, Icon paramIcon, String paramString3)
  {
    JButton localJButton = null;
    if (paramString1 == null) {
      localJButton = (JButton)paramJToolBar.add(new JButton(paramIcon));
    } else {
      localJButton = (JButton)paramJToolBar.add(new JButton(Messages.messages.getMessage(paramString1), paramIcon));
      localJButton.setHorizontalTextPosition(SwingConstants.CENTER);
      localJButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    }

    if (paramString2 != null)
      localJButton.setToolTipText(Messages.messages.getMessage(paramString2));
    Insets localInsets = new Insets(2, 2, 2, 2);
    localJButton.setMargin(localInsets);
    localJButton.getAccessibleContext().setAccessibleName(paramString3);
    localJButton.setActionCommand(paramString3);
    localJButton.addActionListener(this);
  }

  /**
   * Ends the program after a confirmed quit. It shows where file-based data lives, commits and
   * disconnects, rotates an HSQLDB copy, runs any backup or restore chosen in confirmQuit, clears
   * the clipboard and temp folders, and exits. For HSQLDB sessions currentDatabase is expected to
   * be set by confirmQuit, since its mode is read here.
   */
  private void shutdownApplication()
  {
    boolean backupSuccessful = true;
    int idx = 0;
    DatabaseVendor thisSession = AppUtil.getSession();
    String mainPath = null;

    String fullPath = AppUtil.settings.getSession().connection.url;
    if (thisSession.isSameVendor(DatabaseVendor.hsql)) {
      // The HSQLDB file URL is expected to hold "hsqloff" after the folder path.
      idx = fullPath.indexOf("hsqloff");

      // Requiring idx past the prefix means a non-empty path. A URL without "hsqloff" gives -1,
      // which leaves mainPath null and so also skips the copy rotation below.
      if (idx > "jdbc:hsqldb:file:".length()) {
        mainPath = fullPath.substring("jdbc:hsqldb:file:".length(), idx);

        File familyDirObj = new File(mainPath);

        // The notice shows the parent of the database folder.
        String result = familyDirObj.getParent();

        // The notice appears only in the default quit mode; backup and restore modes skip it.
        if (this.currentDatabase.mode == QuitSettings.MODE_DEFAULT)
        {
          MessageDialog3 aDialog = new MessageDialog3(AppMain.mainFrame, "SAVEDATAREG", "", result, "", "PRODUCT", 3000, true);

          aDialog.setVisible(true);
        }

      }

    }
    else if (thisSession.isSameVendor(DatabaseVendor.instantDb)) {
      fullPath = AppUtil.settings.getSession().connection.url;
      idx = fullPath.indexOf("entoffice.prp");

      // 9 is the length of "jdbc:idb:". For "jdbc:idb:/data/entoffice.prp", mainPath is "/data/".
      if (idx > "jdbc:idb:".length()) {
        mainPath = fullPath.substring("jdbc:idb:".length(), idx);

        // InstantDB sessions get the notice whenever a path is found, whatever the quit mode.
        MessageDialog3 aDialog = new MessageDialog3(AppMain.mainFrame, "SAVEDATAREG", "", mainPath, "", "PRODUCT", 3000, true);

        aDialog.setVisible(true);
      }
    }

    try
    {
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // Commit, pool disconnect and label-session release run in that order. A DataException at
      // any step skips the rest, builds an ErrorDialog with the connection text and marks the run
      // unsuccessful, which skips the copy rotation.
      AppUtil.settings.commitTransaction(AppUtil.settings.getSession(), "database");
      AppUtil.settings.disconnectPool();
      AppUtil.settings.releaseLabelSession();
    }
    catch (DataException e)
    {
      ErrorDialog aDialog = new ErrorDialog(e, "DATABASEDISCONNECT", AppUtil.settings.getSession().connection.toString());

      backupSuccessful = false;
    }

    if (thisSession.isSameVendor(DatabaseVendor.hsql))
    {
      if ((backupSuccessful) && (mainPath != null))
      {
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // 17 is the length of "jdbc:hsqldb:file:". For "jdbc:hsqldb:file:/home/u/db/hsqloff", idx
        // is 28, mainPath is "/home/u/db/", and subPath0 is "/home/u/db", which drops the
        // separator before "hsqloff".
        String subPath0 = fullPath.substring(17, idx - 1);
        String subPath1 = new StringBuffer().append(subPath0).append("sv0").toString();

        // With that example, the three names are /home/u/dbsv0, /home/u/dbsv and /home/u/dbsv1.
        String subPathO = new StringBuffer().append(subPath0).append("sv").toString();
        subPath0 = new StringBuffer().append(subPath0).append("sv1").toString();

        // save a copy of the database, then swap it with the previous "sv" copy
        boolean replaced = AppMain.replaceFileOrDir(subPath1, mainPath);
        if (replaced) {
          // The renames use sv1 as a spare: the old sv moves to sv1, the new sv0 becomes sv, then
          // sv1 becomes sv0, so the newest copy ends in sv and the one before it in sv0.
          File f0 = new File(subPathO);
          File f1 = new File(subPath1);
          File f2 = new File(subPath0);
          if (f0.exists()) f0.renameTo(f2);
          f1.renameTo(f0);
          f2.renameTo(f1);
        }

        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }

      // Runs whenever a non-default mode was chosen, even if the commit failed.
      if ((this.currentDatabase != null) && (this.currentDatabase.mode != QuitSettings.MODE_DEFAULT))
      {
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BackupManager myDialog = new BackupManager(this.currentDatabase);
        boolean success = myDialog.execute();

        if (success)
        {
          // Only MODE_SCAN saves the job returned by BackupManager; on failure each mode gets its
          // own message.
          if (this.currentDatabase.mode == QuitSettings.MODE_SCAN) {
            this.currentDatabase = myDialog.job;
            AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            this.currentDatabase.save();
          }
        }
        else if (this.currentDatabase.mode == QuitSettings.MODE_SCAN)
          Messages.showMessage(null, true, "PRODUCT", "BCKFAILED", "", "INFORMATION");
        else
          Messages.showMessage(null, true, "PRODUCT", "RSTFAILED", "", "INFORMATION");
      }
    }
    AppMain.clearDirectory(AppMain.clipboardName, false);

    // The clipboard is cleared first, then the user's temp folder, with the second flag set only
    // for the temp folder.
    AppMain.clearDirectory(AppMain.userSettings.tempDir, true);

    setVisible(false);
    dispose();
    System.exit(0);
  }

  /**
   * With no arguments the desktop starts. Otherwise the arguments are joined with single spaces, a
   * trailing one included, and read as one command.
   */
  public static void main(String[] args)
  {
    if (args.length == 0)
    {
      new sqldesktop().setVisible(true);

      return;
    }

    StringBuffer buff = new StringBuffer();

    for (int i = 0; i < args.length; i++)
    {
      buff.append(args[i]);
      buff.append(" ");
    }

    String command = buff.toString();
    String path = null;
    int idx = 0;

    // For args ["derby.system.home=/data/db"] the command is "derby.system.home=/data/db ", idx is
    // 17, and the trimmed path is "/data/db". Without an "=", nothing starts.
    if (command.startsWith("derby.system.home")) {
      idx = command.indexOf("=");
      if (idx > 0)
      {
        path = command.substring(idx + 1);

        path = path.trim();

        Properties systemProperties = System.getProperties();

        // Set before the frame is built, so the property is in place when the constructor
        // connects; modeNone is switched to modeTwo as well.
        systemProperties.put("derby.system.home", path);

        AppMain.modeNone = AppMain.modeTwo;
        new sqldesktop().setVisible(true);
      }
      return;
    }

    // Any other argument goes to the command constructor, which ends the JVM; only the merge
    // window stays, and this frame is never shown.
    new sqldesktop(command);
  }

  /**
   * Handles a command-line command once AppMain is set up. "merge" opens a ConnectionSetupFrame
   * and returns without exiting; "uninstall" removes the shortcuts and starts the uninstaller
   * script; any other text shows the readme. The last two end the JVM.
   */
  public sqldesktop(String args)
  {
    String command = args.trim();

    initializeApplication();

    if (command.startsWith("merge")) {
      // The merge copies stored files through the clipboard folder, which the login sets on a
      // normal start.
      AppMain.clipboardName = AppMain.userSettings.tempDir + AppMain.fileSeparator + "bddfile";
      new File(AppMain.clipboardName).mkdirs();
      ConnectionSetupFrame myFrame = new ConnectionSetupFrame();

      return;
    }

    if (command.startsWith("uninstall")) {
      String execName = "sh /opt/sqldesktop/UninstallerData/Uninstall_sqldesktop";

      // Shortcuts and menu entries are removed before the script starts; exec does not wait for
      // the script, and System.exit follows at once.
      removeDesktopShortcuts();

      MessageDialog3 aPlease = new MessageDialog3(AppMain.mainFrame, "ERASELK", "", null, "", "PRODUCT", 5000, true);

      aPlease.setVisible(true);
      try {
        Runtime aRuntime = Runtime.getRuntime();
        Process m = aRuntime.exec(execName);
      } catch (IOException ie) {
        // A failure to start the script shows its class name and message in a plain error dialog,
        // and the exit follows either way.
        String excName = ie.getClass().getName();
        String excMsg = ie.getMessage();
        JOptionPane.showMessageDialog(null, excMsg, excName, JOptionPane.ERROR_MESSAGE);
      }

      dispose();
      System.exit(0);
      return;
    }

    showReadme();

    dispose();
    System.exit(0);
  }

  private void showReadme() {
    String propx = new String("");

    Locale siloc = Locale.getDefault();

    String lang = siloc.getLanguage();

    if (lang.equals("fr")) {
      propx = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("Doc").append(AppMain.fileSeparator).append("lisezmoi.htm").toString();
    }
    else {
      propx = new StringBuffer().append(AppMain.installDir).append(AppMain.fileSeparator).append("Doc").append(AppMain.fileSeparator).append("readme.htm").toString();
    }

    File f0 = new File(propx);
    try {
      String urlstring = null;
      URL myURL = f0.toURL();

      urlstring = new StringBuffer().append("\"").append(myURL.toExternalForm()).append("\"").toString();
      AppMain.openBrowser(urlstring);
    }
    catch (Exception ep)
    {
      propx = new StringBuffer().append("file://\"").append(propx).append("\"").toString();

      AppMain.openBrowser(propx);
    }

    return;
  }

  /**
   * Same AppMain setup as the default constructor, but a failure is reported under EXCEPINIT
   * together with the class path before the exit.
   */
  private void initializeApplication() {
    try {
      new AppMain(this);
    }
    catch (Exception e) {
      Messages.reportException(e, "EXCEPINIT", System.getProperty("java.class.path", ""));

      setVisible(false);
      dispose();
      System.exit(0);
    }
  }

  /**
   * Every show first moves the frame to the top-left corner; hiding passes straight through.
   */
  public final void setVisible(boolean paramBoolean)
  {
    if (paramBoolean == true) {
      setLocation(0, 0);
    }

    super.setVisible(paramBoolean);
  }

  /**
   * Static entry used by the window listener; it runs the full shutdown, which ends the JVM.
   */
  public static final void exitApplication(sqldesktop appFrame) {
    appFrame.shutdownApplication();
  }
}
