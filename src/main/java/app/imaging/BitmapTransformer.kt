package app.imaging

import android.content.Context
import android.graphics.Bitmap
import coil3.size.Dimension
import coil3.size.Size
import coil3.transform.Transformation
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Blurs a picture for use as a background (the report overlay shows the stream this way). The
 * picture is first scaled down to fit [size] and by [DOWNSCALE], then box-blurred three times in
 * both directions, which comes close to a gaussian blur of radius [RADIUS].
 */
class BitmapTransformer(private val context: Context) : Transformation() {

    override val cacheKey: String = "${BitmapTransformer::class.java.name}-$RADIUS-$DOWNSCALE"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val targetWidth = (size.width as? Dimension.Pixels)?.px ?: input.width
        val targetHeight = (size.height as? Dimension.Pixels)?.px ?: input.height
        val scale = min(targetWidth.toFloat() / input.width, targetHeight.toFloat() / input.height)
            .coerceAtMost(1f) / DOWNSCALE
        val width = max(1, (input.width * scale).roundToInt())
        val height = max(1, (input.height * scale).roundToInt())
        val small = Bitmap.createScaledBitmap(input, width, height, true)

        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        repeat(3) {
            boxBlur(pixels, buffer, width, height, horizontal = true)
            boxBlur(buffer, pixels, width, height, horizontal = false)
        }
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return output
    }

    // One pass of a running-sum box blur of RADIUS along rows or columns; edges repeat the border
    // pixel.
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val window = RADIUS * 2 + 1
        for (line in 0 until lines) {
            fun at(i: Int): Int {
                val c = i.coerceIn(0, length - 1)
                return if (horizontal) src[line * width + c] else src[c * width + line]
            }
            var a = 0; var r = 0; var g = 0; var b = 0
            for (i in -RADIUS..RADIUS) {
                val p = at(i)
                a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
            }
            for (i in 0 until length) {
                val index = if (horizontal) line * width + i else i * width + line
                dst[index] = ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
                val out = at(i - RADIUS)
                val inc = at(i + RADIUS + 1)
                a += (inc ushr 24) - (out ushr 24)
                r += ((inc shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                g += ((inc shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                b += (inc and 0xFF) - (out and 0xFF)
            }
        }
    }

    private companion object {
        const val RADIUS = 4
        const val DOWNSCALE = 4f
    }
}
