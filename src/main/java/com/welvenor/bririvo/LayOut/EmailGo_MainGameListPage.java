package com.welvenor.bririvo.LayOut;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.view.Gravity;
import android.app.Activity;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.WindowManager;
import android.telephony.TelephonyManager;
import android.net.Uri;
import android.webkit.WebSettings;
import android.os.AsyncTask;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.HiddenCore.HiddenCore_Alarm;
import com.welvenor.bririvo.HiddenCore.HiddenCore_StonesCharge;
import com.welvenor.bririvo.HiddenCore.SendService.HiddenCore_EmailMultiSendService;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_MainTabListAdapter;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.BadgeTabWidget;
import com.welvenor.bririvo.Util.InfoClass;
import com.welvenor.bririvo.Util.PopShow;
import com.welvenor.bririvo.Util.SegmentedGroup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.extras.SoundPullEventListener;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.SendBoard.AutoMatchingSendGamePlayingCore;
import com.welvenor.bririvo.Util.UserEntity;
import com.google.android.gms.analytics.HitBuilders;
import com.welvenor.bririvo.GameInfo.SendGameInfo;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.LayOut.CustomConst.FullWidthNoTitleCustomDialog;
import com.welvenor.bririvo.LayOut.CustomConst.YellowCustomDialog;
import com.welvenor.bririvo.RePlayGameBoard.RePlayGameMainActivity_Server;
import com.welvenor.bririvo.MainBoard.MainGamePlayingCore;
import com.welvenor.bririvo.Util.DeleteUserConnect;
import com.welvenor.bririvo.Util.BadgeTabManager;
import com.welvenor.bririvo.Util.JavaScriptInterface;
import com.welvenor.bririvo.SendBoard.AutoMatchingSendMainActivity;
import com.welvenor.bririvo.SendBoard.AutoMatchingSendMainActivityTablet;
import com.welvenor.bririvo.DataBase.DLog;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.Util.PlayerConst;
import com.welvenor.bririvo.LayOut.CustomConst.FullSizeNotificatonCustomDialog;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.HiddenCore.HiddenCore_EmailUpdate;
import com.welvenor.bririvo.UserInfo.EmailAccountInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Collections;
import java.text.ParseException;
import java.util.Locale;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.UnknownHostException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import javax.mail.AuthenticationFailedException;
import javax.mail.FolderClosedException;
import javax.mail.FolderNotFoundException;
import javax.mail.IllegalWriteException;
import javax.mail.MessageRemovedException;
import javax.mail.MessagingException;
import javax.mail.MethodNotSupportedException;
import javax.mail.NoSuchProviderException;
import javax.mail.ReadOnlyFolderException;
import javax.mail.StoreClosedException;

/**
 * The activity is its own listener for clicks, list item taps, pull-to-refresh and
 * last-item-visible events, and preference changes. It also serves as a Runnable. Each of these
 * callbacks can reach the same shared fields below.
 */
public class EmailGo_MainGameListPage extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, Runnable, SharedPreferences.OnSharedPreferenceChangeListener{
	
	// 탭호스트 변수
	private TabHost mTabHost;
	private BadgeTabWidget tabWidget;
	
	// 탭 상단
	private RelativeLayout mGenTabLayout;
	private RelativeLayout mGenGameMainTopLayout;
	private RelativeLayout mGenMainBottonLayout;
	//일반대국 클리닉 리스트들
	private RelativeLayout mGenGameListLayout;
	private RelativeLayout mGenUserWebListLayout;
	private RelativeLayout mGenFavoiteListLayput;
	/**
	 * After any tab click handled in onClick, exactly one of these three buttons is checked.
	 */
	private ToggleButton mGenMainGameListBtn;
	private ToggleButton mGenMainUserListBtn;
	private ToggleButton mGenMainFavoitBtn;
	private TextView mMyInfoTextView;
	private ImageButton mGenStonesBtn;
	
	// 코칭바둑,싱글 시작 버튼
	/////////////////////////////////////////////
	//일반대국리스트들과 클리닉대국리스트들 전송버튼상태... //* 착점메일 전송 중이면, 전송버튼 무시하기.
	/** 전체 시작하기가 가능한가를 확인하는 BTN*/
	public StartGameBtnInfo mIsSendMailEnable = new StartGameBtnInfo();
	/** 메일을 읽고 있는 가를 확인하는 BTN*/
	public StartGameBtnInfo mIsUpdateMailEnable = new StartGameBtnInfo();
	
	// 탭 하단.
	private RelativeLayout mGenListBGLayout;
	private LinearLayout mGenListMainLayout;
	private Button mGenTutorialBtn;
	private TextView mGenStonesTextview;
	
	private RelativeLayout mGenFavoiteSubLayout;
	
	/**전체 시작하기 및 혼자두기 on off 버튼 */
	private Button mGenGameStartBtn;
	private Button mReviewBtn;
	
	private RelativeLayout mAddItemLayout;
	private RelativeLayout mAddMainBottomLayout;
	
	/**
	 * List Element
	 */
	/**티어제의 list view*/
	private PullToRefreshListView mPullToRefreshListView_Gen;
	/**코칭 티어제의 list view*/
	private PullToRefreshListView mPullToRefreshListView_Coa;
	
	// 클랜 탭 상단
	private TextView mComunityTextView;
	private RelativeLayout mClanMainTopLayout;
	private RelativeLayout mClanMainBottomLayout;
	private RelativeLayout mClanLayout;
	private TextView mClanNameTextView;
	private LinearLayout mClanMainLayout;

	private Button mClanTutorialBtn;
	
	private TextView mStoreTextView;
	private Button mStoreBtn;
	private TextView mSettingTextView;
	private Button mSettingBtn;
	private Button mWebserviceBtn;
	private Button mCoaTutorialBtn;
	// 버튼그룹들. 내정보, 설정, 웹서비스, 리뷰, 상점
	private Button mInformationBtn;
	
	private TextView mBroadcastTextView;
	
	/**
	 * Supplies the label text for the placeholder row, so it must be set before any list is built.
	 */
	public Resources mResources;
	public Typeface mTypefase;
	
	private ProgressBar mSendProgressBar;
	private Toast mConnectExceptionMsgToast;
	// toast
	private Toast mUnknownHostExceptionMsgToast;
	private Toast mAuthenticationFailedExceptionMsgToast_Alert;
	private Toast mAuthenticationFailedExceptionMsgToast_AuthenticationFailed;
	
	private RelativeLayout mCoaGameMainTopLayout;
	private RelativeLayout mCoaMainBottonLayout;// 전체 하단 레이아웃.
	private RelativeLayout mCoaListBGLayout;
	private LinearLayout mCoaListMainLayout;
	private RelativeLayout mCoaStartViewLayout; // 게임 시작 버튼.
	private RelativeLayout mCoaFavoiteSubLayout;
	//지도대국 클리닉 리스트들
	private RelativeLayout mCoaGameListLayout;
	private RelativeLayout mCoaUserWebListLayout;
	private RelativeLayout mCoaFavoiteListLayout;
	private RelativeLayout mCoaTabLayout;
	
	private ToggleButton mCoaMainGameListBtn;
	private ToggleButton mCoaMainUserListBtn;
	private ToggleButton mCoaMainFavoitBtn;
	
	/**1:1대국의 코칭 전체 시작하기 버튼 */
	private Button mCoaGameStartBtn;
	private Button mAddTutorialBtn;
	
	private TextView mCoaStonesTextview;
	private ImageButton mCoaStonesBtn;
	private LinearLayout mAddMainSubSettingLayout;
	private LinearLayout mAddMainSubWebServiceLayout;
	private LinearLayout mAddMainSubReviewLayout;
	private LinearLayout mAddMainSubShopLayout;
	private LinearLayout mAddMainSubMyInfoLayout;
	private RelativeLayout mCoachingFullGameLayout;
	
	private ImageView mStartWifiIcon;
	private ImageView mCoaWifiIcon;
	
	
	LinearLayout mClanAMALayout;
	LinearLayout mClanPROLayout;	
	LinearLayout mClanSEMILayout;
	private Button mClanPROBtn;
	private Button mClanAMABtn;
	private Button mClanSEMIBtn;
	
	private ImageView mClanPROImg;
	private ImageView mClanAMAImg;
	private ImageView mClanSEMIImg;
	
	
	private LinearLayout mGenBottonLayout;
	private LinearLayout mCoaBottonLayout;
	
	private ProgressBar mCoaSendProgressBar;
	private TextView mCoaSendProgressTextView;
	/**코칭 티어제의 전체 시작하기를 눌렀을때 rel layout*/
	private RelativeLayout mCoaSendProgressLayout;
	private Thread mBackgroundThread;
	
	
	private RelativeLayout mFullGameLayout;
	private SegmentedGroup mFullToggleButton;
	private RadioButton mFullToggle_start;
	private RadioButton mFullToggle_full;
	
	public boolean isAllStartGame_Alarm_On_Off;
	
	private RelativeLayout mAllStartViewLayout;
	
	private SegmentedGroup mCoachingFullToggleButton;
	private RadioButton mCoachingFullToggle_start;
	private RadioButton mCoachingFullToggle_full;
	
	/*****************************/

	/******** 핸들러와 전송 시 나오는 Layout ************/
	public Handler mUpdateHandler;
	private HiddenCore_Alarm mAlram;
	
	boolean isNetworkConnect;
	
	/**
	 * While false, a stone shortfall shows dialog 4; while true, the shortfall is passed over and
	 * the games start.
	 */
	private boolean mIsStartGame_StoneFailed;
	
	private boolean mIsLeadReciveMsg = false;
	
	/**티어제의 전체 시작하기를 눌렀을때 rel layout*/
	private RelativeLayout mSendProgressLayout;
	private TextView mSendProgressTextView;
	
	HiddenCore_StonesCharge mHiddenCore_stonesCharge;
	
	private GetDataTask mGetDataTask;
	
// 검색부 버튼
	private RadioButton cal_ko; //달력 게임판제 표기
	private RadioButton cal_ch; //달력 중국산표기
	private SegmentedGroup caltypeSwitch;
	
	private RadioButton handi; //접바둑
	private RadioButton unhandi; //정바둑
	
	//새로 고침부
	SoundPullEventListener<ListView> soundListener;
	
	private Toast IllegalArgumentExceptionMsgToast;
	
	ArrayList<PlayerListInfoClass> mServerReplayGameDataInfoList;
	
	private int mCoaStartFull_list_item_status;
	private String mCoaStartFull_list_item_email;
	private String mCoaStartFull_list_item_nicname;
	/**
	 * Coaching counterpart of the two fields above.
	 */
	private int mCoaStartFull_list_item_position;
	private String mCoaStartFull_list_item_buttonText;
	
	/**
	 * Set to true just before the exit dialog ends the process.
	 */
	/**
	 * 백키에 의한 종료가 아니면 백그라운드 업데이트 시에 알림 서비스를 시작한다.
	 * */
	private boolean backKey_click_endGame = false;
	
	StateListDrawable states_GameStart_blue;
	/*************************************************/

	/******** 대국코스 리스트 Item State List **********/
	// 게임 시작 버튼[red, blue]
	StateListDrawable states_GameStart_red;
	public EmailGo_MainTabListAdapter mAdapter_Start;
	public EmailGo_MainTabListAdapter mAdapter_Coaching;
	/*
	 * 리스트 어댑터
	 */
	// 전체기전기
	///// ListView Adapters
	public EmailGo_MainTabListAdapter mAdapter_FullGame;
	// 전체코칭기전기
	public EmailGo_MainTabListAdapter mAdapter_CoachingFullGame;
	// 내기기기
	public EmailGo_MainTabListAdapter mAdapter_Favoite_gen;
	// 코칭기기
	public EmailGo_MainTabListAdapter mAdapter_Favoite_coa;
	
	public ArrayList<InfoClass> mPlayerInfoArray_Start;
	public String mRemainingTime;
	private PullToRefreshListView mPullToRefreshListView_FullGenGame;
	private PullToRefreshListView mPullToRefreshListView_FullCoaGame;

	// 데이터 ArrayList
	public ArrayList<InfoClass> mPlayerInfoArray_Coaching;
	/*
	 * 대국 종류 리스트
	 */
	/// Data
	public ArrayList<InfoClass> mPlayerInfoArray_FullGame;
	public ArrayList<InfoClass> mPlayerInfoArray_CoachingFullGame;
	// 내기기기
	public ArrayList<InfoClass> mPlayerInfoArray_Favoite_gen;
	// 코칭기기
	public ArrayList<InfoClass> mPlayerInfoArray_Favoite_coa;
	
	/**
	 * Must be non-null before list ids 1 or 3 are built. Entries are only ever added here, never
	 * removed.
	 */
	public ArrayList<InfoClass> mPlayGameBeforList;
	private ListView mCoaFavoiteListView;
	private ListView mGenFavoiteListView;
	
	int	mExceptionMsgCount;
	int	mNetworkExceptionCount;
	/**
	 * These static strings are resolved once, when the class is first loaded. BririVo.mContext
	 * must already be set by then. If it is null, class initialization fails and the activity
	 * class stays unusable for the rest of the process. Strings read here also do not follow a
	 * later locale change.
	 */
	private static final String mSaveLoadGamesDirName = BririVo.mContext.getResources().getString(R.string.app_name);
	/**
	 * Read from the application's static context when the class is first loaded, so
	 * BririVo.mContext must already be set by then or class initialisation fails.
	 */
	private static final String msgToastText = BririVo.mContext.getResources().getString(R.string.exception_message_cex_text);
	private static final String iaeToastText = BririVo.mContext.getResources().getString(R.string.exception_message_iae_text);
	private static final String afe_alertToastText = BririVo.mContext.getResources().getString(R.string.exception_message_afe_alert_text);
	private static final String afe_authenticationFailedToastText = BririVo.mContext.getResources().getString(R.string.exception_message_afe_AuthenticationFailed_text);
	
	/**
	 * Uses the same string resource as msgToastText, so the unknown-host and connect toasts show
	 * identical text.
	 */
	private static final String cexToastText = BririVo.mContext.getResources().getString(R.string.exception_message_cex_text);

	/***********************************/
	/**
	 * Must be set before doWhileCursorToArray runs. It is used to open the database and to read
	 * the app_name and autoSaveFileName strings.
	 */
	public Context mContext;
	/**
	 * These URLs are built when the activity object is constructed. They capture
	 * BririVo.mServrIP at that moment, so a later change to that value does not reach an
	 * existing instance. The user list URL ends in "?", so anything appended to it is read as the
	 * query string.
	 */
	private final String USER_LIST_WEB_URL = "http://"+BririVo.mServrIP+"/mobile/userList.gb?";
	private final String COA_LIST_WEB_URL = "http://"+BririVo.mServrIP+"/mobile/teacherList.gb";
	
	/**
	 * These URLs are built from BririVo.mServrIP when the activity is constructed, so a later
	 * change to that field does not reach this instance.
	 */
	/**
	 * These URLs are built from BririVo.mServrIP when the activity object is created. A later
	 * change to mServrIP is not seen by this instance. The part after # selects the tutorial
	 * slide.
	 */
	private final String SITE_MENUAL = "http://"+BririVo.mServrIP+"/menual_m.gb";
	
	/**
	 * Everything after "#" is a fragment. It is not sent in the HTTP request, so the server
	 * receives the same request for every tutorial page. Only script in the loaded page can act on
	 * the fragment.
	 */
	private final String TUTORIAL_TAB_FIRST = "http://"+BririVo.mServrIP+"/mobile/tutorial.gb#firstPage";
	
	/**
	 * These slides differ only in their fragment path, for example "#firstPage/clanSlide". Picking
	 * one slide is therefore up to the page itself, not the server.
	 */
	private final String TUTORIAL_GEN_REQUEST_SLIDE = "http://"+BririVo.mServrIP+"/mobile/tutorial.gb#firstPage/genRequestSlide";
	private final String TUTORIAL_COA_REQUEST_SLIDE = "http://"+BririVo.mServrIP+"/mobile/tutorial.gb#firstPage/coaRequestSlide";
	private final String TUTORIAL_CLAN_SLIDE = "http://"+BririVo.mServrIP+"/mobile/tutorial.gb#firstPage/clanSlide";
	private final String TUTORIAL_ADD_SLIDE = "http://"+BririVo.mServrIP+"/mobile/tutorial.gb#firstPage/addSlide";
	/**
	 * Request codes, dialog ids and handler message codes reuse the same numbers. For example,
	 * ENDGAME_DIALOG and START_LIST_UPDATE are both 1. A value means something only within its own
	 * group.
	 */
	private final int REQ_AUTOMATCH_CHOICE = 1;
	private final int REQ_COA_MASTER_MATCH_CHOICE = 2;
	private final int REQ_COA_SEMI_MATCH_CHOICE = 3;
	private final int REQ_COA_PRO_HIDDEN_MATCH_CHOICE = 4;
	private final int REQ_COA_PRO_MATCH_CHOICE = 5;
	
	/**
	 * These are compile-time constants, so their values are copied into every place that uses
	 * them.
	 */
	private static final int TUTORIAL_INFINITY = 0;
	private static final int TUTORIAL_REMOVE = 1;
	private final int DEFAULT_VERSION = 0;
	
	
	private final int ENDGAME_DIALOG = 1;
	private final int START_LIST_ITEM_DIALOG = 2;
	private final int REQUEST_LIST_ITEM_DIALOG = 3;
	private final int FREE_CHARGE_STONES_SYSTEM_DIALOG = 4;
	private final int NICNAME_INPUT_FAILED = 5;
	private final int WORLD_RANK_COMPENSATION_DIALOG = 7;
	private final int LEVEL_RANK_COMPENSATION_DIALOG = 8;
	private final int ERROR_COMPENSATION_DIALOG = 9;
	private final int NOTI_1_DIALOG = 10;
	public final int WEB_DIALOG = 11;
	public final int WEB_DIALOG_GEN = 12;
	public final int WEB_DIALOG_COA = 13;
	private final int GAMESETTING_DIALOG = 14;
	private final int FAVOITE_GEN_DIALOG = 15;
	private final int FAVOITE_COA_DIALOG = 16;
	public final int REPLAY_SERVER_DIALOG = 17;
	public final int FAVOITE_NOTI_DIALOG = 18;
	public final int BACKGROUND_NOTI_DIALOG = 19;
	
	private final int DEFAULT_DIALOG = 999;
	
	private final int START_LIST_UPDATE = 1;
	private final int START_SERVICE = 2;
	private final int FILED_ID = 3;
	private final int UNKNOWN_HOST_EXCEPTION = 4;
	private final int CONNECT_EXCEPTION = 5;
	
	private final int ILLEGAL_ARGUMENT_EXCEPTION = 6;
	private final int AUTHENTICATION_FAILED_EXCEPTION_ALERT = 7;
	private final int AUTHENTICATION_FAILED_EXCEPTION_AUTHENTICATIONFAILED = 8;
	
	public final int AUTO_GEN_GAME_REQ = 9;
	
	private final int NOTI_1 = 10;
	private final int NOTI_2 = 11;
	private final int NOTI_3 = 12;
	
	private final int BTN_IMG_CHANGE = 13;
	
	private final int CHARGE_TYPE_DEFAULT = 0;
	
	private final int FADE_ANIM_TIME = 3000;
	
	int mIntentInt_playType;
	
	NotificationManager mNotificationManager;
	
	/**
	 * Selected row, shared by the start list and the coaching list (dialog 2, cases 1 and 3).
	 */
	private int mList_item_position;
	/**
	 * Position and status of the selected full-game entry. Dialogs 2 and 3 read them, and status 6
	 * triggers the refusal view.
	 */
	private int mStartFull_list_item_position;
	private int mStartFull_list_item_status;
	private String mStartFull_list_item_email;
	private String mStartFull_list_item_nicname;
	private String mStartFull_list_item_buttonText;
	
	Intent mIntent;

	
	
	private final int TIME_OUT_GAME_BOX_TYPE = 1;
	private final int SPAM_MAIL_READ_BOX_TYPE = 2;
	private final int INBOX_FULL_MAIL_READ_BOX_TYPE = 3;
	private final int WEEK_CLAN_RANK_UPDATE_TYPE = 4;
	private final int TRAS_GAME_REMOVE_UPDATE_TYPE = 5;
	
	private final int TIME_OUT_GAME_READ_TYPE_DEFAULT = 0;
	private final int TIME_OUT_GAME_READ_TYPE_NEW_MAIL = 1;
	private final int TIME_OUT_GAME_READ_TYPE_FULL_MAIL = 2;
	
	public int NOTIFICATION_ID_SEND = 1;
	public int NOTIFICATION_ID_ALARM = 2;
	
	private final int GEN_LIST = 1;
	private final int GEN_FULL_LIST = 2;
	private final int COA_LIST = 3;
	private final int COA_FULL_LIST = 4;
	public final int GEN_FAVOIT_LIST = 5;
	public final int COA_FAVOIT_LIST = 6;
	
	/**
	 * Filled from the bundle passed to onCreateDialog and kept until the next non-null bundle.
	 */
	private int arg1 = 0;
	private int arg2 = 0;
	private String obj = null;
	private boolean argBol = false;
	
	Date current_now;
	
	private boolean btnImageChangeBool = false;
	
	// 새로 만들어진 계정
	//신규가입유저
	boolean isNewAcc;

	private int spamAlarmCount = 0;
	private int inboxAlarmCount = 0;
	private int timeLoseAlarmCount = 0;
	private int trashAlarmCount = 0;
	
	//////////////////////////////////////////////

	/******** 서버 웹 페이지 ***********/
	WebView mWeb;
	/**
	 * Confirmed by dialogs 11 to 13 before they close.
	 */
	// webView_Tutorial
	JsResult webJSResult;
	
	StateListDrawable addShopState;
	/****************************************/

	/********* 추가 버튼 State *******************************/
	StateListDrawable addMyinfoState;
	StateListDrawable addReviewState;
	StateListDrawable addWebServiceState;
	StateListDrawable addSettingState;
	// 상태판별 Statedraw
	//게임탭버튼
	StateListDrawable statusTab1BtnState;
	StateListDrawable statusTab2BtnState;
	StateListDrawable statusTab3BtnState;
	StateListDrawable statusTab4BtnState;
	StateListDrawable gameReqTabState;
	/******* 클랜 입장버튼 State List ********/
	// *-버튼
	//단계바둑 잠금버튼
	StateListDrawable clanEnterState1;
	StateListDrawable clanEnterState2;
	StateListDrawable clanEnterState3;
	/**********************************************/

	//main top page button state
	StateListDrawable gameInfoTabState;
	StateListDrawable gameFriendState;
	
	// *-상단 탭 Tab
	File file_tab1_non_btn;
	File file_tab1_pressed_btn;
	File file_tab1_selected_btn;
	File file_tab2_non_btn;
	File file_tab2_pressed_btn;
	File file_tab2_selected_btn;
	File file_tab3_non_btn;
	File file_tab3_pressed_btn;
	File file_tab3_selected_btn;
	File file_tab4_non_btn;
	File file_tab4_pressed_btn;
	File file_tab4_selected_btn;
	
	File file_after_bottom_tab1;
	File file_before_bottom_tab1;
	
	
	boolean mIsScreenOn;
	
	// 화면이 꺼지면 로그만 남긴다.
	private final static BroadcastReceiver screenoff = new BroadcastReceiver() {
	    public static final String Screenoff = "android.intent.action.SCREEN_OFF";
	 
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        // It only logs; nothing on screen or in the game state changes when the screen goes
	        // off.
	        if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
	        {
	            System.out.println("전원버튼이 눌렸습니다.");
	        }
	    }	
	};
	
	
	/**** 백그라운드 서비스 자원 ******/
	HiddenCore_EmailMultiSendService mHiddenCore_EmailMultiSendService;
	SimpleDateFormat mSimpleDateFormat;
	boolean mUserNoti = false;
	
	boolean mIsWebRequestGame = false;
	boolean mIsSendGameCall = false;
	
	/**
	 * These two counts are never reset inside sendFailedMsgReSend, so repeated calls add up. Only
	 * SendingMailMsgStartBackgroundThread sets them back to zero.
	 */
	int mSendMsgReSendCount;//이것은 로직 관련 에러 Count수.
	int mSendCoachingMsgReSendCount;//이것은 로직 관련 에러 Count수.
	String compensationType;
	// compensation
	String errorCompensationType;
	String retrieveType;
	
	boolean isRankCalEnable;
	
	String mAutoSaveGamePathFileName;
	private LinearLayout komi_layout;
	private LinearLayout stone_layout;
	private LinearLayout handi_layout;
	private LinearLayout cal_layout;
	
	private RadioButton stone_b;
	private RadioButton stone_w;
	
	private TextView gamecalTV;
	private TextView gamehandiTV;
	private TextView gamekomiTV;
	private TextView gamestoneTV;
	
	private Spinner  komitypeSpinner;
	private TextView gametypeTV;
	private SegmentedGroup stonecolorSwitch;
	private SegmentedGroup gametypeSwitch;

	private Spinner handSpinner;
	private LinearLayout handitype_layout;

	//튜토리얼 동적 상황.
	/**
	 * Reassigned each time a tutorial dialog opens, so it always refers to the newest popup's
	 * WebView.
	 */
	WebView webView_Tutorial;
	WebView mWebCoa;
	TextView mWebCoaResponse;
	TextView mWebResponse;
	String mUserNotiMsg;
	public SharedPreferences.Editor alramSharedEditor;
	//SharedPreferences
	/** 전체 시잘하기 설정 및 알림 설정*/
	public SharedPreferences alramSharedPref;
	private int mReuest_choice_value;

	// 서비스 용 intent
	Intent service_intent;
	/** 멀티발송 서비스에 바인드되어 있는가? 기본 false로 초기화 */
	boolean mBound = false;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Called when the connection with the service is established
            HiddenCore_EmailMultiSendService.LocalBinder Binder = (HiddenCore_EmailMultiSendService.LocalBinder) service;
            mHiddenCore_EmailMultiSendService = Binder.getService();

            // The end-of-service listener is registered before mBound becomes true.
            InteractionOnServiceEvent();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Called when the connection with the service disconnects unexpectedly
            mBound = false;
        }

        private void InteractionOnServiceEvent() {
            mHiddenCore_EmailMultiSendService.setOnServiceEndReceivedEvent(new HiddenCore_EmailMultiSendService.ServiceEndEventListener() {
                @Override
                public void onReceivedEvent() {
                    System.out.println("서비스 종료!!!");
                    // When the service reports that it has ended, the title page is shown again
                    // and a new GetDataTask is created and run. A fresh instance is made on each
                    // event.
                    reTurnTitlePage();

                    mGetDataTask = new GetDataTask();
                    mGetDataTask.execute();
                }
            });
        }
    };
	// Refreshes the send progress views, wifi icons and badge count from the send service
    private Runnable mUpdateProgressbar = new Runnable() {

        @Override
        public void run() {
            int progressValue = 0;
            int mSendMsgCnt = 0;    // 보내야할 메일 개수 횟수
            int mSendMsgReSend = 0;
            // With no bound service, or no send in progress, all counts stay 0. The text then
            // reads "0/0 (0%)" and the completion check below passes because 0 == 0.
            if (mHiddenCore_EmailMultiSendService != null && mHiddenCore_EmailMultiSendService.getIsSend()) {
                progressValue = mHiddenCore_EmailMultiSendService.getProgressPosition();
                mSendMsgCnt = mHiddenCore_EmailMultiSendService.getSendMsgCount();  // 보내야할 메일 개수 횟수
                mSendMsgReSend = mHiddenCore_EmailMultiSendService.getRestMsgCount();
                mNetworkExceptionCount = mHiddenCore_EmailMultiSendService.getExceptionCount();
            } else
                mNetworkExceptionCount = 0;

            System.out.println("mainTab mNetworkExceptionCount : " + mNetworkExceptionCount);
            // Ten or more send exceptions from the service count as a failed network.
            // mExceptionMsgCount lets UNKNOWN_HOST_EXCEPTION go to the handler only once. It can
            // be sent again only after the network receiver resets both counters to 0.
            if (mNetworkExceptionCount >= 10) {
                if (mExceptionMsgCount < 1) {
                    mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(UNKNOWN_HOST_EXCEPTION));
                    mExceptionMsgCount++;
                }

                // With no connection, the run returns early after networkChange(). The progress
                // text, badge broadcast and completion check are then left as they were.
                if (!isNetworkConnect) {
                    System.out.println("mainTab wifi_lg_false");
                    mStartWifiIcon.setBackgroundResource(R.drawable.common_wifi_false);
                    mCoaWifiIcon.setBackgroundResource(R.drawable.common_wifi_false);
                    networkChange();
                    System.out.println("Netwrok disconnect!!");
                    return;
                } else {
                    // The network is up but sends keep failing, so the send service is torn down
                    // and sending restarts. serviceFinish() must run before the field is nulled,
                    // because it may still use the service. Once the field is null, later runs
                    // take the else branch above and read an exception count of 0.
                    System.out.println("mainTab wifi_lg_sleep");
                    mStartWifiIcon.setBackgroundResource(R.drawable.common_wifi_sleep);
                    mCoaWifiIcon.setBackgroundResource(R.drawable.common_wifi_sleep);
                    serviceFinish();
                    mHiddenCore_EmailMultiSendService = null;
                    mIsSendMailEnable.setValue(false);
                    mIsUpdateMailEnable.setValue(false);
                    mSendProgressLayout.setVisibility(View.GONE);
                    mCoaSendProgressLayout.setVisibility(View.GONE);
                    if (mBackgroundThread != null)
                        mBackgroundThread.interrupt();
                    updateStartGameButton(false);
                    // Failed messages are queued for resend before the new background thread
                    // starts, so that thread picks them up.
                    sendFailedMsgReSend();

                    SendingMailMsgStartBackgroundThread();
                }
            }

            if (isNetworkConnect) {
                System.out.println("mainTab wifi_lg_true");
                mStartWifiIcon.setBackgroundResource(R.drawable.common_wifi_true);
                mCoaWifiIcon.setBackgroundResource(R.drawable.common_wifi_true);
            }

            // Shown as rest/total with the percentage. For example, a rest count of 3, a send
            // count of 5 and progress 60 give "3/5 (60%)". Both tabs show the same text.
            mSendProgressTextView.setText(mResources.getString(R.string.listbox_page_service_text_update_progress_msg, mSendMsgReSend + "/" + mSendMsgCnt + " (" + progressValue + "%)"));
            mSendProgressBar.setProgress(progressValue);

            mCoaSendProgressTextView.setText(mResources.getString(R.string.listbox_page_service_text_update_progress_msg, mSendMsgReSend + "/" + mSendMsgCnt + " (" + progressValue + "%)"));
            mCoaSendProgressBar.setProgress(progressValue);

            // 뱃지 카운트 업데이트
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            // The badge shows the send count minus the rest count. For example, 5 - 3 = 2.
            intent.putExtra("badge_count", mSendMsgCnt - mSendMsgReSend);
            intent.putExtra("badge_count_package_name", getComponentName().getPackageName());
            intent.putExtra("badge_count_class_name", "com.welvenor.bririvo.LayOut.EmailGo_Title");
            sendBroadcast(intent);

            // This also fires when nothing is being sent, because both counts are 0 then. The
            // progress layouts are hidden only when mSendMsgReSendCount is 0 or less.
            if (mSendMsgReSend == mSendMsgCnt) {
                mIsSendMailEnable.setValue(false);
                onResume();
                if (mSendMsgReSendCount <= 0) {
                    mSendProgressLayout.setVisibility(View.GONE);
                    mCoaSendProgressLayout.setVisibility(View.GONE);
                }
                System.out.println("Mail msg send : 보내야할 메시지 몰아보내기 완료");
            }
        }
    };
	private SharedPreferences notiSharedPref;
	
	//SharedPref
	private SharedPreferences.Editor notiSharedEditor;
	/**
	 * Holds the pending per-channel counts read by the compensation and retrieve checks, keyed by
	 * the pref names passed in each Bundle.
	 */
	private SharedPreferences downloadSharedPref;
	private SharedPreferences.Editor downloadSharedEditor;
	
	
	File file_ListBGLayout;
	/*********************************************/

	//레이아웃 배경화면
	// File(Resource 파일)
	File file_ListMainLayout;
	/********************************************/

	/********* 추가 버튼 레이아웃 ****************************/
	// 추가정보
	//더하기탭
	File file_add_sub_item_main;
	File file_add_info_btn;
	File file_add_setting_btn;
	File file_add_web_btn;
	File file_add_review_btn;
	File file_add_shop_btn;
	File file_clan_main_ama;
	File file_clan_main_pro;
	File file_clan_main_semi;
	/**** 클랜 돋보기 레이아웃 *********************/
	// 채널클랜
	//연습바둑 정보
	File file_clan_main_default;
	
	File file_clan_enter_btn_non;
	
	File file_clan_enter_btn_click;
	
	
	File file_clan_card_lock;
	
	File file_GameStartBtn1;
	File file_GameStartBtn2;
	File file_GameStartBlueBtn1;
	File file_GameStartBlueBtn2;
	
	/**
	 * As a final field, the Wi-Fi receiver cannot be swapped for a new receiver afterwards, so
	 * registering and unregistering must always use this same object.
	 */
	/**
	 * Sets isNetworkConnect, which mUpdateProgressbar reads to pick the wifi icon and the recovery
	 * path.
	 */
    private final BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();

            NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Either a Wi-Fi or a mobile connection counts as connected. Clearing both counters
            // re-arms the one-time exception message in mUpdateProgressbar.
            if ((wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected())) {
                isNetworkConnect = true;
                mNetworkExceptionCount = 0;
                mExceptionMsgCount = 0;

                Log.d("Network Available ", "\ub124\ud2b8\uc6cc\ud06c \uc624\ub958 : \ub124\ud2b8\uc6cc\ud06c\uc758 \ubd88\uc548\uc815\uc73c\ub85c \ubcf4\ub0b4\uae30 10\ud68c \uc2dc\ub3c4 \uba39\ud1b5, mProgress run \uba48\ucda4, mBackgroundThread \uc815\uc9c0, \ub124\ud2b8\uc6cc\ud06c sendMailMsg 10\ud68c \uc2dc\ub3c4\ub85c \ubcc0\uacbd\ub41c \ubcc0\uc218 0\uc73c\ub85c \ucd08\uae30\ud654");
            } else {
                isNetworkConnect = false;
                Log.d("EmailGo", "WIFI Network connect fail");
                Log.d("EmailGo", "3G/4G Network connect fail");
            }

            // getActiveNetworkInfo() returns null when no network is active, so the type name is
            // logged only when one exists.
            if (activeNetInfo != null)
                Log.d("EmailGo", "현재 통신망 : " + activeNetInfo.getTypeName());
        }
    };
	
	// mIndex 오름차순 정렬
	private static final Comparator<PopShow> NoAscCompare = new Comparator<PopShow>() {

		@Override
		public int compare(PopShow object1, PopShow object2) {
			
			// Explicit comparisons are used instead of returning a difference, so extreme index
			// values cannot overflow into the wrong sign. Equal indices return 0, and a stable
			// sort keeps such ties in their current order.
			return object1.mIndex < object2.mIndex ? -1 : object1.mIndex > object2.mIndex ? 1:0;
		}
	};

	/**
	 * Title : mainTab 게임 리스트 페이지
	 */
	public EmailGo_MainGameListPage() {
        mStartFull_list_item_email = null;
        mStartFull_list_item_nicname = null;
        mStartFull_list_item_buttonText = null;
        mCoaStartFull_list_item_email = null;
        mCoaStartFull_list_item_nicname = null;
        mCoaStartFull_list_item_buttonText = null;

        arg1 = 0;
        arg2 = 0;
        obj = null;
        argBol = false;
        mBound = false;
        current_now = null;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_page_layout);
		mContext = getApplicationContext();
		mResources = mContext.getResources();
		activityDownloadImageResourcesLoader();
				// 액티비티 전반에 사용할 데이터를 결정
		activitySettingIntent();

		// 액티비티 전반에 대한 유틸을 결정
		activitySettingUtil();

		// 액티비티 전반에 대한 데이터를 결정
		activitySettingData();
		
		// 액티비티의 UI컴포넌트 결정
		activityUIConponentsSetting();
		
		activitySettingAlarm();

		// 액티비티 전반에 대한 SharedPreference 처리권한을 결정
		activitySettingSharedPreferences();


		// Created only after the setup calls above, so none of them may post to mUpdateHandler.
		// The no-arg Handler binds to the looper of the thread running onCreate, the main thread,
		// so every case below runs on the UI thread.
		mUpdateHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 업데이트
				case 1:

					// Refreshes with mode 4 first, so the time-over check below sees current
					// lists.
					EmailGo_MainGameListPage.this.listRefreshStart(4);
					if (mPlayerInfoArray_FullGame != null	|| mPlayerInfoArray_Start != null || mPlayerInfoArray_CoachingFullGame != null || mPlayerInfoArray_Coaching != null) {
						todayStonesChargeMode();
						// Time-over wins are settled only after a lead message or when games are
						// pending. The list is refreshed with 2 before and 4 after, and the flag
						// is reset so the next update does not settle again.
						if (mIsLeadReciveMsg == true	|| (mPlayGameBeforList != null && mPlayGameBeforList.size() > 0)){
							mPlayGameBeforList.clear();
							EmailGo_MainGameListPage.this.listRefreshStart(2);
							System.out.println("시간승 처리를 시작합니다.");
							timeOverGame_Win();
							EmailGo_MainGameListPage.this.listRefreshStart(4);
							mIsLeadReciveMsg = false;
						}
					}


					mHiddenCore_stonesCharge.chargeSystemUpdate();
					
					System.out.println("현재 보유바둑돌 : "+ mHiddenCore_stonesCharge.getMyStones());

					DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
					dbOpenHelper.open();
					Cursor myCursor = dbOpenHelper.getColumnMyData(1L);
					
					
					myCursor.close();
					dbOpenHelper.close();
					// Calling onResume directly repeats its screen tracking, notification clearing
					// and foreground UI update without a lifecycle change.
					EmailGo_MainGameListPage.this.onResume();

					break;

				case 2:
					mIsSendMailEnable.setValue(true);
					// Each message 2 starts a new thread that runs this activity's run().
					mBackgroundThread = new Thread(null,EmailGo_MainGameListPage.this, "backgroundThread");
					mBackgroundThread.start();

					if (service_intent == null) {
						service_intent = new Intent(EmailGo_MainGameListPage.this,HiddenCore_EmailMultiSendService.class);
					}
					EmailGo_MainGameListPage.this.serviceStart("com.welvenor.bririvo.HiddenCore.HiddenCore_EmailMultiSendService.FOREGROUND");
					EmailGo_MainGameListPage.this.updateStartGameButton(true);
					// Play type 1 opens tab 0 and play type 2 opens tab 1. Any other value leaves
					// the current tab.
					if (mIntentInt_playType == 1) {
						mTabHost.setCurrentTab(0);
					} else if (mIntentInt_playType == 2) {
						mTabHost.setCurrentTab(1);
					}
					// Cancelling with an intent for the same service and request code 3 drops any
					// earlier inbox-check alarm, so playAlram does not leave two scheduled.
					if (isAlarmActivated(3) == false) {
						Intent intent = new Intent(mContext,HiddenCore_AlramService.class);
						PendingIntent sender = PendingIntent.getService(mContext,3, intent,PendingIntent.FLAG_CANCEL_CURRENT);
						AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
						Log.i("EmailGo", "받은메일함 검사 예약 알람 삭제");
						am.cancel(sender); // 알람제거
						Log.i("EmailGo", "받은메일함 검사 예약 알람 등록");
						mAlram.playAlram(current_now, 0,  3, false, 2, alramSharedPref);

					}



					break;
				case 3:
					Toast.makeText(mContext, "숫자 및 영문소문자 입력만 가능합니다.", Toast.LENGTH_SHORT).show();
					break;
				case 4:
					mUnknownHostExceptionMsgToast.show();
					break;
				case 5:
					mConnectExceptionMsgToast.show();
					break;
				case 6:
					IllegalArgumentExceptionMsgToast.show();
					break;
				case 7:
					mAuthenticationFailedExceptionMsgToast_Alert.show();
					break;
				case 8:
					mAuthenticationFailedExceptionMsgToast_AuthenticationFailed.show();
					break;
				case 9: // 자동매칭 대국 화면으로 이동
					Bundle bd = (Bundle) msg.obj;
					
					// Answers a JavaScript dialog still open in the tutorial WebView before this
					// page is left.
					if(webJSResult != null){
						webJSResult.confirm();
					}
					
					ArrayList<UserEntity> userMultiList = bd.getParcelableArrayList("userMultiList");
					// Only userMultiList is passed on; other keys in the message bundle are
					// dropped.
					Bundle mBundle = new Bundle();
					mBundle.putParcelableArrayList("userMultiList", userMultiList);
					
					Intent intent = new Intent(mContext,AutoMatchingSendGamePlayingCore.class);
					
					intent.putExtras(mBundle);
					startActivity(intent);
					// Finishing keeps Back from returning to this list from the match screen.
					finish();
					break;
				case 10:
					showNotiDialog((Bundle) msg.obj);
					break;
				case 11: // 첫 튜토리얼 시작
					showTutorialDialog((Bundle) msg.obj,1);
					break;
				case 12:
					showTutorialDialog((Bundle) msg.obj,0);
					break;
				case 13:
					btnImgChange(btnImageChangeBool);
					break;
				}
			}

		};
		
		sendFailedMsgReSend();
		SendingMailMsgStartBackgroundThread();


	}
	





	@Override
	protected void onRestart() {
		super.onRestart();
		isScreenOn(true);
		serviceNotificationStart();
	}







	@Override
	protected void onStart() {
		super.onStart();

		
		if (mUserNoti) {
			userNotiResult(mUserNotiMsg);
		}

		
		// A new account sees the first tutorial page. A tutorial view already on screen is
		// reloaded in place; otherwise message 11 opens the tutorial dialog.
		if(isNewAcc){
			if(webView_Tutorial != null){
				if(webView_Tutorial.isShown() == false){
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url", TUTORIAL_TAB_FIRST);
					noti_bundle.putString("link_url", SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(11,noti_bundle));
				}else{
					webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);										
				}
			}else{
				Bundle noti_bundle = new Bundle();
				noti_bundle.putString("url", TUTORIAL_TAB_FIRST);
				noti_bundle.putString("link_url", SITE_MENUAL);
				mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(11,noti_bundle));					
			}
		}

		if(BririVo.notiShowListArray.size() > 0){
			// Notices are shown in ascending mIndex order. The "index" extra is the position after
			// this sort, not mIndex.
			Collections.sort(BririVo.notiShowListArray,NoAscCompare);

			for(int i=0;i<BririVo.notiShowListArray.size();i++){
				Bundle noti_bundle = new Bundle();
				if(BririVo.notiShowListArray.get(i).mIsShow){
					noti_bundle.putInt("noti_index",BririVo.notiShowListArray.get(i).mIndex);
					noti_bundle.putInt("index",i);
					noti_bundle.putString("url",BririVo.notiShowListArray.get(i).mFilePath);
					noti_bundle.putString("link_url",BririVo.notiShowListArray.get(i).mLinkPath);
					noti_bundle.putString("show_date",BririVo.notiShowListArray.get(i).mShowDate);
					noti_bundle.putBoolean("isShow_page",BririVo.notiShowListArray.get(i).mIsShow_page);

					// Setting mIsShow_page after posting means each notice pops up once, and later
					// onStart calls skip it while the static list holds it.
					if(BririVo.notiShowListArray.get(i).mIsShow_page == false){
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(10,noti_bundle));
						BririVo.notiShowListArray.get(i).mIsShow_page = true;
					}

				}
			}
		}
		
		serverGetItemCompansation();
		serverProfUpgradeCheck();
		serverGetItemRetrieve();
		isScreenOn(true);

		DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
		dbOpenHelper.open();
		Cursor myCursor = dbOpenHelper.getColumnMyData(1L);
		
		
		
		mHiddenCore_stonesCharge.chargeSystemUpdate();
		myCursor.close();
		dbOpenHelper.close();
		todayStonesChargeMode();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 현재 탭의 화면 이름을 트래커로 전송
		switch (mTabHost.getCurrentTab()) {
			case 0:
				mTracker.setScreenName("메인화면(일반대국탭)");
				mTracker.send(new HitBuilders.ScreenViewBuilder().build());
				break;
			case 1:
				mTracker.setScreenName("메인화면(지도대국탭)");
				mTracker.send(new HitBuilders.ScreenViewBuilder().build());
				break;
			case 2:
				mTracker.setScreenName("메인화면(신청탭)");
				mTracker.send(new HitBuilders.ScreenViewBuilder().build());
				break;
			case 3:
				mTracker.setScreenName("메인화면(더보기탭)");
				mTracker.send(new HitBuilders.ScreenViewBuilder().build());
				break;
		}

		// 노티 매니저 초기화
		NotificationManager notifiyMgr = (NotificationManager) this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// Clears every notification this app has posted, since the user is now looking at the
		// list.
		notifiyMgr.cancelAll();

		updateForegroundMainUI();

	}

	@Override
	protected void onPause() {
		super.onPause();
		updateBackgroundMainUI();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isScreenOn(false);

		// Android 6.0 (API 23) 이상에서만 표시
		if(alramSharedPref.getBoolean("backgroundNotiShow", false) && Build.VERSION.SDK_INT >= 23 && BririVo.getAppStatus() == BririVo.AppStatus.BACKGROUND){
			showDialog(19);
		}

	}

	/*************************************************/
	
	 @Override
	protected void onDestroy() {
		super.onDestroy();
	
		
		
			// The send flag picks the branch. A send running in the background, a send running in
			// the foreground and no send each tear down differently.
			if (mIsSendMailEnable.isValue()){ //코어 서비스가 실행되고 있을 때,, 
			// This branch applies only while the bound service reports both that it is sending and
			// that its intent action is the background one.
			if (mHiddenCore_EmailMultiSendService != null
					&& mHiddenCore_EmailMultiSendService.getIsSend() /// 코어서비스가 실행되고 있는지를 서비스에서 에서 가져다 물어본다.
					&& mHiddenCore_EmailMultiSendService.getIntentActionIsBackground()) { //백그라운드로 해당 서비스가 움직이고 있는지를 물어본다.

				// The worker thread is interrupted before serviceFinish() so it is not left
				// running once the service is being finished.
				if (mBound) {
					if (mBackgroundThread != null) {
						mBackgroundThread.interrupt();
					}
					serviceFinish();
					System.out.println("서비스 실행중 백그라운드에서 App을 종료한 상황... 백그라운드 호출");
				}
			} else if (mBound) { //전송 중 포그라운드에서 애플리케이션을 종료한 상황
				
					// Both progress layouts share this one 3000 ms fade-out and are hidden
					// together.
					Animation aa = AnimationUtils.loadAnimation(mContext,android.R.anim.fade_out);
					aa.setDuration(3000);
					mSendProgressLayout.setAnimation(aa);
					mSendProgressLayout.setVisibility(View.GONE);
					mCoaSendProgressLayout.setAnimation(aa);
					mCoaSendProgressLayout.setVisibility(View.GONE);

					if (mBackgroundThread != null) {
						mBackgroundThread.interrupt();
					}
					serviceFinish();
					// Only the foreground-send branch drops the service reference after finishing
					// it.
					mHiddenCore_EmailMultiSendService = null;
					System.out.println("서비스 실행중 포그라운드에서 App을 종료한 상황... 백그라운드 호출");
				
			}
		} else if( !mIsSendMailEnable.isValue()){ //전송을 하지 않을 때.. 
			// With no send in progress the service is finished only if it is still bound. The log
			// line below runs either way.
			if(mBound){
				if (mBackgroundThread != null) {
					mBackgroundThread.interrupt();
				}
				serviceFinish();
				System.out.println("서비스 종료된 상황에서 백그라운드 App을 종료한 상황... 서비스 바인드와 서비스 종료 호출");
			}
			System.out
					.println("서비스 종료된 상황에서 백그라운드 App을 종료한 상황... 서비스 바인드와 서비스 실행이 안되있는 상태에서 APP 종료");
		}
		
		// Each adapter is recycled only if it was created, so a page destroyed before its tabs
		// were built does not fail here.
		if(mAdapter_FullGame != null){
			mAdapter_FullGame.recycle();
		}
		if(mAdapter_CoachingFullGame != null){
			mAdapter_CoachingFullGame.recycle();
		}
		if(mAdapter_Start != null){
			mAdapter_Start.recycle();
		}
		if(mAdapter_Coaching != null){
			mAdapter_Coaching.recycle();
		}
		if(mAdapter_Favoite_gen != null){
			mAdapter_Favoite_gen.recycle();
		}
		if(mAdapter_Favoite_coa != null){
			mAdapter_Favoite_coa.recycle();
		}
		 
		// The lists, image files and state drawables are dropped so the destroyed activity no
		// longer holds them.
		mPlayerInfoArray_FullGame = null;
		mPlayerInfoArray_CoachingFullGame = null;
		mPlayerInfoArray_Start = null;
		mPlayerInfoArray_Coaching = null;
		mPlayerInfoArray_Favoite_gen = null;
		mPlayerInfoArray_Favoite_coa = null;
		mPlayGameBeforList = null;
		
		
		file_ListMainLayout = null;
		file_ListBGLayout = null;
		file_GameStartBtn1 = null;
		file_GameStartBtn2 = null;
		file_GameStartBlueBtn1 = null;
		file_GameStartBlueBtn2 = null;
		
		file_after_bottom_tab1 = null;
		file_before_bottom_tab1 = null;
		
		file_clan_main_default = null;
		file_clan_main_ama = null;
		file_clan_main_semi = null;
		file_clan_main_pro = null;
		file_clan_enter_btn_non = null;
		file_clan_enter_btn_click = null;
		file_clan_card_lock = null;
		
		file_add_sub_item_main = null;
		file_add_info_btn = null;
		file_add_review_btn = null;
		file_add_web_btn = null;
		file_add_shop_btn = null;
		file_add_setting_btn = null;
		
		states_GameStart_red = null;
		states_GameStart_blue = null;
		
		gameInfoTabState = null;
		gameReqTabState = null;
		gameFriendState = null;
		
		clanEnterState1 = null;
		clanEnterState2 = null;
		clanEnterState3 = null;
		
		addMyinfoState = null;
		addReviewState = null;
		addWebServiceState = null;
		addShopState = null;
		addSettingState = null;
		
		alramSharedPref.unregisterOnSharedPreferenceChangeListener(this);
		
		
		unregisterBroadcast();
		
	}
	
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}
	
		
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		
		boolean value = false;
		
		switch (pKeyCode) {
		// Key code 26 falls through to the same handling as the back key.
		case 26: 
		case KeyEvent.KEYCODE_BACK: // 뒤로가기 버튼
			
			// The main web view is checked before the coaching one. Returning true consumes the
			// key so the page history is walked back instead of leaving.
			if(mWeb.canGoBack()){
				mWeb.goBack();//이전 페이지 만들기
				return true;
			}else if(mWebCoa.canGoBack()){
				mWebCoa.goBack();
				return true;
			}else{
				// When neither web view has history, dialog 1 is shown, and the key still goes on
				// to super.onKeyDown below.
				showDialog(1);
			}
			break;
		case KeyEvent.KEYCODE_HOME: // 홈 버튼
			onUserLeaveHint();
			break;
		}
		
		value = super.onKeyDown(pKeyCode, pKeyEvent);
		
		return value;
	}
	
	@Override
	protected int getContentViewId() {
		
		return R.layout.main_tab_page_layout;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences pPref, String key) {
		
		// The stone-failed flag is only cached here; nothing else happens on that key.
		if(key.equals("IsStartGame_StoneFailed")){
			
			mIsStartGame_StoneFailed = this.alramSharedPref.getBoolean("IsStartGame_StoneFailed", false);
			
		}else if(key.equals("email_reading")){ //메일을 읽는 상태에 따라 대국정보 리스트를 갱신한다.
		
			/* 
			 * 	메일을 읽는 중일 때는 대국 개시 버튼을 대기화상으로 바꾼다.
			 * */
			mIsUpdateMailEnable.setValue(this.alramSharedPref.getBoolean("email_reading", false));
			// The foreground check decides whether the list is touched now or the button state is
			// simply kept for later.
			mIsScreenOn = isApplicationInForeground(mContext);
			
			// While mail is being read on screen, the start button is switched to its waiting
			// image and message 1 asks the handler to refresh the list.
			if (mIsUpdateMailEnable.isValue()) {//true일 때  
																				
				if (mIsScreenOn) {//켜져 있는 상태에서
					System.out.println("화면이 켜져있는 상태 이메일을 읽는중...");
					System.out.println("SharedPreferences : 읽는 중이고 화겸이 켜져있다면 대국진행 버튼을 비활성으로 변경한다. ");
					updateStartGameButton(true);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(1)); //리스트를 갱신한다.
				}else{
					/*
					 * 화면이 꺼져있는 상태지만 메일을 읽고 있으니 시작 버튼을 그대로 갖고간다.
					 */
					System.out.println("화면이 꺼져있는 상태 이메일을 읽는중...");
				}
				
			} else {
				if (mIsScreenOn) {
					System.out.println("화면이 켜져있는 상태에서 새로고침");
					// The list is refreshed only if the start list or the coaching list exists.
					if(mPlayerInfoArray_Start != null || mPlayerInfoArray_Coaching != null){
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(1));
					}
					
				} else { 
					/*
					 * 화면이 꺼져있으면 시작 버튼을 활성화하고 리스트를 다시 불러온다.
					 */
					System.out.println("화면이 꺼져있는 상태에서 새로고침 : 메일을 읽는 중이 아니므로 시작 버튼을 활성화 해뒀다. ");
					
					// Off screen with no mail being read, the start button is re-enabled so it is
					// ready when the page is shown again.
					updateStartGameButton(false);
					
					// The previous-game list is emptied before the reload so old entries are not
					// kept.
					if(mPlayGameBeforList != null){
						mPlayGameBeforList.clear();
					}
					
					listRefreshStart(4);
				}
			}
	
		}
		
	}

	/**
	 * Mail game list page. This part builds its dialogs by id. Every dialog is non-cancelable, so only
	 * its buttons close it.
	 */
	@Override
	public Dialog onCreateDialog(int id, Bundle bd ) {
		Dialog dialog = null;

		// Bundle values are copied into fields. A call with a null bundle keeps arg1, arg2, obj
		// and argBol from the previous dialog. Cases 7 to 9 and 12 to 18 read bd directly and need
		// a non-null bundle.
		if(bd != null) {
			arg1 = bd.getInt("arg1");
			arg2 = bd.getInt("arg2");
			obj = bd.getString("obj");
			argBol = bd.getBoolean("startGame_stoneFailed");
		}
		
		switch( id ) {
			case 1 : {
				BlueCustomDialog.Builder end_builder = new BlueCustomDialog.Builder(this);
					end_builder.setTitle(mResources.getString(R.string.end_text))
					.setMessage( mResources.getString( R.string.endgame_text_message ))
					.setPositiveButton(mResources.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							endAppBalanceItemCount();
							
							// 앱이 종료될때 대국신청 카운트를 배지수에 설정
							if(mPlayerInfoArray_Start.size() > 0) {
								if (mPlayerInfoArray_Start.get(0)._email != null && !"".equals(mPlayerInfoArray_Start.get(0)._email)) {

									Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
	
									// 1. 카운트할 개수
									intent.putExtra("badge_count", mPlayerInfoArray_Start.size()); //버지개수 설정
									// 2. 현재 앱의 패키지 이름
									intent.putExtra("badge_count_package_name", getComponentName().getPackageName());
									// 3. 현재 앱의 진입점 클래스명
									intent.putExtra("badge_count_class_name", "com.welvenor.bririvo.LayOut.EmailGo_Title");
									
									// The broadcast must go out before finishAffinity and
									// System.exit below end the process.
									sendBroadcast(intent);
								}

							}
							
							removeDialog( 1 );
							backKey_click_endGame = true;
							
							// finishAffinity closes every activity of this task, then System.exit
							// stops the process, so nothing after this line runs.
							ActivityCompat.finishAffinity(EmailGo_MainGameListPage.this);
							System.exit(0);
						}
					})
					.setNegativeButton(mResources.getString(R.string.no_text), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog( 1 );
						}
					});
				dialog = end_builder.create(0);
				dialog.setCancelable(false);
				// Non-cancelable, so the app ends only through the OK button.
				break;
			}
			case 2 : {
				String info_otherPlayerName = null;
				// arg1 picks both the list and the position field. Cases 1 (start) and 3
				// (coaching) share mList_item_position; cases 2 and 4 use their own full-list
				// positions. Any other value leaves the name null when it is formatted into the
				// message.
				switch( arg1 ) {
					case 1:  info_otherPlayerName = mPlayerInfoArray_Start.get(mList_item_position)._byname; info_otherPlayerName += "\n대국시작시간 : " + mPlayerInfoArray_Start.get(mList_item_position)._start_mail_time; break;
					case 2:  info_otherPlayerName = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._byname; info_otherPlayerName += "\n대국시작시간 : " + mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._start_mail_time; break;
					case 3:  info_otherPlayerName = mPlayerInfoArray_Coaching.get(mList_item_position)._byname; info_otherPlayerName += "\n대국시작시간 : " + mPlayerInfoArray_Coaching.get(mList_item_position)._start_mail_time; break;
					case 4:  info_otherPlayerName = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._byname; info_otherPlayerName += "\n대국시작시간 : " + mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._start_mail_time;  break;
					default: break;
				}
				
				BlueCustomDialog.Builder builder = new BlueCustomDialog.Builder(this);
					builder.setTitle(mResources.getString(R.string.listbox_page_startbar_dialog_title))

					.setMessage(mResources.getString(R.string.listbox_page_startbar_dialog_message, info_otherPlayerName ))
					.setPositiveButton(mResources.getString(R.string.close_text), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(2);
						}
					});
					dialog = builder.create( 0 );
					dialog.setCancelable( false );

				break;
			}
			case 3 :
				// 멤버별 상태 값에 따른 다른 문구 추출을 위한 설정
				int a_status;
				// arg1 1 picks the general full-game entry. Any other value picks the coaching
				// full-game entry.
				if(arg1 == 1) a_status = mStartFull_list_item_status;
				else a_status = mCoaStartFull_list_item_status;
				
				String request_list_item_nicname;
				if(arg1 == 1) request_list_item_nicname =mStartFull_list_item_nicname;
				else request_list_item_nicname = mCoaStartFull_list_item_nicname;
				
				File SDCardPath = Environment.getExternalStorageDirectory();	// 저장할 장소 정의
				final File directory_ToSave = new File(SDCardPath, mContext.getString(R.string.app_name));
				// 멤버별 상태 값에 따른 다른 문구 제공 dialog
				YellowCustomDialog.Builder mYCDialog = new YellowCustomDialog.Builder(this)
				.setTitle((a_status!=6)?mResources.getString(R.string.listbox_page_bar_text_popup_title):mResources.getString(R.string.listbox_page_bar_text_popup_refusal_title))
				.setMessage(mResources.getString(R.string.listbox_page_bar_text_popup_message, request_list_item_nicname));

				// Status 6 switches to the refusal title and adds the remove button. Other
				// statuses offer only the back button.
				if(a_status == 6)
				{
					mYCDialog.setNeutralButton( mResources.getString(R.string.listbox_page_bar_dialog_btn_remove), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
							dbOpenHelper.open();

							Cursor myCursor = dbOpenHelper.getColumnMyData(1L);
							Cursor palyerCursor;

							int id;
							String myByName;
							String byName;
							String aGameIndex;
							int gameStatus;
							String gameType;
							String startTime;
							String sgfFileName;
							String captureFileName;	// 갤러리에 만들어진 화면 캡쳐 파일
							File captureFile;
							String filename;
							File saveTXTfile;
							String captureFileName2;	// 갤러리에 만들어진 화면 캡쳐 파일
							File captureFile2;
							String filename2;
							File saveTXTfile2;
							String AutoSaveGamePathFileNameOld;

							if(arg1 == 1) {
								// Every value is read from the list entry before the list is
								// cleared and reloaded below. After the reload the stored position
								// may point at another game or past the end.
								palyerCursor = dbOpenHelper.getColumnPlayerListGameData(mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._id);

								id = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._id;		
								myByName = myCursor.getString(myCursor.getColumnIndex("my_byname"));
								byName = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._byname;
								aGameIndex = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._agame_index;
								gameStatus = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._game_status;

								gameType = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._gametype;
								startTime = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._start_mail_time;
								sgfFileName = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._sgfFilePath;

								// A game's files may exist under two naming schemes: with the
								// start time (first set) and without it (the "2" set). Both are
								// deleted. For id 12 and start time T the capture names are
								// "12_<type>_T_<autoSaveFileName>_screenshot.png" and
								// "12_<type>_<autoSaveFileName>_screenshot.png".
								captureFileName = id + "_" + gameType + "_" + startTime + "_" + mContext.getString(R.string.autoSaveFileName) + "_screenshot.png";	// 갤러리에 만들어진 화면 캡쳐 파일
								captureFile = new File(directory_ToSave, captureFileName);
								filename = id + "_" + gameType + "_" + startTime + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
								// Only the message file name that includes the start time goes
								// through formatFileName. The second name is used as built.
								saveTXTfile= new File(directory_ToSave, formatFileName(filename)+"_msg.txt"); 
								
								captureFileName2 = id + "_" + gameType + "_" + mContext.getString(R.string.autoSaveFileName) + "_screenshot.png";	// 갤러리에 만들어진 화면 캡쳐 파일
								captureFile2 = new File(directory_ToSave, captureFileName2);
								filename2 = id + "_" + gameType + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
								saveTXTfile2 = new File(directory_ToSave, filename2+"_msg.txt"); 
								
								// 자동저장파일 위치는 내장메모리
								mAutoSaveGamePathFileName = mContext.getFileStreamPath(id +"_" + gameType +"_" + startTime + "_" + mResources.getString(R.string.autoSaveFileName)).toString();			        	
								AutoSaveGamePathFileNameOld = mContext.getFileStreamPath(id +"_" + gameType +"_" + mResources.getString(R.string.autoSaveFileName)).toString();		        			        

								// Files are deleted first, then the three table rows keyed by the
								// game _id, then trashGame runs with the values collected above.
								deleteAutoSaveFile(mAutoSaveGamePathFileName);
								deleteAutoSaveFile(AutoSaveGamePathFileNameOld);
								deleteAutoSaveFile(sgfFileName);
								deleteAutoSaveFile(captureFile.getAbsolutePath());
								deleteAutoSaveFile(saveTXTfile.getAbsolutePath());
								deleteAutoSaveFile(captureFile2.getAbsolutePath());
								deleteAutoSaveFile(saveTXTfile2.getAbsolutePath());
								
								dbOpenHelper.deleteColumnPlayerList_Id(mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._id);
								dbOpenHelper.deleteColumnPlayerListGameData_Id(mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._id);
								dbOpenHelper.deleteColumnPlayerSendMailMSG_ID(mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._id);

								// trashGame receives only the message file's name, not its full
								// path.
								trashGame(id, myByName, byName, gameType, aGameIndex, gameStatus, startTime, sgfFileName, saveTXTfile.getName());

								myCursor.close();
								palyerCursor.close();
								dbOpenHelper.close();

								// Type 2 reloads the full-game list from the database. The adapter
								// gets the same list object again and is told to redraw.
								mPlayerInfoArray_FullGame.clear();
								doWhileCursorToArray(mPlayerInfoArray_FullGame, 2);
								mAdapter_FullGame.setArrayList( mPlayerInfoArray_FullGame, 2 );
								mAdapter_FullGame.notifyDataSetChanged();
								
							} else if(arg1 == 2) {
								palyerCursor = dbOpenHelper.getColumnPlayerListGameData(mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._id);

								id = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._id;		
								myByName = myCursor.getString(myCursor.getColumnIndex("my_byname"));
								byName = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._byname;
								aGameIndex = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._agame_index;
								gameStatus = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._game_status;

								gameType = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._gametype;
								startTime = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._start_mail_time;
								sgfFileName = mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._sgfFilePath;
								
								captureFileName = id + "_" + gameType + "_" + startTime + "_" + mContext.getString(R.string.autoSaveFileName) + "_screenshot.png";	// 갤러리에 만들어진 화면 캡쳐 파일
								captureFile = new File(directory_ToSave, captureFileName);
								filename = id + "_" + gameType + "_" + startTime + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
								saveTXTfile= new File(directory_ToSave, formatFileName(filename)+"_msg.txt"); 
								
								captureFileName2 = id + "_" + gameType + "_" + mContext.getString(R.string.autoSaveFileName) + "_screenshot.png";	// 갤러리에 만들어진 화면 캡쳐 파일
								captureFile2 = new File(directory_ToSave, captureFileName2);
								filename2 = id + "_" + gameType + "_" + mContext.getResources().getString(R.string.autoSaveFileName);
								saveTXTfile2 = new File(directory_ToSave, filename2+"_msg.txt"); 
								
								mAutoSaveGamePathFileName = mContext.getFileStreamPath(id+"_" + gameType +"_" + startTime + "_" + mResources.getString(R.string.autoSaveFileName)).toString();        	
								
								AutoSaveGamePathFileNameOld = mContext.getFileStreamPath(id +"_" + gameType + "_" + mResources.getString(R.string.autoSaveFileName)).toString();

								deleteAutoSaveFile(mAutoSaveGamePathFileName);
								deleteAutoSaveFile(AutoSaveGamePathFileNameOld);
								
								deleteAutoSaveFile(sgfFileName);
								deleteAutoSaveFile(captureFile.getAbsolutePath());
								deleteAutoSaveFile(saveTXTfile.getAbsolutePath());
								deleteAutoSaveFile(captureFile2.getAbsolutePath());
								deleteAutoSaveFile(saveTXTfile2.getAbsolutePath());
								
								// The delete results are only printed. The steps after this run
								// whether or not a row was removed.
								boolean playerListDeleted = dbOpenHelper.deleteColumnPlayerList_Id(mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._id);
								boolean gameDataDeleted = dbOpenHelper.deleteColumnPlayerListGameData_Id(mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._id);
								boolean sendMailMsgDeleted = dbOpenHelper.deleteColumnPlayerSendMailMSG_ID(mPlayerInfoArray_CoachingFullGame.get(mCoaStartFull_list_item_position)._id);

								System.out.println(playerListDeleted);
								System.out.println(gameDataDeleted);
								System.out.println(sendMailMsgDeleted);

								trashGame(id, myByName, byName, gameType, aGameIndex, gameStatus, startTime, sgfFileName, saveTXTfile.getName());

								myCursor.close();
								palyerCursor.close();
								dbOpenHelper.close();

								mPlayerInfoArray_CoachingFullGame.clear();
								doWhileCursorToArray(mPlayerInfoArray_CoachingFullGame, 4);
								mAdapter_CoachingFullGame.setArrayList( mPlayerInfoArray_CoachingFullGame, 4 );
								mAdapter_CoachingFullGame.notifyDataSetChanged();
							}
					        
							removeDialog(3);
						}
					});
				}
				
				mYCDialog.setNegativeButton(mResources.getString(R.string.listbox_page_bar_dialog_btn_back), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog( 3 );
						}
					})
					;
					dialog = mYCDialog.create();
					
					dialog.setCancelable( false );
					
				break;

			case 999:
				dialog = new AlertDialog.Builder(this)
				.setTitle( "Default title" )
				.setMessage( "Default body" )
				.setNegativeButton( "Cancel", new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int whichButton) {
						removeDialog( 999 );
					}
				}).setPositiveButton( "Ok", new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int whichButton) {
						removeDialog( 999 );
					}
				}).create();
				dialog.setCancelable(false);
				break;

		case 4:
	    	BlueCustomDialog.Builder mChargeDialog = new BlueCustomDialog.Builder(this);
				mChargeDialog.setTitle(mResources.getString(R.string.charge_dialog_title))
				.setMessage(mResources.getString(R.string.charge_dialog_msg))
				.setPositiveButton(mResources.getString(R.string.charge_dialog_storeBtn), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						removeDialog( 4 );
						
						Intent gameStoreIntent = new Intent(EmailGo_MainGameListPage.this, EmailGo_GameStorePage.class);
						gameStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(gameStoreIntent);
					}
				 }
				).setNegativeButton(mResources.getString(R.string.close_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) 
					{
							// Only the close button records IsStartGame_StoneFailed as true. The
							// store button leaves it unchanged.
							alramSharedEditor.putBoolean("IsStartGame_StoneFailed",true );
							alramSharedEditor.commit();
							
							System.out.println("IsStartGame_StoneFailed : " + alramSharedPref.getBoolean("IsStartGame_StoneFailed", false));
							
							removeDialog( 4 );
					}
				}
			);
			dialog = mChargeDialog.create(0);
			dialog.setCancelable(false);
			break;

		case 7:
			Bundle worldCompensation_noti = bd;
			final String world_rank = worldCompensation_noti.getString("worldCompensation_rank");
			final String world_count = worldCompensation_noti.getString("worldCompensation_count");
			
        	BlueCustomDialog.Builder worldCompensation_dialog = new BlueCustomDialog.Builder(this);
        	worldCompensation_dialog.setTitle(R.string.compensation_worldTitle);
        	worldCompensation_dialog.setMessage(mResources.getString(R.string.compensation_worldMsg, world_rank) + mResources.getString(R.string.compensation_Msg2, world_count));
			worldCompensation_dialog.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
					dbOpenHelper.open();
					
					Cursor cursor =  dbOpenHelper.getColumnMyData(1L);
				    // The reward is added to the stored move count: a stored 30 and a count of
				    // "20" give 50. The count must be integer text, or parseInt throws before
				    // anything is written.
				    int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_move_count"));	
				    
				    dbOpenHelper.updateColumnMyData_ChargeMoveCount(1L, Integer.parseInt(world_count) + stoneCVal);
				    cursor.close();
					dbOpenHelper.close();

					// compensationType has to be set before setResetRankCompensationServer runs.
					// "1" is world, per the field note.
					compensationType = "1";
					setResetRankCompensationServer();
					
					// Marks the world gift as given and resets its pending count to 0.
					downloadSharedEditor.putBoolean("worldRankCompensationCount_isGift", true);
					downloadSharedEditor.putInt("worldRankCompensationCount", 0);
					downloadSharedEditor.commit();
					
					removeDialog( 7 );
				}
			 }
			);
			
			dialog = worldCompensation_dialog.create(0);
			dialog.setCancelable(false);
			break;

    	case 8:
			Bundle levelCompensation_noti = bd;
			final String level_rank = levelCompensation_noti.getString("levelCompensation_rank");
			final String level_count = levelCompensation_noti.getString("levelCompensation_count");
			
    		BlueCustomDialog.Builder levelCompensation_dialog = new BlueCustomDialog.Builder(this);
    		levelCompensation_dialog.setTitle(R.string.compensation_levelTitle);
    		levelCompensation_dialog.setMessage(mResources.getString(R.string.compensation_levelMsg, level_rank) + mResources.getString(R.string.compensation_Msg2, level_count));
    		levelCompensation_dialog.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    				DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
    				dbOpenHelper.open();
    				
    				Cursor cursor =  dbOpenHelper.getColumnMyData(1L);
    				int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_move_count"));	
    				
    				dbOpenHelper.updateColumnMyData_ChargeMoveCount(1L, Integer.parseInt(level_count) + stoneCVal);
    				cursor.close();
    				dbOpenHelper.close();
    				
					// Same sequence as dialog 7, with "2" for level.
					compensationType = "2";
					setResetRankCompensationServer();
    				
					downloadSharedEditor.putBoolean("levelRankCompensationCount_isGift", true);
					downloadSharedEditor.putInt("levelRankCompensationCount", 0);
					downloadSharedEditor.commit();
					
    				removeDialog( 8 );
    			}
    		}
    				);
    				
    				dialog = levelCompensation_dialog.create(0);
    				dialog.setCancelable(false);
    				break;
						
    	case 9:
			Bundle errorCompensation_noti = bd;
			final int type = errorCompensation_noti.getInt("errorType");
			final String errorPrefStr = errorCompensation_noti.getString("errorCompensationPref");
			final String errorStr = errorCompensation_noti.getString("errorCompensation");
			final String error_stonecount = errorCompensation_noti.getString("errorCompensation_count");
			
	    	BlueCustomDialog.Builder errorCompensation_dialog = new BlueCustomDialog.Builder(this);
	    	errorCompensation_dialog.setTitle("Give you compensation.");
	    	errorCompensation_dialog.setMessage(errorStr);
	    	errorCompensation_dialog.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
	    			DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
	    			dbOpenHelper.open();
	    			
	    			Cursor cursor =  dbOpenHelper.getColumnMyData(1L);
	    			
	    			// type selects the counter, matching the errorCompensationType note: 0 move
	    			// count, 1 master, 2 semi-pro, 3 pro hidden, 4 pro. Any other type changes no
	    			// counter but still reports to the server and resets the preference.
	    			if(type == 0) {
			    		int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_move_count"));	

			    		dbOpenHelper.updateColumnMyData_ChargeMoveCount(1L, Integer.parseInt(error_stonecount) + stoneCVal);
		    		}	    			
	    			else if(type == 1) {
			    		int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_master_count"));	

			    		dbOpenHelper.updateColumnMyData_ChargeMasterCount(1L, Integer.parseInt(error_stonecount) + stoneCVal);
		    		}	    			
	    			else if(type == 2) {
			    		int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_semipro_count"));	

			    		dbOpenHelper.updateColumnMyData_ChargeSemiProCount(1L, Integer.parseInt(error_stonecount) + stoneCVal);
		    		}	    			
	    			else if(type == 3) {
			    		int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_pro_hidden_count"));	

			    		dbOpenHelper.updateColumnMyData_ChargeProHiddenCount(1L, Integer.parseInt(error_stonecount) + stoneCVal);
		    		}	    			
	    			else if(type == 4) {
			    		int stoneCVal = cursor.getInt(cursor.getColumnIndex("my_charge_pro_count"));	

			    		dbOpenHelper.updateColumnMyData_ChargeProCount(1L, Integer.parseInt(error_stonecount) + stoneCVal);
		    		}	    			
			    	
			    	cursor.close();
			    	dbOpenHelper.close();
			    	
			    	// Has to be set before setResetErrorCompensationServer runs.
			    	errorCompensationType = String.valueOf(type);
			    	
			    	setResetErrorCompensationServer();
			    	
					// errorPrefStr is a preference key passed in the bundle; the count stored
					// under it is reset to 0.
					downloadSharedEditor.putInt(errorPrefStr, 0);
					downloadSharedEditor.commit();
					
			    	removeDialog(9);
				}
			 }
			);
			
			dialog = errorCompensation_dialog.create(0);
			dialog.setCancelable(false);
			break;

		case 11:
			BlueCustomDialog.Builder webDialog_default = new BlueCustomDialog.Builder(this);
				webDialog_default.setTitle( mResources.getString(R.string.notise_text) )
				.setMessage( obj )
				.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A page's JavaScript alert stays blocked until its JsResult is confirmed.
						// For that reason every button in dialogs 11 to 13 confirms it first.
						if(webJSResult != null)
							webJSResult.confirm();
						
						removeDialog( 11);
					}
				});
			dialog = webDialog_default.create(0);
			dialog.setCancelable( false );
			break;
			
		case 12: {
			BlueCustomDialog.Builder webDialog = new BlueCustomDialog.Builder(this);
			String addmsg_gen = mResources.getString(R.string.gameSettingInfo, obj) + "\n\n" + mResources.getString(R.string.gen_game_limit_time);
			
			webDialog.setTitle(mResources.getString(R.string.genGameSetting))
			.setMessage(addmsg_gen)
			.setPositiveButton(mResources.getString(R.string.autoGameSetting), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(webJSResult != null)
							webJSResult.confirm();
					
						String nick = bd.getString("web_nickname");
						String email = bd.getString("web_email");
						String level = bd.getString("web_level");
	
						// Mode 1 passes no settings. Dialog 14 calls the same method with mode 2
						// and a filled SendGameInfo.
						autoSetGENGame(nick, email, level, 1, null);
						
						removeDialog( 12);
					}
				}).setNeutralButton(mResources.getString(R.string.userGameSetting), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(webJSResult != null)
							webJSResult.confirm();

						// No web_grade is copied, and that makes dialog 14 send a general game.
						Bundle bundle_2 = new Bundle();
						bundle_2.putString("web_nickname", bd.getString("web_nickname"));
						bundle_2.putString("web_email", bd.getString("web_email"));
						bundle_2.putString("web_level", bd.getString("web_level"));
						bundle_2.putString("obj", bd.getString("web_nickname"));

						showDialog(14, bundle_2);
						
						removeDialog( 12);
					}
				}).setNegativeButton(mResources.getString(R.string.cancle_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						if(webJSResult != null)
							webJSResult.confirm();
						
						removeDialog(12);
					}
				});
				dialog = webDialog.create(0);
				dialog.setCancelable(false);
				break;
		}
		case 13: {
			BlueCustomDialog.Builder web_coa_Dialog = new BlueCustomDialog.Builder(this);
			String addmsg_coa = mResources.getString(R.string.gameSettingInfo, obj) + "\n\n" + mResources.getString(R.string.coa_game_limit_time);

			web_coa_Dialog.setTitle(mResources.getString(R.string.coaGameSetting))
			.setMessage(addmsg_coa)
			.setPositiveButton(mResources.getString(R.string.autoGameSetting), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(webJSResult != null)
							webJSResult.confirm();
						
						String nick = bd.getString("web_nickname");
						String email = bd.getString("web_email");
						String level = bd.getString("web_level");
						String grade = bd.getString("web_grade");
						
						autoSetCOAGame(nick, email, level, grade, 1, null);
						
						removeDialog( 13);
					}
				}).setNeutralButton(mResources.getString(R.string.userGameSetting), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(webJSResult != null)
							webJSResult.confirm();
						
						Bundle bundle_2 = new Bundle();
						bundle_2.putString("web_nickname", bd.getString("web_nickname"));
						bundle_2.putString("web_email", bd.getString("web_email"));
						bundle_2.putString("web_level", bd.getString("web_level"));
						// web_grade is copied, and that makes dialog 14 send a coaching game.
						bundle_2.putString("web_grade", bd.getString("web_grade"));
						bundle_2.putString("obj", bd.getString("web_nickname"));

						showDialog(14, bundle_2);
						
						removeDialog( 13);
					}
				}).setNegativeButton(mResources.getString(R.string.cancle_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(webJSResult != null)
							webJSResult.confirm();

						removeDialog( 13);
					}
				});
			dialog = web_coa_Dialog.create(0);
			dialog.setCancelable( false );
			break;
		}

		case 14: {
			LayoutInflater inflater_gameSetting = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View msgImgView = inflater_gameSetting.inflate(R.layout.custom_full_size_game_setting_view_content_layout, null);

			// These views are fields, not locals, and each new dialog 14 rebinds them. The
			// listeners below always use the latest view.
			handitype_layout = (LinearLayout)msgImgView.findViewById(R.id.game_setting_handi_type_layout);
			handi_layout = (LinearLayout)msgImgView.findViewById(R.id.game_setting_handi_layout);
			cal_layout = (LinearLayout)msgImgView.findViewById(R.id.game_setting_cal_layout);
			stone_layout = (LinearLayout)msgImgView.findViewById(R.id.game_setting_stone_layout);
			komi_layout = (LinearLayout)msgImgView.findViewById(R.id.game_setting_komi_layout);
			// 핸디캡 설정은 숨김
			handi_layout.setVisibility(View.GONE);

			gametypeTV = (TextView)msgImgView.findViewById(R.id.game_set_type_info_textView);
			gamehandiTV = (TextView)msgImgView.findViewById(R.id.game_set_handi_info_textView);
			gamecalTV = (TextView)msgImgView.findViewById(R.id.game_set_cal_info_textView);
			gamestoneTV = (TextView)msgImgView.findViewById(R.id.game_set_stone_info_textView);
			gamekomiTV = (TextView)msgImgView.findViewById(R.id.game_set_komi_info_textView);
			
			gametypeTV.setText(mResources.getString(R.string.gameTypeSetInfo));
			gamehandiTV.setText(mResources.getString(R.string.gameHandicapSetInfo));
			gamecalTV.setText(mResources.getString(R.string.gameCalculateSetInfo));
			gamestoneTV.setText(mResources.getString(R.string.gameStoneSetInfo));
			gamekomiTV.setText(mResources.getString(R.string.gameKomiSetInfo));
			
			gametypeSwitch = (SegmentedGroup) msgImgView.findViewById(R.id.game_setting_game_type_radiogroup);
			unhandi = (RadioButton)gametypeSwitch.findViewById(R.id.unhandi);
			handi = (RadioButton)gametypeSwitch.findViewById(R.id.handi);

			String[] handiArray = mContext.getResources().getStringArray(R.array.newGameDialogHandicapListWievItems);
			handSpinner = (Spinner) handi_layout.findViewById(R.id.game_setting_handi_spinner);
			ArrayAdapter<String> handiSpinnerAdapter =new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, handiArray
			){ 
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);

					TextView tv = (TextView) v;
					tv.setTextColor(Color.WHITE);
					tv.setTypeface(mTypefase);

					return v; 
				}

				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					TextView tv = (TextView) v;
					tv.setTextColor(Color.WHITE);
					tv.setTypeface(mTypefase);
					return v; 
				} 
			};

			handiSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			handSpinner.setAdapter(handiSpinnerAdapter);         

			caltypeSwitch = (SegmentedGroup) msgImgView.findViewById(R.id.game_setting_cal_type_radiogroup);
			cal_ko = (RadioButton)caltypeSwitch.findViewById(R.id.rule_kor);
			cal_ch = (RadioButton)caltypeSwitch.findViewById(R.id.rule_ch);
			
			stonecolorSwitch = (SegmentedGroup) msgImgView.findViewById(R.id.game_setting_stone_color_radiogroup);
			stone_b = (RadioButton)stonecolorSwitch.findViewById(R.id.stone_black);
			stone_w = (RadioButton)stonecolorSwitch.findViewById(R.id.stone_white);

            // Index 0 ("6.5") goes with Korean scoring and index 1 ("3.75") with Chinese scoring,
            // as set by the cal_ko and cal_ch listeners.
            String[] komiArray = new String[2]; 
            komiArray[0] = "6.5"; 
            komiArray[1] = "3.75";
            	
			komitypeSpinner = (Spinner) msgImgView.findViewById(R.id.game_setting_komi_spinner);
			ArrayAdapter<String> komiSpinnerAdapter =new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, komiArray

			){
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);

					TextView tv = (TextView) v;
					tv.setTextColor(Color.WHITE);
					tv.setTypeface(mTypefase);

					return v; 
				}

				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);

					TextView tv = (TextView) v;
					tv.setTextColor(Color.WHITE);
					tv.setTypeface(mTypefase);

					return v;

				}
			};
			komiSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			komitypeSpinner.setAdapter(komiSpinnerAdapter);         
						
			unhandi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					handi_layout.setVisibility(View.GONE);
					komi_layout.setVisibility(View.VISIBLE);
					
				}
			});

			handi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					handi_layout.setVisibility(View.VISIBLE);
					komi_layout.setVisibility(View.GONE);
				}
			});

			
			// setChecked does not fire the click listeners, so the starting visibility is set by
			// hand above.
			unhandi.setChecked(true);

			handSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
					public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
			});  

			cal_ko.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					komitypeSpinner.setSelection(0);
					komitypeSpinner.setEnabled(false);
				}
			});

			cal_ch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					komitypeSpinner.setSelection(1);
					komitypeSpinner.setEnabled(false);
				}
			});

			cal_ko.setChecked(true);
			// 한국식 계가만 되도록 고정
			cal_ko.setEnabled(false);
			cal_ch.setEnabled(false);
			// The rule buttons are disabled, so they can't be clicked and the komi stays at index
			// 0 ("6.5").
			caltypeSwitch.setEnabled(false);
			
			stone_b.setChecked(true); // 기본값

			komitypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
					public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
			});  

			// Komi follows the rule and can't be picked by hand.
			komitypeSpinner.setSelection(0); // 기본값
			komitypeSpinner.setEnabled(false);

			
			FullWidthNoTitleCustomDialog.Builder gameSettingDialog = new FullWidthNoTitleCustomDialog.Builder(this);
				gameSettingDialog.setTitle( "" );
				gameSettingDialog.setContentView(msgImgView);
				
				gameSettingDialog.setPositiveButton(mResources.getString(R.string.mainActivity_RCV_commentPopup_Title), new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int whichButton) {

						String nick = bd.getString("web_nickname");
						String email = bd.getString("web_email");
						String level = bd.getString("web_level");
						String grade = null;
						
						// Whether web_grade is present decides the path: coaching through
						// autoSetCOAGame or general through autoSetGENGame.
						if( bd.getString("web_grade") != null)
							grade = bd.getString("web_grade");
						else
							grade = null;
						
						if(grade == null) {
							String komi = (String) komitypeSpinner.getSelectedItem();

							// 3입력 : 계가방식	
							SendGameInfo s = new SendGameInfo();

							s._chineseRules = !cal_ko.isChecked();
							// 4입력 : 흑선 스톤색상	
							String handicaptemp= (String) handSpinner.getSelectedItem();

							// An even game gives handicap 0. Otherwise the spinner text is parsed,
							// with the handi_none item read as 0. Any other item must be integer
							// text, or parseInt throws. Example: handicap game, item "4", white
							// chosen gives _handicap 4, _komi "0.0", _myPlayerBlackMoveColor
							// false, _handicap_playerBlackMoves 1.
							s._handicap = unhandi.isChecked() == true ? 0 : Integer.parseInt(handicaptemp.equals(mResources.getString(R.string.handi_none)) ? "0":handicaptemp);

							// Handicap games always carry komi "0.0".
							s._komi = unhandi.isChecked() == true ? komi : "0.0";
							s._myPlayerBlackMoveColor = stone_b.isChecked();
							// 0 when the player takes black, 1 when the player takes white.
							s._handicap_playerBlackMoves = stone_b.isChecked() == true  ? 0 : 1;
							s._playerBlackMoves = s._myPlayerBlackMoveColor;
							
							autoSetGENGame(nick, email, level, 2, s);

							removeDialog(14);
						}
						else {
							String nick_coa = bd.getString("web_nickname");
							String email_coa = bd.getString("web_email");
							String level_coa = bd.getString("web_level");
							String grade_coa = bd.getString("web_grade");
							
							String komi = (String) komitypeSpinner.getSelectedItem();

							SendGameInfo s_ = new SendGameInfo();
							s_._chineseRules = !cal_ko.isChecked();
							// 4입력 : 흑선 스톤색상	
							String handicaptemp= (String) handSpinner.getSelectedItem();
							// Same mapping as the general branch, written with the condition
							// reversed.
							s_._handicap = unhandi.isChecked() == false ? Integer.parseInt(handicaptemp.equals(mResources.getString(R.string.handi_none)) ? "0":handicaptemp) : 0;
							s_._komi = unhandi.isChecked() == true ? komi : "0.0";
							s_._myPlayerBlackMoveColor = stone_b.isChecked();
							s_._handicap_playerBlackMoves = stone_b.isChecked() == true  ? 0 : 1;
							s_._playerBlackMoves = s_._myPlayerBlackMoveColor;
							
							autoSetCOAGame(nick_coa, email_coa, level_coa, grade_coa, 2, s_);

							removeDialog(14);
						}
					}
				})
					.setNegativeButton(mResources.getString(R.string.cancle_text), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog( 14);
							
						}
					});
					dialog = gameSettingDialog.create();
					dialog.setCancelable( false );
					break;

		} // 전체기전기 -> 내기기기
		case 15:{

			// 내기기기 등록
			final String favoite_email = bd.getString("web_email");
			final String favoite_nick = bd.getString("web_nickname");
			final String favoite_level = bd.getString("web_level");
			final int position = bd.getInt("favoite_position");

			BlueCustomDialog.Builder favoiteMailPop = new BlueCustomDialog.Builder(this);

			favoiteMailPop.setTitle(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_title));
			favoiteMailPop.setMessage(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_message, favoite_nick));
			favoiteMailPop.setPositiveButton(mResources.getString(R.string.main_tab_item_text_request_game_add_sub_requestBtn), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// If the full-game count check fails, only a toast shows and the dialog
						// stays open.
						if(!fullGameCountValid()) {
							Toast.makeText(mContext, mResources.getString(R.string.fullGameCountValid), Toast.LENGTH_LONG).show();
							
						}
						else {
							// While isValue() is true, the request is refused with the updating
							// toast.
							if(!mIsUpdateMailEnable.isValue())
							{
								// This local bundle shadows the method parameter and carries only
								// the keys dialog 12 reads.
								Bundle bd = new Bundle();
								bd.putString("web_nickname", favoite_nick);
								bd.putString("web_email", favoite_email);
								bd.putString("web_level", favoite_level);
								bd.putString("obj", favoite_nick);
								showDialog(12, bd);
							}
							else
								Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_updating),Toast.LENGTH_SHORT).show();
							
							removeDialog( 15 );
						}		
					}
				});
			
			favoiteMailPop.setNegativeButton(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_btn1), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
					dbOpenHelper.open();
					// position comes from the bundle and must still index the current favorite
					// list.
					dbOpenHelper.deleteColumnFavoite_Id(mPlayerInfoArray_Favoite_gen.get(position)._id);
					dbOpenHelper.close();
					// mPlayGameBeforList is cleared as well. The favorite list then reloads as
					// type 5.
					mPlayGameBeforList.clear();
					mPlayerInfoArray_Favoite_gen .clear();
					doWhileCursorToArray(mPlayerInfoArray_Favoite_gen, 5);
					mAdapter_Favoite_gen .setArrayList( mPlayerInfoArray_Favoite_gen, 5 );
					mAdapter_Favoite_gen.notifyDataSetChanged();

					removeDialog(15);
				}
			 }
			);
			favoiteMailPop.setNeutralButton(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_btn2), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						removeDialog( 15 );
					}
				});
				dialog = favoiteMailPop.create(0);
				dialog.setCancelable(false);
				break;
		}
		case 16:{

			final String favoite_email_coa = bd.getString("web_email");
			final String favoite_nick_coa = bd.getString("web_nickname");
			final String favoite_level_coa = bd.getString("web_level");
			final String favoite_proc_coa = bd.getString("web_grade");
			final int position_coa = bd.getInt("favoite_position");

			BlueCustomDialog.Builder favoiteMailPop_coa = new BlueCustomDialog.Builder(this);

			favoiteMailPop_coa.setTitle(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_title));
			favoiteMailPop_coa.setMessage(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_message, favoite_nick_coa));
			favoiteMailPop_coa.setPositiveButton(mResources.getString(R.string.main_tab_item_text_request_game_add_sub_requestBtn), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					if(!fullGameCountValid()) {
						Toast.makeText(mContext, mResources.getString(R.string.fullGameCountValid), Toast.LENGTH_LONG).show();
						
					}
					else {
						if(!mIsUpdateMailEnable.isValue())
						{
							// web_grade must be integer text, or parseInt throws. Below 1 the
							// player can't be coached: a toast shows and return leaves the dialog
							// open.
							int proc = Integer.parseInt(favoite_proc_coa);
		
							if(proc < 1) {
								Toast.makeText(mContext, mResources.getString(R.string.coachingEnable), Toast.LENGTH_LONG).show();
								
								return;
							}
								
							else {
								Bundle bd = new Bundle();
								bd.putString("web_nickname", favoite_nick_coa);
								bd.putString("web_email", favoite_email_coa);
								bd.putString("web_level", favoite_level_coa);
								bd.putString("web_grade", favoite_proc_coa);
								bd.putString("obj", favoite_nick_coa);
								showDialog(13, bd);
							}
						}
						else
							Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_updating),Toast.LENGTH_SHORT).show();
						
						removeDialog( 16 );
					}
				}
			 }
			);
			favoiteMailPop_coa.setNegativeButton(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_btn1), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
					dbOpenHelper.open();
					dbOpenHelper.deleteColumnFavoite_Id(mPlayerInfoArray_Favoite_coa.get(position_coa)._id);
					dbOpenHelper.close();
					mPlayGameBeforList.clear();
					mPlayerInfoArray_Favoite_coa .clear();
					// The coaching favorites reload as type 6.
					doWhileCursorToArray(mPlayerInfoArray_Favoite_coa, 6);
					mAdapter_Favoite_coa .setArrayList( mPlayerInfoArray_Favoite_coa, 6 );
					mAdapter_Favoite_coa.notifyDataSetChanged();

					removeDialog( 16  );
				}
				 }
				);
				favoiteMailPop_coa.setNeutralButton(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_btn2), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					removeDialog( 16 );
				}
			});
			dialog = favoiteMailPop_coa.create(0);
			dialog.setCancelable(false);
			break;
		}

        case 17: {
			final String myIndex = bd.getString("server_replay_myIndex");
			final String reqIndex = bd.getString("server_replay_reqIndex");
			
			BlueCustomDialog.Builder webDialog_replay = new BlueCustomDialog.Builder(this);
			webDialog_replay.setTitle(mResources.getString(R.string.main_tab_item_text_replayer))
			.setMessage(mResources.getString(R.string.main_tab_item_text_replayer_contents))
			.setPositiveButton(mResources.getString(R.string.main_tab_item_text_replayer_btn), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						HttpServerConnectMain server = new HttpServerConnectMain(mContext);
						server.inputReplayGameDataInfo(myIndex, reqIndex);
						
						try {
							// A failed connect is only printed. The result is still read and
							// parsed below.
							server.connectReplayGameDataInfo();
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						String getReplayGameDataInfoJson = server.getReplayGameDataInfoResult();
						
						mServerReplayGameDataInfoList = new ArrayList<PlayerListInfoClass>();
						// The parser returns "code_message". split("_") keeps in [1] only the text
						// up to the next underscore. Code 1 means success.
						String[] resultReplay = downloadGameDataJsonParse(getReplayGameDataInfoJson, mServerReplayGameDataInfoList ).split("_");
						int connectResultGameData = 0;
						try {
							connectResultGameData = Integer.parseInt(resultReplay[0]);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						String connectResultResGameData = resultReplay.length > 1 ? resultReplay[1] : "";
						if(connectResultGameData == 1 && mServerReplayGameDataInfoList.size() > 1)
						{
							System.out.println(connectResultResGameData);

							Intent intent = new Intent(mContext, RePlayGameMainActivity_Server.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// Info
							intent.putExtra("replay_id", mServerReplayGameDataInfoList.get(0).id);
							intent.putExtra("replay_gametype", mServerReplayGameDataInfoList.get(0).gametype);
							intent.putExtra("replay_agameIndex", mServerReplayGameDataInfoList.get(0).agameindex);
							intent.putExtra("replay_byName", mServerReplayGameDataInfoList.get(0).byname);
							intent.putExtra("replay_email", mServerReplayGameDataInfoList.get(0).email);
							intent.putExtra("replay_level", mServerReplayGameDataInfoList.get(0).level);
							
							intent.putExtra("_handicap", mServerReplayGameDataInfoList.get(0).handicap);
							intent.putExtra("_komi", mServerReplayGameDataInfoList.get(0).komi);
							intent.putExtra("_rule", mServerReplayGameDataInfoList.get(0).rule);
							intent.putExtra("_engineLevel", mServerReplayGameDataInfoList.get(0).engineLevel);
							
							intent.putExtra("_playerBalck", mServerReplayGameDataInfoList.get(0).playerBlack);
							intent.putExtra("_playerWhite", mServerReplayGameDataInfoList.get(0).playerWhite);
							intent.putExtra("_endgameinfo", mServerReplayGameDataInfoList.get(0).endgameinfo);
							// 대국신청정보
							intent.putExtra("replay_myEmail", mServerReplayGameDataInfoList.get(1).email);
							intent.putExtra("replay_myByName", mServerReplayGameDataInfoList.get(1).byname);
							intent.putExtra("replay_myLevel", mServerReplayGameDataInfoList.get(1).level);
							// gamedatainfo
							intent.putExtra("replay_status", mServerReplayGameDataInfoList.get(0).status);
							intent.putExtra("my_color", mServerReplayGameDataInfoList.get(0).myplaymovecolor);
							
							intent.putExtra("replay_moveStone", mServerReplayGameDataInfoList.get(0).movestone);
							intent.putExtra("replay_stoneColor", mServerReplayGameDataInfoList.get(0).stonecolor);
							intent.putExtra("replay_moveCount", mServerReplayGameDataInfoList.get(0).movecount);
							intent.putExtra("replay_moveHistory", mServerReplayGameDataInfoList.get(0).movehistory);
							intent.putExtra("replay_emailMsgType", mServerReplayGameDataInfoList.get(0).emailmsgtype);
							
							
							intent.putExtra("replay_gaigaMode", mServerReplayGameDataInfoList.get(0).geigamode);
							intent.putExtra("replay_gaigaType", mServerReplayGameDataInfoList.get(0).geigatype);
							intent.putExtra("replay_deadStones", mServerReplayGameDataInfoList.get(0).deadstonelist);
							intent.putExtra("replay_endWinGame", mServerReplayGameDataInfoList.get(0).gamewin);
							intent.putExtra("replay_endGameTime", mServerReplayGameDataInfoList.get(0).endgametime);
							
							String comment = mServerReplayGameDataInfoList.get(0).comment;
							// A null comment becomes "" before it goes into the intent.
							if(comment == null)
								comment = "";
							
							intent.putExtra("_comment", comment);
							
							startActivity(intent);

							// This list page closes once the replay screen is started.
							finish();
							
						}else{	
							System.out.println(connectResultResGameData);
						}
						
						
						removeDialog( 17 );

					}
				 }
			).setNegativeButton(mResources.getString(R.string.close_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						removeDialog( 17 );

					}
				 }
			);
			dialog = webDialog_replay.create(0);
			dialog.setCancelable( false );
			break;
		}

		case 18:{
			final int f = bd.getInt("newFavoite");
			
			
				// newFavoite 0 gives the save message; any other value gives the update message.
				final String s = f==0?mResources.getString(R.string.favoite_save):mResources.getString(R.string.favoite_update);
				BlueCustomDialog.Builder favoiteNotiPop = new BlueCustomDialog.Builder(this);
	
				favoiteNotiPop.setTitle(mResources.getString(R.string.listbox_page_favoite_dialog_subDialog_title));
				favoiteNotiPop.setMessage(s);
				favoiteNotiPop.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
	
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(18 );
						}
					});
			
					dialog = favoiteNotiPop.create(0);
					
					dialog.setCancelable(false);
					break;
			
		}
		
		case 19:{
			LayoutInflater inflater_backgroundNot = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View msgImgView = inflater_backgroundNot.inflate(R.layout.custom_full_size_notification2_dialog, null);
			TextView textView = (TextView)msgImgView.findViewById(R.id.request_dialog_message_text);
			textView.setText(mResources.getString(R.string.backgroundNotiMsg));

           
			final CheckBox checkBox = (CheckBox) msgImgView.findViewById(R.id.notificationCheckBox);
			checkBox.setText(mResources.getString(R.string.listbox_page_noti_2_checkBox_text));
				checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The checkbox meaning is inverted: checked stores backgroundNotiShow
						// false, unchecked stores true.
						if (!checkBox.isChecked()){
							System.out.println("false");
							alramSharedEditor.putBoolean("backgroundNotiShow", true );
							alramSharedEditor.commit();
						}else{
							System.out.println("true");
							alramSharedEditor.putBoolean("backgroundNotiShow", false );
							alramSharedEditor.commit();
						}
					}
				});
			
			Button btn = (Button) msgImgView.findViewById(R.id.request_dialog_positiveButton);
			// The layout's own button is hidden; the builder's OK button closes the dialog.
			btn.setVisibility(View.GONE);
			final BlueCustomDialog.Builder backgroundNotiDialog = new BlueCustomDialog.Builder(this);
				backgroundNotiDialog.setTitle( mResources.getString( R.string.backgroundNotiTitle ) );
				backgroundNotiDialog.setContentView(msgImgView);
				
				backgroundNotiDialog.setPositiveButton(mResources.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int whichButton) {
						removeDialog(19);
					}
				});
				dialog = backgroundNotiDialog.create(0);
				dialog.setCancelable( false );
				break;}
			
		default:
			break;
		}
		// A transparent window lets each custom dialog layout draw its own background.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return dialog;
	}
	
	// Main game list screen. Click handling switches between tabs, opens tutorials,
	// validates and starts games, and opens other screens.
	/**
	 * Dispatches every click by view id. An id that matches no branch does nothing beyond
	 * reTurnTitlePage().
	 */
	@Override
	public void onClick(View v)
	{	
		// Runs on every click before the view id is checked, including clicks that match no
		// branch.
		reTurnTitlePage();

		int vId = v.getId();
		// 내 돌 버튼 -> 상점.
		if(vId == R.id.gen_myStonesBtn
		|| vId == R.id.coa_myStonesBtn
		|| vId == R.id.gen_myStonesTextView
		|| vId == R.id.coa_myStonesTextView )
		{
			// Tapping the stone count or its button on either tab opens the store, the same as the
			// store button.
			Intent store_intent = new Intent(mContext, EmailGo_GameStorePage.class);
			store_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(store_intent);
		}
		else if(vId == R.id.gen_tutorial_btn)
		{
			if(webView_Tutorial!=null)
			{
				// If the tutorial view exists but is hidden, message 12 asks the handler to show
				// the general request slide. If it is already shown, it is only reset to the first
				// tutorial page. The bundle with "url" and "link_url" travels as the message
				// object.
				if(!webView_Tutorial.isShown())
				{
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url",TUTORIAL_GEN_REQUEST_SLIDE);
					noti_bundle.putString("link_url",SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
				}
				else
					webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);
			}
			else
			{
				// With no tutorial view yet, the general and coaching buttons request the first
				// tutorial page rather than their request slides. The clan and add buttons request
				// their own slides instead.
				Bundle noti_bundle = new Bundle();
				noti_bundle.putString("url",TUTORIAL_TAB_FIRST);
				noti_bundle.putString("link_url",SITE_MENUAL);
				mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
			}
		}
		else if(vId == R.id.coa_tutorial_btn)
		{
			if(webView_Tutorial!=null)
			{
				if(!webView_Tutorial.isShown())
				{
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url",TUTORIAL_COA_REQUEST_SLIDE);
					noti_bundle.putString("link_url",SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
				}
				else
					webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);
			}
			else
			{
				Bundle noti_bundle = new Bundle();
				noti_bundle.putString("url",TUTORIAL_TAB_FIRST);
				noti_bundle.putString("link_url",SITE_MENUAL);
				mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
			}
		}
		else if(vId == R.id.clan_tutorial_btn)
		{
			if(webView_Tutorial!=null)
			{
				if(!webView_Tutorial.isShown())
				{
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url",TUTORIAL_CLAN_SLIDE);
					noti_bundle.putString("link_url", SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
				}
				else
				{
					webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);
				}
			}
			else
			{
				Bundle noti_bundle = new Bundle();
				noti_bundle.putString("url",TUTORIAL_CLAN_SLIDE);
				noti_bundle.putString("link_url", SITE_MENUAL);
				mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
			}
		}
		else if(vId == R.id.add_tutorial_btn)
		{
			if(webView_Tutorial!=null)
			{
				if(!webView_Tutorial.isShown())
				{
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url",TUTORIAL_ADD_SLIDE);
					noti_bundle.putString("link_url",SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
				}
				else
					webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);
			}
			else
			{
				Bundle noti_bundle = new Bundle();
				noti_bundle.putString("url",TUTORIAL_ADD_SLIDE);
				noti_bundle.putString("link_url",SITE_MENUAL);
				mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
			}
		}
		//일반대국리스트.
		else if( vId == R.id.startMainGameListBtn )
		{
			// Tapping the already-selected tab unchecks it, and the else branch re-checks it, so
			// one of the three tabs always stays selected. Selecting a tab hides the other two
			// layouts and unchecks their buttons.
			if( ((ToggleButton)v).isChecked() )
			{
				mGenUserWebListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mGenUserWebListLayout.setFocusable(false);
				mGenUserWebListLayout.setVisibility(View.GONE);
				
				mGenFavoiteListLayput.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mGenFavoiteListLayput.setFocusable(false);
				mGenFavoiteListLayput.setVisibility(View.GONE);
				
				mGenGameListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
				mGenGameListLayout.setFocusable(true);
				mGenGameListLayout.setVisibility(View.VISIBLE);
				
				mGenMainUserListBtn.setChecked(false);
				mGenMainFavoitBtn.setChecked(false);
			}
			else{
				mGenMainGameListBtn.setChecked(true);
			}
		}
		//일반대국유저정보.
		else if( vId == R.id.startMainUserListBtn )
		{
			// Same tab rule as the game list tab; the selected layout slides in, the others slide
			// out and their buttons are unchecked.
			if( ((ToggleButton)v).isChecked() )
			{
				mGenGameListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mGenGameListLayout.setFocusable(false);
				mGenGameListLayout.setVisibility(View.GONE);
				
				mGenFavoiteListLayput.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mGenFavoiteListLayput.setFocusable(false);
				mGenFavoiteListLayput.setVisibility(View.GONE);
				
				mGenUserWebListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
				mGenUserWebListLayout.setFocusable(true);
				mGenUserWebListLayout.setVisibility(View.VISIBLE);
				
				// The user list is requested again each time this tab is selected, not only on
				// first display.
				callWeb_UserList();
				
				mGenMainGameListBtn.setChecked(false);
				mGenMainFavoitBtn.setChecked(false);
				
			}
			else{
				mGenMainUserListBtn.setChecked(true);
			}
			//신규가입유저에게 튜토리얼 안내
			if(isNewAcc)
			{
				if(webView_Tutorial!=null)
				{
					if(!webView_Tutorial.isShown())
					{
						Bundle noti_bundle = new Bundle();
						noti_bundle.putString("url",TUTORIAL_GEN_REQUEST_SLIDE);
						noti_bundle.putString("link_url",SITE_MENUAL);
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(11, noti_bundle));
					}
					else
						webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);						
				}
				else
				{
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url",TUTORIAL_GEN_REQUEST_SLIDE);
					noti_bundle.putString("link_url",SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(11, noti_bundle));
				}
			}
		}
		//일반즐겨찾기페이지.
		else if( vId == R.id.startMainFavoitBtn )
		{
			if( ((ToggleButton)v).isChecked() )
			{
				mGenGameListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mGenGameListLayout.setFocusable(false);
				mGenGameListLayout.setVisibility(View.GONE);
				
				mGenUserWebListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mGenUserWebListLayout.setFocusable(false);
				mGenUserWebListLayout.setVisibility(View.GONE);
				
				mGenFavoiteListLayput.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
				mGenFavoiteListLayput.setFocusable(true);
				mGenFavoiteListLayput.setVisibility(View.VISIBLE);
				
				mGenMainGameListBtn.setChecked(false);
				mGenMainUserListBtn.setChecked(false);
			}
			else{
				mGenMainFavoitBtn.setChecked(true);
			}
		}
		//지도대국리스트.
		else if( vId == R.id.coaMainGameListBtn )
		{
			// Coaching tabs follow the same rule as the general tabs: one of the three stays
			// checked, and re-tapping the selected one only re-checks it.
			if( ((ToggleButton)v).isChecked() )
			{
				mCoaUserWebListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mCoaUserWebListLayout.setFocusable(false);
				mCoaUserWebListLayout.setVisibility(View.GONE);
				
				mCoaFavoiteListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mCoaFavoiteListLayout.setFocusable(false);
				mCoaFavoiteListLayout.setVisibility(View.GONE);
				
				mCoaGameListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
				mCoaGameListLayout.setFocusable(true);
				mCoaGameListLayout.setVisibility(View.VISIBLE);
				
				mCoaMainUserListBtn.setChecked(false);
				mCoaMainFavoitBtn.setChecked(false);
			}
			else{
				mCoaMainGameListBtn.setChecked(true);
			}
		}
		//지도대국유저정보.
		else if( vId == R.id.coaMainUserListBtn )
		{
			if( ((ToggleButton)v).isChecked() )
			{
				mCoaGameListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mCoaGameListLayout.setFocusable(false);
				mCoaGameListLayout.setVisibility(View.GONE);
				
				mCoaFavoiteListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mCoaFavoiteListLayout.setFocusable(false);
				mCoaFavoiteListLayout.setVisibility(View.GONE);
				
				mCoaUserWebListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
				mCoaUserWebListLayout.setFocusable(true);
				mCoaUserWebListLayout.setVisibility(View.VISIBLE);
				// The coaching user list is requested again each time this tab is selected.
				callWeb_CoaList();
				
				mCoaMainGameListBtn.setChecked(false);
				mCoaMainFavoitBtn.setChecked(false);
			}
			else{
				mCoaMainUserListBtn.setChecked(true);
			}
			//신규가입유저에게 튜토리얼 안내
			if(isNewAcc)
			{
				if(webView_Tutorial!=null)
				{
					if(!webView_Tutorial.isShown())
					{
						Bundle noti_bundle = new Bundle();
						noti_bundle.putString("url",TUTORIAL_COA_REQUEST_SLIDE);
						noti_bundle.putString("link_url",SITE_MENUAL);
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(11, noti_bundle));
					}
					else
						webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);						
				}
				else
				{
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url",TUTORIAL_COA_REQUEST_SLIDE);
					noti_bundle.putString("link_url",SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(11, noti_bundle));
				}
			}
		}
		//지도즐겨찾기페이지.
		else if( vId == R.id.coaMainFavoitBtn )
		{
			if( ((ToggleButton)v).isChecked() )
			{
				mCoaGameListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mCoaGameListLayout.setFocusable(false);
				mCoaGameListLayout.setVisibility(View.GONE);
				
				mCoaUserWebListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mCoaUserWebListLayout.setFocusable(false);
				mCoaUserWebListLayout.setVisibility(View.GONE);
				
				mCoaFavoiteListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
				mCoaFavoiteListLayout.setFocusable(true);
				mCoaFavoiteListLayout.setVisibility(View.VISIBLE);
				
				mCoaMainGameListBtn.setChecked(false);
				mCoaMainUserListBtn.setChecked(false);
			}
			else{
				mCoaMainFavoitBtn.setChecked(true);
			}
		}
		//일반대국 시작
		else if( vId == R.id.startGameBtn )
		{
			reTurnTitlePage();

			if(!fullGameCountValid())
				Toast.makeText(mContext, mResources.getString(R.string.fullGameCountValid), Toast.LENGTH_LONG).show();
			else
			{
				// Checks run in a fixed order: full game count, then an update in progress, then a
				// send in progress, then a non-empty list. Only the first failing check shows its
				// toast, and no later check runs.
				if(!mIsUpdateMailEnable.isValue())
				{
					if(!mIsSendMailEnable.isValue())
					{
						// The list counts as empty when it is null, has no entries, or its first
						// entry has a null or empty _email. Only the first entry's address is
						// checked.
						if( mPlayerInfoArray_Start!=null 
								&& mPlayerInfoArray_Start.size()!=0
								&& mPlayerInfoArray_Start.get( 0 )._email!=null 
								&& !mPlayerInfoArray_Start.get( 0 )._email.isEmpty() )
						{//* 대국수에 비례하여 광석을 검사하고, 대국수만큼 광석이 없으면 dialog.
							// Stone rule for starting general games. With 3 games listed and 2
							// stones, a tap shows dialog 4 while mIsStartGame_StoneFailed is
							// false. Once that flag is true, the same shortfall starts the games
							// anyway. With the flag false and at least as many stones as games,
							// the games start directly.
							if( !mIsStartGame_StoneFailed 
									&& ( mHiddenCore_stonesCharge.getMyStones()< mPlayerInfoArray_Start.size() ) )
							{	
								showDialog(4);
							}
							else if( mIsStartGame_StoneFailed
									&& ( mHiddenCore_stonesCharge.getMyStones()< mPlayerInfoArray_Start.size() ) )
							{
								// Both start buttons are disabled before launching, so another tap
								// on either tab cannot start a second game screen while this page
								// finishes.
								mGenGameStartBtn.setClickable(false);
								mCoaGameStartBtn.setClickable(false);
								isAllStartGame_Alarm_On_Off = true;
								// Holds the same value passed as the "play_type" extra, 1 for
								// general games.
								mIntentInt_playType = 1;
								Intent game_start_intent = new Intent(mContext,MainGamePlayingCore.class);
								game_start_intent.putExtra("play_type", 1);// 1: 일반대국, 2: 클리닉대국.
								startActivity( game_start_intent );
								// finish() removes this list page from the back stack, so leaving
								// the game screen does not return to it.
								finish();
							}
							else if( !mIsStartGame_StoneFailed
									&& ( mHiddenCore_stonesCharge.getMyStones()>= mPlayerInfoArray_Start.size() ) )
							{
								mGenGameStartBtn.setClickable(false);
								mCoaGameStartBtn.setClickable(false);
								isAllStartGame_Alarm_On_Off = true;
								mIntentInt_playType = 1;
								Intent game_start_intent = new Intent(mContext,MainGamePlayingCore.class);
								game_start_intent.putExtra("play_type", 1);// 1: 일반대국, 2: 클리닉대국.
								startActivity( game_start_intent );
								finish();
							}
						}
						else
							Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_nullgame), Toast.LENGTH_LONG).show();
					}
					else{
						// Duration 0 is Toast.LENGTH_SHORT.
						Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_sending), 0).show();
					}
				}
				else
					Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_updating), 0).show();
			}
		}
		//지도대국 시작
		else if( vId == R.id.startCoaGameBtn )
		{
			reTurnTitlePage();

			if(!fullGameCountValid())
				Toast.makeText(mContext, mResources.getString(R.string.fullGameCountValid), Toast.LENGTH_LONG).show();
			else
			{
				if(!mIsUpdateMailEnable.isValue())
				{
					if(!mIsSendMailEnable.isValue())
					{
						if( mPlayerInfoArray_Coaching!=null 
								&& mPlayerInfoArray_Coaching.size()!=0 
								&& mPlayerInfoArray_Coaching.get( 0 )._email!=null 
								&& !mPlayerInfoArray_Coaching.get( 0 )._email.isEmpty() )
						{//* 대국수에 비례하여 광석을 검사하고, 대국수만큼 광석이 없으면 dialog.
							// Same stone rule as the general start. Fewer stones than listed
							// coaching games shows dialog 4 unless mIsStartGame_StoneFailed is
							// already true, in which case the games start. Enough stones with the
							// flag false starts them directly.
							if( !mIsStartGame_StoneFailed 
								&& ( mHiddenCore_stonesCharge.getMyStones()< mPlayerInfoArray_Coaching.size() ) ){
								showDialog(4);
								
							}
							else if( mIsStartGame_StoneFailed
									&& ( mHiddenCore_stonesCharge.getMyStones()< mPlayerInfoArray_Coaching.size() ) )
							{
								mGenGameStartBtn.setClickable(false);
								mCoaGameStartBtn.setClickable(false);
								isAllStartGame_Alarm_On_Off = true;
								// Holds the same value passed as the "play_type" extra, 2 for
								// coaching games.
								mIntentInt_playType = 2;
								Intent game_start_intent = new Intent(mContext,MainGamePlayingCore.class);
								game_start_intent.putExtra("play_type", 2 );	//1: 일반대국, 2: 클리닉대국.
								startActivity( game_start_intent );
								finish();
							}
							else if( !mIsStartGame_StoneFailed
									&& ( mHiddenCore_stonesCharge.getMyStones()>= mPlayerInfoArray_Coaching.size() ) )
							{
								mGenGameStartBtn.setClickable(false);
								mCoaGameStartBtn.setClickable(false);
								isAllStartGame_Alarm_On_Off = true;
								mIntentInt_playType = 2;
								Intent game_start_intent = new Intent(mContext,MainGamePlayingCore.class);
								game_start_intent.putExtra("play_type", 2 );	//1: 일반대국, 2: 클리닉대국.
								startActivity( game_start_intent );
								finish();
							}
						}
						else
							Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_nullgame), Toast.LENGTH_LONG).show();	
					}
					
					else{
						Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_sending), 0).show();
					}
				}
				else
					Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_updating), 0).show();
			}
		}
		else if( vId == R.id.clan_ama_btn )
		{
			// Shown centered on screen; duration 0 is Toast.LENGTH_SHORT.
			Toast aa = Toast.makeText(mContext, "\"도장\" 열전의 세계는 아직...",0);
			aa.setGravity(Gravity.CENTER, 0, 0);
			aa.show();
		}
		//동작 없는 버튼.
		else if( vId == R.id.clan_semi_btn )
		{}
		//동작 없는 버튼.
		else if( vId == R.id.clan_pro_btn )
		{}
		//내정보 페이지.
		else if( vId == R.id.add_main_sub_myinfo_layout || vId == R.id.add_information_btn  )
		{
			// Each page button is made clickable again right before its page is started.
			mInformationBtn.setClickable(true);
			Intent information_intent = new Intent(mContext,EmailGo_MyInfomationPage.class);
			information_intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ); 
			startActivity( information_intent );
		}
		//리뷰 페이지.
		else if( vId == R.id.add_main_sub_review_layout|| vId == R.id.add_broadcast_btn )
		{
			mReviewBtn.setClickable(true);
			Intent broadcast_intent = new Intent(mContext,EmailGo_PreviewPage.class);
			broadcast_intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ); 
			startActivity( broadcast_intent );
		}
		//웹서비스 페이지.
		else if( vId == R.id.add_main_sub_webservice_layout || vId == R.id.add_community_btn  )
		{
			mWebserviceBtn.setClickable(true);
			Intent web_service_intent = new Intent(mContext,EmailGo_WebServicePage.class);
			web_service_intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			startActivity( web_service_intent );
		}
		//상점 페이지.
		else if( vId == R.id.add_main_sub_shop_layout || vId == R.id.add_store_btn  )
		{
			mStoreBtn.setClickable(true);
			Intent store_intent = new Intent(mContext,EmailGo_GameStorePage.class);
			store_intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ); 
			startActivity( store_intent );
		}
		//게임 설정 페이지.
		else if( vId == R.id.add_main_sub_setting_layout || vId == R.id.add_setting_btn  )
		{
			mSettingBtn.setClickable(true);
			Intent setting_intent = new Intent(mContext,EmailGo_MySettingPage.class);
			setting_intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ); 
			startActivity( setting_intent );
		}
		//트래킹기능
		else if(vId == R.id.startview)
		{
			// Each tab view click records a screen view under a fixed name. Tapping the same tab
			// again records another view.
			mTracker.setScreenName("메인화면(일반대국탭)");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		else if(vId == R.id.reopeningview)
		{
			mTracker.setScreenName("메인화면(지도대국탭)");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		else if(vId == R.id.clanview)
		{
			mTracker.setScreenName("메인화면(신청탭)");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		else if(vId == R.id.addview)
		{
			mTracker.setScreenName("메인화면(더보기탭)");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		int _viewID = adapterView.getId();
		int _position = position;

		if (_viewID == R.id.gen_favoite_list) {

			String favoite_email = mPlayerInfoArray_Favoite_gen.get(_position)._email;
			String favoite_nick = mPlayerInfoArray_Favoite_gen.get(_position)._byname;
			String favoite_level = mPlayerInfoArray_Favoite_gen.get(_position)._level;

			DeleteUserConnect isDelete = new DeleteUserConnect(mContext);
			
			// 0 deletes the favourite locally, 1 opens a dialog with the user's details, and any
			// other result only logs.
			int _isRegit = isDelete.isRegit(favoite_nick);

			if (_isRegit == 0) {

				DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
				dbOpenHelper.open();
				dbOpenHelper
						.deleteColumnFavoite_Id(mPlayerInfoArray_Favoite_gen.get(position)._id);
				dbOpenHelper.close();

				// The list is emptied and refilled from the database, and the same type code 5 is
				// passed to both the reload and the adapter.
				mPlayerInfoArray_Favoite_gen.clear();
				doWhileCursorToArray(mPlayerInfoArray_Favoite_gen, 5);
				mAdapter_Favoite_gen.setArrayList(mPlayerInfoArray_Favoite_gen,
						5);
				mAdapter_Favoite_gen.notifyDataSetChanged();

			} else if (_isRegit == 1) {

				// Alert
				Bundle bd = new Bundle();
				bd.putString("web_nickname", favoite_nick);
				bd.putString("web_email", favoite_email);
				bd.putString("web_level", favoite_level);
				bd.putInt("favoite_position", _position);

				showDialog(15, bd);

			} else {
				System.out.println("통신에러");
			}
		} else if (_viewID == R.id.coa_favoite_list) {

			String favoite_email = mPlayerInfoArray_Favoite_coa.get(_position)._email;
			String favoite_nick = mPlayerInfoArray_Favoite_coa.get(_position)._byname;
			String favoite_level = mPlayerInfoArray_Favoite_coa.get(_position)._level;
			String favoite_proc = mPlayerInfoArray_Favoite_coa.get(_position)._prof;

			DeleteUserConnect isDelete = new DeleteUserConnect(mContext);
			
			int _isRegit = isDelete.isRegit(favoite_nick);

			if (_isRegit == 0) {

				DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
				dbOpenHelper.open();
				dbOpenHelper
						.deleteColumnFavoite_Id(mPlayerInfoArray_Favoite_coa.get(position)._id);
				dbOpenHelper.close();

				// Same rebuild as the gen list, with type code 6 for this list.
				mPlayerInfoArray_Favoite_coa.clear();
				doWhileCursorToArray(mPlayerInfoArray_Favoite_coa, 6);
				mAdapter_Favoite_coa.setArrayList(mPlayerInfoArray_Favoite_coa,
						6);
				mAdapter_Favoite_coa.notifyDataSetChanged();

			} else if (_isRegit == 1) {

				// _prof must be a decimal integer, or NumberFormatException escapes onItemClick.
				// The grade passed on is one higher, e.g. "2" becomes "3".
				int proc = Integer.parseInt(favoite_proc) + 1;

				// Alert
				Bundle bd = new Bundle();
				bd.putString("web_nickname", favoite_nick);
				bd.putString("web_email", favoite_email);
				bd.putString("web_level", favoite_level);
				bd.putString("web_grade", String.valueOf(proc));
				bd.putInt("favoite_position", _position);

				showDialog(16, bd);

			} else {
				System.out.println("통신 에러");
			}
		}
	}

	// Polls the send service and refreshes the progress UI with the current network state
	@Override
	public void run() {
		// Stops once mIsSendMailEnable turns false or the thread is interrupted. It wakes every 100 ms even while no send
		// is in progress.
		while (mIsSendMailEnable.isValue()) {
			System.out.println("run...");
			try {
				Thread.sleep(100L);
				if (mHiddenCore_EmailMultiSendService != null
						&& mHiddenCore_EmailMultiSendService.getIsSend()) {
					ConnectivityManager connMgr = (ConnectivityManager) mContext
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					connMgr.getActiveNetworkInfo();
					// Either NetworkInfo is null on a device without that network type, which
					// counts as not connected.
					NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

					if ((wifi == null || !wifi.isConnected()) && (mobile == null || !mobile.isConnected())) {
						isNetworkConnect = false;
						Log.d("EmailGo", "WIFI Network connect fail");
						Log.d("EmailGo", "3G/4G Network connect fail");
					} else {
						isNetworkConnect = true;
					}
					// The progress UI is updated through the handler because this loop runs off
					// the main thread.
					mUpdateHandler.post(mUpdateProgressbar);
				}
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
				System.out.println("");
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		
		// The title page is reset before the new load starts. A fresh GetDataTask is needed each
		// time because an AsyncTask instance can be executed only once.
		reTurnTitlePage();

		mGetDataTask = new GetDataTask();
		mGetDataTask.execute();
	}

	@Override
	public void onLastItemVisible() {
		
	}
	
	private final void activityDownloadImageResourcesLoader() {
		// Default_BG
		file_ListMainLayout = BririVo._ImageManager.file_game_screen_center_bg;
		file_ListBGLayout = BririVo._ImageManager.file_game_screen_list_bg;
		file_GameStartBtn1 = BririVo._ImageManager.file_game_screen_red_btn;
		file_GameStartBtn2 = BririVo._ImageManager.file_game_screen_click_btn;

		file_GameStartBlueBtn1 = BririVo._ImageManager.file_game_screen_blue_btn;
		// The blue button shares its pressed image with the red one.
		file_GameStartBlueBtn2 = BririVo._ImageManager.file_game_screen_click_btn;

		file_after_bottom_tab1 = BririVo._ImageManager.file_game_screen_bottom_tab_1;
		file_before_bottom_tab1 = BririVo._ImageManager.file_game_screen_bottom_tab_click_1;

		// The default clan background reuses the main list background image.
		file_clan_main_default = BririVo._ImageManager.file_game_screen_center_bg;
		file_clan_main_ama = BririVo._ImageManager.file_clan_card1_bg;
		file_clan_main_semi = BririVo._ImageManager.file_clan_card2_bg;
		file_clan_main_pro = BririVo._ImageManager.file_clan_card3_bg;
		file_clan_enter_btn_non = BririVo._ImageManager.file_clan_card_btn_bg_non;
		file_clan_enter_btn_click = BririVo._ImageManager.file_clan_card_btn_bg_click;
		file_clan_card_lock = BririVo._ImageManager.file_clan_card_lock;

		file_add_sub_item_main = BririVo._ImageManager.file_more_list_bg;
		file_add_info_btn = BririVo._ImageManager.file_more_mypage_btn;
		file_add_review_btn = BririVo._ImageManager.file_more_review_btn;
		file_add_web_btn = BririVo._ImageManager.file_more_web_btn;
		file_add_shop_btn = BririVo._ImageManager.file_more_shop_btn;
		file_add_setting_btn = BririVo._ImageManager.file_more_setting_btn;

		file_tab1_non_btn = BririVo._ImageManager.file_game_screen_top_tab_non_1;
		file_tab1_selected_btn = BririVo._ImageManager.file_game_screen_top_tab_selected_1;
		file_tab1_pressed_btn = BririVo._ImageManager.file_game_screen_top_tab_pressed_1;
		file_tab2_non_btn = BririVo._ImageManager.file_game_screen_top_tab_non_2;
		file_tab2_selected_btn = BririVo._ImageManager.file_game_screen_top_tab_selected_2;
		file_tab2_pressed_btn = BririVo._ImageManager.file_game_screen_top_tab_pressed_2;
		file_tab3_non_btn = BririVo._ImageManager.file_game_screen_top_tab_non_3;
		file_tab3_selected_btn = BririVo._ImageManager.file_game_screen_top_tab_selected_3;
		file_tab3_pressed_btn = BririVo._ImageManager.file_game_screen_top_tab_pressed_3;
		file_tab4_non_btn = BririVo._ImageManager.file_game_screen_top_tab_non_4;
		file_tab4_selected_btn = BririVo._ImageManager.file_game_screen_top_tab_selected_4;
		file_tab4_pressed_btn = BririVo._ImageManager.file_game_screen_top_tab_pressed_4;

		states_GameStart_red = BririVo._ImageManager.states_game_screen_red_btn;
		states_GameStart_blue = BririVo._ImageManager.states_game_screen_blue_btn;

		gameInfoTabState = BririVo._ImageManager.states_game_screen_bottom_tab_1;
		gameReqTabState = BririVo._ImageManager.states_game_screen_bottom_tab_2;
		gameFriendState = BririVo._ImageManager.states_game_screen_bottom_tab_3;

		// Clan_Match_Card_Btn
		clanEnterState1 = new StateListDrawable();
		clanEnterState1.addState(new int[] { android.R.attr.state_pressed },
				BririVo._ImageManager.clan_card_btn_bg_click);
		clanEnterState1.addState(new int[] { android.R.attr.state_focused },
				BririVo._ImageManager.clan_card_btn_bg_click);
		clanEnterState1.addState(new int[] {},
				BririVo._ImageManager.clan_card_btn_bg_non);

		clanEnterState2 = new StateListDrawable();
		clanEnterState2.addState(new int[] { android.R.attr.state_pressed },
				BririVo._ImageManager.clan_card_btn_bg_click);
		clanEnterState2.addState(new int[] { android.R.attr.state_focused },
				BririVo._ImageManager.clan_card_btn_bg_click);
		clanEnterState2.addState(new int[] {},
				BririVo._ImageManager.clan_card_btn_bg_non);

		clanEnterState3 = new StateListDrawable();
		clanEnterState3.addState(new int[] { android.R.attr.state_pressed },
				BririVo._ImageManager.clan_card_btn_bg_click);
		clanEnterState3.addState(new int[] { android.R.attr.state_focused },
				BririVo._ImageManager.clan_card_btn_bg_click);
		clanEnterState3.addState(new int[] {},
				BririVo._ImageManager.clan_card_btn_bg_non);

		addMyinfoState = BririVo._ImageManager.states_more_mypage_btn;
		addReviewState = BririVo._ImageManager.states_more_review_btn;
		addWebServiceState = BririVo._ImageManager.states_more_web_btn;
		addShopState = BririVo._ImageManager.states_more_shop_btn;
		addSettingState = BririVo._ImageManager.states_more_setting_btn;

		statusTab1BtnState = BririVo._ImageManager.status_game_screen_top_tab_non_1;
		statusTab2BtnState = BririVo._ImageManager.status_game_screen_top_tab_non_2;
		statusTab3BtnState = BririVo._ImageManager.status_game_screen_top_tab_non_3;
		statusTab4BtnState = BririVo._ImageManager.status_game_screen_top_tab_non_4;
	}

	private void activitySettingIntent() {

		mIntent = getIntent();

		if (mIntent != null && mIntent.getExtras() != null) {
			// Each extra falls back to false, null or 0 when absent. Present values must be stored
			// as Boolean or Integer, or the casts throw ClassCastException.
			mUserNoti = (mIntent.getExtras().get("UserNoti") != null) ? ((Boolean) mIntent
					.getExtras().get("UserNoti")).booleanValue() : false;
			mUserNotiMsg = (mIntent.getExtras().get("msg") != null) ? (String) mIntent
					.getExtras().get("msg") : null;
			mIsWebRequestGame = (mIntent.getExtras().get("WebRequest") != null) ? ((Boolean) mIntent
					.getExtras().get("WebRequest")).booleanValue() : false;
			mIsSendGameCall = (mIntent.getExtras().get("sendActivityCall") != null) ? ((Boolean) mIntent
					.getExtras().get("sendActivityCall")).booleanValue() : false;
			mIntentInt_playType = (mIntent.getExtras().get("play_type") != null) ? ((Integer) mIntent
					.getExtras().get("play_type")).intValue() : 0;
		}

	}

	private void activitySettingData() {
		mHiddenCore_stonesCharge = new HiddenCore_StonesCharge(this);
	}

	private void activitySettingUtil() {

		// The toasts are built once here and kept for reuse.
		IllegalArgumentExceptionMsgToast = Toast.makeText(this, iaeToastText,
				Toast.LENGTH_LONG);
		mAuthenticationFailedExceptionMsgToast_Alert = Toast.makeText(this,
				afe_alertToastText, Toast.LENGTH_LONG);
		mAuthenticationFailedExceptionMsgToast_AuthenticationFailed = Toast
				.makeText(this, afe_authenticationFailedToastText,
						Toast.LENGTH_LONG);

	
		mUnknownHostExceptionMsgToast = Toast.makeText(this, msgToastText,
				Toast.LENGTH_LONG);

		mConnectExceptionMsgToast = Toast.makeText(this, cexToastText,
				Toast.LENGTH_LONG);

		IntentFilter wifiFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		wifiFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		registerReceiver(mWifiReceiver, wifiFilter);

		// Formatting and re-parsing truncates the current time to the precision of
		// BririVo.formats[3]. If parsing fails, current_now keeps its previous value, null on
		// first setup.
		mSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.getDefault());
		String currentTime = mSimpleDateFormat.format(new java.util.Date()).trim();
		
		try {
			current_now = mSimpleDateFormat.parse(currentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Must run after mIsUpdateMailEnable has been assigned, since the preferences setup writes
		// into it.
		activitySettingSharedPreferences();
		
		IntentFilter offfilter  = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenoff, offfilter);
		
		// Depends on mContext having been set before this method runs.
		mNotificationManager = (NotificationManager)mContext.getSystemService(NOTIFICATION_SERVICE);
	}

	private void activitySettingSharedPreferences(){
		
		downloadSharedPref = mContext.getSharedPreferences(
				"check_download_Sp", Activity.MODE_PRIVATE);
		downloadSharedEditor = downloadSharedPref.edit();
		isRankCalEnable = downloadSharedPref.getBoolean("rankCalEnable", false);
		
		// Opened through the application context while the other files use mContext. The
		// preference file is the same either way.
		notiSharedPref = getApplicationContext().getSharedPreferences("notification_Sp", Activity.MODE_PRIVATE);
		notiSharedEditor = notiSharedPref.edit();
		isNewAcc = notiSharedPref.getBoolean("newAcc", false);

		alramSharedPref = mContext.getSharedPreferences("alramSp", Activity.MODE_PRIVATE);
		// SharedPreferences holds change listeners weakly, so the activity must stay referenced
		// for callbacks to keep arriving. Registering before the commit below means that if the
		// stored flag was true, resetting it reaches this activity's own listener.
		alramSharedPref.registerOnSharedPreferenceChangeListener(this);
		alramSharedEditor = alramSharedPref.edit();
		
		// Defaults to false when email_reading has never been stored.
		mIsUpdateMailEnable.setValue(alramSharedPref.getBoolean("email_reading", false));

		// The stone-charge failure flag is cleared on every setup. commit writes synchronously, so
		// the cleared value is on disk before setup continues.
		alramSharedEditor.putBoolean("IsStartGame_StoneFailed", false);
		alramSharedEditor.commit();
	}

    /**
     * Books the two checks run by HiddenCore_AlramService, under request codes 2 and 5, if
     * isAlarmActivated reports them off; the spam mailbox check uses 2.
     */
    private void activitySettingAlarm() {
        mAlram = new HiddenCore_Alarm(mContext);

        if(!isAlarmActivated(2)){
            // For each code, anything already scheduled under that code is cancelled before
            // playAlram books it again, so repeat calls do not stack duplicate alarms.
            Intent intent = new Intent(mContext, HiddenCore_AlramService.class);
            // The request code here must equal the one passed to playAlram, or cancel() would
            // target a different PendingIntent and leave the old alarm in place.
            PendingIntent sender = PendingIntent.getService(mContext,
                    2, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager am = (AlarmManager) getSystemService(
                    Context.ALARM_SERVICE);
            Log.i("EmailGo", "스팸 메일함 검사 예약 알람 삭제");
            am.cancel(sender);
            Log.i("EmailGo", "스팸 메일함 검사 예약 알람 등록");
            mAlram.playAlram(current_now, 0,
                    2, false,
                    2,alramSharedPref);

        }

        if(!isAlarmActivated(5)){
            Intent intent = new Intent(mContext, HiddenCore_AlramService.class);
            PendingIntent sender = PendingIntent.getService(mContext,
                    5, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager am = (AlarmManager) getSystemService(
                    Context.ALARM_SERVICE);
            Log.i("EmailGo", "쓰레기대국 검사 예약 알람 삭제");
            am.cancel(sender);
            Log.i("EmailGo", "쓰레기대국 검사 예약 알람 등록");
            mAlram.playAlram(current_now, 0,
                    5, false,
                    2,alramSharedPref);

        }
    }

    /**
     * Builds the four tabs, the six lists and their adapters; mIsUpdateMailEnable and
     * mIsSendMailEnable must be non-null before this runs.
     */
    private void activityUIConponentsSetting() {
        // XML References
        setupTabHost();

        // setupTabHost must run first, because mTabHost is used from here on.
        mTabHost.getTabWidget().setDividerDrawable(R.drawable.common_divider);

        // Resource References
        setupTab("tab_start",
                mResources.getString(R.string.main_tab_item_text_play_game),
                R.id.startview);
        setupTab("tab_reopening",
                mResources.getString(R.string.main_tab_item_text_teaching_match),
                R.id.reopeningview);
        setupTab("tab_request",
                mResources.getString(R.string.main_tab_item_text_clan),
                R.id.clanview);
        setupTab("tab_add",
                mResources.getString(R.string.main_tab_item_text_more),
                R.id.addview);

        mTabHost.setOnClickListener(this);

        // The layout's android.R.id.tabs view must be a BadgeTabWidget, or this cast throws
        // ClassCastException.
        tabWidget = (BadgeTabWidget) findViewById(android.R.id.tabs);
        // BadgeTabWidget를 초기화
        BadgeTabManager.init(tabWidget);
        tabWidgetResizing();

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                // Runs on every tab switch, not only the first time a tab is shown.
                reTurnTitlePage();
            }
        });

        // Runs only after all four tabs exist, so the font reaches every tab indicator.
        setGlobalFont(mTabHost);

        // ListView의 사운드 세팅
        soundListener = new SoundPullEventListener<ListView>(this);
        soundListener.addSoundEvent(PullToRefreshBase.State.PULL_TO_REFRESH,
                R.raw.pull_event);
        soundListener.addSoundEvent(PullToRefreshBase.State.RESET,
                R.raw.reset_sound);
        soundListener.addSoundEvent(PullToRefreshBase.State.REFRESHING,
                R.raw.refreshing_sound);

        // ------------------------------------------------- Tab MainList Setting ---------------------------//
        genSetLayout();
        // The list view fields used by setAdapter below are only set in the shown code by these
        // layout calls, so they must run first or setAdapter throws NullPointerException.
        coaSetLayout();
        clanSetLayout();
        addSetLayout();

        // 이중 확인에 쓸 값 입력
        mIsUpdateMailEnable.setTag(1);
        // Tag 1 marks the update button and tag 2 the send button.
        mIsSendMailEnable.setTag(2);

        // Each list must exist before doWhileCursorToArray fills it.
        mPlayerInfoArray_FullGame = new ArrayList<InfoClass>();
        mPlayerInfoArray_CoachingFullGame = new ArrayList<InfoClass>();
        mPlayerInfoArray_Start = new ArrayList<InfoClass>();
        mPlayerInfoArray_Coaching = new ArrayList<InfoClass>();
        mPlayerInfoArray_Favoite_gen = new ArrayList<InfoClass>();
        mPlayerInfoArray_Favoite_coa = new ArrayList<InfoClass>();
        // This list is not filled from the database here and starts empty.
        mPlayGameBeforList = new ArrayList<InfoClass>();

        /// 기존 디비에서 정보 불러오기
        doWhileCursorToArray(mPlayerInfoArray_FullGame, 2);
        doWhileCursorToArray(mPlayerInfoArray_CoachingFullGame,
                4);
        doWhileCursorToArray(mPlayerInfoArray_Start, 1);
        doWhileCursorToArray(mPlayerInfoArray_Coaching, 3);
        doWhileCursorToArray(mPlayerInfoArray_Favoite_gen, 5);
        doWhileCursorToArray(mPlayerInfoArray_Favoite_coa,
                6);

        /// 어댑터 세팅
        // -------------------------General Full Game List Adapter Setting------------------------//
        mAdapter_FullGame = new EmailGo_MainTabListAdapter(this,
                mPlayerInfoArray_FullGame, 2);

        mPullToRefreshListView_FullGenGame.setAdapter(mAdapter_FullGame);

        // ------------------------Coach Full Game List Adapter Setting--------------------------//
        mAdapter_CoachingFullGame = new EmailGo_MainTabListAdapter(this,
                mPlayerInfoArray_CoachingFullGame, 4);

        mPullToRefreshListView_FullCoaGame.setAdapter(mAdapter_CoachingFullGame);

        // ------------------------General Start List Adapter Setting----------------------------//
        mAdapter_Start = new EmailGo_MainTabListAdapter(this,
                mPlayerInfoArray_Start, 1);
        mPullToRefreshListView_Gen.setAdapter(mAdapter_Start);

        // -------------------------------Coach List Adapter Setting-----------------------------//
        mAdapter_Coaching = new EmailGo_MainTabListAdapter(this,
                mPlayerInfoArray_Coaching, 3);

        mPullToRefreshListView_Coa.setAdapter(mAdapter_Coaching);
        /// 즐겨찾는 사람 리스트
        mAdapter_Favoite_gen = new EmailGo_MainTabListAdapter(this,
                mPlayerInfoArray_Favoite_gen, 5);

        mGenFavoiteListView.setAdapter(mAdapter_Favoite_gen);

        mAdapter_Favoite_coa = new EmailGo_MainTabListAdapter(this,
                mPlayerInfoArray_Favoite_coa, 6);
        mCoaFavoiteListView.setAdapter(mAdapter_Favoite_coa);
    }
  
  @SuppressLint("NewApi")
  private void genSetLayout() {
    this.mGenTabLayout = (RelativeLayout) this.findViewById(R.id.startview);
    this.mGenGameMainTopLayout = (RelativeLayout) this.mGenTabLayout.findViewById(R.id.gen_main_top_layout);
    if (BririVo._ImageManager.file_game_screen_top_bg != null && BririVo._ImageManager.file_game_screen_top_bg.exists()) {
      this.mGenGameMainTopLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_top_bg);
    }
    
    this.mGenGameListLayout = (RelativeLayout) this.mGenTabLayout.findViewById(R.id.genGameListViewLayout);
    this.mGenListMainLayout = (LinearLayout) this.mGenGameListLayout.findViewById(R.id.genMainLayout);
    if (this.file_ListMainLayout != null && this.file_ListMainLayout.exists()) {
      this.mGenListMainLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_center_bg);
    }
    
    this.mGenListBGLayout = (RelativeLayout) this.mGenListMainLayout.findViewById(R.id.genListBGLayout);
    if (this.file_ListBGLayout != null && this.file_ListBGLayout.exists()) {
      this.mGenListBGLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_list_bg);
    }
    
    this.mPullToRefreshListView_Gen = (PullToRefreshListView) this.mGenListMainLayout.findViewById(R.id.start_list);
    this.mPullToRefreshListView_Gen.setOnRefreshListener(this);
    this.mPullToRefreshListView_Gen.setOnLastItemVisibleListener(this);
    this.mPullToRefreshListView_Gen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final int _position = position - 1;
        if (!mPlayerInfoArray_Start.get(_position)._isNullText && !mIsSendMailEnable.isValue()) {
          mList_item_position = _position;
          System.out.println("position for start list item : " + mList_item_position);
          Bundle bd = new Bundle();
          bd.putInt("arg1", 1);
          EmailGo_MainGameListPage.this.showDialog(2, bd);
        } else if (mPlayerInfoArray_Start.get(_position)._isNullText && !mIsSendMailEnable.isValue()){
          Toast aa = Toast.makeText(mContext, mResources.getString(R.string.listbox_page_list_item_nullbar_text), Toast.LENGTH_SHORT);
          aa.setGravity(Gravity.CENTER, 0, 0);
          aa.show();
        } else if (!mPlayerInfoArray_Start.get(_position)._isNullText && mIsSendMailEnable.isValue()){
          Toast aa = Toast.makeText(mContext, mResources.getString(R.string.listbox_page_bar_choice_sending_text), Toast.LENGTH_SHORT);
          aa.setGravity(Gravity.CENTER, 0, 0);
          aa.show();
        }
      }
    });
    this.mPullToRefreshListView_Gen.setOnPullEventListener(this.soundListener);
    
    
    this.mPullToRefreshListView_FullGenGame = (PullToRefreshListView) this.mGenListMainLayout.findViewById(R.id.full_list);  
    this.mPullToRefreshListView_FullGenGame.setOnRefreshListener(this);
    this.mPullToRefreshListView_FullGenGame.setOnLastItemVisibleListener(this);
    this.mPullToRefreshListView_FullGenGame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final int _position = position - 1;
        if (!mPlayerInfoArray_FullGame.get(_position)._isNullText && !mIsSendMailEnable.isValue()) {
          mStartFull_list_item_position = _position;
          
          
          System.out.println("position for request list item : " + mStartFull_list_item_position);
          mStartFull_list_item_email = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._email;
          mStartFull_list_item_status = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._status;
          mStartFull_list_item_nicname = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._byname;
          mStartFull_list_item_buttonText = (mStartFull_list_item_status == 1||mStartFull_list_item_status == 6)?"":mResources.getString(R.string.listbox_page_bar_choice_request_text);
          if(mStartFull_list_item_status == 1||mStartFull_list_item_status == 6){
            mReuest_choice_value = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._request_game_status;
            System.out.println(mStartFull_list_item_email + "," + mReuest_choice_value + "," + mStartFull_list_item_status + "," + mStartFull_list_item_nicname + "," + mStartFull_list_item_buttonText);
            Bundle bd = new Bundle();
            bd.putInt("arg1", 1);
            EmailGo_MainGameListPage.this.showDialog(3, bd);
          } else {
            System.out.println("position for start list item : " + mStartFull_list_item_position);
            Bundle bd = new Bundle();
            bd.putInt("arg1", 2);
            EmailGo_MainGameListPage.this.showDialog(2, bd);
          }
        } else if (mPlayerInfoArray_FullGame.get(_position)._isNullText && !mIsSendMailEnable.isValue()) {
          Toast aa = Toast.makeText(mContext, mResources.getString(R.string.listbox_page_list_item_nullbar_text), Toast.LENGTH_SHORT);
          aa.setGravity(Gravity.CENTER, 0, 0);
          aa.show();
        } else if (!mPlayerInfoArray_FullGame.get(_position)._isNullText && mIsSendMailEnable.isValue()) {
          Toast aa = Toast.makeText(mContext, mResources.getString(R.string.listbox_page_bar_choice_sending_text), Toast.LENGTH_SHORT);
          aa.setGravity(Gravity.CENTER, 0, 0);
          aa.show();
        }
      }
    });
    this.mPullToRefreshListView_FullGenGame.setOnPullEventListener(this.soundListener);
    this.mPullToRefreshListView_FullGenGame.setVisibility(View.GONE);
    
    this.mAllStartViewLayout = (RelativeLayout) this.mGenGameListLayout.findViewById(R.id.all_start_gameBtn_Layout);
    this.mGenGameStartBtn = (Button) this.mAllStartViewLayout.findViewById(R.id.startGameBtn);
    if (this.file_GameStartBtn1 != null && this.file_GameStartBtn1.exists() && 
        this.file_GameStartBtn2 != null && this.file_GameStartBtn2.exists()) {
      this.mGenGameStartBtn.setBackgroundDrawable(states_GameStart_red);
    } else {
      this.mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
    }
    
    if (this.mIsUpdateMailEnable.isValue()) {
      if (this.file_GameStartBtn1 != null && this.file_GameStartBtn1.exists() && 
          this.file_GameStartBtn2 != null && this.file_GameStartBtn2.exists()) {
        this.mGenGameStartBtn.setBackgroundDrawable(states_GameStart_red);
      } else {
        this.mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
      }
    } else {
      if (this.file_GameStartBlueBtn1 != null && this.file_GameStartBlueBtn1.exists() && 
          this.file_GameStartBlueBtn2 != null && this.file_GameStartBlueBtn2.exists()) {
        this.mGenGameStartBtn.setBackgroundDrawable(states_GameStart_blue);
      } else {
        this.mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action_blue);
      }
    }
    this.mGenGameStartBtn.setOnClickListener(this);
    
    
    this.mSendProgressLayout = (RelativeLayout) this.mAllStartViewLayout.findViewById(R.id.sned_progressLayout);
    this.mSendProgressBar = (ProgressBar) this.mSendProgressLayout.findViewById(R.id.send_progressBar);
    this.mSendProgressTextView = (TextView) this.mSendProgressLayout.findViewById(R.id.sendLayout_textView);
    this.mSendProgressTextView.setTypeface(this.mTypefase);
    
    this.mFullGameLayout = (RelativeLayout) this.mGenGameListLayout.findViewById(R.id.full_game_layout);
    
    this.mFullToggleButton = (SegmentedGroup) this.mFullGameLayout.findViewById(R.id.fullGameToggleButton);
    this.mFullToggle_start = (RadioButton) this.mFullToggleButton.findViewById(R.id.startgameRadio);
    this.mFullToggle_start.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPullToRefreshListView_FullGenGame.setVisibility(View.GONE);
        mPullToRefreshListView_Gen.setVisibility(View.VISIBLE);
      }
    });
    this.mFullToggle_full = (RadioButton) this.mFullToggleButton.findViewById(R.id.fullgameRadio);
    this.mFullToggle_full.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPullToRefreshListView_Gen.setVisibility(View.GONE);
        mPullToRefreshListView_FullGenGame.setVisibility(View.VISIBLE);
        mPlayerInfoArray_FullGame.clear();
        doWhileCursorToArray(mPlayerInfoArray_FullGame, 2);
        mAdapter_FullGame.setArrayList(mPlayerInfoArray_FullGame, 2);
        mAdapter_FullGame.notifyDataSetChanged();
      }
    });
    this.mFullToggle_start.setChecked(true);
    
    
    
    
    this.mGenUserWebListLayout = (RelativeLayout) this.mGenTabLayout.findViewById(R.id.startUserListWebViewLayout);
    this.mWebResponse = (TextView) this.findViewById(R.id.webResponseTextView);
    this.mWebResponse.setVisibility(View.GONE);
    
    this.mWeb = (WebView) this.findViewById(R.id.list_webView);
    this.mWeb.setWebViewClient(new WebViewClient() {
      public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
        mWebCoa.loadUrl(COA_LIST_WEB_URL);
        loadServerLink(mWeb, urlNewString);
        return true;
      }
      
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mWebResponse.setVisibility(View.GONE);
      }
      
      
      public void onPageFinished(WebView view, String url) {
      }
      
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorCode == ERROR_TIMEOUT) {
          view.stopLoading();
          mWebResponse.setText(description);
        } 
      }
    
    });
    this.mWeb.getSettings().setSavePassword(true);
    this.mWeb.getSettings().setJavaScriptEnabled(true); 
    this.mWeb.setWebChromeClient(new WebChromeClient() { 
      public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        EmailGo_MainGameListPage.this.webJSResult = result;

        Bundle bd = new Bundle();
        bd.putString("obj", message);
        showDialog(11, bd);
        return true;
       }
      
      public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog alertDialog
        = new AlertDialog.Builder(view.getContext())
        .setTitle("메세지")
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, 
          new AlertDialog.OnClickListener() {
           public void onClick(DialogInterface dialog, int which) {
             result.confirm();
           }
          }
        )
        .setNegativeButton(android.R.string.cancel, 
         new AlertDialog.OnClickListener()  {
          public void onClick(DialogInterface dialog, int which) {
            result.cancel();
          }
         }
        )
        .create();
       alertDialog.show();

        return true;
       }
      }
    );
    
    
    this.mGenFavoiteListLayput = (RelativeLayout) this.mGenTabLayout.findViewById(R.id.startFavoitListViewLayout);
    this.mGenFavoiteSubLayout = (RelativeLayout) this.mGenFavoiteListLayput.findViewById(R.id.favoite_sub_Layout);
    if (this.file_ListMainLayout != null && this.file_ListMainLayout.exists()) {
      this.mGenFavoiteSubLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_center_bg);
    }
    
    this.mGenFavoiteListView = (ListView) this.mGenFavoiteSubLayout.findViewById(R.id.gen_favoite_list);
    if (this.file_ListBGLayout != null && this.file_ListBGLayout.exists()) {
      this.mGenFavoiteListView.setBackgroundDrawable(BririVo._ImageManager.game_screen_list_bg);
    }
    this.mGenFavoiteListView.setOnItemClickListener(this);
    this.mGenFavoiteListView.setDivider(null);
    
    if (this.isNetworkConnect) {
      mStartWifiIcon.setBackgroundResource(R.drawable.common_wifi_true);
    }
    
    this.mGenMainBottonLayout = (RelativeLayout) this.mGenTabLayout.findViewById(R.id.startMainButtonLayout);
    this.mGenBottonLayout = (LinearLayout) this.mGenMainBottonLayout.findViewById(R.id.genBottomLayout);
    if (BririVo._ImageManager.file_game_screen_bottom_bg != null && BririVo._ImageManager.file_game_screen_bottom_bg.exists()) {
      this.mGenBottonLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_bottom_bg);
    }
    this.mGenMainGameListBtn = (ToggleButton) this.mGenBottonLayout.findViewById(R.id.startMainGameListBtn);
    if (this.file_after_bottom_tab1 != null && this.file_after_bottom_tab1.exists() && 
        this.file_before_bottom_tab1 != null && this.file_before_bottom_tab1.exists()) {
      this.mGenMainGameListBtn.setBackgroundDrawable(gameInfoTabState);
    } else {
      this.mGenMainGameListBtn.setBackgroundResource(R.drawable.mainbottom1_button_click_action);
    }

    this.mGenMainUserListBtn = (ToggleButton) this.mGenBottonLayout.findViewById(R.id.startMainUserListBtn);
    if (this.file_after_bottom_tab1 != null && this.file_after_bottom_tab1.exists() && 
        this.file_before_bottom_tab1 != null && this.file_before_bottom_tab1.exists()) {
      this.mGenMainUserListBtn.setBackgroundDrawable(gameReqTabState);
    } else {
      this.mGenMainUserListBtn.setBackgroundResource(R.drawable.mainbottom2_button_click_action);
    }
    
    this.mGenMainFavoitBtn = (ToggleButton) this.mGenBottonLayout.findViewById(R.id.startMainFavoitBtn);
    if (this.file_after_bottom_tab1 != null && this.file_after_bottom_tab1.exists() && 
        this.file_before_bottom_tab1 != null && this.file_before_bottom_tab1.exists()) {
      this.mGenMainFavoitBtn.setBackgroundDrawable(gameFriendState);
    } else {
      this.mGenMainFavoitBtn.setBackgroundResource(R.drawable.mainbottom3_button_click_action);
    }
    
    
    this.mGenStonesBtn = (ImageButton) this.mGenBottonLayout.findViewById(R.id.gen_myStonesBtn);
    this.mGenStonesBtn.setOnClickListener(this);
    
    this.mGenStonesTextview = (TextView) this.mGenBottonLayout.findViewById(R.id.gen_myStonesTextView);
    this.mGenStonesTextview.setOnClickListener(this);
    
    this.mStartWifiIcon = (ImageView) this.mGenBottonLayout.findViewById(R.id.send_wifi_ImageView);
 
    this.mGenTutorialBtn = (Button) this.mGenBottonLayout.findViewById(R.id.gen_tutorial_btn);
    
    this.mGenMainGameListBtn.setOnClickListener(this);
    this.mGenMainGameListBtn.setChecked(true);
    
    this.mGenMainUserListBtn.setOnClickListener(this);
    this.mGenMainUserListBtn.setChecked(false);
    
    this.mGenMainFavoitBtn.setOnClickListener(this);
    this.mGenMainFavoitBtn.setChecked(false);
    
    this.mGenTutorialBtn.setOnClickListener(this);
    
    
  }

    @SuppressLint("NewApi")
    private void coaSetLayout() {

        mCoaTabLayout = (RelativeLayout) findViewById(R.id.reopeningview);

        mCoaGameMainTopLayout = (RelativeLayout) mCoaTabLayout.findViewById(R.id.coa_main_top_layout);

        if ((BririVo._ImageManager.file_game_screen_top_bg != null) &&
                (BririVo._ImageManager.file_game_screen_top_bg.exists() == true))
            mCoaGameMainTopLayout.setBackgroundDrawable(BririVo._ImageManager
                    .game_screen_top_bg);


        mCoaGameListLayout = (RelativeLayout) mCoaTabLayout
                .findViewById(R.id.coaGameListViewLayout);

        mCoaListMainLayout = (LinearLayout) mCoaGameListLayout.findViewById(R.id.coachingMainLayout);
        if ((file_ListMainLayout != null) && (file_ListMainLayout.exists() == true)) {
            mCoaListMainLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_center_bg);
        }

        mCoaListBGLayout = (RelativeLayout) mCoaListMainLayout.findViewById(R.id.coaListBGLayout);
        if ((file_ListBGLayout != null) && (file_ListBGLayout.exists() == true)) {

            mCoaListBGLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_list_bg);
        }

        mPullToRefreshListView_Coa = (PullToRefreshListView) mCoaListMainLayout
                .findViewById(R.id.reopening_list);

        mPullToRefreshListView_Coa.setOnRefreshListener(this);
        mPullToRefreshListView_Coa.setOnLastItemVisibleListener(this);

        mPullToRefreshListView_Coa.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // the list's first row is the pull-to-refresh header
                int _position = position - 1;
                if (mPlayerInfoArray_Coaching.get(_position)._isNullText == false
                        && mIsSendMailEnable.isValue() != true)
                {
                    mList_item_position = _position;
                    System.out.println("position for start list item : " + mList_item_position);
                    final Bundle bd = new Bundle();
                    bd.putInt("arg1", 3);
                    showDialog(2, bd);
                }
                else if (mPlayerInfoArray_Coaching.get(_position)._isNullText == true
                        && mIsSendMailEnable.isValue() != true)
                {

                    Toast aa = Toast.makeText(mContext, mResources
                            .getString(R.string.listbox_page_list_item_nullbar_text),
                            Toast.LENGTH_SHORT);
                    aa.setGravity(Gravity.CENTER, 0, 0);
                    aa.show();
                }
                else if (mPlayerInfoArray_Coaching.get(_position)._isNullText == false
                        && mIsSendMailEnable.isValue())
                {
                    Toast aa = Toast.makeText(mContext, mResources
                            .getString(R.string.listbox_page_bar_choice_sending_text),
                            Toast.LENGTH_SHORT);

                    aa.setGravity(Gravity.CENTER, 0, 0);
                    aa.show();
                }

            }
        });

        mPullToRefreshListView_Coa.setOnPullEventListener(soundListener);
        mPullToRefreshListView_FullCoaGame = (PullToRefreshListView) mCoaListMainLayout
                .findViewById(R.id.coaching_full_list);
        mPullToRefreshListView_FullCoaGame.setOnRefreshListener(this);
        mPullToRefreshListView_FullCoaGame.setOnLastItemVisibleListener(this);
        mPullToRefreshListView_FullCoaGame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                final int _position = position - 1;
                if (mPlayerInfoArray_CoachingFullGame.get(_position)._isNullText == false
                        && mIsSendMailEnable.isValue() != true)
                {
                    mCoaStartFull_list_item_position = _position; // 0~
                    System.out.println("position for request list item : "
                            + mCoaStartFull_list_item_position);
                    mCoaStartFull_list_item_email = mPlayerInfoArray_CoachingFullGame
                            .get(mCoaStartFull_list_item_position)._email;
                    mCoaStartFull_list_item_status = mPlayerInfoArray_CoachingFullGame
                            .get(mCoaStartFull_list_item_position)._status;
                    mCoaStartFull_list_item_nicname = mPlayerInfoArray_CoachingFullGame
                            .get(mCoaStartFull_list_item_position)._byname;
                    mCoaStartFull_list_item_buttonText = (mCoaStartFull_list_item_status != 1 && mCoaStartFull_list_item_status != 6) ? mResources
                            .getString(R.string.listbox_page_bar_choice_request_text)
                            : "";

                    if ((mCoaStartFull_list_item_status != 1 && mCoaStartFull_list_item_status != 6)) {
                        System.out.println("position for start list item : "
                                + mCoaStartFull_list_item_position);
                        final Bundle bd = new Bundle();
                        bd.putInt("arg1", 4);
                        showDialog(2, bd);
                    } else {
                        if (mCoaStartFull_list_item_status == 1
                                || mCoaStartFull_list_item_status == 6) // 신청가능상태
                        {
                            mReuest_choice_value = mPlayerInfoArray_CoachingFullGame
                                    .get(mCoaStartFull_list_item_position)._request_game_status;

                            System.out.println(mCoaStartFull_list_item_email
                                    + ","
                                    + mReuest_choice_value
                                    + ","
                                    + mCoaStartFull_list_item_status
                                    + ","
                                    + mCoaStartFull_list_item_nicname
                                    + ","
                                    + mCoaStartFull_list_item_buttonText);

                            final Bundle bd = new Bundle();
                            bd.putInt("arg1", 2);
                            showDialog(3, bd);
                        }

                    }

                } else if (mPlayerInfoArray_CoachingFullGame.get(_position)._isNullText == true
                        && mIsSendMailEnable.isValue() != true) {

                    Toast aa = Toast.makeText(mContext, mResources
                            .getString(R.string.listbox_page_list_item_nullbar_text),
                            Toast.LENGTH_SHORT);
                    aa.setGravity(Gravity.CENTER, 0, 0);
                    aa.show();
                }

                else if (mPlayerInfoArray_CoachingFullGame.get(_position)._isNullText == false
                        && mIsSendMailEnable.isValue()) {
                    Toast aa = Toast.makeText(mContext, mResources
                            .getString(R.string.listbox_page_bar_choice_sending_text),
                            Toast.LENGTH_SHORT);

                    aa.setGravity(Gravity.CENTER, 0, 0);
                    aa.show();
                }

            }
        });

        mPullToRefreshListView_FullCoaGame.setOnPullEventListener(soundListener);
        mPullToRefreshListView_FullCoaGame.setVisibility(View.GONE);

        ///해당위치에서 하단부 startGameBtn
        mCoaStartViewLayout = (RelativeLayout) mCoaGameListLayout
                .findViewById(R.id.coa_start_gameBtn_Layout);
        mCoaGameStartBtn = (Button) mCoaStartViewLayout.
                findViewById(R.id.startCoaGameBtn);

        if ((file_GameStartBtn1 != null) && (file_GameStartBtn1.exists() == true)
                && (file_GameStartBtn2 != null) && (file_GameStartBtn2.exists() == true)) {
            mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_red);
        } else {
            mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
        }

        if (mIsUpdateMailEnable.isValue()) {
            if ((file_GameStartBtn1 != null) && (file_GameStartBtn1.exists() == true)
                    && (file_GameStartBtn2 != null) && (file_GameStartBtn2.exists() == true)) {
                mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_red);
            } else {
                mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
            }
        } else {

            if ((file_GameStartBlueBtn1 != null) && (file_GameStartBlueBtn1.exists() == true)
                    && (file_GameStartBlueBtn2 != null) && (file_GameStartBlueBtn2.exists() == true)) {
                mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_blue);
            } else {
                mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action_blue);

            }
        }

        mCoaGameStartBtn.setOnClickListener(this);
        mCoaSendProgressLayout = (RelativeLayout) mCoaStartViewLayout
                .findViewById(R.id.coa_sned_progressLayout);
        mCoaSendProgressBar = (ProgressBar) mCoaSendProgressLayout
                .findViewById(R.id.coa_send_progressBar);
        mCoaSendProgressTextView = (TextView) mCoaSendProgressLayout
                .findViewById(R.id.coa_sendLayout_textView);
        mCoaSendProgressTextView.setTypeface(mTypefase);


        //////////////////////listView 토글만/////////////////////////////

        mCoachingFullGameLayout = (RelativeLayout) mCoaGameListLayout
                .findViewById(R.id.coaching_full_game_layout);

        mCoachingFullToggleButton = (SegmentedGroup) mCoachingFullGameLayout
                .findViewById(R.id.coachingFullGameToggleButton);
        mCoachingFullToggle_start = (RadioButton) mCoachingFullToggleButton
                .findViewById(R.id.coachingstartgameRadio);
        mCoachingFullToggle_start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPullToRefreshListView_FullCoaGame.setVisibility(View.GONE);
                mPullToRefreshListView_Coa.setVisibility(View.VISIBLE);

            }
        });
        mCoachingFullToggle_full = (RadioButton) mCoachingFullToggleButton
                .findViewById(R.id.coachingfullgameRadio);
        mCoachingFullToggle_full.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPullToRefreshListView_Coa.setVisibility(View.GONE);
                mPullToRefreshListView_FullCoaGame.setVisibility(View.VISIBLE);
                mPlayerInfoArray_CoachingFullGame.clear();

                doWhileCursorToArray(mPlayerInfoArray_CoachingFullGame,
                        4);
                mAdapter_CoachingFullGame.setArrayList(mPlayerInfoArray_CoachingFullGame,
                        4);

                mAdapter_CoachingFullGame.notifyDataSetChanged();


            }
        });
        mCoachingFullToggle_start.setChecked(true);

        //////////////////////////웹뷰/////////////////////////////////////

        mCoaUserWebListLayout = (RelativeLayout) mCoaTabLayout.findViewById(R.id.coaUserListWebViewLayout);
        mWebCoaResponse = (TextView)mCoaUserWebListLayout.findViewById(R.id.webCoaResponseTextView);
        mWebCoaResponse.setVisibility(View.GONE);
        mWebCoa = (WebView) mCoaUserWebListLayout.findViewById(R.id.list_webView_coa);
        mWebCoa.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) // 링크처리
            {
                loadServerLink(mWebCoa, urlNewString);
                mWeb.loadUrl(USER_LIST_WEB_URL);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) // 메인페이지가 열려졌을때
            {
                mWebCoaResponse.setVisibility(View.GONE);

            }

            @Override
            public void onPageFinished(WebView view, String url) // 메인페이지가 다열려졌을때
            {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                if (errorCode == WebViewClient.ERROR_TIMEOUT) {
                    // stop 처리
                    view.stopLoading();
                    mWebCoaResponse.setText(description);
                }

            }
        });
        mWebCoa.getSettings().setSavePassword(true);
        mWebCoa.getSettings().setJavaScriptEnabled(true);//자바스크립트 소스 직접 적용 가능
        mWebCoa.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                webJSResult = result;
                final Bundle bd = new Bundle();
                bd.putString("obj", message);
                showDialog(11, bd);
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(view.getContext())
                        .setTitle("메세지")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                })
                        .create()
                        .show();
                return true;
            }
        });

        mCoaFavoiteListLayout = (RelativeLayout) mCoaTabLayout
                .findViewById(R.id.coaFavoitListViewLayout);
        mCoaFavoiteSubLayout = (RelativeLayout) mCoaFavoiteListLayout
                .findViewById(R.id.coafavoite_sub_Layout);

        if ((file_ListMainLayout != null) && (file_ListMainLayout.exists() == true)) {

            mCoaFavoiteSubLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_center_bg);
        }

        mCoaFavoiteListView = (ListView) mCoaFavoiteSubLayout.findViewById(R.id.coa_favoite_list);
        if ((file_ListBGLayout != null) && (file_ListBGLayout.exists() == true)) {

            mCoaFavoiteListView.setBackgroundDrawable(BririVo._ImageManager.game_screen_list_bg);
        }
        mCoaFavoiteListView.setOnItemClickListener(this);
        mCoaFavoiteListView.setDivider(null);


        if (isNetworkConnect) {
            mCoaWifiIcon.setBackgroundResource(R.drawable.common_wifi_true);

        }

        //메인 하단 탭 레이아웃

        mCoaMainBottonLayout = (RelativeLayout) mCoaTabLayout.findViewById(R.id.coaMainButtonLayout);
        mCoaBottonLayout = (LinearLayout) mCoaMainBottonLayout.findViewById(R.id.coaBottomLayout);
        if ((BririVo._ImageManager.file_game_screen_bottom_bg != null)
                && (BririVo._ImageManager.file_game_screen_bottom_bg.exists() == true)) {

            mCoaBottonLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_bottom_bg);
        }
        mCoaMainGameListBtn = (ToggleButton) mCoaBottonLayout.findViewById(R.id.coaMainGameListBtn);
        if ((file_after_bottom_tab1 != null) && (file_after_bottom_tab1.exists() == true) &&
                (file_before_bottom_tab1 != null) && (file_before_bottom_tab1.exists() == true))
            mCoaMainGameListBtn.setBackgroundDrawable(gameInfoTabState);
        else
            mCoaMainGameListBtn.setBackgroundResource(R.drawable.mainbottom1_button_click_action);


        mCoaMainUserListBtn = (ToggleButton) mCoaBottonLayout.findViewById(R.id.coaMainUserListBtn);
        if ((file_after_bottom_tab1 != null) && (file_after_bottom_tab1.exists() == true) &&
                (file_before_bottom_tab1 != null) && (file_before_bottom_tab1.exists() == true))
            mCoaMainUserListBtn.setBackgroundDrawable(gameReqTabState);
        else
            mCoaMainUserListBtn.setBackgroundResource(R.drawable.mainbottom2_button_click_action);
        mCoaMainFavoitBtn = (ToggleButton) mCoaBottonLayout.findViewById(R.id.coaMainFavoitBtn);
        if ((file_after_bottom_tab1 != null) && (file_after_bottom_tab1.exists() == true) &&
                (file_before_bottom_tab1 != null) && (file_before_bottom_tab1.exists() == true))
            mCoaMainFavoitBtn.setBackgroundDrawable(gameFriendState);
        else
            mCoaMainFavoitBtn.setBackgroundResource(R.drawable.mainbottom3_button_click_action);

        mCoaStonesBtn = (ImageButton) mCoaBottonLayout.findViewById(R.id.coa_myStonesBtn);
        mCoaStonesBtn.setOnClickListener(this);
        mCoaStonesTextview = (TextView) mCoaBottonLayout.findViewById(R.id.coa_myStonesTextView);
        mCoaStonesTextview.setOnClickListener(this);
        mCoaWifiIcon = (ImageView) mCoaBottonLayout.findViewById(R.id.coa_send_wifi_imageView);

        mCoaTutorialBtn = (Button) mCoaBottonLayout.findViewById(R.id.coa_tutorial_btn);

        mCoaMainGameListBtn.setOnClickListener(this);
        mCoaMainGameListBtn.setChecked(true);

        mCoaMainUserListBtn.setOnClickListener(this);
        mCoaMainUserListBtn.setChecked(false);
        mCoaMainFavoitBtn.setOnClickListener(this);
        mCoaMainFavoitBtn.setChecked(false);

        mCoaTutorialBtn.setOnClickListener(this);

    }

	private void clanSetLayout() {				/* 단계바둑 */
		mClanLayout = (RelativeLayout) findViewById(R.id.clanview);

		mClanMainTopLayout = (RelativeLayout) mClanLayout.findViewById(R.id.clan_main_top_layout);
		//top layout background
		if(BririVo._ImageManager.file_game_screen_top_bg != null && BririVo._ImageManager.file_game_screen_top_bg.exists()) {
			mClanMainTopLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_top_bg);
		}

		mClanMainBottomLayout = (RelativeLayout) mClanLayout.findViewById(R.id.clan_main_bottom_layout);
		//bottom layout background
		if(BririVo._ImageManager.file_game_screen_bottom_bg != null && BririVo._ImageManager.file_game_screen_bottom_bg.exists()) {
			mClanMainBottomLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_bottom_bg);
		}
		//Center layout
		mClanMainLayout = (LinearLayout) mClanLayout.findViewById(R.id.clanMainLayout);

		if(file_clan_main_default != null && file_clan_main_default.exists()) {
			mClanMainLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_clan_center_bg);
		}else {
			mClanMainLayout.setBackgroundResource(R.drawable.game_screen_center_bg);
		}

		mClanAMALayout = (LinearLayout) mClanMainLayout.findViewById(R.id.clan_ama_layout);
		if(file_clan_main_ama != null && file_clan_main_ama.exists()) {
			mClanAMALayout.setBackgroundDrawable(BririVo._ImageManager.clan_card1_bg);
		}

		mClanSEMILayout = (LinearLayout) mClanMainLayout.findViewById(R.id.clan_semi_layout);
		if(file_clan_main_semi != null && file_clan_main_semi.exists()) {
			mClanSEMILayout.setBackgroundDrawable(BririVo._ImageManager.clan_card2_bg);
		}

		mClanPROLayout = (LinearLayout) mClanMainLayout.findViewById(R.id.clan_pro_layout);
		if(file_clan_main_pro != null && file_clan_main_pro.exists()) {
			mClanPROLayout.setBackgroundDrawable(BririVo._ImageManager.clan_card3_bg);
		}

		//단계바둑 버튼
		mClanAMABtn = (Button) mClanAMALayout.findViewById(R.id.clan_ama_btn);
		if(file_clan_enter_btn_non != null && file_clan_enter_btn_non.exists() && file_clan_enter_btn_click != null && file_clan_enter_btn_click.exists()) {
			mClanAMABtn.setBackgroundDrawable(clanEnterState1);
		}
		mClanAMABtn.setOnClickListener(this);

		mClanSEMIBtn = (Button) mClanSEMILayout.findViewById(R.id.clan_semi_btn);
		if(file_clan_enter_btn_non != null && file_clan_enter_btn_non.exists() && file_clan_enter_btn_click != null && file_clan_enter_btn_click.exists()) {
			mClanSEMIBtn.setBackgroundDrawable(clanEnterState2);
		}
		mClanSEMIBtn.setOnClickListener(this);

		mClanPROBtn = (Button) mClanPROLayout.findViewById(R.id.clan_pro_btn);
		if(file_clan_enter_btn_non != null && file_clan_enter_btn_non.exists() && file_clan_enter_btn_click != null && file_clan_enter_btn_click.exists()) {
			mClanPROBtn.setBackgroundDrawable(clanEnterState3);
		}
		mClanPROBtn.setOnClickListener(this);

		mClanAMAImg = (ImageView) mClanLayout.findViewById(R.id.clan_ama_lock);
		mClanSEMIImg = (ImageView) mClanLayout.findViewById(R.id.clan_semi_lock);
		mClanPROImg = (ImageView) mClanLayout.findViewById(R.id.clan_pro_lock);

		Drawable clan_card_lock = BririVo._ImageManager.clan_card_lock;
		// 잠금이미지
		if(file_clan_card_lock != null && file_clan_card_lock.exists()) {
			mClanAMAImg.setBackgroundDrawable(clan_card_lock);		//AMA 잠금 이미지는 배경 카드가 다르므로, 보이지 않는다.
			mClanSEMIImg.setBackgroundDrawable(clan_card_lock);
			mClanPROImg.setBackgroundDrawable(clan_card_lock);
		}

		mClanAMAImg.setVisibility(View.GONE);

		//튜토리얼 버튼
		mClanTutorialBtn = (Button) mClanMainBottomLayout.findViewById(R.id.clan_tutorial_btn);
		mClanTutorialBtn.setOnClickListener(this);
	}

	private void addSetLayout() {
		mAddItemLayout = (RelativeLayout) findViewById(R.id.store_item_layout);

		//Center layout
		if(file_ListMainLayout != null && file_ListMainLayout.exists()) {
			mAddItemLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_more_center_bg);
		}else {
			mAddItemLayout.setBackgroundResource(R.drawable.game_screen_center_bg);
		}

		mAddMainSubMyInfoLayout = (LinearLayout) mAddItemLayout.findViewById(R.id.add_main_sub_myinfo_layout);
		mAddMainSubReviewLayout = (LinearLayout) mAddItemLayout.findViewById(R.id.add_main_sub_review_layout);
		mAddMainSubWebServiceLayout = (LinearLayout) mAddItemLayout.findViewById(R.id.add_main_sub_webservice_layout);
		mAddMainSubShopLayout = (LinearLayout) mAddItemLayout.findViewById(R.id.add_main_sub_shop_layout);
		mAddMainSubSettingLayout = (LinearLayout) mAddItemLayout.findViewById(R.id.add_main_sub_setting_layout);
		//탭 버튼 셋팅
		if(file_add_sub_item_main != null && file_add_sub_item_main.exists()) {
			mAddMainSubMyInfoLayout.setBackgroundDrawable(BririVo._ImageManager.more_list_bg);
			mAddMainSubReviewLayout.setBackgroundDrawable(BririVo._ImageManager.more_list_bg);
			mAddMainSubWebServiceLayout.setBackgroundDrawable(BririVo._ImageManager.more_list_bg);
			mAddMainSubShopLayout.setBackgroundDrawable(BririVo._ImageManager.more_list_bg);
			mAddMainSubSettingLayout.setBackgroundDrawable(BririVo._ImageManager.more_list_bg);
		}
		mAddMainSubMyInfoLayout.setOnClickListener(this);
		mAddMainSubReviewLayout.setOnClickListener(this);
		mAddMainSubWebServiceLayout.setOnClickListener(this);
		mAddMainSubShopLayout.setOnClickListener(this);
		mAddMainSubSettingLayout.setOnClickListener(this);

		mAddMainBottomLayout = (RelativeLayout) findViewById(R.id.add_main_bottom_layout);
		// 하단 배경
		if(BririVo._ImageManager.file_game_screen_bottom_bg != null && BririVo._ImageManager.file_game_screen_bottom_bg.exists()) {
			mAddMainBottomLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_bottom_bg);
		}

		mMyInfoTextView = (TextView) mAddMainSubMyInfoLayout.findViewById(R.id.add_myInfo_TextView);
		mBroadcastTextView= (TextView) mAddMainSubReviewLayout.findViewById(R.id.add_replayer_TextView);
		mComunityTextView = (TextView) mAddMainSubWebServiceLayout.findViewById(R.id.add_community_TextView);
		mStoreTextView = (TextView) mAddMainSubShopLayout.findViewById(R.id.add_store_TextView);
		mSettingTextView = (TextView) mAddMainSubSettingLayout.findViewById(R.id.add_setting_TextView);

		mInformationBtn = (Button) mAddMainSubMyInfoLayout.findViewById(R.id.add_information_btn);
		mReviewBtn = (Button) mAddMainSubReviewLayout.findViewById(R.id.add_broadcast_btn);
		mWebserviceBtn = (Button) mAddMainSubWebServiceLayout.findViewById(R.id.add_community_btn);
		mStoreBtn = (Button) mAddMainSubShopLayout.findViewById(R.id.add_store_btn);
		mSettingBtn = (Button) mAddMainSubSettingLayout.findViewById(R.id.add_setting_btn);

		if(file_add_info_btn != null && file_add_info_btn.exists() && file_add_review_btn != null && file_add_review_btn.exists() && file_add_web_btn != null && file_add_web_btn.exists() &&
				file_add_shop_btn != null && file_add_shop_btn.exists() && file_add_setting_btn != null && file_add_setting_btn.exists()) {
			mInformationBtn.setBackgroundDrawable(addMyinfoState);
			mReviewBtn.setBackgroundDrawable(addReviewState);
			mWebserviceBtn.setBackgroundDrawable(addWebServiceState);
			mStoreBtn.setBackgroundDrawable(addShopState);
			mSettingBtn.setBackgroundDrawable(addSettingState);
		}

		mInformationBtn.setOnClickListener(this);
		mReviewBtn.setOnClickListener(this);
		mWebserviceBtn.setOnClickListener(this);
		mStoreBtn.setOnClickListener(this);
		mSettingBtn.setOnClickListener(this);

		mAddTutorialBtn = (Button) mAddMainBottomLayout.findViewById(R.id.add_tutorial_btn);
		mAddTutorialBtn.setOnClickListener(this);
	}

	// A link to the list pages' own server opens in the list's WebView, which carries the App
	// bridge; any other link opens outside the app.
	private void loadServerLink(WebView web, String url) {
		String serverAuthority = Uri.parse(USER_LIST_WEB_URL).getAuthority();
		if (url != null && serverAuthority != null && serverAuthority.equals(Uri.parse(url).getAuthority())) {
			web.loadUrl(url);
		} else {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void callWeb_UserList() {
		DBOpenHelper db = new DBOpenHelper(getApplicationContext());
		db.open();
		Cursor cur = db.getColumnMyData(1L);
		String level = cur.getString(cur.getColumnIndex("my_level"));
		String myNickname = cur.getString(cur.getColumnIndex("my_byname"));
		String country = mResources.getConfiguration().locale.getCountry();
		try {
			mWeb.loadUrl(USER_LIST_WEB_URL + "A_LEVEL=" + level + "&A_NICKNAME=" + myNickname + "&A_COUNTRY=" + country);
			mWeb.addJavascriptInterface(new JavaScriptInterface(this, this), "App");
		}catch(Exception e) {
			System.out.println(e.getStackTrace());
			mWebResponse.setVisibility(View.VISIBLE);
		}
		cur.close();
		db.close();
	}

	private void callWeb_CoaList() {
		try {
			mWebCoa.loadUrl(COA_LIST_WEB_URL);
			mWebCoa.addJavascriptInterface(new JavaScriptInterface(this, this), "App");
		}catch(Exception e) {
			System.out.println(e.getStackTrace());
			mWebCoaResponse.setVisibility(View.VISIBLE);
		}
	}

	private void setupTabHost() { 
		mTabHost = (TabHost) findViewById(R.id.myTab);
		mTabHost.setup();
	}

	private void setupTab(String tag, String name, int id) {
		View tabview = createTabView(mTabHost.getContext(), name, id);

		TabHost.TabSpec setContent = mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(id);

		mTabHost.addTab(setContent);
	}

	private void tabWidgetResizing() {

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		int displayHeight = display.getHeight();

		// 화면 높이를 기준 해상도로 맞춘다
		if(displayHeight > 300 && displayHeight < 400)
		{
			displayHeight = 320;
		}else if(displayHeight > 400 && displayHeight < 500)
		{
			displayHeight = 480;
		}else if(displayHeight > 500 && displayHeight <= 600)
		{
			displayHeight = 600;
		}else if(displayHeight > 600 && displayHeight < 700)
		{
			displayHeight = 720;
		}else if(displayHeight > 700 && displayHeight <= 800)
		{
			displayHeight = 800;
		}else if(displayHeight > 800&& displayHeight <= 1080)
		{
			displayHeight = 1080;
		}else if(displayHeight > 1080&& displayHeight <= 1440)
		{
			displayHeight = 1440;
		}else if(displayHeight > 1080&& displayHeight <= 1600)
		{
			displayHeight = 1600;
		}
		for(int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) 
		{
			switch(displayHeight)
			{
			case 320:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 55;
				break;
			case 480:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 65;
				break;
			case 600:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 80;
				break;
			case 720:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 100;
				break;
			case 800:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 110;
				break;
			case 1080:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 160;
				break;
			case 1440:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 200;
				break;
			case 1600:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 220;
				break;
			}
		}
	}

	private View createTabView(Context context, String text, int id) {
		View view = null;
		switch(id) {
		case R.id.startview:
			view = LayoutInflater.from(context).inflate(R.layout.tabs_bg_1, null);
			LinearLayout layout_gen = (LinearLayout) view.findViewById(R.id.tabsLayout);
			if(file_tab1_non_btn != null && file_tab1_non_btn.exists() && file_tab1_selected_btn != null && file_tab1_selected_btn.exists() && file_tab1_pressed_btn != null && file_tab1_pressed_btn.exists()) {
				layout_gen.setBackgroundDrawable(statusTab1BtnState);
			}
			break;
		case R.id.reopeningview:
			view = LayoutInflater.from(context).inflate(R.layout.tabs_bg_2, null);
			LinearLayout layout_coa = (LinearLayout) view.findViewById(R.id.tabsLayout);
			if(file_tab2_non_btn != null && file_tab2_non_btn.exists() && file_tab2_selected_btn != null && file_tab2_selected_btn.exists() && file_tab2_pressed_btn != null && file_tab2_pressed_btn.exists()) {
				layout_coa.setBackgroundDrawable(statusTab2BtnState);
			}
			break;
		case R.id.addview:
			view = LayoutInflater.from(context).inflate(R.layout.tabs_bg_4, null);
			LinearLayout layout_add = (LinearLayout) view.findViewById(R.id.tabsLayout);

			if(file_tab4_non_btn != null && file_tab4_non_btn.exists() && file_tab4_selected_btn != null && file_tab4_selected_btn.exists() && file_tab4_pressed_btn != null && file_tab4_pressed_btn.exists()) {
				layout_add.setBackgroundDrawable(statusTab4BtnState);
			}
			break;
		case R.id.clanview:
			view = LayoutInflater.from(context).inflate(R.layout.tabs_bg_3, null);
			LinearLayout layout_clan = (LinearLayout) view.findViewById(R.id.tabsLayout);

			if(file_tab3_non_btn != null && file_tab3_non_btn.exists() && file_tab3_selected_btn != null && file_tab3_selected_btn.exists() && file_tab3_pressed_btn != null && file_tab3_pressed_btn.exists()) {
				layout_clan.setBackgroundDrawable(statusTab3BtnState);
			}
			break;
		}

		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}
	
	
	/**
	 * 이메일 바둑의 메인 게임 리스트 화면
	 */
	/**
	 * Registers a general game against the given opponent and opens the send screen. Only
	 * gameSettingType 1 or 2 does anything past the nickname check; for 1 the send screen gets
	 * gameSettingType 0, for 2 it gets 1 plus the SendGameInfo rule fields.
	 */
	private void autoSetGENGame(String _player_nicname,
			String _player_email, String _level, int gameSettingType, SendGameInfo sendGameInfo) {
		

		DBOpenHelper mDb = new DBOpenHelper(mContext);
		
		String player_nicname = _player_nicname;
		String player_email = _player_email;
		String level = _level;
		
		
		
		
		// 내 닉네임과 같은 상대인지 확인
		mDb.open();
		Cursor cursor_myData = mDb.getColumnMyData(1L);
		String myNicName = cursor_myData.getString(cursor_myData.getColumnIndex("my_byname"));
		cursor_myData.close();
		mDb.close();
		
		// The comparison trims and upper-cases both sides, so " kim " and "KIM" count as my own
		// nickname; in that case only a toast is shown and no rows are inserted.
		if (player_nicname.trim().toUpperCase().equals(myNicName.trim().toUpperCase())) {
			
			
			Toast.makeText(mContext,
					mResources.getString(R.string.listbox_page_bar_text_request_myid_overlap), Toast.LENGTH_LONG).show();
			
		} else if (gameSettingType == 1) { // Automatching Game

			mDb.open();
			// The three inserts go in this order and are all made before the player list is read
			// back below; the send screen is given the _id of the row read there.
			mDb.insertColumnPlayerList("", "PNE", "", player_nicname,
					level, "", "", 1, "", "", "", "", 1, 0, 0, 0, 0, "",
					"", "", player_email, "", 0, "", "", 0, 0, 0,
					0, "", "", 0, 0, 0, "", "", 0, 0, 0, 0);

			mDb.insertColumnPlayerListGameData(19, 0, "6.5", 0, 1, 1, 1, 1, 0, 0,
					"null", 1, 1, "6.5", 0, 0, "null",
					"null");
			
			mDb.insertColumnPlayerSendMailMSG("", "", "", "", "", "", 0, "", 0,
					0, "", "", 0);

			// The database is closed and reopened between the inserts and the reads, and the same
			// close-then-reopen sequence is kept in every branch.
			mDb.close();
			mDb.open();
			
			// 보낸사람 데이터를 가져온다.
			Cursor maxcursorEmail = mDb.getColumnMyData(1);
			
			Cursor cursor_player = null;
			cursor_player = mDb.getAllColumnsPlayerList();
			
			// With more than one row the cursor is moved to the last row; with exactly one row it
			// is left where the query left it.
			if( cursor_player.getCount() > 1 ) {
				cursor_player.moveToLast();
				
			}
			
			Intent auto_match_intent = null;
			if(isTablet()){
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivityTablet.class);
			}else{
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivity.class);
			}
			auto_match_intent.putExtra("gameSettingType", 0);
			auto_match_intent.putExtra("_id",cursor_player.getInt(cursor_player.getColumnIndex("_id")));
			auto_match_intent.putExtra("_gametype", cursor_player.getString(cursor_player.getColumnIndex("game_type")));
			auto_match_intent.putExtra("_email",cursor_player.getString(cursor_player.getColumnIndex("player_email")));
			auto_match_intent.putExtra("_level",cursor_player.getString(cursor_player.getColumnIndex("level")));
			auto_match_intent.putExtra("_nicname",cursor_player.getString(cursor_player.getColumnIndex("by_name")));
			auto_match_intent.putExtra("_myEmail",maxcursorEmail.getString(maxcursorEmail.getColumnIndex("my_email")));
			
			
			
			maxcursorEmail.close();
			mDb.close();
			// finish() follows startActivity, so this list screen is not left under the send
			// screen.
			startActivity(auto_match_intent);
			finish();
			
		} else if(gameSettingType == 2){ // 강제매칭...
			// This value goes where the automatching branch passes the literal 1, so both branches
			// store the same game id.
			int insertGameid = 1;
			mDb.open();
			mDb.insertColumnPlayerList("", "PNE", "", player_nicname,
					level, "", "", insertGameid, "", "", "", "", 1, 0, 0, 0, 0, "",
					"", "", player_email, "", 0, "", "", 0, 0, 0,
					0, "", "", 0, 0, 0, "", "", 0, 0, 0, 0);

			mDb.insertColumnPlayerListGameData(19, 0, "6.5", 0, 1, 1, 1, 1, 0, 0,
					"null", 1, 1, "6.5", 0, 0, "null",
					"null");
			
			mDb.insertColumnPlayerSendMailMSG("", "", "", "", "", "", 0, "", 0,
					0, "", "", 0);

			mDb.close();
			mDb.open();
			
			// 보낸사람 데이터를 가져온다.
			Cursor maxcursorEmail = mDb.getColumnMyData(1);
			Cursor cursor_player = null;
			
			cursor_player = mDb.getAllColumnsPlayerList();
			
			if( cursor_player.getCount() > 1 ) {
				cursor_player.moveToLast();
			}
			
			
			Intent auto_match_intent = null;
			if(isTablet()){
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivityTablet.class);
			}else{
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivity.class);
			}
			
			auto_match_intent.putExtra("gameSettingType", 1);
			auto_match_intent.putExtra("_id",cursor_player.getInt(cursor_player.getColumnIndex("_id")));
			auto_match_intent.putExtra("_gametype", cursor_player.getString(cursor_player.getColumnIndex("game_type")));
			auto_match_intent.putExtra("_email",cursor_player.getString(cursor_player.getColumnIndex("player_email")));
			auto_match_intent.putExtra("_level",cursor_player.getString(cursor_player.getColumnIndex("level")));
			auto_match_intent.putExtra("_nicname",cursor_player.getString(cursor_player.getColumnIndex("by_name")));
			auto_match_intent.putExtra("_myEmail",maxcursorEmail.getString(maxcursorEmail.getColumnIndex("my_email")));
			
			// Only the forced-matching path forwards komi, handicap and rule settings; the
			// automatching path relies on the send screen's own defaults.
			auto_match_intent.putExtra("komi", sendGameInfo._komi);
			auto_match_intent.putExtra("handicap", sendGameInfo._handicap);
			auto_match_intent.putExtra("handicap_playerBlackMoves", sendGameInfo._handicap_playerBlackMoves);
			auto_match_intent.putExtra("chineseRules", sendGameInfo._chineseRules);
			auto_match_intent.putExtra("myPlayerBlackMoveColor", sendGameInfo._myPlayerBlackMoveColor);
			auto_match_intent.putExtra("playerBlackMoves", sendGameInfo._playerBlackMoves);
			
			
			maxcursorEmail.close();
			mDb.close();
			
			startActivity(auto_match_intent);
			finish();
			
			// This toast is shown after finish() has been called, using the context held in
			// mContext.
			Toast.makeText(mContext,
					mResources.getString(R.string.gameSetting), Toast.LENGTH_LONG).show();
		}
	}
	
	
	
	
	
	// COA의 경우 COA코인들의 수량을 체크해야한다
	private void autoSetCOAGame(String _player_nicname, String _player_email,
			String _level, String _courseSet, int gameSettingType, SendGameInfo sendGameInfo) {

		
		String player_nicname = _player_nicname;
		String player_email = _player_email;
		String level = _level;
		String courseSet = _courseSet;
		
		
		// courseSet must be a numeric string; anything non-numeric throws NumberFormatException,
		// and numbers other than 2 to 5 fall through with no message.
		switch (Integer.parseInt(courseSet)) {
		case 2:
			// Each course first needs enough coupons, then needs mIsUpdateMailEnable to be false;
			// either failure shows its own toast and starts nothing.
			if (coaCouponCountValid(2)) {

				if (!mIsUpdateMailEnable.isValue()) {
					
					coaSettingGameSub(player_nicname, player_email, level, courseSet, gameSettingType, sendGameInfo);
				} else {
					Toast.makeText(
							mContext,
							mResources
									.getString(R.string.listbox_page_startgame_msg_updating),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext,
						mResources.getString(R.string.coa_master_coupon_count_failed),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 3:
			if (coaCouponCountValid(3)) {
				if (!mIsUpdateMailEnable.isValue()) {
					coaSettingGameSub(player_nicname, player_email, level, courseSet, gameSettingType, sendGameInfo);
				} else {
					Toast.makeText(
							mContext,
							mResources
									.getString(R.string.listbox_page_startgame_msg_updating),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext,
						mResources.getString(R.string.coa_semi_coupon_count_failed),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 4:
			if (coaCouponCountValid(4)) {
				if (!mIsUpdateMailEnable.isValue()) {
					coaSettingGameSub(player_nicname, player_email, level, courseSet, gameSettingType, sendGameInfo);
				} else {
					Toast.makeText(
							mContext,
							mResources
									.getString(R.string.listbox_page_startgame_msg_updating),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(
						mContext,
						mResources
								.getString(R.string.coa_pro_hidden_coupon_count_failed),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 5:
			if (coaCouponCountValid(5)) {
				if (!mIsUpdateMailEnable.isValue()) {
					coaSettingGameSub(player_nicname, player_email, level, courseSet, gameSettingType, sendGameInfo);
				} else {
					Toast.makeText(
							mContext,
							mResources
									.getString(R.string.listbox_page_startgame_msg_updating),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext,
						mResources.getString(R.string.coa_pro_coupon_count_failed),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	/**
	 * Same flow as autoSetGENGame, but the rows carry the COA course and game id, and 2 goes where
	 * the general game passes 1.
	 */
	private void coaSettingGameSub(String _player_nicname, String _player_email,
			String _level, String _courseSet, int gameSettingType, SendGameInfo sendGameInfo) {
		
		// DB setting
		DBOpenHelper mDb = new DBOpenHelper(mContext);
		
		String player_nicname = _player_nicname;
		String player_email = _player_email;
		String level = _level;
		String courseSet = _courseSet;

		// 내 닉네임과 같은 상대인지 확인
		mDb.open();
		Cursor cursor_myData = mDb.getColumnMyData(1L);
		String myNicName = cursor_myData.getString(cursor_myData
				.getColumnIndex("my_byname"));
		cursor_myData.close();
		mDb.close();
		
		if (player_nicname.trim().toUpperCase().equals(myNicName.trim().toUpperCase())) {

			Toast.makeText(
					mContext,
					mResources.getString(R.string.listbox_page_bar_text_request_myid_overlap),
					Toast.LENGTH_LONG).show();

		} else if(gameSettingType == 1){

			// Stays -1 unless courseSet is 2 to 5. The caller only reaches this method for those
			// values, so the game id equals courseSet.
			int insertGameid = -1;
			if (Integer.parseInt(courseSet) == 2) {
				insertGameid = 2;
			} else if (Integer.parseInt(courseSet) == 3) {
				insertGameid = 3;
			} else if (Integer.parseInt(courseSet) == 4) {
				insertGameid = 4;
			} else if (Integer.parseInt(courseSet) == 5) {
				insertGameid = 5;
			}
			
			// The stored course is one less than courseSet, e.g. courseSet "4" is stored as "3".
			String COACourseSet = String.valueOf(Integer.parseInt(courseSet) - 1);
			
			mDb.open();
			mDb.insertColumnPlayerList("",
					"PNE", "", player_nicname, level, COACourseSet, "",
					insertGameid, "", "", "", "", 2, 0, 0, 0, 0, "",
					"", "", player_email, "", 0, "", "", 0, 0, 0,
					0, "", "", 0, 0, 0, "", "", 0, 0, 0, 0);

			mDb.insertColumnPlayerListGameData(19, 0, "6.5", 0, 1, 1, 1, 1, 0, 0,
					"null", 1, 1, "6.5", 0, 0, "null",
					"null");

			mDb.insertColumnPlayerSendMailMSG("", "", "", "", "", "", 0, "", 0,
					0, "", "", 0);
			mDb.close();
			mDb.open();
			
			// 보낸사람 데이터를 가져온다.
			Cursor maxcursorEmail = mDb.getColumnMyData(1);
			
			Cursor cursor_player = null;
			cursor_player = mDb.getAllColumnsPlayerList();
			
			if( cursor_player.getCount() > 1 ) {
				cursor_player.moveToLast();
			}

			Intent auto_match_intent = null;
			if(isTablet()){
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivityTablet.class);
			}else{
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivity.class);
			}
			// As in the general game, automatching sends gameSettingType 0 and forced matching
			// sends 1.
			auto_match_intent.putExtra("gameSettingType", 0);
			auto_match_intent.putExtra("_id",cursor_player.getInt(cursor_player.getColumnIndex("_id")));
			auto_match_intent.putExtra("_gametype", cursor_player.getString(cursor_player.getColumnIndex("game_type")));
			auto_match_intent.putExtra("_email",cursor_player.getString(cursor_player.getColumnIndex("player_email")));
			auto_match_intent.putExtra("_level",cursor_player.getString(cursor_player.getColumnIndex("level")));
			auto_match_intent.putExtra("_nicname",cursor_player.getString(cursor_player.getColumnIndex("by_name")));
			auto_match_intent.putExtra("_myEmail",maxcursorEmail.getString(maxcursorEmail.getColumnIndex("my_email")));
			
			maxcursorEmail.close();
			mDb.close();
			startActivity(auto_match_intent);
			finish();
			
		} else if(gameSettingType == 2) {
			
			int insertGameid = -1;
			if (Integer.parseInt(courseSet) == 2) {
				insertGameid = 2;
			} else if (Integer.parseInt(courseSet) == 3) {
				insertGameid = 3;
			} else if (Integer.parseInt(courseSet) == 4) {
				insertGameid = 4;
			} else if (Integer.parseInt(courseSet) == 5) {
				insertGameid = 5;
			}
			
			String COACourseSet = String.valueOf(Integer.parseInt(courseSet) - 1);
			
			mDb.open();
			mDb.insertColumnPlayerList("",
					"PNE", "", player_nicname, level, COACourseSet, "",
					insertGameid, "", "", "", "", 2, 0, 0, 0, 0, "",
					"", "", player_email, "", 0, "", "", 0, 0, 0,
					0, "", "", 0, 0, 0, "", "", 0, 0, 0, 0);

			mDb.insertColumnPlayerListGameData(19, 0, "6.5", 0, 1, 1, 1, 1, 0, 0,
					"null", 1, 1, "6.5", 0, 0, "null",
					"null");

			mDb.insertColumnPlayerSendMailMSG("", "", "", "", "", "", 0, "", 0,
					0, "", "", 0);

			mDb.close();
			mDb.open();
			
			// 보낸사람 데이터를 가져온다.
			Cursor maxcursorEmail = mDb.getColumnMyData(1);
			
			Cursor cursor_player = null;
			cursor_player = mDb.getAllColumnsPlayerList();
			
			if( cursor_player.getCount() > 1 ) {
				cursor_player.moveToLast();
				
			}
			
			
			Intent auto_match_intent = null;
			if(isTablet()){
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivityTablet.class);
			}else{
				auto_match_intent = new Intent(this.mContext,AutoMatchingSendMainActivity.class);
			}
			
			
			auto_match_intent.putExtra("gameSettingType", 1);
			auto_match_intent.putExtra("_id",cursor_player.getInt(cursor_player.getColumnIndex("_id")));
			auto_match_intent.putExtra("_gametype", cursor_player.getString(cursor_player.getColumnIndex("game_type")));
			auto_match_intent.putExtra("_email",cursor_player.getString(cursor_player.getColumnIndex("player_email")));
			auto_match_intent.putExtra("_level",cursor_player.getString(cursor_player.getColumnIndex("level")));
			auto_match_intent.putExtra("_nicname",cursor_player.getString(cursor_player.getColumnIndex("by_name")));
			auto_match_intent.putExtra("_myEmail",maxcursorEmail.getString(maxcursorEmail.getColumnIndex("my_email")));
			

			auto_match_intent.putExtra("komi", sendGameInfo._komi);
			auto_match_intent.putExtra("handicap", sendGameInfo._handicap);
			auto_match_intent.putExtra("handicap_playerBlackMoves", sendGameInfo._handicap_playerBlackMoves);
			auto_match_intent.putExtra("chineseRules", sendGameInfo._chineseRules);
			auto_match_intent.putExtra("myPlayerBlackMoveColor", sendGameInfo._myPlayerBlackMoveColor);
			auto_match_intent.putExtra("playerBlackMoves", sendGameInfo._playerBlackMoves);
			
			
			
			maxcursorEmail.close();
			mDb.close();
			startActivity(auto_match_intent);
			finish();
			
			Toast.makeText(mContext,
					mResources.getString(R.string.gameSetting), Toast.LENGTH_LONG).show();
		}
		

	}
	
	
	/**
	 * Returns whether an alarm of type pType is already registered: 1 is timeout, 2 spam, 3 inbox,
	 * 5 trash; 4 and any other value return false. A stored size of 0 also returns false.
	 */
	private boolean isAlarmActivated(int pType){
		boolean returnBol = false;
		
		int spam_size = alramSharedPref.getInt("spam_size", 0);
		int inbox_size = alramSharedPref.getInt("inbox_size", 0);
		int timeout_size = alramSharedPref.getInt("timeout_size", 0);
		int trash_size = alramSharedPref.getInt("trash_size", 0);
		
		/* 알람등록이 되었는지 확인 !!!*/
		switch (pType) {
		case 1:
			if(timeout_size != 0){
				// Every pass reads the same timeout_reqCode key, so a match adds timeout_size to
				// the count; e.g. size 3 with reqCode 1 gives 3.
				for(int i=0;i<timeout_size;i++){
					if(alramSharedPref.getInt("timeout_reqCode", 0) == 1){
	    				timeLoseAlarmCount++;
	    			}
				}
				
				// The count lives in a field that is never reset here, so once it is nonzero,
				// later calls with pType 1 keep returning true.
				returnBol = timeLoseAlarmCount != 0;
				
				if(returnBol){
					System.out.println("알람등록 !! 이미 알람이 등록되어 있습니다.!!");    		
				}
				
				return returnBol;
				}
			break;
		case 2:
			if(spam_size != 0){
				for(int i=0;i<spam_size;i++){
					// The spam key must hold 2, matching its pType; the count, like the others,
					// carries over between calls.
					if(alramSharedPref.getInt("spam_reqCode", 0) == 2){
	    				spamAlarmCount++;
	    			}
				}
				
				returnBol = spamAlarmCount != 0;
				
				if(returnBol){
					System.out.println("알람등록 !! 이미 알람이 등록되어 있습니다.!!");    		
				}
				
				return returnBol;
			}
			break;
		case 3:
			if(inbox_size != 0){
				for(int i=0;i<inbox_size;i++){
					// The inbox key must hold 3, matching its pType.
					if(alramSharedPref.getInt("inbox_reqCode", 0) == 3){
	    				inboxAlarmCount++;
	    			}
				}
				
				returnBol = inboxAlarmCount != 0;
				
				if(returnBol){
					System.out.println("알람등록 !! 이미 알람이 등록되어 있습니다.!!");    		
				}
				
				return returnBol;
			}
			break;
		case 5:
			if(trash_size != 0){
				for(int i=0;i<trash_size;i++){
					// The trash key must hold 5, matching its pType.
					if(alramSharedPref.getInt("trash_reqCode", 0) == 5){
						trashAlarmCount++;
	    			}
				}
				
				returnBol = trashAlarmCount != 0;
				
				if(returnBol){
					System.out.println("알람등록 !! 이미 알람이 등록되어 있습니다.!!");    		
				}
				
				return returnBol;
			}
			break;
		default:
			break;
		}
		
		
		
		
		
		return returnBol;
		
	}

    // 예약된 메일함 검사 알람 모두 삭제
    private void fullCancelAlarm() {

        // Cancel only finds an alarm whose PendingIntent matches this service intent and the same
        // request code. Request codes 1 to 5 each stand for a separately scheduled alarm, so all
        // five must be cancelled.
        Intent intent_alram = new Intent(mContext,HiddenCore_AlramService.class);
        PendingIntent sender = PendingIntent.getService(mContext,2,intent_alram,PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);

        Log.i("EmailGo","\uc2a4\ud338 \uba54\uc77c\ud568 \uac80\uc0ac \uc608\uc57d \uc54c\ub78c \uc0ad\uc81c");
        am.cancel(sender);

        sender = PendingIntent.getService(mContext,5,intent_alram,PendingIntent.FLAG_CANCEL_CURRENT);
        am = (AlarmManager)getSystemService(ALARM_SERVICE);
        Log.i("EmailGo","\uc4f0\ub808\uae30\ub300\uad6d \uac80\uc0ac \uc608\uc57d \uc54c\ub78c \uc0ad\uc81c");
        am.cancel(sender);

        sender = PendingIntent.getService(mContext,3,intent_alram,PendingIntent.FLAG_CANCEL_CURRENT);
        am = (AlarmManager)getSystemService(ALARM_SERVICE);
        Log.i("EmailGo","\ubc1b\uc740\uba54\uc77c\ud568 \uac80\uc0ac \uc608\uc57d \uc54c\ub78c \uc0ad\uc81c");
        am.cancel(sender);

        sender = PendingIntent.getService(mContext,1,intent_alram,PendingIntent.FLAG_CANCEL_CURRENT);
        am = (AlarmManager)getSystemService(ALARM_SERVICE);
        Log.i("EmailGo","\ubc1b\uc740\uba54\uc77c\ud568 \uac80\uc0ac \uc608\uc57d \uc54c\ub78c \uc0ad\uc81c");
        am.cancel(sender);

        sender = PendingIntent.getService(mContext,4,intent_alram,PendingIntent.FLAG_CANCEL_CURRENT);
        am = (AlarmManager)getSystemService(ALARM_SERVICE);
        Log.i("EmailGo","\ubc1b\uc740\uba54\uc77c\ud568 \uac80\uc0ac \uc608\uc57d \uc54c\ub78c \uc0ad\uc81c");
        am.cancel(sender);
    }

    private void isScreenOn(boolean isOn){

        // commit writes synchronously, so the value read back right after is the one just stored.
        alramSharedEditor.putBoolean("screen_on_off",isOn);
        alramSharedEditor.commit();
        mIsScreenOn = alramSharedPref.getBoolean("screen_on_off", false);

    }

    private void userNotiResult(String msg){
        BlueCustomDialog.Builder userNoti_dialog = new BlueCustomDialog.Builder(
                EmailGo_MainGameListPage.this);
        userNoti_dialog.setTitle(mResources.getString(R.string.SystemNotificationPopTitle));
        userNoti_dialog.setMessage(msg);
        userNoti_dialog.setPositiveButton(mResources.getString(R.string.confirm_text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        userNoti_dialog.create(0).show();
    }

    private void sendFailedMsgReSend(){
        DBOpenHelper mDBOpenHelper = new DBOpenHelper(mContext);
        mDBOpenHelper.open();
        Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();

        int dbStonesConunt = mHiddenCore_stonesCharge.getMyStones();

        if(mCursor.getCount()!=-1){
            // cursor 카운트 만큼 status 검사한다.
            for (int i = 0; i < mCursor.getCount(); i++) {
                // Only rows marked as failed sends with status 2, 4, 6 or 8 are counted.
                if(mCursor.getInt(mCursor.getColumnIndex("is_send_msg"))==1)// 발송 실패 유무
                {
                    // status
                    if(mCursor.getInt(mCursor.getColumnIndex("status")) == 2
                            ||mCursor.getInt(mCursor.getColumnIndex("status")) == 4
                            ||mCursor.getInt(mCursor.getColumnIndex("status")) == 6
                            ||mCursor.getInt(mCursor.getColumnIndex("status")) == 8){

                        // game_status
                        if(mCursor.getInt(mCursor.getColumnIndex("game_status")) == 2){
                            // 코칭인 경우
                            mSendCoachingMsgReSendCount++;
                        }
                        // Each counted row uses up one stone from the local copy, and counting
                        // stops once the count passes what is left. With 2 stones and three failed
                        // rows the checks are 0<=2, then 1<=1, then 2<=0, so the count ends at 2
                        // while dbStonesConunt ends at 0.
                        if(mSendMsgReSendCount<=dbStonesConunt) {
                            mSendMsgReSendCount++;
                            dbStonesConunt--;
                            System.out.println("\ub2e4\uc2dc\ubcf4\ub0b4\uc57c \ud558\ub294 \ub300\uad6d \uc218(mSendMsgReSendCount) : "+mSendMsgReSendCount);
                        }
                    }
                }
                // The cursor moves forward on every pass, whether or not the row matched.
                mCursor.moveToNext();
            }
        }
        mCursor.close();
        mDBOpenHelper.close();

        if(mSendCoachingMsgReSendCount<=0&&mSendMsgReSendCount<=0){
        }
    }

    private void SendingMailMsgStartBackgroundThread(){

        //대국 재발송일 경우
        if(mSendMsgReSendCount>0&&mHiddenCore_stonesCharge.getMyStones()>=mSendMsgReSendCount){

            mSendMsgReSendCount = 0;
            // Message 2 is posted only while sending is not already enabled. The lists and
            // progress layouts are shown either way.
            if(!mIsSendMailEnable.isValue()){
                mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(2));
                System.out.println("\uc751\uc218\uc5d0 \uc758\ud55c send");
            }
            mPullToRefreshListView_Gen.setVisibility(View.VISIBLE);
            mSendProgressLayout.setVisibility(View.VISIBLE);

            mPullToRefreshListView_Coa.setVisibility(View.VISIBLE);
            mCoaSendProgressLayout.setVisibility(View.VISIBLE);

            // 코치 재발송일 경우
        }else if(mSendCoachingMsgReSendCount>0){

            mSendCoachingMsgReSendCount = 0;
            if(!mIsSendMailEnable.isValue()){
                mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(2));
                System.out.println("\uc751\uc218\uc5d0 \uc758\ud55c send");
            }
            mPullToRefreshListView_Gen.setVisibility(View.VISIBLE);
            mSendProgressLayout.setVisibility(View.VISIBLE);

            mPullToRefreshListView_Coa.setVisibility(View.VISIBLE);
            mCoaSendProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    public void serviceStart(String actioin){
        // One intent is reused, and each call replaces its action. The service is started before
        // binding so that it keeps running after unbind until serviceFinish stops it.
        if(service_intent == null){
            service_intent = new Intent(EmailGo_MainGameListPage.this,HiddenCore_EmailMultiSendService.class);
        }
        service_intent.setAction(actioin);
        service_intent.putExtra("isMultiSend", true);
        startService(service_intent);
        doBindService();
    }

    public void serviceFinish(){
        stopService(service_intent);
        doUnbindService();
    }

    public void doBindService(){
        // mBound stops a second bind, so doUnbindService needs to unbind only once.
        if(!mBound){
            mBound = bindService(service_intent, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    // 서비스 연결 해제
    public void doUnbindService() {
        if(mBound){
            unbindService(mConnection);
            mBound = false;
        }
    }

    public boolean fullGameCountValid(){
        boolean returnBool = false;

        DBOpenHelper mDBOpenHelper = new DBOpenHelper(mContext);
        mDBOpenHelper.open();

        Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();
        DLog.e("EmailGo","Full Game Count = "+mCursor.getCount());
        // Up to 300 rows is still valid, and 301 is not.
        if(mCursor.getCount()<=300){
            returnBool = true;
        }
        else{
            returnBool = false;
        }
        mCursor.close();
        mDBOpenHelper.close();

        return returnBool;
    }

    public boolean coaCouponCountValid(int type){
        boolean returnBool = false;

        DBOpenHelper mDBOpenHelper = new DBOpenHelper(mContext);
        mDBOpenHelper.open();

        Cursor mMyCursor = mDBOpenHelper.getColumnMyData(1L);

        int masterCouponCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_master_count"));
        int semiCouponCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_semipro_count"));
        int proHiddenCouponCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_pro_hidden_count"));
        int proCouponCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_pro_count"));

        // The type codes are 2 master, 3 semipro, 4 pro hidden and 5 pro. Any other type returns
        // false.
        switch (type) {

            case 3:

                if(semiCouponCount>0){
                    returnBool = true;
                }else{
                    returnBool = false;
                }

                break;

            case 4:

                if(proHiddenCouponCount>0){
                    returnBool = true;
                }else{
                    returnBool = false;
                }

                break;

            case 5:

                if(proCouponCount>0){
                    returnBool = true;
                }else{
                    returnBool = false;
                }

                break;

            case 2:

                if(masterCouponCount>0){
                    returnBool = true;
                }else{
                    returnBool = false;
                }

                break;
            default:
                break;
        }

        mMyCursor.close();
        mDBOpenHelper.close();

        return returnBool;
    }

    //하루에 스톤 충전
    private void todayStonesChargeMode(){

        DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
        dbOpenHelper.open();

        Cursor myCursor = dbOpenHelper.getColumnMyData(1L);
        String lastTodayStonesChargeTime = myCursor.getString(myCursor.getColumnIndex("last_charge_time"));
        int myStones = myCursor.getInt(myCursor.getColumnIndex("my_charge_move_count"));

        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.getDefault());
        String currentTime = sdf.format(now).trim();

        // 현재시간이 업데이트가 안된 경우 업데이트.
        if(lastTodayStonesChargeTime == null || lastTodayStonesChargeTime.equals("")){
            dbOpenHelper.updateColumnMyData_LastChargeTime(1L,currentTime);
            myCursor.close();
            myCursor = dbOpenHelper.getColumnMyData(1L);
            lastTodayStonesChargeTime = myCursor.getString(myCursor.getColumnIndex("last_charge_time"));
            myStones = myCursor.getInt(myCursor.getColumnIndex("my_charge_move_count"));
        }
        System.out.println("rec lastTodayStonesChargeTime : "+lastTodayStonesChargeTime+" , currentTime : "+currentTime);
        Date lastChargeDate;
        Date currentDate;

        try {
            // This string was written with the BririVo.formats[3] pattern, so mSimpleDateFormat
            // must use the same pattern or parsing fails. On failure nothing is charged and the
            // timestamp is not moved.
            lastChargeDate = mSimpleDateFormat.parse(lastTodayStonesChargeTime);
            currentDate = mSimpleDateFormat.parse(currentTime);

            long longLastChargeTime = lastChargeDate.getTime()/1000;
            long longCurrentTime = currentDate.getTime()/1000;

            // 일일 충전에 대한 제한 시간.
            long longTimeLimit = 86400;


            System.out.println("\ucda9\uc804 \uc81c\ud55c \uc2dc\uac04 : "+totalSec(longTimeLimit));

            // 현재~마지막 충전 시간차.
            long gapTime = longCurrentTime-longLastChargeTime;


            System.out.println("\uc2dc\uac04\ucc28 : "+totalSec(gapTime));
            System.out.println("\ucda9\uc804\uae4c\uc9c0 \ub0a8\uc740 \uc2dc\uac04 : "+totalSec(longTimeLimit-gapTime));
            // 충전 제한 시간과 시간차를 비교하여 계산.
            if(gapTime >= longTimeLimit){
                System.out.println("\uc77c\uc77c \ucda9\uc804\uc744 \uc2dc\uc791\ud569\ub2c8\ub2e4.");
                // The balance is topped up to 15 and never reduced. If 15 or more is already held,
                // only the timestamp moves forward, which starts a new 24 hour window.
                if (myStones < 15) {
                    dbOpenHelper.updateColumnMyData_ChargeMoveCount(1L,15);
                    dbOpenHelper.updateColumnMyData_LastChargeTime(1L,currentTime);
                    Toast.makeText(mContext, mResources.getString(R.string.onday_free_charge_text), Toast.LENGTH_LONG).show();
                    System.out.println("\uc77c\uc77c \ucda9\uc804 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                }else{
                    dbOpenHelper.updateColumnMyData_LastChargeTime(1L,currentTime);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        myCursor.close();
        dbOpenHelper.close();
    }

    // 초 단위 시간을 일/시/분/초 문자열로 변환한다.
    public String totalSec( long pSec ){
        // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second. Negative input is
        // truncated toward zero, so -90 gives 0, 0, -1 and -30.
        int totalSec = (int)pSec;
        int day = totalSec / ( 3600 * 24 );
        int hour = (totalSec - ( day * 3600 * 24 )) / 3600;
        int minute = (totalSec - ( day * 3600 * 24 ) - ( hour * 3600 )) / 60;
        int second = totalSec % 60;
        // mRemainingTime leaves out seconds, while the returned string includes them.
        mRemainingTime = day + mResources.getString(R.string.ConvertTimeText_day)
                + hour + mResources.getString(R.string.ConvertTimeText_hour)
                + minute + mResources.getString(R.string.ConvertTimeText_minute);

        return day + mResources.getString(R.string.ConvertTimeText_day)
                + hour + mResources.getString(R.string.ConvertTimeText_hour)
                + minute + mResources.getString(R.string.ConvertTimeText_minute)
                + second + mResources.getString(R.string.ConvertTimeText_second);
    }


    public void timeOverGame_Win(){
        /* Time */
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.getDefault());
        String currentTime = sdf.format(now).trim();

        if(mPlayGameBeforList.size()!=0){
            for (InfoClass info : mPlayGameBeforList) {

                System.out.println("snd Time : "+info._snd_mail_time+" , currentTime : "+currentTime);

                if(timeOverGameAnalysor(info,info._snd_mail_time,currentTime)){

                    DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
                    dbOpenHelper.open();
                    // Games whose status is neither 1 nor 2 get status 4 and win value 2. Status 1
                    // and 2 games are closed as status 6 with an end time and the "@DEN" message
                    // type.
                    if(info._status!=1&&info._status!=2){
                        dbOpenHelper.updateColumnPlayerList_Status(info._id, 4);
                        dbOpenHelper.updateColumnPlayerList_GeigaMode(info._id, 5);
                        dbOpenHelper.updateColumnPlayerList_GameWin(info._id, 2);// 노응수 승
                    }
                    else{
                        dbOpenHelper.updateColumnPlayerList_Status(info._id, 6);// 대국 완료
                        dbOpenHelper.updateColumnPlayerList_GeigaMode(info._id, 5);// 기가모드
                        dbOpenHelper.updateColumnPlayerList_EndGameTime(info._id, currentTime);
                        dbOpenHelper.updateColumnPlayerList_EmailMsgType(info._id, "@DEN");

                        //코치의 경우 무응수 승패 처리
                        if(info._status==1&&info._game_status==2){

                            Cursor myDataCursor = dbOpenHelper.getColumnMyData(1L);

                            int masterCount = myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_master_count"));
                            int semiProCount = myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_semipro_count"));
                            int proHiddenCount = myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_hidden_count"));
                            int proCount = myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_count"));

                            if(info._gametype.equals("PNE")){
                                // The type codes match coaCouponCountValid: 2 master, 3 semipro, 4
                                // pro hidden, 5 pro. One coupon of that type is given back, and
                                // any other code gives nothing back.
                                switch (info._request_game_status) {

                                    case 3:
                                        dbOpenHelper.updateColumnMyData_ChargeSemiProCount(1L,(semiProCount+1));
                                        System.out.println("\ub098\uc758 \uc138\ubbf8\ud504\ub85c \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                                        break;
                                    case 4:
                                        dbOpenHelper.updateColumnMyData_ChargeProHiddenCount(1L,(proHiddenCount+1));
                                        System.out.println("\ub098\uc758 \ud504\ub85c \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                                        break;
                                    case 5:
                                        dbOpenHelper.updateColumnMyData_ChargeProCount(1L,(proCount+1));
                                        System.out.println("\ub098\uc758 \ud504\ub85c \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                                        break;
                                    case 2:
                                        dbOpenHelper.updateColumnMyData_ChargeMasterCount(1L,(masterCount+1));
                                        System.out.println("\ub098\uc758 \ub9c8\uc2a4\ud130 \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                                        break;
                                    default:
                                        break;
                                }
                            }

                            myDataCursor.close();

                            //무응수를 했고 기가일 경우 - 게임밸런스 감소값 전송
                            playGameBalanceItemCount(info._byname,"1");
                        }

                    }
                    // Every timed-out game is uploaded, whichever branch above updated it.
                    uploadGamePlayerList(dbOpenHelper, info._id);
                    dbOpenHelper.close();

                }

            }
        }
        // 한번 날린 리스트는 clear.
        mPlayGameBeforList.clear();
    }

    private boolean timeOverGameAnalysor(InfoClass infoClass, String pSentTime, String pCurrentTime){
        try {
            System.out.println("snd Time : "+pSentTime+" , currentTime : "+pCurrentTime);
            Date sentDate = mSimpleDateFormat.parse(pSentTime);
            Date currentDate = mSimpleDateFormat.parse(pCurrentTime);

            long longSentTime = sentDate.getTime()/1000;
            long longCurrentTime = currentDate.getTime()/1000;

            // 제한시간: game_status가 1이면 7일, 그 외는 2일
            long longTimeLimit = 0;

            if(infoClass._game_status == 1){
                // 86400 * 7 = 604800 seconds; the other case is 86400 * 2 = 172800 seconds.
                longTimeLimit = 86400 * 7;
            }else{
                longTimeLimit = 86400 * 2;
            }
            long gapTime = longCurrentTime - longSentTime;
            long remainingTime = longTimeLimit - gapTime;

            System.out.println("\uc2dc\uac04\uc2b9 => \uc2dc\uac04\uc2b9\uae4c\uc9c0 \ub0a8\uc740 \uc2dc\uac04  : " + totalSec(remainingTime));

            // A game counts as timed out exactly at the limit. For example, with game_status 2 and
            // a mail sent 172800 seconds ago, remainingTime is 0 and the result is true.
            if(0 >= remainingTime){
                return true;
            }

        } catch (Exception e) {
            // When either time cannot be parsed, the result is false and the game is left open.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * For example, "a b.txt" becomes "a_b_txt".
     */
    private static String formatFileName(String pFileName) {
        // 파일 이름에 사용할 수 없는 글자를 "_" 문자로 변환한다.
        return pFileName.replaceAll("[ ./:*?\"<>|\\\\]", "_");
    }
	
	/**
	 * Activity for the email game lists. The shown method fills list rows from the local player list
	 * and favourite tables, one list id at a time.
	 */
	/**
	 * Appends rows to pArray for the given list id and never clears it. Ids 1 and 3 also add
	 * entries to mPlayGameBeforList, ids 5 and 6 read favourites instead of games, and any other
	 * id adds nothing. Each branch opens its own DBOpenHelper and closes it before returning.
	 */
	public void doWhileCursorToArray(ArrayList<InfoClass> pArray, int pListId) {
		
		if( pListId == 2 ) {
			
			DBOpenHelper mDBOpenHelper = new DBOpenHelper( mContext );
			mDBOpenHelper.open();
			
			Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();
		
			File SDCardRoot = Environment.getExternalStorageDirectory();
			
			// 대국중인 데이터
			if( mCursor.getCount() != -1 ) {
			
				InfoClass mInfoClass = null;
				
				int infoClassCount = 0;
				// The counter caps the loop at getCount rows, and moveToNext at the bottom
				// advances the cursor. Every path through the body must reach it, or the same row
				// would be read again.
				for( int index=0; mCursor.getCount() > index ; index++ ) {
					
					// Lists 2 and 4 put the label row first, before any game, as soon as the
					// cursor has at least one row.
					if( index == 0 ) {
						
						String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
						mInfoClass = new InfoClass( true, labelText );
						pArray.add(mInfoClass);
					}
					
					if( mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) == 1 ) {
						
						// Status 7 is also accepted by list 1 for the same game_status, so such a
						// game is listed in both.
						if( mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 1 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 3 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 7
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 6) {
							
							// InfoClass 생성
							mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ),
									mCursor.getString( mCursor.getColumnIndex( "game_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ),
									mCursor.getString( mCursor.getColumnIndex( "by_name" ) ),
									mCursor.getString( mCursor.getColumnIndex( "level" ) ),
									mCursor.getString( mCursor.getColumnIndex( "prof" ) ),
									mCursor.getString( mCursor.getColumnIndex( "country" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "request_game_status" ) ),
									mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "receive_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "send_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "remain_time" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "move_count" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_send_msg" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "favoite_check" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "match_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "my_play_move_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "stone_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_stone" ) ),
									mCursor.getString( mCursor.getColumnIndex( "player_email" ) ),
									mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_history" ) ),
									mCursor.getString( mCursor.getColumnIndex( "endgame_move_history" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "dead_stone_list" ) ),
									mCursor.getString( mCursor.getColumnIndex( "comment" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "invalid_end_game" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_win" ) ),
									mCursor.getString( mCursor.getColumnIndex( "end_game_time" ) ) );
							
							// The screenshot name is built from _id, game_type, player_email,
							// start_mail_time and the autoSaveFileName string, joined by
							// underscores. For example, _id 12 and game_type "3" give a name
							// starting "12_3_". Any change here must match the name used when the
							// screenshot is written.
							String imagePath = String.valueOf( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "game_type" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "player_email" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ) + 
							"_" + mContext.getString(R.string.autoSaveFileName);
							
							// formatFileName runs before the suffix is appended, so
							// "_screenshot.png" always ends the name unchanged.
							imagePath = formatFileName( imagePath ) + "_screenshot.png";
							
							// The path is only built here, inside a folder named after app_name on
							// external storage. Nothing checks that the file exists.
							File SaveLoadDir = new File( SDCardRoot, mContext.getString( R.string.app_name ));
							File mFile = new File( SaveLoadDir, imagePath );
							
							String absolutePath = mFile.getAbsolutePath();
							
							mInfoClass.setCaptureFilePath( absolutePath );
							
							// One extra query per accepted game, keyed by its _id. Handicap, komi
							// and the SGF path come from this cursor, while device_id still comes
							// from the outer row.
							Cursor mDataCursor = mDBOpenHelper.getColumnPlayerListGameData( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) );
							
							mInfoClass.setDeviceId( mCursor.getString( mCursor.getColumnIndex( "device_id" ) ) );
							mInfoClass.setHandicap( mDataCursor.getInt( mDataCursor.getColumnIndex( "HandicapKey" ) ) );
							
							String komi = mDataCursor.getString( mDataCursor.getColumnIndex( "KomiKey" ) );
							
							// An empty KomiKey becomes "0" so that Float.valueOf gets a parseable
							// value instead of throwing NumberFormatException. A stored "6.5"
							// gives 6.5f.
							if( komi.equals("") ) {
								
								komi = "0";
							}
							
							mInfoClass.setKomi( Float.valueOf( komi ) );
							
							mInfoClass.setSGFFilePath( mDataCursor.getString( mDataCursor.getColumnIndex( "SgfFileNameAutoSaveKey" ) ) );
							
							// A data cursor is opened for each accepted game, so it is closed
							// before moving on rather than once at the end.
							mDataCursor.close();						
								
							// The label row added at index 0 is already in pArray, so a size of
							// exactly 1 means no game has been added yet. The first game therefore
							// goes in without the isId check. This holds only if pArray arrived
							// empty.
							if( pArray.size() == 1 ) {
								
								pArray.add( mInfoClass );
								
								infoClassCount++;
								
							}
							
							else if( pArray.size() > 1 ) {
								
								if( isId( pArray, mInfoClass ) ) {
									
									pArray.add( mInfoClass );
									
									infoClassCount++;
									
								}
								
							}
							
							
						}					
						
					}
					
					System.out.println( "infoClassCount : " + infoClassCount );
					mCursor.moveToNext();
				}
			}
			
			// 없었을때 
			else {
				
				String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
				InfoClass mInfoClass = new InfoClass( true, labelText );
				pArray.add( mInfoClass );
				
				
			}
			
			// The logged size includes the label row, so one game gives a count of 2.
			DLog.i( "EmailGo", "StartFull COUNT = " + pArray.size() );
			
			
			// The outer cursor stays open for the whole loop because each per-game data cursor
			// comes from the same helper. The helper is closed only after both cursors are done.
			mCursor.close();
			mDBOpenHelper.close();
			
		}
		
		else if( pListId == 4 ) { // 종국된 게임
			
			DBOpenHelper mDBOpenHelper = new DBOpenHelper( mContext );
			mDBOpenHelper.open();
			
			Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();
		
			File SDCardRoot = Environment.getExternalStorageDirectory();
			
			if( mCursor.getCount() != -1 ) {
			
				InfoClass mInfoClass = null;
				
				int infoClassCount = 0;
				for( int index=0; mCursor.getCount() > index ; index++ ) {
					
					if( index == 0 ) {
						
						String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
						mInfoClass = new InfoClass( true, labelText );
						pArray.add(mInfoClass);
					}
					
					// Same status filter as list 2, but for rows whose game_status is 2 instead of
					// 1.
					if( mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) == 2 ) {
						
						if( mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 1 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 3
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 7
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 6) {
							
							// InfoClass 생성
							mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ),
									mCursor.getString( mCursor.getColumnIndex( "game_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ),
									mCursor.getString( mCursor.getColumnIndex( "by_name" ) ),
									mCursor.getString( mCursor.getColumnIndex( "level" ) ),
									mCursor.getString( mCursor.getColumnIndex( "prof" ) ),
									mCursor.getString( mCursor.getColumnIndex( "country" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "request_game_status" ) ),
									mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "receive_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "send_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "remain_time" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "move_count" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_send_msg" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "favoite_check" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "match_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "my_play_move_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "stone_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_stone" ) ),
									mCursor.getString( mCursor.getColumnIndex( "player_email" ) ),
									mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_history" ) ),
									mCursor.getString( mCursor.getColumnIndex( "endgame_move_history" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "dead_stone_list" ) ),
									mCursor.getString( mCursor.getColumnIndex( "comment" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "invalid_end_game" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_win" ) ),
									mCursor.getString( mCursor.getColumnIndex( "end_game_time" ) ) );
							
							String imagePath = String.valueOf( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "game_type" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "player_email" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ) + 
							"_" + mContext.getString(R.string.autoSaveFileName);
							
							imagePath = formatFileName( imagePath ) + "_screenshot.png";
							
		    				File SaveLoadDir = new File( SDCardRoot, mContext.getString( R.string.app_name ));
		    				File mFile = new File( SaveLoadDir, imagePath );
		    				
		    				String absolutePath = mFile.getAbsolutePath();
							
							mInfoClass.setCaptureFilePath( absolutePath );
							
							Cursor mDataCursor = mDBOpenHelper.getColumnPlayerListGameData( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) );
							
							mInfoClass.setDeviceId( mCursor.getString( mCursor.getColumnIndex( "device_id" ) ) );
							mInfoClass.setHandicap( mDataCursor.getInt( mDataCursor.getColumnIndex( "HandicapKey" ) ) );
							
							String komi = mDataCursor.getString( mDataCursor.getColumnIndex( "KomiKey" ) );
							
							if( komi.equals("") ) {
								
								komi = "0";
							}
							
							mInfoClass.setKomi( Float.valueOf( komi ) );
							
							mInfoClass.setSGFFilePath( mDataCursor.getString( mDataCursor.getColumnIndex( "SgfFileNameAutoSaveKey" ) ) );
							
							mDataCursor.close();						
								
							// Same rule as list 2: a size of 1 means only the label row is
							// present, so the first game skips the isId check.
							if( pArray.size() == 1 ) {
								
								pArray.add( mInfoClass );
								
								infoClassCount++;
								
							}
							
							else if( pArray.size() > 1 ) {
								
								if( isId( pArray, mInfoClass ) ) {
									
									pArray.add( mInfoClass );
									
									infoClassCount++;
									
								}
								
							}		
							
									
						}					
						
					}
					
					mCursor.moveToNext();
				}
			}
			
			// 없었을때 
			else {
				
				String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
				InfoClass mInfoClass = new InfoClass( true, labelText );
				pArray.add( mInfoClass );
				
				
			}
			
			mCursor.close();
			mDBOpenHelper.close();
			
		}
		
		else if( pListId == 1 ) {
			
			DBOpenHelper mDBOpenHelper = new DBOpenHelper( mContext );
			mDBOpenHelper.open();
			
			
			Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();
			
			File SDCardRoot = Environment.getExternalStorageDirectory();
			
			if( mCursor.getCount() != -1 ) {
			
				InfoClass mInfoClass = null;
				
				int infoClassCount = 0;
				for( int index=0; mCursor.getCount() > index ; index++ ) {
					
					if( mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) == 1 ) {
						
						// Status 7 with game_status 1 is also accepted by list 2, so such a game
						// shows in both lists.
						if( mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 2 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 4
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 7) {
							
							
							// InfoClass 생성
							mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ),
									mCursor.getString( mCursor.getColumnIndex( "game_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ),
									mCursor.getString( mCursor.getColumnIndex( "by_name" ) ),
									mCursor.getString( mCursor.getColumnIndex( "level" ) ),
									mCursor.getString( mCursor.getColumnIndex( "prof" ) ),
									mCursor.getString( mCursor.getColumnIndex( "country" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "request_game_status" ) ),
									mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "receive_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "send_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "remain_time" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "move_count" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_send_msg" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "favoite_check" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "match_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "my_play_move_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "stone_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_stone" ) ),
									mCursor.getString( mCursor.getColumnIndex( "player_email" ) ),
									mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_history" ) ),
									mCursor.getString( mCursor.getColumnIndex( "endgame_move_history" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "dead_stone_list" ) ),
									mCursor.getString( mCursor.getColumnIndex( "comment" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "invalid_end_game" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_win" ) ),
									mCursor.getString( mCursor.getColumnIndex( "end_game_time" ) ) );
								
							
							String imagePath = String.valueOf( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "game_type" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "player_email" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ) + 
							"_" + mContext.getString(R.string.autoSaveFileName);
							
							imagePath = formatFileName( imagePath ) + "_screenshot.png";
							
		    				File SaveLoadDir = new File( SDCardRoot, mContext.getString( R.string.app_name ));
		    				File mFile = new File( SaveLoadDir, imagePath );
		    				
		    				String absolutePath = mFile.getAbsolutePath();
							
							mInfoClass.setCaptureFilePath( absolutePath );
							
							Cursor mDataCursor = mDBOpenHelper.getColumnPlayerListGameData( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) );
							
							mInfoClass.setDeviceId( mCursor.getString( mCursor.getColumnIndex( "device_id" ) ) );
							mInfoClass.setHandicap( mDataCursor.getInt( mDataCursor.getColumnIndex( "HandicapKey" ) ) );

							String komi = mDataCursor.getString( mDataCursor.getColumnIndex( "KomiKey" ) );
							
							if( komi.equals("") ) {
								
								komi = "0";
							}
							
							mInfoClass.setKomi( Float.valueOf( komi ) );
							
							mInfoClass.setSGFFilePath( mDataCursor.getString( mDataCursor.getColumnIndex( "SgfFileNameAutoSaveKey" ) ) );
							
							mDataCursor.close();
							
							// Unlike lists 2 and 4, no label row is added before the loop here, so
							// an empty pArray means no game yet. The label is appended after the
							// loop, and only if no game was added.
							if( pArray.size() == 0 ) {
								
								pArray.add( mInfoClass );
								
								infoClassCount++;
								
							}
							
							else if( pArray.size() > 0 ) {
								
								if( isId( pArray, mInfoClass ) ) {
									
									pArray.add( mInfoClass );
									
									infoClassCount++;
									
								}
								
							}
							
						
						}					
						
					}
					
					// 이전 대국 목록에 모은다
					if( mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) == 1 ) {	
						
						if( mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 1 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 3) {
							
							// InfoClass 생성
							mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ),
									mCursor.getString( mCursor.getColumnIndex( "game_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ),
									mCursor.getString( mCursor.getColumnIndex( "by_name" ) ),
									mCursor.getString( mCursor.getColumnIndex( "level" ) ),
									mCursor.getString( mCursor.getColumnIndex( "prof" ) ),
									mCursor.getString( mCursor.getColumnIndex( "country" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "request_game_status" ) ),
									mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "receive_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "send_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "remain_time" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "move_count" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_send_msg" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "favoite_check" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "match_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "my_play_move_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "stone_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_stone" ) ),
									mCursor.getString( mCursor.getColumnIndex( "player_email" ) ),
									mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_history" ) ),
									mCursor.getString( mCursor.getColumnIndex( "endgame_move_history" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "dead_stone_list" ) ),
									mCursor.getString( mCursor.getColumnIndex( "comment" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "invalid_end_game" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_win" ) ),
									mCursor.getString( mCursor.getColumnIndex( "end_game_time" ) ) );
						
							// These entries get device id, handicap and komi, but no capture path
							// and no SGF path, unlike the entries added to pArray.
							Cursor mDataCursor = mDBOpenHelper.getColumnPlayerListGameData( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) );
							
							mInfoClass.setDeviceId( mCursor.getString( mCursor.getColumnIndex( "device_id" ) ) );
							mInfoClass.setHandicap( mDataCursor.getInt( mDataCursor.getColumnIndex( "HandicapKey" ) ) );
							
							String komi = mDataCursor.getString( mDataCursor.getColumnIndex( "KomiKey" ) );
							
							if( komi.equals("") ) {
								
								komi = "0";
							}
							
							mInfoClass.setKomi( Float.valueOf( komi ) );
							
							mDataCursor.close();						
							
							// Rows with status 1 or 3 go to mPlayGameBeforList rather than pArray.
							// This method never clears that list, so contains(), which relies on
							// InfoClass.equals, is what stops repeated calls from adding the same
							// entry again.
							if( !mPlayGameBeforList.contains( mInfoClass ) ) {
								
								mPlayGameBeforList.add( mInfoClass );
							}
							
						}					
						
					}
						
					mCursor.moveToNext();
				}
				
				// 대국중인 데이터가 없을 때 띄어주는 것
				if( infoClassCount == 0 ) {
					
					String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
					mInfoClass = new InfoClass( true, labelText );
					pArray.add( mInfoClass );
					
				}
			}
			
			// 없었을때
			else {
				
				String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
				InfoClass mInfoClass = new InfoClass( true, labelText );
				pArray.add( mInfoClass );
				
			}
			
			
			mCursor.close();
			mDBOpenHelper.close();
			
		}
		
		else if( pListId == 3 ) {
			
			DBOpenHelper mDBOpenHelper = new DBOpenHelper( mContext );
			mDBOpenHelper.open();
			
			
			Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();
			
			File SDCardRoot = Environment.getExternalStorageDirectory();
			
			// Declared outside the row check so the label test after the loop sees every game
			// added.
			int infoClassCount = 0;
			
			if( mCursor.getCount() != -1 ) {
			
				InfoClass mInfoClass = null;
				
				for( int index=0; mCursor.getCount() > index ; index++ ) {
					
					System.out.println( "id : " + mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) + " ,  status : "
							+ mCursor.getInt( mCursor.getColumnIndex( "status" ) ) + " ,  game_status : "
							+ mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) + " ,  is_geiga : "
							+ mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ) + " ,  geiga_mode : "
							+ mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ) + " ,  geiga_type : "
							+ mCursor.getString( mCursor.getColumnIndex( "geiga_type" ) ) + " ,  agame_index : "
							+ mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ) + " ,  player_email : "
							+ mCursor.getString( mCursor.getColumnIndex( "player_email" ) ) + " ,  start_mail_time : "
							+ mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ) + " ,  email_msg_type : "
							+ mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ) + "\n" );
					
					// Same status filter as list 1, but for rows whose game_status is 2 instead of
					// 1.
					if( mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) == 2 ) {
						
						// Status 7 with game_status 2 is also accepted by list 4, so such a game
						// appears in both.
						if( mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 2 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 4
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 7) {
							
							// InfoClass 생성
							mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ),
									mCursor.getString( mCursor.getColumnIndex( "game_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ),
									mCursor.getString( mCursor.getColumnIndex( "by_name" ) ),
									mCursor.getString( mCursor.getColumnIndex( "level" ) ),
									mCursor.getString( mCursor.getColumnIndex( "prof" ) ),
									mCursor.getString( mCursor.getColumnIndex( "country" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "request_game_status" ) ),
									mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "receive_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "send_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "remain_time" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "move_count" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_send_msg" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "favoite_check" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "match_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "my_play_move_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "stone_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_stone" ) ),
									mCursor.getString( mCursor.getColumnIndex( "player_email" ) ),
									mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_history" ) ),
									mCursor.getString( mCursor.getColumnIndex( "endgame_move_history" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "dead_stone_list" ) ),
									mCursor.getString( mCursor.getColumnIndex( "comment" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "invalid_end_game" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_win" ) ),
									mCursor.getString( mCursor.getColumnIndex( "end_game_time" ) ) );
							
							String imagePath = String.valueOf( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "game_type" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "player_email" ) ) + 
							"_" + mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ) + 
							"_" + mContext.getString(R.string.autoSaveFileName);
							
							imagePath = formatFileName( imagePath ) + "_screenshot.png";
							
		    				File SaveLoadDir = new File( SDCardRoot, mContext.getString( R.string.app_name ));
		    				File mFile = new File( SaveLoadDir, imagePath );
		    				
		    				String absolutePath = mFile.getAbsolutePath();
							
							mInfoClass.setCaptureFilePath( absolutePath );
							
							Cursor mDataCursor = mDBOpenHelper.getColumnPlayerListGameData( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) );
							
							mInfoClass.setDeviceId( mCursor.getString( mCursor.getColumnIndex( "device_id" ) ) );
							mInfoClass.setHandicap( mDataCursor.getInt( mDataCursor.getColumnIndex( "HandicapKey" ) ) );

							String komi = mDataCursor.getString( mDataCursor.getColumnIndex( "KomiKey" ) );
							
							if( komi.equals("") ) {
								
								komi = "0";
							}
							
							mInfoClass.setKomi( Float.valueOf( komi ) );
							
							mInfoClass.setSGFFilePath( mDataCursor.getString( mDataCursor.getColumnIndex( "SgfFileNameAutoSaveKey" ) ) );
							
							mDataCursor.close();
							
							// As in list 1, an empty pArray means no game yet, because the label
							// row is added only after the loop.
							if( pArray.size() == 0 ) {
								
								pArray.add( mInfoClass );
								
								infoClassCount++;
								
							}
							
							else if( pArray.size() > 0 ) {
								
								if( isId( pArray, mInfoClass ) ) {
									
									pArray.add( mInfoClass );
									
									infoClassCount++;
									
								}
								
							}
							
						}
						
					}
					
					// 이전 대국 목록에 모은다
					if( mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ) == 2 ) {
						
						if( mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 1 
								|| mCursor.getInt( mCursor.getColumnIndex( "status" ) ) == 3) {
							
							// InfoClass 생성
							mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ),
									mCursor.getString( mCursor.getColumnIndex( "game_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "agame_index" ) ),
									mCursor.getString( mCursor.getColumnIndex( "by_name" ) ),
									mCursor.getString( mCursor.getColumnIndex( "level" ) ),
									mCursor.getString( mCursor.getColumnIndex( "prof" ) ),
									mCursor.getString( mCursor.getColumnIndex( "country" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "request_game_status" ) ),
									mCursor.getString( mCursor.getColumnIndex( "start_mail_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "receive_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "send_time" ) ),
									mCursor.getString( mCursor.getColumnIndex( "remain_time" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "move_count" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_status" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_send_msg" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "favoite_check" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "match_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "my_play_move_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "stone_color" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_stone" ) ),
									mCursor.getString( mCursor.getColumnIndex( "player_email" ) ),
									mCursor.getString( mCursor.getColumnIndex( "email_msg_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "move_history" ) ),
									mCursor.getString( mCursor.getColumnIndex( "endgame_move_history" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "is_geiga" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_mode" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "geiga_type" ) ),
									mCursor.getString( mCursor.getColumnIndex( "dead_stone_list" ) ),
									mCursor.getString( mCursor.getColumnIndex( "comment" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "invalid_end_game" ) ),
									mCursor.getInt( mCursor.getColumnIndex( "game_win" ) ),
									mCursor.getString( mCursor.getColumnIndex( "end_game_time" ) ) );
						
							// As in list 1, these entries carry no capture path and no SGF path.
							Cursor mDataCursor = mDBOpenHelper.getColumnPlayerListGameData( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ) );
							
							mInfoClass.setDeviceId( mCursor.getString( mCursor.getColumnIndex( "device_id" ) ) );
							mInfoClass.setHandicap( mDataCursor.getInt( mDataCursor.getColumnIndex( "HandicapKey" ) ) );
							
							String komi = mDataCursor.getString( mDataCursor.getColumnIndex( "KomiKey" ) );
							
							if( komi.equals("") ) {
								
								komi = "0";
							}
							
							mInfoClass.setKomi( Float.valueOf( komi ) );
							
							mDataCursor.close();
							
							// Same rule as list 1: contains() is the only guard against repeated
							// entries across calls.
							if( !mPlayGameBeforList.contains( mInfoClass ) ) {
								
								mPlayGameBeforList.add( mInfoClass );
							}
							
						}
						
					}
					
					mCursor.moveToNext();
				}
				
				// 데이터가 없을 때 띄어주는 것
				if( infoClassCount == 0 ) {
					
					String labelText = mResources.getString( R.string.listbox_page_list_item_nullbar_text );
					mInfoClass = new InfoClass( true, labelText );
					pArray.add( mInfoClass );
					
				}
			}
			
			mCursor.close();
			mDBOpenHelper.close();
			
		}
			
		// 즐겨찾기
		else if( pListId == 5 ) {
			
			
			DBOpenHelper mDBOpenHelper = new DBOpenHelper( mContext );
			mDBOpenHelper.open();
			
			Cursor mCursor = mDBOpenHelper.getAllColumnsFavoite();

			for( int index=0; mCursor.getCount() > index; index++ ) {
				
				// 즐겨찾기 등급이 0일때
				if( mCursor.getInt( mCursor.getColumnIndex( "favoiteGrade" ) ) == 0 ) {
					
					// favoiteGrade is compared as an int above but passed to the constructor as a
					// string.
					InfoClass mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ), 
							mCursor.getString( mCursor.getColumnIndex( "favoiteNick" ) ),
							mCursor.getString( mCursor.getColumnIndex( "favoiteEmail" ) ),
							mCursor.getString( mCursor.getColumnIndex( "favoiteLevel" ) ),
							mCursor.getString( mCursor.getColumnIndex( "favoiteGrade" ) ), 
							mCursor.getString( mCursor.getColumnIndex( "favoiteCountry" ) ) );
					
					pArray.add( mInfoClass );
				}
				
				mCursor.moveToNext();
			}
		
			mCursor.close();
			mDBOpenHelper.close();	
			
		}
		
		// 즐겨찾기
		else if( pListId == 6 ) {
			
			
			DBOpenHelper mDBOpenHelper = new DBOpenHelper( mContext );
			mDBOpenHelper.open();
			
			Cursor mCursor = mDBOpenHelper.getAllColumnsFavoite();

			for( int index=0; mCursor.getCount() > index; index++ ) {
				
				// 즐겨찾기 등급이 0보다 클 때
				if( mCursor.getInt( mCursor.getColumnIndex( "favoiteGrade" ) ) > 0 ) {
					
					InfoClass mInfoClass = new InfoClass( mCursor.getInt( mCursor.getColumnIndex( "_id" ) ), 
							mCursor.getString( mCursor.getColumnIndex( "favoiteNick" ) ),
							mCursor.getString( mCursor.getColumnIndex( "favoiteEmail" ) ),
							mCursor.getString( mCursor.getColumnIndex( "favoiteLevel" ) ),
							mCursor.getString( mCursor.getColumnIndex( "favoiteGrade" ) ), 
							mCursor.getString( mCursor.getColumnIndex( "favoiteCountry" ) ) );
							
					pArray.add( mInfoClass );
				}
				
				mCursor.moveToNext();
			}
			
			mCursor.close();
			mDBOpenHelper.close();	

		}
		
	}

	/**
	 * Game list screen with two tabs, index 0 for the start list and index 1 for coaching. Each tab
	 * switches between its start list and a full game layout, and has a start-all button and a stone
	 * count.
	 */
	/**
	 * 배열의 마지막 항목의 _id가 주어진 항목의 _id와 다르면 true를 리턴한다.
	 */
	public boolean isId(ArrayList<InfoClass> array, InfoClass infoClass){
		// An empty array returns false. Otherwise only the last item decides the result, because
		// each match resets the flag that an earlier mismatch set.
		boolean isId = false;
		for(InfoClass item : array){
			if(item._id != infoClass._id){
				isId = true;
				continue;
			}
			isId = false;
		}
		return isId;
	}

	/**
	 * 앱이 포그라운드인지 확인하고 그에 따라 스크린 처리를 한다.
	 */
	public boolean isApplicationInForeground(Context context){
		// If the application object is not a BririVo, this returns false and isScreenOn is
		// never called.
		boolean isForeground = false;
		if(getApplication() instanceof BririVo){
			if(((BririVo) getApplication()).isForeground()){
				isScreenOn(true);
				isForeground = true;
			}
			else{
				isScreenOn(false);
			}
		}
		return isForeground;
	}
      
      boolean isTablet() {
          //portrait width in physical pixels
          int portrit_width_pixel = Math.min(getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels);
          //get the resolution in DotsPerVirtualInch
          int dots_per_virtual_inch = getResources().getDisplayMetrics().densityDpi;
          // calculate required physical width of the device based on huristics
          float required_physical_width = (portrit_width_pixel / dots_per_virtual_inch);
          if ( required_physical_width > 2.00f ) return true;
          return false;
      }

      private void unregisterBroadcast() {
          // unregisterReceiver throws IllegalArgumentException for a receiver that is not
          // registered, so both receivers must be registered before this runs.
          unregisterReceiver(mWifiReceiver);
          unregisterReceiver(screenoff);
      }
      
      /**
	    * 이메일을 @ 기준으로 나누어 아이디와 도메인을 리턴한다.
	    */
	    private String[] splitEmail(String email)
	    {
	        String[] retParts = new String[2];
	        String[] emailParts = email.split("@");
	        
	        if (emailParts.length > 0) {
	        	retParts[0] = emailParts[0];
	        }
	        else
	          retParts[0] = "";
	        
	        if (emailParts.length > 1) {
	        	retParts[1] = emailParts[1];
	        }
	        else
	          retParts[1] = "";
	    
	        return retParts;
	    }
	
	 private boolean storageCardMounted(){
		  // Only MEDIA_MOUNTED counts, so a card mounted read-only returns false.
		  String state = Environment.getExternalStorageState();
		  return Environment.MEDIA_MOUNTED.equals(state);
		 }
	 

	 
	 /**
	  * Appends one PlayerListInfoClass per row of procJsonArray to pArray without clearing it
	  * first. Returns procResult and procDest joined by "_", so "1" and "list" give "1_list". On a
	  * null or empty input, or an empty array, it returns "0_" and the not-recorded message
	  * instead, so the caller reads a failure.
	  */
	 public String downloadGameDataJsonParse(String pResult, ArrayList<PlayerListInfoClass> pArray){
		 String strData = "";
		 
		 if(pResult == null || pResult.equals("")){
				strData = "0_요구하신 정보는 서버에 기록되어 있지 않습니다.";
			}
			else{
				// Parsing - JSON
				try {
					// Create parent object(Table based)
					
					JSONObject jObj = new JSONObject(pResult);
					
					// Get String value(Identity key element)
					String result = jObj.get("procResult").toString();
					String dest = jObj.get("procDest").toString();
					String array = jObj.get("procJsonArray").toString();
					PlayerListInfoClass mInfoClass = null;
					
					strData =  result + "_" + dest;
					
					// Table create(JsonArray)
					JSONArray jAr = new JSONArray(array);
		
					// This returns before any row is added, so pArray is left unchanged.
					if(jAr.length() <= 0)
						return "0_요구하신 정보는 서버에 기록되어 있지 않습니다.";
					for(int i=0; i< jAr.length(); i++){
						JSONObject student = jAr.getJSONObject(i);
						
						mInfoClass = new PlayerListInfoClass();
						
						// A non-numeric value in an int field throws NumberFormatException out of
						// this method. Only JSONException is caught below.
						mInfoClass.idx_playerGameLog = Integer.parseInt(student.get("idx_playerGameLog").toString());
						mInfoClass.id = Integer.parseInt(student.get("_id").toString());
						
						mInfoClass.gametype = student.get("game_type").toString();
						mInfoClass.agameindex = student.get("agame_index").toString();
						mInfoClass.byname = student.get("by_name").toString();
						mInfoClass.myByname = student.get("myByname").toString();
						mInfoClass.level = student.get("level").toString();
						mInfoClass.prof = student.get("prof").toString();
						mInfoClass.country = student.get("country").toString();
						mInfoClass.starttime = student.get("start_mail_time").toString();

						mInfoClass.requestgamestatus = Integer.parseInt(student.get("request_game_status").toString());
						mInfoClass.receivetime = student.get("receive_time").toString();
						mInfoClass.sendtime = student.get("send_time").toString();
						mInfoClass.remaintime = student.get("remain_time").toString();
						
						
						mInfoClass.gamestatus = Integer.parseInt(student.get("game_status").toString());
						mInfoClass.movecount = Integer.parseInt(student.get("move_count").toString());
						mInfoClass.status = Integer.parseInt(student.get("status").toString());
						mInfoClass.matchtype = Integer.parseInt(student.get("match_type") != null? student.get("match_type").toString() : "0");
						mInfoClass.myplaymovecolor = student.get("my_play_move_color").toString();
						mInfoClass.stonecolor = student.get("stone_color").toString();
						mInfoClass.movestone = student.get("move_stone").toString();
						
						mInfoClass.email = student.get("player_email").toString();
						mInfoClass.emailmsgtype = student.get("email_msg_type").toString();
						mInfoClass.movehistory = student.get("move_history").toString();
						mInfoClass.endgamemovehistory = student.get("endGame_move_history").toString();
						mInfoClass.isgeiga = Integer.parseInt(student.get("is_geiga").toString());
						mInfoClass.geigamode = Integer.parseInt(student.get("geiga_mode").toString());
						mInfoClass.geigatype = Integer.parseInt(student.get("geiga_type").toString());
						
						mInfoClass.isnewopengame = Integer.parseInt((student.get("is_new_open_game") != null? student.get("is_new_open_game").toString() : "0"));
						
						mInfoClass.gamewin = Integer.parseInt(student.get("game_win").toString());
						mInfoClass.endgametime = student.get("end_game_time").toString();
						mInfoClass.endgameinfo = student.get("end_game_info").toString();
						mInfoClass.handicap = Integer.parseInt(student.get("game_handicap").toString());
						mInfoClass.komi = student.get("game_komi").toString();
						mInfoClass.engineLevel = Integer.parseInt(student.get("game_level").toString());
						mInfoClass.rule = Integer.parseInt(student.get("game_rule").toString());
						mInfoClass.playerBlack = student.get("game_player_black").toString();
						mInfoClass.playerWhite = student.get("game_player_white").toString();

						pArray.add(mInfoClass);
					}
				} catch (JSONException e) {
					// After a JSONException, rows parsed before the bad one stay in pArray. The
					// return value is "" if procResult, procDest or procJsonArray could not be
					// read, and "result_dest" otherwise.
					Log.d("tag", "Parse Error");
				}
							
				System.out.println(strData);
			}
		 
		 return strData;
	 }
    
    /**
     * 자동 저장 파일이 있으면 삭제한다.
     * @param pAutoSavePathFileName
     */
    private void deleteAutoSaveFile(String pAutoSavePathFileName){
    	// The text "null" is treated the same as a missing path.
    	if(pAutoSavePathFileName == null ||pAutoSavePathFileName.equals("") || pAutoSavePathFileName.equals("null")) return;
    	
    	File autoSaveFile = new File(pAutoSavePathFileName);
    	String autoSavePathFileName = pAutoSavePathFileName;
    	
    	if(autoSaveFile.exists()){
    		synchronized (autoSavePathFileName){
    			autoSaveFile.delete();
    		}
    	}
    }
    
    /**
     * With a mobile connection or no active network, Wi-Fi is switched on. A Wi-Fi connection
     * leaves Wi-Fi as it is.
     */
    private void networkChange(){
    	ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        WifiManager wman = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        Method m = null;
    	try {
			Class<?> c = Class.forName(tm.getClass().getName());
			m = c.getDeclaredMethod("getITelephony");
    	} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
        if(activeNetInfo != null){
        	Log.d("EmailGo", "현재 통신망 : " + activeNetInfo.getTypeName());
        	
        	if(activeNetInfo.getTypeName().equals("MOBILE")){
        		wman.setWifiEnabled(true);
        	}
        	else if(activeNetInfo.getTypeName().equals("WIFI")){
        		m.setAccessible(true);
        	}
        }
        else{
        	wman.setWifiEnabled(true);
        }
     }

    /**
     * 이유 : 포그라운드 시에 업데이트 해줄 녀석들을 초기화 시퀀스 대로 돌린다.
     */
    private void updateForegroundMainUI(){
    	
    		// The reading flag is loaded from preferences before the buttons are updated, so they
    		// see the stored value.
    		mIsUpdateMailEnable.setValue(alramSharedPref.getBoolean("email_reading", false));
    	updateStartGameButton(mIsUpdateMailEnable.isValue() || mIsSendMailEnable.isValue());
    		if(mPlayGameBeforList != null)
    			mPlayGameBeforList.clear();
    		if(mPlayerInfoArray_Start != null){
    			// Each list is cleared before it is refilled from the database, so rows are not
    			// duplicated. The same type code goes to the loader and to the adapter: 1 for
    			// start and 3 for coaching.
    			mPlayerInfoArray_Start.clear();

                doWhileCursorToArray(mPlayerInfoArray_Start,1);
                mAdapter_Start.setArrayList( mPlayerInfoArray_Start ,1);
				mAdapter_Start.notifyDataSetChanged();
    		}
    		if(mPlayerInfoArray_Coaching != null){
    			mPlayerInfoArray_Coaching.clear();
                doWhileCursorToArray(mPlayerInfoArray_Coaching,3);
                mAdapter_Coaching.setArrayList( mPlayerInfoArray_Coaching ,3);
				mAdapter_Coaching.notifyDataSetChanged();
    		}
    		
    		DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
    		dbOpenHelper.open();
    		// Row 1 is the player's own data. The charge type is copied into a local variable here
    		// because the cursor is closed before the stone checks below use it.
    		Cursor myCursor = dbOpenHelper.getColumnMyData(1L);
    		
    		int chargeStonesGameType = myCursor.getInt(myCursor.getColumnIndex("my_charge_type"));
    		
    		// This runs before every getMyStones() call below, so the dialog checks and the label
    		// all use the count after this call.
    		mHiddenCore_stonesCharge.chargeSystemUpdate();
    		
    		myCursor.close();
    		dbOpenHelper.close();

			if((mPlayerInfoArray_Coaching != null && (mPlayerInfoArray_Coaching.size() != 0 && mPlayerInfoArray_Coaching.get(0)._email != null || mPlayerInfoArray_Coaching.get(0)._email == "")) 
				|| (mPlayerInfoArray_Start != null && (mPlayerInfoArray_Start.size() != 0 && mPlayerInfoArray_Start.get(0)._email != null || mPlayerInfoArray_Start.get(0)._email == ""))){
				stopAlramAndUpdateBadge();
				
			}
			else{
				startAlramAndResetBadge();
			}

			if(mPlayerInfoArray_Start != null && (mPlayerInfoArray_Start.size() != 0 && mPlayerInfoArray_Start.get(0)._email != null || mPlayerInfoArray_Start.get(0)._email == "")){

				if(mPlayerInfoArray_Start != null)
					BadgeTabManager.getInstance().setBadgeAtIndex(mPlayerInfoArray_Start.size(), 0);
				// 스톤이 없으면 충전 다이얼로그를 띄운다.
				if(mHiddenCore_stonesCharge.getMyStones() <= 0 && chargeStonesGameType == 0){
					
					// showDialog on a finishing activity can fail with a window token error, so
					// the dialog is skipped while finishing.
					if(!isFinishing())
						showDialog(4);
				}
				else{
					// 전체시작버튼 Display 생성
					alramSharedEditor.putBoolean("IsStartGame_StoneFailed", false);
					alramSharedEditor.commit();
					Animation aa = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
			        // A three-second fade attached to the start-all area.
			        aa.setDuration(3000L);
			        mAllStartViewLayout.setAnimation(aa);

					mPullToRefreshListView_Gen.setVisibility(View.VISIBLE);
					mGenGameStartBtn.setVisibility(View.VISIBLE);
					
					mFullToggle_start.setChecked(true);
					mFullGameLayout.setVisibility(View.GONE);
					mPullToRefreshListView_FullGenGame.setVisibility(View.GONE);
					mFullToggle_full.setChecked(false);
				}
			}
			else{
				if(mPlayerInfoArray_Start != null)
					BadgeTabManager.getInstance().setBadgeAtIndex(mPlayerInfoArray_Start.size()-1, 0);
				if(mHiddenCore_stonesCharge.getMyStones() <= 0 && chargeStonesGameType == 0){
					
					if(!isFinishing())
					 showDialog(4);
				}
				// The stone-failed flag is cleared in this branch even when the charge dialog was
				// just shown.
				alramSharedEditor.putBoolean("IsStartGame_StoneFailed", false);
				alramSharedEditor.commit();
				Animation aa = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
		        aa.setDuration(3000L);
		        mAllStartViewLayout.setAnimation(aa);
				
				mPullToRefreshListView_Gen.setVisibility(View.VISIBLE);
				mFullToggle_start.setChecked(true);
				mGenGameStartBtn.setVisibility(View.GONE);
				mSendProgressLayout.setVisibility(View.GONE);
				mFullGameLayout.setVisibility(View.VISIBLE);
				mPullToRefreshListView_FullGenGame.setVisibility(View.GONE);
				mFullToggle_full.setChecked(false);
				
			}
			
			// 코칭.
			
			if(mPlayerInfoArray_Coaching != null && (mPlayerInfoArray_Coaching.size() != 0 && mPlayerInfoArray_Coaching.get(0)._email != null || mPlayerInfoArray_Coaching.get(0)._email == "")){

	    		// The coaching badge is written to tab index 1, and the start badge above to index
	    		// 0.
	    		if(mPlayerInfoArray_Start != null)
	    			BadgeTabManager.getInstance().setBadgeAtIndex(mPlayerInfoArray_Coaching.size(), 1);
				Animation aa = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
			        aa.setDuration(3000L);
			        mCoaStartViewLayout.setAnimation(aa);
	
				mPullToRefreshListView_Coa.setVisibility(View.VISIBLE);
				
				mCoachingFullToggle_start.setChecked(true);
				mCoaGameStartBtn.setVisibility(View.VISIBLE);
				mCoachingFullGameLayout.setVisibility(View.GONE);
				mPullToRefreshListView_FullCoaGame.setVisibility(View.GONE);
				mCoachingFullToggle_full.setChecked(false);
			}
			else{
				if(mPlayerInfoArray_Start != null)
	    			BadgeTabManager.getInstance().setBadgeAtIndex(mPlayerInfoArray_Coaching.size()-1, 1);
				Animation aa = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
		        aa.setDuration(3000L);
		        mCoaStartViewLayout.setAnimation(aa);

				mPullToRefreshListView_Coa.setVisibility(View.VISIBLE);
				
				mCoachingFullToggle_start.setChecked(true);
				mCoaGameStartBtn.setVisibility(View.GONE);
				mCoaSendProgressLayout.setVisibility(View.GONE);
				mCoachingFullGameLayout.setVisibility(View.VISIBLE);
				mPullToRefreshListView_FullCoaGame.setVisibility(View.GONE);
				mCoachingFullToggle_full.setChecked(false);
			}
			
			// The label is the stone count followed by a resource suffix, for example 12 followed
			// by the suffix. Both tabs show the same text.
			String stoneStr = String.valueOf(mHiddenCore_stonesCharge.getMyStones()) + mResources.getString(R.string.myStonesTextAddStr);
			mGenStonesTextview.setText(stoneStr);
			mCoaStonesTextview.setText(stoneStr);
			
    }
    
    /**
     * 이유 : 백그라운드 시에 업데이트 해줄 녀석들을 초기화 시퀀스 대로 돌린다.
     */
    private void updateBackgroundMainUI(){
    	// 알람 셋팅 구간
    		if(!isAllStartGame_Alarm_On_Off){
    			// The alarm is only set up when the all-start flag is off and alarm 1 is not
    			// already active. It is cancelled only when the flag is on and the alarm is
    			// active. Any other combination leaves the alarm as it is.
    			if(!isAlarmActivated(1)){
    				isAllStartGame_Alarm_On_Off = false;
    	    		// 리스트 체크해서 0보다 크면
    	    		if(mPlayerInfoArray_Start != null && mPlayerInfoArray_Start.size() > 0 && mPlayerInfoArray_Start.get(0)._email != null && !"".equals(mPlayerInfoArray_Start.get(0)._email)){
    	    			// start
    	    			startAlarmAndupdateBadge();
    	    		}
    	    		else if(mPlayerInfoArray_Start != null && (mPlayerInfoArray_Start.size() <= 0 || mPlayerInfoArray_Start.get(0)._email == null || "".equals(mPlayerInfoArray_Start.get(0)._email))){
    	    			// stop
    	    			startAlramAndResetBadge();
    	    		}
    		    	}
    		}
    		else if(isAllStartGame_Alarm_On_Off && isAlarmActivated(1)){
    			fullCancelAlarm();
    		}
    		
		
 	    	// The return value is ignored. The call is made so that isScreenOn gets updated.
 	    	isApplicationInForeground(mContext);
	
	  		// The notification service starts on every background update unless the screen was
	  		// left with the back key.
	  		if(!backKey_click_endGame){
	  			System.out.println("백키에 의한 종료가 아니면...");
	  			serviceNotificationStart();
	  		}
  		
    }

	/**
	 * Game list page. It keeps the start, coaching, full-game and coaching full-game lists in step
	 * with their adapters, and it drives the send service's notification mode, the launcher badge and
	 * the timeout alarm.
	 */
	/**
	 * Does nothing when the send service object is null. While a send is running, it flips the
	 * service between background and foreground. Once sending has finished, it clears the progress
	 * UI and finishes the service, but only while bound.
	 */
	private void serviceNotificationStart()
	{
		if(mHiddenCore_EmailMultiSendService != null && mHiddenCore_EmailMultiSendService.getIsSend())
		{
			if(!mHiddenCore_EmailMultiSendService.getIntentActionIsBackground())
			{
				// The service is not yet in background mode, so it is asked to go to the
				// background (notification on). Otherwise it is asked to go to the foreground
				// (notification off).
				serviceStart("com.welvenor.bririvo.HiddenCore.HiddenCore_EmailMultiSendService.BACKGROUND");
				System.out.println("서비스 실행중... 포그라운드에서 백그라운드로(알림 실행) 변경");
			}
			else
			{
				serviceStart("com.welvenor.bririvo.HiddenCore.HiddenCore_EmailMultiSendService.FOREGROUND");
				System.out.println("서비스 실행중... 백그라운드에서 포그라운드로(알림 중지) 변경");
			}
		}
		else if(mHiddenCore_EmailMultiSendService != null && !mHiddenCore_EmailMultiSendService.getIsSend())
		{
			if(!mHiddenCore_EmailMultiSendService.getIntentActionIsBackground())
			{
				// Syncs the start-button state with the service's send flag before the teardown
				// below.
				mIsSendMailEnable.setValue(mHiddenCore_EmailMultiSendService.getIsSend());
				if(mBound)
				{
					// Both progress layouts share one fade-out animation stretched to 3000 ms.
					Animation aa = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
					aa.setDuration(3000);
					mSendProgressLayout.setAnimation(aa);
					mSendProgressLayout.setVisibility(View.GONE);
					mCoaSendProgressLayout.setAnimation(aa);
					mCoaSendProgressLayout.setVisibility(View.GONE);
					// Stops this page's worker thread before serviceFinish() drops the service
					// object it reads.
					if(mBackgroundThread != null)
					{
						mBackgroundThread.interrupt();
					}
					serviceFinish();//서비스 종료 및 서비스 객체 초기화
					System.out.println("서비스(종료) 언바인딩 및 서비스 종료 및 서비스 객체 초기화... 백그라운드에서 포그라운드로(알림 중지) 변경");
				}
			}
			else
			{
				serviceStart("com.welvenor.bririvo.HiddenCore.HiddenCore_EmailMultiSendService.FOREGROUND");
				mIsSendMailEnable.setValue(mHiddenCore_EmailMultiSendService.getIsSend());
				if(mBound)
				{
					Animation aa = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
					aa.setDuration(3000);
					mSendProgressLayout.setAnimation(aa);
					mSendProgressLayout.setVisibility(View.GONE);
					mCoaSendProgressLayout.setAnimation(aa);
					mCoaSendProgressLayout.setVisibility(View.GONE);
					if(mBackgroundThread != null)
					{
						mBackgroundThread.interrupt();
					}
					serviceFinish();//서비스 종료 및 서비스 객체 초기화
					System.out.println("서비스(종료)... 백그라운드에서 포그라운드로(알림 중지) 변경후 언바인딩 및 서비스 종료 및 서비스 객체 초기화");
				}
			}
		}
		else
		{
			Log.i("serviceNotifi_Tag", "보낼 대국 없음 (notification 발생 안함)");
		}
	}
	
	/**
	 * true selects the red state drawable and false the blue one. The downloaded drawables are
	 * used only when both files exist; otherwise the bundled resources are used.
	 */
	private void updateStartGameButton(boolean isStart)//시작 버튼 갱신
	{
		if(isStart)
		{
			if(file_GameStartBlueBtn1 != null && file_GameStartBlueBtn1.exists() && file_GameStartBlueBtn2 != null && file_GameStartBlueBtn2.exists())
			{
				mGenGameStartBtn.setBackgroundDrawable(states_GameStart_red);
				mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_red);
			}
			else
			{
				mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
				mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
			}
		}
		else
		{
			if(file_GameStartBlueBtn1 != null && file_GameStartBlueBtn1.exists() && file_GameStartBlueBtn2 != null && file_GameStartBlueBtn2.exists())
			{
				mGenGameStartBtn.setBackgroundDrawable(states_GameStart_blue);
				mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_blue);
			}
			else
			{
				mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action_blue);
				mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action_blue);
			}
		}
	}
	
	/**
	 * Clears the badge to 0. The timeout alarm (id 1) is registered only when it is not already
	 * active, so repeated calls do not schedule it twice.
	 */
	public void startAlramAndResetBadge()//알람 등록, 뱃지 해지
	{
		System.out.println("알람 등록, 뱃지 해지");
		
		int iconCount=0;//뱃지 값 없애기

		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", iconCount);
		intent.putExtra("badge_count_package_name", "com.welvenor.bririvo");
		// The badge broadcast names this package and the PublisherPage class, so the badge lands
		// on that launcher entry.
		intent.putExtra("badge_count_class_name", "com.welvenor.bririvo.LayOut.PublisherPage");
		sendBroadcast(intent);

		if(!isAlarmActivated(1))//타임아웃 (시간패)
		{
			Log.i("EmailGo", "시간패 검사 예약 알람 등록");
			mAlram.playAlram(current_now, 0, 1, false, 1, alramSharedPref);
			System.out.println("알람 등록");
		}
	}

	public void stopAlramAndUpdateBadge()//알람 해지 후 , 뱃지 등록
	{
		System.out.println("알람 해지 , 뱃지 등록");

		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		// The badge counts pending games across the start and coaching lists, e.g. 3 + 2 = 5. Both
		// lists must be non-null here.
		intent.putExtra("badge_count", mPlayerInfoArray_Start.size() + mPlayerInfoArray_Coaching.size());
		intent.putExtra("badge_count_package_name", "com.welvenor.bririvo");
		intent.putExtra("badge_count_class_name", "com.welvenor.bririvo.LayOut.PublisherPage");
		sendBroadcast(intent);

		//시간패 검사 예약 알람 해지
		Intent intent_1;
		PendingIntent sender_1;

		// For cancel() to find the alarm, this must match how the timeout alarm was created:
		// request code 1 and HiddenCore_AlramService.
		intent_1 = new Intent(mContext, HiddenCore_AlramService.class);
		sender_1 = PendingIntent.getService(mContext,
				1, intent_1, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am_1 = (AlarmManager)getSystemService(ALARM_SERVICE);
		Log.i("EmailGo", "시간패 검사 예약 알람 삭제");
		am_1.cancel(sender_1);

		System.out.println("알람 해지");

		// Zeroes the stored timeout schedule so saved state no longer describes a live alarm.
		// commit() writes synchronously.
		alramSharedEditor.putInt("timeout_hh", 0);//알람 등록 시간 정보 초기화
		alramSharedEditor.putInt("timeout_mm", 0);
		alramSharedEditor.putInt("timeout_reqCode", 0);
		alramSharedEditor.putInt("timeout_size", 0);
		alramSharedEditor.commit();
	}
	
	public void startAlarmAndupdateBadge()//알람 등록, 뱃지 등록
	{
		System.out.println("알람 등록 , 뱃지 등록");
		
		// Same badge count as stopAlramAndUpdateBadge, but the alarm is kept or registered instead
		// of cancelled.
		int iconCount= mPlayerInfoArray_Start.size() + mPlayerInfoArray_Coaching.size();//뱃지 값 넣기
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", iconCount);
		intent.putExtra("badge_count_package_name", "com.welvenor.bririvo");
		intent.putExtra("badge_count_class_name", "com.welvenor.bririvo.LayOut.PublisherPage");
		sendBroadcast(intent);

		if(!isAlarmActivated(1))//타임아웃 (시간패)
		{
			Log.i("EmailGo", "시간패 검사 예약 알람 등록");
			mAlram.playAlram(current_now, 0, 1, false, 1, alramSharedPref);
			System.out.println("알람 등록");
		}
	}
	
	/**
	 * 2 refreshes the start (type 1) and coaching (type 3) lists. 4 also refreshes the full-game
	 * (type 2) and coaching full-game (type 4) lists. Any other value does nothing. A null list is
	 * skipped. Each type number passed to doWhileCursorToArray must match the one given to its
	 * adapter.
	 */
	private void listRefreshStart(int refreshCount)//대국 목록 갱신
	{
		switch (refreshCount) 
		{
		case 2://시작, 지도 대국 목록 갱신
			if(mPlayerInfoArray_Start!=null)
			{
				// Cleared and refilled in place, then handed back to the adapter before notifying,
				// so the adapter and the list stay the same object.
				mPlayerInfoArray_Start.clear();
				doWhileCursorToArray(mPlayerInfoArray_Start, 1);
				mAdapter_Start.setArrayList(mPlayerInfoArray_Start,1);
				mAdapter_Start.notifyDataSetChanged();
			}
			if(mPlayerInfoArray_Coaching!=null)
			{
				mPlayerInfoArray_Coaching.clear();
				doWhileCursorToArray(mPlayerInfoArray_Coaching, 3);
				mAdapter_Coaching.setArrayList(mPlayerInfoArray_Coaching,3);
				mAdapter_Coaching.notifyDataSetChanged();
			}
			break;
		case 4://전체 대국 목록까지 갱신
			if(mPlayerInfoArray_FullGame!=null)
			{
				mPlayerInfoArray_FullGame.clear();
				doWhileCursorToArray(mPlayerInfoArray_FullGame, 2);
				mAdapter_FullGame.setArrayList(mPlayerInfoArray_FullGame,2);
				mAdapter_FullGame.notifyDataSetChanged();
			}
			if(mPlayerInfoArray_CoachingFullGame!=null)
			{
				mPlayerInfoArray_CoachingFullGame.clear();
				doWhileCursorToArray(mPlayerInfoArray_CoachingFullGame, 4);
				mAdapter_CoachingFullGame.setArrayList(mPlayerInfoArray_CoachingFullGame,4);
				mAdapter_CoachingFullGame.notifyDataSetChanged();
			}
			if(mPlayerInfoArray_Start!=null)
			{
				mPlayerInfoArray_Start.clear();
				doWhileCursorToArray(mPlayerInfoArray_Start, 1);
				mAdapter_Start.setArrayList(mPlayerInfoArray_Start,1);
				mAdapter_Start.notifyDataSetChanged();
			}
			if(mPlayerInfoArray_Coaching!=null)
			{
				mPlayerInfoArray_Coaching.clear();
				doWhileCursorToArray(mPlayerInfoArray_Coaching, 3);
				mAdapter_Coaching.setArrayList(mPlayerInfoArray_Coaching,3);
				mAdapter_Coaching.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 버튼 이미지 갱신
	 */
	private void btnImgChange(boolean istrue)
	{
		if(istrue)
		{
			if(file_GameStartBlueBtn1 != null && file_GameStartBlueBtn1.exists() && file_GameStartBlueBtn2 != null && file_GameStartBlueBtn2.exists())
			{
				mGenGameStartBtn.setBackgroundDrawable(states_GameStart_red);
				mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_red);
			}
			else
			{
				mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
				mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
			}
		}
		else
		{
			if(file_GameStartBlueBtn1 != null && file_GameStartBlueBtn1.exists() && file_GameStartBlueBtn2 != null && file_GameStartBlueBtn2.exists())
			{
				mGenGameStartBtn.setBackgroundDrawable(states_GameStart_blue);
				mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_blue);
			}
			else
			{
				mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action_blue);
				mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action_blue);
			}
		}
	}
	
	/**
	 * Reads the local profile row 1 and, when the server reports a higher class for the same
	 * nickname, raises the stored class. The stored class is never lowered.
	 */
	private void serverProfUpgradeCheck()
	{
		DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);
		mDBOpenHelper.open();

		Cursor mCursor = mDBOpenHelper.getColumnMyData(1L);

		System.out.println(mCursor.getCount());
		
		// The login id is the part of the stored email before '@'.
		String idCheck = mCursor.getString(mCursor.getColumnIndex("my_email")).split("@")[0];
		String pwCheck = mCursor.getString(mCursor.getColumnIndex("my_password"));
		String mailCheck = mCursor.getString(mCursor.getColumnIndex("my_email"));
		String nickCheck = mCursor.getString(mCursor.getColumnIndex("my_byname"));
		// A null or empty stored class counts as 0, so any positive server class can replace it.
		int profCheck = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("my_prof")) == null || mCursor.getString(mCursor.getColumnIndex("my_prof")).equals("") ? "0" :  mCursor.getString(mCursor.getColumnIndex("my_prof")));

		// The server is contacted only when the device is enabled and email, password and nickname
		// are all non-empty.
		if (isDeviceEnable && mCursor.getCount() > 0 && !mailCheck.equals("") && !pwCheck.equals("") && !nickCheck.equals("")) 
		{
			try
			{
				HttpServerConnectMain httpServerConnectMain_serverLogin = new HttpServerConnectMain(mContext);
				httpServerConnectMain_serverLogin.inputServerLoginData(idCheck,
																														  pwCheck, mailCheck);//아이디 비번 이메일 주소 서버로 전송
				httpServerConnectMain_serverLogin.connectServerLogin();//서버로 접근 시작

				HttpResultXMLParse serverLoginHttpResultXMLParse = new HttpResultXMLParse();//서버에서 가져오는 데이터를 파싱하기 위한 xml파싱 클래스

				String getServerLoginResultStr = httpServerConnectMain_serverLogin.getServerLoginResult();

				if (getServerLoginResultStr != null)
				{
					String tagType = "ProcResult";
					String tagType2 = "ProcDest";
					int isServerConnectResult = serverLoginHttpResultXMLParse.getXMLTagValueFromInt(getServerLoginResultStr, tagType);
					String isServerConnectDest = serverLoginHttpResultXMLParse.getXMLTagValueFromString(getServerLoginResultStr, tagType2);

					// Only a ProcResult of 1 counts as a successful login; other values leave the
					// profile unchanged.
					if (isServerConnectResult == 1)
					{
						System.out.println(isServerConnectDest);
						
						Locale currentLocale = this.mResources.getConfiguration().locale;
						PlayerConst mPlayConst=new PlayerConst(getApplicationContext(),currentLocale);

						String serverNickCheck=serverLoginHttpResultXMLParse.getXMLTagValueFromString(getServerLoginResultStr, "ProcNick");
						// ProcClass is parsed, stored through PlayerConst and read back as a
						// number. For example, server 5 against local 3 updates the row; 3 against
						// 3 does not.
						mPlayConst.setProf(Integer.parseInt(serverLoginHttpResultXMLParse.getXMLTagValueFromString(getServerLoginResultStr, "ProcClass")));
						int serverProfCheck= Integer.parseInt(mPlayConst.getProf());
						
						if(serverNickCheck.equals(nickCheck) && serverProfCheck > profCheck)
							mDBOpenHelper.updateColumnMyData_Prof(1L, mPlayConst.getProf());
					}
				} else
				{
					System.out.println("통신 에러");
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		mCursor.close();
		mDBOpenHelper.close();
	}

	/**
	 * Shows a reward dialog for each rank reward whose flag is set: 7 for world rank and 8 for
	 * level rank. It returns true when either flag was set, even if no dialog was shown.
	 */
	private boolean serverGetRankCompensation()
	{
		boolean worldRankCompensationCount_isGift = downloadSharedPref.getBoolean("worldRankCompensationCount_isGift", false);
		boolean levelRankCompensationCount_isGift = downloadSharedPref.getBoolean("levelRankCompensationCount_isGift", false);

		//세계 순위 보상
		if(worldRankCompensationCount_isGift)
		{
			int worldCompensationCount = downloadSharedPref.getInt("worldRankCompensationCount", 0);
			if(worldCompensationCount > 0)
			{
				// A count of 200 maps to rank 1, 100 to rank 2, and any other positive count to
				// rank 3 (e.g. 50 → 3).
				int worldCompensation_rank = worldCompensationCount == 200 ? 1 : worldCompensationCount == 100 ? 2 : 3;
				Bundle mBundle = new Bundle();
				mBundle.putString("worldCompensation_rank", String.valueOf(worldCompensation_rank));
				mBundle.putString("worldCompensation_count", String.valueOf(worldCompensationCount));
				showDialog(7, mBundle);
			}
			else
			{
				// With a zero count, no dialog is shown. The flag stays true and the count is
				// rewritten as 0.
				downloadSharedEditor.putBoolean("worldRankCompensationCount_isGift", true);
				downloadSharedEditor.putInt("worldRankCompensationCount", 0);
				downloadSharedEditor.commit();
			}
		}
		//승급 순위 보상
		if(levelRankCompensationCount_isGift)
		{
			int levelCompensationCount = downloadSharedPref.getInt("levelRankCompensationCount", 0);
			if(levelCompensationCount > 0)
			{
				int levelCompensation_rank = levelCompensationCount == 200 ? 1 : levelCompensationCount == 100 ? 2 : 3;
				Bundle mBundle = new Bundle();
				mBundle.putString("levelCompensation_rank", String.valueOf(levelCompensation_rank));
				mBundle.putString("levelCompensation_count", String.valueOf(levelCompensationCount));
				showDialog(8, mBundle);
			}
			else
			{
				downloadSharedEditor.putBoolean("levelRankCompensationCount_isGift", true);
				downloadSharedEditor.putInt("levelRankCompensationCount", 0);
				downloadSharedEditor.commit();
			}
		}

		return (worldRankCompensationCount_isGift || levelRankCompensationCount_isGift);
	}


    /**
     * Main list screen. It applies pending stone credits and debits per channel to the local database
     * row, and shows the tutorial WebView popup.
     */
    /**
     * 에러 보상
     */
    private void serverGetItemCompansation() {
        // Checks each of the five pending credit counters. Every positive one opens its own
        // dialog, so up to five dialogs can be stacked at once. Counters at zero or below, or
        // never written, are skipped.
        int stoneCompensationCount = downloadSharedPref.getInt("stonesCompensationCount", 0);
        if (stoneCompensationCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("errorType", 0); // move 채널

            bundle.putString("errorCompensationPref", "stonesCompensationCount");// prefString Key

            bundle.putString("errorCompensation", mResources.getString(R.string.CompensationSystemStoneMsg, String.valueOf(stoneCompensationCount)));// 메시지

            bundle.putString("errorCompensation_count", String.valueOf(stoneCompensationCount));
            showErrorCompensationDialog(bundle);
        }

        int masterCompensationCount = downloadSharedPref.getInt("masterCompensationCount", 0);
        if (masterCompensationCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("errorType", 1); // master 채널

            bundle.putString("errorCompensationPref", "masterCompensationCount");// prefString Key

            bundle.putString("errorCompensation", mResources.getString(R.string.CompensationSystemMasterMsg, String.valueOf(masterCompensationCount)));// 메시지
            bundle.putString("errorCompensation_count", String.valueOf(masterCompensationCount));
            showErrorCompensationDialog(bundle);
        }

        int semiCompensationCount = downloadSharedPref.getInt("semiCompensationCount", 0);
        if (semiCompensationCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("errorType", 2); // semi 채널

            bundle.putString("errorCompensationPref", "semiCompensationCount"); // prefString Key

            bundle.putString("errorCompensation", mResources.getString(R.string.CompensationSystemSemiMsg, String.valueOf(semiCompensationCount)));// 메시지
            bundle.putString("errorCompensation_count", String.valueOf(semiCompensationCount));
            showErrorCompensationDialog(bundle);
        }

        int proHiddenCompensationCount = downloadSharedPref.getInt("proHiddenCompensationCount", 0);
        if (proHiddenCompensationCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("errorType", 3); // proHidden 채널

            bundle.putString("errorCompensationPref", "proHiddenCompensationCount");// prefString Key

            bundle.putString("errorCompensation", mResources.getString(R.string.CompensationSystemProHiddenMsg, String.valueOf(proHiddenCompensationCount)));// 메시지
            bundle.putString("errorCompensation_count", String.valueOf(proHiddenCompensationCount));
            showErrorCompensationDialog(bundle);
        }

        int proCompensationCount = downloadSharedPref.getInt("proCompensationCount", 0);
        if (proCompensationCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("errorType", 4); // pro 채널

            bundle.putString("errorCompensationPref", "proCompensationCount");// prefString Key

            bundle.putString("errorCompensation", mResources.getString(R.string.CompensationSystemProMsg, String.valueOf(proCompensationCount)));// 메시지
            bundle.putString("errorCompensation_count", String.valueOf(proCompensationCount));
            showErrorCompensationDialog(bundle);
        }
    }

    /**
     * Shows one confirm dialog for one pending credit. Nothing is added until the positive button
     * is pressed, so a dialog closed any other way leaves the pref counter untouched and the same
     * credit is offered again on the next check. For example, with a pref count of 3 and a stored
     * column value of 10, confirming writes 13 and resets the pref to 0.
     */
    private void showErrorCompensationDialog(Bundle args) {
        // 0 to 4 select the move, master, semi, hidden pro and pro columns in the same order used
        // by serverGetItemCompansation.
        final int type = args.getInt("errorType");
        final String errorPrefStr = args.getString("errorCompensationPref");
        final String errorStr = args.getString("errorCompensation");
        // The count travels as a string and is parsed back into an int when applied.
        final String error_stonecount = args.getString("errorCompensation_count");
        BlueCustomDialog.Builder errorCompensation_dialog = new BlueCustomDialog.Builder(this);

        errorCompensation_dialog.setTitle(mResources.getString(R.string.CompensationSystemTitle));// 제목

        errorCompensation_dialog.setMessage(errorStr);// 메시지
        errorCompensation_dialog.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
                dbOpenHelper.open();
                // Both the read and the matching update use row id 1 only.
                Cursor cursor = dbOpenHelper.getColumnMyData(1L);
                // A type outside 0 to 4 changes no column, but the pref is still reset and the
                // server reset is still called.
                if (type == 0) {
                    int moveCount = cursor.getInt(cursor.getColumnIndex("my_charge_move_count"));
                    dbOpenHelper.updateColumnMyData_ChargeMoveCount(1L, moveCount + Integer.parseInt(error_stonecount));
                } else if (type == 1) {
                    int masterCount = cursor.getInt(cursor.getColumnIndex("my_charge_master_count"));
                    dbOpenHelper.updateColumnMyData_ChargeMasterCount(1L, masterCount + Integer.parseInt(error_stonecount));
                } else if (type == 2) {
                    int semiCount = cursor.getInt(cursor.getColumnIndex("my_charge_semipro_count"));
                    dbOpenHelper.updateColumnMyData_ChargeSemiProCount(1L, semiCount + Integer.parseInt(error_stonecount));
                } else if (type == 3) {
                    int hiddinProCount = cursor.getInt(cursor.getColumnIndex("my_charge_pro_hidden_count"));
                    dbOpenHelper.updateColumnMyData_ChargeProHiddenCount(1L, hiddinProCount + Integer.parseInt(error_stonecount));
                } else if (type == 4) {
                    int proCount = cursor.getInt(cursor.getColumnIndex("my_charge_pro_count"));
                    dbOpenHelper.updateColumnMyData_ChargeProCount(1L, proCount + Integer.parseInt(error_stonecount));
                }
                cursor.close();
                dbOpenHelper.close();

                // Set just before the server reset call. Because all the dialogs share this field,
                // each confirmed dialog overwrites the value left by the previous one.
                errorCompensationType = String.valueOf(type);
                setResetErrorCompensationServer();
                // The pref is cleared only after the database update. commit() writes
                // synchronously, so the cleared value is stored before the balance refresh below
                // runs.
                downloadSharedEditor.putInt(errorPrefStr, 0);
                downloadSharedEditor.commit();

                endAppBalanceItemCount();
                dialog.dismiss();
            }
        });

        BlueCustomDialog errorCompensationAlertDial = errorCompensation_dialog.create(0);
        errorCompensationAlertDial.show();
    }

    /**
     * 가져가기 가져오기
     */
    private void serverGetItemRetrieve() {
        int stoneRetrieveCount = downloadSharedPref.getInt("stonesRetrieveCount", 0);
        if (stoneRetrieveCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RetrieveType", 0); // move 채널
            bundle.putString("RetrievePref", "stonesRetrieveCount");// prefString Key

            bundle.putString("Retrieve", mResources.getString(R.string.CompensationSystemStoneMsg, String.valueOf(stoneRetrieveCount)));// 메시지
            bundle.putString("Retrieve_count", String.valueOf(stoneRetrieveCount));

            showRetrieveDialog(bundle);
        }

        int masterRetrieveCount = downloadSharedPref.getInt("masterRetrieveCount", 0);
        if (masterRetrieveCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RetrieveType", 1); // master 채널
            bundle.putString("RetrievePref", "masterRetrieveCount");// prefString Key

            bundle.putString("Retrieve", mResources.getString(R.string.CompensationSystemMasterMsg, String.valueOf(masterRetrieveCount)));// 메시지
            bundle.putString("Retrieve_count", String.valueOf(masterRetrieveCount));

            showRetrieveDialog(bundle);
        }

        int semiRetrieveCount = downloadSharedPref.getInt("semiRetrieveCount", 0);
        if (semiRetrieveCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RetrieveType", 2); // semi 채널
            bundle.putString("RetrievePref", "semiRetrieveCount");// prefString Key

            bundle.putString("Retrieve", mResources.getString(R.string.CompensationSystemSemiMsg, String.valueOf(semiRetrieveCount)));// 메시지
            bundle.putString("Retrieve_count", String.valueOf(semiRetrieveCount));

            showRetrieveDialog(bundle);
        }

        int proHiddenRetrieveCount = downloadSharedPref.getInt("proHiddenRetrieveCount", 0);
        if (proHiddenRetrieveCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RetrieveType", 3); // proHidden 채널
            bundle.putString("RetrievePref", "proHiddenRetrieveCount");// prefString Key

            bundle.putString("Retrieve", mResources.getString(R.string.CompensationSystemProHiddenMsg, String.valueOf(proHiddenRetrieveCount)));// 메시지
            bundle.putString("Retrieve_count", String.valueOf(proHiddenRetrieveCount));

            showRetrieveDialog(bundle);
        }

        int proRetrieveCount = downloadSharedPref.getInt("proRetrieveCount", 0);
        if (proRetrieveCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RetrieveType", 4); // pro 채널

            bundle.putString("RetrievePref", "proRetrieveCount");// prefString Key

            bundle.putString("Retrieve", mResources.getString(R.string.CompensationSystemProMsg, String.valueOf(proRetrieveCount)));// 메시지

            bundle.putString("Retrieve_count", String.valueOf(proRetrieveCount));

            showRetrieveDialog(bundle);
        }
    }

    /**
     * Despite its name, this method shows nothing. It subtracts the pending count as soon as it is
     * called, with no confirmation step. No floor is applied, so retrieving 5 from a stored 3
     * writes -2.
     */
    private void showRetrieveDialog(Bundle args) {
        int type = args.getInt("RetrieveType");
        String retrievePrefStr = args.getString("RetrievePref");
        args.getString("Retrieve");
        String retrieve_stonecount = args.getString("Retrieve_count");

        DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
        dbOpenHelper.open();
        Cursor cursor = dbOpenHelper.getColumnMyData(1L);
        if (type == 0) {
            int moveCount = cursor.getInt(cursor.getColumnIndex("my_charge_move_count"));
            dbOpenHelper.updateColumnMyData_ChargeMoveCount(1L, moveCount - Integer.parseInt(retrieve_stonecount));
        } else if (type == 1) {
            int masterCount = cursor.getInt(cursor.getColumnIndex("my_charge_master_count"));
            dbOpenHelper.updateColumnMyData_ChargeMasterCount(1L, masterCount - Integer.parseInt(retrieve_stonecount));
        } else if (type == 2) {
            int semiCount = cursor.getInt(cursor.getColumnIndex("my_charge_semipro_count"));
            dbOpenHelper.updateColumnMyData_ChargeSemiProCount(1L, semiCount - Integer.parseInt(retrieve_stonecount));
        } else if (type == 3) {
            int proCount = cursor.getInt(cursor.getColumnIndex("my_charge_pro_hidden_count"));
            dbOpenHelper.updateColumnMyData_ChargeProHiddenCount(1L, proCount - Integer.parseInt(retrieve_stonecount));
        } else if (type == 4) {
            int proCount = cursor.getInt(cursor.getColumnIndex("my_charge_pro_count"));
            dbOpenHelper.updateColumnMyData_ChargeProCount(1L, proCount - Integer.parseInt(retrieve_stonecount));
        }
        cursor.close();
        dbOpenHelper.close();


        // Overwritten on every call. When several channels are applied in one pass, only the last
        // type is left in the field.
        retrieveType = String.valueOf(type);
        setResetRetrieveServer();
        downloadSharedEditor.putInt(retrievePrefStr, 0);
        downloadSharedEditor.commit();

        endAppBalanceItemCount();
    }

    @SuppressWarnings("deprecation")
    private void showTutorialDialog(Bundle args, int type) {
        final Bundle bundle_noti = args;
        String url = bundle_noti.getString("url");
        final String linkUrl = bundle_noti.getString("link_url");
        LayoutInflater inflater = (LayoutInflater) this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View mPopup = inflater.inflate(R.layout.dialog_content_sub_main_tab_noti_popup_view, null);
        webView_Tutorial = (WebView) mPopup.findViewById(R.id.noti_1_webView);
        webView_Tutorial.loadUrl(url);
        webView_Tutorial.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String urlNewString) {
                // This loads through the field rather than through the view parameter. The link
                // therefore opens in the WebView of the most recently opened tutorial. Returning
                // true keeps the navigation inside the app's WebView instead of handing it to
                // another app.
                webView_Tutorial.loadUrl(urlNewString);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a timeout stops loading. Every other error code is ignored.
                if (errorCode == ERROR_TIMEOUT) view.stopLoading();
            }
        });

        // Color 0 is fully transparent, so the popup's own background shows behind the page.
        webView_Tutorial.setBackgroundColor(0);
        webView_Tutorial.getSettings().setSupportZoom(true);
        webView_Tutorial.getSettings().setSavePassword(true);
        webView_Tutorial.getSettings().setJavaScriptEnabled(true);
        webView_Tutorial.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView_Tutorial.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView_Tutorial.setWebChromeClient(new WebChromeClient() {
            // Every JS alert is turned into a toast. The JsResult is confirmed at once so the
            // page's script is not left waiting on a dialog. The page's link_url is then opened
            // with ACTION_VIEW. Returning true stops WebView from showing its own alert.
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // This field holds only the result of the most recent alert.
                webJSResult = result;
                Toast.makeText(EmailGo_MainGameListPage.this, message, Toast.LENGTH_SHORT).show();
                webJSResult.confirm();

                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri u = Uri.parse(linkUrl);
                i.setData(u);
                startActivity(i);
                return true;
            }

            // The OK and Cancel buttons each resolve the JsResult, so the page script continues
            // with the user's choice. Returning true tells WebView that this dialog handles the
            // confirm.
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(view.getContext())
                        .setTitle("메세지")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                }).create().show();
                return true;
            }
        });

        final FullSizeNotificatonCustomDialog.Builder noti_2_dialog = new FullSizeNotificatonCustomDialog.Builder(this);

        switch (type) {
            case 0:
                noti_2_dialog.setContentView(mPopup).setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                break;
            case 1:
                noti_2_dialog.setContentView(mPopup).setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCheckBox(mResources.getString(R.string.listbox_page_noti_2_checkBox_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Date now = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.getDefault());
                        sdf.format(now).trim();

                        // The checkbox state is written to the "newAcc" pref and copied into
                        // isNewAcc, so the field and the stored flag stay equal. A checked box
                        // stores false.
                        if (noti_2_dialog.checkBox.isChecked()) {
                            notiSharedEditor.putBoolean("newAcc", false);
                            notiSharedEditor.commit();
                            isNewAcc = false;

                        } else {
                            notiSharedEditor.putBoolean("newAcc", true);
                            notiSharedEditor.commit();
                            isNewAcc = true;
                        }
                    }
                });
                break;
        }
        noti_2_dialog.setTagId(0);

        FullSizeNotificatonCustomDialog tutorialWindow_Dialog = noti_2_dialog.create(0);

        tutorialWindow_Dialog.show();
    }

    private void showNotiDialog(Bundle bd) {
        final Bundle bundle_noti = bd;
        bundle_noti.getInt("noti_index");
        final int idx = bundle_noti.getInt("index");
        String url = bundle_noti.getString("url");
        final String linkUrl = bundle_noti.getString("link_url");

        LayoutInflater li = (LayoutInflater) this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mPopup = li.inflate(R.layout.dialog_content_sub_main_tab_noti_popup_view, null);

        final WebView webView = (WebView) mPopup.findViewById(R.id.noti_1_webView);

        webView.loadUrl(url);

        webView.setWebViewClient(
                new WebViewClient()
                {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                        webView.loadUrl(urlNewString);
                        return true;
                    }
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon){
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        if (errorCode  == ERROR_TIMEOUT) {
                            view.stopLoading();
                        }
                    }
                });
        webView.setBackgroundColor(0);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {

                webJSResult = result;

                Toast.makeText(EmailGo_MainGameListPage.this, message, Toast.LENGTH_SHORT).show();

                webJSResult.confirm();

                Intent i = new Intent(Intent.ACTION_VIEW);

                Uri u = Uri.parse(linkUrl);

                i.setData(u);

                startActivity(i);
                return true;
            }


            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       String message, final JsResult result)
            {
                new AlertDialog.Builder(view.getContext())
                        .setTitle("메세지")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new AlertDialog.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new AlertDialog.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                })
                        .create()
                        .show();

                return true;
            }
        });

        final FullSizeNotificatonCustomDialog.Builder noti_1_dialog = new FullSizeNotificatonCustomDialog.Builder(this);
        noti_1_dialog.setContentView(mPopup).setPositiveButton("", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        }).setCheckBox(mResources.getString(R.string.listbox_page_noti_1_checkBox_text), new DialogInterface.OnClickListener(){

            public void onClick(DialogInterface dialog, int which)
            {
                Date now = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.getDefault());
                String currentTime = sdf.format(now).trim();
                int idx = noti_1_dialog.tagid;
                if(noti_1_dialog.checkBox.isChecked())
                {
                    notiSharedEditor.putBoolean("isShowNoti_"+BririVo.notiShowListArray.get(idx).mIndex, false);
                    notiSharedEditor.commit();

                    notiSharedEditor.putString("show_date_" + BririVo.notiShowListArray.get(idx).mIndex, currentTime);
                    notiSharedEditor.commit();

                    BririVo.notiShowListArray.get(idx).mIsShow = false;
                }
                else
                {
                    notiSharedEditor.putBoolean("isShowNoti_"+BririVo.notiShowListArray.get(idx).mIndex, true);
                    notiSharedEditor.commit();

                    notiSharedEditor.putString("show_date_" + BririVo.notiShowListArray.get(idx).mIndex, currentTime);
                    notiSharedEditor.commit();

                    BririVo.notiShowListArray.get(idx).mIsShow = true;
                }
            }
        });
        noti_1_dialog.setTagId(idx);
        noti_1_dialog.create(1).show();
    }

    private void setResetRankCompensationServer(){
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        dbOpenHelper.open();

        Cursor cursor = dbOpenHelper.getColumnMyData(1L);
        System.out.println(cursor.getCount());
        String myNick = cursor.getString(cursor.getColumnIndex("my_byname"));
        HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);
        httpServerConnectMain.inputClanCompensationProc(myNick, compensationType);
        try {
            httpServerConnectMain.connectClanCompensationProc();
        } catch (Exception e) {
            // 실패 시 다시 시도
            try {
                httpServerConnectMain.connectClanCompensationProc();
            } catch (Exception retryException) {
                retryException.printStackTrace();
            }
            e.printStackTrace();
        }
        HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
        String getClanCompensationProcStr = httpServerConnectMain.getClanCompensationProcResult();
        int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getClanCompensationProcStr, "ProcResult");
        String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getClanCompensationProcStr, "ProcDest");
        if (isConnectResult == 1) {
            System.out.println(isConnectDest);
        }
        cursor.close();
        dbOpenHelper.close();
    }

    private void setResetErrorCompensationServer(){
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        dbOpenHelper.open();

        Cursor cursor = dbOpenHelper.getColumnMyData(1L);
        System.out.println(cursor.getCount());
        String myNick = cursor.getString(cursor.getColumnIndex("my_byname"));
        HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);
        httpServerConnectMain.inputMyItemRestoreProc(myNick, errorCompensationType);
        try {
            httpServerConnectMain.connectMyItemRestoreProc();
        } catch (Exception e) {
            try {
                httpServerConnectMain.connectMyItemRestoreProc();
            } catch (Exception retryException) {
                retryException.printStackTrace();
            }
            e.printStackTrace();
        }

        HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
        String getMyItemRestoreProccStr = httpServerConnectMain.getMyItemRestoreProcResult();
        int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRestoreProccStr, "ProcResult");
        String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getMyItemRestoreProccStr, "ProcDest");
        if (isConnectResult == 1) {
            System.out.println(isConnectDest);
        }
        cursor.close();
        dbOpenHelper.close();
    }

    private void setResetRetrieveServer(){
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        dbOpenHelper.open();

        Cursor cursor = dbOpenHelper.getColumnMyData(1L);
        System.out.println(cursor.getCount());
        String myNick = cursor.getString(cursor.getColumnIndex("my_byname"));
        HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);
        httpServerConnectMain.inputMyItemRetrieveProc(myNick, retrieveType);
        try {
            httpServerConnectMain.connectMyItemRetrieveProc();
            HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
            String getMyItemRetrieveProcStr = httpServerConnectMain.getMyItemRetrieveProcResult();
            int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRetrieveProcStr, "ProcResult");
            String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getMyItemRetrieveProcStr, "ProcDest");
            if (isConnectResult == 1) {
                System.out.println(isConnectDest);
            }
        } catch (Exception e) {
            try {
                httpServerConnectMain.connectMyItemRetrieveProc();
            } catch (Exception retryException) {
                retryException.printStackTrace();
            }
            e.printStackTrace();
        }
        cursor.close();
        dbOpenHelper.close();
    }

    /*     Application 이 종료시 서버와 바둑알 수량을 맞춰 주기 위한 서비스
     *
     */
    private void endAppBalanceItemCount() {
        DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
        dbOpenHelper.open();

        Cursor myDataCursor = dbOpenHelper.getColumnMyData((long)1);
        String nicName = myDataCursor.getString(
                myDataCursor.getColumnIndex("my_byname"));
        String password = myDataCursor.getString(
                myDataCursor.getColumnIndex("my_password"));
        String stoneCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_move_count")));
        String masterCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_master_count")));
        String semiProCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_semipro_count")));
        String proHiddenCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_pro_hidden_count")));
        String proCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_pro_count")));

        String connectStoneCount;
        String connectMasterCount,connectSemiproCount,connectProHiddenCount,connectProCount;
        HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);

        try
        {
            httpServerConnectMain.inputMyGameInfoData(nicName,password);
            httpServerConnectMain.connectMyGameInfo();
            System.out.println(httpServerConnectMain.getMyGameInfoResult());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
        String getMyGameInfoResultStr = httpServerConnectMain.getMyGameInfoResult();
        int connectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyGameInfoResultStr,"ProcResult");
        connectStoneCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"StoneCount");
        connectMasterCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountMaster");
        connectSemiproCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountSemiPro");
        connectProHiddenCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountProHidden");
        connectProCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountPro");
        System.out.println(connectStoneCount);

        if( connectResult == 1 ) // 서버에서 정상적으로 바둑알수와 자신의 이름을 가지고 네트워크 정보를 받아 왔다면...
        {
            if ( Integer.parseInt(connectStoneCount) != Integer.parseInt(stoneCount) ||
                 Integer.parseInt(connectMasterCount) != Integer.parseInt(masterCount) ||
                 Integer.parseInt(connectSemiproCount) != Integer.parseInt(semiProCount) ||
                 Integer.parseInt(connectProHiddenCount) != Integer.parseInt(proHiddenCount) ||
                 Integer.parseInt(connectProCount) != Integer.parseInt(proCount))
            {
                // 로컬의 수량을 서버에 다시 반영
                try {
                    httpServerConnectMain.inputMyItemUseProc(nicName,
                                                            "null",
                                                            password,
                                                            stoneCount,
                                                            masterCount,
                                                            semiProCount,
                                                            proHiddenCount,
                                                            proCount,
                                                            "0",
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null);

                    httpServerConnectMain.connectMyItemUseProc();
                    System.out.println("Web Server DB의 내 바둑알 복구 결과 : " + httpServerConnectMain.getMyItemUseProcResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        myDataCursor.close();
        dbOpenHelper.close();
    }

    /*     서버와 바둑알 수량을 맞춰 주기 위한 서비스
     *
     */
    private void playGameBalanceItemCount(String rcvNick, String rcvType) {
        DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
        dbOpenHelper.open();

        Cursor myDataCursor = dbOpenHelper.getColumnMyData((long)1);
        String nicName = myDataCursor.getString(
                myDataCursor.getColumnIndex("my_byname"));
        String password = myDataCursor.getString(
                myDataCursor.getColumnIndex("my_password"));
        String stoneCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_move_count")));
        String masterCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_master_count")));
        String semiProCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_semipro_count")));
        String proHiddenCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_pro_hidden_count")));
        String proCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_pro_count")));

        String connectStoneCount;
        String connectMasterCount,connectSemiproCount,connectProHiddenCount,connectProCount;
        HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);

        try
        {
            httpServerConnectMain.inputMyGameInfoData(nicName,password);
            httpServerConnectMain.connectMyGameInfo();
            System.out.println(httpServerConnectMain.getMyGameInfoResult());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
        String getMyGameInfoResultStr = httpServerConnectMain.getMyGameInfoResult();
        int connectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyGameInfoResultStr,"ProcResult");
        connectStoneCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"StoneCount");
        connectMasterCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountMaster");
        connectSemiproCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountSemiPro");
        connectProHiddenCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountProHidden");
        connectProCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountPro");
        System.out.println(connectStoneCount);

        if( connectResult == 1 ) // 서버에서 정상적으로 바둑알수와 자신의 이름을 가지고 네트워크 정보를 받아 왔다면...
        {
            if ( Integer.parseInt(connectStoneCount) != Integer.parseInt(stoneCount) ||
                    Integer.parseInt(connectMasterCount) != Integer.parseInt(masterCount) ||
                    Integer.parseInt(connectSemiproCount) != Integer.parseInt(semiProCount) ||
                    Integer.parseInt(connectProHiddenCount) != Integer.parseInt(proHiddenCount) ||
                    Integer.parseInt(connectProCount) != Integer.parseInt(proCount))
            {
                // 로컬의 수량을 서버에 다시 반영
                try {
                    httpServerConnectMain.inputMyItemUseProc(nicName,
                            rcvNick,
                            password,
                            stoneCount,
                            masterCount,
                            semiProCount,
                            proHiddenCount,
                            proCount,
                            rcvType,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null);

                    httpServerConnectMain.connectMyItemUseProc();
                    System.out.println("Web Server DB의 내 바둑알 복구 결과 : " + httpServerConnectMain.getMyItemUseProcResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        myDataCursor.close();
        dbOpenHelper.close();
    }

    /***************************************************
     * [ 게임 기록 업로드 루틴 ]
	 ***************************************************/
    private void uploadGamePlayerList(DBOpenHelper dbOpenHelper, int id)
    {

        HttpServerConnectJson httpServerConnectJson = new HttpServerConnectJson(getApplicationContext());
        httpServerConnectJson.inputUploadGameRecord( dbOpenHelper, id );

        try
        {
            httpServerConnectJson.connectUploadGameRecord();
            HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
            String uploadResultStr = httpServerConnectJson.getUploadGameRecordResult();
            int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(uploadResultStr, "ProcResult");
            String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(uploadResultStr, "ProcDest");
            if ( isConnectResult== 1) System.out.println(isConnectDest);
            else
                System.out.println("ACK()_DB server update 실패!!");

        } catch (Exception e)
        {
            try {
                httpServerConnectJson.connectUploadGameRecord();
            } catch (Exception retryException) {
                retryException.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    public void trashGame(int id, String myByName,String by_name, String gametype,
                          String aGameIndex, int game_status,
                          String startTime, String sgfFileName, String txtFileName) {
        JSONArray jsonArray = new JSONArray();

        try
        {
            JSONObject jObj = new JSONObject();

            jObj.put("_id", id);
            jObj.put("myByName", myByName);
            jObj.put("by_name", by_name);
            jObj.put("game_type", gametype);
            jObj.put("agame_index",aGameIndex );
            jObj.put("game_status", game_status);
            jObj.put("start_mail_time", startTime);
            jObj.put("sgf_file_name", sgfFileName);
            jObj.put("txt_file_name", txtFileName);

            jsonArray.put(jObj);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        HttpServerConnectJson httpServerConnectJson = new HttpServerConnectJson(getApplicationContext());
        httpServerConnectJson.inputTrashGameListRecord(jsonArray);

        try {
            httpServerConnectJson.connectTrashGameListUploadRecord();
            HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
            String getTrashGameListUploadRecordResultStr = httpServerConnectJson.getTrashGameListUploadRecordResult();
            int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getTrashGameListUploadRecordResultStr, "ProcResult");
            String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getTrashGameListUploadRecordResultStr, "ProcDest");
            if ( isConnectResult== 1) System.out.println(isConnectDest);
            else
                System.out.println("Trash remove failed!!");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
     
	
	public void updateEmailDB() throws MessagingException, Exception
	{
		DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);

		dbOpenHelper.open();
		
		Cursor cursor;
		// Account data always comes from the row with id 1.
		cursor = dbOpenHelper.getColumnMyData(1L);
		if(cursor.getCount() != -1){
		String myMail = cursor.getString(cursor.getColumnIndex("my_email"));
		String myPassword = cursor.getString(cursor.getColumnIndex("my_password"));
		String myMailServer = cursor.getString(cursor.getColumnIndex("my_mail_server"));
		cursor.close();
		dbOpenHelper.close();
		
		EmailAccountInfo emailAccountInfo = new EmailAccountInfo();
		// Element 1 of splitEmail's result is the server that sets getServerInt's value.
		emailAccountInfo.setUrlServer(splitEmail(myMail)[1]);
		int serverInt =emailAccountInfo.getServerInt();
		
		HiddenCore_EmailUpdate _emailUpdate = new HiddenCore_EmailUpdate(mContext, myMail, myPassword, myMailServer,serverInt,1, true);
		// The order matters: mail is received first, then moved out of spam, then separated.
		_emailUpdate.readMail();		// Email 수신
		_emailUpdate.spamMoveInbox();	// Spam함 이동.
		_emailUpdate.separationEmail();
		// Records whether this pass received messages.
		mIsLeadReciveMsg = _emailUpdate.getIsReceiveMsgCount();
		}
		cursor.close();
		dbOpenHelper.close();
	}
	

	/**
	 * Refreshes mail in the background. Each stage drives the button and list state through
	 * mUpdateHandler messages.
	 */
	public class GetDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The update flag is raised before work starts, so the button shows the busy state
			// while mail is read.
			mIsUpdateMailEnable.setValue(true);		
			btnImageChangeBool = true;
			mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(13));    
			}

		@Override
		protected Void doInBackground(Void... params) {
		    
			try {
				updateEmailDB();
			} catch (final MessagingException e) {
				
				// The stored address is read again so texts 3 and 5 can embed it; if the row is
				// missing, they contain "null".
				String myMail=null;
				DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
				dbOpenHelper.open();
				Cursor cursor;
				cursor = dbOpenHelper.getColumnMyData(1L);
				if(cursor.getCount() != -1){
				myMail = cursor.getString(cursor.getColumnIndex("my_email"));
				}
				cursor.close();
				dbOpenHelper.close();
				
				if (e instanceof AuthenticationFailedException) {
					String myAuthenticationFailed_1 = "[ALERT] Your account is not enabled for IMAP use. Please visit your Gmail settings page and enable your account for IMAP access. (Failure)";
					String myAuthenticationFailed_2 = "[AUTHENTICATIONFAILED] Authentication failed.";
					String myAuthenticationFailed_3 = "PLAIN authentication failed. ("+myMail+") not authorized for this service.";
					String myAuthenticationFailed_4 = "[AUTHENTICATIONFAILED] Invalid credentials (Failure)";
					String myAuthenticationFailed_5 = "PLAIN authentication failed. ("+myMail+"), invalid login or password.";
					System.out.println("LocalizedMessage : " + e.getLocalizedMessage());
					System.out.println("Message : " + e.getMessage());
					
					String eMsg = e.getMessage();
					// Only exact matches against these provider texts post a message: texts 1 to 3
					// send 7, texts 4 and 5 send 8. Any other wording posts nothing.
					if(myAuthenticationFailed_1.equals(eMsg) ||
							myAuthenticationFailed_2.equals(eMsg) ||
							myAuthenticationFailed_3.equals(eMsg)){
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(7));
					}else if(myAuthenticationFailed_4.equals(eMsg) ||
							myAuthenticationFailed_5.equals(eMsg) ){
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(8));		
					}
					e.printStackTrace();
				} else if (e instanceof FolderClosedException) {

				} else if (e instanceof FolderNotFoundException) {

				} else if (e instanceof IllegalWriteException) {

				} else if (e instanceof MessageRemovedException) {

				} else if (e instanceof MethodNotSupportedException) {

				} else if (e instanceof NoSuchProviderException) {

				} else if (e instanceof ReadOnlyFolderException) {

				} else if (e instanceof StoreClosedException) {

				}
				e.printStackTrace();

			} catch (Exception e) {
				
				if(e instanceof UnknownHostException){
					String myException = "Unable to resolve host \"game-server.example\": No address associated with hostname";
					System.out.println("mail-host.example Message : " + e.getMessage());
					// Message 4 is sent here only when the resolver text matches exactly.
					if(myException.equals(e.getMessage()))
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(4));				
				}else if(e instanceof ConnectException){
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(5));	
					e.printStackTrace();
				}else if(e instanceof IllegalArgumentException){
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(6));	
				}				
				e.printStackTrace();
				
				// Message 4 is sent for every non-mail exception, even after 4, 5 or 6 was already
				// sent above.
				mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(4));			
				
				// cancel(true) means AsyncTask calls onCancelled instead of onPostExecute, so on
				// this path "email_reading" is not reset and the button state is not restored.
				cancel(true);
							
			}
			// This runs after both catch blocks, so message 1 is posted whether or not the update
			// succeeded.
			isScreenOn(false);		
			mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(1));    
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mPullToRefreshListView_Gen.onRefreshComplete();
			mPullToRefreshListView_Coa.onRefreshComplete();
			mPullToRefreshListView_FullGenGame.onRefreshComplete();
			mPullToRefreshListView_FullCoaGame.onRefreshComplete();
			
			// The flag is committed before it is read back, so mIsUpdateMailEnable takes the
			// stored false.
			alramSharedEditor.putBoolean("email_reading", false);
			alramSharedEditor.commit();
			mIsUpdateMailEnable.setValue(alramSharedPref.getBoolean("email_reading",false));
			// Once reading is done, the button image follows the send state.
			btnImageChangeBool = mIsSendMailEnable.isValue();
			mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(13));    	
			}

		@Override
		protected void onCancelled() {
			// A cancelled task must still end the pull-to-refresh spinners on all four lists.
			mPullToRefreshListView_Gen.onRefreshComplete();
			mPullToRefreshListView_Coa.onRefreshComplete();
			mPullToRefreshListView_FullGenGame.onRefreshComplete();
			mPullToRefreshListView_FullCoaGame.onRefreshComplete();
			super.onCancelled();
			
		}

	}
	
}
