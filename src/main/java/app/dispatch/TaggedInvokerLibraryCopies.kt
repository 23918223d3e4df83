package app.dispatch

import androidx.lifecycle.viewModelScope
import ban.BanViewModel
import base.SendEventTask
import com.chat.api.data.network.client.`NetworkAppResultCall$enqueue$1`
import coroutines.Launcher
import logging.Logger
import login.LoginState
import login.LoginSucceeded
import app.login.LoginViewModel
import network.CallResponse
import ui.StateSnapshot
import nav.NavigatorHolder
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import androidx.navigation.internal.NavDestinationImpl
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.PreferenceUtils
import kotlin.jvm.functions.Function0 as Callback2
import classpath.ArchiveOpener
import classpath.ClasspathFileSystem
import common.DigitPair
import decode.DecodeCompat
import decode.DecodeDefaults
import image.decode.DecodeResult
import decode.DecoderTask
import decode.ExifOrientation
import decode.ExifStream
import decode.GuardedSource
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.DescriptorKind
import iosupport.Buffers
import iosupport.SourceInputStream
import memory.MemoryCacheImpl
import memory.StrongCache
import memory.WeakCache
import paths.PathParser
import request.DecodeExtras
import request.SizeExtras
import scaling.DecodeUtils
import serialinternal.DescriptorUtils
import serialinternal.TypeWrapper
import serialization.PolySerializer
import shared.Builders
import sizing.Precision
import sizing.TargetSize
import store.SizedCache
import support.InteractionModifiers
import ui.TaggedLambda
import java.io.File
import java.net.URI

/*
 * TaggedInvoker's tags that are copies of library lambdas: Coil's component registry (tag 0),
 * memory cache and bitmap decoder (1, 2), kotlinx-serialization's polymorphic and hashed
 * descriptors (6, 7, 8), Compose text, ripple and snapshot internals, navigation, saved-state
 * and work-runtime internals (10 to 21), okio's classpath file system (22), a Kotlin array
 * helper (27) and Compose's shader-brush span (any other tag). They call members the served
 * libraries keep internal or shrunk away, so this file stays on the left-out list; nothing in the
 * app creates these tags. The former branches are kept here as they were, as the body of an
 * extension on the invoker.
 */
internal fun TaggedInvoker.invokeLibraryCopy(): Any? = when (tag) {
    0 -> InteractionModifiers.fromPair(payload as DigitPair)
    1 -> {
        // Size the strong cache as a share of the app's memory class.
        val context = (payload as ContextProvider).context as Context
        // Low-RAM devices get 15% instead of 20%. If the service lookup fails, 20% is
        // kept.
        var percent = 0.2
        try {
            val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
            if (manager.isLowRamDevice) {
                percent = 0.15
            }
        } catch (e: Exception) {
        }
        // The share must lie in [0.0, 1.0] before it is used to size the cache.
        if (!(0.0 <= percent) || !(percent <= 1.0)) {
            throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
        }
        val weakCache = WeakCache(0)
        // 256 MB is used if the memory class cannot be read.
        var memoryClassMb = 256
        try {
            val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
            // Apps that request a large heap are sized from the large memory class.
            memoryClassMb = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                manager.largeMemoryClass
            } else {
                manager.memoryClass
            }
        } catch (e: Exception) {
        }
        // Worked example: 256 MB at 0.2 gives 268435456 * 0.2 = 53687091 bytes, and at
        // 0.15 it gives 40265318 bytes.
        val maxSize = (percent * (memoryClassMb * 1048576L)).toLong()
        // A zero size skips sized storage and keeps only the weak cache behind a no-op
        // strong cache.
        val strongCache: StrongCache =
            if (maxSize > 0L) SizedCache(maxSize, weakCache) else NoOpStrongCache(weakCache, 1)
        MemoryCacheImpl(strongCache, weakCache)
    }
    2 -> {
        val options = BitmapFactory.Options()
        val task = payload as DecoderTask
        val guardedSource = GuardedSource(task.imageSource.source())
        val bufferedSource = Buffers.buffer(guardedSource)
        options.inJustDecodeBounds = true
        // The bounds-only pass reads through a peek, so the buffered bytes stay available
        // for the EXIF read and the full decode.
        BitmapFactory.decodeStream(SourceInputStream(bufferedSource.peek(), 1), null, options)
        (guardedSource.exception as Exception?)?.let { throw it }
        options.inJustDecodeBounds = false
        val mimeType = options.outMimeType
        val shouldReadOrientation: Boolean = when (task.exifPolicy.mode) {
            // Mode 0 reads EXIF only for JPEG, WebP, HEIC and HEIF. Every other mode
            // always reads it.
            0 -> mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" || mimeType == "image/heic" || mimeType == "image/heif")
            else -> true
        }
        val exifMetadata =
            if (shouldReadOrientation) {
                val exifInterface =
                    ExifInterface(ExifStream(SourceInputStream(bufferedSource.peek(), 1)))
                ExifOrientation(
                    exifInterface.isFlipped,
                    exifInterface.rotationDegrees,
                )
            } else {
                ExifOrientation.NONE
            }
        (guardedSource.exception as Exception?)?.let { throw it }
        options.inMutable = false
        val sdkInt = Build.VERSION.SDK_INT
        val decodeOptions = task.requestOptions
        if (sdkInt >= Build.VERSION_CODES.O) {
            if (ImageUtils.extra(decodeOptions, DecodeExtras.colorSpace) as ColorSpace? != null) {
                DecodeCompat.setPreferredColorSpace(
                    options,
                    ImageUtils.extra(decodeOptions, DecodeExtras.colorSpace) as ColorSpace,
                )
            }
        }
        options.inPremultiplied = ImageUtils.extra(decodeOptions, DecodeExtras.premultipliedAlpha) as Boolean
        var outConfig = ImageUtils.extra(decodeOptions, DecodeExtras.bitmapConfig) as Bitmap.Config?
        val rotation = exifMetadata.rotationDegrees
        val flipped = exifMetadata.isFlipped

        // Flipping or rotating redraws the image, so when no config is given, or c_2.m
        // accepts the requested one, ARGB_8888 is used.
        if (
            (flipped || rotation > 0) &&
            (outConfig == null || com.bumptech.glide.c_2.m(outConfig))
        ) {
            outConfig = Bitmap.Config.ARGB_8888
        }

        // RGB_565 drops alpha, so the downgrade is limited to JPEG and only when the
        // request allows it.
        if (
            ImageUtils.extra(decodeOptions, DecodeExtras.allowRgb565) as Boolean &&
            outConfig == Bitmap.Config.ARGB_8888 &&
            options.outMimeType == "image/jpeg"
        ) {
            outConfig = Bitmap.Config.RGB_565
        }
        // An RGBA_F16 source keeps F16 on API 26+ unless a HARDWARE bitmap was requested.
        options.inPreferredConfig = if (sdkInt >= Build.VERSION_CODES.O &&
            options.outConfig == Bitmap.Config.RGBA_F16 &&
            outConfig != Bitmap.Config.HARDWARE
        ) {
            Bitmap.Config.RGBA_F16
        } else {
            outConfig
        }
        if (options.outWidth > 0 && options.outHeight > 0) {
            val rotatedWidth = options.outWidth
            val rotatedHeight = options.outHeight
            // A 90 or 270 degree EXIF rotation swaps the sides, so the target size is
            // computed against the upright dimensions.
            val swapped = rotation == 90 || rotation == 270
            val srcWidth = if (swapped) rotatedHeight else rotatedWidth
            val srcHeight = if (swapped) rotatedWidth else rotatedHeight
            val maxSize = ImageUtils.extra(decodeOptions, SizeExtras.maxBitmapSize) as TargetSize
            val scale = decodeOptions.scale
            val scaleSize = DecodeUtils.computeDstSize(
                srcWidth,
                srcHeight,
                decodeOptions.size,
                scale,
                maxSize,
            )
            // The packed result holds the width in the high 32 bits and the height in the
            // low 32 bits.
            val dstWidth = (scaleSize shr 32).toInt()
            val dstHeight = (scaleSize and 0xffffffffL).toInt()
            // The sample size is the power of two at or below the source-to-target ratio.
            // For 4000x3000 into 1000x1000, the ratios are 4 and 3, which give 4 and 2.
            // Ordinal 0 takes the smaller (2) and ordinal 1 takes the larger (4).
            val widthPowerOfTwo = Integer.highestOneBit(srcWidth / dstWidth)
            val heightPowerOfTwo = Integer.highestOneBit(srcHeight / dstHeight)
            val powerOfTwo = when (scale.ordinal) {
                0 -> minOf(widthPowerOfTwo, heightPowerOfTwo)
                1 -> maxOf(widthPowerOfTwo, heightPowerOfTwo)
                else -> throw NoWhenBranchMatchedException()
            }.coerceAtLeast(1).also { options.inSampleSize = it }
            val sampled = powerOfTwo.toDouble()
            // This is the scale still needed after sampling. With a sample size of 2, the
            // image is 2000x1500, so the factors are 0.5 and 0.667. Ordinal 0 then takes
            // the larger factor and ordinal 1 the smaller, matching the pairing used for
            // the sample size.
            val widthDifferenceF = dstWidth / (srcWidth / sampled)
            val heightDifferenceF = dstHeight / (srcHeight / sampled)
            var srcToDstScale = when (scale.ordinal) {
                0 -> maxOf(widthDifferenceF, heightDifferenceF)
                1 -> minOf(widthDifferenceF, heightDifferenceF)
                else -> throw NoWhenBranchMatchedException()
            }
            // An inexact request never upscales, so any scale above 1 is capped.
            if (decodeOptions.precision == Precision.INEXACT && srcToDstScale > 1.0) {
                srcToDstScale = 1.0
            }
            val unscaled = srcToDstScale == 1.0
            options.inScaled = !unscaled
            if (!unscaled) {
                // The remaining scale is applied through the density ratio.
                if (srcToDstScale > 1.0) {
                    // Worked example: a scale of 0.5 gives inDensity 2147483647 and
                    // inTargetDensity round(2147483647 * 0.5) = 1073741824. Using
                    // Int.MAX_VALUE as one side of the ratio keeps the scale precise. When
                    // upscaling, the roles swap, so neither value exceeds Int.MAX_VALUE.
                    options.inDensity = Builders.roundToInt(Int.MAX_VALUE / srcToDstScale)
                    options.inTargetDensity = Int.MAX_VALUE
                } else {
                    options.inDensity = Int.MAX_VALUE
                    options.inTargetDensity = Builders.roundToInt(Int.MAX_VALUE * srcToDstScale)
                }
            }
        } else {
            // With unknown bounds, the image is decoded at full size with no sampling or
            // density scaling.
            options.inSampleSize = 1
            options.inScaled = false
        }
        // Only this final decode consumes the source, and `use` closes it even when
        // decoding throws.
        var inputBitmap: Bitmap? = bufferedSource.use { source ->
            BitmapFactory.decodeStream(SourceInputStream(source, 1), null, options)
        }
        (guardedSource.exception as Exception?)?.let { throw it }
        if (inputBitmap == null) {
            error("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
        }
        val context = decodeOptions.context
        // Matching the display density keeps BitmapDrawable from rescaling the bitmap
        // again.
        inputBitmap.density = context.resources.displayMetrics.densityDpi
        if (flipped || rotation > 0) {
            val matrix = Matrix()
            val midX = inputBitmap.width / 2f
            val midY = inputBitmap.height / 2f
            if (flipped) {
                // The flip is posted before the rotation, and swapping the two changes the
                // result for rotated images.
                matrix.postScale(-1f, 1f, midX, midY)
            }
            if (rotation > 0) {
                matrix.postRotate(rotation.toFloat(), midX, midY)
            }

            // Account for any output translation that may have occurred.
            val outputBounds = RectF(
                0f,
                0f,
                inputBitmap.width.toFloat(),
                inputBitmap.height.toFloat(),
            )
            // Rotating about the centre moves a non-square bitmap off the origin. For
            // 200x100 turned 90 degrees, the bounds become left 50 and top -50, so the
            // matrix shifts by (-50, 50).
            matrix.mapRect(outputBounds)
            if (outputBounds.left != 0f || outputBounds.top != 0f) {
                matrix.postTranslate(-outputBounds.left, -outputBounds.top)
            }
            // A 90 or 270 degree rotation swaps the output width and height.
            val transformedBitmap: Bitmap = if (rotation == 90 || rotation == 270) {
                Bitmap.createBitmap(
                    inputBitmap.height,
                    inputBitmap.width,
                    inputBitmap.config ?: Bitmap.Config.ARGB_8888,
                )
            } else {
                Bitmap.createBitmap(
                    inputBitmap.width,
                    inputBitmap.height,
                    inputBitmap.config ?: Bitmap.Config.ARGB_8888,
                )
            }
            Canvas(transformedBitmap).drawBitmap(inputBitmap, matrix, DecodeDefaults.paint)
            // Recycle the source bitmap.
            inputBitmap.recycle()
            inputBitmap = transformedBitmap
        }
        DecodeResult(
            ImageUtils.asImage(BitmapDrawable(context.resources, inputBitmap)),
            options.inSampleSize > 1 || options.inScaled,
        )
    }
    6 -> {
        val serializer = payload as PolySerializer
        val serialDescriptor = Builders.buildDescriptor(
            "kotlinx.serialization.Polymorphic",
            DescriptorKind.OPEN,
            arrayOf<Descriptor>(),
            TaggedLambda(serializer, 4),
        )
        ContextualDescriptor(serialDescriptor, serializer.baseClass)
    }
    7 -> ((payload as ArrayList<*>)[0] as TypeWrapper).resolve()
    8 -> {
        val descriptor = payload as DescriptorImpl
        DescriptorUtils.hashOf(descriptor, descriptor.children)
    }
    10 -> TextAnnotatedStringNode.d(payload as TextAnnotatedStringNode)
    11 -> TextStringSimpleNode.a(payload as TextStringSimpleNode)
    12 -> AndroidRippleIndicationInstance.b(payload as AndroidRippleIndicationInstance)
    13 -> AndroidRippleNode.a(payload as AndroidRippleNode)
    14 -> SnapshotStateObserver.b(payload as SnapshotStateObserver)
    15 -> NavBackStackEntry.a(payload as NavBackStackEntry)
    16 -> NavControllerImpl.h(payload as Callback2<*>)
    17 -> NavDestinationImpl.b(payload as String)
    18 -> SavedStateRegistryController.create(payload as SavedStateRegistryOwner)
    19 -> WorkContinuationImpl.a(payload as WorkContinuationImpl)
    20 -> (payload as PreferenceUtils).lastCancelAllTimeMillis
    21 -> WorkManagerImpl.a(payload as WorkManagerImpl)
    22 -> {
        val fileSystem = payload as ClasspathFileSystem
        val classLoader = fileSystem.classLoader
        // Only file: roots from the empty-name lookup are kept, since these are directory
        // classpath entries.
        val classpathRoots = classLoader.getResources("")
            .toList()
            .mapNotNull { url ->
                if (url.protocol != "file") {
                    null
                } else {
                    DigitPair(
                        fileSystem.systemFileSystem,
                        PathParser.toPath(File(url.toURI()).toString()),
                    )
                }
            }
        // Each archive is found through its manifest. For
        // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", the substring from 4 to the "!" gives
        // "file:/a/b.jar".
        val jarRoots = classLoader.getResources("META-INF/MANIFEST.MF")
            .toList()
            .mapNotNull mapNotNull@{ url ->
                val urlString = url.toString()
                if (!urlString.startsWith("jar:file:", false)) {
                    return@mapNotNull null
                }
                val bangIndex = urlString.indexOf("!")
                // A jar URL without "!" names no archive path, so it is skipped.
                if (bangIndex == -1) {
                    return@mapNotNull null
                }
                val jarPath = PathParser.toPath(
                    File(URI.create(urlString.substring(4, bangIndex))).toString(),
                )
                DigitPair(
                    ArchiveOpener.open(
                        jarPath,
                        fileSystem.systemFileSystem,
                        androidx.savedstate.serialization.a_2(2),
                    ),
                    ClasspathFileSystem.ROOT,
                )
            }
        // Directory roots come before archive roots in the returned list.
        classpathRoots + jarRoots
    }
    27 -> kotlin.jvm.internal.p_2.k(payload as Array<Any?>)
    // Decompiled copies of the app's own lambdas, moved here from TaggedInvoker.kt: nothing creates
    // these tags. Tag 23 is the `{ response }` lambda of NetworkAppResultCall.enqueue and tag 24 the
    // Google sign-in success of LoginViewModel, both built from their Kotlin source; tags 4 and 26 name
    // classes that exist nowhere in the program.
            // Tag 9 is made only by DispatchAction's copied opcode 2 and names NavigatorHolder.
            9 -> {
                (payload as NavigatorHolder).navController.navigateUp()
                Unit
            }
            4 -> (payload as StateOwner).holder.lazyState.value as StateSnapshot
            23 -> `NetworkAppResultCall$enqueue$1`.toResult(payload as CallResponse)
            24 -> {
                Logger.instance.debug("Google login success")
                val viewModel = payload as LoginViewModel
                val stateFlow = viewModel.stateFlow
                // This is a compare-and-set loop. It stops when the copy equals the current state,
                // and it retries if another writer changed the value in between.
                while (true) {
                    val current = stateFlow.value
                    val updated = LoginState.copyDefault(current as LoginState, 0, false, false, false, 19)
                    if (updated == current) {
                        break
                    }
                    Logger.instance.debug("new state $updated")
                    if (stateFlow.compareAndSet(current, updated)) {
                        break
                    }
                }
                val event = LoginSucceeded
                Logger.instance.debug("sendEvent $event")
                // The success event is launched only after the state update has been applied.
                Launcher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    SendEventTask(viewModel, event, null),
                    3,
                )
                Unit
            }
            26 -> {
                (payload as BanViewModel).setState(androidx.lifecycle.viewmodel.compose.a_2(7))
                Unit
            }
    else -> ShaderBrushSpan.a(payload as ShaderBrushSpan)
}
