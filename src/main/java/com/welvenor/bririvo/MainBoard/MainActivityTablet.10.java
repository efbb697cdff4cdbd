package com.welvenor.bririvo.MainBoard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.MyDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.LayOut.CustomConst.TopAndButtomFullSizeCustomDialog;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.GradeRecordTextParse;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainActivityTablet extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener{

    Resources mResources;
    Context mContext;

    boolean mUndoEnabled;
    public GameGtpTablet mGtp;

    String mScoreString;

    private GeigaInfo mGeigaInfo;
    public GameDataInfoClass mGameDataInfoClass;
    public PlayerListInfoClass mPlayerListInfoClass;
    public MyDataInfoClass mMyDataInfoClass;
    ReceiveGameInfo mReceiveGameInfo;

    String mIntentStr_gametype; 	//게임타입
    String mIntentStr_stoneColor; 	//상대방 돌 색상
    String mIntentStr_myByName; 	//로그인된 ID
    String mIntentStr_byName; 		//상대방 ID
    int mIntentInt_id; 			//DB 로우 아이디
    int mGameStatus; 			//게임 상태

    TextView mTotalScoreTextView;
    TextView mBlackScoreTextView;
    TextView mWhiteScoreTextView;
    private TextView mBlackCapturesTextView;
    private TextView mWhiteCapturesTextView;
    String mCapturesStringBlack;  	//흑 따냄수
    String mCapturesStringWhite;  	//백 따냄수
    public int chinaRuleBlackTerritoryCount;
    public int chinaRuleWhiteTerritoryCount;
    String mainNotiText;
    String mWinnerNick;
    RelativeLayout mAddScoreLayout;
    public boolean _isActevate_sendBtn;

    ZoomBoardViewTablet mZoomBoardView;

    /**
     * The flag is stored first so the undo calculation reads the caller's value.
     */
    void undoPassivityGeigaCal(Point pPoint , boolean pPassivityGeigaMovesInvalid ,  boolean pIsBlack){
        mReceiveGameInfo._passivityGeigaMovesInvalid = pPassivityGeigaMovesInvalid;
        mGeigaInfo.undoPassivityGeigaCal(pPoint, mReceiveGameInfo,pIsBlack);
    }
    /**
     * Refills the existing list object in place, so anything holding that list sees the new moves.
     */
    void setPassivityGeigaMoves(List<Point> pPassivityGeigaMoves){
        mReceiveGameInfo._passivityGeigaMoves.clear();
        if(mReceiveGameInfo._passivityGeigaMoves != null){
            mReceiveGameInfo._passivityGeigaMoves.addAll(pPassivityGeigaMoves);
        }
    }

    void drawZoomBoard(final boolean pInit){

        // Attached on every draw so mGtp gets the current geiga state with the game info.
        mReceiveGameInfo._geigaInfo = mGeigaInfo;   	//Geiga에서 사용되는 클래스 ObJect

        mGtp.drawZoomBoard(mReceiveGameInfo, pInit);

    }


    /**
     * Does nothing unless pInit; the geiga board is drawn before the zoom board.
     */
    void drawGeigaZoomBoard(final boolean pInit){
        GeigaInfo pGeigaInfo = new GeigaInfo();
        pGeigaInfo = mGeigaInfo;

        if(pInit){
            mGtp.drawGeigaBoard(pGeigaInfo);
            mGtp.drawZoomBoard(mReceiveGameInfo, pInit);
        }
    }

    void sendZoomPointEvent(Point point){
        // The point travels inside the shared game info, so it must be set before sendEvent.
        mReceiveGameInfo._zoomPoint = point;
        mGtp.sendEvent(mReceiveGameInfo);
    }


    ReceiveGameInfo getGameInfo(){
        return mReceiveGameInfo;
    }


    /**
     * Returns the builder unshown; confirming removes dialog id 13.
     */
    TopAndButtomFullSizeCustomDialog.Builder showStartGameReceiveMessage(String pMessage){
        TopAndButtomFullSizeCustomDialog.Builder finalStartDialogBuilder =
                new TopAndButtomFullSizeCustomDialog.Builder(this)
                        .setTitle(mResources.getString(R.string.mainActivity_RCV_commentPopup_Title))
                        .setMessage(pMessage)
                        .setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                removeDialog(13);
                            }
                        });
        return  finalStartDialogBuilder;
    }

    /**
     * Shown at once; the confirm button only dismisses.
     */
    AlertDialog showSaveMessage(String pMessage){
        AlertDialog messageDialog = new AlertDialog.Builder(this)
                .setMessage(pMessage)
                .setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })

                .show();

        return messageDialog;
    }

    void finalAutoScore(){

        // Marking both players as passed is what lets showScoreString switch to the final score
        // layout.
        mReceiveGameInfo._playerBlackPassed = true;
        mReceiveGameInfo._playerWhitePassed = true;

        // Cleared so no earlier score text survives into the new result.
        mScoreString = null;

        mGtp.autoScore(mReceiveGameInfo);
    }

    void finalPassivityScore(){

        mReceiveGameInfo._playerBlackPassed = true;
        mReceiveGameInfo._playerWhitePassed = true;

        mScoreString = null;

        mGtp.passivityScore(mReceiveGameInfo);
    }

    void finalDeadStonesRemove(List<Point> pPoints){
        // One remove call per point, in list order; an empty list changes nothing.
        for (int i = 0; i < pPoints.size(); i++) {
            mGtp.remove_Stone(pPoints.get(i) , mReceiveGameInfo);
        }
    }

    void showMove(boolean pBlack, String pMoveText){
        //자동심판 이미지 넣고빼기
        boolean showProgressBar = false;
        // A null move text means scoring is still running, so the score background stays hidden.
        if (pMoveText == null) {
            showProgressBar = true;
        }

        mZoomBoardView.showScoreBackground(!showProgressBar);
        if (!showProgressBar) {
            ReceiveGameInfo gameInfo = mReceiveGameInfo;
        }
    }

    private void showCaptures(int pBlackCaptures, int pWhiteCaptures){
        mBlackCapturesTextView.setText(String.valueOf(pBlackCaptures));
        mWhiteCapturesTextView.setText(String.valueOf(pWhiteCaptures));
        // Cached as text for the score string and the saved endgame info.
        mCapturesStringBlack = String.valueOf(pBlackCaptures);
        mCapturesStringWhite = String.valueOf(pWhiteCaptures);
    }


    private void enableUndoMenu(ReceiveGameInfo pGameInfo){
        //Undo 수있을경우 제공하기

        if(pGameInfo != null){
            boolean machine = mGtp.playerIsMachine(pGameInfo);
            boolean blackHuman = pGameInfo._playerBlackHuman;
            boolean whiteHuman = pGameInfo._playerWhiteHuman;
            int historyLength = pGameInfo._moveHistory.size();
            int historyOffset = pGameInfo._moveHistoryOffset;
            // Reduces to historyOffset < 1. Example: length 10, offset 0 gives 10 > 9, enabled;
            // offset 1 gives 9 > 9, disabled. A null game info leaves mUndoEnabled unchanged.
            mUndoEnabled = ((blackHuman || whiteHuman) && (!machine || pGameInfo._invalid) && (historyLength - historyOffset) > (historyLength - 1));
        }
    }


    private String gameEndTime;

    private boolean mIsWinLoseFullNotiScore;
    private String mWinLoseNotiTitle;
    private String mWinLoseNotiMsg;

    private void showScoreString(String pBlackScore, String pWhiteScore, Object pStatus){
        //사고/기권 처리 및 승패 기록 등록

        String emulateNoContest = "Same".trim().toUpperCase();
        String winColorStr = null;String equalsColorStr = "";String blackFinalStr = null;
        // Both scores must be numeric text; Float.valueOf throws on anything else.
        float blackScoreFloat = Float.valueOf(pBlackScore);
        float whiteScoreFloat = Float.valueOf(pWhiteScore);

        if(mReceiveGameInfo._chineseRules){
            //1.승패계산 - 중국룰

            float calScore = blackScoreFloat - (mReceiveGameInfo._handicap > 0 ? 180.5f + 0.0f : 180.5f + 3.75f);
            blackFinalStr = String.valueOf(calScore);
            // The winner is read from the minus sign in the text form, so exactly 0.0 counts as a
            // Black win.
            if(blackFinalStr.contains("-")){
                winColorStr = "White".toUpperCase();
            }else{
                winColorStr = "Black".toUpperCase();
            }
        }else{
            equalsColorStr = "";
            // On an exact tie, winColorStr still becomes WHITE; only equalsColorStr carries SAME,
            // and only the title and score text look at it.
            if(Float.compare(blackScoreFloat, whiteScoreFloat) == 0){
                equalsColorStr = "Same".toUpperCase();
            }
            if(Float.compare(blackScoreFloat, whiteScoreFloat) == 0){
                winColorStr = "White".toUpperCase();
            }else if(blackScoreFloat > (whiteScoreFloat)){
                winColorStr = "Black".toUpperCase();
            }else{
                winColorStr = "White".toUpperCase();
            }
        }

        winColorStr = winColorStr.trim().toUpperCase();


        if(mReceiveGameInfo._chineseRules){
            ArrayList<String> formatScore = new ArrayList<String>();
            char[] returnScoreCharArry = blackFinalStr.toCharArray();

            int formatCnt = 0;
            // formatCnt ends at the index of '.'. The first digit after it is always kept and the
            // second only when it is not '0'. Example: "5.75" gives formatCnt 1 and digits 7 and
            // 5.
            for (int i = 0; i < returnScoreCharArry.length; i++) {
                if(returnScoreCharArry[i] == '.'){
                    formatCnt = i;
                }

                if(formatCnt != 0 && formatCnt + 1 == i){
                    formatScore.add(String.valueOf(returnScoreCharArry[i]));
                }else if(formatCnt != 0 && formatCnt + 2 == i){
                    if(returnScoreCharArry[i] != '0')
                        formatScore.add(String.valueOf(returnScoreCharArry[i]));
                }
            }

            String afterBreakStr = null;
            // One kept digit gives "5" for 5.5; two give "75" or "25". Quarter values never
            // produce more than two decimals.
            if(formatScore.size() == 1){
                afterBreakStr = String.valueOf(returnScoreCharArry[formatCnt + 1]);
            }else if(formatScore.size() == 2){
                afterBreakStr = String.valueOf(returnScoreCharArry[formatCnt + 1]) + String.valueOf(returnScoreCharArry[formatCnt + 2]);
            }


            String beforeBreakStr = null;
            // The integer part becomes a count followed by "又". Without a sign, formatCnt equals
            // its digit count; with a leading '-', the digits start at index 1 and formatCnt is
            // one higher.
            if(returnScoreCharArry[0] != '-'){

                if(formatCnt == 4){
                    beforeBreakStr = String.valueOf(returnScoreCharArry[0]) + String.valueOf(returnScoreCharArry[1]) + String.valueOf(returnScoreCharArry[2]) + String.valueOf(returnScoreCharArry[3]) + "又";
                }
                else if(formatCnt == 3){
                    beforeBreakStr = String.valueOf(returnScoreCharArry[0]) + String.valueOf(returnScoreCharArry[1]) + String.valueOf(returnScoreCharArry[2]) + "又";
                }
                else if(formatCnt == 2){
                    beforeBreakStr = String.valueOf(returnScoreCharArry[0]) + String.valueOf(returnScoreCharArry[1]) + "又";
                }
                else{
                    // A zero integer part drops the prefix, so 0.5 reads " 1/2子" alone.
                    if(Integer.parseInt(String.valueOf(returnScoreCharArry[0])) <= 0){
                        beforeBreakStr = "";
                    }else{
                        if(Integer.parseInt(String.valueOf(returnScoreCharArry[0])) > 0){
                            beforeBreakStr = String.valueOf(returnScoreCharArry[0]) + "又";
                        }
                    }

                }

            }else{
                if(formatCnt == 5){
                    beforeBreakStr = String.valueOf(returnScoreCharArry[1]) + String.valueOf(returnScoreCharArry[2]) + String.valueOf(returnScoreCharArry[3] + String.valueOf(returnScoreCharArry[4]))  + "又";
                }else if(formatCnt == 4){
                    beforeBreakStr = String.valueOf(returnScoreCharArry[1]) + String.valueOf(returnScoreCharArry[2]) + String.valueOf(returnScoreCharArry[3]) + "又";
                }else if(formatCnt == 3){
                    beforeBreakStr = String.valueOf(returnScoreCharArry[1]) + String.valueOf(returnScoreCharArry[2]) + "又";
                }else if(formatCnt == 2){
                    if(Integer.parseInt(String.valueOf(returnScoreCharArry[1])) <= 0){
                        beforeBreakStr = "";
                    }else{
                        if(Integer.parseInt(String.valueOf(returnScoreCharArry[1])) > 0){
                            beforeBreakStr = String.valueOf(returnScoreCharArry[1])  + "又";
                        }
                    }
                }else{
                    if(Integer.parseInt(String.valueOf(returnScoreCharArry[0])) <= 0){
                        beforeBreakStr = String.valueOf(returnScoreCharArry[0]);
                    }else{
                        if(Integer.parseInt(String.valueOf(returnScoreCharArry[0])) > 0){
                            beforeBreakStr = String.valueOf(returnScoreCharArry[0]) + "又";
                        }
                    }
                }
            }

            String finalCalStr = null;
            // Only the fractions .75, .25 and .5 get a suffix; any other fraction leaves
            // finalCalStr null and it is concatenated as such.
            if(afterBreakStr.equals("75")){
                finalCalStr = beforeBreakStr + " 3/4子";
            }else if(afterBreakStr.equals("25")){
                finalCalStr = beforeBreakStr + " 1/4子";
            }else if(afterBreakStr.equals("5") || afterBreakStr.equals("05")){
                finalCalStr = beforeBreakStr + " 1/2子";
            }

            mScoreString = mResources.getString(R.string.mainActivity_scoreStore_black, mCapturesStringBlack) +
                    mResources.getString(R.string.mainActivity_scoreStore_black_territory_text, String.valueOf(chinaRuleBlackTerritoryCount)) +
                    mResources.getString(R.string.mainActivity_scoreStore_white, mCapturesStringWhite) +
                    mResources.getString(R.string.mainActivity_scoreStore_white_territory_text, String.valueOf(chinaRuleWhiteTerritoryCount)) +
                    "[" + (returnScoreCharArry[0] == '-' ?  "白胜 " + finalCalStr + " 计分胜利。" : "黑胜 " + finalCalStr + " 计分胜利。") + "]";

        }else{
            mScoreString = mResources.getString(R.string.mainActivity_scoreStore_black, mCapturesStringBlack) +
                    mResources.getString(R.string.mainActivity_scoreStore_black_territory_text, pBlackScore) +
                    mResources.getString(R.string.mainActivity_scoreStore_white, mCapturesStringWhite) +
                    mResources.getString(R.string.mainActivity_scoreStore_white_territory_text, pWhiteScore) +
                    (equalsColorStr.toUpperCase().equals(emulateNoContest.toUpperCase()) ?  mResources.getString(R.string.mainActivity_scoreStore_white_samecal)
                            : winColorStr.toUpperCase().equals("Black".trim().toUpperCase()) ? mResources.getString(R.string.mainActivity_scoreStore_black_cal,  String.valueOf(blackScoreFloat - whiteScoreFloat))
                            : mResources.getString(R.string.mainActivity_scoreStore_white_cal, String.valueOf(whiteScoreFloat - blackScoreFloat)));

        }

        //1.N승 N패, (게임결과 입력) --------------------------------------------------------
        Date date = new Date();
        SimpleDateFormat simple = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
        gameEndTime = simple.format(date).trim();

        int myWinCountRecode = mMyDataInfoClass.my_win_record;
        int myLoseCountRecode = mMyDataInfoClass.my_defeat_record;
        mPlayerListInfoClass.status = 7;

        //상대방 색상
        String myColor = mIntentStr_stoneColor.trim().toUpperCase();
        System.out.println("상대의 돌색 : " + myColor + " , 이긴 돌의 색 : " + winColorStr);

        //1.게임 종료 시간 입력
        mPlayerListInfoClass.endgametime = gameEndTime;
        //2.게임 엔드게임 상태일때 최종 스코어 플레이어리스트 디비에 저장
        String endgameInfo = mCapturesStringBlack +"_"+ blackScoreFloat +","+
                mCapturesStringWhite+"_"+ whiteScoreFloat;
        mPlayerListInfoClass.endgameinfo = endgameInfo;

        _isActevate_sendBtn = true;

        //////////////////////////////////////////////////////////////////////////////////////////////////////
        mWinLoseNotiTitle = (equalsColorStr.toUpperCase().equals(emulateNoContest.toUpperCase().trim())) ? mResources.getString(R.string.main_tab_item_text_replayer_geiga_tie) : myColor.toUpperCase().equals(winColorStr) ? mResources.getString(R.string.main_tab_item_text_replayer_geiga_lose) : mResources.getString(R.string.main_tab_item_text_replayer_geiga_win);
        mWinLoseNotiMsg = mWinLoseNotiTitle + "\n\n" + mainNotiText + "\n";
        // Result code passed: 3 if winColorStr is SAME, 2 if the opponent won, 1 otherwise.
        // Records and grade change only when this returns true.
        if(isWinLoseFailed(mIntentInt_id, winColorStr.equals(emulateNoContest.toUpperCase().trim()) ? 3 : myColor.toUpperCase().equals(winColorStr.toUpperCase()) ? 2 : 1)){ //내가 이기면 ? 1:2
            if(!myColor.toUpperCase().equals(winColorStr.toUpperCase())){
                mMyDataInfoClass.my_win_record = myWinCountRecode +1;
                mWinnerNick = mIntentStr_myByName;
            }else if(myColor.toUpperCase().equals(winColorStr.toUpperCase())){
                mMyDataInfoClass.my_defeat_record = myLoseCountRecode +1;
                mWinnerNick = mIntentStr_byName;
            }
            // gamewin: 3 tie, 1 opponent won, 2 this player won.
            mPlayerListInfoClass.gamewin = winColorStr.toUpperCase().equals(emulateNoContest.trim().toUpperCase()) ? 3 : myColor.toUpperCase().equals(winColorStr.toUpperCase()) ? 1 : 2;

            // Grade, level and stone count are left untouched for type "AHE" with gamestatus 2.
            if(mPlayerListInfoClass.gamestatus == 2 && mIntentStr_gametype.equals("AHE")){
                System.out.println("지도대국 , 지도자 => 승/강급 제외");
            }else{
                GradeRecordTextParse gradeRecordTextParse = new GradeRecordTextParse(mContext , this );
                // Grade string is "2" when the opponent won and "1" otherwise, ties included.
                mMyDataInfoClass.my_grade_record = gradeRecordTextParse.addGradeRecordString(winColorStr.toUpperCase().equals(emulateNoContest.trim().toUpperCase()) ? "1"  : myColor.toUpperCase().equals(winColorStr.toUpperCase()) ? "2" : "1");
                //레벨 값 얻어오기
                mMyDataInfoClass.my_level = gradeRecordTextParse.getLevel();
                //나의 돌 개수 스트링
                mMyDataInfoClass.my_charge_move_count = gradeRecordTextParse.getStoneCount();
            }
        }else{
            if(!myColor.toUpperCase().equals(winColorStr.toUpperCase())){ mWinnerNick = mIntentStr_myByName; }else if(myColor.toUpperCase().equals(winColorStr.toUpperCase())){ mWinnerNick = mIntentStr_byName; }
            mPlayerListInfoClass.gamewin = winColorStr.toUpperCase().equals(emulateNoContest.trim().toUpperCase()) ? 3 : myColor.toUpperCase().equals(winColorStr.toUpperCase()) ? 1 : 2;
            // Marks the game as not counted; win and defeat records stay as they were.
            mPlayerListInfoClass.invalidendgame = 1;
            //count가 30수 미만일때 Invalid 처리한다.
            System.out.println("본 대국은 30수 이상을 진행하지 않았으므로 승/패 판정에 유효한 게임이 아닙니다.");
            if(myColor.toUpperCase().equals(winColorStr.toUpperCase())){
                mainNotiText = mResources.getString(R.string.main_tab_item_text_replayer_isWinLoseFailed);
            }
        }


        //5.플레이어 리스트 기록 , 나의 데이터 인포 , 게임 데이터 기록 --------------------------------------------------------
        mPlayerListInfoClass.saveDB();
        mGameDataInfoClass.saveDB();
        mMyDataInfoClass.saveDB();

        // For game status 2 the three records are saved a second time, after the optional coupon
        // upload.
        if(mGameStatus == 2){
            //쿠폰보내주기
            if(mIntentStr_gametype.equals("AHE")){
                savedCouponUpload( mIntentStr_byName , "1");
            }
            mPlayerListInfoClass.saveDB();
            mGameDataInfoClass.saveDB();
            mMyDataInfoClass.saveDB();
        }

        //4.플레이어 리스트 업데이트 로직 -------------------------------------------------------------------------
        DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
        // The helper is opened only around the player-list upload and closed right after.
        dbOpenHelper.open();
        uploadGamePlayerList(dbOpenHelper, mIntentInt_id);
        dbOpenHelper.close();

        mWinLoseNotiMsg = mWinLoseNotiMsg + "\n\n" + mainNotiText + "\n";
        // Set before showDialog(14) so the dialog built for id 14 sees the full-score state.
        mIsWinLoseFullNotiScore = true;

        showDialog(14);


        // Both pass flags are set by finalAutoScore and finalPassivityScore. Only then is the zoom
        // board swapped for the score layout.
        if(mReceiveGameInfo._playerBlackPassed && mReceiveGameInfo._playerWhitePassed){

            // Splitting on the bracket characters must give at least three parts; indexes 0 to 2
            // feed the black, white and total views.
            String temp[] = textSplit(mScoreString, "[]");
            mBlackScoreTextView.setText(temp[0].toString());
            mWhiteScoreTextView.setText(temp[1].toString());
            mTotalScoreTextView.setText(temp[2].toString());

            //줌보드 에니메이션 시작
            mZoomBoardView.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
            mZoomBoardView.setFocusable(false);
            mZoomBoardView.setVisibility(View.INVISIBLE);
            //엔드게임 레이어 에니메이션 시작
            mAddScoreLayout.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
            mAddScoreLayout.setFocusable(true);
            mAddScoreLayout.setVisibility(View.VISIBLE);

        }


        hideWaitProgress();
    }






}
