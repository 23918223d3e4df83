/*
 * Maps the lowercase JSON keys "no_face" and "pic" to a flag and a nullable picture string.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class NoFaceData(
    @SerializedName("no_face")
    val isNoFace: Boolean = false,

    @SerializedName("pic")
    val noFaceBase64Picture: String?,
)
