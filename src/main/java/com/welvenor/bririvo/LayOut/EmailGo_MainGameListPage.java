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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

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
	private RelativeLayout mGenGameListLayout;
	private RelativeLayout mGenUserWebListLayout;
	private RelativeLayout mGenFavoiteListLayput;
	private ToggleButton mGenMainGameListBtn;
	private ToggleButton mGenMainUserListBtn;
	private ToggleButton mGenMainFavoitBtn;
	private TextView mMyInfoTextView;
	private ImageButton mGenStonesBtn;
	
	public StartGameBtnInfo mIsSendMailEnable;
	public StartGameBtnInfo mIsUpdateMailEnable;
	
	// 탭 하단.
	private RelativeLayout mGenListBGLayout;
	private LinearLayout mGenListMainLayout;
	private Button mGenTutorialBtn;
	private TextView mGenStonesTextview;
	
	private RelativeLayout mGenFavoiteSubLayout;
	
	private Button mGenGameStartBtn;
	private Button mReviewBtn;
	
	private RelativeLayout mAddItemLayout;
	private RelativeLayout mAddMainBottomLayout;
	
	private PullToRefreshListView mPullToRefreshListView_Gen;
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
	private Button mInformationBtn;
	
	private TextView mBroadcastTextView;
	
	public Resources mResources;
	public Typeface mTypefase;
	
	private ProgressBar mSendProgressBar;
	private Toast mConnectExceptionMsgToast;
	private Toast mUnknownHostExceptionMsgToast;
	private Toast mAuthenticationFailedExceptionMsgToast_Alert;
	private Toast mAuthenticationFailedExceptionMsgToast_AuthenticationFailed;
	
	private RelativeLayout mCoaGameMainTopLayout;
	private RelativeLayout mCoaMainBottonLayout;// 전체 하단 레이아웃.
	private RelativeLayout mCoaListBGLayout;
	private LinearLayout mCoaListMainLayout;
	private RelativeLayout mCoaStartViewLayout; // 게임 시작 버튼.
	private RelativeLayout mCoaFavoiteSubLayout;
	private RelativeLayout mCoaGameListLayout;
	private RelativeLayout mCoaUserWebListLayout;
	private RelativeLayout mCoaFavoiteListLayout;
	private RelativeLayout mCoaTabLayout;
	
	private ToggleButton mCoaMainGameListBtn;
	private ToggleButton mCoaMainUserListBtn;
	private ToggleButton mCoaMainFavoitBtn;
	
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
	
	public Handler mUpdateHandler;
	private HiddenCore_Alarm mAlram;
	
	boolean isNetworkConnect;
	
	private boolean mIsStartGame_StoneFailed;
	
	private boolean mIsLeadReciveMsg;
	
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
	private int mCoaStartFull_list_item_position;
	private String mCoaStartFull_list_item_buttonText;
	
	private boolean backKey_click_endGame;
	
	StateListDrawable states_GameStart_blue;
	StateListDrawable states_GameStart_red;
	public EmailGo_MainTabListAdapter mAdapter_Start;
	public EmailGo_MainTabListAdapter mAdapter_Coaching;
	public EmailGo_MainTabListAdapter mAdapter_FullGame;
	public EmailGo_MainTabListAdapter mAdapter_CoachingFullGame;
	public EmailGo_MainTabListAdapter mAdapter_Favoite_gen;
	public EmailGo_MainTabListAdapter mAdapter_Favoite_coa;
	
	public ArrayList<InfoClass> mPlayerInfoArray_Start;
	public String mRemainingTime;
	private PullToRefreshListView mPullToRefreshListView_FullGenGame;
	private PullToRefreshListView mPullToRefreshListView_FullCoaGame;

	public ArrayList<InfoClass> mPlayerInfoArray_Coaching;
	public ArrayList<InfoClass> mPlayerInfoArray_FullGame;
	public ArrayList<InfoClass> mPlayerInfoArray_CoachingFullGame;
	public ArrayList<InfoClass> mPlayerInfoArray_Favoite_gen;
	public ArrayList<InfoClass> mPlayerInfoArray_Favoite_coa;
	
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
	private static final String msgToastText = BririVo.mContext.getResources().getString(R.string.exception_message_cex_text);
	private static final String iaeToastText = BririVo.mContext.getResources().getString(R.string.exception_message_iae_text);
	private static final String afe_alertToastText = BririVo.mContext.getResources().getString(R.string.exception_message_afe_alert_text);
	private static final String afe_authenticationFailedToastText = BririVo.mContext.getResources().getString(R.string.exception_message_afe_AuthenticationFailed_text);
	
	private static final String cexToastText = BririVo.mContext.getResources().getString(R.string.exception_message_cex_text);

	public Context mContext;
	/**
	 * These URLs are built when the activity object is constructed. They capture
	 * BririVo.mServrIP at that moment, so a later change to that value does not reach an
	 * existing instance. The user list URL ends in "?", so anything appended to it is read as the
	 * query string.
	 */
	private final String USER_LIST_WEB_URL = "http://"+BririVo.mServrIP+"/mobile/userList.gb?";
	private final String COA_LIST_WEB_URL = "http://"+BririVo.mServrIP+"/mobile/teacherList.gb";
	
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
	 * This and the other final fields without an initializer are blank finals. Java requires each
	 * one to be assigned exactly once, on every constructor path, before construction finishes.
	 * They cannot be set later in onCreate.
	 */
	private final int REQ_AUTOMATCH_CHOICE;
	private final int REQ_COA_MASTER_MATCH_CHOICE;
	private final int REQ_COA_SEMI_MATCH_CHOICE;
	private final int REQ_COA_PRO_HIDDEN_MATCH_CHOICE;
	private final int REQ_COA_PRO_MATCH_CHOICE;
	
	/**
	 * These are compile-time constants, so their values are copied into every place that uses
	 * them.
	 */
	private static final int TUTORIAL_INFINITY = 0;
	private static final int TUTORIAL_REMOVE = 1;
	private final int DEFAULT_VERSION;
	
	
	private final int ENDGAME_DIALOG;
	private final int START_LIST_ITEM_DIALOG;
	private final int REQUEST_LIST_ITEM_DIALOG;
	private final int FREE_CHARGE_STONES_SYSTEM_DIALOG;
	private final int NICNAME_INPUT_FAILED;
	private final int WORLD_RANK_COMPENSATION_DIALOG;
	private final int LEVEL_RANK_COMPENSATION_DIALOG;
	private final int ERROR_COMPENSATION_DIALOG;
	private final int NOTI_1_DIALOG;
	public final int WEB_DIALOG;
	public final int WEB_DIALOG_GEN;
	public final int WEB_DIALOG_COA;
	private final int GAMESETTING_DIALOG;
	private final int FAVOITE_GEN_DIALOG;
	private final int FAVOITE_COA_DIALOG;
	public final int REPLAY_SERVER_DIALOG;
	public final int FAVOITE_NOTI_DIALOG;
	public final int BACKGROUND_NOTI_DIALOG;
	
	private final int DEFAULT_DIALOG;
	
	private final int START_LIST_UPDATE;
	private final int START_SERVICE;
	private final int FILED_ID;
	private final int UNKNOWN_HOST_EXCEPTION;
	private final int CONNECT_EXCEPTION;
	
	private final int ILLEGAL_ARGUMENT_EXCEPTION;
	private final int AUTHENTICATION_FAILED_EXCEPTION_ALERT;
	private final int AUTHENTICATION_FAILED_EXCEPTION_AUTHENTICATIONFAILED;
	
	public final int AUTO_GEN_GAME_REQ;
	
	private final int NOTI_1;
	private final int NOTI_2;
	private final int NOTI_3;
	
	private final int BTN_IMG_CHANGE;
	
	private final int CHARGE_TYPE_DEFAULT;
	
	private final int FADE_ANIM_TIME;
	
	int mIntentInt_playType;
	
	NotificationManager mNotificationManager;
	
	private int mList_item_position;
	private int mStartFull_list_item_position;
	private int mStartFull_list_item_status;
	private String mStartFull_list_item_email;
	private String mStartFull_list_item_nicname;
	private String mStartFull_list_item_buttonText;
	
	Intent mIntent;

	
	
	private final int TIME_OUT_GAME_BOX_TYPE;
	private final int SPAM_MAIL_READ_BOX_TYPE;
	private final int INBOX_FULL_MAIL_READ_BOX_TYPE;
	private final int WEEK_CLAN_RANK_UPDATE_TYPE;
	private final int TRAS_GAME_REMOVE_UPDATE_TYPE;
	
	private final int TIME_OUT_GAME_READ_TYPE_DEFAULT;
	private final int TIME_OUT_GAME_READ_TYPE_NEW_MAIL;
	private final int TIME_OUT_GAME_READ_TYPE_FULL_MAIL;
	
	public int NOTIFICATION_ID_SEND;
	public int NOTIFICATION_ID_ALARM;
	
	private final int GEN_LIST;
	private final int GEN_FULL_LIST;
	private final int COA_LIST;
	private final int COA_FULL_LIST;
	public final int GEN_FAVOIT_LIST;
	public final int COA_FAVOIT_LIST;
	
	private int arg1;
	private int arg2;
	private String obj;
	private boolean argBol;
	
	Date current_now;
	
	private boolean btnImageChangeBool;
	
	boolean isNewAcc;

	private int spamAlarmCount;
	private int inboxAlarmCount;
	private int timeLoseAlarmCount;
	private int trashAlarmCount;
	
	WebView mWeb;
	JsResult webJSResult;
	
	StateListDrawable addShopState;
	StateListDrawable addMyinfoState;
	StateListDrawable addReviewState;
	StateListDrawable addWebServiceState;
	StateListDrawable addSettingState;
	StateListDrawable statusTab1BtnState;
	StateListDrawable statusTab2BtnState;
	StateListDrawable statusTab3BtnState;
	StateListDrawable statusTab4BtnState;
	StateListDrawable gameReqTabState;
	StateListDrawable clanEnterState1;
	StateListDrawable clanEnterState2;
	StateListDrawable clanEnterState3;
	StateListDrawable gameInfoTabState;
	StateListDrawable gameFriendState;
	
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
	
	
	HiddenCore_EmailMultiSendService mHiddenCore_EmailMultiSendService;
	SimpleDateFormat mSimpleDateFormat;
	boolean mUserNoti;
	
	boolean mIsWebRequestGame;
	boolean mIsSendGameCall;
	
	int mSendMsgReSendCount;//이것은 로직 관련 에러 Count수.
	int mSendCoachingMsgReSendCount;//이것은 로직 관련 에러 Count수.
	String compensationType;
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

	WebView webView_Tutorial;
	WebView mWebCoa;
	TextView mWebCoaResponse;
	TextView mWebResponse;
	String mUserNotiMsg;
	public SharedPreferences.Editor alramSharedEditor;
	public SharedPreferences alramSharedPref;
	private int mReuest_choice_value;

	Intent service_intent;
	boolean mBound;
	private ServiceConnection mConnection;
	private Runnable mUpdateProgressbar;
	private SharedPreferences notiSharedPref;
	
	private SharedPreferences.Editor notiSharedEditor;
	private SharedPreferences downloadSharedPref;
	private SharedPreferences.Editor downloadSharedEditor;
	
	
	File file_ListBGLayout;
	File file_ListMainLayout;
	File file_add_sub_item_main;
	File file_add_info_btn;
	File file_add_setting_btn;
	File file_add_web_btn;
	File file_add_review_btn;
	File file_add_shop_btn;
	File file_clan_main_ama;
	File file_clan_main_pro;
	File file_clan_main_semi;
	File file_clan_main_default;
	
	File file_clan_enter_btn_non;
	
	File file_clan_enter_btn_click;
	
	
	File file_clan_card_lock;
	
	File file_GameStartBtn1;
	File file_GameStartBtn2;
	File file_GameStartBlueBtn1;
	File file_GameStartBlueBtn2;
	
	/**
	 * As a blank final, the Wi-Fi receiver has to be created during construction. It cannot be
	 * swapped for a new receiver afterwards, so registering and unregistering must always use this
	 * same object.
	 */
	private final BroadcastReceiver mWifiReceiver;
	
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
	
}
