package com.welvenor.bririvo.LayOut;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.JavaScriptInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;

public class EmailGo_MainGameListPage extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener, Runnable,
		SharedPreferences.OnSharedPreferenceChangeListener {

	private final String USER_LIST_WEB_URL = "http://" + BririVo.mServrIP + "/mobile/userList.gb?";
	private final String COA_LIST_WEB_URL = "http://" + BririVo.mServrIP + "/mobile/teacherList.gb";

	// File(Resource 파일)
	File file_ListMainLayout;

	//연습바둑 정보
	File file_clan_main_default;
	File file_clan_main_ama;
	File file_clan_main_semi;
	File file_clan_main_pro;


	//단계바둑 잠금버튼
	StateListDrawable clanEnterState1;
	StateListDrawable clanEnterState2;
	StateListDrawable clanEnterState3;
	File file_clan_enter_btn_non;
	File file_clan_enter_btn_click;
	File file_clan_card_lock;

	//게임탭버튼
	StateListDrawable statusTab1BtnState;
	StateListDrawable statusTab2BtnState;
	StateListDrawable statusTab3BtnState;
	StateListDrawable statusTab4BtnState;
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

	//더하기탭
	File file_add_sub_item_main;

	StateListDrawable addMyinfoState;
	StateListDrawable addReviewState;
	StateListDrawable addWebServiceState;
	StateListDrawable addShopState;
	StateListDrawable addSettingState;
	File file_add_info_btn;
	File file_add_review_btn;
	File file_add_web_btn;
	File file_add_shop_btn;
	File file_add_setting_btn;

	public Resources mResources;

	private RelativeLayout mClanLayout;

	private RelativeLayout mClanMainTopLayout;
	private RelativeLayout mClanMainBottomLayout;
	private LinearLayout mClanMainLayout;

	private TextView mMyInfoTextView;				// 내 정보
	private TextView mBroadcastTextView;			// 리플레이어
	private TextView mComunityTextView;				// 애플리케이션
	private TextView mStoreTextView;				// 스토어
	private TextView mSettingTextView;				// 환경설정

	private TabHost mTabHost;

	WebView mWeb;
	WebView mWebCoa;
	TextView mWebResponse;
	TextView mWebCoaResponse;

	LinearLayout mClanAMALayout;					// AMA 6단 ~
	LinearLayout mClanSEMILayout;					// SEMI 1단 ~ AMA 5단
	LinearLayout mClanPROLayout;					// PRO 프로

	private Button mClanAMABtn;
	private Button mClanSEMIBtn;
	private Button mClanPROBtn;

	private ImageView mClanAMAImg;
	private ImageView mClanSEMIImg;
	private ImageView mClanPROImg;

	private RelativeLayout mAddItemLayout;			// 더 보기
	private RelativeLayout mAddMainBottomLayout;


	private LinearLayout mAddMainSubMyInfoLayout;
	private LinearLayout mAddMainSubReviewLayout;
	private LinearLayout mAddMainSubWebServiceLayout;
	private LinearLayout mAddMainSubShopLayout;
	private LinearLayout mAddMainSubSettingLayout;

	private Button mInformationBtn;
	private Button mReviewBtn;
	private Button mWebserviceBtn;
	private Button mStoreBtn;
	private Button mSettingBtn;
	private Button mClanTutorialBtn;
	private Button mAddTutorialBtn;

	private void clanSetLayout() {				/* 단계바둑 */
		mClanLayout = (RelativeLayout) findViewById(R.id.clanview);

		mClanMainTopLayout = (RelativeLayout) mClanLayout.findViewById(R.id.clan_main_top_layout);
		//top layout background
		if(BririVo._ImageManager.file_game_screen_top_bg != null && BririVo._ImageManager.file_game_screen_top_bg.exists()) {
			mClanMainTopLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_top_bg);
		}

		mClanMainBottomLayout = (RelativeLayout) mClanLayout.findViewById(R.id.clan_main_bottom_layout);
		//bottom layout background
		if(BririVo._ImageManager.file_game_screen_bottom_bg != null && BririVo._ImageManager.file_game_screen_bottom_bg.exists()) {
			mClanMainBottomLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_bottom_bg);
		}
		//Center layout
		mClanMainLayout = (LinearLayout) mClanLayout.findViewById(R.id.clanMainLayout);

		if(file_clan_main_default != null && file_clan_main_default.exists()) {
			mClanMainLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_clan_center_bg);
		}else {
			mClanMainLayout.setBackgroundResource(R.drawable.game_screen_center_bg);
		}

		mClanAMALayout = (LinearLayout) mClanMainLayout.findViewById(R.id.clan_ama_layout);
		if(file_clan_main_ama != null && file_clan_main_ama.exists()) {
			mClanAMALayout.setBackgroundDrawable(BririVo._ImageManager.clan_card1_bg);
		}

		mClanSEMILayout = (LinearLayout) mClanMainLayout.findViewById(R.id.clan_semi_layout);
		if(file_clan_main_semi != null && file_clan_main_semi.exists()) {
			mClanSEMILayout.setBackgroundDrawable(BririVo._ImageManager.clan_card2_bg);
		}

		mClanPROLayout = (LinearLayout) mClanMainLayout.findViewById(R.id.clan_pro_layout);
		if(file_clan_main_pro != null && file_clan_main_pro.exists()) {
			mClanPROLayout.setBackgroundDrawable(BririVo._ImageManager.clan_card3_bg);
		}

		//단계바둑 버튼
		mClanAMABtn = (Button) mClanAMALayout.findViewById(R.id.clan_ama_btn);
		if(file_clan_enter_btn_non != null && file_clan_enter_btn_non.exists() && file_clan_enter_btn_click != null && file_clan_enter_btn_click.exists()) {
			mClanAMABtn.setBackgroundDrawable(clanEnterState1);
		}
		mClanAMABtn.setOnClickListener(this);

		mClanSEMIBtn = (Button) mClanSEMILayout.findViewById(R.id.clan_semi_btn);
		if(file_clan_enter_btn_non != null && file_clan_enter_btn_non.exists() && file_clan_enter_btn_click != null && file_clan_enter_btn_click.exists()) {
			mClanSEMIBtn.setBackgroundDrawable(clanEnterState2);
		}
		mClanSEMIBtn.setOnClickListener(this);

		mClanPROBtn = (Button) mClanPROLayout.findViewById(R.id.clan_pro_btn);
		if(file_clan_enter_btn_non != null && file_clan_enter_btn_non.exists() && file_clan_enter_btn_click != null && file_clan_enter_btn_click.exists()) {
			mClanPROBtn.setBackgroundDrawable(clanEnterState3);
		}
		mClanPROBtn.setOnClickListener(this);

		mClanAMAImg = (ImageView) mClanLayout.findViewById(R.id.clan_ama_lock);
		mClanSEMIImg = (ImageView) mClanLayout.findViewById(R.id.clan_semi_lock);
		mClanPROImg = (ImageView) mClanLayout.findViewById(R.id.clan_pro_lock);

		Drawable clan_card_lock = BririVo._ImageManager.clan_card_lock;
		// 잠금이미지
		if(file_clan_card_lock != null && file_clan_card_lock.exists()) {
			mClanAMAImg.setBackgroundDrawable(clan_card_lock);		//AMA 잠금 이미지는 배경 카드가 다르므로, 보이지 않는다.
			mClanSEMIImg.setBackgroundDrawable(clan_card_lock);
			mClanPROImg.setBackgroundDrawable(clan_card_lock);
		}

		mClanAMAImg.setVisibility(View.GONE);

		//튜토리얼 버튼
		mClanTutorialBtn = (Button) mClanMainBottomLayout.findViewById(R.id.clan_tutorial_btn);
		mClanTutorialBtn.setOnClickListener(this);
	}

	private void addSetLayout() {
		mAddItemLayout = (RelativeLayout) findViewById(R.id.store_item_layout);

		//Center layout
		if(file_ListMainLayout != null && file_ListMainLayout.exists()) {
			mAddItemLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_more_center_bg);
		}else {
			mAddItemLayout.setBackgroundResource(R.drawable.game_screen_center_bg);
		}

		mAddMainSubMyInfoLayout = (LinearLayout) mAddItemLayout.findViewById(R.id.add_main_sub_myinfo_layout);
		mAddMainSubReviewLayout = (LinearLayout) mAddItemLayout.findViewById(R.id.add_main_sub_review_layout);
		mAddMainSubWebServiceLayout = (LinearLayout) mAddItemLayout.findViewById(R.id.add_main_sub_webservice_layout);
		mAddMainSubShopLayout = (LinearLayout) mAddItemLayout.findViewById(R.id.add_main_sub_shop_layout);
		mAddMainSubSettingLayout = (LinearLayout) mAddItemLayout.findViewById(R.id.add_main_sub_setting_layout);
		//탭 버튼 셋팅
		if(file_add_sub_item_main != null && file_add_sub_item_main.exists()) {
			mAddMainSubMyInfoLayout.setBackgroundDrawable(BririVo._ImageManager.more_list_bg);
			mAddMainSubReviewLayout.setBackgroundDrawable(BririVo._ImageManager.more_list_bg);
			mAddMainSubWebServiceLayout.setBackgroundDrawable(BririVo._ImageManager.more_list_bg);
			mAddMainSubShopLayout.setBackgroundDrawable(BririVo._ImageManager.more_list_bg);
			mAddMainSubSettingLayout.setBackgroundDrawable(BririVo._ImageManager.more_list_bg);
		}
		mAddMainSubMyInfoLayout.setOnClickListener(this);
		mAddMainSubReviewLayout.setOnClickListener(this);
		mAddMainSubWebServiceLayout.setOnClickListener(this);
		mAddMainSubShopLayout.setOnClickListener(this);
		mAddMainSubSettingLayout.setOnClickListener(this);

		mAddMainBottomLayout = (RelativeLayout) findViewById(R.id.add_main_bottom_layout);
		// 하단 배경
		if(BririVo._ImageManager.file_game_screen_bottom_bg != null && BririVo._ImageManager.file_game_screen_bottom_bg.exists()) {
			mAddMainBottomLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_bottom_bg);
		}

		mMyInfoTextView = (TextView) mAddMainSubMyInfoLayout.findViewById(R.id.add_myInfo_TextView);
		mBroadcastTextView= (TextView) mAddMainSubReviewLayout.findViewById(R.id.add_replayer_TextView);
		mComunityTextView = (TextView) mAddMainSubWebServiceLayout.findViewById(R.id.add_community_TextView);
		mStoreTextView = (TextView) mAddMainSubShopLayout.findViewById(R.id.add_store_TextView);
		mSettingTextView = (TextView) mAddMainSubSettingLayout.findViewById(R.id.add_setting_TextView);

		mInformationBtn = (Button) mAddMainSubMyInfoLayout.findViewById(R.id.add_information_btn);
		mReviewBtn = (Button) mAddMainSubReviewLayout.findViewById(R.id.add_broadcast_btn);
		mWebserviceBtn = (Button) mAddMainSubWebServiceLayout.findViewById(R.id.add_community_btn);
		mStoreBtn = (Button) mAddMainSubShopLayout.findViewById(R.id.add_store_btn);
		mSettingBtn = (Button) mAddMainSubSettingLayout.findViewById(R.id.add_setting_btn);

		if(file_add_info_btn != null && file_add_info_btn.exists() && file_add_review_btn != null && file_add_review_btn.exists() && file_add_web_btn != null && file_add_web_btn.exists() &&
				file_add_shop_btn != null && file_add_shop_btn.exists() && file_add_setting_btn != null && file_add_setting_btn.exists()) {
			mInformationBtn.setBackgroundDrawable(addMyinfoState);
			mReviewBtn.setBackgroundDrawable(addReviewState);
			mWebserviceBtn.setBackgroundDrawable(addWebServiceState);
			mStoreBtn.setBackgroundDrawable(addShopState);
			mSettingBtn.setBackgroundDrawable(addSettingState);
		}

		mInformationBtn.setOnClickListener(this);
		mReviewBtn.setOnClickListener(this);
		mWebserviceBtn.setOnClickListener(this);
		mStoreBtn.setOnClickListener(this);
		mSettingBtn.setOnClickListener(this);

		mAddTutorialBtn = (Button) mAddMainBottomLayout.findViewById(R.id.add_tutorial_btn);
		mAddTutorialBtn.setOnClickListener(this);
	}

	private void callWeb_UserList() {
		DBOpenHelper db = new DBOpenHelper(getApplicationContext());
		db.open();
		Cursor cur = db.getColumnMyData(1L);
		String level = cur.getString(cur.getColumnIndex("my_level"));
		String myNickname = cur.getString(cur.getColumnIndex("my_byname"));
		String country = mResources.getConfiguration().locale.getCountry();
		try {
			mWeb.loadUrl(USER_LIST_WEB_URL + "A_LEVEL=" + level + "&A_NICKNAME=" + myNickname + "&A_COUNTRY=" + country);
			mWeb.addJavascriptInterface(new JavaScriptInterface(this, this), "App");
		}catch(Exception e) {
			System.out.println(e.getStackTrace());
			mWebResponse.setVisibility(View.VISIBLE);
		}
		cur.close();
		db.close();
	}

	private void callWeb_CoaList() {
		try {
			mWebCoa.loadUrl(COA_LIST_WEB_URL);
			mWebCoa.addJavascriptInterface(new JavaScriptInterface(this, this), "App");
		}catch(Exception e) {
			System.out.println(e.getStackTrace());
			mWebCoaResponse.setVisibility(View.VISIBLE);
		}
	}

	private void setupTabHost() { 
		mTabHost = (TabHost) findViewById(R.id.myTab);
		mTabHost.setup();
	}

	private void setupTab(String tag, String name, int id) {
		View tabview = createTabView(mTabHost.getContext(), name, id);

		TabHost.TabSpec setContent = mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(id);

		mTabHost.addTab(setContent);
	}
	private void tabWidgetResizing() {

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		int displayHeight = display.getHeight();

		// 화면 높이를 기준 해상도로 맞춘다
		if(displayHeight > 300 && displayHeight < 400)
		{
			displayHeight = 320;
		}else if(displayHeight > 400 && displayHeight < 500)
		{
			displayHeight = 480;
		}else if(displayHeight > 500 && displayHeight <= 600)
		{
			displayHeight = 600;
		}else if(displayHeight > 600 && displayHeight < 700)
		{
			displayHeight = 720;
		}else if(displayHeight > 700 && displayHeight <= 800)
		{
			displayHeight = 800;
		}else if(displayHeight > 800&& displayHeight <= 1080)
		{
			displayHeight = 1080;
		}else if(displayHeight > 1080&& displayHeight <= 1440)
		{
			displayHeight = 1440;
		}else if(displayHeight > 1080&& displayHeight <= 1600)
		{
			displayHeight = 1600;
		}
		for(int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) 
		{
			switch(displayHeight)
			{
			case 320:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 55;
				break;
			case 480:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 65;
				break;
			case 600:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 80;
				break;
			case 720:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 100;
				break;
			case 800:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 110;
				break;
			case 1080:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 160;
				break;
			case 1440:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 200;
				break;
			case 1600:
				mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 220;
				break;
			}
		}
	}
	private View createTabView(Context context, String text, int id) {
		View view = null;
		switch(id) {
		case R.id.startview:
			view = LayoutInflater.from(context).inflate(R.layout.tabs_bg_1, null);
			LinearLayout layout_gen = (LinearLayout) view.findViewById(R.id.tabsLayout);
			if(file_tab1_non_btn != null && file_tab1_non_btn.exists() && file_tab1_selected_btn != null && file_tab1_selected_btn.exists() && file_tab1_pressed_btn != null && file_tab1_pressed_btn.exists()) {
				layout_gen.setBackgroundDrawable(statusTab1BtnState);
			}
			break;
		case R.id.reopeningview:
			view = LayoutInflater.from(context).inflate(R.layout.tabs_bg_2, null);
			LinearLayout layout_coa = (LinearLayout) view.findViewById(R.id.tabsLayout);
			if(file_tab2_non_btn != null && file_tab2_non_btn.exists() && file_tab2_selected_btn != null && file_tab2_selected_btn.exists() && file_tab2_pressed_btn != null && file_tab2_pressed_btn.exists()) {
				layout_coa.setBackgroundDrawable(statusTab2BtnState);
			}
			break;
		case R.id.addview:
			view = LayoutInflater.from(context).inflate(R.layout.tabs_bg_4, null);
			LinearLayout layout_add = (LinearLayout) view.findViewById(R.id.tabsLayout);

			if(file_tab4_non_btn != null && file_tab4_non_btn.exists() && file_tab4_selected_btn != null && file_tab4_selected_btn.exists() && file_tab4_pressed_btn != null && file_tab4_pressed_btn.exists()) {
				layout_add.setBackgroundDrawable(statusTab4BtnState);
			}
			break;
		case R.id.clanview:
			view = LayoutInflater.from(context).inflate(R.layout.tabs_bg_3, null);
			LinearLayout layout_clan = (LinearLayout) view.findViewById(R.id.tabsLayout);

			if(file_tab3_non_btn != null && file_tab3_non_btn.exists() && file_tab3_selected_btn != null && file_tab3_selected_btn.exists() && file_tab3_pressed_btn != null && file_tab3_pressed_btn.exists()) {
				layout_clan.setBackgroundDrawable(statusTab3BtnState);
			}
			break;
		}

		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}

}
