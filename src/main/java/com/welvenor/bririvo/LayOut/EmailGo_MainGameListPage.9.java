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

public class EmailGo_MainGameListPage extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, Runnable, SharedPreferences.OnSharedPreferenceChangeListener {
  
  private final String COA_LIST_WEB_URL = "http://" + BririVo.mServrIP + "/mobile/teacherList.gb";
  
  public Context mContext;
  public Typeface mTypefase;
  public Resources mResources;
  boolean isNetworkConnect;
  public EmailGo_MainTabListAdapter mAdapter_FullGame;
  public ArrayList<InfoClass> mPlayerInfoArray_Start;
  public ArrayList<InfoClass> mPlayerInfoArray_FullGame;
  
  File    file_ListMainLayout,
          file_ListBGLayout,
          file_GameStartBtn1, file_GameStartBtn2,
          file_GameStartBlueBtn1, file_GameStartBlueBtn2,
          file_before_bottom_tab1, file_after_bottom_tab1;
  
  private LinearLayout    mGenBottonLayout,
                          mGenListMainLayout;
  private RelativeLayout  mGenTabLayout,
                          mGenMainBottonLayout,
                          mGenGameListLayout,
                          mFullGameLayout,
                          mAllStartViewLayout,
                          mSendProgressLayout,
                          mGenFavoiteListLayput,
                          mGenFavoiteSubLayout,
                          mGenUserWebListLayout,
                          mGenGameMainTopLayout,
                          mGenListBGLayout;
  
  private Button          mGenGameStartBtn,
                          mGenTutorialBtn;
  
  private ToggleButton    mGenMainGameListBtn,
                          mGenMainUserListBtn,
                          mGenMainFavoitBtn;
  
  private TextView        mGenStonesTextview,
                          mSendProgressTextView;
  
  private ListView        mGenFavoiteListView;
  private ProgressBar     mSendProgressBar;
  private ImageButton     mGenStonesBtn;
  private SegmentedGroup  mFullToggleButton;
  private RadioButton     mFullToggle_start,
                          mFullToggle_full;
  
  private PullToRefreshListView mPullToRefreshListView_Gen;
  private PullToRefreshListView mPullToRefreshListView_FullGenGame;
  
  private int  mList_item_position,
               mStartFull_list_item_position,
               mReuest_choice_value,
               mStartFull_list_item_status;
  
  private ImageView mStartWifiIcon;
  
  private String mStartFull_list_item_email,
                 mStartFull_list_item_nicname,
                 mStartFull_list_item_buttonText;
  
  public StartGameBtnInfo  mIsUpdateMailEnable,
                           mIsSendMailEnable;
  
  StateListDrawable  gameInfoTabState,
                     gameReqTabState;
  
  StateListDrawable  gameFriendState;
  
  StateListDrawable  states_GameStart_red,
                     states_GameStart_blue;
  
  WebView mWebCoa;
  WebView mWeb;
  TextView mWebResponse;
  
  JsResult webJSResult;
  
  SoundPullEventListener<ListView> soundListener;
  
  @SuppressLint("NewApi")
  private void genSetLayout() {
    this.mGenTabLayout = (RelativeLayout) this.findViewById(R.id.startview);
    this.mGenGameMainTopLayout = (RelativeLayout) this.mGenTabLayout.findViewById(R.id.gen_main_top_layout);
    if (BririVo._ImageManager.file_game_screen_top_bg != null && BririVo._ImageManager.file_game_screen_top_bg.exists()) {
      this.mGenGameMainTopLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_top_bg);
    }
    
    this.mGenGameListLayout = (RelativeLayout) this.mGenTabLayout.findViewById(R.id.genGameListViewLayout);
    this.mGenListMainLayout = (LinearLayout) this.mGenGameListLayout.findViewById(R.id.genMainLayout);
    if (this.file_ListMainLayout != null && this.file_ListMainLayout.exists()) {
      this.mGenListMainLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_center_bg);
    }
    
    this.mGenListBGLayout = (RelativeLayout) this.mGenListMainLayout.findViewById(R.id.genListBGLayout);
    if (this.file_ListBGLayout != null && this.file_ListBGLayout.exists()) {
      this.mGenListBGLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_list_bg);
    }
    
    this.mPullToRefreshListView_Gen = (PullToRefreshListView) this.mGenListMainLayout.findViewById(R.id.start_list);
    this.mPullToRefreshListView_Gen.setOnRefreshListener(this);
    this.mPullToRefreshListView_Gen.setOnLastItemVisibleListener(this);
    this.mPullToRefreshListView_Gen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final int _position = position - 1;
        if (!mPlayerInfoArray_Start.get(_position)._isNullText && !mIsSendMailEnable.isValue()) {
          mList_item_position = _position;
          System.out.println("position for start list item : " + mList_item_position);
          Bundle bd = new Bundle();
          bd.putInt("arg1", 1);
          EmailGo_MainGameListPage.this.showDialog(2, bd);
        } else if (mPlayerInfoArray_Start.get(_position)._isNullText && !mIsSendMailEnable.isValue()){
          Toast aa = Toast.makeText(mContext, mResources.getString(R.string.listbox_page_list_item_nullbar_text), Toast.LENGTH_SHORT);
          aa.setGravity(Gravity.CENTER, 0, 0);
          aa.show();
        } else if (!mPlayerInfoArray_Start.get(_position)._isNullText && mIsSendMailEnable.isValue()){
          Toast aa = Toast.makeText(mContext, mResources.getString(R.string.listbox_page_bar_choice_sending_text), Toast.LENGTH_SHORT);
          aa.setGravity(Gravity.CENTER, 0, 0);
          aa.show();
        }
      }
    });
    this.mPullToRefreshListView_Gen.setOnPullEventListener(this.soundListener);
    
    
    this.mPullToRefreshListView_FullGenGame = (PullToRefreshListView) this.mGenListMainLayout.findViewById(R.id.full_list);  
    this.mPullToRefreshListView_FullGenGame.setOnRefreshListener(this);
    this.mPullToRefreshListView_FullGenGame.setOnLastItemVisibleListener(this);
    this.mPullToRefreshListView_FullGenGame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final int _position = position - 1;
        if (!mPlayerInfoArray_FullGame.get(_position)._isNullText && !mIsSendMailEnable.isValue()) {
          mStartFull_list_item_position = _position;
          
          
          System.out.println("position for request list item : " + mStartFull_list_item_position);
          mStartFull_list_item_email = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._email;
          mStartFull_list_item_status = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._status;
          mStartFull_list_item_nicname = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._byname;
          mStartFull_list_item_buttonText = (mStartFull_list_item_status == 1||mStartFull_list_item_status == 6)?"":mResources.getString(R.string.listbox_page_bar_choice_request_text);
          if(mStartFull_list_item_status == 1||mStartFull_list_item_status == 6){
            mReuest_choice_value = mPlayerInfoArray_FullGame.get(mStartFull_list_item_position)._request_game_status;
            System.out.println(mStartFull_list_item_email + "," + mReuest_choice_value + "," + mStartFull_list_item_status + "," + mStartFull_list_item_nicname + "," + mStartFull_list_item_buttonText);
            Bundle bd = new Bundle();
            bd.putInt("arg1", 1);
            EmailGo_MainGameListPage.this.showDialog(3, bd);
          } else {
            System.out.println("position for start list item : " + mStartFull_list_item_position);
            Bundle bd = new Bundle();
            bd.putInt("arg1", 2);
            EmailGo_MainGameListPage.this.showDialog(2, bd);
          }
        } else if (mPlayerInfoArray_FullGame.get(_position)._isNullText && !mIsSendMailEnable.isValue()) {
          Toast aa = Toast.makeText(mContext, mResources.getString(R.string.listbox_page_list_item_nullbar_text), Toast.LENGTH_SHORT);
          aa.setGravity(Gravity.CENTER, 0, 0);
          aa.show();
        } else if (!mPlayerInfoArray_FullGame.get(_position)._isNullText && mIsSendMailEnable.isValue()) {
          Toast aa = Toast.makeText(mContext, mResources.getString(R.string.listbox_page_bar_choice_sending_text), Toast.LENGTH_SHORT);
          aa.setGravity(Gravity.CENTER, 0, 0);
          aa.show();
        }
      }
    });
    this.mPullToRefreshListView_FullGenGame.setOnPullEventListener(this.soundListener);
    this.mPullToRefreshListView_FullGenGame.setVisibility(View.GONE);
    
    this.mAllStartViewLayout = (RelativeLayout) this.mGenGameListLayout.findViewById(R.id.all_start_gameBtn_Layout);
    this.mGenGameStartBtn = (Button) this.mAllStartViewLayout.findViewById(R.id.startGameBtn);
    if (this.file_GameStartBtn1 != null && this.file_GameStartBtn1.exists() && 
        this.file_GameStartBtn2 != null && this.file_GameStartBtn2.exists()) {
      this.mGenGameStartBtn.setBackgroundDrawable(states_GameStart_red);
    } else {
      this.mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
    }
    
    if (this.mIsUpdateMailEnable.isValue()) {
      if (this.file_GameStartBtn1 != null && this.file_GameStartBtn1.exists() && 
          this.file_GameStartBtn2 != null && this.file_GameStartBtn2.exists()) {
        this.mGenGameStartBtn.setBackgroundDrawable(states_GameStart_red);
      } else {
        this.mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action);
      }
    } else {
      if (this.file_GameStartBlueBtn1 != null && this.file_GameStartBlueBtn1.exists() && 
          this.file_GameStartBlueBtn2 != null && this.file_GameStartBlueBtn2.exists()) {
        this.mGenGameStartBtn.setBackgroundDrawable(states_GameStart_blue);
      } else {
        this.mGenGameStartBtn.setBackgroundResource(R.drawable.all_start_game_click_action_blue);
      }
    }
    this.mGenGameStartBtn.setOnClickListener(this);
    
    
    this.mSendProgressLayout = (RelativeLayout) this.mAllStartViewLayout.findViewById(R.id.sned_progressLayout);
    this.mSendProgressBar = (ProgressBar) this.mSendProgressLayout.findViewById(R.id.send_progressBar);
    this.mSendProgressTextView = (TextView) this.mSendProgressLayout.findViewById(R.id.sendLayout_textView);
    this.mSendProgressTextView.setTypeface(this.mTypefase);
    
    this.mFullGameLayout = (RelativeLayout) this.mGenGameListLayout.findViewById(R.id.full_game_layout);
    
    this.mFullToggleButton = (SegmentedGroup) this.mFullGameLayout.findViewById(R.id.fullGameToggleButton);
    this.mFullToggle_start = (RadioButton) this.mFullToggleButton.findViewById(R.id.startgameRadio);
    this.mFullToggle_start.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPullToRefreshListView_FullGenGame.setVisibility(View.GONE);
        mPullToRefreshListView_Gen.setVisibility(View.VISIBLE);
      }
    });
    this.mFullToggle_full = (RadioButton) this.mFullToggleButton.findViewById(R.id.fullgameRadio);
    this.mFullToggle_full.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPullToRefreshListView_Gen.setVisibility(View.GONE);
        mPullToRefreshListView_FullGenGame.setVisibility(View.VISIBLE);
        mPlayerInfoArray_FullGame.clear();
        doWhileCursorToArray(mPlayerInfoArray_FullGame, 2);
        mAdapter_FullGame.setArrayList(mPlayerInfoArray_FullGame, 2);
        mAdapter_FullGame.notifyDataSetChanged();
      }
    });
    this.mFullToggle_start.setChecked(true);
    
    
    
    
    this.mGenUserWebListLayout = (RelativeLayout) this.mGenTabLayout.findViewById(R.id.startUserListWebViewLayout);
    this.mWebResponse = (TextView) this.findViewById(R.id.webResponseTextView);
    this.mWebResponse.setVisibility(View.GONE);
    
    this.mWeb = (WebView) this.findViewById(R.id.list_webView);
    this.mWeb.setWebViewClient(new WebViewClient() {
      public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
        mWebCoa.loadUrl(COA_LIST_WEB_URL);
        mWeb.loadUrl(urlNewString);
        return true;
      }
      
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mWebResponse.setVisibility(View.GONE);
      }
      
      
      public void onPageFinished(WebView view, String url) {
      }
      
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorCode == ERROR_TIMEOUT) {
          view.stopLoading();
          mWebResponse.setText(description);
        } 
      }
    
    });
    this.mWeb.getSettings().setSavePassword(true);
    this.mWeb.getSettings().setJavaScriptEnabled(true); 
    this.mWeb.setWebChromeClient(new WebChromeClient() { 
      public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        EmailGo_MainGameListPage.this.webJSResult = result;

        Bundle bd = new Bundle();
        bd.putString("obj", message);
        showDialog(11, bd);
        return true;
       }
      
      public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog alertDialog
        = new AlertDialog.Builder(view.getContext())
        .setTitle("메세지")
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, 
          new AlertDialog.OnClickListener() {
           public void onClick(DialogInterface dialog, int which) {
             result.confirm();
           }
          }
        )
        .setNegativeButton(android.R.string.cancel, 
         new AlertDialog.OnClickListener()  {
          public void onClick(DialogInterface dialog, int which) {
            result.cancel();
          }
         }
        )
        .create();
       alertDialog.show();

        return true;
       }
      }
    );
    
    
    this.mGenFavoiteListLayput = (RelativeLayout) this.mGenTabLayout.findViewById(R.id.startFavoitListViewLayout);
    this.mGenFavoiteSubLayout = (RelativeLayout) this.mGenFavoiteListLayput.findViewById(R.id.favoite_sub_Layout);
    if (this.file_ListMainLayout != null && this.file_ListMainLayout.exists()) {
      this.mGenFavoiteSubLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_center_bg);
    }
    
    this.mGenFavoiteListView = (ListView) this.mGenFavoiteSubLayout.findViewById(R.id.gen_favoite_list);
    if (this.file_ListBGLayout != null && this.file_ListBGLayout.exists()) {
      this.mGenFavoiteListView.setBackgroundDrawable(BririVo._ImageManager.game_screen_list_bg);
    }
    this.mGenFavoiteListView.setOnItemClickListener(this);
    this.mGenFavoiteListView.setDivider(null);
    
    if (this.isNetworkConnect) {
      mStartWifiIcon.setBackgroundResource(R.drawable.common_wifi_true);
    }
    
    this.mGenMainBottonLayout = (RelativeLayout) this.mGenTabLayout.findViewById(R.id.startMainButtonLayout);
    this.mGenBottonLayout = (LinearLayout) this.mGenMainBottonLayout.findViewById(R.id.genBottomLayout);
    if (BririVo._ImageManager.file_game_screen_bottom_bg != null && BririVo._ImageManager.file_game_screen_bottom_bg.exists()) {
      this.mGenBottonLayout.setBackgroundDrawable(BririVo._ImageManager.game_screen_bottom_bg);
    }
    this.mGenMainGameListBtn = (ToggleButton) this.mGenBottonLayout.findViewById(R.id.startMainGameListBtn);
    if (this.file_after_bottom_tab1 != null && this.file_after_bottom_tab1.exists() && 
        this.file_before_bottom_tab1 != null && !this.file_before_bottom_tab1.exists()) {
      this.mGenMainGameListBtn.setBackgroundDrawable(gameInfoTabState);
    } else {
      this.mGenMainGameListBtn.setBackgroundResource(R.drawable.mainbottom1_button_click_action);
    }

    this.mGenMainUserListBtn = (ToggleButton) this.mGenBottonLayout.findViewById(R.id.startMainUserListBtn);
    if (this.file_after_bottom_tab1 != null && this.file_after_bottom_tab1.exists() && 
        this.file_before_bottom_tab1 != null && !this.file_before_bottom_tab1.exists()) {
      this.mGenMainUserListBtn.setBackgroundDrawable(gameReqTabState);
    } else {
      this.mGenMainUserListBtn.setBackgroundResource(R.drawable.mainbottom2_button_click_action);
    }
    
    this.mGenMainFavoitBtn = (ToggleButton) this.mGenBottonLayout.findViewById(R.id.startMainFavoitBtn);
    if (this.file_after_bottom_tab1 != null && this.file_after_bottom_tab1.exists() && 
        this.file_before_bottom_tab1 != null && !this.file_before_bottom_tab1.exists()) {
      this.mGenMainFavoitBtn.setBackgroundDrawable(gameFriendState);
    } else {
      this.mGenMainFavoitBtn.setBackgroundResource(R.drawable.mainbottom3_button_click_action);
    }
    
    
    this.mGenStonesBtn = (ImageButton) this.mGenBottonLayout.findViewById(R.id.gen_myStonesBtn);
    this.mGenStonesBtn.setOnClickListener(this);
    
    this.mGenStonesTextview = (TextView) this.mGenBottonLayout.findViewById(R.id.gen_myStonesTextView);
    this.mGenStonesTextview.setOnClickListener(this);
    
    this.mStartWifiIcon = (ImageView) this.mGenBottonLayout.findViewById(R.id.send_wifi_ImageView);
 
    this.mGenTutorialBtn = (Button) this.mGenBottonLayout.findViewById(R.id.gen_tutorial_btn);
    
    this.mGenMainGameListBtn.setOnClickListener(this);
    this.mGenMainGameListBtn.setChecked(true);
    
    this.mGenMainUserListBtn.setOnClickListener(this);
    this.mGenMainUserListBtn.setChecked(false);
    
    this.mGenMainFavoitBtn.setOnClickListener(this);
    this.mGenMainFavoitBtn.setChecked(false);
    
    this.mGenTutorialBtn.setOnClickListener(this);
    
    
  }
  
}
