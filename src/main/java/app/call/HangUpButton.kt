package app.call

import org.webrtc.MediaStream

/**
 * The UI-thread task of a stream event: kind 1 hands an added stream to the observer's callback,
 * kind 0 a removed one. A callback cleared in the meantime gets nothing.
 */
class HangUpButton(
    private val observer: PeerConnectionObserver,
    private val stream: MediaStream,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val callback = observer.callback ?: return
        if (kind == 1) {
            callback.onAddStream(stream)
        } else {
            callback.onRemoveStream(stream)
        }
    }
}
