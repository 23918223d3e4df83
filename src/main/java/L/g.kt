package L

import coil3.Image
import coil3.memory.MemoryCache

/**
 * The weakly referenced part of the app's image memory cache, which keeps images reachable only
 * while something else still holds them. The served image library keeps its own version internal.
 */
interface g {
    /** Stores [image] with its [extras] under [key]; [size] is kept with the entry. */
    fun c(key: MemoryCache.Key, image: Image, extras: Map<*, *>, size: Long)
}
