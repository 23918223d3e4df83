package com.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlin.random.Random

object BitmapUtils {

    // Longest side of a reported picture when the caller gives no size.
    private const val DEFAULT_PACK_SIZE = 320

    // JPEG quality of packed pictures; raw pictures keep full quality.
    private const val PACK_QUALITY = 70

    /** Decodes Base64 picture text; null when the text is missing or not a picture. */
    @JvmStatic
    fun base64ToBitmap(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) return null
        return try {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Encodes the bitmap unscaled as a full-quality JPEG in Base64 without line breaks. */
    @JvmStatic
    fun bitmapToBase64Raw(bitmap: Bitmap): String = toBase64(bitmap, 100)

    /**
     * Scales the bitmap down so its longer side is at most maxSize, compresses it as a JPEG and
     * returns the Base64 text, which keeps reported pictures small on the socket.
     */
    @JvmStatic
    @JvmOverloads
    fun compressBitmapAndPackToBase64(bitmap: Bitmap, maxSize: Int = DEFAULT_PACK_SIZE): String {
        val scaled = scaleBitmapWithResolution(bitmap, maxSize, maxSize) ?: bitmap
        return toBase64(scaled, PACK_QUALITY)
    }

    /** Cuts the largest centred square out of the bitmap. */
    @JvmStatic
    fun cropCenter(bitmap: Bitmap): Bitmap {
        val side = minOf(bitmap.width, bitmap.height)
        val x = (bitmap.width - side) / 2
        val y = (bitmap.height - side) / 2
        return Bitmap.createBitmap(bitmap, x, y, side, side)
    }

    /** Scales the bitmap to exactly width x height. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * Scales the bitmap down to fit inside maxWidth x maxHeight, keeping its aspect ratio. A
     * bitmap that already fits is returned as is; null when a bound is not positive.
     */
    @JvmStatic
    fun scaleBitmapWithResolution(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap? {
        if (maxWidth <= 0 || maxHeight <= 0) return null
        if (bitmap.width <= maxWidth && bitmap.height <= maxHeight) return bitmap
        val ratio = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        val width = maxOf(1, (bitmap.width * ratio).toInt())
        val height = maxOf(1, (bitmap.height * ratio).toInt())
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * Makes one frame of grey noise a quarter of the screen size (it is stretched when shown).
     * population is the share of pixels, in percent, that get a random grey; the rest stay
     * transparent.
     */
    @JvmStatic
    fun createNoiseBitmap(population: Int, context: Context): Bitmap {
        val metrics = context.resources.displayMetrics
        val width = maxOf(1, metrics.widthPixels / 4)
        val height = maxOf(1, metrics.heightPixels / 4)
        val pixels = IntArray(width * height)
        for (i in pixels.indices) {
            if (Random.nextInt(100) < population) {
                val grey = Random.nextInt(256)
                pixels[i] = Color.argb(255, grey, grey, grey)
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun toBase64(bitmap: Bitmap, quality: Int): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
