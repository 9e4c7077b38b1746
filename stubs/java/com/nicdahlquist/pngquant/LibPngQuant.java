// Stands in for com.nicdahlquist.pngquant (native, not served): lowers a PNG's colour depth with
// android.graphics and writes it again as PNG, so a lower quality gives a smaller file.
package com.nicdahlquist.pngquant;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class LibPngQuant {

    // maxQuality 100 keeps 8 bits a colour channel; each 12.5 less drops one bit (at least 1 bit).
    public boolean pngQuantPath(String inputPath, String outputPath, int minQuality, int maxQuality) {
        Bitmap source = BitmapFactory.decodeFile(inputPath);
        if (source == null) {
            return false;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        source.recycle();
        int bits = Math.max(1, Math.min(8, Math.round(maxQuality * 8 / 100f)));
        int levels = (1 << bits) - 1;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xff000000)
                    | quantize((p >> 16) & 0xff, levels) << 16
                    | quantize((p >> 8) & 0xff, levels) << 8
                    | quantize(p & 0xff, levels);
        }
        Bitmap result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            // PNG stays lossless; 0 asks for the strongest deflate where the encoder reads it
            return result.compress(Bitmap.CompressFormat.PNG, 0, out);
        } catch (IOException e) {
            return false;
        } finally {
            result.recycle();
        }
    }

    // Nearest of levels + 1 evenly spaced values in 0..255.
    private static int quantize(int value, int levels) {
        return Math.round(Math.round(value * levels / 255f) * 255f / levels);
    }
}
