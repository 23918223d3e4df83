/*
 * Mutable Gson body for a paged photo search, filtered by user age range, name, sex and country.
 */
package com.chat.api.data.model.requests

import com.chat.api.domain.model.SocialNetworkSex
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a no-argument instance means offset 0, limit 0, both ages 0, no
 * name, the string of SocialNetworkSex.UNDEFINED as sex, and an empty country.
 */
data class PhotosSearchRequestApiModel(
        @SerializedName(value = "offset") var offset :Int = 0,
        @SerializedName(value = "limit") var limit: Int = 0,
        @SerializedName(value = "userMaxAge") var userMaxAge :Int = 0,
        @SerializedName(value = "userMinAge") var userMinAge:Int = 0,
        @SerializedName(value = "userName") var userName:String? = null,
        @SerializedName(value = "userSex") var userSex :String? = SocialNetworkSex.UNDEFINED.string,
        @SerializedName(value = "userCountry") var userCountry :String = "",
      )
