package com.sytetor.snapcheats.aworded.screenshot;

/**
 * Thrown when a screenshot can't be parsed.
 */
public class ScreenParserException extends Exception {

    /**
     * The parser that failed, so catchers can read its state.
     */
    final ScreenParser parser;

    public ScreenParserException(ScreenParser parser) {
        super();
        this.parser = parser;
    }
}
