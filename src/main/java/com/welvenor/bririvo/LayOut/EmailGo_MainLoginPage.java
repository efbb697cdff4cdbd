/*
 * Runs the login screen of an email-based game client: the typed id becomes an address on a fixed
 * mail domain, and a worker task checks the stored profile row before contacting the server.
 * Network and database work in loginCheck runs off the UI thread, and its visible results go back
 * through mLoginHandler, which shows toasts, clears fields or opens numbered dialogs. A successful
 * server login ends in saveAccount, whose confirm button stores the profile, downloads the saved
 * games into the local database and the app's external folder, then compares device codes before
 * opening the loading page. The m-prefixed profile fields are filled by loginCheck and read later
 * by saveAccount and the dialogs, so they must be set before ACCOUNT_OVERLAY is handled.
 */
package com.welvenor.bririvo.LayOut;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseSubActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.EmailCore.EmailReceiveServer;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.UserInfo.EmailAccountInfo;
import com.welvenor.bririvo.Util.PlayerConst;
import com.google.android.gms.analytics.HitBuilders;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both buttons share this activity as their click listener, and onClick tells them apart by view
 * id. mTracker, used in onResume, comes from BaseSubActivity.
 */
public class EmailGo_MainLoginPage extends BaseSubActivity implements View.OnClickListener {

	RelativeLayout mLoginPageLayout;
	ImageView mLogo;
	EditText mIdEditText;
	EditText mPasswordEditText;
	Button mLogin;
	Button mAccount;
	PlayerConst mPlayConst;
	
	/**
	 * Editor for the app_is_login_Sp preferences; isLogin and isFirstLogin are always written
	 * together, both true when a login completes and both false when device registration is
	 * declined.
	 */
	private SharedPreferences.Editor mLoginSharedEditor;
	private SharedPreferences mLoginSharedPref;
	
	private Context mContext;
	/**
	 * A new task is created for every valid login click, because an AsyncTask instance can execute
	 * only once.
	 */
	private EailConnectTask mEMailConnectTask;
	private String mCountry;
	/**
	 * mId, mPassword and mEmail are set by onClick, and mByname by loginCheck; the device-code
	 * dialogs send all four to the server later, so they must keep their values until those
	 * dialogs close.
	 */
	private String mId;
	private String mPassword;
	private String mEmail;
	private String mByname;
	
	String afe_authenticationFailedToastText;
	private ProgressDialog mProgressDialog;
	
	File file_bg;
	File file_logo;
	File file_id;
	File file_pass;
	File file_loginBtn1;
	File file_loginBtn2;
	File file_accBtn1;
	File file_accBtn2;
	
	StateListDrawable states_login;
	StateListDrawable states_acc;
	
	/**
	 * loginCheck reassigns this to a helper built on the activity rather than the application
	 * context; the dialog listeners open and close whichever instance is current at that moment.
	 */
	private DBOpenHelper mDBOpenHelper;
	private Cursor mCursor;
	
	//게임데이터 저장을 위해 선언
	private String mDeviceCode;
	/**
	 * Raw tag values from the server-login reply, kept as strings; level and class are also fed
	 * into mPlayConst to produce mLevel and mProf.
	 */
	private String mIsConnectProcLevel;
	private String mIsConnectWinper;
	private String mIsConnectProcNick;
	private String mIsConnectProcClass;
	
	//빌링시스템 때문에 추가되는 획득 석,쿠폰 정보
	private String mIsConnectProcStonecount;
	/**
	 * Stone and coupon counts arrive as decimal text and are parsed with Integer.parseInt only
	 * when the saveAccount confirm button writes the profile row.
	 */
	private String mIsConnectProcCouponMaster;
	private String mIsConnectProcCouponSemiPro;
	private String mIsConnectProcCouponProHidden;
	private String mIsConnectProcCouponPro;
	
	// 전적 정보
	private String mWinCount;
	private String mDefeatCount;
	/**
	 * Win and defeat totals are stored as the server sent them; the recent-results string holds
	 * single-character results joined with dashes and is null when the reply tag is empty.
	 */
	private String mRecentWinCount;
	
	/**
	 * Used only as the message text of USED_DEVICE_DIALOG.
	 */
	private String sameDeviceCodeOtherDeviceResponseStr;
	
	/**
	 * notification_Sp preferences: onCreate sets isShowNoti_GCM, and each login outcome sets
	 * newAcc, newGameAcc and newGameTabletAcc all true or all false.
	 */
	private SharedPreferences sharedPref_noti;
	private SharedPreferences.Editor sharedEditor_noti;
	
	public Typeface mTypefase;
	/**
	 * Set by FullGameListDownloadRecord from the game-data reply and read by
	 * downloadGameDataParse, so the first must run before the second. The values iphone and ipad
	 * turn on the colour-letter conversion there.
	 */
	private String mPhoneType;
	
	/**
	 * Clan fields come from the server-login reply and are shown only in the saveAccount
	 * confirmation text; they are not written to the database here.
	 */
	private String mMyClanName;
	private String mMyClanCode;
	private String mMyClanAccountVerify;
	
	/**
	 * Dialog ids for showDialog and onCreateDialog. They share numbers with the handler codes
	 * below, which does no harm because the two sets are used in different calls and never
	 * compared.
	 */
	private final int EMAIL_PASSWORD_FAILED_DIALOG = 0;
	private final int EMAIL_NOT_ACCOUNT_FAILED_DIALOG = 1;
	private final int DEVICE_CODE_REGISTER_DIALOG = 2;
	private final int DEVICE_CODE_REGISTER_FAILED_DIALOG = 3;
	private final int USED_DEVICE_DIALOG = 4;
	private final int INPUT_NOT_DATA_DIALOG = 5;
	private final int NO_ACCOUNT_DATA_DIALOG = 6;
	private final int IS_DEVICE_ENABLE_DIALOG = 7;
	private final int IOS_FAILED_DIALOG = 8;
	
	/**
	 * Message.what codes for mLoginHandler; each one selects a single branch of handleMessage.
	 */
	private final int UNKNOWN_HOST_EXCEPTION = 0;
	private final int CONNECT_EXCEPTION = 1;
	private final int ILLEGAL_ARGUMENT_EXCEPTION = 2;
	private final int AUTHENTICATION_FAILED_EXCEPTION_ALERT = 3;
	private final int AUTHENTICATION_FAILED_EXCEPTION_AUTHENTICATIONFAILED = 4;
	private final int PASS_POP = 5;
	private final int ACCOUNT_OVERLAY = 6;
	private final int CREATE_ACCOUNT = 7;
	private final int FILED_ID = 8;
	private final int RESET_TEXTVIEW_PASS = 9;
	private final int RESET_TEXTVIEW_ALL = 10;
	private final int IS_DEVICE_ENABLE = 11;
	
	private Resources mResources;
	private EmailAccountInfo emailAccountInfo;
	
	private String mLevel;
	private String mProf;
	private String mAndroID;
	Locale currentLocale;
	
	/**
	 * _myDBID is the id of the single profile row in the my-data table, and LOGIN_OK is the login
	 * value written into that row when an account is saved.
	 */
	private int _myDBID = 1;
	private final int LOGIN_OK = 1;
	
	/**
	 * Built once in onCreate and shown again by mLoginHandler, so repeated errors reuse the same
	 * Toast objects.
	 */
	private Toast mUnknownHostExceptionMsgToast;
	private Toast mConnectExceptionMsgToast;
	private Toast IllegalArgumentExceptionMsgToast;
	private Toast mAuthenticationFailedExceptionMsgToast_Alert;
	private Toast mAuthenticationFailedExceptionMsgToast_AuthenticationFailed;
	/**
	 * Created in onCreate on the UI thread, so its messages are handled there even when loginCheck
	 * sends them from the worker thread.
	 */
	private Handler mLoginHandler;
	
	/**
	 * The handler must exist before a click can start the login task, and filterAlpha posts to it
	 * as soon as the id field receives input. The profile row check at the end runs once per
	 * creation.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.main_login_layout);
		
		// The image files and drawables read below are taken from BririVo._ImageManager after this
		// call.
		BririVo._ImageManager.loadImageLogin();
		
		mContext = getApplicationContext();
		mResources = getApplicationContext().getResources();
		
		// Turns notification display on every time this screen is created; commit writes
		// synchronously before the method continues.
		sharedPref_noti = getApplicationContext().getSharedPreferences("notification_Sp", MODE_PRIVATE);
		sharedEditor_noti = sharedPref_noti.edit();
		sharedEditor_noti.putBoolean("isShowNoti_GCM", true);
		sharedEditor_noti.commit();
		
		//기기 구분용 android id
		mAndroID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// The Android ID read above identifies this device: saveAccount compares it with the
		// server's AddDeviceCode, and the device-code dialogs send it to the server.
		Log.d("EmailGo", "Android Id : "+ mAndroID);
		
		currentLocale = mResources.getConfiguration().locale;
		mPlayConst = new PlayerConst(getApplicationContext(),currentLocale);
		// Country value from PlayerConst, stored as text in the profile row when the account is
		// saved.
		mCountry = String.valueOf(mPlayConst.getDefaultContry());
		
		mLoginPageLayout = (RelativeLayout) findViewById(R.id.MainLoginLayout);
		//이미지 변경 기능 추가
		file_bg = BririVo._ImageManager.file_login_bg;
		// Each custom image applies only when its file reference is set and the file exists on
		// disk; otherwise the background from the layout stays.
		if(file_bg != null)
		{
			//파일이 존재할경우
			if(file_bg.exists())
			{
				mLoginPageLayout.setBackgroundDrawable(BririVo._ImageManager.login_bg);
			}
		}
		
		mLogo = (ImageView) findViewById(R.id.login_bririvo_logo);
		//이미지 변경 기능 추가
		file_logo = BririVo._ImageManager.file_login_logo;
		if(file_logo != null)
		{
			//파일이 존재할경우
			if(file_logo.exists())
			{
				mLogo.setBackgroundDrawable(BririVo._ImageManager.login_logo);
			}
		}

		// setFilters replaces every filter the layout gave the field, so the id field ends up with
		// filterAlpha alone.
		InputFilter[] FilterArray_e = new InputFilter[1];
		FilterArray_e[0] = this.filterAlpha;

		
		mIdEditText = (EditText) findViewById(R.id.InputIdEditText);
		//이미지 변경 기능 추가
		file_id = BririVo._ImageManager.file_common_textfield;
		if(file_id != null)
		{
			//파일이 존재할경우
			if(file_id.exists())
			{
				mIdEditText.setBackgroundDrawable(BririVo._ImageManager.common_textfield);
			}
		}
		// Person-name input with the private IME option requests English mode from the keyboard;
		// filterAlpha still rejects anything outside ASCII letters and digits.
		mIdEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		mIdEditText.setPrivateImeOptions("defaultInputmode=english");
		mIdEditText.setFilters(FilterArray_e);
		
		mPasswordEditText = (EditText) findViewById(R.id.PwsEditText);
		//이미지 변경 기능 추가
		file_pass = BririVo._ImageManager.file_common_textfield;
		if(file_pass != null)
		{
			//파일이 존재할경우
			if(file_pass.exists())
			{
				mPasswordEditText.setBackgroundDrawable(BririVo._ImageManager.common_textfield);
			}
		}
		
		mLogin = (Button) findViewById(R.id.LoginButton);
		mAccount = (Button) findViewById(R.id.AccountButton);
		
		file_loginBtn1 = BririVo._ImageManager.file_login_non_btn;
		file_loginBtn2 = BririVo._ImageManager.file_login_click_btn;
		states_login = BririVo._ImageManager.states_login_non_btn;
		// Both the normal and the pressed image files must exist before the downloaded state list
		// is used; with either missing, the bundled selector resource is used instead.
		if(file_loginBtn1 != null && file_loginBtn1.exists() && file_loginBtn2 != null && file_loginBtn2.exists())
			mLogin.setBackgroundDrawable(states_login);
		else
			mLogin.setBackgroundResource(R.drawable.login_click_action);
		
		file_accBtn1 = BririVo._ImageManager.file_login_account_non_btn;
		file_accBtn2 = BririVo._ImageManager.file_login_account_click_btn;
		states_acc = BririVo._ImageManager.states_account_non_btn;
		if(file_accBtn1 != null && file_accBtn1.exists() && file_accBtn2 != null && file_accBtn2.exists())
			mAccount.setBackgroundDrawable(states_acc);
		else
			mAccount.setBackgroundResource(R.drawable.login_acc_click_action);
		
		mLogin.setOnClickListener(this);
		mAccount.setOnClickListener(this);
		
		// Same preference file that isLogin reads and the success and decline paths write.
		mLoginSharedPref = mContext.getSharedPreferences("app_is_login_Sp", MODE_PRIVATE);
		mLoginSharedEditor = mLoginSharedPref.edit();
		
		mLoginHandler = new Handler() {
			public void handleMessage(Message pMessage) {

				// ACCOUNT_OVERLAY and CREATE_ACCOUNT carry a String in obj: the server's ProcDest
				// text and a dialog message. PASS_POP opens a dialog with fixed text and does not
				// read its obj.
				switch (pMessage.what) {
					case UNKNOWN_HOST_EXCEPTION:
						mUnknownHostExceptionMsgToast.show();
					break;
					case CONNECT_EXCEPTION:
						mConnectExceptionMsgToast.show();
					break;
					case ILLEGAL_ARGUMENT_EXCEPTION:
						IllegalArgumentExceptionMsgToast.show();
					break;
					case AUTHENTICATION_FAILED_EXCEPTION_ALERT:
						mAuthenticationFailedExceptionMsgToast_Alert.show();
					break;
					case AUTHENTICATION_FAILED_EXCEPTION_AUTHENTICATIONFAILED:
						mAuthenticationFailedExceptionMsgToast_AuthenticationFailed.show();
					break;
					case PASS_POP:
						showDialog(EMAIL_PASSWORD_FAILED_DIALOG);
					break;
					case ACCOUNT_OVERLAY:
						saveAccount((String)pMessage.obj);
					break;
					case CREATE_ACCOUNT:
						Bundle bd = new Bundle();
						bd.putString("result", (String)pMessage.obj);
						// showDialog with a Bundle reaches onCreateDialog(int, Bundle), which uses
						// the result key as the message. Created dialogs are cached by id, so the
						// message only changes because the confirm button calls removeDialog.
						showDialog(NO_ACCOUNT_DATA_DIALOG,bd);
					break;
					case FILED_ID:
						Toast.makeText(mContext, mResources.getText(R.string.input_textfield_failed_text), Toast.LENGTH_SHORT).show();
					break;
					case RESET_TEXTVIEW_PASS:
						mPasswordEditText.setText("");
					break;
					case RESET_TEXTVIEW_ALL:
						mIdEditText.setText("");
						mPasswordEditText.setText("");	
					break;
					case IS_DEVICE_ENABLE:
						showDialog(IS_DEVICE_ENABLE_DIALOG);
					break;
				}
			}
		};
		
		// Toast texts are read from resources once, here, and not refreshed for the life of the
		// activity.
		String iaeToastText = mResources.getString(R.string.login_page_exception_message_iae_text);
		String afe_alertToastText = mResources.getString(R.string.login_page_exception_message_afe_alert_text);
		String msgToastText = mResources.getString(R.string.login_page_exception_message_msg_text);
		String cexToastText = mResources.getString(R.string.login_page_exception_message_cex_text);
		afe_authenticationFailedToastText = mResources.getString(R.string.exception_message_afe_AuthenticationFailed_text);
		
		IllegalArgumentExceptionMsgToast = Toast.makeText(this, iaeToastText, Toast.LENGTH_LONG);
		mAuthenticationFailedExceptionMsgToast_Alert = Toast.makeText(this, afe_alertToastText, Toast.LENGTH_LONG);
		mAuthenticationFailedExceptionMsgToast_AuthenticationFailed = Toast.makeText(this, afe_authenticationFailedToastText, Toast.LENGTH_LONG);
		mUnknownHostExceptionMsgToast = Toast.makeText(this, msgToastText, Toast.LENGTH_LONG);
		mConnectExceptionMsgToast = Toast.makeText(this, cexToastText, Toast.LENGTH_LONG);
		
		//app 최초 설치시 기본적으로 필요한 값들을 입력하는 부분
		emailAccountInfo = new EmailAccountInfo();
		// emailAccountInfo is read again by setEmailAccountInfo when the profile row is saved.
		emailAccountInfo.setUrlServer("gameserver.example");

		mDBOpenHelper = new DBOpenHelper(getApplicationContext());
		mDBOpenHelper.open();
		mCursor = null;
		mCursor = mDBOpenHelper.getColumnMyData(_myDBID);
		// Seeds row _myDBID with empty strings and zeros when no row comes back, so loginCheck and
		// FullGameListDownloadRecord always find a row, and its empty fields send the first login
		// to the server.
		if( (mCursor.getCount() == -1) || (mCursor.getCount() == 0) )
		{
			mDBOpenHelper.insertColumnMyData(0, "", "", "", "", "", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0, "", 0, ""); //저장된 정보가 없는 경우 빈 값으로 채운다.
		}
		// The cursor is closed before the helper so no open cursor is left on a closed database.
		mCursor.close();
		mDBOpenHelper.close();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Deletes the whole app folder on external storage every time this screen starts; game
		// files are written again by downloadGameDataParse after a successful login. removeDir
		// returns quietly when the folder does not exist.
		File externalStorageDir = Environment.getExternalStorageDirectory();
		String saveLoadGamesDirName = mContext.getResources().getString(R.string.app_name);
		File fileDir = new File(externalStorageDir, saveLoadGamesDirName);
		removeDir(fileDir.getAbsolutePath());

	}

	protected void onResume() {
		super.onResume();

		// Reports a screen view under a fixed screen name each time the screen resumes.
		mTracker.setScreenName("로그인 화면");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Only this activity's references are cleared; the objects held by _ImageManager are not
		// touched here.
		file_bg = null;
		file_logo = null;
		file_id = null;
		file_pass = null;
		file_loginBtn1 = null;
		file_loginBtn2 = null;
		file_accBtn1 = null;
		file_accBtn2 = null;
		states_login = null;
		states_acc = null;
		super.onDestroy();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onClick(View v) {
		// The default branch covers any other view that might be wired to this listener and does
		// nothing.
		switch (v.getId()) {
			case R.id.LoginButton:
				// Example: an id typed as " Abc1 " becomes abc1, and mEmail becomes abc1 followed
				// by @ and the fixed domain. Only the id is lowercased; the password is trimmed
				// but keeps its case.
				mId = mIdEditText.getText().toString().trim().toLowerCase();
				mEmail = mId + "@" + "gameserver.example".trim();
				mPassword = mPasswordEditText.getText().toString().trim();
				// mEmail always contains the @ and domain and getText().toString() never gives
				// null, so in practice an empty id or an empty password is what opens
				// INPUT_NOT_DATA_DIALOG.
				if(mId == null || mId.equals("") || mEmail == null || mEmail.equals("") || mPassword == null || mPassword.equals(""))
				{
					showDialog(INPUT_NOT_DATA_DIALOG);
				}
				else
				{
					this.mEMailConnectTask = new EailConnectTask();
					// Runs loginCheck on the app's shared executor BririVo.sDefaultExecutor; every
					// click that passes validation starts another task.
					this.mEMailConnectTask.executeOnExecutor(BririVo.sDefaultExecutor, new Void[0]);
				}
			break;
			
			case R.id.AccountButton:
				// finish() removes this screen, so going back from the account page does not
				// return here.
				Intent intent = new Intent(EmailGo_MainLoginPage.this,EmailGo_AccountPage.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			break;
				
		default:
		break;
		}
	}
	
	/**
	 * Runs on the login worker thread. A profile row with non-empty email, password and nickname
	 * counts as already logged in and skips the network; otherwise a mail login is followed by a
	 * server login that fetches the profile. Outcomes reach the UI through mLoginHandler, except
	 * the stored-profile branch, which starts the loading page directly.
	 */
	private void loginCheck()
	{
		mDBOpenHelper = new DBOpenHelper(this);
		mDBOpenHelper.open();
		mCursor = null;
		mCursor = mDBOpenHelper.getColumnMyData(_myDBID);
		System.out.println(mCursor.getCount());
		
		// Any one empty field sends the user through the server, even when the others are set.
		// Short-circuit order matters: with no row, the getString calls are never reached.
		if( (mCursor.getCount() <= 0) || (mCursor.getString(mCursor.getColumnIndex("my_email")).equals("")) || (mCursor.getString(mCursor.getColumnIndex("my_password")).equals("")) || (mCursor.getString(mCursor.getColumnIndex("my_byname")).equals("")) )
		{
				HttpServerConnectMain mailLoing;
				try {
					mailLoing = new HttpServerConnectMain(mContext);
					// The mail login only verifies id and password; the profile itself comes from
					// the second request further down.
					mailLoing.inputMailLoginUserData(mId, mPassword);
					mailLoing.connectMailLogin();
					
					HttpResultXMLParse mailLoginHttpResultXMLParse = new HttpResultXMLParse();
					String getMailLoginResultStr = mailLoing.getMailLoginResult();
					
					if(getMailLoginResultStr != null)
					{
						// ProcResult 1 means the mail login worked, -1 a wrong password and 0 an
						// unknown address; any other value falls through every branch and nothing
						// is shown.
						int isLoginConnectResult = mailLoginHttpResultXMLParse.getXMLTagValueFromInt(getMailLoginResultStr, "ProcResult");
						String isLoginConnectDest = mailLoginHttpResultXMLParse.getXMLTagValueFromString(getMailLoginResultStr, "ProcDest");
						
						if(isLoginConnectResult == 1)
						{
							System.out.println(isLoginConnectDest);
							
							HttpServerConnectMain emailConnect;
							try {
								//계정정보 가져오기 서버에서 가져와서 넣어주는 부분
								emailConnect = new HttpServerConnectMain(mContext);
								// The server login sends id, password and the full address, and
								// replies with the profile tags read below.
								emailConnect.inputServerLoginData(mId, mPassword, mEmail);
								emailConnect.connectServerLogin();
								
								HttpResultXMLParse emailConnectHttpResultXMLParse = new HttpResultXMLParse();
								
								if(emailConnectHttpResultXMLParse != null)
								{
									String emailConnectResultStr = emailConnect.getServerLoginResult();
									// ProcResult 1 loads the profile; 2 shows the same
									// unregistered-account message as a mail result of 0; any
									// other value leaves the screen unchanged.
									int isServerConnectResult = emailConnectHttpResultXMLParse.getXMLTagValueFromInt(emailConnectResultStr, "ProcResult");
									String isServerConnectDest = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcDest");
									
									if(isServerConnectResult == 1)
									{
										mIsConnectProcNick = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcNick");
										mByname = mIsConnectProcNick;
										
										mIsConnectProcLevel = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcLevel");
										mIsConnectProcClass = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcClass");
										// Level and class come as numeric strings. A non-numeric
										// value throws, and the catch below shows an error toast.
										mPlayConst.setServerLevel(Integer.parseInt(mIsConnectProcLevel));
										mPlayConst.setProf(Integer.parseInt(mIsConnectProcClass));
										// mPlayConst turns the numeric level and class into the
										// forms getLevel and getProf return; those strings go into
										// the profile row, and saveAccount converts them again for
										// display.
										mLevel = mPlayConst.getLevel();
										mProf = mPlayConst.getProf();
										
										mIsConnectWinper = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcWinper");
										
										mIsConnectProcStonecount = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcStonecount");
										mIsConnectProcCouponMaster = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcCouponMaster");
										mIsConnectProcCouponSemiPro = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcCouponSemiPro");
										mIsConnectProcCouponProHidden = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcCouponProHidden");
										mIsConnectProcCouponPro = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcCouponPro");
										
										// 전적 정보
										mRecentWinCount = setGradeRecordArrayListElements(parseGradeRecordStr(emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcRecentWinCount")));
										mWinCount = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcWinGame");
										mDefeatCount = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcDefeatGame");

										// 클랜 정보
										mMyClanName = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcClanName");
										mMyClanCode = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcClanCode");
										mMyClanAccountVerify = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "ProcClanAccountVerify");

										
										// The device code bound to this account on the server;
										// saveAccount compares it with mAndroID and treats null or
										// empty as not yet registered.
										mDeviceCode = emailConnectHttpResultXMLParse.getXMLTagValueFromString(emailConnectResultStr, "AddDeviceCode");
										
										// Every field above is set before the message is sent,
										// because saveAccount reads them on the UI thread when
										// ACCOUNT_OVERLAY is handled; ProcDest becomes the
										// argument of the registration message.
										hideWaitProgress();
										mLoginHandler.sendMessage(mLoginHandler.obtainMessage(ACCOUNT_OVERLAY,0,0,isServerConnectDest));
									}
									else if(isServerConnectResult == 2)
									{
										hideWaitProgress();
										mLoginHandler.sendMessage(mLoginHandler.obtainMessage(CREATE_ACCOUNT,0,0,mResources.getString(R.string.connect_email_failed_regit)));
									}
								}
								else
								{
									System.out.println("통신 에러");
								}
							} catch (Exception e) {
								e.printStackTrace();
								// Any failure in the server-login step, including a non-numeric
								// level or class, ends here with the connection toast and no
								// dialog.
								mLoginHandler.sendMessage(mLoginHandler.obtainMessage(CONNECT_EXCEPTION));
							}
						}
						else if(isLoginConnectResult == -1)
						{
							// The password field is cleared before the dialog opens; both messages
							// go to the same looper and are handled in the order they were sent.
							hideWaitProgress();
							mLoginHandler.sendMessage(mLoginHandler.obtainMessage(RESET_TEXTVIEW_PASS));
							mLoginHandler.sendMessage(mLoginHandler.obtainMessage(PASS_POP,0,0,mResources.getString(R.string.connect_password_failed_regit)));
						}
						else if(isLoginConnectResult == 0)
						{
							hideWaitProgress();
							// A result of 0 clears both fields before the unregistered-account
							// dialog appears.
							mLoginHandler.sendMessage(mLoginHandler.obtainMessage(RESET_TEXTVIEW_ALL));
							mLoginHandler.sendMessage(mLoginHandler.obtainMessage(CREATE_ACCOUNT,0,0,mResources.getString(R.string.connect_email_failed_regit)));
						}
					}
					else
					{
						System.out.println("통신 에러");
					}
				
				} catch (Exception e) {
					e.printStackTrace();
					mLoginHandler.sendMessage(mLoginHandler.obtainMessage(CONNECT_EXCEPTION));
				}
				// The server path closes the cursor and helper only after all its messages are
				// queued.
				mCursor.close();
				mDBOpenHelper.close();
		}
		else
		{
				// Sets the same login and notification flags as the other success paths, then
				// opens the loading page from the worker thread and finishes this screen.
				mCursor.close();
				mDBOpenHelper.close();
				mLoginSharedEditor.putBoolean("isLogin", true);
				mLoginSharedEditor.putBoolean("isFirstLogin",true);
				mLoginSharedEditor.commit();
				sharedEditor_noti.putBoolean("newAcc", true);
				sharedEditor_noti.putBoolean("newGameAcc", true);
				sharedEditor_noti.putBoolean("newGameTabletAcc", true);
				sharedEditor_noti.commit();
				
				Intent intent = new Intent(EmailGo_MainLoginPage.this,EmailGo_LoadingMailPage.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
		}
	}
	
	/**
	 * Runs on the UI thread when ACCOUNT_OVERLAY is handled and shows the server profile for
	 * confirmation. Only a positive button is configured, and its listener does all of the saving,
	 * the game download and the device check.
	 */
	private void saveAccount(final String connectDest)
	{
		BlueCustomDialog.Builder playerGamePop = new BlueCustomDialog.Builder(this);
		// Feeding mLevel and mProf back into mPlayConst makes the two display getters used in the
		// message below return their converted forms.
		mPlayConst.setReturnConvertLevel(mLevel);
		mPlayConst.setReturnConvertProf(mProf);
		playerGamePop.setTitle(mResources.getString(R.string.register_player_title))
		.setMessage(mResources.getString(R.string.register_player_message, connectDest)+"\n"
				+mResources.getString(R.string.user_nicknake_info_text)+" : "+mIsConnectProcNick+"\n"
				+mResources.getString(R.string.user_grade_info_text)+" : "+mPlayConst.getRetrnConvertLevel()+"\n"
				+mResources.getString(R.string.user_level_info_text)+" : "+mPlayConst.getReturnConvertProf()+"\n"
				+mResources.getString(R.string.user_total_win_info_text)+" : "+mWinCount+"\n"
				+mResources.getString(R.string.user_total_lose_info_text)+" : "+mDefeatCount+"\n"
				+mResources.getString(R.string.user_full_10_win_lose_info_text)+" : "+mRecentWinCount+"\n"
				+mResources.getString(R.string.user_winper_info_text)+" : "+mIsConnectWinper+"\n"
				+mResources.getString(R.string.main_tab_item_store_stones_text)+" : "+mIsConnectProcStonecount+"\n"
				+mResources.getString(R.string.main_tab_item_store_master_text)+" : "+mIsConnectProcCouponMaster+"\n"
				+mResources.getString(R.string.main_tab_item_store_semipro_text)+" : "+mIsConnectProcCouponSemiPro+"\n"
				+mResources.getString(R.string.main_tab_item_store_pro_hidden_text)+" : "+mIsConnectProcCouponProHidden+"\n"
				+mResources.getString(R.string.main_tab_item_store_pro_text)+" : "+mIsConnectProcCouponPro+"\n"
				+mResources.getString(R.string.account_my_clan_name_noti)+" : "+mMyClanName+"\n"
				+mResources.getString(R.string.account_my_clan_code_noti)+" : "+mMyClanCode+"\n"
				+mResources.getString(R.string.account_my_clan_accountVerif_noti)+" : "+mMyClanAccountVerify
		);
		playerGamePop.setPositiveButton(mResources.getString(R.string.register_player_reuse), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mDBOpenHelper.open();
				// Writes the whole profile row in one call. Counts go through Integer.parseInt and
				// the win rate through Float.parseFloat after removing the percent sign, so 55.5%
				// is stored as 55.5; a non-numeric value throws NumberFormatException from this
				// listener. A null recent-results string is stored as empty.
				mDBOpenHelper.updateAllColumnMyData(_myDBID, LOGIN_OK, mIsConnectProcNick, mLevel,mProf,"1",mCountry,mEmail,mPassword,setEmailAccountInfo(emailAccountInfo),0
						,Integer.parseInt(mIsConnectProcStonecount)
						,Integer.parseInt(mIsConnectProcCouponMaster)
						,Integer.parseInt(mIsConnectProcCouponSemiPro)
						,Integer.parseInt(mIsConnectProcCouponProHidden)
						,Integer.parseInt(mIsConnectProcCouponPro)
						,Integer.parseInt(mWinCount)
						,Integer.parseInt(mDefeatCount)
						,mRecentWinCount == null? "": mRecentWinCount
						,Float.parseFloat(mIsConnectWinper.replace("%", "")),"");
				// The row must be written and the helper closed first, because
				// FullGameListDownloadRecord reopens the database, reads this row for its
				// credentials and rewrites it from the game-data reply.
				mDBOpenHelper.close();
				
				//등록 되었을 때 모두 상대방의 게임리스트를 다운받는다.
				FullGameListDownloadRecord();
				
				// Three outcomes: no device code on the server opens the register dialog, a code
				// equal to this device's Android ID completes the login, and any other code opens
				// the device-change dialog.
				if(mDeviceCode != null && !mDeviceCode.equals("")){
					if(mAndroID.equals(mDeviceCode))
					{
						mLoginSharedEditor.putBoolean("isLogin", true);
						mLoginSharedEditor.putBoolean("isFirstLogin",true);
						mLoginSharedEditor.commit();
						sharedEditor_noti.putBoolean("newAcc", true);
						sharedEditor_noti.putBoolean("newGameAcc", true);
						sharedEditor_noti.putBoolean("newGameTabletAcc", true);
						sharedEditor_noti.commit();
						Intent intent = new Intent(EmailGo_MainLoginPage.this,EmailGo_LoadingMailPage.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					}
					else
					{
						showDialog(DEVICE_CODE_REGISTER_FAILED_DIALOG);
					}
	      		}
	      		else
	      		{
	      			showDialog(DEVICE_CODE_REGISTER_DIALOG);
	      		}
				// The confirmation closes after every outcome; the device dialogs opened above are
				// separate managed dialogs and stay up.
				dialog.dismiss();
			}
		});
		Dialog dialog = playerGamePop.create(0);
		dialog.show();
	}
	
	//등록 했을 때 기존의 모든 게임리스트를 다운받아 디바이스에서 저장한다.
	private boolean FullGameListDownloadRecord()
	{
		// Called from the saveAccount confirm button, so it runs on the UI thread. On ProcResult 1
		// it clears the tables, rewrites the profile row, empties the app folder and passes the
		// game list to downloadGameDataParse, returning true; ProcResult 0 returns false. Any
		// exception, including a number-format error from downloadGameDataParse, posts
		// CONNECT_EXCEPTION and returns false.
		DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
		dbOpenHelper.open();
		Cursor cursor = dbOpenHelper.getColumnMyData(1L);
		System.out.println(cursor.getCount());
		
		// With no stored row the request is skipped and the method returns false.
		if( (cursor.getCount() != -1) && (cursor.getCount() != 0) )
		{
			String _Byname = cursor.getString(cursor.getColumnIndex("my_byname"));
			String _Password = cursor.getString(cursor.getColumnIndex("my_password"));
			String _Email = cursor.getString(cursor.getColumnIndex("my_email"));

			HttpServerConnectMain loginMyGameDataInfo;
			loginMyGameDataInfo = new HttpServerConnectMain(mContext);
			loginMyGameDataInfo.inputLoginMyGameDataInfo(_Byname, _Password, _Email);
			try {
				loginMyGameDataInfo.connectLoginMyGameDataInfo();
				
				HttpResultXMLParse MyGameDataProcResultStrParse = new HttpResultXMLParse();
				
					String LoginMyGameDataInfoResultStr = loginMyGameDataInfo.getLoginMyGameDataInfoResult();
					int MyGameDataProcResultStrResult = MyGameDataProcResultStrParse.getXMLTagValueFromInt(LoginMyGameDataInfoResultStr, "ProcResult");
					String MyGameDataProcResultStrDest = MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "ProcDest");
					if(MyGameDataProcResultStrResult == 1)
					{
						System.out.println(MyGameDataProcResultStrDest);
						
						String _Level,_Prof;
						Locale currentLocale = mResources.getConfiguration().locale;
						// This local PlayerConst shadows the field, so the field that saveAccount
						// configured for its message is left unchanged.
						PlayerConst mPlayConst = new PlayerConst(getApplicationContext(),currentLocale);
						String _Country = String.valueOf(mPlayConst.getDefaultContry());
						
						String _WinCount;
						String _DefeatCount;
						//xml에서 받은 값을 앱 내부에서 사용하는 형태로 변환
						String _IsConnectWinper;
						String _IsConnectProcLevel;
						String _IsConnectProcClass;
						String _IsConnectProcStonecount;
						String _IsConnectProcCouponMaster;
						String _IsConnectProcCouponSemiPro;
						String _IsConnectProcCouponProHidden;
						String _IsConnectProcCouponPro;
						String _RecentWinCount;
						
						_IsConnectProcLevel = MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "ProcLevel");
						_IsConnectProcClass = MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "ProcClass");
						mPlayConst.setServerLevel(Integer.parseInt(_IsConnectProcLevel));
						mPlayConst.setProf(Integer.parseInt(_IsConnectProcClass));
						_Level = mPlayConst.getLevel();
						_Prof = mPlayConst.getProf();
						
						_IsConnectWinper = MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "ProcWinper");
						
						_IsConnectProcStonecount = MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "ProcStonecount");
						_IsConnectProcCouponMaster = MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "ProcCouponMaster");
						_IsConnectProcCouponSemiPro = MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "ProcCouponSemiPro");
						_IsConnectProcCouponProHidden = MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "ProcCouponProHidden");
						_IsConnectProcCouponPro = MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "ProcCouponPro");
						
						_RecentWinCount = setGradeRecordArrayListElements(parseGradeRecordStr(MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "ProcRecentWinCount")));
						_WinCount = MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "ProcWinGame");
						_DefeatCount = MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "ProcDefeatGame");
						
						MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "AddDeviceCode");
						mPhoneType = MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "ProcPhoneType");
						// GameListJson arrives with XML entities in place of JSON punctuation;
						// HtmlEncode turns them back, for example &quot; into a double quote,
						// before the JSON parser sees the text.
						String _GameListJson = HtmlEncode(MyGameDataProcResultStrParse.getXMLTagValueFromString(LoginMyGameDataInfoResultStr, "GameListJson").toString());
						// These locals shadow the fields of the same name and hold the same
						// values.
						int _myDBID = 1;
						int LOGIN_OK = 1;
						
						dbOpenHelper.open();
						
						// allDeleteTable runs before the profile values are written again, and
						// downloadGameDataParse then refills the game tables from the reply.
						dbOpenHelper.allDeleteTable();
						
						// Here the mail-server column is the EmailReceiveServer constant itself,
						// without going through setEmailAccountInfo.
						dbOpenHelper.updateAllColumnMyData(_myDBID, LOGIN_OK,_Byname, _Level,_Prof,"1",_Country,_Email,_Password,new EmailReceiveServer().BADUKMATE_IMAP,0
								,Integer.parseInt(_IsConnectProcStonecount)
								,Integer.parseInt(_IsConnectProcCouponMaster)
								,Integer.parseInt(_IsConnectProcCouponSemiPro)
								,Integer.parseInt(_IsConnectProcCouponProHidden)
								,Integer.parseInt(_IsConnectProcCouponPro)
								,Integer.parseInt(_WinCount)
								,Integer.parseInt(_DefeatCount)
								,_RecentWinCount == null? "": _RecentWinCount
								,Float.parseFloat(_IsConnectWinper.replace("%", "")),"");
						
						File externalStorageDir = Environment.getExternalStorageDirectory();
						String saveLoadGamesDirName = mContext.getResources().getString(R.string.app_name);
						File fileDir = new File(externalStorageDir, saveLoadGamesDirName);
						removeDir(fileDir.getAbsolutePath());
						
						// Closed before downloadGameDataParse, which opens its own DBOpenHelper.
						dbOpenHelper.close();
						
						downloadGameDataParse(_GameListJson);
						
						cursor.close();
						return true;

					}
					else if(MyGameDataProcResultStrResult == 0)
					{
						System.out.println(MyGameDataProcResultStrDest);

						cursor.close();
						dbOpenHelper.close();
						return false;
					}
			} catch (Exception e) {
				// Any failure, from the request or from parsing numbers here or in
				// downloadGameDataParse, ends in the connection toast; the method then falls
				// through to close and return false.
				mLoginHandler.sendMessage(mLoginHandler.obtainMessage(CONNECT_EXCEPTION));
				e.printStackTrace();
			}
		}
		cursor.close();
		dbOpenHelper.close();
		return false;
	}

	/**
	 * Despite its name, this decodes the five XML entities. "&amp;" is replaced first, so
	 * "&amp;lt;" ends as "<". value must not be null.
	 */
	public static String HtmlEncode(String value) {
        return value.replace("&amp;", "&")
                    .replace("&lt;", "<")
                    .replace("&gt;", ">")
                    .replace("&quot;", "\"")
                    .replace("&apos;", "'");
    }
	
	/**
	 * Expects an outer JSON array whose items are JSON arrays; in each, index 0 is the game row, 1
	 * the board and auto-save settings, 2 the send-mail message, and later indexes are ignored.
	 * Each part is written to its own table keyed by game id, then the SGF and message files are
	 * written. An empty outer array, or any empty inner array, closes the database and returns, so
	 * entries after an empty one are not processed.
	 */
	@SuppressLint("NewApi") public void downloadGameDataParse(String jsonStr)
	{
		// Set when a stored game with the same id differs in its identity fields; it blocks
		// updates of that game's settings and message rows for the current entry and is reset at
		// the start of each entry.
		boolean notSame = false;
		
		DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
		dbOpenHelper.open();
		
		try {
			JSONArray jAr = new JSONArray(jsonStr);
			
			if(jAr.length() <= 0)
			{
				dbOpenHelper.close();
				return;
			}
			
			for(int i=0;i<jAr.length();i++)
			{
				notSame = false;
				// getString accepts an inner array and returns its text, which the next line
				// parses again into a JSONArray.
				String subJArray = jAr.getString(i);
				
				JSONArray jAr2 = new JSONArray(subJArray);
				
				if(jAr2.length() <= 0)
				{
					dbOpenHelper.close();
					return;
				}
				
				// When a position is missing from the inner array, the matching object stays
				// empty; isNull is true for every key of an empty object, so every field from it
				// takes its default of 0 or empty.
				JSONObject playgamelist = new JSONObject();
				JSONObject playgamelistdata = new JSONObject();
				JSONObject playgamesendmsg = new JSONObject();
				
				for(int j=0;j<jAr2.length();j++)
				{
					if( j == 0 )
					{
						playgamelist = jAr2.getJSONObject(j);
					}
					else if( j == 1 )
					{
						playgamelistdata = jAr2.getJSONObject(j);
					}
					else if( j == 2 )
					{
						playgamesendmsg = jAr2.getJSONObject(j);
					}
				}
				
				int id;
				String deviceId;
				String game_type;
				String agame_index;
				String by_name;
				String level;
				String prof;
				String country;
				int request_game_status;
				String start_mail_time;
				String receive_time;
				String send_time;
				String remain_time;
				int game_status;
				int move_count;
				int status;
				int favoite_check;
				int match_type;
				String my_play_move_color;
				String stone_color;
				String move_stone;
				String player_email;
				String email_msg_type;
				int is_send_msg;
				String move_history;
				String endgame_move_history;
				int start_pass_key;
				int is_geiga;
				int geiga_mode;
				int geiga_type;
				String dead_stone_list;
				String comment;
				int is_new_open_game;
				int invalid_end_game;
				int game_win;
				String end_game_time;
				String end_game_info;
				int is_end_game_server_totalgame_count_update;
				int is_end_game_server_wingame_count_update;
				int version_update;
				int is_on_push;
				String game_sgf_binary;
				String game_msg_binary;
				int game_remove_flag;
				

				// Same pattern for every field: a missing key, JSON null or empty text gives 0 or
				// empty; otherwise the text is kept as is or parsed with Integer.parseInt, which
				// throws NumberFormatException on non-numeric text, and that exception is not
				// caught by the JSONException handler.
				if(playgamelist.isNull("_id") || playgamelist.get("_id").toString().equals(""))
					id = 0;
				else
					id = Integer.parseInt(playgamelist.get("_id").toString());
				if(playgamelist.isNull("device_id") || playgamelist.get("device_id").toString().equals(""))
					deviceId = "";
				else
					deviceId = playgamelist.get("device_id").toString();
				if(playgamelist.isNull("game_type") || playgamelist.get("game_type").toString().equals(""))
					game_type = "";
				else
					game_type = playgamelist.get("game_type").toString();
				if(playgamelist.isNull("agame_index") || playgamelist.get("agame_index").toString().equals(""))
					agame_index = "";
				else
					agame_index = playgamelist.get("agame_index").toString();
				if(playgamelist.isNull("by_name") || playgamelist.get("by_name").toString().equals(""))
					by_name = "";
				else
					by_name = playgamelist.get("by_name").toString();
				if(playgamelist.isNull("level") || playgamelist.get("level").toString().equals(""))
					level = "";
				else
					level = playgamelist.get("level").toString();
				if(playgamelist.isNull("prof") || playgamelist.get("prof").toString().equals(""))
					prof = "";
				else
					prof = playgamelist.get("prof").toString();
				if(playgamelist.isNull("country") || playgamelist.get("country").toString().equals(""))
					country = "";
				else
					country = playgamelist.get("country").toString();
				if(playgamelist.isNull("request_game_status") || playgamelist.get("request_game_status").toString().equals(""))
					request_game_status = 0;
				else
					request_game_status = Integer.parseInt(playgamelist.get("request_game_status").toString());
				if(playgamelist.isNull("start_mail_time") || playgamelist.get("start_mail_time").toString().equals(""))
					start_mail_time = "";
				else
					start_mail_time = playgamelist.get("start_mail_time").toString();
				if(playgamelist.isNull("receive_time") || playgamelist.get("receive_time").toString().equals(""))
					receive_time = "";
				else
					receive_time = playgamelist.get("receive_time").toString();
				if(playgamelist.isNull("send_time") || playgamelist.get("send_time").toString().equals(""))
					send_time = "";
				else
					send_time = playgamelist.get("send_time").toString();
				if(playgamelist.isNull("remain_time") || playgamelist.get("remain_time").toString().equals(""))
					remain_time = "";
				else
					remain_time = playgamelist.get("remain_time").toString();
				if(playgamelist.isNull("game_status") || playgamelist.get("game_status").toString().equals(""))
					game_status = 0;
				else
					game_status = Integer.parseInt(playgamelist.get("game_status").toString());
				if(playgamelist.isNull("move_count") || playgamelist.get("move_count").toString().equals(""))
					move_count = 0;
				else
					move_count = Integer.parseInt(playgamelist.get("move_count").toString());
				if(playgamelist.isNull("status") || playgamelist.get("status").toString().equals(""))
					status = 0;
				else
					status = Integer.parseInt(playgamelist.get("status").toString());
				if(playgamelist.isNull("favoite_check") || playgamelist.get("favoite_check").toString().equals(""))
					favoite_check = 0;
				else
					favoite_check = Integer.parseInt(playgamelist.get("favoite_check").toString());
				if(playgamelist.isNull("match_type") || playgamelist.get("match_type").toString().equals(""))
					match_type = 0;
				else
					match_type = Integer.parseInt(playgamelist.get("match_type").toString());
				if(playgamelist.isNull("my_play_move_color") || playgamelist.get("my_play_move_color").toString().equals(""))
					my_play_move_color = "";
				else
					my_play_move_color = playgamelist.get("my_play_move_color").toString();
				if(playgamelist.isNull("stone_color") || playgamelist.get("stone_color").toString().equals(""))
					stone_color = "";
				else
					stone_color = playgamelist.get("stone_color").toString();
				if(playgamelist.isNull("move_stone") || playgamelist.get("move_stone").toString().equals(""))
					move_stone = "";
				else
					move_stone = playgamelist.get("move_stone").toString();
				if(playgamelist.isNull("player_email") || playgamelist.get("player_email").toString().equals(""))
					player_email = "";
				else
					player_email = playgamelist.get("player_email").toString();
				if(playgamelist.isNull("email_msg_type") || playgamelist.get("email_msg_type").toString().equals(""))
					email_msg_type = "";
				else
					email_msg_type = playgamelist.get("email_msg_type").toString();
				if(playgamelist.isNull("is_send_msg") || playgamelist.get("is_send_msg").toString().equals(""))
					is_send_msg = 0;
				else
					is_send_msg = Integer.parseInt(playgamelist.get("is_send_msg").toString());
				if(playgamelist.isNull("move_history") || playgamelist.get("move_history").toString().equals(""))
					move_history = "";
				else
					move_history = playgamelist.get("move_history").toString();
				if(playgamelist.isNull("endgame_move_history") || playgamelist.get("endgame_move_history").toString().equals(""))
					endgame_move_history = "";
				else
					endgame_move_history = playgamelist.get("endgame_move_history").toString();
				if(playgamelist.isNull("start_pass_key") || playgamelist.get("start_pass_key").toString().equals(""))
					start_pass_key = 0;
				else
					start_pass_key = Integer.parseInt(playgamelist.get("start_pass_key").toString());
				if(playgamelist.isNull("is_geiga") || playgamelist.get("is_geiga").toString().equals(""))
					is_geiga = 0;
				else
					is_geiga = Integer.parseInt(playgamelist.get("is_geiga").toString());
				if(playgamelist.isNull("geiga_mode") || playgamelist.get("geiga_mode").toString().equals(""))
					geiga_mode = 0;
				else
					geiga_mode = Integer.parseInt(playgamelist.get("geiga_mode").toString());
				if(playgamelist.isNull("geiga_type") || playgamelist.get("geiga_type").toString().equals(""))
					geiga_type = 0;
				else
					geiga_type = Integer.parseInt(playgamelist.get("geiga_type").toString());
				if(playgamelist.isNull("dead_stone_list") || playgamelist.get("dead_stone_list").toString().equals(""))
					dead_stone_list = "";
				else
					dead_stone_list = playgamelist.get("dead_stone_list").toString();
				if(playgamelist.isNull("comment") || playgamelist.get("comment").toString().equals(""))
					comment = "";
				else
					comment = playgamelist.get("comment").toString();
				if(playgamelist.isNull("is_new_open_game") || playgamelist.get("is_new_open_game").toString().equals(""))
					is_new_open_game = 0;
				else
					is_new_open_game = Integer.parseInt(playgamelist.get("is_new_open_game").toString());
				if(playgamelist.isNull("invalid_end_game") || playgamelist.get("invalid_end_game").toString().equals(""))
					invalid_end_game = 0;
				else
					invalid_end_game = Integer.parseInt(playgamelist.get("invalid_end_game").toString());
				if(playgamelist.isNull("game_win") || playgamelist.get("game_win").toString().equals(""))
					game_win = 0;
				else
					game_win = Integer.parseInt(playgamelist.get("game_win").toString());
				if(playgamelist.isNull("end_game_time") || playgamelist.get("end_game_time").toString().equals(""))
					end_game_time = "";
				else
					end_game_time = playgamelist.get("end_game_time").toString();
				if(playgamelist.isNull("end_game_info") || playgamelist.get("end_game_info").toString().equals(""))
					end_game_info = "";
				else
					end_game_info = playgamelist.get("end_game_info").toString();
				if(playgamelist.isNull("is_end_game_server_totalgame_count_update") || playgamelist.get("is_end_game_server_totalgame_count_update").toString().equals(""))
					is_end_game_server_totalgame_count_update = 0;
				else
					is_end_game_server_totalgame_count_update = Integer.parseInt(playgamelist.get("is_end_game_server_totalgame_count_update").toString());
				if(playgamelist.isNull("is_end_game_server_wingame_count_update") || playgamelist.get("is_end_game_server_wingame_count_update").toString().equals(""))
					is_end_game_server_wingame_count_update = 0;
				else
					is_end_game_server_wingame_count_update = Integer.parseInt(playgamelist.get("is_end_game_server_wingame_count_update").toString());
				if(playgamelist.isNull("version_update") || playgamelist.get("version_update").toString().equals(""))
					version_update = 0;
				else
					version_update = Integer.parseInt(playgamelist.get("version_update").toString());
				if(playgamelist.isNull("is_on_push") || playgamelist.get("is_on_push").toString().equals(""))
					is_on_push = 0;
				else
					is_on_push = Integer.parseInt(playgamelist.get("is_on_push").toString());
				if(playgamelist.isNull("game_sgf_binary") || playgamelist.get("game_sgf_binary").toString().equals(""))
					game_sgf_binary = "";
				else
					game_sgf_binary = playgamelist.get("game_sgf_binary").toString();
				if(playgamelist.isNull("game_msg_binary") || playgamelist.get("game_msg_binary").toString().equals(""))
					game_msg_binary = "";
				else
					game_msg_binary = playgamelist.get("game_msg_binary").toString();
				if(playgamelist.isNull("game_remove_flag") || playgamelist.get("game_remove_flag").toString().equals(""))
					game_remove_flag = 0;
				else
					game_remove_flag = Integer.parseInt(playgamelist.get("game_remove_flag").toString());
				
				// Games with a non-zero game_remove_flag skip every table and file write below,
				// though their fields are still parsed.
				if(game_remove_flag == 0)
				{
					// For iphone and ipad the colour fields are expanded, B to Black and W to
					// White; other values pass unchanged. mPhoneType must be set before this runs.
					if(mPhoneType.equals("iphone") || mPhoneType.equals("ipad"))
					{
						if(my_play_move_color.equals("B"))
							my_play_move_color = "Black";
						else if(my_play_move_color.equals("W"))
							my_play_move_color = "White";
						if(stone_color.equals("B"))
							stone_color = "Black";
						else if(stone_color.equals("W"))
							stone_color = "White";
					}
						
					// Lookup is by the server's _id. An existing row is updated only when game
					// type, game index, nickname and start time all match after trimming;
					// otherwise it is kept and notSame is set. With no row, a new one is inserted
					// with that explicit id.
					Cursor playlist = dbOpenHelper.getColumnPlayerList(id);
					
					if( (playlist.getCount() != -1) && (playlist.getCount() != 0) )
					{
						String gametype = playlist.getString(playlist.getColumnIndex("game_type"));
						String agameindex = playlist.getString(playlist.getColumnIndex("agame_index"));
						String byname = playlist.getString(playlist.getColumnIndex("by_name"));
						String startMailTime = playlist.getString(playlist.getColumnIndex("start_mail_time"));
						
						if( (gametype.trim().equals(game_type.trim())) && (agameindex.trim().equals(agame_index.trim()))
								&& (byname.trim().equals(by_name.trim())) && (startMailTime.trim().equals(start_mail_time.trim())) )
						{
							// game_remove_flag and the two binary fields are not passed to the
							// table; the binaries are used only for the files written below.
							dbOpenHelper.updateAllColumnPlayerList(id, deviceId, game_type, agame_index, by_name, level, prof, country, request_game_status, start_mail_time, receive_time, send_time, remain_time, game_status, move_count, status, favoite_check, match_type, my_play_move_color, stone_color, move_stone, player_email, email_msg_type, is_send_msg, move_history, endgame_move_history, start_pass_key, is_geiga, geiga_mode, geiga_type, dead_stone_list, comment, is_new_open_game, invalid_end_game, game_win, end_game_time, end_game_info, is_end_game_server_totalgame_count_update, is_end_game_server_wingame_count_update, is_on_push, version_update);
							
							playlist.close();
							// The row is read again after the update so the log line shows the
							// values actually stored.
							playlist = dbOpenHelper.getColumnPlayerList(id);

							System.out.println("id : " + playlist.getInt(playlist.getColumnIndex("_id")) +
									" ,  status : " + playlist.getInt(playlist.getColumnIndex("status")) +
									" ,  game_status : " + playlist.getInt(playlist.getColumnIndex("game_status")) +
									" ,  is_geiga : " + playlist.getInt(playlist.getColumnIndex("is_geiga")) +
									" ,  geiga_mode : " + playlist.getInt(playlist.getColumnIndex("geiga_mode")) +
									" ,  geiga_type : " + playlist.getString(playlist.getColumnIndex("geiga_type")) +
									" ,  agame_index : " + playlist.getString(playlist.getColumnIndex("agame_index")) +
									" ,  player_email : " + playlist.getString(playlist.getColumnIndex("player_email")) +
									" ,  start_mail_time : " + playlist.getString(playlist.getColumnIndex("start_mail_time")) +
									" ,  send_mail_time : " + playlist.getString(playlist.getColumnIndex("send_time")) + "\n");
							// The static flag is set whenever a game row is updated or inserted,
							// and nothing in this method clears it.
							BririVo.isReLoginDownloadFile = true;
						}
						else
						{
							notSame = true;
							System.out.println("대국정보가 다릅니다.");
						}
					}
					else
					{
						dbOpenHelper.insertColumnPlayerListSetId(id, deviceId, game_type, agame_index, by_name, level, prof, country, request_game_status, start_mail_time, receive_time, send_time, remain_time, game_status, move_count, status, favoite_check, match_type, my_play_move_color, stone_color, move_stone, player_email, email_msg_type, is_send_msg, move_history, endgame_move_history, start_pass_key, is_geiga, geiga_mode, geiga_type, dead_stone_list, comment, is_new_open_game, invalid_end_game, game_win, end_game_time, end_game_info, is_end_game_server_totalgame_count_update, is_end_game_server_wingame_count_update, is_on_push, version_update);
						BririVo.isReLoginDownloadFile = true;
					}
					playlist.close();
				}
				
				int BoardSizeKey;
				int HandicapKey;
				String KomiKey;
				int ChineseRulesKey;
				int LevelKey;
				int PlayerBlackHumanKey;
				int PlayerWhiteHumanKey;
				int PlayerBlackMovesAutoSaveKey;
				int BlackCapturesAutoSaveKey;
				int WhiteCapturesAutoSaveKey;
				String LastMoveAutoSaveKey;
				int PlayerBlackHumanAutoSaveKey;
				int PlayerWhiteHumanAutoSaveKey;
				String KomiAutoSaveKey;
				int ChineseRulesAutoSaveKey;
				int LevelAutoSaveKey;
				String SgfCommentAutoSaveKey;
				String SgfFileNameAutoSaveKey;
				
				// The settings object follows the same default rules as the game row: 0 or empty
				// when the key is missing, null or empty.
				if(playgamelistdata.isNull("BoardSizeKey") || playgamelistdata.get("BoardSizeKey").toString().equals(""))
					BoardSizeKey = 0;
				else
					BoardSizeKey = Integer.parseInt(playgamelistdata.get("BoardSizeKey").toString());
				if(playgamelistdata.isNull("HandicapKey") || playgamelistdata.get("HandicapKey").toString().equals(""))
					HandicapKey = 0;
				else
					HandicapKey = Integer.parseInt(playgamelistdata.get("HandicapKey").toString());
				if(playgamelistdata.isNull("KomiKey") || playgamelistdata.get("KomiKey").toString().equals(""))
					KomiKey = "";
				else
					KomiKey = playgamelistdata.get("KomiKey").toString();
				if(playgamelistdata.isNull("ChineseRulesKey") || playgamelistdata.get("ChineseRulesKey").toString().equals(""))
					ChineseRulesKey = 0;
				else
					ChineseRulesKey = Integer.parseInt(playgamelistdata.get("ChineseRulesKey").toString());
				if(playgamelistdata.isNull("LevelKey") || playgamelistdata.get("LevelKey").toString().equals(""))
					LevelKey = 0;
				else
					LevelKey = Integer.parseInt(playgamelistdata.get("LevelKey").toString());
				if(playgamelistdata.isNull("PlayerBlackHumanKey") || playgamelistdata.get("PlayerBlackHumanKey").toString().equals(""))
					PlayerBlackHumanKey = 0;
				else
					PlayerBlackHumanKey = Integer.parseInt(playgamelistdata.get("PlayerBlackHumanKey").toString());
				if(playgamelistdata.isNull("PlayerWhiteHumanKey") || playgamelistdata.get("PlayerWhiteHumanKey").toString().equals(""))
					PlayerWhiteHumanKey = 0;
				else
					PlayerWhiteHumanKey = Integer.parseInt(playgamelistdata.get("PlayerWhiteHumanKey").toString());
				if(playgamelistdata.isNull("PlayerBlackMovesAutoSaveKey") || playgamelistdata.get("PlayerBlackMovesAutoSaveKey").toString().equals(""))
					PlayerBlackMovesAutoSaveKey = 0;
				else
					PlayerBlackMovesAutoSaveKey = Integer.parseInt(playgamelistdata.get("PlayerBlackMovesAutoSaveKey").toString());
				if(playgamelistdata.isNull("BlackCapturesAutoSaveKey") || playgamelistdata.get("BlackCapturesAutoSaveKey").toString().equals(""))
					BlackCapturesAutoSaveKey = 0;
				else
					BlackCapturesAutoSaveKey = Integer.parseInt(playgamelistdata.get("BlackCapturesAutoSaveKey").toString());
				if(playgamelistdata.isNull("WhiteCapturesAutoSaveKey") || playgamelistdata.get("WhiteCapturesAutoSaveKey").toString().equals(""))
					WhiteCapturesAutoSaveKey = 0;
				else
					WhiteCapturesAutoSaveKey = Integer.parseInt(playgamelistdata.get("WhiteCapturesAutoSaveKey").toString());
				if(playgamelistdata.isNull("LastMoveAutoSaveKey") || playgamelistdata.get("LastMoveAutoSaveKey").toString().equals(""))
					LastMoveAutoSaveKey = "";
				else
					LastMoveAutoSaveKey = playgamelistdata.get("LastMoveAutoSaveKey").toString();
				if(playgamelistdata.isNull("PlayerBlackHumanAutoSaveKey") || playgamelistdata.get("PlayerBlackHumanAutoSaveKey").toString().equals(""))
					PlayerBlackHumanAutoSaveKey = 0;
				else
					PlayerBlackHumanAutoSaveKey = Integer.parseInt(playgamelistdata.get("PlayerBlackHumanAutoSaveKey").toString());
				if(playgamelistdata.isNull("PlayerWhiteHumanAutoSaveKey") || playgamelistdata.get("PlayerWhiteHumanAutoSaveKey").toString().equals(""))
					PlayerWhiteHumanAutoSaveKey = 0;
				else
					PlayerWhiteHumanAutoSaveKey = Integer.parseInt(playgamelistdata.get("PlayerWhiteHumanAutoSaveKey").toString());
				if(playgamelistdata.isNull("KomiAutoSaveKey") || playgamelistdata.get("KomiAutoSaveKey").toString().equals(""))
					KomiAutoSaveKey = "";
				else
					KomiAutoSaveKey = playgamelistdata.get("KomiAutoSaveKey").toString();
				if(playgamelistdata.isNull("ChineseRulesAutoSaveKey") || playgamelistdata.get("ChineseRulesAutoSaveKey").toString().equals(""))
					ChineseRulesAutoSaveKey = 0;
				else
					ChineseRulesAutoSaveKey = Integer.parseInt(playgamelistdata.get("ChineseRulesAutoSaveKey").toString());
				if(playgamelistdata.isNull("LevelAutoSaveKey") || playgamelistdata.get("LevelAutoSaveKey").toString().equals(""))
					LevelAutoSaveKey = 0;
				else
					LevelAutoSaveKey = Integer.parseInt(playgamelistdata.get("LevelAutoSaveKey").toString());
				if(playgamelistdata.isNull("SgfCommentAutoSaveKey") || playgamelistdata.get("SgfCommentAutoSaveKey").toString().equals(""))
					SgfCommentAutoSaveKey = "";
				else
					SgfCommentAutoSaveKey = playgamelistdata.get("SgfCommentAutoSaveKey").toString();
				if(playgamelistdata.isNull("SgfFileNameAutoSaveKey") || playgamelistdata.get("SgfFileNameAutoSaveKey").toString().equals(""))
					SgfFileNameAutoSaveKey = "";
				else
					SgfFileNameAutoSaveKey = playgamelistdata.get("SgfFileNameAutoSaveKey").toString();
				
				// The settings row uses the same id as the game row, so both tables line up per
				// game.
				if(game_remove_flag == 0)
				{
					Cursor playlistdata = dbOpenHelper.getColumnPlayerListGameData(id);
					
					if( (playlistdata.getCount() != -1) && (playlistdata.getCount() != 0) )
					{
						// When notSame is set, the existing game-data row is left untouched. The
						// flag stays set, so the send-mail step below leaves its row untouched too.
						if(!notSame)
						{
							dbOpenHelper.updateAllColumnPlayerListGameData(id, BoardSizeKey, HandicapKey, KomiKey, ChineseRulesKey, LevelKey, PlayerBlackHumanKey, PlayerWhiteHumanKey, PlayerBlackMovesAutoSaveKey, BlackCapturesAutoSaveKey, WhiteCapturesAutoSaveKey, LastMoveAutoSaveKey, PlayerBlackHumanAutoSaveKey, PlayerWhiteHumanAutoSaveKey, KomiAutoSaveKey, ChineseRulesAutoSaveKey, LevelAutoSaveKey, SgfCommentAutoSaveKey, SgfFileNameAutoSaveKey);
						}
						else
						{
							System.out.println("대국정보가 다릅니다.");
						}
					}
					else
					{
						// A missing settings row is inserted whether or not notSame is set.
						dbOpenHelper.insertColumnPlayerListGameDataSetId(id, BoardSizeKey, HandicapKey, KomiKey, ChineseRulesKey, LevelKey, PlayerBlackHumanKey, PlayerWhiteHumanKey, PlayerBlackMovesAutoSaveKey, BlackCapturesAutoSaveKey, WhiteCapturesAutoSaveKey, LastMoveAutoSaveKey, PlayerBlackHumanAutoSaveKey, PlayerWhiteHumanAutoSaveKey, KomiAutoSaveKey, ChineseRulesAutoSaveKey, LevelAutoSaveKey, SgfCommentAutoSaveKey, SgfFileNameAutoSaveKey);
					}
					playlistdata.close();
				}

				String send_mail_msg_agame_index;
				String send_mail_msg_subject;
				String send_mail_msg_body;
				String send_mail_msg_move;
				String send_mail_msg_vertex;
				String send_mail_msg_req_geiga_type;
				int send_mail_msg_move_count;
				String send_mail_msg_captures_move_list;
				int send_mail_msg_board_size;
				int send_mail_msg_handicap;
				String send_verification_mail_msg_subject;
				String send_verification_mail_msg_body;
				int send_is_verification;
				
				// The message object follows the same default rules as the other two parts.
				if(playgamesendmsg.isNull("send_mail_msg_agame_index") || playgamesendmsg.get("send_mail_msg_agame_index").toString().equals(""))
					send_mail_msg_agame_index = "";
				else
					send_mail_msg_agame_index = playgamesendmsg.get("send_mail_msg_agame_index").toString();
				if(playgamesendmsg.isNull("send_mail_msg_subject") || playgamesendmsg.get("send_mail_msg_subject").toString().equals(""))
					send_mail_msg_subject = "";
				else
					send_mail_msg_subject = playgamesendmsg.get("send_mail_msg_subject").toString();
				if(playgamesendmsg.isNull("send_mail_msg_body") || playgamesendmsg.get("send_mail_msg_body").toString().equals(""))
					send_mail_msg_body = "";
				else
					send_mail_msg_body = playgamesendmsg.get("send_mail_msg_body").toString();
				if(playgamesendmsg.isNull("send_mail_msg_move") || playgamesendmsg.get("send_mail_msg_move").toString().equals(""))
					send_mail_msg_move = "";
				else
					send_mail_msg_move = playgamesendmsg.get("send_mail_msg_move").toString();
				if(playgamesendmsg.isNull("send_mail_msg_vertex") || playgamesendmsg.get("send_mail_msg_vertex").toString().equals(""))
					send_mail_msg_vertex = "";
				else
					send_mail_msg_vertex = playgamesendmsg.get("send_mail_msg_vertex").toString();
				if(playgamesendmsg.isNull("send_mail_msg_req_geiga_type") || playgamesendmsg.get("send_mail_msg_req_geiga_type").toString().equals(""))
					send_mail_msg_req_geiga_type = "";
				else
					send_mail_msg_req_geiga_type = playgamesendmsg.get("send_mail_msg_req_geiga_type").toString();
				if(playgamesendmsg.isNull("send_mail_msg_move_count") || playgamesendmsg.get("send_mail_msg_move_count").toString().equals(""))
					send_mail_msg_move_count = 0;
				else
					send_mail_msg_move_count = Integer.parseInt(playgamesendmsg.get("send_mail_msg_move_count").toString());
				if(playgamesendmsg.isNull("send_mail_msg_captures_move_list") || playgamesendmsg.get("send_mail_msg_captures_move_list").toString().equals(""))
					send_mail_msg_captures_move_list = "";
				else
					send_mail_msg_captures_move_list = playgamesendmsg.get("send_mail_msg_captures_move_list").toString();
				if(playgamesendmsg.isNull("send_mail_msg_board_size") || playgamesendmsg.get("send_mail_msg_board_size").toString().equals(""))
					send_mail_msg_board_size = 0;
				else
					send_mail_msg_board_size = Integer.parseInt(playgamesendmsg.get("send_mail_msg_board_size").toString());
				if(playgamesendmsg.isNull("send_mail_msg_handicap") || playgamesendmsg.get("send_mail_msg_handicap").toString().equals(""))
					send_mail_msg_handicap = 0;
				else
					send_mail_msg_handicap = Integer.parseInt(playgamesendmsg.get("send_mail_msg_handicap").toString());
				if(playgamesendmsg.isNull("send_verification_mail_msg_subject") || playgamesendmsg.get("send_verification_mail_msg_subject").toString().equals(""))
					send_verification_mail_msg_subject = "";
				else
					send_verification_mail_msg_subject = playgamesendmsg.get("send_verification_mail_msg_subject").toString();
				if(playgamesendmsg.isNull("send_verification_mail_msg_body") || playgamesendmsg.get("send_verification_mail_msg_body").toString().equals(""))
					send_verification_mail_msg_body = "";
				else
					send_verification_mail_msg_body = playgamesendmsg.get("send_verification_mail_msg_body").toString();
				if(playgamesendmsg.isNull("send_is_verification") || playgamesendmsg.get("send_is_verification").toString().equals(""))
					send_is_verification = 0;
				else
					send_is_verification = Integer.parseInt(playgamesendmsg.get("send_is_verification").toString());
				
				if(game_remove_flag == 0)
				{
					Cursor playlistSendMsg = dbOpenHelper.getColumnPlayerSendMailMSG(id);
					
					// As with settings, an existing message row is replaced only when notSame is
					// clear, and a missing one is always inserted.
					if( (playlistSendMsg.getCount() != -1) && (playlistSendMsg.getCount() != 0) )
					{
						if(!notSame)
						{
							dbOpenHelper.updateAllColumnPlayerSendMailMSG(id, send_mail_msg_agame_index, send_mail_msg_subject, send_mail_msg_body, send_mail_msg_move, send_mail_msg_vertex, send_mail_msg_req_geiga_type, send_mail_msg_move_count, send_mail_msg_captures_move_list, send_mail_msg_board_size, send_mail_msg_handicap, send_verification_mail_msg_subject, send_verification_mail_msg_body, send_is_verification);
						}
						else
						{
							// Clears the flag after its last use in this entry; the loop start
							// clears it as well.
							notSame = false;
							System.out.println("대국정보가 다릅니다.");
						}
					}
					else
					{
						dbOpenHelper.insertColumnPlayerSendMailMSGSetId(id, send_mail_msg_agame_index, send_mail_msg_subject, send_mail_msg_body, send_mail_msg_move, send_mail_msg_vertex, send_mail_msg_req_geiga_type, send_mail_msg_move_count, send_mail_msg_captures_move_list, send_mail_msg_board_size, send_mail_msg_handicap, send_verification_mail_msg_subject, send_verification_mail_msg_body, send_is_verification);
					}
					playlistSendMsg.close();
					
					File externalStorageDir = Environment.getExternalStorageDirectory();
					String saveLoadGamesDirName = mContext.getResources().getString(R.string.app_name);
				    File fileDir = new File(externalStorageDir, saveLoadGamesDirName);
				    
				    String filename = id+"_"+game_type+"_"+player_email+"_"+start_mail_time+"_"+mContext.getResources().getString(R.string.autoSaveFileName);
					File file_txt = new File(fileDir,formatFileName(filename)+"_msg.txt");
					// Computing this path calls getSaveLoadGamesDir, which creates the app folder
					// when it is missing; onStart and FullGameListDownloadRecord delete that
					// folder, so this is what brings it back before the files below are written.
					File file_sgf = new File(getSaveFilePath(id+"_"+formatFileName(game_type)+"_"+(formatFileName(player_email+"_"+start_mail_time))));
					
					Cursor mMyCursor = dbOpenHelper.getColumnMyData(1L);
					mMyCursor.getString(mMyCursor.getColumnIndex("my_byname"));
					mMyCursor.close();
					
					// Both contents are written as UTF-8 text exactly as received; with no message
					// content, createTXT makes sure a message file exists instead.
					if( game_sgf_binary != null && !game_sgf_binary.equals("") )
						convertBinaryToFileWrite(file_sgf, game_sgf_binary);
					
					if( game_msg_binary != null && !game_msg_binary.equals("") )
						convertBinaryToFileWrite(file_txt, game_msg_binary);
					else
					{
						createTXT(file_txt);
					}
				}
			}
		} catch (JSONException e) {
			// A JSONException stops the remaining entries, and the database is still closed after
			// the catch.
			e.printStackTrace();
		}
		dbOpenHelper.close();
	}
	
	/**
	 * Makes sure the message file exists. A missing app folder is only created, and the method
	 * returns without making the file; a missing file is created empty; an existing empty file is
	 * rewritten empty, and non-empty content is left as it is.
	 */
	private void createTXT(File path){

        File externalStorageDir = Environment.getExternalStorageDirectory();
	    String saveLoadGamesDirName = mContext.getResources().getString(R.string.app_name);
	    File file = new File(externalStorageDir, saveLoadGamesDirName);
	    
	    if( !file.exists() )
	    {
	    	file.mkdirs();
		    System.out.println("Success");
	    }
	    else
	    {
		    // The folder exists in this branch, so the file can be created directly under it.
		    if( !path.exists() )
		    {
		    	try {
					FileOutputStream fos = new FileOutputStream(path);
					
					String initStr = "";
					
					fos.write(initStr.getBytes());
					
					fos.close();
	
					System.out.println("Save Success");
					
			    } catch (IOException e) {
					e.printStackTrace();
				}
		    }
		    else
		    {
	          	try {
	    			FileInputStream fis = new FileInputStream(path);
	    			
	    			BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
	    			
	    			String str1 = "", str;
	    			
	    			ArrayList<String> map = new ArrayList<String>();
	    			
	    			while((str = bufferReader.readLine()) != null)
	    			{
	    				str1 += str;
	    			}
	    			bufferReader.close();
	    			
	    			// Splitting on semicolons only fills a local list; the file itself is not
	    			// changed when it has content.
	    			if( (str1 != null) && (!str1.equals("")) )
	    			{
		    			for (String s : str1.split(";"))
		    			{
		    				map.add(s);
		    			}
	    			}
	    			else
	    			{
				    	try {
							FileOutputStream fos = new FileOutputStream(path);
							
							String initStr = "";
							
							fos.write(initStr.getBytes());
							
							fos.close();

							System.out.println("Save Success");
							
					    } catch (IOException e) {
							e.printStackTrace();
						}
	    			}
		            
	    		} catch (FileNotFoundException e) {
	    			e.printStackTrace();
	    		} catch (IOException e) {
	    			e.printStackTrace();
	    		}
		    }
	    }
	}

	/**
	 * Splits a move list on spaces and newlines and drops the first character of each move, the
	 * colour mark; tokens that passParse turns into the word null, or a token that is exactly ull,
	 * are kept whole. Example: Bab Wcd becomes ab cd. Null or empty input gives empty text.
	 */
	public String verteces2Points(String pVerteces)
	{
		String points = null;
		
		if( (pVerteces == null) || (pVerteces.equals("")) )
		{
			points = "";
		}
		else
		{
			StringTokenizer tokenizer = new StringTokenizer(pVerteces,
														" \n");

			while ( tokenizer.hasMoreTokens() )
			{
				String nextToken = tokenizer.nextToken();
	
				// StringTokenizer never returns empty tokens, so the first token always sets
				// points and later ones are appended after a space.
				if( nextToken == null || (passParse(nextToken).equals("null")) || (passParse(nextToken).equals("ull")) )
				{
					if(points == null || nextToken.equals(""))
						points = nextToken;
					else
						points = (points + " " + nextToken);
				}
				else
				{
					// 앞의 색 표시 문자를 떼어낸다
					nextToken = nextToken.substring(1);
					
					if(points == null || nextToken.equals(""))
						points = (nextToken);
					else
						points = (points + " " + nextToken);
				}
			}
			
			System.out.println("Login download moves : " + points);
		}
		
		return points;
	}
	
	/**
	 * Text without null comes back unchanged. When the text contains null and its part before the
	 * first underscore is exactly null, the result is the word null; for example null_5 gives
	 * null, while B12 stays B12.
	 */
	public String passParse(String pStr)
	{
		String returnStr = null;
		if( pStr.contains("null") )
		{
			String[] strPassArray = pStr.split("_");
			if( strPassArray[0].equals("null") )
				returnStr = "null";
			pStr = returnStr;
		}
		return pStr;
	}
	
	/**
	 * Appends the SGF extension resource to the name inside the folder from getSaveLoadGamesDir
	 * and returns the absolute path; that call may create the folder or show an alert.
	 */
	private String getSaveFilePath(String pFilename)
	{
		Resources resources = mResources;

		File saveLoadGamesDir = getSaveLoadGamesDir();
		
		System.out.println("save되는 파일의 이름 fileName: " + pFilename);
		System.out.println("save되는 파일의 이름 saveLoadGamesDir: " + saveLoadGamesDir);
		
		File sgfFile = new File(saveLoadGamesDir, pFilename + resources.getString(R.string.sgfFileExtension));

		String path = sgfFile.getAbsolutePath();
		
		return path;
	}
	
	/**
	 * Read-only media reports a different state than MEDIA_MOUNTED, so only storage mounted for
	 * reading and writing counts.
	 */
	private boolean storageCardMounted()
	{
		boolean cardMounted = false;
		
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			cardMounted = true;
		}
		
		return cardMounted;
	}
	
	/**
	 * Returns the app folder on external storage, creating it when needed; on failure it shows an
	 * alert and returns null.
	 */
	private File getSaveLoadGamesDir()
	{
		File externalStorageDir = Environment.getExternalStorageDirectory();
		
		File saveLoadGamesDir = null;
		
		if (externalStorageDir != null && storageCardMounted())
		{
			saveLoadGamesDir = new File(externalStorageDir, getResources().getString(R.string.app_name));
			
			boolean dirExists = saveLoadGamesDir.exists();
			
			// The folder is usable when it already exists as a directory, or when it is missing
			// and mkdir succeeds; a plain file with that name fails both tests. mkdir creates only
			// one level, so the storage root must already exist.
			if ((!dirExists || saveLoadGamesDir.isDirectory()) && (dirExists || saveLoadGamesDir.mkdir()))
			{
				return saveLoadGamesDir;
			}
		}
		
		// The alert names the folder path, or the card name from resources when no storage
		// directory was found.
		Resources resources = getResources();
		new AlertDialog.Builder(this)
			.setTitle(R.string.menuSaveLoadLabel)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setNeutralButton(android.R.string.ok, null)
			.setMessage(resources.getString(R.string.accessFailedAlertMessage, saveLoadGamesDir != null ? saveLoadGamesDir.getAbsolutePath() : resources.getString(R.string.sdCardName))).show();

		return null;
	}
	
	//폴더를 하위 항목과 함께 삭제하는 메소드
	public static void removeDir(String dirName){
        // Deletes depth first, children before the folder, since File.delete cannot remove a
        // directory that still has entries. listFiles gives null when the path is missing or not a
        // directory, and the method then returns without deleting anything.
        File file = new File(dirName);
        File[] childFileList = file.listFiles();
        if(childFileList == null){
            return;
        }

        for(File childFile : childFileList){
            if(childFile.isDirectory()){
                //하위 디렉토리 존재
                removeDir(childFile.getAbsolutePath());
            } else {
                //파일
                childFile.delete();
            }
        }
        file.delete();
    }
	
	/**
	 * Writes the string as UTF-8 text, replacing any existing file, with no decoding of its
	 * content. Failures such as a missing folder are printed and skipped.
	 */
	public void convertBinaryToFileWrite(File file, String binary)
	{
		BufferedWriter output;
		try {
			output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file.getAbsolutePath()),"UTF-8"));
			output.write(binary);
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The nickname and file name are appended to the query string as given, without URL encoding.
	 */
	private void startDownload(String nickname, File file) {
		String url = "http://game.gamemail.example/BririVo/game/GameFileDownload.gb?nickname="+nickname+"&filename="+file.getName();
		GetDataTask_FileDownload getTask_FileDwonload = new GetDataTask_FileDownload();
		
		// The task reads only the first two slots: the request URL and the target file path.
		String[] urlArray = new String[3];
		urlArray[0] = url;
		urlArray[1] = file.getAbsolutePath();

		getTask_FileDwonload.executeOnExecutor(BririVo.sDefaultExecutor, urlArray);
	}
	
	public class GetDataTask_FileDownload extends AsyncTask<String[], String, String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
	    /**
	     * Opens a POST connection to learn the content length. When it is known, the response
	     * lines from one url.openStream() call are printed, then bytes from another call are
	     * copied into the target file; each openStream call opens its own connection. All errors
	     * are printed and the result is always null.
	     */
	    @Override
	    protected String doInBackground(String[]... params) {
	        
	        String[] urlsArray = params[0];
	        
	    	try {
	            String urlp = urlsArray[0].toString();
	            String filep = urlsArray[1].toString();
	            
	            URL url = new URL(urlp);
	            
	            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
	            
	            urlConnection.setRequestMethod("POST");
				urlConnection.setDoOutput(true);
				urlConnection.setConnectTimeout(50000);
				urlConnection.connect();

	            // getContentLength returns -1 when the server sends no length, and then no file is
	            // written.
	            int lenghtOfFile = urlConnection.getContentLength();
	            
	            Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
	            
	            InputStream input = new BufferedInputStream(url.openStream());

	            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
	            
	            OutputStream output;
	            
	            byte data[] = new byte[1024];

	            long total = 0;
	            String inputLine;
	            
	            if(lenghtOfFile != -1)
	            {
		            output = new FileOutputStream(filep);
		            
		            while ((inputLine = in.readLine()) != null) 
		            {
		                System.out.println(inputLine);
		            }

		            int count;
		            // Progress is an integer percentage of the announced length; for example, 512
		            // of 2048 bytes gives 25.
		            while ((count = input.read(data)) != -1) 
		            {
		                total += count;
		                // 파일을 읽어오면서 읽어온 파일의 퍼센테이지를 계산한다. 
		                publishProgress(""+(int)((total*100)/lenghtOfFile));   // 계산한 퍼센테이지를 onProgressUpdate()에 넘겨준다.    
		                
		                output.write(data, 0, count);
		            }
		            
		            in.close();
		            
		            output.flush();
		            output.close();
	            }
	            
	            input.close();
	    	
	    	} catch (IOException e) {
				e.printStackTrace();
			}

	        return null;
	    }
	    
	    protected void onProgressUpdate(String... progress) {
	        if(progress[0].equals("progress") ) {
	        } else if(progress[0].equals("max") ) {
	        }
	    }
	    
	    protected void onPostExecute(String unused) {

		}
	}
	
	private static String formatFileName(String pFileName)
	{
		return pFileName.replaceAll("[ ./:*?\"<>|\\\\]", "_");
	}
	
	/**
	 * One element per character, in order; empty text gives an empty list, and a null argument
	 * throws NullPointerException.
	 */
	private ArrayList<String> parseGradeRecordStr(String str)
	{
		ArrayList<String> returnArray = new ArrayList<String>();
		for(int i=0;i<str.length();i++)
		{
			returnArray.add(str.substring(i,i+1));
		}
		return returnArray;
	}
	
	/**
	 * Joins the elements with dashes, so W, L, W gives W-L-W. An empty list returns null, which is
	 * why the database writers store an empty string in its place.
	 */
	private String setGradeRecordArrayListElements(ArrayList<String> pArray)
	{
		String returnStr = null;
		int i = 0;
		
		for(String str : pArray)
		{
			if( i == 0 )
			{
				returnStr = str;
			}
			else
			{
				returnStr = (returnStr+"-"+str);
			}
			i++;
		}
		
		return returnStr;
	}
	
	// 정규표현식 이용
	protected InputFilter filterAlpha = new InputFilter() {
		 // Checks the whole inserted text at once, not each character: if any character is not an
		 // ASCII letter or digit, the insertion is dropped by returning empty text and FILED_ID
		 // shows a toast. Returning null keeps the input as typed. Typing a passes, pasting ab-c
		 // is rejected entirely, and deletions have empty source and always pass.
		 public CharSequence filter(CharSequence source, int start, int end,Spanned dest, int dstart, int dend) {
			 CharSequence cs = null;
			 	Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$"); //영어 숫자만
			 	if (source.length() > 0 && !ps.matcher(source).matches())
			 	{
			 		mLoginHandler.sendMessage(mLoginHandler.obtainMessage(FILED_ID));
			 		return cs = "";
	        	}
	            else
	                cs = null;

	            return cs;
		 	}
		 };

	/**
	 * Reassigns both preference fields to the same app_is_login_Sp file and returns the stored
	 * flag, false when it was never written.
	 */
	private boolean isLogin()
	{
		mLoginSharedPref = getApplicationContext().getSharedPreferences("app_is_login_Sp", MODE_PRIVATE);
		mLoginSharedEditor = mLoginSharedPref.edit();
		boolean mIsLogin = mLoginSharedPref.getBoolean("isLogin",false);
		return mIsLogin;
	}
	
	/**
	 * Clearing the field first means the null check always passes, so every call builds and shows
	 * a new dialog; an earlier dialog is not dismissed by this method.
	 */
	void showWaitProgress() {
		mProgressDialog = null;
		
		if (mProgressDialog == null) {
			
			//로그인 체크창(팝업창)
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage(mResources.getString(R.string.register_player_login_text));
			mProgressDialog.show();
		}
	}

	/**
	 * Setting the field to null makes further calls do nothing until showWaitProgress runs again;
	 * loginCheck calls this from the worker thread.
	 */
	void hideWaitProgress() {

		if (mProgressDialog != null) {
			
			//로딩창(팝업창)
			mProgressDialog.dismiss();
			
			mProgressDialog = null;
		}
	}
	
	/**
	 * Called by showDialog only when no dialog is cached for the id. Each button here calls
	 * removeDialog, so the next showDialog builds a fresh dialog; setCancelable(false) keeps the
	 * back key from closing any of them.
	 */
	@Override
	public Dialog onCreateDialog(int dialogId, Bundle bd) {
		Dialog dialog = null;
		String result = null;
		
		// Only NO_ACCOUNT_DATA_DIALOG reads result; the other ids are shown without a Bundle.
		if(bd != null)
			 result = bd.getString("result");
		 
		switch (dialogId) 
		{
			case EMAIL_PASSWORD_FAILED_DIALOG:
			{
				BlueCustomDialog.Builder passFailedDialog = new BlueCustomDialog.Builder(this);
				passFailedDialog.setTitle(mResources.getString(R.string.connect_regit_password_error_title))
				.setMessage(mResources.getString(R.string.connect_regit_password_error_msg))
				.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeDialog(EMAIL_PASSWORD_FAILED_DIALOG);
					}
				});
				dialog = passFailedDialog.create(0);
				dialog.setCancelable(false);
			}
				break;
				
			case EMAIL_NOT_ACCOUNT_FAILED_DIALOG:
			{
				BlueCustomDialog.Builder accountNotDialog = new BlueCustomDialog.Builder(this);
				accountNotDialog.setTitle(mResources.getString(R.string.connect_regit_data_title))
				.setMessage(mResources.getString(R.string.connect_regit_data_msg))
				.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeDialog(EMAIL_NOT_ACCOUNT_FAILED_DIALOG);
					}
				});
				dialog = accountNotDialog.create(0);
				dialog.setCancelable(false);
			}
				break;
				
			case DEVICE_CODE_REGISTER_DIALOG:
			{
				LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View subView = inflater.inflate(R.layout.dialog_content_sub_login_divice_account_msg_view, null);
				TextView txView = (TextView) subView.findViewById(R.id.loginDeviceMsgTextView);
				txView.setTextColor(Color.BLACK);
				txView.setTypeface(mTypefase);
				txView.setText(mResources.getString(R.string.only_device_register_use_message));
				BlueCustomDialog.Builder deviceCodeResisterDialog = new BlueCustomDialog.Builder(this);
				deviceCodeResisterDialog.setTitle(mResources.getString(R.string.only_device_register_use_title))
				.setContentView(subView)
	      		.setPositiveButton(mResources.getString(R.string.only_device_register_use_text), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The add-device-code request runs inside the click listener, on the UI
					// thread. ProcResult 1 sets the static flag, makes mDeviceCode equal to the
					// Android ID and shows the server's message in a centred toast.
					try {
						HttpServerConnectMain deViceCodeHttpServerConnect = new HttpServerConnectMain(mContext);
						deViceCodeHttpServerConnect.inputAddDeviceCodeData(mEmail, mByname, mPassword, mAndroID);
						deViceCodeHttpServerConnect.connectAddDeviceCode();
						
						HttpResultXMLParse deViceCodeHttpResultXMLParse = new HttpResultXMLParse();
						
						String getDeViceCodeResultStr = deViceCodeHttpServerConnect.getAddDeviceCodeResult();
						int isDeViceCodeConnectResult = deViceCodeHttpResultXMLParse.getXMLTagValueFromInt(getDeViceCodeResultStr, "ProcResult");
						
						String isDeViceCodeConnectDest = deViceCodeHttpResultXMLParse.getXMLTagValueFromString(getDeViceCodeResultStr, "ProcDest");
						
						if(isDeViceCodeConnectResult == 1)
						{
							BririVo._deviceCode = true;
							mDeviceCode = mAndroID;
							Toast completeToast = Toast.makeText(getApplicationContext(),mResources.getString(R.string.only_device_register_use_success_message)+isDeViceCodeConnectDest,Toast.LENGTH_LONG);
							completeToast.setGravity(Gravity.CENTER,0,0);
							completeToast.show();
						}
					} 
					catch(Exception e)
					{
						// Only an UnknownHostException whose message equals the expected text
						// posts the host toast; every other failure is only printed.
						if( e instanceof UnknownHostException )
						{
							String multipleComFailed = "Unable to resolve host \"gameserver.example\": No address associated with hostname";
							System.out.println("multiple.com Message : " + e.getMessage());
							if( (multipleComFailed).equals(e.getMessage()) )
								mLoginHandler.sendMessage(mLoginHandler.obtainMessage(UNKNOWN_HOST_EXCEPTION));
							hideWaitProgress();
							e.printStackTrace();
						}
						e.printStackTrace();
					}
					// The dialog is removed before the flag check, so it is gone whether or not
					// the login completes.
					removeDialog(DEVICE_CODE_REGISTER_DIALOG);
					// BririVo._deviceCode is a static flag and is read as it stands after the
					// request, whichever code set it; when true, the login flags are set and the
					// loading page opens.
					if(BririVo._deviceCode)
					{
						mLoginSharedEditor.putBoolean("isLogin", true);
						mLoginSharedEditor.putBoolean("isFirstLogin",true);
						mLoginSharedEditor.commit();
						sharedEditor_noti.putBoolean("newAcc", true);
						sharedEditor_noti.putBoolean("newGameAcc", true);
						sharedEditor_noti.putBoolean("newGameTabletAcc", true);
						sharedEditor_noti.commit();
						Intent intent = new Intent(EmailGo_MainLoginPage.this,EmailGo_LoadingMailPage.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					}
				}
				})
				.setNegativeButton(mResources.getString(R.string.close_text), new DialogInterface.OnClickListener() {							
				  @Override
				  public void onClick(DialogInterface dialog, int which) {
					  // Declining clears the login and notification flags and resets the profile
					  // row, so the next login goes back to the server.
					  mLoginSharedEditor.putBoolean("isLogin", false);
					  mLoginSharedEditor.putBoolean("isFirstLogin",false);
					  mLoginSharedEditor.commit();
					  sharedEditor_noti.putBoolean("newAcc", false);
						sharedEditor_noti.putBoolean("newGameAcc", false);
						sharedEditor_noti.putBoolean("newGameTabletAcc", false);
						sharedEditor_noti.commit();
					  mDBOpenHelper.open();
					  mDBOpenHelper.updateAllResetColumnMyData(_myDBID);
					  mDBOpenHelper.close();
					  removeDialog(DEVICE_CODE_REGISTER_DIALOG);
				  }
				});
				dialog = deviceCodeResisterDialog.create(0);
				dialog.setCancelable(false);
			}
				break;
				
			case DEVICE_CODE_REGISTER_FAILED_DIALOG:
			{
				LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View subView = inflater.inflate(R.layout.dialog_content_sub_login_divice_account_msg_view, null);
				TextView txView = (TextView) subView.findViewById(R.id.loginDeviceMsgTextView);
				txView.setTextColor(Color.BLACK);
				txView.setTypeface(mTypefase);
				txView.setText(mResources.getString(R.string.devicecode_unregistered_message));
				BlueCustomDialog.Builder deviceCodeFailedResisterDialog = new BlueCustomDialog.Builder(this);
				deviceCodeFailedResisterDialog.setTitle(mResources.getString(R.string.devicecode_unregistered_Title))
				.setContentView(subView)
	      		.setPositiveButton(mResources.getString(R.string.devicecode_unregistered_divice_change_text), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Same request as registration, used when the server holds a different device
					// code; success here sets only the static flag, and mDeviceCode keeps the
					// value the server sent.
					try {
						HttpServerConnectMain deViceCodeHttpServerConnect = new HttpServerConnectMain(mContext);
						deViceCodeHttpServerConnect.inputAddDeviceCodeData(mEmail, mByname, mPassword, mAndroID);
						deViceCodeHttpServerConnect.connectAddDeviceCode();
						
						HttpResultXMLParse deViceCodeHttpResultXMLParse = new HttpResultXMLParse();
						
						String getDeViceCodeResultStr = deViceCodeHttpServerConnect.getAddDeviceCodeResult();
						int isDeViceCodeConnectResult = deViceCodeHttpResultXMLParse.getXMLTagValueFromInt(getDeViceCodeResultStr, "ProcResult");
						
						String isDeViceCodeConnectDest = deViceCodeHttpResultXMLParse.getXMLTagValueFromString(getDeViceCodeResultStr, "ProcDest");
						
						if(isDeViceCodeConnectResult == 1)
						{
							Toast.makeText(getApplicationContext(),mResources.getString(R.string.devicecode_unregistered_divice_change_success_message_text)+isDeViceCodeConnectDest,Toast.LENGTH_LONG).show();
							BririVo._deviceCode = true;
						}
					} 
					catch(Exception e)
					{
						if( e instanceof UnknownHostException )
						{
							String multipleComFailed = "Unable to resolve host \"gameserver.example\": No address associated with hostname";
							System.out.println("multiple.com Message : " + e.getMessage());
							if( (multipleComFailed).equals(e.getMessage()) )
								mLoginHandler.sendMessage(mLoginHandler.obtainMessage(UNKNOWN_HOST_EXCEPTION));
							hideWaitProgress();
							e.printStackTrace();
						}
						e.printStackTrace();
					}
					removeDialog(DEVICE_CODE_REGISTER_FAILED_DIALOG);
					if(BririVo._deviceCode)
					{
						mLoginSharedEditor.putBoolean("isLogin", true);
						mLoginSharedEditor.putBoolean("isFirstLogin",true);
						mLoginSharedEditor.commit();
						sharedEditor_noti.putBoolean("newAcc", true);
						sharedEditor_noti.putBoolean("newGameAcc", true);
						sharedEditor_noti.putBoolean("newGameTabletAcc", true);
						sharedEditor_noti.commit();
						Intent intent = new Intent(EmailGo_MainLoginPage.this,EmailGo_LoadingMailPage.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					}
				}
				})
				.setNegativeButton(mResources.getString(R.string.close_text), new DialogInterface.OnClickListener() {							
				  @Override
				  public void onClick(DialogInterface dialog, int which) {
					  mLoginSharedEditor.putBoolean("isLogin", false);
					  mLoginSharedEditor.putBoolean("isFirstLogin",false);
					  mLoginSharedEditor.commit();
					  sharedEditor_noti.putBoolean("newAcc", false);
						sharedEditor_noti.putBoolean("newGameAcc", false);
						sharedEditor_noti.putBoolean("newGameTabletAcc", false);
						sharedEditor_noti.commit();
					  mDBOpenHelper.open();
					  mDBOpenHelper.updateAllResetColumnMyData(_myDBID);
					  mDBOpenHelper.close();
					  removeDialog(DEVICE_CODE_REGISTER_FAILED_DIALOG);
				  }
				});
				dialog = deviceCodeFailedResisterDialog.create(0);
				dialog.setCancelable(false);
			}
				break;
				
			case USED_DEVICE_DIALOG:
			{
				BlueCustomDialog.Builder defaultDialog = new BlueCustomDialog.Builder(this);
				defaultDialog.setTitle(mResources.getString(R.string.using_device_title))
		      	.setMessage(sameDeviceCodeOtherDeviceResponseStr)
		      	.setPositiveButton(mResources.getString(R.string.close_text), new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Closing resets the profile row, like declining device registration.
						mDBOpenHelper.open();
						mDBOpenHelper.updateAllResetColumnMyData(_myDBID);
						mDBOpenHelper.close();
						removeDialog(USED_DEVICE_DIALOG);
					}
				});
				dialog = defaultDialog.create(0);
				dialog.setCancelable(false);
			}
				break;
				
			case INPUT_NOT_DATA_DIALOG:
			{
				BlueCustomDialog.Builder inputNotDataDialog = new BlueCustomDialog.Builder(this);
				inputNotDataDialog.setTitle(mResources.getString(R.string.connect_regit_error_title))
				.setMessage(mResources.getString(R.string.connect_regit_error_msg))
				.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeDialog(INPUT_NOT_DATA_DIALOG);
					}
				});
				dialog = inputNotDataDialog.create(0);
				dialog.setCancelable(false);
			}
				break;
				
			case NO_ACCOUNT_DATA_DIALOG:
			{
				BlueCustomDialog.Builder notAccountDataDialog = new BlueCustomDialog.Builder(this);
				notAccountDataDialog.setTitle(mResources.getString(R.string.connect_regit_title))
				.setMessage(result)
				.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeDialog(NO_ACCOUNT_DATA_DIALOG);
					}
				});
				dialog = notAccountDataDialog.create(0);
				dialog.setCancelable(false);
			}
				break;
				
			case IS_DEVICE_ENABLE_DIALOG:
			{
				BlueCustomDialog.Builder deviceEnableDialog = new BlueCustomDialog.Builder(this);
				deviceEnableDialog.setTitle(mResources.getString(R.string.connect_regit_change_device_title))
				.setMessage(mResources.getString(R.string.connect_regit_change_device_msg))
				.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeDialog(IS_DEVICE_ENABLE_DIALOG);
					}
				});
				dialog = deviceEnableDialog.create(0);
				dialog.setCancelable(false);
			}
				break;
				
			case IOS_FAILED_DIALOG:
			{
				BlueCustomDialog.Builder endGameDialog = new BlueCustomDialog.Builder(this);
				endGameDialog.setTitle(mResources.getString(R.string.androidfailed))
				.setMessage(mResources.getString(R.string.androidfailedmsg))
				.setPositiveButton(mResources.getString(R.string.androidfailedok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming ends every activity in this task with finishAffinity and then
						// stops the process with System.exit.
						ActivityCompat.finishAffinity(EmailGo_MainLoginPage.this);
						System.exit(0);
					}
				})
				.setNegativeButton(mResources.getString(R.string.no_text), new DialogInterface.OnClickListener() {							
				  @Override
				  public void onClick(DialogInterface dialog, int which) {
					  removeDialog(IOS_FAILED_DIALOG);
				  }
				});
				dialog = endGameDialog.create(0);
				dialog.setCancelable(false);  
			}
				break;
		}
		// ColorDrawable(0) is fully transparent, so only the custom dialog's own layout is
		// visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return dialog;
	}
	
	/**
	 * Maps the account's server number to a receive-server constant: only 1 is mapped, and any
	 * other number returns null, which saveAccount then writes into the profile row.
	 */
	public String setEmailAccountInfo(EmailAccountInfo account)
	{
		String mailServer = null;
		EmailReceiveServer eRecServer = new EmailReceiveServer();
		switch (account.getServerInt()) {
		case 1:
			mailServer = eRecServer.BADUKMATE_IMAP;
			break;

		default:
			break;
		}
		return mailServer;
	}
	
	/**
	 * Runs loginCheck on a background thread; the other callbacks only call through to AsyncTask,
	 * so results come back through mLoginHandler or the direct activity start inside loginCheck.
	 */
	private class EailConnectTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			loginCheck();
			
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}


	/**
	 * Returns the same layout that onCreate sets with setContentView.
	 */
	@Override
	protected int getContentViewId() {
		return R.layout.main_login_layout;
	}
}
