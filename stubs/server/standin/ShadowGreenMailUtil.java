// Part of the mail stand-in: GreenMail runs in the app's JVM, where the app has made JavaMail's
// shared default session with its own authenticator, so GreenMail's own use of that default
// session is refused ("Access to default session denied"). Here GreenMail parses each received
// message with a session of its own, as it would in a process of its own.
// Registered for every run in src/test/resources/robolectric.properties.
package standin;

import com.icegreen.greenmail.util.GreenMailUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

@Implements(GreenMailUtil.class)
public class ShadowGreenMailUtil {

    @Implementation
    protected static MimeMessage newMimeMessage(InputStream inputStream) {
        Properties props = new Properties();
        props.setProperty("mail.mime.allowutf8", System.getProperty("mail.mime.allowutf8", "true"));
        try {
            return new MimeMessage(Session.getInstance(props), inputStream);
        } catch (MessagingException e) {
            throw new IllegalStateException("Can not generate mime message", e);
        }
    }
}
