/*
 * Holds a dialog user's optional profile fields, each nullable and null by default, with Gson keys
 * set by SerializedName.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

/**
 * Used as the type of DialogData.user.
 */
data class DialogUser(

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("age")
    val age: Int? = null,

    @SerializedName("sex")
    val sex: String? = null,

    @SerializedName("country")
    val country: String? = null,

    @SerializedName("city")
    val city: String? = null,

    )
