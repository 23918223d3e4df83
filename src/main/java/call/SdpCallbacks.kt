package call

import org.webrtc.SessionDescription

/** The successful SDP results a stream manager acts on; failures are only logged. */
interface SdpCallbacks {
    fun onCreateSuccess(sessionDescription: SessionDescription)

    fun onSetSuccess()
}
