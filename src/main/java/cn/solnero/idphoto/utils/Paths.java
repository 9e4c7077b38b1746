/*
 * Singleton that saves an edited photo into the photo store directory and then asks the media
 * scanner to index it. init must run first because it sets the temp and store paths and keeps a
 * weak reference to the context; without it getStorePath returns null and the save methods throw
 * when they concatenate. saveToAlbum copies the file as it is. saveToAlbum2 reads format,
 * compression flag and target size from EditFlow; for PNG it first re-encodes into the temp
 * directory, then compresses or copies that file into the store.
 */
package cn.solnero.idphoto.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.utils.FileUtil;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.utils.ToolsUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class Paths {
    /**
     * Held weakly so the singleton doesn't keep the context alive; once it is collected, saves
     * still happen but no scan broadcast is sent.
     */
    private WeakReference<Context> weakReference;
    private String tempPath;
    private String storePath;

    public String getStorePath() {
        return storePath;
    }

    public String getTempPath() {
        return tempPath;
    }

    private Paths() {

    }

    private static volatile Paths singleton;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads. The handler field uses the no-argument Handler constructor, so the first call must
     * come from a thread with a Looper or construction throws.
     */
    public static Paths getInstance() {
        if (singleton == null) {
            synchronized (Paths.class) {
                if (singleton == null) {
                    singleton = new Paths();
                }
            }
        }
        return singleton;
    }

    /**
     * getExternalFilesDir returns null when shared storage isn't available, so the temp path falls
     * back to internal storage; the photos subdirectory is not created here.
     */
    public void init(Context context) {
        weakReference = new WeakReference<>(context);
        File file = context.getExternalFilesDir(null);
        if (file != null) {
            tempPath = file.getAbsolutePath().concat("/photos");
        } else {
            tempPath = context.getFilesDir().getAbsolutePath().concat("/photos");
        }
        storePath = Constant.PHOTO_FILE_PATH;
    }

    public boolean saveToAlbum(String srcPath) {
        if (srcPath == null) {
            return false;
        }
        File src = new File(srcPath);
        String fileNameFormat = getFileNameFormat(srcPath);
        String dstPath = getInstance().getStorePath().concat("/").concat(fileNameFormat);
        boolean success = FileUtil.copy(src, dstPath);
        // The scan broadcast is what makes the new file show up in gallery apps; it is sent only
        // when the copy succeeded and the context is still reachable.
        if (success && weakReference != null && weakReference.get() != null) {
            weakReference.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dstPath))));
        }
        return success;
    }

    /**
     * Bound to the looper of the thread that created the singleton, so the toast appears there
     * even when a save runs on a worker thread; every message shows the pay_compress_fail string
     * whatever its what value.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtil.show(H_App
                    .getApplication()
                    .getBaseContext()
                    .getString(R.string.pay_compress_fail));
        }
    };

    public void saveToAlbum2(String srcPath) {
        if (srcPath == null) {
            return;
        }

        int targetSize = EditFlow.getInstance().getTargetSize();
        boolean success = true;
        if (EditFlow.getInstance().isJPG()) {
            String dstPath = getInstance().getStorePath().concat("/").concat(getFileNameFormat(srcPath));
            if (EditFlow.getInstance().isCompress()) {
                boolean flag = ToolsUtils.compressToJpg(
                        srcPath,
                        dstPath,
                        targetSize
                );
                // On failure the toast is queued and the original JPG is copied so the user still
                // gets a file; when compression succeeds, success stays true and the scan is sent.
                if (!flag) {
                    Log.e("yl", "jpg压缩失败，已保存原图");
                    handler.sendEmptyMessage(0);
                    success = FileUtil.copy(new File(srcPath), dstPath);
                }
            } else {
                success = FileUtil.copy(new File(srcPath), dstPath);
            }

            if (success && weakReference != null && weakReference.get() != null) {
                weakReference.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dstPath))));
            }
        } else {
            // For "/cache/photo.jpg" this gives storePath + "/photo.png" and a temp file tempPath
            // + "/photo.png"; the steps below read from the temp file, not from srcPath.
            String dstPath = getInstance().getStorePath().concat("/").concat(getFileName(srcPath)).concat(".png");
            String tempPngPath = getInstance().getTempPath().concat("/") + getFileNameFormat(dstPath);
            convertToPng(srcPath, tempPngPath);
            if (EditFlow.getInstance().isCompress()) {
                boolean flag = ToolsUtils.compressToPng(
                        tempPngPath,
                        dstPath,
                        targetSize
                );
                if (!flag) {
                    Log.e("yl", "png压缩失败，已保存原图");
                    handler.sendEmptyMessage(0);
                    success = FileUtil.copy(new File(tempPngPath), dstPath);
                }
            } else {
                success = FileUtil.copy(new File(tempPngPath), dstPath);
            }
            if (success && weakReference != null && weakReference.get() != null) {
                weakReference.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dstPath))));
            }
        }
    }

    /**
     * Decodes the source and re-encodes it as PNG. PNG is lossless, so the quality value 100 has
     * no effect. Returns false on IOException or when the source can't be decoded.
     */
    private boolean convertToPng(String aJpgFilePath, String aPngFilePath) {
        FileInputStream mInputStream = null;
        FileOutputStream mOutputStream = null;
        try {
            mInputStream = new FileInputStream(new File(aJpgFilePath));
            Bitmap mBitmap = BitmapFactory.decodeStream(mInputStream);
            if (mBitmap == null) {
                return false;
            }
            //compress到指定的流中,100表示不压缩
            File file = new File(aPngFilePath);
            if (!file.exists()) {
                boolean newFile = file.createNewFile();
                Log.e("yl", newFile + "");
            }
            mOutputStream = new FileOutputStream(file);
            boolean isSuccess = mBitmap.compress(Bitmap.CompressFormat.PNG, 100, mOutputStream);
            mOutputStream.flush();
            mOutputStream.close();
            return isSuccess;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(mInputStream);
            closeQuietly(mOutputStream);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns what follows the last slash, so "/a/b/photo.jpg" gives "photo.jpg"; a path with no
     * slash comes back whole because lastIndexOf returns -1.
     */
    private String getFileNameFormat(String path) {
        Log.d("yl", "getFileNameFormat: " + path);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Strips folder and extension, so "/a/b/photo.jpg" gives "photo". A name with no dot makes the
     * end index -1, and substring throws StringIndexOutOfBoundsException.
     */
    private String getFileName(String path) {
        Log.w("yl", "getFileName: " + path);
        return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
    }
}
