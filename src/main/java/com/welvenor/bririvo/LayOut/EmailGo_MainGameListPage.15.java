package com.welvenor.bririvo.LayOut;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.HiddenCore.HiddenCore_StonesCharge;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_MainTabListAdapter;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.BadgeTabManager;
import com.welvenor.bririvo.Util.InfoClass;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game list screen with two tabs, index 0 for the start list and index 1 for coaching. Each tab
 * switches between its start list and a full game layout, and has a start-all button and a stone
 * count.
 */
public class EmailGo_MainGameListPage extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, Runnable, SharedPreferences.OnSharedPreferenceChangeListener{
	public ArrayList<InfoClass> mPlayerInfoArray_Start;
	public ArrayList<InfoClass> mPlayerInfoArray_Coaching;
	public ArrayList<InfoClass>mPlayGameBeforList;
	public EmailGo_MainTabListAdapter mAdapter_Start;
	public EmailGo_MainTabListAdapter mAdapter_Coaching;
	
	/**전체 시작하기 및 혼자두기 on off 버튼 */
	private Button mGenGameStartBtn;
	/**1:1대국의 코칭 전체 시작하기 버튼 */
	private Button mCoaGameStartBtn;
	
	/**티어제의 list view*/
	private PullToRefreshListView mPullToRefreshListView_Gen;
	/**코칭 티어제의 list view*/
	private PullToRefreshListView mPullToRefreshListView_Coa;
	
	/**티어제의 전체 시작하기를 눌렀을때 rel layout*/
	private RelativeLayout mSendProgressLayout;
	/**코칭 티어제의 전체 시작하기를 눌렀을때 rel layout*/
	private RelativeLayout mCoaSendProgressLayout;
	
	/** 전체 시작하기가 가능한가를 확인하는 BTN*/
	public StartGameBtnInfo mIsSendMailEnable;
	/** 메일을 읽고 있는 가를 확인하는 BTN*/
	public StartGameBtnInfo mIsUpdateMailEnable;
	
	private RadioButton mFullToggle_start;
	private RadioButton mFullToggle_full;
	private RelativeLayout mFullGameLayout;
	private PullToRefreshListView mPullToRefreshListView_FullGenGame;

	private RadioButton mCoachingFullToggle_start;
	private RadioButton mCoachingFullToggle_full;
	private RelativeLayout mCoachingFullGameLayout;
	private PullToRefreshListView mPullToRefreshListView_FullCoaGame;
	
	private RelativeLayout mAllStartViewLayout;
	private RelativeLayout mCoaStartViewLayout;
	
	private TextView mGenStonesTextview;
	private TextView mCoaStonesTextview;
	HiddenCore_StonesCharge mHiddenCore_stonesCharge;
	
	public Resources mResources;
	
	public Context mContext;
    
    /** 전체 시잘하기 설정 및 알림 설정*/
    public SharedPreferences alramSharedPref;
    public SharedPreferences.Editor alramSharedEditor;
     
    public boolean isAllStartGame_Alarm_On_Off;
    
    /**
     * 백키에 의한 종료가 아니면 백그라운드 업데이트 시에 알림 서비스를 시작한다.
     * */
    private boolean backKey_click_endGame;

	private final BroadcastReceiver mWifiReceiver;

	/**
	 * 배열의 마지막 항목의 _id가 주어진 항목의 _id와 다르면 true를 리턴한다.
	 */
	public boolean isId(ArrayList<InfoClass> array, InfoClass infoClass){
		// An empty array returns false. Otherwise only the last item decides the result, because
		// each match resets the flag that an earlier mismatch set.
		boolean isId = false;
		for(InfoClass item : array){
			if(item._id != infoClass._id){
				isId = true;
				continue;
			}
			isId = false;
		}
		return isId;
	}

	/**
	 * 앱이 포그라운드인지 확인하고 그에 따라 스크린 처리를 한다.
	 */
	public boolean isApplicationInForeground(Context context){
		// If the application object is not a BririVo, this returns false and isScreenOn is
		// never called.
		boolean isForeground = false;
		if(getApplication() instanceof BririVo){
			if(((BririVo) getApplication()).isForeground()){
				isScreenOn(true);
				isForeground = true;
			}
			else{
				isScreenOn(false);
			}
		}
		return isForeground;
	}
      
      boolean isTablet() {
          //portrait width in physical pixels
          int portrit_width_pixel = Math.min(getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels);
          //get the resolution in DotsPerVirtualInch
          int dots_per_virtual_inch = getResources().getDisplayMetrics().densityDpi;
          // calculate required physical width of the device based on huristics
          float required_physical_width = (portrit_width_pixel / dots_per_virtual_inch);
          if ( required_physical_width > 2.00f ) return true;
          return false;
      }

      private void unregisterBroadcast() {
          // unregisterReceiver throws IllegalArgumentException for a receiver that is not
          // registered, so both receivers must be registered before this runs.
          unregisterReceiver(mWifiReceiver);
          unregisterReceiver(screenoff);
      }
      
      /**
	    * 이메일을 @ 기준으로 나누어 아이디와 도메인을 리턴한다.
	    */
	    private String[] splitEmail(String email)
	    {
	        String[] retParts = new String[2];
	        String[] emailParts = email.split("@");
	        
	        if (emailParts.length > 0) {
	        	retParts[0] = emailParts[0];
	        }
	        else
	          retParts[0] = "";
	        
	        if (emailParts.length > 1) {
	        	retParts[1] = emailParts[1];
	        }
	        else
	          retParts[1] = "";
	    
	        return retParts;
	    }
	
	 private boolean storageCardMounted(){
		  // Only MEDIA_MOUNTED counts, so a card mounted read-only returns false.
		  String state = Environment.getExternalStorageState();
		  return Environment.MEDIA_MOUNTED.equals(state);
		 }
	 

	 
	 /**
	  * Appends one PlayerListInfoClass per row of procJsonArray to pArray without clearing it
	  * first. Returns procResult and procDest joined by "_", so "1" and "list" give "1_list". On a
	  * null or empty input, or an empty array, it returns the not-recorded message instead.
	  */
	 public String downloadGameDataJsonParse(String pResult, ArrayList<PlayerListInfoClass> pArray){
		 String strData = "";
		 
		 if(pResult == null || pResult.equals("")){
				strData = "요구하신 정보는 서버에 기록되어 있지 않습니다.";
			}
			else{
				// Parsing - JSON
				try {
					// Create parent object(Table based)
					
					JSONObject jObj = new JSONObject(pResult);
					
					// Get String value(Identity key element)
					String result = jObj.get("procResult").toString();
					String dest = jObj.get("procDest").toString();
					String array = jObj.get("procJsonArray").toString();
					PlayerListInfoClass mInfoClass = null;
					
					strData =  result + "_" + dest;
					
					// Table create(JsonArray)
					JSONArray jAr = new JSONArray(array);
		
					// This returns before any row is added, so pArray is left unchanged.
					if(jAr.length() <= 0)
						return "요구하신 정보는 서버에 기록되어 있지 않습니다.";
					for(int i=0; i< jAr.length(); i++){
						JSONObject student = jAr.getJSONObject(i);
						
						mInfoClass = new PlayerListInfoClass();
						
						// A non-numeric value in an int field throws NumberFormatException out of
						// this method. Only JSONException is caught below.
						mInfoClass.idx_playerGameLog = Integer.parseInt(student.get("idx_playerGameLog").toString());
						mInfoClass.id = Integer.parseInt(student.get("_id").toString());
						
						mInfoClass.gametype = student.get("game_type").toString();
						mInfoClass.agameindex = student.get("agame_index").toString();
						mInfoClass.byname = student.get("by_name").toString();
						mInfoClass.myByname = student.get("myByname").toString();
						mInfoClass.level = student.get("level").toString();
						mInfoClass.prof = student.get("prof").toString();
						mInfoClass.country = student.get("country").toString();
						mInfoClass.starttime = student.get("start_mail_time").toString();

						mInfoClass.requestgamestatus = Integer.parseInt(student.get("request_game_status").toString());
						mInfoClass.receivetime = student.get("receive_time").toString();
						mInfoClass.sendtime = student.get("send_time").toString();
						mInfoClass.remaintime = student.get("remain_time").toString();
						
						
						mInfoClass.gamestatus = Integer.parseInt(student.get("game_status").toString());
						mInfoClass.movecount = Integer.parseInt(student.get("move_count").toString());
						mInfoClass.status = Integer.parseInt(student.get("status").toString());
						mInfoClass.matchtype = Integer.parseInt(student.get("match_type") != null? student.get("match_type").toString() : "0");
						mInfoClass.myplaymovecolor = student.get("my_play_move_color").toString();
						mInfoClass.stonecolor = student.get("stone_color").toString();
						mInfoClass.movestone = student.get("move_stone").toString();
						
						mInfoClass.email = student.get("player_email").toString();
						mInfoClass.emailmsgtype = student.get("email_msg_type").toString();
						mInfoClass.movehistory = student.get("move_history").toString();
						mInfoClass.endgamemovehistory = student.get("endGame_move_history").toString();
						mInfoClass.isgeiga = Integer.parseInt(student.get("is_geiga").toString());
						mInfoClass.geigamode = Integer.parseInt(student.get("geiga_mode").toString());
						mInfoClass.geigatype = Integer.parseInt(student.get("geiga_type").toString());
						
						mInfoClass.isnewopengame = Integer.parseInt((student.get("is_new_open_game") != null? student.get("is_new_open_game").toString() : "0"));
						
						mInfoClass.gamewin = Integer.parseInt(student.get("game_win").toString());
						mInfoClass.endgametime = student.get("end_game_time").toString();
						mInfoClass.endgameinfo = student.get("end_game_info").toString();
						mInfoClass.handicap = Integer.parseInt(student.get("game_handicap").toString());
						mInfoClass.komi = student.get("game_komi").toString();
						mInfoClass.engineLevel = Integer.parseInt(student.get("game_level").toString());
						mInfoClass.rule = Integer.parseInt(student.get("game_rule").toString());
						mInfoClass.playerBlack = student.get("game_player_black").toString();
						mInfoClass.playerWhite = student.get("game_player_white").toString();

						pArray.add(mInfoClass);
					}
				} catch (JSONException e) {
					// After a JSONException, rows parsed before the bad one stay in pArray. The
					// return value is "" if procResult, procDest or procJsonArray could not be
					// read, and "result_dest" otherwise.
					Log.d("tag", "Parse Error");
				}
							
				System.out.println(strData);
			}
		 
		 return strData;
	 }
    
    /**
     * 자동 저장 파일이 있으면 삭제한다.
     * @param pAutoSavePathFileName
     */
    private void deleteAutoSaveFile(String pAutoSavePathFileName){
    	// The text "null" is treated the same as a missing path.
    	if(pAutoSavePathFileName == null ||pAutoSavePathFileName.equals("") || pAutoSavePathFileName.equals("null")) return;
    	
    	File autoSaveFile = new File(pAutoSavePathFileName);
    	String autoSavePathFileName = pAutoSavePathFileName;
    	
    	if(autoSaveFile.exists()){
    		synchronized (autoSavePathFileName){
    			autoSaveFile.delete();
    		}
    	}
    }
    
    /**
     * With a mobile connection or no active network, Wi-Fi is switched on. A Wi-Fi connection
     * leaves Wi-Fi as it is.
     */
    private void networkChange(){
    	ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        WifiManager wman = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        Method m = null;
    	try {
			Class<?> c = Class.forName(tm.getClass().getName());
			m = c.getDeclaredMethod("getITelephony");
    	} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
        if(activeNetInfo != null){
        	Log.d("EmailGo", "현재 통신망 : " + activeNetInfo.getTypeName());
        	
        	if(activeNetInfo.getTypeName().equals("MOBILE")){
        		wman.setWifiEnabled(true);
        	}
        	else if(activeNetInfo.getTypeName().equals("WIFI")){
        		m.setAccessible(true);
        	}
        }
        else{
        	wman.setWifiEnabled(true);
        }
     }

    /**
     * 이유 : 포그라운드 시에 업데이트 해줄 녀석들을 초기화 시퀀스 대로 돌린다.
     */
    private void updateForegroundMainUI(){
    	
    		// The reading flag is loaded from preferences before the buttons are updated, so they
    		// see the stored value.
    		mIsUpdateMailEnable.setValue(alramSharedPref.getBoolean("email_reading", false));
    	updateStartGameButton(mIsUpdateMailEnable.isValue());
    	updateStartGameButton(mIsSendMailEnable.isValue());
    		if(mPlayGameBeforList != null)
    			mPlayGameBeforList.clear();
    		if(mPlayerInfoArray_Start != null){
    			// Each list is cleared before it is refilled from the database, so rows are not
    			// duplicated. The same type code goes to the loader and to the adapter: 1 for
    			// start and 3 for coaching.
    			mPlayerInfoArray_Start.clear();

                doWhileCursorToArray(mPlayerInfoArray_Start,1);
                mAdapter_Start.setArrayList( mPlayerInfoArray_Start ,1);
				mAdapter_Start.notifyDataSetChanged();
    		}
    		if(mPlayerInfoArray_Coaching != null){
    			mPlayerInfoArray_Coaching.clear();
                doWhileCursorToArray(mPlayerInfoArray_Coaching,3);
                mAdapter_Coaching.setArrayList( mPlayerInfoArray_Coaching ,3);
				mAdapter_Coaching.notifyDataSetChanged();
    		}
    		
    		DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
    		dbOpenHelper.open();
    		// Row 1 is the player's own data. The charge type is copied into a local variable here
    		// because the cursor is closed before the stone checks below use it.
    		Cursor myCursor = dbOpenHelper.getColumnMyData(1L);
    		
    		int chargeStonesGameType = myCursor.getInt(myCursor.getColumnIndex("my_charge_type"));
    		
    		// This runs before every getMyStones() call below, so the dialog checks and the label
    		// all use the count after this call.
    		mHiddenCore_stonesCharge.chargeSystemUpdate();
    		
    		myCursor.close();
    		dbOpenHelper.close();

			if((mPlayerInfoArray_Coaching != null && (mPlayerInfoArray_Coaching.size() != 0 && mPlayerInfoArray_Coaching.get(0)._email != null || mPlayerInfoArray_Coaching.get(0)._email == "")) 
				|| (mPlayerInfoArray_Start != null && (mPlayerInfoArray_Start.size() != 0 && mPlayerInfoArray_Start.get(0)._email != null || mPlayerInfoArray_Start.get(0)._email == ""))){
				stopAlramAndUpdateBadge();
				
			}
			else{
				startAlramAndResetBadge();
			}

			if(mPlayerInfoArray_Start != null && (mPlayerInfoArray_Start.size() != 0 && mPlayerInfoArray_Start.get(0)._email != null || mPlayerInfoArray_Start.get(0)._email == "")){

				if(mPlayerInfoArray_Start != null)
					BadgeTabManager.getInstance().setBadgeAtIndex(mPlayerInfoArray_Start.size(), 0);
				// 스톤이 없으면 충전 다이얼로그를 띄운다.
				if(mHiddenCore_stonesCharge.getMyStones() <= 0 && chargeStonesGameType == 0){
					
					// showDialog on a finishing activity can fail with a window token error, so
					// the dialog is skipped while finishing.
					if(!isFinishing())
						showDialog(4);
				}
				else{
					// 전체시작버튼 Display 생성
					alramSharedEditor.putBoolean("IsStartGame_StoneFailed", false);
					alramSharedEditor.commit();
					Animation aa = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
			        // A three-second fade attached to the start-all area.
			        aa.setDuration(3000L);
			        mAllStartViewLayout.setAnimation(aa);

					mPullToRefreshListView_Gen.setVisibility(View.VISIBLE);
					mGenGameStartBtn.setVisibility(View.VISIBLE);
					
					mFullToggle_start.setChecked(true);
					mFullGameLayout.setVisibility(View.GONE);
					mPullToRefreshListView_FullGenGame.setVisibility(View.GONE);
					mFullToggle_full.setChecked(false);
				}
			}
			else{
				if(mPlayerInfoArray_Start != null)
					BadgeTabManager.getInstance().setBadgeAtIndex(mPlayerInfoArray_Start.size()-1, 0);
				if(mHiddenCore_stonesCharge.getMyStones() <= 0 && chargeStonesGameType == 0){
					
					if(!isFinishing())
					 showDialog(4);
				}
				// The stone-failed flag is cleared in this branch even when the charge dialog was
				// just shown.
				alramSharedEditor.putBoolean("IsStartGame_StoneFailed", false);
				alramSharedEditor.commit();
				Animation aa = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
		        aa.setDuration(3000L);
		        mAllStartViewLayout.setAnimation(aa);
				
				mPullToRefreshListView_Gen.setVisibility(View.VISIBLE);
				mFullToggle_start.setChecked(true);
				mGenGameStartBtn.setVisibility(View.GONE);
				mSendProgressLayout.setVisibility(View.GONE);
				mFullGameLayout.setVisibility(View.VISIBLE);
				mPullToRefreshListView_FullGenGame.setVisibility(View.GONE);
				mFullToggle_full.setChecked(false);
				
			}
			
			// 코칭.
			
			if(mPlayerInfoArray_Coaching != null && (mPlayerInfoArray_Coaching.size() != 0 && mPlayerInfoArray_Coaching.get(0)._email != null || mPlayerInfoArray_Coaching.get(0)._email == "")){

	    		// The coaching badge is written to tab index 1, and the start badge above to index
	    		// 0.
	    		if(mPlayerInfoArray_Start != null)
	    			BadgeTabManager.getInstance().setBadgeAtIndex(mPlayerInfoArray_Coaching.size(), 1);
				Animation aa = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
			        aa.setDuration(3000L);
			        mCoaStartViewLayout.setAnimation(aa);
	
				mPullToRefreshListView_Coa.setVisibility(View.VISIBLE);
				
				mCoachingFullToggle_start.setChecked(true);
				mCoaGameStartBtn.setVisibility(View.VISIBLE);
				mCoachingFullGameLayout.setVisibility(View.GONE);
				mPullToRefreshListView_FullCoaGame.setVisibility(View.GONE);
				mCoachingFullToggle_full.setChecked(false);
			}
			else{
				if(mPlayerInfoArray_Start != null)
	    			BadgeTabManager.getInstance().setBadgeAtIndex(mPlayerInfoArray_Coaching.size()-1, 1);
				Animation aa = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
		        aa.setDuration(3000L);
		        mCoaStartViewLayout.setAnimation(aa);

				mPullToRefreshListView_Coa.setVisibility(View.VISIBLE);
				
				mCoachingFullToggle_start.setChecked(true);
				mCoaGameStartBtn.setVisibility(View.GONE);
				mCoaSendProgressLayout.setVisibility(View.GONE);
				mCoachingFullGameLayout.setVisibility(View.VISIBLE);
				mPullToRefreshListView_FullCoaGame.setVisibility(View.GONE);
				mCoachingFullToggle_full.setChecked(false);
			}
			
			// The label is the stone count followed by a resource suffix, for example 12 followed
			// by the suffix. Both tabs show the same text.
			String stoneStr = String.valueOf(mHiddenCore_stonesCharge.getMyStones()) + mResources.getString(R.string.myStonesTextAddStr);
			mGenStonesTextview.setText(stoneStr);
			mCoaStonesTextview.setText(stoneStr);
			
    }
    
    /**
     * 이유 : 백그라운드 시에 업데이트 해줄 녀석들을 초기화 시퀀스 대로 돌린다.
     */
    private void updateBackgroundMainUI(){
    	// 알람 셋팅 구간
    		if(!isAllStartGame_Alarm_On_Off){
    			// The alarm is only set up when the all-start flag is off and alarm 1 is not
    			// already active. It is cancelled only when the flag is on and the alarm is
    			// active. Any other combination leaves the alarm as it is.
    			if(!isAlarmActivated(1)){
    				isAllStartGame_Alarm_On_Off = false;
    	    		// 리스트 체크해서 0보다 크면
    	    		if(mPlayerInfoArray_Start != null && mPlayerInfoArray_Start.size() > 0 && mPlayerInfoArray_Start.get(0)._email != null && mPlayerInfoArray_Start.get(0)._email != ""){
    	    			// start
    	    			startAlarmAndupdateBadge();
    	    		}
    	    		else if(mPlayerInfoArray_Start != null && mPlayerInfoArray_Start.size() <= 0 && (mPlayerInfoArray_Start.get(0)._email == null || mPlayerInfoArray_Start.get(0)._email == "")){
    	    			// stop
    	    			startAlramAndResetBadge();
    	    		}
    		    	}
    		}
    		else if(isAllStartGame_Alarm_On_Off && isAlarmActivated(1)){
    			fullCancelAlarm();
    		}
    		
		
 	    	// The return value is ignored. The call is made so that isScreenOn gets updated.
 	    	isApplicationInForeground(mContext);
	
	  		// The notification service starts on every background update unless the screen was
	  		// left with the back key.
	  		if(!backKey_click_endGame){
	  			System.out.println("백키에 의한 종료가 아니면...");
	  			serviceNotificationStart();
	  		}
  		
    }
}
