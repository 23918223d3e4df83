package com.device

import org.webrtc.VideoCapturer

/** A camera capturer together with the name of the camera device it captures from. */
class CapturerInfo(
    val mDeviceName: String?,
    val videoCapturer: VideoCapturer?,
)
