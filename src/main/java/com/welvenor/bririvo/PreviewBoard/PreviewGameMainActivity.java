/*
 * Shows a stored Go game for replay: it reads the game and both players from the launching intent,
 * fills the labels, and reads a per-game message list from external storage, first moving older
 * message file names to the current one. onCreate starts a worker thread with its own Looper that
 * hosts PreviewGameGtp, and waits until it exists, because every later step goes through
 * mReplayGtp and the shared mRePlayGameInfo. Buttons step through the move history with undo and
 * redo, jump to either end, or start a background thread that redoes one move every 1.5 seconds
 * until paused, stopped or at the last move. Worker threads ask for UI changes by sending
 * MainCommand messages to mMainHandler. onStart cancels a pending timeout alarm and clears its
 * stored fields; onDestroy registers it again and then shuts both threads down.
 */
package com.welvenor.bririvo.PreviewBoard;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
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
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.PreviewGameInfo;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.HiddenCore.HiddenCore_Alarm;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_GameMsgItemListAdapter;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * One onClick handles every button on the page and tells them apart by view id, so a new button
 * needs both setOnClickListener and a branch there.
 */
public class PreviewGameMainActivity extends PreviewGameBaseActivity implements View.OnClickListener{
	
	/**
	 * The game being replayed; undo, redo, the replay thread and both jump buttons all read and
	 * change this one object.
	 */
	protected PreviewGameInfo mRePlayGameInfo;
	protected PreviewGameMainBoardView mMainBoardView;
	/**
	 * Created on the GTP worker thread inside onCreate, and not null once onCreate returns.
	 */
	protected PreviewGameGtp mReplayGtp;
	
	/**
	 * The same String object is the thread name and the monitor that onCreate and the worker
	 * thread use for wait and notify.
	 */
	private final String _GNUGO_THREAD_NAME = "gnuGo";
	private Thread mGnuGoThread;
	/**
	 * Kept so that onDestroy can quit the worker's message loop, which lets the thread end.
	 */
	private Looper mGnuGoLooper;
	
	/**
	 * Both flags are set only by enableUndoMenu and are read by the buttons, the jump loops and
	 * the replay thread to decide whether a step may run.
	 */
	private boolean mUndoEnabled = false;
	private boolean mRedoEnabled = false;
	
	FileFilter mSgfFileFilter = null;
	
	/**
	 * Text of the last counts passed to showCaptures.
	 */
	String mCapturesStringBlack, mCapturesStringWhite;
	String mSaveLoadGamesDirName;
	CharSequence mToastText;
	
	Intent mIntent;
	int mIntentInt_handicap, mIntentInt_isGaiga, mIntentInt_gaigaMode, mIntentInt_gaigaType, mIntentInt_endWinGame, mIntentInt_moveCount, mIntentInt_status;
	float mIntentFloat_komi;
	String mIntentStr_gametype, mIntentStr_agameIndex, mIntentStr_endGameInfo, mIntentStr_byName, mIntentStr_email, mIntentStr_level, mIntentStr_RemainingTime,
			mIntentStr_myEmail, mIntentStr_myByName, mIntentStr_myLevel, mIntentStr_myColor, mIntentStr_start_mail_time,
			mIntentStr_moveStone, mIntentStr_stoneColor, mIntentStr_emailMsgType, mIntentStr_deadStones, mIntentStr_comment, mIntentStr_endGameTime;
	/**
	 * Both constants are passed as arguments to playAlram in onDestroy.
	 */
	private final int TIME_OUT_GAME_BOX_TYPE = 1;
	private final int TIME_OUT_GAME_READ_TYPE_NEW_MAIL = 1;
	
	SimpleDateFormat mSimpleDateFormat;
	/**
	 * The creation time with any fields that BririVo.formats[3] does not hold removed; it stays
	 * null if parsing that text fails.
	 */
	Date current_now = null;
	private SharedPreferences sharedPref;
	private SharedPreferences.Editor sharedEditor;
	
	private HiddenCore_Alarm mAlram;
	private ArrayList<String> mMsgListArray;
	private EmailGo_GameMsgItemListAdapter mMsgAdapter;
	
	private TextView mGameTypeTextView, mBlackNicNameTextView, mWhiteNicNameTextView, mBlackCapturesTextView, mWhiteCapturesTextView, mEndGameTimeTextView;
	private Button mReplayEndFrontBtn, mReplayStartBackBtn, mReplayRedoBtn, mReplayUndoBtn, 
					mReplayPauseBtn, mReplayStopOffBtn, mReplayStartBtn, mReMsgBtn;
	private ImageView mReplayOn_OffView;
	private RelativeLayout mMsgLayout;
	private ListView mMsgListView;
	private Button mMsgCloseBtn;
	
	View mRePlayView;
	String mMyStoneColor;
	boolean mCurrentPlayerMoveColor;
	
	private Toast mUndoRedoHint;
	
	/**
	 * Replay state shared between the UI thread and the replay thread; start and pause together
	 * block manual steps until stop is set or the thread has cleared them.
	 */
	boolean _isRePlayStart, _isRePlayPause, _isRePlayStop;
	
	boolean newStart = true;
	/**
	 * Set by the jump buttons and read by GetDataTask, which sets it back to 0 once it has run.
	 */
	int mPlayerType = 0;			// 0 : none, 1 : undo all, 2 : redo all
	
	/**
	 * Message codes for UI work that other threads post to mMainHandler; the code of each constant
	 * is stored in _cmd.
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
		SHOW_SCORE,
		;
		/**
		 * Filled by the instance initializer below, so it is only valid once an activity has been
		 * constructed.
		 */
		int _cmd;
	}
			
	/**
	 * Maps a Message.what value back to its command, so the handler can ignore codes it does not
	 * know.
	 */
	private final Map<Integer, MainCommand> _cmdMessagesMap;
	{
		// Numbers the constants in declaration order, so SHOW_START_BUTTON_DRAW is 0,
		// SHOW_CAPTURES is 2 and SHOW_SCORE is 8. Reordering the enum changes the codes, but
		// senders and the handler both use _cmd, so they stay in step.
		final MainCommand[] commands = MainCommand.values();
		
		_cmdMessagesMap = Generics.newHashMap(commands.length);

		int numMessage = 0;
		for (MainCommand cmd : commands)
		{
			cmd._cmd = numMessage++;
			_cmdMessagesMap.put(cmd._cmd, cmd);
		}
	}
	
	private Dialog mProgressDialog;
	
	@SuppressLint("StringFormatMatches")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Holds the timeout alarm fields that onStart resets and that onDestroy passes to
		// playAlram.
		sharedPref = getApplicationContext().getSharedPreferences("alramSp", Context.MODE_PRIVATE);
		sharedEditor = sharedPref.edit();
		
		// Date/Time Format
		mSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
		// Formatting and parsing back drops any fields the pattern in BririVo.formats[3] does
		// not hold. If parsing fails, current_now stays null and is passed as-is to playAlram in
		// onDestroy.
		Date now = new Date();
		// Formats the current time and parses it back, so current_now keeps only what the pattern
		// holds.
		String currentTime = mSimpleDateFormat.format(now).trim();
		try {
			current_now = mSimpleDateFormat.parse(currentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
				
		mIntent = getIntent();
		// Casting get() to Integer and then unboxing throws NullPointerException if the extra is
		// missing. The same holds for _handicap and replay_moveCount, while extras read with
		// getInt or getFloat fall back to 0.
		mIntentInt_id = (Integer) (mIntent.getExtras().get("replay_id"));
		mIntentStr_gametype = (String) (mIntent.getExtras().get("replay_gametype"));
		mIntentStr_agameIndex = mIntent.getExtras().getString("replay_agameIndex");
		mIntentStr_byName = mIntent.getExtras().getString("replay_byName");
		mIntentStr_email = (String) (mIntent.getExtras().get("replay_email"));
		mIntentStr_level = (String) (mIntent.getExtras().get("replay_level"));
		mIntentInt_handicap = (Integer) (mIntent.getExtras().get("_handicap"));
		mIntentFloat_komi = (float) (mIntent.getExtras().getFloat("_komi"));
		mIntentStr_endGameInfo = mIntent.getExtras().getString("_endgameinfo");
		mIntentStr_RemainingTime = (String) (mIntent.getExtras().get("_remainingTime"));
		mIntentStr_myEmail = mIntent.getExtras().getString("replay_myEmail");
		mIntentStr_myByName = mIntent.getExtras().getString("replay_myByName");
		mIntentStr_myLevel = mIntent.getExtras().getString("replay_myLevel");
		mIntentStr_myColor = mIntent.getExtras().getString("my_color");
		mIntentStr_start_mail_time = mIntent.getExtras().getString("start_mail_time");
		mIntentInt_status = mIntent.getExtras().getInt("replay_status");
		mIntentStr_moveStone = mIntent.getExtras().getString("replay_moveStone");
		// The value must be exactly "Black" or "White" for the name labels and mMyStoneColor to be
		// set.
		mIntentStr_stoneColor = mIntent.getExtras().getString("replay_stoneColor");				// Black/White : the opponent's stone color
		mIntentInt_moveCount = (Integer) (mIntent.getExtras().get("replay_moveCount"));
		mIntentStr_emailMsgType = mIntent.getExtras().getString("replay_emailMsgType");
		mIntentInt_isGaiga = (Integer) (mIntent.getExtras().getInt("replay_isGaiga"));
		mIntentInt_gaigaMode = (Integer) (mIntent.getExtras().getInt("replay_gaigaMode"));
		mIntentInt_gaigaType = (Integer) (mIntent.getExtras().getInt("replay_gaigaType"));
		mIntentStr_deadStones = mIntent.getExtras().getString("replay_deadStones");
		mIntentStr_comment = mIntent.getExtras().getString("_comment");
		mIntentInt_endWinGame = (Integer) (mIntent.getExtras().getInt("replay_endWinGame"));
		mIntentStr_endGameTime = mIntent.getExtras().getString("replay_endGameTime");
		
		mResources = getApplicationContext().getResources();
		mSaveLoadGamesDirName = mResources.getString(R.string.app_name);
		String autoSaveFileName = mResources.getString(R.string.autoSaveFileName);
		
		// The auto-save file is in the app's private files directory and is named id_gametype_
		// followed by the autoSaveFileName string, so each game and type has its own file.
		File f = getApplicationContext().getFileStreamPath(mIntentInt_id + "_" + mIntentStr_gametype + "_" + autoSaveFileName);
		mAutoSaveGamePathFileName = f.toString();
		
		setContentView(R.layout.board_page_main_tab_page_preview_board_layout);
		// Sets the board view's width to Measuredheight and lets its height fill the parent.
		mMainBoardView.setLayoutParams(new LinearLayout.LayoutParams(Measuredheight, LinearLayout.LayoutParams.MATCH_PARENT));
		mMainBoardView.getHolder().setFixedSize(Measuredheight, LinearLayout.LayoutParams.MATCH_PARENT);
		
		String strReplayResignationGeigaWin = mResources.getString(R.string.main_tab_item_text_replayer_resignation_win);
		String strReplayResignationGeigaLose = mResources.getString(R.string.main_tab_item_text_replayer_resignation_lose);
		String strReplayGeigaWin = mResources.getString(R.string.main_tab_item_text_replayer_geiga_win);
		String strReplayGeigaLose = mResources.getString(R.string.main_tab_item_text_replayer_geiga_lose);
		String strGameType_Handi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi);
		String strGameType_Handi_NoKomi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi_noKomi);
		String strGameType_UnHandi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_unhandi);
		String strReplayTimeWin = mResources.getString(R.string.main_tab_item_text_replayer_time_win);
		String strReplayTimeLose = mResources.getString(R.string.main_tab_item_text_replayer_time_lose);
		
		mGameTypeTextView = (TextView)findViewById(R.id.preview_GameTypeTextView);
		// A positive handicap shows the handicap text. Otherwise a positive komi shows the
		// even-game title, and zero komi shows the no-komi title. For example, handicap 0 with
		// komi 6.5 gives the even title, and handicap 0 with komi 0 gives the no-komi title.
		mGameTypeTextView.setText(
				(mIntentInt_handicap > 0) ? 
				(mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_msg2, mIntentInt_handicap) + " " + strGameType_Handi) :
				((!(mIntentFloat_komi <= 0) || 0 != mIntentInt_handicap) ? 
				(strGameType_UnHandi) : 
				(strGameType_Handi_NoKomi))
				);
		
		mBlackNicNameTextView = (TextView)findViewById(R.id.preview_replay_blackPlayerTextView);
		mWhiteNicNameTextView = (TextView)findViewById(R.id.preview_replay_whitePlayerTextView);
		
		System.out.println("\uc0c1\ub300 \ub3cc\uc0c9 : " + mIntentStr_stoneColor + "\n\ub098\uc758 \uc774\ub984 : " + mIntentStr_myByName + "\n\uc0c1\ub300\uc758 \uc774\ub984 : " + mIntentStr_byName);
		// The extra gives the opponent's colour, so "Black" puts the opponent's name on the black
		// label and makes this player "W". Any other value leaves both labels unset and
		// mMyStoneColor null.
		if(mIntentStr_stoneColor.equals("Black")) {
			mBlackNicNameTextView.setText(mIntentStr_byName);
			mWhiteNicNameTextView.setText(mIntentStr_myByName);
			mMyStoneColor = "W";
		} else if(mIntentStr_stoneColor.equals("White")) {
			mBlackNicNameTextView.setText(mIntentStr_myByName);
			mWhiteNicNameTextView.setText(mIntentStr_byName);
			mMyStoneColor = "B";
		}
		
		mBlackCapturesTextView = (TextView)findViewById(R.id.preview_blackCapturesTextView);
		mWhiteCapturesTextView = (TextView)findViewById(R.id.preview_whiteCapturesTextView);
		
		mEndGameTimeTextView = (TextView)findViewById(R.id.preview_margins_time_textView);
		// The time label shows a fixed prefix followed by the remaining-time text from the intent.
		mEndGameTimeTextView.setText(mResources.getString(R.string.mainActivity_MarginTimeOutText) + mIntentStr_RemainingTime);
		mEndGameTimeTextView.setTextColor(Color.YELLOW);
		mReMsgBtn = (Button)findViewById(R.id.preview_commentBtn);
		mReMsgBtn.setOnClickListener(this);
		
		// Built once with empty text and anchored to the top of the screen.
		mUndoRedoHint = Toast.makeText(this, "", Toast.LENGTH_LONG);
		mUndoRedoHint.setGravity(Gravity.TOP, 0, 0);
		
		mRePlayView = (View)findViewById(R.id.replay_scoreView);
		
		Toast _toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		_toast.setGravity(Gravity.TOP, 0, 0);
		
		// Replay control buttons
		mReplayStartBtn = (Button) findViewById(R.id.preview_startBtn);
		mReplayPauseBtn = (Button) findViewById(R.id.preview_stopBtn);
		mReplayStopOffBtn = (Button) findViewById(R.id.preview_stopOffBtn);
		mReplayUndoBtn = (Button) findViewById(R.id.preview_undoBtn);
		mReplayStartBackBtn = (Button) findViewById(R.id.preview_startBackBtn);
		mReplayRedoBtn = (Button) findViewById(R.id.preview_redoBtn);
		mReplayEndFrontBtn = (Button) findViewById(R.id.preview_endFrontBtn);
		mReplayOn_OffView = (ImageView) findViewById(R.id.preview_on_off);
		
		mReplayStartBtn.setOnClickListener(this);
		mReplayUndoBtn.setOnClickListener(this);
		mReplayRedoBtn.setOnClickListener(this);
		mReplayStartBackBtn.setOnClickListener(this);
		mReplayEndFrontBtn.setOnClickListener(this);
		mReplayPauseBtn.setOnClickListener(this);
		mReplayStopOffBtn.setOnClickListener(this);
		
		mMsgLayout = (RelativeLayout)findViewById(R.id.previewMsgLayout);
		mMsgListView = (ListView)mMsgLayout.findViewById(R.id.previewMsgListView);
		mMsgCloseBtn = (Button)mMsgLayout.findViewById(R.id.previewMsgListViewCloseBtn);
		mMsgCloseBtn.setOnClickListener(this);
		mMsgListArray = new ArrayList<String>();
		// Must run after start_mail_time has been read above, because updateMsgList builds its
		// file names from that field.
		mMsgListArray = updateMsgList(String.valueOf(mIntentInt_id), mIntentStr_gametype, mIntentStr_email);
		mMsgAdapter = new EmailGo_GameMsgItemListAdapter(this, mMsgListArray);
		// Lists the entries from the bottom up, so the last message in the file shows at the
		// bottom.
		mMsgListView.setStackFromBottom(true);
		mMsgListView.setScrollingCacheEnabled(false);
		mMsgListView.setAdapter(mMsgAdapter);
		
		// The message panel starts hidden; the comment button shows it and its close button hides
		// it again.
		mMsgLayout.setVisibility(View.GONE);
		
		mAlram = new HiddenCore_Alarm(getApplicationContext());
        
		// Runs UI updates requested through MainCommand messages
		mMainHandler = new Handler() {
			
			@Override
			public void handleMessage(Message pMessage) {
				System.out.println("Main Command pMessage.what : " + pMessage.what);
				final MainCommand cmd = _cmdMessagesMap.get(pMessage.what);
				System.out.println("Main Command : " + cmd);
				if (cmd == null)
					return;
				
				switch (cmd)
				{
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
				case ENABLE_UNDO_MENU:
					// A null obj still reaches enableUndoMenu, which then leaves both flags
					// unchanged.
					enableUndoMenu((pMessage.obj == null) ? null : (PreviewGameInfo)pMessage.obj);
					break;
				case SHOW_CAPTURES:
					showCaptures(pMessage.arg1, pMessage.arg2);
					break;
				case SHOW_WAIT_PROGRESS:
					showWaitProgress((String)pMessage.obj);
					break;
				default:
					break;
				}
			}
		};
		
		mGnuGoThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The worker only gets this lock after onCreate calls wait(), which releases it.
				// So the notify below cannot come before onCreate is waiting.
				synchronized (_GNUGO_THREAD_NAME) {
					Looper.prepare();
					
					// Bound to this worker's Looper, so every GTP message is passed to mReplayGtp
					// on this thread.
					Handler handler = new Handler() {
						
						@Override
						public void handleMessage(Message pMessage) {
							System.out.println("zoomView gnugo Handle Message : " + pMessage.arg1 + " , " + pMessage.arg2 + " , " + pMessage.what + " , " + pMessage.obj.toString());
							mReplayGtp.handleMessage(pMessage);
						}
						
					};
					
					mGnuGoLooper = handler.getLooper();
					// The engine driver gets the board view and this thread's handler, so its own
					// messages are handled here.
					mReplayGtp = new PreviewGameGtp(PreviewGameMainActivity.this, mMainBoardView, handler);
					
					// Wakes onCreate, which is waiting on the same String, once mReplayGtp is
					// assigned.
					_GNUGO_THREAD_NAME.notify();
				}
				
				// Outside the synchronized block, so the lock is released; the loop runs until
				// onDestroy calls quit on mGnuGoLooper.
				Looper.loop();
			}
		}, _GNUGO_THREAD_NAME);
		
		// Wait until the GTP thread has created mReplayGtp
		synchronized (_GNUGO_THREAD_NAME) {
			// The thread is started while the lock is held, so its synchronized block has to wait
			// until wait() below releases the lock.
			mGnuGoThread.start();
			try {
				_GNUGO_THREAD_NAME.wait();
			}
			catch (InterruptedException e) {}
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// An intent for the same service with the same request code (1) matches the PendingIntent
		// registered for the alarm, so cancel removes it.
		Intent intent = new Intent(getApplicationContext(),HiddenCore_AlramService.class);
        
        PendingIntent sender = PendingIntent.getService(getApplicationContext(),1,intent, PendingIntent.FLAG_CANCEL_CURRENT);
        
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        
        Log.i("EmailGo", "\uc2dc\uac04\ud328 \ub4f1\ub85d \uc54c\ub78c \uc0ad\uc81c");
        am.cancel(sender);
        
        // Reset the stored timeout alarm info
        sharedEditor.putInt("timeout_hh", 0);
        sharedEditor.putInt("timeout_mm", 0);
        sharedEditor.putInt("timeout_reqCode", 0);
        sharedEditor.putInt("timeout_size", 0);
		sharedEditor.commit();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Log.i("BririVo", "Setting screen name: " + "\ubbf8\ub9ac\ubcf4\uae30(\ubc14\ub451\ud310)");
		// Reports a screen view under a fixed screen name each time the activity comes to the
		// front.
		mTracker.setScreenName("\ubbf8\ub9ac\ubcf4\uae30(\ubc14\ub451\ud310)");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onDestroy() {
		
		Log.i("EmailGo", "\uc2dc\uac04\ud328 \ub4f1\ub85d \uc54c\ub78c \ub4f1\ub85d");
		// Registers the timeout alarm again, using the time taken in onCreate.
		mAlram.playAlram(current_now, 0, TIME_OUT_GAME_BOX_TYPE, false, TIME_OUT_GAME_READ_TYPE_NEW_MAIL, sharedPref);
		
		// Clearing _replayThread first makes the replay loop see it is no longer the current
		// thread. The interrupt cuts short its 1.5 second sleep, so join returns soon.
		Thread replayThread = _replayThread;
		_replayThread = null;
		if (replayThread != null) {
			replayThread.interrupt();
			try {
				replayThread.join();
			} catch (InterruptedException e) {}
		}

		// Quitting the Looper ends Looper.loop in the worker. The join is retried after every
		// interrupt, so the board bitmap is only freed once the worker is gone.
		mGnuGoLooper.quit();
		// Wait until the GnuGo thread has ended
		boolean die = false;
		while (!die)
		{
			try
			{
				mGnuGoThread.join();
				die = true;
			}
			catch (InterruptedException e)
			{
				// This space is intentionally left blank
			}
		}
		mMainBoardView.destroyBitmap();
		super.onDestroy();
	}
	
	@Override
	public Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		if (dialog != null)
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return dialog;
	}
	
	/**
	 * Shows the start button in place of the pause button; the replay thread asks for this after a
	 * pause, a stop or the last move.
	 */
	public void reDrawStartButton() {
		mReplayStartBtn.setVisibility(View.VISIBLE);
		mReplayPauseBtn.setVisibility(View.GONE);
	}
	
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
	 * Steps back one move through the engine; the replay thread and GetDataTask call this from
	 * outside the UI thread as well.
	 */
	public void undo() {
		final PreviewGameInfo gameInfo = mRePlayGameInfo;
		mReplayGtp.undoMove(gameInfo);
	}
	
	/**
	 * Steps forward one move through the engine using the current game info.
	 */
	public void redo() {
		final PreviewGameInfo gameInfo = mRePlayGameInfo;
		mReplayGtp.redoMove(gameInfo);
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent)
	{
		boolean r = true;
		
		// The direction keys, G, J, N, U, space and the centre key are consumed and do nothing.
		switch (pKeyCode)
		{
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_G:
		case KeyEvent.KEYCODE_J:
		case KeyEvent.KEYCODE_N:
		case KeyEvent.KEYCODE_U:
		case KeyEvent.KEYCODE_SPACE:
			
			break;
		// Back opens the game list page and closes this screen.
		case KeyEvent.KEYCODE_BACK:
			Intent server_DeathToIntro_Intent = new Intent(getApplicationContext(), 
					EmailGo_MainGameListPage.class);
			startActivity(server_DeathToIntro_Intent);
			finish();
			
			break;
		default:
			r = super.onKeyDown(pKeyCode, pKeyEvent);
			break;
		}
		
		return r;
	}

	@Override
	public boolean onKeyUp(int pKeyCode, KeyEvent pKeyEvent)
	{
		boolean r = true;
		
		// On key up, the centre key and space are not in this list, so they go to the default
		// handling.
		switch (pKeyCode)
		{
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_G:
		case KeyEvent.KEYCODE_J:
		case KeyEvent.KEYCODE_N:
		case KeyEvent.KEYCODE_U:
			break;
		default:
			r = super.onKeyUp(pKeyCode, pKeyEvent);
			break;
		}
		
		return r;
	}
	
	/**
	 * Updates both capture labels and keeps the same counts as text in the two mCapturesString
	 * fields.
	 */
	private void showCaptures(int pBlack, int pWhite)
	{
		mBlackCapturesTextView.setText(String.valueOf(pBlack));
		mWhiteCapturesTextView.setText(String.valueOf(pWhite));
		
		mCapturesStringBlack = String.valueOf(pBlack);
		mCapturesStringWhite = String.valueOf(pWhite);
	}
	
	/**
	 * Builds a dialog that cannot be cancelled, from a custom layout showing pMessage.
	 */
	void showWaitProgress(String pMessage)
	{
		mProgressDialog = null;
		
		if (mProgressDialog == null)
		{
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_custom_send_board_progress,
					null);
			TextView progressTextView = (TextView) layout.findViewById(R.id.sendMailCustomProgressTextView);


			// Create Progress Dialog
			mProgressDialog = new Dialog(this);
			mProgressDialog.setCancelable(false);

			progressTextView.setText(pMessage);
			mProgressDialog.setContentView(layout);


			Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			int displayScoreViewWidth = mRePlayView.getWidth();
			int displayWidth = display.getWidth(); 
			int displayHeight = display.getHeight();
			
			System.out.println("\ub514\uc2a4\ud50c\ub808\uc774 \uc0ac\uc774\uc988 : \n\ub113\uc774 : " + displayWidth + "\n\ub192\uc774 : " + displayHeight);

			WindowManager.LayoutParams params = mProgressDialog.getWindow().getAttributes(); 
			// The terms reduce to displayWidth/2 - scoreWidth/2. With a width of 1280 and a score
			// view 300 wide: 640 - 350 + 150 + 50 = 490.
			params.x = displayWidth/2 - (displayScoreViewWidth + 50) + (displayScoreViewWidth / 2) + 50; 
			// With a height of 720 this gives -340, which moves the dialog toward the top of the
			// screen, 20 pixels short of half the height.
			params.y = -(displayHeight/2 - 20);
			System.out.println("\ub514\uc2a4\ud50c\ub808\uc774 \uc704\uce58 : \n params.x : " + params.x + "\n params.y : " + params.y);
			mProgressDialog.getWindow().setAttributes(params);                                   
			mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			mProgressDialog.show();
		}
	}
	
	/**
	 * Safe to call more than once: after the first dismiss the field is null and later calls do
	 * nothing.
	 */
	public void hideWaitProgress()
	{
		if (mProgressDialog != null)
		{
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	
	/**
	 * Reads the setup for game mIntentInt_id from the database into pGameInfo and returns that
	 * same object.
	 */
	private PreviewGameInfo restoreGameInfo(PreviewGameInfo pGameInfo)
	{
		DBOpenHelper mDbOpenHelper = new DBOpenHelper(this);
		mDbOpenHelper.open();
		Cursor mCursor = mDbOpenHelper.getColumnPlayerListGameData(mIntentInt_id);
		
		pGameInfo._boardSize = mCursor.getInt(mCursor.getColumnIndex("BoardSizeKey"));
		pGameInfo._handicap = mCursor.getInt(mCursor.getColumnIndex("HandicapKey"));
		// If reading komi throws, the rules flag is also skipped; both keep the values pGameInfo
		// already had, and the remaining fields still load.
		try
		{
			pGameInfo._komi = mCursor.getString(mCursor.getColumnIndex("KomiKey"));
			pGameInfo._chineseRules = (mCursor.getInt(mCursor.getColumnIndex("ChineseRulesKey")) != 0);
		}
		catch (Exception e) {}
		pGameInfo._level = mCursor.getInt(mCursor.getColumnIndex("LevelKey"));
		pGameInfo._playerBlackHuman = (mCursor.getInt(mCursor.getColumnIndex("PlayerBlackHumanKey")) != 0);
		pGameInfo._playerWhiteHuman = (mCursor.getInt(mCursor.getColumnIndex("PlayerWhiteHumanKey")) != 0);
		mCursor.close();
		mDbOpenHelper.close();
		
		return pGameInfo;
	}
	
	/**
	 * Rebuilds the game info from the database and starts a new engine game with it.
	 */
	public void newGame()
	{
		PreviewGameInfo pGameInfo = restoreGameInfo(new PreviewGameInfo());
		
		newGame(pGameInfo, true);
	}
	
	private void newGame(PreviewGameInfo pGameInfo, Boolean pNewGame)
	{
		PreviewGameInfo gameInfo = mRePlayGameInfo;
		PreviewGameGtp gtp = mReplayGtp;
		
		// When pNewGame is null or true, the previous game is marked invalid and its auto-save
		// file is removed. Only true starts an engine game; false or null just swap in pGameInfo.
		if (gameInfo != null && (pNewGame == null || pNewGame))
		{
			gameInfo._invalid = true;
			gtp.deleteAutoSaveFile();
		}
		
		mRePlayGameInfo = pGameInfo;
		
		if (pNewGame != null && pNewGame)
		{
			gtp.newGame(pGameInfo);
		}
	}
	
	/**
	 * Records a move for the side to move and sends it to the engine. A null point is a pass and
	 * leaves both passed flags as they are.
	 */
	public void nextMove(Point pPoint) {
		final PreviewGameInfo gameInfo = mRePlayGameInfo;
		
		{
			// Reset the passed state of the player who moves
			if (pPoint != null)
			{
				if (gameInfo._playerBlackMoves)
				{
					gameInfo._playerBlackPassed = false;
				}
				else
				{
					gameInfo._playerWhitePassed = false;
				}
			}
			// The history is reset through resetMoveHistory before the new point is added.
			gameInfo.resetMoveHistory();
			gameInfo._moveHistory.add(pPoint);
		}
		mReplayGtp.nextMove(mRePlayGameInfo);
	}
	
	public void drawMainBoard(boolean pInit)
	{
		final PreviewGameInfo gameInfo = mRePlayGameInfo;
		mReplayGtp.drawMainBoard(gameInfo, pInit);
	}
	
	PreviewGameInfo getGameInfo()
	{
		return mRePlayGameInfo;
	}
	
	public void setMainBoardView(PreviewGameMainBoardView pMainBoardView)
	{
		mMainBoardView = pMainBoardView;
	}
	
	public List<Point> getMainboardMarkers()
	{
		return PreviewGameGtp.getMainboardMarkers();
	}
	
	public char[] getPositionLettersChars()
	{
		return mReplayGtp._POSITION_LETTERS_CHARS;
	}
	
	/**
	 * Shows a modal message with only an OK button, and returns the dialog that is shown.
	 */
	AlertDialog showMessage(String pMessage)
	{
		return new AlertDialog.Builder(this).setMessage(pMessage).setNeutralButton(android.R.string.ok, null).show();
	}
	
	/**
	 * Undo needs a human player and more than one move in front of the offset; redo needs a
	 * non-zero offset. For example, 10 moves with offset 3 give 7 > 1, so undo is enabled, and
	 * offset 3 > 0 enables redo. Passing null leaves both flags as they were.
	 */
	private void enableUndoMenu(PreviewGameInfo pGameInfo)
	{
		if (pGameInfo != null)
		{
			boolean playerBlackHuman = pGameInfo._playerBlackHuman;
			boolean playerWhiteHuman = pGameInfo._playerWhiteHuman;
			int moveHistorySize = pGameInfo._moveHistory.size();
			int moveHistoryOffset = pGameInfo._moveHistoryOffset;
			mUndoEnabled = (playerBlackHuman || playerWhiteHuman) && moveHistorySize - moveHistoryOffset > 1;
			mRedoEnabled = moveHistoryOffset > 0;
		}
	}
	
	private void showToast(String pMessage)
	{
		Toast show = Toast.makeText(this, pMessage, Toast.LENGTH_SHORT);
		show.show();
	}
	
	/**
	 * StringTokenizer treats delim as a set of characters and skips empty tokens, so "a;;b" with
	 * ";" gives ["a", "b"].
	 */
	protected String[] textSplit(String txt, String delim) {
		int i = 0;
		StringTokenizer st = new StringTokenizer(txt, delim);
		String[] list = new String[st.countTokens()];
		while (st.hasMoreElements()) {
			list[i] = (String) st.nextElement();
			i++;
		}
		return list;
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	static BitmapDrawable newBitmapDrawable(Resources pResources, Bitmap pBitmap) throws Exception {
		return Integer.parseInt(Build.VERSION.SDK) < 4 ?
				// Pre 1.6
				new BitmapDrawable(pBitmap) :
				// 1.6+
				(BitmapDrawable) BitmapDrawable.class.getDeclaredConstructor(Resources.class, Bitmap.class)
				.newInstance(pResources, pBitmap);
	}
	
	public void currentPlayerMoveColor(String pMoveColor)
	{
		// Only the exact lowercase "black" sets the flag; "Black" or anything else clears it.
		mCurrentPlayerMoveColor = pMoveColor.equals("black");
	}

	@Override
	public void onClick(View v) {
		final PreviewGameInfo gameInfo = mRePlayGameInfo;
		final int id = v.getId();
		// Starts auto-replay: the pause button replaces start and the indicator shows "on", then a
		// new replay thread takes over.
		if (id == R.id.preview_startBtn) {
			
			this._isRePlayStart = true;
			this._isRePlayPause = false;
			this._isRePlayStop = false;
			mReplayPauseBtn.setVisibility(View.VISIBLE);
			mReplayStartBtn.setVisibility(View.GONE);
			mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_ON_DRAW._cmd, null));
			
			final Thread previousReplayThread = _replayThread;
			_replayThread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					while (true)
					{
						// The current _replayThread acts as a token; once onDestroy or a later
						// start replaces it, this loop ends.
						if (_replayThread != Thread.currentThread())
							break;
						// A pause ends this thread after asking the UI for the start button and
						// pause image. The next start makes a new thread.
						if (_isRePlayPause) {
							System.out.println("\uc77c\uc2dc\uc815\uc9c0");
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
						} else {
							try {
								// Moves come one every 1.5 seconds. An interrupt ends the sleep
								// early, and the check below then ends the loop if this thread is
								// no longer current.
								Thread.sleep(1500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							if (_replayThread != Thread.currentThread())
								break;
							System.out.println("moveHistoryOffset : " + gameInfo._moveHistoryOffset);
							
							// An offset of 0 means the last recorded move is shown, so the replay
							// ends and the indicator goes back to "off".
							if (gameInfo._moveHistoryOffset == 0) {
								_isRePlayStart = false;
								mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_START_BUTTON_DRAW._cmd, null));
								mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_OFF_DRAW._cmd, null));
								break;
							}
							
							if (mRedoEnabled)
							{
								redo();
							}
							else
							{
								System.out.println("\ub354\uc774\uc0c1 redo\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
							}
						}
					} // end while
					
					System.out.println((Thread.currentThread().isAlive()) ? "Thread isAlive: true" : "Thread isAlive : false");
				}
			});
			// The new thread is stored before the old one is joined, so the old loop sees it was
			// replaced and exits after the interrupt wakes it.
			if (previousReplayThread != null) {
				previousReplayThread.interrupt();
				try {
					previousReplayThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			_replayThread.start();
			
		} else if (id == R.id.preview_undoBtn) {
			
			// Manual steps are refused with a message while a replay is running or paused and not
			// stopped.
			if ((_isRePlayStart || _isRePlayPause) && !_isRePlayStop) {
				showToast(mResources.getString(R.string.main_tab_item_text_replayer_pause_btn_msg));
			}
			else if (mUndoEnabled)
			{
				undo();
			}
			else
			{
				System.out.println("\ub354\uc774\uc0c1 undo\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
			}
			
		} else if (id == R.id.preview_redoBtn) {
			
			if ((_isRePlayStart || _isRePlayPause) && !_isRePlayStop) {
				showToast(mResources.getString(R.string.main_tab_item_text_replayer_pause_btn_msg));
			}
			else if (mRedoEnabled)
			{
				redo();
			}
			else
			{
				System.out.println("\ub354\uc774\uc0c1 redo\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
			}
			
		} else if (id == R.id.preview_startBackBtn) {
			
			// Set before the running check, so GetDataTask sees the last jump asked for even when
			// this one was refused.
			mPlayerType = 1;
			
			if ((_isRePlayStart || _isRePlayPause) && !_isRePlayStop) {
				showToast(mResources.getString(R.string.main_tab_item_text_replayer_pause_btn_msg));
			}
			else
			{
				// Undo every move back to the start of the game
				for (int j = 0, valSB = gameInfo._moveHistory.size() -1 - gameInfo._moveHistoryOffset; j < valSB; j++)
				{
					if (mUndoEnabled)
					{
						{
							int numUndos = 1;
							
							gameInfo._playerBlackMoves = !gameInfo._playerBlackMoves;
							
							final boolean playerBlackMovesNow = gameInfo._playerBlackMoves;
							final List<Point> moveHistory = gameInfo._moveHistory;
							final int numHistoryStones = moveHistory.size() - 1;
							try
							{
								// Each step flips the side to move and moves the offset back by
								// one. The get throws once size - 1 - offset goes below 0, and
								// then the method returns without redrawing the board.
								moveHistory.get(numHistoryStones - ++gameInfo._moveHistoryOffset);
								System.out.println("gameInfo._moveHistoryOffset : " + gameInfo._moveHistoryOffset);
							}
							catch (IndexOutOfBoundsException e)
							{
								enableUndoMenu(null);
								return;
							}
							
							System.out.println("Undo");
							// Takes back one move in the engine and then works out undo and redo
							// again from the new offset.
							PreviewGameGtp.gtpCommand(PreviewGameGtp.GtpCommand.GG_UNDO, Integer.toString(numUndos));
							mMainBoardView.lockScreen(false, 0);
							
							enableUndoMenu(gameInfo);
						}
					}
					else
					{
						System.out.println("\ub354\uc774\uc0c1 undo\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
					}
				}
				
				{
					final boolean playerBlackUndo = gameInfo._playerBlackMoves;
					// Draws the board once after the loop, not after each step, and then posts the
					// engine's capture counts.
					mMainBoardView.drawBoard(mReplayGtp.getStones(true, gameInfo),
							mReplayGtp.getStones(false, gameInfo), gameInfo._moveHistory, gameInfo._moveHistoryOffset, !playerBlackUndo);
					mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_CAPTURES._cmd,
							mReplayGtp.getCaptures(true), mReplayGtp.getCaptures(false)));
					
				}
			}
			
		} else if (id == R.id.preview_endFrontBtn) {
			
			mPlayerType = 2;
			
			if ((_isRePlayStart || _isRePlayPause) && !_isRePlayStop) {
				showToast(mResources.getString(R.string.main_tab_item_text_replayer_stop_btn_msg));
			}
			else
			{
				// Redo every move up to the end of the game
				for (int j = 0, valSB = gameInfo._moveHistoryOffset; j < valSB; j++)
				{
					if (mRedoEnabled)
					{
						{
							int numUndos = 1;
							
							gameInfo._playerBlackMoves = !gameInfo._playerBlackMoves;
							
							final boolean playerBlackMovesNow = gameInfo._playerBlackMoves;
							final List<Point> moveHistory = gameInfo._moveHistory;
							final int numHistoryStones = moveHistory.size() - 1;
							try
							{
								// Moves the offset forward first, so the move replayed is at size
								// - 1 minus the new offset.
								moveHistory.get(numHistoryStones - --gameInfo._moveHistoryOffset);
								System.out.println("gameInfo._moveHistoryOffset : " + gameInfo._moveHistoryOffset);
							}
							catch (IndexOutOfBoundsException e)
							{
								enableUndoMenu(null);
								return;
							}
							
							System.out.println("Redo");
							changePlayer:
								{
									// The side to move was just flipped, so the move is replayed
									// for the colour from before the flip. A null history point is
									// sent as PASS.
									boolean playerColorBlack = !playerBlackMovesNow;
									final int moveHistoryOffset = gameInfo._moveHistoryOffset;
									final int boardSize = gameInfo._boardSize;
									for (int i = numUndos - 1; i >= 0; i--)
									{
										Point redoMove = moveHistory.get(numHistoryStones - moveHistoryOffset - i);
										PreviewGameGtp.gtpCommand(PreviewGameGtp.GtpCommand.PLAY_MOVE,
												(playerColorBlack ? "black" : "white") + " " + ((redoMove == null) ? "PASS" : mReplayGtp.point2Vertex(redoMove, boardSize)));
										playerColorBlack = !playerColorBlack;
									}
									mMainBoardView.lockScreen(false, 0);
									
									enableUndoMenu(gameInfo);
								}
						}
					}
					else
					{
						System.out.println("\ub354\uc774\uc0c1 redo\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
					}
				}
				
				{
					final boolean playerBlackUndo = gameInfo._playerBlackMoves;
					mMainBoardView.drawBoard(mReplayGtp.getStones(true, gameInfo),
							mReplayGtp.getStones(false, gameInfo), gameInfo._moveHistory, gameInfo._moveHistoryOffset, !playerBlackUndo);
					mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_CAPTURES._cmd,
							mReplayGtp.getCaptures(true), mReplayGtp.getCaptures(false)));
				}
			}
			
		} else if (id == R.id.preview_stopBtn) {
			
			// Only acts while a replay is running. The thread sees the pause on its next pass,
			// which can be up to 1.5 seconds later.
			if (_isRePlayStart) {
				mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_PAUSE_DRAW._cmd, null));
				mReplayStartBtn.setVisibility(View.VISIBLE);
				mReplayPauseBtn.setVisibility(View.GONE);
				_isRePlayPause = true;
			}
			
		} else if (id == R.id.preview_stopOffBtn) {
			// The replay thread clears the stop flag on its next pass. If no replay is running,
			// the flag stays set, and manual steps are still allowed.
			_isRePlayStart = false;
			_isRePlayPause = false;
			_isRePlayStop = true;
			this.mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.SHOW_OFF_DRAW._cmd, null));
		} else if (id == R.id.preview_commentBtn) {
			mMsgLayout.setVisibility(View.VISIBLE);
		} else if (id == R.id.previewMsgListViewCloseBtn) {
			mMsgLayout.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Volatile so the replay thread sees at once when the UI thread or onDestroy replaces or
	 * clears it.
	 */
	volatile Thread _replayThread;
	@Override
	protected int getContentViewId() {
		return R.layout.board_page_main_tab_page_preview_board_layout;
	}
	
	private static String formatFileName(String pFileName)
	{
		// Replaces space, dot, slash, colon, asterisk, question mark, double quote, angle
		// brackets, pipe and backslash with underscores, so "3_Go_x.y" becomes "3_Go_x_y".
		return pFileName.replaceAll("[ ./:*?\"<>|\\\\]", "_");
	}
	
	/**
	 * Copies in 1 KB chunks and replaces any existing target. It returns false if the source is
	 * null or missing, or if reading or writing throws.
	 */
	private boolean copyFile(File file, String save_file) {
	    boolean result;

	    if(file != null && file.exists()) {
	        try {
	            FileInputStream fis = new FileInputStream(file);
	            FileOutputStream newfos = new FileOutputStream(save_file);
	            int readcount=0;
	            byte[] buffer = new byte[1024];

	            while((readcount = fis.read(buffer, 0, 1024))!= -1) {
	                newfos.write(buffer,0,readcount);
	            }
	            newfos.close();
	            fis.close();
	        } catch(Exception e) {
	            e.printStackTrace();
	            return false;
	        }
	        result = true;
	    } else {
	        result = false;
	    }
	    return result;
	}
	
	// Older message file names are moved to the current naming before reading
	private ArrayList<String> updateMsgList(String id, String gametype, String mail)
	{		
		 ArrayList<String> msgArray = new ArrayList<String>();
		
		File root = Environment.getExternalStorageDirectory();
		String saveLoadGamesDirName = getApplicationContext().getResources().getString(R.string.app_name);
		File folder = new File(root, saveLoadGamesDirName);
		String sgfMsgFileName = id + "_" + gametype + "_" + mIntentStr_start_mail_time + "_" +
				getApplicationContext().getResources().getString(R.string.autoSaveFileName);
		String sgfMsgFileName_new = id + "_" + gametype + "_" + mail + "_" + mIntentStr_start_mail_time + "_" + 
				getApplicationContext().getResources().getString(R.string.autoSaveFileName);
		
		File savefile_old = new File(folder, sgfMsgFileName + "_msg.txt");
		File savefile = new File(folder, formatFileName(sgfMsgFileName) + "_msg.txt");
		File savefile_new = new File(folder, formatFileName(sgfMsgFileName_new) + "_msg.txt");
		
		if (!folder.exists())
		{
			folder.mkdirs();
			System.out.println("Success");
		}
		
		if (!savefile_old.exists())
		{
			System.out.println("\ud30c\uc77c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
			
			if (!savefile.exists())
			{
				System.out.println("\ud30c\uc77c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
				
				if (savefile_new.exists())
				{
					System.out.println("\ud30c\uc77c\uc774 \uc874\uc7ac\ud569\ub2c8\ub2e4.");
					
					try {
						FileInputStream fis = new FileInputStream(savefile_new);
						BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));

						String s = "";
						String readStr = "";
						
						// Lines are joined with no separator before splitting on ';', so a message
						// that spans two lines comes out as one joined entry.
						while((s = bufferReader.readLine())!=null)
							readStr += s;
						bufferReader.close();
						
						
						String splitMsg[] = readStr.split(";");
						
						// An empty file gives an empty list and not one empty entry.
						if(readStr != null && !readStr.equals("")) {
							for (String data : splitMsg) {
								msgArray.add(data);
							}
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					return msgArray;
				}
				else
					System.out.println("\ud30c\uc77c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
			}
			else {
				// If the copy fails, an empty list comes back and the older file is kept.
				if (!copyFile(savefile, savefile_new.getAbsolutePath()))
					return msgArray;
				savefile.delete();
				
				return updateMsgList(id, gametype, mail);
			}
		}
		else {
			if (!copyFile(savefile_old, savefile_new.getAbsolutePath()))
				return msgArray;
			savefile_old.delete();
			
			return updateMsgList(id, gametype, mail);
		}
		
		// Reached only when none of the three files exists.
		return null;
	}
	
	/**
	 * Repeats the last jump asked for in mPlayerType off the UI thread with single undo or redo
	 * calls, showing the progress dialog until it finishes.
	 */
	public class GetDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showWaitProgress("\uae30\ubcf4 \ubd88\ub7ec\uc624\ub294 \uc911...");
			
		}

		@Override
		protected Void doInBackground(Void... params) {
			final PreviewGameInfo gameInfo = mRePlayGameInfo;
			if (mPlayerType == 1)
			{
				if ((_isRePlayStart || _isRePlayPause) && !_isRePlayStop) {
					showToast(mResources.getString(R.string.main_tab_item_text_replayer_pause_btn_msg));
				}
				else
				{
					// Uses the same step counts as the jump buttons: size - 1 - offset undos, or
					// offset redos.
					for (int j = 0, valSB = gameInfo._moveHistory.size() -1 - gameInfo._moveHistoryOffset; j < valSB; j++)
					{
						if (mUndoEnabled)
						{
							undo();
						}
						else
						{
							System.out.println("\ub354\uc774\uc0c1 undo\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
						}
					}
				}
				// Set back to 0 so the jump does not run again on a later execution.
				mPlayerType = 0;
			}
			else if (mPlayerType == 2)
			{
				if ((_isRePlayStart || _isRePlayPause) && !_isRePlayStop) {
					showToast(mResources.getString(R.string.main_tab_item_text_replayer_stop_btn_msg));
				}
				else
				{
					for (int j = 0, valSB = gameInfo._moveHistoryOffset; j < valSB; j++)
					{
						if (mRedoEnabled)
						{
							redo();
						}
						else
						{
							System.out.println("\ub354\uc774\uc0c1 redo\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
						}
					}
				}
				mPlayerType = 0;
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Runs on the UI thread after the work is done and closes the dialog shown in
			// onPreExecute.
			hideWaitProgress();

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();

		}
	}
}
