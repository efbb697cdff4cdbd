package com.welvenor.bririvo;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.LayOut.EmailGo_LoadingMailPage;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.Util.BadgeTabWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainGameListTest {

    static final String DOMAIN = "@gameserver.example";

    // The member, its mailbox, its device and DB row 1 as log-in leaves them.
    static void login(AppDriver driver, String nick, int stones) {
        driver.standIns.game().addMember(nick, "pw" + nick, nick + DOMAIN, "-18").deviceCode =
                Settings.Secure.getString(driver.app.getContentResolver(), Settings.Secure.ANDROID_ID);
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        db.insertColumnMyData(1, nick, "-18", "0", "1", "82", nick + DOMAIN, "pw" + nick, "imap.mailhost.example",
                0, stones, 0, 0, 0, 0, 0, 0, "", 0, "");
        db.close();
    }

    // A game request as the opponent's send screen mails it.
    static void request(AppDriver driver, String from, String to, int id) throws Exception {
        driver.standIns.game().addMember(from, "pw" + from, from + DOMAIN, "-18");
        MimeMessage m = new MimeMessage(Session.getInstance(new Properties()));
        m.setFrom(new InternetAddress(from + DOMAIN));
        m.setRecipients(Message.RecipientType.TO, to + DOMAIN);
        m.setSubject("[OneMove " + id + "_PNE]");
        m.setSentDate(new Date());
        m.setText("@COA [1]\n@STM [2026-01-02 10:00:00]\n@REQ [" + from + " -18 0 82 6.5 0 0 BD4]");
        driver.standIns.mail().greenMail().getUserManager().getUserByEmail(to + DOMAIN).deliver(m);
    }

    static EmailGo_MainGameListPage fromLoading(AppDriver driver) {
        driver.start(new Intent(driver.app, EmailGo_LoadingMailPage.class));
        EmailGo_MainGameListPage page = driver.waitFor(EmailGo_MainGameListPage.class, 30000);
        driver.run(1000);
        return page;
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? AppDriver.describe(dialog.getOwnerActivity()) : "";
    }

    @Test
    public void listShowsReceivedGameWithBadgeStonesItsDialogAndTheExitDialog() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "lista", 15);
        request(driver, "listaopp", "lista", 3);
        EmailGo_MainGameListPage page = fromLoading(driver);
        assertNotNull(page);
        String screen = AppDriver.describe(page);
        assertTrue(screen, screen.contains("\"listaopp\"") && screen.contains("\"Your turn\"") && screen.contains("\"15 stones\""));
        assertEquals(1, ((BadgeTabWidget) page.findViewById(android.R.id.tabs)).getBadgeNumAtIndex(0));

        ListView list = ((PullToRefreshListView) page.findViewById(R.id.start_list)).getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        driver.run(500);
        assertTrue(AppDriver.describe(page), AppDriver.describe(page).contains("listaopp\n"));

        ShadowDialog.getLatestDialog().dismiss();
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        driver.run(500);
        assertTrue(AppDriver.describe(page), AppDriver.describe(page).contains(page.getString(R.string.endgame_text_message)));
    }

    // The board's send button leaves the move stored for the send service (is_send_msg 1).
    static void storeMove(AppDriver driver, int id, String agameIndex, String body, String move) {
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        db.updateColumnPlayerList_IsSend(id, 1);
        db.updateAllColumnPlayerSendMailMSG(id, agameIndex, "[OneMove " + id + "_AHE]", body, move, move.substring(1), "0", 2, "", 19, 0, "", "", 0);
        db.close();
    }

    static int column(AppDriver driver, int id, String name) {
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        android.database.Cursor c = db.getColumnPlayerList(id);
        int value = c.getInt(c.getColumnIndex(name));
        c.close();
        db.close();
        return value;
    }

    @Test
    public void listSendsTheStoredMoveThroughTheSendService() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "sendb", 15);
        request(driver, "sendbopp", "sendb", 4);
        fromLoading(driver);
        storeMove(driver, 1, "4_PNE", "@COA [1]\n@STM [2026-01-02 10:00:00]\n@ACK [sendb=sendbopp" + DOMAIN + " 4_PNE WQ16 2 -18 0 82]", "WQ16");
        EmailGo_MainGameListPage page = (EmailGo_MainGameListPage) driver.start(new Intent(driver.app, EmailGo_MainGameListPage.class));
        for (int i = 0; i < 100 && column(driver, 1, "status") != 3; i++) driver.run(200);
        driver.run(3000);
        assertEquals(0, column(driver, 1, "is_send_msg"));
        String screen = AppDriver.describe(page);
        assertTrue(screen, screen.contains("\"14 stones\"") && !screen.contains("sendbopp"));
        assertTrue(((TextView) page.findViewById(R.id.sendLayout_textView)).getText().toString().contains("1/1 (100%)"));
        boolean mailed = false;
        for (MimeMessage m : driver.standIns.mail().messages())
            mailed |= m.getSubject().equals("[OneMove 1_AHE]") && m.getAllRecipients()[0].toString().equals("sendbopp" + DOMAIN)
                    && m.getContent().toString().contains("@ACK [sendb=");
        assertTrue(mailed);
    }

    @Test
    public void pullToRefreshReadsNewGameMailIntoTheList() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "refc", 15);
        EmailGo_MainGameListPage page = fromLoading(driver);
        assertTrue(AppDriver.describe(page).contains("\"No games yet\""));
        request(driver, "refcopp", "refc", 5);
        PullToRefreshListView list = (PullToRefreshListView) page.findViewById(R.id.start_list);
        page.onRefresh(list);
        for (int i = 0; i < 50 && !AppDriver.describe(page).contains("refcopp"); i++) driver.run(200);
        String screen = AppDriver.describe(page);
        assertTrue(screen, screen.contains("\"refcopp\"") && screen.contains("\"Your turn\""));
        assertEquals(1, ((BadgeTabWidget) page.findViewById(android.R.id.tabs)).getBadgeNumAtIndex(0));
    }
}
