/*
 * Holds one saved game position: a name, a rack of tiles, a square grid of board tiles and a
 * fast-play flag. The copying constructors rebuild both arrays tile by tile, so the new board
 * shares no Tile objects with its source, while the setters store arrays as given. toJson flattens
 * the board into strings with one character per tile, plus a parallel string that marks blank
 * tiles. fromJson rebuilds a board from those strings and returns null when a required key is
 * missing.
 */
package com.sytetor.snapcheats.common.board;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedBoard {
    private String savedName;
    private boolean fastPlay;
    private Tile[] rack;
    private Tile[][] letters;

    public SavedBoard() {

    }

    public SavedBoard(SavedBoard original) {
        savedName = original.getSavedName();
        fastPlay = original.isFastPlay();
        rack =  new Tile[original.getRack().length];
        // The grid is taken as square: the inner length comes from the outer length, so a 15-row
        // grid is copied as 15 by 15.
        letters = new Tile[original.getLetters().length][original.getLetters().length];

        for (int i = 0; i < original.getRack().length; i++) {
            rack[i] = new Tile(original.getRack()[i]);
        }

        for (int i = 0; i < original.getLetters().length; i++) {
            for (int j = 0; j < original.getLetters().length; j++) {
                letters[i][j] = new Tile (original.getLetters()[i][j]);
            }
        }
    }

    public SavedBoard(String savedName, Tile[] rack, Tile[][] letters, boolean fastPlay) {
        this.savedName = savedName;
        this.fastPlay = fastPlay;
        this.rack =  new Tile[rack.length];
        this.letters = new Tile[letters.length][letters.length];

        for (int i = 0; i < rack.length; i++)
        {
            this.rack[i] = new Tile(rack[i]);
        }

        for (int i = 0; i < letters.length; i++) {
            for (int j = 0; j < letters.length; j++) {
                this.letters[i][j] = new Tile (letters[i][j]);
            }
        }
    }

    public String getSavedName() {
        return savedName;
    }

    public void setSavedName(String savedName) {
        this.savedName = savedName;
    }

    public Tile[] getRack() {
        return rack;
    }

    public void setRack(Tile[] rack) {
        this.rack = rack;
    }

    public Tile[][] getLetters() {
        return letters;
    }

    public void setLetters(Tile[][] letters) {
        this.letters = letters;
    }

    public boolean isFastPlay() {
        return fastPlay;
    }

    public void setFastPlay(boolean fastPlay) {
        this.fastPlay = fastPlay;
    }

    public boolean isEmpty()
    {
        for (int i=0; i < letters.length; i++)
        {
            for (int j=0; j < letters[i].length; j++)
            {
                // A board counts as empty only when every tile holds the space character; the
                // first placed letter returns false at once.
                if (!letters[i][j].isEmpty())
                    return false;
            }
        }

        return true;
    }

    public JSONObject toJson()
    {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("board_saved_name", getSavedName());
            Tile[] rack = getRack();
            String tileBits = "";
            for (Tile t : rack) {
                // Each tile adds its single letter through Tile.toString, so a seven-tile rack
                // becomes a seven-character string.
                tileBits += t;
            }
            jsonData.put("board_rack", tileBits);

            String blankLetters = "";
            String letters = "";
            int boardSize = this.letters.length;
            for (int i = 0; i < boardSize; i++) {
                for (int j = 0; j < boardSize; j++) {
                    // Row-major order: tile (i, j) lands at index i * boardSize + j, the same
                    // index that fromJson reads back.
                    letters += this.letters[i][j];

                    if (this.letters[i][j].blank) {
                        blankLetters += ".";
                    } else {
                        blankLetters += " ";
                    }
                }
            }
            jsonData.put("board_letters", letters);
            jsonData.put("blank_letters", blankLetters);
            jsonData.put("fast_play", fastPlay);
        } catch (JSONException ex) {
            // If a put fails, the error is logged and the partly filled object is still returned.
            Log.e("WordBreaker", "Error saving saved boards");
        }

        return jsonData;
    }

    public static SavedBoard fromJson(JSONObject json) {
        SavedBoard savedBoard = new SavedBoard();
        String savedBoardName, tileBits, letters, blankLetters;
        boolean fastPlay = false;

        try {
            savedBoardName = json.getString("board_saved_name");
            tileBits = json.getString("board_rack");
            letters = json.getString("board_letters");
            blankLetters = json.getString("blank_letters");

            // fast_play is optional and defaults to false when absent; the other four keys are
            // required.
            if (json.has("fast_play")) {
                fastPlay = json.getBoolean("fast_play");
            }

            // Create rack for this saved board.
            Tile[] newTiles = new Tile[tileBits.length()];
            for (int i = 0; i < tileBits.length(); i++) {
                char c = tileBits.charAt(i);
                // In the rack string a '.' character marks a blank tile, and the '.' is also kept
                // as that tile's letter.
                boolean isBlank = (c == '.');
                newTiles[i] = new Tile(c, isBlank);
            }

            // Parse the letters into the big grids.
            int boardSize = (int) (Math.sqrt(letters.length())+0.5);
            Tile[][] newLetters = new Tile[boardSize][boardSize];
            for (int i = 0; i < boardSize; i++) {
                for (int j = 0; j < boardSize; j++) {
                    char c = letters.charAt(i * boardSize + j);
                    char b = blankLetters.charAt(i * boardSize + j);

                    boolean isBlank = (b == '.');

                    newLetters[i][j] = new Tile(c, isBlank);
                }
            }

            savedBoard.setSavedName(savedBoardName);
            savedBoard.setRack(newTiles);
            savedBoard.setLetters(newLetters);
            savedBoard.setFastPlay(fastPlay);
        } catch (JSONException ex) {
            // A missing or mistyped required key makes the whole result null rather than a partly
            // filled board.
            savedBoard = null;
        }

        return savedBoard;
    }
}
