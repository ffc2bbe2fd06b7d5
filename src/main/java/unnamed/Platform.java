package unnamed;

import javax.swing.UIManager;

/**
 * Tells the operating system and the kind of look and feel in use.
 */
public final class Platform {

    private static final String osName = System.getProperty("os.name", "");

    public static final boolean isWindows() {
        return osName.startsWith("Windows");
    }

    public static final boolean isLinux() {
        return osName.startsWith("Linux");
    }

    public static final boolean isMac() {
        return osName.startsWith("Mac");
    }

    /**
     * True while the Motif look and feel is installed.
     */
    public static final boolean isMotif() {
        return UIManager.getLookAndFeel() != null && "Motif".equals(UIManager.getLookAndFeel().getID());
    }

    /**
     * True while the installed look and feel is the system's own.
     */
    public static final boolean isNativeStyle() {
        return UIManager.getLookAndFeel() != null && UIManager.getLookAndFeel().isNativeLookAndFeel();
    }

    /**
     * The data folder lies under the user's home folder everywhere but on Windows.
     */
    public static final boolean usesHomeDirectory() {
        return !isWindows();
    }
}
