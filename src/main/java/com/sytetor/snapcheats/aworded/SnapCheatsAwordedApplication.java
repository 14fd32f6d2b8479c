package com.sytetor.snapcheats.aworded;

import com.sytetor.snapcheats.common.SnapApplication;

/**
 * The app's Application, named in the manifest. The screenshot dialogs read its tracker.
 */
public class SnapCheatsAwordedApplication extends SnapApplication {
}
