/*
 * Shrinks images into smaller JPEGs or Base64 strings, saves camera data and bitmaps to files, and
 * builds tiled photo sheets. The compression paths share two limits, a longest side of 2000 pixels
 * and 5 MiB. They scale the image so its longer side equals the limit, then lower JPEG quality in
 * proportion to how far the size exceeds the byte limit. Saved files are named from the current
 * time in milliseconds, and a media scan is broadcast so the gallery lists them. saveAllIDPhoto
 * fetches each image through Glide and hands it to saveIDPhoto, which copies it and writes a tiled
 * sheet beside it.
 */
package cn.solnero.idphoto.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import cn.solnero.idphoto.base.utils.FileUtil;
import cn.solnero.idphoto.base.utils.glide.GlideUtil;
import cn.solnero.idphoto.ui.utils.IDUIUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Flowable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class CompressorUtil {


    //压缩图片并返回Base64形式
    public Flowable<String> compressAndGetBase64(final String path) {
        // Returns null rather than an empty Flowable for an empty path, a missing file or an image
        // that cannot be decoded or encoded, so callers must null-check before subscribing. The
        // decode and encode run synchronously on the calling thread; Flowable.just only wraps the
        // finished string.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        String base64 = bitmapToBase64(BitmapFactory.decodeFile(path));
        if (base64 == null) {
            return null;
        }
        return Flowable.just(base64);
    }


    /**
     * A null bitmap gives null. Example: a 4000x3000 ARGB_8888 bitmap holds 48,000,000 bytes, so
     * the factor is 2000/4000 = 0.5, giving 2000x1500 at 12,000,000 bytes; quality then becomes
     * (int)(100 * 5242880 / 12000000) = 43.
     */
    private String bitmapToBase64(Bitmap originbitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (originbitmap != null) {
                Bitmap bitmap = originbitmap;
                int inC = 100;
                if (originbitmap.getWidth() > maxSide || originbitmap.getHeight() > maxSide || originbitmap.getByteCount() > minCompressSize) {
                    // A zero width or height would make the scale factor divide by zero, so such
                    // bitmaps are encoded unscaled.
                    if (originbitmap.getWidth() != 0 && originbitmap.getHeight() != 0) {
                        float oW = originbitmap.getWidth();
                        float oH = originbitmap.getHeight();
                        // Dividing the limit by the longer side and using the same factor on both
                        // axes keeps the aspect ratio.
                        float x = oW >= oH ? (maxSide / oW) : (maxSide / oH);
                        Matrix matrix = new Matrix();
                        matrix.postScale(x, x);
                        bitmap = Bitmap.createBitmap(originbitmap, 0, 0, originbitmap.getWidth(), originbitmap.getHeight(), matrix, true);
                    }
                }
                // Quality is derived from decoded pixel bytes, not encoded size; a bitmap within
                // the limit is encoded at quality 100.
                if (bitmap.getByteCount() > minCompressSize) {
                    inC = (int) (100 * (minCompressSize / (double) bitmap.getByteCount()));
                }
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, inC, baos);
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written data afterwards.
                baos.flush();
                baos.close();
                byte[] bytes = baos.toByteArray();
                result = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 5,242,880 bytes; bitmapToBase64 compares it with a bitmap's byte count, and the two-argument
     * compressToFile compares it with the file length.
     */
    private static final long minCompressSize = 5 * 1024 * 1024;
    private static final int maxSide = 2000;

    /**
     * Tiles icon in a grid: verticalCount sets the number of tiles across and horizontalCount the
     * number of rows, with space pixels between neighbours and no outer margin. Both counts must
     * be at least 1, otherwise the computed size is not positive and createBitmap throws.
     */
    public static Bitmap combineImage(Bitmap icon, int space, int horizontalCount, int verticalCount) {

        // Example: a 295x413 icon with space 10, horizontalCount 2 and verticalCount 4 gives
        // (295*4 + 10*3) x (413*2 + 10) = 1210x836.
        Bitmap bitmap_all = Bitmap.createBitmap(icon.getWidth() * verticalCount + (space * (verticalCount - 1)), icon.getHeight() * horizontalCount + (space * (horizontalCount - 1)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap_all);
        int c = Color.parseColor("#ffffff");
        // The white fill shows through the gaps between tiles.
        canvas.drawColor(c);

        int padding_left = 0;
        int padding_top = 0;
        for (int i = 0; i < horizontalCount; i++) {
            // The x offset restarts at every row, while the y offset keeps growing from row to
            // row.
            padding_left = 0;
            for (int j = 0; j < verticalCount; j++) {
                canvas.drawBitmap(icon, padding_left, padding_top, null);
                if (j < (verticalCount - 1)) {
                    padding_left += icon.getWidth() + space;
                }
            }
            if (i < (horizontalCount - 1)) {
                padding_top += icon.getHeight() + space;
            }
        }
        return bitmap_all;
    }

    /**
     * 保存照片的方法
     *
     * @param data 。data是传入的相机返回的数据
     */
    public static String savePic(Context context, int cameraId, byte[] data, int one_inch_photo_width, int one_inch_photo_height, int ppi) {
        // The file object is created once, so the retry after an out-of-memory error writes to the
        // same path.
        File file = new File(IDUIUtil.getCacheDir() + File.separator + System.currentTimeMillis() + ".jpeg");
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // ARGB_4444 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving the decoded
        // memory.
        opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
        try {
            return saveBitmapToFile(context, data, cameraId, opt, file, one_inch_photo_width, one_inch_photo_height, ppi);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // 内存不足时缩小采样后重试
            opt.inSampleSize = 2;
            // inSampleSize 2 halves each dimension, so 4000x3000 decodes as 2000x1500, a quarter
            // of the pixels. A second OutOfMemoryError is not caught and reaches the caller.
            return saveBitmapToFile(context, data, cameraId, opt, file, one_inch_photo_width, one_inch_photo_height, ppi);
        }
    }

    /**
     * 将内存中的bitmap写入文件
     */
    private static String saveBitmapToFile(Context context, byte[] data, int cameraId, BitmapFactory.Options opt, File file, int one_inch_photo_width, int one_inch_photo_height, int ppi) {
        FileOutputStream fos = null;
        try {
            // Returns "" if the parent folder or the file cannot be created; an existing file is
            // reused and truncated when the stream opens.
            File f = new File(file.getParent());
            if (!f.exists())//如果父级文件夹不存在
            {
                boolean sucess = f.mkdirs();//创建父级文件夹
                if (!sucess) return "";
            }
            if (!file.exists()) {
                boolean success = file.createNewFile();
                if (!success) return "";
            }
            fos = new FileOutputStream(file);
            // decodeStream returns null for bytes that are not an image; that case falls through
            // to the final "".
            Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, opt);

            if (bitmap != null) {
                // The decoded bitmap and the camera id go to CameraUtil, and the bitmap it returns
                // is what gets written; the decoded one is recycled first to free its memory.
                Bitmap rotated = CameraUtil.getInstance().setTakePicktrueOrientation(cameraId, bitmap);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                boolean compressed = rotated.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                if (compressed) {
                    fos.flush();
                    fos.close();
                }
                if (!rotated.isRecycled()) {
                    rotated.recycle();
                }
                // The stream is closed early only after a successful write; the finally block
                // closes it in every case.
                if (!compressed) {
                    return "";
                }
                File file1 = new File(file.getPath());
                // The media scanner broadcast makes the new file visible in the device gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file1)));
                return file1.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 将图片写入到磁盘
     *
     * @param bitmap
     * @param dirPath
     */
    public static String saveBitmap(Context context, String dirPath, Bitmap bitmap) {
        File dir = new File(dirPath);
        if (!dir.exists())// 如果父级文件夹不存在
        {
            boolean sucess = dir.mkdirs();// 创建父级文件夹
            if (!sucess) {
                return "";
            }
        }
        // Produces names such as HD_<millis>.jpg; two calls in the same millisecond would yield
        // the same name in the same folder.
        String name = "HD_";

        name += System.currentTimeMillis();
        name += ".jpg";

        // 其次把文件插入到系统图库
        File imageFile = new File(dir, name);
        FileOutputStream fos = null;
        try {
            // FileOutputStream creates the file or truncates an existing one; the bitmap is
            // written at JPEG quality 100.
            fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            File file = new File(imageFile.getPath());
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * 获取bitmap字节数
     *
     * @param bitmap
     * @return
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // From API 19, getAllocationByteCount counts the whole backing buffer, which can be larger
        // than getByteCount when a bitmap reuses bigger memory.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) { // API
            // 19
            return bitmap.getAllocationByteCount();
        }
        return bitmap.getByteCount();
    }

    /**
     * 保存证件照
     * @param context
     * @param path
     * @param shareFile
     * @return
     */
    public static boolean saveIDPhoto(Context context, String path,String shareFile) {
        // Returns true only if both the copy and the tiled sheet are saved; a missing source
        // returns false before anything is written.
        boolean isCopyFile = false;
        boolean isSaveCombineSuccess = false;
        File fromFile = new File(path);
        if (!fromFile.exists()) {
           return false;
        }
        String name = "HD_";
        name += System.currentTimeMillis();
        name += ".jpg";
        String filePath = shareFile + "/" + name;
        isCopyFile = FileUtil.copy(fromFile, filePath);
        if (isCopyFile) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
            // If the copy cannot be decoded, the method returns false even though the copied file
            // stays on disk.
            Bitmap bitmapp = BitmapFactory.decodeFile(filePath);
            if (bitmapp == null) {
                return false;
            }
            // Four tiles across and two rows with 10-pixel gaps; saveBitmap writes the sheet into
            // the same folder as the copy.
            Bitmap combineImage = combineImage(bitmapp, 10, 2, 4);// 水平和竖直放照片个数
            String savePath = saveBitmap(context, shareFile, combineImage);
            if (!TextUtils.isEmpty(savePath)) {
                isSaveCombineSuccess = true;
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath))));
            }
            // Both bitmaps are recycled after the sheet is written, so neither may be used
            // afterwards.
            bitmapp.recycle();
            if (combineImage != null) {
                combineImage.recycle();
            }
        }
        return isCopyFile && isSaveCombineSuccess;
    }

    /**
     * 批量保存证件照
     * @param context
     * @param paths
     * @param shareFile
     * @return
     */
    public static boolean saveAllIDPhoto(Context context, List<String> paths, String shareFile) {
        // A null or empty list returns false without any I/O.
        if (paths == null || paths.isEmpty()) {
            return false;
        }

        int count = 0;
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            if (!TextUtils.isEmpty(path)) {
                // Glide's disk cache is checked first, so already-loaded images are not downloaded
                // again.
                File cacheFile = GlideUtil.getCacheFile(context, path);
                if (cacheFile == null || !cacheFile.exists()) {// 如果缓存文件不存在，主动从网络加载
                    try {
                        // get() blocks until the download finishes, so this method must run off
                        // the main thread; Glide refuses a synchronous get on it.
                        cacheFile = Glide.with(context)
                                .load(path)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        cacheFile = null;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        cacheFile = null;
                    }
                }
                if (cacheFile != null && cacheFile.exists()) {
                    // Each path is handled on its own, and a failed download or save is skipped
                    // without stopping the loop.
                    boolean saveResult = saveIDPhoto(context, cacheFile.getAbsolutePath(), shareFile);
                    if (saveResult) {
                        count++;
                    }
                }
            }
        }
        if (count > 0) {// 因为有好几张照片，因此如果有一张下载成功并保存成功，就将结果视为成功
            return true;
        }
        return false;
    }

    /**
     * 压缩图片文件
     * @param context
     * @param file
     * @return
     */
    public static String compressToFile(Context context, File file) {
        // A missing or zero-length file returns "" at once.
        if (!file.exists() || file.length() == 0) {
            return "";
        }
        File dir = context.getExternalCacheDir();
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A bounds-only decode loads no pixels and returns null; it only fills outWidth and
        // outHeight for the size check.
        opt.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);

        // Unlike bitmapToBase64, the byte test here uses the encoded file length on disk.
        if (opt.outWidth > maxSide || opt.outHeight > maxSide || file.length() > minCompressSize) {
            if (opt.outWidth != 0 && opt.outHeight != 0) {
                float oW = opt.outWidth;
                float oH = opt.outHeight;

                float x = oW >= oH ? (maxSide / oW) : (maxSide / oH);
                // ImageUtil.returnRotatePhoto loads the full bitmap, which is then scaled by x so
                // its longer side becomes maxSide.
                bitmap = ImageUtil.returnRotatePhoto(file.getAbsolutePath());

                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(x, x);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                }
            }
        } else {
            // Images within both limits are returned by their own path, with no copy made.
            return file.getAbsolutePath();
        }

        int inC = 100;
        if (file.length() > minCompressSize) {
            // Example: an 8 MiB file (8,388,608 bytes) gives (int)(100 * 5242880 / 8388608) = 62;
            // a file over only the side limit keeps quality 100.
            inC = (int) (100 * (minCompressSize / (double) file.length()));
        }

        try {
            String name = "HD_";

            name += System.currentTimeMillis();
            name += ".jpeg";

            File saveFile = new File(dir, name);
            if (!saveFile.exists() && !saveFile.createNewFile()) {
                return "";
            }

            // The bitmap is still null here when the bounds were zero or the helper returned null,
            // so the image is loaded once more, this time unscaled.
            if (bitmap == null) {
                bitmap = ImageUtil.returnRotatePhoto(file.getAbsolutePath());
            }

            if (bitmap != null) {
                FileOutputStream fos = new FileOutputStream(saveFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, inC, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                return saveFile.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns "" when no bitmap could be loaded or writing fails; output files go to the
        // external cache folder named HD_<millis>.jpeg.
        return "";
    }

    /**
     * 压缩图片文件
     * @param context
     * @param file
     * @param maxSide
     * @param minSize
     * @return
     */
    public static String compressToFile(Context context, File file,int maxSide,long minSize) {
        // The maxSide and minSize parameters hide the class limits, so the caller chooses both
        // thresholds.
        if (!file.exists() || file.length() == 0) {
            return "";
        }
        File dir = context.getExternalCacheDir();
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);

        if (opt.outWidth > maxSide || opt.outHeight > maxSide || file.length() > minSize) {
            if (opt.outWidth != 0 && opt.outHeight != 0) {
                float oW = opt.outWidth;
                float oH = opt.outHeight;

                float x = oW >= oH ? (maxSide / oW) : (maxSide / oH);
                bitmap = ImageUtil.returnRotatePhoto(file.getAbsolutePath());

                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(x, x);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                }
            }
        } else {
            return file.getAbsolutePath();
        }

        // Unlike the two-argument version, the default quality here is 50. Example: minSize
        // 204,800 with a 1,048,576-byte file gives (int)(100 * 204800 / 1048576) = 19.
        int inC = 50;
        if (file.length() > minSize) {
            inC = (int) (100 * (minSize / (double) file.length()));
        }

        try {
            String name = "HD_";

            name += System.currentTimeMillis();
            name += ".jpeg";

            File saveFile = new File(dir, name);
            if (!saveFile.exists() && !saveFile.createNewFile()) {
                return "";
            }

            if (bitmap == null) {
                bitmap = ImageUtil.returnRotatePhoto(file.getAbsolutePath());
            }

            if (bitmap != null) {
                FileOutputStream fos = new FileOutputStream(saveFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, inC, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                return saveFile.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
