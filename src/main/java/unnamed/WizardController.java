/*
 * Drives page navigation and completion for ConnectionWizardDialog, working entirely through the
 * dialog's public fields. isActionEnabled validates the page being left and copies its widgets
 * into the dialog. updateComponents sets which actions are enabled and, on the connection page,
 * pushes the dialog's values into the widgets. onFirst completes the wizard: it collects every
 * field, may amend SQL Server URLs, handles HSQL database files (one branch ends the process),
 * sets up the AppUtil session, checks the timeout and required fields, and sends "Finish". onLast
 * sends "Cancel".
 */
package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

public final class WizardController extends NavigatorControls
{
   /**
    * The dialog whose public fields hold all the state shared between pages.
    */
   private final ConnectionWizardDialog owner;

   public  Component              userPage;
   public  Component              localPage;
   public  Component              dbPage;

   public WizardController( ConnectionWizardDialog dialog, PageWizard wizard )
   {
      super( wizard );
      owner           = dialog;
      // Relies on the dialog adding the welcome, local environment and credentials pages in that
      // order.
      userPage        = wizard.getPage( 0 );
      localPage        = wizard.getPage( 1 );
      dbPage           = wizard.getPage( 2 );
   }

    /**
     * For the user page, First is enabled only when the dialog's driver and URL are both
     * non-empty.
     */
    public final void onComponentAdded( Component appendedPage ){
       if ( appendedPage == userPage )
         {
         if (owner.driverClass.length() == 0 || owner.connectionUrl.length() == 0) {
            setFirstEnabled( false );
            return;
         } else
            setFirstEnabled( true );
         
        }
    }
    /**
     * On the user page, First is enabled only when driver, URL, user and database password are all
     * non-empty; with the HSQL defaults, user "sa" and an empty password, it stays disabled. The
     * local page turns Next on and First off. The connection page turns First on and Next off.
     */
    public final void updateComponents( Component newPage, int index )
    {
       super.updateComponents( newPage, index );
       if ( newPage.equals( userPage ) ) {
		  if (owner.driverClass.length() == 0 || owner.connectionUrl.length() == 0
               || owner.userId.length() == 0   || owner.password.length() == 0)
		        setFirstEnabled( false );
		   else
		        setFirstEnabled( true );
       }
       if ( newPage.equals( localPage ) ) {
            setNextEnabled( true );
            setFirstEnabled( false );
		}

      if ( newPage.equals( dbPage ) ) {
			 // These copies are how vendor changes made by the dialog's radio handler reach the
			 // visible fields.
			 owner.driverDescription.setText( owner.exampleDriverClass );
             owner.urlDescription.setText( owner.exampleUrl );
             owner.qualifierDescription.setText( owner.exampleQualifier );
             owner.driverField.setText( owner.driverClass );
             owner.urlField.setText( owner.connectionUrl );
             owner.dbPasswordField.setText( owner.password );
             owner.userIdField.setText( owner.userId );
             owner.qualifierField.setText( owner.qualifier );
             setFirstEnabled( true );
             setNextEnabled( false );
       }
    }
    /**
     * Same effect as closing the window: cancelled becomes true and finishListener gets "Cancel"
     * with id 1.
     */
    public final void onLast()
    {
	   owner.cancelled = true;
       ActionEvent finishEvent =
       new ActionEvent( this, 1, "Cancel");
       owner.finishListener.actionPerformed(finishEvent);
    }

    /**
     * Each early return resets the wait cursor to the default first; only the success path reaches
     * finishListener.
     */
    public final void onFirst() {
        owner.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    owner.driverClass = owner.driverField.getText( );
	    owner.driverClass = owner.driverClass.trim();
	    owner.connectionUrl = owner.urlField.getText( );
	    owner.connectionUrl = owner.connectionUrl.trim();
	    int resYN;
	    // For this driver name, a URL without "SelectMethod" prompts the user, and a yes appends
	    // ";SelectMethod=cursor", turning "jdbc:x" into "jdbc:x;SelectMethod=cursor". indexOf is
	    // case-sensitive, and the second driver looks for "selectMethod".
	    if (owner.driverClass.equals("com.microsoft.jdbc.sqlserver.SQLServerDriver")) {
			
			if ( owner.connectionUrl.indexOf("SelectMethod") < 0 ) {
				  resYN = 0;
				  resYN = Messages.askYesNo( null, true,
                                    "com.microsoft.jdbc.sqlserver.SQLServerDriver",
				  	                "ADDSELECTMETHOD",
                                    owner.connectionUrl,
					                "QUESTION");
				 if (resYN == Messages.successCode) {
                  owner.connectionUrl = owner.connectionUrl + ";SelectMethod=cursor";
				 };
			}
 	    }
 	    if (owner.driverClass.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver")) {
			
			if ( owner.connectionUrl.indexOf("selectMethod") < 0 ) {
			resYN = Messages.askYesNo( null, true,
                                 "com.microsoft.sqlserver.jdbc.SQLServerDriver",
				  	             "ADDSELECTMETHOD",
                                 owner.connectionUrl,
					             "QUESTION");
				 if (resYN == Messages.successCode) {
                     owner.connectionUrl = owner.connectionUrl + ";selectMethod=cursor";
				 }
			 }       
		}
        // Driver and URL are trimmed above; the database password and user id are taken untrimmed.
        char[] pswField = owner.dbPasswordField.getPassword();
        owner.password = String.copyValueOf(pswField);
        owner.userId = owner.userIdField.getText();

        // Names are stored upper-cased here, whereas isActionEnabled stored them as typed.
        owner.firstName    = owner.firstNameField.getText( ).toUpperCase();
        owner.lastName     = owner.lastNameField.getText( ).toUpperCase();
        char[] pswField1 = owner.userPasswordField.getPassword();
        owner.userPassword = String.copyValueOf(pswField1);
        // A user password containing a space is rejected before the remaining fields are read.
        if (owner.userPassword.indexOf(" ") > -1 ) {
             owner.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
             Messages.showMessage( null, true,
                               "PRODUCT", "PSWBLK",
                               "", "ERROR" );
             return;
        }
        owner.workDir          = owner.workDirField.getText( );

        owner.qualifier    = owner.qualifierField.getText( );
        if (owner.keepValuesBox.isSelected())
           owner.keepValues = true;
        else
           owner.keepValues = false;
        // The button group leaves at most one radio selected; if none is selected, dbType keeps
        // the vendor the dialog was opened with.
        if ( owner.db2Radio.isSelected() ) {
           owner.dbType = DatabaseVendor.db2;
        }
        if ( owner.derbyRadio.isSelected() ) {
           owner.dbType = DatabaseVendor.derby;
        }
        if ( owner.sqlServerRadio.isSelected() ) {
           owner.dbType = DatabaseVendor.sqlServer;
        }
        if ( owner.oracleRadio.isSelected() ) {
           owner.dbType = DatabaseVendor.oracle;
        }
        if ( owner.postgresRadio.isSelected() ) {
           owner.dbType = DatabaseVendor.postgreSql;
        }
        if ( owner.instantDbRadio.isSelected() ) {
           owner.dbType = DatabaseVendor.instantDb;
        }
        if ( owner.hsqlRadio.isSelected() ) {
           owner.dbType = DatabaseVendor.hsql;
           // The question is asked only when the user, password or qualifier differ from "sa", ""
           // and ""; a yes resets all three.
           if ((!owner.userId.equals("sa") ||
                !owner.password.equals("") ||
                !owner.qualifier.equals("")) &&
                 (Messages.askYesNo(null, true,
                  "PRODUCT", "DEFAULTVALNOMATCH", "",
                   "QUESTION") == Messages.successCode))
             {
                owner.userId = "sa";
                owner.password = "";
                owner.qualifier = "";
             }
            // HSQL database access parameters
           String fullName = "";
           String name;
           boolean err = true;
           boolean mkdir = true;
           // "jdbc:hsqldb:file:" is 17 characters, so "jdbc:hsqldb:file:/d/db" gives "/d/db". Any
           // other URL loses its first 12 characters, the length of "jdbc:hsqldb:". For example
           // "jdbc:hsqldb:/d/db" gives "/d/db". A shorter URL gives "", and an empty one is named
           // by the check of the required fields below.
           if (owner.connectionUrl.startsWith("jdbc:hsqldb:file:")) {
              // A URL already in "file:" form clears mkdir, so the 1.7.2 branch below neither
              // rewrites the URL nor opens the quick-start help.
              mkdir = false;
              fullName = owner.connectionUrl.substring(17);
           }
           else if (owner.connectionUrl.length() > 12) {
              fullName = owner.connectionUrl.substring(12);
           }
           Properties props = new Properties();
           // If "<path>.properties" does not exist, or the path holds no "hsqloff" after its first
           // character, err stays true and the version check below is skipped.
           String hsqlPropertiesName = fullName+".properties";
           FileInputStream inStream = null;
           try {
               if (fullName.indexOf("hsqloff") > 0) {
                   inStream = new FileInputStream(hsqlPropertiesName);
                   err = false;
               }
           }
           catch (FileNotFoundException e) {

           }

           if (!err) {
               try {
                    // A read failure shows DATABASENOTFOUND for the path and aborts; the stream is
                    // closed either way.
                    props.load(inStream);
               }
               catch (IOException e) {
                     owner.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                     Messages.showMessage(AppMain.mainFrame, true,
                     "PRODUCT", "DATABASENOTFOUND",
                     fullName, "ERROR" );
            		 return;
               }
               finally {
                    try {
                         inStream.close();
                    }
                    catch (IOException e) {
                    }
               }
               // The HSQLDB 2 engine in use writes no compatible_version key; its files count as current.
               String ver = props.getProperty("hsqldb.compatible_version", "1.7.2");
               // fullName holds "hsqloff" after its first character. For example "/d/x/hsqloff"
               // gives "/d/x".
               name=fullName.substring(0,fullName.indexOf("hsqloff")-1);
			   // With name "/d/x", the migration directory is "/d/xold" and the tag file is
			   // "/d/x/migrationtag".
			   String migrationDir =name+"old";
		       File migrationTag = new File(name,"migrationtag");
               // A 1.7.2 database without the tag file continues to the session setup below. When
               // mkdir is set, the URL first gains the "jdbc:hsqldb:file:" prefix, the user is
               // told, and the quick-start help opens. Any other version, or an existing tag file,
               // takes the migration branch.
               if (ver.equals("1.7.2") && !migrationTag.exists())  {
					if (mkdir) {
						owner.connectionUrl = "jdbc:hsqldb:file:"+fullName;
						Messages.showMessage( owner.ownerFrame, true,
										 "PRODUCT", "URLFORMAT",
										  "jdbc:hsqldb:file:",
										  "INFORMATION" );

						MessageDialog3 r = new MessageDialog3(AppMain.mainFrame,
																		"PRINTQSU",
																		"",
																		"PRINTQSU1",
																		"",
																		"PRODUCT",
																		3000,
																		true);
						r.setVisible( true );
						AppMain.openHelp("quick_su.htm");
					}
			   } else {
		           // Calls replaceFileOrDir(migrationDir, name) unless migrationDir exists,
		           // aborting if it returns false. It then calls it with name and the installed
		           // emptydata/migration path, creates the tag file, and starts Migration.jar on
		           // name with the JVM under java.home, such as "/opt/jre/bin/java". Finally it
		           // exits with status 0, whether or not the start succeeded.
		           MessageDialog3 r = new MessageDialog3(owner.ownerFrame,
                                                      "STARTMIGRATION",
                                                      "",
													   null,
                                                      "",
                                                      "PRODUCT",
                                                      5000, true);
                   r.setVisible( true );
                   File migrationDir1 = new File(migrationDir);
                   if (!migrationDir1.exists()) {
                     if (!AppMain.replaceFileOrDir(migrationDir,name)) {
                           owner.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                           Messages.showMessage(owner.ownerFrame, true,
                                 "PRODUCT", "URLFORMAT", "SVERROR", "ERROR");
                           return;
                     }
                   }
				   String dataPath = AppMain.installDir;
				   if (!dataPath.endsWith(AppMain.fileSeparator))
				        dataPath = dataPath+AppMain.fileSeparator;
				   AppMain.replaceFileOrDir(name,
						dataPath+"emptydata"+AppMain.fileSeparator+"migration");
				   try {
   					   migrationTag.createNewFile();
                 	   String javaRun = System.getProperty("java.home", "") +
			 									   AppMain.fileSeparator + "bin"+AppMain.fileSeparator+"java";
           		       Runtime.getRuntime().exec(new String[] {javaRun, "-jar",
							AppMain.installDir+AppMain.fileSeparator+"Migration.jar", name});
				   } catch( IOException e) {
           			 JOptionPane.showMessageDialog( null, e.getMessage(),
                                       e.getClass().getName(),
                                       JOptionPane.ERROR_MESSAGE );
				   }
				   System.exit(0);
				}
           }
        }

             if ( owner.mysqlRadio.isSelected() ) {
                  owner.dbType = DatabaseVendor.mysql;
             }
        // This runs before the timeout and required-field checks, so an attempt rejected below has
        // already made these AppUtil calls.
        AppUtil.setSession(owner.dbType);
        // Builds the settings object and a DbSession from the qualifier and the session vendor,
        // makes the qualifier the schema prefix, then calls begin.
        AppUtil.settings = DbAccess.create(owner.qualifier, AppUtil.getSession());
        DbSession newCon = new DbSession(owner.qualifier, AppUtil.getSession(),
                                   AppUtil.settings);
        AppUtil.settings.setSession(newCon);
        AppUtil.settings.setSchemaPrefix(owner.qualifier);
        AppUtil.settings.begin();

        owner.driverPath = owner.driverPathField.getText( );
        // The timeout text must parse as an int and be non-negative: "abc" fails the parse and
        // "-5" fails the range check, both naming the timeout label as missing. "0" passes.
        try {
             new Integer( owner.timeoutField.getText( ) );
             owner.queryTimeout = Integer.parseInt(owner.timeoutField.getText( ));
        } catch( NumberFormatException e )
        {
           owner.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
           Messages.showMessage( null, true,
                                 "PRODUCT", "MISFIELD",
                                Messages.messages.getMessage("QTIMEOUT")  ,
                                 "ERROR" );
           return;
        }
        if ( owner.queryTimeout < 0 )
        {
           owner.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
           Messages.showMessage( null, true,
                                 "PRODUCT", "MISFIELD",
                                 Messages.messages.getMessage("QTIMEOUT") ,
                                 "ERROR" );
           return;
        }

        // The message names the last missing field in check order, so an empty first name together
        // with an empty URL names the URL. A null dbType overrides them all.
        if (  owner.firstName.length() == 0 || owner.lastName.length() == 0 ||
                 owner.userPassword.length() == 0 || owner.driverClass.length() == 0 ||
                 owner.connectionUrl.length() == 0  )
      {
          String fname = " ";
          if (owner.firstName.length() == 0)
              fname = Messages.messages.getMessage("FNAME");
          if (owner.lastName.length() == 0)
              fname = Messages.messages.getMessage("LNAME");
          if (owner.userPassword.length() == 0)
              fname = Messages.messages.getMessage("PASSWORD");
          if (owner.driverClass.length() == 0)
              fname = Messages.messages.getMessage("DBDRIVER");
          if (owner.connectionUrl.length() == 0)
              fname = Messages.messages.getMessage("URLCON");
          if (owner.dbType == null)
              fname = Messages.messages.getMessage("DBINTER");

          Messages.showMessage( null, true,
                                "PRODUCT", "MISFIELD",
                                fname,
                                "ERROR" );
           owner.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

          return;
      }
      else {
          // Success clears cancelled and sends "Finish" with id 0; the cursor is reset only after
          // the listener returns.
          owner.cancelled = false;
          ActionEvent finishEvent =
          new ActionEvent( this, 0, "Finish");
          owner.finishListener.actionPerformed(finishEvent);
          owner.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
       }
    }


    /**
     * Action types 3 and 4 pass without any check. Otherwise the page being left is checked. The
     * user page needs first name, last name and password, stored as typed. The connection page
     * needs driver and URL, and also copies the database password and user but not the qualifier.
     * The local page always passes and any other page fails.
     */
    public final boolean isActionEnabled( Component currentPage,
                                                Component newPage,
                                                int       actionType )
    {
       if (( 3 == actionType) ||
              ( 4  == actionType) )
          return true;

       // Moving to the connection page refreshes exampleQualifier from the selected vendor radio.
       if (newPage == dbPage)
          owner.refreshQualifier(owner);
       if ( currentPage == userPage ) {
             owner.firstName    = owner.firstNameField.getText( );
             owner.lastName     = owner.lastNameField.getText( );
             char[] pswField = owner.userPasswordField.getPassword();
             owner.userPassword = String.copyValueOf(pswField);
             if ( owner.firstName.length() == 0 || owner.lastName.length() == 0 ||
                  owner.userPassword.length() == 0 )
             {
                String fname = " ";
                if (owner.firstName.length() == 0)
                    fname = Messages.messages.getMessage("FNAME");
                if (owner.lastName.length() == 0)
                    fname = Messages.messages.getMessage("LNAME");
                if (owner.userPassword.length() == 0)
                    fname = Messages.messages.getMessage("PASSWORD");
                Messages.showMessage( null, true,
                                      "PRODUCT", "MISFIELD",
                                      fname,
                                      "ERROR" );
                 return false;
            }
            return true;
        }
        if ( currentPage == dbPage ) {
	          owner.driverClass = owner.driverField.getText( );
              owner.connectionUrl = owner.urlField.getText( );
              char[] pswField = owner.dbPasswordField.getPassword();
              owner.password = String.copyValueOf(pswField);
              owner.userId = owner.userIdField.getText();
              if ( owner.driverClass.length() == 0 ||
                  owner.connectionUrl.length() == 0 )
              {
                 // As on the user page, the message names the last empty field checked, so with
                 // both empty it names the URL.
                 String fname = " ";
                 if (owner.driverClass.length() == 0)
                     fname = Messages.messages.getMessage("DBDRIVER");
                 if (owner.connectionUrl.length() == 0)
                     fname = Messages.messages.getMessage("URLCON");
                 Messages.showMessage( null, true,
                                       "PRODUCT", "MISFIELD",
                                       fname,
                                       "ERROR" );
                  return false;
              }
              else return true;
        }
         if ( currentPage == localPage )
         return true;
         return false;
    }

   /**
    * Here reset opens the help page instead of clearing any field.
    */
   public final void onReset()
   {
      AppMain.openHelp("logging_.htm");
   }
}
