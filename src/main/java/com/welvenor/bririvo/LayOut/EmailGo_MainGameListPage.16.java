package com.welvenor.bririvo.LayOut;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.HiddenCore.HiddenCore_Alarm;
import com.welvenor.bririvo.HiddenCore.SendService.HiddenCore_EmailMultiSendService;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_MainTabListAdapter;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.InfoClass;
import com.welvenor.bririvo.Util.PlayerConst;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Game list page. It keeps the start, coaching, full-game and coaching full-game lists in step
 * with their adapters, and it drives the send service's notification mode, the launcher badge and
 * the timeout alarm.
 */
public class EmailGo_MainGameListPage extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener, Runnable, SharedPreferences.OnSharedPreferenceChangeListener
{
	public Resources mResources;
	File file_GameStartBlueBtn1,file_GameStartBlueBtn2;
	StateListDrawable states_GameStart_red,states_GameStart_blue;

	public ArrayList<InfoClass> mPlayerInfoArray_Start;
	public ArrayList<InfoClass> mPlayerInfoArray_Coaching;
	public ArrayList<InfoClass> mPlayerInfoArray_FullGame;
	public ArrayList<InfoClass> mPlayerInfoArray_CoachingFullGame;
	
	private Button mGenGameStartBtn,mCoaGameStartBtn;
	private RelativeLayout mSendProgressLayout,mCoaSendProgressLayout;
	public StartGameBtnInfo mIsSendMailEnable;
	
	public EmailGo_MainTabListAdapter mAdapter_Start;
	public EmailGo_MainTabListAdapter mAdapter_Coaching;
	public EmailGo_MainTabListAdapter mAdapter_FullGame;
	public EmailGo_MainTabListAdapter mAdapter_CoachingFullGame;

	Date current_now;
	private HiddenCore_Alarm mAlram;

	public Context mContext;
	public SharedPreferences alramSharedPref;
	public SharedPreferences.Editor alramSharedEditor;

	private SharedPreferences downloadSharedPref;
	private SharedPreferences.Editor downloadSharedEditor;

	HiddenCore_EmailMultiSendService mHiddenCore_EmailMultiSendService;
	boolean mBound;
	private Thread mBackgroundThread;

	/**
	 * Does nothing when the send service object is null. While a send is running, it flips the
	 * service between background and foreground. Once sending has finished, it clears the progress
	 * UI and finishes the service, but only while bound.
	 */
	private void serviceNotificationStart()
	{
		if(mHiddenCore_EmailMultiSendService != null && mHiddenCore_EmailMultiSendService.getIsSend())
		{
			if(!mHiddenCore_EmailMultiSendService.getIntentActionIsBackground())
			{
				// The service is not yet in background mode, so it is asked to go to the
				// background (notification on). Otherwise it is asked to go to the foreground
				// (notification off).
				serviceStart("com.welvenor.bririvo.HiddenCore.HiddenCore_EmailMultiSendService.BACKGROUND");
				System.out.println("서비스 실행중... 포그라운드에서 백그라운드로(알림 실행) 변경");
			}
			else
			{
				serviceStart("com.welvenor.bririvo.HiddenCore.HiddenCore_EmailMultiSendService.FOREGROUND");
				System.out.println("서비스 실행중... 백그라운드에서 포그라운드로(알림 중지) 변경");
			}
		}
		else if(mHiddenCore_EmailMultiSendService != null && !mHiddenCore_EmailMultiSendService.getIsSend())
		{
			if(!mHiddenCore_EmailMultiSendService.getIntentActionIsBackground())
			{
				// Syncs the start-button state with the service's send flag before the teardown
				// below.
				mIsSendMailEnable.setValue(mHiddenCore_EmailMultiSendService.getIsSend());
				if(mBound)
				{
					// Both progress layouts share one fade-out animation stretched to 3000 ms.
					Animation aa = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
					aa.setDuration(3000);
					mSendProgressLayout.setAnimation(aa);
					mSendProgressLayout.setVisibility(View.GONE);
					mCoaSendProgressLayout.setAnimation(aa);
					mCoaSendProgressLayout.setVisibility(View.GONE);
					// Stops this page's worker thread before serviceFinish() drops the service
					// object it reads.
					if(mBackgroundThread != null)
					{
						mBackgroundThread.interrupt();
					}
					serviceFinish();//서비스 종료 및 서비스 객체 초기화
					System.out.println("서비스(종료) 언바인딩 및 서비스 종료 및 서비스 객체 초기화... 백그라운드에서 포그라운드로(알림 중지) 변경");
				}
			}
			else
			{
				serviceStart("com.welvenor.bririvo.HiddenCore.HiddenCore_EmailMultiSendService.FOREGROUND");
				mIsSendMailEnable.setValue(mHiddenCore_EmailMultiSendService.getIsSend());
				if(mBound)
				{
					Animation aa = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
					aa.setDuration(3000);
					mSendProgressLayout.setAnimation(aa);
					mSendProgressLayout.setVisibility(View.GONE);
					mCoaSendProgressLayout.setAnimation(aa);
					mCoaSendProgressLayout.setVisibility(View.GONE);
					if(mBackgroundThread != null)
					{
						mBackgroundThread.interrupt();
					}
					serviceFinish();//서비스 종료 및 서비스 객체 초기화
					System.out.println("서비스(종료)... 백그라운드에서 포그라운드로(알림 중지) 변경후 언바인딩 및 서비스 종료 및 서비스 객체 초기화");
				}
			}
		}
		else
		{
			Log.i("serviceNotifi_Tag", "보낼 대국 없음 (notification 발생 안함)");
		}
	}
	
	/**
	 * true selects the red state drawable and false the blue one. The downloaded drawables are
	 * used only when both files exist; otherwise the bundled resources are used.
	 */
	private void updateStartGameButton(boolean isStart)//시작 버튼 갱신
	{
		if(isStart)
		{
			if(file_GameStartBlueBtn1 != null && file_GameStartBlueBtn1.exists() && file_GameStartBlueBtn2 != null && file_GameStartBlueBtn2.exists())
			{
				mGenGameStartBtn.setBackgroundDrawable(states_GameStart_red);
				mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_red);
			}
			else
			{
				mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
				mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
			}
		}
		else
		{
			if(file_GameStartBlueBtn1 != null && file_GameStartBlueBtn1.exists() && file_GameStartBlueBtn2 != null && file_GameStartBlueBtn2.exists())
			{
				mGenGameStartBtn.setBackgroundDrawable(states_GameStart_blue);
				mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_blue);
			}
			else
			{
				mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action_blue);
				mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action_blue);
			}
		}
	}
	
	/**
	 * Clears the badge to 0. The timeout alarm (id 1) is registered only when it is not already
	 * active, so repeated calls do not schedule it twice.
	 */
	public void startAlramAndResetBadge()//알람 등록, 뱃지 해지
	{
		System.out.println("알람 등록, 뱃지 해지");
		
		int iconCount=0;//뱃지 값 없애기

		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", iconCount);
		intent.putExtra("badge_count_package_name", "com.welvenor.bririvo");
		// The badge broadcast names this package and the PublisherPage class, so the badge lands
		// on that launcher entry.
		intent.putExtra("badge_count_class_name", "com.welvenor.bririvo.LayOut.PublisherPage");
		sendBroadcast(intent);

		if(!isAlarmActivated(1))//타임아웃 (시간패)
		{
			Log.i("EmailGo", "시간패 검사 예약 알람 등록");
			mAlram.playAlram(current_now, 0, 1, false, 1, alramSharedPref);
			System.out.println("알람 등록");
		}
	}

	public void stopAlramAndUpdateBadge()//알람 해지 후 , 뱃지 등록
	{
		System.out.println("알람 해지 , 뱃지 등록");

		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		// The badge counts pending games across the start and coaching lists, e.g. 3 + 2 = 5. Both
		// lists must be non-null here.
		intent.putExtra("badge_count", mPlayerInfoArray_Start.size() + mPlayerInfoArray_Coaching.size());
		intent.putExtra("badge_count_package_name", "com.welvenor.bririvo");
		intent.putExtra("badge_count_class_name", "com.welvenor.bririvo.LayOut.PublisherPage");
		sendBroadcast(intent);

		//시간패 검사 예약 알람 해지
		Intent intent_1;
		PendingIntent sender_1;

		// For cancel() to find the alarm, this must match how the timeout alarm was created:
		// request code 1 and HiddenCore_AlramService.
		intent_1 = new Intent(mContext, HiddenCore_AlramService.class);
		sender_1 = PendingIntent.getService(mContext,
				1, intent_1, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am_1 = (AlarmManager)getSystemService(ALARM_SERVICE);
		Log.i("EmailGo", "시간패 검사 예약 알람 삭제");
		am_1.cancel(sender_1);

		System.out.println("알람 해지");

		// Zeroes the stored timeout schedule so saved state no longer describes a live alarm.
		// commit() writes synchronously.
		alramSharedEditor.putInt("timeout_hh", 0);//알람 등록 시간 정보 초기화
		alramSharedEditor.putInt("timeout_mm", 0);
		alramSharedEditor.putInt("timeout_reqCode", 0);
		alramSharedEditor.putInt("timeout_size", 0);
		alramSharedEditor.commit();
	}
	
	public void startAlarmAndupdateBadge()//알람 등록, 뱃지 등록
	{
		System.out.println("알람 등록 , 뱃지 등록");
		
		// Same badge count as stopAlramAndUpdateBadge, but the alarm is kept or registered instead
		// of cancelled.
		int iconCount= mPlayerInfoArray_Start.size() + mPlayerInfoArray_Coaching.size();//뱃지 값 넣기
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", iconCount);
		intent.putExtra("badge_count_package_name", "com.welvenor.bririvo");
		intent.putExtra("badge_count_class_name", "com.welvenor.bririvo.LayOut.PublisherPage");
		sendBroadcast(intent);

		if(!isAlarmActivated(1))//타임아웃 (시간패)
		{
			Log.i("EmailGo", "시간패 검사 예약 알람 등록");
			mAlram.playAlram(current_now, 0, 1, false, 1, alramSharedPref);
			System.out.println("알람 등록");
		}
	}
	
	/**
	 * 2 refreshes the start (type 1) and coaching (type 3) lists. 4 also refreshes the full-game
	 * (type 2) and coaching full-game (type 4) lists. Any other value does nothing. A null list is
	 * skipped. Each type number passed to doWhileCursorToArray must match the one given to its
	 * adapter.
	 */
	private void listRefreshStart(int refreshCount)//대국 목록 갱신
	{
		switch (refreshCount) 
		{
		case 2://시작, 지도 대국 목록 갱신
			if(mPlayerInfoArray_Start!=null)
			{
				// Cleared and refilled in place, then handed back to the adapter before notifying,
				// so the adapter and the list stay the same object.
				mPlayerInfoArray_Start.clear();
				doWhileCursorToArray(mPlayerInfoArray_Start, 1);
				mAdapter_Start.setArrayList(mPlayerInfoArray_Start,1);
				mAdapter_Start.notifyDataSetChanged();
			}
			if(mPlayerInfoArray_Coaching!=null)
			{
				mPlayerInfoArray_Coaching.clear();
				doWhileCursorToArray(mPlayerInfoArray_Coaching, 3);
				mAdapter_Coaching.setArrayList(mPlayerInfoArray_Coaching,3);
				mAdapter_Coaching.notifyDataSetChanged();
			}
			break;
		case 4://전체 대국 목록까지 갱신
			if(mPlayerInfoArray_FullGame!=null)
			{
				mPlayerInfoArray_FullGame.clear();
				doWhileCursorToArray(mPlayerInfoArray_FullGame, 2);
				mAdapter_FullGame.setArrayList(mPlayerInfoArray_FullGame,2);
				mAdapter_FullGame.notifyDataSetChanged();
			}
			if(mPlayerInfoArray_CoachingFullGame!=null)
			{
				mPlayerInfoArray_CoachingFullGame.clear();
				doWhileCursorToArray(mPlayerInfoArray_CoachingFullGame, 4);
				mAdapter_CoachingFullGame.setArrayList(mPlayerInfoArray_CoachingFullGame,4);
				mAdapter_CoachingFullGame.notifyDataSetChanged();
			}
			if(mPlayerInfoArray_Start!=null)
			{
				mPlayerInfoArray_Start.clear();
				doWhileCursorToArray(mPlayerInfoArray_Start, 1);
				mAdapter_Start.setArrayList(mPlayerInfoArray_Start,1);
				mAdapter_Start.notifyDataSetChanged();
			}
			if(mPlayerInfoArray_Coaching!=null)
			{
				mPlayerInfoArray_Coaching.clear();
				doWhileCursorToArray(mPlayerInfoArray_Coaching, 3);
				mAdapter_Coaching.setArrayList(mPlayerInfoArray_Coaching,3);
				mAdapter_Coaching.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 버튼 이미지 갱신
	 */
	private void btnImgChange(boolean istrue)
	{
		if(istrue)
		{
			if(file_GameStartBlueBtn1 != null && file_GameStartBlueBtn1.exists() && file_GameStartBlueBtn2 != null && file_GameStartBlueBtn2.exists())
			{
				mGenGameStartBtn.setBackgroundDrawable(states_GameStart_red);
				mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_red);
			}
			else
			{
				mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
				mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
			}
		}
		else
		{
			if(file_GameStartBlueBtn1 != null && file_GameStartBlueBtn1.exists() && file_GameStartBlueBtn2 != null && file_GameStartBlueBtn2.exists())
			{
				mGenGameStartBtn.setBackgroundDrawable(states_GameStart_blue);
				mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_blue);
			}
			else
			{
				mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action_blue);
				mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action_blue);
			}
		}
	}
	
	/**
	 * Reads the local profile row 1 and, when the server reports a higher class for the same
	 * nickname, raises the stored class. The stored class is never lowered.
	 */
	private void serverProfUpgradeCheck()
	{
		DBOpenHelper mDBOpenHelper = new DBOpenHelper(this);
		mDBOpenHelper.open();

		Cursor mCursor = mDBOpenHelper.getColumnMyData(1L);

		System.out.println(mCursor.getCount());
		
		// The login id is the part of the stored email before '@'.
		String idCheck = mCursor.getString(mCursor.getColumnIndex("my_email")).split("@")[0];
		String pwCheck = mCursor.getString(mCursor.getColumnIndex("my_password"));
		String mailCheck = mCursor.getString(mCursor.getColumnIndex("my_email"));
		String nickCheck = mCursor.getString(mCursor.getColumnIndex("my_byname"));
		// A null or empty stored class counts as 0, so any positive server class can replace it.
		int profCheck = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("my_prof")) == null || mCursor.getString(mCursor.getColumnIndex("my_prof")).equals("") ? "0" :  mCursor.getString(mCursor.getColumnIndex("my_prof")));

		// The server is contacted only when the device is enabled and email, password and nickname
		// are all non-empty.
		if (isDeviceEnable && mCursor.getCount() > 0 && !mailCheck.equals("") && !pwCheck.equals("") && !nickCheck.equals("")) 
		{
			try
			{
				HttpServerConnectMain httpServerConnectMain_serverLogin = new HttpServerConnectMain(mContext);
				httpServerConnectMain_serverLogin.inputServerLoginData(idCheck,
																														  pwCheck, mailCheck);//아이디 비번 이메일 주소 서버로 전송
				httpServerConnectMain_serverLogin.connectServerLogin();//서버로 접근 시작

				HttpResultXMLParse serverLoginHttpResultXMLParse = new HttpResultXMLParse();//서버에서 가져오는 데이터를 파싱하기 위한 xml파싱 클래스

				String getServerLoginResultStr = httpServerConnectMain_serverLogin.getServerLoginResult();

				if (getServerLoginResultStr != null)
				{
					String tagType = "ProcResult";
					String tagType2 = "ProcDest";
					int isServerConnectResult = serverLoginHttpResultXMLParse.getXMLTagValueFromInt(getServerLoginResultStr, tagType);
					String isServerConnectDest = serverLoginHttpResultXMLParse.getXMLTagValueFromString(getServerLoginResultStr, tagType2);

					// Only a ProcResult of 1 counts as a successful login; other values leave the
					// profile unchanged.
					if (isServerConnectResult == 1)
					{
						System.out.println(isServerConnectDest);
						
						Locale currentLocale = this.mResources.getConfiguration().locale;
						PlayerConst mPlayConst=new PlayerConst(getApplicationContext(),currentLocale);

						String serverNickCheck=serverLoginHttpResultXMLParse.getXMLTagValueFromString(getServerLoginResultStr, "ProcNick");
						// ProcClass is parsed, stored through PlayerConst and read back as a
						// number. For example, server 5 against local 3 updates the row; 3 against
						// 3 does not.
						mPlayConst.setProf(Integer.parseInt(serverLoginHttpResultXMLParse.getXMLTagValueFromString(getServerLoginResultStr, "ProcClass")));
						int serverProfCheck= Integer.parseInt(mPlayConst.getProf());
						
						if(serverNickCheck.equals(nickCheck) && serverProfCheck > profCheck)
							mDBOpenHelper.updateColumnMyData_Prof(1L, mPlayConst.getProf());
					}
				} else
				{
					System.out.println("통신 에러");
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		mCursor.close();
		mDBOpenHelper.close();
	}

	/**
	 * Shows a reward dialog for each rank reward whose flag is set: 7 for world rank and 8 for
	 * level rank. It returns true when either flag was set, even if no dialog was shown.
	 */
	private boolean serverGetRankCompensation()
	{
		boolean worldRankCompensationCount_isGift = downloadSharedPref.getBoolean("worldRankCompensationCount_isGift", false);
		boolean levelRankCompensationCount_isGift = downloadSharedPref.getBoolean("levelRankCompensationCount_isGift", false);

		//세계 순위 보상
		if(worldRankCompensationCount_isGift)
		{
			int worldCompensationCount = downloadSharedPref.getInt("worldRankCompensationCount", 0);
			if(worldCompensationCount > 0)
			{
				// A count of 200 maps to rank 1, 100 to rank 2, and any other positive count to
				// rank 3 (e.g. 50 → 3).
				int worldCompensation_rank = worldCompensationCount == 200 ? 1 : worldCompensationCount == 100 ? 2 : 3;
				Bundle mBundle = new Bundle();
				mBundle.putString("worldCompensation_rank", String.valueOf(worldCompensation_rank));
				mBundle.putString("worldCompensation_count", String.valueOf(worldCompensationCount));
				showDialog(7, mBundle);
			}
			else
			{
				// With a zero count, no dialog is shown. The flag stays true and the count is
				// rewritten as 0.
				downloadSharedEditor.putBoolean("worldRankCompensationCount_isGift", true);
				downloadSharedEditor.putInt("worldRankCompensationCount", 0);
				downloadSharedEditor.commit();
			}
		}
		//승급 순위 보상
		if(levelRankCompensationCount_isGift)
		{
			int levelCompensationCount = downloadSharedPref.getInt("levelRankCompensationCount", 0);
			if(levelCompensationCount > 0)
			{
				int levelCompensation_rank = levelCompensationCount == 200 ? 1 : levelCompensationCount == 100 ? 2 : 3;
				Bundle mBundle = new Bundle();
				mBundle.putString("levelCompensation_rank", String.valueOf(levelCompensation_rank));
				mBundle.putString("levelCompensation_count", String.valueOf(levelCompensationCount));
				showDialog(8, mBundle);
			}
			else
			{
				downloadSharedEditor.putBoolean("levelRankCompensationCount_isGift", true);
				downloadSharedEditor.putInt("levelRankCompensationCount", 0);
				downloadSharedEditor.commit();
			}
		}

		return (worldRankCompensationCount_isGift || levelRankCompensationCount_isGift);
	}

}
