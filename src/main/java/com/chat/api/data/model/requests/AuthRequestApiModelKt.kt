/*
 * Converts between the domain AuthRequest and its Gson wire model.
 */
package com.chat.api.data.model.requests

import com.chat.api.domain.model.AuthRequest

fun AuthRequest.toApiModel(language: String): AuthRequestApiModel {
    return AuthRequestApiModel(accessToken, originId, email, idToken, language)
}

fun AuthRequestApiModel.toDomainModel(): AuthRequest {
    return AuthRequest(accessToken, originId, email, idToken)
}
