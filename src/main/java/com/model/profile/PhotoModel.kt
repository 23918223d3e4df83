/*
 * Wraps one list entry of photo data with an optional thumbnail, a full bitmap and a progress
 * flag, and can build a SocialNetworkUser from the photo's user fields. Equality and hashing cover
 * only isPhoto, photoData and isInProgress, so two entries that differ only in their bitmaps are
 * still equal.
 */
package com.model.profile

import android.graphics.Bitmap
import com.chat.api.data.model.PhotoApiModel as PhotoData
import com.chat.api.data.model.SocialNetworkUserApiModel as SocialNetworkUserData
import com.model.profile.socialNetworkUser.DiffUtilCallbackInterface
import com.model.profile.socialNetworkUser.SocialNetworkUser

/**
 * Contains photo data for lists
 */
data class PhotoModel(val isPhoto: Boolean, var photoData: PhotoData?, var galleryThumbnail : Bitmap? = null,
                      var originalBitmap : Bitmap? = null, var isInProgress : Boolean = false) : DiffUtilCallbackInterface {

    /**
     * Returns null unless photoData and its userId are both set; otherwise builds a new user whose
     * data carries the photo's user id, sex, age and country.
     */
    fun defineSocialUser() : SocialNetworkUser? {
        if ((photoData != null) && (photoData!!.userId != null)) {
            val userId: Long = photoData!!.userId!!.toLong()
            val socialNetworkUser = SocialNetworkUser()
            socialNetworkUser.data =
                SocialNetworkUserData(userId, "", "",
                    photoData!!.userSex,
                    photoData!!.userAge,
                    null,
                    null,
                    country = photoData!!.userCountry)
            return socialNetworkUser
        } else return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PhotoModel
        if (isPhoto != other.isPhoto) return false
        // photoData is compared by hash code, and a null photoData hashes to 0.
        if (photoData.hashCode() != other.photoData.hashCode()) return false
        if (isInProgress != other.isInProgress) return false
        return true
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        var result = if (isPhoto) 1231 else 1237
        result = 31 * result + photoData.hashCode()
        result = 31 * result + if (isInProgress) 1231 else 1237
        return result
    }

    override fun toString(): String {
        return "PhotoModel(isPhoto=$isPhoto, photoData=$photoData, galleryThumbnail=$galleryThumbnail, originalBitmap=$originalBitmap, isInProgress=$isInProgress)"
    }

}
