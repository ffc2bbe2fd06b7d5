/*
 * Runs the administration menu's actions, most of which open a dialog on AppMain.mainFrame and
 * then call context.dbAccess.commitPool() to commit the pool's work. The release check uses
 * newrel.txt in the install directory. checkForNewReleaseIfDue reads its LASTCHECK timestamp to
 * decide whether to call checkForNewRelease. That method downloads the file on a background task,
 * compares its MAJOR and MINOR entries with Messages.version and writes a fresh LASTCHECK back.
 * chooseMemorySize rewrites the launcher's sqlDESKTOP.lax from a saved copy and keeps a renamed
 * backup for rollback. generateUserLicenses pairs free license keys with user configuration rows
 * on a second session taken from the pool.
 */
package unnamed;

import java.awt.Cursor;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * This class handles menu actions
 * <p>
 */
public final class AdminActions {

    /**
     * Session shared by every action: its dbAccess pool is committed after several dialogs, and
     * generateUserLicenses allocates its second session from it.
     */
    public DbSession context;
    /**
     * generateUserLicenses walks this string one letter at a time and passes each letter to
     * runOp88, so at most 26 query rounds run per call.
     */
    public String alphabet;

    /**
     * Constructor
     *
     * @param dataController the session used by the actions
     */
    public AdminActions(DbSession dataController) {
        alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        context = dataController;
    }

    /**
     * Present the license acceptance dialog
     */
    public final void showLicenseDialog() {
        DialogController licenseDlg;
        licenseDlg = new DialogController(AppMain.mainFrame, context);
        licenseDlg.showDialog();
        // The pool is committed only after showDialog has returned.
        context.dbAccess.commitPool();
    }

    /**
     * Present the deregistration dialog.
     */
    public final void showRegistrationInfo() {
        KeyDeleteListener keyDel;
        keyDel = new KeyDeleteListener(AppMain.mainFrame);
        context.dbAccess.commitPool();
    }

    /**
     * Show the dialog to manage the affiliates
     */
    public final void showAffiliateDialog() {
        ManageDialog affDlg;

        // The dialog is opened in edit mode with a null second argument, made modal, and given the
        // AFFASS message as its title before choose runs.
        affDlg = new ManageDialog(AppMain.mainFrame, null, ManageDialog.MODE_EDIT);
        affDlg.setModal(true);
        affDlg.setTitle(Messages.messages.getMessage("AFFASS"));
        affDlg.choose();
        // dispose frees the dialog's window resources once choose has returned; the dialog is not
        // reused.
        affDlg.dispose();
    }

    /**
     * Lookup an license key
     */
    public final void lookupLicenseKey() {
        DocumentItem key;
        String masterPassword;

        // The wait cursor covers only the construction of the selection dialog, which gets the
        // current user and server names; it is reset before the dialog is shown so the user
        // chooses with the normal cursor.
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ItemAccessDialog lks;
        lks = new ItemAccessDialog(AppMain.mainFrame,
                FileListTableModel.MODE_TWO, AppMain.userSettings.userName, AppMain.userSettings.serverName);
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // A null selection skips the detail view, but the pool is still committed at the end.
        key = lks.showAndGetSelection();
        if (key != null) {
            // The chosen item's key value becomes the grantee and its description the second
            // constructor argument of a grant dialog opened in view mode.
            masterPassword = key.getKeyValue();
            String game;
            game = key.getDescription();
            AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            GrantDialog lkd;
            lkd = new GrantDialog(AppMain.mainFrame, game, GrantDialog.MODE_VIEW);
            lkd.setGrantee(masterPassword);
            AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            lkd.setVisible(true);
        }
        context.dbAccess.commitPool();
    }

    /**
     * Show the dialog to modify the database connection parameters
     */
    public final void showConnectionSettings() {
        String filePath, fileSeparator,
                dataDir;
        File connectionFile;
        ConnectionDialog connectionDlg;
        DatabaseSettings connectionSettings;

        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        dataDir = AppMain.dataDir;
        fileSeparator = AppMain.fileSeparator;
        // Connection settings come from connex.dat in the data directory; when that file is absent
        // the dialog opens with a DatabaseSettings left as its constructor made it.
        filePath = dataDir + fileSeparator + "connex.dat";
        connectionFile = new File(filePath);
        connectionSettings = new DatabaseSettings();

        if (connectionFile.exists()) {
            DataInputStream settingsIn = null;
            try {
                settingsIn = new DataInputStream(new FileInputStream(connectionFile));
                connectionSettings.load(settingsIn);
            } catch (Exception err) {
                // Any failure while loading, including a partly read file, resets these connection
                // fields to empty strings, the hsql vendor and version 5 before the dialog opens.
                connectionSettings.driverClass = "";
                connectionSettings.url = "";
                connectionSettings.password = "";
                connectionSettings.user = "";
                connectionSettings.databaseName = "";
                connectionSettings.serverName = "";
                connectionSettings.databaseType = DatabaseVendor.hsql;
                connectionSettings.version = 5;
            } finally {
                // The stream is closed in finally so it is released on both paths; a failure while
                // closing is ignored because loading is already finished.
                if (settingsIn != null) {
                    try {
                        settingsIn.close();
                    } catch (IOException closeErr) {
                        // ignore
                    }
                }
            }
        }
        connectionDlg = new ConnectionDialog(AppMain.mainFrame, connectionSettings);
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        connectionDlg.setVisible(true);
    }

    /**
     * Check if the latest release must be downloaded.
     * The check is done only if 30 days passed since the last
     * check.
     */
    public final void checkForNewReleaseIfDue() {
        boolean newProd;
        String f1;
        Calendar lastCheck, now;
        Properties props;
        FileInputStream in;
        FileOutputStream outStream;
        long date1;
        String fileName, fileName2;
        File newFile;

        // check every 30 days

        fileName = "newrel.txt";
        props = new Properties();
        // Unlike connex.dat, this file lives in the install directory, and checkForNewRelease
        // downloads into the same path.
        fileName2 = AppMain.installDir + 
            AppMain.fileSeparator + 
            fileName;
        newFile = new File(fileName2);
        // A missing file is created empty, so the first run finds no LASTCHECK and only records
        // the current time; if creation fails the check is skipped without any message.
        if (newFile.exists() == false) {
            try {
                newFile.createNewFile();
            } catch (Exception err) {
                return;
            }
        }
        newProd = false;
        try {
            in = new FileInputStream(fileName2);
        } catch (Exception err) {
            // Open or read failures end the method quietly, with no check and no timestamp
            // written.
            return;
        }
        try {
            props.load(in);
            in.close();
        } catch (IOException ioe) {
            return;
        }
        f1 = "";
        // An absent LASTCHECK yields the empty default and leads to the branch that stores the
        // time without checking.
        f1 = props.getProperty("LASTCHECK", f1);
        if (f1.length() > 0) {
            // date of the last check is recorded
            try {
                // LASTCHECK holds milliseconds from Date.getTime; text that does not parse as a
                // long triggers an immediate check instead.
                date1 = Long.parseLong(f1);
            } catch (Exception err2) {
                // no number
                checkForNewRelease(false);
                return;
            }
            
            Date myDate;
            myDate = new Date(date1);
            
            lastCheck = Calendar.getInstance();
            lastCheck.setTime(myDate);
            
            now= Calendar.getInstance();
            myDate = new Date();
            now.setTime(myDate);
            // The due test: a check recorded at 10:00 on some day moves to 10:00 thirty days
            // later, so a run at 09:59 that day skips and one at 10:01 checks. Because LASTCHECK
            // is only rewritten when the download succeeds, a failed check is retried on the next
            // call.
            lastCheck.add(Calendar.DATE, 30);
            if (lastCheck.before(now) == true) {
                newProd = true;
            }
        } else {
            // no date recorded yet, only store the current one
            date1 = new java.util.Date().getTime();
            
            props.setProperty("LASTCHECK", date1 + "");
            try {
                outStream = new FileOutputStream(fileName2);
                props.store(outStream, null);
                outStream.close();
                outStream = null;
            } catch (Exception err) {
                return;
            }
        }
        if (newProd == true) {
            checkForNewRelease(false);
        }
    }

    /**
     * Verify if there is a newer version of the product
     *
     * @param force if set to true, errors while reading the
     *              release file are shown to the user.
     */
    public final void checkForNewRelease(boolean force) {
            int choice;
            String ftpName, ftpPath, fileNameWithPath, versionNum, releaseNum, newVers, tempDate;
            long date1;
            FileOutputStream fos;
            AsyncResult checkRelease;
            Boolean success;
            MessageDialog3 messBox;

            // The task copies the release file over http into newrel.txt in the install directory,
            // taking host and path from the SITETOCHECK and FILETOCHECK messages, and returns
            // whether copyLines succeeded; the writer is closed only on success.
            checkRelease = new AsyncResult() {
                
                public final Object compute() throws Exception {
                    boolean ok;
                    BackupFileStream bfs;
                    String ftpName, ftpPath;
                    ftpName = Messages.messages.getMessage("SITETOCHECK");
                    ftpPath = Messages.messages.getMessage("FILETOCHECK");
                    bfs = new BackupFileStream(AppMain.installDir, "newrel.txt", "http", ftpName, ftpPath);
                    ok = bfs.copyLines();
                    if (ok == true) {
                        bfs.closeWriter();
                    }
                    return new Boolean(ok);
                }
            };
            // The progress box is shown before the task runs, and each return path below hides it.
            messBox = new MessageDialog3(AppMain.mainFrame, "CHECKINGNRL", "", "", "", "PRODUCT", 
            5000, false);
            messBox.setVisible(true);
            try {
                // Any exception thrown by the task counts as failure, and a failed download skips
                // reading and leaves LASTCHECK unchanged.
                success = (Boolean)TaskRunner.run(checkRelease);
            } catch (Exception err) {
                success = Boolean.FALSE;
            }
            if (success.booleanValue() == true) {
                Properties props;
                FileInputStream in;
                props = new Properties();
                fileNameWithPath = AppMain.installDir + AppMain.fileSeparator + "newrel.txt";
                try {
                    in = new FileInputStream(fileNameWithPath);
                } catch (FileNotFoundException ne) {
                    messBox.setVisible(false);
                    // force only decides whether open and read errors are reported; in both cases
                    // the method returns without updating LASTCHECK.
                    if (force == true) {
                        Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", 
                        "FILENF", fileNameWithPath, "INFORMATION");
                    }
                    return;
                }
                try {
                    props.load(in);
                    in.close();
                } catch (IOException ioe) {
                    messBox.setVisible(false);
                    if (force == true) {
                        Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", 
                        "FILER", fileNameWithPath, "ERROR");
                    }
                    return;
                }

                // start version number comparison

                releaseNum = "";
                // Missing MINOR or MAJOR entries become empty strings after trimming.
                releaseNum = props.getProperty("MINOR", releaseNum);
                releaseNum = releaseNum.trim();
                versionNum = "";
                versionNum = props.getProperty("MAJOR", versionNum);
                versionNum = versionNum.trim();
                newVers = "";
                tempDate = "";
                int dotpos;
                // Messages.version is split at its first dot: "4.12" gives newVers "4" and
                // tempDate "12". Both are compared as strings with MAJOR and MINOR, so any
                // difference at all offers the download. With no dot, or a dot in first position,
                // both parts stay empty.
                dotpos = Messages.version.indexOf(".");
                if (dotpos > 0) {
                    tempDate = Messages.version.substring(0, dotpos);
                    newVers = tempDate.trim();
                    tempDate = Messages.version.substring(dotpos + 1);
                    tempDate = tempDate.trim();
                } else {
                    newVers = "";
                    tempDate = "";
                }
                if ((newVers.equals(versionNum) == false) || (tempDate.equals(releaseNum) == false)) {
                    ftpName = props.getProperty("DOWNLOAD", "http://www.vendor.example");
                    ftpPath = props.getProperty("DOWNLOADFR", "http://www.vendor.example/french/index.htm");
                    messBox.setVisible(false);
                    choice = Messages.askYesNo(AppMain.mainFrame, true, "PRODUCT", "NEWRELEASEAV", "", "QUESTION");
                    
                    if (choice == Messages.successCode) {
                        // A language ending in "english" opens the DOWNLOAD page, and any other
                        // language opens the DOWNLOADFR page.
                        if (Messages.language.endsWith("english")) {
                            AppMain.openBrowser(ftpName);
                        } else {
                            AppMain.openBrowser(ftpPath);
                        }
                    }
                }

                // now save date of check

                date1 = new java.util.Date().getTime();
                props.setProperty("LASTCHECK", date1 + "");
                try {
                    fos = new FileOutputStream(fileNameWithPath);
                    props.store(fos, null);
                    fos.close();
                    fos = null;
                } catch (Exception err) {
                    messBox.setVisible(false);
                    return;
                }
            }
            messBox.setVisible(false);
        }

    /**
     * Show the dialog that let select the stack size parameter
     * for the Java VM.
     */
    public final void chooseMemorySize() {
        LicenseDialog memDlg;
        String newStack;

        memDlg = new LicenseDialog(AppMain.mainFrame, context, LicenseDialog.STACK_MODE);
        // A null size means no choice was made, and only a non-null size reaches
        // applyMemorySetting.
        newStack = memDlg.getStackSize();
        if (newStack != null) {
            applyMemorySetting(newStack);
        }
    }

    /**
     * Rebuilds sqlDESKTOP.lax from the saved sqlDESKTOP.lax0 and writes the formatted XMX line
     * after copyLines, keeping the previous file as sqlDESKTOP.lax1. When a step fails after the
     * rename, the new lax is deleted and lax1 is renamed back, which restores the launcher file.
     */
    private void applyMemorySetting(String newStack) {
        boolean isOK;
        String st, fileS, laxFileName, tgtFileName1, line1;
        File tgtFile1, tgtFile2, sizeNewFile;
        BackupFileStream bfs;

        line1 = Messages.messages.getFormattedMessage("XMX", newStack);

        fileS = AppMain.installDir;
        st = AppMain.fileSeparator;
        tgtFileName1 = fileS + st + "sqlDESKTOP.lax0";
        tgtFile1 = new File(tgtFileName1);
        laxFileName = fileS + st + "sqlDESKTOP.lax";

        // check if lax0 exists. if file does not exists,
        // assume lax contains original file

        if (tgtFile1.exists() == false) {
            // Only the first run saves the current lax as lax0; later runs reuse it, so each new
            // setting starts from that saved copy and not from a file that already holds an
            // earlier setting.
            isOK = AppMain.copyFileMode(laxFileName, tgtFileName1, 0);
            if (isOK == false) {
                return;
            }
        }

        // rename lax to lax1

        tgtFile1 = new File(fileS, "sqlDESKTOP.lax");
        tgtFile2 = new File(fileS, "sqlDESKTOP.lax1");
        tgtFile1.renameTo(tgtFile2);

        // copy lax0 to lax

        isOK = AppMain.copyFileMode(tgtFileName1, laxFileName, 0);
        if (isOK == false) {
            tgtFile1.delete();
            tgtFile2.renameTo(tgtFile1);
            return;
        }
        bfs = new BackupFileStream(fileS, "sqlDESKTOP.lax");
        isOK = bfs.copyLines();
        if (isOK == false) {
            tgtFile1.delete();
            tgtFile2.renameTo(tgtFile1);
            return;
        }

        // write the line with the new stack size

        isOK = bfs.writeLine(line1);
        if (isOK == false) {
            bfs.commitBackup();
            tgtFile1.delete();
            tgtFile2.renameTo(tgtFile1);
            return;
        }

        isOK = bfs.commitBackup();
        if (isOK == false) {
            tgtFile1.delete();
            tgtFile2.renameTo(tgtFile1);
            return;
        }

        // we are done - delete lax 1 and save new stack size

        tgtFile2.delete();
        sizeNewFile = new File(fileS, "stacksize.txt");
        try {
            DataOutputStream os;
            os = new DataOutputStream(new FileOutputStream(sizeNewFile));
            os.writeUTF(newStack);
            os.close();
        } catch (Exception err) {
            // just ignore
        }
        // The user is asked to relaunch because the new size is only in the launcher file.
        Messages.showMessage(null, true, "PRODUCT", "RELAUNCHSQLDK", "", "INFORMATION");
    }

    /**
     * Show the dialog that lets the administrator choose
     * the options for the database.
     */
    public final void showDbOptions() {
        LicenseDialog memDlg;
        memDlg = new LicenseDialog(AppMain.mainFrame, context, LicenseDialog.LICENSE_MODE);
        memDlg.getLicense();
    }

    /**
     * Show the dialog with the list of licenses.
     */
    public final void showUserConfigDialog() {
        LicenseListDialog prefsDlg;
        prefsDlg = new LicenseListDialog(AppMain.mainFrame);
        prefsDlg.loadLicenses();
        prefsDlg.showDialog();
        context.dbAccess.commitPool();
    }

    /**
     * Show the dialog with the application preferences.
     */
    public final void showPreferences() {
        UserListDialog licDlg;
        licDlg = new UserListDialog(AppMain.mainFrame, UserListDialog.MODE_WITHOUT_LICENSE,
                context);
        licDlg.setModal(true);
        licDlg.setVisible(true);
        context.dbAccess.commitPool();
    }

    /**
     * Open the page to order a new license
     * 
     * @param usedefault if true, the page is chosen by the current
     *          language. If false, the page named by the ORDER text is used.
     */
    public final void openOrderPage(boolean usedefault) {
        String ordFile;

        if (usedefault == false) {
            // find appropriate order card
            ordFile = "http://www.vendor.example/orders/" + Messages.messages.getMessage("ORDER") + ".htm";
        } else {
            ordFile = "http://www.vendor.example/orders/" + Messages.language + "order.htm";
        }
        AppMain.openBrowser(ordFile);
    }

    /**
     * User license generation task.
     * The first license key must have already been entered by the administrator.
     */
    public final void generateUserLicenses() {
        DbSession altSession;
        String n, x;
        int desiredKeys, entriesM, entriesD, spotK, keyCount, indexStart, indexEnd, i, prevIndex, prevIndex2;
        
        AccessView licenseKey;
        ConfigAccess userLic;
        Vector dataP, dataD;

        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        keyCount = 0;
        desiredKeys = 0;
        dataP = new Vector();
        dataD = new Vector();
        // indexEnd is the page size minus one and is passed as the batch limit; a batch returning
        // exactly indexEnd rows counts as full, so more rows may remain.
        indexEnd = context.dbAccess.getPageSize() - 1;
        indexStart = 0;
        i = alphabet.length();
        indexStart = 0;
        // dataD receives the free keys in extendMode and entriesM their count; prevIndex keeps the
        // batch size for the refill test below.
        entriesM = context.dataOps.runOp85(dataD, LicenseKey.extendMode, indexEnd);
        prevIndex = entriesM;
        // The key and configuration writes run on their own pooled session so they form a separate
        // transaction; a negative slot means no session was free.
        spotK = context.dbAccess.allocateSession();
        if (spotK < 0) {
            Messages.showMessage(null, true, "PRODUCT", "NOFREECONNECT", "", "ERROR");
            AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        altSession = context.dbAccess.getSessionAt(spotK);
        x = "";
        n = "";
        entriesD = 0;
        // desiredKeys keeps the initial key count for the final message.
        desiredKeys = entriesM;
        if (entriesM > 0) {
            // For each letter, runOp88 fills dataP with configuration rows and entriesD adds up
            // every row fetched; the loop stops once keys run out or all 26 letters are used.
            while ((entriesM > 0) && (indexStart < i)) {
                x = alphabet.substring(indexStart, indexStart + 1);
                indexStart++;
                keyCount = context.dataOps.runOp88(dataP, Messages.getZeroKey(), AppUtil.decodeSymbol(), 
                LicenseKey.zeroValue, x, indexEnd);
                prevIndex2 = keyCount;
                entriesD += keyCount;
                if ((entriesM > 0) && (keyCount > 0)) {
                    // Both vectors are consumed from their ends, with indices counting down from
                    // keyCount-1 and entriesM-1, so the first pair handled is the one bound to
                    // altSession here.
                    userLic = (ConfigAccess) dataP.elementAt(keyCount - 1);
                    licenseKey = (MailEntry) dataD.elementAt(entriesM - 1);
                    userLic.setSession(altSession);
                    licenseKey.setRecordData(altSession);
                    try {
                        // Pairing example: with 5 keys and 3 rows for "A", three pairs are written
                        // and entriesM is 2 for "B"; with 3 keys and 5 rows, the loop ends with
                        // keyCount 2 and entriesM 0, which also ends the outer loop.
                        while ((entriesM > 0) && (keyCount > 0)) {
                            keyCount--;
                            entriesM--;
                            userLic = (ConfigAccess) dataP.elementAt(keyCount);
                            licenseKey = (MailEntry)dataD.elementAt(entriesM);

                            // copy the data between license key and user configuration

                            licenseKey.setNote(LicenseKey.fullMode);
                            licenseKey.setAccKey(userLic.getAuthor());
                            licenseKey.setOwner(userLic.getRegion());
                            userLic.setType(licenseKey.getDescription());

                            userLic.setPrefix(licenseKey.getPrimKey());
                            userLic.update();
                            licenseKey.addRecord();

                            // Refill only after a full batch: with a page size of 50, indexEnd is
                            // 49, so a batch of 49 keys fetches more once used up, while a batch
                            // of 30 does not. prevIndex is then updated, so a short refill stops
                            // further refills.
                            if ((entriesM == 0) && (prevIndex == indexEnd)) {
                                // last batch was full, get more lickeys
                                entriesM = context.dataOps.runOp85(dataD, LicenseKey.extendMode, indexEnd);
                                prevIndex = entriesM;
                            }
                            // The same refill rule applies to configuration rows, which are
                            // queried again with the same letter.
                            if ((keyCount == 0) && (prevIndex2 == indexEnd)) {
                                keyCount = context.dataOps.runOp88(dataP, Messages.getZeroKey(), 
                                AppUtil.decodeSymbol(), LicenseKey.zeroValue, x, indexEnd);
                                prevIndex2 = keyCount;
                                entriesD += keyCount;
                            }
                        }
                    } catch (DataException err) {
                        // A DataException rolls back only the current letter's writes, since each
                        // earlier letter's pairs were committed together below. It also releases
                        // the session, rebinds both records to context and shows the error.
                        context.dbAccess.rollbackTransaction(altSession, "Lickey/Userconfig");
                        context.dbAccess.releaseSession(spotK);
                        licenseKey.setRecordData(context);
                        userLic.setSession(context);
                        new ErrorDialog(err, "UPDATE", "Lickey / Userconfig ");
                        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }
                    context.dbAccess.commitTransaction(altSession, "Lickey/Userconfig");
                    context.dbAccess.releaseSession(spotK);
                    licenseKey.setRecordData(context);
                    userLic.setSession(context);

                }
            }
        } else {
            // With no free keys, the user is warned and the session is released before returning.
            Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "FREELICKEY", "0", "WARNING");
            AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            context.dbAccess.releaseSession(spotK);
            return;
        }
        // If keys remain, the message shows the rows fetched and the formatted remaining key
        // count; otherwise it shows the initial key count and the trimmed symbol value.
        if (entriesM > 0) {
            n = context.dataOps.formatValue(LicenseKey.extendMode);
            x = " " + entriesD;
            MessageDialog3 resultBox;
            resultBox = new MessageDialog3(AppMain.mainFrame, "GENUSERLICKEY", x, "FREELICKEY", n, "PRODUCT", 
            10000, true);
            resultBox.setVisible(true);
        } else {
            n = " " + desiredKeys;
            x = context.dataOps.trimValue(AppUtil.decodeSymbol());
            MessageDialog3 resultBox;
            resultBox = new MessageDialog3(AppMain.mainFrame, "GENUSERLICKEY", n, "NOLICENSEUSER", x, "PRODUCT", 
            10000, true);
            resultBox.setVisible(true);
        }
        // A second warning is shown when no configuration rows were fetched at all.
        if (entriesD <= 0) {
            Messages.showMessage(null, true, "PRODUCT", "NOLICENSEUSER", "0", "WARNING");
        }
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
