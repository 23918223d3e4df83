/*
 * Gives the POST helper a translation name; translate passes header through unchanged as the
 * Authorization value.
 */
package com.chat.api.data.network

import java.io.IOException

interface TranslationApi : TranslationAPIHandler {
    fun translate(
        url: String,
        data: String,
        header: String,
        timeoutSeconds: Long,
        onResult: (String?, IOException?) -> Unit
    ) {
        makeRequest(url, data, header, timeoutSeconds, onResult)
    }
}
