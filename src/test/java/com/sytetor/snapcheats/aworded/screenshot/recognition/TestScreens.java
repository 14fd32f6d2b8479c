/*
 * Builds a fake game screenshot as a PNG for the recognition tests. paint loads the app's letter
 * templates from a raw resource into a map of dot patterns and fills the background. It then
 * paints each board and rack square, taking its rectangle from BoardRecognizer.square so the
 * squares fall exactly where the recognizer will look. paintTile draws a tile's colour, then its
 * glyph as a 5 by 7 grid of dots.
 */
package com.sytetor.snapcheats.aworded.screenshot.recognition;

import android.graphics.Rect;

import com.sytetor.snapcheats.aworded.R;
import com.sytetor.snapcheats.aworded.screenshot.Screenshot;

import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

/**
 * Paints a game screenshot into a PNG file, its glyphs from the app's letter templates.
 */
public class TestScreens {
    /**
     * Every letter, a blank (lower case) and empty squares.
     */
    public static final String[] BOARD = new String[15];
    static {
        // Every row starts empty; only rows 7 to 9 are then overwritten with tiles.
        Arrays.fill(BOARD, "---------------");
        BOARD[7] = "----ABCDEFGHIJK";
        BOARD[8] = "LMNÑOPQRSTUVWXY";
        BOARD[9] = "Z----------e---";
    }

    /**
     * board: 15 rows of 15, '-' an empty square, a letter a tile, lower case a blank, '#' a tile
     * with a glyph of no letter; rack: up to 7, '.' a blank.
     */
    public static File paint(Screenshot screen, String[] board, String rack, File file) throws IOException {
        Map<Character, String> glyphs = new HashMap<Character, String>();
        // Each template line holds the letter in its first character and its dot pattern from the
        // third character on; the spaces are removed so the pattern can be indexed dot by dot.
        Scanner lines = new Scanner(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.tile_templates), "UTF-8");
        while (lines.hasNextLine()) {
            String line = lines.nextLine();
            glyphs.put(line.charAt(0), line.substring(2).replace(" ", ""));
        }
        // '#' gets a pattern of only set dots, giving the test a tile glyph that is no letter.
        glyphs.put('#', "###################################");

        // The image takes the screen's exact size, because the parser rejects other sizes.
        BufferedImage image = new BufferedImage(screen.getWidth(), screen.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x2E4A5F));
        g.fillRect(0, 0, screen.getWidth(), screen.getHeight());
        for (int row = 0; row < 15; row++) {
            for (int column = 0; column < 15; column++) {
                // The board is 15 rows by 15 columns inside the screen's board rectangle.
                paintTile(g, BoardRecognizer.square(screen.getBoard(), 15, 15, row, column), board[row].charAt(column), glyphs);
            }
        }
        for (int column = 0; column < rack.length(); column++) {
            // The rack is one row of 7 slots; characters are painted from slot 0, so a rack
            // shorter than 7 leaves its last slots as background.
            paintTile(g, BoardRecognizer.square(screen.getRack(), 1, 7, 0, column), rack.charAt(column), glyphs);
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    private static void paintTile(Graphics2D g, Rect square, char c, Map<Character, String> glyphs) {
        if (c == '-') {
            return;
        }
        // Lower case board letters and the rack's '.' are blanks and get the paler colour, so the
        // recognizer can tell them from regular tiles.
        boolean blank = Character.isLowerCase(c) || c == '.';
        g.setColor(new Color(blank ? 0xF0F0F0 : 0xFADC96));
        g.fillRect(square.left, square.top, square.width(), square.height());
        String glyph = glyphs.get(Character.toUpperCase(c));
        // A character with no template is left as a plain coloured tile with no glyph.
        if (glyph == null) {
            return;
        }
        g.setColor(new Color(0x202020));
        // The glyph is inset by a fifth of the width on each side and a tenth of the height top
        // and bottom; a 50 by 50 square gives left 10, top 5, width 30, height 40.
        int left = square.width() / 5, top = square.height() / 10;
        int width = square.width() - 2 * left, height = square.height() - 2 * top;
        // Dot n lies in column n % 5 and row n / 5. Each cell ends where the next one starts, so
        // integer division leaves no gaps: with width 30, column 2 spans x 22 to 28.
        for (int dot = 0; dot < 35; dot++) {
            if (glyph.charAt(dot) == '#') {
                int x0 = left + dot % 5 * width / 5, y0 = top + dot / 5 * height / 7;
                g.fillRect(square.left + x0, square.top + y0,
                        left + (dot % 5 + 1) * width / 5 - x0, top + (dot / 5 + 1) * height / 7 - y0);
            }
        }
    }
}
