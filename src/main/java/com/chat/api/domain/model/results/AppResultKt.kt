/*
 * Chaining helpers for AppResult: onSuccess and onError run a suspend action only for the matching
 * case and return the same instance unchanged, while map rewrites Success data and passes an Error
 * through as is.
 */
package com.chat.api.domain.model.results

suspend fun <D, E : Error> AppResult<D, E>.onSuccess(action: suspend (D) -> Unit): AppResult<D, E> {
    return when(this) {
        is AppResult.Success -> { action(data); this }
        else -> this
    }
}

suspend fun <D, E : Error> AppResult<D, E>.onError(action: suspend (E) -> Unit): AppResult<D, E> {
    return when(this) {
        is AppResult.Error -> { action(this.error); this }
        else -> this
    }
}

fun <R, D, E : Error> AppResult<D, E>.map(transform: (D) -> R): AppResult<R, E> {
    return when(this) {
        is AppResult.Error -> this
        is AppResult.Success -> AppResult.Success(transform(data))
    }
}
