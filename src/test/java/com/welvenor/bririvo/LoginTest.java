/*
 * Drives the login page under Robolectric by filling the id and password fields and clicking
 * Login, then following the dialogs that come back. It covers a wrong then right password with a
 * game record already on the server, an empty field and an unknown id, and an account tied to
 * another device that is moved to this one; each successful path runs through the loading page to
 * the main game list.
 */
package com.welvenor.bririvo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.LayOut.EmailGo_LoadingMailPage;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.LayOut.EmailGo_MainLoginPage;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginTest {

    @Test
    public void wrongPasswordShowsItsDialogAndTheRightOneRestoresGamesAndReachesMainList() throws Exception {
        AppDriver driver = new AppDriver();
        Members.register(driver.app, "Logger1", "logger1", "secret1", Members.device(driver.app));
        // Uploads a game with _id 4 for this member before logging in, so the login's restore has
        // a game to copy and the later lookup of player-list row 4 finds its opponent.
        new HttpServerConnectJson(driver.app).doPostJson("http://" + BririVo.mServrIP + "/game/GameRecordUpdate.gb", new JSONArray(
                "[{\"myByName\":\"Logger1\",\"_id\":\"4\",\"game_type\":\"PNE\",\"agame_index\":\"9_AHE\",\"by_name\":\"Rival1\",\"status\":\"3\","
                + "\"player_email\":\"rival1@gameserver.example\",\"start_mail_time\":\"2026-01-02 03:04:05\"},{}]"));
        Activity login = driver.start(new Intent(driver.app, EmailGo_MainLoginPage.class));
        logIn(login, "logger1", "wrong12");
        // Awaited rather than read at once, because it appears only after the server replies.
        assertTrue(Members.awaitDialog(driver, driver.app.getString(R.string.connect_regit_password_error_title), 10000));
        // A rejected password clears the password field.
        assertEquals("", ((EditText) login.findViewById(R.id.PwsEditText)).getText().toString());
        // Closed before the second attempt so that attempt's dialog is the one on screen.
        Members.click(R.id.custom_dialog_positive);

        logIn(login, "logger1", "secret1");
        // A correct login raises the register-player dialog; the loading page is awaited after
        // confirming it.
        assertTrue(Members.awaitDialog(driver, driver.app.getString(R.string.register_player_title), 10000));
        Members.click(R.id.custom_dialog_positive);
        assertNotNull(driver.waitFor(EmailGo_LoadingMailPage.class, 5000));
        assertEquals("Logger1", Members.row1(driver.app, "my_byname"));
        // Row 1 now holds the account's nickname and its mail server as the server returned them.
        assertEquals("imap.mailhost.example", Members.row1(driver.app, "my_mail_server"));
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        Cursor game = db.getColumnPlayerList(4);
        assertEquals("Rival1", game.getString(game.getColumnIndex("by_name")));
        game.close();
        db.close();
        assertEquals(EmailGo_MainGameListPage.class.getName(), Members.startedIntent(driver, 20000).getComponent().getClassName());
    }

    @Test
    public void emptyFieldOrUnknownIdShowsItsDialog() throws Exception {
        AppDriver driver = new AppDriver();
        Activity login = driver.start(new Intent(driver.app, EmailGo_MainLoginPage.class));
        logIn(login, "nobody2", "");
        // Checked without waiting: the empty password brings up the error dialog immediately.
        assertEquals(driver.app.getString(R.string.connect_regit_error_title), Members.dialogTitle());
        Members.click(R.id.custom_dialog_positive);
        logIn(login, "nobody2", "secret2");
        assertTrue(Members.awaitDialog(driver, driver.app.getString(R.string.connect_regit_title), 10000));
        // An unknown id clears the id field.
        assertEquals("", ((EditText) login.findViewById(R.id.InputIdEditText)).getText().toString());
    }

    @Test
    public void accountOfAnotherDeviceMovesHereWhenAccepted() throws Exception {
        AppDriver driver = new AppDriver();
        Members.register(driver.app, "Mover3", "mover3", "secret3", "0123456789abcdef");
        Activity login = driver.start(new Intent(driver.app, EmailGo_MainLoginPage.class));
        logIn(login, "mover3", "secret3");
        assertTrue(Members.awaitDialog(driver, driver.app.getString(R.string.register_player_title), 10000));
        Members.click(R.id.custom_dialog_positive);
        // Confirming the player brings the unregistered-device dialog next; confirming that one
        // too moves the account here.
        assertEquals(driver.app.getString(R.string.devicecode_unregistered_Title), Members.dialogTitle());
        Members.click(R.id.custom_dialog_positive);
        assertNotNull(driver.waitFor(EmailGo_LoadingMailPage.class, 5000));
        // The server's member now carries this device's code instead of the one it was registered
        // with.
        assertEquals(Members.device(driver.app), driver.standIns.game().member("Mover3").deviceCode);
        assertEquals(EmailGo_MainGameListPage.class.getName(), Members.startedIntent(driver, 20000).getComponent().getClassName());
    }

    /**
     * Both fields are overwritten on every call, so nothing typed in an earlier attempt carries
     * over.
     */
    private static void logIn(Activity login, String id, String password) {
        ((EditText) login.findViewById(R.id.InputIdEditText)).setText(id);
        ((EditText) login.findViewById(R.id.PwsEditText)).setText(password);
        login.findViewById(R.id.LoginButton).performClick();
    }
}
