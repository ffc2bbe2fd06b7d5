/*
 * Runs MailClient's receive, send and connect jobs against a GreenMail server started for each
 * test, with the mail items stored in a new HSQL database session. start points the static
 * AppMain.doc4 at an inbox folder item, so received mail is filed there; inbox rereads that folder
 * by its key from the database. A receiving test delivers a MimeMessage to ann, connects through
 * POP3, lists the messages with fetchMessages, marks the first row 3 and calls deleteMessages,
 * then checks the stored item and the server's mailbox. Static AppMain fields set by one test stay
 * set for the next.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Vector;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mail jobs through MailClient against GreenMail (SMTP 3025, POP3 3110, IMAP 3143 on this
 * machine), with the items kept in an in-memory HSQL database.
 */
class MailClientTest {
    /**
     * New for each test; it is the temp folder, the inbox folder's location and the home of the
     * database files.
     */
    @TempDir
    File work;

    /**
     * The three fields are replaced by start before each test.
     */
    GreenMail server;
    GreenMailUser ann;
    DbSession session;

    @BeforeEach
    void start() throws Exception {
        // SMTP, POP3 and IMAP together; ann's mailbox is shared by all three.
        server = new GreenMail(ServerSetupTest.SMTP_POP3_IMAP);
        server.start();
        // The user exists only after the server is started, and it is lost when the server stops.
        ann = server.setUser("ann@localhost", "ann", "secret");
        // The session must exist before doc4, whose constructor takes it.
        session = HsqlTestDatabase.session("mail", work);
        AppMain.userSettings.tempDir = work.getPath();
        // The folder item that received mail is filed under; inbox and the tests find it again
        // through its key and paths.
        AppMain.doc4 = new DocumentItem("u", "7", "1", work.getPath(), null, -1, "Inbox", false, -1, true, null, null, session);
    }

    @AfterEach
    void stop() {
        // Stopping after each test frees the ports for the next start.
        server.stop();
    }

    private MailClient client(String protocol, int port, String password) {
        MailClient client = new MailClient(session);
        // The port is set before configure, which builds the mail session.
        client.port = port;
        // POP3 gets the POP3 store class and every other protocol the IMAP store; the send side is
        // always SMTP on localhost, and the user is always ann.
        client.configure(protocol, "smtp", "pop3".equals(protocol) ? "com.sun.mail.pop3.POP3Store" : "com.sun.mail.imap.IMAPStore",
                "com.sun.mail.smtp.SMTPTransport", "localhost", "localhost", "ann", password);
        return client;
    }

    private NodeList inbox() throws Exception {
        // A new item made from doc4's key, so its content comes from the database and not from the
        // cached doc4.
        DocumentItem read = new DocumentItem(AppMain.doc4.getKeyValue(), false, AppMain.doc4.getLocation(), session);
        // load(false) fills content with the folder's children as a NodeList.
        read.load(false);
        return (NodeList) read.content;
    }

    /** A mail with an attachment and no Date header, received with the list's "retrieve and delete" state. */
    @Test
    void receivedMailBecomesAnInboxItemWithItsSenderAndAttachmentAndLeavesTheServer() throws Exception {
        MimeMessage mail = new MimeMessage(Session.getInstance(new java.util.Properties()));
        mail.setFrom(new InternetAddress("bob@localhost", "Bob Jones"));
        mail.setRecipient(Message.RecipientType.TO, new InternetAddress("ann@localhost"));
        mail.setRecipient(Message.RecipientType.CC, new InternetAddress("dan@localhost"));
        mail.setSubject("Hello Ann");
        MimeMultipart parts = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        text.setText("Body text", "UTF-8");
        MimeBodyPart file = new MimeBodyPart();
        file.setText("attached file content", "UTF-8");
        file.setFileName("notes.txt");
        file.setDisposition(MimeBodyPart.ATTACHMENT);
        parts.addBodyPart(text);
        parts.addBodyPart(file);
        mail.setContent(parts);
        mail.saveChanges();
        // Removed last, after saveChanges, so the mail reaches the server with no Date header.
        mail.removeHeader("Date");
        ann.deliver(mail);

        MailClient client = client("pop3", 3110, "secret");
        // connect2 reports success with true.
        assertTrue(client.connect2());
        Vector info = new Vector(), types = new Vector();
        // Fills info and types with one element for each message on the server.
        client.fetchMessages(info, types);
        assertEquals(1, info.size());
        // Replaces the first row's choice with 3, the state deleteMessages acts on.
        types.setElementAt(Integer.valueOf(3), 0);
        client.deleteMessages(info, types);

        NodeList items = inbox();
        // One item per received mail, under the inbox.
        assertEquals(1, items.count);
        DocumentItem item = items.getNode(0);
        assertEquals("Hello Ann", item.getDescription());
        // Reread with the inbox's full path, so resolvePhotoPath finds the stored file under the
        // inbox folder.
        DocumentItem read = new DocumentItem(item.getKeyValue(), false, AppMain.doc4.getFullPath(), session);
        // The attachment's content becomes the item's stored file, byte for byte.
        assertEquals("attached file content", new String(Files.readAllBytes(new File(read.resolvePhotoPath()).toPath()), "UTF-8"));
        // The sender's address, not the display name, is kept as the surname of the primary entry.
        assertEquals("bob@localhost", read.getMailAttributes(false).primaryEntry.surname);
        // neither the sender nor the Cc is taken for a recipient that a failed send left (Send all)
        assertEquals(0, read.getMailAttributes(true).getCount());
        assertNull(read.getMailAttributes(true).primaryEntry);
        // GreenMail keeps the POP3 mailbox in its IMAP host manager, so this count shows
        // deleteMessages removed the mail from the server.
        assertEquals(0, server.getManagers().getImapHostManager().getInbox(ann).getMessageCount());
    }

    /**
     * The receive steps of the first test without its count check; only the connection is
     * asserted.
     */
    private void receiveAndDelete() {
        MailClient client = client("pop3", 3110, "secret");
        assertTrue(client.connect2());
        Vector info = new Vector(), types = new Vector();
        client.fetchMessages(info, types);
        types.setElementAt(Integer.valueOf(3), 0);
        client.deleteMessages(info, types);
    }

    /** A UTF-8 text sent base64 is stored as sent, and a Q-encoded word glued to "Re:" is decoded for the title. */
    @Test
    void anEncodedTextAndSubjectAreReceivedAsSent() throws Exception {
        MimeMessage mail = new MimeMessage(Session.getInstance(new java.util.Properties()));
        mail.setFrom(new InternetAddress("bob@localhost"));
        // Set as a raw header so that "Re:" touches the encoded word with no space between them.
        mail.setHeader("Subject", "Re:=?ISO-8859-1?Q?=C9t=E9?=");
        mail.setText("\u041f\u0440\u0438\u0432\u0435\u0442, \u043c\u0438\u0440", "UTF-8");
        mail.saveChanges();
        ann.deliver(mail);

        receiveAndDelete();
        DocumentItem item = inbox().getNode(0);
        // loadText(true) reads the stored text back.
        assertEquals("\u041f\u0440\u0438\u0432\u0435\u0442, \u043c\u0438\u0440", item.loadText(true));
        assertEquals("Re:\u00c9t\u00e9", item.getDescription());
    }

    /** A body in a charset Java cannot read (UTF-7) with one attachment makes no item, so the mail stays on the server. */
    @Test
    void aMailWhoseItemCannotBeMadeStaysOnTheServer() throws Exception {
        // A static flag, so it stays false for the tests that run after this one.
        AppMain.enabledFlag = false;
        // Built from raw bytes so that the UTF-7 charset label and the multipart layout reach the
        // server exactly as written.
        ann.deliver(new MimeMessage(Session.getInstance(new java.util.Properties()), new java.io.ByteArrayInputStream((
                "From: bob@localhost\r\nSubject: Old mail\r\nMIME-Version: 1.0\r\n"
                + "Content-Type: multipart/mixed; boundary=b\r\n\r\n"
                + "--b\r\nContent-Type: text/plain; charset=UTF-7\r\n\r\nHi +AMk-\r\n"
                + "--b\r\nContent-Type: text/plain\r\nContent-Disposition: attachment; filename=notes.txt\r\n\r\nnotes\r\n"
                + "--b--\r\n").getBytes("US-ASCII"))));

        receiveAndDelete();
        // The one message is still on the server after the delete step, since no item was made
        // from it.
        assertEquals(1, server.getManagers().getImapHostManager().getInbox(ann).getMessageCount());
    }

    /** An item's text and file sent to the account's own address come back as an inbox item. */
    @Test
    void aSentItemWithItsFileComesBackIntoTheInbox() throws Exception {
        // The account's own address, so the mail sent comes back to ann's mailbox.
        AppMain.userSettings.emailAddress = "ann@localhost";
        File note = new File(work, "note.txt");
        Files.write(note.toPath(), "note content".getBytes("UTF-8"));
        AttributeList recipients = new AttributeList();
        recipients.primaryEntry = new PersonName16();
        // As in the first test, the surname field holds the address.
        recipients.primaryEntry.surname = "ann@localhost";
        MailClient sender = client("pop3", 3110, "secret");
        // Pointed at GreenMail's SMTP port after configure; the POP3 client also does the sending.
        sender.session.getProperties().put("mail.smtp.port", "3025");
        Message message = sender.buildMessage("Minutes", "f", recipients);
        assertNotNull(message);
        // The text part is made first from null; addFilePart adds the note to what it returns, and
        // the result goes to sendMessage.
        assertTrue(sender.sendMessage(message, sender.addFilePart(sender.addTextPart(null, "Minutes of the day"), note.getPath()), true));
        // The time the mail was sent is copied onto the recipient entry.
        assertEquals(sender.sentDate, recipients.primaryEntry.timestamp);

        // A second client, so the receive starts from a new connection.
        MailClient receiver = client("pop3", 3110, "secret");
        assertTrue(receiver.connect2());
        Vector info = new Vector(), types = new Vector();
        receiver.fetchMessages(info, types);
        assertEquals(1, info.size());
        types.setElementAt(Integer.valueOf(3), 0);
        receiver.deleteMessages(info, types);
        // Reread with the inbox's full path so resolvePhotoPath points into the inbox folder.
        DocumentItem item = new DocumentItem(inbox().getNode(0).getKeyValue(), false, AppMain.doc4.getFullPath(), session);
        assertEquals("Minutes", item.getDescription());
        // The sent file comes back as the item's stored file.
        assertEquals("note content", new String(Files.readAllBytes(new File(item.resolvePhotoPath()).toPath()), "UTF-8"));
    }

    /** The list names each message after its own sender: Reply-To stands in for a missing From. */
    @Test
    void aMessageWithOnlyReplyToIsListedUnderThatName() throws Exception {
        MimeMessage first = new MimeMessage(Session.getInstance(new java.util.Properties()));
        first.setFrom(new InternetAddress("bob@localhost", "Bob Jones"));
        first.setText("one");
        first.saveChanges();
        ann.deliver(first);
        MimeMessage second = new MimeMessage(Session.getInstance(new java.util.Properties()));
        // This message has no From header, only Reply-To.
        second.setReplyTo(new InternetAddress[] {new InternetAddress("carol@localhost", "Carol White")});
        second.setText("two");
        second.saveChanges();
        ann.deliver(second);

        MailClient client = client("pop3", 3110, "secret");
        assertTrue(client.connect2());
        Vector info = new Vector(), types = new Vector();
        client.fetchMessages(info, types);
        // The store is closed without deleting, so both messages stay on the server.
        client.closeStore();
        // Element 1 is the second message delivered; secondValue holds the Reply-To address.
        assertEquals("carol@localhost", ((RecordValues) info.elementAt(1)).secondValue);
        // firstValue carries the display name.
        assertTrue(((RecordValues) info.elementAt(1)).firstValue.contains("White"));
    }

    @Test
    void aWrongPasswordIsReported() {
        AppMain.enabledFlag = false;
        // Cleared first, so the assertion below shows that the failed connect set it.
        AppMain.pendingPath = null;
        // The IMAP login with a wrong password fails, and connect2 returns false.
        assertFalse(client("imap", 3143, "wrong").connect2());
        assertNotNull(AppMain.pendingPath);
    }

    /** The providers list (the mail account page) comes first; the account's send host must still be used. */
    @Test
    void sendHostIsKeptAfterTheProvidersWereListed() {
        // No database session is needed to list providers or to configure.
        MailClient client = new MailClient(null);
        // listProviders runs before configure, as on the account page.
        client.listProviders(new Vector(), 1);
        client.configure("pop3", "smtp", "com.sun.mail.pop3.POP3Store", "com.sun.mail.smtp.SMTPTransport",
                "pop.example.test", "smtp.example.test", "user", "secret");
        // The send host passed to configure wins over anything listing the providers set.
        assertEquals("smtp.example.test", client.session.getProperty("mail.smtp.host"));
        assertEquals("pop.example.test", client.session.getProperty("mail.pop3.host"));
    }

    /** A mail file record (MailFile6): saving stores its row, and closing reads the row back before deleting it. */
    @Test
    void aMailFileIsStoredAndThenDeleted() throws Exception {
        AppMain.enabledFlag = false;
        // Made with a folder path, the record's row is saved.
        MailFile6 file = new MailFile6("0100100009", "1", work.getPath(), session);
        // Only an address is set on the record's mailFile before the editable check.
        file.mailFile.setAddress("note.txt");
        assertTrue(file.isEditable());
        // A second instance by the same key, without path, is closed; that reads the row back and
        // deletes it.
        new MailFile6("0100100009", null, null, session).close();
        // next() is false when the MAILFILE table has no row left.
        assertFalse(session.getConnection().createStatement().executeQuery("SELECT 1 FROM MAILFILE").next());
    }
}
