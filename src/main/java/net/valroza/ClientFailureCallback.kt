package net.valroza

import logging.Logger

/**
 * Runs when the client's socket fails (variant 0, the only one the client builds). The failure is
 * logged; the reconnect manager, when running, notices the dead connection on its next check and
 * opens a new one.
 */
class ClientFailureCallback(private val client: WebSocketClient, private val variant: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (variant) {
            else -> {
                Logger.debug("action cable connection failed: ${error.message}")
                client.reconnector.recordDisconnect()
            }
        }
    }
}
