package com.chat.api.domain.model

/**
 * Carries a purchase token together with an originId.
 */
data class AuthReceiptRequest(

    /** Токен покупки (получаемый после приобретения) */
    val purchaseToken: String,

    val originId : Int
)
