/*
 * Describes one profile notification as the API sends it: ids, a type string, a creation time kept
 * as a raw string, a read flag and an optional payload.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class ProfileNotificationApiModel(
    @SerializedName("id") val id: Long,
    @SerializedName("user_id") val userId: Long,
    @SerializedName("type") val type: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("read") val read: Boolean,
    @SerializedName("payload") val payload: PayloadApiModel?
) {
    /**
     * The payload only carries a thumbnail URL.
     */
    data class PayloadApiModel(
        @SerializedName("thumb_url") val thumbUrl: String,
    )
}
