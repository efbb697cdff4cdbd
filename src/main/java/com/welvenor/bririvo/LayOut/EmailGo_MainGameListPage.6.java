package com.welvenor.bririvo.LayOut;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.HiddenCore.HiddenCore_StonesCharge;
import com.welvenor.bririvo.MainBoard.MainGamePlayingCore;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.InfoClass;
import com.google.android.gms.analytics.HitBuilders;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import java.util.ArrayList;

// Main game list screen. Click handling switches between tabs, opens tutorials,
// validates and starts games, and opens other screens.
@SuppressWarnings("unused")
public class EmailGo_MainGameListPage extends BaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener,Runnable,SharedPreferences.OnSharedPreferenceChangeListener{

	public Resources mResources;
	public Context mContext;
	public Handler mUpdateHandler;
	
	//튜토리얼 동적 상황.
	WebView webView_Tutorial;
	/**
	 * These URLs are built from BririVo.mServrIP when the activity object is created. A later
	 * change to mServrIP is not seen by this instance. The part after # selects the tutorial
	 * slide.
	 */
	private final String SITE_MENUAL                       = "http://"+BririVo.mServrIP+"/menual_m.gb";
	private final String TUTORIAL_TAB_FIRST                = "http://"+BririVo.mServrIP+"/mobile/tutorial.gb#firstPage";
	private final String TUTORIAL_GEN_REQUEST_SLIDE       = "http://"+BririVo.mServrIP+"/mobile/tutorial.gb#firstPage/genRequestSlide";
	private final String TUTORIAL_COA_REQUEST_SLIDE       = "http://"+BririVo.mServrIP+"/mobile/tutorial.gb#firstPage/coaRequestSlide";
	private final String TUTORIAL_CLAN_SLIDE              = "http://"+BririVo.mServrIP+"/mobile/tutorial.gb#firstPage/clanSlide";
	private final String TUTORIAL_ADD_SLIDE               = "http://"+BririVo.mServrIP+"/mobile/tutorial.gb#firstPage/addSlide";
	
	//신규가입유저
	boolean  isNewAcc;
	
	//일반대국 클리닉 리스트들
	private RelativeLayout mGenGameListLayout;
	private RelativeLayout mGenFavoiteListLayput;
	private RelativeLayout mGenUserWebListLayout;
	
	/**
	 * After any tab click handled in onClick, exactly one of these three buttons is checked.
	 */
	private ToggleButton mGenMainGameListBtn;		//Top: Game List Button on ToggleGroup.
	private ToggleButton mGenMainFavoitBtn;			//Top: Favorite Button on ToggleGroup.
	private ToggleButton mGenMainUserListBtn;		//Top: UserInfo Button on ToggleGroup.
	
	private Button mGenGameStartBtn;
	
	//지도대국 클리닉 리스트들
	private RelativeLayout mCoaGameListLayout;		
	private RelativeLayout mCoaUserWebListLayout;
	private RelativeLayout mCoaFavoiteListLayout;	
	
	private ToggleButton mCoaMainGameListBtn;		
	private ToggleButton mCoaMainFavoitBtn;			
	private ToggleButton mCoaMainUserListBtn;		
	
	private Button mCoaGameStartBtn;
	
	// 버튼그룹들. 내정보, 설정, 웹서비스, 리뷰, 상점
	private Button mInformationBtn;
	private Button mSettingBtn;
	private Button mWebserviceBtn;
	private Button mReviewBtn;
	private Button mStoreBtn;
	
	public ArrayList<InfoClass> mPlayerInfoArray_Start;			//일반대국리스트들.
	public ArrayList<InfoClass> mPlayerInfoArray_Coaching;		//클리닉대국리스트들.
	
	//일반대국리스트들과 클리닉대국리스트들 전송버튼상태... //* 착점메일 전송 중이면, 전송버튼 무시하기.
	public StartGameBtnInfo mIsSendMailEnable; // 전송버튼활성화 값: true이면 비활성화 || false이면 활성화
	public StartGameBtnInfo mIsUpdateMailEnable; // 전송버튼활성화 값: true이면 비활성화 || false이면 활성화
	/**
	 * While false, a stone shortfall shows dialog 4; while true, the shortfall is passed over and
	 * the games start.
	 */
	private boolean mIsStartGame_StoneFailed;		//일반대국리스트들과 클리닉대국리스트들 전송버튼클릭시 돌갯수 체크. 단, 돌갯수가 게임수보다 적을때 가능한 기능.
	
	public boolean isAllStartGame_Alarm_On_Off;
	int mIntentInt_playType;
	HiddenCore_StonesCharge mHiddenCore_stonesCharge;
	
	/**
	 * Dispatches every click by view id. An id that matches no branch does nothing beyond
	 * reTurnTitlePage().
	 */
	@Override
	public void onClick(View v)
	{	
		// Runs on every click before the view id is checked, including clicks that match no
		// branch.
		reTurnTitlePage();

		int vId = v.getId();
		// 내 돌 버튼 -> 상점.
		if(vId == R.id.gen_myStonesBtn
		|| vId == R.id.coa_myStonesBtn
		|| vId == R.id.gen_myStonesTextView
		|| vId == R.id.coa_myStonesTextView )
		{
			// Tapping the stone count or its button on either tab opens the store, the same as the
			// store button.
			Intent store_intent = new Intent(mContext, EmailGo_GameStorePage.class);
			store_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(store_intent);
		}
		else if(vId == R.id.gen_tutorial_btn)
		{
			if(webView_Tutorial!=null)
			{
				// If the tutorial view exists but is hidden, message 12 asks the handler to show
				// the general request slide. If it is already shown, it is only reset to the first
				// tutorial page. The bundle with "url" and "link_url" travels as the message
				// object.
				if(!webView_Tutorial.isShown())
				{
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url",TUTORIAL_GEN_REQUEST_SLIDE);
					noti_bundle.putString("link_url",SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
				}
				else
					webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);
			}
			else
			{
				// With no tutorial view yet, the general and coaching buttons request the first
				// tutorial page rather than their request slides. The clan and add buttons request
				// their own slides instead.
				Bundle noti_bundle = new Bundle();
				noti_bundle.putString("url",TUTORIAL_TAB_FIRST);
				noti_bundle.putString("link_url",SITE_MENUAL);
				mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
			}
		}
		else if(vId == R.id.coa_tutorial_btn)
		{
			if(webView_Tutorial!=null)
			{
				if(!webView_Tutorial.isShown())
				{
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url",TUTORIAL_COA_REQUEST_SLIDE);
					noti_bundle.putString("link_url",SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
				}
				else
					webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);
			}
			else
			{
				Bundle noti_bundle = new Bundle();
				noti_bundle.putString("url",TUTORIAL_TAB_FIRST);
				noti_bundle.putString("link_url",SITE_MENUAL);
				mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
			}
		}
		else if(vId == R.id.clan_tutorial_btn)
		{
			if(webView_Tutorial!=null)
			{
				if(!webView_Tutorial.isShown())
				{
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url",TUTORIAL_CLAN_SLIDE);
					noti_bundle.putString("link_url", SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
				}
				else
				{
					webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);
				}
			}
			else
			{
				Bundle noti_bundle = new Bundle();
				noti_bundle.putString("url",TUTORIAL_CLAN_SLIDE);
				noti_bundle.putString("link_url", SITE_MENUAL);
				mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
			}
		}
		else if(vId == R.id.add_tutorial_btn)
		{
			if(webView_Tutorial!=null)
			{
				if(!webView_Tutorial.isShown())
				{
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url",TUTORIAL_ADD_SLIDE);
					noti_bundle.putString("link_url",SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
				}
				else
					webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);
			}
			else
			{
				Bundle noti_bundle = new Bundle();
				noti_bundle.putString("url",TUTORIAL_ADD_SLIDE);
				noti_bundle.putString("link_url",SITE_MENUAL);
				mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(12, noti_bundle));
			}
		}
		//일반대국리스트.
		else if( vId == R.id.startMainGameListBtn )
		{
			// Tapping the already-selected tab unchecks it, and the else branch re-checks it, so
			// one of the three tabs always stays selected. Selecting a tab hides the other two
			// layouts and unchecks their buttons.
			if( ((ToggleButton)v).isChecked() )
			{
				mGenUserWebListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mGenUserWebListLayout.setFocusable(false);
				mGenUserWebListLayout.setVisibility(View.GONE);
				
				mGenFavoiteListLayput.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mGenFavoiteListLayput.setFocusable(false);
				mGenFavoiteListLayput.setVisibility(View.GONE);
				
				mGenGameListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
				mGenGameListLayout.setFocusable(true);
				mGenGameListLayout.setVisibility(View.VISIBLE);
				
				mGenMainUserListBtn.setChecked(false);
				mGenMainFavoitBtn.setChecked(false);
			}
			else{
				mGenMainGameListBtn.setChecked(true);
			}
		}
		//일반대국유저정보.
		else if( vId == R.id.startMainUserListBtn )
		{
			// Same tab rule as the game list tab; the selected layout slides in, the others slide
			// out and their buttons are unchecked.
			if( ((ToggleButton)v).isChecked() )
			{
				mGenGameListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mGenGameListLayout.setFocusable(false);
				mGenGameListLayout.setVisibility(View.GONE);
				
				mGenFavoiteListLayput.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mGenFavoiteListLayput.setFocusable(false);
				mGenFavoiteListLayput.setVisibility(View.GONE);
				
				mGenUserWebListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
				mGenUserWebListLayout.setFocusable(true);
				mGenUserWebListLayout.setVisibility(View.VISIBLE);
				
				// The user list is requested again each time this tab is selected, not only on
				// first display.
				callWeb_UserList();
				
				mGenMainGameListBtn.setChecked(false);
				mGenMainFavoitBtn.setChecked(false);
				
			}
			else{
				mGenMainUserListBtn.setChecked(true);
			}
			//신규가입유저에게 튜토리얼 안내
			if(isNewAcc)
			{
				if(webView_Tutorial!=null)
				{
					if(!webView_Tutorial.isShown())
					{
						Bundle noti_bundle = new Bundle();
						noti_bundle.putString("url",TUTORIAL_GEN_REQUEST_SLIDE);
						noti_bundle.putString("link_url",SITE_MENUAL);
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(11, noti_bundle));
					}
					else
						webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);						
				}
				else
				{
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url",TUTORIAL_GEN_REQUEST_SLIDE);
					noti_bundle.putString("link_url",SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(11, noti_bundle));
				}
			}
		}
		//일반즐겨찾기페이지.
		else if( vId == R.id.startMainFavoitBtn )
		{
			if( ((ToggleButton)v).isChecked() )
			{
				mGenGameListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mGenGameListLayout.setFocusable(false);
				mGenGameListLayout.setVisibility(View.GONE);
				
				mGenUserWebListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mGenUserWebListLayout.setFocusable(false);
				mGenUserWebListLayout.setVisibility(View.GONE);
				
				mGenFavoiteListLayput.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
				mGenFavoiteListLayput.setFocusable(true);
				mGenFavoiteListLayput.setVisibility(View.VISIBLE);
				
				mGenMainGameListBtn.setChecked(false);
				mGenMainUserListBtn.setChecked(false);
			}
			else{
				mGenMainFavoitBtn.setChecked(true);
			}
		}
		//지도대국리스트.
		else if( vId == R.id.coaMainGameListBtn )
		{
			// Coaching tabs follow the same rule as the general tabs: one of the three stays
			// checked, and re-tapping the selected one only re-checks it.
			if( ((ToggleButton)v).isChecked() )
			{
				mCoaUserWebListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mCoaUserWebListLayout.setFocusable(false);
				mCoaUserWebListLayout.setVisibility(View.GONE);
				
				mCoaFavoiteListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mCoaFavoiteListLayout.setFocusable(false);
				mCoaFavoiteListLayout.setVisibility(View.GONE);
				
				mCoaGameListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
				mCoaGameListLayout.setFocusable(true);
				mCoaGameListLayout.setVisibility(View.VISIBLE);
				
				mCoaMainUserListBtn.setChecked(false);
				mCoaMainFavoitBtn.setChecked(false);
			}
			else{
				mCoaMainGameListBtn.setChecked(true);
			}
		}
		//지도대국유저정보.
		else if( vId == R.id.coaMainUserListBtn )
		{
			if( ((ToggleButton)v).isChecked() )
			{
				mCoaGameListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mCoaGameListLayout.setFocusable(false);
				mCoaGameListLayout.setVisibility(View.GONE);
				
				mCoaFavoiteListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mCoaFavoiteListLayout.setFocusable(false);
				mCoaFavoiteListLayout.setVisibility(View.GONE);
				
				mCoaUserWebListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
				mCoaUserWebListLayout.setFocusable(true);
				mCoaUserWebListLayout.setVisibility(View.VISIBLE);
				// The coaching user list is requested again each time this tab is selected.
				callWeb_CoaList();
				
				mCoaMainGameListBtn.setChecked(false);
				mCoaMainFavoitBtn.setChecked(false);
			}
			else{
				mCoaMainUserListBtn.setChecked(true);
			}
			//신규가입유저에게 튜토리얼 안내
			if(isNewAcc)
			{
				if(webView_Tutorial!=null)
				{
					if(!webView_Tutorial.isShown())
					{
						Bundle noti_bundle = new Bundle();
						noti_bundle.putString("url",TUTORIAL_COA_REQUEST_SLIDE);
						noti_bundle.putString("link_url",SITE_MENUAL);
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(11, noti_bundle));
					}
					else
						webView_Tutorial.loadUrl(TUTORIAL_TAB_FIRST);						
				}
				else
				{
					Bundle noti_bundle = new Bundle();
					noti_bundle.putString("url",TUTORIAL_COA_REQUEST_SLIDE);
					noti_bundle.putString("link_url",SITE_MENUAL);
					mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(11, noti_bundle));
				}
			}
		}
		//지도즐겨찾기페이지.
		else if( vId == R.id.coaMainFavoitBtn )
		{
			if( ((ToggleButton)v).isChecked() )
			{
				mCoaGameListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mCoaGameListLayout.setFocusable(false);
				mCoaGameListLayout.setVisibility(View.GONE);
				
				mCoaUserWebListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
				mCoaUserWebListLayout.setFocusable(false);
				mCoaUserWebListLayout.setVisibility(View.GONE);
				
				mCoaFavoiteListLayout.setAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
				mCoaFavoiteListLayout.setFocusable(true);
				mCoaFavoiteListLayout.setVisibility(View.VISIBLE);
				
				mCoaMainGameListBtn.setChecked(false);
				mCoaMainUserListBtn.setChecked(false);
			}
			else{
				mCoaMainFavoitBtn.setChecked(true);
			}
		}
		//일반대국 시작
		else if( vId == R.id.startGameBtn )
		{
			reTurnTitlePage();

			if(!fullGameCountValid())
				Toast.makeText(mContext, mResources.getString(R.string.fullGameCountValid), Toast.LENGTH_LONG).show();
			else
			{
				// Checks run in a fixed order: full game count, then an update in progress, then a
				// send in progress, then a non-empty list. Only the first failing check shows its
				// toast, and no later check runs.
				if(!mIsUpdateMailEnable.isValue())
				{
					if(!mIsSendMailEnable.isValue())
					{
						// The list counts as empty when it is null, has no entries, or its first
						// entry has a null or empty _email. Only the first entry's address is
						// checked.
						if( mPlayerInfoArray_Start!=null 
								&& mPlayerInfoArray_Start.size()!=0
								&& mPlayerInfoArray_Start.get( 0 )._email!=null 
								&& !mPlayerInfoArray_Start.get( 0 )._email.isEmpty() )
						{//* 대국수에 비례하여 광석을 검사하고, 대국수만큼 광석이 없으면 dialog.
							// Stone rule for starting general games. With 3 games listed and 2
							// stones, a tap shows dialog 4 while mIsStartGame_StoneFailed is
							// false. Once that flag is true, the same shortfall starts the games
							// anyway. With the flag false and at least as many stones as games,
							// the games start directly.
							if( !mIsStartGame_StoneFailed 
									&& ( mHiddenCore_stonesCharge.getMyStones()< mPlayerInfoArray_Start.size() ) )
							{	
								showDialog(4);
							}
							else if( mIsStartGame_StoneFailed
									&& ( mHiddenCore_stonesCharge.getMyStones()< mPlayerInfoArray_Start.size() ) )
							{
								// Both start buttons are disabled before launching, so another tap
								// on either tab cannot start a second game screen while this page
								// finishes.
								mGenGameStartBtn.setClickable(false);
								mCoaGameStartBtn.setClickable(false);
								isAllStartGame_Alarm_On_Off = true;
								// Holds the same value passed as the "play_type" extra, 1 for
								// general games.
								mIntentInt_playType = 1;
								Intent game_start_intent = new Intent(mContext,MainGamePlayingCore.class);
								game_start_intent.putExtra("play_type", 1);// 1: 일반대국, 2: 클리닉대국.
								startActivity( game_start_intent );
								// finish() removes this list page from the back stack, so leaving
								// the game screen does not return to it.
								finish();
							}
							else if( !mIsStartGame_StoneFailed
									&& ( mHiddenCore_stonesCharge.getMyStones()>= mPlayerInfoArray_Start.size() ) )
							{
								mGenGameStartBtn.setClickable(false);
								mCoaGameStartBtn.setClickable(false);
								isAllStartGame_Alarm_On_Off = true;
								mIntentInt_playType = 1;
								Intent game_start_intent = new Intent(mContext,MainGamePlayingCore.class);
								game_start_intent.putExtra("play_type", 1);// 1: 일반대국, 2: 클리닉대국.
								startActivity( game_start_intent );
								finish();
							}
						}
						else
							Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_nullgame), Toast.LENGTH_LONG).show();
					}
					else{
						// Duration 0 is Toast.LENGTH_SHORT.
						Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_sending), 0).show();
					}
				}
				else
					Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_updating), 0).show();
			}
		}
		//지도대국 시작
		else if( vId == R.id.startCoaGameBtn )
		{
			reTurnTitlePage();

			if(!fullGameCountValid())
				Toast.makeText(mContext, mResources.getString(R.string.fullGameCountValid), Toast.LENGTH_LONG).show();
			else
			{
				if(!mIsUpdateMailEnable.isValue())
				{
					if(!mIsSendMailEnable.isValue())
					{
						if( mPlayerInfoArray_Coaching!=null 
								&& mPlayerInfoArray_Coaching.size()!=0 
								&& mPlayerInfoArray_Coaching.get( 0 )._email!=null 
								&& !mPlayerInfoArray_Coaching.get( 0 )._email.isEmpty() )
						{//* 대국수에 비례하여 광석을 검사하고, 대국수만큼 광석이 없으면 dialog.
							// Same stone rule as the general start. Fewer stones than listed
							// coaching games shows dialog 4 unless mIsStartGame_StoneFailed is
							// already true, in which case the games start. Enough stones with the
							// flag false starts them directly.
							if( !mIsStartGame_StoneFailed 
								&& ( mHiddenCore_stonesCharge.getMyStones()< mPlayerInfoArray_Coaching.size() ) ){
								showDialog(4);
								
							}
							else if( mIsStartGame_StoneFailed
									&& ( mHiddenCore_stonesCharge.getMyStones()< mPlayerInfoArray_Coaching.size() ) )
							{
								mGenGameStartBtn.setClickable(false);
								mCoaGameStartBtn.setClickable(false);
								isAllStartGame_Alarm_On_Off = true;
								// Holds the same value passed as the "play_type" extra, 2 for
								// coaching games.
								mIntentInt_playType = 2;
								Intent game_start_intent = new Intent(mContext,MainGamePlayingCore.class);
								game_start_intent.putExtra("play_type", 2 );	//1: 일반대국, 2: 클리닉대국.
								startActivity( game_start_intent );
								finish();
							}
							else if( !mIsStartGame_StoneFailed
									&& ( mHiddenCore_stonesCharge.getMyStones()>= mPlayerInfoArray_Coaching.size() ) )
							{
								mGenGameStartBtn.setClickable(false);
								mCoaGameStartBtn.setClickable(false);
								isAllStartGame_Alarm_On_Off = true;
								mIntentInt_playType = 2;
								Intent game_start_intent = new Intent(mContext,MainGamePlayingCore.class);
								game_start_intent.putExtra("play_type", 2 );	//1: 일반대국, 2: 클리닉대국.
								startActivity( game_start_intent );
								finish();
							}
						}
						else
							Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_nullgame), Toast.LENGTH_LONG).show();	
					}
					
					else{
						Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_sending), 0).show();
					}
				}
				else
					Toast.makeText(mContext, mResources.getString(R.string.listbox_page_startgame_msg_updating), 0).show();
			}
		}
		else if( vId == R.id.clan_ama_btn )
		{
			// Shown centered on screen; duration 0 is Toast.LENGTH_SHORT.
			Toast aa = Toast.makeText(mContext, "\"도장\" 열전의 세계는 아직...",0);
			aa.setGravity(Gravity.CENTER, 0, 0);
			aa.show();
		}
		//동작 없는 버튼.
		else if( vId == R.id.clan_semi_btn )
		{}
		//동작 없는 버튼.
		else if( vId == R.id.clan_pro_btn )
		{}
		//내정보 페이지.
		else if( vId == R.id.add_main_sub_myinfo_layout || vId == R.id.add_information_btn  )
		{
			// Each page button is made clickable again right before its page is started.
			mInformationBtn.setClickable(true);
			Intent information_intent = new Intent(mContext,EmailGo_MyInfomationPage.class);
			information_intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ); 
			startActivity( information_intent );
		}
		//리뷰 페이지.
		else if( vId == R.id.add_main_sub_review_layout|| vId == R.id.add_broadcast_btn )
		{
			mReviewBtn.setClickable(true);
			Intent broadcast_intent = new Intent(mContext,EmailGo_PreviewPage.class);
			broadcast_intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ); 
			startActivity( broadcast_intent );
		}
		//웹서비스 페이지.
		else if( vId == R.id.add_main_sub_webservice_layout || vId == R.id.add_community_btn  )
		{
			mWebserviceBtn.setClickable(true);
			Intent web_service_intent = new Intent(mContext,EmailGo_WebServicePage.class);
			web_service_intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			startActivity( web_service_intent );
		}
		//상점 페이지.
		else if( vId == R.id.add_main_sub_shop_layout || vId == R.id.add_store_btn  )
		{
			mStoreBtn.setClickable(true);
			Intent store_intent = new Intent(mContext,EmailGo_GameStorePage.class);
			store_intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ); 
			startActivity( store_intent );
		}
		//게임 설정 페이지.
		else if( vId == R.id.add_main_sub_setting_layout || vId == R.id.add_setting_btn  )
		{
			mSettingBtn.setClickable(true);
			Intent setting_intent = new Intent(mContext,EmailGo_MySettingPage.class);
			setting_intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ); 
			startActivity( setting_intent );
		}
		//트래킹기능
		else if(vId == R.id.startview)
		{
			// Each tab view click records a screen view under a fixed name. Tapping the same tab
			// again records another view.
			mTracker.setScreenName("메인화면(일반대국탭)");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		else if(vId == R.id.reopeningview)
		{
			mTracker.setScreenName("메인화면(지도대국탭)");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		else if(vId == R.id.clanview)
		{
			mTracker.setScreenName("메인화면(신청탭)");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		else if(vId == R.id.addview)
		{
			mTracker.setScreenName("메인화면(더보기탭)");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

}
