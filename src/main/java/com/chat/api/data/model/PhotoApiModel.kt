package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default: null for most, false for userPremium and userHasAvatar, and -1 for
 * userImageCount. The mapper turns a null image count into 0, but it passes a -1 through
 * unchanged, so the two values reach the domain differently.
 */
data class PhotoApiModel(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("userId")
    val userId: Long? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("croppedPhotoPath")
    val croppedPhotoPath: String? = null,
    @SerializedName("originalPhotoPath")
    val originalPhotoPath: String? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("initHeight")
    val initHeight: Int? = null,
    @SerializedName("initWidth")
    val initWidth: Int? = null,
    @SerializedName("userAge")
    val userAge: Int? = null,
    @SerializedName("userImageCount")
    val userImageCount: Int? = -1,
    @SerializedName("userSex")
    val userSex: String? = null,
    @SerializedName("userCountry")
    val userCountry: String? = null,
    @SerializedName("userPremium")
    val userPremium: Boolean = false,
    @SerializedName("userCroppedAvatar")
    val userCroppedAvatar: String? = null,
    @SerializedName("userFirstName")
    val userFirstName: String? = null,
    @SerializedName("userCity")
    val userCity: String? = null,
    @SerializedName("requestId")
    val requestId: String? = null,
    @SerializedName("userHasAvatar")
    val userHasAvatar: Boolean = false,
    @SerializedName("localCroppedPhotoPath")
    val localCroppedPhotoPath: String? = null,
    @SerializedName("userCityId")
    val userCityId: Long? = null
)
