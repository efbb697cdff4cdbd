/*
 * A bridge screen that takes a queue of opponents from the launching intent and opens an
 * auto-matched game with the first one. If the queue is empty it goes straight to the game list.
 * Otherwise, each time the screen starts, GetDataTask checks the "email_reading" preference on a
 * worker thread. If that flag is clear, the task pops the head opponent and autoMultiSetGENGame
 * writes player rows to the database, then starts the phone or tablet match activity with the rest
 * of the queue. If the flag is set, mUpdateHandler shows a toast on the UI thread and runs the
 * task again.
 */
package com.welvenor.bririvo.SendBoard;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.SendGameInfo;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.DeleteUserConnect;
import com.welvenor.bririvo.Util.UserEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("NewApi")
public class AutoMatchingSendGamePlayingCore extends BaseActivity {
	private final int DEFAULT_VERSION = 0;
	private final int REQ_AUTOMATCH_CHOICE = 1;

	
	
	DeleteUserConnect mDeleteUserConnect;
	private SharedPreferences.Editor sharedEditor;
	private SharedPreferences sharedPref;
	private Context mContext;
	Intent mIntent;
	private Resources mResources;
	ImageView adImageView;
	/**
	 * Message codes for mUpdateHandler; SHOW_TOAST also makes the handler run GetDataTask again.
	 */
	private final int SHOW_TOAST = 0;
	private final int SHOW_TOAST2 = 1;
	private Handler mUpdateHandler;
	SimpleDateFormat mSimpleDateFormat;
	private boolean mIsReadMail;
	int mIntentInt_playType;
	private Thread mBackgroundThread;
	/**
	 * The pending opponents. GetDataTask removes the head entry before using it, so the list
	 * passed on in the intent holds only the opponents not yet matched.
	 */
	ArrayList<UserEntity> userMultiList;
	private int mServerUpdateType;
	private final int TIME_OUT_GAME_TYPE = 1;
	/**
	 * Set to true when the incoming list is empty, which sends the user to the game list instead
	 * of starting a match.
	 */
	boolean mStonesServerUpdateComplete = false;
	private final int AFTER_PLAYGAME_NON_UPDATE = 1;
	
	
	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		setContentView(R.layout.main_bridge_layout);
		mContext = getApplicationContext();
		mResources = mContext.getResources();
		adImageView = (ImageView) findViewById(R.id.gamebridge_loadingImg);
		

		// 광고 이미지 유효성 검사
		if (BririVo._ImageManager.file_publishing_loading_promot_3 != null
				&& BririVo._ImageManager.file_publishing_loading_promot_3
						.exists()) {
			// 로딩페이지 광고 이미지 보여주기
			adImageView
					.setBackgroundDrawable(BririVo._ImageManager.publishing_loading_promot_3);
		} else {
			adImageView
					.setBackgroundResource(R.drawable.publishing_loading_promot_3);
		}
		
		
		// The "email_reading" flag that GetDataTask checks is read from this "alramSp" preference
		// file.
		sharedPref = getApplicationContext().getSharedPreferences("alramSp",
				Context.MODE_PRIVATE);
		sharedEditor = sharedPref.edit();
		mSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], java.util.Locale.KOREA);
		
		mIntent = getIntent();
		
		if(mIntent != null && mIntent.getExtras() != null){
			Bundle mBundle = getIntent().getExtras();
			if(mBundle.getParcelableArrayList("userMultiList") != null){
				userMultiList = mBundle.getParcelableArrayList("userMultiList");
			}
			// If the extras exist but have no "userMultiList", the list is never assigned, so this
			// size check assumes callers always send it.
			if(userMultiList.size() == 0){
				mStonesServerUpdateComplete = true;
			}
		}
		
		// finish() does not return, so the rest of onCreate still runs. The onStart task then
		// finds the empty list and does nothing.
		if(mStonesServerUpdateComplete){
			Intent intent = new Intent(getApplicationContext(), EmailGo_MainGameListPage.class);			
			startActivity(intent);
			this.finish();
		}
		
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message pMessage) {
				switch (pMessage.what) {
				case -1:
					Toast.makeText(getApplicationContext(), "Not Found Error",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
		
		// The handler is created on the UI thread in onCreate, so its messages are handled there.
		// This lets the worker thread show toasts and start AsyncTask safely.
		mUpdateHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SHOW_TOAST:
					Toast.makeText(
							getApplicationContext(),
							"이메일 업로드 중입니다. 대국을 진행할 수 없습니다.",
							Toast.LENGTH_LONG).show();
					// Runs the check again at once. While "email_reading" stays true, this keeps
					// looping: each pass posts SHOW_TOAST again and shows another long toast.
					GetDataTask mGetDataTask = new GetDataTask();
					mGetDataTask.execute();
					break;
				case SHOW_TOAST2:
					Toast.makeText(
							getApplicationContext(),
							getApplicationContext().getResources()
									.getText(R.string.connect_email_delete_regit),
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		};
		mDeleteUserConnect = new DeleteUserConnect(getApplicationContext());
	}
	

	/**
	 * Creates a player entry for one opponent and opens the match activity, unless the opponent's
	 * nickname is the user's own. Type 1 sends gameSettingType 0 with no rule extras. Type 2 sends
	 * gameSettingType 1 plus komi, handicap and colour settings from sendGameInfo, which must not
	 * be null in that case. Any other type does nothing.
	 */
	private void autoMultiSetGENGame(String nick, String email, String level,
			int type, SendGameInfo sendGameInfo) {
		DBOpenHelper autoMatchDBOpenHelper = new DBOpenHelper(mContext);
		autoMatchDBOpenHelper.open();
		// Row 1 of the user's own data holds the nickname used for the self-match check and the
		// "my_email" passed on later.
		Cursor cursor = autoMatchDBOpenHelper.getColumnMyData(1L);
		String myNicName = cursor.getString(cursor.getColumnIndex("my_byname"));
		cursor.close();
		autoMatchDBOpenHelper.close();

		String m_nicName = nick;
		String m_email = email;
		String m_level = level;

		// The comparison ignores case and surrounding spaces, so " Kim " and "KIM" count as the
		// same player and the match is refused.
		if (m_nicName.trim().toUpperCase().equals(myNicName.trim().toUpperCase())) {
			// This runs on GetDataTask's worker thread, so the toast is shown on the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(
							mContext,
							mResources
									.getString(R.string.listbox_page_bar_text_request_myid_overlap),
							Toast.LENGTH_LONG).show();
				}
			});
		} else {
			Intent auto_match_intent;
			int stateType;
			int MasterPlayType;
			switch (type) {
			case 1:
				stateType = 1;
				MasterPlayType = 1;
				autoMatchDBOpenHelper.open();
				// Adds a player row for the opponent with the given nickname, level and email,
				// with stateType and MasterPlayType both 1. The companion game-data and
				// mail-message rows are added right after with fixed default values.
				autoMatchDBOpenHelper.insertColumnPlayerList("",
						"PNE",
						"", m_nicName, m_level, "", "", stateType, "", "", "",
						"", MasterPlayType, 0, 0, 0, 0, "", "", "", m_email, "",
						0, "", "", 0, 0, 0, 0, "", "", 0, 0, 0, "", "", 0, 0,
						0, 0);
				autoMatchDBOpenHelper.insertColumnPlayerListGameData(19, 0,
						"6.5", 0, 1, 1, 1, 1, 0, 0, "null", 1, 1, "6.5", 0, 0,
						"null", "null");
				autoMatchDBOpenHelper.insertColumnPlayerSendMailMSG("", "", "",
						"", "", "", 0, "", 0, 0, "", "", 0);
				autoMatchDBOpenHelper.close();
				autoMatchDBOpenHelper.open();
				cursor = autoMatchDBOpenHelper.getColumnMyData(1L);
				Cursor player_cursor = autoMatchDBOpenHelper
						.getAllColumnsPlayerList();
				// Moves to the last row, from which the extras below read the newly added player's
				// _id, type, email, level and nickname. When there is only one row the cursor is
				// left where the helper placed it.
				if (player_cursor.getCount() > 1) {
					player_cursor.moveToLast();
				}
				if (isTablet()) {
					auto_match_intent = new Intent(mContext,
							AutoMatchingSendMainActivityTablet.class);
				} else {
					auto_match_intent = new Intent(mContext,
							AutoMatchingSendMainActivity.class);
				}

				// multiGameSet 1 and gameSettingType 0 identify a plain auto-match. Case 2 sends
				// gameSettingType 1 together with the explicit rule extras.
				auto_match_intent.putExtra("multiGameSet", 1);
				auto_match_intent.putExtra("gameSettingType", 0);
				auto_match_intent.putExtra("_id", player_cursor.getInt(player_cursor
						.getColumnIndex("_id")));
				auto_match_intent.putExtra(
						"_gametype",
						player_cursor.getString(player_cursor
								.getColumnIndex("game_type")));
				auto_match_intent
						.putExtra(
								"_email",
								player_cursor.getString(player_cursor
										.getColumnIndex("player_email")));
				auto_match_intent.putExtra("_level", player_cursor.getString(player_cursor
						.getColumnIndex("level")));
				auto_match_intent.putExtra(
						"_nicname",
						player_cursor.getString(player_cursor
								.getColumnIndex("by_name")));

				auto_match_intent.putExtra(
						"_myEmail",
						cursor.getString(cursor
								.getColumnIndex("my_email")));
				// Passes on the opponents left after the head was removed.
				auto_match_intent.putParcelableArrayListExtra("userMultiList", userMultiList);

				cursor.close();
				autoMatchDBOpenHelper.close();
				// The bridge finishes after starting the match, so back navigation skips this
				// loading screen.
				startActivity(auto_match_intent);
				finish();
				break;
			// Uses the same database writes and player lookup as case 1, but adds the rule
			// settings from sendGameInfo and shows the gameSetting toast after leaving.
			case 2:
				stateType = 1;
				MasterPlayType = 1;
				autoMatchDBOpenHelper.open();
				autoMatchDBOpenHelper.insertColumnPlayerList("",
						"PNE",
						"", m_nicName, m_level, "", "", stateType, "", "", "",
						"", MasterPlayType, 0, 0, 0, 0, "", "", "", m_email, "",
						0, "", "", 0, 0, 0, 0, "", "", 0, 0, 0, "", "", 0, 0,
						0, 0);
				autoMatchDBOpenHelper.insertColumnPlayerListGameData(19, 0,
						"6.5", 0, 1, 1, 1, 1, 0, 0, "null", 1, 1, "6.5", 0, 0,
						"null", "null");
				autoMatchDBOpenHelper.insertColumnPlayerSendMailMSG("", "", "",
						"", "", "", 0, "", 0, 0, "", "", 0);
				autoMatchDBOpenHelper.close();
				autoMatchDBOpenHelper.open();
				cursor = autoMatchDBOpenHelper.getColumnMyData(1L);
				player_cursor = autoMatchDBOpenHelper
						.getAllColumnsPlayerList();

				if (player_cursor.getCount() > 1) {
					player_cursor.moveToLast();
				}
				if (isTablet()) {
					auto_match_intent = new Intent(mContext,
							AutoMatchingSendMainActivityTablet.class);
				} else {
					auto_match_intent = new Intent(mContext,
							AutoMatchingSendMainActivity.class);
				}

				auto_match_intent.putExtra("multiGameSet", 1);
				auto_match_intent.putExtra("gameSettingType", 1);
				auto_match_intent.putExtra("_id", player_cursor.getInt(player_cursor
						.getColumnIndex("_id")));
				auto_match_intent.putExtra(
						"_gametype",
						player_cursor.getString(player_cursor
								.getColumnIndex("game_type")));
				auto_match_intent
						.putExtra(
								"_email",
								player_cursor.getString(player_cursor
										.getColumnIndex("player_email")));
				auto_match_intent.putExtra("_level", player_cursor.getString(player_cursor
						.getColumnIndex("level")));
				auto_match_intent.putExtra(
						"_nicname",
						player_cursor.getString(player_cursor
								.getColumnIndex("by_name")));

				auto_match_intent.putExtra(
						"_myEmail",
						cursor.getString(cursor
								.getColumnIndex("my_email")));

				auto_match_intent.putExtra("komi", sendGameInfo._komi);
				auto_match_intent.putExtra("handicap", sendGameInfo._handicap);
				auto_match_intent.putExtra("handicap_playerBlackMoves",
						sendGameInfo._handicap_playerBlackMoves);
				auto_match_intent.putExtra("chineseRules", sendGameInfo._chineseRules);
				auto_match_intent.putExtra("myPlayerBlackMoveColor",
						sendGameInfo._myPlayerBlackMoveColor);
				auto_match_intent.putExtra("playerBlackMoves", sendGameInfo._playerBlackMoves);

				cursor.close();
				autoMatchDBOpenHelper.close();
				startActivity(auto_match_intent);
				finish();
				Toast.makeText(mContext, mResources.getString(R.string.gameSetting),
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs every time the screen becomes visible, so each start handles at most one queued
		// opponent.
		GetDataTask mGetDataTask = new GetDataTask();
		mGetDataTask.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 시간패 검사 예약 알람 취소
		final Intent intent = new Intent(getApplicationContext(),
				HiddenCore_AlramService.class);
		// The service intent and request code 1 identify the alarm. AlarmManager.cancel removes
		// any alarm registered with a matching PendingIntent.
		PendingIntent sender = PendingIntent
				.getService(getApplicationContext(), 1, intent,
						PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Log.i("EmailGo", "시간패 검사 예약 알람 삭제");
		alarmManager.cancel(sender);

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

		if (mBackgroundThread != null) {
			mBackgroundThread.interrupt();
		}
		super.onDestroy();
	}

	/**
	 * Measures the shorter screen side in inches. Because both values are ints, the division
	 * truncates: 1080 px at 480 dpi gives 2, so the device counts as a phone, while 1600 px at 320
	 * dpi gives 5, a tablet.
	 */
	boolean isTablet() {
		int portrait_width_pixel = Math.min(getResources()
				.getDisplayMetrics().widthPixels, getResources()
				.getDisplayMetrics().heightPixels);
		int dots_per_virtual_inch = getResources().getDisplayMetrics().densityDpi;
		float virtual_width_inch = portrait_width_pixel / dots_per_virtual_inch;
		return (virtual_width_inch <= 2) ? false : true;
	}

	@Override
	protected int getContentViewId() {
		// Returns the same layout that onCreate sets.
		return R.layout.main_bridge_layout;
	}
	
	
	/**
	 * Runs the email-reading check and the database work for one opponent off the UI thread.
	 * Toasts and the retry are sent back through mUpdateHandler or runOnUiThread.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// An empty queue means there is nothing to match, so the task ends without doing
			// anything.
			if(userMultiList.size() != 0){
				// While this flag is true, an email upload is still running, so no game is started
				// and the UI thread is asked to report this and retry.
				mIsReadMail = sharedPref.getBoolean("email_reading", false);
				if (!mIsReadMail) {
					final UserEntity userData = userMultiList.get(0);
					
					String nicname = userData.nickname;
					String email = userData.email;
					String level = userData.level;
					
					// Removed before the game is set up, so a later run of the task picks the next
					// opponent instead of this one.
					userMultiList.remove(userData);
					// Always type 1, so the null game info is never dereferenced on this path.
					autoMultiSetGENGame(nicname, email, level, 1, null);
				}else{
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(SHOW_TOAST));
				}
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
