package app.cache.dialog

import java.nio.charset.Charset
import webinfo.WebInfoIntents

/**
 * The companion's initializers and property initializers run once, in source order, when the class
 * is first loaded.
 */
public abstract class DirectoryState {
    public companion object {
        @JvmField
        public val instance: CacheEvictionLog = CacheEvictionLog

        /**
         * This block runs before the four caches below exist, so it must not read them.
         */
        init {
            arrayOf("videochat_unban", "viplounge").toSet()
        }

        /**
         * The most middle-finger crops kept for one dialog: when HandLandmarkListener has added this
         * many, detection stops until the next dialog clears the list.
         */
        public const val limit: Int = 5

        @JvmField
        public val unbanCache: WebInfoIntents = WebInfoIntents()

        @JvmField
        public val vipLoungeCache: WebInfoIntents = WebInfoIntents()

        @JvmField
        public val pendingCache: WebInfoIntents = WebInfoIntents()

        @JvmField
        public val fallbackCache: WebInfoIntents = WebInfoIntents()

        init {
            val utf8: Charset = Charsets.UTF_8
            val key1: ByteArray = "tpKaQsve9boY4N".toByteArray(utf8)
            val key2: ByteArray = "H5ZhOVcigndmHv".toByteArray(utf8)
            val key3: ByteArray = "SSE3gZd3M8LtYg".toByteArray(utf8)
            val key4: ByteArray = "rLB7MkNd4Z5Myw".toByteArray(utf8)
        }
    }
}
