package com.sytetor.snapcheats.common.screenshot;

import android.net.Uri;
import android.os.FileObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class overrides android.os.FileObserver to provide a
 * selective listener for detection of the creation of new
 * screenshot files.
 * <p/>
 * The FileObserver class will listen for several events, some of which are
 * consecutive. The code in this class attempts to only report a new file
 * instead of receiving the sequence of events that may be generated.
 */
public class DirectoryWatcher extends FileObserver implements ScreenshotWatcher{
    /**
     * Must end with a path separator, because onEvent joins this directly to the bare file name it
     * receives.
     */
    public String directory;
    private boolean modified = false;
    /**
     * Names already reported. The list is never cleared, so each file name is reported at most
     * once for the life of this watcher.
     */
    private List reportedFiles = new ArrayList();

    private ScreenshotListener listener;

	/**
	 * Creates a new DirectoryWatcher for the specified directory.
	 *
	 * @param dir the full path of the directory to watch
	 * @param inListener the instance of ScreenshotListener that will receive screen shot event callbacks
	 */
	public DirectoryWatcher(String dir, ScreenshotListener inListener) {
		// ALL_EVENTS delivers every event kind. onEvent keeps only MODIFY and CLOSE_WRITE for .png
		// and .jpg names.
		super(dir, FileObserver.ALL_EVENTS);
		listener = inListener;
        directory = dir;
	}

    @Override
    public void setListener(ScreenshotListener newListener) {
        listener = newListener;
    }

	/**
	 * This method is invoked by the OS with the file system event notifications.
	 *
	 * @param event the number representing the file system event
	 * @param path the name of the file creating the event
     *
     * Note: this method is called multiple times for a single screenshot creation.
     * It is possible the the first time this method is called the file is not
     * yet closed.
	 */
	@Override
	public void onEvent(int event, String path) {

        // A report needs CLOSE_WRITE after some MODIFY, so the file has been fully written. The
        // modified flag is shared by all files and is never reset.
        if((event == CLOSE_WRITE) && (path.endsWith(".png") || path.endsWith(".jpg"))
                && (!reportedFiles.contains(path)) && modified) {
            String fullpath = directory + path;

            if(null != listener){
                listener.onScreenshot(Uri.fromFile(new File(fullpath)));
            }
            // Recorded after the callback, so later close events for the same name are ignored.
            reportedFiles.add(path);
        } else if((event == MODIFY) && (path.endsWith(".png") || path.endsWith(".jpg"))
                && (!reportedFiles.contains(path))){

            // At this point the screenshot has been written, but not closed.
            if(!modified){
                modified = true;
            }
        }
	}
}
