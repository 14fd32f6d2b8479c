/*
 * Represents one board or rack square as a letter, a blank flag and a hint character, where a
 * space letter means an empty square.
 */
package com.sytetor.snapcheats.common.board;

public class Tile {
    public char letter;
    public boolean blank = false;
    /**
     * Defaults to '?' and is neither copied by the copy constructor nor compared by equals.
     */
    public char hint = '?';

    public Tile()
    {
        // A new default tile is empty, since isEmpty tests for the space character.
        letter = ' ';
    }

    public Tile(char c, boolean b)
    {
        letter = c;
        blank = b;
    }

    public Tile(Tile tile)
    {
        letter = tile.letter;
        blank = tile.blank;
    }

    public boolean isEmpty()
    {
        return letter == ' ';
    }

    public char getUpperCase()
    {
        return Character.toUpperCase(letter);
    }

    public char getLowerCase()
    {
        return Character.toLowerCase(letter);
    }

    @Override
    public String toString()
    {
        return String.valueOf(letter);
    }

    @Override
    public boolean equals(Object o)
    {
        if ( this == o ) return true;
        if (!(o instanceof Tile)) return false;
        Tile other = (Tile) o;
        return (letter == other.letter && blank == other.blank);
    }
}
