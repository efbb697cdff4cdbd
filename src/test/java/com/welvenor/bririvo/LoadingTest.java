/*
 * Runs the mail loading page under Robolectric from a logged-in state written directly into the
 * database and preferences. One test puts a game request mail in the mailbox and checks that the
 * page stores the game, removes the mail, uploads a record and moves on to the game list; the
 * other registers the account under another device code and checks that the page returns to login
 * and undoes the login state.
 */
package com.welvenor.bririvo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.LayOut.EmailGo_LoadingMailPage;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.LayOut.EmailGo_MainLoginPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoadingTest {

    @Test
    public void gameMailInTheMailboxIsReadIntoTheDatabase() throws Exception {
        AppDriver driver = new AppDriver();
        // Registered under this device's own code, unlike the second test, so the page goes on to
        // read mail.
        Members.register(driver.app, "Loader1", "loader1", "secret1", Members.device(driver.app));
        loggedIn(driver, "Loader1", "loader1", "secret1");
        MimeMessage mail = new MimeMessage(Session.getInstance(new Properties()));
        mail.setFrom(new InternetAddress("sender1@gameserver.example"));
        mail.setRecipient(Message.RecipientType.TO, new InternetAddress("loader1@gameserver.example"));
        mail.setSubject("[OneMove 7_PNE]");
        mail.setText("@COA [1]\n@STM [2026-01-02 03:04:05]\n@REQ [Sender1 -18 0 0 6.5 0 0 BD4]");
        mail.setSentDate(new Date());
        // Delivered straight into the mailbox on the GreenMail server, with no SMTP step.
        driver.standIns.mail().greenMail().getUserManager().getUserByEmail("loader1@gameserver.example").deliver(mail);
        // Checked before the page runs, so the zero count at the end shows the page deleted this
        // mail.
        assertEquals(1, driver.standIns.mail().greenMail().getReceivedMessagesForDomain("loader1@gameserver.example").length);

        driver.start(new Intent(driver.app, EmailGo_LoadingMailPage.class));
        assertEquals(EmailGo_MainGameListPage.class.getName(), Members.startedIntent(driver, 20000).getComponent().getClassName());
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        Cursor game = db.getAllColumnsPlayerList();
        assertEquals(1, game.getCount());
        // The nickname comes from the first word of the @REQ line and 7_PNE from the bracketed
        // subject.
        assertEquals("Sender1", game.getString(game.getColumnIndex("by_name")));
        assertEquals("7_PNE", game.getString(game.getColumnIndex("agame_index")));
        assertEquals(2, game.getInt(game.getColumnIndex("status")));
        game.close();
        db.close();
        assertEquals(0, driver.standIns.mail().greenMail().getReceivedMessagesForDomain("loader1@gameserver.example").length);
        // After the load the game server reports 200 stones for the member, matching row 1, and
        // holds one game record.
        assertEquals(200, driver.standIns.game().member("Loader1").stones);
        assertEquals(1, driver.standIns.game().records("Loader1").size());
    }

    @Test
    public void accountOfAnotherDeviceGoesBackToLoginWithRowOneCleared() throws Exception {
        AppDriver driver = new AppDriver();
        Members.register(driver.app, "Loader2", "loader2", "secret2", "0123456789abcdef");
        loggedIn(driver, "Loader2", "loader2", "secret2");
        driver.start(new Intent(driver.app, EmailGo_LoadingMailPage.class));
        assertEquals(EmailGo_MainLoginPage.class.getName(), Members.startedIntent(driver, 2000).getComponent().getClassName());
        // getBoolean defaults to true, so this passes only if the page wrote false, not merely
        // removed the key.
        assertEquals("", Members.row1(driver.app, "my_email"));
        assertFalse(driver.app.getSharedPreferences("app_is_login_Sp", Context.MODE_PRIVATE).getBoolean("isLogin", true));
    }

    // Row 1 and the login flag as a log-in leaves them, with 200 stones on this device.
    private static void loggedIn(AppDriver driver, String nickname, String id, String password) {
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        db.insertColumnMyData(1, nickname, "-18", "0", "1", "0", id + Members.DOMAIN, password, "imap.mailhost.example",
                0, 200, 0, 0, 0, 0, 0, 0, "", 0, "");
        db.close();
        // commit writes synchronously, so the flag is stored before the page starts.
        driver.app.getSharedPreferences("app_is_login_Sp", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true).commit();
    }
}
