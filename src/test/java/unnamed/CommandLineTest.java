package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program started with an argument (sqldesktop.main), on a new home folder and an install
 * folder of links to the repository's install/ files beside an empty sqldesktop.jar, under an X
 * display. The starts that end the JVM run in their own.
 */
class CommandLineTest {
    @TempDir
    File home;
    File jar;

    @BeforeEach
    void installFolder() throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null && !GraphicsEnvironment.isHeadless(), "no X display");
        StartupWindowTest.installIn(home);
        jar = new File(home, "install/sqldesktop.jar");
    }

    /** Starts the program in a JVM of its own with the argument, the variable set; waits for its end. */
    void start(String argument, String variable, File value) throws Exception {
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home,
            "-Duser.language=en", "-cp", jar + File.pathSeparator + System.getProperty("java.class.path"), "unnamed.sqldesktop", argument);
        builder.environment().put(variable, value.getPath());
        builder.inheritIO();
        assertTrue(builder.start().waitFor(60, TimeUnit.SECONDS), "the program did not end");
    }

    /** Any other argument: the readme goes to the browser, and the program ends. */
    @Test
    void otherArgumentOpensTheReadme() throws Exception {
        File log = new File(home, "pages.txt");
        start("hello", "BROWSER_LOG", log);
        assertEquals(List.of("\"" + new File(jar.getParentFile(), "Doc/readme.htm").toURI().toURL() + "\""), Files.readAllLines(log.toPath()));
    }

    /** uninstall: the desktop shortcuts are removed, then the installer's uninstaller is started. */
    @Test
    void uninstallRemovesTheShortcutsAndCallsTheUninstaller() throws Exception {
        assumeTrue(new File("/opt/sqldesktop/UninstallerData/Uninstall_sqldesktop").isFile(), "no uninstaller installed");
        File desktop = new File(home, "Desktop");
        desktop.mkdir();
        for (String name : new String[] { "sqlDESKTOP.desktop", "sqlDESKTOP Tutorial.desktop", "Uninstall sqlDESKTOP.desktop" })
            new File(desktop, name).createNewFile();
        File log = new File(home, "uninstall-calls.txt");
        start("uninstall", "UNINSTALL_LOG", log);
        assertEquals(0, desktop.list().length);
        // the uninstaller is not waited for
        for (int i = 0; i < 50 && !log.exists(); i++)
            Thread.sleep(100);
        assertEquals(1, Files.readAllLines(log.toPath()).size());
    }

    /** derby.system.home=DIR: the property is set and the start goes on to the connection wizard. */
    @Test
    void derbyHomeIsSetAndTheStartGoesOn() throws Exception {
        File derby = new File(home, "derby");
        Thread start = new Thread(() -> sqldesktop.main(new String[] { "derby.system.home=" + derby }));
        start.setDaemon(true);
        start.start();
        boolean wizard = false;
        for (int i = 0; i < 120 && !wizard; i++) {
            Thread.sleep(250);
            for (Window window : Window.getWindows())
                wizard |= window instanceof ConnectionWizardDialog && window.isShowing();
        }
        assertTrue(wizard, "the connection wizard did not show");
        assertEquals(derby.getPath(), System.getProperty("derby.system.home"));
        assertEquals(AppMain.modeTwo, AppMain.modeNone);
    }
}
