/*
 * Immutable Gson-mapped face detection settings: a detector switch defaulting to true and a
 * MediaPipe confidence defaulting to zero.
 */
package com.services

import com.google.gson.annotations.SerializedName

data class FaceDetectConfig(
    @SerializedName("isGoogleDetectorEnabled")
    val isGoogleDetectorEnabled: Boolean = true,

    @SerializedName("mediaPipeConfidence")
    val mediaPipeConfidence: Float = 0F
)
