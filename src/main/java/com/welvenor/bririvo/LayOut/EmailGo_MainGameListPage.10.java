package com.welvenor.bririvo.LayOut;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.StartGameBtnInfo;
import com.welvenor.bririvo.LayOut.ListAdapter.EmailGo_MainTabListAdapter;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.InfoClass;
import com.welvenor.bririvo.Util.SegmentedGroup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.extras.SoundPullEventListener;

import java.io.File;
import java.util.ArrayList;

public class EmailGo_MainGameListPage extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener, Runnable,
        SharedPreferences.OnSharedPreferenceChangeListener {

    File file_ListMainLayout;
    File file_ListBGLayout;
    File file_GameStartBtn1;
    File file_GameStartBtn2;
    File file_GameStartBlueBtn1;
    File file_GameStartBlueBtn2;
    File file_before_bottom_tab1;
    File file_after_bottom_tab1;
    StateListDrawable gameInfoTabState;
    StateListDrawable gameReqTabState;
    StateListDrawable gameFriendState;
    StateListDrawable states_GameStart_red;
    StateListDrawable states_GameStart_blue;

    private RelativeLayout mCoaMainBottonLayout;
    private LinearLayout mCoaBottonLayout;

    private RelativeLayout mCoaTabLayout;
    private RelativeLayout mCoaGameMainTopLayout;
    private RelativeLayout mCoaUserWebListLayout;
    private RelativeLayout mCoaFavoiteListLayout;
    private RelativeLayout mCoaFavoiteSubLayout;
    private RelativeLayout mCoaGameListLayout;
    private RelativeLayout mCoaSendProgressLayout;
    private RelativeLayout mCoachingFullGameLayout;
    private ListView mCoaFavoiteListView;
    private SegmentedGroup mCoachingFullToggleButton;
    private RadioButton mCoachingFullToggle_start;
    private RadioButton mCoachingFullToggle_full;
    private Button mCoaGameStartBtn;
    TextView mWebCoaResponse;
    WebView mWebCoa;


    public EmailGo_MainTabListAdapter mAdapter_CoachingFullGame; // DB요청 게임 어댑터
    private PullToRefreshListView mPullToRefreshListView_Coa; // 게임시작 내부 어댑터
    private PullToRefreshListView mPullToRefreshListView_FullCoaGame; //DB 요청 게임 시작 리스트

    private RelativeLayout mCoaStartViewLayout;

    boolean isNetworkConnect;

    private int mList_item_position;
    private int mCoaStartFull_list_item_position; //DB요청게임 인덱스 위치
    private String mCoaStartFull_list_item_email; //DB요청게임 상대 이메일
    private int mCoaStartFull_list_item_status; //DB요청게임 상대 게임상황
    private String mCoaStartFull_list_item_nicname;
    private String mCoaStartFull_list_item_buttonText; //DB요청게임 상대 버튼 텍스트


    public Context mContext; // 게임외 컨텍스트
    public Resources mResources;
    public Typeface mTypefase;
    public StartGameBtnInfo mIsSendMailEnable; // 게임추천,ID검색,친구요청시 상대 수신/송신
    public StartGameBtnInfo mIsUpdateMailEnable; // true -> 빨간색
    public ArrayList<InfoClass> mPlayerInfoArray_Coaching; // 게임시작 스트링 어레이 저장
    public ArrayList<InfoClass> mPlayerInfoArray_CoachingFullGame; // DB 요청게임 스트링 어레이 저장

    private ImageView mCoaWifiIcon; // 게임외 wifi 불
    private ImageButton mCoaStonesBtn;
    private TextView mCoaStonesTextview; // 게임외 돌 갯수
    private ToggleButton mCoaMainGameListBtn;
    private ToggleButton mCoaMainUserListBtn;
    private ToggleButton mCoaMainFavoitBtn;

    private Button mCoaTutorialBtn;

    private RelativeLayout mCoaListBGLayout;
    private LinearLayout mCoaListMainLayout;
    private ProgressBar mCoaSendProgressBar;
    private TextView mCoaSendProgressTextView;

    private int mReuest_choice_value;

    TextView mWebResponse;

    SoundPullEventListener<ListView> soundListener;
    JsResult webJSResult;
    WebView mWeb;
    private final String USER_LIST_WEB_URL = "http://" + BririVo.mServrIP + "/mobile/userList.gb?";

    @SuppressLint("NewApi")
    private void coaSetLayout() {

        mCoaTabLayout = (RelativeLayout) findViewById(R.id.reopeningview);

        mCoaGameMainTopLayout = (RelativeLayout) mCoaTabLayout.findViewById(R.id.coa_main_top_layout);

        if ((BririVo._ImageManager.file_game_screen_top_bg != null) &&
                (BririVo._ImageManager.file_game_screen_top_bg.exists() == true))
            mCoaGameMainTopLayout.setBackgroundDrawable(BririVo._ImageManager
                    .game_screen_top_bg);


        mCoaGameListLayout = (RelativeLayout) mCoaTabLayout
                .findViewById(R.id.coaGameListViewLayout);

        mCoaListMainLayout = (LinearLayout) mCoaGameListLayout.findViewById(R.id.coachingMainLayout);
        if ((file_ListMainLayout != null) && (file_ListMainLayout.exists() == true)) {
            mCoaListMainLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_center_bg);
        }

        mCoaListBGLayout = (RelativeLayout) mCoaListMainLayout.findViewById(R.id.coaListBGLayout);
        if ((file_ListBGLayout != null) && (file_ListBGLayout.exists() == true)) {

            mCoaListBGLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_list_bg);
        }

        mPullToRefreshListView_Coa = (PullToRefreshListView) mCoaListMainLayout
                .findViewById(R.id.reopening_list);

        mPullToRefreshListView_Coa.setOnRefreshListener(this);
        mPullToRefreshListView_Coa.setOnLastItemVisibleListener(this);

        mPullToRefreshListView_Coa.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // the list's first row is the pull-to-refresh header
                int _position = position - 1;
                if (mPlayerInfoArray_Coaching.get(_position)._isNullText == false
                        && mIsSendMailEnable.isValue() != true)
                {
                    mList_item_position = _position;
                    System.out.println("position for start list item : " + mList_item_position);
                    final Bundle bd = new Bundle();
                    bd.putInt("arg1", 3);
                    showDialog(2, bd);
                }
                else if (mPlayerInfoArray_Coaching.get(_position)._isNullText == true
                        && mIsSendMailEnable.isValue() != true)
                {

                    Toast aa = Toast.makeText(mContext, mResources
                            .getString(R.string.listbox_page_list_item_nullbar_text),
                            Toast.LENGTH_SHORT);
                    aa.setGravity(Gravity.CENTER, 0, 0);
                    aa.show();
                }
                else if (mPlayerInfoArray_Coaching.get(_position)._isNullText == false
                        && mIsSendMailEnable.isValue())
                {
                    Toast aa = Toast.makeText(mContext, mResources
                            .getString(R.string.listbox_page_bar_choice_sending_text),
                            Toast.LENGTH_SHORT);

                    aa.setGravity(Gravity.CENTER, 0, 0);
                    aa.show();
                }

            }
        });

        mPullToRefreshListView_Coa.setOnPullEventListener(soundListener);
        mPullToRefreshListView_FullCoaGame = (PullToRefreshListView) mCoaListMainLayout
                .findViewById(R.id.coaching_full_list);
        mPullToRefreshListView_FullCoaGame.setOnRefreshListener(this);
        mPullToRefreshListView_FullCoaGame.setOnLastItemVisibleListener(this);
        mPullToRefreshListView_FullCoaGame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                final int _position = position - 1;
                if (mPlayerInfoArray_CoachingFullGame.get(_position)._isNullText == false
                        && mIsSendMailEnable.isValue() != true)
                {
                    mCoaStartFull_list_item_position = _position; // 0~
                    System.out.println("position for request list item : "
                            + mCoaStartFull_list_item_position);
                    mCoaStartFull_list_item_email = mPlayerInfoArray_CoachingFullGame
                            .get(mCoaStartFull_list_item_position)._email;
                    mCoaStartFull_list_item_status = mPlayerInfoArray_CoachingFullGame
                            .get(mCoaStartFull_list_item_position)._status;
                    mCoaStartFull_list_item_nicname = mPlayerInfoArray_CoachingFullGame
                            .get(mCoaStartFull_list_item_position)._byname;
                    mCoaStartFull_list_item_buttonText = (mCoaStartFull_list_item_status != 1 && mCoaStartFull_list_item_status != 6) ? mResources
                            .getString(R.string.listbox_page_bar_choice_request_text)
                            : "";

                    if ((mCoaStartFull_list_item_status != 1 && mCoaStartFull_list_item_status != 6)) {
                        System.out.println("position for start list item : "
                                + mCoaStartFull_list_item_position);
                        final Bundle bd = new Bundle();
                        bd.putInt("arg1", 4);
                        showDialog(2, bd);
                    } else {
                        if (mCoaStartFull_list_item_status == 1
                                || mCoaStartFull_list_item_status == 6) // 신청가능상태
                        {
                            mReuest_choice_value = mPlayerInfoArray_CoachingFullGame
                                    .get(mCoaStartFull_list_item_position)._request_game_status;

                            System.out.println(mCoaStartFull_list_item_email
                                    + ","
                                    + mReuest_choice_value
                                    + ","
                                    + mCoaStartFull_list_item_status
                                    + ","
                                    + mCoaStartFull_list_item_nicname
                                    + ","
                                    + mCoaStartFull_list_item_buttonText);

                            final Bundle bd = new Bundle();
                            bd.putInt("arg1", 2);
                            showDialog(3, bd);
                        }

                    }

                } else if (mPlayerInfoArray_CoachingFullGame.get(_position)._isNullText == true
                        && mIsSendMailEnable.isValue() != true) {

                    Toast aa = Toast.makeText(mContext, mResources
                            .getString(R.string.listbox_page_list_item_nullbar_text),
                            Toast.LENGTH_SHORT);
                    aa.setGravity(Gravity.CENTER, 0, 0);
                    aa.show();
                }

                else if (mPlayerInfoArray_CoachingFullGame.get(_position)._isNullText == false
                        && mIsSendMailEnable.isValue()) {
                    Toast aa = Toast.makeText(mContext, mResources
                            .getString(R.string.listbox_page_bar_choice_sending_text),
                            Toast.LENGTH_SHORT);

                    aa.setGravity(Gravity.CENTER, 0, 0);
                    aa.show();
                }

            }
        });

        mPullToRefreshListView_FullCoaGame.setOnPullEventListener(soundListener);
        mPullToRefreshListView_FullCoaGame.setVisibility(View.GONE);

        ///해당위치에서 하단부 startGameBtn
        mCoaStartViewLayout = (RelativeLayout) mCoaGameListLayout
                .findViewById(R.id.coa_start_gameBtn_Layout);
        mCoaGameStartBtn = (Button) mCoaStartViewLayout.
                findViewById(R.id.startCoaGameBtn);

        if ((file_GameStartBtn1 != null) && (file_GameStartBtn1.exists() == true)
                && (file_GameStartBtn2 != null) && (file_GameStartBtn2.exists() == true)) {
            mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_red);
        } else {
            mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
        }

        if (mIsUpdateMailEnable.isValue()) {
            if ((file_GameStartBtn1 != null) && (file_GameStartBtn1.exists() == true)
                    && (file_GameStartBtn2 != null) && (file_GameStartBtn2.exists() == true)) {
                mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_red);
            } else {
                mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
            }
        } else {

            if ((file_GameStartBlueBtn1 != null) && (file_GameStartBlueBtn1.exists() == true)
                    && (file_GameStartBlueBtn2 != null) && (file_GameStartBlueBtn2.exists() == true)) {
                mCoaGameStartBtn.setBackgroundDrawable(states_GameStart_blue);
            } else {
                mCoaGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action_blue);

            }
        }

        mCoaGameStartBtn.setOnClickListener(this);
        mCoaSendProgressLayout = (RelativeLayout) mCoaStartViewLayout
                .findViewById(R.id.coa_sned_progressLayout);
        mCoaSendProgressBar = (ProgressBar) mCoaSendProgressLayout
                .findViewById(R.id.coa_send_progressBar);
        mCoaSendProgressTextView = (TextView) mCoaSendProgressLayout
                .findViewById(R.id.coa_sendLayout_textView);
        mCoaSendProgressTextView.setTypeface(mTypefase);


        //////////////////////listView 토글만/////////////////////////////

        mCoachingFullGameLayout = (RelativeLayout) mCoaGameListLayout
                .findViewById(R.id.coaching_full_game_layout);

        mCoachingFullToggleButton = (SegmentedGroup) mCoachingFullGameLayout
                .findViewById(R.id.coachingFullGameToggleButton);
        mCoachingFullToggle_start = (RadioButton) mCoachingFullToggleButton
                .findViewById(R.id.coachingstartgameRadio);
        mCoachingFullToggle_start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPullToRefreshListView_FullCoaGame.setVisibility(View.GONE);
                mPullToRefreshListView_Coa.setVisibility(View.VISIBLE);

            }
        });
        mCoachingFullToggle_full = (RadioButton) mCoachingFullToggleButton
                .findViewById(R.id.coachingfullgameRadio);
        mCoachingFullToggle_full.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPullToRefreshListView_Coa.setVisibility(View.GONE);
                mPullToRefreshListView_FullCoaGame.setVisibility(View.VISIBLE);
                mPlayerInfoArray_CoachingFullGame.clear();

                doWhileCursorToArray(mPlayerInfoArray_CoachingFullGame,
                        4);
                mAdapter_CoachingFullGame.setArrayList(mPlayerInfoArray_CoachingFullGame,
                        4);

                mAdapter_CoachingFullGame.notifyDataSetChanged();


            }
        });
        mCoachingFullToggle_start.setChecked(true);

        //////////////////////////웹뷰/////////////////////////////////////

        mCoaUserWebListLayout = (RelativeLayout) mCoaTabLayout.findViewById(R.id.coaUserListWebViewLayout);
        mWebCoaResponse = (TextView)mCoaUserWebListLayout.findViewById(R.id.webCoaResponseTextView);
        mWebCoaResponse.setVisibility(View.GONE);
        mWebCoa = (WebView) mCoaUserWebListLayout.findViewById(R.id.list_webView_coa);
        mWebCoa.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) // 링크처리
            {
                mWebCoa.loadUrl(urlNewString);
                mWeb.loadUrl(USER_LIST_WEB_URL);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) // 메인페이지가 열려졌을때
            {
                mWebCoaResponse.setVisibility(View.GONE);

            }

            @Override
            public void onPageFinished(WebView view, String url) // 메인페이지가 다열려졌을때
            {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                if (errorCode == WebViewClient.ERROR_TIMEOUT) {
                    // stop 처리
                    view.stopLoading();
                    mWebResponse.setText(description);
                }

            }
        });
        mWebCoa.getSettings().setSavePassword(true);
        mWebCoa.getSettings().setJavaScriptEnabled(true);//자바스크립트 소스 직접 적용 가능
        mWebCoa.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                webJSResult = result;
                final Bundle bd = new Bundle();
                bd.putString("obj", message);
                showDialog(11, bd);
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(view.getContext())
                        .setTitle("메세지")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                })
                        .create()
                        .show();
                return true;
            }
        });

        mCoaFavoiteListLayout = (RelativeLayout) mCoaTabLayout
                .findViewById(R.id.coaFavoitListViewLayout);
        mCoaFavoiteSubLayout = (RelativeLayout) mCoaFavoiteListLayout
                .findViewById(R.id.coafavoite_sub_Layout);

        if ((file_ListMainLayout != null) && (file_ListMainLayout.exists() == true)) {

            mCoaFavoiteSubLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_center_bg);
        }

        mCoaFavoiteListView = (ListView) mCoaFavoiteSubLayout.findViewById(R.id.coa_favoite_list);
        if ((file_ListBGLayout != null) && (file_ListBGLayout.exists() == true)) {

            mCoaFavoiteListView.setBackgroundDrawable(BririVo._ImageManager.game_screen_list_bg);
        }
        mCoaFavoiteListView.setOnItemClickListener(this);
        mCoaFavoiteListView.setDivider(null);


        if (isNetworkConnect) {
            mCoaWifiIcon.setBackgroundResource(R.drawable.common_wifi_true);

        }

        //메인 하단 탭 레이아웃

        mCoaMainBottonLayout = (RelativeLayout) mCoaTabLayout.findViewById(R.id.coaMainButtonLayout);
        mCoaBottonLayout = (LinearLayout) mCoaMainBottonLayout.findViewById(R.id.coaBottomLayout);
        if ((BririVo._ImageManager.file_game_screen_bottom_bg != null)
                && (BririVo._ImageManager.file_game_screen_bottom_bg.exists() == true)) {

            mCoaBottonLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_bottom_bg);
        }
        mCoaMainGameListBtn = (ToggleButton) mCoaBottonLayout.findViewById(R.id.coaMainGameListBtn);
        if ((file_after_bottom_tab1 != null) && (file_after_bottom_tab1.exists() == true) &&
                (file_before_bottom_tab1 != null) && (file_before_bottom_tab1.exists() == false))
            mCoaMainGameListBtn.setBackgroundDrawable(gameInfoTabState);
        else
            mCoaMainGameListBtn.setBackgroundResource(R.drawable.mainbottom1_button_click_action);


        mCoaMainUserListBtn = (ToggleButton) mCoaBottonLayout.findViewById(R.id.coaMainUserListBtn);
        if ((file_after_bottom_tab1 != null) && (file_after_bottom_tab1.exists() == true) &&
                (file_before_bottom_tab1 != null) && (file_before_bottom_tab1.exists() == false))
            mCoaMainUserListBtn.setBackgroundDrawable(gameReqTabState);
        else
            mCoaMainUserListBtn.setBackgroundResource(R.drawable.mainbottom2_button_click_action);
        mCoaMainFavoitBtn = (ToggleButton) mCoaBottonLayout.findViewById(R.id.coaMainFavoitBtn);
        if ((file_after_bottom_tab1 != null) && (file_after_bottom_tab1.exists() == true) &&
                (file_before_bottom_tab1 != null) && (file_before_bottom_tab1.exists() == false))
            mCoaMainFavoitBtn.setBackgroundDrawable(gameFriendState);
        else
            mCoaMainFavoitBtn.setBackgroundResource(R.drawable.mainbottom3_button_click_action);

        mCoaStonesBtn = (ImageButton) mCoaBottonLayout.findViewById(R.id.coa_myStonesBtn);
        mCoaStonesBtn.setOnClickListener(this);
        mCoaStonesTextview = (TextView) mCoaBottonLayout.findViewById(R.id.coa_myStonesTextView);
        mCoaStonesTextview.setOnClickListener(this);
        mCoaWifiIcon = (ImageView) mCoaBottonLayout.findViewById(R.id.coa_send_wifi_imageView);

        mCoaTutorialBtn = (Button) mCoaBottonLayout.findViewById(R.id.coa_tutorial_btn);

        mCoaMainGameListBtn.setOnClickListener(this);
        mCoaMainGameListBtn.setChecked(true);

        mCoaMainUserListBtn.setOnClickListener(this);
        mCoaMainUserListBtn.setChecked(false);
        mCoaMainFavoitBtn.setOnClickListener(this);
        mCoaMainFavoitBtn.setChecked(false);

        mCoaTutorialBtn.setOnClickListener(this);

    }
}
