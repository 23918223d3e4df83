package net.valroza

import com.google.gson.Gson

/**
 * The subscriptions of one client. A subscribe command sent before the socket is open is not
 * delivered; every subscription is sent again when the connection opens (see [reload]), so
 * adding one before opening is the usual order.
 */
class Subscriptions(val client: WebSocketClient) {
    val subscriptions: MutableList<Subscription> = ArrayList()
    private val gson = Gson()

    /** Sends the subscribe command for [subscription]; false when the socket is not open. */
    fun sendSubscribeCommand(subscription: Subscription): Boolean =
        client.connection.send(command("subscribe", subscription.identifier))

    fun remove(subscription: Subscription) {
        subscriptions.remove(subscription)
        client.connection.send(command("unsubscribe", subscription.identifier))
    }

    /** Subscribes everything again on a new connection. */
    fun reload() {
        for (subscription in subscriptions.toList()) {
            subscription.confirmed = false
            sendSubscribeCommand(subscription)
        }
    }

    /** Marks the subscriptions named by [identifier] as confirmed by the server. */
    fun confirm(identifier: String?) {
        subscriptions.filter { it.identifier == identifier }.forEach { it.confirmed = true }
    }

    /** A rejected subscription is dropped; the server will send it nothing. */
    fun reject(identifier: String?) {
        subscriptions.removeAll { it.identifier == identifier }
    }

    /** Hands a message body to every subscription the identifier names. */
    fun notifyReceived(identifier: String?, body: Any?) {
        subscriptions.filter { it.identifier == identifier }.forEach { it.onReceived(body) }
    }

    private fun command(command: String, identifier: String): String =
        gson.toJson(mapOf("command" to command, "identifier" to identifier))
}
