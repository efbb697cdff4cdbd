/*
 * Shows the loading screen, checks the account and device with the server, and then loads mail in
 * the background before opening the game list. onCreate reads account row 1 from the local
 * database into fields, prepares the toasts and the image-swapping handler, and builds the worker
 * thread without starting it. onStart first uploads the start time for the stored nickname, then
 * calls loginCheck. loginCheck compares the server's registered device code with this device's
 * ANDROID_ID, and only on a match starts the worker and reconciles the stone count with the
 * server. Failed checks mostly clear login and notification flags, reset the database row and
 * route to the title or login page, while onDestroy interrupts a running worker.
 */
package com.welvenor.bririvo.LayOut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseSubActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HiddenCore.HiddenCore_EmailUpdate;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.UserInfo.EmailAccountInfo;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.mail.AuthenticationFailedException;
import javax.mail.FolderClosedException;
import javax.mail.FolderNotFoundException;
import javax.mail.IllegalWriteException;
import javax.mail.MessageRemovedException;
import javax.mail.MessagingException;
import javax.mail.MethodNotSupportedException;
import javax.mail.NoSuchProviderException;
import javax.mail.ReadOnlyFolderException;
import javax.mail.StoreClosedException;

/**
 * Activity screen whose view id comes from getContentViewId and whose mTracker is used in
 * onResume; all navigation away from it uses FLAG_ACTIVITY_NEW_TASK with mContext, the application
 * context.
 */
@SuppressLint("LongLogTag")
public class EmailGo_LoadingMailPage extends BaseSubActivity{
	
	/**
	 * Row id handed to updateAllResetColumnMyData; the reads pass the literal 1, so resets and
	 * reads hit the same row only while this stays 1.
	 */
	private int _myDBID = 1;
	
	/**
	 * Opened and closed in onCreate for the account read, then reopened and closed around each
	 * reset in loginCheck.
	 */
	private DBOpenHelper mDBOpenHelper;
	
	/**
	 * Built in onCreate from the stored account; only the worker thread calls it, readMail before
	 * separationEmail.
	 */
	private HiddenCore_EmailUpdate mEmailUpdate;
	
	private Context mContext;
	private Resources mResources;
	
	/**
	 * Copied from row 1 in onCreate; loginCheck sends them to the server and null-checks them to
	 * pick where a failed check leads.
	 */
	private String mAccountMail;
	private String mNickName;
	private String mAccountPassword;
	private String mAccountMailServer;
	/**
	 * Settings.Secure.ANDROID_ID for this device, compared with the server's AddDeviceCode.
	 */
	private String mAndroID;
	/**
	 * Server number that EmailAccountInfo derives from the domain part of mAccountMail.
	 */
	private int mServerInt;
	/**
	 * The is_login column; loginCheck needs it to equal 1 for the title-page branch when
	 * ProcResult is 0.
	 */
	private int mIsLogin;
	
	/**
	 * Toasts are built once on the main thread in onCreate so the worker thread and loginCheck can
	 * just call show on them.
	 */
	private Toast IllegalArgumentExceptionMsgToast;
	private Toast mAuthenticationFailedExceptionMsgToast_Alert;
	private Toast mAuthenticationFailedExceptionMsgToast_AuthenticationFailed;
	private Toast mUnknownHostExceptionMsgToast;
	private Toast mConnectExceptionMsgToast;
	
	private Cursor mCursor;

	/**
	 * Message codes for mUpdateHandler: IMG_UPDATE switches the banner to promo image 2,
	 * TOAST_SHOW shows the folder message string.
	 */
	private static final int IMG_UPDATE = 0;
	private static final int TOAST_SHOW = 2;
	
	private ImageView mImgView;
	
	/**
	 * Created in onCreate on the main thread, so handleMessage runs there; the worker posts
	 * IMG_UPDATE through it to change the view.
	 */
	private Handler mUpdateHandler;
	
	private ProgressBar mLoagindProgressBar;
	/**
	 * Kept below 100 while the worker loop may run; set to 100 after one pass, which both ends the
	 * loop and fills the bar.
	 */
	private int mProgressStatus = 0;
	/**
	 * Main-thread handler the worker uses to post the final setProgress call.
	 */
	private Handler mHandler =  new Handler();
	
	/**
	 * Set true only after readMail and separationEmail both return without throwing; turn_game
	 * opens the game list only when it is true.
	 */
	private boolean mLoading_end = false;
	
	/**
	 * Downloaded promo images from the image manager; when a file is null or missing, the bundled
	 * drawable of the same name is used.
	 */
	File file_img1;
	File file_img2;
	
	//Update Thread
	Thread mThread;
	
	/**
	 * "app_is_login_Sp": the worker clears isFirstLogin, and the failure paths in loginCheck set
	 * isLogin to false.
	 */
	private SharedPreferences mLoginSharedPref;
	private SharedPreferences.Editor mLoginSharedEditor;
	
	private SharedPreferences alramSharedPref;
	private SharedPreferences.Editor alramSharedEditor;
	
	/**
	 * "notification_Sp": each reset in loginCheck sets newAcc, newGameAcc and newGameTabletAcc to
	 * false and commits.
	 */
	private SharedPreferences sharedPref_noti;
	private SharedPreferences.Editor sharedEditor_noti;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_loding_layout);
		
		// These image loads happen before the promo file fields are read further down in onCreate.
		BririVo._ImageManager.loadImageGameScreen();
		BririVo._ImageManager.loadImageClan();
		BririVo._ImageManager.loadImageMore();
		
		//AndroId ID 처리
		mAndroID  = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
		Log.d("MultipleBaduk_logding page", "Android Id : "+mAndroID);
		
		mContext = getApplicationContext();
		
		mResources = getApplicationContext().getResources();
		
		//알람 설정 SharedPreferences
		 alramSharedPref = mContext.getSharedPreferences("alramSp", MODE_PRIVATE);
		 alramSharedEditor = alramSharedPref.edit();
	
		sharedPref_noti = getApplicationContext().getSharedPreferences("notification_Sp",MODE_PRIVATE);
		sharedEditor_noti = sharedPref_noti.edit();
		
		//App Login 상태 확인 및 수정
		mLoginSharedPref = mContext.getSharedPreferences("app_is_login_Sp", MODE_PRIVATE);
		mLoginSharedEditor = mLoginSharedPref.edit();
		
		//Toast 설정
		String iaeToastText = mResources.getString(R.string.exception_message_iae_text);
		
		String afe_alertToastText = mResources.getString(R.string.exception_message_afe_alert_text);
		String afe_authenticationFailedToastText = mResources.getString(R.string.exception_message_afe_AuthenticationFailed_text);
		
		String msgToastText = mResources.getString(R.string.exception_message_msg_text);
		String cexToastText = mResources.getString(R.string.exception_message_cex_text);
		
		//예외 처리 관련
		IllegalArgumentExceptionMsgToast = Toast.makeText(this, iaeToastText, Toast.LENGTH_LONG);
		
		mAuthenticationFailedExceptionMsgToast_Alert = Toast.makeText(this, afe_alertToastText, Toast.LENGTH_LONG);
		mAuthenticationFailedExceptionMsgToast_AuthenticationFailed = Toast.makeText(this, afe_authenticationFailedToastText, Toast.LENGTH_LONG);
		mUnknownHostExceptionMsgToast = Toast.makeText(this, msgToastText, Toast.LENGTH_LONG);
		mConnectExceptionMsgToast = Toast.makeText(this, cexToastText, Toast.LENGTH_LONG);
				
		//발행한 이미지
		mImgView = (ImageView)findViewById(R.id.loadingImg);
		
		file_img1 = BririVo._ImageManager.file_publishing_loading_promot_1;
		file_img2 = BririVo._ImageManager.file_publishing_loading_promot_2;
		
		//1번 이미지 셋팅
		if(file_img1 != null && file_img1.exists()){
			mImgView.setBackgroundDrawable(BririVo._ImageManager.publishing_loading_promot_1);
		} else{
			mImgView.setBackgroundResource(R.drawable.publishing_loading_promot_1);
		}
		
		mUpdateHandler = new Handler() {
			public void handleMessage( Message msg ) 
			{
				switch( msg.what ) 
				{
					case IMG_UPDATE:
						if(file_img2 != null && file_img2.exists()){
							mImgView.setBackgroundDrawable(BririVo._ImageManager.publishing_loading_promot_2);
						} else{
							mImgView.setBackgroundResource(R.drawable.publishing_loading_promot_2);
						}
						
						break;
					case TOAST_SHOW:
						Toast.makeText(getApplicationContext(), mResources.getString(R.string.register_delete_folder_message), Toast.LENGTH_LONG).show();
						break;
				}
			}
		};
		
		//DB 계정 정보 받아오기
		mDBOpenHelper = new DBOpenHelper(mContext);
		
		mDBOpenHelper.open();
		
		mCursor = null;
		mCursor = mDBOpenHelper.getColumnMyData(1);
		
		// Moves the cursor onto the first row so the column getters below read that row.
		mCursor.moveToFirst();
		
		mIsLogin =  mCursor.getInt(mCursor.getColumnIndex("is_login"));
		mAccountMail = mCursor.getString(mCursor.getColumnIndex("my_email"));
		mNickName = mCursor.getString(mCursor.getColumnIndex("my_byname")); 
		mAccountPassword = mCursor.getString(mCursor.getColumnIndex("my_password"));
		mAccountMailServer = mCursor.getString(mCursor.getColumnIndex("my_mail_server"));
		
		mCursor.close();
		mDBOpenHelper.close();
		
		System.out.println("email : "+mAccountMail);
		
		EmailAccountInfo emailAccountInfo = new EmailAccountInfo();
		emailAccountInfo.setUrlServer(splitEmail(mAccountMail)[1]);
		mServerInt = emailAccountInfo.getServerInt();
		
		mEmailUpdate = new HiddenCore_EmailUpdate(mContext, mAccountMail, mAccountPassword, mAccountMailServer, mServerInt, 1, true);
		
		//로딩 진행바 처리
		mLoagindProgressBar = (ProgressBar)findViewById(R.id.loading_progressbar);
		
		// Worker body; it is created here but only loginCheck starts it, after the device code
		// matches.
		mThread = new Thread ( new Runnable() {
			public void run()
			{
				// Runs at most once: every path through the try and catches either returns or
				// reaches the line that sets mProgressStatus to 100.
				while ( mProgressStatus < 100 )
				{
					try 
					{
						// The first sleep keeps image 1 on screen for 3 seconds; an interrupt from
						// onDestroy during either sleep lands in the generic catch below as
						// InterruptedException.
						Thread.sleep ( 3000 );
						
						mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(IMG_UPDATE));
						
						try {							
							PackageManager pm = getPackageManager();
					        pm.getPackageInfo("com.welvenor.bririvo".trim(), PackageManager.GET_META_DATA);
					        
					        Log.d("EmailGo", "패키지가 설치 되어 있습니다.");
					         
					        // isFirstLogin defaults to false when absent, so it is only rewritten
					        // when it was stored as true.
					        boolean isFirstLogin = mLoginSharedPref.getBoolean("isFirstLogin", false);
							if(isFirstLogin){
								//최초 로그인여부 변경
								mLoginSharedEditor.putBoolean("isFirstLogin", false);
								mLoginSharedEditor.commit();
							}
					        
						} catch (PackageManager.NameNotFoundException e) {
							Log.e("EmailGo", "패키지가 설치 되어 있지 않습니다.");
						}
						
						Thread.sleep ( 2000 );
						
						// Mail is read and then sorted; a throw from either leaves mLoading_end
						// false, so turn_game will not open the game list.
						mEmailUpdate.readMail();
						mEmailUpdate.separationEmail();
						
						mLoading_end = true;
						
					} catch (MessagingException e) {
						//메일 인증 실패 - Gmail IMAP 사용 여부 및 계정 정보 확인
						if(e instanceof AuthenticationFailedException){
				  		String imapFailed = "[ALERT] Your account is not enabled for IMAP use. Please visit your Gmail settings page and enable your account for IMAP access. (Failure)";
				  		String imapFailed2 = "[AUTHENTICATIONFAILED] Authentication failed.";
				  		String imapFailed3 = "PLAIN authentication failed. ("+mAccountMail+") not authorized for this service.";
				  		String passFailed = "[AUTHENTICATIONFAILED] Invalid credentials (Failure)";
				  		String passFailed2 = "PLAIN authentication failed. ("+mAccountMail+"), invalid login or password.";
				  		
				  		  
				  		System.out.println("LocalizedMessage : "+e.getLocalizedMessage());
				  		System.out.println("Message : "+e.getMessage());
				  		  
				  		String eMsg = e.getMessage();
				  		 
				  		// Messages about access not being enabled show the alert toast; the
				  		// credential messages in the next branch show the authentication-failed
				  		// toast. Both return early, so the progress bar is not filled and
				  		// turn_game is not reached.
				  		if(imapFailed.equals(eMsg) || imapFailed2.equals(eMsg) || imapFailed3.equals(eMsg)){
				  			mAuthenticationFailedExceptionMsgToast_Alert.show();
				  				
				  			Intent intent = new Intent(mContext, EmailGo_TitlePage.class);
				  			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							finish();
							return;
				  		}else if (passFailed.equals(eMsg) || passFailed2.equals(eMsg)){
				  			mAuthenticationFailedExceptionMsgToast_AuthenticationFailed.show();
				  			
				  			Intent intent = new Intent(mContext, EmailGo_TitlePage.class);
				  			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							finish();
							return;
				  		}
					} else if(e instanceof FolderClosedException){
					} else if(e instanceof FolderNotFoundException){
					} else if(e instanceof IllegalWriteException){
					} else if(e instanceof MessageRemovedException){
					} else if(e instanceof MethodNotSupportedException){
					} else if(e instanceof NoSuchProviderException){
					} else if(e instanceof ReadOnlyFolderException){
					} else if(e instanceof StoreClosedException){
					}
						
					//타이틀 화면으로 이동 처리
					DBOpenHelper mDBOpenHelper = new DBOpenHelper(mContext);
					
					mDBOpenHelper.open();
					Cursor mCursor = mDBOpenHelper.getColumnMyData(1);
					
					int is_Login = mCursor.getInt(mCursor.getColumnIndex("is_login"));
					
					if(is_Login != 1){
						mCursor.close();
						mDBOpenHelper.close();
						
						Intent intent = new Intent(mContext, EmailGo_TitlePage.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					} else{
						mCursor.close();
						mDBOpenHelper.close();
						
						Intent intent = new Intent(mContext, EmailGo_TitlePage.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					}
					
					e.printStackTrace();
				
					
				} catch (Exception e) {
					//예외: IOException, InterruptedException,
					if(e instanceof java.net.UnknownHostException){
						mUnknownHostExceptionMsgToast.show();
						
						Intent intent = new Intent(mContext, EmailGo_TitlePage.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					} else if(e instanceof java.net.ConnectException){
						mConnectExceptionMsgToast.show();
						
						Intent intent = new Intent(mContext, EmailGo_TitlePage.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					} else if(!(e instanceof InterruptedException) && !(e instanceof IllegalArgumentException)){
						Intent intent = new Intent(mContext, EmailGo_TitlePage.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					} else if(e instanceof IllegalArgumentException){
						IllegalArgumentExceptionMsgToast.show();
						
						Intent intent = new Intent(mContext, EmailGo_TitlePage.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					}
					
					e.printStackTrace();
					
				}
					
				// Ends the loop after one pass and posts the full bar to the main thread, because
				// the worker cannot touch the view itself.
				mProgressStatus = 100;
				mHandler.post ( new Runnable () 
					{
						public void run() 
						{
							mLoagindProgressBar.setProgress(mProgressStatus);
						}
					}
				);
			}
			    
			// Reached after the loop unless an authentication branch returned; it navigates only
			// if mail loading succeeded.
			turn_game();
			    
		}
		},"e-Mail_Update_Thread");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Keeps the display on while loading.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//-----------------------------------------
		// 1. 최근 접속시간 업데이트
		//-----------------------------------------		
		StartTimeServerUpload();
		
		//-----------------------------------------
		// 2. 네트워크 상태 및 등록 기기 확인
		//-----------------------------------------
		loginCheck();
		
		Log.d("LodingPage", "onStart");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Log.i("BririVo", "Setting screen name: 로딩 화면");
		// Records a screen view for this page through the analytics tracker on every resume.
		mTracker.setScreenName("로딩 화면");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		
	}
	
	@Override
	protected void onPause() {
		Log.d("LodingPage", "onPause");
		
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.d("LodingPage", "onStop");
	}
	
	@Override
	protected void onDestroy() {
		//Thread 인터럽트
		if(mThread != null){
			if(mThread.isAlive()){
				mThread.interrupt();
			}
		}
		
		//리소스 초기화 하기
		file_img1 = null;
		file_img2 = null;
		
		super.onDestroy();
	}
	
	/**
	 * Checks the network state, then asks the server for the device code registered to the
	 * account, and decides whether to start loading or reset and leave. If the package lookup
	 * throws NameNotFoundException, none of these steps run.
	 */
	private void loginCheck(){
		try {							
			PackageManager pm = getPackageManager();
			//설치 되어있지 않을경우 android.content.pm.PackageManager$NameNotFoundException 발생
	        pm.getPackageInfo("com.welvenor.bririvo".trim(), PackageManager.GET_META_DATA);
	         
	        Log.d("LodingPage", "패키지가 설치 되어 있습니다.");
			
			//-----------------------------------------
			// 0. 네트워크 상태 확인
			//-----------------------------------------	
		 	ConnectivityManager connectivityManager = null;
			connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo mobile = connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
		    NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		    
		    // Returns early only when both Wi-Fi and mobile info exist and neither is connected.
		    // If Wi-Fi info is null and mobile is disconnected, the server check still runs.
		    if ((wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected())){
		    	Log.d("EmailGo", "WIFI Network connect success");
		    	
		    	//Network 접속 success
		    } else if((wifi != null && !wifi.isConnected())) {
		    	Log.d("EmailGo", "WIFI Network connect fail");
		    	
		    	if((mobile != null && !mobile.isConnected())){
		    		Log.d("EmailGo", "3G/4G Network connect fail");
			    
		    		//Network fail
		    		Toast.makeText(getApplicationContext(), "Network connect fail", Toast.LENGTH_SHORT).show();
		    	
		    		return;
		    	}
		    }
			
			try {
				//등록 기기 확인
				HttpServerConnectMain deViceCodeInfoHttpConnect = new HttpServerConnectMain(mContext);
				deViceCodeInfoHttpConnect.inputAddDeviceCodeInfoData(mNickName, mAccountMail, mAccountPassword);
				deViceCodeInfoHttpConnect.connectAddDeviceCodeInfo();
				
				HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
				
				String getDeviceCodeInfoResultStr = deViceCodeInfoHttpConnect.getAddDeviceCodeInfoResult();
				
				if(getDeviceCodeInfoResultStr != null){
					// ProcResult 1 leads to the device-code comparison and 0 to a reset; any other
					// value does nothing. A null reply is only logged, and the worker stays
					// unstarted.
					int isDeviceCodeInfoConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getDeviceCodeInfoResultStr, "ProcResult");
					
					if(isDeviceCodeInfoConnectResult == 1){
						//Device Authorization Succes
						String deviceCode = httpResultXMLParse.getXMLTagValueFromString(getDeviceCodeInfoResultStr, "AddDeviceCode");
						
						if(deviceCode != null && !deviceCode.equals("")){
							//단말기일치 확인
							if(mAndroID.equals(deviceCode)){
								//등록된 단말기와 일치할 경우
								BririVo._deviceCode = true;
								
								if(BririVo._deviceCode){
									//메일 업데이트 Thread 시작
									if(BririVo._deviceCode && mThread !=  null){
										// The isAlive check avoids calling start on a thread that
										// is still running.
										if(!mThread.isAlive()){
											mThread.start();
										}
									}
									
									// Runs after the worker starts, on the same thread as onStart.
									isSameChargeMoveCount();
									
									
								}
								
							}
							//등록된 단말기와 일치하지 않을 경우 => 로그인 화면으로 이동
							else{
								//로그인 상태 초기화
								mLoginSharedEditor.putBoolean("isLogin", false);
								mLoginSharedEditor.commit();
								
								//알림 설정 초기화
								sharedEditor_noti.putBoolean("newAcc", false);
								
								sharedEditor_noti.putBoolean("newGameAcc", false);
								
								sharedEditor_noti.putBoolean("newGameTabletAcc", false);
								
								sharedEditor_noti.commit();
								
								//DB 초기화 처리
								mDBOpenHelper.open();
								mDBOpenHelper.updateAllResetColumnMyData(_myDBID);
								mDBOpenHelper.close();
								
								System.out.println("등록되지 않은 기기 입니다.");
								
								Intent intent = new Intent(mContext, EmailGo_MainLoginPage.class);
								
					  			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								finish();
							}
						}else if(deviceCode == null || deviceCode.equals("")){
							//등록된 기기가 없음 => 로그인 화면으로 이동
						
								//로그인 상태 초기화
								mLoginSharedEditor.putBoolean("isLogin", false);
								mLoginSharedEditor.commit();
								
								//알림 설정 초기화
						        sharedEditor_noti.putBoolean("newAcc", false);
								
						        sharedEditor_noti.putBoolean("newGameAcc", false);
						        
						        sharedEditor_noti.putBoolean("newGameTabletAcc", false);
						        
								sharedEditor_noti.commit();
								
								//DB 초기화 처리
								mDBOpenHelper.open();
								mDBOpenHelper.updateAllResetColumnMyData(_myDBID);
								mDBOpenHelper.close();
								
								System.out.println("본 계정의 기기가 등록되어 있지 않습니다.");
								
								Intent intent = new Intent(mContext, EmailGo_MainLoginPage.class);
								
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								finish();
						}
					}else if(isDeviceCodeInfoConnectResult == 0){
						//계정은 있지만 필수 요소 값이 누락되었을 경우
						if(mAccountMail != null && mNickName != null && mAccountPassword != null && mAccountMailServer != null && mIsLogin == 1){
							mUnknownHostExceptionMsgToast.show();
							
							//로그인 상태 초기화
							mLoginSharedEditor.putBoolean("isLogin", false);
							mLoginSharedEditor.commit();
							
							//알림 설정 초기화
							sharedEditor_noti.putBoolean("newAcc", false);
							
							sharedEditor_noti.putBoolean("newGameAcc", false);
							
							 sharedEditor_noti.putBoolean("newGameTabletAcc", false);
							
							sharedEditor_noti.commit();
							
							//DB 초기화 처리
							mDBOpenHelper.open();
							mDBOpenHelper.updateAllResetColumnMyData(_myDBID);
							mDBOpenHelper.close();
							
							System.out.println("계정이 있으나 필수 요소값이 없습니다. ");
							
							Intent intent = new Intent(mContext, EmailGo_TitlePage.class);
							
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							finish();
						}else{
							//로그인 상태 초기화
							mLoginSharedEditor.putBoolean("isLogin", false);
							mLoginSharedEditor.commit();
							
							//알림 설정 초기화
							sharedEditor_noti.putBoolean("newAcc", false);
							
							sharedEditor_noti.putBoolean("newGameAcc", false);
							
							sharedEditor_noti.putBoolean("newGameTabletAcc", false);
							
							sharedEditor_noti.commit();
							
							//DB 초기화 처리
							mDBOpenHelper.open();
							mDBOpenHelper.updateAllResetColumnMyData(_myDBID);
							mDBOpenHelper.close();
							
							System.out.println("계정이 있으나 필수 요소값이 없습니다. ");
							
							Intent intent = new Intent(mContext, EmailGo_MainLoginPage.class);
							
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							finish();
						}
					}
					
				}else{
					System.out.println("통신에러");
				}	
			}catch(UnknownHostException e1){
				e1.printStackTrace();
				if(mAccountMail != null && mNickName != null && mAccountPassword != null && mAccountMailServer != null){
					//로그인 상태 초기화
					mLoginSharedEditor.putBoolean("isLogin", false);
					mLoginSharedEditor.commit();
					
					//알림 설정 초기화
					sharedEditor_noti.putBoolean("newAcc", false);
					
					sharedEditor_noti.putBoolean("newGameAcc", false);
					
					sharedEditor_noti.putBoolean("newGameTabletAcc", false);
					
					sharedEditor_noti.commit();
					
					//DB 초기화 처리
					mDBOpenHelper.open();
					mDBOpenHelper.updateAllResetColumnMyData(_myDBID);
					mDBOpenHelper.close();
					
					System.out.println("계정이 있으나 필수 요소값이 없습니다. ");
					
					Intent intent = new Intent(mContext, EmailGo_TitlePage.class);
					
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				}
			}catch(Exception e1){
				e1.printStackTrace();
				
				Intent intent = new Intent(mContext, EmailGo_TitlePage.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
	        	 
	    } catch (PackageManager.NameNotFoundException e) {
	    	 
	        Log.e("LodingPage", "패키지가 설치 되어 있지 않습니다.");
	     
	    }
		
	}
	
	/**
	 * Pushes local item counts to the server when the server's stone count differs from the local
	 * my_charge_move_count. For example, local 30 and server 25 sends "30" along with the other
	 * four counts.
	 */
	private void isSameChargeMoveCount(){
		DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
		dbOpenHelper.open();
		Cursor myDataCursor = dbOpenHelper.getColumnMyData(1);
		
		//my data 
		String nicName = myDataCursor.getString(myDataCursor.getColumnIndex("my_byname"));
		String password = myDataCursor.getString(myDataCursor.getColumnIndex("my_password"));
		String stoneCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_move_count")));
		String masterCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_master_count")));
		String semiProCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_semipro_count")));
		String proHiddenCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_hidden_count")));
		String proCount = String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_count")));
		
		HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(mContext);
		
		httpServerConnectMain.inputMyGameInfoData(nicName, password);
		
		try {
			httpServerConnectMain.connectMyGameInfo();
			System.out.println(httpServerConnectMain.getMyGameInfoResult());
			
			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
			
			String getMyGameInfoResultStr = httpServerConnectMain.getMyGameInfoResult();
			
			if(getMyGameInfoResultStr != null) {
				int connectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyGameInfoResultStr, "ProcResult");
				String connectStoneCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr, "StoneCount");
				
				System.out.println(connectStoneCount);
				
				if(connectResult == 1){
					// If StoneCount is missing or not numeric, the outer catch takes it and
					// nothing is sent.
					if(Integer.parseInt(connectStoneCount) != Integer.parseInt(stoneCount)){
						//서버의 바둑알 개수가 로컬 DB와 다르면 로컬 값으로 서버 갱신
						try {
							// The nickname, password and five counts come from the local row; the
							// other arguments are fixed values.
							httpServerConnectMain.inputMyItemUseProc(nicName, "null", password, stoneCount, masterCount, semiProCount, proHiddenCount, proCount, "0", null, null, null, null, null, null, null);
							httpServerConnectMain.connectMyItemUseProc();
							
							System.out.println("나의 바둑알 복구 결과 : "+httpServerConnectMain.getMyItemUseProcResult());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}else{
				System.out.println("통신 에러");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reopens row 1 to log the local move count after the sync attempt, then closes the cursor
		// and the database.
		myDataCursor.close();
		myDataCursor = dbOpenHelper.getColumnMyData(1);
		System.out.println("DB => Charge Move Count : "+ String.valueOf(myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_move_count"))));
		myDataCursor.close();
		dbOpenHelper.close();
		
	}
	
	/**
	 * Called from the worker after its pass; it also forwards this activity's intent extras to the
	 * game list.
	 */
	private void turn_game(){
		if(mLoading_end){
			Intent intent = new Intent(mContext, EmailGo_MainGameListPage.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtras(getIntent());
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * Returns [local, domain], with "" for a missing part. "a@b@c" gives ["a", "b"], "name" gives
	 * ["name", ""], and "" gives ["", ""].
	 */
	private String[] splitEmail(String email){
		String[] retParts = new String[2];
		String[] emailParts = email.split("@");
		
		retParts[0] = (emailParts.length > 0 ? emailParts[0] : ""); 
		retParts[1] = (emailParts.length > 1 ? emailParts[1] : ""); 
	
		return retParts;
	}

	@Override
	protected int getContentViewId() {
		// Layout id the base activity asks for.
		return R.id.loadingLayout;
	}

	/**
	 * Uploads the current time as the last access time for the nickname in row 1, formatted with
	 * BririVo.formats[3] and Locale.KOREA. A reply with ProcResult 1 is only logged; other results
	 * and exceptions change nothing.
	 */
	private void StartTimeServerUpload(){
		//최근 접속시간 업데이트
		DBOpenHelper db = new DBOpenHelper(getApplicationContext());
		db.open();
		
		Cursor cur = db.getColumnMyData(1);
		
		//Upload
		String myNickname = cur.getString(cur.getColumnIndex("my_byname"));
		
		cur.close();
		db.close();
		
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
		
		String appStartTime = sdf.format(now).trim();
		
		HttpServerConnectMain recentTimeUploadConnect = new HttpServerConnectMain(mContext);
		recentTimeUploadConnect.inputRecentTimeUpdate(myNickname, appStartTime);
		
		try {
			recentTimeUploadConnect.connectRecentTimeUpdate();
			
			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
			
			String recentTimeUploadResultStr = recentTimeUploadConnect.getRecentTimeUpdateResult();
			
			if(recentTimeUploadResultStr != null){
				int isRecentTimeUploadConnectResult = httpResultXMLParse.getXMLTagValueFromInt(recentTimeUploadResultStr, "ProcResult");
				if(isRecentTimeUploadConnectResult == 1){
					System.out.println("시작시간 업로드 성공");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
