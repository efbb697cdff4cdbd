/*
 * Shows a finished game for replay. onCreate reads the game's details from the launching Intent's
 * extras, builds the players' result and score text, wires the replay buttons and loads saved
 * messages. It then starts a looper thread that hosts RePlayGameGtp and blocks until that object
 * exists. Widget work comes back to the UI thread as messages on mMainHandler, whose what values
 * are MainCommand numbers mapped back through _cmdMessagesMap. An auto-replay thread steps forward
 * with redo every 1.5 s, steered by the shared start, pause and stop flags. onStart cancels a
 * pending alarm service and clears its saved settings, and onDestroy schedules the alarm again
 * before stopping both worker threads.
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
import java.io.Closeable;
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

/**
 * Relies on fields it does not declare, such as mMainHandler, mResources, mTracker,
 * Measuredheight, mIntentInt_id and mAutoSaveGamePathFileName, which it fills or reads as
 * inherited state. Every button click is handled here in onClick, which dispatches on the view id.
 */
public class RePlayGameMainActivity extends PreviewGameBaseActivity implements View.OnClickListener {

	final int _SHOW_ESTIMATED_SCORE = -1;

	final int _SHOW_MESSAGE = -2;

	/**
	 * Whole-number parts of each side's captures plus territory, before komi is added. showScore
	 * sets them and the Chinese-rules branch of showScoreString prints them. Example: 5 captures
	 * and 40 territory give 45.
	 */
	public int chinaRuleBlackTerritoryCount;
	public int chinaRuleWhiteTerritoryCount;


	
	/**
	 * These are the only ids for which onCreateDialog builds a dialog; they are passed to
	 * showDialog from the back key and the recount button.
	 */
	private final int ENDGAME_DIALOG = 1;
	private final int RECAL_DIALOG = 2;
	
	private final int ID_WIN = 0x001;
	
	private Typeface mTypefase;

	/**
	 * Passed to HiddenCore_Alarm.playAlram as the type argument when the screen is destroyed.
	 */
	private final int TIME_OUT_GAME_BOX_TYPE = 1;

	private final int TIME_OUT_GAME_READ_TYPE_NEW_MAIL = 1;

	/**
	 * Commands posted to mMainHandler. A message's what is the constant's _cmd, which the activity
	 * constructor sets to the constant's position in values(). ENABLE_PASS_MENU has no case in the
	 * handler, so messages with it are ignored.
	 */
	enum MainCommand {

		SHOW_START_BUTTON_DRAW,

		SHOW_ON_DRAW,

		SHOW_CAPTURES,

		ENABLE_PASS_MENU,

		SHOW_PAUSE_DRAW,

		SHOW_OFF_DRAW,

		SHOW_WAIT_PROGRESS,
		
		
		ENABLE_UNDO_MENU,
		
		SHOW_SCORE;


		// 처음부터 순서 번호로 둔다. RePlayGameGtp 는 RePlayGameMainActivity_Server 에도 이 번호로
		// 보내므로(같은 순서의 MainCommand), 이 화면이 한 번도 만들어지지 않았어도 번호가 맞아야 한다.
		int _cmd = ordinal();

	}

	String mCapturesStringBlack;
	String mCapturesStringWhite;
	String mMyStoneColor;
	
	/**
	 * True only after currentPlayerMoveColor has received exactly "black".
	 */
	boolean mCurrentPlayerMoveColor;
	/**
	 * Game state shared with RePlayGameGtp. It is null until newGame installs one, and it is read
	 * both on the UI thread and by the auto-replay thread.
	 */
	protected RePlayGameInfo mRePlayGameInfo;

	View mRePlayView;
	
	/**
	 * Assigned through setMainBoardView. onCreate sizes it right after setContentView, so it must
	 * already be set by then.
	 */
	protected RePlayGameMainBoardView mMainBoardView; 



	/**
	 * Reverse lookup from a message's what to its MainCommand. Values with no entry give null, and
	 * the handler then does nothing.
	 */
	private final Map<Integer,MainCommand> _cmdMessagesMap;


	/**
	 * Serves both as the engine thread's name and as the monitor for the start-up handshake in
	 * onCreate. Both sides lock the same string instance.
	 */
	private final String _GNUGO_THREAD_NAME = "gnuGo";
	private Thread mGnuGoThread;
	/**
	 * Looper of the engine thread. onDestroy quits it to end Looper.loop, so that the thread can
	 * be joined.
	 */
	private Looper mGnuGoLooper;

	/**
	 * Built on the engine thread inside the handshake, so it is set once onCreate's wait returns
	 * normally.
	 */
	protected RePlayGameGtp mReplayGtp;


	/**
	 * Recomputed only by enableUndoMenu from the history size and offset. The step buttons, the
	 * auto-replay thread and GetDataTask check these flags before moving.
	 */
	private boolean mUndoEnabled = false;

	private boolean mRedoEnabled = false;


	private EmailGo_GameMsgItemListAdapter mMsgAdapter;

	private Button mMsgCloseBtn;

	private Button mReCalBtn;

	private Button mReMsgBtn;

	private ArrayList<String> mMsgListArray;

	private RelativeLayout mMsgLayout;

	private ListView mMsgListView;
	
	FileFilter mSgfFileFilter = null;
	
	private Button mReplayStartBackBtn;

	private Button mReplayEndFrontBtn;

	private TextView mBlackNicNameTextView;

	private TextView mWhiteNicNameTextView;

	private TextView mGameTypeTextView;

	private TextView mScoreTextView;

	private TextView mEndGameTimeTextView;

	private Button mReplayStartBtn;

	private Button mReplayPauseBtn;

	/**
	 * Last built result text. onCreate and showScoreString overwrite it, and finalAutoScore clears
	 * it before asking for a fresh score.
	 */
	String mScoreString = null;

	boolean mScoreStringBol = false;

	boolean mGeigaBtnBol;

	CharSequence mToastText;

	/**
	 * Replay flags, written on the UI thread and read and reset by the auto-replay thread. Start
	 * marks a running replay. Pause asks the thread to end and show the paused image, and stop
	 * asks it to end and show the off image.
	 */
	boolean _isRePlayStart;

	boolean _isRePlayPause;
	
	boolean _isRePlayStop;

	private Button mReplayStopOffBtn;

	/**
	 * Last auto-replay thread started. onDestroy interrupts it and joins it.
	 */
	Thread _replayThread;

	private Button mReplayUndoBtn;

	private Button mReplayRedoBtn;

	private ImageView mReplayOn_OffView;

	private Button mHandle;

	private SlidingDrawer mSlidingDrawer;

	private TextView mBlackCapturesTextView;

	private TextView mWhiteCapturesTextView;
	
	/**
	 * The two score texts hold strings posted to showScore with a territory of -1. The two score
	 * points are the totals that showScore passes on to showScoreString.
	 */
	private String mBlackScoreText;
	private String mWhiteScoreText;
	private String mBlackScorePoint;
	private String mWhiteScorePoint;

	
	/**
	 * Preferences file "alramSp" opened in private mode. onStart resets its timeout entries to
	 * zero, and onDestroy hands it to the alarm helper.
	 */
	private SharedPreferences sharedPref;
	private SharedPreferences.Editor sharedEditor;
	
	private Toast mUndoRedoHint;
	
	
	private HiddenCore_Alarm mAlram;

	
	/**
	 * Builds the what-to-command map before any message can arrive. Numbers follow declaration
	 * order, so SHOW_START_BUTTON_DRAW gets 0 and SHOW_SCORE gets 8, the same as each constant's
	 * ordinal. Enum constants are shared across the process, so every activity instance writes the
	 * same values.
	 */
	public RePlayGameMainActivity() {

		MainCommand[] values = MainCommand.values();
		_cmdMessagesMap = Generics.newHashMap(values.length);
		int numMessage = 0;
		for (MainCommand message: values) {
			message._cmd = numMessage++;
			_cmdMessagesMap.put(message._cmd, message);
		}

	}



	Intent mIntent;

	String mIntentStr_gametype;

	String mIntentStr_agameIndex;

	String mIntentStr_byName;

	String mIntentStr_email;

	String mIntentStr_level;

	/**
	 * Handicap stones from the extra "_handicap". A value above zero selects the handicap
	 * game-type text.
	 */
	int mIntentInt_handicap;

	float mIntentFloat_komi;

	String mIntentStr_endGameInfo;

	String mIntentStr_myEmail;

	String mIntentStr_myByName;

	String mIntentStr_myLevel;

	String mIntentStr_myColor;

	String mIntentStr_start_mail_time;

	int mIntentInt_status;

	String mIntentStr_moveStone;

	String mIntentStr_stoneColor;

	int mIntentInt_moveCount;

	String mIntentStr_emailMsgType;

	int mIntentInt_isGaiga;

	/**
	 * 4 selects the resignation texts and 5 the time-loss texts in onCreate; any other value uses
	 * the counting texts.
	 */
	int mIntentInt_gaigaMode;

	/**
	 * A value of 2 makes showScore wait until both players have passed and take komi from the game
	 * info posted with the score.
	 */
	int mIntentInt_gaigaType;

	String mIntentStr_deadStones;

	String mIntentStr_comment;

	/**
	 * 1 means the player named by replay_myByName lost. onCreate then shows this user's loss and
	 * the opponent's win, and gives the win colour to the side opposite mMyStoneColor.
	 */
	int mIntentInt_endWinGame;

	String mIntentStr_endGameTime;

	/**
	 * 1 after the jump-to-start button and 2 after the jump-to-end button. GetDataTask reads it to
	 * choose between undo and redo, then resets it to 0.
	 */
	int mPlayerType = 0;
	
	String mSaveLoadGamesDirName;

	SimpleDateFormat mSimpleDateFormat;

	/**
	 * Creation time reduced to what the date pattern prints. onDestroy passes it to the alarm
	 * helper; it stays null if parsing failed.
	 */
	Date current_now = null;

	boolean newStart = true;

	
	
	/**
	 * The extras are read first because the autosave path, labels and message file name are built
	 * from them. The layout is inflated before any findViewById call. The method ends by blocking
	 * until the engine thread has built RePlayGameGtp.
	 */
	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		
		sharedPref = getApplicationContext().getSharedPreferences("alramSp", 0);
		sharedEditor = sharedPref.edit();

		// Formatting now and parsing it back drops whatever BririVo.formats[3] does not print. A
		// ParseException is only logged and leaves current_now null.
		mSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
		Date now = new Date();
		String currentTime = mSimpleDateFormat.format(now).trim();

		try {
			current_now = mSimpleDateFormat.parse(currentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		mIntent = getIntent();
		// replay_id, _handicap and replay_moveCount are read with get and unboxed, so these extras
		// must be present as Integer values. The getInt and getFloat reads fall back to 0 when an
		// extra is missing, and getString gives null.
		mIntentInt_id = (Integer)mIntent.getExtras().get("replay_id");
		mIntentStr_gametype = (String)mIntent.getExtras().get("replay_gametype");
		mIntentStr_agameIndex = (String)mIntent.getExtras().getString("replay_agameIndex");
		mIntentStr_byName = mIntent.getExtras().getString("replay_byName");
		mIntentStr_email = (String)mIntent.getExtras().get("replay_email");
		mIntentStr_level = (String)mIntent.getExtras().get("replay_level");
		mIntentInt_handicap = (Integer)mIntent.getExtras().get("_handicap");
		mIntentFloat_komi = (Float) mIntent.getExtras().getFloat("_komi");
		mIntentStr_endGameInfo = (String) mIntent.getExtras().getString("_endgameinfo");

		mIntentStr_myEmail = (String)mIntent.getExtras().getString("replay_myEmail");
		mIntentStr_myByName = (String)mIntent.getExtras().getString("replay_myByName");
		mIntentStr_myLevel = (String)mIntent.getExtras().getString("replay_myLevel");
		mIntentStr_myColor = (String)mIntent.getExtras().getString("my_color");

		mIntentStr_start_mail_time = (String)mIntent.getExtras().getString("replay_start_mail_time");
		
		
		
		mIntentInt_status = (Integer) mIntent.getExtras().getInt("replay_status");
		mIntentStr_moveStone = (String) mIntent.getExtras().getString("replay_moveStone");
		mIntentStr_stoneColor = (String) mIntent.getExtras().getString("replay_stoneColor");
		mIntentInt_moveCount = (Integer) mIntent.getExtras().get("replay_moveCount");
		mIntentStr_emailMsgType = (String) mIntent.getExtras().getString("replay_emailMsgType");

		mIntentInt_isGaiga = (Integer) mIntent.getExtras().getInt("replay_isGaiga");
		mIntentInt_gaigaMode = (Integer) mIntent.getExtras().getInt("replay_gaigaMode");
		mIntentInt_gaigaType = (Integer) mIntent.getExtras().getInt("replay_gaigaType");
		mIntentStr_deadStones = (String) mIntent.getExtras().getString("replay_deadStones");
		mIntentStr_comment = (String) mIntent.getExtras().getString("_comment");

		mIntentInt_endWinGame = (Integer) mIntent.getExtras().getInt("replay_endWinGame");
		mIntentStr_endGameTime = (String) mIntent.getExtras().getString("replay_endGameTime");

		Resources resources = getApplicationContext().getResources();
		mResources  = resources;

		mSaveLoadGamesDirName = resources.getString(R.string.app_name);
		// Autosave file in the app's private files directory, named id_gametype_ followed by the
		// autoSaveFileName string. The message file read by updateMsgList lives in a different
		// place.
		mAutoSaveGamePathFileName = getApplicationContext().getFileStreamPath(mIntentInt_id + "_" + mIntentStr_gametype + "_" + resources.getString(R.string.autoSaveFileName)).toString();


		setContentView(R.layout.board_page_preview_page_replay_board_layout);

		// The board gets a fixed width of Measuredheight pixels and the full parent height, and
		// its surface buffer is given the same width.
		LinearLayout.LayoutParams mainViewParams =  new LinearLayout.LayoutParams(Measuredheight, WindowManager.LayoutParams.FILL_PARENT);

		mMainBoardView.setLayoutParams(mainViewParams);
		mMainBoardView.getHolder().setFixedSize(Measuredheight,WindowManager.LayoutParams.MATCH_PARENT);

		String resignation_win = resources.getString(R.string.main_tab_item_text_replayer_resignation_win);
		String resignation_lose = resources.getString(R.string.main_tab_item_text_replayer_resignation_lose);

		String geiga_win = resources.getString(R.string.main_tab_item_text_replayer_geiga_win);
		String geiga_lose = resources.getString(R.string.main_tab_item_text_replayer_geiga_lose);
		
		
		
		
		String handi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi);
		String handi_noKomi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi_noKomi);
		String unhandi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_unhandi);
		

		String time_win = mResources.getString(R.string.main_tab_item_text_replayer_time_win);
		String time_lose = mResources.getString(R.string.main_tab_item_text_replayer_time_lose);
		
		
		
		
		mGameTypeTextView = (TextView) findViewById(R.id.end_GameTypeTextView);
		// The default is the no-komi text. A positive handicap shows the count before the handicap
		// text, for example 3 gives the msg2 string for 3 followed by handi. Otherwise a positive
		// komi such as 6.5 gives unhandi; the handicap != 0 test only adds negative handicaps to
		// that case.
		String gameType = handi_noKomi;
		
		if (mIntentInt_handicap > 0) {
			gameType = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_msg2, String.valueOf(mIntentInt_handicap)) + " " + handi;
		} else if (mIntentFloat_komi > 0 || mIntentInt_handicap != 0) {
			gameType = unhandi;
		}
		
		mGameTypeTextView.setText(gameType);

		mBlackNicNameTextView = (TextView) findViewById(R.id.end_replay_blackPlayerTextView);
		mWhiteNicNameTextView = (TextView) findViewById(R.id.end_replay_whitePlayerTextView);


		System.out.println("상대 돌색 : " + mIntentStr_stoneColor + "\n나의 이름 : " + mIntentStr_myByName + "\n상대의 이름 : " + mIntentStr_byName);
		
		// mIntentStr_stoneColor is the colour of the player in replay_byName, so this user gets
		// the other colour. It must be exactly "Black" or "White": any other value leaves
		// mMyStoneColor null, and a null colour fails on equals.
		if (mIntentStr_stoneColor.equals("Black")) {
			mBlackNicNameTextView.setText(mIntentStr_byName);
			mWhiteNicNameTextView.setText(mIntentStr_myByName);
			mMyStoneColor = "W";

		} else if (mIntentStr_stoneColor.equals("White")) {

			mBlackNicNameTextView.setText(mIntentStr_myByName);
			mWhiteNicNameTextView.setText(mIntentStr_byName);
			mMyStoneColor = "B";
		}

		mBlackCapturesTextView = (TextView) findViewById(R.id.end_blackCapturesTextView);
		mWhiteCapturesTextView = (TextView) findViewById(R.id.end_whiteCapturesTextView);


		mEndGameTimeTextView = (TextView) findViewById(R.id.end_margins_time_textView);
		mEndGameTimeTextView.setText(mResources.getString(R.string.mainActivity_TimeOutText) + mIntentStr_endGameTime);
		mEndGameTimeTextView.setTextColor(Color.YELLOW);
		
		

		mReCalBtn = (Button) findViewById(R.id.end_calBtn);
		mReCalBtn.setOnClickListener(this);

		mReMsgBtn = (Button) findViewById(R.id.end_commentBtn);
		mReMsgBtn.setOnClickListener(this);

		// Result text for this user: endWinGame 1 picks the losing text for the mode, and any
		// other value picks the winning text. Example: mode 4 with endWinGame 1 gives
		// resignation_lose.
		String myScoreGameType = geiga_win;
		if (mIntentInt_gaigaMode == 4) {
			if (mIntentInt_endWinGame == 1) {
				myScoreGameType = resignation_lose;
			} else {
				myScoreGameType = resignation_win;
			}
		}  else if (mIntentInt_gaigaMode == 5) {
			if (mIntentInt_endWinGame == 1) {
				myScoreGameType = time_lose;
			} else {
				myScoreGameType = time_win;
			}
		} else {
			if (mIntentInt_endWinGame == 1) {
				myScoreGameType = geiga_lose;
			} else {
				myScoreGameType = geiga_win;
			}
		}
		
		

		// Mirror of the block above for the opponent, so the two lines never claim the same
		// outcome.
		String playerScoreGameType = geiga_win;
		if (mIntentInt_gaigaMode == 4) {
			if (mIntentInt_endWinGame == 1) {
				playerScoreGameType = resignation_win;
			} else {
				playerScoreGameType = resignation_lose;
			}
		}  else if (mIntentInt_gaigaMode == 5) {
			if (mIntentInt_endWinGame == 1) {
				playerScoreGameType = time_win;
			} else {
				playerScoreGameType = time_lose;
			}
		} else {
			if (mIntentInt_endWinGame == 1) {
				playerScoreGameType = geiga_win;
			} else {
				playerScoreGameType = geiga_lose;
			}
		}
		
		String[] mailContentTokenizer = null;
		String[] blackTerritory = new String[0];
		String[] whiteTerritory = new String[0];
		
		String blackTerritoryText= "";
		String whiteTerritoryText= "";
		
		String winScorePoint = "";
		
		mScoreTextView = (TextView) findViewById(R.id.scoreTextView);
		mScoreTextView.setTextColor(Color.WHITE);
		// The end-game info is expected as two comma-separated parts, black then white, each
		// "a_b". The first value is shown with the colour's score text and the second is the
		// territory. A missing part leaves that colour's line empty.
		if (mIntentStr_endGameInfo != null && !mIntentStr_endGameInfo.equals("")) {
			// Example: "185_70,176_61" splits into black {"185","70"} and white {"176","61"}.
			// Parts after the second comma are ignored. A part that does not split into exactly
			// two values leaves its text empty.
			mailContentTokenizer = textSplit(mIntentStr_endGameInfo, ",");
			if (mailContentTokenizer.length > 0) {
				for(int j = 0; j < mailContentTokenizer.length; j++) {
					if (j == 0) {
						blackTerritory = textSplit(mailContentTokenizer[j], "_");
					} else if (j == 1) {
						whiteTerritory = textSplit(mailContentTokenizer[j], "_");
					}
				}
			}
			
			blackTerritoryText = "";
			whiteTerritoryText = "";
			winScorePoint = "";
			
			/**
			 * 검은돌 영토가 포함된 경우 텍스트 표시 설정
			 */
			if (blackTerritory.length == 2) {
				blackTerritoryText = mResources.getString(R.string.mainActivity_scoreStore_black, blackTerritory[0]);
				blackTerritoryText = blackTerritoryText + mResources.getString(R.string.mainActivity_scoreStore_black_territory_text, blackTerritory[1]);
			}

			/**
			 * 하얀색 돌 영토가 포함된 경우 텍스트 표시 설정
			 */
			if (whiteTerritory.length == 2) {
				whiteTerritoryText = mResources.getString(R.string.mainActivity_scoreStore_white, whiteTerritory[0]);
				whiteTerritoryText = whiteTerritoryText + mResources.getString(R.string.mainActivity_scoreStore_white_territory_text, whiteTerritory[1]);
			}

			String winColor = "";
			
			
			// The winner is the colour opposite mMyStoneColor when endWinGame is 1, and that
			// colour otherwise. Example: colour B with endWinGame 1 gives White.
			if (mIntentInt_endWinGame == 1) {
				if (mMyStoneColor.equals("B")) {
					winColor = "White";
				} else {
					winColor = "Black";
				}
			} else {
				if (mMyStoneColor.equals("B")) {
					winColor = "Black";
				} else {
					winColor = "White";
				}
			}
			
			// The margin is the absolute difference of the second values, so the example above
			// gives 70 - 61 = 9.0, credited to the winner's colour. Both values must parse as
			// floats, or Float.valueOf throws NumberFormatException.
			if (blackTerritory.length == 2 && whiteTerritory.length == 2) {

				if (winColor.toUpperCase().equals("Black".trim().toUpperCase())) {
					winScorePoint = mResources.getString(R.string.mainActivity_scoreStore_black_cal, String.valueOf(Math.abs(Float.valueOf(blackTerritory[1])-Float.valueOf(whiteTerritory[1]))));
				} else {
					winScorePoint = mResources.getString(R.string.mainActivity_scoreStore_white_cal, String.valueOf(Math.abs(Float.valueOf(whiteTerritory[1])-Float.valueOf(blackTerritory[1]))));
				}
			} else {
				winScorePoint = "";
			}
			
			// The same text is kept in mScoreString and shown below; showScoreString replaces it
			// later.
			mScoreString = mIntentStr_myByName + ": " + myScoreGameType + "\n" + mIntentStr_byName + ": " + playerScoreGameType + "\n\n" + 
								blackTerritoryText.toString() + "\n" +
								whiteTerritoryText.toString() + "\n\n" + 
								winScorePoint.toString() + "\n";
			
			System.out.println(mScoreString);


			mScoreTextView.setTextColor(Color.WHITE);
			mScoreTextView.setText(mIntentStr_myByName + ": " + myScoreGameType + "\n" + mIntentStr_byName + ": " + playerScoreGameType + "\n\n" + 
					blackTerritoryText.toString() + "\n" +
					whiteTerritoryText.toString() + "\n\n" + 
					winScorePoint.toString() + "\n");

		} else {

			// Without end-game info only the two result lines are shown, and mScoreString stays
			// null.
			mScoreTextView.setText(mIntentStr_myByName + ": " + myScoreGameType + "\n" + mIntentStr_byName + ": " + playerScoreGameType);
			
		}



		mUndoRedoHint = Toast.makeText(this, "", Toast.LENGTH_LONG);
		mUndoRedoHint.setGravity(Gravity.TOP, 0, 0);


		mRePlayView =  (View)findViewById(R.id.replay_scoreView); 


		Toast _toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		_toast.setGravity(Gravity.TOP, 0, 0);

		mReplayStartBtn = (Button) findViewById(R.id.replay_startBtn);
		mReplayPauseBtn = (Button) findViewById(R.id.replay_stopBtn);
		mReplayStopOffBtn = (Button) findViewById(R.id.replay_stopOffBtn);
		mReplayUndoBtn = (Button) findViewById(R.id.replay_undoBtn);
		mReplayStartBackBtn = (Button) findViewById(R.id.replay_startBackBtn);
		mReplayRedoBtn = (Button) findViewById(R.id.replay_redoBtn);
		mReplayEndFrontBtn = (Button) findViewById(R.id.replay_endFrontBtn);
		mReplayOn_OffView = (ImageView) findViewById(R.id.replay_on_off);

		mReplayStartBtn.setOnClickListener(this);
		mReplayUndoBtn.setOnClickListener(this);
		mReplayRedoBtn.setOnClickListener(this);

		mReplayStartBackBtn.setOnClickListener(this);
		mReplayEndFrontBtn.setOnClickListener(this);

		mReplayPauseBtn.setOnClickListener(this);
		mReplayStopOffBtn.setOnClickListener(this);




		mMsgLayout = (RelativeLayout) findViewById(R.id.replayMsgLayout);

		mMsgListView = (ListView) mMsgLayout.findViewById(R.id.replayMsgListView);
		mMsgCloseBtn = (Button) mMsgLayout.findViewById(R.id.replayMsgListViewCloseBtn);

		mMsgCloseBtn.setOnClickListener(this);

		mMsgListArray = new ArrayList<String>();
		// The empty list is replaced by the file contents. updateMsgList returns null when no
		// message file exists, and that value goes straight to the adapter.
		mMsgListArray = updateMsgList(String.valueOf(mIntentInt_id), mIntentStr_gametype, mIntentStr_email);

		mMsgAdapter = new EmailGo_GameMsgItemListAdapter(this, mMsgListArray);
		// Stacking from the bottom keeps the last entries of the file in view.
		mMsgListView.setStackFromBottom(true);
		mMsgListView.setScrollingCacheEnabled(false);
		mMsgListView.setAdapter(mMsgAdapter);
		
		mMsgLayout.setVisibility(View.GONE);


		mSlidingDrawer = (SlidingDrawer)findViewById(R.id.score_SlidingDrawer);
		mHandle = (Button)mSlidingDrawer.findViewById(R.id.score_handle);


		// The score drawer starts open, with the handle running the same down animation that
		// onDrawerOpened sets. The listeners below swap between the down and up animations as the
		// drawer opens and closes.
		if (!mSlidingDrawer.isOpened()) {
			mSlidingDrawer.open();
			mHandle.setBackgroundResource(R.drawable.endgame_cal_btn_down_anim);
			// get the background, which has been compiled to an AnimationDrawable object

			AnimationDrawable mEndBtn_AnimDrawable = (AnimationDrawable) mHandle.getBackground();

			// start the animation!

			if (mEndBtn_AnimDrawable != null) {
				if (!mEndBtn_AnimDrawable.isRunning()) {
					mEndBtn_AnimDrawable.start();
				}
			}
		}

		mSlidingDrawer.setOnDrawerScrollListener (
				new SlidingDrawer.OnDrawerScrollListener(){

					@Override
					public void onScrollEnded() {
						Log.v("SlidingDrawerDemoB1", "onScrollEnded()");
					}

					@Override
					public void onScrollStarted() {
						Log.v("SlidingDrawerDemoB1", "onScrollStarted()");
					}});

		mSlidingDrawer.setOnDrawerOpenListener(
				new SlidingDrawer.OnDrawerOpenListener(){

					@Override
					public void onDrawerOpened() {
						Log.v("SlidingDrawerDemoB1", "onDrawerOpened()");
						mHandle.setBackgroundResource(R.drawable.endgame_cal_btn_down_anim);
						// get the background, which has been compiled to an AnimationDrawable object

						AnimationDrawable mEndBtn_AnimDrawable = (AnimationDrawable) mHandle.getBackground();

						// start the animation!

						if (mEndBtn_AnimDrawable != null) {
							if (!mEndBtn_AnimDrawable.isRunning()) {
								mEndBtn_AnimDrawable.start();
							}
						}
					}}

				);

		mSlidingDrawer.setOnDrawerCloseListener(
				new SlidingDrawer.OnDrawerCloseListener(){

					@Override
					public void onDrawerClosed() {
						Log.v("SlidingDrawerDemoB1", "onDrawerClosed()");
						mHandle.setBackgroundResource(R.drawable.endgame_cal_btn_up_anim);
						// get the background, which has been compiled to an AnimationDrawable object

						AnimationDrawable mEndBtn_AnimDrawable = (AnimationDrawable) mHandle.getBackground();

						// start the animation!

						if (mEndBtn_AnimDrawable != null) {
							if (!mEndBtn_AnimDrawable.isRunning()) {
								mEndBtn_AnimDrawable.start();
							}
						}
					}


				});

		mAlram = new HiddenCore_Alarm(	getApplicationContext() );


		// Created on the UI thread, so messages posted from the replay thread or the engine run
		// here and may touch widgets.
		mMainHandler = new Handler() {


			public void handleMessage(Message pMessage) { 
				System.out.println("Main Command pMessage.what : " + pMessage.what);
				MainCommand cmd = _cmdMessagesMap.get(pMessage.what);
				System.out.println("Main Command : " + cmd);
				if (cmd != null) {
					switch (cmd) {
					case SHOW_WAIT_PROGRESS:
						showWaitProgress((String)pMessage.obj);
						break;

					case SHOW_SCORE:
						// arg1 and arg2 carry territories and obj carries a game info or a text;
						// see showScore for how each case is told apart.
						showScore(pMessage.arg1, pMessage.arg2, pMessage.obj);
						break;


					case SHOW_CAPTURES:
						showCaptures(pMessage.arg1, pMessage.arg2);
						break;

					case ENABLE_UNDO_MENU:
						enableUndoMenu((RePlayGameInfo)((pMessage.obj==null) ? null : pMessage.obj));						
						break;

					case SHOW_START_BUTTON_DRAW:
						reDrawStartButton();
						break;

					case SHOW_ON_DRAW:
						reDrawStartON();
						break;

					case SHOW_OFF_DRAW:
						reDrawStartOFF();
						break;

					case SHOW_PAUSE_DRAW:
						reDrawStartPause();
						break;

					}
				}
			}

		};

		

		// The engine thread prepares its own looper and creates a handler on it that forwards each
		// message to RePlayGameGtp.handleMessage. It then builds RePlayGameGtp with that handler,
		// all while holding the name string's monitor, and notify wakes onCreate.
		mGnuGoThread = new Thread(new Runnable() {
			@Override
			public void run() {

				synchronized (_GNUGO_THREAD_NAME) {
					Looper.prepare();
					Handler gnuGoHandler = new Handler() {
						@Override
						public void handleMessage(Message pMessage)
						{
							// The log line calls obj.toString(), so each message sent to this
							// handler needs a non-null obj.
							System.out.println("zoomView gnugo Handle Message : " + pMessage.arg1 + " , " + pMessage.arg2 + " , " + pMessage.what + " , " + pMessage.obj.toString());
							mReplayGtp.handleMessage(pMessage);
						}
					};
					mGnuGoLooper = gnuGoHandler.getLooper();
					mReplayGtp = new RePlayGameGtp(RePlayGameMainActivity.this, mMainBoardView, gnuGoHandler);
					_GNUGO_THREAD_NAME.notify();
				}
				// Runs outside the synchronized block, so the monitor is free again. It returns
				// only after onDestroy calls quit on this looper.
				Looper.loop();

			}
		}, _GNUGO_THREAD_NAME);
		// start is called while holding the monitor and wait releases it, so the engine thread
		// cannot reach notify before this thread is waiting. An interrupt ends the wait early and
		// is ignored.
		synchronized (_GNUGO_THREAD_NAME) {
	        mGnuGoThread.start();
	 		
	        try {
	            _GNUGO_THREAD_NAME.wait();
	        } catch (InterruptedException e) {}
	    }

		
	}



	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	
	/**
	 * Cancels the alarm service PendingIntent with request code 0x001. AlarmManager.cancel removes
	 * any alarm set with an equal Intent. The four timeout entries are then set to 0 and written
	 * with commit, which writes synchronously.
	 */
	@Override
	protected void onStart() {

		super.onStart();
		
		Intent intent_1 = new Intent(getApplicationContext(), HiddenCore_AlramService.class);
		PendingIntent sender_1 = PendingIntent.getService(getApplicationContext(), 0x001, intent_1, PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager am_1 = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		Log.i("EmailGo", "시간패 등록 알람 삭제");
 		am_1.cancel(sender_1);
 		
 		sharedEditor.putInt("timeout_hh", 0);
 		sharedEditor.putInt("timeout_mm", 0);
 		sharedEditor.putInt("timeout_reqCode", 0);
 		sharedEditor.putInt("timeout_size", 0);
 		sharedEditor.commit();
 		
	}


	/**
	 * Reports a screen view to the analytics tracker each time the screen comes to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("BririVo", "Setting screen name: " + "다시보기(바둑판)" );
		mTracker.setScreenName("다시보기(바둑판)");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
 	
	
	@Override
	protected void onPause() {
		super.onPause();
	}


	/**
	 * Schedules the alarm helper again with current_now and the box type, then shuts down in
	 * dependency order. The replay thread goes first, because it drives the engine through redo;
	 * then the engine looper and thread; and the board bitmap only once neither thread is still
	 * running.
	 */
	@Override
	protected void onDestroy() {
		Log.i("EmailGo", "시간패 등록 알람 등록");
		mAlram.playAlram(current_now, 0, 1, false, TIME_OUT_GAME_BOX_TYPE, sharedPref);
		

		Thread replayThread = _replayThread;
		if (replayThread != null) {
			// The stop flag is set before interrupt because an interrupted sleep is only logged,
			// so the loop ends at its next check.
			_isRePlayStop = true;
			replayThread.interrupt();
			try {
				replayThread.join();
			} catch (InterruptedException e) {}
		}

		mGnuGoLooper.quit();
		Thread zThread = mGnuGoThread;
		// keep waiting until the GnuGo thread has really finished
		while (true) {
			try {
				zThread.join();
				break;
			}
			catch (InterruptedException e) {}
		}
		mMainBoardView.destroyBitmap();
		super.onDestroy();
	}


	/**
	 * Shows the counts and also keeps them as strings. showScore later parses the counts back from
	 * the text views, and showScoreString prints the stored strings.
	 */
	private void showCaptures(int pBlack, int pWhite) {
		mBlackCapturesTextView.setText(String.valueOf(pBlack));
		mWhiteCapturesTextView.setText(String.valueOf(pWhite));
		
		mCapturesStringBlack = String.valueOf(pBlack);
		mCapturesStringWhite = String.valueOf(pWhite);		
	}








	/**
	 * Called through showDialog. Both dialogs are built with BlueCustomDialog and given a
	 * transparent window background. removeDialog in the buttons discards the cached dialog, so
	 * the next showDialog builds it afresh.
	 */
	@Override
	public Dialog onCreateDialog(int dialogId) {

		Dialog mBuilder = null;

		BlueCustomDialog.Builder sendMailCustomDialog;

		switch(dialogId) {
		case ENDGAME_DIALOG:

			String end_text_message = mResources.getString(R.string.endreplaygame_text_message);

			sendMailCustomDialog = new BlueCustomDialog.Builder(this);
			sendMailCustomDialog.setTitle(mResources.getString(R.string.end_text))
			.setMessage(end_text_message)
			.setPositiveButton(mResources.getString(R.string.ok_text), new
					DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Confirming leaves the replay: EmailGo_PreviewPage is started and this
					// activity finished, which leads to onDestroy.
					Intent intent = new Intent(getApplicationContext(), EmailGo_PreviewPage.class);
					startActivity(intent);
					finish();
				}
			})

			.setNegativeButton(mResources.getString(R.string.no_text), new
					DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					removeDialog(ENDGAME_DIALOG);
				}
			})

			;
			mBuilder =  sendMailCustomDialog.create(0);

			break;

		case RECAL_DIALOG:

			String recal_dialog = mResources.getString(R.string.main_tab_item_text_replayer_reCal_pop_msg);
			String recal_dialog_title = mResources.getString(R.string.main_tab_item_text_replayer_reCal_pop_title);
			
			sendMailCustomDialog = new BlueCustomDialog.Builder(this);
			sendMailCustomDialog.setTitle(recal_dialog_title)
			.setMessage(recal_dialog)
			.setPositiveButton(mResources.getString(R.string.ok_text), new
					DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Confirming the recount asks for a fresh automatic score through
					// finalAutoScore.
					finalAutoScore();
					
					removeDialog(RECAL_DIALOG);
				}
			})

			.setNegativeButton(mResources.getString(R.string.no_text), new
					DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					removeDialog(RECAL_DIALOG);
				}
			})

			;
			mBuilder =  sendMailCustomDialog.create(0);

			break;
		}

		mBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return mBuilder;

	}
	
	
	/**
	 * Shows the start button in place of the pause button. The replay thread posts this when it
	 * pauses, stops or runs out of moves.
	 */
	public void reDrawStartButton() {
		mReplayStartBtn.setVisibility(View.VISIBLE);
		mReplayPauseBtn.setVisibility(View.GONE);
	}



	/**
	 * The on, off and pause images are set through SHOW_ON_DRAW, SHOW_OFF_DRAW and
	 * SHOW_PAUSE_DRAW, so the replay thread never touches the view itself.
	 */
	public void reDrawStartON() {
		mReplayOn_OffView.setImageResource(R.drawable.replay_on);
	}



	public void reDrawStartOFF() {
		mReplayOn_OffView.setImageResource(R.drawable.replay_off);
	}



	public void reDrawStartPause() {
		mReplayOn_OffView.setImageResource(R.drawable.replay_pause);
	}
	
	/**
	 * Steps back one move through the engine without checking mUndoEnabled; its callers check it
	 * first.
	 */
	public void undo() {

		RePlayGameInfo gameInfo = mRePlayGameInfo;
		mReplayGtp.undoMove(gameInfo);
	}


	/**
	 * Steps forward through the engine. The auto-replay thread, the redo button and GetDataTask
	 * call it only while mRedoEnabled is true.
	 */
	public void redo() {

		RePlayGameInfo gameInfo = mRePlayGameInfo;
		mReplayGtp.redoMove(gameInfo);
	}




	/**
	 * Back asks for confirmation through ENDGAME_DIALOG instead of closing. The listed game keys
	 * are consumed with no action, and every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {


		switch (pKeyCode) {



		case KeyEvent.KEYCODE_BACK:		

			showDialog(ENDGAME_DIALOG);

			break;


		case KeyEvent.KEYCODE_SPACE:
		case KeyEvent.KEYCODE_G:
		case KeyEvent.KEYCODE_J:
		case KeyEvent.KEYCODE_N:
		case KeyEvent.KEYCODE_U:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			break;


		default:
			return(super.onKeyDown(pKeyCode, pKeyEvent));



		}


		return true;

	}



	/**
	 * Consumes the same game keys on release, except SPACE and DPAD_CENTER, which go to the
	 * default handling here.
	 */
	@Override
	public boolean onKeyUp(int pKeyCode, KeyEvent pKeyEvent) {
		switch (pKeyCode) {

		case KeyEvent.KEYCODE_G:
		case KeyEvent.KEYCODE_J:
		case KeyEvent.KEYCODE_N:
		case KeyEvent.KEYCODE_U:

		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			break;

		default:
			return(super.onKeyUp(pKeyCode, pKeyEvent));
		}

		return true;
	}



	/**
	 * Shows a non-cancelable progress dialog with the given text, placed over the score view near
	 * the top of the screen.
	 */
	void showWaitProgress(String pMessage) {
		// A dialog still shown is dismissed first, so a new dialog is always built and shown.
		hideWaitProgress();
		if (mProgressDialog == null) {

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			Locale locale = getApplicationContext().getResources().getConfiguration().locale;

			View progressDialog = inflater.inflate(R.layout.dialog_custom_send_board_progress, null);

			TextView progressText = (TextView) progressDialog.findViewById(R.id.sendMailCustomProgressTextView);

			progressText.setTypeface(mTypefase);
			
			mProgressDialog = new Dialog(this);
			mProgressDialog.setCancelable(false);

			progressText.setText(pMessage);
			mProgressDialog.setContentView(progressDialog);


			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	        Display display = wm.getDefaultDisplay();
	        
	        int displayScoreViewWidth = mRePlayView.getWidth();
	        int displayWidth = display.getWidth();
	    	int displayHeight = display.getHeight();
	        
	        System.out.println("디스플레이 사이즈 : \n넓이 : " + displayWidth + "\n높이 : " + displayHeight);
	        
	        android.view.WindowManager.LayoutParams params = mProgressDialog.getWindow().getAttributes();
	        
	        // x works out to displayWidth/2 - scoreWidth/2. With a 1280-pixel display and a
	        // 400-pixel score view: 640 - 450 + 200 + 50 = 440. y moves the dialog up by half the
	        // display height less 20, for example -340 on a 720-pixel display.
	        params.x = displayWidth/2 - (displayScoreViewWidth + 50) + displayScoreViewWidth/2 + 50;
	        params.y = -(displayHeight / 2 - 20);
	        
	        System.out.println("디스플레이 위치 : \n params.x : " + params.x  + "\n params.y : " + params.y);
	        
	        mProgressDialog.getWindow().setAttributes(params);
	        
	        
			mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mProgressDialog.show();
			
		}
	}


	/**
	 * Does nothing when no dialog is shown. Otherwise it dismisses the dialog and clears the
	 * field, so showWaitProgress builds a new one.
	 */
	public void hideWaitProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Turns posted territories into totals and hands them to showScoreString. Black's total is
	 * captures + territory. White's is captures + territory + komi, and komi counts only without
	 * handicap. Example: black 5 + 40 = 45.0; white 3 + 38 + 6.5 = 47.5.
	 */
	private void showScore(int pBlackTerritory, int pWhiteTerritory, Object pStatus)
	{
		
		// With gaigaType 2, pStatus is the RePlayGameInfo posted by RePlayGameGtp, and the score is
		// computed only once both players have passed.
		if (mIntentInt_gaigaType == 2) {
			RePlayGameInfo receiveGameInfo = (RePlayGameInfo)pStatus;

			
			
			
			// Until both passes are set, nothing is computed and only the progress dialog is
			// hidden.
			if (mRePlayGameInfo._playerBlackPassed && mRePlayGameInfo._playerWhitePassed)
			{


				float blackCaptures = Float.valueOf(mBlackCapturesTextView.getText().toString());
				float blackScore = blackCaptures + pBlackTerritory + 0;
				mBlackScorePoint = String.valueOf(blackScore);
				
				float whiteCaptures = Float.valueOf(mWhiteCapturesTextView.getText().toString());
				float whiteScore = whiteCaptures + pWhiteTerritory;
				// These keep the whole-number totals before komi, for example 45 and 41 in the
				// example above.
				chinaRuleBlackTerritoryCount = (int) blackScore;
				chinaRuleWhiteTerritoryCount = (int) whiteScore;
				
				float komi = 0;
				// _komi must hold a number when _handicap is 0, or parseFloat throws.
				if (receiveGameInfo._handicap == 0) {
					komi = Float.parseFloat(receiveGameInfo._komi);
				}
				
				whiteScore = whiteScore + komi;
				mWhiteScorePoint =  String.valueOf(whiteScore);
				
				showScoreString(mBlackScorePoint, mWhiteScorePoint, null);
				
			}
		} else {

			// A territory of -1 marks pStatus as a text rather than game info. A -1 for black
			// stores it as black's text; a -1 only for white stores it as white's. The method
			// returns before the progress dialog is hidden.
			if (pBlackTerritory == -1 || pWhiteTerritory == -1) {

				if (pBlackTerritory == -1) {
					mBlackScoreText = (String) pStatus;
				} else {
					mWhiteScoreText = (String) pStatus;
				}

				return;
			}

			System.out.println("mBlackScoreText :" + mBlackScoreText + "\n mWhiteScoreText : " + mWhiteScoreText);
			
			RePlayGameInfo gameInfo = (RePlayGameInfo) pStatus;


			if (gameInfo._chineseRules) {
			}
			float blackCaptures = Float.valueOf(mBlackCapturesTextView.getText().toString());
			float blackScore = blackCaptures + pBlackTerritory + 0;
			mBlackScorePoint = String.valueOf(blackScore);
			
			float whiteCaptures = Float.valueOf(mWhiteCapturesTextView.getText().toString());
			float whiteScore = whiteCaptures + pWhiteTerritory;
			chinaRuleBlackTerritoryCount = (int) blackScore;
			chinaRuleWhiteTerritoryCount = (int) whiteScore;
			
			float komi = 0;
			if (gameInfo._handicap == 0) {
				komi = Float.parseFloat(gameInfo._komi);
			}
			
			whiteScore = whiteScore + komi;
			mWhiteScorePoint =  String.valueOf(whiteScore);
			
			showScoreString(mBlackScorePoint, mWhiteScorePoint, null);
		}

		

		hideWaitProgress();
	}

	/**
	 * Fills pGameInfo from the stored row for mIntentInt_id and returns the same object. If
	 * reading komi or the rule flag throws, the error is swallowed and both keep their previous
	 * values. The other columns are read without that guard, and the cursor and helper are closed
	 * before returning.
	 */
	private RePlayGameInfo restoreGameInfo(RePlayGameInfo pGameInfo) {

		DBOpenHelper mDbHelper = new DBOpenHelper(this);	
		mDbHelper.open();
		Cursor mCursor = mDbHelper.getColumnPlayerListGameData(mIntentInt_id);


		pGameInfo._boardSize = (mCursor.getInt(mCursor.getColumnIndex("BoardSizeKey")));
		pGameInfo._handicap  = (mCursor.getInt(mCursor.getColumnIndex("HandicapKey")));
		try {
			pGameInfo._komi = (mCursor.getString(mCursor.getColumnIndex("KomiKey")));
			pGameInfo._chineseRules = (mCursor.getInt(mCursor.getColumnIndex("ChineseRulesKey")) == 0 ? false : true);
		} catch (Exception e) {
		}
		pGameInfo._level    = (mCursor.getInt(mCursor.getColumnIndex("LevelKey")));
		pGameInfo._playerBlackHuman   = (mCursor.getInt(mCursor.getColumnIndex("PlayerBlackHumanKey")) == 0 ? false : true);
		pGameInfo._playerWhiteHuman   = (mCursor.getInt(mCursor.getColumnIndex("PlayerWhiteHumanKey")) == 0 ? false : true);

		mCursor.close();
		mDbHelper.close();

		return pGameInfo;
	}



	/**
	 * Installs a fresh RePlayGameInfo, filled from storage by restoreGameInfo, and tells the
	 * engine to start it.
	 */
	public void newGame() {
		newGame(restoreGameInfo(new RePlayGameInfo()), Boolean.TRUE);
	}

	/**
	 * TRUE marks any previous game invalid, deletes its autosave file and has the engine start the
	 * new one. FALSE only swaps the info in. null invalidates the previous game and deletes its
	 * autosave, but does not tell the engine to start.
	 */
	private void newGame(RePlayGameInfo pGameInfo, Boolean pNewGame)
	{
		RePlayGameInfo gameInfo = mRePlayGameInfo;
		RePlayGameGtp mZGtp = mReplayGtp;

		if (gameInfo != null) {
			if (pNewGame != null && !pNewGame.booleanValue()) {

			} else {
				gameInfo._invalid = true;
				mZGtp.deleteAutoSaveFile();
			}
		}
		mRePlayGameInfo = pGameInfo;

		if(pNewGame != null && pNewGame.booleanValue()) {
			mZGtp.newGame(pGameInfo);
		}

	}



	/**
	 * A null point is a pass and leaves the pass flags as they are. A real move clears the pass
	 * flag of the side to move. The point is appended after resetMoveHistory, and the engine is
	 * then asked to play it.
	 */
	public void nextMove(Point pPoint) {

		RePlayGameInfo gameInfo = mRePlayGameInfo;
		if (pPoint != null) {


			if (gameInfo._playerBlackMoves) {
				gameInfo._playerBlackPassed = false;
			} else {
				gameInfo._playerWhitePassed = false;
			}
		}
		gameInfo.resetMoveHistory();
		gameInfo._moveHistory.add(pPoint);

		mReplayGtp.nextMove(mRePlayGameInfo);
	}

	public void drawMainBoard(boolean pInit) {
		RePlayGameInfo gameInfo = mRePlayGameInfo;
		mReplayGtp.drawMainBoard(gameInfo, pInit);
	}

	RePlayGameInfo getGameInfo() {
		return mRePlayGameInfo;
	}

	/**
	 * The view must be a RePlayGameMainBoardView, or the cast throws ClassCastException.
	 */
	public void setMainBoardView(PreviewGameMainBoardView pMainBoardView) {
		mMainBoardView = (RePlayGameMainBoardView) pMainBoardView;
	}

	public List<Point> getMainboardMarkers() {
		return RePlayGameGtp.getMainboardMarkers();
	}

	public char[] getPositionLettersChars() {
		return mReplayGtp._POSITION_LETTERS_CHARS;
	}

	/**
	 * Shows a modal message whose OK button only closes it, and returns the shown dialog.
	 */
	AlertDialog showMessage(String pMessage) {
		return new AlertDialog.Builder(this)
		.setMessage(pMessage)
		.setNeutralButton(android.R.string.ok, null)
		.show();
	}

	/**
	 * Undo needs a human player and more than one entry before the offset; redo needs a positive
	 * offset. Example: 10 entries with offset 3 give 7 > 1 and 3 > 0, so both are on. 10 entries
	 * with offset 9 turn undo off. A null argument leaves both flags unchanged.
	 */
	private void enableUndoMenu(RePlayGameInfo pGameInfo) {
		
		
		if (pGameInfo != null) {
			boolean human = (pGameInfo._playerBlackHuman ||
					pGameInfo._playerWhiteHuman);
			int numHistoryStones = pGameInfo._moveHistory.size();
			int historyOffset = pGameInfo._moveHistoryOffset;
			mUndoEnabled = (human && (numHistoryStones - historyOffset > 1));
			mRedoEnabled = (historyOffset > 0);
		}
		
	}


	private void showToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	
	/**
	 * Builds mScoreString from the two totals and shows it once both players have passed. Under
	 * Chinese rules only black's total is used: it is compared with 184.25 without handicap or
	 * 180.5 with one, and a negative difference means white wins. Otherwise the larger total wins,
	 * and equal totals give the same-score text.
	 */
	private void showScoreString(String pBlackTerritory, String pWhiteTerritory, Object pStatus)
	{
		
		String equalScore = "Same";
		String winColor = "";
		equalScore = equalScore.trim().toUpperCase();
		float black = Float.valueOf(pBlackTerritory);
		float white = Float.valueOf(pWhiteTerritory);
		String blackEstimate_score_point = "";
		
		float score = 0;
		
		if (mRePlayGameInfo._chineseRules) {
			// Example: black 190 without handicap gives 190 - 184.25 = 5.75, and black 180 gives
			// -4.25.
			score = black - ((mRePlayGameInfo._handicap > 0 ? 0 : 3.75f) + 180.5f);
			blackEstimate_score_point = String.valueOf(score);
			
			
			if (blackEstimate_score_point.contains("-"))
			{
				winColor = "White".toUpperCase();
			} else {
				winColor = "Black".toUpperCase();
			}
			
		} else {
			
			if (Float.compare(black, white) == 0)
			{
				equalScore = "Same".toUpperCase();
			} else {
				equalScore = "";
			}
			
			// A tie sets the winner to white, but the equal-score text is checked first below, so
			// that winner is not printed.
			if (Float.compare(black, white) == 0)
			{
				winColor = "White".toUpperCase();
			}else if (black > white)
			{
				winColor = "Black".toUpperCase();
			} else {
				winColor ="White".toUpperCase();
			}
		}
		
		winColor = winColor.trim().toUpperCase();
		
		
		
		// The difference is rewritten as a whole part followed by 又 and a fraction taken from the
		// digits after the point. Black is a whole number here, so the fraction is .75 or .25
		// without handicap and .5 with one, the three cases handled below.
		if (mRePlayGameInfo._chineseRules) {

			ArrayList<String> dotBackIndex = new ArrayList<String>();
			int setPoint = 0;
			char[] splitString = blackEstimate_score_point.toCharArray();
			
			// Collects up to two digits after the point and drops a 0 in the second place. For
			// "5.75" setPoint becomes 1 and the digits collected are 7 and 5.
			for (int index=0; index < splitString.length;index++) {
				if (splitString[index] == '.') {
					setPoint = index;
				}

				if (setPoint != 0 && setPoint+1 == index) {
					dotBackIndex.add(String.valueOf(splitString[index]));
				} else if (setPoint != 0 && setPoint+2 == index ) {
					if (splitString[index] != '0') {
						dotBackIndex.add(String.valueOf(splitString[index]));
					}
				}
			}

			String dotAfterStr = null;

			if (dotBackIndex.size() == 1) {
				dotAfterStr = String.valueOf(splitString[setPoint+1]);

			} else if (dotBackIndex.size() == 2) {
				dotAfterStr = String.valueOf(splitString[setPoint+1]) + String.valueOf(splitString[setPoint+2]);
			}

			String dotBeforStr = null;
			// The whole part comes from the characters before the point, skipping a leading minus
			// sign. A zero whole part becomes empty, so 0.75 yields only the fraction text.
			// Examples: "5.75" gives "5又" and "-14.25" gives "14又".
			if (splitString[0] != '-') {

				if (setPoint == 4) {
					dotBeforStr = String.valueOf(splitString[0]) + String.valueOf(splitString[1]) + String.valueOf(splitString[2]) + String.valueOf(splitString[3]) + "又";
				} else if (setPoint == 3) {
					dotBeforStr =  String.valueOf(splitString[0]) + String.valueOf(splitString[1]) + String.valueOf(splitString[2]) + "又";
				} else if (setPoint == 2) {
					dotBeforStr = String.valueOf(splitString[0]) + String.valueOf(splitString[1]) + "又";
				} else {

					if (Integer.parseInt(String.valueOf(splitString[0])) <= 0) {
						dotBeforStr = "";
					} else if (Integer.parseInt(String.valueOf(splitString[0])) > 0) {
						dotBeforStr = String.valueOf(splitString[0]) + "又";
					}
				}

			} else {
				if (setPoint == 5) {
					dotBeforStr = String.valueOf(splitString[1]) + String.valueOf(splitString[2]) + String.valueOf(splitString[3] + String.valueOf(splitString[4])) + "又";
				} else if (setPoint == 4) {
					dotBeforStr = String.valueOf(splitString[1]) + String.valueOf(splitString[2]) + String.valueOf(splitString[3]) + "又";
				} else if (setPoint == 3) {
					dotBeforStr = String.valueOf(splitString[1]) + String.valueOf(splitString[2]) + "又";
				} else if (setPoint == 2) {
					if (Integer.parseInt(String.valueOf(splitString[1])) <= 0) {
						dotBeforStr = "";
					} else if (Integer.parseInt(String.valueOf(splitString[1])) > 0) {
						dotBeforStr = String.valueOf(splitString[1]) + "又";
					}
				} else {
					if (Integer.parseInt(String.valueOf(splitString[0])) <= 0) {
						dotBeforStr = String.valueOf(splitString[0]);
					} else if (Integer.parseInt(String.valueOf(splitString[0])) > 0) {
						dotBeforStr = String.valueOf(splitString[0]) + "又";
					}
				}


			}

			String fullCalStr = null;
			// Maps the fraction digits to a quarter or half: "75" gives 3/4, so 5.75 reads as 5又
			// followed by 3/4子.
			if (dotAfterStr.equals("75")) {
				fullCalStr = dotBeforStr + " 3/4子";
			} else if  (dotAfterStr.equals("25")) {
				fullCalStr = dotBeforStr + " 1/4子";
			} else if (dotAfterStr.equals("5") || dotAfterStr.equals("05")) {
				fullCalStr = dotBeforStr + " 1/2子";
			}

			// The captures and whole-number totals go first, then the verdict in square brackets:
			// black's when the difference has no minus sign, white's otherwise.
			mScoreString = mResources.getString(R.string.mainActivity_scoreStore_black, mCapturesStringBlack);
			mScoreString = mScoreString + mResources.getString(R.string.mainActivity_scoreStore_black_territory_text, String.valueOf(chinaRuleBlackTerritoryCount));
			mScoreString = mScoreString + mResources.getString(R.string.mainActivity_scoreStore_white, mCapturesStringWhite);
			mScoreString = mScoreString + mResources.getString(R.string.mainActivity_scoreStore_white_territory_text, String.valueOf(chinaRuleWhiteTerritoryCount));
			mScoreString = mScoreString + "[";

			if (splitString[0] == '-') {
				mScoreString = mScoreString + "白胜 " + fullCalStr + " 计分胜利。";
			} else {
				mScoreString = mScoreString + "黑胜 " + fullCalStr + " 计分胜利。";
			}

			mScoreString = mScoreString + "]";

		} else {



			// Outside Chinese rules the totals themselves are shown, followed by the tie text or
			// the winner with the margin. Example: 45.0 against 47.5 gives white by 2.5.
			mScoreString = mResources.getString(R.string.mainActivity_scoreStore_black, mCapturesStringBlack);
			mScoreString = mScoreString + mResources.getString(R.string.mainActivity_scoreStore_black_territory_text, pBlackTerritory);
			mScoreString = mScoreString + mResources.getString(R.string.mainActivity_scoreStore_white, mCapturesStringWhite);
			mScoreString = mScoreString + mResources.getString(R.string.mainActivity_scoreStore_white_territory_text, pWhiteTerritory);


			if(equalScore.toUpperCase().equals("Same".toUpperCase()))
			{
				mScoreString = mScoreString + mResources.getString(R.string.mainActivity_scoreStore_white_samecal);

			}

			else if (winColor.toUpperCase().equals("Black".trim().toUpperCase())) {
				mScoreString = mScoreString + mResources.getString(R.string.mainActivity_scoreStore_black_cal, String.valueOf(black-white));
			} else {
				mScoreString = mScoreString + mResources.getString(R.string.mainActivity_scoreStore_white_cal, String.valueOf(white-black));
			}


		}
		
		System.out.println(mScoreString);
		
		// Shown only after both passes. The text is split at square brackets and the first three
		// pieces are shown on separate lines, so it must split into at least three.
		if (mRePlayGameInfo._playerBlackPassed && mRePlayGameInfo._playerWhitePassed)
		{
			String[] contents = textSplit(mScoreString, "[]");

			showMessage(contents[0].toString() + "\n" + contents[1].toString() + "\n" + contents[2].toString() + "\n");
		}


	}





	/**
	 * StringTokenizer treats every character of type as a separator and drops empty pieces.
	 * Example: "a,,b" with "," gives {"a","b"}, and "[]" splits at either bracket.
	 */
	protected String[] textSplit(String text, String type) {
		int strCount = 0;
		StringTokenizer st = new StringTokenizer(text,type);
		String[] returnStr = new String[st.countTokens()];

		while(st.hasMoreElements()) {
			returnStr[strCount] = (String)st.nextElement();
			strCount++;
		}

		return returnStr;
	}




	private Dialog mProgressDialog;
	





	/**
	 * Below API level 4 the one-argument constructor is used. Otherwise the (Resources, Bitmap)
	 * constructor is called through reflection, and any reflection failure is thrown to the
	 * caller. Build.VERSION.SDK must parse as an integer.
	 */
	static BitmapDrawable newBitmapDrawable(Resources pResources, Bitmap pBitmap) throws Exception {
		if (Integer.parseInt(Build.VERSION.SDK) < 4) {
			return(new BitmapDrawable(pBitmap));
		} else {
			Constructor<BitmapDrawable> const_bmd =
				BitmapDrawable.class.getDeclaredConstructor(
						new Class[] { Resources.class, Bitmap.class });
			return(const_bmd.newInstance(new Object[] { pResources, pBitmap }));
		}
	}

	/**
	 * Only the exact lowercase "black" sets true. Any other text sets false, and null throws.
	 */
	public void currentPlayerMoveColor(String pMoveColor) {

		boolean  zpPlayerMoveColor = pMoveColor.equals("black") ? true : false;
		mCurrentPlayerMoveColor = zpPlayerMoveColor;
		
	}

	/**
	 * Dispatches by view id. The step buttons refuse with a toast while a replay is running or
	 * paused and no stop has been requested. The start-back and end-front buttons redraw the board
	 * and captures once, after all their steps.
	 */
	@Override
	public void onClick(View v) {

		RePlayGameInfo gameInfo = mRePlayGameInfo;
		int id = v.getId();
		if (id == R.id.replay_startBtn) {
			/*
			 * 다시보기 실행 버튼
			 */
			_isRePlayStart = true;
			// The stop flag is cleared only if no earlier replay thread is alive, so a stop
			// already requested for that thread is not lost.
			if (_replayThread == null || !_replayThread.isAlive()) {
				_isRePlayStop = false;
			}
			mReplayPauseBtn.setVisibility(View.VISIBLE);
			mReplayStartBtn.setVisibility(View.GONE);

			mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_ON_DRAW._cmd, null));
			// The loop runs off the UI thread, so each widget change inside it goes through
			// mMainHandler. gameInfo is the object captured when start was pressed.
			_replayThread = new Thread( new Runnable() {

				@Override
				public void run() {

					
					while (true) {
						
						// Each pass checks pause, then stop, before sleeping 1.5 s and stepping. A
						// pause or stop therefore takes effect up to 1.5 s later, and the flag
						// that ended the loop is reset.
						if(_isRePlayPause) {
							System.out.println("일시정지");
							mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_START_BUTTON_DRAW._cmd, null));
							mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_PAUSE_DRAW._cmd, null));
							_isRePlayStart = false;
							_isRePlayPause = false;
							break;
						} else if (_isRePlayStop) {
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
						
						
						System.out.println("moveHistoryOffset : " + gameInfo._moveHistoryOffset);
						
						
						// Offset 0 means no undone moves remain, so the replay ends, shows the
						// start button and shows the off image.
						if (gameInfo._moveHistoryOffset == 0)
						{
							_isRePlayStart = false;
							mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_START_BUTTON_DRAW._cmd, null));
							mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_OFF_DRAW._cmd, null));
							break;
						} else {
							
							if (mRedoEnabled) {
								redo();
							} else {
								System.out.println("더이상 redo할 수 없습니다.");
							}
						}
					}
					
					System.out.println((Thread.currentThread().isAlive())?"Thread isAlive: true":"Thread isAlive : false");
					
					
				}
			});
			_replayThread.start();
			
		} else if (id == R.id.replay_undoBtn) {
			/*
			 * 다시보기 한수전 이동버튼
			 */
			
			if ((_isRePlayStart || _isRePlayPause) && !_isRePlayStop) {
				showToast(mResources.getString(R.string.main_tab_item_text_replayer_pause_btn_msg));
			} else {
				
				if (mUndoEnabled) {
					undo();
				} else {
					System.out.println("더이상 undo할 수 없습니다.");
				}
				
			}

		} else if (id == R.id.replay_redoBtn) {
			/*
			 * 다시보기 한수 후 이동버튼
			 */
			
			if ((_isRePlayStart || _isRePlayPause) && !_isRePlayStop) {
				showToast(mResources.getString(R.string.main_tab_item_text_replayer_pause_btn_msg));
			} else {
				if (mRedoEnabled) {
					redo();
				} else {
					System.out.println("더이상 redo할 수 없습니다.");
				}
			}

		} else if (id == R.id.replay_startBackBtn) {
			/*
			 * 다시보기 시작 버튼
			 */
			mPlayerType = 1;
			
			if ((_isRePlayStart || _isRePlayPause) && !_isRePlayStop) {
				showToast(mResources.getString(R.string.main_tab_item_text_replayer_pause_btn_msg));
			} else {
				
				
				// Steps back to the first entry: 10 entries with offset 3 give 6 steps, leaving
				// the offset at 9. Each step flips the side to move, advances the offset and sends
				// one undo to the engine.
				int numMoves = gameInfo._moveHistory.size() - 1 - gameInfo._moveHistoryOffset;
				
				for (int x=0;x<numMoves;x++) {
					
					if (mUndoEnabled) {
						int numUndos = 1;
						
						boolean playerBlackMoves = gameInfo._playerBlackMoves;
						
						gameInfo._playerBlackMoves = !playerBlackMoves;
						
						
						List<Point> moveHistory = gameInfo._moveHistory;

						
						int numHistoryStones = moveHistory.size() - 1;

						try {
							// The pre-increment inside the index is the step itself. The fetched
							// point is unused, but an index out of range ends the method before
							// the redraw.
							Point undonePoint = moveHistory.get(numHistoryStones-(++gameInfo._moveHistoryOffset));
							System.out.println("gameInfo._moveHistoryOffset : "  + gameInfo._moveHistoryOffset);
						} catch(IndexOutOfBoundsException e) {
							enableUndoMenu(null);
							return;
						}

						System.out.println("Undo");

						RePlayGameGtp.gtpCommand(RePlayGameGtp.GtpCommand.GG_UNDO, Integer.toString(numUndos));

						mMainBoardView.lockScreen(false, 0);

						// Re-evaluated after each step, so any remaining iterations do nothing
						// once only the first entry is left.
						enableUndoMenu(gameInfo);
					} else {
						System.out.println("더이상 undo할 수 없습니다.");
					}
				
				}
				boolean playerBlackMoves = gameInfo._playerBlackMoves;
				mMainBoardView.drawBoard(mReplayGtp.getStones(true, gameInfo), mReplayGtp.getStones(false, gameInfo), gameInfo._moveHistory, gameInfo._moveHistoryOffset, !playerBlackMoves);

				mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_CAPTURES._cmd, mReplayGtp.getCaptures(true), mReplayGtp.getCaptures(false)));		


			}

		} else if (id == R.id.replay_endFrontBtn) {
			/*
			 * 다시보기 끝 버튼
			 */
			
			mPlayerType = 2;
			
			if ((_isRePlayStart || _isRePlayPause) && !_isRePlayStop) {
				showToast(mResources.getString(R.string.main_tab_item_text_replayer_stop_btn_msg));
			} else {

				// Replays every undone move: with offset 3 the loop runs three times and brings
				// the offset to 0.
				int numRedos = gameInfo._moveHistoryOffset;
				
				for (int i=0;i<numRedos;i++) {
					
					if (mRedoEnabled) {
						int numUndos = 1;
						
						boolean playerBlackMoves = gameInfo._playerBlackMoves;
						
						gameInfo._playerBlackMoves = !playerBlackMoves;
						playerBlackMoves = gameInfo._playerBlackMoves;
						
						
						List<Point> moveHistory = gameInfo._moveHistory;

						
						int numHistoryStones = moveHistory.size() - 1;

						try {
							// The pre-decrement is the step itself. With 10 entries and offset 3,
							// the first pass lowers the offset to 2 and replays entry 9 - 2 = 7.
							Point redonePoint = moveHistory.get(numHistoryStones-(--gameInfo._moveHistoryOffset));
							System.out.println("gameInfo._moveHistoryOffset : "  + gameInfo._moveHistoryOffset);
						} catch(IndexOutOfBoundsException e) {
							enableUndoMenu(null);
							return;
						}

						System.out.println("Redo");

						StringBuilder strb = new StringBuilder();

						// The side that played is the opposite of the flipped _playerBlackMoves. A
						// null entry is sent as PASS; any other point is sent as a vertex for the
						// board size after the colour word.
						boolean zmoveColorBlack = playerBlackMoves ? false : true;
						int historyOffset = gameInfo._moveHistoryOffset;
						int size = gameInfo._boardSize;

						// numUndos is 1, so this inner loop runs once, with mi = 0.
						for (int mi = numUndos-1; mi >= 0; --mi) {
							Point redonePoint = moveHistory.get(numHistoryStones - historyOffset - mi);
							String moveColor = zmoveColorBlack ? "black" : "white";
							strb.append(moveColor).append(" ");
							if (redonePoint == null) {
								strb.append("PASS");
							} else {
								String vertex = mReplayGtp.point2Vertex(redonePoint, size);
								strb.append(vertex); 
							}
							
							RePlayGameGtp.gtpCommand(RePlayGameGtp.GtpCommand.PLAY_MOVE, strb.toString());
							strb.setLength(0);
							if (zmoveColorBlack) {
								zmoveColorBlack = false;
							} else {
								zmoveColorBlack = true;
							}
						}
						mMainBoardView.lockScreen(false, 0);

						enableUndoMenu(gameInfo);
					} else {
						System.out.println("더이상 redo할 수 없습니다.");
					}
				
				}
				boolean playerBlackMoves = gameInfo._playerBlackMoves;
				mMainBoardView.drawBoard(mReplayGtp.getStones(true, gameInfo), mReplayGtp.getStones(false, gameInfo), gameInfo._moveHistory, gameInfo._moveHistoryOffset, !playerBlackMoves);

				mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_CAPTURES._cmd, mReplayGtp.getCaptures(true), mReplayGtp.getCaptures(false)));		

			}

		} else if (id == R.id.replay_stopBtn) {
			/*
			 * 다시보기 중지 버튼
			 */
			
			if (_isRePlayStart) {
				
				// Pause applies only to a running replay. The thread sees _isRePlayPause at its
				// next check, then posts the start button and pause image again and resets both
				// flags.
				mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_PAUSE_DRAW._cmd, null));
				mReplayStartBtn.setVisibility(View.VISIBLE);
				mReplayPauseBtn.setVisibility(View.GONE);
				
				_isRePlayPause = true;
				
			}

		} else if (id == R.id.replay_stopOffBtn) {
			/*
			 * 다시보기 멈춘 후,처음 상태 버튼 
			 */
			
			_isRePlayStart = false;
			_isRePlayPause = false;
			// _isRePlayStop stays true until a replay thread consumes it or a new replay starts. While it is set, the
			// step buttons stay usable.
			_isRePlayStop = true;
			
			mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_OFF_DRAW._cmd, null));

		} else if (id == R.id.end_calBtn) {

			showDialog(RECAL_DIALOG);

		} else if (id == R.id.end_commentBtn) {
			// The message panel is shown over the board and hidden again by its close button.
			mMsgLayout.setVisibility(View.VISIBLE);

		} else if (id == R.id.replayMsgListViewCloseBtn) {
			mMsgLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Marks both players as passed, so the pass checks in showScore and showScoreString let the
	 * new score through and show its message. It then clears the old text and asks the engine to
	 * score.
	 */
	void finalAutoScore() {

		mRePlayGameInfo._playerBlackPassed = true;
		mRePlayGameInfo._playerWhitePassed = true;
		mScoreString = null;
		mReplayGtp.autoScore(mRePlayGameInfo);
	}

	@Override
	protected int getContentViewId() {
		return R.id.replayerGameBoardLayout;
	}

	/**
	 * Replaces spaces, dots, slashes, backslashes, colons and the characters * ? " < > | with
	 * underscores. Example: "a b.c:d" becomes "a_b_c_d".
	 */
	private static String formatFileName(String pFileName) {
		return pFileName.replaceAll("[ ./:*?\"<>|\\\\]", "_");
	}


	/**
	 * Copies in 1024-byte chunks. A null or missing source returns false without creating the
	 * target. The streams are closed in the body and closed again, quietly, in finally.
	 */
	private boolean copyFile(File file, String save_file) {
		boolean result;
		if( file!=null && file.exists() ) {
			FileInputStream fis = null;
			FileOutputStream newfos = null;
			try {
				fis = new FileInputStream( file );
				newfos = new FileOutputStream( save_file );
				int readcount=0;
				byte[] buffer = new byte[1024];
				// read가 탈출조건으로 사용됨.(더이상 읽을 바이트가 없다면 -1 을 리턴한다.)
				while(( readcount = fis.read(buffer,0,1024)) != -1 ) {
					newfos.write(buffer,0,readcount);
				}
				newfos.close();
				fis.close();

			} catch( Exception e ) {
				e.printStackTrace();
				return false;
			} finally {
				closeQuietly(fis);
				closeQuietly(newfos);
			}

			// true means the source existed and was copied completely. An I/O failure during the
			// copy is logged and reported as false.
			result = true; 
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Closes c when it is not null; an IOException is only logged.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * Looks in the app_name folder on external storage under three names: the raw name, that name
	 * passed through formatFileName, and a cleaned name that also contains the mail address. A
	 * file under either of the first two names is copied to the third name and deleted, and the
	 * method calls itself again to read the copy. The third file is read with line breaks dropped
	 * and split at ';', so "hi;ok;" gives {"hi","ok"}. A failed copy or read returns an empty
	 * list, and no file at all returns null.
	 */
	private ArrayList<String> updateMsgList(String pId, String pGameType, String pMail) {
		String id = pId;
		String gametype = pGameType;
		String mail = pMail;
		File externalStorageDir = Environment.getExternalStorageDirectory();
		String saveLoadGamesDirName = getApplicationContext().getResources().getString(R.string.app_name);
		File file = new File(externalStorageDir, saveLoadGamesDirName);
		String filename = id + "_" + gametype + "_" + mIntentStr_start_mail_time + "_" + getApplicationContext().getResources().getString(R.string.autoSaveFileName);
		String filename2 = id + "_" + gametype + "_" + mail + "_" + mIntentStr_start_mail_time + "_" + getApplicationContext().getResources().getString(R.string.autoSaveFileName);


		File savefile_old = new File(file, filename+"_msg"+".txt");
		File savefile = new File(file, formatFileName(filename)+"_msg"+".txt");
		File savefile_new = new File(file, formatFileName(filename2)+"_msg"+".txt");

		ArrayList<String> map = new ArrayList<String>();

		if (!file.exists()) {

			// Creates the folder if it is missing.
			file.mkdirs();
			System.out.println("Success");
		}


		if (!savefile_old.exists()) {
			System.out.println("파일이 없습니다.");

			if (!savefile.exists()) {
				System.out.println("파일이 없습니다.");

				if (savefile_new.exists())
				{

					System.out.println("파일이 존재합니다.");
					FileInputStream fis = null;
					try {
						fis = new FileInputStream(savefile_new);
						BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
						String data = "";
						String str = "";
						while ((str = bufferReader.readLine()) != null ){
							data += str;
						}

						if (data != null && !data.equals("")) {

							String mailContentTokenizer[] = data.split(";");

							for(String msg : mailContentTokenizer) {
								map.add(msg);
							}

						}

						return map;
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						return map;
					} catch (IOException e) {
						e.printStackTrace();
						return map;
					} finally {
						closeQuietly(fis);
					}
				} else {
					System.out.println("파일이 없습니다.");
				}
			} else {
				// migrate the message file to the current name, then read it
				if (!copyFile(savefile, savefile_new.getAbsolutePath())) {
					return map;
				}
				savefile.delete();
				return updateMsgList(pId, pGameType, mail);
			}
		} else {

			if (!copyFile(savefile_old, savefile_new.getAbsolutePath())) {
				return map;
			}
			savefile_old.delete();
			return updateMsgList(pId, pGameType, mail);

		}

		return null;
	}




	/**
	 * Runs the jump-to-start or jump-to-end stepping chosen by mPlayerType with a progress dialog
	 * shown. onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a
	 * worker thread. mPlayerType is reset to 0 when the stepping ends.
	 */
	public class GetDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showWaitProgress("기보 불러오는 중...");

		}

		@Override
		protected Void doInBackground(Void... params) {

			RePlayGameInfo gameInfo = mRePlayGameInfo;

			if (mPlayerType == 1) {
				if ((_isRePlayStart || _isRePlayPause) && !_isRePlayStop) {
					showToast(mResources.getString(R.string.main_tab_item_text_replayer_pause_btn_msg));
				} else {
					// Same counts as the button handlers: history size minus 1 minus the offset
					// steps back, or the offset steps forward. Each step still requires the
					// matching enabled flag.
					int numMoves = gameInfo._moveHistory.size() - 1 - gameInfo._moveHistoryOffset;
					for (int x=0;x<numMoves;x++) {
						if (mUndoEnabled) {
							undo();
						} else {
							System.out.println("더이상 undo할 수 없습니다.");
						}
					}
					
				}
			} else if (mPlayerType == 2) {
				if ((_isRePlayStart || _isRePlayPause) && !_isRePlayStop) {
					showToast(mResources.getString(R.string.main_tab_item_text_replayer_stop_btn_msg));
				} else {
					int numRedos = gameInfo._moveHistoryOffset;
					for (int i=0;i<numRedos;i++) {
						if (mRedoEnabled) {
							redo();
						} else {
							System.out.println("더이상 redo할 수 없습니다.");
						}
					}
					
				}
				
			}
			mPlayerType = 0;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			hideWaitProgress();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	}

}
