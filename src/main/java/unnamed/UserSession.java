package unnamed;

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

    static private String password = "";
    static private BeanBase userConfig;

    static public final BeanBase getUserConfig() {
        return userConfig;
    }

    static public final void setUserConfig(BeanBase _userConfig) {
        userConfig = _userConfig;
    }

    static public final void setPassword(String pwd) {
        password = pwd;
    }

    static public final String getPassword() {
        return password;
    }

    static public final boolean tryLoadConnection() {
        ConnectionSettings cfg = new ConnectionSettings();

        String base = AppConfig.dataDir;
        File cfile;
        if (base.endsWith(AppConfig.fileSeparator)) {
            cfile = new File(base + "connex0.dat");
        }
        else {
            cfile = new File(base + AppConfig.fileSeparator + "connex0.dat");
        }

        try {
            DataInputStream istr = new DataInputStream(new FileInputStream(cfile));
            cfg.load(istr);
        }
        catch (Exception e) {
            cfg.driverClass = "";
            cfg.url = "";
            cfg.password = "";
            cfg.user = "";
            cfg.databaseName = "";
            cfg.serverName = "";
            cfg.databaseType = DbFlavor.hsql;
            cfg.version = 5;
        }

        AppContext.settings.setUserName(cfg.user);
        AppContext.settings.setPassword(PasswordHasher.decryptString(cfg.password));
        AppContext.settings.setDriverClass(cfg.driverClass);
        AppContext.settings.setUrl(cfg.url);
        AppContext.settings.setVersion(cfg.version);

        try {
            Class.forName(AppContext.settings.getDriverClass());
        }
        catch (Exception e) {
            return false;
        }

        AppContext.settings.setPair(AppContext.settings.getUrl(), AppContext.settings.getDriverClass());

        return true;
    }

    static public final boolean ensureDatabaseConnection() {

        boolean ret;

        if (!tryLoadConnection()) {
            Messages.showMessage(null, true, "PRODUCT",
                                 "DATABASEDRIVER",
                                 AppContext.settings.getDriverClass(),
                                 "ERROR");

            AboutDialog about = new AboutDialog(null,
                                                Messages.messages.getText("CHECKCLASS"),
                                                AppContext.settings.getDriverClass());
            about.show();
            ret = false;
        }
        else {
            ret = true;
        }
        return ret;

    }

    static public final void createTempFiles(int start, int finish, String temencabas, String base, String location, String key, DocumentItem dparent, DbSession session, ProgressReporter progressReporter) throws AccessException {

        //  Creation des fiches fichiers vides
        //
        DocumentItem dtem1;
        dparent.setSubject(temencabas);
        for (int i = start; i <= finish; ++i) {

            if (progressReporter != null) {
                progressReporter.addProgress(1);
                progressReporter.setMessage(Messages.messages.getText("WAITTEMP", temencabas));
            }
            AppConfig.showInfoDialog("WAITTEMP", temencabas, "CREATTEMP", i + "", 1500, true, null);

            dtem1 = new DocumentItem("Y", location, key, base, dparent, i, "  ", false, -1, false, null, null, session);
            dparent.insertChild(dtem1, i);
        }

    }

    public boolean runSetup(ProgressReporter progressReporter, DbSession session) throws AccessException {

        //  Decode l'identification
        //
        UserSession.userConfig = BeanBase.create(session);

        String label = AppConfig.userSettings.firstPart;
        String pswd = AppConfig.userSettings.secondPart;
        String mailId = label + pswd + "aaaaaaaa";

        String authKey = mailId.substring(0, 8);
        AppConfig.replaceChars(authKey, " ./,;:=+-!%$*<>#{})[]{}", "_".charAt(0));

        FileRegistry fRecord = new FileRegistry(session);
        AppConfig.dirtyFlag = fRecord.openDatabase();

        if (AppConfig.dataDir.endsWith(AppConfig.fileSeparator)) {
            AppConfig.dataDirAlt = AppConfig.dataDir + "template";
            AppConfig.thumbDir = AppConfig.dataDir + "thumb";
        }
        else {
            AppConfig.dataDirAlt = AppConfig.dataDir + AppConfig.fileSeparator + "template";
            AppConfig.thumbDir = AppConfig.dataDir + AppConfig.fileSeparator + "thumb";
        }

        UserSession.getUserConfig().setLocation(label.toUpperCase());
        UserSession.getUserConfig().setTitle(pswd.toUpperCase());
        ProgressDialog progressItem = new ProgressDialog(AppConfig.mainFrame, "LDCONFILE", "", null, "", "PRODUCT", 1000, true);
        progressItem.setVisible(true);
        progressReporter.addProgress(2);
        try {
            UserSession.getUserConfig().flush();
            progressReporter.setMessage(Messages.messages.getText("LDCONFILE"));
        }
        catch (AccessException aex) {

            String errorCode = aex.errorCode;

            if (errorCode.equals("METHOD_NO_RESULTS")) {
                //  the record was not in the database
                //
                Vector<String> results = new Vector<String>();
                ProgressDialog progressDialog = new ProgressDialog(AppConfig.mainFrame, "CONFNF", "", null, "", "PRODUCT", 1000, true);
                progressDialog.setVisible(true);
                int count = AppContext.settings.getConnection().session.collectEntries(results, 1);
                if (count <= 0) {
                    String filePrefix;
                    if (OsDetector.isWindows()) {
                        filePrefix = Messages.messages.getText("WINDOWDEF") + ".txt";
                    }
                    else {
                        filePrefix = Messages.messages.getText("LINUXDEF") + ".txt";
                    }
                    ConfigLoader configLoader = new ConfigLoader(filePrefix, AppContext.settings.getUrl(), AppContext.settings.getDriverClass(), AppContext.settings.getUserName(), AppContext.settings.getPassword());
                    ProgressDialog progressDialog1 = new ProgressDialog(AppConfig.mainFrame, "FIRSTUSER", "", null, "", "PRODUCT", 1000, true);
                    progressDialog1.setVisible(true);
                    progressReporter.setMessage(Messages.messages.getText("FIRSTUSER"));

                    String userCode = AppContext.settings.getConnection().session.lookupUserNumber((String) null);
                    if (userCode == null) {
                        Messages.showMessage(AppConfig.mainFrame, true, "LICENSEUSER", "USERNB", "", "ERROR");
                        return false;
                    }
                    if (userCode.compareTo("01001") < 0) {
                        Messages.showMessage(AppConfig.mainFrame, true, "LICENSEUSER", "USERNOTMATCH", userCode, "ERROR");
                        return false;
                    }
                    DbFlavor dsubsys = AppContext.getSession();

                    if (!dsubsys.isSameVendor(DbFlavor.sqlServer) && !dsubsys.isSameVendor(DbFlavor.db2)) {
                        AppContext.settings.setSessionTag(UserSession.getUserConfig().getSession(), " ");
                    }
                    UserSession.getUserConfig().setCount(1);
                    DialogController dialogController = new DialogController(0, AppConfig.userSettings.secondPart, AppConfig.userSettings.firstPart, 1, AppConfig.mainFrame, session);
                    dialogController.runReport();
                    if (dialogController.status == -1) {
                        return false;
                    }
                    UserSession.setUserConfig(dialogController.reportBuilder);
                    Record dhier = DbRecord.create(session);
                    dhier.setElemkey(AppConfig.escapeSeq + "000" + "00000");
                    try {
                        dhier.fetch();
                    }
                    catch (AccessException daca) {

                        try {
                            dhier.insert();
                        }
                        catch (AccessException daca1) {
                        }
                    }
                }
                else {
                    AdminListDialog registry = new AdminListDialog(AppConfig.mainFrame, results);
                    registry.setVisible(true);
                    return false;
                }
            }
            else {
                new ErrorDialog(aex, "CONFNF", " ");
                return false;
            }
        }

        String code = userConfig.getOwner();
        boolean wcreate = false;
        if (code.equals("312")) {

            //  Si l'owner n'est pas encore installe
            //
            //  Installe le password de la base de donnees
            //
            MessageDialog dia = new MessageDialog(AppConfig.mainFrame, "LICENSE", "LICENSE", "ACCEPT", "DECLINE", null, null, 400);
            String langEula = AppConfig.installDir + AppConfig.fileSeparator + "eula" + AppConfig.fileSeparator + Messages.language + AppConfig.fileSeparator;
            String eulaFilename;
            if (AppContext.settings.isFreeEdition()) {
                eulaFilename = langEula + "eulafree.txt";
            }
            else {
                eulaFilename = langEula + "eula.txt";
            }
            int responseCode = dia.showAndGetChoice(eulaFilename);
            if (responseCode == 2) {
                return false;
            }

            PasswordDialog dialog = new PasswordDialog(AppConfig.mainFrame, "PSWCONF");
            dialog.setTitle(Messages.messages.getText("PSWCHOOSE"));
            dialog.setVisible(true);
            setPassword(dialog.password);
            code = PasswordHasher.encryptString(getPassword());
            UserSession.getUserConfig().setOwner(code);
            dialog.dispose();
            wcreate = true;

            AppConfig.busyFlag = true;

            String sname = "asstableLinux.prt";
            if (OsDetector.isWindows()) {
                sname = "asstableWindows.prt";
            }

            File af = new File(AppConfig.dataDir + AppConfig.fileSeparator + sname);
            if (!af.exists()) {
                DesktopAssociations da = new DesktopAssociations();
                da.generate();
            }
        }
        else {

            //  Verifie le password de la base de donnees
            //
            String key = PasswordHasher.decryptString(code);
            if (!key.equals(getPassword())) {

                PasswordChangeDialog lpd = new PasswordChangeDialog(AppConfig.mainFrame);
                lpd.setTitle(Messages.messages.getText("PSWINV"));
                int c = 0;
                boolean wfound = false;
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
        AppConfig.tempName = UserSession.getUserConfig().getType() + UserSession.getUserConfig().getUrl() + "00000";
        if (AppContext.settings.isFreeEdition()) {
            AppConfig.pendingCount = 9;
            AppConfig.pendingName = "Free product";
        }
        else {
            String serialNumber = UserSession.getUserConfig().getTitle();
            if (serialNumber.equals(Messages.getZeroKey())) {
                //  Regarde si la periode d'essai est epuisee
                //
                Record dhier = DbRecord.create(session);
                dhier.setElemkey(AppConfig.escapeSeq + "000" + "00000");
                try {
                    dhier.fetch();
                    Date sdat = dhier.getStartDate();
                    Calendar cala = Calendar.getInstance();
                    cala.setTime(sdat);
                    Calendar calj = Calendar.getInstance();
                    calj.setTime(new java.util.Date());
                    cala.add(Calendar.DATE, 90);

                    if (cala.before(calj)) {
                        AppConfig.pendingCount = 8;
                        AppConfig.pendingName = "License missing";

                        //  Compteur des acces depuis la periode d'essai
                        //
                        Integer val = dhier.getSeq();
                        int vali = val.intValue();
                        ++vali;
                        dhier.setSeq(new Integer(vali));
                        dhier.save();

                        int responseCode = Messages.successCode;
                        if (vali <= 40) {
                            responseCode = Messages.askYesNo(AppConfig.mainFrame, true, "PRODUCT", "LICOVER", "", "WARNING");
                        }
                        else {
                            Messages.showMessage(AppConfig.mainFrame, true, "PRODUCT", "LICOVER1", "", "WARNING");
                        }
                        if (responseCode == Messages.successCode) {
                            AdminActions administration = new AdminActions(session);
                            administration.openOrderPage(true);
                        }
                        AppConfig.userSettings.colorSetting = AppConfig.colorMaroon;
                    }
                    else {
                        //  Il reste encore du temps d'evaluation
                        //
                        DateFormat mdf = DateFormat.getDateInstance();
                        AppConfig.pendingCount = 0;
                        AppConfig.pendingName = "Evaluation end on " + mdf.format(cala.getTime());
                    }

                }
                catch (AccessException daca1) {
                    AppConfig.pendingCount = 8;
                    AppConfig.pendingName = "License missing";
                    AppConfig.userSettings.colorSetting = AppConfig.colorMaroon;
                }
            }
            else {
                //  Verifie la licence
                //
                LicenseKey cpv = new LicenseKey();
                int valstat = cpv.verifyLicense(serialNumber, UserSession.getUserConfig().getProductCode(), UserSession.getUserConfig().getIndexName());
                switch (valstat) {
                	case 0:
                        //  Ok
                        //
                        AppConfig.pendingCount = 0;
                        AppConfig.pendingName = cpv.getDisplayName();
                        break;

                    case 1:
                    case 2:
                    case 6:
                        AppConfig.pendingCount = 8;
                        AppConfig.pendingName = cpv.serialNumber;
                        AppConfig.userSettings.colorSetting = AppConfig.colorMaroon;
                        int responseCode = Messages.askYesNo(AppConfig.mainFrame, true, "PRODUCT", "INVLIC", "", "QUESTION");
                        if (responseCode == Messages.successCode) {
                            //  Installe le code pour l'evaluation
                            //
                            UserSession.getUserConfig().setType(Messages.getZeroKey());
                            wcreate = true;
                        }
                        break;

                    case 3:
                        AppConfig.pendingCount = 8;
                        AppConfig.pendingName = cpv.getDisplayName();
                        AppConfig.userSettings.colorSetting = AppConfig.colorMaroon;
                        Messages.showMessage(AppConfig.mainFrame, true, "PRODUCT", "OLDLIC", "", "WARNING");
                        break;

                    case 4:
                        AppConfig.pendingCount = 0;
                        AppConfig.pendingName = cpv.getDisplayName();
                        Messages.showMessage(AppConfig.mainFrame, true, "PRODUCT", "NEWREL", "", "WARNING");
                        break;

                    case 5:
                    case 7:
                        AppConfig.pendingCount = 7;
                        AppConfig.pendingName = cpv.getDisplayName();
                        AppConfig.userSettings.colorSetting = AppConfig.colorTeal;
                        break;

                }
            }
        }

        //  Met a jour l'etat pour le user.dat
        //
        String rsd = UserSession.getUserConfig().getDescription();
        if (AppConfig.connectedFlag) {
            if (!AppConfig.userSettings.stateKey.equals(rsd)) {
                AppConfig.userSettings.stateKey = rsd;
                String wdir = AppConfig.dataDir;
                File cfile;
                if (wdir.endsWith(AppConfig.fileSeparator)) {
                    cfile = new File(wdir + "user.dat");
                }
                else {
                    cfile = new File(wdir + AppConfig.fileSeparator + "user.dat");
                }
                AppConfig.saveUserSettings(cfile, AppConfig.userSettings);
            }
        }
        else {
            if (AppConfig.userSettings.stateKey == null || AppConfig.userSettings.stateKey.length() == 0) {
                AppConfig.userSettings.stateKey = rsd;
            }
        }

        //  Installe le nom de la base dans le user.dat
        //
        String osch = UserSession.getUserConfig().getSchema();
        if (osch != null && osch.length() > 0) {

            ConnectionProperties rschm = BaseBean.create(session);
            rschm.setDriverClass(pswd);
            rschm.setSchema(label);
            try {
                rschm.rollback();
            }
            catch (AccessException aex2) {
                rschm = null;
            }
            if (rschm != null) {
                AppConfig.userSettings.databaseName = rschm.getDatabaseName();
                File mfile;
                if (AppConfig.installDir.endsWith(AppConfig.fileSeparator)) {
                    mfile = new File(AppConfig.installDir + "user.dat");
                }
                else {
                    mfile = new File(AppConfig.installDir + AppConfig.fileSeparator + "user.dat");
                }
                if (mfile.exists()) {
                    try {
                        ObjectOutputStream objectOut = new ObjectOutputStream(new FileOutputStream(mfile));
                        objectOut.writeObject(AppConfig.userSettings);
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
        String repName = AppConfig.userSettings.baseFolder + AppConfig.fileSeparator + "bddfile";
        File dfile = new File(AppConfig.userSettings.baseFolder);
        if (!dfile.exists()) {
            boolean done = dfile.mkdirs();
            if (!done) {
                Messages.showMessage(null, true, "PRODUCT", "MKDIRERROR", AppConfig.userSettings.baseFolder, "ERROR");
                return false;
            }
        }
        //  Construit aussi le repertoire de l'installation s'il n'existe pas
        //
        dfile = new File(AppConfig.dataDir);
        if (!dfile.exists() && UserSession.getUserConfig().getLocation().equals("1")) {
            dfile.mkdirs();
        }
        dfile = new File(AppConfig.dataDirAlt);
        if (!dfile.exists()) {
            dfile.mkdirs();
        }
        dfile = new File(AppConfig.thumbDir);
        if (!dfile.exists()) {
            dfile.mkdirs();
        }
        dfile = new File(repName);
        if (!dfile.isDirectory()) {
            dfile.mkdirs();
        }
        AppConfig.clipboardName = repName;

        //  a) le BCASE
        //
        AppConfig.showInfoDialog("WAITOTOOL", " ", null, "", 1000, true, null);
        progressReporter.setMessage(Messages.messages.getText("WAITOTOOL"));
        progressReporter.addProgress(2);

        // Try to load all 7 static documents
        //
        code = UserSession.getUserConfig().getCode();
        try {
            String rep_name = AppConfig.dataDirAlt + (AppConfig.dataDirAlt.endsWith(AppConfig.fileSeparator) ? "" : AppConfig.fileSeparator) + "bcase";
            File wf = new File(rep_name);
            if (!wf.exists()) {
                wf.mkdirs();
            }

            if (code == null) {
                wcreate = true;
                AppConfig.rootDoc = new DocumentItem("y", UserSession.getUserConfig().getLocation(), "2", rep_name, null, -1, Messages.messages.getText("BCASE"), false, -1, false, null, null, session);
                String mailKey = AppConfig.rootDoc.getKeyValue();
                UserSession.getUserConfig().setDate(mailKey);
            }
            else {
                AppConfig.rootDoc = new DocumentItem(code, false, null, session);
                if (AppConfig.rootDoc.getFileName() == null) {
                    AppConfig.rootDoc.setType(rep_name);
                    AppConfig.rootDoc.commit();
                }
            }
        }
        catch (Exception e) {
        	Messages.showMessage(AppConfig.mainFrame, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getText("BCASE"), "ERROR");
        }

        //  b) le folder de travail
        //
        code = UserSession.getUserConfig().getFolder();
        progressReporter.addProgress(2);
        try {
            if (code == null) {
                wcreate = true;
                AppConfig.workFolderDoc = new DocumentItem("x", UserSession.getUserConfig().getLocation(), "2", AppConfig.userSettings.baseFolder, null, -1, Messages.messages.getText("BCASE1"), false, -1, false, null, null, session);
                String mailKey = AppConfig.workFolderDoc.getKeyValue();
                UserSession.getUserConfig().setFolder(mailKey);
            }
            else {
                AppConfig.workFolderDoc = new DocumentItem(code, false, null, session);
            }
        }
        catch (Exception e) {
        	Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getText("BCASE1"), "ERROR");
        }

        //  c) la corbeille
        code = UserSession.getUserConfig().getEncoding();
        progressReporter.addProgress(2);
        try {
            String rep_name = AppConfig.dataDirAlt + (AppConfig.dataDirAlt.endsWith(AppConfig.fileSeparator) ? "" : AppConfig.fileSeparator) + "trash";
            File wf = new File(rep_name);
            if (!wf.exists()) {
                wf.mkdirs();
            }
            if (code == null) {
                wcreate = true;
                AppConfig.trashDoc = new DocumentItem("v", UserSession.getUserConfig().getLocation(), "2", rep_name, null, -1, Messages.messages.getText("TRASH"), false, -1, false, null, null, session);
                String mailKey = AppConfig.trashDoc.getKeyValue();
                UserSession.getUserConfig().setMime(mailKey);
            }
            else {
                AppConfig.trashDoc = new DocumentItem(code, false, null, session);

                if (AppConfig.trashDoc.getFileName() == null) {
                    AppConfig.trashDoc.setType(rep_name);
                    AppConfig.trashDoc.commit();
                }
            }
        }
        catch (Exception e) {
        	Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getText("TRASH"), "ERROR");
        }
        
        //  d) le catalogue EMAIL i
        //
        code = UserSession.getUserConfig().getPrefix();
        progressReporter.addProgress(2);
        try {
            if (code == null) {
                wcreate = true;
                AppConfig.inboxDoc = new DocumentItem("u", UserSession.getUserConfig().getLocation(), "2", AppConfig.userSettings.baseFolder, null, -1, Messages.messages.getText("EMAILI"), false, -1, false, null, null, session);
                String mailKey = AppConfig.inboxDoc.getKeyValue();
                UserSession.getUserConfig().setSuffix(mailKey);
            }
            else {
                AppConfig.inboxDoc = new DocumentItem(code, false, null, session);
            }
        }
        catch (Exception e) {
        	Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getText("EMAILI"), "ERROR");            
        }

        //  f) le catalogue EMAIL O
        code = UserSession.getUserConfig().getMime();
        progressReporter.addProgress(2);
        try {
            if (code == null) {
                wcreate = true;
                AppConfig.currentFolder = new DocumentItem("z", UserSession.getUserConfig().getLocation(), "2", AppConfig.userSettings.baseFolder, null, -1, Messages.messages.getText("EMAILO"), false, -1, false, null, null, session);
                String mailKey = AppConfig.currentFolder.getKeyValue();
                UserSession.getUserConfig().setMarker(mailKey);
            }
            else {
                AppConfig.currentFolder = new DocumentItem(code, false, null, session);
            }
        }
        catch (Exception e) {
        	Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getText("EMAILO"), "ERROR");
        }
        
        //  g) le log des emails
        code = UserSession.getUserConfig().getCategory();
        progressReporter.addProgress(2);
        try {
            if (code == null) {
                wcreate = true;
                AppConfig.mailLogDoc = new DocumentItem("z", UserSession.getUserConfig().getLocation(), "2", AppConfig.userSettings.baseFolder, null, -1, Messages.messages.getText("EMAILLOG"), false, -1, false, null, null, session);
                String mailKey = AppConfig.mailLogDoc.getKeyValue();
                UserSession.getUserConfig().setStatus(mailKey);
            }
            else {
                AppConfig.mailLogDoc = new DocumentItem(code, false, null, session);
            }
        }
        catch (Exception e) {
        	Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getText("EMAILLOG"), "ERROR");
        }

        //  h) charge les documents ouverts
        //
        AppConfig.showInfoDialog("WAITMAIN", " ", null, "", 1000, true, null);
        progressReporter.setMessage(Messages.messages.getText("WAITMAIN"));
        progressReporter.addProgress(10);

        code = UserSession.getUserConfig().getStatus();
        try {
            if (code == null) {
                String field2 = pswd + " " + label;
                wcreate = true;
                AppConfig.openedDoc = new DocumentItem("r", UserSession.getUserConfig().getLocation(), "2", AppConfig.dataDir, null, -1, field2, false, -1, false, null, null, session);

                String mailKey = AppConfig.openedDoc.getKeyValue();
                UserSession.getUserConfig().setAuthor(mailKey);
            }
            else {
                AppConfig.openedDoc = new DocumentItem(code, false, null, session);
            }
        }
        catch (Exception e) {
            String field2 = pswd + " " + label;
        	Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", field2, "ERROR");
        }

        //  i) charge toutes les fiches dites de depart
        //
        boolean missingStartups = loadAllContent(UserSession.getUserConfig(), AppConfig.dataDirAlt, progressReporter, session);

        //  Si des index de depart ont manque, il faut mettre a jour userconfig
        //
        try {
            if (wcreate || missingStartups) {
                if (UserSession.getUserConfig().isEnabled()){
                    UserSession.getUserConfig().commit();
                    AppContext.settings.release(UserSession.getUserConfig().getSession());
                }
            }
        }
        catch (AccessException daca1) {
            AppContext.settings.release(UserSession.getUserConfig().getSession());
            new ErrorDialog(daca1, "UPDATE", "Userconfig");
            return false;
        }

        return true;
    }

    static public final boolean loadContentSlot(BeanBase confile, String dirName, int ntemp, ProgressReporter progressReporter, DbSession session) throws AccessException {

        //  Charge les fichiers d'un groupe de templates
        //
        boolean wcreate = false;
        String mailid = null;
        String temencabas = "";
        switch (ntemp) {
            case 1:
                temencabas = Messages.messages.getText("P1");
                mailid = UserSession.getUserConfig().getChannel();
                break;

            case 2:
                temencabas = Messages.messages.getText("P2");
                mailid = UserSession.getUserConfig().getGroup();
                break;

            case 3:
                temencabas = Messages.messages.getText("P3");
                mailid = UserSession.getUserConfig().getStage();
                break;

            case 4:
                temencabas = Messages.messages.getText("P4");
                mailid = UserSession.getUserConfig().getTag();
                break;

            case 5:
                temencabas = Messages.messages.getText("P5");
                mailid = UserSession.getUserConfig().getNote();
                break;
        }

        DocumentItem subdparent;
        if (mailid == null) {
            wcreate = true;
            subdparent = new DocumentItem("w", UserSession.getUserConfig().getLocation(), "2", dirName, null, -1, Messages.messages.getText("OFILES"), false, -1, false, null, null, session);
            mailid = subdparent.getKeyValue();

            createTempFiles(0, 6, temencabas, dirName, UserSession.getUserConfig().getLocation(), UserSession.getUserConfig().getKey(), subdparent, session, progressReporter);
        }
        else {
            subdparent = new DocumentItem(mailid, false, null, session);
        }
        AppConfig.showInfoDialog("WAITTEMP", temencabas, null, "", 1000, true, null);

        switch (ntemp) {
            case 1:
                AppConfig.templateDoc1 = subdparent;
                if (wcreate) {
                    UserSession.getUserConfig().setRegion(mailid);
                }
                break;

            case 2:
                AppConfig.templateDoc2 = subdparent;
                if (wcreate) {
                    UserSession.getUserConfig().setChannel(mailid);
                }
                break;

            case 3:
                AppConfig.templateDoc3 = subdparent;
                if (wcreate) {
                    UserSession.getUserConfig().setGroup(mailid);
                }
                break;

            case 4:
                AppConfig.templateDoc4 = subdparent;
                if (wcreate) {
                    UserSession.getUserConfig().setStage(mailid);
                }
                break;

            case 5:
                AppConfig.templateDoc5 = subdparent;
                if (wcreate) {
                    UserSession.getUserConfig().setTag(mailid);
                }
                break;
        }

        if (progressReporter != null){
            progressReporter.addProgress(7);
            progressReporter.setMessage(Messages.messages.getText("WAITTEMP", temencabas));
        }
        return wcreate;
    }

    static public final boolean loadAllContent(BeanBase confile, String dirName, ProgressReporter progressReporter, DbSession session) {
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
                if (error_count == ntemp) {
                    Messages.showMessage(null, true, "PRODUCT",  "LOADCONTENTERROR", Messages.messages.getText("OFILES"), "ERROR");
                }
                else {
                    error_count = ntemp;
                    ntemp--;
                }
            }
        }

        return wcreate;
    }

    public boolean connectAndLoad(JFrame mainFrame, ProgressReporter progressReporter, DbSession session) {
        boolean wcreate = false;

        AppConfig.loadIcons(progressReporter);

        progressReporter.addProgress(11);
        AppConfig.defaultDoc = new DocumentItem(session);
        AppConfig.defaultDoc.setNote("Z");
        try {
            progressReporter.setMessage(Messages.messages.getText("CONNECTDB"));
            AppContext.settings.getConnection().connect(AppContext.settings.getUserName(), AppContext.settings.getPassword());
            AppContext.settings.setRange(0, 2);
            AppContext.settings.setRange(1, 2);
        }
        catch (AccessException aerr) {
            new ErrorDialog(aerr, "DATABASECONNECT", AppContext.settings.getConnection().describe());
            if (AppContext.getSession().isSameVendor(DbFlavor.hsql)) {
                String stmp = AppContext.settings.getUrl();
                int i_c = stmp.indexOf("hsqloff");
                if (i_c > 17) {
                    String stmp1 = stmp.substring(17, i_c - 1);
                    Messages.showMessageWithArgs(null, true, "PRODUCT", "HSQLDBCORRUPTED", stmp1 + "sv", stmp1, "ERROR");
                }
            }
            else {
                String stmp = Messages.messages.getText("DATABASECONNECT", AppContext.settings.getConnection().describe());
                stmp += Messages.messages.getText("DATABASECONNECT1");

                stmp += Messages.messages.getText("DATABASECONNECT10");

                String zfilename = AppConfig.dataDir + AppConfig.fileSeparator + "connex.dat";
                File cfile = new File(zfilename);
                ConnectionSettings cfg = new ConnectionSettings();
                if (cfile.exists()) {
                    try {
                        DataInputStream istr = new DataInputStream(new FileInputStream(cfile));
                        cfg.load(istr);
                        String dbname = cfg.schema;
                        if (dbname != null && dbname.length() > 0){
                            stmp += Messages.messages.getText("DATABASECONNECT2", dbname);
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
            wcreate = AppContext.settings.checkExclusive(AppContext.settings.getConnection());
        }
        catch (AccessException daca) {
            wcreate = false;
        }
        if (!wcreate) {
            progressReporter.setDetail(Messages.messages.getText("MONOUSER"));
        }

        //  Decode l'identification
        //
        try {
            boolean rc = runSetup(progressReporter, session);
            if (!rc) {
                Messages.showMessage(null, true, "PRODUCT",  "ERUSER", " ", "ERROR");
                return false;
            }
        }
        catch (AccessException aex) {
            Messages.showMessage(null, true, "PRODUCT",  "ERUSER", " ", "ERROR");
            return false;
        }

        //  Charge le menu des processes
        //
        AppConfig.showInfoDialog("LDPROGTABLE", "", null, "", 1000, true, null);
        progressReporter.addProgress(2);
        AppContext.settings.getConnection().session.loadProgramTable(AppConfig.docList, AppConfig.userSettings.stateKey);
        progressReporter.setMessage(Messages.messages.getText("LDPROGTABLE"));

        return true;
    }

    static public final void copyRecord(DocumentItem droot, DocumentItem dcopy, int iseq, DbSession session, boolean wremote) {

        //  Copie un enregistrement specifique sous iseq
        //
        DbRecord dtemSource = droot.getCurrentHierarchy();
        Record dtemDest = dcopy.getCurrentHierarchy();
        String mime = droot.getRecordType();

        dtemDest.setSeq(new Integer(iseq));
        dtemDest.setStatus(droot.getKeyValue());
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
            dtemDest.setName(dtemSource.getName());
            dtemDest.setDisplay(droot.getKeyValue());
        }
        else if (mime.equals("m")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(dtemSource.getFirstname());
            dtemDest.setName(dtemSource.getName());
            dtemDest.setDisplay(dtemSource.getDisplay());
            dtemDest.setQuerystring1(droot.getKeyValue());
        }
        else if (mime.equals("l")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(dtemSource.getFirstname());
            dtemDest.setName(dtemSource.getName());
            dtemDest.setDisplay(dtemSource.getDisplay());
            dtemDest.setQuerystring1(dtemSource.getQuerystring1());
            dtemDest.setQuerystring2(droot.getKeyValue());
        }
        else if (mime.equals("k")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(dtemSource.getFirstname());
            dtemDest.setName(dtemSource.getName());
            dtemDest.setDisplay(dtemSource.getDisplay());
            dtemDest.setQuerystring1(dtemSource.getQuerystring1());
            dtemDest.setQuerystring2(dtemSource.getQuerystring2());
            dtemDest.setQuerystring3(droot.getKeyValue());
        }
        else if (mime.equals("j")) {
            dtemDest.setTitle(dtemSource.getTitle());
            dtemDest.setQueryName(dtemSource.getQueryName());
            dtemDest.setFirstname(dtemSource.getFirstname());
            dtemDest.setName(dtemSource.getName());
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
            dtemDest.setName(dtemSource.getName());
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
            dtemDest.setName(dtemSource.getName());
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
            dtemDest.setName(dtemSource.getName());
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
            boolean wupdate = dtemDest.isModified();
            if (wupdate) {
                dtemDest.save();
                AppContext.settings.release(dtemDest.getDataObject());
            }
        }
        catch (AccessException daca) {
            AppContext.settings.release(dtemDest.getDataObject());
            new ErrorDialog(daca, "UPDATE", "Hierar key " + dtemDest.getElemkey());
            if (!wremote) {
                droot.insertChild(dcopy, iseq);
            }
            return;
        }

        if (wremote) {
            dcopy.propagateUpdate(droot, dtemSource, iseq, droot.getRecordType(), droot.getType(), session, droot.getLocation(), droot.hasAccess());
        }
        else {
            droot.insertChild(dcopy, iseq);
        }
    }

}
