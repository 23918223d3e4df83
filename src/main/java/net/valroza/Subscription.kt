package net.valroza

/**
 * One subscription of [client] to [channel]. onReceived gets the body of every message the
 * server sends on the channel, as Gson read it (a map, a list, a string or a number).
 */
class Subscription(val client: WebSocketClient, val channel: CableChannel) {
    @JvmField var onReceived: (Any?) -> Unit = {}

    /** True once the server has confirmed the subscription; a reconnect clears it again. */
    @JvmField var confirmed: Boolean = false

    val identifier: String get() = channel.identifier
}
