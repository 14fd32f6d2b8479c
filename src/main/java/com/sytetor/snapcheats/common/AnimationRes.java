package com.sytetor.snapcheats.common;

/**
 * The library's anim resources, as generated into R.
 */
public final class AnimationRes {
    public static final int slide_in_left = R.anim.slide_in_left;
    public static final int fade_in = R.anim.fade_in;
    public static final int slide_out_left = R.anim.slide_out_left;
    public static final int fade_out = R.anim.fade_out;
}
