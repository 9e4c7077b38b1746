// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): a decoded image.
package com.vecore.graphics;

import android.graphics.Bitmap;

public class BitmapEx {

    private final Bitmap bitmap;

    BitmapEx(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isRecycled() {
        return bitmap.isRecycled();
    }

    public int getByteCount() {
        return bitmap.getByteCount();
    }

    public void recycle() {
        bitmap.recycle();
    }
}
