/*
 * Keeps decoded bitmaps for media items in two size-bounded LRU caches and hands them out as
 * pooled handles that also carry layer info from an optional timeline index. Ids registered as
 * preloads use the low-memory cache and all other ids use the main cache. A miss in the chosen
 * cache first asks the resource handler, then decodes the item's file under the base path, from
 * the file system if the base path is absolute and from app assets otherwise, and stores the
 * result in that same cache. File names that fail to load are skipped until clear() runs. Removing
 * an entry from either cache recycles its bitmap, so a handle given out earlier can end up
 * pointing at a recycled bitmap.
 */
package com.do_.do_.imagecache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.animation.core.MediaItem;
import com.animation.core.MediaResourceHandler;
import com.animation.core.MediaResourceHandler.AssetHandle;
import com.vecore.base.lib.utils.LogUtil;
import com.vecore.graphics.BitmapEx;
import com.vecore.graphics.BitmapExFactory;
import com.vecore.internal.editor.modal.MGroup;
import com.vecore.models.AEFragmentInfo;
import com.vecore.models.internal.TimelineIndex;
import com.vecore.utils.internal.ObjectPools;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ImageAssetManager {
    private static final String TAG = "ImageAssetManager";
    private static final Object cacheLock = new Object();
    private static final Object lowMemLock = new Object();
    private final Context appContext;
    private final int mainCacheSize;
    private final int lowMemCacheSize;
    private final int lowMemMainSize;
    private final int lowMemLowSize;
    /**
     * Unbounded fallback store that replaces mainCache when mainCacheEnabled is false; since
     * HashMap has no removal callback, evictAll recycles its bitmaps by hand.
     */
    private final Map<String, BitmapEx> memoryCache = new HashMap<>();
    private LruCache<String, BitmapEx> mainCache;
    private LruCache<String, BitmapEx> lowMemCache;
    //mediaId
    private ArrayList<String> preloadIds = null;
    private Map<String, MediaItem> sources;
    private String basePath;
    private MediaResourceHandler handler;
    /**
     * Holds item file names relative to basePath, not full paths, so a name that failed once is
     * refused under any later base path until clear().
     */
    private ArrayList<String> failedPaths;
    /**
     * Chooses between mainCache and memoryCache for main lookups; it is never reassigned in this
     * class.
     */
    private boolean mainCacheEnabled = true;
    private TimelineIndex timelineIndex;
    private boolean lowMemory;

    private ImageAssetManager(Context context) {
        appContext = context;
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Main budget is maxMemory/8 clamped to 10–60 MB, e.g. a 256 MB heap gives min(60, 32) =
        // 32 MB, and a 64 MB heap gives max(8, 10) = 10 MB.
        mainCacheSize = (int) Math.max(Math.min(60 * 1024 * 1024f, maxMemory / 8), 10 * 1024 * 1024f);

        // Preload budget is maxMemory/20 clamped to 8–20 MB, e.g. a 256 MB heap gives 12.8 MB.
        lowMemCacheSize = (int) Math.max(Math.min(20 * 1024 * 1024f, maxMemory / 20), 8 * 1024 * 1024f);

        LogUtil.i(TAG, "ImageAssetManager: " + (mainCacheSize / (1024f * 1024f))
                + " bg:" + (lowMemCacheSize / (1024f * 1024f)));

        // Halved budgets are used instead when the instance is built with lowMemory, e.g. 16 MB
        // and 6.4 MB for a 256 MB heap.
        lowMemMainSize = mainCacheSize / 2;
        lowMemLowSize = lowMemCacheSize / 2;
    }

    public ImageAssetManager(Context context, MediaResourceHandler handler, Map<String, MediaItem> sources, boolean lowMemory) {
        this(context);
        failedPaths = new ArrayList<>();
        this.lowMemory = lowMemory;
        // Caches must exist before any lookup, since loadFromMain, loadFromLowMem and evictAll
        // dereference them without null checks.
        if (mainCacheEnabled) {
            createCaches();
        }
        this.sources = sources;
        setResourceHandler(handler);
    }

    /**
     * Returns null when no timeline has been set, so handles then carry no layer info.
     */
    private AEFragmentInfo.LayerInfo getLayerInfo(String mediaId) {
        if (timelineIndex != null) {
            return timelineIndex.findLayer(mediaId);
        }
        return null;
    }

    private void createCaches() {
        int size = lowMemory ? lowMemMainSize : mainCacheSize;
        // LruCache measures its limit in the units returned by sizeOf, here bitmap bytes, so the
        // budget is in bytes rather than entry count.
        mainCache = new LruCache<String, BitmapEx>(size) {
            @Override
            protected void entryRemoved(boolean evicted, String key, BitmapEx oldValue, BitmapEx newValue) {
                onEntryRemoved(evicted, key, oldValue, newValue);
            }

            @Override
            protected int sizeOf(String key, BitmapEx value) {
                return sizeOfBitmap(key, value);
            }

            protected int sizeOfBitmap(String key, BitmapEx bitmap) {
                // A recycled bitmap counts as 0 bytes, so it no longer uses up the budget.
                if (bitmap != null && !bitmap.isRecycled()) {
                    return bitmap.getByteCount();
                }
                return 0;
            }

            protected void onEntryRemoved(boolean evicted, String key, BitmapEx oldValue, BitmapEx newValue) {
                // Recycles the outgoing bitmap on eviction, explicit removal and replacement by
                // put alike, so the cache owns every bitmap it holds; locking on the bitmap
                // serializes this with other code that holds the same bitmap's monitor.
                super.entryRemoved(evicted, key, oldValue, newValue);
                if (oldValue != null) {
                    synchronized (oldValue) {
                        oldValue.recycle();
                    }
                }
            }
        };
        size = lowMemory ? lowMemLowSize : lowMemCacheSize;
        // Same byte-sized, recycle-on-removal cache as mainCache, with the smaller preload budget.
        lowMemCache = new LruCache<String, BitmapEx>(size) {
            @Override
            protected void entryRemoved(boolean evicted, String key, BitmapEx oldValue, BitmapEx newValue) {
                onEntryRemoved(evicted, key, oldValue, newValue);
            }

            @Override
            protected int sizeOf(String key, BitmapEx value) {
                return sizeOfBitmap(key, value);
            }

            protected int sizeOfBitmap(String key, BitmapEx bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    return bitmap.getByteCount();
                }
                return 0;
            }

            protected void onEntryRemoved(boolean evicted, String key, BitmapEx oldValue, BitmapEx newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                if (oldValue != null) {
                    synchronized (oldValue) {
                        oldValue.recycle();
                    }
                }
            }
        };
    }

    public void setTimeline(TimelineIndex timelineIndex) {
        this.timelineIndex = timelineIndex;
    }

    public void setPreloadIds(ArrayList<String> preloadIds) {
        this.preloadIds = preloadIds;
    }

    public void setBasePath(String path) {
        basePath = path;
        // Guarantees a trailing slash so readJpg can join it with the file name, e.g. "/data/anim"
        // becomes "/data/anim/"; null or empty is kept, and readJpg then returns null.
        if (!TextUtils.isEmpty(basePath) && basePath.charAt(basePath.length() - 1) != '/') {
            basePath += "/";
        }
    }

    public void setResourceHandler(MediaResourceHandler handler) {
        this.handler = handler;
    }

    /**
     * Warms the preload cache for id; the returned handle is dropped instead of being returned to
     * its pool.
     */
    public void acquireLowMem(String id) {
        loadFromLowMem(id);
    }

    /**
     * Goes through the main lookup, which may load and cache the bitmap, and only returns the
     * handle to its pool; the cached bitmap itself stays in the cache.
     */
    public void release(String id) {
        AssetHandle<?> handle = loadFromMain(id);
        if (handle != null) {
            handle.recycle();
        }
    }

    public AssetHandle<?> getResource(String id) {
        // Membership is a linear scan of the preload list; once clear() drops that list, every id
        // goes to the main cache.
        if (preloadIds != null && preloadIds.contains(id)) {
            return loadFromLowMem(id);
        }
        return loadFromMain(id);
    }

    private AssetHandle<?> loadFromMain(String id) {
        BitmapEx source;
        if (mainCacheEnabled) {
            source = mainCache.get(id);
        } else {
            source = memoryCache.get(id);
        }
        if (source != null) {
            // A hit wraps the shared cached bitmap in a fresh pooled handle, so recycling the
            // handle never recycles the bitmap.
            return BitmapAsset.obtain(source, getLayerInfo(id));
        }
        MediaItem item = sources.get(id);
        if (item == null) {
            return null;
        }
        // Locking on the item serializes handler and file loads for the same media item; the cache
        // check above runs outside this lock.
        synchronized (item) {
            AssetHandle<?> resource;
            if (handler != null) {
                resource = handler.resourceForMedia(item);
                LogUtil.i(TAG, "resourceForIdByMedia: " + id + " " + item + " resource: " + resource);
                if (resource != null) {
                    // Only BitmapAsset results are cached; other non-empty handles, e.g.
                    // GroupAsset, are returned as they are, and an empty handle is returned to its
                    // pool before falling back to the file.
                    if (resource.get() != null) {
                        if (resource instanceof BitmapAsset) {
                            cacheMain(id, ((BitmapAsset) resource).getBitmap());
                        }
                        return resource;
                    }
                    resource.recycle();
                }
            }
            // File fallback also runs when there is no handler or the handler returned nothing
            // usable.
            return readJpg(item, false);
        }
    }

    private AssetHandle<?> loadFromLowMem(String id) {
        BitmapEx source = lowMemCache.get(id);
        if (source != null) {
            return BitmapAsset.obtain(source, getLayerInfo(id));
        }
        MediaItem item = sources.get(id);
        if (item == null) {
            return null;
        }
        synchronized (item) {
            if (handler != null) {
                // Mirrors loadFromMain but asks the handler's low-memory variant and stores
                // results in the preload cache.
                AssetHandle<?> resource = handler.resourceForMediaLowMem(item);
                if (resource != null) {
                    if (resource.get() != null) {
                        if (resource instanceof BitmapAsset) {
                            cacheLowMem(id, ((BitmapAsset) resource).getBitmap());
                        }
                        return resource;
                    }
                    resource.recycle();
                }
            }
            return readJpg(item, true);
        }
    }

    private AssetHandle<?> readJpg(MediaItem mediaItem, boolean isLowMem) {
        LogUtil.i(TAG, "readJPGById: " + isLowMem + " " + basePath);
        if (TextUtils.isEmpty(basePath)) {
            return null;
        }
        String path = mediaItem.getFileName();
        String fullPath = basePath + path;
        // A name that failed before is refused at once without touching storage, which keeps
        // repeated lookups from retrying the same unreadable file.
        if (failedPaths.contains(path)) {
            LogUtil.w(TAG, "readJPGById: failed: " + path);
            return null;
        }

        InputStream inputStream = null;
        BitmapEx bitmap;
        try {
            // An absolute base path is read from the file system; any other base path is treated
            // as a path inside the app's assets.
            if (basePath.startsWith("/")) {
                inputStream = new FileInputStream(fullPath);
            } else {
                inputStream = appContext.getAssets().open(fullPath);
            }
            bitmap = decodeBitmap(inputStream);
        } catch (IOException ioE) {
            Log.w(TAG, "readJPGById>Unable to open", ioE);
            failedPaths.add(path);
            return null;
        } catch (Exception e) {
            Log.w(TAG, "readJPGById:  exception:" + e);
            // Any other decoding error also marks the name as failed and leaves bitmap null, so
            // the null check below returns null.
            failedPaths.add(path);
            bitmap = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioException) {
                    LogUtil.w(TAG, "readJPGById: close " + ioException);
                }
            }
        }
        if (bitmap == null) {
            LogUtil.w(TAG, "readJPGById: bitmap is null, " + fullPath);
            return null;
        }
        // The cache is keyed by the item's own id, and the returned handle shares the bitmap now
        // owned by that cache.
        if (isLowMem) {
            cacheLowMem(mediaItem.getId(), bitmap);
        } else {
            cacheMain(mediaItem.getId(), bitmap);
        }

        return BitmapAsset.obtain(bitmap, getLayerInfo(mediaItem.getId()));
    }

    private BitmapEx decodeBitmap(InputStream inputStream) throws Exception {
        BitmapExFactory.Options options = new BitmapExFactory.Options();
        // Marks the source as 160 dpi with scaling on, so the decoded pixel size depends on the
        // target density the factory applies.
        options.inScaled = true;
        options.inDensity = 160;
        return BitmapExFactory.decodeStream(inputStream, null, options);
    }

    /**
     * Besides emptying both caches, forgets preloads so every later id uses the main cache, clears
     * failures so those files are retried, and clears the handler.
     */
    public void clear() {
        evictAll();
        if (preloadIds != null) {
            preloadIds.clear();
            preloadIds = null;
        }
        if (failedPaths != null) {
            failedPaths.clear();
        }

        if (handler != null) {
            handler.clear();
        }
    }

    public void evictAll() {
        synchronized (cacheLock) {
            if (mainCacheEnabled) {
                // Eviction goes through entryRemoved, which recycles every bitmap, so handles
                // given out earlier must not be drawn after this.
                if (mainCache.size() > 0) {
                    mainCache.evictAll();
                }
            } else {
                if (memoryCache.size() > 0) {
                    Iterator<Map.Entry<String, BitmapEx>> iterator = memoryCache.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, BitmapEx> entry = iterator.next();
                        BitmapEx o = entry.getValue();
                        if (o != null) {
                            synchronized (o) {
                                o.recycle();
                            }
                        }
                        iterator.remove();
                    }
                    memoryCache.clear();
                }
            }
        }
        // The size check runs before taking lowMemLock, which only guards the eviction itself.
        if (lowMemCache.size() > 0) {
            synchronized (lowMemLock) {
                lowMemCache.evictAll();
            }
        }
    }

    public boolean sameContext(Context context) {
        // True when both contexts are null or when the stored context equals the argument.
        return (context == null && appContext == null) || appContext.equals(context);
    }

    private BitmapEx cacheMain(String key, BitmapEx bitmapEx) {
        synchronized (cacheLock) {
            // Null or recycled bitmaps are not stored; put returns any bitmap previously held
            // under the key, which the LRU cache has already recycled through entryRemoved, while
            // memoryCache leaves it unrecycled.
            if (bitmapEx != null && !bitmapEx.isRecycled()) {
                if (mainCacheEnabled) {
                    return mainCache.put(key, bitmapEx);
                }
                return memoryCache.put(key, bitmapEx);
            }
        }
        return null;
    }

    private BitmapEx cacheLowMem(String key, BitmapEx bitmapEx) {
        synchronized (lowMemLock) {
            if (bitmapEx != null && !bitmapEx.isRecycled()) {
                return lowMemCache.put(key, bitmapEx);
            }
        }
        return null;
    }

    /**
     * Pooled handle over a bitmap and its layer info; it never recycles the bitmap, which stays
     * owned by the cache it came from.
     */
    public static class BitmapAsset extends AssetHandle {
        static ObjectPools.ObjectPool<BitmapAsset> pool = new ObjectPools.ObjectPool<>(20);
        private BitmapEx bitmap;
        private AEFragmentInfo.LayerInfo layerInfo;

        public static BitmapAsset obtain(BitmapEx bitmap, AEFragmentInfo.LayerInfo info) {
            // An empty pool yields null, in which case a new instance is made; both branches then
            // set the same two fields.
            BitmapAsset asset = pool.get();
            if (asset == null) {
                asset = new BitmapAsset();
                asset.bitmap = bitmap;
                asset.layerInfo = info;
            } else {
                asset.bitmap = bitmap;
                asset.layerInfo = info;
            }
            return asset;
        }

        private BitmapAsset() {
        }

        @Override
        public Object get() {
            return getBitmap();
        }

        @Override
        public AEFragmentInfo.LayerInfo layerInfo() {
            return layerInfo;
        }

        /**
         * Clears the references and puts the handle back in the pool, so a caller must not use it
         * afterwards, since obtain may hand it out again with other contents.
         */
        @Override
        public void recycle() {
            bitmap = null;
            layerInfo = null;
            pool.release(this);
        }

        public BitmapEx getBitmap() {
            return bitmap;
        }
    }

    /**
     * Pooled handle of the same shape as BitmapAsset, wrapping an MGroup instead of a bitmap.
     */
    public static class GroupAsset extends AssetHandle {
        static ObjectPools.ObjectPool<GroupAsset> pool = new ObjectPools.ObjectPool<>(20);
        private MGroup group;
        private AEFragmentInfo.LayerInfo layerInfo;

        /**
         * Reuses a pooled instance when one is available, otherwise builds a new one through the
         * private constructor.
         */
        public static GroupAsset obtain(MGroup group, AEFragmentInfo.LayerInfo info) {
            GroupAsset asset = pool.get();
            if (asset == null) {
                asset = new GroupAsset(group, info);
            } else {
                asset.layerInfo = info;
                asset.group = group;
            }
            return asset;
        }

        private GroupAsset(MGroup group, AEFragmentInfo.LayerInfo info) {
            this.group = group;
            this.layerInfo = info;
        }

        @Override
        public Object get() {
            return getGroup();
        }

        @Override
        public AEFragmentInfo.LayerInfo layerInfo() {
            return layerInfo;
        }

        @Override
        public void recycle() {
            group = null;
            layerInfo = null;
            pool.release(this);
        }

        public MGroup getGroup() {
            return group;
        }
    }
}
