package com.telbelia.translation

import java.io.IOException

/**
 * Api for translation calls
 *
 */
interface TranslationApi: TranslationAPIHandler {
    /**
     * translate makes a call to translate a message
     */
    fun translate(url: String,
        data: String,
        header: String,
        timeout: Long,
        response: (String?, IOException?) -> Unit) = makeRequest(url, data, header, timeout, response)
}
