package app.util3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.get
import app.lifecycle2.DrawableUtils
import app.settings.ActivityDialogEntry
import app.ui.animation.AnimatedOverlayBox
import app.ui.animation.OverlayDestinationBuilder
import app.ui.animation.OverlayNavigator
import builtins.PrimitiveDescriptor
import builtins.SerializerRegistry
import com.bumptech.glide.ResultHelper
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import serial.descriptors.SerialDescriptorBuilder
import serial.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import serial.descriptors.WrappedDescriptor
import imagesize.CacheSet
import imagesize.Scale
import kotlinx.serialization.descriptors.SerialKind
import kotlin.reflect.KClass
import sizing.BitmapSizing

object AppUtils {

    @Composable
    fun updateAppDialog(url: String) {
        val activity = LocalActivity.current
        // Remembered so the lambda keeps its identity across recompositions; dismissing does
        // nothing.
        val onDismiss = remember { {} }
        AnimatedOverlayBox(onDismiss, false, false) {
            ActivityDialogEntry(url, activity)
        }
    }

    /**
     * toIndex is an exclusive bound, so toIndex == size is allowed.
     */
    fun checkRange(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    /**
     * Clamps to the Int range instead of overflowing. Halves round up, e.g. 2.5 to 3 and -2.5 to
     * -2.
     */
    fun roundToIntSafe(value: Double): Int {
        if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        if (value > Int.MAX_VALUE) return Int.MAX_VALUE
        if (value < Int.MIN_VALUE) return Int.MIN_VALUE
        return Math.round(value).toInt()
    }

    fun roundToLongSafe(value: Double): Long {
        if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        // Math.round saturates at the Long bounds, so infinities give Long.MAX_VALUE or
        // Long.MIN_VALUE.
        return Math.round(value)
    }

    fun roundFloatToInt(value: Float): Int {
        if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(value)
    }

    /**
     * Last value actually reached. For example, 0..10 step 3 gives 10 - 1 = 9, and 10 downTo 0
     * step 3 gives 0 + 1 = 1. An empty range returns end unchanged.
     */
    fun progressionLastElement(start: Int, end: Int, step: Int): Int =
        when {
            step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
            step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
            else -> throw IllegalArgumentException("Step is zero.")
        }

    /**
     * mod is always non-negative, so negative inputs work, e.g. (-1).mod(3) is 2.
     */
    private fun differenceModulo(a: Int, b: Int, c: Int): Int {
        val mod = a.mod(c)
        return (mod - b.mod(c)).mod(c)
    }

    fun checkPositive(px: Int) {
        require(px > 0) { "px must be > 0." }
    }

    /**
     * For example, "profile/{id}?tab=x" gives "profile". Null when there is no destination or
     * route.
     */
    fun NavController.currentRouteBase(): String? {
        return currentDestination
            ?.route
            ?.split("?", "/")
            ?.first()
    }

    fun NavGraphBuilder.addComposableDestination(route: KClass<*>, content: ComposableLambda) {
        destination(OverlayDestinationBuilder(provider[OverlayNavigator::class], route, content).apply {
            for (link in emptyList<NavDeepLink>()) {
                deepLink(link)
            }
        })
    }

    fun drawableToBitmap(
        drawable: Drawable,
        bitmapConfig: Bitmap.Config?,
        sizeResolver: CacheSet,
        scale: Scale,
        allowInexactSize: Boolean
    ): Bitmap {
        // Fast path: if the input drawable is a bitmap and we don't need to perform any transformations
        // return its bitmap directly.
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // Hardware configs are replaced with ARGB_8888 because the result must be drawable
            // through a Canvas.
            val safeConfig = if (
                bitmapConfig != null &&
                !ResultHelper.isHardware(bitmapConfig)
            ) {
                bitmapConfig
            } else {
                Bitmap.Config.ARGB_8888
            }
            if (bitmap.config == safeConfig) {
                // Short-circuit the entire pipeline if the dimensions are exactly what we want.
                if (allowInexactSize) return bitmap

                val srcWidth = bitmap.width
                val srcHeight = bitmap.height
                val (dstWidth, dstHeight) = BitmapSizing.packedSize(srcWidth, srcHeight, sizeResolver, scale, CacheSet.ORIGINAL)
                val multiplier = BitmapSizing.scaleFactor(srcWidth, srcHeight, dstWidth, dstHeight, scale)
                // A multiplier of exactly 1.0 means no scaling, so the source bitmap is reused.
                if (multiplier == 1.0) return bitmap
            }
        }

        val mutableDrawable = drawable.mutate()
        // A non-positive intrinsic size falls back to 512 in that dimension.
        val srcWidth = DrawableUtils.width(mutableDrawable).takeIf { it > 0 } ?: 512
        val srcHeight = DrawableUtils.height(mutableDrawable).takeIf { it > 0 } ?: 512
        val (dstWidth, dstHeight) = BitmapSizing.packedSize(srcWidth, srcHeight, sizeResolver, scale, CacheSet.ORIGINAL)
        val multiplier = BitmapSizing.scaleFactor(srcWidth, srcHeight, dstWidth, dstHeight, scale)
        // For example, a 100x50 source with multiplier 0.5 gives 50x25.
        val outWidth = roundToIntSafe(srcWidth * multiplier)
        val outHeight = roundToIntSafe(srcHeight * multiplier)

        // Create a new bitmap with the scaled dimensions.
        val outConfig = if (bitmapConfig == null || ResultHelper.isHardware(bitmapConfig)) {
            Bitmap.Config.ARGB_8888
        } else {
            bitmapConfig
        }
        val outBitmap = Bitmap.createBitmap(outWidth, outHeight, outConfig)

        // Draw the input drawable onto the bitmap.
        val oldBounds = mutableDrawable.bounds
        val oldLeft = oldBounds.left
        val oldTop = oldBounds.top
        val oldRight = oldBounds.right
        val oldBottom = oldBounds.bottom
        mutableDrawable.setBounds(0, 0, outWidth, outHeight)
        mutableDrawable.draw(Canvas(outBitmap))
        mutableDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)

        return outBitmap
    }

    val flagA = 0
    val flagC = 0
    val flagD = 0

    var cachedThread: Thread? = null

    fun createPrimitiveDescriptor(
        serialName: String,
        kind: PrimitiveKind
    ): PrimitiveDescriptor {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        // The serial name must not match the descriptor name of any registered serializer.
        val collidingSerializer = SerializerRegistry.serializers.values.find { it.descriptor.serialName == serialName }
        require(collidingSerializer == null) {
            """
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $serialName there already exists ${collidingSerializer!!::class.simpleName}.
                Please refer to SerialDescriptor documentation for additional information.
            """.trimIndent()
        }
        return PrimitiveDescriptor(serialName, kind)
    }

    fun buildStructureDescriptor(
        serialName: String,
        kind: SerialKind,
        vararg typeParameters: SerialDescriptor,
        builderAction: SerialDescriptorBuilder.() -> Unit
    ): SerialDescriptorImpl {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
        val builder = SerialDescriptorBuilder(serialName)
        // The element count is read after builderAction runs, so every element must be added
        // inside it.
        builder.builderAction()
        return SerialDescriptorImpl(serialName, kind, builder.elementNames.size, typeParameters.toList(), builder)
    }


    fun createWrappedDescriptor(name: String, original: SerialDescriptor): WrappedDescriptor {
        require(name.isNotBlank()) { "Blank serial names are prohibited" }
        // Primitive kinds are rejected, and the new name must differ from the original's.
        require(original.kind !is PrimitiveKind) { "For primitive descriptors please use 'PrimitiveSerialDescriptor' instead" }
        require(name != original.serialName) { "The name of the wrapped descriptor ($name) cannot be the same as the name of the original descriptor (${original.serialName})" }
        return WrappedDescriptor(name, original)
    }

    fun buildDescriptor(
        serialName: String,
        vararg typeParameters: SerialDescriptor,
        builderAction: SerialDescriptorBuilder.() -> Unit
    ): SerialDescriptorImpl {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        val builder = SerialDescriptorBuilder(serialName)
        builder.builderAction()
        return SerialDescriptorImpl(serialName, StructureKind.CLASS, builder.elementNames.size, typeParameters.toList(), builder)
    }

    fun <T> StringBuilder.appendElement(element: T, transform: ((T) -> CharSequence)?) {
        when {
            transform != null -> append(transform(element))
            // A null element without a transform is appended as "null".
            element == null -> append(null as CharSequence?)
            element is CharSequence -> append(element)
            // A Char is appended as a character, not as its numeric code.
            element is Char -> append(element)
            else -> append(element.toString())
        }
    }

    fun buildClassDescriptor(
        serialName: String,
        vararg typeParameters: SerialDescriptor
    ): SerialDescriptorImpl {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        val builder = SerialDescriptorBuilder(serialName)
        // No builder action runs here, so no elements are added to the builder.
        return SerialDescriptorImpl(serialName, StructureKind.CLASS, builder.elementNames.size, typeParameters.toList(), builder)
    }
}
