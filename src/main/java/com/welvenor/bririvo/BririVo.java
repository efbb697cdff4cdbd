/*
 * Sets up process-wide state when the app starts and tracks whether any of its activities is
 * visible. onCreate registers an activity lifecycle callback and starts crash reporting. It then
 * fills the static fields: context, executor, server settings, native helper, image manager and
 * animation drawables. It also builds a looping background-music player that starts only when the
 * saved "isBGM" flag is true and the app is in the foreground. The inner callback class counts
 * started activities: the first start acquires the Wi-Fi and wake locks and the last stop releases
 * them, updating the shared status each time. Most static fields stay null until onCreate has run.
 */
package com.welvenor.bririvo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.welvenor.bririvo.NativeCore.NativeClass;
import com.welvenor.bririvo.Util.ImageManager;
import com.welvenor.bririvo.Util.PopShow;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.mail.Session;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

/**
 * Crash reports are sent as JSON by HTTP PUT with basic auth and include the last 100 logcat lines
 * with timestamps. A toast showing R.string.bad tells the user a report went out. Nothing is
 * reported until ACRA.init runs in onCreate.
 */
@ReportsCrashes(formKey = "",
        formUri = "http://report.example/report/report.php",
        formUriBasicAuthLogin = "REPORT_LOGIN",                // optional
        formUriBasicAuthPassword = "REPORT_PASSWORD",          // optional
        httpMethod = HttpSender.Method.PUT,             // 선택 (디폴트: POST)
        logcatArguments = {"-t", "100", "-v", "time"},
        mode = ReportingInteractionMode.TOAST, // Toast를 통해서 에러 등록 되었는 지 알려줌.
        resToastText = R.string.bad,
        reportType = HttpSender.Type.JSON)


public class BririVo extends Application {
    // Set in the constructor, so Instance() returns the object the platform created for this
    // process, and null before that.
    private static BririVo myApp;
    public static final String _LOG_TAG = "EmailGo";

    // Taken from the class's own package, so it equals com.welvenor.bririvo.
    public static final String _PACKAGE_NAME = BririVo.class.getPackage().getName();

    // SimpleDateFormat patterns, ranging from date only to milliseconds with a zone offset; the
    // last one holds only day of month and time.
    public static final String[] formats = { "yyyy-MM-dd", "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd HH:mmZ", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSZ","dd HH:mm:ss" };

    public static String mServerCountry;
    public static String mServrIP;
    public static Context mContext;
    public static MediaPlayer bgm = null;

    // Read from "isBGM" in the alarm preferences file, defaulting to false, so music stays off
    // when the flag was never saved.
    private boolean mIsBGM;

    public static AnimationDrawable mFloral_leaf, mIntro_click_anim, mRow_background_noti, mSend_anim_img;

    public static NativeClass _nativeClass;
    public static ImageManager _ImageManager; // 한번의 이미지 매니저 객체를 만들어서 사용.
    public static Executor sDefaultExecutor; // AsyncTask가 스레드풀에서 스레드를 실행하도록 해주는 변수
    public static String REG_ID;

    private Tracker mTracker;

    public static int _main_board_width; // main_board_UI의 기본 보드 사이즈 값을 저장.
    public static int _main_board_height;

    private SharedPreferences sharedPref;
    private android.content.SharedPreferences.Editor sharedEditor;
    // Starts as FOREGROUND before any activity callback fires; the lifecycle callbacks overwrite
    // it afterwards.
    private static AppStatus mAppStatus = AppStatus.FOREGROUND;

    public static final String APP_IS_LOGIN_PREFERENCES_FILE = "app_is_login_Sp";
    public static final String IMAGE_DOWNLOAD_SHARED_PREFERENCES_FILE = "check_download_Sp";
    public static boolean _deviceCode = false;

    public static final String ALRAM_SHARED_PREFERENCES_FILE = "alramSp";
    public static final String NOTIFICATION_PREFERENCES_FILE = "notification_Sp";


    public static boolean isReLoginDownloadFile = false;

    public static ArrayList<PopShow> notiShowListArray; // 팝업 알림을 뛰어줬는 지에 대해 저장할 리스트.


    public static final int ONE_DAY_CHARGE_MOVE_COUNT = 15;
    public static final int SYSTEM_PLAYER_STONES_COUNT = 200;
    public static final int ENABLE_MOVE_COUNT = 50;
    public static final int ENABLE_BONUS_MOVE_COUNT = 100;
    public static final int ENABLE_FULL_GAME_COUNT = 300;

    // These limits are counts of seconds, so comparing them with millisecond clock values needs a
    // factor of 1000.
    public static final long mLimitGameTime_gen = 604800 ; // 24 * 60 * 60 * 7 -> 일주일
    public static final long mLimitGameTime_gen_noti = 518400 ; // 24 * 60 * 60 * 6 -> 제한 시간 하루 전에 알림 날림

    public static final long mLimitGameTime_coa = 172800 ; // 24 * 60 * 60 * 2 -> 이틀
    public static final long mLimitGameTime_coa_noti = 86400 ; // 24 * 60 * 60 * 1 -> 제한 시간 하루 전에 알림 날림

    public static final long mLimitShowPopupTime = 86400 ; // 24 * 60 * 60 -> 하루

    public static final String CHECK_BADGE_PACKAGE_NAME = "com.welvenor.bririvo.LayOut.PublisherPage";

    public static final String CHECK_PACKAGE_NAME = "com.welvenor.bririvo";
    public static final String CHECK_APP_NAME = "APP_NAME";

    public static BririVo Instance() {
        return myApp;
    }

    public BririVo() {
        myApp = this;
    }

    /* Email Infomation */
    private static int _emailServerType;

    private static Session _smtpSession;

    private static String _setMail;
    WifiManager.WifiLock wifiLock = null;
    PowerManager.WakeLock wakeLock = null;

    public static void setDefaultExecutor(Executor exec) {

        sDefaultExecutor = exec;
    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     *
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // Created lazily under the method's monitor, so concurrent first callers share a single
        // tracker.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            mTracker = analytics.newTracker("UA-00000000-0");
        }

        return mTracker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // be loaded.
        MultiDex.install(this);
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        Log.d("EmailGo Application", "onCreate");
        super.onCreate();

        // Registered first so that every activity start is counted from the beginning.
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());

        ACRA.init(this); // ACRA 키리포트 생성

        mContext = getApplicationContext();
        // THREAD_POOL_EXECUTOR runs tasks in parallel, unlike AsyncTask's default serial executor,
        // and is kept in a static field for other code to reuse.
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        setDefaultExecutor(executor); // 쓰레드 풀 셋팅.

        REG_ID = null;

        _nativeClass = new NativeClass();

        mServrIP = "game.example/BririVo";
        mServerCountry = "KOR";

        sharedPref = getApplicationContext().getSharedPreferences(ALRAM_SHARED_PREFERENCES_FILE, MODE_PRIVATE);
        mIsBGM = sharedPref.getBoolean("isBGM",false);
        // The player is static and lives until onTerminate clears it; a player is created and
        // configured here only when none exists.
        if (bgm == null){
            bgm = MediaPlayer.create(getApplicationContext(), R.raw.dark_moon);
            bgm.setVolume(0.4f, 0.4f);
            bgm.setLooping(true);
            // The process can start without a visible activity, so music is started only when this
            // package holds a foreground process or the top task.
            if (!isAppIsInBackground(getApplicationContext())){
                if (mIsBGM && !bgm.isPlaying()) {
                    bgm.start();
                }
                else if (!mIsBGM && bgm.isPlaying()){
                    bgm.pause();
                }
            }
        }

        notiShowListArray = new ArrayList<PopShow>();

        mFloral_leaf = new AnimationDrawable();
        mIntro_click_anim = new AnimationDrawable();
        mRow_background_noti = new AnimationDrawable();
        mSend_anim_img = new AnimationDrawable();
        _ImageManager = new ImageManager(getApplicationContext());
    }

    // The null checks keep repeated calls from acquiring a second lock. Both locks are acquired
    // with no timeout when an activity starts and stay held until the app goes to the background
    // or onTerminate runs.
    public void changeToWakeMode() {
        if (wifiLock == null) {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            wifiLock = wm.createWifiLock("wifilock");

            // With reference counting each acquire needs one release; this code acquires once per
            // lock object and releases once in releaseWakeMode.
            wifiLock.setReferenceCounted(true);
            wifiLock.acquire();
        }

        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // SCREEN_DIM_WAKE_LOCK keeps the CPU running and the screen on, possibly dimmed, for
            // as long as it is held.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "wakelock");
            wakeLock.acquire();
        }
    }

    // Nulling each lock after release lets the next changeToWakeMode create and acquire fresh
    // locks, and makes a repeated call do nothing.
    private void releaseWakeMode() {
        if (wifiLock != null) {
            wifiLock.release();
            wifiLock = null;
        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onTerminate() {
        // 종료 될때 배경음악 정리해주기.
        if (bgm != null) {
            // The player is stopped, then released, then set to null, so a later null check sees
            // that no player exists.
            if (bgm.isPlaying()) {
                bgm.stop();
            }
            bgm.release();
            bgm = null;
        }

        releaseWakeMode();

        super.onTerminate();
    }

    // Starts from true and flips to false only on a match. Above KITKAT_WATCH it looks for a
    // process of FOREGROUND importance whose package list holds this package; on older versions it
    // compares the top activity of the most recent task. For example, a FOREGROUND-importance
    // process listing this package gives false.
    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks is limited on newer versions, so those versions read the running process
        // list instead.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for(ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for(String activeProcess : processInfo.pkgList) {
                        if(activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        }
        else {
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if(componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    public static void setEmail(String mail) {
        _setMail = mail;
    }

    public static String getEmail() {
        return _setMail;
    }

    // Ignores this instance and casts the application context of the given context.
    public BririVo get(Context c) {
        return (BririVo) c.getApplicationContext();
    }

    public static AppStatus getAppStatus() {
        return mAppStatus;
    }

    public boolean isForeground() {
        // The ordinals are BACKGROUND 0, RETURNED_TO_FOREGROUND 1 and FOREGROUND 2.
        // RETURNED_TO_FOREGROUND gives 1 > 0, so it counts as foreground too.
        return mAppStatus.ordinal() > AppStatus.BACKGROUND.ordinal();
    }

    // The order of the constants matters, because isForeground compares their ordinals.
    public enum AppStatus {
        BACKGROUND, // app is background
        RETURNED_TO_FOREGROUND, // app returned to foreground(or first launch)
        FOREGROUND; // app is foreground
    }

    public class MyActivityLifecycleCallbacks implements
            ActivityLifecycleCallbacks {
        /**
         * Counts activities that are started but not yet stopped. When moving from activity A to
         * activity B, B starts before A stops, so the count goes 1, 2, 1 and never reaches 0, and
         * the locks stay held.
         */
        private int running = 0; // 실행 중인 액티비티 수를 체크한다.

        @Override
        public void onActivityCreated(Activity a, Bundle b) {
        }

        @Override
        public void onActivityStarted(Activity a) {
            // From 0 to 1 the locks are acquired and the status becomes RETURNED_TO_FOREGROUND;
            // from 1 to 2 the status becomes FOREGROUND with no further lock calls.
            if (++running == 1) {
                changeToWakeMode();
                BririVo.mAppStatus = AppStatus.RETURNED_TO_FOREGROUND;// 실행중인 액티비티
                // 카운트가 1개이면
                // background
                // to foreground
            } else if (running > 1) {
                BririVo.mAppStatus = AppStatus.FOREGROUND;
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
            // Only the step to zero releases the locks; going from 2 to 1 leaves them held and the
            // status unchanged.
            if (--running == 0) {
                releaseWakeMode();
                BririVo.mAppStatus = AppStatus.BACKGROUND;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
        }
    }
}
