package com.welvenor.bririvo.LayOut;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.DataBase.DLog;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.HiddenCore.HiddenCore_StonesCharge;
import com.welvenor.bririvo.HiddenCore.SendService.HiddenCore_EmailMultiSendService;
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.InfoClass;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EmailGo_MainGameListPage extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener, Runnable,
        SharedPreferences.OnSharedPreferenceChangeListener{
    public ArrayList<InfoClass> mPlayGameBeforList;
    public String mRemainingTime;
    public Context mContext;
    public SharedPreferences alramSharedPref;
    public SharedPreferences.Editor alramSharedEditor;
    /**
     * These two counts are never reset inside sendFailedMsgReSend, so repeated calls add up. Only
     * SendingMailMsgStartBackgroundThread sets them back to zero.
     */
    int mSendMsgReSendCount;
    int mSendCoachingMsgReSendCount;
    private RelativeLayout mSendProgressLayout;
    private RelativeLayout mCoaSendProgressLayout;
    private PullToRefreshListView mPullToRefreshListView_Gen;
    private PullToRefreshListView mPullToRefreshListView_Coa;
    public StartGameBtnInfo mIsSendMailEnable;
    public Resources mResources;
    public Handler mUpdateHandler;
    boolean mIsScreenOn;
    /** 멀티발송 서비스에 바인드되어 있는가? 기본 false로 초기화 */
    boolean mBound = false;

    HiddenCore_StonesCharge mHiddenCore_stonesCharge;
    SimpleDateFormat mSimpleDateFormat;

    Intent service_intent;
    // 예약된 메일함 검사 알람 모두 삭제
    private void fullCancelAlarm() {

        // Cancel only finds an alarm whose PendingIntent matches this service intent and the same
        // request code. Request codes 1 to 5 each stand for a separately scheduled alarm, so all
        // five must be cancelled.
        Intent intent_alram = new Intent(mContext,HiddenCore_AlramService.class);
        PendingIntent sender = PendingIntent.getService(mContext,2,intent_alram,PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);

        Log.i("EmailGo","\uc2a4\ud338 \uba54\uc77c\ud568 \uac80\uc0ac \uc608\uc57d \uc54c\ub78c \uc0ad\uc81c");
        am.cancel(sender);

        sender = PendingIntent.getService(mContext,5,intent_alram,PendingIntent.FLAG_CANCEL_CURRENT);
        am = (AlarmManager)getSystemService(ALARM_SERVICE);
        Log.i("EmailGo","\uc4f0\ub808\uae30\ub300\uad6d \uac80\uc0ac \uc608\uc57d \uc54c\ub78c \uc0ad\uc81c");
        am.cancel(sender);

        sender = PendingIntent.getService(mContext,3,intent_alram,PendingIntent.FLAG_CANCEL_CURRENT);
        am = (AlarmManager)getSystemService(ALARM_SERVICE);
        Log.i("EmailGo","\ubc1b\uc740\uba54\uc77c\ud568 \uac80\uc0ac \uc608\uc57d \uc54c\ub78c \uc0ad\uc81c");
        am.cancel(sender);

        sender = PendingIntent.getService(mContext,1,intent_alram,PendingIntent.FLAG_CANCEL_CURRENT);
        am = (AlarmManager)getSystemService(ALARM_SERVICE);
        Log.i("EmailGo","\ubc1b\uc740\uba54\uc77c\ud568 \uac80\uc0ac \uc608\uc57d \uc54c\ub78c \uc0ad\uc81c");
        am.cancel(sender);

        sender = PendingIntent.getService(mContext,4,intent_alram,PendingIntent.FLAG_CANCEL_CURRENT);
        am = (AlarmManager)getSystemService(ALARM_SERVICE);
        Log.i("EmailGo","\ubc1b\uc740\uba54\uc77c\ud568 \uac80\uc0ac \uc608\uc57d \uc54c\ub78c \uc0ad\uc81c");
        am.cancel(sender);
    }

    private void isScreenOn(boolean isOn){

        // commit writes synchronously, so the value read back right after is the one just stored.
        alramSharedEditor.putBoolean("screen_on_off",isOn);
        alramSharedEditor.commit();
        mIsScreenOn = alramSharedPref.getBoolean("screen_on_off", false);

    }

    private void userNotiResult(String msg){
        BlueCustomDialog.Builder userNoti_dialog = new BlueCustomDialog.Builder(
                EmailGo_MainGameListPage.this);
        userNoti_dialog.setTitle(mResources.getString(R.string.SystemNotificationPopTitle));
        userNoti_dialog.setMessage(msg);
        userNoti_dialog.setPositiveButton(mResources.getString(R.string.confirm_text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        userNoti_dialog.create(0).show();
    }

    private void sendFailedMsgReSend(){
        DBOpenHelper mDBOpenHelper = new DBOpenHelper(mContext);
        mDBOpenHelper.open();
        Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();

        int dbStonesConunt = mHiddenCore_stonesCharge.getMyStones();

        if(mCursor.getCount()!=-1){
            // cursor 카운트 만큼 status 검사한다.
            for (int i = 0; i < mCursor.getCount(); i++) {
                // Only rows marked as failed sends with status 2, 4, 6 or 8 are counted.
                if(mCursor.getInt(mCursor.getColumnIndex("is_send_msg"))==1)// 발송 실패 유무
                {
                    // status
                    if(mCursor.getInt(mCursor.getColumnIndex("status")) == 2
                            ||mCursor.getInt(mCursor.getColumnIndex("status")) == 4
                            ||mCursor.getInt(mCursor.getColumnIndex("status")) == 6
                            ||mCursor.getInt(mCursor.getColumnIndex("status")) == 8){

                        // game_status
                        if(mCursor.getInt(mCursor.getColumnIndex("game_status")) == 2){
                            // 코칭인 경우
                            mSendCoachingMsgReSendCount++;
                        }
                        // Each counted row uses up one stone from the local copy, and counting
                        // stops once the count passes what is left. With 2 stones and three failed
                        // rows the checks are 0<=2, then 1<=1, then 2<=0, so the count ends at 2
                        // while dbStonesConunt ends at 0.
                        if(mSendMsgReSendCount<=dbStonesConunt) {
                            mSendMsgReSendCount++;
                            dbStonesConunt--;
                            System.out.println("\ub2e4\uc2dc\ubcf4\ub0b4\uc57c \ud558\ub294 \ub300\uad6d \uc218(mSendMsgReSendCount) : "+mSendMsgReSendCount);
                        }
                    }
                }
                // The cursor moves forward on every pass, whether or not the row matched.
                mCursor.moveToNext();
            }
        }
        mCursor.close();
        mDBOpenHelper.close();

        if(mSendCoachingMsgReSendCount<=0&&mSendMsgReSendCount<=0){
        }
    }

    private void SendingMailMsgStartBackgroundThread(){

        //대국 재발송일 경우
        if(mSendMsgReSendCount>0&&mHiddenCore_stonesCharge.getMyStones()>=mSendMsgReSendCount){

            mSendMsgReSendCount = 0;
            // Message 2 is posted only while sending is not already enabled. The lists and
            // progress layouts are shown either way.
            if(!mIsSendMailEnable.isValue()){
                mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(2));
                System.out.println("\uc751\uc218\uc5d0 \uc758\ud55c send");
            }
            mPullToRefreshListView_Gen.setVisibility(View.VISIBLE);
            mSendProgressLayout.setVisibility(View.VISIBLE);

            mPullToRefreshListView_Coa.setVisibility(View.VISIBLE);
            mCoaSendProgressLayout.setVisibility(View.VISIBLE);

            // 코치 재발송일 경우
        }else if(mSendCoachingMsgReSendCount>0){

            mSendCoachingMsgReSendCount = 0;
            if(!mIsSendMailEnable.isValue()){
                mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(2));
                System.out.println("\uc751\uc218\uc5d0 \uc758\ud55c send");
            }
            mPullToRefreshListView_Gen.setVisibility(View.VISIBLE);
            mSendProgressLayout.setVisibility(View.VISIBLE);

            mPullToRefreshListView_Coa.setVisibility(View.VISIBLE);
            mCoaSendProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    public void serviceStart(String actioin){
        // One intent is reused, and each call replaces its action. The service is started before
        // binding so that it keeps running after unbind until serviceFinish stops it.
        if(service_intent == null){
            service_intent = new Intent(EmailGo_MainGameListPage.this,HiddenCore_EmailMultiSendService.class);
        }
        service_intent.setAction(actioin);
        service_intent.putExtra("isMultiSend", true);
        startService(service_intent);
        doBindService();
    }
    public void serviceFinish(){
        stopService(service_intent);
        doUnbindService();
    }

    public void doBindService(){
        // mBound stops a second bind, so doUnbindService needs to unbind only once.
        if(!mBound){
            mBound = bindService(service_intent, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    // 서비스 연결 해제
    public void doUnbindService() {
        if(mBound){
            unbindService(mConnection);
            mBound = false;
        }
    }
    private ServiceConnection mConnection;

    public boolean fullGameCountValid(){
        boolean returnBool = false;

        DBOpenHelper mDBOpenHelper = new DBOpenHelper(mContext);
        mDBOpenHelper.open();

        Cursor mCursor = mDBOpenHelper.getAllColumnsPlayerList();
        DLog.e("EmailGo","Full Game Count = "+mCursor.getCount());
        // Up to 300 rows is still valid, and 301 is not.
        if(mCursor.getCount()<=300){
            returnBool = true;
        }
        else{
            returnBool = false;
        }
        mCursor.close();
        mDBOpenHelper.close();

        return returnBool;
    }

    public boolean coaCouponCountValid(int type){
        boolean returnBool = false;

        DBOpenHelper mDBOpenHelper = new DBOpenHelper(mContext);
        mDBOpenHelper.open();

        Cursor mMyCursor = mDBOpenHelper.getColumnMyData(1L);

        int masterCouponCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_master_count"));
        int semiCouponCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_semipro_count"));
        int proHiddenCouponCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_pro_hidden_count"));
        int proCouponCount = mMyCursor.getInt(mMyCursor.getColumnIndex("my_charge_pro_count"));

        // The type codes are 2 master, 3 semipro, 4 pro hidden and 5 pro. Any other type returns
        // false.
        switch (type) {

            case 3:

                if(semiCouponCount>0){
                    returnBool = true;
                }else{
                    returnBool = false;
                }

                break;

            case 4:

                if(proHiddenCouponCount>0){
                    returnBool = true;
                }else{
                    returnBool = false;
                }

                break;

            case 5:

                if(proCouponCount>0){
                    returnBool = true;
                }else{
                    returnBool = false;
                }

                break;

            case 2:

                if(masterCouponCount>0){
                    returnBool = true;
                }else{
                    returnBool = false;
                }

                break;
            default:
                break;
        }

        mMyCursor.close();
        mDBOpenHelper.close();

        return returnBool;
    }

    //하루에 스톤 충전
    private void todayStonesChargeMode(){

        DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
        dbOpenHelper.open();

        Cursor myCursor = dbOpenHelper.getColumnMyData(1L);
        String lastTodayStonesChargeTime = myCursor.getString(myCursor.getColumnIndex("last_charge_time"));
        int myStones = myCursor.getInt(myCursor.getColumnIndex("my_charge_move_count"));

        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.getDefault());
        String currentTime = sdf.format(now).trim();

        // 현재시간이 업데이트가 안된 경우 업데이트.
        if(lastTodayStonesChargeTime == null || lastTodayStonesChargeTime.equals("")){
            dbOpenHelper.updateColumnMyData_LastChargeTime(1L,currentTime);
            myCursor = dbOpenHelper.getColumnMyData(1L);
            lastTodayStonesChargeTime = myCursor.getString(myCursor.getColumnIndex("last_charge_time"));
            myStones = myCursor.getInt(myCursor.getColumnIndex("my_charge_move_count"));
        }
        System.out.println("rec lastTodayStonesChargeTime : "+lastTodayStonesChargeTime+" , currentTime : "+currentTime);
        Date lastChargeDate;
        Date currentDate;

        try {
            // This string was written with the BririVo.formats[3] pattern, so mSimpleDateFormat
            // must use the same pattern or parsing fails. On failure nothing is charged and the
            // timestamp is not moved.
            lastChargeDate = mSimpleDateFormat.parse(lastTodayStonesChargeTime);
            currentDate = mSimpleDateFormat.parse(currentTime);

            long longLastChargeTime = lastChargeDate.getTime()/1000;
            long longCurrentTime = currentDate.getTime()/1000;

            // 일일 충전에 대한 제한 시간.
            long longTimeLimit = 86400;


            System.out.println("\ucda9\uc804 \uc81c\ud55c \uc2dc\uac04 : "+totalSec(longTimeLimit));

            // 현재~마지막 충전 시간차.
            long gapTime = longCurrentTime-longLastChargeTime;


            System.out.println("\uc2dc\uac04\ucc28 : "+totalSec(gapTime));
            System.out.println("\ucda9\uc804\uae4c\uc9c0 \ub0a8\uc740 \uc2dc\uac04 : "+totalSec(longTimeLimit-gapTime));
            // 충전 제한 시간과 시간차를 비교하여 계산.
            if(gapTime >= longTimeLimit){
                System.out.println("\uc77c\uc77c \ucda9\uc804\uc744 \uc2dc\uc791\ud569\ub2c8\ub2e4.");
                // The balance is topped up to 15 and never reduced. If 15 or more is already held,
                // only the timestamp moves forward, which starts a new 24 hour window.
                if (myStones < 15) {
                    dbOpenHelper.updateColumnMyData_ChargeMoveCount(1L,15);
                    dbOpenHelper.updateColumnMyData_LastChargeTime(1L,currentTime);
                    Toast.makeText(mContext, mResources.getString(R.string.onday_free_charge_text), Toast.LENGTH_LONG).show();
                    System.out.println("\uc77c\uc77c \ucda9\uc804 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                }else{
                    dbOpenHelper.updateColumnMyData_LastChargeTime(1L,currentTime);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        myCursor.close();
        dbOpenHelper.close();
    }

    // 초 단위 시간을 일/시/분/초 문자열로 변환한다.
    public String totalSec( long pSec ){
        // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second. Negative input is
        // truncated toward zero, so -90 gives 0, 0, -1 and -30.
        int totalSec = (int)pSec;
        int day = totalSec / ( 3600 * 24 );
        int hour = (totalSec - ( day * 3600 * 24 )) / 3600;
        int minute = (totalSec - ( day * 3600 * 24 ) - ( hour * 3600 )) / 60;
        int second = totalSec % 60;
        // mRemainingTime leaves out seconds, while the returned string includes them.
        mRemainingTime = day + mResources.getString(R.string.ConvertTimeText_day)
                + hour + mResources.getString(R.string.ConvertTimeText_hour)
                + minute + mResources.getString(R.string.ConvertTimeText_minute);

        return day + mResources.getString(R.string.ConvertTimeText_day)
                + hour + mResources.getString(R.string.ConvertTimeText_hour)
                + minute + mResources.getString(R.string.ConvertTimeText_minute)
                + second + mResources.getString(R.string.ConvertTimeText_second);
    }


    public void timeOverGame_Win(){
        /* Time */
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.getDefault());
        String currentTime = sdf.format(now).trim();

        if(mPlayGameBeforList.size()!=0){
            for (InfoClass info : mPlayGameBeforList) {

                System.out.println("snd Time : "+info._snd_mail_time+" , currentTime : "+currentTime);

                if(timeOverGameAnalysor(info,info._snd_mail_time,currentTime)){

                    DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
                    dbOpenHelper.open();
                    // Games whose status is neither 1 nor 2 get status 4 and win value 2. Status 1
                    // and 2 games are closed as status 6 with an end time and the "@DEN" message
                    // type.
                    if(info._status!=1&&info._status!=2){
                        dbOpenHelper.updateColumnPlayerList_Status(info._id, 4);
                        dbOpenHelper.updateColumnPlayerList_GeigaMode(info._id, 5);
                        dbOpenHelper.updateColumnPlayerList_GameWin(info._id, 2);// 노응수 승
                    }
                    else{
                        dbOpenHelper.updateColumnPlayerList_Status(info._id, 6);// 대국 완료
                        dbOpenHelper.updateColumnPlayerList_GeigaMode(info._id, 5);// 기가모드
                        dbOpenHelper.updateColumnPlayerList_EndGameTime(info._id, currentTime);
                        dbOpenHelper.updateColumnPlayerList_EmailMsgType(info._id, "@DEN");

                        //코치의 경우 무응수 승패 처리
                        if(info._status==1&&info._game_status==2){

                            Cursor myDataCursor = dbOpenHelper.getColumnMyData(1L);

                            int masterCount = myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_master_count"));
                            int semiProCount = myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_semipro_count"));
                            int proHiddenCount = myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_hidden_count"));
                            int proCount = myDataCursor.getInt(myDataCursor.getColumnIndex("my_charge_pro_count"));

                            if(info._gametype.equals("PNE")){
                                // The type codes match coaCouponCountValid: 2 master, 3 semipro, 4
                                // pro hidden, 5 pro. One coupon of that type is given back, and
                                // any other code gives nothing back.
                                switch (info._request_game_status) {

                                    case 3:
                                        dbOpenHelper.updateColumnMyData_ChargeSemiProCount(1L,(semiProCount+1));
                                        System.out.println("\ub098\uc758 \uc138\ubbf8\ud504\ub85c \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                                        break;
                                    case 4:
                                        dbOpenHelper.updateColumnMyData_ChargeProHiddenCount(1L,(proHiddenCount+1));
                                        System.out.println("\ub098\uc758 \ud504\ub85c \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                                        break;
                                    case 5:
                                        dbOpenHelper.updateColumnMyData_ChargeProCount(1L,(proCount+1));
                                        System.out.println("\ub098\uc758 \ud504\ub85c \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                                        break;
                                    case 2:
                                        dbOpenHelper.updateColumnMyData_ChargeMasterCount(1L,(masterCount+1));
                                        System.out.println("\ub098\uc758 \ub9c8\uc2a4\ud130 \ucfe0\ud3f0 1\uac1c \ubcf5\uad6c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                                        break;
                                    default:
                                        break;
                                }
                            }

                            myDataCursor.close();

                            //무응수를 했고 기가일 경우 - 게임밸런스 감소값 전송
                            playGameBalanceItemCount(info._byname,"1");
                        }

                    }
                    // Every timed-out game is uploaded, whichever branch above updated it.
                    uploadGamePlayerList(dbOpenHelper, info._id);
                    dbOpenHelper.close();

                }

            }
        }
        // 한번 날린 리스트는 clear.
        mPlayGameBeforList.clear();
    }

    private boolean timeOverGameAnalysor(InfoClass infoClass, String pSentTime, String pCurrentTime){
        try {
            System.out.println("snd Time : "+pSentTime+" , currentTime : "+pCurrentTime);
            Date sentDate = mSimpleDateFormat.parse(pSentTime);
            Date currentDate = mSimpleDateFormat.parse(pCurrentTime);

            long longSentTime = sentDate.getTime()/1000;
            long longCurrentTime = currentDate.getTime()/1000;

            // 제한시간: game_status가 1이면 7일, 그 외는 2일
            long longTimeLimit = 0;

            if(infoClass._game_status == 1){
                // 86400 * 7 = 604800 seconds; the other case is 86400 * 2 = 172800 seconds.
                longTimeLimit = 86400 * 7;
            }else{
                longTimeLimit = 86400 * 2;
            }
            long gapTime = longCurrentTime - longSentTime;
            long remainingTime = longTimeLimit - gapTime;

            System.out.println("\uc2dc\uac04\uc2b9 => \uc2dc\uac04\uc2b9\uae4c\uc9c0 \ub0a8\uc740 \uc2dc\uac04  : " + totalSec(remainingTime));

            // A game counts as timed out exactly at the limit. For example, with game_status 2 and
            // a mail sent 172800 seconds ago, remainingTime is 0 and the result is true.
            if(0 >= remainingTime){
                return true;
            }

        } catch (Exception e) {
            // When either time cannot be parsed, the result is false and the game is left open.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * For example, "a b.txt" becomes "a_b_txt".
     */
    private static String formatFileName(String pFileName) {
        // 파일 이름에 사용할 수 없는 글자를 "_" 문자로 변환한다.
        return pFileName.replaceAll("[ ./:*?\"<>|\\\\]", "_");
    }
}
