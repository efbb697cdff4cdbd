package com.welvenor.bririvo.LayOut;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvenor.bririvo.AbstractActivity.BaseActivity;
import com.welvenor.bririvo.R;
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.JavaScriptInterface;
import com.google.android.gms.analytics.HitBuilders;

/*===================================
 * web service (community) page
 * link_XML : addpage_my_webservice_layout.xml
 ===================================*/

public class EmailGo_WebServicePage extends BaseActivity {

	// 웹 페이지가 부른 기능 : 1 프로필, 2 배경 (JavaScriptInterface.openProfile / openProfileBackground 가 설정)
	public int webCallTag;

	// No page of its own is named for this service, so the server's mobile root is loaded.
	private final String WEB_SERVICE_URL = "http://" + BririVo.mServrIP + "/mobile/";

	private WebView mWeb;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addpage_my_webservice_layout);

		mWeb = (WebView) findViewById(R.id.webService_webView);
		// Links open in this view instead of the browser.
		mWeb.setWebViewClient(new WebViewClient());
		mWeb.getSettings().setJavaScriptEnabled(true);
		// 페이지 -> 앱 호출 : App.openProfile / App.openProfileBackground
		mWeb.addJavascriptInterface(new JavaScriptInterface(this, this), "App");
		mWeb.loadUrl(WEB_SERVICE_URL);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mTracker.setScreenName("웹서비스 화면");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected int getContentViewId() {
		return R.id.webServiceLayout;
	}
}
