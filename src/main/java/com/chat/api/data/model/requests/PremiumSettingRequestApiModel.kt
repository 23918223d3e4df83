/*
 * Body for premium options, with badge display and promotion flags that are each optional and null
 * by default.
 */
package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName

data class PremiumSettingRequestApiModel(
        @SerializedName("display_badge")
        val displayBadge: Boolean? = null,
        @SerializedName("promote")
        val promote: Boolean? = null
)
