package com.sytetor.snapcheats.common;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * Application of every Snap Cheats app: it holds the one analytics tracker that the screens share.
 */
public class SnapApplication extends Application {
    private Tracker tracker;

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
