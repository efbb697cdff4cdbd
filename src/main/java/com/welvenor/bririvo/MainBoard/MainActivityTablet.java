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

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.MyDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.Generics;
import com.welvenor.bririvo.Util.PlayerConst;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class MainActivityTablet extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener
{
	

	public GameDataInfoClass mGameDataInfoClass;
	public PlayerListInfoClass mPlayerListInfoClass;
	public MyDataInfoClass mMyDataInfoClass;
	ReceiveGameInfo mReceiveGameInfo;

	private final String _GNUGO_THREAD_NAME = "gnuGo";

	enum MainCommand
	{
		MSG, REQ_OK, ACK_OK, CAL_REQUEST, CAL_OK, CAL_NO, SHOW_MOVE, SHOW_CAPTURES, ENABLE_PASS_MENU, RCV_PASS, SHOW_COMMENT, SEND_ANIM, SHOW_WAIT_PROGRESS, HIDE_WAIT_PROGRESS, SHOW_TOAST, SHOW_SCORE, ENABLE_UNDO_MENU, PLAY_UPLOAD, SEND_MAIL_ENABLE, SEND_MAIL, RE_DRAW, END_GAME, TIME_OVER_END_GAME, IS_PASS_FINAL, LAST_PASS_FINAL, CLICKABLE, NOTI_2, NOTI_3;

		/**
		 * Filled in by the constructor with the constant's position in declaration order, so it
		 * equals ordinal(); each new activity writes the same values again.
		 */
		int _cmd;
	}

	/**
	 * Maps each command number back to its constant; keys run from 0 to
	 * MainCommand.values().length - 1.
	 */
	private final Map<Integer, MainCommand> _cmdMessagesMap;

	/**
	 * These two are negative, so neither can equal a command number in _cmdMessagesMap, which
	 * start at 0.
	 */
	final int _SHOW_ESTIMATED_SCORE = -1;
	final int _SHOW_MESSAGE = -2;
	Handler mMainHandler;
	private Looper mGnuGoLooper;
	private Thread mGnuGoThread;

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
	/**
	 * 0x3E7 is 999, well outside the 0x1 to 0xf range of the other dialog ids.
	 */
	private final int DEFAULT_DIALOG = 0x3E7;

	private final int VERIFICATION_END_GAME_TYPE_NOMAL = 0x1;	// 일반 끝장
	private final int VERIFICATION_END_GAME_TYPE_REEND = 0x2;
	/**
	 * Shares the value 1 with VERIFICATION_END_GAME_TYPE_NOMAL, so a plain int alone can't tell
	 * which kind it came from.
	 */
	private final int TIME_OUT_GAME_TYPE = 0x1;

	private final int REQ_COA_MASTER_MATCH_CHOICE = 0x2;
	private final int REQ_COA_SEMI_MATCH_CHOICE = 0x3;
	private final int REQ_COA_PRO_HIDDEN_MATCH_CHOICE = 0x4;
	private final int REQ_COA_PRO_MATCH_CHOICE = 0x5;

	private final int GEIGA_MODE_NULL = 0;
	private final int GEIGA_REQUEST_MODE = 1;
	private final int GAIGA_DEAD_STONE_MODE = 2;
	private final int RESIGNATION_MODE = 3;

	Resources mResources;
	SharedPreferences mSharedPreferences;
	SimpleDateFormat mSimpleDateFormat;
	Context mContext;
	public GameGtpTablet mGtp;
	private GeigaInfo mGeigaInfo;

	ImageButton mMyStonesBtn;
	Button mUndoBtn;
	Button mPassBtn;
	Button mResignationBtn;
	Button mGameTutorialBtn;

	RelativeLayout mZoomBoardSubLayout;
	RelativeLayout mAddViewLayout;
	RelativeLayout mAddScoreLayout;

	View mAck_enableView;
	View mScoreView;

	Button mAddViewBtn;
	Button mCalBtn;
	Button mSendBtn;

	Button mMSG_ShowBtn;
	Button mMSG_SendBtn;
	Button mScore_VerificationBtn;
	Button mScore_EndGameBtn;

	TextView mMyStonesTextView;
	TextView mTotalScoreTextView;
	TextView mBlackScoreTextView;
	TextView mWhiteScoreTextView;
	TextView mHideZoomBoardScreen;

	ImageView mStonesMyImg;
	ImageView mStonesYourImg;

	ZoomBoardViewTablet mZoomBoardView;

	public AnimationDrawable mSendAnim;

	public RelativeLayout mSendAnimLayout;

	Intent mIntent;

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

	private String mBlackScorePoint;
	private String mBlackScoreText;
	private String mWhiteScorePoint;
	private String mWhiteScoreText;

	public int chinaRuleBlackTerritoryCount;
	public int chinaRuleWhiteTerritoryCount;

	String mScoreString;
	boolean mUndoEnabled;
	int mFinalMoveCount;
	int mPassFinalMoveCount;
	boolean mIsFinalGame;

	int mGameStatus;
	String mWinnerNick;
	FileFilter mSGF_FileFilter;

	boolean mBtnClickEnable;
	private String mCommentStr = "";
	private boolean mIsCommentStr;
	private EditText mCommentEditText;
	private TextView mCommentTextViewingArea; // 바둑판 위에 띄우는 코멘트 텍스트뷰
	private RelativeLayout mCommentViewingLayout; // 코멘트 텍스트뷰가 들어있는 레이아웃

	private boolean mIsSendMailEnable;
	public String _legalMoves;

	int mIntentInt_status;
	int mIntentInt_id;
	int mIntentInt_geigaMode;
	int mIntentInt_geigaType;
	int mIntentInt_handicap;
	int mIntentInt_moveCount;
	float mIntentFloat_komi;
	int mIntentInt_Request_game_status;
	int mIntentInt_isGeiga;
	int mIntentInt_minusCountMove;
	boolean mIntentBol_chargeTypeCharge;

	String mSendRequestGaigaType;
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
	String mIntentStr_sgfFilePath;
	String mIntentStr_emailMsgType;
	String mIntentStr_RemainingTime;

	String mIntentStr_myEmail;
	String mIntentStr_rcv_mail_time;
	String mIntentStr_start_mail_time;
	String mIntentStr_email;
	int mIntentInt_playType;
	
	
	List<Point> mCapturesMoveList;
	String mCapturesMoveListStr;

	String mCapturesStringBlack;
	String mCapturesStringWhite;

	private String mSendDeadStones;

	private String mAllMoves;
	private String mAllVertex;
	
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
	private final String TUTORIAL_GEN_SLIDE = ("http://" + BririVo.mServrIP) + "/mobile/gametutorialtablet.gb#firstPage/genSlide";
	private final String TUTORIAL_COA_SLIDE = ("http://" + BririVo.mServrIP) + "/mobile/gametutorialtablet.gb#firstPage/coaSlide";
	private final String SITE_MENUAL = ("http://" + BririVo.mServrIP) + "/menual_m.gb";

	WebView webView_Tutorial;

	JsResult webJSResult;

	private PlayerConst mPlayerConst;

	private SharedPreferences sharedPref_noti;
	private SharedPreferences.Editor sharedEditor_noti;

	final int FINAL_SAVE = 0x1; // 끝장세이브
	final int PLAY_SAVE = 0x2; // 진행중세이브

	Date current_now;

	protected InputFilter filterSemicolon;

	String mainNotiText = "";

	private boolean isNewAcc;

	private ImageView mSendAnimImgView;

	public int Measuredwidth = 0;
	public int Measuredheight = 0;

	private int verificationType;

	private Dialog mProgressDialog;

	private static final int TUTORIAL_INFINITY = 0;
	private static final int TUTORIAL_REMOVE = 1;

	private String mWinLoseNotiTitle;
	private String mWinLoseNotiMsg;

	private int TimeLoseAlarmCount = 0;

	private boolean mIsRcvEndGame;
	private boolean mIsReqEndGame;
	private boolean mIsTimerEndGame;
	private String gameEndTime;

	private SharedPreferences downloadSharedPref;
	private SharedPreferences.Editor downloadSharedEditor;

	private SharedPreferences alramSharedPref;
	private SharedPreferences.Editor alramSharedEditor;

	private String mSendMailSubject;
	private String mSendMailBody;

	private SendMailTask sendMailTask;

	private String mSaveLoadGamesDirName;

	private boolean mIsWinLoseFullNotiScore = false;

	String mAutoSaveGamePathFileName;

	/**
	 * The activity has no Context while it is being constructed, so nothing here touches views or
	 * resources; the filter reads them only when it runs.
	 */
	public MainActivityTablet()
	{
		// Number each command in declaration order and index it by that number
		MainCommand[] values = MainCommand.values();
		_cmdMessagesMap = Generics.newHashMap(values.length);
		int numMessage = 0;
		for (MainCommand message : values)
		{
			int nextNumMessage = numMessage + 1;
			// Adding, removing or reordering a constant shifts the number of every constant after
			// it.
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
				// Compiled again on every call to filter.
				Pattern ps1 = Pattern.compile("[^;_]+$");
				String s;
				// Rejection needs source to equal the one-character String ";" or "_"; any other
				// input is kept as typed.
				if (!ps1.matcher(source).matches() && (source.equals(";") || source.equals("_")))
				{
					Toast.makeText(MainActivityTablet.this.getBaseContext(),
							MainActivityTablet.this.getString(R.string.not_allowed_special_character), Toast.LENGTH_SHORT).show();
					// Returning an empty string makes the EditText drop the inserted characters.
					s = "";
				}
				else
				{
					// Returning null tells the EditText to accept the insertion unchanged.
					s = null;
				}
				return s;
			}
		};
	}

}
