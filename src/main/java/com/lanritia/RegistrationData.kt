/*
 * Gson-mapped record of four strings read from the CreatedAt, Hmac, InitalAddr and UserId keys.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class RegistrationData(
        @SerializedName("CreatedAt") val createdAt: String,
        @SerializedName("Hmac") val hmac: String,
        @SerializedName("InitalAddr") val initalAddr: String,
        @SerializedName("UserId") val userId: String
)
