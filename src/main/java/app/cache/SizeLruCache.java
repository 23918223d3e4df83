/*
 * An LRU cache that weighs each entry by its resource size and hands evicted resources to the
 * resource manager's recycler, with trimming driven by system memory-trim levels.
 */
package app.cache;

import app.resource.Resource;
import app.resource.ResourceManager;
import app.util.LruCache;

import android.content.ComponentCallbacks2;

public final class SizeLruCache extends LruCache {
    public ResourceManager cache;

    public SizeLruCache(long size) {
        super(size);
    }

    @Override
    public final int sizeOf(Object item) {
        // A null value counts as size 1, so it still takes space in the cache.
        Resource resource = (Resource) item;
        int v = resource == null ? 1 : resource.getSize();
        return v;

    }

    @Override
    public final void onItemEvicted(Object key, Object value) {
        Resource resource = (Resource) value;
        ResourceManager manager = cache;
        // Evicted resources are not recycled until cache has been set.
        if (manager != null && resource != null)
            manager.recycler.recycle(resource, true);
    }

    public final void trimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
                || level < ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                && level != ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            // In the background the whole cache is emptied; lower levels other than the ones below leave it alone.
            if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                trimToSize(0);
            }
            return;
        }

        // TRIM_MEMORY_RUNNING_CRITICAL, and levels from TRIM_MEMORY_UI_HIDDEN up to just below
        // TRIM_MEMORY_BACKGROUND, halve the cache: a maxSize of 1000 trims to 500.
        final long size;
        synchronized (this) {
            size = maxSize / 2L;
        }
        trimToSize(size);
    }
}
