/*
 * Maps EmailConfirmationRequest to and from its wire model, copying email and langCode unchanged
 * in both directions, so a round trip keeps both values.
 */
package com.chat.api.data.model.requests

import com.chat.api.domain.model.EmailConfirmationRequest

fun EmailConfirmationRequest.toApiModel(): EmailConfirmationRequestApiModel {
    return EmailConfirmationRequestApiModel(email, langCode)
}

fun EmailConfirmationRequestApiModel.toDomainModel(): EmailConfirmationRequest {
    return EmailConfirmationRequest(email, langCode)
}
