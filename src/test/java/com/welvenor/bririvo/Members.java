package com.welvenor.bririvo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.widget.TextView;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.AppDriver;

// Helpers of the account tests: a member made as the sign-up page makes one (mailbox, member,
// device) through the app's own server calls, the device's id, row 1 of the database, the
// dialog on screen, and the next activity the app starts.
final class Members {

    static final String DOMAIN = "@gameserver.example";

    private Members() {
    }

    static void register(Context context, String nickname, String id, String password, String deviceCode) throws Exception {
        HttpServerConnectMain server = new HttpServerConnectMain(context);
        server.inputMailCreateUserData(id, password, password, nickname);
        server.connectMailAccount();
        server.inputRegitUserData(nickname, password, id + DOMAIN, "0", "-18", "Y", "0", "");
        server.connectRegitMember();
        if (deviceCode != null) {
            server.inputAddDeviceCodeData(id + DOMAIN, nickname, password, deviceCode);
            server.connectAddDeviceCode();
        }
    }

    static String device(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Row 1 (the player's own), column name -> value as text.
    static String row1(Context context, String column) {
        DBOpenHelper db = new DBOpenHelper(context);
        db.open();
        Cursor c = db.getColumnMyData(1);
        String value = c.getString(c.getColumnIndex(column));
        c.close();
        db.close();
        return value;
    }

    static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.custom_dialog_title);
        return title == null ? null : title.getText().toString();
    }

    // Runs the app until a dialog with this title is on screen (at most maxMillis of real time).
    static boolean awaitDialog(AppDriver driver, String title, long maxMillis) {
        for (long end = System.currentTimeMillis() + maxMillis; System.currentTimeMillis() < end; driver.run(100)) {
            if (title.equals(dialogTitle())) {
                return true;
            }
        }
        return false;
    }

    static void click(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    // Runs the app until it starts another activity (at most maxMillis of real time); that
    // activity's intent, or null.
    static Intent startedIntent(AppDriver driver, long maxMillis) {
        for (long end = System.currentTimeMillis() + maxMillis; System.currentTimeMillis() < end; ) {
            Intent intent = Shadows.shadowOf(driver.app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            driver.run(100);
        }
        return null;
    }
}
