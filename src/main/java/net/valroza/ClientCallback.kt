package net.valroza

/**
 * Runs when the client's socket opens (variant 0, the only one the client builds): the reconnect
 * manager counts the connection and every subscription is sent again.
 */
class ClientCallback(private val client: WebSocketClient, private val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            else -> {
                client.reconnector.recordConnect()
                client.handler.reload()
            }
        }
    }
}
