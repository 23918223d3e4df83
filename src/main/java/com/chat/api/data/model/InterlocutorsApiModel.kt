/*
 * Gson model holding the list of users under the "interlocutors" key.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class InterlocutorsApiModel(
    @SerializedName("interlocutors")
    val interlocutors: List<SocialNetworkUserApiModel>
)
