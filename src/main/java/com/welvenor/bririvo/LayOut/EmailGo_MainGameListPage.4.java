package com.welvenor.bririvo.LayOut;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.HiddenCore.SendService.HiddenCore_EmailMultiSendService;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_MainTabListAdapter;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.InfoClass;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.util.ArrayList;

public class EmailGo_MainGameListPage extends BaseActivity implements 
View.OnClickListener,
AdapterView.OnItemClickListener,
PullToRefreshBase.OnRefreshListener<ListView>,
PullToRefreshBase.OnLastItemVisibleListener,
Runnable,
SharedPreferences.OnSharedPreferenceChangeListener
{
	//SharedPreferences
	public SharedPreferences alramSharedPref;
	private boolean mIsStartGame_StoneFailed;
	
	/////////////////////////////////////////////
	public StartGameBtnInfo
	mIsSendMailEnable //전송중일 때
	,mIsUpdateMailEnable; // 대국갱신중일 때
	
	boolean mIsScreenOn;
	
	public ArrayList<InfoClass> mPlayGameBeforList;
	//////////////////////////////////////////////
	
	/******** 서버 웹 페이지 ***********/
	WebView mWeb;
	WebView mWebCoa;
	/***********************************/

	
	public Context mContext; //사용할 context
	
	/*
	 * 리스트 어댑터
	 */
	public EmailGo_MainTabListAdapter mAdapter_FullGame;
	public EmailGo_MainTabListAdapter mAdapter_CoachingFullGame;
	public EmailGo_MainTabListAdapter mAdapter_Start;
	public EmailGo_MainTabListAdapter mAdapter_Coaching;
	public EmailGo_MainTabListAdapter mAdapter_Favoite_gen;
	public EmailGo_MainTabListAdapter mAdapter_Favoite_coa;
	/*
	 * 대국 종류 리스트
	 */
	public ArrayList<InfoClass> mPlayerInfoArray_FullGame;
	public ArrayList<InfoClass> mPlayerInfoArray_CoachingFullGame;
	public ArrayList<InfoClass> mPlayerInfoArray_Start;
	public ArrayList<InfoClass> mPlayerInfoArray_Coaching;
	public ArrayList<InfoClass> mPlayerInfoArray_Favoite_gen;
	public ArrayList<InfoClass> mPlayerInfoArray_Favoite_coa;
	
	/**** 백그라운드 서비스 자원 ******/
	HiddenCore_EmailMultiSendService mHiddenCore_EmailMultiSendService;
	boolean mBound;
	private Thread mBackgroundThread;
	/*****************************/
	
	/******** 핸들러와 전송 시 나오는 Layout ************/
	public Handler mUpdateHandler;
	private RelativeLayout mSendProgressLayout;
	private RelativeLayout mCoaSendProgressLayout;
	/*********************************************/
	
	//레이아웃 배경화면
	File file_ListMainLayout;//리스트 배경이미지
	File file_ListBGLayout; //리스트 뒷배경 이미지
	File file_GameStartBtn1;//실제 대국 개시 붉은 버튼
	File file_GameStartBtn2;//실제 대국 개시 붉은 버튼 클릭시
	File file_GameStartBlueBtn1;//실제 대국 개시 푸른 버튼
	File file_GameStartBlueBtn2;//실제 대국 개시 푸른 버튼 클릭시
	
	File file_after_bottom_tab1;
	File file_before_bottom_tab1;
	
	/**** 클랜 돋보기 레이아웃 *********************/
	File file_clan_main_default;//클랜정보 기본
	File file_clan_main_ama;//클랜정보 아마
	File file_clan_main_semi;//클랜정보 사범
	File file_clan_main_pro;//클랜정보 프로
	File file_clan_enter_btn_non;//클랜 입장버튼 보통상태
	File file_clan_enter_btn_click;//클랜 입장버튼 눌렀을 때 상태
	File file_clan_card_lock;
	/********************************************/
	
	/********* 추가 버튼 레이아웃 ****************************/
	File file_add_sub_item_main;//추가 서브아이템 기본
	File file_add_info_btn;//개인정보
	File file_add_review_btn;//이용후기
	File file_add_web_btn;//기능사용 및 문의
	File file_add_shop_btn;//상점
	File file_add_setting_btn;//환경설정
	/*************************************************/
	
	/******** 대국코스 리스트 Item State List **********/
	StateListDrawable states_GameStart_red;
	StateListDrawable states_GameStart_blue;
	/**********************************************/
	
	//main top page button state
	StateListDrawable gameInfoTabState;
	StateListDrawable gameReqTabState;
	StateListDrawable gameFriendState;
	
	/******* 클랜 입장버튼 State List ********/
	StateListDrawable clanEnterState1;
	StateListDrawable clanEnterState2;
	StateListDrawable clanEnterState3;
	/****************************************/
	
	/********* 추가 버튼 State *******************************/
	StateListDrawable addMyinfoState;
	StateListDrawable addReviewState;
	StateListDrawable addWebServiceState;
	StateListDrawable addShopState;
	StateListDrawable addSettingState;
	/*************************************************/
	
	 @Override
	protected void onDestroy() {
		super.onDestroy();
	
		
		
			// The send flag picks the branch. A send running in the background, a send running in
			// the foreground and no send each tear down differently.
			if (mIsSendMailEnable.isValue()){ //코어 서비스가 실행되고 있을 때,, 
			// This branch applies only while the bound service reports both that it is sending and
			// that its intent action is the background one.
			if (mHiddenCore_EmailMultiSendService != null
					&& mHiddenCore_EmailMultiSendService.getIsSend() /// 코어서비스가 실행되고 있는지를 서비스에서 에서 가져다 물어본다.
					&& mHiddenCore_EmailMultiSendService.getIntentActionIsBackground()) { //백그라운드로 해당 서비스가 움직이고 있는지를 물어본다.

				// The worker thread is interrupted before serviceFinish() so it is not left
				// running once the service is being finished.
				if (mBound) {
					if (mBackgroundThread != null) {
						mBackgroundThread.interrupt();
					}
					serviceFinish();
					System.out.println("서비스 실행중 백그라운드에서 App을 종료한 상황... 백그라운드 호출");
				}
			} else if (mBound) { //전송 중 포그라운드에서 애플리케이션을 종료한 상황
				
					// Both progress layouts share this one 3000 ms fade-out and are hidden
					// together.
					Animation aa = AnimationUtils.loadAnimation(mContext,android.R.anim.fade_out);
					aa.setDuration(3000);
					mSendProgressLayout.setAnimation(aa);
					mSendProgressLayout.setVisibility(View.GONE);
					mCoaSendProgressLayout.setAnimation(aa);
					mCoaSendProgressLayout.setVisibility(View.GONE);

					if (mBackgroundThread != null) {
						mBackgroundThread.interrupt();
					}
					serviceFinish();
					// Only the foreground-send branch drops the service reference after finishing
					// it.
					mHiddenCore_EmailMultiSendService = null;
					System.out.println("서비스 실행중 포그라운드에서 App을 종료한 상황... 백그라운드 호출");
				
			}
		} else if( !mIsSendMailEnable.isValue()){ //전송을 하지 않을 때.. 
			// With no send in progress the service is finished only if it is still bound. The log
			// line below runs either way.
			if(mBound){
				if (mBackgroundThread != null) {
					mBackgroundThread.interrupt();
				}
				serviceFinish();
				System.out.println("서비스 종료된 상황에서 백그라운드 App을 종료한 상황... 서비스 바인드와 서비스 종료 호출");
			}
			System.out
					.println("서비스 종료된 상황에서 백그라운드 App을 종료한 상황... 서비스 바인드와 서비스 실행이 안되있는 상태에서 APP 종료");
		}
		
		// Each adapter is recycled only if it was created, so a page destroyed before its tabs
		// were built does not fail here.
		if(mAdapter_FullGame != null){
			mAdapter_FullGame.recycle();
		}
		if(mAdapter_CoachingFullGame != null){
			mAdapter_CoachingFullGame.recycle();
		}
		if(mAdapter_Start != null){
			mAdapter_Start.recycle();
		}
		if(mAdapter_Coaching != null){
			mAdapter_Coaching.recycle();
		}
		if(mAdapter_Favoite_gen != null){
			mAdapter_Favoite_gen.recycle();
		}
		if(mAdapter_Favoite_coa != null){
			mAdapter_Favoite_coa.recycle();
		}
		 
		// The lists, image files and state drawables are dropped so the destroyed activity no
		// longer holds them.
		mPlayerInfoArray_FullGame = null;
		mPlayerInfoArray_CoachingFullGame = null;
		mPlayerInfoArray_Start = null;
		mPlayerInfoArray_Coaching = null;
		mPlayerInfoArray_Favoite_gen = null;
		mPlayerInfoArray_Favoite_coa = null;
		mPlayGameBeforList = null;
		
		
		file_ListMainLayout = null;
		file_ListBGLayout = null;
		file_GameStartBtn1 = null;
		file_GameStartBtn2 = null;
		file_GameStartBlueBtn1 = null;
		file_GameStartBlueBtn2 = null;
		
		file_after_bottom_tab1 = null;
		file_before_bottom_tab1 = null;
		
		file_clan_main_default = null;
		file_clan_main_ama = null;
		file_clan_main_semi = null;
		file_clan_main_pro = null;
		file_clan_enter_btn_non = null;
		file_clan_enter_btn_click = null;
		file_clan_card_lock = null;
		
		file_add_sub_item_main = null;
		file_add_info_btn = null;
		file_add_review_btn = null;
		file_add_web_btn = null;
		file_add_shop_btn = null;
		file_add_setting_btn = null;
		
		states_GameStart_red = null;
		states_GameStart_blue = null;
		
		gameInfoTabState = null;
		gameReqTabState = null;
		gameFriendState = null;
		
		clanEnterState1 = null;
		clanEnterState2 = null;
		clanEnterState3 = null;
		
		addMyinfoState = null;
		addReviewState = null;
		addWebServiceState = null;
		addShopState = null;
		addSettingState = null;
		
		
		unregisterBroadcast();
		
	}
	
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}
	
		
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		
		boolean value = false;
		
		switch (pKeyCode) {
		// Key code 26 falls through to the same handling as the back key.
		case 26: 
		case KeyEvent.KEYCODE_BACK: // 뒤로가기 버튼
			
			// The main web view is checked before the coaching one. Returning true consumes the
			// key so the page history is walked back instead of leaving.
			if(mWeb.canGoBack()){
				mWeb.goBack();//이전 페이지 만들기
				return true;
			}else if(mWebCoa.canGoBack()){
				mWebCoa.goBack();
				return true;
			}else{
				// When neither web view has history, dialog 1 is shown, and the key still goes on
				// to super.onKeyDown below.
				showDialog(1);
			}
			break;
		case KeyEvent.KEYCODE_HOME: // 홈 버튼
			onUserLeaveHint();
			break;
		}
		
		value = super.onKeyDown(pKeyCode, pKeyEvent);
		
		return value;
	}
	
	@Override
	protected int getContentViewId() {
		
		return R.layout.main_tab_page_layout;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences pPref, String key) {
		
		// The stone-failed flag is only cached here; nothing else happens on that key.
		if(key.equals("IsStartGame_StoneFailed")){
			
			mIsStartGame_StoneFailed = this.alramSharedPref.getBoolean("IsStartGame_StoneFailed", false);
			
		}else if(key.equals("email_reading")){ //메일을 읽는 상태에 따라 대국정보 리스트를 갱신한다.
		
			/* 
			 * 	메일을 읽는 중일 때는 대국 개시 버튼을 대기화상으로 바꾼다.
			 * */
			mIsUpdateMailEnable.setValue(this.alramSharedPref.getBoolean("email_reading", false));
			// The foreground check decides whether the list is touched now or the button state is
			// simply kept for later.
			mIsScreenOn = isApplicationInForeground(mContext);
			
			// While mail is being read on screen, the start button is switched to its waiting
			// image and message 1 asks the handler to refresh the list.
			if (mIsUpdateMailEnable.isValue()) {//true일 때  
																				
				if (mIsScreenOn) {//켜져 있는 상태에서
					System.out.println("화면이 켜져있는 상태 이메일을 읽는중...");
					System.out.println("SharedPreferences : 읽는 중이고 화겸이 켜져있다면 대국진행 버튼을 비활성으로 변경한다. ");
					updateStartGameButton(true);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(1)); //리스트를 갱신한다.
				}else{
					/*
					 * 화면이 꺼져있는 상태지만 메일을 읽고 있으니 시작 버튼을 그대로 갖고간다.
					 */
					System.out.println("화면이 꺼져있는 상태 이메일을 읽는중...");
				}
				
			} else {
				if (mIsScreenOn) {
					System.out.println("화면이 켜져있는 상태에서 새로고침");
					// The list is refreshed only if the start list or the coaching list exists.
					if(mPlayerInfoArray_Start != null || mPlayerInfoArray_Coaching != null){
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(1));
					}
					
				} else { 
					/*
					 * 화면이 꺼져있으면 시작 버튼을 활성화하고 리스트를 다시 불러온다.
					 */
					System.out.println("화면이 꺼져있는 상태에서 새로고침 : 메일을 읽는 중이 아니므로 시작 버튼을 활성화 해뒀다. ");
					
					// Off screen with no mail being read, the start button is re-enabled so it is
					// ready when the page is shown again.
					updateStartGameButton(false);
					
					// The previous-game list is emptied before the reload so old entries are not
					// kept.
					if(mPlayGameBeforList != null){
						mPlayGameBeforList.clear();
					}
					
					listRefreshStart(4);
				}
			}
	
		}
		
	}

	 
}
