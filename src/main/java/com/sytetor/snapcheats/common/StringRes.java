package com.sytetor.snapcheats.common;

/**
 * The library's string resources, as generated into R.
 */
public final class StringRes {
    public static final int error = R.string.error;
    public static final int ok = R.string.ok;
}
