// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): decodes images into BitmapEx.
package com.vecore.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

public class BitmapExFactory {

    public static class Options {
        public boolean inScaled;
        public int inDensity;
    }

    // null when the stream is not an image
    public static BitmapEx decodeStream(InputStream inputStream, Rect outPadding, Options options) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        if (options != null) {
            decodeOptions.inScaled = options.inScaled;
            decodeOptions.inDensity = options.inDensity;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, outPadding, decodeOptions);
        return bitmap == null ? null : new BitmapEx(bitmap);
    }
}
