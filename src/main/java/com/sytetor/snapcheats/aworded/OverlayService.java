package com.sytetor.snapcheats.aworded;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.sytetor.snapcheats.common.screenshot.ScreenshotListener;
import com.sytetor.snapcheats.common.screenshot.ScreenshotMonitor;

/**
 * Started by GameSwitcher once the game is in front. It watches the screenshot folders, hands the
 * first new screenshot to MainActivity and stops.
 */
public class OverlayService extends Service implements ScreenshotListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScreenshotMonitor monitor;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (monitor == null) {
            monitor = new ScreenshotMonitor(this, "OverlayService");
            monitor.startAll();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onScreenshot(final Uri screenUri) {
        // The watchers report on their own threads: the hand-over runs on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                handOver(screenUri);
            }
        });
    }

    private void handOver(Uri screenUri) {
        // A second report that was posted before the monitor was released is dropped.
        if (monitor == null) {
            return;
        }
        monitor.release();
        monitor = null;

        Intent intent = new Intent(this, MainActivity.class);
        intent.setData(screenUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (monitor != null) {
            monitor.release();
            monitor = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
