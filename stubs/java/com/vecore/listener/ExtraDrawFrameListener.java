// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): sees each frame of a media as it is drawn.
package com.vecore.listener;

import android.graphics.Bitmap;

public interface ExtraDrawFrameListener {
    void onDrawFrame(Bitmap frame, long timeMs);
}
