package com.welvenor.bririvo.MainBoard;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.GameInfo.MyDataInfoClass;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.LayOut.CustomConst.FullSizeNotificatonCustomDialog;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.google.android.gms.analytics.HitBuilders;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivityTablet extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    enum MainCommand {
        MSG, REQ_OK, ACK_OK, CAL_REQUEST, CAL_OK, CAL_NO, SHOW_MOVE, SHOW_CAPTURES, ENABLE_PASS_MENU, RCV_PASS,
        SHOW_COMMENT, SEND_ANIM, SHOW_WAIT_PROGRESS, HIDE_WAIT_PROGRESS, SHOW_TOAST, SHOW_SCORE, ENABLE_UNDO_MENU,
        PLAY_UPLOAD, SEND_MAIL_ENABLE, SEND_MAIL, RE_DRAW, END_GAME, TIME_OVER_END_GAME,
        IS_PASS_FINAL, LAST_PASS_FINAL, CLICKABLE, NOTI_2, NOTI_3;
        int _cmd;
    }

    Handler mMainHandler;
    ZoomBoardViewTablet mZoomBoardView;
    Button mAddViewBtn;
    TextView mHideZoomBoardScreen;
    Button mUndoBtn;
    //나의 바둑돌 수 text
    TextView mMyStonesTextView;

    public MyDataInfoClass mMyDataInfoClass;

    Resources mResources;

    private boolean isNewAcc;
    /** 대국 tablet goGame 상태를 갖는다 **/
    int mIntentInt_status;
    int mGameStatus;


    /** tutorial **/
    private final String TUTORIAL_GEN_SLIDE = "http://" + BririVo.mServrIP + "/mobile/gametutorialtablet.gb#firstPage/genSlide";
    private final String TUTORIAL_COA_SLIDE = "http://" + BririVo.mServrIP + "/mobile/gametutorialtablet.gb#firstPage/coaSlide";
    private final String SITE_MENUAL = "http://" + BririVo.mServrIP + "/menual_m.gb";
    WebView webView_Tutorial;
    JsResult webJSResult;

    /** alarm Shared Manager **/
    private SharedPreferences alramSharedPref;		//알람매니저 설정
    private SharedPreferences.Editor alramSharedEditor;

    /** 메인 노티 팝업창 실행 여부(체크 여부) 확인 **/
    private SharedPreferences.Editor sharedEditor_noti;

    private int TimeLoseAlarmCount;

    private Looper mGnuGoLooper;
    private Thread mGnuGoThread;

    @Override
    protected int getContentViewId() {
        return R.layout.gomain_tablet;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 가이드를 보는 사용자
        if(isNewAcc) {
            // Status 1 uses TUTORIAL_GEN_SLIDE and status 2 uses TUTORIAL_COA_SLIDE. Any other
            // status shows no tutorial.
            if(mGameStatus == 1) {
                // webView_Tutorial is null until showTutorialDialog has run once. If it is already
                // on screen it is only reloaded, so a second dialog is not opened over it.
                if(webView_Tutorial != null) {
                    if(!webView_Tutorial.isShown()) {
                        Bundle noti_bundle = new Bundle();
                        noti_bundle.putString("url", TUTORIAL_GEN_SLIDE);
                        noti_bundle.putString("link_url", SITE_MENUAL);
                        mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
                    } else {    // 튜토리얼이 떠 있으면 다시 로드
                        webView_Tutorial.loadUrl(TUTORIAL_GEN_SLIDE);
                    }
                } else {
                    Bundle noti_bundle = new Bundle();
                    noti_bundle.putString("url", TUTORIAL_GEN_SLIDE);
                    noti_bundle.putString("link_url", SITE_MENUAL);
                    mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
                }

            } else if(mGameStatus == 2) {
                if(webView_Tutorial != null) {
                    if(!webView_Tutorial.isShown()) {
                        Bundle noti_bundle = new Bundle();
                        noti_bundle.putString("url", TUTORIAL_COA_SLIDE);
                        noti_bundle.putString("link_url", SITE_MENUAL);
                        mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
                    } else {     // 튜토리얼이 떠 있으면 다시 로드
                        webView_Tutorial.loadUrl(TUTORIAL_COA_SLIDE);
                    }
                } else {
                    Bundle noti_bundle = new Bundle();
                    noti_bundle.putString("url", TUTORIAL_COA_SLIDE);
                    noti_bundle.putString("link_url", SITE_MENUAL);
                    mMainHandler.sendMessage(mMainHandler.obtainMessage(MainCommand.NOTI_2._cmd, 0, 0, noti_bundle));
                }
            }
        }
        // Status 2 covers the board and disables undo and add-view together, so neither control
        // can be used behind the cover.
        if(mIntentInt_status == 2) {
            mHideZoomBoardScreen.setVisibility(View.VISIBLE);     // 화면을 가리게 설정하고, 사용하는 버튼은 Disable로 교체
            buttonClickable(mUndoBtn, false);
            buttonClickable(mAddViewBtn, false);
        } else mHideZoomBoardScreen.setVisibility(View.GONE);
    }

       public Drawable loadImage(String urlStr) {
        System.out.println("loadImage url : " + urlStr);
        Drawable drawable = null;
        try {


            // urlStr is read as a local file path, not fetched over the network.
            Bitmap bitmap = BitmapFactory.decodeFile(urlStr);
            drawable = new BitmapDrawable(bitmap);

        } catch (Exception e) {
            e.getStackTrace();
        }
        return drawable;
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i("BririVo", "Setting screen name: 대국진행(바둑판)");
        mTracker.setScreenName("대국진행(바둑판) 테블릿");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        /** GAME 참여 시 HiddenCore_AlramService 시간패 예약 알람 삭제 **/
        //intent 객체 생성 (HiddenCore_AlramService 삭제 리시버)
        Intent alarminent = new Intent(getApplicationContext(), HiddenCore_AlramService.class);
        // Request code 1 and an intent for the same service class must match the ones used when
        // the alarm was scheduled, or cancel finds nothing to remove.
        PendingIntent sender = PendingIntent.getService(getApplicationContext(), 1, alarminent, PendingIntent.FLAG_CANCEL_CURRENT);
        //알람 매니저 객체생성
        AlarmManager alramManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        //예약된 알람 삭제
        Log.i("EmailGo", "시간패 검사 예약 알람 삭제");
        alramManager.cancel(sender);

        // Zeroing the stored timeout values keeps them in step with the cancelled alarm.
        // isAlarmActivated then sees timeout_size 0 and reports no alarm.
        alramSharedEditor.putInt("timeout_hh", 0);
        alramSharedEditor.putInt("timeout_mm", 0);
        alramSharedEditor.putInt("timeout_reqCode", 0);
        alramSharedEditor.putInt("timeout_size", 0);
        alramSharedEditor.commit();

        mMyStonesTextView.setText(String.valueOf(mMyDataInfoClass.my_charge_move_count) + mResources.getString(R.string.myStonesTextAddStr)); // 나의 바둑돌수(잔여,개)

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

          }

    @Override
    protected void onDestroy() {
        hideWaitProgress();
        mGnuGoLooper.quit();

        // 인터럽트되어도 스레드가 끝날 때까지 기다림
        for(;;) {
            try {
                mGnuGoThread.join();
                break;
            } catch (InterruptedException e) {
            }
        }

        /** Bitmap Free Memory */
        mZoomBoardView.destroyBitmap();

        // Dividing by 1048576 (1024 × 1024) turns bytes into whole MB, truncated. For example,
        // 50,000,000 bytes logs as 47MB.
        android.util.Log.d("TAG", "TOTAL MEMORY : " + Runtime.getRuntime().totalMemory()/1048576l + "MB");
        android.util.Log.d("TAG", "MAX MEMORY : " + Runtime.getRuntime().maxMemory()/1048576l + "MB");
        android.util.Log.d("TAG", "FREE MEMORY : " + Runtime.getRuntime().freeMemory()/1048576l + "MB");
        android.util.Log.d("TAG", "ALLOCATION MEMORY : " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1048576l + "MB");

        super.onDestroy();

    }

    /** alarm Manager는 요청 코드를 통해서 관리함(현재는 1만) **/
    private boolean isAlarmActivated(int pType) {
        boolean chk = false;

        // spam alarm (timer task schedule)
        int spam_size = alramSharedPref.getInt("spam_size", 0);

        // time lose alarm (alarm manager Absolute time schedule)
        int timeout_size = alramSharedPref.getInt("timeout_size", 0);
        switch(pType) {
            // Only pType 1 is checked. It matches the request code 1 that onResume uses for the
            // HiddenCore_AlramService PendingIntent.
            case 1:                 // time lose alarm ckeck
                // A size of 0, as onResume stores, always gives false.
                if(timeout_size == 0) break;
                // The same "timeout_reqCode" key is read on every pass. With timeout_size 2 and a
                // stored code of 1, TimeLoseAlarmCount grows by 2.
                for(int i=0; i<timeout_size; i++) {
                    int timeout_reqCode = alramSharedPref.getInt("timeout_reqCode", 0);
                    if(timeout_reqCode == pType) {
                        // TimeLoseAlarmCount is a field and is not reset here, so its value
                        // carries over from earlier calls.
                        TimeLoseAlarmCount++;
                    }
                }
                if(TimeLoseAlarmCount != 0) chk = true;
                else chk = false;
                break;
            default: chk = false; break;
        }

        return chk;
    }

    private void showTutorialDialog(Bundle bd, int type) {

        Bundle bundle_noti = bd;
        String url = bundle_noti.getString("url");
        final String linkUrl = bundle_noti.getString("link_url");

        LayoutInflater viewInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View mPopup = viewInflater.inflate(R.layout.dialog_content_sub_main_tab_noti_popup_view, null);

        // Each call replaces the field with a freshly inflated view. onStart checks only the most
        // recent one.
        webView_Tutorial = (WebView)mPopup.findViewById(R.id.noti_1_webView);
        /** tutorial webView **/
        webView_Tutorial.loadUrl(url);
        // Returning true after loading the new URL here keeps link navigation inside the tutorial
        // view instead of handing it to another app.
        webView_Tutorial.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                webView_Tutorial.loadUrl( urlNewString );
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
            @Override
            public void onPageFinished(WebView view, String url) {}
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a timeout stops loading. Other errors leave the page as the WebView shows
                // it.
                if (errorCode == WebViewClient.ERROR_TIMEOUT) {
                    view.stopLoading();
                }
            }});
        webView_Tutorial.setBackgroundColor(0);//투명
        webView_Tutorial.getSettings().setSupportZoom(true); /** 웹뷰 확대 기능 활성화(ok) **/
        webView_Tutorial.getSettings().setSavePassword(true); /** 비밀번호 저장 기능 활성화(ok) **/
        webView_Tutorial.getSettings().setJavaScriptEnabled(true); /** 자바스크립트 허용(ok) **/
        webView_Tutorial.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); /*캐시 처리**/
        webView_Tutorial.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); /*** 랜더 프라이어리티 설정을 높게 함 **/
        webView_Tutorial.setWebChromeClient(new WebChromeClient() {
            //alert 메시지를 띄우고 링크 페이지를 여는 메소드
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert is confirmed at once, so the page script continues without waiting.
                // The alert text is then shown as a toast and link_url is opened in an external
                // viewer.
                webJSResult = result;
                Toast.makeText(MainActivityTablet.this, message, Toast.LENGTH_SHORT).show();
                webJSResult.confirm();
                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri u = Uri.parse(linkUrl);
                i.setData(u);
                startActivity(i);
                return true;
            }
            //alert 대화 창이 confirm form으로 보이게 하는 메소드
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Returning true means this dialog owns the result. Each button must call confirm
                // or cancel, or the page script stays blocked.
                new AlertDialog.Builder(view.getContext())
                        .setTitle("메세지")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }

                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .create()
                        .show();
                return true;
            }
        });


        final FullSizeNotificatonCustomDialog.Builder noti_2_dialog = new FullSizeNotificatonCustomDialog.Builder(this);
        // Type 0 gives a dismiss-only dialog. Type 1 also adds the checkbox that stores the
        // preference. Any other type gets no buttons set.
        switch (type) {
            case 0:
                noti_2_dialog
                        .setContentView(mPopup)
                        .setPositiveButton("", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case 1:
                noti_2_dialog
                        .setContentView(mPopup)
                        .setPositiveButton("", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCheckBox(mResources.getString(R.string.listbox_page_noti_2_checkBox_text), new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Date now = new Date();
                                SimpleDateFormat f = new SimpleDateFormat(BririVo.formats[3], Locale.KOREA);
                                String cDate = f.format(now).trim();
                                // A checked box stores "newGameTabletAcc" false and clears
                                // isNewAcc, so later onStart calls skip the tutorial. Unchecked,
                                // it sets both back to true.
                                if(noti_2_dialog.checkBox.isChecked()) { // 다시 보지 않음
                                    // 가이드 안함 사용자
                                    sharedEditor_noti.putBoolean("newGameTabletAcc", false);
                                    sharedEditor_noti.commit();
                                    isNewAcc = false;
                                } else { // 다시 봄
                                    // 가이드 하는 사용자
                                    sharedEditor_noti.putBoolean("newGameTabletAcc", true);
                                    sharedEditor_noti.commit();
                                    isNewAcc = true;
                                }
                            }
                        });
                break;
        }
        noti_2_dialog.setTagId(0);
        noti_2_dialog.create(0).show();
    }

}
