/*
 * Runs the account settings screen, where the user toggles background music, invitations and
 * notification-center display, opens the notice page, or deletes the account. onCreate reads the
 * saved flags from SharedPreferences and the profile from row 1 of the local database, then wires
 * the radio-group listeners. onStart copies those values onto the radio buttons and only
 * afterwards sets mIsNewStart, which the listeners check so that restoring the buttons is not
 * taken as a user change. User changes are saved to preferences, and invitation changes also go to
 * the local database and the server. Confirming account deletion calls the server, cancels alarms,
 * clears the tables and reopens the login page.
 */
package com.welvenor.bririvo.LayOut;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.SegmentedGroup;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.List;

/*===================================
 * my setting page
 * link_XML : addpage_my_setting_layout.xml
 ===================================*/


public class EmailGo_MySettingPage extends BaseActivity implements View.OnClickListener{

	/**
	 * Dialog id that onClick passes to showDialog and that onCreateDialog matches to build the
	 * account-delete confirmation.
	 */
	private final int DELETE_ACCOUNT_PLAYERDATA_DIALOG = 1;
	//dialog type
	private final int TIME_OUT_GAME_BOX_TYPE = 1; 
	private final int SPAM_MAIL_READ_BOX_TYPE = 2; 
	private final int INBOX_FULL_MAIL_READ_BOX_TYPE = 3; 
	private final int WEEK_CLAN_RANK_UPDATE_TYPE = 4; 
	private final int TRAS_GAME_REMOVE_UPDATE_TYPE = 5; 

	/**
	 * Login state preferences; on a successful account delete the dialog writes isLogin and
	 * isFirstLogin here before the login page opens.
	 */
	private SharedPreferences mLoginSharedPref;
	private SharedPreferences.Editor mLoginSharedEditor;

	/**
	 * Password read from the profile row in onCreate and sent with the nickname in the
	 * delete-member request.
	 */
	private String orgPassword;
	private DBOpenHelper mDBOpenHelper;
	/**
	 * Open only inside onCreate; it is closed at the end of that method, so no other method may
	 * read from it.
	 */
	private Cursor mCursor;

	private String mNicName;
	private String mPassword;
	/**
	 * "1" or "0", read from my_automatch; onStart treats any value other than "1" as off, and the
	 * invite listener rewrites it on each change.
	 */
	private String mAutomatch;
	/**
	 * Stays false until onStart has restored every radio button, so the listeners ignore the
	 * checked changes that restoring causes.
	 */
	private boolean mIsNewStart = false;
	/**
	 * Value of isShowNoti_GCM in notification_Sp, defaulting to false when never saved.
	 */
	private boolean mIsShowNoti = false;
	private SharedPreferences sharedPref_alram;
	private SharedPreferences.Editor  sharedEditor_alram;
	private SharedPreferences sharedPref_noti;
	private SharedPreferences.Editor sharedEditor_noti;
	/**
	 * Set from the "isPush" intent extra; it only decides whether the new tag is shown.
	 */
	private boolean mIsNoti;

	private Intent mIntent;


	//  UI
	private TextView mSettingView_sound;
	private TextView mSettingView_allowed;
	private TextView mSettingView_push;

	/**
	 * Its listener sends every user change to the local database and to the server through
	 * setWebDB_Invite.
	 */
	private SegmentedGroup mInviteRadioGroup;
	private SegmentedGroup mNotiOnOffRadioGroup;

	private Button mWebDeleteMemberBtn;
	private Button mNotiPageBtn;

	private TextView mNotiTeg;
	private TextView mSettingView_noti;
	private TextView mSettingView_Delete;



	//style
	Context mContext;
	Resources mResources;
	RelativeLayout mSettingPageLayout;
	File file_setting_bg;
	File file_settingView_textView_bg;
	File file_default_btn_non_img;
	File file_default_btn_click_img;
	/**
	 * Both field initializers are replaced in onCreate; each button gets its own instance because
	 * views that share one drawable also share its pressed state.
	 */
	StateListDrawable statusBtnState1 = new StateListDrawable();
	StateListDrawable statusBtnState2 = new StateListDrawable();

	//radio btn
	private RadioGroup mSoundRadioGroup;

	//radio btn
	private RadioButton mOnSoundBtn;
	private RadioButton mOffSoundBtn;

	//radio btn
	private RadioButton mOnInviteBtn;
	private RadioButton mOffInviteBtn;

	//radio btn
	private RadioButton mOnNotiBtn;
	private RadioButton mOffNotiBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addpage_my_setting_layout);


		//style
		mContext = getApplicationContext();
		mResources = getResources();

		mSettingPageLayout = (RelativeLayout)findViewById(R.id.mySettingLayout);

		file_setting_bg = BririVo._ImageManager.file_more_bg;
		// The negated check compared with false is true only when the file exists, so the stored
		// drawable is applied only when its image file is on disk.
		if(file_setting_bg != null && !file_setting_bg.exists() == false){
			mSettingPageLayout.setBackgroundDrawable(BririVo._ImageManager.more_bg);
		}




		file_settingView_textView_bg = BririVo._ImageManager.file_common_subtitle;

		file_default_btn_non_img = BririVo._ImageManager.file_common_non_btn;
		file_default_btn_click_img = BririVo._ImageManager.file_common_non_click_btn;

		statusBtnState1 = new StateListDrawable();
		// StateListDrawable uses the first entry whose states match, so pressed and focused come
		// first and the empty state set, which matches anything, must come last.
		statusBtnState1.addState (new int[]{android.R.attr.state_pressed}, BririVo._ImageManager.common_non_click_btn); // p
		statusBtnState1.addState(new int[] {android.R.attr.state_focused},  BririVo._ImageManager.common_non_click_btn); // c
		statusBtnState1.addState ( new int[]{ }, BririVo._ImageManager.common_non_btn); // n

		statusBtnState2 = new StateListDrawable();
		statusBtnState2.addState (new int[]{android.R.attr.state_pressed}, BririVo._ImageManager.common_non_click_btn);
		statusBtnState2.addState(new int[] {android.R.attr.state_focused},  BririVo._ImageManager.common_non_click_btn);
		statusBtnState2.addState ( new int[]{ }, BririVo._ImageManager.common_non_btn);


		mIntent = getIntent();
		// Without extras the flag stays false and the new tag is hidden.
		if(mIntent != null && mIntent.getExtras() != null){
			mIsNoti = mIntent.getBooleanExtra("isPush", false);
		}



		sharedPref_alram = getApplicationContext().getSharedPreferences("alramSp", MODE_PRIVATE);
		sharedEditor_alram = sharedPref_alram.edit();
		// Background music counts as off when isBGM has never been saved.
		mIsBGM = sharedPref_alram.getBoolean("isBGM", false);


		sharedPref_noti = getApplicationContext().getSharedPreferences("notification_Sp", MODE_PRIVATE);
		sharedEditor_noti = sharedPref_noti.edit();
		mIsShowNoti = sharedPref_noti.getBoolean("isShowNoti_GCM", false);

		mLoginSharedPref = mContext.getSharedPreferences("app_is_login_Sp", MODE_PRIVATE);
		mLoginSharedEditor = mLoginSharedPref.edit();

		mDBOpenHelper = new DBOpenHelper(getApplicationContext());

		mCursor = null;
		// The helper must be open before getColumnMyData is called, and it stays open until the
		// end of onCreate.
		mDBOpenHelper.open();


		//db check
		mCursor = mDBOpenHelper.getColumnMyData(1);			
		// The columns are read from the returned cursor with no move call, so this relies on the
		// cursor already being positioned on the row with id 1.
		mNicName = mCursor.getString(mCursor.getColumnIndex("my_byname"));
		mAutomatch = mCursor.getString(mCursor.getColumnIndex("my_automatch"));
		mPassword = mCursor.getString(mCursor.getColumnIndex("my_password"));

		mSettingView_sound = (TextView)findViewById(R.id.settingView_sound);
		mSettingView_allowed = (TextView)findViewById(R.id.settingView_allowed);
		mSettingView_push = (TextView)findViewById(R.id.settingView_push);
		mSettingView_noti = (TextView)findViewById(R.id.settingView_noti);
		mSettingView_Delete = (TextView)findViewById(R.id.setting_deleteTextView);

		// Same existence test as the page background; all five section headers get the subtitle
		// image together or none do.
		if(file_settingView_textView_bg != null && !file_settingView_textView_bg.exists() == false){
			mSettingView_sound.setBackgroundDrawable(BririVo._ImageManager.common_subtitle);
			mSettingView_allowed.setBackgroundDrawable(BririVo._ImageManager.common_subtitle);
			mSettingView_push.setBackgroundDrawable(BririVo._ImageManager.common_subtitle);
			mSettingView_noti.setBackgroundDrawable(BririVo._ImageManager.common_subtitle);
			mSettingView_Delete.setBackgroundDrawable(BririVo._ImageManager.common_subtitle);
		}


		mSoundRadioGroup = (RadioGroup)findViewById(R.id.soundtoggleBtn);
		mSoundRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Skips the restore in onStart; after that, the first toggle starts or pauses the
				// shared player and saves the choice.
				if(mIsNewStart){

					switch(checkedId){
					case R.id.onSoundRadio :

						//백그라운드 사운드 시작
						if(BririVo.bgm != null && BririVo.bgm.isPlaying() == false){
							// The isPlaying check makes this start a no-op when music is already
							// playing; pause below is guarded the same way.
							BririVo.bgm.start();	
						}

						//수작업으로 바꾸는 경우 바로 설정 변경
						mIsBGM = true;
						// commit writes synchronously, so the new value is on disk before the
						// listener returns and onCreate will read it next time.
						sharedEditor_alram.putBoolean("isBGM", mIsBGM);
						sharedEditor_alram.commit();

						break;
					case R.id.offSoundRadio :

						//백그라운드 사운드 끄기
						if(BririVo.bgm != null && BririVo.bgm.isPlaying() == true){
							BririVo.bgm.pause();	
						}

						//수작업으로 바꾸는 경우 바로 설정 변경
						mIsBGM = false;
						sharedEditor_alram.putBoolean("isBGM", mIsBGM);
						sharedEditor_alram.commit();

						break;
					}
				}
			}    		
		});
		mOnSoundBtn = (RadioButton)findViewById(R.id.onSoundRadio);
		mOffSoundBtn = (RadioButton)findViewById(R.id.offSoundRadio);


		mInviteRadioGroup = (SegmentedGroup)findViewById(R.id.inviteToggleBtn);
		mInviteRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Same gate as the sound group; restoring the saved invite state in onStart must
				// not cause a server call.
				if(mIsNewStart){
					switch(checkedId){
					case R.id.oninviteRadio :


						//invite_on
						mAutomatch = "1";
						// mAutomatch is set first so that it matches the row setWebDB_Invite
						// writes and what onStart uses on a later start.
						setWebDB_Invite(true);


						Toast.makeText(getApplicationContext(), getResources().getString(R.string.invite_on_text), Toast.LENGTH_SHORT).show();
						break;
					case R.id.offinviteRadio :

						mAutomatch = "0";
						setWebDB_Invite(false);

						Toast.makeText(getApplicationContext(), getResources().getString(R.string.invite_off_text), Toast.LENGTH_SHORT).show();
						break;
					}
				}
			}    		
		});
		mOnInviteBtn = (RadioButton)findViewById(R.id.oninviteRadio);
		mOffInviteBtn = (RadioButton)findViewById(R.id.offinviteRadio);


		//알림센터에 보여주는 항목 설정 
		mNotiOnOffRadioGroup = (SegmentedGroup)findViewById(R.id.notificationRadioGroup);
		// This listener uses the same mIsNewStart gate, so the setChecked calls in onStart
		// neither rewrite isShowNoti_GCM nor show its toast.
		mNotiOnOffRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if(!mIsNewStart){
					return;
				}

				switch(checkedId){
				case R.id.noti_on_RadioButton :
					mIsShowNoti = true;
					// Saved as a literal, not from mIsShowNoti, and committed at once so the
					// stored value is in place before the toast appears.
					sharedEditor_noti.putBoolean("isShowNoti_GCM", true);
					sharedEditor_noti.commit();

					Toast.makeText(getApplicationContext(), getResources().getString(R.string.noti_on_text), Toast.LENGTH_SHORT).show();
					break;
				case R.id.noti_off_RadioButton :

					mIsShowNoti = false;
					sharedEditor_noti.putBoolean("isShowNoti_GCM", false);
					sharedEditor_noti.commit();
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.noti_off_text), Toast.LENGTH_SHORT).show();

					break;
				}

			}    		
		});
		mOnNotiBtn = (RadioButton)findViewById(R.id.noti_on_RadioButton);
		mOffNotiBtn = (RadioButton)findViewById(R.id.noti_off_RadioButton);




		// Reads the same column as mPassword; this must run before the cursor is closed at the end
		// of onCreate.
		orgPassword = mCursor.getString(mCursor.getColumnIndex("my_password"));
		mWebDeleteMemberBtn = (Button)findViewById(R.id.webDeleteMemberBtn);
		// Both the normal and the pressed image files must exist, because the state drawable uses
		// both.
		if(file_default_btn_non_img != null && !file_default_btn_non_img.exists() == false && file_default_btn_click_img != null && !file_default_btn_click_img.exists() == false){
			mWebDeleteMemberBtn.setBackgroundDrawable(statusBtnState2);			
		}



		mNotiPageBtn = (Button)findViewById(R.id.noti_list_show_btn);
		if(file_default_btn_non_img != null && !file_default_btn_non_img.exists() == false && file_default_btn_click_img != null && !file_default_btn_click_img.exists() == false){
			mNotiPageBtn.setBackgroundDrawable(statusBtnState1);			
		}


		//listener
		mWebDeleteMemberBtn.setOnClickListener(this);
		mNotiPageBtn.setOnClickListener(this);
		
		//noti view
		mNotiTeg = (TextView)findViewById(R.id.setting_new_tag);
		// The tag is visible only when this screen was opened with isPush set to true.
		if(mIsNoti){
			mNotiTeg.setVisibility(View.VISIBLE);	
		}else{
			mNotiTeg.setVisibility(View.GONE);	
		}
		

		//db
		mCursor.close();
		// Cursor and helper are released together once every column has been copied into fields.
		mDBOpenHelper.close();

	}

	@Override
	public Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {

		// No other id builds a dialog in this switch.
		case DELETE_ACCOUNT_PLAYERDATA_DIALOG:  

			com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog.Builder deleteAccountPlayerData = new BlueCustomDialog.Builder(this);
			deleteAccountPlayerData.setTitle(mResources.getString(R.string.account_delete_popup_title));
			deleteAccountPlayerData.setMessage(mResources.getString(R.string.account_delete_popup_contents));
			deleteAccountPlayerData.setPositiveButton(mResources.getString(R.string.account_delete_popup_btn),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// Request order is inputDeleteUserData, then connectDeleteMember, then
					// getDeleteMemberResult; the result is read only after the connect call.
					HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(EmailGo_MySettingPage.this);
					httpServerConnectMain.inputDeleteUserData(mNicName, orgPassword);
					try{
						// Runs inside the button click, and any exception from here on skips the
						// rest of the block and shows the connection-failure toast.
						httpServerConnectMain.connectDeleteMember();

						HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
						String getDeleteMemberResultStr = httpServerConnectMain.getDeleteMemberResult();

						if (getDeleteMemberResultStr != null){

							// ProcResult 1 means success; ProcDest holds the server message that
							// is shown as the toast.
							int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getDeleteMemberResultStr, "ProcResult");
							String  isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getDeleteMemberResultStr, "ProcDest");

							// Any other ProcResult shows the failure text and leaves local data,
							// alarms and preferences unchanged.
							if(isConnectResult == 1){

								//성공
								System.out.println(isConnectDest);
								showToast(isConnectDest);




								//알람 서비스 중지
								PendingIntent sender;
								Intent intent = null;
								intent = new Intent(mContext, HiddenCore_AlramService.class);
								// cancel only matches a PendingIntent with the same service intent
								// and request code, so each code from 1 to 5 needs its own lookup.
								sender = PendingIntent.getService(mContext, 2, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
								AlarmManager am = (AlarmManager)EmailGo_MySettingPage.this.getSystemService(ALARM_SERVICE);
								Log.i("EmailGo", "스팸 메일함 검사 예약 알람 삭제");                          
								am.cancel(sender);

								intent = new Intent(mContext, HiddenCore_AlramService.class);
								sender = PendingIntent.getService(mContext, 5, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
								AlarmManager am1 = (AlarmManager)EmailGo_MySettingPage.this.getSystemService(ALARM_SERVICE);
								Log.i("EmailGo", "쓰레기대국 검사 예약 알람 삭제");                          
								am1.cancel(sender);

								intent = new Intent(mContext, HiddenCore_AlramService.class);
								sender = PendingIntent.getService(mContext, 3, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
								AlarmManager am2 = (AlarmManager)EmailGo_MySettingPage.this.getSystemService(ALARM_SERVICE);
								Log.i("EmailGo", "받은메일함 검사 예약 알람 삭제");                          
								am2.cancel(sender);

								intent = new Intent(mContext, HiddenCore_AlramService.class);
								sender = PendingIntent.getService(mContext, 1, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
								AlarmManager am3 = (AlarmManager)EmailGo_MySettingPage.this.getSystemService(ALARM_SERVICE);
								Log.i("EmailGo", "받은메일함 검사 예약 알람 삭제");                          
								am3.cancel(sender);

								intent = new Intent(mContext, HiddenCore_AlramService.class);
								sender = PendingIntent.getService(mContext, 4, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
								AlarmManager am4 = (AlarmManager)EmailGo_MySettingPage.this.getSystemService(ALARM_SERVICE);
								Log.i("EmailGo", "받은메일함 검사 예약 알람 삭제");                          
								am4.cancel(sender);





								// 삭제
								DBOpenHelper db = new DBOpenHelper(EmailGo_MySettingPage.this);
								// Clears every table through the helper, so this device keeps no
								// profile row after deletion.
								db.open();
								db.allDeleteTable();
								db.close();

								// Written after the tables are cleared, so the login page opens
								// with these values already saved.
								mLoginSharedEditor.putBoolean("isLogin", true );
								mLoginSharedEditor.putBoolean("isFirstLogin", true);
								mLoginSharedEditor.commit();


								//처음 실행
								sharedEditor_noti.putBoolean("newAcc", true);
								sharedEditor_noti.putBoolean("newGameAcc", true);
								sharedEditor_noti.putBoolean("newGameTabletAcc", true);
								// The three new-account flags are committed together before the
								// login page starts.
								sharedEditor_noti.commit();

								System.out.println("계정이 있으나 필수 요소값이 없습니다. ");
								// Opens the login page and finishes this screen, so back does not
								// return to a deleted account's settings.
								Intent intent_mainActivity = new Intent(mContext, EmailGo_MainLoginPage.class);
								intent_mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent_mainActivity);
								finish();


							}else{
								System.out.println(mResources.getString(R.string.process_failed_text));
								showToast(mResources.getString(R.string.process_failed_text));
							}

						}else{
							// A null response only logs a message; no toast is shown.
							System.out.println("통신 에러");
						}
					}catch(Exception e){ 

						// Catches connection and parsing exceptions alike, so one toast covers
						// both.
						showToast(mResources.getString(R.string.serverConnect_failed_text));
						e.printStackTrace();
					}

					// dismissDialog keeps the managed dialog cached, so a later showDialog shows
					// the same instance instead of calling onCreateDialog again.
					dismissDialog(DELETE_ACCOUNT_PLAYERDATA_DIALOG);

				}
			});
			deleteAccountPlayerData.setNeutralButton(mResources.getString(R.string.no_text),
					new DialogInterface.OnClickListener() {
				// removeDialog drops the cached dialog, so the next showDialog calls
				// onCreateDialog again.
				public void onClick(DialogInterface dialog, int which) {


					//그대로 유지
					removeDialog(DELETE_ACCOUNT_PLAYERDATA_DIALOG);


				}
			});


			// All texts and both button handlers must be set on the builder before create.
			dialog = deleteAccountPlayerData.create(0);

			break;
		}
		// A color value of 0 is fully transparent, so only the custom dialog layout is visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return dialog;
	}


	//restart
	protected void onRestart() {
		super.onRestart();

	}

	//start
	protected void onStart() {
		super.onStart();


		// Restores the saved music state while mIsNewStart is still false, so the listener does
		// not start or pause the player here.
		if(mIsBGM){
			mOnSoundBtn.setChecked(true);
			mOffSoundBtn.setChecked(false);
		}else{
			mOnSoundBtn.setChecked(false);
			mOffSoundBtn.setChecked(true);
		}

		//invite
		if(mAutomatch.equals("1")){
			// Example: my_automatch "1" checks on; "0", an empty string or any other value checks
			// off.
			mOnInviteBtn.setChecked(true);
			mOffInviteBtn.setChecked(false);
		}else{
			mOnInviteBtn.setChecked(false);
			mOffInviteBtn.setChecked(true);
		}



		//noti
		if(mIsShowNoti){
			mOnNotiBtn.setChecked(true);
			mOffNotiBtn.setChecked(false);
		}else{
			mOnNotiBtn.setChecked(false);
			mOffNotiBtn.setChecked(true);
		}

		// Set only after all three groups are restored; the flag is never cleared, so listeners
		// stay active on later starts.
		mIsNewStart = true;

	}

	//resume
	protected void onResume() {
		super.onResume();
		// Reports a screen view under this name each time the screen resumes, not only when it is
		// created.
		mTracker.setScreenName("설정화면");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		
	}

	//pause
	protected void onPause() {
		super.onPause();

	}

	//stop
	protected void onStop() {
		super.onStop();

	}

	//destroy
	protected void onDestroy() {

		// References are cleared before the superclass teardown runs.
		file_setting_bg = null;
		file_settingView_textView_bg = null;
		file_default_btn_non_img = null;
		file_default_btn_click_img = null;
		statusBtnState1 = null;
		statusBtnState2 = null;

		super.onDestroy();
	}


	/**
	 * Lists launcher activities sorted by display name as "label-package" strings; example: label
	 * Notes and package a.b.notes give "Notes-a.b.notes".
	 */
	private String[] getPackageList() {
		PackageManager pkgMgr = this.getPackageManager();

		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> mApps = pkgMgr.queryIntentActivities(mainIntent, 0);


		String[] arrayPkgName = new String[mApps.size()];
		String[] arrayLableName = new String[mApps.size()];

		// Sorted before the loop, so all three arrays follow display-name order.
		Collections.sort(mApps, new ResolveInfo.DisplayNameComparator(pkgMgr));

		String[] packagelist = new String[mApps.size()];

		for (int i = 0; i < mApps.size(); i++) {

			arrayPkgName[i] = mApps.get(i).activityInfo.packageName;
			arrayLableName[i] = mApps.get(i).activityInfo.loadLabel(pkgMgr).toString();
			packagelist[i] = arrayLableName[i] +"-" + arrayPkgName[i];
		}
		return packagelist;
	}

	private void goDeleteApp(){

		// ACTION_DELETE with this package URI asks the system to show the uninstall prompt for
		// this app.
		Uri packageURI = Uri.parse("package:com.welvenor.bririvo");
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(uninstallIntent);

	}

	/**
	 * Saves the invite choice to local row 1 first and then sends it to the server; if the server
	 * call fails, only a toast is shown and the local row keeps the new value.
	 */
	private void setWebDB_Invite(boolean ischecked){

		if(ischecked){


			//실제 DB 업데이트
			DBOpenHelper mDBOpenHelper = new DBOpenHelper(getApplicationContext());
			// Writes "1" locally, while the server request below carries "Y" for the same choice.
			mDBOpenHelper.open();
			mDBOpenHelper.updateColumnMyData_AutoMatch(1, "1");
			mDBOpenHelper.close();

			// Sends nickname and password with the flag; connectMyInviteProc must run before
			// getMyInviteProcResult is read.
			HttpServerConnectMain httpServerConnectMain_invite_Y = new HttpServerConnectMain(EmailGo_MySettingPage.this);
			httpServerConnectMain_invite_Y.inputMyInviteProc(mNicName, mPassword, "Y");
			try{
				httpServerConnectMain_invite_Y.connectMyInviteProc();

				HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
				String getMyInviteResultStr = httpServerConnectMain_invite_Y.getMyInviteProcResult();
				
				int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyInviteResultStr, "ProcResult");
				String  isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getMyInviteResultStr, "ProcDest");

				// Same ProcResult rule as account deletion: 1 is success, and anything else shows
				// the failure toast.
				if(isConnectResult == 1){

					//성공
					System.out.println(isConnectDest);

				}else{

					//실패
					System.out.println("처리실패");

					showToast("처리실패");					
				}

			}catch(Exception e){ 
				showToast("서버 접속 실패");
				e.printStackTrace();
			}


		}else if(ischecked == false){

			//실제 DB 업데이트
			DBOpenHelper mDBOpenHelper = new DBOpenHelper(getApplicationContext());
			mDBOpenHelper.open();
			mDBOpenHelper.updateColumnMyData_AutoMatch(1, "0");
			mDBOpenHelper.close();

			HttpServerConnectMain httpServerConnectMain_invite_N = new HttpServerConnectMain(EmailGo_MySettingPage.this);
			// The off case mirrors the on case, with "0" locally and "N" sent to the server.
			httpServerConnectMain_invite_N.inputMyInviteProc(mNicName, mPassword, "N");
			try{
				httpServerConnectMain_invite_N.connectMyInviteProc();

				HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
				String getMyInviteResultStr = httpServerConnectMain_invite_N.getMyInviteProcResult();
				
				int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyInviteResultStr, "ProcResult");
				String  isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getMyInviteResultStr, "ProcDest");

				if(isConnectResult == 1){

					//성공
					System.out.println(isConnectDest);

				}else{

					//실패
					System.out.println("처리실패");

					showToast("처리실패");					
				}

			}catch(Exception e){ 
				showToast("서버 접속 실패");
				e.printStackTrace();
			}

		}

	}
	/**
	 * Uses the activity as context, unlike the listener toasts, which use the application context.
	 */
	private void showToast(String pMessage){
		Toast show = Toast.makeText(this, pMessage, Toast.LENGTH_SHORT);
		show.show();
	}

	/**
	 * Copies the app database file from the data directory to external storage.
	 */
	private void exportDB(){


		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			// The copy is attempted only when external storage is writable; if it is not, nothing
			// is copied and no toast is shown.
			if (sd.canWrite()) {
				String currentDBPath = "/data/com.welvenor.bririvo/databases/email_go.db";
				String backupDBPath = "<destination>";
				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(sd, backupDBPath);

				FileChannel src = new FileInputStream(currentDB).getChannel();
				FileChannel dst = new FileOutputStream(backupDB).getChannel();
				dst.transferFrom(src, 0, src.size());
				src.close();
				dst.close();
				Toast.makeText(getApplicationContext(), "Backup Successful!", Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Backup Failed!", Toast.LENGTH_SHORT).show();
		}




	}

	/**
	 * Copies a file from external storage over the app database file.
	 */
	private void importDB(){

		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {
				String currentDBPath = "/data/com.welvenor.bririvo/databases/email_go.db";
				String backupDBPath = "<backup db filename>";
				// Here backupDB names the app database path and currentDB the external file, so
				// the copy runs from external storage into the database.
				File backupDB = new File(data, currentDBPath);
				File currentDB = new File(sd, backupDBPath);

				FileChannel src = new FileInputStream(currentDB).getChannel();
				FileChannel dst = new FileOutputStream(backupDB).getChannel();
				dst.transferFrom(src, 0, src.size());
				src.close();
				dst.close();
				Toast.makeText(getApplicationContext(), "Import Successful!", Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e) {

			Toast.makeText(getApplicationContext(), "Import Failed!", Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * Exports the database on a worker thread: onPreExecute shows the progress dialog,
	 * doInBackground copies the file, and onPostExecute closes the dialog and reports the result.
	 */
	private class ExportDatabaseFileTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * Built with the activity as context when the task object is created, before onPreExecute
		 * shows it.
		 */
		private final ProgressDialog dialog = new ProgressDialog(EmailGo_MySettingPage.this);
		protected void onPreExecute() {
			dialog.setMessage("Exporting database...");
			dialog.show();
		}

		// could pass the database filename to copy as params
		protected Boolean doInBackground(final String... args){
			// Same database path that exportDB uses, built from the data directory.
			File dbFile = new File(Environment.getDataDirectory() + "/data/com.welvenor.bririvo/databases/email_go.db");  
			File exportDir = new File(Environment.getExternalStorageDirectory(), getApplicationContext().getString(R.string.app_name));
			if (!exportDir.exists()) {
				exportDir.mkdirs();
			}
			// The copy keeps the database file name inside a folder named after the app.
			File file = new File(exportDir, dbFile.getName());
			try {
				// createNewFile returns false if the file exists; the copy still overwrites it,
				// because FileOutputStream truncates the target.
				file.createNewFile();
				this.copyFile(dbFile, file);
				return true;
			} catch (IOException e) {
				Log.e("mypck", e.getMessage(), e);
				return false;
			}
		}

		/**
		 * The dialog is dismissed only if still showing, then the Boolean from doInBackground
		 * picks the toast.
		 */
		protected void onPostExecute(final Boolean success) {
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			if (success) {
				Toast.makeText(EmailGo_MySettingPage.this, "Export successful!", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(EmailGo_MySettingPage.this, "Export failed", Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Copies the whole file with transferTo, and the finally block closes both channels even
		 * when the transfer throws.
		 */
		void copyFile(File src, File dst) throws IOException {
			FileChannel inChannel = new FileInputStream(src).getChannel();
			FileChannel outChannel = new FileOutputStream(dst).getChannel();
			try {
				inChannel.transferTo(0, inChannel.size(), outChannel);
			} finally {
				if (inChannel != null)
					inChannel.close();
				if (outChannel != null)
					outChannel.close();
			}
		}

	}//end class


	@Override
	public void onClick(View view) {

		// Only the two buttons registered in onCreate reach this switch.
		switch(view.getId()){
		case R.id.webDeleteMemberBtn :
			showDialog(DELETE_ACCOUNT_PLAYERDATA_DIALOG);
			break;
			
		case R.id.noti_list_show_btn :
			
			Intent intent = new Intent(this, EmailGo_SystemNoticePage.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Finishing here means back from the notice page does not return to this screen.
            finish();
			
			break;
		}
	}

	@Override
	protected int getContentViewId() {
		// Returns the id of the root RelativeLayout of this screen's layout.
		return R.id.mySettingLayout;
	}


}
