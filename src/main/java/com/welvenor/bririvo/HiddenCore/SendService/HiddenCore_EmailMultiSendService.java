/*
 * Runs as an Android service that reads the pending game messages from the local database and
 * emails them one at a time, updating local rows and a web server after each send. onCreate fills
 * mailSendPlayGameList through updateList; a foreground start intent then takes wake and Wi-Fi
 * locks and posts run on a Handler. Each run takes the entry at mRestIndex and starts a
 * SendMailTask, which calls sendMail off the main thread and then either posts run again after 100
 * ms or stops the service once mCounter reaches zero. mCounter, mRestIndex and progressInterval
 * are shared by run, the task and the bound clients that read them through LocalBinder.
 */
package com.welvenor.bririvo.HiddenCore.SendService;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HiddenCore.HiddenCore_SendMail;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.UserInfo.EmailAccountInfo;
import com.welvenor.bririvo.Util.Generics;
import com.welvenor.bririvo.Util.InfoClass;
import com.welvenor.bririvo.Util.NotificationHelper;
import com.welvenor.bririvo.Util.PlayerConst;
import com.welvenor.bririvo.Util.SendMailMsgTesk;
import com.sun.mail.smtp.SMTPSendFailedException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.mail.MessagingException;

/**
 * Implements Runnable so the service itself can be posted to mHandler; each run call is one step
 * of the send loop, and the loop continues only while SendMailTask keeps posting it.
 */
public class HiddenCore_EmailMultiSendService extends Service implements Runnable {
    /**
     * Start actions compared with the intent action: handleCommand only starts the send loop for
     * ACTION_FOREGROUND, and getIntentActionIsBackground plus SendMailTask use ACTION_BACKGROUND
     * to decide whether the notification is updated.
     */
    public static final String ACTION_FOREGROUND = "com.welvenor.bririvo.HiddenCore.HiddenCore_EmailMultiSendService.FOREGROUND";
    public static final String ACTION_BACKGROUND = "com.welvenor.bririvo.HiddenCore.HiddenCore_EmailMultiSendService.BACKGROUND";
    /**
     * Last intent given to onStartCommand; SendMailTask and getIntentActionIsBackground
     * dereference it, so it must be non-null before the loop runs, which onStartCommand ensures by
     * returning early on a null intent.
     */
    public Intent mIntent;

    /**
     * Type code passed to NotificationHelper.createNotification while sending continues, both by
     * the compat methods and by the fallback path.
     */
    private final int NOTI_ONGOING_EVENT_TYPE = 1;    //ALWAYS
    /**
     * Type code used in onDestroy for the final notification after a background run completes.
     */
    private final int NOTI_AUTO_CANCEL_TYPE = 2;        //USER
    /**
     * my_charge_type value for which updateList queues rows without a stone limit and sendMail
     * deducts no stone.
     */
    private final int CHARGE_TYPE_INFINTE = 3;
    /**
     * Replaced with a new helper in onDestroy after completed() is called, so the final
     * notification is built on a fresh helper.
     */
    public NotificationHelper mNM;
    /**
     * Entries still to send. updateList sets it to msgCount, run decrements it before each send,
     * and SendMailTask increments it again on a failed send, so the same entry is retried; at zero
     * or below after a send the service stops.
     */
    private int mCounter;
    /**
     * Created in onCreate, so posted run calls execute on the thread that created the service, and
     * each SendMailTask is started from there.
     */
    private Handler mHandler;
    /**
     * Guards run and the loop start: handleCommand sets it when it posts the first run, and
     * onDestroy clears it so a still-pending post only logs.
     */
    private boolean mRunning;
    /**
     * Parameter types used in onCreate to look up startForeground(int, Notification) on this
     * class.
     */
    private static final Class[] mStartForegroundSignature = new Class[]{
            int.class, Notification.class};
    /**
     * Parameter type used in onCreate to look up stopForeground(boolean).
     */
    private static final Class[] mStopForegroundSignature = new Class[]{
            boolean.class};

    /**
     * Null when the lookup in onCreate failed; the compat methods then call the platform methods
     * directly.
     */
    private Method mStartForeground;
    private Method mStopForeground;
    /**
     * Argument arrays reused by every invoke call, filled just before each call.
     */
    private Object[] mStartForegroundArgs = new Object[2];
    private Object[] mStopForegroundArgs = new Object[1];
    /**
     * startId of the latest onStartCommand; stopSelf(int) with it stops the service only if no
     * later start request has arrived.
     */
    private int mStartId;
    /**
     * Notified from onDestroy when all entries are sent in foreground mode, and only when a client
     * registered one.
     */
    private ServiceEndEventListener mServiceEndEventListener;

    private final String _POSITION_LETTERS_STR = "ABCDEFGHJKLMNOPQRST";
    /**
     * Number of successful sends, and therefore also the index of the next entry in
     * mailSendPlayGameList; a failed send leaves it unchanged so the same entry is taken again.
     */
    private int mRestIndex;
    /**
     * Send queue built by updateList; each InfoClass carries its player row and the
     * SendMailMsgTesk with the subject and body to send.
     */
    ArrayList<InfoClass> mailSendPlayGameList;
    /**
     * Integer progress step per message, 100 / msgCount; for 3 messages it is 33, so progress
     * after two sends is 66.
     */
    int mPercentElement;//প্রতিশত
    //Interface-------------------------------------------------------------------------------------------------------------------------------
    public interface ServiceEndEventListener {
        void onReceivedEvent();
    }

    /**
     * Set by a client that has bound through LocalBinder; replacing it drops the previous
     * listener.
     */
    public void setOnServiceEndReceivedEvent(ServiceEndEventListener serviceEndEventListener) {
        mServiceEndEventListener = serviceEndEventListener;
    }

    //Service Android Event-------------------------------------------------------------------------------------------------------------------
    @Override
    public void onCreate() {
        // Built before any start command, since handleCommand and the compat methods use mNM
        // immediately.
        mNM = new NotificationHelper(getApplicationContext());
        try {//리플렉션 메소드 구성
            // If the startForeground lookup throws, stopForeground is never looked up and both stay
            // null, so the compat methods take their fallback branches.
            mStartForeground = getClass().getMethod("startForeground",
                    mStartForegroundSignature);
            mStopForeground = getClass().getMethod("stopForeground",
                    mStopForegroundSignature);
        } catch (NoSuchMethodException e) {
            // With both lookups null, startForegroundCompat and stopForegroundCompat take their
            // branches that call stopForeground directly.
            mStartForeground = mStopForeground = null;
        }
        mHandler = new Handler();
        // The loop has not started yet; only handleCommand with the foreground action sets this to
        // true.
        mRunning = false;
        // Reset first because updateList only increments msgCount for each row it queues.
        setSendMsgCount(0);
        // Reads the database on the main thread, fills the queue and sets mCounter before any
        // start command can run.
        updateList();
        // Avoids dividing by zero when no row was queued; the step stays 0 and progress then comes
        // only from the forced 100.
        if (msgCount != 0) {
            mPercentElement = 100 / msgCount;
        } else {
            mPercentElement = 0;
        }
    }

    /**
     * A null intent returns START_NOT_STICKY without taking locks. Otherwise the extras pick one
     * of three paths: isMultiSend true only handles the command; isMultiSend false with EndApp
     * false handles it, sets mIsSend and runs the onDestroy teardown; EndApp true handles it and
     * runs the teardown with mIsSend false. Calling onDestroy here only runs its code: mRunning is
     * cleared, a completion notice may be shown, and the locks are released.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("MyService", "onStartCommand()");
        mIntent = intent;
        if (mIntent == null) {
            return START_NOT_STICKY;
        } else {
            // Locks are taken before any send and are released in onDestroy.
            changeToWakeMode();
            mStartId = startId;
            // Extras overwrite mIsSend and mEndApp only when present; otherwise the values from an
            // earlier start, or false at first, are kept.
            if (intent != null && intent.getExtras() != null) {
                mIsSend = intent.getExtras().getBoolean("isMultiSend");
                mEndApp = intent.getExtras().getBoolean("EndApp");
            }
            if (mIsSend) {
                System.out.println("호출");
                handleCommand(intent);
            } else {//mIsSend 가 false 인경우
                if (!mEndApp) {
                    System.out.println("강제 종료");
                    handleCommand(intent);
                    // Setting mIsSend before the teardown makes onDestroy take its completion
                    // branch when mCounter is already zero or below.
                    mIsSend = true;
                    onDestroy();
                } else {
                    System.out.println("완전 종료");
                    handleCommand(intent);
                    onDestroy();
                }
            }
            // START_STICKY lets the system recreate the service after it is killed; such a restart
            // can deliver a null intent, which the early return handles.
            return START_STICKY;
        }
    }

    /**
     * Runs both as the lifecycle callback and when this code calls it directly from onStartCommand
     * and SendMailTask, so it can run more than once. When mIsSend is set and nothing remains
     * (mCounter <= 0), background mode replaces the notification with an auto-cancel one showing
     * the final counts, and foreground mode calls the listener. The locks are nulled after
     * release, so a later call skips releasing them again.
     */
    @Override
    public void onDestroy() {
        mRunning = false;
        Log.d("MyService", "onDestroy()");
        if (mIsSend) {
            if (mCounter <= 0) {
                mIsSend = false;
                if (getIntentActionIsBackground()) {
                    mNM.completed();
                    mNM = new NotificationHelper(getApplicationContext());
                    mNM.createNotification(progressInterval, NOTI_AUTO_CANCEL_TYPE, "");
                    // Shows the final progress with the totals, for example 100 with 3 of 3 sent.
                    mNM.progressUpdate(progressInterval, msgCount, mRestIndex);
                } else {
                    System.out.println("포그라운드에서 서비스 종료");
                    if (mServiceEndEventListener != null) {
                        mServiceEndEventListener.onReceivedEvent();
                    }
                }
            }
        } else {
            System.out.println("Service Stop & Destroy");
            mIsSend = false;
        }
        // mIsSend is false after every teardown, so a later onDestroy does not report completion a
        // second time unless a start command sets it again.
        mIsSend = false;
        // The locks are released on every path, foreground or background.
        if (wifiLock != null) {
            wifiLock.release();
            wifiLock = null;
        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        super.onDestroy();
    }

    @SuppressLint("LongLogTag")
    private class SendMailTask extends AsyncTask<Integer, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // In background mode the current progress is published first, so onProgressUpdate
            // refreshes the notification on the main thread before the blocking send.
            if ((ACTION_BACKGROUND).equals(mIntent.getAction())) {
                publishProgress(progressInterval);
            }
            // Once a client sets mNetworkException through setStopMsgSend, the task cancels itself
            // and posts no further run, which ends the loop with the remaining entries unsent.
            if (!mNetworkException) {
                // sendMail blocks on mail and HTTP work, which is why it runs here in
                // doInBackground and not in run.
                if (sendMail(mInfoClass)) {
                    // Counting a success here also moves run to the next list entry.
                    mRestIndex++;// 보내지는 메세지 수
                    Log.d("SendMailTask in MyService", "mailSendPlayGameList Size : " + mailSendPlayGameList.size() + "\nCurrent mailSendPlayGameList Index : " + mRestIndex);
                } else {
                    // Undoes run's decrement, so the next run decrements back to the same value
                    // and retries the entry at the unchanged mRestIndex.
                    mCounter++;
                    System.out.println("보내지지 않음");
                }
                // True after the last entry was sent, for example with 3 entries when run has
                // decremented mCounter from 1 to 0.
                if (mCounter <= 0) {
                    // For 3 entries at step 33 this gives 99, and the nested check then forces 100
                    // before the one-second sleep on the background thread.
                    progressInterval = mPercentElement * mRestIndex;
                    Log.d("SendMailTask in MyService", "mCounter : " + mCounter);
                    try {
                        if (mCounter <= 0) {
                            progressInterval = 100;
                        }
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // stopSelf(mStartId) is ignored by the system if a newer start arrived; the
                    // following onDestroy call runs the teardown at once, on this background
                    // thread.
                    stopSelf(mStartId);//서비스 닫는 곳.
                    onDestroy();
                } else {
                    Log.d("SendMailTask in MyService", "mCounter : " + mCounter);
                    // Posts the service itself, so the next run starts on mHandler's thread after
                    // 100 ms and creates the next task there.
                    mHandler.postDelayed(HiddenCore_EmailMultiSendService.this, 100);
                }
            } else {
                // Cancelling makes the framework call onCancelled instead of onPostExecute, so
                // progressInterval is not recomputed.
                cancel(true);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the main thread with the value given to publishProgress; a finished run
            // (mCounter <= 0) always shows 100.
            progressInterval = values[0];
            if (mCounter <= 0) {
                progressInterval = 100;
            }
            if ((ACTION_BACKGROUND).equals(mIntent.getAction())) {
                mNM.progressUpdate(progressInterval, msgCount, mRestIndex);
            }
            System.out.println("notification progress update : " + progressInterval);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Recomputes progress from the step and the success count, for example 2 successes at
            // step 33 give 66.
            progressInterval = mPercentElement * mRestIndex;
            super.onPostExecute(unused);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    @Override
    public void run() {
        if (mRunning) {
            if (--mCounter >= 0) {
                Log.d("run in MyService", "mCounter : " + mCounter);
                Log.e("run in MyService", "Start Service id = " + mStartId);
                // mRestIndex stays below the list size here because mCounter counts exactly the
                // entries not yet sent.
                mInfoClass = mailSendPlayGameList.get(mRestIndex);
                sendMailTask = new SendMailTask();
                sendMailTask.execute(0, progressInterval, null);
            }
        } else {
            Log.e("run in MyService", "run after destory");
        }
    }

    /**
     * Lock fields are null when not held; changeToWakeMode fills them and onDestroy releases and
     * nulls them.
     */
    WifiManager.WifiLock wifiLock = null;
    PowerManager.WakeLock wakeLock = null;

    /**
     * Acquires each lock only when its field is null, so repeated start commands do not stack
     * acquisitions.
     */
    public void changeToWakeMode() {
        if (wifiLock == null) {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiLock = wm.createWifiLock("wifilock");
            // A reference-counted lock needs one release per acquire; only one acquire happens per
            // non-null field, matching the single release in onDestroy.
            wifiLock.setReferenceCounted(true);
            wifiLock.acquire();
        }
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // SCREEN_DIM_WAKE_LOCK keeps the CPU running with the screen dimmed until onDestroy
            // releases it.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "wakelock");
            wakeLock.acquire();
        }
    }

    /**
     * The foreground action runs startForegroundCompat and starts the loop once; the mRunning
     * check stops a second foreground start from posting a parallel chain of run calls. The
     * background action only calls stopForegroundCompat and never posts run, so sending is started
     * only by a foreground start.
     */
    void handleCommand(Intent intent) {
        if (intent != null) {
            if (ACTION_FOREGROUND.equals(intent.getAction())) {
                startForegroundCompat(mNM.NOTIFICATION_ID_SEND);
                if (!mRunning) {
                    mHandler.postDelayed(this, 100);
                    mRunning = true;
                }
            } else if (ACTION_BACKGROUND.equals(intent.getAction())) {
                stopForegroundCompat(mNM.NOTIFICATION_ID_SEND, mNM);
            }
        }
    }

    // Invokes startForeground by reflection when it was found, otherwise leaves the foreground state
    // and shows an ongoing notification.
    void stopForegroundCompat(int id, NotificationHelper notification) {
        if (mStartForeground != null) {
            // The id is the helper's send notification id, so later updates through mNM replace
            // the same notification.
            mStartForegroundArgs[0] = Integer.valueOf(id);
            // The notification is built with the current progress before it is handed to the
            // platform call.
            notification.createNotification(progressInterval, NOTI_ONGOING_EVENT_TYPE, "");
            mStartForegroundArgs[1] = notification.getNotification();
            try {
                mStartForeground.invoke(this, mStartForegroundArgs);
            } catch (InvocationTargetException e) {
                Log.w("ApiDemos", "Unable to invoke startForeground", e);
            } catch (IllegalAccessException e) {
                Log.w("ApiDemos", "Unable to invoke startForeground", e);
            }
        } else {
            stopForeground(true);
            mNM.createNotification(progressInterval, NOTI_ONGOING_EVENT_TYPE, "");
        }
    }

    // Invokes stopForeground(true) by reflection when it was found, otherwise completes the
    // notification and leaves the foreground state.
    void startForegroundCompat(int id) {
        if (mStopForeground != null) {
            // TRUE also removes the notification when the service leaves the foreground state.
            mStopForegroundArgs[0] = Boolean.TRUE;
            try {
                mStopForeground.invoke(this, mStopForegroundArgs);
            } catch (InvocationTargetException e) {
                Log.w("ApiDemos", "Unable to invoke stopForeground", e);
            } catch (IllegalAccessException e) {
                Log.w("ApiDemos", "Unable to invoke stopForeground", e);
            }
        } else {
            // The helper finishes its notification before the service leaves the foreground state
            // and keeps the notification.
            mNM.completed();
            stopForeground(false);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Lets clients in the same process reach the running service and read its progress getters or
     * register the end listener.
     */
    public class LocalBinder extends Binder {
        public HiddenCore_EmailMultiSendService getService() {
            return HiddenCore_EmailMultiSendService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    /**
     * Holds the most recent task started by run.
     */
    private SendMailTask sendMailTask;
    private final int TIMER_PERIOD = 100;

    // 0.1 sec. period
//Custom--------------------------------------------------------------------------------------------------------------------------------------------
    private int progressInterval;//실제 프로그레스바 움직임 변수
    /**
     * Entries queued by updateList; divisor for mPercentElement and the total shown in
     * notifications.
     */
    private int msgCount = 0;
    /**
     * Stop flag that clients set through setStopMsgSend; SendMailTask checks it before each send.
     */
    public boolean mNetworkException = false;
    /**
     * sendMail raises it by one per failed send other than "Invalid Addresses" and stops raising
     * it at 10; getExceptionCount exposes the value.
     */
    public int mNetworkExceptionCount;//총 10회까지 네트워크 익셉션
    /**
     * Read from the isMultiSend extra; onDestroy reports completion only while it is true.
     */
    private boolean mIsSend;//외부에서 호출
    /**
     * Read from the EndApp extra; picks which teardown path onStartCommand takes when isMultiSend
     * is false.
     */
    private boolean mEndApp;
    /**
     * Sender address from the my_data row; its domain picks the mail server code.
     */
    String mMyEmail;
    /**
     * Server code derived by EmailAccountInfo from the domain part of mMyEmail.
     */
    int mMyEmailServer;
    /**
     * Entry being sent; run sets it on the handler thread and SendMailTask reads it in the
     * background.
     */
    InfoClass mInfoClass;
    //Setter Getter etc---------------------------------------------------------------------------------------------------------------------------
    public boolean getIsSend() {
        return mIsSend;
    }

    public void setIsSend(boolean pIsSend) {
        mIsSend = pIsSend;
    }

    /**
     * Requires mIntent to be set, since it is dereferenced here.
     */
    public boolean getIntentActionIsBackground() {
        return (HiddenCore_EmailMultiSendService.ACTION_BACKGROUND).equals(mIntent.getAction());
    }

    /**
     * Progress as a percentage between 0 and 100, read by bound clients.
     */
    public int getProgressPosition() {
        return progressInterval;
    }

    /**
     * Number of entries sent successfully so far, not the number still remaining.
     */
    public int getRestMsgCount() {
        return mRestIndex;
    }

    public void setSendMsgCount(int pCount) {
        msgCount = pCount;
    }

    public int getSendMsgCount() {
        return msgCount;
    }

    public boolean getStopMsgSend() {
        return mNetworkException;
    }

    /**
     * Passing true makes the next SendMailTask cancel itself instead of sending.
     */
    public void setStopMsgSend(boolean pStopService) {
        mNetworkException = pStopService;
    }

    public int getExceptionCount() {
        return mNetworkExceptionCount;
    }

    //Database Select-------------------------------------------------------------------------------------------------------------------------
    public void updateList() {
        Log.i("updateList in MyService", "mStartId : " + String.valueOf(mStartId));
        DBOpenHelper mDBOpenHelper = new DBOpenHelper(this.getApplicationContext());
        mDBOpenHelper.open();
        Cursor idCursor = null;
        // Row id 1 of the my-data table holds this user's address, stone count and charge type.
        Cursor mMyCursor = mDBOpenHelper.getColumnMyData(1L);
        Cursor mPlayerCursor = mDBOpenHelper.getAllColumnsPlayerList();
        mMyEmail = mMyCursor.getString(mMyCursor.getColumnIndex("my_email"));
        int sendmailCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_move_count"));
        int myChargeType = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_type"));
        EmailAccountInfo emailAccountInfo = new EmailAccountInfo();
        emailAccountInfo.setUrlServer(splitEmail(mMyEmail)[1]);
        mMyEmailServer = emailAccountInfo.getServerInt();
        mailSendPlayGameList = new ArrayList<>();
        Environment.getExternalStorageDirectory();
        if (mPlayerCursor.getCount() != -1) {
            // The loop walks rows by index and advances with moveToNext at the end of each pass,
            // so every column read uses the current row.
            for (int index = 0; index < mPlayerCursor.getCount(); index++) {
                // Each status column read here reads the same row, so the test is status in {2, 4,
                // 6, 8} with is_send_msg equal to 1.
                if (mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_send_msg")) == 1 &&
                        (mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 4 ||
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 2 ||
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 6 ||
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 8)) {
                    System.out.println("Index id : " + mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")) + "\nDB status : " + mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) + "\n");
                    // Stones are used up and the plan is limited: the inner test reduces to
                    // game_status 2, since the charge-type part is already false here.
                    if (sendmailCount <= 0 && myChargeType != CHARGE_TYPE_INFINTE) {
                        // Out of stones: only games with game status 2 are still sent
                        if ((sendmailCount <= 0 && mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_status")) == 2) ||
                                (myChargeType == CHARGE_TYPE_INFINTE)) {
                            InfoClass mInfoClass = new InfoClass(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("game_type")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("agame_index")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("by_name")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("level")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("prof")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("country")),
                                    mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("request_game_status")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("start_mail_time")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("receive_time")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("send_time")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("remain_time")),
                                    mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("move_count")),
                                    mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")),
                                    mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_status")),
                                    mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_send_msg")),
                                    mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("favoite_check")),
                                    mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("match_type")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("my_play_move_color")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("stone_color")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_stone")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("player_email")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("email_msg_type")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_history")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("endgame_move_history")),
                                    mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_geiga")),
                                    mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_mode")),
                                    mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_type")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("dead_stone_list")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("comment")),
                                    mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("invalid_end_game")),
                                    mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_win")),
                                    mPlayerCursor.getString(mPlayerCursor.getColumnIndex("end_game_time")));
                            // The cursor from the previous row is closed before it is replaced, so
                            // at most one message cursor is open.
                            if (idCursor != null)
                                idCursor.close();
                            idCursor = mDBOpenHelper.getColumnPlayerSendMailMSG(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")));
                            // A non-empty result means a stored message exists for this row and is
                            // sent as stored; otherwise sendEmailMsg builds one from the row's
                            // fields.
                            if (idCursor.getCount() != -1&&idCursor.getCount() !=0) {
                                int id = (idCursor.getInt(idCursor.getColumnIndex("_id")));
                                String agameIndex = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_agame_index")));
                                String subject = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_subject")));
                                String body = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_body")));
                                String vertex = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_vertex")));
                                String move = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_move")));
                                String sendRequestGaigaType = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_req_geiga_type")));
                                int finalMoveCount = (idCursor.getInt(idCursor.getColumnIndex("send_mail_msg_move_count")));
                                String capturesMoveList = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_captures_move_list")));
                                int mBoardSize = (idCursor.getInt(idCursor.getColumnIndex("send_mail_msg_board_size")));
                                int mHandicap = (idCursor.getInt(idCursor.getColumnIndex("send_mail_msg_handicap")));
                                String subject_verification = (idCursor.getString(idCursor.getColumnIndex("send_verification_mail_msg_subject")));
                                String body_verification = (idCursor.getString(idCursor.getColumnIndex("send_verification_mail_msg_body")));
                                int is_verification = (idCursor.getInt(idCursor.getColumnIndex("send_is_verification")));
                                mInfoClass.setSendMailMsgTesk(new SendMailMsgTesk(id, agameIndex, subject, body, move, vertex, sendRequestGaigaType, finalMoveCount, capturesMoveList, mBoardSize, mHandicap, subject_verification, body_verification, is_verification));
                                mailSendPlayGameList.add(mInfoClass);
                                msgCount++;
                            } else {
                                // Built messages use the fallback geiga type "1" and board size 19
                                // set in sendEmailMsg.
                                mInfoClass.setSendMailMsgTesk(sendEmailMsg(mInfoClass));
                                mailSendPlayGameList.add(mInfoClass);
                                msgCount++;
                            }
                        }
                    } else {
                        InfoClass mInfoClass = new InfoClass(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("game_type")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("agame_index")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("by_name")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("level")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("prof")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("country")),
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("request_game_status")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("start_mail_time")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("receive_time")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("send_time")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("remain_time")),
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("move_count")),
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")),
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_status")),
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_send_msg")),
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("favoite_check")),
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("match_type")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("my_play_move_color")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("stone_color")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_stone")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("player_email")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("email_msg_type")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_history")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("endgame_move_history")),
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_geiga")),
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_mode")),
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_type")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("dead_stone_list")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("comment")),
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("invalid_end_game")),
                                mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_win")),
                                mPlayerCursor.getString(mPlayerCursor.getColumnIndex("end_game_time")));
                        if (idCursor != null)
                            idCursor.close();
                        idCursor = mDBOpenHelper.getColumnPlayerSendMailMSG(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")));
                        if (idCursor.getCount() != -1&&idCursor.getCount() !=0) {
                            int id = (idCursor.getInt(idCursor.getColumnIndex("_id")));
                            String agameIndex = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_agame_index")));
                            String subject = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_subject")));
                            String body = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_body")));
                            String vertex = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_vertex")));
                            String move = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_move")));
                            String sendRequestGaigaType = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_req_geiga_type")));
                            int finalMoveCount = (idCursor.getInt(idCursor.getColumnIndex("send_mail_msg_move_count")));
                            String capturesMoveList = (idCursor.getString(idCursor.getColumnIndex("send_mail_msg_captures_move_list")));
                            int mBoardSize = (idCursor.getInt(idCursor.getColumnIndex("send_mail_msg_board_size")));
                            int mHandicap = (idCursor.getInt(idCursor.getColumnIndex("send_mail_msg_handicap")));
                            String subject_verification = (idCursor.getString(idCursor.getColumnIndex("send_verification_mail_msg_subject")));
                            String body_verification = (idCursor.getString(idCursor.getColumnIndex("send_verification_mail_msg_body")));
                            int is_verification = (idCursor.getInt(idCursor.getColumnIndex("send_is_verification")));
                            mInfoClass.setSendMailMsgTesk(new SendMailMsgTesk(id, agameIndex, subject, body, move, vertex, sendRequestGaigaType, finalMoveCount, capturesMoveList, mBoardSize, mHandicap, subject_verification, body_verification, is_verification));
                            mailSendPlayGameList.add(mInfoClass);
                            msgCount++;
                            // The count only goes down while it is nonzero, so queuing rows in
                            // this branch stops it at 0 and later rows fall under the stone limit.
                            if (sendmailCount != 0) {
                                sendmailCount--;
                            }
                        } else {
                            mInfoClass.setSendMailMsgTesk(sendEmailMsg(mInfoClass));
                            mailSendPlayGameList.add(mInfoClass);
                            msgCount++;
                            if (sendmailCount != 0) {
                                sendmailCount--;
                            }
                        }
                    }
                }
                mPlayerCursor.moveToNext();
            }
            // The loop makes msgCount sends in total, plus one extra attempt for each failure.
            mCounter = msgCount;
        } else {
            msgCount = 0;
            mCounter = 0;
        }
        // All cursors and the helper are closed only after the loop, because the player cursor is
        // read throughout it.
        if (idCursor != null)
            idCursor.close();
        mMyCursor.close();
        mPlayerCursor.close();
        mDBOpenHelper.close();
    }

    //Control Database, no Update.
    SendMailMsgTesk sendEmailMsg(InfoClass infoClass) {
        String mAllMoves = null;
        String mAllVertex = null;
        String mSendRequestGaigaType = "1";
        String mSendMailSubject = null;
        String mSendMailBody = null;
        String mMove = infoClass._move_stone;
        if (mMove != null) {
            // The literal text "null" stands for a pass and is kept as both the move and the
            // vertex.
            if (mMove.equals("null")) {
                mAllMoves = mMove.trim();
                mAllVertex = mMove;
            } else {
                mAllMoves = mMove.trim();
                // Otherwise the vertex is the move text without its first character.
                mAllVertex = mMove.substring(1);
            }
        }
        // The three parts together hold only when moves are null and is_geiga is neither 0 nor 1;
        // only that case logs the no-move text and leaves subject and body null.
        if (!(mAllMoves == null && infoClass._is_geiga == 1) && !(mAllMoves == null && infoClass._is_geiga == 0) && !(mAllMoves != null)) {
            System.out.println(getResources().getString(R.string.mainActivity_sendbtn_nochoice_move));
        } else {
            Date now = new Date();
            // The time uses pattern formats[3] with Locale.KOREA and is only written into the @END
            // line.
            SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
            String sendTime = sdf.format(now).trim();
            String requestMsg;
            // For game_status 2 the first line is "@COA [2]".
            requestMsg = "@COA [" + String.valueOf(infoClass._game_status) + "]";
            // A won game in geiga mode 4 sends start time and end time, whatever the row's status.
            if (infoClass._end_win_game == 1 && infoClass._geiga_mode == 4) {
                requestMsg = requestMsg
                        + "\n" + "@STM [" + infoClass._start_mail_time + "]";
                requestMsg = requestMsg + "\n@END [end " + sendTime + "]";
            } else if (infoClass._status == 2) {
                if (infoClass._is_geiga == 0 && infoClass._geiga_mode == 1
                        && infoClass._geiga_type == 1 && infoClass._email_msg_type.equals("@CAL_request")) {
                    requestMsg = requestMsg + "\n" + "@STM [" + infoClass._start_mail_time + "]";
                    requestMsg = requestMsg + "\n@CAL [request " + mSendRequestGaigaType + "]";
                } else if (infoClass._is_geiga == 0 && infoClass._geiga_mode == 0
                        && infoClass._geiga_type == 0 && infoClass._email_msg_type.equals("@CAL_no")) {
                    requestMsg = requestMsg + "\n" + "@STM [" + infoClass._start_mail_time + "]";
                    requestMsg = requestMsg + "\n@CAL [no " + getResources().getString(R.string.mainActivity_board_send_null_msg_text) + "]";
                } else {
                    int moveCount = infoClass._move_count;
                    DBOpenHelper mDBOpenHelper = new DBOpenHelper(this.getApplicationContext());
                    mDBOpenHelper.open();
                    Cursor mMyCursor = mDBOpenHelper.getColumnMyData(1L);
                    String my_country = mMyCursor.getString(mMyCursor.getColumnIndex("my_country"));
                    String my_byname = mMyCursor.getString(mMyCursor.getColumnIndex("my_byname"));
                    String my_level = mMyCursor.getString(mMyCursor.getColumnIndex("my_level"));
                    String my_prof = mMyCursor.getString(mMyCursor.getColumnIndex("my_prof"));
                    mMyCursor.close();
                    mDBOpenHelper.close();
                    Locale currentLocale = getResources().getConfiguration().locale;
                    PlayerConst mPlayerConst = new PlayerConst(this.getApplicationContext(), currentLocale);
                    // my_country is stored as text and must parse as an int; a non-numeric value
                    // throws NumberFormatException.
                    mPlayerConst.setReturnConvertContry(Integer.parseInt(my_country));
                    requestMsg = requestMsg + "\n" + "@STM [" + infoClass._start_mail_time + "]";
                    requestMsg = requestMsg + "\n" + "@ACK [" + (my_byname + "=" + infoClass._email).trim() + " " + infoClass._agame_index.trim() + " " + mAllMoves.trim() + " " +
                            (infoClass._handicap != 0 ? 1 : moveCount) + " " + my_level.trim() + " " + my_prof.trim() + " " + mPlayerConst.getReturnConvertContry().trim() + "]";
                }
            } else if (infoClass._status == 4) {
                if (infoClass._is_geiga == 0 && infoClass._geiga_mode == 1
                        && infoClass._geiga_type == 1 && infoClass._email_msg_type.equals("@CAL_request")) {
                    requestMsg = requestMsg + "\n" + "@STM [" + infoClass._start_mail_time + "]";
                    requestMsg = requestMsg + "\n@CAL [request " + mSendRequestGaigaType + "]";
                } else if (infoClass._is_geiga == 0 && infoClass._geiga_mode == 0
                        && infoClass._geiga_type == 0 && infoClass._email_msg_type.equals("@CAL_no")) {
                    requestMsg = requestMsg + "\n" + "@STM [" + infoClass._start_mail_time + "]";
                    requestMsg = requestMsg + "\n@CAL [no]";
                } else {
                    int moveCount = infoClass._move_count;
                    requestMsg = requestMsg + "\n" + "@STM [" + infoClass._start_mail_time + "]";
                    // A pass is written as "@PAS[" with no space, for example moves "null" with
                    // count 12 give "@PAS[pass 12]"; otherwise "@MOV [moves 12]".
                    requestMsg = requestMsg + "\n" + ((!mAllMoves.equals("null")) ? "@MOV " : "@PAS") + "[" + ((!mAllMoves.equals("null")) ? mAllMoves.trim() : "pass") + " " + moveCount + "]";
                }
            } else if (infoClass._status == 8) {
                if (infoClass._is_geiga == 1 && infoClass._status == 8 && infoClass._geiga_mode == 6
                        && infoClass._geiga_type == 1 && infoClass._email_msg_type.equals("@CAL_request")) {
                    requestMsg = requestMsg + "\n" + "@STM [" + infoClass._start_mail_time + " " + infoClass._deviceId + "]";
                    requestMsg = requestMsg + "\n" + "@CAL [ok]";
                } else if (infoClass._is_geiga == 1 && infoClass._status == 8 && infoClass._geiga_mode == 6
                        && infoClass._geiga_type == 1 && infoClass._email_msg_type.equals("@PAS")) {
                    requestMsg = requestMsg + "\n" + "@STM [" + infoClass._start_mail_time + " " + infoClass._deviceId + "]";
                    requestMsg = requestMsg + "\n@PAS [pass " + infoClass._move_count + "]";
                }
            }
            mSendMailSubject = "[OneMove " + infoClass._id + "_" + infoClass._gametype + "]";
            mSendMailBody = requestMsg;
            System.out.println("Send Message ( subject : " + mSendMailSubject + " , body : " + mSendMailBody + ")");
        }
        // Packs the result with fixed values: board size 19, empty capture and verification
        // fields, is_verification 0 and geiga type "1".
        int id = infoClass._id;
        String agameIndex = infoClass._agame_index;
        String subject = mSendMailSubject;
        String body = mSendMailBody;
        String vertex = mAllVertex;
        String move = infoClass._move_stone;
        String sendRequestGaigaType = mSendRequestGaigaType;
        int finalMoveCount = infoClass._move_count;
        String capturesMoveList = "";
        int mBoardSize = 19;
        int mHandicap = infoClass._handicap;
        String subject_verification = "";
        String body_verification = "";
        int is_verification = 0;
        return new SendMailMsgTesk(id, agameIndex, subject, body, move, vertex, sendRequestGaigaType, finalMoveCount, capturesMoveList, mBoardSize, mHandicap, subject_verification, body_verification, is_verification);
    }

    /**
     * Decodes the bitmap at the given file path; if anything throws, the drawable stays null and a
     * bitmap that was decoded is recycled.
     */
    public Drawable loadImage(String sURL) {
        Drawable drawable = null;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(sURL);
            drawable = new BitmapDrawable(bitmap);
        } catch (Exception e) {
            e.getStackTrace();
        }
        if (bitmap != null && drawable == null) {
            bitmap.recycle();
        }
        return drawable;
    }

    private String[] splitEmail(String pRequestEmail) {
        String[] retParts = new String[2];
        String[] emailParts = pRequestEmail.split("@");
        retParts[0] = emailParts.length > 0 ? emailParts[0] : "";
        retParts[1] = emailParts.length > 1 ? emailParts[1] : "";
        return retParts;
    }

    //Main Function---------------------------------------------------------------------------------------------------------------------------
    private boolean sendMail(InfoClass pInfoClass) {
        int id = pInfoClass._id;
        String vertex = pInfoClass.mSendMailMsgTesk._vertex;
        String move = pInfoClass.mSendMailMsgTesk._move;
        String sendRequestGaigaType = pInfoClass.mSendMailMsgTesk._sendRequestGaigaType;
        int finalMoveCount = pInfoClass.mSendMailMsgTesk._finalMoveCount;
        int handicap = pInfoClass.mSendMailMsgTesk._handicap;
        HiddenCore_SendMail sendMailCore = new HiddenCore_SendMail(mMyEmail, pInfoClass._email, this.getApplicationContext(), mMyEmailServer);
        try {
            //Send Mail Execute
            sendMailCore.sendMailMain(this.getApplicationContext(), pInfoClass.mSendMailMsgTesk._subject, pInfoClass.mSendMailMsgTesk._body, null, null, false, null);
            System.out.println("제목 : " + pInfoClass.mSendMailMsgTesk._subject + "본문 : " + pInfoClass.mSendMailMsgTesk._body);
            //Control Database
            sendMailprocess(pInfoClass);
            if (sendMailTransferFailed(id, pInfoClass)) {
                DBOpenHelper dbOpenHelper = new DBOpenHelper(this.getApplicationContext());
                dbOpenHelper.open();
                Cursor myCursor = dbOpenHelper.getColumnMyData(1L);
                Cursor playerCursor = dbOpenHelper.getColumnPlayerList(id);
                int gameStatus = playerCursor.getInt(playerCursor.getColumnIndex("game_status"));
                System.out.println("isSend(성공처리) : " + String.valueOf(playerCursor.getInt(playerCursor.getColumnIndex("is_send_msg"))));
                int myChargeType = myCursor.getInt(myCursor.getColumnIndex("my_charge_type"));
                // Stones are charged only for plans that are not unlimited and for games whose
                // game_status is not 2.
                if (myChargeType != CHARGE_TYPE_INFINTE && gameStatus != 2) {
                    oneMoveMinusCount(1);
                    System.out.println("일반대국 : 바둑알 1개를 차감하였습니다.");
                } else {
                    System.out.println("지도대국 : 바둑알 1개를 차감하지 않았습니다.");
                }
                dbOpenHelper.updateColumnPlayerList_IsOnPush(id, 0);
                myCursor.close();
                playerCursor.close();
                dbOpenHelper.close();
                System.out.println("정상처리...");
                //일단 사용자가 보냄으로 인해 마지막 서버와 동기화가 이루어지도록 설정.
                DBOpenHelper dbOpenHelper1 = new DBOpenHelper(this.getApplicationContext());
                dbOpenHelper1.open();
                // Upload failures are caught inside uploadGamePlayerList, so they never change the
                // result here.
                uploadGamePlayerList(dbOpenHelper1, id);
                dbOpenHelper1.close();
                return true;
            } else {
                System.out.println("종료를 위한 처리가 정상처리 되지 않음...");
            }
        } catch (MessagingException e) {
            if (e instanceof SMTPSendFailedException) {
                e.printStackTrace();
            }
            DBOpenHelper dbOpenHelper1 = new DBOpenHelper(this.getApplicationContext());
            String msg = e.getMessage();
            // A rejected address is handled as a delivered message: history and status are written
            // and the row is marked sent, with no stone charged and no upload, so the queue moves
            // on.
            if (msg.equals("Invalid Addresses")) {
                e.printStackTrace();
                sendMailprocess(pInfoClass);
                if (sendMailTransferFailed(id, pInfoClass)) {
                    dbOpenHelper1.open();
                    Cursor myCursor = dbOpenHelper1.getColumnMyData(1L);
                    Cursor playerCursor = dbOpenHelper1.getColumnPlayerList(id);
                    System.out.println("탈퇴한 이메일 : " + String.valueOf(playerCursor.getInt(playerCursor.getColumnIndex("is_send_msg"))));
                    dbOpenHelper1.updateColumnPlayerList_IsOnPush(id, 0);
                    myCursor.close();
                    playerCursor.close();
                    dbOpenHelper1.close();
                    System.out.println("탈퇴한 이메일 : 보낸 메일로 정상처리 됨");
                    return true;
                }
            } else {
                // Any other failure is counted, the row's is_send_msg is set back to 1 so it stays
                // pending, and the record is uploaded before false causes a retry.
                if (mNetworkExceptionCount < 10) {
                    mNetworkExceptionCount = mNetworkExceptionCount + 1;
                    System.out.println("sendService" + " mNetworkExceptionCount : " + mNetworkExceptionCount);
                }
                sendMailTransferFailedAndRestore(id);
                DBOpenHelper dbOpenHelper11 = new DBOpenHelper(this.getApplicationContext());
                dbOpenHelper11.open();
                Cursor cursor1 = dbOpenHelper11.getColumnPlayerList(id);
                System.out.println("isSend(비정상처리) : " + String.valueOf(cursor1.getInt(cursor1.getColumnIndex("is_send_msg"))));
                cursor1.close();
                dbOpenHelper11.close();
            }
            //일단 사용자가 보냄으로 인해 마지막 서버와 동기화가 이루어지도록 설정.
            DBOpenHelper dbOpenHelper11 = new DBOpenHelper(this.getApplicationContext());
            dbOpenHelper11.open();
            uploadGamePlayerList(dbOpenHelper11, id);
            dbOpenHelper11.close();
        }
        return false;
    }

    /**
     * Writes the sent move into the player row for status 2 and 4 rows: move history becomes the
     * message's move text, the vertex is appended to the end-game history, and status becomes 3.
     * The history writes are skipped when the message's geiga type parses to 1, which holds for
     * every message built by sendEmailMsg. Status 6 rows only log.
     */
    private void sendMailprocess(InfoClass pInfoClass) {
        int id = pInfoClass._id;
        String vertex = pInfoClass.mSendMailMsgTesk._vertex;
        String moveHistory = pInfoClass.mSendMailMsgTesk._move;
        String sendRequestGaigaType = pInfoClass.mSendMailMsgTesk._sendRequestGaigaType;
        int finalMoveCount = pInfoClass.mSendMailMsgTesk._finalMoveCount;
        int handicap = pInfoClass.mSendMailMsgTesk._handicap;
        String oldMoveHistoryStr, endGame_oldMoveHistory, newMoveHistory, endGame_newMoveHistory;
        DBOpenHelper dbOpenHelper;
        Cursor cursor;
        dbOpenHelper = new DBOpenHelper(this.getApplicationContext());
        dbOpenHelper.open();
        cursor = dbOpenHelper.getColumnPlayerList(id);
        int gameStatus = cursor.getInt(cursor.getColumnIndex("game_status"));
        if (cursor.getInt(cursor.getColumnIndex("status")) == 2) {
            oldMoveHistoryStr = moveHistory;
            endGame_oldMoveHistory = cursor.getString(cursor.getColumnIndex("endgame_move_history"));
            newMoveHistory = oldMoveHistoryStr;
            // The separator is added only to a non-empty history: "" plus "Q16" gives "Q16", "D4"
            // plus "Q16" gives "D4 Q16"; a null vertex becomes "null" followed by the move count,
            // for example "null12".
            endGame_newMoveHistory = endGame_oldMoveHistory + (endGame_oldMoveHistory.equals(null) || endGame_oldMoveHistory.equals("") ? "" : " ") + (vertex == null ? vertex + finalMoveCount : vertex);
            if (sendRequestGaigaType != null && !sendRequestGaigaType.equals("") && Integer.parseInt(sendRequestGaigaType) == 1) {
                //안하는 부분
                System.out.println("계가모드입니다. 기보 업데이트를 하지 않습니다...");
            } else {
                //기보업데이트 하는부분
                System.out.println("기보 업데이트를 합니다...");
                dbOpenHelper.updateColumnPlayerList_MoveHistory(id, newMoveHistory);
                dbOpenHelper.updateColumnPlayerList_EndGameMoveHistory(id, endGame_newMoveHistory);
                // With a handicap the stored move count is 1; otherwise it is the message's final
                // count.
                dbOpenHelper.updateColumnPlayerList_MoveCount(id, (handicap != 0 ? 1 : finalMoveCount));    //수 증가
                dbOpenHelper.updateColumnPlayerList_StartPassKey(id, 0);//패스후 무르기 상태 해지(상관없음)
            }
            // Status 3 is written even when the history update is skipped, so the status checks in
            // sendMailTransferFailed see 3 for these rows.
            dbOpenHelper.updateColumnPlayerList_Status(id, 3);
            cursor.close();
            cursor = dbOpenHelper.getColumnPlayerList(id);
            System.out.println("new move history : " + cursor.getString(cursor.getColumnIndex("move_history")) + "\n" +
                    "new move endGame history  : " + cursor.getString(cursor.getColumnIndex("endgame_move_history")));
            System.out.println("new move count   : " + finalMoveCount);
        } else if (cursor.getInt(cursor.getColumnIndex("status")) == 4) {
            oldMoveHistoryStr = moveHistory;
            endGame_oldMoveHistory = cursor.getString(cursor.getColumnIndex("endgame_move_history"));

            newMoveHistory = oldMoveHistoryStr;
            // Here a null or "null" vertex adds an underscore, for example "null_12", the form
            // that passParse and verteces2Points turn into a null point.
            endGame_newMoveHistory = endGame_oldMoveHistory + (endGame_oldMoveHistory.equals(null) || endGame_oldMoveHistory.equals("") ? "" : " ") + ((vertex == null || vertex.equals("null")) ? vertex + "_" + finalMoveCount : vertex);
            if (sendRequestGaigaType != null && !sendRequestGaigaType.equals("") && Integer.parseInt(sendRequestGaigaType) == 1) {
                //안하는 부분
                System.out.println("계가모드입니다. 기보 업데이트를 하지 않습니다...");
            } else {
                //기보업데이트 하는부분
                System.out.println("기보 업데이트를 합니다...");
                dbOpenHelper.updateColumnPlayerList_MoveHistory(id, newMoveHistory);
                dbOpenHelper.updateColumnPlayerList_EndGameMoveHistory(id, endGame_newMoveHistory);
                dbOpenHelper.updateColumnPlayerList_MoveCount(id, finalMoveCount);    //수 증가
                dbOpenHelper.updateColumnPlayerList_StartPassKey(id, 0);//패스후 무르기 상태 해지(상관없음)
            }
            dbOpenHelper.updateColumnPlayerList_Status(id, 3);
            cursor.close();
            cursor = dbOpenHelper.getColumnPlayerList(id);
            System.out.println("new move history : " + cursor.getString(cursor.getColumnIndex("move_history")) + "\n" +
                    "new move endGame history  : " + cursor.getString(cursor.getColumnIndex("endgame_move_history")));
            System.out.println("new move count   : " + finalMoveCount);
        } else if (cursor.getInt(cursor.getColumnIndex("status")) == 6) {
            System.out.println("신청을 거부한 대국");
        }
        System.out.println("게임 상태 변경 : 진행(RCV) 4 에서 진행(SND) " + cursor.getInt(cursor.getColumnIndex("status")) + "으로 변경...");
        cursor.close();
        dbOpenHelper.close();
    }

    /**
     * Sends the row with this id to the web server and reads ProcResult and ProcDest from the
     * reply; any exception is caught and printed, so the caller carries on.
     */
    private void uploadGamePlayerList(DBOpenHelper dbOpenHelper, int idx) {
        HttpServerConnectJson httpServerConnectJson = new HttpServerConnectJson(this.getApplicationContext());
        httpServerConnectJson.inputUploadGameRecord(dbOpenHelper, idx);
        try {
            httpServerConnectJson.connectUploadGameRecord();
            HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
            String uploadResultStr = httpServerConnectJson.getUploadGameRecordResult();
            int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(uploadResultStr, "ProcResult");
            String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(uploadResultStr, "ProcDest");
            if (isConnectResult == 1) {
                System.out.println(isConnectDest);
            } else {
                System.out.println("ACK()" + "_" + "DB server update 실패!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the new stone count as the stored count minus the argument, for example 5 minus 1
     * gives "4", sends it with the other stored counts to the server, then writes it locally. The
     * local write happens even if the server call threw, and the method always returns true.
     */
    private boolean oneMoveMinusCount(int pMinusMoveCount) {
        //DB에 있을카운트를 1개 까기
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this.getApplicationContext());
        dbOpenHelper.open();
        Cursor myDataCursor = dbOpenHelper.getColumnMyData(1L);
        String nicName = myDataCursor.getString(myDataCursor.getColumnIndex("my_byname"));
        String password = myDataCursor.getString(myDataCursor.getColumnIndex("my_password"));

        String stoneCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_move_count")) - pMinusMoveCount);

        String masterCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_master_count")));
        String semiProCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_semipro_count")));
        String proHiddenCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_hidden_count")));
        String proCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_count")));

        HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this.getApplicationContext());
        httpServerConnectMain.inputMyItemUseProc(
                nicName,
                "null",
                password,

                stoneCount,

                masterCount,
                semiProCount,
                proHiddenCount,
                proCount,
                "0", null, null, null, null, null, null, null);
        try {
            httpServerConnectMain.connectMyItemUseProc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Web Server DB의 내 바둑알 결과 : " + httpServerConnectMain.getMyItemUseProcResult());
        //자기자신의 바둑알카운트를 1개 까기

        dbOpenHelper.updateColumnMyData_ChargeMoveCount(1L, Integer.parseInt(stoneCount));
        // The local count is read back after the update only to log it.
        myDataCursor = dbOpenHelper.getColumnMyData(1L);
        System.out.println("DB => Charge Move Count : " + String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_move_count"))));
        myDataCursor.close();
        dbOpenHelper.close();
        return true;
    }

    /**
     * Reads the current move and end-game histories and writes them back, then sets is_send_msg to
     * 1 so updateList will queue the row again.
     */
    private void sendMailTransferFailedAndRestore(int pId) {
        DBOpenHelper dpOpenHelper = new DBOpenHelper(this.getApplicationContext());
        dpOpenHelper.open();
        Cursor cursor = dpOpenHelper.getColumnPlayerList(pId);
        String oldMoveHistoryStr = cursor.getString(cursor.getColumnIndex("move_history"));
        String endGame_oldMoveHistory = cursor.getString(cursor.getColumnIndex("endgame_move_history"));
        System.out.println("메일이 보내지지 않았습니다. 기존의 moveHistory를 재저장 합니다. \n = " + oldMoveHistoryStr);
        System.out.println("메일이 보내지지 않았습니다. 기존의 endGameMoveHistory를 재저장 합니다. \n = " + endGame_oldMoveHistory);
        dpOpenHelper.updateColumnPlayerList_MoveHistory(pId, oldMoveHistoryStr);
        dpOpenHelper.updateColumnPlayerList_EndGameMoveHistory(pId, endGame_oldMoveHistory);
        dpOpenHelper.updateColumnPlayerList_IsSend(pId, 1);
        System.out.println("재전송 시도...");
        cursor.close();
        dpOpenHelper.close();
    }

    private boolean sendMailTransferFailed(int pId, InfoClass pInfoClass) {
        boolean isReturn = false;
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this.getApplicationContext());
        dbOpenHelper.open();
        Cursor cursor = dbOpenHelper.getColumnPlayerList(pId);
        System.out.println(" isGeiga: " + cursor.getInt(cursor.getColumnIndex("is_geiga")) + "\n geiga_mode: " + cursor.getInt(cursor.getColumnIndex("geiga_mode")) + "\n geiga_type: " + cursor.getInt(cursor.getColumnIndex("geiga_type")) + "\n status: " + cursor.getInt(cursor.getColumnIndex("status")) + "\n msgType: " + pInfoClass._email_msg_type + "\n game_win: " + cursor.getInt(cursor.getColumnIndex("game_win")));
        if (cursor.getInt(cursor.getColumnIndex("is_geiga")) == 0 //Mov,Pass,Den 게임 성공 실패처리
                && cursor.getInt(cursor.getColumnIndex("geiga_mode")) == 0
                && cursor.getInt(cursor.getColumnIndex("geiga_type")) == 0
                && cursor.getInt(cursor.getColumnIndex("status")) != 8 && !pInfoClass._email_msg_type.equals("@CAL_no")) {
            System.out.println("Mov,Pass,Den 게임...");
            // Ordinary moves, passes and refusals match here, since sendMailprocess has already
            // set status 2 and 4 rows to 3.
            dbOpenHelper.updateColumnPlayerList_IsSend(pId, 0);
            isReturn = true;
        } else if (cursor.getInt(cursor.getColumnIndex("is_geiga")) == 0 //불계선언 게임 성공
                && cursor.getInt(cursor.getColumnIndex("geiga_mode")) == 4
                && cursor.getInt(cursor.getColumnIndex("geiga_type")) == 0
                && cursor.getInt(cursor.getColumnIndex("game_win")) == 1 && pInfoClass._email_msg_type.equals("@END")) {
            System.out.println("불계선언 게임...");
            dbOpenHelper.updateColumnPlayerList_Status(pId, 8);
            dbOpenHelper.updateColumnPlayerList_IsSend(pId, 0);
            isReturn = true;
        } else if (cursor.getInt(cursor.getColumnIndex("is_geiga")) == 0 //불계선언 게임 성공
                && cursor.getInt(cursor.getColumnIndex("geiga_mode")) == 4
                && cursor.getInt(cursor.getColumnIndex("geiga_type")) == 0 && pInfoClass._email_msg_type.equals("@END")) {
            System.out.println("불계선언 게임...");
            dbOpenHelper.updateColumnPlayerList_Status(pId, 8);
            dbOpenHelper.updateColumnPlayerList_IsSend(pId, 0);
            isReturn = true;
        } else if (cursor.getInt(cursor.getColumnIndex("is_geiga")) == 0 //계가 성공
                && cursor.getInt(cursor.getColumnIndex("geiga_mode")) == 1
                && cursor.getInt(cursor.getColumnIndex("geiga_type")) == 1
                && cursor.getInt(cursor.getColumnIndex("status")) != 8) {
            System.out.println("계가신청 게임...");
            dbOpenHelper.updateColumnPlayerList_IsSend(pId, 0);
            isReturn = true;
        }
        if (cursor.getInt(cursor.getColumnIndex("is_geiga")) == 1 //계가 성공
                && cursor.getInt(cursor.getColumnIndex("geiga_mode")) == 6
                && cursor.getInt(cursor.getColumnIndex("geiga_type")) == 1
                && cursor.getInt(cursor.getColumnIndex("status")) == 8 && pInfoClass._email_msg_type.equals("@CAL_request")) {
            System.out.println("계가신청 수락 게임...");
            dbOpenHelper.updateColumnPlayerList_IsSend(pId, 0);
            isReturn = true;
        } else if (cursor.getInt(cursor.getColumnIndex("is_geiga")) == 0 //계가 거절 성공
                && cursor.getInt(cursor.getColumnIndex("geiga_mode")) == 0
                && cursor.getInt(cursor.getColumnIndex("geiga_type")) == 0
                && cursor.getInt(cursor.getColumnIndex("status")) != 8 && pInfoClass._email_msg_type.equals("@CAL_no")) {
            System.out.println("계가신청 거절 게임...");
            dbOpenHelper.updateColumnPlayerList_IsSend(pId, 0);
            isReturn = true;
        } else if (cursor.getInt(cursor.getColumnIndex("is_geiga")) == 1 //패스 후 양측의 수락에 의해 계가 처리된 게임
                && cursor.getInt(cursor.getColumnIndex("geiga_mode")) == 6
                && cursor.getInt(cursor.getColumnIndex("geiga_type")) == 1
                && cursor.getInt(cursor.getColumnIndex("status")) == 8 && pInfoClass._email_msg_type.equals("@PAS")) {
            System.out.println("패스에 의한 계가 종료...");
            dbOpenHelper.updateColumnPlayerList_IsSend(pId, 0);
            isReturn = true;
        } else if (cursor.getInt(cursor.getColumnIndex("geiga_mode")) == 5) {
            //시간패에 의한 계가 처리된 게임
            System.out.println("시간패에 의한 종료...");
            dbOpenHelper.updateColumnPlayerList_IsSend(pId, 0);
            isReturn = true;
        }
        cursor.close();
        dbOpenHelper.close();
        return isReturn;
    }

    // Drops tokens already contained in the history built so far
    public String overlapInspector(String pMoveHistory) {
        // The test is a substring check on the joined text, so a token is also dropped when it
        // appears inside a longer earlier token: "Q16 Q1" yields "Q16". An empty input yields "".
        String[] oldMoveHistory = pMoveHistory.trim().split(" ");
        String newMoveHistory_DB = null;
        int count = 0;
        if (pMoveHistory != null) {
            for (String token : oldMoveHistory) {
                if (count == 0) {
                    newMoveHistory_DB = token;
                } else if (!newMoveHistory_DB.contains(token)) {
                    newMoveHistory_DB = newMoveHistory_DB + (" " + token);
                }
                count++;
            }
        }
        return newMoveHistory_DB;
    }

    /**
     * Rejoins the space-split tokens with single spaces; empty tokens from repeated spaces are
     * kept, so the result equals the trimmed input.
     */
    public String endGameOverlapInspector(String pMoveHistory) {
        String[] oldMoveHistory = pMoveHistory.trim().split(" ");
        String newMoveHistory_DB = null;
        int count = 0;
        if (pMoveHistory != null) {
            for (String token : oldMoveHistory) {
                if (count == 0) {
                    newMoveHistory_DB = token;
                } else {
                    newMoveHistory_DB = newMoveHistory_DB + (" " + token);
                }
                count++;
            }
        }
        return newMoveHistory_DB;
    }

    /**
     * Keeps tokens whose point is not in the dead list, for example "D4 Q16" with Q16 dead on
     * board 19 gives "D4". When the first token is dead, the result starts as "" and later tokens
     * keep a leading space. A null list returns null.
     */
    public String removeDeadStonesDB_UpdateList(String pMoveHistory, List<Point> pDeadStones, int pBoardSize) {
        String newMoveHistory_DB = null;
        String[] oldMoveHistory = pMoveHistory.split(" ");
        int count = 0;
        if (pDeadStones != null) {
            for (String token : oldMoveHistory) {
                // Pass tokens map to a null point, so they are dropped only if the dead list
                // contains null, and they are then appended again by the branch below.
                if (!pDeadStones.contains(vertex2Point(token, pBoardSize))) {
                    if (count == 0) {
                        newMoveHistory_DB = token;
                    } else {
                        newMoveHistory_DB = newMoveHistory_DB + (" " + token);
                    }
                } else {
                    if (count == 0) {
                        newMoveHistory_DB = "";
                    }
                    if (token.contains("null")) {
                        newMoveHistory_DB = newMoveHistory_DB + (" " + token);
                    }
                }
                count++;
            }
        }
        return newMoveHistory_DB;
    }

    public Point vertex2Point(String pVertex, int pBoardSize) {
        // x is the letter's index in the column string and y is the board size minus the number:
        // "D4" on 19 gives (3, 15), and "J10" gives (8, 9). A letter outside the string gives x of
        // -1.
        if (pVertex != null && !pVertex.equals("null") && !pVertex.contains("null") && !pVertex.equals("") && !pVertex.equals("ull")) {
            return new Point(_POSITION_LETTERS_STR.indexOf(pVertex.charAt(0)), pBoardSize - Integer.parseInt(pVertex.substring(1)));
        } else {
            return null;
        }
    }

    /**
     * Splits on spaces and newlines and keeps a null entry for each pass token, so list positions
     * follow move order: "D4 null_12 Q16" on board 19 gives [(3,15), null, (15,3)]. A null or
     * empty input gives an empty list.
     */
    public List<Point> verteces2Points(String pVerteces, int pBoardSize) {
        System.out.println("pVerteces : " + pVerteces);
        List<Point> result = Generics.newArrayList();
        if (pVerteces == null || pVerteces.equals("")) {
        } else {
            for (StringTokenizer mTokenizer = new StringTokenizer(pVerteces, " \n"); mTokenizer.hasMoreTokens(); ) {
                String nextToken = mTokenizer.nextToken();
                if ((nextToken == null || passParse(nextToken).equals("null") || passParse(nextToken).equals("ull"))) {
                    result.add(null);
                } else {
                    result.add(new Point(vertex2Point(nextToken, pBoardSize)));
                }
            }
        }
        return result;
    }

    /**
     * Text containing "null" becomes "null" when its part before the first "_" is exactly "null"
     * (as in "null_12"), and null otherwise; text without "null", such as "D4", is returned
     * unchanged.
     */
    public String passParse(String pStr) {
        String returnStr = null;
        if (pStr.contains("null")) {
            if (pStr.split("_")[0].equals("null")) {
                returnStr = "null";
            }
            pStr = returnStr;
        }
        return pStr;
    }
}
