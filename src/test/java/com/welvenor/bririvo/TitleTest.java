/*
 * Exercises the title screen under Robolectric against the driver's game server: image downloads,
 * the screen the Intro button opens, the splash's permission requests and the onResume calls that
 * move compensation counts and the full game list between device and server. loggedIn registers a
 * member through HttpServerConnectMain and writes row 1, and the tests that need a member call it
 * before starting the title so that onResume finds it. introOf waits in real time, up to 30
 * seconds, for the Intro button to become visible before a test presses it.
 */
package com.welvenor.bririvo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.LayOut.EmailGo_LoadingMailPage;
import com.welvenor.bririvo.LayOut.EmailGo_MainLoginPage;
import com.welvenor.bririvo.LayOut.EmailGo_TitlePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileWriter;

import standin.AppDriver;
import standin.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TitleTest {

    // A phone above 240 dpi asks the server for its images; the title stores them, counting them
    // done, and lists the server's new notice popups on this launch; then it shows Intro.
    @Test
    @Config(qualifiers = "xxhdpi")
    public void titleStoresTheServersImagesThenIntroOpensLogin() throws Exception {
        AppDriver driver = new AppDriver();
        // With the server's two board images, four are new.
        driver.standIns.game().setImage("common_painting.png", 3);
        driver.standIns.game().setImage("common_intro.png", 3);
        // Both popups are expected in BririVo.notiShowListArray, each marked to show on this
        // launch.
        driver.standIns.game().addPopup("http://game.example/popup1.png", "", 1, 0);
        driver.standIns.game().addPopup("http://game.example/popup2.png", "", 2, 0);
        Activity title = driver.start(new Intent(driver.app, EmailGo_TitlePage.class));
        View intro = introOf(driver, title);
        assertTrue(driver.app.getFileStreamPath("common_painting.png").length() > 0);
        // The stored version is kept in check_download_Sp under the file name plus "_version", and
        // it takes the server's 3.
        assertEquals(3, driver.app.getSharedPreferences("check_download_Sp", 0).getInt("common_painting.png_version", 0));
        String done = ((TextView) title.findViewById(R.id.downloadtextView)).getText().toString();
        assertTrue(done, done.endsWith("(4/4)"));
        assertEquals(2, BririVo.notiShowListArray.size());
        assertTrue(BririVo.notiShowListArray.get(0).mIsShow && BririVo.notiShowListArray.get(1).mIsShow);
        intro.performClick();
        assertEquals(EmailGo_MainLoginPage.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
    }

    // A member who stays logged in goes from Intro to the mail loading page.
    @Test
    public void introOpensTheLoadingPageWhenLoggedIn() throws Exception {
        AppDriver driver = new AppDriver();
        // Sets the isLogin flag in app_is_login_Sp, which makes Intro open the loading page
        // instead of the login page.
        driver.app.getSharedPreferences("app_is_login_Sp", 0).edit().putBoolean("isLogin", true).commit();
        introOf(driver, driver.start(new Intent(driver.app, EmailGo_TitlePage.class))).performClick();
        assertEquals(EmailGo_LoadingMailPage.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
    }

    // The splash leaves the storage permission question to the title screen.
    @Test
    public void splashAsksForNoPermission() throws Exception {
        AppDriver driver = new AppDriver();
        // Storage permissions are denied up front; the splash still requests none.
        shadowOf(driver.app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertNull(shadowOf(driver.startLauncher()).getLastRequestedPermission());
    }

    // The title's onResume asks the server for the member's rank compensation, restored and
    // retrieved items, and keeps the counts for the game list.
    @Test
    public void titleResumeKeepsTheServersCompensationCounts() throws Exception {
        AppDriver driver = new AppDriver();
        GameServer.Member m = loggedIn(driver, "titlesync");
        // The asserts read index 0 as the stones count and index 4 as the pro count, for both
        // restored and retrieved items: 10 and 4 restored, 5 and 6 retrieved.
        m.restore = new int[] {10, 1, 2, 3, 4};
        m.retrieve = new int[] {5, 0, 0, 0, 6};
        m.clanCompensation = true;
        m.clanWorldCompensation = 7;
        m.clanLevelCompensation = 8;
        // Starting the title runs onResume, which fetches these values and writes them into
        // check_download_Sp before the reads below.
        driver.start(new Intent(driver.app, EmailGo_TitlePage.class));
        SharedPreferences sp = driver.app.getSharedPreferences("check_download_Sp", 0);
        assertEquals(10, sp.getInt("stonesCompensationCount", 0));
        assertEquals(4, sp.getInt("proCompensationCount", 0));
        assertEquals(5, sp.getInt("stonesRetrieveCount", 0));
        assertEquals(6, sp.getInt("proRetrieveCount", 0));
        assertTrue(sp.getBoolean("rankCalEnable", false));
        assertEquals(7, sp.getInt("worldRankCompensationCount", 0));
        assertEquals(8, sp.getInt("levelRankCompensationCount", 0));
    }

    // When the server asks for the full list, onResume uploads the device's games and then takes
    // the server's list and profile back.
    @Test
    public void titleResumeUploadsThenDownloadsTheFullGameList() throws Exception {
        AppDriver driver = new AppDriver();
        GameServer.Member m = loggedIn(driver, "titlefull");
        m.updateFullList = 1;
        m.downloadFullList = 1;
        m.stones = 77;
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        // One finished-looking game with four moves, plus its game-data and message rows, is what
        // the upload should send, so the server record then names rival as the opponent.
        db.insertColumnPlayerList("", "PNE", "3", "rival", "-18", "0", "82", 1, "20240101120000", "", "", "", 1, 4, 1, 0, 0, "Black", "Black", "",
                "rival@gameserver.example", "", 0, "D4,Q16,C3,R17", "", 0, 0, 0, 0, "", "", 0, 0, 0, "", "", 0, 0, 0, 0);
        db.insertColumnPlayerListGameData(19, 0, "6.5", 0, 0, 1, 1, 1, 0, 0, "R17", 1, 1, "6.5", 0, 0, "", "");
        db.insertColumnPlayerSendMailMSG("3", "", "", "", "", "", 4, "", 19, 0, "", "", 0);
        db.close();
        driver.start(new Intent(driver.app, EmailGo_TitlePage.class));
        assertEquals("rival", driver.standIns.game().records("titlefull").get(0).get("by_name"));
        db.open();
        // After the download there is still one row rather than a second copy, with the same
        // history; the cursor is read where getAllColumnsPlayerList leaves it.
        Cursor games = db.getAllColumnsPlayerList();
        assertEquals(1, games.getCount());
        assertEquals("D4,Q16,C3,R17", games.getString(games.getColumnIndex("move_history")));
        Cursor me = db.getColumnMyData(1);
        // 77 comes from the server's stones for this member, not from row 1 as written by
        // loggedIn, which stored 0.
        assertEquals(77, me.getInt(me.getColumnIndex("my_charge_move_count")));
        db.close();
    }

    // A member registered on the server and row 1 of the database as the login leaves it.
    // The full-list upload sends each game's message log under the name the games write it.
    @Test
    public void fullListUploadFindsTheGamesMessageLog() throws Exception {
        AppDriver driver = new AppDriver();
        loggedIn(driver, "titlemsg");
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        // The start time in this row is written with dashes, a space and colons, the form that the
        // expected log name below turns into underscores.
        db.insertColumnPlayerList("", "PNE", "3", "rival", "-18", "0", "82", 1, "2024-01-01 12:00:00", "", "", "", 1, 4, 1, 0, 0, "Black", "Black", "",
                "rival@gameserver.example", "", 0, "D4", "", 0, 0, 0, 0, "", "", 0, 0, 0, "", "", 0, 0, 0, 0);
        db.close();
        EmailGo_TitlePage title = (EmailGo_TitlePage) driver.start(new Intent(driver.app, EmailGo_TitlePage.class));
        // The log sits in the app-named folder on external storage, and its name joins the row's
        // values with dots, spaces and colons turned into underscores, then the autosave name and
        // "_msg.txt".
        File log = new File(new File(Environment.getExternalStorageDirectory(), driver.app.getString(R.string.app_name)),
                "1_PNE_rival@gameserver_example_2024-01-01_12_00_00_" + driver.app.getString(R.string.autoSaveFileName) + "_msg.txt");
        log.getParentFile().mkdirs();
        // Writes one message entry so the file has content when the title collects it.
        new FileWriter(log).append("white_2_hi_2024-01-01 12:01;").close();
        // getTXTFileArray is called after the file exists, and its first file must be this log.
        assertEquals(log, title.getTXTFileArray().files.get(0));
    }

    private static GameServer.Member loggedIn(AppDriver driver, String nick) throws Exception {
        HttpServerConnectMain server = new HttpServerConnectMain(driver.app);
        // Registers the member through the app's own HTTP client, then writes row 1 with the same
        // nickname, address, password and level -18, so the server and the device agree.
        server.inputRegitUserData(nick, "secret1", nick + "@gameserver.example", "82", "-18", "Y", "0", "");
        server.connectRegitMember();
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        db.insertColumnMyData(1, nick, "-18", "0", "1", "82", nick + "@gameserver.example", "secret1", "imap.mailhost.example",
                0, 0, 0, 0, 0, 0, 0, 0, "", 0, "");
        db.close();
        return driver.standIns.game().member(nick);
    }

    static View introOf(AppDriver driver, Activity title) {
        View intro = title.findViewById(R.id.Intro);
        // Checks visibility between 100 ms app steps until Intro shows or 30 real seconds pass;
        // the assert then fails if it never became visible.
        for (long end = System.currentTimeMillis() + 30000; intro.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            driver.run(100);
        }
        assertEquals(View.VISIBLE, intro.getVisibility());
        return intro;
    }
}
