/*
 * Shows a Go board for one outgoing move in an emailed game, sets the game terms, and mails the
 * move list to the opponent. onCreate first builds mSendGameInfo and the database records through
 * playerGameInfoReset, lays out the board views, and creates a main-thread Handler that turns
 * MainCommand messages into UI actions. It then starts a looper thread that owns
 * AutoMatchingSendGtp and blocks until that object exists. Board, undo and save requests go
 * through this activity to the gtp, always with the shared mSendGameInfo. A SEND_MAIL message runs
 * SendMailTask, which builds the message from _legalMoves, updates and uploads the records, and
 * sends mail; onDestroy stops the gtp thread before freeing board bitmaps.
 */
package com.welvenor.bririvo.SendBoard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.SendGameInfo;
import com.welvenor.bririvo.HiddenCore.HiddenCore_SendMail;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.LayOut.CustomConst.TopAndButtomFullSizeCustomDialog;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.UserInfo.EmailAccountInfo;
import com.welvenor.bririvo.Util.Generics;
import com.welvenor.bririvo.Util.PlayerConst;
import com.welvenor.bririvo.Util.UserEntity;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.mail.MessagingException;

/**
 * Handles its own undo and send button clicks through onClick; the board views and the gtp thread
 * talk back to it through package-level methods and mMainHandler messages.
 */
public class AutoMatchingSendMainActivity extends AutoMatchingSendBaseActivity implements View.OnClickListener{
	/**
	 * Overlay holding the sending animation; SEND_ANIM messages make it VISIBLE or GONE.
	 */
	public RelativeLayout mAutoMatchSendAnimLayout;
	private ImageView mAutoMatchSendAnimImgView;
	public AnimationDrawable mAutoMatchSendAnim;
	Context mContext;
	Intent mIntent;
	private TextView mWhiteLevelTextView,mSendGameTypeTextView,mWhiteMoveTextView
	,mBlackMoveTextView,mBlackLevelTextView;
	private ImageView mBlackStoneImg, mWhiteStoneImg;
	/**
	 * A new task is created for each SEND_MAIL message whose Boolean payload is true, because an
	 * AsyncTask can run only once.
	 */
	private SendMailTask sendMailTask;
	public PlayerListInfoClass mPlayerListInfoClass;
	public GameDataInfoClass mGameDataInfoClass;
	int mGameStatus;
	/**
	 * Passed on unchanged to AutoMatchingSendGamePlayingCore when multiGameSet is 1.
	 */
	ArrayList<UserEntity> userMultiList;
	/**
	 * Overwritten only by a nonzero "multiGameSet" extra, so a fresh activity keeps 0 and takes
	 * the game list route after sending.
	 */
	int multiGameSet;
	protected SendGameInfo mSendGameInfo;
	/**
	 * Null whenever no progress dialog is on screen; showWaitSendProgress and hideWaitProgress
	 * keep it that way.
	 */
	private Dialog mProgressDialog;
	int mIntentInt_id;
	String mIntentStr_gametype, mIntentStr_email, mIntentStr_level, mIntentStr_nicname, mIntentStr_myEmail;
	String mIntentStr_start_mail_time,mIntentStr_myByName, mIntentStr_myLevel;
	String mCapturesStringBlack, mCapturesStringWhite;
	TopAndButtomFullSizeCustomDialog.Builder mHandicap_match_dialog;
	TopAndButtomFullSizeCustomDialog.Builder mUnhandicap_match_dialog;
	/**
	 * Ids for showDialog; onCreateDialog builds a dialog only for ENDGAME_DIALOG.
	 */
	private final int ENDGAME_DIALOG = 1, GAME_STATUS_DIALOG = 2, DEFAULT_DIALOG = 999;
	/**
	 * Komi for an even game: 3.75 when _chineseRules is set, otherwise 6.5.
	 */
	private final String KOMI_VALUE_65 = "6.5";
	private final String KOMI_VALUE_375 = "3.75";
	/**
	 * Sent as the "sendActivityCall" extra when returning to the game list after a successful
	 * send.
	 */
	private final boolean SEND_ACTIVITY_CALL = true;
	private SharedPreferences downloadSharedPref;
	private SharedPreferences.Editor downloadSharedEditor;
	CharSequence mToastText;
	CharSequence mToastTextNoUndo;
	/**
	 * Maps Message.what back to its MainCommand; filled in the constructor so that mMainHandler
	 * can decode messages from the gtp thread.
	 */
	private final Map<Integer, MainCommand> _cmdMessagesMap;
	/**
	 * Runs the looper on which AutoMatchingSendGtp receives its messages; created in onCreate and
	 * joined in onDestroy.
	 */
	private Thread mGnuGoThread;
	/**
	 * Thread name, and also the monitor for the start handshake in onCreate. It is an interned
	 * string literal, so any code locking the same literal shares this monitor.
	 */
	private final String _GNUGO_THREAD_NAME = "sendGnuGo";
	/**
	 * Looper of the gtp thread, kept so that onDestroy can quit it and end that thread.
	 */
	private Looper mGnuGoLooper;
	public boolean isHideBoxCursor = false;
	/**
	 * Set by enableUndoMenu; onClick runs undo only while it is true.
	 */
	private boolean mUndoEnabled = false;
	private Button mUndoBtn;
	Button mSendBtn;
	private SharedPreferences alramSharedPref;
	private SharedPreferences.Editor alramSharedEditor;
	private boolean mIsBGM;
	/**
	 * Internal-storage path built from the game id, game type and start time, each run through
	 * formatFileName.
	 */
	protected String mAutoSaveGamePathFileName;
	protected AutoMatchingSendGtp mSendGtp;
	protected AutoMatchingSendMainBoardView mSendMainBoardView;
	/**
	 * Folder name under external storage for SGF saves, taken from the app name string.
	 */
	private String mSaveLoadGamesDirName;
    FileFilter mSgfFileFilter = null;
    /**
     * Values for CHOICE_GAME_TYPE: an even game, a handicap game, or a third kind that nothing
     * here assigns.
     */
    private int GAME_TYPES_UNHANDICAP=1, GAME_TYPES_HANDICAP=2, GAME_TYPES_TEMP=3;
	/**
	 * Stays 0 until playerGameInfoReset picks a type. A gameSettingType other than 0 or 1 leaves
	 * it at 0.
	 */
	public int CHOICE_GAME_TYPE = 0;
	boolean isSend = false;
	/**
	 * Date patterns; only "yyyy-MM-dd HH:mm:ss" (index 3) is used, for the game start time.
	 */
	private String[] formats = new String[] {
			"yyyy-MM-dd", 
			"yyyy-MM-dd HH:mm", 
			"yyyy-MM-dd HH:mmZ", 
			"yyyy-MM-dd HH:mm:ss", 
			"yyyy-MM-dd HH:mm:ss.SSSZ",
			"yyyy-MM-dd'T'HH:mm:ss.SSSZ"
	};
	String startGameSendTime;
	/**
	 * Localized game type labels used for the header text in onCreate.
	 */
	private String handi, nokomi, unhandi;
	/*
	 * handlecap 이 숫자가 높아서 접속한 사람에게 정보를 넘겨줘야 하는 변수 
	 * */
	public final int HANDICAP_HUMANPLAYS_BLACK = 0;
	/**
	 * Values for _handicap_playerBlackMoves: BLACK when this player takes black in a handicap
	 * game, WHITE when this player takes white.
	 */
	public final int HANDICAP_HUMANPLAYS_WHITE = 1;
	/**
	 * Gate for the send button. It starts false, and the only assignment here sets it true after a
	 * failed send so the user can retry.
	 */
	public boolean _isActivate_sendBtn = false;
	
	/**
	 * Numbers every MainCommand in declaration order (SHOW_MOVE 0, SEND_MAIL 1 … SEND_ANIM 6).
	 * _cmd lives on the enum constants, so each new activity writes the same values again.
	 */
	public AutoMatchingSendMainActivity() {
		
		final MainCommand[] commands = MainCommand.values();
		_cmdMessagesMap = Generics.newHashMap(commands.length);
		int i = 0;
		for (final MainCommand command: commands) {
			command._cmd = i++;
			_cmdMessagesMap.put(Integer.valueOf(command._cmd), command);
		}

	}
	
	private PlayerConst mPlayerConst;
	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		// The steps after this depend on order: mContext must be set before playerGameInfoReset,
		// which builds the info classes with it, and playerGameInfoReset must run before the save
		// path and the header texts read its fields.
		super.onCreate(pSavedInstanceState);
		mContext = getApplicationContext();
		final Resources resources = getResources();
		mResources = resources;
		playerGameInfoReset(getIntent());
		downloadSharedPref = mContext.getSharedPreferences("check_download", Activity.MODE_PRIVATE);
		downloadSharedEditor = downloadSharedPref.edit();
		alramSharedPref = getApplicationContext().getSharedPreferences("alramSp", Activity.MODE_PRIVATE);
		alramSharedEditor = alramSharedPref.edit();
		mIsBGM = alramSharedPref.getBoolean("isBGM", false);
		mSaveLoadGamesDirName = resources.getString(R.string.app_name);
		// The auto-save name joins id, game type and formatted start time with underscores and
		// ends with the autoSaveFileName string. getFileStreamPath puts it in the app's private
		// files folder.
		mAutoSaveGamePathFileName = getApplicationContext().getFileStreamPath(mIntentInt_id+"_"+mIntentStr_gametype+"_"+formatFileName(mIntentStr_start_mail_time)+"_"+resources.getString(R.string.autoSaveFileName)).toString();
		
		// Android requires the window feature to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.board_page_main_auto_match_send_board_layout);
		
		// The main board gets a width equal to the measured screen height, the settings column
		// gets the rest of the width, and the zoom board is half the height on each side. For a
		// 1280x720 screen that gives a 720-wide board, a 560-wide column and a 360x360 zoom view.
		mSendMainBoardView.setLayoutParams(new LinearLayout.LayoutParams(Measuredheight, LinearLayout.LayoutParams.FILL_PARENT));
		mSendMainBoardView.getHolder().setFixedSize(Measuredheight, LinearLayout.LayoutParams.FILL_PARENT);
		
		final Locale mSendLocale = getApplicationContext().getResources().getConfiguration().locale;
		
		mPlayerConst = new PlayerConst(getApplicationContext(), mSendLocale);
		mSettingView = findViewById(R.id.auto_match_setting_area);
		mSettingView.setLayoutParams(new LinearLayout.LayoutParams(Measuredwidth - Measuredheight, LinearLayout.LayoutParams.FILL_PARENT));
		
		final int zoomsize_w = (int)(Measuredheight/2);
		mSendZoomBoardView.setLayoutParams(new RelativeLayout.LayoutParams(zoomsize_w, zoomsize_w));
		mSendZoomBoardView.getHolder().setFixedSize(zoomsize_w, zoomsize_w);
		
		handi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi); 
		nokomi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi_noKomi);
		unhandi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_unhandi);
		mSendGameTypeTextView = (TextView)findViewById(R.id.auto_match_SendGameTypeTextView);
		// Header label: with a handicap above 0 it shows the handicap count and the handicap
		// label. With handicap 0 and komi 0.0 or less it shows the no-komi label, and otherwise
		// the even-game label. For example, a level difference of 1 gives handicap 0 and komi
		// "0.0", so the no-komi label appears.
		mSendGameTypeTextView.setText(
				mSendGameInfo._handicap > 0 ? mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_msg2, mSendGameInfo._handicap)+" "+handi :
					Float.valueOf(mSendGameInfo._komi) <= 0.0 && mSendGameInfo._handicap == 0 ? nokomi : unhandi);
		mBlackMoveTextView = (TextView)findViewById(R.id.auto_match_blackPlayerTextView);
		mBlackLevelTextView = (TextView)findViewById(R.id.auto_match_B_leveltextView);
		// PlayerConst holds one converted level at a time, so it is loaded with the black player's
		// level just before the black label reads it, and reloaded for white further down.
		mPlayerConst.setReturnConvertLevel(mSendGameInfo._myPlayerBlackMoveColor ? mIntentStr_myLevel : mIntentStr_level);
		mBlackMoveTextView.setText(mSendGameInfo._myPlayerBlackMoveColor ? mIntentStr_myByName : mIntentStr_nicname);
		mBlackLevelTextView.setText(mSendGameInfo._myPlayerBlackMoveColor ? "("+mPlayerConst.getRetrnConvertLevel()+")" : "("+mPlayerConst.getRetrnConvertLevel()+")");
		mWhiteMoveTextView = (TextView)findViewById(R.id.auto_match_whitePlayerTextView);
		mWhiteLevelTextView = (TextView)findViewById(R.id.auto_match_W_leveltextView);
		mPlayerConst.setReturnConvertLevel(mSendGameInfo._myPlayerBlackMoveColor ? mIntentStr_level : mIntentStr_myLevel);
		mWhiteMoveTextView.setText(mSendGameInfo._myPlayerBlackMoveColor ? mIntentStr_nicname : mIntentStr_myByName);
		mWhiteLevelTextView.setText(mSendGameInfo._myPlayerBlackMoveColor  ? "("+mPlayerConst.getRetrnConvertLevel()+")" : "("+mPlayerConst.getRetrnConvertLevel()+")");
		
		mBlackStoneImg = (ImageView)findViewById(R.id.auto_match_BS_imageView);
		mWhiteStoneImg = (ImageView)findViewById(R.id.auto_match_WS_ImageView);
		mBlackStoneImg.setImageResource(R.drawable.common_black_stones);
		mWhiteStoneImg.setImageResource(R.drawable.common_white_stones);
		mUndoBtn = (Button)findViewById(R.id.auto_match_send_undobtn);
		mSendBtn = (Button)findViewById(R.id.auto_match_send_sendbtn);
		mUndoBtn.setOnClickListener(this);
		mSendBtn.setOnClickListener(this);
		// The send button starts unclickable; clicks still reach onClick only once the view is
		// clickable.
		mSendBtn.setClickable(false);
		
		
		mAutoMatchSendAnimLayout = (RelativeLayout) findViewById(R.id.auto_match_send_anim_layout);
		// The sending animation stays hidden until a SEND_ANIM message with true arrives.
		mAutoMatchSendAnimLayout.setVisibility(View.GONE);
		mAutoMatchSendAnimImgView = (ImageView) findViewById(R.id.auto_match_send_imageView);
		// Uses the shared animation drawable as the background and makes it loop, so it runs until
		// a SEND_ANIM false stops it.
		mAutoMatchSendAnimImgView.setBackgroundDrawable(BririVo.mSend_anim_img);
		BririVo.mSend_anim_img.setOneShot(false);
		mAutoMatchSendAnim = (AnimationDrawable) mAutoMatchSendAnimImgView.getBackground();
		// Created on the UI thread inside onCreate, so the handler is bound to the main looper and
		// the gtp thread can post UI work here. A what value missing from the map is ignored, and
		// ENABLE_PASS_MENU falls to default and does nothing.
		mMainHandler = new Handler(){

			public void handleMessage(Message pMessage) {
				System.out.println("Main Command pMessage.what : "+pMessage.what);
				MainCommand mcc = _cmdMessagesMap.get(Integer.valueOf(pMessage.what));
				System.out.println("Main Command : "+mcc);
				if (mcc != null) {
					switch (mcc) {
					case SHOW_MOVE: showMove(pMessage.arg1 != 0, (String)pMessage.obj); break;
					case ENABLE_UNDO_MENU: {
						final Object obj = pMessage.obj;
						enableUndoMenu(obj != null ? (SendGameInfo)obj : null);
					} break;
					case SHOW_WAIT_PROGRESS: {
						showWaitSendProgress((String)pMessage.obj);
					} break;
					case SHOW_TOAST : 
						showToast((String)pMessage.obj);
						break;
					case SEND_MAIL:
						// The payload must be a Boolean. False starts no task.
						if((Boolean)pMessage.obj){
							sendMailTask = new SendMailTask();
							sendMailTask.execute();
						}
						break;
					case SEND_ANIM : 
						if ((Boolean)pMessage.obj) {
							mAutoMatchSendAnimLayout.setVisibility(View.VISIBLE);
							// Starts the animation only if it is not already running, and the else
							// branch stops it only if it is running, so repeated messages do
							// nothing harmful.
							if(mAutoMatchSendAnim != null && !mAutoMatchSendAnim.isRunning())
								mAutoMatchSendAnim.start();
						} else {
							mAutoMatchSendAnimLayout.setVisibility(View.GONE);
							if(mAutoMatchSendAnim != null && mAutoMatchSendAnim.isRunning())
								mAutoMatchSendAnim.stop();
						}
							
						break;
					default:
						break;
					}
				}
			}

		};
		
		//자체적으로 쓰레드를 생성
				mGnuGoThread = new Thread(Thread.currentThread().getThreadGroup(), new Runnable() {
					// The handler is created after Looper.prepare, so it binds to this thread's
					// looper and gtp messages are handled off the UI thread. notify happens only
					// after mSendGtp is assigned. Looper.loop runs outside the synchronized block,
					// so the lock is released while the thread loops.
					public void run() { synchronized (_GNUGO_THREAD_NAME) {
						Looper.prepare();
						final Handler zoomViewHandler = new Handler() {
							//스레드 생성하여 핸들메시지 오버라이딩
							@Override
							public void handleMessage(final Message pMessage) {
								System.out.println("zoomView gnugo Handle Message : "+pMessage.arg1+"\n"+pMessage.arg2);
								mSendGtp.handleMessage(pMessage);
							}
						};
						//내부 루퍼와 연결
						mGnuGoLooper = zoomViewHandler.getLooper();
						//Gtp클래스와 연결하고, 핸들러를 넣어줌에 따라 메시지를 날림.
						mSendGtp = new AutoMatchingSendGtp(AutoMatchingSendMainActivity.this, mSendZoomBoardView, mSendMainBoardView, zoomViewHandler);
						_GNUGO_THREAD_NAME.notify();
						}Looper.loop(); //루퍼가 종료될때까지 대기
					}
				}, _GNUGO_THREAD_NAME);
				
				// Handshake: the UI thread holds the monitor while it starts the thread, and
				// wait() releases it. The new thread can therefore only enter its block, build
				// mSendGtp and notify after the UI thread is already waiting. When onCreate
				// returns normally, mSendGtp is set.
				synchronized (_GNUGO_THREAD_NAME) {
					mGnuGoThread.start();
					try {_GNUGO_THREAD_NAME.wait();} catch (final InterruptedException ex) {
					}
				}
	}
	/**
	 * Reads the game setup from the intent, fixes the start time, decides colors, handicap and
	 * komi, and saves both database records. mContext must already be set.
	 */
	public void playerGameInfoReset(Intent pIntent){
		mIntent = pIntent;
		// Keeps any earlier list when the extra is absent.
		if (mIntent.getParcelableArrayListExtra("userMultiList") != null ) {
			userMultiList = mIntent.getParcelableArrayListExtra("userMultiList");
		}
		// 멀티세팅 (인텐트로 넘어온것 true : 이메일 인게임 {
		if ( mIntent.getExtras().getInt("multiGameSet") != 0 ) {
			multiGameSet = mIntent.getExtras().getInt("multiGameSet");
		}

		int gameSettingType = 0;
		// Defaults to 0 when the extra is missing, which selects the level-based setup.
		gameSettingType = mIntent.getExtras().getInt("gameSettingType");
		mIntentInt_id = mIntent.getExtras().getInt("_id");
		mPlayerListInfoClass = new PlayerListInfoClass(mContext, mIntentInt_id);
		mGameDataInfoClass = new GameDataInfoClass(mContext, mIntentInt_id);
		mIntentStr_gametype = mIntent.getExtras().getString("_gametype");
		mPlayerListInfoClass.gametype = mIntentStr_gametype;
		mIntentStr_email = mIntent.getExtras().getString("_email"); 
		mPlayerListInfoClass.email = mIntentStr_email;
		mIntentStr_level = mIntent.getExtras().getString("_level");
		mPlayerListInfoClass.level = mIntentStr_level;
		mIntentStr_nicname = mIntent.getExtras().getString("_nicname");
		mPlayerListInfoClass.byname = mIntentStr_nicname;
		
		Date date = new Date();
		// Formats the start time as "yyyy-MM-dd HH:mm:ss" with a fixed Korean locale, so the
		// digits do not depend on the device locale.
		SimpleDateFormat sdfNow = new SimpleDateFormat(formats[3], Locale.KOREA);
		startGameSendTime = sdfNow.format(date).trim();
		mPlayerListInfoClass.starttime = startGameSendTime;
		mIntentStr_start_mail_time = startGameSendTime;
		
		mIntentStr_myEmail = mIntent.getExtras().getString("_myEmail"); 
		DBOpenHelper DBOpenHelper_last = new DBOpenHelper(getApplicationContext());
		DBOpenHelper_last.open();
		// Row 1 of the local "my data" table supplies this player's nickname and level.
		Cursor myCursor = DBOpenHelper_last.getColumnMyData(1);
		mIntentStr_myByName = myCursor.getString(myCursor.getColumnIndex("my_byname"));
		mIntentStr_myLevel = myCursor.getString(myCursor.getColumnIndex("my_level"));
		
		int handicapNum;
		
		// Both levels must be integer strings; any other value makes parseInt throw
		// NumberFormatException.
		int myLevelValue = Integer.parseInt(mIntentStr_myLevel);
		
		int myPlayLevelValue = Integer.parseInt(mIntentStr_level);
		
		mSendGameInfo = new SendGameInfo();
		myCursor.close();
		// Type 0 derives the terms from the level difference; type 1 takes them as given from
		// intent extras.
		switch (gameSettingType) {
			case 0:
				mSendGameInfo._chineseRules = false;
				mSendGameInfo._playerBlackHuman = true;
				mSendGameInfo._playerWhiteHuman = true;
				
				// Difference between the opponent's level and this player's level. Positive values
				// give this player black, negative values give white, and values beyond ±9 are
				// capped at a 9-stone handicap. For example, my level 3 and the opponent's level 8
				// give 5, so handicap 5, black, komi "0.0".
				handicapNum = myPlayLevelValue - myLevelValue;
					if (handicapNum >= 9) {
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 9;
						mSendGameInfo._myPlayerBlackMoveColor = true;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_BLACK;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == 8){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 8;
						mSendGameInfo._myPlayerBlackMoveColor = true;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_BLACK;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == 7){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 7;
						mSendGameInfo._myPlayerBlackMoveColor = true;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_BLACK;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == 6){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 6;
						mSendGameInfo._myPlayerBlackMoveColor = true;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_BLACK;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == 5){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 5;
						mSendGameInfo._myPlayerBlackMoveColor = true;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_BLACK;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == 4){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 4;
						mSendGameInfo._myPlayerBlackMoveColor = true;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_BLACK;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == 3){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 3;
						mSendGameInfo._myPlayerBlackMoveColor = true;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_BLACK;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == 2){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 2;
						mSendGameInfo._myPlayerBlackMoveColor = true;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_BLACK;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");			
					}else if (handicapNum == 1){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						//dot 핸디캡 핸디캡이 0이면 핸디캡 방식 못읽음.
						mSendGameInfo._handicap = 0;
						mSendGameInfo._myPlayerBlackMoveColor = true;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_BLACK;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == 0){
						// Equal levels: this player's color is picked at random, black moves first
						// exactly when that pick is black, and komi follows the rule set.
						CHOICE_GAME_TYPE = GAME_TYPES_UNHANDICAP;
						boolean randBoo = false;
						Random random = new Random();
						randBoo = random.nextBoolean();
						mSendGameInfo._handicap = 0;
						mSendGameInfo._myPlayerBlackMoveColor = randBoo;
						mSendGameInfo._playerBlackMoves = randBoo;
						String komiStr = mSendGameInfo._chineseRules ? KOMI_VALUE_375 : KOMI_VALUE_65;
						mSendGameInfo._komi = komiStr;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == -1){
						// A difference of -1, like +1, keeps handicap 0 and komi 0.0, but this
						// player takes white.
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 0;
						mSendGameInfo._myPlayerBlackMoveColor = false;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_WHITE;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == -2){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 2;
						mSendGameInfo._myPlayerBlackMoveColor = false;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_WHITE;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == -3){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 3;
						mSendGameInfo._myPlayerBlackMoveColor = false;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_WHITE;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == -4){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 4;
						mSendGameInfo._myPlayerBlackMoveColor = false;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_WHITE;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == -5){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 5;
						mSendGameInfo._myPlayerBlackMoveColor = false;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_WHITE;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == -6){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 6;
						mSendGameInfo._myPlayerBlackMoveColor = false;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_WHITE;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == -7){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 7;
						mSendGameInfo._myPlayerBlackMoveColor = false;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_WHITE;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum == -8){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 8;
						mSendGameInfo._myPlayerBlackMoveColor = false;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_WHITE;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}else if (handicapNum <= -9){
						CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
						mSendGameInfo._handicap = 9;
						mSendGameInfo._myPlayerBlackMoveColor = false;
						mSendGameInfo._komi = "0.0";
						mSendGameInfo._handicap_playerBlackMoves = HANDICAP_HUMANPLAYS_WHITE;
						mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					}
					break;
				case 1:
					// The false default is overwritten by the chineseRules extra a few lines
					// further down.
					mSendGameInfo._chineseRules = false;
					mSendGameInfo._playerBlackHuman = true;
					mSendGameInfo._playerWhiteHuman = true;
					// A handicap extra of 0 counts as an even game; any other value counts as a
					// handicap game.
					CHOICE_GAME_TYPE = mIntent.getExtras().getInt("handicap") == 0 ? GAME_TYPES_UNHANDICAP : GAME_TYPES_HANDICAP;
					mSendGameInfo._komi = mIntent.getExtras().getString("komi");
					mSendGameInfo._handicap = mIntent.getExtras().getInt("handicap");
					mSendGameInfo._handicap_playerBlackMoves = mIntent.getExtras().getInt("handicap_playerBlackMoves");
					mSendGameInfo._chineseRules = mIntent.getExtras().getBoolean("chineseRules");
					mSendGameInfo._myPlayerBlackMoveColor = mIntent.getExtras().getBoolean("myPlayerBlackMoveColor");
					mSendGameInfo._playerBlackMoves = mIntent.getExtras().getBoolean("playerBlackMoves");
					mPlayerListInfoClass.myplaymovecolor = (mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White");
					break;
				default:
					break;
		}
		// DB저장
		mPlayerListInfoClass.saveDB();
		mGameDataInfoClass.saveDB();
		DBOpenHelper_last.close();
	}
	@Override
    protected void onStart(){
        super.onStart();
        // Read again on each start so a sound setting changed elsewhere is seen.
        mIsBGM = alramSharedPref.getBoolean("isBGM", false);
        System.out.println(mIsBGM ? "꺼짐" : "켜짐");
    }
	
	/**
	 * Decodes an image from a file path. It returns null only if decoding or wrapping throws,
	 * because the exception is swallowed.
	 */
	public Drawable loadImage(String url)
    {
		System.out.println("loadImage url : "+url);
		Drawable d = null;
		
		try{
			Bitmap bm = BitmapFactory.decodeFile(url);
			d = new BitmapDrawable(bm);
		}catch (Exception e) {
			e.getStackTrace();
		}
		
        return d;
    }
	@Override
	protected void onResume() {
		
		super.onResume();
		Log.i("BririVo", "Setting screen name: 자동 신청하기(바둑판)");
		// Reports a screen view to Google Analytics each time the board comes to the front.
		mTracker.setScreenName("신청하기(바둑판)");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	@Override
	protected void onPause() {
			super.onPause();
	}
	
	@Override
	protected void onDestroy(){
		// Quitting the looper makes Looper.loop return so the gtp thread can end. The join is
		// retried after each interrupt until it finishes. Only then are the bitmaps freed, so the
		// gtp thread can no longer draw into them.
		mGnuGoLooper.quit();
		Thread zThread = mGnuGoThread;
		boolean jDone = false;
		while (!jDone) {
			try {
				zThread.join();
				jDone = true;
			} catch (InterruptedException ex){
			}
		}
		mSendMainBoardView.destroyBitmap();
		mSendZoomBoardView.destroyBitmap();
		// Byte counts divided by 1048576 (1024 x 1024) give whole megabytes, truncated by integer
		// division.
		Log.d("TAG", "TOTAL MEMORY : "+ Runtime.getRuntime().totalMemory()/1048576 +"MB");
		Log.d("TAG", "MAX MEMORY : "+ Runtime.getRuntime().maxMemory()/1048576 +"MB");
		Log.d("TAG", "FREE MEMORY : "+ Runtime.getRuntime().freeMemory()/1048576 +"MB");
		Log.d("TAG", "ALLOCATION MEMORY : "+ (Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory())/1048576 +"MB");
		super.onDestroy();
	}
	@Override
	public Dialog onCreateDialog(final int pId) {
		Dialog dialog = null;
		switch (pId) {
			// Confirms leaving the game. OK opens the game list, deletes this game's player list,
			// game data and sent-mail rows by id, and finishes; the other button only dismisses.
			case ENDGAME_DIALOG:
				BlueCustomDialog.Builder end_game_match_dialog = new BlueCustomDialog.Builder(this);
				end_game_match_dialog.setTitle(mResources.getString(R.string.SendMainActivity_endboardgame_text_title))
				.setMessage(mResources.getString(R.string.AutoMatchSendMainActivity_endboartgame_text_message))
				.setPositiveButton(mResources.getString(R.string.ok_text),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						Intent intent = new Intent(getApplicationContext(), EmailGo_MainGameListPage.class);
						startActivity(intent);
						DBOpenHelper mDBOpenhelper = new DBOpenHelper(mContext);
						mDBOpenhelper.open();
						mDBOpenhelper.deleteColumnPlayerList_Id(mIntentInt_id);
						mDBOpenhelper.deleteColumnPlayerListGameData_Id(mIntentInt_id);
						mDBOpenhelper.deleteColumnPlayerSendMailMSG_ID(mIntentInt_id);
						mDBOpenhelper.close();
						finish();
						
					}
				})
				.setNegativeButton(mResources.getString(R.string.no_text),

				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {

						dialog.dismiss();
					}
				});
				dialog = end_game_match_dialog.create(0);
				break;
			case DEFAULT_DIALOG:
				
				break;
			}
		// A transparent window background lets the custom dialog's own drawn shape show instead of
		// the default frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}
	public void undo() {
		final SendGameInfo gameInfo = mSendGameInfo;
		// Undo is sent to the gtp only while the game info is not marked invalid.
		if (!gameInfo._invalid) mSendGtp.undoMove(gameInfo);
	}
	/**
	 * Picks a file name, in this order: the one given, then the last path segment of _sgfFileName
	 * with its SGF extension removed, then one built from id, type, opponent email and start time.
	 * When _sgfFileName is used, it must contain the extension string.
	 */
	public void saveGame(final String pFilename) {
		final Resources resources = mResources;
		String fileName = pFilename;
		if (fileName == null) {
			final String autoFileName = mSendGameInfo._sgfFileName;
			if (autoFileName != null) {
				// Keeps the text after the last separator; for example "…/dir/game1" plus the
				// extension becomes "game1" plus the extension, before the extension is cut off.
				fileName = autoFileName.substring(autoFileName.lastIndexOf(File.separator) + 1);
				fileName = fileName.substring(0, fileName.indexOf(resources.getString(R.string.sgfFileExtension)));
				System.out.println("fileName : "+fileName);
			}
		}
		if (fileName == null) fileName = formatFileName(String.valueOf(mIntentInt_id)+" "+mIntentStr_gametype+" "+mIntentStr_email+" "+startGameSendTime);
		
		// Null when external storage is not usable; getSaveLoadGamesDir has then already shown an
		// alert.
		final File dir = getSaveLoadGamesDir();
		String sgfFileName = null;
		if (dir != null && fileName != null) {
			sgfFileName = fileName.toString();
			if (sgfFileName != null) {
				// Sanitizing can leave an empty string, and an empty string falls through to the
				// invalid name message.
				sgfFileName = formatFileName(sgfFileName.trim());
				if (sgfFileName.length() != 0) {
					System.out.println("save되는 파일의 이름 fileName: "+fileName);
					System.out.println("save되는 파일의 이름 sgfFileName: "+sgfFileName);
					final File file = new File(dir, sgfFileName + resources.getString(R.string.sgfFileExtension));
					final String pathName = file.getAbsolutePath();
					// Whether the file exists or not, the same path is handed to the gtp to save.
					if (file.exists()) {
						gtpSaveGame(pathName);
					} else {
						gtpSaveGame(pathName);
					}
					return;
				}
			}
		}
		// invalid file name
		final String finalFileName = sgfFileName;
		// After the invalid name message is dismissed, saving is retried with the sanitized name.
		// If that name is null, the retry works a name out again from _sgfFileName or the game
		// fields.
		showMessage(resources.getString(R.string.invalidFileNameAlertMessage, new StringBuilder().append(dir == null ? "" : dir + "/").append(sgfFileName == null ? "" : sgfFileName).toString()))
		.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(final DialogInterface pDialogInterface) {
				saveGame(finalFileName);
			}
		});
	}

	private void gtpSaveGame(final String pSgfFilePath) {
		final SendGameInfo gameInfo = mSendGameInfo;
		showWait4Move2FinishMessage(gameInfo);
		// Stored so that later calls to saveGame(null) reuse this same file name.
		gameInfo._sgfFileName = pSgfFilePath;
		mSendGtp.saveGame(gameInfo);
	}

	private static String formatFileName(final String pFileName) {
		// Replaces spaces, dots, slashes, colons, * ? " < > | and backslashes with "_". For
		// example "12 A 10:05:30" becomes "12_A_10_05_30". Dots are replaced too, so an extension
		// must be added afterwards.
		return pFileName.replaceAll("[ ./:*?\"<>|\\\\]", "_");
	}
	
	/**
	 * True only when the external storage state is MEDIA_MOUNTED.
	 */
	private static boolean storageCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	private File getSaveLoadGamesDir() {
		final File sdCardDirectory = Environment.getExternalStorageDirectory();
		
		File gamesDir = null;
		if (sdCardDirectory != null && storageCardMounted()) {
			gamesDir = new File(sdCardDirectory, mSaveLoadGamesDirName);
			final boolean gamesDirExists = gamesDir.exists();
			// Accepts an existing directory, or a path that did not exist and is created now. An
			// existing plain file, or a failed mkdir, falls through to the alert and returns null.
			if ((!gamesDirExists || gamesDir.isDirectory()) && (gamesDirExists || gamesDir.mkdir())) return gamesDir;
		}
		final Resources resources = mResources;
		new AlertDialog.Builder(this)
		.setTitle(R.string.menuSaveLoadLabel)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setNeutralButton(android.R.string.ok, null)
		.setMessage(resources.getString(R.string.accessFailedAlertMessage,
						(gamesDir != null ? gamesDir.getAbsolutePath() : resources.getString(R.string.sdCardName)))).show();
		return null;
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	// Keypad operations & key events

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pKeyEvent) {
		// The arrow keys and the U, N, G and J letters move the zoom cursor by one step. Space and
		// center move it by zero, and Back opens the end-game dialog; these keys are consumed. Any
		// other key goes to the superclass without touching the cursor.
		boolean jResult = true;
		int dx = 0, dy = 0;
		switch (pKeyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_U:
			dy = -1;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_N:
			dy = +1;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_G:
			dx = -1;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_J:
			dx = +1;
			break;
		case KeyEvent.KEYCODE_SPACE:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			break;
		case KeyEvent.KEYCODE_BACK:
			showDialog(ENDGAME_DIALOG);
			break;
		default:
			return super.onKeyDown(pKeyCode, pKeyEvent);
		}
		// Reached for every handled key, including Back and center, which pass a (0, 0) step.
		mSendZoomBoardView.moveStone(dx, dy);
		return jResult;
	}

	@Override
	public boolean onKeyUp(final int pKeyCode, final KeyEvent pKeyEvent) {
		boolean jResult = true;
		switch (pKeyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_U:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_N:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_G:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_J:
			// Releasing a movement key shows the key hint on the zoom board.
			mSendZoomBoardView.showKeyUpHint();
			break;
		default:
			jResult = super.onKeyUp(pKeyCode, pKeyEvent);
			break;
		}
		return jResult;
	}
	/**
	 * Any dialog already shown is dismissed first, so the new message replaces the old one and a
	 * fresh dialog is always built.
	 */
	private void showWaitSendProgress(String pMessage){
		hideWaitProgress();
		if(mProgressDialog == null){
			LayoutInflater mInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mProgressView = mInflater.inflate(R.layout.dialog_custom_send_board_progress,null);
			mProgressView.setLayoutParams(new LinearLayout.LayoutParams(mSettingView.getWidth(), mProgressView.getHeight()));
			TextView mTextView = (TextView)mProgressView.findViewById(R.id.sendMailCustomProgressTextView);
			mProgressDialog = new Dialog(this);
			mProgressDialog.setCancelable(false);
			mTextView.setText(pMessage);
			mProgressDialog.setContentView(mProgressView);		  
			WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int mScoreViewWidth = mSettingView.getWidth();
			int mWidth = display.getWidth();
			int mHeight = display.getHeight();
			System.out.println("디스플레이 사이즈 : \n넓이 : "+mWidth+"\n높이 : "+mHeight);
			WindowManager.LayoutParams lpD = mProgressDialog.getWindow().getAttributes();
			System.out.println("다이얼로그 사이즈 : \n넓이 : "+lpD.width+"\n높이 : "+lpD.height);
			int mHeight_dialog = 50;
			// Places the dialog over the settings column and sizes it to that column's width. With
			// a 1280x720 display and a 560-wide column, x = 720 and y = -(720/2) - (50/2) = -385.
			lpD.x = mWidth-mScoreViewWidth;
			System.out.println("Progress dialog Width : "+lpD.x+"="+mWidth+"- ("+ mScoreViewWidth+")");
			lpD.y= -(mHeight /2)-(mHeight_dialog/2); 
			System.out.println("Progress dialog Height : "+lpD.y+"=-("+mHeight+"/2)-("+mHeight_dialog+"/2)");
			lpD.width = mScoreViewWidth;
			mProgressDialog.getWindow().setAttributes(lpD);
			mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));			
			mProgressDialog.show();
		}
	}
	void hideWaitProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Copies the game terms into the game data fields: komi parsed as a float, booleans stored as
	 * 1/0. It does not save them to the database.
	 */
	private SendGameInfo storeGameInfo(final SendGameInfo pGameInfo) {
		mGameDataInfoClass.pBoardSizeKey = pGameInfo._boardSize;
		mGameDataInfoClass.pHandicapKey = pGameInfo._handicap;
		mGameDataInfoClass.pKomiKey = Float.valueOf(pGameInfo._komi);
		mGameDataInfoClass.pChineseRulesKey = (pGameInfo._chineseRules ? 1 : 0);
		mGameDataInfoClass.pLevelKey = pGameInfo._level;
		mGameDataInfoClass.pPlayerBlackHumanKey = (pGameInfo._playerBlackHuman ? 1 : 0);
		mGameDataInfoClass.pPlayerWhiteHumanKey = (pGameInfo._playerWhiteHuman ? 1 : 0);

		return pGameInfo;
	}

	/**
	 * Reverses storeGameInfo. A komi of 6.5 comes back as "6.5", and the rule flag is restored
	 * only when a komi string was produced.
	 */
	private SendGameInfo restoreGameInfo(final SendGameInfo pGameInfo) {
		pGameInfo._boardSize = mGameDataInfoClass.pBoardSizeKey;
		pGameInfo._handicap = mGameDataInfoClass.pHandicapKey;
		{String komiStr = null;
		 try {
			 komiStr = String.valueOf(mGameDataInfoClass.pKomiKey);
		 } catch (final Exception ex) {
		 }
		 if (komiStr != null) {
				pGameInfo._komi = komiStr;
				pGameInfo._chineseRules = mGameDataInfoClass.pChineseRulesKey != 0;
			}
		}
		pGameInfo._level = mGameDataInfoClass.pLevelKey;
		pGameInfo._playerBlackHuman = mGameDataInfoClass.pPlayerBlackHumanKey != 0;
		pGameInfo._playerWhiteHuman = mGameDataInfoClass.pPlayerWhiteHumanKey != 0;

		return pGameInfo;
	}
	void newGame() {
		newGame(mSendGameInfo, true);
	}
	/**
	 * Wait handling runs on the previous info before mSendGameInfo is swapped. True starts a new
	 * game in the gtp, false asks the gtp to change from the old info to the new one, and null
	 * only swaps the field.
	 */
	private void newGame(final SendGameInfo pGameInfo, final Boolean pNewGame) {
		final SendGameInfo gameInfo = mSendGameInfo;
		final AutoMatchingSendGtp gtp = mSendGtp;
		showWait4Move2FinishMessage(gameInfo);
		mSendGameInfo = pGameInfo;
		if (pNewGame != null) {
			if (pNewGame) gtp.newGame(pGameInfo);
			else gtp.changeGame(gameInfo, pGameInfo);
		}
	}
	
	private void showWait4Move2FinishMessage(final SendGameInfo pGameInfo) {
		if (mSendGtp.playerIsMachine(pGameInfo)) {
		}
	}
	/**
	 * A null point is a pass, so the passed flag of the side to move is cleared only for a real
	 * move. The point is appended after the history reset and then handed to the gtp.
	 */
	void nextMove(final Point pPoint) {
		
		final SendGameInfo gameInfo = mSendGameInfo;
		if (pPoint != null) {
			if (gameInfo._playerBlackMoves) gameInfo._playerBlackPassed = false;
			else gameInfo._playerWhitePassed = false;
		}
		gameInfo.resetMoveHistory();
		gameInfo._moveHistory.add(pPoint);
		mSendGtp.nextMove(mSendGameInfo);
	}
	void drawSendZoomBoard(final boolean pInit){
		mSendGtp.drawSendZoomBoard(mSendGameInfo, pInit);
	}
	void drawSendMainBoard(final boolean pInit){
		mSendGtp.drawSendMainBoard(mSendGameInfo, pInit);
	}
	/**
	 * Stores the zoom point on the shared game info and sends the whole info to the gtp.
	 */
	void sendZoomPointEvent(final Point pPoint) { 
		mSendGameInfo._zoomPoint = pPoint;
		mSendGtp.sendEvent(mSendGameInfo);
		}
	SendGameInfo getGameInfo() { return mSendGameInfo; }
	String point2Vertex(final Point pPoint, final int pBoardSize) { return mSendGtp.point2Vertex(pPoint, pBoardSize); }
	List<Point> getZoomBoardMarkers() { return mSendGtp.getZoomBoardMarkers(); }
	char[] getPositionLettersChars() { return mSendGtp._POSITION_LETTERS_CHARS; }
	/**
	 * Returns the dialog already shown so that callers can attach a dismiss listener, as saveGame
	 * does.
	 */
	AlertDialog showMessage(final String pMessage) {
		return new AlertDialog.Builder(this)
		.setMessage(pMessage)
		.setNeutralButton(android.R.string.ok, null)
		.setCancelable(false)
		.show();
	}

	void showToast(String pMessage) {
		final Toast show = Toast.makeText(this, pMessage, Toast.LENGTH_LONG);
		show.show();
	}
	

	void showMove(final boolean pBlack, final String pMoveText) {
		// 수 텍스트가 없으면 보드 생성 대기 중
		final boolean waitCreateBoard = pMoveText == null;
		
		mSendZoomBoardView.showSettingBackground(waitCreateBoard ? false : true);
		if (!waitCreateBoard) {
			final SendGameInfo gameInfo = mSendGameInfo;
		}
	}

	/**
	 * Undo is allowed when at least one side is human, the machine is not to move (or the game is
	 * invalid), and there are moves past the history offset. For example, 5 moves with an offset
	 * of 2 leave 3, so undo is enabled. A null info leaves the flag as it was.
	 */
	private void enableUndoMenu(final SendGameInfo pGameInfo) {
		if (pGameInfo != null) {
			final boolean machinePlays = mSendGtp.playerIsMachine(pGameInfo);
			final boolean playerBlackHuman = pGameInfo._playerBlackHuman;
			final boolean playerWhiteHuman = pGameInfo._playerWhiteHuman;
			final int moveCount = pGameInfo._moveHistory.size();
			final int moveHistoryOffset = pGameInfo._moveHistoryOffset;
			final boolean enable = (playerBlackHuman || playerWhiteHuman) && (!machinePlays || pGameInfo._invalid) && moveCount - moveHistoryOffset > 0;
			mUndoEnabled = enable;
		}
	}

	/**
	 * Commands posted from the gtp thread to mMainHandler; _cmd, set in the activity constructor,
	 * is the Message.what value.
	 */
	enum MainCommand {
		SHOW_MOVE, SEND_MAIL, ENABLE_PASS_MENU, SHOW_TOAST, SHOW_WAIT_PROGRESS, ENABLE_UNDO_MENU, SEND_ANIM;
		
		int _cmd;
	}
	Handler mMainHandler;
	static BitmapDrawable newBitmapDrawable(final Resources pResources, final Bitmap pBitmap)
	throws Exception {
		// Before SDK 4 only the Bitmap constructor is used. Later versions call the (Resources,
		// Bitmap) constructor through reflection, and any reflection failure is thrown to the
		// caller.
		if (Integer.parseInt(Build.VERSION.SDK) < 4) return new BitmapDrawable(pBitmap);
		final Class<?> jClass = BitmapDrawable.class;
		final Constructor<?> jConstructor = jClass.getDeclaredConstructor(new Class<?>[] { Resources.class, Bitmap.class });
		return (BitmapDrawable)jConstructor.newInstance(new Object[] { pResources, pBitmap });
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.auto_match_send_undobtn :
			// Without undo allowed, only the toast text field is set.
			if (mUndoEnabled) undo();
			else mToastText = mToastTextNoUndo;
			break;
		case R.id.auto_match_send_sendbtn : 
			// Saving starts only once sending is enabled; otherwise a toast explains that the
			// button is not active yet.
			if(_isActivate_sendBtn)
				saveGame(null);
			else
				showToast(mResources.getString(R.string.SendMainActivity_sendBtn_click_Toast));
				break;
		}
		
	}
	/**
	 * Sends the mail off the UI thread. The progress dialog opens in onPreExecute and is closed in
	 * onPostExecute or onCancelled.
	 */
	private class SendMailTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showWaitSendProgress(mResources.getString(R.string.SendMainActivity_msg_sending));
		}
		@Override
		protected Void doInBackground(Void... params) {
			Log.i("JavaMail", "sending mail...");
			try {
				// The steps after this run only if send_email returns without a
				// MessagingException. The record status is then set to 1 and the activity moves on
				// to the multi-game screen or the game list.
				send_email();
				DBOpenHelper mDBOpenHelper = new DBOpenHelper(AutoMatchingSendMainActivity.this);
				mDBOpenHelper.open();
				mDBOpenHelper.updateColumnPlayerList_Status(mIntentInt_id, 1);
				mDBOpenHelper.close();
				if (multiGameSet == 1) {
					Bundle extras = new Bundle();  // 번들을 통해서 값 전달.
					extras.putParcelableArrayList("userMultiList", userMultiList);
					Intent mIntent = new Intent(AutoMatchingSendMainActivity.this, AutoMatchingSendGamePlayingCore.class);
					mIntent.putExtras(extras);
					startActivity(mIntent);  // 액티비티 띄우기
					finish();
				}else{
					Intent intent = null;
					intent = new Intent(AutoMatchingSendMainActivity.this, EmailGo_MainGameListPage.class); 
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("sendActivityCall", SEND_ACTIVITY_CALL);
					startActivity(intent);
					finish();
				}
				
				// The success toast goes through mMainHandler because this method runs on a
				// background thread; it is posted after finish().
				mMainHandler.sendMessage(mMainHandler.obtainMessage(
                		MainCommand.SHOW_TOAST._cmd, 0, 0, mResources.getString(R.string.SendMainActivity_msg_succes_sending)));
				
			} catch (final MessagingException ex) {
				hideWaitProgress();
				ex.printStackTrace();
				try {
					// Waits three seconds after a failed send, then enables the send button for a
					// retry and posts the failure toast.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				_isActivate_sendBtn = true;
				mMainHandler.sendMessage(mMainHandler.obtainMessage(
                		MainCommand.SHOW_TOAST._cmd, 0, 0, mResources.getString(R.string.SendMainActivity_msg_failed_sending)));
				}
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
			hideWaitProgress();
			
		}
	}
	
	/**
	 * Filled by setLegalMoves and read by send_email on the task's background thread.
	 */
	final List<String> _legalMoves = Generics.newArrayList();
        /**
         * Saves the records, builds the move strings, updates the player list fields, writes the
         * mail body, uploads the game record and sends the mail. A MessagingException from the
         * sender goes back to SendMailTask.
         */
        private void send_email() throws MessagingException {
	        	mPlayerListInfoClass.saveDB();
	        	mGameDataInfoClass.saveDB();
	        	
			final List<String> legalMoves = _legalMoves;
			String moveHistory = null;
			String moveHistorySent = null;
			int index = 0;
			// moveHistory joins the moves in full; moveHistorySent joins them without their first
			// character. For example, "BD4" and "WQ16" give "BD4 WQ16" and "D4 Q16". An empty list
			// leaves both null, which string concatenation later renders as "null".
			for (final String legalMove: legalMoves) {
				if (index == 0) {
					moveHistory = legalMove;
					moveHistorySent = legalMove.substring(1);
				}
				else {
					moveHistory = new StringBuilder(moveHistory).append(" ").append(legalMove).toString();
					moveHistorySent = new StringBuilder(moveHistorySent).append(" ").append(legalMove.substring(1)).toString();
				}
				index++;
			}
			
			
			// 전송할때 나의 정보를 가져오기 위해서 DB에 접근한다.
			final DBOpenHelper	my_DBOpenHelper = new DBOpenHelper(AutoMatchingSendMainActivity.this);
			my_DBOpenHelper.open();
			final Cursor myCursor = my_DBOpenHelper.getColumnMyData(1);
			
				// 처음내가 신청하였을때 만들어졌던 정보가 있다면 그것을 Update으로 바꾸고
				if( mPlayerListInfoClass.id != -1){
					String oldMoveHistory_str = mPlayerListInfoClass.movehistory;
					String oldEndGameMoveHistory_str = mPlayerListInfoClass.endgamemovehistory;
					// 만약에 무브정보가 없다면
					if (oldMoveHistory_str ==null  || oldMoveHistory_str.equals("")) {
						oldMoveHistory_str = (moveHistorySent == null ?  "" : moveHistorySent);
					}
					// 무브정보가 있다면
					else {
						// When a stored history exists, it is replaced by a space followed by the
						// new moves, not appended to.
						oldMoveHistory_str = " " + moveHistorySent;
						}
					// 턴 마지막 정보가 없다면
					if (oldEndGameMoveHistory_str ==null  ||  oldEndGameMoveHistory_str.equals("")) {
						oldEndGameMoveHistory_str = (moveHistorySent == null ?  "" : moveHistorySent);
					}
					// 턴 마지막 정보가 있다면
					else {
						oldEndGameMoveHistory_str = " " + moveHistorySent;
					}
					// An even game stores the computed history. A handicap game where this player
					// is white stores only the last move without its first character, and one
					// where this player is black stores "". movecount follows the same cases: the
					// move total, 1, or 0.
					mPlayerListInfoClass.movehistory = 	(mSendGameInfo._handicap == 0 ? oldMoveHistory_str : mSendGameInfo._handicap > 0 && !(mSendGameInfo._myPlayerBlackMoveColor) ? legalMoves.get(legalMoves.size()-1).substring(1) : "");
					mPlayerListInfoClass.endgamemovehistory = mSendGameInfo._handicap == 0 ? oldEndGameMoveHistory_str : mSendGameInfo._handicap > 0 && !(mSendGameInfo._myPlayerBlackMoveColor) ? legalMoves.get(legalMoves.size()-1).substring(1) : "";
					mPlayerListInfoClass.movecount = mSendGameInfo._handicap == 0 ? index : (mSendGameInfo._handicap > 0 && !(mSendGameInfo._myPlayerBlackMoveColor) ? 1 : 0);
			}

			System.out.println("new move history          :" + mPlayerListInfoClass.movehistory + "\n" + "new move endGame history  :" + mPlayerListInfoClass.endgamemovehistory);
			System.out.println("new move count : "+mPlayerListInfoClass.movecount );
			
			final Locale mReturnLocale = getApplicationContext().getResources().getConfiguration().locale;
           	final PlayerConst mReturnPlayerConst = new PlayerConst(getApplicationContext(), mReturnLocale);
            // The country code in this player's row is converted into the value sent in the @REQ
            // tag.
            mReturnPlayerConst.setReturnConvertContry(myCursor.getInt(myCursor.getColumnIndex("my_country")));
            
            mPlayerListInfoClass.starttime = startGameSendTime;
            mPlayerListInfoClass.sendtime = startGameSendTime;
            mPlayerListInfoClass.email = mIntentStr_email;
            
            // Marks the record as sent; invalidendgame 1 marks a game that is still running
            // normally.
            mPlayerListInfoClass.status = 1;

            // 별것 아니라 정상 진행중
            mPlayerListInfoClass.invalidendgame = 1;
            
            mGameStatus = mPlayerListInfoClass.gamestatus;
           
            // Body lines: @COA carries the game status and @STM the start time. @REQ carries
            // nickname, level, prof, country, komi, handicap, rule flag and the full move list,
            // separated by spaces.
            String msgBody = "@COA ["+String.valueOf(mGameStatus)+"]";
			msgBody += "\n@STM ["+startGameSendTime+"]";
			msgBody += "\n@REQ ["+myCursor.getString(myCursor.getColumnIndex("my_byname"))
			+" "+myCursor.getString(myCursor.getColumnIndex("my_level"))+" "+myCursor.getString(myCursor.getColumnIndex("my_prof"))+" "+mReturnPlayerConst.getReturnConvertContry()+" "
			+mGameDataInfoClass.pKomiKey+" "+mGameDataInfoClass.pHandicapKey
			+" "+mGameDataInfoClass.pChineseRulesKey
			+" "+moveHistory+"]";
    		
    	 	// The records are saved again with the updated fields before the cursor and helper are
    	 	// closed.
    	 	mPlayerListInfoClass.saveDB();
        	mGameDataInfoClass.saveDB();
    		myCursor.close();
			// db close
			my_DBOpenHelper.close();
			
			// The domain part of this player's email address selects the mail server through
			// EmailAccountInfo.
			final String[] splitEmail = splitEmail(mIntentStr_myEmail);
			EmailAccountInfo eInfo = new EmailAccountInfo();
			eInfo.setUrlServer(splitEmail[1]);
			
			final HiddenCore_SendMail mSender = new HiddenCore_SendMail(mIntentStr_myEmail,mIntentStr_email,this, eInfo.getServerInt());
			        	
	        // The subject carries the game id and type, for example "[OneMove 12_A]" for id 12 and
	        // type "A".
	        String subject = "[OneMove "+mIntentInt_id+"_"+ mIntentStr_gametype +"]";
	        String body = msgBody.trim();
			
        	System.out.println("Send Message ( subject : "+subject+" , body : "+body+")");
        	
        	DBOpenHelper mDBOpenhelper2 = new DBOpenHelper(AutoMatchingSendMainActivity.this);
    		mDBOpenhelper2.open();
    		// The game record is uploaded to the server before the mail is sent. A failed upload
    		// is logged and the mail still goes out.
    		uploadGamePlayerList(mDBOpenhelper2,mIntentInt_id);
    		mDBOpenhelper2.close();
			// Sends through this player's account to the opponent's address; this is the call
			// whose MessagingException SendMailTask catches.
			mSender.sendMailMain(mContext,subject, body, null,null,false, mPlayerListInfoClass);
	}
	
	
	/**
	 * Posts the stored game record for this id to the web service and logs the ProcDest text when
	 * ProcResult is 1.
	 */
	private void uploadGamePlayerList(DBOpenHelper dbOpenHelper, int id){
    	//서버 정보 업데이트
    	HttpServerConnectJson httpServerConnectJson = new HttpServerConnectJson(mContext);
        // Runs before the try, so an exception while reading the record from the database is not
        // caught here.
        httpServerConnectJson.inputUploadGameRecord(dbOpenHelper, id);
        // Any exception is logged and the method returns without uploading.
        try{
        	httpServerConnectJson.connectUploadGameRecord();
    		HttpResultXMLParse httpXML = new HttpResultXMLParse();
    		String requestDest2 = httpServerConnectJson.getUploadGameRecordResult();
    		int isConnectResult2 = httpXML.getXMLTagValueFromInt(requestDest2, "ProcResult");
    		String isConnectDest2 = httpXML.getXMLTagValueFromString(requestDest2, "ProcDest");
    		if(isConnectResult2 == 1)
    			System.out.println(isConnectDest2);
    		else
    			System.out.println("ACK()_DB server update 실패!!");
        }catch (Exception e) {
			e.printStackTrace();
		}
    }
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	/**
	 * Replaces the contents of _legalMoves in place; null leaves the list empty.
	 */
	public void setLegalMoves(final List<String> pPoints) {
		final List<String> legalMoves = _legalMoves;
		legalMoves.clear();
		if (pPoints != null) legalMoves.addAll(pPoints);
	}
	/**
	 * Splits an address at "@" into two parts, with "" for any missing part. "user@host" gives
	 * ["user", "host"], text without "@" gives [text, ""], and "a@b@c" gives ["a", "b"].
	 */
	private String[] splitEmail(String email){
		final String[] emailParts = email.split("@");
        final String[] ret = new String[2];
       
        ret[0] = emailParts.length > 0 ? emailParts[0] : "";
        ret[1] = emailParts.length > 1 ? emailParts[1] : ""; 
        
        return ret;
	}
	@Override
	protected int getContentViewId() {
		return R.id.auto_match_sendBoardLayout;
	}

}
