/*
 * Runs one scheduled background job per start of this Android service, chosen by the alarmType
 * extra on the start intent. Each start copies the intent extras into fields, takes a Wi-Fi lock
 * and a wake lock, and hands the work to an AsyncTask that reads mail through
 * HiddenCore_EmailUpdate, posts game notifications from the local player table, tops up the daily
 * stone count, or purges finished games and reports them to the server. Every job opens its own
 * DBOpenHelper and reads the account row with id 1. The task calls stopSelf with its start id when
 * it finishes or is cancelled, and onDestroy then releases both locks.
 */
package com.welvenor.bririvo.HiddenCore.AlramService;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HiddenCore.HiddenCore_EmailUpdate;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.UserInfo.EmailAccountInfo;
import com.welvenor.bririvo.Util.NotificationHelper;

import java.io.File;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.mail.MessagingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started service only; the work for each start runs in a GetDataTask, and checkDeviceId can
 * cancel the alarms that start it.
 */
public class HiddenCore_AlramService extends Service {
	
	/**
	 * Holds the task from the most recent start; earlier tasks keep running, since nothing here
	 * cancels them.
	 */
	GetDataTask mGetDataTask;
	/**
	 * Copied from the start intent but only logged.
	 */
	String time, data;
	int reqCode;
	private NotificationHelper mNM;
	SimpleDateFormat mSimpleDateFormat;	
	/**
	 * Static, so one player is shared by every instance of the service and is built on first use
	 * in updateEmailDB.
	 */
	private static MySoundPlay mplay = null;
	/**
	 * Overwritten on every start; each GetDataTask copies both values when it is constructed, so a
	 * later start does not change a task that is already queued.
	 */
	int readType, alarmType;	
	public boolean isDeviceEnable;
	
	private final int NOTI_ONGOING_EVENT_TYPE = 1;
	/**
	 * Notification type passed to NotificationHelper.createNotification for every game notice in
	 * updateList.
	 */
	private final int NOTI_AUTO_CANCEL_TYPE_2 = 3;
	/**
	 * The values 1 to 5 match the alarmType values handled in doInBackground and the PendingIntent
	 * request codes cancelled in checkDeviceId.
	 */
	private final int TIME_OUT_GAME_BOX_TYPE = 1;
	private final int SPAM_MAIL_READ_BOX_TYPE = 2;
	private final int INBOX_FULL_MAIL_READ_BOX_TYPE = 3;
	private final int WEEK_CLAN_RANK_UPDATE_TYPE = 4;
	private final int TRAS_GAME_REMOVE_UPDATE_TYPE = 5;
	/**
	 * Read types taken from the readType extra; updateEmailDB builds a reader only for 1 (unread
	 * mail only) or 2 (all mail).
	 */
	private final int TIME_OUT_GAME_READ_TYPE_DEFAULT = 0;
	private final int TIME_OUT_GAME_READ_TYPE_NEW_MAIL = 1;
	private final int TIME_OUT_GAME_READ_TYPE_FULL_MAIL = 2;

	/**
	 * The "alramSp" preferences hold the "email_reading" flag, which is set to true while a
	 * mailbox read is in progress and set back to false afterwards or when the task fails.
	 */
	private SharedPreferences sharedPref;
	private SharedPreferences.Editor sharedEditor;
	/**
	 * Written by timeOverGameAnalysor as a side effect, in seconds, for the most recently checked
	 * game.
	 */
	long gapTime = 0;
	long remainingTime = 0;	
	
	@Override
	public IBinder onBind(Intent arg0) {		
		// Returning null makes this a started-only service; clients cannot bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		mNM = new NotificationHelper(getApplicationContext());
		// Parses the stored receive and charge times, so those values must be written in
		// BririVo.formats[3].
		mSimpleDateFormat = new SimpleDateFormat (BririVo.formats[3], Locale.getDefault());		
		Log.d( "AlramService", "onCreate()" );
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("LocalService", "Received start id " + startId + ": " + intent);
		
		// The locks taken here are held until onDestroy, which is triggered by stopSelf in
		// onPostExecute or onCancelled.
		changeToWakeMode();
		
		// The editor is reopened on every start and is shared with the background task, which
		// writes the email_reading flag through it.
		sharedPref = getApplicationContext().getSharedPreferences("alramSp", 0);
		sharedEditor = sharedPref.edit();
		// When the system restarts the sticky service with a null intent, no task starts here, so
		// nothing calls stopSelf for that start.
		if ( intent != null) {
			time = intent.getStringExtra("time");
			data = intent.getStringExtra("data");
			reqCode = intent.getIntExtra("reqCode", 0);
			alarmType = intent.getIntExtra("alarmType", 0);
			readType = intent.getIntExtra("readType", 0);
			Log.d( "AlramService", time + "\n" + data + "\n" + reqCode + "\n" + 
				( 
					(alarmType == 1) ? "안읽은 메일처리 알림시작!!" : ( 
						(alarmType == 2) ? "스팸메일처리 알림시작!!" : ( 
							(alarmType == 3) ? "모든메일처리 알림시작!!" : "알림 없음" 
						)
					) 
				) 
			);
			// GetDataTask copies alarmType and readType from these fields when it is created here.
			mGetDataTask = new GetDataTask(startId);
			mGetDataTask.execute();
		}
		Log.d( "AlramService", "onStartCommand()" );
		// START_STICKY asks the system to recreate the service after it is killed, and the restart
		// may arrive with a null intent.
		return START_STICKY;
	}
		
	private class GetDataTask extends AsyncTask<Void, Void, Void> {
		
		/**
		 * Field initialisers run when the task is constructed in onStartCommand, which fixes the
		 * values for this run.
		 */
		private final int alarmType = HiddenCore_AlramService.this.alarmType;
		private final int readType = HiddenCore_AlramService.this.readType;
		/**
		 * Passed to stopSelf, which stops the service only if no newer start has arrived since.
		 */
		private final int startId;
		
		GetDataTask(int startId) {
			this.startId = startId;
		}
		
		@SuppressLint("LongLogTag")
		@Override
		protected void onPreExecute() {
			Log.d( "AlramService in GetDataTask", "onPreExecute()" );
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// alarmType 1 reads mail, checks games and charges stones; 2 reads the spam
				// folder; 3 reads the whole inbox and checks games; 4 does nothing; 5 purges
				// finished games. Any other value does no work.
				if(alarmType == 1){
					updateEmailDB(alarmType, readType);
					System.out.println("1분 간격 받은메일 알림 ====> 받은 이메일중 안읽은 메일만 읽어드림!! ");
					updateList();
					
					// Charge today's stones once per day
					todayStonesChargeMode();
					
				}else if(alarmType == 2){
					updateEmailDB(alarmType, readType);
					System.out.println("1일 간격 스팸메일 알림 ====> 스팸 이메일을 읽어드림!! ");					
				}else if(alarmType == 3){
					updateEmailDB(alarmType, readType);
					System.out.println("1시간 간격 받은메일 알림 ====> 모든 메일 읽어드림!! ");
					updateList();
				}else if(alarmType == 4){
					// Week clan rank update is not handled here
					
				}else if(alarmType == 5){
					// Runs without a mail read; it only uses the local database, external storage
					// and the server upload.
					trashGameListRemove();
					System.out.println("1일 간격 받은메일 알림 ====> 모든 메일 읽어드림!! ");
				}
			} catch (Exception e) {
				// Resets the flag so other readers do not see a read stuck in progress. Then
				// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, which
				// also stops this start.
				sharedEditor.putBoolean("email_reading", false);
				sharedEditor.commit();
				e.printStackTrace();
				cancel(true);
			}
			return null;
		}		

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the main thread after doInBackground returns normally.
			stopSelf(startId);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			stopSelf(startId);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d( "AlramService", "onDestroy()" );
		// Both locks are taken once per service instance, so each is released exactly once here
		// and reset to null.
		if(wifiLock != null){
			wifiLock.release();
			wifiLock = null;
		}
		if(wakeLock != null){
			wakeLock.release();
			wakeLock = null;				
		}	
	}
	
	public void changeToWakeMode()
	{		
		// Each lock is acquired only while its field is null, so repeated starts of a live service
		// share one Wi-Fi lock and one wake lock until onDestroy.
		if(wifiLock == null) {
			WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			wifiLock = wm.createWifiLock("wifilock");
			wifiLock.setReferenceCounted(true);
			wifiLock.acquire();
		}		
		
		if(wakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// SCREEN_DIM_WAKE_LOCK keeps the CPU running and the screen on at dim level while the
			// job runs.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "wakelock");		
			wakeLock.acquire();	
		}
	}
	WifiManager.WifiLock wifiLock = null;
	PowerManager.WakeLock wakeLock = null;
	
	/**
	 * Splits an address at "@" into user and domain. For example, "user@host" gives
	 * {"user","host"}, "nohost" gives {"nohost",""}, and "a@b@c" gives {"a","b"}, because only the
	 * first two parts are kept.
	 */
	private String[] splitEmail(String email){	
		String[] parts = email.split("@");
		String[] retParts = new String[2];
		retParts[0] = (parts.length > 0 ? parts[0] : "");
		retParts[1] = (parts.length > 1 ? parts[1] : "");
		return retParts;
	}
	
	/**
	 * Goes through the player table and posts one notification per pending game: a time-out notice
	 * when timeOverGameAnalysor says the limit has passed, otherwise a received-game notice. The
	 * two counters grow separately. With three qualifying rows where two have timed out,
	 * time_out_count ends at 2 and rcv_game_count at 1, and each count is passed to
	 * settingAudioManager.
	 */
	public void updateList(){
		DBOpenHelper mDBOpenHelper = new DBOpenHelper(getApplicationContext());
		mDBOpenHelper.open();		
		Cursor mPlayerCursor = mDBOpenHelper.getAllColumnsPlayerList();
		
		int time_out_count = 0;
		int rcv_game_count = 0;

		// The cancelAll branch runs only when getCount reports -1; an empty table simply skips the
		// loop.
		if(mPlayerCursor.getCount() != -1) {
			for(int i=0 ; i< mPlayerCursor.getCount(); i++){
				
				System.out.println("is_send_msg : "+ mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_send_msg")) +  "\nDB status : " + mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) + "\n");
				
				// Only rows with is_send_msg 0 and status 4 or 2 produce a notification.
				if(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_send_msg")) == 0){

					if(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 4 || 
							mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 2){

						int id = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id"));
						String receiveTime = mPlayerCursor.getString(mPlayerCursor.getColumnIndex("receive_time"));
						String nicname = mPlayerCursor.getString(mPlayerCursor.getColumnIndex("by_name"));
						int game_status = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_status"));
						// A stored 0 means no push has been marked for this game yet; any other
						// value counts as already pushed.
						boolean isOnPush = (mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("is_on_push")) == 0) ? false : true;
						Date _now = new Date();
						SimpleDateFormat _sdf = new SimpleDateFormat (BririVo.formats[3], Locale.getDefault());
						String currentTime = (_sdf.format(_now)).trim();

						// The current time is formatted with the same pattern that
						// timeOverGameAnalysor parses, so both sides compare at the same
						// precision.
						if(timeOverGameAnalysor(game_status, receiveTime, currentTime)){
							time_out_count ++;
							String contentsText1 = getApplicationContext().getString(R.string.TimeoutAlarmServiceContentsText_1);
							String contentsText2 = getApplicationContext().getString(R.string.TimeoutAlarmServiceContentsText_2, nicname);
							if(isOnPush){
								mNM.createNotification(-1, NOTI_AUTO_CANCEL_TYPE_2, contentsText1+contentsText2);
								mNM.settingAudioManager(0, time_out_count);
							}else{
								// The first notice for a game marks is_on_push, so later runs take
								// the isOnPush branch for that row.
								mDBOpenHelper.updateColumnPlayerList_IsOnPush(id, 1);
								// The choice depends on the row index, not on an earlier notice.
								// Only a newly pushed game in row 0 gets audio mode 2; in any
								// later row it gets mode 0, even if it is the first notice of this
								// run.
								if(i >= 1){
									mNM.createNotification(-1, NOTI_AUTO_CANCEL_TYPE_2, contentsText1+contentsText2);
									mNM.settingAudioManager(0, time_out_count);
								}else{
									mNM.createNotification(-1, NOTI_AUTO_CANCEL_TYPE_2, contentsText1+contentsText2);
									mNM.settingAudioManager(2, time_out_count);	
								}
							}
						}else{
							rcv_game_count ++;
							String contentsText1 = getApplicationContext().getString(R.string.RCVGameAlarmServiceContentsText_1);
							String contentsText2 = getApplicationContext().getString(R.string.RCVGameAlarmServiceContentsText_2, nicname);
							if(isOnPush){
								mNM.createNotification(-1, NOTI_AUTO_CANCEL_TYPE_2, contentsText1+contentsText2);
								mNM.settingAudioManager(0, rcv_game_count);
							}else{
								mDBOpenHelper.updateColumnPlayerList_IsOnPush(id, 1);
								if(i >= 1){
									mNM.createNotification(-1, NOTI_AUTO_CANCEL_TYPE_2, contentsText1+contentsText2);
									mNM.settingAudioManager(0, rcv_game_count);
								}else{
									mNM.createNotification(-1, NOTI_AUTO_CANCEL_TYPE_2, contentsText1+contentsText2);
									mNM.settingAudioManager(2, rcv_game_count);	
								}
							}
						}						
					}
				}
				// The cursor is advanced on every pass, including rows that are filtered out, so
				// the index i and the cursor row stay aligned.
				mPlayerCursor.moveToNext();
			}
		}else{
			((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancelAll();
		}
		mPlayerCursor.close();
		mDBOpenHelper.close();		
		
		System.out.println("시간패 검사 완료");
		
	}

	/**
	 * Splits a number of seconds into days, hours, minutes and seconds, joined with localised unit
	 * labels. For example, 90061 gives 1 day, (90061-86400)/3600 = 1 hour, (90061-86400-3600)/60 =
	 * 1 minute and 90061 % 60 = 1 second.
	 */
	public String totalSec(long pSec) {

		int day, hour, minute, second, totalSec ;		
		String dayCnt = getApplicationContext().getString(R.string.ConvertTimeText_day);
		String hourCnt = getApplicationContext().getString(R.string.ConvertTimeText_hour);
		String minuteCnt = getApplicationContext().getString(R.string.ConvertTimeText_minute);
		String secondCnt =  getApplicationContext().getString(R.string.ConvertTimeText_second);
		String timeLimitString;
		// Narrowed to int. Java division truncates toward zero, so a negative input such as -30
		// yields 0, 0, 0 and -30.
		totalSec = (int)pSec;
		day = totalSec / 86400;
		hour= ( totalSec - (day * 60*60*24) ) / 3600;
		minute = ( totalSec - (day * 60*60*24) - (hour * 3600) ) / 60;
		second = totalSec % 60;

		timeLimitString = day+dayCnt+hour+hourCnt+minute+minuteCnt+second+secondCnt;
		return timeLimitString;
	}

	/**
	 * Returns true once the time since the game was received reaches its limit. A game_status of 1
	 * allows 6 days (518400 s); any other status allows 1 day (86400 s). For example, a gap of
	 * 90000 s against 86400 gives true. A parse failure is caught and gives false, so updateList
	 * then treats the game as received rather than timed out.
	 */
	private boolean timeOverGameAnalysor(int game_status, String pReceiveTime, String pCurrentTime) {

		try {
			System.out.println("rec Time : "+ pReceiveTime +" , currentTime : "+pCurrentTime);
			Date receiveDate = mSimpleDateFormat.parse(pReceiveTime);
			Date currentDate = mSimpleDateFormat.parse(pCurrentTime);

			// Converting to whole seconds drops milliseconds before the gap is computed.
			long longReceiveTime = receiveDate.getTime() / 1000;
			long longCurrentTime = currentDate.getTime() / 1000;
			long longTimeLimit =0;

			System.out.println("제한시간 : "+totalSec(longTimeLimit));

			if(game_status == 1) {
				longTimeLimit = 86400*6;
			} else {
				longTimeLimit = 86400;
			}

			// Kept in fields so the most recent gap and remaining time are available after the
			// call.
			gapTime = longCurrentTime - longReceiveTime;

			remainingTime = longTimeLimit - gapTime;

			System.out.println("시간패 => 현재시간과 받은시간의 격차 (시간 간격)  : "+totalSec(gapTime));
			System.out.println("시간패 => 시간패까지 남은 시간  : "+totalSec(longTimeLimit < 0 ? 0 : longTimeLimit));

			if(gapTime >= longTimeLimit){
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} 

		return false;
	}
	
	/**
	 * Builds a mail reader from the stored account and read type, reads the mailbox,
	 * post-processes it by folder type, then broadcasts the new unread count as a launcher badge.
	 * pReadType must be 1 or 2; with any other value no reader is built before readMail is called.
	 * The cursor and database are closed in finally even when reading throws.
	 */
	public void updateEmailDB(int pBoxType, int pReadType) throws MessagingException, Exception{
		DBOpenHelper mDBOpenHelper = new DBOpenHelper(getApplicationContext());
		mDBOpenHelper.open();
		HiddenCore_EmailUpdate _emailUpdate = null;
		
		Cursor mMyCursor = mDBOpenHelper.getColumnMyData(1);
		try {
		
		if(mMyCursor.getCount() != -1) {
			String myMail = mMyCursor.getString(mMyCursor.getColumnIndex("my_email"));
			String myPassword = mMyCursor.getString(mMyCursor.getColumnIndex("my_password"));
			String myMailServer = mMyCursor.getString(mMyCursor.getColumnIndex("my_mail_server"));
			
			EmailAccountInfo accountInfo = new EmailAccountInfo();
			String[] emailParts = splitEmail(myMail);
			// The mail server number comes from the domain part of the stored address, for example
			// "host" from "user@host".
			accountInfo.setUrlServer(emailParts[1]);
			
			int intServer = accountInfo.getServerInt();
			
			if(pReadType == TIME_OUT_GAME_READ_TYPE_NEW_MAIL) {
				System.out.println("알람에 의한 이메일 읽기 : 읽지 않은 메일만 읽는다.");			
				_emailUpdate = new HiddenCore_EmailUpdate(getApplicationContext(), myMail, myPassword, myMailServer, intServer, pBoxType, true);
			} else if(pReadType == TIME_OUT_GAME_READ_TYPE_FULL_MAIL) {
				if(pBoxType == SPAM_MAIL_READ_BOX_TYPE){
					System.out.println("알람에 의한 스팸 메일 읽기 : 모든 메일을 읽는다.");
				}else if(pBoxType == INBOX_FULL_MAIL_READ_BOX_TYPE){
					System.out.println("알람에 의한 받은메일 읽기 : 모든 메일을 읽는다.");
				}
				// The hourly full read reads the inbox (folder type 1); the spam read the spam folder (2).
				_emailUpdate = new HiddenCore_EmailUpdate(getApplicationContext(), myMail, myPassword, myMailServer, intServer, pBoxType == INBOX_FULL_MAIL_READ_BOX_TYPE ? TIME_OUT_GAME_BOX_TYPE : pBoxType, false);
			}

			// Set before the read begins and cleared at the end of each handled box type.
			sharedEditor.putBoolean("email_reading", true);
			sharedEditor.commit();
			System.out.println("알람시스템에서 메일함 읽기 시작~!!");			
			_emailUpdate.readMail();
			
			// Folder type 1 is the unread-inbox read; separationEmail runs before the counts are
			// taken.
			if(pBoxType == TIME_OUT_GAME_BOX_TYPE) {
				_emailUpdate.separationEmail(); 
				int before_count = _emailUpdate.getBeforReadMsgCount();
				int badgeCount = _emailUpdate.getReadMsgCount();
				
				// The sound plays only when the previous count is negative and the new count is
				// positive.
				if(before_count < 0 && badgeCount > 0){
					try{
						if(mplay == null){
							mplay = new MySoundPlay(getApplicationContext(), R.raw.dingdong);
						}				
						mplay.play();
					}catch(Exception e){
						System.out.println("AlarmService : "+e.toString());
					}		
				}

				// Launcher badge broadcast carrying the package name, the launcher activity class
				// and the unread count.
				Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
				// 패키지명
				intent.putExtra("badge_count_package_name", BririVo.mContext.getPackageName());

				// 메인 액티비티명
				intent.putExtra("badge_count_class_name", getLauncherClassName(BririVo.mContext));

				// 뱃지 카운트 개수
				intent.putExtra("badge_count", badgeCount);
				// FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in apps that are in the stopped
				// state also receive the broadcast.
				if(android.os.Build.VERSION.SDK_INT > 10) {
				    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				 }
				sendBroadcast(intent);

				sharedEditor.putBoolean("email_reading", false);
				sharedEditor.commit();
				System.out.println("알람시스템에서 받은 메일함 읽기 완료~!!");
				
			}else if(pBoxType == SPAM_MAIL_READ_BOX_TYPE){
				// The spam read calls spamMoveInbox instead of separationEmail; the badge steps
				// that follow are the same.
				_emailUpdate.spamMoveInbox();
				int before_count = _emailUpdate.getBeforReadMsgCount();
				int badgeCount = _emailUpdate.getReadMsgCount();
				
				if(before_count < 0 && badgeCount > 0){
					try{
						if(mplay == null){
							mplay = new MySoundPlay(getApplicationContext(), R.raw.dingdong);
						}				
						mplay.play();
					}catch(Exception e){
						System.out.println("AlarmService : "+e.toString());
					}
				}
				
				Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
				// 패키지명
				intent.putExtra("badge_count_package_name", BririVo.mContext.getPackageName());

				// 메인 액티비티명
				intent.putExtra("badge_count_class_name", getLauncherClassName(BririVo.mContext));

				// 뱃지 카운트 개수
				intent.putExtra("badge_count", badgeCount);
				if(android.os.Build.VERSION.SDK_INT > 10) {
				    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				 }
				sendBroadcast(intent);
				
				sharedEditor.putBoolean("email_reading", false);
				sharedEditor.commit();
				System.out.println("알람시스템에서 스팸 메일함 읽기 완료~!!");
				
			}else if(pBoxType == INBOX_FULL_MAIL_READ_BOX_TYPE){				
				// The full inbox read was built with folder type 1 but takes this branch because
				// pBoxType is still 3.
				_emailUpdate.separationEmail();
				int before_count = _emailUpdate.getBeforReadMsgCount();
				int badgeCount = _emailUpdate.getReadMsgCount();
				
				if(before_count < 0 && badgeCount > 0){
					try{
						if(mplay == null){
							mplay = new MySoundPlay(getApplicationContext(), R.raw.dingdong);
						}				
						mplay.play();
					}catch(Exception e){
						System.out.println("AlarmService : "+e.toString());
					}					
				}
				
				Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
				// 패키지명
				intent.putExtra("badge_count_package_name", BririVo.mContext.getPackageName());

				// 메인 액티비티명
				intent.putExtra("badge_count_class_name", getLauncherClassName(BririVo.mContext));

				// 뱃지 카운트 개수
				intent.putExtra("badge_count", badgeCount);
				if(android.os.Build.VERSION.SDK_INT > 10) {
				    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				}
				sendBroadcast(intent);

				sharedEditor.putBoolean("email_reading", false);
				sharedEditor.commit();
				System.out.println("알람시스템에서 받은 메일함 읽기 완료~!!");
			}
		}
		} finally {
			// The cursor and database are released on every path, including exceptions that
			// propagate to doInBackground.
			mMyCursor.close();
			mDBOpenHelper.close();
		}
	}

	/**
	 * Returns the class name of the first launcher activity in this app's package, or null when
	 * the package has none.
	 */
	private String getLauncherClassName(Context context) {        
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(getPackageName());

		PackageManager pm = getPackageManager();
		List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);

		if(resolveInfoList != null && resolveInfoList.size() > 0) {
			return resolveInfoList.get(0).activityInfo.name;
		}        
		return null;
	}
	
	/**
	 * Removes finished games. For each matching row it deletes the rows in three tables and the
	 * related auto-save files, and collects a JSON record; the whole array is then uploaded in one
	 * request.
	 */
	private void trashGameListRemove() {
		
		File file = Environment.getExternalStorageDirectory();
		
		// Auto-save files live in a folder named after the app under external storage.
		File autoSaveFileDir = new File(file, getApplicationContext().getString(R.string.app_name));
		
		DBOpenHelper mDBOpenHelper = new DBOpenHelper(getApplicationContext());
		mDBOpenHelper.open();		
		Cursor mPlayerCursor = mDBOpenHelper.getAllColumnsPlayerList();
		Cursor mMyDataCursor = mDBOpenHelper.getColumnMyData(1);
		
		// Read from the account row before the loop and written into every JSON record.
		String myByName = mMyDataCursor.getString(mMyDataCursor.getColumnIndex("my_byname"));

		JSONArray jArr = new JSONArray();

		if(mPlayerCursor.getCount() != -1) {
			for(int i=0 ; i< mPlayerCursor.getCount(); i++){
				
				// Because && binds tighter than ||, a row qualifies when status is 6, or when
				// status is 8 and invalid_end_game is 1.
				if(mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 6
						|| mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status")) == 8
						&& mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("invalid_end_game")) == 1){

					int id = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("_id"));
					String by_name = mPlayerCursor.getString(mPlayerCursor.getColumnIndex("by_name"));
					String gametype = mPlayerCursor.getString(mPlayerCursor.getColumnIndex("game_type"));
					String aGameIndex = mPlayerCursor.getString(mPlayerCursor.getColumnIndex("agame_index"));
					String startTime = mPlayerCursor.getString(mPlayerCursor.getColumnIndex("start_mail_time"));
					String email = mPlayerCursor.getString(mPlayerCursor.getColumnIndex("player_email"));

					// The SGF path comes from the game-data row and is read before that row is
					// deleted below.
					Cursor mPlayerDataCursor = mDBOpenHelper.getColumnPlayerListGameData(id);
					String sgfFile = mPlayerDataCursor.getString(mPlayerDataCursor.getColumnIndex("SgfFileNameAutoSaveKey"));
					mPlayerDataCursor.close();
					
					int status = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("status"));
					int invalidEndGame = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("invalid_end_game"));
					int game_status = mPlayerCursor.getInt(mPlayerCursor.getColumnIndex("game_status"));
					System.out.println("id : "+id+", status : "+status+", invalidEndGame : "+invalidEndGame+", game_status : "+game_status);
					
					// Deletes the player row, its game data and its sent-message rows, all keyed
					// by the same id.
					mDBOpenHelper.deleteColumnPlayerList_Id(id);
					mDBOpenHelper.deleteColumnPlayerListGameData_Id(id);
					mDBOpenHelper.deleteColumnPlayerSendMailMSG_ID(id);

					// Three naming patterns are tried: id, type and start time (cleaned by
					// formatFileName); id and type; and id, type and email. A missing file is
					// skipped silently by deleteAutoSaveFile.
					String capFileName = id+"_"+gametype+"_"+startTime+"_"+getApplicationContext().getString(R.string.autoSaveFileName);
					File capFile = new File(autoSaveFileDir, formatFileName(capFileName)+"_screenshot.png");					

					String filename = id+"_"+gametype+"_"+startTime+"_"+getApplicationContext().getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile = new File(autoSaveFileDir, formatFileName(filename)+"_msg.txt");	

					String capFileName1 = id+"_"+gametype+"_"+getApplicationContext().getString(R.string.autoSaveFileName);
					File capFile1 = new File(autoSaveFileDir, capFileName1+"_screenshot.png");					

					String filename1 = id+"_"+gametype+"_"+getApplicationContext().getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile1 = new File(autoSaveFileDir, filename1+"_msg.txt");	

					String capFileName2 = id+"_"+gametype+"_"+email+"_"+getApplicationContext().getString(R.string.autoSaveFileName);
					File capFile2 = new File(autoSaveFileDir, capFileName2+"_screenshot.png");					

					String filename2 = id+"_"+gametype+"_"+email+"_"+getApplicationContext().getResources().getString(R.string.autoSaveFileName);
					File saveTXTfile2 = new File(autoSaveFileDir, filename2+"_msg.txt");					
					


					deleteAutoSaveFile(capFile.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile.getAbsolutePath());
					
					deleteAutoSaveFile(capFile1.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile1.getAbsolutePath());
					
					deleteAutoSaveFile(capFile2.getAbsolutePath());
					deleteAutoSaveFile(saveTXTfile2.getAbsolutePath());
					
					// The stored SGF value is used as a full path, so null, empty or "null" values
					// are ignored.
					deleteAutoSaveFile(sgfFile);					

					try {
						JSONObject jObj = new JSONObject();
						jObj.put("_id", id);
						jObj.put("myByName", myByName);
						jObj.put("by_name", by_name);
						jObj.put("game_type", gametype);
						jObj.put("agame_index", aGameIndex);
						jObj.put("game_status", game_status);
						jObj.put("start_mail_time", startTime);
						jObj.put("sgf_file_name", sgfFile);
						// Only the name of the first text-file pattern is reported, not its full
						// path.
						jObj.put("txt_file_name", saveTXTfile.getName());

						jArr.put(jObj);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				mPlayerCursor.moveToNext();
			}

			// The upload runs whenever the table reports a count other than -1, even when no row
			// matched and the array is empty.
			HttpServerConnectJson mHttpServerConnectJson = new HttpServerConnectJson(getApplicationContext());
			mHttpServerConnectJson.inputTrashGameListRecord(jArr);

			try {
				mHttpServerConnectJson.connectTrashGameListUploadRecord();
				
				HttpResultXMLParse mXMLParse = new HttpResultXMLParse();
				String getTrashGameListUploadRecordResultStr = mHttpServerConnectJson.getTrashGameListUploadRecordResult();
				// A ProcResult of 1 counts as success and ProcDest is logged; any other value logs
				// a failure. Network and parse errors are caught and only printed.
				int isConnectResult = mXMLParse.getXMLTagValueFromInt(getTrashGameListUploadRecordResultStr, "ProcResult");
				String isConnectDest = mXMLParse.getXMLTagValueFromString(getTrashGameListUploadRecordResultStr, "ProcDest");
				
				if(isConnectResult == 1)
				{
					System.out.println(isConnectDest);
				}else {
					System.out.println("Trash remove failed!!");
				}

			} catch (Exception e) {
				e.printStackTrace();
			} 

		}else{
			System.out.println("대국정보 없음");
		}
		mMyDataCursor.close();
		mPlayerCursor.close();
		mDBOpenHelper.close();		

		System.out.println("시간패 검사 완료");		
	}
	
	/**
	 * Replaces each space, dot, slash, colon, asterisk, question mark, quote, angle bracket, pipe
	 * and backslash with an underscore. For example, "a b/c:d.e" becomes "a_b_c_d_e".
	 */
	private static String formatFileName(String pFileName) {
		return pFileName.replaceAll("[ ./:*?\"<>|\\\\]", "_");
	}	
	
	private void deleteAutoSaveFile(String pAutoSavePathFileName) {

		// The literal "null" is also rejected; that is what string concatenation produces for a
		// null value.
		if( pAutoSavePathFileName == null 
				|| pAutoSavePathFileName.equals("") 
				|| pAutoSavePathFileName.equals("null")) {
			return;
		}

		String autoSavePathFileName = pAutoSavePathFileName;
		File autoSaveFile = new File(autoSavePathFileName);

		if(!autoSaveFile.exists())
			return;

		synchronized (autoSavePathFileName) {
			autoSaveFile.delete();
		}
	}
	

	/**
	 * Once at least 86400 s have passed since last_charge_time, raises my_charge_move_count to 15
	 * if it is below 15 and stamps the current time. For example, 9 stones and a gap of 108000 s
	 * give 15 stones; 20 stones only get a new timestamp. The count is set to 15, not increased by
	 * 15.
	 */
	private void todayStonesChargeMode() {

		DBOpenHelper mDBOpenHelper = new DBOpenHelper(getApplicationContext());
		mDBOpenHelper.open();
		
		Cursor mMyDataCursor = mDBOpenHelper.getColumnMyData(1);
		String lastTodayStonesChargeTime = mMyDataCursor.getString(mMyDataCursor.getColumnIndex("last_charge_time"));
		int myStones = mMyDataCursor.getInt(mMyDataCursor.getColumnIndex("my_charge_move_count"));
		
		Date _now = new Date();
		SimpleDateFormat _sdf = new SimpleDateFormat (BririVo.formats[3], Locale.KOREA);
		String currentTime = (_sdf.format(_now)).trim();
		
		// On the first run the current time is stored and the row is read again, so the gap is 0
		// and no charge happens until a day later.
		if(lastTodayStonesChargeTime == null || lastTodayStonesChargeTime.equals("")){
			mDBOpenHelper.updateColumnMyData_LastChargeTime(1, currentTime);
			mMyDataCursor.close();
			
			mMyDataCursor = mDBOpenHelper.getColumnMyData(1);			
			lastTodayStonesChargeTime = mMyDataCursor.getString(mMyDataCursor.getColumnIndex("last_charge_time"));		
			myStones = mMyDataCursor.getInt(mMyDataCursor.getColumnIndex("my_charge_move_count"));
		}
		
		System.out.println("rec lastTodayStonesChargeTime : "+lastTodayStonesChargeTime+" , currentTime : "+currentTime);		
		
		try {
			// Both values are parsed with the service's format, so the stored last_charge_time
			// must follow BririVo.formats[3] or parsing throws and the charge is skipped.
			Date lastChargeDate = mSimpleDateFormat.parse(lastTodayStonesChargeTime);
			Date currentDate = mSimpleDateFormat.parse(currentTime);

			long longLastChargeTime = lastChargeDate.getTime() / 1000;
			long longCurrentTime = currentDate.getTime() / 1000;
			long longTimeLimit = 86400;

			System.out.println("충전 제한 시간 : "+totalSec(longTimeLimit));

			long gapTime = longCurrentTime - longLastChargeTime;

			System.out.println("시간차 : "+totalSec(gapTime));
			System.out.println("충전까지 남은 시간 : "+totalSec(longTimeLimit - gapTime));

			if(gapTime >= longTimeLimit){
				System.out.println("일일 충전을 시작합니다.");
				
				if(myStones < 15){
					mDBOpenHelper.updateColumnMyData_ChargeMoveCount(1, 15);
					mDBOpenHelper.updateColumnMyData_LastChargeTime(1, currentTime);
					// This runs on the task's worker thread, so the toast is shown from the main thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.onday_free_charge_text), Toast.LENGTH_LONG).show();
						}
					});
					System.out.println("일일 충전 되었습니다.");
				}else{
					mDBOpenHelper.updateColumnMyData_LastChargeTime(1, currentTime);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} 
		mMyDataCursor.close();
		mDBOpenHelper.close();		

	}
	/**
	 * Logs the top activity of each running task and returns the class name of the first one.
	 * Assumes getRunningTasks returns at least one entry.
	 */
	public String getRunActivity(){
		ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> task_info = am.getRunningTasks(9999);

		for(int i=0; i<task_info.size();i++)
		{
			Log.d("현재 액티비티",  "[" + i + "] activity:" +
					task_info.get(i).topActivity.getPackageName() + " >> " + 
					task_info.get(i).topActivity.getClassName());
		}
		return task_info.get(0).topActivity.getClassName();
	}
	
	/**
	 * Stores the device check result in isDeviceEnable. When the check fails and the top activity
	 * is the login or account page, it returns early; otherwise it only prints an empty line.
	 */
	public void reTurnTitlePage(){
		
		isDeviceEnable = checkDeviceId();
		if(!isDeviceEnable){
			// getRunActivity is called a second time for the second comparison, so both checks may
			// see different tasks.
			if(getRunActivity().equals("com.welvenor.bririvo.LayOut.EmailGo_MainLogin") || getRunActivity().equals("com.welvenor.bririvo.LayOut.EmailGo_AccountPage")){
				return ;
			}else{
				System.out.println("");
			}			
		}
	}
	
	/**
	 * Returns true only when the server's registered device code equals this device's ANDROID_ID.
	 * A mismatch cancels this service's alarms and wipes the local tables. Missing account data, a
	 * failed request or a result other than 1 return false.
	 */
	public boolean checkDeviceId(){
		
		boolean processorMode = false;
		
		ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network_mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo network_wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Returns false early only when Wi-Fi info exists and is disconnected and mobile info
		// exists and is disconnected. If Wi-Fi info is null, the check goes on to the server
		// request.
		if ( network_wifi != null && network_wifi.isConnected() || network_mobile != null && network_mobile.isConnected() ) {
			Log.d("EmailGo","WIFI Network connect success");
		}else if(network_wifi != null && !network_wifi.isConnected()) { // Wifi 연결에 문제가 있을때 3G/4G 연결 확인하자.
			Log.d("EmailGo","WIFI Network connect fail");
			if(network_mobile != null && !network_mobile.isConnected()) {
				Log.d("EmailGo", "3G/4G Network connect fail");
				return false;
			}	
		}
		
		String nickName = null;
		String accountMail = null;
		String accountPassword = null;
		
		String androID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.d("EmailGo", "Android Id : "+androID);
		DBOpenHelper mDbHelper = new DBOpenHelper(getApplicationContext());
		mDbHelper.open();
		Cursor mCursor = mDbHelper.getColumnMyData(1);
		// Account fields are read only when the row exists; otherwise all three stay null and the
		// method returns false without contacting the server.
		if(mCursor != null && mCursor.getCount() != -1 && mCursor.getCount() != 0) {
			nickName = mCursor.getString(mCursor.getColumnIndex("my_byname"));
			accountMail = mCursor.getString(mCursor.getColumnIndex("my_email"));
			accountPassword = mCursor.getString(mCursor.getColumnIndex("my_password"));
		}
		mCursor.close();
		mDbHelper.close();

		if(mCursor != null && nickName!= null && !nickName.equals("")
				&& accountMail!= null && !accountMail.equals("") && 
				accountPassword!= null && !accountPassword.equals("")){

			try {
				HttpServerConnectMain deViceCodeInfoHttpConnect = new HttpServerConnectMain(getApplicationContext());
				// Sends the nickname, email and password, then reads ProcResult and AddDeviceCode
				// from the XML reply.
				deViceCodeInfoHttpConnect.inputAddDeviceCodeInfoData(nickName, accountMail, accountPassword);
				deViceCodeInfoHttpConnect.connectAddDeviceCodeInfo();
				HttpResultXMLParse getDeviceCodeInfoXMLParse = new HttpResultXMLParse();

				String getDeviceCodeInfoResultStr = deViceCodeInfoHttpConnect.getAddDeviceCodeInfoResult();


				// 안드로이드 디바이스코드
				int isDeviceCodeInfoConnectResult = getDeviceCodeInfoXMLParse.getXMLTagValueFromInt(getDeviceCodeInfoResultStr, "ProcResult");

				if(isDeviceCodeInfoConnectResult == 1)
				{
					String deviceCode = getDeviceCodeInfoXMLParse.getXMLTagValueFromString(getDeviceCodeInfoResultStr, "AddDeviceCode");

					if(deviceCode != null && !deviceCode.equals(""))
					{
						// The device code registered on the server is compared with this device's
						// ANDROID_ID. Only an exact match sets BririVo._deviceCode.
						if(androID.equals(deviceCode))
						{
							BririVo._deviceCode = true;
							processorMode = true;
						}
						else
						{
							// Another device is registered: cancel all scheduled alarms and clear local data
							Intent intent_alram = new Intent(getApplicationContext(), HiddenCore_AlramService.class);
							// Each PendingIntent is rebuilt with this service's intent and one
							// request code (2, 5, 3, 1, then 4), matching each alarm type so
							// AlarmManager.cancel can find it.
							PendingIntent sender = PendingIntent.getService(getApplicationContext(), SPAM_MAIL_READ_BOX_TYPE, intent_alram, PendingIntent.FLAG_CANCEL_CURRENT);
							AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

							Log.i("EmailGo", "스팸 메일함 검사 예약 알람 삭제");
							am.cancel(sender);
							sender = PendingIntent.getService(getApplicationContext(), TRAS_GAME_REMOVE_UPDATE_TYPE, intent_alram, PendingIntent.FLAG_CANCEL_CURRENT);
							am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);							
							Log.i("EmailGo", "쓰레기대국 검사 예약 알람 삭제");
							am.cancel(sender);
							
							sender = PendingIntent.getService(getApplicationContext(), INBOX_FULL_MAIL_READ_BOX_TYPE, intent_alram, PendingIntent.FLAG_CANCEL_CURRENT);
							am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

							Log.i("EmailGo", "받은메일함 검사 예약 알람 삭제");
							am.cancel(sender);
							
							
							sender = PendingIntent.getService(getApplicationContext(), TIME_OUT_GAME_BOX_TYPE, intent_alram, PendingIntent.FLAG_CANCEL_CURRENT);
							am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

							Log.i("EmailGo", "받은메일함 검사 예약 알람 삭제");
							am.cancel(sender);

							sender = PendingIntent.getService(getApplicationContext(), WEEK_CLAN_RANK_UPDATE_TYPE, intent_alram, PendingIntent.FLAG_CANCEL_CURRENT);
							am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
							Log.i("EmailGo", "받은메일함 검사 예약 알람 삭제");
							am.cancel(sender);

							// After the alarms are cancelled, every local table is cleared through
							// allDeleteTable.
							DBOpenHelper dbOpenHelper = new DBOpenHelper(getApplicationContext());
							dbOpenHelper.open();
							dbOpenHelper.allDeleteTable();
							dbOpenHelper.close();

							processorMode = false;
							System.out.println("본 계정의 기기가 등록되어 있지 않습니다.");
						}
					}
					else
					{
						System.out.println("본 계정의 기기가 등록되어 있지 않습니다.");
						processorMode = false;
					}


				}else {
					processorMode = false;
				}
			}catch (UnknownHostException e) {
				e.printStackTrace();
				processorMode = false;
			}
			catch (Exception e) {
				e.printStackTrace();				
				processorMode = false;
			}		
		}
		else
		{	
			processorMode = false;
		}
		// The processorMode flag starts as false and becomes true only on the matching-device
		// path.
		return processorMode;
	}
}
