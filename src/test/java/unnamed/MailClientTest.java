package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.Test;

class MailClientTest {
    /** The providers list (the mail account page) comes first; the account's send host must still be used. */
    @Test
    void sendHostIsKeptAfterTheProvidersWereListed() {
        MailClient client = new MailClient(null);
        client.listProviders(new Vector(), 1);
        client.configure("pop3", "smtp", "com.sun.mail.pop3.POP3Store", "com.sun.mail.smtp.SMTPTransport",
                "pop.example.test", "smtp.example.test", "user", "secret");
        assertEquals("smtp.example.test", client.session.getProperty("mail.smtp.host"));
        assertEquals("pop.example.test", client.session.getProperty("mail.pop3.host"));
    }
}
