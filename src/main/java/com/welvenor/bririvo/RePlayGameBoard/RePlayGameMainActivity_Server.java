/*
 * Replays a finished game from the server's record on a Go board. onCreate reads the game's
 * settings and result from the launching intent, fills the result and player views, and loads the
 * saved chat lines for the game. It then starts a looper thread that builds the
 * RePlayGameGtp_Server engine wrapper, and blocks until that wrapper exists. Buttons step through
 * the move history by undo and redo, jump to either end, or run an auto-replay thread that redoes
 * one move about every 1.5 seconds. Worker threads report back by posting MainCommand numbers to
 * mMainHandler, which updates views on the UI thread. The recalculation dialog marks both sides as
 * passed and asks the engine to score, and showScore and showScoreString turn the territory counts
 * into result text.
 */
package com.welvenor.bririvo.RePlayGameBoard;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.RePlayGameInfo;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.HiddenCore.HiddenCore_Alarm;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.LayOut.EmailGo_PreviewPage;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_GameMsgItemListAdapter;
import com.welvenor.bririvo.PreviewBoard.PreviewGameBaseActivity;
import com.welvenor.bririvo.PreviewBoard.PreviewGameMainBoardView;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.Generics;
import com.google.android.gms.analytics.HitBuilders;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

//다시보기 기능 수행
public class RePlayGameMainActivity_Server extends PreviewGameBaseActivity implements View.OnClickListener {
	/**
	 * Names the engine thread and also serves as the monitor that onCreate and the engine thread
	 * synchronize, wait and notify on; being a string literal, it is the interned instance shared
	 * by every use of the same literal in the process.
	 */
	private final String _GNUGO_THREAD_NAME = "gnuGo";

	/**
	 * Built in onCreate on the application context; onDestroy uses it to schedule the alarm again
	 * with the time captured in current_now.
	 */
	private HiddenCore_Alarm mAlram;

	/**
	 * Preference file "alramSp", opened in onCreate; onStart writes its four timeout counters back
	 * to zero through sharedEditor and commits them.
	 */
	private SharedPreferences sharedPref;
	private SharedPreferences.Editor sharedEditor;
	SimpleDateFormat mSimpleDateFormat;
	/**
	 * The creation time, rounded to what the BririVo.formats[3] pattern holds; it is set once in
	 * onCreate and read only in onDestroy.
	 */
	Date current_now;

	private RelativeLayout mMsgLayout;
	private ListView mMsgListView;
	private EmailGo_GameMsgItemListAdapter mMsgAdapter;
	private Button mMsgCloseBtn;
	private Button mReMsgBtn;
	private Button mReCalBtn;
	private TextView mScoreTextView;
	private ArrayList<String> mMsgListArray;

	boolean newStart = true;

	// 슬라이딩 드로어
	private SlidingDrawer mSlidingDrawer;
	private Button mHandle;

	// 상태
	final int _SHOW_ESTIMATED_SCORE = -1;
	/**
	 * -1 passed as a territory argument to showScore marks a message whose obj is score text
	 * rather than a RePlayGameInfo; showScore stores that text and returns without scoring.
	 */
	final int _SHOW_MESSAGE = -2;
	// 다이얼로그 
	private final int ENDGAME_DIALOG = 1;
	/**
	 * Ids handed to showDialog and built by onCreateDialog; removeDialog with the same id drops
	 * the cached dialog so the next showDialog builds it again.
	 */
	private final int RECAL_DIALOG = 2;

	private final int ID_WIN = 1;

	// 타임아웃 게임
	private final int TIME_OUT_GAME_BOX_TYPE = 1;
	private final int TIME_OUT_GAME_READ_TYPE_NEW_MAIL = 1;

	/**
	 * Game state shared with the engine wrapper: newGame replaces it, and undo, redo, the replay
	 * thread and the button handlers all read its move history, offset and pass flags.
	 */
	protected RePlayGameInfo mRePlayGameInfo;

	// onClick 버튼
	private Button mReplayStartBtn; // 시작버튼
	private Button mReplayPauseBtn; // 중지버튼
	private Button mReplayStopOffBtn; // 종료버튼
	private Button mReplayRedoBtn; // Redo버튼
	private Button mReplayUndoBtn; // Undo버튼
	/**
	 * Whole-number counts of captures plus territory, written by showScore and read back only when
	 * showScoreString builds the Chinese-rules text.
	 */
	public int chinaRuleBlackTerritoryCount;
	public int chinaRuleWhiteTerritoryCount;
	// replay 시작버튼 눌리면 셋팅
	boolean _isRePlayStart;
	/**
	 * Requested by the pause button; the replay thread clears it, together with _isRePlayStart,
	 * once it has noticed it.
	 */
	boolean _isRePlayPause;
	/**
	 * Requested by the off button, and by onDestroy only while a replay thread exists; the thread
	 * clears it when it exits through this flag.
	 */
	boolean _isRePlayStop;
	Thread _replayThread;

	private ImageView mReplayOn_OffView; // 돌 아래에 보여지는 표시뷰

	private Button mReplayStartBackBtn; // 시작부분으로 가는 버튼
	private Button mReplayEndFrontBtn; // 끝부분으로 가는 버튼

	boolean mGeigaBtnBol;
	/**
	 * Lets mMainHandler turn Message.what back into a MainCommand; the constructor fills it with
	 * one entry per constant.
	 */
	private final Map<Integer, MainCommand> _cmdMessagesMap;
	/** Main Command type-safe enum pattern. */
	static enum MainCommand {
		SHOW_START_BUTTON_DRAW,
		SHOW_ON_DRAW,
		SHOW_CAPTURES,
		ENABLE_PASS_MENU,
		SHOW_PAUSE_DRAW,
		SHOW_OFF_DRAW,
		SHOW_WAIT_PROGRESS,
		ENABLE_UNDO_MENU,
		SHOW_SCORE;
		/**
		 * Assigned in the constructor as the constant's position in values(), so
		 * SHOW_START_BUTTON_DRAW gets 0 and SHOW_SCORE gets 8; enum constants are single shared
		 * instances, so every new activity writes the same numbers again.
		 */
		int _cmd;
	}
	// mGnuGoThread를 만든 다음 그 안에서 GTP 객체를 만든다
	private Thread mGnuGoThread;
	/**
	 * Looper of the engine thread, taken inside that thread before it notifies onCreate; onDestroy
	 * quits it so that Looper.loop returns and the thread can be joined.
	 */
	private Looper mGnuGoLooper;

	// undo / redo 가능 여부
	private boolean mUndoEnabled;
	/**
	 * Recomputed by enableUndoMenu after every step; the buttons, the jump loops and the replay
	 * thread check these before each single-step call.
	 */
	private boolean mRedoEnabled;
	// 잡은 돌 표시
	private TextView mBlackCapturesTextView;
	private TextView mWhiteCapturesTextView;
	// 종료 게임 정보
	private TextView mGameTypeTextView;
	private TextView mBlackNicNameTextView;
	private TextView mWhiteNicNameTextView;
	private TextView mEndGameTimeTextView;

	// 폰트 정의
	private Typeface mTypefase;

	protected RePlayGameMainBoardView mMainBoardView;
	private Toast mUndoRedoHint;
	CharSequence mToastText;
	/**
	 * Created on the engine thread with the handler bound to that thread's looper; onCreate waits
	 * on the monitor until this assignment has been made.
	 */
	protected RePlayGameGtp_Server mReplayGtp;
	// 파일 이름 필터
	FileFilter mSgfFileFilter = null;
	/**
	 * Result text for the finished game, first built in onCreate from the end-of-game info;
	 * showScoreString overwrites it and finalAutoScore clears it before a new score.
	 */
	String mScoreString = null;
	boolean mScoreStringBol = false;
	/**
	 * Last capture counts shown by showCaptures, kept as text so that showScoreString can put them
	 * into the result strings.
	 */
	String mCapturesStringBlack;
	String mCapturesStringWhite;
	// 점수 계산 결과
	private String mBlackScorePoint;
	private String mWhiteScorePoint;
	private String mBlackScoreText;
	private String mWhiteScoreText;
	// 나의 돌 색깔 (B / W)
	String mMyStoneColor;
	// 현재 둘 차례의 돌이 흑인지 여부
	boolean mCurrentPlayerMoveColor;
	/**
	 * Only the most recently shown wait dialog is held here, and hideWaitProgress dismisses that
	 * one.
	 */
	private Dialog mProgressDialog;// 프로그래스 다이얼로그

	// 점수 뷰
	View mRePlayView;

	// 게임정보
	Intent mIntent;
	String mIntentStr_gametype;// 게임 타입
	String mIntentStr_agameIndex;// 게임 고유번호
	String mIntentStr_byName;// 상대이름
	String mIntentStr_email;// 상대 이메일
	String mIntentStr_level;// 레벨이름
	int mIntentInt_handicap;// 핸디캡 
	float mIntentFloat_komi;// 덤 
	String mIntentStr_endGameInfo;// 끝날때 정보들
	String mIntentStr_emailMsgType;// 이메일 최종 게임 타입
	String mIntentStr_myEmail;//자신의 이메일

	String mIntentStr_myByName;// 나의 이름
	String mIntentStr_myLevel;// 나의 레벨
	String mIntentStr_myColor;//내 바둑돌 색깔
	String mIntentStr_start_mail_time;//저장 파일 이름
	int mIntentInt_status;//들어오는 타입
	String mIntentStr_moveStone; // 가장 최근 놓여진 돌의 위치 
	String mIntentStr_stoneColor; // 현재 돌 색깔 

	// 히스토리 
	int mIntentInt_moveCount; // 히스토리 말수
	String mIntentStr_moveHistory; // 서버 기록의 수순
	// 끊어진 돌
	String mIntentStr_deadStones;
	// 코맨트
	String mIntentStr_comment;
	// 누가 이겼는지
	int mIntentInt_endWinGame;// 게임 이겼니??
	String mIntentStr_endGameTime;// 끝날때 시간 정보들

	int mIntentInt_isGaiga;
	int mIntentInt_gaigaMode;
	int mIntentInt_gaigaType;

	int mPlayerType = 0;

	/**
	 * Numbers the commands in declaration order so each _cmd equals its key in _cmdMessagesMap;
	 * with 9 constants the keys run from 0 to 8, and the map is sized to the constant count.
	 */
	public RePlayGameMainActivity_Server() {
		// 명령 번호와 MainCommand 매핑
		MainCommand[] values = MainCommand.values();
		_cmdMessagesMap = Generics.newHashMap(values.length);
		int numMessage = 0;
		for (MainCommand message : values) {
			message._cmd = numMessage;
			_cmdMessagesMap.put(numMessage, message);
			numMessage++;
		}
	}

	/**
	 * Shows a plain message box with a single OK button that just closes it; the caller gets the
	 * dialog already shown.
	 */
	AlertDialog showMessage(String pMessage) {
		return new AlertDialog.Builder(this).setMessage(pMessage).setNeutralButton(android.R.string.ok, null).show();
	}

	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// Private to the app; the editor is created once here and reused by onStart.
		sharedPref = getApplicationContext().getSharedPreferences("alramSp",Context.MODE_PRIVATE); 
		sharedEditor = sharedPref.edit();

		// Formatting and parsing back drops whatever precision the BririVo.formats[3] pattern
		// does not hold. If parsing fails, current_now stays null and that null reaches playAlram
		// in onDestroy.
		mSimpleDateFormat = new SimpleDateFormat(
				BririVo.formats[3], Locale.KOREA);
		// The time is formatted and then parsed again so that only the fields of the pattern
		// survive; the parsed Date is what playAlram later receives.
		Date now = new Date();
		String currentTime = mSimpleDateFormat.format(now).trim();
		try {
			current_now = mSimpleDateFormat.parse(currentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// 인텐트로 넘어온 데이터 수신
		mIntent = getIntent();
		// The launching intent must carry replay_id, _handicap and replay_moveCount, because a
		// missing Integer extra is unboxed from null here and throws; the id also prefixes the
		// autosave and chat file names.
		mIntentInt_id = (Integer)mIntent.getExtras().get("replay_id"); /**database list view index*/
		mIntentStr_gametype = (String)mIntent.getExtras().get("replay_gametype"); /**게임 타입*/
		mIntentStr_agameIndex = mIntent.getExtras().getString("replay_agameIndex");/**현재 상대 게임 코드*/
		mIntentStr_byName = mIntent.getExtras().getString("replay_byName");/**현재 상대 이름*/
		mIntentStr_email = (String)mIntent.getExtras().get("replay_email");/**현재 상대 이메일*/
		mIntentStr_level = (String)mIntent.getExtras().get("replay_level");/**현재 상대 레벨*/
		mIntentInt_handicap = (Integer)mIntent.getExtras().get("_handicap");/**접바둑*/
		// Komi comes as text and must parse as a float, for example "6.5"; a missing or
		// non-numeric value throws here.
		mIntentFloat_komi = Float.parseFloat(mIntent.getExtras().getString("_komi"));/**덤 (문자열로 온다)*/
		mIntentStr_endGameInfo= mIntent.getExtras().getString("_endgameinfo");/**게임 끝난 후 정보*/
		mIntentStr_myEmail = mIntent.getExtras().getString("replay_myEmail");/**나의 이메일*/
		mIntentStr_myByName = mIntent.getExtras().getString("replay_myByName");/**나의 이름*/
		mIntentStr_myLevel = mIntent.getExtras().getString("replay_myLevel");/**나의 레벨*/
		mIntentStr_myColor = mIntent.getExtras().getString("my_color");/**나의 돌 색깔*/
		mIntentStr_start_mail_time = mIntent.getExtras().getString("replay_start_mail_time");/**파일 이름*/
		// Bundle.getInt returns 0 for a missing key, so these int extras default to 0 rather than
		// failing.
		mIntentInt_status= mIntent.getExtras().getInt("replay_status");/**들어오는 타입*/
		mIntentStr_moveStone= mIntent.getExtras().getString("replay_moveStone");/**가장최근 놓여진 돌의 위치*/
		mIntentStr_stoneColor = mIntent.getExtras().getString("replay_stoneColor");/**색깔 블랙 화이트 */
		mIntentInt_moveCount= (Integer)mIntent.getExtras().get("replay_moveCount");/**히스토리*/
		mIntentStr_moveHistory = mIntent.getExtras().getString("replay_moveHistory");/**서버 기록의 수순*/
		mIntentStr_emailMsgType = mIntent.getExtras().getString("replay_emailMsgType");/**이메일 최종 게임 타입*/
		mIntentInt_isGaiga = mIntent.getExtras().getInt("replay_isGaiga");
		mIntentInt_gaigaMode = mIntent.getExtras().getInt("replay_gaigaMode");
		mIntentInt_gaigaType = mIntent.getExtras().getInt("replay_gaigaType");
		mIntentStr_deadStones = mIntent.getExtras().getString("replay_deadStones");/**끊어진 돌*/
		mIntentStr_comment = mIntent.getExtras().getString("_comment");/**코맨트*/
		mIntentInt_endWinGame= mIntent.getExtras().getInt("replay_endWinGame");/**이겼니*/
		mIntentStr_endGameTime= mIntent.getExtras().getString("replay_endGameTime");/**끝날때 시간 정보들*/
		// resSource 불러오기 
		mResources = (Resources) getApplicationContext().getResources();
		// RePlayGameGtp 가 읽는 자동저장 파일 경로 (RePlayGameMainActivity 와 같은 이름)
		mAutoSaveGamePathFileName = getApplicationContext().getFileStreamPath(mIntentInt_id + "_" + mIntentStr_gametype + "_" + mResources.getString(R.string.autoSaveFileName)).toString();

		// View 객체 선언
		setContentView(R.layout.board_page_preview_page_replay_board_layout);

		// mMainBoardView is dereferenced right after setContentView, so setMainBoardView must
		// already have assigned it by this point.
		mMainBoardView.setLayoutParams(new LinearLayout.LayoutParams(Measuredheight, ViewGroup.LayoutParams.MATCH_PARENT));
		mMainBoardView.getHolder().setFixedSize(Measuredheight, ViewGroup.LayoutParams.MATCH_PARENT);

		String mGametypeWin_Resignation = (String)mResources.getString(R.string.main_tab_item_text_replayer_resignation_win);
		String mGametypeLose_Resignation = (String)mResources.getString(R.string.main_tab_item_text_replayer_resignation_lose);

		String mGametypeWin = (String)mResources.getString(R.string.main_tab_item_text_replayer_geiga_win);
		String mGametypeLose = (String)mResources.getString(R.string.main_tab_item_text_replayer_geiga_lose);

		// 접바둑 표시값
		String mHandicap = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi);
		String mHandicap_noKomi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi_noKomi);
		String mUnHandicap = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_unhandi);

		// TimeWin/ Lose
		String gametypeTimeWin = (String)mResources.getString(R.string.main_tab_item_text_replayer_time_win);
		String gametypeTimeLose = (String)mResources.getString(R.string.main_tab_item_text_replayer_time_lose);

		// 게임 타입 정보 나타내기
		mGameTypeTextView = (TextView)findViewById(R.id.end_GameTypeTextView);
		// Handicap 3 gives the msg2 text formatted with 3 followed by the handicap title; handicap
		// 0 with komi at or below 0 gives the no-komi title; any other even game gives the plain
		// title.
		mGameTypeTextView.setText(mIntentInt_handicap>0 ? mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_msg2,
				mIntentInt_handicap)+" "+mHandicap:
					(mIntentFloat_komi<=0&&mIntentInt_handicap==0 ? mHandicap_noKomi : mUnHandicap));

		// 누가 흑돌이고 누가 백돌인지 나타내기 위해서
		mBlackNicNameTextView = (TextView)findViewById(R.id.end_replay_blackPlayerTextView);
		mWhiteNicNameTextView = (TextView)findViewById(R.id.end_replay_whitePlayerTextView);
		System.out.println("상대 돌색 : "+mIntentStr_stoneColor+"\n나의 이름 : "+mIntentStr_myByName+"\n상대의 이름 : "+mIntentStr_byName);
		// The extra names the opponent's colour, so the opponent goes to its own colour's row and
		// mMyStoneColor takes the other colour; a value other than "Black" or "White" leaves
		// mMyStoneColor null, and equals throws if the extra is missing.
		if(mIntentStr_stoneColor.equals("Black")) { // 상대의 돌이 흑돌일 경우 
			mBlackNicNameTextView.setText(mIntentStr_byName);
			mWhiteNicNameTextView.setText(mIntentStr_myByName);
			mMyStoneColor = "W";
		}
		else if(mIntentStr_stoneColor.equals("White")) {// 상대가 백돌인 경우
			mBlackNicNameTextView.setText(mIntentStr_myByName);
			mWhiteNicNameTextView.setText(mIntentStr_byName);
			mMyStoneColor = "B";
		}

		// 잡은 돌 갯수
		mBlackCapturesTextView = (TextView)findViewById(R.id.end_blackCapturesTextView);
		mWhiteCapturesTextView = (TextView)findViewById(R.id.end_whiteCapturesTextView);

		// 타임아웃 종료 시간 반환
		mEndGameTimeTextView = (TextView)findViewById(R.id.end_margins_time_textView);
		mEndGameTimeTextView.setText( mResources.getString(R.string.mainActivity_MarginTimeOutText)+mIntentStr_endGameTime );
		mEndGameTimeTextView.setTextColor(Color.YELLOW);

		// 계산 버튼
		mReCalBtn = (Button)findViewById(R.id.end_calBtn);
		mReCalBtn.setOnClickListener(this);

		// 남기기 버튼
		mReMsgBtn = (Button)findViewById(R.id.end_commentBtn);
		mReMsgBtn.setOnClickListener(this);

		// 나의 결과
		String mLoseTypeGame = "";

		// gaigaMode 4 marks a result decided by resignation and 5 one decided by time; any other
		// value uses the plain win or lose text. endWinGame 1 means the opponent won, so my side
		// gets the lose text.
		if(mIntentInt_gaigaMode == 4) {//기권으로 승패가 갈린 경우
			if(mIntentInt_endWinGame == 1)
				mLoseTypeGame = mGametypeLose_Resignation;
			else
				mLoseTypeGame = mGametypeWin_Resignation;
		}
		else if(mIntentInt_gaigaMode == 5) {//타임으로 승패가 갈린경우
			if(mIntentInt_endWinGame == 1)
				mLoseTypeGame = gametypeTimeLose;
			else
				mLoseTypeGame = gametypeTimeWin;
		}
		else {
			if(mIntentInt_endWinGame == 1)
				mLoseTypeGame = mGametypeLose;
			else
				mLoseTypeGame = mGametypeWin;
		}
		// 상대의 결과
		String mWinTypeGame = "";

		// Mirrors the branch above for the opponent, so the two lines always show opposite
		// outcomes of the same kind.
		if(mIntentInt_gaigaMode == 4) {//기권으로 승패가 갈린 경우
			if(mIntentInt_endWinGame == 1)
				mWinTypeGame = mGametypeWin_Resignation;
			else
				mWinTypeGame = mGametypeLose_Resignation;
		}
		else if(mIntentInt_gaigaMode == 5) {//타임으로 승패가 갈린경우
			if(mIntentInt_endWinGame == 1)
				mWinTypeGame = gametypeTimeWin;
			else
				mWinTypeGame = gametypeTimeLose;
		}
		else {
			if(mIntentInt_endWinGame == 1)
				mWinTypeGame = mGametypeWin;
			else
				mWinTypeGame = mGametypeLose;
		}
		// UI에 대한 설정 ( 결과 나타내주기 )
		mScoreTextView = (TextView)findViewById(R.id.scoreTextView);
		mScoreTextView.setTextColor(Color.WHITE);

		// The end info is expected as "black,white" with each half "a_b". For "12_45.5,8_50" the
		// black pieces are [12, 45.5] and the white pieces are [8, 50]; only the first two comma
		// parts are read.
		if(mIntentStr_endGameInfo!=null&&!mIntentStr_endGameInfo.equals("")) {// 끝날때 얻은 정보가 있는 경우
			String [] mailContentTokenizer = textSplit(mIntentStr_endGameInfo, ",");
			String mMailContent_Checker_BlackInfo = "";
			String mMailContent_Checker_WhiteInfo = "";
			String [] mailContentBlackTokenizer = new String[0];
			String [] mailContentWhiteTokenizer = new String[0];
			if(mailContentTokenizer.length>0) {
				for(int i  = 0; i<mailContentTokenizer.length; i++) {
					if(i==0) {
						mailContentBlackTokenizer = textSplit(mailContentTokenizer[i],"_");
					}
					else if(i == 1) {
						mailContentWhiteTokenizer = textSplit(mailContentTokenizer[i], "_");
					}
				}
			}

			// A half is shown only when it splits into exactly two pieces; the first piece fills
			// the stone text and the second fills the territory text.
			if(mailContentBlackTokenizer.length==2) {
				mMailContent_Checker_BlackInfo = (String)mResources.getString(R.string.mainActivity_scoreStore_black, mailContentBlackTokenizer[0])+
						(String)mResources.getString(R.string.mainActivity_scoreStore_black_territory_text, mailContentBlackTokenizer[1]);
			}
			if(mailContentWhiteTokenizer.length==2) {
				mMailContent_Checker_WhiteInfo = (String)mResources.getString(R.string.mainActivity_scoreStore_white, mailContentWhiteTokenizer[0])+
						(String)mResources.getString(R.string.mainActivity_scoreStore_white_territory_text, mailContentWhiteTokenizer[1]);
			}

			// The winner colour is taken from my colour and endWinGame, not from the numbers. With
			// the example above and Black as the winner, the margin is |45.5 - 50| = 4.5.
			String mMailContent_Checker_WinnerInfo = "";
			String isgaiga = "";
			if(mIntentInt_endWinGame==1) {// 상대가 이겼다
				if( mMyStoneColor.equals("B") ) // 내가 흑이면
					isgaiga = "White";
				else // 내가 백이면
					isgaiga = "Black";
			}
			else  {
				if( mMyStoneColor.equals("B") ) // 내가 흑이면 
					isgaiga = "Black";
				else // 내가 백이면
					isgaiga = "White";
			}

			// A margin is printed only when both halves are complete; the absolute difference
			// means the margin is never negative whichever side the winner is.
			if (mailContentBlackTokenizer.length==2&&mailContentWhiteTokenizer.length == 2) {
				if(isgaiga.toUpperCase().equals("Black".trim().toUpperCase())) // 블랙이 이겼을경우 
					mMailContent_Checker_WinnerInfo = (String) mResources.getString(R.string.mainActivity_scoreStore_black_cal, String.valueOf((Math.abs(Float.valueOf(mailContentBlackTokenizer[1])-Float.valueOf(mailContentWhiteTokenizer[1])))));
				else // 화이트가 이겼을 경우
					mMailContent_Checker_WinnerInfo = (String) mResources.getString(R.string.mainActivity_scoreStore_white_cal, String.valueOf((Math.abs(Float.valueOf(mailContentWhiteTokenizer[1])-Float.valueOf(mailContentBlackTokenizer[1])))));
			}
			else { // 잡은돌 정보가없거나 둘중 하나가 없을경우
				mMailContent_Checker_WinnerInfo = ""; 
			}

			// Kept in mScoreString, and the same text is shown below: two result lines, then the
			// black and white lines, then the margin.
			mScoreString = mIntentStr_myByName +": "+ mLoseTypeGame + "\n" + mIntentStr_byName + ": "+mWinTypeGame+"\n\n"+ 
					mMailContent_Checker_BlackInfo.toString()+"\n"+mMailContent_Checker_WhiteInfo.toString()+"\n\n"+mMailContent_Checker_WinnerInfo.toString()+"\n";
			System.out.println(mScoreString);

			// 게임 결과값 나타내기
			mScoreTextView.setTextColor(Color.WHITE);
			mScoreTextView.setText(mIntentStr_myByName +": "+ mLoseTypeGame + "\n" + mIntentStr_byName + ": "+mWinTypeGame+"\n\n"+ 
					mMailContent_Checker_BlackInfo.toString()+"\n"+mMailContent_Checker_WhiteInfo.toString()+"\n\n"+mMailContent_Checker_WinnerInfo.toString()+"\n");
		}
		else {
			// Without end info only the two result lines are shown, and mScoreString stays null.
			mScoreTextView.setText(mIntentStr_myByName +": "+ mLoseTypeGame + "\n" + mIntentStr_byName + ": "+mWinTypeGame); 
		}

		// 토스트 초기화
		mUndoRedoHint = Toast.makeText(this, "", Toast.LENGTH_LONG);
		mUndoRedoHint.setGravity(Gravity.TOP, 0, 0);

		// 점수 뷰
		mRePlayView = (View)findViewById(R.id.replay_scoreView);
		// 토스트 보여 주는 부분
		Toast _toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		_toast.setGravity(Gravity.TOP, 0,0);

		// 다시보기에 대해 시작 / 끝 / 이전기보 / 다음기보에 대한 onClick 리스너 등록
		mReplayStartBtn = (Button)findViewById(R.id.replay_startBtn);
		mReplayPauseBtn = (Button)findViewById(R.id.replay_stopBtn);
		mReplayStopOffBtn = (Button)findViewById(R.id.replay_stopOffBtn);
		mReplayUndoBtn = (Button)findViewById(R.id.replay_undoBtn);
		mReplayStartBackBtn = (Button)findViewById(R.id.replay_startBackBtn);
		mReplayRedoBtn = (Button)findViewById(R.id.replay_redoBtn);
		mReplayEndFrontBtn = (Button)findViewById(R.id.replay_endFrontBtn);
		mReplayOn_OffView = (ImageView)findViewById(R.id.replay_on_off);

		// 버튼 리스너 부분
		mReplayStartBtn.setOnClickListener(this);
		mReplayUndoBtn.setOnClickListener(this);
		mReplayRedoBtn.setOnClickListener(this);
		mReplayStartBackBtn.setOnClickListener(this);
		mReplayEndFrontBtn.setOnClickListener(this);
		mReplayPauseBtn.setOnClickListener(this);// 중지버튼
		mReplayStopOffBtn.setOnClickListener(this);// 종료버튼

		// 대화 목록
		mMsgLayout = (RelativeLayout)findViewById(R.id.replayMsgLayout);
		// The chat panel starts hidden; end_commentBtn shows it and its close button hides it
		// again.
		mMsgListView = (ListView)mMsgLayout.findViewById(R.id.replayMsgListView);
		mMsgCloseBtn = (Button)mMsgLayout.findViewById(R.id.replayMsgListViewCloseBtn);
		mMsgCloseBtn.setOnClickListener(this);

		mMsgListArray = new ArrayList<String>();
		// The empty list made above is replaced by whatever updateMsgList returns, and that value
		// goes to the adapter as is, including null when none of the chat files exists.
		mMsgListArray = updateMsgList(String.valueOf(mIntentInt_id),mIntentStr_gametype,mIntentStr_email); // 대화 내용 가져오기	
		mMsgAdapter = new EmailGo_GameMsgItemListAdapter(RePlayGameMainActivity_Server.this, mMsgListArray);
		// Adapter 적용
		mMsgListView.setStackFromBottom(true);
		mMsgListView.setScrollingCacheEnabled(false); 

		mMsgListView.setAdapter(mMsgAdapter);
		mMsgLayout.setVisibility(View.GONE);

		// 메뉴 핸들 
		mSlidingDrawer = (SlidingDrawer)findViewById(R.id.score_SlidingDrawer);
		mHandle = (Button)mSlidingDrawer.findViewById(R.id.score_handle);

		// 열려있지 않으면 열기
		if (!mSlidingDrawer.isOpened()) {
			mSlidingDrawer.open();

			mHandle.setBackgroundResource(R.drawable.endgame_cal_btn_down_anim);
			AnimationDrawable mEndBtn_AnimDrawable = (AnimationDrawable)mHandle.getBackground();

			// The animation drawable is restarted only if it is not already running.
			if(mEndBtn_AnimDrawable != null&&!mEndBtn_AnimDrawable.isRunning()) {
				mEndBtn_AnimDrawable.start();
			}
		}


		// 슬라이드 행동리스너
		mSlidingDrawer.setOnDrawerScrollListener(new SlidingDrawer.OnDrawerScrollListener() {
			@Override
			public void onScrollStarted() {
				Log.v("SlidingDrawerDemoB1","onScrollStarted()");
			}

			@Override
			public void onScrollEnded() {
				Log.v("SlidingDrawerDemoB1","onScrollEnded()");     	
			}
		});

		// 오픈
		mSlidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				Log.v("SlidingDrawerDemoB1","onDrawerOpened()");

				mHandle.setBackgroundResource(R.drawable.endgame_cal_btn_down_anim);
				AnimationDrawable mEndBtn_AnimDrawable = (AnimationDrawable)mHandle.getBackground();

				if(mEndBtn_AnimDrawable != null&&!mEndBtn_AnimDrawable.isRunning()) {
					mEndBtn_AnimDrawable.start();
				}

			}
		});

		// 닫기
		mSlidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				Log.v("SlidingDrawerDemoB1","onDrawerClosed()");

				// On close the handle switches to the upward animation; each background change
				// creates a new AnimationDrawable, which has to be started explicitly.
				mHandle.setBackgroundResource(R.drawable.endgame_cal_btn_up_anim);
				AnimationDrawable mEndBtn_AnimDrawable = (AnimationDrawable)mHandle.getBackground();

				if(mEndBtn_AnimDrawable != null&&!mEndBtn_AnimDrawable.isRunning()) {
					mEndBtn_AnimDrawable.start();
				}
			}
		});

		// 알람객체 생성
		mAlram = new HiddenCore_Alarm(getApplicationContext());

		// 메인핸들러 생성  

		mMainHandler = new Handler() {
			public void handleMessage(final Message pMessage)
			{
				System.out.println("Main Command pMessage.what : "+pMessage.what);
				final MainCommand cmd = _cmdMessagesMap.get(pMessage.what);
				System.out.println("Main Command : "+cmd);
				if(cmd!=null) {
					switch(cmd)
					{
					case SHOW_START_BUTTON_DRAW: // 스타트 버튼 나타내기
						reDrawStartButton();
						break;
					case SHOW_ON_DRAW: // 다시보기 상태 온버튼
						reDrawStartON();
						break;
					case ENABLE_UNDO_MENU: // 히스토리의	활성 / 비 활성 메뉴를 선택한다. 
						// The obj may be null, and enableUndoMenu leaves both flags unchanged in
						// that case.
						final RePlayGameInfo gi = (pMessage.obj == null
						? null
								: (RePlayGameInfo)pMessage.obj);
						enableUndoMenu(gi);
						break;
					case SHOW_OFF_DRAW: // 다시보기 상태오프 버튼
						reDrawStartOFF();
						break;
					case SHOW_PAUSE_DRAW: // 다시보기 상태 스탑 버튼
						reDrawStartPause();
						break;
					case SHOW_CAPTURES: // 잡은 돌들 표시
						// arg1 is the black capture count and arg2 the white one, as posted by the
						// jump buttons from getCaptures(true) and getCaptures(false).
						showCaptures(pMessage.arg1, pMessage.arg2);
						break;
					case SHOW_WAIT_PROGRESS:
						showWaitProgress((String)pMessage.obj);
						break;
					case SHOW_SCORE:
						// arg1 and arg2 are black and white territory, or -1 for a text estimate;
						// obj is either a RePlayGameInfo or that text, and showScore decides
						// which.
						showScore(pMessage.arg1, pMessage.arg2, pMessage.obj);
						break;
					default:
						break;
					}
				}
			}
		};

		// The engine thread prepares its own looper, creates a handler bound to it, builds the
		// engine wrapper with that handler, and signals onCreate while still holding the monitor;
		// Looper.loop runs after the lock is released.
		mGnuGoThread = new Thread( new Runnable() { public void run() {
			synchronized (_GNUGO_THREAD_NAME) {
				Looper.prepare();
				Handler _zoomHandler = new Handler() {
					public void handleMessage(Message pMessage) {
						// Every message sent to this handler must carry a non-null obj, because it
						// is printed before being passed on to the wrapper.
						System.out.println("zoomView gnugo Handle Message : "+pMessage.arg1+" , "+pMessage.arg2+" , "+pMessage.what+" , "+pMessage.obj.toString());
						mReplayGtp.handleMessage(pMessage);
					}
				};

				mGnuGoLooper = _zoomHandler.getLooper();
				mReplayGtp = new RePlayGameGtp_Server(RePlayGameMainActivity_Server.this,mMainBoardView,_zoomHandler);
				// notify only wakes onCreate; the waiting thread continues after this synchronized
				// block ends and releases the monitor.
				_GNUGO_THREAD_NAME.notify();
			}
			Looper.loop();
		}}, _GNUGO_THREAD_NAME);

		// GTP 객체가 만들어질 때까지 기다린다
		synchronized (_GNUGO_THREAD_NAME) {
			mGnuGoThread.start();
			try {
				// 기다리기 
				_GNUGO_THREAD_NAME.wait();
			} catch (InterruptedException zE) {
			}
		}
	}

	protected void onRestart() {
		super.onRestart();

	}

	protected void onStart() {
		super.onStart();

		// Builds the PendingIntent for HiddenCore_AlramService with request code 1 and cancels any
		// alarm registered with an equal PendingIntent; FLAG_CANCEL_CURRENT also cancels an
		// existing PendingIntent of the same identity before this one is created.
		Intent intent_1 = new Intent(this.getApplicationContext(),HiddenCore_AlramService.class);
		PendingIntent sender_1 = PendingIntent.getService(this.getApplicationContext(), 1, intent_1, PendingIntent.FLAG_CANCEL_CURRENT);		    
		AlarmManager am_1 =  (AlarmManager) this.getSystemService(ALARM_SERVICE);
		Log.i("EmailGo", "시간패 등록 알람 삭제");
		am_1.cancel(sender_1);		    

		// The four timeout counters are reset to 0 and committed synchronously, so the values are
		// on disk before onStart returns.
		sharedEditor.putInt("timeout_hh", 0);//파일 타임아웃 쉐어드-시
		sharedEditor.putInt("timeout_mm", 0);//파일 타임아웃 쉐어드-분
		sharedEditor.putInt("timeout_reqCode", 0);//파일 타임아웃 쉐어드-알람 reqCode 배열 키값
		sharedEditor.putInt("timeout_size", 0);//파일 타임아웃 쉐어드-알람 reqCode 배열 크기 값
		sharedEditor.commit();
	}

	protected void onResume() {
		super.onResume();

		Log.i("BririVo","Setting screen name: 다시보기(바둑판)");             
		// Sends one screen-view hit to the analytics tracker each time the screen resumes.
		mTracker.setScreenName("다시보기(바둑판)");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	protected void onPause() {
		super.onPause();	
	}



	protected void onDestroy() {

		Log.i("EmailGo", "시간패 등록 알람 등록");
		// Schedules the alarm again with the creation time from onCreate before the threads are
		// stopped; if parsing failed in onCreate, null is what is passed.
		mAlram.playAlram(current_now,0,1,false,1,sharedPref);

		// The replay thread sleeps 1.5 seconds per step; interrupt breaks that sleep, the
		// exception is caught, the thread may do one more redo, then sees _isRePlayStop on its
		// next check and exits, so the join returns.
		Thread replayThread = _replayThread;
		if (replayThread != null) {
			_isRePlayStop = true;
			replayThread.interrupt();
			try {
				replayThread.join();
			} catch (InterruptedException e) {}
		}

		// Quitting the looper makes Looper.loop return on the engine thread; the join is retried
		// after every interrupt so onDestroy never continues while that thread still runs.
		mGnuGoLooper.quit();
		Thread zThread = mGnuGoThread;	
		while(true) {
			try {
				zThread.join();	
				break;
			} catch(InterruptedException zE) {
			}
		}
		// The board bitmap is freed only after both worker threads have stopped.
		mMainBoardView.destroyBitmap();

		super.onDestroy();
	} 


	@Override
	public Dialog onCreateDialog(final int dialogId) {
		Dialog dialog = null;
		switch (dialogId) {
		case ENDGAME_DIALOG: // 게임이 종료되면 보여지는 다이얼로그...
			BlueCustomDialog.Builder endGameDialog = new BlueCustomDialog.Builder(this);
			endGameDialog.setTitle(mResources.getString(R.string.end_text))
			.setMessage(mResources.getString(R.string.endreplaygame_text_message))
			.setPositiveButton(mResources.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Confirming leaves the replay by opening the preview page and finishing this
					// activity, which then runs onDestroy and its thread shutdown.
					Intent intent = new Intent(getApplicationContext(), EmailGo_PreviewPage.class);
					startActivity(intent);
					finish();
				}
			}).setNegativeButton(mResources.getString(R.string.no_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					removeDialog(ENDGAME_DIALOG);
				}
			});
			dialog = endGameDialog.create(0);

			break;
			// 재계산 다이얼로그 입니다.

		case RECAL_DIALOG:

			BlueCustomDialog.Builder reCalDialog = new BlueCustomDialog.Builder(this);
			reCalDialog.setTitle(mResources.getString(R.string.main_tab_item_text_replayer_reCal_pop_title))
			.setMessage(mResources.getString(R.string.main_tab_item_text_replayer_reCal_pop_msg))
			.setPositiveButton(mResources.getString(R.string.ok_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Scoring starts first and the dialog is removed afterwards, so the next press
					// of the score button builds a new dialog.
					finalAutoScore(); // 재계산에 관한 점수 계산
					removeDialog(RECAL_DIALOG);

				}
			}).setNegativeButton(mResources.getString(R.string.no_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					removeDialog(RECAL_DIALOG);
				}
			});
			dialog = reCalDialog.create(0);
			break;
		default:dialog = null;
		}
		// 배경을 투명하게
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}

	// 재생버튼 누르기전에 시작
	public void reDrawStartButton() {
		// Only one of the start and pause buttons is visible at a time; the replay thread posts
		// this command when it stops or pauses.
		mReplayStartBtn.setVisibility(View.VISIBLE);
		mReplayPauseBtn.setVisibility(View.GONE);
	}	
	// 재생 on 표시
	public void reDrawStartON() {
		mReplayOn_OffView.setImageResource(R.drawable.replay_on);
	}

	// 재생 off 표시
	public void reDrawStartOFF() {
		mReplayOn_OffView.setImageResource(R.drawable.replay_off);
	}
	// 재생 pause 표시
	public void reDrawStartPause() {
		mReplayOn_OffView.setImageResource(R.drawable.replay_pause);
	}


	/**
	 * Steps back one move through the engine wrapper on the current game; the engine call runs on
	 * the caller's thread, which is the UI thread or the replay thread.
	 */
	public void undo() {
		RePlayGameInfo gameInfo = mRePlayGameInfo;
		mReplayGtp.undoMove(gameInfo);
	}

	public void redo() {
		RePlayGameInfo gameInfo = mRePlayGameInfo;
		mReplayGtp.redoMove(gameInfo);
	}


	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		// Back opens the leave-replay dialog instead of closing the screen; the listed navigation
		// keys are consumed and do nothing, and all other keys go to the base class.
		boolean isConsumed = true;

		switch (pKeyCode) {
		case KeyEvent.KEYCODE_BACK:
			showDialog(ENDGAME_DIALOG);
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_G:
		case KeyEvent.KEYCODE_J:
		case KeyEvent.KEYCODE_N:
		case KeyEvent.KEYCODE_U:
		case KeyEvent.KEYCODE_SPACE:
			// 입력만 소비하고 아무 동작도 하지 않는다
			break;
		default:
			isConsumed = super.onKeyDown(pKeyCode, pKeyEvent);
			break;
		}

		return isConsumed;
	}

	@Override
	public boolean onKeyUp(int pKeyCode, KeyEvent pKeyEvent) {
		// DPAD_CENTER and SPACE are consumed on key-down but not listed here, so their key-up
		// events go to the base class.
		boolean isConsumed = true;
		switch (pKeyCode)
		{
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_G:
		case KeyEvent.KEYCODE_J:
		case KeyEvent.KEYCODE_N:
		case KeyEvent.KEYCODE_U:
			// 입력만 소비하고 아무 동작도 하지 않는다
			break;
		default:
			isConsumed = super.onKeyUp(pKeyCode,pKeyEvent);
		}

		return isConsumed;
	}

	/**
	 * Update captures.
	 */
	private void showCaptures(final int pBlack, final int pWhite) {
		// The views also hold the counts that showScore parses back into numbers, so they must
		// contain plain integers.
		mBlackCapturesTextView.setText(String.valueOf(pBlack));
		mWhiteCapturesTextView.setText(String.valueOf(pWhite));

		mCapturesStringBlack = String.valueOf(pBlack);
		mCapturesStringWhite = String.valueOf(pWhite);
	}

	/**
	 * Builds a new non-cancelable dialog with the message and places it using the display size and
	 * the score view width. With display width 1280 and score view width 400, x = 640 - 450 + 200
	 * + 50 = 440, which is half the display width minus half the view width; with height 720, y =
	 * -(360 - 20) = -340.
	 */
	void showWaitProgress(final String pMessage) {
		mProgressDialog = null;
		if (mProgressDialog==null) {
			LayoutInflater mInflaterCompressToMail = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogCompressToMail_layout = mInflaterCompressToMail.inflate(R.layout.dialog_custom_send_board_progress, null);      
			// 폰트 초기화
			TextView dialogCompressToMail_TextView = (TextView)dialogCompressToMail_layout.findViewById(R.id.sendMailCustomProgressTextView);
			dialogCompressToMail_TextView.setTypeface(mTypefase);
			mProgressDialog = new Dialog(this);
			mProgressDialog.setCancelable(false);
			dialogCompressToMail_TextView.setText(pMessage);

			mProgressDialog.setContentView(dialogCompressToMail_layout); /* Progress Dialog */

			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay(); //선언 
			int scoreViewWidth = this.mRePlayView.getWidth(); /*스코어 뷰 넓이*/

			int displayWidth = display.getWidth();  /*디스플레이 넓이*/
			int displayHeight = display.getHeight();  /*디스플레이 높이*/
			System.out.println("디스플레이 사이즈 : \n넓이 : "+displayWidth+"\n높이 : "+displayHeight);

			// dialog 위치 설정
			WindowManager.LayoutParams params = mProgressDialog.getWindow().getAttributes();
			params.x = (displayWidth/2)-(scoreViewWidth + 50)+(scoreViewWidth/2)+50;  	//Dialog 위치 설정하기
			params.y = -((displayHeight/2)-20);   
			System.out.println("디스플레이 위치 : \n params.x : "+params.x+"\n params.y : "+params.y);

			mProgressDialog.getWindow().setAttributes(params);     //Dialog 위치 적용
			mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mProgressDialog.show();}
	}

	/**
	 * Dismisses and forgets the dialog; calling it again does nothing until another dialog is
	 * shown.
	 */
	public void hideWaitProgress() { 
		if (mProgressDialog != null) { // 이미 값이 있다.
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}


	/**
	 * Score = captures + territory for black, and captures + territory + komi for white when there
	 * is no handicap. For example, black with 5 captures and 40 territory gets "45.0", and white
	 * with 3 captures, 38 territory, komi "6.5" and handicap 0 gets "47.5".
	 */
	private void showScore(final int pBlackTerritory, final int pWhiteTerritory, final Object pStatus) {
		// 게임모드별 자동계산관련 부분 입니다.
		if( mIntentInt_gaigaType == 2 ) {
			// For gaigaType 2 the obj is the RePlayGameInfo posted by RePlayGameGtp, and a score is
			// made only after both sides have passed. The progress dialog is hidden either way.
			final RePlayGameInfo gi = (RePlayGameInfo)pStatus;
			// This branch scores only when both pass flags of the current game are set, which
			// finalAutoScore ensures, and it always fills the Chinese-rules counts.
			if (mRePlayGameInfo._playerBlackPassed && mRePlayGameInfo._playerWhitePassed) {
				chinaRuleBlackTerritoryCount = Integer.parseInt(this.mBlackCapturesTextView.getText().toString()) + pBlackTerritory;
				chinaRuleWhiteTerritoryCount = Integer.parseInt(this.mWhiteCapturesTextView.getText().toString()) + pWhiteTerritory;
				mBlackScorePoint = String.valueOf(Float.valueOf(this.mBlackCapturesTextView.getText().toString()).floatValue() + (float)pBlackTerritory);
				mWhiteScorePoint = 	String.valueOf((gi._handicap == 0 ? Float.parseFloat(gi._komi) : 0.0f)+(Float.valueOf(this.mWhiteCapturesTextView.getText().toString())+ (float)pWhiteTerritory));
				showScoreString(mBlackScorePoint,mWhiteScorePoint,null);
			}
		}
		else {
			// Only -1 has a special meaning: if either territory is -1, the text in pStatus is
			// stored in mBlackScoreText when black is -1, otherwise in mWhiteScoreText, and the
			// method returns before hiding the progress dialog.
			if(pBlackTerritory!=_SHOW_ESTIMATED_SCORE&&pWhiteTerritory!=_SHOW_ESTIMATED_SCORE) {
				System.out.println("mBlackScoreText :"+mBlackScoreText+"\n mWhiteScoreText : "+mWhiteScoreText);
			}
			else {
				if(pBlackTerritory==_SHOW_ESTIMATED_SCORE)//리턴값이 -1이면 핸들러로 호출한 것
					mBlackScoreText = (String)pStatus;
				else
					mWhiteScoreText = (String)pStatus;
				return;
			}
			final RePlayGameInfo gi = (RePlayGameInfo)pStatus;
			// The whole-number counts are needed only for the Chinese text, so they are refreshed
			// only under those rules; the float points are built for both rule sets.
			if(gi._chineseRules) {
				chinaRuleBlackTerritoryCount = Integer.parseInt(this.mBlackCapturesTextView.getText().toString()) + pBlackTerritory;
				chinaRuleWhiteTerritoryCount = Integer.parseInt(this.mWhiteCapturesTextView.getText().toString()) + pWhiteTerritory;
			}
			mBlackScorePoint = String.valueOf(Float.valueOf(this.mBlackCapturesTextView.getText().toString()).floatValue() + (float)pBlackTerritory);
			mWhiteScorePoint = 	String.valueOf((gi._handicap == 0 ? Float.parseFloat(gi._komi) : 0.0f)+(Float.valueOf(this.mWhiteCapturesTextView.getText().toString())+ (float)pWhiteTerritory));
			showScoreString(mBlackScorePoint,mWhiteScorePoint,null);
		}
		// Reached after any gaigaType 2 message, whether or not a score was made, and after every
		// scored message on the other path.
		hideWaitProgress(); 
	}

	/**
	 * The settings come with the server's record (the list page's extras), not from the local
	 * database, which need not hold this game. The record has no board size: the app's games are
	 * all 19 lines, RePlayGameInfo's default.
	 */
	private RePlayGameInfo restoreGameInfo(final RePlayGameInfo pGameInfo) {
		// Builds the game settings from the list page's extras: _rule nonzero selects Chinese
		// rules, and the two player extras are numeric strings where nonzero marks a human side,
		// so "0" means not human and a non-numeric value throws.
		pGameInfo._handicap = mIntentInt_handicap;
		pGameInfo._komi = mIntent.getExtras().getString("_komi");
		pGameInfo._chineseRules = (mIntent.getExtras().getInt("_rule") != 0);
		pGameInfo._level = mIntent.getExtras().getInt("_engineLevel");

		pGameInfo._playerBlackHuman = Integer.parseInt(mIntent.getExtras().getString("_playerBalck")) != 0;
		pGameInfo._playerWhiteHuman = (Integer.parseInt(mIntent.getExtras().getString("_playerWhite")) != 0);

		return pGameInfo;
	}

	/**
	 * 서버 기록의 게임 정보로 새 게임을 시작한다.
	 */
	public void newGame() {
		// Starts the engine on a fresh RePlayGameInfo filled from the intent extras.
		newGame(restoreGameInfo(new RePlayGameInfo()), Boolean.TRUE);
	}

	/**
	 * If there is a previous game and pNewGame is null or true, that game is marked invalid and
	 * its autosave file is deleted; the new info is then stored, but only true also restarts the
	 * engine. Null therefore discards without restarting, and false just swaps the info.
	 */
	private void newGame(RePlayGameInfo pGameInfo, Boolean pNewGame)
	{
		RePlayGameInfo gi = mRePlayGameInfo;
		RePlayGameGtp_Server gtp = mReplayGtp;
		if (gi != null && (pNewGame == null || pNewGame.booleanValue())) {
			gi._invalid = true;
			gtp.deleteAutoSaveFile();
		}
		mRePlayGameInfo = gi = pGameInfo; // 인포값 저장 
		if (pNewGame != null && pNewGame.booleanValue()) // 값이 존재하면
			gtp.newGame(gi); // 게임 지티피 시작 
	}

	/**
	 * A non-null point clears the pass flag of the side to move; a null point is added as is and
	 * counts as a pass, which matches the redo loop sending "PASS" for null entries.
	 */
	public void nextMove(final Point pPoint) {
		RePlayGameInfo gameInfo = mRePlayGameInfo;
		if (pPoint != null) {
			if (gameInfo._playerBlackMoves) {
				gameInfo._playerBlackPassed = false;
			} else {
				gameInfo._playerWhitePassed = false;
			}
		}
		// 이전기록의 메모리를 지워 없앤다.
		gameInfo.resetMoveHistory();
		//그 포인트를 히스토리에 추가
		gameInfo._moveHistory.add(pPoint);
		mReplayGtp.nextMove(mRePlayGameInfo);
	}

	/**
	 * Draw main board.
	 */
	public void drawMainBoard(boolean pInit) {
		RePlayGameInfo gi = mRePlayGameInfo;
		mReplayGtp.drawMainBoard(gi, pInit);
	}

	/**
	 * Get game info.
	 * @return final game info
	 */
	RePlayGameInfo getGameInfo() {
		return mRePlayGameInfo;
	}

	public void setMainBoardView(PreviewGameMainBoardView pMainBoardView) {
		// The base class passes a PreviewGameMainBoardView; here it must be a
		// RePlayGameMainBoardView, or the cast throws.
		mMainBoardView = (RePlayGameMainBoardView) pMainBoardView;
	}

	public List<Point> getMainboardMarkers() {
		// Markers come from the static RePlayGameGtp and not from this activity's wrapper
		// instance.
		return RePlayGameGtp.getMainboardMarkers();
	}

	public char[] getPositionLettersChars() {
		return mReplayGtp._POSITION_LETTERS_CHARS;
	}


	// Undo / Redo 가능 여부 갱신
	private void enableUndoMenu(final RePlayGameInfo pGameInfo) {
		if (pGameInfo != null) {
			final boolean playerBlackHuman = pGameInfo._playerBlackHuman;
			final boolean playerWhiteHuman = pGameInfo._playerWhiteHuman;
			final int movesSize = pGameInfo._moveHistory.size();
			final int offset = pGameInfo._moveHistoryOffset;
			mUndoEnabled = (playerBlackHuman || playerWhiteHuman) && (movesSize - offset > 1);
			mRedoEnabled = offset > 0;
		}
	}

	private void showToast(String pMessage) {
		Toast toast = Toast.makeText(this, pMessage, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Only mRePlayGameInfo._chineseRules decides between the two rule paths; pStatus is not read,
	 * and callers pass null.
	 */
	private void showScoreString(final String pBlackTerritory, final String pWhiteTerritory, final Object pStatus)
	{
		String gTemp1=null;
		String winner="";
		float blackT = Float.valueOf(pBlackTerritory);
		float whiteT = Float.valueOf(pWhiteTerritory); 
		String BlackFinal = null;
		if(mRePlayGameInfo._chineseRules) { // 흑의 최종 점수가 음수이면 백이, 아니면 흑이 이긴다.
			// Black's margin is its points minus 180.5, plus another 3.75 without handicap. For
			// example, 190 points with no handicap gives 190 - 184.25 = 5.75, so Black wins; 180
			// gives -4.25 and the minus sign makes White the winner.
			BlackFinal = String.valueOf(blackT-(180.5f+((mRePlayGameInfo._handicap>0) ?0:3.75f)));

			if(BlackFinal.contains("-")) {
				winner = "White".toUpperCase();
			}
			else{
				winner = "Black".toUpperCase();
			}
		}
		else {
			// Under the other rules a tie is recorded in gTemp1 as "Same" and still counts as a
			// White win.
			gTemp1 = (Float.compare(blackT,whiteT)==0) ? "Same" : ""; // 무승부 여부

			if( Float.compare(blackT,whiteT)==0) {// 무승부는 화이트가 먹는걸로 한다.
				winner = "White".toUpperCase();
			} 
			else if(blackT>whiteT) {
				winner = "Black".toUpperCase();
			} 
			else {
				winner = "White".toUpperCase();
			}
		}		
		winner  = winner.trim().toUpperCase();
		if(mRePlayGameInfo._chineseRules) {
			ArrayList<String> gTemp = new ArrayList<String>();
			// Because capture and territory counts are whole numbers, the Chinese margin always
			// ends in .5, .25 or .75. The loop finds the '.' and collects the first decimal digit
			// and a non-zero second one, so "5.75" gives "75" and "0.5" gives "5".
			int getchinaScoreFirstCheck = 0;
			char [] scoreFinal = BlackFinal.toCharArray(); //데이터 어레이로 
			for(int i = 0; i<scoreFinal.length;i++ ) {				
				if(scoreFinal[i] == '.') {
					getchinaScoreFirstCheck = i;
				}

				if(getchinaScoreFirstCheck!=0&&getchinaScoreFirstCheck+1==i) { // 소수점 뒤 첫째 자리
					gTemp.add(String.valueOf(scoreFinal[i]));
				}
				else if(getchinaScoreFirstCheck!=0&&getchinaScoreFirstCheck+2==i&&scoreFinal[i] !='0') {// 소수점 뒤 둘째 자리 (0이 아닐 때)
					gTemp.add(String.valueOf(scoreFinal[i]));
				}

			}
			String scoreStringFifth = null;
			if (gTemp.size()==1) {
				scoreStringFifth = String.valueOf(scoreFinal[getchinaScoreFirstCheck+1]);
			}
			else if(gTemp.size()==2) {
				scoreStringFifth = String.valueOf(scoreFinal[getchinaScoreFirstCheck+1])+String.valueOf(scoreFinal[getchinaScoreFirstCheck+2]);
			}


			// 부호에 따라 정수 부분을 구한다.
			String scoreStringAfterBeforeScoreFinal = null;
			// The integer part is copied from the characters before the '.', skipping a leading
			// '-'. "5.75" gives "5又" and "-4.25" gives "4又", while a 0 integer part gives "" so
			// only the fraction remains.
			if(scoreFinal[0]!='-') {
				if(getchinaScoreFirstCheck==4) {
					//1234.56 -일때	
					scoreStringAfterBeforeScoreFinal = 
							String.valueOf(scoreFinal[0])+String.valueOf(scoreFinal[1])+String.valueOf(scoreFinal[2])+String.valueOf(scoreFinal[3])+"又";
				}
				else if(getchinaScoreFirstCheck==3) {
					//123.56 -일때
					scoreStringAfterBeforeScoreFinal = 
							String.valueOf(scoreFinal[0])+String.valueOf(scoreFinal[1])+String.valueOf(scoreFinal[2])+"又";
				}
				else if (getchinaScoreFirstCheck==2) {
					//12.56 -일때
					scoreStringAfterBeforeScoreFinal = 
							String.valueOf(scoreFinal[0])+String.valueOf(scoreFinal[1])+"又";
				}
				else {
					if(Integer.parseInt(String.valueOf(scoreFinal[0]))<=0)
						//1.56 -일때
						scoreStringAfterBeforeScoreFinal = 
						"";
					else if(Integer.parseInt(String.valueOf(scoreFinal[0]))>0)
						scoreStringAfterBeforeScoreFinal = 
						String.valueOf(scoreFinal[0])+"又";
				}
			}
			else{
				if(getchinaScoreFirstCheck==5) {
					//-1234.56 일때
					scoreStringAfterBeforeScoreFinal = 
							String.valueOf(scoreFinal[1])+String.valueOf(scoreFinal[2])+String.valueOf(scoreFinal[3]+String.valueOf(scoreFinal[4]))+"又";
				}
				else if(getchinaScoreFirstCheck==4) {
					//-123.56 일때
					scoreStringAfterBeforeScoreFinal = 
							String.valueOf(scoreFinal[1])+String.valueOf(scoreFinal[2])+String.valueOf(scoreFinal[3])+"又";
				}
				else if (getchinaScoreFirstCheck==3) {
					//-12.56 일때 
					scoreStringAfterBeforeScoreFinal = 
							String.valueOf(scoreFinal[1])+String.valueOf(scoreFinal[2])+"又";
				}
				else if(getchinaScoreFirstCheck==2) {
					//-1.56 일때	
					if(Integer.parseInt(String.valueOf(scoreFinal[1]))<=0)
						scoreStringAfterBeforeScoreFinal = 
						"";
					else if(Integer.parseInt(String.valueOf(scoreFinal[1]))>0)
						scoreStringAfterBeforeScoreFinal = 
						String.valueOf(scoreFinal[1])+"又";
				}
				else {
					if(Integer.parseInt(String.valueOf(scoreFinal[0]))<=0)
						scoreStringAfterBeforeScoreFinal = 
						String.valueOf(scoreFinal[0]);
					else if(Integer.parseInt(String.valueOf(scoreFinal[0]))>0)
						scoreStringAfterBeforeScoreFinal = 
						String.valueOf(scoreFinal[0])+"又";
				}
			}
			// 소수 부분을 분수로 표시
			String scoreStringFifthFinal = null;
			// The decimal digits become a quarter or a half: "75" becomes 3/4, "25" becomes 1/4,
			// and "5" becomes 1/2. For example, 5.75 reads "5又 3/4子".
			if(scoreStringFifth.equals("75"))
				scoreStringFifthFinal = scoreStringAfterBeforeScoreFinal+" 3/4子";
			else if(scoreStringFifth.equals("25"))
				scoreStringFifthFinal = scoreStringAfterBeforeScoreFinal+" 1/4子";
			else if(scoreStringFifth.equals("5")||scoreStringFifth.equals("05"))
				scoreStringFifthFinal = scoreStringAfterBeforeScoreFinal+" 1/2子";

			// Uses the whole-number counts from showScore, and puts the verdict in square
			// brackets: a leading '-' on the margin chooses the White wording, otherwise the Black
			// wording.
			this.mScoreString = 
			mResources.getString(R.string.mainActivity_scoreStore_black, this.mCapturesStringBlack)
			+mResources.getString(R.string.mainActivity_scoreStore_black_territory_text, String.valueOf(this.chinaRuleBlackTerritoryCount))
			+mResources.getString(R.string.mainActivity_scoreStore_white, this.mCapturesStringWhite)
			+mResources.getString(R.string.mainActivity_scoreStore_white_territory_text, String.valueOf(this.chinaRuleWhiteTerritoryCount))
			+"["+
			(scoreFinal[0]=='-' ? "白胜 "+scoreStringFifthFinal+" 计分胜利。" : "黑胜 "+scoreStringFifthFinal+" 计分胜利。")
			+"]";
		}
		else {
			// Without Chinese rules the margin is the plain difference; black 45.0 against white
			// 47.5 selects the white text with 47.5 - 45.0 = 2.5, and a tie selects the same-score
			// text.
			this.mScoreString = 
			mResources.getString(R.string.mainActivity_scoreStore_black, this.mCapturesStringBlack)
			+mResources.getString(R.string.mainActivity_scoreStore_black_territory_text, pBlackTerritory)
			+mResources.getString(R.string.mainActivity_scoreStore_white, this.mCapturesStringWhite)
			+mResources.getString(R.string.mainActivity_scoreStore_white_territory_text, pWhiteTerritory)
			+((gTemp1.toUpperCase().equals("Same".toUpperCase())) ? mResources.getString(R.string.mainActivity_scoreStore_white_samecal) : 
				((winner.toUpperCase().equals("Black".trim().toUpperCase())) ? 
						mResources.getString(R.string.mainActivity_scoreStore_black_cal, String.valueOf(blackT-whiteT))
				: mResources.getString(R.string.mainActivity_scoreStore_white_cal, String.valueOf(whiteT-blackT))));
		}
		System.out.println(mScoreString);

		// The popup appears only after both passes, as set by finalAutoScore. StringTokenizer
		// treats '[' and ']' each as a separator, so mScoreString must split into at least three
		// pieces, counting brackets from the string resources as well as the ones added here.
		if(mRePlayGameInfo._playerBlackPassed&&mRePlayGameInfo._playerWhitePassed) {// 자동 계산이 끝나면 결과를 보여준다
			final String[] mailContentTokenizer = textSplit(mScoreString, "[]");
			showMessage(mailContentTokenizer[0].toString()+"\n"+mailContentTokenizer[1].toString()+"\n"+mailContentTokenizer[2].toString()+"\n");
		}

	}


	/**
	 * Each character of type is a separate delimiter, and empty pieces are dropped:
	 * textSplit("a,,b", ",") gives ["a", "b"], and an empty text gives an empty array.
	 */
	protected String[] textSplit(final String text, final String type){
		String[] returnStr;
		int strCount = 0;
		StringTokenizer st = new StringTokenizer(text,type);   // type 의 문자 단위로 분리
		returnStr = new String[st.countTokens()];            
		while(st.hasMoreElements()){
			returnStr[strCount] = (String)st.nextElement();
			strCount++;
		}
		return returnStr;
	}

	@Override
	protected int getContentViewId() {
		return R.id.replayerGameBoardLayout;
	}

	static BitmapDrawable newBitmapDrawable(Resources pResources,Bitmap pBitmap) throws Exception
	{
		BitmapDrawable zReturnDrawable;

		// Below SDK 4 the bitmap-only constructor is used; otherwise the (Resources, Bitmap)
		// constructor is looked up by reflection, and any reflection failure propagates as the
		// declared Exception.
		if(Integer.parseInt(Build.VERSION.SDK)<4)
		{
			zReturnDrawable=new BitmapDrawable(pBitmap);
		}
		else
		{
			Class<?> zBitmapDrawableClass=BitmapDrawable.class;
			Constructor<?> zNewInstanceConstructor=zBitmapDrawableClass.getDeclaredConstructor(new Class[]{Resources.class,Bitmap.class});

			zReturnDrawable=(BitmapDrawable)zNewInstanceConstructor.newInstance(pResources,pBitmap);
		}

		return zReturnDrawable;
	}

	public void currentPlayerMoveColor(String pMoveColor) {
		// Only the exact lowercase "black" counts as black; any other text, including "Black",
		// sets the flag false.
		mCurrentPlayerMoveColor = pMoveColor.equals("black");
	}

	// 처음 / 끝으로 이동을 백그라운드에서 수행
	public class GetDataTask extends AsyncTask<Void, Void, Void> {
		// UI Thread 
		@Override
		protected void onPreExecute() { // ui쓰레드 동작 됨
			super.onPreExecute();
			showWaitProgress("기보 불러오는 중...");
		}
		// Background Thread
		@Override
		protected Void doInBackground(Void... params) {
			RePlayGameInfo gameInfo = mRePlayGameInfo;
			if(mPlayerType==1) {
				// Same guard and undo count as the jump-to-start button: with 10 moves and offset
				// 2 it tries 10 - 1 - 2 = 7 undos, each one allowed only while mUndoEnabled holds.
				if((_isRePlayStart||_isRePlayPause) &&  (!_isRePlayStop)) { // replay 하고잇거나 중지 중일때에는 undo안되게 한다.
					showToast(mResources.getString(R.string.main_tab_item_text_replayer_pause_btn_msg));
				}
				else {
					final int count = gameInfo._moveHistory.size() - 1 - gameInfo._moveHistoryOffset;
					for (int i = 0; i < count; i++) {
						if (mUndoEnabled) {
							undo();
						}
						else {
							System.out.println("더이상 undo할 수 없습니다.");
						}
					}
				}
				// mPlayerType is set to 1 or 2 by the jump buttons in onClick, and is reset here
				// once the matching branch has run.
				mPlayerType = 0 ;
			}
			else if(mPlayerType==2) {
				if((_isRePlayStart || _isRePlayPause) && (!_isRePlayStop)) { // replay 하고잇거나 중지 중일때에는 redo 안되게 한다.
					showToast(mResources.getString(R.string.main_tab_item_text_replayer_stop_btn_msg));
				}
				else {
					// Redoes once for every hidden move, so offset 3 gives three attempts, each
					// one allowed only while mRedoEnabled holds.
					final int count = gameInfo._moveHistoryOffset;
					for (int i = 0; i < count; i++) {
						if (mRedoEnabled) {
							redo();
						}
						else {
							System.out.println("더이상 redo할 수 없습니다.");
						}
					}
				}
				mPlayerType = 0;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) { // ui쓰레드 동작 됨.
			super.onPostExecute(result);
			hideWaitProgress();
		}
		/** Cancel asynctask */
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	@Override
	public void onClick(View v) {
		RePlayGameInfo gameInfo = mRePlayGameInfo;

		int id = v.getId();
		if (id == R.id.replay_startBtn) {
			_isRePlayStart = true;
			mReplayPauseBtn.setVisibility(View.VISIBLE);
			mReplayStartBtn.setVisibility(View.GONE);
			// Starting hides the start button, so this branch cannot run again while a thread is
			// active; the flag is set before the thread exists so the step buttons are refused at
			// once.
			mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_ON_DRAW._cmd, null));
			_replayThread = new Thread(new Runnable(){
				public void run(){
					while(true){
						// Pause is checked before stop and both before the sleep, so a request
						// takes effect at the next 1.5-second step; clearing the flags here lets a
						// later start begin from the current move.
						if(_isRePlayPause){// 일시정지가 될경우 시작버튼과 pause 표시
							System.out.println("일시정지");
							mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_START_BUTTON_DRAW._cmd, null));
							mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_PAUSE_DRAW._cmd, null));
							_isRePlayStart = false;
							_isRePlayPause = false;
							break;
						}
						else if(_isRePlayStop){
							mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_START_BUTTON_DRAW._cmd, null));
							mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_OFF_DRAW._cmd, null));

							_isRePlayStop = false;					
							break;
						}

						try {
							Thread.sleep(1500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						System.out.println("moveHistoryOffset : "+gameInfo._moveHistoryOffset);
						// The offset counts the moves not yet shown; with offset 3 the thread
						// redoes three times, and after the next sleep it finds 0 and ends, about
						// 6 seconds in all. If mRedoEnabled stays false while the offset is above
						// 0, the loop keeps sleeping until pause or stop.
						if(gameInfo._moveHistoryOffset==0) { //값이 0이면 마지막인 상태
							_isRePlayStart = false;

							mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_START_BUTTON_DRAW._cmd, null));
							mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_OFF_DRAW._cmd, null));
							break;
						}
						else {
							if(mRedoEnabled) {
								redo();
							}
							else {
								System.out.println("더이상 redo할 수 없습니다.");
							}
						}
					}
					if(Thread.currentThread().isAlive()){
						System.out.println("Thread isAlive: " +"true");
					}else{
						System.out.println("Thread isAlive : "+"false");
					}
				}
			});
			_replayThread.start();
		}
		else if (id == R.id.replay_undoBtn) {
			// Stepping is refused while a replay runs or waits paused, unless a stop request is
			// pending.
			if((_isRePlayStart||_isRePlayPause) &&  (!_isRePlayStop)) { // replay 하고잇거나 중지 중일때에는 undo안되게 한다.
				showToast(mResources.getString(R.string.main_tab_item_text_replayer_pause_btn_msg));
			}
			else {
				if (mUndoEnabled) {
					undo();
				}
				else {
					System.out.println("더이상 undo할 수 없습니다.");
				}
			}
		}
		else if (id == R.id.replay_redoBtn) {
			if((_isRePlayStart || _isRePlayPause) && (!_isRePlayStop)) { // replay 하고잇거나 중지 중일때에는 redo 안되게 한다.
				showToast(mResources.getString(R.string.main_tab_item_text_replayer_pause_btn_msg));
			}
			else {
				if (mRedoEnabled) {
					redo();
				}
				else {
					System.out.println("더이상 redo할 수 없습니다.");
				}
			}
		}
		else if (id == R.id.replay_startBackBtn) {
			// Jumping to the start undoes size - 1 - offset moves. With 10 moves and offset 2
			// there are 7 steps: each one flips the side to move, raises the offset by one and
			// sends one GG_UNDO to the engine, ending at offset 9 with only the first move shown.
			mPlayerType = 1;
			// 처음부분으로 가는 부분
			if((_isRePlayStart || _isRePlayPause) && (!_isRePlayStop)) { // replay 하고잇거나 중지 중일때에는 undo 안되게 한다.
				showToast(mResources.getString(R.string.main_tab_item_text_replayer_pause_btn_msg));
			}
			else {
				final int count = gameInfo._moveHistory.size() - 1 - gameInfo._moveHistoryOffset;
				for (int i = 0; i < count; i++) {
					if (mUndoEnabled) {
						final int numUndos = 1;
						gameInfo._playerBlackMoves = !gameInfo._playerBlackMoves;
						final boolean playerBlackMoves = gameInfo._playerBlackMoves;
						final List<Point> moveHistory = gameInfo._moveHistory;
						final int historySize = moveHistory.size();	
						Point undoMove;
						try {
							undoMove = moveHistory.get(historySize - 1 - ++gameInfo._moveHistoryOffset);
							System.out.println("gameInfo._moveHistoryOffset : "+gameInfo._moveHistoryOffset);
						} catch (IndexOutOfBoundsException zE) { // 히스토리 범위를 벗어나면 중단
							enableUndoMenu(null);
							return;
						}
						System.out.println("Undo");
						RePlayGameGtp.gtpCommand(RePlayGameGtp.GtpCommand.GG_UNDO, Integer.toString(numUndos));
						mMainBoardView.lockScreen(false, 0);
						// The flags are recomputed after every step, so the loop stops undoing
						// once only one visible move remains or when neither side is human.
						enableUndoMenu(gameInfo);
					}
					else {
						System.out.println("더이상 undo할 수 없습니다.");
					}
				}
				final boolean playerBlackMoves = gameInfo._playerBlackMoves;
				// The board is redrawn once, after all engine steps, from the engine's stones, and
				// the capture counts are posted to the UI handler.
				mMainBoardView.drawBoard(mReplayGtp.getStones(true,gameInfo), mReplayGtp.getStones(false,gameInfo), gameInfo._moveHistory, gameInfo._moveHistoryOffset, !playerBlackMoves);
				mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_CAPTURES._cmd, mReplayGtp.getCaptures(true), mReplayGtp.getCaptures(false)));

			}
		}
		else if (id == R.id.replay_endFrontBtn) {
			// Jumping to the end runs offset steps. Each step lowers the offset and plays the move
			// at index size - 1 - offset in the colour opposite to the flipped side to move, so
			// with 10 moves and offset 3 it replays indices 7, 8 and 9.
			mPlayerType = 2 ;
			// 끝 부분으로 가는 부분입니다.
			if((_isRePlayStart || _isRePlayPause) && (!_isRePlayStop)) { // replay 하고잇거나 중지 중일때에는 redo 안되게 한다.
				showToast(mResources.getString(R.string.main_tab_item_text_replayer_stop_btn_msg));
			}
			else {
				final int count = gameInfo._moveHistoryOffset;
				for (int i = 0; i < count; i++) {
					if (mRedoEnabled) {
						final int numUndos = 1;
						gameInfo._playerBlackMoves = !gameInfo._playerBlackMoves;
						final boolean playerBlackMoves = gameInfo._playerBlackMoves;
						final List<Point> moveHistory = gameInfo._moveHistory;
						final int historySize = moveHistory.size();	
						Point undoMove;
						try {
							undoMove = moveHistory.get(historySize - 1 - --gameInfo._moveHistoryOffset);
							System.out.println("gameInfo._moveHistoryOffset : "+gameInfo._moveHistoryOffset);
						} catch (IndexOutOfBoundsException zE) { // 히스토리 범위를 벗어나면 중단
							enableUndoMenu(null);
							return;
						}
						System.out.println("Redo");
						boolean black = (playerBlackMoves == false);
						final int offset = gameInfo._moveHistoryOffset;

						final int boardSize = gameInfo._boardSize;
						for (int j = numUndos - 1; j >= 0 ;j--)
						{
							Point redoMove = moveHistory.get(historySize - 1 - offset - j);
							// A null history entry is sent as "PASS"; any other point is turned
							// into a board vertex using the game's board size.
							RePlayGameGtp.gtpCommand(RePlayGameGtp.GtpCommand.PLAY_MOVE, (black ? "black" : "white") + " " + (redoMove == null ? "PASS" : mReplayGtp.point2Vertex(redoMove, boardSize)));
							black = !black;
						}

						mMainBoardView.lockScreen(false, 0);
						enableUndoMenu(gameInfo);
					}
					else {
						System.out.println("더이상 redo할 수 없습니다.");
					}
				}
				final boolean playerBlackMoves = gameInfo._playerBlackMoves;
				mMainBoardView.drawBoard(mReplayGtp.getStones(true,gameInfo), mReplayGtp.getStones(false,gameInfo), gameInfo._moveHistory, gameInfo._moveHistoryOffset, !playerBlackMoves);
				mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_CAPTURES._cmd, mReplayGtp.getCaptures(true), mReplayGtp.getCaptures(false)));
			}
		}
		else if (id == R.id.replay_stopBtn) {
			// Pause is accepted only while a replay runs; the thread sees the flag at its next
			// check, then redraws the start button and the pause mark.
			if(_isRePlayStart){ // 리플레이를 시작할때만 스탑 버튼이 활성화 된다.
				mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_PAUSE_DRAW._cmd, null));
				mReplayStartBtn.setVisibility(View.VISIBLE);
				mReplayPauseBtn.setVisibility(View.GONE);
				_isRePlayPause = true;
			}			
		}
		else if (id == R.id.replay_stopOffBtn) {
			_isRePlayStart = false;
			_isRePlayPause = false;
			// The stop request is set only while a replay thread is alive, so a finished thread
			// cannot leave a stale flag that would end the next replay at its first check.
			_isRePlayStop = _replayThread != null && _replayThread.isAlive();
			mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_OFF_DRAW._cmd, null));	
		}
		else if (id == R.id.end_calBtn) {
			showDialog(RECAL_DIALOG);
		}
		else if (id == R.id.end_commentBtn) {
			mMsgLayout.setVisibility(View.VISIBLE);
		}
		else if (id == R.id.replayMsgListViewCloseBtn) {
			// 대화창 닫기
			mMsgLayout.setVisibility(View.GONE);
		}
	}

	void finalAutoScore() {
		// Both pass flags are set so that showScore and showScoreString treat the result as final
		// and show the popup; mScoreString is cleared before the engine is asked to score.
		mRePlayGameInfo._playerBlackPassed = true;
		mRePlayGameInfo._playerWhitePassed = true;
		mScoreString = null;
		mReplayGtp.autoScore(mRePlayGameInfo);
	}

	/**
	 * 파일명에서 특수문자 제거
	 * @param pFileName
	 * @return return 변한된 텍스트 String
	 */
	private static String formatFileName(String pFileName) {
		// Each space, '.', '/', ':', '*', '?', '"', '<', '>', '|' and '\' becomes '_', so
		// "3_go_12:30" becomes "3_go_12_30".
		return pFileName.replaceAll("[ ./:*?\"<>|\\\\]","_");
	}

	// 기존 파일을 새로운 이름으로 복사하는 함수
	private boolean copyFile(File save_file , String new_path) {        
		// Returns false when the source is null or missing, or when copying throws. The exception
		// is printed.
		boolean copy = true;
		if (save_file != null && save_file.exists())
		{
			try {
				FileInputStream fis = new FileInputStream(save_file);
				FileOutputStream newfos = new FileOutputStream (new_path);
				int readcount=0;
				// Copies in 1024-byte chunks until read returns -1, writing exactly the number of
				// bytes each read returned.
				byte[] buffer = new byte[1024];
				while(true) {
					readcount = fis.read(buffer,0,1024); 
					if(readcount == -1){    //더 이상 읽을 파일이 없으면
						break;
					}
					newfos.write(buffer,0,readcount);
				}
				newfos.close();
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
				copy = false;
			}
		}
		else copy = false;
		return copy;
	}
	// 대화 내용 파일을 읽어 목록으로 돌려주는 함수
	// 이전 이름의 파일이 있으면 새 이름으로 옮긴 뒤 다시 읽는다.
	private ArrayList<String> updateMsgList(String pId,String pGameType,String pMail) {
		// Three names are tried: the raw name without the email, the same name cleaned by
		// formatFileName, and the cleaned name with the email. Either older file is copied to the
		// newest name and deleted, then the method runs again, until only the newest name is left
		// to read. A failed copy keeps the old file and returns an empty list. The time part comes
		// from mIntentStr_start_mail_time, not from a parameter.
		ArrayList<String> map = new ArrayList<String>();

		String id = pId;
		String gametype = pGameType;
		String mail = pMail;
		// SDcard디렉토리를 구한다.
		File externalSdcard = Environment.getExternalStorageDirectory();
		String saveLoadGamesDirName = (String)getApplicationContext().getResources().getString(R.string.app_name);
		File gameReadDir = new File(externalSdcard,saveLoadGamesDirName);


		// Both names join id, game type, the start-mail time from the intent and the
		// autoSaveFileName string with '_'; the second one also inserts the opponent's email after
		// the game type.
		String filename = id+"_"+gametype+"_"+mIntentStr_start_mail_time+"_"+(String)getApplicationContext().getResources().getString(R.string.autoSaveFileName);
		String filename2 = id+"_"+gametype+"_"+mail+"_"+mIntentStr_start_mail_time+"_"+(String)getApplicationContext().getResources().getString(R.string.autoSaveFileName);
		// If the raw name contains none of the characters formatFileName replaces, savefile2 and
		// savefile point to the same file.
		File savefile2 = new File(gameReadDir, filename+"_msg.txt"); // 원래 파일
		final File savefile = new File(gameReadDir, formatFileName(filename)+"_msg.txt"); // 이전 이름 파일
		final File savefile_new = new File(gameReadDir, formatFileName(filename2)+"_msg.txt"); // 새로운 파일

		// The app-named folder on external storage is created if it is missing.
		if(!gameReadDir.exists()) { // 디렉토리 여부 검사
			gameReadDir.mkdirs();
			System.out.println("Success");
		}

		if(!savefile2.exists()) {
			System.out.println("파일이 없습니다.");
			if(!savefile.exists()) {
				System.out.println("파일이 없습니다.");
				if(savefile_new.exists()) {
					System.out.println("파일이 존재합니다.");
					FileInputStream mInputStreamAgame = null;
					try
					{
						mInputStreamAgame = new FileInputStream(savefile_new);					
						BufferedReader bufferReader = new BufferedReader(new InputStreamReader(mInputStreamAgame));
						String line;
						String line2 = "";
						// Lines are joined without separators, so line breaks inside the file
						// disappear before the split.
						while ((line = bufferReader.readLine()) != null) { 
							line2+=line;	
						}
						// 다시 체크
						if(line2!=null&&!line2.equals("")) {
							// Entries are separated by ';'. "hi;ok;" gives ["hi", "ok"], because
							// split drops trailing empty strings, and an empty file gives an empty
							// list.
							String[] mailContentTokenizer = line2.split(";"); // ';' 단위로 끊기.
							for(String str : mailContentTokenizer) {
								map.add(str);	
							}	
						}

					}
					catch (FileNotFoundException e1)
					{
						e1.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (mInputStreamAgame != null) {
							try {
								mInputStreamAgame.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					return map;
				}
				else {
					System.out.println("파일이 없습니다.");
				}
			}
			else {
				// 다른 방식으로 복사
				if(!copyFile(savefile,savefile_new.getAbsolutePath()))
					return map;
				// Once the old file is deleted, the repeated call fails this existence check and
				// moves on to the next name, so the recursion ends at the newest file.
				savefile.delete();
				return updateMsgList(pId, pGameType, mail);
			}
		}
		else {
			// savefile2 파일을 새로운 파일로 복사를 해줍니다.
			if(!copyFile(savefile2,savefile_new.getAbsolutePath()))
				return map;
			savefile2.delete();
			return updateMsgList(pId, pGameType, mail);
		}

		// Reached only when none of the three files exists; in that case null is returned instead
		// of a list.
		return null;

	}

}
