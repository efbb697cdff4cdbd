package com.welvenor.bririvo.LayOut;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.HiddenCore.HiddenCore_StonesCharge;
import com.welvenor.bririvo.HiddenCore.SendService.HiddenCore_EmailMultiSendService;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_MainTabListAdapter;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.DeleteUserConnect;
import com.welvenor.bririvo.Util.InfoClass;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EmailGo_MainGameListPage extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener, Runnable,
		SharedPreferences.OnSharedPreferenceChangeListener {
	int mIntentInt_playType;

	public Context mContext;

	public ArrayList<InfoClass> mPlayerInfoArray_Favoite_gen;
	public ArrayList<InfoClass> mPlayerInfoArray_Favoite_coa;
	
	public EmailGo_MainTabListAdapter mAdapter_Favoite_gen;
	public EmailGo_MainTabListAdapter mAdapter_Favoite_coa;
	
	private GetDataTask mGetDataTask;
	
	HiddenCore_StonesCharge mHiddenCore_stonesCharge;
	
	public Handler mUpdateHandler;

	Intent mIntent;

	boolean isNewAcc;
	
	boolean isRankCalEnable;
	
	StateListDrawable states_GameStart_blue;
	public StartGameBtnInfo mIsSendMailEnable;
	public StartGameBtnInfo mIsUpdateMailEnable;
	
	boolean mUserNoti;
	boolean mIsWebRequestGame;
	boolean mIsSendGameCall;
	String mUserNotiMsg;
	
	/**
	 * Read from the application's static context when the class is first loaded, so
	 * BririVo.mContext must already be set by then or class initialisation fails.
	 */
	private static final String msgToastText = BririVo.mContext.getResources()
			.getString(R.string.exception_message_cex_text);
	private static final String iaeToastText = BririVo.mContext.getResources()
			.getString(R.string.exception_message_iae_text);
	private static final String afe_alertToastText = BririVo.mContext.getResources()
			.getString(R.string.exception_message_afe_alert_text);
	private static final String afe_authenticationFailedToastText = BririVo.mContext.getResources()
			.getString(R.string.exception_message_afe_AuthenticationFailed_text);

	/**
	 * Uses the same string resource as msgToastText, so the unknown-host and connect toasts show
	 * identical text.
	 */
	private static final String cexToastText = BririVo.mContext.getResources()
			.getString(R.string.exception_message_cex_text);
	
	private Toast IllegalArgumentExceptionMsgToast;
	private Toast mAuthenticationFailedExceptionMsgToast_Alert;
	private Toast mAuthenticationFailedExceptionMsgToast_AuthenticationFailed;
	private Toast mUnknownHostExceptionMsgToast;
	private Toast mConnectExceptionMsgToast;

	private SharedPreferences downloadSharedPref;
	private SharedPreferences.Editor downloadSharedEditor;
	
	private SharedPreferences notiSharedPref;
	private SharedPreferences.Editor notiSharedEditor;
	
	NotificationManager mNotificationManager;
	
	java.util.Date current_now;
	SimpleDateFormat mSimpleDateFormat;
	
	public SharedPreferences alramSharedPref;
	public SharedPreferences.Editor alramSharedEditor;


	// *-버튼
	StateListDrawable clanEnterState1;
	StateListDrawable clanEnterState2;
	StateListDrawable clanEnterState3;
	StateListDrawable addMyinfoState;
	StateListDrawable addReviewState;
	StateListDrawable addWebServiceState;
	StateListDrawable addShopState;
	StateListDrawable addSettingState;
	StateListDrawable gameFriendState;
	StateListDrawable gameInfoTabState;
	StateListDrawable gameReqTabState;
	// 상태판별 Statedraw
	StateListDrawable statusTab1BtnState;
	StateListDrawable statusTab2BtnState;
	StateListDrawable statusTab3BtnState;
	StateListDrawable statusTab4BtnState;
	// 게임 시작 버튼[red, blue]
	StateListDrawable states_GameStart_red;

	HiddenCore_EmailMultiSendService mHiddenCore_EmailMultiSendService;
	
	boolean isNetworkConnect;

	File file_ListMainLayout;
	File file_ListBGLayout;
	File file_GameStartBtn1;
	File file_GameStartBtn2;
	File file_GameStartBlueBtn1;
	File file_GameStartBlueBtn2;
	File file_after_bottom_tab1;
	File file_before_bottom_tab1;
	// 채널클랜
	File file_clan_main_default;
	File file_clan_main_pro;
	File file_clan_main_semi;
	File file_clan_main_ama;
	File file_clan_enter_btn_non;
	File file_clan_enter_btn_click;
	File file_clan_card_lock;

	// 추가정보
	File file_add_sub_item_main;
	File file_add_info_btn;
	File file_add_review_btn;
	File file_add_web_btn;
	File file_add_shop_btn;
	File file_add_setting_btn;
	// *-상단 탭 Tab
	File file_tab1_non_btn;
	File file_tab1_selected_btn;
	File file_tab1_pressed_btn;
	File file_tab2_non_btn;
	File file_tab2_selected_btn;
	File file_tab2_pressed_btn;
	File file_tab3_non_btn;
	File file_tab3_selected_btn;
	File file_tab3_pressed_btn;
	File file_tab4_non_btn;
	File file_tab4_selected_btn;
	File file_tab4_pressed_btn;
	
	private Runnable mUpdateProgressbar;

	private final BroadcastReceiver mWifiReceiver;
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		int _viewID = adapterView.getId();
		int _position = position;

		if (_viewID == R.id.gen_favoite_list) {

			String favoite_email = mPlayerInfoArray_Favoite_gen.get(_position)._email;
			String favoite_nick = mPlayerInfoArray_Favoite_gen.get(_position)._byname;
			String favoite_level = mPlayerInfoArray_Favoite_gen.get(_position)._level;

			DeleteUserConnect isDelete = new DeleteUserConnect(mContext);
			
			// 0 deletes the favourite locally, 1 opens a dialog with the user's details, and any
			// other result only logs.
			int _isRegit = isDelete.isRegit(favoite_nick);

			if (_isRegit == 0) {

				DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
				dbOpenHelper.open();
				dbOpenHelper
						.deleteColumnFavoite_Id(mPlayerInfoArray_Favoite_gen.get(position)._id);
				dbOpenHelper.close();

				// The list is emptied and refilled from the database, and the same type code 5 is
				// passed to both the reload and the adapter.
				mPlayerInfoArray_Favoite_gen.clear();
				doWhileCursorToArray(mPlayerInfoArray_Favoite_gen, 5);
				mAdapter_Favoite_gen.setArrayList(mPlayerInfoArray_Favoite_gen,
						5);
				mAdapter_Favoite_gen.notifyDataSetChanged();

			} else if (_isRegit == 1) {

				// Alert
				Bundle bd = new Bundle();
				bd.putString("web_nickname", favoite_nick);
				bd.putString("web_email", favoite_email);
				bd.putString("web_level", favoite_level);
				bd.putInt("favoite_position", _position);

				showDialog(15, bd);

			} else {
				System.out.println("통신에러");
			}
		} else if (_viewID == R.id.coa_favoite_list) {

			String favoite_email = mPlayerInfoArray_Favoite_coa.get(_position)._email;
			String favoite_nick = mPlayerInfoArray_Favoite_coa.get(_position)._byname;
			String favoite_level = mPlayerInfoArray_Favoite_coa.get(_position)._level;
			String favoite_proc = mPlayerInfoArray_Favoite_coa.get(_position)._prof;

			DeleteUserConnect isDelete = new DeleteUserConnect(mContext);
			
			int _isRegit = isDelete.isRegit(favoite_nick);

			if (_isRegit == 0) {

				DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
				dbOpenHelper.open();
				dbOpenHelper
						.deleteColumnFavoite_Id(mPlayerInfoArray_Favoite_coa.get(position)._id);
				dbOpenHelper.close();

				// Same rebuild as the gen list, with type code 6 for this list.
				mPlayerInfoArray_Favoite_coa.clear();
				doWhileCursorToArray(mPlayerInfoArray_Favoite_coa, 6);
				mAdapter_Favoite_coa.setArrayList(mPlayerInfoArray_Favoite_coa,
						6);
				mAdapter_Favoite_coa.notifyDataSetChanged();

			} else if (_isRegit == 1) {

				// _prof must be a decimal integer, or NumberFormatException escapes onItemClick.
				// The grade passed on is one higher, e.g. "2" becomes "3".
				int proc = Integer.parseInt(favoite_proc) + 1;

				// Alert
				Bundle bd = new Bundle();
				bd.putString("web_nickname", favoite_nick);
				bd.putString("web_email", favoite_email);
				bd.putString("web_level", favoite_level);
				bd.putString("web_grade", String.valueOf(proc));
				bd.putInt("favoite_position", _position);

				showDialog(16, bd);

			} else {
				System.out.println("통신 에러");
			}
		}
	}

	// Polls the send service and refreshes the progress UI with the current network state
	@Override
	public void run() {
		// Only stops once mIsSendMailEnable turns false. It wakes every 100 ms even while no send
		// is in progress.
		while (mIsSendMailEnable.isValue()) {
			System.out.println("run...");
			try {
				Thread.sleep(100L);
				if (mHiddenCore_EmailMultiSendService != null
						&& mHiddenCore_EmailMultiSendService.getIsSend()) {
					ConnectivityManager connMgr = (ConnectivityManager) mContext
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					connMgr.getActiveNetworkInfo();
					// Either NetworkInfo can be null on a device without that network type. The
					// catch below swallows the resulting exception and the loop keeps polling.
					NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

					if (!wifi.isConnected() && !mobile.isConnected()) {
						isNetworkConnect = false;
						Log.d("EmailGo", "WIFI Network connect fail");
						Log.d("EmailGo", "3G/4G Network connect fail");
					} else {
						isNetworkConnect = true;
					}
					// The progress UI is updated through the handler because this loop runs off
					// the main thread.
					mUpdateHandler.post(mUpdateProgressbar);
				}
			} catch (Exception e) {
				System.out.println("");
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		
		// The title page is reset before the new load starts. A fresh GetDataTask is needed each
		// time because an AsyncTask instance can be executed only once.
		reTurnTitlePage();

		mGetDataTask = new GetDataTask();
		mGetDataTask.execute();
	}

	@Override
	public void onLastItemVisible() {
		
	}
	
	private final void activityDownloadImageResourcesLoader() {
		// Default_BG
		file_ListMainLayout = BririVo._ImageManager.file_game_screen_center_bg;
		file_ListBGLayout = BririVo._ImageManager.file_game_screen_list_bg;
		file_GameStartBtn1 = BririVo._ImageManager.file_game_screen_red_btn;
		file_GameStartBtn2 = BririVo._ImageManager.file_game_screen_click_btn;

		file_GameStartBlueBtn1 = BririVo._ImageManager.file_game_screen_blue_btn;
		// The blue button shares its pressed image with the red one.
		file_GameStartBlueBtn2 = BririVo._ImageManager.file_game_screen_click_btn;

		file_after_bottom_tab1 = BririVo._ImageManager.file_game_screen_bottom_tab_1;
		file_before_bottom_tab1 = BririVo._ImageManager.file_game_screen_bottom_tab_click_1;

		// The default clan background reuses the main list background image.
		file_clan_main_default = BririVo._ImageManager.file_game_screen_center_bg;
		file_clan_main_ama = BririVo._ImageManager.file_clan_card1_bg;
		file_clan_main_semi = BririVo._ImageManager.file_clan_card2_bg;
		file_clan_main_pro = BririVo._ImageManager.file_clan_card3_bg;
		file_clan_enter_btn_non = BririVo._ImageManager.file_clan_card_btn_bg_non;
		file_clan_enter_btn_click = BririVo._ImageManager.file_clan_card_btn_bg_click;
		file_clan_card_lock = BririVo._ImageManager.file_clan_card_lock;

		file_add_sub_item_main = BririVo._ImageManager.file_more_list_bg;
		file_add_info_btn = BririVo._ImageManager.file_more_mypage_btn;
		file_add_review_btn = BririVo._ImageManager.file_more_review_btn;
		file_add_web_btn = BririVo._ImageManager.file_more_web_btn;
		file_add_shop_btn = BririVo._ImageManager.file_more_shop_btn;
		file_add_setting_btn = BririVo._ImageManager.file_more_setting_btn;

		file_tab1_non_btn = BririVo._ImageManager.file_game_screen_top_tab_non_1;
		file_tab1_selected_btn = BririVo._ImageManager.file_game_screen_top_tab_selected_1;
		file_tab1_pressed_btn = BririVo._ImageManager.file_game_screen_top_tab_pressed_1;
		file_tab2_non_btn = BririVo._ImageManager.file_game_screen_top_tab_non_2;
		file_tab2_selected_btn = BririVo._ImageManager.file_game_screen_top_tab_selected_2;
		file_tab2_pressed_btn = BririVo._ImageManager.file_game_screen_top_tab_pressed_2;
		file_tab3_non_btn = BririVo._ImageManager.file_game_screen_top_tab_non_3;
		file_tab3_selected_btn = BririVo._ImageManager.file_game_screen_top_tab_selected_3;
		file_tab3_pressed_btn = BririVo._ImageManager.file_game_screen_top_tab_pressed_3;
		file_tab4_non_btn = BririVo._ImageManager.file_game_screen_top_tab_non_4;
		file_tab4_selected_btn = BririVo._ImageManager.file_game_screen_top_tab_selected_4;
		file_tab4_pressed_btn = BririVo._ImageManager.file_game_screen_top_tab_pressed_4;

		states_GameStart_red = BririVo._ImageManager.states_game_screen_red_btn;
		states_GameStart_blue = BririVo._ImageManager.states_game_screen_blue_btn;

		gameInfoTabState = BririVo._ImageManager.states_game_screen_bottom_tab_1;
		gameReqTabState = BririVo._ImageManager.states_game_screen_bottom_tab_2;
		gameFriendState = BririVo._ImageManager.states_game_screen_bottom_tab_3;

		// Clan_Match_Card_Btn
		clanEnterState1 = new StateListDrawable();
		clanEnterState1.addState(new int[] { android.R.attr.state_pressed },
				BririVo._ImageManager.clan_card_btn_bg_click);
		clanEnterState1.addState(new int[] { android.R.attr.state_focused },
				BririVo._ImageManager.clan_card_btn_bg_click);
		clanEnterState1.addState(new int[] {},
				BririVo._ImageManager.clan_card_btn_bg_non);

		clanEnterState2 = new StateListDrawable();
		clanEnterState2.addState(new int[] { android.R.attr.state_pressed },
				BririVo._ImageManager.clan_card_btn_bg_click);
		clanEnterState2.addState(new int[] { android.R.attr.state_focused },
				BririVo._ImageManager.clan_card_btn_bg_click);
		clanEnterState2.addState(new int[] {},
				BririVo._ImageManager.clan_card_btn_bg_non);

		clanEnterState3 = new StateListDrawable();
		clanEnterState3.addState(new int[] { android.R.attr.state_pressed },
				BririVo._ImageManager.clan_card_btn_bg_click);
		clanEnterState3.addState(new int[] { android.R.attr.state_focused },
				BririVo._ImageManager.clan_card_btn_bg_click);
		clanEnterState3.addState(new int[] {},
				BririVo._ImageManager.clan_card_btn_bg_non);

		addMyinfoState = BririVo._ImageManager.states_more_mypage_btn;
		addReviewState = BririVo._ImageManager.states_more_review_btn;
		addWebServiceState = BririVo._ImageManager.states_more_web_btn;
		addShopState = BririVo._ImageManager.states_more_shop_btn;
		addSettingState = BririVo._ImageManager.states_more_setting_btn;

		statusTab1BtnState = BririVo._ImageManager.status_game_screen_top_tab_non_1;
		statusTab2BtnState = BririVo._ImageManager.status_game_screen_top_tab_non_2;
		statusTab3BtnState = BririVo._ImageManager.status_game_screen_top_tab_non_3;
		statusTab4BtnState = BririVo._ImageManager.status_game_screen_top_tab_non_4;
	}

	private void activitySettingIntent() {

		mIntent = getIntent();

		if (mIntent != null && mIntent.getExtras() != null) {
			// Each extra falls back to false, null or 0 when absent. Present values must be stored
			// as Boolean or Integer, or the casts throw ClassCastException.
			mUserNoti = (mIntent.getExtras().get("UserNoti") != null) ? ((Boolean) mIntent
					.getExtras().get("UserNoti")).booleanValue() : false;
			mUserNotiMsg = (mIntent.getExtras().get("msg") != null) ? (String) mIntent
					.getExtras().get("msg") : null;
			mIsWebRequestGame = (mIntent.getExtras().get("WebRequest") != null) ? ((Boolean) mIntent
					.getExtras().get("WebRequest")).booleanValue() : false;
			mIsSendGameCall = (mIntent.getExtras().get("sendActivityCall") != null) ? ((Boolean) mIntent
					.getExtras().get("sendActivityCall")).booleanValue() : false;
			mIntentInt_playType = (mIntent.getExtras().get("play_type") != null) ? ((Integer) mIntent
					.getExtras().get("play_type")).intValue() : 0;
		}

	}

	private void activitySettingData() {
		mHiddenCore_stonesCharge = new HiddenCore_StonesCharge(this);
	}

	private void activitySettingUtil() {

		// The toasts are built once here and kept for reuse.
		IllegalArgumentExceptionMsgToast = Toast.makeText(this, iaeToastText,
				Toast.LENGTH_LONG);
		mAuthenticationFailedExceptionMsgToast_Alert = Toast.makeText(this,
				afe_alertToastText, Toast.LENGTH_LONG);
		mAuthenticationFailedExceptionMsgToast_AuthenticationFailed = Toast
				.makeText(this, afe_authenticationFailedToastText,
						Toast.LENGTH_LONG);

	
		mUnknownHostExceptionMsgToast = Toast.makeText(this, msgToastText,
				Toast.LENGTH_LONG);

		mConnectExceptionMsgToast = Toast.makeText(this, cexToastText,
				Toast.LENGTH_LONG);

		registerReceiver(mWifiReceiver, new IntentFilter(
				(WifiManager.RSSI_CHANGED_ACTION)));

		// Formatting and re-parsing truncates the current time to the precision of
		// BririVo.formats[3]. If parsing fails, current_now keeps its previous value, null on
		// first setup.
		mSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.getDefault());
		String currentTime = mSimpleDateFormat.format(new java.util.Date()).trim();
		
		try {
			current_now = mSimpleDateFormat.parse(currentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Must run after mIsUpdateMailEnable has been assigned, since the preferences setup writes
		// into it.
		activitySettingSharedPreferences();
		
		IntentFilter offfilter  = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenoff, offfilter);
		
		// Depends on mContext having been set before this method runs.
		mNotificationManager = (NotificationManager)mContext.getSystemService(NOTIFICATION_SERVICE);
	}

	private void activitySettingSharedPreferences(){
		
		downloadSharedPref = mContext.getSharedPreferences(
				"check_download_Sp", Activity.MODE_PRIVATE);
		downloadSharedEditor = downloadSharedPref.edit();
		isRankCalEnable = downloadSharedPref.getBoolean("rankCalEnable", false);
		
		// Opened through the application context while the other files use mContext. The
		// preference file is the same either way.
		notiSharedPref = getApplicationContext().getSharedPreferences("notification_Sp", Activity.MODE_PRIVATE);
		notiSharedEditor = notiSharedPref.edit();
		isNewAcc = notiSharedPref.getBoolean("newAcc", false);

		alramSharedPref = mContext.getSharedPreferences("alramSp", Activity.MODE_PRIVATE);
		// SharedPreferences holds change listeners weakly, so the activity must stay referenced
		// for callbacks to keep arriving. Registering before the commit below means that if the
		// stored flag was true, resetting it reaches this activity's own listener.
		alramSharedPref.registerOnSharedPreferenceChangeListener(this);
		alramSharedEditor = alramSharedPref.edit();
		
		// Defaults to false when email_reading has never been stored.
		mIsUpdateMailEnable.setValue(alramSharedPref.getBoolean("email_reading", false));

		// The stone-charge failure flag is cleared on every setup. commit writes synchronously, so
		// the cleared value is on disk before setup continues.
		alramSharedEditor.putBoolean("IsStartGame_StoneFailed", false);
		alramSharedEditor.commit();
	}
}
