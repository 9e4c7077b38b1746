package cn.solnero.idphoto.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Print sheet: as many copies of a photo as fit on 6-inch paper at 300 dpi, in rows and columns
 * with white gaps and a grey cut line around each copy.
 */
public class ImageCreator {
    private static final int SHEET_LONG = 1800;
    private static final int SHEET_SHORT = 1200;
    private static final int GAP = 20;

    /**
     * Copies per sheet, on whichever paper orientation holds more; 0 when the photo is larger
     * than the sheet.
     */
    public static int pdCount(int width, int height) {
        return Math.max(fit(width, SHEET_LONG) * fit(height, SHEET_SHORT), fit(width, SHEET_SHORT) * fit(height, SHEET_LONG));
    }

    private static int fit(int size, int sheet) {
        return size <= 0 ? 0 : (sheet - GAP) / (size + GAP);
    }

    public static Bitmap create(Bitmap photo) {
        int w = photo.getWidth();
        int h = photo.getHeight();
        boolean landscape = fit(w, SHEET_LONG) * fit(h, SHEET_SHORT) >= fit(w, SHEET_SHORT) * fit(h, SHEET_LONG);
        int sheetW = landscape ? SHEET_LONG : SHEET_SHORT;
        int sheetH = landscape ? SHEET_SHORT : SHEET_LONG;
        Bitmap copy = photo;
        if (pdCount(w, h) == 0) {
            // too large for the paper: one copy scaled down to fit
            float scale = Math.min((sheetW - 2f * GAP) / w, (sheetH - 2f * GAP) / h);
            copy = Bitmap.createScaledBitmap(photo, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
            w = copy.getWidth();
            h = copy.getHeight();
        }
        int cols = Math.max(1, fit(w, sheetW));
        int rows = Math.max(1, fit(h, sheetH));
        Bitmap sheet = Bitmap.createBitmap(sheetW, sheetH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sheet);
        sheet.eraseColor(Color.WHITE);
        Paint line = new Paint();
        line.setColor(Color.LTGRAY);
        line.setStyle(Paint.Style.STROKE);
        int left0 = (sheetW - cols * w - (cols - 1) * GAP) / 2;
        int top = (sheetH - rows * h - (rows - 1) * GAP) / 2;
        for (int r = 0; r < rows; r++) {
            int left = left0;
            for (int c = 0; c < cols; c++) {
                canvas.drawBitmap(copy, left, top, null);
                canvas.drawRect(left - 1, top - 1, left + w, top + h, line);
                left += w + GAP;
            }
            top += h + GAP;
        }
        if (copy != photo) {
            copy.recycle();
        }
        return sheet;
    }
}
