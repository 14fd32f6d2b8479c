/*
 * Brings the word game to the front and starts OverlayService with the optional overlay settings
 * bundle, preferring the pro package over the lite one. If the game has a live task among the two
 * most recent tasks, that task is moved to the front. Otherwise the game's launch intent is
 * started in a new task. Failures end in a toast rather than a thrown exception.
 */
package com.sytetor.snapcheats.aworded.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.List;

import com.sytetor.snapcheats.aworded.OverlayService;
import com.sytetor.snapcheats.aworded.R;
import com.sytetor.snapcheats.common.util.PackageUtils;

public class GameSwitcher {
    public static void switchGame(Activity activity, Bundle overlaySettings) {
        //Utilize a supported game package that is installed
        //If there is no supported game installed, tell the user
        //If more than one game is installed, default to the pro version
        String targetPackage;
        // The fallback to the lite package is not checked here, so the check below decides whether
        // any supported game is present.
        if (PackageUtils.isPackageInstalled(activity, "com.etermax.apalabrados.pro")) {
            targetPackage = "com.etermax.apalabrados.pro";
        } else {
            targetPackage = "com.etermax.apalabrados.lite";
        }

        if (PackageUtils.isPackageInstalled(activity, targetPackage)) {
            boolean appWasRunning = false;
            ActivityManager manager = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Only the two most recent tasks are examined, so a game task further back is not
            // found and the game is launched fresh instead.
            List<ActivityManager.RecentTaskInfo> taskInfoList = manager.getRecentTasks(2, 0);

            //Handle the case where the app is already running, but isn't currently shown (its in the background).
            for (ActivityManager.RecentTaskInfo taskInfo : taskInfoList) {
                ComponentName componentName = taskInfo.baseIntent.getComponent();
                String packageName = componentName.getPackageName();
                // An id of -1 marks a recent task that is not running; such a task can be
                // relaunched but not moved to the front.
                if (packageName.equals(targetPackage) && taskInfo.id != -1) {
                    manager.moveTaskToFront(taskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                    Intent startOverlayService = new Intent(activity, OverlayService.class);
                    // The settings reach the service under the overlay_bundle key only when given;
                    // a null bundle starts the service with no extra.
                    if (overlaySettings != null) {
                        startOverlayService.putExtra("overlay_bundle", overlaySettings);
                    }
                    activity.startService(startOverlayService);
                    appWasRunning = true;
                }
            }

            //Handle the case where the app is not running at all.
            if (!appWasRunning) {
                try {
                    // Any exception in this block, including one from a null launch intent, ends
                    // in the unknown-error toast.
                    Intent i = activity.getPackageManager().getLaunchIntentForPackage(targetPackage);
                    // NEW_TASK starts the game in its own task rather than on top of the caller's
                    // task.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    Intent startOverlayService = new Intent(activity, OverlayService.class);
                    if (overlaySettings != null) {
                        startOverlayService.putExtra("overlay_bundle", overlaySettings);
                    }
                    activity.startService(startOverlayService);
                } catch (Exception e) {
                    Toast.makeText(activity, activity.getString(R.string.switch_error_unknown), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.switch_error_not_found), Toast.LENGTH_SHORT).show();
        }
    }

}
