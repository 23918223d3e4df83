/*
 * Gson-mapped video frame response with face rectangles or a face detection error code, an image
 * string, encoded quotes and further string payloads.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

/**
 * bas64ReportedImages is the only non-null field, and its default is the text "[]".
 */
data class VideoFrameResponseData (
    @SerializedName("FaceData") var rectFaces: List<Map<String, Int>>? = null,
    @SerializedName("FaceDataError") var faceDetectionError: Int? = null,
    @SerializedName("Pic") var base64Image: String? = null,
    @SerializedName("Quotes") var encodedQuotes: String? = null,
    @SerializedName("ExtraPics") var extraPics: String? = null,
    @SerializedName("ReportPics") var bas64ReportedImages: String = "[]",
    @SerializedName("RtcData") var rtcData: String? = null,
)
