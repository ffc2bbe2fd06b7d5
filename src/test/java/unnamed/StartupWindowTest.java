package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program's own start (sqldesktop.main without arguments) on a new data folder, under an X
 * display (Xvfb in CI; skipped without DISPLAY). The dialogs of the first start are answered as a
 * user would: the wizard's names and password, "Database storage" for the start room, Finish, Accept,
 * the data password, OK, Yes.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartupWindowTest {
    @TempDir
    static File home;
    static final Set<Component> clicked = new HashSet<>();
    static JFrame main;

    /**
     * English, home as user.home, and the install folder that AppMain takes from the class-path
     * entry sqldesktop.jar: here a folder of links to the repository's install/ files beside an
     * empty jar.
     */
    static void installIn(File home) throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        System.setProperty("user.home", home.getPath());
        File install = new File(home, "install");
        install.mkdir();
        for (File file : new File("install").getAbsoluteFile().listFiles())
            Files.createSymbolicLink(new File(install, file.getName()).toPath(), file.toPath());
        File jar = new File(install, "sqldesktop.jar");
        jar.createNewFile();
        System.setProperty("java.class.path", jar.getPath() + File.pathSeparator + System.getProperty("java.class.path"));
    }

    @Test
    @Order(1)
    void newDataFolderReachesMainWindow() throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null && !GraphicsEnvironment.isHeadless(), "no X display");
        installIn(home);
        Thread start = new Thread(() -> sqldesktop.main(new String[0]));
        start.setDaemon(true);
        start.start();

        for (int i = 0; i < 600 && main == null; i++) {
            boolean starting = start.isAlive();
            Thread.sleep(500);
            // the start room in "Database storage", in a folder of home
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows())
                    if (window instanceof ProfileDialog && window.isShowing() && ((ProfileDialog) window).storageTypeList.getSelectedIndex() != 2) {
                        ((ProfileDialog) window).storageTypeList.setSelectedIndex(2);
                        ((ProfileDialog) window).storageDirField.setText(new File(home, "rooms").getPath());
                    }
            });
            SwingUtilities.invokeAndWait(StartupWindowTest::answerDialogs);
            for (Frame frame : Frame.getFrames())
                if (frame instanceof sqldesktop && frame.isShowing())
                    main = (JFrame) frame;
            if (!starting)
                break;
        }
        assertNotNull(main, "the main window did not show");
        assertTrue(main.getJMenuBar().getMenuCount() >= 6);
        assertNotNull(AppMain.appContext);
        assertTrue(new File(home, "sqldesktop/hsql").isDirectory());
        assertTrue(new File(home, "sqldesktop/user0.dat").isFile());
        // A new database starts the 90-day trial; no licence key is made.
        assertTrue(AppMain.pendingName.startsWith("Evaluation end on"), AppMain.pendingName);
        assertEquals(0, AppMain.pendingCount);
        // the templates added at the start leave the start room its own type
        assertEquals("8", new DocumentItem(AppMain.openedDoc.getKeyValue(), false, null, session()).getType());
    }

    /** Past 90 days the trial turns into "licence missing": pending count 8, maroon background. */
    @Test
    @Order(2)
    void trialExpiresAfterNinetyDays() throws Exception {
        assumeTrue(main != null, "the start did not reach the main window");
        DbSession session = AppMain.appContext.connection;
        Record trial = DbRecord.create(session);
        trial.setElemkey(AppMain.escapeSeq + "000" + "00000");
        trial.fetch();
        Calendar started = Calendar.getInstance();
        started.add(Calendar.DATE, -91);
        trial.setStartDate(new java.sql.Date(started.getTimeInMillis()));
        trial.save();

        boolean[] done = new boolean[2];
        Thread setup = new Thread(() -> {
            try {
                done[1] = new UserSession().runSetup(new ProgressWindow("", 0, 211, false), session);
            }
            catch (DataException e) {
                fail(e);
            }
            done[0] = true;
        });
        setup.setDaemon(true);
        setup.start();
        for (int i = 0; i < 240 && setup.isAlive(); i++) {
            Thread.sleep(500);
            SwingUtilities.invokeAndWait(StartupWindowTest::answerDialogs);
        }
        assertTrue(done[0] && done[1], "runSetup did not end");
        assertEquals(8, AppMain.pendingCount);
        assertEquals("License missing", AppMain.pendingName);
        assertEquals(AppMain.colorMaroon, AppMain.userSettings.background);
        trial.fetch();
        assertEquals(1, trial.getSeq().intValue());
    }

    /**
     * Options > change password (PasswordDialogController): the old password, then the new one
     * twice. At the next login (runSetup) the old password is refused and the new one asked for.
     */
    @Test
    @Order(3)
    void changedPasswordIsAskedForAtNextLogin() throws Exception {
        assumeTrue(main != null, "the start did not reach the main window");
        String old = UserSession.getPassword();
        Thread change = new Thread(() -> new PasswordDialogController().changePassword());
        change.setDaemon(true);
        change.start();
        answerPasswords(change, old, "pw2");
        assertEquals("pw2", UserSession.getPassword());

        UserSession.setPassword(old);
        boolean[] done = new boolean[2];
        Thread setup = new Thread(() -> {
            try {
                done[1] = new UserSession().runSetup(new ProgressWindow("", 0, 211, false), session());
            }
            catch (DataException e) {
                fail(e);
            }
            done[0] = true;
        });
        setup.setDaemon(true);
        setup.start();
        assertEquals(1, answerPasswords(setup, "pw2", null), "the new password was not asked for");
        assertTrue(done[0] && done[1], "runSetup did not end");
        assertEquals("pw2", UserSession.getPassword());
    }

    /**
     * A drag let go over its own cell is cancelled (PhotoPanel) and forgotten: the next drag,
     * dropped on the trash, takes only its own item there.
     */
    @Test
    @Order(4)
    void cancelledDragIsForgottenByTheNextDrop() throws Exception {
        assumeTrue(main != null, "the start did not reach the main window");
        DocumentItem folder = new DocumentItem("g", "7", "1", home.getPath(), null, -1, "Drags", false, -1, true, null, null, session());
        for (String title : new String[] {"dropped", "cancelled"}) {
            File file = new File(home, title + ".txt");
            Files.write(file.toPath(), title.getBytes("UTF-8"));
            folder.importFile(file.getPath(), 0, "7", "1", title, "", null, "f", null, -1, null);
        }
        folder.load(false);
        // the trash as the desktop loads it (runSetup above made it again)
        AppMain.doc3.load(false);
        DocumentDesktop desktop = AppMain.appContext;
        SwingUtilities.invokeAndWait(() -> {
            desktop.clearHistory();
            desktop.pushHistory((NodeList) folder.content);
            drag(desktop.listView.getRowAt(0), true);
            drag(desktop.listView.getRowAt(1), false);
            // what the trash does with a drop
            desktop.executeCommand("v 0 0");
        });
        assertEquals(Arrays.asList("cancelled"), titles(folder.getKeyValue()));
        assertTrue(titles(AppMain.doc3.getKeyValue()).contains("dropped"));
        assertFalse(titles(AppMain.doc3.getKeyValue()).contains("cancelled"));
    }

    /**
     * Admin > Delete templates (KeyDeleteListener): a panel that the user has is refused; one that
     * no user has is deleted with its blank slots.
     */
    @Test
    @Order(5)
    void deleteTemplatesRefusesAPanelInUseAndDeletesAnUnusedOne() throws Exception {
        assumeTrue(main != null, "the start did not reach the main window");
        DocumentItem unused = new DocumentItem("w", "7", "2", home.getPath(), null, -1, "Unused", false, -1, false, null, null, session());
        UserSession.createTempFiles(0, 1, "Unused", home.getPath(), "7", "2", unused, session(), null);
        String used = AppMain.doc8.getKeyValue();
        Thread delete = new Thread(() -> new KeyDeleteListener(main));
        delete.setDaemon(true);
        delete.start();
        SelectionDialog dialog = null;
        for (int i = 0; i < 40 && dialog == null; i++) {
            Thread.sleep(250);
            for (Window window : Window.getWindows())
                if (window instanceof SelectionDialog && window.isShowing())
                    dialog = (SelectionDialog) window;
        }
        assertNotNull(dialog, "the panel list did not show");
        KeyDeleteListener listener = (KeyDeleteListener) dialog.okButton.getActionListeners()[0];
        // refused with one message; deleted with none
        assertEquals(1, remove(dialog, listener, used));
        assertEquals(0, remove(dialog, listener, unused.getKeyValue()));
        assertTrue(keys(listener.items).contains(used));
        assertFalse(keys(listener.items).contains(unused.getKeyValue()));
        SwingUtilities.invokeAndWait(dialog.cancelButton::doClick);
        delete.join(10000);
        Vector panels = new Vector();
        session().dataOps.queryTelemsByType(panels, "w");
        assertTrue(keys(panels).contains(used));
        assertFalse(keys(panels).contains(unused.getKeyValue()));
        assertEquals(0, session().dataOps.renumberChildren(new Vector(), unused.getKeyValue()));
    }

    /** With the trash pop-up open, the second entry of a cabinet panel dropped on it goes to the trash. */
    @Test
    @Order(6)
    void cabinetEntryDroppedOnTheOpenTrashGoesThere() throws Exception {
        assumeTrue(main != null, "the start did not reach the main window");
        DocumentItem folder = new DocumentItem("g", "7", "1", home.getPath(), null, -1, "Shown", false, -1, true, null, null, session());
        folder.load(false);
        DocumentDesktop desktop = AppMain.appContext;
        String entry = desktop.viewPanel.getDocumentAt(9, false).getDescription();
        SwingUtilities.invokeAndWait(() -> {
            desktop.clearHistory();
            desktop.pushHistory((NodeList) folder.content);
            desktop.openPanelFor("v", 0);
            // slot 9, the second of the first panel, let go on the trash
            desktop.parseCommand("9 9");
            desktop.executeCommand("v 0 0");
            desktop.popupPanel.frame.doDefaultCloseAction();
        });
        assertTrue(titles(AppMain.doc3.getKeyValue()).contains(entry), entry);
    }

    /** Presses inside the cell's icon and drags it 12 pixels; with release set, lets go there. */
    static void drag(PhotoPanel cell, boolean release) {
        int x = AppMain.treeIconRect.x + 10;
        int y = AppMain.treeIconRect.y + 10;
        cell.dispatchEvent(new MouseEvent(cell, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
        cell.dispatchEvent(new MouseEvent(cell, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, x + 12, y, 0, false, MouseEvent.BUTTON1));
        if (release)
            cell.dispatchEvent(new MouseEvent(cell, MouseEvent.MOUSE_RELEASED, 0, 0, x + 12, y, 1, false, MouseEvent.BUTTON1));
    }

    static List<String> titles(String key) throws Exception {
        DocumentItem item = new DocumentItem(key, false, null, session());
        item.load(false);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < ((NodeList) item.content).count; i++)
            titles.add(((NodeList) item.content).getNode(i).getDescription());
        return titles;
    }

    /** Selects the panel of that key and presses Remove; gives the number of messages answered. */
    static int remove(SelectionDialog dialog, KeyDeleteListener listener, String key) throws Exception {
        int answered = clicked.size();
        int row = keys(listener.items).indexOf(key);
        Thread click = new Thread(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    dialog.table.setRowSelectionInterval(row, row);
                    dialog.okButton.doClick();
                });
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        click.start();
        for (int i = 0; i < 120 && click.isAlive(); i++) {
            Thread.sleep(250);
            SwingUtilities.invokeAndWait(StartupWindowTest::answerDialogs);
        }
        assertFalse(click.isAlive(), "Remove did not end");
        return clicked.size() - answered;
    }

    static List<String> keys(Vector records) {
        List<String> keys = new ArrayList<>();
        for (Object record : records)
            keys.add(((AbstractRecord2) record).getSuffix());
        return keys;
    }

    static DbSession session() {
        return AppMain.appContext.connection;
    }

    /**
     * Answers the password dialogs until the thread ends: PasswordDialog2 (enter) with entered,
     * PasswordDialog (choose and confirm) with chosen; the other dialogs as answerDialogs does.
     * Gives the number of PasswordDialog2 answered.
     */
    static int answerPasswords(Thread thread, String entered, String chosen) throws Exception {
        int[] asked = new int[1];
        for (int i = 0; i < 240 && thread.isAlive(); i++) {
            Thread.sleep(500);
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    if (!window.isShowing())
                        continue;
                    if (window instanceof PasswordDialog2) {
                        ((PasswordDialog2) window).passwordField.setText(entered);
                        asked[0]++;
                        SwingUtilities.invokeLater(((PasswordDialog2) window).okButton::doClick);
                    }
                    else if (window instanceof PasswordDialog) {
                        ((PasswordDialog) window).passwordField.setText(chosen);
                        ((PasswordDialog) window).confirmField.setText(chosen);
                        SwingUtilities.invokeLater(((PasswordDialog) window).okButton::doClick);
                    }
                }
            });
            SwingUtilities.invokeAndWait(StartupWindowTest::answerDialogs);
        }
        assertFalse(thread.isAlive(), "the dialogs did not end");
        return asked[0];
    }

    /** Fills the empty fields of the showing dialogs and presses each dialog's forward button once. */
    static void answerDialogs() {
        for (Window window : Window.getWindows()) {
            if (!(window instanceof Dialog) || !window.isShowing())
                continue;
            fill(window, window instanceof ConnectionWizardDialog);
            for (String text : new String[] {"Finish", "Accept", "OK", "Yes"}) {
                Component button = find(window, text);
                if (button != null) {
                    if (clicked.add(button))
                        SwingUtilities.invokeLater(() -> press(button));
                    break;
                }
            }
        }
    }

    static void press(Component button) {
        if (button instanceof AbstractButton)
            ((AbstractButton) button).doClick();
        else
            button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ((Button) button).getActionCommand()));
    }

    static void fill(Container container, boolean names) {
        for (Component c : container.getComponents()) {
            if (c instanceof JPasswordField) {
                if (c.isShowing() && ((JPasswordField) c).getPassword().length == 0)
                    ((JPasswordField) c).setText("pw1");
            }
            else if (c instanceof JTextField) {
                JTextField field = (JTextField) c;
                if (names && field.isShowing() && field.isEditable() && field.getText().isEmpty())
                    field.setText("Test");
            }
            else if (c instanceof Container)
                fill((Container) c, names);
        }
    }

    /** The wizards use AWT buttons, the other dialogs Swing ones. */
    static Component find(Container container, String text) {
        for (Component c : container.getComponents()) {
            String label = c instanceof AbstractButton ? ((AbstractButton) c).getText() : c instanceof Button ? ((Button) c).getLabel() : null;
            if (label != null && c.isShowing() && c.isEnabled() && text.equals(label.trim()))
                return c;
            if (c instanceof Container) {
                Component found = find((Container) c, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
