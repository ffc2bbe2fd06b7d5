/*
 * Keeps the application's shared static state (layout rectangles sized from the screen, fonts,
 * icons, user preferences and the open document items) together with the helpers that act on it.
 * The constructor must run first. It sizes the layout, then initResources calls locateInstallation
 * to set installDir and dataDir before the preferences in dataDir are read; the constructor then
 * reloads the messages with their locale. loadIcons and the help and browser calls later rely on
 * installDir. File work funnels into copyFileMode, which copies, zips, unzips, encrypts or
 * decrypts one file, while convertFile, copyByMode and packFile choose its mode from the format
 * codes "1", "2" and "3". processItem walks a document tree recursively, creating folders and
 * either copying file items through copyItem or retyping them.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.lang.reflect.Array;
import java.net.URL;
import java.sql.Time;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

// This class holds UI constants and shared application state
public final class AppMain {

    /**
     * Screen-dependent: the constructor makes it 130 wide instead of 160 when the screen is at
     * most 600 pixels wide, and does the same for topRect and menuButtonRect.
     */
    public static Rectangle screenRectLarge;
    public static Rectangle mainRect;
    public static Rectangle topRect;
    public static Rectangle bottomRect;
    public static Rectangle menuButtonRect;
    public static Rectangle toolbarRect1;
    public static Rectangle toolbarRect2;
    public static Rectangle contentRect;

    /**
     * Base width for the panel rectangles. initPanelRects derives headerRect, headerSmallRect and
     * bodyRect from it, so that method has to run again after this value changes.
     */
    public static int panelWidth = 160;
    /**
     * Starts at 140 and is raised by the constructor by each icon row's share of the leftover
     * content height.
     */
    public static int rowHeight = 140;
    /**
     * Only ever raised: initPanelRects sets it to panelWidth - 37 when that is larger. With
     * panelWidth 160 it stays 127; with 170 it becomes 133.
     */
    public static int minPanelWidth = 127;

    public static Rectangle headerRect;
    public static Rectangle headerSmallRect;
    public static Rectangle bodyRect;

    public static Rectangle treeRect;
    public static Rectangle treeLeftRect;
    public static Rectangle treeIconRect;
    public static int iconMargin = 15;

    /**
     * Three parallel coordinate sets. Index 2 is the base, and the constructor derives the widths
     * and second x values at index 0 and 1 by adding columnGap (25) or columnGapSmall (15) to it.
     */
    public static int[] sliderX = new int[3];
    public static int[] sliderY = new int[3];
    public static int[] sliderW = new int[3];
    public static int[] sliderH = new int[3];
    public static int[] sliderX2 = new int[3];
    public static int[] sliderY2 = new int[3];

    /**
     * Set only by scaleLayout, from rowY scaled by the same factor as the bar rectangles. rowY,
     * tabY and midY themselves are fixed by the constructor at 105, 88 and 68.
     */
    public static int bottomY;
    public static int rowY;
    public static int tabY;
    public static int midY;

    public static int columnGap = 25;
    public static int columnGapSmall = 15;

    public static Rectangle scrollRect;
    public static Rectangle scrollThumbTop;
    public static Rectangle scrollThumbBottom;

    /**
     * The nine bars form three columns at the heights midY, tabY and rowY; scaleLayout moves only
     * their y values.
     */
    public static Rectangle barRect1;
    public static Rectangle barRect2;
    public static Rectangle barRect3;
    public static Rectangle barRect4;
    public static Rectangle barRect5;
    public static Rectangle barRect6;
    public static Rectangle barRect7;
    public static Rectangle barRect8;
    public static Rectangle barRect9;

    public static short dropOffset = -30;
    public static Rectangle markerRect;

    /**
     * Every path in this class is joined with this separator. Several methods test endsWith first
     * so that the separator is not doubled.
     */
    public static final String fileSeparator = System.getProperty("file.separator");

    /**
     * Upper bound for generated names: makeSafeName truncates to it, and uniqueFileName shortens
     * the base when a numbered candidate would exceed it.
     */
    public static int maxNameLength = 25;
    public static Font boldFont;
    public static Font inputFont;
    public static Font smallFont;
    public static Font labelFont;
    public static Font italicFont;

    public static ImageIcon flagIcon;
    public static ImageIcon flagIconDisabled;
    public static ImageIcon flagIconDisabledSrc;
    public static ImageIcon iconDisabled;
    public static ImageIcon generalIcon;
    public static ImageIcon storageIcon;
    public static ImageIcon contentIcon;
    public static ImageIcon todoIcon;
    public static ImageIcon personIcon;
    public static ImageIcon envelopeSmallIcon;
    public static ImageIcon newIcon;
    public static ImageIcon fcabIcon;
    public static ImageIcon applIcon;
    public static ImageIcon folderIcon;
    public static ImageIcon interIcon;
    public static ImageIcon binderIcon;
    public static ImageIcon bstackIcon;
    public static ImageIcon folderOpenIcon;
    public static ImageIcon newsGroupIcon;
    public static ImageIcon envelopeIcon;

    public static ImageIcon intercalIcon1;
    public static ImageIcon intercalIcon2;
    public static ImageIcon intercalIcon3;
    public static ImageIcon intercalIcon4;
    public static ImageIcon intercalIcon5;
    public static ImageIcon intercalIcon6;
    public static ImageIcon intercalIcon7;
    public static ImageIcon intercalIcon8;

    public static ImageIcon albumIcon;
    public static ImageIcon photoLargeIcon;
    public static ImageIcon trashIcon;
    public static ImageIcon memoIcon;
    public static ImageIcon photocopierIcon;
    public static ImageIcon phoneIcon;
    public static ImageIcon bcaseIcon;
    public static ImageIcon bcase1Icon;
    public static ImageIcon animailIcon;
    public static ImageIcon mailboxIcon;
    public static ImageIcon backIcon;
    public static ImageIcon unableIcon;
    public static ImageIcon marrowIcon;
    public static ImageIcon referIcon;
    public static ImageIcon openIcon;
    public static ImageIcon newFolderIcon;
    public static ImageIcon folderInIcon;
    public static ImageIcon keyIcon;
    public static ImageIcon openDocIcon;
    public static ImageIcon emailSerIcon;
    public static ImageIcon envelopeInIcon;
    public static ImageIcon previousItemIcon;
    public static ImageIcon vcrForwardIcon;
    public static ImageIcon vcrBackIcon;
    public static ImageIcon dataExtractIcon;
    public static ImageIcon updateSheetIcon;
    public static ImageIcon userIcon;
    public static ImageIcon workstationIcon;
    public static ImageIcon calendarIcon;
    public static ImageIcon videoIcon;
    public static ImageIcon bulbIcon;
    /**
     * Filled by loadIcons: slots 0 to 99 from the numbered icons, 100 to 123 from named icons, and
     * any slot below 150 that the icon.prt template list names.
     */
    public static ImageIcon[] iconList = new ImageIcon[150];

    public static final Color colorBlue = new Color(0, 128, 255);
    public static final Color colorDarkBlue = new Color(0, 64, 128);
    public static final Color colorGreen = new Color(0, 128, 64);
    public static final Color colorTeal = new Color(0, 128, 128);
    public static final Color colorMaroon = new Color(128, 0, 0);

    /**
     * Replaced by the object deserialised from user0.dat in initResources and by the one built in
     * establishConnection; until then it is a default Preferences.
     */
    public static Preferences userSettings = new Preferences();
    public static boolean connectedFlag = false;
    public static JFrame mainFrame = null;
    public static DocumentDesktop appContext;
    public static DocumentItem rootDoc = null;
    public static DocumentItem doc2 = null;
    public static DocumentItem doc3 = null;
    public static DocumentItem doc4 = null;
    /**
     * refreshItem reloads and scans this folder's children, and adds a link when none of them
     * points at the given item.
     */
    public static DocumentItem currentFolder = null;
    public static DocumentItem doc6 = null;
    /**
     * Set by newDocument to the item chosen in the access dialog, just before that item is opened.
     */
    public static DocumentItem openedDoc = null;
    public static DocumentItem doc8 = null;
    public static DocumentItem doc9 = null;
    public static DocumentItem doc10 = null;
    public static DocumentItem doc11 = null;
    public static DocumentItem doc12 = null;
    public static boolean busyFlag = false;
    public static String installDir = "";
    public static int pendingCount;
    public static String pendingName;
    public static DocumentItem doc14 = null;
    public static String dataDir = "";
    public static String dataDirAlt = "";
    public static String dataDirAlt2 = "";
    public static String thumbDir = "";
    public static String clipboardName;
    public static int maxColor = 255;
    /**
     * Passed to every PathResolver that openBrowser and findBrowser create to look up the program
     * associated with HTML files.
     */
    public static Vector docList = new Vector<>();
    public static boolean dirtyFlag = false;
    /**
     * Buffer size for file copies and reads; writeReaderToFile reads until the end of the stream.
     */
    public static int bufferSize = 16384;
    public static String tempName = null;
    public static String clickOrder;
    public static String escapeSeq = "$$";
    /**
     * Comma-separated start value. initResources overwrites it with a space-separated list built
     * from the formats ImageIO can read; imageWriteExts is rebuilt the same way from the writable
     * formats.
     */
    public static String imageReadExts = "*.jpeg,*.jpg,*.gif,*.png";
    public static String imageWriteExts = "*.jpeg,*.jpg,*.png";
    public static String existsSuffix = ";ifexists=true";
    /**
     * Characters that replaceChars turns into '_' wherever names become file or folder names
     * (copyDirectory, uniqueFileName, processItem).
     */
    public static String illegalChars = ":*?!<>()[]{}=+\\|/\"";
    public static String typeParamDesktop = "sqlDESKTOP-type";
    public static String paramDesktop = "sqlDESKTOP-param";
    public static int modeNone = 0;
    public static int modeOne = 1;
    public static int modeTwo = 2;
    public static boolean enabledFlag = true;
    public static String pendingPath = null;
    /**
     * makeSafeName substitutes characters outside ' '..'z' with these digits in turn. digitIndex
     * is the shared cursor and wraps to 0 after the 36th digit, so the substitute depends on
     * earlier calls.
     */
    public static String base36Digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static int digitIndex = 0;

    public AppMain(JFrame mainFrameIn) throws Exception {
        // Stored first because later steps, such as locateInstallation's notice dialog, use
        // mainFrame as their owner.
        mainFrame = mainFrameIn;
        // determine screen-dependent constants
        Messages.dialogSize = mainFrameIn.getToolkit().getScreenSize();
        // Messages.dialogSize is shared with the dialogs, and centerDialog centres on it. The
        // constructor later shrinks its height by the same amount it takes from contentRect.
        if (Messages.dialogSize.width <= 600) {
            screenRectLarge = new Rectangle(24, 5, 130, 111);
            topRect = new Rectangle(157, 5, 475, 112);
            menuButtonRect = new Rectangle(2, 45, 20, 20);
        }
        else {
            screenRectLarge = new Rectangle(30, 5, 160, 111);
            topRect = new Rectangle(193, 5, 547, 112);
            menuButtonRect = new Rectangle(5, 45, 20, 20);
        }
        // From here on the rectangles are fixed whatever the screen size. rowY, midY and tabY must
        // be set before the bar and slider values below that read them.
        bottomRect = new Rectangle(180, 220, 580, 175);
        toolbarRect1 = new Rectangle(743, 10, 55, 42);
        toolbarRect2 = new Rectangle(743, 55, 55, 50);
        rowY = 105;
        midY = 68;
        tabY = 88;
        AppMain.scrollRect = new Rectangle(165, 55, 5, 86);
        new Rectangle(165, 55, 5, 86);
        AppMain.scrollThumbTop = new Rectangle(180, 33, 30, 7);
        AppMain.scrollThumbBottom = new Rectangle(180, 53, 30, 7);
        AppMain.barRect1 = new Rectangle(135, midY, 30, 5);
        AppMain.barRect2 = new Rectangle(135, tabY, 30, 5);
        AppMain.barRect3 = new Rectangle(130, rowY, 35, 5);
        AppMain.barRect4 = new Rectangle(3, midY, 29, 5);
        AppMain.barRect5 = new Rectangle(3, tabY, 29, 5);
        AppMain.barRect6 = new Rectangle(3, rowY, 34, 5);
        AppMain.barRect7 = new Rectangle(3, midY, 162, 5);
        AppMain.barRect8 = new Rectangle(3, tabY, 162, 5);
        AppMain.barRect9 = new Rectangle(3, rowY, 162, 5);
        new Rectangle(3, 3, 156, 50);
        new Rectangle(3, 3, 156, 30);
        // Index 2 of sliderY and sliderH takes midY and tabY, the same heights that scaleLayout
        // later rescales.
        AppMain.sliderX[0] = 100;
        AppMain.sliderY[0] = 33;
        AppMain.sliderX[1] = 110;
        AppMain.sliderY[1] = 33;
        AppMain.sliderX[2] = 85;
        AppMain.sliderY[2] = midY;
        AppMain.sliderW[2] = 85;
        AppMain.sliderH[2] = tabY;
        // Index 0 and 1 are offsets from index 2: sliderW[0] = 85 + 25 = 110 and sliderW[1] = 85 +
        // 15 = 100. sliderX2 follows the same pattern.
        AppMain.sliderW[0] = AppMain.sliderW[2] + AppMain.columnGap;
        AppMain.sliderH[0] = 53;
        AppMain.sliderW[1] = AppMain.sliderW[2] + AppMain.columnGapSmall;
        AppMain.sliderH[1] = 53;
        AppMain.sliderX2[2] = 85;
        AppMain.sliderY2[2] = 68;
        AppMain.sliderX2[0] = AppMain.sliderX2[2] + AppMain.columnGap;
        AppMain.sliderY2[0] = 53;
        AppMain.sliderX2[1] = AppMain.sliderX2[2] + AppMain.columnGapSmall;
        AppMain.sliderY2[1] = 53;
        AppMain.treeRect = new Rectangle(3, 36, 156, 105);
        AppMain.treeLeftRect = new Rectangle(3, 36, 71, 105);
        AppMain.treeIconRect = new Rectangle(10, 57, 60, 75);
        AppMain.markerRect = new Rectangle(55, 65, 20, 20);
        // The content area lies just below topRect and spans the screen width; its height is the
        // screen height minus 83 minus topRect.height. On a 1024x768 screen with the wide layout
        // this gives y = 113 and height = 768 - 83 - 112 = 573.
        AppMain.contentRect = new Rectangle(0, topRect.height + 1, Messages.dialogSize.width, Messages.dialogSize.height - 83 - topRect.height);
        // Splits the height into whole icon rows and leftover pixels: 573 / 140 gives 4 rows with
        // 13 pixels left over.
        final int iconRows = AppMain.contentRect.height / AppMain.rowHeight;
        int residual = AppMain.contentRect.height % AppMain.rowHeight;
        // on Windows keep 12 pixels back, the rest is spread over the icon rows
        int decrement = 0;
        if (Platform.isWindows() && residual > 12) {
            decrement = 12;
            residual -= 12;
            AppMain.maxNameLength = 25;
        }
        // Continuing the example on Windows: 13 > 12, so 12 pixels are kept back and 1 / 4 = 0
        // pixels go to each row, leaving rowHeight at 140 and contentRect 561 high. Elsewhere 13 /
        // 4 = 3, so rowHeight becomes 143.
        final int rowExtra = residual / iconRows;
        AppMain.rowHeight += rowExtra;
        // set final height for content area
        AppMain.contentRect.height = AppMain.contentRect.height - decrement;
        // shrink the screen size used for dialogs by the same amount
        Messages.dialogSize.height = Messages.dialogSize.height - decrement;
        // set dimensions of the main UI rectangle
        mainRect = new Rectangle(0, 0, Messages.dialogSize.width - 30, Messages.dialogSize.height - 150);
        // determine fonts and messages
        initResources();
        try {
            // locateInstallation has already loaded the messages once with the default locale.
            // This second load uses the locale from the preferences that initResources has just
            // read, and a failure is rethrown so that construction fails.
            Messages.loadMessages(AppMain.userSettings.locale, AppMain.fileSeparator, AppMain.installDir);
        }
        catch (Exception exc) {
            throw exc;
        }
        try {
            // An unknown or failing look-and-feel class is only reported, and the current look and
            // feel stays in place.
            UIManager.setLookAndFeel(AppMain.userSettings.lookAndFeel);
        }
        catch (Exception exc2) {
            Messages.reportException(exc2, "LOOKANDFEEL", AppMain.userSettings.lookAndFeel);
        }
        // Read last, because Messages.messages holds the bundle for the preferred locale only
        // after the load above.
        clickOrder = Messages.messages.getString("CLKORDER");
    }

    public static final void initPanelRects() {
        // The widths leave 3 pixels on the left and 4 on the right, so with panelWidth 160 each
        // rectangle is 153 wide. The heights and y offsets match the fixed rectangles the
        // constructor builds.
        AppMain.headerRect = new Rectangle(3, 3, panelWidth - 7, 50);
        AppMain.headerSmallRect = new Rectangle(3, 3, panelWidth - 7, 30);
        AppMain.bodyRect = new Rectangle(3, 36, panelWidth - 7, 105);
        if (panelWidth - 37 > AppMain.minPanelWidth) {
            AppMain.minPanelWidth = panelWidth - 37;
        }
    }

    /**
     * Rescales the bar heights for a panel height n against a reference i. The divisor is normally
     * i; when n / i is below 0.7 it becomes treeLeftRect.width (71), and the returned scale is i /
     * 71 instead of 1.0. Example: n = 180, i = 200 gives ratio 0.9 and barRect1.y = 68 * 180 / 200
     * = 61. With n = 100 and i = 200 the ratio is 0.5, so barRect1.y = 68 * 100 / 71 = 95 and the
     * scale is about 2.82.
     */
    public static final double scaleLayout(final int n, final int i) {
        final double first = n;
        final double second = i;
        final double ratio = first / second;
        double scale = 1.0;
        int divisor = i;
        if (ratio < 0.7) {
            scale = second / AppMain.treeLeftRect.width;
            divisor = AppMain.treeLeftRect.width;
        }
        // Multiplying before dividing keeps integer precision, and each result is truncated. All
        // three columns get the same y for the same base height.
        AppMain.barRect1.y = midY * n / divisor;
        AppMain.barRect2.y = tabY * n / divisor;
        AppMain.barRect3.y = rowY * n / divisor;
        AppMain.barRect4.y = midY * n / divisor;
        AppMain.barRect5.y = tabY * n / divisor;
        AppMain.barRect6.y = rowY * n / divisor;
        AppMain.barRect7.y = midY * n / divisor;
        AppMain.barRect8.y = tabY * n / divisor;
        AppMain.barRect9.y = rowY * n / divisor;
        AppMain.sliderY[2] = midY * n / divisor;
        AppMain.sliderH[2] = tabY * n / divisor;
        bottomY = rowY * n / divisor;
        return scale;
    }

    /**
     * Sets the fonts, resolves the installation and data folders, reads the saved preferences and
     * rebuilds the image extension lists. locateInstallation has to come before the preference
     * file lookup because it is what sets dataDir.
     */
    public static final void initResources() throws Exception {
        AppMain.boldFont = new Font("Dialog", Font.BOLD, 12);
        AppMain.inputFont = new Font("DialogInput", Font.PLAIN, 12);
        AppMain.smallFont = new Font("Dialog", Font.PLAIN, 10);
        AppMain.labelFont = new Font("SansSerif", Font.PLAIN, 10);
        AppMain.italicFont = new Font("SansSerif", Font.ITALIC, 10);
        locateInstallation();
        File prefFile = null;
        String dir;
        // establishConnection writes user0.dat on every confirmed dialog, so this reads the last
        // settings entered even when the dialog's saved flag was false.
        if ((dir = AppMain.dataDir).endsWith(AppMain.fileSeparator)) {
            prefFile = new File(dir + "user0.dat");
        }
        else {
            prefFile = new File(dir + AppMain.fileSeparator + "user0.dat");
        }
        // Without the file, userSettings keeps the default Preferences it already holds.
        if (prefFile.exists()) {
            try {
                final FileInputStream prefIn = new FileInputStream(prefFile);
                try {
                    final ObjectInputStream input = new ObjectInputStream(prefIn);
                    AppMain.userSettings = (Preferences)input.readObject();
                    input.close();
                }
                finally {
                    prefIn.close();
                }
            }
            catch (Exception exc) {
                // On an unreadable file the current object is kept, its text fields are blanked,
                // and the locale and look and feel fall back to the default locale and the Metal
                // look and feel.
                AppMain.userSettings.userName = "";
                AppMain.userSettings.serverName = "";
                AppMain.userSettings.tempDir = "";
                AppMain.userSettings.emailAddress = "";
                AppMain.userSettings.comment = "";
                AppMain.userSettings.locale = Locale.getDefault();
                AppMain.userSettings.lookAndFeel = "javax.swing.plaf.metal.MetalLookAndFeel";
            }
        }
        final String[] imageReaderFormatNames = ImageIO.getReaderFormatNames();
        final String[] imageWriterFormatNames = ImageIO.getWriterFormatNames();
        // Both lists are built from the end of ImageIO's arrays backwards, each name prefixed by "
        // *.". Reader names {"png", "jpg"} give " *.jpg *.png", with a leading space and no
        // commas.
        int i = imageReaderFormatNames.length;
        AppMain.imageReadExts = "";
        while (i > 0) {
            --i;
            AppMain.imageReadExts = AppMain.imageReadExts + " *." + imageReaderFormatNames[i];
        }
        i = imageWriterFormatNames.length;
        AppMain.imageWriteExts = "";
        while (i > 0) {
            --i;
            AppMain.imageWriteExts = AppMain.imageWriteExts + " *." + imageWriterFormatNames[i];
        }
    }

    /**
     * Rates a pair of one-character codes from 0 to 3; unknown codes, null and unlisted pairs give
     * 0. Within the ladder g < h < ... < q, a target s2 at or below s gives 1 and one above it
     * gives 2, so for s "m" the target "k" gives 1 and "o" gives 2; "v", "Y", "y" and "u" give 3.
     * "g" and "T" share a row, as do "f" and "a" and as do "d", "b" and "c". For "f", "a", "d",
     * "b", "c" and "e", every ladder code gives 2.
     */
    public static final int compatibilityLevel(final String s, final String s2) {
        // A null on either side counts as no relation.
        if (s == null || s2 == null) {
            return 0;
        }
        // "8" rates every ladder code, "a" to "f" and "T" as 1. "z" does the same and also rates
        // "V" and "Z" as 1; both return 0 for anything else.
        if (s.equals("8")) {
            if (s2.equals("r") || s2.equals("q") || s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("d") || s2.equals("a") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                return 1;
            }
            return 0;
        }
        else if (s.equals("z")) {
            if (s2.equals("r") || s2.equals("q") || s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("d") || s2.equals("a") || s2.equals("V") || s2.equals("Z") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                return 1;
            }
            return 0;
        }
        else {
            // This group does not return when s2 is unmatched. The checks below still run, so "9"
            // with "v" reaches the 3 further down.
            if (s.equals("9") || s.equals("A") || s.equals("B") || s.equals("C") || s.equals("L") || s.equals("M") || s.equals("N") || s.equals("O") || s.equals("P") || s.equals("Q") || s.equals("R") || s.equals("S") || s.equals("D") || s.equals("E") || s.equals("F") || s.equals("H") || s.equals("G")) {
                if (s2.equals("r") || s2.equals("q") || s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("V") || s2.equals("Z") || s2.equals("b") || s2.equals("c") || s2.equals("d") || s2.equals("a") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
            }
            // For "I", "J", "K" and "7", "V" and "Z" give 2, and "v" gives 3 except for "I".
            if (s.equals("I") || s.equals("J") || s.equals("K") || s.equals("7")) {
                if (s2.equals("r") || s2.equals("q") || s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("d") || s2.equals("a") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("V") || s2.equals("Z")) {
                    return 2;
                }
                if (s2.equals("v") && !s.equals("I")) {
                    return 3;
                }
            }
            if (s.equals("9") && s2.equals("v")) {
                return 3;
            }
            // "I" and "J" rate "Y" as 2, while "K" and "7" with "Y" fall through to 0.
            if (s.equals("I") || s.equals("J")) {
                if (s2.equals("Y")) {
                    return 2;
                }
            }
            // From here each ladder code's row rates the codes at or below it as 1 and those above
            // it as 2. For "q" every ladder code is at or below, so its row has no 2 list.
            if (s.equals("q")) {
                if (s2.equals("x") || s2.equals("z") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("q") || s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("d") || s2.equals("a") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("v") || s2.equals("Y") || s2.equals("y") || s2.equals("u")) {
                    return 3;
                }
            }
            else if (s.equals("p")) {
                if (s2.equals("x") || s2.equals("z") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("a") || s2.equals("d") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("q")) {
                    return 2;
                }
                if (s2.equals("v") || s2.equals("Y") || s2.equals("y") || s2.equals("u")) {
                    return 3;
                }
            }
            else if (s.equals("o")) {
                if (s2.equals("x") || s2.equals("z") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("a") || s2.equals("d") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("p") || s2.equals("q")) {
                    return 2;
                }
                if (s2.equals("v") || s2.equals("Y") || s2.equals("y") || s2.equals("u")) {
                    return 3;
                }
            }
            else if (s.equals("n")) {
                if (s2.equals("x") || s2.equals("z") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("a") || s2.equals("T") || s2.equals("e") || s2.equals("d") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("p") || s2.equals("o") || s2.equals("q")) {
                    return 2;
                }
                if (s2.equals("v") || s2.equals("Y") || s2.equals("y") || s2.equals("u")) {
                    return 3;
                }
            }
            else if (s.equals("m")) {
                if (s2.equals("x") || s2.equals("z") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("a") || s2.equals("d") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("q")) {
                    return 2;
                }
                if (s2.equals("v") || s2.equals("Y") || s2.equals("y") || s2.equals("u")) {
                    return 3;
                }
            }
            else if (s.equals("l")) {
                if (s2.equals("x") || s2.equals("z") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("a") || s2.equals("d") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("q")) {
                    return 2;
                }
                if (s2.equals("v") || s2.equals("Y") || s2.equals("y") || s2.equals("u")) {
                    return 3;
                }
            }
            else if (s.equals("k")) {
                if (s2.equals("x") || s2.equals("z") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("a") || s2.equals("d") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("q")) {
                    return 2;
                }
                if (s2.equals("v") || s2.equals("Y") || s2.equals("y") || s2.equals("u")) {
                    return 3;
                }
            }
            else if (s.equals("j")) {
                if (s2.equals("x") || s2.equals("z") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("a") || s2.equals("d") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("q")) {
                    return 2;
                }
                if (s2.equals("v") || s2.equals("Y") || s2.equals("y") || s2.equals("u")) {
                    return 3;
                }
            }
            else if (s.equals("i")) {
                if (s2.equals("x") || s2.equals("z") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("a") || s2.equals("d") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("q")) {
                    return 2;
                }
                if (s2.equals("v") || s2.equals("Y") || s2.equals("y") || s2.equals("u")) {
                    return 3;
                }
            }
            else if (s.equals("h")) {
                if (s2.equals("x") || s2.equals("z") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("h") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("a") || s2.equals("d") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("q")) {
                    return 2;
                }
                if (s2.equals("v") || s2.equals("Y") || s2.equals("y") || s2.equals("u")) {
                    return 3;
                }
            }
            else if (s.equals("g") || s.equals("T")) {
                if (s2.equals("x") || s2.equals("z") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("g") || s2.equals("b") || s2.equals("c") || s2.equals("a") || s2.equals("d") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("q")) {
                    return 2;
                }
                if (s2.equals("v") || s2.equals("Y") || s2.equals("y") || s2.equals("u")) {
                    // Only "T" paired with "Y" gives 0 here; "g" with "Y", and either code with
                    // "v", "y" or "u", gives 3.
                    return (!s.equals("T") && !s.equals("e") || !s2.equals("Y")) ? 3 : 0;
                }
            }
            else if (s.equals("f") || s.equals("a")) {
                if (s2.equals("x") || s2.equals("z") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("b") || s2.equals("c") || s2.equals("a") || s2.equals("d") || s2.equals("T") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("q")) {
                    return 2;
                }
                if (s2.equals("v") || s2.equals("Y") || s2.equals("y") || s2.equals("u")) {
                    return 3;
                }
            }
            else if (s.equals("d") || s.equals("b") || s.equals("c")) {
                // Unlike the rows above, this row's 3 list lacks "Y", so "d", "b" or "c" with "Y"
                // ends at 0.
                if (s2.equals("x") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("b") || s2.equals("c") || s2.equals("a") || s2.equals("d") || s2.equals("e") || s2.equals("T") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("p") || s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("q")) {
                    return 2;
                }
                if (s2.equals("v") || s2.equals("y") || s2.equals("u")) {
                    return 3;
                }
            }
            else if (s.equals("e")) {
                // "e" rates "T" as 2 rather than 1 and, as in the row above, gives 0 for "Y".
                if (s2.equals("x") || s2.equals("z") || s2.equals("6") || s2.equals("V") || s2.equals("Z") || s2.equals("b") || s2.equals("c") || s2.equals("a") || s2.equals("d") || s2.equals("e") || s2.equals("f")) {
                    return 1;
                }
                if (s2.equals("o") || s2.equals("n") || s2.equals("m") || s2.equals("l") || s2.equals("k") || s2.equals("j") || s2.equals("i") || s2.equals("h") || s2.equals("g") || s2.equals("T") || s2.equals("p") || s2.equals("q")) {
                    return 2;
                }
                if (s2.equals("v") || s2.equals("y") || s2.equals("u")) {
                    return 3;
                }
            }
            return 0;
        }
    }

    /**
     * Shows the connection dialog and turns its answers into the active preferences and database
     * setup. The starting preferences come from user.dat when it exists. An existing connex.dat is
     * passed to the dialog; otherwise AppUtil.settings is set up for the hsql vendor with an empty
     * session, and the dialog starts blank. Returns false on cancel or when a driver library had
     * to be copied, true otherwise.
     */
    public static final boolean establishConnection() {
        Preferences object = new Preferences();
        final String dir = AppMain.dataDir;
        File file;
        File file2;
        File file4;
        File file5;
        // There are two file pairs. connex0.dat and user0.dat record the dialog answers on every
        // confirmation, while connex.dat and user.dat are rewritten only when the dialog reports
        // saved.
        if (dir.endsWith(AppMain.fileSeparator)) {
            file = new File(dir + "connex.dat");
            file2 = new File(dir + "user.dat");
            file4 = new File(dir + "connex0.dat");
            file5 = new File(dir + "user0.dat");
        }
        else {
            file = new File(dir + AppMain.fileSeparator + "connex.dat");
            file2 = new File(dir + AppMain.fileSeparator + "user.dat");
            file4 = new File(dir + AppMain.fileSeparator + "connex0.dat");
            file5 = new File(dir + AppMain.fileSeparator + "user0.dat");
        }
        if (file2.exists()) {
            try {
                final ObjectInputStream input = new ObjectInputStream(new FileInputStream(file2));
                object = (Preferences)input.readObject();
                input.close();
            }
            catch (Exception exc) {
                // A failed read keeps a fresh Preferences with blank text fields, the default
                // locale and the Metal look and feel.
                object.userName = "";
                object.serverName = "";
                object.tempDir = "";
                object.emailAddress = "";
                object.locale = Locale.getDefault();
                object.lookAndFeel = "javax.swing.plaf.metal.MetalLookAndFeel";
            }
        }
        ConfigDialogController configDialogController = null;
        if (file.exists()) {
            configDialogController = new ConfigDialogController(file, object, true);
        }
        else {
            AppUtil.settings = DbAccess.create("", DatabaseVendor.hsql);
            final DbSession row = new DbSession("", DatabaseVendor.hsql, AppUtil.settings);
            AppUtil.settings.setSession(row);
            configDialogController = new ConfigDialogController("", "", "", "", "", "", DatabaseVendor.hsql, "", AppUtil.settings.getLockTimeout(), true, object);
        }
        configDialogController.showDialog(AppMain.mainFrame);
        // Cancel leaves userSettings and all the files untouched.
        if (configDialogController.cancelled) {
            return false;
        }
        // The dialog's dataSource and databaseName are kept in the tempDir and emailAddress fields
        // of the preferences.
        object.userName = configDialogController.userName;
        object.serverName = configDialogController.serverName;
        object.tempDir = configDialogController.dataSource;
        object.emailAddress = configDialogController.databaseName;
        configDialogController.saveTo(file4);
        saveUserSettings(file5, object);
        if (configDialogController.saved) {
            configDialogController.saveTo(file);
            saveUserSettings(file2, object);
        }
        // connectedFlag is true only when the dialog's saved flag was set.
        AppMain.connectedFlag = configDialogController.saved;
        AppMain.userSettings = object;
        // settings.serverName holds a ';'-separated list of library paths. Each one that is
        // missing from the extension folder, or present there with a different size, is copied
        // there by copyIfChanged.
        final String libraries = configDialogController.settings.serverName;
        final StringTokenizer stringTokenizer;
        int length = (stringTokenizer = new StringTokenizer(libraries, ";", false)).countTokens();
        boolean b = false;
        String extDir = System.getProperty("java.ext.dirs", "");
        // Java 9 and later have no extension folder: nothing is copied, the driver is taken from
        // the class path.
        if (extDir.length() == 0) {
            length = 0;
        }
        if (!extDir.endsWith(AppMain.fileSeparator)) {
            extDir += AppMain.fileSeparator;
        }
        // length counts down the remaining tokens, so with an empty extension folder the loop is
        // skipped entirely.
        while (length > 0) {
            final String library = stringTokenizer.nextToken();
            length--;
            if (copyIfChanged(library, extDir)) {
                b = true;
            }
        }
        // The password is set before the copy check, so it is in place whichever value is
        // returned.
        UserSession.setPassword(PbeCodec.decryptString(configDialogController.encryptedPassword));
        // Any copied library shows a warning and makes the method return false, although the
        // settings have already been stored.
        if (b) {
            Messages.showMessage(null, true, "ENCRYPTLIB", "MOVEDBDRIVER", "", "WARNING");
            return false;
        }
        return true;
    }

    /**
     * Serialises the whole Preferences object, replacing the file. A failure is reported under
     * "UPDATE" and not passed on, so callers cannot tell whether the file was written.
     */
    public static final void saveUserSettings(final File file, final Preferences preferences) {
        try {
            final ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(file));
            output.writeObject(preferences);
            output.close();
        }
        catch (Exception exc) {
            Messages.reportException(exc, "UPDATE", "Logdata");
        }
    }

    /**
     * Centres on Messages.dialogSize, whose height the constructor may have reduced by 12. A
     * 400x300 dialog on 1024x756 goes to (312, 228); a dialog larger than that size gets a
     * negative origin.
     */
    public static final void centerDialog(final int width, final int height, final JDialog jDialog) {
        jDialog.setBounds((Messages.dialogSize.width - width) / 2, (Messages.dialogSize.height - height) / 2, width, height);
    }

    /**
     * Reads the whole reader into memory, then writes it in one call through the platform default
     * charset, since the OutputStreamWriter is given none. The target is created or emptied before
     * any reading. Returns false after reporting an open, read or write failure; a failure to
     * close is ignored.
     */
    public static final boolean copyReaderToFile(final Reader reader, final String s) {
        // Starting n at the buffer size only makes the loop run at least once.
        int n = AppMain.bufferSize;
        final char[] array = new char[AppMain.bufferSize];
        final File file = new File(s);
        final StringBuffer sb = new StringBuffer();
        OutputStreamWriter writer;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file));
        }
        catch (Exception exc) {
            Messages.reportException(exc, "FILEOE", s);
            return false;
        }
        // The loop ends at the end of the stream (-1).
        while (n > -1) {
            try {
                n = reader.read(array, 0, AppMain.bufferSize);
            }
            catch (Exception ex) {
                Messages.reportException(ex, "FILEOE", "Input file reader");
                return false;
            }
            if (n > -1) {
                sb.append(array, 0, n);
            }
        }
        try {
            writer.write(sb.toString());
        }
        catch (Exception exc2) {
            Messages.reportException(exc2, "FILEW", s);
            return false;
        }
        try {
            writer.close();
        }
        catch (Exception exc3) {}
        return true;
    }

    // mode 0 copies, 1 unzips, 2 zips, 3 decrypts and unzips, 4 zips and encrypts,
    // 5 encrypts, 6 decrypts
    public static final boolean copyFileMode(final String source, String target, final int mode) {
        // The copy, zip and unzip loops move data through this one buffer in chunks of up to
        // bufferSize bytes.
        final byte[] array = new byte[AppMain.bufferSize];
        String originalTarget = null;
        File tempTarget = null;
        File workFile = null;
        FileOutputStream workOut = null;
        boolean renamed = false;
        // When source and target are the same, a plain copy has nothing to do. The other modes
        // write to a temporary file beside the source and keep the requested path in
        // originalTarget for the final swap.
        if (source.equals(target)) {
            if (mode == 0) {
                return true;
            }
            try {
                // The temporary file is created in the source's own folder, so the final renameTo
                // stays within one folder.
                tempTarget = File.createTempFile("xxx", "yyy", new File(source).getAbsoluteFile().getParentFile());
            }
            catch (Exception exc) {
                return false;
            }
            originalTarget = target;
            target = tempTarget.getPath();
        }
        // Modes 3 and 4 need an intermediate file in the default temp folder: mode 3 decrypts into
        // it before unzipping, and mode 4 zips into it before encrypting.
        if (mode == 3 || mode == 4) {
            try {
                workFile = File.createTempFile("xxx", "yyy");
            }
            catch (Exception exc2) {
                return false;
            }
        }
        File file = new File(source);
        // Taken before any renaming, so on every successful path the target ends with the source's
        // modification time, whatever the mode.
        final long lastModified = file.lastModified();
        if (!file.isFile()) {
            Messages.showMessage(null, true, "PRODUCT", "FILENF", source, "ERROR");
            if (tempTarget != null) {
                tempTarget.delete();
            }
            return false;
        }
        // Unzipping reads from a moved source: it is renamed to a unique temporary name in its
        // folder or, when the rename fails, copied there in mode 0. renamed records which
        // happened, and the exits of the unzip branch rename it back or delete the copy.
        if (mode == 1) {
            final String parent = file.getParent();
            final String tempFileName = uniqueFileName(parent, "sqldesktoptemp");
            final File to = new File(parent, tempFileName);
            if (!(renamed = file.renameTo(to))) {
                final String copyPath = parent + AppMain.fileSeparator + tempFileName;
                copyFileMode(source, copyPath, 0);
                file = new File(copyPath);
            }
            else {
                file = to;
            }
        }
        final File file2 = new File(target);
        FileOutputStream out = null;
        FileInputStream in = null;
        try {
            // The target's folder is created if needed, and an existing target is deleted before
            // it is opened again.
            final String parent2 = file2.getParent();
            final File path = new File(parent2);
            if (!path.exists()) {
                path.mkdirs();
            }
            if (file2.exists()) {
                file2.delete();
            }
            out = new FileOutputStream(file2);
        }
        catch (Exception exc3) {
            Messages.reportException(exc3, "FILEOE", target);
            if (tempTarget != null) {
                tempTarget.delete();
            }
            if (renamed) {
                file.renameTo(new File(source));
            }
            else if (mode == 1) {
                file.delete();
            }
            try {
                if (out != null) {
                    out.close();
                }
            }
            catch (Exception ex) {}
            return false;
        }
        try {
            in = new FileInputStream(file);
        }
        catch (Exception ex3) {
            Messages.reportException(ex3, "FILEOE", source);
            if (tempTarget != null) {
                tempTarget.delete();
            }
            if (renamed) {
                file.renameTo(new File(source));
            }
            else if (mode == 1) {
                file.delete();
            }
            try {
                out.close();
                if (in != null) {
                    in.close();
                }
            }
            catch (Exception ex4) {}
            return false;
        }
        // Plain copy: length counts down the bytes still expected, so the loop stops once the
        // file's size as measured here has been written.
        long length = file.length();
        if (mode == 0) {
            while (length > 0L) {
                int read = 0;
                try {
                    read = in.read(array);
                }
                catch (Exception ex5) {
                    Messages.reportException(ex5, "FILEOE", source);
                    if (tempTarget != null) {
                        tempTarget.delete();
                    }
                    try {
                        out.close();
                        in.close();
                    }
                    catch (Exception ex6) {}
                    return false;
                }
                if (read > -1) {
                    try {
                        out.write(array, 0, read);
                        length -= read;
                    }
                    catch (Exception exc4) {
                        Messages.reportException(exc4, "FILEW", target);
                        if (tempTarget != null) {
                            tempTarget.delete();
                        }
                        try {
                            out.close();
                            in.close();
                        }
                        catch (Exception ex7) {}
                        return false;
                    }
                }
            }
            try {
                out.close();
                in.close();
            }
            catch (Exception ex8) {}
            if (originalTarget != null) {
                file.delete();
                file2.renameTo(file);
            }
            file2.setLastModified(lastModified);
            return true;
        }
        // Modes 5 and 6 stream the whole file through PbeCodec in one call.
        if (mode == 6 || mode == 5) {
            try {
                if (mode == 6) {
                    PbeCodec.decryptFile(in, out);
                }
                else {
                    PbeCodec.encryptFile(in, out);
                }
            }
            catch (RuntimeException exc) {
                // PbeCodec has reported the error; the partial output is not kept.
                try {
                    out.close();
                    in.close();
                }
                catch (Exception ex) {}
                file2.delete();
                return false;
            }
            try {
                out.close();
                in.close();
            }
            catch (Exception ex9) {}
            if (originalTarget != null) {
                file.delete();
                file2.renameTo(file);
            }
            file2.setLastModified(lastModified);
            return true;
        }
        // Modes 1 and 3 extract from a zip. Mode 3 first decrypts the source into workFile and
        // opens that; mode 1 opens the moved source directly.
        if (mode == 1 || mode == 3) {
            File zipSource;
            if (mode == 3) {
                try {
                    // A failed decryption is reported as a corrupted file, and the temporary files
                    // are removed.
                    PbeCodec.decryptFile(in, new FileOutputStream(workFile));
                    zipSource = workFile;
                }
                catch (Exception exc5) {
                    Messages.reportException(exc5, "FILECORRUPTED", source);
                    try {
                        out.close();
                        in.close();
                    }
                    catch (Exception ex11) {}
                    if (tempTarget != null) {
                        tempTarget.delete();
                    }
                    if (workFile != null) {
                        workFile.delete();
                    }
                    return false;
                }
            }
            else {
                zipSource = file;
            }
            ZipFile zipFile;
            InputStream inputStream;
            try {
                zipFile = new ZipFile(zipSource, ZipFile.OPEN_READ);
                final Enumeration<? extends ZipEntry> entries = zipFile.entries();
                // An archive without entries counts as a failure: the streams are closed, the
                // temporary files removed, and false is returned without writing data.
                if (!entries.hasMoreElements()) {
                    try {
                        zipFile.close();
                        out.close();
                        in.close();
                    }
                    catch (Exception ex27) {}
                    if (tempTarget != null) {
                        tempTarget.delete();
                    }
                    if (workFile != null) {
                        workFile.delete();
                    }
                    if (renamed) {
                        file.renameTo(new File(source));
                        return false;
                    }
                    file.delete();
                    return false;
                }
                else {
                    // Only the first entry is extracted. Its name is not used; the bytes go to
                    // target whatever the entry was called when it was zipped.
                    inputStream = zipFile.getInputStream((ZipEntry)entries.nextElement());
                }
            }
            catch (Exception ex12) {
                Messages.reportException(ex12, "FILER", source);
                try {
                    out.close();
                    in.close();
                }
                catch (Exception ex13) {}
                if (tempTarget != null) {
                    tempTarget.delete();
                }
                if (workFile != null) {
                    workFile.delete();
                }
                if (renamed) {
                    file.renameTo(new File(source));
                }
                else if (mode == 1) {
                    file.delete();
                }
                return false;
            }
            // The first read comes before the loop, so an empty entry writes nothing and still
            // ends in success.
            int read = 0;
            try {
                read = inputStream.read(array, 0, AppMain.bufferSize);
            }
            catch (Exception ex14) {
                Messages.reportException(ex14, "FILER", source);
                try {
                    out.close();
                    in.close();
                }
                catch (Exception ex15) {}
                if (tempTarget != null) {
                    tempTarget.delete();
                }
                if (workFile != null) {
                    workFile.delete();
                }
                if (renamed) {
                    file.renameTo(new File(source));
                }
                else if (mode == 1) {
                    file.delete();
                }
                return false;
            }
            while (read > 0) {
                if (read > -1) {
                    try {
                        out.write(array, 0, read);
                    }
                    catch (Exception exc6) {
                        Messages.reportException(exc6, "FILEW", target);
                        try {
                            out.close();
                            in.close();
                        }
                        catch (Exception ex16) {}
                        if (tempTarget != null) {
                            tempTarget.delete();
                        }
                        if (workFile != null) {
                            workFile.delete();
                        }
                        if (renamed) {
                            file.renameTo(new File(source));
                        }
                        else if (mode == 1) {
                            file.delete();
                        }
                        return false;
                    }
                    try {
                        read = inputStream.read(array, 0, AppMain.bufferSize);
                    }
                    catch (Exception ex17) {
                        Messages.reportException(ex17, "FILER", source);
                        try {
                            out.close();
                            in.close();
                        }
                        catch (Exception ex18) {}
                        if (tempTarget != null) {
                            tempTarget.delete();
                        }
                        if (workFile != null) {
                            workFile.delete();
                        }
                        if (renamed) {
                            file.renameTo(new File(source));
                        }
                        else if (mode == 1) {
                            file.delete();
                        }
                        return false;
                    }
                }
            }
            // On success the moved source is renamed back or its copy deleted. When source and
            // target were the same path, the temporary result then replaces the original. Errors
            // in this tidy-up are ignored and true is returned.
            try {
                inputStream.close();
                zipFile.close();
                out.close();
                in.close();
                if (renamed) {
                    file.renameTo(new File(source));
                }
                else if (mode == 1) {
                    file.delete();
                }
                if (originalTarget != null) {
                    final File original = new File(originalTarget);
                    if (original.exists()) {
                        original.delete();
                    }
                    file2.renameTo(original);
                }
                if (workFile != null) {
                    workFile.delete();
                }
            }
            catch (Exception ex19) {}
            file2.setLastModified(lastModified);
            return true;
        }
        else {
            // Modes 2 and 4 write a single zip entry named after the source file. Mode 4 zips into
            // workFile first and encrypts that into the target afterwards.
            if (mode == 2 || mode == 4) {
                ZipOutputStream zipOutputStream;
                if (mode == 4) {
                    try {
                        workOut = new FileOutputStream(workFile);
                    }
                    catch (Exception exc7) {
                        Messages.reportException(exc7, "FILEOE", "Temp File for compressing");
                        try {
                            if (workOut != null) {
                                workOut.close();
                            }
                        }
                        catch (Exception ex20) {}
                        if (tempTarget != null) {
                            tempTarget.delete();
                        }
                        if (workFile != null) {
                            workFile.delete();
                        }
                        return false;
                    }
                    zipOutputStream = new ZipOutputStream(workOut);
                }
                else {
                    // Mode 2 zips straight into the target stream.
                    zipOutputStream = new ZipOutputStream(out);
                }
                final ZipEntry zipEntry = new ZipEntry(file.getName());
                try {
                    zipOutputStream.putNextEntry(zipEntry);
                }
                catch (Exception exc8) {
                    Messages.reportException(exc8, "FILEW", target);
                    if (tempTarget != null) {
                        tempTarget.delete();
                    }
                    if (workFile != null) {
                        workFile.delete();
                    }
                    return false;
                }
                // As in the plain copy, length counts down the source's remaining bytes.
                while (length > 0L) {
                    int read2 = 0;
                    try {
                        read2 = in.read(array);
                    }
                    catch (Exception exc9) {
                        Messages.reportException(exc9, "FILER", source);
                        if (tempTarget != null) {
                            tempTarget.delete();
                        }
                        if (workFile != null) {
                            workFile.delete();
                        }
                        return false;
                    }
                    if (read2 > -1) {
                        try {
                            zipOutputStream.write(array, 0, read2);
                            length -= read2;
                        }
                        catch (Exception ex23) {
                            Messages.reportException(ex23, "FILEW", target);
                            if (tempTarget != null) {
                                tempTarget.delete();
                            }
                            if (workFile != null) {
                                workFile.delete();
                            }
                            return false;
                        }
                    }
                }
                // closeEntry and close finish the zip data. Closing the zip stream also closes out
                // in mode 2 and workOut in mode 4, so workFile is complete before it is encrypted.
                try {
                    zipOutputStream.closeEntry();
                    zipOutputStream.close();
                }
                catch (Exception ex24) {
                    Messages.reportException(ex24, "FILEW", target);
                    try {
                        if (workOut != null) {
                            workOut.close();
                        }
                        out.close();
                        in.close();
                    }
                    catch (Exception ex28) {}
                    if (tempTarget != null) {
                        tempTarget.delete();
                    }
                    if (workFile != null) {
                        workFile.delete();
                    }
                    return false;
                }
                // After encryption workFile is deleted and set to null so the final cleanup skips
                // it; if encryption throws, the catch deletes it instead.
                if (mode == 4) {
                    try {
                        final FileInputStream zipped = new FileInputStream(workFile);
                        try {
                            PbeCodec.encryptFile(zipped, out);
                        }
                        finally {
                            zipped.close();
                        }
                        workFile.delete();
                        workFile = null;
                    }
                    catch (Exception exc10) {
                        Messages.reportException(exc10, "FILER", source);
                        try {
                            out.close();
                            in.close();
                        }
                        catch (Exception ex25) {}
                        if (tempTarget != null) {
                            tempTarget.delete();
                        }
                        if (workFile != null) {
                            workFile.delete();
                        }
                        return false;
                    }
                }
                try {
                    in.close();
                    out.close();
                }
                catch (Exception ex26) {}
            }
            // For a same-path call the source is deleted and the temporary result renamed onto its
            // path.
            if (originalTarget != null) {
                file.delete();
                file2.renameTo(file);
            }
            file2.setLastModified(lastModified);
            if (workFile != null) {
                workFile.delete();
            }
            return true;
        }
    }

    /**
     * Converts between the stored formats "1" (plain), "2" (zipped) and "3" (zipped and
     * encrypted); s3 is the source's format and s4 the target's. Equal formats are copied as they
     * are. 1 to 2 zips, 1 to 3 zips and encrypts, 2 to 1 unzips, 2 to 3 encrypts, 3 to 1 decrypts
     * and unzips, and 3 to 2 decrypts. Any other pair returns false without touching the files.
     */
    public static final boolean convertFile(final String s, final String s2, final String s3, final String s4) {
        boolean b = false;
        if (s3.equals(s4)) {
            return copyFileMode(s, s2, 0);
        }
        // A temporary file is created and deleted at once as a probe, so an unusable temp folder
        // makes the conversion fail before any file changes.
        try {
            File.createTempFile("xxx", "yyy").delete();
        }
        catch (Exception exc) {
            return false;
        }
        if (s3.equals("1")) {
            if (s4.equals("2")) {
                b = copyFileMode(s, s2, 2);
            }
            if (s4.equals("3")) {
                b = copyFileMode(s, s2, 4);
            }
        }
        if (s3.equals("2")) {
            if (s4.equals("1")) {
                b = copyFileMode(s, s2, 1);
            }
            if (s4.equals("3")) {
                b = copyFileMode(s, s2, 5);
            }
        }
        if (s3.equals("3")) {
            if (s4.equals("1")) {
                b = copyFileMode(s, s2, 3);
            }
            if (s4.equals("2")) {
                b = copyFileMode(s, s2, 6);
            }
        }
        return b;
    }

    /**
     * Copies a plain file into the stored form of format code: "1" plain, "2" zipped, "3" zipped
     * and encrypted.
     */
    public static final boolean copyByMode(final String source, final String target, final String code) {
        return convertFile(source, target, "1", code);
    }

    /**
     * Copies pathname into folder s under the same name when no file of that name is there or the
     * sizes differ; files of equal size are left alone even if their contents differ. Returns true
     * when a copy was attempted, whether or not it succeeded, and false for a missing source.
     */
    private static final boolean copyIfChanged(final String pathname, String s) {
        boolean b = false;
        final File file;
        if (!(file = new File(pathname)).exists()) {
            return false;
        }
        final String name = file.getName();
        if (!s.endsWith(AppMain.fileSeparator)) {
            s += AppMain.fileSeparator;
        }
        final String string = s + name;
        final File file2 = new File(string);
        if (!file2.exists()) {
            b = true;
        }
        else {
            final long length = file.length();
            final long length2 = file2.length();
            if (length2 != length) {
                b = true;
            }
        }
        if (b) {
            copyFileMode(pathname, string, 0);
        }
        return b;
    }

    /**
     * Deletes the plain files directly inside pathname and leaves subfolders and the folder
     * itself. With b set, each deletion is confirmed first, and a refusal makes the result false
     * while the loop goes on. A null path gives false; a missing path, a plain file or an
     * unreadable listing gives true.
     */
    public static final boolean clearDirectory(final String pathname, final boolean b) {
        if (pathname == null) {
            return false;
        }
        final File file = new File(pathname);
        boolean b2 = true;
        if (file.isDirectory()) {
            File file2;
            final String[] list;
            if ((list = file.list()) == null) {
                return true;
            }
            int n = 0;
            for (int length = Array.getLength(list); n < length; ++n) {
                final String s = pathname + AppMain.fileSeparator + list[n];
                if ((file2 = new File(s)).isFile()) {
                    if (!b) {
                        b2 &= file2.delete();
                    }
                    else {
                        if (Messages.askYesNo(null, true, "PRODUCT", "ASKDELETE", s, "WARNING") == Messages.successCode) {
                            b2 &= file2.delete();
                        }
                        else {
                            b2 = false;
                        }
                    }
                }
            }
        }
        return b2;
    }

    /**
     * Empties pathname recursively, and removes the folder itself only when b is set; subfolders
     * are always removed. With b false a missing folder is created, so the call leaves an empty
     * folder. With b set the result is whether the folder itself was deleted; otherwise it is true
     * only if every file directly inside was deleted.
     */
    public static final boolean deleteDirectory(final String pathname, final boolean b) {
        final File file = new File(pathname);
        boolean b2 = true;
        if (file.isDirectory()) {
            File file3;
            final String[] list;
            if ((list = file.list()) == null) {
                return false;
            }
            int n = 0;
            for (int length = Array.getLength(list); n < length; ++n) {
                final String string = pathname + AppMain.fileSeparator + list[n];
                if ((file3 = new File(string)).isFile()) {
                    b2 &= file3.delete();
                }
                else {
                    // Subfolders are always removed with b true, whatever b was for this call.
                    deleteDirectory(string, true);
                }
            }
        }
        else if (!b && !file.exists()) {
            file.mkdirs();
        }
        if (b) {
            b2 = file.delete();
        }
        return b2;
    }

    /**
     * Recursively copies the tree under pathname into s, creating folders as needed. A missing
     * source gives true with nothing copied, and a target folder that cannot be created gives
     * false. With b set, each name passes through replaceChars with illegalChars and, if that name
     * already exists in the target, is replaced by uniqueFileName's result. Copying stops at the
     * first failed file or subfolder.
     */
    public static final boolean copyDirectory(final String pathname, final String s, final boolean b) {
        boolean b2 = true;
        final File file = new File(pathname);
        final File file3 = new File(s);
        if (!file.exists()) {
            return true;
        }
        if (!file3.exists() && !file3.mkdirs()) {
            return false;
        }
        if (file.isDirectory()) {
            String name;
            final String[] list;
            if ((list = file.list()) == null) {
                return false;
            }
            int n = 0;
            for (int length = Array.getLength(list); b2 & n < length; ++n) {
                name = list[n];
                if (b) {
                    name = replaceChars(name, AppMain.illegalChars, "_".charAt(0));
                    if (new File(s, name).exists()) {
                        name = uniqueFileName(s, name);
                    }
                }
                final String string = s + AppMain.fileSeparator + name;
                final String string2 = pathname + AppMain.fileSeparator + list[n];
                if (new File(string2).isFile()) {
                    final File file5;
                    // An existing target file is deleted before the copy.
                    if ((file5 = new File(string)).exists()) {
                        file5.delete();
                    }
                    b2 &= copyFileMode(string2, string, 0);
                }
                else {
                    b2 &= copyDirectory(string2, string, b);
                }
            }
        }
        return b2;
    }

    /**
     * Draws text inside a box width by boxHeight whose top is y, with one baseline per font
     * height. Text narrower than width - 4 is drawn on one line, indented 4 pixels. Otherwise it
     * is wrapped over at most boxHeight / height lines, and whatever does not fit is not drawn.
     * Null or empty text draws nothing.
     */
    public static final void drawWrappedString(final Graphics graphics, final String text, final int x, final int y, final int width, final int boxHeight) {
        if (text == null || text.length() == 0) {
            return;
        }
        final FontMetrics fontMetrics;
        final int stringWidth = (fontMetrics = graphics.getFontMetrics()).stringWidth(text);
        final int height = fontMetrics.getHeight();
        if (stringWidth < width - 4) {
            graphics.drawString(text, x + 4, y + height);
            return;
        }
        int lines = boxHeight / height;
        final int length = text.length();
        // Characters per line are estimated from the width of "d": with width 100 and a 7-pixel
        // "d", charsPerLine is 14 and the first step 13.
        final int charWidth = fontMetrics.stringWidth("d");
        final int charsPerLine = width / charWidth;
        int step = charsPerLine - 1;
        int start = 0;
        int lineY = y;
        for (; start < length - 1 && lines > 0; --lines, start += step) {
            String line;
            // A long remainder takes charsPerLine characters, plus as many more as the unused
            // width allows for "d"-wide characters; a short remainder is taken whole.
            if (length - start > charsPerLine) {
                int end = start + charsPerLine;
                line = text.substring(start, end);
                final int spare;
                if ((spare = width - fontMetrics.stringWidth(line)) > 0) {
                    final int extraChars = spare / charWidth;
                    if (length - start > charsPerLine + extraChars) {
                        end = start + charsPerLine + extraChars;
                        line = text.substring(start, end);
                    }
                    else {
                        line = text.substring(start);
                        step = length - start;
                        end = length;
                    }
                }
                // Every line but the last allowed one is cut back to its last space, unless the
                // character after the cut is already a space; a line with no space keeps its full
                // length. step becomes the kept length, which then advances start.
                if (lines > 1) {
                    // Example with 14 characters per line and no extra width: "alpha beta gamma
                    // delta" first takes "alpha beta gam". The next character "m" is not a space,
                    // so step becomes 10 and the line is "alpha beta". The next line starts at
                    // that space, takes the 12 remaining characters and drops the space, drawing
                    // "gamma delta".
                    if (end != length && !text.substring(end, end + 1).equals(" ")) {
                        if ((step = line.lastIndexOf(" ")) == -1) {
                            step = end - start;
                        }
                    }
                    else {
                        step = end - start;
                    }
                    line = line.substring(0, step);
                }
            }
            else {
                line = text.substring(start);
                step = length - start;
            }
            // A line still wider than the box is shortened to its last space, or by one character
            // when it has none, until it fits. The shorter length also becomes the step.
            for (; fontMetrics.stringWidth(line) > width; line = line.substring(0, step)) {
                if ((step = line.lastIndexOf(" ")) == -1) {
                    step = line.length() - 1;
                }
            }
            // The space at which the previous line was cut would otherwise begin this line.
            if (line.startsWith(" ")) {
                line = line.substring(1);
            }
            graphics.drawString(line, x, lineY + height);
            lineY += height;
        }
    }

    /**
     * Opens installDir/Doc/help/<language>/pathname in the browser under the wait cursor.
     */
    public static final void openHelp(final String pathname) {
        final String string = AppMain.installDir + AppMain.fileSeparator + "Doc" + AppMain.fileSeparator + "help" + AppMain.fileSeparator + Messages.language + AppMain.fileSeparator + pathname;
        final File file = new File(string);
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            final URL url = file.toURL();
            openBrowser("\"" + url.toExternalForm() + "\"");
        }
        catch (Exception ex) {
            openBrowser("file://\"" + string + "\"");
            return;
        }
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Works like openHelp for pages under installDir/Doc/tutorial/<language>, except that the
     * fallback path is passed without quotes.
     */
    public static final void openTutorial(final String pathname) {
        final String string = AppMain.installDir + AppMain.fileSeparator + "Doc" + AppMain.fileSeparator + "tutorial" + AppMain.fileSeparator + Messages.language + AppMain.fileSeparator + pathname;
        final File file = new File(string);
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            final URL url = file.toURL();
            openBrowser("\"" + url.toExternalForm() + "\"");
        }
        catch (Exception ex) {
            openBrowser("file://" + string);
            return;
        }
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Finds the installation folder from the class path and prepares the per-user data folder.
     * installDir becomes the parent of the first class path entry whose name ends in the
     * application's zip or jar and which exists. When none is found, an error box is shown and an
     * exception thrown. The data folder is then chosen, created and, on first use, seeded from the
     * installation.
     */
    private static final boolean locateInstallation() throws Exception {
        final String classPath = System.getProperty("java.class.path", "");
        final StringTokenizer stringTokenizer = new StringTokenizer(classPath, System.getProperty("path.separator"), false);
        String nextToken = "";
        boolean endsWith = false;
        // The loop stops at the first matching entry and leaves it in nextToken. If none matches,
        // nextToken holds the last entry, which is ignored because endsWith stays false.
        while (stringTokenizer.hasMoreElements() && !endsWith) {
            endsWith = (nextToken = stringTokenizer.nextToken()).endsWith("sqldesktop.zip");
            if (!endsWith) {
                endsWith = nextToken.endsWith("sqldesktop.jar");
            }
        }
        if (endsWith) {
            final File file;
            if ((file = new File(nextToken)).exists()) {
                AppMain.installDir = file.getParent();
            }
        }
        if (AppMain.installDir == null || AppMain.installDir.length() == 0) {
            JOptionPane.showMessageDialog(null, "sqldesktop not found in classpath", "sqlDESKTOP", JOptionPane.ERROR_MESSAGE);
            throw new Exception("sqldesktop.jar not found in classpath");
        }
        try {
            // The messages are needed for the notice dialog below. This first load uses the
            // default locale because the preferences have not been read yet.
            Messages.loadMessages(Locale.getDefault(), AppMain.fileSeparator, AppMain.installDir);
        }
        catch (Exception exc) {
            throw exc;
        }
        // Platform.usesHomeDirectory selects the user's home folder. Otherwise a fixed folder on
        // drive C is named after the login name, with characters such as spaces, dots and signs
        // turned into '_', so "a b.c" becomes "a_b_c".
        if (Platform.usesHomeDirectory()) {
            AppMain.dataDir = System.getProperty("user.home");
        }
        else {
            final String property = System.getProperty("user.name");
            AppMain.dataDir = "c:\\sqldesktop\\" + replaceChars(property, " ./,;:=+-!%$*<>#{})[]{}", "_".charAt(0));
        }
        // An empty folder name, or one containing a space, falls back to the installation folder.
        // That folder must be writable, or false is returned before anything is created.
        if (AppMain.dataDir == null || AppMain.dataDir.length() == 0 || AppMain.dataDir.indexOf(" ") > -1) {
            AppMain.dataDir = AppMain.installDir;
            final File file2 = new File(AppMain.dataDir);
            if (!file2.canWrite()) {
                JOptionPane.showMessageDialog(null, "Please grant write permission on " + AppMain.dataDir, "sqlDESKTOP", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        // In either case the data lives in a subfolder named after the application.
        if (AppMain.dataDir.endsWith(AppMain.fileSeparator)) {
            AppMain.dataDir += "sqldesktop";
        }
        else {
            AppMain.dataDir = AppMain.dataDir + AppMain.fileSeparator + "sqldesktop";
        }
        boolean b = false;
        String installDir = AppMain.installDir;
        if (!installDir.endsWith(AppMain.fileSeparator)) {
            installDir += AppMain.fileSeparator;
        }
        File file3;
        if (!(file3 = new File(AppMain.dataDir)).exists()) {
            file3.mkdirs();
        }
        // A log.dat left in the installation folder triggers a one-time notice and is deleted. b
        // then selects the eoffdata seed below instead of emptydata.
        if ((file3 = new File(installDir + "log.dat")).exists()) {
            new MessageDialog(AppMain.mainFrame, "MOVINGFR10", "WARNING", "OK", null, null, null, 300).showText(AppMain.installDir + AppMain.fileSeparator + "eula" + AppMain.fileSeparator + Messages.language + AppMain.fileSeparator + "move.txt");
            b = true;
            file3.delete();
        }
        // connex.dat is moved from the installation folder to the data folder; the old file is
        // deleted only after the copy succeeded.
        if ((file3 = new File(installDir + "connex.dat")).exists()) {
            final String string = installDir + "connex.dat";
            final String string2 = AppMain.dataDir + AppMain.fileSeparator + "connex.dat";
            if (copyFileMode(string, string2, 0)) {
                file3.delete();
            }
        }
        // The data folder is seeded only while it has no hsql subfolder, so existing data there is
        // never copied over.
        if (!(file3 = new File(AppMain.dataDir + AppMain.fileSeparator + "hsql")).exists()) {
            final String dataDir = AppMain.dataDir;
            String s;
            if (b) {
                s = installDir + "eoffdata";
            }
            else {
                s = installDir + "emptydata";
            }
            copyDirectory(s, dataDir, false);
        }
        return true;
    }

    /**
     * Makes pathname a copy of folder s. An existing file at pathname is deleted, while an
     * existing folder is emptied but kept, and the copy then goes into it. The result is
     * copyDirectory's.
     */
    public static final boolean replaceFileOrDir(final String pathname, final String s) {
        final File file;
        if (!(file = new File(pathname)).exists()) {
            return copyDirectory(s, pathname, false);
        }
        if (file.isFile()) {
            file.delete();
        }
        if (file.isDirectory()) {
            deleteDirectory(pathname, false);
        }
        return copyDirectory(s, pathname, false);
    }

    /**
     * Splits a name into a base and an extension that includes the dot; the tokenizer returns the
     * dots as tokens too. "notes.txt" gives {"notes", ".txt"}, "notes" gives {"notes", ""}, and
     * "name." gives {"name", ""}.
     */
    public static final String[] splitFileName(final String s) {
        final String[] parts = new String[2];
        final StringTokenizer stringTokenizer = new StringTokenizer(s, ".", true);
        String name = s;
        String extension = "";
        final int countTokens = stringTokenizer.countTokens();
        // All tokens before the last three are skipped unread.
        for (int i = 1; i <= countTokens - 3; ++i) {
            stringTokenizer.nextToken();
        }
        if (countTokens > 1) {
            if (name != null) {
                name = stringTokenizer.nextToken();
            }
            if (countTokens > 2) {
                final String dot = stringTokenizer.nextToken();
                extension = dot + stringTokenizer.nextToken();
            }
            else {
                extension = "";
                // a leading dot is skipped, the other token is the name
                if (name.equals(".")) {
                    name = stringTokenizer.nextToken();
                }
            }
        }
        parts[0] = name;
        parts[1] = extension;
        return parts;
    }

    /**
     * Maps "0" to "3" to their values; every other string, "4" included, gives 4. digitToString is
     * the inverse and maps any other number to "4".
     */
    public static final int parseDigit(final String anObject) {
        if (anObject.equals("0")) {
            return 0;
        }
        if (anObject.equals("1")) {
            return 1;
        }
        if (anObject.equals("2")) {
            return 2;
        }
        if (anObject.equals("3")) {
            return 3;
        }
        return 4;
    }

    public static final String digitToString(final int n) {
        if (n == 0) {
            return "0";
        }
        if (n == 1) {
            return "1";
        }
        if (n == 2) {
            return "2";
        }
        if (n == 3) {
            return "3";
        }
        return "4";
    }

    /**
     * Loads every icon from the installation folder. When complete, progress rises by 112 steps: 1
     * after opening resfile.gif, 1 per numbered icon and 11 at the end. Icon1.gif to Icon100.gif
     * fill slots 0 to 99, and named document icons fill slots 100 to 123 before the single icons
     * are set. Slots can then be replaced from the icon.prt list in defaulttemplates, whose images
     * come from icon.zip.
     */
    public static final void loadIcons(final ProgressWindow progress) {
        final String archivePath = AppMain.installDir + AppMain.fileSeparator + "resfile.gif";
        final IconArchive archive = new IconArchive(archivePath, true);
        progress.addProgress(1);
        int i;
        for (i = 0; i < 100; ++i) {
            final String iconName = "Icon" + (i + 1) + ".gif";
            AppMain.iconList[i] = archive.getIcon(iconName);
            progress.addProgress(1);
        }
        progress.setMessage(Messages.messages.getString("ICLOAD"));
        // i is 100 after the loop, so these named icons occupy slots 100 to 123.
        AppMain.iconList[i] = archive.getIcon("docu.gif");
        AppMain.iconList[i + 1] = archive.getIcon("clas.gif");
        AppMain.iconList[i + 2] = archive.getIcon("dos.gif");
        AppMain.iconList[i + 3] = archive.getIcon("arm.gif");
        AppMain.iconList[i + 4] = archive.getIcon("photosmall.gif");
        AppMain.iconList[i + 5] = archive.getIcon("internet.gif");
        AppMain.iconList[i + 6] = archive.getIcon("appl.gif");
        AppMain.iconList[i + 7] = archive.getIcon("newsico.gif");
        AppMain.iconList[i + 8] = archive.getIcon("envsmall.gif");
        AppMain.iconList[i + 9] = archive.getIcon("pnt.gif");
        AppMain.iconList[i + 10] = archive.getIcon("wordpro.gif");
        AppMain.iconList[i + 11] = archive.getIcon("123w.gif");
        AppMain.iconList[i + 12] = archive.getIcon("flg.gif");
        AppMain.iconList[i + 13] = archive.getIcon("soffice.gif");
        AppMain.iconList[i + 14] = archive.getIcon("wrd.gif");
        AppMain.iconList[i + 15] = archive.getIcon("xl.gif");
        AppMain.iconList[i + 16] = archive.getIcon("intercalic1.gif");
        AppMain.iconList[i + 17] = archive.getIcon("intercalic2.gif");
        AppMain.iconList[i + 18] = archive.getIcon("intercalic3.gif");
        AppMain.iconList[i + 19] = archive.getIcon("intercalic4.gif");
        AppMain.iconList[i + 20] = archive.getIcon("intercalic5.gif");
        AppMain.iconList[i + 21] = archive.getIcon("intercalic6.gif");
        AppMain.iconList[i + 22] = archive.getIcon("intercalic7.gif");
        AppMain.iconList[i + 23] = archive.getIcon("intercalic8.gif");
        AppMain.flagIcon = archive.getIcon("drapeau.gif");
        // Slot 89 holds Icon90.gif. Both flag images get a grey disabled copy through GrayFilter.
        AppMain.flagIconDisabledSrc = AppMain.iconList[89];
        AppMain.flagIconDisabled = new ImageIcon(GrayFilter.createDisabledImage(AppMain.flagIcon.getImage()));
        AppMain.iconDisabled = new ImageIcon(GrayFilter.createDisabledImage(AppMain.flagIconDisabledSrc.getImage()));
        AppMain.generalIcon = archive.getIcon("general.gif");
        AppMain.storageIcon = archive.getIcon("storage.gif");
        AppMain.contentIcon = archive.getIcon("content.gif");
        AppMain.todoIcon = archive.getIcon("todo.gif");
        AppMain.personIcon = archive.getIcon("person.gif");
        AppMain.envelopeSmallIcon = archive.getIcon("envsmall.gif");
        AppMain.newIcon = archive.getIcon("new.gif");
        AppMain.fcabIcon = archive.getIcon("Fcab.gif");
        AppMain.applIcon = archive.getIcon("appli.gif");
        AppMain.folderIcon = archive.getIcon("Folder.gif");
        AppMain.interIcon = archive.getIcon("inter.gif");
        AppMain.binderIcon = archive.getIcon("Binder.gif");
        AppMain.bstackIcon = archive.getIcon("Bstack.gif");
        AppMain.folderOpenIcon = archive.getIcon("Foldero.gif");
        AppMain.newsGroupIcon = archive.getIcon("newsgr.gif");
        AppMain.envelopeIcon = archive.getIcon("envelop.gif");
        AppMain.intercalIcon1 = archive.getIcon("intercal1.gif");
        AppMain.intercalIcon2 = archive.getIcon("intercal2.gif");
        AppMain.intercalIcon3 = archive.getIcon("intercal3.gif");
        AppMain.intercalIcon4 = archive.getIcon("intercal4.gif");
        AppMain.intercalIcon5 = archive.getIcon("intercal5.gif");
        AppMain.intercalIcon6 = archive.getIcon("intercal6.gif");
        AppMain.intercalIcon7 = archive.getIcon("intercal7.gif");
        AppMain.intercalIcon8 = archive.getIcon("intercal8.gif");
        AppMain.albumIcon = archive.getIcon("album.gif");
        AppMain.photoLargeIcon = archive.getIcon("photolarge.gif");
        AppMain.trashIcon = archive.getIcon("trash.gif");
        AppMain.memoIcon = archive.getIcon("memo.gif");
        AppMain.photocopierIcon = archive.getIcon("photocopier.gif");
        AppMain.phoneIcon = archive.getIcon("Phone.gif");
        AppMain.bcaseIcon = archive.getIcon("Bcase.gif");
        AppMain.bcase1Icon = archive.getIcon("Bcase1.gif");
        AppMain.animailIcon = archive.getIcon("ANIMAIL.GIF");
        AppMain.mailboxIcon = archive.getIcon("MAILBOX.GIF");
        AppMain.backIcon = archive.getIcon("back.gif");
        AppMain.unableIcon = archive.getIcon("unable.gif");
        AppMain.marrowIcon = archive.getIcon("marrow.gif");
        AppMain.referIcon = archive.getIcon("refer.gif");
        AppMain.openIcon = archive.getIcon("open.gif");
        AppMain.newFolderIcon = archive.getIcon("NewFolder.gif");
        AppMain.folderInIcon = archive.getIcon("FolderIn.gif");
        AppMain.keyIcon = archive.getIcon("Key.gif");
        AppMain.openDocIcon = archive.getIcon("OpenDoc.gif");
        AppMain.emailSerIcon = archive.getIcon("emailser.gif");
        AppMain.envelopeInIcon = archive.getIcon("envelopein.gif");
        AppMain.previousItemIcon = archive.getIcon("DocumentIn.gif");
        AppMain.vcrForwardIcon = archive.getIcon("VCRForward.gif");
        AppMain.vcrBackIcon = archive.getIcon("VCRBack.gif");
        AppMain.dataExtractIcon = archive.getIcon("DataExtract.gif");
        AppMain.updateSheetIcon = archive.getIcon("UpdateSheet.gif");
        AppMain.userIcon = archive.getIcon("User.gif");
        AppMain.workstationIcon = archive.getIcon("Workstation.gif");
        AppMain.calendarIcon = archive.getIcon("calandar.gif");
        AppMain.videoIcon = archive.getIcon("vide.gif");
        AppMain.bulbIcon = archive.getIcon("bulleico.gif");
        // The template keys are suffixed with the characters of str in order: iconnumberA pairs
        // with iconfileA, then iconnumberB with iconfileB, and so on.
        int count = 0;
        final String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz";
        final Properties properties = new Properties();
        final String pathname = AppMain.installDir + AppMain.fileSeparator + "defaulttemplates" + AppMain.fileSeparator + "icon.prt";
        String suffix = str.substring(0, 1);
        FileInputStream inStream;
        try {
            inStream = new FileInputStream(pathname);
        }
        catch (FileNotFoundException ex) {
            // A missing or unreadable list ends the method early, without the last progress step
            // and without the slot copies for other platforms.
            Messages.showMessage(null, true, "PRODUCT", "FILENF", pathname, "ERROR");
            return;
        }
        try {
            properties.load(inStream);
        }
        catch (IOException ex2) {
            Messages.showMessage(null, true, "PRODUCT", "FILENF", pathname, "ERROR");
            return;
        }
        finally {
            try {
                inStream.close();
            }
            catch (IOException ex4) {}
        }
        final String zipPath = AppMain.installDir + AppMain.fileSeparator + "defaulttemplates" + AppMain.fileSeparator + "icon.zip";
        final IconArchive archive2 = new IconArchive(zipPath, true);
        // The loop stops at the first missing iconnumber key, or after 51 entries using the
        // suffixes str[0] to str[50].
        String property = properties.getProperty("iconnumber" + suffix, "");
        while (property.length() != 0) {
            final String property2 = properties.getProperty("iconfile" + suffix, "");
            int decode;
            try {
                // Integer.decode accepts decimal, 0x hexadecimal and leading-0 octal numbers; a
                // value it cannot parse falls back to slot 149.
                decode = Integer.decode(property);
            }
            catch (Exception ex3) {
                decode = 149;
            }
            // Slot numbers of 150 and above are skipped, since iconList holds 150 entries.
            if (decode < 150) {
                AppMain.iconList[decode] = archive2.getIcon(property2);
            }
            if (++count <= 50) {
                suffix = str.substring(count, count + 1);
                property = properties.getProperty("iconnumber" + suffix, "");
                continue;
            }
            property = "";
        }
        // Outside Windows, slots 109, 114 and 115 take the images in slots 125, 124 and 127, which
        // only the icon.prt list fills.
        if (!Platform.isWindows()) {
            AppMain.iconList[109] = AppMain.iconList[125];
            AppMain.iconList[114] = AppMain.iconList[124];
            AppMain.iconList[115] = AppMain.iconList[127];
        }
        progress.addProgress(11);
    }

    /**
     * Builds a name of at most maxNameLength characters. The first character is kept only if it is
     * an ASCII letter, else it becomes '_'. Later characters from ' ' to 'z' are kept with runs of
     * spaces collapsed to one, and any other character becomes the next digit of base36Digits. "3
     * a  b~" gives "_ a b" followed by that digit. s must not be empty, because its first
     * character is read unconditionally.
     */
    public static final String makeSafeName(final String s) {
        int length = s.length();
        if (length > AppMain.maxNameLength) {
            length = AppMain.maxNameLength;
        }
        final StringBuffer sb = new StringBuffer(length);
        boolean lastWasSpace = false;
        final char first = s.charAt(0);
        if (first >= 'A' && first <= 'Z' || first >= 'a' && first <= 'z') {
            sb.append(first);
        }
        else {
            sb.append('_');
        }
        for (int n = 1; n < length; ++n) {
            final char ch = s.charAt(n);
            // This range includes punctuation such as ':' and '?', which is kept here;
            // uniqueFileName replaces it afterwards through replaceChars.
            if (ch >= ' ' && ch <= 'z') {
                if (ch == ' ') {
                    if (!lastWasSpace) {
                        lastWasSpace = true;
                        sb.append(ch);
                    }
                }
                else {
                    lastWasSpace = false;
                    sb.append(ch);
                }
            }
            else {
                // replace unusual characters by the next base-36 digit
                sb.append(AppMain.base36Digits.charAt(AppMain.digitIndex));
                AppMain.digitIndex++;
                if (AppMain.digitIndex >= AppMain.base36Digits.length()) {
                    AppMain.digitIndex = 0;
                }
            }
        }
        return new String(sb);
    }

    /**
     * Returns a file name, not a path, that does not yet exist in folder s. The base passes
     * through makeSafeName and illegal-character replacement while the extension is kept. While
     * the name exists, a counter starting at 0 is appended to the base, so with "Report.txt" and
     * "Report0.txt" present the result is "Report1.txt".
     */
    public static final String uniqueFileName(final String s, final String str) {
        final String trim = str.trim();
        final String[] splitFileName = splitFileName(trim);
        String base = replaceChars(makeSafeName(splitFileName[0]), AppMain.illegalChars, "_".charAt(0));
        splitFileName[0] = base;
        final String extension = splitFileName[1];
        String s3 = base + extension;
        File file;
        if (s != null && s.length() > 0) {
            file = new File(s + AppMain.fileSeparator + s3);
        }
        else {
            file = new File(s3);
        }
        if (file.exists()) {
            final String first = splitFileName[0];
            int length = first.length();
            if (length > AppMain.maxNameLength) {
                length = AppMain.maxNameLength;
            }
            base = first.substring(0, length);
            s3 = base + extension;
            file = new File(s + AppMain.fileSeparator + s3);
        }
        int n = 0;
        for (; file.exists(); file = new File(s + AppMain.fileSeparator + s3)) {
            String candidate = base.substring(0, base.length()) + n;
            // When the numbered base would exceed maxNameLength, the base loses three characters
            // and stays shortened for later numbers. A 25-character base with counter 0 becomes
            // its first 22 characters plus "0".
            if (candidate.length() > AppMain.maxNameLength) {
                base = base.substring(0, base.length() - 3);
                candidate = base.substring(0, base.length()) + n;
            }
            s3 = candidate + extension;
            ++n;
        }
        return s3;
    }

    /**
     * Returns s with every character found in s2 replaced by c; "a:b*c" with illegalChars gives
     * "a_b_c".
     */
    public static final String replaceChars(final String s, final String s2, final char c) {
        final int length = s.length();
        String str = "";
        for (int i = 0; i < length; ++i) {
            if (s2.indexOf(s.charAt(i), 0) > -1) {
                str += c;
            }
            else {
                str += s.charAt(i);
            }
        }
        return str;
    }

    /**
     * Starts a browser on s. On Windows, PathResolver looks up the program associated with .HTML,
     * then .HTM; its result holds the folder in [0] and the program in [1]. The command run is the
     * folder, separator, program, a space and s. Only when neither is found, and on every other
     * system, does runBrowserUnix take over.
     */
    public static final void openBrowser(final String s) {
        if (Platform.isWindows()) {
            final PathResolver programLocator;
            final String[] resolveProgram = (programLocator = new PathResolver(docList)).resolveProgram("a.HTML", false);
            if (resolveProgram[1] != null && resolveProgram[1].length() != 0) {
                final String str = resolveProgram[0] + AppMain.fileSeparator + resolveProgram[1] + " " + s;
                try {
                    Runtime.getRuntime().exec(str);
                }
                catch (IOException exc) {
                    Messages.showMessage(null, true, "PRODUCT", "BROWSERROR", str, "ERROR");
                }
                return;
            }
            final String[] resolveProgram2 = programLocator.resolveProgram("a.HTM", false);
            if (resolveProgram2[1] != null && resolveProgram2[1].length() != 0) {
                final String str2 = resolveProgram2[0] + AppMain.fileSeparator + resolveProgram2[1] + " " + s;
                try {
                    Runtime.getRuntime().exec(str2);
                }
                catch (IOException exc2) {
                    Messages.showMessage(null, true, "PRODUCT", "BROWSERROR", str2, "ERROR");
                }
                return;
            }
        }
        runBrowserUnix(s);
    }

    /**
     * Runs findBrowser's command with str appended and waits for it to exit, which blocks the
     * calling thread. A non-zero exit code triggers a second call using the "-remote openURL(str)"
     * form, which is not waited for. Launch and interruption failures are reported with the
     * command line attempted.
     */
    private static final void runBrowserUnix(final String str) {
        final String s = findBrowser();
        String str2 = s;
        try {
            Process exec;
            if (Platform.isWindows()) {
                str2 = s + " " + str;
                exec = Runtime.getRuntime().exec(str2);
            }
            else {
                str2 = s + " " + str;
                exec = Runtime.getRuntime().exec(str2);
            }
            try {
                if (exec.waitFor() != 0) {
                    str2 = s + " " + "-remote openURL" + "(" + str + ")";
                    Runtime.getRuntime().exec(str2);
                }
            }
            catch (InterruptedException exc) {
                Messages.showMessage(null, true, "PRODUCT", "BROWSERROR", str2, "ERROR");
            }
        }
        catch (IOException exc2) {
            Messages.showMessage(null, true, "PRODUCT", "BROWSERROR", str2, "ERROR");
        }
    }

    /**
     * Returns the command used to open a URL. On Windows it is a fixed command that goes through
     * the system's URL handler. Elsewhere it is the program PathResolver associates with .HTML or
     * .HTM, or else the first of a fixed list of browser names found in /usr/bin, with one
     * location under /usr/local checked before the last name. When none exists, an error is shown
     * and the last name is still returned.
     */
    public static final String findBrowser() {
        String result;
        if (Platform.isWindows()) {
            result = "rundll32 url.dll,FileProtocolHandler";
        }
        else {
            String found = null;
            String browser = null;
            final PathResolver programLocator;
            String[] resolveProgram;
            if ((resolveProgram = (programLocator = new PathResolver(docList)).resolveProgram("a.HTML", false))[1] == null || resolveProgram[1].length() == 0) {
                resolveProgram = programLocator.resolveProgram("a.HTM", false);
            }
            if (resolveProgram[1] != null && resolveProgram[1].length() != 0) {
                browser = found = resolveProgram[0] + AppMain.fileSeparator + resolveProgram[1];
            }
            if (found == null) {
                browser = "firefox";
                if (!new File("/usr/bin/" + browser).exists()) {
                    browser = "mozilla";
                    if (!new File("/usr/bin/" + browser).exists()) {
                        browser = "mozilla-firefox";
                        if (!new File("/usr/bin/" + browser).exists()) {
                            browser = "netscape";
                            if (!new File("/usr/bin/" + browser).exists()) {
                                if (new File("/usr/local/netscape/" + browser).exists()) {
                                    browser = "/usr/local/netscape/netscape";
                                }
                                else {
                                    browser = "opera";
                                    if (!new File("/usr/bin/" + browser).exists()) {
                                        Messages.showMessage(null, true, "PRODUCT", "BROWSERNOTFOUND", "", "ERROR");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            result = browser;
        }
        return result;
    }

    /**
     * Makes sure currentFolder holds a link to documentItem. The folder is reloaded and each
     * child's link handle is compared by key name with the item's key value. A match ends the
     * search with nothing changed; when no child matches, a new link is created and copied into
     * the folder. Every child is expected to hold a KeyAccessHandle, and any exception, including
     * a failed load, shows the operation-failed message.
     */
    public static final void refreshItem(final DocumentItem documentItem) {
        final String keyValue = documentItem.getKeyValue();
        try {
            AppMain.currentFolder.loadContent(false);
            final NodeList list;
            final int count = (list = (NodeList)AppMain.currentFolder.content).count;
            int n = 0;
            KeyAccessHandle keyAccessHandle;
            do {
                if (n >= count) {
                    final DocumentItem childDoc = createLink(documentItem);
                    UserSession.copyRecord(AppMain.currentFolder, childDoc, 0, AppMain.appContext.connection, false);
                    return;
                }
                final DocumentItem node;
                (node = list.findByIndex(n)).loadContent(false);
                keyAccessHandle = (KeyAccessHandle)node.content;
                n++;
            } while (!keyAccessHandle.getKeyName().equals(keyValue));
        }
        catch (Exception exc) {
            Messages.showMessage(null, true, "PRODUCT", "OPFAIL", "", "ERROR");
        }
    }

    /**
     * Lets the user pick an item in the access dialog and opens it in the desktop. The pool is
     * committed whether or not an item was chosen. When isDocOpen reports that the pool is not
     * free, the user is asked first: cancelling returns without opening, and otherwise the second
     * session is disconnected before the chosen item becomes openedDoc.
     */
    public static final void newDocument() {
        // The wait cursor covers only the dialog's construction and is reset before the dialog
        // waits for the user.
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final ItemAccessDialog itemAccessDialog = new ItemAccessDialog(AppMain.mainFrame, FileListTableModel.MODE_ONE, AppMain.userSettings.userName, AppMain.userSettings.serverName);
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        final DocumentItem showAndGetSelection = itemAccessDialog.showAndGetSelection();
        AppMain.appContext.connection.dbAccess.commitPool();
        if (showAndGetSelection != null) {
            if (!isDocOpen()) {
                if (Messages.askYesNo(null, true, "PRODUCT", "DOCOPEN", "", "WARNING") == Messages.cancelCode) {
                    return;
                }
                AppMain.appContext.connection.dbAccess.disconnectSecondSession();
            }
            AppMain.openedDoc = showAndGetSelection;
            // closeAllItems runs, and the history restarts at the opened room (as for a new room),
            // before the new access status is applied. ready is computed once
            // and reused for the access cache and for openItem.
            AppMain.appContext.closeAllItems();
            AppMain.appContext.clearHistory();
            AppMain.appContext.applyStatus(itemAccessDialog.selectedAccess);
            AppMain.appContext.ready = AppMain.openedDoc.canAccess();
            AppMain.openedDoc.setAccessCache(AppMain.appContext.ready);
            AppMain.appContext.openItem(AppMain.openedDoc, showAndGetSelection.getFileName(), AppMain.appContext.ready, null, ProcessWatcher.MODE_MONITOR);
        }
    }

    /**
     * Validates the desktop history, then returns true when the connection pool is free.
     * newDocument asks for confirmation only when it is not.
     */
    public static final boolean isDocOpen() {
        AppMain.appContext.validateHistory();
        return AppMain.appContext.connection.dbAccess.isPoolFree();
    }

    /**
     * A new link to the item; a record of type "2" is linked through the item it names. A
     * DataException gives null.
     */
    public static final DocumentItem createLink(final DocumentItem documentItem) {
        DocumentItem childDoc = null;
        if (!documentItem.getType().equals("2")) {
            try {
                childDoc = documentItem.createLink();
            }
            catch (DataException exc) {
                return childDoc;
            }
        }
        else {
            try {
                final DocumentItem linkedItem = documentItem.getLinkedItem();
                childDoc = linkedItem.createLink();
            }
            catch (DataException exc) {
                return childDoc;
            }
        }
        return childDoc;
    }

    /**
     * Shows nothing when the settings use stored procedures. Otherwise it builds a MessageDialog3
     * with the product title key and makes it visible.
     */
    public static final void showInfoDialog(final String title, final String message, final String detail, final String type, final int width, final boolean modal, final JFrame frame) {
        if (AppUtil.settings.useStoredProcedures()) {
            return;
        }
        new MessageDialog3(frame, title, message, detail, type, "PRODUCT", width, modal).setVisible(true);
    }

    /**
     * Copies one item's stored file into folder s3, and acts only when the row at MODE_NONE has
     * action 4; otherwise it returns false. The file name depends on the type s2: "7" uses the
     * row's name, "1", "5" and "6" the document record's first name, and others the file record's
     * name, which also gives its current path. The source is the row's folder and file name. The
     * key name s serves as the stored format code: "1" copies as is, while other codes go through
     * convertFile to format str.
     */
    private static final boolean copyItem(final DatabaseStore o, final String s, final String s2, final String s3, final DocumentItem documentItem, final String str) {
        boolean b = false;
        final ApplicationSummary row;
        if ((row = o.getRowAt(ProcessWatcher.MODE_NONE)).action == 4) {
            String currentPath = "";
            String fileName;
            if (s2.equals("7")) {
                fileName = row.fileName;
            }
            else if (!s2.equals("1") && !s2.equals("5") && !s2.equals("6")) {
                final FileRecord2 queryFile;
                fileName = (queryFile = (FileRecord2)o).filedb.getFileName();
                currentPath = queryFile.folder + AppMain.fileSeparator + queryFile.filedb.getFileName();
            }
            else {
                fileName = ((DocumentRecord)o).docFile.getFirstname();
            }
            final String string = s3 + AppMain.fileSeparator + fileName;
            final String string2 = row.folder + AppMain.fileSeparator + row.fileName;
            // When the target is the file record's own path, nothing is copied and true is
            // returned.
            if (currentPath.equals(string)) {
                return true;
            }
            int askYesNo = Messages.successCode;
            final File file = new File(string);
            final Date startStamp = documentItem.getStartStamp();
            // A target changed after the item's start stamp needs confirmation, and a refusal
            // returns false. After the copy attempt the target's time is set back to the start
            // stamp, so a later call asks again only if the file has changed since.
            if (file.exists()) {
                final long lastModified = file.lastModified();
                if (new Date(lastModified).after(startStamp)) {
                    askYesNo = Messages.askYesNo(AppMain.mainFrame, true, string, "RECENTDATA", "", "QUESTION");
                }
            }
            if (askYesNo == Messages.successCode) {
                if (s.equals("1")) {
                    if (s.equals("1")) {
                        b = copyFileMode(string2, string, 0);
                    }
                    else if (s.equals("2")) {
                        b = copyFileMode(string2, string, 1);
                    }
                    else if (s.equals("3")) {
                        b = copyFileMode(string2, string, 3);
                    }
                }
                else {
                    b = convertFile(string2, string, s, str);
                }
                if (file.exists()) {
                    file.setLastModified(startStamp.getTime());
                }
            }
        }
        return b;
    }

    /**
     * Walks an item and its children to copy, export or retype them. s is the target folder, and
     * with s null no files are copied; s2 is the new type, with null meaning no type change;
     * anObject is the target format for copies. b permits writing files and creating folders, b2
     * takes the stored folder path instead of a new unique name in the branch below, and b3
     * follows links of type "2". File items are converted or copied, container items get a folder
     * under s in which their children are processed, and a type change is stored and committed
     * last.
     */
    public static final void processItem(final DocumentItem documentItem, final String s, final String s2, final String anObject, final boolean b, final boolean b2, final boolean b3) {
        final String recordType = documentItem.getRecordType();
        final String keyName = documentItem.getKeyName();
        final String type = documentItem.getType();
        String str = null;
        // Record type "d", a mail text (its text is in text/<key>.txt) or a program, has no stored
        // file to load, copy or retype.
        if (recordType.equals("d")) {
            return;
        }
        if (documentItem.content == null) {
            try {
                documentItem.loadContent(false);
            }
            catch (DataException exc) {
                Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "LOADCONTENTERROR", documentItem.getDescription(), "ERROR");
                return;
            }
        }
        // A link ("5") names its file, URL or program where it lies: a type change or a
        // synchronisation leaves it.
        if (s2 != null && type.equals("5")) {
            return;
        }
        // Record types "f" and "e" are files. With a type change they are saved in the new format
        // (the database, "7", needs no folder; a folder, "1", given none is the item's own, as in a
        // folder room's Synchronise); otherwise they are copied.
        if (recordType.equals("f") || recordType.equals("e")) {
            final String target = s == null && "1".equals(s2) ? documentItem.getLocation() : s;
            if (s2 != null && !type.equals(s2) && (target != null && b || s2.equals("7"))) {
                if (!type.equals("1") && !type.equals("6")) {
                    ((FileRecord2)documentItem.content).formatColumn(s2, target, documentItem.canAccess(), null);
                }
                else {
                    ((DocumentRecord)documentItem.content).formatColumn(s2, target, documentItem.canAccess(), null);
                }
            }
            else if (s != null && b) {
                // Plain copies go through copyItem. A link ("2") is copied only when b3 allows
                // following it, using the linked record's content and type.
                if (!type.equals("2")) {
                    if (b2 && type.equals("8") && AppMain.modeNone == AppMain.modeOne) {
                        final FileRecord2 queryFile2 = (FileRecord2)documentItem.content;
                        final String targetPath = s + AppMain.fileSeparator + queryFile2.filedb.getFileName();
                        final File to;
                        if ((to = new File(targetPath)).exists()) {
                            if (b2) {
                                return;
                            }
                            to.delete();
                        }
                    }
                    copyItem(documentItem.content, keyName, type, s, documentItem, anObject);
                }
                else if (b3) {
                    final KeyAccessHandle keyAccessHandle = (KeyAccessHandle)documentItem.content;
                    try {
                        final DocumentItem record;
                        copyItem((record = keyAccessHandle.getRecord()).getContentHandler(), keyName, record.getType(), s, documentItem, anObject);
                    }
                    catch (Exception ex) {
                        Messages.showMessage(null, true, "PRODUCT", "LINKERROR", "", "ERROR");
                    }
                }
            }
        }
        // Container records are any record type after "f" in string order, such as "g" or "r",
        // plus "T", which sorts before the lower-case letters and is therefore named explicitly.
        // Record types "e" and "f" never get here.
        if (recordType.compareTo("f") > 0 || recordType.equals("T")) {
            if (s != null) {
                // Below "r" the folder is named from the description (for type "6", stored with a
                // type change) or from the stored file name. When no name is stored, a new unique
                // one is stored and committed.
                if (!type.equals("7") && recordType.compareTo("r") < 0) {
                    String name;
                    if (type.equals("6")) {
                        name = replaceChars(documentItem.getDescription().trim(), AppMain.illegalChars, "_".charAt(0));
                        if (s2 != null && !type.equals(s2)) {
                            documentItem.setFileName(name);
                        }
                    }
                    else if ((name = documentItem.getFileName()) == null || name.length() == 0) {
                        name = uniqueFileName(s, replaceChars(documentItem.getDescription().trim(), AppMain.illegalChars, "_".charAt(0)));
                        documentItem.setFileName(name);
                        try {
                            documentItem.commit();
                        }
                        catch (Exception ex2) {}
                    }
                    str = s + AppMain.fileSeparator + name;
                }
                else {
                    // For type "7" and record types from "r" on, b2 takes the stored name as the
                    // full folder path. Otherwise a unique name is made from the description, with
                    // its base shortened to maxNameLength and its extension kept.
                    String name = "";
                    if (b2) {
                        str = documentItem.getFileName();
                    }
                    else {
                        String safeName = replaceChars(documentItem.getDescription().trim(), AppMain.illegalChars, "_".charAt(0));
                        if (safeName.length() > AppMain.maxNameLength) {
                            final String[] parts = splitFileName(safeName);
                            safeName = parts[0].substring(0, Math.min(parts[0].length(), AppMain.maxNameLength)) + parts[1];
                        }
                        name = uniqueFileName(s, safeName);
                        str = s + AppMain.fileSeparator + name;
                    }
                    // On a type change, record types from "r" on store the full path, lower ones
                    // only the folder name.
                    if (s2 != null && !type.equals(s2)) {
                        if (recordType.compareTo("r") >= 0) {
                            documentItem.setFileName(str);
                        }
                        else {
                            documentItem.setFileName(name);
                        }
                    }
                }
                final File path;
                // If the folder cannot be created, the plain sanitised description is tried in s
                // instead. When that works it becomes the stored name and is committed; otherwise
                // an error is shown and processing goes on with the path that failed.
                if (b && !(path = new File(str)).exists() && !path.mkdirs()) {
                    final String trim2 = replaceChars(documentItem.getDescription().trim(), AppMain.illegalChars, "_".charAt(0));
                    final String str2 = s + AppMain.fileSeparator + trim2;
                    final File path2 = new File(str2);
                    if (!path2.exists() && !path2.mkdirs()) {
                        Messages.showMessage(null, true, "PRODUCT", "MKDIRERROR", str, "ERROR");
                    }
                    else {
                        str = str2;
                        documentItem.setFileName(trim2);
                        try {
                            documentItem.commit();
                        }
                        catch (Exception ex3) {}
                    }
                }
            }
            else {
                // Without a target folder the children are still visited, with no folder, so
                // nothing is copied and only retyping applies.
                str = null;
            }
            final DatabaseStore store = documentItem.content;
            // A link container descends into its target only when b3 is set, and passes the same
            // folder on.
            if (documentItem.getType().equals("2")) {
                if (!b3) {
                    return;
                }
                final KeyAccessHandle keyAccessHandle2 = (KeyAccessHandle)store;
                try {
                    processItem(keyAccessHandle2.getRecord(), str, s2, anObject, b, b2, b3);
                }
                catch (Exception ex4) {
                    Messages.showMessage(null, true, "PRODUCT", "LINKERROR", "", "ERROR");
                }
            }
            else {
                final NodeList list;
                final int count = (list = (NodeList)store).count;
                int n = 0;
                // Each child is processed with this container's folder as its target.
                while (n < count) {
                    final DocumentItem node = list.getNode(n);
                    ++n;
                    processItem(node, str, s2, anObject, b, b2, b3);
                }
            }
        }
        // The type change is stored after the children have been processed; commit errors are
        // ignored.
        if (s2 != null && !type.equals(s2)) {
            documentItem.setDescription(s2);
            if (recordType.equals("r") && str != null) {
                documentItem.setFileName(str);
            }
            try {
                documentItem.commit();
                documentItem.getConnection().dbAccess.commitTransaction(documentItem.getConnection(), "TELEM");
            }
            catch (Exception ex5) {}
        }
    }

    /**
     * Stores the plain file s as s2 in format mode: "2" zips, and "3" zips and encrypts. "1" and
     * any unknown code return true without writing anything.
     */
    public static final boolean packFile(final String s, final String s2, final String mode) {
        boolean b = true;
        if (mode.equals("1")) {
            return true;
        }
        if (mode.equals("2")) {
            b = copyFileMode(s, s2, 2);
        }
        if (mode.equals("3")) {
            b = copyFileMode(s, s2, 4);
        }
        return b;
    }

    /**
     * With b true the user picks the file; otherwise the item's own location is used and
     * announced.
     */
    public static final void importFile(final Component component, final DocumentItem documentItem, final boolean b) {
        String path = null;
        if (b) {
            final JFileChooser fileChooser;
            (fileChooser = new JFileChooser()).setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setDialogTitle(Messages.messages.getString("IMPFILE"));
            if (fileChooser.showDialog(AppMain.mainFrame, Messages.messages.getString("OK")) == JFileChooser.APPROVE_OPTION) {
                path = fileChooser.getSelectedFile().getPath();
            }
        }
        else {
            // Other record types name their file by full path. File records ("f", "e") are opened
            // first, and their path is built from the location and the stored file name.
            if (!documentItem.getRecordType().equals("f") && !documentItem.getRecordType().equals("e")) {
                path = documentItem.getFullPath();
            }
            else {
                final FileRecord2 queryFile = (FileRecord2)documentItem.content;
                try {
                    queryFile.ensureOpen(true);
                }
                catch (DataException ex) {
                    Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "ERRACC", "", "ERROR");
                    return;
                }
                path = documentItem.getLocation() + AppMain.fileSeparator + queryFile.filedb.getFileName();
            }
            Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "IMPDIR", path, "INFORMATION");
        }
        if (path != null) {
            try {
                component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                documentItem.loadContent(false);
                // A file record syncs a new version from the path. Other records must accept the
                // path through hasColumn; an item imported from its own location is then processed
                // in place with its current type, so no retyping happens.
                if (documentItem.getRecordType().equals("f")) {
                    ((FileRecord2)documentItem.content).syncVersion(documentItem.getParent2(), path);
                }
                else if (!documentItem.content.hasColumn(path)) {
                    component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");
                }
                else if (!b) {
                    processItem(documentItem, documentItem.getLocation(), documentItem.getType(), documentItem.getKeyName(), true, true, false);
                }
                component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
            catch (Exception ex2) {
                // Exceptions only reset the cursor; no message is shown.
                component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
        // Only the import from the item's own location refreshes the current item.
        if (!b) {
            AppMain.appContext.refreshCurrentItem();
        }
    }

    /**
     * If the chooser is cancelled the path stays null, and processItem visits the tree without
     * copying.
     */
    public static final void exportDirectory(final Component component, final DocumentItem documentItem) {
        String path = null;
        final JFileChooser fileChooser;
        (fileChooser = new JFileChooser()).setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setDialogTitle(Messages.messages.getString("COPDIR"));
        if (fileChooser.showDialog(AppMain.mainFrame, Messages.messages.getString("OK")) == JFileChooser.APPROVE_OPTION) {
            path = fileChooser.getSelectedFile().getPath();
        }
        component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // No type change, target format "1" (plain), writing allowed, new unique folder names, and
        // links followed.
        processItem(documentItem, path, null, "1", true, false, true);
        component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Merges a date and a time into one Date in the default time zone, in whole seconds. The
     * date's year-month-day text is split on '-', and the month is reduced by one for Calendar's
     * zero-based months, so "07" becomes 6.
     */
    public static final Date combineDateTime(final java.sql.Date date, final Time time) {
        final String string = date.toString();
        final StringTokenizer stringTokenizer;
        final String nextToken = (stringTokenizer = new StringTokenizer(string, "-", false)).nextToken();
        final String nextToken2 = stringTokenizer.nextToken();
        final String nextToken3 = stringTokenizer.nextToken();
        final Integer year = new Integer(nextToken);
        final Integer month = new Integer(nextToken2);
        final Integer day = new Integer(nextToken3);
        final Calendar instance;
        (instance = Calendar.getInstance()).set(year.intValue(), month.intValue() - 1, day.intValue(), time.getHours(), time.getMinutes(), time.getSeconds());
        // Clearing the milliseconds gives a result in whole seconds.
        instance.clear(Calendar.MILLISECOND);
        return instance.getTime();
    }

    /**
     * Finds the item with key s. On the desktop's own connection the list view selection is tried
     * first: the selected item itself when its key matches, else a search of its subtree when it
     * is a container (record type "g" or later). Otherwise the item is loaded by key, and its
     * local path is taken from its parent, found by this same method. The lookup therefore climbs
     * until an ancestor is found in the selection or one without a parent is reached. If the item
     * itself cannot be loaded, an error is shown and null is returned.
     */
    public static final DocumentItem findDocument(final String s, final DbSession dbSession) {
        DocumentItem item = null;
        DocumentItem found = null;
        String keyValue = "";
        if (AppMain.appContext.connection.equals(dbSession)) {
            if (AppMain.appContext.listView != null && AppMain.appContext.listView.selection != null) {
                keyValue = (item = AppMain.appContext.listView.selection.item).getKeyValue();
            }
            // A selection that does not match is replaced by the subtree result, which may be
            // null; loading by key then follows.
            if (!s.equals(keyValue) && item != null) {
                final NodeList list;
                if (item.getRecordType().compareTo("g") >= 0 && (list = (NodeList)item.content) != null) {
                    found = list.findInTree(s);
                }
                item = found;
            }
        }
        if (item == null) {
            try {
                item = new DocumentItem(s, false, null, dbSession);
                // the item lies in its parent's folder: its file is named from there
                final DocumentItem parent = item.getParent2();
                if (parent != null) item.setLocalPath(findDocument(parent.getKeyValue(), dbSession).getFullPath());
            }
            catch (DataException exc) {
                new ErrorDialog(exc, "ERRACC", " ");
                Messages.showMessage(null, true, "PRODUCT", "OPFAIL", "", "ERROR");
            }
        }
        return item;
    }
}
