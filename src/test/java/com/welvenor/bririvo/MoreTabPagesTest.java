/*
 * Robolectric tests for the pages of the main list's "more" tab: account info, settings, system
 * notices, finished-game history, the store and the web service page. Each test gets a fresh
 * AppDriver, registers a member at the driver's game server and writes DB row 1 through login, and
 * sometimes adds finished games through finishedGame. It then starts one page with the intent
 * helper. The tests drive the page by clicking views and dialog buttons. Results are read back
 * from the views, the local database, shared preferences, toasts, started intents and the server's
 * member and record data.
 */
package com.welvenor.bririvo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HiddenCore.HiddenCore_Alarm;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.LayOut.EmailGo_GameStorePage;
import com.welvenor.bririvo.LayOut.EmailGo_MainLoginPage;
import com.welvenor.bririvo.LayOut.EmailGo_MyInfomationPage;
import com.welvenor.bririvo.LayOut.EmailGo_MySettingPage;
import com.welvenor.bririvo.LayOut.EmailGo_PreviewPage;
import com.welvenor.bririvo.LayOut.EmailGo_SystemNoticePage;
import com.welvenor.bririvo.LayOut.EmailGo_WebServicePage;
import com.welvenor.bririvo.RePlayGameBoard.RePlayGameMainActivity;
import com.welvenor.bririvo.Util.GradeRecordTextParse;
import com.welvenor.bririvo.Util.JavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The pages of the main list's "more" tab, each started with the intent the list starts it with,
// over DB row 1 as the account page leaves it and the member it registers at the game server.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MoreTabPagesTest {

    // Registers the member as EmailGo_AccountPage does and writes row 1 as it leaves it.
    private static DBOpenHelper login(AppDriver driver, String nick) throws Exception {
        // The server registration comes first, so later server calls from the pages (auto-match,
        // delete, record upload) find this nick as a member.
        HttpServerConnectMain http = new HttpServerConnectMain(driver.app);
        http.inputRegitUserData(nick, "pw", nick + "@gameserver.example", "1", "-18", "Y", "0", "");
        http.connectRegitMember();
        DBOpenHelper db = new DBOpenHelper(driver.app).open();
        // A blank row is inserted before the full update because updateAllColumnMyData changes an
        // existing row. The update then targets id 1, which is the row this insert creates in the
        // test's fresh database.
        db.insertColumnMyData(0, "", "", "", "1", "", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0, "", 0, "");
        db.updateAllColumnMyData(1, 1, nick, "-18", "0", "1", "1", nick + "@gameserver.example", "pw", "imap.mailhost.example",
                0, 0, 0, 0, 0, 0, 0, 0, "", 0, "");
        // Stones start at 200, so tests can check that the info page shows "200" and that a failed
        // store purchase leaves 200.
        db.updateColumnMyData_ChargeMoveCount(1, 200);
        return db;
    }

    // A finished game's three rows as a game leaves them (status 8; game_win 2 won, 1 lost).
    private static int finishedGame(DBOpenHelper db, String opponent, int gameWin, String endTime) {
        // The insert's long id is narrowed to int because the replay intent carries it back as the
        // int extra "replay_id". The game-data and mail-message rows that follow belong to the
        // same game, and deletion tests expect all three tables to empty together.
        int id = (int) db.insertColumnPlayerList("", "PNE", "7", opponent, "-10", "0", "Korea", 0, "2024-01-01 09:00:00", "", "", "",
                1, 3, 8, 0, 0, "Black", "White", "", opponent + "@gameserver.example", "", 0, "D4 Q16 C3", "", 0, 1, 4, 0, "",
                "good game", 0, 0, gameWin, endTime, "W+R", 0, 0, 0, 0);
        db.insertColumnPlayerListGameData(19, 0, "6.5", 0, 1, 1, 0, 0, 0, 0, "", 1, 0, "6.5", 0, 1, "", "");
        db.insertColumnPlayerSendMailMSG("7", "", "", "", "", "", 3, "", 19, 0, "", "", 0);
        return id;
    }

    /**
     * The flag is needed because the intent is built on the application context rather than an
     * Activity, and Android refuses to start an activity from a non-Activity context without a new
     * task.
     */
    private static Intent intent(AppDriver driver, Class<?> page) {
        return new Intent(driver.app, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Casts without a check, so an id that names a non-TextView fails the test with a
     * ClassCastException rather than a wrong value.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
    }

    @Test
    public void myInfoShowsRowOneRecordAndStoresWinPercent() throws Exception {
        AppDriver driver = new AppDriver();
        DBOpenHelper db = login(driver, "more_info");
        // Two wins and one loss give the header "3 games 2 W 0 D 1 L" and a win rate of 2/3. The
        // label shows that rate as 66%, and the row stores it as 66.67.
        db.updateColumnMyData_WINRecord(1, 2);
        db.updateColumnMyData_DefeatRecord(1, 1);
        // Each entry of the grade record becomes one letter in the recent-result views: 1, 2, 3
        // read as W, L, D. The fourth view stays empty because the record has only three entries.
        db.updateColumnMyData_GradeRecord(1, "1-2-3");
        db.updateColumnMyData_ChargeMasterCount(1, 2);
        db.close();

        Activity page = driver.start(intent(driver, EmailGo_MyInfomationPage.class));

        assertEquals("more_info", text(page, R.id.info_nicNametextView));
        assertEquals("more_info", text(page, R.id.info_emailtextView));
        assertEquals("200", text(page, R.id.info_myStoneCountTextView));
        // Only the ": 2" line is matched, so the wording around the coupon count can change
        // without breaking the test.
        assertTrue(text(page, R.id.info_myCoouponCountTextView).contains(" : 2\n"));
        assertEquals("3 games 2 W 0 D 1 L (66%)", text(page, R.id.scoreRecordTextView));
        assertEquals("W L D ", text(page, R.id.winLoseTextView1) + " " + text(page, R.id.winLoseTextView2) + " "
                + text(page, R.id.winLoseTextView3) + " " + text(page, R.id.winLoseTextView4));
        assertEquals("(6 W 6 L)", text(page, R.id.marginScoreWin_textView));
        // The same helper is reopened after the page closed it, to read what the page wrote back.
        db.open();
        Cursor row = db.getColumnMyData(1);
        // 2 wins out of 3 games is 66.666…, which the 0.01 tolerance accepts as 66.67.
        assertEquals(66.67f, row.getFloat(row.getColumnIndex("game_win_percent")), 0.01f);
        row.close();
        db.close();
    }

    @Test
    public void drawInRecordIsNoWinTowardsPromotion() throws Exception {
        AppDriver driver = new AppDriver();
        DBOpenHelper db = login(driver, "more_draw");
        db.updateColumnMyData_GradeRecord(1, "1-1-1-1-1-3");
        db.close();
        Activity page = driver.start(intent(driver, EmailGo_MyInfomationPage.class));

        // A game's end adds its result so (MainActivityTablet): six wins and a draw stay at 18 kyu.
        GradeRecordTextParse record = new GradeRecordTextParse(driver.app, page);
        // "1-1-1-1-1-3" plus "1" appends with a dash, giving "1-1-1-1-1-3-1".
        assertEquals("1-1-1-1-1-3-1", record.addGradeRecordString("1"));
        // The level is still "-18" from registration, both locally and at the server, and the
        // stone count stays 200, so adding this result caused no promotion.
        assertEquals("-18", record.getLevel());
        assertEquals(200, record.getStoneCount());
        assertEquals("-18", driver.standIns.game().member("more_draw").level);
        // The server keeps the same recent results as the local record, with the dashes removed.
        assertEquals("1111131", driver.standIns.game().member("more_draw").recentWin);
    }

    @Test
    public void settingsSwitchMusicInvitesNoticesAndOpenNotices() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "more_set").close();
        Activity page = driver.start(intent(driver, EmailGo_MySettingPage.class));

        page.findViewById(R.id.onSoundRadio).performClick();
        // The music choice is kept in the "alramSp" preferences, so the default passed to each
        // read is the opposite of the value expected. A missing key therefore fails the test.
        assertTrue(driver.app.getSharedPreferences("alramSp", 0).getBoolean("isBGM", false));
        assertTrue(BririVo.bgm.isPlaying());
        page.findViewById(R.id.offSoundRadio).performClick();
        assertFalse(driver.app.getSharedPreferences("alramSp", 0).getBoolean("isBGM", true));
        assertFalse(BririVo.bgm.isPlaying());

        page.findViewById(R.id.offinviteRadio).performClick();
        // Turning invitations off changes three places: the server's auto-match flag becomes "N",
        // a toast confirms it, and the local my_automatch column becomes "0".
        assertEquals("N", driver.standIns.game().member("more_set").autoMatch);
        assertEquals("Game invitations off", ShadowToast.getTextOfLatestToast());
        DBOpenHelper db = new DBOpenHelper(driver.app).open();
        Cursor row = db.getColumnMyData(1);
        assertEquals("0", row.getString(row.getColumnIndex("my_automatch")));
        row.close();
        db.close();

        page.findViewById(R.id.noti_on_RadioButton).performClick();
        assertTrue(driver.app.getSharedPreferences("notification_Sp", 0).getBoolean("isShowNoti_GCM", false));
        // Leaving the app and coming back to the page keeps both choices.
        driver.home();
        // Going home and returning exercises the page's pause and resume, which must not reset the
        // server flag or the notification preference.
        driver.returnToApp();
        assertEquals("N", driver.standIns.game().member("more_set").autoMatch);
        assertTrue(driver.app.getSharedPreferences("notification_Sp", 0).getBoolean("isShowNoti_GCM", false));

        page.findViewById(R.id.noti_list_show_btn).performClick();
        // Opening the notice list hands over to the notice page and finishes the settings page
        // rather than stacking on top of it.
        assertEquals(EmailGo_SystemNoticePage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void deleteAccountRemovesMemberDataAndAlarmsThenLogsOut() throws Exception {
        AppDriver driver = new AppDriver();
        DBOpenHelper db = login(driver, "more_del");
        finishedGame(db, "more_del_rival", 2, "2024-01-02 10:00:00");
        db.close();
        // An alarm is scheduled first so the test can show that deleting the account cancels it.
        new HiddenCore_Alarm(driver.app).playAlram(new Date(), 0, 2, false, 2, driver.app.getSharedPreferences("alramSp", 0));
        AlarmManager alarms = (AlarmManager) driver.app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        Activity page = driver.start(intent(driver, EmailGo_MySettingPage.class));

        page.findViewById(R.id.webDeleteMemberBtn).performClick();
        // Deletion goes through the page's confirm dialog, so nothing is removed until its
        // positive button is clicked.
        click(ShadowDialog.getLatestDialog(), R.id.custom_dialog_positive);

        assertNull(driver.standIns.game().member("more_del"));
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        db.open();
        Cursor row = db.getColumnMyData(1);
        // Row 1 is emptied rather than deleted, so getColumnMyData(1) still returns a row, with an
        // empty nick.
        assertEquals("", row.getString(row.getColumnIndex("my_byname")));
        row.close();
        assertEquals(0, db.getAllColumnsPlayerList().getCount());
        db.close();
        // Both flags are set to true, so the next start of the app goes through first login and
        // new-account notification handling.
        assertTrue(driver.app.getSharedPreferences("app_is_login_Sp", 0).getBoolean("isFirstLogin", false));
        assertTrue(driver.app.getSharedPreferences("notification_Sp", 0).getBoolean("newAcc", false));
        assertEquals(EmailGo_MainLoginPage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void deleteAccountRefusedByServerKeepsEverything() throws Exception {
        AppDriver driver = new AppDriver();
        DBOpenHelper db = login(driver, "more_keep");
        // The stored password no longer matches the server's, so the server refuses the delete
        // request.
        db.updateColumnMyData_Password(1, "not-the-password");
        db.close();
        Activity page = driver.start(intent(driver, EmailGo_MySettingPage.class));

        page.findViewById(R.id.webDeleteMemberBtn).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.custom_dialog_positive);

        assertEquals("The request could not be processed.", ShadowToast.getTextOfLatestToast());
        assertNotNull(driver.standIns.game().member("more_keep"));
        db.open();
        Cursor row = db.getColumnMyData(1);
        assertEquals("more_keep", row.getString(row.getColumnIndex("my_byname")));
        row.close();
        db.close();
        // No page is started and this one stays open, so a refused delete leaves the user on
        // settings.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void noticesListedWithTheirImagesAndOpenTheirLink() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "more_notice").close();
        // The notice's image is registered at the server before the notice that names it, so the
        // page can download it.
        driver.standIns.game().setImage("more_notice.png", 1);
        driver.standIns.game().addNotice("More notice", "Read more", "http://game.example/news",
                "http://game.example/BririVo/images/more_notice.png", "more_notice.png");
        Activity page = driver.start(intent(driver, EmailGo_SystemNoticePage.class));
        // Three seconds of driver time let the page fetch the notice list and download its image
        // before the views are read.
        driver.run(3000);

        ExpandableListView list = page.findViewById(R.id.notice_ExpandableListView);
        int group = -1;
        // The group is found by title rather than by position, because other notices may be listed
        // and their order is not fixed.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            View row = list.getExpandableListAdapter().getGroupView(i, false, null, list);
            if (((TextView) row.findViewById(R.id.noticeRowTitle)).getText().toString().equals("More notice")) group = i;
        }
        assertTrue(group >= 0);
        // The downloaded image is saved in the app's private files under the notice's file name
        // and used as the child row's background.
        assertTrue(page.getFileStreamPath("more_notice.png").exists());
        View child = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
        assertEquals("Read more", ((TextView) child.findViewById(R.id.noticeChildRowContent)).getText().toString());
        assertNotNull(child.findViewById(R.id.noticeChildRowBG).getBackground());
        // Clicking the content opens the notice's link in another app through an ACTION_VIEW
        // intent.
        child.findViewById(R.id.noticeChildRowContent).performClick();
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://game.example/news", link.getDataString());
    }

    @Test
    public void finishedGamesListedWinLossLatestPastAndReplayStarts() throws Exception {
        AppDriver driver = new AppDriver();
        DBOpenHelper db = login(driver, "more_fin");
        int won = finishedGame(db, "more_fin_a", 2, "2024-01-02 10:00:00");
        // This game ended a day later than the first one, so the latest list shows it first, and
        // it is the one that was lost (game_win 1).
        finishedGame(db, "more_fin_b", 1, "2024-01-03 10:00:00");
        db.close();
        Activity page = driver.start(intent(driver, EmailGo_PreviewPage.class));

        ListView latest = page.findViewById(R.id.endGameLetestListView);
        assertEquals(2, latest.getAdapter().getCount());
        assertEquals("more_fin_b", rowText(latest, 0, R.id.end_game_your_nicname));
        // Each history button shows its own list; the past list puts the older game, more_fin_a,
        // first.
        page.findViewById(R.id.pastHistoryListBtn).performClick();
        ListView past = page.findViewById(R.id.endGamePastListView);
        assertEquals(View.VISIBLE, past.getVisibility());
        assertEquals("more_fin_a", rowText(past, 0, R.id.end_game_your_nicname));
        page.findViewById(R.id.winHistoryListBtn).performClick();
        ListView wins = page.findViewById(R.id.endGameWinListView);
        assertEquals(1, wins.getAdapter().getCount());
        // The result "W+R" on a won game is shown as a win by resignation.
        assertEquals("Win by resignation", rowText(wins, 0, R.id.endGameWinTypeTextView));
        page.findViewById(R.id.defeatHistoryListBtn).performClick();
        ListView losses = page.findViewById(R.id.endGameDefeatListView);
        assertEquals("more_fin_b", rowText(losses, 0, R.id.end_game_your_nicname));

        // The replay starts from the row's own button, and the intent carries the game's id, both
        // nicks, its result and its comment.
        wins.getAdapter().getView(0, null, wins).findViewById(R.id.end_startReplayBtn).performClick();
        Intent replay = shadowOf(page).getNextStartedActivity();
        assertEquals(RePlayGameMainActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(won, replay.getIntExtra("replay_id", -1));
        assertEquals("more_fin_a", replay.getStringExtra("replay_byName"));
        assertEquals("more_fin", replay.getStringExtra("replay_myByName"));
        assertEquals(2, replay.getIntExtra("replay_endWinGame", -1));
        assertEquals("good game", replay.getStringExtra("_comment"));
        assertTrue(page.isFinishing());
    }

    /**
     * Builds the row's view from the adapter directly, so the test does not depend on the list
     * being laid out on screen.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void deletingFinishedGameRemovesFilesRowsAndServerRecord() throws Exception {
        AppDriver driver = new AppDriver();
        DBOpenHelper db = login(driver, "more_trash");
        int id = finishedGame(db, "more_trash_rival", 2, "2024-01-02 10:00:00");
        HttpServerConnectJson upload = new HttpServerConnectJson(driver.app);
        // The game record is uploaded first so the server holds a record that deletion can then
        // flag as removed.
        upload.inputUploadGameRecord(db, id);
        upload.connectUploadGameRecord();
        db.close();
        // The files a game writes: <external>/EmailGo/<id_type_email_start_autosave, '_' for ' ./:'>.
        File dir = new File(Environment.getExternalStorageDirectory(), "EmailGo");
        dir.mkdirs();
        // With the pattern above, the email becomes more_trash_rival@gameserver_example and the
        // start time becomes 2024-01-01_09_00_00.
        String name = id + "_PNE_more_trash_rival@gameserver_example_2024-01-01_09_00_00_autosave";
        File shot = new File(dir, name + "_screenshot.png"), msg = new File(dir, name + "_msg.txt");
        assertTrue(shot.createNewFile() && msg.createNewFile());
        Activity page = driver.start(intent(driver, EmailGo_PreviewPage.class));

        page.findViewById(R.id.winHistoryListBtn).performClick();
        ListView wins = page.findViewById(R.id.endGameWinListView);
        // Clicking the row itself, not the replay button, opens the delete confirmation, whose
        // message includes the game's result.
        wins.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passing the page description as the assertion message shows the page's state if the
        // dialog text does not match.
        assertTrue(AppDriver.describe(page), ((TextView) dialog.findViewById(R.id.custom_dialog_message)).getText().toString()
                .contains("Win by resignation"));
        click(dialog, R.id.custom_dialog_positive);

        assertFalse(shot.exists());
        assertFalse(msg.exists());
        // The adapter is emptied as well as the tables, so the open list stops showing the deleted
        // game without a reload.
        assertEquals(0, wins.getAdapter().getCount());
        db.open();
        assertEquals(0, db.getAllColumnsPlayerList().getCount());
        assertEquals(0, db.getAllColumnsPlayerListGameData().getCount());
        assertEquals(0, db.getAllColumnsPlayerSendMailMSG().getCount());
        db.close();
        // The server keeps the record but marks it with game_remove_flag "1" instead of dropping
        // it.
        assertEquals("1", driver.standIns.game().records("more_trash").get(0).get("game_remove_flag"));
    }

    @Test
    public void storeBuyAnswersUnpaidAndAddsNoStones() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "more_store").close();
        Activity page = driver.start(intent(driver, EmailGo_GameStorePage.class));

        ListView packs = page.findViewById(R.id.storeItemListView);
        assertEquals(6, packs.getAdapter().getCount());
        // Position 5 is the sixth and last pack, which the dialog titles "Stone pack 6".
        packs.getAdapter().getView(5, null, packs).findViewById(R.id.store_item_buy_Btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Stone pack 6", ((TextView) dialog.findViewById(R.id.custom_dialog_title)).getText().toString());
        assertEquals("The purchase did not go through. No stones were added.",
                ((TextView) dialog.findViewById(R.id.custom_dialog_message)).getText().toString());
        // The neutral button only dismisses the dialog; the stone count read below proves no
        // purchase was booked.
        click(dialog, R.id.custom_dialog_neutral);
        assertFalse(dialog.isShowing());

        DBOpenHelper db = new DBOpenHelper(driver.app).open();
        Cursor row = db.getColumnMyData(1);
        assertEquals(200, row.getInt(row.getColumnIndex("my_charge_move_count")));
        row.close();
        db.close();
    }

    @Test
    public void webServiceLoadsServerPageWithAppBridge() throws Exception {
        AppDriver driver = new AppDriver();
        login(driver, "more_web").close();
        EmailGo_WebServicePage page = (EmailGo_WebServicePage) driver.start(intent(driver, EmailGo_WebServicePage.class));

        WebView web = page.findViewById(R.id.webService_webView);
        assertEquals("http://game.example/BririVo/mobile/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The page calls App.openProfile on the WebView's own bridge thread.
        JavaScriptInterface app = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("App");
        // The call is made from a separate thread and joined. driver.run then gives the main
        // thread time to handle what the bridge posted to it, here setting webCallTag and showing
        // the toast.
        Thread bridge = new Thread(() -> app.openProfile("Profile opened"));
        bridge.start();
        bridge.join();
        driver.run(100);
        assertEquals(1, page.webCallTag);
        assertEquals("Profile opened", ShadowToast.getTextOfLatestToast());
        // The server's own links stay in the view; another site opens outside, away from the bridge.
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning false keeps server pages inside the WebView. Returning true for another site
        // means the view does not load it, and the page starts an outside viewer instead, which is
        // read from the application's started activities.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://game.example/BririVo/mobile/board"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://elsewhere.example/"));
        assertEquals("http://elsewhere.example/", shadowOf(driver.app).getNextStartedActivity().getDataString());
    }
}
