/*
 * Runs the account sign-up screen: it collects a nickname, an id, a password and a grade, asks for
 * two consents, and registers the account with the game server in two background steps. It then
 * lets the user continue to the mail loading screen. The OK button validates the form and starts
 * EailCreateTask, whose createAccountInfo result returns through mLoginHandler as a notice dialog.
 * Confirming a type 1 or 2 notice posts START_MAIL_CONNECT, which runs updateAccountInfo in
 * EailAccountTask and ends with LOGIN_OK. On LOGIN_OK, endPage branches on the server's ProcResult
 * into new-account, id-taken or existing-member dialogs, which write the local profile row and
 * finish with device-code checks. Shared fields such as mIsConnectResult, mDeviceCode and the
 * captured form values carry state between these steps, so the order onClick, createAccountInfo,
 * updateAccountInfo, endPage matters.
 */
package com.welvenor.bririvo.LayOut;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings.Secure;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseSubActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.EmailCore.EmailReceiveServer;
import com.welvenor.bririvo.GCM.PreferenceUtil;
import com.welvenor.bririvo.HiddenCore.HiddenCore_EmailUpdate;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.LayOut.CustomConst.YellowCustomDialog;
import com.welvenor.bririvo.LayOut.ListAdapter.ArrayAdapterInfo;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_LoginListAdapter;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.UserInfo.EmailAccountInfo;
import com.welvenor.bririvo.Util.PlayerConst;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.File;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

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
 * 계정관리 계정 가입 생성
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class EmailGo_AccountPage extends BaseSubActivity implements OnClickListener, OnItemClickListener{
	/**
	 * Form values captured in onClick (mId, mEmail, mPassword, mByname) feed every server call,
	 * and createAccountInfo and updateAccountInfo copy them again into the mAccount* fields.
	 * mDeviceCode holds the device code the server returns and is compared with mAndroID in
	 * endPage and in the device-code dialogs.
	 */
	private String mId, mEmail, mPassword, mByname, mDeviceCode, mAccountId, mAccountEmail, mAccountPassword,
	               mAccountName,sameDeviceCodeOtherDeviceResponseStr,mAccountMailServer;

	Locale currentLocale;
	private Resources mResources;

	StateListDrawable states_StartBtn;

	int color_Black, color_white,color_darkbrown;
	private EditText emailEditText, passwordEditText, bynameEditText;
	private Spinner levelSpinner;
	private Cursor mCursor;
	private SharedPreferences.Editor mLoginSharedEditor;
	private SharedPreferences mLoginSharedPref;
	ArrayList<ArrayAdapterInfo> countyrList = null;
	ArrayList<ArrayAdapterInfo> gradeList, levelList;
	private EmailGo_LoginListAdapter mGradeSpinnerAdapter;
	private Dialog mProgressDialog;
	private Context mContext;
	/**
	 * Image files prepared by the shared image manager. Each custom background below is applied
	 * only when its file is non-null and exists on disk; otherwise the layout's own drawable
	 * stays.
	 */
	File file_account_bg,file_account_btn,file_account_ok_btn,file_common_spinner_bg;

	/**
	 * Used both as the handler's what code that triggers endPage and, inside endPage, as the
	 * ProcResult value 1 that marks a newly registered account.
	 */
	private final int LOGIN_OK = 1;
	/**
	 * Set only by the consent checkboxes. They start false in every new instance, so onStart and
	 * onResume keep showing consent dialogs until both are checked.
	 */
	private boolean MEMBER_CONSENT = false;
	private boolean SERVICE_CONSENT = false;
	/**
	 * Appended after '@' to the typed id in onClick to form mEmail; splitEmail later recovers this
	 * domain for EmailAccountInfo.setUrlServer.
	 */
	private final String EMAIL_DOMAIN = "gameserver.example";
	/**
	 * ProcResult and ProcResult2 of the latest server reply. createAccountInfo writes both, then
	 * updateAccountInfo overwrites mIsConnectResult, so when endPage reads it, it holds the
	 * member-registration result.
	 */
	private int mIsConnectResult, mIsConnectResult2;
	/**
	 * Dialog ids for showDialog and onCreateDialog, 0 to 9. They are a separate numbering from the
	 * handler what codes below, which reuse the values 1 to 11.
	 */
	private final int NICNAME_INPUT_FAILED_DIALOG = 0;
	private final int DEVICE_CODE_REGISTER_DIALOG = 1;
	private final int DEVICE_CODE_REGISTER_FAILED_DIALOG = 2;
	private final int MEMBER_INFO_CONSENT_DIALOG = 3;
	private final int USE_SERVICE_INFO_CONSENT_DIALOG = 4;
	private final int USED_DEVICE_DIALOG = 5;
	private final int ACCOUNT_NOTI_DIALOG = 6;
	private final int PASSWORD_INPUT_FAILED_DIALOG = 7;
	private final int ID_INPUT_FAILED_DIALOG = 8;
	private final int LEVEL_INPUT_DIALOG = 9;
	/**
	 * What codes handled by mLoginHandler. END_GAME shares the value 1 with LOGIN_OK and the
	 * switch has only a LOGIN_OK case, so any message with what 1 runs endPage.
	 */
	private final int END_GAME = 1;
	private final int APP_DELETE = 2;
	private final int UNKNOWN_HOST_EXCEPTION = 3;
	private final int CONNECT_EXCEPTION = 4;
	private final int ILLEGAL_ARGUMENT_EXCEPTION = 5;
	private final int AUTHENTICATION_FAILED_EXCEPTION_ALERT = 6;
	private final int AUTHENTICATION_FAILED_EXCEPTION_AUTHENTICATIONFAILED = 7;
	private final int DEFAULT_ACCOUNT_YES = 8;
	private final int DEFAULT_NOTI = 9;
	private final int START_MAIL_CONNECT = 10;
	private final int FILED_ID = 11;
	private Handler mLoginHandler;
	private String mAndroID, mLevel, mProf, mCountry;
	private SharedPreferences.Editor sharedEditor, sharedEditor_noti;
	private SharedPreferences sharedPref, sharedPref_noti;
	private TextView tv;
	private CheckBox cb;

	/**
	 * mLoginType is never assigned in this class, so it stays 0 and onClick always takes the
	 * LOGIN_TYPE_DEFAULT branch.
	 */
	private final int LOGIN_TYPE_DEFAULT = 0;
	private int mLoginType;

	private String mMyClanName, mMyClanCode, mMyClanAccountVerify;

	/**
	 * Built once in onCreate from string resources and reused; the handler shows one when a worker
	 * thread reports the matching exception.
	 */
	private Toast IllegalArgumentExceptionMsgToast, 
								mAuthenticationFailedExceptionMsgToast_Alert,
								mAuthenticationFailedExceptionMsgToast_AuthenticationFailed, 
								mUnknownHostExceptionMsgToast, mConnectExceptionMsgToast;
	String afe_authenticationFailedToastText;

	/**
	 * mEmailUpdate is created anew in each updateAccountInfo call and closed at its end.
	 */
	private HiddenCore_EmailUpdate mEmailUpdate;
	private HttpServerConnectMain httpServerConnectMain;
	private EmailAccountInfo emailAccountInfo;

	private SharedPreferences downloadSharedPref;
	private SharedPreferences.Editor downloadSharedEditor;
	private HttpServerConnectMain mEmailAccount;
	private EailCreateTask mEMailConnectTask;
	private EailAccountTask mEMailAccountTask;

	/**
	 * Filled from the member-registration reply only when ProcResult is 0; endPage shows them and
	 * parses the numeric ones with Integer.parseInt or Float.parseFloat.
	 */
	private String mIsConnectDest, mIsConnectProcNick, mIsConnectProcCouponMaster, mIsConnectProcCouponSemiPro,
			    mIsConnectProcCouponProHidden, mIsConnectProcCouponPro, mIsConnectProcStonecount, mIsConnectWinper,
			    mIsConnectProcClass, mIsConnectProcLevel;

	private String mWinCount, mDefeatCount, mRecentWinCount; //전적
	
	/* Server 연결에 필요한 변수 설정 */
	private int mServerInt;
	
	/**
	 * Row id of the profile row in DBOpenHelper's table; every read, update and reset in this
	 * class targets row 1.
	 */
	private int _myDBID = 1;
	private DBOpenHelper mDBOpenHelper;

	PlayerConst mPlayConst;

	
	public Typeface mTypefase;
	/**
	 * Starting item counts sent with the item request in endPage; only CHARGE_MOVE_DEFAULT is
	 * raised, to 200, when a new account is confirmed.
	 */
	private int CHARGE_MOVE_DEFAULT = 0;
	private int CHARGE_MASTER_DEFAULT = 0;
	private int CHARGE_SEMIPRO_DEFAULT = 0;
	private int CHARGE_PRO_HIDDEN_DEFAULT = 0;
	private int CHARGE_PRO_DEFAULT = 0;
	RelativeLayout mLoginPageLayout;
	private TextView mStaticCountry, mStaticLevel, mStaticProf;
	private Button mOkBtn;

	// 영문, 숫자만 입력 허용
	protected InputFilter filterAlpha = new InputFilter() {
		// Checks the whole inserted chunk, not each character: if any character is outside a-z,
		// A-Z and 0-9, the chunk becomes an empty string; returning null keeps the input as typed.
		// Pasting 'ab-c' therefore inserts nothing. A deletion has an empty source, which fails
		// the '+' pattern and returns "", and replacing the deleted range with nothing still
		// deletes it.
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$");
			if (!ps.matcher(source).matches()) {
				return "";
			}
			return null;
		}
	};

	// 한글, 영문, 숫자만 입력 허용
	protected InputFilter filterAlphaNum = new InputFilter() {
		// Same whole-chunk rule as filterAlpha, but it also admits Hangul compatibility jamo
		// (U+3131 to U+3163) and Hangul syllables (U+AC00 to U+D7A3), so the nickname can mix
		// Korean letters, English letters and digits.
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			Pattern ps = Pattern.compile("^[\u3131-\u3163\uac00-\ud7a3a-zA-Z0-9]+$");
			if (!ps.matcher(source).matches()) {
				return "";
			}
			return null;
		}
	};
		
	@Override
	public void onCreate(Bundle savedInstanceState) {// 초기 동작
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen first shows.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		setContentView(R.layout.main_account_layout);


		//백그라운드 이미지		
		BririVo._ImageManager.loadImageMembership();
		// Read after loadImageMembership runs; each use below checks for null and for the file's
		// existence before it applies a custom drawable.
		file_account_bg = BririVo._ImageManager.file_login_bg;
		file_account_btn = BririVo._ImageManager.file_account_btn;
		file_account_ok_btn = BririVo._ImageManager.file_account_ok_btn;
		file_common_spinner_bg = BririVo._ImageManager.file_common_spinner_bg;
		states_StartBtn = BririVo._ImageManager.states_account_btn;

		mLoginPageLayout = (RelativeLayout)findViewById(R.id.loginlayout);

		// Only an existing background file lets the preloaded drawable replace the layout's
		// default background.
		if(file_account_bg!=null){
			if(!file_account_bg.exists()){}
			else{
				mLoginPageLayout.setBackgroundDrawable(BririVo._ImageManager.login_bg);
			}
		}



		// ANDROID_ID identifies this device. It is sent when registering a device code and
		// compared with the server's AddDeviceCode to decide whether this device already owns the
		// account.
		mAndroID = Secure.getString(this.getContentResolver(), Secure.ANDROID_ID);
		Log.d("EmailGo", "Android Id : " + mAndroID); 

		mContext = this.getApplicationContext();
		mResources = getApplicationContext().getResources();
		
		color_Black = mResources.getColor(R.color.Color_Black);
		color_white = mResources.getColor(R.color.Color_White);
		color_darkbrown = mResources.getColor(R.color.Color_DarkBrown);

		// Preference files this screen uses: download checks, alarms, the login flags written
		// before moving on, and notification flags.
		downloadSharedPref = getApplicationContext().getSharedPreferences(
				"check_download_Sp", 0);
		downloadSharedEditor = downloadSharedPref.edit();

		sharedPref = getApplicationContext().getSharedPreferences("alramSp", 0);
		sharedEditor = sharedPref.edit();

		mLoginSharedPref = mContext.getSharedPreferences("app_is_login_Sp", Context.MODE_PRIVATE);
		mLoginSharedEditor = mLoginSharedPref.edit();

		sharedPref_noti = getApplicationContext().getSharedPreferences("notification_Sp", 0);
		sharedEditor_noti = sharedPref_noti.edit();

		// Turns notification display on before any account exists; commit writes the value
		// synchronously.
		sharedEditor_noti.putBoolean("isShowNoti_GCM", true);
		sharedEditor_noti.commit();
		
		// 작업 결과 처리를 위한 핸들러 선언
		mLoginHandler = new Handler() {
			// Runs on the thread that created the handler, which is the UI thread in onCreate, so
			// worker code posts here to show toasts and dialogs. obj and arg1 are packed into a
			// Bundle as 'result' and 'type' for ACCOUNT_NOTI_DIALOG.
			public void handleMessage(Message pMessage) {
				Bundle bd = new Bundle();
				bd.putString("result", (String) pMessage.obj);
				bd.putInt("type", pMessage.arg1);

				switch(pMessage.what) {
				case LOGIN_OK:
					endPage();
					break;
				case APP_DELETE:
					appLiteVersionDelete();
					break;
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
				// Success and failure notices share one dialog; the message text and arg1 type
				// travel in the Bundle, and the type decides whether confirming continues to the
				// mail step.
				case DEFAULT_ACCOUNT_YES:
				case DEFAULT_NOTI:
					showDialog(ACCOUNT_NOTI_DIALOG, bd);
					break;
				// Posted when the user confirms a type 1 or 2 notice; it starts the second
				// background step, updateAccountInfo, on the shared executor.
				case START_MAIL_CONNECT:
					mEMailAccountTask = new EailAccountTask();
					mEMailAccountTask.executeOnExecutor(BririVo.sDefaultExecutor);
					break;
				case FILED_ID:
					Toast.makeText(
							mContext,
							mResources.getText(R.string.input_textfield_failed_text),
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};

		/** 예셉션 처리시 토스트 메시지를 위한 텍스트 **/
		String iaeToastText = mResources.getString(R.string.login_page_exception_message_iae_text);
		String afe_alertToastText = mResources.getString(R.string.login_page_exception_message_afe_alert_text);
		String msgToastText = mResources.getString(R.string.login_page_exception_message_msg_text);
		String cexToastText = mResources.getString(R.string.login_page_exception_message_cex_text);
		afe_authenticationFailedToastText = mResources.getString(R.string.exception_message_afe_AuthenticationFailed_text);

		// Created here once and shown again each time the matching error is reported.
		IllegalArgumentExceptionMsgToast = Toast.makeText(this, iaeToastText, Toast.LENGTH_LONG);
		mAuthenticationFailedExceptionMsgToast_Alert = Toast.makeText(this, afe_alertToastText, Toast.LENGTH_LONG);
		mAuthenticationFailedExceptionMsgToast_AuthenticationFailed = Toast.makeText(this, afe_authenticationFailedToastText, Toast.LENGTH_LONG);
		mUnknownHostExceptionMsgToast = Toast.makeText(this, msgToastText, Toast.LENGTH_LONG);
		mConnectExceptionMsgToast = Toast.makeText(this, cexToastText, Toast.LENGTH_LONG);

		/**입력 항목*/
		mStaticCountry = (TextView)findViewById(R.id.login_static_country);
		mStaticLevel = (TextView)findViewById(R.id.login_static_level);
		mStaticProf = (TextView)findViewById(R.id.remainTimeTitleText);
		
		// 닉네임 입력 필터
		InputFilter[] FilterArray = new InputFilter[1];
		// The nickname gets filterAlphaNum and the id gets filterAlpha; the password gets no input
		// filter.
		FilterArray[0] = filterAlphaNum;
		// 아이디 입력 필터
		InputFilter[] FilterArray_e = new InputFilter[1];
		FilterArray_e[0] = filterAlpha;

		emailEditText = (EditText)findViewById(R.id.login_emailEditText);
		if(file_common_spinner_bg!=null){
			if(!file_common_spinner_bg.exists()){
				
			}
			else{
				emailEditText.setBackgroundDrawable(BririVo._ImageManager.common_spinner_bg);
			}
		}
		
		emailEditText.setInputType(android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		// Private IME option string asking the keyboard to start in English mode.
		emailEditText.setPrivateImeOptions("defaultInputmode=english");// 키보드 영문 설정
		emailEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				// Past 13 characters, the first 13 are deleted and a notice is shown: typing a
				// 14th character after 'abcdefghijklm' leaves only 'n'. The password and nickname
				// watchers below apply the same 13 limit and deletion.
				if (s.length() > 13) {
					s.delete(0, 13);
					showDialog(ID_INPUT_FAILED_DIALOG, null);
				}
			}
		});
		// With the filter in place, rejected input never reaches the text, so the length watcher
		// sees only accepted characters.
		emailEditText.setFilters(FilterArray_e);
		
		passwordEditText = (EditText)findViewById(R.id.login_passwordEditText);
		if(file_common_spinner_bg!=null){
			if(!file_common_spinner_bg.exists()){}
			else{
				passwordEditText.setBackgroundDrawable(BririVo._ImageManager.common_spinner_bg);
			}
		}
		passwordEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 13) {
					s.delete(0, 13);
					showDialog(PASSWORD_INPUT_FAILED_DIALOG, null);
				}
			}
		});

		
		bynameEditText = (EditText)findViewById(R.id.login_nicnameEditText);
		if(file_common_spinner_bg!=null){
			if(!file_common_spinner_bg.exists()){}
			else{
				bynameEditText.setBackgroundDrawable(BririVo._ImageManager.common_spinner_bg);
			}
		}
		bynameEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 13) {
					s.delete(0, 13);
					showDialog(NICNAME_INPUT_FAILED_DIALOG, null);
				}
			}
		});
		// 닉네임은 한글, 영문, 숫자만 입력 가능
		bynameEditText.setFilters(FilterArray);

		levelSpinner = (Spinner)findViewById(R.id.login_levelSpinner);
		if(file_common_spinner_bg!=null){
			if(!file_common_spinner_bg.exists()){}
			else{
				levelSpinner.setBackgroundDrawable(BririVo._ImageManager.common_spinner_bg);
			}
		}
		levelSpinner.setVisibility(View.VISIBLE);
		
		/**버튼 Deco. 작업 */
		mOkBtn = (Button)findViewById(R.id.account_okBtn);
		// The state-list drawable is used only when both button image files exist; any missing or
		// null file falls back to the bundled account_button_action drawable.
		if(file_account_btn!=null && file_account_ok_btn!=null){
			if(file_account_btn.exists()&&file_account_ok_btn.exists()){
				mOkBtn.setBackgroundDrawable(states_StartBtn);
			}
			else{
				mOkBtn.setBackgroundResource(R.drawable.account_button_action);
			}
		}else{
			mOkBtn.setBackgroundResource(R.drawable.account_button_action);
		}
		mOkBtn.setOnClickListener(this);

		/** 디비에 보유하고 있는 국가, 급수, 레벨에 대한 데이터 불러와서 스피너에 셋팅하는 부분 */
		mDBOpenHelper = new DBOpenHelper(getApplicationContext());
		// Opened here and closed at the end of onCreate; later click handlers reopen the helper
		// around each write.
		mDBOpenHelper.open();
		mCursor = null;
		mCursor = mDBOpenHelper.getColumnMyData(_myDBID);

		// The first argument picks how spinnerItemList wraps each string: 2 builds items with -1
		// as a second value, while 3 and 4 build plain items. countyrList supplies the default
		// country label and gradeList backs levelSpinner.
		countyrList = spinnerItemList(2,(String[]) getResources().getStringArray(R.array.array_country_list));
		gradeList = spinnerItemList(3,(String[]) getResources().getStringArray(R.array.account_array_level_list));
		levelList = spinnerItemList(4,(String[]) getResources().getStringArray(R.array.array_prof_list));

		// levelSpinner shows the grade list; onClick refuses position 0, and any other selected
		// position is handed to PlayerConst as the level.
		mGradeSpinnerAdapter = new EmailGo_LoginListAdapter(this,android.R.layout.simple_spinner_item, gradeList, 1);

		levelSpinner.setAdapter(mGradeSpinnerAdapter);

		/** 언어 구분 작업 */
		currentLocale = mResources.getConfiguration().locale;
		// PlayerConst is built with the current locale and supplies the default country index used
		// for the label here and for mCountry in onClick.
		mPlayConst = new PlayerConst(getApplicationContext(), currentLocale);
		/** Application Default languages 셋팅하는 부분 */
		 mStaticCountry.setText(countyrList.get(mPlayConst.getDefaultContry()).getText());
		// With no stored profile, a blank default row is inserted. Otherwise the stored nickname,
		// password and the id part of the stored email, lower-cased ('Kim@x' gives 'kim'), prefill
		// the form, and the table is emptied.
		if (mCursor.getCount(
		) == -1 || mCursor.getCount() == 0) {
			mDBOpenHelper.insertColumnMyData(0, "", "", "", "1", "", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0, "", 0, "");
		} else {
			bynameEditText.setText(mCursor.getString(mCursor.getColumnIndex("my_byname")));
			passwordEditText.setText(mCursor.getString(mCursor.getColumnIndex("my_password")));
			emailEditText.setText(mCursor.getString(mCursor.getColumnIndex("my_email")).split("@")[0].toLowerCase());
			mDBOpenHelper.allDeleteTable();

		}

		// Both the cursor and the helper are released before onCreate returns.
		mCursor.close();
		mDBOpenHelper.close();
	}

	/**
	 * Returns true as soon as Wi-Fi or mobile data is connected or connecting; otherwise it shows
	 * the offline toast and returns false. If getNetworkInfo yields null for a missing network
	 * type, the NullPointerException is caught and treated as offline.
	 */
	private boolean isOnline() {
		boolean connected = true;
		try {
			ConnectivityManager conMan = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			// WIFI
			State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
				return connected;
			}
			// 3G
			State mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			if (mobile == State.CONNECTED || mobile == State.CONNECTING) {
				return connected;
			}
			Toast.makeText(getApplicationContext(), mResources.getString(R.string.login_page_wifi_3g_connect_failed),Toast.LENGTH_LONG).show();
		} catch (NullPointerException e) {
			Toast.makeText(getApplicationContext(), mResources.getString(R.string.login_page_wifi_3g_connect_failed),Toast.LENGTH_LONG).show();
		}
		return false;
	}

	/**
	 * Wraps each string in an ArrayAdapterInfo according to id: 1, 3 and 4 build single-argument
	 * items, 2 adds -1 as a second argument, and 5 skips null strings. Any other id returns an
	 * empty list.
	 */
	public ArrayList<ArrayAdapterInfo> spinnerItemList(int id, String[] pList) {
		ArrayList<ArrayAdapterInfo> ItemList = new ArrayList<ArrayAdapterInfo>();
		ArrayList<String> itemList = new ArrayList<String>();

		for (String str : pList) {
			switch (id) {
			case 1:
				ItemList.add(new ArrayAdapterInfo(str));
				break;
			case 2:
				ItemList.add(new ArrayAdapterInfo(str, -1));
				break;
			case 3:
				ItemList.add(new ArrayAdapterInfo(str));
				break;
			case 4:
				ItemList.add(new ArrayAdapterInfo(str));
				break;
			case 5:
				if (str != null) {
					ItemList.add(new ArrayAdapterInfo(str));
				}
				break;
			}
		}
		return ItemList;
	}

	/**
	 * Builds each managed dialog by id. The Bundle from showDialog(id, bundle) carries the notice
	 * text as 'result' and the type as 'type'; a null Bundle gives null text and type 0. Every
	 * dialog is non-cancelable, so it closes only through its buttons, and each button calls
	 * removeDialog so the next showDialog builds it again with current state.
	 */
	@Override
	public Dialog onCreateDialog(int id, Bundle pBundle) {// 다이얼로그 생성 및 삭제
		Dialog dialog = null;
		String obj = null;
		int arg1 = 0;
		if(pBundle != null) {
			obj = pBundle.getString("result");
			arg1 = pBundle.getInt("type");
		}

		switch(id) { 
				// Shown when the nickname is under 2 characters on submit, or when typing passes
				// 13 characters.
				case NICNAME_INPUT_FAILED_DIALOG:
					BlueCustomDialog.Builder nicnameDialog = new BlueCustomDialog.Builder(this);
					nicnameDialog.setTitle(mResources.getString(R.string.user_nicknake_info_text))
							.setMessage(mResources.getString(R.string.nicname_input_failed_message))
							.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(NICNAME_INPUT_FAILED_DIALOG);
						}
					});
					dialog = nicnameDialog.create(0);
					dialog.setCancelable(false);
					break;
				// Offers to bind the account to the current device. Its buttons run the
				// device-code request directly in the click handler, then either continue to the
				// loading page or reset the stored profile.
				case DEVICE_CODE_REGISTER_DIALOG:
					LayoutInflater inflater1 = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View subView1 = inflater1.inflate(R.layout.dialog_content_sub_login_divice_account_msg_view, null);
					TextView txView = (TextView)subView1.findViewById(R.id.loginDeviceMsgTextView);
					txView.setGravity(Gravity.CENTER);
					txView.setTextColor(Color.BLACK);
					txView.setTypeface(mTypefase);
					txView.setMaxLines(100);
					txView.setVerticalScrollBarEnabled(true);
					txView.setMovementMethod(new ScrollingMovementMethod());
					txView.setText(mResources.getString(R.string.only_device_register_use_message));

					BlueCustomDialog.Builder deviceCodeResisterDialog = new BlueCustomDialog.Builder(this);
					deviceCodeResisterDialog.setTitle(mResources.getString(R.string.only_device_register_use_title))
																	.setContentView(subView1)
																	.setPositiveButton(mResources.getString(R.string.only_device_register_use_text), new DialogInterface.OnClickListener() {
																		@Override
																		public void onClick(DialogInterface dialog, int which) {
																			// Registers mAndroID as the device code using the
																			// captured email, nickname and password. Only
																			// ProcResult 1 counts as success: it sets the global
																			// _deviceCode flag, records mAndroID as mDeviceCode
																			// and shows the server's ProcDest text in a centered
																			// toast.
																			try {
																				HttpServerConnectMain deViceCodeHttpServerConnect = new HttpServerConnectMain(mContext);
																				deViceCodeHttpServerConnect.inputAddDeviceCodeData(mEmail, mByname, mPassword, mAndroID);
																				deViceCodeHttpServerConnect.connectAddDeviceCode();


																				HttpResultXMLParse deViceCodeHttpResultXMLParse = new HttpResultXMLParse();
																				String getDeViceCodeResultStr = deViceCodeHttpServerConnect.getAddDeviceCodeResult();
																				int isDeViceCodeConnectResult = deViceCodeHttpResultXMLParse.getXMLTagValueFromInt(getDeViceCodeResultStr,"ProcResult");
																				String isDeViceCodeConnectDest = deViceCodeHttpResultXMLParse.getXMLTagValueFromString(
																						getDeViceCodeResultStr, "ProcDest");

																				if (isDeViceCodeConnectResult == 1) {
																					BririVo._deviceCode = true;
																					mDeviceCode = mAndroID;
																					Toast completeToast = Toast.makeText(getApplicationContext(), 
																							                                            mResources.getString(R.string.only_device_register_use_success_message) + isDeViceCodeConnectDest,
																																			Toast.LENGTH_LONG);
																					completeToast.setGravity(Gravity.CENTER, 0, 0);
																					completeToast.show();
																				} 
																			} catch (Exception e) {
																				// For an unknown host, the toast is posted only when
																				// the message equals one exact resolver text, and
																				// the progress dialog is hidden either way. Any
																				// other exception is only logged.
																				if(e instanceof UnknownHostException){
																					String multipleComFailed = "Unable to resolve host \"app-server.example\": No address associated with hostname";
																					System.out.println("multiple.com Message : " + e.getMessage());
																					if (multipleComFailed.equals(e.getMessage())) {
																						mLoginHandler.sendMessage(mLoginHandler.obtainMessage(UNKNOWN_HOST_EXCEPTION));
																					}
																					hideWaitProgress();
																					e.printStackTrace();
																				}
																				e.printStackTrace();
																			}
																			removeDialog(DEVICE_CODE_REGISTER_DIALOG);
																			// Continues whenever _deviceCode is true, even if
																			// this request failed, for example after
																			// getDeviceCodeRegistration matched this device
																			// earlier. The login flags and new-account
																			// notification flags are committed before the
																			// loading page starts and this screen finishes.
																			if (BririVo._deviceCode) {
																				mLoginSharedEditor.putBoolean("isLogin", true);
																				mLoginSharedEditor.putBoolean("isFirstLogin", true);
																				mLoginSharedEditor.commit();

																				sharedEditor_noti.putBoolean("newAcc", true);
																				sharedEditor_noti.putBoolean("newGameAcc", true);
																				sharedEditor_noti.putBoolean("newGameTabletAcc", true);
																				sharedEditor_noti.commit();

																				Intent intent = new Intent(EmailGo_AccountPage.this,EmailGo_LoadingMailPage.class);
																				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
																				startActivity(intent);
																				finish();
																			}
																		}
																	}).setNegativeButton(mResources.getString(R.string.close_text),
																			                          new DialogInterface.OnClickListener() {
																		@Override
																		public void onClick(DialogInterface dialog, int which) {
																			// Declining keeps the user here: login flags are
																			// cleared, notification flags reset and the profile
																			// row reset, but the form fields keep their text.
																			mLoginSharedEditor.putBoolean("isLogin", false);
																			mLoginSharedEditor.putBoolean("isFirstLogin", false);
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
					break;
				// Shown when the account holds a different device code; the positive button
				// re-registers this device with the same request as DEVICE_CODE_REGISTER_DIALOG.
				case DEVICE_CODE_REGISTER_FAILED_DIALOG:
					LayoutInflater inflater2 = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View subView2 = inflater2.inflate(R.layout.dialog_content_sub_login_divice_account_msg_view, null);
					TextView txView2 = (TextView)subView2.findViewById(R.id.loginDeviceMsgTextView);
					txView2.setGravity(Gravity.CENTER);
					txView2.setTextColor(Color.BLACK);
					txView2.setTypeface(mTypefase);
					txView2.setMaxLines(100);
					txView2.setVerticalScrollBarEnabled(true);
					txView2.setMovementMethod(new ScrollingMovementMethod());
					txView2.setText(mResources.getString(R.string.devicecode_unregistered_message));
					
					BlueCustomDialog.Builder deviceCodeFailedResisterDialog = new BlueCustomDialog.Builder(this);
					deviceCodeFailedResisterDialog.setTitle(mResources.getString(R.string.devicecode_unregistered_Title))
																			.setContentView(subView2)
																			.setPositiveButton(mResources.getString(R.string.devicecode_unregistered_divice_change_text), 
																					                            new DialogInterface.OnClickListener() {
																				@Override
																				public void onClick(DialogInterface dialog, int which) {
																					try {
																						HttpServerConnectMain deViceCodeHttpServerConnect = 
																																			new HttpServerConnectMain(mContext);
																						deViceCodeHttpServerConnect.inputAddDeviceCodeData(mEmail, mByname, mPassword, mAndroID);
																						deViceCodeHttpServerConnect.connectAddDeviceCode();
																						
																						HttpResultXMLParse deViceCodeHttpResultXMLParse = new HttpResultXMLParse();
																						String getDeViceCodeResultStr = deViceCodeHttpServerConnect.getAddDeviceCodeResult();
																						int isDeViceCodeConnectResult = 
																																							deViceCodeHttpResultXMLParse.getXMLTagValueFromInt(getDeViceCodeResultStr,"ProcResult");
																						String isDeViceCodeConnectDest = 
																																							deViceCodeHttpResultXMLParse.getXMLTagValueFromString(getDeViceCodeResultStr, "ProcDest");
																						// On success this dialog sets _deviceCode but does
																						// not update mDeviceCode.
																						if (isDeViceCodeConnectResult == 1) {
																							Toast.makeText(getApplicationContext(), 
																									             mResources.getString(R.string.devicecode_unregistered_divice_change_success_message_text) + 
																									             isDeViceCodeConnectDest, Toast.LENGTH_LONG).show();
																							BririVo._deviceCode = true;
																						} 
																					} catch (Exception e) {
																						if(e instanceof UnknownHostException){
																							String multipleComFailed = "Unable to resolve host \"app-server.example\": No address associated with hostname";
																							System.out.println("multiple.com Message : " + e.getMessage());
																							if (multipleComFailed.equals(e.getMessage())) {
																								mLoginHandler.sendMessage(mLoginHandler.obtainMessage(UNKNOWN_HOST_EXCEPTION));
																							}
																							hideWaitProgress();
																							e.printStackTrace();
																						}
																						e.printStackTrace();
																					}
																					removeDialog(DEVICE_CODE_REGISTER_FAILED_DIALOG);
																					if (BririVo._deviceCode) {
																						mLoginSharedEditor.putBoolean("isLogin", true);
																						mLoginSharedEditor.putBoolean("isFirstLogin", true);
																						mLoginSharedEditor.commit();

																						sharedEditor_noti.putBoolean("newAcc", true);
																						sharedEditor_noti.putBoolean("newGameAcc", true);
																						sharedEditor_noti.putBoolean("newGameTabletAcc", true);
																						sharedEditor_noti.commit();

																						Intent intent = 
																																				new Intent(EmailGo_AccountPage.this, EmailGo_LoadingMailPage.class);
																						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
																						startActivity(intent);
																						finish();
																					}
																				}
																		        }).setNegativeButton(mResources.getString(R.string.close_text),
																						                                  new DialogInterface.OnClickListener() {
																			@Override
																			public void onClick(DialogInterface dialog, int which) {
																				mLoginSharedEditor.putBoolean("isLogin", false);
																				mLoginSharedEditor.putBoolean("isFirstLogin", false);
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
					break;
			// First consent step. The checkbox toggles MEMBER_CONSENT; confirming without it
			// returns the user to the title page and finishes, while confirming with it opens the
			// service consent dialog.
			case MEMBER_INFO_CONSENT_DIALOG:		
						LayoutInflater member_inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View memberInfo = member_inflater.inflate(R.layout.dialog_content_sub_account_page_member_consent_popup_view, null);
						tv = (TextView)memberInfo.findViewById(R.id.consentTextView);
						tv.setTextColor(Color.BLACK);
						tv.setTypeface(mTypefase);
						tv.setMaxLines(100);
						tv.setVerticalScrollBarEnabled(true);
						tv.setMovementMethod(new ScrollingMovementMethod());


						cb = (CheckBox)memberInfo.findViewById(R.id.consentCheckBox);
						// cb and tv are fields that each consent dialog reassigns; the listener
						// reads cb at click time.
						cb.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if(!cb.isChecked()) {
									System.out.println("false");
									MEMBER_CONSENT = false;
								} else {
									System.out.println("true");
									MEMBER_CONSENT = true;
								}
							}
						});

						YellowCustomDialog.Builder memberConsentDialog = new YellowCustomDialog.Builder(this);
						memberConsentDialog.setTitle(mResources.getString(R.string.member_info_useAndcollect_consent_title))
																.setContentView(memberInfo)			
																.setPositiveButton(mResources.getString(R.string.confirm_text), 
																		                                    new DialogInterface.OnClickListener() {
																	public void onClick(DialogInterface dialog,
																							int which) {
																		if (!MEMBER_CONSENT) {
																			Toast.makeText(
																					getApplicationContext(),
																					mResources.getString(R.string.member_info_useAndcollect_consent_no_text),
																										Toast.LENGTH_LONG).show();
																			Intent intent = new Intent(
																					EmailGo_AccountPage.this,
																					EmailGo_TitlePage.class);
																			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
																			startActivity(intent);
																			finish();
																		}else{
																			showDialog(USE_SERVICE_INFO_CONSENT_DIALOG);
																		}
																		removeDialog(MEMBER_INFO_CONSENT_DIALOG);
													}
												});
						dialog = memberConsentDialog.create();
						dialog.setCancelable(false);
						break;
					
			// Second consent step, same pattern: unchecked returns the user to the title page,
			// while checked shows a confirmation toast and leaves the form usable.
			case USE_SERVICE_INFO_CONSENT_DIALOG:
					LayoutInflater service_inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View serviceInfo = service_inflater.inflate(R.layout.dialog_content_sub_account_page_service_consent_popup_view, null);
					tv = (TextView)serviceInfo.findViewById(R.id.consentTextView);
					tv.setTextColor(Color.BLACK);
					tv.setTypeface(mTypefase);
					tv.setMaxLines(100);
					tv.setVerticalScrollBarEnabled(true);
					tv.setMovementMethod(new ScrollingMovementMethod());

					cb = (CheckBox)serviceInfo.findViewById(R.id.consentCheckBox);
					cb.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if(!cb.isChecked()) {
								System.out.println("false");
								SERVICE_CONSENT = false;
							} else {
								System.out.println("true");
								SERVICE_CONSENT = true;
							}
						}
					});

					YellowCustomDialog.Builder serviceConsentDialog = new YellowCustomDialog.Builder(this);
					serviceConsentDialog.setTitle(mResources.getString(R.string.member_info_serviceAndcuse_consent_title))
															.setContentView(serviceInfo)                                   
															.setPositiveButton(mResources.getString(R.string.confirm_text), 
																							new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog,
																			                     int which) {
															if (!SERVICE_CONSENT) {
																Toast.makeText(
																		getApplicationContext(),
																		mResources.getString(R.string.member_info_useAndcollect_consent_no_text),
																		Toast.LENGTH_LONG).show();
																Intent intent = new Intent(EmailGo_AccountPage.this, EmailGo_TitlePage.class);
																intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
																startActivity(intent);
																
																finish();
															} else {
																Toast.makeText(
																		getApplicationContext(),
																		mResources.getString(R.string.member_info_useAndcollect_consent_ok_text),
																		Toast.LENGTH_LONG).show();
															}
															removeDialog(USE_SERVICE_INFO_CONSENT_DIALOG);
														}
													});
					dialog = serviceConsentDialog.create();
					dialog.setCancelable(false);
					break;
			// Its message comes from sameDeviceCodeOtherDeviceResponseStr. Closing resets the
			// stored profile row and clears all three input fields.
			case USED_DEVICE_DIALOG:
					BlueCustomDialog.Builder defaultDialog = new BlueCustomDialog.Builder(this);
					defaultDialog.setTitle(mResources.getString(R.string.using_device_title))
											.setMessage(sameDeviceCodeOtherDeviceResponseStr)
											.setPositiveButton(mResources.getString(R.string.close_text), 
																		 new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													mDBOpenHelper.open();
													mDBOpenHelper.updateAllResetColumnMyData(_myDBID);
													mDBOpenHelper.close();
													emailEditText.setText("");
													passwordEditText.setText("");
													bynameEditText.setText("");
													removeDialog(USED_DEVICE_DIALOG);
												}
											});
					dialog = defaultDialog.create(0);
					dialog.setCancelable(false);
					break;
			// type is copied into a final local so the click listener can read it after
			// onCreateDialog returns.
			case ACCOUNT_NOTI_DIALOG:
					final int type = arg1;
					BlueCustomDialog.Builder default2Dialog = new BlueCustomDialog.Builder(this);
					default2Dialog.setTitle(mResources.getString(R.string.noti_text))
												.setMessage(obj)
												.setPositiveButton(mResources.getString(R.string.confirm_text), 
																			new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														removeDialog(ACCOUNT_NOTI_DIALOG);
														// Type 1 (create succeeded) and type 2 (ProcResult2
														// of -3 or -4) both continue to updateAccountInfo;
														// type 0 only closes the notice.
														if(type == 1) {
															mLoginHandler.sendMessage(mLoginHandler.obtainMessage(START_MAIL_CONNECT));
														} else if (type == 2) {
															mLoginHandler.sendMessage(mLoginHandler.obtainMessage(START_MAIL_CONNECT));
														}
													}
												});
					dialog = default2Dialog.create(0);
					dialog.setCancelable(false);
					break;
			case PASSWORD_INPUT_FAILED_DIALOG:
				BlueCustomDialog.Builder passDialog = new BlueCustomDialog.Builder(this);
				passDialog.setTitle(mResources.getString(R.string.user_passwrod_info_text))
								.setMessage(mResources.getString(R.string.input_failed_message))
								.setPositiveButton(mResources.getString(R.string.confirm_text), 
										          new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										removeDialog(PASSWORD_INPUT_FAILED_DIALOG);
									}
								});
				dialog = passDialog.create(0);
				dialog.setCancelable(false);
				break;
			case  ID_INPUT_FAILED_DIALOG:
				BlueCustomDialog.Builder idDialog = new BlueCustomDialog.Builder(this);
				idDialog.setTitle(mResources.getString(R.string.user_id_info_text))
					    .setMessage(mResources.getString(R.string.id_input_failed_message))
					    .setPositiveButton(mResources.getString(R.string.confirm_text),
						                             new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(ID_INPUT_FAILED_DIALOG);
						}
					});
				dialog = idDialog.create(0);
				dialog.setCancelable(false);
				break;
			case LEVEL_INPUT_DIALOG:
				BlueCustomDialog.Builder levelDialog = new BlueCustomDialog.Builder(this);
				levelDialog.setTitle(mResources.getString(R.string.user_grade_info_text))
							     .setMessage(mResources.getString(R.string.proc_input_failed_message))
							     .setPositiveButton(mResources.getString(R.string.confirm_text),
									                                  new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										removeDialog(LEVEL_INPUT_DIALOG);
									}
								});
				dialog = levelDialog.create(0);
				dialog.setCancelable(false);
				break;
			}
		// A ColorDrawable of color 0 is fully transparent, so only the custom dialog's own layout
		// is visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return dialog;
	}

	/**
	 * Back or power opens the title page and finishes this screen; the event is still passed to
	 * the superclass.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		if(pKeyCode == KeyEvent.KEYCODE_BACK || pKeyCode == KeyEvent.KEYCODE_POWER) {
			Intent intentBY = new Intent(this, EmailGo_TitlePage.class);
			intentBY.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intentBY);
			finish();
		}
		return super.onKeyDown(pKeyCode, pKeyEvent);
	}
	
	/**
	 * Reached through APP_DELETE after a MessagingException that matched no other branch. If the
	 * named package is installed, the system uninstall screen opens for it; either way this screen
	 * finishes.
	 */
	private void appLiteVersionDelete() {
		try {
			PackageManager pm = getPackageManager();
			pm.getPackageInfo("com.welvenor.bririvo".trim(), PackageManager.GET_META_DATA);
			Log.d("EmailGo", "패키지가 설치 되어 있습니다.");

			Intent liteDelete_intent = new Intent(Intent.ACTION_DELETE);
			liteDelete_intent.setData(Uri.parse("package:com.welvenor.bririvo"));
			startActivity(liteDelete_intent);

            finish();
		} catch (NameNotFoundException e) {
			Log.e("EmailGo", "패키지가 설치 되어 있지 않습니다.");
			finish();
		}
	}
	
	/**
	 * Shows the first consent that is still missing. onResume repeats the same check, so both run
	 * on a normal start.
	 */
	@Override
	protected void onStart() {// 화면 초기 로드시
		super.onStart();
		if(MEMBER_CONSENT!=true) {
			showDialog(MEMBER_INFO_CONSENT_DIALOG, null);
		} else if (SERVICE_CONSENT!=true) {
			showDialog(USE_SERVICE_INFO_CONSENT_DIALOG, null);
		}
	}

	@Override
	public void onResume() {	
		Log.d("LoginPageActivity", "onResume");
		super.onResume();

		if (MEMBER_CONSENT != true) {
			showDialog(MEMBER_INFO_CONSENT_DIALOG, null);
		} else if (SERVICE_CONSENT != true) {
			showDialog(USE_SERVICE_INFO_CONSENT_DIALOG, null);
		}

		Log.i("BririVo", "Setting screen name: 계정생성 화면(가입)");
		// Sends a screen-view hit through the tracker from the base activity each time the screen
		// resumes.
		mTracker.setScreenName("계정생성 화면(가입)");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onPause() {
		Log.d("LoginPageActivity", "onPause");
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Lets the grade adapter release its resources when the screen is destroyed.
	 */
	@Override
	protected void onDestroy() {// 화면 종료시
		super.onDestroy();
		if(mGradeSpinnerAdapter!=null)
		{
			mGradeSpinnerAdapter.recycle();
		}
	}	

	/**
	 * Handles only the OK button. Checks run in order and stop at the first failure: nickname
	 * under 2 characters, id under 2, password under 6, then grade position 0. For example, a
	 * 5-character password with a valid nickname and id shows only the password dialog.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.account_okBtn){
			if (bynameEditText.getText().length() < 2) {
					showDialog(NICNAME_INPUT_FAILED_DIALOG, null);
			}else if(emailEditText.getText().length() < 2){
				showDialog(ID_INPUT_FAILED_DIALOG, null);
			}else if(passwordEditText.getText().length() < 6){
				showDialog(PASSWORD_INPUT_FAILED_DIALOG, null);
			}else if (levelSpinner.getSelectedItemPosition() <= 0) {
				showDialog(LEVEL_INPUT_DIALOG, null);
			} else {
				// When offline, the click ends here with a toast and nothing is sent.
				if (isOnline() == true) {
					// Either value of mLoginType leads to the same field assignments.
					if (mLoginType == LOGIN_TYPE_DEFAULT) {
						// The id is trimmed and lower-cased, so ' Kim ' becomes 'kim' and mEmail
						// becomes 'kim@' plus EMAIL_DOMAIN. The password and nickname are only
						// trimmed.
						mId = emailEditText.getText().toString().trim().toLowerCase();
						mEmail = mId + "@" + EMAIL_DOMAIN;
						mPassword = passwordEditText.getText().toString().trim();
						mByname = bynameEditText.getText().toString().trim();
						emailAccountInfo = new EmailAccountInfo();
						// splitEmail(mEmail)[1] is always EMAIL_DOMAIN here, so the server type in
						// EmailAccountInfo depends only on that constant.
						emailAccountInfo.setUrlServer((splitEmail(mEmail))[1]);
						// The spinner position is handed to PlayerConst and mLevel is read back
						// from it; the class value is fixed at 0.
						mPlayConst.setLevel(levelSpinner.getSelectedItemPosition());
						mLevel = mPlayConst.getLevel();
						mPlayConst.setProf(0);
						mProf = mPlayConst.getProf();
						mCountry = String.valueOf(mPlayConst.getDefaultContry());
					} else {
						mId = emailEditText.getText().toString().trim().toLowerCase();
						mEmail = mId + "@" + EMAIL_DOMAIN;
						mPassword = passwordEditText.getText().toString().trim();
						mByname = bynameEditText.getText().toString().trim();
						emailAccountInfo = new EmailAccountInfo();
						emailAccountInfo.setUrlServer((splitEmail(mEmail))[1]);
						mPlayConst.setLevel(levelSpinner.getSelectedItemPosition());
						mLevel = mPlayConst.getLevel();
						mPlayConst.setProf(0);
						mProf = mPlayConst.getProf();
						mCountry = String.valueOf(mPlayConst.getDefaultContry());
					}
					// A new task is created for each click, since an AsyncTask instance can be
					// executed only once.
					mEMailConnectTask = new EailCreateTask();
					mEMailConnectTask.executeOnExecutor(BririVo.sDefaultExecutor);				
				} else {
					System.out.println("온라인 상태가 아닙니다.");
					Toast.makeText(mContext, mResources.getText(R.string.online_status), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	/**
	 * Returns the stored push registration id, or an empty string when none is stored or it was
	 * saved under a different versionCode. For example, an id saved at version 5 is not returned
	 * once the app reports version 6.
	 */
	@SuppressLint("LongLogTag")
	private String getRegistrationId() {

		String registrationId = PreferenceUtil.instance(getApplicationContext()).regId();
		if(TextUtils.isEmpty(registrationId)) {
			Log.i("MainActivity.java | getRegistrationId", "|Registration not found.|");
			System.out.println("\n Registration not found.\n");
			return "";
		}
		// 앱 버전이 바뀌었으면 저장된 registration ID는 사용하지 않음
		int registeredVersion = PreferenceUtil.instance(getApplicationContext()).appVersion();
		int currentVersion = getAppVersion();
		if (registeredVersion != currentVersion) {
			Log.i("MainActivity.java | getRegistrationId", "|App version changed.|");
			System.out.println("\n App version changed.\n");
			return "";
		}
		return registrationId;
	}
	
	/**
	 * Reads this app's own versionCode; failing to find its own package is rethrown as a
	 * RuntimeException.
	 */
	private int getAppVersion() {
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	
	/**
	 * First background step, run from EailCreateTask. It sends the create-account request with the
	 * id, the password twice and the nickname, then reports through mLoginHandler. ProcResult 1
	 * posts a type 1 notice and deletes the old external data folder; any other result posts a
	 * notice chosen by ProcResult2. A null reply posts nothing, and an exception only hides the
	 * progress dialog.
	 */
	void createAccountInfo() {
		mAccountId = mId;
		mAccountEmail = mEmail;
		mAccountPassword = mPassword;
		mAccountName = mByname;
		System.out.println("email : " + mAccountEmail);
		try {
			mEmailAccount = new HttpServerConnectMain(mContext);
			mEmailAccount.inputMailCreateUserData(mAccountId, mAccountPassword, mAccountPassword, mAccountName);
			mEmailAccount.connectMailAccount();

			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
			String getEmailAccountrResultStr = mEmailAccount.getMailAccountResult();
			// A null reply means no text came back; the user then sees the progress dialog close
			// with no message.
			if (getEmailAccountrResultStr != null) {
				mIsConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getEmailAccountrResultStr, "ProcResult");
				mIsConnectResult2 = httpResultXMLParse.getXMLTagValueFromInt(getEmailAccountrResultStr, "ProcResult2");
				mIsConnectDest = httpResultXMLParse.getXMLTagValueFromString(getEmailAccountrResultStr, "ProcDest");
				//성공
				if (mIsConnectResult == 1) {
					// arg1 = 1 marks the notice as a success, so confirming it starts
					// updateAccountInfo.
					mLoginHandler.sendMessage(mLoginHandler.obtainMessage(DEFAULT_ACCOUNT_YES, 1, 0, 
							                                                                                   mResources.getString(R.string.connect_regit_create_complete)));

					// 계정 등록 완료 시 이전 데이터 폴더 삭제
					String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
					String saveLoadGamesDirName = mResources.getString(R.string.app_name);
					File dir = new File(sdPath + "/" + saveLoadGamesDirName);
					// Deletes the folder named after app_name under external storage, with
					// everything inside it. This happens after the success notice is posted, so
					// the dialog can appear while deletion is still running.
					this.deleteFolder(getApplicationContext(), dir);
				//실패
				} else {
					// ProcResult2 picks the failure text: 0 and -1 use fixed strings and -2 shows
					// the server's ProcDest, all as type 0, so confirming ends there. -3 and -4
					// use type 2, which still continues to the mail step. Any other value posts
					// nothing.
					if (mIsConnectResult2 == 0) {
						mLoginHandler.sendMessage(mLoginHandler.obtainMessage(DEFAULT_NOTI, 0, 0, 
								                                                                                 mResources.getString(R.string.connect_regit_failed_text)));
					} else if (mIsConnectResult2 == -1){
						mLoginHandler.sendMessage(mLoginHandler.obtainMessage(DEFAULT_NOTI, 0, 0, 
								                                                                                     mResources.getString(R.string.connect_regit_failed_alreadyok_password_text)));
					} else if (mIsConnectResult2 == -2){
						mLoginHandler.sendMessage(mLoginHandler.obtainMessage(DEFAULT_NOTI, 0, 0, mIsConnectDest));
					} else if (mIsConnectResult2 == -3) {
						mLoginHandler.sendMessage(mLoginHandler.obtainMessage(DEFAULT_NOTI, 2, 0, 
								                                                                   mResources.getString(R.string.connect_regit_already_text)));
					} else if(mIsConnectResult2 == -4) {
						mLoginHandler.sendMessage(mLoginHandler.obtainMessage(DEFAULT_NOTI, 2, 0,
								                                                                  mResources.getString(R.string.connect_regit_same_nick_text)));
					}
				}
			} else {
				System.out.println("통신 에러");
			}
			// Hidden from this worker thread on the success, failure and null-reply paths alike.
			hideWaitProgress();
		} catch(Exception e) {
			hideWaitProgress();
			e.printStackTrace();
		}
	}
	
	/**
	 * Second background step, run from EailAccountTask. It opens the mail account with
	 * HiddenCore_EmailUpdate, makes sure a push registration id is held, and registers the member
	 * with the game server. When ProcResult is 0, it copies the reply's stored profile into
	 * fields. Any non-null reply ends with LOGIN_OK, so endPage runs on the UI thread; exceptions
	 * map to toasts or to APP_DELETE.
	 */
	void updateAccountInfo() {
		mAccountId = mId;
		mAccountEmail = mEmail;
		mAccountPassword = mPassword;
		mAccountName = mByname;
		// Mail server value from the field set in onClick; setEmailAccountInfo returns it only for
		// server type 1 and null otherwise.
		mAccountMailServer = setEmailAccountInfo(emailAccountInfo);
		System.out.println("email : " + mAccountEmail);

		/* Server 연결에 필요한 변수 설정 */
		EmailAccountInfo emailAccountInfo = new EmailAccountInfo();
		// This local EmailAccountInfo shadows the field of the same name and only supplies
		// mServerInt for HiddenCore_EmailUpdate.
		emailAccountInfo.setUrlServer((splitEmail(mAccountEmail))[1]);
		mServerInt = emailAccountInfo.getServerInt();

		mEmailUpdate = new HiddenCore_EmailUpdate(EmailGo_AccountPage.this, mAccountEmail, mAccountPassword, mAccountMailServer, mServerInt, 1, true);
		try {
			// readMail runs first; if it throws a MessagingException, registration is skipped and
			// the first catch block handles it.
			mEmailUpdate.readMail();
			// REG_ID
			if(BririVo.REG_ID == null || BririVo.REG_ID.equals("")) {
				// Runs only when no id is held globally; if no valid stored id exists, REG_ID
				// becomes an empty string.
				GoogleCloudMessaging.getInstance(this);
				BririVo.REG_ID = getRegistrationId();
			}
			
			httpServerConnectMain = new HttpServerConnectMain(mContext);
			// Registers the member with nickname, password, email, country, level, a fixed "Y" and
			// "0", and the push id.
			httpServerConnectMain.inputRegitUserData(mByname, mPassword, mEmail, mCountry, mLevel, "Y", String.valueOf("0"), BririVo.REG_ID);
			httpServerConnectMain.connectRegitMember();

			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
			String getRegitMemberResultStr = httpServerConnectMain.getRegitMemberResult(); //모델 url로부터 받은 Xml 데이타.

			if(getRegitMemberResultStr != null) {
				mIsConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getRegitMemberResultStr, "ProcResult");
				mIsConnectDest = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcDest");
				// ProcResult 0 is the case endPage shows as an existing account. The reply's
				// profile replaces local values, and mByname takes ProcNick. ProcLevel and
				// ProcClass must be integer text, or parseInt throws a NumberFormatException that
				// the second catch block receives.
				if(mIsConnectResult == 0) {
					mIsConnectDest = mResources.getString(R.string.register_info_text_title);
					mIsConnectProcNick = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcNick");
					mIsConnectProcLevel = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcLevel");
					mIsConnectProcClass = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcClass");
					mByname = mIsConnectProcNick;
					mPlayConst.setServerLevel(Integer.parseInt(mIsConnectProcLevel));
					mPlayConst.setProf(Integer.parseInt(mIsConnectProcClass));
					mLevel = mPlayConst.getLevel();
					mProf = mPlayConst.getProf();
					mWinCount = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcWinGame");
					mDefeatCount = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcDefeatGame");
					// ProcRecentWinCount is split into single characters and rejoined with dashes,
					// so '101' becomes '1-0-1'; an empty value gives null.
					mRecentWinCount = setGradeRecordArrayListElements(parseGradeRecordStr(httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcRecentWinCount")));
					mIsConnectWinper = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcWinper");
					mIsConnectProcStonecount = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcStonecount");
					mIsConnectProcCouponMaster = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcCouponMaster");
					mIsConnectProcCouponSemiPro = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcCouponSemiPro");
					mIsConnectProcCouponProHidden = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcCouponProHidden");
					mIsConnectProcCouponPro = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcCouponPro");

					// 내 클랜 정보 변수
					mMyClanName = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcClanName");
					mMyClanCode = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcClanCode");
					mMyClanAccountVerify = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "ProcClanAccountVerify");

					// endPage overwrites this value when it calls getDeviceCodeRegistration.
					mDeviceCode = httpResultXMLParse.getXMLTagValueFromString(getRegitMemberResultStr, "AddDeviceCode");
				}
				hideWaitProgress();
				// Posted for any non-null reply, whatever its ProcResult; endPage reads
				// mIsConnectResult to choose its dialog.
				mLoginHandler.sendMessage(mLoginHandler.obtainMessage(LOGIN_OK));
			} else {
				hideWaitProgress();
				System.out.println("통신 에러");
			}
		} catch(MessagingException e) {
			// Authentication failures are sorted by comparing the trimmed message with fixed
			// server texts. A match in the first group posts the alert toast, a match in the
			// second group posts the authentication-failed toast, and anything else only hides the
			// progress dialog. Only an exact text match selects a toast.
			if(e instanceof AuthenticationFailedException){
				String imapFailed_gmail = "[ALERT] Your account is not enabled for IMAP use. Please visit your Gmail settings page and enable your account for IMAP access. (Failure)";
				String imapFailed_naver = "[AUTHENTICATIONFAILED] Authentication failed. (Please check your username, password and IMAP/SMTP settings in Naver)";
				String imapFailed_daum = "PLAIN authentication failed. ("+mEmail+") not authorized for this service.";
				String imapFailed_163 = "LOGIN Login error ";
				String passFailed_gmail = "[AUTHENTICATIONFAILED] Invalid credentials (Failure)";
				String passFailed_naver = "[AUTHENTICATIONFAILED] Authentication failed. (Please check your username, password and IMAP/SMTP settings in Naver)";
				String passFailed_daum = "PLAIN authentication failed. ("+mEmail+"), invalid login or password.";
				String passFailed_163 = "LOGIN Login error password error";
				System.out.println("LocalizedMessage : " + e.getLocalizedMessage());
				System.out.println("Message : " + e.getMessage());

				String eMsg = e.getMessage();

				if(imapFailed_gmail.trim().equals(eMsg.trim())||imapFailed_naver.trim().equals(eMsg.trim())||imapFailed_daum.trim().equals(eMsg.trim())||imapFailed_163.trim().equals(eMsg.trim())){
					mLoginHandler.sendMessage(mLoginHandler.obtainMessage(AUTHENTICATION_FAILED_EXCEPTION_ALERT));
					hideWaitProgress();
				} else if(passFailed_gmail.trim().equals(eMsg.trim())||passFailed_naver.trim().equals(eMsg.trim())||passFailed_daum.trim().equals(eMsg.trim())||passFailed_163.trim().equals(eMsg.trim())){
					afe_authenticationFailedToastText = eMsg;
					mLoginHandler.sendMessage(mLoginHandler.obtainMessage(AUTHENTICATION_FAILED_EXCEPTION_AUTHENTICATIONFAILED));
					hideWaitProgress();
				}else{
					hideWaitProgress();
				}
				e.printStackTrace();  
			} else if(e instanceof FolderClosedException
					|| e instanceof FolderNotFoundException
					|| e instanceof IllegalWriteException
					|| e instanceof MessageRemovedException
					|| e instanceof MethodNotSupportedException
					|| e instanceof NoSuchProviderException
					|| e instanceof ReadOnlyFolderException
					|| e instanceof StoreClosedException){
				// Folder, store and provider errors only hide the progress dialog, with no message
				// to the user.
				hideWaitProgress();
			}else{
				hideWaitProgress();
				// Any other MessagingException posts APP_DELETE, which opens the uninstall screen.
				mLoginHandler.sendMessage(mLoginHandler.obtainMessage(APP_DELETE));
				e.printStackTrace();
			}
		} catch(Exception e) {
			// For errors from the registration request, the unknown-host toast needs the exact
			// resolver message, while connect and illegal-argument errors always post their toast.
			// NumberFormatException is an IllegalArgumentException, so a malformed number in the
			// reply also shows that toast.
			if(e instanceof UnknownHostException){
				String multipleComFailed = "Unable to resolve host \"app-server.example\": No address associated with hostname";
				System.out.println("multiple.com Message : " + e.getMessage());
				if(multipleComFailed.equals(e.getMessage())){
					mLoginHandler.sendMessage(mLoginHandler.obtainMessage(UNKNOWN_HOST_EXCEPTION));
				}
				hideWaitProgress();
			} else if(e instanceof ConnectException) {
				hideWaitProgress();
				mLoginHandler.sendMessage(mLoginHandler.obtainMessage(CONNECT_EXCEPTION));
				e.printStackTrace();
			} else if(e instanceof IllegalArgumentException) {
				hideWaitProgress();
				mLoginHandler.sendMessage(mLoginHandler.obtainMessage(ILLEGAL_ARGUMENT_EXCEPTION));
			} else {
				hideWaitProgress();
			}
			e.printStackTrace();
		}
		// Closes the mail session after both the normal path and the caught exceptions.
		mEmailUpdate.closeEmail();
	}

	/**
	 * Splits a string into one-character strings, so '10' gives ['1', '0']; an empty string gives
	 * an empty list.
	 */
	private ArrayList<String> parseGradeRecordStr(String str) {
		ArrayList<String> returnArray = new ArrayList<String>();

		for(int i=0; i<str.length(); i++) {
			returnArray.add(str.substring(i, i+1));
		}
		return returnArray;
	}

	/**
	 * Joins the elements with '-' between them; an empty list returns null, not an empty string.
	 */
	private String setGradeRecordArrayListElements(ArrayList<String> pArray) {
		String returnStr = null;

		int i = 0;
		for(String str : pArray) {
			if(i == 0) {
				returnStr = str;
			} else {
				returnStr = returnStr + "-" + str;
			}
			i++;
		}
		return returnStr;
	}

	/**
	 * Runs on the UI thread from LOGIN_OK. It first queries the device-code status, then chooses a
	 * dialog by mIsConnectResult: 1 for a new registration, 2 when the id is taken, 0 for an
	 * existing member. Any other value shows nothing.
	 */
	void endPage(){
		BlueCustomDialog.Builder defaultDialog = new BlueCustomDialog.Builder(this);

		// Queried before any dialog is built, so the new-account check uses its return value and
		// the existing-member branch reads the mDeviceCode it set; 999 means the request threw.
		int getDeviceCodeResult = getDeviceCodeRegistration();

		if (mIsConnectResult == LOGIN_OK) {
			System.out.println(mIsConnectDest);
			defaultDialog.setTitle(mResources.getString(R.string.register_player_title));
			defaultDialog.setMessage(mResources.getString(R.string.register_player_message, mIsConnectDest));
			defaultDialog.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// New accounts start with 200 charge-move items; the value is written to the
					// local row and sent to the server.
					CHARGE_MOVE_DEFAULT = 200;

					mDBOpenHelper.open();
					// Writes the full profile into row 1 with zeroed counters, then reads the row
					// back to log the charge count.
					mDBOpenHelper.updateAllColumnMyData(_myDBID, 1, mByname, mLevel, mProf, "1", mCountry, mEmail, mPassword, setEmailAccountInfo(emailAccountInfo),
							                                            0, 0, 0, 0, 0, 0, 0, 0, "", 0, "");
					mDBOpenHelper.updateColumnMyData_ChargeMoveCount(_myDBID, CHARGE_MOVE_DEFAULT);
					mCursor = mDBOpenHelper.getColumnMyData(_myDBID);
					System.out.println("보유 돌 갯수 : " + mCursor.getInt(mCursor.getColumnIndex("my_charge_move_count")));

					HttpServerConnectMain httpServerConnectMain_stoneCharge = new HttpServerConnectMain(mContext);
					try {
						// Reports the starting item counts to the server. A failure is only
						// logged, and the reply is parsed afterwards in either case.
						httpServerConnectMain_stoneCharge.inputMyItemBuyProc(mByname, mPassword, String.valueOf(CHARGE_MOVE_DEFAULT), String.valueOf(CHARGE_MASTER_DEFAULT),
									                                                                                       String.valueOf(CHARGE_SEMIPRO_DEFAULT), String.valueOf(CHARGE_PRO_HIDDEN_DEFAULT),  String.valueOf(CHARGE_PRO_DEFAULT), 
									                                                                                       5);
						httpServerConnectMain_stoneCharge.connectMyItemBuyProc();

					} catch (Exception e) {
						e.printStackTrace();
					}

					HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
					String getInputMyItemBuyProcStr = httpServerConnectMain_stoneCharge.getMyItemBuyProcResult();
					int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getInputMyItemBuyProcStr, "ProcResult");
					String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getInputMyItemBuyProcStr, "ProcDest");
					System.out.println("결과 : "+isConnectResult+" , 결과 내용 : "+isConnectDest);

					mCursor.close();			
					mDBOpenHelper.close();

					// Opens the device registration dialog when the device-code query returned -1,
					// or when it returned 1 with no device code (null, empty or the text 'null').
					if( getDeviceCodeResult == -1 
							|| (getDeviceCodeResult == 1 
							&& (mDeviceCode == null || mDeviceCode.equals("") || mDeviceCode.equals("null"))) ) {
						showDialog(DEVICE_CODE_REGISTER_DIALOG);
						dialog.dismiss();
					}
				}
			});
			defaultDialog.create(0).show();
		} else {
			System.out.println(mIsConnectDest);
			// Id already taken: the stored profile is reset and only the id part of mEmail refills
			// the form, so 'kim@...' gives 'kim', with the password and nickname cleared.
			if(mIsConnectResult == 2){
				defaultDialog.setTitle(mResources.getString(R.string.register_player_title));
				defaultDialog.setMessage(mResources.getString(R.string.register_player_id_use_failed));
				defaultDialog.setPositiveButton(mResources.getString(R.string.register_player_reentrance), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						mDBOpenHelper.open();
						mDBOpenHelper.updateAllResetColumnMyData(_myDBID);
						mDBOpenHelper.close();
						emailEditText.setText(splitEmail(mEmail)[0].toLowerCase());
						passwordEditText.setText("");
						bynameEditText.setText("");

						dialog.dismiss();
					}
				});
				defaultDialog.create(0).show();
			} else if(mIsConnectResult == 0) { //로그인 성공시
				// Converts the stored level and class into display text for the summary below.
				mPlayConst.setReturnConvertLevel(mLevel);
				mPlayConst.setReturnConvertProf(mProf);
				defaultDialog.setTitle(mResources.getString(R.string.register_player_title));
				defaultDialog.setMessage(mResources.getString(R.string.register_player_message, mIsConnectDest) + "\n" + 
				                                 mResources.getString(R.string.user_nicknake_info_text) + " : "+ mIsConnectProcNick + "\n" + 
						                             mResources.getString(R.string.user_grade_info_text) + " : "+ mPlayConst.getRetrnConvertLevel() + "\n" + 
						                             mResources.getString(R.string.user_level_info_text) + " : "+ mPlayConst.getReturnConvertProf() + "\n" + 
						                             mResources.getString(R.string.user_total_win_info_text) + " : " + mWinCount + "\n" + 
						                             mResources.getString(R.string.user_total_lose_info_text) + " : " + mDefeatCount + "\n" + 
						                             mResources.getString(R.string.user_full_10_win_lose_info_text) + " : "+ mRecentWinCount + "\n" + 
						                             mResources.getString(R.string.user_winper_info_text) + " : "+ mIsConnectWinper + "\n" + 
						                             mResources.getString(R.string.main_tab_item_store_stones_text) + " : "+ mIsConnectProcStonecount + "\n" + 
						                             mResources.getString(R.string.main_tab_item_store_master_text) + " : "+ mIsConnectProcCouponMaster + "\n" + 
						                             mResources.getString(R.string.main_tab_item_store_semipro_text) + " : "+ mIsConnectProcCouponSemiPro + "\n" + 
						                             mResources.getString(R.string.main_tab_item_store_pro_text) + " : "+ mIsConnectProcCouponPro + "\n" +
						                             mResources.getString(R.string.account_my_clan_name_noti) + " : " + mMyClanName + "\n" + 
						                             mResources.getString(R.string.account_my_clan_code_noti) + " : " + mMyClanCode + "\n" + 
						                             mResources.getString(R.string.account_my_clan_accountVerif_noti) + " : " + mMyClanAccountVerify);
				defaultDialog.setPositiveButton(mResources.getString(R.string.register_player_reuse), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						mDBOpenHelper.open();
						// Reuse writes the server's profile into row 1. Each count string is
						// parsed as an integer, and ProcWinper as a float after the '%' is
						// dropped, so '62.5%' becomes 62.5f.
						mDBOpenHelper.updateAllColumnMyData(_myDBID, 1, mIsConnectProcNick, mLevel, mProf, "1", mCountry, mEmail, mPassword, setEmailAccountInfo(emailAccountInfo),
								0, Integer.parseInt(mIsConnectProcStonecount), Integer.parseInt(mIsConnectProcCouponMaster), Integer.parseInt(mIsConnectProcCouponSemiPro),
								Integer.parseInt(mIsConnectProcCouponProHidden), Integer.parseInt(mIsConnectProcCouponPro), Integer.parseInt(mWinCount), Integer.parseInt(mDefeatCount), 
								(mRecentWinCount==null||mRecentWinCount.equals(""))?"":mRecentWinCount, Float.parseFloat(mIsConnectWinper.replace("%", "")), "");
						mDBOpenHelper.close();

						// The device code from the latest query decides the next step: if it
						// equals this device's ANDROID_ID, the login flags are set and the loading
						// page opens; a different code asks to switch devices; no code asks to
						// register this device.
						if(mDeviceCode != null && !mDeviceCode.equals("")){  //등록되어 있는 디바이스코드가 있는경우
							if (mAndroID.equals(mDeviceCode)) {
								mLoginSharedEditor.putBoolean("isLogin", true);
								mLoginSharedEditor.putBoolean("isFirstLogin", true);
								mLoginSharedEditor.commit();

								sharedEditor_noti.putBoolean("newAcc", true);
								sharedEditor_noti.putBoolean("newGameAcc", true);
								sharedEditor_noti.putBoolean("newGameTabletAcc", true);
								sharedEditor_noti.commit();

								Intent intent = new Intent(EmailGo_AccountPage.this,	EmailGo_LoadingMailPage.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);

								finish();
							} else { //등록되어 있는 디바이스코드와 다른경우
								showDialog(DEVICE_CODE_REGISTER_FAILED_DIALOG);
							}
						} else { //등록되어 있는 디바이스코드가 없는경우
							showDialog(DEVICE_CODE_REGISTER_DIALOG);
						}
						dialog.dismiss();
					}
				});
				// Choosing another id resets the stored profile and clears all three inputs.
				defaultDialog.setNegativeButton(mResources.getString(R.string.register_player_other_id_use), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mDBOpenHelper.open();
						mDBOpenHelper.updateAllResetColumnMyData(_myDBID);
						mDBOpenHelper.close();
						emailEditText.setText("");
						passwordEditText.setText("");
						bynameEditText.setText("");
						dialog.dismiss();
					}
				});
				defaultDialog.create(0).show();
			}
		}
	}

	/**
	 * Asks the server which device code is registered for this nickname, email and password. It
	 * returns ProcResult, or 999 if the request threw before parsing. It stores AddDeviceCode in
	 * mDeviceCode and sets the global _deviceCode to true when that code equals this device's
	 * ANDROID_ID; it never sets the flag back to false.
	 */
	private int getDeviceCodeRegistration() {
		int isDeviceCodeInfoConnectResult = 999;
		try {
			HttpServerConnectMain deViceCodeInfoHttprConnect = new HttpServerConnectMain(mContext);
			deViceCodeInfoHttprConnect.inputAddDeviceCodeInfoData(mByname, mEmail, mPassword);
			deViceCodeInfoHttprConnect.connectAddDeviceCodeInfo();

			HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
			String getDeviceCodeInfoResultStr = deViceCodeInfoHttprConnect.getAddDeviceCodeInfoResult();
			isDeviceCodeInfoConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getDeviceCodeInfoResultStr, "ProcResult");
			int isDeviceCodeInfoConnectSubResult = httpResultXMLParse.getXMLTagValueFromInt(getDeviceCodeInfoResultStr, "ProcSubResult");
			String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getDeviceCodeInfoResultStr, "ProcDest");
			System.out.println(isConnectDest);

			mDeviceCode = httpResultXMLParse.getXMLTagValueFromString(getDeviceCodeInfoResultStr, "AddDeviceCode");
			if (mAndroID.equals(mDeviceCode)) {
				BririVo._deviceCode = true;
			} 

			// Logging only: ProcResult 0 with ProcSubResult 1 is labeled a password mismatch, 0
			// with any other subresult a nickname mismatch, and any non-zero result a match.
			System.out.println(""
					+ (isDeviceCodeInfoConnectResult == 0 
							          ? (isDeviceCodeInfoConnectSubResult == 1 
									                     ? "계정 정보 불일치 : password" : "계정 정보 불일치 : nicname") : "계정 일치"));
		} catch(Exception e) {
			if(e instanceof UnknownHostException){
				String multipleComFailed = "Unable to resolve host \"app-server.example\": No address associated with hostname";
				System.out.println("multiple.com Message : " + e.getMessage());
				if( multipleComFailed.equals(e.getMessage())){
					mLoginHandler.sendMessage(mLoginHandler.obtainMessage(UNKNOWN_HOST_EXCEPTION));
				}
				hideWaitProgress();
				e.printStackTrace();
			}
			e.printStackTrace();
		}
		return isDeviceCodeInfoConnectResult;
	}
	
	/**
	 * Always hides first, which sets mProgressDialog to null, so the null check passes and a new
	 * non-cancelable progress dialog is built and shown on every call.
	 */
	void showWaitProgress(){
		hideWaitProgress();
		if(mProgressDialog == null){
			LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View progressDialog = inflater.inflate(R.layout.dialog_custom_send_board_progress, null);
			TextView progressText = (TextView)progressDialog.findViewById(R.id.sendMailCustomProgressTextView);
			mProgressDialog = new Dialog(this);
			mProgressDialog.setCancelable(false);
			progressText.setText(mResources.getString(R.string.process_text));
			mProgressDialog.setContentView(progressDialog);
			mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			mProgressDialog.show();
		}
	}
	
	
	/**
	 * Dismisses and clears the dialog, so a second call does nothing. Worker threads call it as
	 * well as the UI thread.
	 */
	void hideWaitProgress(){
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	
	/**
	 * Maps the server type of EmailAccountInfo to a mail server value from EmailReceiveServer;
	 * only type 1 is mapped, and any other type returns null.
	 */
	public String setEmailAccountInfo(EmailAccountInfo pArray) {
		String mailServer = null;

		EmailReceiveServer eRecServer = new EmailReceiveServer();
		switch (pArray.getServerInt()) {
		case 1:
			mailServer = eRecServer.BADUKMATE_IMAP;
			break;
		}
		return mailServer;
	}
	
	/**
	 * Always returns two elements, id then domain, with empty strings for missing parts:
	 * 'kim@host' gives ['kim', 'host'], 'kim' gives ['kim', ''], and '' gives ['', ''].
	 */
	private String[] splitEmail(String email) {
		String[] retParts = new String[2]; // index 0 : id, index 1 : domain
		String[] emailParts = email.split("@");
		retParts[0] = (emailParts.length > 0) ? emailParts[0] : "";
		retParts[1] = (emailParts.length > 1) ? emailParts[1] : "";
		return retParts;
	}

	/**
	 * Tells the base activity which view is this screen's root layout.
	 */
	@Override
	protected int getContentViewId() {
		return R.id.loginlayout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		parent.getId();
	}
	
	/**
	 * Deletes files and sub-folders depth-first, then the folder itself. Returns true only if the
	 * folder existed and is gone afterwards; a missing folder returns false. A toast is posted for
	 * each existing folder it deletes, nested ones included.
	 */
	private boolean deleteFolder(Context context, File targetFolder) {
		boolean ok = false;

		if (targetFolder.exists()) {
			File[] childFile = targetFolder.listFiles();
			int size = childFile.length;
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					if (childFile[i].isFile()) {
						childFile[i].delete();
					} else {
						deleteFolder(context, childFile[i]);
					}
				}
			}
			targetFolder.delete();
			// Account creation calls this on EailCreateTask's worker thread, so the toast is shown on the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(), mResources.getString(R.string.register_delete_folder_message), Toast.LENGTH_LONG).show();
				}
			});
			// Checked after the delete, so a folder that still holds an undeletable entry reports
			// false.
			ok = !targetFolder.exists();
		}
		return ok;
	}
	
	/**
	 * Runs updateAccountInfo off the UI thread after showing the progress dialog; results come
	 * back through mLoginHandler rather than onPostExecute.
	 */
	private class EailAccountTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showWaitProgress();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			updateAccountInfo();
			return null;  // return 이 Void 라서 null 이 반환함.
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
	
	/**
	 * Runs createAccountInfo the same way after onClick's validation; its outcome also arrives
	 * through mLoginHandler.
	 */
	private class EailCreateTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showWaitProgress();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			createAccountInfo();
			return null;  // return 이 Void 라서 null 이 반환함.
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
