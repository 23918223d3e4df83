package app.models

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * By default, userIdHashString is null and reported is false.
 */
@Parcelize
data class ReportedUser(
    @JvmField val pairId : Long,
    @JvmField val bitmap: Bitmap,
    @JvmField val userIdHashString: String? = null,
    val reported: Boolean = false,
) : Parcelable {
    companion object {
        /**
         * The copy Java callers make of a stored entry: mask bit 1 keeps the entry's bitmap and
         * bit 2 its user hash instead of the given ones. pairId and reported (bits 0 and 3) are
         * not passed, so they always stay the entry's own.
         */
        @JvmStatic
        fun copy(user: ReportedUser, userIdHashString: String?, bitmap: Bitmap, mask: Int) = user.copy(
            bitmap = if (mask and 2 != 0) user.bitmap else bitmap,
            userIdHashString = if (mask and 4 != 0) user.userIdHashString else userIdHashString,
        )
    }
}
