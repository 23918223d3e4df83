package com.chat.api.domain.model

/**
 * The user's avatar: the full photo, the square cut from it, and where that square lies.
 */
data class Avatar(
    val originalAvatar: String? = null,
    val croppedAvatar: String? = null,
    val parameters: Parameters? = null
) {
    /**
     * The crop square in pixels of the full photo: its side and its top-left corner.
     */
    data class Parameters(
        val size: Int = 0,
        val x: Int = 0,
        val y: Int = 0
    )
}
