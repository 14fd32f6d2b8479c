package com.sytetor.snapcheats.common;

/**
 * The library's layout resources, as generated into R.
 */
public final class LayoutRes {
    public static final int dialog_generic = R.layout.dialog_generic;
    public static final int fragment_moreapps = R.layout.fragment_moreapps;
}
