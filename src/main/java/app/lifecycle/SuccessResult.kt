/*
 * Describes a finished image load: the image, the request that produced it, where the data came
 * from, the cache keys used and two flags. It serves as a LifecycleHost through getRequest and
 * getImage, and it compares by value over all seven fields.
 */
package app.lifecycle

import app.dispatch.ImageSource
import app.image.decode.BitmapDecoder
import app.memory.MemoryKey

public class SuccessResult(
    @JvmField public val image: ImageSource,
    @JvmField public val request: ImageRequest2,
    @JvmField public val dataSource: BitmapDecoder,
    @JvmField public val memoryCacheKey: MemoryKey?,
    @JvmField public val diskCacheKey: String?,
    @JvmField public val isSampled: Boolean,
    @JvmField public val isPlaceholderCached: Boolean
) : LifecycleHost {
    public override fun getRequest(): ImageRequest2 {
        return this.request
    }

    public override fun getImage(): ImageSource {
        return this.image
    }

    /**
     * dataSource is compared by reference and the other fields with ==. isPlaceholderCached is
     * checked only after the other six fields match.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is SuccessResult) {
            return false
        } else if (!(
                this.image == other.image &&
            this.request == other.request &&
            this.dataSource === other.dataSource &&
            this.memoryCacheKey == other.memoryCacheKey &&
            this.diskCacheKey == other.diskCacheKey &&
            this.isSampled == other.isSampled)
        ) {
            return false
        } else {
            return this.isPlaceholderCached == other.isPlaceholderCached
        }
    }

    /**
     * Nullable keys add 0, and each Boolean adds 1231 for true or 1237 for false, the same values
     * Boolean.hashCode uses. For example, an image hash of 1 and a request hash of 2 start the
     * result at 1*31+2=33.
     */
    public override fun hashCode(): Int {
        var result = this.image.hashCode()
        result = result * 31 + this.request.hashCode()
        result = result * 31 + this.dataSource.hashCode()
        result = result * 31 + (this.memoryCacheKey?.hashCode() ?: 0)
        result = result * 31 + (this.diskCacheKey?.hashCode() ?: 0)
        result = result * 31 + (if (this.isSampled) 1231 else 1237)
        result = result * 31 + (if (this.isPlaceholderCached) 1231 else 1237)
        return result
    }

    /**
     * Appends the fields in declaration order, giving text such as SuccessResult(image=...,
     * isPlaceholderCached=false).
     */
    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append("SuccessResult(image=")
        builder.append(this.image)
        builder.append(", request=")
        builder.append(this.request)
        builder.append(", dataSource=")
        builder.append(this.dataSource)
        builder.append(", memoryCacheKey=")
        builder.append(this.memoryCacheKey)
        builder.append(", diskCacheKey=")
        builder.append(this.diskCacheKey)
        builder.append(", isSampled=")
        builder.append(this.isSampled)
        builder.append(", isPlaceholderCached=")
        builder.append(this.isPlaceholderCached)
        builder.append(')')
        return builder.toString()
    }
}
