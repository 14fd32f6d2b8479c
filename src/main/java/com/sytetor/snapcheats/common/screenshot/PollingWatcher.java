package com.sytetor.snapcheats.common.screenshot;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * This class uses polling to detect the addition of a new screenshot file.
 * It does not use the OS FileObserver.
 *
 */
public class PollingWatcher implements ScreenshotWatcher {
    public String tag = "Not set";

    /**
     * Last measured length for each file name, compared against the next measurement in isStable.
     */
    private HashMap fileSizes = new HashMap();
    public String directory;

    /**
     * Checked by PollingTask once per pass, so the loop ends only after the current scan and
     * sleep.
     */
    boolean stopped = false;
    ScreenshotListener listener;
    /**
     * One Runnable is shared: each startWatching call starts a new thread running this same task.
     */
    private Runnable task = new PollingTask(this);
    /**
     * The thread that the latest startWatching call started; an older thread ends at its next pass.
     */
    Thread thread;
    /**
     * Files present when watching starts are in this map and are never reported.
     */
    HashMap previousFiles;

    public PollingWatcher(String inDirectory, ScreenshotListener inListener, String inTag) {
        listener = inListener;
        directory = inDirectory;
        tag = inTag;
    }

    @Override
    public void setListener(ScreenshotListener newListener) {
        listener = newListener;
    }

    @Override
    public void startWatching(){

        stopped = false;
        // The baseline is taken before the thread starts, so only files added after startWatching
        // count as new.
        previousFiles = scanFiles();
        thread = new Thread(task);
        thread.start();
    }

    @Override
    public void stopWatching(){
        stopped = true;
    }

    /**
     * Maps file name to File for regular .png and .jpg files directly inside the directory. The
     * suffix match is case-sensitive, and a missing or unlistable directory gives an empty map.
     */
    final HashMap scanFiles(){
        HashMap result = new HashMap();

        File pathToWatch = new File(directory);

        if (pathToWatch.isDirectory()) {

            File[] children = pathToWatch.listFiles();

            if(null != children){
                for (File child : children) {
                    if (child.isFile() && (child.getName().endsWith(".png") || child.getName().endsWith(".jpg"))) {
                        result.put(child.getName(), child);
                    }
                }
            }
        }

        return result;
    }


    // Returns true when the file's size equals the size seen on the previous check.
    boolean isStable(File f){
        // A file seen for the first time always returns false. With sizes 0, 52000, 52000 over
        // three polls, it becomes stable on the third poll.
        boolean result = false;

        String name = f.getName();
        InputStream is = null;
        long length = 0;
        try{
            byte[] b = new byte[1024];
            is = new BufferedInputStream(new FileInputStream(f));
            int numRead = 0;
            while((numRead = is.read(b)) != -1){
                length += numRead;
            }
        }catch(Exception e){
            // couldn't open or read the file, so it isn't reported as stable
            return result;
        }finally{
            if(null != is){
                try {
                    is.close();
                }catch(IOException io){
                }
            }
        }

        if(fileSizes.containsKey(name)){
            // The value was stored as an autoboxed Long from length, so this unboxing cast matches
            // it.
            long lastSize = (Long) fileSizes.get(name);
            fileSizes.put(name, length);
            if(lastSize == length){
                result = true;
            }

        }else{
            fileSizes.put(name, length);
        }

        return result;
    }
}
