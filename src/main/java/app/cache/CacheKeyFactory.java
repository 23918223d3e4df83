/*
 * Turns a cache key into a hex string by feeding it through a pooled message digest, and remembers
 * each result in an in-memory LRU cache so repeated keys skip hashing.
 */
package app.cache;

import app.cache.key.CacheKey;
import app.devsettings.DefaultCallbacks;
import app.util.HexChars;
import app.util.LruCache;
import app.util.Pool;
import app.util.Pools;

public final class CacheKeyFactory {
    public final Pool digestPool = Pools.create(10, new DefaultCallbacks(14));
    public final LruCache memoryCache = new LruCache(1000L);

    /**
     * The holder goes back to the pool in finally, even when updateDigest throws. Each digest byte
     * becomes two hex characters: 0x3A (58) gives HEX_DIGITS[3] and then HEX_DIGITS[10].
     */
    public final String computeHash(CacheKey key) {
        DigestHolder holder = (DigestHolder) digestPool.acquire();
        String hash;
        try {
            key.updateDigest(holder.digest);
            byte[] digestBytes = holder.digest.digest();
            char[] hexBuffer = HexChars.BUFFER;
            // HexChars.BUFFER is one shared static array, so filling it and copying it into the
            // string must both happen under its lock.
            synchronized (hexBuffer) {
                for (int i = 0; i < digestBytes.length; i++) {
                    byte b = digestBytes[i];
                    int v = b & 255;
                    hexBuffer[i * 2] = HexChars.HEX_DIGITS[v >>> 4];
                    hexBuffer[i * 2 + 1] = HexChars.HEX_DIGITS[v & 15];
                }
                hash = new String(hexBuffer);
            }
        } finally {
            digestPool.release(holder);
        }
        return hash;
    }

    /**
     * Hashing runs outside the lock so other lookups are not held up, and the result is stored
     * again after every call, whether it was a hit or a miss.
     */
    public final String getKey(CacheKey key) {
        String safeKey;
        synchronized (memoryCache) {
            safeKey = (String) memoryCache.get(key);
        }
        if (safeKey == null) {
            safeKey = computeHash(key);
        }
        synchronized (memoryCache) {
            memoryCache.put(key, safeKey);
        }
        return safeKey;
    }
}
