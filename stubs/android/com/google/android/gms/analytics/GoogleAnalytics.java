package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for Google Analytics (play-services-analytics, not served): hands out trackers that record nothing. */
public class GoogleAnalytics {
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
