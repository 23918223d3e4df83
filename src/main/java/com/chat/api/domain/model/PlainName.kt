/*
 * Wraps one non-null name string in a data class.
 */
package com.chat.api.domain.model

data class PlainName(
    val name: String
)
