/*
 * A concrete TranslationApi whose translateText passes its arguments unchanged to translate, and
 * translate forwards them to makeRequest.
 */
package com.telbelia.translation

import java.io.IOException

/**
 * TranslationManager implementation of TranslationApi
 *
 */
class TranslationManager: TranslationApi {
    fun translateText(url: String,
        data: String,
        header: String,
        timeout: Long,
        response: (String?, IOException?) -> Unit) = translate(url, data, header, timeout, response)
}
