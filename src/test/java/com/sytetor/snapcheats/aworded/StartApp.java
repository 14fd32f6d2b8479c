/*
 * Runs MainActivity in Robolectric as a host-side start. An optional screenshot file named by the
 * "screenshot" system property sizes the screen and is handed over as the intent's data. After the
 * main looper idles, it prints the visible texts of the activity window, each showing dialog, the
 * latest toast, and every started activity and service, each under a "== " header.
 */
package com.sytetor.snapcheats.aworded;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The host's part of the start, not a test: runs the launcher activity in Robolectric as Android
 * would, with -Dscreenshot=FILE handed over as OverlayService does, and prints what the screen
 * then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(application, MainActivity.class);
        String screenshot = System.getProperty("screenshot");
        if (screenshot != null && !screenshot.isEmpty()) {
            // The screen is the screenshot's size, as on the device that took it.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Reads only the image's bounds; no bitmap is decoded here.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(screenshot, bounds);
            // When the file can't be decoded the width isn't positive, and the screen keeps its
            // default qualifiers.
            if (bounds.outWidth > 0) {
                // Sizes in dp at mdpi make one dp one pixel, so a 1080x1920 image gives a
                // 1080x1920 screen, which Screenshot.create then measures.
                RuntimeEnvironment.setQualifiers("w" + bounds.outWidth + "dp-h" + bounds.outHeight + "dp-mdpi");
            }
            intent.setData(Uri.fromFile(new File(screenshot)));
            // Sets the same flag that OverlayService adds to its hand-over intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // Dialogs that were shown and later dismissed are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog: " + dialog.getClass().getSimpleName());
                print(dialog.getWindow().getDecorView());
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Each call pops one started intent, so the loop drains them until null.
        for (Intent started; (started = shadowOf(application).getNextStartedActivity()) != null; ) {
            System.out.println("== activity started: " + started);
        }
        for (Intent started; (started = shadowOf(application).getNextStartedService()) != null; ) {
            System.out.println("== service started: " + started);
        }
    }

    private static void print(View view) {
        // A hidden view prints nothing, and neither does anything below it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Walks the tree depth-first, so texts print in the order of the layout's children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
