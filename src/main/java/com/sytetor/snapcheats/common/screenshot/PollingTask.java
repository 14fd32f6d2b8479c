/*
 * Polling loop run on a PollingWatcher's thread: about once a second it rescans the directory and
 * reports each file that is new since the baseline and has stopped growing.
 */
package com.sytetor.snapcheats.common.screenshot;

import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class PollingTask implements Runnable {
    final PollingWatcher watcher;

    PollingTask(PollingWatcher p){
        watcher = p;
    }

    @Override
    public void run(){
        // watch for new files
        int count = 0;
        int interval = 1000;

        HashMap listing;
        // Only sleep time is counted, in milliseconds, so 600000 allows about 600 one-second
        // passes before the thread ends.
        int maxCount = 1000 * 60 * 10; // 10 minutes

        while((count < maxCount) && !watcher.stopped && (watcher.thread == Thread.currentThread())){
            listing = watcher.scanFiles();
            Set keys = listing.keySet();

            Iterator it = keys.iterator();
            while(it.hasNext()){
                String key = (String) it.next();
                // isStable needs two matching size readings, so a new file is reported no sooner
                // than its second pass.
                if(!watcher.previousFiles.containsKey(key) && watcher.isStable((File) listing.get(key))){
                    watcher.listener.onScreenshot(Uri.fromFile((File) listing.get(key)));
                    // Reported once: from now on the file counts as one that was there before.
                    watcher.previousFiles.put(key, listing.get(key));
                }
            }
            try{
                Thread.sleep(interval);
            }catch(InterruptedException ie){}
            count += interval;
        }

    }
}
