package org.webrtc.managers

/** Receives the call volume read by VolumeController: once at its start, then after each change. */
interface VolumeCallback {
    fun volumeAtStart(volume: Int)

    fun volumeChanged(volume: Int)
}
