/*
 * Holds mutable translation flags, all false by default, and translateFrom and translateTo strings
 * that start empty.
 */
package com.services

data class TranslationStateModel(
        var requireTranslateMessages: Boolean = false,
        var requireTranslateMessagesFromOtherSide: Boolean = false,
        var disableTrans: Boolean = false,
        var translateFrom: String = "",
        var translateTo: String = ""
)
