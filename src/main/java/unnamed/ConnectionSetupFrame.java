/*
 * Builds a two-panel Swing window where the user sets up a source database and a target database:
 * vendor, driver class, URL, qualifier, user and password for each, plus a driver path and a log
 * directory. At startup each panel is filled from a settings file in AppMain.dataDir, or from HSQL
 * defaults when that file can't be read. A vendor radio click refills that panel through
 * selectSourceDbType or selectTargetDbType. Pressing OK runs connectAll, which saves both settings
 * files, opens both connections and the log, and then calls logonAll to check the user against
 * both databases; actionPerformed then runs ChainedOperations on the two sessions. OK, Cancel and
 * closing the window all end in shutdown, which disconnects, closes the log and ends the JVM.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public final class ConnectionSetupFrame extends JFrame implements ActionListener
{
  /**
   * The source connection objects are public static, so they belong to the class rather than to
   * this frame. connectAll assigns them, and actionPerformed, logonAll and shutdown read them
   * afterwards.
   */
  public static DbAccess	   sourceConnection = null;
  public static DbDriver	   sourceSession = null;

  /**
   * The target pair is filled the same way. targetSession is created only after the target connect
   * succeeds, and logonAll uses it to query user configs.
   */
  public static DbAccess	  targetConnection = null;
  public static DbDriver	  targetSession = null;

  /**
   * Each flag is set to true only after that side's connect call returns without an exception.
   * shutdown disconnects a side only when its flag is true, so a side that never connected is not
   * touched.
   */
  public boolean		  sourceConnected = false;
  public boolean		  targetConnected = false;

  /**
   * These are the return codes of logonAll and connectAll. resultError stops ChainedOperations
   * from running. resultOk runs it with true. resultTargetError still runs it, but with false.
   * They are instance fields compared with != and ==, so their three values must stay distinct.
   */
  public int			  resultError = 0;
  public int			  resultOk = 1;
  public int			  resultTargetError = 2;

  /**
   * connectAll reads these from the source panel when OK is pressed. logonAll later replaces
   * sourcePassword with the password typed in the logon dialog, and it is then also copied to
   * targetPassword.
   */
  public String			  sourceUrl;
  public String			  sourceDriver;
  public String			  sourceUserId;
  public String			  sourcePassword;
  public String			  sourceQualifier;
  /**
   * selectSourceDbType sets this whenever one of its radio branches matches, and connectAll sets
   * it again. It stays null until one of them finds a selected radio it maps.
   */
  public DatabaseVendor		  sourceDbType = null;

  /**
   * logonAll fills these. sourceLogon is the FileStorage record looked up in the source session by
   * the upper-cased user and owner names, while sourceUser and sourceOwner keep the names as typed
   * in the dialog.
   */
  public FileStorage		  sourceLogon;
  public String			  sourceUser;
  public String			  sourceOwner;

  public String			  targetUrl;
  public String			  targetDriver;
  public String			  targetUserId;
  public String			  targetPassword;
  public String			  targetQualifier;
  public DatabaseVendor		  targetDbType = null;

  /**
   * logonUser and logonOwner start as copies of the source names. They are replaced only when the
   * target lookup throws and a second logon dialog is shown.
   */
  public FileStorage		  targetLogon;
  public String			  logonUser;
  public String			  logonOwner;

  /**
   * The logger is created in the constructor, opened by connectAll once the source is connected,
   * passed to ChainedOperations.execute, and closed by shutdown.
   */
  public MergeLog		  logger;

  /**
   * These hold each side's saved panel values. buildLayout loads them from the files named by the
   * two paths below, and connectAll overwrites and saves them. fillSourceFields and
   * fillTargetFields always take the qualifier from databaseName here, which the radio listeners
   * never clear.
   */
  private DatabaseSettings	  sourceSettings = new DatabaseSettings();
  private DatabaseSettings	  targetSettings = new DatabaseSettings();
  /**
   * The constructor builds these from AppMain.dataDir before buildLayout reads the files.
   */
  private String		  sourceSettingsPath;
  private String		  targetSettingsPath;

  /**
   * Source panel widgets. The hint areas hold read-only text that selectSourceDbType picks for the
   * chosen vendor.
   */
  public JLabel			  driverLabel = new JLabel();
  public JTextArea		  driverHint = new JTextArea();
  public JTextField		  driverField = new JTextField();

  public JLabel			  urlLabel = new JLabel();
  public JTextArea		  urlHint = new JTextArea();
  public JTextField		  urlField = new JTextField();

  public JLabel			  userLabel = new JLabel();
  public JTextField		  userField = new JTextField();

  public JLabel			  passwordLabel = new JLabel();
  public JPasswordField		  passwordField = new JPasswordField();

  public JLabel			  qualifierLabel = new JLabel();
  public JLabel			  qualifierHint = new JLabel();
  public JTextField		  qualifierField = new JTextField();

  public JLabel			  titleLabel = new JLabel();

  /**
   * The ButtonGroup lets at most one radio be on. All eight radios share one listener that resets
   * the panel to the chosen vendor's defaults.
   */
  public JRadioButton		  sourceDb2Radio = new JRadioButton();
  public JRadioButton		  sourceSqlServerRadio = new JRadioButton();
  public JRadioButton		  sourceOracleRadio = new JRadioButton();
  public JRadioButton		  sourcePostgresRadio = new JRadioButton();
  public JRadioButton		  sourceInstantDbRadio = new JRadioButton();
  public JRadioButton		 sourceMysqlRadio = new JRadioButton();
  public JRadioButton		 sourceHsqlRadio = new JRadioButton();
  public JRadioButton		 sourceWebServicesRadio = new JRadioButton();
  public ButtonGroup		 sourceGroup = new ButtonGroup();

  /**
   * Target panel widgets. They have the same layout and roles as the source widgets, and are
   * driven by selectTargetDbType.
   */
  public JLabel			  targetDriverLabel = new JLabel();
  public JTextArea		  targetDriverHint = new JTextArea();
  public JTextField		  targetDriverField = new JTextField();

  public JLabel			  targetUrlLabel = new JLabel();
  public JTextArea		  targetUrlHint = new JTextArea();
  public JTextField		  targetUrlField = new JTextField();

  public JLabel			   targetUserLabel = new JLabel();
  public JTextField		   targetUserField = new JTextField();

  public JLabel			   targetPasswordLabel = new JLabel();
  public JPasswordField		   targetPasswordField = new JPasswordField();

  public JLabel			   targetQualifierLabel = new JLabel();
  public JLabel			   targetQualifierHint = new JLabel();
  public JTextField		   targetQualifierField = new JTextField();

  public JLabel			   targetTitleLabel = new JLabel();

  /**
   * Target vendor radios. targetGroup and the target listener work as on the source side.
   */
  public JRadioButton		  targetDb2Radio = new JRadioButton();
  public JRadioButton		  targetSqlServerRadio = new JRadioButton();
  public JRadioButton		  targetOracleRadio = new JRadioButton();
  public JRadioButton		  targetPostgresRadio = new JRadioButton();
  public JRadioButton		  targetInstantDbRadio = new JRadioButton();
  public JRadioButton		  targetMysqlRadio = new JRadioButton();
  public JRadioButton		  targetHsqlRadio = new JRadioButton();
  public JRadioButton		  targetWebServicesRadio = new JRadioButton();
  public ButtonGroup		  targetGroup = new ButtonGroup();

  /**
   * These strings are both the visible label and the action command of the matching radio on each
   * panel.
   */
  public String			  db2Name = "Db2";
  public String			  oracleName = "Oracle";
  public String			  sqlServerName = "Sql server";
  public String			  mysqlName = "Mysql";
  public String			  postgresName = "postgresql";
  public String			  hsqlName = "Hsql (free)";
  public String			  instantDbName = "InstantDB";
  public String			  webServicesName = "Web Services";

  /**
   * actionPerformed handles these three buttons by the command strings set in the constructor.
   */
  public JButton		  okButton = new JButton();
  public JButton		  cancelButton = new JButton();
  public JButton		  helpButton = new JButton();

  /**
   * logBrowseButton writes a folder into logDirField through browseSourceDir. driverBrowseButton
   * appends a file to driverPathField through browseDriverPath. Both reach their method through
   * the shared anonymous listener in the constructor.
   */
  public JButton		  logBrowseButton = new JButton();
  public JLabel			  logDirLabel = new JLabel();
  public JTextField		  logDirField = new JTextField();

  public JLabel			  driverPathLabel = new JLabel();
  public JTextField		  driverPathField = new JTextField();
  public JButton		  driverBrowseButton = new JButton();

  /**
   * The two lowered bevels frame the source and target panels.
   */
  public BevelBorder		  sourceBorder = new BevelBorder(BevelBorder.LOWERED);
  public BevelBorder		  targetBorder = new BevelBorder(BevelBorder.LOWERED);

  public JPanel			  buttonPanel = new JPanel();
  public JPanel			  sourcePanel = new JPanel();
  public JPanel			  targetPanel = new JPanel();

  /**
   * Working values for the source panel. The hint texts come from the message bundle for the
   * selected vendor. The four values start from the settings file, are set to null by a radio
   * click, and are then filled with vendor defaults wherever they are null.
   */
  public String			  sourceDriverHintText;
  public String			  sourceUrlHintText;
  public String			  sourceQualifierHintText;
  public String			  sourceDriverName;
  public String			  sourceUrlValue;
  public String			  sourcePasswordValue;
  public String			  sourceUserIdValue;

  /**
   * Working values for the target panel, following the same rules as the source set above.
   */
  public String			  targetDriverHintText;
  public String			  targetUrlHintText;
  public String			  targetQualifierHintText;
  public String			  targetDriverName;
  public String			  targetUrlValue;
  public String			  targetPasswordValue;
  public String			  targetUserIdValue;

  /**
   * This is read in the constructor before buildLayout, which uses it to centre the 1000 by 600
   * frame.
   */
  public static Dimension	  screenSize;

  private JMenuBar		  menuBar;
  private JMenu			  menu;

  /**
   * The order here matters: screenSize and both settings paths must be set before buildLayout,
   * which reads them and shows the frame. An exception anywhere in the try block is only printed,
   * so the listeners below are still attached and the frame stays usable.
   */
  public ConnectionSetupFrame() // Constructeur
  {
    screenSize = getToolkit().getScreenSize();
     
    logger = new MergeLog();
    try
      {
	new AppMain(this);
	// The separator is added only when dataDir lacks a trailing one. For example, "/data/" gives
	// "/data/srcedata.dat", and "/data" gives the same path.
	if (AppMain.dataDir.endsWith(AppMain.fileSeparator) == true)
	  {
	    sourceSettingsPath = AppMain.dataDir + "srcedata.dat";
	    targetSettingsPath = AppMain.dataDir + "tgetdata.dat";
	  }
	else 
	  {
	    sourceSettingsPath = AppMain.dataDir + AppMain.fileSeparator + "srcedata.dat";
	    targetSettingsPath = AppMain.dataDir + AppMain.fileSeparator + "tgetdata.dat";
	  }

	buildLayout();
      }
    catch (Exception e)
      {
	e.printStackTrace();
      }

    // Closing the window runs shutdown, which disconnects whatever is connected and calls
    // System.exit. It runs alongside the DISPOSE_ON_CLOSE setting made in buildLayout.
    addWindowListener(new WindowAdapter()
		      {
			private final ConnectionSetupFrame  owner;

			{
			  owner = ConnectionSetupFrame.this;
			}

			public final void windowClosing(WindowEvent arg1)
			{
			  ConnectionSetupFrame.onWindowClosing(owner);
			}
		      });
    // One listener serves both browse buttons and tells them apart by comparing the event source
    // with each button.
    ActionListener	listener = new ActionListener()
	{
	  private final ConnectionSetupFrame  owner;

	  {
	    owner = ConnectionSetupFrame.this;
	  }

	  public final void actionPerformed(ActionEvent e)
	  {
	    Object	         source;

	    source = e.getSource();
	    if (source == owner.logBrowseButton)
	      owner.browseSourceDir(e);

	    if (source == owner.driverBrowseButton)
	      owner.browseDriverPath(e);
	  }
	};

    logBrowseButton.addActionListener(listener);
    driverBrowseButton.addActionListener(listener);
    // The frame handles the three main buttons itself. These command strings must match the
    // literals tested in actionPerformed.
    cancelButton.addActionListener(this);
    cancelButton.setActionCommand("cancel");
    okButton.addActionListener(this);
    okButton.setActionCommand("connect");
    helpButton.addActionListener(this);
    helpButton.setActionCommand("help");
  }

  /**
   * Lets the user pick a folder and writes its path into logDirField. A null current directory
   * makes JFileChooser open at its default directory. If the returned file is not a directory, its
   * parent is used instead. Cancelling the chooser leaves the field unchanged.
   */
  public final void browseSourceDir(ActionEvent e)
  {
    JFileChooser	fileChooser;
    int			ret;

    fileChooser = new JFileChooser();
    fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    fileChooser.setCurrentDirectory(null);
    fileChooser.setApproveButtonText(Messages.messages.getString("OK"));
    fileChooser.setDialogTitle(Messages.messages.getString("SELECTL"));
    ret = fileChooser.showOpenDialog(this);
    if(ret == JFileChooser.APPROVE_OPTION)
      {
	File	file;
	String	path;

	file = fileChooser.getSelectedFile();
	if (file.isDirectory())
	  path = file.getPath();
	else
	  path = file.getParent();
	logDirField.setText(path);
      }
  }

  /**
   * Appends the chosen file to the list already in driverPathField instead of replacing it. For
   * example, a field of "a.jar" and a chosen "/lib/b.jar" give "a.jar;/lib/b.jar". A field of
   * "a.jar;" gives the same result without a doubled separator. An empty field gives just
   * "/lib/b.jar".
   */
  public final void browseDriverPath(ActionEvent e)
  {
    JFileChooser	fileChooser;
    int			ret;

    fileChooser = new JFileChooser();
    fileChooser.setApproveButtonText(Messages.messages.getString("OK"));
    fileChooser.setDialogTitle(Messages.messages.getString("SELECTD"));
    ret = fileChooser.showOpenDialog(this);
    if(ret == JFileChooser.APPROVE_OPTION)
      {
	File	file;
	String	path;
	String	demaPath;

	file = fileChooser.getSelectedFile();
	path = file.getPath();
	demaPath = driverPathField.getText();
	// paths are separated by ';'
	if ((demaPath != null) &&
	     (demaPath.length() != 0) &&
	    (demaPath.endsWith(";") == false))
	  demaPath += ";";

	path = demaPath + path;
	driverPathField.setText(path);
      }
  }

  /**
   * Tears everything down in a fixed order: source disconnect, target checkpoint when it is HSQL,
   * target disconnect, log close, and then the window and the JVM. Each database step has its own
   * try, so a failure in one is printed and the remaining steps still run. Callers should not
   * expect it to return.
   */
  private void shutdown()
  {
    try
      {
	if (sourceConnected ==  true)
	  sourceConnection.getSession().disconnect();
      }
    catch (Exception e)
      {
	e.printStackTrace();
      }
    try
      {
	// An HSQL file database writes its last changes only after its write delay, and the JVM
	// ends below: a checkpoint writes the merged rows first.
	if (targetConnected ==  true && targetDbType == DatabaseVendor.hsql)
	  {
	    targetConnection.commitPool();
	    // The statement runs on the JDBC connection of the target session, the same one that the
	    // disconnect below closes.
	    targetConnection.getSession().getConnection().createStatement().execute("CHECKPOINT");
	  }
      }
    catch (Exception e)
      {
	e.printStackTrace();
      }
    try
      {
	if (targetConnected ==  true)
	  targetConnection.getSession().disconnect();
      }
    catch (Exception e)
      {
	e.printStackTrace();
      }

    logger.close();
    setVisible(false);
    dispose();
    // The process ends here, so any code after a shutdown call in actionPerformed or the window
    // listener never runs.
    System.exit(0);
  }

  /**
   * Checks the user against the logon records of both databases and must run after connectAll has
   * opened both sessions. The source check is required: a failed lookup, a password still wrong
   * after three retries, or a record count other than 1 returns resultError. The target first
   * reuses the source names and password, and prompts separately only when that lookup throws.
   * Failures on that second path return resultTargetError, which actionPerformed still runs with
   * false.
   */
  private int logonAll()
  {
    LoginDialog		dialog;
    int			count;
    boolean		ok;

    // If showDialog returns false, as when the dialog is cancelled, control skips to the final
    // else and returns resultError.
    dialog = new LoginDialog(null, Messages.messages.getString("SRCELOGON"), true);
    ok = dialog.showDialog();
    if (ok == true)
      {
	sourceUser = dialog.lastName;
	sourceOwner = dialog.firstName;
	sourcePassword = dialog.password;
	// Both names are upper-cased before they are set on the record, so the lookup sees the same
	// keys whatever case the user typed.
	sourceLogon = FileStorage.create(sourceConnection.getSession());
	sourceLogon.setLocation(sourceUser.toUpperCase());
	sourceLogon.setTitle(sourceOwner.toUpperCase());
	try
	  {
	    sourceLogon.retrieve();
	  }
	catch (DataException e)
	  {
	    Messages.showMessage(null,
				 true,
				 "MERGETITLE",
				 "LOGINSRCE",
				 "",
				 "ERROR");
	    return resultError;
	  }

	// The stored owner value is decrypted with PbeCodec and compared with the typed password using
	// equals, so the match must be exact and is case-sensitive.
	String	 ownerPassword = sourceLogon.getOwner();
	String	 decryptedPassword = PbeCodec.decryptString(ownerPassword);
	int	try_password = 0;
	
	// up to three new attempts when the password does not match
	if (decryptedPassword.equals(sourcePassword) == false)
	  {
	    PasswordDialog2 pwdialog = new PasswordDialog2(AppMain.mainFrame);

	    pwdialog.setTitle(Messages.messages.getString("PSWINV"));
	    // For example, a wrong first password followed by a right one on the second retry makes
	    // try_password go 1, 2, and the loop stops on the match. Three wrong retries leave
	    // try_password at 3, and the check below returns resultError.
	    while ((try_password < 3) &&
		   (decryptedPassword.equals(sourcePassword) == false))
	      {
		try_password++;
		pwdialog.setVisible(true);
		// The loop reads the dialog's password field after each time the dialog is shown, and
		// compares it again at the top of the loop.
		sourcePassword = pwdialog.password;
	      }
	  }

	if (decryptedPassword.equals(sourcePassword) == false)
	  return resultError;

	// The count must be exactly 1. Zero matching records and several matching records are both
	// refused with the same message.
	count = sourceLogon.getCount();
	if (count != 1)
	  {
	    Messages.showMessage(null,
				 true,
				 "MERGETITLE",
				 "USERSRCE",
				 "",
				 "ERROR");
	    return resultError;
	  }

	// The target check reuses the source names and password, so one logon covers both databases
	// when the target holds a matching record.
	targetLogon = FileStorage.create(targetConnection.getSession());
	logonUser = sourceUser;
	logonOwner = sourceOwner;
	targetPassword = sourcePassword;
	targetLogon.setLocation(logonUser.toUpperCase());
	targetLogon.setTitle(logonOwner.toUpperCase());
	try
	  {
	    // When this lookup succeeds, the method goes straight to the final return resultOk. The
	    // prompts below run only when it throws.
	    targetLogon.retrieve();
	  }
	catch (DataException e)
	  {
	    // When the target has no matching record, queryUserConfigsByRight is called with argument
	    // 1 to collect entries and return a count. A count of zero or less returns resultOk at
	    // once, with no target logon. Any other error code, or a positive count, falls through to
	    // the target dialog.
	    if (e.errorCode.equals("METHOD_NO_RESULTS") == true)
	      {
		Vector	entries;

		entries = new Vector();
		count = targetSession.queryUserConfigsByRight(entries, 1);
		if (count <= 0)
		  return resultOk;
	      }

	    // The second dialog replaces the reused source values with names and a password entered
	    // for the target. If it is cancelled, the method returns resultTargetError.
	    dialog = new LoginDialog(null, Messages.messages.getString("TGETLOGON"), true);
	    ok = dialog.showDialog();
	    if (ok == true)
	      {
		logonUser = dialog.lastName;
		logonOwner = dialog.firstName;
		targetPassword = dialog.password;
		targetLogon = FileStorage.create(targetConnection.getSession());
		targetLogon.setLocation(logonUser.toUpperCase());
		targetLogon.setTitle(logonOwner.toUpperCase());
		try
		  {
		    targetLogon.retrieve();
		  }
		catch (DataException ee)
		  {
		    Messages.showMessage(null,
					 true,
					 "MERGETITLE",
					 "LOGINTGET",
					 "",
					 "ERROR");
		    return resultTargetError;
		  }

		String	ownerPassword2 = targetLogon.getOwner();
		String	decryptedPassword2 = PbeCodec.decryptString(ownerPassword2);
		int	try_password2 = 0;
		
		// The same three-retry rule as the source applies here, but every failure on this path
		// returns resultTargetError instead of resultError.
		if (decryptedPassword2.equals(targetPassword) == false)
		  {
		    PasswordDialog2 pwdialog = new PasswordDialog2(AppMain.mainFrame);

		    pwdialog.setTitle(Messages.messages.getString("PSWINV"));
		    while ((try_password2 < 3) &&
			   (decryptedPassword2.equals(targetPassword) == false))
		      {
			try_password2++;
			pwdialog.setVisible(true);
			targetPassword = pwdialog.password;
		      }
		  }

		if (decryptedPassword2.equals(targetPassword) == false)
		  return resultTargetError;

		
		// As on the source side, exactly one target record must match.
		count = targetLogon.getCount();
		if (count != 1)
		  {
		    Messages.showMessage(null,
					 true,
					 "MERGETITLE",
					 "USERTGET",
					 "",
					 "ERROR");
		    return resultTargetError;
		  }
	      }
	    else
	      return resultTargetError;
	  }
      }
    else
      return resultError;

    return resultOk;
  }

  /**
   * Reads both panels, saves each side's settings, opens the source connection and then the target
   * connection, and ends with logonAll, whose code it returns. The source is fully connected
   * before the target panel is read, so a source failure returns resultError without touching the
   * target or opening the log. Settings are saved before each connect attempt, so the values
   * written are those typed, whether or not the connect succeeds.
   */
  private int connectAll()
  {
    File		settingsFile;
    DataOutputStream	outStream;

    sourceDriver = driverField.getText();
    sourceUrl = urlField.getText();
    sourceUserId = userField.getText();
    sourcePassword = new String(passwordField.getPassword());
    sourceQualifier = qualifierField.getText();

    // Each radio is tested in turn. The ButtonGroup allows at most one to be on, so at most one
    // assignment runs. If none of these matches, sourceDbType keeps the value selectSourceDbType
    // last set.
    if (sourceDb2Radio.isSelected() == true)
      sourceDbType = DatabaseVendor.db2;

    if (sourceSqlServerRadio.isSelected() == true)
      sourceDbType = DatabaseVendor.sqlServer;

    if (sourceOracleRadio.isSelected() == true)
      sourceDbType = DatabaseVendor.oracle;

    if (sourcePostgresRadio.isSelected() == true)
      sourceDbType = DatabaseVendor.postgreSql;

    if (sourceInstantDbRadio.isSelected() == true)
      sourceDbType = DatabaseVendor.instantDb;

    if (sourceHsqlRadio.isSelected() == true)
      sourceDbType = DatabaseVendor.hsql;

    if (sourceMysqlRadio.isSelected() == true)
      sourceDbType = DatabaseVendor.mysql;

    // serverName is always written empty, and version 5 is the same value buildLayout uses for its
    // defaults.
    sourceSettings.driverClass = sourceDriver;
    sourceSettings.url = sourceUrl;
    sourceSettings.password = sourcePassword;
    sourceSettings.user = sourceUserId;
    sourceSettings.databaseName = sourceQualifier;
    sourceSettings.serverName = "";
    sourceSettings.databaseType = sourceDbType;
    sourceSettings.version = 5;

    // A failure to write the settings file is swallowed, and the connection attempt goes on.
    try
      {
	settingsFile = new File(sourceSettingsPath);
	outStream = new DataOutputStream(new FileOutputStream(settingsFile));
	sourceSettings.save(outStream);
	outStream.close();
      }
    catch (Exception e)
      { }

    // DbSession is given the DbAccess it belongs to and is then set on it, so each refers to the
    // other. The qualifier serves both as the name passed to create and as the schema prefix.
    sourceConnection = DbAccess.create(sourceQualifier, sourceDbType);
    sourceConnection.setSession(new DbSession(sourceQualifier, sourceDbType, sourceConnection));
    sourceConnection.setSchemaPrefix(sourceQualifier);

    sourceConnection.initSessions(sourceDriver, sourceUrl);
    sourceConnection.setDriverName(sourceDriver);
    sourceConnection.setUrl(sourceUrl);
    sourceConnection.setUser(sourceUserId);
    sourceConnection.setPassword(sourcePassword);

    try
      {
	// Only DAException is caught. After the message is shown, resultError makes actionPerformed
	// skip ChainedOperations and go straight to shutdown.
	sourceConnection.getSession().connect(sourceConnection.getUser(), sourceConnection.getPassword());
	sourceConnection.getSession().vendor = sourceDbType;
	sourceConnected = true;
      }
    catch (com.ibm.ivj.eab.dab.DAException e)
      {
	Messages.showMessage(null,
			     true, 
			     "MERGETITLE",
			     "ERCONNECSRCE",
			     "",
			     "ERROR");
	return resultError;
      }

    // The driver wraps the connected session and is given the access object as its connection
    // pool.
    sourceSession = DbDriver.create(sourceConnection.getSession());
    sourceSession.setConnectionPool(sourceConnection);
    sourceConnection.setSessionState(0, 2);
    sourceConnection.setSessionState(1, 2);

    targetUrl = targetUrlField.getText();
    targetDriver = targetDriverField.getText();
    targetUserId = targetUserField.getText();
    targetPassword = new String(targetPasswordField.getPassword());
    targetQualifier = targetQualifierField.getText();
    // The log is opened only once the source is connected, and it is given both URLs, which is why
    // targetUrl is read just before.
    logger.setLogDirectory(logDirField.getText());
    logger.openLog(sourceUrl, targetUrl);

    // As for the source, at most one of these matches. With no match, targetDbType keeps the value
    // from selectTargetDbType.
    if (targetDb2Radio.isSelected() == true)
      targetDbType = DatabaseVendor.db2;
    if (targetOracleRadio.isSelected() == true)
      targetDbType = DatabaseVendor.oracle;
    if (targetMysqlRadio.isSelected() == true)
      targetDbType = DatabaseVendor.mysql;
    if (targetPostgresRadio.isSelected() == true)
      targetDbType = DatabaseVendor.postgreSql;
    if (targetInstantDbRadio.isSelected() == true)
      targetDbType = DatabaseVendor.instantDb;
    if (targetHsqlRadio.isSelected() == true)
      targetDbType = DatabaseVendor.hsql;
    if (targetSqlServerRadio.isSelected() == true)
      targetDbType = DatabaseVendor.sqlServer;

    targetSettings.driverClass = targetDriver;
    targetSettings.url = targetUrl;
    targetSettings.password = targetPassword;
    targetSettings.user = targetUserId;
    targetSettings.databaseName = targetQualifier;
    targetSettings.serverName = "";
    targetSettings.databaseType = targetDbType;
    targetSettings.version = 5;
    
    // As on the source side, a failure to write the target settings file is ignored.
    try
      {
	settingsFile = new File(targetSettingsPath);
	outStream = new DataOutputStream(new FileOutputStream(settingsFile));
	targetSettings.save(outStream);
	outStream.close();
      }
    catch (Exception e)
      { }


    // This follows the same sequence as the source, except that user and password are set before
    // initSessions, and the session states are set before the driver is created.
    targetConnection = DbAccess.create(targetQualifier, targetDbType);
    targetConnection.setSession(new DbSession(targetQualifier, targetDbType, targetConnection));
    targetConnection.setSchemaPrefix(targetQualifier);

    targetConnection.setUser(targetUserId);
    targetConnection.setPassword(targetPassword);
    targetConnection.initSessions(targetDriver, targetUrl);
    targetConnection.setDriverName(targetDriver);
    targetConnection.setUrl(targetUrl);
    try
      {
	targetConnection.getSession().connect(targetConnection.getUser(), targetConnection.getPassword());
	targetConnection.getSession().vendor = targetDbType;
	targetConnected = true;
      }
    catch (com.ibm.ivj.eab.dab.DAException e)
      {
	// A target connect failure returns resultError while the source stays connected. shutdown,
	// called next by actionPerformed, disconnects it because sourceConnected is true.
	Messages.showMessage(null, 
			     true,
			     "MERGETITLE",
			     "ERCONNECTRGT",
			     "",
			     "ERROR");
	return resultError;
      }
    targetConnection.setSessionState(0, 2);
    targetConnection.setSessionState(1, 2);
    targetSession = DbDriver.create(targetConnection.getSession());
    targetSession.setConnectionPool(targetConnection);

    // Both connections stay open whatever logonAll returns. shutdown closes them once
    // actionPerformed is done.
    return logonAll();
  }

  /**
   * Adds a menu bar with one menu and three items. Each item sends its action command to this
   * frame's actionPerformed.
   */
  private void buildMenu()
  {
    menuBar = new JMenuBar();
    menuBar.setBorder(new BevelBorder(BevelBorder.LOWERED));
    menuBar.setBackground(new Color(0xc0c0c0));
    menuBar.setFont(AppMain.boldFont);
    menu = new JMenu();
    addMenu(menuBar, menu, "Fonctions");
    addMenuItem(menu, "Generation", null, "gene", null);
    addMenuItem(menu, "Client", null, "client", null);
    addMenuItem(menu, "Interro", null, "interro", null);
    setJMenuBar(menuBar);
  }

  /**
   * Dispatches on the action command. connect runs connectAll; any result other than resultError
   * builds ChainedOperations on both sessions, passing true for resultOk and false for
   * resultTargetError. Whatever the result, shutdown follows, so the program ends after one
   * attempt. cancel ends the program at once, and help returns without doing anything.
   */
  public final void actionPerformed(ActionEvent e)
  {
    if (e.getActionCommand().equals("cancel") == true)
      {
	shutdown();
      }
    if (e.getActionCommand().equals("connect") == true)
      {
	int			returnValue;

	returnValue = connectAll();
	if (returnValue != resultError) 
	  {
	    // Both getSession calls rely on connectAll having created both connections. Any result
	    // other than resultError can only come from logonAll, which runs after both connects.
	    ChainedOperations chainedOperations = new ChainedOperations(sourceConnection.getSession(), targetConnection.getSession());

	    if (returnValue == resultOk)
	      chainedOperations.execute(true, logger);
	    else
	      chainedOperations.execute(false, logger);
	  }

	shutdown();
      }

    if (e.getActionCommand().equals("help") == true)
      {
	return;
      }

    return;
  }

  /**
   * Styles a menu and attaches it to the bar. setBorderPainted acts on the menu field, which
   * buildMenu assigns before passing that same object here.
   */
  private void addMenu(JMenuBar menuBar, JMenu menu, String title)
  {
    menu.setText(title);
    menu.setBackground(new Color(0xc0c0c0));
    this.menu.setBorderPainted(false);
    menu.setFont(AppMain.boldFont);
    menuBar.add(menu);
  }
  
  /**
   * With an icon, the text sits to the right of the icon and the item is left-aligned. The tooltip
   * is set only when one is given, and every item reports to this frame with its own action
   * command.
   */
  private void addMenuItem(JMenu menu, String text, String tip, String actionCommand, Icon icon)
  {
    JMenuItem	item;
    
    if (icon != null)
      {
	item = menu.add(new JMenuItem(text, icon));
	item.setHorizontalTextPosition(JMenuItem.RIGHT);
	item.setHorizontalAlignment(JMenuItem.LEFT);
      }
    else
      item = menu.add(new JMenuItem(text));

    if (tip != null)
      item.setToolTipText(tip);
    item.setActionCommand(actionCommand);
    item.addActionListener(this);
  }

  /**
   * Places every control by absolute bounds in null layouts, loads each side's saved settings,
   * selects the saved vendor radio, fills the fields, and shows the frame. It needs screenSize and
   * both settings paths set first. The source and target panels use the same inner coordinates and
   * differ only in where the panel sits.
   */
  private void buildLayout() throws Exception
  {
    // This centres the frame and clamps it at the screen edge. A 1280 by 1024 screen gives x 140
    // and y 212, while an 800 by 600 screen gives x -100, which is clamped to 0.
    int x = (screenSize.width - 1000) / 2;
    int y = (screenSize.height - 600) / 2;

    if (x < 0) x = 0;
    if (y < 0) y = 0;
    setBounds(x, y, 1000, 600);

    sourcePanel.setBorder(sourceBorder);
    sourcePanel.setLayout(null);
    sourcePanel.setBounds(5, 20, 490, 390);

    targetPanel.setBorder(targetBorder);
    targetPanel.setLayout(null);
    targetPanel.setBounds(500, 20, 490, 390);

    buildMenu();

    sourceDb2Radio.setText(db2Name);
    sourceDb2Radio.setActionCommand(db2Name);
    sourceDb2Radio.setBounds(10, 35, 100, 30);

    sourceSqlServerRadio.setText(sqlServerName);
    sourceSqlServerRadio.setActionCommand(sqlServerName);
    sourceSqlServerRadio.setBounds(120, 35, 100, 30);

    sourceOracleRadio.setText(oracleName);
    sourceOracleRadio.setActionCommand(oracleName);
    sourceOracleRadio.setBounds(230, 35, 100, 30);

    sourceInstantDbRadio.setText(instantDbName);
    sourceInstantDbRadio.setActionCommand(instantDbName);
    sourceInstantDbRadio.setBounds(370, 35, 100, 30);

    sourcePostgresRadio.setText(postgresName);
    sourcePostgresRadio.setActionCommand(postgresName);
    sourcePostgresRadio.setBounds(10, 70, 100, 30);

    sourceMysqlRadio.setText(mysqlName);
    sourceMysqlRadio.setActionCommand(mysqlName);
    sourceMysqlRadio.setBounds(120, 70, 100, 30);

    sourceHsqlRadio.setText(hsqlName);
    sourceHsqlRadio.setActionCommand(hsqlName);
    sourceHsqlRadio.setBounds(230, 70, 130, 30);

    sourceWebServicesRadio.setText(webServicesName);
    sourceWebServicesRadio.setActionCommand(webServicesName);
    sourceWebServicesRadio.setBounds(370, 70, 110, 30);
    // The web services radio joins the group and gets the listener, but it is hidden and disabled,
    // so the user cannot pick it.
    sourceWebServicesRadio.setVisible(false);
    sourceWebServicesRadio.setEnabled(false);

    sourceGroup.add(sourceDb2Radio);
    sourceGroup.add(sourceSqlServerRadio);
    sourceGroup.add(sourceOracleRadio);
    sourceGroup.add(sourcePostgresRadio);
    sourceGroup.add(sourceInstantDbRadio);
    sourceGroup.add(sourceMysqlRadio);
    sourceGroup.add(sourceHsqlRadio);
    sourceGroup.add(sourceWebServicesRadio);

    // changing the database type resets the values to the type's defaults
    ActionListener sourceListener = new ActionListener()
	{
	  private final ConnectionSetupFrame  owner;

	  {
	    owner = ConnectionSetupFrame.this;
	  }

	  // Setting all four values to null makes selectSourceDbType replace each one with the new
	  // vendor's default, which discards any edits, including a typed password. The qualifier is
	  // refilled from sourceSettings.databaseName.
	  public final void actionPerformed(ActionEvent e)
	  {
	    owner.sourceDriverName = null;
	    owner.sourceUrlValue = null;
	    owner.sourcePasswordValue = null;
	    owner.sourceUserIdValue = null;
	    ConnectionSetupFrame.onSourceDbChanged(owner);
	  }
	};
    sourceDb2Radio.addActionListener(sourceListener);
    sourcePostgresRadio.addActionListener(sourceListener);
    sourceHsqlRadio.addActionListener(sourceListener);
    sourceOracleRadio.addActionListener(sourceListener);
    sourceSqlServerRadio.addActionListener(sourceListener);
    sourceMysqlRadio.addActionListener(sourceListener);
    sourceInstantDbRadio.addActionListener(sourceListener);
    sourceWebServicesRadio.addActionListener(sourceListener);

    driverLabel.setText(Messages.messages.getString("DBDRIVERF"));
    urlLabel.setText(Messages.messages.getString("URLCON"));
    qualifierLabel.setText(Messages.messages.getString("QUALIFIER"));
    userLabel.setText(Messages.messages.getString("USERID"));
    passwordLabel.setText(Messages.messages.getString("PASSWORD"));

    // Any failure to open or read the file, including a first run with no file yet, resets the
    // settings to HSQL with null values. selectSourceDbType then fills in the HSQL defaults, such
    // as user sa.
    try
      {
	File			settingsFile;
	DataInputStream		inStream;

	settingsFile = new File(sourceSettingsPath);
	inStream = new DataInputStream(new FileInputStream(settingsFile));
	sourceSettings.load(inStream);
	inStream.close();
      }
    catch (Exception e)
      {
	sourceSettings.driverClass = null;
	sourceSettings.url = null;
	sourceSettings.password = null;
	sourceSettings.user = null;
	sourceSettings.databaseName = "";
	sourceSettings.serverName = "";
	sourceSettings.databaseType = DatabaseVendor.hsql;
	sourceSettings.version = 5;
      }
    
    sourceDriverName = sourceSettings.driverClass;
    sourceUrlValue = sourceSettings.url;
    sourcePasswordValue = sourceSettings.password;
    sourceUserIdValue = sourceSettings.user;
    // setSelected does not fire action listeners, so selectSourceDbType is called directly below.
    // The loaded values are not null, so they survive that call. A saved type outside these seven
    // leaves no radio on, and only the fill step runs.
    if (sourceSettings.databaseType == DatabaseVendor.db2)
      sourceDb2Radio.setSelected(true);
    if (sourceSettings.databaseType == DatabaseVendor.hsql)
      sourceHsqlRadio.setSelected(true);
    if (sourceSettings.databaseType == DatabaseVendor.instantDb)
      sourceInstantDbRadio.setSelected(true);
    if (sourceSettings.databaseType == DatabaseVendor.mysql)
      sourceMysqlRadio.setSelected(true);
    if (sourceSettings.databaseType == DatabaseVendor.oracle)
      sourceOracleRadio.setSelected(true);
    if (sourceSettings.databaseType == DatabaseVendor.postgreSql)
      sourcePostgresRadio.setSelected(true);
    if (sourceSettings.databaseType == DatabaseVendor.sqlServer)
      sourceSqlServerRadio.setSelected(true);
    selectSourceDbType();

    // Each hint is a read-only, word-wrapped text area with a grey background so that it reads as
    // a label. The URL hint is 38 pixels tall so it can wrap to more lines than the driver hint.
    driverLabel.setBounds(new Rectangle(10, 110, 470, 20));
    driverField.setBounds(new Rectangle(10, 130, 470, 20));
    driverHint.setBounds(new Rectangle(10, 150, 470, 15));
    driverHint.setFont(AppMain.smallFont);
    driverHint.setLineWrap(true);
    driverHint.setWrapStyleWord(true);
    driverHint.setEditable(false);
    driverHint.setBackground(Color.lightGray);

    urlLabel.setBounds(new Rectangle(10, 165, 470, 20));
    urlField.setBounds(new Rectangle(10, 187, 470, 20));
    urlHint.setBounds(new Rectangle(10, 210, 470, 38));
    urlHint.setFont(AppMain.smallFont);
    urlHint.setLineWrap(true);
    urlHint.setWrapStyleWord(true);
    urlHint.setEditable(false);
    urlHint.setBackground(Color.lightGray);

    // The qualifier and user fields share one row at x 10 and x 260, and the password sits on the
    // row below.
    qualifierLabel.setBounds(new Rectangle(10, 250, 150, 20));
    qualifierField.setBounds(new Rectangle(10, 270, 150, 20));
    qualifierHint.setBounds(new Rectangle(10, 290, 470, 20));
    qualifierHint.setFont(AppMain.smallFont);

    userLabel.setBounds(new Rectangle(260, 250, 150, 20));
    userField.setBounds(new Rectangle(260, 270, 150, 20));

    passwordLabel.setBounds(new Rectangle(10, 315, 150, 20));
    passwordField.setBounds(new Rectangle(10, 335, 150, 20));

    titleLabel.setFont(AppMain.boldFont);
    titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    titleLabel.setText(Messages.messages.getString("CONNECTSOURCE"));
    titleLabel.setBounds(new Rectangle(100, 10, 300, 25));

    targetDb2Radio.setText(db2Name);
    targetDb2Radio.setActionCommand(db2Name);
    targetDb2Radio.setBounds(10, 35, 100, 30);

    targetSqlServerRadio.setText(sqlServerName);
    targetSqlServerRadio.setActionCommand(sqlServerName);
    targetSqlServerRadio.setBounds(120, 35, 100, 30);

    targetOracleRadio.setText(oracleName);
    targetOracleRadio.setActionCommand(oracleName);
    targetOracleRadio.setBounds(230, 35, 100, 30);

    targetInstantDbRadio.setText(instantDbName);
    targetInstantDbRadio.setActionCommand(instantDbName);
    targetInstantDbRadio.setBounds(370, 35, 100, 30);

    targetPostgresRadio.setText(postgresName);
    targetPostgresRadio.setActionCommand(postgresName);
    targetPostgresRadio.setBounds(10, 70, 100, 30);

    targetMysqlRadio.setText(mysqlName);
    targetMysqlRadio.setActionCommand(mysqlName);
    targetMysqlRadio.setBounds(120, 70, 100, 30);

    targetHsqlRadio.setText(hsqlName);
    targetHsqlRadio.setActionCommand(hsqlName);
    targetHsqlRadio.setBounds(230, 70, 130, 30);

    targetWebServicesRadio.setText(webServicesName);
    targetWebServicesRadio.setActionCommand(webServicesName);
    targetWebServicesRadio.setBounds(370, 70, 110, 30);
    targetWebServicesRadio.setVisible(false);
    targetWebServicesRadio.setEnabled(false);

    targetGroup.add(targetDb2Radio);
    targetGroup.add(targetSqlServerRadio);
    targetGroup.add(targetOracleRadio);
    targetGroup.add(targetPostgresRadio);
    targetGroup.add(targetInstantDbRadio);
    targetGroup.add(targetMysqlRadio);
    targetGroup.add(targetHsqlRadio);
    targetGroup.add(targetWebServicesRadio);

    // The target listener mirrors the source one: it sets the four target values to null so that
    // selectTargetDbType puts in the new vendor's defaults.
    ActionListener targetListener = new ActionListener()
	{
	  private final ConnectionSetupFrame  owner;

	  {
	    owner = ConnectionSetupFrame.this;
	  }

	  public final void actionPerformed(ActionEvent e)
	  {
	    owner.targetDriverName = null;
	    owner.targetUrlValue = null;
	    owner.targetPasswordValue = null;
	    owner.targetUserIdValue = null;
	    ConnectionSetupFrame.onTargetDbChanged(owner);
	  }
	};
    targetDb2Radio.addActionListener(targetListener);
    targetPostgresRadio.addActionListener(targetListener);
    targetHsqlRadio.addActionListener(targetListener);
    targetOracleRadio.addActionListener(targetListener);
    targetSqlServerRadio.addActionListener(targetListener);
    targetMysqlRadio.addActionListener(targetListener);
    targetInstantDbRadio.addActionListener(targetListener);
    targetWebServicesRadio.addActionListener(targetListener);

    targetDriverLabel.setText(Messages.messages.getString("DBDRIVERF"));
    targetUrlLabel.setText(Messages.messages.getString("URLCON"));
    targetQualifierLabel.setText(Messages.messages.getString("QUALIFIER"));
    targetUserLabel.setText(Messages.messages.getString("USERID"));
    targetPasswordLabel.setText(Messages.messages.getString("PASSWORD"));

    // Target settings load with the same HSQL fallback as the source when the file is missing or
    // unreadable.
    try
      {
	File			settingsFile;
	DataInputStream		inStream;

	settingsFile = new File(targetSettingsPath);
	inStream = new DataInputStream(new FileInputStream(settingsFile));
	targetSettings.load(inStream);
	inStream.close();
      }
    catch (Exception e)
      {
	targetSettings.driverClass = null;
	targetSettings.url = null;
	targetSettings.password = null;
	targetSettings.user = null;
	targetSettings.databaseName = "";
	targetSettings.serverName = "";
	targetSettings.databaseType = DatabaseVendor.hsql;
	targetSettings.version = 5;
      }


    targetDriverName = targetSettings.driverClass;
    targetUrlValue = targetSettings.url;
    targetPasswordValue = targetSettings.password;
    targetUserIdValue = targetSettings.user;
    // As on the source side, setSelected fires no action listener, so selectTargetDbType is called
    // directly.
    if (targetSettings.databaseType == DatabaseVendor.db2)
      targetDb2Radio.setSelected(true);
    if (targetSettings.databaseType == DatabaseVendor.hsql)
      targetHsqlRadio.setSelected(true);
    if (targetSettings.databaseType == DatabaseVendor.instantDb)
      targetInstantDbRadio.setSelected(true);
    if (targetSettings.databaseType == DatabaseVendor.mysql)
      targetMysqlRadio.setSelected(true);
    if (targetSettings.databaseType == DatabaseVendor.oracle)
      targetOracleRadio.setSelected(true);
    if (targetSettings.databaseType == DatabaseVendor.postgreSql)
      targetPostgresRadio.setSelected(true);
    if (targetSettings.databaseType == DatabaseVendor.sqlServer)
      targetSqlServerRadio.setSelected(true);
    selectTargetDbType();

    targetDriverLabel.setBounds(new Rectangle(10, 110, 470, 20));
    targetDriverField.setBounds(new Rectangle(10, 130, 470, 20));
    targetDriverHint.setBounds(new Rectangle(10, 150, 470, 15));
    targetDriverHint.setFont(AppMain.smallFont);
    targetDriverHint.setLineWrap(true);
    targetDriverHint.setWrapStyleWord(true);
    targetDriverHint.setEditable(false);
    targetDriverHint.setBackground(Color.lightGray);

    targetUrlLabel.setBounds(new Rectangle(10, 165, 470, 20));
    targetUrlField.setBounds(new Rectangle(10, 187, 470, 20));
    targetUrlHint.setBounds(new Rectangle(10, 210, 470, 38));
    targetUrlHint.setFont(AppMain.smallFont);
    targetUrlHint.setLineWrap(true);
    targetUrlHint.setWrapStyleWord(true);
    targetUrlHint.setEditable(false);
    targetUrlHint.setBackground(Color.lightGray);

    targetQualifierLabel.setBounds(new Rectangle(10, 250, 150, 20));
    targetQualifierField.setBounds(new Rectangle(10, 270, 150, 20));
    targetQualifierHint.setBounds(new Rectangle(10, 290, 470, 20));
    targetQualifierHint.setFont(AppMain.smallFont);

    targetUserLabel.setBounds(new Rectangle(260, 250, 150, 20));
    targetUserField.setBounds(new Rectangle(260, 270, 150, 20));

    targetPasswordLabel.setBounds(new Rectangle(10, 315, 150, 20));
    targetPasswordField.setBounds(new Rectangle(10, 335, 150, 20));

    targetTitleLabel.setFont(AppMain.boldFont);
    targetTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    targetTitleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    targetTitleLabel.setText(Messages.messages.getString("CONNECTTARGET"));
    targetTitleLabel.setBounds(new Rectangle(80, 10, 350, 25));

    // The driver path row sits under the source panel, and the log directory row under the target
    // panel. Both browse buttons show the same PARCOUR text.
    driverPathLabel.setHorizontalAlignment(SwingConstants.LEFT);
    driverPathLabel.setBounds(10, 420, 470, 20);
    driverPathField.setBounds(10, 445, 390, 20);
    driverBrowseButton.setBounds(402, 445, 120, 20);

    driverPathLabel.setText(Messages.messages.getString("DRIVERPATH"));
    driverPathField.setText("");
    driverBrowseButton.setText(Messages.messages.getString("PARCOUR"));

    logDirLabel.setHorizontalAlignment(SwingConstants.LEFT);
    logDirLabel.setBounds(560, 420, 350, 20);
    logDirField.setBounds(560, 445, 300, 20);
    logBrowseButton.setBounds(862, 445, 120, 20);

    logDirLabel.setText(Messages.messages.getString("LOGDIR"));
    // The log directory starts as AppMain.dataDir, the same directory that holds the two settings
    // files.
    logDirField.setText(AppMain.dataDir);
    logBrowseButton.setText(Messages.messages.getString("PARCOUR"));

    okButton.setText(Messages.messages.getString("OK"));
    cancelButton.setText(Messages.messages.getString("CANCEL"));
    helpButton.setText(Messages.messages.getString("HELP"));
    // Glue before, between and after the three buttons spreads the free width of the panel evenly
    // around them.
    buttonPanel.setBounds(20, 510, 960, 35);
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));

    // DISPOSE_ON_CLOSE runs alongside the window listener added later in the constructor, and that
    // listener calls shutdown.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setTitle(Messages.messages.getString("MERGETITLE"));
    getContentPane().setLayout(null);
    getContentPane().add(sourcePanel, null);
    getContentPane().add(targetPanel, null);
    getContentPane().add(buttonPanel, null);
    getContentPane().add(driverPathLabel, null);
    getContentPane().add(driverPathField, null);
    getContentPane().add(driverBrowseButton, null);
    getContentPane().add(logDirLabel, null);
    getContentPane().add(logDirField, null);
    getContentPane().add(logBrowseButton, null);

    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(okButton);
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(cancelButton);
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(helpButton);
    buttonPanel.add(Box.createHorizontalGlue());

    sourcePanel.add(driverLabel, null);
    sourcePanel.add(driverField, null);
    sourcePanel.add(driverHint, null);
    sourcePanel.add(urlLabel, null);
    sourcePanel.add(urlField, null);
    sourcePanel.add(urlHint, null);
    sourcePanel.add(userLabel, null);
    sourcePanel.add(userField, null);
    sourcePanel.add(qualifierLabel, null);
    sourcePanel.add(qualifierHint, null);
    sourcePanel.add(qualifierField, null);
    sourcePanel.add(passwordLabel, null);
    sourcePanel.add(passwordField, null);
    sourcePanel.add(titleLabel, null);
    sourcePanel.add(sourceDb2Radio);
    sourcePanel.add(sourceHsqlRadio);
    sourcePanel.add(sourceInstantDbRadio);
    sourcePanel.add(sourceMysqlRadio);
    sourcePanel.add(sourceOracleRadio);
    sourcePanel.add(sourcePostgresRadio);
    sourcePanel.add(sourceSqlServerRadio);
    sourcePanel.add(sourceWebServicesRadio);

    targetPanel.add(targetDriverLabel, null);
    targetPanel.add(targetDriverField, null);
    targetPanel.add(targetDriverHint, null);
    targetPanel.add(targetUrlLabel, null);
    targetPanel.add(targetUrlField, null);
    targetPanel.add(targetUrlHint, null);
    targetPanel.add(targetUserLabel, null);
    targetPanel.add(targetUserField, null);
    targetPanel.add(targetQualifierLabel, null);
    targetPanel.add(targetQualifierHint, null);
    targetPanel.add(targetQualifierField, null);
    targetPanel.add(targetPasswordLabel, null);
    targetPanel.add(targetPasswordField, null);
    targetPanel.add(targetTitleLabel, null);
    targetPanel.add(targetDb2Radio);
    targetPanel.add(targetHsqlRadio);
    targetPanel.add(targetInstantDbRadio);
    targetPanel.add(targetMysqlRadio);
    targetPanel.add(targetOracleRadio);
    targetPanel.add(targetPostgresRadio);
    targetPanel.add(targetSqlServerRadio);
    targetPanel.add(targetWebServicesRadio);

    // The frame becomes visible here, before the constructor attaches the OK, Cancel, Help and
    // browse listeners.
    setVisible(true);
  }

  /**
   * Copies the working values into the source widgets. The qualifier comes straight from
   * sourceSettings.databaseName, so a radio click resets it to the loaded value rather than
   * keeping a typed one.
   */
  private void fillSourceFields()
  {
    driverField.setText(sourceDriverName);
    driverHint.setText(sourceDriverHintText);
    urlField.setText(sourceUrlValue);
    urlHint.setText(sourceUrlHintText);
    qualifierField.setText(sourceSettings.databaseName);
    qualifierHint.setText(sourceQualifierHintText);
    userField.setText(sourceUserIdValue);
    passwordField.setText(sourcePasswordValue);
  }

  private void fillTargetFields()
  {
    targetDriverField.setText(targetDriverName);
    targetDriverHint.setText(targetDriverHintText);
    targetUrlField.setText(targetUrlValue);
    targetUrlHint.setText(targetUrlHintText);
    targetQualifierField.setText(targetSettings.databaseName);
    targetQualifierHint.setText(targetQualifierHintText);
    targetUserField.setText(targetUserIdValue);
    targetPasswordField.setText(targetPasswordValue);
  }

  /**
   * Called at startup from buildLayout and after each radio click through onSourceDbChanged. Only
   * null values get defaults, so values loaded from the settings file survive the startup call,
   * while a click, which sets them to null first, gets a full reset. The hint texts are always
   * replaced, and fillSourceFields then shows the result.
   */
  private void selectSourceDbType()
  {
    // sets the hints of the selected database type and fills missing values with its defaults

    if (sourceDb2Radio.isSelected() == true)
      {
	sourceDriverHintText = Messages.messages.getString("DRDB2EX");
	sourceUrlHintText = Messages.messages.getString("URLDB2EX");
	sourceQualifierHintText = Messages.messages.getString("QUALIFIEREX");
	if (sourceDriverName == null)
	  sourceDriverName = Messages.messages.getString("DB2DRV");
	if (sourceUrlValue == null)
	  sourceUrlValue = Messages.messages.getString("DB2URL");
	if (sourcePasswordValue == null)
	  sourcePasswordValue = "";
	if (sourceUserIdValue == null)
	  sourceUserIdValue = "";

	sourceDbType = DatabaseVendor.db2;
      }
    if (sourceOracleRadio.isSelected() == true)
      {
	sourceDriverHintText = Messages.messages.getString("DRORACLEEX");
	sourceUrlHintText = Messages.messages.getString("URLORACLEEX");
	sourceQualifierHintText = Messages.messages.getString("QUALIFIEREX");
	if (sourceDriverName == null)
	  sourceDriverName = Messages.messages.getString("ORACLEDRV");
	if (sourceUrlValue == null)
	  sourceUrlValue = Messages.messages.getString("ORACLEURL");
	if (sourcePasswordValue == null)
	  sourcePasswordValue = "";
	if (sourceUserIdValue == null)
	  sourceUserIdValue = "";

	sourceDbType = DatabaseVendor.oracle;
      }
    if (sourceMysqlRadio.isSelected() == true)
      {
	sourceDriverHintText = Messages.messages.getString("DRMYSQLEX");
	sourceUrlHintText = Messages.messages.getString("URLMYSQLEX");
	sourceQualifierHintText = Messages.messages.getString("QUALIFIERMYSQL");
	if (sourceDriverName == null)
	  sourceDriverName = Messages.messages.getString("MYSQLDRV");
	if (sourceUrlValue == null)
	  sourceUrlValue = Messages.messages.getString("MYSQLURL");
	if (sourcePasswordValue == null)
	  sourcePasswordValue = "";
	if (sourceUserIdValue == null)
	  sourceUserIdValue = "";

	sourceDbType = DatabaseVendor.mysql;
      }

    if (sourceHsqlRadio.isSelected() == true)
      {
	sourceDriverHintText = Messages.messages.getString("DRHSQLEX");
	sourceUrlHintText = Messages.messages.getString("URLHSQLEX");
	sourceQualifierHintText = Messages.messages.getString("QUALIFIERHSQL");
	if (sourceDriverName == null)
	  sourceDriverName = Messages.messages.getString("HSQLDRV");
	// The default HSQL URL joins a message prefix, AppMain.dataDir and two message-supplied names
	// with AppMain.fileSeparator, so the database path sits under the data directory.
	if (sourceUrlValue == null)
	  sourceUrlValue = Messages.messages.getString("HSQLURL") +
	    AppMain.dataDir + AppMain.fileSeparator +
	    Messages.messages.getString("URLHSQL") + AppMain.fileSeparator +
	    Messages.messages.getString("URLHSQL1");
	if (sourcePasswordValue == null)
	  sourcePasswordValue = "";
	// HSQL is the only vendor whose default user is sa rather than empty.
	if (sourceUserIdValue == null)
	  sourceUserIdValue = "sa";

	sourceDbType = DatabaseVendor.hsql;
      }

    if (sourceSqlServerRadio.isSelected() == true)
      {
	sourceDriverHintText = Messages.messages.getString("DRSQLSERVEREX");
	sourceUrlHintText = Messages.messages.getString("URLSQLSERVEREX");
	sourceQualifierHintText = Messages.messages.getString("QUALIFIEREX");
	if (sourceDriverName == null)
	  sourceDriverName = Messages.messages.getString("SQLSERVERDRV");
	if (sourceUrlValue == null)
	  sourceUrlValue = Messages.messages.getString("SQLSERVERURL");
	if (sourcePasswordValue == null)
	  sourcePasswordValue = "";
	if (sourceUserIdValue == null)
	  sourceUserIdValue = "";

	sourceDbType = DatabaseVendor.sqlServer;
      }

    if (sourcePostgresRadio.isSelected() == true)
      {
	sourceDriverHintText = Messages.messages.getString("DRPOSTGRESQLEX");
	sourceUrlHintText = Messages.messages.getString("URLPOSTGRESQLEX");
	sourceQualifierHintText = Messages.messages.getString("QUALIFIERACC");
	if (sourceDriverName == null)
	  sourceDriverName = Messages.messages.getString("POSTGRESQLDRV");
	if (sourceUrlValue == null)
	  sourceUrlValue = Messages.messages.getString("POSTGRESQLURL");
	if (sourcePasswordValue == null)
	  sourcePasswordValue = "";
	if (sourceUserIdValue == null)
	  sourceUserIdValue = "";

	sourceDbType = DatabaseVendor.postgreSql;
      }

    if (sourceInstantDbRadio.isSelected() == true)
      {
	sourceDriverHintText = Messages.messages.getString("DRINSTANTDBEX");
	sourceUrlHintText = Messages.messages.getString("URLINSTANTDBEX");
	sourceQualifierHintText = Messages.messages.getString("QUALIFIERACC");
	if (sourceDriverName == null)
	  sourceDriverName = Messages.messages.getString("INSTANTDBDRV");
	// The InstantDB default URL likewise places an idb folder under AppMain.dataDir.
	if (sourceUrlValue == null)
	  sourceUrlValue = Messages.messages.getString("INSTANTDBURL") +
	    AppMain.dataDir + AppMain.fileSeparator +
	    "idb" + AppMain.fileSeparator +
	    Messages.messages.getString("URLIDB");
	if (sourcePasswordValue == null)
	  sourcePasswordValue = "";
	if (sourceUserIdValue == null)
	  sourceUserIdValue = "";

	sourceDbType = DatabaseVendor.instantDb;
      }

    // This runs even when no branch matched, so the widgets always show the current working
    // values.
    fillSourceFields();
  }

  /**
   * Mirrors selectSourceDbType for the target panel, with the same message keys and defaults, and
   * ends with fillTargetFields.
   */
  private void selectTargetDbType()
  {
    // sets the hints of the selected database type and fills missing values with its defaults

    if (targetDb2Radio.isSelected() == true)
      {
	targetDriverHintText = Messages.messages.getString("DRDB2EX");
	targetUrlHintText = Messages.messages.getString("URLDB2EX");
	targetQualifierHintText = Messages.messages.getString("QUALIFIEREX");
	if (targetDriverName == null)
	  targetDriverName = Messages.messages.getString("DB2DRV");
	if (targetUrlValue == null)
	  targetUrlValue = Messages.messages.getString("DB2URL");
	if (targetPasswordValue == null)
	  targetPasswordValue = "";
	if (targetUserIdValue == null)
	  targetUserIdValue = "";

	targetDbType = DatabaseVendor.db2;
      }
    if (targetOracleRadio.isSelected() == true)
      {
	targetDriverHintText = Messages.messages.getString("DRORACLEEX");
	targetUrlHintText = Messages.messages.getString("URLORACLEEX");
	targetQualifierHintText = Messages.messages.getString("QUALIFIEREX");
	if (targetDriverName == null)
	  targetDriverName = Messages.messages.getString("ORACLEDRV");
	if (targetUrlValue == null)
	  targetUrlValue = Messages.messages.getString("ORACLEURL");
	if (targetPasswordValue == null)
	  targetPasswordValue = "";
	if (targetUserIdValue == null)
	  targetUserIdValue = "";

	targetDbType = DatabaseVendor.oracle;
      }
    if (targetMysqlRadio.isSelected() == true)
      {
	targetDriverHintText = Messages.messages.getString("DRMYSQLEX");
	targetUrlHintText = Messages.messages.getString("URLMYSQLEX");
	targetQualifierHintText = Messages.messages.getString("QUALIFIERMYSQL");
	if (targetDriverName == null)
	  targetDriverName = Messages.messages.getString("MYSQLDRV");
	if (targetUrlValue == null)
	  targetUrlValue = Messages.messages.getString("MYSQLURL");
	if (targetPasswordValue == null)
	  targetPasswordValue = "";
	if (targetUserIdValue == null)
	  targetUserIdValue = "";

	targetDbType = DatabaseVendor.mysql;
      }

    if (targetHsqlRadio.isSelected() == true)
      {
	targetDriverHintText = Messages.messages.getString("DRHSQLEX");
	targetUrlHintText = Messages.messages.getString("URLHSQLEX");
	targetQualifierHintText = Messages.messages.getString("QUALIFIERHSQL");
	if (targetDriverName == null)
	  targetDriverName = Messages.messages.getString("HSQLDRV");
	// This builds the same data-directory HSQL path as on the source side, so both defaults point
	// to the same location.
	if (targetUrlValue == null)
	  targetUrlValue = Messages.messages.getString("HSQLURL") +
	    AppMain.dataDir + AppMain.fileSeparator +
	    Messages.messages.getString("URLHSQL") + AppMain.fileSeparator +
	    Messages.messages.getString("URLHSQL1");
	if (targetPasswordValue == null)
	  targetPasswordValue = "";
	if (targetUserIdValue == null)
	  targetUserIdValue = "sa";

	targetDbType = DatabaseVendor.hsql;
      }

    if (targetSqlServerRadio.isSelected() == true)
      {
	targetDriverHintText = Messages.messages.getString("DRSQLSERVEREX");
	targetUrlHintText = Messages.messages.getString("URLSQLSERVEREX");
	targetQualifierHintText = Messages.messages.getString("QUALIFIEREX");
	if (targetDriverName == null)
	  targetDriverName = Messages.messages.getString("SQLSERVERDRV");
	if (targetUrlValue == null)
	  targetUrlValue = Messages.messages.getString("SQLSERVERURL");
	if (targetPasswordValue == null)
	  targetPasswordValue = "";
	if (targetUserIdValue == null)
	  targetUserIdValue = "";

	targetDbType = DatabaseVendor.sqlServer;
      }

    if (targetPostgresRadio.isSelected() == true)
      {
	targetDriverHintText = Messages.messages.getString("DRPOSTGRESQLEX");
	targetUrlHintText = Messages.messages.getString("URLPOSTGRESQLEX");
	targetQualifierHintText = Messages.messages.getString("QUALIFIERACC");
	if (targetDriverName == null)
	  targetDriverName = Messages.messages.getString("POSTGRESQLDRV");
	if (targetUrlValue == null)
	  targetUrlValue = Messages.messages.getString("POSTGRESQLURL");
	if (targetPasswordValue == null)
	  targetPasswordValue = "";
	if (targetUserIdValue == null)
	  targetUserIdValue = "";

	targetDbType = DatabaseVendor.postgreSql;
      }

    if (targetInstantDbRadio.isSelected() == true)
      {
	targetDriverHintText = Messages.messages.getString("DRINSTANTDBEX");
	targetUrlHintText = Messages.messages.getString("URLINSTANTDBEX");
	targetQualifierHintText = Messages.messages.getString("QUALIFIERACC");
	if (targetDriverName == null)
	  targetDriverName = Messages.messages.getString("INSTANTDBDRV");
	if (targetUrlValue == null)
	  targetUrlValue = Messages.messages.getString("INSTANTDBURL") +
	    AppMain.dataDir + AppMain.fileSeparator +
	    "idb" + AppMain.fileSeparator +
	    Messages.messages.getString("URLIDB");
	if (targetPasswordValue == null)
	  targetPasswordValue = "";
	if (targetUserIdValue == null)
	  targetUserIdValue = "";

	targetDbType = DatabaseVendor.instantDb;
      }

    fillTargetFields();
  }

  /**
   * Static entry point for the window listener; it closes everything through shutdown on the given
   * frame.
   */
  public final static void onWindowClosing(ConnectionSetupFrame  connectionSetupFrame)
  {
    connectionSetupFrame.shutdown();
  }

  /**
   * Static entry point for the source radio listener, called after that listener has set the
   * source values to null.
   */
  public final static void onSourceDbChanged(ConnectionSetupFrame  connectionSetupFrame)
  {
    connectionSetupFrame.selectSourceDbType();
  }

  /**
   * Static entry point for the target radio listener, called after that listener has set the
   * target values to null.
   */
  public final static void onTargetDbChanged(ConnectionSetupFrame  connectionSetupFrame)
  {
    connectionSetupFrame.selectTargetDbType();
  }
}
