package com.welvenor.bririvo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Logs which network is connected when a connectivity change broadcast arrives, and changes no
 * state.
 */
public class WifiReceiver extends BroadcastReceiver{
	private final String TAG = "EmailGo";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Any other action is ignored.
		if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
			ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			manager.getActiveNetworkInfo();
			NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// Wi-Fi is checked first, so when both networks are connected only the Wi-Fi line is
			// logged. Mobile is logged only when Wi-Fi is missing or disconnected.
			if ((wifi != null) && (wifi.isConnected())) {
				Log.d(TAG, "Network wifi connect success");
			} else {
				if ((mobile != null) && (mobile.isConnected())) {
					Log.d(TAG, "Network mobile connect success");
				}
			}
		}
	}
}
