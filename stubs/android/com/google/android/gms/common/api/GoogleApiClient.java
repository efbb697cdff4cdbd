package com.google.android.gms.common.api;

import android.content.Context;

/** Stand-in for the Google Play services client: built, never connected. */
public class GoogleApiClient {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
