package com.sytetor.snapcheats.common.screenshot;

import android.net.Uri;

/**
 * This callback class is used by the ScreenshotMonitor class to report
 * the Uri of any detected screenshot.
 */
public interface ScreenshotListener {
    /**
     * Callback method for monitors to report a screenshot.
     * @param screenUri the Uri of the screenshot.
     */
    void onScreenshot(Uri screenUri);
}
