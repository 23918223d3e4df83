/*
 * Wraps a nullable NoFaceData object found under the JSON key "Data".
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class NoFaceDataContainer(
    @SerializedName("Data")
    val data: NoFaceData?
)
