package com.welvenor.bririvo.LayOut;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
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
		// Links to the game server open in this view, which carries the App bridge; any other
		// link opens outside the app.
		mWeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (Uri.parse(WEB_SERVICE_URL).getAuthority().equals(Uri.parse(url).getAuthority()))
					return false;
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
		});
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
