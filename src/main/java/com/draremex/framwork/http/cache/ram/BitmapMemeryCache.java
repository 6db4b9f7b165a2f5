/*
 * Holds decoded bitmaps in two in-memory tiers: a byte-bounded LruCache as the first tier, and an
 * access-ordered LinkedHashMap that receives bitmaps evicted from it. init must run before put or
 * get, because both tiers are created there and the static fields stay null until then. put adds
 * only keys the first tier lacks. get looks in the first tier, then in the second, and takes the
 * entry out of whichever tier returned it.
 */
package com.draremex.framwork.http.cache.ram;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.draremex.framwork.util.CheckUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图画
 */
public final class BitmapMemeryCache {

    private static LinkedHashMap<String, Bitmap> imageCache;
    private static LruCache<String, Bitmap> mLruCache;

    /**
     * Entry count above which the second tier drops its eldest entry.
     */
    private static int two_cache = 50;
    private static int one_cache = 10;

    public static void init(int ramCache) {
        // The limit is counted in bytes as measured by sizeOf. With ramCache 8, the first tier
        // holds up to 8 * 1048576 = 8388608 bytes.
        mLruCache = new LruCache<String, Bitmap>(ramCache * BYTES_PER_MB) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                int byteCount = 0;
                if (value != null && value instanceof Bitmap) {
                    // A bitmap's size is its row stride times its height, so 100 rows of 400 bytes
                    // count as 40000 bytes.
                    byteCount = value.getRowBytes() * value.getHeight();
                } else {
                    byte[] byteArray = value.toString().getBytes();
                    byteCount = byteArray.length;
                }
                return byteCount;
            }

            @Override
            protected void entryRemoved(boolean evicted, String key,
                                        Bitmap oldValue, Bitmap newValue) {
                // Only real evictions move a bitmap down to the second tier. With an explicit
                // remove or a replacement, evicted is false and the old entry is simply dropped.
                if (evicted && oldValue != null) {
                    if (oldValue instanceof Bitmap) {
                        if (!oldValue.isRecycled()) {
                            // A key already held by the second tier keeps its existing bitmap, so
                            // the evicted one is not stored twice.
                            if (!imageCache.containsKey(key)) {
                                imageCache.put(key, oldValue);
                            }
                        }
                    } else {
                        if (!imageCache.containsKey(key)) {
                            imageCache.put(key, oldValue);
                        }
                    }
                }
            }
        };


        // The true argument makes iteration follow access order, so the eldest entry is the least
        // recently read or written. two_cache is the initial capacity and 0.75f the load factor.
        imageCache = new LinkedHashMap<String, Bitmap>(two_cache, 0.75f, true) {
            private static final long serialVersionUID = 1L;
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
                Log.d("entryRemoved", mLruCache.size() + "*******imageCache"
                        + imageCache.size());
                // Returning true lets the map discard its eldest entry once it holds more than
                // two_cache entries; with 50, that happens on the 51st distinct key.
                if (size() > two_cache && eldest != null) {
                    if (eldest.getValue() instanceof Bitmap) {
                        Bitmap values = eldest.getValue();
                        if (!values.isRecycled()) {
                            if (!imageCache.containsKey(eldest.getKey())) {
                                values.recycle();
                                imageCache.remove(eldest.getKey());
                            }
                        }
                    }
                    return true;
                } else {
                    return false;
                }

            }
        };


    }

    public static void put(String key, Bitmap t) {
        // Checking a snapshot copy leaves the first tier's recency order untouched. An existing
        // key keeps its old bitmap, and t is ignored.
        if (!mLruCache.snapshot().containsKey(key)) {
            mLruCache.put(key, t);
        }
    }

    public static Bitmap get(String key) {
        Bitmap reslut = mLruCache.get(key);
        // When the first tier has no usable bitmap, the second tier is tried. A hit in either tier
        // removes the entry there, so the bitmap is returned by one get until it is put again.
        if (!CheckUtil.isNotNullBitmap(reslut)) {
            reslut = imageCache.get(key);
            if (CheckUtil.isNotNullBitmap(reslut)) {
                imageCache.remove(key);
            }
        } else {
            mLruCache.remove(key);
        }
        return reslut;
    }

    /**
     * Bytes in one megabyte; converts init's argument to the first tier's byte limit.
     */
    private static final int BYTES_PER_MB = 1048576;
}
