/*
 * Shows the signed-in user's own profile screen: nickname, the part of the email before "@",
 * level, prof, country, stone count, four coupon counts, an overall win/draw/loss summary and a
 * row of ten recent-result cells. onCreate opens DBOpenHelper, reads row 1 through
 * getColumnMyData, fills each view, converts level, prof and country to display text through
 * PlayerConst, and then closes the cursor and the helper. Background images from
 * BririVo._ImageManager are applied only when their backing file exists. onWindowFocusChanged
 * stores the question button's screen position, and onClick needs that stored position before
 * showPopup can place the help popup beside the button.
 */
package com.welvenor.bririvo.LayOut;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.GradeRecordTextParse;
import com.welvenor.bririvo.Util.PlayerConst;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Keeps every view and every value read from the user row as fields, so onCreate, the two parse
 * helpers and the popup code can share them; mButtonPosition links the focus callback to the click
 * handler.
 */
public class EmailGo_MyInfomationPage extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Root layout of the screen; it takes the more_bg drawable as its background when that file is
	 * present.
	 */
	RelativeLayout mMyInfoPageLayout;
	/******** 배경화면 ********/
	File file_mPageBG;
	
	/**
	 * Set early in onCreate, because scoreRecordCalculater and gradeRecordTextParse, both called
	 * later in onCreate, read their strings through it.
	 */
	private Resources mResources;
	
	private DBOpenHelper mDBOpenHelper;
	SimpleDateFormat mSimpleDateFormat;
	
	private SharedPreferences sharedPref;
	private SharedPreferences.Editor sharedEditor;

	private TextView mInfoPageTopTitleTextView;
	private TextView mInfoNicNameView_title;
	private TextView mInfoEmailView_title;
	private TextView mInfoLevelView_title;
	private TextView mInfoProfView_title;
	private TextView mInfoCountryView_title;
	private TextView mInfoStoneCountView_title;
	private TextView mInfoCouponCountView_title;
	private TextView mScoreRecordTextView_title;
	private LinearLayout mInfoPageBottomLayout;
	private TextView mMarginScoreWinTextView;

	// 유저정보
	private Cursor mMyCursor;
	/**
	 * Each conversion is a setter followed by its matching getter, so the set call must come first
	 * for the getter to return the converted text.
	 */
	PlayerConst mPlayerConst;
	private TextView mInfoNicNameView;
	private TextView mInfoEmailView;
	private TextView mInfoLevelView;
	private TextView mInfoProfView;
	private TextView mInfoCountryView;
	private TextView mInfoStoneCountView;
	private TextView mInfoCouponCountView;
	private TextView mScoreRecordTextView;

	private String mNicName;
	private String mEmail;
	private String mLevel;
	private String mProf;
	/**
	 * Numeric country code, which is shown only after PlayerConst turns it into text.
	 */
	private int mCountry;
	// 충전 이동, 쿠폰 관련 
	private int mStoneCount;
	/**
	 * These four counts are joined into one multi-line string for the single coupon TextView.
	 */
	private int mMasterCouponCount;
	private int mSemiCouponCount;
	private int mProHiddenCouponCount;
	private int mProCouponCount;
	
	
	// 이미지 리소스
	File file_mMyInfoTopImg;
	File file_mMyInfoBottomImg;
	File file_mElementsImg;
	// 게임 승패
	private String mGradeRecordText;
	private TextView mWinLoseTextView1;
	private TextView mWinLoseTextView2;
	private TextView mWinLoseTextView3;
	private TextView mWinLoseTextView4;
	private TextView mWinLoseTextView5;
	private TextView mWinLoseTextView6;
	private TextView mWinLoseTextView7;
	private TextView mWinLoseTextView8;
	private TextView mWinLoseTextView9;
	private TextView mWinLoseTextView10;
	/**
	 * Holds the ten cells in order, so parsed result i is written into cell i+1.
	 */
	private ArrayList<TextView> mWinLoseTextViewArray;
	File file_mWinLoseElementImg;
	
	// 물음표  
    private ImageButton mWinQuestingBtn;
    /**
     * Stays null until the window first gains or loses focus, and onClick shows no popup while it
     * is null.
     */
    Point mButtonPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, or every lookup returns null.
		setContentView(R.layout.addpage_my_infomation_layout);
		
		
		
		// Runs before any _ImageManager file or drawable field is read in this method.
		BririVo._ImageManager.loadImageMoreMyInfo();
		
		mMyInfoPageLayout = (RelativeLayout) findViewById(R.id.myInformationLayout);

		file_mPageBG = BririVo._ImageManager.file_more_bg;
		// The background is applied only when the file is non-null and exists on disk; otherwise
		// the layout keeps its default background.
		if(file_mPageBG!=null&& file_mPageBG.exists()){
			mMyInfoPageLayout.setBackgroundDrawable((BririVo._ImageManager.more_bg));
		}
		
		/*********** 변수 선언 **********/
		mResources = getApplicationContext().getResources();

		mSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3],java.util.Locale.KOREA);
		mDBOpenHelper = new DBOpenHelper(getApplicationContext());
		mMyCursor = null;
		
		// The helper must be open before getColumnMyData can be queried, and it stays open until
		// the end of onCreate.
		mDBOpenHelper.open();
		// 내 정보 커서
		mMyCursor = mDBOpenHelper.getColumnMyData(1L);

		Locale currentLocale = getApplicationContext().getResources().getConfiguration().locale;
		mPlayerConst = new PlayerConst(getApplicationContext(), currentLocale);

		// Mode 0 is Context.MODE_PRIVATE, so the "alramSp" preferences are private to this app.
		sharedPref = getApplicationContext().getSharedPreferences("alramSp", 0);
		sharedEditor = sharedPref.edit();
		

		// 이미지 변수 선언 
		file_mMyInfoTopImg = BririVo._ImageManager.file_more_top_bg;
		file_mMyInfoBottomImg = BririVo._ImageManager.file_more_myinfo_bottom_bg;
		file_mElementsImg = BririVo._ImageManager.file_common_subtitle;
		file_mWinLoseElementImg = BririVo._ImageManager.file_more_myinfo_resent;
				 
		// 타이틀 변수 선언
		mInfoPageTopTitleTextView = (TextView) findViewById(R.id.info_page_top_title_textview);
		if(file_mMyInfoTopImg!=null&& file_mMyInfoTopImg.exists()){
			mInfoPageTopTitleTextView.setBackgroundDrawable((BririVo._ImageManager.more_top_bg));
		}
		mInfoPageBottomLayout = (LinearLayout) findViewById(R.id.myInfoBottomLayout);
		if(file_mMyInfoBottomImg!=null&& file_mMyInfoBottomImg.exists()){
			mInfoPageBottomLayout.setBackgroundDrawable((BririVo._ImageManager.more_myinfo_bottom_bg));
		}
		
		// 유저정보 레이아웃 항목이름 텍스트 뷰 
		mInfoNicNameView_title = (TextView) findViewById(R.id.info_TextView1);
		mInfoEmailView_title = (TextView) findViewById(R.id.info_TextView2);
		mInfoLevelView_title = (TextView) findViewById(R.id.info_TextView3);
		mInfoProfView_title = (TextView) findViewById(R.id.info_TextView4);
		mInfoCountryView_title = (TextView) findViewById(R.id.info_TextView5);
		mInfoStoneCountView_title = (TextView) findViewById(R.id.info_TextView6);
		mInfoCouponCountView_title = (TextView) findViewById(R.id.info_TextView7);
		mScoreRecordTextView_title = (TextView) findViewById(R.id.info_TextView8);
		// A single existence check on the shared subtitle image controls the background of all
		// eight heading views.
		if(file_mElementsImg!=null&& file_mElementsImg.exists()){
			mInfoNicNameView_title.setBackgroundDrawable((BririVo._ImageManager.common_subtitle));
			mInfoEmailView_title.setBackgroundDrawable((BririVo._ImageManager.common_subtitle));
			mInfoLevelView_title.setBackgroundDrawable((BririVo._ImageManager.common_subtitle));
			mInfoProfView_title.setBackgroundDrawable((BririVo._ImageManager.common_subtitle));
			mInfoCountryView_title.setBackgroundDrawable((BririVo._ImageManager.common_subtitle));
			mInfoStoneCountView_title.setBackgroundDrawable((BririVo._ImageManager.common_subtitle));
			mInfoCouponCountView_title.setBackgroundDrawable((BririVo._ImageManager.common_subtitle));
			mScoreRecordTextView_title.setBackgroundDrawable((BririVo._ImageManager.common_subtitle));
		}
		// 급수 성적 텍스트 뷰
		mInfoNicNameView = (TextView) findViewById(R.id.info_nicNametextView);
		mInfoEmailView = (TextView) findViewById(R.id.info_emailtextView);
		mInfoLevelView = (TextView) findViewById(R.id.info_leveltextView);
		mInfoProfView = (TextView) findViewById(R.id.info_proftextView);
		mInfoCountryView = (TextView) findViewById(R.id.info_contrytextView);
		mInfoStoneCountView = (TextView) findViewById(R.id.info_myStoneCountTextView);
		mInfoCouponCountView = (TextView) findViewById(R.id.info_myCoouponCountTextView);
		mScoreRecordTextView = (TextView) findViewById(R.id.scoreRecordTextView);
		mScoreRecordTextView.setTextColor(Color.WHITE);
		// scoreRecordCalculater opens a second DBOpenHelper of its own while mDBOpenHelper is
		// still open, and it also writes the computed win percentage back to row 1.
		mScoreRecordTextView.setText(scoreRecordCalculater());

		// 내 정보 커서 정보(내 닉네임, 이메일, 급수,단, 나라, 보유한돌수, 쿠폰 갯수)
		mNicName = mMyCursor.getString(mMyCursor.getColumnIndex("my_byname"));
		mEmail = mMyCursor.getString(mMyCursor.getColumnIndex("my_email"));
		// Keeps only the text before the first "@", so "abc@d" becomes "abc"; an address with no
		// "@" stays whole as parsArry[0].
		String[] parsArry = mEmail.split("@");
		mEmail = parsArry[0];

		mLevel = mMyCursor.getString(mMyCursor.getColumnIndex("my_level"));
		mProf = mMyCursor.getString(mMyCursor.getColumnIndex("my_prof"));
		mCountry = mMyCursor.getInt(mMyCursor.getColumnIndex("my_country"));

		// The stone count shown to the user is read from the my_charge_move_count column.
		mStoneCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_move_count"));
		mMasterCouponCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_master_count"));
		mSemiCouponCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_semipro_count"));
		mProHiddenCouponCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_pro_hidden_count"));
		mProCouponCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_pro_count"));
		
		mGradeRecordText = mMyCursor.getString(mMyCursor.getColumnIndex("my_grade_record"));
		
		/// 게임 7전 전승 관련 
		mWinLoseTextView1 = (TextView) findViewById(R.id.winLoseTextView1);
		mWinLoseTextView2 = (TextView) findViewById(R.id.winLoseTextView2);
		mWinLoseTextView3 = (TextView) findViewById(R.id.winLoseTextView3);
		mWinLoseTextView4 = (TextView) findViewById(R.id.winLoseTextView4);
		mWinLoseTextView5 = (TextView) findViewById(R.id.winLoseTextView5);
		mWinLoseTextView6 = (TextView) findViewById(R.id.winLoseTextView6);
		mWinLoseTextView7 = (TextView) findViewById(R.id.winLoseTextView7);
		mWinLoseTextView8 = (TextView) findViewById(R.id.winLoseTextView8);
		mWinLoseTextView9 = (TextView) findViewById(R.id.winLoseTextView9);
		mWinLoseTextView10 = (TextView) findViewById(R.id.winLoseTextView10);
		
		
		// The check looks at file_mWinLoseElementImg, but each cell gets its own Drawable decoded
		// again from more_myinfo_resent.png in the app's files directory.
		if(file_mWinLoseElementImg!=null&& file_mWinLoseElementImg.exists()){
			mWinLoseTextView1.setBackgroundDrawable(loadImage(getFileStreamPath("more_myinfo_resent.png").getPath()));
			mWinLoseTextView2.setBackgroundDrawable(loadImage(getFileStreamPath("more_myinfo_resent.png").getPath()));
			mWinLoseTextView3.setBackgroundDrawable(loadImage(getFileStreamPath("more_myinfo_resent.png").getPath()));
			mWinLoseTextView4.setBackgroundDrawable(loadImage(getFileStreamPath("more_myinfo_resent.png").getPath()));
			mWinLoseTextView5.setBackgroundDrawable(loadImage(getFileStreamPath("more_myinfo_resent.png").getPath()));
			mWinLoseTextView6.setBackgroundDrawable(loadImage(getFileStreamPath("more_myinfo_resent.png").getPath()));
			mWinLoseTextView7.setBackgroundDrawable(loadImage(getFileStreamPath("more_myinfo_resent.png").getPath()));
			mWinLoseTextView8.setBackgroundDrawable(loadImage(getFileStreamPath("more_myinfo_resent.png").getPath()));
			mWinLoseTextView9.setBackgroundDrawable(loadImage(getFileStreamPath("more_myinfo_resent.png").getPath()));
			mWinLoseTextView10.setBackgroundDrawable(loadImage(getFileStreamPath("more_myinfo_resent.png").getPath()));
		}
		// Clears every cell first, so when fewer than ten results are parsed the remaining cells
		// stay blank.
		mWinLoseTextView1.setText("");
		mWinLoseTextView2.setText("");
		mWinLoseTextView3.setText("");
		mWinLoseTextView4.setText("");
		mWinLoseTextView5.setText("");
		mWinLoseTextView6.setText("");
		mWinLoseTextView7.setText("");
		mWinLoseTextView8.setText("");
		mWinLoseTextView9.setText("");
		mWinLoseTextView10.setText("");
		
		// The order of adds fixes the cell order that gradeRecordTextParse uses to fill the row.
		mWinLoseTextViewArray = new ArrayList<TextView>();
		mWinLoseTextViewArray.add(mWinLoseTextView1);
		mWinLoseTextViewArray.add(mWinLoseTextView2);
		mWinLoseTextViewArray.add(mWinLoseTextView3);
		mWinLoseTextViewArray.add(mWinLoseTextView4);
		mWinLoseTextViewArray.add(mWinLoseTextView5);
		mWinLoseTextViewArray.add(mWinLoseTextView6);
		mWinLoseTextViewArray.add(mWinLoseTextView7);
		mWinLoseTextViewArray.add(mWinLoseTextView8);
		mWinLoseTextViewArray.add(mWinLoseTextView9);
		mWinLoseTextViewArray.add(mWinLoseTextView10);
		// 물음표 관련
        mWinQuestingBtn = (ImageButton) findViewById(R.id.win_question_btn);
        mWinQuestingBtn.setOnClickListener(this);

        mMarginScoreWinTextView = (TextView) findViewById(R.id.marginScoreWin_textView);
        // This must run after mWinLoseTextViewArray is filled, because the parser writes straight
        // into those cells by index.
        mMarginScoreWinTextView.setText(gradeRecordTextParse(mGradeRecordText));
		
		// 텍스트 뷰에 항목들 표시
		mInfoNicNameView.setText(mNicName);
		mInfoEmailView.setText(mEmail);
		mPlayerConst.setReturnConvertLevel(mLevel);
		mInfoLevelView.setText(mPlayerConst.getRetrnConvertLevel());
		mPlayerConst.setReturnConvertProf(mProf);
		mInfoProfView.setText(mPlayerConst.getReturnConvertProf());
		mPlayerConst.setReturnConvertContry(mCountry);
		mInfoCountryView.setText(mPlayerConst.getReturnConvertContry());
		
		mInfoStoneCountView.setText(String.valueOf(mStoneCount));
		String masterCouponText = mResources.getString(R.string.mastercoupontext) ;//"일인자 쿠폰";
		String semiCouponText = mResources.getString(R.string.semicoupontext) ;//"준일인자 쿠폰";
		String hiddinProCouponText = mResources.getString(R.string.hiddinprocoupontext) ;//"연구프로 쿠폰";
		String proCouponText = mResources.getString(R.string.procoupontext) ;//"프로 쿠폰";
		// Produces four lines, one per coupon type, each written as "label : count", for example
		// "label : 2".
		String couponText = masterCouponText+" : " + mMasterCouponCount +"\n" +
				semiCouponText+" : " + mSemiCouponCount +"\n" +
				hiddinProCouponText+" : " + mProHiddenCouponCount+"\n" +
				proCouponText+" : " + mProCouponCount;
		mInfoCouponCountView.setText(couponText);
		
		// Every value needed has already been copied into fields, so the cursor and the helper can
		// be closed here.
		mMyCursor.close();
		mDBOpenHelper.close();
	}
	
	/**
	 * Decodes the file at the given path into a BitmapDrawable; if an exception is thrown it
	 * prints nothing useful and returns null, which callers then pass to setBackgroundDrawable.
	 */
	public Drawable loadImage(String urlStr) {
		System.out.println("loadImage url : " + urlStr);
		Drawable drawable = null;
		try {
			Bitmap bitmap = BitmapFactory.decodeFile(urlStr);
			drawable = new BitmapDrawable(bitmap);
		} catch (Exception e) {
			e.getStackTrace();
		}
		return drawable;
	}
	
	/**
	 * Runs on every focus change and each time replaces mButtonPosition with a new Point;
	 * getLocationOnScreen fills location[0] with the absolute x and location[1] with the absolute
	 * y.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		{
			// ** 중요!! ** 해당 메소드를 이용해 버튼의 위치를 얻는다!!!!
			// 윈도우가 포커서를 쥐고 있어야, 버튼 정보를 얻을 수 있다
	        int [] location = new int[2];
	        ImageButton button = (ImageButton)findViewById(R.id.win_question_btn);
	 
	        // 버튼의 절대 좌표를 구한다(위치 알고 싶은 뷰의 레이아웃id를 붙일것)
	        // location 에 X, Y 좌표가 저장되어 있다
	        button.getLocationOnScreen(location);
	 
	        mButtonPosition = new Point();
	        mButtonPosition.x = location[0];
	        mButtonPosition.y = location[1];
		}

	}
	
	@Override
	protected void onStart() {
		super.onStart();

		

	}

	@Override
	protected void onResume() {
		// The screen name is set before send, so the screen-view hit carries it.
		super.onResume();


	     // Set screen name.
	     mTracker.setScreenName("내정보 화면");
	     // Send a screen view.
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onPause() {
		
		
		super.onPause();
	}

	@Override
	protected void onStop() {

		
		super.onStop();
	}
	
	/**
	 * Drops the File references before the base class cleanup runs.
	 */
	@Override
	protected void onDestroy() {
		/************* 리소스 제거 ***************/
		file_mPageBG = null;
		file_mElementsImg = null;;
		file_mMyInfoTopImg = null;;
		file_mMyInfoBottomImg = null;;
		file_mWinLoseElementImg = null;;

		super.onDestroy();
	}
	
	/**
	 * Sizes the popup from the display width in buckets: up to 800 gives 380x320, up to 1280 gives
	 * 500x400, up to 1920 gives 600x480, and anything wider gives 800x680. It then places the
	 * popup 20 px right of and below p, flipping it to the left or above when it would run past
	 * the screen edge.
	 */
	private void showPopup(final Activity context, Point p) {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
	    int height = display.getHeight();
		
	    
	    
	    int popupWidth = 0;
	    int popupHeight = 0;
	    
	    
	    
	    // Example: a width of 1080 fails the first test and passes width<=1280, so the popup is
	    // 500 by 400.
	    if(width<=800){
	    	popupWidth = 380;
			popupHeight = 320;
	    }else if(width<=1280){
	    	popupWidth = 500;
			popupHeight = 400;
	    }else if(width<=1920){
	    	popupWidth = 600;
			popupHeight = 480;
	    }else if(width<=2560){
	    	popupWidth = 800;
			popupHeight = 680;
	    }else if(width>2560){
	    	popupWidth = 800;
			popupHeight = 680;
	    }
	    
	    // 팝업 객체 초기화
	    RelativeLayout viewGroup = (RelativeLayout) context
				.findViewById(R.id.popup);
		// The popup content is inflated from its own layout and uses the activity's R.id.popup
		// view, if found, as the parent.
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(
				R.layout.dialog_content_info_winlose_pickpopup_view,
				viewGroup);
	 
		// 픽셀 오프셋
		final int OFFSET_X = 20;
		final int OFFSET_Y = 20;
	 
		PopupWindow pw = new PopupWindow(context);
		pw.setContentView(layout);
	 
		// 팝업 사이즈
		pw.setWidth(popupWidth);
		pw.setHeight(popupHeight);
	 
		// 포커서를 줘야 외부 영역에 포커스가 갔을 때 팝업을 닫을 수 있다.
		pw.setFocusable(true);
	 
		// 외부 영역을 클릭했을 때 팝업 닫음
		pw.setBackgroundDrawable(new BitmapDrawable());
	 
		// 팝업 좌표를 표시한다.
		int resultX = p.x + OFFSET_X;
		int resultY = p.y + OFFSET_Y;
	 
		// 팝업이 화면바깥에 표시되어, 아예 보이지 않는경우 처리
		if (p.x + OFFSET_X + popupWidth > width) {
			resultX = p.x + OFFSET_X - popupWidth;
		}
	 
		// The same flip applied vertically: if the popup would pass the bottom edge, it is placed
		// popupHeight above the offset point instead.
		if (p.y + OFFSET_Y + popupHeight > height) {
			resultY = p.y + OFFSET_Y - popupHeight;
		}
	 
		pw.showAtLocation(layout, Gravity.NO_GRAVITY, resultX, resultY);
	}
	
	/**
	 * Builds the overall record line from my_win_record and my_defeat_record, with draws fixed at
	 * 0, and computes the win percentage from them. It also stores that percentage in row 1 before
	 * returning the text.
	 */
	private String scoreRecordCalculater(){
    	
 	   int winGameCount ;
 	   int defeatGameCount ;
 	   
 	   int sameGameCount = 0; // 셋팅되지 않음
 	   
 	   int totalGameCount ;
 	   float recentWinPercent =0;
 	   String returnStr ;
 	   
 	   DBOpenHelper mDBOpenHelper = new DBOpenHelper(EmailGo_MyInfomationPage.this);
 	   mDBOpenHelper.open();
 	   Cursor mPlayListCursor  = mDBOpenHelper.getAllColumnsPlayerList();
 	   Cursor myCursor = mDBOpenHelper.getColumnMyData(1L);
 	   
 	   winGameCount = myCursor.getInt(myCursor.getColumnIndex("my_win_record"));
 	   defeatGameCount = myCursor.getInt(myCursor.getColumnIndex("my_defeat_record"));
 	   
 	   totalGameCount = winGameCount+defeatGameCount+sameGameCount;
 	   

 	   // With no games played, the percentage stays 0 and the division is skipped, so no division
 	   // by zero occurs.
 	   if(totalGameCount > 0){
 		   // Example: 3 wins and 1 loss give total 4 and 75.0; 2 of 3 give 66.66…, which the (int)
 		   // cast below shows as "(66%)".
 		   recentWinPercent = ((float)winGameCount / (float)totalGameCount)*100;
 	   }
 	   
 	   returnStr = mResources.getString(R.string.main_tab_item_text_myinfo_record_score,String.valueOf(totalGameCount))+ " " +
			   mResources.getString(R.string.main_tab_item_text_myinfo_record_win,String.valueOf(winGameCount))+ " " +
				   mResources.getString(R.string.main_tab_item_text_myinfo_record_same,String.valueOf(sameGameCount))+ " " +
			   mResources.getString(R.string.main_tab_item_text_myinfo_record_lose,String.valueOf(defeatGameCount)) +
				   mResources.getString(R.string.main_tab_item_text_myinfo_record_fullScore,"(" + String.valueOf((int)recentWinPercent)+"%)");
 	   
    	// The full float value is saved, not the truncated integer shown in the text.
    	mDBOpenHelper.updateColumnMyData_RecentGameWinPercent(1L, recentWinPercent);
 	   
 	   

 	   // Both cursors are closed before the helper that produced them.
 	   myCursor.close();
 	   mPlayListCursor.close();
 	   mDBOpenHelper.close();
    	return returnStr;
    }
    
    /**
     * Writes one icon per parsed result into the recent-game cells in order and colours each one.
     * It then returns how many of 7 games remain after subtracting the counted wins and the
     * counted losses.
     */
    private String gradeRecordTextParse(String gradeRecordText){
    	
    	Resources resource = getApplicationContext().getResources();
    	int winGame = 0;
    	int defeatGame = 0;
    	int sameGame = 0;
    	int rightIndex = 0;
    	
    	ArrayList<String> gradeRecordStringArry = new ArrayList<String>(10);
    	GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(getApplicationContext(), EmailGo_MyInfomationPage.this);
    	gradeRecordStringArry.addAll(gradeRecordTextParse.gradeRecordParse(gradeRecordText));
    	
    	for(String glader:gradeRecordStringArry){
    		// Code "3" maps to the draw icon, "1" to the win icon, and any other code to the loss
    		// icon.
    		mWinLoseTextViewArray.get(rightIndex).setText(glader.equals("3")? mResources.getString(R.string.main_tab_item_text_myinfo_record_same_icon) :
    			(glader.equals("1")? mResources.getString(R.string.main_tab_item_text_myinfo_record_win_icon):
    				mResources.getString(R.string.main_tab_item_text_myinfo_record_lose_icon)));
    		// The colour is chosen by comparing the cell's text back to the icon strings: yellow
    		// for a win, red for a loss, white for a draw.
    		if(mWinLoseTextViewArray.get(rightIndex).getText().equals(mResources.getString(R.string.main_tab_item_text_myinfo_record_win_icon))){
    			winGame += 1;
    			mWinLoseTextViewArray.get(rightIndex).setTextColor(Color.YELLOW);
    		}else if(mWinLoseTextViewArray.get(rightIndex).getText().equals(mResources.getString(R.string.main_tab_item_text_myinfo_record_lose_icon))){
    			defeatGame += 1;
    			mWinLoseTextViewArray.get(rightIndex).setTextColor(Color.RED);
    		}else if(mWinLoseTextViewArray.get(rightIndex).getText().equals(mResources.getString(R.string.main_tab_item_text_myinfo_record_same_icon))){
    			sameGame += 1;
    			mWinLoseTextViewArray.get(rightIndex).setTextColor(Color.WHITE);
    		}
    		rightIndex ++;
    	}
    	// Example: results "1","1","2" give winGame 2 and defeatGame 1, so the line reports 5 and
    	// 6.
    	winGame = 7-winGame;
    	defeatGame = 7-defeatGame;
    	
    	// Wraps the two formatted strings in parentheses; the draw count is not included in the
    	// result.
    	return "(" + resource.getString(R.string.infomation_page_win_game_text,String.valueOf(winGame)) + resource.getString(R.string.infomation_page_defeat_game_text,String.valueOf(defeatGame)) + ")";
    }

	@Override
	protected int getContentViewId() {
		// Reports the id of the root RelativeLayout, the layout this screen sets as its content
		// view in onCreate.
		return R.id.myInformationLayout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.win_question_btn:
			// The null check is needed because the position is known only after
			// onWindowFocusChanged has run; a click before that does nothing.
			if(mButtonPosition!=null)
				showPopup(EmailGo_MyInfomationPage.this, mButtonPosition);
			break;

		default:
			break;
		}
	}
	
	
}
