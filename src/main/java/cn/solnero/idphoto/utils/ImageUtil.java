/*
 * Decodes an image file at full size. When its EXIF orientation is a 90, 180 or 270 degree turn,
 * it returns a rotated copy.
 */
package cn.solnero.idphoto.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Decodes a photo and turns it upright by its EXIF orientation.
 */
public class ImageUtil {

    public static Bitmap returnRotatePhoto(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            // A missing or undecodable file returns null before EXIF is read.
            return null;
        }
        int degree = 0;
        try {
            // Mirrored and transposed orientations leave degree at 0, so those images come back
            // unrotated.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            // When EXIF cannot be read, the image is returned as decoded.
            e.printStackTrace();
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the same bitmap, so the source is recycled only when a new one
        // was made.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
