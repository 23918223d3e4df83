package com.device

import org.webrtc.CameraEnumerator

object CameraManager {
    /** Frames larger than 1280x720 are not captured: the video is sent at most at HD size. */
    private const val MAX_PIXELS = 1280 * 720
    private const val MAX_FRAME_RATE = 30

    /**
     * Opens the camera picked by DeviceManager. The mirrored preview belongs to the front camera,
     * so isFrontFacing is the caller's mirroring flag. Null when there is no camera or the
     * enumerator cannot open it.
     */
    fun createCameraCapturer(enumerator: CameraEnumerator, isFrontFacing: Boolean): CapturerInfo? {
        val deviceName = DeviceManager.getDeviceName(isFrontFacing, enumerator)
        if (deviceName.isEmpty()) return null
        val capturer = enumerator.createCapturer(deviceName, null) ?: return null
        return CapturerInfo(deviceName, capturer)
    }

    /**
     * The largest format of the camera within HD size, at its highest frame rate up to 30 per
     * second (the enumerator gives rates in thousandths of a frame). Without an enumerator, a
     * device name or any fitting format the default format is used.
     */
    fun getBestVideoFormat(enumerator: CameraEnumerator?, deviceName: String?): VideoFormatCamera {
        if (enumerator == null || deviceName == null) return VideoFormatCamera()
        val formats = try {
            enumerator.getSupportedFormats(deviceName)
        } catch (ex: Exception) {
            null
        } ?: return VideoFormatCamera()
        val best = formats
            .filter { it.width * it.height <= MAX_PIXELS }
            .maxByOrNull { it.width * it.height }
            ?: return VideoFormatCamera()
        val frameRate = (best.framerate.max / 1000).coerceIn(1, MAX_FRAME_RATE)
        return VideoFormatCamera(best.width, best.height, frameRate)
    }
}
