/*
 * Gson-mapped set of five boolean flags, one for each Get-prefixed JSON key. Each flag defaults to
 * false, so an omitted key reads as not requested.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class RequestedVideoFrameData(
    @SerializedName("GetQuotes") val isQuotesRequested: Boolean = false,
    @SerializedName("GetReportPics") val isReportedImageRequested: Boolean = false,
    @SerializedName("GetFaceData") val isFaceDataRequested: Boolean = false,
    @SerializedName("GetExtraPics")
    val isMidfuckDataRequired: Boolean = false,
    @SerializedName("GetRtcData") val isRtcDataRequested: Boolean = false
)
