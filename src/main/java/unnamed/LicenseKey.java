/*
 * Parses, builds and records twelve-character key strings made of a type character, a version
 * character, a mode character, a six-character serial number and a three-digit base-36 user count.
 * setKey runs a stored string through PbeCodec.decryptString and then parseKey, which fills the
 * public fields one piece at a time; generateKey goes the other way, joining those fields with a
 * per-user code and passing the result to PbeCodec.encryptString. registerLicense writes the
 * current key, and in generate mode one derived key per user, through an AccessView inside a
 * transaction, while verifyLicense reads a stored key back and returns a numeric status. The
 * fields are shared mutable state, so parse or set them before generating or registering.
 */
package unnamed;

import javax.swing.JOptionPane;

public final class LicenseKey {

    /**
     * Upper bound checked by generateKey; setUserNumber sets it together with userCode so the two
     * stay in step.
     */
    public int maxUsers;
    public static String typeChars = "ABCDU";
    public static String generateMode = "G";
    public static String fullMode = "F";
    public static String extendMode = "E";
    public static String zeroValue = "0";
    /**
     * Place values of the three base-36 digits, most significant first (1296, 36, 1), so three
     * digits cover 0 to 46655.
     */
    private int[] weights = {36*36, 36, 1};
    public String keyType = "";
    public String mode = "";
    public String versionCode = "";
    public String serialNumber = "";
    public String userCode = "";
    public String rawKey = "";
    /**
     * Cache for getDisplayName; verifyLicense also writes status words such as Not found or
     * Invalid into it, and clearFields empties it.
     */
    public String displayText = "";

    public LicenseKey() {
    }

    /**
     * Builds the text once and returns the cached value afterwards, so it reflects the fields only
     * as they were at the first call after clearFields.
     */
    public final String getDisplayName() {
        if (displayText.length() > 0) return displayText;
        displayText= serialNumber+" "+keyType+versionCode+mode+" "+userCode;
        return displayText;
    }

    /**
     * Reads fixed positions: 0 type, 1 version, 2 mode, 3 to 8 serial, 9 to 11 user code. Every
     * check runs even after an earlier one fails, so fields that pass are still set; only a null
     * or shorter-than-12 string stops early. A user code of 00A sets maxUsers to 10.
     */
    public final boolean parseKey(String rawVal) {
        // parse key into components

        // get basic length checks done
        boolean goodKey = true;
        if (rawVal == null || rawVal.length() < 12) return false;
        if (!checkTypeChar(rawVal.substring(0,1)))
            goodKey = false;
        if (!checkVersionChar(rawVal.substring(1,2)))
            goodKey = false;
        if (!setMode(rawVal.substring(2,3)))
            goodKey = false;
        // The serial number is taken as is, with no character check.
        serialNumber = rawVal.substring(3,9);
        if (!parseUserCode(rawVal.substring(9,12)))
            goodKey = false;
        return goodKey;
    }

    public final String generateKey(int userNumber) {
        // returns the encrypted key for the given user number
        if (userNumber > maxUsers) return null;
        // Returns null when the type, version or serial is still empty, for example right after
        // clearFields.
        if (versionCode.length() <= 0 || keyType.length() <= 0 || serialNumber.length() <= 0) return null;
        String decryptedLicense = null;
        String userCodeVal= "000";
        // In full mode the stored base-36 user code is reused; otherwise a decimal code is built
        // from userNumber.
        if (mode.equals(fullMode)) {
            userCodeVal = userCode;
        }
        else {
            // Prepends 000 and keeps the last three characters: userNumber 7 gives 0007 and then
            // 007, 42 gives 042, and 999 gives 999. From 1000 up the string exceeds six characters
            // and null is returned.
            String userIndex = userCodeVal+userNumber;
            int len = userIndex.length();
            if (len > 6) return null;
            userCodeVal= userIndex.substring(len - 3);
            userCodeVal = userCodeVal.trim();
        }
        // The generated string always carries fullMode as its mode character, whatever mode this
        // object holds.
        decryptedLicense = keyType+versionCode+fullMode+serialNumber+userCodeVal;
        String encryptedLicense = PbeCodec.encryptString(decryptedLicense);
        return encryptedLicense;
    }

    public final boolean setKey(String encryptedLicense) {
        String decryptedLicense = null;
        decryptedLicense = PbeCodec.decryptString(encryptedLicense);
        // Fields are cleared before parsing, so after a failed parse only the parts that passed,
        // plus rawKey, are set.
        clearFields();
        rawKey = encryptedLicense;
        if (parseKey(decryptedLicense)) return true;
        return false;
    }

    /**
     * On overflow an error dialog is shown and maxUsers and userCode keep their old values.
     */
    public final boolean setUserNumber( int newMax ) {
        String newCode = encodeBase36(newMax);
        if (newCode != null) {
            maxUsers = newMax;
            userCode = newCode;
            return true;
        }
        else {
            JOptionPane.showMessageDialog(null, "user number invalid (overflow)",
                "sqlDESKTOP", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * decodeBase36 gives -1 for a bad code; a good value is re-encoded through setUserNumber,
     * which also sets maxUsers.
     */
    public final boolean parseUserCode(String newCode) {
        int newVal;
        newVal = decodeBase36(newCode);
        if (newVal < 0) return false;
        setUserNumber(newVal);
        return true;
    }

    /**
     * keyType changes only when the single character occurs in typeChars.
     */
    public final boolean checkTypeChar(String newType) {
        if (newType == null || newType.length() != 1 ) return false;
        int index = typeChars.indexOf( newType );
        if (index == -1) {
            return false;
        }
        else {
            keyType = newType;
            return true;
        }
    }

    /**
     * Only generateMode, fullMode or extendMode are accepted; any other value leaves mode
     * unchanged.
     */
    public final boolean setMode(String newMode) {
        if (!newMode.equals(generateMode) &&
            !newMode.equals(fullMode) &&
            !newMode.equals(extendMode)) return false;
        mode = newMode;
        return true;
    }

    public final void clearFields() {
        keyType = "";
        mode = "";
        versionCode = "";
        serialNumber = "";
        userCode = "";
        rawKey = "";
        displayText = "";
    }

    /**
     * Adds each character's index in the alphabet times its weight: 01Z is 0*1296 + 1*36 + 35 =
     * 71. Lowercase letters are not in the alphabet and give -1.
     */
    public final int decodeBase36(String buffer) {
        //character code characters '0'..'Z' to value 0..35
        // base 36 numbering: 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ
        // length must be 3; returns -1 if error
        int retval = 0;

        String pattern = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        buffer = buffer.trim();

        if (buffer.length() > 3) return -1;
        for (int i = 0;i<3;i++) {
            int index = pattern.indexOf(buffer.substring(i,i+1));
            if (index == -1) return -1;
            retval += index*weights[i];
        }
        return retval;
    }

    /**
     * Divides by each weight in turn and carries the remainder: 71 gives 0, then 1 with 35 left,
     * then Z. A first digit of 36 or more, that is a value of 46656 or higher, returns null.
     */
    public final String encodeBase36(int value) {
        // convert integer value 0..46655 to 3 byte base36
        // a 3 digit base36 number will encode values 0..46655
        // returns null if error (value too large)
        String pattern = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String buffer = "";
        int remainder = value;
        for (int i = 0;i<3;i++) {
            int digit= remainder/weights[i];
            if (digit >= 36) return null;
            buffer += pattern.substring(digit, digit+1);
            remainder = remainder % weights[i];
        }
        return buffer;
    }

    /**
     * versionCode is stored as soon as the character is in the alphabet; true is returned only if
     * its base-36 value equals the integer before the first dot of Messages.version, which
     * defaults to 0 when there is no dot. With version 3.1, the character 3 passes and 4 fails.
     */
    public final boolean checkVersionChar(String newVer) {
        // check version character = version number of software
        if (newVer == null || newVer.length() != 1 ) return false;
        String pattern = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        int index = pattern.indexOf( newVer );
        if (index == -1) return false;
        versionCode = newVer;
        int dot = 0;
        String vv = "0";

        if ( (dot= Messages.version.indexOf(".")) > 0) {
                vv= Messages.version.substring(0,dot);
        }
        Integer myNum;
        try {myNum = Integer.decode(vv);}catch(Exception e){return false;}
        if (index == myNum.intValue()) return true;
        else return false;

    }

    /**
     * Takes a label session from AppUtil.settings and always ends by committing or rolling it
     * back, releasing it and pointing the view back at the main session.
     */
    public final boolean registerLicense() {
        // returns true if successful, else false

        AccessView keyComponent = MailEntry.create(AppUtil.settings.getSession());
        MessageDialog3 longProcess= null;
        DbSession para = AppUtil.settings.acquireLabelSession();
        keyComponent.setRecordData(para);
        String myLicenseMode= mode;
        // A full-mode key is recorded with extendMode as its note.
        if (myLicenseMode.equals(fullMode)) myLicenseMode= extendMode;

        // Store the first key
        keyComponent.setUrlName(rawKey);
        keyComponent.setStatus(versionCode);
        keyComponent.setNote(myLicenseMode);
        keyComponent.retrieveByKey(keyType);
        keyComponent.setDescription(Messages.getZeroKey());

        // readFieldAlt is called with a fixed string here and then chained on its own result, so
        // each user record below gets a key derived from the previous one.
        String newPrimKey = AppUtil.settings.getSession().dataOps.readFieldAlt("0100100000");
        keyComponent.setPrimKey(newPrimKey);

        try {

            keyComponent.retrieveRecord();
            longProcess = new MessageDialog3(AppMain.mainFrame, "GENUSERLIC",
                                             " "+maxUsers, null, null,
                                             "PRODUCT", 5000, true);
            longProcess.setVisible(true);

            // Store record for each user code
            if (myLicenseMode.equals(generateMode)) {
                keyComponent.setDescription(newPrimKey);
                keyComponent.setNote(extendMode);
                int reps= maxUsers;
                for (int idx= 1; idx <= reps; idx++) {
                    newPrimKey= AppUtil.settings.getSession().dataOps.readFieldAlt(newPrimKey);
                    keyComponent.setPrimKey(newPrimKey);
                    String licKey= generateKey(idx);
                    boolean check= AppUtil.settings.getSession().dataOps.hasValue(licKey);
                    if (!check) {
                        keyComponent.setUrlName(licKey);
                        keyComponent.retrieveRecord();
                    }
                }
            }
        }
        catch(DataException de) {
          AppUtil.settings.rollbackTransaction(para,"Lickey");
          AppUtil.settings.releaseLabelSession();
          keyComponent.setRecordData(AppUtil.settings.getSession());
          String appString1;
          if (longProcess != null) longProcess.dismiss();
          appString1= "Lickey value "+rawKey;
          ErrorDialog generalError =
              new ErrorDialog(de, "ADD", appString1);
          return false;
        }
        AppUtil.settings.commitTransaction(para,"Lickey");
        AppUtil.settings.releaseLabelSession();
        keyComponent.setRecordData(AppUtil.settings.getSession());
        // longProcess is created inside the try before anything else that can fail, so it is set
        // whenever this line is reached.
        longProcess.dismiss();
        return true;
    }

    // Verify Key.
    public final int verifyLicense(String serialNo, String userName, String companyName) {
        // returns 0 if OK
        // returns 1 if key not found
        // returns 2 if user or company didn't match
        // returns 3 if key version = old version
        // returns 4 if key version = future version
        // returns 5 if key unable to be read
        // returns 6 if key version invalid character
        // returns 7 if type "U" license

        String versVal = "";
        // Looks the record up by serialNo; a METHOD_NO_RESULTS error code gives 1, any other data
        // error gives 5, and both set displayText to Not found.
        AccessView keyComponent = MailEntry.create(AppUtil.settings.getSession());

        // look up the key record
        keyComponent.setPrimKey(serialNo);
        try {keyComponent.updateRecord();}
        catch(DataException de) {
            String appString;
            appString=de.errorCode;
            // 5=data exception reading key
            // 1=did not find key
            if (appString.equals("METHOD_NO_RESULTS")) {
                displayText = "Not found";
                return 1;
            }
            else {
                displayText = "Not found";
                return 5;
            }
        }

        // The version character is read from the record's primary-key field and must be a single
        // alphabet character, or the result is 6.
        versVal = keyComponent.getPrimKey();
        if (versVal == null || versVal.length() != 1) {
            displayText = "Invalid";
            return 6;
        }
        String pattern = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        int index = pattern.indexOf( versVal );
        if (index == -1) {
            displayText = "Invalid";
            return 6;
        }
        int dot = 0;
        // The major version is the text before the first dot, or the first two characters when
        // there is no dot; a value Integer.decode rejects gives 6.
        String vv = Messages.version.substring(0,2);
        if ( (dot= Messages.version.indexOf(".")) > 0) {
            vv= Messages.version.substring(0,dot);
        }
        Integer myNum;
        try {myNum = Integer.decode(vv);}catch(Exception e){
            displayText = "Invalid";
            return 6;
        }
        versionCode = versVal;
        String xmode = keyComponent.getNote();
        String xexpire = keyComponent.getStatus();
        keyType = xmode;
        mode = xexpire;
        rawKey = keyComponent.getUrlName();
        // When the decoded string has at least 12 characters and a valid first character, parseKey
        // replaces keyType and the other parsed fields, overriding the note value set above.
        String decryptedLicense = PbeCodec.decryptString(rawKey);
        parseKey(decryptedLicense);
        // A type U key returns 7 before names or versions are compared.
        if (keyType.equals("U")) return 7;
        String calcUser = keyComponent.getOwner();
        String calcComp = keyComponent.getAccKey();
        // Names are compared after trimming and case-sensitively; any mismatch gives 2 before the
        // version is considered.
        userName = userName.trim();
        companyName = companyName.trim();
        calcUser = calcUser.trim();
        calcComp = calcComp.trim();

        if (!userName.trim().equals(calcUser.trim()) ||
            !companyName.trim().equals(calcComp.trim())) {
            // 2=key didn't match user and company
            return 2;
        }

        // Compares the key's version digit with the major version: equal gives 0, lower gives 3,
        // higher gives 4. With major 5, a key version of 4 gives 3.
        if (index == myNum.intValue()) return 0;
        if (index < myNum.intValue()) return 3;
        return 4;
    }

}
