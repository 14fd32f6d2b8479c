/*
 * Runs the launcher screen. One button switches to the game and the other stacks the more-apps
 * panel over the content. A screenshot Uri in the intent's data, on first creation or on a later
 * intent, is decoded at about the screen's size, parsed into board and rack tiles, and printed as
 * text into the board view. A failed decode or parse shows an error dialog and returns early, so
 * only a full parse reaches the full-screen ad. The ad manager lives from onCreate to onDestroy.
 */
package com.sytetor.snapcheats.aworded;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sytetor.snapcheats.aworded.screenshot.ImageUtils;
import com.sytetor.snapcheats.aworded.screenshot.ScreenParser;
import com.sytetor.snapcheats.aworded.screenshot.ScreenParserErrorDialog;
import com.sytetor.snapcheats.aworded.screenshot.ScreenParserException;
import com.sytetor.snapcheats.aworded.screenshot.ScreenParserFactory;
import com.sytetor.snapcheats.aworded.screenshot.Screenshot;
import com.sytetor.snapcheats.aworded.util.GameSwitcher;
import com.sytetor.snapcheats.common.AppStore;
import com.sytetor.snapcheats.common.advertising.AdManager;
import com.sytetor.snapcheats.common.board.Tile;
import com.sytetor.snapcheats.common.dialog.ErrorDialogFragment;
import com.sytetor.snapcheats.common.dialog.MoreAppsFragment;

/**
 * The launcher. It switches to the game, opens the more-apps panel, and reads the board out of the
 * screenshot that OverlayService hands over as the intent's data.
 */
public class MainActivity extends Activity {
    private static final String INTERSTITIAL_AD_UNIT_ID = "snapcheats_aworded_interstitial";
    private static final int INTERSTITIAL_FREQUENCY = 3;

    private AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Built before readScreenshot can run, because a successful parse calls showFullScreenAd
        // on this field.
        adManager = new AdManager(this, INTERSTITIAL_AD_UNIT_ID, INTERSTITIAL_FREQUENCY);

        findViewById(R.id.switch_game_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSwitcher.switchGame(MainActivity.this, null);
            }
        });
        findViewById(R.id.more_apps_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addToBackStack lets Back remove the panel again; MainActivityTest expects one
                // back-stack entry after a click.
                getFragmentManager().beginTransaction()
                        .add(android.R.id.content, MoreAppsFragment.newInstance(AppStore.GOOGLE))
                        .addToBackStack(null)
                        .commit();
            }
        });

        // A recreated activity has its dialogs back already.
        if (savedInstanceState == null) {
            readScreenshot(getIntent().getData());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A launcher that is already running gets later screenshots here, since onCreate doesn't
        // run again; setIntent isn't called, so getIntent still returns the first intent.
        readScreenshot(intent.getData());
    }

    @Override
    protected void onDestroy() {
        adManager.destroy();
        super.onDestroy();
    }

    private void readScreenshot(Uri screenshotUri) {
        if (screenshotUri == null) {
            return;
        }
        Screenshot screenshot = Screenshot.create(this);
        // The screen's size is the floor for the halving in ImageUtils: a 2160x3840 image on a
        // 1080x1920 screen is halved once, to exactly the screen's size.
        Bitmap bitmap = ImageUtils.decodeScaledBitmap(this, screenshotUri, screenshot.getWidth(), screenshot.getHeight());
        if (bitmap == null) {
            ErrorDialogFragment.newErrorDialog(this, getString(R.string.screenshot_unreadable))
                    .show(getFragmentManager(), "error_dialog");
            return;
        }

        ScreenParser parser = ScreenParserFactory.createParser(this);
        try {
            parser.parse(bitmap, screenshot);
        } catch (ScreenParserException e) {
            // Passes the number of results the parser had gathered before it threw; this can be
            // zero when the parse failed for another reason, such as a size mismatch or an empty
            // rack.
            ScreenParserErrorDialog.newInstance(screenshotUri, parser.getResults().size())
                    .show(getFragmentManager(), "screen_parser_error_dialog");
            return;
        }

        // The board's rows, then the rack: '-' for an empty square, a blank in lower case.
        StringBuilder text = new StringBuilder();
        for (Tile[] row : parser.getTiles()) {
            appendTiles(text, row).append('\n');
        }
        // The extra newline leaves a blank line between the board and the rack, so a five-tile
        // rack makes the text end in "\n\nQUE.S--".
        appendTiles(text.append('\n'), parser.getTileRow());
        ((TextView) findViewById(R.id.board_text)).setText(text);

        // Reached only after a full parse, so an unreadable or unparsable screenshot never shows
        // an ad.
        adManager.showFullScreenAd();
    }

    private static StringBuilder appendTiles(StringBuilder text, Tile[] tiles) {
        for (Tile tile : tiles) {
            // An empty square prints '-'; otherwise a blank prints lower case, e.g. a blank E as
            // 'e', and a letter tile prints upper case.
            text.append(tile.isEmpty() ? '-' : tile.blank ? tile.getLowerCase() : tile.getUpperCase());
        }
        return text;
    }
}
