package com.lanritia

import com.google.gson.annotations.SerializedName

/**
 * The bad-words download: "data" holds the RC4-coded JSON array of patterns.
 */
data class ExplicitWordsData(
    @SerializedName("data") val data: String? = null,
)
