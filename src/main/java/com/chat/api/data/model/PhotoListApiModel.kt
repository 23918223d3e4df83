/*
 * Gson shape of a page of photos, with a photosCount that defaults to 0.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class PhotoListApiModel(
    @SerializedName("photos")
    val photos: List<PhotoApiModel>,
    @SerializedName("photosCount")
    val photosCount: Int = 0
)
