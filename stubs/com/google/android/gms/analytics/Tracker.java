// Stand-in for Google Analytics' Tracker, which no registry here serves: no network, a sent hit is
// written to the log under the tag "Tracker". Only the members that the project calls.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private String screenName;

    /**
     * Sets the screen that the following hits belong to.
     */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Sends a hit built by p or q.
     */
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(hit);
        sent.put("&cd", screenName);
        Log.i("Tracker", sent.toString());
    }
}
