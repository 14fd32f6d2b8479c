package com.sytetor.snapcheats.aworded.screenshot.recognition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.sytetor.snapcheats.aworded.R;
import com.sytetor.snapcheats.aworded.screenshot.ScreenParser;
import com.sytetor.snapcheats.aworded.screenshot.ScreenParserException;
import com.sytetor.snapcheats.aworded.screenshot.Screenshot;
import com.sytetor.snapcheats.aworded.screenshot.TileTemplate;
import com.sytetor.snapcheats.aworded.screenshot.UnknownTile;
import com.sytetor.snapcheats.common.board.Tile;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads the game's 15x15 board and 7-tile rack out of a screenshot, at the places that Screenshot
 * gives. A tile is a square with a light face: a letter tile's face is warm, a blank's is grey.
 * Its glyph is read as a grid of dots and the nearest letter template names it.
 */
public class BoardRecognizer extends ScreenParser {
    static final int BOARD_SIZE = 15;
    static final int RACK_SIZE = 7;
    static final int GLYPH_COLUMNS = 5;
    static final int GLYPH_ROWS = 7;
    /**
     * A square's face at least this bright is a tile's; the board's own squares are darker.
     */
    static final int TILE_FACE_LUMINANCE = 180;
    /**
     * A letter tile's face has this much more red than blue; a blank's face has less.
     */
    static final int WARM_FACE = 48;
    /**
     * A glyph farther than five wrong dots from every template is no letter.
     */
    static final int TEMPLATE_LIMIT = 5 * 255 * 255;

    private final List<TileTemplate> templates = new ArrayList<TileTemplate>();

    public BoardRecognizer(Context context) {
        super(context);
        // One letter a line: the letter, then its rows of dots, '#' for ink.
        Scanner lines = new Scanner(context.getResources().openRawResource(R.raw.tile_templates), "UTF-8");
        while (lines.hasNextLine()) {
            String[] parts = lines.nextLine().split(" ");
            int[] pixels = new int[GLYPH_COLUMNS * GLYPH_ROWS];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = parts[1 + i / GLYPH_COLUMNS].charAt(i % GLYPH_COLUMNS) == '#' ? 255 : 0;
            }
            templates.add(new TileTemplate(parts[0].charAt(0), pixels));
        }
        lines.close();
    }

    @Override
    public void parse(Bitmap bitmap, Screenshot screenshot) throws ScreenParserException {
        if (bitmap.getWidth() != screenshot.getWidth() || bitmap.getHeight() != screenshot.getHeight()) {
            throw new ScreenParserException(this);
        }

        rows = BOARD_SIZE;
        columns = BOARD_SIZE;
        tiles = new Tile[rows][columns];
        Rect board = screenshot.getBoard();
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                tiles[row][column] = readTile(bitmap, square(board, BOARD_SIZE, BOARD_SIZE, row, column), row, column);
            }
        }

        tileRow = new Tile[RACK_SIZE];
        tileCount = 0;
        Rect rack = screenshot.getRack();
        for (int column = 0; column < RACK_SIZE; column++) {
            tileRow[column] = readTile(bitmap, square(rack, 1, RACK_SIZE, 0, column), -1, column);
            if (!tileRow[column].isEmpty()) {
                tileCount++;
            }
        }

        if (!results.isEmpty() || tileCount == 0) {
            throw new ScreenParserException(this);
        }
    }

    @Override
    public Bitmap cropBitmap(Bitmap bitmap, Screenshot screenshot) {
        Rect board = screenshot.getBoard();
        return Bitmap.createBitmap(bitmap, board.left, board.top, board.width(), board.height());
    }

    static Rect square(Rect area, int rowCount, int columnCount, int row, int column) {
        return new Rect(area.left + column * area.width() / columnCount, area.top + row * area.height() / rowCount,
                area.left + (column + 1) * area.width() / columnCount, area.top + (row + 1) * area.height() / rowCount);
    }

    /**
     * Reads one square; row is -1 in the rack. An unknown glyph goes into results and leaves the
     * square empty.
     */
    private Tile readTile(Bitmap bitmap, Rect square, int row, int column) {
        int width = square.width();
        int height = square.height();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, square.left, square.top, width, height);

        // The face is read beside the glyph, a tenth into the square at mid-height.
        int face = pixels[height / 2 * width + width / 10];
        int faceLuminance = luminance(face);
        if (faceLuminance < TILE_FACE_LUMINANCE) {
            return new Tile();
        }
        boolean blank = Color.red(face) - Color.blue(face) < WARM_FACE;
        // A blank in the rack shows no letter yet.
        if (blank && row < 0) {
            return new Tile('.', true);
        }

        int[] glyph = readGlyph(pixels, width, height, faceLuminance / 2);
        TileTemplate nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (TileTemplate template : templates) {
            int distance = template.squaredDistance(glyph);
            if (distance < nearestDistance) {
                nearest = template;
                nearestDistance = distance;
            }
        }
        if (nearestDistance > TEMPLATE_LIMIT) {
            results.add(new UnknownTile(row, column, glyph));
            return new Tile();
        }
        return new Tile(nearest.getLetter(), blank);
    }

    /**
     * The glyph box leaves a fifth of the square on either side and a tenth above and below. Each
     * dot is the share of its part of the box that is ink, darker than the given luminance, from
     * 0 to 255.
     */
    private static int[] readGlyph(int[] pixels, int width, int height, int inkLuminance) {
        int left = width / 5;
        int top = height / 10;
        int boxWidth = width - 2 * left;
        int boxHeight = height - 2 * top;
        int[] glyph = new int[GLYPH_COLUMNS * GLYPH_ROWS];
        for (int dot = 0; dot < glyph.length; dot++) {
            int x0 = left + dot % GLYPH_COLUMNS * boxWidth / GLYPH_COLUMNS;
            int x1 = left + (dot % GLYPH_COLUMNS + 1) * boxWidth / GLYPH_COLUMNS;
            int y0 = top + dot / GLYPH_COLUMNS * boxHeight / GLYPH_ROWS;
            int y1 = top + (dot / GLYPH_COLUMNS + 1) * boxHeight / GLYPH_ROWS;
            int ink = 0;
            for (int y = y0; y < y1; y++) {
                for (int x = x0; x < x1; x++) {
                    if (luminance(pixels[y * width + x]) < inkLuminance) {
                        ink++;
                    }
                }
            }
            glyph[dot] = 255 * ink / Math.max(1, (x1 - x0) * (y1 - y0));
        }
        return glyph;
    }

    private static int luminance(int color) {
        return (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
    }
}
