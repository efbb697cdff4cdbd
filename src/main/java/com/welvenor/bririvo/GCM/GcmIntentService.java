/*
 * Receives push messages from Google Cloud Messaging and turns each one into a system
 * notification, but only while the stored isShowNoti_GCM preference is true. onHandleIntent sorts
 * messages by type, URL-decodes the title and body of ordinary messages, parses the numeric
 * pushtype and notitype codes, and passes them to sendNotification. sendNotification checks which
 * activity is in front, picks the screen a tap should open, attaches the codes as extras and posts
 * under one fixed id. The preference is reread on every intent, so a changed setting applies to
 * the next message.
 */
package com.welvenor.bririvo.GCM;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.LayOut.EmailGo_MySettingPage;
import com.welvenor.bririvo.LayOut.EmailGo_PublisherPage;
import com.welvenor.bririvo.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class GcmIntentService extends IntentService {
    /**
     * Every notification is posted under this same id, so a new one replaces the one still showing
     * instead of adding another.
     */
    public static final int NOTIFICATION_ID = 1;

    private SharedPreferences sharedPref_noti;
    private SharedPreferences.Editor sharedEditor_noti;
    private boolean mIsNotiShow = false;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    @SuppressLint("LongLogTag")
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);
        sharedPref_noti = getApplicationContext().getSharedPreferences( "notification_Sp", Context.MODE_PRIVATE);
        sharedEditor_noti = sharedPref_noti.edit();
        // Defaults to false, so no notification is shown until some other code has stored true
        // under this key.
        mIsNotiShow = sharedPref_noti.getBoolean("isShowNoti_GCM", false);
        if(mIsNotiShow) {
            if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/*
			 * Filter messages based on message type; any other message
			 * types are ignored.
			 */
                if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                    // Error and deleted types pass codes 0 and 0, so unless a launcher is in front
                    // the tap opens the settings page, as traced in sendNotification.
                    sendNotification("", "Send error: " + extras.toString(), "", 0, 0);
                } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                    sendNotification("", "Deleted messages on server: " + extras.toString(), "", 0, 0);
                } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {


                    if(intent == null) {
                        return;
                    }
                    try {
                        String to = intent.getStringExtra("to");
                        String dear = "";
                        if(intent.getExtras().containsKey("dear"))
                            dear = URLDecoder.decode(intent.getStringExtra("dear"), "utf-8");
                        // The sender, title and body arrive URL-encoded; decoding turns, for
                        // example, "Hi+there%21" into "Hi there!".
                        String from = URLDecoder.decode(intent.getStringExtra("from"), "utf-8");	// 발송인
                        String title = URLDecoder.decode(intent.getStringExtra("title"), "utf-8");	// 제목
                        String msg = URLDecoder.decode(intent.getStringExtra("msg"), "utf-8");		// 본문

                        String pushtypeStr = intent.getStringExtra("pushtype");
                        String notitypeStr = intent.getStringExtra("notitype");

                        // Both codes arrive as decimal text, e.g. "2" becomes 2; they select the
                        // tap target in sendNotification.
                        int pushType = Integer.parseInt(pushtypeStr);
                        int notiType = Integer.parseInt(notitypeStr);
                        sendNotification(title, msg, "", pushType, notiType);



                        Log.i("GcmIntentService.java | onHandleIntent", "Received: " + extras.toString());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Release the wake lock provided by the WakefulBroadcastReceiver.
            GcmBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    // Put the message into a notification and post it.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void sendNotification(String title, String msg, String date, int pushType, int notiType) {
        // Chooses the activity a tap opens, in priority order: a launcher in front wins over every
        // code, then pushType decides, and for pushType 0 also notiType.
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        Class currentClass;
        Context mContext = getApplicationContext();
        Intent intent = null;
        ActivityManager am = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the most recent task, whose topActivity is the screen
        // currently in front.
        List<ActivityManager.RunningTaskInfo> taskinfo = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo rti = (ActivityManager.RunningTaskInfo) taskinfo.iterator().next();
        // A launcher in front means the app is not visible, so the tap starts the game list page
        // as the root of a fresh task. Because this test comes first, pushType 4 with a launcher
        // in front opens the list rather than ending the process.
        if(rti.topActivity.getClassName().equals("com.android.launcher2.Launcher") || rti.topActivity.getClassName().equals("com.sec.android.app.launcher.activities.LauncherActivity")) {
            currentClass = EmailGo_MainGameListPage.class;
            intent = new Intent(getApplicationContext(), currentClass);   // What happens when the notification item is clicked
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if(pushType == 0) {
            // For pushType 0, notiType 0 opens the settings page, while 1 and 2 both open the
            // publisher page with UserNoti set.
            if(notiType == 0) {
                currentClass = EmailGo_MySettingPage.class;
                intent = new Intent(getApplicationContext(), currentClass);   // What happens when the notification item is clicked
            } else if(notiType == 1) {
                currentClass = EmailGo_PublisherPage.class;
                intent = new Intent(getApplicationContext(), currentClass);   // What happens when the notification item is clicked
                intent.putExtra("UserNoti", true);
            } else if(notiType == 2) {
                currentClass = EmailGo_PublisherPage.class;
                intent = new Intent(getApplicationContext(), currentClass);   // What happens when the notification item is clicked
                intent.putExtra("UserNoti", true);
            }
        } else if(pushType == 1) {
            intent = new Intent().setComponent(rti.topActivity);   // What happens when the notification item is clicked
        } else if(pushType == 2) {
            currentClass = EmailGo_PublisherPage.class;
            intent = new Intent(getApplicationContext(), currentClass);   // What happens when the notification item is clicked
            intent.putExtra("UserNoti", true);
        } else if(pushType == 4) {
            // pushType 4 ends the app process when no launcher is in front, so no notification is
            // posted.
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // The target activity receives the body and both codes, and isPush marks that it was
        // opened from a notification.
        intent.putExtra("msg", msg);
        intent.putExtra("isPush", true);
        intent.putExtra("pushtype", pushType);
        intent.putExtra("notitype", notiType);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras with the newest message, matching the single notification id.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // BigTextStyle shows the whole body when expanded, auto-cancel removes the notification
        // once it is tapped, and the pattern {0,500} vibrates for 500 ms with no initial delay.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.common_activity_icon)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentText(msg)
                .setAutoCancel(true)
                .setVibrate( new long[]{0,500});
        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
}
