/*
 * Serializes a map to JSON with Gson, leaving characters such as <, > and = unescaped.
 */
package com.utils

import com.google.gson.GsonBuilder

object JsonDecoder {
    fun decodeWithoutHTMLEscaping(map: Map<String, Any>): String {
        val builder = GsonBuilder()
        builder.disableHtmlEscaping()
        val gson = builder.create()
        return gson.toJson(map)
    }
}
