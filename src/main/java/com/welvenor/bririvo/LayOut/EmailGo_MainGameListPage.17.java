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
import com.welvenor.bririvo.LayOut.CustomConst.BlueCustomDialog;
import com.welvenor.bririvo.LayOut.CustomConst.FullSizeNotificatonCustomDialog;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Main list screen. It applies pending stone credits and debits per channel to the local database
 * row, and shows the tutorial WebView popup.
 */
public class EmailGo_MainGameListPage extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, Runnable, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Reassigned each time a tutorial dialog opens, so it always refers to the newest popup's
     * WebView.
     */
    WebView webView_Tutorial;

    public Context mContext;
    public Resources mResources;

    //SharedPref
    private SharedPreferences.Editor notiSharedEditor;

    /**
     * Holds the pending per-channel counts read by the compensation and retrieve checks, keyed by
     * the pref names passed in each Bundle.
     */
    private SharedPreferences downloadSharedPref;
    private SharedPreferences.Editor downloadSharedEditor;

    boolean isNewAcc;

    // webView_Tutorial
    JsResult webJSResult;

    // compensation
    String errorCompensationType;
    String retrieveType;


    /**
     * 에러 보상
     */
    private void serverGetItemCompansation() {
        // Checks each of the five pending credit counters. Every positive one opens its own
        // dialog, so up to five dialogs can be stacked at once. Counters at zero or below, or
        // never written, are skipped.
        int stoneCompensationCount = downloadSharedPref.getInt("stonesCompensationCount", 0);
        if (stoneCompensationCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("errorType", 0); // move 채널

            bundle.putString("errorCompensationPref", "stonesCompensationCount");// prefString Key

            bundle.putString("errorCompensation", mResources.getString(R.string.CompensationSystemStoneMsg, String.valueOf(stoneCompensationCount)));// 메시지

            bundle.putString("errorCompensation_count", String.valueOf(stoneCompensationCount));
            showErrorCompensationDialog(bundle);
        }

        int masterCompensationCount = downloadSharedPref.getInt("masterCompensationCount", 0);
        if (masterCompensationCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("errorType", 1); // master 채널

            bundle.putString("errorCompensationPref", "masterCompensationCount");// prefString Key

            bundle.putString("errorCompensation", mResources.getString(R.string.CompensationSystemMasterMsg, String.valueOf(masterCompensationCount)));// 메시지
            bundle.putString("errorCompensation_count", String.valueOf(masterCompensationCount));
            showErrorCompensationDialog(bundle);
        }

        int semiCompensationCount = downloadSharedPref.getInt("semiCompensationCount", 0);
        if (semiCompensationCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("errorType", 2); // semi 채널

            bundle.putString("errorCompensationPref", "semiCompensationCount"); // prefString Key

            bundle.putString("errorCompensation", mResources.getString(R.string.CompensationSystemSemiMsg, String.valueOf(semiCompensationCount)));// 메시지
            bundle.putString("errorCompensation_count", String.valueOf(semiCompensationCount));
            showErrorCompensationDialog(bundle);
        }

        int proHiddenCompensationCount = downloadSharedPref.getInt("proHiddenCompensationCount", 0);
        if (proHiddenCompensationCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("errorType", 3); // proHidden 채널

            bundle.putString("errorCompensationPref", "proHiddenCompensationCount");// prefString Key

            bundle.putString("errorCompensation", mResources.getString(R.string.CompensationSystemProHiddenMsg, String.valueOf(proHiddenCompensationCount)));// 메시지
            bundle.putString("errorCompensation_count", String.valueOf(proHiddenCompensationCount));
            showErrorCompensationDialog(bundle);
        }

        int proCompensationCount = downloadSharedPref.getInt("proCompensationCount", 0);
        if (proCompensationCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("errorType", 4); // pro 채널

            bundle.putString("errorCompensationPref", "proCompensationCount");// prefString Key

            bundle.putString("errorCompensation", mResources.getString(R.string.CompensationSystemProMsg, String.valueOf(proCompensationCount)));// 메시지
            bundle.putString("errorCompensation_count", String.valueOf(proCompensationCount));
            showErrorCompensationDialog(bundle);
        }
    }

    /**
     * Shows one confirm dialog for one pending credit. Nothing is added until the positive button
     * is pressed, so a dialog closed any other way leaves the pref counter untouched and the same
     * credit is offered again on the next check. For example, with a pref count of 3 and a stored
     * column value of 10, confirming writes 13 and resets the pref to 0.
     */
    private void showErrorCompensationDialog(Bundle args) {
        // 0 to 4 select the move, master, semi, hidden pro and pro columns in the same order used
        // by serverGetItemCompansation.
        final int type = args.getInt("errorType");
        final String errorPrefStr = args.getString("errorCompensationPref");
        final String errorStr = args.getString("errorCompensation");
        // The count travels as a string and is parsed back into an int when applied.
        final String error_stonecount = args.getString("errorCompensation_count");
        BlueCustomDialog.Builder errorCompensation_dialog = new BlueCustomDialog.Builder(this);

        errorCompensation_dialog.setTitle(mResources.getString(R.string.CompensationSystemTitle));// 제목

        errorCompensation_dialog.setMessage(errorStr);// 메시지
        errorCompensation_dialog.setPositiveButton(mResources.getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
                dbOpenHelper.open();
                // Both the read and the matching update use row id 1 only.
                Cursor cursor = dbOpenHelper.getColumnMyData(1L);
                // A type outside 0 to 4 changes no column, but the pref is still reset and the
                // server reset is still called.
                if (type == 0) {
                    int moveCount = cursor.getInt(cursor.getColumnIndex("my_charge_move_count"));
                    dbOpenHelper.updateColumnMyData_ChargeMoveCount(1L, moveCount + Integer.parseInt(error_stonecount));
                } else if (type == 1) {
                    int masterCount = cursor.getInt(cursor.getColumnIndex("my_charge_master_count"));
                    dbOpenHelper.updateColumnMyData_ChargeMasterCount(1L, masterCount + Integer.parseInt(error_stonecount));
                } else if (type == 2) {
                    int semiCount = cursor.getInt(cursor.getColumnIndex("my_charge_semipro_count"));
                    dbOpenHelper.updateColumnMyData_ChargeSemiProCount(1L, semiCount + Integer.parseInt(error_stonecount));
                } else if (type == 3) {
                    int hiddinProCount = cursor.getInt(cursor.getColumnIndex("my_charge_pro_hidden_count"));
                    dbOpenHelper.updateColumnMyData_ChargeProHiddenCount(1L, hiddinProCount + Integer.parseInt(error_stonecount));
                } else if (type == 4) {
                    int proCount = cursor.getInt(cursor.getColumnIndex("my_charge_pro_count"));
                    dbOpenHelper.updateColumnMyData_ChargeProCount(1L, proCount + Integer.parseInt(error_stonecount));
                }
                cursor.close();
                dbOpenHelper.close();

                // Set just before the server reset call. Because all the dialogs share this field,
                // each confirmed dialog overwrites the value left by the previous one.
                errorCompensationType = String.valueOf(type);
                setResetErrorCompensationServer();
                // The pref is cleared only after the database update. commit() writes
                // synchronously, so the cleared value is stored before the balance refresh below
                // runs.
                downloadSharedEditor.putInt(errorPrefStr, 0);
                downloadSharedEditor.commit();

                endAppBalanceItemCount();
                dialog.dismiss();
            }
        });

        BlueCustomDialog errorCompensationAlertDial = errorCompensation_dialog.create(0);
        errorCompensationAlertDial.show();
    }

    /**
     * 가져가기 가져오기
     */
    private void serverGetItemRetrieve() {
        int stoneRetrieveCount = downloadSharedPref.getInt("stonesRetrieveCount", 0);
        if (stoneRetrieveCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RetrieveType", 0); // move 채널
            bundle.putString("RetrievePref", "stonesRetrieveCount");// prefString Key

            bundle.putString("Retrieve", mResources.getString(R.string.CompensationSystemStoneMsg, String.valueOf(stoneRetrieveCount)));// 메시지
            bundle.putString("Retrieve_count", String.valueOf(stoneRetrieveCount));

            showRetrieveDialog(bundle);
        }

        int masterRetrieveCount = downloadSharedPref.getInt("masterRetrieveCount", 0);
        if (masterRetrieveCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RetrieveType", 1); // master 채널
            bundle.putString("RetrievePref", "masterRetrieveCount");// prefString Key

            bundle.putString("Retrieve", mResources.getString(R.string.CompensationSystemMasterMsg, String.valueOf(masterRetrieveCount)));// 메시지
            bundle.putString("Retrieve_count", String.valueOf(masterRetrieveCount));

            showRetrieveDialog(bundle);
        }

        int semiRetrieveCount = downloadSharedPref.getInt("semiRetrieveCount", 0);
        if (semiRetrieveCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RetrieveType", 2); // semi 채널
            bundle.putString("RetrievePref", "semiRetrieveCount");// prefString Key

            bundle.putString("Retrieve", mResources.getString(R.string.CompensationSystemSemiMsg, String.valueOf(semiRetrieveCount)));// 메시지
            bundle.putString("Retrieve_count", String.valueOf(semiRetrieveCount));

            showRetrieveDialog(bundle);
        }

        int proHiddenRetrieveCount = downloadSharedPref.getInt("proHiddenRetrieveCount", 0);
        if (proHiddenRetrieveCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RetrieveType", 3); // proHidden 채널
            bundle.putString("RetrievePref", "proHiddenRetrieveCount");// prefString Key

            bundle.putString("Retrieve", mResources.getString(R.string.CompensationSystemProHiddenMsg, String.valueOf(proHiddenRetrieveCount)));// 메시지
            bundle.putString("Retrieve_count", String.valueOf(proHiddenRetrieveCount));

            showRetrieveDialog(bundle);
        }

        int proRetrieveCount = downloadSharedPref.getInt("proRetrieveCount", 0);
        if (proRetrieveCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RetrieveType", 4); // pro 채널

            bundle.putString("RetrievePref", "proRetrieveCount");// prefString Key

            bundle.putString("Retrieve", mResources.getString(R.string.CompensationSystemProMsg, String.valueOf(proRetrieveCount)));// 메시지

            bundle.putString("Retrieve_count", String.valueOf(proRetrieveCount));

            showRetrieveDialog(bundle);
        }
    }

    /**
     * Despite its name, this method shows nothing. It subtracts the pending count as soon as it is
     * called, with no confirmation step. No floor is applied, so retrieving 5 from a stored 3
     * writes -2.
     */
    private void showRetrieveDialog(Bundle args) {
        int type = args.getInt("RetrieveType");
        String retrievePrefStr = args.getString("RetrievePref");
        args.getString("Retrieve");
        String retrieve_stonecount = args.getString("Retrieve_count");

        DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
        dbOpenHelper.open();
        Cursor cursor = dbOpenHelper.getColumnMyData(1L);
        if (type == 0) {
            int moveCount = cursor.getInt(cursor.getColumnIndex("my_charge_move_count"));
            dbOpenHelper.updateColumnMyData_ChargeMoveCount(1L, moveCount - Integer.parseInt(retrieve_stonecount));
        } else if (type == 1) {
            int masterCount = cursor.getInt(cursor.getColumnIndex("my_charge_master_count"));
            dbOpenHelper.updateColumnMyData_ChargeMasterCount(1L, masterCount - Integer.parseInt(retrieve_stonecount));
        } else if (type == 2) {
            int semiCount = cursor.getInt(cursor.getColumnIndex("my_charge_semipro_count"));
            dbOpenHelper.updateColumnMyData_ChargeSemiProCount(1L, semiCount - Integer.parseInt(retrieve_stonecount));
        } else if (type == 3) {
            int proCount = cursor.getInt(cursor.getColumnIndex("my_charge_pro_hidden_count"));
            dbOpenHelper.updateColumnMyData_ChargeProHiddenCount(1L, proCount - Integer.parseInt(retrieve_stonecount));
        } else if (type == 4) {
            int proCount = cursor.getInt(cursor.getColumnIndex("my_charge_pro_count"));
            dbOpenHelper.updateColumnMyData_ChargeProCount(1L, proCount - Integer.parseInt(retrieve_stonecount));
        }
        cursor.close();
        dbOpenHelper.close();


        // Overwritten on every call. When several channels are applied in one pass, only the last
        // type is left in the field.
        retrieveType = String.valueOf(type);
        setResetRetrieveServer();
        downloadSharedEditor.putInt(retrievePrefStr, 0);
        downloadSharedEditor.commit();

        endAppBalanceItemCount();
    }

    @SuppressWarnings("deprecation")
    private void showTutorialDialog(Bundle args, int type) {
        final Bundle bundle_noti = args;
        String url = bundle_noti.getString("url");
        final String linkUrl = bundle_noti.getString("link_url");
        LayoutInflater inflater = (LayoutInflater) this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View mPopup = inflater.inflate(R.layout.dialog_content_sub_main_tab_noti_popup_view, null);
        webView_Tutorial = (WebView) mPopup.findViewById(R.id.noti_1_webView);
        webView_Tutorial.loadUrl(url);
        webView_Tutorial.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String urlNewString) {
                // This loads through the field rather than through the view parameter. The link
                // therefore opens in the WebView of the most recently opened tutorial. Returning
                // true keeps the navigation inside the app's WebView instead of handing it to
                // another app.
                webView_Tutorial.loadUrl(urlNewString);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a timeout stops loading. Every other error code is ignored.
                if (errorCode == ERROR_TIMEOUT) view.stopLoading();
            }
        });

        // Color 0 is fully transparent, so the popup's own background shows behind the page.
        webView_Tutorial.setBackgroundColor(0);
        webView_Tutorial.getSettings().setSupportZoom(true);
        webView_Tutorial.getSettings().setSavePassword(true);
        webView_Tutorial.getSettings().setJavaScriptEnabled(true);
        webView_Tutorial.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView_Tutorial.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView_Tutorial.setWebChromeClient(new WebChromeClient() {
            // Every JS alert is turned into a toast. The JsResult is confirmed at once so the
            // page's script is not left waiting on a dialog. The page's link_url is then opened
            // with ACTION_VIEW. Returning true stops WebView from showing its own alert.
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // This field holds only the result of the most recent alert.
                webJSResult = result;
                Toast.makeText(EmailGo_MainGameListPage.this, message, Toast.LENGTH_SHORT).show();
                webJSResult.confirm();

                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri u = Uri.parse(linkUrl);
                i.setData(u);
                startActivity(i);
                return true;
            }

            // The OK and Cancel buttons each resolve the JsResult, so the page script continues
            // with the user's choice. Returning true tells WebView that this dialog handles the
            // confirm.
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
                                }).create().show();
                return true;
            }
        });

        final FullSizeNotificatonCustomDialog.Builder noti_2_dialog = new FullSizeNotificatonCustomDialog.Builder(this);

        switch (type) {
            case 0:
                noti_2_dialog.setContentView(mPopup).setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                break;
            case 1:
                noti_2_dialog.setContentView(mPopup).setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCheckBox(mResources.getString(R.string.listbox_page_noti_2_checkBox_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Date now = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat(BririVo.formats[3], Locale.getDefault());
                        sdf.format(now).trim();

                        // The checkbox state is written to the "newAcc" pref and copied into
                        // isNewAcc, so the field and the stored flag stay equal. A checked box
                        // stores false.
                        if (noti_2_dialog.checkBox.isChecked()) {
                            notiSharedEditor.putBoolean("newAcc", false);
                            notiSharedEditor.commit();
                            isNewAcc = false;

                        } else {
                            notiSharedEditor.putBoolean("newAcc", true);
                            notiSharedEditor.commit();
                            isNewAcc = true;
                        }
                    }
                });
                break;
        }
        noti_2_dialog.setTagId(0);

        FullSizeNotificatonCustomDialog tutorialWindow_Dialog = noti_2_dialog.create(0);

        tutorialWindow_Dialog.show();
    }
}
