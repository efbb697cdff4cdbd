package com.welvenor.bririvo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.SendBoard.AutoMatchingSendGamePlayingCore;
import com.welvenor.bririvo.SendBoard.AutoMatchingSendMainActivity;
import com.welvenor.bririvo.SendBoard.AutoMatchingSendMainActivityTablet;
import com.welvenor.bririvo.SendBoard.AutoMatchingSendZoomBoardViewTablet;
import com.welvenor.bririvo.Util.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs in the landscape configuration, so the board views are laid out wider than they
 * are tall.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "land")
public class SendBoardTest {

    // One level above me: an even game without komi, I play Black and choose the first move (and
    // take a first choice back).
    @Test
    public void phoneRequestMailsTheFirstMoveAndReturnsToTheList() throws Exception {
        AppDriver driver = new AppDriver();
        int id = newRequest(driver, "sbphone", "-10", "sbphoneopp", "-9");
        Activity board = driver.start(requestIntent(driver, AutoMatchingSendMainActivity.class, id, "sbphoneopp", "-9", "sbphone"));
        AppDriver.showSurfaces(board);
        driver.run(1000);
        tap(zoomBoard(board), 3, 15, 19); // D4
        driver.run(1000);
        // Undo takes back D4, so only the later Q16 should reach the mail, the row and the server
        // record.
        board.findViewById(R.id.auto_match_send_undobtn).performClick();
        driver.run(1000);
        tap(zoomBoard(board), 15, 3, 19); // Q16
        driver.run(1000);
        board.findViewById(R.id.auto_match_send_sendbtn).performClick();

        // The list intent is only recorded, not launched, so its component and extras can be
        // checked directly.
        Intent list = nextScreen(driver, 20000);
        assertEquals(EmailGo_MainGameListPage.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("sendActivityCall", false));
        List<MimeMessage> mails = mailsTo(driver, "sbphoneopp");
        assertEquals(1, mails.size());
        assertEquals("[OneMove " + id + "_PNE]", mails.get(0).getSubject());
        // The trailing token joins the colour letter with the point, here B for Black and then
        // Q16; the tablet test expects W with K10.
        assertTrue(body(mails.get(0)), body(mails.get(0)).endsWith("@REQ [sbphone -10 0 Korea 0.0 0 0 BQ16]"));
        // A sent first move leaves the row at status 1, the same value the tablet test expects.
        assertEquals("1", row(driver, id, "status"));
        assertEquals("Q16", row(driver, id, "move_history"));
        assertEquals("Q16", driver.standIns.game().records("sbphone").get(0).get("move_history"));
    }

    // Two levels below me: I give two handicap stones and play White's first move.
    @Test
    public void tabletRequestRefusesAnOccupiedPointAndMailsTheMove() throws Exception {
        AppDriver driver = new AppDriver();
        // With the opponent at -12 against -10, the expected mail has 2 in the field that the
        // phone test's even game has as 0.
        int id = newRequest(driver, "sbtablet", "-10", "sbtabletopp", "-12");
        Activity board = driver.start(requestIntent(driver, AutoMatchingSendMainActivityTablet.class, id, "sbtabletopp", "-12", "sbtablet"));
        AppDriver.showSurfaces(board);
        driver.run(1000);
        // Tapping an occupied point adds no stone, so the Send that follows has no new move and is
        // refused with a toast.
        tap(zoomBoard(board), 3, 15, 19); // D4 holds a handicap stone
        driver.run(1000);
        board.findViewById(R.id.send_sendbtnTablet).performClick();
        assertEquals(board.getString(R.string.SendMainActivity_sendBtn_click_Toast), ShadowToast.getTextOfLatestToast());

        // Zero-based (9, 9) is K10: the column letters skip I, so index 9 is K, and the row is 19
        // - 9 = 10.
        tap(zoomBoard(board), 9, 9, 19); // K10
        driver.run(1000);
        board.findViewById(R.id.send_sendbtnTablet).performClick();

        assertEquals(EmailGo_MainGameListPage.class.getName(), nextScreen(driver, 20000).getComponent().getClassName());
        List<MimeMessage> mails = mailsTo(driver, "sbtabletopp");
        assertEquals(1, mails.size());
        // The (?s) flag lets .* cross line breaks in the mail body; only the start of the request
        // block and the closing WK10 are fixed.
        assertTrue(body(mails.get(0)), body(mails.get(0)).matches("(?s).*@REQ \\[sbtablet -10 0 Korea 0\\.0 2 0 .*WK10\\]"));
        assertEquals("1", row(driver, id, "status"));
        assertEquals("K10", row(driver, id, "move_history"));
        // After the first send, the row's send_time is equal to its start_mail_time.
        assertEquals(row(driver, id, "start_mail_time"), row(driver, id, "send_time"));
    }

    // An opponent with my own nickname makes no game: the screen says so.
    @Test
    public void ownNicknameInTheListIsRefusedWithAMessage() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "sbself", "-10");
        ArrayList<UserEntity> opponents = new ArrayList<>();
        // The nickname differs from the login only in letter case, yet the test expects the
        // refusal.
        opponents.add(new UserEntity(0, "SBSelf", "sbself@gameserver.example", "-10"));
        driver.start(new Intent(driver.app, AutoMatchingSendGamePlayingCore.class).putParcelableArrayListExtra("userMultiList", opponents));
        runUntil(driver, () -> ShadowToast.shownToastCount() > 0, 10000);
        assertEquals(driver.app.getString(R.string.listbox_page_bar_text_request_myid_overlap), ShadowToast.getTextOfLatestToast());
        // After the refusal the app must not have asked for any board screen.
        assertNull(shadowOf(driver.app).getNextStartedActivity());
    }

    // The list hands over two opponents: one request board each, in turn; Back on the second
    // drops that game.
    @Test
    public void severalOpponentsGetOneRequestBoardEach() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "sbmulti", "-10");
        // Both opponents need mailboxes so that the first request can be delivered and the second
        // can be checked as never sent.
        driver.standIns.mail().createUser("sbmultia@gameserver.example", "pw");
        driver.standIns.mail().createUser("sbmultib@gameserver.example", "pw");
        ArrayList<UserEntity> opponents = new ArrayList<>();
        opponents.add(new UserEntity(0, "sbmultia", "sbmultia@gameserver.example", "-9"));
        opponents.add(new UserEntity(1, "sbmultib", "sbmultib@gameserver.example", "-9"));
        driver.start(new Intent(driver.app, AutoMatchingSendGamePlayingCore.class).putParcelableArrayListExtra("userMultiList", opponents));

        Activity first = driver.next(10000);
        assertTrue(first instanceof AutoMatchingSendMainActivity);
        AppDriver.showSurfaces(first);
        driver.run(1000);
        tap(zoomBoard(first), 3, 15, 19);
        driver.run(1000);
        first.findViewById(R.id.auto_match_send_sendbtn).performClick();
        // After the first send, control comes back to the same core activity, which then opens the
        // board for the second opponent.
        assertTrue(driver.next(20000) instanceof AutoMatchingSendGamePlayingCore);
        assertEquals(1, mailsTo(driver, "sbmultia").size());

        Activity second = driver.next(10000);
        assertTrue(second instanceof AutoMatchingSendMainActivity);
        assertTrue(AppDriver.describe(second), AppDriver.describe(second).contains("sbmultib"));
        // The second board's row id comes from its own intent, so the test can check later that
        // this row was removed.
        int secondId = second.getIntent().getIntExtra("_id", -1);
        AppDriver.showSurfaces(second);
        driver.run(1000);
        // Back opens a confirmation dialog; pressing its positive button drops the game and
        // returns to the list.
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
        assertEquals(EmailGo_MainGameListPage.class.getName(), nextScreen(driver, 5000).getComponent().getClassName());
        assertEquals(0, count(driver, secondId));
        assertEquals(0, mailsTo(driver, "sbmultib").size());
    }

    // The level gap sets handicap, komi and colours (capped at nine stones; no gap: komi 6.5);
    // the chosen setting passes its own.
    @Test
    public void levelsOrTheChosenSettingDecideTheGame() throws Exception {
        AppDriver driver = new AppDriver();
        // My level -18 against -5 is a gap of 13, more than the nine-stone cap, so the board must
        // show a nine-stone game.
        login(driver, "sbrules", "-18");
        int id = rows(driver, "sbrulesopp", "-5");
        Activity capped = driver.start(requestIntent(driver, AutoMatchingSendMainActivity.class, id, "sbrulesopp", "-5", "sbrules"));
        assertEquals("9-stone  Handicap game", text(capped, R.id.auto_match_SendGameTypeTextView));
        assertEquals("sbrules", text(capped, R.id.auto_match_blackPlayerTextView));
        assertEquals("Black", row(driver, id, "my_play_move_color"));

        // Each case gets fresh rows, because every board is started with its own row id and writes
        // its colour into that row.
        id = rows(driver, "sbrulesopp", "-18");
        Activity even = driver.start(requestIntent(driver, AutoMatchingSendMainActivity.class, id, "sbrulesopp", "-18", "sbrules"));
        assertEquals("Even game", text(even, R.id.auto_match_SendGameTypeTextView));
        // With no level gap the colour is not fixed, so the test reads the stored colour to pick
        // which player view must name me.
        String mine = row(driver, id, "my_play_move_color");
        assertEquals("sbrules", text(even, mine.equals("Black") ? R.id.auto_match_blackPlayerTextView : R.id.auto_match_whitePlayerTextView));

        id = rows(driver, "sbrulesopp", "-18");
        Activity chosen = driver.start(requestIntent(driver, AutoMatchingSendMainActivity.class, id, "sbrulesopp", "-18", "sbrules")
                .putExtra("gameSettingType", 1).putExtra("komi", "0.5").putExtra("handicap", 3).putExtra("handicap_playerBlackMoves", 1)
                .putExtra("chineseRules", false).putExtra("myPlayerBlackMoveColor", false).putExtra("playerBlackMoves", false));
        assertEquals("3-stone  Handicap game", text(chosen, R.id.auto_match_SendGameTypeTextView));
        assertEquals("sbrules", text(chosen, R.id.auto_match_whitePlayerTextView));
        assertEquals("White", row(driver, id, "my_play_move_color"));
    }

    // A send that fails (here the opponent's address has no domain) stays on the board with Send
    // enabled and does not retry by itself; sending again keeps the move once.
    @Test
    public void failedSendWaitsForTheUserToSendAgain() throws Exception {
        AppDriver driver = new AppDriver();
        int id = newRequest(driver, "sbretry", "-10", "sbretryopp", "-9");
        // Replacing the _email extra with an address that has no domain is what makes the send
        // fail.
        Activity board = driver.start(requestIntent(driver, AutoMatchingSendMainActivity.class, id, "sbretryopp", "-9", "sbretry")
                .putExtra("_email", "sbretryopp@"));
        AppDriver.showSurfaces(board);
        driver.run(1000);
        tap(zoomBoard(board), 3, 15, 19);
        driver.run(1000);
        int toasts = ShadowToast.shownToastCount();
        board.findViewById(R.id.auto_match_send_sendbtn).performClick();
        runUntil(driver, () -> ShadowToast.shownToastCount() > toasts, 20000);
        // The condition is never true, so this always waits the full 8 s, long enough for any
        // retry to show a second toast.
        runUntil(driver, () -> false, 8000);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(board.getString(R.string.SendMainActivity_msg_failed_sending), ShadowToast.getTextOfLatestToast());
        assertFalse(board.isFinishing());

        board.findViewById(R.id.auto_match_send_sendbtn).performClick();
        runUntil(driver, () -> ShadowToast.shownToastCount() > toasts + 1, 20000);
        // After the second send the history must hold D4 once, not a second copy from the failed
        // attempt.
        assertEquals("D4", row(driver, id, "move_history").trim());
    }

    // Row 1 as the login leaves it.
    static void login(AppDriver driver, String me, String level) {
        driver.standIns.mail().createUser(me + "@gameserver.example", "pw");
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        Cursor my = db.getColumnMyData(1);
        // Inserting or updating keeps exactly one row 1, whether or not an earlier login in the
        // same test already wrote it.
        if (my.getCount() == 0) {
            db.insertColumnMyData(1, me, level, "0", "1", "0", me + "@gameserver.example", "pw", "1", 0, 200, 0, 0, 0, 0, 0, 0, "", 0, "");
        } else {
            db.updateAllColumnMyData(1, 1, me, level, "0", "1", "0", me + "@gameserver.example", "pw", "1", 0, 200, 0, 0, 0, 0, 0, 0, "", 0, "");
        }
        my.close();
        db.close();
    }

    // The rows the list makes for a new request (EmailGo_MainGameListPage, automatching).
    static int newRequest(AppDriver driver, String me, String myLevel, String opponent, String level) {
        login(driver, me, myLevel);
        // The opponent's mailbox is created so that a request sent to it can be found again
        // through mailsTo.
        driver.standIns.mail().createUser(opponent + "@gameserver.example", "pw");
        return rows(driver, opponent, level);
    }

    static int rows(AppDriver driver, String opponent, String level) {
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        // The player list row has only the opponent's name, level and address filled in; the
        // returned id is the one the request boards receive as _id.
        long id = db.insertColumnPlayerList("", "PNE", "", opponent, level, "", "", 1, "", "", "", "", 1, 0, 0, 0, 0, "",
                "", "", opponent + "@gameserver.example", "", 0, "", "", 0, 0, 0, 0, "", "", 0, 0, 0, "", "", 0, 0, 0, 0);
        // The game data row describes a 19-line board with komi 6.5.
        db.insertColumnPlayerListGameData(19, 0, "6.5", 0, 1, 1, 1, 1, 0, 0, "null", 1, 1, "6.5", 0, 0, "null", "null");
        db.insertColumnPlayerSendMailMSG("", "", "", "", "", "", 0, "", 0, 0, "", "", 0);
        db.close();
        return (int) id;
    }

    /**
     * gameSettingType 0 is the case where the levels decide the game; the chosen-setting test
     * overrides it with 1.
     */
    static Intent requestIntent(AppDriver driver, Class<?> screen, int id, String opponent, String level, String me) {
        return new Intent(driver.app, screen).putExtra("gameSettingType", 0).putExtra("_id", id).putExtra("_gametype", "PNE")
                .putExtra("_email", opponent + "@gameserver.example").putExtra("_level", level).putExtra("_nicname", opponent)
                .putExtra("_myEmail", me + "@gameserver.example");
    }

    static AutoMatchingSendZoomBoardViewTablet zoomBoard(Activity activity) {
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        // Breadth-first search: the list grows as children are appended, and the index loop visits
        // them in order, so the shallowest match is returned.
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof AutoMatchingSendZoomBoardViewTablet) return (AutoMatchingSendZoomBoardViewTablet) views.get(i);
            for (int j = 0; views.get(i) instanceof ViewGroup && j < ((ViewGroup) views.get(i)).getChildCount(); j++) {
                views.add(((ViewGroup) views.get(i)).getChildAt(j));
            }
        }
        // null means no zoom board view is attached to the window; tap would then fail when it
        // uses it.
        return null;
    }

    // A finger down and up on the centre of point (x, y) of a square board drawn centred in the view.
    static void tap(View board, int x, int y, int size) {
        // Before layout the width and height are 0, so a 480 x 800 size is assumed instead.
        int w = board.getWidth() > 0 ? board.getWidth() : 480, h = board.getHeight() > 0 ? board.getHeight() : 800;
        float cell = Math.min(w, h) / (float) size;
        // Example for an 800 x 480 view on 19 lines: cell = 480 / 19 ≈ 25.26, the board starts at
        // (800 - 480) / 2 = 160, so x = 3 gives px ≈ 160 + 3.5 × 25.26 ≈ 248.4 and y = 15 gives py
        // ≈ 391.6.
        float px = (w > h ? (w - h) / 2f : 0) + (x + 0.5f) * cell, py = (w > h ? 0 : (h - w) / 2f) + (y + 0.5f) * cell;
        long now = SystemClock.uptimeMillis();
        // Down and up use the same coordinates, 50 ms apart, so the gesture has no movement.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
    }

    // Lets the app run (its background threads in real time) until the condition holds or the
    // time is up.
    static void runUntil(AppDriver driver, java.util.function.BooleanSupplier done, long realMillis) {
        // The condition is checked before each 100 ms step; on timeout it simply returns, and the
        // caller's assertion reports the failure.
        for (long end = System.currentTimeMillis() + realMillis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            driver.run(100);
        }
    }

    // The next screen the app asks for, without starting it.
    static Intent nextScreen(AppDriver driver, long maxMillis) {
        // The limit counts driver steps, not wall-clock time: 20000 allows 201 polls, each
        // followed by one 100 ms run.
        for (long t = 0; t <= maxMillis; t += 100) {
            Intent intent = shadowOf(driver.app).getNextStartedActivity();
            if (intent != null) return intent;
            driver.run(100);
        }
        throw new AssertionError("no next screen");
    }

    static List<MimeMessage> mailsTo(AppDriver driver, String nickname) throws Exception {
        List<MimeMessage> mails = new ArrayList<>();
        for (MimeMessage m : driver.standIns.mail().messages()) {
            // Only the first recipient is compared, and it must match the full address exactly,
            // case included.
            if (m.getAllRecipients()[0].toString().equals(nickname + "@gameserver.example")) mails.add(m);
        }
        return mails;
    }

    static String body(MimeMessage mail) throws Exception {
        // String.valueOf turns whatever getContent returns into text, and trim strips trailing
        // whitespace so endsWith and matches can anchor on the last token.
        return String.valueOf(mail.getContent()).trim();
    }

    static String row(AppDriver driver, int id, String column) {
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        // Each call opens its own helper and closes both the cursor and the helper before
        // returning.
        Cursor c = db.getColumnPlayerList(id);
        String value = c.getString(c.getColumnIndex(column));
        c.close();
        db.close();
        return value;
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    static int count(AppDriver driver, int id) {
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        Cursor c = db.getColumnPlayerList(id);
        // 0 means the row is gone, as after the Back on the second opponent's board.
        int n = c.getCount();
        c.close();
        db.close();
        return n;
    }
}
