/*
 * Same setup as BaseActivity, for screens that need no device check: full screen, a permission
 * prompt outside the publisher and title pages, the BGM flag, the analytics tracker and the server
 * check that can redirect to the server-check page. The onResume and onPause hooks drive the
 * shared BririVo.bgm player from the "isBGM" preference. onDestroy unbinds the views of the layout
 * id that each subclass returns. setContentView applies the shared typeface to existing text views
 * before the framework inflates the new layout. Unlike BaseActivity, there is no reTurnTitlePage
 * or checkDeviceId, so no alarm is cancelled and no local data is deleted here.
 */
package com.welvenor.bririvo.AbstractActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.LayOut.EmailGo_ServerCheckPage;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.ViewUnbindHelper;
import com.google.android.gms.analytics.Tracker;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSubActivity extends Activity {

    /**
     * Same request-code values as in BaseActivity.
     */
    private final int TIME_OUT_GAME_BOX_TYPE = 1;
    private final int SPAM_MAIL_READ_BOX_TYPE = 2;
    private final int INBOX_FULL_MAIL_READ_BOX_TYPE = 3;
    private final int WEEK_CLAN_RANK_UPDATE_TYPE = 4;
    private final int TRAS_GAME_REMOVE_UPDATE_TYPE = 5;
    public boolean mIsBGM;
    /**
     * Read again in onResume, so a BGM change made on another screen takes effect when this one
     * returns.
     */
    private SharedPreferences sharedPref;
    private static Typeface mTypeface;
    public Tracker mTracker;
    String isServerCheck;
    String serverComment;
    Handler mHttpHandler;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 타이틀바 없애기
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The permission prompt runs only when neither the publisher page nor the title page is on
        // top.
        if (!getRunActivity().equals("com.welvenor.bririvo.LayOut.EmailGo_PublisherPage")
                && !getRunActivity().equals("com.welvenor.bririvo.LayOut.EmailGo_TitlePage")) {
            PermissionListener permissionlistener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {}

                @Override
                public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    Toast.makeText(BaseSubActivity.this, getResources().getString(R.string.PermissionDenied), Toast.LENGTH_SHORT).show();
                }
            };

            // TedPermission shows the rationale, then the denied message with a button that opens
            // settings, and reports back to the listener.
            new TedPermission(this)
                    .setPermissionListener(permissionlistener)
                    .setRationaleMessage(getResources().getString(R.string.PermissionRationaleMessage))
                    .setDeniedMessage(getResources().getString(R.string.PermissionDeniedMessage))
                    .setGotoSettingButtonText(getResources().getString(R.string.PermissionGotoSettingButtonText))
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS)
                    .check();
        }

        sharedPref = getApplicationContext().getSharedPreferences("alramSp", MODE_PRIVATE);
        // BGM 사용중or사용X 여부 설정값 받아오기.
        sharedPref.edit();
        // Defaults to false when the key has never been written.
        mIsBGM = sharedPref.getBoolean("isBGM", false);

        BririVo application = (BririVo) getApplication();
        mTracker = application.getDefaultTracker();

        // Only what == -1 produces a toast; any other message is ignored.
        mHttpHandler = new Handler() {
            @Override
            public void handleMessage(Message pMessage) {
                switch (pMessage.what) {
                    case -1:
                        Toast.makeText(getApplicationContext(), "Not Found Error", Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        };
        // Any failure is printed and the activity continues without a redirect.
        try {
            HttpServerConnectMain serverConnectMain = new HttpServerConnectMain(getApplicationContext());
            serverConnectMain.inputServerCheck();
            serverConnectMain.connectServerCheck();

            HttpResultXMLParse serverCheckResultXMLParse = new HttpResultXMLParse();
            String getMailLoginResultStr = serverConnectMain.getServerCheck();
            int isServerCheckConnectResult = serverCheckResultXMLParse.getXMLTagValueFromInt(getMailLoginResultStr, "ProcResult");
            String isServerCheckConnectDest = serverCheckResultXMLParse.getXMLTagValueFromString(getMailLoginResultStr, "ProcDest");

            // The reply is used only when ProcResult is 1; otherwise isServerCheck and
            // serverComment keep their previous values.
            if (isServerCheckConnectResult == 1) {
                isServerCheck = serverCheckResultXMLParse.getXMLTagValueFromString(getMailLoginResultStr, "ServerCheck");
                serverComment = serverCheckResultXMLParse.getXMLTagValueFromString(getMailLoginResultStr, "ServerComment");
                System.out.println(isServerCheckConnectDest);
                // The value "1" starts EmailGo_ServerCheckPage with the comment as the
                // "ServerComment" extra and finishes this activity.
                if (isServerCheck.equals("1")) {
                    Intent intent = new Intent(BaseSubActivity.this, EmailGo_ServerCheckPage.class);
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
     * Returns the class name of the top activity in the most recent task and logs all tasks; an
     * empty task list makes get(0) throw.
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
     * Read in onDestroy to unbind the views of that layout.
     */
    protected abstract int getContentViewId();

    @Override
    protected void onStart() {
        super.onStart();
        // The screen stays on while the activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the player if the flag is true and it is stopped, pauses it if the flag is false
        // and it is playing, and does nothing if the player has not been created.
        mIsBGM = sharedPref.getBoolean("isBGM", false);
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
        // Always pauses on leaving; onResume decides again whether to play.
        super.onPause();
        if (BririVo.bgm != null) {
            if (BririVo.bgm.isPlaying()) {
                BririVo.bgm.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The views are unbound and a garbage collection is requested before the framework
        // finishes destroying the activity.
        ViewUnbindHelper.unbindReferences(this, getContentViewId());
        System.gc();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The typeface pass covers the views present before the framework inflates the new layout.
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        setGlobalFont(root);
        super.setContentView(layoutResID);
    }

    /**
     * Recursive walk: TextViews and their subclasses get mTypeface, other ViewGroups are searched,
     * and all other views are skipped.
     */
    public void setGlobalFont(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView) ((TextView) child).setTypeface(mTypeface);
            else if (child instanceof ViewGroup) setGlobalFont((ViewGroup) child);
        }
    }
}
