/*
 * Non-cancelable dialog that walks the user through a fixed chain of likely screenshot faults:
 * zoomed, then obstructed, then dimmed, then a request to email support. setupProblemView paints
 * one step and wires three buttons: No moves to the next step through ShowProblemClickListener,
 * Yes shows that step's fix through showSolution, and the close button passes the step to the
 * tracker and dismisses. The screenshot URI and unknown tile count are read from the fragment
 * arguments in onCreate and reused for the thumbnail and the support email, so onCreate must run
 * before onCreateView or sendEmail.
 */
package com.sytetor.snapcheats.aworded.screenshot;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sytetor.snapcheats.aworded.R;
import com.sytetor.snapcheats.aworded.SnapCheatsAwordedApplication;
import com.sytetor.snapcheats.common.util.PackageUtils;
import com.google.android.gms.analytics.Tracker;

public class ScreenshotDoctorDialog extends DialogFragment {

    /**
     * Read from the arguments in onCreate. Its only use is as a line of the support email body.
     */
    private int unknownTileCount;
    /**
     * Read in onCreate. It is used for the thumbnail and is attached to the support email.
     */
    private Uri screenshotUri;

    /**
     * Static bridge that lets the package's click listeners reach the private setupProblemView on
     * a given dialog and view.
     */
    static void showProblemView(ScreenshotDoctorDialog dialog, View v, ScreenshotProblem problem) {
        dialog.setupProblemView(v, problem);
    }

    /**
     * Mirrors the error dialog's factory: the URI is stored as a string and parsed back in
     * onCreate, so a null URI fails here at toString.
     */
    public static ScreenshotDoctorDialog newInstance(Uri screenshotUri, int unknownTileCount) {
        ScreenshotDoctorDialog f = new ScreenshotDoctorDialog();
        Bundle args = new Bundle();

        args.putString("screenshot_uri", screenshotUri.toString());
        args.putInt("unknown_tile_count", unknownTileCount);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialogTheme);
        // With cancelling off, back presses and outside touches do nothing, so the dialog closes
        // only through its own buttons or the email path.
        setCancelable(false);

        screenshotUri = Uri.parse(getArguments().getString("screenshot_uri"));
        unknownTileCount = getArguments().getInt("unknown_tile_count");

        //Tracker and log this activity.
        Tracker tracker = ((SnapCheatsAwordedApplication)getActivity().getApplication()).getTracker();
        tracker.a("ScreenshowDoctorDialogFragment");
        tracker.a(new com.google.android.gms.analytics.p().a());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_screenshot_doctor, container, false);

        Resources resources = getResources();
        int width, height;
        // Uses the same sizing as the error dialog: 256x160 dp on extra-large screens and 125x175
        // dp otherwise, converted to pixels for the current density.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 256, resources.getDisplayMetrics());
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, resources.getDisplayMetrics());
        } else {
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, resources.getDisplayMetrics());
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 175, resources.getDisplayMetrics());
        }

        Bitmap bitmap = ImageUtils.decodeScaledBitmap(getActivity(), screenshotUri, width, height);
        ImageView imageView = (ImageView) v.findViewById(R.id.imageview_user_screenshot);
        imageView.setImageBitmap(bitmap);

        // Every showing starts at the first step of the chain.
        setupProblemView(v, ScreenshotProblem.ZoomedScreenshot);
        return v;
    }

    /**
     * Update the view to present the given problem.  After displaying the problem,
     * the user may redisplay a more general screenshot problem view by pressing the No
     * button.
     *
     * @param v
     *  The dialog view passed in from onCreateView.
     *
     * @param problem
     *  The problem to prepare the dialog to display.
     */
    private void setupProblemView(View v, ScreenshotProblem problem) {
        Tracker tracker = ((SnapCheatsAwordedApplication)getActivity().getApplication()).getTracker();

        ImageView userScreenshot = (ImageView) v.findViewById(R.id.imageview_user_screenshot);
        ImageView errorScreenshot = (ImageView) v.findViewById(R.id.imageview_error_screenshot);
        TextView questionView = (TextView) v.findViewById(R.id.textview_question);
        Button yesButton = (Button) v.findViewById(R.id.yes_button);
        Button noButton = (Button) v.findViewById(R.id.no_button);
        ImageButton closeButton = (ImageButton) v.findViewById(R.id.button_close);
        // The step the No button leads to. EmailSupport leads to itself, but its No button is
        // hidden.
        ScreenshotProblem nextProblem;

        // Each case sets the example image and question for its step and names the step that
        // follows. For example, Zoomed leads to Obstructed, Obstructed to Dimmed, and Dimmed to
        // EmailSupport.
        switch (problem) {
            case ZoomedScreenshot:
                nextProblem = ScreenshotProblem.ObstructedScreenshot;
                errorScreenshot.setImageResource(R.drawable.doctor_zoom);
                questionView.setText(R.string.zoom_question);
                break;
            case ObstructedScreenshot:
                nextProblem = ScreenshotProblem.DimmedScreenshot;
                errorScreenshot.setImageResource(R.drawable.doctor_obstruction);
                questionView.setText(R.string.obstructed_question);
                break;
            case DimmedScreenshot:
                nextProblem = ScreenshotProblem.EmailSupport;
                errorScreenshot.setImageResource(R.drawable.doctor_dim);
                questionView.setText(R.string.dimmed_question);
                break;
            // Only EmailSupport reaches this branch. It hides both screenshots and the No button
            // and relabels Yes to send the email. The chain only moves forward, so the hidden
            // views are never needed again.
            default:
                nextProblem = ScreenshotProblem.EmailSupport;
                userScreenshot.setVisibility(View.GONE);
                errorScreenshot.setVisibility(View.GONE);
                questionView.setText(R.string.email_question);
                yesButton.setText(R.string.send_email);
                noButton.setVisibility(View.GONE);
        }

        // New listeners replace the previous step's listeners on each call, so every button acts
        // on the step now shown.
        yesButton.setOnClickListener(new SolutionClickListener(this, problem));
        noButton.setOnClickListener(new ShowProblemClickListener(this, nextProblem));
        closeButton.setOnClickListener(new ExitClickListener(this, tracker, problem));
    }

    /**
     * Update the view to present a solution to the given problem.
     *
     * @param problem
     *  The problem of which the solution will be presented.
     */
    final void showSolution(ScreenshotProblem problem) {
        // Hands the tracker a value carrying the accepted step's enum name before the view
        // changes.
        Tracker tracker = ((SnapCheatsAwordedApplication)getActivity().getApplication()).getTracker();
        tracker.a(new com.google.android.gms.analytics.q().a("user_action")
                .b("accepted_answer")
                .c(problem.toString()).a());

        // Uses the fragment's current view, so this may only be called while the view exists, as
        // it is from the Yes button.
        View v = getView();
        TextView questionView = (TextView) v.findViewById(R.id.textview_question);
        Button yesButton = (Button) v.findViewById(R.id.yes_button);
        Button noButton = (Button) v.findViewById(R.id.no_button);
        ImageButton closeButton = (ImageButton) v.findViewById(R.id.button_close);

        //Transform the view to be a message dialog
        yesButton.setText(R.string.close);
        // Yes now closes the dialog, and No and the close button are hidden, leaving a single way
        // out.
        yesButton.setOnClickListener(new CloseClickListener(this));
        noButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);

        switch (problem) {
            case ZoomedScreenshot:
                questionView.setText(R.string.zoom_solution);
                break;
            case ObstructedScreenshot:
                questionView.setText(R.string.obstructed_solution);
                break;
            case DimmedScreenshot:
                questionView.setText(R.string.dimmed_solution);
                break;
            // The EmailSupport step has no solution text. It opens the email chooser and dismisses
            // at once, so the relabelled view is never seen.
            default:
                sendEmail();
                dismiss();
                break;
        }
    }

    /**
     * Builds a plain-text support email listing device details, this app's version, the game's
     * installed version and the unknown tile count. It attaches the screenshot URI and opens a
     * chooser.
     */
    private void sendEmail() {
        String versionName;
        // If this app's own package can't be looked up, the version falls back to the placeholder
        // ?.?.? instead of failing.
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AboutDialog", "Package name not found!");
            versionName = "?.?.?";
        }

        Screenshot screen = Screenshot.create(getActivity());
        String manufacturer = Build.MANUFACTURER;
        String product = Build.PRODUCT;
        String model = Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;
        // Formats the Screenshot's width and height as WIDTHxHEIGHT; for example, 1080 and 1920
        // give 1080x1920.
        String useableResolution = String.format("%dx%d", screen.getWidth(), screen.getHeight());
        String apalabradosVersion = getInstalledApalabradosVersion();

        Intent mailer = new Intent(Intent.ACTION_SEND);
        mailer.setType("text/plain");
        mailer.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@developer.example"});
        mailer.putExtra(Intent.EXTRA_SUBJECT, "Error Importing Screenshot");
        mailer.putExtra(Intent.EXTRA_TEXT, "Please add screenshot support for my Android device.  My device is:\n"
                + "Manufacturer: " + manufacturer + "\n"
                + "Product: " + product + "\n"
                + "Model: " + model + "\n"
                + "Android Version: " + androidVersion + "\n"
                + "Useable Device Width/Height: " + useableResolution + "\n"
                + "Snap Cheats: Aworded Version: " + versionName + "\n"
                + "Aworded Version: " + apalabradosVersion + "\n"
                + "Unknown Tile Count: " + unknownTileCount + "\n");
        // Attaching the content URI as the stream lets the mail app include the screenshot itself.
        mailer.putExtra(Intent.EXTRA_STREAM, screenshotUri);

        // If starting the chooser throws ActivityNotFoundException, a short toast is shown in its
        // place.
        try {
            getActivity().startActivity(Intent.createChooser(mailer, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns "Pro " or "Lite " followed by the installed game's versionName, checking the pro
     * package first. If the pro package is absent and the lite lookup throws
     * NameNotFoundException, the empty catch leaves the default "Not installed".
     */
    public String getInstalledApalabradosVersion() {
        PackageManager pm = getActivity().getPackageManager();
        String apalabradosVersion = "Not installed";
        try {
            if (PackageUtils.isPackageInstalled(getActivity(), "com.etermax.apalabrados.pro")) {
                PackageInfo proInfo = pm.getPackageInfo("com.etermax.apalabrados.pro", 0);
                apalabradosVersion = "Pro " + proInfo.versionName;
            } else {
                PackageInfo liteInfo = pm.getPackageInfo("com.etermax.apalabrados.lite", 0);
                apalabradosVersion = "Lite " + liteInfo.versionName;
            }
        } catch (final PackageManager.NameNotFoundException e) {
        }
        return apalabradosVersion;
    }

}
