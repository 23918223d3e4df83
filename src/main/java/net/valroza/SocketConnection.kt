package net.valroza

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.net.URI

/**
 * The websocket under an ActionCable client, over OkHttp. The handlers are set by the client:
 * messageHandler gets every text frame, openListener runs when the socket opens, failureListener
 * when it fails, closeHandler when it has closed. Frames and events are handled one at a time, in
 * the order they arrive, on the connection's own scope.
 */
class SocketConnection(private val uri: URI, private val options: ConnectionOptions) {
    @JvmField var state: ConnectionState = ConnectionState.CLOSED
    @JvmField var closeHandler: suspend () -> Unit = {}
    @JvmField var messageHandler: suspend (String) -> Unit = {}
    @JvmField var openListener: () -> Unit = {}
    @JvmField var failureListener: (Throwable) -> Unit = {}

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    private val client: OkHttpClient by lazy { OkHttpClient() }
    private var webSocket: WebSocket? = null

    val isOpen: Boolean get() = state == ConnectionState.OPEN

    /** Opens the socket unless it is already open or opening. */
    fun open() {
        if (state == ConnectionState.OPEN || state == ConnectionState.CONNECTING) return
        state = ConnectionState.CONNECTING
        val request = Request.Builder().url(uri.toString()).apply {
            options.headers?.forEach { (name, value) -> header(name, value) }
        }.build()
        webSocket = client.newWebSocket(request, Listener())
    }

    /** Drops the current socket, if any, and opens a new one. */
    fun reopen() {
        webSocket?.cancel()
        webSocket = null
        state = ConnectionState.CLOSED
        open()
    }

    /** Sends one text frame; false when the socket is not open or OkHttp refused the frame. */
    fun send(data: String): Boolean {
        val socket = webSocket ?: return false
        return isOpen && socket.send(data)
    }

    /** Closes the socket normally; the close handler runs once the server has answered. */
    fun close() {
        val socket = webSocket ?: return
        state = ConnectionState.CLOSING
        socket.close(1000, null)
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Events of a socket that reopen has replaced are dropped.
            if (webSocket !== this@SocketConnection.webSocket) return
            scope.launch {
                state = ConnectionState.OPEN
                openListener()
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocket !== this@SocketConnection.webSocket) return
            scope.launch { messageHandler(text) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (webSocket !== this@SocketConnection.webSocket) return
            scope.launch {
                state = ConnectionState.CLOSED
                closeHandler()
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (webSocket !== this@SocketConnection.webSocket) return
            scope.launch {
                state = ConnectionState.CLOSED
                failureListener(t)
            }
        }
    }
}
