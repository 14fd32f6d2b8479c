/*
 * The steps of the doctor dialog's chain, declared in the order the dialog visits them.
 */
package com.sytetor.snapcheats.aworded.screenshot;

enum ScreenshotProblem {
    ZoomedScreenshot, ObstructedScreenshot, DimmedScreenshot, EmailSupport
}
