package app.util3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.lifecycle2.DrawableUtils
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
import sizing.BitmapSizing

/*
 * AppUtils' members that are copies of image-loading and serialization library code (Coil's
 * drawable-to-bitmap conversion, kotlinx-serialization's descriptor builders). They use renamed
 * copies of the libraries' internal classes (SerialDescriptorImpl, SerialDescriptorBuilder,
 * PrimitiveDescriptor, Coil's sizing helpers) that the served libraries keep internal, so this file
 * stays on the left-out list; the app's own code calls none of them. They are extensions on
 * AppUtils, so a call reads as before.
 */

fun AppUtils.drawableToBitmap(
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

fun AppUtils.createPrimitiveDescriptor(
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

fun AppUtils.buildStructureDescriptor(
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


fun AppUtils.createWrappedDescriptor(name: String, original: SerialDescriptor): WrappedDescriptor {
    require(name.isNotBlank()) { "Blank serial names are prohibited" }
    // Primitive kinds are rejected, and the new name must differ from the original's.
    require(original.kind !is PrimitiveKind) { "For primitive descriptors please use 'PrimitiveSerialDescriptor' instead" }
    require(name != original.serialName) { "The name of the wrapped descriptor ($name) cannot be the same as the name of the original descriptor (${original.serialName})" }
    return WrappedDescriptor(name, original)
}

fun AppUtils.buildDescriptor(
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

fun AppUtils.buildClassDescriptor(
    serialName: String,
    vararg typeParameters: SerialDescriptor
): SerialDescriptorImpl {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    val builder = SerialDescriptorBuilder(serialName)
    // No builder action runs here, so no elements are added to the builder.
    return SerialDescriptorImpl(serialName, StructureKind.CLASS, builder.elementNames.size, typeParameters.toList(), builder)
}
