package net.valroza

/**
 * What a WebSocketClient is built from: for now only the connection options, which the connection
 * and the reconnect manager share.
 */
class ClientConfig {
    @JvmField val options: ConnectionOptions = ConnectionOptions()
}
