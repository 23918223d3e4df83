package com.chat.api.data.model.requests

import com.chat.api.domain.model.SearchModel
import com.chat.api.domain.model.SocialNetworkSex
import com.google.gson.annotations.SerializedName

/**
 * The user search sends the same filters as the photo search (PhotosSearchRequestApiModel), plus
 * the chosen city's OSM id. A null city is left out of the query.
 */
data class UsersSearchRequestApiModel(
        @SerializedName(value = "offset") var offset :Int = 0,
        @SerializedName(value = "limit") var limit: Int = 0,
        @SerializedName(value = "userMaxAge") var userMaxAge :Int = 0,
        @SerializedName(value = "userMinAge") var userMinAge:Int = 0,
        @SerializedName(value = "userName") var userName:String? = null,
        @SerializedName(value = "userSex") var userSex :String? = SocialNetworkSex.UNDEFINED.string,
        @SerializedName(value = "userCountry") var userCountry :String = "",
        @SerializedName(value = "userCityOsmId") var userCityOsmId :String? = null,
      )

fun SearchModel.toUserApiModel(): UsersSearchRequestApiModel {
    // Positional like toPhotoApiModel: maxAge comes before minAge.
    return UsersSearchRequestApiModel(this.offset, this.limit, this.maxAge, this.minAge, this.name, this.sex, this.country, this.city?.osmId)
}
