/*
 * Stand-in for the analytics Tracker of Google Analytics for Android, which no registry serves.
 * It sends nothing anywhere: each hit is written to the Android log under the tag "Tracker".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Built here with new; the library's Tracker comes from GoogleAnalytics.newTracker instead.
 */
public class Tracker {

    private String screenName;

    /** The screen name stays set for every later hit. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", "screen=" + screenName + " " + hit);
    }
}
