/*
 * Holds the settings of one image request (context, target size, scale, precision, disk cache key,
 * file store, three cache policies and extras) as an immutable value. Its hand-written equals and
 * hashCode make two Options with the same fields compare equal and hash alike.
 */
package app.lifecycle

import android.content.Context
import app.db.CacheSet
import app.db.Precision
import app.db.Scale
import app.dispatch.Extras
import app.io.FileStore

public class Options(
    @JvmField val context: Context,
    @JvmField val size: CacheSet,
    @JvmField val scale: Scale,
    @JvmField val precision: Precision,
    @JvmField val diskCacheKey: String?,
    @JvmField val fileSystem: FileStore,
    @JvmField val memoryCachePolicy: CachePolicy,
    @JvmField val diskCachePolicy: CachePolicy,
    @JvmField val networkCachePolicy: CachePolicy,
    @JvmField val extras: Extras
) {
    /**
     * Returns false at the first field that differs. Scale, precision and the three cache policies
     * are compared by reference with !==; the other fields are compared through their own equals.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Options) {
            return false
        }
        if (context != other.context) {
            return false
        }
        if (size != other.size) {
            return false
        }
        if (scale !== other.scale) {
            return false
        }
        if (precision !== other.precision) {
            return false
        }
        if (diskCacheKey != other.diskCacheKey) {
            return false
        }
        if (fileSystem != other.fileSystem) {
            return false
        }
        if (memoryCachePolicy !== other.memoryCachePolicy) {
            return false
        }
        if (diskCachePolicy !== other.diskCachePolicy) {
            return false
        }
        if (networkCachePolicy !== other.networkCachePolicy) {
            return false
        }
        return extras == other.extras
    }

    /**
     * Folds the fields into the result in the order equals checks them, multiplying by 31 at each
     * step. A null diskCacheKey adds 0, so that step leaves just the previous result times 31.
     */
    public override fun hashCode(): Int {
        var result = context.hashCode()
        result = result * 31 + size.hashCode()
        result = result * 31 + scale.hashCode()
        result = result * 31 + precision.hashCode()
        result = result * 31 + (diskCacheKey?.hashCode() ?: 0)
        result = result * 31 + fileSystem.hashCode()
        result = result * 31 + memoryCachePolicy.hashCode()
        result = result * 31 + diskCachePolicy.hashCode()
        result = result * 31 + networkCachePolicy.hashCode()
        return result * 31 + extras.data.hashCode()
    }

    /**
     * Lists every field in declaration order for logging and debugging.
     */
    public override fun toString(): String {
        return "Options(context=$context, size=$size, scale=$scale, precision=$precision, diskCacheKey=$diskCacheKey" +
            ", fileSystem=$fileSystem, memoryCachePolicy=$memoryCachePolicy, diskCachePolicy=$diskCachePolicy" +
            ", networkCachePolicy=$networkCachePolicy, extras=$extras)"
    }
}
