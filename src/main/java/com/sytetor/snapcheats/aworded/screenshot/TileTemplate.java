/*
 * Pairs a letter with a reference pixel array. squaredDistance scores a tile's pixels against it,
 * and a smaller sum means a closer match.
 */
package com.sytetor.snapcheats.aworded.screenshot;

public class TileTemplate {
    private char letter;
    private int pixels[];

    public TileTemplate(char letter, int pixels[]) {
        this.letter = letter;
        this.pixels = pixels;
    }

    public char getLetter() {
        return letter;
    }

    /**
     * Squared Euclidean distance = (x2 - x1)^2 + (y2 - y1)^2 + ...
     */
    public int squaredDistance(int[] tilePixels) {
        int distance = 0;

        // The loop runs over the tile's length, so pixels must be at least as long. Example:
        // template {10,20} against tile {13,16} gives 9 + 16 = 25.
        for (int i = 0; i < tilePixels.length; ++i) {
            int delta = pixels[i] - tilePixels[i];
            distance += (delta * delta);
        }

        return distance;
    }
}
