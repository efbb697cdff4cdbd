// Stand-in for the mail servers the app talks to (SMTPS, IMAPS and POP3S on 127.0.0.1):
// GreenMail with its own self-signed certificate, plain, in memory.
package standin;

import com.icegreen.greenmail.imap.AuthorizationException;
import com.icegreen.greenmail.store.FolderException;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

public class MailServer {

    private final GreenMail greenMail;

    public MailServer() { this(465, 993, 995); }

    public MailServer(int smtps, int imaps, int pop3s) {
        greenMail = new GreenMail(new ServerSetup[] {
                new ServerSetup(smtps, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS),
                new ServerSetup(imaps, "127.0.0.1", ServerSetup.PROTOCOL_IMAPS),
                new ServerSetup(pop3s, "127.0.0.1", ServerSetup.PROTOCOL_POP3S)});
    }

    public void start() { greenMail.start(); }

    public void stop() { greenMail.stop(); }

    // The login is the full address, as the app's SMTP and IMAP logins are. Each mailbox also
    // gets the spam folder that the app's IMAP reader opens.
    public void createUser(String address, String password) {
        GreenMailUser user = greenMail.setUser(address, address, password);
        try {
            greenMail.getManagers().getImapHostManager().createMailbox(user, "Spam");
        } catch (FolderException | AuthorizationException e) {
            throw new IllegalStateException(e);
        }
    }

    public MimeMessage[] messages() { return greenMail.getReceivedMessages(); }

    public GreenMail greenMail() { return greenMail; }
}
