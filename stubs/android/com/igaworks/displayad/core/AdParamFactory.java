package com.igaworks.displayad.core;

import android.content.Context;

/** Stand-in for the igaworks SDK's request-parameter factory. */
public class AdParamFactory {
    public static final String TAG = "IgawDisplayAd";

    public static AdParamFactory forContext(Context context, boolean secure) {
        return new AdParamFactory();
    }

    public RequestParamBuilder createBuilder() {
        return new RequestParamBuilder();
    }
}
