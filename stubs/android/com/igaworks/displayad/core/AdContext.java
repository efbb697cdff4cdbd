package com.igaworks.displayad.core;

import android.content.Context;

/** Stand-in for the igaworks SDK's ad context: the state that AdIdCallback updates. */
class AdContext {
    final Context context;
    final Core core = new Core();
    boolean isFetchingAdId;

    AdContext(Context context) {
        this.context = context;
    }

    static class Core {
        final AdInfo adInfo = new AdInfo();
        boolean isAdIdLoading;
        boolean adIdReady;

        void updateAdIdState(boolean ready) {
            adIdReady = ready;
        }
    }

    static class AdInfo {
        String adId;
        boolean limitAdTracking;

        void setAdId(String adId) {
            this.adId = adId;
        }

        void setLimitAdTracking(boolean limitAdTracking) {
            this.limitAdTracking = limitAdTracking;
        }
    }
}
