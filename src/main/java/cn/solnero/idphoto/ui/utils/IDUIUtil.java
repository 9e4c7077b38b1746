/*
 * Resolves a folder named images under the app's external cache, or under the internal cache when
 * no external one is available, and creates it on first use.
 */
package cn.solnero.idphoto.ui.utils;

import java.io.File;

import cn.solnero.idphoto.app.H_App;

/**
 * Working directory for images the editor writes.
 */
public class IDUIUtil {

    public static String getCacheDir() {
        File dir = H_App.getApplication().getExternalCacheDir();
        if (dir == null) {
            dir = H_App.getApplication().getCacheDir();
        }
        File images = new File(dir, "images");
        if (!images.exists()) {
            images.mkdirs();
        }
        return images.getAbsolutePath();
    }
}
