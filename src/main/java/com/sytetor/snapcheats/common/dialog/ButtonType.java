/*
 * Tells a DialogButtonCallback which of the three dialog buttons was pressed.
 */
package com.sytetor.snapcheats.common.dialog;

public enum ButtonType {
    POSITIVE_BUTTON, NEGATIVE_BUTTON, NEUTRAL_BUTTON
}
