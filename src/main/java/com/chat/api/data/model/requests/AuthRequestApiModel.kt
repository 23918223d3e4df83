/*
 * Gson request body for authentication, with an access token and origin id that are always
 * required, and email, idToken and language that default to null, each sent under its
 * SerializedName key.
 */
package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName

data class AuthRequestApiModel(
        @SerializedName("accessToken")
        val accessToken: String,
        @SerializedName("originId")
        val originId: Int,
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("idToken")
        val idToken: String? = null,
        @SerializedName("language")
        val language: String? = null)
