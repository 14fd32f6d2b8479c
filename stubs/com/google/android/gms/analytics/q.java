// Stand-in for Google Analytics' event hit builder, which no registry here serves: category (a),
// action (b) and label (c), then a() builds the hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class q {
    private final Map<String, String> hit = new HashMap<String, String>();

    public q() {
        hit.put("&t", "event");
    }

    public q a(String category) {
        hit.put("&ec", category);
        return this;
    }

    public q b(String action) {
        hit.put("&ea", action);
        return this;
    }

    public q c(String label) {
        hit.put("&el", label);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
