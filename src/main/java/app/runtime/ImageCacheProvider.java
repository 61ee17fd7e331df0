/*
 * Process-wide lazy holder for one image Cache2 kept in an "image_cache" folder under the app's
 * cache directory. It is synchronized so concurrent first calls build a single cache, and later
 * calls ignore their context.
 */
package app.runtime;

import android.content.Context;

import app.cache.Cache2;

import kotlin.io.FilesKt;

public final class ImageCacheProvider {
    public static final ImageCacheProvider INSTANCE = new ImageCacheProvider();
    private static Cache2 cache;

    private ImageCacheProvider() {
    }

    public final synchronized Cache2 getImageCache(Context context) {
        Cache2 cache2;
        cache2 = cache;
        if (cache2 == null) {
            cache2 = new Cache2.Builder().directory(FilesKt.resolve(ContextFiles.getCacheDir(context), "image_cache")).build();
            cache = cache2;
        }
        return cache2;
    }
}
