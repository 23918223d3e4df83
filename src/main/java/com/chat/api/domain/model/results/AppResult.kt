/*
 * Holds either a Success with data or an Error; Nothing on the unused side lets each fit any
 * AppResult, and the nested Error class shadows the Error interface, so the bound is fully
 * qualified.
 */
package com.chat.api.domain.model.results

sealed interface AppResult<out D, out E : com.chat.api.domain.model.results.Error> {
    data class Success<out D>(val data: D): AppResult<D, Nothing>
    data class Error<out E : com.chat.api.domain.model.results.Error>(val error: E): AppResult<Nothing, E>
}
