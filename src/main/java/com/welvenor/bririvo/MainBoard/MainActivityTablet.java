/*
 * Tablet game screen for one Go game played by exchanging mails. onCreate copies the intent extras
 * into three data holders, builds the board and the score panel, and starts a looper thread whose
 * handler passes every message to the GTP object; onCreate waits until that object exists.
 * mMainHandler turns numbered MainCommand messages into dialogs, toasts, score display and the
 * send animation on the UI thread. Numbered dialogs from onCreateDialog handle game requests,
 * scoring requests, resignation, time-outs and the win/lose notice. They update status, the geiga
 * fields and the records, save the holders and upload the game row. SendMailTask stores the
 * outgoing move message and returns to MainGamePlayingCore.
 */
package com.welvenor.bririvo.MainBoard;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RatingBar;
import android.annotation.SuppressLint;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;
import android.os.Build;
import android.database.Cursor;
import android.view.inputmethod.EditorInfo;
import android.os.AsyncTask;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.MyDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.Generics;
import com.welvenor.bririvo.Util.PlayerConst;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.LayOut.CustomConst.FullSizeNotificatonCustomDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.LayOut.CustomConst.FullWidthNoTitleCustomDialog;
import com.welvenor.bririvo.LayOut.CustomConst.TopAndButtomFullSizeCustomDialog;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_GameMsgItemListAdapter;
import com.welvenor.bririvo.Util.GradeRecordTextParse;
import com.welvenor.bririvo.HiddenCore.HiddenCore_SendMail;
import com.welvenor.bririvo.UserInfo.EmailAccountInfo;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.text.ParseException;
import java.util.Locale;
import java.util.ArrayList;
import java.io.File;
import java.util.StringTokenizer;
import java.util.LinkedList;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import javax.mail.MessagingException;

/**
 * The activity is its own click listener for every board and score-panel button. It is also the
 * editor-action listener of the comment box in dialog 11, so onClick and onEditorAction below
 * receive those events directly.
 */
public class MainActivityTablet extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener
{
	

	/**
	 * onCreate loads the three holders by id and then overwrites them field by field from the
	 * intent. The dialogs change them in memory and call saveDB on each holder before they leave
	 * the screen or upload the game row.
	 */
	public GameDataInfoClass mGameDataInfoClass;
	public PlayerListInfoClass mPlayerListInfoClass;
	public MyDataInfoClass mMyDataInfoClass;
	/**
	 *    게임 정보를 전송받을 클래스.
	 *
	 *    @see com.welvenor.bririvo.GameInfo.ReceiveGameInfo
	 */
	ReceiveGameInfo mReceiveGameInfo;

	/**
	 * onCreate names the GTP thread and locks on the literal "gnuGo". Identical string literals
	 * are one interned object in Java, so the thread and onCreate share the same monitor for their
	 * wait/notify handshake.
	 */
	private final String _GNUGO_THREAD_NAME = "gnuGo";

	/**
	 * The constructor numbers the constants in declaration order. MSG is 0, SHOW_MOVE 6, SEND_ANIM
	 * 11, SHOW_SCORE 15, SEND_MAIL 19, LAST_PASS_FINAL 24 and NOTI_3 27. The what field of every
	 * message sent to mMainHandler carries that number.
	 */
	enum MainCommand
	{
		/**
		 * ACK_OK, ENABLE_PASS_MENU and RE_DRAW have no case in mMainHandler's switch. A message
		 * with one of their numbers therefore changes nothing on screen.
		 */
		MSG, REQ_OK, ACK_OK, CAL_REQUEST, CAL_OK, CAL_NO, SHOW_MOVE, SHOW_CAPTURES, ENABLE_PASS_MENU, RCV_PASS, SHOW_COMMENT, SEND_ANIM, SHOW_WAIT_PROGRESS, HIDE_WAIT_PROGRESS, SHOW_TOAST, SHOW_SCORE, ENABLE_UNDO_MENU, PLAY_UPLOAD, SEND_MAIL_ENABLE, SEND_MAIL, RE_DRAW, END_GAME, TIME_OVER_END_GAME, IS_PASS_FINAL, LAST_PASS_FINAL, CLICKABLE, NOTI_2, NOTI_3;

		/**
		 * Every constructor of this activity writes this field, always with the same value, so
		 * every instance sees the same numbers.
		 */
		int _cmd;
	}

	/**
	 * This map is the inverse of _cmd. handleMessage looks up pMessage.what here; a number with no
	 * entry yields null and the message is ignored.
	 */
	private final Map<Integer, MainCommand> _cmdMessagesMap;

	final int _SHOW_ESTIMATED_SCORE = -1;
	final int _SHOW_MESSAGE = -2;
	/**
	 * mMainHandler is created in onCreate on the UI thread, so every message sent to it, from any
	 * thread, is handled on the UI thread.
	 */
	Handler mMainHandler;
	/**
	 * This is the looper of the GTP thread. onDestroy quits it so that Looper.loop returns and the
	 * thread can be joined.
	 */
	private Looper mGnuGoLooper;
	private Thread mGnuGoThread;

	/**
	 * These are the dialog ids. The code passes the same numbers as literals: showDialog(3) for
	 * MSG, 4 for REQ_OK, 8 for END_GAME, 9 for a time-out, 11 for the comment input, 12 for the
	 * message list, 14 for the win/lose notice and 15 for a plain notice.
	 */
	private final int ENDGAME_DIALOG = 0x1;
	private final int END_GAME_REQ_DIALOG = 0x2;
	private final int GAME_MSG_DIALOG = 0x3;
	private final int GAME_REQ_OK_DIALOG = 0x4;
	private final int GAME_CAL_REQUEST_DIALOG = 0x5;
	private final int GAME_CAL_OK_DIALOG = 0x6;
	private final int GAME_CAL_NO_DIALOG = 0x7;
	private final int GAME_END_GAME_DIALOG = 0x8;
	private final int GAME_TIME_OVER_END_GAME_DIALOG = 0x9;
	private final int GAME_IS_PASS_FINAL_DIALOG = 0xa;
	private final int GAME_COMMENT_INPUT_DIALOG = 0xb;
	private final int GAME_COMMENT_SHOW_DIALOG = 0xc;
	private final int MSG_DIALOG = 0xd;
	private final int WIN_LOSE_NOTI_DIALOG = 0xe;
	private final int PUBLIC_NOTI_DIALOG = 0xf;
	private final int DEFAULT_DIALOG = 0x3E7;

	private final int VERIFICATION_END_GAME_TYPE_NOMAL = 0x1;	// 일반 끝장
	private final int VERIFICATION_END_GAME_TYPE_REEND = 0x2;
	private final int TIME_OUT_GAME_TYPE = 0x1;

	/**
	 * These use the same numbering as the request-game-status switches that give a coupon back: 2
	 * master, 3 semi-pro, 4 pro hidden, 5 pro.
	 */
	private final int REQ_COA_MASTER_MATCH_CHOICE = 0x2;
	private final int REQ_COA_SEMI_MATCH_CHOICE = 0x3;
	private final int REQ_COA_PRO_HIDDEN_MATCH_CHOICE = 0x4;
	private final int REQ_COA_PRO_MATCH_CHOICE = 0x5;

	/**
	 * The handlers below write these geigamode values to the player-list row: 0 for none, 1 for
	 * scoring requested, 4 for resignation, 5 for time, and 6, set when a scoring request or a
	 * final pass is accepted.
	 */
	private final int GEIGA_MODE_NULL = 0;
	private final int GEIGA_REQUEST_MODE = 1;
	private final int GAIGA_DEAD_STONE_MODE = 2;
	private final int RESIGNATION_MODE = 3;

	Resources mResources;
	SharedPreferences mSharedPreferences;
	SimpleDateFormat mSimpleDateFormat;
	Context mContext;
	/**
	 * createGtp builds this on the GTP thread. onCreate blocks until it is set, so after onCreate
	 * returns it exists unless that wait was interrupted.
	 */
	public GameGtpTablet mGtp;
	/**
	 * Each newGame call replaces this with a fresh object, and drawZoomBoard attaches the current
	 * one to mReceiveGameInfo before every draw.
	 */
	GeigaInfo mGeigaInfo;

	ImageButton mMyStonesBtn;
	Button mUndoBtn;
	Button mPassBtn;
	Button mResignationBtn;
	Button mGameTutorialBtn;

	RelativeLayout mZoomBoardSubLayout;
	RelativeLayout mAddViewLayout;
	RelativeLayout mAddScoreLayout;

	/**
	 * mScoreView's width is the width of the right-hand panel. onCreateDialog, showWaitProgress
	 * and the reply layout use it, so the side dialogs cover only that panel.
	 */
	View mAck_enableView;
	View mScoreView;

	Button mAddViewBtn;
	Button mCalBtn;
	Button mSendBtn;

	Button mMSG_ShowBtn;
	Button mMSG_SendBtn;
	Button mScore_VerificationBtn;
	Button mScore_EndGameBtn;

	//나의 바둑돌 수 text
	TextView mMyStonesTextView;
	TextView mTotalScoreTextView;
	TextView mBlackScoreTextView;
	TextView mWhiteScoreTextView;
	TextView mHideZoomBoardScreen;

	ImageView mStonesMyImg;
	ImageView mStonesYourImg;

	ZoomBoardViewTablet mZoomBoardView;

	/**
	 * This is the frame animation of the sending indicator. SEND_ANIM messages start and stop it,
	 * and the add-menu toggle hides its layout while it runs.
	 */
	public AnimationDrawable mSendAnim;

	public RelativeLayout mSendAnimLayout;

	Intent mIntent;

	/**
	 * onCreate fills these inconsistently by colour. The Black name and level views show the
	 * opponent and the White ones show this user, while the capture views are assigned by actual
	 * stone colour.
	 */
	private TextView mGameTypeTextView;
	private ImageView mBlackStoneImg;
	private ImageView mWhiteStoneImg;
	private TextView mBlackLevelTextView;
	private TextView mWhiteLevelTextView;
	private TextView mBlackTimeTextView;
	private TextView mBlackMoveTextView;
	private TextView mBlackCapturesTextView;
	private TextView mWhiteMoveTextView;
	private TextView mWhiteCapturesTextView;

	/**
	 * showScore builds these strings. The Point pair goes to showScoreString, and the Text pair
	 * keeps the status text when a territory argument is -1.
	 */
	private String mBlackScorePoint;
	private String mBlackScoreText;
	private String mWhiteScorePoint;
	private String mWhiteScoreText;

	/**
	 * showScoreString reads these territory counts under Chinese rules. They are public and are
	 * written from outside this class.
	 */
	public int chinaRuleBlackTerritoryCount;
	public int chinaRuleWhiteTerritoryCount;

	/**
	 * This is reset to null before each scoring pass and rebuilt by showScoreString. That method
	 * then splits it on '[' and ']' for the Black, White and total score views.
	 */
	String mScoreString;
	/**
	 * enableUndoMenu computes this flag. The undo button calls undo only when it is true.
	 */
	boolean mUndoEnabled;
	int mFinalMoveCount = 0;
	int mPassFinalMoveCount;
	boolean mIsFinalGame;

	/**
	 * This is copied from the player-list row after the GTP thread starts. Value 1 selects the
	 * normal title, tutorial and stone rewards; value 2 selects the coaching paths throughout the
	 * end-of-game code.
	 */
	int mGameStatus;
	String mWinnerNick;
	FileFilter mSGF_FileFilter;

	/**
	 * This guard works in an inverted sense. Pass, scoring request and resignation act only while
	 * it is false, and undo only while it is true. Accepting or receiving an accepted scoring
	 * request sets it true.
	 */
	boolean mBtnClickEnable;
	private String mCommentStr = "";
	private boolean mIsCommentStr = false;
	private EditText mCommentEditText;
	private TextView mCommentTextViewingArea; // 바둑판 위에 띄우는 코멘트 텍스트뷰
	private RelativeLayout mCommentViewingLayout; // 코멘트 텍스트뷰가 들어있는 레이아웃

	//Comment 변수
	private boolean mIsSendMailEnable = false;
	/**
	 * This is the vertex text from setLegalMoves. send_email treats the literal string "null" as a
	 * pass, and otherwise drops its first character to make mAllVertex.
	 */
	public String _legalMoves;

	/** 대국 tablet goGame 상태를 갖는다 **/
	int mIntentInt_status;
	// 인텐트 Extra 값들을 저장
	int mIntentInt_id;
	// 종국 방식 (4: 기권, 5: 시간, 그 외: 계가)
	int mIntentInt_geigaMode;
	/**
	 * This is the scoring mode from the intent. showScore takes the captures-plus-territory path
	 * that needs both passes when it is 2.
	 */
	int mIntentInt_geigaType;
	int mIntentInt_handicap;
	int mIntentInt_moveCount;
	float mIntentFloat_komi;
	int mIntentInt_Request_game_status;
	int mIntentInt_isGeiga;
	int mIntentInt_minusCountMove;
	boolean mIntentBol_chargeTypeCharge;

	String mSendRequestGaigaType = null;
	/**
	 * This is the colour of the opponent's stones. "Black" puts black in the opponent's box, and
	 * the scoring code treats a winner of this colour as a loss for this user.
	 */
	String mIntentStr_stoneColor;
	String mIntentStr_byName;
	String mIntentStr_level;
	String mIntentStr_deviceId;
	String mIntentStr_prof;
	String mIntentStr_agameIndex;
	String mIntentStr_myByName;
	String mIntentStr_myLevel;
	String mIntentStr_gametype;
	String mIntentStr_country;
	String mIntentStr_myProf;
	String mIntentStr_comment;
	String mIntentStr_deadStones;
	String mIntentStr_moveStone;
	/**
	 * newGame gives this path to every new ReceiveGameInfo as its SGF file name.
	 */
	String mIntentStr_sgfFilePath;
	String mIntentStr_emailMsgType;
	/**
	 * The time view shows this text after a fixed prefix; nothing here parses it or counts it
	 * down.
	 */
	String mIntentStr_RemainingTime;

	// -----------------------------------------------------------------------//
	// 내 정보
	// -----------------------------------------------------------------------//
	String mIntentStr_myEmail;
	/**
	 * Each saved comment entry gets this as its last field, after colour, move number and text.
	 */
	String mIntentStr_rcv_mail_time;
	String mIntentStr_start_mail_time;
	String mIntentStr_email;
	int mIntentInt_playType;
	
	
	/**
	 * setCapturesMoves rebuilds this list on each call, together with its space-separated vertex
	 * text in mCapturesMoveListStr.
	 */
	List<Point> mCapturesMoveList;
	String mCapturesMoveListStr;

	/**
	 * showCaptures keeps the capture counts as text here. showScoreString writes them into the
	 * score text and into endgameinfo as the captures part of each side.
	 */
	String mCapturesStringBlack;
	String mCapturesStringWhite;

	private String mSendDeadStones;

	/**
	 * send_email fills these from _legalMoves, and the outgoing mail record stores them.
	 */
	private String mAllMoves;
	private String mAllVertex;
	
	/**
	 * These are latched flags. sendBtn true means a send has started, so the send button then only
	 * shows a toast. resignationBtnBtn true blocks a second resignation request, and calBtn marks
	 * that a scoring request was begun.
	 */
	public boolean _isActevate_undoBtn = false;
	public boolean _isActevate_sendBtn = false;
	public boolean _isActevate_addBtn = false;
	public boolean _isActevate_calBtn = false;
	public boolean _isActevate_resignationBtnBtn = false;

	/**
	 * Field initializers run before the constructor body, so these URLs take BririVo.mServrIP
	 * as it is when the activity object is created; this instance does not see a later change to
	 * it.
	 */
	/** tutorial **/
	private final String TUTORIAL_GEN_SLIDE = ("http://" + BririVo.mServrIP) + "/mobile/gametutorialtablet.gb#firstPage/genSlide";
	private final String TUTORIAL_COA_SLIDE = ("http://" + BririVo.mServrIP) + "/mobile/gametutorialtablet.gb#firstPage/coaSlide";
	private final String SITE_MENUAL = ("http://" + BririVo.mServrIP) + "/menual_m.gb";

	/**
	 * This is null until the first tutorial dialog. onStart and the tutorial button reload the
	 * view in place when it is shown, instead of opening another dialog.
	 */
	WebView webView_Tutorial;

	/**
	 * This keeps the last JsResult from a page alert; it is confirmed right away in onJsAlert.
	 */
	JsResult webJSResult;

	/**
	 * This object converts level and country codes. onCreate converts two levels with it in turn,
	 * so each get must follow its own set. send_email replaces it when the country is missing.
	 */
	private PlayerConst mPlayerConst;

	private SharedPreferences sharedPref_noti;
	/** 메인 노티 팝업창 실행 여부(체크 여부) 확인 **/
	private SharedPreferences.Editor sharedEditor_noti;

	/**
	 * These match whichOne in saveGame: 1 saves through gtpSaveGame, and 2, like any other value,
	 * through gtpPlaySaveGame.
	 */
	final int FINAL_SAVE = 0x1; // 끝장세이브
	final int PLAY_SAVE = 0x2; // 진행중세이브

	/**
	 * This holds the current time passed through mSimpleDateFormat. Formatting and parsing back
	 * drops any field the pattern does not hold. It stays null if parsing fails.
	 */
	Date current_now;

	/**
	 * Dialog 11 installs this filter on its comment box.
	 */
	protected InputFilter filterSemicolon;

	/**
	 * This is an extra line for the win/lose notice. The end paths set it to the invalid-game text
	 * when too few moves were played, and append it after the title.
	 */
	String mainNotiText = "";

	/**
	 * This is read from notification_Sp under the key newGameTabletAcc. While it is true, onStart
	 * opens the tutorial at every start; the tutorial's checkbox changes it.
	 */
	private boolean isNewAcc;

	private ImageView mSendAnimImgView;

	/**
	 * onCreate sizes the board column to Measuredheight and the score view to a quarter of
	 * Measuredwidth. Both start at 0 and are public.
	 */
	public int Measuredwidth = 0;
	public int Measuredheight = 0;

	/**
	 * SendMailTask passes end type 1 to send_verification_email when this is 1, and 2 otherwise.
	 */
	private int verificationType;

	/**
	 * At most one progress dialog exists: showWaitProgress hides the old one first, and
	 * hideWaitProgress clears this field.
	 */
	private Dialog mProgressDialog;

	private static final int TUTORIAL_INFINITY = 0;
	private static final int TUTORIAL_REMOVE = 1;

	/**
	 * This is the title of the win/lose notice. Dialog 14 also compares it with the three lose
	 * titles to choose the header image.
	 */
	private String mWinLoseNotiTitle;
	// 종국 알림 메시지
	private String mWinLoseNotiMsg;

	/**
	 * isAlarmActivated only ever adds to this count, so it holds the total over all calls in this
	 * activity's life.
	 */
	private int TimeLoseAlarmCount = 0;

	/**
	 * This is set when the end came from the other side (AHE time-out or a received coaching end).
	 * Dialog 14 then saves the holders and leaves.
	 */
	private boolean mIsRcvEndGame = false;
	/**
	 * This is set when this user's own action ended the game. Dialog 14 then saves the SGF so the
	 * end can be sent, instead of leaving directly.
	 */
	private boolean mIsReqEndGame = false;
	private boolean mIsTimerEndGame;
	/**
	 * The end paths write this formatted end time to endgametime, or to sendtime on a normal-game
	 * time loss.
	 */
	private String gameEndTime;

	private SharedPreferences downloadSharedPref;
	private SharedPreferences.Editor downloadSharedEditor;

	/** alarm Shared Manager **/
	private SharedPreferences alramSharedPref;
	private SharedPreferences.Editor alramSharedEditor;

	/**
	 * send_email builds this subject and body; SendMailTask stores them in the send-mail table,
	 * and the refusal path reads them.
	 */
	private String mSendMailSubject;
	private String mSendMailBody;

	/**
	 * A new task is created for each SEND_MAIL message, because an AsyncTask can execute only
	 * once.
	 */
	private SendMailTask sendMailTask;

	// =======================================================================//
	private String mSaveLoadGamesDirName;

	/**
	 * showScoreString sets this after scoring. Dialog 14's confirm button then keeps the screen
	 * open, so the score layout's end button decides what happens next.
	 */
	private boolean mIsWinLoseFullNotiScore = false;

	/**
	 * onCreate builds this full path from the id, the game type and the formatted email and start
	 * time.
	 */
	String mAutoSaveGamePathFileName;

	public MainActivityTablet()
	{
		// Number each command in declaration order and index it by that number
		MainCommand[] values = MainCommand.values();
		// There is one entry per constant. obtainMessage(X._cmd) on the sending side and
		// _cmdMessagesMap.get(what) on the receiving side are inverses; for example SHOW_SCORE is
		// 15 both ways.
		_cmdMessagesMap = Generics.newHashMap(values.length);
		int numMessage = 0;
		for (MainCommand message : values)
		{
			// The counter is advanced through a separate variable, but the effect is a plain 0, 1,
			// 2... numbering in declaration order.
			int nextNumMessage = numMessage + 1;
			message._cmd = numMessage;
			_cmdMessagesMap.put(numMessage, message);
			numMessage = nextNumMessage;
		}

		// Rejects a typed ';' or '_' and tells the user why
		filterSemicolon = new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
			{
				// ';' separates entries and '_' separates fields in the comment file that
				// createTXT writes, so a typed one would split an entry apart. Following the
				// InputFilter contract, returning "" drops the typed text and returning null keeps
				// it unchanged.
				Pattern ps1 = Pattern.compile("[^;_]+$");
				String s;
				if (!ps1.matcher(source).matches() && (source.equals(";") || source.equals("_")))
				{
					Toast.makeText(MainActivityTablet.this.getBaseContext(),
							MainActivityTablet.this.getString(R.string.not_allowed_special_character), Toast.LENGTH_SHORT).show();
					s = "";
				}
				else
				{
					s = null;
				}
				return s;
			}
		};
	}

    /**
     * onCreate reads the intent, sizes the layout, wires the buttons, builds mMainHandler and
     * starts the GTP thread. It returns only after that thread has built mGtp, so later code can
     * use mGtp directly.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // Memory figures are logged in whole megabytes: bytes divided by 1024*1024 with integer
        // division, so 3.9 MB shows as 3.
        Log.d("TAG", "TOTAL MEMORY : " + (Runtime.getRuntime().totalMemory()) / (1024 * 1024) + "MB");
        Log.d("TAG", "MAX MEMORY : " + (Runtime.getRuntime().maxMemory()) / (1024 * 1024) + "MB");
        Log.d("TAG", "FREE MEMORY : " + (Runtime.getRuntime().freeMemory()) / (1024 * 1024) + "MB");
        Log.d("TAG", "ALLOCATION MEMORY : " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / (1024 * 1024) + "MB");
        // The activity keeps the application context, not itself, for the holders, database
        // helpers and toasts.
        mContext = getApplicationContext();
        final Resources resources = getApplicationContext().getResources();
        mResources = resources;
        Locale currentLocale = mContext.getResources().getConfiguration().locale;

        // =====================//
        // intent
        // =====================//
        mIntent = getIntent();
        // minusCountMove is unboxed from an Integer, so that extra must exist whenever any extras
        // exist. play_type defaults to 0 when it is missing.
        if ((mIntent != null) && (mIntent.getExtras() != null)) {
            mIntentInt_minusCountMove = (Integer) mIntent.getExtras().get("minusCountMove");
            mIntentInt_playType = (mIntent.getExtras().get("play_type") == null) ? 0 : (Integer) mIntent.getExtras()
                    .get("play_type");
        }
        // _id selects the player-list and game-data rows. MyDataInfoClass is always loaded with id
        // 1, whatever the game.
        mIntentInt_id = (Integer) mIntent.getExtras().get("_id");

        // ---------1. 내 데이터 가져오기
        mMyDataInfoClass = new MyDataInfoClass(mContext, 1);

        // ---------2. 게임 리스트 데이터 가져오기
        mPlayerListInfoClass = new PlayerListInfoClass(mContext, mIntentInt_id);

        // ---------3. 게임 데이터 가져오기
        mGameDataInfoClass = new GameDataInfoClass(mContext, mIntentInt_id);

        // ---------4. Intent putExtra('String Key') 값 가져오기---------
        mIntentStr_gametype = (String) mIntent.getExtras().get("_gametype");
        // Each extra is kept twice, in an mIntent* field and in the holder. So the intent's value
        // replaces what the holder loaded from the database for that column.
        mPlayerListInfoClass.gametype = mIntentStr_gametype;
        mIntentStr_agameIndex = (String) mIntent.getExtras().get("_agameIndex");
        mPlayerListInfoClass.agameindex = mIntentStr_agameIndex;
        mIntentStr_byName = (String) mIntent.getExtras().get("_byName");
        mPlayerListInfoClass.byname = mIntentStr_byName;
        mIntentStr_email = (String) mIntent.getExtras().get("_email");
        mPlayerListInfoClass.email = mIntentStr_email;
        mIntentStr_level = (String) mIntent.getExtras().get("_level");
        mPlayerListInfoClass.level = mIntentStr_level;
        mIntentStr_prof = (String) mIntent.getExtras().get("_prof");
        mPlayerListInfoClass.prof = mIntentStr_prof;
        mIntentStr_country = (String) mIntent.getExtras().get("_country");
        mPlayerListInfoClass.country = mIntentStr_country;
        mIntentStr_RemainingTime = (String) mIntent.getExtras().get("_remainingTime");
        mPlayerListInfoClass.remaintime = mIntentStr_RemainingTime;

        // _gameTypeChange is optional; without it the flag keeps its default false.
        if (mIntent.getExtras().get("_gameTypeChange") != null) {
            mIntentBol_chargeTypeCharge = (Boolean) mIntent.getExtras().get("_gameTypeChange");
        }

        mIntentStr_start_mail_time = (String) mIntent.getExtras().get("_start_mail_time");// 보낸
        // 시간
        mPlayerListInfoClass.starttime = mIntentStr_start_mail_time;
        mIntentStr_rcv_mail_time = (String) mIntent.getExtras().get("_rcv_mail_time");// 받은
        // 시간
        mPlayerListInfoClass.receivetime = mIntentStr_rcv_mail_time;
        mIntentStr_deviceId = (String) mIntent.getExtras().get("_deviceId");
        mPlayerListInfoClass.deviceid = mIntentStr_deviceId;
        // Integer extras such as this one, _moveCount, _isGeiga, _geigaMode, _geigaType and
        // _handicap are unboxed, so each must be present. getInt and getFloat return 0 instead
        // when a key is missing.
        mIntentInt_Request_game_status = (Integer) mIntent.getExtras().get("_request_game_status");// !!!진행
        // 상태
        mPlayerListInfoClass.requestgamestatus = mIntentInt_Request_game_status;
        mIntentInt_status = (int) mIntent.getExtras().getInt("_status");
        mPlayerListInfoClass.status = mIntentInt_status;
        mIntentStr_moveStone = (String) mIntent.getExtras().get("_moveStone");// 수
        mPlayerListInfoClass.movestone = mIntentStr_moveStone;
        mIntentStr_stoneColor = (String) mIntent.getExtras().get("_stoneColor");// 색깔
        mPlayerListInfoClass.stonecolor = mIntentStr_stoneColor;
        mIntentInt_moveCount = (Integer) mIntent.getExtras().get("_moveCount");// Move
        // 카운트
        mPlayerListInfoClass.movecount = mIntentInt_moveCount;
        mIntentStr_emailMsgType = (String) mIntent.getExtras().get("_emailMsgType");
        mPlayerListInfoClass.emailmsgtype = mIntentStr_emailMsgType;
        mIntentInt_isGeiga = (Integer) mIntent.getExtras().get("_isGeiga");
        mPlayerListInfoClass.isgeiga = mIntentInt_isGeiga;
        mIntentInt_geigaMode = (Integer) mIntent.getExtras().get("_geigaMode");
        mPlayerListInfoClass.geigamode = mIntentInt_geigaMode;
        mIntentInt_geigaType = (Integer) mIntent.getExtras().get("_geigaType");
        mPlayerListInfoClass.geigatype = mIntentInt_geigaType;
        mIntentStr_deadStones = (String) mIntent.getExtras().get("_deadStones");
        mPlayerListInfoClass.deadstonelist = mIntentStr_deadStones;
        mIntentStr_comment = (String) mIntent.getExtras().get("_comment");
        mPlayerListInfoClass.comment = mIntentStr_comment;
        mIntentInt_handicap = (Integer) mIntent.getExtras().get("_handicap");
        mGameDataInfoClass.pHandicapKey = mIntentInt_handicap;
        // getFloat gives 0.0 when _komi is absent. The title code reads that as a no-komi game
        // when the handicap is also 0.
        mIntentFloat_komi = (float) mIntent.getExtras().getFloat("_komi");
        mGameDataInfoClass.pKomiKey = mIntentFloat_komi;
        mIntentStr_sgfFilePath = (String) mIntent.getExtras().get("_sgfFilePath");
        mGameDataInfoClass.pSgfFileNameAutoSaveKey = mIntentStr_sgfFilePath;

        // ---------5-1. Intent putExtra('String Key') 값 가져오기(내 정보)---------
        mIntentStr_myEmail = (String) mIntent.getExtras().get("_myEmail");
        mMyDataInfoClass.my_email = mIntentStr_myEmail;
        mIntentStr_myByName = (String) mIntent.getExtras().get("_myByName");
        mMyDataInfoClass.my_byname = mIntentStr_myByName;
        mIntentStr_myLevel = (String) mIntent.getExtras().get("_myLevel");
        mMyDataInfoClass.my_level = mIntentStr_myLevel;
        mIntentStr_myProf = (String) mIntent.getExtras().get("_myProf");
        mMyDataInfoClass.my_prof = mIntentStr_myProf;
        // ---------5-1. Intent putExtra('String Key') 값 가져오기(내 정보)---------

        // =====================//
        // intent
        // =====================//
        mSaveLoadGamesDirName = resources.getString(R.string.app_name);

        // 경로 설정-----------------------------------------------
        mAutoSaveGamePathFileName = getSaveFilePath(mIntentInt_id + "_" + mIntentStr_gametype + "_" + formatFileName(mIntentStr_email + "_" + mIntentStr_start_mail_time)).toString();
        // 경로 설정-----------------------------------------------

        // The phone MainActivity gives its own layout here.
        setContentView(getContentViewId());
        // ---------Screen size---------------

        mZoomBoardSubLayout = (RelativeLayout) findViewById(R.id.zoomBoardSubLayout);
        // The board column is as wide as Measuredheight, and its height fills the parent; the
        // board view then fills that column.
        mZoomBoardSubLayout.setLayoutParams(new RelativeLayout.LayoutParams(Measuredheight, LayoutParams.FILL_PARENT));
        mZoomBoardView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        mZoomBoardView.getHolder().setFixedSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        mHideZoomBoardScreen = (TextView) findViewById(R.id.hideZoomBoardScreen);
        // This placeholder text sits over the board. onStart shows the view only while the intent
        // status is 2.
        mHideZoomBoardScreen.setText("신청 대국을 수락하면 바둑판이 보입니다.");

        mScoreView = (View) findViewById(R.id.scoreView);
        // The score panel takes a quarter of Measuredwidth. Its measured width later sizes every
        // side dialog and the progress dialog.
        mScoreView.setLayoutParams(new LinearLayout.LayoutParams(Measuredwidth / 4, LayoutParams.FILL_PARENT));

        // ---------Screen size---------------

        mPlayerConst = new PlayerConst(getApplicationContext(), currentLocale);

        // All three preference files are opened with mode 0, which is MODE_PRIVATE.
        downloadSharedPref = getApplicationContext().getSharedPreferences("check_download_Sp", 0);
        downloadSharedEditor = downloadSharedPref.edit();

        alramSharedPref = getApplicationContext().getSharedPreferences("alramSp", 0);
        alramSharedEditor = alramSharedPref.edit();

        // notification sp
        sharedPref_noti = getApplicationContext().getSharedPreferences("notification_Sp", 0);
        sharedEditor_noti = sharedPref_noti.edit();

        // The default is false, so the tutorial opens at start only after the preference has been
        // set to true.
        isNewAcc = sharedPref_noti.getBoolean("newGameTabletAcc", false);

        // date
        mSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
        // current_now keeps the time only to the precision of BririVo.formats[3] with the Korean
        // locale.
        Date now = new Date();
        String currentTime = mSimpleDateFormat.format(now).trim();
        try {
            current_now = mSimpleDateFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String handi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi);
        String NoKomiHandi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi_noKomi);
        String unhandi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_unhandi);

        // ==========================//
        // Stones Image Loading(My,You)

        mStonesYourImg = (ImageView) findViewById(R.id.yourStonesImageView);

        // The opponent's box gets the opponent's colour and this user's box gets the other one. So
        // "Black" gives a black opponent box and a white own box.
        if (mIntentStr_stoneColor.equals("Black")) {
            mStonesYourImg.setBackgroundResource(R.drawable.tablet_stones_box_center_b);
        } else {
            mStonesYourImg.setBackgroundResource(R.drawable.tablet_stones_box_center_w);
        }

        mStonesMyImg = (ImageView) findViewById(R.id.myStonesImageView);
        if (mIntentStr_stoneColor.equals("Black")) {
            mStonesMyImg.setBackgroundResource(R.drawable.tablet_stones_box_center_w);
        } else {
            mStonesMyImg.setBackgroundResource(R.drawable.tablet_stones_box_center_b);
        }
        // Stones Image Loading(My,You)
        // ==========================//

        // ==========================//
        // handi
        // ==========================//
        mGameTypeTextView = (TextView) findViewById(R.id.GameTypeTextView);

        // -----------handi--------------
        String handiMsg;
        // The title works like this. A positive handicap shows the count and the handicap label,
        // for example 3 stones. Komi of at most 0 with no handicap shows the no-komi label.
        // Anything else is shown as an even game.
        if (mIntentInt_handicap > 0) {
            String handiMsg1 = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_msg2, String.valueOf(mIntentInt_handicap));
            handiMsg = handiMsg1 + " " + handi;

        } else if (((mIntentFloat_komi <= 0.0) && (mIntentInt_handicap == 0))) {
            handiMsg = NoKomiHandi;
        } else
            handiMsg = unhandi;

        mGameTypeTextView.setText(handiMsg);

        mGameTutorialBtn = (Button) findViewById(R.id.gameTutorialBtn);
        mGameTutorialBtn.setOnClickListener(this);

        // handi
        // ==========================//

        // ==========================//
        // Person Names
        mBlackMoveTextView = (TextView) findViewById(R.id.yourPlayerTextViewTablet);
        mBlackMoveTextView.setText(mIntentStr_byName);

        // mPlayerConst holds one converted level at a time, so each set must come right before its
        // get.
        mPlayerConst.setReturnConvertLevel(mIntentStr_level);
        mBlackLevelTextView = (TextView) findViewById(R.id.your_leveltextView);
        mBlackLevelTextView.setText(mPlayerConst.getRetrnConvertLevel());

        mWhiteMoveTextView = (TextView) findViewById(R.id.myPlayerTextViewTablet);
        mWhiteMoveTextView.setText(mIntentStr_myByName);

        mPlayerConst.setReturnConvertLevel(mIntentStr_myLevel);
        mWhiteLevelTextView = (TextView) findViewById(R.id.my_leveltextView);
        mWhiteLevelTextView.setText(mPlayerConst.getRetrnConvertLevel());

        // Person Names
        // ==========================//

        // ==========================//
        // Stones

        //스톤 색깔 돌 이미지 처리

        if (mIntentStr_stoneColor.equals("Black")) {
            // After either branch, mBlackCapturesTextView always shows Black's captures and
            // mWhiteCapturesTextView White's, whichever box they sit in. showCaptures and
            // showScore depend on that.
            mBlackStoneImg = (ImageView) findViewById(R.id.BS_imageViewTablet);
            mWhiteStoneImg = (ImageView) findViewById(R.id.WS_ImageViewTablet);

            mBlackStoneImg.setBackgroundResource(R.drawable.common_list_white_stone);
            mWhiteStoneImg.setBackgroundResource(R.drawable.common_list_black_stone);

            mBlackCapturesTextView = (TextView) findViewById(R.id.yourCapturesTextViewTablet);
            mWhiteCapturesTextView = (TextView) findViewById(R.id.myCapturesTextViewTablet);

            mBlackCapturesTextView.setTextColor(0xFF000000);
            mWhiteCapturesTextView.setTextColor(0xFFFFFFFF);
        } else {
            mBlackStoneImg = (ImageView) findViewById(R.id.BS_imageViewTablet);
            mWhiteStoneImg = (ImageView) findViewById(R.id.WS_ImageViewTablet);

            mBlackStoneImg.setBackgroundResource(R.drawable.common_list_black_stone);
            mWhiteStoneImg.setBackgroundResource(R.drawable.common_list_white_stone);

            mBlackCapturesTextView = (TextView) findViewById(R.id.myCapturesTextViewTablet);
            mWhiteCapturesTextView = (TextView) findViewById(R.id.yourCapturesTextViewTablet);

            mBlackCapturesTextView.setTextColor(0xFF000000);
            mWhiteCapturesTextView.setTextColor(0xFFFFFFFF);
        }
        // Stones
        // ==========================//

        // ==========================//
        // Times
        mBlackTimeTextView = (TextView) findViewById(R.id.margins_time_textView);
        // The remaining time is shown as the extra's text after the prefix.
        mBlackTimeTextView.setText(resources.getString(R.string.mainActivity_MarginTimeOutText) + mIntentStr_RemainingTime);
        // Times
        // ==========================//

        // ==========================//
        mCommentViewingLayout = (RelativeLayout) findViewById(R.id.commentViewingLayout);
        // ==========================//

        mCommentTextViewingArea = (TextView) mCommentViewingLayout.findViewById(R.id.messageViewingArea);
        mCommentTextViewingArea.setTextColor(0xFFFFFFFF);// 글자 색

        // mCommentStr is still empty here, so the comment overlay always starts hidden.
        if (mCommentStr.equals("")) {
            mCommentViewingLayout.setVisibility(View.GONE);
            mCommentTextViewingArea.setVisibility(View.GONE);
        }
        // 토스트 정보
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);

        // =====================//
        // add_View Layout
        // =====================//

        mMyStonesBtn = (ImageButton) findViewById(R.id.board_myStonesBtn);
        mMyStonesBtn.setOnClickListener(this);
        mMyStonesTextView = (TextView) findViewById(R.id.board_myStonesTextView);

        mUndoBtn = (Button) findViewById(R.id.undoBtn);
        mSendBtn = (Button) findViewById(R.id.main_sendBtn);

        mAddViewBtn = (Button) findViewById(R.id.addBtn);
        mPassBtn = (Button) findViewById(R.id.passBtn);
        mCalBtn = (Button) findViewById(R.id.calBtn);
        mResignationBtn = (Button) findViewById(R.id.resignationBtn);
        mMSG_SendBtn = (Button) findViewById(R.id.messageSendBtn);
        mMSG_ShowBtn = (Button) findViewById(R.id.messageShowBtn);
        mAddViewLayout = (RelativeLayout) findViewById(R.id.addBtnView);
        // The extra button menu starts hidden; the add button toggles it.
        mAddViewLayout.setVisibility(View.INVISIBLE);

        mUndoBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        // The send button starts locked. Later it is unlocked through buttonClickable or CLICKABLE
        // messages.
        buttonClickable(mSendBtn, false);
        mAddViewBtn.setOnClickListener(this);
        mPassBtn.setOnClickListener(this);
        mCalBtn.setOnClickListener(this);
        mResignationBtn.setOnClickListener(this);
        mMSG_SendBtn.setOnClickListener(this);
        mMSG_ShowBtn.setOnClickListener(this);
        // =====================//
        // add_View Layout
        // =====================//

        // =====================//
        // 계가 하기
        // =====================//

        // Score_TextLayout
        mAddScoreLayout = (RelativeLayout) findViewById(R.id.ScoreTextLayout);
        // The score layout stays hidden until showScoreString swaps it in for the board after both
        // passes.
        mAddScoreLayout.setVisibility(View.INVISIBLE);
        // Score_TextLayout

        mBlackScoreTextView = (TextView) findViewById(R.id.BlackScoretextView);
        mWhiteScoreTextView = (TextView) findViewById(R.id.WhiteScoretextView);
        mTotalScoreTextView = (TextView) findViewById(R.id.TotalScoreTextView);

        mScore_EndGameBtn = (Button) findViewById(R.id.Score_GameEndBtn);
        mScore_EndGameBtn.setOnClickListener(this);
        mScore_VerificationBtn = (Button) findViewById(R.id.Score_GameVerificationBtn);
        mScore_VerificationBtn.setOnClickListener(this);
        // The verification button stays invisible; only the end button on the score layout is
        // active.
        mScore_VerificationBtn.setVisibility(View.INVISIBLE);
        // =====================//
        // 계가 하기
        // =====================//

        // =====================//
        // 보내는 중 안내 레이아웃
        // =====================//
        mSendAnimLayout = (RelativeLayout) findViewById(R.id.main_send_anim_layout);
        // The sending indicator stays hidden until a SEND_ANIM message with true arrives.
        mSendAnimLayout.setVisibility(View.INVISIBLE);

        mSendAnimImgView = (ImageView) findViewById(R.id.main_send_imageView);
        // The drawable is a static shared through BririVo. setOneShot(false) makes it loop, and
        // the change applies to every view that uses it.
        mSendAnimImgView.setBackgroundDrawable(BririVo.mSend_anim_img);
        BririVo.mSend_anim_img.setOneShot(false);

        // The drawable is taken back from the view, so start and stop act on the same drawable the
        // view shows.
        mSendAnim = (AnimationDrawable) mSendAnimImgView.getBackground();

        // =====================//
        // 보내는 중 안내 레이아웃
        // =====================//

        // 핸들러 초기화 시작
        mMainHandler = new Handler() {
            // This runs on the UI thread. Dialog commands pack arg1, arg2 and obj into a Bundle
            // under the keys "arg1", "arg2" and "obj", which onCreateDialog reads back. For those
            // commands obj must be a String.
            @Override
            public void handleMessage(Message pMessage) {
                MainCommand cmd = _cmdMessagesMap.get(pMessage.what);
                if (cmd != null) {
                    switch (cmd) {
                        case MSG: {
                            Bundle msg_bd = new Bundle();
                            msg_bd.putInt("arg1", pMessage.arg1);
                            msg_bd.putInt("arg2", pMessage.arg2);
                            msg_bd.putString("obj", (String) pMessage.obj);
                            showDialog(3, msg_bd);

                            break;
                        }
                        case REQ_OK: {
                            Bundle req_ok_bd = new Bundle();
                            req_ok_bd.putInt("arg1", pMessage.arg1);
                            req_ok_bd.putInt("arg2", pMessage.arg2);
                            req_ok_bd.putString("obj", (String) pMessage.obj);
                            showDialog(4, req_ok_bd);

                            break;
                        }
                        case CAL_REQUEST: {
                            Bundle cal_req_bd = new Bundle();
                            cal_req_bd.putInt("arg1", pMessage.arg1);
                            cal_req_bd.putInt("arg2", pMessage.arg2);
                            cal_req_bd.putString("obj", (String) pMessage.obj);
                            showDialog(5, cal_req_bd);

                            break;
                        }
                        case CAL_OK: {
                            Bundle cal_ok_bd = new Bundle();
                            cal_ok_bd.putInt("arg1", pMessage.arg1);
                            cal_ok_bd.putInt("arg2", pMessage.arg2);
                            cal_ok_bd.putString("obj", (String) pMessage.obj);
                            showDialog(6, cal_ok_bd);

                            break;
                        }
                        case CAL_NO: {
                            Bundle cal_no_bd = new Bundle();
                            cal_no_bd.putInt("arg1", pMessage.arg1);
                            // CAL_NO always sends arg2 as 0, because popupMSGUI_Cal needs
                            // geigaFlag 0 for its @CAL_no branch.
                            cal_no_bd.putInt("arg2", 0);
                            cal_no_bd.putString("obj", (String) pMessage.obj);
                            showDialog(7, cal_no_bd);

                            break;
                        }
                        case SHOW_MOVE: {
                            // arg1 non-zero means Black. A null obj is a missing move text, and
                            // showMove then hides the score background.
                            showMove(pMessage.arg1 != 0, (String) pMessage.obj);
                            break;
                        }
                        case SHOW_CAPTURES: {
                            showCaptures(pMessage.arg1, pMessage.arg2);
                            break;
                        }
                        case RCV_PASS: {
                            showToast((String) pMessage.obj);
                            break;
                        }
                        case ENABLE_UNDO_MENU: {
                            // A null obj is passed on as null, and enableUndoMenu then leaves
                            // mUndoEnabled as it was.
                            enableUndoMenu((pMessage.obj == null) ? null : (ReceiveGameInfo) pMessage.obj);
                            break;
                        }
                        case SHOW_WAIT_PROGRESS: {
                            showWaitProgress((String) pMessage.obj);
                            break;
                        }
                        case HIDE_WAIT_PROGRESS: {
                            hideWaitProgress();
                            break;
                        }
                        case SHOW_TOAST: {
                            showToast((String) pMessage.obj);
                            break;
                        }
                        case SHOW_SCORE: {
                            showScore(pMessage.arg1, pMessage.arg2, pMessage.obj);
                            break;
                        }
                        case PLAY_UPLOAD: {
                            // obj is the file name and arg1 the save type: 1 for a final save, 2
                            // for an in-play save.
                            saveGame((String) pMessage.obj, pMessage.arg1);
                            break;
                        }
                        case SEND_MAIL_ENABLE: {
                            isSendEnable((Boolean) pMessage.obj);
                            break;
                        }
                        case SEND_MAIL: {
                            // Only a true obj starts a send, and each start creates a new task.
                            if ((Boolean) pMessage.obj) {
                                sendMailTask = new SendMailTask();
                                sendMailTask.execute();
                            }
                            break;
                        }
                        case END_GAME: {
                            Bundle end_game_bd = new Bundle();
                            end_game_bd.putInt("arg1", pMessage.arg1);
                            end_game_bd.putInt("arg2", pMessage.arg2);
                            end_game_bd.putString("obj", (String) pMessage.obj);
                            showDialog(8, end_game_bd);
                            break;
                        }
                        case TIME_OVER_END_GAME: {
                            Bundle time_over_end_game_bd = new Bundle();
                            time_over_end_game_bd.putInt("arg1", pMessage.arg1);
                            time_over_end_game_bd.putInt("arg2", pMessage.arg2);
                            time_over_end_game_bd.putString("obj", (String) pMessage.obj);
                            showDialog(9, time_over_end_game_bd);
                            break;
                        }
                        case IS_PASS_FINAL: {
                            Bundle is_pass_final_bd = new Bundle();
                            is_pass_final_bd.putInt("arg1", pMessage.arg1);
                            is_pass_final_bd.putInt("arg2", pMessage.arg2);
                            is_pass_final_bd.putString("obj", (String) pMessage.obj);
                            showDialog(10, is_pass_final_bd);
                            break;
                        }
                        case LAST_PASS_FINAL: {
                        	// Starts automatic scoring after the last pass.
                        	finalAutoScore();
                            break;
                        }
                        case SHOW_COMMENT: {
                            showDialog(11);
                            break;
                        }
                        case SEND_ANIM: { // ---------보내는 중 표시------------
                            // True shows the layout and starts the animation unless it is already
                            // running. False hides the layout and stops the animation if it is
                            // running.
                            if ((Boolean) pMessage.obj) { // true
                                mSendAnimLayout.setVisibility(View.VISIBLE);
                                // 에니메이션 처리
                                if (mSendAnim != null && !mSendAnim.isRunning()) {
                                    mSendAnim.start();
                                }
                            } else { // false
                                mSendAnimLayout.setVisibility(View.INVISIBLE);
                                if (mSendAnim != null && mSendAnim.isRunning()) {
                                    mSendAnim.stop();
                                }
                            }

                            // ---------보내는 중 표시------------
                            break;
                        }
                        case CLICKABLE: {
                            // arg1 1 unlocks the button in obj; any other value locks it.
                            buttonClickable((Button) pMessage.obj, pMessage.arg1 == 1 ? true : false);
                            break;
                        }

                        // ---------notification message---------------
                        case NOTI_2: {
                            // NOTI_2 builds the tutorial with the do-not-show-again checkbox (type
                            // 1); NOTI_3 builds it without the checkbox (type 0).
                            showTutorialDialog((Bundle) pMessage.obj, 1);

                            break;
                        }

                        // ---------notification message---------------
                        case NOTI_3: {
                            showTutorialDialog((Bundle) pMessage.obj, 0);
                            break;
                        }
                    }
                }
            }
        };
        // 핸들러 초기화 끝
        mGnuGoThread = new Thread(Thread.currentThread().getThreadGroup(), new Runnable() {
            @Override
            public void run() {
                // The thread holds the shared "gnuGo" monitor while it builds the handler, so
                // onCreate cannot read mGnuGoLooper or mGtp before both are set.
                synchronized ("gnuGo") {
                    // Looper.prepare must run before new Handler() on this thread; otherwise the
                    // handler would have no looper to attach to.
                    Looper.prepare();
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message pMessage) {
                            mGtp.handleMessage(pMessage);
                        }
                    };
                    // This is the looper that onDestroy quits.
                    mGnuGoLooper = handler.getLooper();
                    // createGtp runs here, on the GTP thread, and receives this thread's handler.
                    mGtp = createGtp(handler);
                    "gnuGo".notify();
                }
                // The loop runs outside the synchronized block, so the monitor is free once
                // initialization is done. The loop returns after onDestroy quits the looper.
                Looper.loop();
            }
        }, "gnuGo");

        // start() is called inside the block. The new thread cannot enter its own block until
        // wait() below releases the monitor, so its notify can never come before the wait and be
        // lost.
        synchronized ("gnuGo") {
            mGnuGoThread.start();
            // 여기서 쓰레드가 초기화 작업이 다 끝나기를 기다린다. 작업이 다 끝나게 되면
            // Thread initialize
            // 작업 내부에서 notify 를 통해 이쪽에서 wait 하고 있던 것을 다시 깨우게 된다.
            try {
                "gnuGo".wait();
            } catch (InterruptedException e) {
                // 인터럽트되면 기다리지 않고 계속 진행한다
            }
        }

        // 대국 상태(일반/기타)를 제목 뒤에 붙인다
        mGameStatus = mPlayerListInfoClass.gamestatus;

        // The game-status suffix goes after the handicap title: 1 gives the normal label, and any
        // other value gives the coaching label.
        String gametype = mGameTypeTextView.getText().toString();

        if (mGameStatus == 1) {
            gametype += "(" + mResources.getString(R.string.gametitle_text_nomal) + ")";
        } else {
            gametype += "(" + mResources.getString(R.string.gametitle_text_coa) + ")";
        }

        mGameTypeTextView.setText(gametype);

    }

    /**
     * This is the tablet layout; the board and panel ids that onCreate looks up must exist in it.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.gomain_tablet;
    }

    /**
     * Builds the GTP object on the gnuGo thread; the phone MainActivity builds its GameGtp.
     */
    GameGtpTablet createGtp(Handler pHandler) {
        return new GameGtpTablet(this, mZoomBoardView, pHandler);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * For users who still want the guide, onStart opens the tutorial on every start: the general
     * slide for status 1 and the coaching slide for status 2. It then shows or hides the board
     * cover according to the intent status.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 가이드를 보는 사용자
        if(isNewAcc) {
            // An existing tutorial view that is on screen is only reloaded. Otherwise a NOTI_2
            // message builds a new dialog with the checkbox.
            if(mGameStatus == 1) {
                if(webView_Tutorial != null) {
                    if(!webView_Tutorial.isShown()) {
                        Bundle noti_bundle = new Bundle();
                        noti_bundle.putString("url", TUTORIAL_GEN_SLIDE);
                        noti_bundle.putString("link_url", SITE_MENUAL);
                        mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
                    } else {    // 튜토리얼이 떠 있으면 다시 로드
                        webView_Tutorial.loadUrl(TUTORIAL_GEN_SLIDE);
                    }
                } else {
                    Bundle noti_bundle = new Bundle();
                    noti_bundle.putString("url", TUTORIAL_GEN_SLIDE);
                    noti_bundle.putString("link_url", SITE_MENUAL);
                    mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
                }

            } else if(mGameStatus == 2) {
                if(webView_Tutorial != null) {
                    if(!webView_Tutorial.isShown()) {
                        Bundle noti_bundle = new Bundle();
                        noti_bundle.putString("url", TUTORIAL_COA_SLIDE);
                        noti_bundle.putString("link_url", SITE_MENUAL);
                        mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
                    } else {     // 튜토리얼이 떠 있으면 다시 로드
                        webView_Tutorial.loadUrl(TUTORIAL_COA_SLIDE);
                    }
                } else {
                    Bundle noti_bundle = new Bundle();
                    noti_bundle.putString("url", TUTORIAL_COA_SLIDE);
                    noti_bundle.putString("link_url", SITE_MENUAL);
                    mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
                }
            }
        }
        // Status 2 means the incoming request is not accepted yet. The board is covered, and undo
        // and the add menu stay locked until the @REQ dialog's accept button.
        if(mIntentInt_status == 2) {
            mHideZoomBoardScreen.setVisibility(View.VISIBLE);     // 화면을 가리게 설정하고, 사용하는 버튼은 Disable로 교체
            buttonClickable(mUndoBtn, false);
            buttonClickable(mAddViewBtn, false);
        } else mHideZoomBoardScreen.setVisibility(View.GONE);
    }

       /**
        * Despite the parameter name, this decodes a local file path. If decoding fails,
        * BitmapFactory returns null and the drawable then wraps no bitmap.
        */
       public Drawable loadImage(String urlStr) {
        System.out.println("loadImage url : " + urlStr);
        Drawable drawable = null;
        try {


            Bitmap bitmap = BitmapFactory.decodeFile(urlStr);
            drawable = new BitmapDrawable(bitmap);

        } catch (Exception e) {
            e.getStackTrace();
        }
        return drawable;
    }

    /**
     * onResume logs the screen view and cancels the time-loss check alarm. It then clears that
     * alarm's stored schedule and shows this user's remaining stone count.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Log.i("BririVo", "Setting screen name: 대국진행(바둑판)");
        mTracker.setScreenName("대국진행(바둑판) 테블릿");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        /** GAME 참여 시 HiddenCore_AlramService 시간패 예약 알람 삭제 **/
        //intent 객체 생성 (HiddenCore_AlramService 삭제 리시버)
        Intent alarminent = new Intent(getApplicationContext(), HiddenCore_AlramService.class);
        // Request code 1 and the same service intent match the scheduled alarm's PendingIntent,
        // which AlarmManager.cancel needs in order to find that alarm.
        PendingIntent sender = PendingIntent.getService(getApplicationContext(), 1, alarminent, PendingIntent.FLAG_CANCEL_CURRENT);
        //알람 매니저 객체생성
        AlarmManager alramManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        //예약된 알람 삭제
        Log.i("EmailGo", "시간패 검사 예약 알람 삭제");
        alramManager.cancel(sender);

        // This zeroes the stored schedule, so isAlarmActivated(1) afterwards finds timeout_size 0
        // and returns false.
        alramSharedEditor.putInt("timeout_hh", 0);
        alramSharedEditor.putInt("timeout_mm", 0);
        alramSharedEditor.putInt("timeout_reqCode", 0);
        alramSharedEditor.putInt("timeout_size", 0);
        alramSharedEditor.commit();

        // The count comes from my data, followed by the suffix resource.
        mMyStonesTextView.setText(String.valueOf(mMyDataInfoClass.my_charge_move_count) + mResources.getString(R.string.myStonesTextAddStr)); // 나의 바둑돌수(잔여,개)

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

          }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed first so it does not stay attached to a finishing
        // window.
        hideWaitProgress();
        // Quitting the looper ends Looper.loop on the GTP thread. join then waits, retrying after
        // each interrupt, so the thread has ended before the board bitmap is freed.
        mGnuGoLooper.quit();

        // 인터럽트되어도 스레드가 끝날 때까지 기다림
        for(;;) {
            try {
                mGnuGoThread.join();
                break;
            } catch (InterruptedException e) {
            }
        }

        /** Bitmap Free Memory */
        mZoomBoardView.destroyBitmap();

        android.util.Log.d("TAG", "TOTAL MEMORY : " + Runtime.getRuntime().totalMemory()/1048576l + "MB");
        android.util.Log.d("TAG", "MAX MEMORY : " + Runtime.getRuntime().maxMemory()/1048576l + "MB");
        android.util.Log.d("TAG", "FREE MEMORY : " + Runtime.getRuntime().freeMemory()/1048576l + "MB");
        android.util.Log.d("TAG", "ALLOCATION MEMORY : " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1048576l + "MB");

        // The memory figures are logged again before the base class finishes destruction.
        super.onDestroy();

    }

    /** alarm Manager는 요청 코드를 통해서 관리함(현재는 1만) **/
    private boolean isAlarmActivated(int pType) {
        // Only type 1 is checked. It reads timeout_reqCode timeout_size times and adds one for
        // each match. For example, size 3 with reqCode 1 adds 3 and returns true, while size 0
        // returns false without touching the count. Other types return false.
        boolean chk = false;

        // spam alarm (timer task schedule)
        int spam_size = alramSharedPref.getInt("spam_size", 0);

        // time lose alarm (alarm manager Absolute time schedule)
        int timeout_size = alramSharedPref.getInt("timeout_size", 0);
        switch(pType) {
            case 1:                 // time lose alarm ckeck
                if(timeout_size == 0) break;
                for(int i=0; i<timeout_size; i++) {
                    // The same key is read on every pass, so each iteration compares the same
                    // value.
                    int timeout_reqCode = alramSharedPref.getInt("timeout_reqCode", 0);
                    if(timeout_reqCode == pType) {
                        TimeLoseAlarmCount++;
                    }
                }
                if(TimeLoseAlarmCount != 0) chk = true;
                else chk = false;
                break;
            default: chk = false; break;
        }

        return chk;
    }

    /**
     * showTutorialDialog inflates a fresh popup on each call and replaces webView_Tutorial. The
     * url is loaded in the view, and link_url is opened outside the app when the page raises a
     * JavaScript alert.
     */
    private void showTutorialDialog(Bundle bd, int type) {

        Bundle bundle_noti = bd;
        String url = bundle_noti.getString("url");
        final String linkUrl = bundle_noti.getString("link_url");

        LayoutInflater viewInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View mPopup = viewInflater.inflate(R.layout.dialog_content_sub_main_tab_noti_popup_view, null);

        // The new view replaces the field, so onStart and the tutorial button check the most
        // recent dialog only.
        webView_Tutorial = (WebView)mPopup.findViewById(R.id.noti_1_webView);
        /** tutorial webView **/
        webView_Tutorial.loadUrl(url);
        webView_Tutorial.setWebViewClient(new WebViewClient() {
            // Every link is loaded inside the tutorial view instead of being handed to another
            // app.
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                webView_Tutorial.loadUrl( urlNewString );
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
            @Override
            public void onPageFinished(WebView view, String url) {}
            // A time-out stops the load; other errors are left to the view.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (errorCode == WebViewClient.ERROR_TIMEOUT) {
                    view.stopLoading();
                }
            }});
        // Colour 0 is fully transparent, so the dialog background shows through the page.
        webView_Tutorial.setBackgroundColor(0);//투명
        webView_Tutorial.getSettings().setSupportZoom(true); /** 웹뷰 확대 기능 활성화(ok) **/
        webView_Tutorial.getSettings().setSavePassword(true); /** 비밀번호 저장 기능 활성화(ok) **/
        webView_Tutorial.getSettings().setJavaScriptEnabled(true); /** 자바스크립트 허용(ok) **/
        webView_Tutorial.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); /*캐시 처리**/
        webView_Tutorial.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); /*** 랜더 프라이어리티 설정을 높게 함 **/
        webView_Tutorial.setWebChromeClient(new WebChromeClient() {
            //alert 메시지를 띄우고 링크 페이지를 여는 메소드
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert text is shown as a toast and confirmed at once so the page continues;
                // link_url is then opened with ACTION_VIEW. Returning true tells the view that the
                // alert was handled.
                webJSResult = result;
                Toast.makeText(MainActivityTablet.this, message, Toast.LENGTH_SHORT).show();
                webJSResult.confirm();
                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri u = Uri.parse(linkUrl);
                i.setData(u);
                startActivity(i);
                return true;
            }
            //alert 대화 창이 confirm form으로 보이게 하는 메소드
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Confirm boxes become a native dialog whose OK and Cancel buttons confirm or
                // cancel the page's JsResult. Returning true keeps the view from showing its own
                // dialog.
                new AlertDialog.Builder(view.getContext())
                        .setTitle("메세지")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }

                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .create()
                        .show();
                return true;
            }
        });


        final FullSizeNotificatonCustomDialog.Builder noti_2_dialog = new FullSizeNotificatonCustomDialog.Builder(this);
        // Type 0 has only a close button. Type 1 adds the checkbox that records whether the guide
        // appears at later starts.
        switch (type) {
            case 0:
                noti_2_dialog
                        .setContentView(mPopup)
                        .setPositiveButton("", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case 1:
                noti_2_dialog
                        .setContentView(mPopup)
                        .setPositiveButton("", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCheckBox(mResources.getString(R.string.listbox_page_noti_2_checkBox_text), new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Date now = new Date();
                                SimpleDateFormat f = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
                                String cDate = f.format(now).trim();
                                // When checked, false is written to newGameTabletAcc and isNewAcc,
                                // so onStart stops opening the guide; when unchecked, true is
                                // written. The preference changes only when the checkbox is
                                // touched.
                                if(noti_2_dialog.checkBox.isChecked()) { // 다시 보지 않음
                                    // 가이드 안함 사용자
                                    sharedEditor_noti.putBoolean("newGameTabletAcc", false);
                                    sharedEditor_noti.commit();
                                    isNewAcc = false;
                                } else { // 다시 봄
                                    // 가이드 하는 사용자
                                    sharedEditor_noti.putBoolean("newGameTabletAcc", true);
                                    sharedEditor_noti.commit();
                                    isNewAcc = true;
                                }
                            }
                        });
                break;
        }
        // Tag 0 and create(0) are passed to the custom builder as they stand.
        noti_2_dialog.setTagId(0);
        noti_2_dialog.create(0).show();
    }

	/**
	 * showDialog builds each id once here and caches it. Handlers that call removeDialog make the
	 * next showDialog build afresh from its bundle, while those that call dismissDialog keep the
	 * cached dialog for reuse.
	 */
	@Override
	public Dialog onCreateDialog(int id, Bundle bundle)
	{
		Dialog req_ack_Dialog = null;
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// This is the width of the right-hand panel; most dialogs are created and placed at that
		// width.
		int scoreViewCoordinate = mScoreView.getWidth();
		int width = display.getWidth();
		int height = display.getHeight();

		int dialogFrom = 0;
		int dialogTo = 0;
		String follow = null;
		// Without a bundle, arg1 and arg2 are 0 and follow is null. Ids 1, 11, 12, 13 and 14 do
		// not read them.
		if (bundle != null) {
			dialogFrom = bundle.getInt("arg1");
			dialogTo = bundle.getInt("arg2");
			follow = bundle.getString("obj");
		}

		switch (id) {
		
		// The back key opens this confirmation. OK opens the game list with the same play_type and
		// finishes; No removes the dialog.
		case 1: {
			Dialog normalBuilder = null;

			BlueCustomDialog.Builder builder = new BlueCustomDialog.Builder(this);

			builder
			.setTitle(mResources.getString(R.string.mainActivity_REQAndACK_endboardgame_text_title))
			.setMessage(mResources.getString(R.string.mainActivity_REQAndACK_endboartgame_text_message))
			.setPositiveButton(mResources.getString(R.string.ok_text),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent emailGaigaIntent = new Intent(getApplicationContext(),EmailGo_MainGameListPage.class);
					emailGaigaIntent.putExtra("play_type", mIntentInt_playType);
					startActivity(emailGaigaIntent);
					// The dialog is dismissed before finish, so it is not left on a closing
					// window.
					dismissDialog(1);
					finish();
				}
			})
			.setNegativeButton(mResources.getString(R.string.no_text),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int which) {
					removeDialog(1);
				}
			});
			normalBuilder = builder.create(scoreViewCoordinate);
			req_ack_Dialog = normalBuilder;
			break;
		}

		// These side-panel confirmations are chosen by arg1: 1 asks to request scoring (from the
		// scoring button) and 3 asks to resign (from the resignation button). Other values leave
		// the dialog null.
		case 2:
		{
			String title = this.mResources.getString(R.string.mainActivity_reqGeiga_msgPopup_Title);
			String msg  = this.mResources.getString(R.string.mainActivity_reqGeiga_msgPopup_Msg);
			String okBtn = mResources.getString(R.string.ok_text);
			String noBtn = mResources.getString(R.string.no_text);


			switch(dialogFrom)
			{
			case 1: {
				TopAndButtomFullSizeCustomDialog.Builder returnGeigaReqDialog = null;
				returnGeigaReqDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
				returnGeigaReqDialog
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(okBtn,
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// These values make send_email take its "@CAL [request 1]" branch: isgeiga
						// 0, geigamode 1, geigatype 1, message type @CAL_request and
						// mSendRequestGaigaType "1".
						mPlayerListInfoClass.isgeiga = 0;
						mPlayerListInfoClass.geigamode = 1;
						mPlayerListInfoClass.geigatype = 1;
						mPlayerListInfoClass.emailmsgtype = "@CAL_request";
						mIntentStr_emailMsgType = "@CAL_request";
						mSendRequestGaigaType = "1";
						// lockScreen mode 3 freezes the board. Every action button is locked,
						// sending is enabled, and the SGF is saved with type 1.
						mZoomBoardView.lockScreen(true, 3);
						buttonClickable(mUndoBtn, false);
						buttonClickable(mPassBtn, false);
						buttonClickable(mCalBtn, false);
						buttonClickable(mSendBtn, false);
						buttonClickable(mResignationBtn, false);
						mIsSendMailEnable = true;
						saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,1);
						dismissDialog(2);
					}
				}).setNeutralButton(noBtn,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,	int which) {
								// No resets the three geiga fields and the scoring flag, and
								// removes the dialog so it is rebuilt on the next request.
								mPlayerListInfoClass.isgeiga = 0;
								mPlayerListInfoClass.geigamode = 0;
								mPlayerListInfoClass.geigatype = 0;
								_isActevate_calBtn = false;
								removeDialog(2);
							}
						});

				req_ack_Dialog = returnGeigaReqDialog.create(scoreViewCoordinate, height);
				break;
			}

			case 3: {
				String title2 = this.mResources.getString(R.string.mainActivity_reqResignation_msgPopup_Title);
				String msg2    = this.mResources.getString(R.string.mainActivity_reqResignation_msgPopup_Msg);
				String okBtn2 = mResources.getString(R.string.ok_text);
				String noBtn2 = mResources.getString(R.string.no_text);
				String msg3    = this.mResources.getString(R.string.mainActivity_not_reqResignation_msgPopup_Msg);

				Date date = new Date();
				SimpleDateFormat dateFormat = new SimpleDateFormat(BririVo.formats[3],Locale.KOREA);
				// gameEndTime is taken when the dialog is built, not when Yes is pressed.
				gameEndTime = dateFormat.format(date).trim();

				TopAndButtomFullSizeCustomDialog.Builder returnResignationDialog = null;

				returnResignationDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);


				returnResignationDialog.setTitle(title2)
				.setMessage(msg2)
				.setPositiveButton(okBtn2,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						/*-------- 나의 패배 수 --------*/

						int myLoseCount = mMyDataInfoClass.my_defeat_record;

						// Resignation is refused once final scoring has started (isgeiga 1); in
						// that case the else branch shows msg3 instead.
						if(mPlayerListInfoClass.isgeiga != 1)
						{
							mPlayerListInfoClass.isgeiga = 0;
							mPlayerListInfoClass.geigamode = 4;
							mPlayerListInfoClass.geigatype = 0;

							mWinLoseNotiTitle = mResources.getString(R.string.main_tab_item_text_replayer_resignation_lose);
							mWinLoseNotiMsg = mWinLoseNotiTitle+"\n";

							// Result code 2 marks this user as the loser. For a normal game with
							// 50 or more moves, it also grants loser stones. It returns false
							// below 50 moves, which makes the game invalid for records.
							boolean isWinLoseSuc = isWinLoseFailed(mIntentInt_id, 2);

							if(isWinLoseSuc)
							{
								// The defeat is counted only for a valid game, using the value
								// read before any change.
								mMyDataInfoClass.my_defeat_record = myLoseCount+1;

								mPlayerListInfoClass.gamewin = 1;

								// Coaching games of type AHE skip the grade update; every other
								// valid game updates grade, level and stone count.
								if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE"))
								{
									System.out.println("지도대국 , 지도자 => 승/강급 제외");
								}else
								{
									GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext,MainActivityTablet.this);

									mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString("2");
									mMyDataInfoClass.my_level = gradeRecordTextParse.getLevel();
									mMyDataInfoClass.my_charge_move_count = gradeRecordTextParse.getStoneCount();
								}

							}
							else
							{
								// An invalid game still records the opponent as the winner
								// (gamewin 1) and sets invalidendgame.
								mPlayerListInfoClass.gamewin = 1;
								mPlayerListInfoClass.invalidendgame = 1;

								System.out.println("본 대국은 30수 이상을 진행하지 않았으므로 승/패 판정에 유효한 게임이 아닙니다.");

								mainNotiText = mResources.getString(R.string.main_tab_item_text_replayer_isWinLoseFailed);
							}

							// Type @END and the end time are saved in all three holders before the
							// upload reads the row from the database.
							mIntentStr_emailMsgType = "@END";

							mPlayerListInfoClass.emailmsgtype = "@END";
							mPlayerListInfoClass.endgametime = gameEndTime;
							mPlayerListInfoClass.saveDB();
							mGameDataInfoClass.saveDB();
							mMyDataInfoClass.saveDB();

							System.out.println("MainActivity 불계신청(신청자)");

							// Both status values upload the same row; the database helper is open
							// only for the duration of the upload.
							if(mGameStatus == 1)
							{
								DBOpenHelper dbOpenHelper =  new DBOpenHelper(mContext);
								dbOpenHelper.open();
								uploadGamePlayerList(dbOpenHelper,mIntentInt_id);
								dbOpenHelper.close();
							}

							if(mGameStatus == 2)
							{
								if(mIntentStr_gametype.equals("AHE"))
								{

								}
								DBOpenHelper dbOpenHelper =  new DBOpenHelper(mContext);
								dbOpenHelper.open();
								uploadGamePlayerList(dbOpenHelper,mIntentInt_id);
								dbOpenHelper.close();
							}

							// lockScreen mode 7 freezes the board, and both latched flags stop a
							// second resignation or send.
							mZoomBoardView.lockScreen(true, 7);

							_isActevate_resignationBtnBtn = true;
							_isActevate_sendBtn = true;

							buttonClickable(mUndoBtn, false);
							buttonClickable(mPassBtn, false);
							buttonClickable(mCalBtn, false);
							buttonClickable(mResignationBtn, false);
							buttonClickable(mSendBtn, false);

							mIsSendMailEnable = true;

							// The win/lose notice opens with the invalid-game note appended, and
							// this user is marked as the one who ended the game.
							if (mPlayerListInfoClass.isgeiga == 0
									&& mPlayerListInfoClass.geigamode == 4
									&& mPlayerListInfoClass.geigatype == 0
									&& (mPlayerListInfoClass.gamewin == 1 || mPlayerListInfoClass.gamewin ==4)) {
								mIsReqEndGame = true;
								mWinLoseNotiMsg = mWinLoseNotiMsg+"\n\n"+mainNotiText;
								showDialog(14);
							}
						}
						else
						{
							showToast(msg3);
						}
						// The dialog is dismissed, not removed, so the cached resignation dialog
						// is reused next time.
						dismissDialog(2);

					}

				})
				.setNeutralButton(noBtn2, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,	int which) {
						// Cancel undoes the button locks and leaves the send button locked.
						_isActevate_resignationBtnBtn = false;
						_isActevate_sendBtn = false;

						buttonClickable(mUndoBtn, true);
						buttonClickable(mPassBtn, true);
						buttonClickable(mCalBtn, true);
						buttonClickable(mResignationBtn, true);
						buttonClickable(mSendBtn, false);

						mIsSendMailEnable = false;
						removeDialog(2);
					}
				});


				req_ack_Dialog = returnResignationDialog.create(scoreViewCoordinate, height);
				break;
			}
			default:break;
			}

			// Place the dialog at the top of the score panel on the right side
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			// x is the display width minus the panel width, and y is 0. For example, a 1280-pixel
			// display and a 320-pixel panel give x 960 and width 320.
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			// The dialog is not cancelable, so only its own buttons close it.
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 3:
		{
			// For a received message, follow must be @REQ, @ACK, @MOV or @PAS. arg1 is the
			// handicap mode and arg2 the handicap count shown in the request text.
			req_ack_Dialog = popupMSGUI_ReqAndAck(dialogFrom, dialogTo, follow)
			.create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 4:
		{
			// REQ_OK uses the same builder. Its @REQ accept button dismisses id 4 and shows the
			// start message 13.
			req_ack_Dialog = popupMSGUI_ReqAndAck(dialogFrom, dialogTo, follow)
			.create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 5:
		{
			// Ids 5, 6, 7 and 10 share popupMSGUI_Cal, which chooses its content from follow:
			// @CAL_request, @CAL_ok, @CAL_no, pass_final or get_pass_final.
			req_ack_Dialog = popupMSGUI_Cal(dialogFrom, dialogTo, follow)
			.create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 6:
		{
			req_ack_Dialog = popupMSGUI_Cal(dialogFrom, dialogTo, follow)
			.create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 7:
		{
			req_ack_Dialog = popupMSGUI_Cal(dialogFrom, dialogTo, follow)
			.create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 8:
		{
			// popupMSGUI_End matches three combinations: (2, 4, @END), (6, 7, @PAS or @PAS_GET)
			// and (6, 7, @CAL_ok or @CAL_request).
			req_ack_Dialog = popupMSGUI_End(dialogFrom, dialogTo, follow).create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 9:
		{
			// A time-out uses arg1 5 with follow set to timeOverWin or timeOverDefeat.
			req_ack_Dialog = popupMSGUI_TimeOut(dialogFrom, dialogTo, follow).create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 10:
		{
			req_ack_Dialog = popupMSGUI_Cal(dialogFrom, dialogTo, follow).create(scoreViewCoordinate, height);
			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}

		case 11:
		{
			// The comment input is sized to the panel width and pre-filled with the current
			// comment.
			LayoutInflater comment_inflater =(LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View comment_layout = comment_inflater.inflate(R.layout.custom_height_full_input_msg_content_layout, null);
			comment_layout.setLayoutParams(new LinearLayout.LayoutParams(scoreViewCoordinate, ViewGroup.LayoutParams.MATCH_PARENT));
			TextView titleObj = (TextView)comment_layout.findViewById(R.id.comment_msg_textView);
			// The edit text is kept in a field, because send_email and onEditorAction read it
			// after this dialog closes.
			mCommentEditText = (EditText)comment_layout.findViewById(R.id.commentEditText);
			mCommentEditText.setText(mCommentStr);
			mCommentEditText.setTextColor(Color.WHITE);
			// Enter or Done in the box goes to onEditorAction, which saves the comment just like
			// the apply button.
			mCommentEditText.setOnEditorActionListener(this);
			// This filter rejects a typed ';' or '_', which are the separators of the comment
			// file.
			InputFilter[] filters = new InputFilter[1];
			filters[0] = filterSemicolon;
			mCommentEditText.setFilters(filters);

			TopAndButtomFullSizeCustomDialog.Builder normalBuilder = null;

			normalBuilder =	new TopAndButtomFullSizeCustomDialog.Builder(this);

			normalBuilder.setTitle(mResources.getString(R.string.mainActivity_commentPopup_layout_Title))
			.setContentView(comment_layout)
			.setPositiveButton(mResources.getString(R.string.listbox_page_bar_dialog_btn_apply),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,	int id) {
					// Apply shows a non-empty comment over the board, flags it for the next
					// outgoing mail and saves it to the comment file.
					mCommentStr = mCommentEditText.getText().toString().trim();
					if(!mCommentStr.equals(""))
					{
						mCommentViewingLayout.setVisibility(View.VISIBLE);
						mCommentTextViewingArea.setVisibility(View.VISIBLE);
						mCommentTextViewingArea.setText(mCommentStr);
						mIsCommentStr = true;

						String _color;
						// Each entry is keyed by colour and move number. The colour is the
						// opposite of _playerBlackMoves and the number is the history size. For
						// example, Black to move after 42 moves gives "White_42_text_time".
						if(mReceiveGameInfo._playerBlackMoves)
						{
							_color = "White";
						}
						else
						{
							_color = "Black";
						}
						String moveCount = String.valueOf(mReceiveGameInfo._moveHistory.size());


						createTXT(_color+"_"+moveCount+"_"+mCommentStr+"_"+mIntentStr_rcv_mail_time, String.valueOf(mIntentInt_id), mIntentStr_gametype, mIntentStr_email);
					}
					else
					{

						// An empty comment is still passed to createTXT. createTXT then removes
						// any entry with the same colour and move number and adds nothing.
						mCommentViewingLayout.setVisibility(View.GONE);
						mCommentTextViewingArea.setVisibility(View.GONE);
						mCommentTextViewingArea.setText(mCommentStr);

						String _color;
						if(mReceiveGameInfo._playerBlackMoves)
						{
							_color = "White";
						}
						else
						{
							_color = "Black";
						}
						String moveCount = String.valueOf(mReceiveGameInfo._moveHistory.size());
						createTXT(_color+"_"+moveCount+"_"+mCommentStr+"_"+mIntentStr_rcv_mail_time, String.valueOf(mIntentInt_id), mIntentStr_gametype, mIntentStr_email);
					}
					// Removed rather than dismissed, so the next opening rebuilds the box with the
					// current mCommentStr.
					removeDialog(11);
				}})
				.setNeutralButton(mResources.getString(R.string.close_text),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,	int which) {
						// Close only updates the overlay; it neither saves the comment nor flags
						// it for sending.
						mCommentStr = mCommentEditText.getText().toString().trim();
						if(!mCommentStr.equals(""))
						{
							mCommentViewingLayout.setVisibility(View.VISIBLE);
							mCommentTextViewingArea.setVisibility(View.VISIBLE);
							mCommentTextViewingArea.setText(mCommentStr);
						}
						else
						{
							mCommentViewingLayout.setVisibility(View.GONE);
							mCommentTextViewingArea.setVisibility(View.GONE);
							mCommentTextViewingArea.setText(mCommentStr);
						}

						removeDialog(11);
					}
				});
			req_ack_Dialog = normalBuilder.create(scoreViewCoordinate, height);


			WindowManager.LayoutParams params  = req_ack_Dialog.getWindow().getAttributes();
			params.x = width - scoreViewCoordinate;
			params.y = height - height;
			params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params);
			break;
		}
		case 12:
		{
			LayoutInflater msgShowInflater =(LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View msgShowInflaterLayout = msgShowInflater.inflate(R.layout.dialog_content_sub_game_msg_list_view, null);
			msgShowInflaterLayout.setLayoutParams(new LinearLayout.LayoutParams(scoreViewCoordinate, ViewGroup.LayoutParams.MATCH_PARENT));

			ArrayList<String> msgListArray = new ArrayList<String>();

			// The list holds the ';'-separated entries of the comment file. stackFromBottom keeps
			// the newest entries in view.
			msgListArray = updateMsgList(String.valueOf(mIntentInt_id), mIntentStr_gametype,mIntentStr_email);

			EmailGo_GameMsgItemListAdapter adapter = new EmailGo_GameMsgItemListAdapter(MainActivityTablet.this, msgListArray);
			ListView msgList = (ListView)msgShowInflaterLayout.findViewById(R.id.game_msg_list);
			msgList.setStackFromBottom(true);
			msgList.setAdapter(adapter);

			TopAndButtomFullSizeCustomDialog.Builder msgListShowBuilder = null;
			msgListShowBuilder = new TopAndButtomFullSizeCustomDialog.Builder(this);

			msgListShowBuilder.setTitle(mResources.getString(R.string.mainActivity_commentPopup_layout_Title))
			.setContentView(msgShowInflaterLayout)
			.setPositiveButton(mResources.getString(R.string.close_text),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,	int which) {
					removeDialog(12);
				}
			});
			req_ack_Dialog = msgListShowBuilder.create(scoreViewCoordinate, height);

			WindowManager.LayoutParams params_msgShow  = req_ack_Dialog.getWindow().getAttributes();
			params_msgShow.x = width - scoreViewCoordinate;
			params_msgShow.y = height - height;
			params_msgShow.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(params_msgShow);
			break;
		}

		case 13:
		{

			// This start message appears after the request is accepted; its OK button removes id
			// 13.
			req_ack_Dialog = showStartGameReceiveMessage(mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_startMsgToast)).create(scoreViewCoordinate, height);
			WindowManager.LayoutParams msg_params  = req_ack_Dialog.getWindow().getAttributes();
			msg_params.x = width - scoreViewCoordinate;
			msg_params.y = height - height;
			msg_params.width = scoreViewCoordinate;
			req_ack_Dialog.setCancelable(false);
			req_ack_Dialog.getWindow().setAttributes(msg_params);

			break;
		}


		case 14:
		{
			// The final notice is shown at full width with no side placement, and its content
			// depends on the game status and game type.
			LayoutInflater full_noti_inflater =(LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View full_noti = full_noti_inflater.inflate(R.layout.custom_full_size_win_lose_pop_content_layout, null);
			full_noti.setLayoutParams(new LinearLayout.LayoutParams(scoreViewCoordinate, ViewGroup.LayoutParams.MATCH_PARENT));

			ImageView fullNotiHeaderImageView = (ImageView)full_noti.findViewById(R.id.fullWinLoseHeaderImageView);
			ImageView fullNoti_ImageView = (ImageView)full_noti.findViewById(R.id.fullNoti_ImageView);
			TextView fullNotiTextView = (TextView)full_noti.findViewById(R.id.fullNotiTextView);
			TextView finalWinLoseText = (TextView)full_noti.findViewById(R.id.finalWinLoseTextView);
			LinearLayout fullCoaCommentLayout = (LinearLayout)full_noti.findViewById(R.id.fullNotiCoaCommentTextFieldLayout);
			EditText fullCoaCommentEditText = (EditText)fullCoaCommentLayout.findViewById(R.id.coaCommentEditText);
			RelativeLayout retingLayout = (RelativeLayout)full_noti.findViewById(R.id.retingLayout);
			RatingBar coaFinalRetingBar = (RatingBar)retingLayout.findViewById(R.id.coaFinalGameRatingBar);

			// The mode is read when the dialog is built; the confirm handler reads it again when
			// pressed.
			int geigaMode = mPlayerListInfoClass.geigamode;

			finalWinLoseText.setText(mWinLoseNotiTitle);
			// A normal game shows only the text. A PNE coaching game shows the rating bar and
			// comment box, except when this user won by resignation or on time; then it shows the
			// text, with the point-sent note for a received end.
			if(mGameStatus == 1)
			{
				fullNotiTextView.setText(mWinLoseNotiMsg);
				retingLayout.setVisibility(View.GONE);
				fullCoaCommentLayout.setVisibility(View.GONE);
			}
			else if(mIntentStr_gametype.equals("PNE"))
			{
				if(mPlayerListInfoClass.gamewin == 2)
				{
					if(geigaMode == 5 || geigaMode  == 4)
					{
						String coaText = "";
						if(mIsRcvEndGame && mGameStatus == 2 && mIntentStr_gametype.equals("PNE") && !mIntentStr_prof.equals("0"))
						{
							coaText = mResources.getString(R.string.win_lose_noti_blackpoint_send_text);
						}
						fullNotiTextView.setText(mWinLoseNotiMsg+"\n"+coaText);
						retingLayout.setVisibility(View.GONE);
						fullCoaCommentLayout.setVisibility(View.GONE);
					}
					else
					{
						fullNotiTextView.setText(mWinLoseNotiMsg);
						retingLayout.setVisibility(View.VISIBLE);
						fullCoaCommentLayout.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					fullNotiTextView.setText(mWinLoseNotiMsg);
					retingLayout.setVisibility(View.VISIBLE);
					fullCoaCommentLayout.setVisibility(View.VISIBLE);
				}
			}

			else
			{
				retingLayout.setVisibility(View.GONE);
				fullCoaCommentLayout.setVisibility(View.GONE);
			}

			// A title equal to one of the three lose strings, compared after trimming, gets the
			// lose header. Any other title, a tie included, gets the win header.
			if(mWinLoseNotiTitle != null
					&& (mWinLoseNotiTitle.trim().equals(mResources.getString(R.string.main_tab_item_text_replayer_resignation_lose).trim())
					||
					mWinLoseNotiTitle.trim().equals(mResources.getString(R.string.main_tab_item_text_replayer_geiga_lose).trim())
					||
					mWinLoseNotiTitle.trim().equals(mResources.getString(R.string.main_tab_item_text_replayer_time_lose).trim())))
			{
				fullNotiHeaderImageView.setBackgroundResource(R.drawable.game_popup_lose_bg);
			}
			else
			{
				fullNotiHeaderImageView.setBackgroundResource(R.drawable.game_popup_win_bg);
			}


			FullWidthNoTitleCustomDialog.Builder full_notiDialog = new FullWidthNoTitleCustomDialog.Builder(this);

			full_notiDialog.setContentView(full_noti)
			.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,	int which) {

					// For status 2, confirm works like this. A received end leaves unless a score
					// notice is open. A PNE coaching game won on time saves and leaves. Other PNE
					// coaching games need a comment and a rating above 0 before the dialog closes.
					int geigaMode = mPlayerListInfoClass.geigamode;
					int movecount = mPlayerListInfoClass.movecount;

					if(mGameStatus == 2)
					{
						if(mIsRcvEndGame)
						{
							mIsRcvEndGame = false;
							if(!mIsWinLoseFullNotiScore)
							{
								mMyDataInfoClass.saveDB();
								mPlayerListInfoClass.saveDB();
								mGameDataInfoClass.saveDB();
								Intent mainGamePlayingCore = new Intent(getApplicationContext(), MainGamePlayingCore.class);
								mainGamePlayingCore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mainGamePlayingCore.putExtra("play_type", mIntentInt_playType);
								startActivity(mainGamePlayingCore);
								finish();
							}
						}
						else
						{

							if(mIntentStr_gametype.equals("PNE") && !mIntentStr_prof.equals("0") && geigaMode == 5)
							{
								mMyDataInfoClass.saveDB();
								mPlayerListInfoClass.saveDB();
								mGameDataInfoClass.saveDB();
								saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,2);
								Intent mainGamePlayingCore = new Intent(getApplicationContext(), MainGamePlayingCore.class);
								mainGamePlayingCore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mainGamePlayingCore.putExtra("play_type", mIntentInt_playType);
								startActivity(mainGamePlayingCore);
								finish();
							}
							else
							{
								if(mIntentStr_gametype.equals("PNE") && !mIntentStr_prof.equals("0"))
								{
									// 코치
									if(!fullCoaCommentEditText.getText().toString().equals(""))
									{
										// Without both a comment and a rating above 0, the dialog
										// stays open and a toast names what is missing.
										if(coaFinalRetingBar.getRating() > 0)
										{
											dialog.dismiss();

											if(mIsReqEndGame)
											{
												coaMemberGPAServerDataUpdate(coaFinalRetingBar.getRating(),mIntentStr_byName,fullCoaCommentEditText.getText().toString(),mIsReqEndGame ? mIntentStr_byName : mIntentStr_myByName,String.valueOf(mIntentInt_id),mIntentStr_agameIndex);

												if(geigaMode == 5)
												{
													mMyDataInfoClass.saveDB();
													mPlayerListInfoClass.saveDB();
													mGameDataInfoClass.saveDB();
													saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,2);
													Intent mainGamePlayingCore = new Intent(getApplicationContext(), MainGamePlayingCore.class);
													mainGamePlayingCore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													mainGamePlayingCore.putExtra("play_type", mIntentInt_playType);
													startActivity(mainGamePlayingCore);
													finish();
												}
												else
												{
													saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,1);
												}

												mIsReqEndGame = false;
											}
											else
											{
												// After scoring, the rating is sent with
												// mWinnerNick, and the screen stays so the score
												// layout's end button can finish the game.
												if(mIsWinLoseFullNotiScore)
												{
													coaMemberGPAServerDataUpdate(coaFinalRetingBar.getRating(),mIntentStr_byName,fullCoaCommentEditText.getText().toString(),mWinnerNick,String.valueOf(mIntentInt_id),mIntentStr_agameIndex);
												}
												else
												{

													if(!mIsWinLoseFullNotiScore)
													{
														mMyDataInfoClass.saveDB();
														mPlayerListInfoClass.saveDB();
														mGameDataInfoClass.saveDB();
														Intent mainGamePlayingCore = new Intent(getApplicationContext(), MainGamePlayingCore.class);
														mainGamePlayingCore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
														mainGamePlayingCore.putExtra("play_type", mIntentInt_playType);
														startActivity(mainGamePlayingCore);
														finish();
													}
												}
											}
										}
										else
										{
											Toast.makeText(mContext, mResources.getString(R.string.coa_game_final_dialog_GPA_noClickStr), Toast.LENGTH_LONG).show();
										}
									}
									else
									{
										Toast.makeText(mContext, mResources.getString(R.string.coa_game_final_dialog_not_comment_text), Toast.LENGTH_LONG).show();
									}
								}
								else
								{
									dialog.dismiss();
									if(mIsReqEndGame)
									{
										saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,1);
										mIsReqEndGame = false;
									}
									else
									{
										if(!mIsWinLoseFullNotiScore)
										{
											mMyDataInfoClass.saveDB();
											mPlayerListInfoClass.saveDB();
											mGameDataInfoClass.saveDB();
											Intent mainGamePlayingCore = new Intent(getApplicationContext(), MainGamePlayingCore.class);
											mainGamePlayingCore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											mainGamePlayingCore.putExtra("play_type", mIntentInt_playType);
											startActivity(mainGamePlayingCore);
											finish();
										}
									}
								}
							}
						}
					}
					else
					{
						// Status 1 saves the SGF when this user ended the game: type 2 for
						// geigamode 5 and type 1 otherwise. Otherwise it leaves unless the end
						// came from scoring.
						dialog.dismiss();
						if(mIsReqEndGame)
						{
							if(geigaMode == 5)
							{
								saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,2);
							}
							else
							{
								saveGame(mIntentInt_id+" "+ mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time,1);
							}

							mIsReqEndGame = false;
						}
						else
						{
							if(!mIsWinLoseFullNotiScore)
							{
								mMyDataInfoClass.saveDB();
								mPlayerListInfoClass.saveDB();
								mGameDataInfoClass.saveDB();
								Intent mainGamePlayingCore = new Intent(getApplicationContext(), MainGamePlayingCore.class);
								mainGamePlayingCore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mainGamePlayingCore.putExtra("play_type", mIntentInt_playType);
								startActivity(mainGamePlayingCore);
								finish();
							}
						}
					}
				}
			});

			// This dialog is created without a width, unlike the side dialogs, and is left
			// unplaced.
			req_ack_Dialog = full_notiDialog.create();
			req_ack_Dialog.setCancelable(false);
			break;
		}

		case 15:
		{
			// A plain notice whose message is the bundle's obj text.
			BlueCustomDialog.Builder publicNoti = new BlueCustomDialog.Builder(this);
			publicNoti.setTitle(mResources.getString(R.string.listbox_page_bar_dialog_noti_title))
			.setMessage(follow)
			.setPositiveButton(mResources.getString(R.string.confirm_text),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,	int which) {
					dismissDialog(15);
				}
			});
			req_ack_Dialog = publicNoti.create(scoreViewCoordinate);

			break;
		}

		default:
			break;
		}
		// Every dialog gets a transparent window background. The id must be one of the cases
		// above, because any other id leaves the dialog null.
		req_ack_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return req_ack_Dialog;
	}
	
	// 함수
	public void isSendEnable(boolean pEnable){	mIsSendMailEnable = pEnable; }

	private TopAndButtomFullSizeCustomDialog.Builder popupMSGUI_ReqAndAck(final int popupType, final int handicapNumber, String pEmailMsgType){
		TopAndButtomFullSizeCustomDialog.Builder returnDialog = null;
		
		String title_handi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi);
		String title_nokomi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi_noKomi);
		String title_unhandi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_unhandi);
		String title_text = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_text);
		String msg3 = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_msg3);
		
		Locale currentLocale = mContext.getResources().getConfiguration().locale;
		PlayerConst _PlayerConst = new PlayerConst(getApplicationContext(), currentLocale);
		_PlayerConst.setReturnConvertLevel(mIntentStr_level);
		
		// REQ 요청, ACK승락, MOV움직임, PAS 패스
		if(pEmailMsgType.equals("@REQ")){
			
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
			// Title: popupType 1 picks the no-komi title when komi is at most 0 with no handicap,
			// and the handicap title otherwise. Any other popupType gets the even-game title.
			returnDialog
				.setTitle(
						((popupType == 1)? 
								(((mIntentFloat_komi <= 0)&&(mIntentInt_handicap==0))? title_nokomi : title_handi) 
								: title_unhandi) + title_text)
				.setMessage(
						((mIntentInt_Request_game_status == 1)? mResources
								.getString(R.string.mainActivity_REQAndACK_msgPopup_msg1,mIntentStr_byName)
								: mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_msg1, mIntentStr_byName 
										+ " (" + _PlayerConst.getRetrnConvertLevel() + ")"))
						+ ((popupType == 1)? 
								((((mIntentFloat_komi <= 0)&&(mIntentInt_handicap==0))? title_nokomi 
										: mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_msg2,
												String.valueOf(handicapNumber)) + title_handi)) 
												: title_unhandi) + "("+ ((mIntentStr_stoneColor.equals("Black")) ? "흑" : "백") +") " + msg3
										) // botton button : 바둑을 둠 /  거절함
				.setPositiveButton(mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_okbtn), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Accept uncovers the board, unlocks undo and the add menu, saves and
						// uploads the row, and then shows the start message.
						mHideZoomBoardScreen.setVisibility(View.GONE);
						
						buttonClickable(mUndoBtn, true);
						buttonClickable(mAddViewBtn, true);
						
						
						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();
						
						DBOpenHelper dbOpenHelper = new DBOpenHelper(getApplicationContext());
						dbOpenHelper.open();

						System.out.println("MainActivity REQ 신청을 받았을때");						
						uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
						
						dbOpenHelper.close();

						showDialog(13);
						dismissDialog(4);
						
						
					}
				})
				// botton button : 바둑을 거절함
				.setNeutralButton(mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_nobtn), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Refuse uses status 6 and issendmsg 1 to mark the refusal, and a reply
						// record is written for it.
						mPlayerListInfoClass.status = 6;
						mPlayerListInfoClass.issendmsg = 1;

						String agameindex = mIntentStr_agameIndex;
						String sendMailSubject = mSendMailSubject;
						String sendEmailBody = mSendMailBody;
						String sendAllVertex = mAllVertex;
						String sendAllMoves = mAllMoves;
						String sendRequestGaigaType = mSendRequestGaigaType;
						int sendFinalMoveCount = mFinalMoveCount;
						String sendCapturesMoveListStr = mCapturesMoveListStr;
						int sendBoardSize = mReceiveGameInfo._boardSize;
						int sendHandicap = mReceiveGameInfo._handicap;
						// 시작 이라는데이터를 메일 본문에 적용함
						sendEmailBody = "@STM [" + mIntentStr_start_mail_time + "]";

						// [게임번호 급수 구성 국가]
						sendEmailBody += "\n@DEN [" + mIntentStr_agameIndex.trim()
								+ " " + mPlayerListInfoClass.level + " "
								+ mPlayerListInfoClass.prof + " "
								+ mPlayerListInfoClass.country + "]";
						// The body is "@STM [start]" followed by "@DEN [index level prof
						// country]". The subject is "[OneMove id_type]", for example "[OneMove
						// 12_PNE]". The remaining fields keep their current values, or "0" and ""
						// when null.
						sendMailSubject = "[OneMove "+ mIntentInt_id + "_" + mIntentStr_gametype+ "]";

						// 테이블에 해당하는 글 업데이트 거절함
						DBOpenHelper dbOpenHelper = new DBOpenHelper(
								getApplicationContext());
						dbOpenHelper.open();
						dbOpenHelper.updateAllColumnPlayerSendMailMSG(
								mIntentInt_id, agameindex,
								sendMailSubject, sendEmailBody, sendAllMoves,
								sendAllVertex, (sendRequestGaigaType != null) ? sendRequestGaigaType
										: "0", sendFinalMoveCount,
								(sendCapturesMoveListStr != null) ? sendCapturesMoveListStr
										: "", sendBoardSize, sendHandicap, "", "", 0);
						// isnewopengame is cleared before the holders are saved, so the refusal is
						// stored with it cleared.
						mPlayerListInfoClass.isnewopengame = 0;
						dbOpenHelper.close();

						mPlayerListInfoClass.saveDB();
						mMyDataInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						

						Intent intent = new Intent(getApplicationContext(),
								MainGamePlayingCore.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Returns to the game list with minusCountMove 0.
						intent.putExtra("minusCountMove", 0);
						intent.putExtra("play_type", mIntentInt_playType);
						startActivity(intent);
						finish();
						removeDialog(4);
					}
				
				});
        } else if(pEmailMsgType.equals("@ACK")||pEmailMsgType.equals("@MOV")||pEmailMsgType.equals("@PAS")){
			LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mView = layoutInflater.inflate(R.layout.custom_height_full_rcv_msg_show_content_layout, null);
			
			// The layout is sized to the panel width, like the other side dialogs.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					mScoreView.getWidth(), LinearLayout.LayoutParams.FILL_PARENT);
			mView.setLayoutParams(layoutParams);
			
			TextView textViewTitle 	= (TextView)mView.findViewById(R.id.rcv_Comment_Title);
			textViewTitle.setTextColor(mResources.getColor(R.color.Color_DarkBlue));
			textViewTitle.setText((mIntentInt_Request_game_status == 1)? 
					mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_rcvMsg_Title, mIntentStr_byName) 
					: mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_rcvMsg_Title, mIntentStr_byName) );
			
			
			TextView textViewMsg = (TextView)mView.findViewById(R.id.rcv_Comment_Msg);
			textViewMsg.setTextColor(mResources.getColor(R.color.Color_Black));
			// The message text is the comment received with the intent.
			textViewMsg.setText(mIntentStr_comment);

			// REQ 요청, ACK승락, MOV움직임, PAS 패스
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);

	    	
			returnDialog
				.setTitle(mResources.getString(R.string.mainActivity_commentPopup_layout_Title))
		        .setContentView(mView)
		        
				.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Confirm clears the stored comment so it is not shown again, and saves
						// all three holders.
						mCommentStr = "";
						mPlayerListInfoClass.comment = mCommentStr;		
						mMyDataInfoClass.saveDB();
						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
	
						removeDialog(3);
					}
				});   
		}
			
		return returnDialog;
	}
	
	/**
	 * Tablet main screen. popupMSGUI_End builds the end-of-game dialogs, and their confirm handlers
	 * write the final game state to the local database and the server.
	 */
	// popupMSGUI_End()
	// 종국 팝업 UI를 그려준다. 그런다음, 데이터베이스에 저장한다.
	private TopAndButtomFullSizeCustomDialog.Builder popupMSGUI_End(int arg1, int arg2, String pEmailMsgType){
		// Returns null unless one of the three (arg1, arg2, type) combinations matches.
		TopAndButtomFullSizeCustomDialog.Builder returnDialog = null;
		
		 if(arg1 == 2 && arg2 == 4 && pEmailMsgType.equals("@END")){
			 returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
			 returnDialog
			.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_END_Title))
       		.setMessage
       		(
       			((mIntentInt_Request_game_status == 1) ? 
				mResources.getString(R.string.mainActivity_End_msgPopup_END_Msg, mIntentStr_byName) :
				mResources.getString(R.string.mainActivity_End_msgPopup_END_Msg, mIntentStr_byName)) 
       		)
				.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
			
				public void onClick(DialogInterface dialog, int id) {
					// Counts are read before any change, so each increment below adds exactly one.
					int myWinCount = mMyDataInfoClass.my_win_record;
					
					// 나에게 지급된 쿠폰 수
					int masterCouponCount =  mMyDataInfoClass.my_charge_master_count;
					int semiCouponCount = mMyDataInfoClass.my_charge_semipro_count;
					int proHiddenCouponCount = mMyDataInfoClass.my_charge_pro_hidden_count;
					int proCouponCount = mMyDataInfoClass.my_charge_pro_count;
					
					Date now = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA); // 날자 형식(format[3])만 추출
					gameEndTime = sdf.format(now).trim();
					
					// 게임 테이블 상태 업데이트
			    	mPlayerListInfoClass.status = 8;
			    	// status 8 and geigamode 4 record a game finished by resignation; issendmsg 0
			    	// leaves nothing to send.
			    	mPlayerListInfoClass.issendmsg = 0;
			    	mPlayerListInfoClass.geigamode = 4; // 기권
			    	mPlayerListInfoClass.endgametime = gameEndTime;
					
					mWinLoseNotiTitle = mResources.getString(R.string.main_tab_item_text_replayer_resignation_win);
					mWinLoseNotiMsg = mWinLoseNotiTitle + "\n";
					
					// Only coaching games mark this as a received end, which dialog 14 uses to
					// save and leave.
					if(mGameStatus == 2)
						mIsRcvEndGame = true;
					
			    	// Result code 1 marks this user as the winner. For a normal game it grants
			    	// winner stones, and fewer than 50 moves make the game invalid.
			    	if(isWinLoseFailed(mIntentInt_id, 1)){// 30수 이상 대국이 진행되었을때
			    		mMyDataInfoClass.my_win_record = myWinCount + 1;
			    			
			    		mPlayerListInfoClass.gamewin = 2; // 내가 이김
			    		
			    		// 지도바둑에서 지도자의 승/패는 기록하지 않도록 한다.
			    		 if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE")){ //지도바둑 , 지도자의 경우
			    			 System.out.println("지도대국 , 지도자 => 승/강급 제외");
			    		 }else{
									// 마이데이터정보 등급 점수값, 레벨, 통산 착수수 업데이트
									GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext, MainActivityTablet.this);
									mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString("1"); // 1: 승
									mMyDataInfoClass.my_level        = gradeRecordTextParse.getLevel();
									mMyDataInfoClass.my_charge_move_count =   gradeRecordTextParse.getStoneCount();
			    		 }
			    			
			    		System.out.println("MainActivity 불계승");
			    		// A valid win is saved before the upload below reads the row.
			    		mPlayerListInfoClass.saveDB();
			    		mGameDataInfoClass.saveDB();
			    		mMyDataInfoClass.saveDB();
			    	}
			    	else{
			    		mPlayerListInfoClass.gamewin = 2; // 내가 이김
			    		mPlayerListInfoClass.invalidendgame = 1; // 유효하지 않은 종국
			    		
			    		// 기타 필수 데이터베이스 업데이트 처리
			    		mPlayerListInfoClass.saveDB();
			    		mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();
						// 30수 이상 진행되지 않은 대국이므로 서버의 블랙리스트 회원 카운트를 업데이트한다.
						System.out.println("본 대국은 30수 이상을 진행하지 않았으므로 승/패 판정에 유효한 게임이 아닙니다.");
						// For a status 2 game, an invalid result adds one to the opponent's
						// blacklist count on the server.
						playerBlackListMemberCountDataServerUpdate();
			    	}
			    	
			    	
			    	// 서버의 해당 게임 테이블을 갱신해준다. 
	    			if(mGameStatus == 1){
	    				
						DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
					    dbOpenHelper.open();
					    uploadGamePlayerList(dbOpenHelper, mIntentInt_id); // 서버 데이터베이스 업데이트 요청
					    dbOpenHelper.close();
					}
	    			
			    	// For coaching games, AHE sends the saved coupon. PNE gives back the coupon
			    	// that matches the request status, syncs the item counts and raises the
			    	// coaching blacklist count. The holders are then saved and the row is
			    	// uploaded.
			    	if(mGameStatus == 2){

				    	if(mIntentStr_gametype.equals("AHE")){ // 지도바둑		
				    		savedCouponUpload(mIntentStr_byName, "1"); // 내가 이김
					    }
					    // 쿠폰 복구
				    	else if(mIntentStr_gametype.equals("PNE")){
							// Request status 2 to 5 restores one master, semi-pro, pro hidden or
							// pro coupon; other values restore none.
							switch (mIntentInt_Request_game_status) {
							
							case 2:// 마스터 쿠폰
									mMyDataInfoClass.my_charge_master_count = masterCouponCount + 1;
				    				System.out.println("나의 마스터 쿠폰 1개 복구되었습니다.");
									break;
								
							case 3:// 세미프로 쿠폰
									mMyDataInfoClass.my_charge_semipro_count = semiCouponCount + 1;
				    				System.out.println("나의 세미프로 쿠폰 1개 복구되었습니다.");
									break;
							
							case 4:// 프로 히든 쿠폰
									mMyDataInfoClass.my_charge_pro_hidden_count = proHiddenCouponCount + 1;
				    				System.out.println("나의 프로 쿠폰 1개 복구되었습니다.");
									break;
								
							case 5:// 프로 쿠폰
									mMyDataInfoClass.my_charge_pro_count = proCouponCount + 1;
				    				System.out.println("나의 프로 쿠폰 1개 복구되었습니다.");
									break;

								default:
									break;
				    		}
							
							
							// 아이템 수와 승패여부를 서버로 업데이트
				    		playGameBalanceItemCount(mIntentStr_myByName, "1"); // 내가 이김
				    		// 서버 블랙리스트 회원 카운트 업데이트
							CoachingPlayerBlackListMemberCountDataServerUpdate();
						}
						
						// 데이터베이스 업데이트
						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();
						
						// 서버 데이터베이스 업데이트
						DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
						dbOpenHelper.open();
						uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
						dbOpenHelper.close();
				    
				    }
			    					    

				    // The notice is shown before this dialog is removed.
				    showDialog(14);
	            	removeDialog(8);
				}	
			});
		}
		else if(arg1 == 6 && arg2 == 7 && (pEmailMsgType.equals("@PAS") || pEmailMsgType.equals("@PAS_GET"))){
			// endgameinfo is split on '[' and ']'. At least three parts are needed, one for each
			// line of the message.
			String[] mailContentTokenizer = textSplit(mPlayerListInfoClass.endgameinfo, "[]");
			
			String endString = (mailContentTokenizer[0].toString() != null ?  mailContentTokenizer[0].toString()  : "") + "\n" +
								(mailContentTokenizer[1].toString() != null ?  mailContentTokenizer[1].toString()  : "") + "\n" +
								(mailContentTokenizer[2].toString() != null ?  mailContentTokenizer[2].toString()  : "");

			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
		  	returnDialog
			.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_finalEnd_Title))
       		.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_finalEnd_Msg) + "\n" + endString)
		   .setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
			
				public void onClick(DialogInterface dialog, int id) {
					// @PAS in final scoring saves the SGF for sending. @PAS_GET saves the holders
					// and returns to the list. Both need status 7 and move it to 8.
					if(mIntentStr_emailMsgType.equals("@PAS") && (mPlayerListInfoClass.isgeiga == 1 && mPlayerListInfoClass.geigamode == 6 && mPlayerListInfoClass.geigatype == 1) && mPlayerListInfoClass.status == 7){
						mPlayerListInfoClass.status = 8;
						saveGame(mIntentInt_id+" "+mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time, 1);
					}
					if(mIntentStr_emailMsgType.equals("@PAS_GET") && (mPlayerListInfoClass.isgeiga == 1 && mPlayerListInfoClass.geigamode == 6 && mPlayerListInfoClass.geigatype == 1) && mPlayerListInfoClass.status == 7){
						mPlayerListInfoClass.status = 8;
						
						mPlayerListInfoClass.saveDB(); //DB에 저장한다. 
						mMyDataInfoClass.saveDB(); //DB에 저장한다. 
						mGameDataInfoClass.saveDB(); //DB에 저장한다.
						
						Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
						

					}
					
					removeDialog(8);
				}				
			});
		}
		else if(arg1 == 6 && arg2 == 7 && (pEmailMsgType.equals("@CAL_ok") || pEmailMsgType.equals("@CAL_request"))){			
			// Builds the result text after scoring: each player's end type, each side's captures
			// and score, and the margin.
			String endinfo = mPlayerListInfoClass.endgameinfo;
			int endWingame = mPlayerListInfoClass.gamewin;
			
			// 나의 스코어
			String myScoreGameType = ""; // 나의 대국방법 스코어
			String playerScoreGameType = ""; // 상대의 대국방법 스코어
			
			// 각가지 종국 타입(String resources를 담도록 변수선언)
			String resignation_win = mResources.getString(R.string.main_tab_item_text_replayer_resignation_win); 
			String resignation_lose = mResources.getString(R.string.main_tab_item_text_replayer_resignation_lose);
			String geiga_win = mResources.getString(R.string.main_tab_item_text_replayer_geiga_win);
			String geiga_lose = mResources.getString(R.string.main_tab_item_text_replayer_geiga_lose);
			String time_win = mResources.getString(R.string.main_tab_item_text_replayer_time_win);
			String time_lose = mResources.getString(R.string.main_tab_item_text_replayer_time_lose);
			mResources.getString(R.string.main_tab_item_text_replayer_endTile); 
			
			// 나의 종국 타입
			if(mIntentInt_geigaMode == 4){
				// gamewin 1 means the opponent won, so mode 4 gives this user the resignation loss
				// and the opponent the win. Mode 5 uses the time labels, and any other mode the
				// scoring labels.
				myScoreGameType = (endWingame == 1) ? resignation_lose : resignation_win;
			}
			else if(mIntentInt_geigaMode == 5){
				myScoreGameType = (endWingame == 1) ? time_lose : time_win;
			}
			else{
				myScoreGameType = (endWingame == 1) ? geiga_lose : geiga_win;
			}
			
			// 상대의 종국 타입
			if(mIntentInt_geigaMode == 4){
				playerScoreGameType = (endWingame == 1) ? resignation_win : resignation_lose;
			}
			else if(mIntentInt_geigaMode == 5){
				playerScoreGameType = (endWingame == 1) ? time_win : time_lose;
			}
			else{
				playerScoreGameType = (endWingame == 1) ? geiga_win : geiga_lose;
				
			}
			
			String endString = ""; // 종국 알림 String
			
			if(endinfo != null && !endinfo.equals("")){
				String mScoreString1 = "";
				String mScoreString2 = "";
				String mScoreString3 = ""; // 집에 따른 승패 결과
				
				// endgameinfo has the form "captures_score,captures_score" with Black first. For
				// example, "3_45.0,5_50.5" gives Black [3, 45.0] and White [5, 50.5].
				String[] mailContentTokenizer = textSplit(endinfo, ","); // 첫번째는 흑, 두번째는 백
				String[] mailContentTokenizerBlack = new String[0];
				String[] mailContentTokenizerWhite = new String[0];
				
				if(mailContentTokenizer.length > 0){
					for(int i=0; i<mailContentTokenizer.length; i++){
						if(i == 0){
							mailContentTokenizerBlack = textSplit(mailContentTokenizer[i], "_");
						}
						else if(i == 1)
							mailContentTokenizerWhite = textSplit(mailContentTokenizer[i], "_");
					}
				}
				
				// Each score line is added only when its part split into exactly two pieces; a
				// missing part leaves its line empty.
				if(mailContentTokenizerBlack.length == 2){
					mScoreString1 = mResources.getString(R.string.mainActivity_scoreStore_black, mailContentTokenizerBlack[0])
									+ mResources.getString(R.string.mainActivity_scoreStore_black_territory_text, mailContentTokenizerBlack[1]);
				}
				
				if(mailContentTokenizerWhite.length == 2){
					mScoreString2 = mResources.getString(R.string.mainActivity_scoreStore_white, mailContentTokenizerWhite[0])
									+ mResources.getString(R.string.mainActivity_scoreStore_white_territory_text, mailContentTokenizerWhite[1]);
				}
				
				// 승패에 따른 흑집, 백집 N.M 집승
				// stoneColor is the opponent's colour: gamewin 1 (opponent won) makes it the
				// winner, otherwise the other colour won.
				String winner = "";
				if(endWingame == 1){
					winner = (mIntentStr_stoneColor.equals("White") ? "White" : "Black");
				}
				else{
					winner = (mIntentStr_stoneColor.equals("White") ? "Black" : "White");
				}
				
				// 집계를 뺐을때 승패 결과
				if(mailContentTokenizerBlack.length == 2 && mailContentTokenizerWhite.length == 2){
					// The margin is the loser's score subtracted from the winner's. With the
					// example above, White wins by 5.5.
					if(winner.equals("Black")){
						mScoreString3 = mResources.getString(R.string.mainActivity_scoreStore_black_cal, String.valueOf(Float.valueOf(mailContentTokenizerBlack[1]).floatValue() - Float.valueOf(mailContentTokenizerWhite[1]).floatValue()));
					}
					else{
						mScoreString3 = mResources.getString(R.string.mainActivity_scoreStore_white_cal, String.valueOf(Float.valueOf(mailContentTokenizerWhite[1]).floatValue() - Float.valueOf(mailContentTokenizerBlack[1]).floatValue()));
					}
				}
				
				//"나 : --- , 상대 : ---\n\n" + 흑집, 백집, 집 차이
				endString = (
						mIntentStr_myByName + ": " + myScoreGameType + "\n" +
						mIntentStr_byName + ": " + playerScoreGameType + "\n" +
						"\n" +
						mScoreString1.toString() + "\n" +
						mScoreString2.toString() + "\n" +
						"\n" +
						mScoreString3.toString() + "\n");
				// The assembled text goes to the log as well as the dialog.
				System.out.println(endString);
			}
			else{
				// Without endgameinfo, only the two result lines are shown.
				endString = (
						mIntentStr_myByName + ": " + myScoreGameType + "\n" +
						mIntentStr_byName + ": " + playerScoreGameType + ""
						);
				
				
			}
			
			
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
		  	returnDialog
			.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_finalEnd_Title))
       		.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_finalEnd_Msg) + "\n" + endString)
		   .setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
			
				public void onClick(DialogInterface dialog, int id) {
					// @CAL_ok saves and returns to the list. @CAL_request saves the SGF for
					// sending. Both need the final-scoring state and status 7.
					if(mIntentStr_emailMsgType.equals("@CAL_ok") && (mPlayerListInfoClass.isgeiga == 1 && mPlayerListInfoClass.geigamode == 6 && mPlayerListInfoClass.geigatype == 1) && mPlayerListInfoClass.status == 7){
						mPlayerListInfoClass.status = 8;
						
						mPlayerListInfoClass.saveDB(); //DB에 저장한다. 
						mMyDataInfoClass.saveDB(); //DB에 저장한다. 
						mGameDataInfoClass.saveDB(); //DB에 저장한다.
						
						Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
						
					}
					else if(mIntentStr_emailMsgType.equals("@CAL_request") && (mPlayerListInfoClass.isgeiga == 1 && mPlayerListInfoClass.geigamode == 6 && mPlayerListInfoClass.geigatype == 1) && mPlayerListInfoClass.status == 7){
						mPlayerListInfoClass.status = 8;
						saveGame(mIntentInt_id+" "+mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time, 1);
					}
					
					removeDialog(8);
				}
			});
		}
		
		return returnDialog;
	}
	
	private static final String EMAILMSGTYPE_PASS  = "@PAS";

	private TopAndButtomFullSizeCustomDialog.Builder popupMSGUI_Cal(int requestState, final int geigaFlag,
			final String pEmailMsgType) {

		TopAndButtomFullSizeCustomDialog.Builder returnDialog = null;
		// This is a pass made after the opponent's pass. Accepting ends play and, with geigaFlag
		// 1, enters final scoring; refusing takes the pass back.
		if (pEmailMsgType.equals("pass_final")) { //pass

			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
			returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_passcal_Title))
					.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_passcal_Msg))
					.setPositiveButton(mResources.getString(R.string.mainActivity_End_msgPopup_passcal_okbtn), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							mReceiveGameInfo._passivityGeiga = true;

							buttonClickable(mUndoBtn, false);
							buttonClickable(mPassBtn, false);
							buttonClickable(mCalBtn, false);
							buttonClickable(mResignationBtn, false);
							buttonClickable(mAddViewBtn, false);


							if (geigaFlag == 1) {
								mPlayerListInfoClass.isgeiga = 1;
								mPlayerListInfoClass.geigamode = 6;
								mPlayerListInfoClass.geigatype = 1;

								// Automatic scoring starts only when the stored message type is
								// @PAS; the three geiga fields were just set.
								if (mPlayerListInfoClass.emailmsgtype.equals(EMAILMSGTYPE_PASS)
										&& mPlayerListInfoClass.isgeiga == 1
										&& mPlayerListInfoClass.geigamode == 6
										&& mPlayerListInfoClass.geigatype == 1) {
									finalAutoScore();
								}
								// lockScreen mode 6 freezes the board after the final pass.
								mZoomBoardView.lockScreen(true, 6);
								mBtnClickEnable = false;
							}
							dismissDialog(10);
						}
					})
					.setNeutralButton(mResources.getString(R.string.mainActivity_End_msgPopup_passcal_nobtn), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {							
							// Refusing takes back the pass through undo and unlocks the buttons.
							undo();
							buttonClickable(mUndoBtn, true);
							buttonClickable(mPassBtn, true);
							buttonClickable(mCalBtn, true);
							buttonClickable(mResignationBtn, true);
							buttonClickable(mAddViewBtn, true);
							removeDialog(10);
						}
					});
		} else if (pEmailMsgType.equals("get_pass_final")) { //re_pass
			// This is the opponent's final pass. Accepting records @PAS_GET, locks the buttons and
			// scores at once.
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
			returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_repasscal_Title))
					.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_repasscal_Msg))
					.setPositiveButton(mResources.getString(R.string.mainActivity_End_msgPopup_repasscal_okbtn), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {							
							mPlayerListInfoClass.isgeiga = 1;
							mPlayerListInfoClass.geigamode = 6;
							mPlayerListInfoClass.geigatype = 1;

							mPlayerListInfoClass.emailmsgtype = "@PAS_GET";							
							mIsFinalGame = true;

							buttonClickable(mUndoBtn, false);
							buttonClickable(mPassBtn, false);
							buttonClickable(mCalBtn, false);
							buttonClickable(mResignationBtn, false);
							buttonClickable(mAddViewBtn, false);
							finalAutoScore();
							removeDialog(10);
						}
					});
		}else if ((requestState == 1 || requestState == 6)
				&& geigaFlag == 1
				&& pEmailMsgType.equals("@CAL_request")) {
			// For a received scoring request, state 1 asks to accept or refuse, and state 6 only
			// offers to continue.
			if (requestState == 1) {
				returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
				returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_REQgeigacal_Title))
						.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_REQgeigacal_Msg))
						.setPositiveButton(mResources.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {									
								mPlayerListInfoClass.geigamode = 6;
								mReceiveGameInfo._passivityGeiga = true;
								mSendRequestGaigaType = "1";

								buttonClickable(mUndoBtn, false);
								buttonClickable(mPassBtn, false);
								buttonClickable(mCalBtn, false);
								buttonClickable(mResignationBtn, false);
								buttonClickable(mAddViewBtn, false);


								if (geigaFlag == 1) {
									// Automatic scoring needs the intent type @CAL_request and the
									// row at isgeiga 1 and geigatype 1; geigamode was set to 6
									// just above.
									if (mIntentStr_emailMsgType
											.equals("@CAL_request")
											&& mPlayerListInfoClass.isgeiga == 1
											&& mPlayerListInfoClass.geigamode == 6
											&& mPlayerListInfoClass.geigatype == 1) {
										finalAutoScore();
									}

									// lockScreen mode 4 is used for the scoring board. Sending is
									// disabled, and mBtnClickEnable true reopens undo.
									mZoomBoardView.lockScreen(true, 4);
									isSendEnable(false);
									buttonClickable(mSendBtn, false);
									mBtnClickEnable = true;
								}
								dismissDialog(5);
							}
						})
						.setNeutralButton(mResources.getString(R.string.no_text), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								// 종국제안 거절 응답을 보낼 수 있도록 상태를 설정한다.
								mPlayerListInfoClass.emailmsgtype = "@CAL_no";
								// A refusal sets the type to @CAL_no. When the row was in the
								// requested state (mode 1, type 1), it returns to 0, 0, 0, which
								// is the state send_email needs for its "@CAL [no ...]" line.
								mIntentStr_emailMsgType = "@CAL_no";
								mSendRequestGaigaType = "1";

								if (mIntentStr_emailMsgType.equals("@CAL_no")
										&& mPlayerListInfoClass.geigamode == 1
										&& mPlayerListInfoClass.geigatype == 1) {
									mPlayerListInfoClass.isgeiga = 0;
									mPlayerListInfoClass.geigamode = 0;
									mPlayerListInfoClass.geigatype = 0;
								}

								// The turn flags come from myplaymovecolor. Black gives the
								// auto-save key 0 and _playerBlackMoves false; any other colour
								// gives 1 and true.
								String myMoveColor = mPlayerListInfoClass.myplaymovecolor;
								mGameDataInfoClass.pPlayerBlackMovesAutoSaveKey = myMoveColor.equals("Black") ? 0 : 1;

								mReceiveGameInfo._playerBlackMoves = !myMoveColor
										.equals("Black");

								mZoomBoardView.lockScreen(true, 5);
								// Opens the comment box so the refusal can carry a reason;
								// send_email uses the box's text when it is not empty.
								MainActivityTablet.this.showDialog(11);

								buttonClickable(mUndoBtn, false);
								buttonClickable(mPassBtn, false);
								buttonClickable(mCalBtn, false);
								buttonClickable(mResignationBtn, false);
								buttonClickable(mAddViewBtn, false);
								isSendEnable(true);
								buttonClickable(mSendBtn, true);

								// Shows the sending indicator. Sending is enabled and the other
								// buttons stay locked.
								mMainHandler
								.sendMessage(mMainHandler.obtainMessage(MainCommand.SEND_ANIM._cmd, 0, 0, true));
								mBtnClickEnable = false;
								removeDialog(5);
							}
						});
			} else if (requestState == 6) {
				returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
				returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_REQgeigacal_autosave_Title))
						.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_REQgeigacal_autosave_Msg))
						.setPositiveButton(mResources.getString(R.string.mainActivity_End_msgPopup_continueBtn), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {									
								mPlayerListInfoClass.geigamode = 6;
								mReceiveGameInfo._passivityGeiga = true;
								mSendRequestGaigaType = "1";

								buttonClickable(mUndoBtn, false);
								buttonClickable(mPassBtn, false);
								buttonClickable(mCalBtn, false);
								buttonClickable(mResignationBtn, false);
								buttonClickable(mAddViewBtn, false);


								if (geigaFlag == 1) {
									if (mIntentStr_emailMsgType
											.equals("@CAL_request")
											&& mPlayerListInfoClass.isgeiga == 1
											&& mPlayerListInfoClass.geigamode == 6
											&& mPlayerListInfoClass.geigatype == 1) {
										finalAutoScore();
									}

									mZoomBoardView.lockScreen(true, 4);
									isSendEnable(false);
									buttonClickable(mSendBtn, false);
									mBtnClickEnable = true;
								}

								removeDialog(5);
							}
						});
			}
		} else if ((requestState == 3 || requestState == 6) && geigaFlag == 1
				&& pEmailMsgType.equals("@CAL_ok")) {

			// The opponent accepted scoring. State 3 asks for confirmation and state 6 only offers
			// to continue; both unlock the scoring button and score at once.
			if (requestState == 3) {
				returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
				returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_ACKgeigacal_Title))
						.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_ACKgeigacal_Msg, mIntentStr_byName))
						.setPositiveButton(mResources.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {									
								mPlayerListInfoClass.geigamode = 6;

								if (geigaFlag == 1) {
									mReceiveGameInfo._passivityGeiga = true;
									mSendRequestGaigaType = "1";

									buttonClickable(mUndoBtn, false);
									buttonClickable(mPassBtn, false);
									buttonClickable(mResignationBtn, false);
									buttonClickable(mAddViewBtn, false);
									buttonClickable(mCalBtn, true);


									mZoomBoardView.lockScreen(true, 4);
									isSendEnable(false);
									buttonClickable(mSendBtn, false);

									mBtnClickEnable = true;
									finalAutoScore();
								}
								dismissDialog(6);
							}
						});
			} else if (requestState == 6) {
				returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
				returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_ACKgeigacal_autosave_Title))
						.setMessage(mResources.getString(R.string.mainActivity_End_msgPopup_ACKgeigacal_autosave_Msg, mIntentStr_byName))
						.setPositiveButton(mResources.getString(R.string.mainActivity_End_msgPopup_continueBtn), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {									
								mPlayerListInfoClass.geigamode = 6;
								if (geigaFlag == 1) {
									mReceiveGameInfo._passivityGeiga = true;
									mSendRequestGaigaType = "1";
									buttonClickable(mUndoBtn, false);
									buttonClickable(mPassBtn, false);
									buttonClickable(mResignationBtn, false);
									buttonClickable(mAddViewBtn, false);
									buttonClickable(mCalBtn, true);

									mZoomBoardView.lockScreen(true, 4);
									isSendEnable(false);
									buttonClickable(mSendBtn, false);

									mBtnClickEnable = true;
									finalAutoScore();
								}
								removeDialog(6);
							}
						});
			}
		} else if (requestState == 0 && geigaFlag == 0
				&& pEmailMsgType.equals("@CAL_no")) {
			// The opponent refused scoring. The reason shown is the received comment, and
			// confirming returns the game to normal play.
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);
			returnDialog.setTitle(mResources.getString(R.string.mainActivity_End_msgPopup_NOgeigacal_autosave_Title))
					.setMessage(mIntentStr_comment)
					.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {								

							mPlayerListInfoClass.isgeiga = 0;
							mPlayerListInfoClass.geigatype = 0;
							mPlayerListInfoClass.geigamode = 0;

							mIntentStr_emailMsgType = "@MOV";
							mIntentInt_isGeiga = 0;
							mReceiveGameInfo._passivityGeiga = false;

							showToast("게임을 계속 진행하겠습니다.");


							// The last move is the last space-separated token of movehistory,
							// parsed by passParse. It is stored before newGame redraws the board.
							String lastMove = null;
							if (mPlayerListInfoClass.emailmsgtype.equals("@CAL_no")) {
								String[] lastMoveToLastMove = mPlayerListInfoClass.movehistory.split(" ");
								lastMove = mGtp.passParse(lastMoveToLastMove[lastMoveToLastMove.length - 1]).toString();
							}
							mPlayerListInfoClass.emailmsgtype = "@MOV";
							mGameDataInfoClass.pLastMoveAutoSaveKey = lastMove;
							// Restarts the GTP game from the current game info.
							mGtp.newGame(mReceiveGameInfo);
							removeDialog(7);
						}
					});
		}

		return returnDialog;
	}

	/**
	 * Time-out dialogs: timeOverWin and timeOverDefeat record the end, update records and coupons,
	 * upload the row and show the win/lose notice.
	 */
	@SuppressLint("StringFormatInvalid")
	private TopAndButtomFullSizeCustomDialog.Builder popupMSGUI_TimeOut(final int arg1, int arg2, final String pEmailMsgType) 
	{
		TopAndButtomFullSizeCustomDialog.Builder returnDialog = null;
		
		String numTextSplit;

		// The number in the messages depends on the game status: 1 gives "7", 2 gives "2" and
		// anything else gives "0".
		if(mPlayerListInfoClass.gamestatus == 1)
		{
			numTextSplit = "7";
		}
		else if(mPlayerListInfoClass.gamestatus == 2)
		{
			numTextSplit = "2";
		}
		else
		{
			numTextSplit = "0";
		}
		
		String timeoutWin_title = mResources.getString(R.string.mainActivity_TimeoutWin_msgPopup_Title);
		String timeoutWin_msg = mResources.getString(R.string.mainActivity_TimeoutWin_msgPopup_Msg, numTextSplit);
		
		String timeoutLose_title = mResources.getString(R.string.mainActivity_TimeoutLose_msgPopup_Title);
		String timeoutLose_msg = mResources.getString(R.string.mainActivity_TimeoutLose_msgPopup_Msg, numTextSplit);
		
		String okbtn = mResources.getString(R.string.ok_text);

		if(arg1 == 5 && pEmailMsgType.equals("timeOverWin"))
		{
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);

			returnDialog.setTitle(timeoutWin_title).setMessage(timeoutWin_msg)
			.setPositiveButton(okbtn, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					// Coupon counts and the win count are read before any change.
					int my_master_cnt = mMyDataInfoClass.my_charge_master_count;				//마스터쿠폰
					int my_semipro_cnt = mMyDataInfoClass.my_charge_semipro_count;			//세미프로쿠폰
					int my_pro_hidden_cnt = mMyDataInfoClass.my_charge_pro_hidden_count;		//프로히든쿠폰
					int my_pro_cnt = mMyDataInfoClass.my_charge_pro_count;					//프로쿠폰
					
					int mEditText=mMyDataInfoClass.my_win_record;  									// 승리 기록
					
					int mNowGameStatus = mPlayerListInfoClass.gamestatus;
					int mRequestGameStatus = mPlayerListInfoClass.requestgamestatus;

					//버튼 비활성화
					buttonClickable(mUndoBtn, false);
					buttonClickable(mPassBtn, false);
					buttonClickable(mCalBtn, false);
					buttonClickable(mSendBtn, false);
					buttonClickable(mResignationBtn, false);
					buttonClickable(mAddViewBtn, false);
					mSendAnimLayout.setVisibility(View.GONE);
					
					
					// For status 2, a PNE coaching game with a non-zero prof gives back the coupon
					// for its request status and updates the server counts.
					if(mNowGameStatus == 2)
					{
						if(mIntentStr_gametype.equals("PNE") && !mIntentStr_prof.equals("0"))
						{
							switch(mRequestGameStatus)
							{
								case 2:			// 마스터 쿠폰
									mMyDataInfoClass.my_charge_master_count=(my_master_cnt+1);
									System.out.println("\ub098\uc758 \ub9c8\uc2a4\ud130 \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
									break;
								case 3:			// 세미프로 쿠폰
									mMyDataInfoClass.my_charge_semipro_count=(my_semipro_cnt+1);
									System.out.println("\ub098\uc758 \uc138\ubbf8\ud504\ub85c \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
									break;
								case 4:			// 프로히든 쿠폰
									mMyDataInfoClass.my_charge_pro_hidden_count=(my_pro_hidden_cnt+1);
									System.out.println("\ub098\uc758 \ud504\ub85c \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
									break;
								case 5:			// 프로쿠폰
									mMyDataInfoClass.my_charge_pro_count=(my_pro_cnt+1);
									System.out.println("\ub098\uc758 \ud504\ub85c \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
									break;
								default:
									break;
							}

							playGameBalanceItemCount(mIntentStr_byName, "1");

							CoachingPlayerBlackListMemberCountDataServerUpdate();

						}

						// AHE makes this a received end and PNE a requested end; dialog 14 uses
						// the distinction.
						if(mGameStatus == 2 && mIntentStr_gametype.equals("AHE"))
						{
							mIsRcvEndGame = true;
						}
						else if(mGameStatus == 2 && mIntentStr_gametype.equals("PNE"))
						{
							mIsReqEndGame = true;
						}

						//게임 종료 시간 구하기
						Date oDate = new Date();
						// The end time uses BririVo.formats[3] with the Korean locale, so it
						// does not change with the device language.
						SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
						// The end time uses BririVo.formats[3] with the Korean locale, like the
						// other end paths.
						gameEndTime = oSimpleDateFormat.format(oDate).trim();

						// geigamode 5 records the time result, and status 8 closes the game.
						mPlayerListInfoClass.geigamode = 5;
						mPlayerListInfoClass.endgametime = gameEndTime;										//게임완료시간 저장
						mPlayerListInfoClass.status = 8;

						mWinLoseNotiTitle = mResources.getString(R.string.main_tab_item_text_replayer_time_win);			
						mWinLoseNotiMsg=mWinLoseNotiTitle+"\n";					

						// With result code 1 the game counts when 50 or more moves were played.
						// For status 2 no stones are granted.
						if(isWinLoseFailed(mIntentInt_id, 1))	
						{
							mPlayerListInfoClass.gamewin = 2;																//게임 승부결과 저장
							mMyDataInfoClass.my_win_record = mEditText + 1;

							//승급 or 강등
							if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE")) //지도대국 , 지도자 승급강등 제외
							{
								System.out.println("\uc9c0\ub3c4\ub300\uad6d , \uc9c0\ub3c4\uc790 => \uc2b9/\uac15\uae09 \uc81c\uc678");
							}
							else
							{
								GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext, MainActivityTablet.this);	
								mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString("1");
								mMyDataInfoClass.my_level = gradeRecordTextParse.getLevel();
								mMyDataInfoClass.my_charge_move_count=gradeRecordTextParse.getStoneCount();
							}
						}
						else
						{
							mPlayerListInfoClass.gamewin = 2;																//게임 승부결과 저장
							mPlayerListInfoClass.invalidendgame = 1;															//승패 무효
							System.out.println("\ubcf8 \ub300\uad6d\uc740 30\uc218 \uc774\uc0c1\uc744 \uc9c4\ud589\ud558\uc9c0 \uc54a\uc558\uc73c\ubbc0\ub85c \uc2b9/\ud328 \ud310\uc815\uc5d0 \uc720\ud6a8\ud55c \uac8c\uc784\uc774 \uc544\ub2d9\ub2c8\ub2e4.");
						}

						// The holders are saved before the coupon upload and before the row upload
						// that reads them.
						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();

						//쿠폰 전송
						if(mGameStatus == 2 && mIntentStr_gametype.equals("AHE"))
						{
							// AHE sends the saved coupon to the opponent after saving.
							savedCouponUpload(mIntentStr_byName, "1");
						}

						DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
						dbOpenHelper.open();
						uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
						dbOpenHelper.close();

					}
					else
					{
						// A normal game runs the same time-win steps without coupon handling.
						playerBlackListMemberCountDataServerUpdate();

						//게임 종료 시간 구하기
						Date oDate = new Date();
						SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
						gameEndTime = oSimpleDateFormat.format(oDate).trim();

						mPlayerListInfoClass.geigamode = 5;
						mPlayerListInfoClass.endgametime = gameEndTime;										//게임완료시간 저장
						mPlayerListInfoClass.status = 8;

						mWinLoseNotiTitle = mResources.getString(R.string.main_tab_item_text_replayer_time_win);			
						mWinLoseNotiMsg=mWinLoseNotiTitle+"\n";					

						if(isWinLoseFailed(mIntentInt_id, 1))	
						{
							mPlayerListInfoClass.gamewin = 2;																//게임 승부결과 저장
							mMyDataInfoClass.my_win_record = mEditText + 1;

							//승급 or 강등
							if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE")) //지도대국 , 지도자 승급강등 제외
							{
								System.out.println("\uc9c0\ub3c4\ub300\uad6d , \uc9c0\ub3c4\uc790 => \uc2b9/\uac15\uae09 \uc81c\uc678");
							}
							else
							{
								GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext, MainActivityTablet.this);	
								mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString("1");
								mMyDataInfoClass.my_level = gradeRecordTextParse.getLevel();
								mMyDataInfoClass.my_charge_move_count=gradeRecordTextParse.getStoneCount();
							}
						}
						else
						{
							mPlayerListInfoClass.gamewin = 2;																//게임 승부결과 저장
							mPlayerListInfoClass.invalidendgame = 1;															//승패 무효
							System.out.println("\ubcf8 \ub300\uad6d\uc740 30\uc218 \uc774\uc0c1\uc744 \uc9c4\ud589\ud558\uc9c0 \uc54a\uc558\uc73c\ubbc0\ub85c \uc2b9/\ud328 \ud310\uc815\uc5d0 \uc720\ud6a8\ud55c \uac8c\uc784\uc774 \uc544\ub2d9\ub2c8\ub2e4.");
						}

						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();
						
						System.out.println("MainActivity 나의 시간승 일반대국");
						
						DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
						dbOpenHelper.open();
						uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
						dbOpenHelper.close();
					}

					// The notice is shown before this dialog is removed.
					showDialog(14);
					removeDialog(9);
					
				}
			});
		}
		
		else if(arg1 == 5 && pEmailMsgType.equals("timeOverDefeat"))
		{
			returnDialog = new TopAndButtomFullSizeCustomDialog.Builder(this);		
			returnDialog.setTitle(timeoutLose_title).setMessage(timeoutLose_msg)
			.setPositiveButton(okbtn, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{

					// The defeat count is read before it is updated.
					int mEditText=mMyDataInfoClass.my_defeat_record;  									// 패배 기록
					
					//버튼 비활성화
					buttonClickable(mUndoBtn, false);
					buttonClickable(mPassBtn, false);
					buttonClickable(mCalBtn, false);
					buttonClickable(mSendBtn, false);
					buttonClickable(mResignationBtn, false);
					buttonClickable(mAddViewBtn, false);
					mSendAnimLayout.setVisibility(View.GONE);
					

					// Status 2 records the end time in endgametime, while the normal-game branch
					// below records it in sendtime.
					if(mPlayerListInfoClass.gamestatus == 2)
					{
						//게임 종료 시간 구하기
						Date oDate = new Date();
						SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
						gameEndTime = oSimpleDateFormat.format(oDate).trim();

						mPlayerListInfoClass.endgametime = gameEndTime;										//게임완료시간 저장
						mPlayerListInfoClass.status = 8;
						mPlayerListInfoClass.geigamode = 5;

						mWinLoseNotiTitle = mResources.getString(R.string.main_tab_item_text_replayer_time_lose);			
						mWinLoseNotiMsg=mWinLoseNotiTitle+"\n\n"+mainNotiText+"\n";
						
						// Result code 2 marks a loss. For status 2 it grants no stones and counts
						// only from 50 moves.
						if(isWinLoseFailed(mIntentInt_id, 2))	
						{
							mMyDataInfoClass.my_defeat_record = mEditText + 1;			//패배 기록 업데이트
							mPlayerListInfoClass.gamewin = 1;																//게임 승부결과 저장
							//승급 or 강등
							if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE")) //지도대국 , 지도자 승급강등 제외
							{
								System.out.println("\uc9c0\ub3c4\ub300\uad6d , \uc9c0\ub3c4\uc790 => \uc2b9/\uac15\uae09 \uc81c\uc678");
							}
							else
							{
								GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext, MainActivityTablet.this);	
								mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString("2");
								mMyDataInfoClass.my_level = gradeRecordTextParse.getLevel();		
								mMyDataInfoClass.my_charge_move_count=gradeRecordTextParse.getStoneCount();
							}
						}
						else
						{
							mPlayerListInfoClass.gamewin = 1;																//게임 승부결과 저장
							mPlayerListInfoClass.invalidendgame = 1;															//승패 무효
							System.out.println("\ubcf8 \ub300\uad6d\uc740 30\uc218 \uc774\uc0c1\uc744 \uc9c4\ud589\ud558\uc9c0 \uc54a\uc558\uc73c\ubbc0\ub85c \uc2b9/\ud328 \ud310\uc815\uc5d0 \uc720\ud6a8\ud55c \uac8c\uc784\uc774 \uc544\ub2d9\ub2c8\ub2e4.");
							mainNotiText = mResources.getString(R.string.main_tab_item_text_replayer_isWinLoseFailed);
						}
						
						if(mGameStatus == 2 && mIntentStr_gametype.equals("AHE"))
						{
							mIsRcvEndGame = true;
						}
						else if(mGameStatus == 2 && mIntentStr_gametype.equals("PNE"))
						{
							mIsReqEndGame = true;
						}

						// The invalid-game note is appended after the result title and any reward
						// text.
						mWinLoseNotiMsg = mWinLoseNotiMsg+"\n\n"+mainNotiText+"\n";
						
						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();

						DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
						dbOpenHelper.open();
						uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
						dbOpenHelper.close();
					}
					else
					{
						//게임 종료 시간 구하기
						Date oDate = new Date();
						SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
						gameEndTime = oSimpleDateFormat.format(oDate).trim();

						// The normal-game time loss writes the end time to sendtime.
						mPlayerListInfoClass.sendtime = gameEndTime;
						mPlayerListInfoClass.status = 8;
						mPlayerListInfoClass.geigamode = 5;
						
						mWinLoseNotiTitle = mResources.getString(R.string.main_tab_item_text_replayer_time_lose);			
						mWinLoseNotiMsg=mWinLoseNotiTitle+"\n\n"+mainNotiText+"\n";

						// In a normal game geigamode is already 5 here, so isWinLoseFailed grants
						// no loser stones. It still returns false below 50 moves.
						if(isWinLoseFailed(mIntentInt_id, 2))	
						{
							mMyDataInfoClass.my_defeat_record = mEditText + 1;			//패배 기록 업데이트
							mPlayerListInfoClass.gamewin = 1;																//게임 승부결과 저장
							//승급 or 강등
							if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE")) //지도대국 , 지도자 승급강등 제외
							{
								System.out.println("\uc9c0\ub3c4\ub300\uad6d , \uc9c0\ub3c4\uc790 => \uc2b9/\uac15\uae09 \uc81c\uc678");
							}
							else
							{
								GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext, MainActivityTablet.this);	
								mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString("2");
								mMyDataInfoClass.my_level = gradeRecordTextParse.getLevel();	
								mMyDataInfoClass.my_charge_move_count=gradeRecordTextParse.getStoneCount();
							}
						}
						else
						{
							mPlayerListInfoClass.gamewin = 1;																//게임 승부결과 저장
							mPlayerListInfoClass.invalidendgame = 1;															//승패 무효
							System.out.println("본 대국은 30수 이상을 진행하지 않았으므로 승/패 판정에 유효한 게임이 아닙니다.");
							mainNotiText = mResources.getString(R.string.main_tab_item_text_replayer_isWinLoseFailed);
						}

						mWinLoseNotiMsg = mWinLoseNotiMsg+"\n\n"+mainNotiText+"\n";
						
						mPlayerListInfoClass.saveDB();
						mGameDataInfoClass.saveDB();
						mMyDataInfoClass.saveDB();
						
						System.out.println("MainActivity 나의 시간패 일반대국");

						DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
						dbOpenHelper.open();
						uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
						dbOpenHelper.close();
					}

					showDialog(14);
					removeDialog(9);
				}
			});
		}
		return returnDialog;
	}

    /**
     * Decides whether the game counts for records. For a normal game (mGameStatus 1) it also
     * grants stones by result code: 1 win, 2 loss, 3 tie. Each grant saves my data and appends
     * reward text to mWinLoseNotiMsg, so callers must set that message first.
     */
    private boolean isWinLoseFailed(int winner_black, int black_white) {

        boolean isFinish = true;
        int myStoneCnt = mMyDataInfoClass.my_charge_move_count;
        int moveCnt = mPlayerListInfoClass.movecount;
        int geiga_mode = mPlayerListInfoClass.geigamode;

        // result1 is half the move count and is the base of the rewards; 120 moves give 60.
        int result1 = moveCnt/2;

        if(mGameStatus == 1) {
            // 50 or more moves count. With fewer, a normal game returns false after any reward.
            if(moveCnt >= 50) {
                if(black_white == 1) {

                    // A win with 100 or more moves gets result1/2 + 5 stones, so 120 moves give
                    // 35. Below 100 it gets result1/2, so 70 moves give 17.
                    if(moveCnt >= 100) {
                        mMyDataInfoClass.my_charge_move_count = myStoneCnt + result1/2 + 5;
                        Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_winner_gift_stones
                                , String.valueOf(result1/2+5))
                                , Toast.LENGTH_LONG).show();
                        mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_winner_gift_stones
                                , String.valueOf(result1/2+5));
                        mMyDataInfoClass.saveDB();

                    } else {
                        mMyDataInfoClass.my_charge_move_count = myStoneCnt + result1/2;
                        Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_winner_gift_stones
                                , String.valueOf(result1/2))
                                , Toast.LENGTH_LONG).show();
                        mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_winner_gift_stones
                                , String.valueOf(result1/2));
                        mMyDataInfoClass.saveDB();

                    }
                } else if(black_white == 2) {

                    // 강제 에고 모드에서는 패자 선물이 적용되지 않음.
                    if(geiga_mode == 5){
                    } else {

                        // A loss gets 20 stones at 100 or more moves and 10 below; nothing is
                        // granted in geigamode 5.
                        if(moveCnt >= 100) {
                            mMyDataInfoClass.my_charge_move_count = myStoneCnt + 20;
                            Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_loser_gift_stones
                                    , String.valueOf(20))
                                    , Toast.LENGTH_LONG).show();
                            mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_loser_gift_stones
                                    , String.valueOf(20));
                            mMyDataInfoClass.saveDB();

                        } else {
                            mMyDataInfoClass.my_charge_move_count = myStoneCnt + 10;
                            Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_loser_gift_stones
                                    , String.valueOf(10))
                                    , Toast.LENGTH_LONG).show();
                            mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_loser_gift_stones
                                    , String.valueOf(10));
                            mMyDataInfoClass.saveDB();

                        }
                    }

                } else if(black_white == 3) {

                    // A tie gets the same amounts as a win.
                    if(moveCnt >= 100) {
                        mMyDataInfoClass.my_charge_move_count = myStoneCnt + result1/2 + 5;
                        Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_tie_gift_stones
                                , String.valueOf(result1/2 + 5))
                                , Toast.LENGTH_LONG).show();
                        mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_tie_gift_stones
                                , String.valueOf(result1/2 + 5));
                        mMyDataInfoClass.saveDB();

                    } else {
                        mMyDataInfoClass.my_charge_move_count = myStoneCnt + result1/2;
                        Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_tie_gift_stones
                                , String.valueOf(result1/2))
                                , Toast.LENGTH_LONG).show();
                        mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_tie_gift_stones
                                , String.valueOf(result1/2));
                        mMyDataInfoClass.saveDB();

                    }
                }
            } else {
                // 50 수 미만에 대한 내용...
                if(black_white == 1) {

                    // Under 50 moves, a win or tie adds result1 + 5, so 40 moves add 25, while the
                    // message argument is 5. A loss adds nothing.
                    mMyDataInfoClass.my_charge_move_count = myStoneCnt + result1 + 5;
                    Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_winner_gift_stones
                            , String.valueOf(5))
                            , Toast.LENGTH_LONG).show();
                    mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_winner_gift_stones
                            , String.valueOf(5));
                    mMyDataInfoClass.saveDB();

                } else if(black_white == 2) {

                } else if(black_white == 3) {
                    mMyDataInfoClass.my_charge_move_count = myStoneCnt + result1 + 5;
                    Toast.makeText(getApplicationContext(), mResources.getString(R.string.mainActivity_board_final_game_tie_gift_stones
                            , String.valueOf(5))
                            , Toast.LENGTH_LONG).show();
                    mWinLoseNotiMsg = mWinLoseNotiMsg + mResources.getString(R.string.mainActivity_board_final_game_tie_gift_stones
                            , String.valueOf(5));
                    mMyDataInfoClass.saveDB();

                }

                isFinish = false;
            }
        } else {
            // Other statuses grant nothing and count only from 50 moves.
            if(moveCnt >= 50) {
                isFinish = true;
            } else {
                isFinish = false;

            }
        }
        return isFinish;
    }

    /**
     * Locks or unlocks a button by swapping its background and its clickable state; both always
     * change together.
     */
    public void buttonClickable(Button btn, boolean isClick) {
        if(isClick){
            btn.setBackgroundResource(R.drawable.button_click_action);
            btn.setClickable(isClick);
        } else {
            btn.setBackgroundResource(R.drawable.common_lock_btn);
            btn.setClickable(isClick);
        }
    }

    /**
     *    되돌리기 기능을 수행할 함수.
     *
     *    @see com.welvenor.bririvo.GameInfo.ReceiveGameInfo
     */
    public void undo() {
        if(mReceiveGameInfo._invalid) {
            // 게임이 펼쳐지지 않았을 때 되돌리기 또는 재실행 따윈 하지 않는다.
        } else {
            mGtp.undoMove(mReceiveGameInfo);
        }
    }

    /**
     *    재실행 기능을 수행할 함수.
     *
     *    @see com.welvenor.bririvo.GameInfo.ReceiveGameInfo
     */
    public void redo() {
        // Redo has no check on _invalid, unlike undo.
        mGtp.redoMove(mReceiveGameInfo);
    }

    /**
     *    게임을 저장하기 위한 함수.
     *
     *    @param initialFileName 디폴트 파일 이름.
     *    @param whichOne 1이면 saveGame으로, 그 외에는 playSaveGame으로 저장함.
     *
     *    @see com.welvenor.bririvo.GameInfo.ReceiveGameInfo
     */
    private void saveGame(String initialFileName, int whichOne) {
        Resources res = mResources;
        String fileName = initialFileName;
        // With no name given, the SGF path's last segment is taken and cut just before the
        // extension resource.
        if (fileName == null && mReceiveGameInfo._sgfFileName != null) {
            fileName = mReceiveGameInfo._sgfFileName.substring(mReceiveGameInfo._sgfFileName.lastIndexOf(File.separator) + 1);
            fileName = fileName.substring(0, fileName.indexOf(res.getString(R.string.sgfFileExtension)));
        }
        // The last fallback joins the id, game type, email and start time with spaces.
        if (fileName == null)
            fileName = formatFileName(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype + " " + mIntentStr_email + " " + mIntentStr_start_mail_time);

        File saveLoadGamesDir = getSaveLoadGamesDir();
        String userFileName = (saveLoadGamesDir == null || fileName == null ? null : formatFileName(fileName.toString().trim()));
        // With no storage directory or an empty name, a message is shown. When it is dismissed,
        // saveGame runs again with the same type, so it keeps asking until storage is available.
        if (saveLoadGamesDir == null || userFileName == null || userFileName.length() == 0) {

            AlertDialog tmpInvalidFileNameDialog = showSaveMessage(
                    res.getString(R.string.invalidFileNameAlertMessage, (saveLoadGamesDir == null ? "" : (saveLoadGamesDir + "/")) + (userFileName == null ? "" : userFileName)));
            final String fileName1 = userFileName;
            final int saveType = whichOne;
            tmpInvalidFileNameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (saveType == 1) {
                        saveGame(fileName1, 1);
                    } else {
                        saveGame(fileName1, 2);
                    }
                }
            });
            return;
        }
        System.out.println("save되는 파일의 이름 fileName: " + fileName);
        System.out.println("save되는 파일의 이름 sgfFileName: " + userFileName);
        // The file name is the formatted name plus the extension resource in the app directory.
        // Both branches below act the same whether or not the file exists.
        File sgfFile = new File(saveLoadGamesDir, userFileName + res.getString(R.string.sgfFileExtension));
        String sgfFilePath = sgfFile.getAbsolutePath();

        if (sgfFile.exists()) {
            if (whichOne == 1) {
                gtpSaveGame(sgfFilePath);
            } else {
                gtpPlaySaveGame(sgfFilePath);
            }
        } else {
            if (whichOne == 1) {
                gtpSaveGame(sgfFilePath);
            } else {
                gtpPlaySaveGame(sgfFilePath);
            }
        }


    }

    /**
     *    SGF 파일로 저장하기 위한 함수.
     *
     *    @param sgfFilePath 최종 저장된 파일의 경로.
     *
     *    @see com.welvenor.bririvo.GameInfo.ReceiveGameInfo
     */
    private void gtpSaveGame(String sgfFilePath) {
        // Sets the target path on the live game info and then hands the info to the GTP object.
        ReceiveGameInfo receiveGameInfo = mReceiveGameInfo;
        showWait4Move2FinishMessage(receiveGameInfo);
        receiveGameInfo._sgfFileName = sgfFilePath;
        mGtp.saveGame(receiveGameInfo);
    }

    /**
     *    playSaveGame으로 저장할 때 호출하는 함수.
     *
     *    @param sgfFilePath 최종 저장된 파일의 경로.
     *
     *    @see com.welvenor.bririvo.GameInfo.ReceiveGameInfo
     */
    private void gtpPlaySaveGame(String sgfFilePath) {
        ReceiveGameInfo receiveGameInfo = mReceiveGameInfo;
        showWait4Move2FinishMessage(receiveGameInfo);
        receiveGameInfo._sgfFileName = sgfFilePath;
        mGtp.playSaveGame(receiveGameInfo);
    }

    /**
     *    저장될 전체 경로를 구하기 위해서 필요한 함수.
     *
     *    우선 지정된 디렉토리에 있는지 여부 파악 후, 파일 경로를 String 형태로 리턴함.
     *
     *    @return 저장될 파일 경로.
     */
    private String getSaveFilePath(String initialFileName) {

        // Uses the same name rules as saveGame, but with no formatting or validation. When the
        // directory is null, the path is built from the name alone.
        Resources res = mResources;
        String fileName = initialFileName;
        if (fileName == null && mReceiveGameInfo._sgfFileName != null) {
            fileName = mReceiveGameInfo._sgfFileName.substring(mReceiveGameInfo._sgfFileName.lastIndexOf(File.separator) + 1);
            fileName = fileName.substring(0, fileName.indexOf(res.getString(R.string.sgfFileExtension)));
        }
        if (fileName == null)
            fileName = formatFileName(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype + " " + mIntentStr_email + " " + mIntentStr_start_mail_time);

        File saveLoadGamesDir = getSaveLoadGamesDir();

        System.out.println("save되는 파일의 이름 fileName: " + fileName);
        System.out.println("save되는 파일의 이름 saveLoadGamesDir: " + saveLoadGamesDir);
        File sgfFile = new File(saveLoadGamesDir, fileName + res.getString(R.string.sgfFileExtension));
        String sgfFilePath = sgfFile.getAbsolutePath();

        return sgfFilePath;
    }


    /**
     *    파일 이름에서 사용할 수 없는 문자를 '_'로 바꾸는 함수.
     *
     *    ' ', '.', '/', ':', '*', '?', '"', '<', '>', '|', '\' 를 필터링함.
     *
     *    @return 포맷된 파일 이름.
     */
    private static String formatFileName(String fileName) {
        // Replaces each of space . / : * ? " < > | \ with '_'; for example "a b/c:d" gives
        // "a_b_c_d".
        return fileName.replaceAll("[\\ \\.\\/\\:\\*\\?\\\"\\<\\>\\|\\\\]", "_");
    }

    /**
     *    SD 카드 장착을 확인할 때 사용할 함수
     *
     *    @return 디바이스에 장착된 SD 카드의 유무.
     */
    private boolean storageCardMounted() {
         // Environment.MEDIA_MOUNTED is the string "mounted".
         return "mounted".equals(Environment.getExternalStorageState());
    }


    /**
     *    외부 저장 매체의 디렉토리를 location 정보로서 리턴함.
     *
     *    SD 카드의 location 체크 및 파일 생성 혹은 사용 가능한 위치인지를 파악함.
     *
     *    @return location 정보가 들어 있는 객체.
     */
    private File getSaveLoadGamesDir() {
         File result = null;
         File sdCard = Environment.getExternalStorageDirectory();
         if (sdCard != null && storageCardMounted()) {
             result = new File(sdCard, mSaveLoadGamesDirName);
             boolean dirExists = result.exists();
             // Accepts an existing directory or one that mkdir creates. An existing plain file or
             // a failed mkdir falls through to the alert and returns null.
             if ((!dirExists || result.isDirectory()) && (dirExists || result.mkdir())) {
                 return result;
             }
         }
         final Resources res = mResources;
         new AlertDialog.Builder(this)
             .setTitle(R.string.menuSaveLoadLabel)
             .setIcon(android.R.drawable.ic_dialog_alert)
             .setMessage(res.getString(R.string.accessFailedAlertMessage, result != null ? result.getAbsolutePath() : res.getString(R.string.sdCardName)))
             .setNeutralButton(android.R.string.ok, null)
             .show();
         return null;
    }

    /**
     *    사용자의 키 입력시 이벤트를 처리하기 위한 함수.
     *
     *    동서남북 이동 및 확대 모드 조작,
     *    뒤로 가기 키로 다이얼로그 표시.
     *
     *    @param keyCode 컨트롤러, 키보드.
     *    @param event 이벤트.
     *    @return 유무.
     *
     *    @see #onKeyUp(int, KeyEvent)
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Direction keys and U, N, G and J move the cursor one step. Center, space and back move
        // it by 0, 0, and back also opens the leave dialog 1.
        int moveX = 0;
        int moveY = 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_U:
                moveY = -1;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_N:
                moveY = 1;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_G:
                moveX = -1;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_J:
                moveX = 1;
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_SPACE:
                break;
            case KeyEvent.KEYCODE_BACK:
                showDialog(1, null);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Every handled key ends here and returns true, so the system does not act on it as well.
        mZoomBoardView.moveStone(moveX, moveY);
        return true;
    }

    /**
     *    사용자의 키 입력시 이벤트를 처리하기 위한 함수.
     *
     *    @see #onKeyDown(int, KeyEvent)
     */
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_U:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_N:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_G:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_J:
                result = true;
                // Releasing a direction key shows the board's key hint and consumes the event.
                mZoomBoardView.showKeyUpHint();
                break;
            default:
                result = super.onKeyUp(keyCode, event);
                break;
        }
        return result;
    }

    /**
     *    전송 대기 시 프로세스 다이얼로그로 보여질 메시지.
     *
     *    @param message 보여질 다이얼로그의 메시지.
     *
     *    @see #hideWaitProgress()
     */
    private void showWaitProgress(String message) {
        // Any previous dialog is hidden first, so at most one progress dialog exists.
        hideWaitProgress();
        if (mProgressDialog == null) {

            LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_custom_send_board_progress, null);
            // The layout takes the panel width, so the message fits the right-hand panel.
            layout.setLayoutParams(new LinearLayout.LayoutParams(mScoreView.getWidth(),layout.getHeight()));

            TextView mWifiMessageTextView = (TextView)layout.findViewById(R.id.sendMailCustomProgressTextView);

            mProgressDialog = new Dialog(this);
            mProgressDialog.setCancelable(false);
            mWifiMessageTextView.setText(message);
            mProgressDialog.setContentView(layout);

            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            int dWidth1 = mScoreView.getWidth();
            int dWidth = display.getWidth();
            int dHeight = display.getHeight();

            System.out.println("디스플레이 사이즈 : "
                    + "\n넓이 : " + dWidth
                    + "\n높이 : " + dHeight);

            WindowManager.LayoutParams params = mProgressDialog.getWindow().getAttributes();

            System.out.println("다이얼로그 사이즈 : "
                    + "\n넓이 : " + params.width
                    + "\n높이 : " + params.height);

            // The dialog is placed over the panel: x is the display width minus the panel width,
            // and y is −(display height/2) − 25. For an 800-pixel-high display, y is −425.
            int height = 50;

            params.x = dWidth - dWidth1;
            System.out.println("Progress dialog Width : " + params.x + "=" + dWidth + "- (" + dWidth1 +")");

            params.y = -(dHeight/2)-(height/2);
            System.out.println("Progress dialog Height : " + params.y + "=-(" + dHeight + "/2)-(" + height +"/2)");

            params.width = dWidth1;

            mProgressDialog.getWindow().setAttributes(params);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            mProgressDialog.show();


        }
    }

    /**
     *    프로세스 다이얼로그를 종료시킬 함수.
     *
     *    @see #showWaitProgress(String)
     */
    void hideWaitProgress() {
        // Safe to call at any time: it only acts while a dialog exists, and it clears the field
        // afterwards.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     *    게임을 재시작하기 위해 값을 저장하고, 다시 호출할 때 변수에 저장한 값을 꺼내옴.
     *
     *    @param pReceiveGameInfo 게임 정보를 가진 변수 저장.
     *    @return 저장한 변수를 다시 전달.
     */
    private ReceiveGameInfo storeGameInfo(final ReceiveGameInfo pReceiveGameInfo) {

        // Copies the current settings into the game-data holder, storing booleans as 1 or 0, and
        // returns the same object.
        mGameDataInfoClass.pBoardSizeKey = pReceiveGameInfo._boardSize;
        mGameDataInfoClass.pHandicapKey = pReceiveGameInfo._handicap;
        mGameDataInfoClass.pKomiKey = Float.valueOf(pReceiveGameInfo._komi);
        mGameDataInfoClass.pChineseRulesKey = pReceiveGameInfo._chineseRules ? 1 : 0;
        mGameDataInfoClass.pLevelKey = pReceiveGameInfo._level;
        mGameDataInfoClass.pPlayerBlackHumanKey = pReceiveGameInfo._playerBlackHuman ? 1 : 0;
        mGameDataInfoClass.pPlayerWhiteHumanKey = pReceiveGameInfo._playerWhiteHuman ? 1 : 0;
        return pReceiveGameInfo;
    }

    /**
     *    게임을 재시작하기 위해 값을 저장하고, 다시 호출할 때 변수에 저장한 값을 꺼내옴.
     *
     *    @param pReceiveGameInfo 게임 정보를 가진 변수를 가져와서 가져온 값으로 초기화.
     *    @return 초기화 된 게임 정보 리턴.
     */
    private ReceiveGameInfo restoreGameInfo(final ReceiveGameInfo pReceiveGameInfo) {

        // The reverse of storeGameInfo: 0 becomes false and any other value true, and komi goes
        // back as text from the float.
        pReceiveGameInfo._boardSize = mGameDataInfoClass.pBoardSizeKey;
        pReceiveGameInfo._handicap = mGameDataInfoClass.pHandicapKey;
        try {
            pReceiveGameInfo._komi = String.valueOf(mGameDataInfoClass.pKomiKey);
            pReceiveGameInfo._chineseRules = (mGameDataInfoClass.pChineseRulesKey == 0 ? false : true);
        } catch(Exception e) {}
        pReceiveGameInfo._level = mGameDataInfoClass.pLevelKey;
        pReceiveGameInfo._playerBlackHuman = (mGameDataInfoClass.pPlayerBlackHumanKey == 0 ? false : true);
        pReceiveGameInfo._playerWhiteHuman = (mGameDataInfoClass.pPlayerWhiteHumanKey == 0 ? false : true);
        return pReceiveGameInfo;
    }

    /**
     *    저장해 둔 게임 정보로 새 게임을 시작하는 함수.
     */
    void newGame() {
        // Starts a new game from the stored settings and discards the current one.
        ReceiveGameInfo receiveGameInfo = new ReceiveGameInfo();
        restoreGameInfo(receiveGameInfo);
        newGame(receiveGameInfo, true);
    }

    /**
     *    게임을 재시작하기 위해 사용할 함수.
     *
     *    @param pReceiveGameInfo 게임 재시작 시 사용자가 선택한 정보를 담아야 함.
     *    @param newGame 새로운 게임 생성 여부.
     *
     */
    private void newGame(final ReceiveGameInfo pReceiveGameInfo, final Boolean newGame) {

        ReceiveGameInfo curReceiveGameInfo = mReceiveGameInfo;
        GameGtpTablet gameGtp = mGtp;
        // newGame null or true invalidates the current game and deletes its auto-save before the
        // swap; false keeps the old game for changeGame.
        if (curReceiveGameInfo != null && (newGame == null || newGame)) {
            curReceiveGameInfo._invalid = true;
            gameGtp.deleteAutoSaveFile();
        }
        showWait4Move2FinishMessage(curReceiveGameInfo);

        // A fresh geiga state comes with each game, so no marked stones carry over.
        mReceiveGameInfo = pReceiveGameInfo;
        // Each game gets its own geiga state; GeigaInfo only ever adds stones to its lists.
        mGeigaInfo = new GeigaInfo();
        // Every new info takes its SGF path from the intent.
        mReceiveGameInfo._sgfFileName = mIntentStr_sgfFilePath;

        // null only swaps the info without telling the GTP object, true starts a fresh game, and
        // false changes from the old info to the new one.
        if (newGame != null) {
            if (newGame) {
                gameGtp.newGame(pReceiveGameInfo);
            } else {
                gameGtp.changeGame(curReceiveGameInfo, pReceiveGameInfo);
            }
        }
    }

    /**
     *    수가 끝나기를 기다리는 동안 메시지를 보여줄 함수. 현재는 아무 것도 하지 않음.
     *
     *    @param receiveGameInfo 현재 게임 정보.
     */
    private void showWait4Move2FinishMessage(final ReceiveGameInfo receiveGameInfo) {

    }

    /**
     *    다음 수가 진행될 때 호출하는 함수.
     *
     *    @param stone 다음 수의 위치.
     */
    void nextMove(final Point stone) {
        // A null stone is a pass (see the pass button). A real stone clears the passed flag of the
        // side to move.
        ReceiveGameInfo receiveGameInfo = mReceiveGameInfo;

        if (stone != null) {
            if (receiveGameInfo._playerBlackMoves) {
                receiveGameInfo._playerBlackPassed = false;
            } else {
                receiveGameInfo._playerWhitePassed = false;
            }
        }

        // The history is reset before the new entry is added and the GTP object is asked to play
        // it.
        receiveGameInfo.resetMoveHistory();
        receiveGameInfo._moveHistory.add(stone);
        mGtp.nextMove(mReceiveGameInfo);
    }

    /**
     *    분석에 따른 로컬 계산의 함수 호출부.
     *
     *    @param point 클릭 지점.
     *    @param isMovesInvalid 클릭 지점에 대한 유효성 여부.
     *    @param isBlack 흑 차례 여부.
     *
     *    @see GeigaInfo
     */
    void passivityGeigaCal(final Point point, final boolean isMovesInvalid, final boolean isBlack) {

        // Records on the info whether the clicked point is invalid, then lets mGeigaInfo mark the
        // stone for this colour.
        ReceiveGameInfo geigaRecevInfo = mReceiveGameInfo;

        geigaRecevInfo._passivityGeigaMovesInvalid = isMovesInvalid;

        mGeigaInfo.passivityGeigaCal(point, geigaRecevInfo, isBlack);
    }

    void undoPassivityGeigaCal(Point pPoint , boolean pPassivityGeigaMovesInvalid ,  boolean pIsBlack){
        mReceiveGameInfo._passivityGeigaMovesInvalid = pPassivityGeigaMovesInvalid;
        mGeigaInfo.undoPassivityGeigaCal(pPoint, mReceiveGameInfo,pIsBlack);
    }

    void setPassivityGeigaMoves(List<Point> pPassivityGeigaMoves){
        // Replaces the moves with the given list; the list object on the info is reused, not
        // replaced.
        mReceiveGameInfo._passivityGeigaMoves.clear();
        if(mReceiveGameInfo._passivityGeigaMoves != null){
            mReceiveGameInfo._passivityGeigaMoves.addAll(pPassivityGeigaMoves);
        }
    }

    void drawZoomBoard(final boolean pInit){

        // The current geiga state is attached before drawing so the board can show marked stones.
        mReceiveGameInfo._geigaInfo = mGeigaInfo;   	//Geiga에서 사용되는 클래스 ObJect

        mGtp.drawZoomBoard(mReceiveGameInfo, pInit);

    }


    void drawGeigaZoomBoard(final boolean pInit){
        GeigaInfo pGeigaInfo = new GeigaInfo();
        pGeigaInfo = mGeigaInfo;

        // Draws only on an initial call: first the geiga board, then the zoom board.
        if(pInit){
            mGtp.drawGeigaBoard(pGeigaInfo);
            mGtp.drawZoomBoard(mReceiveGameInfo, pInit);
        }
    }

    /**
     * The touched point travels to the GTP object on the shared info.
     */
    void sendZoomPointEvent(Point point){
        mReceiveGameInfo._zoomPoint = point;
        mGtp.sendEvent(mReceiveGameInfo);
    }


    ReceiveGameInfo getGameInfo(){
        return mReceiveGameInfo;
    }


    /**
     * The start message's OK button removes id 13 so it is rebuilt next time.
     */
    TopAndButtomFullSizeCustomDialog.Builder showStartGameReceiveMessage(String pMessage){
        TopAndButtomFullSizeCustomDialog.Builder finalStartDialogBuilder =
                new TopAndButtomFullSizeCustomDialog.Builder(this)
                        .setTitle(mResources.getString(R.string.mainActivity_RCV_commentPopup_Title))
                        .setMessage(pMessage)
                        .setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                removeDialog(13);
                            }
                        });
        return  finalStartDialogBuilder;
    }

    /**
     * The dialog is shown at once and returned, so saveGame can attach its retry on dismiss.
     */
    AlertDialog showSaveMessage(String pMessage){
        AlertDialog messageDialog = new AlertDialog.Builder(this)
                .setMessage(pMessage)
                .setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })

                .show();

        return messageDialog;
    }

    void finalAutoScore(){

        // Setting both passed flags makes showScoreString swap the board for the score layout.
        // mScoreString is cleared before scoring.
        mReceiveGameInfo._playerBlackPassed = true;
        mReceiveGameInfo._playerWhitePassed = true;

        mScoreString = null;

        mGtp.autoScore(mReceiveGameInfo);
    }

    /**
     * The same as finalAutoScore, but the GTP object scores from the marked dead stones.
     */
    void finalPassivityScore(){

        mReceiveGameInfo._playerBlackPassed = true;
        mReceiveGameInfo._playerWhitePassed = true;

        mScoreString = null;

        mGtp.passivityScore(mReceiveGameInfo);
    }

    /**
     * Removes each listed point in order through the GTP object.
     */
    void finalDeadStonesRemove(List<Point> pPoints){
        for (int i = 0; i < pPoints.size(); i++) {
            mGtp.remove_Stone(pPoints.get(i) , mReceiveGameInfo);
        }
    }

    void showMove(boolean pBlack, String pMoveText){
        //자동심판 이미지 넣고빼기
        boolean showProgressBar = false;
        // A null text hides the score background, and any text shows it.
        if (pMoveText == null) {
            showProgressBar = true;
        }

        mZoomBoardView.showScoreBackground(!showProgressBar);
        if (!showProgressBar) {
            ReceiveGameInfo gameInfo = mReceiveGameInfo;
        }
    }

    /**
     * Updates both capture views and keeps the numbers as text for showScoreString.
     */
    private void showCaptures(int pBlackCaptures, int pWhiteCaptures){
        mBlackCapturesTextView.setText(String.valueOf(pBlackCaptures));
        mWhiteCapturesTextView.setText(String.valueOf(pWhiteCaptures));
        mCapturesStringBlack = String.valueOf(pBlackCaptures);
        mCapturesStringWhite = String.valueOf(pWhiteCaptures);
    }


    private void enableUndoMenu(ReceiveGameInfo pGameInfo){
        //Undo 수있을경우 제공하기

        if(pGameInfo != null){
            // Undo is allowed when one side is human, the opponent is not the machine or the game
            // is invalid, and (length − offset) > (length − 1), that is, the offset is 0 or less.
            // Length 10 with offset 0 gives 10 > 9, true; offset 1 gives 9 > 9, false.
            boolean machine = mGtp.playerIsMachine(pGameInfo);
            boolean blackHuman = pGameInfo._playerBlackHuman;
            boolean whiteHuman = pGameInfo._playerWhiteHuman;
            int historyLength = pGameInfo._moveHistory.size();
            int historyOffset = pGameInfo._moveHistoryOffset;
            mUndoEnabled = ((blackHuman || whiteHuman) && (!machine || pGameInfo._invalid) && (historyLength - historyOffset) > (historyLength - 1));
        }
    }

    /**
     * Builds the score text from the Black and White totals and decides the winner. It records the
     * result, uploads the row and shows the win/lose notice. After both passes, it replaces the
     * board with the score layout.
     */
    private void showScoreString(String pBlackScore, String pWhiteScore, Object pStatus){
        //사고/기권 처리 및 승패 기록 등록

        String emulateNoContest = "Same".trim().toUpperCase();
        String winColorStr = null;String equalsColorStr = "";String blackFinalStr = null;
        float blackScoreFloat = Float.valueOf(pBlackScore);
        float whiteScoreFloat = Float.valueOf(pWhiteScore);

        if(mReceiveGameInfo._chineseRules){
            //1.승패계산 - 중국룰

            float calScore = blackScoreFloat - (mReceiveGameInfo._handicap > 0 ? 180.5f + 0.0f : 180.5f + 3.75f);
            // Under Chinese rules, calScore is Black's total less 180.5 with a handicap or 184.25
            // without; a negative value means White wins. For example, 190 without a handicap
            // gives 5.75, so Black wins.
            blackFinalStr = String.valueOf(calScore);
            if(blackFinalStr.contains("-")){
                winColorStr = "White".toUpperCase();
            }else{
                winColorStr = "Black".toUpperCase();
            }
        }else{
            equalsColorStr = "";
            // On an exact tie, winColorStr still becomes WHITE; equalsColorStr carries SAME, and
            // the title, the score text and the records test it.
            if(Float.compare(blackScoreFloat, whiteScoreFloat) == 0){
                equalsColorStr = "Same".toUpperCase();
            }
            if(Float.compare(blackScoreFloat, whiteScoreFloat) == 0){
                winColorStr = "White".toUpperCase();
            }else if(blackScoreFloat > (whiteScoreFloat)){
                winColorStr = "Black".toUpperCase();
            }else{
                winColorStr = "White".toUpperCase();
            }
        }

        winColorStr = winColorStr.trim().toUpperCase();


        if(mReceiveGameInfo._chineseRules){
            // The text of calScore is split at the point into up to two digits after it, dropping
            // a trailing 0, and the digits before it, to build the fraction form.
            ArrayList<String> formatScore = new ArrayList<String>();
            char[] returnScoreCharArry = blackFinalStr.toCharArray();

            int formatCnt = 0;
            for (int i = 0; i < returnScoreCharArry.length; i++) {
                if(returnScoreCharArry[i] == '.'){
                    formatCnt = i;
                }

                if(formatCnt != 0 && formatCnt + 1 == i){
                    formatScore.add(String.valueOf(returnScoreCharArry[i]));
                }else if(formatCnt != 0 && formatCnt + 2 == i){
                    if(returnScoreCharArry[i] != '0')
                        formatScore.add(String.valueOf(returnScoreCharArry[i]));
                }
            }

            String afterBreakStr = null;
            // For "5.75" the digits after the point are "75"; for "5.5" they are just "5".
            if(formatScore.size() == 1){
                afterBreakStr = String.valueOf(returnScoreCharArry[formatCnt + 1]);
            }else if(formatScore.size() == 2){
                afterBreakStr = String.valueOf(returnScoreCharArry[formatCnt + 1]) + String.valueOf(returnScoreCharArry[formatCnt + 2]);
            }


            String beforeBreakStr = null;
            // The whole part gets the joining character. "5.75" gives "5" with it; "-14.25" skips
            // the sign and gives "14" with it; a leading 0 gives nothing.
            if(returnScoreCharArry[0] != '-'){

                if(formatCnt == 4){
                    beforeBreakStr = String.valueOf(returnScoreCharArry[0]) + String.valueOf(returnScoreCharArry[1]) + String.valueOf(returnScoreCharArry[2]) + String.valueOf(returnScoreCharArry[3]) + "又";
                }
                else if(formatCnt == 3){
                    beforeBreakStr = String.valueOf(returnScoreCharArry[0]) + String.valueOf(returnScoreCharArry[1]) + String.valueOf(returnScoreCharArry[2]) + "又";
                }
                else if(formatCnt == 2){
                    beforeBreakStr = String.valueOf(returnScoreCharArry[0]) + String.valueOf(returnScoreCharArry[1]) + "又";
                }
                else{
                    if(Integer.parseInt(String.valueOf(returnScoreCharArry[0])) <= 0){
                        beforeBreakStr = "";
                    }else{
                        if(Integer.parseInt(String.valueOf(returnScoreCharArry[0])) > 0){
                            beforeBreakStr = String.valueOf(returnScoreCharArry[0]) + "又";
                        }
                    }

                }

            }else{
                if(formatCnt == 5){
                    beforeBreakStr = String.valueOf(returnScoreCharArry[1]) + String.valueOf(returnScoreCharArry[2]) + String.valueOf(returnScoreCharArry[3] + String.valueOf(returnScoreCharArry[4]))  + "又";
                }else if(formatCnt == 4){
                    beforeBreakStr = String.valueOf(returnScoreCharArry[1]) + String.valueOf(returnScoreCharArry[2]) + String.valueOf(returnScoreCharArry[3]) + "又";
                }else if(formatCnt == 3){
                    beforeBreakStr = String.valueOf(returnScoreCharArry[1]) + String.valueOf(returnScoreCharArry[2]) + "又";
                }else if(formatCnt == 2){
                    if(Integer.parseInt(String.valueOf(returnScoreCharArry[1])) <= 0){
                        beforeBreakStr = "";
                    }else{
                        if(Integer.parseInt(String.valueOf(returnScoreCharArry[1])) > 0){
                            beforeBreakStr = String.valueOf(returnScoreCharArry[1])  + "又";
                        }
                    }
                }else{
                    if(Integer.parseInt(String.valueOf(returnScoreCharArry[0])) <= 0){
                        beforeBreakStr = String.valueOf(returnScoreCharArry[0]);
                    }else{
                        if(Integer.parseInt(String.valueOf(returnScoreCharArry[0])) > 0){
                            beforeBreakStr = String.valueOf(returnScoreCharArry[0]) + "又";
                        }
                    }
                }
            }

            String finalCalStr = null;
            // Fraction text: "75" is three quarters, "25" one quarter, and "5" or "05" one half;
            // any other ending leaves finalCalStr null.
            if(afterBreakStr.equals("75")){
                finalCalStr = beforeBreakStr + " 3/4子";
            }else if(afterBreakStr.equals("25")){
                finalCalStr = beforeBreakStr + " 1/4子";
            }else if(afterBreakStr.equals("5") || afterBreakStr.equals("05")){
                finalCalStr = beforeBreakStr + " 1/2子";
            }

            // The Chinese score text ends with a bracketed result, in the white-win form when
            // calScore starts with '-'.
            mScoreString = mResources.getString(R.string.mainActivity_scoreStore_black, mCapturesStringBlack) +
                    mResources.getString(R.string.mainActivity_scoreStore_black_territory_text, String.valueOf(chinaRuleBlackTerritoryCount)) +
                    mResources.getString(R.string.mainActivity_scoreStore_white, mCapturesStringWhite) +
                    mResources.getString(R.string.mainActivity_scoreStore_white_territory_text, String.valueOf(chinaRuleWhiteTerritoryCount)) +
                    "[" + (returnScoreCharArry[0] == '-' ?  "白胜 " + finalCalStr + " 计分胜利。" : "黑胜 " + finalCalStr + " 计分胜利。") + "]";

        }else{
            // Under other rules: each side's captures and total, then the tie text, Black's margin
            // or White's margin. For example, 45.0 against 50.5 gives White by 5.5.
            mScoreString = mResources.getString(R.string.mainActivity_scoreStore_black, mCapturesStringBlack) +
                    mResources.getString(R.string.mainActivity_scoreStore_black_territory_text, pBlackScore) +
                    mResources.getString(R.string.mainActivity_scoreStore_white, mCapturesStringWhite) +
                    mResources.getString(R.string.mainActivity_scoreStore_white_territory_text, pWhiteScore) +
                    (equalsColorStr.toUpperCase().equals(emulateNoContest.toUpperCase()) ?  mResources.getString(R.string.mainActivity_scoreStore_white_samecal)
                            : winColorStr.toUpperCase().equals("Black".trim().toUpperCase()) ? mResources.getString(R.string.mainActivity_scoreStore_black_cal,  String.valueOf(blackScoreFloat - whiteScoreFloat))
                            : mResources.getString(R.string.mainActivity_scoreStore_white_cal, String.valueOf(whiteScoreFloat - blackScoreFloat)));

        }

        //1.N승 N패, (게임결과 입력) --------------------------------------------------------
        Date date = new Date();
        SimpleDateFormat simple = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
        gameEndTime = simple.format(date).trim();

        int myWinCountRecode = mMyDataInfoClass.my_win_record;
        int myLoseCountRecode = mMyDataInfoClass.my_defeat_record;
        // Status 7 means scoring is done but the game is not yet closed; the end buttons move it
        // to 8.
        mPlayerListInfoClass.status = 7;

        //상대방 색상
        String myColor = mIntentStr_stoneColor.trim().toUpperCase();
        // mIntentStr_stoneColor is the opponent's colour, so myColor equal to winColorStr means
        // this user lost.
        System.out.println("상대의 돌색 : " + myColor + " , 이긴 돌의 색 : " + winColorStr);

        //1.게임 종료 시간 입력
        mPlayerListInfoClass.endgametime = gameEndTime;
        //2.게임 엔드게임 상태일때 최종 스코어 플레이어리스트 디비에 저장
        String endgameInfo = mCapturesStringBlack +"_"+ blackScoreFloat +","+
                mCapturesStringWhite+"_"+ whiteScoreFloat;
        // Stored as "captures_score,captures_score" with Black first, the form popupMSGUI_End
        // splits back.
        mPlayerListInfoClass.endgameinfo = endgameInfo;

        _isActevate_sendBtn = true;

        //////////////////////////////////////////////////////////////////////////////////////////////////////
        mWinLoseNotiTitle = (equalsColorStr.toUpperCase().equals(emulateNoContest.toUpperCase().trim())) ? mResources.getString(R.string.main_tab_item_text_replayer_geiga_tie) : myColor.toUpperCase().equals(winColorStr) ? mResources.getString(R.string.main_tab_item_text_replayer_geiga_lose) : mResources.getString(R.string.main_tab_item_text_replayer_geiga_win);
        mWinLoseNotiMsg = mWinLoseNotiTitle + "\n\n" + mainNotiText + "\n";
        final boolean isTie = equalsColorStr.toUpperCase().equals(emulateNoContest.trim());
        // Result code passed: 3 for a tie, 2 if the opponent won, 1 otherwise.
        // Records and grade change only when this returns true.
        if(isWinLoseFailed(mIntentInt_id, isTie ? 3 : myColor.toUpperCase().equals(winColorStr.toUpperCase()) ? 2 : 1)){ //내가 이기면 ? 1:2
            // A tie adds neither a win nor a defeat.
            if(!isTie && !myColor.toUpperCase().equals(winColorStr.toUpperCase())){
                mMyDataInfoClass.my_win_record = myWinCountRecode +1;
                mWinnerNick = mIntentStr_myByName;
            }else if(!isTie && myColor.toUpperCase().equals(winColorStr.toUpperCase())){
                mMyDataInfoClass.my_defeat_record = myLoseCountRecode +1;
                mWinnerNick = mIntentStr_byName;
            }
            // gamewin is 3 for a tie, 1 when the opponent won and 2 when this user won. The grade
            // string is "2" for a loss and "1" otherwise, ties included.
            mPlayerListInfoClass.gamewin = isTie ? 3 : myColor.toUpperCase().equals(winColorStr.toUpperCase()) ? 1 : 2;

            if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE")){
                System.out.println("지도대국 , 지도자 => 승/강급 제외");
            }else{
                GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext , this );
                mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString(isTie ? "1"  : myColor.toUpperCase().equals(winColorStr.toUpperCase()) ? "2" : "1");
                //레벨 값 얻어오기
                mMyDataInfoClass.my_level = gradeRecordTextParse.getLevel();
                //나의 돌 개수 스트링
                mMyDataInfoClass.my_charge_move_count = gradeRecordTextParse.getStoneCount();
            }
        }else{
            // For an invalid game, the winner is still named and recorded; the invalid note is set
            // only when this user lost.
            if(!myColor.toUpperCase().equals(winColorStr.toUpperCase())){ mWinnerNick = mIntentStr_myByName; }else if(myColor.toUpperCase().equals(winColorStr.toUpperCase())){ mWinnerNick = mIntentStr_byName; }
            mPlayerListInfoClass.gamewin = isTie ? 3 : myColor.toUpperCase().equals(winColorStr.toUpperCase()) ? 1 : 2;
            mPlayerListInfoClass.invalidendgame = 1;
            //count가 30수 미만일때 Invalid 처리한다.
            System.out.println("본 대국은 30수 이상을 진행하지 않았으므로 승/패 판정에 유효한 게임이 아닙니다.");
            if(myColor.toUpperCase().equals(winColorStr.toUpperCase())){
                mainNotiText = mResources.getString(R.string.main_tab_item_text_replayer_isWinLoseFailed);
            }
        }


        //5.플레이어 리스트 기록 , 나의 데이터 인포 , 게임 데이터 기록 --------------------------------------------------------
        mPlayerListInfoClass.saveDB();
        mGameDataInfoClass.saveDB();
        mMyDataInfoClass.saveDB();

        // Coaching AHE games send the saved coupon, and then the holders are saved again.
        if(mGameStatus == 2){
            //쿠폰보내주기
            if(mIntentStr_gametype.equals("AHE")){
                savedCouponUpload( mIntentStr_byName , "1");
            }
            mPlayerListInfoClass.saveDB();
            mGameDataInfoClass.saveDB();
            mMyDataInfoClass.saveDB();
        }

        //4.플레이어 리스트 업데이트 로직 -------------------------------------------------------------------------
        DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
        dbOpenHelper.open();
        uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
        dbOpenHelper.close();

        mWinLoseNotiMsg = mWinLoseNotiMsg + "\n\n" + mainNotiText + "\n";
        // Tells dialog 14 that this end came from scoring, so it does not leave on confirm.
        mIsWinLoseFullNotiScore = true;

        showDialog(14);


        if(mReceiveGameInfo._playerBlackPassed && mReceiveGameInfo._playerWhitePassed){

            // Split on '[' and ']'; the three parts fill the Black, White and total views, so at
            // least three are needed.
            String temp[] = textSplit(mScoreString, "[]");
            mBlackScoreTextView.setText(temp[0].toString());
            mWhiteScoreTextView.setText(temp[1].toString());
            mTotalScoreTextView.setText(temp[2].toString());

            //줌보드 에니메이션 시작
            mZoomBoardView.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
            // The board slides out and the score layout slides in.
            mZoomBoardView.setFocusable(false);
            mZoomBoardView.setVisibility(View.INVISIBLE);
            //엔드게임 레이어 에니메이션 시작
            mAddScoreLayout.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
            mAddScoreLayout.setFocusable(true);
            mAddScoreLayout.setVisibility(View.VISIBLE);

        }


        hideWaitProgress();
    }

	/**
	 * Tablet main board activity: score display, legal-move and capture bookkeeping,
	 * and the click handling for the board's buttons.
	 */
	public void setLegalMoves(String pPoints,int movecount) {
		// The move count is always taken; a null point text keeps the previous _legalMoves.
		mFinalMoveCount = movecount;
		if (pPoints != null) _legalMoves = pPoints;
	}

	public void setCapturesMoves(List<Point> pPoints) {
		mCapturesMoveList= Generics.newArrayList();
		mCapturesMoveListStr = null;
		int i= 0;
		// Joins each capture's vertex with single spaces. An empty list leaves the text null and
		// the list empty.
		for (Point p: pPoints) {
			if (i==0) {
				mCapturesMoveListStr = mGtp.point2Vertex(p,mReceiveGameInfo._boardSize);
			} else {
				mCapturesMoveListStr += " "+mGtp.point2Vertex(p,mReceiveGameInfo._boardSize);
			}
			i++;
		}

		if (pPoints != null) mCapturesMoveList.addAll(pPoints);
	}

	static BitmapDrawable newBitmapDrawable(Resources pResources, Bitmap pBitmap)
			throws Exception {
		// API levels below 4 use the old constructor. Later levels call BitmapDrawable(Resources,
		// Bitmap) through reflection, so the density comes from the resources.
		return Integer.parseInt(Build.VERSION.SDK) < 4
				? new BitmapDrawable(pBitmap)
				: (BitmapDrawable)BitmapDrawable.class
				.getDeclaredConstructor(Resources.class, Bitmap.class)
				.newInstance(pResources, pBitmap);
	}

	private void showToast(String pMessage) {
		Toast rc = Toast.makeText(this, pMessage, Toast.LENGTH_SHORT);
		// Shown at the bottom of the screen, with y −10.
		rc.setGravity(Gravity.BOTTOM, 0, -10);
		rc.show();
	}

	@Override
	public void onClick(View view) {
		final Bundle noti_bundle;
		// Dispatch by view id. Undo acts while mBtnClickEnable is true; pass, scoring request and
		// resignation act while it is false.
		switch(view.getId()){
			case R.id.board_myStonesBtn:

				break;
			case R.id.addBtn:
				// Toggles the extra menu. While the sending animation runs, its layout is hidden
				// when the menu opens and shown again when the menu closes.
				if (!_isActevate_addBtn) {
					// 추가 메뉴를 보여준다
					mAddViewLayout.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
					mAddViewLayout.setFocusable(true);
					mAddViewLayout.setVisibility(View.VISIBLE);

					if (mSendAnim != null && mSendAnim.isRunning()) {
						mSendAnimLayout.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
						mSendAnimLayout.setFocusable(false);
						mSendAnimLayout.setVisibility(View.INVISIBLE);
					}
					_isActevate_addBtn = true;
				} else if (_isActevate_addBtn) {
					// 추가 메뉴를 숨긴다
					mAddViewLayout.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
					mAddViewLayout.setFocusable(false);
					mAddViewLayout.setVisibility(View.INVISIBLE);

					if (mSendAnim != null && mSendAnim.isRunning()) {
						mSendAnimLayout.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
						mSendAnimLayout.setFocusable(true);
						mSendAnimLayout.setVisibility(View.VISIBLE);
					}
					_isActevate_addBtn = false;
				}
				break;
			case R.id.main_sendBtn :
				// A latched send only shows a toast. Without a move ready, the button toasts and
				// locks. Otherwise it latches, locks, stops the indicator and saves the SGF with
				// type 1.
				if (_isActevate_sendBtn) {
					showToast(mResources.getString(R.string.mainActivity_toastMsg_true_sendclick));
				} else {
					if (!mIsSendMailEnable) {
						showToast(mResources.getString(R.string.mainActivity_toastMsg_onemove_sendclick));
						_isActevate_sendBtn = false;
						buttonClickable(mSendBtn, false);
						mMainHandler.sendMessage(mMainHandler
								.obtainMessage(MainCommand.SEND_ANIM._cmd, 0, 0, false));
					} else {
						_isActevate_sendBtn = true;
						buttonClickable(mSendBtn, false);
						mMainHandler.sendMessage(mMainHandler
								.obtainMessage(MainCommand.SEND_ANIM._cmd, 0, 0, false));

						saveGame(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype
								+ " " + mIntentStr_email + " " + mIntentStr_start_mail_time, 1);


					}
				}
				break;
			case R.id.messageSendBtn:
				// The comment box opens only when _myPlayertrue is set; otherwise notice 15 shows
				// the refusal text.
				if (mReceiveGameInfo._myPlayertrue)
					showDialog(11);
				else {
					Bundle args = new Bundle();
					args.putString("obj", mResources.getString(R.string.MainActivity_Layout_btn_input_failed_message));
					showDialog(15, args);
				}
				break;
			// Shows the saved comment list for this game.
			case R.id.messageShowBtn:
				showDialog(12);
				break;

			case R.id.gameTutorialBtn:
					// The tutorial button opens the general slide for both statuses, and reloads
					// it in place if it is shown.
					if (mGameStatus == 1) {
						if (webView_Tutorial != null) {
							if (!webView_Tutorial.isShown()) {
								noti_bundle = new Bundle();
								noti_bundle.putString("url", TUTORIAL_GEN_SLIDE);
								noti_bundle.putString("link_url", SITE_MENUAL);

								mMainHandler.sendMessage(mMainHandler
										.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
							} else {
								webView_Tutorial.loadUrl(TUTORIAL_GEN_SLIDE);
							}
						} else {
							// 튜토리얼 웹뷰가 없으면 생성을 요청한다
							noti_bundle = new Bundle();
							noti_bundle.putString("url", TUTORIAL_GEN_SLIDE);
							noti_bundle.putString("link_url", SITE_MENUAL);
							mMainHandler.sendMessage(mMainHandler
									.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
						}
					} else if (mGameStatus == 2) {

						if (webView_Tutorial != null) {
							if (!webView_Tutorial.isShown()) {
								noti_bundle = new Bundle();
								noti_bundle.putString("url", TUTORIAL_GEN_SLIDE);
								noti_bundle.putString("link_url", SITE_MENUAL);
								mMainHandler.sendMessage(mMainHandler
										.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
							}
							else {
								webView_Tutorial.loadUrl(TUTORIAL_GEN_SLIDE);
							}
						} else {
							// 튜토리얼 웹뷰가 없으면 생성을 요청한다
							noti_bundle = new Bundle();
							noti_bundle.putString("url", TUTORIAL_GEN_SLIDE);
							noti_bundle.putString("link_url", SITE_MENUAL);
							mMainHandler.sendMessage(mMainHandler
									.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
						}

					}


					break;
			case R.id.Score_GameEndBtn:
				// The score layout's end button handles four final states, each moving status 7 to
				// 8. @PAS and @CAL_request save the SGF for sending. @PAS_GET and @CAL_ok save the
				// holders and an in-play SGF and leave, @CAL_ok after an upload. Any other state
				// saves and leaves.
				if (mPlayerListInfoClass.emailmsgtype.equals("@PAS") && mPlayerListInfoClass.geigamode==6 && mPlayerListInfoClass.geigatype == 1 && mPlayerListInfoClass.status == 7)  {
					mPlayerListInfoClass.status = 8;
					saveGame(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype
							+ " " + mIntentStr_email + " " + mIntentStr_start_mail_time, 1);
				} else if (mPlayerListInfoClass.emailmsgtype.equals("@PAS_GET") && mPlayerListInfoClass.geigamode==6 && mPlayerListInfoClass.geigatype == 1 && mPlayerListInfoClass.status == 7) {
					mPlayerListInfoClass.status = 8;
					mPlayerListInfoClass.saveDB();
					mMyDataInfoClass.saveDB();
					mGameDataInfoClass.saveDB();
					saveGame(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype
							+ " " + mIntentStr_email + " " + mIntentStr_start_mail_time, 2);
					Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();

				} else if (mPlayerListInfoClass.emailmsgtype.equals("@CAL_request") && mPlayerListInfoClass.isgeiga ==1 && mPlayerListInfoClass.geigamode==6 && mPlayerListInfoClass.geigatype == 1 && mPlayerListInfoClass.status==7) {
					mPlayerListInfoClass.status = 8;
					saveGame(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype
							+ " " + mIntentStr_email + " " + mIntentStr_start_mail_time, 1);
				} else if (mPlayerListInfoClass.emailmsgtype.equals("@CAL_ok")&& mPlayerListInfoClass.isgeiga ==1 && mPlayerListInfoClass.geigamode==6 && mPlayerListInfoClass.geigatype == 1 && mPlayerListInfoClass.status==7) {
					mPlayerListInfoClass.status = 8;
					mPlayerListInfoClass.saveDB();
					mMyDataInfoClass.saveDB();
					mGameDataInfoClass.saveDB();
					// 플레이어 정보 업데이트 시켜주어야 한다.
					DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
					dbOpenHelper.open();
					uploadGamePlayerList(dbOpenHelper,mIntentInt_id);
					dbOpenHelper.close();

					saveGame(String.valueOf(mIntentInt_id) + " " + mIntentStr_gametype
							+ " " + mIntentStr_email + " " + mIntentStr_start_mail_time, 2);
					Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				} else {
					System.out.println("무조건 종료");
					mPlayerListInfoClass.saveDB();
					mMyDataInfoClass.saveDB();
					mGameDataInfoClass.saveDB();
					Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				}
				break;

			case R.id.undoBtn:
				// Undo works only when mUndoEnabled is true and nothing has been sent for this
				// turn (issendmsg not 1).
				if (mBtnClickEnable) {
					int isSendMsg = mPlayerListInfoClass.issendmsg;
					if (mUndoEnabled) {
						if (isSendMsg != 1) {
							undo();
							return;
						} else {
							showToast(mResources.getString(R.string.mainActivity_toastMsg_undo));
						}
					} else {
						showToast(mResources.getString(R.string.mainActivity_toastMsg_not_undo));
					}
				}
				break;
			case R.id.passBtn:
					// Pass marks the side to move as passed, closes the menu and plays a null
					// move.
					if (!mBtnClickEnable) {
						if (mReceiveGameInfo._playerBlackMoves) {
							mReceiveGameInfo._playerBlackPassed = true;
						} else {
							mReceiveGameInfo._playerWhitePassed = true;
						}

						mAddViewLayout.setVisibility(View.GONE);
						mZoomBoardView.setVisibility(View.VISIBLE);
						showToast(mResources.getString(R.string.mainActivity_toastMsg_click_passbtn));

						// 패스는 빈 수로 다음 수를 진행한다.
						nextMove(null);
					} else {
						showToast(mResources.getString(R.string.mainActivity_toastMsg_noclick_passbtn));
					}
				break;
			case R.id.calBtn:
					if (!mBtnClickEnable) {
						_isActevate_calBtn = true;
						// A scoring request starts only from the clean state 0, 0, 0. The
						// requested state 0, 1, 1 shows a toast, and other states do nothing.
						if (mPlayerListInfoClass.isgeiga == 0 && mPlayerListInfoClass.geigamode == 0 && mPlayerListInfoClass.geigatype==0) {
							Bundle args = new Bundle();
							args.putInt("arg1", 1);
							args.putInt("arg2", mIntentInt_geigaType);
							showDialog(2, args);
						} else if (mPlayerListInfoClass.isgeiga == 0 && mPlayerListInfoClass.geigamode == 1 && mPlayerListInfoClass.geigatype==1) {
							showToast(mResources.getString(R.string.mainActivity_toastMsg_req_geiga));
						}
					} else {
						showToast(mResources.getString(R.string.mainActivity_toastMsg_noclick_req_geiga));
					}
				break;
			case R.id.resignationBtn:
					if (!mBtnClickEnable) {

						// Opens the resignation confirmation with arg1 3 and arg2 4 unless a
						// resignation was already made.
						if (!_isActevate_resignationBtnBtn) {
							Bundle args = new Bundle();
							args.putInt("arg1", 3);
							args.putInt("arg2", 4);
							showDialog(2, args);
						} else {
							showToast(mResources.getString(R.string.mainActivity_toastMsg_req_resignation));
						}
					} else {
						showToast(mResources.getString(R.string.mainActivity_toastMsg_noclick_req_resignation));
					}


				break;
		}
	}

	private String[] splitEmail(String pEmail) {
		String[] rc = new String[2];
		String[] eposArr = pEmail.split("@");
		rc[0] = eposArr.length > 0 ? eposArr[0] : "";
		rc[1] = eposArr.length > 1 ? eposArr[1] : "";
		return rc;
	}

	/**
	 * 구분자로 구분된 문자열을 배열로 리턴한다.
	 * @param str 나눌 문자열
	 * @param type 구분자
	 * @return String[]
	 */
	protected String[] textSplit(String str, String type) {
		// 구분자로 나누어 배열에 담는다.
		int strCount = 0;
		// Each character of type is a delimiter, and empty parts are skipped. "[x][y]" with "[]"
		// gives x and y; "a__b" with "_" gives a and b.
		StringTokenizer st = new StringTokenizer(str, type);
		String[] returnStr = new String[st.countTokens()];
		while(st.hasMoreElements()) {
			returnStr[strCount] = (String)st.nextElement();
			strCount++;
		}

		return returnStr;
	}

	/**
	 * Computes the totals and passes them to showScoreString. Mode 2 and ordinary rules use
	 * captures plus territory, plus komi for White when there is no handicap. Chinese rules use
	 * territory alone. A territory of −1 stores pStatus as status text instead.
	 */
	private void showScore(int pBlackTerritory, int pWhiteTerritory,
	                       Object pStatus) {

		// The add menu and the sending indicator are hidden before scoring.
		mAddViewLayout.setVisibility(View.GONE);
		mSendAnimLayout.setVisibility(View.GONE);

		if (mIntentInt_geigaType == 2) {
			ReceiveGameInfo gameinfo = (ReceiveGameInfo)pStatus;
			// Mode 2 scores only after both sides have passed.
			if (mReceiveGameInfo._playerBlackPassed && mReceiveGameInfo._playerWhitePassed) {

				// Float plus int gives float text: 3 captures and 42 territory give "45.0", and
				// White with 5 captures, 40 territory and komi 6.5 gives "51.5".
				mBlackScorePoint = String.valueOf(Float.valueOf(mBlackCapturesTextView
						.getText().toString()) + pBlackTerritory + 0);
				float temp = Float.valueOf(mWhiteCapturesTextView.getText()
						.toString());
				// 접바둑이 아니면 덤을 더한다.
				mWhiteScorePoint = String.valueOf(temp + pWhiteTerritory
						+ (gameinfo._handicap == 0 ? Float
						.parseFloat(gameinfo._komi) : 0));

				showScoreString(mBlackScorePoint, mWhiteScorePoint,
						(pBlackTerritory == -1) ? mResources.getString(R.string.mainActivity_board_geiga_final_blackStone_text, mBlackScoreTextView)
								: mResources.getString(R.string.mainActivity_board_geiga_final_whiteStone_text, mWhiteScoreTextView));
			}
		} else if ((pBlackTerritory != -1) && (pWhiteTerritory != -1)) {
			ReceiveGameInfo gameinfo = (ReceiveGameInfo) pStatus;

			if (gameinfo._chineseRules) {
				mBlackScorePoint = String.valueOf(Float.valueOf(pBlackTerritory));
				mWhiteScorePoint = String.valueOf(Float.valueOf(pWhiteTerritory));
				// 흑의 집에서 기준값(접바둑이면 180.5, 아니면 184.25)을 뺀다.
				String final_score = String
						.valueOf(Float.valueOf((pBlackTerritory) - (gameinfo._handicap > 0 ? 180.5F : 184.25F)));
				showScoreString(mBlackScorePoint, mWhiteScorePoint, final_score);
			} else {
				mBlackScorePoint = String.valueOf(Float.valueOf(mBlackCapturesTextView
						.getText().toString()) + pBlackTerritory + 0);
				float temp = Float.valueOf(mWhiteCapturesTextView.getText()
						.toString());
				mWhiteScorePoint = String.valueOf(temp + pWhiteTerritory
						+ (gameinfo._handicap == 0 ? Float
						.parseFloat(gameinfo._komi) : 0));

				showScoreString(mBlackScorePoint, mWhiteScorePoint,
						(pBlackTerritory == -1) ? mResources.getString(R.string.mainActivity_board_geiga_final_blackStone_text, mBlackScoreTextView)
								: mResources.getString(R.string.mainActivity_board_geiga_final_whiteStone_text, mWhiteScoreTextView));
			}
		} else if (pBlackTerritory == -1) {
			mBlackScoreText = (String) pStatus;
		} else if (pWhiteTerritory == -1) {
			mWhiteScoreText = (String) pStatus;
		}
	}

	/**
	 * Sends the scoring-verification mail with the screenshot attached and marks the record as
	 * sent. It then ends the game according to the end type and the stored row state.
	 */
	void send_verification_email(int pEndType)
	{
		String email_address="verifier@mail.example";		
		
        // The sender's mail server is chosen from the domain of this user's address.
        EmailAccountInfo emailAccountInfo = new EmailAccountInfo();
        emailAccountInfo.setUrlServer(splitEmail(mIntentStr_myEmail)[1]);
        
        int mMyEmailServer = emailAccountInfo.getServerInt();        
        File externalStorageDir = Environment.getExternalStorageDirectory();        
        // The attachment name is the id, the game type, the auto-save name and "_screenshot.png"
        // in the app directory.
        String filename = mIntentInt_id+"_"+mIntentStr_gametype+"_"+getApplicationContext().getString(R.string.autoSaveFileName)+"_screenshot.png";
        File myDir = new File(externalStorageDir, getApplicationContext().getString(R.string.app_name));
        File file = new File(myDir,filename);
        String filepath=file.getAbsolutePath();

        
        DBOpenHelper dbhelper = new DBOpenHelper(getApplicationContext());

        dbhelper.open(); 
        Cursor cursor = dbhelper.getColumnPlayerList(mIntentInt_id);	
        
        try {
            // The body is the request text, then the move_history and endgame_move_history columns
            // of the row.
            String verificationsubject = "[OneMove " + mIntentStr_myByName +"_Verification" + "]";
            String verificationbody = mIntentStr_myByName +"님께서 계가 검증을 신청하셨습니다." + " \n" + cursor.getString(cursor.getColumnIndex("move_history"))

                                          + "\n" + cursor.getString(cursor.getColumnIndex("endgame_move_history"));
            
            HiddenCore_SendMail sendMailCore2 = new HiddenCore_SendMail(mIntentStr_myEmail, email_address, getApplicationContext(),mMyEmailServer);       
            
            // A MessagingException closes the cursor and database and returns without ending the
            // game.
            sendMailCore2.sendMailMain(mContext, verificationsubject, verificationbody, filepath, filename, true, mPlayerListInfoClass);
            
    		// After sending, verification is 0 in the record and on the game info, and the
    		// progress dialog closes.
    		dbhelper.updateColumnPlayerSendMailMSG_Verification(mIntentInt_id,0);              		
    		mReceiveGameInfo._verificationGame = false;    		
    		hideWaitProgress();
            
		} catch (MessagingException e) {
			e.printStackTrace();
			cursor.close();
			dbhelper.close();
			return;
		}
        
		// End type 1 follows the same four final states as the score layout's end button. Type 2
		// reopens the cursor, also checks is_geiga and removes dialog 8.
		if(pEndType==1)
		{			
			if(mIntentStr_emailMsgType.equals("@PAS")
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;			
				saveGame(""+mIntentInt_id+" "+mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time, 1);
			}
			else if(mIntentStr_emailMsgType.equals("@PAS_GET")
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;								
				mPlayerListInfoClass.saveDB();
				mMyDataInfoClass.saveDB();
				mGameDataInfoClass.saveDB();		
			
				Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();		
			}
			else if(mIntentStr_emailMsgType.equals("@CAL_request")
					&&cursor.getInt(cursor.getColumnIndex("is_geiga"))==1
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;			
				saveGame(""+mIntentInt_id+" "+mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time ,1);
			}
			else if(mIntentStr_emailMsgType.equals("@CAL_ok")
					&&cursor.getInt(cursor.getColumnIndex("is_geiga"))==1
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7
					)
			{
				mPlayerListInfoClass.status=8;											
				mPlayerListInfoClass.saveDB();
				mMyDataInfoClass.saveDB();
				mGameDataInfoClass.saveDB();				
				
				Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
			else
			{
				mPlayerListInfoClass.saveDB();
				mMyDataInfoClass.saveDB();		
				mGameDataInfoClass.saveDB();				
				System.out.println("무조건 종료");
				
				Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		}
		else if(pEndType==2)
		{
			cursor.close();
			cursor = dbhelper.getColumnPlayerList(mIntentInt_id);			
			
			if(mIntentStr_emailMsgType.equals("@PAS")
					&&cursor.getInt(cursor.getColumnIndex("is_geiga"))==1					
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;			
				saveGame(""+mIntentInt_id+" "+mIntentStr_gametype+" "+mIntentStr_email ,1);
			}
			else if(mIntentStr_emailMsgType.equals("@PAS_GET")
					&&cursor.getInt(cursor.getColumnIndex("is_geiga"))==1
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;								
				mPlayerListInfoClass.saveDB();
				mMyDataInfoClass.saveDB();
				mGameDataInfoClass.saveDB();

				Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
			
			else if(mIntentStr_emailMsgType.equals("@CAL_ok")
					&&cursor.getInt(cursor.getColumnIndex("is_geiga"))==1
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;				
				
				mPlayerListInfoClass.saveDB();
				mMyDataInfoClass.saveDB();
				mGameDataInfoClass.saveDB();

				Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
			
			else if(mIntentStr_emailMsgType.equals("@CAL_request")
					&&cursor.getInt(cursor.getColumnIndex("is_geiga"))==1
					&&cursor.getInt(cursor.getColumnIndex("geiga_mode"))==6
					&&cursor.getInt(cursor.getColumnIndex("geiga_type"))==1
					&&cursor.getInt(cursor.getColumnIndex("status"))==7)
			{
				mPlayerListInfoClass.status=8;			
				saveGame(""+mIntentInt_id+" "+mIntentStr_gametype+" "+mIntentStr_email+" "+mIntentStr_start_mail_time ,1);
			}
			removeDialog(8);
		}

		// The cursor and database are closed on every path that reaches this point.
		cursor.close();
		dbhelper.close();					
	}	
	
	//보낼 메일의 제목과 본문을 만든다.
	void send_email()
	{
		// Builds mSendMailSubject and mSendMailBody for the current state. issendmsg 1 records
		// that this turn's mail is out.
		mPlayerListInfoClass.issendmsg=1;	//이메일을 보낼때

		String sum_alldata="";
		String result_date="";
		
		if(_legalMoves != null)
		{
            // The literal "null" means a pass and is kept as is; otherwise the first character is
            // dropped to make the vertex text.
            if(_legalMoves.equals("null"))
            {
                mAllMoves = _legalMoves.trim();
                mAllVertex = _legalMoves;
            }
            else
            {
                mAllMoves = _legalMoves.trim();
                mAllVertex = _legalMoves.substring(1);
            }		
		}	
		
		// Continues unless mAllMoves is null and isgeiga is neither 0 nor 1.
		if((mAllMoves == null && mPlayerListInfoClass.isgeiga == 1) || (mAllMoves == null && mPlayerListInfoClass.isgeiga == 0) || (mAllMoves != null))
		{
	     	Date val = new Date();
	       	SimpleDateFormat sdf=new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);	    	
	      	result_date = (String) sdf.format(val);
	      	result_date = result_date.trim();
	      	
	      	// The body starts with "@COA [gamestatus]", and each following line has the form
	      	// "\n@TAG [...]".
	      	sum_alldata="@COA ["+mPlayerListInfoClass.gamestatus+"]";
			
	      	// A resignation loss adds the start time and "@END [end time]".
	      	if(mPlayerListInfoClass.gamewin==1&&mPlayerListInfoClass.geigamode==4)
			{	
	      		sum_alldata+="\n@STM ["+mIntentStr_start_mail_time+"]";				
				sum_alldata+="\n@END [end "+result_date+"]";
			}
			else if (mPlayerListInfoClass.status == 2)			
			{
				// For status 2 (and status 4 below), the body gets a scoring request, a scoring
				// refusal with a reason or placeholder, or the normal move line.
				if (mPlayerListInfoClass.isgeiga == 0 && mPlayerListInfoClass.geigamode == 1 && mPlayerListInfoClass.geigatype == 1 
						&& mPlayerListInfoClass.emailmsgtype.equals("@CAL_request"))
				{
					sum_alldata += "\n@STM [" + mIntentStr_start_mail_time + "]";
					sum_alldata += "\n@CAL [request " + mSendRequestGaigaType + "]";
				}else if(mPlayerListInfoClass.isgeiga == 0 && mPlayerListInfoClass.geigamode == 0 && mPlayerListInfoClass.geigatype == 0 
						&& mPlayerListInfoClass.emailmsgtype.equals("@CAL_no")){
					sum_alldata += "\n@STM [" + mIntentStr_start_mail_time + "]";
					if(mCommentEditText!=null)
					{
						if(mCommentEditText.getText().toString().trim().equals(""))
						{
							sum_alldata += "\n@CAL [no " +mResources.getString(R.string.mainActivity_board_send_null_msg_text)+"]";
						}
						else
						{
							sum_alldata += "\n@CAL [no " +mCommentStr+"]";
						}
					}
					else
					{
						sum_alldata += "\n@CAL [no " +mResources.getString(R.string.mainActivity_board_send_null_msg_text)+"]";
					}
				}
				else 
				{					
					int final_count = mFinalMoveCount;					                              
										 
					// A final count of zero falls back to the pass count.
					if (final_count == 0)
					{
						final_count = mPassFinalMoveCount;
						
					}
					// A missing country is set to the locale default before it is converted.
					if (mMyDataInfoClass.my_country==null)
					{
						// 국가 설정해준다.
			              Locale locale_mailskr = mResources.getConfiguration().locale;
			              mPlayerConst = new PlayerConst(getApplicationContext(),locale_mailskr);			 
						mMyDataInfoClass.my_country = String.valueOf(mPlayerConst.getDefaultContry());
					}		

                    mPlayerConst.setReturnConvertContry(Integer.parseInt(mMyDataInfoClass.my_country));	
                    
 					sum_alldata+="\n@STM ["+mIntentStr_start_mail_time+"]";

					// The @ACK line has the form "name=email index moves color level prof
					// country". color is 1 for a handicap game and the final count otherwise.
					int color = mReceiveGameInfo._handicap!=0 ? 1:final_count;
					sum_alldata += "\n@ACK ["+
									(mMyDataInfoClass.my_byname+"="+mIntentStr_myEmail).trim()+" "+
									(mIntentStr_agameIndex).trim() + " "+
									(mAllMoves).trim()+ " "+
									color + " "+ 
									mMyDataInfoClass.my_level.trim() + " "+
									mMyDataInfoClass.my_prof.trim() + " "+ 
									mPlayerConst.getReturnConvertContry().trim()+ "]";

					// A flagged comment adds "@MSG [text]" and is then cleared, so it goes out
					// once.
					if(mIsCommentStr)
					{
						sum_alldata+="\n@MSG ["+mCommentStr+"]";
						mIsCommentStr = false;
						mCommentStr = "";
					}
				}
			}
			else if (mPlayerListInfoClass.status == 4)
			{
				if (mPlayerListInfoClass.isgeiga == 0 && mPlayerListInfoClass.geigamode == 1 && mPlayerListInfoClass.geigatype == 1 
						&& mPlayerListInfoClass.emailmsgtype.equals("@CAL_request"))
				{
					sum_alldata += "\n@STM [" + mIntentStr_start_mail_time + "]";
					sum_alldata += "\n@CAL [request " + mSendRequestGaigaType + "]";
				}
				else if(mPlayerListInfoClass.isgeiga == 0 && mPlayerListInfoClass.geigamode == 0 && mPlayerListInfoClass.geigatype == 0 
						&& mPlayerListInfoClass.emailmsgtype.equals("@CAL_no"))
				{
					sum_alldata += "\n@STM [" + mIntentStr_start_mail_time + "]";
					if(mCommentEditText!=null)
					{
						if(mCommentEditText.getText().toString().trim().equals(""))
						{
							sum_alldata += "\n@CAL [no " +mResources.getString(R.string.mainActivity_board_send_null_msg_text)+"]";
						}
						else
						{
							sum_alldata += "\n@CAL [no " +mCommentStr+"]";
						}
					}
					else
					{
						sum_alldata += "\n@CAL [no " +mResources.getString(R.string.mainActivity_board_send_null_msg_text)+"]";
					}
				}else {					

					int final_count;					                              
					if (mFinalMoveCount == 0)
					{
					    final_count = mPassFinalMoveCount;
					}else
					{
						final_count = mFinalMoveCount;
					}		
					 sum_alldata+="\n@STM ["+mIntentStr_start_mail_time+"]";
					 // Moves give "@MOV [moves count]", and the literal "null" gives "@PAS[pass
					 // count]".
					 sum_alldata+="\n" + (!mAllMoves.equals("null") ? "@MOV ": "@PAS")+"["+(!mAllMoves.equals("null")?mAllMoves.trim():"pass")+" "+final_count+"]";
					 
					 if(mIsCommentStr)
					 {
						 sum_alldata+="\n@MSG ["+mCommentStr+"]";
						 mIsCommentStr = false;
						 mCommentStr = "";
                     }
				}
			}
			else if (mPlayerListInfoClass.status == 8)
			{				
				// For status 8 after scoring, the body gets "@STM [start device]" plus "@CAL [ok]"
				// for an accepted request, or "@PAS [pass count]" with an optional message for the
				// pass end.
				if (mPlayerListInfoClass.isgeiga == 1 && mPlayerListInfoClass.status == 8 && mPlayerListInfoClass.geigamode == 6 &&
						mPlayerListInfoClass.geigatype == 1 && mPlayerListInfoClass.emailmsgtype.equals("@CAL_request"))
				{
	     			sum_alldata += "\n@STM ["+mIntentStr_start_mail_time+" "+mIntentStr_deviceId+"]";
	     			sum_alldata += "\n@CAL [ok]";
				}	
				else if (mPlayerListInfoClass.isgeiga == 1 && mPlayerListInfoClass.status == 8 && mPlayerListInfoClass.geigamode == 6 &&
						 mPlayerListInfoClass.geigatype == 1 && mPlayerListInfoClass.emailmsgtype.equals("@PAS"))
				{	
        			 sum_alldata += "\n@STM ["+mIntentStr_start_mail_time+" "+mIntentStr_deviceId+"]";
        			 sum_alldata += "\n@PAS [pass "+mPassFinalMoveCount+"]";
        			 
        			 if(mIsCommentStr)
        			 {
        				 sum_alldata+="\n@MSG ["+mCommentStr+"]";
        				 mIsCommentStr = false;
        				 mCommentStr = "";
                     }
				}					
			}

			// The subject is "[OneMove id_type]".
			mSendMailSubject = "[OneMove "+mIntentInt_id+"_"+mIntentStr_gametype+"]";
			mSendMailBody = sum_alldata;
			System.out.println("Send Message ( subject : "+mSendMailSubject+" , body : "+mSendMailBody +")");					
		} 
		else
		{
			// With nothing to send, a toast appears and the send button is ready again.
			showToast(mResources.getString(R.string.mainActivity_sendbtn_nochoice_move));
        	mIsSendMailEnable = true;
			_isActevate_sendBtn = false;
		}		
	}	

	//이동수에 대한 정보를 공백으로 구분된 좌표값 문자열로 변환한다.
	private String Points2Vertexes(LinkedList<Point> pHistory) {
		// Board size 19 is fixed here. A null entry becomes "null_N" with its 1-based position, so
		// [p, null, q] gives "p null_2 q" in vertex form. An empty list gives null.
		String history=null;
		int move = 0;
		for(Point p:pHistory){
			if(move==0) {
				if(p!=null) {
					history = mGtp.point2Vertex(p,19);
				}
				else {
					history = "null" + "_" + (move + 1);
				}
			}
			else {
				if (p != null) {
					history += " " + mGtp.point2Vertex(p,19);
				}
				else {
					history += " " + "null" + "_" + (move + 1);
				}
			}

			move++;
		}
		return history;
	}
	
	
	/**
	 * Saves a half-size PNG of the board under the newest name, first moving any file under the
	 * two older names and running again. Returns the unformatted new name.
	 */
	public String screenshot(ZoomBoardViewTablet boardView) throws Exception {
		System.out.println("화면캡쳐 시작!");
		
		Bitmap cs = null;
		Bitmap capturedBitmap;

		capturedBitmap = boardView.getBoardBitmap();

		// Width and height are halved, so 800 by 800 becomes 400 by 400.
		int resizeW = capturedBitmap.getWidth() / 2;
		int resizeH = capturedBitmap.getHeight() / 2;

		cs = Bitmap.createScaledBitmap(capturedBitmap, resizeW, resizeH, true);

		String file_name = mIntentInt_id + "_" + mIntentStr_gametype + "_"
				+ mIntentStr_start_mail_time + "_"
				+ mResources.getString(R.string.autoSaveFileName);

		String file_name2 = mIntentInt_id + "_" + mIntentStr_gametype + "_"
				+ mIntentStr_email + "_" + mIntentStr_start_mail_time + "_"
				+ mResources.getString(R.string.autoSaveFileName);

		File saveloadgamesdir = getSaveLoadGamesDir();

		// Three names exist: the old one (unformatted, no email), the formatted one without email,
		// and the formatted one with email, which is the one written.
		File savefile_old = new File(saveloadgamesdir, file_name
				+ "_screenshot.png");
		File savefile = new File(saveloadgamesdir,
				formatFileName(file_name) + "_screenshot.png");
		File savefile_new = new File(saveloadgamesdir, formatFileName(file_name2) + "_screenshot.png");

		String path2 = savefile_new.getAbsolutePath();

		System.out.println("화면캡쳐 파일 : " + file_name);

		// 이전 형식의 파일이 있으면 새 이름으로 옮긴 뒤 다시 저장
		if (!savefile_old.exists()) {
			if (!savefile.exists()) {
				if (!savefile_new.exists()) {
					try {
						OutputStream fout = new FileOutputStream(path2);
						cs.compress(Bitmap.CompressFormat.PNG, 100, fout);
						fout.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					boardView.setDrawingCacheEnabled(false);
					capturedBitmap.recycle();
					cs.recycle();
				} else {
					try {
						OutputStream fout = new FileOutputStream(path2);
						cs.compress(Bitmap.CompressFormat.PNG, 100, fout);
						fout.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					boardView.setDrawingCacheEnabled(false);
					capturedBitmap.recycle();
					cs.recycle();
				}
			} else {
				copyFile(savefile, savefile_new.getAbsolutePath());
				savefile.delete();
				// After an older file is moved, the method runs again; that run finds no old files
				// and writes the new one.
				this.screenshot(boardView);
			}
		} else {
			copyFile(savefile_old, savefile_new.getAbsolutePath());
			savefile_old.delete();
			this.screenshot(boardView);
		}
		return file_name2;
	}
	
	/**
	 * Reads the comment file under the newest name, moving older files first. The entries are the
	 * ';'-separated pieces of all lines joined together. Returns null when no file exists.
	 */
	private ArrayList<String> updateMsgList(String pId, String gameType, String mailId){
		ArrayList<String> map = new ArrayList<String>();
		
		File sd = Environment.getExternalStorageDirectory();
		String strSdPath = mContext.getResources().getString(R.string.app_name);
		File home = new File(sd, strSdPath);

		String fn = pId+"_"+gameType+"_"+mIntentStr_start_mail_time+"_"+mContext.getResources().getString(R.string.autoSaveFileName);
		String fn2 = pId+"_"+gameType+"_"+mailId+"_"+mIntentStr_start_mail_time+"_"+mContext.getResources().getString(R.string.autoSaveFileName);

		File savefile_old = new File(home, fn+"_msg"+".txt");
		File savefile = new File(home, formatFileName(fn)+"_msg"+".txt");
		File savefile_new = new File(home, formatFileName(fn2)+"_msg"+".txt");

		FileInputStream fis = null;


		if(!home.exists()){
			home.mkdirs();
			System.out.println("Success");
		}

		if (!savefile_old.exists()) {

			System.out.println("파일이 없습니다.");
			if (!savefile.exists()) {
				System.out.println("파일이 없습니다.");
				if (savefile_new.exists()) {
					System.out.println("파일이 존재합니다.");
					try {
						fis = new FileInputStream(savefile_new);
						BufferedReader bufferReader = new BufferedReader(
								new InputStreamReader(fis));
						String strBuffer = "";
						String line = null;
						while ((line = bufferReader.readLine()) != null) {
							strBuffer += line;
						}
						bufferReader.close();
						if(strBuffer != null && strBuffer.equals("") == false){
							String[] sarray = strBuffer.split(";");
							for (String s : sarray) {
								map.add(s);
							}
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Returned directly; an empty or unreadable file gives an empty list.
					return map;

				} else {
					System.out.println("파일이 없습니다.");
				}
			} else {
				// A failed copy returns an empty list and leaves the old file in place.
				if (!this.copyFile(savefile, savefile_new.getAbsolutePath()))
					return map;
				savefile.delete();
				
				// Read again from the file under its new name.
				return this.updateMsgList(pId, gameType, mailId);
			}
		} else {
			if (!this.copyFile(savefile_old, savefile_new.getAbsolutePath()))
				return map;
			savefile_old.delete();
			
			return this.updateMsgList(pId, gameType, mailId);
		}
		return null;
	}
	
	
	/**
	 * Adds or replaces one comment entry keyed by colour and move number, then rewrites the file
	 * as entries each followed by ';'.
	 */
	private void createTXT(String inputStr, String pId, String gameType, String mailId){
		ArrayList<String> map = null;
		
		File sd = Environment.getExternalStorageDirectory();
		String strSdPath = mContext.getResources().getString(R.string.app_name);
		File home = new File(sd, strSdPath);

		String fn_old = pId+"_"+gameType+"_"+mIntentStr_start_mail_time+"_"+mContext.getResources().getString(R.string.autoSaveFileName);
		File savefile_old = new File(home, fn_old+"_msg"+".txt");
		
		String fn = pId+"_"+gameType+"_"+mIntentStr_start_mail_time+"_"+mContext.getResources().getString(R.string.autoSaveFileName);
		File savefile = new File(home, formatFileName(fn)+"_msg"+".txt");
		
		String fn2 = pId+"_"+gameType+"_"+mailId+"_"+mIntentStr_start_mail_time+"_"+mContext.getResources().getString(R.string.autoSaveFileName);
		File savefile_new = new File(home, formatFileName(fn2)+"_msg"+".txt");
		
		FileOutputStream fos = null;
		FileInputStream fis = null;
		
		if(!home.exists()){
			home.mkdirs();
			System.out.println("Success");
		}
		if (!savefile_old.exists()) {
			if (!savefile.exists()) {
				if (!savefile_new.exists()) {
					try {
						// With no file yet, the entry is written as is, and the read below turns
						// it into "entry;".
						fos = new FileOutputStream(savefile_new);
						fos.write(inputStr.getBytes());
						fos.close();
						System.out.println("Save Success");
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					try {
						fis = new FileInputStream(savefile_new);
						BufferedReader bufferReader = new BufferedReader(
								new InputStreamReader(fis));
						String strBuffer = "";
						String line = null;
						map = new ArrayList<String>();
						while ((line = bufferReader.readLine()) != null) {
							strBuffer += line;
						}
						bufferReader.close();
						if(strBuffer != null && strBuffer.equals("") == false){
							String[] sarray = strBuffer.split(";");
							for (String ss : sarray) {
								map.add(ss);
							}
						}else{
							try {
								fos = new FileOutputStream(savefile_new);
								fos.write(inputStr.getBytes());
								fos.close();
								System.out.println("Save Success");
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			} else {
				if (!this.copyFile(savefile, savefile_new.getAbsolutePath()))
					return;
				savefile.delete();
				this.createTXT(inputStr, pId, gameType, mailId);
			}
		} else {
			if (!this.copyFile(savefile_old, savefile_new.getAbsolutePath()))
				return;
			savefile_old.delete();
			this.createTXT(inputStr, pId, gameType, mailId);
		}
		// Reads all entries from the newest file. This also runs after a recursive call and then
		// produces the same file again.
		try {
			fis = new FileInputStream(savefile_new);
			BufferedReader bufferReader = new BufferedReader(
					new InputStreamReader(fis));
			String strBuffer = "";
			String line = null;
			map = new ArrayList<String>();
			while ((line = bufferReader.readLine()) != null) {
				strBuffer += line;
			}
			bufferReader.close();
			if(strBuffer != null && strBuffer.equals("") == false){
				String[] sarray = strBuffer.split(";");
				for (String ss : sarray) {
					map.add(ss);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		ArrayList<String> newMap = new ArrayList<String>();
		
		// 같은 색과 같은 수 번호의 메시지는 새 메시지로 바꿈
		if((map != null) && (map.size() != 0)){
			int i = 0;
			for(String ss : map){
				String[] origin = ss.trim().split("_");
				String[] newS = inputStr.trim().split("_");
				// An entry with the same colour (case ignored) and the same move number is
				// replaced. For example, "Black_10_a_t;White_42_b_t;" with "White_42_c_t" becomes
				// "Black_10_a_t;White_42_c_t;".
				if(origin[0].toUpperCase().equals(newS[0].toUpperCase()) && origin[1].equals(newS[1])){
					System.out.println("메시지 중복");
				}else{
					newMap.add(ss);
				}
				i++;
			}
			// The new entry is added only when its text field is not empty, so an empty comment
			// removes the old entry.
			if(inputStr.trim().split("_")[2].equals("") == false) newMap.add(inputStr);
		}
		
		
		
		String s = "";
		for(String ss : newMap){
			s = s + ss.trim() + ";";
		}
		
		
		
		try {
			fos = new FileOutputStream(savefile_new);
			fos.write(s.getBytes());
			fos.close();
			System.out.println("Save Success");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Copies in 1024-byte blocks. Returns true only after a full copy, and false when the source
	 * is missing or any step fails.
	 */
	private boolean copyFile(File filepath, String save_filepath) {
		FileInputStream fis = null;
		FileOutputStream newfos = null;
		boolean result = false;
		if (filepath != null && filepath.exists()) {
			try {
				fis = new FileInputStream(filepath);
				newfos = new FileOutputStream(save_filepath);
				int readcount = 0;
				byte[] buffer = new byte[1024];
				while ((readcount = fis.read(buffer, 0, 1024)) != -1) {
					newfos.write(buffer, 0, readcount);
				}
				newfos.close();
				fis.close();
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (newfos != null) newfos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (fis != null) fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;

	}
	
	void setSendDeadStones(String sendDeadStones){
		mSendDeadStones = sendDeadStones;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The Done action or an Enter key event saves the comment like the apply button and
		// removes the dialog. Returning false lets the view handle the event too.
		if (actionId == EditorInfo.IME_ACTION_DONE || event != null
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			mCommentStr = mCommentEditText.getText().toString().trim();
			if (mCommentStr.equals("") == false) {
				mCommentViewingLayout.setVisibility(View.VISIBLE);
				mCommentTextViewingArea.setVisibility(View.VISIBLE);
				mCommentTextViewingArea.setText(mCommentStr);
				mIsCommentStr = true;

				String turn = mReceiveGameInfo._playerBlackMoves ? "White" : "Black";
				String moveNumber = String.valueOf(mReceiveGameInfo._moveHistory.size());

				String msgToSave = turn + "_" + moveNumber + "_" + mCommentStr + "_" + mIntentStr_rcv_mail_time;
				createTXT(msgToSave, String.valueOf(mIntentInt_id), mIntentStr_gametype, mIntentStr_email);
			} else {

				mCommentViewingLayout.setVisibility(View.GONE);
				mCommentTextViewingArea.setVisibility(View.GONE);
				mCommentTextViewingArea.setText(mCommentStr);

				String turn = mReceiveGameInfo._playerBlackMoves ? "White" : "Black";
				String moveNumber = String.valueOf(mReceiveGameInfo._moveHistory.size());

				String msgToSave = turn + "_" + moveNumber + "_" + mCommentStr + "_" + mIntentStr_rcv_mail_time;
				createTXT(msgToSave, String.valueOf(mIntentInt_id), mIntentStr_gametype, mIntentStr_email);
			}
			removeDialog(11);
		}
		return false;
	}
	
	
	/**
	 * Reads the coach's GPA from the server. When ProcResult is 1, it sends GPA plus the rating
	 * along with the comment and winner; GPA 12.5 and rating 4 send "16.5". Runs on the calling
	 * thread.
	 */
	private void coaMemberGPAServerDataUpdate(float pRetingValue, String rcvNick, String comment, String winner, String gameIndex, String agameIndex){
		HttpResultXMLParse httpResultXMLParse;

		String result;
		
		HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(MainActivityTablet.this);

		try {
			// GPA 정보 받기
			httpServerConnectMain.inputCoaMemberGPAInfo(mIntentStr_byName, mIntentStr_email);
			httpServerConnectMain.connectCoaMemberGPAInfo();
			System.out.println(httpServerConnectMain.getCoaGPAMemberInfo());
		} catch (Exception e) {
			e.printStackTrace();
		}

		httpResultXMLParse = new HttpResultXMLParse();
		result = httpServerConnectMain.getCoaGPAMemberInfo();
		int connectResult = httpResultXMLParse.getXMLTagValueFromInt(result, "ProcResult");
		String connectGPACount = httpResultXMLParse.getXMLTagValueFromString(result, "GPA");
		
		if(connectResult == 1){
			try {
				// 받은 GPA 에 레이팅 값을 더해 서버에 전송
				httpServerConnectMain.inputCoaMemberGPAProc(mIntentStr_myByName, mIntentStr_myEmail, String.valueOf(Float.parseFloat(connectGPACount) + pRetingValue), rcvNick, String.valueOf(pRetingValue), comment, winner, gameIndex, agameIndex, "android");
				httpServerConnectMain.connectCoaMemberGPAProc();

				System.out.println("Web Server DB의 내 지도대국 쿠폰 판매 현황 결과 : "
						+ httpServerConnectMain.getCoaGPAMemberProc());
				
				Toast.makeText(mContext, mResources.getString(R.string.coa_game_final_dialog_GPA_updateStr), Toast.LENGTH_SHORT).show();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Fetches the saved coupon counts and adds one to the count that matches this user's class (1
	 * master, 2 semi-pro, 3 pro). When the class lookup succeeds, it sends all four counts back.
	 */
	private void savedCouponUpload(String rcvNick, String rcvType){
		String myNicName = mMyDataInfoClass.my_byname;
		String myEmail = mMyDataInfoClass.my_email;
		
		HttpResultXMLParse httpResultXMLParse;
		
		String result;
		
		// 코아 회원 정보 받기
		HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(MainActivityTablet.this);

		try {
			// 쿠폰 받아오기
			httpServerConnectMain.inputCoaSavedCouponInfo(myNicName, myEmail);
			httpServerConnectMain.connectCoaSavedCouponInfo();
			System.out.println(httpServerConnectMain.getCoaSavedCouponInfo());
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		httpResultXMLParse = new HttpResultXMLParse();
		
		result = httpServerConnectMain.getCoaSavedCouponInfo();

		int connectResult = httpResultXMLParse.getXMLTagValueFromInt(result, "ProcResult");
		int connectMasterCount = Integer.parseInt(httpResultXMLParse.getXMLTagValueFromString(result, "SavedCouponMaster"));
		int connectSemiproCount = Integer.parseInt(httpResultXMLParse.getXMLTagValueFromString(result, "SavedCouponSemiPro"));
		int connectProHiddenCount = Integer.parseInt(httpResultXMLParse.getXMLTagValueFromString(result, "SavedCouponProHidden"));
		int connectProCount = Integer.parseInt(httpResultXMLParse.getXMLTagValueFromString(result, "SavedCouponPro"));
		
		if(connectResult == 1){
			try {
				// 내 대국 정보의 등급에 따라 해당 쿠폰 수를 하나 늘려 전송
				httpServerConnectMain.inputCoaMyGameInfo(myNicName, myEmail);
				httpServerConnectMain.connectCoaMyGameInfo();
				String gameResult;
				int connectCoaMyGameInfoResult;
				String coaProf;
				gameResult = httpServerConnectMain.getCoaMyGameInfo();
				
				connectCoaMyGameInfoResult = httpResultXMLParse.getXMLTagValueFromInt(gameResult, "ProcResult");
				coaProf = httpResultXMLParse.getXMLTagValueFromString(gameResult, "ProcClass");
				
				switch(Integer.parseInt(coaProf)){
				case 1:
					connectMasterCount++;
					break;
				case 2:
					connectSemiproCount++;
					break;
				case 3:
					connectProCount++;
					break;
				}
				
				if(connectCoaMyGameInfoResult == 1){
					httpServerConnectMain.inputCoaSavedCouponProc(myNicName, rcvNick, myEmail, String.valueOf(connectMasterCount), String.valueOf(connectSemiproCount), String.valueOf(connectProHiddenCount), String.valueOf(connectProCount), rcvType);
					httpServerConnectMain.connectCoaSavedCouponProc();
					System.out.println("Web Server DB의 내 지도대국 쿠폰 판매 현황 결과 : "
							+ httpServerConnectMain.getCoaSavedCouponProc());				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 *
	 * tablets' Main game Screen
	 * 
	 */
	private void playGameBalanceItemCount(String rcvNick, String rcvType){
		// Compares the local stone and coupon counts with the server's. When ProcResult is 1 and
		// any count differs, the local counts are sent to the server.
		String nicName = mMyDataInfoClass.my_byname;
		String password = mMyDataInfoClass.my_password;
		String stoneCount = String.valueOf(mMyDataInfoClass.my_charge_move_count);
		String masterCount = String.valueOf(mMyDataInfoClass.my_charge_master_count);
		String semiProCount = String.valueOf(mMyDataInfoClass.my_charge_semipro_count);
		String proHiddenCount = String.valueOf(mMyDataInfoClass.my_charge_pro_hidden_count);
		String proCount= String.valueOf(mMyDataInfoClass.my_charge_pro_count);

		HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);
		try {
			httpServerConnectMain.inputMyGameInfoData(nicName, password);
			httpServerConnectMain.connectMyGameInfo();
			System.out.println(httpServerConnectMain.getMyGameInfoResult());
		} catch (Exception e) {
			e.printStackTrace();
		}	 

		HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();

		String getMyGameInfoResultStr = httpServerConnectMain.getMyGameInfoResult();
		int connectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyGameInfoResultStr, "ProcResult");
		String connectStoneCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "StoneCount"); 
		String connectMasterCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountMaster");
		String connectSemiproCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountSemiPro");
		String connectProHiddenCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountProHidden");
		String connectProCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "CouponCountPro");

		System.out.println(connectStoneCount);

		if(connectResult == 1){ // server와 연결 성공!
			if(Integer.parseInt(connectStoneCount) != Integer.parseInt(stoneCount)
					||	Integer.parseInt(connectMasterCount) != Integer.parseInt(masterCount)
					||	Integer.parseInt(connectSemiproCount) != Integer.parseInt(semiProCount)
					||	Integer.parseInt(connectProHiddenCount) != Integer.parseInt(proHiddenCount)
					||	Integer.parseInt(connectProCount) != Integer.parseInt(proCount)){
				//서버와 앱의 개수가 다른 경우 서버의 개수를 앱의 개수로 업데이트  

				try{
					httpServerConnectMain.inputMyItemUseProc(nicName, rcvNick, password, stoneCount, masterCount, semiProCount, proHiddenCount, proCount, rcvType, null, null, null, null, null, null, null);
					httpServerConnectMain.connectMyItemUseProc();
					System.out.println("Web Server DB의 내 바둑알 복구 결과 : " + httpServerConnectMain.getMyItemUseProcResult());
				}catch(Exception e){
					e.printStackTrace();
				} 
			}
		} 
	}

	/**
	 * 코칭서버에 블랙 카운트 업데이트
	 */
	private boolean CoachingPlayerBlackListMemberCountDataServerUpdate(){
		// Only for status 2: reads the opponent's coaching blacklist count and stores it plus one.
		// Returns false for other statuses or when the read or write fails.
		boolean succeeded = true;
		if(mPlayerListInfoClass.gamestatus == 2){
			HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(MainActivityTablet.this);
			// 코칭서버에서 내 블랙카운트 가져오기
			try {
				httpServerConnectMain.inputCoaBlackListMemberInfo(mIntentStr_byName, mIntentStr_email);
				httpServerConnectMain.connectCoaBlackListMemberInfo();
				System.out.println(httpServerConnectMain.getCoaBlackListMemberInfo());

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();

			String getCoaBlackListMemberInfoStr = httpServerConnectMain.getCoaBlackListMemberInfo();

			int connectResult = httpResultXMLParse.getXMLTagValueFromInt(getCoaBlackListMemberInfoStr, "ProcResult");

			int connectBlackCoachingMemberCount = Integer.parseInt(httpResultXMLParse.getXMLTagValueFromString(getCoaBlackListMemberInfoStr, "BlackCoachingMember"));
			if(connectResult == 1){ // server와 연결 성공!
				// 서버에 블랙리스트 카운트 +1 업데이트
				try {
					httpServerConnectMain.inputCoaBlackListMemberProc(mIntentStr_byName, mIntentStr_email, String.valueOf(connectBlackCoachingMemberCount+1));
					httpServerConnectMain.connectCoaBlackListMemberProc();
					System.out.println(httpServerConnectMain.getCoaBlackListMemberProc());
				} catch (Exception e) {
					e.printStackTrace();
					succeeded = false;
				}
			}else{
				succeeded = false;
			}
		}else{
			succeeded = false;
		}
		return succeeded;
	}

	/**
	 * 일반 게임 플레이
	 * 서버에 블랙 카운트 업데이트
	 */
	private boolean playerBlackListMemberCountDataServerUpdate(){
		// Does the same for the play blacklist, read from the BlackCount tag.
		boolean succeeded = true;
		if(mPlayerListInfoClass.gamestatus == 2){
			HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(MainActivityTablet.this);
			// 내 블랙카운트 가져오기
			try {
				httpServerConnectMain.inputPlayBlackListMemberInfo(mIntentStr_byName, mIntentStr_email);
				httpServerConnectMain.connectPlayBlackListMemberInfo();
				System.out.println(httpServerConnectMain.getPlayBlackListMemberInfo());

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();

			String getPlayBlackListMemberInfoStr = httpServerConnectMain.getPlayBlackListMemberInfo();

			int connectResult = httpResultXMLParse.getXMLTagValueFromInt(getPlayBlackListMemberInfoStr, "ProcResult");

			// 빈 응답이면 "0"으로 대체
			if(getPlayBlackListMemberInfoStr.equals("")){
				getPlayBlackListMemberInfoStr ="0";
			}

			int connectBlackPlaychingMemberCount = Integer.parseInt(httpResultXMLParse.getXMLTagValueFromString(getPlayBlackListMemberInfoStr, "BlackCount"));
			if(connectResult == 1){ // server와 연결 성공!
				// 서버에 블랙리스트 카운트 +1 업데이트
				httpServerConnectMain.inputPlayBlackListMemberProc(mIntentStr_byName, mIntentStr_email, String.valueOf(connectBlackPlaychingMemberCount+1));
				try {
					httpServerConnectMain.connectPlayBlackListMemberProc(); 
					System.out.println(httpServerConnectMain.getPlayBlackListMemberProc());
					succeeded = true;
				} catch (Exception e) {
					e.printStackTrace();
					succeeded = false;
				}
			}else{
				succeeded = false;
			}
		}else{
			succeeded = false;
		}
		return succeeded;
	}
	
	private void uploadGamePlayerList(DBOpenHelper dbHelper, int id){
		// Builds the upload from the database row with this id and posts it. The result only goes
		// to the log, and errors are printed.
		HttpServerConnectJson httpServerConnectJson = new HttpServerConnectJson(mContext);
		httpServerConnectJson.inputUploadGameRecord(dbHelper, id);
	
		try {
			httpServerConnectJson.connectUploadGameRecord();

			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();

			String uploadResultStr = httpServerConnectJson.getUploadGameRecordResult();
			int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(uploadResultStr, "ProcResult");
			String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(uploadResultStr, "ProcDest"); 

			if(isConnectResult == 1){ // server와 연결 성공!
				System.out.println(isConnectDest);
			}else{
				System.out.println("ACK()_DB server update 실패!!");
			}

		} catch (Exception e) {
			// 실패하면 오류를 출력한다
			e.printStackTrace();
		}	
	}

	/**
	 * Background send: shows progress, saves the holders and screenshots the board. It then either
	 * sends the verification mail or stores the built move mail and returns to the list.
	 */
	private class SendMailTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Verification games show their own progress message.
			if(mReceiveGameInfo._verificationGame)
				showWaitProgress(mResources.getString(R.string.mainActivity_board_send_verificationGame_msg_text));
			else	
				showWaitProgress(mResources.getString(R.string.SendMainActivity_msg_sending));	
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Save sql DB.
			mMyDataInfoClass.saveDB();
			mPlayerListInfoClass.saveDB();
			mGameDataInfoClass.saveDB(); 

			Log.i("JavaMail", "sending mail..."); 

			// db에서 정보를 가져와 sql에 인서트 하자.
			DBOpenHelper dbH = new DBOpenHelper(getApplicationContext());
			dbH.open();

			int id = 0;
			String aGameId = null;   
			String subject = null;
			String body = null;
			String vertex = null;
			String move = null;
			int requestGeigaType = 0;
			String requestGeigaTypeStr = null;
			int moveCount = 0;
			int capturesMoveListBool = 0;
			String capturesMoveListStr = null;
			int boardSize = 0;
			int handicap = 0;
			String verificationsubject = "";
			String verificationbody ="";
			int verification = 0;

			Cursor c = null;

			c = dbH.getColumnPlayerList(mIntentInt_id);

			try {
				// The screenshot is taken first, so the file exists for any attachment.
				screenshot(mZoomBoardView);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// For verification, the subject and body come from this user's name and the row's move
			// columns. They are stored with verification 1, and then the verification mail is
			// sent.
			if(mReceiveGameInfo._verificationGame){ 

				verificationsubject =  "[OneMove "+mIntentStr_myByName+"_Verification]";
				verificationbody = mResources.getString(R.string.mainActivity_board_request_verificationGame_msg_text,mIntentStr_myByName) +"\n";
				verificationbody += c.getString(c.getColumnIndex("move_history")) +"\n";
				verificationbody += c.getString(c.getColumnIndex("endgame_move_history"));
				verification =  1;

				// 발신 메일 정보를 DB에 삽입 또는 업데이트
				Cursor playerListCursor  = dbH.getColumnPlayerSendMailMSG(id);
				if (playerListCursor.getCount() == -1 || playerListCursor.getCount() == 0){
					// 삽입!
					dbH.insertColumnPlayerSendMailMSGSetId(id, aGameId,  subject, body, move, vertex, 
							(requestGeigaType==0 ? "0" : requestGeigaTypeStr) , moveCount, (capturesMoveListBool ==0 ? "" : capturesMoveListStr), 
									boardSize , handicap, verificationsubject, verificationbody, verification);
				}else{
					// 업데이트!
					dbH.updateAllColumnPlayerSendMailMSG( id, aGameId,subject, body, move,  vertex, 
							(requestGeigaType==0 ? "0" : requestGeigaTypeStr) , moveCount, (capturesMoveListBool ==0 ? "" : capturesMoveListStr), 
									boardSize , handicap, verificationsubject, verificationbody, verification );
				}
				System.out.println("id : " + id + "\n" +
						"aGameId : " + aGameId + "\n" +
						"subject : " + subject + "\n" + 
						"body : " + body + "\n" +
						"vertex : " + vertex + "\n" +
						"move : " + move + "\n" +
						"requestGeigaType : " + requestGeigaTypeStr + "\n" +
						"moveCount : " + moveCount + "\n" +
						"capturesMoveList" + capturesMoveListStr + "\n" +
						"boardSize" + boardSize + "\n" + 
						"handicap" + handicap +"\n" +
						"verificationsubject" + verificationsubject +"\n" +
						"verificationbody" + verificationbody +"\n" +
						"verification" + verification);
				// 시그널값에 따라 요청메일을 보낼지 요청메일에 대한 응답메일을 보낼지 결정하기
				send_verification_email(verificationType == 1 ? 1 : 2);
			}else{
				// 메일을 보내고 발신 메일 정보를 DB에 저장
				send_email();
				// For a normal send, the fields just built by send_email and the current game info
				// fill the record.
				id = mIntentInt_id;
				aGameId = mIntentStr_agameIndex;    
				subject = mSendMailSubject;
				body = mSendMailBody;
				vertex = mAllVertex;
				move = Points2Vertexes(mReceiveGameInfo._moveHistory    );
				requestGeigaTypeStr = mSendRequestGaigaType;
				moveCount =  mFinalMoveCount	;
				capturesMoveListStr = mCapturesMoveListStr ; 
				boardSize =  mReceiveGameInfo._boardSize;
				handicap = mReceiveGameInfo._handicap;

				// 발신 메일 정보를 DB에 삽입 또는 업데이트
				Cursor playerListCursor  = dbH.getColumnPlayerSendMailMSG(id);
				// With no existing row for this id the record is inserted; otherwise it is
				// updated.
				if (playerListCursor.getCount() == -1 || playerListCursor.getCount() == 0){
					// 삽입!
					dbH.insertColumnPlayerSendMailMSGSetId(id, aGameId,  subject, body, move, vertex, 
							(requestGeigaTypeStr != null ? requestGeigaTypeStr : "0") , moveCount, (capturesMoveListStr != null ? capturesMoveListStr : ""), 
									boardSize , handicap,verificationsubject, verificationbody, verification);
				}else{
					// 업데이트!
					dbH.updateAllColumnPlayerSendMailMSG( id,  aGameId, subject, body, move,  vertex, 
							(requestGeigaTypeStr != null ? requestGeigaTypeStr : "0") , moveCount, (capturesMoveListStr != null ? capturesMoveListStr : ""), 
									boardSize , handicap, verificationsubject, verificationbody, verification );
				}
				System.out.println("id : " + id + "\n" +
						"aGameId : " + aGameId + "\n" +
						"subject : " + subject + "\n" + 
						"body : " + body + "\n" +
						"vertex : " + vertex + "\n" +
						"move : " + move + "\n" +
						"requestGeigaType : " + requestGeigaTypeStr + "\n" +
						"moveCount : " + moveCount + "\n" +
						"capturesMoveList" + capturesMoveListStr + "\n" +
						"boardSize" + boardSize + "\n" + 
						"handicap" + handicap +"\n" +
						"verificationsubject" + verificationsubject +"\n" +
						"verificationbody" + verificationbody +"\n" +
						"verification" + verification);

				mMyDataInfoClass.saveDB();
				mPlayerListInfoClass.saveDB();
				mGameDataInfoClass.saveDB();

				Intent intent = new Intent(getApplicationContext(), MainGamePlayingCore.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				playerListCursor.close();
				// minusCountMove is passed back one higher than it was received.
				intent.putExtra("minusCountMove", mIntentInt_minusCountMove + 1);

				intent.putExtra("play_type", mIntentInt_playType);
				startActivity(intent);
				
				
				// Leaves with the slide animation and finishes.
				overridePendingTransition(R.anim.activity_anim_leftin, R.anim.activity_anim_liftout);
				finish();	
			}
			c.close();
			dbH.close();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Progress is hidden after the work and also on cancel.
			hideWaitProgress();	
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			hideWaitProgress();	
		} 
	}

}
