package com.welvenor.bririvo;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.PreviewBoard.PreviewGameMainActivity;
import com.welvenor.bririvo.RePlayGameBoard.RePlayGameMainActivity;
import com.welvenor.bririvo.RePlayGameBoard.RePlayGameMainActivity_Server;
import com.welvenor.bririvo.Util.JavaScriptInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "land")
public class ReplayBoardsTest {

    // 9x9: Black captures A1 with the third move and J9 with the seventh.
    static final String CAPTURES = "B1 A1 A2 J9 H9 E5 J8";
    // 9x9: a black wall on D and a white wall on F; Black owns 27 points, White 27 plus komi.
    static final String WALLS = "D1 F1 D2 F2 D3 F3 D4 F4 D5 F5 D6 F6 D7 F7 D8 F8 D9 F9";
    static final String START = "2026-01-02 03:04:05";

    // The list's board button on a running game: it opens at the last move, steps, jumps, plays
    // itself, pauses and stops, and shows the messages.
    @Test
    public void previewStepsThroughARunningGame() throws Exception {
        AppDriver driver = new AppDriver();
        int id = game(driver, "pvme", "pvopp", CAPTURES, "0.0", 9, 0);
        messages(driver, id, "pvopp", "white_3_hello_2026-01-02 03:04;black_4_good luck_2026-01-02 03:05");
        Activity board = driver.start(listIntent(driver, PreviewGameMainActivity.class, id, "pvme", "pvopp", 2)
                .putExtra("_komi", 0.0f).putExtra("_remainingTime", "1:00").putExtra("start_mail_time", START));
        AppDriver.showSurfaces(board);
        driver.run(2000);
        assertEquals("2", text(board, R.id.preview_blackCapturesTextView));

        click(driver, board, R.id.preview_undoBtn);
        assertEquals("1", text(board, R.id.preview_blackCapturesTextView));
        click(driver, board, R.id.preview_redoBtn);
        assertEquals("2", text(board, R.id.preview_blackCapturesTextView));
        click(driver, board, R.id.preview_startBackBtn);
        assertEquals("0", text(board, R.id.preview_blackCapturesTextView));
        click(driver, board, R.id.preview_endFrontBtn);
        assertEquals("2", text(board, R.id.preview_blackCapturesTextView));

        // Auto replay steps every 1.5 s; pause and stop let at most the step under way finish
        // (White's A1 here), so Black's capture with A2 does not come.
        click(driver, board, R.id.preview_startBackBtn);
        board.findViewById(R.id.preview_startBtn).performClick();
        board.findViewById(R.id.preview_stopBtn).performClick();
        runReal(driver, 3500);
        assertEquals("0", text(board, R.id.preview_blackCapturesTextView));
        assertEquals(View.VISIBLE, board.findViewById(R.id.preview_startBtn).getVisibility());
        click(driver, board, R.id.preview_startBtn);
        for (long end = System.currentTimeMillis() + 20000; !text(board, R.id.preview_blackCapturesTextView).equals("2")
                || board.findViewById(R.id.preview_startBtn).getVisibility() != View.VISIBLE; ) {
            assertTrue("auto replay did not reach the end", System.currentTimeMillis() < end);
            driver.run(100);
        }
        click(driver, board, R.id.preview_startBackBtn);
        board.findViewById(R.id.preview_startBtn).performClick();
        board.findViewById(R.id.preview_stopOffBtn).performClick();
        runReal(driver, 3500);
        assertEquals("0", text(board, R.id.preview_blackCapturesTextView));

        click(driver, board, R.id.preview_commentBtn);
        assertEquals(View.VISIBLE, board.findViewById(R.id.previewMsgLayout).getVisibility());
        assertEquals(2, ((ListView) board.findViewById(R.id.previewMsgListView)).getAdapter().getCount());
    }

    // The finished-games list's replay button: the result panel and a recount through GnuGo.
    @Test
    public void replayShowsTheResultAndRecounts() throws Exception {
        AppDriver driver = new AppDriver();
        int id = game(driver, "rpme", "rpopp", WALLS, "6.5", 9, 0);
        Activity board = driver.start(listIntent(driver, RePlayGameMainActivity.class, id, "rpme", "rpopp", 2)
                .putExtra("_komi", 6.5f).putExtra("replay_start_mail_time", START).putExtra("_endgameinfo", "0_27.0,0_33.5")
                .putExtra("replay_gaigaType", 2));
        AppDriver.showSurfaces(board);
        driver.run(2000);
        String panel = text(board, R.id.scoreTextView);
        assertTrue(panel, panel.startsWith("rpme: Win by counting\nrpopp: Loss by counting"));
        assertTrue(panel, panel.contains("White wins by 6.5 points"));

        String score = recount(driver, board);
        assertTrue(score, score.contains("score 27.0") && score.contains("score 33.5") && score.contains("White wins by 6.5 points"));
    }

    // Stop pressed while no replay runs leaves nothing behind: the next start plays the game on.
    @Test
    public void replayPlaysOnAfterAStopWhileIdle() throws Exception {
        AppDriver driver = new AppDriver();
        int id = game(driver, "rsme", "rsopp", CAPTURES, "0.0", 9, 0);
        Activity board = driver.start(listIntent(driver, RePlayGameMainActivity.class, id, "rsme", "rsopp", 2)
                .putExtra("_komi", 0.0f).putExtra("replay_start_mail_time", START));
        AppDriver.showSurfaces(board);
        driver.run(2000);
        playOnAfterAnIdleStop(driver, board);
    }

    // Chinese rules, 19 lines: Black's lines on A, C, E, G, J and L (and K1), White's on M, N, O,
    // Q, S and T and a dead white stone on D10 give the areas 209 and 152; the recount shows them
    // and Black winning by 209 - 184.25 stones.
    @Test
    public void replayRecountsAChineseGameByArea() throws Exception {
        AppDriver driver = new AppDriver();
        StringBuilder moves = new StringBuilder("K1 D10");
        for (int row = 1; row <= 19; row++) {
            for (int i = 0; i < 6; i++) moves.append(' ').append("ACEGJL".charAt(i)).append(row).append(' ').append("MNOQST".charAt(i)).append(row);
        }
        int id = game(driver, "cnme", "cnopp", moves.toString(), "7.5", 19, 1);
        Activity board = driver.start(listIntent(driver, RePlayGameMainActivity.class, id, "cnme", "cnopp", 1)
                .putExtra("_komi", 7.5f).putExtra("replay_start_mail_time", START));
        AppDriver.showSurfaces(board);
        driver.run(2000);
        String score = recount(driver, board);
        assertTrue(score, score.contains("score 209") && score.contains("score 152") && score.contains("黑胜 24又 3/4子"));
    }

    // The web list's "watching game" of two other members' game, known only to the game server
    // from their uploads: dialog 17 fetches the record and the board replays its moves (19 lines,
    // as the app's games are), one step back.
    @Test
    public void serverReplayShowsAnotherMembersRecord() throws Exception {
        AppDriver driver = new AppDriver();
        MainGameListTest.login(driver, "svwatch", 15);
        // Black captures A1 with the third move and T19 with the seventh.
        int blackLog = upload(driver, "svblack", "svwhite", "White", 2, "B1 A1 A2 T19 S19 K10 T18");
        int whiteLog = upload(driver, "svwhite", "svblack", "Black", 1, "B1 A1 A2 T19 S19 K10 T18");
        EmailGo_MainGameListPage page = MainGameListTest.fromLoading(driver);
        page.findViewById(R.id.startMainUserListBtn).performClick();
        WebView web = (WebView) page.findViewById(R.id.list_webView);
        ((JavaScriptInterface) Shadows.shadowOf(web).getJavascriptInterface("App")).watchinggame(String.valueOf(blackLog), String.valueOf(whiteLog));
        driver.run(200);
        MainGameListTest.press(R.id.custom_dialog_positive);
        Activity board = driver.next(5000);
        assertTrue(String.valueOf(board), board instanceof RePlayGameMainActivity_Server);
        AppDriver.showSurfaces(board);
        MainGameListTest.until(driver, () -> text(board, R.id.end_blackCapturesTextView).equals("2"), 20000);
        assertEquals("2", text(board, R.id.end_blackCapturesTextView));
        assertTrue(text(board, R.id.scoreTextView), text(board, R.id.scoreTextView).startsWith("svblack: Win by counting\nsvwhite: Loss by counting"));
        click(driver, board, R.id.replay_undoBtn);
        assertEquals("1", text(board, R.id.end_blackCapturesTextView));
        playOnAfterAnIdleStop(driver, board);
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        assertEquals(0, db.getAllColumnsPlayerList().getCount());
        db.close();
    }

    // A game the server holds no record of (one side never uploaded): the dialog closes and the
    // list page stays.
    @Test
    public void watchingAGameWithoutARecordStaysOnTheList() throws Exception {
        AppDriver driver = new AppDriver();
        MainGameListTest.login(driver, "nrwatch", 15);
        int blackLog = upload(driver, "nrblack", "nrwhite", "White", 2, "B1 A1 A2");
        EmailGo_MainGameListPage page = MainGameListTest.fromLoading(driver);
        page.findViewById(R.id.startMainUserListBtn).performClick();
        WebView web = (WebView) page.findViewById(R.id.list_webView);
        ((JavaScriptInterface) Shadows.shadowOf(web).getJavascriptInterface("App")).watchinggame(String.valueOf(blackLog), "999999");
        driver.run(200);
        MainGameListTest.press(R.id.custom_dialog_positive);
        driver.run(500);
        assertEquals(null, Shadows.shadowOf(driver.app).getNextStartedActivity());
        assertTrue(!page.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
    }

    // One player's record of a finished game as its device uploads it (list row, game data row);
    // its index in the server's game log.
    static int upload(AppDriver driver, String me, String opponent, String opponentColor, int win, String moves) throws Exception {
        driver.standIns.game().addMember(me, "pw" + me, me + "@gameserver.example", "-10");
        new HttpServerConnectJson(driver.app).doPostJson("http://" + BririVo.mServrIP + "/game/GameRecordUpdate.gb", new JSONArray()
                .put(new JSONObject().put("myByName", me).put("_id", "5").put("game_type", "PNE").put("agame_index", "8")
                        .put("by_name", opponent).put("level", "-10").put("prof", "0").put("country", "82").put("request_game_status", "1")
                        .put("start_mail_time", START).put("receive_time", START).put("send_time", START).put("remain_time", "")
                        .put("game_status", "1").put("move_count", "7").put("status", "8").put("match_type", "0")
                        .put("my_play_move_color", "Black").put("stone_color", opponentColor).put("move_stone", "T18")
                        .put("player_email", opponent + "@gameserver.example").put("email_msg_type", "@PAS").put("move_history", moves)
                        .put("endgame_move_history", moves).put("is_geiga", "1").put("geiga_mode", "1").put("geiga_type", "1")
                        .put("dead_stone_list", "").put("comment", "").put("is_new_open_game", "0").put("game_win", String.valueOf(win))
                        .put("end_game_time", START).put("end_game_info", "2_40.0,0_30.0"))
                .put(new JSONObject().put("BoardSizeKey", "19").put("HandicapKey", "0").put("KomiKey", "6.5").put("ChineseRulesKey", "0")
                        .put("LevelKey", "1").put("PlayerBlackHumanKey", "1").put("PlayerWhiteHumanKey", "1")));
        return (Integer) driver.standIns.game().records(me).get(0).get("idx_playerGameLog");
    }

    // A finished game as the DB holds it, with the board size in its autosave SGF.
    static int game(AppDriver driver, String me, String opponent, String moves, String komi, int size, int chineseRules) throws Exception {
        SendBoardTest.login(driver, me, "-10");
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        int count = moves.split(" ").length;
        long id = db.insertColumnPlayerList("", "PNE", "7", opponent, "-9", "0", "0", 1, START, START, START, "", 1, count, 4, 0, 1,
                "Black", "White", moves.substring(moves.lastIndexOf(' ') + 1), opponent + "@gameserver.example", "@PAS", 0, moves, moves,
                0, 1, 1, 1, "", "", 0, 1, 1, START, "", 0, 0, 0, 0);
        db.insertColumnPlayerListGameData(size, 0, komi, chineseRules, 1, 1, 1, 1, 0, 0, "null", 1, 1, komi, chineseRules, 0, "null", "null");
        db.close();
        FileWriter sgf = new FileWriter(driver.app.getFileStreamPath(id + "_PNE_autosave"));
        sgf.write("(;GM[1]FF[4]SZ[" + size + "]KM[" + komi + "])\n");
        sgf.close();
        return (int) id;
    }

    // The game's message log as the mail reader keeps it.
    static void messages(AppDriver driver, int id, String opponent, String text) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "EmailGo");
        folder.mkdirs();
        String name = (id + "_PNE_" + opponent + "@gameserver.example_" + START + "_autosave").replaceAll("[ ./:*?\"<>|\\\\]", "_");
        FileWriter out = new FileWriter(new File(folder, name + "_msg.txt"));
        out.write(text);
        out.close();
    }

    // The extras the list's button puts for a game where I play White; endWinGame 1 means the
    // opponent won, 2 that I won.
    static Intent listIntent(AppDriver driver, Class<?> screen, int id, String me, String opponent, int endWinGame) {
        return new Intent(driver.app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("replay_id", id).putExtra("replay_gametype", "PNE").putExtra("replay_agameIndex", "7")
                .putExtra("replay_byName", opponent).putExtra("replay_email", opponent + "@gameserver.example").putExtra("replay_level", "-9")
                .putExtra("_handicap", 0).putExtra("_endgameinfo", "")
                .putExtra("replay_myEmail", me + "@gameserver.example").putExtra("replay_myByName", me).putExtra("replay_myLevel", "-10")
                .putExtra("replay_status", 4).putExtra("my_color", "White").putExtra("replay_moveStone", "")
                .putExtra("replay_stoneColor", "Black").putExtra("replay_moveCount", 0).putExtra("replay_emailMsgType", "@PAS")
                .putExtra("replay_gaigaMode", 1).putExtra("replay_gaigaType", 1).putExtra("replay_deadStones", "")
                .putExtra("replay_endWinGame", endWinGame).putExtra("replay_endGameTime", START).putExtra("_comment", "");
    }

    // Back to the first move, stop with no replay running, start: Black's capture with the third
    // move comes within two steps.
    static void playOnAfterAnIdleStop(AppDriver driver, Activity board) {
        click(driver, board, R.id.replay_startBackBtn);
        assertEquals("0", text(board, R.id.end_blackCapturesTextView));
        click(driver, board, R.id.replay_stopOffBtn);
        click(driver, board, R.id.replay_startBtn);
        MainGameListTest.until(driver, () -> text(board, R.id.end_blackCapturesTextView).equals("1"), 10000);
        assertEquals("1", text(board, R.id.end_blackCapturesTextView));
    }

    // The recount button, confirmed; the result GnuGo's count gives.
    static String recount(AppDriver driver, Activity board) {
        click(driver, board, R.id.end_calBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
        for (long end = System.currentTimeMillis() + 60000; ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end; ) {
            driver.run(200);
        }
        return String.valueOf(shadowOfAlert().getMessage());
    }

    static void click(AppDriver driver, Activity activity, int id) {
        activity.findViewById(id).performClick();
        driver.run(1000);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void runReal(AppDriver driver, long realMillis) {
        for (long end = System.currentTimeMillis() + realMillis; System.currentTimeMillis() < end; ) {
            driver.run(100);
        }
    }

    static org.robolectric.shadows.ShadowAlertDialog shadowOfAlert() {
        return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }
}
