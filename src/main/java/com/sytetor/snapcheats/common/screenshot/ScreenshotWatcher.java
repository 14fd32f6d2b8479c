/*
 * Lets ScreenshotMonitor start, stop and relink file-system and polling watchers alike.
 */
package com.sytetor.snapcheats.common.screenshot;

public interface ScreenshotWatcher {

    void setListener(ScreenshotListener newListener);

    void startWatching();
    void stopWatching();
}
