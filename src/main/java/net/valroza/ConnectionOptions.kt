package net.valroza

/**
 * Settings of one ActionCable connection. The headers go with the opening request (the session
 * cookie travels there); reconnection turns the reconnect manager on, which gives up after
 * reconnectionMaxAttempts failed tries and waits at least minReconnectDelay seconds between them.
 */
class ConnectionOptions {
    @JvmField var headers: Map<String, String>? = null
    @JvmField var reconnection: Boolean = false
    @JvmField var reconnectionMaxAttempts: Int = 30
    @JvmField var minReconnectDelay: Int = 3
}
