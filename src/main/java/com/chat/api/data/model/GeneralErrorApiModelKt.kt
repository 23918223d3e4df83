/*
 * Converts a single error string between GeneralError and GeneralErrorApiModel in both directions.
 */
@file:JvmName("GeneralErrorApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.GeneralError

fun GeneralError.toApiModel(): GeneralErrorApiModel {
    return GeneralErrorApiModel(error)
}

fun GeneralErrorApiModel.toDomainModel(): GeneralError {
    return GeneralError(error)
}
