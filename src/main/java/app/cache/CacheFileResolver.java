/*
 * Maps a cache key to its file, and writes a key's entry from an output.
 */
package app.cache;

import app.cache.key.CacheKey;
import app.dispatch.BottomSectionRecomposer;

import java.io.File;

public interface CacheFileResolver {

    File getFile(CacheKey key);

    void writeEntry(CacheKey key, BottomSectionRecomposer output);
}
