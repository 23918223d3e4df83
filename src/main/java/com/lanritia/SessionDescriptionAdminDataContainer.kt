/*
 * Wraps a SessionDescriptionData under the Data key, with its pair id read from Id.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class SessionDescriptionAdminDataContainer(
    @SerializedName("Data") val sessionDescriptionData: SessionDescriptionData?,
    @SerializedName("Id") val pairId: Long = 0
)
