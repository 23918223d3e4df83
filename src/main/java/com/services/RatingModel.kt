/*
 * Holds rating settings mapped by Gson; because every parameter has a default, keys missing from
 * the JSON keep these values.
 */
package com.services

import com.google.gson.annotations.SerializedName

data class RatingModel(
    @SerializedName("reviewType")
    var reviewType: Int = RatingState.NextOnly.getValue(),
    @SerializedName("connectionCount")
    val connectionCount: Int = -1,
    @SerializedName("connectionTime")
    val connectionTime: Int = 600,
)
