package app.dispatch

import C.F_2
import C.a_2
import C.i
import C.n
import C.s_2
import C.z_2
import android.graphics.Bitmap
import j2.H_2
import java.util.Collections
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/*
 * DelegatingHolder's kinds that are copies of image-loading, header and serialization library
 * internals (Coil's memory cache service, Glide's model-loader factories and lazy headers,
 * Coil's network headers, kotlinx-serialization's overwriting module collector). They reach into
 * members the served libraries keep internal or private (RealImageLoader, RealMemoryCache,
 * SerializersModuleBuilder's register functions, LazyHeaders' map), so this file stays on the
 * left-out list; nothing in the app creates these kinds. The former constructors are factory
 * functions with the same call shape, and the former members are extensions on the holder.
 */

/**
 * Kind 11 copies the header map before wrapping it, so later changes to headers.a don't show
 * through and callers can't modify it.
 */
fun DelegatingHolder(headers: b0.A_2): DelegatingHolder = DelegatingHolder(Collections.unmodifiableMap(HashMap(headers.a)), 11)

fun DelegatingHolder(imageLoader: z_2, service: D.l_2): DelegatingHolder = DelegatingHolder(imageLoader, 2)


// Copies every header value list so the map can be modified independently.
fun DelegatingHolder(headers: M.s_2): DelegatingHolder = DelegatingHolder(
    LinkedHashMap<Any?, Any?>().apply {
        for (entry in (headers.a as Map<*, *>).entries) {
            put(entry.key, j2.s_2.F0(entry.value as Collection<*>))
        }
    },
    3
)

/**
 * Kind 17 nests a kind 15 holder, which wraps f0.m(500L); every other kind wraps f0.A_2(7).
 */
fun DelegatingHolder(kind: Int): DelegatingHolder = DelegatingHolder(
    when (kind) {
        15 -> f0.m(500L)
        17 -> DelegatingHolder(15)
        else -> f0.A_2(7)
    },
    kind
)


fun DelegatingHolder.a(kClass: KClass<*>, provider: Function1<*, *>) {
    (delegate as Y2.g).g(kClass, provider, true)
}

fun DelegatingHolder.b(baseClass: KClass<*>, actualClass: KClass<*>, actualSerializer: KSerializer<*>) {
    (delegate as Y2.g).h(baseClass, actualClass, actualSerializer, true)
}


fun DelegatingHolder.d(kClass: KClass<*>, provider: Function1<*, *>) {
    (delegate as Y2.g).f(kClass, provider, true)
}

fun DelegatingHolder.e(kClass: KClass<*>, serializer: KSerializer<*>) {
    val provider = Y2.a_2(serializer)
    (delegate as Y2.g).i(kClass, provider, true)
}


fun DelegatingHolder.k(kClass: KClass<*>, serializer: androidx.savedstate.serialization.a_2) {
    val provider = Y2.b_2(serializer)
    (delegate as Y2.g).i(kClass, provider, true)
}

/** Returns the memory-cached value for [key] if it can be reused for the requested size. */
fun DelegatingHolder.getCacheValue(request: Q.g, key: L.a_2, size: R.h, scale: R.g): L.b_2? {
    // Reading from the memory cache only happens when the request enables it.
    if (request.i.c) {
        val memoryCache = (delegate as z_2).a.c.value as L.c_2?
        var cacheValue: L.b_2? = null
        if (memoryCache != null) {
            // One lock covers both the strong and the weak lookup, so a concurrent
            // setCacheValue can't interleave between them.
            synchronized(memoryCache.c) {
                cacheValue = memoryCache.a.g(key)
                if (cacheValue == null) {
                    val weakCache = memoryCache.b
                    // Weak fallback: the first entry whose image is still reachable wins.
                    val entries = (weakCache.d as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                    if (entries != null) {
                        for (index in 0 until entries.size) {
                            val entry = entries[index] as L.f_2
                            val image = entry.a.get() as n?
                            val candidate = if (image != null) L.b_2(image, entry.b) else null
                            if (candidate != null) {
                                cacheValue = candidate
                                break
                            }
                        }
                        weakCache.a()
                    }
                }
                val found = cacheValue
                if (found != null && !found.a.a()) {
                    memoryCache.c(key)
                }
            }
        }
        val value = cacheValue
        if (value != null) {
            val image = value.a
            val bitmapImage = image as? a_2
            if (bitmapImage != null) {
                val config = bitmapImage.a.config
                // A null bitmap config is treated as ARGB_8888; the hit is rejected when c_2.m
                // accepts the config and the request option is false.
                if (com.bumptech.glide.c_2.m(config ?: Bitmap.Config.ARGB_8888)
                    && !(s_2.d(request, Q.i.f) as Boolean)
                ) {
                    return null
                }
            }
            // The size entry is only present when newCacheKey added it, and then the size must
            // match exactly as a string.
            val sizeKey = key.b["coil#size"] as String?
            if (sizeKey != null) {
                if (sizeKey != size.toString()) {
                    return null
                }
            } else {
                val isSampled = (value.b["coil#is_sampled"] as? Boolean) ?: false
                val precision = request.q
                // && binds tighter than ||: sampled images are always checked, others only for
                // a non-default size with non-INEXACT precision.
                if (isSampled || size != R.h.c && precision != R.d.INEXACT) {
                    val width = image.width
                    val height = image.height
                    val maxSize = if (image is a_2) s_2.d(request, Q.h.b) as R.h else R.h.c
                    val requestWidth = size.a
                    val maxWidth = maxSize.a
                    // A dimension that isn't R.a_2 counts as unbounded, and the target is the
                    // smaller of the requested and the maximum size.
                    val targetWidth = Math.min(
                        if (requestWidth is R.a_2) requestWidth.a else Int.MAX_VALUE,
                        if (maxWidth is R.a_2) maxWidth.a else Int.MAX_VALUE
                    )
                    val requestHeight = size.b
                    val maxHeight = maxSize.b
                    val targetHeight = Math.min(
                        if (requestHeight is R.a_2) requestHeight.a else Int.MAX_VALUE,
                        if (maxHeight is R.a_2) maxHeight.a else Int.MAX_VALUE
                    )
                    var multiplier = targetWidth.toDouble() / width
                    val heightMultiplier = targetHeight.toDouble() / height
                    // If either target is unbounded, FIT is used whatever scale was asked for.
                    val effectiveScale =
                        if (targetWidth != Int.MAX_VALUE && targetHeight != Int.MAX_VALUE) scale else R.g.FIT
                    val difference: Int
                    // Ordinal 0 keeps the side with the larger ratio and ordinal 1 the
                    // smaller. For a 100x50 image and a 200x200 target the ratios are 2.0 and
                    // 4.0, so 0 gives 4.0 with difference 150 and 1 gives 2.0 with difference
                    // 100.
                    when (effectiveScale.ordinal) {
                        0 -> if (multiplier > heightMultiplier) {
                            difference = Math.abs(targetWidth - width)
                        } else {
                            difference = Math.abs(targetHeight - height)
                            multiplier = heightMultiplier
                        }
                        1 -> if (multiplier < heightMultiplier) {
                            difference = Math.abs(targetWidth - width)
                        } else {
                            difference = Math.abs(targetHeight - height)
                            multiplier = heightMultiplier
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // An error of one pixel or less is accepted under any precision.
                    if (difference > 1) {
                        // Ordinal 0 needs an exact 1.0 ratio; ordinal 1 accepts a cached image
                        // that is equal or larger (ratio <= 1).
                        when (precision.ordinal) {
                            0 -> if (multiplier != 1.0) {
                                return null
                            }
                            1 -> if (!(multiplier <= 1.0)) {
                                return null
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            return value
        }
    }
    return null
}

fun DelegatingHolder.m(multiFactory: f0.x): f0.p_2<Any?, Any?> {
    return when (this.kind) {
        14 -> f0.c_2(delegate as f0.A_2, 1)
        else -> g0.a_2(delegate as DelegatingHolder)
    }
}


/** Builds the memory cache key for [data], or null if no keyer produces one. */
fun DelegatingHolder.newCacheKey(request: Q.g, data: Any, options: Q.m, listener: i): L.a_2? {
    val extras = request.d
    val keyers = (delegate as z_2).c.c as List<*>
    var cacheKey: String? = null
    // The first keyer that accepts the data type and yields a non-null key wins, and later
    // keyers are skipped.
    for (index in 0 until keyers.size) {
        val entry = keyers[index] as i2.i
        val keyer = entry.c as J.a_2
        if ((entry.d as kotlin.jvm.internal.g).d(data)) {
            cacheKey = when (keyer.a) {
                0 -> {
                    val uri = data as F_2
                    if (uri.c == "android.resource") {
                        // Masking with 0x30 keeps only the night-mode bits, so a resource gets
                        // separate keys for light and dark.
                        val configuration = options.a.resources.configuration
                        "$uri:${configuration.uiMode and 0x30}"
                    } else {
                        null
                    }
                }
                1 -> {
                    val uri = data as F_2
                    val scheme = uri.c
                    // Only URIs with no scheme or the file scheme and a non-null e are keyed;
                    // asset paths, or a false Q.h.c option, give no key here.
                    if (scheme != null && scheme != "file" || uri.e == null) {
                        null
                    } else if (uri.c == "file" && j2.s_2.j0(s_2.g(uri)) == "android_asset"
                        || !(s_2.e(options, Q.h.c) as Boolean)
                    ) {
                        null
                    } else {
                        val path = s_2.f(uri)
                        if (path != null) {
                            val metadata = options.f.o(F0.a_2.u(path))
                            "$uri-${metadata.f}"
                        } else {
                            null
                        }
                    }
                }
                else -> (data as F_2).a
            }
            if (cacheKey != null) {
                break
            }
        }
    }
    if (cacheKey == null) {
        return null
    }
    // The size is added to a copy of extras, which makes getCacheValue demand an exact size
    // match; the request's extras stay unchanged.
    if ((s_2.d(request, Q.h.a) as List<*>).isNotEmpty()) {
        val map = H_2.G(extras)
        map.put("coil#size", options.b.toString())
        return L.a_2(cacheKey, map)
    }
    return L.a_2(cacheKey, extras)
}


/** Replaces the cache-control header values with [value]. */
fun DelegatingHolder.setCacheControl(value: String) {
    // Locale.ROOT keeps the key stable under locales with special casing rules for I.
    val name = "Cache-Control".lowercase(Locale.ROOT)
    val values = j2.t.J(value)
    (delegate as MutableMap<Any?, Any?>)[name] = values
}

/** Stores the decoded [result] in the memory cache when writing is enabled. */
fun DelegatingHolder.setCacheValue(key: L.a_2?, request: Q.g, result: I.a_2): Boolean {
    // Stored only with a non-null key, writing enabled and an image whose a() is true.
    if (key != null && request.i.d && result.a.a()) {
        val memoryCache = (delegate as z_2).a.c.value as L.c_2?
        if (memoryCache != null) {
            val extras = LinkedHashMap<String, Any?>()
            extras["coil#is_sampled"] = result.b
            val diskCacheKey = result.d
            if (diskCacheKey != null) {
                extras["coil#disk_cache_key"] = diskCacheKey
            }
            val image = result.a
            val immutableExtras = R1.a_2.w(extras)
            synchronized(memoryCache.c) {
                val size = image.size
                // A negative size throws inside the lock, before anything is inserted.
                if (size < 0L) {
                    throw IllegalStateException("Image size must be non-negative: $size")
                }
                memoryCache.a.j(key, image, immutableExtras, size)
            }
            return true
        }
    }
    return false
}
