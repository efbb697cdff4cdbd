/*
 * Robolectric tests that drive the phone and tablet board activities through whole turns of a mail
 * game and check what they leave behind. Each test describes a received game with a Game, and open
 * writes the rows the login and mail parser would have stored, starts the board with matching
 * extras and waits until the GnuGo engine behind NativeClass.playGTP has replayed the history.
 * Taps, button presses and dialog clicks then play the turn. Results are read back from the engine
 * through gtp, from toasts and dialogs, and from database columns through stored. The engine is
 * static state shared by every test, so open resets it before each board starts, and a stored mail
 * is read only after the board has finished.
 */
package com.welvenor.bririvo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.MainBoard.MainActivity;
import com.welvenor.bririvo.MainBoard.MainActivityTablet;
import com.welvenor.bririvo.MainBoard.MainGamePlayingCore;
import com.welvenor.bririvo.MainBoard.ZoomBoardViewTablet;
import com.welvenor.bririvo.NativeCore.NativeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lazy loading defers creating the Application until a test first touches it; AppDriver's app is
 * what every helper hands to DBOpenHelper and Intent.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainBoardTest {

    /** A game received by mail, as its rows stand once the mail parser stored the opponent's last mail. */
    private static final class Game {
        /**
         * The defaults describe a move mail on a 19×19 board with komi 6.5, in which the opponent
         * played Black, so the tester plays White; tests overwrite single fields before calling
         * open.
         */
        String me = "me", opp = "opp", type = "AHE", msg = "@MOV", history = "", oppColor = "Black", lastMove = "", comment = "", prof = "0", komi = "6.5";
        /**
         * gameStatus becomes the play_type extra and status the _status extra and column; tests
         * set the three geiga fields to 1 together, and only in games whose last mail is a count
         * request.
         */
        int gameStatus = 1, status = 4, size = 19, moves, isGeiga, geigaMode, geigaType;
        /**
         * Filled in by open with the player-list row id; stored treats id 0 as my own row, so it
         * must be read only after open.
         */
        int id;

        Game(String msg, String history) {
            this.msg = msg;
            this.history = history;
            // moves is computed once here, and no test reassigns history afterwards, so the two
            // stay in step; "A1 B1 D4" gives 3.
            moves = count(history);
        }
    }

    /**
     * In "A1 B1 D4" Black holds A1 and D4 and White, the tester, holds B1. Tapping occupied A1
     * only raises a toast; E5 is placed, then undone, which also disables Send again.
     */
    @Test
    public void placedStoneIsCheckedUndoneAndStoredAsTheMoveMail() throws Exception {
        AppDriver driver = new AppDriver();
        Game game = new Game("@MOV", "A1 B1 D4");
        game.lastMove = "BD4";
        Activity board = open(driver, game, MainActivityTablet.class);
        View send = board.findViewById(R.id.main_sendBtn);

        tap(driver, board, "A1");
        assertEquals(driver.app.getString(R.string.SendMainActivity_board_click_msg), ShadowToast.getTextOfLatestToast());
        assertEquals("B1", gtp("list_stones white"));
        tap(driver, board, "E5");
        assertEquals("E5 B1", gtp("list_stones white"));
        assertTrue(send.isClickable());
        press(driver, board, R.id.undoBtn);
        assertEquals("B1", gtp("list_stones white"));
        assertFalse(send.isClickable());
        // A1's liberties are A2 and B1, and B1 is already White, so White A2 captures it: the
        // engine keeps only D4 as Black, and the mail lists A1 as captured.
        tap(driver, board, "A2");
        assertEquals("D4", gtp("list_stones black"));
        assertTrue(send(driver, board, game).endsWith("\n@MOV [WA2 4]"));
        assertEquals(MainGamePlayingCore.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());

        assertEquals("[OneMove " + game.id + "_AHE]", stored(driver, game.id, true, "send_mail_msg_subject"));
        assertEquals("A1 B1 D4 A2", stored(driver, game.id, true, "send_mail_msg_move"));
        assertEquals("A1", stored(driver, game.id, true, "send_mail_msg_captures_move_list"));
        assertEquals("1", stored(driver, game.id, false, "is_send_msg"));
        // listFiles filters by suffix only, so any other screenshot in EmailGo would raise the
        // count above one.
        File[] shots = new File(Environment.getExternalStorageDirectory(), "EmailGo").listFiles((dir, name) -> name.endsWith("_screenshot.png"));
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);
    }

    @Test
    public void passAndCountRequestAreStoredAsTheirMails() throws Exception {
        AppDriver driver = new AppDriver();
        Game passing = new Game("@MOV", "C3 G7 C7");
        Activity board = open(driver, passing, MainActivityTablet.class);
        press(driver, board, R.id.addBtn);
        press(driver, board, R.id.passBtn);
        assertEquals(driver.app.getString(R.string.mainActivity_toastMsg_click_passbtn), ShadowToast.getTextOfLatestToast());
        assertTrue(send(driver, board, passing).endsWith("\n@PAS[pass 4]"));

        // A second game on the same driver gets its own player-list row and id, so the two mails
        // are checked in separate rows.
        Game counting = new Game("@MOV", "C3 G7 C7");
        board = open(driver, counting, MainActivityTablet.class);
        press(driver, board, R.id.addBtn);
        press(driver, board, R.id.calBtn);
        assertTrue(AppDriver.describe(board).contains(driver.app.getString(R.string.mainActivity_reqGeiga_msgPopup_Title)));
        click(R.id.custom_dialog_positive);
        await(driver, board::isFinishing);
        assertTrue(stored(driver, counting.id, true, "send_mail_msg_body").endsWith("\n@CAL [request 1]"));
    }

    /**
     * The opponent's count request raises a dialog as the board opens; its neutral button leads to
     * a comment dialog, and the refusal mail carries "no" followed by the typed comment.
     */
    @Test
    public void receivedCountRequestIsRefusedWithAComment() throws Exception {
        AppDriver driver = new AppDriver();
        Game game = new Game("@CAL_request", "C3 G7 C7");
        game.isGeiga = game.geigaMode = game.geigaType = 1;
        Activity board = open(driver, game, MainActivityTablet.class);
        assertTrue(AppDriver.describe(board).contains(driver.app.getString(R.string.mainActivity_End_msgPopup_REQgeigacal_Title)));
        click(R.id.custom_dialog_neutral);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.commentEditText)).setText("not yet");
        click(R.id.custom_dialog_positive);
        assertTrue(send(driver, board, game).endsWith("\n@CAL [no not yet]"));
    }

    @Test
    public void resignationRecordsTheLossUploadsItAndStoresTheEndMail() throws Exception {
        AppDriver driver = new AppDriver();
        // 52 moves, so the game counts for the record: Black along rows 4 and 6, White along rows 16 and 14.
        StringBuilder history = new StringBuilder();
        // Even i is Black and odd i White; i/2 % 19 walks the columns A to T, skipping I, and i/38
        // moves both colours one row inward after 38 moves. Example: i=0 gives A4, i=1 A16, i=38
        // A6, i=51 G14, so rows 4 and 16 fill completely and rows 6 and 14 run from A to G.
        for (int i = 0; i < 52; i++) {
            history.append(i == 0 ? "" : " ").append("ABCDEFGHJKLMNOPQRST".charAt(i / 2 % 19)).append(i % 2 == 0 ? 4 + i / 38 * 2 : 16 - i / 38 * 2);
        }
        Game game = new Game("@MOV", history.toString());
        game.me = "resigner";
        // The opponent is White, so open makes the tester Black.
        game.oppColor = "White";
        Activity board = open(driver, game, MainActivityTablet.class);
        press(driver, board, R.id.addBtn);
        press(driver, board, R.id.resignationBtn);
        click(R.id.custom_dialog_positive);
        assertTrue(AppDriver.describe(board).contains(driver.app.getString(R.string.main_tab_item_text_replayer_resignation_lose)));
        // stored with id 0 reads my own row rather than the game's.
        assertEquals("1", stored(driver, 0, false, "my_defeat_record"));
        assertEquals("2", stored(driver, 0, false, "my_grade_record"));
        assertEquals("1", String.valueOf(driver.standIns.game().records("resigner").get(0).get("game_win")));

        // The positive button of the next dialog ends the game; the board then finishes by itself,
        // having stored the @END mail.
        click(R.id.custom_dialog_positive);
        await(driver, board::isFinishing);
        assertTrue(stored(driver, game.id, true, "send_mail_msg_body").contains("\n@END [end "));
    }

    @Test
    public void receivedRequestIsAcceptedWithTheFirstMove() throws Exception {
        AppDriver driver = new AppDriver();
        Game game = request();
        Activity board = open(driver, game, MainActivityTablet.class);
        assertTrue(AppDriver.describe(board).contains(driver.app.getString(R.string.mainActivity_REQAndACK_msgPopup_okbtn)));
        click(R.id.custom_dialog_positive);
        click(R.id.custom_dialog_positive);
        tap(driver, board, "D4");
        assertTrue(send(driver, board, game).contains("\n@ACK [me=me@mailhost.example 12_PNE BD4 1 5 0 "));
    }

    @Test
    public void receivedRequestIsRefused() throws Exception {
        AppDriver driver = new AppDriver();
        Game game = request();
        Activity board = open(driver, game, MainActivityTablet.class);
        click(R.id.custom_dialog_neutral);
        assertTrue(board.isFinishing());
        assertEquals("@STM [2026-01-01 10:00:00]\n@DEN [12_PNE 5 0 1]", stored(driver, game.id, true, "send_mail_msg_body"));
        assertEquals("6", stored(driver, game.id, false, "status"));
    }

    @Test
    public void acceptedCountShowsTheScoreRecordsTheResultAndRatesTheCoach() throws Exception {
        AppDriver driver = new AppDriver();
        // A game GnuGo played with itself to its end (W+1.5); White, the coach, has just asked to count.
        Game game = new Game("@CAL_request", "E5 D5 E6 D6 D4 E4 C4 D7 F4 B6 F8 G3 E3 G4 G6 G5 H6 H5 B5 F2 E2 C5 B4 E8 E7 D8 F9 J6 J7 J5 H8"
                + " E1 D1 F1 C2 A5 A4 B8 F3 G2 A6 A7 F5 A5 E9 D9 A6 F7 G8 A5 H9 A6 H7 C9 G7 C7 D3 J4 F6 J3 D2 H3 null_63 H1 null_65 H2");
        // The tester is the pupil playing Black against a coach with prof 1 on 9×9; gameStatus 2
        // becomes the play_type extra.
        game.me = "pupil";
        game.opp = "coach";
        game.type = "PNE";
        game.prof = "1";
        game.gameStatus = 2;
        game.size = 9;
        game.oppColor = "White";
        game.isGeiga = game.geigaMode = game.geigaType = 1;
        Activity board = open(driver, game, MainActivityTablet.class);
        click(R.id.custom_dialog_positive);
        // Scoring completes some time after the click, so the test polls until the end button is
        // shown rather than checking at once.
        await(driver, () -> board.findViewById(R.id.Score_GameEndBtn).isShown());

        // The expected text is the formatted string with its square brackets removed, which is how
        // the score view shows it; "1.5" is White's margin.
        assertEquals(driver.app.getString(R.string.mainActivity_scoreStore_white_cal, "1.5").replaceAll("[\\[\\]]", ""),
                ((TextView) board.findViewById(R.id.TotalScoreTextView)).getText().toString());
        assertTrue(AppDriver.describe(board).contains(driver.app.getString(R.string.main_tab_item_text_replayer_geiga_lose)));
        assertEquals("1", stored(driver, game.id, false, "game_win"));
        assertEquals("1", stored(driver, 0, false, "my_defeat_record"));
        assertEquals("2", stored(driver, 0, false, "my_grade_record"));
        assertEquals("1", String.valueOf(driver.standIns.game().records("pupil").get(0).get("game_win")));

        Dialog result = ShadowDialog.getLatestDialog();
        ((RatingBar) result.findViewById(R.id.coaFinalGameRatingBar)).setRating(4);
        ((EditText) result.findViewById(R.id.coaCommentEditText)).setText("thank you");
        click(R.id.custom_dialog_positive);
        assertEquals("4.0", driver.standIns.game().gpa("coach"));

        // Only after the end button is pressed does the board store "@CAL [ok]" and close, leaving
        // status 8.
        press(driver, board, R.id.Score_GameEndBtn);
        await(driver, board::isFinishing);
        assertTrue(stored(driver, game.id, true, "send_mail_msg_body").endsWith("\n@CAL [ok]"));
        assertEquals("8", stored(driver, game.id, false, "status"));
    }

    @Test
    public void passAnsweredByPassIsCountedAndATieRecordedAsATie() throws Exception {
        AppDriver driver = new AppDriver();
        // Black walls off columns A-C, White columns G-J: 27 points each, and no komi.
        Game game = new Game("@PAS", "D1 F1 D2 F2 D3 F3 D4 F4 D5 F5 D6 F6 D7 F7 D8 F8 D9 F9 null_19 null_20");
        game.size = 9;
        game.komi = "0.0";
        game.oppColor = "White";
        Activity board = open(driver, game, MainActivityTablet.class);
        assertTrue(AppDriver.describe(board).contains(driver.app.getString(R.string.mainActivity_End_msgPopup_repasscal_Title)));
        click(R.id.custom_dialog_positive);
        await(driver, () -> board.findViewById(R.id.Score_GameEndBtn).isShown());

        assertEquals(driver.app.getString(R.string.mainActivity_scoreStore_white_samecal).replaceAll("[\\[\\]]", ""),
                ((TextView) board.findViewById(R.id.TotalScoreTextView)).getText().toString());
        assertTrue(AppDriver.describe(board).contains(driver.app.getString(R.string.main_tab_item_text_replayer_geiga_tie)));
        // game_win holds 3 for this tie, against 1 in the lost games above.
        assertEquals("3", stored(driver, game.id, false, "game_win"));
    }

    @Test
    public void messagesAreReadWrittenListedAndMailed() throws Exception {
        AppDriver driver = new AppDriver();
        Game game = new Game("@MOV", "C3 G7 C7");
        game.comment = "hello there";
        Activity board = open(driver, game, MainActivityTablet.class);
        assertTrue(AppDriver.describe(board).contains("hello there"));
        click(R.id.custom_dialog_positive);
        // A message kept by an earlier version under the file name without the opponent's address.
        File dir = new File(Environment.getExternalStorageDirectory(), "EmailGo");
        dir.mkdirs();
        // The name joins the game id, type and open's start value, which must match exactly for
        // the board to find the file.
        Files.write(new File(dir, game.id + "_AHE_2026-01-01 10:00:00_autosave_msg.txt").toPath(),
                "Black_1_have fun_2025-12-31 10:00:00;".getBytes(StandardCharsets.UTF_8));
        press(driver, board, R.id.addBtn);
        press(driver, board, R.id.messageShowBtn);
        assertTrue(AppDriver.describe(board).contains("have fun"));
        click(R.id.custom_dialog_positive);
        press(driver, board, R.id.messageSendBtn);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.commentEditText)).setText("good game");
        click(R.id.custom_dialog_positive);
        press(driver, board, R.id.messageShowBtn);
        assertTrue(AppDriver.describe(board).contains("good game"));
        click(R.id.custom_dialog_positive);
        tap(driver, board, "E5");
        assertTrue(send(driver, board, game).endsWith("\n@MOV [WE5 4]\n@MSG [good game]"));
    }

    /**
     * The phone activity plays a move the same way; tap still searches for a ZoomBoardViewTablet,
     * so the phone layout must contain one.
     */
    @Test
    public void phoneBoardPlaysAMove() throws Exception {
        AppDriver driver = new AppDriver();
        Game game = new Game("@MOV", "C3 G7 C7");
        Activity board = open(driver, game, MainActivity.class);
        tap(driver, board, "E5");
        assertEquals("G7 E5", gtp("list_stones white"));
        assertTrue(send(driver, board, game).endsWith("\n@MOV [WE5 4]"));
    }

    /// Helpers ///////////////////////////////////////////////////////////////////////////////

    /** Row 1 as the login leaves it, the game's rows as the mail parser leaves them, then the board with MainGamePlayingCore's extras. */
    private static Activity open(AppDriver driver, Game g, Class<? extends Activity> board) {
        // The tester's colour is the opposite of the opponent's; start feeds the @STM line and the
        // message file name, and received fills both received-time columns.
        String mine = g.oppColor.equals("Black") ? "White" : "Black", start = "2026-01-01 10:00:00", received = "2026-01-02 10:00:00";
        // All four rows are written and the helper closed before the activity starts, so the board
        // reads them through its own connection.
        DBOpenHelper db = new DBOpenHelper(driver.app).open();
        db.insertColumnMyData(1, g.me, "5", "0", "1", "1", g.me + "@mailhost.example", "pw", "imap.mailhost.example",
                0, 100, 0, 0, 0, 0, 0, 0, "", 0, "");
        // The returned row id becomes the game id used by the extras and by stored.
        g.id = (int) db.insertColumnPlayerList("", g.type, "12_PNE", g.opp, "5", g.prof, "1", 1, start, received, received, "",
                g.gameStatus, g.moves, g.status, 0, 0, mine, g.oppColor, g.lastMove, g.opp + "@mailhost.example", g.msg, 0,
                g.history, g.history, 0, g.isGeiga, g.geigaMode, g.geigaType, "", g.comment, 0, 0, 0, "", "", 0, 0, 0, 2);
        // The black flag is 1 only when the tester plays Black; komi goes in twice as text.
        db.insertColumnPlayerListGameDataSetId(g.id, g.size, 0, g.komi, 0, 1, 1, 1, mine.equals("Black") ? 1 : 0, 0, 0, "", 1, 1, g.komi, 0, 0, "", "");
        // The send-mail row starts empty; the board fills it when it stores a mail, and stored
        // reads it back by the same id.
        db.insertColumnPlayerSendMailMSGSetId(g.id, "", "", "", "", "", "", 0, "", 0, 0, "", "", 0);
        db.close();

        Intent intent = new Intent(driver.app, board);
        intent.putExtra("minusCountMove", 0);
        intent.putExtra("play_type", g.gameStatus);
        intent.putExtra("_id", g.id);
        intent.putExtra("_gametype", g.type);
        intent.putExtra("_agameIndex", "12_PNE");
        intent.putExtra("_byName", g.opp);
        intent.putExtra("_email", g.opp + "@mailhost.example");
        intent.putExtra("_level", "5");
        intent.putExtra("_prof", g.prof);
        intent.putExtra("_country", "1");
        intent.putExtra("_handicap", 0);
        // _komi travels as a float parsed from the text, so "6.5" becomes 6.5f.
        intent.putExtra("_komi", Float.parseFloat(g.komi));
        intent.putExtra("_remainingTime", "6");
        intent.putExtra("_sgfFilePath", "");
        intent.putExtra("_myEmail", g.me + "@mailhost.example");
        intent.putExtra("_myByName", g.me);
        intent.putExtra("_myLevel", "5");
        intent.putExtra("_myProf", "0");
        intent.putExtra("_deviceId", "");
        intent.putExtra("_start_mail_time", start);
        intent.putExtra("_rcv_mail_time", received);
        intent.putExtra("_request_game_status", 1);
        intent.putExtra("_status", g.status);
        intent.putExtra("_moveStone", g.lastMove);
        intent.putExtra("_stoneColor", g.oppColor);
        intent.putExtra("_moveCount", g.moves);
        intent.putExtra("_emailMsgType", g.msg);
        intent.putExtra("_isGeiga", g.isGeiga);
        intent.putExtra("_geigaMode", g.geigaMode);
        intent.putExtra("_geigaType", g.geigaType);
        intent.putExtra("_deadStones", "");
        intent.putExtra("_comment", g.comment);
        // No test uses size 7, and boardsize clears the engine's board, so the wait below cannot
        // be met by a board left from an earlier test, only by the one this activity sets up.
        gtp("boardsize 7");
        Activity activity = driver.start(intent);
        AppDriver.showSurfaces(activity);
        // The game is set up once GnuGo has played every move of the history on its board.
        await(driver, () -> gtp("query_boardsize").equals(String.valueOf(g.size)) && count(gtp("move_history")) == 2 * count(g.history));
        driver.run(1000);
        return activity;
    }

    /** A game request as the mail parser stores it: the opponent plays White and nothing is played yet. */
    private static Game request() {
        // No history means zero moves; status 2 is the value the refusal test sees turn into 6.
        Game game = new Game("@REQ", "");
        game.status = 2;
        game.oppColor = "White";
        return game;
    }

    /** Presses Send and waits until the board closes; the body of the mail it stored. */
    private static String send(AppDriver driver, Activity board, Game game) {
        // The body is read only after the board reports finishing; reading earlier could find the
        // empty row that open created.
        press(driver, board, R.id.main_sendBtn);
        await(driver, board::isFinishing);
        return stored(driver, game.id, true, "send_mail_msg_body");
    }

    /** Touches the centre of a point of the board, as a finger does. */
    private static void tap(AppDriver driver, Activity board, String vertex) {
        int size = Integer.parseInt(gtp("query_boardsize"));
        View view = zoomBoard(board.getWindow().getDecorView());
        // An unlaid-out view is taken as 480×800; the board is assumed to be a square of the
        // shorter side, centred in the view.
        int w = view.getWidth() > 0 ? view.getWidth() : 480, h = view.getHeight() > 0 ? view.getHeight() : 800, side = Math.min(w, h);
        float cell = side / (float) size;
        // Column letters skip I, so J is index 8, and rows count up from the bottom, hence size
        // minus the row. Example on 19×19 at 480×800: E5 gives cell 25.26, x = 4.5 × 25.26 ≈ 113.7
        // and y = 160 + 14.5 × 25.26 ≈ 526.3.
        float x = (w - side) / 2f + ("ABCDEFGHJKLMNOPQRST".indexOf(vertex.charAt(0)) + .5f) * cell;
        float y = (h - side) / 2f + (size - Integer.parseInt(vertex.substring(1)) + .5f) * cell;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a tap with no movement; the driver then
        // runs so the move is processed.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        driver.run(1500);
    }

    /**
     * Depth-first search of the view tree for the first ZoomBoardViewTablet; it returns null when
     * there is none.
     */
    private static View zoomBoard(View view) {
        if (view instanceof ZoomBoardViewTablet) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View board = zoomBoard(((ViewGroup) view).getChildAt(i));
            if (board != null) {
                return board;
            }
        }
        return null;
    }

    /** The engine's answer, without the "= " and the blank line. */
    private static String gtp(String command) {
        String reply = NativeClass.playGTP(command);
        // A GTP success reply starts with "= " and ends with a blank line; dropping two
        // characters, trimming and collapsing whitespace leaves one line such as "E5 B1".
        return reply.substring(2).trim().replaceAll("\\s+", " ");
    }

    private static void await(AppDriver driver, BooleanSupplier done) {
        // Limited to 30 seconds of wall-clock time; the condition is checked before each driver
        // step, so one already true returns without running the driver.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            driver.run(100);
        }
        // Checking again makes a timeout fail the test through the assertion instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    /** A column of the game's send-mail row (mail), of its player-list row, or (id 0) of my row. */
    private static String stored(AppDriver driver, int id, boolean mail, String column) {
        DBOpenHelper db = new DBOpenHelper(driver.app).open();
        // mail takes precedence over id, so id 0 with mail true still reads a send-mail row; only
        // with mail false does 0 select my row 1.
        Cursor c = mail ? db.getColumnPlayerSendMailMSG(id) : id == 0 ? db.getColumnMyData(1) : db.getColumnPlayerList(id);
        // The cursor and database are closed on every call, so each read opens a fresh helper.
        String value = c.getString(c.getColumnIndex(column));
        c.close();
        db.close();
        return value;
    }

    /** Presses a button of the board the way a finger does: only a shown, clickable one. */
    private static void press(AppDriver driver, Activity board, int id) {
        View button = board.findViewById(id);
        // Buttons behind addBtn fail here until addBtn has been pressed.
        assertTrue(button.isShown() && button.isClickable());
        button.performClick();
        driver.run(1000);
    }

    /** Presses a button of the dialog on screen. */
    private static void click(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is reached, so tests act on dialogs in the order they appear;
        // idling the main looper afterwards runs what the click posted, such as the next dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int count(String vertices) {
        // Blank text gives 0 rather than the 1 that splitting an empty string would give; "A1 B1
        // D4" gives 3.
        return vertices.trim().isEmpty() ? 0 : vertices.trim().split("\\s+").length;
    }


}
