/*
 * Receives the advertising-ID lookup result and stores the ID and limit-tracking flag in the
 * shared ad info; when the result is null it falls back to the ID saved in preferences, or empty
 * if none is saved.
 */
package com.igaworks.displayad.core;

import com.igaworks.core.AdvertisingIdClient;
import com.igaworks.displayad.common.AdLogger;

class AdIdCallback implements AdvertisingIdClient.ADIDCallbackListener {
	final AdContext owner;

	AdIdCallback(AdContext owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(AdvertisingIdClient.AdInfo adInfo) {
		AdLogger.log(AdParamFactory.TAG, "AdInfo onResult, adInfo : " + adInfo, 2, false);
		if (adInfo != null) {
			this.owner.core.adInfo.setAdId(adInfo.getId());
			this.owner.core.adInfo.setLimitAdTracking(adInfo.isLimitAdTrackingEnabled());
		} else {
			try {
				String advertisingId = this.owner.context
						.getSharedPreferences("adpopcorn_parameter", 0).getString("google_ad_id", "");
				this.owner.core.adInfo.setAdId(advertisingId);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// Runs on both paths, so the loading flags are cleared even when the lookup returned
		// nothing.
		this.owner.core.updateAdIdState(true);
		this.owner.core.isAdIdLoading = false;
		this.owner.isFetchingAdId = false;
	}
}
