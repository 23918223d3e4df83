package call

import org.webrtc.managers.VolumeCallback

/** The stream manager's listener of the call volume, handed to VolumeController. */
interface VolumeListener : VolumeCallback
