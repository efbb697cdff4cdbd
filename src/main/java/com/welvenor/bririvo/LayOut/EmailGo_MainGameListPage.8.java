package com.welvenor.bririvo.LayOut;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.HiddenCore.HiddenCore_Alarm;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_MainTabListAdapter;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.BadgeTabManager;
import com.welvenor.bririvo.Util.BadgeTabWidget;
import com.welvenor.bririvo.Util.InfoClass;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.extras.SoundPullEventListener;
import java.util.ArrayList;
import java.util.Date;

public class EmailGo_MainGameListPage extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener, Runnable, SharedPreferences.OnSharedPreferenceChangeListener {

    private TabHost mTabHost;

    /**
     * List Element
     */
    private PullToRefreshListView mPullToRefreshListView_Gen;
    private PullToRefreshListView mPullToRefreshListView_Coa;
    private PullToRefreshListView mPullToRefreshListView_FullGenGame;
    private ListView mGenFavoiteListView;
    private PullToRefreshListView mPullToRefreshListView_FullCoaGame;
    private ListView mCoaFavoiteListView;

    ///// ListView Adapters
    public EmailGo_MainTabListAdapter mAdapter_FullGame;
    public EmailGo_MainTabListAdapter mAdapter_CoachingFullGame;
    public EmailGo_MainTabListAdapter mAdapter_Start;
    public EmailGo_MainTabListAdapter mAdapter_Coaching;
    public EmailGo_MainTabListAdapter mAdapter_Favoite_gen;
    public EmailGo_MainTabListAdapter mAdapter_Favoite_coa;

    /// Data
    public ArrayList<InfoClass> mPlayerInfoArray_FullGame;
    public ArrayList<InfoClass> mPlayerInfoArray_CoachingFullGame;
    public ArrayList<InfoClass> mPlayerInfoArray_Start;
    public ArrayList<InfoClass> mPlayerInfoArray_Coaching;
    public ArrayList<InfoClass> mPlayerInfoArray_Favoite_gen;
    public ArrayList<InfoClass> mPlayerInfoArray_Favoite_coa;

    SoundPullEventListener<ListView> soundListener;

    public ArrayList<InfoClass> mPlayGameBeforList;

    public Context mContext;
    public Resources mResources;
    public StartGameBtnInfo mIsUpdateMailEnable;
    public StartGameBtnInfo mIsSendMailEnable;

    private HiddenCore_Alarm mAlram;
    Date current_now;

    private BadgeTabWidget tabWidget;
    public SharedPreferences alramSharedPref;

    /**
     * Books the two checks run by HiddenCore_AlramService, under request codes 2 and 5, if
     * isAlarmActivated reports them off; the spam mailbox check uses 2.
     */
    private void activitySettingAlarm() {
        mAlram = new HiddenCore_Alarm(mContext);

        if(!isAlarmActivated(2)){
            // For each code, anything already scheduled under that code is cancelled before
            // playAlram books it again, so repeat calls do not stack duplicate alarms.
            Intent intent = new Intent(mContext, HiddenCore_AlramService.class);
            // The request code here must equal the one passed to playAlram, or cancel() would
            // target a different PendingIntent and leave the old alarm in place.
            PendingIntent sender = PendingIntent.getService(mContext,
                    2, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager am = (AlarmManager) getSystemService(
                    Context.ALARM_SERVICE);
            Log.i("EmailGo", "스팸 메일함 검사 예약 알람 삭제");
            am.cancel(sender);
            Log.i("EmailGo", "스팸 메일함 검사 예약 알람 등록");
            mAlram.playAlram(current_now, 0,
                    2, false,
                    2,alramSharedPref);

        }

        if(!isAlarmActivated(5)){
            Intent intent = new Intent(mContext, HiddenCore_AlramService.class);
            PendingIntent sender = PendingIntent.getService(mContext,
                    5, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager am = (AlarmManager) getSystemService(
                    Context.ALARM_SERVICE);
            Log.i("EmailGo", "쓰레기대국 검사 예약 알람 삭제");
            am.cancel(sender);
            Log.i("EmailGo", "쓰레기대국 검사 예약 알람 등록");
            mAlram.playAlram(current_now, 0,
                    5, false,
                    2,alramSharedPref);

        }
    }

    /**
     * Builds the four tabs, the six lists and their adapters; mIsUpdateMailEnable and
     * mIsSendMailEnable must be non-null before this runs.
     */
    private void activityUIConponentsSetting() {
        // XML References
        setupTabHost();

        // setupTabHost must run first, because mTabHost is used from here on.
        mTabHost.getTabWidget().setDividerDrawable(R.drawable.common_divider);

        // Resource References
        setupTab("tab_start",
                mResources.getString(R.string.main_tab_item_text_play_game),
                R.id.startview);
        setupTab("tab_reopening",
                mResources.getString(R.string.main_tab_item_text_teaching_match),
                R.id.reopeningview);
        setupTab("tab_request",
                mResources.getString(R.string.main_tab_item_text_clan),
                R.id.clanview);
        setupTab("tab_add",
                mResources.getString(R.string.main_tab_item_text_more),
                R.id.addview);

        mTabHost.setOnClickListener(this);

        // The layout's android.R.id.tabs view must be a BadgeTabWidget, or this cast throws
        // ClassCastException.
        tabWidget = (BadgeTabWidget) findViewById(android.R.id.tabs);
        // BadgeTabWidget를 초기화
        BadgeTabManager.init(tabWidget);
        tabWidgetResizing();

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                // Runs on every tab switch, not only the first time a tab is shown.
                reTurnTitlePage();
            }
        });

        // Runs only after all four tabs exist, so the font reaches every tab indicator.
        setGlobalFont(mTabHost);

        // ListView의 사운드 세팅
        soundListener = new SoundPullEventListener<ListView>(this);
        soundListener.addSoundEvent(PullToRefreshBase.State.PULL_TO_REFRESH,
                R.raw.pull_event);
        soundListener.addSoundEvent(PullToRefreshBase.State.RESET,
                R.raw.reset_sound);
        soundListener.addSoundEvent(PullToRefreshBase.State.REFRESHING,
                R.raw.refreshing_sound);

        // ------------------------------------------------- Tab MainList Setting ---------------------------//
        genSetLayout();
        // The list view fields used by setAdapter below are only set in the shown code by these
        // layout calls, so they must run first or setAdapter throws NullPointerException.
        coaSetLayout();
        clanSetLayout();
        addSetLayout();

        // 이중 확인에 쓸 값 입력
        mIsUpdateMailEnable.setTag(1);
        // Tag 1 marks the update button and tag 2 the send button.
        mIsSendMailEnable.setTag(2);

        // Each list must exist before doWhileCursorToArray fills it.
        mPlayerInfoArray_FullGame = new ArrayList<InfoClass>();
        mPlayerInfoArray_CoachingFullGame = new ArrayList<InfoClass>();
        mPlayerInfoArray_Start = new ArrayList<InfoClass>();
        mPlayerInfoArray_Coaching = new ArrayList<InfoClass>();
        mPlayerInfoArray_Favoite_gen = new ArrayList<InfoClass>();
        mPlayerInfoArray_Favoite_coa = new ArrayList<InfoClass>();
        // This list is not filled from the database here and starts empty.
        mPlayGameBeforList = new ArrayList<InfoClass>();

        /// 기존 디비에서 정보 불러오기
        doWhileCursorToArray(mPlayerInfoArray_FullGame, 2);
        doWhileCursorToArray(mPlayerInfoArray_CoachingFullGame,
                4);
        doWhileCursorToArray(mPlayerInfoArray_Start, 1);
        doWhileCursorToArray(mPlayerInfoArray_Coaching, 3);
        doWhileCursorToArray(mPlayerInfoArray_Favoite_gen, 5);
        doWhileCursorToArray(mPlayerInfoArray_Favoite_coa,
                6);

        /// 어댑터 세팅
        // -------------------------General Full Game List Adapter Setting------------------------//
        mAdapter_FullGame = new EmailGo_MainTabListAdapter(this,
                mPlayerInfoArray_FullGame, 2);

        mPullToRefreshListView_FullGenGame.setAdapter(mAdapter_FullGame);

        // ------------------------Coach Full Game List Adapter Setting--------------------------//
        mAdapter_CoachingFullGame = new EmailGo_MainTabListAdapter(this,
                mPlayerInfoArray_CoachingFullGame, 4);

        mPullToRefreshListView_FullCoaGame.setAdapter(mAdapter_CoachingFullGame);

        // ------------------------General Start List Adapter Setting----------------------------//
        mAdapter_Start = new EmailGo_MainTabListAdapter(this,
                mPlayerInfoArray_Start, 1);
        mPullToRefreshListView_Gen.setAdapter(mAdapter_Start);

        // -------------------------------Coach List Adapter Setting-----------------------------//
        mAdapter_Coaching = new EmailGo_MainTabListAdapter(this,
                mPlayerInfoArray_Coaching, 3);

        mPullToRefreshListView_Coa.setAdapter(mAdapter_Coaching);
        /// 즐겨찾는 사람 리스트
        mAdapter_Favoite_gen = new EmailGo_MainTabListAdapter(this,
                mPlayerInfoArray_Favoite_gen, 5);

        mGenFavoiteListView.setAdapter(mAdapter_Favoite_gen);

        mAdapter_Favoite_coa = new EmailGo_MainTabListAdapter(this,
                mPlayerInfoArray_Favoite_coa, 6);
        mCoaFavoiteListView.setAdapter(mAdapter_Favoite_coa);
    }

}
