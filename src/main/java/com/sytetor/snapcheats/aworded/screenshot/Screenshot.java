package com.sytetor.snapcheats.aworded.screenshot;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * The device's usable screen, which a screenshot of the game fills, and where the game lays out
 * its board and rack on it.
 */
public class Screenshot {
    private final int width;
    private final int height;

    private Screenshot(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static Screenshot create(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return new Screenshot(size.x, size.y);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The board is a square as wide as the screen, or three quarters of its height where that is
     * less, centred. The height that the board and the rack leave is split in three: above the
     * board, between the board and the rack, and below the rack.
     */
    public Rect getBoard() {
        int size = Math.min(width, height * 3 / 4);
        int left = (width - size) / 2;
        int top = (height - size - size / 7) / 3;
        return new Rect(left, top, left + size, top + size);
    }

    /**
     * The rack's seven tiles, as wide as the board, below it.
     */
    public Rect getRack() {
        Rect board = getBoard();
        int top = board.bottom + board.top;
        return new Rect(board.left, top, board.right, top + board.width() / 7);
    }
}
