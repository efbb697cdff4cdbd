/*
 * Base class for the app's full-screen activities. When an activity is created, it asks for
 * storage and account permissions unless the top activity is the publisher or title page. It then
 * reads the BGM flag from the "alramSp" preferences, takes the analytics tracker from the
 * application, and asks the server whether a server check is running; if one is, it jumps to the
 * server-check page. The lifecycle hooks keep the shared BririVo.bgm player in step with that
 * flag. reTurnTitlePage relies on checkDeviceId, which compares this device's Android ID with the
 * device code the server returns for the locally stored account. On a mismatch, checkDeviceId
 * cancels five scheduled service alarms and calls allDeleteTable on the local database.
 */
package com.welvenor.bririvo.AbstractActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.LayOut.EmailGo_ServerCheckPage;
import com.welvenor.bririvo.LayOut.EmailGo_TitlePage;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.ViewUnbindHelper;
import com.google.android.gms.analytics.Tracker;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends Activity {

    /**
     * Request codes for the PendingIntents aimed at HiddenCore_AlramService. AlarmManager matches
     * an alarm by intent and request code, so checkDeviceId rebuilds one PendingIntent per code to
     * cancel the alarm stored under it.
     */
    private final int TIME_OUT_GAME_BOX_TYPE = 1;
    private final int SPAM_MAIL_READ_BOX_TYPE = 2;
    private final int INBOX_FULL_MAIL_READ_BOX_TYPE = 3;
    private final int WEEK_CLAN_RANK_UPDATE_TYPE = 4;
    private final int TRAS_GAME_REMOVE_UPDATE_TYPE = 5;
    /**
     * Kept so that onResume can re-read "isBGM" from the same preferences file every time the
     * activity returns.
     */
    private SharedPreferences sharedPref;
    public boolean mIsBGM;
    /**
     * Static, so every instance shares it; setGlobalFont applies it to each TextView it reaches.
     */
    private static Typeface mTypeface;
    public Tracker mTracker;
    /**
     * Shows a "Not Found Error" toast when a message with what == -1 arrives; any other message
     * code does nothing.
     */
    Handler mHttpHandler;
    /**
     * Filled from the "ServerCheck" tag only when the server reply has ProcResult 1; the value "1"
     * triggers the redirect to the server-check page.
     */
    String isServerCheck;
    String serverComment;
    /**
     * Holds the last result of checkDeviceId, stored by reTurnTitlePage.
     */
    public boolean isDeviceEnable;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, so it comes here, before
        // subclasses call setContentView after super.onCreate.
        super.onCreate(savedInstanceState);
        // 타이틀바 없애기
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Each getRunActivity call queries ActivityManager again. The permission prompt is skipped
        // while the publisher or title page is on top.
        if (!getRunActivity().equals("com.welvenor.bririvo.LayOut.EmailGo_PublisherPage")
                && !getRunActivity().equals("com.welvenor.bririvo.LayOut.EmailGo_TitlePage")) {
            // Granting needs no action; a denial only shows a toast, and the activity carries on.
            PermissionListener permissionlistener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {}

                @Override
                public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    Toast.makeText(BaseActivity.this, getResources().getString(R.string.PermissionDenied), Toast.LENGTH_SHORT).show();
                }
            };

            // TedPermission shows the rationale first, then the denied message with a button that
            // opens the app's settings screen, and reports the outcome to the listener.
            new TedPermission(this)
                    .setPermissionListener(permissionlistener)
                    .setRationaleMessage(getResources().getString(R.string.PermissionRationaleMessage))
                    .setDeniedMessage(getResources().getString(R.string.PermissionDeniedMessage))
                    .setGotoSettingButtonText(getResources().getString(R.string.PermissionGotoSettingButtonText))
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS)
                    .check();
        }

        // BGM 사용중or사용X 여부 설정값 받아오기.
        sharedPref = getApplicationContext().getSharedPreferences("alramSp", MODE_PRIVATE);
        sharedPref.edit();
        // A missing key yields false, so BGM stays off until it is turned on.
        mIsBGM = sharedPref.getBoolean("isBGM", false);

        // The cast only works when the manifest's application class is BririVo; any other class
        // throws ClassCastException.
        BririVo application = (BririVo) getApplication();
        mTracker = application.getDefaultTracker();

        mHttpHandler = new Handler() {
            @Override
            public void handleMessage(Message pMessage) {
                switch (pMessage.what) {
                    case -1:
                        Toast.makeText(getApplicationContext(),"Not Found Error",Toast.LENGTH_SHORT).show();
                        break;


                }
            }
        };
        // Any exception from the request or the parsing is printed, and the activity keeps running
        // as if no server check were in progress.
        try {
            HttpServerConnectMain serverConnectMain = new HttpServerConnectMain(getApplicationContext());
            serverConnectMain.inputServerCheck();
            serverConnectMain.connectServerCheck();

            HttpResultXMLParse serverCheckResultXMLParse = new HttpResultXMLParse();
            String getMailLoginResultStr = serverConnectMain.getServerCheck();
            // Only ProcResult 1 counts as a valid reply; any other value leaves isServerCheck and
            // serverComment unchanged and skips the redirect.
            int isServerCheckConnectResult = serverCheckResultXMLParse.getXMLTagValueFromInt(getMailLoginResultStr, "ProcResult");
            String isServerCheckConnectDest = serverCheckResultXMLParse.getXMLTagValueFromString(getMailLoginResultStr,"ProcDest");

            if (isServerCheckConnectResult == 1) {
                isServerCheck = serverCheckResultXMLParse.getXMLTagValueFromString(getMailLoginResultStr, "ServerCheck");
                serverComment = serverCheckResultXMLParse.getXMLTagValueFromString(getMailLoginResultStr, "ServerComment");
                System.out.println(isServerCheckConnectDest);
                // For example, ServerCheck "1" starts EmailGo_ServerCheckPage with the server's
                // comment as the "ServerComment" extra and finishes this activity; "0" lets the
                // activity continue.
                if (isServerCheck.equals("1")) {
                    Intent intent = new Intent(BaseActivity.this, EmailGo_ServerCheckPage.class);
                    intent.putExtra("ServerComment", serverComment);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs the top activity of each running task and returns the class name of the top activity in
     * the first task, which getRunningTasks lists as the most recent. An empty list would make
     * get(0) throw.
     */
    public String getRunActivity() {
        ActivityManager manager = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> task_info = manager.getRunningTasks(9999);
        for (int i = 0; i < task_info.size(); i++) {
            Log.d("현재 액티비티", "[" + i + "] activity:" + task_info.get(i).topActivity.getPackageName() + " >> " + task_info.get(i).topActivity.getClassName());
        }
        return task_info.get(0).topActivity.getClassName();
    }

    /**
     * Layout id that onDestroy passes to ViewUnbindHelper so the views of that layout can be
     * unbound.
     */
    protected abstract int getContentViewId();

    /**
     * Runs checkDeviceId and stores its result. When the result is false, it opens
     * EmailGo_TitlePage and finishes this activity, unless the login or account page is on top;
     * those two pages stay put.
     */
    public void reTurnTitlePage() {
        isDeviceEnable = checkDeviceId();
        if (!isDeviceEnable
                && !getRunActivity().equals("com.welvenor.bririvo.LayOut.EmailGo_MainLogin")
                && !getRunActivity().equals("com.welvenor.bririvo.LayOut.EmailGo_AccountPage")) {
            Intent intent = new Intent(getApplicationContext(), EmailGo_TitlePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen stays on for as long as the activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is re-read because another screen may have changed it while this one was
        // paused.
        mIsBGM = sharedPref.getBoolean("isBGM", false);
        // The player may not exist yet, so nothing is played or paused until the application
        // creates it.
        if (BririVo.bgm != null) {
            if (mIsBGM) {
                if (!BririVo.bgm.isPlaying()) {
                    BririVo.bgm.start();
                }
            } else {
                if (BririVo.bgm.isPlaying()) {
                    BririVo.bgm.pause();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Pauses unconditionally when leaving; onResume starts the music again if the flag is
        // still true.
        super.onPause();
        if (BririVo.bgm != null) {
            if (BririVo.bgm.isPlaying()) {
                BririVo.bgm.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The views are unbound while the activity still exists, then a garbage collection is
        // requested before the framework finishes destroying it.
        ViewUnbindHelper.unbindReferences(this, getContentViewId());
        System.gc();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Walks the views already under android.R.id.content, then hands off to the framework to
        // inflate the new layout.
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        setGlobalFont(root);
        super.setContentView(layoutResID);
    }

    /**
     * Depth-first walk. Each TextView, including subclasses such as Button and EditText, gets
     * mTypeface; any other ViewGroup is searched recursively; all other views are left alone.
     */
    public void setGlobalFont(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView) ((TextView) child).setTypeface(mTypeface);
            else if (child instanceof ViewGroup) setGlobalFont((ViewGroup) child);
        }
    }

    /**
     * Returns true only when the server's AddDeviceCode equals this device's ANDROID_ID. A missing
     * network, missing local account data, a failed server reply or an exception each yield false.
     */
    public boolean checkDeviceId() {
        boolean checkDeviceId = false;

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // WIFI망에 연결되었거나, 3G망에 연결되었다면 인터넷이 가능하다고 판단합니다.
        if (wifi != null && wifi.isConnected() || mobile != null && mobile.isConnected()) {
            Log.d("EmailGo", "WIFI Network connect success");
        } else if (wifi != null && !wifi.isConnected()) {
            Log.d("EmailGo", "WIFI Network connect fail");
            if (mobile != null && !mobile.isConnected()) {
                // 3G/4G망에 연결 실패
                Log.d("EmailGo", "3G/4G Network connect fail");
                return checkDeviceId;
            }
        }

        // This value is compared with the device code the server returns.
        String androID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d("EmailGo", "Android Id : " + androID);

        String myInformation_byName = null;
        String myInformation_email = null;
        String myInformation_password = null;

        DBOpenHelper mDbHelper = new DBOpenHelper(getApplicationContext());
        mDbHelper.open();
        // Reads nickname, email and password from the local row with id 1 when the cursor has
        // rows; otherwise all three stay null.
        Cursor mCursor = mDbHelper.getColumnMyData(1L);
        if (mCursor != null) {
            if (mCursor.getCount() != -1 && mCursor.getCount() != 0) {
                myInformation_byName = mCursor.getString(mCursor.getColumnIndex("my_byname"));
                myInformation_email = mCursor.getString(mCursor.getColumnIndex("my_email"));
                myInformation_password = mCursor.getString(mCursor.getColumnIndex("my_password"));
            }
        }
        mCursor.close();
        mDbHelper.close();

        if (mCursor != null) {
            // Each of the three values must be non-null and non-empty before the server is
            // contacted; otherwise the result is false.
            if (myInformation_byName != null && !myInformation_byName.equals("")) {
                if (myInformation_email != null && !myInformation_email.equals("")) {
                    if (myInformation_password != null && !myInformation_password.equals("")) {

                        try {
                            HttpServerConnectMain deViceCodeInfoHttpConnect = new HttpServerConnectMain(getApplicationContext());
                            // Sends the account data, and the reply is parsed for ProcResult and
                            // AddDeviceCode.
                            deViceCodeInfoHttpConnect.inputAddDeviceCodeInfoData(myInformation_byName, myInformation_email, myInformation_password);
                            deViceCodeInfoHttpConnect.connectAddDeviceCodeInfo();

                            HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
                            String getDeviceCodeInfoResultStr = deViceCodeInfoHttpConnect.getAddDeviceCodeInfoResult();
                            int isDeviceCodeInfoConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getDeviceCodeInfoResultStr, "ProcResult");
                            if (isDeviceCodeInfoConnectResult == 1) {
                                String deviceCode = httpResultXMLParse.getXMLTagValueFromString(getDeviceCodeInfoResultStr, "AddDeviceCode");
                                if (deviceCode != null && !deviceCode.equals("")) {
                                    // A match also sets the static BririVo._deviceCode to true; no
                                    // branch here sets it back to false.
                                    if (androID.equals(deviceCode)) {
                                        checkDeviceId = true;
                                        BririVo._deviceCode = true;
                                    } else {
                                        checkDeviceId = false;
                                        // On a mismatch, one PendingIntent is rebuilt per request
                                        // code with the same intent, so am.cancel drops the alarm
                                        // registered under each code: spam box, trash removal,
                                        // inbox-full, time-out and weekly clan rank.
                                        Intent intent_alram = new Intent(getApplicationContext(), HiddenCore_AlramService.class);
                                        PendingIntent sender = PendingIntent.getService(getApplicationContext(), SPAM_MAIL_READ_BOX_TYPE, intent_alram, PendingIntent.FLAG_CANCEL_CURRENT);
                                        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                                        Log.i("EmailGo", "스팸 메일함 검사 예약 알람 삭제");
                                        am.cancel(sender);

                                        sender = PendingIntent.getService(getApplicationContext(), TRAS_GAME_REMOVE_UPDATE_TYPE, intent_alram, PendingIntent.FLAG_CANCEL_CURRENT);
                                        am = (AlarmManager) getSystemService(ALARM_SERVICE);
                                        Log.i("EmailGo", "쓰레기대국 검사 예약 알람 삭제");
                                        am.cancel(sender);

                                        sender = PendingIntent.getService(getApplicationContext(), INBOX_FULL_MAIL_READ_BOX_TYPE, intent_alram, PendingIntent.FLAG_CANCEL_CURRENT);
                                        am = (AlarmManager) getSystemService(ALARM_SERVICE);
                                        Log.i("EmailGo", "받은메일함 검사 예약 알람 삭제");
                                        am.cancel(sender);

                                        sender = PendingIntent.getService(getApplicationContext(), TIME_OUT_GAME_BOX_TYPE, intent_alram, PendingIntent.FLAG_CANCEL_CURRENT);
                                        am = (AlarmManager) getSystemService(ALARM_SERVICE);
                                        Log.i("EmailGo", "받은메일함 검사 예약 알람 삭제");
                                        am.cancel(sender);

                                        sender = PendingIntent.getService(getApplicationContext(), WEEK_CLAN_RANK_UPDATE_TYPE, intent_alram, PendingIntent.FLAG_CANCEL_CURRENT);
                                        am = (AlarmManager) getSystemService(ALARM_SERVICE);
                                        Log.i("EmailGo", "받은메일함 검사 예약 알람 삭제");
                                        am.cancel(sender);

                                        // Runs after all the alarms are cancelled, with its own
                                        // helper opened and closed around the call.
                                        DBOpenHelper dbOpenHelper = new DBOpenHelper(getApplicationContext());
                                        dbOpenHelper.open();
                                        dbOpenHelper.allDeleteTable();
                                        dbOpenHelper.close();

                                        System.out.println("본 계정의 기기가 등록되어 있지 않습니다.");
                                    }
                                } else {
                                    checkDeviceId = false;
                                    System.out.println("본 계정의 기기가 등록되어 있지 않습니다.");
                                }
                            } else {
                                // Both branches give false, so any ProcResult other than 1 means
                                // the device is not accepted.
                                if(myInformation_email != null && myInformation_byName != null && myInformation_password != null) {
                                    checkDeviceId = false;

                                } else {
                                    checkDeviceId = false;

                                }
                            }
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                            checkDeviceId = false;

                        } catch (Exception e) {
                            e.printStackTrace();
                            checkDeviceId = false;

                        }
                    } else {
                        checkDeviceId = false;
                    }
                } else {
                    checkDeviceId = false;
                }
            } else {
                checkDeviceId = false;
            }
        } else {
            checkDeviceId = false;
        }
        return checkDeviceId;
    }
}
