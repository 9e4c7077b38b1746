/*
 * Measures and formats file sizes, reads an image's MIME subtype, converts images between PNG and
 * JPEG, and compresses an image until it falls below a size in kilobytes. The size helpers feed
 * the compression loops: each pass writes the target file and then reads its length back through
 * getFilesSizeByte. A missing file counts as 0 bytes. The two conversions write next to the source
 * with the extension swapped, then send a media-scanner broadcast for the new file.
 */
package cn.solnero.idphoto.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nicdahlquist.pngquant.LibPngQuant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class ToolsUtils {

    /**
     * A missing path or a directory gives "0B", not an empty string; an empty string comes back
     * only when something inside the try throws, such as a null path.
     */
    public static String getAutoFileOrFilesSize(String path) {
        String blockSize = "";
        try {
            File file = new File(path);
            long size;
            size = getFileSize(file);
            blockSize = formatFileSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blockSize;
    }

    /**
     * Returns 0 for a missing file, a directory and any exception alike, so callers cannot tell an
     * empty file from a failed lookup.
     */
    public static long getFilesSizeByte(String path) {
        long size;
        try {
            File file = new File(path);
            size = getFileSize(file);
        } catch (Exception e) {
            e.printStackTrace();
            size = 0;
        }
        return size;
    }
    /**
     * 获取单个文件的大小
     */
    private static long getFileSize(File f) throws IOException {
        long size;
        // Directories are not summed; anything that is not an existing regular file logs and
        // counts as 0.
        if (f.exists() && f.isFile()) {
            size = f.length();
        } else {
            Log.e("获取文件大小", "文件不存在!");
            return 0;
        }
        return size;
    }

    /**
     * 小数点第二位格式化文件大小单位
     */
    private static String formatFileSize(long fileS) {
        // Each unit boundary is a power of 1024 and the value keeps two decimals, so 1536 bytes
        // gives 1536 / 1024 = 1.50, shown as "1.50KB". DecimalFormat uses the default locale's
        // decimal separator.
        DecimalFormat df = new DecimalFormat("#0.00");
        String fileSize;
        if (fileS == 0) {
            fileSize = "0B";
        } else if (fileS < 1024) {
            fileSize = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSize = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSize = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSize = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSize;
    }

    public static String getImgFormat(String filepath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the header is parsed and no pixel memory is allocated; the result is read from
        // outMimeType alone.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, opts);
        String mimeType = opts.outMimeType;
        if (TextUtils.isEmpty(mimeType)) {
            return "";
        } else {
            // Skips the leading "image/" (6 characters), so "image/png" becomes "png"; an
            // undecodable file leaves outMimeType empty and returns "".
            return mimeType.substring(6);
        }
    }

    public static boolean convertToPng(Context context, String path) {
        boolean isResult = false;
        try {
            InputStream is = new FileInputStream(new File(path));
            // The whole image is decoded into memory; an unreadable or non-image file makes this
            // null, and the method then returns false before writing anything.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            if (bitmap == null) {
                return false;
            }
            // The text after the last '.' is replaced, so "a/b.jpg" becomes "a/b.png"; a path
            // without a '.' keeps its full name. A source already ending in ".png" is written over
            // itself after it has been fully decoded.
            String pngPath = (path.lastIndexOf(".") < 0 ? path : path.substring(0, path.lastIndexOf("."))) + ".png";
            File file = new File(pngPath);
            if (!file.exists()) {
                boolean result = file.createNewFile();
                Log.e("yl", "" + result);
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // The method's result is the compress outcome; the stream is closed in finally
                // even if compress throws.
                isResult = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            // The broadcast asks the media scanner to index the new file so that gallery apps can
            // see it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(pngPath))));
            return isResult;
        } catch (IOException e) {
            e.printStackTrace();
            isResult = false;
        }
        return isResult;
    }

    public static boolean convertToJpg(Context context, String path) {
        boolean isResult = false;
        try {
            InputStream is = new FileInputStream(new File(path));
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            if (bitmap == null) {
                return false;
            }
            // Despite its name, pngPath holds the ".jpg" path, built by the same extension swap as
            // in convertToPng.
            String pngPath = (path.lastIndexOf(".") < 0 ? path : path.substring(0, path.lastIndexOf("."))) + ".jpg";
            File file = new File(pngPath);
            if (!file.exists()) {
                boolean result = file.createNewFile();
                Log.e("yl", "" + result);
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            isResult = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(pngPath))));
        } catch (IOException e) {
            e.printStackTrace();
            isResult = false;
        }
        return isResult;
    }

    public static boolean compressToJpg(String source, String target, int targetSize) {
        boolean isResult = false;
        try {
            InputStream is = new FileInputStream(new File(source));
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            File file = new File(target);
            FileOutputStream fileOutputStream = null;
            // Steps quality 100, 98, …, 0 (51 tries); each try rewrites the target from the
            // decoded bitmap rather than from the previous output.
            for (int i = 100; i >= 0; i -= 2) {
                fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, i, fileOutputStream);
                fileOutputStream.close();
                // The cast binds to the long before the division, so this is whole kilobytes
                // rounded down: 204,799 bytes gives 199, which passes a targetSize of 200.
                int size = (int) getFilesSizeByte(target) / 1024;
                if (size < targetSize) {
                    isResult = true;
                    break;
                }
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            // On failure the last, still oversized output is deleted so no file above the limit is
            // left at target.
            if (!isResult) {
                boolean result = file.delete();
                Log.e("yl", "" + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isResult = false;
        }
        return isResult;
    }

    public static boolean compressToPng(String source, String target, int targetSize) {
        boolean isResult = false;
        try {
            // Twenty passes at 100, 95, …, 5, each quantizing the original source again and
            // passing the same value i as both quality arguments.
            for (int i = 100; i >= 5; i -= 5) {
                LibPngQuant libPngQuant = new LibPngQuant();
                libPngQuant.pngQuantPath(source, target, i, i);
                int size = (int) getFilesSizeByte(target);
                // A size of 0 means the target is missing or empty and is not accepted as success
                // even though 0 KB is under the limit.
                if (size / 1024 < targetSize && size != 0) {
                    isResult = true;
                    break;
                }
            }
            if (!isResult) {
                boolean result = new File(target).delete();
                Log.e("yl", "" + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isResult;
    }

}
