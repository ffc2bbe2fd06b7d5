/*
 * Runs a modal three-page setup wizard. It collects the user's name and password, a working
 * directory and a driver path, a database vendor, and the JDBC driver, URL, qualifier, query
 * timeout and database credentials. The constructor fills the public fields from its arguments and
 * falls back to HSQL defaults when neither a driver nor a URL is given. It then lays out the
 * welcome, local-environment and connection pages in that order and wires the radio, browse and
 * window listeners. Clicking a vendor radio rewrites only the public fields; WizardController
 * copies them into the text fields when the connection page is shown and reads everything back on
 * finish.
 */
package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.Serializable;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

/**
 * Fields are public so WizardController can read and write the working values and the widgets
 * directly; the result reaches the caller through these fields plus finishListener and cancelled.
 */
public final class ConnectionWizardDialog extends JDialog
       implements ItemListener, Serializable
{
 /**
  * Working values set first by the constructor and the vendor radio handler. WizardController
  * overwrites them from the text fields when a page is left or the wizard finishes, so after a
  * "Finish" event they hold what the user entered.
  */
 public  String  driverClass        = "";
 public  String  connectionUrl      = "";
 public  String  userId         = "";
 public  String  password       = "";
 public  String  firstName      = "";
 public  String  lastName       = "";
 public  String  userPassword   = "";
 public  String  workDir    = "";
 public  String  connectionName = "";
 public  String  qualifier      = "";
 public  String  driverPath = "";
 /**
  * Must be non-null once the constructor reaches the vendor checks, because isSameVendor is called
  * on it without a null test.
  */
 public  DatabaseVendor dbType = null;
 /**
  * Shown as text on the connection page; the controller accepts only a non-negative integer back
  * and stores it here.
  */
 public  int     queryTimeout = 20;
 /**
  * keepValues follows keepValuesBox; cancelled is set true by a cancel or a window close and false
  * by a successful finish.
  */
 public  boolean keepValues = true;
 public  boolean cancelled = false;

 /**
  * Display names that double as each radio's action command. dbTypeHandler compares the command
  * with these fields, so changing one after construction stops its radio from matching any branch.
  */
 public  String db2Name = "Db2";
 public  String oracleName = "Oracle";
 public  String sqlServerName = "Sql server";
 public  String mysqlName = "Mysql";
 public  String postgresName = "postgresql";
 public  String hsqlName = "Hsql";
 public  String instantDbName = "InstantDB";
 public  String derbyName = "Derby - Cloudscape";

// default DB parameters
 public  DatabaseVendor initialDbType = null;
 public  String initialDriverClass = "";
 public  String initialUrl = "";
 public  String initialUserId = "";
 public  String initialPassword = "";

// example for the qualifier
 public  String exampleQualifier;
 public  String exampleDriverClass;
 public  String exampleUrl;

 /**
  * Receives an ActionEvent with id 0 and command "Finish" on success, or id 1 and "Cancel" on
  * cancel or window close; it must be non-null before either happens.
  */
 public  ActionListener finishListener;
 public  JFrame          ownerFrame = null;
 /**
  * Set by the first addNotify so the window insets are added to the size only once.
  */
 public  boolean         sizeAdjusted = false;

 public  JTextField  firstNameField      = new JTextField();
 public  JTextField  lastNameField       = new JTextField();
 public  JPasswordField userPasswordField   = new JPasswordField();
 public  JTextField  driverField     = new JTextField();
 public  JTextField  urlField        = new JTextField();
 public  JTextField  qualifierField      = new JTextField();
 public  JTextField  timeoutField        = new JTextField();
 public  JTextField  userIdField     = new JTextField();
 public  JPasswordField dbPasswordField = new JPasswordField();

 /**
  * Pages are added to the wizard in the order welcome, local environment, credentials;
  * WizardController looks them up by index 0, 1 and 2.
  */
 public  PageWizard wizard               = new PageWizard();
 public  JPanel     welcomePanel         = new JPanel();
 public  JPanel     dbConnectPanel       = new JPanel();


 public  JLabel  mainUserLabel       = new JLabel();
 public  JLabel  firstNameLabel      = new JLabel();
 public  JLabel  lastNameLabel       = new JLabel();
 public  JLabel  passwordLabel       = new JLabel();
 public  JLabel  firstLoginLabel     = new JLabel();
 public  JLabel  concurrentDbLabel       = new JLabel();
 public  JLabel  concurrentDbPathLabel       = new JLabel();
 public  JLabel  defaultDbLabel       = new JLabel();
 public  JLabel  defaultDbHintLabel       = new JLabel();
 public  JLabel  usualUserLabel       = new JLabel();
 public  JLabel  readParamLabel      = new JLabel();

 public  JPanel  credentialsPanel    = new JPanel();
 public  JLabel  dbConnectLabel      = new JLabel();

 public  JPanel  connectionPanel     = new JPanel();
 public  JLabel  driverLabel         = new JLabel();
 /**
  * Wrapped, read-only hint areas whose text the controller sets from exampleDriverClass and
  * exampleUrl.
  */
 public  JTextArea  driverDescription    = new JTextArea();
 public  JLabel  urlLabel            = new JLabel();
 public  JTextArea  urlDescription       = new JTextArea();

 public  JLabel  qualifierLabel      = new JLabel();
 public  JLabel  qualifierDescription    = new JLabel();

 public  JLabel  timeoutLabel        = new JLabel();
 public  JLabel  noDriverLabel       = new JLabel();

 public  JLabel  userIdLabel     = new JLabel();
 public  JLabel  passwordLabel2      = new JLabel();
 /**
  * Starts selected, matching keepValues' initial true; onFirst reads its state into keepValues.
  */
 public  JCheckBox keepValuesBox     = new JCheckBox();

 public  JPanel  localEnvPanel       = new JPanel();
 public  JLabel  localEnvLabel       = new JLabel();
 public  JLabel  workDirLabel    = new JLabel();
 public  JTextField  workDirField    = new JTextField();
 public  JButton browseWorkDirButton = new JButton();
 public  JLabel  driverPathLabel     = new JLabel();
 public  JTextField  driverPathField     = new JTextField();
 public  JButton browseDriverButton  = new JButton();
 public  JLabel  dbInterLabel        = new JLabel();
 public  JRadioButton db2Radio           = new JRadioButton();
 public  JRadioButton sqlServerRadio     = new JRadioButton();
 public  JRadioButton oracleRadio        = new JRadioButton();
 public  JRadioButton postgresRadio      = new JRadioButton();
 public  JRadioButton instantDbRadio     = new JRadioButton();
 public  JRadioButton mysqlRadio         = new JRadioButton();
 public  JRadioButton hsqlRadio          = new JRadioButton();
 public  JRadioButton derbyRadio         = new JRadioButton();
 /**
  * Makes the eight vendor radios mutually exclusive, so at most one is selected and the
  * controller's chain of isSelected checks settles on one vendor.
  */
 public  ButtonGroup      dbTypeGroup           = new ButtonGroup();

 public  BevelBorder bevelBorder         = new BevelBorder(javax.swing.border.BevelBorder.RAISED);
 public  LineBorder  lineBorder          = new LineBorder(Color.black);

 /**
  * Created only after all three pages are added, because its constructor reads the pages by index.
  */
 public  WizardController wizardListener;


 /**
  * driver and url must be non-null. dbType must be non-null unless driver and url are both empty,
  * because their lengths and isSameVendor are used without null checks. hsqlDbPath may be null or
  * empty. The dialog is built hidden, and a caller shows it with setVisible(true).
  */
 public ConnectionWizardDialog( JFrame           f,
                                String           firstName,
                                String           lastName,
                                String           driver,
                                String           url,
                                String           userId,
                                String           userPassword,
                                String           workDir,
                                String           connectionName,
                                String           qualifier,
                                int              queryTimeout,
                                String           driverPath,
                                DatabaseVendor   dbType,
                                String           hsqlDbPath,
                                ActionListener   finishListener )
 {
    // Modal with f as owner; f is also kept in ownerFrame to parent the server-name dialog and
    // later messages.
    super( f, true );

    ownerFrame = f;
    setTitle("sqlDESKTOP");
    this.finishListener   = finishListener;
    this.driverClass      = driver;
    this.connectionUrl    = url;
    this.dbType           = dbType;
    this.initialDriverClass    = driver;
    this.initialUrl            = url;
    this.initialDbType         = dbType;
    this.userId           = userId;
    this.password         = userPassword;
    this.initialUserId    = userId;
    this.initialPassword  = userPassword;
    this.firstName        = firstName;
    this.lastName         = lastName;
    this.qualifier        = qualifier;
    this.queryTimeout     = queryTimeout;
    this.driverPath       = driverPath;
    this.connectionName   = connectionName;

    // With neither driver nor URL given, HSQL defaults are loaded and also stored as the initial
    // values, so switching away and back to Hsql restores them. The URL is the HSQLURL message,
    // AppMain.dataDir, a separator, URLHSQL, a separator and URLHSQL1. The initial password stays
    // as passed in.
    if (this.driverClass.length() == 0 && this.connectionUrl.length() == 0) {
         this.driverClass = Messages.messages.getMessage("HSQLDRV");
         this.connectionUrl = Messages.messages.getMessage( "HSQLURL" )
                               + AppMain.dataDir + AppMain.fileSeparator
                               + Messages.messages.getMessage("URLHSQL")
                               + AppMain.fileSeparator
                               + Messages.messages.getMessage("URLHSQL1");
         this.dbType = DatabaseVendor.hsql;
         this.userId = "sa";
         initialUserId   =  "sa"   ;
         initialUrl      =  this.connectionUrl;
         initialDriverClass =  this.driverClass       ;
         initialDbType      =  this.dbType            ;
         this.qualifier = "";
    }

    // These widgets are filled again after the vendor block below, which may replace the values
    // set here.
    driverField.setText( driverClass      );
    urlField.setText( connectionUrl    );
    dbPasswordField.setText( password       );
    userIdField.setText( this.userId         );
    firstNameField.setText( firstName      );
    lastNameField.setText( lastName       );
    // this.workDir is still "" at this point; the defaulted workDir argument is written into this
    // field further down.
    workDirField.setText( this.workDir    );
    qualifierField.setText( this.qualifier      );

    // Null layout: every component is placed with absolute setBounds, and the 546 x 392 size is
    // grown by the window insets in addNotify.
    getContentPane().setLayout( null );
    setSize( 546, 392 );
    setVisible( false );

    getContentPane().add( wizard );
    wizard.setBounds(12, 12, 522, 372);
    welcomePanel.setBorder( bevelBorder );
    welcomePanel.setLayout( null );
    // All three pages share these 522 x 333 bounds inside the 522 x 372 wizard.
    welcomePanel.setBounds(0, 0, 522, 333);

    mainUserLabel.setHorizontalTextPosition( SwingConstants.CENTER );
    mainUserLabel.setHorizontalAlignment( SwingConstants.CENTER );
    welcomePanel.add( mainUserLabel );

    mainUserLabel.setBounds(12, 36, 498, 12);

    welcomePanel.add( firstNameLabel );
    firstNameLabel.setBounds(12, 56, 104, 20);
    welcomePanel.add( firstNameField );
    firstNameField.setBounds(128, 56, 352, 20);
    welcomePanel.add( lastNameLabel );
    lastNameLabel.setBounds(12, 86, 104, 20);
    welcomePanel.add( lastNameField );
    lastNameField.setBounds(128, 86, 352, 20);

    welcomePanel.add( passwordLabel );
    passwordLabel.setBounds(12, 116, 104, 20);
    welcomePanel.add( userPasswordField );
    userPasswordField.setBounds(128, 116, 352, 20);

    welcomePanel.add( firstLoginLabel );
    firstLoginLabel.setBounds(128, 136, 352, 20);
    firstLoginLabel.setFont( AppMain.smallFont );

    welcomePanel.add( keepValuesBox );
    keepValuesBox.setBounds(128, 160, 352, 15);
    keepValuesBox.setText(Messages.messages.getMessage("KEEPVAL" ));
    keepValuesBox.setSelected( true );

    welcomePanel.add( usualUserLabel );
    usualUserLabel.setBounds(128, 175, 352, 20);
    usualUserLabel.setFont( AppMain.smallFont );

    welcomePanel.add( concurrentDbLabel );
    concurrentDbLabel.setBounds(12, 264, 515, 20);
    concurrentDbLabel.setFont( AppMain.smallFont );

    welcomePanel.add( concurrentDbPathLabel );
    concurrentDbPathLabel.setBounds(12, 278, 515, 20);
    concurrentDbPathLabel.setFont( AppMain.smallFont );

    welcomePanel.add( defaultDbLabel );
    defaultDbLabel.setBounds(12, 292, 515, 20);
    defaultDbLabel.setFont( AppMain.smallFont );

    welcomePanel.add( defaultDbHintLabel );
    defaultDbHintLabel.setBounds(12, 306, 515, 20);
    defaultDbHintLabel.setFont( AppMain.smallFont );

    mainUserLabel.setText(Messages.messages.getMessage("MAINUSER" ));
    firstNameLabel.setText(Messages.messages.getMessage("FNAME" ));
    lastNameLabel.setText(Messages.messages.getMessage("LNAME" ));
    passwordLabel.setText(Messages.messages.getMessage("PASSWORD" ));
    firstLoginLabel.setText(Messages.messages.getMessage("FIRSTLOG" ));
    usualUserLabel.setText(Messages.messages.getMessage("USUALUSER" ));
    // Both labels stay empty unless the initial vendor is HSQL, DB2, Derby, InstantDB or MySQL.
    // For Oracle, SQL Server or PostgreSQL they show nothing, and if several checks match, the
    // last one sets the text.
    String concur    = "";
    String concurPath= "";

    if (initialDbType.isSameVendor(DatabaseVendor.hsql)) {
       concur = Messages.messages.getFormattedMessage("CONCURDB", hsqlName);
       // For HSQL the path line names hsqlDbPath when it is non-empty; otherwise a fixed message
       // is shown.
       if ( (hsqlDbPath != null) && (hsqlDbPath.length() != 0) ) {
          concurPath = Messages.messages.getFormattedMessage("CONCURDB01",
                                                 hsqlDbPath);
       } else {
          concurPath = Messages.messages.getMessage("CONCURDB1");
       }
    }
    // DB2, Derby, InstantDB and MySQL show the connection URL as the path line.
    if (initialDbType.isSameVendor(DatabaseVendor.db2)) {
       concur = Messages.messages.getFormattedMessage("CONCURDB", db2Name);
       concurPath = Messages.messages.getFormattedMessage("CONCURDB10",
                                                    this.connectionUrl);
    }

    if (initialDbType == DatabaseVendor.derby) {
       concur = Messages.messages.getFormattedMessage("CONCURDB", derbyName);
       concurPath = Messages.messages.getFormattedMessage("CONCURDB10",
                                                    this.connectionUrl);
    }

    if (initialDbType == DatabaseVendor.instantDb) {
       concur = Messages.messages.getFormattedMessage("CONCURDB", instantDbName);
       concurPath = Messages.messages.getFormattedMessage("CONCURDB10",
                                                    this.connectionUrl);
    }

    if (initialDbType == DatabaseVendor.mysql) {
       concur = Messages.messages.getFormattedMessage("CONCURDB", mysqlName);
       concurPath = Messages.messages.getFormattedMessage("CONCURDB10",
                                                    this.connectionUrl);
    }
    concurrentDbLabel.setText(concur);
    concurrentDbPathLabel.setText(concurPath);

    defaultDbLabel.setText(Messages.messages.getMessage("DEFDB" ));
    defaultDbHintLabel.setText(Messages.messages.getMessage("DEFDB1" ));

    firstNameField.setText(firstName);
    lastNameField.setText(lastName);
    // The welcome page becomes page 0.
    wizard.add( welcomePanel );
    // An empty or null workDir argument defaults to a "wdir" folder under AppMain.dataDir. A
    // separator is added only when dataDir lacks a trailing one, so with separator "/" both
    // "/data" and "/data/" give "/data/wdir".
    if (workDir == null || workDir.length() == 0) {
       if ( AppMain.dataDir.endsWith(AppMain.fileSeparator))
            workDir = AppMain.dataDir + "wdir";
                 else
            workDir = AppMain.dataDir + AppMain.fileSeparator + "wdir";
    }

    localEnvPanel.setBorder( bevelBorder );
    localEnvPanel.setLayout( null );
    localEnvPanel.setBounds(0, 0, 522, 333);

    localEnvLabel.setHorizontalAlignment( SwingConstants.CENTER );
    localEnvPanel.add( localEnvLabel );
    localEnvLabel.setBounds(12, 12, 498, 40);
    workDirLabel.setHorizontalAlignment( SwingConstants.LEFT );
    localEnvPanel.add( workDirLabel );
    workDirLabel.setBounds(12, 70, 498, 20);
    localEnvPanel.add( workDirField );
    workDirField.setBounds(12, 90, 390, 20);
    localEnvPanel.add( browseWorkDirButton );
    browseWorkDirButton.setBounds(414, 90, 100, 20);

    localEnvLabel.setText(Messages.messages.getMessage("LOCALENV" ));
    workDirLabel.setText(Messages.messages.getMessage("WORKDIR" ));
    // Shows the possibly defaulted local workDir; the workDir field takes it only when onFirst
    // reads this text field.
    workDirField.setText(workDir);
    browseWorkDirButton.setText(Messages.messages.getMessage("PARCOUR" ));

    driverPathLabel.setHorizontalAlignment( SwingConstants.LEFT );
    localEnvPanel.add( driverPathLabel );
    driverPathLabel.setBounds(12, 120, 498, 20);
    localEnvPanel.add( driverPathField );
    driverPathField.setBounds(12, 140, 390, 20);
    localEnvPanel.add( browseDriverButton );
    browseDriverButton.setBounds(414, 140, 100, 20);

    driverPathLabel.setText(Messages.messages.getMessage("DRIVERPATH" ));
    // Shown as given; browseDriverPath appends further entries to this text.
    driverPathField.setText(driverPath);
    browseDriverButton.setText(Messages.messages.getMessage( "PARCOUR" ));


    dbInterLabel.setHorizontalAlignment( SwingConstants.LEFT );
    localEnvPanel.add( dbInterLabel );
    dbInterLabel.setBounds(12, 170, 498, 20);

    dbInterLabel.setText(Messages.messages.getMessage("DBINTER" ));

    // Each radio's action command equals its displayed name, which is how dbTypeHandler tells the
    // radios apart.
    instantDbRadio.setText(instantDbName);
    instantDbRadio.setActionCommand(instantDbName);
    localEnvPanel.add( instantDbRadio );
    instantDbRadio.setBounds(130, 190, 100, 30);


    mysqlRadio.setText(mysqlName);
    mysqlRadio.setActionCommand(mysqlName);
    localEnvPanel.add( mysqlRadio );
    mysqlRadio.setBounds(20, 190, 100, 30);

    noDriverLabel.setText(Messages.messages.getMessage("NODBDRIVER" ));
    localEnvPanel.add( noDriverLabel );
    noDriverLabel.setBounds(20, 225, 490, 20);
    noDriverLabel.setFont( AppMain.smallFont );

    postgresRadio.setText(postgresName);
    postgresRadio.setActionCommand(postgresName);
    localEnvPanel.add( postgresRadio );
    postgresRadio.setBounds(20, 245, 100, 30);

    hsqlRadio.setText(hsqlName);
    hsqlRadio.setActionCommand(hsqlName);
    localEnvPanel.add( hsqlRadio );
    hsqlRadio.setBounds(240, 245, 90, 30);

    derbyRadio.setText(derbyName);
    derbyRadio.setActionCommand(derbyName);
    localEnvPanel.add( derbyRadio );
    derbyRadio.setBounds(340, 245, 150, 30);

    sqlServerRadio.setText(sqlServerName);
    sqlServerRadio.setActionCommand(sqlServerName);
    localEnvPanel.add( sqlServerRadio );
    sqlServerRadio.setBounds(130, 245, 100, 30);

    db2Radio.setText(db2Name);
    db2Radio.setActionCommand(db2Name);
    localEnvPanel.add( db2Radio );
    db2Radio.setBounds(20, 280, 100, 30);

    oracleRadio.setText(oracleName);
    oracleRadio.setActionCommand(oracleName);
    localEnvPanel.add( oracleRadio );
    oracleRadio.setBounds(130, 280, 100, 30);


    dbTypeGroup.add(db2Radio     );
    dbTypeGroup.add(sqlServerRadio);
    dbTypeGroup.add(oracleRadio   );
    dbTypeGroup.add(postgresRadio );
    dbTypeGroup.add(instantDbRadio);
    dbTypeGroup.add(mysqlRadio    );
    dbTypeGroup.add(hsqlRadio     );
    dbTypeGroup.add(derbyRadio    );
    db2Radio.setEnabled(false);
    sqlServerRadio.setEnabled(false);
    oracleRadio.setEnabled(false);
    postgresRadio.setEnabled(false);
    instantDbRadio.setEnabled(false);
    hsqlRadio.setEnabled(false);
    mysqlRadio.setEnabled(false);
    derbyRadio.setEnabled(false);
    
    try
    {
      Class driver_mysql   = null;
      db2Radio.setEnabled(true);
    }
    catch (Exception e)
    {
    }
    
    try
    {
      sqlServerRadio.setEnabled(true);
    }
    catch (Exception e)
    {
    }
    
    try
    {
      oracleRadio.setEnabled(true);
    }
    catch (Exception e)
    {
    }
    
    try
    {
      instantDbRadio.setEnabled(true);
    }
    catch (Exception e)
    {
    }
    
    try
    {
      postgresRadio.setEnabled(true);
    }
    catch (Exception e)
    {
    }
    
    try
    {
      hsqlRadio.setEnabled(true);
    }
    catch (Exception e)
    {
    }
    
    try
    {
      mysqlRadio.setEnabled(true);
    }
    catch (Exception e)
    {
    }
    
    try
    {
      derbyRadio.setEnabled(true);
    }
    catch (Exception e)
    {
    }

    // Each vendor block selects the radio of the starting vendor and loads its hint texts. If that
    // vendor matches initialDbType, the initial driver, URL, user and password are kept and the
    // qualifier keeps its current value. Otherwise that vendor's default values replace them.
    if ( this.dbType.isSameVendor(DatabaseVendor.db2)) {
       this.db2Radio.setSelected(true);
       this.exampleDriverClass = Messages.messages.getMessage( "DRDB2EX" );
       this.exampleUrl = Messages.messages.getMessage( "URLDB2EX" );
       this.exampleQualifier = Messages.messages.getMessage( "QUALIFIERDB2EX" );
       if (this.initialDbType.isSameVendor(DatabaseVendor.db2)) {
           this.driverClass = this.initialDriverClass;
           this.connectionUrl = this.initialUrl;
           this.password   = this.initialPassword;
           this.userId     = this.initialUserId;
       }
       else {
        this.driverClass = Messages.messages.getMessage( "DB2DRV" );
        this.connectionUrl = Messages.messages.getMessage("DB2URL");
        this.qualifier =Messages.messages.getMessage( "DB2QUALIFIER" );
        this.password   = "";
        this.userId     = "";
       }
    }

    // Derby takes the DB2 example driver and URL messages. When it is not the initial vendor, it
    // presets user "sqldesktop" and password "psw".
    if ( this.dbType.isSameVendor(DatabaseVendor.derby)) {
       this.derbyRadio.setSelected(true);
       this.exampleQualifier =Messages.messages.getMessage( "QUALIFIERCLOUDSCAPE" );
       this.exampleDriverClass = Messages.messages.getMessage( "DB2DRVEX");
       this.exampleUrl = Messages.messages.getMessage( "DB2URLEX");
       if (this.initialDbType.isSameVendor(DatabaseVendor.derby)) {
           this.driverClass = this.initialDriverClass;
           this.connectionUrl = this.initialUrl;
           this.password   = this.initialPassword;
           this.userId     = this.initialUserId;
       }
       else {
        this.driverClass = Messages.messages.getMessage( "DB2DRVEX" );
        this.connectionUrl =  Messages.messages.getMessage( "DB2URLEX");
        this.password   =   "psw";
        this.qualifier = Messages.messages.getMessage( "DB2QUALIFIER" );
        this.userId    =  "sqldesktop";
       }
    }
    // SQL Server and DB2 default branches set a vendor qualifier from messages. Oracle leaves the
    // qualifier as it is, and PostgreSQL, InstantDB, MySQL and HSQL clear it.
    if ( this.dbType.isSameVendor(DatabaseVendor.sqlServer))  {
       this.sqlServerRadio.setSelected(true);
       this.exampleDriverClass = Messages.messages.getMessage( "DRSQLSERVEREX" );
       this.exampleUrl = Messages.messages.getMessage( "URLSQLSERVEREX");
       this.exampleQualifier = Messages.messages.getMessage( "QUALIFIERSQLSER" );
       if (this.initialDbType.isSameVendor(DatabaseVendor.sqlServer)) {
           this.driverClass = this.initialDriverClass;
           this.connectionUrl = this.initialUrl;
           this.password   = this.initialPassword;
           this.userId     = this.initialUserId;
       }
       else {
        this.driverClass = Messages.messages.getMessage( "SQLSERVERDRV");
        this.connectionUrl =  Messages.messages.getMessage( "SQLSERVERURL" );
        this.qualifier =  Messages.messages.getMessage( "SQLSERVERQUALIFIER" );
        this.password   = "";
        this.userId     = "";
       }
    }
    if ( this.dbType.isSameVendor(DatabaseVendor.oracle)) {
       this.oracleRadio.setSelected(true);
       this.exampleDriverClass = Messages.messages.getMessage( "DRORACLEEX" );
       this.exampleUrl =Messages.messages.getMessage( "URLORACLEEX" );
       this.exampleQualifier = Messages.messages.getMessage( "QUALIFIEREX" );
       if (this.initialDbType.isSameVendor(DatabaseVendor.oracle)) {
           this.driverClass = this.initialDriverClass;
           this.connectionUrl = this.initialUrl;
           this.password   = this.initialPassword;
           this.userId     = this.initialUserId;
       }
       else {
        this.driverClass =  Messages.messages.getMessage( "ORACLEDRV" );
        this.connectionUrl = Messages.messages.getMessage( "ORACLEURL" );
        this.password   = "";
        this.userId     = "";
       }
    }
    if ( this.dbType.isSameVendor(DatabaseVendor.postgreSql)) {
       this.postgresRadio.setSelected(true);
       this.exampleDriverClass = Messages.messages.getMessage( "DRPOSTGRESQLEX" );
       this.exampleUrl = Messages.messages.getMessage( "URLPOSTGRESQLEX" );
       this.exampleQualifier = Messages.messages.getMessage( "QUALIFIERMYSQL" );
       if (this.initialDbType.isSameVendor(DatabaseVendor.postgreSql)) {
           this.driverClass = this.initialDriverClass;
           this.connectionUrl = this.initialUrl;
           this.password   = this.initialPassword;
           this.userId     = this.initialUserId;
       }
       else {
        this.driverClass =  Messages.messages.getMessage( "POSTGRESQLDRV" );
        this.connectionUrl =  Messages.messages.getMessage( "POSTGRESQLURL" );
        this.password   = "";
        this.userId     = "";
        this.qualifier = "";
       }
    }

    if ( this.dbType.isSameVendor(DatabaseVendor.instantDb) ) {
       this.instantDbRadio.setSelected(true);
       this.exampleDriverClass = Messages.messages.getMessage( "DRINSTANTDBEX" );
       this.exampleUrl = Messages.messages.getMessage( "URLINSTANTDBEX" );
       this.exampleQualifier = Messages.messages.getMessage( "QUALIFIERACC" );
       if (this.initialDbType.isSameVendor(DatabaseVendor.instantDb)) {
           this.driverClass = this.initialDriverClass;
           this.connectionUrl = this.initialUrl;
           this.password   = this.initialPassword;
           this.userId     = this.initialUserId;
       }
       else {
        // The URL is the INSTANTDBURL message, dataDir, a separator, "idb", a separator and the
        // URLIDB message. With dataDir "/data" and separator "/", the middle part is "/data/idb/".
        this.driverClass =  Messages.messages.getMessage( "INSTANTDBDRV" );
        this.connectionUrl =  Messages.messages.getMessage( "INSTANTDBURL" )
                      + AppMain.dataDir + AppMain.fileSeparator + "idb"
                      + AppMain.fileSeparator
                      + Messages.messages.getMessage("URLIDB");
        this.password   = "";
        this.userId     = "";
        this.qualifier = "";
       }
    }
    if ( this.dbType.isSameVendor(DatabaseVendor.mysql)) {
       this.mysqlRadio.setSelected(true);
       this.exampleDriverClass = Messages.messages.getMessage( "DRMYSQLEX" );
       this.exampleUrl = Messages.messages.getMessage( "URLMYSQLEX" );
       this.exampleQualifier = Messages.messages.getMessage( "QUALIFIERMYSQL" );
       if (this.initialDbType.isSameVendor(DatabaseVendor.mysql)) {
           this.driverClass = this.initialDriverClass;
           this.connectionUrl = this.initialUrl;
           this.password   = this.initialPassword;
           this.userId     = this.initialUserId;
       }
       else {
        this.driverClass = Messages.messages.getMessage( "MYSQLDRV" );
        this.connectionUrl = Messages.messages.getMessage( "MYSQLURL" );
        this.password   = "";
        this.userId     = "";
        this.qualifier = "";
       }
    }

    // HSQL defaults use user "sa" and an empty password, the pair the controller checks for when
    // HSQL is chosen on finish.
    if ( this.dbType.isSameVendor(DatabaseVendor.hsql)) {
       this.hsqlRadio.setSelected(true);
       this.exampleDriverClass = Messages.messages.getMessage( "DRHSQLEX" );
       this.exampleUrl = Messages.messages.getMessage( "URLHSQLEX" );
       this.exampleQualifier = Messages.messages.getMessage( "QUALIFIERHSQL" );
       if (this.initialDbType.isSameVendor(DatabaseVendor.hsql)) {
           this.driverClass = this.initialDriverClass;
           this.connectionUrl = this.initialUrl;
           this.password   = this.initialPassword;
           this.userId     = this.initialUserId;
       }
       else {
        this.driverClass = Messages.messages.getMessage( "HSQLDRV" );
        this.connectionUrl = Messages.messages.getMessage( "HSQLURL" )
                               + AppMain.dataDir + AppMain.fileSeparator
                               + Messages.messages.getMessage("URLHSQL")
                               + AppMain.fileSeparator
                               + Messages.messages.getMessage("URLHSQL1");
        this.password   = "";
        this.userId     = "sa";
        this.qualifier = "";
      }
    }
    // Shows the values the vendor block settled on, replacing those set near the top of the
    // constructor.
    driverField.setText(this.driverClass );
    urlField.setText(this.connectionUrl);
    dbPasswordField.setText(this.password);
    userIdField.setText(this.userId);
    qualifierField.setText(this.qualifier);
    localEnvPanel.add(Box.createVerticalStrut(100));
    // The local environment page becomes page 1.
    wizard.add( localEnvPanel );

    credentialsPanel.setBorder( bevelBorder );
    credentialsPanel.setLayout( null );
    credentialsPanel.setBounds(0, 0, 522, 333);

    connectionPanel.setBorder( lineBorder );
    connectionPanel.setLayout( null );


    credentialsPanel.add( connectionPanel );
    connectionPanel.setBounds(6, 24, 513, 200);

    connectionPanel.add( driverLabel );
    driverLabel.setBounds(4, 5, 120, 20);
    connectionPanel.add( driverField );
    driverField.setBounds(130, 5, 375, 20);
    connectionPanel.add( driverDescription );
    driverDescription.setFont( AppMain.smallFont );
    driverDescription.setBounds(4, 26, 498, 15);
    driverDescription.setLineWrap( true );
    driverDescription.setWrapStyleWord( true );
    driverDescription.setEditable( false );
    driverDescription.setBackground( Color.lightGray);

    connectionPanel.add( urlLabel );
    urlLabel.setBounds(4, 45, 120, 20);
    connectionPanel.add( urlField );
    urlField.setBounds(4, 65, 498, 20);
    connectionPanel.add( urlDescription );
    urlDescription.setBounds(4, 90, 498, 35);
    urlDescription.setFont( AppMain.smallFont );
    urlDescription.setLineWrap( true );
    urlDescription.setWrapStyleWord( true );
    urlDescription.setEditable( false );
    urlDescription.setBackground( Color.lightGray);

    connectionPanel.add( qualifierLabel );
    connectionPanel.add( qualifierDescription );
    connectionPanel.add( qualifierField );
    qualifierLabel.setBounds(4, 130, 100, 20);
    qualifierField.setBounds(130, 130, 375, 20);
    qualifierDescription.setBounds(4, 150, 508, 15);
    qualifierDescription.setFont( AppMain.smallFont );
    connectionPanel.add( timeoutLabel );
    timeoutLabel.setBounds(4, 175, 230, 20);
    connectionPanel.add( timeoutField );
    timeoutField.setBounds(240, 175, 120, 20);

    dbConnectLabel.setHorizontalAlignment( SwingConstants.CENTER );
    credentialsPanel.add( dbConnectLabel );
    dbConnectLabel.setBounds(0, 0, 510, 20);

    dbConnectPanel.setBorder( lineBorder );
    dbConnectPanel.setLayout( null );
    credentialsPanel.add( dbConnectPanel );
    dbConnectPanel.setBounds(6, 234, 513, 62);

    dbConnectPanel.add( userIdLabel );
    userIdLabel.setBounds(4, 6, 108, 20);
    dbConnectPanel.add( userIdField );
    userIdField.setBounds(144, 6, 361, 20);
    dbConnectPanel.add( passwordLabel2 );
    passwordLabel2.setBounds(4, 36, 120, 20);
    dbConnectPanel.add( dbPasswordField );
    dbPasswordField.setBounds(144, 36, 361, 20);

    // A timeout of 20 is shown as "20"; the controller parses it back on finish.
    timeoutField.setText((new Integer(queryTimeout)).toString());

    dbConnectLabel.setText(Messages.messages.getMessage("DBCONNECT" ));
    driverLabel.setText(Messages.messages.getMessage("DBDRIVER" ));
    urlLabel.setText(Messages.messages.getMessage( "URLCON" ));
    qualifierLabel.setText(Messages.messages.getMessage( "QUALIFIER" ));
    timeoutLabel.setText(Messages.messages.getMessage( "QTIMEOUT" ));

    userIdLabel.setText(Messages.messages.getMessage("USERID" ));
    passwordLabel2.setText(Messages.messages.getMessage("PASSWORD" ));

    credentialsPanel.add( readParamLabel );
    readParamLabel.setBounds(12, 300, 515, 20);

    readParamLabel.setText(Messages.messages.getMessage("READPARAM" ));
    readParamLabel.setFont( AppMain.smallFont );

    // The credentials page becomes page 2, the page the controller calls dbPage.
    wizard.add( credentialsPanel );

    // Must follow the three wizard.add calls, since WizardController's constructor fetches pages 0
    // to 2.
    wizardListener              = new WizardController( this, wizard );
    wizard.setController( wizardListener );

    // The wizard's navigation buttons are AWT Buttons, so their labels are set with setLabel.
    Button button1              = wizard.cancelButton;
    button1.setLabel(Messages.messages.getMessage("CANCEL" ));
    button1                     = wizard.finishButton;
    button1.setLabel(Messages.messages.getMessage("FINISH" ));
    button1                     = wizard.helpButton;
    button1.setLabel(Messages.messages.getMessage("HELP" ));
    button1                     = wizard.nextButton;
    button1.setLabel(Messages.messages.getMessage("NEXT" ));
    button1                     = wizard.previousButton;
    button1.setLabel(Messages.messages.getMessage("PREVIOUS" ));

    ActionListener buttonHandler =
       new ActionListener()
       {
          // Dispatches on the event source; a source that is neither browse button does nothing.
          public final void actionPerformed( ActionEvent evt )
          {
             Object object = evt.getSource();
             if ( object == browseWorkDirButton )
                browseWorkDir( evt );
             if ( object == browseDriverButton )
                browseDriverPath( evt );
          }
       };
    // Closing the window counts as a cancel: cancelled is set and finishListener gets id 1 with
    // command "Cancel", as WizardController.onLast sends. The event's source is this adapter, not
    // the dialog.
    addWindowListener( new WindowAdapter()
    {
       public final void windowClosing( WindowEvent evt )
       {
          Object object = evt.getSource();
          if ( object == ConnectionWizardDialog.this )
             {
                 cancelled = true;
                 ActionEvent finishEvent =
                 new ActionEvent( this, 1,
                                  "Cancel" );
                 finishListener.actionPerformed(finishEvent);
             }
       }
    } );

    browseWorkDirButton.addActionListener( buttonHandler );
    browseDriverButton.addActionListener( buttonHandler );

    ActionListener dbTypeHandler =
      new ActionListener()
      {
         // Reacts to a vendor radio click by loading that vendor's hint texts and either the
         // initial values, when it is the initial vendor, or its defaults. Only the fields change.
         // The text fields are refreshed from them when the connection page is next shown, so
         // returning there after a vendor change replaces what was typed earlier.
         public final void actionPerformed( ActionEvent e )
         {
            if ( e.getActionCommand().equals(db2Name) )
            {
                  exampleDriverClass = Messages.messages.getMessage("DRDB2EX");
                  exampleUrl = Messages.messages.getMessage( "URLDB2EX" );
                  exampleQualifier = Messages.messages.getMessage( "QUALIFIERDB2EX" );
                  if (initialDbType.isSameVendor(DatabaseVendor.db2)) {
                        driverClass = initialDriverClass;
                        connectionUrl = initialUrl;
                        password   = initialPassword;
                        ConnectionWizardDialog.this.userId     = initialUserId;
                  }
                  else {
                        driverClass = Messages.messages.getMessage( "DB2DRV" );
                        connectionUrl = Messages.messages.getMessage("DB2URL");
                        ConnectionWizardDialog.this.qualifier = Messages.messages.getMessage("DB2QUALIFIER");
                        password   = "";
                        ConnectionWizardDialog.this.userId     = "";
                  }
            }

            if ( e.getActionCommand().equals(derbyName) )
            {
                  exampleDriverClass = Messages.messages.getMessage("DB2DRVEX");
                  exampleUrl = Messages.messages.getMessage( "DB2URLEX" );
                  exampleQualifier = Messages.messages.getMessage( "QUALIFIERDB2EX" );
                  if (initialDbType.isSameVendor(DatabaseVendor.derby)) {
                        driverClass = initialDriverClass;
                        connectionUrl = initialUrl;
                        password   = initialPassword;
                        ConnectionWizardDialog.this.userId     = initialUserId;
                  }
                  else {
                      ServerNameDialog w = new ServerNameDialog(ownerFrame);
                      driverClass = Messages.messages.getMessage( "DB2DRVEX" );
                      connectionUrl = Messages.messages.getMessage( "DB2URLEX" );
                      String sn = w.showAndGet();
                      if (sn != null)
                          connectionUrl = new StringBuffer("jdbc:derby://")
                                              .append(sn)
                                              .append(":1527/DESKTPDB")
                                              .toString();
                      password =  "psw";
                      ConnectionWizardDialog.this.userId = "sqldesktop";
                      ConnectionWizardDialog.this.qualifier = "SQLDESKT";
                   }
             }

            if ( e.getActionCommand().equals(oracleName) )
            {
                  exampleDriverClass = Messages.messages.getMessage( "DRORACLEEX" );
                  exampleUrl =Messages.messages.getMessage( "URLORACLEEX" );
                  exampleQualifier = Messages.messages.getMessage( "QUALIFIEREX" );
                  if (initialDbType.isSameVendor(DatabaseVendor.oracle)) {
                        driverClass = initialDriverClass;
                        connectionUrl = initialUrl;
                        password   = initialPassword;
                        ConnectionWizardDialog.this.userId     = initialUserId;
                  }
                  else {
                        driverClass =  Messages.messages.getMessage( "ORACLEDRV" );
                        connectionUrl = Messages.messages.getMessage( "ORACLEURL" );
                        password   = "";
                        ConnectionWizardDialog.this.userId     = "";
                        ConnectionWizardDialog.this.qualifier = "";
                  }
             }
             if ( e.getActionCommand().equals(mysqlName) )
            {
                  exampleDriverClass = Messages.messages.getMessage( "DRMYSQLEX" );
                  exampleUrl = Messages.messages.getMessage( "URLMYSQLEX" );
                  exampleQualifier = Messages.messages.getMessage( "QUALIFIERMYSQL" );
                  if (initialDbType.isSameVendor(DatabaseVendor.mysql)) {
                        driverClass = initialDriverClass;
                        connectionUrl = initialUrl;
                        password   = initialPassword;
                        ConnectionWizardDialog.this.userId     = initialUserId;
                  }
                  else {
                        driverClass = Messages.messages.getMessage( "MYSQLDRV" );
                        connectionUrl = Messages.messages.getMessage( "MYSQLURL" );
                        password   = "";
                        ConnectionWizardDialog.this.userId     = "";
                        ConnectionWizardDialog.this.qualifier = "";
                  }
             }
             // Rebuilds the same data-directory URL as the constructor's HSQL default, with user
             // "sa" and an empty password.
             if ( e.getActionCommand().equals(hsqlName) )
            {
                  exampleDriverClass = Messages.messages.getMessage( "DRHSQLEX" );
                  exampleUrl = Messages.messages.getMessage( "URLHSQLEX" );
                  exampleQualifier = Messages.messages.getMessage( "QUALIFIERHSQL" );
                  if (initialDbType.isSameVendor(DatabaseVendor.hsql)) {
                        driverClass = initialDriverClass;
                        connectionUrl = initialUrl;
                        password   = initialPassword;
                        ConnectionWizardDialog.this.userId     = initialUserId;
                  }
                  else {
                        driverClass = Messages.messages.getMessage( "HSQLDRV" );
                        connectionUrl = Messages.messages.getMessage( "HSQLURL" )
                                       + AppMain.dataDir + AppMain.fileSeparator
                                       + Messages.messages.getMessage("URLHSQL")
                                       + AppMain.fileSeparator
                                       + Messages.messages.getMessage("URLHSQL1");
                        password   = "";
                        ConnectionWizardDialog.this.userId     = "sa";
                        ConnectionWizardDialog.this.qualifier = "";
                  }
             }
             if ( e.getActionCommand().equals(sqlServerName) )
            {
                  exampleDriverClass = Messages.messages.getMessage( "DRSQLSERVEREX");
                  exampleUrl = Messages.messages.getMessage( "URLSQLSERVEREX" );
                  exampleQualifier = Messages.messages.getMessage( "QUALIFIERSQLSER" );
                  if (initialDbType.isSameVendor(DatabaseVendor.sqlServer)) {
                        driverClass = initialDriverClass;
                        connectionUrl = initialUrl;
                        password   = initialPassword;
                        ConnectionWizardDialog.this.userId     = initialUserId;
                  }
                  else {
                        driverClass =  Messages.messages.getMessage( "SQLSERVERDRV" );
                        connectionUrl =Messages.messages.getMessage( "SQLSERVERURL" );
                        ConnectionWizardDialog.this.qualifier = Messages.messages.getMessage( "SQLSERVERQUALIFIER" );
                        password   = "";
                        ConnectionWizardDialog.this.userId     = "";
                  }
             }
             if ( e.getActionCommand().equals(postgresName) )
            {
                  exampleDriverClass = Messages.messages.getMessage( "DRPOSTGRESQLEX" );
                  exampleUrl = Messages.messages.getMessage( "URLPOSTGRESQLEX" );
                  exampleQualifier = Messages.messages.getMessage( "QUALIFIERACC" );
                  if (initialDbType.isSameVendor(DatabaseVendor.postgreSql)) {
                        driverClass = initialDriverClass;
                        connectionUrl = initialUrl;
                        password   = initialPassword;
                        ConnectionWizardDialog.this.userId     = initialUserId;
                  }
                  else {
                        driverClass =  Messages.messages.getMessage( "POSTGRESQLDRV" );
                        connectionUrl =  Messages.messages.getMessage( "POSTGRESQLURL" );
                        password   = "";
                        ConnectionWizardDialog.this.userId     = "";
                        ConnectionWizardDialog.this.qualifier = "";
                  }
             }
             if ( e.getActionCommand().equals(instantDbName) ) {
                  exampleDriverClass = Messages.messages.getMessage( "DRINSTANTDBEX" );
                  exampleUrl = Messages.messages.getMessage( "URLINSTANTDBEX" );
                  exampleQualifier = Messages.messages.getMessage( "QUALIFIERACC" );
                  if (initialDbType.isSameVendor(DatabaseVendor.instantDb)) {
                        driverClass =  initialDriverClass;
                        connectionUrl = initialUrl;
                        password   = initialPassword;
                        ConnectionWizardDialog.this.userId     = initialUserId;
                  } else {
                        driverClass =  Messages.messages.getMessage( "INSTANTDBDRV" );
                        connectionUrl =  Messages.messages.getMessage( "INSTANTDBURL" )
                                      + AppMain.dataDir + AppMain.fileSeparator + "idb"
                                      + AppMain.fileSeparator
                                      +Messages.messages.getMessage("URLIDB");
                        password   = "";
                        ConnectionWizardDialog.this.userId     = "";
                        ConnectionWizardDialog.this.qualifier = "";
                  }
             }
       }
    };
    // All eight radios share dbTypeHandler.
    db2Radio.addActionListener( dbTypeHandler );
    hsqlRadio.addActionListener( dbTypeHandler );
    oracleRadio.addActionListener( dbTypeHandler );
    sqlServerRadio.addActionListener( dbTypeHandler );
    derbyRadio.addActionListener( dbTypeHandler );
    mysqlRadio.addActionListener( dbTypeHandler );
    instantDbRadio.addActionListener( dbTypeHandler );
    postgresRadio.addActionListener( dbTypeHandler );
 }

 /**
  * Sets only exampleQualifier, from whichever vendor radio is selected. The button group allows at
  * most one match; with none selected the value is left as it was. Reached through
  * refreshQualifier.
  */
 private void updateExampleQualifier() {
         if (db2Radio.isSelected() )
            exampleQualifier = Messages.messages.getMessage( "QUALIFIERDB2EX" );
         if (derbyRadio.isSelected() )
            exampleQualifier = Messages.messages.getMessage( "QUALIFIERCLOUDSCAPE" );
         if (sqlServerRadio.isSelected() )
            exampleQualifier = Messages.messages.getMessage( "QUALIFIERSQLSER" );
         if (oracleRadio.isSelected() )
            exampleQualifier = Messages.messages.getMessage( "QUALIFIEREX" );
         if (postgresRadio.isSelected() )
            exampleQualifier = Messages.messages.getMessage( "QUALIFIERMYSQL" );
         if (instantDbRadio.isSelected() )
            exampleQualifier = Messages.messages.getMessage( "QUALIFIERACC" );
         if (hsqlRadio.isSelected() )
            exampleQualifier = Messages.messages.getMessage( "QUALIFIERHSQL" );
         if (mysqlRadio.isSelected() )
            exampleQualifier = Messages.messages.getMessage( "QUALIFIERMYSQL" );
 }

 /**
  * Grows the window so its content area keeps the size set before it became displayable. The size
  * is read before super.addNotify and the insets after. For example, 546 x 392 with insets left 4,
  * right 4, top 30 and bottom 4 becomes 554 x 426, and the dialog is centred at that size.
  */
 public final void addNotify()
 {
    Dimension size = getSize();

    super.addNotify();

    // A later addNotify, after the peer is recreated, returns here without growing the window
    // again.
    if ( sizeAdjusted )
       return;
    sizeAdjusted     = true;

    Insets insets    = getInsets();
    setSize( insets.left + insets.right  + size.width,
             insets.top  + insets.bottom + size.height );
    AppMain.centerDialog( insets.left + insets.right  + size.width,
                           insets.top  + insets.bottom + size.height, this );
 }

 /**
  * keepValues follows the item's state: SELECTED sets it true and any other change sets it false.
  */
 public final void itemStateChanged( ItemEvent e )
 {
    if (e.getStateChange() == ItemEvent.SELECTED) {
        keepValues = true;
        return;
    } else {
       keepValues = false;
    }
 }

 public final void setVisible( boolean visible )
 {
    super.setVisible( visible );

 }

 /**
  * Opens a directory chooser. On approval, the chosen directory, or the parent of a chosen
  * non-directory, goes into workDirField; a cancel leaves the field unchanged. The workDir field
  * reads it only in onFirst.
  */
 public final void browseWorkDir( ActionEvent event )
 {
        JFileChooser browser = new JFileChooser();
        browser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        browser.setApproveButtonText(Messages.messages.getMessage("OK" ));
        browser.setDialogTitle(Messages.messages.getMessage("SELECTW" ));

        int returnValue = browser.showOpenDialog( this );
        if (returnValue == JFileChooser.APPROVE_OPTION)
        {
              File f = browser.getSelectedFile();
              String p;
              if (f.isDirectory())
                p = f.getPath();
              else
                p = f.getParent();
              workDirField.setText(p);
        }
 }

 /**
  * Appends the chosen file's path to driverPathField as a semicolon-separated list, adding ";"
  * first unless the text is empty or already ends with one. "a.jar" plus "/lib/b.jar" gives
  * "a.jar;/lib/b.jar", "a.jar;" gives the same, and empty text gives "/lib/b.jar".
  */
 public final void browseDriverPath( ActionEvent event )
 {
        JFileChooser browser = new JFileChooser();
        browser.setApproveButtonText(Messages.messages.getMessage( "OK" ));
        browser.setDialogTitle(Messages.messages.getMessage("SELECTD" ));

        int returnValue = browser.showOpenDialog( this );
        if (returnValue == JFileChooser.APPROVE_OPTION)
        {
              File f = browser.getSelectedFile();
              String p = f.getPath();
              String  path = driverPathField.getText();
              if ((path != null) &&
                  (path.length() != 0) && (!path.endsWith(";"))) {
                    path = path + ";";
              }
              p = path + p;
              driverPathField.setText(p);
        }
 }

 /**
  * Static entry point that lets WizardController run the private example-qualifier update; the
  * controller calls it when moving to the connection page.
  */
 public static final void refreshQualifier(ConnectionWizardDialog target)
 {
     target.updateExampleQualifier();
 }
}
