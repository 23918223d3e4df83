package app.call

import call.SdpCallbacks
import g3.d
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * Hands WebRTC's SDP results to callback. The owner clears callback to detach an observer it
 * replaced, so results that arrive later are dropped.
 */
class SdpObserverAdapter(var callback: SdpCallbacks?) : SdpObserver {

    override fun onCreateSuccess(sdp: SessionDescription) {
        callback?.onCreateSuccess(sdp)
    }

    override fun onSetSuccess() {
        callback?.onSetSuccess()
    }

    override fun onCreateFailure(error: String?) {
        d.a.d("SDP create failure: $error")
    }

    override fun onSetFailure(error: String?) {
        d.a.d("SDP set failure: $error")
    }
}
