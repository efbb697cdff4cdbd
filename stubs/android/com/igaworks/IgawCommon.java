package com.igaworks;

import android.app.Activity;

/** Stand-in for the igaworks SDK's session calls (not served): does nothing. */
public class IgawCommon {
    public static void startApplication(Activity activity) {
    }

    public static void startSession(Activity activity) {
    }

    public static void endSession() {
    }
}
