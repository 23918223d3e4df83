/*
 * Maps receipt requests between the domain and API models by copying both fields unchanged.
 */
@file:JvmName("AuthReceiptRequestApiModelKt")

package com.chat.api.data.model.requests

import com.chat.api.domain.model.AuthReceiptRequest

// Mappers
fun AuthReceiptRequest.toApiModel() = AuthReceiptRequestApiModel(
    purchaseToken = purchaseToken,
    originId = originId
)

/**
 * Reverses toApiModel.
 */
fun AuthReceiptRequestApiModel.toDomainModel() = AuthReceiptRequest(
    purchaseToken = purchaseToken,
    originId = originId
)
