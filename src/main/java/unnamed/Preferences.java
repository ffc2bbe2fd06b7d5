package unnamed;

import java.awt.Color;
import java.io.Serializable;
import java.util.Locale;

/**
 * The user's settings, written with Java serialization into user.dat and user0.dat in the data
 * folder. The connection wizard fills the names and the working folder; LanguageDialog and
 * LookAndFeelDialog the locale, look and feel and background.
 */
public final class Preferences implements Serializable {

    private static final long serialVersionUID = 1L;

    /** First name given in the connection wizard. */
    public String userName = "";
    /** Last name given in the connection wizard. */
    public String serverName = "";
    /** Working folder chosen in the connection wizard. */
    public String tempDir = "";
    public String comment = "";
    public String description = "";
    public String password = "";
    /** Mail address, read from the user's phone book entry or given in the mail setup. */
    public String emailAddress = "";
    /** Key of the user's program table, set by UserSession.runSetup. */
    public String stateKey = "";
    public Locale locale = Locale.getDefault();
    public String lookAndFeel = "javax.swing.plaf.metal.MetalLookAndFeel";
    /** Desktop background; null keeps the look and feel's colour. */
    public Color background = null;
}
