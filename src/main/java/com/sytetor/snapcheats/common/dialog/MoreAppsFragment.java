/*
 * Shows a sliding panel linking to the other snapcheats apps in an app store. newInstance saves
 * the store choice in the arguments. onCreateView reads it back, wires the background and close
 * button to pop the back stack and the five app rows to one AppStoreClickListener, and hides the
 * running app's row. onResume and onPause animate the panel and background, and onResume also
 * reports to the application's tracker.
 */
package com.sytetor.snapcheats.common.dialog;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.sytetor.snapcheats.common.AnimationRes;
import com.sytetor.snapcheats.common.AppStore;
import com.sytetor.snapcheats.common.IdRes;
import com.sytetor.snapcheats.common.LayoutRes;
import com.sytetor.snapcheats.common.SnapApplication;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.p;

public class MoreAppsFragment extends Fragment {

    /**
     * AppStoreClickListener reads this to choose the link form; it stays GOOGLE when the fragment
     * has no appstore_argument.
     */
    AppStore store = AppStore.GOOGLE;

    public static MoreAppsFragment newInstance(AppStore store)
    {
        MoreAppsFragment fragment = new MoreAppsFragment();

        Bundle args = new Bundle();
        // Stored as a string under a fixed key so that the choice survives in the arguments Bundle
        // when the fragment is restored.
        args.putString("appstore_argument", store.toString());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if((null != arguments) && arguments.containsKey("appstore_argument"))
        {
            // valueOf throws IllegalArgumentException unless the stored string is exactly the name
            // of an AppStore constant.
            store = AppStore.valueOf(arguments.getString("appstore_argument"));
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(LayoutRes.fragment_moreapps, container, false);

        FrameLayout moreAppsLayout = (FrameLayout) rootView.findViewById(IdRes.layout_moreapps_background);
        moreAppsLayout.setOnClickListener(new BackClickListener(this));

        ImageButton imageButton = (ImageButton) rootView.findViewById(IdRes.imagebutton_fragment_moreapps);
        imageButton.setOnClickListener(new CloseClickListener(this));

        // The package name is used twice: as the referrer in store links and to pick which row to
        // hide.
        String currentApp = getActivity().getPackageName();

        // A single listener is shared by all rows; it tells them apart by view id.
        AppStoreClickListener storeListener = new AppStoreClickListener(this, currentApp);

        TableRow wwfRow = (TableRow) rootView.findViewById(IdRes.snapcheats_wwf_row);
        TableRow wordfeudRow = (TableRow) rootView.findViewById(IdRes.snapcheats_wordfeud_row);
        TableRow awordedRow = (TableRow) rootView.findViewById(IdRes.snapcheats_aworded_row);
        TableRow scrabbleRow = (TableRow) rootView.findViewById(IdRes.snapcheats_scrabble_row);
        TableRow flowRow = (TableRow) rootView.findViewById(IdRes.snapcheats_flow_row);

        wwfRow.setOnClickListener(storeListener);
        wordfeudRow.setOnClickListener(storeListener);
        awordedRow.setOnClickListener(storeListener);
        scrabbleRow.setOnClickListener(storeListener);
        flowRow.setOnClickListener(storeListener);

        // Hide the row of the app that is currently running
        if (currentApp.equals("com.sytetor.snapcheats.wwf")) {
            // Example: running as com.sytetor.snapcheats.scrabble hides only the scrabble row, and
            // a package matching none of the five leaves every row showing.
            wwfRow.setVisibility(View.GONE);
        } else if (currentApp.equals("com.sytetor.snapcheats.wordfeud")) {
            wordfeudRow.setVisibility(View.GONE);
        } else if (currentApp.equals("com.sytetor.snapcheats.aworded")) {
            awordedRow.setVisibility(View.GONE);
        } else if (currentApp.equals("com.sytetor.snapcheats.scrabble")) {
            scrabbleRow.setVisibility(View.GONE);
        } else if (currentApp.equals("com.sytetor.snapcheats.flow")) {
            flowRow.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast needs the activity's application to be a SnapApplication, otherwise it throws
        // ClassCastException.
        Tracker tracker = ((SnapApplication)getActivity().getApplication()).getTracker();
        tracker.a("MoreAppsFragment");
        tracker.a(new p().a());

        // getView is non-null between onCreateView and onDestroyView, a span that contains
        // onResume and onPause.
        RelativeLayout moreApps = (RelativeLayout) getView().findViewById(IdRes.layout_moreapps_content);
        moreApps.startAnimation(AnimationUtils.loadAnimation(getActivity(), AnimationRes.slide_in_left));
        FrameLayout moreAppsBack = (FrameLayout) getView().findViewById(IdRes.layout_moreapps_background);
        moreAppsBack.startAnimation(AnimationUtils.loadAnimation(getActivity(), AnimationRes.fade_in));
    }

    @Override
    public void onPause() {
        super.onPause();
        RelativeLayout moreApps = (RelativeLayout) getView().findViewById(IdRes.layout_moreapps_content);
        moreApps.startAnimation(AnimationUtils.loadAnimation(getActivity(), AnimationRes.slide_out_left));
        FrameLayout moreAppsBack = (FrameLayout) getView().findViewById(IdRes.layout_moreapps_background);
        moreAppsBack.startAnimation(AnimationUtils.loadAnimation(getActivity(), AnimationRes.fade_out));
    }

}
