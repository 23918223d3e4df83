/*
 * Gson model that maps JSON keys User and Password to nullable strings that default to null.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class TurnCredentials(
    @SerializedName("User") val user: String? = null,
    @SerializedName("Password") val password: String? = null
)
