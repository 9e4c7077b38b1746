package cn.solnero.idphoto.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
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
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int[] colors = getBackgroundColors(color);
        if (colors.length == 1) {
            canvas.drawColor(colors[0]);
        } else {
            Paint paint = new Paint();
            paint.setShader(new LinearGradient(0, 0, 0, mask.getHeight(), colors[0], colors[1], Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, mask.getWidth(), mask.getHeight(), paint);
        }
        canvas.drawBitmap(mask, 0, 0, null);
        return result;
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
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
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
