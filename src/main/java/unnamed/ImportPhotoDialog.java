/*
 * Modal dialog that collects image files or folders to import and chooses between copying them
 * into a directory or into the database. Chosen paths accumulate in one text area, separated by "
 * # ". On OK, confirmImport splits that text on '#', checks that each path exists, and in
 * directory mode creates the target folder. Only then does it set okPressed and hide the dialog.
 * Callers show it with showAndConfirm, which blocks because the dialog is modal, and afterwards
 * read okPressed, selectedPathTokens, directoryName, copySelected and title.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

public final class ImportPhotoDialog extends JDialog
{
  public JPanel contentPanel = new JPanel();
  public JButton cancel = new JButton();
  public JButton ok = new JButton();
  public JButton help = new JButton();
  public JLabel jLabel1 = new JLabel();
  public JTextArea pathName = new JTextArea();
  public JButton chooseImageButton = new JButton();
  public JButton clearPathButton = new JButton();
  public JPanel buttonPanel = new JPanel();
  public JRadioButton copyFileRadio = new JRadioButton();
  public JTextArea targetDirName = new JTextArea();
  public JButton selectDirectoryButton = new JButton();
  public JTextArea jTextArea3 = new JTextArea();
  public JRadioButton copyDbRadio = new JRadioButton();
  public JTextArea jTextArea2 = new JTextArea();
  public JTextArea jTextArea1 = new JTextArea();
  /**
   * Action commands that let the one shared radio listener in buildLayout tell the two copy modes
   * apart.
   */
  private String copyDirCommand = "impdir";
  private String copyDbCommand = "importdb";
  public ButtonGroup copyModeGroup = new ButtonGroup();
  
  /**
   * Raw text of the path area as captured by confirmImport, with the '#' separators still in
   * place.
   */
  public String selectedPathTokens;
  public String directoryName  ;
  /**
   * Set in buildLayout to the ALBUMPH1 message plus a timestamp. confirmImport overwrites it with
   * the name of the last directory among the selected paths.
   */
  public String title = " ";
  /**
   * True means copy into targetDirName and false means copy into the database; confirmImport sets
   * it from the radio buttons.
   */
  public boolean copySelected = true;
  /**
   * Starts as AppMain.dataDir. buildLayout extends it to the per-user photo folder, which is also
   * the start folder of chooseTargetDirectory.
   */
  public String directory = AppMain.dataDir;
  /**
   * Set to true only by confirmImport after all checks pass, and set to false by cancelImport.
   */
  public boolean okPressed = false;

  /**
   * Layout exceptions are printed rather than thrown, so construction always completes even if
   * buildLayout stopped part way.
   */
  public ImportPhotoDialog(Frame parent)
  {
    super(parent,Messages.messages.getMessage("IMPORTPHOTO"),true);
    try
    {
      buildLayout();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public ImportPhotoDialog() 
  {
    this(null);
  }

  private void buildLayout()
    throws Exception
  {
    // Both panels use absolute positioning, so every component below needs explicit pixel bounds.
    contentPanel.setLayout(null);
    this.getContentPane().setLayout(null);
    contentPanel.setBounds(new Rectangle(10, 10, 660, 490));
    // This is the size without window decorations; addNotify later grows it by the frame insets.
    this.setSize(674+6, 445+75);
    setVisible(false);
 
    cancel.setText(Messages.messages.getMessage("CANCEL"));
    cancel.addActionListener(new ActionForwarder8(this));
    ok.setText(Messages.messages.getMessage("OK"));
    ok.addActionListener(new ServerNameListener(this));
   
    help.setText(Messages.messages.getMessage("HELP"));
    help.addActionListener(new ActionForwarder2(this));
    buttonPanel.setBounds(5, 460, 660, 30);
    buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
    
    this.getContentPane().add(contentPanel, null);

    jLabel1.setText(Messages.messages.getMessage("IMPPHOTO"));
    jLabel1.setBounds(new Rectangle(15, 22, 500, 20));
    pathName.setBorder(BorderFactory.createLineBorder(Color.black));
    pathName.setText("");
    pathName.setLineWrap(true);
    pathName.setWrapStyleWord(false);
    pathName.setBounds(new Rectangle(15, 57, 500, 141));
    chooseImageButton.setBounds(new Rectangle(520, 60, 134, 25));
    chooseImageButton.setText(Messages.messages.getMessage("PARCOUR"));
    chooseImageButton.addActionListener(new ActionForwarder4(this));
    clearPathButton.setBounds(new Rectangle(520, 101, 134, 25));
    clearPathButton.setText(Messages.messages.getMessage("CLEARSEL"));
    clearPathButton.addActionListener(new ActionRelay2(this));
    contentPanel.add(jLabel1, null);
    contentPanel.add(pathName, null);
    contentPanel.add(chooseImageButton, null);
    contentPanel.add(clearPathButton, null);
    jTextArea2.setOpaque(false);
    jTextArea2.setEditable(false);
    jTextArea2.append(Messages.messages.getMessage("PHOTOEXP1"));
    jTextArea2.append(Messages.messages.getMessage("PHOTOEXP2"));
    jTextArea2.append(Messages.messages.getMessage("PHOTOEXP3"));
    jTextArea2.setLineWrap(true);
    jTextArea2.setWrapStyleWord(true);
    jTextArea2.setBounds(new Rectangle(15, 205, 500, 77));
    copyFileRadio.setText(Messages.messages.getMessage("COPINTODIR")); 
    copyFileRadio.setActionCommand(this.copyDirCommand);
    copyFileRadio.setBounds(new Rectangle(15, 290, 500, 20));
    targetDirName.setBorder(BorderFactory.createLineBorder(Color.black));
    // padded so that the first 8 characters always exist
    String userName = AppMain.userSettings.serverName+AppMain.userSettings.userName+"aaaaaaaa";
    // Example: server "srv" and user "bob" give "srvbobaaaaaaaa", cut to "srvbobaa"; the cut name
    // then has illegal characters replaced with '_'.
    userName = userName.substring(0,8);
    userName = AppMain.replaceChars(userName,AppMain.illegalChars,"_".charAt(0));
    // "<user>/photo" is appended, with a leading separator only when dataDir lacks one, and
    // created when missing.
    if (directory.endsWith(AppMain.fileSeparator))
      directory += userName+AppMain.fileSeparator+"photo";
    else
      directory += AppMain.fileSeparator+userName+AppMain.fileSeparator+"photo";
    // The photo folder is created when the dialog is built, not on OK.
    File dir  = new File(directory);
    if (!dir.exists())
      dir.mkdirs();
    // The default target is a subfolder of the photo folder named after the current date and time.
    // Illegal characters in the stamp are replaced with '_'.
    DateFormat format = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
    String nowString = format.format(new Date());
    nowString = AppMain.replaceChars(nowString,AppMain.illegalChars,"_".charAt(0));
    targetDirName.setText(directory+AppMain.fileSeparator+nowString);
    // A second, medium-length date format is used for the album title, separate from the
    // folder-name stamp.
    format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    nowString = format.format(new Date());
    title = Messages.messages.getMessage("ALBUMPH1")+" "+nowString;
    targetDirName.setBounds(new Rectangle(35, 315, 480, 25));
    selectDirectoryButton.setBounds(new Rectangle(520, 315, 134, 25));
    selectDirectoryButton.setText(Messages.messages.getMessage("PARCOUR"));
    selectDirectoryButton.addActionListener(new ForwardingActionListener(this));
    jTextArea3.setOpaque(false);
    jTextArea3.setEditable(false);
    jTextArea3.append(Messages.messages.getMessage("COPYINTODIREXP"));
    // The backup warning is appended for every vendor except hsql.
    if (AppUtil.getSession().isSameVendor(DatabaseVendor.hsql)==false)
    {
      String warning = " "+Messages.messages.getMessage("BACKUPWARNING");
      jTextArea3.append(warning);
    }
    jTextArea3.setBounds(new Rectangle(35, 342, 500, 48));
    jTextArea3.setLineWrap(true);
    jTextArea3.setWrapStyleWord(true);
    copyDbRadio.setText(Messages.messages.getMessage("COPYFILEDB")); 
    copyDbRadio.setBounds(new Rectangle(15, 400, 500, 20));
    copyDbRadio.setActionCommand(this.copyDbCommand);
    jTextArea1.setOpaque(false);
    jTextArea1.setEditable(false);
    jTextArea1.append(Messages.messages.getMessage("COPYFILEDBEXP"));
    jTextArea1.setLineWrap(true);
    jTextArea1.setWrapStyleWord(true);
    jTextArea1.setBounds(new Rectangle(35, 425, 480, 15));
    contentPanel.add(jTextArea2, null);
    contentPanel.add(jTextArea3, null);
    contentPanel.add(jTextArea1, null);
    contentPanel.add(copyFileRadio, null);
    contentPanel.add(targetDirName, null);
    contentPanel.add(copyDbRadio, null);
    contentPanel.add(selectDirectoryButton, null);
    contentPanel.add(buttonPanel, null);
    // The group makes the two radios exclusive. Directory mode is preselected to match
    // copySelected's initial true value.
    copyModeGroup.add(copyFileRadio);
    copyModeGroup.add(copyDbRadio);
    copyFileRadio.setSelected(true);
    // Glue before, between and after the buttons spreads them evenly across the panel.
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(ok);
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(cancel);
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(help);
    buttonPanel.add(Box.createHorizontalGlue());
    // Enables the target field and its browse button in directory mode and disables both in
    // database mode. It is attached after setSelected(true), so it only reacts to later clicks,
    // and both components keep their default enabled state at start.
    ActionListener rbl = new ActionListener()
    {
      public void actionPerformed(ActionEvent ae) 
      {
        if (ae.getActionCommand().equals(copyDirCommand))
        {
          selectDirectoryButton.setEnabled(true);
          targetDirName.setEnabled(true);
        }
        if (ae.getActionCommand().equals(copyDbCommand))
        {
          selectDirectoryButton.setEnabled(false);
          targetDirName.setEnabled(false);
        }
      }
    };
    copyFileRadio.addActionListener(rbl);
    copyDbRadio.addActionListener(rbl);
  }
  
  public  boolean  showAndConfirm(boolean b)
  {
    // As the dialog is modal, this call blocks until confirmImport or cancelImport hides it, and
    // then the flag they left is returned.
    super.setVisible(b);
    return okPressed;
  }
  
  public boolean sizeAdjusted = false;
  /**
   * The size is read before super.addNotify creates the native peer, because insets are known only
   * afterwards. The sizeAdjusted guard stops repeated addNotify calls from growing the window
   * again. Example: 680x520 with insets 4, 4, 30, 4 becomes 688x554, centred by
   * AppMain.centerDialog.
   */
  public void addNotify()
  {
    Dimension pref = this.getSize();
    super.addNotify();
    if (sizeAdjusted)
      return;
    sizeAdjusted = true;
    Insets insets = getInsets();
    this.setSize(insets.left + insets.right + pref.width, insets.top + insets.bottom + pref.height);
    AppMain.centerDialog(insets.left + insets.right + pref.width, insets.top + insets.bottom + pref.height,this);
  }
  
  /**
   * Lets the user pick several files or folders at once and appends each path to the existing text
   * rather than replacing it. Example: with "a.jpg" already there, picking b.jpg and c.jpg gives
   * "a.jpg # b.jpg # c.jpg".
   */
  public void chooseFiles(ActionEvent event)
  {
    JFileChooser chooser = new JFileChooser();
   
    ExtensionFileFilter filter = new ExtensionFileFilter();
    filter.setDescription(AppMain.imageReadExts);
    chooser.addChoosableFileFilter(filter);
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.setAccessory(new ImagePreview(chooser));
    chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    chooser.setMultiSelectionEnabled(true);
    chooser.setDialogTitle(Messages.messages.getMessage("IMPORTPHOTSEL"));
    int reply  = chooser.showDialog(AppMain.mainFrame,Messages.messages.getMessage("SELBUT"));
    if (reply == JFileChooser.APPROVE_OPTION) 
    {
      File files[] = chooser.getSelectedFiles();
      int n = files.length;
      for(int i = 0;i<n;i++)
      {
        String current = pathName.getText();
        // The separator is added only when text already exists, so the first path has no leading "
        // # ".
        if (current.length()>0)
          pathName.append(" # ");
        String oneFile = files[i].getPath();
        pathName.append(oneFile);
      }
    }
  }
  
  public void clearPaths(ActionEvent event)
  {
    pathName.setText("");
  }
  
  /**
   * Empty path text yields no tokens, so the checks are skipped entirely. The first path that does
   * not exist shows FILENF and returns with the dialog still open and okPressed unchanged.
   */
  public void confirmImport(ActionEvent event)
  {
    selectedPathTokens = pathName.getText();
    StringTokenizer tok = new StringTokenizer(selectedPathTokens,"#",false);
    int n = tok.countTokens();
    while(n>0)
    {
      String path = tok.nextToken().trim();
      n--;
      File oneFile = new File(path);
      if (oneFile.exists()== false)  
      {
        Messages.showMessage(AppMain.mainFrame,true,"PRODUCT","FILENF",path,"ERROR");
        return;
      }
      // Each directory overwrites title, so the last directory in the list names the album.
      if (oneFile.isDirectory())
      {
        title = oneFile.getName();
      }
    }
    this.directoryName = targetDirName.getText();
    if (copyFileRadio.isSelected())
    {
      copySelected = true;
    }
    else
    {
      copySelected = false;
    }
    // Only directory mode creates the target folder. If mkdirs fails, an error is shown and the
    // dialog stays open. In database mode, directoryName is still captured but not checked.
    if (copySelected==true)
    {
      File createDir = new File(directoryName);
      if (createDir.exists() == false)
      {
        boolean created = createDir.mkdirs();
        if (created == false)
        {
          Messages.showMessage(AppMain.mainFrame,true,"PRODUCT","CREATDIRERROR",directoryName,"ERROR");
          return;
        }
      }
    }
    // This is reached only after every path exists and any needed folder is present.
    this.okPressed = true;
    super.setVisible(false);
  }
  
  public void cancelImport(ActionEvent event)
  {
    this.okPressed = false;
    super.setVisible(false);
  }

  public void showHelp(ActionEvent event)
  {
    AppMain.openHelp("cre_0077.htm");
  }
  
  /**
   * Only directories can be chosen, starting in the per-user photo folder. The target field
   * changes only on approval with a non-null selection; otherwise it keeps its previous text.
   */
  public void chooseTargetDirectory(ActionEvent event)
  {
    JFileChooser chooser = new JFileChooser(this.directory);
    chooser.setDialogTitle(Messages.messages.getMessage("COPYDIRECTORY"));
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    int reply = chooser.showDialog(AppMain.mainFrame,Messages.messages.getMessage("SELBUT"));
    File oneDir = chooser.getSelectedFile();
    if (reply == JFileChooser.APPROVE_OPTION && oneDir != null)
    {
      String dirName = oneDir.getPath();
      targetDirName.setText(dirName);
    }
  }

}
