/*
 * Forwards each received broadcast to GcmIntentService.
 */
package com.welvenor.bririvo.GCM;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

// GCM 메시지를 받아 wake lock을 잡은 채로 GcmIntentService에 넘긴다.
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
		// startWakefulService holds a wake lock until the service calls completeWakefulIntent, so
		// the device stays awake while it works.
		startWakefulService(context, intent.setComponent(comp));
		setResultCode(Activity.RESULT_OK);
	}
}
