package com.sytetor.snapcheats.common;

/**
 * The library's drawable resources, as generated into R.
 */
public final class DrawableRes {
    public static final int inset_error_dialog = R.drawable.inset_error_dialog;
}
