package com.torratec.actioncable.client.kotlin

import com.google.gson.annotations.SerializedName
import net.valroza.MessageType

/**
 * Gson fills body from the JSON key "message"; type stays private so callers read it only through
 * getMessageType.
 */
data class Message(
    private val type: String?,
    val identifier: String?,
    @SerializedName("message") val body: Any?
) {
    // A missing type means a plain message; an unknown type throws NoSuchElementException.
    fun getMessageType(): MessageType {
        return when (type) {
            null -> MessageType.MESSAGE
            else -> MessageType.values().first { it.wireName == type }
        }
    }

    companion object
}
