package com.services

/**
 * Defaults cap translation at 8 words and 40 characters; null means no countries are listed.
 */
data class TranslationSettingsModel(
    var maxWordsToTrans: Int = 8,
    var maxLenStrToTrans: Int = 40,
    var disabledCountriesForTranslate: List<String>? = null,
    // The "translationLimit" remote key sets these two; null means the key was never applied.
    var translationEventCount: Int? = null,
    var translationPerSecond: Int? = null
)
