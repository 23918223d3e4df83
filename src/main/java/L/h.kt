package L

import coil3.Image
import coil3.memory.MemoryCache

/**
 * The strong (size-bounded) part of the app's image memory cache. The served image library keeps
 * its own version of this interface internal, so the app declares the shape it implements.
 */
interface h {
    /** Returns the entry stored under [key], or null when there is none. */
    fun g(key: MemoryCache.Key): MemoryCache.Value?

    /** The total size of the entries held, in the same unit as the sizes given to [j]. */
    fun getSize(): Long

    /** Evicts entries until the total size is at most [size]. */
    fun h(size: Long)

    /** Removes the entry under [key]; true if there was one. */
    fun i(key: MemoryCache.Key): Boolean

    /** Stores [image] with its [extras] under [key]; [size] counts towards the cache's limit. */
    fun j(key: MemoryCache.Key, image: Image, extras: Map<*, *>, size: Long)

    /** Removes every entry. */
    fun clear()
}
