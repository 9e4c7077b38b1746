/*
 * Finds the file that Glide's disk cache holds for a URL. It rebuilds the cache key from the URL
 * with an empty signature, turns that into the safe entry name, and reads the entry from the
 * image_manager_disk_cache folder under the app cache directory. The result is null when there is
 * no entry or the cache cannot be opened.
 */
package cn.solnero.idphoto.base.utils.glide;

import android.content.Context;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;

import java.io.File;
import java.io.IOException;

public class GlideUtil {
    private static final String DISK_CACHE = "image_manager_disk_cache";


    public static File getCacheFile(Context context, String url) {
        // Rebuild the key Glide uses for the source data of this URL
        GlideUrl urlKey = new GlideUrl(url);
        DataCacheKey originalKey = new DataCacheKey(urlKey, EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        String safeId = safeKeyGenerator.getSafeKey(originalKey);
        DiskLruCache diskLruCache = null;
        DiskLruCache.Value result = null;
        try {
            // Opens the cache with app version 1, one value per entry and a 100,000,000-byte size
            // limit; value 0 of the entry is the cached file.
            diskLruCache = DiskLruCache.open(new File(context.getCacheDir(), DISK_CACHE), 1, 1, 100000_000);
            result = diskLruCache.get(safeId);
            if (result != null) {
                File file = result.getFile(0);
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs even after the return above, so the cache is always closed
            // while the returned File stays usable as a path.
            if (diskLruCache != null) {
                try {
                    diskLruCache.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
