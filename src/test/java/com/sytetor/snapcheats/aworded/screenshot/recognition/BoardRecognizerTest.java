/*
 * Robolectric tests that paint synthetic game screenshots with TestScreens and feed them to the
 * parser from ScreenParserFactory. setUp builds MainActivity and a Screenshot from it, so every
 * painted bitmap has that screen's size and board and rack rectangles. Each test paints a bitmap,
 * then parses or crops it and checks the board letters, blanks, rack and counts. It also checks
 * that an unknown glyph, an empty rack and a wrong-sized bitmap are refused, and that cropping
 * keeps pixel offsets.
 */
package com.sytetor.snapcheats.aworded.screenshot.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.sytetor.snapcheats.aworded.MainActivity;
import com.sytetor.snapcheats.aworded.screenshot.ScreenParser;
import com.sytetor.snapcheats.aworded.screenshot.ScreenParserException;
import com.sytetor.snapcheats.aworded.screenshot.ScreenParserFactory;
import com.sytetor.snapcheats.aworded.screenshot.Screenshot;
import com.sytetor.snapcheats.aworded.screenshot.UnknownTile;
import com.sytetor.snapcheats.common.board.Tile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardRecognizerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;
    private Screenshot screen;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = Screenshot.create(activity);
    }

    /**
     * Writes the PNG into a file from the TemporaryFolder rule and decodes it back, so the parser
     * sees the same bytes a real screenshot file would give; the rule deletes the file after the
     * test.
     */
    private Bitmap paint(String[] board, String rack) throws Exception {
        return BitmapFactory.decodeFile(TestScreens.paint(screen, board, rack, folder.newFile()).getPath());
    }

    @Test
    public void readsBoardRackAndBlanks() throws Exception {
        ScreenParser parser = ScreenParserFactory.createParser(activity);
        // Five rack tiles are painted, with the blank '.' at index 3; rack slots 5 and 6 stay
        // background and must read as empty.
        parser.parse(paint(TestScreens.BOARD, "QUE.S"), screen);

        StringBuilder read = new StringBuilder();
        for (Tile[] row : parser.getTiles()) {
            for (Tile tile : row) {
                // Rebuilds the board as 225 characters in row order, with '-' for empty and lower
                // case for blanks, so it can be compared with BOARD joined; row 9's blank 'e' only
                // matches if the blank flag is read.
                read.append(tile.isEmpty() ? '-' : tile.blank ? tile.getLowerCase() : tile.letter);
            }
        }
        assertEquals(String.join("", TestScreens.BOARD), read.toString());
        assertEquals(15, parser.getRows());
        assertEquals(15, parser.getColumns());
        Tile[] rack = parser.getTileRow();
        assertEquals(7, rack.length);
        // Index 3 holds the painted '.' blank, index 4 the 'S', and index 6 the unpainted slot,
        // which must equal a default empty Tile.
        assertEquals(new Tile('.', true), rack[3]);
        assertEquals(new Tile('S', false), rack[4]);
        assertEquals(new Tile(), rack[6]);
        // Five equals the number of characters painted in "QUE.S", so the count includes the
        // blank.
        assertEquals(5, parser.getTileCount());
    }

    @Test
    public void refusesUnknownTilesAWrongSizeAndAnEmptyRack() throws Exception {
        String[] board = TestScreens.BOARD.clone();
        // A '#' at row 2, column 3 paints a tile whose glyph has every dot set, which the
        // recognizer must not match to any letter.
        board[2] = "---#-----------";
        ScreenParser parser = ScreenParserFactory.createParser(activity);
        try {
            parser.parse(paint(board, "AB"), screen);
            fail();
        } catch (ScreenParserException e) {
            // The parser keeps its results even when it throws: exactly one UnknownTile, carrying
            // the row and column of the '#'.
            assertEquals(1, parser.getResults().size());
            UnknownTile unknown = (UnknownTile) parser.getResults().get(0);
            assertEquals(2, unknown.row);
            assertEquals(3, unknown.column);
        }

        // Two more bitmaps that must each throw: one with an empty rack, and a blank bitmap one
        // pixel taller than the screen.
        for (Bitmap bitmap : new Bitmap[]{
                paint(TestScreens.BOARD, ""),
                Bitmap.createBitmap(screen.getWidth(), screen.getHeight() + 1, Bitmap.Config.ARGB_8888)}) {
            try {
                ScreenParserFactory.createParser(activity).parse(bitmap, screen);
                fail();
            } catch (ScreenParserException expected) {
            }
        }
    }

    @Test
    public void cropsTheBoard() throws Exception {
        Bitmap screenshot = paint(TestScreens.BOARD, "A");
        Bitmap board = ScreenParserFactory.createParser(activity).cropBitmap(screenshot, screen);
        Rect square = screen.getBoard();
        assertEquals(square.width(), board.getWidth());
        assertEquals(square.height(), board.getHeight());
        // A pixel 100 right and 150 down from the board's top-left in the screenshot must equal
        // pixel (100, 150) of the crop, so cropping only shifts the image and does not scale it.
        assertEquals(screenshot.getPixel(square.left + 100, square.top + 150), board.getPixel(100, 150));
    }
}
