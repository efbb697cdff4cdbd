package com.welvenor.bririvo.LayOut;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.HiddenCore.HiddenCore_Alarm;
import com.welvenor.bririvo.HiddenCore.HiddenCore_StonesCharge;
import com.welvenor.bririvo.HiddenCore.SendService.HiddenCore_EmailMultiSendService;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.SendBoard.AutoMatchingSendGamePlayingCore;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.InfoClass;
import com.welvenor.bririvo.Util.PopShow;
import com.welvenor.bririvo.Util.UserEntity;
import com.google.android.gms.analytics.HitBuilders;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class EmailGo_MainGameListPage extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,  PullToRefreshBase.OnLastItemVisibleListener,
		SharedPreferences.OnSharedPreferenceChangeListener,Runnable{

	private TabHost mTabHost;
	public  Context mContext;
	public Handler mUpdateHandler;

	public  Resources mResources;
	
	private Thread mBackgroundThread;

	// 데이터 ArrayList
	public  ArrayList<InfoClass> mPlayerInfoArray_Coaching;
	public  ArrayList<InfoClass> mPlayerInfoArray_FullGame;
	public  ArrayList<InfoClass> mPlayerInfoArray_CoachingFullGame;
	public  ArrayList<InfoClass> mPlayerInfoArray_Start;
	public  ArrayList<InfoClass> mPlayGameBeforList;
	int mIntentInt_playType;
	
	HiddenCore_StonesCharge mHiddenCore_stonesCharge;
	
	private boolean mIsLeadReciveMsg;


	// 코칭바둑,싱글 시작 버튼
	public  StartGameBtnInfo mIsSendMailEnable;

	
	WebView webView_Tutorial;
	JsResult webJSResult;
	
	

	/**
	 * These URLs are built from BririVo.mServrIP when the activity is constructed, so a later
	 * change to that field does not reach this instance.
	 */
	private final String SITE_MENUAL = "http://"+ BririVo.mServrIP+"/menual_m.gb";
	private final String TUTORIAL_TAB_FIRST = "http://"+BririVo.mServrIP+"/mobile/tutorial.gb#firstPage";

	// toast
	private Toast mUnknownHostExceptionMsgToast;
	private Toast mConnectExceptionMsgToast;
	private Toast IllegalArgumentExceptionMsgToast;
	private Toast mAuthenticationFailedExceptionMsgToast_Alert;
	private Toast mAuthenticationFailedExceptionMsgToast_AuthenticationFailed;

	// 서비스 용 intent
	Intent service_intent;

	// 새로 만들어진 계정
	boolean isNewAcc;

	public SharedPreferences alramSharedPref;
	private HiddenCore_Alarm mAlram;

	String mUserNotiMsg;
	boolean mUserNoti;
	Date current_now;
	private String obj;

	private static final Comparator<PopShow> NoAscCompare = new Comparator<PopShow>() {
		public int compare(PopShow object1, PopShow object2) {
			int result;
			// Compares rather than subtracts, so indexes far apart with opposite signs cannot
			// overflow into the wrong order.
			result = object1.mIndex < object2.mIndex ? -1 : object1.mIndex > object2.mIndex ? 1 : 0;
			return result;
		}
	};
	
	private boolean btnImageChangeBool; // 수 신청 버튼 이미지 변경 불린값
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_page_layout);
		mContext = getApplicationContext();
		mResources = mContext.getResources();
		activityDownloadImageResourcesLoader();
				// 액티비티 전반에 사용할 데이터를 결정
		activitySettingIntent();

		// 액티비티 전반에 대한 유틸을 결정
		activitySettingUtil();

		// 액티비티 전반에 대한 데이터를 결정
		activitySettingData();
		
		// 액티비티의 UI컴포넌트 결정
		activityUIConponentsSetting();
		
		activitySettingAlarm();

		// 액티비티 전반에 대한 SharedPreference 처리권한을 결정
		activitySettingSharedPreferences();


		// Created only after the setup calls above, so none of them may post to mUpdateHandler.
		// The no-arg Handler binds to the looper of the thread running onCreate, the main thread,
		// so every case below runs on the UI thread.
		mUpdateHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 업데이트
				case 1:

					// Refreshes with mode 4 first, so the time-over check below sees current
					// lists.
					EmailGo_MainGameListPage.this.listRefreshStart(4);
					if (mPlayerInfoArray_FullGame != null	|| mPlayerInfoArray_Start != null || mPlayerInfoArray_CoachingFullGame != null || mPlayerInfoArray_Coaching != null) {
						todayStonesChargeMode();
						// Time-over wins are settled only after a lead message or when games are
						// pending. The list is refreshed with 2 before and 4 after, and the flag
						// is reset so the next update does not settle again.
						if (mIsLeadReciveMsg == true	|| (mPlayGameBeforList != null && mPlayGameBeforList.size() > 0)){
							mPlayGameBeforList.clear();
							EmailGo_MainGameListPage.this.listRefreshStart(2);
							System.out.println("시간승 처리를 시작합니다.");
							timeOverGame_Win();
							EmailGo_MainGameListPage.this.listRefreshStart(4);
							mIsLeadReciveMsg = false;
						}
					}


					mHiddenCore_stonesCharge.chargeSystemUpdate();
					
					System.out.println("현재 보유바둑돌 : "+ mHiddenCore_stonesCharge.getMyStones());

					DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
					dbOpenHelper.open();
					Cursor myCursor = dbOpenHelper.getColumnMyData(1L);
					
					
					myCursor.close();
					dbOpenHelper.close();
					// Calling onResume directly repeats its screen tracking, notification clearing
					// and foreground UI update without a lifecycle change.
					EmailGo_MainGameListPage.this.onResume();

					break;

				case 2:
					mIsSendMailEnable.setValue(true);
					// Each message 2 starts a new thread that runs this activity's run().
					mBackgroundThread = new Thread(null,EmailGo_MainGameListPage.this, "backgroundThread");
					mBackgroundThread.start();

					if (service_intent == null) {
						service_intent = new Intent(EmailGo_MainGameListPage.this,HiddenCore_EmailMultiSendService.class);
					}
					EmailGo_MainGameListPage.this.serviceStart("com.welvenor.bririvo.HiddenCore.HiddenCore_EmailMultiSendService.FOREGROUND");
					EmailGo_MainGameListPage.this.updateStartGameButton(true);
					// Play type 1 opens tab 0 and play type 2 opens tab 1. Any other value leaves
					// the current tab.
					if (mIntentInt_playType == 1) {
						mTabHost.setCurrentTab(0);
					} else if (mIntentInt_playType == 2) {
						mTabHost.setCurrentTab(1);
					}
					// Cancelling with an intent for the same service and request code 3 drops any
					// earlier inbox-check alarm, so playAlram does not leave two scheduled.
					if (isAlarmActivated(3) == false) {
						Intent intent = new Intent(mContext,HiddenCore_AlramService.class);
						PendingIntent sender = PendingIntent.getService(mContext,3, intent,PendingIntent.FLAG_CANCEL_CURRENT);
						AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
						Log.i("EmailGo", "받은메일함 검사 예약 알람 삭제");
						am.cancel(sender); // 알람제거
						Log.i("EmailGo", "받은메일함 검사 예약 알람 등록");
						mAlram.playAlram(current_now, 0,  3, false, 2, alramSharedPref);

					}



					break;
				case 3:
					Toast.makeText(mContext, "숫자 및 영문소문자 입력만 가능합니다.", Toast.LENGTH_SHORT).show();
					break;
				case 4:
					mUnknownHostExceptionMsgToast.show();
					break;
				case 5:
					mConnectExceptionMsgToast.show();
					break;
				case 6:
					IllegalArgumentExceptionMsgToast.show();
					break;
				case 7:
					mAuthenticationFailedExceptionMsgToast_Alert.show();
					break;
				case 8:
					mAuthenticationFailedExceptionMsgToast_AuthenticationFailed.show();
					break;
				case 9: // 자동매칭 대국 화면으로 이동
					Bundle bd = (Bundle) msg.obj;
					
					// Answers a JavaScript dialog still open in the tutorial WebView before this
					// page is left.
					if(webJSResult != null){
						webJSResult.confirm();
					}
					
					ArrayList<UserEntity> userMultiList = bd.getParcelableArrayList("userMultiList");
					// Only userMultiList is passed on; other keys in the message bundle are
					// dropped.
					Bundle mBundle = new Bundle();
					mBundle.putParcelableArrayList("userMultiList", userMultiList);
					
					Intent intent = new Intent(mContext,AutoMatchingSendGamePlayingCore.class);
					
					intent.putExtras(mBundle);
					startActivity(intent);
					// Finishing keeps Back from returning to this list from the match screen.
					finish();
					break;
				case 10:
					showNotiDialog((Bundle) msg.obj);
					break;
				case 11: // 첫 튜토리얼 시작
					showTutorialDialog((Bundle) msg.obj,1);
					break;
				case 12:
					showTutorialDialog((Bundle) msg.obj,0);
					break;
				case 13:
					btnImgChange(btnImageChangeBool);
					break;
				}
			}

		};
		
		sendFailedMsgReSend();
		SendingMailMsgStartBackgroundThread();


	}
	





	@Override
	protected void onRestart() {
		super.onRestart();
		isScreenOn(true);
		serviceNotificationStart();
	}







	@Override
	protected void onStart() {
		super.onStart();

		
		if (mUserNoti) {
			userNotiResult(mUserNotiMsg);
		}

		
		// A new account sees the first tutorial page. A tutorial view already on screen is
		// reloaded in place; otherwise message 11 opens the tutorial dialog.
		if(isNewAcc){
			if(webView_Tutorial != null){
				if(webView_Tutorial.isShown() == false){
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url", TUTORIAL_TAB_FIRST);
					noti_bundle.putString("link_url", SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(11,noti_bundle));
				}else{
					webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);										
				}
			}else{
				Bundle noti_bundle = new Bundle();
				noti_bundle.putString("url", TUTORIAL_TAB_FIRST);
				noti_bundle.putString("link_url", SITE_MENUAL);
				mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(11,noti_bundle));					
			}
		}

		if(BririVo.notiShowListArray.size() > 0){
			// Notices are shown in ascending mIndex order. The "index" extra is the position after
			// this sort, not mIndex.
			Collections.sort(BririVo.notiShowListArray,NoAscCompare);

			for(int i=0;i<BririVo.notiShowListArray.size();i++){
				Bundle noti_bundle = new Bundle();
				if(BririVo.notiShowListArray.get(i).mIsShow){
					noti_bundle.putInt("noti_index",BririVo.notiShowListArray.get(i).mIndex);
					noti_bundle.putInt("index",i);
					noti_bundle.putString("url",BririVo.notiShowListArray.get(i).mFilePath);
					noti_bundle.putString("link_url",BririVo.notiShowListArray.get(i).mLinkPath);
					noti_bundle.putString("show_date",BririVo.notiShowListArray.get(i).mShowDate);
					noti_bundle.putBoolean("isShow_page",BririVo.notiShowListArray.get(i).mIsShow_page);

					// Setting mIsShow_page after posting means each notice pops up once, and later
					// onStart calls skip it while the static list holds it.
					if(BririVo.notiShowListArray.get(i).mIsShow_page == false){
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(10,noti_bundle));
						BririVo.notiShowListArray.get(i).mIsShow_page = true;
					}

				}
			}
		}
		
		serverGetItemCompansation();
		serverProfUpgradeCheck();
		serverGetItemRetrieve();
		isScreenOn(true);

		DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
		dbOpenHelper.open();
		Cursor myCursor = dbOpenHelper.getColumnMyData(1L);
		
		
		
		mHiddenCore_stonesCharge.chargeSystemUpdate();
		myCursor.close();
		dbOpenHelper.close();
		todayStonesChargeMode();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 현재 탭의 화면 이름을 트래커로 전송
		switch (mTabHost.getCurrentTab()) {
			case 0:
				mTracker.setScreenName("메인화면(일반대국탭)");
				mTracker.send(new HitBuilders.ScreenViewBuilder().build());
				break;
			case 1:
				mTracker.setScreenName("메인화면(지도대국탭)");
				mTracker.send(new HitBuilders.ScreenViewBuilder().build());
				break;
			case 2:
				mTracker.setScreenName("메인화면(신청탭)");
				mTracker.send(new HitBuilders.ScreenViewBuilder().build());
				break;
			case 3:
				mTracker.setScreenName("메인화면(더보기탭)");
				mTracker.send(new HitBuilders.ScreenViewBuilder().build());
				break;
		}

		// 노티 매니저 초기화
		NotificationManager notifiyMgr = (NotificationManager) this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// Clears every notification this app has posted, since the user is now looking at the
		// list.
		notifiyMgr.cancelAll();

		updateForegroundMainUI();

	}

	@Override
	protected void onPause() {
		super.onPause();
		updateBackgroundMainUI();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isScreenOn(false);

		// Android 6.0 (API 23) 이상에서만 표시
		if(alramSharedPref.getBoolean("backgroundNotiShow", false) && Build.VERSION.SDK_INT >= 23 && BririVo.getAppStatus() == BririVo.AppStatus.BACKGROUND){
			showDialog(19);
		}

	}

}
