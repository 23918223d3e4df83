/*
 * Photos plus a separate count that defaults to zero rather than the list size.
 */
package com.chat.api.domain.model

data class PhotoList(
    val photos: List<Photo>,
    val photosCount: Int = 0
)
