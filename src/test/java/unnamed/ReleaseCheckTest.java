/*
 * Runs the new-release check against an HTTP server in this process, reached as a proxy, for three
 * cases: a newer release, the same release and an unreachable site. A background thread hides each
 * MessageDialog that appears and counts it in asked, so the number of questions the check puts can
 * be measured without a user. After each check the helper loads newrel.txt from the temporary
 * install folder, and the test looks at its LASTCHECK entry.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/** Options > Check for a new release against a local web server: newer, same and unreachable. */
class ReleaseCheckTest {
    @TempDir
    File work;

    /**
     * This field is volatile because the answering thread increments it while the test thread
     * reads it.
     */
    volatile int asked;

    private Properties check(AdminActions actions) throws Exception {
        // Clearing this first means that any message found afterwards comes from this check alone.
        AppMain.pendingPath = null;
        actions.checkForNewRelease(true);
        Properties props = new Properties();
        // installDir points at the temporary folder, so the check's newrel.txt is read from there;
        // if the file is missing, the helper throws.
        try (FileInputStream in = new FileInputStream(new File(work, "newrel.txt"))) {
            props.load(in);
        }
        return props;
    }

    @Test
    void newerIsOfferedSameIsQuietUnreachableIsReported() throws Exception {
        assumeTrue(!GraphicsEnvironment.isHeadless(), "no X display");
        Messages.loadMessages(java.util.Locale.US, File.separator, "install");
        AppMain.installDir = work.getPath();
        Messages.dialogSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        AppMain.boldFont = new java.awt.Font("Dialog", java.awt.Font.BOLD, 12);
        // until the desktop is up, errors are kept in AppMain.pendingPath instead of shown
        AppMain.enabledFlag = false;
        // A one-element array lets the handler lambda read whatever body each step sets, even
        // though the array reference itself never changes.
        String[] release = { "" };
        // Port 0 makes the system choose a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(Messages.messages.getMessage("FILETOCHECK"), exchange -> {
            byte[] body = release[0].getBytes("ISO-8859-1");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // SITETOCHECK names this machine without a port: the request reaches the server as a proxy
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // The default setting excludes local hosts from proxying, so it is emptied to let the
        // request to this machine reach the server.
        System.setProperty("http.nonProxyHosts", "");
        Thread answer = new Thread(() -> {
            try {
                while (true) {
                    for (Window w : Window.getWindows())
                        if (w instanceof MessageDialog && w.isShowing()) {
                            // The dialog is hidden on the event thread and the call waits for that
                            // before the count goes up.
                            SwingUtilities.invokeAndWait(() -> w.setVisible(false));
                            asked++;
                        }
                    Thread.sleep(100);
                }
            } catch (Exception e) {
            }
        });
        // As a daemon, this endless loop does not keep the JVM alive after the test ends.
        answer.setDaemon(true);
        answer.start();
        AdminActions actions = new AdminActions(null);

        release[0] = "MAJOR=03\nMINOR=01\n";
        assertNotNull(check(actions).getProperty("LASTCHECK"));
        assertEquals(1, asked, "a newer release is offered");

        release[0] = "MAJOR=03\nMINOR=00\n";
        assertNotNull(check(actions).getProperty("LASTCHECK"));
        assertEquals(1, asked, "the same release asks nothing");

        // With the server stopped, the check writes no LASTCHECK entry and reports the failure in
        // pendingPath, so asked stays at 1.
        server.stop(0);
        assertNull(check(actions).getProperty("LASTCHECK"));
        assertNotNull(AppMain.pendingPath, "an unreachable site is reported");
        assertEquals(1, asked);
    }
}
