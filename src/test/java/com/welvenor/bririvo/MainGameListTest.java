/*
 * Robolectric tests that follow the game-list screen and what it starts. They cover the loading
 * page leading to it, pull to refresh, the start button and playing core, user and coach lists
 * through the WebView bridge, alarms, notifications and the sending service. Static helpers set up
 * the log-in row, drop request mail straight into a GreenMail folder, store a move for sending,
 * read DB columns, fire scheduled alarms and collect started activities or notice text. Waits run
 * the driver in loops bounded by real time; a wait that runs out just returns, and the assertion
 * after it is what fails.
 */
package com.welvenor.bririvo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HiddenCore.SendService.HiddenCore_EmailMultiSendService;
import com.welvenor.bririvo.LayOut.EmailGo_GameStorePage;
import com.welvenor.bririvo.LayOut.EmailGo_LoadingMailPage;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.MainBoard.MainActivity;
import com.welvenor.bririvo.MainBoard.MainGamePlayingCore;
import com.welvenor.bririvo.SendBoard.AutoMatchingSendGamePlayingCore;
import com.welvenor.bririvo.SendBoard.AutoMatchingSendMainActivity;
import com.welvenor.bririvo.Util.BadgeTabWidget;
import com.welvenor.bririvo.Util.JavaScriptInterface;
import com.welvenor.bririvo.Util.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import standin.AppDriver;
import standin.ShadowServiceHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainGameListTest {

    static final String DOMAIN = "@gameserver.example";

    // The member, its mailbox, its device and DB row 1 as log-in leaves them.
    static void login(AppDriver driver, String nick, int stones) {
        // The member record gets this device's ANDROID_ID as deviceCode, matching the device the
        // app runs on here.
        driver.standIns.game().addMember(nick, "pw" + nick, nick + DOMAIN, "-18").deviceCode =
                Settings.Secure.getString(driver.app.getContentResolver(), Settings.Secure.ANDROID_ID);
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        // stones is the eleventh argument; 15 shows on the list as 15 stones, while 1 and 3 are
        // what other tests use to reach the charge dialog and the daily free stones.
        db.insertColumnMyData(1, nick, "-18", "0", "1", "82", nick + DOMAIN, "pw" + nick, "imap.mailhost.example",
                0, stones, 0, 0, 0, 0, 0, 0, "", 0, "");
        db.close();
    }

    // A game request as the opponent's send screen mails it.
    static void request(AppDriver driver, String from, String to, int id) throws Exception {
        request(driver, from, to, id, "INBOX");
    }

    static void request(AppDriver driver, String from, String to, int id, String folder) throws Exception {
        // The sender is registered as a member too, at level -18 like the player.
        driver.standIns.game().addMember(from, "pw" + from, from + DOMAIN, "-18");
        MimeMessage m = new MimeMessage(Session.getInstance(new Properties()));
        m.setFrom(new InternetAddress(from + DOMAIN));
        m.setRecipients(Message.RecipientType.TO, to + DOMAIN);
        m.setSubject("[OneMove " + id + "_PNE]");
        m.setSentDate(new Date());
        // The @REQ's first word is the sender's nick and its last, BD4, the first move, which the
        // board later receives whole as _moveStone.
        m.setText("@COA [1]\n@STM [2026-01-02 10:00:00]\n@REQ [" + from + " -18 0 82 6.5 0 0 BD4]");
        com.icegreen.greenmail.util.GreenMail mail = driver.standIns.mail().greenMail();
        com.icegreen.greenmail.user.GreenMailUser user = mail.getUserManager().getUserByEmail(to + DOMAIN);
        // Stored straight into the recipient's folder rather than sent, so the mail is there at
        // once, and a folder name such as Spam puts it where only the spam pass reads.
        mail.getManagers().getImapHostManager().getFolder(user, folder).store(m);
    }

    // Runs the app until the condition holds, at most the given real time.
    static void until(AppDriver driver, java.util.function.BooleanSupplier done, long millis) {
        // The condition is checked before each driver.run(100), so one that already holds runs
        // nothing; at the deadline the loop just ends without failing.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) driver.run(100);
    }

    static EmailGo_MainGameListPage fromLoading(AppDriver driver) {
        driver.start(new Intent(driver.app, EmailGo_LoadingMailPage.class));
        // The loading page must move on to the list by itself; waitFor gives it up to 30000.
        EmailGo_MainGameListPage page = driver.waitFor(EmailGo_MainGameListPage.class, 30000);
        driver.run(1000);
        return page;
    }

    /**
     * A received request shows under the opponent's nick with Your turn and the stone count from
     * login, and the first tab's badge counts it as 1.
     */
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
        // Position getHeaderViewsCount() is the first game, since the pull-to-refresh list puts
        // its header views ahead of the items.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        driver.run(500);
        assertTrue(AppDriver.describe(page), AppDriver.describe(page).contains("listaopp\n"));

        // The game dialog is dismissed first, so the back key goes to the page and the exit
        // dialog's message is what the last check looks for.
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
        // The subject is built from the row id, and the last move arguments are the move and the
        // move without its colour letter, e.g. WQ16 and Q16; move must be at least one character
        // long.
        db.updateAllColumnPlayerSendMailMSG(id, agameIndex, "[OneMove " + id + "_AHE]", body, move, move.substring(1), "0", 2, "", 19, 0, "", "", 0);
        db.close();
    }

    static int column(AppDriver driver, int id, String name) {
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        android.database.Cursor c = db.getColumnPlayerList(id);
        // Reads an int column of player-list row id and closes the cursor and helper before
        // returning.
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
        // The request mail said 4_PNE, but the reply stored here uses row id 1, so the mail that
        // goes out must carry [OneMove 1_AHE].
        storeMove(driver, 1, "4_PNE", "@COA [1]\n@STM [2026-01-02 10:00:00]\n@ACK [sendb=sendbopp" + DOMAIN + " 4_PNE WQ16 2 -18 0 82]", "WQ16");
        EmailGo_MainGameListPage page = (EmailGo_MainGameListPage) driver.start(new Intent(driver.app, EmailGo_MainGameListPage.class));
        // Sending spends one stone, so the wait ends when 15 has become 14.
        until(driver, () -> AppDriver.describe(page).contains("\"14 stones\""), 30000);
        assertEquals(3, column(driver, 1, "status"));
        assertEquals(0, column(driver, 1, "is_send_msg"));
        String screen = AppDriver.describe(page);
        // After the send, status is 3, is_send_msg is back to 0 and the opponent's game is no
        // longer on the list.
        assertTrue(screen, screen.contains("\"14 stones\"") && !screen.contains("sendbopp"));
        assertTrue(((TextView) page.findViewById(R.id.sendLayout_textView)).getText().toString().contains("1/1 (100%)"));
        boolean mailed = false;
        // Looks through every mail the driver's mail server carried for one with that subject,
        // first addressed to the opponent and holding the @ACK; |= keeps any earlier hit.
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
        // The list starts empty and the request is stored only after it has shown, so only the
        // refresh below can bring it in.
        assertTrue(AppDriver.describe(page).contains("\"No games yet\""));
        request(driver, "refcopp", "refc", 5);
        // onRefresh is called directly with the list view, in place of the pull gesture.
        page.onRefresh((PullToRefreshListView) page.findViewById(R.id.start_list));
        until(driver, () -> AppDriver.describe(page).contains("refcopp"), 30000);
        String screen = AppDriver.describe(page);
        assertTrue(screen, screen.contains("\"refcopp\"") && screen.contains("\"Your turn\""));
        assertEquals(1, ((BadgeTabWidget) page.findViewById(android.R.id.tabs)).getBadgeNumAtIndex(0));
    }

    @Test
    public void startButtonOpensTheFirstPlayableGamesBoardThroughThePlayingCore() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "startd", 15);
        request(driver, "startdopp", "startd", 6);
        EmailGo_MainGameListPage page = fromLoading(driver);
        // The click finishes the list page and opens MainGamePlayingCore, which then starts the
        // board for row 1 with the opponent's nick, the first move BD4 still carrying its colour
        // letter, and play_type 1.
        page.findViewById(R.id.startGameBtn).performClick();
        assertTrue(page.isFinishing());
        Activity core = driver.next(1000);
        assertTrue(core instanceof MainGamePlayingCore);
        // peek leaves the intent queued, so the getNextStartedActivity below takes that same one.
        until(driver, () -> shadowOf(driver.app).peekNextStartedActivity() != null, 20000);
        Intent board = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(1, board.getIntExtra("_id", 0));
        assertEquals("startdopp", board.getStringExtra("_byName"));
        assertEquals("BD4", board.getStringExtra("_moveStone"));
        assertEquals(1, board.getIntExtra("play_type", 0));
    }

    // The activities the app starts within the given time, by class name.
    static java.util.List<String> started(AppDriver driver, long millis) {
        // Unlike until, this always runs for the whole time and drains the started-activity queue
        // after each run, so an activity started twice shows up twice.
        java.util.List<String> names = new java.util.ArrayList<>();
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            driver.run(100);
            for (Intent i; (i = shadowOf(driver.app).getNextStartedActivity()) != null; ) names.add(i.getComponent().getClassName());
        }
        return names;
    }

    static Activity playingCore(AppDriver driver) {
        Intent core = new Intent(driver.app, MainGamePlayingCore.class);
        core.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // play_type 1 is the same value the start button handed to the board in the test above.
        core.putExtra("play_type", 1);
        return driver.start(core);
    }

    @Test
    public void playingCoreClosesTimedOutGamesAndReturnsToTheListOnce() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "coree", 15);
        request(driver, "coreeopp", "coree", 7);
        fromLoading(driver);
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        // Written in BririVo.formats[3] with Locale.KOREA, as timeAgo does; the L keeps the
        // product long, since in int any span above about 24.8 days would overflow.
        db.updateColumnPlayerList_ReceiveTime(1, new java.text.SimpleDateFormat(BririVo.formats[3], java.util.Locale.KOREA)
                .format(new Date(System.currentTimeMillis() - 8L * 24 * 3600 * 1000)));
        db.close();
        playingCore(driver);
        // A singleton list means the list page, and nothing else, started within five seconds of
        // real time.
        assertEquals(java.util.Collections.singletonList(EmailGo_MainGameListPage.class.getName()), started(driver, 5000));
        assertEquals(6, column(driver, 1, "status"));
        assertEquals("@DEN", driver.standIns.game().records("coree").get(0).get("email_msg_type"));

        playingCore(driver);
        assertEquals(java.util.Collections.singletonList(EmailGo_MainGameListPage.class.getName()), started(driver, 5000));
    }

    // My move went out eight days ago and no answer came: the playing core records the win,
    // uploads it and returns to the list.
    @Test
    public void playingCoreWinsAGameTheOpponentLeftUnanswered() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "twin", 15);
        request(driver, "twinopp", "twin", 8);
        fromLoading(driver);
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        db.updateColumnPlayerList_Status(1, 3);
        db.updateColumnPlayerList_IsSend(1, 1);
        db.updateColumnPlayerList_SendTime(1, timeAgo(8 * 24));
        db.close();
        playingCore(driver);
        assertEquals(java.util.Collections.singletonList(EmailGo_MainGameListPage.class.getName()), started(driver, 5000));
        assertEquals(2, column(driver, 1, "game_win"));
        // String.valueOf lets the record's game_win match whether it is held as a number or as
        // text.
        assertEquals("2", String.valueOf(driver.standIns.game().records("twin").get(0).get("game_win")));
    }

    /**
     * With one stone and no games the start button only toasts; with waiting games it shows the
     * charge dialog and starts nothing, and only after that dialog's negative button does it open
     * the playing core.
     */
    @Test
    public void startButtonRefusesWithoutGamesOrStonesUntilTheChargeDialogIsClosed() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "stonef", 1);
        EmailGo_MainGameListPage page = fromLoading(driver);
        page.findViewById(R.id.startGameBtn).performClick();
        assertEquals(page.getString(R.string.listbox_page_startgame_msg_nullgame), ShadowToast.getTextOfLatestToast());

        request(driver, "stonefopp1", "stonef", 8);
        request(driver, "stonefopp2", "stonef", 9);
        page.onRefresh((PullToRefreshListView) page.findViewById(R.id.start_list));
        // The wait is on the second nick, so both requests are on the list before the button is
        // pressed.
        until(driver, () -> AppDriver.describe(page).contains("stonefopp2"), 30000);
        page.findViewById(R.id.startGameBtn).performClick();
        driver.run(200);
        Dialog charge = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.describe(page), charge.isShowing() && AppDriver.describe(page).contains(page.getString(R.string.charge_dialog_msg)));
        assertTrue(shadowOf(driver.app).getNextStartedActivity() == null && !page.isFinishing());

        charge.findViewById(R.id.custom_dialog_negative).performClick();
        driver.run(200);
        page.findViewById(R.id.startGameBtn).performClick();
        assertEquals(MainGamePlayingCore.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
    }

    static void press(int button) {
        // Clicks a button of the most recent dialog, so callers run the driver first to let a new
        // dialog appear.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /**
     * The favourite is saved through the user list's JavaScript bridge and then picked from the
     * favourites list; the dialogs that follow answer request, set it myself, and the settings,
     * where a handicap from the spinner's second entry and white for me are chosen.
     */
    @Test
    public void favouriteRequestGoesThroughGameSettingToTheSendBoardWithThreeNewRows() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "newg", 15);
        driver.standIns.game().addMember("newgopp", "pwnewgopp", "newgopp" + DOMAIN, "-5");
        EmailGo_MainGameListPage page = fromLoading(driver);
        page.findViewById(R.id.startMainUserListBtn).performClick();
        WebView web = (WebView) page.findViewById(R.id.list_webView);
        // The URL carries the level -18 and the nick from login's row.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/mobile/userList.gb?A_LEVEL=-18&A_NICKNAME=newg"));
        ((JavaScriptInterface) shadowOf(web).getJavascriptInterface("App")).favoite("newgopp", "newgopp" + DOMAIN, "-5", "0", "82");
        driver.run(200);
        assertTrue(AppDriver.describe(page), AppDriver.describe(page).contains(page.getString(R.string.favoite_save)));
        press(R.id.custom_dialog_positive);

        page.findViewById(R.id.startMainFavoitBtn).performClick();
        ((ListView) page.findViewById(R.id.gen_favoite_list)).performItemClick(null, 0, 0);
        driver.run(200);
        press(R.id.custom_dialog_positive);   // request a game
        driver.run(200);
        press(R.id.custom_dialog_neutral);    // set the game myself
        driver.run(200);
        Dialog setting = ShadowDialog.getLatestDialog();
        setting.findViewById(R.id.handi).performClick();
        ((android.widget.Spinner) setting.findViewById(R.id.game_setting_handi_spinner)).setSelection(1);
        setting.findViewById(R.id.stone_white).performClick();
        press(R.id.custom_dialog_positive);
        driver.run(200);

        Intent send = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(AutoMatchingSendMainActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(1, send.getIntExtra("gameSettingType", -1));
        assertEquals(1, send.getIntExtra("_id", 0));
        assertEquals("PNE", send.getStringExtra("_gametype"));
        assertEquals("newgopp", send.getStringExtra("_nicname"));
        assertEquals("newg" + DOMAIN, send.getStringExtra("_myEmail"));
        // Spinner index 1 arrives as handicap 2, komi comes out 0.0 and, with white chosen,
        // myPlayerBlackMoveColor is false.
        assertEquals(2, send.getIntExtra("handicap", 0));
        assertEquals("0.0", send.getStringExtra("komi"));
        assertEquals(false, send.getBooleanExtra("myPlayerBlackMoveColor", true));
        assertEquals(1, send.getIntExtra("handicap_playerBlackMoves", 0));
        assertTrue(page.isFinishing());
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        // One row in each of the three tables is the new game the request created, matching _id 1
        // in the intent.
        assertEquals(1, db.getAllColumnsPlayerList().getCount());
        assertEquals(1, db.getAllColumnsPlayerListGameData().getCount());
        assertEquals(1, db.getAllColumnsPlayerSendMailMSG().getCount());
        db.close();
    }

    @Test
    public void coachingRequestNeedsACouponOfTheCoachsGrade() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "coag", 15);
        driver.standIns.game().addMember("coagteacher", "pwcoagteacher", "coagteacher" + DOMAIN, "5").prof = 1;
        EmailGo_MainGameListPage page = fromLoading(driver);
        page.findViewById(R.id.coaMainUserListBtn).performClick();
        WebView web = (WebView) page.findViewById(R.id.list_webView_coa);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/mobile/teacherList.gb"));
        JavaScriptInterface app = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("App");

        // The page calls the bridge on the WebView's own thread, which has no looper.
        Thread bridge = new Thread(() -> app.coatchUserReq("coagteacher", "coagteacher" + DOMAIN, "5", "1"));
        bridge.start();
        bridge.join();
        driver.run(200);
        // With no master coupon the request toasts the failure and opens the store page instead.
        assertEquals(page.getString(R.string.coa_master_coupon_count_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(EmailGo_GameStorePage.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());

        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        // One coupon in ChargeMasterCount is enough; this time the bridge is called on the test
        // thread and a confirmation dialog comes up.
        db.updateColumnMyData_ChargeMasterCount(1, 1);
        db.close();
        app.coatchUserReq("coagteacher", "coagteacher" + DOMAIN, "5", "1");
        driver.run(200);
        press(R.id.custom_dialog_positive);
        driver.run(200);
        Intent send = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(AutoMatchingSendMainActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("coagteacher", send.getStringExtra("_nicname"));
        // The coaching game's row has game_status and request_game_status 2, where the automatic
        // request below leaves request_game_status at 1.
        assertEquals(2, column(driver, send.getIntExtra("_id", 0), "game_status"));
        assertEquals(2, column(driver, send.getIntExtra("_id", 0), "request_game_status"));
    }

    // Fires the app's repeating alarm with that request code, as the alarm manager does.
    static void fireAlarm(AppDriver driver, int requestCode) throws Exception {
        // Sends the first scheduled alarm whose PendingIntent has that request code; the tests use
        // 1 for new mail, 2 for spam, 3 for the inbox and 5 for trash, as their names describe.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) driver.app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) {
                alarm.operation.send();
                return;
            }
        // No match fails the test at once rather than letting a later wait run out.
        throw new AssertionError("no alarm " + requestCode);
    }

    static String notices(AppDriver driver) {
        StringBuilder text = new StringBuilder();
        for (android.app.Notification n : shadowOf((android.app.NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            text.append(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('\n');
        return text.toString();
    }

    static String timeAgo(long hours) {
        // hours is long, so the product stays long; 25 gives 90,000,000 ms back, in the same
        // format as the receive and send times.
        return new java.text.SimpleDateFormat(BririVo.formats[3], java.util.Locale.KOREA).format(new Date(System.currentTimeMillis() - hours * 3600 * 1000));
    }

    /**
     * With 3 stones and a last charge 25 hours back, the new-mail alarm reads the request into
     * status 2, posts a notice naming the opponent, broadcasts badge count 1 and tops the stones
     * up to 15 with the daily free charge toast.
     */
    @Test
    public void newMailAlarmReadsTheGameNotifiesBadgesAndGivesTheDailyStones() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "alarmh", 3);
        EmailGo_MainGameListPage page = fromLoading(driver);
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        db.updateColumnMyData_LastChargeTime(1, timeAgo(25));
        db.close();
        request(driver, "alarmhopp", "alarmh", 10);
        // home() puts the app in the background before the alarm, so the read comes from the alarm
        // alone.
        driver.home();
        fireAlarm(driver, 1);
        until(driver, () -> notices(driver).contains("alarmhopp"), 20000);
        driver.run(500);
        assertEquals(page.getString(R.string.onday_free_charge_text), ShadowToast.getTextOfLatestToast());
        assertEquals(2, column(driver, 1, "status"));
        assertTrue(notices(driver), notices(driver).contains("alarmhopp"));
        // A tap on the notice opens the screen the user left.
        for (android.app.Notification n : shadowOf((android.app.NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            assertEquals(EmailGo_MainGameListPage.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        Intent badge = null;
        // Keeps the last BADGE_COUNT_UPDATE broadcast; if none was sent, badge stays null and the
        // next line throws.
        for (Intent i : shadowOf(driver.app).getBroadcastIntents()) if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) badge = i;
        assertEquals(1, badge.getIntExtra("badge_count", -1));
        // The helper closed above is opened again for the stone check.
        db.open();
        android.database.Cursor me = db.getColumnMyData(1);
        assertEquals(15, me.getInt(me.getColumnIndex("my_charge_move_count")));
        me.close();
        db.close();
    }

    @Test
    public void spamAlarmRescuesARequestThatTheHourlyInboxAlarmOfASentMoveReadsIn() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "spami", 15);
        request(driver, "spamiopp", "spami", 11);
        fromLoading(driver);
        storeMove(driver, 1, "11_PNE", "@COA [1]\n@STM [2026-01-02 10:00:00]\n@ACK [spami=spamiopp" + DOMAIN + " 11_PNE WQ16 2 -18 0 82]", "WQ16");
        driver.start(new Intent(driver.app, EmailGo_MainGameListPage.class));
        // The wait covers both is_send_msg and the wake lock's release, so the send has fully
        // ended before the spam work starts.
        until(driver, () -> column(driver, 1, "is_send_msg") == 0, 30000);
        android.os.PowerManager.WakeLock sending = org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock();
        until(driver, () -> !sending.isHeld(), 20000);
        driver.home();

        // The second request goes into Spam only, and alarm 2 must move it into INBOX.
        request(driver, "spamiopp2", "spami", 12, "Spam");
        fireAlarm(driver, 2);
        com.icegreen.greenmail.util.GreenMail mail = driver.standIns.mail().greenMail();
        com.icegreen.greenmail.imap.ImapHostManager boxes = mail.getManagers().getImapHostManager();
        com.icegreen.greenmail.user.GreenMailUser user = mail.getUserManager().getUserByEmail("spami" + DOMAIN);
        // Counts of non-deleted messages ignore mail flagged deleted but not yet expunged.
        until(driver, () -> boxes.getFolder(user, "Spam").getNonDeletedMessages().isEmpty(), 20000);
        assertEquals(1, boxes.getFolder(user, "INBOX").getNonDeletedMessages().size());

        // Alarm 3 then reads the inbox: the new game becomes row 2 with status 2 and the second
        // record for the nick.
        fireAlarm(driver, 3);
        until(driver, () -> boxes.getFolder(user, "INBOX").getNonDeletedMessages().isEmpty(), 20000);
        driver.run(500);
        assertEquals(2, column(driver, 2, "status"));
        assertEquals("spamiopp2", driver.standIns.game().records("spami").get(1).get("by_name"));
    }

    /**
     * An eight-day-old receive time makes the new-mail alarm post the notice built from
     * TimeoutAlarmServiceContentsText_2 with the opponent's nick; the playing core then sets
     * status 6, and alarm 5 flags the record for removal and empties all three tables.
     */
    @Test
    public void timeoutAlarmWarnsAndTheTrashAlarmClearsTheGameThePlayingCoreRefused() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "trashj", 15);
        request(driver, "trashjopp", "trashj", 13);
        fromLoading(driver);
        driver.home();
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        db.updateColumnPlayerList_ReceiveTime(1, timeAgo(8 * 24));
        db.close();
        fireAlarm(driver, 1);
        until(driver, () -> notices(driver).contains("trashjopp"), 20000);
        assertTrue(notices(driver), notices(driver).contains(driver.app.getString(R.string.TimeoutAlarmServiceContentsText_2, "trashjopp")));

        playingCore(driver);
        until(driver, () -> column(driver, 1, "status") == 6, 20000);
        fireAlarm(driver, 5);
        until(driver, () -> "1".equals(driver.standIns.game().records("trashj").get(0).get("game_remove_flag")), 20000);
        db.open();
        assertEquals(0, db.getAllColumnsPlayerList().getCount());
        assertEquals(0, db.getAllColumnsPlayerListGameData().getCount());
        assertEquals(0, db.getAllColumnsPlayerSendMailMSG().getCount());
        db.close();
    }

    /**
     * With no mobile network info the send service still starts and holds a wake lock while
     * sending; once the user goes home it reports a background action and runs with a foreground
     * notification until is_send_msg is 0 and the lock is released.
     */
    @Test
    public void sendingGoesOnAsAForegroundServiceWithItsNotificationWhenTheUserLeaves() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "leavek", 15);
        request(driver, "leavekopp", "leavek", 14);
        fromLoading(driver);
        storeMove(driver, 1, "14_PNE", "@COA [1]\n@STM [2026-01-02 10:00:00]\n@ACK [leavek=leavekopp" + DOMAIN + " 14_PNE WQ16 2 -18 0 82]", "WQ16");
        // A Wi-Fi-only device: it has no mobile network at all.
        shadowOf((android.net.ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, null);
        Activity page = driver.start(new Intent(driver.app, EmailGo_MainGameListPage.class));
        until(driver, () -> ShadowServiceHost.running(HiddenCore_EmailMultiSendService.class) != null, 10000);
        HiddenCore_EmailMultiSendService service = ShadowServiceHost.running(HiddenCore_EmailMultiSendService.class);
        assertTrue(service.getIsSend());
        // The list shows the send's progress.
        until(driver, () -> ((TextView) page.findViewById(R.id.sendLayout_textView)).getText().length() > 0, 10000);
        // The text must hold the /1 of one game to send; the count before it may still change.
        assertTrue(((TextView) page.findViewById(R.id.sendLayout_textView)).getText().toString().contains("/1"));
        android.os.PowerManager.WakeLock lock = org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        driver.home();
        driver.run(200);
        assertTrue(service.getIntentActionIsBackground());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        until(driver, () -> column(driver, 1, "is_send_msg") == 0 && !lock.isHeld(), 30000);
        assertEquals(3, column(driver, 1, "status"));
        // The screen may sleep again once the send is over.
        assertTrue(!lock.isHeld());
    }

    /**
     * The bridge's JSON holds two users: the first goes to the send board through
     * AutoMatchingSendGamePlayingCore with multiGameSet 1, the other is passed on in
     * userMultiList, and the new row has request_game_status 1.
     */
    @Test
    public void autoRequestFromTheUserListGoesThroughTheSendPlayingCoreToTheSendBoard() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "autol", 15);
        EmailGo_MainGameListPage page = fromLoading(driver);
        page.findViewById(R.id.startMainUserListBtn).performClick();
        WebView web = (WebView) page.findViewById(R.id.list_webView);
        ((JavaScriptInterface) shadowOf(web).getJavascriptInterface("App")).autoGeneralUserReq(
                "{\"userList\":[{\"nickname\":\"autolopp1\",\"email\":\"autolopp1" + DOMAIN + "\",\"level\":\"-3\"},"
                + "{\"nickname\":\"autolopp2\",\"email\":\"autolopp2" + DOMAIN + "\",\"level\":\"-4\"}]}");
        assertTrue(driver.next(2000) instanceof AutoMatchingSendGamePlayingCore);
        until(driver, () -> shadowOf(driver.app).peekNextStartedActivity() != null, 10000);
        Intent send = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(AutoMatchingSendMainActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("autolopp1", send.getStringExtra("_nicname"));
        assertEquals(1, send.getIntExtra("multiGameSet", 0));
        java.util.ArrayList<UserEntity> rest = send.getParcelableArrayListExtra("userMultiList");
        assertEquals(1, rest.size());
        assertEquals("autolopp2", rest.get(0).nickname);
        assertEquals(1, column(driver, send.getIntExtra("_id", 0), "request_game_status"));
    }

    /**
     * An eight-day-old request is refused by the playing core, which lands on the list; in the
     * full list its item opens the refusal dialog, and the neutral button deletes the rows, flags
     * the record for removal and drops the opponent from the screen.
     */
    @Test
    public void refusedGameInTheFullListIsRemovedFromItsDialog() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "removem", 15);
        request(driver, "removemopp", "removem", 15);
        fromLoading(driver);
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        db.updateColumnPlayerList_ReceiveTime(1, timeAgo(8 * 24));
        db.close();
        playingCore(driver);
        EmailGo_MainGameListPage page = driver.waitFor(EmailGo_MainGameListPage.class, 20000);
        driver.run(500);
        page.findViewById(R.id.fullgameRadio).performClick();
        ListView full = ((PullToRefreshListView) page.findViewById(R.id.full_list)).getRefreshableView();
        // The item sits at getHeaderViewsCount() + 1, one past the first position after the
        // headers.
        full.performItemClick(null, full.getHeaderViewsCount() + 1, 0);
        driver.run(500);
        assertTrue(AppDriver.describe(page), AppDriver.describe(page).contains(page.getString(R.string.listbox_page_bar_text_popup_refusal_title)));
        press(R.id.custom_dialog_neutral);
        until(driver, () -> "1".equals(driver.standIns.game().records("removem").get(0).get("game_remove_flag")), 10000);
        db.open();
        assertEquals(0, db.getAllColumnsPlayerList().getCount());
        // Only the player-list and send-mail tables are checked here, unlike the trash alarm test,
        // which also checks game data.
        assertEquals(0, db.getAllColumnsPlayerSendMailMSG().getCount());
        db.close();
        driver.run(500);
        assertTrue(AppDriver.describe(page), !AppDriver.describe(page).contains("removemopp"));
    }
}
