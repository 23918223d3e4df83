package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

/**
 * The avatar answer; croppedAvatarParams carries the same crop values the upload sends as parts.
 */
data class AvatarApiModel(
    @SerializedName("originalAvatar")
    val originalAvatar: String? = null,
    @SerializedName("croppedAvatar")
    val croppedAvatar: String? = null,
    @SerializedName("croppedAvatarParams")
    val parameters: ParametersApiModel? = null
) {
    data class ParametersApiModel(
        @SerializedName("size")
        val size: Int = 0,
        @SerializedName("x")
        val x: Int = 0,
        @SerializedName("y")
        val y: Int = 0
    )
}
