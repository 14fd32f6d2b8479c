/*
 * Frameless dialog shown when a screenshot could not be parsed. It displays a scaled thumbnail of
 * the screenshot and offers two buttons: Diagnose opens the doctor dialog with the same URI and
 * unknown tile count, and Cancel just closes it. Both values travel in the fragment arguments, so
 * they survive the fragment being recreated.
 */
package com.sytetor.snapcheats.aworded.screenshot;

import android.app.DialogFragment;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.sytetor.snapcheats.aworded.R;
import com.sytetor.snapcheats.aworded.SnapCheatsAwordedApplication;
import com.google.android.gms.analytics.Tracker;

/**
 * Prompt the user to diagnose their screenshot.
 */
public class ScreenParserErrorDialog extends DialogFragment {

    /**
     * Stores the URI as a string and the count as an int in the arguments bundle. onCreateView
     * reads them back under the same keys, so the keys must stay in step. A null URI fails here at
     * toString.
     */
    public static ScreenParserErrorDialog newInstance(Uri screenshotUri, int unknownTileCount) {
        ScreenParserErrorDialog f = new ScreenParserErrorDialog();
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

        //Tracker and log this activity.
        Tracker tracker = ((SnapCheatsAwordedApplication)getActivity().getApplication()).getTracker();
        tracker.a("ScreenParserErrorDialogFragment");
        tracker.a(new com.google.android.gms.analytics.p().a());
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_screen_parser_error, container, false);
        final Uri screenshotUri = Uri.parse(getArguments().getString("screenshot_uri"));
        final int unknownTileCount = getArguments().getInt("unknown_tile_count");
        final Tracker tracker = ((SnapCheatsAwordedApplication)getActivity().getApplication()).getTracker();

        Button diagnoseButton = (Button) v.findViewById(R.id.sped_diagnose_button);
        Button cancelButton = (Button) v.findViewById(R.id.sped_cancel_button);

        Resources resources = getResources();
        int width, height;
        // The masked value is the screen-size bucket and XLARGE is the largest, so only
        // extra-large screens get a 256x160 dp box; all others get 125x175 dp. At a density of
        // 2.0, 125x175 dp becomes 250x350 pixels, with the cast truncating any fraction.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 256, resources.getDisplayMetrics());
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, resources.getDisplayMetrics());
        } else {
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, resources.getDisplayMetrics());
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 175, resources.getDisplayMetrics());
        }

        // The pixel box and the screenshot URI go to ImageUtils.decodeScaledBitmap, and the
        // returned bitmap fills the thumbnail view.
        Bitmap bitmap = ImageUtils.decodeScaledBitmap(getActivity(), screenshotUri, width, height);
        ImageView imageView = (ImageView) v.findViewById(R.id.sped_screenshot_image);
        imageView.setImageBitmap(bitmap);

        // The tracker is fetched again here rather than kept from onCreate, and is passed to the
        // Diagnose listener for its click.
        diagnoseButton.setOnClickListener(new DiagnoseClickListener(this, tracker, screenshotUri, unknownTileCount));
        cancelButton.setOnClickListener(new DismissClickListener(this));

        return v;
    }


}
