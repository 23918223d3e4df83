/*
 * Gson model for the names of the login providers a response lists.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class LoginProviders(
    @SerializedName("login_providers")
    val loginProviders: List<String>
)
