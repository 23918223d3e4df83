/*
 * Wraps an error's message in a plain Exception; a null message stays null.
 */
package com.chat.api.domain.model.results

fun NetworkError.toException() = Exception(message)

fun DataError.toException() = Exception(message)
