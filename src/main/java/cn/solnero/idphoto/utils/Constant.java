/*
 * Holds the absolute path of an IDPhoto folder under public DCIM, fixed when the class loads.
 */
package cn.solnero.idphoto.utils;

import android.os.Environment;

/**
 * Where saved photos go (Paths.init).
 */
public class Constant {
    public static final String PHOTO_FILE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/IDPhoto";
}
