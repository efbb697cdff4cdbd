/*
 * Runs the app's title screen. It registers the device for Google Cloud Messaging and asks for
 * external-storage permission. Once permission is granted it runs GetDataTask, which fetches
 * advert-popup entries and, on screens above 240 dpi, downloads each server image whose version is
 * newer than the one stored in preferences; meanwhile a watcher thread waits for that task to
 * finish and then reveals the start button. Each onResume pulls reward, restore and retrieve
 * counts into the check_download_Sp preferences and, when the server asks, uploads the local game
 * list and files or rebuilds local tables and game files from the server's JSON. The preference
 * editors and the message handler are shared by the UI thread, GetDataTask and the helper methods,
 * so onCreate must create them before the permission callback or onResume uses them.
 */
package com.welvenor.bririvo.LayOut;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseSubActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.EmailCore.EmailReceiveServer;
import com.welvenor.bririvo.GCM.PreferenceUtil;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.HttpServerCore.ThumbnailFactory;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.FilesInfo;
import com.welvenor.bririvo.Util.ImageEntity;
import com.welvenor.bririvo.Util.PlayerConst;
import com.welvenor.bririvo.Util.PopShow;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the Runnable for the watcher thread started by uploadImage. The start
 * button leads to the mail loading page when the stored login flag is set, otherwise to the login
 * page.
 */
@SuppressLint("LongLogTag")
public class EmailGo_TitlePage extends BaseSubActivity implements Runnable {

    /**
     * Application context, used for preferences, resources and server helpers, so those references
     * do not hold on to the activity itself.
     */
    private Context mContext;
    /**
     * Application resources, used by the handler's toast text and by onCreateDialog's button
     * labels.
     */
    private Resources mResources;

    // 다운로드 관련 선언
    private TextView mDownloadTextView;
    /**
     * Container of the progress bar and counter text; both are looked up inside it rather than
     * from the root view.
     */
    private RelativeLayout mDownloadImgLayout;
    private ProgressBar mDownloadProgressBar;

    /**
     * Label text from title_download_progress_text; the UPDATE_UI handler appends "(done/total)"
     * to it, e.g. label(2/5).
     */
    private String mDownloadStr;
    /**
     * Number of images the current check queued for download; doInBackground sets it before the
     * first per-image UPDATE_UI so the counter's denominator matches the list.
     */
    private int mDownLimitCount;

    /**
     * Message codes for mHandler: CONNECT_FAIELD shows the network-failure toast and UPDATE_UI
     * rewrites the download counter. UPDATE_VERSION_DIALOG shares the value 1, but it is a dialog
     * id for onCreateDialog, so the two never meet.
     */
    private final int CONNECT_FAIELD = 1;
    private final int UPDATE_UI = 2;
    private final int UPDATE_VERSION_DIALOG = 1;

    /**
     * Start button; it starts hidden and is shown by mThread_btn once the watcher thread sees the
     * download finish.
     */
    private Button intro_img_btn;
    private ImageView intro_bg_img;
    /**
     * Set by GetDataTask.onPostExecute on the UI thread and polled by run() on the watcher thread;
     * volatile makes the write visible to the poller without locking.
     */
    private volatile boolean isDownloadFinish;
    private DBOpenHelper mDBOpenHelper;
    private Cursor mCursor;
    /**
     * Percent for the progress bar. doInBackground raises it per downloaded image and forces it to
     * 100 when the image step ends or is skipped; mThread_progress reads it only once, when the
     * task starts.
     */
    private int mProgressStatus = 0;
    /**
     * Copied from app_is_login_Sp in onCreate. The start button reads this copy, so a later change
     * to the preference takes effect only on the next onCreate.
     */
    public boolean isLogin ;
    /**
     * Counts re-requests after a storage-permission denial; onCreate resets it to 0 and
     * onPermissionDenied stops re-asking once it reaches 5.
     */
    public int PermissionDeniedCount;
    int errorcount;
    /**
     * Assigned by GetDataTask on its background thread; the resume-time sync methods each create
     * their own local instance instead.
     */
    HttpServerConnectMain httpServerConnectMain;
    /**
     * Device type reported by the server in FullGameListDownloadRecord. downloadGameDataParse
     * compares it with "iphone" and "ipad", so it must be set before that parse runs.
     */
    String mPhoneType;

    /******************SharedPreferences*******************/
    private SharedPreferences.Editor mLoginSharedEditor;
    private SharedPreferences mLoginSharedPref;

    /**
     * The check_download_Sp file. Besides per-image <name>_file and <name>_version entries, it
     * receives the reward, restore and retrieve counts and dates written on resume.
     */
    private SharedPreferences mDownloadSharedPref;

    private SharedPreferences.Editor mDownloadSharedEditor;


    private SharedPreferences.Editor mAlramSharedEditor;
    private SharedPreferences mAlramSharedPref;
    /**
     * notification_Sp holds notiversion_<idx> and isShowNoti_<idx> for each advert index;
     * downloadNotiJsonParse reads and updates both to decide which popups to show.
     */
    private SharedPreferences.Editor sharedEditor_noti;
    private SharedPreferences sharedPref_noti;
    /******************SharedPreferences*******************/

    private Handler mHandler = new Handler();

    /*********************** GCM 관련 변수 선언 ****************************/
    //구글 프로젝트 아이디 이 아이디로 GCM을 발송한다.
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    // GCM 인스턴스
    private GoogleCloudMessaging _gcm;

    // reg_id 값 저장
    private String _regId;

    /**
     * Request code passed to the Play Services error dialog in checkPlayServices; it identifies
     * that dialog's result.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Built in onCreate from pattern BririVo.formats[3] with Locale.KOREA. timeOverShowPopup
     * parses both of its timestamps with it, so show times must use that same pattern.
     */
    SimpleDateFormat mSimpleDateFormat;

    /*********************** GCM 관련 변수 선언 ****************************/
    PermissionListener permissionlistener;

    /**
     * Sets up everything the later callbacks share, in the order they depend on. Images, GCM, the
     * message handler and the preferences come first, because versionFirst, the permission
     * callback and GetDataTask use them. The start button and progress widgets begin hidden and
     * are revealed by the download flow. The permission request is issued last, so GetDataTask
     * starts only after the listener and the watcher thread exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_title_layout);

        // loadImageIntro is called only when the intro background file is present; the same
        // existence checks guard the setBackgroundDrawable calls below, so a missing file leaves
        // the layout's default drawables.
        if(BririVo._ImageManager.file_intro_bg != null){
            if(BririVo._ImageManager.file_intro_bg.exists())
            {
                BririVo._ImageManager.loadImageIntro();
            }
        }
        mSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
        mContext = getApplicationContext();
        mResources = getApplicationContext().getResources();
        /*********************** GCM 관련 변수 초기화 ****************************/
        if (checkPlayServices()) {
            // GCM setup runs only when checkPlayServices found usable Play Services. An empty
            // stored id (never saved, or saved under another app version) triggers asynchronous
            // registration. BririVo.REG_ID receives the stored value here, which is empty in that
            // case.
            _gcm = GoogleCloudMessaging.getInstance(this);
            BririVo.REG_ID = _regId = getRegistrationId();
            if (TextUtils.isEmpty(_regId)) {
                registerInBackground();
            }
        } else {
            Log.i("MainActivity.java | onCreate", "|No valid Google Play Services APK found.|");
            System.out.println("\n No valid Google Play Services APK found.\n");
        }
        /*********************** GCM 관련 변수 초기화 ****************************/

        String msg = getIntent().getStringExtra("msg");
        // The optional "msg" extra from the launching intent is only printed; onNewIntent handles
        // the same extra for an instance that is already running.
        if (!TextUtils.isEmpty(msg)) {
            System.out.println("\n" + msg + "\n");
        }

        // UPDATE_UI carries the number of finished images as a String in obj, e.g. obj "2" with
        // mDownLimitCount 5 shows label(2/5). The handler is created on the UI thread, so
        // GetDataTask can send to it from its background thread and the text changes happen on the
        // UI thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message pMessage) {
                switch (pMessage.what) {
                    case CONNECT_FAIELD:
                        Toast.makeText(EmailGo_TitlePage.this, mResources.getString(R.string.title_page_network_connect_failed), Toast.LENGTH_LONG).show();
                        break;
                    case UPDATE_UI:
                        mDownloadTextView.setText(mDownloadStr + "(" + (String) pMessage.obj + "/" + mDownLimitCount + ")");
                        break;
                }
            }
        };
        mAlramSharedPref = getApplicationContext().getSharedPreferences("alramSp", Activity.MODE_PRIVATE);
        mAlramSharedEditor = mAlramSharedPref.edit();

        // isLogin is read once here, before the button listener that depends on it is attached.
        mLoginSharedPref = getApplicationContext().getSharedPreferences("app_is_login_Sp", Activity.MODE_PRIVATE);
        mLoginSharedEditor = mLoginSharedPref.edit();
        isLogin = mLoginSharedPref.getBoolean("isLogin", false);

        sharedPref_noti = getApplicationContext().getSharedPreferences("notification_Sp", Activity.MODE_PRIVATE);
        sharedEditor_noti = sharedPref_noti.edit();

        // Mode 0 equals MODE_PRIVATE. downloadImage, the reward updates and
        // nextRankUpdateTimeAnalysor all write to this file through mDownloadSharedEditor.
        mDownloadSharedPref = mContext.getSharedPreferences("check_download_Sp", 0);
        mDownloadSharedEditor = mDownloadSharedPref.edit();


        /**************************************UI***************************************/
        intro_bg_img = (ImageView) findViewById(R.id.Intro_bg);
        // The same guard as above: the background is replaced only when the intro background file
        // exists.
        if (BririVo._ImageManager.file_intro_bg != null) {
            if (BririVo._ImageManager.file_intro_bg.exists()) {
                intro_bg_img.setBackgroundDrawable(BririVo._ImageManager.intro_bg);
            }
        }

        intro_img_btn = (Button) findViewById(R.id.Intro);
        if (BririVo._ImageManager.file_intro_btn != null) {
            if (BririVo._ImageManager.file_intro_btn.exists()) {
                intro_img_btn.setBackgroundDrawable(BririVo._ImageManager.intro_btn);
            }
        }
        // Logged-in users go to the mail loading page with this activity's extras forwarded;
        // others go to the login page without them. Either way the title page finishes, so Back
        // does not return to it.
        intro_img_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if(isLogin) {
                    Intent intent = new Intent(EmailGo_TitlePage.this, EmailGo_LoadingMailPage.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(getIntent());

                    startActivity(intent);
                    EmailGo_TitlePage.this.finish();
                }

                else {
                    Intent intent = new Intent(EmailGo_TitlePage.this, EmailGo_MainLoginPage.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent); // 액티비티 시작
                    EmailGo_TitlePage.this.finish(); // 현재 실행한 액티비티 종료
                }
            }
        });
        // 8 is View.GONE; run() tests for exactly this value to know the button has not been shown
        // yet.
        intro_img_btn.setVisibility(8);
        // The progress bar and counter text stay GONE until GetDataTask.onPreExecute shows them.
        mDownloadImgLayout = (RelativeLayout) findViewById(R.id.imageDownloadingLayout);
        mDownloadProgressBar = (ProgressBar) mDownloadImgLayout.findViewById(R.id.downloading_progressbar);
        mDownloadTextView = (TextView) mDownloadImgLayout.findViewById(R.id.downloadtextView);
        mDownloadProgressBar.setVisibility(8);
        mDownloadTextView.setVisibility(8);
        // getText returns a CharSequence; the cast holds only for a resource without styling, for
        // which getText returns a String.
        mDownloadStr = (String) mContext.getText(R.string.title_download_progress_text);
        mDownloadTextView.setText(mDownloadStr);

        // Must run after mLoginSharedEditor is created above, since it writes isFirstLogin through
        // that editor.
        versionFirst();


        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();



        // Reset before the first request, so the limit of five re-requests counts from this
        // launch.
        PermissionDeniedCount = 0;
        // Starts the watcher thread before the permission request; it keeps looping until
        // GetDataTask.onPostExecute sets isDownloadFinish.
        uploadImage();
        // On grant, getSaveLoadGamesDir checks or creates the app folder on external storage
        // (showing an alert if it cannot), and GetDataTask starts whatever that result is. On
        // denial a toast is shown and the same request is repeated while fewer than five
        // re-requests have been made. The sixth denial in a row moves the task to the back,
        // finishes the activity and ends the process. Trace: denials 1 to 5 find the count at 0 to
        // 4 and re-ask, raising it to 5; denial 6 finds 5 and exits.
        permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                                getSaveLoadGamesDir();
                                mGetDataTask = new GetDataTask();
                                mGetDataTask.execute();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                Toast.makeText(EmailGo_TitlePage.this,
                        getResources().getString(R.string.PermissionDenied), Toast.LENGTH_SHORT)
                        .show();
                if(PermissionDeniedCount < 5){
                    new TedPermission(EmailGo_TitlePage.this)
                            .setPermissionListener(permissionlistener)
                            .setRationaleMessage(
                                    getResources().getString(
                                            R.string.PermissionRationaleMessage))
                            .setDeniedMessage(
                                    getResources().getString(
                                            R.string.PermissionDeniedMessage))
                            .setGotoSettingButtonText(
                                    getResources().getString(
                                            R.string.PermissionGotoSettingButtonText))
                            .setPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                    PermissionDeniedCount++;
                }else{
                    EmailGo_TitlePage.this.moveTaskToBack(true);
                    EmailGo_TitlePage.this.finish();
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

            }
        };

                // First request for both storage permissions. Its result arrives through
                // permissionlistener, which is why the listener is assigned before this call.
                new TedPermission(this)
                .setPermissionListener(permissionlistener)
                .setRationaleMessage(getResources().getString(R.string.PermissionRationaleMessage))
                .setDeniedMessage(getResources().getString(R.string.PermissionDeniedMessage))
                .setGotoSettingButtonText(getResources().getString(R.string.PermissionGotoSettingButtonText))
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * When this activity is already running, a new launch intent only logs its "msg" extra.
     * getIntent() still returns the original intent, so the start button forwards the first
     * intent's extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String msg = intent.getStringExtra("msg");
        Log.i("MainActivity.java | onNewIntent", "|" + msg + "|");
    }

    /**
     * True only in the MEDIA_MOUNTED state; read-only mounts and absent media give false.
     */
    private boolean storageCardMounted() {
        String storageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(storageState);
    }

    /**
     * Returns the folder named after app_name under external storage, creating it with mkdir (one
     * level only, so its parent must exist). If storage is not mounted, the path is a plain file,
     * or mkdir fails, it shows an alert naming either the SD card (when no path was formed) or the
     * attempted path, and returns null, which callers must handle.
     */
    private File getSaveLoadGamesDir() {
        File externalStorageDir = Environment.getExternalStorageDirectory();
        File saveLoadGamesDir = null;
        if ((externalStorageDir != null) && storageCardMounted()) {
            saveLoadGamesDir = new File(externalStorageDir, getResources().getString(R.string.app_name));
            boolean dirExists = saveLoadGamesDir.exists();
            if ((dirExists && saveLoadGamesDir.isDirectory()) || (!dirExists && saveLoadGamesDir.mkdir())) {
                return saveLoadGamesDir;
            }

        }
        Resources resources = getResources();
        new AlertDialog.Builder(this).setTitle(R.string.menuSaveLoadLabel).setIcon(android.R.drawable.ic_dialog_alert).setNeutralButton(android.R.string.ok, null).setMessage(resources.getString(R.string.accessFailedAlertMessage,
                saveLoadGamesDir == null ? resources.getString(R.string.sdCardName) : saveLoadGamesDir.getAbsolutePath())).show();
        return null;
    }

    /**
     * Builds a fresh thread that runs this activity's run() on every call; isAlive is false for a
     * thread that was never started, so the check lets start() go ahead.
     */
    private void uploadImage() {
        mThread = new Thread(null, this, "ImageDownload_Thread");
        System.out.println("Thread start");
        // 쓰레드 상태체크후 시작.
        if (mThread != null) {
            if (!mThread.isAlive()) {
                mThread.start();
            }
        }
    }

    /**
     * Kept so that onDestroy can interrupt the watcher thread.
     */
    Thread mThread;

    /**
     * Polls isRun and isDownloadFinish on the watcher thread. Once the download is done and the
     * button is still GONE, it posts mThread_btn to the UI thread. The loop can post more than
     * once before that runnable clears isRun; repeats only make the button visible again. run()
     * ends only when isRun is cleared.
     */
    @Override
    public void run() {
        // 다운로드가 끝나면 UI 쓰레드에서 시작 버튼을 보여준다.
        while (isRun) {
            if (isDownloadFinish) {
                if (intro_img_btn.getVisibility() == 8) {
                    mHandler.post(mThread_btn);
                }
            }
        }
    }

    /**
     * Posted once from onPreExecute, while mProgressStatus still has its starting value; later
     * increases in doInBackground are not pushed to the bar by this runnable.
     */
    Runnable mThread_progress = new Runnable() {

        @Override
        public void run() {
            if (mProgressStatus < 100)
                mDownloadProgressBar.setProgress(mProgressStatus);
        }
    };
    /**
     * Runs on the UI thread: it shows the start button and clears isRun, which ends run()'s loop
     * on the watcher thread.
     */
    Runnable mThread_btn = new Runnable() {

        @Override
        public void run() {
            intro_img_btn.setVisibility(View.VISIBLE);
            isRun = false;
        }
    };

    /**
     * Written on the UI thread and read by the watcher thread; volatile makes sure the loop sees
     * the change.
     */
    volatile boolean isRun = true;


    private GetDataTask mGetDataTask;

    /**
     * Startup download task. onPreExecute shows the progress widgets; doInBackground fetches
     * advert-popup data and then newer images; onPostExecute hides the widgets and sets
     * isDownloadFinish, so the watcher thread reveals the start button.
     */
    public class GetDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The widgets are shown only if they are still GONE, so a repeated run leaves them as
            // they are.
            if(mDownloadProgressBar.getVisibility()==View.GONE){
                mDownloadProgressBar.setVisibility(View.VISIBLE);
                mDownloadTextView.setVisibility(View.VISIBLE);
            }
            mHandler.post(mThread_progress);
            System.out.println("GetDataTask progressBar...run \u0223\ufffd\ufffd");
        }

        @Override
        protected Void doInBackground(Void... params) {
            String checkDownloadResultStrJson = null;

            String value = null;
            String connectResultResponse = "";
            String[] resultPMP = null;
            int connectResult;
            ArrayList<ImageEntity> mImageEntityArrayList = new ArrayList<ImageEntity>();
            // The advert fetch comes first. Connection failures are only printed, and
            // getGetPMPInfoResult then decides whether there is anything to parse.
            httpServerConnectMain = new HttpServerConnectMain(mContext);
            //PMP(광고배너) 정보 가져오기
            httpServerConnectMain.inputGetPMPDataInfo();

            try {
                httpServerConnectMain.connectGetPMPInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null or empty response skips parsing. Otherwise downloadNotiJsonParse fills the
            // shared notiShowListArray and returns "result_dest"; the first part is parsed as the
            // result code, e.g. "1_ok" gives code 1 and message "ok". Both outcomes only print the
            // message.
            String resultJson = httpServerConnectMain.getGetPMPInfoResult();
            if (resultJson != null && !resultJson.equals("")) {
                String resultStr = downloadNotiJsonParse(resultJson, BririVo.notiShowListArray);
                if (resultStr != null && !resultStr.equals("")) {
                    resultPMP = resultStr.split("_");
                    int connectResultPMP = Integer.parseInt(resultPMP[0]);
                    String connectResultResPMP = resultPMP[1];
                    if (connectResultPMP == 1) {
                        System.out.println(connectResultResPMP);
                    } else {
                        System.out.println(connectResultResPMP);
                    }
                } else {
                    System.out.println("서버에 광고 팝업 정보가 등록되어 있지 않습니다.");
                }
            } else {
                System.out.println("서버에 광고 팝업 정보가 등록되어 있지 않습니다.");
            }


            // densityDpi chooses the image set. Above 240 dpi the image check runs with the bucket
            // from settingDPISet; otherwise progress goes straight to 100 and no images are
            // fetched.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            int deviceWidth;
            int deviceHeight;
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            deviceWidth = displayMetrics.widthPixels;
            deviceHeight = displayMetrics.heightPixels;
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int tempWidth = (int) (120 * displayMetrics.density);
            int tempheight = (int) (90 * displayMetrics.density);
            System.out.println("displayMetrics.density : " + displayMetrics.density + "densityDpi: " + displayMetrics.densityDpi);
            System.out.println("deviceWidth : " + deviceWidth + ", deviceHeight : " + deviceHeight);

            double nMaxHeapSizeInMB = Runtime.getRuntime().maxMemory() / 1048576L;

            if (displayMetrics.densityDpi > 240) {
                // The request carries the lower edge of the device's density bucket, e.g. 280 dpi
                // sends "240" and 420 dpi sends "320".
                httpServerConnectMain.inputCheckDownload(String.valueOf(settingDPISet(displayMetrics.densityDpi)));//dp값으로 해상도 구분해서 큰값을 요청.
                int downloadDataCount = 0;
                // Sets the counter to "(0/n)" before the check. n is still the previous
                // mDownLimitCount at this point, which is 0 on the first run.
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_UI, String.valueOf(downloadDataCount)));
                try {


                    httpServerConnectMain.connectCheckDownload();
                    System.out.println(httpServerConnectMain.getCheckDownloadResult());
                    checkDownloadResultStrJson = httpServerConnectMain.getCheckDownloadResult();

                    if (checkDownloadResultStrJson != null && !checkDownloadResultStrJson.equals("")) {

                        // downloadImageJsonParse returns "result_dest_count" and adds only entries
                        // newer than their stored version. An empty server list returns null and
                        // is treated like missing data.
                        String valueStr = downloadImageJsonParse(checkDownloadResultStrJson, mImageEntityArrayList);
                        if (valueStr != null && !valueStr.equals("")) {
                            value = (String) valueStr;
                            String[] strTemp = value.split("_");
                            connectResult = Integer.valueOf(strTemp[0]);

                            connectResultResponse = strTemp[1];


                            // perEle uses integer division before widening, so three images give
                            // 33.0 each and the bar reaches 99, not 100, until mProgressStatus is
                            // forced to 100 below; with more than 100 images each step is 0.
                            mDownLimitCount = mImageEntityArrayList.size();
                            float perEle = 0;
                            if (mImageEntityArrayList.size() > 0)
                                perEle = (100 / mImageEntityArrayList.size());


                            if (connectResult == 1) {


                                // The version test repeats the one made while parsing, so listed
                                // images normally pass it. The counter sent is the list position
                                // plus one, e.g. "3" after the third image.
                                for (int i = 0; i < mImageEntityArrayList.size(); i++) {

                                    int oldVersion = mDownloadSharedPref.getInt(mImageEntityArrayList.get(i).mIamgeName + "_version", 0);
                                    int newVersion = Integer.parseInt(mImageEntityArrayList.get(i).mIamgeVersion);
                                    if (oldVersion < newVersion) {
                                        mProgressStatus += Math.abs(perEle);
                                        // pIsSave true makes downloadImage record the new version,
                                        // so the next start skips this image.
                                        downloadImage(mImageEntityArrayList.get(i).mImageFilePath, mImageEntityArrayList.get(i).mIamgeName, mImageEntityArrayList.get(i).mIamgeVersion, true);
                                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_UI, String.valueOf(i + 1)));
                                    }

                                }


                            } else {
                                System.out.println(connectResultResponse);
                            }
                        } else {
                            System.out.println("서버에 이미지 정보가 등록되어 있지 않습니다.");
                        }
                    } else {
                        System.out.println("서버에 이미지 정보가 등록되어 있지 않습니다.");
                    }

                    // Reached after the check whether or not anything was downloaded; an exception
                    // anywhere above skips this call and the final progress value.
                    BririVo._ImageManager.loadImageStart();
                    mProgressStatus = 100;


                } catch (Exception e) {
                    // Any failure in the image check shows the network toast through the handler
                    // and finishes the activity; onPostExecute still runs afterwards and sets
                    // isDownloadFinish.
                    mHandler.sendMessage(mHandler.obtainMessage(CONNECT_FAIELD));

                    finish();
                    e.printStackTrace();
                }
            } else {
                mProgressStatus = 100;
            }


            return null;
        }

        /**
         * Runs on the UI thread after doInBackground. setOneShot(false) makes the shared intro
         * animation loop, and isDownloadFinish is set last as the signal for the watcher thread.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if(mDownloadProgressBar.getVisibility()==View.VISIBLE){
                mDownloadProgressBar.setVisibility(View.GONE);
                mDownloadTextView.setVisibility(View.GONE);
            }

            BririVo.mIntro_click_anim.setOneShot(false);
            isDownloadFinish = true;
            System.out.println("GetDataTask progressBar 종료료");
        }

    }

    /**
     * Replaces the internal-storage file named pTitle with the image at pDownloadUrl. Any existing
     * file is deleted first. The bitmap is kept in bp and saved under pTitle. Returns false if
     * saving reports failure or an IOException occurs, and true otherwise. A non-numeric pVersion
     * throws NumberFormatException out of this method when pIsSave is true.
     */
    private boolean downloadImage(String pDownloadUrl, String pTitle, String pVersion, boolean pIsSave) {


        File newFile = new File(this.getFileStreamPath(pTitle).getPath());
        System.out.println("이미지 파일 패스 : " + pDownloadUrl + '\n' + " 파일 이름 : " + newFile);
        if (newFile.exists()) {
            newFile.delete();
        } else {

            File deleteFile = new File(this.getFileStreamPath(pTitle).getPath());
            if (deleteFile.exists())
                deleteFile.delete();

        }
        ThumbnailFactory tbf = new ThumbnailFactory();

        try {
            bp = tbf.downloadImageFromURL(pDownloadUrl, 0);

            if (!tbf.saveImageInternalStorage(mContext, bp, pTitle))
                return false;

            System.out.println("이미지 파일 패스 : " + pDownloadUrl + '\n' + " 파일이름 : " + newFile + "저장됨");
            // The version is committed only after a successful save, so a failed download is tried
            // again on the next start.
            if (pIsSave) {
                mDownloadSharedEditor.putString(pTitle + "_file", pTitle);
                mDownloadSharedEditor.putInt(pTitle + "_version", Integer.parseInt(pVersion));

                mDownloadSharedEditor.commit();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Holds the most recently downloaded bitmap; downloadImage overwrites it on each call.
     */
    Bitmap bp = null;

    /**
     * Decodes the file at the given path into a BitmapDrawable; any exception is swallowed and the
     * method returns null.
     */
    public Drawable loadImage(String url) {
        System.out.println("loadImage url : " + url);
        Drawable drawable = null;

        try {
            String targets = url;

            final Bitmap bm = BitmapFactory.decodeFile(targets);
            final BitmapDrawable ab = new BitmapDrawable(bm);
            drawable = ab;

        } catch (Exception e) {
            e.getStackTrace();
        }
        return drawable;
    }

    /**
     * 0 is the success code from isGooglePlayServicesAvailable. A user-recoverable error shows the
     * Play Services error dialog; an unrecoverable one finishes the activity. Both failure paths
     * return false, so GCM setup in onCreate is skipped.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("MainActivity.java | checkPlayService", "|This device is not supported.|");
                System.out.println("\n This device is not supported.\n");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * versionCode of this package. It is stored next to the GCM id, so an app update invalidates
     * the id. A lookup failure becomes a RuntimeException.
     */
    private int getAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    // 저장된 reg_id가 없거나 앱 버전이 바뀌었으면 빈 문자열을 반환한다.
    private String getRegistrationId() {
        // Example: an id saved under versionCode 7 and read under versionCode 8 gives "", which
        // makes onCreate register again.
        String registrationId = PreferenceUtil.instance(getApplicationContext()).regId();
        if (TextUtils.isEmpty(registrationId)) {
            Log.i("MainActivity.java | getRegistrationId", "|Registration not found.|");
            System.out.println("\n Registration not found.\n");
            return "";
        }
        int registeredVersion = PreferenceUtil.instance(getApplicationContext()).appVersion();
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            Log.i("MainActivity.java | getRegistrationId", "|App version changed.|");
            System.out.println("\n App version changed.\n");
            return "";
        }
        return registrationId;
    }

    /**
     * Registers with GCM off the UI thread using SENDER_ID, creating the GCM instance if onCreate
     * did not. On success the id goes to _regId and, through storeRegistrationId, to
     * PreferenceUtil with the current versionCode; an IOException only produces an error message.
     * onPostExecute just logs the message.
     */
    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg;
                try {
                    if (_gcm == null) {
                        _gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                    }
                    _regId = _gcm.register(SENDER_ID);
                    msg = "Device registered, registration ID=" + _regId;
                    storeRegistrationId(_regId);
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                Log.i("MainActivity.java | onPostExecute", "|" + msg + "|");
                System.out.println(msg);
            }
        }.execute(null, null, null);
    }

    /**
     * Saves the id and the versionCode together; getRegistrationId treats them as a pair and
     * returns the id only while the version still matches.
     */
    private void storeRegistrationId(String regId) {
        int appVersion = getAppVersion();
        Log.i("MainActivity.java | storeRegistrationId", "|Saving regId on app version " + appVersion + "|");
        PreferenceUtil.instance(getApplicationContext()).putRedId(regId);
        PreferenceUtil.instance(getApplicationContext()).putAppVersion(appVersion);
    }

    /**
     * Only UPDATE_VERSION_DIALOG builds a dialog; any other id returns null. The dialog cannot be
     * dismissed with Back. OK opens this app's store listing, the other button finishes the
     * activity, and both remove the dialog so it is rebuilt the next time it is needed.
     */
    @Override
    public Dialog onCreateDialog(int dialogId, Bundle bundle) {
        Dialog dialog = null;
        switch (dialogId) {
            case UPDATE_VERSION_DIALOG:
                BlueCustomDialog.Builder endGameDialog = new BlueCustomDialog.Builder(this);
                endGameDialog.setTitle("업데이트")
                        .setMessage("최신 버젼으로 업데이트 하세요.")
                        .setPositiveButton(mResources.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welvenor.bririvo"));
                                startActivity(intent);
                                removeDialog(UPDATE_VERSION_DIALOG);
                            }
                        })
                        .setNegativeButton(mResources.getString(R.string.end_text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                removeDialog(UPDATE_VERSION_DIALOG);
                            }
                        });
                dialog = endGameDialog.create(0);
                dialog.setCancelable(false);
                break;
            default:
                break;
        }
        return dialog;
    }

    // 내 정보의 닉네임이 없으면 첫 로그인으로 표시한다.
    private void versionFirst() {
        // Reads row id 1 of the my-data table. isFirstLogin becomes true when that row is missing
        // or its my_byname is null or empty, and false otherwise.
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        dbOpenHelper.open();
        Cursor cursor = dbOpenHelper.getColumnMyData((long) 1);
        System.out.println(cursor.getCount());
        if (cursor.getCount() > 0) {
            String myNick = cursor.getString(cursor.getColumnIndex("my_byname"));
            if (myNick == null || myNick.equals("")) {
                mLoginSharedEditor.putBoolean("isFirstLogin", true);
                mLoginSharedEditor.commit();
            } else {
                mLoginSharedEditor.putBoolean("isFirstLogin", false);
                mLoginSharedEditor.commit();
            }
        } else {
            mLoginSharedEditor.putBoolean("isFirstLogin", true);
            mLoginSharedEditor.commit();
        }
    }

    /**
     * AnimationDrawable that copies every frame and duration from another one and calls
     * onAnimationFinish once their summed duration has passed after start(). The callback is
     * time-based and posted on a Handler for the calling thread's looper, so it fires even if the
     * animation is stopped or set to loop.
     */
    public abstract class CustomAnimationDrawableNew extends AnimationDrawable {
        Handler mAnimationHandler;

        public CustomAnimationDrawableNew(AnimationDrawable aniDrawable) {
            // Add each frame to our animation drawable
            for (int i = 0; i < aniDrawable.getNumberOfFrames(); i++) {
                this.addFrame(aniDrawable.getFrame(i), aniDrawable.getDuration(i));
            }
        }

        @Override
        public void start() {
            super.start();
            mAnimationHandler = new Handler();
            mAnimationHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onAnimationFinish();
                }
            }, getTotalDuration_2());
        }

        // 전체 프레임 재생 시간의 합
        public int getTotalDuration_2() {
            // Example: frames of 100, 100 and 200 ms give 400 ms.
            int iDuration = 0;

            for (int i = 0; i < this.getNumberOfFrames(); i++) {
                iDuration += this.getDuration(i);
            }

            return iDuration;
        }

        /**
         * Subclasses supply the action run when the timer from start() expires; each call to
         * start() schedules another call.
         */
        abstract void onAnimationFinish();
    }

    private GoogleApiClient client;

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * On every resume it runs, in order, the rank reward, error-item restore and item-retrieve
     * syncs, then the full game list upload and download checks; each opens its own database
     * helper and makes its server calls before this method returns. The screen view is then
     * reported through mTracker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rankCompensationUpdate();
        ErrorItemCompensationUpdate();
        ItemRetrieveUpdate();
        isFullGameListUpload();
        isFullGameListDownload();

        Log.i("BririVo", "Setting screen name: " + "타이틀화면");
        mTracker.setScreenName("타이틀 화면");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Interrupts the watcher thread if it is still running; run() itself exits only when isRun is
     * cleared.
     */
    @Override
    protected void onDestroy() {
        mDBOpenHelper = null;
        mCursor = null;
        if (mThread != null && mThread.isAlive()) {
            mThread.interrupt();
        }
        super.onDestroy();

    }

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.main_title_layout;
    }



    //보상 처리
    private void rankCompensationUpdate() {
        // Asks the server for clan rank rewards for the nickname in my-data row 1. When ProcResult
        // is 1 and ClanWorldAndLevelCalEnable is "1", it stores both reward counts with their
        // _isGift flags, the update date and the next update date in check_download_Sp. With no
        // row 1 nothing is requested. Any exception is printed, and the cursor and helper are
        // still closed afterwards.
        DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);
        mDBOpenHelper.open();
        Cursor mCursor = mDBOpenHelper.getColumnMyData((long) 1);
        System.out.println(mCursor.getCount());

        int connectResult;
        HttpResultXMLParse httpResultXMLParse;
        String getClanCompensationInfoStr = null;

        if (mCursor.getCount() > 0) {

            String myNick = mCursor.getString(mCursor.getColumnIndex("my_byname"));


            HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);
            try {
                httpServerConnectMain.inputClanCompensationInfo(myNick);
                httpServerConnectMain.connectClanCompensationInfo();
                httpResultXMLParse = new HttpResultXMLParse();

                getClanCompensationInfoStr = httpServerConnectMain.getClanCompensationInfoResult();
                connectResult = httpResultXMLParse.getXMLTagValueFromInt(getClanCompensationInfoStr, "ProcResult");
                String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getClanCompensationInfoStr, "ProcDest");

                if (connectResult == 1) {
                    SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.CHINA);    //시간 string 처리하기 위함
                    // Any ClanWorldAndLevelCalEnable value other than "1" leaves rankCalEnable
                    // false, and nothing is stored.
                    boolean rankCalEnable = httpResultXMLParse.getXMLTagValueFromString(getClanCompensationInfoStr, "ClanWorldAndLevelCalEnable").equals("1") ? true : false;
                    int worldRankCompensationCount = httpResultXMLParse.getXMLTagValueFromInt(getClanCompensationInfoStr, "ClanWorldRankCompensation");
                    int levelRankCompensationCount = httpResultXMLParse.getXMLTagValueFromInt(getClanCompensationInfoStr, "ClanLevelRankCompensation");

                    //랭킹보상 업데이트 날자.
                    String date = httpResultXMLParse.getXMLTagValueFromString(getClanCompensationInfoStr, "ClanRankUpdateDate");
                    // If the date string does not parse, UpdateDate keeps the current time, so
                    // rankCalUpdateDate records the moment of this call.
                    Date UpdateDate = new Date();
                    try {
                        UpdateDate = sdf.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // 랭킹보상 업데이트가 되었다면
                    if (rankCalEnable == true) {
                        // 604800 seconds. nextRankUpdateTimeAnalysor adds it to the parsed update
                        // time, so an update at time T gives T plus seven days at the same clock
                        // time.
                        long nextTime = 60 * 60 * 24 * 7; // 일주일 뒤 업데이트

                        Date nextRankUpdate = nextRankUpdateTimeAnalysor(date, nextTime);

                        mDownloadSharedEditor.putBoolean("rankCalEnable", rankCalEnable);
                        mDownloadSharedEditor.putBoolean("worldRankCompensationCount_isGift", true);
                        mDownloadSharedEditor.putInt("worldRankCompensationCount", worldRankCompensationCount);
                        mDownloadSharedEditor.putBoolean("levelRankCompensationCount_isGift", true);
                        mDownloadSharedEditor.putInt("levelRankCompensationCount", levelRankCompensationCount);
                        // Both dates are formatted with formats[3] under Locale.CHINA, the same
                        // locale used to parse the server date above.
                        mDownloadSharedEditor.putString("nextRankUpdateDate", sdf.format(nextRankUpdate));
                        mDownloadSharedEditor.putString("rankCalUpdateDate", sdf.format(UpdateDate));
                        mDownloadSharedEditor.commit();

                    }
                }
                System.out.println(isConnectDest);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 마이리스트 커서 종료
        mCursor.close();
        mDBOpenHelper.close();
    }

    //에러 아이템 보상 처리
    private void ErrorItemCompensationUpdate() {


        // Fetches item-restore counts for the row-1 nickname and password. On ProcResult 1 it
        // stores the five counts and the current time as CompensationUpdateDate. The counts
        // replace earlier values rather than adding to them.
        DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);
        mDBOpenHelper.open();
        Cursor mCursor = mDBOpenHelper.getColumnMyData((long) 1);
        System.out.println(mCursor.getCount());

        int connectResult;
        HttpResultXMLParse httpResultXMLParse;
        String getMyItemRestoreInfoStr = null;

        if (mCursor.getCount() > 0) {

            String myNick = mCursor.getString(mCursor.getColumnIndex("my_byname"));
            String password = mCursor.getString(mCursor.getColumnIndex("my_password"));

            HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);
            try {
                httpServerConnectMain.inputMyItemRestoreInfo(myNick, password);
                httpServerConnectMain.connectMyItemRestoreInfo();
                httpResultXMLParse = new HttpResultXMLParse();

                getMyItemRestoreInfoStr = httpServerConnectMain.getMyItemRestoreInfoResult();
                connectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRestoreInfoStr, "ProcResult");
                String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getMyItemRestoreInfoStr, "ProcDest");

                if (connectResult == 1) {
                    SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);    //시간 string 처리하기 위함

                    int stonesCompensationCount = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRestoreInfoStr, "ItemRestore_Stones");
                    int masterCompensationCount = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRestoreInfoStr, "ItemRestore_MasterCoupon");
                    int semiCompensationCount = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRestoreInfoStr, "ItemRestore_SemiCoupon");
                    int proHiddenCompensationCount = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRestoreInfoStr, "ItemRestore_ProHiddenCoupon");
                    int proCompensationCount = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRestoreInfoStr, "ItemRestore_ProCoupon");

                    //에러 아이템 보상.
                    Date UpdateDate = new Date();
                    // The timestamp comes from the device clock, not from the server.
                    long now = System.currentTimeMillis();
                    UpdateDate = new Date(now);
                    mDownloadSharedEditor.putInt("stonesCompensationCount", stonesCompensationCount);
                    mDownloadSharedEditor.putInt("masterCompensationCount", masterCompensationCount);
                    mDownloadSharedEditor.putInt("semiCompensationCount", semiCompensationCount);
                    mDownloadSharedEditor.putInt("proHiddenCompensationCount", proHiddenCompensationCount);
                    mDownloadSharedEditor.putInt("proCompensationCount", proCompensationCount);




                    mDownloadSharedEditor.putString("CompensationUpdateDate",sdf.format(UpdateDate));
                    mDownloadSharedEditor.commit();

                }
                System.out.println(isConnectDest);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 마이리스트 커서 종료
        mCursor.close();
        mDBOpenHelper.close();
    }

    //회수 아이템 보상 처리
    private void ItemRetrieveUpdate() {

        // Same flow as ErrorItemCompensationUpdate against the retrieve endpoint, writing the five
        // *RetrieveCount keys and RetrieveUpdateDate.
        DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);
        mDBOpenHelper.open();
        Cursor mCursor = mDBOpenHelper.getColumnMyData((long) 1);
        System.out.println(mCursor.getCount());

        int connectResult;
        HttpResultXMLParse httpResultXMLParse;
        String getMyItemRetrieveInfoStr = null;

        if (mCursor.getCount() > 0) {

            String myNick = mCursor.getString(mCursor.getColumnIndex("my_byname"));
            String password = mCursor.getString(mCursor.getColumnIndex("my_password"));

            HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);
            try {
                httpServerConnectMain.inputMyItemRetrieveInfo(myNick, password);
                httpServerConnectMain.connectMyItemRetrieveInfo();
                httpResultXMLParse = new HttpResultXMLParse();

                getMyItemRetrieveInfoStr = httpServerConnectMain.getMyItemRetrieveInfoResult();
                connectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRetrieveInfoStr, "ProcResult");
                String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getMyItemRetrieveInfoStr, "ProcDest");

                if (connectResult == 1) {
                    SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);    //시간 string 처리하기 위함

                    int stonesRetrieveCount = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRetrieveInfoStr, "ItemRetrieve_Stones");
                    int masterRetrieveCount = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRetrieveInfoStr, "ItemRetrieve_MasterCoupon");
                    int semiRetrieveCount = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRetrieveInfoStr, "ItemRetrieve_SemiCoupon");
                    int proHiddenRetrieveCount = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRetrieveInfoStr, "ItemRetrieve_ProHiddenCoupon");
                    int proRetrieveCount = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRetrieveInfoStr, "ItemRetrieve_ProCoupon");

                    //회수 아이템 보상.
                    Date UpdateDate = new Date();
                    long now = System.currentTimeMillis();
                    UpdateDate = new Date(now);
                    mDownloadSharedEditor.putInt("stonesRetrieveCount", stonesRetrieveCount);
                    mDownloadSharedEditor.putInt("masterRetrieveCount", masterRetrieveCount);
                    mDownloadSharedEditor.putInt("semiRetrieveCount", semiRetrieveCount);
                    mDownloadSharedEditor.putInt("proHiddenRetrieveCount", proHiddenRetrieveCount);
                    mDownloadSharedEditor.putInt("proRetrieveCount", proRetrieveCount);




                    mDownloadSharedEditor.putString("RetrieveUpdateDate",sdf.format(UpdateDate));
                    mDownloadSharedEditor.commit();

                }
                System.out.println(isConnectDest);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 마이리스트 커서 종료
        mCursor.close();
        mDBOpenHelper.close();
    }

    /**
     * When row 1 exists, asks the server whether a full game-list upload is wanted. On
     * is_update_full_gamelist 1 it first sends the database record through
     * FullGameListUploadRecord, then starts GetDataTask_FileUpload for the SGF and message files.
     */
    private void isFullGameListUpload() {
        DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);
        mDBOpenHelper.open();
        Cursor mCursor = mDBOpenHelper.getColumnMyData((long) 1);
        System.out.println(mCursor.getCount());

        int connectResult;
        HttpResultXMLParse httpResultXMLParse;
        String getFullGameListUpdateStr = null;
        // Only a positive row count reads the nickname and contacts the server.
        if (mCursor.getCount() != -1 && mCursor.getCount() != 0) {

            String myNick = mCursor.getString(mCursor.getColumnIndex("my_byname"));

            HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);

            try {
                httpServerConnectMain.inputFullGameListUpdate(myNick);
                httpServerConnectMain.connectFullGameListUpdate();
                httpResultXMLParse = new HttpResultXMLParse();

                getFullGameListUpdateStr = httpServerConnectMain.getFullGameListUpdateResult();
                connectResult = httpResultXMLParse.getXMLTagValueFromInt(getFullGameListUpdateStr, "ProcResult");
                String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getFullGameListUpdateStr, "ProcDest");

                if (connectResult == 1) {

                    int isFullGameListUpdate = httpResultXMLParse.getXMLTagValueFromInt(getFullGameListUpdateStr, "is_update_full_gamelist");
                    if (isFullGameListUpdate == 1) {
                        FullGameListUploadRecord();
                        GetDataTask_FileUpload mGetDataTask = new GetDataTask_FileUpload();
                        mGetDataTask.execute();
                    }
                }
                System.out.println(isConnectDest);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // 마이리스트 커서 종료
        mCursor.close();
        mDBOpenHelper.close();
    }

    /**
     * Has HttpServerConnectJson build the game-list record from the open database and post it,
     * then prints the server's ProcDest for result 1 or 0. Exceptions are printed, and the helper
     * is closed afterwards.
     */
    public void FullGameListUploadRecord() {

        DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);
        mDBOpenHelper.open();

        HttpServerConnectJson httpServerConnectJson = new HttpServerConnectJson(mContext);
        httpServerConnectJson.inputFullGameListRecord(mDBOpenHelper);

        HttpResultXMLParse httpResultXMLParse;
        String FullGameListUpdateResultStr = null;
        int isFullGameListConnectResult;
        String isFullGameListConnectDest;

        try {
            httpServerConnectJson.connectFullGameListUploadRecord();

            httpResultXMLParse = new HttpResultXMLParse();
            FullGameListUpdateResultStr = httpServerConnectJson.getFullGameListUploadRecordResult();
            isFullGameListConnectResult = httpResultXMLParse.getXMLTagValueFromInt(FullGameListUpdateResultStr, "ProcResult");
            isFullGameListConnectDest = httpResultXMLParse.getXMLTagValueFromString(FullGameListUpdateResultStr, "ProcDest");

            if (isFullGameListConnectResult == 1) {
                System.out.println(isFullGameListConnectDest);
            } else if (isFullGameListConnectResult == 0) {
                System.out.println(isFullGameListConnectDest);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        mDBOpenHelper.close();
    }
    /**
     * Downloads params[0][0] to the file path params[0][1] using a POST request with a 50 second
     * connect timeout. When the server reports no content length (-1), nothing is written.
     * Progress is published as a percentage string, e.g. 512 of 2048 bytes gives "25";
     * onProgressUpdate and onPostExecute ignore it, and the task returns null.
     */
    public class GetDataTask_FileDownload extends AsyncTask<String[], String, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String[]... params) {
            String returnStr = null;
            String[] urlsArray = params[0];
            try {
                String urlp = urlsArray[0].toString();
                String filep = urlsArray[1].toString();
                int count;



                URL url = new URL (urlp);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setConnectTimeout(50000);
                urlConnection.connect();

                int lenghtOfFile = urlConnection.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile );

                InputStream input = new BufferedInputStream(url.openStream());
                BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
                OutputStream output = null;
                byte data[] = new byte[1024];
                long total = 0;
                String line;

                if(lenghtOfFile != -1) {
                    output = new FileOutputStream(filep);

                    while((line = in.readLine()) != null){
                        System.out.println(line);
                    }


                    while ((count = input.read(data)) != -1) {
                        total += count;
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    in.close();
                    output.flush();
                    output.close();
                }
                input.close();




            }  catch (IOException e) {

                e.printStackTrace();
            }

            return returnStr;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String unused) {
        }
    }
    /**
     * Lists the SGF paths saved in the SgfFileNameAutoSaveKey column of each game-data row, with
     * their bare file names in the parallel files_name list; index i of both lists refers to the
     * same row. Files are not checked for existence here.
     */
    public FilesInfo getSGFFileArray()
    {
        FilesInfo returnObj = new FilesInfo();

        ArrayList<File> files = new ArrayList<File>();
        ArrayList<String> files_name = new ArrayList<String>();

        DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);

        mDBOpenHelper.open();

        Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerListGameData();
        // The loop reads the current row and then calls moveToNext, once per counted row, starting
        // from wherever getAllColumnsPlayerListGameData leaves the cursor.
        if(mCursor.getCount() != -1)
        {
            for(int i=0; mCursor.getCount() > i;i++)
            {
                String filepath = mCursor.getString(mCursor.getColumnIndex("SgfFileNameAutoSaveKey"));
                File file = new File(filepath);
                files_name.add(file.getName());
                files.add(file);
                mCursor.moveToNext();
            }
        }
        mCursor.close();
        mDBOpenHelper.close();
        returnObj.files = files;
        returnObj.files_name = files_name;
        return returnObj;
    }
    /**
     * Replaces space, dot, slash, colon, asterisk, question mark, double quote, angle brackets,
     * pipe and backslash with underscores, e.g. "a.b c:d" becomes "a_b_c_d". getTXTFileArray and
     * downloadGameDataParse both name files through it, so saved and uploaded names stay in step.
     */
    private static String formatFileName(String pFileName) {
        return pFileName.replaceAll("[ ./:*?\"<>|\\\\]", "_");
    }
    /**
     * For each player-list row, rebuilds the message file path that downloadGameDataParse writes:
     * <id>_<game_type>_<player_email>_<start_mail_time>_<autoSaveFileName>, passed through
     * formatFileName and followed by "_msg.txt", inside the app folder on external storage.
     * Changing only one of the two naming schemes stops message files from being found for upload.
     */
    public FilesInfo getTXTFileArray()
    {
        FilesInfo returnObj = new FilesInfo();

        ArrayList<File> files = new ArrayList<File>();
        ArrayList<String> files_name = new ArrayList<String>();

        DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);
        mDBOpenHelper.open();

        Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();
        if(mCursor.getCount() != -1)
        {
            for(int i=0; mCursor.getCount() > i;i++)
            {
                int id = mCursor.getInt(mCursor.getColumnIndex("_id"));
                String gametype = mCursor.getString(mCursor.getColumnIndex("game_type"));
                String startMailTime = mCursor.getString(mCursor.getColumnIndex("start_mail_time"));
                String playerEmail = mCursor.getString(mCursor.getColumnIndex("player_email"));

                File externalStorageDir = Environment.getExternalStorageDirectory();
                String saveLoadGamesDirName = mContext.getResources().getString(R.string.app_name);
                File fileDir = new File(externalStorageDir,saveLoadGamesDirName);

                String filename = id + "_"+gametype+"_"+playerEmail+"_"+startMailTime+"_"+mContext.getResources().getString(R.string.autoSaveFileName);
                File savefile = new File(fileDir, formatFileName(filename)+"_msg.txt");
                files_name.add(savefile.getName());
                files.add(savefile);

                mCursor.moveToNext();
            }
        }
        mCursor.close();
        mDBOpenHelper.close();

        returnObj.files = files;
        returnObj.files_name = files_name;

        return returnObj;

    }

    /**
     * Uploads each listed SGF file that exists, tagged with the row-1 nickname. Per-file results
     * are ignored, so one failed upload does not stop the rest. Row 1 must exist, because its
     * nickname is read without a count check.
     */
    public void FullGameSGFUpload()
    {
        DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);
        mDBOpenHelper.open();

        //유저 닉네임을 받아온다.
        Cursor mMyCursor = mDBOpenHelper.getColumnMyData((long) 1);
        String myName = mMyCursor.getString(mMyCursor.getColumnIndex("my_byname"));

        mMyCursor.close();
        mDBOpenHelper.close();

        //파일들의 데이터목록을 가져온다.
        ArrayList<File> files = new ArrayList<File>();
        ArrayList<String> files_name = new ArrayList<String>();

        FilesInfo fileData = getSGFFileArray();

        files = fileData.files;
        files_name = fileData.files_name;

        //파일 업로드를 진행한다.
        for(int i=0; i<files.size();i++)
        {
            if(files.get(i).exists())
                HttpFileUpload(files.get(i).getAbsolutePath(),myName);
        }

    }

    /**
     * Same as FullGameSGFUpload, for the message text files listed by getTXTFileArray.
     */
    public void FullGameTXTUpload()
    {
        DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);
        mDBOpenHelper.open();

        //유저 닉네임을 받아온다.
        Cursor mMyCursor = mDBOpenHelper.getColumnMyData((long) 1);
        String myName = mMyCursor.getString(mMyCursor.getColumnIndex("my_byname"));
        mMyCursor.close();
        mDBOpenHelper.close();

        //파일들의 데이터목록을 가져온다.
        ArrayList<File> files = new ArrayList<File>();
        ArrayList<String> files_name = new ArrayList<String>();

        FilesInfo fileData = getTXTFileArray();

        files = fileData.files;
        files_name = fileData.files_name;

        //파일 업로드를 진행한다.
        for(int i=0; i<files.size();i++)
        {
            if(files.get(i).exists())
                HttpFileUpload(files.get(i).getAbsolutePath(),myName);
        }

    }

    /**
     * Posts one file as multipart/form-data to the upload endpoint, with the URL-encoded nickname
     * in the query string. The body is a boundary line, a Content-Disposition header naming field
     * uploadedfile with the full local path as filename, a blank line, the file bytes, a line
     * break and the closing boundary. Returns false on any exception (a null URI from a failed
     * encoding ends here as well) and true otherwise, whatever the HTTP status.
     */
    private boolean HttpFileUpload(String fileName, String nickname) {

        String upLoadServerUri = null;

        try {
            upLoadServerUri = "http://game.example/BririVo/game/GameFileUpload.gb?nickname="+ URLEncoder.encode(nickname,"UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        String lineEnd = "\r\n";
        String twoHyphens = "--";
        String boundary = "*****";

        int bytesRead, bytesAvailable, bufferSize;
        byte[] buffer;
        int maxBufferSize = 1024;

        try {
            FileInputStream mFileInputStream = new FileInputStream(fileName);
            URL connectUrl = new URL(upLoadServerUri);

            // open connection

            HttpURLConnection conn = (HttpURLConnection) connectUrl.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);

            conn.setRequestProperty("charset", "utf-8");

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

            dos.writeBytes(twoHyphens + boundary + lineEnd);


            dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\""
                    + fileName + "\"" + lineEnd);


            dos.writeBytes(lineEnd);

            // Chunks are sized by available() and capped at maxBufferSize. For example, a
            // 2500-byte file goes out as 1024, 1024 and 452 bytes, and the following zero-length
            // read ends the loop.
            bytesAvailable = mFileInputStream.available();
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            buffer = new byte[bufferSize];

            // read file and write it into form...
            bytesRead = mFileInputStream.read(buffer, 0, bufferSize);

            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize);
                bytesAvailable = mFileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = mFileInputStream.read(buffer, 0, bufferSize);
            }

            // send multipart form data necesssary after file data...
            dos.writeBytes(lineEnd);
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);


            // close streams
            mFileInputStream.close();
            dos.flush();

            // Reading the response to the end completes the exchange; the collected text is not
            // returned.
            InputStream is = conn.getInputStream();
            StringBuffer response = new StringBuffer();
            int ch;
            while((ch = is.read())!= -1){
                response.append((char)ch);
            }

            dos.close();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }
    /**
     * Runs the SGF upload and then the message-file upload on a background thread; nothing is
     * reported back to the UI.
     */
    public class GetDataTask_FileUpload extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            FullGameSGFUpload();
            FullGameTXTUpload();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

    /**
     * When row 1 exists, asks the server whether this account's full game list should be
     * downloaded; on Is_download_full_gamelist 1 it calls FullGameListDownloadRecord.
     */
    private void isFullGameListDownload() {
        DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);
        mDBOpenHelper.open();
        Cursor mCursor = mDBOpenHelper.getColumnMyData((long) 1);
        System.out.println(mCursor.getCount());

        int connectResult;
        HttpResultXMLParse httpResultXMLParse;
        String getMyGameDataInfoStr = null;
        if (mCursor.getCount() != -1 && mCursor.getCount() != 0) {

            String myNick = mCursor.getString(mCursor.getColumnIndex("my_byname"));

            HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);

            try {
                httpServerConnectMain.inputMyGameDataInfo(myNick);
                httpServerConnectMain.connectMyGameDataInfo();
                httpResultXMLParse = new HttpResultXMLParse();

                getMyGameDataInfoStr = httpServerConnectMain.getMyGameDataInfoResult();
                connectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyGameDataInfoStr, "ProcResult");
                String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getMyGameDataInfoStr, "ProcDest");

                if (connectResult == 1) {

                    int isDownloadFullGamelist = httpResultXMLParse.getXMLTagValueFromInt(getMyGameDataInfoStr, "Is_download_full_gamelist");
                    if (isDownloadFullGamelist == 1) {
                        FullGameListDownloadRecord();


                    }
                }
                System.out.println(isConnectDest);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // 마이리스트 커서 종료
        mCursor.close();
        mDBOpenHelper.close();
    }
    /**
     * Pulls the account's profile and game list from the server using the row-1 nickname, password
     * and email. On ProcResult 1 it runs allDeleteTable, rewrites my-data row 1 from the server
     * values, deletes the app folder on external storage, and rebuilds games and files through
     * downloadGameDataParse. An exception stops the sequence where it occurs; after allDeleteTable
     * has run, the steps already done are not undone.
     */
    private void FullGameListDownloadRecord() {

        DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);
        mDBOpenHelper.open();
        Cursor mCursor = mDBOpenHelper.getColumnMyData((long) 1);
        System.out.println(mCursor.getCount());

        if (mCursor.getCount() != -1 && mCursor.getCount() != 0) {

            String myNick = mCursor.getString(mCursor.getColumnIndex("my_byname"));
            String pass = mCursor.getString(mCursor.getColumnIndex("my_password"));
            String mail = mCursor.getString(mCursor.getColumnIndex("my_email"));
            /**************************************게임 정보 서버 처리*******************************/
            HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(mContext);
            httpServerConnectMain.inputMyGameDataProc(myNick, pass, mail);

            int MyGameDataProcResultStrResult = 0;
            HttpResultXMLParse httpResultXMLParse2;
            String MyGameDataProcResultStr = null;
            try {
                httpServerConnectMain.connectMyGameDataProc();
                httpResultXMLParse2 = new HttpResultXMLParse();

                MyGameDataProcResultStr = httpServerConnectMain.getMyGameDataProcResult();
                MyGameDataProcResultStrResult = httpResultXMLParse2.getXMLTagValueFromInt(MyGameDataProcResultStr, "ProcResult");
                String MyGameDataProcResultStrDest = httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "ProcDest");
                if (MyGameDataProcResultStrResult == 1) {//게임 정보 처리 성공
                    System.out.println(MyGameDataProcResultStrDest);
                    Locale currentLocale = mResources.getConfiguration().locale;
                    PlayerConst mPlayConst = new PlayerConst(getApplicationContext(), currentLocale);

                    String _Country = String.valueOf(mPlayConst.getDefaultContry());

                    String _IsConnectProcLevel = httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "ProcLevel");

                    String _IsConnectProcClass = httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "ProcClass");

                    // ProcLevel and ProcClass must be integer strings; PlayerConst turns them into
                    // the level and prof strings stored in my data.
                    mPlayConst.setServerLevel(Integer.parseInt(_IsConnectProcLevel));
                    mPlayConst.setProf(Integer.parseInt(_IsConnectProcClass));

                    String _Level = mPlayConst.getLevel();

                    String _Prof = mPlayConst.getProf();

                    String _IsConnectWinper = httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "ProcWinper");
                    String _IsConnectProcStonecount = httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "ProcStonecount");
                    String _IsConnectProcCouponMaster = httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "ProcCouponMaster");
                    String _IsConnectProcCouponSemiPro = httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "ProcCouponSemiPro");
                    String _IsConnectProcCouponProHidden = httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "ProcCouponProHidden");
                    String _IsConnectProcCouponPro = httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "ProcCouponPro");
                    // ProcRecentWinCount is split into single characters and rejoined with dashes,
                    // e.g. "WWL" becomes "W-W-L"; an empty value gives null, which is stored as
                    // "".
                    String _RecentWinCount = setGradeRecordArrayListElements(parseGradeRecordStr(httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "ProcRecentWinCount")));
                    String _WinCount = httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "ProcWinGame");
                    String _DefeatCount = httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "ProcDefeatGame");
                    mPhoneType = httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "ProcPhoneType");
                    // GameListJson arrives with XML entities; HtmlEncode turns them back into
                    // characters before the text is parsed as JSON.
                    String _GameListJson = HtmlEncode(httpResultXMLParse2.getXMLTagValueFromString(MyGameDataProcResultStr, "GameListJson").toString());

                    final int _myDBID = 1;
                    int LOGIN_OK = 1;

                    mDBOpenHelper.open();
                    mDBOpenHelper.allDeleteTable();
                    // The row is written with id 1 and LOGIN_OK 1, the row every other method here
                    // reads. ProcWinper may end in "%", which is removed before parsing, e.g.
                    // "55.5%" becomes 55.5.
                    mDBOpenHelper.updateAllColumnMyData(_myDBID, LOGIN_OK, myNick, _Level, _Prof, "1", _Country, mail, pass, new EmailReceiveServer().BADUKMATE_IMAP, 0, Integer.parseInt(_IsConnectProcStonecount), Integer.parseInt(_IsConnectProcCouponMaster), Integer.parseInt(_IsConnectProcCouponSemiPro), Integer.parseInt(_IsConnectProcCouponProHidden), Integer.parseInt(_IsConnectProcCouponPro), Integer.parseInt(_WinCount), Integer.parseInt(_DefeatCount), _RecentWinCount == null ? "" : _RecentWinCount, Float.parseFloat(_IsConnectWinper.replace("%", "")), "");

                    mDBOpenHelper.close();

                    //리스트 폴더 삭제후 다운로드 과정을 진행.
                    File externalStorageDir = Environment.getExternalStorageDirectory();
                    String saveLoadGamesDirName = mContext.getResources().getString(R.string.app_name);
                    File file = new File(externalStorageDir,saveLoadGamesDirName);
                    // Deletes the whole app folder, including saved SGF and message files, before
                    // downloadGameDataParse writes the server's copies; mPhoneType must already be
                    // set for that parse.
                    removeDir(file.getAbsolutePath());

                    //리스트 다운받는 작업 진행.
                    downloadGameDataParse(_GameListJson);


                } else if (MyGameDataProcResultStrResult == 0) {
                    System.out.println(MyGameDataProcResultStrDest);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // 마이리스트 커서 종료
        mCursor.close();
        mDBOpenHelper.close();
    }
    /**
     * Deletes a directory tree depth-first: files directly, subdirectories by recursion, then the
     * directory itself. For a path that does not exist or is a plain file, listFiles returns null
     * and nothing is deleted. Failed deletes are ignored.
     */
    public static void removeDir(String dirName) {

        File file = new File(dirName);

        File[] childFileList = file.listFiles();

        if (childFileList != null) {

            for (File childFile : childFileList) {

                if (childFile.isDirectory()) {

                    removeDir(childFile.getAbsolutePath());

                } else {

                    childFile.delete();

                }

            }
            file.delete();

        }

    }
    /**
     * Replaces the five XML entities with their characters. &amp; is handled first, so "&amp;lt;"
     * ends up as "<" rather than "&lt;".
     */
    public static String HtmlEncode(String value) {
        value = value.replace("&amp;", "&");
        value = value.replace("&lt;", "<");
        value = value.replace("&gt;", ">");
        value = value.replace("&quot;", "\"");
        value = value.replace("&apos;", "'");

        return value;
    }
    /**
     * URL-decodes str as UTF-8, turning "+" into a space and %XX sequences into characters. It
     * returns null only if UTF-8 is reported unsupported; a malformed escape such as "%G1" throws
     * IllegalArgumentException to the caller.
     */
    public String decodeMethodUtf(String str){
        String resultMethod = null;
        try {
            resultMethod = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        return resultMethod;
    }

    /**
     * Prepares a message file at path. If the app folder is missing, it only creates the folder
     * and leaves the file for a later call. If the file is missing, it writes an empty file; if
     * the file exists but is empty, it rewrites it empty. A non-empty file is left unchanged.
     */
    private void createTXT(File path){

        File externalStorageDir = Environment.getExternalStorageDirectory();
        String saveLoadGamesDirName = mContext.getResources().getString(R.string.app_name);
        File file = new File(externalStorageDir, saveLoadGamesDirName);

        if(!file.exists()){
            file.mkdirs();
            System.out.println("Success");
        } else if (!path.exists()) {
            try {
                FileOutputStream fos = new FileOutputStream(path);
                String initStr = "";
                fos.write(initStr.getBytes());

                fos.close();
                System.out.println("Save Success");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                FileInputStream fis = new FileInputStream(path);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String content = "";
                String line = null;
                ArrayList<String> map = new ArrayList<String>() ;

                // readLine drops line breaks, so the lines are joined without separators before
                // the empty test.
                while ((line = bufferReader.readLine()) != null) {
                    content += line;
                }
                bufferReader.close();


                if(content == null || content.equals("")){
                    //파일 초기화.
                    try {
                        FileOutputStream fos = new FileOutputStream(path);
                        String initStr = "";
                        fos.write(initStr.getBytes());

                        fos.close();
                        System.out.println("Save Success");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else{
                    // ; 로 나눠서 목록에 넣는다.
                    for(String part: content.split(";")){
                        map.add(part);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a query string of the form name=value&name=value from every property name, including
     * defaults, using the one-argument URLEncoder.encode with the platform default charset; e.g.
     * name "a b" and value "c&d" give "a+b=c%26d".
     */
    public static String encodeString(Properties params) {
        StringBuffer sb = new StringBuffer(256);
        Enumeration<?> names = params.propertyNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            String value = params.getProperty(name);
            sb.append(URLEncoder.encode(name) + "=" + URLEncoder.encode(value));
            if (names.hasMoreElements())
                sb.append("&");
        }
        return sb.toString();
    }
    //전적 문자열을 한 글자씩 나눈다.
    private ArrayList<String> parseGradeRecordStr(String str){

        // Example: "WL" gives ["W", "L"]; an empty string gives an empty list, and null throws
        // NullPointerException.
        ArrayList<String> returnArray = new ArrayList<String>();

        for(int i = 0 ;i < str.length();i++){
            returnArray.add(str.substring(i,i+1));
        }

        return returnArray;
    }

    //나눈 전적을 "-" 로 이어 붙인다.
    private String setGradeRecordArrayListElements(ArrayList<String> pArray){

        // An empty list returns null, not ""; FullGameListDownloadRecord turns that null into ""
        // before storing.
        int i = 0;
        String returnStr = null;
        for(String str : pArray){
            if( i == 0){
                returnStr = str;
            }
            else{
                returnStr += "-"+str;
            }
            i++;
        }

        return returnStr;
    }

    /****************************************다음 랭킹 보상 업데이트 시간 ********************************************/
    public Date nextRankUpdateTimeAnalysor(String pRankUpdateTime, long nextTime) {

        // Parses pRankUpdateTime with formats[3] under Locale.CHINA, adds nextTime seconds and
        // returns that instant; if parsing fails it returns the current time and stores nothing.
        // On success marginSec equals nextTime, so rankCalUpdateMarginDate stores nextTime in
        // day-hour-minute-second form, e.g. 604800 gives 7일0시간0분0초.
        Date nextUpdate = new Date();

        System.out.println("랭킹 업데이트 시간 : " + pRankUpdateTime);
        SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.CHINA);
        try {

            Date UpdateDate = sdf.parse(pRankUpdateTime);
            long longUpdateTime = UpdateDate.getTime() / 1000;
            long longAddNextTime = nextTime;
            long longNextTime = longUpdateTime + longAddNextTime;
            nextUpdate = new Date(longNextTime * 1000);

            long marginSec = longNextTime - longUpdateTime;

            System.out.println("다음 랭킹 업데이트까지 남은 시간 : " + totalSec(marginSec));

            mDownloadSharedEditor.putString("rankCalUpdateMarginDate", totalSec(marginSec));
            mDownloadSharedEditor.commit();


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return nextUpdate;
    }

    /**
     * Splits a number of seconds into days, hours, minutes and seconds with Korean unit suffixes;
     * e.g. 90061 gives 1일1시간1분1초. A negative input yields negative parts, e.g. -3600 gives
     * 0일-1시간0분0초.
     */
    public String totalSec(long pSec) {
        long totalSec = pSec;

        final long DAY = 3600 * 24;

        long d = totalSec / DAY;
        long h = (totalSec - (d * 60 * 60 * 24)) / 3600;
        long m = (totalSec - (d * 60 * 60 * 24) - (3600 * h)) / 60;
        long s = totalSec % 60;

        return d + "일" + h + "시간" + m + "분" + s + "초";
    }


    /**
     * Maps densityDpi to the start of its bucket: 120-159 gives 120, 160-239 gives 160, 240-319
     * gives 240, 320-479 gives 320, 480-639 gives 480, 640 and up gives 640, and below 120 gives
     * 0. GetDataTask calls it only above 240 dpi, so it always sends 240 or more.
     */
    private int settingDPISet(int dpi) {//해상도를 구분하여 그값에서 비율이 나눠어지는 가까운값 120,160,240,320,480,640
        int result = 160;

        if (120 <= dpi && 160 > dpi) {
            result = 120;
        } else if (160 <= dpi && 240 > dpi) {
            result = 160;
        } else if (240 <= dpi && 320 > dpi) {
            result = 240;
        } else if (320 <= dpi && 480 > dpi) {
            result = 320;
        } else if (480 <= dpi && 640 > dpi) {
            result = 480;
        } else if (640 <= dpi) {
            result = 640;
        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Reads procResult, procDest, procCount and the checkImageVersion array, and returns
     * "result_dest_count". Returns null for empty input or an empty array. Each entry's name, path
     * and version becomes an ImageEntity, added to pArray only when its version is greater than
     * the stored <name>_version (default 0): stored 2 and server 3 adds it, 3 and 3 skips it. On a
     * JSONException it returns whatever strData holds: "" if the header failed, otherwise the full
     * header.
     */
    public String downloadImageJsonParse(String pResult, ArrayList<ImageEntity> pArray) {

        String strData = "";
        if (pResult == null || pResult.equals(""))
            return null;

        try {// 예외가 일어날만한 내용을 감싸준다.
            JSONObject jObj = new JSONObject(pResult);
            String result = jObj.get("procResult").toString();
            String dest = jObj.get("procDest").toString();
            String count = jObj.get("procCount").toString();

            String array = jObj.get("checkImageVersion").toString();
            strData = result + "_" + dest + "_" + count;
            int arrayCount = 0;
            JSONArray jAr = new JSONArray(array);
            arrayCount = jAr.length();
            if (arrayCount <= 0)
                return null;//받을 데이터수가 1개 이상이 아니면 오류이다.로 리턴시킴//

            for (int i = 0; i < jAr.length(); i++) {
                JSONObject student = jAr.getJSONObject(i);
                ImageEntity mInfoClass = new ImageEntity();

                mInfoClass.mIamgeName = student.get("name").toString();
                mInfoClass.mImageFilePath = student.get("path").toString();
                mInfoClass.mIamgeVersion = student.get("version").toString();

                int oldVersion = mDownloadSharedPref.getInt(mInfoClass.mIamgeName + "_version", 0);
                int newVersion = Integer.parseInt(mInfoClass.mIamgeVersion);
                if (oldVersion < newVersion) {
                    pArray.add(mInfoClass);
                }

            }
        } catch (JSONException e) {
            Log.d("tag", "Parse Error");
        }
        System.out.println(strData);

        return strData;
    }

    /**
     * Reads procResult, procDest and the procPMPInfo array, returns "result_dest", and adds to
     * pArray each popup that should be shown. A popup whose procVersion is above notiversion_<idx>
     * is flagged isShowNoti_<idx>. A flagged popup has its version stored and is added. An
     * unflagged one is flagged again and added only when timeOverShowPopup finds more than a day
     * since show_date_<idx>. Returns null for empty input or an empty array.
     */
    public String downloadNotiJsonParse(String pResult, ArrayList<PopShow> pArray) {

        String strData = "";
        if (pResult == null || pResult.equals(""))
            return null;

        try {// 예외가 일어날만한 내용을 감싸준다.
            JSONObject jObj = new JSONObject(pResult);
            String result = jObj.get("procResult").toString();
            String dest = jObj.get("procDest").toString();
            String array = jObj.get("procPMPInfo").toString();
            strData = result + "_" + dest;
            int arrayCount = 0;
            JSONArray jAr = new JSONArray(array);
            arrayCount = jAr.length();
            if (arrayCount <= 0)
                return null;//받을 데이터수가 1개 이상이 아니면 오류이다.로 리턴시킴//

            for (int i = 0; i < jAr.length(); i++) {
                JSONObject student = jAr.getJSONObject(i);
                // A null or empty procURL or procURL_link becomes ""; procIdx, procVersion and
                // procPushType must be integer strings, or NumberFormatException leaves the
                // method.
                PopShow mInfoClass = new PopShow();
                //이미지 경로를 제대로 가져왔는지 확인.
                mInfoClass.mFilePath = (student.isNull("procURL") || student.get("procURL").toString().equals("")) ? "" : student.get("procURL").toString();


                //링크 경로를 제대로 가져왔는지 확인.
                mInfoClass.mLinkPath = (student.isNull("procURL_link") || student.get("procURL_link").toString().equals("")) ? "" : student.get("procURL_link").toString();
                mInfoClass.mIndex = Integer.parseInt(student.get("procIdx").toString());
                mInfoClass.mVersion = Integer.parseInt(student.get("procVersion").toString());
                mInfoClass.mPushType = Integer.parseInt(student.get("procPushType").toString());

                int newVersion = mInfoClass.mVersion;
                int oldVersion = sharedPref_noti.getInt("notiversion_" + mInfoClass.mIndex, 0);

                if (newVersion > oldVersion) {
                    sharedEditor_noti.putBoolean("isShowNoti_" + mInfoClass.mIndex, true);
                    sharedEditor_noti.commit();
                }

                boolean isShowNotiPop = sharedPref_noti.getBoolean("isShowNoti_" + mInfoClass.mIndex, false);
                mInfoClass.mIsShow = isShowNotiPop;
                // 새로운 버전이면서 보여줄 광고 팝업이면 목록에 추가한다.
                if (isShowNotiPop) {

                    sharedEditor_noti.putInt("notiversion_" + mInfoClass.mIndex, mInfoClass.mVersion);
                    pArray.add(mInfoClass);
                } else {
                    // 마지막으로 보여준 시간에서 하루가 지났으면 다시 보여준다.
                    Date now = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
                    String currentTime = sdf.format(now).trim();
                    String showdate = sharedPref_noti.getString("show_date_" + mInfoClass.mIndex, "");

                    // Defaulting to the current time gives a gap of zero, so a popup with no
                    // stored show date is not re-shown by the one-day rule.
                    showdate = showdate.equals("") ? currentTime : showdate;

                    if (timeOverShowPopup(showdate, currentTime)) {
                        sharedEditor_noti.putBoolean("isShowNoti_" + mInfoClass.mIndex, true);
                        sharedEditor_noti.commit();
                        mInfoClass.mIsShow = sharedPref_noti.getBoolean("isShowNoti_" + mInfoClass.mIndex, false);
                        pArray.add(mInfoClass);

                    }

                }

                // Commits the notiversion_ write made above for flagged popups; the other branches
                // commit their own writes.
                sharedEditor_noti.commit();


            }


        } catch (JSONException e) {
            Log.d("tag", "Parse Error");
        }
        System.out.println(strData);

        return strData;
    }

    /**
     * Rebuilds local games from the server's list. Each outer element is a JSON array string whose
     * first three objects are the player-list row, the game-data row and the send-mail message
     * row; later objects are ignored, and missing ones stay empty, so all their fields take
     * defaults. Rows with a nonzero game_remove_flag are skipped. For the rest, each table row is
     * inserted when its id is absent, or updated only if the stored player-list row matches on
     * game_type, agame_index, by_name and start_mail_time; then the SGF and message files are
     * written. An empty outer or inner array stops the whole parse.
     */
    public void downloadGameDataParse(String jsonStr) {

        DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);
        boolean notSame = false;
        mDBOpenHelper.open();
        try {// 예외가 일어날만한 내용을 감싸준다.

            JSONArray jAr = new JSONArray(jsonStr);
            if (jAr.length() <= 0) {
                mDBOpenHelper.close();
                return;//받을 데이터수가 1개 이상이 아니면 오류이다.로 리턴시킴// 데이터가 0개면 오류,
            }


            int deleteFlag;
            //gameList를 파싱해준다.
            for (int i = 0; i < jAr.length(); i++) {
                notSame = false;
                String subJArray = jAr.getString(i);
                JSONArray jAr2 = new JSONArray(subJArray);
                if (jAr2.length() <= 0) {
                    mDBOpenHelper.close();
                    return;//받을 데이터수가 1개 이상이 아니면 오류이다.로 리턴시킴// 데이터가 0개면 오류,
                }

                JSONObject playgamelist = new JSONObject();
                JSONObject playgamelistdata = new JSONObject();
                JSONObject playgamesendmsg = new JSONObject();


                for (int j = 0; j < jAr2.length(); j++) {
                    if (j == 0) {
                        playgamelist = jAr2.getJSONObject(j);
                    } else if (j == 1) {
                        playgamelistdata = jAr2.getJSONObject(j);
                    } else if (j == 2) {
                        playgamesendmsg = jAr2.getJSONObject(j);
                    }
                }


                // Every field follows the same pattern: a missing, null or empty value becomes 0
                // or "", anything else is taken as text or parsed as an int. A non-numeric string
                // in an int field throws NumberFormatException out of the method.
                int id = (playgamelist.isNull("_id") || playgamelist.get("_id").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("_id").toString());
                String deviceId = (playgamelist.isNull("device_id") || playgamelist.get("device_id").toString().equals("")) ? "" : playgamelist.get("device_id").toString();
                String game_type = (playgamelist.isNull("game_type") || playgamelist.get("game_type").toString().equals("")) ? "" : playgamelist.get("game_type").toString();
                String agame_index = (playgamelist.isNull("agame_index") || playgamelist.get("agame_index").toString().equals("")) ? "" : playgamelist.get("agame_index").toString();

                String by_name = (playgamelist.isNull("by_name") || playgamelist.get("by_name").toString().equals("")) ? "" : playgamelist.get("by_name").toString();
                String level = (playgamelist.isNull("level") || playgamelist.get("level").toString().equals("")) ? "" : playgamelist.get("level").toString();
                String prof = (playgamelist.isNull("prof") || playgamelist.get("prof").toString().equals("")) ? "" : playgamelist.get("prof").toString();
                String country = (playgamelist.isNull("country") || playgamelist.get("country").toString().equals("")) ? "" : playgamelist.get("country").toString();

                int request_game_status = (playgamelist.isNull("request_game_status") || playgamelist.get("request_game_status").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("request_game_status").toString());
                String start_mail_time = (playgamelist.isNull("start_mail_time") || playgamelist.get("start_mail_time").toString().equals("")) ? "" : playgamelist.get("start_mail_time").toString();
                String receive_time = (playgamelist.isNull("receive_time") || playgamelist.get("receive_time").toString().equals("")) ? "" : playgamelist.get("receive_time").toString();
                String send_time = (playgamelist.isNull("send_time") || playgamelist.get("send_time").toString().equals("")) ? "" : playgamelist.get("send_time").toString();
                String remain_time = (playgamelist.isNull("remain_time") || playgamelist.get("remain_time").toString().equals("")) ? "" : playgamelist.get("remain_time").toString();



                int game_status = (playgamelist.isNull("game_status") || playgamelist.get("game_status").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("game_status").toString());
                int move_count = (playgamelist.isNull("move_count") || playgamelist.get("move_count").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("move_count").toString());
                int status = (playgamelist.isNull("status") || playgamelist.get("status").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("status").toString());
                int favoite_check = (playgamelist.isNull("favoite_check") || playgamelist.get("favoite_check").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("favoite_check").toString());
                int match_type = (playgamelist.isNull("match_type") || playgamelist.get("match_type").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("match_type").toString());

                String my_play_move_color = (playgamelist.isNull("my_play_move_color") || playgamelist.get("my_play_move_color").toString().equals("")) ? "" : playgamelist.get("my_play_move_color").toString();
                String stone_color = (playgamelist.isNull("stone_color") || playgamelist.get("stone_color").toString().equals("")) ? "" : playgamelist.get("stone_color").toString();
                String move_stone = (playgamelist.isNull("move_stone") || playgamelist.get("move_stone").toString().equals("")) ? "" : playgamelist.get("move_stone").toString();
                String player_email = (playgamelist.isNull("player_email") || playgamelist.get("player_email").toString().equals("")) ? "" : playgamelist.get("player_email").toString();
                String email_msg_type = (playgamelist.isNull("email_msg_type") || playgamelist.get("email_msg_type").toString().equals("")) ? "" : playgamelist.get("email_msg_type").toString();
                int is_send_msg = (playgamelist.isNull("is_send_msg") || playgamelist.get("is_send_msg").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("is_send_msg").toString());
                String move_history = (playgamelist.isNull("move_history") || playgamelist.get("move_history").toString().equals("")) ? "" : playgamelist.get("move_history").toString();
                String endgame_move_history = (playgamelist.isNull("endgame_move_history") || playgamelist.get("endgame_move_history").toString().equals("")) ? "" : playgamelist.get("endgame_move_history").toString();

                int start_pass_key = (playgamelist.isNull("start_pass_key") || playgamelist.get("start_pass_key").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("start_pass_key").toString());
                int is_geiga = (playgamelist.isNull("is_geiga") || playgamelist.get("is_geiga").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("is_geiga").toString());
                int geiga_mode = (playgamelist.isNull("geiga_mode") || playgamelist.get("geiga_mode").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("geiga_mode").toString());
                int geiga_type = (playgamelist.isNull("geiga_type") || playgamelist.get("geiga_type").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("geiga_type").toString());

                String dead_stone_list = (playgamelist.isNull("dead_stone_list") || playgamelist.get("dead_stone_list").toString().equals("")) ? "" : playgamelist.get("dead_stone_list").toString();
                String comment = (playgamelist.isNull("comment") || playgamelist.get("comment").toString().equals("")) ? "" : playgamelist.get("comment").toString();

                int is_new_open_game = (playgamelist.isNull("is_new_open_game") || playgamelist.get("is_new_open_game").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("is_new_open_game").toString());
                int invalid_end_game = (playgamelist.isNull("invalid_end_game") || playgamelist.get("invalid_end_game").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("invalid_end_game").toString());
                int game_win = (playgamelist.isNull("game_win") || playgamelist.get("game_win").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("game_win").toString());

                String end_game_time = (playgamelist.isNull("end_game_time") || playgamelist.get("end_game_time").toString().equals("")) ? "" : playgamelist.get("end_game_time").toString();
                String end_game_info = (playgamelist.isNull("end_game_info") || playgamelist.get("end_game_info").toString().equals("")) ? "" : playgamelist.get("end_game_info").toString();
                int is_end_game_server_totalgame_count_update = (playgamelist.isNull("is_end_game_server_totalgame_count_update") || playgamelist.get("is_end_game_server_totalgame_count_update").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("is_end_game_server_totalgame_count_update").toString());
                int is_end_game_server_wingame_count_update = (playgamelist.isNull("is_end_game_server_wingame_count_update") || playgamelist.get("is_end_game_server_wingame_count_update").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("is_end_game_server_wingame_count_update").toString());
                int version_update = (playgamelist.isNull("version_update") || playgamelist.get("version_update").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("version_update").toString());
                int is_on_push = (playgamelist.isNull("is_on_push") || playgamelist.get("is_on_push").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("is_on_push").toString());
                String game_sgf_binary = (playgamelist.isNull("game_sgf_binary") || playgamelist.get("game_sgf_binary").toString().equals("")) ? "" : playgamelist.get("game_sgf_binary").toString();
                String game_msg_binary = (playgamelist.isNull("game_msg_binary") || playgamelist.get("game_msg_binary").toString().equals("")) ? "" : playgamelist.get("game_msg_binary").toString();

                //삭제 플래그가 0일 때만 저장한다.
                int game_remove_flag = (playgamelist.isNull("game_remove_flag") || playgamelist.get("game_remove_flag").toString().equals("")) ? 0 : Integer.parseInt(playgamelist.get("game_remove_flag").toString());
                // deleteFlag carries the removal decision to the game-data, message and file steps
                // further down, which test it instead of the raw flag.
                if (game_remove_flag == 0) {
                    deleteFlag = 0;
                    // Games from an iphone or ipad account use B and W for colours; these are
                    // widened to Black and White before they are stored.
                    if (mPhoneType.equals("iphone") || mPhoneType.equals("ipad")) {
                        if (my_play_move_color.equals("B"))
                            my_play_move_color = "Black";
                        else if (my_play_move_color.equals("W"))
                            my_play_move_color = "White";

                        if (stone_color.equals("B"))
                            stone_color = "Black";
                        else if (stone_color.equals("W"))
                            stone_color = "White";

                    }


                    Cursor playlist = mDBOpenHelper.getColumnPlayerList(id);
                    // A new id inserts the row under the server's id and sets
                    // isReLoginDownloadFile, as a matching update does below.
                    if (playlist.getCount() == -1 || playlist.getCount() == 0) {//이전에 데이터가 없으면 새로 추가함.
                        mDBOpenHelper.insertColumnPlayerListSetId((int) id, deviceId, game_type, agame_index, by_name, level, prof, country, request_game_status, start_mail_time, receive_time, send_time, remain_time, game_status, move_count, status, favoite_check, match_type, my_play_move_color, stone_color, move_stone, player_email, email_msg_type, is_send_msg, move_history, endgame_move_history, start_pass_key, is_geiga, geiga_mode, geiga_type, dead_stone_list, comment, is_new_open_game, invalid_end_game, game_win, end_game_time, end_game_info, is_end_game_server_totalgame_count_update, is_end_game_server_wingame_count_update, is_on_push, version_update);
                        BririVo.isReLoginDownloadFile = true;
                    } else {//이전에 데이터가 있다.
                        String gametype = playlist.getString(playlist.getColumnIndex("game_type"));
                        String agameindex = playlist.getString(playlist.getColumnIndex("agame_index"));
                        String byname = playlist.getString(playlist.getColumnIndex("by_name"));
                        String startMailTime = playlist.getString(playlist.getColumnIndex("start_mail_time"));

                        // 저장된 대국과 같은 대국일 때만 갱신한다.
                        if (gametype.trim().equals(game_type.trim()) && agameindex.trim().equals(agame_index.trim()) && byname.trim().equals(by_name.trim()) && startMailTime.trim().equals(start_mail_time.trim())) {
                            mDBOpenHelper.updateAllColumnPlayerList((int) id, deviceId, game_type, agame_index, by_name, level, prof, country, request_game_status, start_mail_time, receive_time, send_time, remain_time, game_status, move_count, status, favoite_check, match_type, my_play_move_color, stone_color, move_stone, player_email, email_msg_type, is_send_msg, move_history, endgame_move_history, start_pass_key, is_geiga, geiga_mode, geiga_type, dead_stone_list, comment, is_new_open_game, invalid_end_game, game_win, end_game_time, end_game_info, is_end_game_server_totalgame_count_update, is_end_game_server_wingame_count_update, is_on_push, version_update);

                            // The cursor is reopened after the update only to print the stored
                            // values.
                            playlist.close();
                            playlist = mDBOpenHelper.getColumnPlayerList(id);
                            System.out.println("id : " + playlist.getInt(playlist.getColumnIndex("_id")) + " ,  status : " + playlist.getInt(playlist.getColumnIndex("status")) + " ,  game_status : " + playlist.getInt(playlist.getColumnIndex("game_status")) + " ,  is_geiga : " + playlist.getInt(playlist.getColumnIndex("is_geiga")) + " ,  geiga_mode : " + playlist.getInt(playlist.getColumnIndex("geiga_mode")) + " ,  geiga_type : " + playlist.getString(playlist.getColumnIndex("geiga_type")) + " ,  agame_index : " + playlist.getString(playlist.getColumnIndex("agame_index")) + " ,  player_email : " + playlist.getString(playlist.getColumnIndex("player_email")) + " ,  start_mail_time : " + playlist.getString(playlist.getColumnIndex("start_mail_time")) + " ,  send_mail_time : " + playlist.getString(playlist.getColumnIndex("send_time")) + "\n");


                            BririVo.isReLoginDownloadFile = true;
                        } else {
                            // notSame makes the game-data and message steps skip their updates for
                            // this game; inserts there still happen when those tables lack the id.
                            notSame = true;
                            System.out.println("대국정보가 다릅니다.");
                        }
                    }
                    playlist.close();
                } else
                    deleteFlag = 1;

                // Game-data fields come from the second object; when the inner array has only one
                // object, they all default to 0 or "".
                int BoardSizeKey = (playgamelistdata.isNull("BoardSizeKey") || playgamelistdata.get("BoardSizeKey").toString().equals("")) ? 0 : Integer.parseInt(playgamelistdata.get("BoardSizeKey").toString());
                int HandicapKey = (playgamelistdata.isNull("HandicapKey") || playgamelistdata.get("HandicapKey").toString().equals("")) ? 0 : Integer.parseInt(playgamelistdata.get("HandicapKey").toString());
                String KomiKey = (playgamelistdata.isNull("KomiKey") || playgamelistdata.get("KomiKey").toString().equals("")) ? "" : playgamelistdata.get("KomiKey").toString();
                int ChineseRulesKey = (playgamelistdata.isNull("ChineseRulesKey") || playgamelistdata.get("ChineseRulesKey").toString().equals("")) ? 0 : Integer.parseInt(playgamelistdata.get("ChineseRulesKey").toString());
                int LevelKey = (playgamelistdata.isNull("LevelKey") || playgamelistdata.get("LevelKey").toString().equals("")) ? 0 : Integer.parseInt(playgamelistdata.get("LevelKey").toString());

                int PlayerBlackHumanKey = (playgamelistdata.isNull("PlayerBlackHumanKey") || playgamelistdata.get("PlayerBlackHumanKey").toString().equals("")) ? 0 : Integer.parseInt(playgamelistdata.get("PlayerBlackHumanKey").toString());
                int PlayerWhiteHumanKey = (playgamelistdata.isNull("PlayerWhiteHumanKey") || playgamelistdata.get("PlayerWhiteHumanKey").toString().equals("")) ? 0 : Integer.parseInt(playgamelistdata.get("PlayerWhiteHumanKey").toString());
                int PlayerBlackMovesAutoSaveKey = (playgamelistdata.isNull("PlayerBlackMovesAutoSaveKey") || playgamelistdata.get("PlayerBlackMovesAutoSaveKey").toString().equals("")) ? 0 : Integer.parseInt(playgamelistdata.get("PlayerBlackMovesAutoSaveKey").toString());
                int BlackCapturesAutoSaveKey = (playgamelistdata.isNull("BlackCapturesAutoSaveKey") || playgamelistdata.get("BlackCapturesAutoSaveKey").toString().equals("")) ? 0 : Integer.parseInt(playgamelistdata.get("BlackCapturesAutoSaveKey").toString());
                int WhiteCapturesAutoSaveKey = (playgamelistdata.isNull("WhiteCapturesAutoSaveKey") || playgamelistdata.get("WhiteCapturesAutoSaveKey").toString().equals("")) ? 0 : Integer.parseInt(playgamelistdata.get("WhiteCapturesAutoSaveKey").toString());
                String LastMoveAutoSaveKey = (playgamelistdata.isNull("LastMoveAutoSaveKey") || playgamelistdata.get("LastMoveAutoSaveKey").toString().equals("")) ? "" : playgamelistdata.get("LastMoveAutoSaveKey").toString();

                int PlayerBlackHumanAutoSaveKey = (playgamelistdata.isNull("PlayerBlackHumanAutoSaveKey") || playgamelistdata.get("PlayerBlackHumanAutoSaveKey").toString().equals("")) ? 0 : Integer.parseInt(playgamelistdata.get("PlayerBlackHumanAutoSaveKey").toString());
                int PlayerWhiteHumanAutoSaveKey = (playgamelistdata.isNull("PlayerWhiteHumanAutoSaveKey") || playgamelistdata.get("PlayerWhiteHumanAutoSaveKey").toString().equals("")) ? 0 : Integer.parseInt(playgamelistdata.get("PlayerWhiteHumanAutoSaveKey").toString());
                String KomiAutoSaveKey = (playgamelistdata.isNull("KomiAutoSaveKey") || playgamelistdata.get("KomiAutoSaveKey").toString().equals("")) ? "" : playgamelistdata.get("KomiAutoSaveKey").toString();

                int ChineseRulesAutoSaveKey = (playgamelistdata.isNull("ChineseRulesAutoSaveKey") || playgamelistdata.get("ChineseRulesAutoSaveKey").toString().equals("")) ? 0 : Integer.parseInt(playgamelistdata.get("ChineseRulesAutoSaveKey").toString());


                int LevelAutoSaveKey = (playgamelistdata.isNull("LevelAutoSaveKey") || playgamelistdata.get("LevelAutoSaveKey").toString().equals("")) ? 0 : Integer.parseInt(playgamelistdata.get("LevelAutoSaveKey").toString());
                String SgfCommentAutoSaveKey = (playgamelistdata.isNull("SgfCommentAutoSaveKey") || playgamelistdata.get("SgfCommentAutoSaveKey").toString().equals("")) ? "" : playgamelistdata.get("SgfCommentAutoSaveKey").toString();
                String SgfFileNameAutoSaveKey = (playgamelistdata.isNull("SgfFileNameAutoSaveKey") || playgamelistdata.get("SgfFileNameAutoSaveKey").toString().equals("")) ? "" : playgamelistdata.get("SgfFileNameAutoSaveKey").toString();


                if (deleteFlag == 0) {
                    Cursor playlistdata = mDBOpenHelper.getColumnPlayerListGameData(id);
                    if (playlistdata.getCount() == -1 || playlistdata.getCount() == 0) {//이전에 데이터가 없으면 새로 추가함.
                        mDBOpenHelper.insertColumnPlayerListGameDataSetId(id, BoardSizeKey, HandicapKey, KomiKey, ChineseRulesKey, LevelKey, PlayerBlackHumanKey, PlayerWhiteHumanKey, PlayerBlackMovesAutoSaveKey, BlackCapturesAutoSaveKey, WhiteCapturesAutoSaveKey, LastMoveAutoSaveKey, PlayerBlackHumanAutoSaveKey, PlayerWhiteHumanAutoSaveKey, KomiAutoSaveKey, ChineseRulesAutoSaveKey, LevelAutoSaveKey, SgfCommentAutoSaveKey, SgfFileNameAutoSaveKey);

                    } else {//이전에 데이터가 있다.
                        if (!notSame) {
                            mDBOpenHelper.updateAllColumnPlayerListGameData(id, BoardSizeKey, HandicapKey, KomiKey, ChineseRulesKey, LevelKey, PlayerBlackHumanKey, PlayerWhiteHumanKey, PlayerBlackMovesAutoSaveKey, BlackCapturesAutoSaveKey, WhiteCapturesAutoSaveKey, LastMoveAutoSaveKey, PlayerBlackHumanAutoSaveKey, PlayerWhiteHumanAutoSaveKey, KomiAutoSaveKey, ChineseRulesAutoSaveKey, LevelAutoSaveKey, SgfCommentAutoSaveKey, SgfFileNameAutoSaveKey);

                        } else {
                            System.out.println("대국정보가 다릅니다.");
                        }
                    }
                    playlistdata.close();
                }

                // Message fields come from the third object, with the same defaults when it is
                // absent.
                String send_mail_msg_agame_index = (playgamesendmsg.isNull("send_mail_msg_agame_index") || playgamesendmsg.get("send_mail_msg_agame_index").toString().equals("")) ? "" : playgamesendmsg.get("send_mail_msg_agame_index").toString();

                String send_mail_msg_subject = (playgamesendmsg.isNull("send_mail_msg_subject") || playgamesendmsg.get("send_mail_msg_subject").toString().equals("")) ? "" : playgamesendmsg.get("send_mail_msg_subject").toString();
                String send_mail_msg_body = (playgamesendmsg.isNull("send_mail_msg_body") || playgamesendmsg.get("send_mail_msg_body").toString().equals("")) ? "" : playgamesendmsg.get("send_mail_msg_body").toString();
                String send_mail_msg_move = (playgamesendmsg.isNull("send_mail_msg_move") || playgamesendmsg.get("send_mail_msg_move").toString().equals("")) ? "" : playgamesendmsg.get("send_mail_msg_move").toString();
                String send_mail_msg_vertex = (playgamesendmsg.isNull("send_mail_msg_vertex") || playgamesendmsg.get("send_mail_msg_vertex").toString().equals("")) ? "" : playgamesendmsg.get("send_mail_msg_vertex").toString();
                String send_mail_msg_req_geiga_type = (playgamesendmsg.isNull("send_mail_msg_req_geiga_type") || playgamesendmsg.get("send_mail_msg_req_geiga_type").toString().equals("")) ? "" : playgamesendmsg.get("send_mail_msg_req_geiga_type").toString();
                int send_mail_msg_move_count = (playgamesendmsg.isNull("send_mail_msg_move_count") || playgamesendmsg.get("send_mail_msg_move_count").toString().equals("")) ? 0 : Integer.parseInt(playgamesendmsg.get("send_mail_msg_move_count").toString());
                String send_mail_msg_captures_move_list = (playgamesendmsg.isNull("send_mail_msg_captures_move_list") || playgamesendmsg.get("send_mail_msg_captures_move_list").toString().equals("")) ? "" : playgamesendmsg.get("send_mail_msg_captures_move_list").toString();
                int send_mail_msg_board_size = (playgamesendmsg.isNull("send_mail_msg_board_size") || playgamesendmsg.get("send_mail_msg_board_size").toString().equals("")) ? 0 : Integer.parseInt(playgamesendmsg.get("send_mail_msg_board_size").toString());
                int send_mail_msg_handicap = (playgamesendmsg.isNull("send_mail_msg_handicap") || playgamesendmsg.get("send_mail_msg_handicap").toString().equals("")) ? 0 : Integer.parseInt(playgamesendmsg.get("send_mail_msg_handicap").toString());

                String send_verification_mail_msg_subject = (playgamesendmsg.isNull("send_verification_mail_msg_subject") || playgamesendmsg.get("send_verification_mail_msg_subject").toString().equals("")) ? "" : playgamesendmsg.get("send_verification_mail_msg_subject").toString();
                String send_verification_mail_msg_body = (playgamesendmsg.isNull("send_verification_mail_msg_body") || playgamesendmsg.get("send_verification_mail_msg_body").toString().equals("")) ? "" : playgamesendmsg.get("send_verification_mail_msg_body").toString();
                int send_is_verification = (playgamesendmsg.isNull("send_is_verification") || playgamesendmsg.get("send_is_verification").toString().equals("")) ? 0 : Integer.parseInt(playgamesendmsg.get("send_is_verification").toString());

                if (deleteFlag == 0) {
                    Cursor playlistSendMsg = mDBOpenHelper.getColumnPlayerSendMailMSG(id);
                    if (playlistSendMsg.getCount() == -1 || playlistSendMsg.getCount() == 0) {//이전에 데이터가 없으면 새로 추가함.
                        mDBOpenHelper.insertColumnPlayerSendMailMSGSetId(id, send_mail_msg_agame_index, send_mail_msg_subject, send_mail_msg_body, send_mail_msg_move, send_mail_msg_vertex, send_mail_msg_req_geiga_type, send_mail_msg_move_count, send_mail_msg_captures_move_list, send_mail_msg_board_size, send_mail_msg_handicap, send_verification_mail_msg_subject, send_verification_mail_msg_body, send_is_verification);

                    } else {//이전에 데이터가 있다.
                        if (!notSame) {
                            mDBOpenHelper.updateAllColumnPlayerSendMailMSG(id,
                                    send_mail_msg_agame_index, send_mail_msg_subject,
                                    send_mail_msg_body, send_mail_msg_move,
                                    send_mail_msg_vertex, send_mail_msg_req_geiga_type,
                                    send_mail_msg_move_count, send_mail_msg_captures_move_list,
                                    send_mail_msg_board_size, send_mail_msg_handicap,
                                    send_verification_mail_msg_subject, send_verification_mail_msg_body,
                                    send_is_verification);
                        } else {
                            // notSame is also reset at the start of each pass through the loop.
                            notSame = false;
                            System.out.println("대국정보가 다릅니다.");
                        }
                    }
                    playlistSendMsg.close();
                }

                if (deleteFlag == 0) {
                    // 받아온 기보와 메시지를 파일로 저장한다.
                    File externalStorageDir = Environment.getExternalStorageDirectory();
                    String saveLoadGamesDirName = mContext.getResources().getString(R.string.app_name);
                    File fileDir = new File(externalStorageDir, saveLoadGamesDirName);
                    // Same naming as getTXTFileArray, so the upload later finds these files. The
                    // SGF name leaves out the autoSaveFileName suffix and gets sgfFileExtension
                    // through getSaveFilePath.
                    String filename = id + "_" + game_type + "_" + player_email + "_" + start_mail_time + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
                    File file_txt = new File(fileDir, formatFileName(filename) + "_msg.txt");
                    String sgf_filename = formatFileName(id + "_" + game_type + "_" + player_email + "_" + start_mail_time);
                    String sgffilename = getSaveFilePath(sgf_filename);
                    File file_sgf = new File(sgffilename);

                    Cursor mMyCursor = mDBOpenHelper.getColumnMyData((long) 1);
                    mMyCursor.getString(mMyCursor.getColumnIndex("my_byname"));

                    mMyCursor.close();

                    // An empty SGF payload writes no SGF file. An empty message payload still goes
                    // through createTXT; getSaveFilePath above has already recreated the app
                    // folder when storage allows, so createTXT writes an empty file rather than
                    // only the folder.
                    if(game_sgf_binary != null && !game_sgf_binary.equals("")){
                        convertBinaryToFileWrite(file_sgf,game_sgf_binary);
                    }
                    if(game_msg_binary != null && !game_msg_binary.equals("")){
                        convertBinaryToFileWrite(file_txt,game_msg_binary);
                    } else {
                        createTXT(file_txt);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mDBOpenHelper.close();
    }
    /**
     * Turns a space- or newline-separated move list into points. Tokens that passParse reports as
     * a pass ("null" or "ull") are kept whole; any other token loses its first character; results
     * are joined with single spaces. E.g. "BA1 WB2" gives "A1 B2", and null or "" gives "".
     */
    public String verteces2Points(String pVerteces)
    {
        String points = null;
        if(pVerteces == null || pVerteces.equals("") )
            points = "";
        else
        {
            StringTokenizer tokenizer = new StringTokenizer(pVerteces, " \n");
            while (tokenizer.hasMoreTokens())
            {
                String nextToken = tokenizer.nextToken();
                if (nextToken != null && (passParse(nextToken).equals("null") || passParse(nextToken).equals("ull"))) { // pass
                    if( points != null && !nextToken.equals(""))
                    {
                        points += " " + nextToken;
                    }
                    else
                        points = nextToken;

                } else {
                    nextToken = nextToken.substring(1);
                    if( points != null && !nextToken.equals(""))
                    {
                        points += " " + nextToken;
                    }
                    else
                        points = nextToken;
                }
            }

            System.out.println("title download moves : " + points);
        }

        return points;

    }
    /**
     * For a string containing "null", returns "null" when the part before the first underscore is
     * exactly "null", and null otherwise; strings without "null" come back unchanged. E.g.
     * "null_5" gives "null" and "B3" gives "B3".
     */
    public String passParse(String pStr)
    {
        String returnStr = null;

        if (pStr.contains("null")) {
            String[] split = pStr.split("_");
            if (split[0].equals("null")) {
                returnStr= "null";
            }
            pStr=returnStr;
        }

        return pStr;
    }

    // 파일 저장시 파일 경로
    private String getSaveFilePath(String pFilename) {
        // Joins the result of getSaveLoadGamesDir with the name and sgfFileExtension. That call
        // creates the app folder when possible; when it returns null, new File(null, name) leaves
        // just the bare name as a relative path.
        Resources resources = mResources;
        File saveLoadGamesDir = getSaveLoadGamesDir();

        System.out.println("save되는 파일의 이름 fileName: " + pFilename);
        System.out.println("save되는 파일의 이름 saveLoadGamesDir: " + saveLoadGamesDir);
        File sgfFile = new File(saveLoadGamesDir, pFilename + resources.getString(R.string.sgfFileExtension));
        String path = sgfFile.getAbsolutePath();

        return path;
    }

    /**
     * Writes the string as UTF-8 text, replacing any existing file; no decoding happens, so the
     * text is stored exactly as received. Errors, such as a missing parent folder, are printed and
     * ignored.
     */
    public void convertBinaryToFileWrite(File file, String binary)
    {
        try {
            //파일 이름 및 쓰기 작성.
            BufferedWriter output = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(file.getAbsolutePath()),"UTF-8"));
            output.write(binary);
            output.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /********************************광고 팝업 시간 지났는지 체크**********************************************/
    private boolean timeOverShowPopup(String pShowTime, String pCurrentTime) {

        // Returns true only when more than 86400 seconds separate the two times, both parsed with
        // mSimpleDateFormat. A gap of 90000 s leaves 86400 - 90000 = -3600, so true; a gap of
        // exactly one day leaves 0, so false. A parse failure returns false, so an unreadable show
        // date never re-shows a popup.
        try {
            System.out.println("Show Time : " + pShowTime + " , Current Time : " + pCurrentTime);
            Date sentDate = mSimpleDateFormat.parse(pShowTime);
            Date currentDate = mSimpleDateFormat.parse(pCurrentTime);
            long longSentTime = sentDate.getTime() / 1000;
            long longCurrentTime = currentDate.getTime() / 1000;
            long longTimeLimit = 60 * 60 * 24;

            long gapTime = longCurrentTime - longSentTime;
            long remainingTime = longTimeLimit - gapTime;

            System.out.println("광고 팝업 남은 시간  : " + totalSec(remainingTime));

            if (remainingTime < 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return false;


    }


}
