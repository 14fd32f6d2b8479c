/*
 * Decodes a content Uri into a Bitmap downscaled by a power of two. A first pass reads only the
 * bounds, a second pass decodes with the chosen sample size, and each pass opens its own stream.
 */
package com.sytetor.snapcheats.aworded.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * Decodes the image behind the Uri, halved as often as it stays at least width x height.
     * Returns null when the image can't be read.
     */
    public static Bitmap decodeScaledBitmap(Context context, Uri uri, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // With inJustDecodeBounds set, the first decode fills outWidth and outHeight and
            // returns no bitmap.
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            options.inSampleSize = 1;
            // Doubles while both halved sides stay at least the target: 2160x3840 against
            // 1080x1920 gives 2, since 540 is already too narrow for 4.
            while (options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return decode(context, uri, options);
        } catch (IOException e) {
            // A missing file fails in openInputStream with FileNotFoundException, an IOException,
            // so the caller gets null.
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
