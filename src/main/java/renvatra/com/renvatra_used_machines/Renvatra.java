/*
 * Keeps the one Tracker in a static field that onCreate fills, so tracker() gives null if called
 * before the application object has been created.
 */
package renvatra.com.renvatra_used_machines;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application: it creates the one analytics Tracker when the app starts, which every screen
 * reaches through tracker().
 */
public class Renvatra extends Application {

    private static Tracker sTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        sTracker = new Tracker();
    }

    public static Tracker tracker() {
        return sTracker;
    }
}
