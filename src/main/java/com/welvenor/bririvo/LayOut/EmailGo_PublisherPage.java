/*
 * Shows a loading screen that checks the store version in the background, then either plays a logo
 * fade sequence that leads to the title screen or asks the user to update. onResume starts
 * GetDataTask, whose doInBackground calls versionCheck off the main thread. versionCheck reports
 * its result only by posting ANIM_UPDATE or UPDATE_CALL to mUpdateHandler, which handles them on
 * the main thread. ANIM_UPDATE starts the first fade, and each onAnimationEnd moves mAnimTag one
 * step forward and restarts mAnimTranslate until the last step opens EmailGo_TitlePage.
 * UPDATE_CALL shows a dialog that cannot be cancelled.
 */
package com.welvenor.bririvo.LayOut;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvenor.bririvo.AbstractActivity.BaseSubActivity;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.MarketVersionChecker;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.igaworks.IgawCommon;

/*! 
 * 
 * @file EmailGo_PublisherPage.java
 * @brief Loading Page
 */
public class EmailGo_PublisherPage extends BaseSubActivity implements Animation.AnimationListener
{
	// Handler 모드에 사용되는 멤버 변수
	private final int 	ANIM_UPDATE 	= 1 ;
	private final int 	UPDATE_CALL 	= 2 ;
	/**
	 * Dialog id for showDialog and removeDialog. It can share the value 1 with ANIM_UPDATE because
	 * one is a dialog id and the other a Handler message code.
	 */
	private final int	UPDATE_APP_DIALOG = 1;
	
	// 로그인 정보에 필요한 엔터 변수.
	private boolean isRun 				= true ;
	private String _encrypedPass ;
	private String _mode ;
	private String _name ;
	
	// 애니메이션 사용자 타입
	private enum eAnimTag { PUBLISHER_OUT, PUBLISHER_IN, DEVELOPER_OUT, DEVELOPER_IN };
	/**
	 * Holds the step whose animation is running, and onAnimationEnd reads it to choose the next
	 * step. It starts at PUBLISHER_OUT because onCreate loads the fade-out animation first.
	 */
	private eAnimTag mAnimTag			= eAnimTag.PUBLISHER_OUT ;
	
	// View
	private ImageView mTitleCiImageView ;
	
	// Animation
	private Animation mAnimTranslate ;
	
	// Application Context
	private Context mContext ;
	private Resources mResources ;
	
	// 버전정보 텍스트뷰
	TextView mVersionTextView ;
	String appVersionName ;
	String marketVersion ;
	
	// 버전 체크 결과를 처리하는 Handler
	Handler mUpdateHandler ;
	
	// Activity 생명주기 메소드
	/*! 
	 * 
	 * @brief Loading 화면 Activity onCreate 메소드
	 * 
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		IgawCommon.startApplication(this);
		
		// Main Activity 시작
		super.onCreate(savedInstanceState) ;
		
		setContentView(R.layout.main_publisher_layout);
		
		// 외부 이미지 로드 작업
		if(BririVo._ImageManager.file_publishing_loading_pub_logo != null && BririVo._ImageManager.file_publishing_loading_pub_logo.exists()){
			// Loads the external logo into _ImageManager so the same existence check below can use
			// publishing_loading_pub_logo; without the file, the bundled drawable is used instead.
			BririVo._ImageManager.loadImagePublishingLoading();	
		}
		
		// Application Context
		mContext = this.getApplicationContext() ;
		mResources = getApplicationContext().getResources() ;
		
		// 버전정보 텍스트뷰
		mVersionTextView = (TextView)findViewById(R.id.versionText) ;
		
		// View
		mTitleCiImageView = (ImageView)findViewById(R.id.ci_imageview) ;
		
		if(BririVo._ImageManager.file_publishing_loading_pub_logo != null && BririVo._ImageManager.file_publishing_loading_pub_logo.exists()){
			mTitleCiImageView.setBackgroundDrawable(BririVo._ImageManager.publishing_loading_pub_logo) ;
		}else{
			mTitleCiImageView.setBackgroundResource(R.drawable.publishing_loading_pub_logo);
		}		
		
		// Animation Instance 생성
		mAnimTranslate = AnimationUtils.loadAnimation(this, R.anim.title_view_alpha_out) ;
		// With this activity as listener, each animation end calls onAnimationEnd, which drives
		// the whole logo sequence.
		mAnimTranslate.setAnimationListener(this) ;
		
		// Update Version Check
		// Handler 객체 생성
		mUpdateHandler = new Handler() {
			public void handleMessage(Message pMessage) {
				
				switch(pMessage.what) {
				
					case ANIM_UPDATE :
						mTitleCiImageView.startAnimation(mAnimTranslate) ;
						break ;
					
					case UPDATE_CALL :	
						// Skips the dialog once the activity is finishing, when its window can no
						// longer show one.
						if(isFinishing() == false)
						{
							showDialog(UPDATE_APP_DIALOG);
						}
						break;
				}
				
			}
		};
		
		// Stays null if the package lookup throws, and the version text then shows nothing.
		appVersionName = null ;
        try {
            PackageInfo i = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            appVersionName = i.versionName ;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace() ;
        }
        mVersionTextView.setText(appVersionName) ;
	}
	
	protected void onStart() {
		super.onStart();

	}
	
	/*! 
	 * 
	 * @brief Activity Resume 메소드
	 * 
	 */
	public void onResume()
	{
		super.onResume() ;
		
		IgawCommon.startSession(this);
		
		// A new task is needed on each resume because an AsyncTask instance can be executed only
		// once.
		GetDataTask mGetDataTask = new GetDataTask() ;
		mGetDataTask.execute() ;
	}
	
	protected void onPause()
	{
		super.onPause();
		
		// Pairs with startSession in onResume.
		IgawCommon.endSession();
	}
	
	protected int getContentViewId() {
	    return R.layout.main_publisher_layout;
	}
	
	@Override
	public Dialog onCreateDialog(int id, Bundle args)
	{
		Dialog dialog = null ;
		
		switch(id)
		{
			// 업데이트 다이얼로그
			case UPDATE_APP_DIALOG :
				BlueCustomDialog.Builder update_dialog = new BlueCustomDialog.Builder(this);
				update_dialog.setTitle(mResources.getString(R.string.auto_update_title))
				   .setMessage(mResources.getString(R.string.auto_update_msg))
				   .setPositiveButton(mResources.getString(R.string.move_text), new DialogInterface.OnClickListener() {
				       public void onClick(DialogInterface dialog, int which) {
				    	   // Removes the managed dialog so the activity does not keep or restore
				    	   // it.
				    	   removeDialog(UPDATE_APP_DIALOG);
				    	   
				    	   String uri = "http://play.google.com/store/apps/details?id=com.welvenor.bririvo";  
				    	   
				    	   Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(uri));
				    	   startActivity(marketIntent);
				       }
				   })
				   .setNegativeButton(mResources.getString(R.string.close_text), new DialogInterface.OnClickListener() {
				       public void onClick(DialogInterface dialog, int which) {
				    	   
				    	   removeDialog(UPDATE_APP_DIALOG);
				    	   
				    	   IgawCommon.endSession();
				    	   // The session is closed first because killing the process skips the
				    	   // usual lifecycle callbacks, onPause included.
				    	   android.os.Process.killProcess(android.os.Process.myPid());
				       }
				   });
				dialog = update_dialog.create(0) ;
				// Not cancellable, so the user must press one of the two buttons.
				dialog.setCancelable(false) ;		
				break ;
		}
		
		// A transparent window background leaves only the custom dialog's own drawing visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog ;
	}
	
	/*! 
	 * 
	 * @brief 마켓 버전을 체크하는 메소드
	 * 
	 */
	public void versionCheck()
	{
		try
		{
			// Runs on GetDataTask's background thread, so the store lookup stays off the main
			// thread.
			MarketVersionChecker mChecker = new MarketVersionChecker() ;
			String marketVersion = mChecker.getMarketVersionFast("com.welvenor.bririvo") ;
			
			// When no store version comes back, the logo animation starts with no update prompt.
			if(marketVersion == null || marketVersion.equals(""))
			{
				mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(ANIM_UPDATE)) ;
			}
			else
			{					
				// Dots are removed before parsing, so "1.0.5" becomes 105.0. Against an installed
				// "1.0.4" (104.0), 105 > 104 and UPDATE_CALL is sent. Text that does not parse
				// throws NumberFormatException, which is caught below and only printed.
				Double marketVf = Double.valueOf(marketVersion.replace(".", ""));  
	
				if(appVersionName == null || appVersionName.equals(""))
				{					
				}
				else
				{
					Double appvf = Double.valueOf(appVersionName.replace(".", ""));
					
					// 버전 비교
					if(marketVf <= appvf)
					{
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(ANIM_UPDATE)) ;
					}
					else
					{	
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(UPDATE_CALL)) ;
					}
				}
				
			}
			
		} catch(Exception e)
		{
			e.printStackTrace() ;
		}
	}	
	/*! 
	 * 
	 * @brief 이미지 애니메이션 리스너 메소드
	 * 
	 */
	@Override
	public void onAnimationStart(Animation animation)
	{
		;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Order of steps: publisher fade out, then fade in, then a switch to the developer logo
		// with fade out, then fade in, then the move to the title page. Each step loads a new
		// animation and sets the listener again.
		if(mAnimTag == eAnimTag.PUBLISHER_OUT){
			mAnimTranslate = AnimationUtils.loadAnimation(this, R.anim.title_view_alpha_in) ;
			mAnimTranslate.setAnimationListener(this) ;
			mTitleCiImageView.startAnimation(mAnimTranslate) ;
			mAnimTag = eAnimTag.PUBLISHER_IN ;			
		}else if(mAnimTag == eAnimTag.PUBLISHER_IN){
			
			// The developer logo replaces the publisher logo before the next pair of fades.
			mTitleCiImageView.setBackgroundResource(R.drawable.publishing_loading_dev_logo);
			
			mAnimTranslate = AnimationUtils.loadAnimation(this, R.anim.title_view_alpha_out) ;
			mAnimTranslate.setAnimationListener(this) ;
			mTitleCiImageView.startAnimation(mAnimTranslate) ;
			mAnimTag = eAnimTag.DEVELOPER_OUT ;
		}else if(mAnimTag == eAnimTag.DEVELOPER_OUT){
			mAnimTranslate = AnimationUtils.loadAnimation(this, R.anim.title_view_alpha_in) ;
			mAnimTranslate.setAnimationListener(this) ;
			mTitleCiImageView.startAnimation(mAnimTranslate) ;
			mAnimTag = eAnimTag.DEVELOPER_IN ;
		}else if(mAnimTag == eAnimTag.DEVELOPER_IN){
			mTitleCiImageView.setBackgroundColor(Color.WHITE) ;
			Intent goTitleIntent = new Intent(EmailGo_PublisherPage.this, EmailGo_TitlePage.class);
			goTitleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
			// Copies the extras of this activity's launch intent so the title page gets the same
			// data.
			goTitleIntent.putExtras(getIntent()) ;
			startActivity(goTitleIntent) ;
			// Finishing removes this screen, so Back does not return to the loading screen.
			finish() ;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
		;
	}
	
	/**
	 * Has only doInBackground, which runs versionCheck; the result reaches the UI through
	 * mUpdateHandler messages, not through onPostExecute.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute() ;
		}

		@Override
		protected Void doInBackground(Void... params)
		{		
			versionCheck() ;
			return null ;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result) ;
			
			
		}

		@Override
		protected void onCancelled()
		{
			super.onCancelled() ;
		}
	} ;
}
