package com.igaworks.displayad.common;

import android.util.Log;

/** Stand-in for the igaworks SDK's logger. */
public class AdLogger {
    public static void log(String tag, String message, int level, boolean always) {
        Log.d(tag, message);
    }
}
