/*
 * Bridges the game list and the game board. On start, a background task reads the local player
 * list and settles games whose reply window has run out as time wins or time losses. It then opens
 * the board for the first game awaiting the player's move. When no such game is left, it starts a
 * thread that recomputes the recent win rate from server totals and opens the game list. Two lists
 * are shared by these steps: mPlayGameAfterList holds games to play now and mPlayGameBeforList
 * holds games waiting on the opponent. Both are filled from two cursors read row by row in step,
 * so the cursors must be opened before doWhileCursorToArray runs.
 */
package com.welvenor.bririvo.MainBoard;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.DeleteUserConnect;
import com.welvenor.bririvo.Util.InfoClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Implements Runnable so the activity object itself is the body of mBackgroundThread; run() hands
 * the work to mUpdateWebServerData, which reads mServerUpdateType.
 */
@SuppressLint("NewApi")
public class MainGamePlayingCore extends BaseActivity implements Runnable {

	private final int SHOW_TOAST = 0;
	private final int SHOW_TOAST2 = 1;
	private final int TIME_OUT_GAME_TYPE = 1;
	boolean finalGame = false;
	Intent mIntent;
	/**
	 * Taken from the "play_type" extra, or 0 when it is absent. A row is playable only when its
	 * game_status column equals this value, and the value is passed on to both the board and the
	 * list page.
	 */
	int mIntentInt_playType;
	/**
	 * Taken from the "minusCountMove" extra, or 0 when it is absent, and passed to the board
	 * unchanged.
	 */
	int mIntentInt_minusCountMove;
	/**
	 * Set to AFTER_PLAYGAME_NON_UPDATE by GetDataTask when no game is playable, before the thread
	 * starts; mUpdateWebServerData acts only on that value, and doInBackground checks it to decide
	 * whether it opens the list itself.
	 */
	private int mServerUpdateType;
	
	/**
	 * Must equal the case label handled in mUpdateWebServerData.
	 */
	private final int AFTER_PLAYGAME_NON_UPDATE = 1;
	private SharedPreferences downloadSharedPref; // 로컬게임 파일 다운로드 확인을 위한 쉐어드
	private SharedPreferences.Editor downloadSharedEditor;
	ImageView adImageView;//광고 띄을 이미지 뷰
	/**
	 * Becomes true once scoreRecordCalculater returns true, after which later runs of
	 * mUpdateWebServerData skip the record pass.
	 */
	boolean mStonesServerUpdateComplete;
	/**
	 * Created and opened in doInBackground and closed at its end; playingGameThreadStart opens it
	 * again to read the player's own data.
	 */
	DBOpenHelper mDBOpenHelper;
	/**
	 * isRegit reports 0 when the opponent's account is gone, 1 when it exists, and any other value
	 * when the result is unknown.
	 */
	DeleteUserConnect mDeleteUserConnect;
	
	//before => Game Window에 연결하기 전
	//after => Game Window를 띄어줄 때 들어가는 리스트
	ArrayList<InfoClass> mPlayGameAfterList;
	/**
	 * Appended to by doWhileCursorToArray, which clears only the list passed to it, so this list
	 * is emptied only at the end of timeOverGame_Win.
	 */
	ArrayList<InfoClass> mPlayGameBeforList;
	/**
	 * Row 1 of the player's own data; it is read for nickname, email, level and prof.
	 */
	Cursor mMyCursor;
	/**
	 * Read in parallel with mPlayerGameDataCursor: the i-th row of each is taken together as one
	 * game, so every path through the loop must advance both.
	 */
	Cursor mPlayerCursor;
	Cursor mPlayerGameDataCursor;

	/**
	 * Written by totalSec as a side effect of each time check, in the form day/hour/minute without
	 * seconds, and read by playingGameThreadStart.
	 */
	private String mRemainingTime;
	/**
	 * Parses the stored send and receive times; the time-over methods format the current time with
	 * the same pattern, so both sides of each comparison share one format.
	 */
	SimpleDateFormat mSimpleDateFormat;
	
    /**
     * Replaced by a new thread in doInBackground before it is started; onDestroy interrupts
     * whichever instance the field holds.
     */
    private Thread mBackgroundThread;
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor sharedEditor;    
    private boolean mIsBGM;    
    /**
     * Read once in onCreate; when true the board is not opened and message 0 of mUpdateHandler is
     * shown instead.
     */
    private boolean mIsReadMail;
	
	/**
	 * Only prepares views, preferences, extras and lists; the database pass starts from onStart
	 * through GetDataTask.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_bridge_layout);
		// Uses the downloaded promo image when that file exists, and otherwise the bundled
		// drawable of the same name.
		adImageView = (ImageView)findViewById(R.id.gamebridge_loadingImg);
		//광고 이미지 파일이 있을시
		if(BririVo._ImageManager.file_publishing_loading_promot_3 !=null&&BririVo._ImageManager.file_publishing_loading_promot_3.exists())
			adImageView.setBackgroundDrawable(BririVo._ImageManager.publishing_loading_promot_3);
		
		else
			adImageView.setBackgroundResource(R.drawable.publishing_loading_promot_3);
		
		// Mode 0 is MODE_PRIVATE.
		downloadSharedPref = getApplicationContext().getSharedPreferences("check_download", 0);  //다운로드 확인을 위한 Preferences xml config명 생성
		downloadSharedEditor = downloadSharedPref.edit();	
		
        sharedPref = getApplicationContext().getSharedPreferences("alramSp",0); //해당 어플 환경 설정 세팅
        sharedEditor = sharedPref.edit();
        
        mIsBGM = sharedPref.getBoolean("isBGM", false);
        mIsReadMail = sharedPref.getBoolean("email_reading", false);
        
        mSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
        
        mBackgroundThread = new Thread(null, this, "serverUpdateBackgroundThread");
        
        mIntent = getIntent();
		if(mIntent!=null&&mIntent.getExtras()!=null){
			// The extras are cast to Integer, so a key stored with another type would throw
			// ClassCastException here.
			mIntentInt_playType = mIntent.getExtras().get("play_type")!=null?(Integer)mIntent.getExtras().get("play_type"):0;
			mIntentInt_minusCountMove = mIntent.getExtras().get("minusCountMove")!=null?(Integer)mIntent.getExtras().get("minusCountMove"):0;
		}
		
		new Handler(){
			@Override
			public void handleMessage(Message msg){
				switch(msg.what){
				case -1:
					Toast.makeText(getApplicationContext(),
							"Not Found Error", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
		
		 // Created on the UI thread, so messages sent from GetDataTask's background thread are
		 // handled and shown on the UI thread. Message 0 tells the player that a mail upload is
		 // running, and message 1 shows a string resource.
		 mUpdateHandler = new Handler(){
			 @Override
			 public void handleMessage(Message msg){
				 switch(msg.what){
				 case 0 : Toast.makeText(getApplicationContext(),
							"이메일 업로드 중입니다. 대국을 진행할 수 없습니다.", Toast.LENGTH_LONG).show();
						 break;
				 case 1 : Toast.makeText(
								getApplicationContext(), getApplicationContext().getResources().getText(R.string.connect_email_delete_regit), Toast.LENGTH_SHORT).show();
						 break;
				 }
			 }
		 };
		 
		 mDeleteUserConnect = new DeleteUserConnect(getApplicationContext());
		 
		 //대국진행중인 리스트
			mPlayGameAfterList = new ArrayList<InfoClass>();
			mPlayGameBeforList = new ArrayList<InfoClass>();
	}
	
	private Handler mUpdateHandler;
	
	//플레이해야하는 커서 값
	public void doWhileCursorToArray(ArrayList<InfoClass> array){
		//리스트 초기화
		if(array.size()>0)
			array.clear();
		
		// For status 2 or 4 rows, the opponent's account is checked first. A deleted account
		// rewrites the row as a finished game, and status 8 rows skip the check. A row is then
		// sorted into the list passed in (my move, matching play type) or into mPlayGameBeforList
		// (opponent's move).
		if(mPlayerCursor.getCount() != -1){
			for(int i=0;i<mPlayerCursor.getCount();i++){
        		String email = mPlayerCursor.getString(mPlayerCursor.getColumnIndex("by_name"));
        		int result;
        		
        		//복기 끝났을 경우
        		if(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 8){
        			
        		}else if(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 2
        				||mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 4){
        			// An empty name, or an account check result other than 0 or 1, skips this row.
        			// The remaining rows are still scanned.
        			if(email==null||email.equals("")){
        				mPlayerCursor.moveToNext();
        				mPlayerGameDataCursor.moveToNext();
        				continue;
        			}
        			
        			// Reached only for status 2 or 4 rows with a non-empty name, so each such row
        			// costs one account lookup on every pass.
        			result = mDeleteUserConnect.isRegit(email);
        			
        			//계정 확인 결과를 알 수 없는 경우
        			if(result !=0&&result !=1){
        				mPlayerCursor.moveToNext();
        				mPlayerGameDataCursor.moveToNext();
        				continue;
        			}
        			//계정이 없는경우 , 계정지운것으로 인식
        			else if(result == 0){
        				//끝난 게임에 계정 삭제시 끝난게임으로 미리 처리함
        				String endgameType = "@END";
        				int endGameStatus = 4;
        				int isSendMail =0;
        				int gameWin = 2;
        				int isGeiga = 0;
        				int geigaMode = 4;
        				int geigaType = 0;
        				
        				// Seven single-column updates keyed by the row's _id. For example, row 12
        				// whose opponent is gone ends with email_msg_type "@END", status 4,
        				// is_send_msg 0, game_win 2, is_geiga 0, geiga_mode 4 and geiga_type 0;
        				// scoreRecordCalculater later counts game_win 2 as a win.
        				mDBOpenHelper.updateColumnPlayerList_EmailMsgType(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")), endgameType);
        				mDBOpenHelper.updateColumnPlayerList_Status(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")), endGameStatus);
        				mDBOpenHelper.updateColumnPlayerList_IsSend(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")), isSendMail);
        				mDBOpenHelper.updateColumnPlayerList_GameWin(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")), gameWin);
        				mDBOpenHelper.updateColumnPlayerList_IsGeiga(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")), isGeiga);
        				mDBOpenHelper.updateColumnPlayerList_GeigaMode(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")), geigaMode);
        				mDBOpenHelper.updateColumnPlayerList_GeigaType(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")), geigaType);
        			}else{
        				//계정 있는 경우
        			System.out.println("계정 있음");	
        			}
        		}

        		// A row qualifies as playable when game_status equals the play type, is_send_msg
        		// is 0 and status is 2 or 4. For example, with play_type 1, a row with game_status
        		// 1, is_send_msg 0 and status 4 is added.
        		if(mIntentInt_playType == mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_status"))&&mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_send_msg"))==0
        				&&(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 2 ||mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 4)){
				
        			InfoClass mInfoClass = new InfoClass(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")),
					 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("game_type")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("agame_index")),
					 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("by_name")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("level")),
					 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("prof")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("country")),
					 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("request_game_status")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("start_mail_time")),
					 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("receive_time")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("send_time")),
					 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("remain_time")),mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("move_count")),
					 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")), mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_status")),
					 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_send_msg")), mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("favoite_check")),
					 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("match_type")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("my_play_move_color")),
					 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("stone_color")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_stone")),
					 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("player_email")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("email_msg_type")),
					 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_history")),mPlayerCursor.getString(mPlayerCursor.getColumnIndex("endgame_move_history")),
					 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_geiga")), mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_mode")),
					 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_type")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("dead_stone_list")),
					 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("comment")),
					 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("invalid_end_game")),
					 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_win")),
					 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("end_game_time")));
					// device_id is not a constructor argument, so it is set afterwards.
					mInfoClass.setDeviceId(mPlayerCursor.getString(mPlayerCursor.getColumnIndex("device_id")));
					
					// Handicap, komi and SGF path come from the game-data cursor at the same
					// position as the player cursor.
					mInfoClass.setHandicap(mPlayerGameDataCursor.getInt(mPlayerGameDataCursor.getColumnIndex("HandicapKey")));
					// Float.valueOf throws on a null or non-numeric KomiKey value, and nothing in
					// this method catches it.
					mInfoClass.setKomi(Float.valueOf(mPlayerGameDataCursor.getString(mPlayerGameDataCursor.getColumnIndex("KomiKey"))));
					mInfoClass.setSGFFilePath(mPlayerGameDataCursor.getString(mPlayerGameDataCursor.getColumnIndex("SgfFileNameAutoSaveKey")));

					//시간 패 처리 및 대국 진행을 위한 리스트
					array.add(mInfoClass);
				}
        		
        		//시간 승을 판단하기 위함 아직 응소할시간이 없는경우 리스트
        		if(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_send_msg"))==1&&
        			(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 1 ||mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 3)){			
    					
    			// Only the time fields of these entries are used later, so handicap, komi, SGF
    			// path and device id are not filled in.
    			InfoClass mInfoClass = new InfoClass(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id")),
    			 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("game_type")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("agame_index")),
    			 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("by_name")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("level")),
    			 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("prof")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("country")),
    			 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("request_game_status")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("start_mail_time")),
    			 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("receive_time")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("send_time")),
    			 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("remain_time")),mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("move_count")),
    			 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")), mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_status")),
    			 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_send_msg")), mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("favoite_check")),
    			 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("match_type")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("my_play_move_color")),
    			 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("stone_color")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_stone")),
    			 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("player_email")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("email_msg_type")),
    			 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("move_history")),mPlayerCursor.getString(mPlayerCursor.getColumnIndex("endgame_move_history")),
    			 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_geiga")), mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_mode")),
    			 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("geiga_type")), mPlayerCursor.getString(mPlayerCursor.getColumnIndex("dead_stone_list")),
    			 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("comment")),              
    			 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("invalid_end_game")),
				 mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_win")),
				 mPlayerCursor.getString(mPlayerCursor.getColumnIndex("end_game_time")));
        		
    			System.out.println("mInfoClass 보낸시간 : "+mInfoClass._snd_mail_time+"\nmInfoClass 받은시간 : "+mInfoClass._rcv_mail_time);
    			//시간 승 이 처리를하기 위한 응소시간 리스트
        		mPlayGameBeforList.add(mInfoClass);	
    			}
        		
				// Each iteration advances both cursors together, keeping their positions paired.
				mPlayerCursor.moveToNext();
				mPlayerGameDataCursor.moveToNext();
			}
		}
	}

	/**
	 * Any exception from the record pass is caught here, so it never reaches the thread's
	 * uncaught-exception handler.
	 */
	@Override
	public void run() {
		try{
			// mUpdateWebServerData runs on this background thread, and any exception from it is
			// ignored.
			mUpdateWebServerData.run();
        }catch(Exception e){}
	}
	/**
	 * Only case 1 does any work; any other value of mServerUpdateType leaves the thread without
	 * action.
	 */
	private Runnable mUpdateWebServerData = new Runnable(){
		public void run(){
			switch(mServerUpdateType){
				case 1 : 
					// Once the record pass succeeds, later runs do nothing. On success the game
					// list page opens with sendActivityCall and this activity finishes.
					if(!mStonesServerUpdateComplete){
						// scoreRecordCalculater returns true once it has walked the whole player
						// list.
						mStonesServerUpdateComplete = scoreRecordCalculater();
						if(mStonesServerUpdateComplete){//서버 업로드 완료후 플레이 해야할 다음 게임중에 현재 진행중인 게임 리스트가 0일경우
							Intent intent = new Intent(getApplicationContext(),EmailGo_MainGameListPage.class);
							intent.putExtra("sendActivityCall", true);
							intent.putExtra("play_type", mIntentInt_playType);
							startActivity(intent);
							finish();
						}
					}
					break;
			}
	    }
	};
	
	/**
	 * Splits a second count into days, hours, minutes and seconds. For example, 90061 gives day 1,
	 * hour (90061-86400)/3600 = 1, min (3661-3600)/60 = 1 and second 1, returning "1일1시간1분1초".
	 * Java division truncates toward zero, so a negative count such as -90061 yields -1 in every
	 * field.
	 */
	public String totalSec(long sec) {
		long day = sec/(86400); 
		long hour = (sec-(60*day*60*24)) /3600;
		long min = (sec-(60*day*60*24) - (hour*3600)) /60;
		long second = sec%60;
		
		// This is the only place mRemainingTime is set.
		mRemainingTime = day+"일"+hour+"시간"+min+"분";
		
		return day+"일"+hour+"시간"+min+"분"+second+"초";
	}
	
	//시간 패 처리
	public void timeOverGame_Defeat(){
		//현재 시간 설정
		Date currentTime = new Date();
		// The current time is formatted to a string and then parsed back by the analysor, so the
		// comparison keeps only the precision the pattern holds.
		SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
		
		String structure_currentTime = sdf.format(currentTime).trim();//현재 시간을 날짜 형식 문자열로 만들기
		
		// A game whose reply window, counted from _rcv_mail_time, has run out is settled as a time
		// loss. Status 1 or 2 becomes status 6 with an end time, "@DEN" and an upload. Any other
		// status gets geiga_mode 5 and game_win 1, and geiga_mode 5 makes later passes skip it.
		if(mPlayGameAfterList.size()!=0)
		for(InfoClass info : mPlayGameAfterList){
			//응수시간이 지났다면 시간패 처리한다.
			if(info._geiga_mode!=5&&timeOverLoseGameAnalysor(info, info._rcv_mail_time, structure_currentTime)){
				
				// A separate helper is opened and closed for each expired game, while the helper
				// owned by doInBackground stays open.
				DBOpenHelper dbOpenHelper = new DBOpenHelper(getApplicationContext());
				dbOpenHelper.open();
				
				if(info._status ==1||info._status ==2){
					dbOpenHelper.updateColumnPlayerList_Status(info._id, 6);
					dbOpenHelper.updateColumnPlayerList_EndGameTime(info._id, structure_currentTime);
					dbOpenHelper.updateColumnPlayerList_EmailMsgType(info._id, "@DEN");
					// The upload reads the game record through this helper, so it must run before
					// close().
					uploadGamePlayerList(dbOpenHelper, info._id);
					
					
				}else{
					dbOpenHelper.updateColumnPlayerList_GeigaMode(info._id, 5);
					dbOpenHelper.updateColumnPlayerList_GameWin(info._id,1);
				}
				
				dbOpenHelper.close();
			}
		}
	}
	
	//시간 승 처리
	public void timeOverGame_Win(){
		//현재 시각
		Date currentTime = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
		
		String structure_currentTime = sdf.format(currentTime).trim();//현재 시간을 날짜 형식 문자열로 만들기
		
		//시간 승 처리 구간
		if(mPlayGameBeforList.size()!=0)
		for(InfoClass info : mPlayGameBeforList){
			if(info._geiga_mode !=5){
				System.out.println("snd Time : "+info._snd_mail_time+" , currentTime : "+structure_currentTime);
				if(timeOverWinGameAnalysor(info, info._snd_mail_time, structure_currentTime)){
					DBOpenHelper dbOpenHelper = new DBOpenHelper(getApplicationContext());
					dbOpenHelper.open();
					
					if(info._status ==1||info._status ==2){
						dbOpenHelper.updateColumnPlayerList_Status(info._id, 6);
						dbOpenHelper.updateColumnPlayerList_EndGameTime(info._id, structure_currentTime);
						dbOpenHelper.updateColumnPlayerList_EmailMsgType(info._id, "@DEN");
						uploadGamePlayerList(dbOpenHelper, info._id);
						
					}else{
						dbOpenHelper.updateColumnPlayerList_Status(info._id, 4);
						dbOpenHelper.updateColumnPlayerList_GeigaMode(info._id, 5);
						dbOpenHelper.updateColumnPlayerList_GameWin(info._id,2);
						uploadGamePlayerList(dbOpenHelper, info._id);
					}
					
					dbOpenHelper.close();
				}
			}
		}
		// Emptied after the pass so the next doWhileCursorToArray starts from an empty list.
		mPlayGameBeforList.clear();
	}
	
	private boolean timeOverLoseGameAnalysor(InfoClass infoClass, String strTime, String currentTime){
		// Converts both times to epoch seconds and allows 604800 s (7 days) when game_status is 1,
		// otherwise 172800 s (2 days). It returns true when the allowance minus the elapsed time
		// is zero or less. For example, game_status 2 received 50 hours ago gives 172800-180000 =
		// -7200, so the result is true. A time that fails to parse returns false, so that game is
		// never settled.
		Date snd_mail;
		long tempCurrentTime;
		long total_sec;
		long remain_sec;
		
		try{
			//게임 진행의 시작시간 설정
			System.out.println("rec Time : "+strTime +" , currentTime : "+currentTime);
			snd_mail = mSimpleDateFormat.parse(strTime);
			tempCurrentTime = mSimpleDateFormat.parse(currentTime).getTime()/1000;
			
			//종료 시간 설정				
			if(infoClass._game_status ==1)//7일
				total_sec=604800;
			else//2일
				total_sec=172800;

			//해당 게임의 현재 남은 시간 
			remain_sec=total_sec-(tempCurrentTime-(snd_mail.getTime()/1000));
			// The totalSec call also updates mRemainingTime, which playingGameThreadStart relies
			// on.
			System.out.println("시간패 => 시간패까지 남은 시간  : "+totalSec(remain_sec));
			
			if(0>=remain_sec)
				return true;
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	private boolean timeOverWinGameAnalysor(InfoClass infoClass, String sndTime, String currentTime){
		
		// Same arithmetic as timeOverLoseGameAnalysor, but measured from the send time. For
		// example, game_status 1 sent 3 days ago leaves 604800-259200 = 345600 s, logged as
		// "4일0시간0분0초", so the result is false.
		Date snd_mail;
		long tempSndeMail;
		long tempCurrentTime;
		long total_sec;
		long remain_sec;
		 		
		try{
			//게임 진행의 시작시간 설정
			System.out.println("snd Time : "+sndTime+" , currentTime : "+currentTime);
			snd_mail = mSimpleDateFormat.parse(sndTime);
			tempSndeMail = (snd_mail.getTime()/1000);
			tempCurrentTime = mSimpleDateFormat.parse(currentTime).getTime()/1000;
			
			//종료 시간 설정				
			if(infoClass._game_status ==1)//7일
				total_sec=604800;
			else//2일
				total_sec=172800;
			
			//해당 게임의 현재 남은 시간 
			remain_sec=total_sec -(tempCurrentTime -tempSndeMail);
			System.out.println("시간승 => 시간승까지 남은 시간  : "+totalSec(remain_sec));
			
			if(0>=remain_sec)
				return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Runs the whole pass every time the activity becomes visible, so returning to this screen
	 * repeats the time checks.
	 */
	@Override
	protected void onStart(){
		super.onStart();

		GetDataTask mGetDataTask = new GetDataTask();
		mGetDataTask.execute();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		Intent intent_1 = new Intent(this.getApplicationContext(), HiddenCore_AlramService.class);
        
        // FLAG_CANCEL_CURRENT replaces any matching PendingIntent. AlarmManager.cancel removes
        // alarms whose intent matches, here the service intent with request code 1.
        PendingIntent sender_1 = PendingIntent.getService(this.getApplicationContext(), 1, intent_1, PendingIntent.FLAG_CANCEL_CURRENT); //예약된 알람 취소용

        AlarmManager am_1 = (AlarmManager)this.getSystemService(this.ALARM_SERVICE);
        Log.i("EmailGo", "시간패 검사 예약 알람 삭제");
        am_1.cancel(sender_1);
	}

	@Override
	protected void onPause(){
		super.onPause();
	}

	@Override
	protected void onStop(){
		super.onStop();
	}

	@Override
	protected void onDestroy(){
		if(mBackgroundThread!=null)
			mBackgroundThread.interrupt();

		// The lists are replaced with empty ones, so a task still running never meets a null
		// list.
		mPlayGameBeforList = new ArrayList<InfoClass>();
		mPlayGameAfterList = new ArrayList<InfoClass>();
		
		super.onDestroy();
	}
	
	/**
	 * Returns the same layout that onCreate sets.
	 */
	@Override
	protected int getContentViewId() {
		return R.layout.main_bridge_layout;
	}
	
	/**
	 * Treats the shorter screen side as more than 2 inches as a tablet. The pixel-by-dpi division
	 * is done on ints, so 1080 px at 480 dpi gives 2 (phone) and 1600 px at 320 dpi gives 5
	 * (tablet).
	 */
	boolean isTablet() {
		int portrait_width_pixel = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
	  int dots_per_virtual_inch = getResources().getDisplayMetrics().densityDpi;
	  float virtual_width_inch = portrait_width_pixel / dots_per_virtual_inch;
	  return !(virtual_width_inch <= 2);
	}
	
	//게임보드 화면으로 이동
	public void playingGameThreadStart(){
		// Called only when mPlayGameAfterList is non-empty, and it always opens the first entry.
		// mDBOpenHelper was closed at the end of doInBackground, so it is reopened here just to
		// read the player's own row.
		mDBOpenHelper.open();
		mMyCursor = null;
		mMyCursor = mDBOpenHelper.getColumnMyData(1);
		Intent intent;
		if(isTablet())
		//게임보드로 넘어간다. 타블렛용
    intent = new Intent(getApplicationContext(), MainActivityTablet.class);
		else
    //게임보드로 넘어간다. 일반폰용
    intent = new Intent(getApplicationContext(), MainActivity.class);
    // The activity is started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("minusCountMove", mIntentInt_minusCountMove);
		intent.putExtra("play_type", mIntentInt_playType);
		intent.putExtra("_id", mPlayGameAfterList.get(0)._id);
		intent.putExtra("_gametype", mPlayGameAfterList.get(0)._gametype);
		intent.putExtra("_agameIndex", mPlayGameAfterList.get(0)._agame_index);
		intent.putExtra("_byName", mPlayGameAfterList.get(0)._byname);
		intent.putExtra("_email", mPlayGameAfterList.get(0)._email);
		intent.putExtra("_level", mPlayGameAfterList.get(0)._level);
		intent.putExtra("_prof", mPlayGameAfterList.get(0)._prof);
		intent.putExtra("_country", mPlayGameAfterList.get(0)._country);
		intent.putExtra("_handicap", mPlayGameAfterList.get(0)._handicap);
		intent.putExtra("_komi", mPlayGameAfterList.get(0)._komi);
		// The return value is ignored; the call only refreshes mRemainingTime through totalSec.
		// When the time fails to parse, mRemainingTime keeps its earlier value.
		timeOverLoseGameAnalysor(mPlayGameAfterList.get(0), mPlayGameAfterList.get(0)._rcv_mail_time, mSimpleDateFormat.format(new Date()).trim());
		intent.putExtra("_remainingTime", mRemainingTime);
		intent.putExtra("_sgfFilePath", mPlayGameAfterList.get(0)._sgfFilePath);
		intent.putExtra("_myEmail", mMyCursor.getString(mMyCursor.getColumnIndex("my_email")));
		intent.putExtra("_myByName", mMyCursor.getString(mMyCursor.getColumnIndex("my_byname")));
		intent.putExtra("_myLevel", mMyCursor.getString(mMyCursor.getColumnIndex("my_level")));
		intent.putExtra("_myProf", mMyCursor.getString(mMyCursor.getColumnIndex("my_prof")));
		intent.putExtra("_deviceId", mPlayGameAfterList.get(0)._deviceId);
		
		intent.putExtra("_start_mail_time", mPlayGameAfterList.get(0)._start_mail_time);
		intent.putExtra("_rcv_mail_time", mPlayGameAfterList.get(0)._rcv_mail_time);
		intent.putExtra("_request_game_status", mPlayGameAfterList.get(0)._request_game_status);
		intent.putExtra("_status", mPlayGameAfterList.get(0)._status);
		
		intent.putExtra("_moveStone", mPlayGameAfterList.get(0)._move_stone);
		intent.putExtra("_stoneColor", mPlayGameAfterList.get(0)._stone_color);
		intent.putExtra("_moveCount", mPlayGameAfterList.get(0)._move_count);
		intent.putExtra("_emailMsgType", mPlayGameAfterList.get(0)._email_msg_type);
		intent.putExtra("_isGeiga", mPlayGameAfterList.get(0)._is_geiga);
		
		intent.putExtra("_geigaMode", mPlayGameAfterList.get(0)._geiga_mode);
		intent.putExtra("_geigaType", mPlayGameAfterList.get(0)._geiga_type);
		intent.putExtra("_deadStones", mPlayGameAfterList.get(0)._dead_stone_list);
		
		// A null comment is sent as an empty string.
		String commentStr = mPlayGameAfterList.get(0)._comment;
		if(commentStr==null)
			commentStr="";
		intent.putExtra("_comment", commentStr);
		//커서 및 DB 닫기
		mMyCursor.close();
		mDBOpenHelper.close();
		startActivity(intent);
		// Called right after startActivity so that the slide animation applies to this transition.
		overridePendingTransition(R.anim.activity_anim_leftin, R.anim.activity_anim_liftout); 
		finish();
	}
	
	/* *************************************
	 * 게임진행 파츠들
	 ************************************** */
	//draw image file
	public Drawable loadImage(String loadFilename){
		Drawable imageFile = null;
		
		try{
			Bitmap b = BitmapFactory.decodeFile(loadFilename);
			imageFile = new BitmapDrawable(b);
		}catch(Exception e){
			e.getStackTrace();
		}
		return imageFile;
	}
	
	/**
	 * Walks every player-list row whose two server-update flags are both 0 and whose status is 8,
	 * 7 or 4. game_win 2 counts as a win and 1 as a loss. For each counted row, it fetches server
	 * totals and stores a recent win rate on own-data row 1. It then marks the row status 8 and
	 * sets its flags so the row is not counted again. It returns true after the loop, closing its
	 * own helper and cursors there.
	 */
	private boolean scoreRecordCalculater() {
		boolean isRecord = false;
		int tempWinCount = 0, tempLoseCount = 0, tempTotalCount = 0;
		DBOpenHelper mDBOpenHelper = new DBOpenHelper(getApplicationContext());
		mDBOpenHelper.open();
		
		String nicName;
		String password;
		Cursor myDataCursor;
		Cursor mPlayListCursor;
		myDataCursor = mDBOpenHelper.getColumnMyData(1);
		mPlayListCursor = mDBOpenHelper.getAllColumnsPlayerList();
		
		nicName = myDataCursor.getString(myDataCursor.getColumnIndex("my_byname"));
		password = myDataCursor.getString(myDataCursor.getColumnIndex("my_password"));
		HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(getApplicationContext());
		
        //**************************
        //XML 태그 데이터를 파싱한다.
        //**************************
		HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
        String getGameTotalAndWinCountStr;
        
        int isConnectResult;
        String isConnectDest;
        int totalGameCount = 0;
        int winGameCount = 0;
		
		// The running tempWinCount and tempTotalCount accumulate across rows, while the server
		// totals are fetched again for each counted row.
		if (mPlayListCursor.getCount() != -1) {
			for (int i = 0; mPlayListCursor.getCount() > i; i++) {
				
				int _id = mPlayListCursor.getInt(mPlayListCursor.getColumnIndex("_id")), status = mPlayListCursor.getInt(mPlayListCursor.getColumnIndex("status")), 
						game_win = mPlayListCursor.getInt(mPlayListCursor.getColumnIndex("game_win")), game_status = mPlayListCursor.getInt(mPlayListCursor.getColumnIndex("game_status"));
				String game_type = mPlayListCursor.getString(mPlayListCursor.getColumnIndex("game_type"));
				
				int isEndGameServerTotalGameCountUpdate = mPlayListCursor.getInt(mPlayListCursor.getColumnIndex("is_end_game_server_totalgame_count_update")),
				isEndGameServerWinGameCountUpdate = mPlayListCursor.getInt(mPlayListCursor.getColumnIndex("is_end_game_server_wingame_count_update"));
				
				if (isEndGameServerTotalGameCountUpdate == 0 && isEndGameServerWinGameCountUpdate == 0) {
					// 정상 등급 부여
					if ((status == 8 || status == 7 || status == 4) && (game_win == 2)) {
						tempWinCount = tempWinCount + 1;
						tempTotalCount = tempTotalCount + 1;
						// The nickname and password from own-data row 1 are supplied before each
						// connect. When the fetch throws, totalGameCount and winGameCount keep the
						// previous row's values, or 0 for the first row.
						httpServerConnectMain.inputGameTotalAndWinCountData(nicName, password);
						try {
					        httpServerConnectMain.connectGameTotalAndWinCount();
					        getGameTotalAndWinCountStr = httpServerConnectMain.getGameTotalAndWinCount();
					        isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getGameTotalAndWinCountStr, "ProcResult");
					        isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getGameTotalAndWinCountStr, "ProcDest");
					        totalGameCount = httpResultXMLParse.getXMLTagValueFromInt(getGameTotalAndWinCountStr, "TotalGame");
					        winGameCount = httpResultXMLParse.getXMLTagValueFromInt(getGameTotalAndWinCountStr, "WinGame");
					        System.out.println("결과 : "+isConnectResult+" , 결과 내용 : "+isConnectDest+"\ntotalGameCount : "+totalGameCount+", winGameCount : "+winGameCount);
						} catch (Exception e) {
							e.printStackTrace();
						}
						//최근 승률 계산
						float recentWinPercent = 0.0f;
						// For example, one local win with a server reply of TotalGame 9 and
						// WinGame 4 gives (1+4)/(1+9)*100 = 50.0.
						if (tempTotalCount > 0)
							recentWinPercent = (tempWinCount + winGameCount) / ((float) tempTotalCount + totalGameCount) * 100.0f;
						mDBOpenHelper.updateColumnMyData_RecentGameWinPercent(1L, recentWinPercent);
						
						// A win row sets both flags. A loss row sets only the total flag, which
						// still fails the both-zero test on later passes, so neither kind is
						// recounted.
						mDBOpenHelper.updateColumnPlayerList_Status(_id, 8);
						mDBOpenHelper.updateColumnPlayerList_IsServerTotalGameCountUpdate(mPlayListCursor.getInt(mPlayListCursor.getColumnIndex("_id")), 1);
						mDBOpenHelper.updateColumnPlayerList_IsServerWinGameCountUpdate(mPlayListCursor.getInt(mPlayListCursor.getColumnIndex("_id")), 1);
					} else if ((status == 8 || status == 7 || status == 4) && (game_win == 1)) {
						tempLoseCount = tempLoseCount + 1;
						tempTotalCount = tempTotalCount + 1;
						
						httpServerConnectMain.inputGameTotalAndWinCountData(nicName, password);
						try {
					        httpServerConnectMain.connectGameTotalAndWinCount();
					        getGameTotalAndWinCountStr = httpServerConnectMain.getGameTotalAndWinCount();
					        isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getGameTotalAndWinCountStr, "ProcResult");
					        isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getGameTotalAndWinCountStr, "ProcDest");
					        totalGameCount = httpResultXMLParse.getXMLTagValueFromInt(getGameTotalAndWinCountStr, "TotalGame");
					        winGameCount = httpResultXMLParse.getXMLTagValueFromInt(getGameTotalAndWinCountStr, "WinGame");
					        System.out.println("결과 : "+isConnectResult+" , 결과 내용 : "+isConnectDest+"\ntotalGameCount : "+totalGameCount+", winGameCount : "+winGameCount);
						} catch (Exception e) {
							e.printStackTrace();
						}
						//최근 승률 계산
						float recentWinPercent = 0.0f;
						if (tempTotalCount > 0)
							recentWinPercent = (tempWinCount + winGameCount) / ((float) tempTotalCount + totalGameCount) * 100.0f;
						mDBOpenHelper.updateColumnMyData_RecentGameWinPercent(1L, recentWinPercent);
						
						mDBOpenHelper.updateColumnPlayerList_Status(_id, 8);
						mDBOpenHelper.updateColumnPlayerList_IsServerTotalGameCountUpdate(mPlayListCursor.getInt(mPlayListCursor.getColumnIndex("_id")), 1);
					}
				} else if (isEndGameServerTotalGameCountUpdate == 0 && isEndGameServerWinGameCountUpdate == 0) {
					if ((status == 8 || status == 7 || status == 4) && (game_win == 1)) {
						mDBOpenHelper.updateColumnPlayerList_IsServerWinGameCountUpdate(mPlayListCursor.getInt(mPlayListCursor.getColumnIndex("_id")), 1);
						mDBOpenHelper.updateColumnPlayerList_IsServerTotalGameCountUpdate(mPlayListCursor.getInt(mPlayListCursor.getColumnIndex("_id")), 1);
						mDBOpenHelper.updateColumnPlayerList_Status(_id, 8);
					} else if ((status == 8 || status == 7 || status == 4) && (game_win == 2)) {
						mDBOpenHelper.updateColumnPlayerList_IsServerWinGameCountUpdate(mPlayListCursor.getInt(mPlayListCursor.getColumnIndex("_id")), 1);
						mDBOpenHelper.updateColumnPlayerList_IsServerTotalGameCountUpdate(mPlayListCursor.getInt(mPlayListCursor.getColumnIndex("_id")), 1);
						mDBOpenHelper.updateColumnPlayerList_Status(_id, 8);
					}
				}
				// Both branches of the flag test fall through to this single advance.
				mPlayListCursor.moveToNext();
			}
			isRecord = true;
			myDataCursor.close();
			mPlayListCursor.close();
			mDBOpenHelper.close();
		} else{
			isRecord = false;
		}
		
		return isRecord;
	}
	
	/**
	 * Uploads with one retry allowed.
	 */
	private void uploadGamePlayerList(final DBOpenHelper dbOpenHelper, final int _id) {
		uploadGamePlayerList(dbOpenHelper, _id, true);
	}

	/**
	 * Sends the game row read through the given helper. If an exception is thrown, the method
	 * calls itself once with retry false, so there are at most two attempts. A ProcResult other
	 * than 1 is only logged and is not retried.
	 */
	private void uploadGamePlayerList(final DBOpenHelper dbOpenHelper, final int _id, final boolean retry) {
		HttpServerConnectJson httpServerConnectJson = new HttpServerConnectJson(getApplicationContext()); 
		httpServerConnectJson.inputUploadGameRecord(dbOpenHelper, _id);
		
		try {
	        httpServerConnectJson.connectUploadGameRecord();
	        HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
	        
	        String uploadResultStr = httpServerConnectJson.getUploadGameRecordResult();
	        
	        int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(uploadResultStr, "ProcResult");
	        String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(uploadResultStr, "ProcDest");
	
			if (isConnectResult == 1) {
	        	System.out.println(isConnectDest);
			} else {
				System.out.println("ACK()_DB server update 실패!!");
			}
		} catch (Exception e) {
			//업로드 재시도
			if (retry)
				uploadGamePlayerList(dbOpenHelper, _id, false);
			e.printStackTrace();
		}
	}
	
	/* DB에서 대국 목록을 읽어 시간승/시간패를 처리하는 Class */
	private class GetDataTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs off the UI thread. It opens the helper and three cursors, fills the playable list
		 * (which also fills mPlayGameBeforList) and settles time wins. With nothing playable, it
		 * starts the record thread. Otherwise it settles time losses and rebuilds the playable
		 * list from fresh cursors, so games that just ended drop out. It then closes everything
		 * and opens the board or the list, or posts a toast.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			mDBOpenHelper = new DBOpenHelper(getApplicationContext());
			mDBOpenHelper.open();
			mMyCursor = null;
			mPlayerCursor = null;
			mPlayerGameDataCursor = null;
			mMyCursor = mDBOpenHelper.getColumnMyData(1);		
			mPlayerCursor = mDBOpenHelper.getAllColumnsPlayerList();
			mPlayerGameDataCursor = mDBOpenHelper.getAllColumnsPlayerListGameData();
			// Replaces the list built in onCreate; doWhileCursorToArray fills it in place.
			mPlayGameAfterList = new ArrayList<InfoClass>();
			doWhileCursorToArray(mPlayGameAfterList);
        	
			//시간승 처리 그이전 상태에서 조사
			if(mPlayGameBeforList!=null&&mPlayGameBeforList.size()>0){
				System.out.println("시간승 처리를 시작합니다.");
				timeOverGame_Win();
			}
        	
			// From here the record thread runs alongside the rest of this method, and that thread,
			// not this one, opens the list.
			if(mPlayGameAfterList.size() == 0){
				mServerUpdateType = AFTER_PLAYGAME_NON_UPDATE;
				// A thread runs once, so each pass starts a new one.
				mBackgroundThread = new Thread(null, MainGamePlayingCore.this, "serverUpdateBackgroundThread");
				mBackgroundThread.start();
			}else{
				//시간패 처리 그이전 상태에서 조사 
				System.out.println("시간패 처리를 시작합니다.");
				// Runs before the rebuild, so any game it ends by setting status 6 is no longer
				// collected as playable.
				timeOverGame_Defeat();
				
				//시간패, 결과처리 끝난 후의 목록으로 재 조사하기위해 플레이할 객체 리스트 초기화
				mMyCursor.close();
				mPlayerCursor.close();
				mPlayerGameDataCursor.close();
				mMyCursor = mDBOpenHelper.getColumnMyData(1);		
				// The earlier cursors are closed before the new ones replace them.
				mPlayerCursor = mDBOpenHelper.getAllColumnsPlayerList();
				mPlayerGameDataCursor = mDBOpenHelper.getAllColumnsPlayerListGameData();
				mPlayGameAfterList = new ArrayList<InfoClass>();
				// The second pass repeats the account lookups and appends the waiting games to
				// mPlayGameBeforList again.
				doWhileCursorToArray(mPlayGameAfterList);
			}
			mMyCursor.close();
			mPlayerCursor.close();
			mPlayerGameDataCursor.close();
			mDBOpenHelper.close();
        	
			//당장 플레이할 게임이 한개 이상인 경우 쓰레드 시작, 그렇지 않다면 게임 List 페이지로 소환
			if(mPlayGameAfterList.size() != 0){
				// playingGameThreadStart is called on this background thread, and it starts the
				// board activity from there.
				if(!mIsReadMail)//이메일을 읽는 중이 아닌 경우에만 시작한다.
					playingGameThreadStart();
				else
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(0));
			}else if(mServerUpdateType != AFTER_PLAYGAME_NON_UPDATE){
				// The list is opened here only when the record pass above does not open it.
				// FLAG_ACTIVITY_NEW_TASK is added because the activity is started from the
				// background task.
				Intent intent = new Intent(getApplicationContext(),EmailGo_MainGameListPage.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
	        
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
}
