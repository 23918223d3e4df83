/*
 * Gson model that wraps the users array of a user-list response.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

class UserListApiModel(
    @SerializedName("users")
    val users: List<SocialNetworkUserApiModel>,
)
