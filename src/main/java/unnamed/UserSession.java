/*
 * Drives application start-up against its database: it loads the saved connection settings,
 * connects, reads or creates the per-user configuration record, checks the password and licence
 * state, and creates or reloads a fixed set of root documents. tryLoadConnection, called through
 * ensureDatabaseConnection, fills the static driverClass and url fields and AppUtil.settings, and
 * connectAndLoad depends on them, so it must run afterwards. connectAndLoad then connects, calls
 * runSetup, and loads the program table with the state key that runSetup leaves in
 * AppMain.userSettings. runSetup publishes its results through AppMain statics and the static
 * userConfig, which loadAllContent, loadContentSlot and createTempFiles read while filling the
 * five template slots. copyRecord is a separate helper that fills a child hierarchy record from
 * its parent, choosing fields by the parent's record-type letter.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JFrame;

public final class UserSession {

    /**
     * Session password held in plain text. It is set from the password dialogs in runSetup and
     * compared with the decrypted owner value stored in the configuration.
     */
    static private String password = "";
    /**
     * Driver class and JDBC URL last read by tryLoadConnection. They stay empty until that method
     * runs, and runSetup and connectAndLoad read them afterwards.
     */
    static private String driverClass = "";
    static private String url = "";
    /**
     * Configuration record of the current user, shared by every static method here. runSetup first
     * creates it from the session and may later replace it with the builder returned by the
     * first-user dialog.
     */
    static private FileStorage userConfig;

    static public final FileStorage getUserConfig() {
        return userConfig;
    }

    /**
     * Replaces the shared configuration object. runSetup calls this to adopt the record built
     * during first-user setup.
     */
    static public final void setUserConfig(FileStorage _userConfig) {
        userConfig = _userConfig;
    }

    static public final void setPassword(String pwd) {
        password = pwd;
    }

    static public final String getPassword() {
        return password;
    }

    /**
     * Returns true only when a driver class could be loaded. On any read failure it falls back to
     * empty defaults, so with no settings file Class.forName("") throws and the method returns
     * false.
     */
    static public final boolean tryLoadConnection() {
        DatabaseSettings cfg = new DatabaseSettings();

        // The file name is appended with exactly one separator. With dataDir "/data/" or "/data",
        // the path becomes "/data/connex0.dat" in both cases.
        String base = AppMain.dataDir;
        File cfile;
        if (base.endsWith(AppMain.fileSeparator)) {
            cfile = new File(base + "connex0.dat");
        }
        else {
            cfile = new File(base + AppMain.fileSeparator + "connex0.dat");
        }

        // Any exception while opening or parsing the file, including a missing file, is caught
        // below, so the settings are either fully loaded or fully reset to defaults.
        try {
            DataInputStream istr = new DataInputStream(new FileInputStream(cfile));
            cfg.load(istr);
        }
        catch (Exception e) {
            // Defaults leave the driver and URL empty and pick the hsql vendor with a version
            // value of 5, so a later Class.forName on the empty driver name fails.
            cfg.driverClass = "";
            cfg.url = "";
            cfg.password = "";
            cfg.user = "";
            cfg.databaseName = "";
            cfg.serverName = "";
            cfg.databaseType = DatabaseVendor.hsql;
            cfg.version = 5;
        }

        AppUtil.settings.setUser(cfg.user);
        // The stored password is encrypted and is decrypted here with PbeCodec before being handed
        // to the shared settings.
        AppUtil.settings.setPassword(PbeCodec.decryptString(cfg.password));
        driverClass = cfg.driverClass;
        url = cfg.url;
        // The version field read from the file is used as the lock timeout value.
        AppUtil.settings.setLockTimeout(cfg.version);

        try {
            // Loads the JDBC driver class by name. The session is only initialised when this
            // succeeds, so a failure leaves AppUtil.settings without sessions and the method
            // returns false.
            Class.forName(driverClass);
        }
        catch (Exception e) {
            return false;
        }

        // Sessions are built from the driver and URL only after the driver loaded, and the same
        // values are then recorded as the driver name and URL in the settings.
        AppUtil.settings.initSessions(driverClass, url);
        AppUtil.settings.setDriverName(driverClass);
        AppUtil.settings.setUrl(url);

        return true;
    }

    /**
     * Wraps tryLoadConnection with user feedback. On failure it shows an error naming the driver
     * class and an about dialog built from the CHECKCLASS message, and it returns false.
     */
    static public final boolean ensureDatabaseConnection() {

        boolean ret;

        if (!tryLoadConnection()) {
            Messages.showMessage(null, true, "PRODUCT",
                                 "DATABASEDRIVER",
                                 driverClass,
                                 "ERROR");

            // The about dialog displays the unloadable driver class next to the CHECKCLASS text,
            // so the user can see which class could not be found.
            AboutDialog about = new AboutDialog(null,
                                                Messages.messages.getMessage("CHECKCLASS"),
                                                driverClass);
            about.show();
            ret = false;
        }
        else {
            ret = true;
        }
        return ret;

    }

    /**
     * Creates and attaches numbered child documents to dparent for each index from start to finish
     * inclusive. loadContentSlot passes 0 and 6, which gives seven children at indexes 0 through
     * 6. Data errors thrown by the DocumentItem constructor or insertChild propagate to the
     * caller.
     */
    static public final void createTempFiles(int start, int finish, String temencabas, String base, String location, String key, DocumentItem dparent, DbSession session, ProgressWindow progressReporter) throws DataException {

        //  Creation des fiches fichiers vides
        //
        DocumentItem dtem1;
        dparent.setSubject(temencabas);
        // The bounds are inclusive, so start equal to finish still creates one child, and start
        // greater than finish creates none.
        for (int i = start; i <= finish; ++i) {

            // The progress window is optional. Each child advances it by one step, so 0..6 adds 7
            // steps in total.
            if (progressReporter != null) {
                progressReporter.addProgress(1);
                progressReporter.setMessage(Messages.messages.getFormattedMessage("WAITTEMP", temencabas));
            }
            AppMain.showInfoDialog("WAITTEMP", temencabas, "CREATTEMP", i + "", 1500, true, null);

            // Each child has type "Y" and a two-space subject, and it takes its position i both in
            // the constructor and as the insertChild index.
            dtem1 = new DocumentItem("Y", location, key, base, dparent, i, "  ", false, -1, false, null, null, session);
            dparent.insertChild(dtem1, i);
        }

    }

    /**
     * Runs the user-level setup after the database connection exists. It identifies or creates the
     * user configuration, verifies the password and licence, prepares working directories, then
     * creates or reloads the root documents and template slots. It returns false on any condition
     * that should stop start-up, and it persists the configuration only when something was newly
     * created.
     */
    public boolean runSetup(ProgressWindow progressReporter, DbSession session) throws DataException {

        //  Decode l'identification
        //
        UserSession.userConfig = FileStorage.create(session);

        String label = AppMain.userSettings.serverName;
        String pswd = AppMain.userSettings.userName;
        String mailId = label + pswd + "aaaaaaaa";

        // Padding with eight extra characters keeps substring(0, 8) from throwing. With label "AB"
        // and pswd "C", mailId is "ABCaaaaaaaa" and the key is "ABCaaaaa".
        String authKey = mailId.substring(0, 8);
        AppMain.replaceChars(authKey, " ./,;:=+-!%$*<>#{})[]{}", "_".charAt(0));

        FileRecord2 fRecord = new FileRecord2(session);
        // The return value of openDatabase becomes the global dirty flag.
        AppMain.dirtyFlag = fRecord.openDatabase();

        // Template and thumbnail directories sit under dataDir, and exactly one separator is
        // inserted between the parts.
        if (AppMain.dataDir.endsWith(AppMain.fileSeparator)) {
            AppMain.dataDirAlt = AppMain.dataDir + "template";
            AppMain.thumbDir = AppMain.dataDir + "thumb";
        }
        else {
            AppMain.dataDirAlt = AppMain.dataDir + AppMain.fileSeparator + "template";
            AppMain.thumbDir = AppMain.dataDir + AppMain.fileSeparator + "thumb";
        }

        // Location and title are filled with the upper-cased server and user names before
        // retrieve() runs on this same object.
        UserSession.getUserConfig().setLocation(label.toUpperCase());
        UserSession.getUserConfig().setTitle(pswd.toUpperCase());
        MessageDialog3 progressItem = new MessageDialog3(AppMain.mainFrame, "LDCONFILE", "", null, "", "PRODUCT", 1000, true);
        progressItem.setVisible(true);
        progressReporter.addProgress(2);
        // If retrieve() fails, only the METHOD_NO_RESULTS code leads to first-user handling. Any
        // other data error shows a dialog and ends setup with false.
        try {
            UserSession.getUserConfig().retrieve();
            progressReporter.setMessage(Messages.messages.getMessage("LDCONFILE"));
        }
        catch (DataException aex) {

            String errorCode = aex.errorCode;

            if (errorCode.equals("METHOD_NO_RESULTS")) {
                //  the record was not in the database
                //
                Vector<String> results = new Vector<String>();
                MessageDialog3 progressDialog = new MessageDialog3(AppMain.mainFrame, "CONFNF", "", null, "", "PRODUCT", 1000, true);
                progressDialog.setVisible(true);
                // Counts the existing configurations for right value 1 and collects them into
                // results. A positive count means other users already exist, and their list is
                // shown instead of creating a new user.
                int count = AppUtil.settings.getSession().dataOps.queryUserConfigsByRight(results, 1);
                // No existing entries means this is the first user. The platform-specific default
                // text file name is chosen, and a new user number is generated.
                if (count <= 0) {
                    String filePrefix;
                    if (Platform.isWindows()) {
                        filePrefix = Messages.messages.getMessage("WINDOWDEF") + ".txt";
                    }
                    else {
                        filePrefix = Messages.messages.getMessage("LINUXDEF") + ".txt";
                    }
                    ConfigLoader configLoader = new ConfigLoader(filePrefix, url, driverClass, AppUtil.settings.getUser(), AppUtil.settings.getPassword());
                    MessageDialog3 progressDialog1 = new MessageDialog3(AppMain.mainFrame, "FIRSTUSER", "", null, "", "PRODUCT", 1000, true);
                    progressDialog1.setVisible(true);
                    progressReporter.setMessage(Messages.messages.getMessage("FIRSTUSER"));

                    // A null number, or one that sorts before "01001", stops setup. compareTo is
                    // lexicographic, so with equal-length digit strings "00999" is rejected and
                    // "01001" is accepted.
                    String userCode = AppUtil.settings.getSession().dataOps.generateNumber((String) null);
                    if (userCode == null) {
                        Messages.showMessage(AppMain.mainFrame, true, "LICENSEUSER", "USERNB", "", "ERROR");
                        return false;
                    }
                    if (userCode.compareTo("01001") < 0) {
                        Messages.showMessage(AppMain.mainFrame, true, "LICENSEUSER", "USERNOTMATCH", userCode, "ERROR");
                        return false;
                    }
                    DatabaseVendor dsubsys = AppUtil.getSession();

                    // The rollback is skipped for the sqlServer and db2 vendors and run for every
                    // other vendor, on the configuration's own session.
                    if (!dsubsys.isSameVendor(DatabaseVendor.sqlServer) && !dsubsys.isSameVendor(DatabaseVendor.db2)) {
                        AppUtil.settings.rollbackTransaction(UserSession.getUserConfig().getSession(), " ");
                    }
                    UserSession.getUserConfig().setCount(1);
                    // Runs the first-user dialog for the current user and server name. A status of
                    // -1 aborts setup, and otherwise its reportBuilder becomes the shared
                    // configuration.
                    DialogController dialogController = new DialogController(0, AppMain.userSettings.userName, AppMain.userSettings.serverName, 1, AppMain.mainFrame, session);
                    dialogController.runReport();
                    if (dialogController.status == -1) {
                        return false;
                    }
                    UserSession.setUserConfig(dialogController.reportBuilder);
                    // Makes sure the hierarchy record with key escapeSeq + "000" + "00000" exists.
                    // A failed fetch triggers an insert, and an insert failure is ignored. The
                    // same key is read again below for the evaluation start date.
                    Record dhier = DbRecord.create(session);
                    dhier.setElemkey(AppMain.escapeSeq + "000" + "00000");
                    try {
                        dhier.fetch();
                    }
                    catch (DataException daca) {

                        try {
                            dhier.insert();
                        }
                        catch (DataException daca1) {
                        }
                    }
                }
                else {
                    // Existing configurations are shown to the user, and setup ends with false.
                    AdminListDialog registry = new AdminListDialog(AppMain.mainFrame, results);
                    registry.setVisible(true);
                    return false;
                }
            }
            else {
                new ErrorDialog(aex, "CONFNF", " ");
                return false;
            }
        }

        // From here on the shared configuration is either the retrieved one or the one built by
        // the first-user dialog.
        String code = userConfig.getOwner();
        boolean wcreate = false;
        // An owner value of "312" leads to the installation branch: licence acceptance, choice of
        // a database password, and creation of the association table. Any other value is treated
        // as an encrypted password to check.
        if (code.equals("312")) {

            //  Si l'owner n'est pas encore installe
            //
            //  Installe le password de la base de donnees
            //
            MessageDialog dia = new MessageDialog(AppMain.mainFrame, "LICENSE", "LICENSE", "ACCEPT", "DECLINE", null, null, 400);
            // The licence text is read from installDir/eula/<language>/. The free edition uses
            // eulafree.txt and the other editions use eula.txt.
            String langEula = AppMain.installDir + AppMain.fileSeparator + "eula" + AppMain.fileSeparator + Messages.language + AppMain.fileSeparator;
            String eulaFilename;
            if (AppUtil.settings.isFreeEdition()) {
                eulaFilename = langEula + "eulafree.txt";
            }
            else {
                eulaFilename = langEula + "eula.txt";
            }
            int responseCode = dia.showAndGetChoice(eulaFilename);
            // Choice 2 from the licence dialog ends setup with false, before any password is
            // stored.
            if (responseCode == 2) {
                return false;
            }

            PasswordDialog dialog = new PasswordDialog(AppMain.mainFrame, "PSWCONF");
            dialog.setTitle(Messages.messages.getMessage("PSWCHOOSE"));
            dialog.setVisible(true);
            // The chosen password becomes the session password, and its encrypted form is written
            // as the new owner. wcreate makes sure the configuration is saved at the end.
            setPassword(dialog.password);
            code = PbeCodec.encryptString(getPassword());
            UserSession.getUserConfig().setOwner(code);
            dialog.dispose();
            wcreate = true;

            AppMain.busyFlag = true;

            // The association table file name depends on the platform.
            // DesktopAssociations.generate() runs only when that file is not already present in
            // dataDir.
            String sname = "asstableLinux.prt";
            if (Platform.isWindows()) {
                sname = "asstableWindows.prt";
            }

            File af = new File(AppMain.dataDir + AppMain.fileSeparator + sname);
            if (!af.exists()) {
                DesktopAssociations da = new DesktopAssociations();
                da.generate();
            }
        }
        else {

            //  Verifie le password de la base de donnees
            //
            String key = PbeCodec.decryptString(code);
            // The decrypted owner value must equal the session password set by the caller. If it
            // does not, the user is asked again.
            if (!key.equals(getPassword())) {

                PasswordDialog2 lpd = new PasswordDialog2(AppMain.mainFrame);
                lpd.setTitle(Messages.messages.getMessage("PSWINV"));
                int c = 0;
                boolean wfound = false;
                // At most three attempts are allowed. For example, wrong, wrong, then right ends
                // with wfound true after c reaches 3, and three wrong entries return false.
                while (c < 3 && !wfound) {
                    ++c;
                    lpd.setVisible(true);
                    setPassword(lpd.password);
                    wfound = key.equals(getPassword());
                }

                if (!wfound) {
                    return false;
                }
            }
        }

        //  Verifie  le code du produit
        //
        AppMain.tempName = UserSession.getUserConfig().getType() + UserSession.getUserConfig().getUrl() + "00000";
        // The free edition skips licence checks and uses pending count 9. Otherwise the title
        // field is either the zero key, which means evaluation mode, or a serial number that is
        // checked.
        if (AppUtil.settings.isFreeEdition()) {
            AppMain.pendingCount = 9;
            AppMain.pendingName = "Free product";
        }
        else {
            String serialNumber = UserSession.getUserConfig().getTitle();
            if (serialNumber.equals(Messages.getZeroKey())) {
                //  Regarde si la periode d'essai est epuisee
                //
                Record dhier = DbRecord.create(session);
                // The evaluation start date is taken from the same fixed hierarchy record that
                // first-user setup inserts. If that fetch fails, the licence is reported missing.
                dhier.setElemkey(AppMain.escapeSeq + "000" + "00000");
                try {
                    dhier.fetch();
                    Date sdat = dhier.getStartDate();
                    Calendar cala = Calendar.getInstance();
                    cala.setTime(sdat);
                    Calendar calj = Calendar.getInstance();
                    calj.setTime(new java.util.Date());
                    // The evaluation ends 90 days after the start date. Once that moment lies
                    // before now, the licence is treated as missing.
                    cala.add(Calendar.DATE, 90);

                    if (cala.before(calj)) {
                        AppMain.pendingCount = 8;
                        AppMain.pendingName = "License missing";

                        //  Compteur des acces depuis la periode d'essai
                        //
                        Integer val = dhier.getSeq();
                        // The record's seq field counts launches after expiry. It is incremented
                        // and saved on every such launch before the user is warned.
                        int vali = val.intValue();
                        ++vali;
                        dhier.setSeq(new Integer(vali));
                        dhier.save();

                        int responseCode = Messages.successCode;
                        // Up to the 40th launch after expiry, the user is asked whether to order.
                        // From the 41st on, only a warning is shown, and responseCode keeps
                        // successCode, so the order page still opens.
                        if (vali <= 40) {
                            responseCode = Messages.askYesNo(AppMain.mainFrame, true, "PRODUCT", "LICOVER", "", "WARNING");
                        }
                        else {
                            Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "LICOVER1", "", "WARNING");
                        }
                        if (responseCode == Messages.successCode) {
                            AdminActions administration = new AdminActions(session);
                            administration.openOrderPage(true);
                        }
                        // A maroon background marks the licence-missing state. The same colour is
                        // used for invalid and old licences below.
                        AppMain.userSettings.background = AppMain.colorMaroon;
                    }
                    else {
                        //  Il reste encore du temps d'evaluation
                        //
                        DateFormat mdf = DateFormat.getDateInstance();
                        // While time remains, the pending name shows the computed end date
                        // formatted in the default locale.
                        AppMain.pendingCount = 0;
                        AppMain.pendingName = "Evaluation end on " + mdf.format(cala.getTime());
                    }

                }
                catch (DataException daca1) {
                    // Any data error while reading the start record is treated the same as an
                    // expired evaluation, but without the launch counter or the order prompt.
                    AppMain.pendingCount = 8;
                    AppMain.pendingName = "License missing";
                    AppMain.userSettings.background = AppMain.colorMaroon;
                }
            }
            else {
                //  Verifie la licence
                //
                LicenseKey cpv = new LicenseKey();
                // The serial number is checked against the configuration's region and author
                // values. Status values that no case matches change none of the pending fields.
                int valstat = cpv.verifyLicense(serialNumber, UserSession.getUserConfig().getRegion(), UserSession.getUserConfig().getAuthor());
                switch (valstat) {
                	// A valid licence clears the pending count and shows the licence's display
                	// name.
                	case 0:
                        //  Ok
                        //
                        AppMain.pendingCount = 0;
                        AppMain.pendingName = cpv.getDisplayName();
                        break;

                    // Invalid statuses show the serial number and offer to switch to evaluation.
                    // Accepting writes the zero key as the type and marks the configuration for
                    // saving.
                    case 1:
                    case 2:
                    case 6:
                        AppMain.pendingCount = 8;
                        AppMain.pendingName = cpv.serialNumber;
                        AppMain.userSettings.background = AppMain.colorMaroon;
                        int responseCode = Messages.askYesNo(AppMain.mainFrame, true, "PRODUCT", "INVLIC", "", "QUESTION");
                        if (responseCode == Messages.successCode) {
                            //  Installe le code pour l'evaluation
                            //
                            UserSession.getUserConfig().setType(Messages.getZeroKey());
                            wcreate = true;
                        }
                        break;

                    // This status keeps the licence display name with the maroon marker and warns
                    // with the OLDLIC message.
                    case 3:
                        AppMain.pendingCount = 8;
                        AppMain.pendingName = cpv.getDisplayName();
                        AppMain.userSettings.background = AppMain.colorMaroon;
                        Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "OLDLIC", "", "WARNING");
                        break;

                    // This status counts as valid, with a pending count of 0, but warns that a new
                    // release exists.
                    case 4:
                        AppMain.pendingCount = 0;
                        AppMain.pendingName = cpv.getDisplayName();
                        Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "NEWREL", "", "WARNING");
                        break;

                    // These statuses use pending count 7 and a teal background, and show no
                    // message.
                    case 5:
                    case 7:
                        AppMain.pendingCount = 7;
                        AppMain.pendingName = cpv.getDisplayName();
                        AppMain.userSettings.background = AppMain.colorTeal;
                        break;

                }
            }
        }

        //  Met a jour l'etat pour le user.dat
        //
        String rsd = UserSession.getUserConfig().getDescription();
        // When connected, user.dat under dataDir is rewritten only if the state key actually
        // changed. Otherwise the key is updated in memory only.
        if (AppMain.connectedFlag) {
            if (!AppMain.userSettings.stateKey.equals(rsd)) {
                AppMain.userSettings.stateKey = rsd;
                String wdir = AppMain.dataDir;
                File cfile;
                if (wdir.endsWith(AppMain.fileSeparator)) {
                    cfile = new File(wdir + "user.dat");
                }
                else {
                    cfile = new File(wdir + AppMain.fileSeparator + "user.dat");
                }
                AppMain.saveUserSettings(cfile, AppMain.userSettings);
            }
        }
        else {
            AppMain.userSettings.stateKey = rsd;
        }

        //  Installe le nom de la base dans le user.dat
        //
        String osch = UserSession.getUserConfig().getSize();
        // A non-empty size field triggers a lookup of the connection properties, using the user
        // name as driver class and the server name as schema. A failed lookup sets rschm to null
        // and skips the rest.
        if (osch != null && osch.length() > 0) {

            ConnectionProperties rschm = ProductBase.create(session);
            rschm.setDriverClass(pswd);
            rschm.setSchema(label);
            try {
                rschm.retrieve();
            }
            catch (DataException aex2) {
                rschm = null;
            }
            // The database name found is stored as the email address. The user.dat under
            // installDir is overwritten only if it already exists, and any write error is ignored.
            if (rschm != null) {
                AppMain.userSettings.emailAddress = rschm.getDatabaseName();
                File mfile;
                if (AppMain.installDir.endsWith(AppMain.fileSeparator)) {
                    mfile = new File(AppMain.installDir + "user.dat");
                }
                else {
                    mfile = new File(AppMain.installDir + AppMain.fileSeparator + "user.dat");
                }
                if (mfile.exists()) {
                    try {
                        ObjectOutputStream objectOut = new ObjectOutputStream(new FileOutputStream(mfile));
                        objectOut.writeObject(AppMain.userSettings);
                        objectOut.close();
                    }
                    catch (Exception ex) {
                    }
                }
            }
        }

        //  Construit les repertoires de travail
        //
        progressReporter.addProgress(2);
        // The clipboard directory is "bddfile" under tempDir. tempDir must be creatable, or setup
        // fails with an error message.
        String repName = AppMain.userSettings.tempDir + AppMain.fileSeparator + "bddfile";
        File dfile = new File(AppMain.userSettings.tempDir);
        if (!dfile.exists()) {
            boolean done = dfile.mkdirs();
            if (!done) {
                Messages.showMessage(null, true, "PRODUCT", "MKDIRERROR", AppMain.userSettings.tempDir, "ERROR");
                return false;
            }
        }
        //  Construit aussi le repertoire de l'installation s'il n'existe pas
        //
        dfile = new File(AppMain.dataDir);
        // dataDir is created only when the configuration location equals "1". The template,
        // thumbnail and clipboard directories are created without checking the result.
        if (!dfile.exists() && UserSession.getUserConfig().getLocation().equals("1")) {
            dfile.mkdirs();
        }
        dfile = new File(AppMain.dataDirAlt);
        if (!dfile.exists()) {
            dfile.mkdirs();
        }
        dfile = new File(AppMain.thumbDir);
        if (!dfile.exists()) {
            dfile.mkdirs();
        }
        dfile = new File(repName);
        if (!dfile.isDirectory()) {
            dfile.mkdirs();
        }
        // Later code finds the clipboard directory through AppMain.clipboardName.
        AppMain.clipboardName = repName;

        //  a) le BCASE
        //
        AppMain.showInfoDialog("WAITOTOOL", " ", null, "", 1000, true, null);
        progressReporter.setMessage(Messages.messages.getMessage("WAITOTOOL"));
        progressReporter.addProgress(2);

        // Try to load all 7 static documents
        //
        code = UserSession.getUserConfig().getDate();
        try {
            // The document directory is joined under dataDirAlt with exactly one separator, and it
            // is created if missing.
            String rep_name = AppMain.dataDirAlt + (AppMain.dataDirAlt.endsWith(AppMain.fileSeparator) ? "" : AppMain.fileSeparator) + "bcase";
            File wf = new File(rep_name);
            if (!wf.exists()) {
                wf.mkdirs();
            }

            // A null key in the configuration means the document has not been created yet. A new
            // one is made with its type letter, and its key is stored back into the configuration.
            if (code == null) {
                wcreate = true;
                AppMain.rootDoc = new DocumentItem("y", UserSession.getUserConfig().getLocation(), "2", rep_name, null, -1, Messages.messages.getMessage("BCASE"), false, -1, false, null, null, session);
                String mailKey = AppMain.rootDoc.getKeyValue();
                UserSession.getUserConfig().setDate(mailKey);
            }
            else {
                // An existing document is reloaded by key. If it has no file name, its directory
                // is set and committed, so older records gain a path.
                AppMain.rootDoc = new DocumentItem(code, false, null, session);
                if (AppMain.rootDoc.getFileName() == null) {
                    AppMain.rootDoc.setType(rep_name);
                    AppMain.rootDoc.commit();
                }
            }
        }
        catch (Exception e) {
        	Messages.showMessage(AppMain.mainFrame, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getMessage("BCASE"), "ERROR");
        }

        //  b) le folder de travail
        //
        code = UserSession.getUserConfig().getFolder();
        progressReporter.addProgress(2);
        try {
            // Same create-or-reload pattern, rooted in tempDir with type "x". This document has no
            // directory repair step.
            if (code == null) {
                wcreate = true;
                AppMain.doc2 = new DocumentItem("x", UserSession.getUserConfig().getLocation(), "2", AppMain.userSettings.tempDir, null, -1, Messages.messages.getMessage("BCASE1"), false, -1, false, null, null, session);
                String mailKey = AppMain.doc2.getKeyValue();
                UserSession.getUserConfig().setFolder(mailKey);
            }
            else {
                AppMain.doc2 = new DocumentItem(code, false, null, session);
            }
        }
        catch (Exception e) {
        	Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getMessage("BCASE1"), "ERROR");
        }

        //  c) la corbeille
        code = UserSession.getUserConfig().getEncoding();
        progressReporter.addProgress(2);
        try {
            String rep_name = AppMain.dataDirAlt + (AppMain.dataDirAlt.endsWith(AppMain.fileSeparator) ? "" : AppMain.fileSeparator) + "trash";
            File wf = new File(rep_name);
            if (!wf.exists()) {
                wf.mkdirs();
            }
            // The trash uses type "v" and a "trash" directory under dataDirAlt, with the same
            // file-name repair as above when it is reloaded.
            if (code == null) {
                wcreate = true;
                AppMain.doc3 = new DocumentItem("v", UserSession.getUserConfig().getLocation(), "2", rep_name, null, -1, Messages.messages.getMessage("TRASH"), false, -1, false, null, null, session);
                String mailKey = AppMain.doc3.getKeyValue();
                UserSession.getUserConfig().setMime(mailKey);
            }
            else {
                AppMain.doc3 = new DocumentItem(code, false, null, session);

                if (AppMain.doc3.getFileName() == null) {
                    AppMain.doc3.setType(rep_name);
                    AppMain.doc3.commit();
                }
            }
        }
        catch (Exception e) {
        	Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getMessage("TRASH"), "ERROR");
        }
        
        //  d) le catalogue EMAIL i
        //
        code = UserSession.getUserConfig().getPrefix();
        progressReporter.addProgress(2);
        try {
            // Type "u" document rooted in tempDir. A new key marks the configuration for saving
            // through wcreate.
            if (code == null) {
                wcreate = true;
                AppMain.doc4 = new DocumentItem("u", UserSession.getUserConfig().getLocation(), "2", AppMain.userSettings.tempDir, null, -1, Messages.messages.getMessage("EMAILI"), false, -1, false, null, null, session);
                String mailKey = AppMain.doc4.getKeyValue();
                UserSession.getUserConfig().setSuffix(mailKey);
            }
            else {
                AppMain.doc4 = new DocumentItem(code, false, null, session);
            }
        }
        catch (Exception e) {
        	Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getMessage("EMAILI"), "ERROR");            
        }

        //  f) le catalogue EMAIL O
        code = UserSession.getUserConfig().getMime();
        progressReporter.addProgress(2);
        try {
            // Type "z" document rooted in tempDir that becomes AppMain.currentFolder.
            if (code == null) {
                wcreate = true;
                AppMain.currentFolder = new DocumentItem("z", UserSession.getUserConfig().getLocation(), "2", AppMain.userSettings.tempDir, null, -1, Messages.messages.getMessage("EMAILO"), false, -1, false, null, null, session);
                String mailKey = AppMain.currentFolder.getKeyValue();
                UserSession.getUserConfig().setMarker(mailKey);
            }
            else {
                AppMain.currentFolder = new DocumentItem(code, false, null, session);
            }
        }
        catch (Exception e) {
        	Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getMessage("EMAILO"), "ERROR");
        }
        
        //  g) le log des emails
        code = UserSession.getUserConfig().getCategory();
        progressReporter.addProgress(2);
        try {
            // Also created with type "z" and rooted in tempDir. It is kept in AppMain.doc6.
            if (code == null) {
                wcreate = true;
                AppMain.doc6 = new DocumentItem("z", UserSession.getUserConfig().getLocation(), "2", AppMain.userSettings.tempDir, null, -1, Messages.messages.getMessage("EMAILLOG"), false, -1, false, null, null, session);
                String mailKey = AppMain.doc6.getKeyValue();
                UserSession.getUserConfig().setStatus(mailKey);
            }
            else {
                AppMain.doc6 = new DocumentItem(code, false, null, session);
            }
        }
        catch (Exception e) {
        	Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getMessage("EMAILLOG"), "ERROR");
        }

        //  h) charge les documents ouverts
        //
        AppMain.showInfoDialog("WAITMAIN", " ", null, "", 1000, true, null);
        progressReporter.setMessage(Messages.messages.getMessage("WAITMAIN"));
        progressReporter.addProgress(10);

        // The opened-documents entry is rooted in dataDir. Its subject is "<user> <server>", and
        // that same text names it in the error message.
        code = UserSession.getUserConfig().getStatus();
        try {
            if (code == null) {
                String field2 = pswd + " " + label;
                wcreate = true;
                AppMain.openedDoc = new DocumentItem("r", UserSession.getUserConfig().getLocation(), "2", AppMain.dataDir, null, -1, field2, false, -1, false, null, null, session);

                String mailKey = AppMain.openedDoc.getKeyValue();
                UserSession.getUserConfig().setAuthor(mailKey);
            }
            else {
                AppMain.openedDoc = new DocumentItem(code, false, null, session);
            }
        }
        catch (Exception e) {
            String field2 = pswd + " " + label;
        	Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", field2, "ERROR");
        }

        //  i) charge toutes les fiches dites de depart
        //
        boolean missingStartups = loadAllContent(UserSession.getUserConfig(), AppMain.dataDirAlt, progressReporter, session);

        //  Si des index de depart ont manque, il faut mettre a jour userconfig
        //
        try {
            // The configuration is written back only if something was created here or a template
            // slot was missing, and only when it is enabled. The key session is released after a
            // successful update.
            if (wcreate || missingStartups) {
                if (UserSession.getUserConfig().isEnabled()){
                    UserSession.getUserConfig().update();
                    AppUtil.settings.releaseKeySession(UserSession.getUserConfig().getSession());
                }
            }
        }
        catch (DataException daca1) {
            // On update failure the key session is still released before the error dialog, and
            // setup returns false.
            AppUtil.settings.releaseKeySession(UserSession.getUserConfig().getSession());
            new ErrorDialog(daca1, "UPDATE", "Userconfig");
            return false;
        }

        return true;
    }

    /**
     * Loads or creates the parent document of template slot ntemp, which must be 1 to 5. With any
     * other value mailid stays null, so a new parent is created with an empty subject and no
     * AppMain field is set. It returns true when a new parent was created, so that the caller
     * saves the configuration.
     */
    static public final boolean loadContentSlot(FileStorage confile, String dirName, int ntemp, ProgressWindow progressReporter, DbSession session) throws DataException {

        //  Charge les fichiers d'un groupe de templates
        //
        boolean wcreate = false;
        String mailid = null;
        String temencabas = "";
        // First switch: picks the slot's localized heading (P1 to P5) and reads its stored key
        // from the shared configuration.
        switch (ntemp) {
            case 1:
                temencabas = Messages.messages.getMessage("P1");
                mailid = UserSession.getUserConfig().getChannel();
                break;

            case 2:
                temencabas = Messages.messages.getMessage("P2");
                mailid = UserSession.getUserConfig().getGroup();
                break;

            case 3:
                temencabas = Messages.messages.getMessage("P3");
                mailid = UserSession.getUserConfig().getStage();
                break;

            case 4:
                temencabas = Messages.messages.getMessage("P4");
                mailid = UserSession.getUserConfig().getTag();
                break;

            case 5:
                temencabas = Messages.messages.getMessage("P5");
                mailid = UserSession.getUserConfig().getNote();
                break;
        }

        DocumentItem subdparent;
        // A missing key creates a type "w" parent in dirName and fills it with seven children from
        // createTempFiles. Otherwise the parent is reloaded by key.
        if (mailid == null) {
            wcreate = true;
            subdparent = new DocumentItem("w", UserSession.getUserConfig().getLocation(), "2", dirName, null, -1, Messages.messages.getMessage("OFILES"), false, -1, false, null, null, session);
            mailid = subdparent.getKeyValue();

            createTempFiles(0, 6, temencabas, dirName, UserSession.getUserConfig().getLocation(), UserSession.getUserConfig().getKey(), subdparent, session, progressReporter);
        }
        else {
            subdparent = new DocumentItem(mailid, false, null, session);
        }
        AppMain.showInfoDialog("WAITTEMP", temencabas, null, "", 1000, true, null);

        // Second switch: publishes the parent into the slot's AppMain field, and only for a new
        // parent records its key on the configuration.
        switch (ntemp) {
            case 1:
                AppMain.doc8 = subdparent;
                if (wcreate) {
                    UserSession.getUserConfig().setRegion(mailid);
                }
                break;

            case 2:
                AppMain.doc9 = subdparent;
                if (wcreate) {
                    UserSession.getUserConfig().setChannel(mailid);
                }
                break;

            case 3:
                AppMain.doc10 = subdparent;
                if (wcreate) {
                    UserSession.getUserConfig().setGroup(mailid);
                }
                break;

            case 4:
                AppMain.doc11 = subdparent;
                if (wcreate) {
                    UserSession.getUserConfig().setStage(mailid);
                }
                break;

            case 5:
                AppMain.doc12 = subdparent;
                if (wcreate) {
                    UserSession.getUserConfig().setTag(mailid);
                }
                break;
        }

        // Each slot adds 7 progress steps when a progress window is given.
        if (progressReporter != null){
            progressReporter.addProgress(7);
            progressReporter.setMessage(Messages.messages.getFormattedMessage("WAITTEMP", temencabas));
        }
        return wcreate;
    }

    /**
     * Runs loadContentSlot for slots 1 to 5 and returns true if any slot created a new parent.
     * Exceptions are caught here, so this method never throws.
     */
    static public final boolean loadAllContent(FileStorage confile, String dirName, ProgressWindow progressReporter, DbSession session) {
        boolean wcreate = false;

        // Try to load all 5 template documents
        //
        int error_count = -1;
        for (int ntemp = 1; ntemp <= 5; ++ntemp) {
            try {
                if (loadContentSlot(confile, dirName, ntemp, progressReporter, session)) {
                    wcreate = true;
                }
            }
            catch (Exception e) {
                // A slot's first failure records it and decrements ntemp, so the loop retries that
                // slot once. A second consecutive failure shows an error, and the loop moves on to
                // the next slot.
                if (error_count == ntemp) {
                    Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getMessage("OFILES"), "ERROR");
                }
                else {
                    error_count = ntemp;
                    ntemp--;
                }
            }
        }

        return wcreate;
    }

    /**
     * Connects to the database, runs runSetup and loads the program table. It returns false with a
     * message if the connection or the setup fails. tryLoadConnection must already have run,
     * because url and the session in AppUtil.settings come from it.
     */
    public boolean connectAndLoad(JFrame mainFrame, ProgressWindow progressReporter, DbSession session) {
        boolean wcreate = false;

        // Icons are loaded before the connection attempt, so they are present even when connecting
        // fails.
        AppMain.loadIcons(progressReporter);

        progressReporter.addProgress(11);
        // A blank document item with note "Z" is placed in AppMain.doc14 before connecting.
        AppMain.doc14 = new DocumentItem(session);
        AppMain.doc14.setNote("Z");
        try {
            progressReporter.setMessage(Messages.messages.getMessage("CONNECTDB"));
            // Connects with the user and decrypted password that tryLoadConnection stored in the
            // settings, then sets the connection pool and sets both session states 0 and 1 to 2.
            AppUtil.settings.getSession().connect(AppUtil.settings.getUser(), AppUtil.settings.getPassword());
            AppUtil.settings.getSession().dataOps.setConnectionPool(AppUtil.settings);
            AppUtil.settings.setSessionState(0, 2);
            AppUtil.settings.setSessionState(1, 2);
        }
        catch (DAException daerr) {
            // The driver-level DAException is wrapped in a DataException so ErrorDialog can show
            // it with the connection description.
            DataException aerr = new DataException(daerr);
            new ErrorDialog(aerr, "DATABASECONNECT", AppUtil.settings.getSession().connection.toString());
            // For hsql, when "hsqloff" occurs after position 17 of the URL, the text from position
            // 17 up to the character before it is shown in the HSQLDBCORRUPTED message, once with
            // "sv" appended and once as is.
            if (AppUtil.getSession().isSameVendor(DatabaseVendor.hsql)) {
                String stmp = url;
                int i_c = stmp.indexOf("hsqloff");
                if (i_c > 17) {
                    String stmp1 = stmp.substring(17, i_c - 1);
                    Messages.showMessageWithArgs(null, true, "PRODUCT", "HSQLDBCORRUPTED", stmp1 + "sv", stmp1, "ERROR");
                }
            }
            else {
                String stmp = Messages.messages.getFormattedMessage("DATABASECONNECT", AppUtil.settings.getSession().connection.toString());
                stmp += Messages.messages.getMessage("DATABASECONNECT1");

                stmp += Messages.messages.getMessage("DATABASECONNECT10");

                // For other vendors the message is built from several parts. If connex.dat exists
                // and names a schema, that name is added. This file differs from connex0.dat read
                // in tryLoadConnection, and read errors are ignored.
                String zfilename = AppMain.dataDir + AppMain.fileSeparator + "connex.dat";
                File cfile = new File(zfilename);
                DatabaseSettings cfg = new DatabaseSettings();
                if (cfile.exists()) {
                    try {
                        DataInputStream istr = new DataInputStream(new FileInputStream(cfile));
                        cfg.load(istr);
                        String dbname = cfg.schema;
                        if (dbname != null && dbname.length() > 0){
                            stmp += Messages.messages.getFormattedMessage("DATABASECONNECT2", dbname);
                        }
                    }
                    catch (Exception e) {
                    }
                }
                MessageDialog dialog = new MessageDialog(mainFrame, "PRODUCT", "ERROR", "OK", null, null, null, 240);
                dialog.showMessage(stmp);
            }
            return false;
        }

        //  Verifie si la base est monopublication ou partagee
        //
        try {
            // checkShared tells whether the database is shared. A data error counts as not shared,
            // and then a mono-user note is shown in the progress window.
            wcreate = AppUtil.settings.checkShared(AppUtil.settings.getSession());
        }
        catch (DataException daca) {
            wcreate = false;
        }
        if (!wcreate) {
            progressReporter.setDetail(Messages.messages.getMessage("MONOUSER"));
        }

        //  Decode l'identification
        //
        try {
            // A false result and a thrown DataException lead to the same ERUSER message and return
            // false.
            boolean rc = runSetup(progressReporter, session);
            if (!rc) {
                Messages.showMessage(null, true, "PRODUCT",  "ERUSER", " ", "ERROR");
                return false;
            }
        }
        catch (DataException aex) {
            Messages.showMessage(null, true, "PRODUCT",  "ERUSER", " ", "ERROR");
            return false;
        }

        //  Charge le menu des processes
        //
        AppMain.showInfoDialog("LDPROGTABLE", "", null, "", 1000, true, null);
        progressReporter.addProgress(2);
        // Uses the state key that runSetup just stored in userSettings, so this call must come
        // after runSetup.
        AppUtil.settings.getSession().dataOps.loadProgramConfigs(AppMain.docList, AppMain.userSettings.stateKey);
        progressReporter.setMessage(Messages.messages.getMessage("LDPROGTABLE"));

        return true;
    }

    /**
     * Fills the hierarchy record of dcopy at position iseq from droot and then attaches dcopy.
     * When wremote is true the change is propagated instead of inserting the child.
     */
    static public final void copyRecord(DocumentItem droot, DocumentItem dcopy, int iseq, DbSession session, boolean wremote) {

        //  Copie un enregistrement specifique sous iseq
        //
        DbRecord dtemSource = droot.getCurrentHierarchy();
        Record dtemDest = dcopy.getCurrentHierarchy();
        String mime = droot.getRecordType();

        // Every copy gets sequence iseq, and its status is set to the root's key.
        dtemDest.setSeq(new Integer(iseq));
        dtemDest.setStatus(droot.getKeyValue());
        // The letters r, v, y, x, u, z and w are the types runSetup and loadContentSlot use for
        // root documents. For these, only the title is set, to the root's key.
        if ((mime.equals("r") || mime.equals("v") || mime.equals("y") || mime.equals("x")) || (mime.equals("u") || mime.equals("z") || mime.equals("w"))) {
            dtemDest.setTitle(droot.getKeyValue());
        }
        else if (mime.equals("q")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(droot.getKeyValue());
        }
        else if (mime.equals("p")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(droot.getKeyValue());
        }
        else if (mime.equals("o")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(dtemSource.getFirstname());
            dtemDest.setName(droot.getKeyValue());
        }
        else if (mime.equals("n")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(dtemSource.getFirstname());
            dtemDest.setName(dtemSource.getClaskey());
            dtemDest.setDisplay(droot.getKeyValue());
        }
        else if (mime.equals("m")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(dtemSource.getFirstname());
            dtemDest.setName(dtemSource.getClaskey());
            dtemDest.setDisplay(dtemSource.getDisplay());
            dtemDest.setQuerystring1(droot.getKeyValue());
        }
        else if (mime.equals("l")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(dtemSource.getFirstname());
            dtemDest.setName(dtemSource.getClaskey());
            dtemDest.setDisplay(dtemSource.getDisplay());
            dtemDest.setQuerystring1(dtemSource.getQuerystring1());
            dtemDest.setQuerystring2(droot.getKeyValue());
        }
        else if (mime.equals("k")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(dtemSource.getFirstname());
            dtemDest.setName(dtemSource.getClaskey());
            dtemDest.setDisplay(dtemSource.getDisplay());
            dtemDest.setQuerystring1(dtemSource.getQuerystring1());
            dtemDest.setQuerystring2(dtemSource.getQuerystring2());
            dtemDest.setQuerystring3(droot.getKeyValue());
        }
        else if (mime.equals("j")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(dtemSource.getFirstname());
            dtemDest.setName(dtemSource.getClaskey());
            dtemDest.setDisplay(dtemSource.getDisplay());
            dtemDest.setQuerystring1(dtemSource.getQuerystring1());
            dtemDest.setQuerystring2(dtemSource.getQuerystring2());
            dtemDest.setQuerystring3(dtemSource.getQuerystring3());
            dtemDest.setQuerystring4(droot.getKeyValue());
        }
        else if (mime.equals("i")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(dtemSource.getFirstname());
            dtemDest.setName(dtemSource.getClaskey());
            dtemDest.setDisplay(dtemSource.getDisplay());
            dtemDest.setQuerystring1(dtemSource.getQuerystring1());
            dtemDest.setQuerystring2(dtemSource.getQuerystring2());
            dtemDest.setQuerystring3(dtemSource.getQuerystring3());
            dtemDest.setQuerystring4(dtemSource.getQuerystring4());
            dtemDest.setUsercod(droot.getKeyValue());
        }
        else if (mime.equals("h")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(dtemSource.getFirstname());
            dtemDest.setName(dtemSource.getClaskey());
            dtemDest.setDisplay(dtemSource.getDisplay());
            dtemDest.setQuerystring1(dtemSource.getQuerystring1());
            dtemDest.setQuerystring2(dtemSource.getQuerystring2());
            dtemDest.setQuerystring3(dtemSource.getQuerystring3());
            dtemDest.setQuerystring4(dtemSource.getQuerystring4());
            dtemDest.setUsercod(dtemSource.getUsercod());
            dtemDest.setRemark(droot.getKeyValue());
        }
        else if (mime.equals("g")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(dtemSource.getFirstname());
            dtemDest.setName(dtemSource.getClaskey());
            dtemDest.setDisplay(dtemSource.getDisplay());
            dtemDest.setQuerystring1(dtemSource.getQuerystring1());
            dtemDest.setQuerystring2(dtemSource.getQuerystring2());
            dtemDest.setQuerystring3(dtemSource.getQuerystring3());
            dtemDest.setQuerystring4(dtemSource.getQuerystring4());
            dtemDest.setUsercod(dtemSource.getUsercod());
            dtemDest.setRemark(dtemSource.getRemark());
            dtemDest.setCode(droot.getKeyValue());
        }

        try {
            // The record is saved only when a setter changed it, and the key session is released
            // after a successful save.
            boolean wupdate = dtemDest.isModified();
            if (wupdate) {
                dtemDest.save();
                AppUtil.settings.releaseKeySession(dtemDest.getDataObject());
            }
        }
        catch (DataException daca) {
            // On save failure the key session is released and the error shown. For a local copy
            // the child is still inserted before returning, and a remote copy is not propagated.
            AppUtil.settings.releaseKeySession(dtemDest.getDataObject());
            new ErrorDialog(daca, "UPDATE", "Hierar key " + dtemDest.getElemkey());
            if (!wremote) {
                droot.insertChild(dcopy, iseq);
            }
            return;
        }

        // A remote copy is pushed through propagateUpdate with the root's type, location and
        // access flag. A local copy is simply inserted under the root at iseq.
        if (wremote) {
            dcopy.propagateUpdate(droot, dtemSource, iseq, droot.getRecordType(), droot.getType(), session, droot.getLocation(), droot.hasAccess());
        }
        else {
            droot.insertChild(dcopy, iseq);
        }
    }

}
