/*
 * Performs one ad-server GET request on its own thread and hands the outcome to the main thread.
 * run builds encoded query parameters by request type, appends them to the base URL, reads the
 * whole body into response, then posts a ResponseDispatcher that reads this thread's fields. A
 * failed request leaves response empty, and a socket timeout also sets timedOut, so a result is
 * posted even when the request fails.
 */
package com.igaworks.displayad.network;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.displayad.core.AdParamFactory;
import com.igaworks.displayad.core.RequestParamBuilder;
import com.igaworks.util.IgawBase64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

class HttpGetThread extends Thread {
	final HttpRequestManager owner;
	String response;
	String url;
	private String params;
	String spotKey;
	boolean timedOut;
	int requestType;
	private final String threadTag = "GetHttpThread";

	HttpGetThread(HttpRequestManager owner, int pRequestType, String pURL, String reqParams, String pSpotKey) {
		this.owner = owner;
		this.response = "";
		this.url = "";
		this.params = "";
		this.spotKey = "";

		this.requestType = pRequestType;
		this.url = pURL;
		this.params = reqParams;
		this.spotKey = pSpotKey;
		this.timedOut = false;
	}

	/**
	 * Creates the shared main-thread handler on first use; the dispatcher therefore runs on the UI
	 * thread after run has finished writing response and timedOut.
	 */
	private void postResult() {
		try {
			if (HttpRequestManager.mainHandler == null)
				HttpRequestManager.mainHandler = new Handler(Looper.getMainLooper());
			HttpRequestManager.mainHandler.post(new ResponseDispatcher(this));
		} catch (Exception e) {
		}
	}

	@Override
	public void run() {
		super.run();

		StringBuilder responseBuilder = null;
		String paramString = "";
		HttpURLConnection conn = null;
		InputStream is = null;

		try {
			RequestParamBuilder builder = AdParamFactory.forContext(this.owner.context, false).createBuilder();

			// Type 3 ignores params, and types 4 and 5 use the secure builder with different
			// flags; any other type sends the base URL unchanged with no parameters.
			if (this.requestType == 3) {
				paramString = IgawBase64.encodeString(builder.buildParams(this.owner.context, "", this.spotKey, true));
			} else if ((this.requestType == 1) || (this.requestType == 2) || (this.requestType == 11)) {
				paramString = IgawBase64.encodeString(
						builder.buildParams(this.owner.context, this.params, this.spotKey, true));
			} else if (this.requestType == 4) {
				paramString = IgawBase64
						.encodeString(builder.buildSecureParams(this.owner.context, "", this.spotKey, true));
			} else if (this.requestType == 5) {
				paramString = IgawBase64
						.encodeString(builder.buildSecureParams(this.owner.context, "", this.spotKey, false));
			}

			this.url += paramString;

			URL url = new URL(this.url);
			conn = (HttpURLConnection) url.openConnection();

			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			// Both timeouts are 3000 ms; hitting either raises SocketTimeoutException, which is
			// handled below.
			conn.setReadTimeout(3000);
			conn.setConnectTimeout(3000);
			conn.setRequestProperty("User-Agent", System.getProperty("http.agent"));

			is = this.owner.openStream(conn);
			if (is != null) {
				responseBuilder = new StringBuilder();
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				String strLine = null;
				// readLine drops line breaks, so a multi-line body is joined into one string.
				while ((strLine = br.readLine()) != null)
					responseBuilder.append(strLine);
				this.response = responseBuilder.toString();
			}
		} catch (SocketTimeoutException e) {
			this.timedOut = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Build.VERSION.SDK is a string, hence parseInt; keep-alive is turned off only on API
			// levels below 8.
			if (Integer.parseInt(Build.VERSION.SDK) < 8)
				System.setProperty("http.keepAlive", "false");
			// The connection is never opened when building the request fails
			if (conn != null)
				conn.disconnect();
		}

		// Sits outside the try, so the result is posted after success, timeout or any other caught
		// error.
		postResult();
	}
}
