package com.igaworks.core;

/** Stand-in for the igaworks SDK's advertising-id client types. */
public class AdvertisingIdClient {
    public interface ADIDCallbackListener {
        void onResult(AdInfo adInfo);
    }

    public static class AdInfo {
        private final String id;
        private final boolean limitAdTracking;

        public AdInfo(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
