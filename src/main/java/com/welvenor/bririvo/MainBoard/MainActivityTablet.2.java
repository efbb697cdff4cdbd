package com.welvenor.bririvo.MainBoard;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.GameDataInfoClass;
import com.welvenor.bririvo.GameInfo.MyDataInfoClass;
import com.welvenor.bririvo.GameInfo.PlayerListInfoClass;
import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.PlayerConst;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Tablet game screen. It copies the game state from intent extras into the info objects, builds
 * the board UI and runs the GTP object on its own looper thread. mMainHandler applies results to
 * the views.
 */
public class MainActivityTablet extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    public AnimationDrawable mSendAnim;
    public GameGtpTablet mGtp;
    public MyDataInfoClass mMyDataInfoClass;
    public GameDataInfoClass mGameDataInfoClass;
    public PlayerListInfoClass mPlayerListInfoClass;
    public int Measuredwidth;
    public int Measuredheight;
    public RelativeLayout mSendAnimLayout;
    Handler mMainHandler;
    Context mContext;
    Intent mIntent;
    RelativeLayout mZoomBoardSubLayout;
    ZoomBoardViewTablet mZoomBoardView;
    TextView mHideZoomBoardScreen;

    Button mGameTutorialBtn;
    Resources mResources;
    View mScoreView;

    int mIntentInt_playType;
    int mIntentInt_id;
    int mIntentInt_handicap;
    int mIntentInt_Request_game_status;
    int mIntentInt_status;
    int mIntentInt_moveCount;
    int mIntentInt_isGeiga;
    int mIntentInt_geigaMode;
    int mIntentInt_geigaType;
    int mIntentInt_minusCountMove;
    float mIntentFloat_komi;
    String mIntentStr_gametype;
    String mIntentStr_agameIndex;
    String mIntentStr_byName;
    String mIntentStr_email;
    String mIntentStr_level;
    String mIntentStr_prof;
    String mIntentStr_country;
    String mIntentStr_RemainingTime;
    String mIntentStr_start_mail_time;
    String mIntentStr_rcv_mail_time;
    String mIntentStr_deviceId;
    String mIntentStr_moveStone;
    String mIntentStr_stoneColor;
    String mIntentStr_emailMsgType;
    String mIntentStr_deadStones;
    String mIntentStr_comment;
    String mIntentStr_sgfFilePath;
    boolean mIntentBol_chargeTypeCharge;

    // -----------------------------------------------------------------------//
    // 내 정보
    // -----------------------------------------------------------------------//
    String mIntentStr_myEmail;
    String mIntentStr_myByName;
    String mIntentStr_myLevel;
    String mIntentStr_myProf;

    // =======================================================================//
    private String mSaveLoadGamesDirName;
    Button mAddViewBtn;
    RelativeLayout mAddViewLayout;
    Button mPassBtn;
    Button mCalBtn;
    Button mResignationBtn;
    Button mMSG_SendBtn, mMSG_ShowBtn;
    String mAutoSaveGamePathFileName;
    ImageButton mMyStonesBtn;
    TextView mMyStonesTextView;
    ImageView mStonesYourImg;
    ImageView mStonesMyImg;
    private TextView mCommentTextViewingArea;

    private TextView mGameTypeTextView;
    private TextView mBlackMoveTextView;
    private TextView mBlackLevelTextView;
    private ImageView mBlackStoneImg;
    private TextView mBlackCapturesTextView;
    private TextView mBlackTimeTextView;
    private TextView mWhiteMoveTextView;
    private TextView mWhiteLevelTextView;
    private ImageView mWhiteStoneImg;
    private TextView mWhiteCapturesTextView;
    private SendMailTask sendMailTask;
    private String mCommentStr;
    private PlayerConst mPlayerConst;
    private Looper mGnuGoLooper;
    private Thread mGnuGoThread;
    private RelativeLayout mCommentViewingLayout;
    private final Map<Integer, MainCommand> _cmdMessagesMap;

    private SharedPreferences downloadSharedPref;
    private SharedPreferences.Editor downloadSharedEditor;

    private SharedPreferences alramSharedPref;
    private SharedPreferences.Editor alramSharedEditor;

    private boolean isNewAcc;
    private ImageView mSendAnimImgView;
    private SharedPreferences sharedPref_noti;
    private SharedPreferences.Editor sharedEditor_noti;
    SimpleDateFormat mSimpleDateFormat;
    Date current_now;

    TextView mBlackScoreTextView;
    TextView mWhiteScoreTextView;
    TextView mTotalScoreTextView;

    Button mUndoBtn;
    Button mSendBtn;

    Button mScore_EndGameBtn, mScore_VerificationBtn;
    RelativeLayout mAddScoreLayout;
    int mGameStatus;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // Byte counts become whole megabytes by integer division. For example, 268435456 / 1048576
        // = 256 MB, and any fraction is dropped.
        Log.d("TAG", "TOTAL MEMORY : " + (Runtime.getRuntime().totalMemory()) / (1024 * 1024) + "MB");
        Log.d("TAG", "MAX MEMORY : " + (Runtime.getRuntime().maxMemory()) / (1024 * 1024) + "MB");
        Log.d("TAG", "FREE MEMORY : " + (Runtime.getRuntime().freeMemory()) / (1024 * 1024) + "MB");
        Log.d("TAG", "ALLOCATION MEMORY : " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / (1024 * 1024) + "MB");
        mContext = getApplicationContext();
        final Resources resources = getApplicationContext().getResources();
        mResources = resources;
        Locale currentLocale = mContext.getResources().getConfiguration().locale;

        // =====================//
        // intent
        // =====================//
        mIntent = getIntent();
        if ((mIntent != null) && (mIntent.getExtras() != null)) {
            mIntentInt_minusCountMove = (Integer) mIntent.getExtras().get("minusCountMove");
            // play_type falls back to 0 when the extra is absent.
            mIntentInt_playType = (mIntent.getExtras().get("play_type") == null) ? 0 : (Integer) mIntent.getExtras()
                    .get("play_type");
        }
        // Extras read with a cast on get() must be present. Unboxing a missing Integer or Boolean
        // throws, whereas getInt and getFloat below return 0 when the key is missing.
        mIntentInt_id = (Integer) mIntent.getExtras().get("_id");

        // ---------1. 내 데이터 가져오기
        mMyDataInfoClass = new MyDataInfoClass(mContext, 1);

        // ---------2. 게임 리스트 데이터 가져오기
        mPlayerListInfoClass = new PlayerListInfoClass(mContext, mIntentInt_id);

        // ---------3. 게임 데이터 가져오기
        mGameDataInfoClass = new GameDataInfoClass(mContext, mIntentInt_id);

        // ---------4. Intent putExtra('String Key') 값 가져오기---------
        mIntentStr_gametype = (String) mIntent.getExtras().get("_gametype");
        // Each value from the intent is kept in a field and also written into the info object, so
        // the intent wins over anything the object already held.
        mPlayerListInfoClass.gametype = mIntentStr_gametype;
        mIntentStr_agameIndex = (String) mIntent.getExtras().get("_agameIndex");
        mPlayerListInfoClass.agameindex = mIntentStr_agameIndex;
        mIntentStr_byName = (String) mIntent.getExtras().get("_byName");
        mPlayerListInfoClass.byname = mIntentStr_byName;
        mIntentStr_email = (String) mIntent.getExtras().get("_email");
        mPlayerListInfoClass.email = mIntentStr_email;
        mIntentStr_level = (String) mIntent.getExtras().get("_level");
        mPlayerListInfoClass.level = mIntentStr_level;
        mIntentStr_prof = (String) mIntent.getExtras().get("_prof");
        mPlayerListInfoClass.prof = mIntentStr_prof;
        mIntentStr_country = (String) mIntent.getExtras().get("_country");
        mPlayerListInfoClass.country = mIntentStr_country;
        mIntentStr_RemainingTime = (String) mIntent.getExtras().get("_remainingTime");
        mPlayerListInfoClass.remaintime = mIntentStr_RemainingTime;

        // Read only when present; otherwise mIntentBol_chargeTypeCharge keeps its default of
        // false.
        if (mIntent.getExtras().get("_gameTypeChange") != null) {
            mIntentBol_chargeTypeCharge = (Boolean) mIntent.getExtras().get("_gameTypeChange");
        }

        mIntentStr_start_mail_time = (String) mIntent.getExtras().get("_start_mail_time");// 보낸
        // 시간
        mPlayerListInfoClass.starttime = mIntentStr_start_mail_time;
        mIntentStr_rcv_mail_time = (String) mIntent.getExtras().get("_rcv_mail_time");// 받은
        // 시간
        mPlayerListInfoClass.receivetime = mIntentStr_rcv_mail_time;
        mIntentStr_deviceId = (String) mIntent.getExtras().get("_deviceId");
        mPlayerListInfoClass.deviceid = mIntentStr_deviceId;
        mIntentInt_Request_game_status = (Integer) mIntent.getExtras().get("_request_game_status");// !!!진행
        // 상태
        mPlayerListInfoClass.requestgamestatus = mIntentInt_Request_game_status;
        mIntentInt_status = (int) mIntent.getExtras().getInt("_status");
        mPlayerListInfoClass.status = mIntentInt_status;
        mIntentStr_moveStone = (String) mIntent.getExtras().get("_moveStone");// 수
        mPlayerListInfoClass.movestone = mIntentStr_moveStone;
        mIntentStr_stoneColor = (String) mIntent.getExtras().get("_stoneColor");// 색깔
        mPlayerListInfoClass.stonecolor = mIntentStr_stoneColor;
        mIntentInt_moveCount = (Integer) mIntent.getExtras().get("_moveCount");// Move
        // 카운트
        mPlayerListInfoClass.movecount = mIntentInt_moveCount;
        mIntentStr_emailMsgType = (String) mIntent.getExtras().get("_emailMsgType");
        mPlayerListInfoClass.emailmsgtype = mIntentStr_emailMsgType;
        mIntentInt_isGeiga = (Integer) mIntent.getExtras().get("_isGeiga");
        mPlayerListInfoClass.isgeiga = mIntentInt_isGeiga;
        mIntentInt_geigaMode = (Integer) mIntent.getExtras().get("_geigaMode");
        mPlayerListInfoClass.geigamode = mIntentInt_geigaMode;
        mIntentInt_geigaType = (Integer) mIntent.getExtras().get("_geigaType");
        mPlayerListInfoClass.geigatype = mIntentInt_geigaType;
        mIntentStr_deadStones = (String) mIntent.getExtras().get("_deadStones");
        mPlayerListInfoClass.deadstonelist = mIntentStr_deadStones;
        mIntentStr_comment = (String) mIntent.getExtras().get("_comment");
        mPlayerListInfoClass.comment = mIntentStr_comment;
        mIntentInt_handicap = (Integer) mIntent.getExtras().get("_handicap");
        mGameDataInfoClass.pHandicapKey = mIntentInt_handicap;
        mIntentFloat_komi = (float) mIntent.getExtras().getFloat("_komi");
        mGameDataInfoClass.pKomiKey = mIntentFloat_komi;
        mIntentStr_sgfFilePath = (String) mIntent.getExtras().get("_sgfFilePath");
        mGameDataInfoClass.pSgfFileNameAutoSaveKey = mIntentStr_sgfFilePath;

        // ---------5-1. Intent putExtra('String Key') 값 가져오기(내 정보)---------
        mIntentStr_myEmail = (String) mIntent.getExtras().get("_myEmail");
        mMyDataInfoClass.my_email = mIntentStr_myEmail;
        mIntentStr_myByName = (String) mIntent.getExtras().get("_myByName");
        mMyDataInfoClass.my_byname = mIntentStr_myByName;
        mIntentStr_myLevel = (String) mIntent.getExtras().get("_myLevel");
        mMyDataInfoClass.my_level = mIntentStr_myLevel;
        mIntentStr_myProf = (String) mIntent.getExtras().get("_myProf");
        mMyDataInfoClass.my_prof = mIntentStr_myProf;
        // ---------5-1. Intent putExtra('String Key') 값 가져오기(내 정보)---------

        // =====================//
        // intent
        // =====================//
        mSaveLoadGamesDirName = resources.getString(R.string.app_name);

        // 경로 설정-----------------------------------------------
        mAutoSaveGamePathFileName = getSaveFilePath(mIntentInt_id + "_" + mIntentStr_gametype + "_" + formatFileName(mIntentStr_email + "_" + mIntentStr_start_mail_time)).toString();
        // 경로 설정-----------------------------------------------

        setContentView(R.layout.gomain_tablet);
        // ---------Screen size---------------

        mZoomBoardSubLayout = (RelativeLayout) findViewById(R.id.zoomBoardSubLayout);
        mZoomBoardSubLayout.setLayoutParams(new RelativeLayout.LayoutParams(Measuredheight, LayoutParams.FILL_PARENT));
        mZoomBoardView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        mZoomBoardView.getHolder().setFixedSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        mHideZoomBoardScreen = (TextView) findViewById(R.id.hideZoomBoardScreen);
        mHideZoomBoardScreen.setText("신청 대국을 수락하면 바둑판이 보입니다.");

        mScoreView = (View) findViewById(R.id.scoreView);
        // Score panel width is a quarter of Measuredwidth, for example 1280 / 4 = 320.
        mScoreView.setLayoutParams(new LinearLayout.LayoutParams(Measuredwidth / 4, LayoutParams.FILL_PARENT));

        // ---------Screen size---------------

        mPlayerConst = new PlayerConst(getApplicationContext(), currentLocale);

        downloadSharedPref = getApplicationContext().getSharedPreferences("check_download_Sp", 0);
        downloadSharedEditor = downloadSharedPref.edit();

        alramSharedPref = getApplicationContext().getSharedPreferences("alramSp", 0);
        alramSharedEditor = alramSharedPref.edit();

        // notification sp
        sharedPref_noti = getApplicationContext().getSharedPreferences("notification_Sp", 0);
        sharedEditor_noti = sharedPref_noti.edit();

        // A missing key reads as false.
        isNewAcc = sharedPref_noti.getBoolean("newGameTabletAcc", false);

        // date
        mSimpleDateFormat = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
        // Formatting and then parsing drops whatever fields the pattern does not carry.
        // current_now is therefore the present time at the pattern's precision. On ParseException
        // it stays null.
        Date now = new Date();
        String currentTime = mSimpleDateFormat.format(now).trim();
        try {
            current_now = mSimpleDateFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String handi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi);
        String NoKomiHandi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_handi_noKomi);
        String unhandi = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_Title_unhandi);

        // ==========================//
        // Stones Image Loading(My,You)

        mStonesYourImg = (ImageView) findViewById(R.id.yourStonesImageView);

        // Compared case-sensitively with "Black". Any other value takes the white branch, and a
        // null colour throws.
        if (mIntentStr_stoneColor.equals("Black")) {
            mStonesYourImg.setBackgroundResource(R.drawable.tablet_stones_box_center_b);
        } else {
            mStonesYourImg.setBackgroundResource(R.drawable.tablet_stones_box_center_w);
        }

        mStonesMyImg = (ImageView) findViewById(R.id.myStonesImageView);
        if (mIntentStr_stoneColor.equals("Black")) {
            mStonesMyImg.setBackgroundResource(R.drawable.tablet_stones_box_center_w);
        } else {
            mStonesMyImg.setBackgroundResource(R.drawable.tablet_stones_box_center_b);
        }
        // Stones Image Loading(My,You)
        // ==========================//

        // ==========================//
        // handi
        // ==========================//
        mGameTypeTextView = (TextView) findViewById(R.id.GameTypeTextView);

        // -----------handi--------------
        String handiMsg;
        // Handicap above 0 shows the count plus the handicap title, for example 3 gives msg2 with
        // "3". Handicap 0 with komi at or below 0 shows the no-komi title. Everything else, such
        // as handicap 0 with komi 6.5, shows the even-game title.
        if (mIntentInt_handicap > 0) {
            String handiMsg1 = mResources.getString(R.string.mainActivity_REQAndACK_msgPopup_msg2, String.valueOf(mIntentInt_handicap));
            handiMsg = handiMsg1 + " " + handi;

        } else if (((mIntentFloat_komi <= 0.0) && (mIntentInt_handicap == 0))) {
            handiMsg = NoKomiHandi;
        } else
            handiMsg = unhandi;

        mGameTypeTextView.setText(handiMsg);

        mGameTutorialBtn = (Button) findViewById(R.id.gameTutorialBtn);
        mGameTutorialBtn.setOnClickListener(this);

        // handi
        // ==========================//

        // ==========================//
        // Person Names
        mBlackMoveTextView = (TextView) findViewById(R.id.yourPlayerTextViewTablet);
        mBlackMoveTextView.setText(mIntentStr_byName);

        // setReturnConvertLevel and getRetrnConvertLevel share state in one converter, so each
        // read must come right after its own set. Swapping the order would show the wrong player's
        // level.
        mPlayerConst.setReturnConvertLevel(mIntentStr_level);
        mBlackLevelTextView = (TextView) findViewById(R.id.your_leveltextView);
        mBlackLevelTextView.setText(mPlayerConst.getRetrnConvertLevel());

        mWhiteMoveTextView = (TextView) findViewById(R.id.myPlayerTextViewTablet);
        mWhiteMoveTextView.setText(mIntentStr_myByName);

        mPlayerConst.setReturnConvertLevel(mIntentStr_myLevel);
        mWhiteLevelTextView = (TextView) findViewById(R.id.my_leveltextView);
        mWhiteLevelTextView.setText(mPlayerConst.getRetrnConvertLevel());

        // Person Names
        // ==========================//

        // ==========================//
        // Stones

        //스톤 색깔 돌 이미지 처리

        if (mIntentStr_stoneColor.equals("Black")) {
            // With "Black", the opponent's captures view becomes the black counter and the own
            // view the white one. Otherwise the roles are swapped. The black counter always gets
            // black text.
            mBlackStoneImg = (ImageView) findViewById(R.id.BS_imageViewTablet);
            mWhiteStoneImg = (ImageView) findViewById(R.id.WS_ImageViewTablet);

            mBlackStoneImg.setBackgroundResource(R.drawable.common_list_white_stone);
            mWhiteStoneImg.setBackgroundResource(R.drawable.common_list_black_stone);

            mBlackCapturesTextView = (TextView) findViewById(R.id.yourCapturesTextViewTablet);
            mWhiteCapturesTextView = (TextView) findViewById(R.id.myCapturesTextViewTablet);

            // ARGB colours: 0xFF000000 is opaque black and 0xFFFFFFFF opaque white.
            mBlackCapturesTextView.setTextColor(0xFF000000);
            mWhiteCapturesTextView.setTextColor(0xFFFFFFFF);
        } else {
            mBlackStoneImg = (ImageView) findViewById(R.id.BS_imageViewTablet);
            mWhiteStoneImg = (ImageView) findViewById(R.id.WS_ImageViewTablet);

            mBlackStoneImg.setBackgroundResource(R.drawable.common_list_black_stone);
            mWhiteStoneImg.setBackgroundResource(R.drawable.common_list_white_stone);

            mBlackCapturesTextView = (TextView) findViewById(R.id.myCapturesTextViewTablet);
            mWhiteCapturesTextView = (TextView) findViewById(R.id.yourCapturesTextViewTablet);

            mBlackCapturesTextView.setTextColor(0xFF000000);
            mWhiteCapturesTextView.setTextColor(0xFFFFFFFF);
        }
        // Stones
        // ==========================//

        // ==========================//
        // Times
        mBlackTimeTextView = (TextView) findViewById(R.id.margins_time_textView);
        mBlackTimeTextView.setText(resources.getString(R.string.mainActivity_MarginTimeOutText) + mIntentStr_RemainingTime);
        // Times
        // ==========================//

        // ==========================//
        mCommentViewingLayout = (RelativeLayout) findViewById(R.id.commentViewingLayout);
        // ==========================//

        mCommentTextViewingArea = (TextView) mCommentViewingLayout.findViewById(R.id.messageViewingArea);
        mCommentTextViewingArea.setTextColor(0xFFFFFFFF);// 글자 색

        // An empty comment hides both the layout and the text area.
        if (mCommentStr.equals("")) {
            mCommentViewingLayout.setVisibility(View.GONE);
            mCommentTextViewingArea.setVisibility(View.GONE);
        }
        // 토스트 정보
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);

        // =====================//
        // add_View Layout
        // =====================//

        mMyStonesBtn = (ImageButton) findViewById(R.id.board_myStonesBtn);
        mMyStonesBtn.setOnClickListener(this);
        mMyStonesTextView = (TextView) findViewById(R.id.board_myStonesTextView);

        mUndoBtn = (Button) findViewById(R.id.undoBtn);
        mSendBtn = (Button) findViewById(R.id.main_sendBtn);

        mAddViewBtn = (Button) findViewById(R.id.addBtn);
        mPassBtn = (Button) findViewById(R.id.passBtn);
        mCalBtn = (Button) findViewById(R.id.calBtn);
        mResignationBtn = (Button) findViewById(R.id.resignationBtn);
        mMSG_SendBtn = (Button) findViewById(R.id.messageSendBtn);
        mMSG_ShowBtn = (Button) findViewById(R.id.messageShowBtn);
        mAddViewLayout = (RelativeLayout) findViewById(R.id.addBtnView);
        // INVISIBLE rather than GONE, so the hidden layouts still keep their space in the layout.
        mAddViewLayout.setVisibility(View.INVISIBLE);

        mUndoBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        // Send starts disabled and only becomes clickable when a later message enables it.
        buttonClickable(mSendBtn, false);
        mAddViewBtn.setOnClickListener(this);
        mPassBtn.setOnClickListener(this);
        mCalBtn.setOnClickListener(this);
        mResignationBtn.setOnClickListener(this);
        mMSG_SendBtn.setOnClickListener(this);
        mMSG_ShowBtn.setOnClickListener(this);
        // =====================//
        // add_View Layout
        // =====================//

        // =====================//
        // 계가 하기
        // =====================//

        // Score_TextLayout
        mAddScoreLayout = (RelativeLayout) findViewById(R.id.ScoreTextLayout);
        mAddScoreLayout.setVisibility(View.INVISIBLE);
        // Score_TextLayout

        mBlackScoreTextView = (TextView) findViewById(R.id.BlackScoretextView);
        mWhiteScoreTextView = (TextView) findViewById(R.id.WhiteScoretextView);
        mTotalScoreTextView = (TextView) findViewById(R.id.TotalScoreTextView);

        mScore_EndGameBtn = (Button) findViewById(R.id.Score_GameEndBtn);
        mScore_EndGameBtn.setOnClickListener(this);
        mScore_VerificationBtn = (Button) findViewById(R.id.Score_GameVerificationBtn);
        mScore_VerificationBtn.setOnClickListener(this);
        mScore_VerificationBtn.setVisibility(View.INVISIBLE);
        // =====================//
        // 계가 하기
        // =====================//

        // =====================//
        // 보내는 중 안내 레이아웃
        // =====================//
        mSendAnimLayout = (RelativeLayout) findViewById(R.id.main_send_anim_layout);
        mSendAnimLayout.setVisibility(View.INVISIBLE);

        mSendAnimImgView = (ImageView) findViewById(R.id.main_send_imageView);
        // The drawable is a static shared through BririVo. setOneShot(false) makes it loop, and
        // the change applies to every view that uses it.
        mSendAnimImgView.setBackgroundDrawable(BririVo.mSend_anim_img);
        BririVo.mSend_anim_img.setOneShot(false);

        // Reads back the same shared AnimationDrawable that SEND_ANIM starts and stops.
        mSendAnim = (AnimationDrawable) mSendAnimImgView.getBackground();

        // =====================//
        // 보내는 중 안내 레이아웃
        // =====================//

        // 핸들러 초기화 시작
        mMainHandler = new Handler() {
            @Override
            public void handleMessage(Message pMessage) {
                // The message's what code is mapped to a command through _cmdMessagesMap. Codes
                // with no mapping, and commands with no case here (ACK_OK, ENABLE_PASS_MENU,
                // RE_DRAW), are ignored.
                MainCommand cmd = _cmdMessagesMap.get(pMessage.what);
                if (cmd != null) {
                    switch (cmd) {
                        case MSG: {
                            Bundle msg_bd = new Bundle();
                            msg_bd.putInt("arg1", pMessage.arg1);
                            msg_bd.putInt("arg2", pMessage.arg2);
                            msg_bd.putString("obj", (String) pMessage.obj);
                            // Dialogs 3 to 11 each receive arg1, arg2 and obj packed into a
                            // Bundle. The dialog id chooses which popup is built.
                            showDialog(3, msg_bd);

                            break;
                        }
                        case REQ_OK: {
                            Bundle req_ok_bd = new Bundle();
                            req_ok_bd.putInt("arg1", pMessage.arg1);
                            req_ok_bd.putInt("arg2", pMessage.arg2);
                            req_ok_bd.putString("obj", (String) pMessage.obj);
                            showDialog(4, req_ok_bd);

                            break;
                        }
                        case CAL_REQUEST: {
                            Bundle cal_req_bd = new Bundle();
                            cal_req_bd.putInt("arg1", pMessage.arg1);
                            cal_req_bd.putInt("arg2", pMessage.arg2);
                            cal_req_bd.putString("obj", (String) pMessage.obj);
                            showDialog(5, cal_req_bd);

                            break;
                        }
                        case CAL_OK: {
                            Bundle cal_ok_bd = new Bundle();
                            cal_ok_bd.putInt("arg1", pMessage.arg1);
                            cal_ok_bd.putInt("arg2", pMessage.arg2);
                            cal_ok_bd.putString("obj", (String) pMessage.obj);
                            showDialog(6, cal_ok_bd);

                            break;
                        }
                        case CAL_NO: {
                            Bundle cal_no_bd = new Bundle();
                            cal_no_bd.putInt("arg1", pMessage.arg1);
                            // CAL_NO always passes 0 as arg2, whatever the message carried.
                            cal_no_bd.putInt("arg2", 0);
                            cal_no_bd.putString("obj", (String) pMessage.obj);
                            showDialog(7, cal_no_bd);

                            break;
                        }
                        case SHOW_MOVE: {
                            // Any nonzero arg1 counts as true here. CLICKABLE below treats only 1
                            // as true.
                            showMove(pMessage.arg1 != 0, (String) pMessage.obj);
                            break;
                        }
                        case SHOW_CAPTURES: {
                            showCaptures(pMessage.arg1, pMessage.arg2);
                            break;
                        }
                        case RCV_PASS: {
                            showToast((String) pMessage.obj);
                            break;
                        }
                        case ENABLE_UNDO_MENU: {
                            // A null obj is passed through as null rather than cast.
                            enableUndoMenu((pMessage.obj == null) ? null : (ReceiveGameInfo) pMessage.obj);
                            break;
                        }
                        case SHOW_WAIT_PROGRESS: {
                            showWaitProgress((String) pMessage.obj);
                            break;
                        }
                        case HIDE_WAIT_PROGRESS: {
                            hideWaitProgress();
                            break;
                        }
                        case SHOW_TOAST: {
                            showToast((String) pMessage.obj);
                            break;
                        }
                        case SHOW_SCORE: {
                            showScore(pMessage.arg1, pMessage.arg2, pMessage.obj);
                            break;
                        }
                        case PLAY_UPLOAD: {
                            saveGame((String) pMessage.obj, pMessage.arg1);
                            break;
                        }
                        case SEND_MAIL_ENABLE: {
                            isSendEnable((Boolean) pMessage.obj);
                            break;
                        }
                        case SEND_MAIL: {
                            // obj must be a Boolean. A null obj throws on unboxing, and the same
                            // applies to SEND_ANIM and SEND_MAIL_ENABLE.
                            if ((Boolean) pMessage.obj) {
                                sendMailTask = new SendMailTask();
                                sendMailTask.execute();
                            }
                            break;
                        }
                        case END_GAME: {
                            Bundle end_game_bd = new Bundle();
                            end_game_bd.putInt("arg1", pMessage.arg1);
                            end_game_bd.putInt("arg2", pMessage.arg2);
                            end_game_bd.putString("obj", (String) pMessage.obj);
                            showDialog(8, end_game_bd);
                            break;
                        }
                        case TIME_OVER_END_GAME: {
                            Bundle time_over_end_game_bd = new Bundle();
                            time_over_end_game_bd.putInt("arg1", pMessage.arg1);
                            time_over_end_game_bd.putInt("arg2", pMessage.arg2);
                            time_over_end_game_bd.putString("obj", (String) pMessage.obj);
                            showDialog(9, time_over_end_game_bd);
                            break;
                        }
                        case IS_PASS_FINAL: {
                            Bundle is_pass_final_bd = new Bundle();
                            is_pass_final_bd.putInt("arg1", pMessage.arg1);
                            is_pass_final_bd.putInt("arg2", pMessage.arg2);
                            is_pass_final_bd.putString("obj", (String) pMessage.obj);
                            showDialog(10, is_pass_final_bd);
                            break;
                        }
                        case LAST_PASS_FINAL: {
                        	finalAutoScore();
                            break;
                        }
                        case SHOW_COMMENT: {
                            showDialog(11);
                            break;
                        }
                        case SEND_ANIM: { // ---------보내는 중 표시------------
                            if ((Boolean) pMessage.obj) { // true
                                mSendAnimLayout.setVisibility(View.VISIBLE);
                                // 에니메이션 처리
                                if (mSendAnim != null && !mSendAnim.isRunning()) {
                                    mSendAnim.start();
                                }
                            } else { // false
                                mSendAnimLayout.setVisibility(View.INVISIBLE);
                                if (mSendAnim != null && mSendAnim.isRunning()) {
                                    mSendAnim.stop();
                                }
                            }

                            // ---------보내는 중 표시------------
                            break;
                        }
                        case CLICKABLE: {
                            // Only arg1 == 1 enables the button. A value of 2 disables it,
                            // although SHOW_MOVE would read 2 as true.
                            buttonClickable((Button) pMessage.obj, pMessage.arg1 == 1 ? true : false);
                            break;
                        }

                        // ---------notification message---------------
                        case NOTI_2: {
                            showTutorialDialog((Bundle) pMessage.obj, 1);

                            break;
                        }

                        // ---------notification message---------------
                        case NOTI_3: {
                            showTutorialDialog((Bundle) pMessage.obj, 0);
                            break;
                        }
                    }
                }
            }
        };
        // 핸들러 초기화 끝
        mGnuGoThread = new Thread(Thread.currentThread().getThreadGroup(), new Runnable() {
            @Override
            public void run() {
                // String literals are interned, so this and the block in onCreate lock the same
                // object. Any other code in the process that synchronizes on the literal "gnuGo"
                // shares this lock too.
                synchronized ("gnuGo") {
                    Looper.prepare();
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message pMessage) {
                            mGtp.handleMessage(pMessage);
                        }
                    };
                    // Keeps this thread's looper so other code can reach it after onCreate
                    // returns.
                    mGnuGoLooper = handler.getLooper();
                    // mGtp is built on this thread with a handler bound to this thread's looper.
                    // Messages sent to that handler run mGtp.handleMessage off the UI thread.
                    mGtp = new GameGtpTablet(MainActivityTablet.this, mZoomBoardView, handler);
                    "gnuGo".notify();
                }
                // Looper.loop() runs outside the synchronized block because it blocks until the
                // looper quits. Inside the block, the monitor would never be released.
                Looper.loop();
            }
        }, "gnuGo");

        // Start and wait inside one lock. The new thread cannot enter its own block on "gnuGo"
        // until wait() releases the monitor, so its notify() can never fire before this thread is
        // waiting.
        synchronized ("gnuGo") {
            mGnuGoThread.start();
            // 여기서 쓰레드가 초기화 작업이 다 끝나기를 기다린다. 작업이 다 끝나게 되면
            // Thread initialize
            // 작업 내부에서 notify 를 통해 이쪽에서 wait 하고 있던 것을 다시 깨우게 된다.
            try {
                "gnuGo".wait();
            } catch (InterruptedException e) {
                // 인터럽트되면 기다리지 않고 계속 진행한다
            }
        }

        // 대국 상태(일반/기타)를 제목 뒤에 붙인다
        mGameStatus = mPlayerListInfoClass.gamestatus;

        String gametype = mGameTypeTextView.getText().toString();

        if (mGameStatus == 1) {
            gametype += "(" + mResources.getString(R.string.gametitle_text_nomal) + ")";
        } else {
            gametype += "(" + mResources.getString(R.string.gametitle_text_coa) + ")";
        }

        mGameTypeTextView.setText(gametype);

    }

    /**
     * Commands carried by mMainHandler messages. The handler reaches them through _cmdMessagesMap,
     * not through the ordinal.
     */
    enum MainCommand {
        MSG, REQ_OK, ACK_OK, CAL_REQUEST, CAL_OK, CAL_NO, SHOW_MOVE, SHOW_CAPTURES, ENABLE_PASS_MENU, RCV_PASS, SHOW_COMMENT, SEND_ANIM, SHOW_WAIT_PROGRESS, HIDE_WAIT_PROGRESS, SHOW_TOAST, SHOW_SCORE, ENABLE_UNDO_MENU, PLAY_UPLOAD, SEND_MAIL_ENABLE, SEND_MAIL, RE_DRAW, END_GAME, TIME_OVER_END_GAME, IS_PASS_FINAL, LAST_PASS_FINAL, CLICKABLE, NOTI_2, NOTI_3;

        int _cmd;
    }

}
