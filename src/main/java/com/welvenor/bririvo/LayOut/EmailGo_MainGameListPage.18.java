package com.welvenor.bririvo.LayOut;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.HttpServerCore.HttpResultXMLParse;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectMain;
import com.welvenor.bririvo.LayOut.CustomConst.FullSizeNotificatonCustomDialog;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmailGo_MainGameListPage
        extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener,
        Runnable,
        SharedPreferences.OnSharedPreferenceChangeListener {

    String compensationType;
    String errorCompensationType;
    public Context mContext;
    public Resources mResources;
    private SharedPreferences.Editor notiSharedEditor;
    JsResult webJSResult;
    private void showNotiDialog(Bundle bd) {
        final Bundle bundle_noti = bd;
        bundle_noti.getInt("noti_index");
        final int idx = bundle_noti.getInt("index");
        String url = bundle_noti.getString("url");
        final String linkUrl = bundle_noti.getString("link_url");

        LayoutInflater li = (LayoutInflater) this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mPopup = li.inflate(R.layout.dialog_content_sub_main_tab_noti_popup_view, null);

        final WebView webView = (WebView) mPopup.findViewById(R.id.noti_1_webView);

        webView.loadUrl(url);

        webView.setWebViewClient(
                new WebViewClient()
                {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                        webView.loadUrl(urlNewString);
                        return true;
                    }
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon){
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        if (errorCode  == ERROR_TIMEOUT) {
                            view.stopLoading();
                        }
                    }
                });
        webView.setBackgroundColor(0);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {

                webJSResult = result;

                Toast.makeText(EmailGo_MainGameListPage.this, message, Toast.LENGTH_SHORT).show();

                webJSResult.confirm();

                Intent i = new Intent(Intent.ACTION_VIEW);

                Uri u = Uri.parse(linkUrl);

                i.setData(u);

                startActivity(i);
                return true;
            }


            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       String message, final JsResult result)
            {
                new AlertDialog.Builder(view.getContext())
                        .setTitle("메세지")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new AlertDialog.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new AlertDialog.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                })
                        .create()
                        .show();

                return true;
            }
        });

        final FullSizeNotificatonCustomDialog.Builder noti_1_dialog = new FullSizeNotificatonCustomDialog.Builder(this);
        noti_1_dialog.setContentView(mPopup).setPositiveButton("", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        }).setCheckBox(mResources.getString(R.string.listbox_page_noti_1_checkBox_text), new DialogInterface.OnClickListener(){

            public void onClick(DialogInterface dialog, int which)
            {
                Date now = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.getDefault());
                String currentTime = sdf.format(now).trim();
                int idx = noti_1_dialog.tagid;
                if(noti_1_dialog.checkBox.isChecked())
                {
                    notiSharedEditor.putBoolean("isShowNoti_"+BririVo.notiShowListArray.get(idx).mIndex, false);
                    notiSharedEditor.commit();

                    notiSharedEditor.putString("show_date_" + BririVo.notiShowListArray.get(idx).mIndex, currentTime);
                    notiSharedEditor.commit();

                    BririVo.notiShowListArray.get(idx).mIsShow = false;
                }
                else
                {
                    notiSharedEditor.putBoolean("isShowNoti_"+BririVo.notiShowListArray.get(idx).mIndex, true);
                    notiSharedEditor.commit();

                    notiSharedEditor.putString("show_date_" + BririVo.notiShowListArray.get(idx).mIndex, currentTime);
                    notiSharedEditor.commit();

                    BririVo.notiShowListArray.get(idx).mIsShow = true;
                }
            }
        });
        noti_1_dialog.setTagId(idx);
        noti_1_dialog.create(1).show();
    }

    private void setResetRankCompensationServer(){
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        dbOpenHelper.open();

        Cursor cursor = dbOpenHelper.getColumnMyData(1L);
        System.out.println(cursor.getCount());
        String myNick = cursor.getString(cursor.getColumnIndex("my_byname"));
        HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);
        httpServerConnectMain.inputClanCompensationProc(myNick, compensationType);
        try {
            httpServerConnectMain.connectClanCompensationProc();
        } catch (Exception e) {
            // 실패 시 다시 시도
            setResetRankCompensationServer();
            e.printStackTrace();
        }
        HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
        String getClanCompensationProcStr = httpServerConnectMain.getClanCompensationProcResult();
        int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getClanCompensationProcStr, "ProcResult");
        String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getClanCompensationProcStr, "ProcDest");
        if (isConnectResult == 1) {
            System.out.println(isConnectDest);
        }
        cursor.close();
        dbOpenHelper.close();
    }

    private void setResetErrorCompensationServer(){
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        dbOpenHelper.open();

        Cursor cursor = dbOpenHelper.getColumnMyData(1L);
        System.out.println(cursor.getCount());
        String myNick = cursor.getString(cursor.getColumnIndex("my_byname"));
        HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);
        httpServerConnectMain.inputMyItemRestoreProc(myNick, errorCompensationType);
        try {
            httpServerConnectMain.connectMyItemRestoreProc();
        } catch (Exception e) {
            setResetErrorCompensationServer();
            e.printStackTrace();
        }

        HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
        String getMyItemRestoreProccStr = httpServerConnectMain.getMyItemRestoreProcResult();
        int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRestoreProccStr, "ProcResult");
        String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getMyItemRestoreProccStr, "ProcDest");
        if (isConnectResult == 1) {
            System.out.println(isConnectDest);
        }
        cursor.close();
        dbOpenHelper.close();
    }

    String retrieveType;

    private void setResetRetrieveServer(){
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        dbOpenHelper.open();

        Cursor cursor = dbOpenHelper.getColumnMyData(1L);
        System.out.println(cursor.getCount());
        String myNick = cursor.getString(cursor.getColumnIndex("my_byname"));
        HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);
        httpServerConnectMain.inputMyItemRetrieveProc(myNick, retrieveType);
        try {
            httpServerConnectMain.connectMyItemRetrieveProc();
            HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
            String getMyItemRetrieveProcStr = httpServerConnectMain.getMyItemRetrieveProcResult();
            int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyItemRetrieveProcStr, "ProcResult");
            String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getMyItemRetrieveProcStr, "ProcDest");
            if (isConnectResult == 1) {
                System.out.println(isConnectDest);
            }
        } catch (Exception e) {
            setResetRetrieveServer();
            e.printStackTrace();
        }
        cursor.close();
        dbOpenHelper.close();
    }

    /*     Application 이 종료시 서버와 바둑알 수량을 맞춰 주기 위한 서비스
     *
     */
    private void endAppBalanceItemCount() {
        DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
        dbOpenHelper.open();

        Cursor myDataCursor = dbOpenHelper.getColumnMyData((long)1);
        String nicName = myDataCursor.getString(
                myDataCursor.getColumnIndex("my_byname"));
        String password = myDataCursor.getString(
                myDataCursor.getColumnIndex("my_password"));
        String stoneCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_move_count")));
        String masterCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_master_count")));
        String semiProCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_semipro_count")));
        String proHiddenCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_pro_hidden_count")));
        String proCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_pro_count")));

        String connectStoneCount;
        String connectMasterCount,connectSemiproCount,connectProHiddenCount,connectProCount;
        HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);

        try
        {
            httpServerConnectMain.inputMyGameInfoData(nicName,password);
            httpServerConnectMain.connectMyGameInfo();
            System.out.println(httpServerConnectMain.getMyGameInfoResult());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
        String getMyGameInfoResultStr = httpServerConnectMain.getMyGameInfoResult();
        int connectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyGameInfoResultStr,"ProcResult");
        connectStoneCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"StoneCount");
        connectMasterCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountMaster");
        connectSemiproCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountSemiPro");
        connectProHiddenCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountProHidden");
        connectProCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountPro");
        System.out.println(connectStoneCount);

        if( connectResult == 1 ) // 서버에서 정상적으로 바둑알수와 자신의 이름을 가지고 네트워크 정보를 받아 왔다면...
        {
            if ( Integer.parseInt(connectStoneCount) != Integer.parseInt(stoneCount) ||
                 Integer.parseInt(connectMasterCount) != Integer.parseInt(masterCount) ||
                 Integer.parseInt(connectSemiproCount) != Integer.parseInt(semiProCount) ||
                 Integer.parseInt(connectProHiddenCount) != Integer.parseInt(proHiddenCount) ||
                 Integer.parseInt(connectProCount) != Integer.parseInt(proCount))
            {
                // 로컬의 수량을 서버에 다시 반영
                try {
                    httpServerConnectMain.inputMyItemUseProc(nicName,
                                                            "null",
                                                            password,
                                                            stoneCount,
                                                            masterCount,
                                                            semiProCount,
                                                            proHiddenCount,
                                                            proCount,
                                                            "0",
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null);

                    httpServerConnectMain.connectMyItemUseProc();
                    System.out.println("Web Server DB의 내 바둑알 복구 결과 : " + httpServerConnectMain.getMyItemUseProcResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        myDataCursor.close();
        dbOpenHelper.close();
    }
    /*     서버와 바둑알 수량을 맞춰 주기 위한 서비스
     *
     */
    private void playGameBalanceItemCount(String rcvNick, String rcvType) {
        DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
        dbOpenHelper.open();

        Cursor myDataCursor = dbOpenHelper.getColumnMyData((long)1);
        String nicName = myDataCursor.getString(
                myDataCursor.getColumnIndex("my_byname"));
        String password = myDataCursor.getString(
                myDataCursor.getColumnIndex("my_password"));
        String stoneCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_move_count")));
        String masterCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_master_count")));
        String semiProCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_semipro_count")));
        String proHiddenCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_pro_hidden_count")));
        String proCount = String.valueOf(myDataCursor.getInt(myDataCursor.
                getColumnIndex("my_charge_pro_count")));

        String connectStoneCount;
        String connectMasterCount,connectSemiproCount,connectProHiddenCount,connectProCount;
        HttpServerConnectMain httpServerConnectMain = new HttpServerConnectMain(this);

        try
        {
            httpServerConnectMain.inputMyGameInfoData(nicName,password);
            httpServerConnectMain.connectMyGameInfo();
            System.out.println(httpServerConnectMain.getMyGameInfoResult());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
        String getMyGameInfoResultStr = httpServerConnectMain.getMyGameInfoResult();
        int connectResult = httpResultXMLParse.getXMLTagValueFromInt(getMyGameInfoResultStr,"ProcResult");
        connectStoneCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"StoneCount");
        connectMasterCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountMaster");
        connectSemiproCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountSemiPro");
        connectProHiddenCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountProHidden");
        connectProCount = httpResultXMLParse.getXMLTagValueFromString(getMyGameInfoResultStr,"CouponCountPro");
        System.out.println(connectStoneCount);

        if( connectResult == 1 ) // 서버에서 정상적으로 바둑알수와 자신의 이름을 가지고 네트워크 정보를 받아 왔다면...
        {
            if ( Integer.parseInt(connectStoneCount) != Integer.parseInt(stoneCount) ||
                    Integer.parseInt(connectMasterCount) != Integer.parseInt(masterCount) ||
                    Integer.parseInt(connectSemiproCount) != Integer.parseInt(semiProCount) ||
                    Integer.parseInt(connectProHiddenCount) != Integer.parseInt(proHiddenCount) ||
                    Integer.parseInt(connectProCount) != Integer.parseInt(proCount))
            {
                // 로컬의 수량을 서버에 다시 반영
                try {
                    httpServerConnectMain.inputMyItemUseProc(nicName,
                            rcvNick,
                            password,
                            stoneCount,
                            masterCount,
                            semiProCount,
                            proHiddenCount,
                            proCount,
                            rcvType,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null);

                    httpServerConnectMain.connectMyItemUseProc();
                    System.out.println("Web Server DB의 내 바둑알 복구 결과 : " + httpServerConnectMain.getMyItemUseProcResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        myDataCursor.close();
        dbOpenHelper.close();
    }

    /***************************************************
     * [ 게임 기록 업로드 루틴 ]
	 ***************************************************/
    private void uploadGamePlayerList(DBOpenHelper dbOpenHelper, int id)
    {

        HttpServerConnectJson httpServerConnectMain = new HttpServerConnectJson(getApplicationContext());
        httpServerConnectMain.inputUploadGameRecord( dbOpenHelper, id );

        try
        {
            httpServerConnectMain.connectUploadGameRecord();
            HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
            String getInputMyItemBuyProcStr = httpServerConnectMain.getUploadGameRecordResult();
            int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getInputMyItemBuyProcStr, "ProcResult");
            String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getInputMyItemBuyProcStr, "ProcDest");
            if ( isConnectResult== 1) System.out.println(isConnectDest);
            else
                System.out.println("ACK()_DB server update 실패!!");

        } catch (Exception e)
        {
            uploadGamePlayerList(dbOpenHelper, id);
            e.printStackTrace();
        }
    }

    public void trashGame(int id, String myByName,String by_name, String gametype,
                          String aGameIndex, int game_status,
                          String startTime, String sgfFileName, String txtFileName) {
        JSONArray jsonArray = new JSONArray();

        try
        {
            JSONObject jObj = new JSONObject();

            jObj.put("_id", id);
            jObj.put("myByName", myByName);
            jObj.put("by_name", by_name);
            jObj.put("game_type", gametype);
            jObj.put("agame_index",aGameIndex );
            jObj.put("game_status", game_status);
            jObj.put("start_mail_time", startTime);
            jObj.put("sgf_file_name", sgfFileName);
            jObj.put("txt_file_name", txtFileName);

            jsonArray.put(jObj);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        HttpServerConnectJson httpServerConnectJson = new HttpServerConnectJson(getApplicationContext());
        httpServerConnectJson.inputTrashGameListRecord(jsonArray);

        try {
            httpServerConnectJson.connectTrashGameListUploadRecord();
            HttpResultXMLParse httpResultXMLParse = new HttpResultXMLParse();
            String getTrashGameListUploadRecordResultStr = httpServerConnectJson.getTrashGameListUploadRecordResult();
            int isConnectResult = httpResultXMLParse.getXMLTagValueFromInt(getTrashGameListUploadRecordResultStr, "ProcResult");
            String isConnectDest = httpResultXMLParse.getXMLTagValueFromString(getTrashGameListUploadRecordResultStr, "ProcDest");
            if ( isConnectResult== 1) System.out.println(isConnectDest);
            else
                System.out.println("Trash remove failed!!");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
