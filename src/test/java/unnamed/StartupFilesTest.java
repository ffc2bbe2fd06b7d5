/*
 * Checks that three startup files hold what they should: the message bundle chosen by locale,
 * connex.dat written and read back through ConfigDialogController, and user.dat as serialized
 * Preferences. Each test stands on its own. Two of them first load messages into the static
 * Messages state, which later calls replace.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartupFilesTest {
    /** The French locale picks mes_fr.txt, any other mes_us.txt; both hold the same keys. */
    @Test
    void messagesLoadPerLocale() throws Exception {
        Messages.loadMessages(Locale.FRENCH, File.separator, "install");
        assertEquals("french", Messages.language);
        // The French key set is taken before the next load replaces Messages.messages.
        java.util.Set<String> french = Messages.messages.keySet();
        assertEquals("Annuler", Messages.messages.getString("CANCEL"));

        Messages.loadMessages(Locale.GERMAN, File.separator, "install");
        assertEquals("english", Messages.language);
        // Equal key sets mean that no key exists in only one language.
        assertEquals(french, Messages.messages.keySet());
        assertEquals("Cancel", Messages.messages.getString("CANCEL"));
        // AppMain reads CLKORDER with getString, which throws on a missing key.
        assertNotNull(Messages.messages.getString("CLKORDER"));
        // getFormattedMessage fills the PRODUCT text with Messages.version.
        assertTrue(Messages.messages.getFormattedMessage("PRODUCT", Messages.version).startsWith("sqlDESKTOP 03.00"));
        // For an unknown key, getMessage returns the key itself instead of throwing as getString
        // does.
        assertEquals("NOSUCHKEY", Messages.messages.getMessage("NOSUCHKEY"));
    }

    /** connex.dat keeps what the wizard chose; the password is stored encrypted. */
    @Test
    void connexionFileRoundTrip(@TempDir File dir) throws Exception {
        Messages.loadMessages(Locale.ENGLISH, File.separator, "install");
        Preferences preferences = new Preferences();
        ConfigDialogController out = new ConfigDialogController("org.hsqldb.jdbcDriver", "jdbc:hsqldb:file:/d/hsql/hsqloff",
            "sa", "pw1", "", "", DatabaseVendor.hsql, "", 7, true, preferences);
        File file = new File(dir, "connex.dat");
        out.saveTo(file);

        // This constructor reads the file back and fills in.settings from it.
        ConfigDialogController in = new ConfigDialogController(file, preferences, true);
        assertEquals("org.hsqldb.jdbcDriver", in.settings.driverClass);
        assertEquals("jdbc:hsqldb:file:/d/hsql/hsqloff", in.settings.url);
        assertEquals("sa", in.settings.user);
        assertEquals(7, in.settings.version);
        assertTrue(in.settings.databaseType.isSameVendor(DatabaseVendor.hsql));
        // The stored password differs from the plain text, and PbeCodec.decryptString turns it
        // back into the plain text.
        assertNotEquals("pw1", in.settings.password);
        assertEquals("pw1", PbeCodec.decryptString(in.settings.password));
    }

    /** user.dat, written by saveUserSettings, gives back the names, folder, language and look. */
    @Test
    void userFileRoundTrip(@TempDir File dir) throws Exception {
        Preferences preferences = new Preferences();
        preferences.userName = "Anna";
        preferences.serverName = "Martin";
        preferences.tempDir = "/w";
        preferences.locale = Locale.FRENCH;
        preferences.background = java.awt.Color.gray;
        File file = new File(dir, "user.dat");
        AppMain.saveUserSettings(file, preferences);

        // The file is a Java serialized Preferences object, so a plain ObjectInputStream can read
        // it.
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
        Preferences read = (Preferences) in.readObject();
        in.close();
        assertEquals("Anna", read.userName);
        assertEquals("Martin", read.serverName);
        assertEquals("/w", read.tempDir);
        assertEquals(Locale.FRENCH, read.locale);
        assertEquals(java.awt.Color.gray, read.background);
        // The test never sets lookAndFeel, yet the copy read back holds the Metal look-and-feel
        // class name.
        assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", read.lookAndFeel);
    }
}
