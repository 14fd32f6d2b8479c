/*
 * Callback pair: onTileParsed receives an UnknownTile with a character and a blank flag, and
 * onFinished takes no arguments.
 */
package com.sytetor.snapcheats.aworded.screenshot;

public interface TileListener {
    public void onTileParsed(UnknownTile uTile, char character, boolean isBlank);
    public void onFinished();
}
