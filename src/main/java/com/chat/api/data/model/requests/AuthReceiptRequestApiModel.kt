/*
 * Gson request body that carries a purchase token and an originId.
 */
package com.chat.api.data.model.requests

import com.google.gson.annotations.SerializedName

data class AuthReceiptRequestApiModel(
    @SerializedName("purchase_token")
    val purchaseToken: String,

    @SerializedName("originId")
    val originId: Int
)
