/*
 * Starts OverlayService and writes a file into the Pictures/Screenshots folder of external
 * storage. It then polls until the service starts MainActivity with that file's Uri, checks that
 * the service stopped itself and, after a further wait, that no second activity was started.
 */
package com.sytetor.snapcheats.aworded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    @Test
    public void handsANewScreenshotToTheLauncherOnce() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        OverlayService service = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get();

        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
        assertTrue(folder.mkdirs());
        File screenshot = new File(folder, "Screenshot_1.png");
        FileOutputStream out = new FileOutputStream(screenshot);
        // Only the PNG signature's first bytes are written: the new file's arrival is what the
        // service reacts to, not its content.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();

        Intent started = null;
        // The monitor reports on its own thread, so the loop sleeps and runs the main looper up to
        // 100 times, about ten seconds in all.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(application).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(screenshot), started.getData());
        assertTrue(shadowOf(service).isStoppedBySelf());

        // Gives any late report 2.5 seconds to arrive; handOver drops reports once the monitor is
        // released.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(application).getNextStartedActivity());
    }
}
