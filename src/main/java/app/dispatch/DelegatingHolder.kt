package app.dispatch

import C.F_2
import C.a_2
import C.i
import C.n
import C.s_2
import C.z_2
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.activity.handlers.ActivityCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.billing.IabApi
import com.billing.IabApiInterface
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.selrario.MainActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.utils.FirebaseAnalitycsUtils
import j2.H_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.Locale
import java.util.Optional
import network.UnbanPurchaseJob
import okhttp3.ResponseBody

/**
 * Kind 18 is the handle a SlidingPanelView gives its activity (delegate: the panel view), and
 * kind 21 the application module handed to SingletonComponentHolder (delegate: the application).
 * The delegate's real type depends on kind; each method casts it to the type it needs, so calling
 * a method that doesn't match the kind throws ClassCastException.
 */
class DelegatingHolder(val delegate: Any, val kind: Int) :
    L.h, P1.b_2, Y2.h, c3.n<Any?, Any?>, f0.q<Any?, Any?>, Z.c_2<Any?>, i0.g, o0.k,
    IabApiInterface, OnFailureListener, OnSuccessListener<Any?>, app.layout.PanelInterface {

    /**
     * Kind 11 copies the header map before wrapping it, so later changes to headers.a don't show
     * through and callers can't modify it.
     */
    constructor(headers: b0.A_2) : this(Collections.unmodifiableMap(HashMap(headers.a)), 11)

    constructor(imageLoader: z_2, service: D.l_2) : this(imageLoader, 2)

    constructor(context: Context) : this(a2.a_2(context, 1), 12)

    // Copies every header value list so the map can be modified independently.
    constructor(headers: M.s_2) : this(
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
    constructor(kind: Int) : this(
        when (kind) {
            15 -> f0.m(500L)
            17 -> DelegatingHolder(15)
            else -> f0.A_2(7)
        },
        kind
    )

    override fun a(kClass: E2.c_2<*>, provider: x2.c_2<*, *>) {
        (delegate as Y2.g).g(kClass, provider, true)
    }

    override fun b(baseClass: E2.c_2<*>, actualClass: E2.c_2<*>, actualSerializer: T2.b_2<*>) {
        (delegate as Y2.g).h(baseClass, actualClass, actualSerializer, true)
    }

    override fun c(): Int {
        // Reads two bytes big-endian, relying on left-to-right evaluation: bytes 0xFF then 0xD8
        // give 0xFFD8.
        return (f().toInt() shl 8) or f().toInt()
    }

    override fun clear() {}

    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        // A null from the wrapped converter becomes Optional.empty() rather than null.
        return Optional.ofNullable((delegate as c3.n<Any?, Any?>).convert(body))
    }

    override fun d(kClass: E2.c_2<*>, provider: x2.c_2<*, *>) {
        (delegate as Y2.g).f(kClass, provider, true)
    }

    override fun e(kClass: E2.c_2<*>, serializer: T2.b_2<*>) {
        val provider = Y2.a_2(serializer)
        (delegate as Y2.g).i(kClass, provider, true)
    }

    override fun f(): Short {
        // read() gives 0..255 or -1, so the end of the stream becomes an exception and the
        // returned short is never negative.
        val read = (delegate as InputStream).read()
        if (read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return read.toShort()
    }

    /**
     * Lookups always miss and report size 0, while j still forwards writes to the delegate.
     */
    override fun g(key: L.a_2): L.b_2? {
        return null
    }

    override fun getSize(): Long {
        return 0L
    }

    override fun h(size: Long) {}

    override fun i(key: L.a_2): Boolean {
        return false
    }

    override fun j(key: L.a_2, image: n, extras: Map<*, *>, size: Long) {
        (delegate as L.g).c(key, image, extras, size)
    }

    override fun k(kClass: E2.c_2<*>, serializer: androidx.savedstate.serialization.a_2) {
        val provider = Y2.b_2(serializer)
        (delegate as Y2.g).i(kClass, provider, true)
    }

    /** Returns the memory-cached value for [key] if it can be reused for the requested size. */
    fun getCacheValue(request: Q.g, key: L.a_2, size: R.h, scale: R.g): L.b_2? {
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

    override fun m(multiFactory: f0.x): f0.p_2<Any?, Any?> {
        return when (this.kind) {
            14 -> f0.c_2(delegate as f0.A_2, 1)
            else -> g0.a_2(delegate as DelegatingHolder)
        }
    }

    override fun n(data: Any?, file: File, options: Z.h): Boolean {
        val inputStream = data as InputStream
        val arrayPool = delegate as c0.g
        // The 64 KiB buffer comes from the pool and is returned in finally, on both success and
        // failure.
        val buffer = arrayPool.d(ByteArray::class.java, 65536) as ByteArray
        var fileOutputStream: OutputStream? = null
        try {
            try {
                fileOutputStream = FileOutputStream(file)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                }
                // Closing inside try means a failed flush on close returns false; the close in
                // finally then covers only the error path.
                fileOutputStream.close()
                return true
            } catch (e: IOException) {
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
                return false
            }
        } finally {
            try {
                fileOutputStream?.close()
            } catch (ignored: IOException) {
            }
            arrayPool.h(buffer)
        }
    }

    /** Builds the memory cache key for [data], or null if no keyer produces one. */
    fun newCacheKey(request: Q.g, data: Any, options: Q.m, listener: i): L.a_2? {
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

    override fun onFailure(exception: Exception) {
        val result = com.bumptech.glide.c_2.f(exception)
        (delegate as m2.k<Any?>).resumeWith(result)
    }

    override fun onSuccess(result: Any?) {
        (delegate as (Any?) -> Unit).invoke(result)
    }

    override fun pendingPurchase(purchase: Purchase) {
        FirebaseAnalitycsUtils.pendingPurchase((delegate as MainActivity).applicationContext)
    }

    override fun purchaseFailed(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val activity = delegate as MainActivity
        // Code 1 is logged as a cancellation and every other code as a failure; code 7 also
        // triggers a consume retry.
        if (responseCode == 1) {
            FirebaseAnalitycsUtils.cancelPurchase(activity.applicationContext)
        } else {
            FirebaseAnalitycsUtils.failPurchase(activity.applicationContext)
        }
        if (billingResult.responseCode == 7) {
            IabApi.shared().consumeInventoryIfNeedAgain()
        }
    }

    /** Replaces the cache-control header values with [value]. */
    fun setCacheControl(value: String) {
        // Locale.ROOT keeps the key stable under locales with special casing rules for I.
        val name = "Cache-Control".lowercase(Locale.ROOT)
        val values = j2.t.J(value)
        (delegate as MutableMap<Any?, Any?>)[name] = values
    }

    /** Stores the decoded [result] in the memory cache when writing is enabled. */
    fun setCacheValue(key: L.a_2?, request: Q.g, result: I.a_2): Boolean {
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

    override fun skip(total: Long): Long {
        // A negative count skips nothing.
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = delegate as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // When skip() makes no progress, a single read tells the end of the stream apart from
            // a stalled skip. Asking for 10 bytes from a stream holding 4 returns 4.
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        return total - remaining
    }

    override fun toString(): String {
        return when (this.kind) {
            5 -> "<" + (delegate as String) + ">"
            19 -> super.toString() + "{fragment=" + (delegate as o0.i) + "}"
            20 -> super.toString() + "{fragment=" + (delegate as o0.m) + "}"
            else -> super.toString()
        }
    }

    override fun unbanPrice(price: String) {
    }

    override fun unbanPurchased(purchase: Purchase) {
        val activity = delegate as MainActivity
        FirebaseAnalitycsUtils.maybeDetectBrokenPurchase(purchase, activity.getUserState().originalUserRegistrationJson)
        val banModel = activity.getUserState().banModel
        // With no ban model, or a ban id that stays 0, no job is started.
        if (banModel != null) {
            val networkManager = activity.networkManager
            var banId = banModel.banData.banID
            val successCallback = DispatchCallback(20, activity, purchase)
            val errorCallback = ActivityCallback(activity, 5)
            val obfuscatedAccountId = purchase.accountIdentifiers?.obfuscatedAccountId
            if (obfuscatedAccountId != null) {
                // The account id set on the purchase takes precedence over the stored ban id.
                val parsedId = G2.x.D(obfuscatedAccountId)
                // An account id that fails to parse leaves the stored ban id in place.
                if (parsedId != null) {
                    banId = parsedId
                }
            }
            if (banId != 0L) {
                val job = UnbanPurchaseJob(networkManager, purchase, banId, successCallback, errorCallback, null)
                // The job runs in the network manager's scope and reports through the two
                // callbacks.
                J2.F_2.z(networkManager.scope, null, null, job, 3)
                return
            }
        }
    }
}
