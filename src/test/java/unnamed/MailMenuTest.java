/*
 * Drives the Mail menu and the desktop's Send button of one program started once for the class, in
 * the order that @Order gives. start runs StartupWindowTest's startup on a static home folder and
 * starts a GreenMail SMTP server on port 25. Each test runs a menu command through
 * DialogSteps.command with a list of steps; each step takes a window and returns false when the
 * window is not the one it handles. The results are read from the database through AdminMenuTest,
 * from GreenMail's received messages or from files. The database and the static AppMain state
 * carry over from test to test, so the order matters.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.mail.Multipart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Mail menu and the desktop's Send button of the program started on a new data folder (as
 * StartupWindowTest starts it); the mail goes to GreenMail on this machine's SMTP port 25, the
 * program's own, which needs root.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MailMenuTest {
    /**
     * Static, so the data folder and the program started in it are shared by every test of the
     * class.
     */
    @TempDir
    static File home;
    /**
     * A new folder for each test, for folders, exports and their files.
     */
    @TempDir
    File work;
    static JFrame main;
    static GreenMail server;

    @BeforeAll
    static void start() throws Exception {
        // Set before StartupWindowTest's own test runs, which starts the program there and sets
        // its main field.
        StartupWindowTest.home = home;
        new StartupWindowTest().newDataFolderReachesMainWindow();
        main = StartupWindowTest.main;
        server = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        server.start();
    }

    @AfterAll
    static void stop() {
        // start can fail before the server is made, leaving server null.
        if (server != null) server.stop();
    }

    static String userConfig(String column) throws Exception {
        // The column name is pasted into the SQL text, so only names written in these tests may go
        // in; the row is the current user's, by the trimmed region name.
        return AdminMenuTest.query("SELECT " + column + " FROM USERCONFIG WHERE NAME = ?", UserSession.getUserConfig().getRegion().trim());
    }

    /** Bob, picked from the phonebook on the mail dialog. */
    static final DialogSteps.Step bobFromPhonebook = w -> {
        // Any other window is left to the other steps.
        if (!(w instanceof PhonebookDialog))
            return false;
        PhonebookDialog book = (PhonebookDialog) w;
        // Opens the tab of letter B; row 0 is then the first name under B.
        book.letterTabs.setSelectedIndex(book.alphabet.indexOf("B"));
        book.table.setRowSelectionInterval(0, 0);
        // click reports whether the select button was pressed.
        return DialogSteps.click(book.selectButton);
    };

    /** A folder of the desktop holding one document with its file. */
    DocumentItem folder(String title) throws Exception {
        // A new folder item in the work folder, using the desktop's database session.
        DocumentItem folder = new DocumentItem("g", "7", "1", work.getPath(), null, -1, title, false, -1, true, null, null, AdminMenuTest.session());
        // The same memo file in home is rewritten by every call, with the same text.
        File memo = new File(home, "memo.txt");
        Files.write(memo.toPath(), "Minutes of the day".getBytes("UTF-8"));
        // The memo becomes the folder's one document, titled "Minutes".
        folder.importFile(memo.getPath(), 0, "7", "1", "Minutes", "", null, "f", null, -1, null);
        // Loading fills content, which callers push onto the desktop or export.
        folder.load(false);
        return folder;
    }

    /** Mail > Mail account: a missing password is refused; the account is kept, and the missing own address asked for. */
    @Test
    @Order(1)
    void mailAccountIsKeptAndAnEmptyFieldRefused() throws Exception {
        // The message texts in the order they were shown.
        List<String> shown = new ArrayList<>();
        DialogSteps.Step account = w -> {
            if (!(w instanceof ProfileDialog))
                return false;
            ProfileDialog dialog = (ProfileDialog) w;
            dialog.mailUserField.setText("ann");
            // The first pass leaves the password blank, the second, after one message has been
            // shown, enters it.
            dialog.passwordField.setText(shown.isEmpty() ? "" : "secret");
            dialog.storeUserField.setText("localhost");
            dialog.transportUserField.setText("localhost");
            // Pressed later on the event thread, so this step returns before the wizard's finish
            // runs.
            SwingUtilities.invokeLater(() -> StartupWindowTest.press(dialog.wizard.finishButton));
            return true;
        };
        // Steps in order: the account with no password, the missing-field message, the account
        // again with the password, the missing-address message, then the user's address filled in.
        DialogSteps.command(main, "mac", account, DialogSteps.message(1, shown), account, DialogSteps.message(1, shown), w -> {
            if (!(w instanceof AddEditDialog))
                return false;
            ((AddEditDialog) w).emailField.setText("ann@localhost");
            return DialogSteps.click(((AddEditDialog) w).okButton);
        });
        // The missing-field message names the password field; the missing address is asked for
        // once the account is kept.
        assertEquals(List.of(Messages.messages.getFormattedMessage("MISFIELD", Messages.messages.getString("PASSWORD")),
            Messages.messages.getMessage("MISSEMAILAD")), shown);
        assertEquals("ann", userConfig("MAILUSERID").trim());
        // The password is stored encrypted and is read back through PbeCodec.
        assertEquals("secret", PbeCodec.decryptString(userConfig("MAILPSW").trim()));
        assertEquals("localhost", userConfig("MAILTRANSSER").trim());
    }

    /** Mail > List mailboxes: the user's mailbox is listed, and gone once removed. */
    @Test
    @Order(2)
    void mailboxIsListedAndRemoved() throws Exception {
        DocumentItem box = folder("Team box");
        // The mailbox row ties the folder's key to this user's server and user names, so the list
        // finds it.
        AdminMenuTest.update("INSERT INTO ADMBOX (ELEMKEY, NAME, FIRSTNAME, TYPE, TITLE) VALUES (?, ?, ?, 'g', 'Team')",
            box.getKeyValue(), AppMain.userSettings.serverName, AppMain.userSettings.userName);
        List<String> listed = new ArrayList<>();
        DialogSteps.command(main, "lmbox", w -> {
            if (!(w instanceof ResultListDialog))
                return false;
            ResultListDialog list = (ResultListDialog) w;
            // Each row's suffix is its mailbox key.
            for (Object row : list.items)
                listed.add(((AbstractRecord2) row).getSuffix());
            // With the first row selected, detailsButton is clicked, and the list size taken
            // afterwards shows whether the row is gone.
            list.table.setRowSelectionInterval(0, 0);
            list.detailsButton.doClick();
            listed.add(String.valueOf(list.items.size()));
            return DialogSteps.click(list.closeButton);
        });
        // First the key listed, then the count of rows left.
        assertEquals(List.of(box.getKeyValue(), "0"), listed);
        // The ADMBOX row is gone from the database too.
        assertEquals("0", AdminMenuTest.query("SELECT COUNT(*) FROM ADMBOX WHERE ELEMKEY = ?", box.getKeyValue()));
    }

    /** The desktop's Send button: the folder shown goes to the mail server with its document's file. */
    @Test
    @Order(3)
    void sendButtonMailsTheItemShownWithItsFile() throws Exception {
        ProductBase bob = ProductBase.create(AdminMenuTest.session());
        bob.setDriverClass("BOB");
        bob.setSchema("BROWN");
        // The label is the address that the phonebook entry under B gives to the mail.
        bob.setLabel("bob@localhost");
        bob.insert();
        DocumentItem folder = folder("Weekly");
        // pushHistory runs on the event thread and makes the folder the one shown.
        SwingUtilities.invokeAndWait(() -> AppMain.appContext.pushHistory((NodeList) folder.content));
        // Steps: the item dialog's OK, the phonebook button, Bob picked, then Send.
        DialogSteps.command(AppMain.appContext, "email", DialogSteps.itemDialogOk,
            w -> w instanceof SendMailDialog && DialogSteps.click(((SendMailDialog) w).toPhoneBookButton), bobFromPhonebook,
            w -> w instanceof SendMailDialog && DialogSteps.click(((SendMailDialog) w).sendButton));
        // GreenMail holds every mail received on port 25 since start.
        MimeMessage[] sent = server.getReceivedMessages();
        assertEquals(1, sent.length);
        assertEquals("Weekly", sent[0].getSubject());
        assertEquals("bob@localhost", ((InternetAddress) sent[0].getAllRecipients()[0]).getAddress());
        Multipart parts = (Multipart) sent[0].getContent();
        List<String> files = new ArrayList<>();
        // Only the parts whose file name starts with memo count; the stored copy may carry a
        // different name.
        for (int k = 0; k < parts.getCount(); k++)
            if (parts.getBodyPart(k).getFileName() != null && parts.getBodyPart(k).getFileName().startsWith("memo"))
                files.add(new String(parts.getBodyPart(k).getInputStream().readAllBytes(), "UTF-8"));
        // the document's file, under the name of its copy out of the database
        assertEquals(List.of("Minutes of the day"), files);
    }

    /** Mail > Import mail: an exported item folder becomes an inbox item with its file. */
    @Test
    @Order(4)
    void importedMailFolderBecomesAnItemWithItsFile() throws Exception {
        File export = new File(work, "export");
        // The folder's first child item, read again by key, is exported with its file into export.
        new DocumentItem(folder("Imported").getHierarchyAt(0), false, work.getPath(), AdminMenuTest.session()).exportFiles(export.getPath());
        // The chooser gets the export folder.
        DialogSteps.command(main, "ipm", DialogSteps.choose(export));
        // The inbox is read again from the database, not from doc4's cached content.
        DocumentItem inbox = new DocumentItem(AppMain.doc4.getKeyValue(), false, null, AdminMenuTest.session());
        inbox.load(false);
        // Read again with the inbox's full path, so resolvePhotoPath finds the imported file.
        DocumentItem item = new DocumentItem(((NodeList) inbox.content).getNode(0).getKeyValue(), false, AppMain.doc4.getFullPath(), AdminMenuTest.session());
        assertEquals("Minutes", item.getDescription());
        assertEquals("Minutes of the day", new String(Files.readAllBytes(new File(item.resolvePhotoPath()).toPath()), "UTF-8"));
    }

    /**
     * The Out-box tool dropped on the folder shown: the mail composed is a mail text ("d"), which has
     * no stored file; opened from the folder, it shows its dialog.
     */
    @Test
    @Order(5)
    void composedMailOpensAgainOnItsDialog() throws Exception {
        DocumentItem folder = folder("Composed");
        // The new folder becomes the one the desktop shows.
        SwingUtilities.invokeAndWait(() -> AppMain.appContext.pushHistory((NodeList) folder.content));
        DialogSteps.act(() -> {
                // The two desktop commands run one after the other inside act, before the steps
                // answer the windows they open.
                AppMain.appContext.parseCommand("z 0");
                AppMain.appContext.executeCommand("V 0 1");
            },
            w -> {
                if (!(w instanceof SendMailDialog))
                    return false;
                ((SendMailDialog) w).subjectField.setText("Memo D53");
                return DialogSteps.click(((SendMailDialog) w).toPhoneBookButton);
            }, bobFromPhonebook,
            w -> w instanceof SendMailDialog && DialogSteps.click(((SendMailDialog) w).sendButton), DialogSteps.itemDialogOk);
        // The row on the desktop that holds the composed mail.
        int row = MainMenuTest.shown().indexOf("Memo D53");
        // Opening that row must bring up a dialog that the item dialog's OK step answers.
        DialogSteps.act(() -> AppMain.appContext.listView.performAction(row, 0, false), DialogSteps.itemDialogOk);
    }
}
