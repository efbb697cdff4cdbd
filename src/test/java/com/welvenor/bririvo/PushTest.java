/*
 * Tests the GCM push path from broadcast to notification. push turns on notices and sends the c2dm
 * RECEIVE broadcast with a URL-encoded title and message. It takes the service intent the receiver
 * started, runs GcmIntentService by hand and polls until the NotificationManager holds one
 * notification. The tests check the decoded text and which page the notification's intent opens
 * for each pushtype, and the first also follows that intent to the main list.
 */
package com.welvenor.bririvo;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welvenor.bririvo.GCM.GcmIntentService;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.LayOut.EmailGo_PublisherPage;
import com.welvenor.bririvo.LayOut.EmailGo_TitlePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushTest {

    // A GCM message reaches the receiver, which hands it to the service; the notification it posts
    // opens the page the message's push type names. Tapped, then Start: the main list shows the notice.
    @Test
    public void pushMessagePostsTheNotification() throws Exception {
        AppDriver driver = new AppDriver();
        MainGameListTest.login(driver, "pushed", 200);
        // Sets the login flag the way a finished login leaves it.
        driver.app.getSharedPreferences("app_is_login_Sp", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true).commit();
        driver.start(new Intent(driver.app, EmailGo_TitlePage.class));
        Notification n = push(driver, "2");
        // "Game+night" and "Tonight%20at%208%20pm" arrive URL-decoded in the notification.
        assertEquals("Game night", shadowOf(n).getContentTitle().toString());
        assertEquals("Tonight at 8 pm", shadowOf(n).getContentText().toString());
        // The PendingIntent's saved intent is the one a tap would start.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(EmailGo_PublisherPage.class.getName(), open.getComponent().getClassName());
        assertEquals("Tonight at 8 pm", open.getStringExtra("msg"));
        driver.start(open);
        TitleTest.introOf(driver, driver.waitFor(EmailGo_TitlePage.class, 30000)).performClick();
        assertNotNull(driver.waitFor(EmailGo_MainGameListPage.class, 30000));
        boolean shown = false;
        // Every shown dialog is searched, since the notice need not be the latest one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(R.id.custom_dialog_message);
            // Dialogs without a message view give null and are skipped.
            shown |= message != null && "Tonight at 8 pm".equals(message.getText().toString());
        }
        assertTrue(shown);
    }

    // Push type 1 opens the page the user is on.
    @Test
    public void pushTypeOneOpensThePageOnScreen() throws Exception {
        AppDriver driver = new AppDriver();
        // The title page is started first so it is the page on screen when the push arrives.
        driver.start(new Intent(driver.app, EmailGo_TitlePage.class));
        Intent open = shadowOf(push(driver, "1").contentIntent).getSavedIntent();
        assertEquals(EmailGo_TitlePage.class.getName(), open.getComponent().getClassName());
    }

    // Sends the GCM broadcast as Google's service would (notices switched on, as the login page
    // leaves them), starts the service the receiver asked for and returns the notification.
    private static Notification push(AppDriver driver, String pushType) {
        driver.app.getSharedPreferences("notification_Sp", Context.MODE_PRIVATE).edit().putBoolean("isShowNoti_GCM", true).commit();
        // The category must be the app's package for the GCM receiver to match the broadcast.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(driver.app.getPackageName())
                .putExtra("from", "server").putExtra("title", "Game+night").putExtra("msg", "Tonight%20at%208%20pm")
                .putExtra("pushtype", pushType).putExtra("notitype", "0");
        driver.app.sendBroadcast(message);
        driver.run(100);
        Intent service = shadowOf(driver.app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is built and
        // given the receiver's intent here.
        Robolectric.buildService(GcmIntentService.class, service).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls the looper for up to 10 s of real time until the service has posted.
        for (long end = System.currentTimeMillis() + 10000; shadowOf(manager).size() == 0 && System.currentTimeMillis() < end; ) {
            driver.run(100);
        }
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }
}
