package com.sytetor.snapcheats.common.screenshot;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This wrapper class is here to abstract away the version-specific
 * logic for monitoring the file system for the arrival of new screenshot
 * files.
 */
public class ScreenshotMonitor implements ScreenshotListener {

    /**
     * The monitor is the listener of every watcher here and forwards each report to its own
     * listener.
     */
    private List watchers = new ArrayList();
    private ScreenshotListener listener;
    private String tag;


    /**
     * Constructs a ScreenshotMonitor that will report screenshots to
     * the ScreenshotListener.
     *
     * @param inListener ScreenshotListener to report screenshots to
     */
    public ScreenshotMonitor(ScreenshotListener inListener){
       this(inListener, "");
    }

    /**
     * Constructs a ScreenshotMonitor that will report screenshots to
     * the ScreenshotListener, and tag its polling watchers
     * with the supplied tag.
     *
     * @param inListener ScreenshotListener to report screenshots to
     * @param inTag tag given to the polling watchers
     */
    public ScreenshotMonitor(ScreenshotListener inListener, String inTag){
        listener = inListener;
        tag = inTag;

        // Android 6.0 and later poll the screenshot directories;
        // older versions use FileObserver-based watchers.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The same six locations are used in both branches: Pictures/Screenshots, Screenshots
            // and DCIM/Screenshots, each under external storage and under the data directory.
            watchers.add(new PollingWatcher(Environment.getExternalStorageDirectory().toString() + "/Pictures/Screenshots/", this, tag));
            watchers.add(new PollingWatcher(Environment.getDataDirectory().toString() + "/Pictures/Screenshots/", this, tag));
            watchers.add(new PollingWatcher(Environment.getExternalStorageDirectory().toString() + "/Screenshots/", this, tag));
            watchers.add(new PollingWatcher(Environment.getDataDirectory().toString() + "/Screenshots/", this, tag));
            watchers.add(new PollingWatcher(Environment.getExternalStorageDirectory().toString() + "/DCIM/Screenshots/", this, tag));
            watchers.add(new PollingWatcher(Environment.getDataDirectory().toString() + "/DCIM/Screenshots/", this, tag));
        }else{
            // Trailing slashes are required, because DirectoryWatcher appends file names to the
            // directory string without a separator.
            watchers.add(new DirectoryWatcher(Environment.getExternalStorageDirectory().toString() + "/Pictures/Screenshots/", this));
            watchers.add(new DirectoryWatcher(Environment.getDataDirectory().toString() + "/Pictures/Screenshots/", this));
            watchers.add(new DirectoryWatcher(Environment.getExternalStorageDirectory().toString() + "/Screenshots/", this));
            watchers.add(new DirectoryWatcher(Environment.getDataDirectory().toString() + "/Screenshots/", this));
            watchers.add(new DirectoryWatcher(Environment.getExternalStorageDirectory().toString() + "/DCIM/Screenshots/", this));
            watchers.add(new DirectoryWatcher(Environment.getDataDirectory().toString() + "/DCIM/Screenshots/", this));
        }

    }

    /**
     * Method to release the ScreenshotMonitor for garbage collection.
     */
    public void release() {
        // Stopping must come before clearing, or the running watchers would become unreachable
        // while still running.
        stopAll();
        watchers.clear();
        // After this point, a callback reaching onScreenshot throws NullPointerException.
        listener = null;
    }

    /**
     * Method to start monitoring all possible screenshot directories.
     * This method does not remove the content of the directory being watched.
     */
    public void startAll(){
        // Each PollingWatcher takes a fresh baseline and starts a new polling thread. The listener
        // that stopAll cleared is attached again.
        Iterator it = watchers.iterator();
        while(it.hasNext()){
            ScreenshotWatcher dw = (ScreenshotWatcher) it.next();
            dw.setListener(this);
            dw.startWatching();
        }
    }

    /**
     * Method for stopping all of the directory watchers.
     */
    public void stopAll(){

        Iterator it = watchers.iterator();
        while(it.hasNext()) {
            ScreenshotWatcher dw = (ScreenshotWatcher) it.next();
            dw.stopWatching();
            // Listeners are cleared after stopping, so late DirectoryWatcher events are dropped.
            // startAll reattaches them.
            dw.setListener(null);
        }
    }

    @Override
    public void onScreenshot(Uri screenUri) {
        // Runs on the watcher's thread, either the FileObserver event thread or a polling thread,
        // not the UI thread.
        listener.onScreenshot(screenUri);
    }

}
