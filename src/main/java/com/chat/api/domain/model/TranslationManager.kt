/*
 * Implements TranslationApi without adding behaviour: translateText passes its arguments to
 * translate, and both translate and makeRequest hand the same arguments and callback to the
 * interface's own default bodies.
 */
package com.chat.api.domain.model

import com.chat.api.data.network.TranslationApi

class TranslationManager : TranslationApi {
    override fun translate(
        url: String,
        data: String,
        header: String,
        id: Long,
        response: (CallStatus, DataResponse?, String?) -> Unit
    ) {
        // Runs TranslationApi's default translate with the arguments unchanged.
        super.translate(url,data,header,id,response)
    }

    override fun makeRequest(
        url: String,
        data: String,
        header: String,
        id: Long,
        response: (CallStatus, DataResponse?, String?) -> Unit
    ) {
        // Runs TranslationApi's default makeRequest with the arguments unchanged.
        super.makeRequest(url,data,header,id,response)
    }

    fun translateText(
        url: String,
        data: String,
        header: String,
        id: Long,
        response: (CallStatus, DataResponse?, String?) -> Unit
    ) {
        // Calls this class's translate override.
        translate(url,data,header,id,response)
    }
}
