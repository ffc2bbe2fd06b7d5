package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;
import javax.mail.internet.MimeMessage;
import javax.swing.JFrame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The outbox (Mail > Send mail, "Send all"): an item filed there is sent through the account's
 * SMTP server, GreenMail on this machine's port 25 (the program uses the standard ports, POP3 110),
 * and leaves the outbox. Sending shows a progress window, so the test needs a display (CI starts Xvfb).
 */
class OutboxTest {
    @TempDir
    File work;

    GreenMail server;
    DbSession session;

    @BeforeEach
    void start() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
        server = new GreenMail(new ServerSetup[] {new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
                new ServerSetup(110, "127.0.0.1", ServerSetup.PROTOCOL_POP3)});
        server.start();
        server.setUser("ann@localhost", "ann", "secret");
        DbAccess access = DbAccess.create("", DatabaseVendor.hsql);
        session = new DbSession("", DatabaseVendor.hsql, access);
        session.connection = HsqlTestDatabase.open("outbox" + System.nanoTime());
        access.setSession(session);
        AppUtil.settings = access;
        Messages.loadMessages(Locale.US, File.separator, "install");
        AppMain.enabledFlag = false;
        AppMain.tempName = "0100100000";
        AppMain.installDir = "install";
        AppMain.dataDir = work.getPath();
        AppMain.clipboardName = new File(work, "clipboard").getPath();
        new File(AppMain.clipboardName).mkdirs();
        AppMain.userSettings.tempDir = work.getPath();
        AppMain.userSettings.emailAddress = "ann@localhost";
        AppMain.mainFrame = new JFrame();
        Messages.dialogSize = AppMain.mainFrame.getToolkit().getScreenSize();
        AppMain.appContext = new DocumentDesktop(session);
        AppMain.doc4 = new DocumentItem("u", "7", "1", work.getPath(), null, -1, "Inbox", false, -1, true, null, null, session);
        AppMain.currentFolder = new DocumentItem("z", "7", "1", work.getPath(), null, -1, "Outbox", false, -1, true, null, null, session);
        FileStorage account = FileStorage.create(session);
        // as the mail account page stores them (ProfileDialog)
        account.setTarget("ann");
        account.setCategory(PbeCodec.encryptString("secret"));
        account.setComment("com.sun.mail.pop3.POP3Store");
        account.setPath("pop3");
        account.setVersion("com.sun.mail.smtp.SMTPTransport");
        account.setRevision("smtp");
        account.setLabel("localhost");
        account.setSource("localhost");
        UserSession.setUserConfig(account);
    }

    @AfterEach
    void stop() {
        if (server != null) server.stop();
        if (AppMain.mainFrame != null) AppMain.mainFrame.dispose();
        AppMain.mainFrame = null;
        AppMain.currentFolder = null;
    }

    private int outboxCount() throws Exception {
        DocumentItem read = new DocumentItem(AppMain.currentFolder.getKeyValue(), false, AppMain.currentFolder.getLocation(), session);
        read.load(false);
        return ((NodeList) read.content).count;
    }

    /** The names of the files a message carries. */
    private static java.util.List<String> fileNames(MimeMessage message) throws Exception {
        java.util.List<String> names = new java.util.ArrayList<>();
        javax.mail.Multipart parts = (javax.mail.Multipart) message.getContent();
        for (int k = 0; k < parts.getCount(); k++)
            if (parts.getBodyPart(k).getFileName() != null)
                names.add(parts.getBodyPart(k).getFileName());
        return names;
    }

    /** An item of a room that keeps its documents in its own folder goes out with its file and the export. */
    @Test
    void sendAllSendsTheFiledItemWithItsFileAndEmptiesTheOutbox() throws Exception {
        AttributeList to = new AttributeList();
        to.primaryEntry = new PersonName16();
        to.primaryEntry.surname = "bob@localhost";
        File folder = new File(work, "Room");
        folder.mkdir();
        DocumentItem room = new DocumentItem("r", "1", "1", folder.getPath(), null, -1, "Room", false, -1, true, null, null, session);
        File memo = new File(work, "memo1.txt");
        Files.write(memo.toPath(), "Minutes of the day".getBytes("UTF-8"));
        DocumentItem item = room.importFile(memo.getPath(), 0, "1", "1", "Minutes", "", null, "f", null, -1, null);
        server.stop(); // the delivery fails (PUTOUTBOX): the item is filed in the outbox
        assertFalse(AppMain.appContext.forwardItem(item, to, 0));
        assertEquals(1, outboxCount());

        server.start();
        AppMain.appContext.resendOutbox();

        MimeMessage[] sent = server.getReceivedMessages();
        assertEquals(1, sent.length, String.valueOf(AppMain.pendingPath));
        assertEquals("Minutes", sent[0].getSubject());
        assertEquals("bob@localhost", sent[0].getAllRecipients()[0].toString());
        assertTrue(fileNames(sent[0]).containsAll(Arrays.asList("memo1.txt", "sqldesktop.script")), fileNames(sent[0]).toString());
        assertEquals(0, outboxCount());
        assertEquals("Minutes", new DocumentItem(item.getKeyValue(), false, folder.getPath(), session).getDescription());
    }

    /** A received item sent on to Bob fails; Send all goes to Bob alone, and the item keeps its sender. */
    @Test
    void sendAllGoesToTheFailedSendsRecipientsOnly() throws Exception {
        AttributeList from = new AttributeList();
        from.primaryEntry = new PersonName16();
        from.primaryEntry.surname = "carol@localhost";
        from.primaryEntry.timestamp = new java.util.Date(); // the mail's sent date, as MailClient reads it
        DocumentItem item = new DocumentItem("f", "Hello", from, "hello.txt",
                new ByteArrayInputStream("Hello Ann".getBytes("UTF-8")), null, null, AppMain.doc4, session);
        AttributeList to = new AttributeList();
        to.primaryEntry = new PersonName16();
        to.primaryEntry.surname = "bob@localhost";
        to.primaryEntry.timestamp = new java.util.Date(); // as SendMailDialog dates its recipients
        server.stop();
        assertFalse(AppMain.appContext.forwardItem(item, to, 0));

        server.start();
        AppMain.appContext.resendOutbox();
        MimeMessage[] sent = server.getReceivedMessages();
        assertEquals(1, sent.length);
        assertEquals("[bob@localhost]", Arrays.toString(sent[0].getAllRecipients()));
        assertEquals("carol@localhost", item.getMailAttributes(false).primaryEntry.surname);
    }

    /**
     * Mail from the program to one of its users, read in another data folder (Receive quietly), is imported through
     * the database it carries, each item with its own file; the files unpacked in the mail folder are cleared.
     */
    @Test
    void itemsSentToAUserOfTheProgramAreImportedWithTheirFiles() throws Exception {
        AttributeList to = new AttributeList();
        to.primaryEntry = new PersonName16();
        to.primaryEntry.surname = "ann@localhost";
        for (String title : new String[] {"Minutes", "Agenda"}) {
            DocumentItem item = new DocumentItem("f", title, to, title + ".txt",
                    new ByteArrayInputStream((title + " of the day").getBytes("UTF-8")), null, null, AppMain.doc4, session);
            item.setSession(session); // as an edit leaves it: one connection shared by the TELEM rows
            AppMain.refreshItem(item);
        }
        AppMain.appContext.resendOutbox();

        File home = new File(work, "second");
        DbSession second = HsqlTestDatabase.session("second", home);
        AppMain.userSettings.tempDir = home.getPath();
        AppMain.appContext = new DocumentDesktop(second);
        AppMain.doc4 = new DocumentItem("u", "7", "1", home.getPath(), null, -1, "Inbox", false, -1, true, null, null, second);
        MailClient client = new MailClient(second);
        client.configure("pop3", "smtp", "com.sun.mail.pop3.POP3Store", "com.sun.mail.smtp.SMTPTransport", "localhost", "localhost", "ann", "secret");
        assertTrue(client.connect2());
        Vector info = new Vector(), types = new Vector();
        client.fetchMessages(info, types);
        assertEquals(Arrays.asList(5, 5), types);
        AppMain.pendingPath = null;
        client.deleteMessages(info, types);
        assertNull(AppMain.pendingPath); // imported, not read again as a plain mail
        DocumentItem inbox = new DocumentItem(AppMain.doc4.getKeyValue(), false, AppMain.doc4.getLocation(), second);
        inbox.load(false);
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (int k = 0; k < 2; k++) {
            DocumentItem copy = new DocumentItem(((NodeList) inbox.content).getNode(k).getKeyValue(), false, AppMain.doc4.getFullPath(), second);
            titles.add(copy.getDescription());
            assertEquals(copy.getDescription() + " of the day", new String(Files.readAllBytes(new File(copy.resolvePhotoPath()).toPath()), "UTF-8"));
        }
        assertEquals(new java.util.HashSet<>(Arrays.asList("Minutes", "Agenda")), titles);
        assertEquals(Arrays.asList(), Arrays.asList(new File(home, "maildir").list()));
    }
}
