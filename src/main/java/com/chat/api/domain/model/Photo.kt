/*
 * Immutable photo record whose fields are all nullable or defaulted, so Photo() builds with no
 * arguments and copy() can change single fields.
 */
package com.chat.api.domain.model

data class Photo(
    val id: Long? = null,
    val description: String? = null,
    val croppedPhotoPath: String? = null,
    val originalPhotoPath: String? = null,
    val height: Int? = null,
    val width: Int?=null,
    val initHeight: Int? = null,
    val initWidth: Int? = null,
    val requestId: String? = null,
    val localCroppedPhotoPath: String? = null,
    val user: SocialNetworkUser = SocialNetworkUser(),
    val meta: Meta = Meta(),
    val userCityId: Long? = null
) {
    /**
     * Flags default to false, except isPhoto, which defaults to true.
     */
    data class Meta(
        val isInProgress: Boolean = false,
        val isShimmer: Boolean = false,
        val loadingMore: Boolean = false,
        val deleting: Boolean = false,
        val isPhoto: Boolean = true
    )
}
