package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

/**
 * The bad-words answer: data holds the encrypted word list, and is null when the server sends
 * none.
 */
data class ExplicitWordsApiModel(
    @SerializedName("data")
    val data: String? = null
)
