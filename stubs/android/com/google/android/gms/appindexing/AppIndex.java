package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

/** Stand-in for Google App Indexing: only its API key. */
public class AppIndex {
    public static final Api API = new Api();
}
