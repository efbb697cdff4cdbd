package com.welvenor.bririvo.LayOut;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.HiddenCore.SendService.HiddenCore_EmailMultiSendService;
import com.welvenor.bririvo.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import java.util.Date;

/**
 * Title : mainTab 게임 리스트 페이지
 */
public class EmailGo_MainGameListPage extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, Runnable, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Request codes, dialog ids and handler message codes reuse the same numbers. For example,
     * ENDGAME_DIALOG and START_LIST_UPDATE are both 1. A value means something only within its own
     * group.
     */
    private final int REQ_AUTOMATCH_CHOICE = 1;
    private final int REQ_COA_MASTER_MATCH_CHOICE = 2;
    private final int REQ_COA_SEMI_MATCH_CHOICE = 3;
    private final int REQ_COA_PRO_HIDDEN_MATCH_CHOICE = 4;
    private final int REQ_COA_PRO_MATCH_CHOICE = 5;
    private final int DEFAULT_VERSION = 0;
    private final int ENDGAME_DIALOG = 1;
    private final int START_LIST_ITEM_DIALOG = 2;
    private final int REQUEST_LIST_ITEM_DIALOG = 3;
    private final int FREE_CHARGE_STONES_SYSTEM_DIALOG = 4;
    private final int NICNAME_INPUT_FAILED = 5;
    private final int WORLD_RANK_COMPENSATION_DIALOG = 7;
    private final int LEVEL_RANK_COMPENSATION_DIALOG = 8;
    private final int ERROR_COMPENSATION_DIALOG = 9;
    private final int NOTI_1_DIALOG = 10;
    public final int WEB_DIALOG = 11;
    public final int WEB_DIALOG_GEN = 12;
    public final int WEB_DIALOG_COA = 13;
    private final int GAMESETTING_DIALOG = 14;
    private final int FAVOITE_GEN_DIALOG = 15;
    private final int FAVOITE_COA_DIALOG = 16;
    public final int REPLAY_SERVER_DIALOG = 17;
    public final int FAVOITE_NOTI_DIALOG = 18;
    public final int BACKGROUND_NOTI_DIALOG = 19;
    private final int DEFAULT_DIALOG = 999;
    private final int START_LIST_UPDATE = 1;
    private final int START_SERVICE = 2;
    private final int FILED_ID = 3;
    private final int UNKNOWN_HOST_EXCEPTION = 4;
    private final int CONNECT_EXCEPTION = 5;
    private final int ILLEGAL_ARGUMENT_EXCEPTION = 6;
    private final int AUTHENTICATION_FAILED_EXCEPTION_ALERT = 7;
    private final int AUTHENTICATION_FAILED_EXCEPTION_AUTHENTICATIONFAILED = 8;
    public final int AUTO_GEN_GAME_REQ = 9;
    private final int NOTI_1 = 10;
    private final int NOTI_2 = 11;
    private final int NOTI_3 = 12;
    private final int BTN_IMG_CHANGE = 13;
    private final int CHARGE_TYPE_DEFAULT = 0;
    private final int FADE_ANIM_TIME = 3000;
    private final int TIME_OUT_GAME_BOX_TYPE = 1;
    private final int SPAM_MAIL_READ_BOX_TYPE = 2;
    private final int INBOX_FULL_MAIL_READ_BOX_TYPE = 3;
    private final int WEEK_CLAN_RANK_UPDATE_TYPE = 4;
    private final int TRAS_GAME_REMOVE_UPDATE_TYPE = 5;
    private final int TIME_OUT_GAME_READ_TYPE_DEFAULT = 0;
    private final int TIME_OUT_GAME_READ_TYPE_NEW_MAIL = 1;
    private final int TIME_OUT_GAME_READ_TYPE_FULL_MAIL = 2;

    public int NOTIFICATION_ID_SEND = 1;
    public int NOTIFICATION_ID_ALARM = 2;
    private final int GEN_LIST = 1;
    private final int GEN_FULL_LIST = 2;
    private final int COA_LIST = 3;
    private final int COA_FULL_LIST = 4;
    public final int GEN_FAVOIT_LIST = 5;
    public final int COA_FAVOIT_LIST = 6;

    public StartGameBtnInfo mIsSendMailEnable = new StartGameBtnInfo();

    private String mStartFull_list_item_email;
    private String mStartFull_list_item_nicname;
    private String mStartFull_list_item_buttonText;
    private String mCoaStartFull_list_item_email;
    private String mCoaStartFull_list_item_nicname;
    private String mCoaStartFull_list_item_buttonText;

    Date current_now;

	public EmailGo_MainGameListPage() {
        mStartFull_list_item_email = null;
        mStartFull_list_item_nicname = null;
        mStartFull_list_item_buttonText = null;
        mCoaStartFull_list_item_email = null;
        mCoaStartFull_list_item_nicname = null;
        mCoaStartFull_list_item_buttonText = null;

        arg1 = 0;
        arg2 = 0;
        obj = null;
        argBol = false;
        mBound = false;
        current_now = null;
    }

	private int spamAlarmCount = 0;
	private int inboxAlarmCount = 0;
	private int timeLoseAlarmCount = 0;
	private int trashAlarmCount = 0;

    private int arg1 = 0;
    private int arg2 = 0;
    private String obj = null;
    private boolean argBol = false;
    private boolean backKey_click_endGame = false;
    public StartGameBtnInfo mIsUpdateMailEnable = new StartGameBtnInfo();
    boolean isNetworkConnect;

    boolean mUserNoti = false;
    boolean mIsWebRequestGame = false;
    boolean mIsSendGameCall = false;
    private boolean btnImageChangeBool = false;
    boolean mBound = false;
    int mNetworkExceptionCount;
    int mExceptionMsgCount;
    int mSendMsgReSendCount;
    HiddenCore_EmailMultiSendService mHiddenCore_EmailMultiSendService;
    public Resources mResources;
    public Handler mUpdateHandler;
    private ProgressBar mCoaSendProgressBar;

    private ProgressBar mSendProgressBar;

    private TextView mCoaSendProgressTextView;
    private TextView mSendProgressTextView;

    private ImageView mCoaWifiIcon;
    private ImageView mStartWifiIcon;

    private RelativeLayout mCoaSendProgressLayout;
    private RelativeLayout mSendProgressLayout;

    private Thread mBackgroundThread;

    // Refreshes the send progress views, wifi icons and badge count from the send service
    private Runnable mUpdateProgressbar = new Runnable() {

        @Override
        public void run() {
            int progressValue = 0;
            int mSendMsgCnt = 0;    // 보내야할 메일 개수 횟수
            int mSendMsgReSend = 0;
            // With no bound service, or no send in progress, all counts stay 0. The text then
            // reads "0/0 (0%)" and the completion check below passes because 0 == 0.
            if (mHiddenCore_EmailMultiSendService != null && mHiddenCore_EmailMultiSendService.getIsSend()) {
                progressValue = mHiddenCore_EmailMultiSendService.getProgressPosition();
                mSendMsgCnt = mHiddenCore_EmailMultiSendService.getSendMsgCount();  // 보내야할 메일 개수 횟수
                mSendMsgReSend = mHiddenCore_EmailMultiSendService.getRestMsgCount();
                mNetworkExceptionCount = mHiddenCore_EmailMultiSendService.getExceptionCount();
            } else
                mNetworkExceptionCount = 0;

            System.out.println("mainTab mNetworkExceptionCount : " + mNetworkExceptionCount);
            // Ten or more send exceptions from the service count as a failed network.
            // mExceptionMsgCount lets UNKNOWN_HOST_EXCEPTION go to the handler only once. It can
            // be sent again only after the network receiver resets both counters to 0.
            if (mNetworkExceptionCount >= 10) {
                if (mExceptionMsgCount < 1) {
                    mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(UNKNOWN_HOST_EXCEPTION));
                    mExceptionMsgCount++;
                }

                // With no connection, the run returns early after networkChange(). The progress
                // text, badge broadcast and completion check are then left as they were.
                if (!isNetworkConnect) {
                    System.out.println("mainTab wifi_lg_false");
                    mStartWifiIcon.setBackgroundResource(R.drawable.common_wifi_false);
                    mCoaWifiIcon.setBackgroundResource(R.drawable.common_wifi_false);
                    networkChange();
                    System.out.println("Netwrok disconnect!!");
                    return;
                } else {
                    // The network is up but sends keep failing, so the send service is torn down
                    // and sending restarts. serviceFinish() must run before the field is nulled,
                    // because it may still use the service. Once the field is null, later runs
                    // take the else branch above and read an exception count of 0.
                    System.out.println("mainTab wifi_lg_sleep");
                    mStartWifiIcon.setBackgroundResource(R.drawable.common_wifi_sleep);
                    mCoaWifiIcon.setBackgroundResource(R.drawable.common_wifi_sleep);
                    serviceFinish();
                    mHiddenCore_EmailMultiSendService = null;
                    mIsSendMailEnable.setValue(false);
                    mIsUpdateMailEnable.setValue(false);
                    mSendProgressLayout.setVisibility(View.GONE);
                    mCoaSendProgressLayout.setVisibility(View.GONE);
                    if (mBackgroundThread != null)
                        mBackgroundThread.interrupt();
                    updateStartGameButton(false);
                    // Failed messages are queued for resend before the new background thread
                    // starts, so that thread picks them up.
                    sendFailedMsgReSend();

                    SendingMailMsgStartBackgroundThread();
                }
            }

            if (isNetworkConnect) {
                System.out.println("mainTab wifi_lg_true");
                mStartWifiIcon.setBackgroundResource(R.drawable.common_wifi_true);
                mCoaWifiIcon.setBackgroundResource(R.drawable.common_wifi_true);
            }

            // Shown as rest/total with the percentage. For example, a rest count of 3, a send
            // count of 5 and progress 60 give "3/5 (60%)". Both tabs show the same text.
            mSendProgressTextView.setText(mResources.getString(R.string.listbox_page_service_text_update_progress_msg, mSendMsgReSend + "/" + mSendMsgCnt + " (" + progressValue + "%)"));
            mSendProgressBar.setProgress(progressValue);

            mCoaSendProgressTextView.setText(mResources.getString(R.string.listbox_page_service_text_update_progress_msg, mSendMsgReSend + "/" + mSendMsgCnt + " (" + progressValue + "%)"));
            mCoaSendProgressBar.setProgress(progressValue);

            // 뱃지 카운트 업데이트
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            // The badge shows the send count minus the rest count. For example, 5 - 3 = 2.
            intent.putExtra("badge_count", mSendMsgCnt - mSendMsgReSend);
            intent.putExtra("badge_count_package_name", getComponentName().getPackageName());
            intent.putExtra("badge_count_class_name", "com.welvenor.bririvo.LayOut.EmailGo_Title");
            sendBroadcast(intent);

            // This also fires when nothing is being sent, because both counts are 0 then. The
            // progress layouts are hidden only when mSendMsgReSendCount is 0 or less.
            if (mSendMsgReSend == mSendMsgCnt) {
                mIsSendMailEnable.setValue(false);
                onResume();
                if (mSendMsgReSendCount <= 0) {
                    mSendProgressLayout.setVisibility(View.GONE);
                    mCoaSendProgressLayout.setVisibility(View.GONE);
                }
                System.out.println("Mail msg send : 보내야할 메시지 몰아보내기 완료");
            }
        }
    };

    /**
     * Sets isNetworkConnect, which mUpdateProgressbar reads to pick the wifi icon and the recovery
     * path.
     */
    private final BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();

            NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Either a Wi-Fi or a mobile connection counts as connected. Clearing both counters
            // re-arms the one-time exception message in mUpdateProgressbar.
            if ((wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected())) {
                isNetworkConnect = true;
                mNetworkExceptionCount = 0;
                mExceptionMsgCount = 0;

                Log.d("Network Available ", "\ub124\ud2b8\uc6cc\ud06c \uc624\ub958 : \ub124\ud2b8\uc6cc\ud06c\uc758 \ubd88\uc548\uc815\uc73c\ub85c \ubcf4\ub0b4\uae30 10\ud68c \uc2dc\ub3c4 \uba39\ud1b5, mProgress run \uba48\ucda4, mBackgroundThread \uc815\uc9c0, \ub124\ud2b8\uc6cc\ud06c sendMailMsg 10\ud68c \uc2dc\ub3c4\ub85c \ubcc0\uacbd\ub41c \ubcc0\uc218 0\uc73c\ub85c \ucd08\uae30\ud654");
            } else {
                isNetworkConnect = false;
                Log.d("EmailGo", "WIFI Network connect fail");
                Log.d("EmailGo", "3G/4G Network connect fail");
            }

            // getActiveNetworkInfo() returns null when no network is active, so the type name is
            // logged only when one exists.
            if (activeNetInfo != null)
                Log.d("EmailGo", "현재 통신망 : " + activeNetInfo.getTypeName());
        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Called when the connection with the service is established
            HiddenCore_EmailMultiSendService.LocalBinder Binder = (HiddenCore_EmailMultiSendService.LocalBinder) service;
            mHiddenCore_EmailMultiSendService = Binder.getService();

            // The end-of-service listener is registered before mBound becomes true.
            InteractionOnServiceEvent();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Called when the connection with the service disconnects unexpectedly
            mBound = false;
        }

        private void InteractionOnServiceEvent() {
            mHiddenCore_EmailMultiSendService.setOnServiceEndReceivedEvent(new HiddenCore_EmailMultiSendService.ServiceEndEventListener() {
                @Override
                public void onReceivedEvent() {
                    System.out.println("서비스 종료!!!");
                    // When the service reports that it has ended, the title page is shown again
                    // and a new GetDataTask is created and run. A fresh instance is made on each
                    // event.
                    reTurnTitlePage();

                    mGetDataTask = new GetDataTask();
                    mGetDataTask.execute();
                }
            });
        }
    };
    private GetDataTask mGetDataTask;
}
