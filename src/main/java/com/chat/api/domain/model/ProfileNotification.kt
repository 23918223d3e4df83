/*
 * Holds one user notification with an optional thumbnail payload.
 */
package com.chat.api.domain.model

data class ProfileNotification(
    val id: Long,
    val userId: Long,
    val type: String,
    val createdAt: String,
    val read: Boolean,
    val payload: Payload?,
) {
    enum class Type { BAD_AVATAR, OTHER }

    data class Payload(
        val thumbUrl: String,
    )

    /**
     * Only the exact string "bad_avatar" maps to BAD_AVATAR; anything else, including other
     * casing, becomes OTHER.
     */
    fun getNotificationType(): Type = if (type == "bad_avatar") Type.BAD_AVATAR else Type.OTHER
}
