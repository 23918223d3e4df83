package com.chat.api.domain.model.results

/**
 * The failure side of an AppResult. NetworkError and DataError carry a numeric code (0 when the
 * case has none) and an optional message that toException passes on.
 */
interface Error {
    val code: Int
    val message: String?
}
