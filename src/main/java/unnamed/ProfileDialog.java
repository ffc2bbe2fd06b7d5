/*
 * Collects a user profile, or a new room in mode 3, in a modal wizard and saves the choices into
 * the FileStorage passed in, into access-right rows and template items, and for new users into
 * room and container items. The constructor builds only the pages the mode needs and installs an
 * anonymous NavigatorControls. List listeners keep the shared fields accessRight, accessType, type
 * and compression in step with the selections, and onFirst reads those fields, checks the mail
 * page and writes everything. The caller builds the dialog, calls showDialog, which blocks while
 * the dialog is visible, and then reads result and, for a room, resultItem and resultList.
 */
package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//*
//* A dialog window to enter a user's characteristics or modify them for a new
//*  administrator or user or when modifying a valid one. The parameters are
//*
//*	* the parent dialog
//*	* a FileStorage entry as input, also used as structure to return the values
//*	* a first name string
//*	* a last name string
//*	* a user level
//*	* an access right value, the user's role within the product
//*	* a storage type value
//*	* a compression or crypting value
//*	* a table access Boolean if the database is used
//*	* the dialog mode
//*	* a DB session object
//*

public final class ProfileDialog extends JDialog implements ActionListener {

  public JFrame parentFrame;
  public FileStorage storage; //work table
  public DbItem dbItem = null; //object to read from table AccessRight
  public DbSession session; // a DB session object
  /**
   * Returned by showDialog. It stays 0 after a completed save and becomes -1 through onLast,
   * through a failed profile write, and when creation mode finds the user already exists.
   */
  public int result = 0; //final result code
  /**
   * The code also uses 2, which edits templates with Next disabled on the name page, and 4, which
   * adds only the mail page to the wizard.
   */
  public int mode; //0 Modification, 3 Room creation, 1 Creation
  /**
   * Set by the first addNotify so the window insets are added to the size only once.
   */
  public boolean notified = false;
  /**
   * Also guards against reentry. onFirst returns at once while the count is 1 or more, and each
   * failed check there resets it to 0 so onFirst can run again. updateTitle shows the count and
   * increments it.
   */
  private int busyCount = 0; //for title update
  /**
   * Holds 0 or 1. The access-right list sets it (index 1 gives 1) and onFirst saves it with
   * storage.setCount.
   */
  public int accessRight; //access right value
  /**
   * In modes 0 and 4, onFirst compares it with type, and any difference decides how applyItem
   * moves the user's files.
   */
  public String initialType; //initial type value
  public String type; //type value
  public String compression; //compression value
  public String originalCompression; //original compression value
  public boolean dbEnabled; //database support flag
  /**
   * Holds "p" or "f" from the protocol list. In modes 0 and 4 the constructor replaces it with the
   * data id key of the retrieved access row, and it is written to new or changed access rows.
   */
  public String accessType = "p"; //access type for table AccessRight
  /**
   * Base folder for the trash and bcase directories, the container items and the template temp
   * files; initDefaults takes it from AppMain.dataDirAlt.
   */
  public String altDataDir = ""; //alternate data storage directory
  /**
   * Starts as AppMain.dataDir or the storage's base dir. It is replaced by the directory field
   * text when onFirst starts and is finally saved with storage.setName.
   */
  public String rootPath = ""; //type root path
  /**
   * The root at construction time; onFirst compares it with rootPath to choose the applyItem call.
   */
  public String originalRoot = ""; //original type root path
  /**
   * Platform default root plus a name and vendor suffix, built by initDefaults; it is shown
   * instead of rootPath when the storage type is "8".
   */
  public String defaultPath = ""; //default database root path
  /**
   * Five template slots, filled by buildItemSlots and replaced by the edit dialog's item; onFirst
   * stores their keys in the profile.
   */
  public DocumentItem items[] = new DocumentItem[5]; //template items
  public String storeProtocol = ""; //current store protocol name
  public String storeDetail = ""; //current store protocol detail
  public String transportProtocol = ""; //current transport protocol name
  public String transportDetail = ""; //current transport protocol detail
  public String storeUserName = ""; //current store user name
  public String transportUserName = ""; //current transport user name
  public String mailUserId = ""; //current mail user id
  public String password = ""; //current mail password
  /**
   * Both roots seed defaultPath, chosen by Platform.isWindows in initDefaults and isActionEnabled.
   */
  public String windowsRoot = "c:\\localfiles"; //Windows default directory
  public String unixRoot = "/opt/localfiles"; //Unix default directory
  public DocumentItem roomItem = null; //DocumentItem for a room as container
  public DocumentItem resultItem = null; //the room created in mode 3
  public NodeList resultList = null; //its content, shown first after the creation
  public DocumentItem trashItem = null; //DocumentItem for a trash as container
  public DocumentItem bcaseItem = null; //DocumentItem for bcase
  public DocumentItem bcaseRootItem = null; //DocumentItem for bcase in user directory
  public DocumentItem emailInItem = null; //DocumentItem for email temporary storage extracts
  public DocumentItem emailOutItem = null; //DocumentItem for email temporary storage drafts
  public DocumentItem emailLogItem = null; //DocumentItem for email log
  /**
   * Slot being edited by editDialog, 0 to 4, and -1 while no edit is open; actionPerformed uses it
   * to know which row to refresh.
   */
  public int editIndex = -1; //edit row number
  /**
   * Cleared when mode 1 cannot generate a user number; showDialog then returns -1 without showing
   * anything.
   */
  public boolean canShow = true; //internal error flag
  public PageWizard wizard = new PageWizard();
  public JPanel namePanel = new JPanel();
  public JLabel titleLabel = new JLabel();
  public JLabel firstNameLabel = new JLabel();
  public JLabel firstNameValueLabel = new JLabel();
  public JTextField firstNameField = new JTextField();
  public JPanel nameInputPanel = new JPanel();
  public JLabel lastNameLabel = new JLabel();
  public JLabel lastNameValueLabel = new JLabel();
  public JTextField lastNameField = new JTextField();
  public JLabel listHeaderLabel = new JLabel();
  public JLabel listHeaderLabel2 = new JLabel();
  public JPanel slot1Panel = new JPanel();
  public JLabel slot1NameLabel = new JLabel();
  public JLabel slot1KeyLabel = new JLabel();
  public JLabel slot1IdLabel = new JLabel();
  public JLabel slot1TbcLabel = new JLabel();
  public JButton slot1Button = new JButton();
  public JPanel slot1ButtonPanel = new JPanel();
  public JPanel slot2Panel = new JPanel();
  public JLabel slot2NameLabel = new JLabel();
  public JLabel slot2KeyLabel = new JLabel();
  public JLabel slot2IdLabel = new JLabel();
  public JLabel slot2TbcLabel = new JLabel();
  public JButton slot2Button = new JButton();
  public JPanel slot2ButtonPanel = new JPanel();
  public JPanel slot3Panel = new JPanel();
  public JLabel slot3NameLabel = new JLabel();
  public JLabel slot3KeyLabel = new JLabel();
  public JLabel slot3IdLabel = new JLabel();
  public JLabel slot3TbcLabel = new JLabel();
  public JButton slot3Button = new JButton();
  public JPanel slot3ButtonPanel = new JPanel();
  public JPanel slot4Panel = new JPanel();
  public JLabel slot4NameLabel = new JLabel();
  public JLabel slot4KeyLabel = new JLabel();
  public JLabel slot4IdLabel = new JLabel();
  public JLabel slot4TbcLabel = new JLabel();
  public JButton slot4Button = new JButton();
  public JPanel slot4ButtonPanel = new JPanel();
  public JPanel slot5Panel = new JPanel();
  public JLabel slot5NameLabel = new JLabel();
  public JLabel slot5KeyLabel = new JLabel();
  public JLabel slot5IdLabel = new JLabel();
  public JLabel slot5TbcLabel = new JLabel();
  public JButton slot5Button = new JButton();
  public JPanel slot5ButtonPanel = new JPanel();
  public JLabel prefixLabel = new JLabel();
  public JPanel accessPanel = new JPanel();
  public JLabel roomLabel = new JLabel();
  public JTextField roomField = new JTextField();
  public JPanel accessGroupPanel = new JPanel();
  public AlignedLabel accessRightLabel;
  public JList accessRightList = new JList();
  public AlignedLabel protocolLabel;
  public JList protocolList = new JList();
  public JPanel storagePanel = new JPanel();
  public AlignedLabel storageTypeLabel;
  public JList storageTypeList = new JList();
  public JPanel storageDirPanel = new JPanel();
  public JLabel storageDirLabel = new JLabel();
  public JTextField storageDirField = new JTextField();
  public JButton browseButton = new JButton();
  public JPanel browseButtonPanel = new JPanel();
  public AlignedLabel storeModeLabel;
  public JList compressList = new JList();
  public JLabel compressValueLabel = new JLabel();
  public JPanel programPanel = new JPanel();
  public JLabel programLabel = new JLabel();
  public JTextField programField = new JTextField();
  public JButton programButton = new JButton();
  public JPanel programButtonPanel = new JPanel();
  public JPanel mailPanel = new JPanel();
  public JLabel mailTitleLabel = new JLabel();
  public JPanel storePanel = new JPanel();
  public JLabel storeUserLabel = new JLabel();
  public JTextField storeUserField = new JTextField();
  public JLabel storeProtocolLabel = new JLabel();
  public JPanel storeProtocolPanel = new JPanel();
  public JLabel storeProtocolValue = new JLabel();
  public JButton storeButton = new JButton();
  public JPanel transportPanel = new JPanel();
  public JLabel transportUserLabel = new JLabel();
  public JTextField transportUserField = new JTextField();
  public JLabel transportProtocolLabel = new JLabel();
  public JPanel transportProtocolPanel = new JPanel();
  public JLabel transportProtocolValue = new JLabel();
  public JButton transportButton = new JButton();
  public JPanel mailUserPanel = new JPanel();
  public JLabel mailUserLabel = new JLabel();
  public JTextField mailUserField = new JTextField();
  public JLabel passwordLabel = new JLabel();
  public JPasswordField passwordField = new JPasswordField();
  public RoundedLineBorder roundedBorder = new RoundedLineBorder();
  public DoubleBorder doubleBorder = new DoubleBorder();
  public PanelBorder innerBorder = new PanelBorder();
  public PanelBorder contentBorder = new PanelBorder();
  public ColoredBevelBorder bevelBorder = new ColoredBevelBorder();
  public EmptyTitledBorder storeBorder = new EmptyTitledBorder();
  public EmptyTitledBorder transportBorder = new EmptyTitledBorder();
  public VectorListModel accessRightModel = new VectorListModel();
  public VectorListModel storageModel = new VectorListModel();
  public VectorListModel compressModel = new VectorListModel();
  public VectorListModel protocolModel = new VectorListModel();
  public StorageDialog editDialog = null;
  public ManageDialog manageDialog;
  /**
   * Filled with program ids by queryConfigNames, then refilled from the manage dialog so that a
   * table row index picks the matching id.
   */
  public Vector pgIds = new Vector();
  /**
   * Anonymous controller built in the constructor; it holds all page rules and the whole save in
   * onFirst.
   */
  public NavigatorControls navigator;

//*
//* Constructor to build the window.
//*
//* Parameters
//*
//* parent			parent window
//* browser		a FileStorage entry as input, used as structure to
//*					return the values
//* first			first name string
//* last			last name string
//* level			user level
//* access		access right value, the user's roles within the product
//* urlType		storage type value
//* compress		compression or crypting value
//* withDB			table access Boolean if the database is used
//* mode			dialog mode
//* session		DB session object
//*

  public ProfileDialog(JFrame parent, FileStorage browser, String first,
						String last, int level, int access, String urlType,
						String compress, boolean withDB,
						int mode, DbSession session) {

	// Modal on the parent. The parent shows a wait cursor until the constructor ends, and the
	// early return of mode 1 also restores it.
	super(parent, true);
	this.session = session;
	Cursor myCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	parent.setCursor(myCursor);
	parentFrame = parent;
	accessRight = access;
	initialType = urlType;
	this.type = urlType;
	compression = compress;
	originalCompression = compression;
	dbEnabled = withDB;
	storage = browser;
	// Must follow the storage assignment, because initDefaults builds defaultPath from
	// storage.getRegion and getAuthor.
	initDefaults();
	// With a null layout, every component below is placed with absolute setBounds.
	getContentPane().setLayout(null);
	setSize(600, 396);
	setVisible(false);
	this.mode = mode;
	bevelBorder.setBevelType(BevelBorder.LOWERED);
	String str;

	// Mode 3 keeps the default title and takes the storage's base dir as the room's parent only
	// when one is set.
	if(mode == 3) { //creation of a room
	  if((str = storage.getBaseDir()) != null && (str.length() > 0))
	    rootPath = str;

	} else if(mode == 0 || mode == 4) {
	  titleLabel.setText(Messages.messages.getString("MODIFLAB")); //$NON-NLS-1$
	  if((str = storage.getBaseDir()) != null && (str.length() > 0))
	    rootPath = str; //type root path
	  originalRoot = rootPath;
	  // Builds the access-row key from the storage status, trimmed author and trimmed region so
	  // retrieve below can find the row.
	  dbItem = DbItem.fromRecord(session.dbAccess.getSession());
	  dbItem.setAccessKey(storage.getStatus());
	  dbItem.setUrlName(storage.getAuthor().trim());
	  dbItem.setSchemaPrefix(storage.getRegion().trim());

	  // retrieve() reads the existing access row here, and its data id key becomes the
	  // initial accessType. If the lookup fails, the key is set to "z". onFirst then skips
	  // updating the access row, because it treats "z" as a dummy entry.
	  try {
		dbItem.retrieve();
		accessType = dbItem.getDataIdKey();

	  } catch(DataException sqx) {
		dbItem.setDataIdKey("z");
		str = "Accesright key  " + dbItem.getUrlName() + " " + dbItem.getSchemaPrefix();
		new ErrorDialog(sqx, "FILLER", str);
	  } //;

	} else if(mode == 1) {
	  titleLabel.setText(Messages.messages.getString("CREATIONLAB")); //$NON-NLS-1$
	  // The first two characters of the generated code become the url and the rest becomes the
	  // encoding, so "AB1234" gives "AB" and "1234". tempName gets the code plus five zeros only
	  // if it is still unset. A null code clears canShow and returns before any page is built.
	  String scode = session.dataOps.generateNumber(null);

	  if(scode != null) {
		browser.setUrl(scode.substring(0, 2));
		browser.setEncoding(scode.substring(2));

		if(AppMain.tempName == null)
		  AppMain.tempName = scode + "00000";

	  } else {
		canShow = false;
		Messages.showMessage(parent, true, "PRODUCT", "USERNB", "", "ERROR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return;
	  }

	} else if(mode == 2) {
	  titleLabel.setText(Messages.messages.getString("MODIFTEMPLATE")); //$NON-NLS-1$
	  if((str = storage.getBaseDir()) != null && (str.length() > 0))
	    rootPath = str;
	}
	getContentPane().add(wizard);
	wizard.setBounds(12, 12, 583, 372);

	// Mode 4 builds all three pages but adds only the mail page to the wizard.
	if(mode == 4) { // account modification
	  buildNamePage(first, last);
	  buildAccessPage(level);
	  buildMailPage();
	  wizard.add(mailPanel);

	} else {

	  // Mode 3 has no name page, so the access page becomes page 0 there.
	  if(mode != 3) {
		buildNamePage(first, last);
		wizard.add(namePanel);
	  }

	  // In mode 0 with level 0 only the name page is added. Otherwise the access page is added,
	  // and the mail page too unless the mode is 3.
	  if(level != 0 || mode != 0) {
		buildAccessPage(level);
		wizard.add(accessPanel);

		if(mode != 3) {
		  buildMailPage();
		  wizard.add(mailPanel);
		}
	  }
	}

	doubleBorder.setOutsideBorder(roundedBorder);
	doubleBorder.setInsideBorder(innerBorder);
	innerBorder.setInsets(new Insets(5, 3, 3, 5));
	contentBorder.setInsets(new Insets(3, 5, 5, 3));
	// Page 0 is the name page, the access page in mode 3, or the mail page in mode 4.
	wizard.setDefaultIndex(0); //name
	navigator = new NavigatorControls(wizard) {
			public Component firstPage;
			public Component secondPage;
			public Component thirdPage;

			{
			  // Pages are captured once by index. In modes 3 and 4 only index 0 exists, so
			  // secondPage and thirdPage stay null there.
			  firstPage = wizard.getPage(0); //name
			  if(mode != 3 && mode != 4) // root creation or modification
			  {
				secondPage = wizard.getPage(1); //access
				thirdPage = wizard.getPage(2); //mail
			  } //;
			}

			// Adjusts the buttons and title for the page passed in. Modes 4 and 3 return early
			// with First on and Next off, so the per-page rules below apply only to modes 0, 1 and
			// 2.
			public final void updateComponents(Component page, int pageIndex) {
			  super.updateComponents(page, pageIndex);

			  if(mode == 4) {
				setFirstEnabled(true);
				setNextEnabled(false);
				return;

			  } else if(mode == 3) {
				setFirstEnabled(true);
				setNextEnabled(false);

				// Mode 3 fills an empty directory field with the room's parent path.
				if(storageDirField.getText().length() == 0)
				  storageDirField.setText(rootPath);

				setTitle(Messages.messages.getString("NROOM")); //$NON-NLS-1$
				return;
			  } //;

			  if(page == firstPage) {
				setTitle(Messages.messages.getString("USERCONFTITLE")); //$NON-NLS-1$

				// Only mode 1 without database support leaves First disabled on the name page.
				// Modes 0 and 2 force it on, and mode 2 also disables Next.
				if(dbEnabled)
				  setFirstEnabled(true);
				else
				  setFirstEnabled(false);

				if(mode == 2) { // template modification
				  setFirstEnabled(true);
				  setNextEnabled(false);
				}

				if(mode == 0)
				  setFirstEnabled(true);

			  } //;

			  if(page == secondPage) {
				// The room label is rebuilt on each visit so it shows the current author and
				// region.
				roomLabel.setText(Messages.messages.getString("ROOMNAME") + " : " + storage.getAuthor() + " " + storage.getRegion()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

				if(storageDirField.getText().length() == 0)
				  storageDirField.setText(rootPath);

				setFirstEnabled(true);
			  } //;

			  if(page == thirdPage)
				setTitle(Messages.messages.getString("MAILSERVERTITLE")); //$NON-NLS-1$
			}

			public final void onLast() {
			  // Sets -1 for showDialog's caller and hides the dialog, which ends the blocking
			  // setVisible; onFirst also calls it to abort.
			  result = -1;
			  setVisible(false);
			}

			public final void onFirst() {

			  // A second call returns here while one is still in progress.
			  if(busyCount >= 1)
				return;

			  busyCount = 1;
			  // The directory field is read first so the file check and the room paths below use
			  // the edited value.
			  rootPath = storageDirField.getText();
			  updateTitle();

//*
//* Check the complete mail credentials.
//*

			  mailUserId = mailUserField.getText();

			  // Mail settings are checked and saved only when a user id is given; a blank id
			  // clears the stored target instead.
			  if(mailUserId != null && mailUserId.trim().length() > 0) {
				storeUserName = storeUserField.getText();
				transportUserName = transportUserField.getText();
				char[] pwds = passwordField.getPassword();
				password = String.copyValueOf(pwds);

				// Each missing value shows MISFIELD with the field's name, resets busyCount and
				// returns, so the dialog stays open for correction. The password is encrypted with
				// PbeCodec before the other checks and before it is stored.
				if(password == null || password.length() == 0) {
				  Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("PASSWORD"), "ERROR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				  busyCount = 0;
				  return;
				} else //;
				  password = PbeCodec.encryptString(password);

				if(storeUserName == null || storeUserName.length() == 0) {
				  Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("STSERNAME"), "ERROR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				  busyCount = 0;
				  return;
				} else if(transportUserName == null || transportUserName.length() == 0) {
				  Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("TRSERNAME"), "ERROR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				  busyCount = 0;
				  return;
				} else if(storeProtocol == null || storeProtocol.length() == 0 || transportProtocol == null || transportProtocol.length() == 0) {
				  Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("PROTCLASS"), "ERROR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				  busyCount = 0;
				  return;
				} //;

//*
//* Transfer the mail credentials.
//*

				storage.setTarget(mailUserId);
				// Maps the mail values onto storage fields: category gets the encrypted password,
				// comment and path get the store detail and name, version and revision get the
				// transport detail and name, and label and source get the two user names.
				storage.setCategory(password);
				storage.setComment(storeDetail);
				storage.setPath(storeProtocol);
				storage.setVersion(transportDetail);
				storage.setRevision(transportProtocol);
				storage.setLabel(storeUserName);
				storage.setSource(transportUserName);

			  } else
				storage.setTarget(""); //$NON-NLS-1$

//*
//* Transfer the account's addressing characteristics.
//*

			  if(mode != 3) {
				// Names are stored uppercased and trimmed. Mode 3 has no name page, so the names
				// are left alone there.
				storage.setLocation(lastNameField.getText().toUpperCase().trim());
				storage.setTitle(firstNameField.getText().toUpperCase().trim());
			  }

//*
//* Use the parent directory when the root path names a file.
//*

			  File rootDir;

			  // For types "1" and "9", a root that names an existing file is replaced by its
			  // parent, so "/data/room/list.txt" becomes "/data/room". A missing path or a
			  // directory is kept.
			  if(type.equals("1") || //$NON-NLS-1$
					 type.equals("9")) //$NON-NLS-1$
				if((rootDir = new File(rootPath)) != null) {

				  if(rootDir.exists() && (!(rootDir.isDirectory())))
					rootPath = rootDir.getParent();
				} 		//;

//*
//* Create the room.
//*

			  if(mode == 3) {
				// Room creation ends in this block, so nothing after it runs in mode 3.
				String strValue;
				updateTitle();
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				strValue = roomField.getText();

				// A blank room name becomes a single space. Its trimmed form is then empty, so the
				// room path is just rootPath plus the separator.
				if(strValue == null || strValue.length() == 0)
				  strValue = " "; //$NON-NLS-1$

				DbItem userRecord = DbItem.fromRecord(session.dbAccess.getSession());

				try {
//*
//* Create the Room entry in table AR.
//*

				  int strLength;
				  // Illegal characters become '_' and the name is cut to AppMain.maxNameLength
				  // before it is appended to rootPath. The DocumentItem also receives the
				  // untrimmed text.
				  String strValue1 = AppMain.replaceChars(strValue.trim(), AppMain.illegalChars, "_".charAt(0));

				  if((strLength = strValue1.length()) > AppMain.maxNameLength)
					strLength = AppMain.maxNameLength;

				  strValue1 = strValue1.substring(0, strLength);
				  strValue1 = rootPath + AppMain.fileSeparator + strValue1;
				  roomItem = new DocumentItem("r", type, compression, strValue1, null, -1, strValue, false, -1, false, null, null, session); //r stands for Room
				  // The access row ties the new room key to the author and region, with the chosen
				  // accessType and prim key "o". It is added and committed, then kept as dbItem.
				  userRecord.setAccessKey(roomItem.getKeyValue());
				  userRecord.setUrlName(storage.getAuthor());
				  userRecord.setSchemaPrefix(storage.getRegion());
				  userRecord.setDataIdKey(accessType);
				  userRecord.setPrimKey("o");
				  userRecord.add();
				  session.dbAccess.commitTransaction(userRecord.getData(), "ACCESSRIGHT");
				  dbItem = userRecord;
				  resultItem = roomItem;
				  // Loads the room's content with loadContent(false) and casts it to NodeList;
				  // resultItem and resultList carry the room back to the caller.
				  roomItem.loadContent(false);
				  resultList = (NodeList) roomItem.content;

				} catch(DataException sqx) {
				  // On failure the cursor is reset, ERRACC and OPFAIL (with rootPath) are shown,
				  // and onLast sets result to -1 before the transaction call and the return.
				  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				  new ErrorDialog(sqx, "ERRACC", " ");
				  Messages.showMessage(null, true, "PRODUCT", "OPFAIL", rootPath, "ERROR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				  onLast();
				  session.dbAccess.commitTransaction(userRecord.getData(), "ACCESSRIGHT");
				  return;
				} 		//;

				// On success result keeps its value, 0 unless set earlier, and the dialog closes.
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				setVisible(false);
				return;
			  } //Room creation mode

//*
//* Create or update the user's product entry.
//*

			  ProductBase user = ProductBase.create(session.dbAccess.getSession());
			  // The product entry is keyed by author and region. A DataException from retrieve
			  // marks a new user, whose label comes from the user.emailname system property (empty
			  // when unset), and makes AddEditDialog open at the end.
			  user.setDriverClass(storage.getAuthor());
			  user.setSchema(storage.getRegion());
			  updateTitle();
			  boolean newUser = false;

//*
//* Check if user's profile already exists.
//*

			  try {
				user.retrieve();

			  } catch(DataException err) {
				newUser = true;
				user.setLabel(System.getProperty("user.emailname", "")); //$NON-NLS-1$ //$NON-NLS-2$
			  } //;

			  boolean userExists = true;

			  // In creation mode, a successful retrieve means a profile with this name already
			  // exists, so the dialog ends with result -1. An exception from retrieve is taken to
			  // mean the profile is new.
			  if(mode == 1) {

				try {
				  storage.retrieve();

				} catch(Exception err) {
				  userExists = false;
				}

				if(userExists) {
				  Messages.showMessage(null, true, "PRODUCT", "USEREXIST", "", "ERROR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				  onLast();
				  return;
				} //;
			  }

			  setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

//*
//* Create the Room entries in table AR.
//*

			  if(mode == 1) {

				// The room name is "author region" before sanitizing, for example "TEAM SALES" for
				// author TEAM and region SALES. Illegal characters and length are handled as in
				// mode 3.
				String str = storage.getAuthor() + " " + storage.getRegion(); //name
				DbItem userRecord = DbItem.fromRecord(session.dbAccess.getSession());

				try {
//*
//* Create the Room entry in table AR.
//*

				  int strLength;
				  String strX = AppMain.replaceChars(str.trim(), AppMain.illegalChars, "_".charAt(0));

				  if((strLength = strX.length()) > AppMain.maxNameLength)
					strLength = AppMain.maxNameLength;

				  strX = strX.substring(0, strLength);
				  strX = rootPath + AppMain.fileSeparator + strX;
				  roomItem = new DocumentItem("r", type, compression, strX, null, -1, str, false, -1, false, null, null, session); //r stands for Room
				  updateTitle();

//*
//* Create directory trash.
//*

				  String trashDir;

				  // The separator is added only when altDataDir lacks one, so "/home/u" and
				  // "/home/u/" both give "/home/u/trash". Each directory is created only when
				  // missing.
				  if(altDataDir.endsWith(AppMain.fileSeparator))
					trashDir = altDataDir + "trash"; //$NON-NLS-1$
				  else
					trashDir = altDataDir + AppMain.fileSeparator + "trash"; //$NON-NLS-1$

				  File tempDir;

				  if(!(tempDir = new File(trashDir)).exists())
					tempDir.mkdirs();

				  String bcaseDir;

				  if(altDataDir.endsWith(AppMain.fileSeparator))
					bcaseDir = altDataDir + "bcase"; //$NON-NLS-1$
				  else
					bcaseDir = altDataDir + AppMain.fileSeparator + "bcase"; //$NON-NLS-1$

				  File bcaseFile;

				  if(!(bcaseFile = new File(bcaseDir)).exists())
					bcaseFile.mkdirs();

				  // Builds six container items. With database support their type is "7", otherwise
				  // "1", and all pass "2" where the room passes compression. Only the inbox label
				  // differs (EMAILILONG versus EMAILI).
				  if(dbEnabled) {
					bcaseItem = new DocumentItem("y", "7", "2", bcaseDir, null, -1, Messages.messages.getString("BCASE"), false, -1, false, null, null, session); //y stands for bcase
					updateTitle();
					bcaseRootItem = new DocumentItem("x", "7", "2", altDataDir, null, -1, Messages.messages.getString("BCASE1"), false, -1, false, null, null, session); //x stands for bcase at user root
					updateTitle();
					trashItem = new DocumentItem("v", "7", "2", trashDir, null, -1, Messages.messages.getString("TRASH"), false, -1, false, null, null, session); //v stands for trash
					updateTitle();
					emailInItem = new DocumentItem("u", "7", "2", altDataDir, null, -1, Messages.messages.getString("EMAILILONG"), false, -1, false, null, null, session); //u stands for mail filer
					updateTitle();
					emailOutItem = new DocumentItem("z", "7", "2", altDataDir, null, -1, Messages.messages.getString("EMAILO"), false, -1, false, null, null, session); //z stands for mail outbox
					updateTitle();
					emailLogItem = new DocumentItem("t", "7", "2", altDataDir, null, -1, Messages.messages.getString("EMAILLOG"), false, -1, false, null, null, session); //t stands for email log

				  } else {
					bcaseItem = new DocumentItem("y", "1", "2", bcaseDir, null, -1, Messages.messages.getString("BCASE"), false, -1, false, null, null, session); //y stands for bcase
					updateTitle();
					bcaseRootItem = new DocumentItem("x", "1", "2", altDataDir, null, -1, Messages.messages.getString("BCASE1"), false, -1, false, null, null, session); //x stands for bcase at user root
					updateTitle();
					trashItem = new DocumentItem("v", "1", "2", trashDir, null, -1, Messages.messages.getString("TRASH"), false, -1, false, null, null, session); //v stands for trash
					updateTitle();
					emailInItem = new DocumentItem("u", "1", "2", altDataDir, null, -1, Messages.messages.getString("EMAILI"), false, -1, false, null, null, session); //u stands for mail filer
					updateTitle();
					emailOutItem = new DocumentItem("z", "1", "2", altDataDir, null, -1, Messages.messages.getString("EMAILO"), false, -1, false, null, null, session); //z stands for mail outbox
					updateTitle();
					emailLogItem = new DocumentItem("t", "1", "2", altDataDir, null, -1, Messages.messages.getString("EMAILLOG"), false, -1, false, null, null, session); //t stands for email log
				  } 			//;

//*
//* Finish building the profile to save.
//*

				  storage.setAuthor(roomItem.getKeyValue());
				  storage.setMime(trashItem.getKeyValue());
				  storage.setDate(bcaseItem.getKeyValue());
				  storage.setFolder(bcaseRootItem.getKeyValue());
				  storage.setStatus(emailLogItem.getKeyValue());
				  storage.setSuffix(emailInItem.getKeyValue());
				  storage.setMarker(emailOutItem.getKeyValue());
				  storage.setOwner("312"); //$NON-NLS-1$
				  // setAuthor above put the room key into the profile's author, so getAuthor here
				  // returns that key, not the name used for the room label.
				  userRecord.setAccessKey(roomItem.getKeyValue());
				  userRecord.setUrlName(storage.getAuthor());
				  userRecord.setSchemaPrefix(storage.getRegion());
				  userRecord.setDataIdKey(accessType);
				  userRecord.setPrimKey("o");
				  userRecord.add();
				  session.dbAccess.commitTransaction(userRecord.getData(), "ACCESSRIGHT");
				  dbItem = userRecord;
				  updateTitle();

				} catch(DataException sqx) {
				  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				  new ErrorDialog(sqx, "ERRACC", " ");
				  Messages.showMessage(null, true, "PRODUCT", "OPFAIL", rootPath, "ERROR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				  onLast();
				  session.dbAccess.commitTransaction(userRecord.getData(), "ACCESSRIGHT");
				  return;
				} 		//;
			  } //Room components creation if new user

//*
//* Add templates.
//*

			  for(int it = 0; it < 5; it++) {

				// Only slots whose getKeyValue is null are recreated, as "w" items copying the
				// slot's type, key name, file name and subject; slots with a key are left as they
				// are. An empty body defaults to the trimmed "author region".
				if(items[it].getKeyValue() == null) {
				  String strValue = items[it].getBody();
				  updateTitle();

//*
//* Save the starting value of the template in an telem entry.
//*

				  if(strValue == null || strValue.length() == 0)
					strValue = storage.getAuthor().trim() + " " + storage.getRegion().trim(); //$NON-NLS-1$

				  try {
					items[it] = new DocumentItem("w", items[it].getType(), items[it].getKeyName(), items[it].getFileName(), null, -1, items[it].getSubject(), false, -1, false, null, null, session); //w stands for template stub
					items[it].setBody(strValue);

					try {

					  // Only a modified item is committed. A commit failure is reported with
					  // ErrorDialog, and the loop still goes on to create the temp files.
					  if(items[it].isModified()) {
						items[it].commit();
						session.dbAccess.commitTransaction(items[it].getConnection(), "TELEM");
					  }

					} catch(DataException sqx) {
					  strValue = "Telem key " + items[it].getKeyValue();
					  new ErrorDialog(sqx, "UPDATE", strValue);
					  session.dbAccess.commitTransaction(items[it].getConnection(), "TELEM");
					} 				//;

					updateTitle();

//*
//* Create the temporary file.
//*

					UserSession.createTempFiles(0, 7, items[it].getSubject(),
									altDataDir,
									items[it].getType(),
									items[it].getKeyName(),
									items[it], session, null);

				  } catch(DataException err) {
					// A DataException from building the item or its temp files shows ERRTEMPL with
					// the slot's subject; the remaining slots are still processed.
					Messages.showMessage(null, true, "PRODUCT", "ERRTEMPL", items[it].getSubject(), "ERROR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				  } //;
				} //template creation loop
			  } //;

//*
//* Finish building the profile to save including optional email parameters.
//*

			  storage.setRegion(items[0].getKeyValue());
			  // Together with setRegion above, the five template keys go into region, channel,
			  // group, stage and tag in slot order.
			  storage.setChannel(items[1].getKeyValue());
			  storage.setGroup(items[2].getKeyValue());
			  storage.setStage(items[3].getKeyValue());
			  storage.setTag(items[4].getKeyValue());
			  storage.setCount(accessRight);
			  // Descriptions are fixed at 20 characters: the padding followed by substring(0, 20)
			  // cuts longer ids and pads shorter ones.
			  String str = programField.getText() + "                    "; //$NON-NLS-1$
			  str = str.substring(0, 20);
			  storage.setDescription(str);
			  String str2 = Messages.messages.getString("NEWSOFTID") + "                       "; //$NON-NLS-1$
			  str2 = str2.substring(0, 20);
			  updateTitle();

			  // When the program id is still the NEWSOFTID default, the description becomes last
			  // name plus first name padded to 20, so "Smith" and "Ann" give "SmithAnn" and 12
			  // spaces. The platform default config (WINDOWDEF or LINUXDEF) is then copied to it;
			  // on other platforms the padded default id is the copy source.
			  if(str.equals(str2)) {
				str = lastNameField.getText() + firstNameField.getText() + "                      ";
				str = str.substring(0, 20);
				storage.setDescription(str);

				if(Platform.isWindows())
				  str2 = Messages.messages.getString("WINDOWDEF") + "                       "; //$NON-NLS-1$ //$NON-NLS-2$
				else if(Platform.isLinux())
				  str2 = Messages.messages.getString("LINUXDEF") + "                       "; //$NON-NLS-1$ //$NON-NLS-2$

				str2 = str2.substring(0, 20);
				session.dataOps.copyConfig(str2, str);
			  } //;

			  // Compression, storage type and root are saved last, so they reflect the final list
			  // selections and the parent-directory adjustment above.
			  storage.setKey(compression);
			  storage.setSize(type);
			  storage.setName(rootPath);
			  result = 0;

//*
//* Updates the data store assignments.
//*

			  if(mode == 0 || mode == 4) {
//*
//* Modify Room entry.
//*

				if(!dbItem.getDataIdKey().equals("z") && // skip the dummy items
					   !dbItem.getDataIdKey().equals(accessType)) {
				  // The row is rewritten only when its key differs from the current accessType; an
				  // update failure is reported and the save goes on.
				  dbItem.setDataIdKey(accessType);
				  updateTitle();

				  try {
					dbItem.update();
					session.dbAccess.commitTransaction(dbItem.getData(), "ACCESSRIGHT");

				  } catch(DataException sqx) {
					str = "Accesright key " + storage.getRegion() + " " + storage.getAuthor();
					new ErrorDialog(sqx, "UPDATE", str);
					session.dbAccess.commitTransaction(dbItem.getData(), "ACCESSRIGHT");
				  }
				}

//*
//* Modify existing files type.
//*

				if(!(initialType.equals(type)))
				  if(rootPath.equals(originalRoot) && !(type.equals("8")) && !(type.equals("9")))
					applyItem(initialType, type, null, null, storage.getStatus(), false);
				  else if(type.equals("8"))
					applyItem(initialType, type, rootPath, originalRoot, storage.getStatus(), false);
				  else
					applyItem(initialType, type, rootPath, originalRoot, storage.getStatus(), true);
				else if(!(originalCompression.equals(compression)) && type.equals("1"))
				  applyItem(initialType, type, rootPath, originalRoot, storage.getStatus(), true);
			  } //type change

//*
//* Updates the user's characteristics.
//*

			  if(mode == 1) {

				// For new users, type and prefix default to Messages.getZeroKey and
				// AppUtil.decodeSymbol. When runOp86 returns a count above zero, the first entry's
				// description and prim key replace them, and that entry is re-keyed to the author
				// and region with LicenseKey.fullMode and added.
				try {
				  storage.setType(Messages.getZeroKey());
				  storage.setPrefix(AppUtil.decodeSymbol());
				  Vector vct = new Vector();
				  int cnt = session.dataOps.runOp86(vct, LicenseKey.extendMode, AppUtil.decodeSymbol(), session.dbAccess.getPageSize() - 1);

				  if(cnt > 0) {
					MailEntry license = (MailEntry)vct.elementAt(0);
					license.setRecordData(storage.getSession());
					license.setAccKey(session.dbAccess.getName());
					storage.setType(license.getDescription());
					storage.setPrefix(license.getPrimKey());
					license.setAccKey(storage.getAuthor());
					license.setOwner(storage.getRegion());
					license.setNote(LicenseKey.fullMode);
					license.addRecord();
				  } //;

				  // The new profile is inserted and committed. On a DataException, result becomes
				  // -1 and the USERCONFIG transaction is rolled back.
				  storage.insert();
				  updateTitle();
				  session.dbAccess.commitTransaction(storage.getSession(), "USERCONFIG");

				} catch(DataException sqx) {
				  str = "Userconfig key " + storage.getRegion();
				  new ErrorDialog(sqx, "ADD", str);
				  result = -1;
				  session.dbAccess.rollbackTransaction(storage.getSession(), "USERCONFIG");
				}

			  } else {

				// Other modes update the existing profile instead of inserting it; a DataException
				// sets result to -1.
				try {

				  // Only an enabled profile is updated. Otherwise nothing is written and result
				  // stays 0.
				  if(storage.isEnabled()) {
					storage.update();
					updateTitle();
					session.dbAccess.commitTransaction(storage.getSession(), "USERCONFIG");
				  }
				} catch(DataException sqx) {
				  str = "Userconfig key " + storage.getRegion();
				  new ErrorDialog(sqx, "UPDATE", str);
				  result = -1;
				  session.dbAccess.commitTransaction(storage.getSession(), "USERCONFIG");
				}
			  } // mode test

			  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

//*
//* Open the edit panel for a user without a product entry.
//*

			  if(newUser) {
				// The new product entry is completed in AddEditDialog before this dialog closes.
				AddEditDialog mgr = new AddEditDialog(AppMain.mainFrame, AddEditDialog.UPDATE_MODE, user, session);
				mgr.showDialog();
			  }
			  setVisible(false);
			}

			public final boolean isActionEnabled(Component page, Component index, int action) {

			  // Actions 3 and 4, and every action in mode 3, pass without checks.
			  if(action == 3 || action == 4)
				return true;
			  else if(mode == 3)
				return true;

			  if(page == firstPage) {

				// Both names are required, and they are copied into storage uppercased and trimmed
				// as soon as they pass.
				if(lastNameField.getText().length() != 0 && firstNameField.getText().length() != 0) {
				  storage.setLocation(lastNameField.getText().toUpperCase().trim());
				  storage.setTitle(firstNameField.getText().toUpperCase().trim());

				  // In mode 1 an empty directory gets a default made of dataDir, the first eight
				  // characters of region plus author (padded with 'a', illegal characters
				  // replaced) and a vendor folder. Region SALES and author TEAM on HSQL give
				  // dataDir + "/SALESTEA/hsql" with "/" as separator.
				  if(storageDirField.getText().length() == 0 && mode == 1) {
					rootPath = AppMain.dataDir;

					if(Platform.isWindows())
					  defaultPath = windowsRoot;
					else
					  defaultPath = unixRoot;

					String str = "aaaaaaaa";
					String strDir = "data";
					DatabaseVendor dbSession = AppUtil.getSession();

					// Each vendor test overwrites strDir, so the last matching vendor wins, and
					// "data" remains when none matches.
					if(dbSession.isSameVendor(DatabaseVendor.hsql))
					  strDir = "hsql";

					if(dbSession.isSameVendor(DatabaseVendor.derby))
					  strDir = "derby";

					if(dbSession.isSameVendor(DatabaseVendor.db2))
					  strDir = "db2";

					if(dbSession.isSameVendor(DatabaseVendor.instantDb))
					  strDir = "instantdb";

					if(dbSession.isSameVendor(DatabaseVendor.mysql))
					  strDir = "mysql";

					if(dbSession.isSameVendor(DatabaseVendor.oracle))
					  strDir = "oracle";

					if(dbSession.isSameVendor(DatabaseVendor.postgreSql))
					  strDir = "postgresql";

					if(dbSession.isSameVendor(DatabaseVendor.sqlServer))
					  strDir = "sqlserver";

					str = storage.getRegion() + storage.getAuthor() + str;
					String str2 = str.substring(0, 8);
					str2 = AppMain.replaceChars(str2, AppMain.illegalChars, "_".charAt(0));

					if(rootPath.endsWith(AppMain.fileSeparator))
					  rootPath = rootPath + str2 + AppMain.fileSeparator + strDir;
					else
					  rootPath = rootPath + AppMain.fileSeparator + str2 + AppMain.fileSeparator + strDir;

					defaultPath = defaultPath + AppMain.fileSeparator + str2 + AppMain.fileSeparator + strDir;

					// Type "8" shows the platform default root instead of the data directory.
					if(type.equals("8"))
					  storageDirField.setText(defaultPath);
					else
					  storageDirField.setText(rootPath);
				  } //default data storage roots

				  if(storageDirField.getText().length() == 0)
					storageDirField.setText(rootPath);

				  setTitle(Messages.messages.getString("MAINROOM")); //$NON-NLS-1$
				  return true;
				} else {
				  // When both names are empty, the first-name message is shown because it is
				  // checked last.
				  String message = " ";

				  if(lastNameField.getText().length() == 0)
					message = Messages.messages.getString("LNAME"); //$NON-NLS-1$

				  if(firstNameField.getText().length() == 0)
					message = Messages.messages.getString("FNAME"); //$NON-NLS-1$

				  Messages.showMessage(null, true, "PRODUCT", "MISFIELD", message, "ERROR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				  return false;
				}
			  } else if(page == secondPage)
				return true;
			  else if(page == thirdPage)
				return true;

			  // Pages other than the three captured ones are refused.
			  return false;
			}

			// Opens the help page for the current mode; a mode without a listed page opens
			// nothing.
			public final void onReset() {

			  if(mode == 1)
				AppMain.openHelp("user_con.htm"); //$NON-NLS-1$

			  if(mode == 0)
				AppMain.openHelp("modi0027.htm"); //$NON-NLS-1$

			  if(mode == 4)
				AppMain.openHelp("modi0027.htm"); //$NON-NLS-1$

			  if(mode == 2)
				AppMain.openHelp("naming_p.htm"); //$NON-NLS-1$

			  if(mode == 3)
				AppMain.openHelp("crea0000.htm"); //$NON-NLS-1$
			}
		  };

	wizard.setController(navigator);
	Button button = wizard.cancelButton;
	button.setLabel(Messages.messages.getString("CANCEL")); //$NON-NLS-1$
	button = wizard.finishButton;
	button.setLabel(Messages.messages.getString("FINISH")); //$NON-NLS-1$
	button.setEnabled(true);
	button = wizard.helpButton;
	button.setLabel(Messages.messages.getString("HELP")); //$NON-NLS-1$
	button = wizard.nextButton;
	button.setLabel(Messages.messages.getString("NEXT")); //$NON-NLS-1$
	button = wizard.previousButton;
	button.setLabel(Messages.messages.getString("PREVIOUS")); //$NON-NLS-1$
	wizard.setNavigationEnabled(true);

//*
//* Install user event handlers.
//*

	ActionListener proxy = new ActionListener() {
			  // One listener routes every page button. Slots 1 to 5 edit templates 0 to 4, the
			  // program and browse buttons open their choosers, and the two change buttons pick
			  // the store (0) or transport (1) provider. The dialog's own actionPerformed handles
			  // the commands sent back by the child dialogs.
			  public final void actionPerformed(ActionEvent evt) {
				Object object = evt.getSource();

				if(object == slot1Button)
				  startEdit(evt, 0);

				if(object == slot2Button)
				  startEdit(evt, 1);

				if(object == slot3Button)
				  startEdit(evt, 2);

				if(object == slot4Button)
				  startEdit(evt, 3);

				if(object == slot5Button)
				  startEdit(evt, 4);

				if(object == programButton)
				  chooseProgram(evt);

				if(object == browseButton)
				  browseDirectory(evt);

				if(object == storeButton)
				  chooseServer(0);

				if(object == transportButton)
				  chooseServer(1);
			  }
			};
	slot1Button.addActionListener(proxy);
	slot2Button.addActionListener(proxy);
	slot3Button.addActionListener(proxy);
	slot4Button.addActionListener(proxy);
	slot5Button.addActionListener(proxy);
	programButton.addActionListener(proxy);
	browseButton.addActionListener(proxy);
	storeButton.addActionListener(proxy);
	transportButton.addActionListener(proxy);
	// Restores the parent's cursor that was set at the start of the constructor.
	myCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	parent.setCursor(myCursor);
  }

//*
//* Builds the mail page.
//*

  public final void buildMailPage()
  {
	// Lays out the mail page with fixed bounds, then fills it either from the profile or from the
	// provider defaults.
	mailPanel.setLayout(null);
	mailPanel.setBounds(0, 0, 583, 333);
	mailTitleLabel.setFont(AppMain.boldFont);
	mailPanel.add(mailTitleLabel);
	mailTitleLabel.setText(Messages.messages.getString("MAILSERVERTITLE")); //$NON-NLS-1$
	mailTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	mailTitleLabel.setBounds(0, 0, 531, 20);
	mailUserPanel.setLayout(null);
	mailPanel.add(mailUserPanel);
	mailUserPanel.setBounds(0, 25, 571, 30);
	mailUserLabel.setText(Messages.messages.getString("MAILSERVERUSERID")); //$NON-NLS-1$
	mailUserPanel.add(mailUserLabel);
	mailUserLabel.setBounds(0, 5, 250, 20);
	mailUserLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	mailUserPanel.add(mailUserField);
	mailUserField.setBounds(252, 5, 100, 20);
	passwordLabel.setText(Messages.messages.getString("PASSWORD")); //$NON-NLS-1$
	passwordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	passwordLabel.setBounds(355, 5, 80, 20);
	mailUserPanel.add(passwordLabel);
	passwordField.setBounds(440, 5, 100, 20);
	mailUserPanel.add(passwordField);
	storePanel.setBorder(storeBorder);
	storePanel.setLayout(null);
	mailPanel.add(storePanel);
	storePanel.setBounds(0, 60, 571, 126);
	storeUserLabel.setText(Messages.messages.getString("STSERNAME")); //$NON-NLS-1$
	storePanel.add(storeUserLabel);
	storeUserLabel.setBounds(12, 12, 520, 20);
	storePanel.add(storeUserField);
	storeUserField.setBounds(12, 36, 520, 20);
	storeProtocolLabel.setText(Messages.messages.getString("PROTCLASS")); //$NON-NLS-1$
	storePanel.add(storeProtocolLabel);
	storeProtocolLabel.setBounds(12, 60, 520, 20);
	storeProtocolPanel.setBorder(bevelBorder);
	storeProtocolPanel.setLayout(null);
	storePanel.add(storeProtocolPanel);
	storeProtocolPanel.setBounds(12, 84, 520, 30);
	storeProtocolPanel.add(storeProtocolValue);
	storeProtocolValue.setBounds(5, 5, 410, 20);
	storeButton.setText(Messages.messages.getString("CHANGE")); //$NON-NLS-1$
	storeProtocolPanel.add(storeButton);
	storeButton.setBounds(420, 5, 90, 20);
	storeBorder.setTitle(Messages.messages.getString("STPROTOCOL")); //$NON-NLS-1$
	storeBorder.setTitleFont(AppMain.boldFont);
	storeBorder.setTitleColor(Color.black);
	storeBorder.setBorder(roundedBorder);
	storeBorder.setTitleJustification(TitledBorder.RIGHT);
	transportPanel.setBorder(transportBorder);
	transportPanel.setLayout(null);
	mailPanel.add(transportPanel);
	transportPanel.setBounds(0, 191, 571, 126);
	transportUserLabel.setText(Messages.messages.getString("TRSERNAME")); //$NON-NLS-1$
	transportPanel.add(transportUserLabel);
	transportUserLabel.setBounds(12, 12, 520, 20);
	transportPanel.add(transportUserField);
	transportUserField.setBounds(12, 36, 520, 20);
	transportProtocolLabel.setText(Messages.messages.getString("PROTCLASS")); //$NON-NLS-1$
	transportPanel.add(transportProtocolLabel);
	transportProtocolLabel.setBounds(12, 60, 520, 20);
	transportProtocolPanel.setBorder(bevelBorder);
	transportProtocolPanel.setLayout(null);
	transportPanel.add(transportProtocolPanel);
	transportProtocolPanel.setBounds(12, 84, 520, 30);
	transportProtocolPanel.add(transportProtocolValue);
	transportProtocolValue.setBounds(5, 5, 410, 20);
	transportButton.setText(Messages.messages.getString("CHANGE")); //$NON-NLS-1$
	transportProtocolPanel.add(transportButton);
	transportButton.setBounds(420, 5, 90, 20);
	transportBorder.setTitle(Messages.messages.getString("TRPROTOCOL")); //$NON-NLS-1$
	transportBorder.setTitleFont(AppMain.boldFont);
	transportBorder.setTitleColor(Color.black);
	transportBorder.setBorder(roundedBorder);
	transportBorder.setTitleJustification(TitledBorder.RIGHT);
	String str;

	// When getSize returns text, the fields and both protocol labels are filled from the profile,
	// with the password decrypted by PbeCodec, and the provider search below is skipped.
	if((str = storage.getSize()) != null && str.length() > 0) {
	  mailUserField.setText(str);
	  String code = storage.getComment();
	  str = PbeCodec.decryptString(code);
	  passwordField.setText(str);
	  storeUserField.setText(storage.getVersion());
	  transportUserField.setText(storage.getTarget());

	  if(storage.getLabel() != null) {
		str = storage.getLabel() + "          " + storage.getPath(); //$NON-NLS-1$
		storeProtocolValue.setText(str);
		storeProtocol = storage.getLabel();
		storeDetail = storage.getPath();
	  }
	  if(storage.getSource() != null) {
		str = storage.getSource() + "          " + storage.getRevision(); //$NON-NLS-1$
		transportProtocolValue.setText(str);
		transportProtocol = storage.getSource();
		transportDetail = storage.getRevision();
	  }
	  return;
	}

	Vector list = new Vector();
	MailClient mailClient = new MailClient(session);
	NamedValue values = null;
	mailClient.listProviders(list, 0);
	int count = list.size();
	boolean ok = true;

	// Stops at the first "pop3" provider, ignoring case. With no match, values holds the last
	// entry; with an empty list it stays null and the label stays blank.
	for(int it = 0; ok && it < count; it++) {
	  values = (NamedValue)list.elementAt(it);

	  if(values.first.compareToIgnoreCase("pop3") == 0) //$NON-NLS-1$
		ok = false;
	} //;

	if(values != null) {
	  storeProtocol = values.first;
	  storeDetail = values.second;
	  str = storeProtocol + "          " + storeDetail; //$NON-NLS-1$
	  storeProtocolValue.setText(str);
	}
	// The same search for "smtp" among the transport providers.
	mailClient.listProviders(list, 1);
	count = list.size();
	ok = true;

	for(int it = 0; ok && it < count; it++) {
	  values = (NamedValue)list.elementAt(it);

	  if(values.first.compareToIgnoreCase("smtp") == 0) //$NON-NLS-1$
		ok = false;
	} //;

	if(values != null) {
	  transportProtocol = values.first;
	  transportDetail = values.second;
	  str = transportProtocol + "          " + transportDetail; //$NON-NLS-1$
	  transportProtocolValue.setText(str);
	}
  }

//*
//* Builds the Access page.
//* Parameter: user level
//*

  public final void buildAccessPage(int level)
  {
	// Lays out the access page. Which controls appear depends on mode and level, and each list
	// gets a listener that writes its field.
	accessPanel.setLayout(null);
	accessPanel.setBounds(0, 0, 583, 333);
	roomLabel.setFont(AppMain.boldFont);
	accessPanel.add(roomLabel);
	// Room creation shows an editable room name; other modes show a centered label that
	// updateComponents fills in.
	if(mode == 3) { // room creation
	  roomLabel.setText(Messages.messages.getString("ROOMNAME") + " : "); //$NON-NLS-1$ //$NON-NLS-2$
	  roomLabel.setHorizontalAlignment(SwingConstants.LEFT);
	  accessPanel.add(roomField);
	  roomLabel.setBounds(15, 5, 150, 20);
	  roomField.setBounds(170, 5, 250, 20);
	}
	else {
	  roomLabel.setHorizontalAlignment(SwingConstants.CENTER);
	  roomLabel.setBounds(0, 5, 500, 20);
	}
	accessGroupPanel.setBorder(doubleBorder);
	accessGroupPanel.setLayout(null);
	accessPanel.add(accessGroupPanel);
	accessGroupPanel.setBounds(6, 30, 571, 62);
	if(mode != 3) {
	  accessRightLabel = new AlignedLabel(Messages.messages.getString("ACCRIGHT")); //$NON-NLS-1$
	  accessRightLabel.setFont(AppMain.boldFont);
	  accessRightLabel.setBounds(12, 6, 64, 40);
	  accessGroupPanel.add(accessRightLabel);
	  accessRightList.setModel(accessRightModel);
	  accessRightList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	  accessRightList.setBounds(80, 6, 108, 34);
	  accessGroupPanel.add(accessRightList);
	  accessRightModel.addItem(Messages.messages.getString("NOR")); //$NON-NLS-1$
	  accessRightModel.addItem(Messages.messages.getString("ADM")); //$NON-NLS-1$
	  // Only level 1 sees the access-right list; at other levels accessRight keeps its incoming
	  // value.
	  if(level != 1) {
		accessRightLabel.setVisible(false);
		accessRightList.setVisible(false);
	  }
	  ListSelectionListener listener = new ListSelectionListener() {
				public final void valueChanged(ListSelectionEvent event) {
				  if(accessRightList.getSelectionModel().getMinSelectionIndex() == 1)
					accessRight = 1;
				  else
					accessRight = 0;
				}
			  };

	  accessRightList.getSelectionModel().addListSelectionListener(listener);
	  // The listener is added first, so this preset also runs it and sets accessRight to 1 or 0.
	  if(accessRight == 1)
		accessRightList.setSelectedIndex(1);
	  else
		accessRightList.setSelectedIndex(0);
	}
	protocolLabel = new AlignedLabel(Messages.messages.getString("ACCESS")); //$NON-NLS-1$
	protocolLabel.setFont(AppMain.boldFont);
	protocolLabel.setBounds(192, 6, 84, 40);
	accessGroupPanel.add(protocolLabel);
	protocolList.setModel(protocolModel);
	protocolList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	accessGroupPanel.add(protocolList);
	protocolList.setBounds(278, 6, 72, 34);
	protocolModel.addItem(Messages.messages.getString("PROT")); //$NON-NLS-1$
	protocolModel.addItem(Messages.messages.getString("NPROT")); //$NON-NLS-1$
	// Index 1 gives "f" and anything else gives "p". The preset below runs this listener too.
	ListSelectionListener listener = new ListSelectionListener() {
			  public final void valueChanged(ListSelectionEvent event) {
				if(protocolList.getSelectionModel().getMinSelectionIndex() == 1)
				  accessType = "f"; //$NON-NLS-1$
				else
				  accessType = "p"; //$NON-NLS-1$
			  }
			};

	protocolList.getSelectionModel().addListSelectionListener(listener);
	if(accessType.equals("f")) //$NON-NLS-1$
	  protocolList.setSelectedIndex(1);
	else
	  protocolList.setSelectedIndex(0);
	storeModeLabel = new AlignedLabel(Messages.messages.getString("STORMOD")); //$NON-NLS-1$
	accessGroupPanel.add(storeModeLabel);
	storeModeLabel.setFont(AppMain.boldFont);
	storeModeLabel.setBounds(355, 6, 100, 40);
	// Only modes 1 and 3 may choose compression; elsewhere the current value is shown read-only.
	if(mode == 3 || mode == 1) {
	  accessGroupPanel.add(compressList);
	  compressList.setBackground(Color.white);
	  compressList.setBounds(460, 6, 105, 54);
	  compressList.setModel(compressModel);
	  compressModel.addItem(Messages.messages.getString("COMP")); //$NON-NLS-1$
	  compressModel.addItem(Messages.messages.getString("NCOMP")); //$NON-NLS-1$
	  compressModel.addItem(Messages.messages.getString("CRYPT")); //$NON-NLS-1$
	  // List order and codes differ: index 0 is "2", index 1 is "1" and index 2 is "3", and the
	  // listener uses the same mapping. The listener is added after the preset, so the preset does
	  // not change compression.
	  if(compression.equals("1")) //$NON-NLS-1$
		compressList.setSelectedIndex(1);
	  else if(compression.equals("2")) //$NON-NLS-1$
		compressList.setSelectedIndex(0);
	  else if(compression.equals("3")) //$NON-NLS-1$
		compressList.setSelectedIndex(2);
	  ListSelectionListener listener2 = new ListSelectionListener() {
				public final void valueChanged(ListSelectionEvent event) {
				  int index = compressList.getSelectionModel().getMinSelectionIndex();
				  if(index == 1)
					compression = "1"; //$NON-NLS-1$
				  else if(index == 0)
					compression = "2"; //$NON-NLS-1$
				  else if(index == 2)
					compression = "3"; //$NON-NLS-1$
				}
			  };
	  compressList.getSelectionModel().addListSelectionListener(listener2);
	}
	else {
	  accessGroupPanel.add(compressValueLabel);
	  compressValueLabel.setBounds(460, 6, 105, 40);
	  if(compression.equals("1")) { //$NON-NLS-1$
		compressValueLabel.setText(Messages.messages.getString("NCOMP")); //$NON-NLS-1$
	  }
	  else if(compression.equals("2")) { //$NON-NLS-1$
		compressValueLabel.setText(Messages.messages.getString("COMP")); //$NON-NLS-1$
	  }
	  else if(compression.equals("3")) { //$NON-NLS-1$
		compressValueLabel.setText(Messages.messages.getString("CRYPT")); //$NON-NLS-1$
	  }
	}
	storagePanel.setBorder(doubleBorder);
	storagePanel.setLayout(null);
	accessPanel.add(storagePanel);
	storagePanel.setBounds(6, 102, 571, 165);
	storageTypeLabel = new AlignedLabel(Messages.messages.getString("LABDATASTOR")); //$NON-NLS-1$
	storageTypeLabel.setBounds(12, 6, 160, 40);
	storagePanel.add(storageTypeLabel);
	storagePanel.add(storageTypeList);
	storageTypeList.setBounds(180, 6, 312, 80);
	storageTypeLabel.setFont(AppMain.boldFont);
	storageTypeList.setModel(storageModel);
	storageTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	// The list has one entry without database support and three with it.
	storageModel.addItem(Messages.messages.getString("DIRSTOR")); //$NON-NLS-1$
	if(dbEnabled) {
	  storageModel.addItem(Messages.messages.getString("DBSTOR")); //$NON-NLS-1$
	  storageModel.addItem(Messages.messages.getString("DBSTOR1")); //$NON-NLS-1$
	}
	storageDirPanel.setBorder(bevelBorder);
	storageDirPanel.setLayout(null);
	storagePanel.add(storageDirPanel);
	storageDirPanel.setBounds(12, 105, 545, 54);
	storageDirPanel.add(storageDirLabel);
	storageDirLabel.setBounds(10, 6, 140, 20);
	storageDirPanel.add(storageDirField);
	storageDirField.setBounds(10, 28, 390, 20);
	browseButtonPanel.setLayout(new BoxLayout(browseButtonPanel, BoxLayout.X_AXIS));
	browseButtonPanel.setBounds(420, 22, 100, 28);
	browseButtonPanel.setOpaque(false);
	browseButtonPanel.add(Box.createHorizontalGlue());
	browseButtonPanel.add(browseButton);
	browseButtonPanel.add(Box.createHorizontalGlue());
	storageDirPanel.add(browseButtonPanel);
	browseButton.setText(Messages.messages.getString("PARCOUR")); //$NON-NLS-1$
	storageDirLabel.setText(Messages.messages.getString("STORDIR")); //$NON-NLS-1$
	storageDirLabel.setFont(AppMain.boldFont);
	accessPanel.add(storagePanel);
	// Maps the selected index to the type code: 1 gives "7" and hides the directory controls, 2
	// gives "8", 3 gives "9", and anything else gives "1". A non-empty field is reset to rootPath,
	// or to defaultPath for "8" when that is set.
	listener = new ListSelectionListener() {
			  public final void valueChanged(ListSelectionEvent event) {
				int index = storageTypeList.getSelectionModel().getMinSelectionIndex();
				String str = storageDirField.getText();
				if(index == 1) {
				  browseButton.setVisible(false);
				  storageDirLabel.setVisible(false);
				  if(str.length() > 0)
					storageDirField.setText(rootPath);
				  storageDirField.setVisible(false);
				  type = "7"; //$NON-NLS-1$
				}
				else if(index == 2) {
				  browseButton.setVisible(true);
				  storageDirLabel.setVisible(true);
				  if(str.length() > 0) {
					if(defaultPath.length() > 0)
					  storageDirField.setText(defaultPath);
					else
					  storageDirField.setText(rootPath);
				  }
				  storageDirField.setVisible(true);
				  type = "8"; //$NON-NLS-1$
				}
				else if(index == 3) {
				  browseButton.setVisible(true);
				  storageDirLabel.setVisible(true);
				  if(str.length() > 0)
					storageDirField.setText(rootPath);
				  storageDirField.setVisible(true);
				  type = "9"; //$NON-NLS-1$
				}
				else {
				  browseButton.setVisible(true);
				  storageDirLabel.setVisible(true);
				  if(str.length() > 0)
					storageDirField.setText(rootPath);
				  storageDirField.setVisible(true);
				  type = "1"; //$NON-NLS-1$
				}
			  }
			};
	storageTypeList.getSelectionModel().addListSelectionListener(listener);
	// The storage listener is already registered, so each setSelectedIndex below also sets type.
	// Without database support, index 0 is selected and type becomes "1".
	String str = storageDirField.getText();
	if(dbEnabled && type.equals("7")) { //$NON-NLS-1$
	  storageTypeList.setSelectedIndex(1);
	  browseButton.setVisible(false);
	  storageDirLabel.setVisible(false);
	  storageDirField.setVisible(false);
	}
	else if(dbEnabled && type.equals("8")) { //$NON-NLS-1$
	  storageTypeList.setSelectedIndex(2);
	  browseButton.setVisible(true);
	  storageDirLabel.setVisible(true);
	  if(str.length() > 0) {
		if(defaultPath.length() > 0)
		  storageDirField.setText(defaultPath);
		else
		  storageDirField.setText(rootPath);
	  }
	  storageDirField.setVisible(true);
	}
	else if(dbEnabled && type.equals("9")) { //$NON-NLS-1$
	  storageTypeList.setSelectedIndex(3);
	  browseButton.setVisible(true);
	  storageDirLabel.setVisible(true);
	  if(str.length() > 0)
		storageDirField.setText(rootPath);
	  storageDirField.setVisible(true);
	}
	else {
	  storageTypeList.setSelectedIndex(0);
	  browseButton.setVisible(true);
	  storageDirLabel.setVisible(true);
	  if(str.length() > 0)
		storageDirField.setText(rootPath);
	  storageDirField.setVisible(true);
	}
	// The program id field shows the stored description or the NEWSOFTID default; onFirst compares
	// that default to decide whether to copy a config.
	if(mode != 3) {
	  programPanel.setBorder(doubleBorder);
	  programPanel.setLayout(null);
	  accessPanel.add(programPanel);
	  programPanel.setBounds(6, 282, 571, 44);
	  programPanel.add(programLabel);
	  programLabel.setBounds(6, 12, 295, 20);
	  programPanel.add(programField);
	  programField.setBounds(310, 12, 154, 20);
	  programPanel.add(programButtonPanel);
	  programButtonPanel.setLayout(new BoxLayout(programButtonPanel, BoxLayout.X_AXIS));
	  programButtonPanel.setBounds(470, 6, 96, 30);
	  programButtonPanel.setOpaque(false);
	  programButtonPanel.add(Box.createHorizontalGlue());
	  programButtonPanel.add(programButton);
	  programButtonPanel.add(Box.createHorizontalGlue());
	  programLabel.setFont(AppMain.boldFont);
	  programLabel.setText(Messages.messages.getString("PROGTABLE")); //$NON-NLS-1$
	  String str2;
	  if((str2 = storage.getDescription()) == null || str2.length() == 0)
		str2 = Messages.messages.getString("NEWSOFTID"); //$NON-NLS-1$
	  programField.setText(str2);
	  programButton.setText(Messages.messages.getString("CHANGE")); //$NON-NLS-1$
	}
  }

//*
//* Builds the Name page.
//* Parameters: first name and last name
//*

  public final void buildNamePage(String first, String last)
  {
	namePanel.setLayout(null);
	namePanel.setBounds(0, 0, 583, 333);
	namePanel.setVisible(false);
	titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	namePanel.add(titleLabel);
	titleLabel.setBounds(0, 0, 583, 24);
	titleLabel.setFont(AppMain.boldFont);
	// Must run before the rows below, because buildItemRow reads items.
	buildItemSlots();
	nameInputPanel.setBorder(bevelBorder);
	nameInputPanel.setLayout(null);
	namePanel.add(nameInputPanel);
	nameInputPanel.setBounds(0, 36, 583, 60);
	nameInputPanel.add(firstNameLabel);
	firstNameLabel.setBounds(12, 6, 120, 20);
	nameInputPanel.add(lastNameLabel);
	lastNameLabel.setBounds(12, 30, 120, 20);
	// A known first name is shown as a fixed label and also copied into the field, which is not
	// added to the panel, so onFirst still reads it. An empty name gets the editable field; the
	// last name below follows the same rule.
	if(first != null && first.length() != 0) {
	  firstNameValueLabel.setBounds(144, 6, 300, 20);
	  nameInputPanel.add(firstNameValueLabel);
	  firstNameValueLabel.setText(first);
	  firstNameField.setText(first);
	}
	else {
	  firstNameField.setBounds(144, 6, 300, 20);
	  nameInputPanel.add(firstNameField);
	}
	namePanel.add(nameInputPanel);
	firstNameLabel.setText(Messages.messages.getString("FNAME")); //$NON-NLS-1$
	lastNameLabel.setText(Messages.messages.getString("LNAME")); //$NON-NLS-1$
	lastNameLabel.setFont(AppMain.boldFont);
	firstNameLabel.setFont(AppMain.boldFont);
	if(last != null && last.length() != 0) {
	  lastNameValueLabel.setBounds(144, 30, 300, 20);
	  nameInputPanel.add(lastNameValueLabel);
	  lastNameValueLabel.setText(last);
	  lastNameField.setText(last);
	}
	else {
	  lastNameField.setBounds(144, 30, 300, 20);
	  nameInputPanel.add(lastNameField);
	}
	listHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
	listHeaderLabel.setText(Messages.messages.getString("LISTPAN")); //$NON-NLS-1$
	namePanel.add(listHeaderLabel);
	listHeaderLabel.setBounds(0, 108, 583, 24);
	listHeaderLabel2.setHorizontalAlignment(SwingConstants.CENTER);
	listHeaderLabel2.setText(Messages.messages.getString("LISTPAN2")); //$NON-NLS-1$
	namePanel.add(listHeaderLabel2);
	listHeaderLabel2.setBounds(12, 132, 540, 24);
	// Rows are placed 30 pixels apart, starting at y 158, and are tied to slots 0 to 4.
	buildItemRow(slot1Panel, slot1NameLabel, "P1N", slot1KeyLabel, slot1IdLabel, slot1TbcLabel, slot1ButtonPanel, slot1Button, 0, 158); //$NON-NLS-1$
	buildItemRow(slot2Panel, slot2NameLabel, "P2N", slot2KeyLabel, slot2IdLabel, slot2TbcLabel, slot2ButtonPanel, slot2Button, 1, 188); //$NON-NLS-1$
	buildItemRow(slot3Panel, slot3NameLabel, "P3N", slot3KeyLabel, slot3IdLabel, slot3TbcLabel, slot3ButtonPanel, slot3Button, 2, 218); //$NON-NLS-1$
	buildItemRow(slot4Panel, slot4NameLabel, "P4N", slot4KeyLabel, slot4IdLabel, slot4TbcLabel, slot4ButtonPanel, slot4Button, 3, 248); //$NON-NLS-1$
	buildItemRow(slot5Panel, slot5NameLabel, "P5N", slot5KeyLabel, slot5IdLabel, slot5TbcLabel, slot5ButtonPanel, slot5Button, 4, 278); //$NON-NLS-1$
	namePanel.add(prefixLabel);
	prefixLabel.setBounds(5, 308, 571, 20);
	// Shows type and url together when either is set; in mode 1 the constructor sets the url
	// before this page is built.
	if(storage.getType() != null || storage.getUrl() != null)
	  prefixLabel.setText(Messages.messages.getString("DTBPREF") + ":   " + storage.getType() + storage.getUrl()); //$NON-NLS-1$ //$NON-NLS-2$
  }

//*
//* Installs the default items or initializes them.
//*

  public final void buildItemSlots()
  {
	// Each of the five slots loads a stored item by the key in channel, group, stage, tag or note.
	// A null key or a failed load gives a default template labelled P1 to P5, and a failed load is
	// also reported with ErrorDialog.
	DocumentItem defined;

	if(storage.getChannel() == null)
	  items[0] = createTemplateItem(Messages.messages.getString("P1"));
	else {

	  try {
		defined = new DocumentItem(storage.getChannel(), false,
									   null, session);

	  } catch(DataException sqx) {
		String strx = "Telem key " + storage.getChannel();
		new ErrorDialog(sqx, "FILLER", strx);
		defined = createTemplateItem(Messages.messages.getString("P1"));
	  }
	  items[0] = defined;
	}

	if(storage.getGroup() == null)
	  items[1] = createTemplateItem(Messages.messages.getString("P2"));
	else {

	  try {
		defined = new DocumentItem(storage.getGroup(), false,
									   null, session);

	  } catch(DataException sqx) {
		String strx = "Telem key " + storage.getGroup();
		new ErrorDialog(sqx, "FILLER", strx);
		defined = createTemplateItem(Messages.messages.getString("P2"));
	  }
	  items[1] = defined;
	}

	if(storage.getStage() == null)
	  items[2] = createTemplateItem(Messages.messages.getString("P3"));
	else {

	  try {
		defined = new DocumentItem(storage.getStage(), false,
									   null, session);

	  } catch(DataException sqx) {
		String strx = "Telem key " + storage.getStage();
		new ErrorDialog(sqx, "FILLER", strx);
		defined = createTemplateItem(Messages.messages.getString("P3"));
	  }
	  items[2] = defined;
	}

	if(storage.getTag() == null)
	  items[3] = createTemplateItem(Messages.messages.getString("P4"));
	else {

	  try {
		defined = new DocumentItem(storage.getTag(), false,
									   null, session);

	  } catch(DataException sqx) {
		String strx = "Telem key " + storage.getTag();
		new ErrorDialog(sqx, "FILLER", strx);
		defined = createTemplateItem(Messages.messages.getString("P4"));
	  }
	  items[3] = defined;
	}

	if(storage.getNote() == null)
	  items[4] = createTemplateItem(Messages.messages.getString("P5"));
	else {

	  try {
		defined = new DocumentItem(storage.getNote(), false,
									   null, session);

	  } catch(DataException sqx) {
		String strx = "Telem key " + storage.getNote();
		new ErrorDialog(sqx, "FILLER", strx);
		defined = createTemplateItem(Messages.messages.getString("P5"));
	  }
	  items[4] = defined;
	}
  } 	//install templates

//*
//* Builds an item row: its panel, labels and change button.
//*

  public final void buildItemRow(JPanel panel,
								JLabel nameLabel, String label,
								JLabel nnLabel, JLabel idLabel,
								JLabel keywordLabel, JPanel buttonPanel,
								JButton theButton, int order, int y) {
	// Places one bordered row on the name page at height y for slot order.
	panel.setBorder(bevelBorder);
	panel.setLayout(null);
	panel.setBounds(0, y, 583, 28);
	namePanel.add(panel);
	nameLabel.setText(Messages.messages.getString(label) + " "); //$NON-NLS-1$
	nameLabel.setFont(AppMain.inputFont);
	nameLabel.setBounds(5, 4, 118, 20);
	// The subject is padded and cut to exactly 10 characters, so "Invoices" becomes "Invoices"
	// followed by two spaces.
	String str = items[order].getSubject();
	str += "                     "; //$NON-NLS-1$
	str = str.substring(0, 10);
	nnLabel.setText(str);
	nnLabel.setBounds(125, 4, 84, 20);
	idLabel.setText(Messages.messages.getString("IDPN") + " "); //$NON-NLS-1$ //$NON-NLS-2$
	idLabel.setFont(AppMain.boldFont);
	idLabel.setBounds(224, 4, 120, 20);
	// Rows without a key show NEWTBC instead of the key.
	if(items[order].getKeyValue() != null)
	  keywordLabel.setText(" " + items[order].getKeyValue()); //$NON-NLS-1$
	else
	  keywordLabel.setText(Messages.messages.getString("NEWTBC")); //$NON-NLS-1$
	keywordLabel.setFont(AppMain.boldFont);
	keywordLabel.setBounds(348, 4, 120, 20);
	panel.add(nameLabel);
	panel.add(nnLabel);
	panel.add(idLabel);
	panel.add(keywordLabel);
	theButton.setText(Messages.messages.getString("CHANGE")); //$NON-NLS-1$
	buttonPanel.add(theButton);
	buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
	buttonPanel.setOpaque(false);
	buttonPanel.add(Box.createHorizontalGlue());
	buttonPanel.setBounds(487, 0, 84, 28);
	buttonPanel.add(Box.createHorizontalGlue());
	panel.add(buttonPanel);
  }

//*
//* Creates a DocumentItem item.
//*
//* Parameter: String label
//*

  public final DocumentItem createTemplateItem(String label) {
	// Builds a default template with note "w", the given subject and key value "2". Its
	// description is "7" with database support; otherwise it is "1" and the type is set to
	// altDataDir.
	DocumentItem temp;
	temp = new DocumentItem(session);
	temp.setName(null);
	temp.setNote("w"); //$NON-NLS-1$
	temp.setSubject(label);
	if(dbEnabled) {
	  temp.setDescription("7"); //$NON-NLS-1$
	}
	else {
	  temp.setDescription("1"); //$NON-NLS-1$
	  temp.setType(altDataDir);
	}
	temp.setKeyValue("2"); //$NON-NLS-1$
	return(temp);
  }

//*
//* Installs the frame.
//*

  public final void addNotify()
  {
	// The size is read before super.addNotify, and the insets are added on the first call only
	// before the dialog is centered. For example, 600 by 396 with insets left 4, right 4, top 30
	// and bottom 4 becomes 608 by 430.
	Dimension d = getSize();
	super.addNotify();
	if(notified)
	  return;
	notified = true;
	Insets insets = getInsets();
	setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
	AppMain.centerDialog(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height,
			   this);
  }

//*
//* Executes the server selection dialog.
//*
//*	Passed parameters
//*
//* part				0 for store, 1 for transport
//*
//* The selected detail is shown in the protocol labels.
//*

  public final void chooseServer(int part) {

//*
//* Obtain all existing services either Store or Transport.
//*

	Vector list = new Vector();
	// Lists the store (0) or transport (1) providers and shows them in an AccessRightDialog titled
	// with the matching kind.
	MailClient mailClient = new MailClient(session);
	String tableName;
	NamedValue entry;

	if(part == 0) {
	  mailClient.listProviders(list, 0);
	  tableName = Messages.messages.getFormattedMessage("LISTAVAILPROC", Messages.messages.getString("STORE")); //$NON-NLS-1$ //$NON-NLS-2$

	} else {
	  mailClient.listProviders(list, 1);
	  tableName = Messages.messages.getFormattedMessage("LISTAVAILPROC", Messages.messages.getString("TRANSPORT")); //$NON-NLS-1$ //$NON-NLS-2$
	}

//*
//* Execute the selection dialog.
//*

	AccessRightDialog dlg = new AccessRightDialog(AppMain.mainFrame, list, null, tableName, EntryTableModel.PROTOCOL_VIEW);
	int opCode = dlg.showDialog();

	// A negative code means nothing was chosen and leaves the settings as they were; otherwise the
	// code indexes the provider list.
	if(opCode < 0)
	  return;
	entry = (NamedValue)list.elementAt(opCode);

	if(part == 0) {
	  storeProtocol = entry.first;
	  storeDetail = entry.second;
	  String str = storeProtocol + "          " + storeDetail; //$NON-NLS-1$
	  storeProtocolValue.setText(str);
	} else {
	  transportProtocol = entry.first;
	  transportDetail = entry.second;
	  String str = transportProtocol + "          " + transportDetail; //$NON-NLS-1$
	  transportProtocolValue.setText(str);
	}
  }

//*
//* Response to user events.
//*

  public final void actionPerformed(ActionEvent evt)
  {
	// Handles commands sent back by the child dialogs: ButOK from the template editor, and PGIDOK
	// or PGIDCAN from the program list.
	String command = evt.getActionCommand();

	if(command.equals("ButOK")) // ok for a template //$NON-NLS-1$
	  {
		// Stores the edited item in its slot and refreshes that row's subject (cut to 10
		// characters) and key labels. It then commits the item when it has a key and is modified,
		// and disposes the editor.
		if(editDialog != null) {
		  items[editIndex] = editDialog.item;

		  switch(editIndex) {

			case 0: {
			  String str = items[0].getSubject();
			  str += "                     "; //$NON-NLS-1$
			  str = str.substring(0, 10);
			  slot1KeyLabel.setText(str);
			  if(items[0].getKeyValue() != null)
				slot1TbcLabel.setText(" " + items[0].getKeyValue()); //$NON-NLS-1$
			  else
				slot1TbcLabel.setText(Messages.messages.getString("NEWTBC")); //$NON-NLS-1$
			  break;
			}
			case 1: {
			  String str = items[1].getSubject();
			  str += "                     "; //$NON-NLS-1$
			  str = str.substring(0, 10);
			  slot2KeyLabel.setText(str);
			  if(items[1].getKeyValue() != null)
				slot2TbcLabel.setText(" " + items[1].getKeyValue()); //$NON-NLS-1$
			  else
				slot2TbcLabel.setText(Messages.messages.getString("NEWTBC")); //$NON-NLS-1$
			  break;
			}
			case 2: {
			  String str = items[2].getSubject();
			  str += "                     "; //$NON-NLS-1$
			  str = str.substring(0, 10);
			  slot3KeyLabel.setText(str);
			  if(items[2].getKeyValue() != null)
				slot3TbcLabel.setText(" " + items[2].getKeyValue()); //$NON-NLS-1$
			  else
				slot3TbcLabel.setText(Messages.messages.getString("NEWTBC")); //$NON-NLS-1$
			  break;
			}
			case 3: {
			  String str = items[3].getSubject();
			  str += "                     "; //$NON-NLS-1$
			  str = str.substring(0, 10);
			  slot4KeyLabel.setText(str);
			  if(items[3].getKeyValue() != null)
				slot4TbcLabel.setText(" " + items[3].getKeyValue()); //$NON-NLS-1$
			  else
				slot4TbcLabel.setText(Messages.messages.getString("NEWTBC")); //$NON-NLS-1$
			  break;
			}
			case 4: {
			  String str = items[4].getSubject();
			  str += "                     "; //$NON-NLS-1$
			  str = str.substring(0, 10);
			  slot5KeyLabel.setText(str);
			  if(items[4].getKeyValue() != null)
				slot5TbcLabel.setText(" " + items[4].getKeyValue()); //$NON-NLS-1$
			  else
				slot5TbcLabel.setText(Messages.messages.getString("NEWTBC")); //$NON-NLS-1$
			  break;
			}
		  }
		  if(editDialog.item.getKeyValue() != null) {

			try {

			  if(editDialog.item.isModified()) {
				editDialog.item.commit();
				session.dbAccess.commitTransaction(editDialog.item.getConnection(), "TELEM");
			  }

			} catch(DataException sqx) {
			  String str = "Telem key " + editDialog.item.getKeyValue();
			  new ErrorDialog(sqx, "UPDATE", str);
			  session.dbAccess.commitTransaction(editDialog.item.getConnection(), "TELEM");
			} //;
		  }

		  editDialog.dispose();
		}
		// Reset even without an open editor, so startEdit can open a new one.
		editDialog = null;
		editIndex = -1;
		return;

	  } else if(evt.getActionCommand().equals("PGIDOK")) // program id selection
	  {
		pgIds.removeAllElements();
		// The list is refilled from the dialog so the table's selected row index matches an
		// element. With no selection the field is left unchanged.
		manageDialog.copyItemsTo(pgIds);
		ListSelectionModel selectionModel = manageDialog.table.getSelectionModel();
		int index;

		if((index = selectionModel.getMinSelectionIndex()) >= 0) {
		  String str = (String)pgIds.elementAt(index);
		  programField.setText(str);
		}

		manageDialog.dispose();
		return;

	  } else if(evt.getActionCommand().equals("PGIDCAN")) {
		manageDialog.dispose();
		return;
	  }
  }

//*
//* Starts an edition procedure for a specific item.
//*
//* Parameter int index
//*

  public final void startEdit(ActionEvent evt, int index) {
	// Only one editor can be open at a time. The editor is modal, and its ButOK comes back through
	// actionPerformed, which stores the item and disposes the editor.
	if(editDialog != null)
	  return;

	try {
	  editIndex = index;
	  String strType = "";

	  // The editor gets "author region", trimmed, with either part skipped when null.
	  if(storage.getAuthor() != null)
		strType = storage.getAuthor().trim();

	  if(storage.getRegion() != null)
		strType = strType + " " + storage.getRegion().trim(); //$NON-NLS-1$

	  editDialog = new StorageDialog(parentFrame, items[index], strType, dbEnabled, this);
	  editDialog.setModal(true);
	  editDialog.setTitle(items[index].getSubject());
	  editDialog.show();

	} catch(Exception ex) {
	  // Any exception ends the call without a message.
	  return;
	}
  }

//*
//* Executes the directory chooser.
//*

  public final void browseDirectory(ActionEvent evt) {
	// Uses a directory-only chooser, and when the selection is not a directory its parent is used.
	// Cancelling leaves the field unchanged.
	JFileChooser chooser = new JFileChooser();
	chooser.setDialogTitle(Messages.messages.getString("SELDIR")); //$NON-NLS-1$
	chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	int retval;
	retval = chooser.showDialog(this, Messages.messages.getString("OK")); //$NON-NLS-1$
	if(retval == JFileChooser.APPROVE_OPTION) {
	  File choice;
	  choice = chooser.getSelectedFile();
	  String choice2;
	  if(choice.isDirectory())
		choice2 = choice.getPath();
	  else
		choice2 = choice.getParent();
	  storageDirField.setText(choice2);
	}
  }

//*
//* Executes the program ID selection dialog.
//*

  public final void chooseProgram(ActionEvent evt) {
	// queryConfigNames fills pgIds and returns the count. With at least one id the selection
	// dialog opens and its choice arrives in actionPerformed as PGIDOK; with none, a NOASTABLE
	// warning is shown.
	int withDb = 0;
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	pgIds.removeAllElements();
	withDb = session.dataOps.queryConfigNames(pgIds);
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	if(withDb > 0) {
	  manageDialog = new ManageDialog(AppMain.mainFrame, this, ManageDialog.MODE_SELECT);
	  manageDialog.setModal(true);
	  manageDialog.setTitle(Messages.messages.getString("AFFASS")); //$NON-NLS-1$
	  manageDialog.show();
	} else
	  Messages.showMessage(null, true, "PRODUCT", "NOASTABLE", " ", "WARNING"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

//*
//* Initializes the defaults.
//*

  public final void initDefaults() {
	// rootPath and originalRoot start at AppMain.dataDir. Only defaultPath gets the name and
	// vendor suffix, by the same rule as isActionEnabled, for example
	// "/opt/localfiles/SALESTEA/hsql" on a non-Windows system with HSQL.
	rootPath = AppMain.dataDir;
	altDataDir = AppMain.dataDirAlt;
	originalRoot = rootPath;
	if(Platform.isWindows())
	  defaultPath = windowsRoot;
	else
	  defaultPath = unixRoot;
	// Eight filler characters make the string at least eight long, so substring(0, 8) does not
	// fail for a short region and author.
	String str = "aaaaaaaa";
	String strDir = "data";
	DatabaseVendor dbSession = AppUtil.getSession();
	if(dbSession.isSameVendor(DatabaseVendor.hsql))
	  strDir = "hsql";
	if(dbSession.isSameVendor(DatabaseVendor.derby))
	  strDir = "derby";
	if(dbSession.isSameVendor(DatabaseVendor.db2))
	  strDir = "db2";
	if(dbSession.isSameVendor(DatabaseVendor.instantDb))
	  strDir = "instantdb";
	if(dbSession.isSameVendor(DatabaseVendor.mysql))
	  strDir = "mysql";
	if(dbSession.isSameVendor(DatabaseVendor.oracle))
	  strDir = "oracle";
	if(dbSession.isSameVendor(DatabaseVendor.postgreSql))
	  strDir = "postgresql";
	if(dbSession.isSameVendor(DatabaseVendor.sqlServer))
	  strDir = "sqlserver";
	str = storage.getRegion() + storage.getAuthor() + str;
	String str2 = str.substring(0, 8);
	str2 = AppMain.replaceChars(str2, AppMain.illegalChars, "_".charAt(0));
	defaultPath = defaultPath + AppMain.fileSeparator + str2 + AppMain.fileSeparator + strDir;
  }

//*
//* Executes the dialog.
//*

  public final int showDialog()
  {
	// setVisible(true) blocks until the modal dialog is hidden by onLast or onFirst, so result is
	// read after the save.
	if(canShow) {
	  super.setVisible(true);
	  return(result);
	} else {
	  // Without a valid setup the dialog is never shown and the caller gets -1.
	  super.setVisible(false);
	}
	return(-1);
  }

//*
//* Updates the title bar.
//*

  public final void updateTitle()
  {
	// Shows the current count, then increments it: with busyCount 1 the title uses "1" and
	// busyCount becomes 2.
	String number = "" + busyCount; //$NON-NLS-1$
	busyCount++;
	setTitle(Messages.messages.getFormattedMessage("OPPROG", number)); //$NON-NLS-1$
  }

//*
//* Updates the user's files when the file type changes.
//*
//*	Passed parameters:
//*
//*	oldType		old type
//*	newType		new type
//*	newPath		new directory
//*	oldPath		old directory
//*	wsName		document key
//*	copyChosen	copy to new place
//*

  public final void applyItem(String oldType, String newType, String newPath, String oldPath, String wsName,
							 boolean copyChosen) {
	// The document is found by wsName. onFirst calls this in modes 0 and 4. A type change on the
	// same root to a type other than "8" or "9" passes no paths and no copy, a change to "8"
	// passes both paths without copy, and other changes pass both paths with copy. Unchanged type
	// "1" with new compression also passes both paths with copy. For example, "1" to "7" on the
	// same root calls applyItem("1", "7", null, null, key, false).
	DocumentItem browser = null;

	if(wsName != null)
	  browser = AppMain.findDocument(wsName, session);

	// Type "8" repoints the document to newPath plus its sanitized, length-limited subject, where the
	// files of the old folder are copied. A failed commit is reported.
	if(newType.equals("8")) {
	  browser.setDescription(newType);
	  String name = browser.getSubject();
	  name = name.trim();
	  name = AppMain.replaceChars(name, AppMain.illegalChars, "_".charAt(0));
	  int strLength;

	  if((strLength = name.length()) > AppMain.maxNameLength)
		strLength = AppMain.maxNameLength;

	  name = name.substring(0, strLength);
	  name = newPath + AppMain.fileSeparator + name;
	  if(!newPath.equals(oldPath))
		AppMain.copyDirectory(oldPath, newPath, false);
	  browser.setType(name);

	  try {
		browser.commit();

	  } catch(DataException sqx) {
		new ErrorDialog(sqx, "UPDATE", "Telem key " + browser.getKeyValue());
	  }

	} else if(newType.equals("1"))
	  AppMain.processItem(browser, newPath == null ? rootPath : newPath, newType, compression, true, true, false);
	else if(!(newType.equals("7")) && newPath != null) {
	  // Other non-"7" types with a path: from "7" the item is processed with compression "1" and
	  // the copy flag, and from "8" or "9" only the folder is copied. Type "7" or a null path
	  // falls to processItem with no path.
	  if(oldType.equals("7"))
		AppMain.processItem(browser, newPath, newType, "1", copyChosen, true, false);
	  else if(oldType.equals("9") || oldType.equals("8")) {
		if(oldPath != null && newPath != null)
		  AppMain.copyDirectory(oldPath, newPath, false);
	  }
	} else
	  AppMain.processItem(browser, null, newType, "1", copyChosen, false, false);
	// the desktop's items keep the room's old folder and type until it reads them again (File > Refresh)
	AppMain.appContext.validateHistory();
  }
}
