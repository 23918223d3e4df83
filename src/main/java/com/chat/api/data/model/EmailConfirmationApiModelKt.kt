/*
 * Converts email confirmation data between Gson API models and domain models, and the container
 * converters hand their one nested value to the single-confirmation converters.
 */
@file:JvmName("EmailConfirmationApiModelKt")

package com.chat.api.data.model

import com.chat.api.domain.model.EmailConfirmation
import com.chat.api.domain.model.EmailConfirmationContainer

/**
 * Fields are copied one to one, so null flags stay null.
 */
fun EmailConfirmation.toApiModel() = EmailConfirmationApiModel(
    email,
    canChangeEmail,
    emailConfirmationSent,
    confirmPopupView
)

fun EmailConfirmationApiModel.toDomainModel() = EmailConfirmation(
    email,
    canChangeEmail,
    emailConfirmationSent,
    confirmPopupView
)

/**
 * A null inner confirmation gives a container holding null, not a null container.
 */
fun EmailConfirmationContainer.toApiModel() = EmailConfirmationContainerApiModel(
    emailConfirmation?.toApiModel()
)

fun EmailConfirmationContainerApiModel.toDomainModel() = EmailConfirmationContainer(
    emailConfirmation?.toDomainModel()
)
