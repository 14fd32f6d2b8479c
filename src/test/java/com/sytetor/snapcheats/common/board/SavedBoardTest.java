/*
 * Tests SavedBoard on a 15 by 15 board holding three letters and a three-tile rack. The board must
 * survive a JSON round trip unchanged. A missing JSON key must have a defined outcome. Copies must
 * share no tiles, and emptiness must depend only on the board letters.
 */
package com.sytetor.snapcheats.common.board;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedBoardTest {
    /**
     * Every square starts as an empty Tile, so none is null. The board then gets a centre letter,
     * a blank beside it and a corner letter; the rack mixes a blank '.' with a non-ASCII 'ñ'.
     */
    private static SavedBoard board() {
        Tile[][] letters = new Tile[15][15];
        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < 15; j++) {
                letters[i][j] = new Tile();
            }
        }
        letters[7][7] = new Tile('h', false);
        letters[7][8] = new Tile('o', true);
        letters[14][0] = new Tile('z', false);
        Tile[] rack = {new Tile('a', false), new Tile('.', true), new Tile('ñ', false)};
        return new SavedBoard("game", rack, letters, true);
    }

    @Test
    public void survivesJson() throws Exception {
        SavedBoard board = board();
        // Goes through the JSON text rather than the object, so the serialized string itself must
        // keep every field.
        SavedBoard read = SavedBoard.fromJson(new JSONObject(board.toJson().toString()));
        assertEquals("game", read.getSavedName());
        assertTrue(read.isFastPlay());
        assertArrayEquals(board.getRack(), read.getRack());
        for (int i = 0; i < 15; i++) {
            assertArrayEquals(board.getLetters()[i], read.getLetters()[i]);
        }
    }

    @Test
    public void jsonWithoutAKeyGivesNull() throws Exception {
        JSONObject json = board().toJson();
        // A missing fast_play key reads as false, but a missing board_rack makes fromJson return
        // null.
        json.remove("fast_play");
        assertFalse(SavedBoard.fromJson(json).isFastPlay());
        json.remove("board_rack");
        assertNull(SavedBoard.fromJson(json));
    }

    @Test
    public void copiesAreDeepAndEmptinessCountsLetters() {
        SavedBoard board = board();
        SavedBoard copy = new SavedBoard(board);
        // Changing tiles in the copy must leave the original's tiles unchanged.
        copy.getLetters()[7][7].letter = 'x';
        copy.getRack()[0].letter = 'x';
        assertEquals('h', board.getLetters()[7][7].letter);
        assertEquals('a', board.getRack()[0].letter);

        assertFalse(board.isEmpty());
        for (Tile[] row : copy.getLetters()) {
            for (Tile tile : row) {
                // Sets every board letter to a space. The copy's rack still holds tiles, yet it
                // counts as empty, so emptiness depends on board letters only.
                tile.letter = ' ';
            }
        }
        assertTrue(copy.isEmpty());
    }
}
