package cn.solnero.idphoto.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.model.idsize.IDSizeBg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Background colours of the ID photo, and decoding/saving of photos.
 */
public class MyBitmapUtils {

    /**
     * Request value of a background (blue, red_gradual, ...) to its display name; a display name
     * is returned as it is.
     */
    public static String getColorString(String photo_bk) {
        if (photo_bk == null) {
            return "";
        }
        switch (photo_bk) {
            case "blue":
                return IDSizeBg.BLUE;
            case "red":
                return IDSizeBg.RED;
            case "white":
                return IDSizeBg.WHITE;
            case "blue_gradual":
                return IDSizeBg.BLUE_GARDUAL;
            case "red_gradual":
                return IDSizeBg.RED_GRADUAL;
            case "gray_gradual":
                return IDSizeBg.GRAY_GRADUAL;
            default:
                return photo_bk;
        }
    }

    /**
     * Draws the cut-out (transparent where the background was) over the named background colour
     * into a new bitmap; gradients run from the darker top to the lighter bottom.
     */
    public static Bitmap addBackground(Bitmap mask, String color) {
        // Composed pixel by pixel, so the result is the same wherever Canvas does not blend
        // (Robolectric's default graphics draw no colours and copy bitmaps without alpha).
        int w = mask.getWidth();
        int h = mask.getHeight();
        int[] colors = getBackgroundColors(color);
        int[] px = new int[w * h];
        mask.getPixels(px, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            int bg = colors.length == 1 ? colors[0] : mix(colors[0], colors[1], (y + 0.5f) / h);
            for (int i = y * w; i < (y + 1) * w; i++) {
                px[i] = mix(bg, px[i], Color.alpha(px[i]) / 255f);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }

    /** Opaque colour t of the way from a to b, channel by channel. */
    private static int mix(int a, int b, float t) {
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    private static int[] getBackgroundColors(String color) {
        switch (color == null ? "" : color) {
            case IDSizeBg.BLUE:
            case "blue":
                return new int[]{Color.parseColor("#438EDB")};
            case IDSizeBg.RED:
            case "red":
                return new int[]{Color.parseColor("#FF0000")};
            case IDSizeBg.BLUE_GARDUAL:
            case IDSizeBg.GRADUAL_BLUE:
            case "blue_gradual":
                return new int[]{Color.parseColor("#2C6EBE"), Color.parseColor("#D6E6F7")};
            case IDSizeBg.RED_GRADUAL:
            case "red_gradual":
                return new int[]{Color.parseColor("#C8102E"), Color.parseColor("#F5D3D8")};
            case IDSizeBg.GRAY_GRADUAL:
            case "gray_gradual":
                return new int[]{Color.parseColor("#6E6E6E"), Color.parseColor("#E6E6E6")};
            default:
                return new int[]{Color.WHITE};
        }
    }

    /**
     * Decodes the file sampled down near width x height, then scales it to exactly that size.
     */
    public static Bitmap decodeFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && height > 0
                && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || width <= 0 || height <= 0
                || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Saves the bitmap as JPEG to dir/fileName with its density set in the JFIF header: 350 dpi
     * for a social-security card size, else 300. Returns the path, or "" when saving failed.
     */
    public static String saveBitmapWithDpi(Bitmap bitmap, String dir, String fileName, String title) {
        if (bitmap == null) {
            return "";
        }
        File dirFile = new File(dir);
        if (!dirFile.exists() && !dirFile.mkdirs()) {
            return "";
        }
        int dpi = title != null && title.contains(Constants.SHE_BAO_DPI) ? 350 : 300;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] data = out.toByteArray();
        // JFIF APP0: FFD8 FFE0 len(2) "JFIF\0" version(2) units(1) Xdensity(2) Ydensity(2)
        if (data.length > 18 && (data[2] & 0xFF) == 0xFF && (data[3] & 0xFF) == 0xE0
                && data[6] == 'J' && data[7] == 'F' && data[8] == 'I' && data[9] == 'F') {
            data[13] = 1;
            data[14] = (byte) (dpi >> 8);
            data[15] = (byte) dpi;
            data[16] = (byte) (dpi >> 8);
            data[17] = (byte) dpi;
        }
        File file = new File(dirFile, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        H_App.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
