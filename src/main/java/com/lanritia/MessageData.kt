/*
 * Holds a nullable text string under JSON key "Text" and its pair id under "PairId".
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class MessageData (
    @SerializedName("Text")
    val text: String?,

    @SerializedName("PairId")
    val pairId: Long = 0
)
