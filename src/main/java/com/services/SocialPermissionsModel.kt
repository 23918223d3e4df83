/*
 * Maps the "fb" JSON key to a list of permission names, with five names as the default.
 */
package com.services

import com.google.gson.annotations.SerializedName

data class SocialPermissionsModel(

    @SerializedName("fb")
    val fb: List<String> = listOf(
        "public_profile",
        "user_birthday",
        "email",
        "user_gender",
        "user_location"
    )
)
