package app.cache.dialog

/**
 * The companion of [DirectoryState] as its `instance` field names it; SingletonComponent reads that
 * field at start so the holder's caches are made before they are used.
 */
typealias CacheEvictionLog = DirectoryState.Companion
