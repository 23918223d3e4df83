/*
 * Body that marks a profile notification read or unread through its required read flag.
 */
package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName

data class ProfileNotificationReadRequestApiModel(
        @SerializedName("read")
        val read: Boolean
)
