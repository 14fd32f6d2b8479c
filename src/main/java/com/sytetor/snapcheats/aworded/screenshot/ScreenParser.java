/*
 * Abstract base for parsers that read a game screenshot bitmap into board tiles. A subclass's
 * parse fills the protected tiles grid, tileRow, results list and the row, column and tile counts,
 * and callers read them through the getters afterwards. Until parse has run, the arrays are null
 * and the counts are zero. parse reports a screenshot it cannot read by throwing
 * ScreenParserException, and cropBitmap returns whatever region the subclass chooses.
 */
package com.sytetor.snapcheats.aworded.screenshot;

import android.content.Context;
import android.graphics.Bitmap;

import com.sytetor.snapcheats.common.board.Tile;

import java.util.ArrayList;

public abstract class ScreenParser {
    protected Tile tiles[][] = null;
    protected Tile tileRow[] = null;
    protected ArrayList results = new ArrayList();
    protected Context context = null;

    protected int rows = 0;
    protected int columns = 0;
    protected int tileCount = 0;
    
    public ScreenParser(Context context) {
        super();
        this.context = context;
    }
    
    public Tile[][] getTiles() {
        return tiles;
    }
    
    public Tile[] getTileRow() {
        return tileRow;
    }
    
    public int getRows() {
        return rows;
    }
    
    public int getColumns() {
        return columns;
    }
    
    public int getTileCount() {
        return tileCount;
    }
    
    public ArrayList getResults() {
        return results;
    }

    public abstract void parse(Bitmap bitmap, Screenshot screenshot) throws ScreenParserException;

    public abstract Bitmap cropBitmap(Bitmap bitmap, Screenshot screenshot);

}
