/*
 * Copies the library's view ids from its generated R into constants, one for each id, so they can
 * be referred to through this class.
 */
package com.sytetor.snapcheats.common;

/**
 * The library's id resources, as generated into R.
 */
public final class IdRes {
    public static final int textview_title = R.id.textview_title;
    public static final int imageview_title = R.id.imageview_title;
    /**
     * The generic dialog's message view; MainActivityTest reads the error dialog's text from this
     * id through the library's R.
     */
    public static final int textview_message = R.id.textview_message;
    public static final int pb = R.id.pb;
    public static final int determinate_pb = R.id.determinate_pb;
    public static final int btn_positive = R.id.btn_positive;
    public static final int btn_negative = R.id.btn_negative;
    public static final int btn_neutral = R.id.btn_neutral;
    public static final int layout_moreapps_background = R.id.layout_moreapps_background;
    public static final int layout_moreapps_content = R.id.layout_moreapps_content;
    public static final int imagebutton_fragment_moreapps = R.id.imagebutton_fragment_moreapps;
    public static final int snapcheats_wwf_row = R.id.snapcheats_wwf_row;
    public static final int snapcheats_wordfeud_row = R.id.snapcheats_wordfeud_row;
    public static final int snapcheats_aworded_row = R.id.snapcheats_aworded_row;
    public static final int snapcheats_scrabble_row = R.id.snapcheats_scrabble_row;
    public static final int snapcheats_flow_row = R.id.snapcheats_flow_row;
}
