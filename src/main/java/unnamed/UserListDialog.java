package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Dialog containing the list of users. */
public final class UserListDialog extends JDialog implements ActionListener {
  /**
   * Set by the first addNotify so that the inset correction and the centering run only once, even
   * if the peer is created again.
   */
  public boolean initialized = false;
  public DbSession session;

  // Tabs, one for each letter
  public JTabbedPane letterTabs = new JTabbedPane(JTabbedPane.BOTTOM);
  /**
   * One panel per letter. The single table, button row and labels are moved into whichever panel
   * is shown, so these panels hold nothing of their own.
   */
  public JPanel[] letterPanels = new JPanel[26];
  public String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
  public int selectedLetterIndex; // active tab
  /**
   * Shared row store for the current letter and page. tableModel.rows points at it, and the
   * indices from selectionModel index into it.
   */
  public Vector users = new Vector();

  public ProfileDialog userDialog;

  public JFrame parentFrame;
  public String totalText = " ";
  public int mode;         // one of the following two values
  public static int MODE_LIST_USERS     = 1;
  public static int MODE_WITHOUT_LICENSE = 2;

  // Tab contents
  public JScrollPane    tableScroll;
  public JTable                table          = new JTable();
  public JPanel                buttonPanel    = new JPanel();
  public JButton               closeButton    = new JButton();
  public JButton               addButton      = new JButton();
  public JButton               deleteButton   = new JButton();
  public JButton               modifyButton   = new JButton();
  public JButton               changeUserButton    = new JButton();
  public JButton               nextButton     = new JButton();
  public JLabel                userNameLabel  = new JLabel();
  public JLabel                totalLabel     = new JLabel();
  public ModeTableModel        tableModel     = new ModeTableModel (ModeTableModel.MODE_USERS);
  public PanelBorder            panelBorder  = new PanelBorder();
  public ListSelectionModel    selectionModel;

  /**
   * whatever becomes mode, MODE_LIST_USERS or MODE_WITHOUT_LICENSE.
   */
  public UserListDialog(JFrame parent, int whatever, DbSession session) {
    super(parent, true);

    // Wait a minute
    parent.setCursor(Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));

    parentFrame = parent;
    mode = whatever;
    // session has to be assigned before setVisible below, because the overridden setVisible
    // commits through it.
    this.session = session;

    getContentPane().setLayout(new BorderLayout());

    setSize(600, 415);
    setVisible(false);

    // Set up table to display users
    table.setModel (tableModel);
    tableScroll = tableModel.createTablePane (table);
    selectionModel = table.getSelectionModel();
    tableModel.bindControls (selectionModel, deleteButton, modifyButton, changeUserButton);
    // Fixed bounds are needed because showLetter gives each letter panel a null layout.
    tableScroll.setBounds(0, 0, 588, 275);

    // Bottom row of buttons contained inside Glue
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.setBounds(0, 290, 588, 30);
    userNameLabel.setBounds(5, 322, 588, 20);
    totalLabel.setBounds(5, 344, 588, 20);

    // Add a "add" button
    addButton.setText(Messages.messages.getString("ADDBUT"));
    addButton.setActionCommand("add");
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(addButton);

    // Add a "Remove" button
    deleteButton.setText(Messages.messages.getString("REMOPER"));
    deleteButton.setActionCommand("del");
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(deleteButton);

    // Add a "modify" button
    modifyButton.setText(Messages.messages.getString("MODIF"));
    modifyButton.setActionCommand("modif");
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(modifyButton);

    // Add a "change user" button
    changeUserButton.setText(Messages.messages.getString("CHANGEUSER"));
    changeUserButton.setActionCommand("replace");
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(changeUserButton);

    // Add a "close" button
    closeButton.setText(Messages.messages.getString("CLOSEW"));
    closeButton.setActionCommand("close");
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(closeButton);

    buttonPanel.add(Box.createHorizontalGlue());
    nextButton.setText(Messages.messages.getString("NEXT"));
    nextButton.setActionCommand("next");
    buttonPanel.add(nextButton);

    closeButton.addActionListener(this);
    modifyButton.addActionListener(this);
    deleteButton.addActionListener(this);
    addButton.addActionListener(this);
    changeUserButton.addActionListener(this);
    nextButton.addActionListener(this);

    // No row is selected and no page has been loaded yet.
    deleteButton.setEnabled(false);
    modifyButton.setEnabled(false);
    changeUserButton.setEnabled(false);
    nextButton.setEnabled (false);

    userNameLabel.setText (Messages.messages.getString("CUSERNAME"));

    if (mode == MODE_LIST_USERS) {
      setTitle (Messages.messages.getString("LISTUSER"));
      totalText = (session.dataOps.countUserConfigs());
      totalLabel.setText(Messages.messages.getFormattedMessage("TOTUSERNB", totalText));
    }
    else {
      setTitle (Messages.messages.getString("WITHOUTLICENSE"));
      totalText = session.dataOps.trimValue(AppUtil.decodeSymbol());
      totalLabel.setText(Messages.messages.getFormattedMessage("TOTNOLICUSER", totalText));
    }

    parent.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));

    // Add all our goodies
    getContentPane().add("Center", letterTabs);

    // Setup the appearance of the tab, and populate with the letter filter row
    letterTabs.setFont (AppMain.boldFont);

    // 26 matches the length of letters and of letterPanels.
    for (int i = 0; i < 26; i++) {
      letterPanels[i] = new JPanel();
      letterTabs.addTab (letters.substring(i,i+1), null, letterPanels[i], null);
    }

    // The change listener is only added further down, so this selection fires nothing and
    // showLetter(0) has to be called explicitly.
    letterTabs.setSelectedIndex (0);    // the "A" tab

    showLetter (0);

    // Create a listener of all the letter tabs
    ChangeListener changeListener = new ChangeListener () {
      public void stateChanged (ChangeEvent event) {
        // The selected letter is at 0 to 25
        selectedLetterIndex = letterTabs.getSelectedIndex ();

        showLetter (selectedLetterIndex);

        // Row indices from the previous letter do not apply to the new one, so the selection and
        // the row buttons are reset.
        selectionModel.clearSelection();
        deleteButton.setEnabled (false);
        modifyButton.setEnabled (false);
        changeUserButton.setEnabled (false);
      }  // stateChanged
    };  // ChangeListener

    letterTabs.addChangeListener (changeListener);
  }  // constructor

  /** Display or hide the dialog box, then close the paged cursor. */
  public void setVisible (boolean visible) {
    // Runs on every show and hide, including the hidden call made in the constructor. The close
    // action calls super.setVisible and so skips this closeCursor.
    super.setVisible(visible);
    session.dataOps.closeCursor();
  }  // setVisible

  /** Size and center the dialog box. */
  public void addNotify() {
    // Record the size of the dialog prior to invoking the addNotify method,
    // since this is usually when the layout manager will affect the size.
    Dimension size = getSize();

    // Insets are only known once the peer exists, so the size is read before this call and
    // corrected after it.
    super.addNotify();

    if (initialized) {
      return;
    }

    initialized = true;

    // Adjust the size of the dialog based on any changes caused by the
    // addition of the components to the display hierarchy.

    Insets insets = getInsets();

    // Example: 600 x 415 with insets of 4, 4, 23 and 4 becomes 608 x 442, keeping the whole
    // requested area inside the border.
    setSize(insets.left + insets.right  + size.width,
            insets.top  + insets.bottom + size.height);

    // Centre the window on the screen (call after determining dialog size)
    AppMain.centerDialog (insets.left + insets.right  + size.width,
                          insets.top  + insets.bottom + size.height, this);
  }  // addNotify

  /**
     Display the data for a particular letter.
     @param index the 0 to 25 index of a letter. */
  public void showLetter (int index) {

    // Rows are loaded first, then the shared components are moved into this letter's panel. A
    // Swing component has one parent, so adding them here removes them from the panel shown
    // before.
    setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));

    selectedLetterIndex = index;

    // Repopulate with the users of this letter
    updateNextButton (index);

    JPanel panel = letterPanels[index];
    panel.setLayout (null);
    panel.setBorder (panelBorder);
    panel.setBounds (6, 6, 536, 295);
    panel.add (tableScroll);
    panel.add (buttonPanel);
    panel.add (userNameLabel);
    panel.add (totalLabel);
    letterPanels[index].repaint ();

    setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
  }  // showLetter

  /**
     Load the users of a letter and enable or disable the next page button
     based on there being more data in the result set.
     @param index the 0 to 25 index of a letter. */
  public void updateNextButton (int index) {
    // A result of -1 leaves the table on its previous rows and disables the next button.
    int result = 0;
    String letter = letters.substring(index, index + 1);
    if (mode == UserListDialog.MODE_LIST_USERS) {
      result = session.dataOps.queryUserConfigsByNamePrefix(users, letter);
    }
    else {
      result = session.dataOps.runOp88(users, Messages.getZeroKey(), AppUtil.decodeSymbol(), LicenseKey.zeroValue, letter, session.dbAccess.getPageSize());
    }
    if (result != -1) {
      tableModel.rows = users;
    }

    // A full page means more rows may follow. Example with a page size of 50: 50 rows enable next,
    // 49 disable it.
    if (result >= session.dbAccess.getPageSize()) {
      nextButton.setEnabled (true);
    }
    else {
      nextButton.setEnabled (false);
    }
  }  // updateNextButton

  /** Control action events. */
  public void actionPerformed(ActionEvent event) {
    //........................................................................
    if (event.getActionCommand().equals("close")) {
      //......................................................................
      super.setVisible(false);
      // super.setVisible hides the dialog without the commit done by the overridden setVisible.
      dispose();
    }  // close
    //........................................................................
    else if (event.getActionCommand().equals("next")) {
      //......................................................................
      int result;

      // Repopulate with the next page of users
      if((result = session.dataOps.fetchMoreUserConfigs(users)) != -1) {
        tableModel.rows = users;
        // The new page replaces the rows, so a kept selection would point at a different user.
        selectionModel.clearSelection();
        deleteButton.setEnabled (false);
        modifyButton.setEnabled (false);
        changeUserButton.setEnabled (false);

        table.revalidate();
        letterPanels[selectedLetterIndex].repaint();
      }

      // Same full-page rule as updateNextButton. A failed load (-1) also disables next.
      if (result >= session.dbAccess.getPageSize()) {
        nextButton.setEnabled (true);
      }
      else {
        nextButton.setEnabled (false);
      }
    }  // next
    //........................................................................
    else if (event.getActionCommand().equals("add")) {
      //......................................................................
      // The popup dialog needs to wait
      setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));

      // Flush everything to keep consistency
      session.dataOps.closeCursor();

      FileStorage config = null;
      int selectedIndex;
      if ((selectedIndex = selectionModel.getMinSelectionIndex()) != -1){
        // Reuse the selected config record with its fields cleared
        config = (FileStorage) users.elementAt(selectedIndex);
        config.setTitle("");
        config.setLocation("");
        config.setStatus("");
        config.setCategory("");
        config.setComment("");
        config.setPath("");
        config.setLabel("");
        config.setVersion("");
        config.setRevision("");
        config.setSource("");
        config.setTarget("");
        config.setUrl(null);
        config.setEncoding(null);
      }
      else{
        // New config record for the new user
        config = FileStorage.create(session);
        // Defaults for a new record. The vendor checks come after the dirtyFlag choice, so they
        // override it. Example: derby with dirtyFlag set gives key "2" and size "8". On hsql the
        // key and size are both "1" whatever dirtyFlag is.
        config.setKey("2");
        if (AppMain.dirtyFlag) {
          config.setSize("7");
        }
        else {
          config.setSize("1");
        }
        if (session.vendor.isSameVendor(DatabaseVendor.hsql)) {
          config.setKey("1");
          config.setSize("1");
        }
        if (session.vendor.isSameVendor(DatabaseVendor.derby)) {
          config.setSize("8");
        }
        config.setCount(1);
      }

      // Let the dialog take over
      userDialog = new ProfileDialog(parentFrame, config, config.getAuthor(), config.getRegion(),
                                          UserSession.getUserConfig().getCount(), config.getCount(),
                                          config.getLocation(), config.getKey(),
                                          AppMain.dirtyFlag,
                                          1, session);
      userDialog.showDialog();
      setCursor(Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));

      // Redraw the tabs if needed
      String choiceLetter;
      // The first character of the region picks the tab, so it has to be one of the letters A to
      // Z.
      if (((choiceLetter = config.getRegion()) != null) && (choiceLetter.length() > 0)) {
        int choiceIndex = letters.indexOf (choiceLetter.substring (0,1));
        // setSelectedIndex fires the tab listener only when the index changes. The explicit
        // showLetter also covers a tab that is already selected.
        letterTabs.setSelectedIndex (choiceIndex);
        showLetter (choiceIndex);
      }
      else {
        showLetter (selectedLetterIndex);
      }

      // The total is read again because adding may change the count.
      if (mode == UserListDialog.MODE_WITHOUT_LICENSE) {
        totalText = session.dataOps.trimValue(AppUtil.decodeSymbol());
        totalLabel.setText(Messages.messages.getFormattedMessage("TOTNOLICUSER", totalText));
      }
      else {
        totalText = session.dataOps.countUserConfigs();
        totalLabel.setText(Messages.messages.getFormattedMessage("TOTUSERNB", totalText));
      }

      selectionModel.clearSelection();
    }  // add
    //........................................................................
    else if (event.getActionCommand().equals("del")) {
      //......................................................................

      int selectedIndex;
      if((selectedIndex = selectionModel.getMinSelectionIndex()) != -1){
        setCursor(Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));

        FileStorage deleteConfig = (FileStorage) users.elementAt(selectedIndex);

        // Set up the doc keys
        DocumentItem docItem = null;
        // The keys are read before the record is deleted, since the index cleanup below needs
        // them.
        String schemaIndexKey = deleteConfig.getDate();
        String auxIndexKey = deleteConfig.getFolder();
        String keywordIndexKey = deleteConfig.getEncoding();
        String dirPrefix = deleteConfig.getDescription();

        try{
          // Update the mail entry linked to this user, if any
          String schemaMailKey = deleteConfig.getTitle();
          // A linked mail entry exists when the user code differs from the zero key. Unless its
          // note is "U", an entry with fullMode status is re-noted as extendMode. Its failures are
          // ignored so that the delete still happens.
          if (!schemaMailKey.equals(Messages.getZeroKey())) {
            MailEntry mailItem = MailEntry.create(session);
            mailItem.setPrimKey(schemaMailKey);

            try {
              mailItem.updateRecord();
              mailItem.setRecordData(deleteConfig.getSession());

              String note = mailItem.getNote();
              if (!note.equals("U")){
                String status = mailItem.getStatus();
                if (status.equals(LicenseKey.fullMode)) {
                  mailItem.setNote(LicenseKey.extendMode);
                  mailItem.addRecord();
                }
              }
            }
            catch (DataException e) {
              // Mail entry update failures are ignored
            }
          }  // schemaMailKey

          // Delete this user. Commit as soon as possible
          deleteConfig.delete();
          // Committed at once, before the index cleanup, so the deletion stands even if that
          // cleanup fails.
          session.dbAccess.commitTransaction(deleteConfig.getSession(),
                                                 "userconfig");
          docItem = null;
        }
        catch (DataException e) {
          // The failure path also commits, then returns before the selection reset and the list
          // refresh below.
          session.dbAccess.commitTransaction(deleteConfig.getSession(),
                                                 "userconfig");
          String errInfo = "Userconfig key " + deleteConfig.getRegion();
          new ErrorDialog(e, "DELETEDATA", errInfo);
          setCursor(Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
          return;
        }

        try{
          // Delete the schema indices.
          
          // If no user is left with this prefix, delete its data too.
          int userCount = 1;
          if (!dirPrefix.startsWith("wdefault")) {
            Vector zusers = new Vector();
            userCount = session.dataOps.queryUserConfigsByConfigName(zusers, dirPrefix);
          }
          if (userCount <= 0) {
            session.dataOps.deleteProgramConfigs (deleteConfig.getDescription());
          }
          
          // The children of the three index keys are removed in turn. docItem tracks the last one
          // created so that the error text can name it.
          docItem = new DocumentItem (schemaIndexKey, false, null, session);
          docItem.deleteChildren(false);

          docItem = new DocumentItem (auxIndexKey, false, null, session);
          docItem.deleteChildren(false);

          docItem = new DocumentItem (keywordIndexKey, false, null, session);
          docItem.deleteChildren(false);
          Messages.showMessage(null, true, "PRODUCT", "DELCHANGE", " ",
                               "WARNING");
        }
        catch(DataException de) {
          String errorInfo;
          // docItem is still null when the failure came from the prefix count or the prefix
          // delete.
          if (docItem != null) {
            errorInfo = "Telem key " + docItem.getKeyValue();
          }
          else {
            errorInfo = "error while loading Telem";
          }
          new ErrorDialog(de, "DELETEDATA", errorInfo);
          docItem = null;
        }
      }  // (selectedIndex != -1)

      // Runs whether or not a row was selected and whether or not the index cleanup failed.
      selectionModel.clearSelection ();

      deleteButton.setEnabled (false);
      modifyButton.setEnabled (false);
      changeUserButton.setEnabled (false);

      // As in add, the listener fires only on a change, so showLetter is also called directly.
      letterTabs.setSelectedIndex (selectedLetterIndex);
      showLetter (selectedLetterIndex);

      if (mode == UserListDialog.MODE_WITHOUT_LICENSE) {
        totalText = session.dataOps.trimValue(AppUtil.decodeSymbol());
        totalLabel.setText(Messages.messages.getFormattedMessage("TOTNOLICUSER", totalText));
      }
      else {
        totalText = session.dataOps.countUserConfigs();
        totalLabel.setText(Messages.messages.getFormattedMessage("TOTUSERNB", totalText));
      }

      setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
    }  // del
    //........................................................................
    else if (event.getActionCommand().equals ("modif")) {
      // Table button
      //......................................................................

      // Wait a minute
      setCursor(Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));

      int selectedIndex;
      if ((selectedIndex = selectionModel.getMinSelectionIndex()) != -1){
        FileStorage config = (FileStorage) users.elementAt (selectedIndex);

        // Open the profile dialog on the selected user
        userDialog = new ProfileDialog(parentFrame, config, config.getAuthor(),
                                                config.getRegion(), UserSession.getUserConfig().getCount(),
                                                config.getCount(), config.getLocation(),
                                                config.getKey(), AppMain.dirtyFlag,
                                                0, session);
        userDialog.setVisible(true);

        // When the edited record's author equals userSettings.userName and its region equals
        // userSettings.password, UserSession is given the edited record.
        if (config.getAuthor().equals (AppMain.userSettings.userName) &&
            config.getRegion().equals (AppMain.userSettings.password)) {
          // UserSession data have changed
          UserSession.setUserConfig (config);
        }
      }

      setCursor(Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));

      selectionModel.clearSelection();
      deleteButton.setEnabled (false);
      modifyButton.setEnabled (false);
      changeUserButton.setEnabled (false);

      letterTabs.setSelectedIndex (selectedLetterIndex);
      showLetter (selectedLetterIndex);

    }  // modif
    //........................................................................
    else if (event.getActionCommand().equals ("replace")) {
      // Table button
      //......................................................................

      // Deactivate the table row selection
      int selectedIndex = selectionModel.getMinSelectionIndex();
      // The index was read above because clearing resets it to -1.
      selectionModel.clearSelection();
      deleteButton.setEnabled (false);
      modifyButton.setEnabled (false);
      changeUserButton.setEnabled (false);

      FileStorage config = FileStorage.create(session);

      // The rules entry to be replaced
      FileStorage oldConfig;
      if (selectedIndex == -1) {
        return;
      }
      else {
        oldConfig = (FileStorage) users.elementAt (selectedIndex);
      }

      // Ask for the name of the replacement user
      AddFromPhoneDialog addDialog = new AddFromPhoneDialog(AppMain.mainFrame, true, "NEWUSER0");
      addDialog.show();
      if (addDialog.cancelled) {
        return;
      }

      // Set the user's first name and userName to uppercase
      String firstName = addDialog.getFirstName().toUpperCase();
      String userName = addDialog.getLastName ().toUpperCase();

      config.setLocation(firstName);
      config.setTitle (userName);

      setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));

      boolean errorFlag = false;
      try{
        config.retrieve();
      }
      catch (DataException ex){
        String errorCode = ex.errorCode;
        // Only the METHOD_NO_RESULTS error code sets errorFlag. Any other error is reported and
        // ends the replacement; success takes the branch below that moves the rights and deletes
        // the old user.
        if (errorCode.equals("METHOD_NO_RESULTS")){
          // No such user yet
          errorFlag = true;
        }
        else {
          new ErrorDialog(ex, "READ", "Userconfig key " + firstName);
          setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
          return;
        }
      }

      setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));

      if (!errorFlag) {
        // The replacement user was found: reassign the old user's access
        // rights to it, then delete the old user

        // Let the user know about this operation as it might take some time
        Messages.showMessage(null, true, "PRODUCT", "NEWUSERERR", " ", "WARNING");

        // Change all functional access records
        DbSession changesSession = session.dbAccess.acquireLabelSession();
        // changesSession is committed only when every access right moved; otherwise it is rolled
        // back. Both paths return without refreshing the list.
        if (saveAccessRights(oldConfig.getRegion(), oldConfig.getAuthor(), firstName, userName, changesSession)) {

          // All rights have been successfully transferred. Now the old user can be
          // removed
          try{
            String mailKey = oldConfig.getTitle();
            if (!mailKey.equals(Messages.getZeroKey())) {
              MailEntry accessMail = MailEntry.create(session);
              accessMail.setPrimKey(mailKey);
              accessMail.updateRecord();
              accessMail.setRecordData(oldConfig.getSession());

              String note = accessMail.getNote();
              if (!note.equals("U")){
                String status = accessMail.getStatus();
                if (status.equals(LicenseKey.fullMode)) {
                  accessMail.setNote(LicenseKey.extendMode);
                  accessMail.addRecord();
                }
              }
            }

            // Deleting old config
            oldConfig.delete();
          }
          catch (DataException e) {
            new ErrorDialog(e, "DELETEDATA", "Userconfig key " + oldConfig.getRegion());
            session.dbAccess.rollbackTransaction(changesSession, "Accessright");
            session.dbAccess.releaseLabelSession();
            return;
          }

          // The transaction is committed only when the mail update and the old-config delete
          // succeeded.
          session.dbAccess.commitTransaction(changesSession, "Accessright");
          session.dbAccess.releaseLabelSession();
          return;
        }
        else {
          // Reassignment failed
          session.dbAccess.rollbackTransaction(changesSession, "Accessright");
          session.dbAccess.releaseLabelSession();
          return;
        }
      }

      // Reached only when errorFlag is set. If retrieve on these names throws, the edit dialog is
      // opened on aBase before continuing.
      ProductBase aBase = ProductBase.create(session);
      aBase.setDriverClass(userName);
      aBase.setSchema(firstName);
      try{
        aBase.retrieve();
      }
      catch(DataException e){
        AddEditDialog addDialog2 = new AddEditDialog(AppMain.mainFrame, AddEditDialog.UPDATE_MODE, aBase, session);
        addDialog2.showDialog();
      }

      setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));

      // Set everything needed
      String oldSchemaName = oldConfig.getRegion();
      String oldUserName = oldConfig.getAuthor();
      // The names are swapped. config now carries the old names and goes in as updateUser's
      // oldRecord, while oldConfig carries the new names and goes in as newRecord.
      config.setLocation(oldSchemaName);
      config.setTitle(oldUserName);

      oldConfig.setLocation(firstName);
      oldConfig.setTitle (userName);
      oldConfig.setOwner ("312");

      if (updateUser(config, oldConfig)) {
        // Show the tab of the replaced user
        String theirLetter = oldConfig.getRegion();
        // The first character of theirLetter must be one of letters.
        int theirIndex = letters.indexOf (theirLetter.substring (0,1));
        letterTabs.setSelectedIndex (theirIndex);
        showLetter (theirIndex);
      }
      setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
    }  // replace
    //........................................................................
  }  // actionPerformed

  public boolean updateUser (FileStorage oldRecord,
                              FileStorage newRecord) {
    // Moves newRecord into a new transaction, inserts it, updates the linked mail entry's owner and
    // access key, deletes oldRecord, then moves the access rights in the same transaction. Returns
    // true only when all of these succeed, and every exit puts newRecord back on the dialog's
    // session.
    String oldSchemaName = oldRecord.getRegion();
    String oldUserName = oldRecord.getAuthor();
    String newSchemaName = newRecord.getRegion();
    String newUserName = newRecord.getAuthor();

    DbSession changesSession = session.dbAccess.acquireLabelSession();
    newRecord.setSession(changesSession);
    try{
      newRecord.insert();

      // Mail change entry
      String mailKey = newRecord.getTitle();
      if (!mailKey.equals(Messages.getZeroKey())) {
        MailEntry accessMail = MailEntry.create(session);
        accessMail.setPrimKey(mailKey);
        accessMail.setRecordData(newRecord.getSession());
        accessMail.updateRecord();

        String note = accessMail.getNote();
        // The mail entry is rewritten only when its note is not "U" and its status is fullMode.
        if (!note.equals("U") && accessMail.getStatus().equals(LicenseKey.fullMode)) {
          accessMail.setOwner (newRecord.getRegion());
          accessMail.setAccKey (newRecord.getAuthor());
          accessMail.addRecord();
        }
      }

      // Deleting old config
      oldRecord.delete();
    }
    catch (DataException e) {
      String errInfo = "Userconfig key " + newRecord.getRegion();
      new ErrorDialog(e, "ADD", errInfo);
      session.dbAccess.rollbackTransaction(changesSession, "userconfig");
      session.dbAccess.releaseLabelSession();
      newRecord.setSession(session);
      return false;
    }

    // Move the access rights from the old names to the new ones
    if (saveAccessRights(oldSchemaName, oldUserName, newSchemaName, newUserName, changesSession)) {
      // Committed only here, after both the record changes and the rights transfer succeeded.
      session.dbAccess.commitTransaction(newRecord.getSession(), "userconfig");
      session.dbAccess.releaseLabelSession();
      newRecord.setSession(session);
      return true;
    }
    
    session.dbAccess.rollbackTransaction(changesSession, "Accessright");
    session.dbAccess.releaseLabelSession();
    newRecord.setSession(session);
    
    return false;
  }  // updateUser

  private boolean saveAccessRights (String oldSchemaName, String oldUserName,
                             String newSchemaName, String newUserName,
                             DbSession session) {
    // All access rights of the old user are transferred to the new user
    Vector Accright = new Vector();
    // Loading goes through this.session. The session parameter shadows it and is the transaction
    // the updates run in.
    int number = this.session.dataOps.queryAccessRightsByName(Accright, oldUserName, oldSchemaName);

    int i = 0;
    AccessView2 record = null;

    // Each record is attached to the transaction session for its change and put back on
    // this.session after it, so that the session can be committed. When number is 0 or less the
    // method returns true with nothing changed.
    for(;i < number;) {
      record = (AccessView2) Accright.elementAt(i++);
      record.setData(session);
      try{
        // Each record gets the new schema prefix and URL name. The first failure is reported and
        // false is returned, leaving the caller to roll back.
        record.delete();
        record.setSchemaPrefix(newSchemaName);
        record.setUrlName(newUserName);
        record.add();
      }
      catch (DataException e) {
        String errorInfo = "Accesright key " + record.getAccessKey();
        new ErrorDialog(e, "ADD", errorInfo);
        return false;
      }
      finally {
        record.setData (this.session);
      }
    }
    return true;
  }  // saveAccessRights
}  // class UserListDialog
