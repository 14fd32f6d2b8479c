/*
 * Returns a new BoardRecognizer as the ScreenParser on every call; it is the only parser this
 * factory creates.
 */
package com.sytetor.snapcheats.aworded.screenshot;

import android.content.Context;

import com.sytetor.snapcheats.aworded.screenshot.recognition.BoardRecognizer;

public class ScreenParserFactory {
    public static ScreenParser createParser(Context context) {
        return new BoardRecognizer(context);
    }
}
