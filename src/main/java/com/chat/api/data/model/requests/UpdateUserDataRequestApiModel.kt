/*
 * Request body for updating the user's profile: one "user" object whose twelve optional text
 * fields are filled by UpdateUser.toApiModel and sent under their Gson names.
 */
package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName

/**
 * Update user profile API model; Gson leaves the null fields out of the body.
 */
data class UpdateUserDataRequestApiModel(
    @SerializedName("user")
    var user: Body
) {
    /**
     * Every field defaults to null and is mutable, so a body can start empty and be filled field
     * by field; the birth date goes as three separate strings, not numbers.
     */
    data class Body(
        @SerializedName("alias")
        var alias: String? = null,
        @SerializedName("birthDay")
        var birthDay: String? = null,
        @SerializedName("birthMonth")
        var birthMonth: String? = null,
        @SerializedName("birthYear")
        var birthYear: String? = null,
        @SerializedName("sex")
        var sex: String? = null,
        @SerializedName("firstName")
        var firstName: String? = null,
        @SerializedName("relations")
        var relations: String? = null,
        @SerializedName("country")
        var country: String? = null,
        @SerializedName("about")
        var about: String? = null,
        @SerializedName("osmId")
        var osmId: String? = null,
        @SerializedName("nativeCity")
        var nativeCity: String? = null,
        @SerializedName("countryOverride")
        var countryOverride: String? = null
    )
}
