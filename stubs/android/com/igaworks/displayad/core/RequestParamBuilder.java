package com.igaworks.displayad.core;

import android.content.Context;

/** Stand-in for the igaworks SDK's request parameters: the package, spot key and parameters as a query string. */
public class RequestParamBuilder {
    public String buildParams(Context context, String params, String spotKey, boolean portrait) {
        return "package=" + context.getPackageName() + "&spot=" + spotKey + "&portrait=" + portrait + "&" + params;
    }

    public String buildSecureParams(Context context, String params, String spotKey, boolean portrait) {
        return buildParams(context, params, spotKey, portrait);
    }
}
