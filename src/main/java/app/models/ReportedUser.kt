package app.models

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * By default, userIdHashString is null and reported is false.
 */
@Parcelize
data class ReportedUser(
    val pairId : Long,
    val bitmap: Bitmap,
    val userIdHashString: String? = null,
    val reported: Boolean = false,
) : Parcelable
