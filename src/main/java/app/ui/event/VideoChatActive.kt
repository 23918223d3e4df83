/*
 * A chat event that pairs an optional first-frame bitmap with a country. Both fields are compared
 * in equals and combined in hashCode.
 */
package app.ui.event

import android.graphics.Bitmap
import com.model.uimodels.countryModel.CountryModel

class VideoChatActive(
    val firstFrameBitmap : Bitmap?,
    val country: CountryModel
) : ChatEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoChatActive) return false

        if (firstFrameBitmap != other.firstFrameBitmap) return false
        if (country != other.country) return false

        return true
    }

    override fun hashCode(): Int {
        // A null bitmap counts as 0 before the country hash is mixed in, so bitmap hash 2 and
        // country hash 5 give 31*2+5 = 67.
        var result = firstFrameBitmap?.hashCode() ?: 0
        result = 31 * result + country.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoChatActive(firstFrameBitmap=$firstFrameBitmap, country=$country)"
    }
}
