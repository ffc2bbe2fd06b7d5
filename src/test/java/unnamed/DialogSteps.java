package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Fires a menu command of the started program in a thread of its own, as a user would, and
 * answers the dialogs it shows one step after the other; the notices that close themselves after
 * a while are closed at once.
 */
final class DialogSteps {
    private DialogSteps() {
    }

    /** One answer: gives true when the window is the one this step expects, after acting on it. */
    interface Step {
        boolean answer(Window window) throws Exception;
    }

    /**
     * Each quarter second the next step is offered the dialogs that showed already a quarter
     * second before (not one still opening), until the command ends. Asserts that it ended, with
     * every step taken; the end of the program (a SecurityException from System.exit) counts.
     */
    static void command(JFrame main, String command, Step... steps) throws Exception {
        command((ActionListener) main, command, steps);
    }

    /** The same for a command of another listener, such as the desktop's own buttons. */
    static void command(ActionListener target, String command, Step... steps) throws Exception {
        act(() -> target.actionPerformed(new ActionEvent(target, ActionEvent.ACTION_PERFORMED, command)), steps);
    }

    /** The same for another action of the program, such as an icon of the desktop. */
    static void act(Runnable action, Step... steps) throws Exception {
        Throwable[] failed = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                action.run();
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        thread.setDaemon(true);
        thread.start();
        int[] taken = new int[1];
        Set<Window> seen = new HashSet<>();
        for (int i = 0; i < 240 && thread.isAlive(); i++) {
            Thread.sleep(250);
            SwingUtilities.invokeAndWait(() -> {
                Set<Window> before = new HashSet<>(seen);
                seen.clear();
                for (Window window : Window.getWindows()) {
                    if (!window.isShowing() || window instanceof JFrame)
                        continue;
                    seen.add(window);
                    if (window instanceof MessageDialog3 && ((MessageDialog3) window).okButton.isShowing())
                        click(((MessageDialog3) window).okButton);
                }
                for (Window window : seen)
                    try {
                        if (before.contains(window) && taken[0] < steps.length && steps[taken[0]].answer(window)) {
                            taken[0]++;
                            return;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
            });
        }
        List<String> showing = new ArrayList<>();
        for (Window window : seen)
            showing.add(window.getClass().getSimpleName() + (window instanceof MessageDialog ? " " + ((MessageDialog) window).textArea.getText() : ""));
        assertFalse(thread.isAlive(), "the command did not end after " + taken[0] + " steps; showing " + showing);
        if (failed[0] != null && !(failed[0] instanceof SecurityException))
            fail(failed[0]);
        assertEquals(steps.length, taken[0], "steps taken; showing " + showing);
    }

    /** Answers the next message box with its button number (1 the first), keeping its text in shown. */
    static Step message(int button, List<String> shown) {
        return window -> {
            if (!(window instanceof MessageDialog))
                return false;
            shown.add(((MessageDialog) window).textArea.getText());
            return click((AbstractButton) ((MessageDialog) window).buttonPanel.getComponent(button - 1));
        };
    }

    /** Answers the next item dialog with OK. */
    static final Step itemDialogOk = window -> window instanceof ItemDialog
        && click((AbstractButton) StartupWindowTest.find((Container) window, Messages.messages.getMessage("OK")));

    /** Chooses the file in the next window that holds a file chooser, and approves it. */
    static Step choose(File file) {
        return window -> {
            JFileChooser chooser = chooser((Container) window);
            if (chooser == null)
                return false;
            chooser.setSelectedFile(file);
            SwingUtilities.invokeLater(chooser::approveSelection);
            return true;
        };
    }

    private static JFileChooser chooser(Container container) {
        for (Component c : container.getComponents()) {
            JFileChooser found = c instanceof JFileChooser ? (JFileChooser) c : c instanceof Container ? chooser((Container) c) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** Presses the button once the current step has returned; gives true. */
    static boolean click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
        return true;
    }

    /** The pages the stand-in browser was asked to open, in the file that pom.xml names in BROWSER_LOG. */
    static List<String> browserPages() throws Exception {
        File log = new File(System.getenv("BROWSER_LOG"));
        return log.exists() ? Files.readAllLines(log.toPath()) : new ArrayList<>();
    }
}
