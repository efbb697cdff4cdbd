package com.google.android.gms.analytics;

import java.util.Map;

/** Stand-in for the Google Analytics tracker: records nothing. */
public class Tracker {
    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
