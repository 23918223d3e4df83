/*
 * Keeps the shared extras keys for image requests and writes a default bitmap pool and
 * transformations into a request builder's extras and headers. The keys are built once, when the
 * object is first used.
 */
package app.lifecycle

import app.check.Checks
import app.collections.CollectionJoins
import app.collections.EmptyItems
import app.db.CacheSet
import app.db.Dimension
import app.dispatch.ExtrasKey
import app.diskcache.DispatchingFunction
import app.pool.BitmapPool
import app.util.BitmapSizing
import kotlin.jvm.internal.F_2

object RequestExtras {
    @JvmField
    val transformationsKey: ExtrasKey
    @JvmField
    val sizeKey: ExtrasKey
    @JvmField
    val falseKey: ExtrasKey
    @JvmField
    val trueKey: ExtrasKey

    /**
     * Each key holds its default value; the size key defaults to a 4096 by 4096 CacheSet, and each
     * side goes through Checks.validate before its Dimension is built.
     */
    init {
        transformationsKey = ExtrasKey(EmptyItems.EMPTY, 0)
        Checks.validate(4096)
        val width = Dimension(4096)
        Checks.validate(4096)
        val height = Dimension(4096)
        sizeKey = ExtrasKey(CacheSet(width, height), 0)
        falseKey = ExtrasKey(false, 0)
        trueKey = ExtrasKey(true, 0)
    }

    /**
     * Stores a fresh BitmapPool(200) under the bitmap pool key, replacing any pool already set.
     */
    @JvmStatic
    fun putDefaultBitmapPool(builder: ImageRequestBuilder) {
        val pool = BitmapPool(200)
        val extras = builder.extras()
        extras.data[ImageRequestKeys.bitmapPoolKey] = pool
    }

    @JvmStatic
    fun setTransformations(builder: ImageRequestBuilder, list: List<Any?>) {
        val extras = builder.extras()
        val stored = BitmapSizing.copyList(list)
        val data = extras.data
        // A null copy removes the key instead of storing null.
        if (stored != null) {
            data[transformationsKey] = stored
        } else {
            data.remove(transformationsKey)
        }

        val counter = F_2()
        val key = CollectionJoins.join(list, null, null, null, DispatchingFunction(counter, 2), 31)
        // A non-null join result becomes the transformations header; otherwise the header is
        // removed, so no earlier value lingers.
        if (key != null) {
            builder.headers()["coil#transformations"] = key
            return
        }

        builder.headers().remove("coil#transformations")
    }
}
