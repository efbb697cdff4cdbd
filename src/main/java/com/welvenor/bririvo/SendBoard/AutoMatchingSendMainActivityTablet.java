/*
 * Drives the tablet screen where the local player sets up an automatically matched game and sends
 * it as an email request. onCreate first calls playerGameInfoReset, which reads the launching
 * Intent and the local player's database row and derives handicap, komi and colours into
 * mSendGameInfo. It then builds the views and starts a looper thread that owns mSendGtp. Board
 * work such as moves, undo and saving is handed to mSendGtp with the shared mSendGameInfo.
 * mMainHandler turns messages keyed by MainCommand numbers into UI updates on the main thread, and
 * a SEND_MAIL message carrying true runs SendMailTask, which stores, uploads and mails the game
 * and then leaves the screen.
 */
package com.welvenor.bririvo.SendBoard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.view.ViewGroup;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.mail.MessagingException;

/**
 * Handles clicks for its own undo and send buttons. Fields used here but not declared, such as
 * mSendZoomBoardView, mSettingView, mResources, mTracker and Measuredwidth, are inherited from
 * AutoMatchingSendBaseActivity.
 */
public class AutoMatchingSendMainActivityTablet extends AutoMatchingSendBaseActivity implements View.OnClickListener
{
	/**
	 * 게임 데이터 셀렉트 
	 */
	int mIntentInt_id;
	/**
	 * Opponent's display name, level string and game type, all copied from Intent extras in
	 * playerGameInfoReset. Both level strings must parse as integers there.
	 */
	String mIntentStr_myByName, mIntentStr_level, mIntentStr_nicname, mIntentStr_gametype;
	/**
	 * mIntentStr_email is the opponent's address that receives the request.
	 * mIntentStr_start_mail_time is the formatted start time, which also names the auto-save file.
	 */
	String mIntentStr_myEmail, mIntentStr_myLevel, mIntentStr_email, mIntentStr_start_mail_time;
	
	/**
	 * Launching Intent, kept so playerGameInfoReset can read its extras.
	 */
	Intent mIntent;
	
	private ImageView mAutoMatchSendAnimImgView;
	private Button mUndoBtn;
	Button mSendBtn;
	private TextView mSendGameTypeTextView;
	
	private TextView mBlackMoveTextView;
	private TextView mBlackLevelTextView;
	private ImageView mBlackStoneImg;
	
	private TextView mWhiteMoveTextView;
	private TextView mWhiteLevelTextView;
	private ImageView mWhiteStoneImg;
	
	Context mContext;
	
	/**
	 * Overwritten only when the Intent carries a nonzero multiGameSet. A value of 1 makes
	 * SendMailTask continue to AutoMatchingSendGamePlayingCore with userMultiList instead of
	 * returning to the game list.
	 */
	int multiGameSet;
	/**
	 * Forwarded as is to AutoMatchingSendGamePlayingCore when multiGameSet is 1.
	 */
	ArrayList<UserEntity> userMultiList;
	
	/**
	 * Created in onCreate for the current locale. It converts the level strings shown beside each
	 * player's name.
	 */
	private PlayerConst mPlayerConst;
	/**
	 * Title texts for the game-type label: handi follows a stone count, nokomi marks a game with
	 * no stones and no komi, and unhandi covers everything else.
	 */
	private String handi;
	private String nokomi;
	private String unhandi;
	
	private SharedPreferences downloadSharedPref;
	private Editor downloadSharedEditor;
	
	/**
	 * mIsBGM mirrors the isBGM flag in the alramSp preferences and is read again in onStart.
	 */
	private SharedPreferences alramSharedPref;
	private Editor alramSharedEditor;
	private boolean mIsBGM;

	/**
	 * Main-thread handler that maps each message's what value to a MainCommand through
	 * _cmdMessagesMap.
	 */
	Handler mMainHandler;
	/**
	 * Serves as the worker thread's name and as the monitor for the start-up handshake in
	 * onCreate. Both sides lock this same String object.
	 */
	private final String _GNUGO_THREAD_NAME = "sendGnuGo";
	/**
	 * Created on the worker thread during onCreate's handshake, so it is set by the time onCreate
	 * returns.
	 */
	protected AutoMatchingSendGtpTablet mSendGtp;
	private Thread mGnuGoThread;
	/**
	 * Looper of the worker thread. onDestroy quits it so that the thread's loop ends and join can
	 * return.
	 */
	private Looper mGnuGoLooper;
	private SendMailTask sendMailTask;
    /**
     * Shared game settings and state. Built in playerGameInfoReset and passed to mSendGtp for each
     * board operation.
     */
    protected SendGameInfo mSendGameInfo;
    /**
     * Internal-storage path built in onCreate from the id, the game type, the formatted start time
     * and the autoSaveFileName string.
     */
    protected  String mAutoSaveGamePathFileName;
    
    /**
     * Folder name under external storage, taken from the app_name string.
     */
    private String mSaveLoadGamesDirName;
    /**
     * Non-null only while the sending progress dialog is shown. hideWaitProgress resets it.
     */
    private Dialog mProgressDialog;
    /**
     * Game-data and player-list records for the _id extra. send_email fills in and saves both.
     */
    public GameDataInfoClass mGameDataInfoClass;
    public PlayerListInfoClass mPlayerListInfoClass;
    
    /**
     * Id that the back key passes to showDialog. onCreateDialog builds the abandon-game dialog for
     * it.
     */
    private final int ENDGAME_DIALOG 					= 1;
    private final int GAME_STATUS_DIALOG 				= 2;
    private final int DEFAULT_DIALOG 					= 999;
    
    /**
     * Komi strings for even games: 6.5 normally, 3.75 under Chinese rules.
     */
    private final String KOMI_VALUE_65 = "6.5";
    private final String KOMI_VALUE_375 = "3.75";
    /**
     * Looping frame animation, shown over mAutoMatchSendAnimLayout while SEND_ANIM is true.
     */
    public AnimationDrawable mAutoMatchSendAnim;
    public RelativeLayout mAutoMatchSendAnimLayout;
    
	/**
	 * Order matters here. playerGameInfoReset must run before the title and player labels read
	 * mSendGameInfo, and the window calls must come before setContentView. The method returns only
	 * after the worker thread has created mSendGtp.
	 */
	@Override
	public void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);

		// Must be set before playerGameInfoReset, which passes mContext to the record
		// constructors.
		this.mContext = getApplicationContext();
		Resources r = getResources();
		this.mResources = r;
		
		// Fills the Intent fields, the start time and mSendGameInfo, all of which the rest of
		// onCreate reads.
		playerGameInfoReset(getIntent());

		this.downloadSharedPref = this.mContext.getSharedPreferences("check_download", Activity.MODE_PRIVATE);
		this.downloadSharedEditor = downloadSharedPref.edit();
		
		this.alramSharedPref = getApplicationContext().getSharedPreferences("alramSp", Activity.MODE_PRIVATE);
        this.alramSharedEditor = alramSharedPref.edit();
        
        this.mIsBGM = alramSharedPref.getBoolean("isBGM", false);
		this.mSaveLoadGamesDirName = r.getString(R.string.app_name);
		// Example: id 12, game type kr, and the start time with its spaces and colons turned into
		// underscores give 12_kr_<time>_ followed by the autoSaveFileName string. The file lives
		// in the app's private files directory.
		this.mAutoSaveGamePathFileName	=
		getApplicationContext().getFileStreamPath(this.mIntentInt_id+"_"+this.mIntentStr_gametype+"_"+formatFileName(mIntentStr_start_mail_time)+"_"+
				r.getString(R.string.autoSaveFileName)).toString();
		
		// Both window requests must come before setContentView, or the feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.auto_match_send_board_tablet);
		
		// Sizes the board view to its content.
		this.mSendZoomBoardView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT));
		Locale locale = getApplicationContext().getResources().getConfiguration().locale;
		this.mPlayerConst = new PlayerConst(getApplicationContext(), locale);
		
		this.mSettingView = findViewById(R.id.auto_match_setting_areaTablet);
		
		// The settings column is a quarter of Measuredwidth wide and full height. The progress
		// dialog later takes this same width.
		this.mSettingView.setLayoutParams(new LinearLayout.LayoutParams( (int)(Measuredwidth/4) , (int)(LinearLayout.LayoutParams.MATCH_PARENT) ));
		
		handi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi);
		nokomi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi_noKomi);
		unhandi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_unhandi);

		//게임 타입
		mSendGameTypeTextView = (TextView)findViewById(R.id.SendGameTypeTextViewTablet);
		
		// Label rule: a positive handicap shows the msg2 text with the stone count plus handi. No
		// stones with komi at or below 0 shows nokomi, and anything else shows unhandi. Example: a
		// one-level gap gives handicap 0 and komi 0.0, so nokomi is shown; equal levels give komi
		// 6.5, so unhandi is shown.
		mSendGameTypeTextView.setText( this.mSendGameInfo._handicap > 0?  mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_msg2,String.valueOf(this.mSendGameInfo._handicap)) + " " + handi 
									 : Float.valueOf(this.mSendGameInfo._komi) <= 0.0 && this.mSendGameInfo._handicap == 0 ? nokomi
									 : unhandi);
		
		//흑 플레이어 데이터
		mBlackMoveTextView = (TextView)findViewById(R.id.blackPlayerTextViewTablet);
		mBlackLevelTextView = (TextView)findViewById(R.id.B_leveltextViewTablet);
		// Black's label uses the local player's name and level when the local player holds Black,
		// and the opponent's otherwise. The level passes through mPlayerConst before being read
		// back.
		mPlayerConst.setReturnConvertLevel((this.mSendGameInfo._myPlayerBlackMoveColor) ? this.mIntentStr_myLevel : this.mIntentStr_level);//대입할 값 넣기
		mBlackMoveTextView.setText(( this.mSendGameInfo._myPlayerBlackMoveColor == true ) ? this.mIntentStr_myByName : this.mIntentStr_nicname);
		mBlackLevelTextView.setText(( this.mSendGameInfo._myPlayerBlackMoveColor == true ) ? "("+this.mPlayerConst.getRetrnConvertLevel()+")" : "("+this.mPlayerConst.getRetrnConvertLevel()+")");
		
		//백 플레이어 데이터
		mWhiteMoveTextView = (TextView) findViewById(R.id.whitePlayerTextViewTablet);
		mWhiteLevelTextView = (TextView) findViewById(R.id.W_leveltextViewTablet);
		
		// White's label takes the other player, so the two labels always name different players.
		mPlayerConst.setReturnConvertLevel((this.mSendGameInfo._myPlayerBlackMoveColor) ? this.mIntentStr_level : this.mIntentStr_myLevel);//대입할 값 넣기
		mWhiteMoveTextView.setText(( this.mSendGameInfo._myPlayerBlackMoveColor == true ) ? this.mIntentStr_nicname : this.mIntentStr_myByName );
		mWhiteLevelTextView.setText(( this.mSendGameInfo._myPlayerBlackMoveColor == true ) ? "("+this.mPlayerConst.getRetrnConvertLevel()+")" : "("+this.mPlayerConst.getRetrnConvertLevel()+")");

		mBlackStoneImg = (ImageView)findViewById(R.id.BS_imageViewTablet);
		mWhiteStoneImg = (ImageView)findViewById(R.id.WS_ImageViewTablet);
		
		mUndoBtn = (Button) findViewById(R.id.send_undobtnTablet);
		mSendBtn = (Button) findViewById(R.id.send_sendbtnTablet);
		
		mUndoBtn.setOnClickListener(this);
		mSendBtn.setOnClickListener(this);

		// setOnClickListener makes a view clickable, so this call must stay after it to leave the
		// send button unclickable.
		mSendBtn.setClickable(false);
		
		this.mAutoMatchSendAnimLayout = (RelativeLayout)findViewById(R.id.main_send_anim_layoutTablet);
		// Stays hidden until a SEND_ANIM message with true shows it.
		this.mAutoMatchSendAnimLayout.setVisibility(View.GONE);
		
		this.mAutoMatchSendAnimImgView = (ImageView)findViewById(R.id.main_send_imageViewTablet);
		// The animation drawable is a shared static object. setOneShot(false) makes it loop, and
		// the same instance is read back as mAutoMatchSendAnim.
		this.mAutoMatchSendAnimImgView.setBackgroundDrawable(BririVo.mSend_anim_img);
		BririVo.mSend_anim_img.setOneShot(false);
		this.mAutoMatchSendAnim = (AnimationDrawable)this.mAutoMatchSendAnimImgView.getBackground();
		
		// Created on the main thread, so every case below runs there and may touch views.
		this.mMainHandler = new Handler()
		{
			@Override
			public void handleMessage(Message pMessage)
			{
			    System.out.println("Main Command pMessage.what : " + pMessage.what);
			    
				// what must be a MainCommand _cmd number. An unknown number gives null, and the
				// message is then ignored.
				MainCommand cmd = _cmdMessagesMap.get(pMessage.what);
				
				System.out.println("Main Command : " + cmd);
				
				if (cmd != null)
				{
					switch (cmd)
					{
					case SHOW_MOVE :
						// A nonzero arg1 means Black. obj is the move text, and null selects the
						// progress state.
						showMove(pMessage.arg1 != 0, (String)pMessage.obj);
						break;
					case SHOW_WAIT_PROGRESS:
						
						showWaitSendProgress((String) pMessage.obj);
						break;
					case SHOW_TOAST :
					    showToast((String)pMessage.obj);
					break;
					case SEND_MAIL :
						// obj must be a Boolean. Only true starts a SendMailTask, and each one
						// replaces the reference to any earlier task.
						if((Boolean)pMessage.obj)
						{
							sendMailTask = new SendMailTask();
							sendMailTask.execute();
						}
					break;
					case ENABLE_UNDO_MENU :
					    // obj may be null, in which case enableUndoMenu leaves mUndoEnabled
					    // unchanged.
					    enableUndoMenu((SendGameInfo)(pMessage.obj != null ? pMessage.obj : null));
					    break;
					case SEND_ANIM :
						
						// true shows the overlay and starts the animation if it is idle. false
						// hides the overlay and stops the animation if it is running, so repeated
						// messages have no extra effect.
						if ( (Boolean)pMessage.obj )
						{
							mAutoMatchSendAnimLayout.setVisibility(View.VISIBLE);
							
							if (mAutoMatchSendAnim != null && !mAutoMatchSendAnim.isRunning())
							{
								mAutoMatchSendAnim.start();
							}
						}
						else
						{
							mAutoMatchSendAnimLayout.setVisibility(View.GONE);
							
							if (mAutoMatchSendAnim != null && mAutoMatchSendAnim.isRunning())
							{
								mAutoMatchSendAnim.stop();
							}
						}
						
					break;
					// ENABLE_PASS_MENU has no case and ends up here.
					default: break;
					}
				}
			}
		};
		
		// Worker thread with its own Looper. Messages sent to its handler are processed by
		// mSendGtp.handleMessage on this thread, not on the main thread.
		this.mGnuGoThread = new Thread(Thread.currentThread().getThreadGroup(),
				                       new Runnable()
			                           {
				                           @Override
				                           public void run()
				                           {
				                        	   // The worker takes the same lock, so it cannot reach
				                        	   // notify until onCreate has entered wait and
				                        	   // released the lock.
				                        	   synchronized (_GNUGO_THREAD_NAME)
				                        	   {
				                        		   // Looper.prepare must come before the Handler is
				                        		   // created so that the handler binds to this thread's
				                        		   // queue.
				                        		   Looper.prepare();
				
				                        		   final Handler handler = new Handler()
				                        		   {
				                        			   @Override
				                        			   public void handleMessage(Message pMessage)
					                                   {
				                        				   System.out.println("zoomView gnugo Handle Message : " + pMessage.arg1 + "\n" + pMessage.arg2);
				                        				   mSendGtp.handleMessage(pMessage);
				                        			   }
				                        		   };
				
				                        		   mGnuGoLooper = handler.getLooper();
				                        		   // mSendGtp is built with this activity, the board
				                        		   // view and the worker handler.
				                        		   mSendGtp	= new AutoMatchingSendGtpTablet(AutoMatchingSendMainActivityTablet.this, AutoMatchingSendMainActivityTablet.this.mSendZoomBoardView, handler);
				
				                        		   // Wakes onCreate, which is waiting on the same lock.
				                        		   // mGnuGoLooper and mSendGtp are both set before this
				                        		   // point.
				                        		   _GNUGO_THREAD_NAME.notify();
				                        	   }
				                        	   // Runs outside the lock so the main thread can take
				                        	   // it back. Returns only after onDestroy quits the
				                        	   // looper.
				                        	   Looper.loop();
				                           }
			                           },
			                            	_GNUGO_THREAD_NAME);
		
		// start is called while this thread holds the lock, and wait then releases it, so the
		// worker's notify cannot fire before the wait begins.
		synchronized (this._GNUGO_THREAD_NAME)
		{
			this.mGnuGoThread.start();
			
			try
			{
				// Blocks the main thread until the worker has built mSendGtp.
				this._GNUGO_THREAD_NAME.wait();
			}
			catch (InterruptedException exception)
			{
			    
			}
		}

	}
	/**
	 * Reads everything the screen needs from the Intent and the local-player row, then derives the
	 * game settings. It needs an extras bundle, integer level strings and a readable row 1 in the
	 * local data table; an unparsable level throws.
	 */
	public void playerGameInfoReset(final Intent pIntent)
    {
		mIntent = pIntent;
		// If the list is absent, userMultiList keeps its current value.
		if( mIntent.getParcelableArrayListExtra("userMultiList") != null )
			userMultiList = mIntent.getParcelableArrayListExtra("userMultiList");
		
		// A zero value leaves multiGameSet unchanged, which is 0 for a new activity.
		if(mIntent.getExtras().getInt("multiGameSet") != 0)
			multiGameSet = mIntent.getExtras().getInt("multiGameSet");
		
      	// 0 derives the settings from the level gap, and 1 copies them from extras. Any other
      	// value leaves mSendGameInfo as freshly constructed and CHOICE_GAME_TYPE at 0.
      	final int gameSettingType = mIntent.getExtras().getInt("gameSettingType");
      	
      	//자동대국 플레이어 데이터 셀렉트
		this.mIntentInt_id = mIntent.getExtras().getInt("_id");
		
		// Both records are keyed by the _id extra.
		this.mPlayerListInfoClass = new PlayerListInfoClass(mContext, this.mIntentInt_id);
		
		//게임 데이터
		this.mGameDataInfoClass	= new GameDataInfoClass(mContext, this.mIntentInt_id);
		
      	// The chained assignments keep the record and the Intent fields equal.
      	this.mPlayerListInfoClass.gametype = this.mIntentStr_gametype = mIntent.getExtras().getString("_gametype");
      	
      	this.mPlayerListInfoClass.email = this.mIntentStr_email = mIntent.getExtras().getString("_email");
      	
      	this.mPlayerListInfoClass.level = this.mIntentStr_level = mIntent.getExtras().getString("_level");
      	
      	this.mPlayerListInfoClass.byname = this.mIntentStr_nicname = mIntent.getExtras().getString("_nicname");
      	
      	Date now = new Date();
      	// formats[3] gives the date followed by hours, minutes and seconds. The trimmed result is
      	// the game's start and send time, used in the auto-save name, the save-file name and the
      	// mail body.
      	SimpleDateFormat sdf = new SimpleDateFormat(formats[3], Locale.KOREA);
     	this.startGameSendTime = sdf.format(now).trim();
     	this.mPlayerListInfoClass.starttime = this.mIntentStr_start_mail_time = this.startGameSendTime;
     	
      	//자신의 데이터 가져오기
      	this.mIntentStr_myEmail = mIntent.getExtras().getString("_myEmail");
      	final DBOpenHelper my_DBOpenHelper = new DBOpenHelper(getApplicationContext());
      	my_DBOpenHelper.open();
      	// Row 1 holds the local player's own name and level.
      	final Cursor myCursor = my_DBOpenHelper.getColumnMyData(1);
      	this.mIntentStr_myByName = myCursor.getString(myCursor.getColumnIndex("my_byname"));
      	this.mIntentStr_myLevel = myCursor.getString(myCursor.getColumnIndex("my_level"));
      	
      	// Both levels must be integer strings, or parseInt throws NumberFormatException.
      	final int myLevel = Integer.parseInt(this.mIntentStr_myLevel);
      	final int playerLevel =  Integer.parseInt(this.mIntentStr_level);
      	
      	this.mSendGameInfo = new SendGameInfo();
      	// The cursor is closed here, but the helper stays open until the end of the method.
      	myCursor.close();
      	switch(gameSettingType)
		{
		case 0 :
		{

			this.mSendGameInfo._chineseRules = false;
			this.mSendGameInfo._playerBlackHuman = true;
			this.mSendGameInfo._playerWhiteHuman = true;
			
			// The gap is the opponent's level minus the player's own. A positive gap makes the
			// local player Black and a negative gap makes them White, with the stone count equal
			// to the gap's size capped at 9. Gaps of 1 and -1 give no stones, and every non-zero
			// gap uses komi 0.0. Example: own 3 and opponent 7 give 4, so the local player is
			// Black with 4 stones.
			int Hendicap = (playerLevel - myLevel);
		
			// Any gap of 9 or more is treated as 9 stones.
			if(Hendicap >= 9)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 9;
				this.mSendGameInfo._myPlayerBlackMoveColor = true;
				this.mSendGameInfo._komi = "0.0";	
				// 0 matches HANDICAP_HUMANPLAYS_BLACK: the local player holds Black.
				this.mSendGameInfo._handicap_playerBlackMoves = 0;
				mPlayerListInfoClass.myplaymovecolor = "Black";
			}
			else if(Hendicap == 8)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 8;
				this.mSendGameInfo._myPlayerBlackMoveColor = true;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 0;
				mPlayerListInfoClass.myplaymovecolor = "Black";
			}
			else if(Hendicap == 7)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 7;
				this.mSendGameInfo._myPlayerBlackMoveColor = true;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 0;
				mPlayerListInfoClass.myplaymovecolor = "Black";
			}
			else if(Hendicap == 6)
			{
				
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 6;
				this.mSendGameInfo._myPlayerBlackMoveColor = true;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 0;
				mPlayerListInfoClass.myplaymovecolor = "Black";
			}
			else if(Hendicap == 5)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 5;
				this.mSendGameInfo._myPlayerBlackMoveColor = true;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 0;
				mPlayerListInfoClass.myplaymovecolor = "Black";
			}
			else if(Hendicap == 4)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 4;
				this.mSendGameInfo._myPlayerBlackMoveColor = true;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 0;
				mPlayerListInfoClass.myplaymovecolor = "Black";
			}
			else if(Hendicap == 3)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 3;
				this.mSendGameInfo._myPlayerBlackMoveColor = true;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 0;
				mPlayerListInfoClass.myplaymovecolor = "Black";
			}
			else if(Hendicap == 2)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 2;
				this.mSendGameInfo._myPlayerBlackMoveColor = true;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 0;
				mPlayerListInfoClass.myplaymovecolor = "Black";
			}
			else if(Hendicap == 1)
			{
				// A one-level gap is typed as handicap but places no stones. Only the fixed colour
				// and the zero komi set it apart from an even game.
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 0;
				this.mSendGameInfo._myPlayerBlackMoveColor = true;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 0;
				mPlayerListInfoClass.myplaymovecolor = "Black";
			}
			else if(Hendicap == 0)
			{
				// Equal levels: the local player's colour is drawn at random, and
				// _playerBlackMoves is set equal to the drawn value.
				CHOICE_GAME_TYPE = GAME_TYPES_UNHANDICAP;
			
				// 덤은 6.5 (중국식 룰일 경우엔 3.75)
				// Black Player 와 White Player를 random 하게 색 정하기
				Random random = new Random();
				this.mSendGameInfo._handicap = 0;
				this.mSendGameInfo._myPlayerBlackMoveColor = random.nextBoolean();
				
				this.mSendGameInfo._playerBlackMoves = this.mSendGameInfo._myPlayerBlackMoveColor;
				// _chineseRules was set to false at the start of this case, so this branch yields
				// 6.5.
				this.mSendGameInfo._komi = this.mSendGameInfo._chineseRules ? KOMI_VALUE_375 : KOMI_VALUE_65;	
				
				mPlayerListInfoClass.myplaymovecolor = this.mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White";
			}
			else if(Hendicap == -1)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 0;
				this.mSendGameInfo._myPlayerBlackMoveColor = false;
				this.mSendGameInfo._komi = "0.0";	
				// 1 matches HANDICAP_HUMANPLAYS_WHITE: the local player holds White.
				this.mSendGameInfo._handicap_playerBlackMoves = 1;
				mPlayerListInfoClass.myplaymovecolor = "White";
			}
			else if(Hendicap == -2)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 2;
				this.mSendGameInfo._myPlayerBlackMoveColor = false;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 1;
				mPlayerListInfoClass.myplaymovecolor = "White";
			}
			else if(Hendicap == -3)
			{	
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 3;
				this.mSendGameInfo._myPlayerBlackMoveColor = false;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 1;
				mPlayerListInfoClass.myplaymovecolor = "White";
			}
			else if(Hendicap == -4)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 4;
				this.mSendGameInfo._myPlayerBlackMoveColor = false;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 1;
				mPlayerListInfoClass.myplaymovecolor = "White";
			}
			else if(Hendicap == -5)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 5;
				this.mSendGameInfo._myPlayerBlackMoveColor = false;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 1;
				mPlayerListInfoClass.myplaymovecolor = "White";
			}
			else if(Hendicap == -6)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 6;
				this.mSendGameInfo._myPlayerBlackMoveColor = false;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 1;
				mPlayerListInfoClass.myplaymovecolor = "White";
			}
			else if(Hendicap == -7)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 7;
				this.mSendGameInfo._myPlayerBlackMoveColor = false;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 1;
				mPlayerListInfoClass.myplaymovecolor = "White";
			}
			else if(Hendicap == -8)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 8;
				this.mSendGameInfo._myPlayerBlackMoveColor = false;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 1;
				mPlayerListInfoClass.myplaymovecolor = "White";
			}
			else if(Hendicap <= -9)
			{
				CHOICE_GAME_TYPE = GAME_TYPES_HANDICAP;
				this.mSendGameInfo._handicap = 9;
				this.mSendGameInfo._myPlayerBlackMoveColor = false;
				this.mSendGameInfo._komi = "0.0";	
				this.mSendGameInfo._handicap_playerBlackMoves = 1;
				mPlayerListInfoClass.myplaymovecolor = "White";
			}
		}
		break;
		case 1:
		{
			this.mSendGameInfo._chineseRules = false;
			this.mSendGameInfo._playerBlackHuman = true;
			this.mSendGameInfo._playerWhiteHuman = true;
			
			// The game type follows the handicap extra: 0 means even, and any other value means
			// handicap.
			CHOICE_GAME_TYPE = mIntent.getExtras().getInt("handicap") == 0 ? GAME_TYPES_UNHANDICAP : GAME_TYPES_HANDICAP;
			this.mSendGameInfo._komi = mIntent.getExtras().getString("komi");
			this.mSendGameInfo._handicap = mIntent.getExtras().getInt("handicap");
			this.mSendGameInfo._handicap_playerBlackMoves = mIntent.getExtras().getInt("handicap_playerBlackMoves");
			// Replaces the false written at the start of this case.
			this.mSendGameInfo._chineseRules = mIntent.getExtras().getBoolean("chineseRules");
			this.mSendGameInfo._myPlayerBlackMoveColor = mIntent.getExtras().getBoolean("myPlayerBlackMoveColor");
			this.mSendGameInfo._playerBlackMoves = mIntent.getExtras().getBoolean("playerBlackMoves");
			
			mPlayerListInfoClass.myplaymovecolor = this.mSendGameInfo._myPlayerBlackMoveColor ? "Black" : "White";
		}
		break;
		default: break;
		}
      	
		my_DBOpenHelper.close();
    }
	/**
	 * Reads mIsBGM again on every start, so a change made on another screen takes effect here.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();

		this.mIsBGM = this.alramSharedPref.getBoolean("isBGM", false);
		System.out.println(mIsBGM ? "꺼짐" : "켜짐");
	}
	/**
	 * Decodes a file path into a drawable. An exception during decoding or wrapping is swallowed,
	 * and null is returned.
	 */
	public Drawable loadImage(String url)
	{
		System.out.println("loadImage url : " + url);
		Drawable d = null;
		
		try
		{
			Bitmap bitmap = BitmapFactory.decodeFile(url);
			d = new BitmapDrawable(bitmap);
		}
		catch (Exception exception) { exception.getStackTrace(); }
		
		return d;
	}
	/**
	 * Reports a screen view to the analytics tracker each time the screen resumes.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
		Log.i("BririVo", "Setting screen name: 자동 신청하기(바둑판)");
	    mTracker.setScreenName("신청하기(바둑판) 테블릿");	
	    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	/**
	 * Shuts down the worker before releasing the board bitmap, so no worker code is still running
	 * at that point.
	 */
	@Override
	protected void onDestroy()
	{
		this.mGnuGoLooper.quit();
		
		Thread gnuGoThread = this.mGnuGoThread;
		boolean retry = true;
		
		// join is retried after each interrupt until the worker has ended.
		while (retry)
		{
			try
			{
				gnuGoThread.join();
				retry = false;
			}
			catch (InterruptedException exception) { /* retry */ }
		}
		
		this.mSendZoomBoardView.destroyBitmap();
		
		// Logs heap figures in megabytes; the allocated figure is total minus free.
		Log.d("TAG","TOTAL MEMORY : " + Runtime.getRuntime().totalMemory() / (1024 * 1024) + "MB");
		Log.d("TAG","MAX MEMORY : " + Runtime.getRuntime().maxMemory() / (1024 * 1024) + "MB");
		Log.d("TAG","FREE MEMORY : " + Runtime.getRuntime().freeMemory() / (1024 * 1024) + "MB");
		Log.d("TAG","ALLOCATION MEMORY : " + 
				                             (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / (1024 * 1024) + "MB");
		
		super.onDestroy();
	}
	/**
	 * Builds dialogs requested through showDialog. The back key requests ENDGAME_DIALOG.
	 */
	@Override
	public Dialog onCreateDialog(int dialogId)
    {
		Dialog dialog = null;
		switch (dialogId)
        {
			case ENDGAME_DIALOG:

				BlueCustomDialog.Builder endgame_dialog = new BlueCustomDialog.Builder(this);
				endgame_dialog.setTitle(mResources.getString(R.string.SendMainActivity_endboardgame_text_title))
				.setMessage(mResources.getString(R.string.AutoMatchSendMainActivity_endboartgame_text_message))
				.setPositiveButton(mResources.getString(R.string.ok_text),
						new DialogInterface.OnClickListener() { 
					// Confirming abandons the request. It opens the game list, deletes this game's
					// player-list row, game data and stored mail messages by _id, and then
					// finishes.
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(getApplicationContext(), EmailGo_MainGameListPage.class);
						startActivity(intent);
						//db 삭제
						final DBOpenHelper db = new DBOpenHelper(mContext);
					    
						db.open();
						
						db.deleteColumnPlayerList_Id(mIntentInt_id);
						db.deleteColumnPlayerListGameData_Id(mIntentInt_id);
						db.deleteColumnPlayerSendMailMSG_ID(mIntentInt_id);
						
						db.close();
						finish();
					}
				})
				.setNegativeButton(mResources.getString(R.string.no_text),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog = endgame_dialog.create(0);
			break;

			default: break;
        }
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		return dialog;
	}
    
    /**
     * Asks mSendGtp to undo on the shared game info, and does nothing while the info is marked
     * invalid. onClick calls this only when mUndoEnabled is set.
     */
    public void undo()
    {
        if (!this.mSendGameInfo._invalid)
        {
			mSendGtp.undoMove(this.mSendGameInfo);
		}
	}
    /**
     * Picks a file name and saves into the external games folder through gtpSaveGame. The name is
     * the argument if given. Otherwise it is the name part of the last saved path, and failing
     * that the id, game type, opponent email and start time joined by spaces. The result is passed
     * through formatFileName.
     */
    public void saveGame(final String pFilename)
    {
        final Resources r = this.mResources;
        String fileName = pFilename;
        
        if (fileName == null)
        {
            final String sgfFileName = this.mSendGameInfo._sgfFileName;
            
            if (sgfFileName != null)
            {
                // Strips the folder and the extension, so a path like folder/name plus the
                // extension string becomes name.
                fileName = sgfFileName.substring(sgfFileName.lastIndexOf(File.separator) + 1);
                fileName = fileName.substring(0, fileName.indexOf(r.getString(R.string.sgfFileExtension)));
                
                System.out.println("fileName : " + fileName);
            }
        }
        
        if (fileName == null)
        {
        	fileName = formatFileName(String.valueOf(this.mIntentInt_id) + " " +this.mIntentStr_gametype+ " " +this.mIntentStr_email+ " "+this.startGameSendTime);
        }
        
        // Null when external storage is missing or unmounted, or when the folder cannot be made.
        // getSaveLoadGamesDir has already shown an alert in that case.
        final File            saveLoadGamesDir = getSaveLoadGamesDir();
        
        String sgfFileName = null;
        if ((saveLoadGamesDir != null) && (fileName != null))
        {
            sgfFileName = fileName.toString();
            
            if (sgfFileName != null)
            {
                // Sanitizing here also covers names passed in by a caller. It leaves names that
                // were already sanitized unchanged.
                sgfFileName = formatFileName(sgfFileName.trim());
                
                if (sgfFileName.length() != 0)
                {
                	System.out.println("save되는 파일의 이름 fileName: " + fileName);
                	System.out.println("save되는 파일의 이름 sgfFileName: " + sgfFileName);
                    
                    final File     sgfFile = new File(saveLoadGamesDir, sgfFileName + r.getString(R.string.sgfFileExtension));
                    final String   sgfFilePath = sgfFile.getAbsolutePath();
                    
                    if (sgfFile.exists())
                    {
                    	gtpSaveGame(sgfFilePath);
                    }
                    else
                    {
                       gtpSaveGame(sgfFilePath); 
                    }
                    
                    // A successful hand-off returns here. Falling through means there was no
                    // usable folder or the name was empty.
                    return;
                }
            }
        }
        
        // Dismissing the alert calls saveGame again with the same sanitized name, or with null if
        // no folder was found, so the save is tried again.
        final String retryFileName = sgfFileName;
        showMessage(r.getString(R.string.invalidFileNameAlertMessage,
                                new StringBuilder().append((saveLoadGamesDir == null ?
                                                               "" :
                                                               saveLoadGamesDir + "/")).append(sgfFileName == null ?
                                                                                                   "" :
                                                                                                       sgfFileName).toString())).setOnDismissListener(new DialogInterface.OnDismissListener()
                                                                                                                                                      {
                                                                                                                                                          public void onDismiss(final DialogInterface pDialogInterface)
                                                                                                                                                          {
                                                                                                                                                        	  saveGame(retryFileName);
                                                                                                                                                          }
                                                                                                                                                      });
    }

    /**
     * Stores the full path in the shared game info before passing it to mSendGtp, so a later
     * saveGame(null) reuses this file name.
     */
    private void gtpSaveGame(final String pSgfFilePath)
    {
        final SendGameInfo gameInfo = this.mSendGameInfo;

        showWait4Move2FinishMessage(gameInfo);

        gameInfo._sgfFileName = pSgfFilePath;
        
        this.mSendGtp.saveGame(gameInfo);
    }

    /**
     * Replaces each space, dot, slash, colon, asterisk, question mark, double quote, angle
     * bracket, bar and backslash with an underscore; for example "12 kr.a" becomes "12_kr_a".
     * pFileName must not be null.
     */
    private static String formatFileName(final String pFileName)
    {
        return pFileName.replaceAll("[ ./:*?\"<>|\\\\]", "_");
    }

    /**
     * True only when the primary external storage reports MEDIA_MOUNTED.
     */
    private static boolean storageCardMounted()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns the app_name folder on external storage, creating it if needed. On failure it shows
     * an alert naming the folder, or the sdCardName string when storage was unavailable, and
     * returns null.
     */
    private File getSaveLoadGamesDir()
    {
        final File storageCardDir = Environment.getExternalStorageDirectory();
        File         saveLoadGamesDir = null;

        if ((storageCardDir != null) && storageCardMounted())
        {
            saveLoadGamesDir = new File(storageCardDir, this.mSaveLoadGamesDirName);

            if ((saveLoadGamesDir.exists() && saveLoadGamesDir.isDirectory()) || saveLoadGamesDir.mkdir())
            {
                return saveLoadGamesDir;
            }
        }

        final Resources r = this.mResources;

        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.menuSaveLoadLabel)
                                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                                .setNeutralButton(android.R.string.ok,
                                                                                   null)
                                                                .setMessage(r.getString(R.string.accessFailedAlertMessage,
                                                                                        (saveLoadGamesDir != null ?
                                                                                            saveLoadGamesDir.getAbsolutePath() :
                                                                                            r.getString(R.string.sdCardName))))
                                                                .show();
        return null;
    }

    /**
     * The back key never finishes the screen directly; it opens the abandon dialog. Arrow keys and
     * the listed character codes give a one-step offset, while centre and space give a zero step.
     * Keys not listed go to the superclass.
     */
    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pKeyEvent)
    {
        boolean handled = true;
        int     moveX = 0,
                moveY = 0;

        switch (pKeyCode)
        {
        case KeyEvent.KEYCODE_BACK:
            	showDialog(1);
            break;
        case KeyEvent.KEYCODE_DPAD_UP:
        case '1':
            moveY = -1;
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case '*' :
            moveY = 1;
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case '#':
            moveX = -1;
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        case '&':
            moveX = 1;
            break;
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_SPACE:
            break;
        default:
            return super.onKeyDown(pKeyCode, pKeyEvent);
        }

        // Reached for every key handled above, including back, which therefore also calls
        // moveStone(0, 0).
        this.mSendZoomBoardView.moveStone(moveX, moveY);

        return handled;
    }

    /**
     * Releasing any movement key asks the board view for its key-up hint. Other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyUp(final int pKeyCode, final KeyEvent pKeyEvent)
    {
        boolean handled = true;

        switch (pKeyCode)
        {
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        case '1':
        case '*' :
        case '#':
        case '&':
            this.mSendZoomBoardView.showKeyUpHint();
            break;
        default:
            handled = super.onKeyUp(pKeyCode, pKeyEvent);
        }

        return handled;
    }
    /**
     * Replaces any showing progress dialog with a new one carrying pMessage, placed beside the
     * settings column and as wide as it. The position is x = display width minus column width, y =
     * minus half the display height minus 25. Example: a 1280 by 800 display with a 320-wide
     * column gives x 960, y -425 and width 320.
     */
    private void showWaitSendProgress(final String pMessage)
	{
		
		// Dismissing first leaves mProgressDialog null, so the branch below always builds a fresh
		// dialog.
		hideWaitProgress();
		
		if (this.mProgressDialog == null)
		{
			
			LayoutInflater inflater  =(LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View view = inflater.inflate(R.layout.dialog_custom_send_board_progress, null);
			view.setLayoutParams(new LinearLayout.LayoutParams((int)(this.mSettingView.getWidth()), view.getHeight()));
			
			final TextView textView  = (TextView) view.findViewById(R.id.sendMailCustomProgressTextView);
			
			this.mProgressDialog = new Dialog(this);
			// The dialog cannot be cancelled by the user; only hideWaitProgress removes it.
			this.mProgressDialog.setCancelable(false);
			textView.setText(pMessage);
			this.mProgressDialog.setContentView(view);
			
			Display display = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			int displayScoreViewWidth = this.mSettingView.getWidth();
			
			int displayWidth  = display.getWidth();
			int displayHeight = display.getHeight();
			
			int cal_Height = 50;
			
			System.out.println("디스플레이 사이즈 : \n" + "넓이 : " + displayWidth + "\n높이 : " + displayHeight);
			
			WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) this.mProgressDialog.getWindow().getAttributes();
			
			System.out.println("다이얼로그 사이즈 : \n" + "넓이 : " + params.width + "\n높이 : " + params.height);
			
			params.x = displayWidth - displayScoreViewWidth;
			
			System.out.println("Progress dialog Width : " + params.x + "="+ displayWidth +"- (" + displayScoreViewWidth + ")");
			
			params.y = -(displayHeight/2) - cal_Height/2;
			
			System.out.println("Progress dialog Height : " + params.y + "=-("+ displayHeight +"/2)-("+ cal_Height +"/2)");
			
			params.width = displayScoreViewWidth;
			
			
			this.mProgressDialog.getWindow().setAttributes(params);
			this.mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			this.mProgressDialog.show();
		}
	}
	/**
	 * Dismisses and forgets the dialog. Further calls do nothing once the field is null.
	 */
	void hideWaitProgress()
	{
		if (this.mProgressDialog != null)
		{
			this.mProgressDialog.dismiss();
			this.mProgressDialog = null;
		}
	}
    /**
     * Copies the game settings into mGameDataInfoClass, turning booleans into 1 or 0 and komi into
     * a float, and returns its argument. The komi string must parse as a float.
     */
    private SendGameInfo storeGameInfo(final SendGameInfo pGameInfo)
    {
		this.mGameDataInfoClass.pBoardSizeKey				= pGameInfo._boardSize;
		this.mGameDataInfoClass.pHandicapKey				= pGameInfo._handicap;
		this.mGameDataInfoClass.pKomiKey               		= Float.valueOf(pGameInfo._komi);
		this.mGameDataInfoClass.pChineseRulesKey            = pGameInfo._chineseRules ? 1 : 0;
		this.mGameDataInfoClass.pLevelKey                   = pGameInfo._level;
		this.mGameDataInfoClass.pPlayerBlackHumanKey        = pGameInfo._playerBlackHuman? 1 : 0;
		this.mGameDataInfoClass.pPlayerWhiteHumanKey        = pGameInfo._playerWhiteHuman? 1 : 0;
		
		return pGameInfo;
    }
    /**
     * Reverse of storeGameInfo: copies the record back into pGameInfo, turning 1 or 0 back into
     * booleans and the float komi back into a string such as 6.5.
     */
    private SendGameInfo restoreGameInfo(final SendGameInfo pGameInfo)
    {
    	
    	pGameInfo._boardSize 			= this.mGameDataInfoClass.pBoardSizeKey;
        pGameInfo._handicap 			= this.mGameDataInfoClass.pHandicapKey;
        
        // An exception here leaves _komi or _chineseRules as they were, and the remaining fields
        // are still copied.
        try
        {
            pGameInfo._komi = String.valueOf(this.mGameDataInfoClass.pKomiKey);
            pGameInfo._chineseRules 	= this.mGameDataInfoClass.pChineseRulesKey != 0;
            
        } catch (Exception e) { }
        
        pGameInfo._level 				= this.mGameDataInfoClass.pLevelKey;
        pGameInfo._playerBlackHuman 	= this.mGameDataInfoClass.pPlayerBlackHumanKey != 0;
        pGameInfo._playerWhiteHuman 	= this.mGameDataInfoClass.pPlayerWhiteHumanKey != 0;

        return pGameInfo;
    }
    /**
     * Restarts as a new game with the current settings.
     */
    void newGame()
    {
    	newGame(this.mSendGameInfo, Boolean.valueOf(true));
    }
    /**
     * Swaps in pGameInfo before telling mSendGtp. true starts a fresh game, false asks for a
     * change from the previous settings to the new ones, and null only swaps the stored info.
     */
    private void newGame(final SendGameInfo pGameInfo, final Boolean pNewGame)
    {
        final SendGameInfo gameInfo = this.mSendGameInfo;
        final AutoMatchingSendGtpTablet gtp = this.mSendGtp;

        showWait4Move2FinishMessage(gameInfo);

        this.mSendGameInfo = pGameInfo;

        if (pNewGame != null)
        {
            if (pNewGame)
            {
            	gtp.newGame(pGameInfo);
            }
            else
            {
            	gtp.changeGame(gameInfo,
                                      pGameInfo);
            }
        }
    }
    private void showWait4Move2FinishMessage(final SendGameInfo pGameInfo)
    {
        if (this.mSendGtp.playerIsMachine(pGameInfo))
        {

        }
    }
    /**
     * Plays pPoint for the side to move through mSendGtp. A non-null point clears that side's
     * passed flag. The point, null included, is added to the history after resetMoveHistory.
     */
    void nextMove(final Point pPoint)
	{
	    final SendGameInfo gameInfo = this.mSendGameInfo;
	    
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
	    
	    gameInfo.resetMoveHistory();
	    gameInfo._moveHistory.add(pPoint);
	    
	    this.mSendGtp.nextMove(this.mSendGameInfo);
	    
		
	}
    /**
     * Redraws the zoom board from the shared game info; pInit is passed through.
     */
    void drawSendZoomBoard(boolean pInit)
    {
    	this.mSendGtp.drawSendZoomBoard(this.mSendGameInfo, pInit);
    }
    /**
     * sendEvent receives only the game info, so the new point must be stored there first.
     */
    void sendZoomPointEvent(final Point point)
    {
    	this.mSendGameInfo._zoomPoint = point;//바뀐좌표 넣어줌
        this.mSendGtp.sendEvent(this.mSendGameInfo);
    }
    SendGameInfo getGameInfo() { return this.mSendGameInfo; }
    /**
     * These delegate to mSendGtp, which exists only after onCreate's handshake.
     */
    String point2Vertex(final Point pPoint, final int pBoardSize) { return this.mSendGtp.point2Vertex(pPoint, pBoardSize); }
    List<Point> getZoomBoardMarkers() { return this.mSendGtp.getZoomBoardMarkers(); }
    char[] getPositionLettersChars() { return this.mSendGtp._POSITION_LETTERS_CHARS; }
    /**
     * Shows an OK alert that cannot be cancelled and returns it, so callers can attach a dismiss
     * listener, as saveGame does.
     */
    AlertDialog showMessage(String pMessage)
    {
        return (new AlertDialog.Builder(this).setMessage(pMessage)
                                             .setNeutralButton(android.R.string.ok, null)
                                             .setCancelable(false)
                                             .show());
    }
    /**
     * Parses the legacy SDK string. Below level 4 it uses the one-argument constructor; otherwise
     * it finds the (Resources, Bitmap) constructor by reflection, and reflection failures
     * propagate.
     */
    static BitmapDrawable newBitmapDrawable(final Resources pResources, final Bitmap pBitmap) throws Exception
    {
        return Integer.parseInt(Build.VERSION.SDK) < 4 ? new BitmapDrawable(pBitmap) :
                                                         (BitmapDrawable)BitmapDrawable.class.getDeclaredConstructor(Resources.class, Bitmap.class)
                                                                                             .newInstance(pResources, pBitmap);
    }
    /**
     * Commands for mMainHandler. _cmd holds the message what value assigned by the initializer
     * below.
     */
    enum MainCommand { SHOW_MOVE, SEND_MAIL, ENABLE_PASS_MENU, SHOW_TOAST, SHOW_WAIT_PROGRESS, ENABLE_UNDO_MENU, SEND_ANIM; int _cmd; }
    /**
     * Sized for one entry per command.
     */
    private final Map<Integer, MainCommand> _cmdMessagesMap = Generics.newHashMap(MainCommand.values().length);

    {
        // Numbers the commands in declaration order from 0: SHOW_MOVE 0, SEND_MAIL 1,
        // ENABLE_PASS_MENU 2, SHOW_TOAST 3, SHOW_WAIT_PROGRESS 4, ENABLE_UNDO_MENU 5, SEND_ANIM 6.
        // The enum constants are shared, so every new activity writes the same numbers again.
        int cmd = 0;

        for (final MainCommand mainCommand : MainCommand.values())
        {
            mainCommand._cmd = cmd++;
            _cmdMessagesMap.put(mainCommand._cmd, mainCommand);
        }
    }
    
    /**
     * onClick copies mToastTextNoUndo into mToastText when undo is unavailable.
     */
    CharSequence mToastText;
    CharSequence mToastTextNoUndo;
    /**
     * Shows a long toast. It needs the main thread, which is why background code posts SHOW_TOAST
     * instead of calling it.
     */
    void showToast(String pMessage)
    {
    	final Toast toast = Toast.makeText(this, pMessage, Toast.LENGTH_LONG);
        
        toast.show();
    }
    /**
     * Null move text passes false to showSettingBackground, and any other text passes true.
     */
    void showMove(final boolean pBlack, String pMoveText)
    {
        boolean showProgressBar = false;

        if (pMoveText == null)
        {
            showProgressBar = true;
        }
       this.mSendZoomBoardView.showSettingBackground(!showProgressBar);

        if (!showProgressBar)
        {
        	SendGameInfo boardIntersections = this.mSendGameInfo;
        	
        }
        
    }
    /**
     * Sets mUndoEnabled from the game info. Undo is allowed when at least one side is human, the
     * engine is not thinking on a valid game, and there are moves beyond _moveHistoryOffset.
     * Example: 5 moves with offset 2 leave 3, so undo is enabled if the other tests pass. Null
     * info leaves the flag unchanged.
     */
    private void enableUndoMenu(final SendGameInfo pGameInfo)
    {
        if (pGameInfo != null)
        {
            final AutoMatchingSendGtpTablet gtp = this.mSendGtp;
            boolean playerThinking = gtp.playerIsMachine(pGameInfo);
            boolean blackIsHuman = pGameInfo._playerBlackHuman;
            boolean whiteIsHuman = pGameInfo._playerWhiteHuman;
            
            int moveHistorySize = pGameInfo._moveHistory.size();
            int moveHistoryOffset = pGameInfo._moveHistoryOffset;
            
            if (!(playerThinking && !pGameInfo._invalid))
            {
            }
            
            if (((blackIsHuman || whiteIsHuman)
            && !(playerThinking && !pGameInfo._invalid) && (moveHistorySize - moveHistoryOffset) > 0))
            {
                mUndoEnabled = true;
            }
            else
            {
            	mUndoEnabled = false;
            }
        }
    }
    /**
     * Runs send_email off the main thread, with a progress dialog shown before and removed after.
     * On success it marks the game as sent, opens the next screen and finishes. On a mail failure
     * it allows sending again.
     */
    private class SendMailTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() 
        {
            super.onPreExecute();

    		// Runs on the main thread before doInBackground.
    		showWaitSendProgress((String)AutoMatchingSendMainActivityTablet.this.mResources.getString(R.string.SendMainActivity_msg_sending));
        }
        @Override
        protected Void doInBackground(Void... params) 
        {
        	
        	Log.i("JavaMail", "sending mail...");
            try 
            {
				// A MessagingException thrown here skips the status update and the navigation
				// below.
				send_email();
				
				final DBOpenHelper mDBOpenHelper = new DBOpenHelper(AutoMatchingSendMainActivityTablet.this);
			    
				mDBOpenHelper.open();
				
				// Status 1 marks this game's player-list row as sent.
				mDBOpenHelper.updateColumnPlayerList_Status(mIntentInt_id, 1);
				
				mDBOpenHelper.close();
				
				// multiGameSet 1 continues to AutoMatchingSendGamePlayingCore with userMultiList.
				// Any other value opens the game list with sendActivityCall set to true.
				if(AutoMatchingSendMainActivityTablet.this.multiGameSet == 1)
				{
					Bundle mBundle = new Bundle();
					
					mBundle.putParcelableArrayList("userMultiList", userMultiList);
					
					Intent intent = new Intent(AutoMatchingSendMainActivityTablet.this, AutoMatchingSendGamePlayingCore.class);
					intent.putExtras(mBundle);
					AutoMatchingSendMainActivityTablet.this.startActivity(intent);
					finish();
				}
				else
				{
					Intent intent = new Intent(AutoMatchingSendMainActivityTablet.this, EmailGo_MainGameListPage.class);
					
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					intent.putExtra("sendActivityCall", AutoMatchingSendMainActivityTablet.this.SEND_ACTIVITY_CALL);
					
					AutoMatchingSendMainActivityTablet.this.startActivity(intent);
					finish();
					
				}
				
				// Toasts go through mMainHandler because this code runs on the background thread.
				AutoMatchingSendMainActivityTablet.this.mMainHandler.sendMessage(AutoMatchingSendMainActivityTablet.this.mMainHandler.obtainMessage(MainCommand.SHOW_TOAST._cmd, 0,0, AutoMatchingSendMainActivityTablet.this.mResources.getString(R.string.SendMainActivity_msg_succes_sending)));

				
			} 
            catch (MessagingException e) 
            {
// 				전송 실패 했을때~
            	hideWaitProgress();
            	
				e.printStackTrace();
				
				try 
				{
					// After a failed send, the task waits 3 seconds. It then re-enables the send
					// button and posts the failure toast; the user sends again with the button.
					Thread.sleep(3000);
				} 
				catch (InterruptedException e1) 
				{
					e1.printStackTrace();
				}
				// Lets onClick accept the send button again.
				AutoMatchingSendMainActivityTablet.this._isActivate_sendBtn = true;
				
				AutoMatchingSendMainActivityTablet.this.mMainHandler.sendMessage(AutoMatchingSendMainActivityTablet.this.mMainHandler.obtainMessage(MainCommand.SHOW_TOAST._cmd, 0,0, AutoMatchingSendMainActivityTablet.this.mResources.getString(R.string.SendMainActivity_msg_failed_sending)));
			}
            return null;
        }
        @Override
        protected void onPostExecute(Void result) 
        {
            super.onPostExecute(result);
            // Removes the progress dialog on the main thread once the task ends, whether the send
            // succeeded or failed.
            hideWaitProgress();
        }
        @Override
        protected void onCancelled() {
           super.onCancelled();
           hideWaitProgress();
        }
       
    }
    /**
     * Builds and sends the request mail, running on SendMailTask's background thread. It saves
     * both records, joins _legalMoves into text and updates the history fields. It then composes
     * the body from the local player's row and the game data, saves again, uploads the record and
     * sends the mail.
     */
    private void send_email() throws MessagingException
    {
    	
    	// Saved once here before the fields below change, and again after they change.
    	this.mPlayerListInfoClass.saveDB();
		this.mGameDataInfoClass.saveDB();
		
		int mCount = 0;
		
		String allMoves = null;
		String allVertex = null;
		
		final List<String> legalMoves = this._legalMoves;
		
		// Example: entries Bd4 and Wq16 give allMoves "Bd4 Wq16" and allVertex "d4 q16", each
		// entry losing its first character. An empty list leaves both null.
		for ( String str : legalMoves)
		{
			if (mCount == 0) //맨 처음에 null 값으로서 들어가서 막아줌
			{
				allMoves = str;
				allVertex = str.substring(1);
			}
			else {
				allMoves = allMoves + " " + str;
				allVertex = allVertex + " " + str.substring(1);
			}
			mCount++;
		}
		final DBOpenHelper my_DBOpenHelper = new DBOpenHelper(this);
     	my_DBOpenHelper.open();
     	
     	final Cursor myCursor = my_DBOpenHelper.getColumnMyData(1);
		
    
        // An id of -1 skips the history update.
        if (this.mPlayerListInfoClass.id != -1)
        {
        	String oldMoveHistory = this.mPlayerListInfoClass.movehistory;//오래된 무브 히스토리
        	String endGame_oldMoveHistory = this.mPlayerListInfoClass.endgamemovehistory;//오래된 엔드게임 히스토리
        	String newMoveHistory = "";//신청자가 new 할때 movehisroty 가 null 일때면
        	String endGame_newMoveHistory = "";

        	//movehistory
        	if (oldMoveHistory == null || oldMoveHistory.equals(""))
        	{
        		
        		newMoveHistory = allVertex == null ? "" : allVertex;
        	}
        	else 
        	{
        		newMoveHistory = " " + allVertex;
        	}
        	
        	//endgamemovehistory
        	if (endGame_oldMoveHistory == null || endGame_oldMoveHistory.equals(""))
        	{
        		endGame_newMoveHistory = allVertex == null ? "" : allVertex;
        	}
        	else 
        	{
        		endGame_newMoveHistory = " " + allVertex;
        	}
        
			// With a positive handicap, the history holds only the last legal move minus its first
			// character when the local player is White, and is empty when they are Black. With no
			// handicap it takes newMoveHistory. Example: handicap 4, local player White and last
			// move Wq16 give q16.
			this.mPlayerListInfoClass.movehistory = this.mSendGameInfo._handicap != 0 ? 
				                                                                        	this.mSendGameInfo._handicap > 0 && this.mSendGameInfo._myPlayerBlackMoveColor == false ?
				                                                                        			legalMoves.get(legalMoves.size() - 1).substring(1)
				                                                                        			: ""
				                                                                        			: newMoveHistory;
        	
        	this.mPlayerListInfoClass.endgamemovehistory = this.mSendGameInfo._handicap != 0 ?
        																		this.mSendGameInfo._handicap > 0 && this.mSendGameInfo._myPlayerBlackMoveColor == false ?
        																				legalMoves.get(legalMoves.size() - 1).substring(1)
        																				: ""
        																				: endGame_newMoveHistory;
        	
       		//movcount
        	this.mPlayerListInfoClass.movecount = this.mSendGameInfo._handicap != 0 ? this.mSendGameInfo._handicap > 0 && this.mSendGameInfo._myPlayerBlackMoveColor == false ? 1 : 0 : mCount;
   
        }
        
        System.out.println("new move history          :" + this.mPlayerListInfoClass.movehistory+ "\n" + "new move endGame history  :" + this.mPlayerListInfoClass.endgamemovehistory);
        System.out.println("new move count : " + this.mPlayerListInfoClass.movecount);
        
		final Locale locale = getApplicationContext().getResources().getConfiguration().locale;
		final PlayerConst mPlayerConst = new PlayerConst(getApplicationContext(), locale);
		
		// The country code from row 1 is converted for the body text.
		mPlayerConst.setReturnConvertContry(myCursor.getInt(myCursor.getColumnIndex("my_country")));
    	
        this.mPlayerListInfoClass.starttime = startGameSendTime;//게임이 열린 시간
        this.mPlayerListInfoClass.sendtime = startGameSendTime;
        
        this.mPlayerListInfoClass.email = this.mIntentStr_email; //받는 상대방의 이메일
        
        // 1 marks the record as sent, and invalidendgame is also set to 1.
        this.mPlayerListInfoClass.status = 1; //전송
        
        this.mPlayerListInfoClass.invalidendgame = 1;
        
        // Body layout: @COA [game status], then @STM [start time], then @REQ [name level
        // profession country komi handicap rules moves]. Each tag starts a new line.
        String msg = "@COA";
        
        //어떤 모드로 진행이 되었는지 저장해줌
        this.mGameStatus = this.mPlayerListInfoClass.gamestatus;
        msg 	= msg + " [" + String.valueOf(this.mGameStatus) + "]";
        msg 	= msg + "\n@STM";
    	msg 	= msg + " [" + startGameSendTime  + "]";//게임을 둔 시간
    	msg 	= msg + "\n@REQ";
    	//별명 레벨 직업 국가 덤 핸디캡 룰 좌표
        msg 	= msg + " [" + myCursor.getString(myCursor.getColumnIndex("my_byname"))+ " ";
        msg 	= msg + myCursor.getString(myCursor.getColumnIndex("my_level"))+ " ";
        msg 	= msg + myCursor.getString(myCursor.getColumnIndex("my_prof"))+ " ";
        msg 	= msg + mPlayerConst.getReturnConvertContry()+ " ";
        msg 	= msg + mGameDataInfoClass.pKomiKey+ " ";//덤
        msg 	= msg + mGameDataInfoClass.pHandicapKey+ " ";//핸디캡
        msg 	= msg + mGameDataInfoClass.pChineseRulesKey+ " ";//바둑 rule
        msg 	= msg + allMoves+"]";//바둑에 표시된 좌표값 집어넣기
        
        this.mPlayerListInfoClass.saveDB();
		this.mGameDataInfoClass.saveDB();
		
        myCursor.close();
        my_DBOpenHelper.close();
        
        final EmailAccountInfo emailAccountInfo = new EmailAccountInfo();
        
        // The mail server is chosen from the domain after @ in the local address. An address
        // without @ gives an empty domain.
        emailAccountInfo.setUrlServer(this.splitEmail(this.mIntentStr_myEmail)[1]);
        
        final HiddenCore_SendMail sendMailCore = new HiddenCore_SendMail(this.mIntentStr_myEmail, this.mIntentStr_email, AutoMatchingSendMainActivityTablet.this, emailAccountInfo.getServerInt());
        // The subject carries the game id and game type, joined by an underscore, in brackets.
        String subject	= "[OneMove " + this.mIntentInt_id + "_"+ this.mIntentStr_gametype +"]";
        String body 	= msg.trim();
        
        System.out.println("Send Message ( subject : " + subject + " , body : " + body + ")");
        
        final DBOpenHelper my_DBOpenHelper1 = new DBOpenHelper(this);
	     
	     my_DBOpenHelper1.open();
	     
	     // The upload runs before the mail is sent. Its failures are only logged, so sending still
	     // goes ahead.
	     uploadGamePlayerList(my_DBOpenHelper1, this.mIntentInt_id);
	     
	     my_DBOpenHelper1.close();
        // May throw MessagingException, which SendMailTask handles.
        sendMailCore.sendMailMain(mContext, subject, body, null, null , false , this.mPlayerListInfoClass);
        
    }
    /**
     * Loads the game record for id from the open helper into the HTTP client and sends it. It then
     * reads ProcResult and ProcDest from the XML reply, where ProcResult 1 counts as success. Any
     * exception is caught and logged.
     */
    private void uploadGamePlayerList(DBOpenHelper dbOpenHelper, int id)
	   {
	   	HttpServerConnectJson httpServerConnectJson = new HttpServerConnectJson(mContext);
	   	
	   	httpServerConnectJson.inputUploadGameRecord(dbOpenHelper, id);
	   	
	   	try 
	   	{
			httpServerConnectJson.connectUploadGameRecord();
			
			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
			
			String uploadResultStr = httpServerConnectJson.getUploadGameRecordResult();
			
			int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(uploadResultStr, "ProcResult");
			String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(uploadResultStr, "ProcDest");
			
			if(isConnectResult == 1)
			{
				System.out.println(isConnectDest);
			}
			else
			{
				System.out.println("ACK()_DB server update " + "실패" + "!!");
			}
		} 
	   	catch (Exception e) 
	   	{
	   		System.out.println("ACK()_DB server update " + "실패" + "!!");
			e.printStackTrace();
		}
	   	
	   }
	public void onNothingSelected(AdapterView<?> arg0) 
	{
		
	}
    	
    String mCapturesStringBlack;
    String mCapturesStringWhite;
    /**
     * Passed as sendActivityCall when returning to the game list.
     */
    private final boolean SEND_ACTIVITY_CALL	= true;
    
    /**
     * Set once in playerGameInfoReset and used in file names, the record's times and the mail
     * body.
     */
    String startGameSendTime;
    /**
     * Set only by enableUndoMenu, and checked by the undo button.
     */
    private boolean mUndoEnabled = false;
    
    FileFilter mSgfFileFilter = null;
    
    /**
     * Values for CHOICE_GAME_TYPE: 1 for even, 2 for handicap. CHOICE_GAME_TYPE stays 0 until
     * playerGameInfoReset picks one.
     */
    private int GAME_TYPES_UNHANDICAP 	= 1;
    private int GAME_TYPES_HANDICAP 	= 2;
    private int GAME_TYPES_TEMP 		= 3;
    public int CHOICE_GAME_TYPE 		= 0;
    
    TopAndButtomFullSizeCustomDialog.Builder mUnhandicap_match_dialog;
	TopAndButtomFullSizeCustomDialog.Builder mHandicap_match_dialog;
    
	boolean isSend = false;
	int mGameStatus;
	
	/**
	 * Undo runs only when mUndoEnabled is set; otherwise only mToastText is replaced. Send saves
	 * the game when _isActivate_sendBtn is true, and otherwise shows the sendBtn_click toast.
	 */
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.send_undobtnTablet://Undo
			if (mUndoEnabled)
			{
				undo();
			}
			else
			{
				mToastText = mToastTextNoUndo;
			}
			break;
		case R.id.send_sendbtnTablet://전송버튼
			
			if (this._isActivate_sendBtn)
			{
				saveGame(null);
			}
			else
			{
				showToast(mResources.getString(R.string.SendMainActivity_sendBtn_click_Toast));
			}
			break;
		}
	}

    /**
     * Index 3, the date with seconds, is the one used for the start time.
     */
    private String[] formats =
    { 
    	"yyyy-MM-dd", 
    	"yyyy-MM-dd HH:mm",
        "yyyy-MM-dd HH:mmZ",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss.SSSZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
    };
	
    /**
     * These match the _handicap_playerBlackMoves values set in playerGameInfoReset: 0 when the
     * local player is Black and 1 when White.
     */
    public final int HANDICAP_HUMANPLAYS_BLACK = 0;
    public final int HANDICAP_HUMANPLAYS_WHITE = 1;
    	
    /**
     * Starts false. The mail task sets it to true after a failed send.
     */
    public boolean _isActivate_sendBtn = false;
    /**
     * Moves read by send_email, replaced as a whole by setLegalMoves.
     */
    final List<String> _legalMoves;
    
    /**
     * Creates the move list that setLegalMoves fills.
     */
    public AutoMatchingSendMainActivityTablet() {
        super();
        this._legalMoves = Generics.newArrayList();
    }
    /**
     * Copies the given sequence into _legalMoves, dropping the old entries; null just empties the
     * list. Later changes to pMsgSequence do not affect the copy.
     */
    public void setLegalMoves(List<String> pMsgSequence)
    {
    	this._legalMoves.clear();
    	if (pMsgSequence != null) {
    		this._legalMoves.addAll(pMsgSequence);
    	}
	}
	private String[] splitEmail(String pEmail)
	{
		final String[] splitEmails = new String[] { "", "" }; 
		String[] temp = pEmail.split("@"); 
		
		splitEmails[0] = temp.length > 0 ?  temp[0] : "";
		splitEmails[1] = temp.length > 1 ?  temp[1] : "";	
		
		return splitEmails;
	}
	/**
	 * Layout id handed to the base class.
	 */
	@Override
	protected int getContentViewId() {
		return R.id.auto_match_sendBoardLayoutTablet;
	}
}
