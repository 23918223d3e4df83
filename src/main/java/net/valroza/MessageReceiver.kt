package net.valroza

import com.google.gson.Gson
import com.torratec.actioncable.client.kotlin.Message
import kotlin.coroutines.Continuation

/**
 * Reads one ActionCable frame. welcome means the server took the connection, ping keeps it
 * counted as alive, confirm_subscription and reject_subscription answer a subscribe command, and
 * a frame without a type is a message for the subscriptions its identifier names. A frame that is
 * not JSON, or of a type this client does not know, is dropped.
 */
class MessageReceiver(
    private val client: WebSocketClient,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (String) -> Unit {

    override suspend fun invoke(text: String) {
        val message = try {
            gson.fromJson(text, Message::class.java)
        } catch (exception: Exception) {
            null
        } ?: return
        val type = try {
            message.getMessageType()
        } catch (exception: NoSuchElementException) {
            return
        }
        when (type) {
            MessageType.WELCOME -> client.reconnector.recordConnect()
            MessageType.PING -> client.reconnector.recordPing()
            MessageType.CONFIRMATION -> client.handler.confirm(message.identifier)
            MessageType.REJECTION -> client.handler.reject(message.identifier)
            MessageType.DISCONNECT -> client.connection.close()
            MessageType.MESSAGE -> client.handler.notifyReceived(message.identifier, message.body)
        }
    }

    private companion object {
        val gson = Gson()
    }
}
