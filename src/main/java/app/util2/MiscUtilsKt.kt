/*
 * Small standalone helpers: a null-tolerant check for MediaStore content URIs, remapping of a few
 * legacy or variant language codes, a score of how many pixels changed between two bitmaps,
 * rendering of an exception's stack trace to text, and a mapping from profile parameters to a
 * dialog destination. They share no state and can be called in any order.
 */
@file:JvmName("MiscUtilsKt")

package app.util2

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import com.selrario.features.completeprofile.CompleteProfileDialogDestination
import app.completeprofile.CompleteProfileParams
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.math.abs

const val DEFAULT_FLAGS = 0

/**
 * A null receiver gives false; otherwise both the content scheme and the MediaStore authority must
 * match exactly.
 */
fun Uri?.isMediaStoreUri(): Boolean {
    if (this == null) return false
    return this.scheme == ContentResolver.SCHEME_CONTENT &&
            this.authority == MediaStore.AUTHORITY
}

/**
 * Matching is exact and case-sensitive, so "ZH-CN" or "IN" fall through to the else branch and
 * come back unchanged; "zh-tw" and "zh_TW" both map to "cn-tw".
 */
fun normalizeLanguageTag(rawCode: String): String {
    return when (rawCode) {
        // Android legacy codes
        "in", "iw" -> when (rawCode) {
            "in" -> "id"   // Indonesian
            "iw" -> "he"   // Hebrew
            else -> rawCode
        }
        // Chinese variants
        "zh-cn" -> "zh"
        "zh-tw" -> "cn-tw"
        // Underscore variants
        "zh_CN" -> "zh"
        "zh_TW" -> "cn-tw"
        else -> rawCode
    }
}

/**
 * width and height must fit inside both bitmaps, since getPixels reads that region from each. The
 * result is the percentage of changed pixels clamped to 0..100: on a 10x10 region with 25 changed
 * pixels, 25/100*100000 = 25000, then /1000 = 25.
 */
fun computeBitmapDifference(old: Bitmap, new: Bitmap, width: Int, height: Int): Float {
    val oldPixels = IntArray(width * height)
    val newPixels = IntArray(width * height)

    old.getPixels(oldPixels, 0, width, 0, 0, width, height)
    new.getPixels(newPixels, 0, width, 0, 0, width, height)

    var totalDifference = 0

    oldPixels.forEachIndexed { index, oldColor ->
        val newColor = newPixels[index]

        val oldR = Color.red(oldColor)
        val oldG = Color.green(oldColor)
        val oldB = Color.blue(oldColor)

        val newR = Color.red(newColor)
        val newG = Color.green(newColor)
        val newB = Color.blue(newColor)

        val redDifference = 0.3f
        val greenDifference = 0.6f
        val blueDifference = 0.1f

        val difference =
            redDifference * abs(oldR - newR) + greenDifference * abs(oldG - newG) + blueDifference * abs(
                oldB - newB
            )

        // A pixel counts as changed only when the weighted sum reaches 24: a red shift of 80 gives
        // 0.3*80 = 24 and counts, a green shift of 40 gives 24 and counts, a blue shift of 200
        // gives only 20 and does not.
        if (difference >= 24) {
            totalDifference++
        }
    }

    val percentageDifference =
        (totalDifference.toFloat() / (width * height)) * 100_000

    return (percentageDifference / 1000f).coerceIn(0f, 100f)
}

fun Exception.stackTraceToString(): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    this.printStackTrace(pw)
    // Flushing before reading the StringWriter makes sure no buffered trace text is left out of
    // the returned string.
    pw.flush()
    return sw.toString()
}

/**
 * When emailData is null, all four email-related fields of the destination become null.
 */
fun CompleteProfileParams.toCompleteProfileDestination(): CompleteProfileDialogDestination =
    CompleteProfileDialogDestination(
        requireAge = requireAge,
        requireSex = requireSex,
        email = emailData?.email,
        canChangeEmail = emailData?.canChangeEmail,
        emailConfirmationSent = emailData?.emailConfirmationSent,
        confirmPopupView = emailData?.confirmPopupView,
        developerMode = developerMode,
    )
