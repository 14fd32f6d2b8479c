package com.sytetor.snapcheats.aworded.screenshot;

/**
 * A tile whose glyph matched no letter template: where it stands, and the glyph it showed as
 * the parser read it.
 */
public class UnknownTile {
    /**
     * The board's row, or -1 for the rack.
     */
    public final int row;
    /**
     * The board's column, or the place in the rack.
     */
    public final int column;
    public final int[] pixels;

    public UnknownTile(int row, int column, int[] pixels) {
        this.row = row;
        this.column = column;
        this.pixels = pixels;
    }
}
