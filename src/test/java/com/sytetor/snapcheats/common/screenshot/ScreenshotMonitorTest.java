/*
 * Creates the screenshot folder with an old file in it before monitoring starts. The test then
 * starts, stops and restarts the monitor and adds a new PNG and a text file. After a wait, only
 * the new PNG must have been reported, exactly once.
 */
package com.sytetor.snapcheats.common.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotMonitorTest {
    @Test
    public void reportsEachNewScreenshotOnceAndNoneFromBefore() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Screenshots");
        // The folder must not exist yet, so mkdirs returns true.
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "old.png").createNewFile());
        // A copy-on-write list, because the listener is called from the monitor's polling thread
        // while the test thread reads it.
        final List<Uri> reported = new CopyOnWriteArrayList<Uri>();
        ScreenshotMonitor monitor = new ScreenshotMonitor(new ScreenshotListener() {
            @Override
            public void onScreenshot(Uri screenUri) {
                reported.add(screenUri);
            }
        });
        monitor.startAll();
        // Watching again after a stop still reports, from one polling thread.
        monitor.stopAll();
        monitor.startAll();
        File screenshot = new File(folder, "new.png");
        assertTrue(screenshot.createNewFile());
        assertTrue(new File(folder, "notes.txt").createNewFile());

        // Gives the polling thread time to see the new file; release stops it before the
        // assertions, so the count can't change while they run.
        Thread.sleep(4500);
        monitor.release();
        assertEquals(1, reported.size());
        assertEquals(Uri.fromFile(screenshot), reported.get(0));
    }
}
