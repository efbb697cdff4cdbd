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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainBoardTest {

    /** A game received by mail, as its rows stand once the mail parser stored the opponent's last mail. */
    private static final class Game {
        String me = "me", opp = "opp", type = "AHE", msg = "@MOV", history = "", oppColor = "Black", lastMove = "", comment = "", prof = "0";
        int gameStatus = 1, status = 4, size = 19, moves, isGeiga, geigaMode, geigaType;
        int id;
    }

    @Test
    public void placedStoneIsCheckedUndoneAndStoredAsTheMoveMail() throws Exception {
        AppDriver driver = new AppDriver();
        Game game = new Game();
        game.history = "C3 G7 C7";
        game.lastMove = "BC7";
        game.moves = 3;
        Activity board = open(driver, game, MainActivityTablet.class);
        View send = board.findViewById(R.id.main_sendBtn);

        tap(driver, board, "C3");
        assertEquals("You cannot play there.", ShadowToast.getTextOfLatestToast());
        assertEquals("G7", gtp("list_stones white"));
        tap(driver, board, "E5");
        assertEquals("G7 E5", gtp("list_stones white"));
        assertTrue(send.isClickable());
        board.findViewById(R.id.undoBtn).performClick();
        await(driver, () -> !send.isClickable());
        assertEquals("G7", gtp("list_stones white"));
        tap(driver, board, "G3");
        send.performClick();
        await(driver, board::isFinishing);
        assertEquals(MainGamePlayingCore.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());

        Cursor mail = row(driver, game.id, true);
        assertEquals("[OneMove " + game.id + "_AHE]", mail.getString(mail.getColumnIndex("send_mail_msg_subject")));
        assertTrue(mail.getString(mail.getColumnIndex("send_mail_msg_body")).endsWith("\n@MOV [WG3 4]"));
        assertEquals("C3 G7 C7 G3", mail.getString(mail.getColumnIndex("send_mail_msg_move")));
        Cursor player = row(driver, game.id, false);
        assertEquals(1, player.getInt(player.getColumnIndex("is_send_msg")));
        File[] shots = new File(Environment.getExternalStorageDirectory(), "EmailGo").listFiles((dir, name) -> name.endsWith("_screenshot.png"));
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);
    }

    /// Helpers ///////////////////////////////////////////////////////////////////////////////

    /** Row 1 as the login leaves it, the game's rows as the mail parser leaves them, then the board with MainGamePlayingCore's extras. */
    private static Activity open(AppDriver driver, Game g, Class<? extends Activity> board) {
        String mine = g.oppColor.equals("Black") ? "White" : "Black", start = "2026-01-01 10:00:00", received = "2026-01-02 10:00:00";
        DBOpenHelper db = new DBOpenHelper(driver.app).open();
        db.insertColumnMyData(1, g.me, "5", "0", "1", "1", g.me + "@mailhost.example", "pw", "imap.mailhost.example",
                0, 100, 0, 0, 0, 0, 0, 0, "", 0, "");
        g.id = (int) db.insertColumnPlayerList("", g.type, "12_PNE", g.opp, "5", g.prof, "1", 1, start, received, received, "",
                g.gameStatus, g.moves, g.status, 0, 0, mine, g.oppColor, g.lastMove, g.opp + "@mailhost.example", g.msg, 0,
                g.history, g.history, 0, g.isGeiga, g.geigaMode, g.geigaType, "", g.comment, 0, 0, 0, "", "", 0, 0, 0, 2);
        db.insertColumnPlayerListGameDataSetId(g.id, g.size, 0, "6.5", 0, 1, 1, 1, mine.equals("Black") ? 1 : 0, 0, 0, "", 1, 1, "6.5", 0, 0, "", "");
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
        intent.putExtra("_komi", 6.5f);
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
        gtp("boardsize 19");
        Activity activity = driver.start(intent);
        AppDriver.showSurfaces(activity);
        // The game is set up once GnuGo holds its board with every stone of the history.
        String stones = (g.history.replaceAll("null_\\d+", "") + " ").replaceAll("(\\S+) +", "x");
        await(driver, () -> gtp("query_boardsize").equals(String.valueOf(g.size))
                && (gtp("list_stones black") + " " + gtp("list_stones white") + " ").replaceAll("(\\S+) +", "x").equals(stones));
        driver.run(1000);
        return activity;
    }

    /** Touches the centre of a point of the board, as a finger does. */
    private static void tap(AppDriver driver, Activity board, String vertex) {
        int size = Integer.parseInt(gtp("query_boardsize"));
        View view = zoomBoard(board.getWindow().getDecorView());
        int w = view.getWidth() > 0 ? view.getWidth() : 480, h = view.getHeight() > 0 ? view.getHeight() : 800, side = Math.min(w, h);
        float cell = side / (float) size;
        float x = (w - side) / 2f + ("ABCDEFGHJKLMNOPQRST".indexOf(vertex.charAt(0)) + .5f) * cell;
        float y = (h - side) / 2f + (size - Integer.parseInt(vertex.substring(1)) + .5f) * cell;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        driver.run(1500);
    }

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
        return reply.substring(2).trim().replaceAll("\\s+", " ");
    }

    private static void await(AppDriver driver, BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            driver.run(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Cursor row(AppDriver driver, int id, boolean mail) {
        DBOpenHelper db = new DBOpenHelper(driver.app).open();
        Cursor c = mail ? db.getColumnPlayerSendMailMSG(id) : db.getColumnPlayerList(id);
        c.moveToFirst();
        return c;
    }

    private static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
    }
}
