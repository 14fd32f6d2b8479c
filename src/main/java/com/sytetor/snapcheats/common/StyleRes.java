package com.sytetor.snapcheats.common;

/**
 * The library's style resources, as generated into R.
 */
public final class StyleRes {
    public static final int AppDialogTheme = R.style.AppDialogTheme;
}
